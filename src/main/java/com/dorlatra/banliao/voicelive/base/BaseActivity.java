/*
 * Base screen that subclasses build on. onCreate sets up the window (portrait, soft input, secure
 * and screen-on flags), records the activity in ActivityStack and inflates a shared frame with a
 * title bar, a status-bar spacer and a content area. initViews takes the subclass's view from
 * createContentView, binds it with ButterKnife and puts it in the content frame. Only after that
 * does it call initData and initListeners, so subclasses can use their bound views in both. The
 * title-bar, toast, loading and navigation helpers are shared UI, and onDestroy removes the stack
 * entry and cancels OkGo requests tagged with the activity.
 */
package com.dorlatra.banliao.voicelive.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.ActivityStack;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.NetworkUtils;
import com.dorlatra.banliao.utils.StatusBarUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 创建Activity基本结构
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    public FrameLayout contentFrame;
    public FrameLayout emptyFrame;

    public TextView loadingText;
    public View statusBar;
    public ImageView backImage;
    public TextView backText;
    public TextView actionButton; // 标题右侧按钮，默认不显示
    public RelativeLayout titleBar; //标题
    public TextView titleView;
    public ImageView rightImage; //标题右侧图片
    public ImageView leftRightImage;

    /**
     * Evaluated when the instance is built, so getClass() gives the concrete subclass's simple
     * name, not BaseActivity.
     */
    public String className = getClass().getSimpleName();
    public Activity activity = this;
    public LinearLayout titleLine;
    private View contentView;

    /**
     * Read once in initViews to fill the title; later changes go through setTitleText.
     */
    public abstract String getTitleText();

    /**
     * 创建内容的view
     */
    public abstract View createContentView();

    /**
     * 获取数据
     */
    public abstract void initData();

    /**
     * 初始化侦听器
     */
    public abstract void initListeners();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The next setSoftInputMode call replaces this one, so the mode that stays is adjust-pan
        // with the keyboard hidden on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The orientation, soft input mode and flags are all set before super.onCreate and
        // setContentView, so they apply from the first frame.
        super.onCreate(savedInstanceState);
        // Paired with the remove in onDestroy, so each activity stays in the stack until it is
        // destroyed.
        ActivityStack.getInstance().push(this); // 记录当前的Activity
        setContentView(R.layout.voicelive_base_sub_activity);
        // This only warns; creation goes on and the screen is built even with no network.
        if (!NetworkUtils.isNetworkConnected(activity)) {
            showToast("网络错误，请检查网络后再试");
        }

        initViews();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_sub_base_title);
        contentFrame = (FrameLayout) findViewById(R.id.fr_sub_base_content);
        emptyFrame = (FrameLayout) findViewById(R.id.fl_sub_base_empty);
        titleBar = (RelativeLayout) findViewById(R.id.rl_sub_base_title);
        loadingText = (TextView) findViewById(R.id.re_loading_tv);
        statusBar = findViewById(R.id.v_statebar);
        backImage = (ImageView) findViewById(R.id.iv_allback);
        backText = (TextView) findViewById(R.id.tv_allback);
        titleLine = (LinearLayout) findViewById(R.id.title_line_deliver);
        actionButton = (TextView) findViewById(R.id.btn_action);
        rightImage = (ImageView) findViewById(R.id.right_iv);
        leftRightImage = (ImageView) findViewById(R.id.left_right_iv);
        // String concatenation turns a null title into the text "null" instead of throwing.
        titleView.setText("" + getTitleText());
        contentView = createContentView();
        // Binds the subclass's annotated views found inside contentView only; the base frame's
        // views are looked up above with findViewById.
        ButterKnife.bind(this, contentView);
        StatusBarUtils.setLightMode(this, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The spacer takes the full reported status bar height. A 48 px status bar gives a 48
            // px spacer.
            adjustStatusBarHeight();
        } else {
            statusBar.setVisibility(View.GONE);
        }
        // Clears anything the base layout placed in the content frame, so the subclass view
        // becomes its only child.
        contentFrame.removeAllViews();
        contentFrame.addView(contentView);
        // Only the back image is wired here, and onClick acts on no other id; subclasses that
        // route more views here need to extend onClick.
        backImage.setOnClickListener(this);
        // These run last, so data loading and listener setup see the finished title bar and the
        // bound, attached content view.
        this.initData();
        this.initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so the analytics agent records each visible period of this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void adjustStatusBarHeight() {
        // The cast requires the spacer's parent to be a LinearLayout; any other layout params type
        // would throw ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        lp.height = StatusBarUtils.getStatusBarHeight(this);
        statusBar.setLayoutParams(lp);
    }

    /*显示标题右侧按钮*/
    public void showActionButton() {
        this.actionButton.setVisibility(View.VISIBLE);
    }

    /*隐藏标题栏返回键*/
    public void hideBackImage() {
        this.backImage.setVisibility(View.GONE);
    }

    /*强制不显示下划线*/
    public void hideTitleLine() {
        this.titleLine.setVisibility(View.GONE);
    }

    public void setTitleBarColor(int color) {
        titleBar.setBackgroundColor(color);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTitleText(String message) {
        this.titleView.setText(message);
    }

    public void setTitleBarVisible(boolean visible) {
        if (visible) {
            titleBar.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this); // 删除当前的Activity
        // Requests started through OkGo with this activity as their tag are cancelled when it is
        // destroyed.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_allback:
                this.onBack(v);
                break;
            default:
                break;
        }
    }

    /**
     * By default the back image closes the screen; subclasses can override this to change what it
     * does.
     */
    public void onBack(View v) {
        this.finish();
    }


    /**
     * Shows the shared loading dialog with the given text; hideLoading dismisses it.
     */
    public void showMessage(String message) {
        LoadingDialogHelper.showLoading(activity, message, false);
    }

    public void showToast(String methodCode) {
        // As with the title, a null message is shown as the text "null".
        ToastUtils.showToastWithDuration(BaseActivity.this, "" + methodCode, Toast.LENGTH_SHORT);
    }

    public void openActivity(Class<?> pClass) {
        Intent intent = new Intent(activity, pClass);
        activity.startActivity(intent);
    }

    public void hideLoading() {
        LoadingDialogHelper.dismissLoading();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
