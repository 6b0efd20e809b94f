/*
 * Lists users in a two-column grid with pull-to-refresh and paged loading of ten users per request
 * through UsersPresenter. Refresh resets page to 1 and load-more advances it. onUsersLoaded hands
 * each result and its needLoadMore flag to the adapter, then closes both indicators. An action on
 * a card records the card's position, so when the presenter reports onLikeUpdated only that card
 * is redrawn.
 */
package com.dorlatra.banliao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.UserCenterActivity;
import com.dorlatra.banliao.adapter.NewUsersAdapter;
import com.dorlatra.banliao.base.BaseFragment;
import com.dorlatra.banliao.bean.UserListBean;
import com.dorlatra.banliao.contract.UsersContract;
import com.dorlatra.banliao.presenter.UsersPresenter;
import com.dorlatra.banliao.utils.NetworkUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class NewUsersFragment extends BaseFragment<UsersPresenter> implements NewUsersAdapter.OnUserClickListener, UsersContract.UsersView, OnLoadMoreListener,OnRefreshListener {

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    /**
     * page starts at 1, so the first load requests page 1. position is the adapter index of the
     * last card acted on.
     */
    private int page = 1, position;
    private NewUsersAdapter usersAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nearby;
    }


    @Override
    protected void initListeners() {
        createFragmentComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        swipeTarget.setLayoutManager(new GridLayoutManager(activity,2));
        usersAdapter = new NewUsersAdapter(activity, this);
        swipeTarget.setAdapter(usersAdapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }
    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Offline, nothing is requested; the indicators are closed and a network-error toast is
        // shown.
        if(NetworkUtils.isNetworkConnected(activity)){
            presenter.getUsers(page,10);
        }else{
            swipeToLoadLayout.closeHeaderOrFooter();
            ToastUtils.showToast(activity,"网络连接错误");
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        page = 1;
        presenter.getUsers(page, 10);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // For example, after pages 1 and 2 the next pull requests page 3. A refresh puts page back
        // to 1.
        page++;
        presenter.getUsers(page, 10);
    }

    @Override
    public void onUsersLoaded(ArrayList<UserListBean> userListBeans, boolean needLoadMore) {
        // Both indicators are closed because this one callback answers both refresh and load-more.
        usersAdapter.refreshUsers(userListBeans, needLoadMore);
        swipeToLoadLayout.finishRefresh();
        swipeToLoadLayout.finishLoadMore();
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
    public void onLikeUpdated() {
        // Partial update of the card saved by onUserAction. The "like" payload reaches the
        // adapter's bind call, so it can update just that state instead of rebinding the whole
        // card.
        usersAdapter.notifyItemChanged(position,"like");
    }

    @Override
    public void onUserClick(int userId) {
        Intent intent = new Intent(activity, UserCenterActivity.class);
        intent.putExtra("userId", userId);
        launchIntent(intent);
    }

    @Override
    public void onUserAction(int userId, int type, int position) {
        // Saved before the request so that onLikeUpdated knows which card to redraw. A second
        // action before the reply overwrites it.
        this.position = position;
        presenter.handleUserAction(userId,type);
    }


}
