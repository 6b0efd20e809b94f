/*
 * Bottom sheet that plays one draft's audio from its url and shows the current position and total
 * duration. show creates a fresh MediaPlayer and prepares it asynchronously. Once prepared, the
 * player starts and the tick runnable refreshes the bar and time every 200 ms on the main thread,
 * for as long as the player reports it is playing. Completion, a setup error and a user dismiss
 * all end in dismiss. The dismiss listener then runs finishPlay, which stops the ticks, releases
 * the player and notifies the PlayFinishListener.
 */
package com.dorlatra.banliao.voicelive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.voicelive.model.DraftsModel;

import java.io.IOException;
import java.util.Locale;

/**
 * 试听草稿：显示时开始播放草稿的录音并走进度，播完或关闭时停止并回调 PlayFinishListener
 */
public class DraftPlayDialog extends Dialog {

    public interface PlayFinishListener {
        void onPlayFinish();
    }

    private final DraftsModel draft;
    private final ProgressBar progressBar;
    private final TextView timeView;
    /**
     * Bound to the main looper so that tick can update views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private PlayFinishListener playFinishListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The tick stops rescheduling itself once the player is null or no longer playing, for
            // example after completion or release.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                // Keeps the max at least 1, so a zero or unknown duration never leaves the bar
                // with a zero max.
                progressBar.setMax(Math.max(1, mediaPlayer.getDuration()));
                progressBar.setProgress(mediaPlayer.getCurrentPosition());
                timeView.setText(format(mediaPlayer.getCurrentPosition()) + "/" + format(mediaPlayer.getDuration()));
                handler.postDelayed(this, 200);
            }
        }
    };

    public DraftPlayDialog(Context context, DraftsModel draft) {
        super(context, R.style.BottomDialog);
        this.draft = draft;
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText(draft.getTitle());
        title.setTextColor(Color.parseColor("#333333"));
        layout.addView(title);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        layout.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        timeView = new TextView(context);
        // Before playback the label uses the draft's stored duration, which is scaled by 1000 here
        // to milliseconds.
        timeView.setText("00:00/" + format(draft.getDuration() * 1000));
        layout.addView(timeView);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Every way of closing the dialog passes through here, so each dismiss releases the player
        // and fires the finish listener.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finishPlay();
            }
        });
    }

    public void setOnPlayFinishListener(PlayFinishListener listener) {
        playFinishListener = listener;
    }

    @Override
    public void show() {
        super.show();
        // A new player is created on every show; the previous one was already released and nulled
        // in finishPlay.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Completion closes the dialog, which releases the player through the dismiss
                // listener.
                dismiss();
            }
        });
        try {
            mediaPlayer.setDataSource(draft.getUrl());
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    handler.post(tick);
                }
            });
            // Loads the source without blocking the calling thread; playback starts in onPrepared.
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
            // A source that cannot be set closes the dialog at once, and the PlayFinishListener is
            // still notified.
            dismiss();
        }
    }

    private void finishPlay() {
        // Pending ticks are removed first, so none of them runs against a released player.
        handler.removeCallbacks(tick);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (playFinishListener != null) {
            playFinishListener.onPlayFinish();
        }
    }

    private static String format(int ms) {
        int sec = ms / 1000;
        // Example: 75000 ms gives 01:15. Minutes are not capped at 59, so 3600000 ms gives 60:00.
        return String.format(Locale.US, "%02d:%02d", sec / 60, sec % 60);
    }
}
