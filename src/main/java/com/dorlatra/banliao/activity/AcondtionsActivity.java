package com.dorlatra.banliao.activity;

import android.widget.EditText;

import butterknife.BindView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.contract.MessageContract;
import com.dorlatra.banliao.presenter.UserInfoPresenter;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 交友条件：填写后随基本资料一起保存。
 */
public class AcondtionsActivity extends BaseActivity<UserInfoPresenter> implements MessageContract.MessageView {

    @BindView(R.id.edit_content)
    EditText editContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_acondtions;
    }

    @Override
    protected void initView() {
        createActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        setTitleBarText("交友条件");
        setLeftIcon(R.mipmap.nav_btn_back);
        setRightText("保存");
    }

    @Override
    protected void initAfterContent() {
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void onRightTextClick() {
        String content = editContent.getText().toString().trim();
        if (StringUtils.isBlank(content)) {
            ToastUtils.showToast(this, "输入不能为空");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("interest", content);
        presenter.updateBasicInfo(JsonUtils.toJson(params));
    }

    @Override
    public void onUserInfoUpdated() {
        finish();
    }
}
