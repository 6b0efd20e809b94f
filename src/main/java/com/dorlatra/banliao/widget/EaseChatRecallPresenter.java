/*
 * Chat row presenter for recalled messages. Its row holds only a centred grey line of text, whose
 * wording depends on whether the message was sent or received, and it hides the base row's
 * progress and status views on each update.
 */
package com.dorlatra.banliao.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.dorlatra.banliao.easeui.widget.chatrow.EaseChatRow;
import com.dorlatra.banliao.easeui.widget.presenter.ChatRow;

/**
 * The row of a recalled message (attribute message_recall): a grey line in the middle saying who
 * recalled it, in place of the content.
 */
public class EaseChatRecallPresenter extends ChatRow {

    @Override
    protected EaseChatRow onCreateChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        return new RecallRow(context, message, position, adapter);
    }

    static class RecallRow extends EaseChatRow {

        private TextView contentView;

        RecallRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
            super(context, message, position, adapter);
        }

        @Override
        protected void onInflateView() {
            // The text view is built in code and held in a field, which is why onFindViewById has
            // nothing to look up.
            contentView = new TextView(context);
            contentView.setTextColor(0xff999999);
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            contentView.setGravity(Gravity.CENTER);
            addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        @Override
        protected void onFindViewById() {
        }

        @Override
        protected void onSetUpView() {
            // The wording depends only on direction: outgoing messages are shown as recalled by
            // you, incoming ones as recalled by the other side.
            contentView.setText(message.direct() == EMMessage.Direct.SEND ? "你撤回了一条消息" : "对方撤回了一条消息");
        }

        @Override
        protected void onViewUpdate(EMMessage msg) {
            // progressBar and statusView belong to EaseChatRow; both are hidden on every update,
            // whatever the message's state.
            progressBar.setVisibility(GONE);
            statusView.setVisibility(GONE);
        }
    }
}
