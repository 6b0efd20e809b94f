/*
 * Lets the user type feedback, shows a live character count and sends the trimmed text through the
 * presenter when the title bar's right text is tapped. The text watcher only updates the counter.
 * The submit handler rejects blank input with a toast before calling submitFeedback.
 */
package com.dorlatra.banliao.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.contract.PasswordContract;
import com.dorlatra.banliao.presenter.FeedBackPresenter;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;

/**
 * Feedback form. The presenter submits it, and showFeedbackSent is the success callback that
 * closes the screen.
 */
public class FeedBackActivity extends BaseActivity<FeedBackPresenter> implements PasswordContract.PasswordView {

    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.number_tv)
    TextView numberTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initView() {
        this.createActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        setTitleBarText("投诉与反馈");
        setLeftIcon(R.mipmap.nav_btn_back);
        setRightText("提交");
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than s, which holds the same text at this point. The
                // count is the untrimmed length, so "ab " shows 3/120, and 120 is only displayed,
                // not enforced here.
                String content = editContent.getText().toString();
                numberTv.setText(content.length() + "/120");
            }
        });
    }

    @Override
    protected void initAfterContent() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onRightTextClick() {
        // Trimming first makes whitespace-only input count as empty, and the submitted text has no
        // leading or trailing spaces.
        String content = editContent.getText().toString().trim();
        if (StringUtils.isBlank(content)) {
            ToastUtils.showToast(this, "输入不能为空");
            return;
        }
        presenter.submitFeedback(content);
    }

    @Override
    public void showFeedbackSent() {
        ToastUtils.showToast(this,"提交成功！");
        finish();
    }
}
