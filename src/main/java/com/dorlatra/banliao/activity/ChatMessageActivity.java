/*
 * Hosts a one-to-one chat screen. The peer id arrives as the "userId" extra, is passed to a chat
 * fragment through its arguments, and is stored in preferences under "chat_hxname" for as long as
 * the activity lives. Back presses and activity results are handed to that fragment. A new intent
 * for a different peer restarts the screen. The user-detail callback does nothing here, and a
 * conversation deletion closes the screen.
 */
package com.dorlatra.banliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.contract.UserDetailContract;
import com.dorlatra.banliao.fragment.ChatFragment;
import com.dorlatra.banliao.presenter.UserOtherPresenter;
import com.dorlatra.banliao.utils.PreferenceUtils;

import me.jessyan.autosize.internal.CancelAdapt;

public class ChatMessageActivity extends BaseActivity<UserOtherPresenter> implements UserDetailContract.UserDetailView, CancelAdapt {

    public final static String EXTRA_USER_ID = "userId";
    @BindView(R.id.space)
    View space;
    @BindView(R.id.container)
    FrameLayout container;
    String userId;
    private com.dorlatra.banliao.easeui.ui.ChatFragment chatFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_message;
    }

    @Override
    protected void initView() {
        // Fills this activity's injected fields, including the presenter, from the activity
        // component.
        createActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        immersionBar.reset();
        // The space view acts as the status-bar placeholder so content starts below it. The light
        // f4f4f4 colour is paired with dark status-bar icons so they stay readable.
        immersionBar.statusBarView(space);
        immersionBar.statusBarColor(R.color.color_f4f4f4).statusBarDarkFont(true);
        immersionBar.init();

        userId = getIntent().getStringExtra(EXTRA_USER_ID);

        chatFragment = new ChatFragment();
        Bundle bundle = new Bundle();
        // The fragment is given the peer id under the same "userId" key that the intent extra
        // uses.
        bundle.putString("userId", userId);
        chatFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                                   .add(R.id.container, chatFragment)
                                   .commit();
        // This key holds the current peer id only while this screen exists, because onDestroy
        // writes an empty string back.
        PreferenceUtils.putString(this, "chat_hxname", userId);
        setHideKeyboardOnTouch(false);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initAfterContent() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PreferenceUtils.putString(this, "chat_hxname", "");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        String userId = intent.getStringExtra(EXTRA_USER_ID);
        // Only an intent carrying the same id goes to super. An intent for a different peer
        // closes this instance and starts the screen again for that peer.
        if (this.userId.equals(userId)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so whether back closes the screen is decided by the fragment's
        // handleBack.
        chatFragment.handleBack();
    }

    // Not getUserId(): the framework's Context has a hidden int getUserId() of its own.
    public String getChatUserId() {
        return userId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to the fragment, so it also receives results for requests that
        // went through the activity.
        chatFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConversationDeleted() {
        // A blocked user or deleted conversation (event 3) closes the chat screen.
        finish();
    }

    @Override
    public void showUserDetail(UserOtherBean otherBean) {

    }
}
