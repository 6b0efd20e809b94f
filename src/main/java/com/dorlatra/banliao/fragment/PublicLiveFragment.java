/*
 * Shows public live rooms in a two-column grid with pull-to-refresh and load-more. A banner and an
 * empty-state view are placed as numbered headers of a wrapping HeaderFooterAdapter. The first
 * visible moment and each refresh ask the presenter for banners. showBanners then resets to page 1
 * and requests rooms, so each refresh loads rooms only after banners. Rooms arrive in showRooms,
 * an empty result arrives in hideLoading, and onHasMore settles the footer. Header key 1 holds the
 * banner and key 2 holds the empty view, which showRooms removes and hideLoading adds.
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
import com.dorlatra.banliao.adapter.PublicLiveAdapter;
import com.dorlatra.banliao.base.BaseFragment;
import com.dorlatra.banliao.bean.BannerListBean;
import com.dorlatra.banliao.bean.MatchLiveBean;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.contract.RoomListContract;
import com.dorlatra.banliao.presenter.PublicLivePresenter;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.NetworkUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.recycler.HeaderFooterAdapter;
import com.dorlatra.banliao.view.SlideShowView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 直播
 */
public class PublicLiveFragment extends BaseFragment<PublicLivePresenter> implements PublicLiveAdapter.OnUserClickListener, RoomListContract.RoomListView, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipe_parent_view)
    ConstraintLayout parentView;

    /**
     * Wraps adapter so headers sit above the rooms; change notifications are sent through this
     * wrapper.
     */
    private HeaderFooterAdapter headerAdapter;
    private PublicLiveAdapter adapter;
    /**
     * Inflated once and reused, so each refresh puts the same banner view back under its key.
     */
    private View bannerContainer;
    private SlideShowView bannerView;
    /**
     * Page last requested; showBanners resets it to 1 and load-more raises it.
     */
    private int pageNum = 1;

    @Override
    protected int getLayoutId( ) {
        return R.layout.fragment_nearby;
    }

    @Override
    protected void initListeners() {
        createFragmentComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        adapter = new PublicLiveAdapter(activity, this);
        headerAdapter = new HeaderFooterAdapter(adapter);
        swipeTarget.setLayoutManager(new GridLayoutManager(activity, 2));
        swipeTarget.setAdapter(headerAdapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        initHeader();
    }

    private void initHeader( ) {
        // 头部
        bannerContainer = LayoutInflater.from(activity).inflate(R.layout.header_banner, null);
        bannerView = (SlideShowView) bannerContainer.findViewById(R.id.banner_view);
        // banner高度改变
        bannerView.getLayoutParams().height = DensityUtils.dp2px(activity, 100.0F);
    }

    @Override
    public void onFragmentFirstVisible( ) {
        super.onFragmentFirstVisible();
        // Only the first visible moment triggers loading here; later loads come from refresh and
        // load-more.
        if (NetworkUtils.isNetworkConnected(activity)) {
            presenter.loadBanners();
        } else {
            // Offline, any open refresh header or footer is closed so it does not keep spinning.
            swipeToLoadLayout.closeHeaderOrFooter();
            ToastUtils.showToast(activity, "网络连接错误");
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh reloads banners first; rooms from page 1 follow from showBanners.
        presenter.loadBanners();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more skips the banners and fetches the next page of 10, for example page 2 right
        // after a refresh.
        pageNum += 1;
        presenter.loadRooms(pageNum, 10);
    }

    @Override
    public void onHasMore(boolean hasMore) {
        if (!hasMore) {
            swipeToLoadLayout.finishLoadMoreWithNoMoreData();
        } else {
            swipeToLoadLayout.finishLoadMore();
        }
    }

    @Override
    public void showRooms(ArrayList<MatchLiveBean.RoomBean> list, boolean isClear) {
        // Rooms arrived, so the empty-state header under key 2 is taken out before the list
        // updates.
        headerAdapter.removeHeaderView(2);
        adapter.updateRooms(list, isClear);
        headerAdapter.notifyDataSetChanged();
        // This callback answers both refresh and load-more requests, so both animations are ended.
        swipeToLoadLayout.finishRefresh();
        swipeToLoadLayout.finishLoadMore();
    }

    @Override
    public void showBanners(ArrayList<BannerListBean> banners) {
        // The banner header is put under key 1, so repeated refreshes replace it rather than
        // stack it. A null or empty banner list leaves the headers unchanged, but rooms still
        // load.
        if (banners != null && banners.size() > 0) {
            headerAdapter.putHeaderView(1, bannerContainer);
            bannerView.setData(banners);
        }

        // New banners mark a fresh start, so room paging restarts at page 1.
        pageNum = 1;
        presenter.loadRooms(pageNum, 10);
    }

    @Override
    public void onUserClick(UserOtherBean userOtherBean) {

    }

    @Override
    public void hideLoading() {
        swipeToLoadLayout.finishRefresh();
        // The room list is emptied so no stale rooms remain above the empty state.
        adapter.updateRooms(new ArrayList<>(), true);
        // With only the banner (count 1) or no headers (count 0), the empty view is added. With
        // both banner and empty view present (count 2), this is skipped. With no banner but an
        // empty view already there, the count is 1, and putting key 2 again replaces it.
        if(headerAdapter.getHeaderCount() < 2) {
            // 显示空状态的页面
            View emptyView = LayoutInflater.from(activity).inflate(R.layout.common_default, null);

            // The shared default layout is adapted for this page: white background, the empty
            // block made visible, and the live-room image and text.
            emptyView.findViewById(R.id.default_container).setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            emptyView.findViewById(R.id.default_container).setVisibility(View.VISIBLE);
            emptyView.findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
            ((ImageView) emptyView.findViewById(R.id.no_data_iv)).setImageResource(R.mipmap.empty_state_like);
            ((TextView) emptyView.findViewById(R.id.no_data_tv)).setText(R.string.null_public_room);
            headerAdapter.putHeaderView(2, emptyView);
        }

        // Needed even when no header was added, because the room list was cleared above.
        headerAdapter.notifyDataSetChanged();
    }

}
