/*
 * Shows a paged list of gift income for one live room, with pull-to-refresh and load-more.
 * initData reads the room id, attaches the adapter and both listeners, then loads page 1. loadPage
 * builds the request URL from the room id and the shared pageIndex. On success it passes the items
 * to the adapter, either replacing or appending. The result decides whether the empty-state
 * container shows and which refresh indicator is closed. onPageFailed closes the indicator as
 * failed and, for load-more, undoes the page step so the same page is asked for again.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.voicelive.adapter.ShouYiDetailAdapter;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.base.BaseActivity;
import com.dorlatra.banliao.voicelive.model.Banner;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * name： 礼物收益
 */
public class ShouYiDetailActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.swipe_target)
    ListView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.empty_ll_container)
    LinearLayout emptyLlContainer;
    /**
     * pageIndex is 1-based and shared by every request; pageCount fixes the page size at 10.
     */
    private int liveId, pageIndex, pageCount = 10;
    private ShouYiDetailAdapter adapter;

    @Override
    public String getTitleText() {
        return "礼物收益";
    }

    @Override
    public void initListeners() {

    }

    @Override
    public View createContentView() {
        return View.inflate(this, R.layout.voicelive_activity_shouyi_detail, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData uses the bound views, so it must run only after this bind has filled them.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // A missing extra gives room id 0, which is still sent in the URL.
        liveId = getIntent().getIntExtra("liveId", 0);
        adapter = new ShouYiDetailAdapter(this);
        swipeTarget.setAdapter(adapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        loadPage(true);
    }

    /**
     * Refresh restarts at page 1, and load-more moves to the next page. For example, after a
     * refresh a load-more asks for page 2, and a failed load-more puts the index back to 1.
     */
    private void loadPage(boolean isRefreshing) {
        if (isRefreshing) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        // For room 7 on a second page this requests findAnchorPresentsUrl +
        // "7?pageIndex=2&pageCount=10".
        HttpUtil.get(ShouYiDetailActivity.this, ApiUrls.findAnchorPresentsUrl + liveId + "?pageIndex=" + pageIndex + "&pageCount=" + pageCount, new JsonCallback<BaseResponse<ArrayList<Banner>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<Banner>>> response) {
                // Only code 0 counts as success; any other code goes the same way as a network
                // error.
                if (response.body().code == 0) {
                    // isRefreshing tells the adapter whether to replace its list or append to it.
                    adapter.updateIncomes(response.body().getData(), isRefreshing);
                    adapter.notifyDataSetChanged();
                    // A non-empty page hides the empty view for both refresh and load-more.
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        emptyLlContainer.setVisibility(View.GONE);
                        if (isRefreshing) {
                            swipeToLoadLayout.finishRefresh();
                        } else {
                            swipeToLoadLayout.finishLoadMore();
                        }
                    } else {
                        // An empty page shows the empty view only on refresh; an empty load-more
                        // leaves the rows already shown in place.
                        if (isRefreshing) {
                            emptyLlContainer.setVisibility(View.VISIBLE);
                            swipeToLoadLayout.finishRefresh();
                        } else {
                            swipeToLoadLayout.finishLoadMore();
                        }
                    }
                } else {
                    onPageFailed(isRefreshing);
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<Banner>>> response) {
                super.onError(response);
                onPageFailed(isRefreshing);
            }
        });
    }

    /**
     * Passing false closes the indicator as failed rather than successful.
     */
    private void onPageFailed(boolean isRefreshing) {
        if (isRefreshing) {
            swipeToLoadLayout.finishRefresh(false);
        } else {
            // Undoes the increment from loadPage so the next load-more asks for the same page
            // again.
            pageIndex--;
            swipeToLoadLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadPage(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadPage(true);
    }
}
