/*
 * Shows a feed of dynamics in a pull-to-refresh list, loaded through FriendDynPresenter in pages
 * of 10. pageIndex holds the page last requested: refresh and banner arrival reset it to 1, and
 * load more increments it. The presenter answers through showDynamics and onHasMore. Item actions
 * record the tapped position before calling the presenter, so the later reply can refresh that
 * row. The banner header is added to the wrapping HeaderFooterAdapter only when banners arrive,
 * which is why row updates add the header count.
 */
package com.dorlatra.banliao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.DynamicDetailsActivity;
import com.dorlatra.banliao.activity.UserCenterActivity;
import com.dorlatra.banliao.adapter.RecDynAdapter;
import com.dorlatra.banliao.base.BaseFragment;
import com.dorlatra.banliao.bean.BannerListBean;
import com.dorlatra.banliao.bean.DynamicBean;
import com.dorlatra.banliao.contract.DynamicHomeContract;
import com.dorlatra.banliao.presenter.FriendDynPresenter;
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

public class FriendDynFragment extends BaseFragment<FriendDynPresenter> implements
        RecDynAdapter.OnDynamicActionListener, DynamicHomeContract.DynamicHomeView,
        OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    private RecDynAdapter adapter;
    private SlideShowView bannerView;
    private View headerView;
    private HeaderFooterAdapter wrapperAdapter;
    /**
     * Row of the last like request, read back in showLikeCount; only one row is kept, so
     * overlapping requests update the last row tapped.
     */
    private int likePosition;
    /**
     * Same as likePosition but set by onUpvote and read back in showEmpty.
     */
    private int giveUpPosition;
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nearby;
    }

    @Override
    protected void initListeners() {
        createFragmentComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        adapter = new RecDynAdapter(activity, this);
        wrapperAdapter = new HeaderFooterAdapter<>(adapter);
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed. The recycler holds the
        // wrapper, not RecDynAdapter itself.
        swipeTarget.setLayoutManager(new LinearLayoutManager(activity, 1, false));
        swipeTarget.setAdapter(wrapperAdapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        initHeader();
    }

    private void initHeader() {
        // Inflated with no parent and kept until banners arrive. The banner height is forced to
        // 100dp converted to pixels, and the banner starts hidden.
        headerView = LayoutInflater.from(activity).inflate(R.layout.header_banner, null);
        bannerView = headerView.findViewById(R.id.banner_view);
        bannerView.getLayoutParams().height = DensityUtils.dp2px(activity, 100.0F);
        bannerView.setVisibility(View.GONE);
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // When offline, the refresh header or footer is closed and a toast shown, and nothing is
        // requested.
        if (NetworkUtils.isNetworkConnected(activity)) {
            pageIndex = 1;
            presenter.loadDynamicList(pageIndex, 10);
        }
        else {
            swipeToLoadLayout.closeHeaderOrFooter();
            ToastUtils.showToast(activity, "网络连接错误");
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        presenter.loadDynamicList(pageIndex, 10);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request, so the presenter receives the next page, e.g. 2 after
        // the first load.
        pageIndex += 1;
        presenter.loadDynamicList(pageIndex, 10);
    }

    @Override
    public void onHasMore(boolean hasMore) {
        if (!hasMore) {
            swipeToLoadLayout.finishLoadMoreWithNoMoreData();
        } else {
            swipeToLoadLayout.finishLoadMore();
            // Clears a no-more-data state left by an earlier page, so load more works again after
            // a refresh.
            swipeToLoadLayout.setNoMoreData(false);
        }
    }

    @Override
    public void showDynamics(ArrayList<DynamicBean> items, boolean refresh) {
        adapter.updateDynamics(items, refresh);
        // Notifies the wrapper because it is the adapter attached to the recycler.
        wrapperAdapter.notifyDataSetChanged();
        swipeToLoadLayout.finishRefresh();
        swipeToLoadLayout.finishLoadMore();
    }

    @Override
    public void showLikeCount(int count) {
        // Converts the stored item index to an adapter position: with the banner header added,
        // item 3 becomes position 4. The "like" payload allows a partial rebind.
        wrapperAdapter.notifyItemChanged(likePosition + wrapperAdapter.getHeaderCount(), "like");
    }

    @Override
    public void showEmpty() {
        wrapperAdapter.notifyItemChanged(giveUpPosition + wrapperAdapter.getHeaderCount(), "giveUp");
    }

    @Override
    public void onMore(int pageIndex, int pageSize) {

    }

    @Override
    public void showBanners(ArrayList<BannerListBean> bannerList) {
        if (bannerList != null && bannerList.size() > 0) {
            // Adds the header at most once, even if banners are delivered repeatedly.
            if (wrapperAdapter.getHeaderCount() == 0) {
                wrapperAdapter.addHeaderView(headerView);
            }
            bannerView.setData(bannerList);
        }
        // Every banner reply, even a null or empty list, restarts the feed at page 1.
        pageIndex = 1;
        presenter.loadDynamicList(pageIndex, 10);
    }

    @Override
    public void onFollow(int dynId, int like, int position) {
        likePosition = position;
        presenter.likeDynamic(dynId, like);
    }

    @Override
    public void onUpvote(int dynId, int commentId, int commentUserId, int position) {
        giveUpPosition = position;
        presenter.followUser(dynId, commentId, commentUserId);
    }

    @Override
    public void onDelete(int type) {
        // Only type 1 gives feedback; other types do nothing here.
        if (type == 1){
            ToastUtils.showToast(activity, "该动态被设为不可评论");
        }
    }

    @Override
    public void onAvatarClick(int userId) {
        Intent intent = new Intent(activity, UserCenterActivity.class);
        intent.putExtra("userId", userId);
        launchIntent(intent);
    }

    /**
     * 根据动态ID，跳转动态详情页
     */
    @Override
    public void onDetail(int dynId) {
        Intent intent = new Intent(activity, DynamicDetailsActivity.class);
        intent.putExtra("msgId", dynId);
        launchIntent(intent);
    }

    @Override
    public void onPreviewPic(ArrayList<String> images, int position) {
        // The preview opens only when there are images, starting at the tapped position.
        if (images.size() > 0) {
            ImagePreview
                    .a()
                    .a(activity)
                    .a(position)
                    .b(images)
                    .h(R.mipmap.default_image)
                    .a(false)
                    .c(false)
                    .d(true)
                    .e(true)
                    .d(800)
                    .A();
        }
    }
}
