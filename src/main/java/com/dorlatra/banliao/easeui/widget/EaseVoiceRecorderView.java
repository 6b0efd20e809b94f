/*
 * Records voice messages from the touch events of a press-to-speak button. A press starts a
 * MediaRecorder that writes AMR narrowband audio to a new file in the app cache, and shows the
 * hint box. Moves only change the hint. A release either discards the file, or stops the
 * recording, measures it in whole seconds and passes the path and length to the callback. The
 * recorder, file and start time are shared fields, so one recording runs at a time and events must
 * come in down, move, up order.
 */
package com.dorlatra.banliao.easeui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

/**
 * Records a voice message while the speak button is held: the box shows while recording, sliding
 * the finger up cancels, releasing ends the recording and hands over the file and its length in
 * seconds. Recordings under a second are dropped.
 */
public class EaseVoiceRecorderView extends FrameLayout {

    private TextView hintView;
    private MediaRecorder recorder;
    private File voiceFile;
    private long startTime;

    public EaseVoiceRecorderView(Context context) {
        this(context, null);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hintView = new TextView(context);
        hintView.setTextColor(0xffffffff);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        hintView.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        hintView.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xaa000000);
        background.setCornerRadius(padding / 2f);
        hintView.setBackground(background);
        addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(INVISIBLE);
    }

    /**
     * Returns true for the events of a press so the button keeps receiving them. Any other action,
     * such as a cancel, stops and deletes the recording and returns false.
     */
    public boolean onPressToSpeakTouch(View v, MotionEvent event, EaseVoiceRecorderCallback recorderCallback) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Y is relative to the pressed view, so a value below 0 means the finger is above
                // its top edge, where releasing cancels.
                hintView.setText(event.getY() < 0 ? "松开手指，取消发送" : "手指上滑，取消发送");
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                if (event.getY() < 0) {
                    discardRecording();
                } else {
                    int length = stopRecording();
                    // 0 also comes back when the recording failed to start or stop, so those cases
                    // get the same too-short toast.
                    if (length < 1) {
                        Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
                    } else if (recorderCallback != null) {
                        recorderCallback.onVoiceRecordComplete(voiceFile.getAbsolutePath(), length);
                    }
                }
                return true;
            // A second finger neither ends nor cancels the recording.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                return true;
            default:
                v.setPressed(false);
                discardRecording();
                return false;
        }
    }

    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback recorderCallback) {
        return onPressToSpeakTouch(v, event, recorderCallback);
    }

    private void startRecording() {
        hintView.setText("手指上滑，取消发送");
        setVisibility(VISIBLE);
        // Each recording gets a new file, named from the current time in milliseconds; a completed
        // recording's file stays in the cache dir.
        voiceFile = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            // Set only after start succeeds. On failure the recorder is null and stopRecording
            // returns 0.
            startTime = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            releaseRecorder();
            setVisibility(INVISIBLE);
            Toast.makeText(getContext(), "录音失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    /** Ends the recording and gives its length in whole seconds, 0 when nothing was recorded. */
    private int stopRecording() {
        setVisibility(INVISIBLE);
        if (recorder == null) {
            return 0;
        }
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was received, as
            // after a very short press; the partly written file is then deleted.
            recorder.stop();
        } catch (RuntimeException e) {
            releaseRecorder();
            voiceFile.delete();
            return 0;
        }
        releaseRecorder();
        // Truncated to whole seconds: 1900 ms gives 1, and 900 ms gives 0, which deletes the file.
        int length = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        if (length < 1) {
            voiceFile.delete();
        }
        return length;
    }

    private void discardRecording() {
        stopRecording();
        // Deletes the file whatever length was recorded; voiceFile stays set after the delete.
        if (voiceFile != null) {
            voiceFile.delete();
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    public interface EaseVoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }
}
