/*
 * Shows one feed tab of dynamics in a pull-to-refresh list, with its behaviour chosen by the
 * integer "type" argument. initView picks the adapter binders, request URL and page size. On first
 * visibility or refresh, the presenter loads a header section first: banners for type 2, hot
 * topics for type 1 and none for type 0. The matching callback then requests page 1 of dynamics,
 * so sections enter items in header-then-feed order, and load-more appends further pages. Taps on
 * posts, images and the report action lead to a detail screen, an image preview or a report
 * dialog.
 */
package com.dorlatra.banliao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.DynamicDetailsActivity;
import com.dorlatra.banliao.adapter.binder.BannerBinder;
import com.dorlatra.banliao.adapter.binder.HotTopicBinder;
import com.dorlatra.banliao.adapter.binder.RecFindBinder;
import com.dorlatra.banliao.base.BaseFragment;
import com.dorlatra.banliao.bean.BannerBinderBean;
import com.dorlatra.banliao.bean.BannerListBean;
import com.dorlatra.banliao.bean.DynamicBean;
import com.dorlatra.banliao.bean.DynamicBeanBinder;
import com.dorlatra.banliao.bean.HotTopicBean;
import com.dorlatra.banliao.bean.HotTopicBeanBinder;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.contract.RecFindContract;
import com.dorlatra.banliao.dialog.ActionDialogFragment;
import com.dorlatra.banliao.dialog.ReportMsgDialog;
import com.dorlatra.banliao.presenter.RecFindPresenter;
import com.dorlatra.banliao.utils.AppPrefs;
import com.dorlatra.banliao.utils.NetworkUtils;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import me.jessyan.autosize.internal.CancelAdapt;

/**
 * CancelAdapt is the AndroidAutoSize marker that turns off screen-size adaptation for this
 * fragment.
 */
public class NewRecFindFragment extends BaseFragment<RecFindPresenter> implements RecFindBinder.RecFindListener, RecFindContract.RecFindView, ActionDialogFragment.ActionDialogListener,OnLoadMoreListener,OnRefreshListener, CancelAdapt {

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    private MultiTypeAdapter adapter;
    /**
     * Flat list shared with the adapter. Each entry is a whole section (a banner strip, a topic
     * strip or one page of dynamics), not a single post, so clearing it empties the screen.
     */
    private List<Object> items;
    private String requestUrl;
    /**
     * page counts from 1. pageSize is 11 for types 0 and 1 and 10 for type 2.
     */
    private int type,pageSize, page;
    private int pendingType;
    /**
     * A single dialog instance is reused for every report, and its arguments are replaced before
     * each show.
     */
    private ActionDialogFragment moreDialog;
    private DynamicBean selectedDynamic;
    private UserInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_recfind;
    }


    @Override
    protected void initListeners() {
        createFragmentComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        items = new Items();
        // A missing "type" defaults to 0. getArguments must not return null here.
        type = getArguments().getInt("type", 0);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeTarget.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new MultiTypeAdapter(items);
        // Types 0 and 2 register the banner section and type 1 registers the hot-topic section.
        // MultiTypeAdapter cannot display a section whose class is not registered.
        if (type == 2 || type == 0){
            adapter.register(BannerBinderBean.class, new BannerBinder(activity));
        } else {
            adapter.register(HotTopicBeanBinder.class, new HotTopicBinder(activity,type));
        }


        // Every type shows dynamics. The binder also gets the type, and this fragment as the
        // listener for the click callbacks below.
        adapter.register(DynamicBeanBinder.class, new RecFindBinder(activity, this,type));
        swipeTarget.setAdapter(adapter);
        if (type == 0){
            pageSize = 11;
            requestUrl = ApiUrls.findFollowersMessageUrl;
        } else if (type == 1){
            pageSize = 11;
            requestUrl = ApiUrls.findRecommendMessageUrl;
        }else if (type ==  2){
            pageSize = 10;
            requestUrl = ApiUrls.findLatestMessageUrl;
        }
        // Logged-in user read from preferences. onDynamicClick compares post authors against its
        // id.
        userInfo = (UserInfo) PreferenceUtils.getObject(activity, "userinfo", "userinfo");
        moreDialog = new ActionDialogFragment();
        moreDialog.setListener(this);
    }


    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Without a network, nothing is requested; the header or footer is closed so no spinner
        // stays open, and a network-error toast is shown.
        if(NetworkUtils.isNetworkConnected(activity)){
            if(items!=null){
                items.clear();
            }
            if (presenter != null){
                // Type 2 starts with banners and type 1 with hot topics, and their callbacks then
                // fetch dynamics. Any other type goes straight to page 1 of dynamics.
                if (type == 2){
                    presenter.getBanners();
                } else if (type == 1){
                    presenter.getHotTopics(requestUrl);
                }else {
                    page = 1;
                    presenter.getDynamics(requestUrl,page,pageSize);
                }
            }
        }else{
            swipeToLoadLayout.closeHeaderOrFooter();
            ToastUtils.showToast(activity,"网络连接错误");
        }
    }

    @Override
    public void onFragmentInvisible() {
        super.onFragmentVisible();
        // Stops any video playing in the list once the tab is hidden.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onHotTopicsLoaded(ArrayList<HotTopicBean> topics) {
        // Adds the topic strip above the feed. page is reset so that the chained request fetches
        // the first page.
        if (type != 2){
            items.add(new HotTopicBeanBinder(topics));
        }
        page =1;
        presenter.getDynamics(requestUrl,page,pageSize);
    }

    @Override
    public void onHasMore(boolean hasMore) {
        // With no more data, the footer switches to its no-more state and further load-more stops.
        // Otherwise it simply closes.
        if (!hasMore) {

            swipeToLoadLayout.finishLoadMoreWithNoMoreData();
        } else {
            swipeToLoadLayout.finishLoadMore();

        }
    }

    @Override
    public void onDynamicsLoaded(ArrayList<DynamicBean> dynamics, boolean needLoadMore) {
        // Each loaded page is appended as its own section, so after page 3 the list holds the
        // header plus three dynamics sections. Both indicators end because this callback serves
        // refresh and load-more alike.
        items.add(new DynamicBeanBinder(dynamics));
        adapter.notifyDataSetChanged();
        swipeToLoadLayout.finishRefresh();
        swipeToLoadLayout.finishLoadMore();
    }

    @Override
    public void onBannersLoaded(ArrayList<BannerListBean> banners) {
        // Banners go in first, then page 1 of dynamics is requested to follow them.
        items.add(new BannerBinderBean(banners));
        page = 1;
        presenter.getDynamics(requestUrl,page,pageSize);
    }

    @Override
    public void hideLoading() {
        // Adds an empty dynamics section and ends both indicators, so no spinner keeps running.
        items.add(new DynamicBeanBinder(new ArrayList<DynamicBean>()));
        swipeToLoadLayout.finishRefresh();
        swipeToLoadLayout.finishLoadMore();
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onItemDelete(int position) {

    }

    @Override
    public void onCommentAdded(int targetId, int dynamicId, int position) {

    }

    @Override
    public void onUpvoteChanged(int targetId, int dynamicId, int upvote, int position) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Clearing drops all sections, and the reload rebuilds them in first-visibility order.
        // Type 0 reloads only dynamics, type 2 reloads banners then dynamics, and type 1 reloads
        // hot topics then dynamics.
        items.clear();
        if (type == 2 || type == 0){
            if (type == 0){
                page = 1;
                presenter.getDynamics(requestUrl,page,pageSize);
            } else {
                presenter.getBanners();
            }
        } else {
            presenter.getHotTopics(requestUrl);
        }

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The page is advanced before the request, for example from 1 to 2 on the first load-more.
        // The result arrives in onDynamicsLoaded as a new section.
        page++;
        presenter.getDynamics(requestUrl,page,pageSize);
    }

    @Override
    public void onItemClick(int msgId) {
        // While AppPrefs reports youth model, the tap does nothing.
        if (AppPrefs.getInstance().isYouthModel()) {
            return;
        }
        // Opens the post's detail screen, passing its id under "msgId".
        Intent intent = new Intent(activity, DynamicDetailsActivity.class);
        intent.putExtra("msgId", msgId);
        launchIntent(intent);
    }

    @Override
    public void onImagesClick(ArrayList<String> images, int position) {
        if (AppPrefs.getInstance().isYouthModel()) {
            return;
        }
        // An empty image list opens no preview. position is the image the preview starts on.
        if (images.size() > 0){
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

    @Override
    public void onDynamicClick(DynamicBean dynamicBean) {
        // Only posts by another user open the report action; tapping one's own post does nothing
        // here.
        if (dynamicBean.getUserId() != userInfo.getId()) {
            selectedDynamic = dynamicBean;
            pendingType = ActionDialogFragment.TYPE_REPORT;
            Bundle bundle = new Bundle();
            bundle.putInt("type", ActionDialogFragment.TYPE_REPORT);
            // The arguments are set before show, so the dialog opens in its report form.
            moreDialog.setArguments(bundle);
            moreDialog.show(getChildFragmentManager(), "NewRecFindFragment");
        }
    }


    @Override
    public void onPrimaryClick() {
        // Reports the author of the post stored by onDynamicClick, so that earlier tap must
        // already have set selectedDynamic.
        new ReportMsgDialog(activity, selectedDynamic.getUserId(), 2).show();
    }
    @Override
    public void onSecondaryClick() {

    }
    @Override
    public void onTertiaryClick() {

    }

}
