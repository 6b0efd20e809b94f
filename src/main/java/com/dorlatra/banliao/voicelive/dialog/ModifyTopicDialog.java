/*
 * Edits a room topic in a bottom sheet with a live character count and returns the text to a
 * listener on save. The initial topic is placed in the field with the cursor at its end. A text
 * watcher keeps the "n/200" counter in step with edits. A blank topic is replaced with a fixed
 * default when saved.
 */
package com.dorlatra.banliao.voicelive.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseDialog;
import com.dorlatra.banliao.utils.StringUtils;

public class ModifyTopicDialog extends BaseDialog implements View.OnClickListener {
    private Context context;
    private TopicSaveListener listener;

    private EditText topicEdit;
    private TextView lengthText;

    public TopicSaveListener getListener() {
        return listener;
    }

    public void setListener(TopicSaveListener listener) {
        this.listener = listener;
    }

    public interface TopicSaveListener{
        void onTopicSaved(String topic);
    }

    public ModifyTopicDialog(Context context, String topic) {
        super(context, R.layout.voicelive_dialog_modify_topic);
        getStandardStyle(context);
        this.context = context;

        topicEdit = (EditText) findViewById(R.id.edit_topic_editText);
        lengthText = (TextView) findViewById(R.id.topic_content_length_tv);

        topicEdit.setText(topic);

        if(!StringUtils.isBlank(topic)){
            // Moves the cursor to the end so typing appends; skipped when StringUtils.isBlank
            // accepts the topic.
            topicEdit.setSelection(topic.length());
        }

        findViewById(R.id.close_iv).setOnClickListener(this);
        findViewById(R.id.save_topic_tv).setOnClickListener(this);

        // Added after setText, so the initial topic does not update the counter; it reflects only
        // later edits.
        topicEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that StringUtils.isBlank accepts shows 0/200; otherwise the raw character
                // count is shown, e.g. "hi" gives 2/200. The 200 is only displayed here, not
                // enforced.
                if(StringUtils.isBlank(s.toString())){
                    lengthText.setText("0/200");
                }else{
                    lengthText.setText(s.toString().length() + "/200");
                }
            }
        });
    }

    private void getStandardStyle(Context context) {
        Window window = getWindow();
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        localLayoutParams.gravity = Gravity.BOTTOM;
        localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        localLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(localLayoutParams);
        window.setWindowAnimations(R.style.BottomDialog);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.close_iv:
                dismiss();
                break;
            case R.id.save_topic_tv:
                String topic = topicEdit.getText().toString();
                // Input that StringUtils.isBlank accepts is swapped for the default topic, so the
                // listener never receives it.
                if(StringUtils.isBlank(topic)){
                    topic = "今天不限话题, 敞开聊~";
                }
                if(listener != null) listener.onTopicSaved(topic);
                // Save closes the dialog even when no listener is set.
                dismiss();
                break;
        }
    }
}
