/*
 * Shows three gift-rank pages in a swipeable pager under three tab labels, with a cursor bar that
 * slides beneath the chosen tab. Setup reads the room, the user and the starting page from the
 * launching intent, then builds one GiftRankFragment per tab. It also places the cursor under the
 * starting tab. Tab clicks only change the pager page, and the page listener then recolors the
 * tabs and animates the cursor from lastPosition, so every page change is handled in one place.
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
import com.dorlatra.banliao.voicelive.fragment.GiftRankFragment;

import java.util.ArrayList;

/**
 * 赞助榜 直播榜
 */

public class ZanzhuRankLiveActivity extends BaseActivity {
    @BindView(R.id.week_rank_tv)
    TextView weekRankTv;
    @BindView(R.id.total_rank_tv)
    TextView totalRankTv;
    @BindView(R.id.liveing_rank_tv)
    TextView liveingRankTv;
    @BindView(R.id.cursor_view)
    View cursorView;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Gap in pixels on each side of the cursor inside one tab's third of the screen width.
     */
    private int cursorMargin;
    private int cursorWidth;
    private int screenWidth;
    private int roomId;
    private int currentItem = 0;
    private ArrayList<Fragment> fragments;
    private FragmentListPagerAdapter pagerAdapter;
    /**
     * Page the cursor was last moved to. onPageSelected reads it to choose the animation's start
     * offset, then overwrites it.
     */
    private int lastPosition;
    @Override
    public View createContentView() {
        return View.inflate(this, R.layout.voicelive_activity_zuzhuan_live_rank_layout, null);
    }

    @Override
    public void initData() {
        // Clicks on the three tab labels and on the action button all go to onClick below.
        weekRankTv.setOnClickListener(this);
        totalRankTv.setOnClickListener(this);
        liveingRankTv.setOnClickListener(this);
        actionButton.setOnClickListener(this);
    }

    @Override
    public void initListeners() {
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText("用户榜 >");
        actionButton.setTextColor(getResources().getColor(R.color.rank_text_title_color));
        // Missing extras default to 0, which opens the first tab.
        roomId = getIntent().getIntExtra("roomId",0);
        currentItem= getIntent().getIntExtra("currentItem",0);
        int userId = getIntent().getIntExtra("userId",0);
        screenWidth = DensityUtils.getScreenWidth();
        cursorWidth= DensityUtils.dip2px(90);
        // Centers the cursor in the first third of the screen. For example, with a 1080px screen
        // and a 270px cursor, a third is 360px and the margin is (360 - 270) / 2 = 45px.
        cursorMargin= (screenWidth/3-cursorWidth)/2;
        LinearLayout.LayoutParams lp= (LinearLayout.LayoutParams) cursorView.getLayoutParams();
        lp.leftMargin=cursorMargin;
        cursorView.setLayoutParams(lp);
        fragments = new ArrayList<>();
        // The three fragments share roomId and userId. They differ only in viewType 0, 1 or 2,
        // which matches the page order and the tab order used in onClick.
        Fragment weekRankFragment = new GiftRankFragment();
        Bundle weekBundle = new Bundle();
        weekBundle.putInt("viewType",0);
        weekBundle.putInt("roomId",roomId);
        weekBundle.putInt("userId",userId);
        weekRankFragment.setArguments(weekBundle);
        Fragment totalRankFragment = new GiftRankFragment();
        Bundle totalBundle = new Bundle();
        totalBundle.putInt("viewType",1);
        totalBundle.putInt("roomId",roomId);
        totalBundle.putInt("userId",userId);
        totalRankFragment.setArguments(totalBundle);

        Fragment liveingRankFragment = new GiftRankFragment();
        Bundle liveingBundle = new Bundle();
        liveingBundle.putInt("viewType",2);
        liveingBundle.putInt("roomId",roomId);
        liveingBundle.putInt("userId",userId);
        liveingRankFragment.setArguments(liveingBundle);

        fragments.add(weekRankFragment);
        fragments.add(totalRankFragment);
        fragments.add(liveingRankFragment);
        // Seeds lastPosition so the first page change animates from the starting tab rather than
        // from tab 0.
        lastPosition=currentItem;
        if(currentItem==0){
        }else if(currentItem==1){
            // A zero-length animation with fill-after jumps the cursor to the second tab. Offsets
            // are relative to the left margin already set, and one tab step is cursorMargin * 2 +
            // cursorWidth, which is 45 * 2 + 270 = 360px in the example above.
            Animation animation = new TranslateAnimation(cursorMargin, cursorMargin * 2 + cursorWidth, 0, 0);
            animation.setFillAfter(true);
            animation.setDuration(0);
            cursorView.startAnimation(animation);
        }else if(currentItem==2){
            // Same jump to the third tab, two steps along: 720px in the example.
            Animation animation = new TranslateAnimation(cursorMargin, (cursorMargin * 2 + cursorWidth)*2, 0, 0);
            animation.setFillAfter(true);
            animation.setDuration(0);
            cursorView.startAnimation(animation);
        }
        updateTabColors(currentItem);
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(pagerAdapter);
        // The page listener is attached after this call, so it does not run for the starting page.
        // That is why the cursor and the tab colors are set by hand above.
        viewPager.setCurrentItem(currentItem);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // 更新tab的状态
                updateTabColors(position);
                Animation animation = null;
                // One tab step, about a third of the screen up to integer rounding. Each animation
                // runs between the offsets of lastPosition and of the new page, both measured from
                // tab 0.
                int margin=cursorMargin * 2 + cursorWidth;
                int margin2=margin*2;
                switch (position) {
                    case 0:
                        // If lastPosition already equals the new page, no case matches and
                        // animation stays null, so the cursor is left in place.
                        if(lastPosition==1){
                            animation = new TranslateAnimation(margin, 0, 0, 0);
                        }else if(lastPosition==2){
                            animation = new TranslateAnimation(margin2, 0, 0, 0);
                        }
                        break;
                    case 1:
                        if(lastPosition==0){
                            animation = new TranslateAnimation(0, margin, 0, 0);
                        }else if(lastPosition==2){
                            animation = new TranslateAnimation(margin2, margin, 0, 0);
                        }
                        break;
                    case 2:
                        if(lastPosition==1){
                            animation = new TranslateAnimation(margin, margin2, 0, 0);
                        }else if(lastPosition==0){
                            animation = new TranslateAnimation(0, margin2, 0, 0);
                        }
                        break;
                }
                // Updated before the null check, so the next change starts from this page even
                // when no animation ran.
                lastPosition=position;
                if (animation!=null){
                    // Fill-after keeps the cursor at its end offset. Without it, the cursor would
                    // snap back to tab 0 after 200 ms.
                    animation.setFillAfter(true);
                    animation.setDuration(200);
                    cursorView.startAnimation(animation);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    /**
     * 根据当前所选的item改变tab状态
     */
    private void updateTabColors(int item) {
        // Any item other than 0 or 1 highlights the third tab.
        if (item == 0) {
            weekRankTv.setTextColor(getResources().getColor(R.color.main_text_pressed));
            totalRankTv.setTextColor(getResources().getColor(R.color.text_black_666666));
            liveingRankTv.setTextColor(getResources().getColor(R.color.text_black_666666));
        } else if (item == 1) {
            weekRankTv.setTextColor(getResources().getColor(R.color.text_black_666666));
            totalRankTv.setTextColor(getResources().getColor(R.color.main_text_pressed));
            liveingRankTv.setTextColor(getResources().getColor(R.color.text_black_666666));
        } else {
            weekRankTv.setTextColor(getResources().getColor(R.color.text_black_666666));
            totalRankTv.setTextColor(getResources().getColor(R.color.text_black_666666));
            liveingRankTv.setTextColor(getResources().getColor(R.color.main_text_pressed));
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Tab clicks only move the pager, and the cursor and colors follow through onPageSelected.
        switch (v.getId()){
            case R.id.week_rank_tv:
                viewPager.setCurrentItem(0);
                break;
            case R.id.total_rank_tv:
                viewPager.setCurrentItem(1);
                break;
            case R.id.liveing_rank_tv:
                viewPager.setCurrentItem(2);
                break;
            case R.id.btn_action:
                startActivity(new Intent(activity,AnchorRankActivity.class).putExtra("currentItem",0));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public String getTitleText() {
        return "赞助榜";
    }
}
