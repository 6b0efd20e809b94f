/*
 * Shows a paged list of the users the current user likes, with pull-to-refresh and load-more
 * driven by SmartRefreshLayout. Requests go to the injected presenter as (page, 10), and results
 * come back through showUsers and onLoadMoreResult, which stop the refresh indicators and feed the
 * adapter. A long press stores the user id and row position, then opens a reusable unfollow
 * dialog. Its primary button calls cancelFollow, and onItemRemoved removes the stored row. When
 * the list empties, the screen switches to the empty view.
 */
package com.dorlatra.banliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.LikeUserAdapter;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.contract.LikeContract;
import com.dorlatra.banliao.dialog.ActionDialogFragment;
import com.dorlatra.banliao.presenter.MyLikePresenter;
import com.dorlatra.banliao.utils.NetworkUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class MyLikeActivity extends BaseActivity<MyLikePresenter> implements LikeUserAdapter.OnUserActionListener, LikeContract.LikeView, ActionDialogFragment.ActionDialogListener, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.swipe_parent_view)
    ConstraintLayout parentView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    private LikeUserAdapter adapter;
    /**
     * One-based page index sent with a page size of 10: 1 on first load and on refresh, then 2, 3
     * and so on for each load-more.
     */
    private int page = 1;
    private ActionDialogFragment dialog;
    /**
     * Set by the most recent long press and read by onPrimaryClick and onItemRemoved; a new long
     * press overwrites both, so only one pending unfollow is tracked.
     */
    private int targetUserId;
    private int itemPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_like;
    }

    @Override
    protected void initView() {
        // Injects the presenter; the loads in initAfterContent and in the refresh callbacks depend
        // on it being set.
        this.createActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        setTitleBarText("我喜欢的人");
        setLeftIcon(R.mipmap.nav_btn_back);
        swipeTarget.setBackgroundResource(R.color.color_f7f7f7);
        emptyLayout.setBackgroundResource(R.color.color_f7f7f7);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(layoutManager);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        adapter = new LikeUserAdapter(this, this);
        swipeTarget.setAdapter(adapter);

        // One dialog is built here and reused for every long press; its type argument is attached
        // before it is ever shown.
        dialog = new ActionDialogFragment();
        dialog.setListener(this);
        Bundle bundle = new Bundle();
        bundle.putInt("type", ActionDialogFragment.TYPE_UNFOLLOW);
        dialog.setArguments(bundle);

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initAfterContent() {
        if (NetworkUtils.isNetworkConnected(this)) {
            presenter.loadUserList(page, 10);
        } else {
            // Without a network, any header or footer animation is stopped and no request is made,
            // so page stays at its current value.
            swipeToLoadLayout.closeHeaderOrFooter();
            ToastUtils.showToast(this, "网络连接错误");
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        presenter.loadUserList(page, 10);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refresh) {
        // The page is advanced before the request, so a second load-more asks for page 3 with size
        // 10.
        page++;
        presenter.loadUserList(page, 10);
    }

    @Override
    public void showUsers(ArrayList<UserOtherBean> users, boolean hasMore) {
        // Both indicators are finished because either a refresh or a load-more may have triggered
        // this result.
        swipeToLoadLayout.finishRefresh();
        swipeToLoadLayout.finishLoadMore();
        adapter.setData(users, hasMore);
    }

    @Override
    public void onLoadMoreResult(boolean hasMore) {
        if (!hasMore) {
            // Marks the footer as having no more data, so further pull-ups stop triggering
            // onLoadMore.
            swipeToLoadLayout.finishLoadMoreWithNoMoreData();
        } else {
            swipeToLoadLayout.finishLoadMore();
        }
    }

    @Override
    public void hideLoading() {
        // Hides the list container and shows the empty hint; onItemRemoved reuses this once the
        // last row is gone.
        parentView.setVisibility(View.GONE);
        showEmptyView(R.string.null_like, R.drawable.hint_empty_ic);
    }


    @Override
    public void onUserClick(String userId, int position) {
        Intent intent = new Intent(this, ChatMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The user id travels as a String here, while the long-press path receives it as an int.
        intent.putExtra("userId", userId);
        launchIntent(intent);
    }

    @Override
    public void onUserLongClick(int userId, int position) {
        targetUserId = userId;
        itemPosition = position;
        dialog.show(getSupportFragmentManager(), "MyLikeActivity");
    }

    @Override
    public void onItemRemoved() {
        adapter.removeItem(itemPosition);
        // After removal, a count of 0 means the list is empty, so the empty state replaces the
        // list.
        if (adapter.getItemCount() == 0) {
            hideLoading();
        }
    }

    @Override
    public void onPrimaryClick() {
        presenter.cancelFollow(targetUserId);
    }

    /**
     * The unfollow dialog uses only its primary action; the other two buttons do nothing here.
     */
    @Override
    public void onSecondaryClick() {

    }

    @Override
    public void onTertiaryClick() {

    }
}
