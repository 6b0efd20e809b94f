/*
 * Shows system messages in a list and opens a tapped message's link in WebViewActivity. initData
 * builds the adapter and registers this class as the refresh and load-more listener,
 * initAfterContent requests the first page, and the presenter answers through showMessages and
 * onHasMore. Pull-to-refresh moves the page counter forward, so each pull asks for the next page
 * rather than reloading the first.
 */
package com.dorlatra.banliao.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.SystemMsgAdapter;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.bean.SystemMsgBean;
import com.dorlatra.banliao.contract.SystemMsgContract;
import com.dorlatra.banliao.presenter.SystemMsgPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * Paged list of system messages, 10 per page. The OnLoadMoreListener and OnRefreshListener callbacks are registered on the
 * refresh layout in initData.
 */
public class SystemMsgActivity extends BaseActivity<SystemMsgPresenter> implements SystemMsgContract.SystemMsgView, OnLoadMoreListener, OnRefreshListener, CancelAdapt {

    @BindView(R.id.swipe_target)
    RecyclerView recycler;
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;

    /**
     * One-based page index sent to the presenter. Example: the first load asks for page 1, the
     * first pull asks for page 2, and the second pull asks for page 3.
     */
    private int page = 1;
    private SystemMsgAdapter adapter;


    @Override
    protected void initView() {
        createActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_msg;
    }

    @Override
    protected void initData() {
        setTitleBarText("系统消息");
        setLeftIcon(R.mipmap.nav_btn_back);

        swipeToLoadLayout.setBackgroundResource(R.color.color_f7f7f7);
        recycler.setBackgroundResource(R.color.color_f7f7f7);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new SystemMsgAdapter(this);
        recycler.setAdapter(adapter);
        adapter.setOnContentClickListener(new SystemMsgAdapter.ContentClickListener() {
            @Override
            public void onContentClick(String link) {
                Intent intent = new Intent(SystemMsgActivity.this, WebViewActivity.class);
                intent.putExtra("title", "系统消息");
                intent.putExtra("url", link);
                startActivity(intent);
            }
        });
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initAfterContent() {
        // The page size is fixed at 10 in both this call and onRefresh.
        presenter.loadMessages(page, 10);
    }

    @Override
    protected void initListeners() {
    }


    @Override
    public void showMessages(ArrayList<SystemMsgBean> list, boolean hasMore) {
        adapter.updateData(list, hasMore);
        // After each update the list jumps to its last item.
        recycler.scrollToPosition(adapter.getItemCount() - 1);
        // Both finish calls are made so that whichever gesture started the load, refresh or
        // load-more, stops its indicator.
        swipeToLoadLayout.finishRefresh();
        swipeToLoadLayout.finishLoadMore();
    }

    @Override
    public void onHasMore(boolean hasMore) {
        swipeToLoadLayout.finishRefresh();
        // A reply with no more data switches the footer to its no-more-data state.
        if (!hasMore)
            swipeToLoadLayout.finishLoadMoreWithNoMoreData();
        else
            swipeToLoadLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page++;
        presenter.loadMessages(page, 10);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // This callback reloads nothing. It only calls finishLoadMoreWithNoMoreData() on the layout.
        swipeToLoadLayout.finishLoadMoreWithNoMoreData();
    }
}
