/*
 * Shows a paged vertical list of users from the city-users URL, using NearbyPresenter, with
 * pull-to-refresh and load-more from SmartRefreshLayout. Every load calls presenter.getUserList
 * with the shared page counter and a page size of 10. The NearbyView methods, which receive the
 * results, finish the refresh header and footer and switch between the list and an empty layout.
 * Taps in the adapter come back as ItemClickListener calls that open a profile, open a chat, send
 * a like or start a video call. Before a call starts, it is checked against counts in
 * VoiceLiveState and AppPrefs.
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
import com.dorlatra.banliao.view.CustomButton;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class SameCityFragment  extends BaseFragment<NearbyPresenter> implements NearbyContract.NearbyView, OnLoadMoreListener, OnRefreshListener, NewNearbyAdapter.ItemClickListener {
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.no_data_iv)
    ImageView noDataIv;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data_btn)
    CustomButton noDataBtn;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.empty_root_layout)
    RelativeLayout emptyRootLayout;

    /**
     * Page number sent with every list request. It starts at 1, a pull-to-refresh resets it to 1,
     * and each load-more raises it by one.
     */
    private int page = 1;
    private NewNearbyAdapter adapter;
    /**
     * Adapter position of the last like request, saved by onCallAction so that onLikeChanged can
     * redraw that row. Only the latest position is kept, so a second like sent before the first
     * answer replaces it.
     */
    private int likedPosition;//点赞位置


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nearby_new;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(manager);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // The adapter gets this fragment as its ItemClickListener, which is how row taps reach
        // onItemClick, onCallAction, onChat and onVideoCall.
        adapter = new NewNearbyAdapter(activity, SameCityFragment.this);
        swipeTarget.setAdapter(adapter);
        // Retry from the empty layout: it hides the message, shows the spinner and asks again for
        // the current page, without resetting page.
        noDataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //标记第一次加载完成
                AppPrefs.getInstance().markFirstAppMainDone();
                emptyLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                presenter.getUserList(requestUrl, page, 10);
            }
        });
        // A tap anywhere on the empty root does the same retry, but it marks a different first-run
        // flag.
        emptyRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppPrefs.getInstance().markFirstAppMain2Done();
                emptyLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                presenter.getUserList(requestUrl, page, 10);
            }
        });
        // The click handlers read requestUrl when they are clicked, so setting it after them still
        // works. A request sent before this line would pass null.
        requestUrl = ApiUrls.findCityUsersUrl;
    }

    private String requestUrl;

    @Override
    protected void initListeners() {
        // Injects this fragment through the fragment component, which supplies the dependencies it
        // uses.
        createFragmentComponent().inject(this);
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // With no network, the header or footer is closed and a toast is shown. No request is
        // sent, so the list stays as it is until a refresh.
        if (NetworkUtils.isNetworkConnected(activity)) {
            if (presenter != null)
                presenter.getUserList(requestUrl, page, 10);//默认加载
        } else {
            swipeToLoadLayout.closeHeaderOrFooter();
            ToastUtils.showToast(activity, "网络连接错误");//默认提示
        }
    }

    /**
     * 首次加载失败
     */
    private void showEmptyLayout() {
        // Swaps the list for the empty root and shows the retry message with the spinner hidden.
        // The retry handlers in initView hide the message and show the spinner again.
        swipeTarget.setVisibility(View.GONE);
        emptyRootLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        AppPrefs.getInstance().markFirstAppMainDone();
        // Every refresh starts over from page 1.
        page = 1;
        if (presenter != null)
            presenter.getUserList(requestUrl, page, 10);//默认加载
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The counter goes up before the request, so the first load-more after the initial load
        // asks for page 2.
        page++;
        if (presenter != null)
            presenter.getUserList(requestUrl, page, 10);//默认加载
    }

    public void dispatchChildVisibleState(boolean state) {
        // Turns load-more on or off. The null check allows calls before the views are bound or
        // after unbind has cleared them.
        if (swipeToLoadLayout != null)
            swipeToLoadLayout.setEnableLoadMore(state);
    }



    @Override
    public void showUserList(ArrayList<UserListBean> list, boolean isRefresh) {
        // Only a refresh brings the list back from the empty layout. An appended page leaves
        // visibility as it is.
        if (isRefresh) {
            swipeTarget.setVisibility(View.VISIBLE);
            emptyRootLayout.setVisibility(View.GONE);
        }
        // Both the header and the footer are finished whichever gesture started the request, so
        // the spinner stops either way.
        swipeToLoadLayout.finishRefresh();//关闭头部
        swipeToLoadLayout.finishLoadMore();//关闭脚部
        adapter.updateList(list, isRefresh);

    }

    @Override
    public void dispatchVisibleState(boolean state) {
        // false marks the footer as having no more data; true only finishes the footer.
        if (!state) {
            swipeToLoadLayout.finishLoadMoreWithNoMoreData();
        } else {
            swipeToLoadLayout.finishLoadMore();
        }
    }

    @Override
    public void onLikeChanged(int userId) {
        // Redraws only the row saved in likedPosition, with the "like" payload. userId is not used
        // to find the row.
        adapter.notifyItemChanged(likedPosition, "like");

    }

    @Override
    public void onRefreshFailed() {
        swipeToLoadLayout.finishRefresh();
        // A failed load also marks the footer as having no more data.
        swipeToLoadLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onUserAction(int userId) {

    }

    @Override
    public void hideLoading() {
        // Acts as the empty case: it finishes both indicators and then replaces the list with the
        // empty layout, even when rows were already shown.
        swipeToLoadLayout.finishRefresh();
        swipeToLoadLayout.finishLoadMore();
        showEmptyLayout();
    }

    @Override
    public void onItemClick(int userId) {
        Intent intent = new Intent(activity, UserCenterActivity.class);
        intent.putExtra("userId", userId);
        launchIntent(intent);
    }

    @Override
    public void onCallAction(int userId, int type ,int position) {
        // The position has to be saved before the request so that onLikeChanged knows which row to
        // redraw when the answer arrives.
        this.likedPosition=position;
        presenter.likeUser(userId,type);
    }

    @Override
    public void onChat(String hxName) {
        Intent intent = new Intent(activity, ChatMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("userId", hxName);
        launchIntent(intent);
    }

    @Override
    public void onVideoCall(UserListBean bean) {
        // For sex 1, the other user's remaining receive count is fetched first and
        // onVideoCallChecked decides. Any other value goes straight to the call checks.
        if (bean.getSex() == 1) {
            presenter.getOtherUserTimes(bean);
        } else {
            startVideoCall(bean);
        }
    }

    @Override
    public void onVideoCallChecked(OtherUserTimesBean bean, UserListBean otherUserBean) {
        // A count of zero or less blocks the call and shows the exhausted dialog instead.
        if (bean.getReleaseReceiveVideoTimes()<=0){
            showTimesExhaustedDialog();
        }else {
            startVideoCall(otherUserBean);
        }
    }

    @Override
    public void showTimesExhaustedDialog() {
        SingleButtonDialog singleButtonDialog=new SingleButtonDialog(activity);
        singleButtonDialog.show();
        singleButtonDialog.setMessage("对方今日视频体验次数已用完，快去邂逅其他有缘人吧。");
        singleButtonDialog.setConfirmText("知道了");
    }

    /**
     * 拨通视频
     */
    private void startVideoCall(UserListBean bean) {
        // The gate checks run only when voiceVolume is 0 or less. Above that, both dialogs are
        // skipped and the call starts.
        if (VoiceLiveState.voiceVolume <= 0) {
            // Non-VIP use with errorCount 0 shows the upgrade dialog and stops.
            if (AppPrefs.getInstance().isUseNoneVip() && VoiceLiveState.errorCount == 0) {
                showUpgradeDialog("为防止骚扰，对方设置了只接受VIP用户的通话请求。");
                return;
            }

            // The call needs more than twice the video price. With a price of 10, a songCount of
            // 20 opens the recharge dialog and 21 lets the call through.
            if (bean != null && VoiceLiveState.songCount <= bean.getVideoPrice() * 2) {
                showRechargeDialog();
                return;
            }
        }

        // A null bean gets past the checks above and then starts nothing.
        if (bean != null) {
            UserOtherBean userOtherBean = new UserOtherBean();
            userOtherBean.setCalltype(CallBean.VIDEO);
            userOtherBean.setId(bean.getId());
            userOtherBean.setType(AppConstants.OTHER_USER_TYPE);
            userOtherBean.setHeadPicUrl(bean.getHeadPicUrl());
            userOtherBean.setNickName(bean.getNickName());
            // Every call started from this list uses role 2 and the VIDEO call type.
            userOtherBean.setRole(2);
            userOtherBean.setHxName(bean.getHxName());
            userOtherBean.setVideoPrice(bean.getVideoPrice());
            userOtherBean.setAudioPrice(bean.getAudioPrice());

            Intent intent = new Intent(activity, VideoCallActivity.class);
            // The callee is passed under the extra key "userother".
            intent.putExtra("userother", userOtherBean);
            startActivity(intent);
        }
    }


    private void showUpgradeDialog(String tip) {
        RechargeDialog dialog = new RechargeDialog(activity);
        dialog.show();
        dialog.setMessage(tip);
        // The second argument is 0 here and 1 in showRechargeDialog. This, the message and the
        // button text are what tell the two dialogs apart.
        dialog.setButton("华丽升级", 0);
    }

    private void showRechargeDialog() {
        // startVideoCall shows this dialog when the balance check fails.
        RechargeDialog dialog = new RechargeDialog(activity);
        dialog.show();
        dialog.setMessage("您的钻石不足，充值后就可以马上进行通话！");
        dialog.setButton("去充值", 1);
    }
}
