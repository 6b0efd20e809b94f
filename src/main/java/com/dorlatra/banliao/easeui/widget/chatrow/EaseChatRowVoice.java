/*
 * Shows a voice message bubble: the duration, an idle icon per direction, an optional add_jf line,
 * and for received messages the unread marker and a download spinner. On each bind it asks the
 * shared VoicePlayTracker which message is playing and restarts the animation if it is this one,
 * so a row set up again during playback still shows it. startPlayAnimation and stopPlayAnimation
 * are called from outside, and stop restores the idle icon whether or not start ran. onViewUpdate
 * sets the progress bar by send status, then, for received messages, by download status.
 */
package com.dorlatra.banliao.easeui.widget.chatrow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.util.EMLog;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.StringUtils;

public class EaseChatRowVoice extends EaseChatRow {

    private static final String TAG = "EaseChatRowVoice";
    private TextView lengthText;
    private ImageView voiceIcon;
    private ImageView unreadIcon;
    private AnimationDrawable voiceAnimation;
    protected TextView jfText;

    public EaseChatRowVoice(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_voice : R.layout.ease_row_sent_voice, this);
    }

    @Override
    protected void onFindViewById() {
        voiceIcon = (ImageView) findViewById(R.id.iv_voice);
        lengthText = (TextView) findViewById(R.id.tv_length);
        unreadIcon = (ImageView) findViewById(R.id.iv_unread_voice);
        jfText = (TextView) findViewById(R.id.jv_tv);
    }

    @Override
    protected void onSetUpView() {
        EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) message.getBody();
        int len = voiceBody.getLength();
        // A length of 7 shows 7". A length of 0 or less hides the label but keeps its space.
        if (len > 0) {
            lengthText.setText(voiceBody.getLength() + "\"");
            lengthText.setVisibility(VISIBLE);
        } else {
            lengthText.setVisibility(View.INVISIBLE);
        }
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            voiceIcon.setImageResource(R.mipmap.chat_voice_grey03);
        }else{
            voiceIcon.setImageResource(R.mipmap.chat_voice_white03);
        }
        String addJf = message.getStringAttribute("add_jf", "");
        // Only received messages with a non-blank add_jf show this line; otherwise it is GONE and
        // takes no space.
        if (message.direct() == EMMessage.Direct.RECEIVE && !StringUtils.isBlank(addJf)){
            jfText.setVisibility(VISIBLE);
            jfText.setText(addJf);
        }else {
            jfText.setVisibility(GONE);
        }

        if (message.direct() == EMMessage.Direct.RECEIVE) {
            if (message.isListened()) {
                unreadIcon.setVisibility(View.INVISIBLE);
            } else {
                unreadIcon.setVisibility(View.VISIBLE);
            }
            EMLog.d(TAG, "it is receive msg");
            if (voiceBody.downloadStatus() == EMFileMessageBody.EMDownloadStatus.DOWNLOADING ||
                    voiceBody.downloadStatus() == EMFileMessageBody.EMDownloadStatus.PENDING) {
                // While the body is downloading or pending, the spinner shows only when the SDK
                // option to auto-download thumbnails is on.
                if (EMClient.getInstance().getOptions().getAutodownloadThumbnail()) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            } else {
                progressBar.setVisibility(View.INVISIBLE);
            }
        }

        VoicePlayTracker tracker = VoicePlayTracker.getInstance(getContext());
        if (tracker.isPlaying()) {
            String playingId = tracker.getPlayingMsgId();
            // If playingId is null, equals returns false and no animation starts.
            if (message.getMsgId().equals(playingId)) {
                startPlayAnimation();
            }
        }
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        switch (msg.status()) {
            case CREATE:
                handleCreate();
                break;
            case SUCCESS:
                handleSuccess();
                break;
            case FAIL:
                handleFail();
                break;
            case INPROGRESS:
                handleInProgress();
                break;
            default:
                break;
        }
        // For received messages the download check below can undo what the status handler set:
        // SUCCESS hides the bar, but a DOWNLOADING body shows it again. Unlike onSetUpView, this
        // check does not consult the auto-download option.
        if (this.message.direct() == EMMessage.Direct.SEND)
            return;

        EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) msg.getBody();
        if (voiceBody.downloadStatus() == EMFileMessageBody.EMDownloadStatus.DOWNLOADING ||
                voiceBody.downloadStatus() == EMFileMessageBody.EMDownloadStatus.PENDING) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @SuppressLint("ResourceType")
    public void startPlayAnimation() {
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            voiceIcon.setImageResource(R.drawable.voice_from_icon);
        } else {
            voiceIcon.setImageResource(R.drawable.voice_to_icon);
        }
        // Kept in the field so stopPlayAnimation can stop this same animation. The cast expects
        // the drawables set above to be animation drawables.
        voiceAnimation = (AnimationDrawable) voiceIcon.getDrawable();
        voiceAnimation.start();

        // Playback hides the unread marker but does not mark the message as listened.
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            unreadIcon.setVisibility(View.INVISIBLE);
        }
    }

    public void stopPlayAnimation() {
        // Null until startPlayAnimation has run once on this row.
        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }

        if (message.direct() == EMMessage.Direct.RECEIVE) {
            // Back to the same idle icons that onSetUpView uses.
            voiceIcon.setImageResource(R.mipmap.chat_voice_grey03);
        } else {
            voiceIcon.setImageResource(R.mipmap.chat_voice_white03);
        }
    }

    /**
     * CREATE and INPROGRESS show the spinner, while SUCCESS and FAIL hide it.
     */
    private void handleCreate() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void handleSuccess() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    private void handleFail() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    private void handleInProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }
}
