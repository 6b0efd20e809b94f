/*
 * Shows a two-column grid of users inside a SmartRefreshLayout, with pages of 10 loaded through
 * the presenter. The first visible load, a refresh and each load-more all call loadUsers with the
 * current page. The presenter answers through showUsers, onHasMore, showEmpty, hideLoading and
 * showError, which stop the spinners and switch between the list and an empty state. Like actions
 * remember the row position so only that row is rebound afterwards.
 */
package com.dorlatra.banliao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.UserCenterActivity;
import com.dorlatra.banliao.adapter.NewUsersAdapter;
import com.dorlatra.banliao.base.BaseFragment;
import com.dorlatra.banliao.bean.UserListBean;
import com.dorlatra.banliao.contract.UserListContract;
import com.dorlatra.banliao.presenter.RecPresenter;
import com.dorlatra.banliao.utils.NetworkUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/*
 * 包 名：com.dorlatra.banliao.fragment
 */

public class RecFragment extends BaseFragment<RecPresenter> implements NewUsersAdapter.OnUserClickListener, UserListContract.UserListView,com.scwang.smart.refresh.layout.listener.OnLoadMoreListener,com.scwang.smart.refresh.layout.listener.OnRefreshListener {

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.swipe_parent_view)
    ConstraintLayout parentView;

    private  NewUsersAdapter adapter;
    /**
     * Position of the last row acted on; showEmpty rebinds it. Rows map directly to adapter
     * positions because there is no header here.
     */
    private  int likePosition;
    /**
     * Starts at 1; a refresh resets it to 1, and each load-more raises it by one before
     * requesting.
     */
    private int  pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nearby;
    }

    @Override
    protected void initListeners() {
        createFragmentComponent().inject(this);
    }

    @Override
    public void initView(Bundle arguments) {

        // A grid of 2 columns, so the users appear two per row.
        swipeTarget.setLayoutManager(new GridLayoutManager(activity, 2));
        adapter = new NewUsersAdapter(activity,this);
        swipeTarget.setAdapter(adapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }


    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        if (NetworkUtils.isNetworkConnected(activity)) {

            // Guarded because the presenter is set by injection; without a network, the layout is
            // closed and a toast is shown instead.
            if (presenter != null)
                presenter.loadUsers(pageNum, 10);
        } else {
            swipeToLoadLayout.closeHeaderOrFooter();
            ToastUtils.showToast(activity, "网络连接错误");
        }
    }

    /**
     * Turns load-more on or off with visibility; the null check covers calls made before the views
     * are bound.
     */
    public void dispatchChildVisibleState(boolean visible) {
        if (swipeToLoadLayout != null)
            swipeToLoadLayout.setEnableLoadMore(visible);

    }

    @Override
    public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Resetting to 1 before loading makes a refresh start from the first page even after
        // several load-mores.
        pageNum = 1;
        presenter.loadUsers(pageNum,10);
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        pageNum++;
        presenter.loadUsers(pageNum,10);
    }

    @Override
    public void showUsers(ArrayList<UserListBean> list, boolean isEnd) {

        // Leaves any empty state first, so data shown after an empty result becomes visible again.
        hideEmptyView();
        parentView.setVisibility(View.VISIBLE);
        adapter.refreshUsers(list, isEnd);
        swipeToLoadLayout.finishRefresh();
        swipeToLoadLayout.finishLoadMore();
    }

    /**
     * With more data, only the footer is finished; otherwise the layout ends load-more and shows
     * its no-more state.
     */
    @Override
    public void onHasMore(boolean hasMore) {
        if (hasMore) {
            swipeToLoadLayout.finishLoadMore();
        } else {
            swipeToLoadLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showEmpty() {
        adapter.notifyItemChanged(likePosition,"like");
    }

    @Override
    public void hideLoading() {
        // Reuses showError to stop both spinners, then hides the list and shows the empty view
        // with its text and image.
        showError();
        parentView.setVisibility(View.GONE);
        showEmptyView(R.string.null_jaibin,R.mipmap.empty_state_like);
    }


    @Override
    public void showError() {

        // Both are finished because the failed request could have come from either a refresh or a
        // load-more.
        swipeToLoadLayout.finishRefresh();
        swipeToLoadLayout.finishLoadMore();


    }


    @Override
    public void onUserClick(int id) {

        Intent intent = new Intent(activity, UserCenterActivity.class);
        intent.putExtra("userId", id);
        launchIntent(intent);
    }

    @Override
    public void onUserAction(int userId,int type,int position) {
        // Saves the position before the request so showEmpty can rebind that row with the "like"
        // payload when the presenter answers.
        likePosition = position;
        presenter.likeUser(userId, type);
    }


}
