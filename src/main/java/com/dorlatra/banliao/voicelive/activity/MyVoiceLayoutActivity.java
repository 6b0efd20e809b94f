/*
 * Shows the user's voices on two swipeable pages, uploaded (index 0) and drafts (index 1), with
 * tab titles and a small cursor view that slides under the selected title. The "currentItem" extra
 * chooses the starting page. currentIndex is shared by the initial setup and the page listener, so
 * each page change can animate from the tab that was selected before. Clicks on the tab titles
 * move the pager, and the pager's page listener restyles the titles and moves the cursor. The
 * title bar's right and left-right images open search and the add-voice dialog.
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
import com.dorlatra.banliao.voicelive.dialog.AddVoiceDialog;
import com.dorlatra.banliao.voicelive.fragment.AlreadyUploadVoiceFragment;
import com.dorlatra.banliao.voicelive.fragment.DraftsVoiceFragment;

import java.util.ArrayList;

public class MyVoiceLayoutActivity extends BaseActivity {
    @BindView(R.id.upload_title_tv)
    TextView uploadTitleTv;
    @BindView(R.id.draft_title_tv)
    TextView draftTitleTv;
    @BindView(R.id.cursor_view)
    View cursorView;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private int screenWidth;
    private int cursorWidth;
    private int cursorOffset;
    private FragmentListPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;
    /**
     * Index of the selected tab, 0 or 1. It is updated only after onPageSelected has chosen its
     * animation direction.
     */
    private int currentIndex;

    @Override
    public View createContentView() {
        return View.inflate(this, R.layout.voicelive_activity_my_voice_layout, null);
    }

    @Override
    public void initData() {
        // The title bar images and both tab titles all report to this activity's onClick.
        rightImage.setOnClickListener(this);
        leftRightImage.setOnClickListener(this);
        uploadTitleTv.setOnClickListener(this);
        draftTitleTv.setOnClickListener(this);
    }

    @Override
    public void initListeners() {
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.mipmap.voicelive_nav_btn_searchx);
        rightImage.setContentDescription("搜索");
        leftRightImage.setVisibility(View.VISIBLE);
        leftRightImage.setImageResource(R.mipmap.voicelive_nav_btn_add);
        leftRightImage.setContentDescription("添加");
        currentIndex = getIntent().getIntExtra("currentItem", 0);

        screenWidth = DensityUtils.getScreenWidth();
        cursorWidth = DensityUtils.dip2px(24);
        // Centres the cursor in the left half of the screen. With a 1080 px screen and a 24 dp
        // cursor at 72 px, the offset is (540 - 72) / 2 = 234.
        cursorOffset = (screenWidth / 2 - cursorWidth) / 2;
        LinearLayout.LayoutParams vpx = (LinearLayout.LayoutParams) cursorView.getLayoutParams();
        vpx.leftMargin = cursorOffset;
        cursorView.setLayoutParams(vpx);

        // Index 0 needs no move, because the left margin already places the cursor under the first
        // title.
        switch (currentIndex) {
            case 0:

                break;
            case 1:
                // Translation deltas are measured from the margin-placed position. The end delta 2
                // * 234 + 72 = 540 is half the screen, which puts the cursor under the second
                // title. A zero duration with fillAfter makes this an instant, lasting jump.
                Animation rightAnimation = new TranslateAnimation(cursorOffset, 2 * cursorOffset + cursorWidth, 0, 0);
                rightAnimation.setFillAfter(true);
                rightAnimation.setDuration(0);
                cursorView.startAnimation(rightAnimation);
                break;
        }
        updateTabStyle(currentIndex);

        fragments = new ArrayList<>();
        AlreadyUploadVoiceFragment voiceFragment = new AlreadyUploadVoiceFragment();
        fragments.add(voiceFragment);
        DraftsVoiceFragment draftsVoiceFragment = new DraftsVoiceFragment();
        fragments.add(draftsVoiceFragment);
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Opens the pager on the same index that the cursor and title styles were just set for.
        viewPager.setCurrentItem(currentIndex);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyle(position);
                Animation animation = null;
                // An animation is built only when the page actually changes between 0 and 1.
                // Reselecting the current tab leaves animation null and the cursor where it is.
                switch (position) {
                    case 0:
                        if (currentIndex == 1) {
                            // A delta of 0 returns the cursor to its margin position under the
                            // first title.
                            animation = new TranslateAnimation(2 * cursorOffset + cursorWidth, 0, 0, 0);
                        }
                        break;
                    case 1:
                        if (currentIndex == 0) {
                            animation = new TranslateAnimation(cursorOffset, 2 * cursorOffset + cursorWidth, 0, 0);
                        }
                        break;
                }
                currentIndex = position;
                if (animation != null) {
                    // fillAfter keeps the cursor at the end of the translation. Without it, the
                    // cursor would snap back under the first title after 200 ms.
                    animation.setFillAfter(true);
                    animation.setDuration(200);
                    cursorView.startAnimation(animation);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Enlarges and darkens the selected title and shrinks and greys the other one. Sizes are in
     * sp, and any index other than 0 or 1 changes nothing.
     */
    private void updateTabStyle(int currentItem) {
        if (currentItem == 0) {
            uploadTitleTv.setTextColor(getResources().getColor(R.color.text_black_111111));
            uploadTitleTv.setTextSize(17);
            draftTitleTv.setTextColor(getResources().getColor(R.color.text_black_999999));
            draftTitleTv.setTextSize(15);
        } else if (currentItem == 1) {
            uploadTitleTv.setTextColor(getResources().getColor(R.color.text_black_999999));
            uploadTitleTv.setTextSize(15);
            draftTitleTv.setTextColor(getResources().getColor(R.color.text_black_111111));
            draftTitleTv.setTextSize(17);
        }
    }

    @Override
    public String getTitleText() {
        return "我的声音";
    }

    @Override
    public void onClick(View v) {
        // The parent's click handling runs first, then the ids this screen owns are matched.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.upload_title_tv:
                // Changing the pager's item fires onPageSelected, which restyles the titles and
                // moves the cursor. Clicking the already selected title does neither.
                viewPager.setCurrentItem(0);
                break;
            case R.id.draft_title_tv:
                viewPager.setCurrentItem(1);
                break;
            case R.id.left_right_iv:
                AddVoiceDialog addVoiceDialog = new AddVoiceDialog(this);
                addVoiceDialog.show();
                break;
            case R.id.right_iv:
                startActivity(new Intent(MyVoiceLayoutActivity.this, SearchAlreadyUploadVoiceActivity.class));
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the four annotated view fields through MyVoiceLayoutActivity_ViewBinding once the
        // parent's onCreate has returned.
        ButterKnife.bind(this);
    }
}
