/*
 * Shows a voice-call record as a chat bubble in the received or sent layout picked by direction.
 * On received messages, the "call_type" values for refusal, no answer and CALL_REFUSED + 10 become
 * fixed labels, and the unread marker shows until the message is listened. Any other received
 * type, and every sent message, shows the body text instead. An 18 dp voice icon goes before
 * received text and after sent text, and blank text becomes 对方已取消. hideUnreadIcon clears the
 * marker on demand, and status changes reach only empty handlers.
 */
package com.dorlatra.banliao.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.constant.AppConstants;
import com.dorlatra.banliao.easeui.utils.EaseSmileUtils;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.StringUtils;

public class EaseChatRowVoiceCallText extends EaseChatRow {


    public EaseChatRowVoiceCallText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
        viewContext = context;
    }

    private TextView contentText;
    private ImageView unreadIcon;
    private Context viewContext;

    @Override
    protected void onInflateView() {
        // Both layouts are searched for the same two ids in onFindViewById.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_call_message : R.layout.ease_row_sent_call_message, this);
    }

    @Override
    protected void onFindViewById() {
        contentText = (TextView) findViewById(R.id.tv_chatcontent);
        unreadIcon = (ImageView) findViewById(R.id.iv_unread_voice);
    }

    @Override
    public void onSetUpView() {
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        Spannable span = EaseSmileUtils.getSmiledText(context, txtBody.getMessage());
        // call_type defaults to 0 when the message lacks it.
        int callType = message.getIntAttribute("call_type", 0);
        String text = "";
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            if (callType == AppConstants.CALL_REFUSED) {
                text = "对方已拒绝";
                if (message.isListened()) {
                    unreadIcon.setVisibility(View.INVISIBLE);
                } else {
                    unreadIcon.setVisibility(View.VISIBLE);
                }
            } else if (callType == AppConstants.CALL_NO_ANSWER) {
                text = "对方无应答";
                if (message.isListened()) {
                    unreadIcon.setVisibility(View.INVISIBLE);
                } else {
                    unreadIcon.setVisibility(View.VISIBLE);
                }
            } else if (callType == AppConstants.CALL_REFUSED + 10) {
                text = "对方已取消";
                if (message.isListened()) {
                    unreadIcon.setVisibility(View.INVISIBLE);
                } else {
                    unreadIcon.setVisibility(View.VISIBLE);
                }
            } else if (callType == AppConstants.CALL_NORMAL_END) {
                text = span.toString();
            } else {
                text = span.toString();
            }
            Drawable callIcon = getResources().getDrawable(R.mipmap.ic_chat_voice_w);
            // Bounds must be set because setCompoundDrawables uses them as the drawn size.
            callIcon.setBounds(0, 0, DensityUtils.dp2px(18), DensityUtils.dp2px(18));
            contentText.setCompoundDrawables(callIcon, null, null, null);
        } else {
            text = span.toString();
            Drawable callIcon = getResources().getDrawable(R.mipmap.ic_chat_voice_b);
            callIcon.setBounds(0, 0, DensityUtils.dp2px(18), DensityUtils.dp2px(18));
            contentText.setCompoundDrawables(null, null, callIcon, null);

        }
        // A sent message whose body is blank also ends up showing 对方已取消.
        text = StringUtils.isBlank(text) ? "对方已取消" : text;
        contentText.setText(text, TextView.BufferType.SPANNABLE);

    }

    /**
     * Only the view changes; the message's listened state stays as it was, so the next bind reads
     * it again.
     */
    public void hideUnreadIcon() {
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            unreadIcon.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    protected void onViewUpdate(EMMessage msg) {
        // The four handlers below do nothing, so status updates leave the row unchanged.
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
    }

    private void handleCreate() {
    }

    private void handleSuccess() {
    }

    private void handleFail() {
    }

    private void handleInProgress() {
    }
}
