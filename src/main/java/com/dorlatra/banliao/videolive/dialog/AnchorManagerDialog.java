/*
 * Shows another user's profile card as a full-width sheet at the bottom of the screen and offers
 * room actions on that user. A caller builds the dialog with an ActionListener, shows it, and then
 * calls showUser. The views are bound only in onCreate, which runs on the first show. showUser
 * stores the user that every click handler later reads. Most buttons just pass an action code and
 * that user to the listener. The follow button instead sends a follow or unfollow request, flips
 * the user's followed flag when the reply succeeds, posts a FlagEvent and reports
 * ACTION_FOLLOW_CHANGED.
 */
package com.dorlatra.banliao.videolive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.view.CustomButton;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.event.FlagEvent;
import com.dorlatra.banliao.voicelive.model.User;

import org.greenrobot.eventbus.EventBus;

public class AnchorManagerDialog extends Dialog {
    /**
     * Codes sent as the first argument of ActionListener.onAction. The click handler sends
     * USER_INFO, AT, MUTE, SET_MANAGER and REPORT, and the two follow requests send
     * FOLLOW_CHANGED.
     */
    public static final int ACTION_USER_INFO = 1;
    public static final int ACTION_FOLLOW_CHANGED = 2;
    public static final int ACTION_AT = 3;
    public static final int ACTION_MUTE = 4;
    public static final int ACTION_SET_MANAGER = 5;
    public static final int ACTION_REPORT = 6;
    public static final int ACTION_OTHER = 7;

    @BindView(R.id.jubao_btn)
    TextView jubaoTv;
    @BindView(R.id.user_title_iv)
    RoundedImageView userTitleIv;
    @BindView(R.id.item_sex_iv)
    ImageView itemSexIv;
    @BindView(R.id.item_age_tv)
    TextView itemAgeTv;
    @BindView(R.id.sex_layout)
    LinearLayout sexLayout;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.user_id_tv)
    TextView userIdTv;
    @BindView(R.id.user_sign_tv)
    TextView userSignTv;
    @BindView(R.id.wealth_level_tv)
    TextView wealthLevelTv;
    @BindView(R.id.wealth_level_layout)
    LinearLayout wealthLevelLayout;
    @BindView(R.id.match_level_tv)
    TextView matchLevelTv;
    @BindView(R.id.fans_num_tv)
    TextView fansNumTv;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.user_info_btn)
    CustomButton userInfoBtn;
    @BindView(R.id.follow_btn)
    CustomButton followBtn;
    @BindView(R.id.at_btn)
    CustomButton atBtn;
    @BindView(R.id.jinyan_btn)
    TextView jinyanBtn;
    @BindView(R.id.set_manager_view)
    View setManagerView;
    @BindView(R.id.set_manager_btn)
    CustomButton setManagerBtn;
    @BindView(R.id.follow_view)
    View followView;
    private Context context;
    private ActionListener listener;
    /**
     * Set by showUser and passed to every listener call, so showUser must run before any button
     * can be clicked.
     */
    private User user;
    private boolean isAdmin;

    /**
     * Keeps the context for image loading, loading indicators and requests, and the listener that
     * receives every action.
     */
    public AnchorManagerDialog(Context context, ActionListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videolive_anchormanager_dialog);
        ButterKnife.bind(this);
        // Back and a touch outside the card both close the dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Sets the bottom-sheet animation, then anchors the window to the bottom edge at full
        // screen width, with a height that fits the content.
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_bottom);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(attributes);
            window.setGravity(Gravity.BOTTOM);
        }

    }

    /**
     * At, set-manager and mute tell the listener and then close the dialog. User-info and report
     * tell the listener but leave it open. Follow does not notify here; the notice comes from the
     * request callback.
     */
    @OnClick({R.id.at_btn, R.id.follow_btn, R.id.user_info_btn, R.id.set_manager_btn, R.id.jubao_btn, R.id.jinyan_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.at_btn:
                listener.onAction(ACTION_AT, user);
                dismiss();
                break;
            case R.id.follow_btn:
                // A followed value of 1 means the user is already followed, so the click
                // unfollows; any other value follows.
                if (user.getFollowed() == 1) {
                    unfollow(user);
                } else {
                    follow(user);
                }
                break;
            case R.id.user_info_btn:
                listener.onAction(ACTION_USER_INFO, user);
                break;
            case R.id.set_manager_btn:
                listener.onAction(ACTION_SET_MANAGER, user);
                dismiss();
                break;
            case R.id.jubao_btn:
                listener.onAction(ACTION_REPORT, user);
                break;
            case R.id.jinyan_btn:
                listener.onAction(ACTION_MUTE, user);
                dismiss();
                break;
        }
    }

    /**
     * Fills the card from the given user and picks which admin controls to show. isAdmin unlocks
     * the manager and mute controls. currentUser is the viewer and is read only when isAdmin is
     * false.
     */
    public void showUser(User user, boolean isAdmin, User currentUser) {
        this.isAdmin = isAdmin;
        this.user = user;
        // The placeholder avatar depends on sex: 2 picks the female image and any other value the
        // male one.
        ImageLoader.loadWithPlaceholder(context, user.getUrl_head_pic(), user.getSex() == 2 ? R.mipmap.login_btn_female_s : R.mipmap.login_btn_male_s, userTitleIv);
        // Concatenation turns the id into a string before it is shown.
        userIdTv.setText("" + user.getId());
        userNameTv.setText(user.getNickName());
        // A blank signature is replaced by a fixed placeholder line.
        if (StringUtils.isBlank(user.getSignature())) {
            userSignTv.setText("这个人很懒，什么也没有留下~");
        } else {
            userSignTv.setText(user.getSignature());
        }

        // The sex icon and its background use different tests. Sex 1 picks the male icon, while
        // only sex 2 picks the girl background.
        itemSexIv.setImageResource(user.getSex() == 1 ?
                R.mipmap.icon_male : R.mipmap.icon_female);
        sexLayout.setBackgroundResource(user.getSex() == 2 ?
                R.drawable.age_shape_girl : R.drawable.age_shape_man);
        // A blank age is shown as "0".
        if (StringUtils.isBlank(user.getAge())) {
            itemAgeTv.setText("0");
        } else {
            itemAgeTv.setText(user.getAge());
        }
        if (user.getFollowed() == 1) {
            followBtn.setText("");
        } else {
            followBtn.setText("");
        }
        // Admins see the set-manager button, its divider and the mute button. Their labels follow
        // forbidWord (0 means not muted) and roomAdmin (1 means already a manager).
        if (isAdmin) {
            setManagerBtn.setVisibility(View.VISIBLE);
            setManagerView.setVisibility(View.VISIBLE);
            jinyanBtn.setVisibility(View.VISIBLE);
            if (user.getForbidWord() == 0) {
                jinyanBtn.setText("");
            } else {
                jinyanBtn.setText("");
            }
            if (user.getRoomAdmin() == 1) {
                setManagerBtn.setText("");
            } else {
                setManagerBtn.setText("");
            }

        } else {
            setManagerBtn.setVisibility(View.GONE);
            setManagerView.setVisibility(View.GONE);

            // A room admin may mute ordinary users even without the manager rights
            if (user.getRoomAdmin() == 0 && currentUser.getRoomAdmin() == 1) {
                jinyanBtn.setVisibility(View.VISIBLE);

                if (user.getForbidWord() == 0) {
                    jinyanBtn.setText("");
                } else {
                    jinyanBtn.setText("");
                }
            } else {
                jinyanBtn.setVisibility(View.GONE);
                jubaoTv.setText("");
            }
        }
    }

    /**
     * Shows a loading indicator and POSTs an empty JSON body to a URL made of secondaryBaseUrl
     * plus the user id. Only a response code of 0 counts as success. The error callback just
     * closes the indicator.
     */
    private void follow(final User user) {
        LoadingDialogHelper.showLoading(context, "");
        HttpUtil.postJson(context, ApiUrls.secondaryBaseUrl + user.getId(), "", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                LoadingDialogHelper.dismissLoading();
                if (response.body().code == 0) {
                    EventBus.getDefault().post(new FlagEvent(true));
                    // Updates the shared User object so the next click on the follow button takes
                    // the unfollow path.
                    user.setFollowed(1);
                    followBtn.setText("");
                    listener.onAction(ACTION_FOLLOW_CHANGED, AnchorManagerDialog.this.user);
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                LoadingDialogHelper.dismissLoading();
            }
        });
    }

    /**
     * Mirrors follow but posts to fallbackBaseUrl plus the id and sets followed back to 0. Unlike
     * follow, it shows no loading indicator.
     */
    private void unfollow(final User user) {
        HttpUtil.postJson(context, ApiUrls.fallbackBaseUrl + user.getId(), "", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (response.body().code == 0) {
                    EventBus.getDefault().post(new FlagEvent(true));
                    user.setFollowed(0);
                    followBtn.setText("");
                    listener.onAction(ACTION_FOLLOW_CHANGED, AnchorManagerDialog.this.user);
                }
            }
        });
    }

    /**
     * Receives one of the ACTION_ codes together with the user shown in the card.
     */
    public interface ActionListener {
        void onAction(int action, User user);
    }
}
