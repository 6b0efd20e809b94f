/*
 * Lists nearby users in a paged, pull-to-refresh RecyclerView and turns row actions into profile,
 * chat, like and video-call flows. Every request goes through the injected presenter with the
 * shared page counter and a page size of 10. Results come back through showUsers, onHasMore,
 * hideLoading and finishLoading, which settle the refresh layout and switch between the list and
 * the empty layout. A like stores its row position first so that onLikeSuccess can redraw that
 * row. A video call to a user with sex 1 first waits for the presenter's quota result; callUser
 * then applies the VIP and balance checks and opens VideoCallActivity.
 */
package com.dorlatra.banliao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.ChatMessageActivity;
import com.dorlatra.banliao.activity.UserCenterActivity;
import com.dorlatra.banliao.activity.VideoCallActivity;
import com.dorlatra.banliao.adapter.NewNearbyAdapter;
import com.dorlatra.banliao.base.BaseFragment;
import com.dorlatra.banliao.bean.CallBean;
import com.dorlatra.banliao.bean.OtherUserTimesBean;
import com.dorlatra.banliao.bean.UserListBean;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.constant.AppConstants;
import com.dorlatra.banliao.contract.NearbyContract;
import com.dorlatra.banliao.dialog.RechargeDialog;
import com.dorlatra.banliao.dialog.SingleButtonDialog;
import com.dorlatra.banliao.presenter.NearbyPresenter;
import com.dorlatra.banliao.utils.AppPrefs;
import com.dorlatra.banliao.utils.NetworkUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * Registers itself as the adapter's click listener, the presenter's view and both refresh
 * listeners, so every callback reads and writes the same page and likedPosition fields.
 */
public class NearbyFragment extends BaseFragment<NearbyPresenter> implements NewNearbyAdapter.ItemClickListener, NearbyContract.NearbyUsersView, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.no_data_iv)
    ImageView noDataIv;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data_btn)
    com.dorlatra.banliao.view.CustomButton noDataBtn;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.empty_root_layout)
    RelativeLayout emptyRootLayout;
    private NewNearbyAdapter adapter;
    /**
     * Set in initView to the around-users endpoint and passed to every loadUsers call.
     */
    private String requestUrl;
    //点赞的条目位置
    private int likedPosition;
    /**
     * One-based page index sent to the presenter. Refresh and the empty-view taps reset it to 1,
     * and each load-more raises it by one, so after two load-mores the next request asks for page
     * 3 of 10 items.
     */
    private int page = 1;
    /**
     * Host that receives user ids from onUserSelected; while it is null, selections are dropped.
     */
    private OnUserSelectedListener userSelectedListener;

    /**
     * Callback for a host that wants the ids of users selected in the adapter; NewMainFragment
     * registers itself here.
     */
    public interface OnUserSelectedListener {
        void onNearbyUserSelected(int userId);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(layoutManager);
        // Pull-down and pull-up both route to this fragment's onRefresh and onLoadMore.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // The adapter reports taps back through this fragment's ItemClickListener methods.
        adapter = new NewNearbyAdapter(activity, this);
        swipeTarget.setAdapter(adapter);
        // Every later loadUsers call receives this URL, so it must be set before any load.
        requestUrl = ApiUrls.findAroundUsersUrl;

        // Retry from the empty state: marks the first-run flag done, replaces the empty layout
        // with the spinner and reloads from page 1.
        noDataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppPrefs.getInstance().markFirstAppMain2Done();
                emptyLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                page = 1;
                presenter.loadUsers(requestUrl, page, 10);
            }
        });

        // A tap anywhere on the empty root runs the same reload as the button.
        emptyRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppPrefs.getInstance().markFirstAppMain2Done();
                emptyLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                page = 1;
                presenter.loadUsers(requestUrl, page, 10);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nearby_new;
    }

    @Override
    protected void initListeners() {
        createFragmentComponent().inject(this);

    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Runs on first visibility only and loads the current page, which is 1 unless paging
        // already happened. The presenter is null-checked before use. When offline, any open
        // header or footer is closed and a network error toast is shown instead.
        if (NetworkUtils.isNetworkConnected(activity)) {
            if (presenter != null) {
                presenter.loadUsers(requestUrl, page, 10);
            }
        } else {
            if (null != swipeToLoadLayout) {
                swipeToLoadLayout.closeHeaderOrFooter();
            }
            ToastUtils.showToast(activity, "网络连接错误");
        }
    }

    /**
     * The host calls this as its app bar changes state: true enables load-more and false disables
     * it. The null check covers calls made before the views are bound.
     */
    public void dispatchChildVisibleState(boolean state) {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setEnableLoadMore(state);
        }
    }

    /**
     * Hides the list and the spinner and shows the empty layout inside its root.
     */
    private void showEmptyView() {
        swipeTarget.setVisibility(View.GONE);
        emptyRootLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        finishLoading();
        showEmptyView();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh restarts from page 1 with 10 items.
        AppPrefs.getInstance().markFirstAppMain2Done();
        page = 1;
        presenter.loadUsers(requestUrl, page, 10);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances the page before the request, so after page 1 this asks for page 2.
        page++;
        presenter.loadUsers(requestUrl, page, 10);
    }

    @Override
    public void showUsers(ArrayList<UserListBean> users, boolean hasNext) {
        // The list is made visible only when hasNext is true; with false, the list and empty view
        // keep their current visibility. Both finish calls run because the response may answer
        // either a refresh or a load-more.
        if (hasNext) {
            swipeTarget.setVisibility(View.VISIBLE);
            emptyRootLayout.setVisibility(View.GONE);
        }
        swipeToLoadLayout.finishRefresh();
        swipeToLoadLayout.finishLoadMore();
        adapter.updateList(users, hasNext);
    }

    @Override
    public void onHasMore(boolean hasMore) {
        // false puts the footer into its no-more-data state; true only ends the current load.
        if (!hasMore) {
            swipeToLoadLayout.finishLoadMoreWithNoMoreData();
        } else {
            swipeToLoadLayout.finishLoadMore();
        }
    }

    @Override
    public void onLikeSuccess(int baseEntriesPosition) {
        // Redraws the row saved by onCallAction with the "like" payload, so the adapter can do a
        // partial rebind.
        adapter.notifyItemChanged(likedPosition, "like");
    }

    @Override
    public void onUserSelected(int userId) {
        if (userSelectedListener != null) {
            userSelectedListener.onNearbyUserSelected(userId);
        }
    }

    @Override
    public void finishLoading() {
        // Ends the refresh and puts load-more into its no-more-data state.
        swipeToLoadLayout.finishRefresh();
        swipeToLoadLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onItemClick(int userId) {
        Intent intent = new Intent(activity, UserCenterActivity.class);
        intent.putExtra("userId", userId);
        launchIntent(intent);
    }

    @Override
    public void onCallAction(int userId, int likeType, int position) {
        // Saved before the request so onLikeSuccess knows which row to redraw; a second like sent
        // before the first one answers overwrites it.
        likedPosition = position;
        presenter.likeUser(userId, likeType);
    }

    @Override
    public void onChat(String hxName) {
        // The chat screen receives the hxName string under the userId key, whereas onItemClick
        // puts an int under that key.
        Intent intent = new Intent(activity, ChatMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("userId", hxName);
        launchIntent(intent);
    }

    @Override
    public void onVideoCall(UserListBean bean) {
        // For sex 1, the call waits on the presenter's quota lookup; any other value goes straight
        // to callUser.
        if (bean.getSex() == 1) {
            presenter.loadOtherTimes(bean);
        } else {
            callUser(bean);
        }
    }

    @Override
    public void checkCallTimes(OtherUserTimesBean callTimes, UserListBean userListBean) {
        // A remaining count of zero or less shows the used-up dialog; a count of 1 or more goes on
        // to callUser.
        if (callTimes.getReleaseReceiveVideoTimes() <= 0) {
            showTimesUsedUp();
        } else {
            callUser(userListBean);
        }
    }

    @Override
    public void showTimesUsedUp() {
        // Single-button notice that the callee's daily video trial count is used up; the message
        // and label are set after show().
        SingleButtonDialog times = new SingleButtonDialog(activity);
        times.show();
        times.setMessage("对方今日视频体验次数已用完，快去邂逅其他有缘人吧。");
        times.setConfirmText("知道了");
    }

    private void callUser(UserListBean bean) {
        // Users with anchorLevel above 0 skip both checks. For everyone else, the VIP dialog comes
        // first when isUseNoneVip is true and errorCount is 0. Next, songCount must exceed twice
        // the video price: with a price of 10, a songCount of 20 shows the recharge dialog and 21
        // passes.
        if (VoiceLiveState.anchorLevel <= 0) {
            if (AppPrefs.getInstance().isUseNoneVip() && VoiceLiveState.errorCount == 0) {
                showVipDialog("为防止骚扰，对方设置了只接受VIP用户的通话请求。");
                return;
            }
            if (bean != null && VoiceLiveState.songCount <= bean.getVideoPrice() * 2) {
                showRechargeDialog();
                return;
            }
        }
        // Builds the callee description for VideoCallActivity from the list bean, with role 2 and
        // the video call type; a null bean starts nothing.
        if (bean != null) {
            UserOtherBean userOtherBean = new UserOtherBean();
            userOtherBean.setCalltype(CallBean.VIDEO);
            userOtherBean.setId(bean.getId());
            userOtherBean.setType(AppConstants.VIDEO_TYPE);
            userOtherBean.setHeadPicUrl(bean.getHeadPicUrl());
            userOtherBean.setNickName(bean.getNickName());
            userOtherBean.setRole(2);
            userOtherBean.setHxName(bean.getHxName());
            userOtherBean.setVideoPrice(bean.getVideoPrice());
            userOtherBean.setAudioPrice(bean.getAudioPrice());
            Intent intent = new Intent(activity, VideoCallActivity.class);
            intent.putExtra("userother", userOtherBean);
            startActivity(intent);
        }
    }

    private void showVipDialog(String msg) {
        // Upgrade-labelled dialog with button code 0; showRechargeDialog uses code 1 with its
        // recharge label.
        RechargeDialog dialog = new RechargeDialog(activity);
        dialog.show();
        dialog.setMessage(msg);
        dialog.setConfirmButton("华丽升级", 0);
    }

    private void showRechargeDialog() {
        RechargeDialog dialog = new RechargeDialog(activity);
        dialog.show();
        dialog.setMessage("您的钻石不足，充值后就可以马上进行通话！");
        dialog.setConfirmButton("去充值", 1);
    }

    /**
     * Replaces any earlier listener; passing null turns forwarding off.
     */
    public void setOnUserSelectedListener(OnUserSelectedListener listener) {
        userSelectedListener = listener;
    }
}
