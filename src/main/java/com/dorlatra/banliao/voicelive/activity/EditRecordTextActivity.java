/*
 * Lets the user edit a block of record text and returns it to the caller as an activity result.
 * The text arrives in the "content" extra and is loaded into the field with focus and the keyboard
 * raised. The action button sends the edited text back under the same "content" key with
 * RESULT_OK. The back control only hides the keyboard and closes, leaving no result.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.voicelive.base.BaseActivity;
import com.dorlatra.banliao.voicelive.utils.KeyboardUtils;

public class EditRecordTextActivity extends BaseActivity {
    @BindView(R.id.edit_content)
    EditText editContent;

    @Override
    public View createContentView() {
        return View.inflate(this,R.layout.voicelive_activity_edit_record_text,null);
    }

    @Override
    public void initData() {
        actionButton.setOnClickListener(this);
    }

    @Override
    public void initListeners() {
        String content = getIntent().getStringExtra("content");
        actionButton.setText("完成");
        actionButton.setTextColor(getResources().getColor(R.color.sms_code_blue_color));
        actionButton.setVisibility(View.VISIBLE);
        // Forces the keyboard visible on entry and pans rather than resizes the window, so the
        // field is not covered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE|WindowManager.LayoutParams.
                SOFT_INPUT_ADJUST_PAN);
        editContent.setFocusable(true);
        editContent.setFocusableInTouchMode(true);
        editContent.requestFocus();
        KeyboardUtils.showKeyboard(editContent);
        editContent.setText(content);
        // Places the cursor after the preloaded text. Blank or null content skips this step, which
        // avoids calling length() on null.
        if(!StringUtils.isBlank(content)){

            editContent.setSelection(content.length());
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void onClick(View v) {
        // Both exits hide the keyboard first, because entry forced it visible.
        switch (v.getId()){
            case R.id.iv_allback:
                KeyboardUtils.hideKeyboard(editContent);
                finish();
                break;
            // The text is returned without any check, so an empty string is a valid result.
            case R.id.btn_action:

                KeyboardUtils.hideKeyboard(editContent);

                String content = editContent.getText().toString();

                Intent intent = new Intent();
                intent.putExtra("content",content);
                setResult(RESULT_OK,intent);

                finish();

                break;

        }
    }

    @Override
    public String getTitleText() {
        return "编辑";
    }
}
