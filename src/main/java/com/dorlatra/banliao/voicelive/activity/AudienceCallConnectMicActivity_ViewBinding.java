/*
 * Connects AudienceCallConnectMicActivity's nine view fields to its layout and routes clicks on
 * the disconnect, close, mic and speaker views to the activity's onViewClicked(View), which tells
 * them apart by id. Each clickable view is looked up once, cast into its field and also kept in a
 * field of its own so unbind() can remove its listener. unbind() works once and then throws.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class AudienceCallConnectMicActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity; null once unbind() has run.
     */
    private AudienceCallConnectMicActivity target;
    /**
     * These four hold the clickable views so their listeners can be removed in unbind().
     */
    private View disconnectView;
    private View closeView;
    private View userNoVoiceView;
    private View noSpeakerView;

    @UiThread
    public AudienceCallConnectMicActivity_ViewBinding(AudienceCallConnectMicActivity AudienceCallConnectMicActivity) {
        // Searches the whole decor view, so the activity's content must already be set.
        this(AudienceCallConnectMicActivity, AudienceCallConnectMicActivity.getWindow().getDecorView());
    }

    @UiThread
    public AudienceCallConnectMicActivity_ViewBinding(final AudienceCallConnectMicActivity AudienceCallConnectMicActivity, View source) {
        this.target = AudienceCallConnectMicActivity;
        // Throws with the quoted description if the id is missing or the view isn't of the given
        // class, so layout changes show up at bind time.
        AudienceCallConnectMicActivity.userAvatarIv = Utils.findRequiredViewAsType(source, R.id.user_avatar_iv, "field 'userAvatarIv'", ImageView.class);
        AudienceCallConnectMicActivity.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
        AudienceCallConnectMicActivity.micControlIv = Utils.findRequiredViewAsType(source, R.id.mic_control_iv, "field 'micControlIv'", ImageView.class);
        // Holds the disconnect view; its clicks go to onViewClicked(v), which sends the hang-up
        // request.
        View microphone = Utils.findRequiredView(source, R.id.disconnect_iv, "field 'disconnectIv' and method 'onViewClicked'");
        AudienceCallConnectMicActivity.disconnectIv = Utils.castView(microphone, R.id.disconnect_iv, "field 'disconnectIv'", ImageView.class);
        disconnectView = microphone;
        // Debounced, so a second click arriving before the main thread re-enables clicks is
        // dropped, and one tap can't send two disconnect requests.
        microphone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view on so the activity can switch on its id.
                AudienceCallConnectMicActivity.onViewClicked(v);
            }
        });
        AudienceCallConnectMicActivity.voiceIv = Utils.findRequiredViewAsType(source, R.id.voice_iv, "field 'voiceIv'", ImageView.class);
        View close = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
        AudienceCallConnectMicActivity.closeIv = Utils.castView(close, R.id.close_iv, "field 'closeIv'", ImageView.class);
        closeView = close;
        close.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                AudienceCallConnectMicActivity.onViewClicked(v);
            }
        });
        AudienceCallConnectMicActivity.conntectContentTv = Utils.findRequiredViewAsType(source, R.id.conntect_content_tv, "field 'conntectContentTv'", TextView.class);
        View userNoVoice = Utils.findRequiredView(source, R.id.user_no_voice_ll_container, "field 'userNoVoiceLlContainer' and method 'onViewClicked'");
        AudienceCallConnectMicActivity.userNoVoiceLlContainer = Utils.castView(userNoVoice, R.id.user_no_voice_ll_container, "field 'userNoVoiceLlContainer'", LinearLayout.class);
        userNoVoiceView = userNoVoice;
        userNoVoice.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                AudienceCallConnectMicActivity.onViewClicked(v);
            }
        });
        View noSpeaker = Utils.findRequiredView(source, R.id.no_speaker_ll_container, "field 'noSpeakerLlContainer' and method 'onViewClicked'");
        AudienceCallConnectMicActivity.noSpeakerLlContainer = Utils.castView(noSpeaker, R.id.no_speaker_ll_container, "field 'noSpeakerLlContainer'", LinearLayout.class);
        noSpeakerView = noSpeaker;
        noSpeaker.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                AudienceCallConnectMicActivity.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call finds null here and throws.
        AudienceCallConnectMicActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.userAvatarIv = null;
        target.nicknameTv = null;
        target.micControlIv = null;
        target.disconnectIv = null;
        target.voiceIv = null;
        target.closeIv = null;
        target.conntectContentTv = null;
        target.userNoVoiceLlContainer = null;
        target.noSpeakerLlContainer = null;

        // Each listener holds the activity, so detaching all four keeps the views from holding on
        // to it.
        disconnectView.setOnClickListener(null);
        disconnectView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        userNoVoiceView.setOnClickListener(null);
        userNoVoiceView = null;
        noSpeakerView.setOnClickListener(null);
        noSpeakerView = null;
    }
}
