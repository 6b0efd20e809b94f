/*
 * Lets the user edit a record's short description in one text field and hands the edited text back
 * to the calling screen as an activity result. The starting text arrives in the "recordIndo" extra
 * and is loaded into the field with focus and the keyboard raised. A watcher then keeps an "n/20"
 * character counter in step with edits. The action button returns the text under "recordInfo" with
 * RESULT_OK, while the back control closes without setting any result.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.voicelive.base.BaseActivity;
import com.dorlatra.banliao.voicelive.utils.KeyboardUtils;

public class EditRecordInfoActivity extends BaseActivity {
    @BindView(R.id.edit_info_tv)
    EditText editInfoEd;
    @BindView(R.id.length_tv)
    TextView lengthTv;

    @Override
    public View createContentView() {
        return View.inflate(this,R.layout.voicelive_activity_edit_record_info,null);
    }

    @Override
    public void initData() {
        actionButton.setOnClickListener(this);
    }

    @Override
    public void initListeners() {
        String recordIndo = getIntent().getStringExtra("recordIndo");
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText("完成");
        actionButton.setTextColor(getResources().getColor(R.color.rank_text_title_color));
        // Keeps the soft keyboard shown on entry and pans the window instead of resizing it, so
        // the focused field stays visible above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE|WindowManager.LayoutParams.
                SOFT_INPUT_ADJUST_PAN);

        editInfoEd.setFocusable(true);
        editInfoEd.setFocusableInTouchMode(true);
        editInfoEd.requestFocus();
        KeyboardUtils.showKeyboard(editInfoEd);

        editInfoEd.setText(recordIndo);
        // The cursor moves to the end only for non-blank text. The guard also keeps length() from
        // being called on a null extra when the caller passed nothing.
        if(!StringUtils.isBlank(recordIndo)){
            editInfoEd.setSelection(recordIndo.length());
        }
        // The watcher is attached after the initial setText, so the preloaded text does not update
        // the counter; only later edits do.
        editInfoEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // The counter shows the raw length, e.g. typing "hello" gives "5/20", and anything
                // StringUtils.isBlank rejects shows "0/20" regardless of its length.
                if(!StringUtils.isBlank(text)){
                    lengthTv.setText(text.length()+"/20");
                }else{
                    lengthTv.setText("0/20");
                }
            }
        });
    }
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_allback:
                KeyboardUtils.hideKeyboard(editInfoEd);
                finish();
                break;
            // The field's current text is returned as it stands, even when empty; the caller must
            // read it from the "recordInfo" key.
            case R.id.btn_action:

                KeyboardUtils.hideKeyboard(editInfoEd);

                String info = editInfoEd.getText().toString();

                Intent intent = new Intent();
                intent.putExtra("recordInfo",info);
                setResult(RESULT_OK,intent);

                finish();
                break;
        }
    }

    @Override
    public String getTitleText() {
        return "编辑简介";
    }
}
