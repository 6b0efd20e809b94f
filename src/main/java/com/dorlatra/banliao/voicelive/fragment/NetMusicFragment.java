/*
 * Shows a paged list of room music in a pull-to-refresh list, with two tabs that switch the music
 * type between 1 and 2. Arguments read in onCreate (room id, list id, total count, record flag)
 * shape the adapter and the request url. setupViews, run from onCreateView, selects tab 1 and
 * loads the first page. Refresh, load-more and the tab handler all go through loadMusic and share
 * pageIndex and musicType. When the adapter reports a finished download, the track is added to the
 * room playlist by an HTTP post, or announced on EventBus when no context is held.
 */
package com.dorlatra.banliao.voicelive.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.AddStateStore;
import com.dorlatra.banliao.voicelive.adapter.NetMusicAdapter;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.event.MusicSelectEvent;
import com.dorlatra.banliao.voicelive.event.MusicTextEvent;
import com.dorlatra.banliao.voicelive.model.ChatRoomMusic;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 网络音乐
 */
public class NetMusicFragment extends Fragment implements OnLoadMoreListener, OnRefreshListener {

    Unbinder unbinder;

    /**
     * Set in either onAttach overload and used for the adapter, the HTTP calls and request
     * cancellation.
     */
    private Context context;
    private NetMusicAdapter adapter;
    private int roomId;
    private int listId;
    private int totalNum;
    /**
     * One-based page number: refresh resets it to 1, and load-more increments it before sending
     * the request.
     */
    private int pageIndex = 1;
    private int pageCount = 20;
    private int musicType;
    private boolean isRecordAdd;

    @BindView(R.id.all_music_num_tv)
    TextView allMusicNumTv;
    @BindView(R.id.swipe_target)
    ListView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.hot_music_title_tv)
    TextView hotMusicTitleTv;
    @BindView(R.id.hot_music_arrow_iv)
    ImageView hotMusicArrowIv;
    @BindView(R.id.ner_music_title_tv)
    TextView nerMusicTitleTv;
    @BindView(R.id.new_music_arrow_iv)
    ImageView newMusicArrowIv;
    private boolean loadingFlag;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Also keeps the context when the Activity overload is the one called.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments leave roomId, listId and totalNum at 0 and isRecordAdd false.
        if (getArguments() != null) {
            roomId = getArguments().getInt("roomId", 0);
            listId = getArguments().getInt("id", 0);
            totalNum = getArguments().getInt("totalNum", 0);
            isRecordAdd = getArguments().getBoolean("isRecordAdd", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.voicelive_fragment_net_music, container, false);
        // The binding is kept so onDestroyView can unbind it. setupViews needs the bound views, so
        // it must run after bind.
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        return view;
    }


    private void setupViews() {
        // Shows the count passed in the arguments, not the number of rows loaded so far.
        allMusicNumTv.setText("全部 (" + totalNum + ")");
        hotMusicTitleTv.setTextColor(getResources().getColor(R.color.white));
        hotMusicArrowIv.setVisibility(View.VISIBLE);
        nerMusicTitleTv.setTextColor(getResources().getColor(R.color.music_color_text));
        newMusicArrowIv.setVisibility(View.GONE);

        adapter = new NetMusicAdapter(context, roomId, isRecordAdd);

        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeTarget.setAdapter(adapter);
        adapter.setDownloadFinishListener(new NetMusicAdapter.OnDownloadFinishListener() {
            @Override
            public void onDownloadFinished(int musicId,String url) {
                // Goes on only when the add-state store has no flag for this user, room and music
                // id, so a track already marked as added is not submitted again.
                if(!AddStateStore.getInstance().getFlag(UserPreferences.getInstance().getUserId(),Integer.valueOf(roomId),musicId)){
                    ChatRoomMusic music = null;
                    if(adapter != null && adapter.getMusics() != null){
                        // Searches the adapter's current list for the id, one entry at a time. If
                        // the track is no longer present, nothing is submitted or posted.
                        for (int i = 0; i < adapter.getMusics().size(); i++) {
                            if(musicId == adapter.getMusics().get(i).getId()){
                                music = adapter.getMusics().get(i);
                                break;
                            }
                        }
                    }
                    if(music != null){
                        if(context != null){
                            submitMusic(music,url);
                        }else {
                            //没有context时，通过事件发送
                            EventBus.getDefault().post(new MusicTextEvent(music,url));
                        }
                    }
                }
            }
        });

        // Starts on tab 1, matching the highlighted hot title set above.
        musicType = 1;
        loadMusic(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMusic(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadMusic(true);
    }

    /**
     * Page bookkeeping happens before the request, so a failed load-more has to undo it.
     */
    private void loadMusic(final boolean refresh) {
        if (refresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        // Example: with listId 7, musicType 2 and a refresh, the path 7/2?pageIndex=1&pageCount=20
        // is appended to the base url.
        String url = ApiUrls.findRoomMusicByTypeUrl + listId + "/" + musicType + "?pageIndex=" + pageIndex + "&pageCount=" + pageCount;

        HttpUtil.get(context, url, new JsonCallback<BaseResponse<ArrayList<ChatRoomMusic>>>() {


            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<ChatRoomMusic>>> response) {
                // Code 0 is the success case. A non-empty page goes to updateMusics along with the
                // refresh flag. An empty page only stops the spinner and keeps the incremented
                // pageIndex.
                if (response.body().code == 0) {
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        // The null checks cover responses that arrive after onDestroyView, since
                        // unbinding sets the bound view fields to null.
                        if (swipeToLoadLayout != null) {
                            if (refresh) {
                                swipeToLoadLayout.finishRefresh();
                            } else {
                                swipeToLoadLayout.finishLoadMore();
                            }
                        }
                        adapter.updateMusics(refresh,response.body().getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        if (swipeToLoadLayout != null) {
                            if (refresh) {
                                swipeToLoadLayout.finishRefresh();
                            } else {
                                swipeToLoadLayout.finishLoadMore();
                            }
                        }
                    }
                } else {
                    // Undoes the increment so the next load-more asks for the same page again. For
                    // example, at page 3, load-more asks for 4; this rolls back to 3, and the
                    // retry asks for 4 again.
                    if (!refresh) {
                        pageIndex--;
                    }
                    if (swipeToLoadLayout != null) {
                        if (refresh) {
                            swipeToLoadLayout.finishRefresh();
                        } else {
                            swipeToLoadLayout.finishLoadMore();
                        }
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<ChatRoomMusic>>> response) {
                super.onError(response);
                // Same rollback as for a non-zero code, here for a failed request.
                if (!refresh) {
                    pageIndex--;
                }
                if (swipeToLoadLayout != null) {
                    if (refresh) {
                        swipeToLoadLayout.finishRefresh();
                    } else {
                        swipeToLoadLayout.finishLoadMore();
                    }
                }
            }
        });
    }

    /**
     * Posts a JSON body with the downloaded path and the music id to the playlist endpoint, and
     * posts MusicSelectEvent on success. An error only runs the base callback.
     */
    private void submitMusic(ChatRoomMusic music,String url) {
        String urlMusic = ApiUrls.addSongToPlayListUrl;

        JSONObject object = new JSONObject();
        // A failed put is ignored, and the object is sent with whatever fields were already set.
        try {
            object.put("path", url);
            object.put("id", music.getId());
        } catch (Exception e) {
        }
        HttpUtil.postJson(context, urlMusic, object.toString(), new JsonCallback<BaseResponse>() {

            @Override
            public void onSuccess(Response<BaseResponse> response) {
                EventBus.getDefault().post(new MusicSelectEvent());
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and their click listeners, so any later use of those fields sees
        // null.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending OkGo requests tagged with the context, then releases the adapter's
        // player if one exists.
        OkGo.getInstance().cancelTag(context);
        if(adapter.getPlayer()!= null){
            adapter.getPlayer().release();
        }
    }

    /**
     * Each tab sets musicType, moves the highlight colour and arrow to its own title, and reloads
     * from page 1.
     */
    @OnClick({R.id.hot_music_title_tv, R.id.ner_music_title_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hot_music_title_tv:
                musicType = 1;
                hotMusicTitleTv.setTextColor(getResources().getColor(R.color.white));
                hotMusicArrowIv.setVisibility(View.VISIBLE);
                nerMusicTitleTv.setTextColor(getResources().getColor(R.color.music_color_text));
                newMusicArrowIv.setVisibility(View.GONE);
                loadMusic(true);
                break;
            case R.id.ner_music_title_tv:
                musicType = 2;
                hotMusicTitleTv.setTextColor(getResources().getColor(R.color.music_color_text));
                hotMusicArrowIv.setVisibility(View.GONE);
                nerMusicTitleTv.setTextColor(getResources().getColor(R.color.white));
                newMusicArrowIv.setVisibility(View.VISIBLE);
                loadMusic(true);
                break;
        }
    }
}
