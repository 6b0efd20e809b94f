/*
 * Shows a two-page screen: a CustomViewPager holding two LikeFragment instances (created with
 * arguments 0 and 1), under a SlidingTabLayout titled from tabTitles. Tab taps move the pager, and
 * each page change restyles the titles so that the selected one is 20 and bold and the rest are 14
 * and normal. The activity leaves all the LikeView callbacks empty, so it only hosts the list
 * fragments.
 */
package com.dorlatra.banliao.activity;

import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.TitledFragmentPagerAdapter;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.base.BaseFragment;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.contract.LikeContract;
import com.dorlatra.banliao.fragment.LikeFragment;
import com.dorlatra.banliao.presenter.MyLikePresenter;
import com.dorlatra.banliao.view.CustomViewPager;

import java.util.ArrayList;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * Implementing CancelAdapt makes AndroidAutoSize skip screen-density adaptation for this activity.
 */
public class NewMyLikeActivity extends BaseActivity<MyLikePresenter> implements LikeContract.LikeView, CancelAdapt {


    @BindView(R.id.title_tab)
    SlidingTabLayout tlBottom;
    private ArrayList<BaseFragment> fragmentList;
    private LikeFragment likeFragment;
    private LikeFragment fansFragment;
    private TitledFragmentPagerAdapter pagerAdapter;
    /**
     * Titles pair with pages by index: title 0 labels the fragment built with argument 0, and
     * title 1 labels the one built with argument 1.
     */
    private String[] tabTitles = {"关注我的", "我的关注"};
    @BindView(R.id.mainViewPager)
    CustomViewPager mainViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_my_like;
    }

    @Override
    protected void initView() {
        createActivityComponent().inject(this);
    }

    @Override
    protected void initData() {

        setLeftIcon(R.mipmap.nav_btn_back);

        tlBottom.setVisibility(View.VISIBLE);
        fragmentList = new ArrayList<>();
        // The null checks only add a fragment that does not exist yet, so list order is page
        // order: index 0 is the argument-0 fragment and index 1 is the argument-1 fragment.
        if (likeFragment == null) {
            likeFragment = LikeFragment.newInstance(0);
            fragmentList.add(likeFragment);
        }
        if (fansFragment == null) {
            fansFragment = LikeFragment.newInstance(1);
            fragmentList.add(fansFragment);
        }

        mainViewPager.setScanScroll(true);
        pagerAdapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, tabTitles);
        mainViewPager.setAdapter(pagerAdapter);
        // With two pages and a limit of 1, the page next to the current one is kept alive too, so
        // both fragments stay created.
        mainViewPager.setOffscreenPageLimit(1);//缓存1页
        tlBottom.setViewPager(mainViewPager, tabTitles);

        //让tablayout首次选中的字体变大，设置首次为黑体
        tlBottom.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only moves the pager. The title restyling happens in the page-change listener,
                // which reacts to the resulting selection. Reselecting the current tab does
                // nothing.
                mainViewPager.setCurrentItem(position);            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The first title is styled here because the page-change listener below only restyles
        // titles once a page is selected.
        tlBottom.getTitleView(0).setTextSize(20);
        tlBottom.getTitleView(0).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tlBottom.setIndicatorCornerRadius(2);

        mainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //当前item选中时，tavLayout的相应item放大
                for (int i = 0; i < tabTitles.length; i++) {
                    if(i == position){
                        tlBottom.getTitleView(i).setTextSize(20);
                        tlBottom.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        tlBottom.getTitleView(i).setTextSize(14);
                        tlBottom.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Starts both the pager and the tab strip on the first page, matching the styling applied
        // above.
        mainViewPager.setCurrentItem(0);
        tlBottom.setCurrentTab(0);
    }

    @Override
    protected void initAfterContent() {

    }

    @Override
    protected void initListeners() {

    }

    /**
     * The LikeView callbacks are left empty because this activity shows no list itself. The list
     * contents live in the hosted LikeFragment pages.
     */
    @Override
    public void onLoadMoreResult(boolean b) {

    }

    @Override
    public void showUsers(ArrayList<UserOtherBean> users, boolean isLoadMore) {

    }

    @Override
    public void onItemRemoved() {

    }

    @Override
    public void hideLoading() {

    }
}
