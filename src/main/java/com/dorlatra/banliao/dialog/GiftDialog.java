/*
 * Bottom-anchored gift picker that sends a gift to another user through one of several server
 * endpoints, chosen by the "type" argument. onCreateDialog fills the EaseGiftMenu from a cached
 * gift list, or from loadGifts when the cache is empty. It then reads the target user, live room
 * and call price from the arguments and builds payUrl. The menu calls back onSendGift, which posts
 * the gift, stores the updated user and reports success through GiftSendListener; a 409 reply or a
 * low type 4 balance opens the recharge prompt instead. setGiftListener must be called before the
 * user taps the profile button, and before a type 5 gift is sent, because those paths call the
 * listener without a null check.
 */
package com.dorlatra.banliao.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.BuyRoseActivity;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.GiftBean;
import com.dorlatra.banliao.bean.MatchLiveBean;
import com.dorlatra.banliao.bean.SendGiftBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.view.CustomButton;
import com.dorlatra.banliao.view.gift.EaseGiftMenu;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GiftDialog extends DialogFragment implements EaseGiftMenu.EaseGiftListener {

    /**
     * extra type key
     */
    public static final String EXTRA_TYPE = "type";
    /**
     * live room info
     */
    public static final String EXTRA_LIVE_INFO = "liveinfo";
    /**
     * empty
     */
    public static final String EMPTY = "";
    /**
     * Host activity captured in onAttach; dialog creation, preferences, toasts, image loading and
     * HTTP calls all use it as their Context.
     */
    private Activity activity;

    private TextView nameText;
    private CustomButton lookUserButton;
    private EaseGiftMenu giftMenu;
    private GiftSendListener giftListener;
    /**
     * Endpoint for the send request; it stays empty when there are no arguments or when the type
     * is outside 0 to 5.
     */
    private String payUrl = EMPTY;
    private ArrayList<GiftBean> gifts;
    /**
     * Value of the "type" argument. Types 0, 4 and 5 use the anchor endpoint and 1 to 3 use
     * room-specific endpoints; type 4 also checks the remaining balance against price, and type 5
     * skips the network call entirely.
     */
    private int payType;
    private UserInfo currentUser;
    private UserOtherBean targetUser;
    private RoseRechargeDialog giftHelper;
    private MatchLiveBean.RoomBean liveRoom;
    private ImageView avatarImage;
    /**
     * Call price from the "price" argument, 0 when absent; only the type 4 balance check reads it.
     */
    private int price;
    /**
     * True while a send request is in flight, so repeated taps do not post duplicates; both
     * onSuccess and onError clear it.
     */
    private boolean sending = false;

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }


    /**
     * Deprecated overload; it records the host only on API level M or later, where the Context
     * overload runs as well.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.activity = activity;
        }
    }

    public void setGiftListener(GiftSendListener giftListener) {
        this.giftListener = giftListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(activity, R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_gifts);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.dialog_bottom);
        nameText = (TextView) dialog.findViewById(R.id.name_tv);
        lookUserButton = (CustomButton) dialog.findViewById(R.id.look_userinfo_btn);
        giftMenu = (EaseGiftMenu) dialog.findViewById(R.id.easegiftmenu);
        avatarImage = (ImageView) dialog.findViewById(R.id.title_iv);

        // Reuse the cached gift list and mark its first gift as selected; otherwise fetch the list
        // asynchronously, and the menu stays uninitialized until the reply arrives.
        gifts = (ArrayList<GiftBean>) PreferenceUtils.getObject(activity, "giftinfo", "giftinfo");
        if (gifts != null && gifts.size() > 0) {
            gifts.get(0).setCheck(true);
            giftMenu.init(gifts);
        } else {
            loadGifts();
        }
        giftMenu.setListener(this);
        giftHelper = new RoseRechargeDialog();
        currentUser = (UserInfo) PreferenceUtils.getObject(activity, "userinfo", "userinfo");
        // The displayed balance comes from the shared VoiceLiveState counter, not from
        // currentUser.
        giftMenu.setDiamonds(VoiceLiveState.songCount);
        if (getArguments() != null) {
            targetUser = (UserOtherBean) getArguments().getSerializable("userinfo");
            if (targetUser != null) {
                nameText.setText(targetUser.getNickName());
                // Placeholder avatar is chosen by sex: 1 gets the male image and any other value
                // gets the female one.
                int headImage = 0;
                if (targetUser.getSex() == 1) {
                    headImage = R.mipmap.login_btn_male_s;
                } else {
                    headImage = R.mipmap.login_btn_female_s;
                }
                ImageLoader.loadWithPlaceholder(activity, targetUser.getHeadPicUrl(), headImage, avatarImage);
            }
            liveRoom = (MatchLiveBean.RoomBean) getArguments().getSerializable("liveinfo");
            payType = getArguments().getInt("type");
            price = getArguments().getInt("price", 0);
            // Types 1 to 3 append the room type and host id as path segments, so for them the
            // "liveinfo" argument and its host must be non-null.
            if (payType == 0) {
                payUrl = ApiUrls.sendPresentAnchorUrl;
            } else if (payType == 1) {
                payUrl = ApiUrls.sendPresentHostUrl + "/" + liveRoom.getType() + "/" + liveRoom.getHost().getId();
            } else if (payType == 2) {
                payUrl = ApiUrls.sendPresentRoomUserUrl + "/" + liveRoom.getType() + "/" + liveRoom.getHost().getId();
            } else if (payType == 3) {
                payUrl = ApiUrls.sendPresentAddFriendUrl + "/" + liveRoom.getType() + "/" + liveRoom.getHost().getId();
            } else if (payType == 4) {
                payUrl = ApiUrls.sendPresentAnchorUrl;
            } else if (payType == 5) {
                payUrl = ApiUrls.sendPresentAnchorUrl;
            }
        }
        lookUserButton.setOnClickListener(v -> onLookUserClick(v));
        return dialog;
    }

    private void onLookUserClick(View view) {
        giftListener.onLookUser(targetUser);
    }

    /**
     * Called by EaseGiftMenu when the user confirms a gift.
     */
    @Override
    public void onSendGift(GiftBean gift) {
        if (gift == null) {
            ToastUtils.showToast(activity, "礼物信息有误");
            return;
        }
        // 类型4：送完礼物后剩余钻石不足两倍通话价格时提示充值
        if (payType == 4 && VoiceLiveState.songCount - gift.getPrice() < price * 2) {
            showRechargeDialog("送完礼物后钻石不足以继续进行通话了");
            return;
        }
        // 类型5不走赠送礼物接口，直接回调
        if (payType == 5) {
            giftListener.onGiftSent(gift, targetUser);
            return;
        }
        // The busy check comes after the type 4 and type 5 early returns, so those paths never set
        // the flag.
        if (sending) {
            return;
        }
        sending = true;
        // The body asks for one unit of the chosen gift for targetUser, which must have come from
        // the "userinfo" argument to be non-null here.
        Map<String, Object> map = new HashMap<>();
        map.put("goodsId", gift.getId());
        map.put("itemNum", 1);
        map.put("receiverId", targetUser.getId());
        String param = JsonUtils.toJson(map);
        HttpUtil.postJson(activity, payUrl, param, new JsonCallback<BaseResponse<ArrayList<SendGiftBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<SendGiftBean>>> response) {
                sending = false;
                // Code 0 means success; only the first returned element is read, for the new
                // diamond count and the QinMiDu value.
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<SendGiftBean> sendGiftBeans = response.body().getData();
                    if (sendGiftBeans != null && sendGiftBeans.size() > 0) {
                        SendGiftBean sendGiftBean = sendGiftBeans.get(0);
                        int diamonds = sendGiftBean.getDiamonds();
                        if (currentUser != null) {
                            currentUser.setDiamonds(diamonds);
                            // Persist the user under the same keys that onCreateDialog reads, so a
                            // later dialog starts with the new diamond count.
                            PreferenceUtils.saveObject(activity, currentUser, "userinfo", "userinfo");
                            giftMenu.setDiamonds(VoiceLiveState.songCount);
                        }
                        if (giftListener != null) {
                            gift.setQinMiDu(sendGiftBean.getQinMiDu());
                            giftListener.onGiftSent(gift, targetUser);
                        }
                        // Type 4 closes after a successful send; the other types stay open for
                        // more gifts.
                        if (payType == 4) {
                            dismiss();
                        }
                    }
                } else if (response.body() != null && response.body().code == 409) {
                    // 余额不足
                    showRechargeDialog(response.body().message);
                } else if (response.body() != null) {
                    ToastUtils.showToast(activity, response.body().getMessage());
                }

            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<SendGiftBean>>> response) {
                super.onError(response);
                // Clear the busy flag so the user can retry after a failed request.
                sending = false;
            }

        });
    }

    /**
     * Shows msg in a tips dialog whose confirm action opens BuyRoseActivity in a new task; the
     * second action does nothing.
     */
    public void showRechargeDialog(String msg) {
        AuthTipsDialog tipsDialog = new AuthTipsDialog(activity, 1, msg, R.string.haode, R.string.goto_chognzhi,
                new AuthTipsDialog.AuthListener() {
                    @Override
                    public void onAuth() {
                        Intent intent = new Intent(activity, BuyRoseActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onVoiceSign() {

                    }
                });
        tipsDialog.show();
    }

    /**
     * Recharge entry from the gift menu: it opens the purchase screen and closes this dialog.
     */
    @Override
    public void onRechargeRose() {
        startActivity(new Intent(activity, BuyRoseActivity.class));
        dismiss();
    }


    /**
     * Fetches the gift list, caches it under "giftinfo" for later dialogs, marks the first entry
     * as selected and initializes the menu; a non-zero code or an error leaves the menu
     * uninitialized.
     */
    private void loadGifts() {
        HttpUtil.get(activity, ApiUrls.findPresentsByTypeUrl + "", new JsonCallback<BaseResponse<ArrayList<GiftBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<GiftBean>>> response) {
                ArrayList<GiftBean> giftBeanList = null;
                if (response.body() != null && response.body().getCode() == 0) {
                    giftBeanList = response.body().getData();
                    if (activity != null) {
                        PreferenceUtils.saveObject(activity, giftBeanList, "giftinfo", "giftinfo");
                    }
                    if (giftBeanList != null && giftBeanList.size() > 0) {
                        giftBeanList.get(0).setCheck(true);
                    }
                    giftMenu.init(giftBeanList);
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<GiftBean>>> response) {
                super.onError(response);
            }
        });

    }

    /**
     * Replaces the user whose diamond count onSendGift updates; call only after onCreateDialog,
     * since giftMenu is bound there.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.currentUser = userInfo;
        giftMenu.setDiamonds(VoiceLiveState.songCount);
    }

    /**
     * Like setUserInfo, this needs giftMenu, which onCreateDialog binds.
     */
    public void setDiamonds(int diamonds) {
        giftMenu.setDiamonds(diamonds);
    }

    /**
     * Host callbacks. onGiftSent fires after a successful send, or at once for type 5, with the
     * gift carrying its updated QinMiDu. onLookUser fires when the profile button is tapped.
     */
    public interface GiftSendListener {
        void onGiftSent(GiftBean giftBean, UserOtherBean userInfo);

        void onLookUser(UserOtherBean user);
    }
}
