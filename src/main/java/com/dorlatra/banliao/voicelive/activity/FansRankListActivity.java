/*
 * Shows one room's fan ranking as a paged, pull-to-refresh list, with a header naming the user
 * whose fans are listed. initListeners reads the room id and user from the launching intent,
 * builds the header and adapter, registers this activity for refresh and load-more, and requests
 * the first page. loadData builds the request from the shared pageIndex and pageCount. Each of its
 * response branches ends the matching refresh or load-more gesture, so the layout's spinner stops
 * on success, empty data, a non-zero code and network errors alike.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.UserCenterActivity;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.adapter.FansBigListAdapter;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.base.BaseActivity;
import com.dorlatra.banliao.voicelive.model.RankUser;
import com.dorlatra.banliao.voicelive.model.User;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * Gets refresh and load-more callbacks from the SmartRefreshLayout and forwards both to loadData.
 */
public class FansRankListActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.swipe_target)
    ListView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.empty_ll_container)
    LinearLayout emptyLlContainer;

    /**
     * Read from the "roomId" extra, defaulting to 0 when absent, and appended to the request URL
     * path.
     */
    private int roomId;
    private User user;
    private View headerView;
    /**
     * Pages are counted from 1. A refresh resets this to 1, and any other load moves it forward by
     * one before the request is sent, and back by one if that request does not succeed.
     */
    private int pageIndex = 1;
    /**
     * Page size sent as the pageCount query parameter, fixed at 10.
     */
    private int pageCount = 10;
    private FansBigListAdapter adapter;

    @Override
    public View createContentView() {
        return View.inflate(this, R.layout.voicelive_activity_fans_rank_list, null);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        roomId = getIntent().getIntExtra("roomId", 0);
        user = (User) getIntent().getSerializableExtra("userInfo");
        headerView = View.inflate(this, R.layout.voicelive_layout_fans_rank_header, null);
        ImageView avatarIv = headerView.findViewById(R.id.avatar_iv);
        TextView nickTv = headerView.findViewById(R.id.nickname_tv);
        // When no "userInfo" extra was passed, the header keeps the avatar and nickname from its
        // layout.
        if (user != null) {
            ImageLoader.loadCropped(this, avatarIv, user.getUrl_head_pic());
            nickTv.setText(user.getNickName() + "的粉丝榜");
        }
        // The header goes in before setAdapter, which older ListView versions required for
        // headers.
        swipeTarget.addHeaderView(headerView);
        adapter = new FansBigListAdapter(FansRankListActivity.this);
        swipeTarget.setAdapter(adapter);

        swipeTarget.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // the header view takes list position 0
                int position = i - 1;

                // A tap on the header gives position -1 and is ignored, as is any row whose
                // adapter item is null.
                if (position >= 0) {
                    RankUser rankUser = (RankUser) adapter.getItem(position);
                    if (rankUser != null) {
                        // Opens the tapped fan's profile, passing the rank user's id as "userId".
                        startActivity(new Intent(FansRankListActivity.this, UserCenterActivity.class).putExtra("userId", rankUser.getId()));
                    }
                }
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);

        // The first page loads as soon as the listeners are in place, without waiting for a pull
        // gesture.
        loadData(true);
    }

    @Override
    public String getTitleText() {
        return "粉丝榜";
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        loadData(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        loadData(false);
    }

    /**
     * With roomId 12 and a third load, the request is findFansclubUsersUrl followed by
     * "12?pageIndex=3&pageCount=10". The refresh flag is captured by the callback, so each
     * response knows which gesture to finish.
     */
    private void loadData(boolean refresh) {
        if (refresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }

        HttpUtil.get(this, ApiUrls.findFansclubUsersUrl + roomId + "?pageIndex=" + pageIndex + "&pageCount=" + pageCount, new JsonCallback<BaseResponse<ArrayList<RankUser>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<RankUser>>> response) {
                // Only code 0 counts as success. Any other code is handled like a network error,
                // including the page rollback.
                if (response.body().code == 0) {
                    // A non-empty page hides the empty placeholder and passes the refresh flag to
                    // updateFans, so the adapter can tell a first page from a later one.
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        emptyLlContainer.setVisibility(View.GONE);
                        if (refresh) {
                            swipeToLoadLayout.finishRefresh();
                        } else {
                            swipeToLoadLayout.finishLoadMore();
                        }
                        adapter.updateFans(refresh, response.body().getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty or null first page shows the empty placeholder and still passes
                        // that data to the adapter. An empty later page only ends the load-more
                        // and leaves pageIndex advanced, so the next load-more asks for the page
                        // after it.
                        if (refresh) {
                            emptyLlContainer.setVisibility(View.VISIBLE);
                            adapter.updateFans(refresh, response.body().getData());
                            adapter.notifyDataSetChanged();
                            swipeToLoadLayout.finishRefresh();
                        } else {
                            swipeToLoadLayout.finishLoadMore();
                        }
                    }
                } else {
                    if (refresh) {
                        swipeToLoadLayout.finishRefresh();
                    } else {
                        // Undoes the increment so a retry asks for the same page, for example a
                        // failed page 2 drops back to 1 and the next load-more requests 2 again.
                        pageIndex--;
                        swipeToLoadLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<RankUser>>> response) {
                // The parent callback runs first, then the same gesture-finishing and page
                // rollback as the non-zero-code branch.
                super.onError(response);
                if (refresh) {
                    swipeToLoadLayout.finishRefresh();
                } else {
                    pageIndex--;
                    swipeToLoadLayout.finishLoadMore();
                }
            }
        });
    }
}
