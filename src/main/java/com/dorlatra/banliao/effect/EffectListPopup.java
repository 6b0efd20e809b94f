/*
 * Shows a bottom popup with a grid of room sound effects and plays the one the user taps. The grid
 * is filled from a list cached in preferences when every cached sound file is on disk; otherwise
 * the list is fetched from the server. After a fetch, each effect's name (a download URL) is
 * handed to a background downloader, rewritten to its local cache path, and the list is saved so
 * the next opening can use the cache. A tap stops all effects, plays the chosen one on a worker
 * thread, and marks only that item online for the adapter.
 */
package com.dorlatra.banliao.effect;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.EffectListAdapter;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.FileDownloader;
import com.dorlatra.banliao.utils.FileUtils;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.voicelive.model.OnlineUser2;

import java.io.File;
import java.util.ArrayList;

public class EffectListPopup extends PopupWindow implements AdapterView.OnItemClickListener {
    private View contentView;
    private Activity activity;
    private GridView gridView;
    private EffectListAdapter adapter;
    private RelativeLayout container;
    private ImageView coverImage;
    private RelativeLayout panel;

    /**
     * The popup is shown at the bottom of the anchor before initViews runs, so the grid appears
     * first and is filled once the cached or fetched list arrives.
     */
    public EffectListPopup(final Activity context, View anchor) {
        activity = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_effect_list_bottom, null);
        Window window = context.getWindow();

        this.setContentView(contentView);
        window.setGravity(Gravity.BOTTOM);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置软键盘不会挡住popupwindow
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(false);
        this.setFocusable(true);
        this.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);

        initViews();
    }


    private void initViews() {
        gridView = (GridView) contentView.findViewById(R.id.effect_gridview);
        container = (RelativeLayout) contentView.findViewById(R.id.rl_container);
        adapter = new EffectListAdapter(activity);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

        // 拦截面板内的点击，避免触发外层的关闭
        contentView.findViewById(R.id.ll_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // A tap on the outer container closes the popup, while taps inside the panel are consumed
        // by the empty listener above.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The network fetch runs when there is no cached list, it is empty, or a cached sound file is missing.
        ArrayList<OnlineUser2> arrayList = (ArrayList<OnlineUser2>) PreferenceUtils.getObject(activity, "sounds", "sounds");
        // Cached names are the local paths written by downloadSounds, so a single missing file
        // causes the whole list to be fetched again.
        if (arrayList != null && arrayList.size() > 0 && allSoundsExist(arrayList)) {
            adapter.setEffects(arrayList);
            adapter.notifyDataSetChanged();
        } else {
            fetchSounds();
        }

    }

    /**
     * Returns false at the first null entry, null name or missing file; an empty list returns
     * true, which is why the caller checks the size first.
     */
    private boolean allSoundsExist(ArrayList<OnlineUser2> list) {
        for (OnlineUser2 u : list) {
            if (u == null || u.getName() == null || !new File(u.getName()).exists()) {
                return false;
            }
        }
        return true;
    }

    public EffectListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(EffectListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 下载音效文件
     */
    private void fetchSounds() {
        HttpUtil.get(activity, ApiUrls.findRoomSoundsUrl, new JsonCallback<BaseResponse<ArrayList<OnlineUser2>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<OnlineUser2>>> response) {
                // downloadSounds runs before the adapter is updated because it rewrites each name
                // in the same list to a local path, so the grid gets those paths.
                if (response.body() != null && response.body().getData().size() > 0) {
                    downloadSounds(response.body().getData());
                    adapter.setEffects(response.body().getData());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<OnlineUser2>>> response) {
                super.onError(response);
            }
        });
    }

    private void downloadSounds(ArrayList<OnlineUser2> s) {
        for (int i = 0; i < s.size(); i++) {
            String url = s.get(i).getName();
            // 声音文件夹路径
            String mVoiceGiftFolder = FileUtils.getCacheDirectory(activity, "/test/").getAbsolutePath() + "/sounds/";
            File voice = new File(mVoiceGiftFolder);
            if (!voice.exists()) {
                voice.mkdir();
            }

            // The download starts with the original URL before the name is overwritten below, and
            // it runs on its own thread, so the file may not exist yet when the list is saved.
            new Thread(new FileDownloader(s.get(i).getName(), mVoiceGiftFolder)).start();

            // The file name is the text after the last slash, for example ".../sounds/ding.mp3"
            // gives folder + "ding.mp3"; a URL with no slash gives index -1 + 1 = 0, so the whole
            // string is used.
            String path = mVoiceGiftFolder + url.substring(url.lastIndexOf("/") + 1);
            s.get(i).setName(path);
        }

        // Saved under the same keys that initViews reads, so the next opening can skip the fetch.
        PreferenceUtils.saveObject(activity, s, "sounds", "sounds");
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        final ArrayList<OnlineUser2> effects = adapter.getEffects();
        if (effects != null && effects.size() > 0) {
            // The effect manager calls run off the UI thread, and stopAllEffects comes first so
            // the new effect does not overlap one still playing.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    MyApplication.getInstance().getCallThread().getRtmClient().getAudioEffectManager().stopAllEffects();
                    if (effects != null && effects.size() > 0) {
                        // The tapped item's id identifies the effect, and its name, now a local
                        // path, is the file to play.
                        MyApplication.getInstance().getCallThread().getRtmClient().getAudioEffectManager().playEffect(effects.get(position).getId(), effects.get(position).getName(), 0, 1.0d, 0.0d, 100.0d, true);
                    }
                }
            }).start();

            // Exactly one item, the tapped one, is flagged online, and notifyDataSetChanged
            // redraws the grid so the adapter can show it as selected.
            for (int i = 0; i < effects.size(); i++) {
                if (i == position) {
                    effects.get(i).setOnline(true);
                } else {
                    effects.get(i).setOnline(false);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
}
