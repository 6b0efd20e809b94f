/*
 * Shows a paged feed of dynamics, with an optional banner header, in a RecyclerView inside a
 * SmartRefreshLayout. The first visible load and each pull-to-refresh ask the presenter for
 * banners. The showBanners callback then resets to page 1 and requests dynamics, so a banner fetch
 * always runs before the first page. Each load-more asks for the next page of 10. Like and upvote
 * taps remember the row position so the presenter's answer can refresh only that row. A report
 * dialog opened from a row reuses the userId remembered at tap time.
 */
package com.dorlatra.banliao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.DynamicDetailsActivity;
import com.dorlatra.banliao.activity.ReportUserActivity;
import com.dorlatra.banliao.activity.SendDynActivity;
import com.dorlatra.banliao.activity.UserCenterActivity;
import com.dorlatra.banliao.adapter.RecDynAdapter;
import com.dorlatra.banliao.base.BaseFragment;
import com.dorlatra.banliao.bean.BannerListBean;
import com.dorlatra.banliao.bean.DynamicBean;
import com.dorlatra.banliao.contract.DynamicListContract;
import com.dorlatra.banliao.dialog.ActionDialogFragment;
import com.dorlatra.banliao.presenter.RecDynPresenter;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.NetworkUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.recycler.HeaderFooterAdapter;
import com.dorlatra.banliao.view.SlideShowView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/*
 * 包 名：com.dorlatra.banliao.fragment
 */

public class RecDynFragment extends BaseFragment<RecDynPresenter> implements RecDynAdapter.OnDynamicActionListener, DynamicListContract.DynamicListView, ActionDialogFragment.ActionDialogListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener, com.scwang.smart.refresh.layout.listener.OnRefreshListener {

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.send_btn)
    LinearLayout sendBtn;

    private RecDynAdapter adapter;
    private HeaderFooterAdapter adapterWrapper;
    /**
     * Set when the user taps a row and read back later, when the presenter answers or the dialog
     * is clicked; only the most recent tap is kept.
     */
    private int likePosition, giveUpPosition,userId;
    private ActionDialogFragment optionDialog;
    /**
     * Page of the last dynamics request; starts at 1, showBanners resets it to 1, and onLoadMore
     * raises it before requesting.
     */
    private int  pageNum = 1;
    private SlideShowView bannerView;
    /**
     * Built once in initHeader and only attached to the list after a non-empty banner list
     * arrives.
     */
    private View headerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rec;
    }

    @Override
    protected void initListeners() {
        // Injects this fragment through the fragment component; the presenter used by the load
        // calls below relies on it.
        createFragmentComponent().inject(this);
    }

    @Override
    public void initView(Bundle arguments) {
        adapter = new RecDynAdapter(activity,this);
        // The wrapper sits between the RecyclerView and RecDynAdapter so a header can come before
        // the feed rows; it is what gets attached and notified.
        adapterWrapper = new HeaderFooterAdapter<>(adapter);
        swipeTarget.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        swipeTarget.setAdapter(adapterWrapper);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        // One dialog instance is reused for every report action, configured once with TYPE_REPORT.
        optionDialog = new ActionDialogFragment();
        optionDialog.setListener(this);
        Bundle bundle = new Bundle();
        bundle.putInt("type", ActionDialogFragment.TYPE_REPORT);
        optionDialog.setArguments(bundle);

        sendBtn.setOnClickListener(this::onSendClick);

        initHeader();

    }

    private void onSendClick(View view) {
        launchActivity(SendDynActivity.class);
    }

    private void initHeader() {
        // Inflated with no parent, so the banner height is set in code: 100 dp is converted to
        // pixels for the current screen density.
        headerView = LayoutInflater.from(activity).inflate(R.layout.header_banner,null);
        bannerView = headerView.findViewById(R.id.banner_view);
        bannerView.getLayoutParams().height =  DensityUtils.dp2px(activity,100);
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

        // Without a network, the refresh header or footer is closed and a toast is shown; nothing
        // loads until the user refreshes.
        if (NetworkUtils.isNetworkConnected(activity)) {

            presenter.loadBanners();
        } else {
            swipeToLoadLayout.closeHeaderOrFooter();
            ToastUtils.showToast(activity, "网络连接错误");
        }
    }

    /**
     * A refresh goes through the banners first; showBanners then reloads dynamics from page 1.
     */
    @Override
    public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        presenter.loadBanners();
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // pageNum is raised before the request, so the first load-more asks for page 2 when page 1
        // is shown.
        pageNum++;
        presenter.loadDynamics(pageNum, 10);
    }

    @Override
    public void onHasMore(boolean hasMore) {
        // With more data, the no-more flag is cleared so load-more can fire again after a refresh;
        // otherwise the layout stops further load-more and shows its end state.
        if (hasMore) {
            swipeToLoadLayout.setNoMoreData(false);
        } else {
            swipeToLoadLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showDynamics(ArrayList<DynamicBean> list, boolean isEnd) {
        // The adapter is updated first, and then the wrapper is notified, because the RecyclerView
        // observes the wrapper. Both refresh and load-more are finished here, since this callback
        // answers both kinds of request.
        adapter.updateDynamics(list, isEnd);
        adapterWrapper.notifyDataSetChanged();

        swipeToLoadLayout.finishRefresh();
        swipeToLoadLayout.finishLoadMore();
    }


    @Override
    public void showLikeCount(int likeCount) {
        // Adapter rows are offset by the header count; with the banner header present, row 2 of
        // the feed is wrapper position 3. The "like" payload allows a partial rebind.
        adapterWrapper.notifyItemChanged(likePosition + adapterWrapper.getHeaderCount(), "like");
    }

    @Override
    public void showEmpty() {
        // Uses the position saved by onUpvote plus the header offset and rebinds that row with the
        // "giveUp" payload.
        adapterWrapper.notifyItemChanged(giveUpPosition + adapterWrapper.getHeaderCount(), "giveUp");
    }

    @Override
    public void showBanners(ArrayList<BannerListBean> list) {
        if (list != null && list.size() > 0) {

            // The header is added only while none is present, so repeated refreshes do not stack
            // banners.
            if (adapterWrapper.getHeaderCount() == 0)
                adapterWrapper.addHeaderView(headerView);

            bannerView.setData(list);
        }
        // Runs even when the banner list is null or empty, so the feed still loads without a
        // header.
        pageNum = 1;
        presenter.loadDynamics(pageNum, 10);
    }


    /**
     * Stores the position and the user before showing the dialog, so onPrimaryClick can report
     * that user.
     */
    @Override
    public void onFollow(int userId, int msgId, int position) {
        likePosition = position;
        this.userId = userId;
        optionDialog.show(getChildFragmentManager(), "UserCenterActivity");
    }

    /**
     * Saves the row position for showEmpty, which rebinds that row when the presenter answers.
     */
    @Override
    public void onUpvote(int msgId, int targetId, int type, int position) {
        giveUpPosition = position;
        presenter.giveUp(msgId, targetId, type);
    }

    @Override
    public void onDelete(int state) {
        // Only state 1 gives feedback; other values are ignored.
        if (state == 1){
            ToastUtils.showToast(activity,"该动态被设为不可评论");
        }
    }

    @Override
    public void onAvatarClick(int userId) {
        Intent intent = new Intent(activity, UserCenterActivity.class);
        intent.putExtra("userId", userId);
        launchIntent(intent);
    }

    @Override
    public void onDetail(int msgId) {
        Intent intent = new Intent(activity, DynamicDetailsActivity.class);
        intent.putExtra("msgId", msgId);
        launchIntent(intent);
    }

    @Override
    public void onPreviewPic(ArrayList<String> urls, int position) {
        // The preview is built only when the list has at least one url.
        if (urls.size() > 0){
            ImagePreview.a().a(activity)
                    .a(position)
                    .b(urls)
                    .h(R.mipmap.default_image)
                    .a(false)
                    .c(false)
                    .d(true)
                    .e(true)
                    .d(800)
                    .A();
        }
    }

    @Override
    public void onPrimaryClick() {
        Intent intent = new Intent(activity,ReportUserActivity.class);
        // Uses the userId stored by the last onFollow, or 0 if none happened yet.
        intent.putExtra("userId",this.userId);
        startActivity(intent);

    }

    @Override
    public void onMore(int msgId, int position) {

    }

    @Override
    public void onSecondaryClick() {

    }

    @Override
    public void onTertiaryClick() {

    }


}
