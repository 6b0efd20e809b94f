/*
 * Prepares each screen in one fixed onCreate order: window flags, content, stack push, status bar,
 * view binding, initView, presenter attach, then the subclass hooks initListeners, initData,
 * onSetup and initAfterContent. onResume records the activity in MyApplication and in the static
 * lastResumed field. BaseFragmentActivity writes that same field, so the two base classes share
 * one record of the foreground screen. onDestroy reverses onCreate: it cancels OkGo requests
 * tagged with this activity, unbinds views, detaches the presenter, releases the status bar helper
 * and drops the stack entry. A touch hook hides the soft keyboard when a tap lands outside the
 * focused EditText.
 */
package com.dorlatra.banliao.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.dorlatra.banliao.utils.DeviceInfoUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.UiUtils;

import javax.inject.Inject;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Base activity for MVP screens. {@code T} is the presenter type; it is injected, attached to this
 * {@link MvpView} in onCreate and detached in onDestroy. Also offers title bar and empty view helpers.
 */
public abstract class BaseActivity<T extends MvpPresenter> extends AppCompatActivity implements MvpView, CustomAdapt {
    /**
     * May stay null. onCreate and onDestroy check it before attaching or detaching, so a screen
     * without an injected presenter still runs.
     */
    @Inject
    protected T presenter;

    /**
     * Found by the default_container id after setContentView. It stays null when the layout has no
     * such view, and then showEmptyView and hideEmptyView return at once.
     */
    private View defaultContainer;

    /** The activity resumed last, of this class or BaseFragmentActivity. */
    static Activity lastResumed;

    /**
     * Called after the presenter is attached and before initData.
     */
    protected abstract void initListeners();

    /**
     * Runs after initListeners and before onSetup, with the presenter already attached.
     */
    protected abstract void initData();

    /**
     * Empty hook between initData and initAfterContent, for subclasses that need an extra setup
     * step.
     */
    public void onSetup() {
    }

    protected void onBindComplete() {

    }

    /**
     * Runs right after ButterKnife binding, so bound fields are set, but before the presenter is
     * attached.
     */
    protected abstract void initView();

    /**
     * Final step of onCreate.
     */
    protected abstract void initAfterContent();

    /**
     * Created in onCreate and destroyed in onDestroy.
     */
    public ImmersionBar immersionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must come before setContentView; requesting a window feature after content is set makes
        // the framework throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The channel string picks the window flags. For any channel other than "nc1", the window
        // is marked secure, which blocks screenshots and screen recording. It is also kept on,
        // shown over the keyguard and allowed to turn the screen on.
        String channel = DeviceInfoUtils.getChannel(this);
        if (!channel.equals("nc1")) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        // getLayoutId() supplies the layout id. The content must be set before any findViewById,
        // ButterKnife binding or ImmersionBar call below.
        setContentView(getLayoutId());
        // Balanced by remove in onDestroy, so the stack holds this activity for its whole
        // lifetime.
        ActivityStack.getInstance().push(this);
        // Hides any action bar the theme supplies; the title bar helpers below work on views
        // inside the layout instead.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        immersionBar = ImmersionBar.with(this);
        // When the layout has a view with id space, ImmersionBar uses it as the status bar
        // placeholder. Layouts without one still get the color and font settings.
        View space = findViewById(R.id.space);
        if (space != null) {
            immersionBar.statusBarView(space);
        }
        // White bar with dark icons; these settings take effect only when init() runs on the next
        // line.
        immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true);
        immersionBar.init();
        defaultContainer = findViewById(R.id.default_container);

        // The returned Unbinder is kept so that onDestroy can call unbind on it.
        unbinder = ButterKnife.bind(this);
        initView();
        // The presenter gets this activity both as its MvpView and as its Context, and onDestroy
        // detaches both.
        if (presenter != null) {
            presenter.attachView(this);
            presenter.attachContext(this);
        }
        initListeners();
        initData();
        onSetup();
        initAfterContent();
    }

    protected abstract int getLayoutId();

    @Override
    protected void onResume() {
        // Marks this as the current activity on every resume; onDestroy sets it back to null
        // unless another activity has resumed since.
        super.onResume();
        ((MyApplication) getApplication()).setCurrentActivity(this);
        lastResumed = this;

    }

    /**
     * Hides the left text, shows the icon and sends clicks anywhere on titlebar_left_layout to
     * onLeftIconClick, which finishes the activity unless overridden. The layout must include
     * these title bar ids; otherwise findViewById returns null and this throws.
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
     * Mirror of setLeftIcon on the right side; clicks go to onRightIconClick, which is empty by
     * default.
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
     * Both overloads write to title_bar_tv, so the layout must contain that view.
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
     * Opposite of setRightIcon: hides the icon and shows right_tv. The listener is set on right_tv
     * itself, not on titlebar_right_layout.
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

    /**
     * Default action for the left icon; override it to handle that tap differently.
     */
    protected void onLeftIconClick() {
        finish();
    }

    protected void onRightIconClick() {

    }

    protected void onRightTextClick() {

    }

    /**
     * Ignores the caller's argument and always passes true, so the task goes to the back even when
     * this activity is not the root of its task.
     */
    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        return super.moveTaskToBack(true);
    }

    /**
     * On by default; setHideKeyboardOnTouch(false) turns off the hiding in dispatchTouchEvent.
     */
    private boolean hideKeyboardOnTouch = true;

    protected void setHideKeyboardOnTouch(boolean hideKeyboardOnTouch) {
        this.hideKeyboardOnTouch = hideKeyboardOnTouch;
    }

    /**
     * Only ACTION_DOWN is checked, so each gesture is tested once. Both branches pass the event on
     * to super, so hiding the keyboard never consumes the touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (hideKeyboardOnTouch) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();
                if (isTouchOutside(v, ev)) {
                    UiUtils.hideKeyboard(this, v.getWindowToken());
                }
            }
            return super.dispatchTouchEvent(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Null or non-EditText focus returns false. Otherwise the event's x and y are compared with
     * the view's box from getLocationInWindow, and the edges count as outside. Example: for an
     * EditText at (0,100) sized 300 by 50, the box spans x 0 to 300 and y 100 to 150. A touch at
     * (10,160) returns true, and one at (10,120) returns false.
     */
    private boolean isTouchOutside(View view, MotionEvent event) {

        if (view != null && (view instanceof EditText)) {

            int[] pointer = {0, 0};
            view.getLocationInWindow(pointer);
            int left = pointer[0];
            int top = pointer[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();

            return event.getX() <= left || event.getX() >= right || event.getY() <= top || event.getY() >= bottom;

        }

        return false;

    }

    /**
     * get the activity component
     *
     * @return activity component
     */
    protected ActivityComponent createActivityComponent() {
        // Each call builds a new component from the application's component and an ActivityModule
        // made by createActivityModule.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (lastResumed == this) {
            lastResumed = null;
            ((MyApplication) getApplication()).setCurrentActivity(null);
        }
        // Cancels pending OkGo requests tagged with this activity, so their callbacks do not run
        // against a destroyed screen.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
        if (presenter != null) {
            presenter.detachView();
            presenter.detachContext();
        }
        if (immersionBar != null) {
            immersionBar.destroy();
        }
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
        ToastUtils.showToast(this, msg);
    }

    /**
     * Shows default_container and its empty_layout child. A msgId or resId of 0 leaves the current
     * text or image as it is, so showEmptyView(0, 0) only reveals the empty state already in the
     * layout.
     */
    public void showEmptyView(@StringRes int msgId, @DrawableRes int resId) {
        if (defaultContainer == null) {
            return;
        }
        if (!defaultContainer.isShown()) {
            defaultContainer.setVisibility(View.VISIBLE);
        }
        View viewById = defaultContainer.findViewById(R.id.empty_layout);
        viewById.setVisibility(View.VISIBLE);
        ImageView viewById1 = defaultContainer.findViewById(R.id.no_data_iv);
        if (msgId != 0) {
            TextView tv = defaultContainer.findViewById(R.id.no_data_tv);
            tv.setText(msgId);
        }
        if (resId != 0) {
            viewById1.setImageResource(resId);
        }
    }


    /**
     * Hides the whole container; empty_layout keeps its VISIBLE state for the next showEmptyView.
     */
    public void hideEmptyView() {
        if (defaultContainer == null) {
            return;
        }
        defaultContainer.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {

    }


    /**
     * AutoSize scales this screen to a design size of 667dp. Because isBaseOnWidth returns false,
     * that size is taken as the screen height.
     */
    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
