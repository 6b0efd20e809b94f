/*
 * Shows two ranking lists as swipeable tabs. initData styles the status bar and builds one
 * RankingListFragment per title, with argument 0 for the first and 1 for the second. It hands the
 * fragments and titles to a pager adapter and links the sliding tab strip to the pager. The back
 * icon closes the screen. Implementing CancelAdapt opts this screen out of AutoSize screen
 * adaptation.
 */
package com.dorlatra.banliao.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.TitledFragmentPagerAdapter;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.base.BaseFragment;
import com.dorlatra.banliao.fragment.RankingListFragment;

import java.util.ArrayList;

import me.jessyan.autosize.internal.CancelAdapt;

public class RankActivity extends BaseActivity implements CancelAdapt {
    @BindView(R.id.space)
    View space;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tlBottom;
    @BindView(R.id.viewPager)
    ViewPager mainViewPager;
    private TitledFragmentPagerAdapter pagerAdapter;
    private ArrayList<BaseFragment> fragmentList;
    @BindView(R.id.back_iv)
    ImageView backIv;

    /**
     * Titles are matched to fragmentList by index, so this order must match the order in which
     * fragments are added below.
     */
    private String[] titles = {"魅力榜", "财富榜"};
    private RankingListFragment charmFragment;
    private RankingListFragment wealthFragment;

    @Override
    protected void initView() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        // The spacer view takes the status bar's place, and the bar turns white with dark icons.
        // init applies the collected settings, so it comes last.
        immersionBar.reset();
        immersionBar.statusBarView(space);
        immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true);
        immersionBar.init();

        fragmentList = new ArrayList<>();
        // Creation order fixes tab position: the fragment made with 0 sits under the first title
        // and the one made with 1 under the second.
        if (charmFragment == null) {
            charmFragment = RankingListFragment.newInstance(0);
            fragmentList.add(charmFragment);
        }
        if (wealthFragment == null) {
            wealthFragment = RankingListFragment.newInstance(1);
            fragmentList.add(wealthFragment);
        }

        pagerAdapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        mainViewPager.setAdapter(pagerAdapter);
        // A limit of 1 keeps the neighbouring page alive, so with two pages both fragments stay
        // created while the user swipes between them.
        mainViewPager.setOffscreenPageLimit(1);
        tlBottom.setViewPager(mainViewPager, titles);
        // setViewPager already makes the strip follow the pager. This listener moves the pager
        // when a tab is tapped, and tapping the current tab again does nothing.
        tlBottom.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mainViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected void initAfterContent() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank;
    }
}
