/*
 * Shows paged income records with pull-to-refresh and load-more. The "type" intent extra picks the
 * title, goes to the adapter and is sent with every load. pageIndex tracks the page, and each
 * request asks for ten items. initAfterContent loads page 1 only when a network is connected;
 * otherwise it closes the refresh header or footer and shows a toast. Results come back through
 * showIncome, onHasMore and hideLoading.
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
import com.dorlatra.banliao.adapter.IncomeAdapter;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.bean.IncomeBean;
import com.dorlatra.banliao.contract.IncomeListContract;
import com.dorlatra.banliao.presenter.IncomePresenter;
import com.dorlatra.banliao.utils.NetworkUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class IncomeActivity extends BaseActivity<IncomePresenter> implements IncomeListContract.IncomeView,
        OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipe_parent_view)
    ConstraintLayout swipeParentView;
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    private IncomeAdapter adapter;

    private int pageIndex = 1;
    /**
     * Read once in initData and reused by every load.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initView() {
        this.createActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        // Defaults to 0 when the extra is absent: 1 gives the income title, and any other value
        // gives the income-and-expense title.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1)
            setTitleBarText("收入明细");
        else
            setTitleBarText("收支明细");
        setLeftIcon(R.mipmap.nav_btn_back);
        swipeTarget.setBackgroundResource(R.color.color_f7f7f7);
        emptyLayout.setBackgroundResource(R.color.color_f7f7f7);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Vertical list.
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(manager);
        adapter = new IncomeAdapter(this, type);
        swipeTarget.setAdapter(adapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initAfterContent() {
        if (NetworkUtils.isNetworkConnected(this)) {
            presenter.loadIncome(pageIndex, 10, type);
        } else {
            // Closes any open header or footer so the layout is not left showing a loading state.
            swipeToLoadLayout.closeHeaderOrFooter();
            ToastUtils.showToast(this, "网络连接错误");
        }
    }

    @Override
    protected void initListeners() {

    }


    // Pull to refresh: reload from the first page
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh and load-more call the presenter without the network check made on the first
        // load.
        pageIndex = 1;
        presenter.loadIncome(pageIndex, 10, type);
    }

    // Load the next page
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Starting from pageIndex 1, the first load-more asks for page 2 with the same type.
        pageIndex++;
        presenter.loadIncome(pageIndex, 10, type);
    }


    @Override
    public void showIncome(ArrayList<IncomeBean> list, boolean loadMore) {
        // Both finish calls run because this callback answers both refresh and load-more, and
        // loadMore goes on to the adapter.
        swipeToLoadLayout.finishRefresh();
        swipeToLoadLayout.finishLoadMore();
        adapter.setData(list, loadMore);
    }

    @Override
    public void onHasMore(boolean hasMore) {
        // With no more data the footer is marked as finished with no more data; otherwise only the
        // current load-more ends.
        if (!hasMore) {
            swipeToLoadLayout.finishLoadMoreWithNoMoreData();
        } else {
            swipeToLoadLayout.finishLoadMore();
        }
    }

    @Override
    public void hideLoading() {
        // Hides the list container and shows the base empty view with the no-income text and icon.
        swipeParentView.setVisibility(View.GONE);
        showEmptyView(R.string.null_income, R.mipmap.empty_state_like);
    }
}
