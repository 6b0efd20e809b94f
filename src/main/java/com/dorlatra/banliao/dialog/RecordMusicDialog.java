/*
 * Shows a bottom dialog listing background music for recording, with a close button and a status
 * line. The list adapter's delete, add and select actions are forwarded to a MusicListListener set
 * by the caller. The caller replaces the list through setMusicList and drives the status line
 * through updateStatus.
 */
package com.dorlatra.banliao.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseDialog;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.voicelive.adapter.RecordMusicListAdapter;
import com.dorlatra.banliao.voicelive.model.ChatRoomMusic;

import java.util.ArrayList;

public class RecordMusicDialog extends BaseDialog implements View.OnClickListener {
    private Context context;
    private View smallCircleView;
    private LinearLayout statusContainer;
    private TextView statusTv;
    private ListView musicList;

    private RecordMusicListAdapter musicAdapter;

    private MusicListListener listener;

    public void setListener(MusicListListener listener) {
        this.listener = listener;
    }

    /**
     * Everything is wired in the constructor, so the dialog can be used as soon as it is built.
     * The adapter callbacks read the listener field when each event fires, so setListener can be
     * called after construction; while no listener is set, events are dropped.
     */
    public RecordMusicDialog(Context context, ArrayList<ChatRoomMusic> musics) {
        super(context, R.layout.voicelive_dialog_record_bg_music);
        getStandardStyle(context);
        this.context = context;
        statusTv = (TextView) findViewById(R.id.record_status_tv);
        statusContainer = (LinearLayout) findViewById(R.id.record_status_ll_container);
        smallCircleView = findViewById(R.id.small_circle_view);

        findViewById(R.id.close_iv).setOnClickListener(this);
        musicList = (ListView) findViewById(R.id.music_list);
        musicAdapter = new RecordMusicListAdapter(context);
        musicAdapter.setMusics(musics);
        musicList.setAdapter(musicAdapter);
        musicAdapter.setListener(new RecordMusicListAdapter.MusicActionListener() {
            @Override
            public void onMusicDelete(ChatRoomMusic music) {
                if(listener!=null){
                    listener.onMusicDelete(music);
                }
            }

            @Override
            public void onAddMusic() {
                if(listener!=null){
                    listener.onAddMusic();
                }
            }

            @Override
            public void onMusicSelect(ChatRoomMusic music) {
                if(listener!=null){
                    listener.onMusicSelect(music);
                }
            }
        });
    }

    /**
     * Swaps in the new list and redraws it; the null check covers any call made before the
     * constructor has created the adapter.
     */
    public void setMusicList(ArrayList<ChatRoomMusic> musicList){
        if(musicAdapter!=null){
            musicAdapter.setMusics(musicList);
            musicAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Three cases. A time value shows the container with a red dot and colors the first four
     * characters. Other text that StringUtils.isBlank does not treat as blank shows a grey dot and
     * the plain text. Anything else hides the container.
     */
    public void updateStatus(String content, boolean isTime) {
        if (isTime) {
            statusContainer.setVisibility(View.VISIBLE);
            smallCircleView.setBackgroundResource(R.drawable.voicelive_record_red_circle_bg);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder("" + content);
            // The span runs from character 0 to 4, so content must be at least four characters
            // long or setSpan throws; "0:15" spans all four of "0:15".
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("")), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            statusTv.setText(stringBuilder, TextView.BufferType.SPANNABLE);
        } else if (!StringUtils.isBlank(content)) {
            statusContainer.setVisibility(View.VISIBLE);
            smallCircleView.setBackgroundResource(R.drawable.voicelive_record_gary_circle_bg);
            statusTv.setText("" + content);
        } else {
            statusContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Pins the window to the bottom at full width and content height, and uses the BottomDialog
     * style for its animations.
     */
    private void getStandardStyle(Context context) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.BottomDialog);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.close_iv:
                dismiss();
                break;
        }
    }

    /**
     * Redraws the list before each show, so changes made to the music objects while the dialog was
     * hidden appear.
     */
    @Override
    public void show() {
        if(musicAdapter!=null){
            musicAdapter.notifyDataSetChanged();
        }
        super.show();
    }

    /**
     * Callbacks to the owner of the dialog: the add request and the delete or select action on one
     * track.
     */
    public interface  MusicListListener{
        void onAddMusic();
        void onMusicDelete(ChatRoomMusic chatRoomMusic);
        void onMusicSelect(ChatRoomMusic chatRoomMusic);
    }
}
