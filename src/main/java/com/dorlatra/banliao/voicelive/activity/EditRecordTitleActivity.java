/*
 * Lets the user edit a record title in one field and returns it as an activity result. The initial
 * title comes from the "content" extra. A watcher shows the clear icon only while the text is
 * non-blank, and tapping that icon empties the field, which fires the watcher and hides the icon
 * again. The action button returns the text under "recordTitle" with RESULT_OK, and the back
 * control closes with no result.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.voicelive.base.BaseActivity;
import com.dorlatra.banliao.voicelive.utils.KeyboardUtils;

public class EditRecordTitleActivity extends BaseActivity {
   @BindView(R.id.edit_title_tv)
    EditText editTitleEd;
    @BindView(R.id.clear_iv)
    ImageView clearIv;
    @Override
    public View createContentView() {
        return View.inflate(this,R.layout.voicelive_activity_edit_record_title,null);
    }

    @Override
    public void initData() {
        actionButton.setOnClickListener(this);
        // The clear icon shares the activity's click handler, which dispatches by view id in
        // onClick.
        clearIv.setOnClickListener(this);
    }

    @Override
    public void initListeners() {
        String content = getIntent().getStringExtra("content");

        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText("完成");
        actionButton.setTextColor(getResources().getColor(R.color.rank_text_title_color));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE|WindowManager.LayoutParams.
                SOFT_INPUT_ADJUST_PAN);

        editTitleEd.setFocusable(true);
        editTitleEd.setFocusableInTouchMode(true);
        editTitleEd.requestFocus();
        KeyboardUtils.showKeyboard(editTitleEd);

        // The text is set before the watcher is added, so the clear icon's visibility is not
        // updated for the preloaded title; it changes only after the first edit.
        editTitleEd.setText(content);
        if(!StringUtils.isBlank(content)){
            editTitleEd.setSelection(content.length());
        }
        editTitleEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // For example, typing "a" shows the icon, and deleting back to empty hides it with
                // GONE, so it takes no layout space.
                if(!StringUtils.isBlank(text)){
                    clearIv.setVisibility(View.VISIBLE);
                }else{
                    clearIv.setVisibility(View.GONE);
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
                KeyboardUtils.hideKeyboard(editTitleEd);
                finish();
                break;
            case R.id.btn_action:

                KeyboardUtils.hideKeyboard(editTitleEd);

                String title = editTitleEd.getText().toString();

                Intent intent = new Intent();
                intent.putExtra("recordTitle",title);
                setResult(RESULT_OK,intent);

                finish();
                break;
            case R.id.clear_iv:
                // Clears the existing Editable in place; the change still reaches the watcher,
                // which then hides the icon.
                editTitleEd.getText().clear();
                break;
        }
    }

    @Override
    public String getTitleText() {
        return "编辑标题";
    }
}
