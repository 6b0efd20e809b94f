/*
 * Feeds a RecyclerView list of nearby users, drawing each row from a UserListBean and handling
 * taps on the row and on its greeting button. Full binds go through bindItem, while a partial
 * rebind with a "like" payload only flips the follow icon. Shared state lives in preferences: the
 * logged-in user, a global config fetched once if absent, per-user online status, and a per-user
 * marker written after a successful greeting. bindItem and onLikeClick read that marker to choose
 * between greeting and opening a chat. A greeting posts to the server and, on success, sends chat
 * messages through the Hyphenate client.
 */
package com.dorlatra.banliao.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.VipActivity;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.ChatUpTimeBean;
import com.dorlatra.banliao.bean.ConfigBean;
import com.dorlatra.banliao.bean.OnlineStatusBean;
import com.dorlatra.banliao.bean.SayHellowBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.UserListBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.dialog.AuthTipsDialog;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.AppPrefs;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.view.CustomButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NearbyAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Rows shown; setUsers appends or replaces them, and the adapter position indexes straight
     * into this list.
     */
    private ArrayList<UserListBean> items;
    /**
     * Logged-in user from preferences; sendSayHello rereads it before each greeting and writes the
     * updated diamond count back.
     */
    private UserInfo userInfo;
    private OnItemActionListener listener;
    /**
     * Global config holding the greeting gift list. It is null until preferences or loadConfig
     * supply it, and sendSayHello skips the gift message while it stays null.
     */
    private ConfigBean config;

    /**
     * Full bind path; the payload-less fallback in updateLikeState also ends up here.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);

    }

    /**
     * Partial bind path, used when a change notification carries payloads; an empty payload list
     * falls through to the full bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        updateLikeState((ViewHolder) holder, position, payloads);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * Callbacks to the hosting screen: a row tap reports the user id, and a tap on the greeting
     * button for an already-greeted user reports that user's chat name.
     */
    public interface OnItemActionListener {
        void onUserClick(int userId);

        void onItemAction(int actionCode, int userId, int position);

        void onChatClick(String hxName);
    }

    /**
     * Config is read synchronously from preferences. When it is absent, loadConfig fetches it in
     * the background, and config stays null until the response arrives.
     */
    public NearbyAdapter(Context context, OnItemActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = new ArrayList<>();
        config = (ConfigBean) PreferenceUtils.getObject(context, "configinfo", "configinfo");
        if (config == null) {
            loadConfig();
        }
        userInfo = (UserInfo) PreferenceUtils.getObject(context, "userinfo", "userinfo");
    }

    /**
     * With clear false, new users are appended after the current ones, so 20 rows plus a page of
     * 20 gives 40. Either way, notifyDataSetChanged rebinds every visible row.
     */
    public void setUsers(ArrayList<UserListBean> items, boolean clear) {
        if (clear) {
            this.items.clear();
        }
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    public void updateLikeState(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            // The base RecyclerView.Adapter implementation routes to the two-argument
            // onBindViewHolder, which is a full bindItem.
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        UserListBean userInfo = items.get(position);
        if (userInfo == null) {
            return;
        }
        // Each payload is matched by its string form, and anything other than "like" is ignored.
        // Every "like" toggles the bean's follow flag. Two "like" payloads in one list leave the
        // flag where it started, with the icon of the second toggle.
        for (Object s : payloads) {
            switch (String.valueOf(s)) {
                case "like":
                    // Follow 1 switches to the follow icon and becomes 0. Any other value shows
                    // the chat icon and becomes 1.
                    if (userInfo.getFollow() == 1) {
                        holder.likeIv.setImageResource(R.mipmap.ic_big_follow_nn);
                        userInfo.setFollow(0);
                    } else {
                        holder.likeIv.setImageResource(R.mipmap.ic_main_chat);
                        holder.likeTv.setText("");
                        userInfo.setFollow(1);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @NonNull
    public ViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_nearby2, parent, false);
        return new ViewHolder(itemView);
    }

    public void bindItem(@NonNull ViewHolder holder, int position) {
        // Every visibility, color and icon below is set in all branches because holders are
        // recycled and would otherwise keep the previous user's state.
        final UserListBean userInfo = items.get(position);
        if (userInfo == null) {
            return;
        }
        // Sex 2 selects the female placeholder avatar. It is the only case where the nvshen badge
        // can appear, and only at anchor level 3.
        if (userInfo.getSex() == 2) {
            if (userInfo.getAnchorLevel() == 3) {
                holder.nvshenLayout.setVisibility(View.VISIBLE);
            } else {
                holder.nvshenLayout.setVisibility(View.GONE);
            }

            ImageLoader.loadWithPlaceholder(context, userInfo.getHeadPicUrl(), R.mipmap.login_btn_female_s, holder.titleIv);
        } else {
            ImageLoader.loadWithPlaceholder(context, userInfo.getHeadPicUrl(), R.mipmap.login_btn_male_s, holder.titleIv);
            holder.nvshenLayout.setVisibility(View.GONE);
        }
        holder.cityTv.setText(userInfo.getCity());
        // Appending an empty string turns the int age into text; passing the int directly would be
        // taken as a string resource id.
        holder.itemAgeTv.setText(userInfo.getAge() + "");
        // The button shows the chat icon once a greeting marker is cached for this user, and the
        // follow icon otherwise.
        if (hasSayHello(userInfo)) {
            holder.likeTv.setText("");
            holder.likeIv.setImageResource(R.mipmap.ic_main_chat);
        } else {
            holder.likeTv.setText("");
            holder.likeIv.setImageResource(R.mipmap.ic_big_follow_nn);
        }
        // VIP highlighting applies only while the app-wide isUseNoneVip flag is on. With it off,
        // every name is drawn in the neutral color, even for VIP users.
        if (AppPrefs.getInstance().isUseNoneVip()) {
            if (userInfo.getVip() == 1) {
                holder.nameTv.setTextColor(ContextCompat.getColor(context, R.color.red));
                holder.vipIv.setVisibility(View.VISIBLE);
            } else {
                holder.nameTv.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                holder.vipIv.setVisibility(View.GONE);
            }
        } else {
            holder.nameTv.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
            holder.vipIv.setVisibility(View.GONE);
        }

        // Only 1 shows the auth badge and 0 and 9 hide it. Any other value leaves whatever
        // visibility the recycled row already had.
        switch (userInfo.getRealNameAuth()) {
            case 0:
                holder.authLayout.setVisibility(View.GONE);
                break;
            case 1:
                holder.authLayout.setVisibility(View.VISIBLE);
                break;
            case 9:
                holder.authLayout.setVisibility(View.GONE);
                break;
        }
        holder.nameTv.setText(userInfo.getNickName());
        // A blank signature is replaced with a fixed placeholder text, so signTv is shown in both
        // cases.
        if (!StringUtils.isBlank(userInfo.getSignature())) {
            holder.signTv.setVisibility(View.VISIBLE);
            holder.signTv.setText(userInfo.getSignature());
        } else {
            holder.signTv.setVisibility(View.VISIBLE);
            holder.signTv.setText("这个人很懒，什么也没有留下~");
        }
        // A photo count of 0 hides the counter; any other value is shown as its number.
        if (userInfo.getPhotoNum() == 0) {
            holder.photoNumLayout.setVisibility(View.GONE);
        } else {
            holder.photoNumLayout.setVisibility(View.VISIBLE);
            holder.photoNumTv.setText(String.valueOf(userInfo.getPhotoNum()));
        }

        // Server status 1 draws a green dot and 0 a red one, each 6dp square. Any other value
        // falls back to the cached OnlineStatusBean for this chat name.
        if (userInfo.getStatus() == 1) {
            //在线 绿色
            Drawable drawable = context.getResources().getDrawable(R.drawable.shap_green_round);
            drawable.setBounds(0, 0, DensityUtils.dp2px(6), DensityUtils.dp2px(6));
            holder.statusTv.setCompoundDrawables(drawable, null, null, null);
            holder.statusTv.setText("");
        } else if (userInfo.getStatus() == 0) {
            //离线 红色
            Drawable drawable = context.getResources().getDrawable(R.drawable.shap_red_round);
            drawable.setBounds(0, 0, DensityUtils.dp2px(6), DensityUtils.dp2px(6));
            holder.statusTv.setCompoundDrawables(drawable, null, null, null);
            holder.statusTv.setText("");
        } else {
            // The user counts as online only if the cached entry has the same chat name and its
            // onlineTime is still in the future. For example, onlineTime = now + 60000 shows green
            // for one more minute, after which a rebind shows grey. A missing or mismatched entry
            // shows grey.
            OnlineStatusBean onlineStatus = (OnlineStatusBean) PreferenceUtils.getObject(context, "OnlineStatus" + userInfo.getHxName(), "OnlineStatus" + userInfo.getHxName());
            if (onlineStatus == null) {
                //无缓存的在线记录，置灰色
                Drawable drawable = context.getResources().getDrawable(R.drawable.shap_gary_round);
                drawable.setBounds(0, 0, DensityUtils.dp2px(6), DensityUtils.dp2px(6));
                holder.statusTv.setCompoundDrawables(drawable, null, null, null);
                holder.statusTv.setText("");
            } else {
                if (onlineStatus.getHxName().equals(userInfo.getHxName())) {
                    if (System.currentTimeMillis() < onlineStatus.getOnlineTime()) {
                        //在线 绿色
                        Drawable drawable = context.getResources().getDrawable(R.drawable.shap_green_round);
                        drawable.setBounds(0, 0, DensityUtils.dp2px(6), DensityUtils.dp2px(6));
                        holder.statusTv.setCompoundDrawables(drawable, null, null, null);
                        holder.statusTv.setText("");
                    } else {
                        //离线，置灰色
                        Drawable drawable = context.getResources().getDrawable(R.drawable.shap_gary_round);
                        drawable.setBounds(0, 0, DensityUtils.dp2px(6), DensityUtils.dp2px(6));
                        holder.statusTv.setCompoundDrawables(drawable, null, null, null);
                        holder.statusTv.setText("");
                    }
                } else {
                    //离线，置灰色
                    Drawable drawable = context.getResources().getDrawable(R.drawable.shap_gary_round);
                    drawable.setBounds(0, 0, DensityUtils.dp2px(6), DensityUtils.dp2px(6));
                    holder.statusTv.setCompoundDrawables(drawable, null, null, null);
                    holder.statusTv.setText("");
                }
            }
        }

        // Listeners are reassigned on every bind so the lambdas capture this row's bean and
        // holder, not those of an earlier occupant.
        holder.itemView.setOnClickListener(v -> onItemClick(userInfo, v));
        holder.likeLayout.setOnClickListener(v -> onLikeClick(userInfo, holder, v));

    }

    /**
     * Reports only the user id; with a null listener the tap does nothing.
     */
    private void onItemClick(UserListBean userInfo, View v) {
        if (listener != null) {
            listener.onUserClick(userInfo.getId());
        }
    }

    /**
     * Without a listener, the greeting button does nothing at all, not even the request. A cached
     * greeting marker turns the tap into opening the chat; otherwise the greeting request is sent.
     */
    private void onLikeClick(UserListBean userInfo, ViewHolder holder, View v) {
        if (listener != null) {
            if (hasSayHello(userInfo)) {
                holder.likeIv.setImageResource(R.mipmap.ic_main_chat);
                holder.likeTv.setText("");
                listener.onChatClick(userInfo.getHxName());
            } else {
                if (hasSayHello(userInfo)) {
                    holder.likeIv.setImageResource(R.mipmap.ic_main_chat);
                    holder.likeTv.setText("");
                    ToastUtils.showSuccessToast(context);
                } else {
                    sendSayHello(userInfo, holder);
                }
            }
        }
    }

    private boolean hasSayHello(UserListBean userInfo) {
        // The only test is whether the ChatUpTimeBean stored by sendSayHello under "sayhellow"
        // plus the chat name is present; its stored time is not consulted here.
        return (ChatUpTimeBean) PreferenceUtils.getObject(context, "sayhellow" + userInfo.getHxName(), "sayhellow" + userInfo.getHxName()) != null;
    }


    private void sendSayHello(UserListBean userInfo, ViewHolder holder) {
        // Reloaded so the diamond update and the greeting text use the latest saved profile, not
        // the copy read at construction.
        this.userInfo = (UserInfo) PreferenceUtils.getObject(context, "userinfo", "userinfo");
        // Posts an empty JSON body, with the target user's id appended to the URL.
        HttpUtil.postJson(context, ApiUrls.sayHelloUrl + userInfo.getId(), "", new JsonCallback<BaseResponse<ArrayList<SayHellowBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<SayHellowBean>>> response) {
                // Code 0 with at least one SayHellowBean is the success path; code 0 with empty
                // data changes nothing visible.
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<SayHellowBean> data = response.body().data;
                    if (data != null && data.size() > 0) {
                        SayHellowBean sayHellowBean = data.get(0);
                        // A diamond value of -1 leaves the saved balance untouched; any other
                        // value replaces it and is persisted.
                        if (sayHellowBean.getDiamond() != -1) {
                            NearbyAdapter.this.userInfo.setDiamonds(sayHellowBean.getDiamond());
                            PreferenceUtils.saveObject(context, NearbyAdapter.this.userInfo, "userinfo", "userinfo");
                        }
                        Random random = new Random();
                        EMMessage message;
                        // When the sender is not sex 2, the greeting is tagged type 7 and carries
                        // the date and key from the server response.
                        if (NearbyAdapter.this.userInfo.getSex() == 2) {
                            message = EMMessage.createTxtSendMessage("聊聊呗，我现在在" + NearbyAdapter.this.userInfo.getCity() + "，等你的回复。", userInfo.getHxName());
                        } else {
                            message = EMMessage.createTxtSendMessage("聊聊呗，我现在在" + NearbyAdapter.this.userInfo.getCity() + "，等你的回复。", userInfo.getHxName());
                            message.setAttribute("type", 7);
                            message.setAttribute("red_data", (sayHellowBean).getDate());
                            message.setAttribute("red_key", (sayHellowBean).getKey());
                        }
                        EMClient.getInstance().chatManager().sendMessage(message);
                        // Config may still be missing if loadConfig has not returned, so
                        // preferences are checked once more; if it is still missing, no gift
                        // message is sent.
                        if (config == null) {
                            config = (ConfigBean) PreferenceUtils.getObject(context, "configinfo", "configinfo");
                        }
                        if (config != null) {
                            // A gift is picked at random from the configured greeting presents;
                            // nextInt requires that list to be non-empty.
                            int giftIndex = random.nextInt(config.getSayHelloPresents().size());
                            EMMessage gifmessage = EMMessage.createTxtSendMessage("", userInfo.getHxName());
                            gifmessage.setAttribute("type", 11);
                            gifmessage.setAttribute("number", 1);
                            gifmessage.setAttribute("iconUrl", config.getSayHelloPresents().get(giftIndex).getIconUrl());
                            gifmessage.setAttribute("name", config.getSayHelloPresents().get(giftIndex).getName());
                            gifmessage.setAttribute("", NearbyAdapter.this.userInfo.getSex());
                            // The timestamp is set 1.3 seconds ahead so the gift orders after the
                            // greeting in the conversation.
                            gifmessage.setMsgTime(System.currentTimeMillis() + 1300);
                            EMClient.getInstance().chatManager().sendMessage(gifmessage);
                        }

                        // The marker is written only after the messages are sent. hasSayHello and
                        // bindItem read it to show the chat icon for this user from then on.
                        ChatUpTimeBean chatUpTime = new ChatUpTimeBean();
                        chatUpTime.setHxName(userInfo.getHxName());
                        chatUpTime.setTime(System.currentTimeMillis());
                        PreferenceUtils.saveObject(context, chatUpTime, "sayhellow" + userInfo.getHxName(), "sayhellow" + userInfo.getHxName());
                        holder.likeIv.setImageResource(R.mipmap.ic_main_chat);
                        holder.likeTv.setText("");
                        ToastUtils.showSuccessToast(context);
                    }
                } else if (response.body() != null && response.body().getCode() == 617) {
                    if (AppPrefs.getInstance().isUseNoneVip()) {
                        if (NearbyAdapter.this.userInfo.getVip() == 1) {
                            ToastUtils.showToast(context, "今天打招呼次数已经用完了");
                        } else {
                            showVipDialog("今日打招呼次数已用完，升级VIP可继续打招呼");
                        }
                    } else {
                        ToastUtils.showToast(context, response.body().getMessage());
                    }

                } else if (response.body() != null) {
                    // Any other code with a body shows the server message; a null body produces no
                    // feedback.
                    ToastUtils.showToast(context, response.body().getMessage());
                }
            }


            // Errors go only to the base callback, and the button keeps its follow icon.
            @Override
            public void onError(Response<BaseResponse<ArrayList<SayHellowBean>>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Confirming the dialog opens VipActivity; the voice-sign callback does nothing here.
     */
    private void showVipDialog(String message) {
        AuthTipsDialog authTipsDialog = new AuthTipsDialog(context, 1, message,
                R.string.danshen, R.string.goto_open_vip, new AuthTipsDialog.AuthListener() {
            @Override
            public void onAuth() {
                Intent intent = new Intent(context, VipActivity.class);
                intent.putExtra("jumpname", getClass().getSimpleName());
                // NEW_TASK lets startActivity succeed when the adapter's context is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public void onVoiceSign() {

            }
        });
        authTipsDialog.show();
    }

    private void loadConfig() {
        // Runs asynchronously; config remains null until onSuccess, and only the first ConfigBean
        // of a code-0 response is kept.
        HttpUtil.get(context, ApiUrls.findGlobalConfigUrl, new JsonCallback<BaseResponse<ArrayList<ConfigBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<ConfigBean>>> response) {
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<ConfigBean> data = response.body().getData();
                    if (data != null && data.size() > 0) {
                        ConfigBean configBeanTemp = data.get(0);
                        if (configBeanTemp != null) {
                            config = configBeanTemp;
                            // Persisted so that later adapter instances read it from preferences
                            // instead of fetching it again.
                            PreferenceUtils.saveObject(MyApplication.getInstance(), configBeanTemp, "configinfo", "configinfo");
                        }
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<ConfigBean>>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The fields are package-private so that NearbyAdapter$ViewHolder_ViewBinding, in the same
     * package, can assign them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title_iv)
        RoundedImageView titleIv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.status_tv)
        TextView statusTv;
        @BindView(R.id.age_tv)
        CustomButton itemAgeTv;
        @BindView(R.id.city_tv)
        CustomButton cityTv;
        @BindView(R.id.like_iv)
        ImageView likeIv;
        @BindView(R.id.like_tv)
        TextView likeTv;
        @BindView(R.id.like_layout)
        LinearLayout likeLayout;
        @BindView(R.id.vip_iv)
        ImageView vipIv;
        @BindView(R.id.photo_num_layout)
        LinearLayout photoNumLayout;
        @BindView(R.id.photo_num_tv)
        TextView photoNumTv;
        @BindView(R.id.sign_tv)
        TextView signTv;
        @BindView(R.id.heart_view)
        RelativeLayout flyHeartView;
        @BindView(R.id.auth_layout)
        LinearLayout authLayout;
        @BindView(R.id.nvshen_layout)
        LinearLayout nvshenLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills every @BindView field at construction, so a missing id fails here when the row
            // is created.
            ButterKnife.bind(this, itemView);
        }
    }
}
