/*
 * Lists voice chat rooms in a two-column, paginated grid from a ChatRoomListPresenter, with a
 * banner strip and an empty-state placeholder as headers. Loading always starts with loadBanners,
 * on first visibility or on pull-to-refresh. showBanners resets the page to 1 and calls
 * searchRoomPage for 10 rooms, and load-more requests the following pages. The HeaderFooterAdapter
 * around voiceAdapter keeps the banner under key 1 and the placeholder under key 2, and all
 * changes are notified on it.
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
import com.dorlatra.banliao.adapter.LiveVoiceAdapter;
import com.dorlatra.banliao.base.BaseFragment;
import com.dorlatra.banliao.bean.BannerListBean;
import com.dorlatra.banliao.contract.ChatRoomSearchContract;
import com.dorlatra.banliao.dialog.AuthTipsDialog;
import com.dorlatra.banliao.presenter.ChatRoomListPresenter;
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

/**
 * 语音直播
 */
public class LiveVoiceFragment extends BaseFragment<ChatRoomListPresenter> implements LiveVoiceAdapter.OnRoomClickListener, ChatRoomSearchContract.ChatRoomSearchView, OnLoadMoreListener, OnRefreshListener {

    private LiveVoiceAdapter voiceAdapter;
    private HeaderFooterAdapter headerAdapter;
    private SlideShowView bannerView;
    private View headerView;
    /**
     * Page for searchRoomPage. It is reset to 1 in showBanners and raised before each load-more,
     * so the first load-more requests page 2.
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
        // Only injection happens here. Listeners are set in initView.
        createFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nearby;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        voiceAdapter = new LiveVoiceAdapter(activity,this);
        // The wrapper goes to the RecyclerView so that headers come before the rooms.
        headerAdapter = new HeaderFooterAdapter(voiceAdapter);
        // Two columns.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        swipeTarget.setLayoutManager(layoutManager);
        swipeTarget.setAdapter(headerAdapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // The banner header is prepared but not attached until banners arrive.
        initHeader();
    }

    private void initHeader() {
        // No parent is passed. bannerView's params come from its parent inside header_banner,
        // which allows the height change below.
        headerView = LayoutInflater.from(activity).inflate(R.layout.header_banner, null);
        bannerView = headerView.findViewById(R.id.banner_view);
        // Banner height is fixed at 100 dp in device pixels.
        bannerView.getLayoutParams().height = DensityUtils.dp2px(activity, 100.0F);
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Offline, nothing is requested. The refresh animation is closed and a network-error toast
        // is shown.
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
        // Banners first. showBanners then restarts the room list at page 1.
        presenter.loadBanners();
    }

    // load the next page
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Raised before the call, so the second load-more asks for page 3.
        page++;
        presenter.searchRoomPage(page, 10);
    }

    @Override
    public void onHasMore(boolean hasMore) {
        // No more data shows the end footer and blocks further load-more. Otherwise only the
        // load-more animation ends.
        if (!hasMore) {
            swipeToLoadLayout.finishLoadMoreWithNoMoreData();
        } else {
            swipeToLoadLayout.finishLoadMore();
        }
    }

    @Override
    public void showSearchRooms(ArrayList<ChatRoom> rooms, boolean hasMore) {
        // Real results drop the key 2 placeholder, if any, first.
        headerAdapter.removeHeaderView(2);
        voiceAdapter.updateRooms(rooms, hasMore);
        // The wrapper is notified since it is attached and positions shift when header 2 goes.
        headerAdapter.notifyDataSetChanged();
        // Both finish calls run because either gesture may have started the request.
        swipeToLoadLayout.finishRefresh();
        swipeToLoadLayout.finishLoadMore();
    }

    @Override
    public void showBanners(ArrayList<BannerListBean> banners) {
        // Null or empty banners leave the headers unchanged, but the rooms are still fetched.
        if (banners != null && banners.size() > 0) {
            // The banner is put under key 1, so later calls replace it with itself and only update
            // its data.
            headerAdapter.putHeaderView(1, headerView);
            bannerView.setData(banners);
        }
        // Any banner reply restarts paging at the first page.
        page = 1;
        presenter.searchRoomPage(page, 10);
    }

    // clears the list and shows the empty placeholder
    @Override
    public void hideLoading() {
        swipeToLoadLayout.finishRefresh();
        // Clears the rooms before the placeholder is shown.
        voiceAdapter.updateRooms(new ArrayList<>(), true);
        // A count of 2 with banner and placeholder skips the rebuild. Without a banner, an
        // existing placeholder counts 1, so a new one is built and replaces it under key 2.
        if (headerAdapter.getHeaderCount() < 2) {
            View view = LayoutInflater.from(activity).inflate(R.layout.common_default, null);
            // White, visible container and empty layout, so the placeholder shows once attached.
            view.findViewById(R.id.default_container).setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            view.findViewById(R.id.default_container).setVisibility(View.VISIBLE);
            view.findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
            ((ImageView) view.findViewById(R.id.no_data_iv)).setImageResource(R.mipmap.empty_state_like);
            ((TextView) view.findViewById(R.id.no_data_tv)).setText(R.string.null_voice_room);
            // Key 2 matches the removal in showSearchRooms.
            headerAdapter.putHeaderView(2, view);
        }
        // Needed even without a new header, because the room list was emptied.
        headerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRoomClick(ChatRoom room) {
        // The same tip dialog opens for any room. Both callbacks are empty.
        new AuthTipsDialog(activity, 1, "直播间正在预约中", R.string.haode, R.string.yuyue, new AuthTipsDialog.AuthListener() {
            @Override
            public void onAuth() {

            }

            @Override
            public void onVoiceSign() {

            }
        }).show();
    }

}
