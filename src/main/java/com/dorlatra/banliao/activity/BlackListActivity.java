/*
 * Shows the user's block list as a paged, pull-to-refresh list and lets a long press remove an
 * entry. Pages of 10 are requested from the presenter with pageIndex, which onRefresh resets to 1
 * and onLoadMore raises by one. The presenter answers through showBlackList and onHasMore. A long
 * press stores the row's positions and user id, then opens one reused unblock dialog. Confirming
 * it sends position to the presenter, and onBlackListRemoved then lifts the block in the chat SDK
 * and drops the row, swapping in the empty view when none are left.
 */
package com.dorlatra.banliao.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.BlackListrAdapter;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.contract.BlackListContract;
import com.dorlatra.banliao.dialog.ActionDialogFragment;
import com.dorlatra.banliao.presenter.OtherUsersPresenter;
import com.dorlatra.banliao.utils.NetworkUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 黑名单
 */
public class BlackListActivity extends BaseActivity<OtherUsersPresenter> implements BlackListrAdapter.OnUserLongClickListener, BlackListContract.BlackListView, ActionDialogFragment.ActionDialogListener, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.swipe_parent_view)
    ConstraintLayout parentView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    /**
     * 1-based number of the last page requested, shared by initAfterContent, onRefresh and
     * onLoadMore.
     */
    private int pageIndex = 1;
    private BlackListrAdapter adapter;
    private ActionDialogFragment dialog;
    /**
     * position, itemPosition and blackUserId hold the last long-pressed row. onPrimaryClick and
     * onBlackListRemoved read them later, so a second long press before a removal completes
     * replaces the values they use.
     */
    private int position;
    private int itemPosition;
    private String blackUserId;

    @Override
    protected void initView() {
        createActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        setTitleBarText("黑名单");
        setLeftIcon(R.mipmap.nav_btn_back);
        swipeTarget.setBackgroundResource(R.color.color_f7f7f7);
        emptyLayout.setBackgroundResource(R.color.color_f7f7f7);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(manager);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        adapter = new BlackListrAdapter(this, this);
        swipeTarget.setAdapter(adapter);
        // A single dialog instance serves every long press; its "type" argument puts it in unblock
        // mode and this activity receives its button callbacks.
        dialog = new ActionDialogFragment();
        dialog.setListener(this);
        Bundle bundle = new Bundle();
        bundle.putInt("type", ActionDialogFragment.TYPE_UNBLACKLIST);
        dialog.setArguments(bundle);
    }


    @Override
    protected void initAfterContent() {
        // Without a network no page is requested, and the header or footer is closed so a running
        // refresh indicator does not stay open.
        if (NetworkUtils.isNetworkConnected(this)) {
            presenter.loadBlackListPage(pageIndex, 10);
        } else {
            swipeToLoadLayout.closeHeaderOrFooter();
            ToastUtils.showToast(this, "网络连接错误");
        }
    }

    @Override
    protected void initListeners() {
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_like;
    }

    // 下拉刷新，重新加载第一页
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 also means the next load-more asks for page 2 again rather than
        // continuing from the old page count.
        pageIndex = 1;
        presenter.loadBlackListPage(pageIndex, 10);
    }

    // 上拉加载下一页
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The index is raised before the request, so from page 1 the call asks for page 2 with
        // size 10.
        pageIndex++;
        presenter.loadBlackListPage(pageIndex, 10);
    }

    @Override
    public void onPrimaryClick() {
        // Only position goes to the presenter. The local list and the chat SDK block list are
        // updated in onBlackListRemoved.
        presenter.removeBlackList(position);
    }

    @Override
    public void onSecondaryClick() {

    }

    @Override
    public void onTertiaryClick() {

    }

    @Override
    public void hideLoading() {
        // Hides the list container and shows the empty state with the null_black text and empty
        // icon; onBlackListRemoved also calls it once the adapter is empty.
        parentView.setVisibility(View.GONE);
        showEmptyView(R.string.null_black, R.drawable.hint_empty_ic);
    }

    @Override
    public void showBlackList(ArrayList<UserOtherBean> users, boolean isRefresh) {
        // Both finish calls are made so whichever indicator is running, refresh or load-more, is
        // closed regardless of how the page was asked for.
        swipeToLoadLayout.finishRefresh();
        swipeToLoadLayout.finishLoadMore();
        adapter.setUsers(users, isRefresh);
    }

    @Override
    public void onHasMore(boolean hasMore) {
        // The no-more-data state stops the refresh layout from triggering further load-more calls;
        // otherwise the footer just closes normally.
        if (!hasMore) {
            swipeToLoadLayout.finishLoadMoreWithNoMoreData();
        } else {
            swipeToLoadLayout.finishLoadMore();
        }
    }

    @Override
    public void onBlackListRemoved() {
        try {
            // This also lifts the block in the chat SDK. On a HyphenateException the list entry is
            // kept.
            EMClient.getInstance().contactManager().removeUserFromBlackList(blackUserId);
        } catch (HyphenateException e) {
            e.printStackTrace();
            ToastUtils.showToast(this, "移除失败");
            return;
        }
        // itemPosition, not position, picks the adapter row to drop; both arrive separately from
        // the adapter's long-click callback.
        adapter.removeItem(itemPosition);
        // For example, removing the only remaining row leaves a count of 0, so the list is hidden
        // and the empty view shown.
        if (adapter.getItemCount() == 0) {
            hideLoading();
        }
    }

    @Override
    public void onUserLongClick(int position, int itemPosition, String blackUserId) {
        this.position = position;
        this.itemPosition = itemPosition;
        this.blackUserId = blackUserId;
        dialog.show(getSupportFragmentManager(), "BlackListActivity");
    }
}
