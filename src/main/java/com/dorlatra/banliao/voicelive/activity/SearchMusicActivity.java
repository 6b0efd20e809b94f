/*
 * Searches online songs by keyword and adds a downloaded one to a chat room's playlist. Each text
 * change starts a paged search again at page 1, and pulling up for more asks for the next page;
 * both go through loadMusicList, which drops any response whose keyword no longer matches the
 * search box. The adapter plays and downloads songs and reports back through
 * OnDownloadFinishListener. addMusicToRoom then posts the file path and id and announces the
 * change with a MusicSelectEvent. pageIndex and keyword are shared by every request and its
 * callback, so stale or failed responses must leave them alone.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.AddStateStore;
import com.dorlatra.banliao.utils.StatusBarUtils;
import com.dorlatra.banliao.utils.ActivityStack;
import com.dorlatra.banliao.voicelive.adapter.NetMusicAdapter;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.event.MusicSelectEvent;
import com.dorlatra.banliao.voicelive.model.ChatRoomMusic;
import com.dorlatra.banliao.voicelive.utils.KeyboardUtils;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SearchMusicActivity extends Activity implements OnLoadMoreListener {

    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.clear_search_iv)
    ImageView clearSearchIv;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.bg_iv)
    ImageView bgIv;
    @BindView(R.id.search_ll_container)
    RelativeLayout searchLlContainer;
    @BindView(R.id.swipe_target)
    ListView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.empty_tv)
    TextView emptyTv;

    /**
     * Fixed page size sent with every search request.
     */
    private int pageCount = 20;
    /**
     * Page number starting at 1: a refresh sets it back to 1, load-more raises it before sending,
     * and failed load-more requests lower it again.
     */
    private int pageIndex = 1;
    private int roomId;
    /**
     * Latest text in the search box, set on every text change; callbacks compare their own copy
     * against it to spot stale responses.
     */
    private String keyword;
    private NetMusicAdapter adapter;
    /**
     * Read from the intent and passed to the adapter, and not otherwise used in this class.
     */
    private boolean isRecordAdd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voicelive_activity_search_music);
        ButterKnife.bind(this);
        // Registers this screen on the app-wide activity stack.
        ActivityStack.getInstance().push(this);
        StatusBarUtils.setStatusBarMode(this, false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Missing extras fall back to room 0 and false.
        roomId = getIntent().getIntExtra("roomId", 0);
        isRecordAdd = getIntent().getBooleanExtra("isRecordAdd", false);
        // The background image is applied with setBackground through a custom target, not set as
        // the ImageView's source.
        Glide.with(this).load(R.mipmap.bg).into(new SimpleTarget<Drawable>() {

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
                bgIv.setBackground(resource);
            }
        });
        // Opens the soft keyboard on the search box as soon as the screen appears.
        KeyboardUtils.showKeyboard(editSearch);
        adapter = new NetMusicAdapter(this, roomId, isRecordAdd);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeTarget.setAdapter(adapter);
        adapter.setDownloadFinishListener(new NetMusicAdapter.OnDownloadFinishListener() {
            @Override
            public void onDownloadFinished(int musicId, String filePath) {
                // Only add the song if it has not been added to this room by the current user yet
                if (!AddStateStore.getInstance().getFlag(UserPreferences.getInstance().getUserId(), roomId, musicId)) {
                    // Looks the finished id up in the adapter's current list by a linear scan; if
                    // the id is no longer there, nothing is sent.
                    ChatRoomMusic searchRoomMusic = null;
                    for (int i = 0; i < adapter.getMusics().size(); i++) {
                        if (musicId == adapter.getMusics().get(i).getId()) {
                            searchRoomMusic = adapter.getMusics().get(i);
                            break;
                        }
                    }
                    if(searchRoomMusic != null) {
                        addMusicToRoom(searchRoomMusic, filePath);
                    }
                }
            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke, including the one that empties the box, fires a fresh page-1
                // search with the new text.
                keyword = s.toString();
                loadMusicList(true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
        loadMusicList(false);
    }

    /**
     * Sends one page request for the current keyword; isRefresh chooses between starting again at
     * page 1 and fetching the next page.
     */
    private void loadMusicList(final boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        // Copies the keyword at send time so the callback can tell whether the user has typed
        // since.
        final String requestKeyword = keyword;
        String url = ApiUrls.findRoomMusicUrl + "?pageIndex=" + pageIndex + "&pageCount=" + pageCount + "&keyword=" + encodeKeyword(keyword);

        HttpUtil.get(SearchMusicActivity.this, url, new JsonCallback<BaseResponse<ArrayList<ChatRoomMusic>>>() {
            @Override
            public void onSuccess(final Response<BaseResponse<ArrayList<ChatRoomMusic>>> response) {
                // Drops the response if the keyword changed meanwhile: typing "ab" then "abc"
                // makes the late "ab" result come back here and get discarded, and only the
                // load-more spinner is closed.
                if (!TextUtils.equals(requestKeyword, keyword)) {
                    if (!isRefresh) {
                        swipeToLoadLayout.finishLoadMore();
                    }
                    return;
                }
                // Body code 0 means success; any other code only closes the spinner.
                if (response.body().code == 0) {
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        emptyTv.setVisibility(View.GONE);
                        if (isRefresh) {
                            swipeToLoadLayout.finishRefresh();
                        } else {
                            swipeToLoadLayout.finishLoadMore();
                        }
                        adapter.updateMusics(isRefresh, response.body().getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty or null page shows the empty-state text only for a first page;
                        // an empty later page simply ends loading while the list keeps what it
                        // has.
                        if (isRefresh) {
                            swipeToLoadLayout.finishRefresh();
                            emptyTv.setVisibility(View.VISIBLE);
                        } else {
                            swipeToLoadLayout.finishLoadMore();
                        }
                        adapter.updateMusics(isRefresh, response.body().getData());
                        adapter.notifyDataSetChanged();
                    }
                } else if (isRefresh) {
                    swipeToLoadLayout.finishRefresh();
                } else {
                    // Undoes the raise from loadMusicList so the next load-more asks for the same
                    // page: from 2, the request went out as 3, fails, and the index goes back to
                    // 2.
                    pageIndex--;
                    swipeToLoadLayout.finishLoadMore();
                }
            }


            @Override
            public void onError(Response<BaseResponse<ArrayList<ChatRoomMusic>>> response) {
                super.onError(response);
                if (isRefresh) {
                    swipeToLoadLayout.finishRefresh();
                } else {
                    swipeToLoadLayout.finishLoadMore();
                    // Rolls back only if no newer search has started; a new search has already set
                    // pageIndex to 1, and lowering it would give 0.
                    if (TextUtils.equals(requestKeyword, keyword)) {
                        pageIndex--;
                    }
                }
            }
        });
    }

    // Encodes the search text for use as a query parameter value
    private static String encodeKeyword(String keyword) {
        if (keyword == null) {
            return null;
        }
        try {
            // UTF-8 percent-encoding, so "a b" becomes "a+b" and non-ASCII characters become %XX
            // bytes.
            return URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java runtime must support, so this fallback to the raw text
            // is not reached in practice.
            return keyword;
        }
    }

    /**
     * Sends the local file path and song id as JSON to the playlist endpoint.
     */
    private void addMusicToRoom(ChatRoomMusic searchRoomMusic, String filePath) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("path", filePath);
            jsonObject.put("id", searchRoomMusic.getId());
        } catch (Exception e) {

        }

        HttpUtil.postJson(SearchMusicActivity.this, ApiUrls.addSongToPlayListUrl, jsonObject.toString(), new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(final Response<BaseResponse> response) {
                // Runs on any onSuccess without checking the body code, so listeners refresh
                // whenever the request completes.
                EventBus.getDefault().post(new MusicSelectEvent());
            }
        });
    }

    @OnClick({R.id.cancel_tv, R.id.clear_search_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                // Hides the keyboard before finishing so it does not stay on top of the screen
                // below.
                KeyboardUtils.hideKeyboard(editSearch);
                finish();
                break;
            case R.id.clear_search_iv:
                // Clearing the text triggers onTextChanged, which runs an empty-keyword search.
                editSearch.getText().clear();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with this activity, then frees the adapter's player if it
        // created one.
        OkGo.getInstance().cancelTag(this);
        if (adapter.getPlayer() != null) {
            adapter.getPlayer().release();
        }
    }
}
