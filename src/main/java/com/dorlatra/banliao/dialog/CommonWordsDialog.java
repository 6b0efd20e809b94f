/*
 * A dialog for adding a new common phrase or editing an existing one. bind(editMode, bean) chooses
 * the mode and fills the text field. The add button passes the trimmed text to
 * CommonWordsListener, either as a new string through addCommonWord or written into the bean
 * through updateCommonWord. onCreate also sets the title and button text from editMode, but bind
 * itself touches views, so it needs onCreate to have run first. A counter beside the field shows
 * the current length against 20.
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
import com.dorlatra.banliao.sqlite.CommonWordsBean;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.view.CustomButton;

public class CommonWordsDialog extends Dialog {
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
    private CommonWordsListener listener;
    /**
     * False means add mode; commonWordsBean is read only when this is true.
     */
    private boolean editMode = false;
    private CommonWordsBean commonWordsBean;

    public CommonWordsDialog(@NonNull Context context, CommonWordsListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commonwords);
        ButterKnife.bind(this);
        setCancelable(true);
        // The back key closes the dialog, but a tap outside it does not.
        setCanceledOnTouchOutside(false);
        Window window = this.getWindow();

        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is computed as 80% of the first screen-size value, e.g. 1080 px gives 864.
            lp.width = (int) ((DensityUtils.getScreenSize(context)[0]) * 0.8f);
        }
        if (editMode) {
            addTv.setText("编辑常用语");
            addBtn.setText("编辑");
        } else {
            addTv.setText("添加常用语");
            addBtn.setText("添加");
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
                String content= editContent.getText().toString();
                // Counts the raw, untrimmed text, e.g. "hi " shows "3/20".
                numberTv.setText(content.length()+"/20");
            }
        });
    }

    public void bind(boolean editMode, CommonWordsBean commonWordsBean){
        this.editMode=editMode;
        this.commonWordsBean=commonWordsBean;
        if (editMode) {
            addTv.setText("编辑常用语");
            addBtn.setText("编辑");
            // Edit mode needs a non-null bean, because its phrase is read here and written back on
            // save.
            editContent.setText(commonWordsBean.getCommonWord());
        } else {
            addTv.setText("添加常用语");
            addBtn.setText("添加");
            // Clearing the text fires the watcher, so the counter resets to "0/20".
            editContent.setText("");
        }
    }



    @OnClick({R.id.close_iv, R.id.add_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                dismiss();
                break;
            case R.id.add_btn:
                // Blank or whitespace-only input keeps the dialog open and only shows a toast.
                if (!StringUtils.isBlank(editContent.getText().toString().trim())){
                    if (editMode){
                        // The caller's bean is changed in place and the same object is handed
                        // back, so the caller sees the new phrase even before it persists it.
                        commonWordsBean.setCommonWord(editContent.getText().toString().trim());
                        listener.updateCommonWord(commonWordsBean);
                    }
                    else {
                        listener.addCommonWord(editContent.getText().toString().trim());
                    }
                    dismiss();
                }
                else {
                    ToastUtils.showToast(context,"输入不能为空");
                }
                break;
        }
    }

    public interface CommonWordsListener{
        void addCommonWord(String content);
        void updateCommonWord(CommonWordsBean bean);
    }
}
