/*
 * Builds the home screen. A collapsing header holds a banner, an avatar flipper, entry buttons and
 * an online-message badge, above a two-page tabbed pager with the nearby and recommendation
 * fragments. initView wires the pager, the tabs and the app bar listener. On first visibility the
 * presenter loads the main data and answers through showBanners, showViewFlipper,
 * setNewMessageCount and startMatchCall. App bar state drives the toolbar, the badge slide and
 * whether the current child page may load more, and implementing CancelAdapt makes AndroidAutoSize
 * skip its screen adaptation for this fragment.
 */
package com.dorlatra.banliao.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.LookingForFateActivity;
import com.dorlatra.banliao.activity.MatchingActivity;
import com.dorlatra.banliao.activity.RankActivity;
import com.dorlatra.banliao.activity.SearchUserActivity;
import com.dorlatra.banliao.activity.VideoCallActivity;
import com.dorlatra.banliao.adapter.TitledFragmentPagerAdapter;
import com.dorlatra.banliao.base.BaseFragment;
import com.dorlatra.banliao.bean.BannerListBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.constant.AppConstants;
import com.dorlatra.banliao.contract.MainContract;
import com.dorlatra.banliao.dialog.RechargeDialog;
import com.dorlatra.banliao.presenter.MainPresenter;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.NetworkUtils;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.ShakeAnimator;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.VerifyChecker;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.view.AppBarStateChangeListener;
import com.dorlatra.banliao.view.CustomViewPager;
import com.dorlatra.banliao.view.SlideShowView;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;

import java.util.ArrayList;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * desc:新首页
 */
public class NewMainFragment extends BaseFragment<MainPresenter> implements MainContract.HomeView, NearbyFragment.OnUserSelectedListener, CancelAdapt {

    @BindView(R.id.online_lin_layout)
    LinearLayout onlineLinLayout;
    @BindView(R.id.ic_online_iv)
    ImageView icOnlineIv;
    @BindView(R.id.pp_count_tv)
    TextView ppCountTv;
    @BindView(R.id.online_pp_layout)
    RelativeLayout onlineLayout;
    @BindView(R.id.banner_view)
    SlideShowView bannerView;
    @BindView(R.id.view_flipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.video_layout)
    LinearLayout videoLayout;
    @BindView(R.id.voice_iv)
    ImageView voiceIv;
    @BindView(R.id.voice_layout)
    LinearLayout voiceLayout;
    @BindView(R.id.fate_iv)
    ImageView fateIv;
    @BindView(R.id.fate_layout)
    LinearLayout fateLayout;
    @BindView(R.id.chat_iv)
    ImageView chatIv;
    @BindView(R.id.chat_layout)
    LinearLayout chatLayout;
    @BindView(R.id.rank_iv)
    ImageView rankIv;
    @BindView(R.id.mainViewPager)
    CustomViewPager mainViewPager;
    @BindView(R.id.tl_bottom)
    SlidingTabLayout tlBottom;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.search_user)
    ImageView search_user;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;

    /**
     * Tab titles; their count bounds the restyling loop in onPageSelected and matches the two
     * pages added to fragments.
     */
    private String[] tabTitles = {"推荐", "名优"};

    /**
     * Index of the selected page, written in onPageSelected and read by the app bar listener to
     * choose which child gets the load-more switch.
     */
    private int currentPage = 0;
    /**
     * True while the online badge sits at offsetPx; both slide methods check and flip it, so each
     * animation runs once per state change.
     */
    private boolean onlineShown = false;
    /**
     * Slide distance of the badge: 70dp converted to pixels in initView.
     */
    private int offsetPx;

    /**
     * User loaded from preferences; startMatchCall reads its sex, and refreshUserInfo reloads it.
     */
    private UserInfo userInfo;
    private ArrayList<BaseFragment> fragments;
    private TitledFragmentPagerAdapter pagerAdapter;
    /**
     * Children are kept in fields so the app bar listener can reach the current one directly.
     */
    private NearbyFragment nearbyFragment;
    private SameCityFragment sameCityFragment;
    private RecFragment recFragment;


    @Override
    protected void initListeners() {
        createFragmentComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Reads the user object stored under the userinfo key.
        userInfo = (UserInfo) PreferenceUtils.getObject(activity, "userinfo", "userinfo");
        fragments = new ArrayList<>();
        // Children are created once per fragment instance, so a repeated initView reuses them
        // while the list is rebuilt; the nearby child reports selections back to this fragment.
        if (null == nearbyFragment) {
            nearbyFragment = new NearbyFragment();
            nearbyFragment.setOnUserSelectedListener(this);
        }
        fragments.add(nearbyFragment);
        if (null == recFragment) {
            recFragment = new RecFragment();

        }
        fragments.add(recFragment);

        offsetPx = DensityUtils.dp2px(70);
        mainViewPager.setScanScroll(true);
        pagerAdapter = new TitledFragmentPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        mainViewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 1 keeps both children alive while switching.
        mainViewPager.setOffscreenPageLimit(1);
        tlBottom.setViewPager(mainViewPager, tabTitles);
        // Tapping a tab switches the page; reselecting a tab does nothing.
        tlBottom.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mainViewPager.setCurrentItem(position);

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The page listener is added below, and setCurrentItem(0) on the page that is already
        // current does not fire it, so tab 0 gets its selected style here: size 20, bold.
        tlBottom.getTitleView(0).setTextSize(20);
        tlBottom.getTitleView(0).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tlBottom.setIndicatorCornerRadius(2f);
        mainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Records the page, then styles the selected title at 20 bold and each other title
                // at 16 normal.
                currentPage = position;

                for (int i = 0; i < tabTitles.length; i++) {
                    if (i == position) {
                        tlBottom.getTitleView(i).setTextSize(20);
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
        mainViewPager.setCurrentItem(0);
        tlBottom.setCurrentTab(0);
        // Expanded hides the toolbar and slides the badge out; collapsed shows the toolbar; any
        // in-between state slides the badge back. Only the expanded state passes true to the
        // current child, so load-more works only while the header is fully open.
        appbarlayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                boolean isExpanded = false;
                if (state == State.EXPANDED) {
                    //展开状态
                    toolbar.setVisibility(View.GONE);
                    isExpanded = true;
                    slideOnlineOut();

                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    toolbar.setVisibility(View.VISIBLE);

                } else {

                    slideOnlineBack();
                    //中间状态
                }
                // currentPage picks the child that gets the switch; indices 1 and 2 both go to
                // recFragment.
                switch (currentPage) {
                    case 0:
                        if (nearbyFragment != null) {
                            nearbyFragment.dispatchChildVisibleState(isExpanded);
                        }
                        break;
                    case 1:
                        if (recFragment != null) {
                            recFragment.dispatchChildVisibleState(isExpanded);
                        }
                        break;
                    case 2:
                        if (recFragment != null) {
                            recFragment.dispatchChildVisibleState(isExpanded);
                        }
                        break;
                }
            }

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout) {
            }
        });

        // Animated GIF icons for three entry buttons, plus ShakeAnimator's repeating shake on the
        // online icon.
        ImageLoader.loadGifResource(activity, R.drawable.chat, chatIv);
        ImageLoader.loadGifResource(activity, R.drawable.voice, voiceIv);
        ImageLoader.loadGifResource(activity, R.drawable.fate, fateIv);
        ShakeAnimator.shake(icOnlineIv, 1, 5000);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_new;
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Header data loads only when online; otherwise a network error toast appears and nothing
        // here retries.
        if (NetworkUtils.isNetworkConnected(activity)) {
            presenter.loadMainData();
        } else {
            ToastUtils.showToast(activity, "网络连接错误");
        }
    }

    /**
     * One handler covers every header button; the tap is dropped unless VerifyChecker passes
     * first.
     */
    @OnClick({R.id.rank_iv, R.id.fate_layout, R.id.voice_layout, R.id.video_layout, R.id.online_pp_layout, R.id.search_user, R.id.chat_layout})
    public void onViewClicked(View view) {
        if (!VerifyChecker.checkVerified(activity)) {
            return;
        }
        switch (view.getId()) {
            case R.id.rank_iv:
                launchActivity(RankActivity.class);
                break;
            case R.id.fate_layout:
                launchActivity(LookingForFateActivity.class);
                break;
            // Voice and video both open MatchingActivity, told apart by the Current extra: 1 for
            // voice, 2 for video.
            case R.id.voice_layout:
                Intent intent = new Intent(activity, MatchingActivity.class);
                intent.putExtra("Current", 1);
                activity.startActivity(intent);
                break;
            case R.id.video_layout:
                Intent i = new Intent(activity, MatchingActivity.class);
                i.putExtra("Current", 2);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(i);
                break;
            case R.id.online_pp_layout:
                // When the badge is slid out, a tap slides it back; otherwise an event with codes
                // 19 and 2 is posted through EventBusHelper.
                if (onlineShown) {
                    slideOnlineBack();
                } else {
                    EventBusHelper.postEvent(19, 2);
                }
                break;
            case R.id.search_user:
               startActivity(new Intent(getActivity(), SearchUserActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case R.id.chat_layout:
                // The chat entry only shows a not-yet-open toast.
                ToastUtils.showToast(getActivity(), "待开放");
                break;
        }
    }

    @Override
    public void showBanners(ArrayList<BannerListBean> data) {
        // A null or empty list hides the banner; otherwise the banner is shown and given the data.
        if (null != data && data.size() > 0) {
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setData(data);
        } else {
            bannerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showViewFlipper(ArrayList<UserOtherBean> users) {
        // Clearing first keeps repeated calls from stacking old avatars. Each user gets one
        // inflated item whose avatar is loaded with that user's sex, and flipping starts after all
        // items are added.
        viewFlipper.removeAllViews();
        for (int i = 0; i < users.size(); i++) {
            View view = LayoutInflater.from(activity).inflate(R.layout.match_viewflipper_item, null);
            ImageView headPic = view.findViewById(R.id.fipper_iv);
            ImageLoader.loadAvatar(activity, users.get(i).getHeadPicUrl(), users.get(i).getSex(), headPic);
            viewFlipper.addView(view);
        }
        viewFlipper.startFlipping();
    }

    @Override
    public void startMatchCall(ArrayList<UserOtherBean> users) {
        // Only the first user is used, and only a caller with sex 1 gets the price check.
        // songCount must exceed one video price: at a price of 10, a songCount of 10 shows the
        // recharge hint and 11 starts the call. NearbyFragment instead requires more than twice
        // the price.
        if (userInfo.getSex() == 1 && users.get(0) != null && VoiceLiveState.songCount <= users.get(0).getVideoPrice()) {
            showRechargeHint("钻石不足与对方一分钟通话时长, 请充值后继续");
        } else {
            // The chosen user is marked with call type 1 and the video type, then sent under
            // userother with IS_MATCHINT set to true.
            users.get(0).setCalltype(1);
            users.get(0).setType(AppConstants.VIDEO_TYPE);
            Intent intent = new Intent(activity, VideoCallActivity.class);
            intent.putExtra("userother", users.get(0));
            intent.putExtra("IS_MATCHINT", true);
            startActivity(intent);
        }
    }

    @Override
    public void refreshUserInfo() {
        // Re-reads the stored user so the next startMatchCall sees the current sex.
        userInfo = (UserInfo) PreferenceUtils.getObject(activity, "userinfo", "userinfo");
    }

    @Override
    public void setNewMessageCount(int count) {
        // Zero or negative counts show the no-new-messages text; a count of 3 shows a sentence
        // with 3 embedded.
        if (count <= 0) {
            ppCountTv.setText("暂时没有新消息");
        } else {
            ppCountTv.setText("您有" + count + "条新消息");
        }
    }

    @Override
    public void onNearbyUserSelected(int userId) {

    }


    /**
     * Recharge dialog with button code 1, the same code NearbyFragment pairs with its recharge
     * prompt.
     */
    private void showRechargeHint(String msg) {
        RechargeDialog dialog = new RechargeDialog(activity);
        dialog.show();
        dialog.setMessage(msg);
        dialog.setConfirmButton("去充值", 1);
    }

    private void slideOnlineBack() {
        if (onlineShown) {
            onlineShown = false;
            // Animates from offsetPx back to 1 pixel, the reverse of slideOnlineOut. The flag is
            // cleared first, so a second call does nothing until the badge is slid out again.
            final ObjectAnimator morphAnimator = ObjectAnimator.ofFloat(onlineLayout, "translationX", offsetPx, 1);
            morphAnimator.setInterpolator(new LinearInterpolator());
            morphAnimator.start();
        }
    }

    private void slideOnlineOut() {
        // Sets onlineShown before animating from 1 to offsetPx along X, so repeated expanded
        // states do not restart the slide.
        if (!onlineShown) {
            onlineShown = true;
            final ObjectAnimator morphAnimator = ObjectAnimator.ofFloat(onlineLayout, "translationX", 1, offsetPx);
            morphAnimator.setInterpolator(new LinearInterpolator());
            morphAnimator.start();

        }
    }
    private void showVipHint() {
        RechargeDialog dialog = new RechargeDialog(activity);
        dialog.show();
        dialog.setMessage("权限不足，充值VIP后才可以使用一键匹配！");
        dialog.setConfirmButton("华丽升级", 0);
    }

}
