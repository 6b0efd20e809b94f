/*
 * Shows a paged list of interaction messages with pull-to-refresh and load-more. initData sets up
 * the RecyclerView, the adapter and both refresh listeners, and initAfterContent then asks the
 * presenter for page 1. Refresh and load-more move pageIndex and reload ten items a page. The
 * presenter answers through showDynamicMessages, onHasMore and hideLoading, and tapping a message
 * opens a screen chosen by the message's type. Every load goes through presenter, which is filled
 * by injection in initView.
 */
package com.dorlatra.banliao.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.DynamicMsgAdapter;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.bean.DynamicMsgBean;
import com.dorlatra.banliao.contract.DynamicMsgContract;
import com.dorlatra.banliao.presenter.DynamicMsgPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class DynamicMsgActivity extends BaseActivity<DynamicMsgPresenter> implements DynamicMsgAdapter.OnMsgClickListener, DynamicMsgContract.DynamicMsgView,
        OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.swipe_parent_view)
    ConstraintLayout parentView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    /**
     * Built in initData with this activity as both the context and the message click listener.
     */
    private DynamicMsgAdapter adapter;

    /**
     * 1-based page number sent to the presenter: refresh sets it back to 1, and each load-more
     * adds one, so after two load-mores it is 3.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamics;
    }

    @Override
    protected void initView() {
        // Injection supplies presenter; every later load call uses it.
        this.createActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        setTitleBarText("互动消息");
        setLeftIcon(R.mipmap.nav_btn_back);
        swipeTarget.setBackgroundResource(R.color.color_f7f7f7);
        emptyLayout.setBackgroundResource(R.color.color_f7f7f7);
        // Vertical, not reversed.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        swipeTarget.setLayoutManager(manager);
        adapter = new DynamicMsgAdapter(this, this);
        swipeTarget.setAdapter(adapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initAfterContent() {
        // First load: page 1, ten items.
        presenter.loadMessages(pageIndex, 10);
    }

    @Override
    protected void initListeners() {

    }

    // Pull to refresh: reload from the first page
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        presenter.loadMessages(pageIndex, 10);
    }

    // Load the next page
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Starting from pageIndex 1, the first load-more asks for page 2.
        pageIndex++;
        presenter.loadMessages(pageIndex, 10);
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
    public void showDynamicMessages(ArrayList<DynamicMsgBean> list, boolean loadMore) {
        // The same callback serves both refresh and load-more, so the loadMore flag goes to the
        // adapter and both finish calls run.
        adapter.updateData(list, loadMore);
        swipeToLoadLayout.finishRefresh();
        swipeToLoadLayout.finishLoadMore();
    }

    @Override
    public void hideLoading() {
        // Hides the list container and shows the base empty view with the no-dynamic text and
        // icon.
        parentView.setVisibility(View.GONE);
        showEmptyView(R.string.null_dynamic, R.drawable.hint_empty_ic);
    }

    @Override
    public void onMsgClick(DynamicMsgBean dynamicMsgBean) {
        Intent intent;
        // Routing by type: 1 and 2 open DynamicDetailsActivity with msgId, 3 to 5 open
        // CommentDetailsActivity with the comment id under "comment", 6 opens AuthCenterActivity,
        // and any other type does nothing.
        switch (dynamicMsgBean.getType()) {
            case 1:
            case 2:
                intent = new Intent(this, DynamicDetailsActivity.class);
                intent.putExtra("msgId", dynamicMsgBean.getMsgId());
                launchIntent(intent);
                break;
            case 3:
            case 4:
            case 5:
                intent = new Intent(this, CommentDetailsActivity.class);
                intent.putExtra("comment", dynamicMsgBean.getCommentId());
                launchIntent(intent);
                break;
            case 6:
                startActivity(new Intent(DynamicMsgActivity.this, AuthCenterActivity.class));
                break;
        }
    }
}
