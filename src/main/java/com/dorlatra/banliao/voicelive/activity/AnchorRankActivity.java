/*
 * Shows a three-page ranking screen whose pages are AnchorRankFragment instances given viewType 0,
 * 1 and 2, placed under the day, week and month tabs. Tapping a tab moves the ViewPager. The
 * page-change listener then recolors the tabs and slides a cursor view under the chosen tab, using
 * currentIndex as the page it slides from. The starting page comes from the intent extra
 * "currentItem", and the cursor jumps there without a visible animation. The action button and the
 * right image both open ProtocolActivity with protocalType 3.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.voicelive.adapter.FragmentListPagerAdapter;
import com.dorlatra.banliao.voicelive.base.BaseActivity;
import com.dorlatra.banliao.voicelive.fragment.AnchorRankFragment;

import java.util.ArrayList;

/**
 * 主播排行榜
 */

public class AnchorRankActivity extends BaseActivity {

    @BindView(R.id.day_rank_tv)
    TextView dayRankTv;
    @BindView(R.id.week_rank_tv)
    TextView weekRankTv;
    @BindView(R.id.month_rank_tv)
    TextView monthRankTv;
    @BindView(R.id.cursor_view)
    View cursorView;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private FragmentListPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;


    private int currentIndex;// 当前页卡编号
    private int cursorOffset;// 移动条图片的偏移量
    private int itemWidth;// 移动条方框宽

    private int screenWidth;

    /**
     * Page to show first, read from the "currentItem" extra, 0 by default.
     */
    private int startIndex = 0;


    @Override
    public View createContentView() {
        return View.inflate(this, R.layout.voicelive_activity_anchor_rank_layout, null);
    }

    @Override
    public void initData() {
        weekRankTv.setOnClickListener(this);
        monthRankTv.setOnClickListener(this);
        dayRankTv.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        rightImage.setOnClickListener(this);

    }

    @Override
    public void initListeners() {
        // Makes the title bar's right image the rules button, with a content description for
        // screen readers.
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setBackgroundResource(R.mipmap.voicelive_btn_rank_rule);
        rightImage.setContentDescription("规则");

        startIndex = getIntent().getIntExtra("currentItem", 0);
        screenWidth = DensityUtils.getScreenWidth();
        itemWidth = DensityUtils.dp2px(90);
        // Centers a 90dp cursor inside one third of the screen. With a 1080px screen and a 270px
        // cursor, (360 - 270) / 2 = 45px on each side, so one tab step, 2 * cursorOffset +
        // itemWidth, is 360px.
        cursorOffset = (screenWidth / 3 - itemWidth) / 2;

        fragments = new ArrayList<>();
        AnchorRankFragment dayFragment = new AnchorRankFragment();
        Bundle dayBundle = new Bundle();
        // Each fragment gets its page type through viewType; the list order 0, 1, 2 must match the
        // tab order and the page indices used below.
        dayBundle.putInt("viewType", 0);
        dayFragment.setArguments(dayBundle);

        AnchorRankFragment weekFragment = new AnchorRankFragment();
        Bundle secondBundle = new Bundle();
        secondBundle.putInt("viewType", 1);
        weekFragment.setArguments(secondBundle);

        AnchorRankFragment monthFragment = new AnchorRankFragment();
        Bundle thirdBundle = new Bundle();
        thirdBundle.putInt("viewType", 2);
        monthFragment.setArguments(thirdBundle);

        fragments.add(dayFragment);
        fragments.add(weekFragment);
        fragments.add(monthFragment);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cursorView.getLayoutParams();
        // The margin places the cursor under the first tab; every translation below is an offset
        // from this laid-out position.
        layoutParams.leftMargin = cursorOffset;
        cursorView.setLayoutParams(layoutParams);

        currentIndex = startIndex;
        // TranslateAnimation moves only the drawing, so a zero-duration animation with fillAfter
        // jumps the cursor to the start tab and keeps it there.
        if (startIndex == 1) {
            Animation my = new TranslateAnimation(cursorOffset, 2 * cursorOffset + itemWidth, 0, 0);
            my.setFillAfter(true);
            my.setDuration(0);
            cursorView.startAnimation(my);
        } else if (startIndex == 2) {
            Animation my = new TranslateAnimation(cursorOffset, (2 * cursorOffset + itemWidth) * 2, 0, 0);
            my.setFillAfter(true);
            my.setDuration(0);
            cursorView.startAnimation(my);
        }
        updateTabColors(startIndex);
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(pagerAdapter);
        // The page-change listener is registered only after this call, so onPageSelected does not
        // run for the start page; that is why the cursor and colors are set by hand above.
        viewPager.setCurrentItem(startIndex);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                updateTabColors(arg0);
                Animation my = null;
                // The animation runs from the cursor's offset for currentIndex to the slot of the
                // new page. Selecting the page that is already current leaves my null, and the
                // cursor does not move.
                switch (arg0) {
                    case 0:
                        if (currentIndex == 1) {
                            my = new TranslateAnimation(2 * cursorOffset + itemWidth, 0, 0, 0);
                        } else if (currentIndex == 2) {
                            my = new TranslateAnimation((2 * cursorOffset + itemWidth) * 2, 0, 0, 0);
                        }
                        break;
                    case 1:
                        if (currentIndex == 0) {
                            my = new TranslateAnimation(cursorOffset, 2 * cursorOffset + itemWidth, 0, 0);
                        } else if (currentIndex == 2) {
                            my = new TranslateAnimation((2 * cursorOffset + itemWidth) * 2, 2 * cursorOffset + itemWidth, 0, 0);
                        }
                        break;
                    case 2:
                        if (currentIndex == 1) {
                            my = new TranslateAnimation(2 * cursorOffset + itemWidth, (2 * cursorOffset + itemWidth) * 2, 0, 0);
                        } else if (currentIndex == 0) {
                            my = new TranslateAnimation(cursorOffset, (2 * cursorOffset + itemWidth) * 2, 0, 0);
                        }
                        break;
                }
                // currentIndex is updated only after the switch, because the switch reads it as
                // the previous page.
                currentIndex = arg0;
                if (my != null) {
                    my.setFillAfter(true);
                    // fillAfter keeps the cursor at its end offset after the 200 ms slide.
                    my.setDuration(200);
                    cursorView.startAnimation(my);
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * Highlights the tab at position with rank_text_title_color and greys the other two; a
     * position outside 0-2 changes nothing.
     */
    private void updateTabColors(int position) {
        if (position == 0) {
            dayRankTv.setTextColor(getResources().getColor(R.color.rank_text_title_color));
            weekRankTv.setTextColor(getResources().getColor(R.color.text_black_666666));
            monthRankTv.setTextColor(getResources().getColor(R.color.text_black_666666));
        } else if (position == 1) {
            monthRankTv.setTextColor(getResources().getColor(R.color.text_black_666666));
            weekRankTv.setTextColor(getResources().getColor(R.color.rank_text_title_color));
            dayRankTv.setTextColor(getResources().getColor(R.color.text_black_666666));
        } else if (position == 2) {
            dayRankTv.setTextColor(getResources().getColor(R.color.text_black_666666));
            weekRankTv.setTextColor(getResources().getColor(R.color.text_black_666666));
            monthRankTv.setTextColor(getResources().getColor(R.color.rank_text_title_color));
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        // Tab taps only move the pager; the cursor and tab colors follow through onPageSelected
        // when the page changes.
        if (i == R.id.day_rank_tv) {
            viewPager.setCurrentItem(0);

        } else if (i == R.id.week_rank_tv) {
            viewPager.setCurrentItem(1);

        } else if (i == R.id.month_rank_tv) {
            viewPager.setCurrentItem(2);

        } else if (i == R.id.btn_action || i == R.id.right_iv) {
            startActivity(new Intent(this, ProtocolActivity.class).putExtra("protocalType", 3));
        }
    }


    @Override
    public String getTitleText() {
        return "用户榜";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the window's views through
        // AnchorRankActivity_ViewBinding, after the base onCreate.
        ButterKnife.bind(this);
    }
}
