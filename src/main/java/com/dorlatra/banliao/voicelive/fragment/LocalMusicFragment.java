/*
 * Lists songs found on the device, paging them into the list twenty at a time, and lets the user
 * add one to a room playlist. initView loads the whole song list once through LocalMusicLoader,
 * shows the total and fills the first page. onLoadMore appends the next slice of that in-memory
 * list, and onRefresh resets to the first slice without rescanning the device. Selecting a song in
 * the adapter calls uploadMusic, which posts the song's details to the server and, on success,
 * records the added flag and posts MusicSelectEvent; onDestroy cancels requests and releases the
 * adapter's media player.
 */
package com.dorlatra.banliao.voicelive.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.AddStateStore;
import com.dorlatra.banliao.utils.LogUtils;
import com.dorlatra.banliao.voicelive.adapter.LocalMusicAdapter;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.event.MusicSelectEvent;
import com.dorlatra.banliao.voicelive.model.ChatRoomMusic;
import com.dorlatra.banliao.voicelive.model.LocalSong;
import com.dorlatra.banliao.voicelive.utils.LocalMusicLoader;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LocalMusicFragment extends Fragment implements OnLoadMoreListener,
        OnRefreshListener {
    Unbinder unbinder;
    @BindView(R.id.all_music_num_tv)
    TextView allMusicNumTv;
    @BindView(R.id.swipe_target)
    ListView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    private Context context;
    private LocalMusicAdapter adapter;
    /**
     * fromIndex, pageIndex and musicCount describe the slice of musicList already copied into
     * loadedMusicList; isLoadedAll stops further paging until a refresh.
     */
    private int fromIndex;
    private int pageIndex;
    private int pageSize = 20;
    private int musicCount;
    private boolean isLoadedAll;
    private ArrayList<LocalSong> musicList;
    private ArrayList<LocalSong> loadedMusicList;
    private int roomId;
    private boolean isRecordAdd;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Both arguments are optional: without a bundle or the keys, the room id stays 0 and
            // isRecordAdd stays false.
            this.roomId = getArguments().getInt("roomId", 0);
            this.isRecordAdd = getArguments().getBoolean("isRecordAdd", false);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.voicelive_fragment_local_music, container, false);

        unbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    private void initView() {
        musicList = LocalMusicLoader.loadLocalMusic(context);
        if (musicList != null && musicList.size() > 0) {
            // Counts below 10 get a leading zero: 7 songs show 全部 (07), 25 songs show 全部 (25), and
            // no songs show 全部 (0).
            String count = musicList.size() < 10 ? "0" + musicList.size() : "" + musicList.size();
            allMusicNumTv.setText("全部" + " (" + count + ")");
            musicCount = musicList.size();
        } else {
            allMusicNumTv.setText("全部" + " (" + 0 + ")");
            musicCount = 0;
        }
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        fromIndex = 0;
        pageIndex = 0;


        // The first page is the first min(musicCount, 20) songs; with 45 songs that is indices 0
        // to 19.
        int toIndex = Math.min(musicCount, pageSize);

        adapter = new LocalMusicAdapter(context, roomId, isRecordAdd);
        // Selection in the adapter is the only path to uploadMusic.
        adapter.setSelectListener(new LocalMusicAdapter.OnMusicSelectListener() {
            @Override
            public void onMusicSelected(LocalSong music) {
                uploadMusic(music);

            }
        });
        loadedMusicList = new ArrayList<>();
        if (musicList != null) {
            for (int i = 0; i < toIndex; i++) {
                loadedMusicList.add(musicList.get(i));
            }
        }
        adapter.setMusics(loadedMusicList);
        swipeTarget.setAdapter(adapter);


    }

    private void uploadMusic(LocalSong music) {
        JSONObject json = new JSONObject();
        LogUtils.debugWithTag("----musicid",  music.getId()+"");
        try {
            json.put("id", music.getId());
            json.put("name", music.getTitle());
            json.put("singer", music.getSinger());
            json.put("path", music.getFileUrl());
            // Duration is sent as mm:ss text produced by formatDuration, not in milliseconds.
            json.put("duration", formatDuration(music.getDuration()));
            json.put("size", music.getSize());
        } catch (Exception e) {

        }
        // The request body is the JSON text built above, posted to addLocalSongToPlayListUrl.
        HttpUtil.postJson(getContext(), ApiUrls.addLocalSongToPlayListUrl, json.toString(), new JsonCallback<BaseResponse<ArrayList<ChatRoomMusic>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<ChatRoomMusic>>> response) {
                if (response.body().code == 0) {
                    if (response.body().getData() != null) {
                        if (response.body().getData().size() > 0) {
                            // Only a success code 0 with at least one returned music sets the
                            // flag, keyed by the current user id, this room id and the id of the
                            // first returned music; the list is then redrawn and MusicSelectEvent
                            // is posted.
                            AddStateStore.getInstance().putFlag(UserPreferences.getInstance().getUserId(), Integer.valueOf(roomId), response.body().getData().get(0).getId(), true);
                            adapter.notifyDataSetChanged();
                            EventBus.getDefault().post(new MusicSelectEvent());
                        }
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<ChatRoomMusic>>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Splits milliseconds into whole minutes and seconds, padding each below 10 with a zero:
     * 185000 gives 03:05 and 3725000 gives 62:05; leftover milliseconds are dropped.
     */
    private String formatDuration(int timeMs) {
        String minute = timeMs / 60000 >= 10 ? (timeMs / 60000) + "" : "0" + (timeMs / 60000);
        String second = (timeMs % 60000) / 1000 >= 10 ? (timeMs % 60000) / 1000 + "" : "0" + ((timeMs % 60000) / 1000);

        return minute + ":" + second;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout viewType) {
        if (!isLoadedAll) {
            // With 45 songs the first call loads indices 20 to 39, the second 40 to 44, and the
            // third computes 60 to 45, finds nothing and sets isLoadedAll.
            pageIndex++;
            fromIndex = pageIndex * pageSize;
            int toIndex = Math.min(musicCount, (pageIndex + 1) * pageSize);
            LogUtils.debugWithTag("----fromIndex", fromIndex + "");
            LogUtils.debugWithTag("----toIndex", toIndex + "");

            if (fromIndex < toIndex) {
                if (musicList != null) {
                    for (int i = fromIndex; i < toIndex; i++) {
                        loadedMusicList.add(musicList.get(i));
                    }
                }
                adapter.setMusics(loadedMusicList);
                adapter.notifyDataSetChanged();
                // Scrolls to the last appended row.
                swipeTarget.setSelection(loadedMusicList.size() - 1);
            } else {
                isLoadedAll = true;
            }
        }
        // Runs in every case, including after all songs are loaded, so the load-more indicator
        // always stops.
        swipeToLoadLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout viewType) {
        // Resets paging to the first page of the same in-memory musicList; songs added to the
        // device since initView are not picked up.
        isLoadedAll = false;
        fromIndex = 0;
        pageIndex = 0;

        int toIndex = Math.min(musicCount, pageSize);
        loadedMusicList.clear();
        if (musicList != null) {
            for (int i = 0; i < toIndex; i++) {
                loadedMusicList.add(musicList.get(i));
            }
        }
        adapter.setMusics(loadedMusicList);
        adapter.notifyDataSetChanged();
        swipeToLoadLayout.finishRefresh();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(getContext());
        // Releases the media player held by the adapter, if any, when the fragment is destroyed.
        if (adapter.getMediaPlayer() != null) {
            adapter.getMediaPlayer().release();
        }

    }

}
