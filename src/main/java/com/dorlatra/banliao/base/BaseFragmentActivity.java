/*
 * Runs the same onCreate order as BaseActivity on a FragmentActivity host: window feature and
 * keep-screen-on flag, content, stack push, status bar, binding, initView, presenter attach, then
 * the subclass hooks. It reads and writes BaseActivity's static lastResumed field. Whichever of
 * the two kinds of screen resumed last is the one whose onDestroy may clear it. Unlike
 * BaseActivity, it keeps every screen on without checking the channel, and it clears the screen
 * flags again in onDestroy.
 */
package com.dorlatra.banliao.base;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.component.ActivityComponent;
import com.dorlatra.banliao.component.DaggerActivityComponent;
import com.dorlatra.banliao.di.module.ActivityModule;
import com.dorlatra.banliao.utils.ActivityStack;

import javax.inject.Inject;

/**
 * Base fragment activity for MVP screens. {@code T} is the presenter type; it is injected, attached to this
 * {@link MvpView} in onCreate and detached in onDestroy. Also offers title bar helpers.
 */
public abstract class BaseFragmentActivity<T extends MvpPresenter> extends FragmentActivity implements MvpView {


    /**
     * Null-checked at attach and detach, so a subclass without injection runs without a presenter.
     */
    @Inject
    protected T presenter;

    private View defaultContainer;

    private AnimationDrawable animationDrawable;

    /**
     * init the view
     */
    protected abstract void initView();

    /**
     * @return layout id
     */
    protected abstract int getLayoutId();

    /**
     * init the data
     */
    protected abstract void initData();

    /**
     * init the listeners
     */
    protected abstract void initListeners();

    /**
     * called last in onCreate
     */
    protected abstract void initAfterContent();

    /**
     * Runs after initData and before initAfterContent.
     */
    public void onSetup() {
    }

    protected void onBindComplete() {

    }


    public ImmersionBar immersionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must come before setContentView. The keep-screen-on flag is added for every screen here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Removed again at the end of onDestroy.
        ActivityStack.getInstance().push(this);
        // 所有子类都将继承这些相同的属性
        immersionBar = ImmersionBar.with(this);
        View space = findViewById(R.id.space);
        if (space != null) {
            immersionBar.statusBarView(space);
        }
        // Unlike BaseActivity, statusBarColor(R.color.white) is not called here.
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();

        // Binding after setContentView lets ButterKnife find the layout's views; the Unbinder is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this);
        initView();
        // The presenter gets this activity as both its MvpView and its Context.
        if (presenter != null) {
            presenter.attachView(this);
            presenter.attachContext(this);
        }
        initListeners();
        initData();
        onSetup();
        initAfterContent();
    }

    /**
     * Writes the same static slot as BaseActivity, so both kinds of screen share one record of the
     * last resumed activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((MyApplication) getApplication()).setCurrentActivity(this);
        BaseActivity.lastResumed = this;


    }

    /**
     * Title bar helpers mirror BaseActivity and need left_tv, left_iv and titlebar_left_layout in
     * the layout.
     */
    protected void setLeftIcon(@DrawableRes int iconRes) {
        findViewById(R.id.left_tv).setVisibility(View.GONE);
        ImageView leftIv = findViewById(R.id.left_iv);
        leftIv.setVisibility(View.VISIBLE);
        leftIv.setImageResource(iconRes);
        findViewById(R.id.titlebar_left_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftIconClick();
            }
        });
    }

    /**
     * Hides right_tv, shows right_iv and routes clicks on titlebar_right_layout to
     * onRightIconClick.
     */
    protected void setRightIcon(@DrawableRes int iconRes) {
        findViewById(R.id.right_tv).setVisibility(View.GONE);
        ImageView rightIv = findViewById(R.id.right_iv);
        rightIv.setVisibility(View.VISIBLE);
        rightIv.setImageResource(iconRes);
        findViewById(R.id.titlebar_right_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightIconClick();
            }
        });
    }

    /**
     * Empty default for the right icon click.
     */
    protected void onRightIconClick() {

    }

    /**
     * Finishes the activity by default when the left icon is tapped.
     */
    protected void onLeftIconClick() {
        finish();
    }

    /**
     * Both overloads need title_bar_tv in the layout.
     */
    protected void setTitleBarText(@StringRes int strId) {
        TextView titleTv = findViewById(R.id.title_bar_tv);
        titleTv.setText(strId);
    }

    protected void setTitleBarText(String text) {
        TextView titleTv = findViewById(R.id.title_bar_tv);
        titleTv.setText(text);

    }

    /**
     * The click listener is set on right_tv itself, not on titlebar_right_layout.
     */
    protected void setRightText(String text) {
        findViewById(R.id.right_iv).setVisibility(View.GONE);
        TextView rightTv = findViewById(R.id.right_tv);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText(text);
        findViewById(R.id.right_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightTextClick();
            }
        });
    }

    protected void onRightTextClick() {

    }

    /**
     * get the activity component
     *
     * @return activity component
     */
    protected ActivityComponent createActivityComponent() {
        // Each call builds a new component from the application's component and this activity's
        // module.
        MyApplication application = (MyApplication) getApplication();
        return DaggerActivityComponent.builder()
                .appComponent(application.getComponent())
                .activityModule(createActivityModule())
                .build();
    }

    /*
     * get the activity module, called in createActivityComponent()
    */
    protected ActivityModule createActivityModule() {
        return new ActivityModule(this);
    }

    /**
     * unbinder for butterknife
     **/
    private Unbinder unbinder;

    /**
     * Clears the shared current-activity slot only when this screen still holds it, so a newer
     * screen stays recorded.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (BaseActivity.lastResumed == this) {
            BaseActivity.lastResumed = null;
            ((MyApplication) getApplication()).setCurrentActivity(null);
        }
        // Cancels pending OkGo requests tagged with this activity.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
        if (presenter != null) {
            presenter.detachView();
            presenter.detachContext();
        }
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        // Clears keep-screen-on together with the keyguard and turn-screen-on flags; clearing a
        // flag that was never added has no effect.
        getWindow().clearFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // Removes the entry pushed in onCreate.
        ActivityStack.getInstance().remove(this);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Convenience method to launch the given Intent.
     *
     * @param intent intent
     */
    public void launchIntent(Intent intent) {
        startActivity(intent);
    }

    /**
     * Convenience method to launch an activity
     *
     * @param activityName activity to launch
     */
    public void launchActivity(Class activityName) {
        Intent intent = new Intent(this, activityName);
        launchIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void hideLoading() {
    }
}
