/*
 * Shows two ranking tabs in a ViewPager linked to a SlidingTabLayout, and each tab holds an
 * AnchorRankFragment. newInstance stores an int type in the arguments. initView reads that type to
 * choose the values the two child fragments are created with, then builds the pager adapter over
 * them with the tab titles. It links the tab strip and the pager in both directions: setViewPager
 * makes the strip follow swipes, and the select listener moves the pager when a tab is tapped.
 */
package com.dorlatra.banliao.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.TitledFragmentPagerAdapter;
import com.dorlatra.banliao.base.BaseFragment;

import java.util.ArrayList;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 包 名：com.dorlatra.banliao.fragment
 */

public class RankingListFragment extends BaseFragment implements CancelAdapt {

    @BindView(R.id.new_online_root_viewPager)
    ViewPager mainViewPager;//ViewPager控件
    @BindView(R.id.new_online_root_tabLayout)
    SlidingTabLayout tlBottom;//自定义的tabLayout
    private ArrayList<BaseFragment> fragments;
    private int tabType;
    private TitledFragmentPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ranking_list;
    }

    @Override
    protected void initListeners() {


    }

    @Override
    public void initView(Bundle arguments) {

        // Reads the type stored by newInstance; when the key is absent the default 1 applies,
        // which takes the else branch.
        tabType = getArguments().getInt("type",1);
        fragments = new ArrayList<>();
        String[] titles;
        // Type 0 creates the children with 3 and 4; any other value, including the default, uses 0
        // and 1, and the titles are the same in both branches.
        if (tabType == 0) {
            titles = new String[]{"日榜", "周榜"};

            AnchorRankFragment rankDayFragment = AnchorRankFragment.newInstance(3);
            AnchorRankFragment rankWeekFragment = AnchorRankFragment.newInstance(4);

            fragments.add(rankDayFragment);
            fragments.add(rankWeekFragment);
        } else {
            titles = new String[]{"日榜", "周榜"};

            AnchorRankFragment rankDayFragment = AnchorRankFragment.newInstance(0);
            AnchorRankFragment rankWeekFragment = AnchorRankFragment.newInstance(1);

            fragments.add(rankDayFragment);
            fragments.add(rankWeekFragment);
        }

        // The child fragment manager owns the pages because they are nested inside this fragment.
        pagerAdapter = new TitledFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        mainViewPager.setAdapter(pagerAdapter);
        // A limit of 1 keeps one page on each side of the current one alive, so with two pages
        // both stay created while switching.
        mainViewPager.setOffscreenPageLimit(1);

        tlBottom.setViewPager(mainViewPager, titles);

        // Tapping a tab moves the pager to that index; tapping the tab that is already selected
        // does nothing.
        tlBottom.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                mainViewPager.setCurrentItem(i);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
    }

    /**
     * Builds the fragment and stores type in its arguments Bundle, which initView later reads, so
     * instances should be created here.
     */
    public static RankingListFragment newInstance(int type) {
        RankingListFragment fragment = new RankingListFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

}
