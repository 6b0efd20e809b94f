/*
 * Shows one audio album: a header with the album's details and follow state, above a paged list of
 * its recordings. onCreate inflates the header, wires the clicks, registers for EventBus and
 * starts two requests: the album details and page 1 of the recordings. EventBus events replace the
 * album data and re-bind the header, reload the list, or drop a deleted recording locally.
 * pageIndex is shared by every records request and is rolled back when a load-more fails.
 * onDestroy unregisters from EventBus and cancels pending requests tagged with this activity.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.glide.BlurTransformation;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.adapter.AblumVideoListAdapter;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.dialog.AlbumOperationDialog;
import com.dorlatra.banliao.voicelive.event.AlbumEvent;
import com.dorlatra.banliao.voicelive.event.RecordUpdatedEvent;
import com.dorlatra.banliao.voicelive.event.RecordDeletedEvent;
import com.dorlatra.banliao.voicelive.model.AnchorRecord;
import com.dorlatra.banliao.voicelive.model.AnchorRecordAlbum;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * name： 用户专辑详情
 */
public class UserAlbumDetailActivity extends Activity implements View.OnClickListener, OnLoadMoreListener {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.operation_album_iv)
    ImageView operationAlbumIv;
    @BindView(R.id.swipe_target)
    ListView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.title_tl_container)
    RelativeLayout titleTlContainer;
    private ImageView blurImg, addIv, albumBgIv;
    private LinearLayout followAlbumContainer;
    private TextView followContentTv, albumLabelTv, userNicknameTv, albumTitleTv;
    private RelativeLayout titleContainer;
    private AblumVideoListAdapter adapter;
    /**
     * pageIndex is 1-based; pageCount fixes each records page at 10; albumId comes from the
     * intent.
     */
    private int pageIndex, pageCount = 10, albumId;
    /**
     * Stays null until loadAlbum or an AlbumEvent supplies data; the click handlers check for null
     * before using it.
     */
    private AnchorRecordAlbum album;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefreshAlbum(AlbumEvent albumEvent) {
        // A null album from the event clears the field, and the header keeps its last shown
        // values.
        album = albumEvent.getAlbum();
        if (album != null) {
            bindAlbumInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRecordUpdated(RecordUpdatedEvent recordUpdatedEvent) {
        // Reloads from page 1, so any rows already paged in are replaced.
        loadRecords(true);
    }

    // 从列表中移除id相同的录音
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshVoiceList(RecordDeletedEvent recordDeletedEvent) {
        // Removes only the first recording whose id matches, then redraws the list. If nothing
        // matches, the list is just redrawn.
        if (adapter != null) {
            ArrayList<AnchorRecord> records = adapter.getRecords();
            for (int i = 0; i < records.size(); i++) {
                if (records.get(i).getId() == recordDeletedEvent.getRecordId()) {
                    records.remove(i);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voicelive_activity_user_album_detail);
        ButterKnife.bind(this);
        // Registered before any request starts, so events posted while loading are not missed.
        EventBus.getDefault().register(this);
        // A missing extra means album id 0, which is still used in both request URLs.
        albumId = getIntent().getIntExtra("albumId", 0);
        View headerView = View.inflate(this, R.layout.voicelive_layout_user_album_header, null);
        blurImg = (ImageView) headerView.findViewById(R.id.blur_img_iv);
        followAlbumContainer = (LinearLayout) headerView.findViewById(R.id.follow_album_ll_container);
        addIv = (ImageView) headerView.findViewById(R.id.add_iv);
        followContentTv = (TextView) headerView.findViewById(R.id.follow_content_tv);
        albumLabelTv = (TextView) headerView.findViewById(R.id.album_label_tv);
        userNicknameTv = (TextView) headerView.findViewById(R.id.user_nickname_tv);
        albumBgIv = (ImageView) headerView.findViewById(R.id.icon_album_bg_iv);
        albumTitleTv = (TextView) headerView.findViewById(R.id.album_title_tv);
        titleContainer = (RelativeLayout) headerView.findViewById(R.id.title_tl_container);
        // The header is not part of the activity's own view tree, so its clickable container gets
        // its listener through headerView.
        headerView.findViewById(R.id.follow_album_ll_container).setOnClickListener(this);
        backIv.setOnClickListener(this);
        findViewById(R.id.operation_album_iv).setOnClickListener(this);
        albumBgIv.setOnClickListener(this);
        adapter = new AblumVideoListAdapter(this);
        swipeTarget.setAdapter(adapter);
        // The header takes list position 0, so list positions are one ahead of adapter indexes.
        swipeTarget.addHeaderView(headerView);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // The two requests run independently, and either may finish first.
        loadAlbum();
        loadRecords(true);
    }

    private void loadAlbum() {
        HttpUtil.get(this, ApiUrls.albumGetDetailUrl + albumId, new JsonCallback<BaseResponse<ArrayList<AnchorRecordAlbum>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<AnchorRecordAlbum>>> response) {
                // Only the first element of the returned list is used; an empty or null list
                // leaves the header unfilled.
                if (response.body().code == 0 && response.body().getData() != null && response.body().getData().size() > 0) {
                    album = response.body().getData().get(0);
                    bindAlbumInfo();
                }
            }
        });
    }

    private void bindAlbumInfo() {
        userNicknameTv.setText(album.getNickName());
        // The head picture is drawn blurred in the background image and cropped in albumBgIv.
        Glide.with(this).load(album.getUrlHeadPic()).apply(RequestOptions.bitmapTransform(new BlurTransformation(this, 0))).into(blurImg);
        albumLabelTv.setText(album.getLabel());
        albumTitleTv.setText(album.getTitle());
        ImageLoader.loadCropped(this, albumBgIv, album.getUrlHeadPic());
        //订阅专辑 subscribe 0为未订阅，其他为已订阅
        if (album.getSubscribe() == 0) {
            followAlbumContainer.setBackgroundResource(R.mipmap.voicelive_btn_send_gift_bg);
            addIv.setVisibility(View.VISIBLE);
            followContentTv.setText("订阅");
        } else {
            followAlbumContainer.setBackgroundResource(R.mipmap.voicelive_btn_bg02_dis);
            addIv.setVisibility(View.GONE);
            followContentTv.setText("取消订阅");
        }
    }

    /**
     * Same paging rule as elsewhere: refresh sets page 1, and load-more goes to the next page.
     */
    private void loadRecords(boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        HttpUtil.get(this, ApiUrls.findAlbumAudioRecordsUrl + albumId + "?pageIndex=" + pageIndex + "&pageCount=" + pageCount, new JsonCallback<BaseResponse<ArrayList<AnchorRecord>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<AnchorRecord>>> response) {
                if (response.body().code == 0) {
                    // On refresh the adapter replaces its records, and on load-more it appends
                    // them.
                    adapter.updateRecords(response.body().getData(), isRefresh);
                    adapter.notifyDataSetChanged();
                    if (isRefresh) {
                        swipeToLoadLayout.finishRefresh();
                    } else {
                        swipeToLoadLayout.finishLoadMore();
                    }
                } else {
                    onRecordsFailed(isRefresh);
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<AnchorRecord>>> response) {
                super.onError(response);
                onRecordsFailed(isRefresh);
            }
        });
    }

    /**
     * Unlike a success, the indicator is closed without marking failure.
     */
    private void onRecordsFailed(boolean isRefresh) {
        if (isRefresh) {
            swipeToLoadLayout.finishRefresh();
        } else {
            // Takes back the increment so the next load-more asks for the same page.
            pageIndex--;
            swipeToLoadLayout.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadRecords(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.follow_album_ll_container:
                // Clicks before the album has loaded are ignored.
                if (album != null) {
                    toggleSubscribe(album.getSubscribe());
                }
                break;
            case R.id.back_iv:
                finish();
                break;
            case R.id.operation_album_iv:
                if (album != null) {
                    new AlbumOperationDialog(this, album).show();
                }
                break;
            default:
                break;
        }
    }

    private void toggleSubscribe(int subscribe) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels any pending OkGo requests tagged with this activity, so no callback updates
        // views after destruction.
        OkGo.getInstance().cancelTag(this);
    }
}
