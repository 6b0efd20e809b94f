/*
 * Hosts a two-tab pager of NewRecFindFragment children, a banner strip and two buttons whose
 * behaviour depends on youth mode. initView builds the children (tab 0 with type 0, tab 1 with
 * type 1), links the SlidingTabLayout and the pager, restyles tab titles on each page change and
 * opens on tab 1. The send button does nothing in youth mode and otherwise requires verification.
 * The youth-mode entry is shown or hidden from AppPrefs both at setup and in dispatchVisibleState.
 * Banner data arrives through showBanners from the presenter contract.
 */
package com.dorlatra.banliao.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.SendDynActivity;
import com.dorlatra.banliao.activity.YouthModelActivity;
import com.dorlatra.banliao.adapter.TitledFragmentPagerAdapter;
import com.dorlatra.banliao.base.BaseFragment;
import com.dorlatra.banliao.bean.BannerListBean;
import com.dorlatra.banliao.contract.BannerContract;
import com.dorlatra.banliao.presenter.DynamicPresenter;
import com.dorlatra.banliao.utils.AppPrefs;
import com.dorlatra.banliao.utils.VerifyChecker;
import com.dorlatra.banliao.view.CustomViewPager;
import com.dorlatra.banliao.view.SlideShowView;

import java.util.ArrayList;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * Implementing CancelAdapt tells the AutoSize library not to apply its screen-size adaptation to
 * this fragment.
 */
public class DynamicFragment extends BaseFragment<DynamicPresenter> implements BannerContract.BannerView, CancelAdapt {

    @BindView(R.id.tl_bottom)
    SlidingTabLayout tlBottom;
    @BindView(R.id.mainViewPager)
    CustomViewPager mainViewPager;
    @BindView(R.id.send_iv)
    ImageView sendIv;
    @BindView(R.id.goto_youth_btn)
    LinearLayout gotoYouthBtn;
    @BindView(R.id.banner_view)
    SlideShowView slideShowView;
    /**
     * Order must match the fragments list: index 0 is the type 0 child and index 1 the type 1
     * child, and the same indices drive title styling in onPageSelected.
     */
    private String[] tabTitles = {"关注", "推荐"};
    private TitledFragmentPagerAdapter pagerAdapter;
    private ArrayList<BaseFragment> fragments;
    private NewRecFindFragment recommendFragment, followFragment, tabFragment;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected void initListeners() {
        // Injects this fragment's dependencies through the component from createFragmentComponent.
        createFragmentComponent().inject(DynamicFragment.this);
    }


    @Override
    public void onFragmentVisible() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        fragments = new ArrayList<>();
        // Each child is created and added only when its field is still null. The list order, type
        // 0 first and then type 1, is what maps the children to tabTitles.
        if(followFragment == null) {
            followFragment = new NewRecFindFragment();
            Bundle follow = new Bundle();
            follow.putInt("type", 0);
            followFragment.setArguments(follow);
            fragments.add(followFragment);
        }
        if (recommendFragment == null) {
            recommendFragment = new NewRecFindFragment();
            Bundle recommend = new Bundle();
            recommend.putInt("type", 1);
            recommendFragment.setArguments(recommend);
            fragments.add(recommendFragment);
        }
        mainViewPager.setScanScroll(true);
        pagerAdapter = new TitledFragmentPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        mainViewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 1 keeps both children alive while the other is shown.
        mainViewPager.setOffscreenPageLimit(1);

        tlBottom.setViewPager(mainViewPager, tabTitles);
        tlBottom.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                mainViewPager.setCurrentItem(position);

            }

            @Override
            public void onTabReselect(int position) {
            }


        });

        // Pre-styles title 0 as selected; the listener registered below restyles both titles once
        // the pager moves to page 1.
        tlBottom.getTitleView(0).setTextSize(24);
        tlBottom.getTitleView(0).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        //监听viewpager滑动
        mainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The selected title gets 24 bold and every other title gets 16 normal; e.g.
                // position 0 leaves title 0 at 24 bold and title 1 at 16 normal.
                for (int i = 0; i < tabTitles.length; i++) {
                    if (i == position) {
                        tlBottom.getTitleView(i).setTextSize(24);
                        tlBottom.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        tlBottom.getTitleView(i).setTextSize(16);
                        tlBottom.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The page listener is registered before this jump so the restyle runs for the starting
        // page; setCurrentTab keeps the tab indicator on the same index.
        mainViewPager.setCurrentItem(1);
        tlBottom.setCurrentTab(1);
        sendIv.setOnClickListener(this::onSendClick);
        gotoYouthBtn.setOnClickListener(this::onYouthClick);
        if (AppPrefs.getInstance().isYouthModel())
            gotoYouthBtn.setVisibility(View.VISIBLE);
        else gotoYouthBtn.setVisibility(View.GONE);
    }

    private void onSendClick(View view) {

        // Sending is refused silently in youth mode; otherwise VerifyChecker gets the chance to
        // stop it before SendDynActivity opens.
        if (AppPrefs.getInstance().isYouthModel()) return;
        if (!VerifyChecker.checkVerified(activity))
            return;
        launchActivity(SendDynActivity.class);
    }

    private void onYouthClick(View view) {

        launchActivity(YouthModelActivity.class);
    }

    /**
     * Shows the youth-mode entry when this fragment becomes visible while youth mode is on, and
     * hides it otherwise.
     */
    @Override
    public void dispatchVisibleState(boolean visible) {
        if (visible && AppPrefs.getInstance().isYouthModel()) {
            gotoYouthBtn.setVisibility(View.VISIBLE);
        } else {
            gotoYouthBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBanners(ArrayList<BannerListBean> bannerList) {
        // Hands the presenter's banner list straight to the slideshow view.
        slideShowView.setData(bannerList);
    }
}
