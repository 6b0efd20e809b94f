/*
 * Shows a paged list of withdrawal records in a RecyclerView inside a pull-to-refresh layout. The
 * base activity's hooks set the screen up: initView injects the presenter, initData builds the
 * list and registers this activity as the refresh and load-more listener, and initAfterContent
 * asks for the first page. The presenter then calls back with each page, with whether more pages
 * exist, and with the empty state.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.WithdrawAdapter;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.bean.WithdrawBean;
import com.dorlatra.banliao.contract.WithdrawListContract;
import com.dorlatra.banliao.presenter.WithdrawPresenter;
import com.dorlatra.banliao.utils.NetworkUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class WithdrawActivity extends BaseActivity<WithdrawPresenter> implements WithdrawListContract.WithdrawListView, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.swipe_parent_view)
    ConstraintLayout swipeParentView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    /**
     * Created in initData and filled only through showWithdrawals.
     */
    private WithdrawAdapter adapter;
    /**
     * Page numbers start at 1. onRefresh() resets the page to 1 and onLoadMore() moves it forward, and both pass it
     * to the presenter with a page size of 10.
     */
    private int pageIndex = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initView() {
        // The presenter field is set by this injection, and initAfterContent and both refresh
        // callbacks use it, so this step has to run first.
        createActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        setTitleBarText("提现明细");
        setLeftIcon(R.mipmap.nav_btn_back);

        swipeTarget.setBackgroundResource(R.color.color_f7f7f7);
        emptyLayout.setBackgroundResource(R.color.color_f7f7f7);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        swipeTarget.setLayoutManager(layoutManager);
        adapter = new WithdrawAdapter(this);
        swipeTarget.setAdapter(adapter);

        // Both listeners point at this activity, so pulls and scrolls end in onRefresh and
        // onLoadMore below.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initAfterContent() {
        // With no connection no request is sent; the header or footer is closed so no spinner is
        // left running, and a toast reports the network error.
        if (NetworkUtils.isNetworkConnected(this)) {
            presenter.loadWithdrawals(pageIndex, 10);
        } else {
            swipeToLoadLayout.closeHeaderOrFooter();
            ToastUtils.showToast(this, "网络连接错误");
        }
    }

    @Override
    protected void initListeners() {

    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Paging starts over from page 1, so later onLoadMore() calls count up from here again.
        pageIndex = 1;
        presenter.loadWithdrawals(pageIndex, 10);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page moves forward before the request. For example, a refresh loads page 1, and the
        // next two load-more calls ask for pages 2 and 3.
        pageIndex++;
        presenter.loadWithdrawals(pageIndex, 10);
    }

    @Override
    public void showWithdrawals(ArrayList<WithdrawBean> list, boolean isLoadMore) {
        // Either a refresh or a load-more may be the one in progress, so both are finished before
        // the list changes.
        swipeToLoadLayout.finishRefresh();
        swipeToLoadLayout.finishLoadMore();

        // The presenter's isLoadMore flag is passed on to the adapter together with the new page.
        adapter.replaceData(list, isLoadMore);
    }

    @Override
    public void onHasMore(boolean hasMore) {
        // With no more data the footer shows its no-more state, so further load-more pulls are
        // blocked until a refresh resets it.
        if (!hasMore) {
            swipeToLoadLayout.finishLoadMoreWithNoMoreData();
        } else {
            swipeToLoadLayout.finishLoadMore();
        }
    }

    /**
     * 隐藏列表并显示空数据页面
     */
    @Override
    public void hideLoading() {
        // The list container is hidden, so only the empty view with the no-withdrawals text and
        // image stays on screen.
        swipeParentView.setVisibility(View.GONE);
        showEmptyView(R.string.null_withdraw, R.mipmap.empty_state_like);
    }
}
