/*
 * Shows a paged list of users, 10 per page, whose kind is chosen by the "type" argument, with
 * pull-to-refresh and load more through UserOtherListPresenter. The current user is read from
 * preferences in initView and again after a VIP purchase. That user drives the VIP gate on item
 * taps and the skip-self check for reporting. Tapping "more" on another user stores that id and
 * opens an action dialog whose primary action opens ReportUserActivity. hideLoading hides the list
 * container and shows a type-specific empty view.
 */
package com.dorlatra.banliao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.ReportUserActivity;
import com.dorlatra.banliao.activity.UserCenterActivity;
import com.dorlatra.banliao.adapter.LikeUserAdapter;
import com.dorlatra.banliao.adapter.NewLikeAdapter;
import com.dorlatra.banliao.base.BaseFragment;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.contract.UserOtherListContract;
import com.dorlatra.banliao.dialog.ActionDialogFragment;
import com.dorlatra.banliao.dialog.BuyVipDialog;
import com.dorlatra.banliao.presenter.UserOtherListPresenter;
import com.dorlatra.banliao.utils.AppPrefs;
import com.dorlatra.banliao.utils.NetworkUtils;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class LikeFragment extends BaseFragment<UserOtherListPresenter> implements
        LikeUserAdapter.OnUserActionListener,
        NewLikeAdapter.ItemClickListener,
        UserOtherListContract.UserOtherListView, ActionDialogFragment.ActionDialogListener,
        OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.swipe_parent_view)
    ConstraintLayout parentView;
    private int type;
    private NewLikeAdapter adapter;
    private UserInfo userInfo;
    private BuyVipDialog vipDialog;
    private ActionDialogFragment actionDialog;
    private int reportUserId;
    /**
     * The first page is 1; refresh resets it to 1 and load more increments it before requesting.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_like_new;
    }

    @Override
    protected void initListeners() {
        createFragmentComponent().inject(this);
    }

    @Override
    public void initView(Bundle bundle) {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.VERTICAL);
        swipeTarget.setLayoutManager(manager);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_f7f7f7));
        swipeTarget.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_f7f7f7));

        userInfo = (UserInfo) PreferenceUtils.getObject(activity, "userinfo", "userinfo");
        // Requires arguments, which newInstance supplies; a fragment created without them fails
        // here.
        type = getArguments().getInt("type", 0);
        // The same type is passed to the adapter and to every loadUserList call.
        adapter = new NewLikeAdapter(activity, this, type);
        swipeTarget.setAdapter(adapter);
        // One dialog instance is reused for every report request; onMoreClick resets its arguments
        // each time.
        actionDialog = new ActionDialogFragment();
        actionDialog.setListener(this);
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        if (NetworkUtils.isNetworkConnected(activity)) {
            // Uses the current pageIndex, which is 1 on first show.
            presenter.loadUserList(pageIndex, 10,type);
        } else {
            swipeToLoadLayout.closeHeaderOrFooter();
            ToastUtils.showToast(activity, "网络连接错误");
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        presenter.loadUserList(pageIndex, 10,type);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex++;
        presenter.loadUserList(pageIndex, 10,type);
    }

    @Override
    public void showUserList(ArrayList<UserOtherBean> items, boolean refresh) {
        // Any delivered list first hides the empty view that hideLoading may have shown.
        hideEmptyView();
        swipeToLoadLayout.finishRefresh();
        swipeToLoadLayout.finishLoadMore();
        adapter.updateItems(items, refresh);
    }

    @Override
    public void onHasMore(boolean hasMore) {
        if (!hasMore) {
            swipeToLoadLayout.finishLoadMoreWithNoMoreData();
        } else {
            swipeToLoadLayout.finishLoadMore();
        }
    }


    @Override
    public void onVipOpened() {
        // Re-reads the stored user; the adapter refresh and dialog dismissal happen only once the
        // stored VIP level is above 0.
        userInfo = (UserInfo) PreferenceUtils.getObject(activity, "userinfo", "userinfo");
        if (userInfo.getVip() > 0) {
            adapter.refreshUserInfo();
            // Dismisses only a dialog that exists and is showing, so a purchase made elsewhere
            // leaves a never-created or closed dialog alone.
            if (vipDialog != null && vipDialog.getDialog() != null && vipDialog.getDialog().isShowing()) {
                vipDialog.dismiss();
            }
        }
    }


    @Override
    public void onFollowCanceled() {

    }

    @Override
    public void hideLoading() {
        swipeToLoadLayout.finishRefresh();
        // Hides the list container and shows the empty view. Type 0 uses the null_like_me text and
        // other types use null_like, both with the same icon.
        parentView.setVisibility(View.GONE);
        if (type == 0) {
            showEmptyView(R.string.null_like_me, R.mipmap.empty_state_follow);
        }else {
            showEmptyView(R.string.null_like, R.mipmap.empty_state_follow);
        }

    }


    public static LikeFragment newInstance(int type) {
        LikeFragment fragment = new LikeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onUserClick(String nickname, int position) {

    }

    @Override
    public void onItemClick(int userId) {
        // Type 0 is gated only when isUseNoneVip is true: then a user with VIP above 0 opens the
        // profile and anyone else gets the VIP dialog. With isUseNoneVip false, or for any other
        // type, the profile opens directly; e.g. type 1 with VIP 0 still opens UserCenterActivity.
        if (type == 0) {
            if (!AppPrefs.getInstance().isUseNoneVip()) {
                Intent intent = new Intent(activity, UserCenterActivity.class);
                intent.putExtra("userId", userId);
                launchIntent(intent);
                return;
            }
            if (userInfo.getVip() > 0) {
                Intent intent = new Intent(activity, UserCenterActivity.class);
                intent.putExtra("userId", userId);
                launchIntent(intent);
            } else {
                showVipDialog();
            }
        } else {
            Intent intent = new Intent(activity, UserCenterActivity.class);
            intent.putExtra("userId", userId);
            launchIntent(intent);
        }
    }

    @Override
    public void onUserLongClick(int userId, int position) {

    }

    @Override
    public void onMoreClick(int userId) {
        // The current user gets no report dialog for their own entry.
        if (userId != userInfo.getId()) {
            // Kept for onPrimaryClick, which runs after the dialog's primary action.
            reportUserId = userId;
            Bundle bundle = new Bundle();
            bundle.putInt("type", ActionDialogFragment.TYPE_REPORT);
            actionDialog.setArguments(bundle);
            actionDialog.show(getChildFragmentManager(), "NewRecFindFragment");
        }
    }

    public void showVipDialog() {
        // Created lazily and reused, so onVipOpened can dismiss the same instance.
        if (vipDialog == null) {
            vipDialog = new BuyVipDialog();
        }
        vipDialog.show(getChildFragmentManager(), "show");
    }

    @Override
    public void onPrimaryClick() {
        // Opens the report screen for the user stored by the last onMoreClick.
        Intent intent = new Intent(activity, ReportUserActivity.class);
        intent.putExtra("userId", reportUserId);
        startActivity(intent);
    }

    @Override
    public void onSecondaryClick() {

    }

    @Override
    public void onTertiaryClick() {

    }
}
