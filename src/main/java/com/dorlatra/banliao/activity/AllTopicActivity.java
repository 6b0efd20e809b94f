/*
 * Shows every topic in a vertical list with pull-to-refresh, backed by an AllTopicPresenter
 * injected through the activity component. initData asks the presenter for all topics.
 * showHotTopics then replaces the adapter's list and ends any refresh or load-more in progress.
 * Pull-down refresh repeats the same request, while load more requests nothing and marks the list
 * as having no more data.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.AllTopicAdapter;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.bean.HotTopicBean;
import com.dorlatra.banliao.contract.HotTopicListContract;
import com.dorlatra.banliao.presenter.AllTopicPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 全部话题
 */
public class AllTopicActivity extends BaseActivity<AllTopicPresenter> implements HotTopicListContract.HotTopicListView,
        com.scwang.smart.refresh.layout.listener.OnLoadMoreListener, com.scwang.smart.refresh.layout.listener.OnRefreshListener, CancelAdapt {

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.swipe_parent_view)
    ConstraintLayout swipeParentView;

    private AllTopicAdapter adapter;

    @Override
    protected void initView() {
        // Injects the presenter field that initData and onRefresh call.
        createActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_topic;
    }

    @Override
    protected void initListeners() {
        setTitleBarText("全部话题");
        setLeftIcon(R.mipmap.nav_btn_back);
        swipeTarget.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new AllTopicAdapter(this);
        swipeTarget.setAdapter(adapter);
        swipeToLoadLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f4f4f4));
        swipeTarget.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f4f4f4));

        // Registering both listeners routes pull-down to onRefresh and pull-up to onLoadMore.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initAfterContent() {

    }

    @Override
    protected void initData() {
        presenter.getAllTopics();
    }

    @Override
    public void showHotTopics(ArrayList<HotTopicBean> topics) {
        // Both finish calls run on every result, so whichever gesture started the request stops
        // its indicator.
        adapter.setTopics(topics);
        swipeToLoadLayout.finishRefresh();
        swipeToLoadLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        presenter.getAllTopics();
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Load more never requests a page; it ends at once and shows the no-more-data state.
        swipeToLoadLayout.finishLoadMoreWithNoMoreData();
    }
}
