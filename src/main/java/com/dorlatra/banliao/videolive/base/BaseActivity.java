/*
 * Base for screens that share one frame layout. onCreate configures the window, registers the
 * activity in ActivityStack, inflates a base layout with a title bar and status-bar spacer, then
 * asks the subclass for its content view, binds ButterKnife against it and places it in the
 * content frame. Subclasses supply title, content, data loading and listener setup through four
 * abstract methods, called in that order inside onCreate. onDestroy undoes the stack registration
 * and cancels network requests tagged with the activity.
 */
package com.dorlatra.banliao.videolive.base;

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

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    private View contentView;
    public String tag = getClass().getSimpleName();
    public Activity activity = this;
    public FrameLayout contentLayout;
    public FrameLayout emptyLayout;
    public TextView titleTv;
    public RelativeLayout titleLayout;
    public View statusBarView;
    public ImageView backIv;
    public TextView backTv;
    public LinearLayout titleLineLayout;
    public TextView actionTv;
    public ImageView rightIv;
    public ImageView leftRightIv;
    public TextView loadingTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //强制竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //设置输入法置顶
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // This call sets the whole soft input mode, so its value is what stays in effect: keyboard
        // hidden on entry, window resized when the keyboard shows.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //禁止截屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        // Orientation and window flags are applied before super.onCreate, ahead of any content
        // being created.
        super.onCreate(savedInstanceState);

        // Paired with finishActivity in onDestroy; the push happens before the layout is set up.
        ActivityStack.getInstance().push(this);
        setContentView(R.layout.voicelive_base_sub_activity);
        // Only warns; creation continues, so initData still runs without a connection.
        if (!NetworkUtils.isNetworkConnected(activity)) {
            showToast("网络错误，请检查网络后再试");
        }
        initViews();
    }

    private void initViews() {
        titleTv = findViewById(R.id.tv_sub_base_title);
        contentLayout = findViewById(R.id.fr_sub_base_content);
        emptyLayout = findViewById(R.id.fl_sub_base_empty);
        titleLayout = findViewById(R.id.rl_sub_base_title);
        loadingTv = findViewById(R.id.re_loading_tv);
        statusBarView = findViewById(R.id.v_statebar);//状态栏
        backIv = findViewById(R.id.iv_allback);
        backTv = findViewById(R.id.tv_allback);
        titleLineLayout = findViewById(R.id.title_line_deliver);
        actionTv = findViewById(R.id.btn_action);
        rightIv = findViewById(R.id.right_iv);
        leftRightIv = findViewById(R.id.left_right_iv);
        // Concatenation turns a null title into the text "null" instead of failing; getTitleText
        // runs before createContentView, so it cannot rely on the content views.
        titleTv.setText("" + getTitleText());
        contentView = createContentView();
        // Binding against contentView rather than the window means subclass @BindView ids must
        // live inside the view createContentView returns.
        ButterKnife.bind(this, contentView);
        StatusBarUtils.setStatusBar(this, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            adjustStatusBarHeight();
        } else {
            statusBarView.setVisibility(View.GONE);
        }
        // Clears the frame so only the subclass view remains; addView throws if contentView
        // already has a parent, so createContentView must return a detached view.
        contentLayout.removeAllViews();
        //将实际内容添加到父类的布局中
        contentLayout.addView(contentView);
        backIv.setOnClickListener(this);
        // Runs after the content is attached and bound, so both hooks can use bound fields;
        // initData always comes before initListener.
        initData();
        initListener();
    }

    private void adjustStatusBarHeight() {
        // Assumes the spacer's parent is a LinearLayout; any other parent throws
        // ClassCastException. The height is the full reported status bar height, e.g. 48 px
        // stays 48 px.
        LinearLayout.LayoutParams statusBarFrame = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
        statusBarFrame.height = StatusBarUtils.getStatusBarHeight(this);
        statusBarView.setLayoutParams(statusBarFrame);
    }

    public abstract View createContentView();

    public abstract void initData();

    public abstract String getTitleText();

    public abstract void initListener();

    public void showActionTv() {
        actionTv.setVisibility(View.VISIBLE);
    }

    public void hideBackIcon() {
        backIv.setVisibility(View.GONE);
    }

    public void hideTitleLine() {
        titleLineLayout.setVisibility(View.GONE);
    }

    public void setTitleBackgroundColor(int color) {
        titleLayout.setBackgroundColor(color);
    }

    public void setTitleTextColor(int color) {
        titleTv.setTextColor(color);
    }

    public void setTitleText(String title) {
        titleTv.setText(title);
    }

    public void setTitleVisible(boolean visible) {
        // Uses GONE rather than INVISIBLE, so hiding the bar also frees its space.
        if (visible) {
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().finishActivity(this);
        // OkGo cancels only requests whose tag is this activity; requests started with another tag
        // keep running.
        OkGo.getInstance().cancelTag(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_allback:
                onBack(v);
                break;
        }
    }

    /**
     * Handles the title back icon; by default it only finishes the activity.
     */
    public void onBack(View v) {
        finish();
    }

    public void showLoading(String text) {
        LoadingDialogHelper.showLoading(activity, text, false);
    }

    public void showToast(String msg) {
        // A null msg is shown as "null" because of the concatenation.
        ToastUtils.showToastWithDuration(this, "" + msg, Toast.LENGTH_SHORT);
    }

    public void jumpTo(Class<?> cl) {
        Intent intent = new Intent(activity, cl);
        activity.startActivity(intent);
    }

    public void dismissLoading() {
        LoadingDialogHelper.dismissLoading();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
