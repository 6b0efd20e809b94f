/*
 * Shows another user's profile. initData asks the presenter for the app config and the user, and
 * the presenter's showUserInfo callback fills the header, photo banner and three tabs. The buttons
 * lead to following, greeting or opening a chat, sending gifts, the report and block action sheet,
 * and voice or video calls. The presenter's callbacks then update the views and the shared
 * userOther. userOther stays null until the first showUserInfo, so onViewClicked ignores taps
 * before then. Each greeting is saved in preferences under the other user's chat account, and that
 * record decides whether the chat button opens the conversation or sends a hello.
 */
package com.dorlatra.banliao.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.TitledFragmentPagerAdapter;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.base.BaseFragment;
import com.dorlatra.banliao.bean.BannerListBean;
import com.dorlatra.banliao.bean.ChatUpTimeBean;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.GiftBean;
import com.dorlatra.banliao.bean.OtherUserTimesBean;
import com.dorlatra.banliao.bean.SayHellowBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.constant.AppConstants;
import com.dorlatra.banliao.contract.UserCenterContract;
import com.dorlatra.banliao.dialog.ActionDialogFragment;
import com.dorlatra.banliao.dialog.AuthTipsDialog;
import com.dorlatra.banliao.dialog.CallTypeDialog;
import com.dorlatra.banliao.dialog.ConfirmDialog;
import com.dorlatra.banliao.dialog.GiftDialog;
import com.dorlatra.banliao.dialog.RechargeDialog;
import com.dorlatra.banliao.dialog.SingleButtonDialog;
import com.dorlatra.banliao.fragment.MyTrendsFragment;
import com.dorlatra.banliao.fragment.UserInfoFragment;
import com.dorlatra.banliao.fragment.VideoFragment;
import com.dorlatra.banliao.presenter.UserCenterPresenter;
import com.dorlatra.banliao.utils.AppPrefs;
import com.dorlatra.banliao.utils.AppUtils;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.HxMessageUtils;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.RechargeDialogUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.view.AppBarStateChangeListener;
import com.dorlatra.banliao.view.CustomButton;
import com.dorlatra.banliao.view.CustomViewPager;
import com.dorlatra.banliao.view.SlideShowView;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.Random;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 用户信息
 */

public class UserCenterActivity extends BaseActivity<UserCenterPresenter> implements UserCenterContract.UserCenterView, ActionDialogFragment.ActionDialogListener, GiftDialog.GiftSendListener, CancelAdapt {
    /**
     * Back arrow. Its icon switches between the white and dark versions as the app bar expands or
     * collapses.
     */
    @BindView(R.id.left_iv)
    ImageView leftIv;
    @BindView(R.id.title_bar_tv)
    TextView titleBarTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.banner_view)
    SlideShowView bannerView;
    @BindView(R.id.title_view)
    ImageView titleView;
    @BindView(R.id.vip_tv)
    LinearLayout vipTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.sex_iv)
    ImageView sexIv;
    @BindView(R.id.age_tv)
    TextView ageTv;
    @BindView(R.id.xz_tv)
    TextView xzTv;
    @BindView(R.id.id_tv)
    TextView idTv;
    @BindView(R.id.sex_layout)
    LinearLayout sexLayout;
    @BindView(R.id.follow_btn)
    CustomButton followBtn;
    @BindView(R.id.chat_btn)
    ImageView chatBtn;
    /**
     * Tab strip that showUserInfo binds to mainViewPager, using tabTitles, once the profile is
     * known.
     */
    @BindView(R.id.tl_bottom)
    SlidingTabLayout tlBottom;
    @BindView(R.id.mainViewPager)
    CustomViewPager mainViewPager;
    @BindView(R.id.content_layout)
    RelativeLayout contentLayout;
    @BindView(R.id.top_title_bar_iv)
    RoundedImageView topTitleBarIv;
    @BindView(R.id.top_title_bar_tv)
    TextView topTitleBarTv;
    /**
     * Follow button shown in the collapsed bar. Every follow update styles it the same way as
     * followBtn.
     */
    @BindView(R.id.top_follow_btn)
    CustomButton topFollowBtn;

    /**
     * Adapter over the fragments list. showUserInfo fills the list and onNewIntent empties it, so
     * the pager has to be told after each change.
     */
    private TitledFragmentPagerAdapter pagerAdapter;
    private ArrayList<BaseFragment> fragments;
    /**
     * Tab fragments for the current user. Null means the fragment has not been made yet, which
     * showUserInfo checks before adding one.
     */
    private VideoFragment videoFragment;
    private UserInfoFragment userInfoFragment;
    private MyTrendsFragment myTrendsFragment;

    /**
     * Order matches the order showUserInfo appends the fragments: info, trends, videos.
     */
    private String[] tabTitles = {"资料", "动态", "视频"};
    /**
     * Action sheet opened from the more icon. Its "type" argument is rewritten in showUserInfo,
     * updateFollowState and onRemoveFromBlacklist so it follows the current block state.
     */
    private ActionDialogFragment moreDialog;
    private GiftDialog giftDialog;
    private AuthTipsDialog tipDialog;
    /**
     * Set by onConfigLoaded. initData requests it only while it is null, and onSayHelloSent falls
     * back to the cached copy.
     */
    private ConfigBean config;


    /**
     * Intent key for the viewed user's numeric id. A missing extra reads as 0.
     */
    public static final String EXTRA_USER_ID = "userId";
    private int userId;
    /**
     * Signed-in user's profile, read from preferences. It is reread in onRefreshUserInfo and saved
     * back when a hello returns a diamond balance.
     */
    private UserInfo userInfo;
    /**
     * Viewed user's profile as last passed to showUserInfo. Follow, block and intimacy fields are
     * changed here after each action.
     */
    private UserOtherBean userOther;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_user_info;
    }

    @Override
    protected void initAfterContent() {

    }

    @Override
    protected void initView() {
        // Injects this activity through the activity component.
        createActivityComponent().inject(this);
    }

    @Override
    protected void initListeners() {
        // A missing extra gives 0, which initData then passes to loadUser.
        userId = getIntent().getIntExtra(EXTRA_USER_ID, 0);
        // Signed-in profile from preferences. Its sex, city, vip and diamond fields are used later
        // by greetings, call checks and error handling.
        userInfo = (UserInfo) PreferenceUtils.getObject(UserCenterActivity.this, "userinfo", "userinfo");
        // The adapter is built over an empty list. Pages appear only once showUserInfo adds the
        // fragments.
        fragments = new ArrayList<>();
        mainViewPager.setScanScroll(true);
        pagerAdapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        mainViewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current page alive.
        mainViewPager.setOffscreenPageLimit(1);
        // Banner and placeholder both get the first value of getScreenSize plus 30dp. For example,
        // 1080 px plus 90 px at density 3 gives a height of 1170 px.
        bannerView.getLayoutParams().height = DensityUtils.getScreenSize(UserCenterActivity.this)[0] + DensityUtils.dp2px(30);
        titleView.getLayoutParams().height = DensityUtils.getScreenSize(UserCenterActivity.this)[0] + DensityUtils.dp2px(30);
        tlBottom.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mainViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Expanded and intermediate states both use white icons and hide the compact avatar, name
        // and follow group. Only the fully collapsed state shows that group, with dark icons.
        appbarlayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    leftIv.setImageResource(R.mipmap.nav_btn_back_white);
                    rightIv.setImageResource(R.mipmap.ic_more_white);
                    topFollowBtn.setVisibility(View.GONE);
                    topTitleBarTv.setVisibility(View.GONE);
                    topTitleBarIv.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    leftIv.setImageResource(R.mipmap.nav_btn_back);
                    rightIv.setImageResource(R.mipmap.nav_btn_more);
                    topFollowBtn.setVisibility(View.VISIBLE);
                    topTitleBarTv.setVisibility(View.VISIBLE);
                    topTitleBarIv.setVisibility(View.VISIBLE);
                } else {
                    leftIv.setImageResource(R.mipmap.nav_btn_back_white);
                    rightIv.setImageResource(R.mipmap.ic_more_white);
                    topFollowBtn.setVisibility(View.GONE);
                    topTitleBarTv.setVisibility(View.GONE);
                    topTitleBarIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout) {

            }
        });
        // This listener closes the screen without waiting for userOther, unlike the branch in
        // onViewClicked.
        leftIv.setOnClickListener(this::onBackClicked);
        // Both dialogs are made once and reused. This activity receives their callbacks.
        moreDialog = new ActionDialogFragment();
        moreDialog.setListener(this);
        giftDialog = new GiftDialog();
        giftDialog.setGiftListener(this);
        bannerView.setContainerMagin(0, 0, 0, 100);
    }


    private void onBackClicked(View view) {
        finish();
    }

    @Override
    protected void initData() {
        // Config is fetched at most until it arrives, but loadUser runs on every call, including
        // each call from onNewIntent.
        if (config == null) {
            presenter.loadConfig();
        }
        presenter.loadUser(userId);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity is reused for another profile: the tabs made for the previous user are
        // dropped so showUserInfo makes them anew, and initData reloads with the new userId.
        if (intent.getIntExtra(EXTRA_USER_ID, 0) != userId && userInfoFragment != null) {
            fragments.clear();
            // Setting the adapter again after clearing the list makes the pager rebuild from the
            // empty list.
            mainViewPager.setAdapter(pagerAdapter);
            // commitNow applies the removal at once, before the reload below starts.
            getSupportFragmentManager().beginTransaction().remove(userInfoFragment).remove(myTrendsFragment).remove(videoFragment).commitNow();
            userInfoFragment = null;
            myTrendsFragment = null;
            videoFragment = null;
        }
        userId = intent.getIntExtra(EXTRA_USER_ID, 0);
        initData();
    }

    @Override
    public void showUserInfo(UserOtherBean userOther) {
        // Stored before the finishing check, so later callbacks see the newest profile even if the
        // views are not updated.
        this.userOther = userOther;
        if (AppUtils.isActivityFinishing(this)) {
            return;
        }
        // The banned path stops before any view or tab is filled.
        if (this.userOther.getStatus() == 9) {
            showBlockedDialog();// user banned
            return;
        }
        titleBarTv.setText(userOther.getNickName());
        nameTv.setText(userOther.getNickName());
        ageTv.setText(String.valueOf(userOther.getAge()));
        idTv.setText("ID: " + userOther.getId());
        xzTv.setText(userOther.getConstellation());

        ImageLoader.loadAvatar(this, userOther.getHeadPicUrl(), userOther.getSex(), topTitleBarIv);
        topTitleBarTv.setText(userOther.getNickName());

        // With photos, the banner shows the avatar first (if it is set) and then each photo in
        // order. For example, an avatar plus 2 photos gives 3 slides. Without photos, only the
        // static image showing the avatar is visible.
        if (userOther.getPhotos() != null && userOther.getPhotos().size() > 0) {
            titleView.setVisibility(View.GONE);
            bannerView.setVisibility(View.VISIBLE);
            ArrayList<BannerListBean> mBannerBeans = new ArrayList<BannerListBean>();
            if (!StringUtils.isEmpty(userOther.getHeadPicUrl())) {
                BannerListBean bannerListBean = new BannerListBean();
                bannerListBean.setPicUrl(userOther.getHeadPicUrl());
                mBannerBeans.add(bannerListBean);
            }
            for (int i = 0; i < userOther.getPhotos().size(); i++) {
                BannerListBean bannerListBean = new BannerListBean();
                bannerListBean.setPicUrl(userOther.getPhotos().get(i).getUrlPhoto());
                mBannerBeans.add(bannerListBean);
            }
            bannerView.setData(mBannerBeans);
        } else {
            titleView.setVisibility(View.VISIBLE);
            bannerView.setVisibility(View.GONE);
            ImageLoader.loadAvatar(this, userOther.getHeadPicUrl(), userOther.getSex(), titleView);
        }
        // Sex 1 picks the male icon and sex 2 the girl background. Any other value gets the female
        // icon with the man background.
        sexIv.setImageResource(userOther.getSex() == 1 ? R.mipmap.icon_male : R.mipmap.icon_female);
        sexLayout.setBackgroundResource(userOther.getSex() == 2 ? R.drawable.age_shape_girl : R.drawable.age_shape_man);
        // A vip value of 0 hides the badge, and any other value shows it.
        vipTv.setVisibility(userOther.getVip() == 0 ? View.GONE : View.VISIBLE);
        if (hasSentChatUp()) {
            chatBtn.setImageResource(R.mipmap.ic_userinfo_say);
        } else {
            chatBtn.setImageResource(R.mipmap.ic_userinfo_say);
        }
        // Follow value 1 shows the grey followed style. Any other value shows the teal "+ follow"
        // style. Both follow buttons are styled alike.
        if (userOther.getFollow() == 1) {
            followBtn.setText("已关注");
            followBtn.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            followBtn.setBackGround(R.color.color_f4f4f4, R.color.color_f4f4f4, DensityUtils.dp2px(12), false);

            topFollowBtn.setText("已关注");
            topFollowBtn.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            topFollowBtn.setBackGround(R.color.color_f4f4f4, R.color.color_f4f4f4, DensityUtils.dp2px(12), false);
        } else {
            followBtn.setText("+ 关注");
            followBtn.setTextColor(ContextCompat.getColor(this, R.color.white));
            followBtn.setBackGround(R.color.color_50cad8, R.color.color_50cad8, DensityUtils.dp2px(12), false);

            topFollowBtn.setText("+ 关注");
            topFollowBtn.setTextColor(ContextCompat.getColor(this, R.color.white));
            topFollowBtn.setBackGround(R.color.color_50cad8, R.color.color_50cad8, DensityUtils.dp2px(12), false);
        }

        // Each tab fragment is made once per user, so a repeated showUserInfo adds no duplicate
        // pages. The info tab keeps the profile it was first given.
        if (userInfoFragment == null) {
            userInfoFragment = UserInfoFragment.newInstance(userOther);
            fragments.add(userInfoFragment);
        }
        if (myTrendsFragment == null) {
            myTrendsFragment = MyTrendsFragment.newInstance(7, userId);
            fragments.add(myTrendsFragment);
        }
        if (videoFragment == null) {
            videoFragment = VideoFragment.newInstance(userId);
            fragments.add(videoFragment);
        }
        // The adapter is notified only after all three fragments are in the list, so tab i matches
        // fragment i.
        pagerAdapter.notifyDataSetChanged();
        tlBottom.setViewPager(mainViewPager, tabTitles);
        // The first tab starts at 16 bold because it is selected below.
        tlBottom.getTitleView(0).setTextSize(16);
        tlBottom.getTitleView(0).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        //在选中的情况下加粗
        tlBottom.setIndicatorCornerRadius(2);
        // The selected tab gets 16 bold and the others 14 normal. For example, selecting page 2
        // makes videos bold and resets info and trends.
        mainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < tabTitles.length; i++) {
                    if (i == position) {
                        tlBottom.getTitleView(i).setTextSize(16);
                        tlBottom.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        tlBottom.getTitleView(i).setTextSize(14);
                        tlBottom.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tlBottom.setCurrentTab(0);
        mainViewPager.setCurrentItem(0);
        // A black value of 0 gives the sheet TYPE_REPORT_BLACKLIST. Any other value gives
        // TYPE_UNBLACKLIST_REPORT, and onSecondaryClick mirrors this by calling
        // removeFromBlacklist when black is not 0.
        if (this.userOther.getBlack() == 0) {
            Bundle mBundle = new Bundle();
            mBundle.putInt("type", ActionDialogFragment.TYPE_REPORT_BLACKLIST);
            moreDialog.setArguments(mBundle);
        } else {
            Bundle mBundle = new Bundle();
            mBundle.putInt("type", ActionDialogFragment.TYPE_UNBLACKLIST_REPORT);
            moreDialog.setArguments(mBundle);
        }
    }

    private void showBlockedDialog() {
        // Removes the local conversation with the banned user's chat account, including its
        // messages, before showing the notice.
        EMClient.getInstance().chatManager().deleteConversation(userOther.getHxName(), true);
        SingleButtonDialog dialog = new SingleButtonDialog(this);
        // The dialog cannot be cancelled, so the only way out is confirming, which finishes the
        // activity.
        dialog.disableCancel();
        dialog.show();
        dialog.setMessage("该用户已被封禁");
        dialog.setConfirmText("知道了");
        dialog.setConfirmListener(new SingleButtonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                finish();
            }
        });
    }

    @Override
    public void updateFollowState(int followState) {
        // A followState of 1 switches both buttons to the unfollowed look and sets follow to 0.
        // Any other value shows followed, sets follow to 1 and clears the block flag, so the sheet
        // goes back to report and block.
        if (followState == 1) {
            followBtn.setText("+ 关注");
            userOther.setFollow(0);
            followBtn.setTextColor(ContextCompat.getColor(this, R.color.white));
            followBtn.setBackGround(R.color.color_50cad8, R.color.color_50cad8, DensityUtils.dp2px(12), false);

            topFollowBtn.setText("+ 关注");
            topFollowBtn.setTextColor(ContextCompat.getColor(this, R.color.white));
            topFollowBtn.setBackGround(R.color.color_50cad8, R.color.color_50cad8, DensityUtils.dp2px(12), false);
        } else {
            followBtn.setText("已关注");
            userOther.setFollow(1);
            followBtn.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            followBtn.setBackGround(R.color.color_f4f4f4, R.color.color_f4f4f4, DensityUtils.dp2px(12), false);

            topFollowBtn.setText("已关注");
            topFollowBtn.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            topFollowBtn.setBackGround(R.color.color_f4f4f4, R.color.color_f4f4f4, DensityUtils.dp2px(12), false);
            userOther.setBlack(0);
            Bundle mBundle = new Bundle();
            mBundle.putInt("type", ActionDialogFragment.TYPE_REPORT_BLACKLIST);
            moreDialog.setArguments(mBundle);
        }
    }

    @Override
    public void onAddToBlacklist() {
        // If the chat SDK throws, the error is only printed. The conversation is still deleted,
        // event 3 is posted and the screen closes.
        ToastUtils.show(this, "已拉黑");
        try {
            EMClient.getInstance().contactManager().addUserToBlackList(userOther.getHxName(), true);
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        EMClient.getInstance().chatManager().deleteConversation(userOther.getHxName(), true);
        EventBusHelper.postEvent(3, null);
        finish();
    }

    @Override
    public void onRemoveFromBlacklist() {
        // The local flag and the sheet type are reset whether or not the SDK call below throws.
        userOther.setBlack(0);
        ToastUtils.show(this, "已取消拉黑");
        try {
            EMClient.getInstance().contactManager().removeUserFromBlackList(userOther.getHxName());
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        Bundle mBundle = new Bundle();
        mBundle.putInt("type", ActionDialogFragment.TYPE_REPORT_BLACKLIST);
        moreDialog.setArguments(mBundle);
    }

    @Override
    public void onRefreshUserInfo() {
        // Rereads the signed-in profile. The viewed user is reloaded only when the signed-in user
        // has vip 1, and the gift dialog gets the new profile only while it is showing.
        userInfo = (UserInfo) PreferenceUtils.getObject(UserCenterActivity.this, "userinfo", "userinfo");
        if (userInfo.getVip() == 1) {
            presenter.loadUser(userId);
        }
        if (giftDialog != null && giftDialog.getDialog() != null && giftDialog.getDialog().isShowing()) {
            giftDialog.setUserInfo(userInfo);
        }
    }

    @Override
    public void onLookUser(UserOtherBean userOther) {

    }

    @Override
    public void onConfigLoaded(ConfigBean configBean) {
        this.config = configBean;
    }

    @Override
    public void onSayHelloSent(SayHellowBean redData) {
        EMMessage sayHelloMessage;


        // A diamond value of -1 leaves the cached balance alone. Any other value replaces it and
        // is saved to preferences.
        if (redData.getDiamond() != -1) {
            userInfo.setDiamonds(redData.getDiamond());

            PreferenceUtils.saveObject(UserCenterActivity.this, userInfo, "userinfo", "userinfo");
        }
        // Without the screen's config the cached one is taken; without either, no config-picked
        // hello or present is sent, but the greeting is still recorded below.
        if (config == null) {
            config = (ConfigBean) PreferenceUtils.getObject(this, "configinfo", "configinfo");
        }
        if (config != null) {
            Random random = new Random();
            // nextInt throws IllegalArgumentException on an empty list. The config message lists
            // must therefore be non-empty before a hello can be sent.
            if (userInfo.getSex() == 2)//女生打招呼
            {
                int commonMsgIndex = random.nextInt(config.getCommonMsgsFeMale().size());
                sayHelloMessage = EMMessage.createTxtSendMessage(config.getCommonMsgsFeMale().get(commonMsgIndex), userOther.getHxName());
            } else {
                if (StringUtils.isEmpty(userInfo.getCity())) {
                    int commonMsgIndex = random.nextInt(config.getCommonMsgsMale().size());
                    sayHelloMessage = EMMessage.createTxtSendMessage(config.getCommonMsgsMale().get(commonMsgIndex), userOther.getHxName());
                } else {
                    sayHelloMessage = EMMessage.createTxtSendMessage("聊聊呗，我现在在" + userInfo.getCity() + "，等你的回复。", userOther.getHxName());
                }
                sayHelloMessage.setAttribute("type", 7);
                sayHelloMessage.setAttribute("red_data", redData.getDate());
                sayHelloMessage.setAttribute("red_key", redData.getKey());
            }
            EMClient.getInstance().chatManager().sendMessage(sayHelloMessage);

            // One random present from the config is announced as a separate gift message. Its time
            // is set one second ahead so it sorts after the greeting.
            int index = random.nextInt(config.getSayHelloPresents().size());
            EMMessage giftMessage = EMMessage.createTxtSendMessage("[礼物]", userOther.getHxName());
            giftMessage.setAttribute("type", 11);
            giftMessage.setAttribute("number", 1);
            giftMessage.setAttribute("iconUrl", config.getSayHelloPresents().get(index).getIconUrl());
            giftMessage.setAttribute("name", config.getSayHelloPresents().get(index).getName());
            giftMessage.setAttribute("gift_sex", userInfo.getSex());
            giftMessage.setMsgTime(System.currentTimeMillis() + 1000);
            EMClient.getInstance().chatManager().sendMessage(giftMessage);
        }

        // This record, keyed by the chat account, is what hasSentChatUp looks for, so later chat
        // taps open the conversation instead of greeting again.
        ChatUpTimeBean bean = new ChatUpTimeBean();
        bean.setHxName(userOther.getHxName());
        bean.setTime(System.currentTimeMillis());
        PreferenceUtils.saveObject(this, bean, "sayhellow" + userOther.getHxName(), "sayhellow" + userOther.getHxName());
        ToastUtils.showSayHelloToast(this);
        chatBtn.setImageResource(R.mipmap.ic_userinfo_say);
    }

    @Override
    public void onRequestError(int code, String error) {
        // With isUseNoneVip on, VIP users get a toast and others an upgrade prompt. With it off,
        // and for every other code, the server message goes to the error dialog.
        if (code == 617) { // 打招呼次数不足
            if (AppPrefs.getInstance().isUseNoneVip()) {
                if (userInfo.getVip() == 1) {
                    ToastUtils.show(this, "今天打招呼次数已经用完了");
                } else {
                    showUpgradeVipDialog("今日打招呼次数已用完，升级VIP可继续打招呼");
                }
            } else {
                RechargeDialogUtils.getInstance().showErrorDialog(this, error);
            }
        } else {
            RechargeDialogUtils.getInstance().showErrorDialog(this, error);
        }
    }

    @OnClick({R.id.left_iv, R.id.right_iv, R.id.gift_btn, R.id.follow_btn, R.id.chat_btn, R.id.voice_btn, R.id.top_follow_btn})
    public void onViewClicked(View view) {
        // Every button here does nothing until showUserInfo has set userOther.
        if (userOther == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.left_iv:
                finish();
                break;
            case R.id.right_iv:
                moreDialog.show(getSupportFragmentManager(), "UserCenterActivity");
                break;
            case R.id.gift_btn:
                // Arguments are rebuilt on each tap, so the dialog always gets the current
                // userOther with type 0.
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("userinfo", userOther);
                mBundle.putInt("type", 0);
                giftDialog.setArguments(mBundle);
                giftDialog.show(getSupportFragmentManager(), "room");
                break;
            case R.id.follow_btn:
            case R.id.top_follow_btn:
                // Sends the current follow value. updateFollowState then restyles the buttons and
                // updates userOther.
                presenter.toggleFollow(userId, userOther.getFollow());
                break;
            case R.id.chat_btn:
                // The conversation opens only after a greeting has been recorded. Until then a tap
                // asks the presenter to send a hello.
                if (hasSentChatUp()) {
                    Intent intent = new Intent(this, ChatMessageActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("userId", userOther.getHxName());
                    launchIntent(intent);
                } else {
                    presenter.sayHello(userOther);
                }
                break;
            case R.id.voice_btn:
                showCallTypeDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPrimaryClick() { // report user
        // The report screen receives the numeric user id, not the chat account.
        Intent intent = new Intent(this, ReportUserActivity.class);
        intent.putExtra("userId", userOther.getId());
        startActivity(intent);
    }

    @Override
    public void onSecondaryClick() { // block or unblock user
        // Blocking needs confirmation in a dialog, while unblocking is sent straight away.
        if (userOther.getBlack() == 0) {
            ConfirmDialog dialog = new ConfirmDialog(this, new ConfirmDialog.DialogActionListener() {
                @Override
                public void onConfirm() {
                    presenter.addToBlacklist(userId, "");
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show();
            dialog.setMessage("拉黑后你将不在收到他的消息，确认拉黑？");
            dialog.setButtonTexts("加入黑名单", "取消");
        } else {
            presenter.removeFromBlacklist(userId);
        }
    }

    @Override
    public void onTertiaryClick() {

    }

    @Override
    public void onGiftSent(GiftBean giftBean, UserOtherBean userOtherBean) {
        ToastUtils.show(this, "赠送成功快去聊天吧！");
        // Intimacy is updated only when the response carries a value. The chat notice goes to the
        // recipient the dialog passed in.
        if (giftBean.getQinMiDu() != null) {
            userOther.setQinMiDu(giftBean.getQinMiDu());
        }
        HxMessageUtils.sendGiftMessage(giftBean, userOtherBean);
        giftDialog.dismiss();
    }

    /**
     * True whenever any greeting record exists for this chat account. The stored time is not
     * compared, so an old greeting still counts.
     */
    private boolean hasSentChatUp() {
        ChatUpTimeBean bean = (ChatUpTimeBean) PreferenceUtils.getObject(UserCenterActivity.this,
                "sayhellow" + userOther.getHxName(), "sayhellow" + userOther.getHxName());
        return bean != null;
    }

    private boolean isIntimacyReached() {
        boolean reached = false;
        if (userOther.getQinMiDu() != null) {
            if (userOther.getQinMiDu().doubleValue() >= config.getQinMiDuCall().doubleValue()) {
                reached = true;
            }
        }
        return reached;
    }

    private void showCallTypeDialog() {
        CallTypeDialog dialog = new CallTypeDialog(this, new CallTypeDialog.CallTypeListener() {
            @Override
            public void onVoiceSelected() { // 语音
                // For a user of sex 1, the presenter checks that user's free times, and
                // onTimesChecked takes the same call type. Other users are called at once.
                if (userOther.getSex() == 1) {
                    presenter.loadOtherTimes(userId + "", 0); // 是否有免费时长
                } else {
                    startCall(0);
                }
            }

            @Override
            public void onVideoSelected() { // 视频
                if (userOther.getSex() == 1) {
                    presenter.loadOtherTimes(userId + "", 1); // 是否有免费时长
                } else {
                    startCall(1);
                }
            }
        });
        dialog.show();
        dialog.bindCallLabels(userOther, userInfo, config);
    }

    @Override
    public void onTimesChecked(OtherUserTimesBean times, int callType) {
        if (callType == 0) {
            // Remaining times of 0 or less show the exhausted notice instead of calling.
            if (times.getReleaseReceiveAudioTimes() <= 0) {
                showTimesExhaustedDialog(0);
            } else {
                startCall(0);
            }
        } else {
            if (times.getReleaseReceiveVideoTimes() <= 0) {
                showTimesExhaustedDialog(1);
            } else {
                startCall(1);
            }
        }
    }

    @Override
    public void showTimesExhaustedDialog(int callType) {//对方今日体验次数已用完
        SingleButtonDialog dialog = new SingleButtonDialog(this);
        dialog.show();
        if (callType == 0) {
            dialog.setMessage("对方今日语音体验次数已用完，快去邂逅其他有缘人吧。");
        } else {
            dialog.setMessage("对方今日视频体验次数已用完，快去邂逅其他有缘人吧。");
        }
        dialog.setConfirmText("知道了");
    }

    /**
     * 拨打电话
     *
     * @param type 0 voice, 1 video
     */
    private void startCall(int type) {
        // For voice, the checks run only when VoiceLiveState.micSeats is 0 or less. Without VIP
        // under isUseNoneVip, the upgrade prompt shows. If songCount is at most twice the audio
        // price, the recharge prompt shows instead; for example, price 10 needs songCount above
        // 20.
        if (type == 0) {
            if (VoiceLiveState.micSeats <= 0) {
                if (AppPrefs.getInstance().isUseNoneVip() && userInfo.getVip() == 0) {
                    showUpgradeVipDialog("为防止骚扰，对方设置了只接受VIP用户的通话请求。");
                    return;
                }
                if (userOther != null && VoiceLiveState.songCount <= userOther.getAudioPrice() * 2) {
                    showRechargeDialog("钻石不足一分钟通话时长, 请充值后继续");
                    return;
                }
            }
            if (userOther != null) {
                // Call type and outgoing marker are set on userOther before it is put into the
                // intent for VideoCallActivity.
                userOther.setCalltype(0);
                userOther.setType(AppConstants.TYPE_CALL_OUT);
                Intent intent = new Intent(UserCenterActivity.this, VideoCallActivity.class);
                intent.putExtra("userother", userOther);
                startActivity(intent);
            }
        } else {
            // Video follows the same rules, keyed on VoiceLiveState.voiceVolume and checked
            // against twice the video price.
            if (VoiceLiveState.voiceVolume <= 0) {
                if (AppPrefs.getInstance().isUseNoneVip() && userInfo.getVip() == 0) {
                    showUpgradeVipDialog("为防止骚扰，对方设置了只接受VIP用户的通话请求。");
                    return;
                }
                if (userOther != null && VoiceLiveState.songCount <= userOther.getVideoPrice() * 2) {
                    showRechargeDialog("钻石不足一分钟通话时长, 请充值后继续");
                    return;
                }
            }
            if (userOther != null) {
                userOther.setCalltype(1);
                userOther.setType(AppConstants.TYPE_CALL_OUT);
                Intent intent = new Intent(UserCenterActivity.this, VideoCallActivity.class);
                intent.putExtra("userother", userOther);
                startActivity(intent);
            }
        }
    }

    /**
     * Button mode 0 here, while the recharge prompt uses mode 1.
     */
    private void showUpgradeVipDialog(String s) {
        RechargeDialog dialog = new RechargeDialog(this);
        dialog.show();
        dialog.setMessage(s);
        dialog.setButton("华丽升级", 0);
    }

    private void showRechargeDialog(String s) {
        RechargeDialog dialog = new RechargeDialog(this);
        dialog.show();
        dialog.setMessage("您的钻石不足，充值后就可以马上进行通话！");
        dialog.setButton("去充值", 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases all JCVideoPlayer playback when the screen is destroyed.
        JCVideoPlayer.releaseAllVideos();
    }
}
