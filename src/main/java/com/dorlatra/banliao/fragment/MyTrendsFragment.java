/*
 * Shows a paged list of posts with pull-to-refresh, where the type argument chooses which feed is
 * shown. Item actions open a detail screen, an image preview or a report dialog. newInstance puts
 * the type, and optionally a user id, into the arguments. initView reads them, sets up the
 * RecyclerView with NewDynamicAdapter and chooses requestUrl. Loads go through
 * DynamicFeedPresenter in pages of 10 and start when the fragment becomes visible, on refresh and
 * on load more. The presenter answers through showDynamics, hideLoading and onHasMore. All three
 * load paths share the page counter.
 */
package com.dorlatra.banliao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.DynamicDetailsActivity;
import com.dorlatra.banliao.adapter.NewDynamicAdapter;
import com.dorlatra.banliao.base.BaseFragment;
import com.dorlatra.banliao.bean.DynamicBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.contract.DynamicContract;
import com.dorlatra.banliao.dialog.ActionDialogFragment;
import com.dorlatra.banliao.dialog.ReportMsgDialog;
import com.dorlatra.banliao.presenter.DynamicFeedPresenter;
import com.dorlatra.banliao.utils.NetworkUtils;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.view.CustomButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;

import me.jessyan.autosize.internal.CancelAdapt;

public class MyTrendsFragment extends BaseFragment<DynamicFeedPresenter>
        implements NewDynamicAdapter.DynamicActionListener, DynamicContract.DynamicView
        , ActionDialogFragment.ActionDialogListener
        , OnLoadMoreListener
        , OnRefreshListener
        , CancelAdapt {


    /**
     * Argument keys that newInstance writes and initView reads back.
     */
    public final static String KEY_USER_ID = "userId";
    public final static String KEY_TYPE = "type";
    /**
     * initView maps types 1, 2, 3, 4, 6 and 7 to request URLs, and hideLoading picks its
     * empty-state text for type 6.
     */
    public final static int TYPE_1 = 1;
    public final static int TYPE_2 = 2;
    public final static int TYPE_3 = 3;
    public final static int TYPE_4 = 4;
    public final static int TYPE_5 = 5;
    public final static int TYPE_6 = 6;
    public final static int TYPE_7 = 7;

    /**
     * Read from the arguments in initView, defaulting to 0 when the arguments have no type.
     */
    private int type;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.swipe_parent_view)
    ConstraintLayout swipeParentView;
    @BindView(R.id.no_data_iv)
    ImageView noDataIv;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data_btn)
    CustomButton noDataBtn;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.default_container)
    RelativeLayout defaultContainer;

    @BindView(R.id.scr_layout)
    NestedScrollView scrLayout;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;

    private NewDynamicAdapter adapter;
    /**
     * 1-based page number sent with each load. onRefresh resets it to 1 and onLoadMore increments
     * it before requesting.
     */
    private int page = 1;
    /**
     * Set once in initView. For types 2, 3, 6 and 7 a user id is appended straight onto the base
     * URL, so user id 42 gives the base URL followed by 42.
     */
    private String requestUrl;


    private ActionDialogFragment actionDialog;
    private int targetType;
    /**
     * Post chosen in onMoreClick, and read by onPrimaryClick when the report action is picked.
     */
    private DynamicBean selectedDynamic;
    /**
     * Current user loaded from preferences. Its id builds the type 6 URL and stops users from
     * reporting their own posts.
     */
    private UserInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_trends;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // getArguments must return a bundle, so the fragment has to be created through one of the
        // newInstance methods.
        type = getArguments().getInt(KEY_TYPE, 0);
        swipeParentView.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_f7f7f7));
        swipeTarget.setBackgroundResource(R.color.color_f7f7f7);
        emptyLayout.setBackgroundResource(R.color.color_f7f7f7);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(manager);

        // The adapter also gets the type, and it sends item actions back to this fragment through
        // DynamicActionListener.
        adapter = new NewDynamicAdapter(activity, this, type);
        swipeTarget.setAdapter(adapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setEnableLoadMore(true);
        // Loaded before the switch because the type 6 case reads its id.
        userInfo = (UserInfo) PreferenceUtils.getObject(activity, "userinfo", "userinfo");

        // Any other type, including the default 0 and TYPE_5, leaves requestUrl unset.
        switch (type) {
            case TYPE_1:
                requestUrl = ApiUrls.findLatestMessageUrl;
                break;
            case TYPE_4:
                requestUrl = ApiUrls.findFollowersMessageUrl;
                break;
            case TYPE_2:
                // Types 2, 3 and 7 remove the root padding and take the user id from the
                // arguments, using 0 if no id was passed.
                rootLayout.setPadding(0, 0, 0, 0);
                requestUrl = ApiUrls.findLatestTopicMessageUrl + getArguments().getInt(KEY_USER_ID, 0);
                break;
            case TYPE_3:
                rootLayout.setPadding(0, 0, 0, 0);
                requestUrl = ApiUrls.findHotTopicMessageUrl + getArguments().getInt(KEY_USER_ID, 0);
                break;
            case TYPE_7:
                rootLayout.setPadding(0, 0, 0, 0);
                requestUrl = ApiUrls.findUserMessageUrl + getArguments().getInt(KEY_USER_ID, 0);
                break;

            case TYPE_6:
                requestUrl = ApiUrls.findUserMessageUrl + userInfo.getId();

                break;
        }

        // One dialog instance is created here and reused. onMoreClick replaces its arguments each
        // time before showing it.
        actionDialog = new ActionDialogFragment();
        actionDialog.setListener(this);

    }

    @Override
    protected void initListeners() {
        createFragmentComponent().inject(this);

    }


    /**
     * Stores only the type, so the URL needs no user id from the arguments: types 1 and 4, or type
     * 6, which uses the logged-in user's id.
     */
    public static MyTrendsFragment newInstance(int type) {
        MyTrendsFragment fragment = new MyTrendsFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        fragment.setArguments(args);
        return fragment;

    }

    /**
     * Stores the type and a user id, which types 2, 3 and 7 append to their URL.
     */
    public static MyTrendsFragment newInstance(int type, int userId) {
        MyTrendsFragment fragment = new MyTrendsFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        args.putInt(KEY_USER_ID, userId);
        fragment.setArguments(args);
        return fragment;

    }

    /**
     * Requests whatever page is current, not always page 1. After two load-more calls page is 3,
     * so only page 3 is requested again. With no network a toast is shown, and with no presenter
     * the load is skipped.
     */
    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        if (NetworkUtils.isNetworkConnected(activity)) {
            if (presenter != null) {
                presenter.loadDynamics(requestUrl, page, 10);
            }
        } else {
            ToastUtils.showToast(activity, "网络连接错误");
        }
    }

    /**
     * When the empty state is showing, the first result swaps the list back in. Both the refresh
     * and load-more indicators are finished, because either one may be in progress.
     */
    @Override
    public void showDynamics(ArrayList<DynamicBean> dynamics, boolean isRefresh) {
        if (swipeParentView.getVisibility() == View.GONE) {
            hideEmptyView();
            swipeParentView.setVisibility(View.VISIBLE);
            scrLayout.setVisibility(View.GONE);
        }
        adapter.setDynamics(dynamics, isRefresh);
        swipeToLoadLayout.finishRefresh();
        swipeToLoadLayout.finishLoadMore();
    }


    /**
     * Switches from the list to the empty state inside the scroll layout. Type 6, the user's own
     * feed, gets its own empty text.
     */
    @Override
    public void hideLoading() {
        swipeParentView.setVisibility(View.GONE);
        scrLayout.setVisibility(View.VISIBLE);

        if (type == TYPE_6) {
            showEmptyView(R.string.null_my_trends, R.mipmap.empty_state_dyn);

        } else {
            showEmptyView(R.string.null_trends, R.mipmap.empty_state_dyn);

        }
    }


    /**
     * Opens the detail screen, passing the post id under the extra "msgId".
     */
    @Override
    public void onItemClick(int msgId) {
        Intent intent = new Intent(activity, DynamicDetailsActivity.class);
        intent.putExtra("msgId", msgId);
        launchIntent(intent);
    }

    @Override
    public void onItemDelete(int position) {

    }

    @Override
    public void onCommentAdded(int position, int commentId, int type) {

    }

    @Override
    public void onUpvoteChanged(int position, int isUpVote, int upVoteCount, int type) {

    }

    /**
     * Opens the preview only when there is at least one URL, starting at the image at index.
     */
    @Override
    public void onPicItemClick(ArrayList<String> urls, int index) {
        if (urls.size() > 0) {
            ImagePreview.a().a(activity).a(index).b(urls) // 数据源
                    .h(R.mipmap.default_image)
                    .a(false)
                    .c(false)
                    .d(true)
                    .e(true)
                    .d(800).A();
        }
    }

    /**
     * Shows the report dialog only for posts by other users, so a user's own posts can't be
     * reported.
     */
    @Override
    public void onMoreClick(DynamicBean dynamicBean, int type) {
        // only other users' posts can be reported
        if (dynamicBean.getUserId() != userInfo.getId()) {
            selectedDynamic = dynamicBean;
            targetType = ActionDialogFragment.TYPE_REPORT;
            Bundle bundle = new Bundle();
            bundle.putInt("type", ActionDialogFragment.TYPE_REPORT);
            actionDialog.setArguments(bundle);
            actionDialog.show(getChildFragmentManager(), "NewRecFindFragment");
        }
    }

    /**
     * When there is no more data, the footer switches to its no-more-data state. Otherwise it just
     * ends the current load-more.
     */
    @Override
    public void onHasMore(boolean hasMore) {
        if (!hasMore) {
            swipeToLoadLayout.finishLoadMoreWithNoMoreData();
        } else {
            swipeToLoadLayout.finishLoadMore();
        }
    }

    // pull to refresh: restart from the first page
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        presenter.loadDynamics(requestUrl, page, 10);
    }

    // load more: request the next page
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is advanced before the request, so the first load more asks for page 2.
        page++;
        presenter.loadDynamics(requestUrl, page, 10);
    }

    @Override
    public void onSecondaryClick() {

    }

    @Override
    public void onTertiaryClick() {

    }

    /**
     * The dialog is only ever shown with the report type, so the primary action reports
     * selectedDynamic's author, with 2 passed as the report kind.
     */
    @Override
    public void onPrimaryClick() {
        new ReportMsgDialog(activity, selectedDynamic.getUserId(), 2).show();

    }

    @Override
    public void onFragmentInvisible() {
        super.onFragmentVisible();
        // Stops every playing video in the list when the fragment is hidden.
        JCVideoPlayer.releaseAllVideos();
    }
}
