/*
 * Shows one category of income records as a pull-to-refresh list, which the injected presenter
 * fills page by page. newInstance stores the category in the arguments, and initView reads it
 * back. From it, initView picks one of two adapters and builds the request URL. Every later load
 * passes that URL with the current page and a page size of 10. The presenter replies through
 * showProfits with rows, through hideLoading when there is nothing to show, and through onHasMore
 * to settle the load-more footer.
 */
package com.dorlatra.banliao.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.ProfitAdapter;
import com.dorlatra.banliao.adapter.ShareProfitAdapter;
import com.dorlatra.banliao.base.BaseFragment;
import com.dorlatra.banliao.bean.PofitsBean;
import com.dorlatra.banliao.contract.ProfitContract;
import com.dorlatra.banliao.presenter.ProfitPresenter;
import com.dorlatra.banliao.utils.NetworkUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import me.jessyan.autosize.internal.CancelAdapt;

public class ProfitFragment extends BaseFragment<ProfitPresenter> implements ProfitContract.ProfitView, OnLoadMoreListener, OnRefreshListener, CancelAdapt {

    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipe_parent_view)
    ConstraintLayout swipeParentView;

    private ProfitAdapter profitAdapter;
    private ShareProfitAdapter shareProfitAdapter;
    private int pageNum = 1;
    private int type;

    private String requestUrl = "";

    @Override
    protected int getLayoutId( ) {
        return R.layout.fragment_profit;
    }

    @Override
    protected void initListeners() {
        createFragmentComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Needs arguments like those newInstance sets; a missing type falls back to 6.
        type = getArguments().getInt("type", 6);

        LinearLayoutManager linearLayout = new LinearLayoutManager(activity);
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(linearLayout);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Only pull-to-refresh is offered. onLoadMore stays registered, but the load-more gesture
        // is switched off.
        swipeToLoadLayout.setEnableLoadMore(false);

        // Only the adapter for the chosen type is created, so showProfits must use the same type
        // test or it would reach a null adapter.
        if(type == 8) {// 推广收益的类型不一样
            shareProfitAdapter = new ShareProfitAdapter(activity);
            swipeTarget.setAdapter(shareProfitAdapter);
        }else{
            profitAdapter = new ProfitAdapter(activity);
            swipeTarget.setAdapter(profitAdapter);
        }

        // The type is appended as text, so type 8 requests findIncomeRecordsAltUrl followed by 8.
        requestUrl = ApiUrls.findIncomeRecordsAltUrl + type;
    }

    @Override
    public void onFragmentVisible( ) {
        super.onFragmentVisible();
        // Runs each time the fragment becomes visible and reuses pageNum as it stands. After
        // paging up to page 3, the next visit requests page 3 again.
        if (NetworkUtils.isNetworkConnected(activity)) {
            if(presenter != null){
                presenter.loadProfits(requestUrl, pageNum, 10);
            }
        } else {
            ToastUtils.showToast(activity, "网络连接错误");
        }
    }

    public static ProfitFragment newInstance(int type) {
        ProfitFragment fragment = new ProfitFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh restarts paging from page 1.
        pageNum = 1;
        presenter.loadProfits(requestUrl, pageNum, 10);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Pages go 1, 2, 3 and so on, each asking for 10 rows.
        pageNum += 1;
        presenter.loadProfits(requestUrl, pageNum, 10);
    }

    @Override
    public void onHasMore(boolean hasMore) {
        // With no more data, the footer switches to its end state instead of offering another
        // page.
        if (!hasMore) {
            swipeToLoadLayout.finishLoadMoreWithNoMoreData();
        } else {
            swipeToLoadLayout.finishLoadMore();
        }
    }

    @Override
    public void hideLoading() {
        // Handles the empty result: the list container is hidden and the profit empty state is
        // shown. showProfits reverses both.
        swipeToLoadLayout.finishRefresh();
        swipeParentView.setVisibility(View.GONE);
        showEmptyView(R.string.null_my_profit, R.mipmap.empty_state_dyn);
    }

    @Override
    public void showProfits(ArrayList<PofitsBean> list, boolean isClear) {
        swipeToLoadLayout.finishRefresh();
        hideEmptyView();
        swipeParentView.setVisibility(View.VISIBLE);
        // isClear is handed to whichever adapter initView created for this type.
        if(type == 8) {
            shareProfitAdapter.updateData(list, isClear);
        }else{
            profitAdapter.refreshProfits(list, isClear);
        }
    }

}
