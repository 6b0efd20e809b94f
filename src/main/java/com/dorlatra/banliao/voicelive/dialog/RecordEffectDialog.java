/*
 * A bottom-anchored dialog that loads a list of sound effects from the server into a grid, plays
 * whichever effect is tapped, and shows a recording status line. The constructor styles the
 * window, binds the views, attaches the adapter and starts one asynchronous request. When that
 * request succeeds with a non-empty list, the adapter is filled. A tap stops every effect and
 * plays the chosen one on a new thread, while the UI thread marks only the tapped item online and
 * refreshes the grid. updateStatus is driven from outside with the elapsed time text.
 */
package com.dorlatra.banliao.voicelive.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseDialog;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.voicelive.adapter.RecordEffectListAdapter;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.media.MusicPlayer;
import com.dorlatra.banliao.voicelive.model.OnlineUser2;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 录音混音
 * </pre>
 */
@SuppressWarnings("ALL")
public class RecordEffectDialog extends BaseDialog implements View.OnClickListener, AdapterView.OnItemClickListener {


    private Context context;

    private GridView effectGridView;
    private RecordEffectListAdapter adapter;

    private TextView statusText;
    private LinearLayout statusContainer;
    private View smallCircleView;


    public RecordEffectDialog(Context context) {
        super(context, R.layout.voicelive_layout_record_effect);
        // Anchors the window to the bottom at full screen width before the views are bound; this
        // does not depend on the layout.
        getStandardStyle(context);
        this.context = context;

        effectGridView = (GridView) findViewById(R.id.effect_gridview);
        statusText = (TextView) findViewById(R.id.record_status_tv);
        statusContainer = (LinearLayout) findViewById(R.id.record_status_ll_container);
        smallCircleView = findViewById(R.id.small_circle_view);
        findViewById(R.id.close_iv).setOnClickListener(this);

        adapter = new RecordEffectListAdapter(context);
        effectGridView.setAdapter(adapter);
        effectGridView.setOnItemClickListener(this);

        mediaManager = MusicPlayer.getInstance();
        // The request is asynchronous, so the grid stays empty until a successful response
        // arrives.
        loadEffects();
    }

    /**
     * Three states: recording shows a red dot and a partly coloured label, paused with a non-blank
     * time shows a grey dot and plain text, and a blank time while not recording hides the whole
     * row.
     */
    public void updateStatus(String time, boolean recording) {
        if (recording) {
            statusContainer.setVisibility(View.VISIBLE);
            smallCircleView.setBackgroundResource(R.drawable.voicelive_record_red_circle_bg);
            String text = "正在录制 " + time + "/90:00";
            SpannableStringBuilder spannableStrBuild = new SpannableStringBuilder(text);
            // The span 0..4 covers exactly the four label characters before the space. For time
            // "01:23" the text is "正在录制 01:23/90:00" and only the label is coloured.
            spannableStrBuild.setSpan(new ForegroundColorSpan(Color.parseColor("#FF366D")),
                    0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            statusText.setText(spannableStrBuild, TextView.BufferType.SPANNABLE);
        } else {
            if (!StringUtils.isBlank(time)) {
                statusContainer.setVisibility(View.VISIBLE);
                smallCircleView.setBackgroundResource(R.drawable.voicelive_record_gary_circle_bg);
                String text = "录制已暂停 " + time + "/90:00";
                statusText.setText(text);

            } else {
                statusContainer.setVisibility(View.GONE);
            }
        }
    }

    private void getStandardStyle(Context context) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        window.setWindowAnimations(R.style.BottomDialog);
    }

    private void loadEffects() {
        HttpUtil.get(context, ApiUrls.findRoomSoundEffectsUrl,
                new JsonCallback<BaseResponse<ArrayList<OnlineUser2>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<OnlineUser2>>> response) {
                        // The adapter is replaced only on code 0 with a non-empty list. Any other
                        // response leaves whatever the grid already shows.
                        if (response.body().code == 0 && response.body().getData() != null && response.body().getData().size() > 0) {
                            adapter.setEffects(response.body().getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    /**
     * The close icon is the only view that uses this listener.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close_iv) {
            dismiss();
        }
    }

    private MusicPlayer mediaManager;


    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        final ArrayList<OnlineUser2> effects = adapter.getEffects();
        if (effects != null && effects.size() > 0) {
            // The audio calls run off the UI thread. Every effect is stopped first, so the
            // previous effect ends before the chosen one starts.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    MyApplication.getInstance().getCallThread().getRtmClient().getAudioEffectManager().stopAllEffects();
                    if (effects != null && effects.size() > 0) {
                        MyApplication.getInstance().getCallThread().getRtmClient().getAudioEffectManager()
                                .playEffect(effects.get(position).getId(), effects.get(position).getName()
                                        , 0, 1d, 0d, 100d, true);
                    }
                }
            }).start();
            // Marks the tapped item and clears the rest, so exactly one item has the flag
            // afterwards. This runs at once on the UI thread without waiting for playback to
            // start.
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
