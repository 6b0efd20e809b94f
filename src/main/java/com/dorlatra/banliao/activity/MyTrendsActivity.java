/*
 * Shows a paged, pull-to-refresh list of a user's posts and lets the owner publish, delete, like
 * and upvote them. initData reads the user id and the owner flag from the intent, then builds the
 * list and a delete-type action dialog. initAfterContent loads page 1, and refresh and load-more
 * ask the presenter for a page number with a page size of 10. The presenter answers through the
 * view callbacks. showDynamics fills the adapter and closes the refresh header and footer,
 * onHasMore marks the end of the data, and each success callback updates the row whose position
 * was saved before its request.
 */
package com.dorlatra.banliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.NewDynamicAdapter;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.bean.DynamicBean;
import com.dorlatra.banliao.contract.DynamicContract;
import com.dorlatra.banliao.dialog.ActionDialogFragment;
import com.dorlatra.banliao.presenter.MyTrendsPresenter;
import com.dorlatra.banliao.utils.NetworkUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.view.CustomButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class MyTrendsActivity extends BaseActivity<MyTrendsPresenter> implements NewDynamicAdapter.DynamicActionListener, DynamicContract.MyDynamicView,
        ActionDialogFragment.ActionDialogListener, OnLoadMoreListener, OnRefreshListener {

    private ActionDialogFragment bottomDialog;

    /**
     * 1-based page number; it is reset to 1 on refresh and incremented before each load-more
     * request.
     */
    private int page = 1;
    private NewDynamicAdapter dynamicAdapter;

    private int userId;
    /**
     * Overwritten in initData, where a missing extra gives false.
     */
    private boolean isMyMessage = true;
    /**
     * Saved when a request starts and read back in the matching success callback. Only one pending
     * action of each kind is tracked, so a newer request overwrites the older one's position.
     */
    private int dynamicId, itemPosition, likePosition, giveUpPosition;


    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_MY_MESSAGE = "mymessage";
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.swipe_parent_view)
    ConstraintLayout swipeParentView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.no_data_btn)
    CustomButton noDataBtn;

    @Override
    protected void initView() {
        createActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        setTitleBarText("个人动态");
        setLeftIcon(R.mipmap.nav_btn_back);
        // A missing extra gives user id 0, which is still passed to the presenter.
        userId = getIntent().getIntExtra(EXTRA_USER_ID, 0);
        isMyMessage = getIntent().getBooleanExtra(EXTRA_MY_MESSAGE, false);
        // Only the owner gets the publish action in the title bar and the empty-state button.
        if (isMyMessage) {
            setRightText("发布");
            noDataBtn.setVisibility(View.VISIBLE);
        }
        swipeTarget.setBackgroundResource(R.color.white);
        emptyLayout.setBackgroundResource(R.color.color_f7f7f7);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(linearLayoutManager);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // This activity serves as both the context and the action listener for the rows.
        dynamicAdapter = new NewDynamicAdapter(this, this, 6);
        swipeTarget.setAdapter(dynamicAdapter);
        // One dialog instance is reused for every delete. Its type argument selects the
        // delete-post variant, and its primary button leads to onPrimaryClick.
        bottomDialog = new ActionDialogFragment();
        bottomDialog.setListener(this);
        Bundle bundle = new Bundle();
        bundle.putInt("type", ActionDialogFragment.TYPE_DELETE_DYNAMIC);
        bottomDialog.setArguments(bundle);
        noDataBtn.setOnClickListener(this::onNoDataBtnClick);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_like;
    }

    @Override
    protected void initListeners() {
    }

    private void onNoDataBtnClick(View view) {
        launchActivity(SendDynActivity.class);
    }

    @Override
    protected void onRightTextClick() {
        launchActivity(SendDynActivity.class);
    }

    @Override
    protected void initAfterContent() {
        // Without a network the first page is not requested, and any open header or footer is
        // closed so the layout does not stay in a loading state.
        if (NetworkUtils.isNetworkConnected(this)) {
            presenter.loadDynamics(page, 10, userId);
        } else {
            swipeToLoadLayout.closeHeaderOrFooter();
            ToastUtils.showToast(this, "网络连接错误");
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        presenter.loadDynamics(page, 10, userId);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page advances before the request. For example, after pages 1 and 2 are shown,
        // load-more asks for page 3 with 10 items.
        page++;
        presenter.loadDynamics(page, 10, userId);
    }

    @Override
    public void onEmptyData() {
        swipeParentView.setVisibility(View.GONE);
        showEmptyView(R.string.null_my_trends, R.mipmap.empty_state_like);
    }

    @Override
    public void onMoreClick(DynamicBean dynamicBean, int position) {
        this.dynamicId = dynamicBean.getId();
        this.itemPosition = position;
        // The dialog confirms deletion of the post whose id and position were just stored.
        bottomDialog.show(getSupportFragmentManager(), "MyTrendsActivity");
    }


    @Override
    public void onPrimaryClick() {
        presenter.deleteDynamic(dynamicId);
    }

    @Override
    public void showDynamics(ArrayList<DynamicBean> dynamicBeans, boolean isRefresh) {
        // The list is restored only if an earlier empty result hid it.
        if (swipeParentView.getVisibility() == View.GONE) {
            hideEmptyView();
            swipeParentView.setVisibility(View.VISIBLE);
        }
        dynamicAdapter.setDynamics(dynamicBeans, isRefresh);
        // Both are finished because this one callback serves both refresh results and load-more
        // results.
        swipeToLoadLayout.finishRefresh();
        swipeToLoadLayout.finishLoadMore();
    }

    @Override
    public void onHasMore(boolean hasMore) {
        if (!hasMore) {
            // Marks the footer as exhausted so further load-more gestures stop requesting pages.
            swipeToLoadLayout.finishLoadMoreWithNoMoreData();
        } else {
            swipeToLoadLayout.finishLoadMore();
        }
    }

    @Override
    public void onDeleteSuccess() {
        // Removes the row at the position saved in onMoreClick; when the last row goes, the empty
        // view is shown.
        dynamicAdapter.removeItem(itemPosition);
        if (dynamicAdapter.getItemCount() == 0) {
            onEmptyData();
        }
    }

    @Override
    public void onGiveUpSuccess() {
        // Passes a payload so the adapter can rebind only part of that row.
        dynamicAdapter.notifyItemChanged(giveUpPosition, "giveUp");
    }

    @Override
    public void onLikeSuccess() {
        dynamicAdapter.notifyItemChanged(likePosition,"like");
    }

    @Override
    public void refreshMyDynamics() {
        if (isMyMessage) {
            swipeTarget.smoothScrollToPosition(0);
            page = 1;
            presenter.loadDynamics(page, 10, userId);
        }
    }

    @Override
    public void onSecondaryClick() {
    }

    @Override
    public void onTertiaryClick() {
    }


    @Override
    public void onCommentAdded(int msgId, int userId, int position) {
        // onLikeSuccess reads this position to refresh the row.
        this.likePosition = position;
        presenter.likeDynamic(msgId, userId);
    }

    @Override
    public void onUpvoteChanged(int msgId, int zaned, int userId, int position) {
        // onGiveUpSuccess reads this position to refresh the row.
        this.giveUpPosition = position;
        presenter.giveUpDynamic(msgId, zaned, userId);
    }

    @Override
    public void onItemDelete(int position) {

    }

    @Override
    public void onItemClick(int id) {
        // Opens the post details screen, passing the post id as msgId.
        Intent intent = new Intent(this, DynamicDetailsActivity.class);
        intent.putExtra("msgId", id);
        launchIntent(intent);
    }

    @Override
    public void onPicItemClick(ArrayList<String> images, int position) {
        // An empty image list opens no preview.
        if (images.size() > 0) {
            ImagePreview.a()
                    .a(this)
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
