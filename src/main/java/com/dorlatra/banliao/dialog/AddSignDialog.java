/*
 * Dialog where the user types a line of text, sees a live character count and submits it.
 * ButterKnife binds the views in onCreate. The add button trims the text and rejects blank or
 * sensitive-word input with a toast. Otherwise it passes the text to the OnSignSubmitListener and
 * closes.
 */
package com.dorlatra.banliao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.AppUtils;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.view.CustomButton;

public class AddSignDialog extends Dialog {
    @BindView(R.id.add_tv)
    TextView addTv;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.number_tv)
    TextView numberTv;
    @BindView(R.id.edit_layout)
    RelativeLayout editLayout;
    @BindView(R.id.add_btn)
    CustomButton addBtn;

    private Context context;
    /**
     * Gets the trimmed text on a valid submit; it is called without a null check, so it must be
     * non-null.
     */
    private OnSignSubmitListener listener;

    public AddSignDialog(@NonNull Context context, OnSignSubmitListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_sign);
        // Binding must follow setContentView, because the views are looked up in the content just
        // set.
        ButterKnife.bind(this);
        setCancelable(true);
        // The back key closes the dialog, but a touch outside it does not.
        setCanceledOnTouchOutside(false);
        final Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            int[] size = DensityUtils.getScreenSize(context);

            // Takes the first entry of getScreenSize as the width and uses 80% of it, e.g. 1080 px
            // gives 864 px.
            lp.width = (int) (size[0] * 0.8f);
        }
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = editContent.getText().toString();
                // Counts the untrimmed text against 100, e.g. "hi " shows 3/100.
                numberTv.setText(content.length()+"/100");
            }
        });
    }

    public interface OnSignSubmitListener{
        void submit(String content);
    }
    @OnClick({R.id.close_iv, R.id.add_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                dismiss();
                break;
            case R.id.add_btn:
                // Trimming first means text made only of spaces counts as blank.
                String content = editContent.getText().toString().trim();
                if (StringUtils.isBlank(content)) {
                    ToastUtils.showToast(context, "输入不能为空");
                    return;
                }
                if (AppUtils.containsSensitiveWord(context, content)) {
                    ToastUtils.showToast(context, "输入内容不能包含敏感词");
                    return;
                }
                // The listener runs before dismiss, so the dialog is still showing while it
                // handles the text.
                listener.submit(content);
                dismiss();
                break;
        }
    }
}
