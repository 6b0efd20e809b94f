/*
 * Collects a Chinese name and an ID number and checks both against patterns when the next button
 * is tapped. If both pass, it shows a loading dialog and sends the number to the presenter. The
 * presenter answers through the PhoneCodeView callbacks. A passed check opens UpLoadIdNumActivity
 * with the name and number; a failed one closes this screen.
 */
package com.dorlatra.banliao.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.contract.PhoneCodeContract;
import com.dorlatra.banliao.presenter.RealNameAuthPresenter;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.view.CustomButton;

import java.util.regex.Pattern;

/**
 * 实名认证
 */
public class RealNameAuthActivity extends BaseActivity<RealNameAuthPresenter> implements PhoneCodeContract.PhoneCodeView {

    @BindView(R.id.common_layout)
    LinearLayout commonLayout;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_shenfen_number)
    EditText editShenfenNumber;
    @BindView(R.id.next_btn)
    CustomButton nextBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name_auth;
    }

    @Override
    protected void initView() {
        // Injection fills the presenter field that onViewClicked uses to submit the number.
        createActivityComponent().inject(this);
    }

    @Override
    protected void initListeners() {
        
    }

    @Override
    protected void initData() {
        setLeftIcon(R.mipmap.nav_btn_back);
        setTitleBarText("实名认证");
    }

    @Override
    protected void initAfterContent() {

    }

    @OnClick(R.id.next_btn)
    public void onViewClicked() {
        String name = editName.getText().toString();
        String idNumber = editShenfenNumber.getText().toString();
        // Accepts only 1 to 10 characters from the CJK range U+4E00 to U+9FA5. A name containing a
        // Latin letter, a space or more than 10 characters fails and shows a toast.
        if (!Pattern.matches("^[\u4E00-\u9FA5]{1,10}$", name)) {
            ToastUtils.showToast(this, "请输入中文姓名");
            return;
        }
        // Any 14 to 19 ASCII letters or digits pass. For example, 17 digits followed by X matches,
        // while a number written with spaces or dashes fails.
        if (!Pattern.matches("^[a-zA-Z0-9]{14,19}$", idNumber)) {
            ToastUtils.showToast(this, "请输入正确的身份证号");
            return;
        }
        // The dialog is not dismissed anywhere in this class.
        LoadingDialogHelper.showLoading(this, "上传中...", false);
        presenter.submitIdNumber(idNumber);
    }

    @Override
    public void onIdNumberCheckPassed() {
        // Both values are read from the fields again and passed on under the "name" and "numberId"
        // extras.
        String name = editName.getText().toString();
        String idNumber = editShenfenNumber.getText().toString();
        Intent intent = new Intent(this, UpLoadIdNumActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("numberId", idNumber);
        startActivity(intent);
    }

    @Override
    public void onIdNumberCheckFailed() {
        finish();
    }
}
