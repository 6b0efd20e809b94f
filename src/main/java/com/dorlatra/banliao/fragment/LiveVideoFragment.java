/*
 * Shows a paginated two-column grid of chat rooms from a ChatRoomPresenter, with an optional
 * banner strip and an empty-state placeholder above the rooms. Both first visibility and
 * pull-to-refresh start with loadBanners. showBanners then resets the page and requests the first
 * 10 rooms, while load-more asks for later pages. A HeaderFooterAdapter wraps the room adapter and
 * keeps header views under integer keys: 1 for the banner and 2 for the placeholder. Every list
 * change is therefore notified on the wrapper.
 */
package com.dorlatra.banliao.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.LiveVideoAdapter;
import com.dorlatra.banliao.base.BaseFragment;
import com.dorlatra.banliao.bean.BannerListBean;
import com.dorlatra.banliao.contract.ChatRoomListContract;
import com.dorlatra.banliao.dialog.AuthTipsDialog;
import com.dorlatra.banliao.presenter.ChatRoomPresenter;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.NetworkUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.recycler.HeaderFooterAdapter;
import com.dorlatra.banliao.view.SlideShowView;
import com.dorlatra.banliao.voicelive.model.ChatRoom;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class LiveVideoFragment extends BaseFragment<ChatRoomPresenter> implements LiveVideoAdapter.OnRoomClickListener, ChatRoomListContract.ChatRoomListView, OnLoadMoreListener, OnRefreshListener {

    private LiveVideoAdapter videoAdapter;
    private HeaderFooterAdapter headerAdapter;
    private SlideShowView bannerView;
    private View headerView;
    /**
     * Page counter for loadChatRoomPage. showBanners sets it to 1, and each load-more raises it
     * before requesting, so the first load-more asks for page 2.
     */
    private int page = 1;

    @BindView(R.id.swipe_parent_view)
    ConstraintLayout parentView;

    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;


    @Override
    protected void initListeners() {
        // Only performs injection. The refresh listeners are registered later in initView.
        createFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nearby;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        videoAdapter = new LiveVideoAdapter(activity,this);
        // The RecyclerView gets the wrapper rather than videoAdapter, so header views sit in front
        // of the rooms.
        headerAdapter = new HeaderFooterAdapter(videoAdapter);
        // Two cells per row.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        swipeTarget.setLayoutManager(layoutManager);
        swipeTarget.setAdapter(headerAdapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // The banner header is only built here. It is added to the adapter once showBanners has
        // non-empty data.
        initHeader();
    }

    private void initHeader() {
        // Inflated without a parent. bannerView still has layout params from its own parent inside
        // header_banner, so its height can be set before the header is attached.
        headerView = LayoutInflater.from(activity).inflate(R.layout.header_banner, null);
        bannerView = headerView.findViewById(R.id.banner_view);
        // Fixes the banner height at 100 dp, converted to pixels for this device.
        bannerView.getLayoutParams().height = DensityUtils.dp2px(activity, 100.0F);
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // With no connection nothing is requested. The header or footer animation is closed and a
        // toast reports the network error.
        if (NetworkUtils.isNetworkConnected(activity)) {
            presenter.loadBanners();
        } else {
            swipeToLoadLayout.closeHeaderOrFooter();
            ToastUtils.showToast(activity, "网络连接错误");
        }
    }

    // pull to refresh
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // A refresh only reloads banners. The page reset and the room reload follow in
        // showBanners.
        presenter.loadBanners();
    }

    // load the next page
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Advanced before the request. After two load-mores the request is for page 3 with 10
        // rooms.
        page++;
        presenter.loadChatRoomPage(page, 10);
    }

    @Override
    public void onHasMore(boolean hasMore) {
        // false shows the no-more-data footer, which stops further load-more. true only ends the
        // current load-more animation.
        if (!hasMore) {
            swipeToLoadLayout.finishLoadMoreWithNoMoreData();
        } else {
            swipeToLoadLayout.finishLoadMore();
        }
    }


    @Override
    public void onRoomClick(ChatRoom room) {
        // Every tap shows the same tip dialog. Both callbacks are empty, so neither button runs
        // any code here.
        new AuthTipsDialog(activity, 1, "直播间正在预约中", R.string.haode, R.string.yuyue, new AuthTipsDialog.AuthListener() {
            @Override
            public void onAuth() {

            }

            @Override
            public void onVoiceSign() {

            }
        }).show();
    }

    @Override
    public void showChatRooms(ArrayList<ChatRoom> rooms, boolean hasMore) {
        // Real results remove the placeholder under key 2, if any, before the new rooms are shown.
        headerAdapter.removeHeaderView(2);
        videoAdapter.updateRooms(rooms, hasMore);
        // The wrapper is notified because it is the attached adapter, and removing a header shifts
        // every room position.
        headerAdapter.notifyDataSetChanged();
        // Both finish calls run because the request may have come from either a refresh or a
        // load-more.
        swipeToLoadLayout.finishRefresh();
        swipeToLoadLayout.finishLoadMore();
    }

    @Override
    public void showBanners(ArrayList<BannerListBean> banners) {
        // A null or empty list leaves the headers as they are, but rooms are still loaded below.
        if (banners != null && banners.size() > 0) {
            // The banner is put under key 1, so a repeat call replaces it with itself and just
            // refreshes its data.
            headerAdapter.putHeaderView(1, headerView);
            bannerView.setData(banners);
        }
        // Each banner reply restarts paging, so a refresh always reloads from page 1.
        page = 1;
        presenter.loadChatRoomPage(page, 10);
    }

    // clears the list and shows the empty placeholder
    @Override
    public void hideLoading() {
        swipeToLoadLayout.finishRefresh();
        // Empties the room list before the placeholder is added.
        videoAdapter.updateRooms(new ArrayList<>(), true);
        // Below 2 means the placeholder may be missing. Example: banner at key 1 plus placeholder
        // at key 2 gives 2, so nothing is rebuilt. With no banner, an existing placeholder gives
        // 1, so it is inflated again and replaces the one under key 2.
        if (headerAdapter.getHeaderCount() < 2) {
            View view = LayoutInflater.from(activity).inflate(R.layout.common_default, null);
            // Makes the container and its empty layout visible on a white background, so the
            // placeholder shows as soon as it is attached.
            view.findViewById(R.id.default_container).setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            view.findViewById(R.id.default_container).setVisibility(View.VISIBLE);
            view.findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
            ((ImageView) view.findViewById(R.id.no_data_iv)).setImageResource(R.mipmap.empty_state_like);
            ((TextView) view.findViewById(R.id.no_data_tv)).setText(R.string.null_video_room);
            // Key 2 is the one showChatRooms removes when real rooms arrive.
            headerAdapter.putHeaderView(2, view);
        }
        // Runs even when no placeholder was added, because the room list was just cleared.
        headerAdapter.notifyDataSetChanged();
    }

}
