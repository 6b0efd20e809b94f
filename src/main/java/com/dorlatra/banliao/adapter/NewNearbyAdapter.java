/*
 * Feeds a RecyclerView with nearby-user rows: updateList fills the list, onCreateViewHolder
 * inflates item_nearby_new, and onBindViewHolder renders one UserListBean per row. Rendering reads
 * cached objects from PreferenceUtils. A per-user greeting record decides whether the like button
 * or the chat and video buttons show, and a per-user OnlineStatusBean decides the status badge
 * when the server status is neither 1 nor 2. Row, chat and video taps pass VerifyChecker and then
 * go to the ItemClickListener, while the like button calls the greeting API itself, sends chat
 * messages through EMClient and saves the greeting record. The config field comes from preferences
 * or, failing that, from an asynchronous loadConfig request.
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
import com.dorlatra.banliao.utils.RechargeDialogUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.TimeUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.VerifyChecker;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.view.CustomButton;

import java.util.ArrayList;
import java.util.Random;

/**
 * 附近用户列表适配器
 */

public class NewNearbyAdapter extends RecyclerView.Adapter {

    /**
     * Used for inflating, loading resources, reading and writing preferences, showing toasts and
     * dialogs, and starting activities.
     */
    private Context context;

    /**
     * Backing data for the rows; positions in the RecyclerView index directly into this list.
     */
    private ArrayList<UserListBean> userList;
    private ItemClickListener listener;
    /**
     * Global config that supplies the greeting texts and gift entries. It may still be null until
     * loadConfig's request returns.
     */
    private ConfigBean config;
    /**
     * Cached profile of the logged-in user. It is refreshed on a first load and before each
     * greeting, so diamonds and sex reflect the latest saved copy.
     */
    private UserInfo userInfo;

    /**
     * Casts are safe here only because onCreateViewHolder always returns this adapter's ViewHolder
     * type.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        fillHolder((ViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * The list starts empty, so getItemCount is 0 until updateList is called.
     */
    public NewNearbyAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        userList = new ArrayList<>();
        // A missing cached config triggers a network fetch. The adapter is usable before that
        // fetch returns, and sendSayHello checks again for a null config.
        config = (ConfigBean) PreferenceUtils.getObject(context, "configinfo", "configinfo");
        if (config == null) {
            loadConfig();
        }
        userInfo = (UserInfo) PreferenceUtils.getObject(context, "userinfo", "userinfo");
    }


    /**
     * With isFirstLoad true, the list is replaced and the user profile re-read. Otherwise the new
     * items are appended, as for a next page. An empty list only triggers a redraw.
     */
    public void updateList(ArrayList<UserListBean> list, boolean isFirstLoad) {
        if (isFirstLoad) {
            userList.clear();
            userInfo = (UserInfo) PreferenceUtils.getObject(context, "userinfo", "userinfo");
        }
        userList.addAll(list);
        // The whole list is redrawn rather than just the inserted range, which also refreshes rows
        // whose cached greeting or status has changed.
        this.notifyDataSetChanged();
    }

    @NonNull
    public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_nearby_new, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Every visible property is set on each call because holders are recycled. A view left unset
     * would keep the state of the user it showed before. A null entry leaves the holder untouched.
     */
    public void fillHolder(@NonNull ViewHolder holder, final int position) {
        final UserListBean user = userList.get(position);
        if (user != null) {
            // Sex 2 gets the female placeholder, and any other value gets the male one, while the
            // head image loads.
            if (user.getSex() == 2) {
                ImageLoader.loadWithPlaceholder(context, user.getHeadPicUrl(), R.mipmap.login_btn_female_s, holder.titleIv);
            } else {
                ImageLoader.loadWithPlaceholder(context, user.getHeadPicUrl(), R.mipmap.login_btn_male_s, holder.titleIv);
            }
            holder.cityTv.setText(user.getConstellation());
            holder.ageTv.setText(user.getAge() + "");
            holder.sexIv.setImageResource(user.getSex() == 1 ? R.mipmap.icon_male : R.mipmap.icon_female);
            holder.sexLayout.setBackgroundResource(user.getSex() == 2 ? R.drawable.age_shape_girl : R.drawable.age_shape_man);
            holder.nameTv.getPaint().setFakeBoldText(true);
            // City text is hidden when the city is blank, and otherwise shown with the city name.
            if (StringUtils.isBlank(user.getCity())) {
                holder.cityIsTv.setVisibility(View.GONE);
            } else if ("".equals(user.getCity())) {
                holder.cityIsTv.setVisibility(View.GONE);
            } else {
                holder.cityIsTv.setVisibility(View.VISIBLE);
                holder.cityIsTv.setText(user.getCity());
            }
            // Greeting state comes only from the local preference record, not from the server.
            boolean isChatted = hasSayHello(user);
            StringBuilder builder = new StringBuilder();
            // Builds the summary line from distance and age, then appends " | height" and " |
            // profession" when each is non-blank. For example, with only a profession set, the
            // result is distance and age followed by " | " and the profession.
            builder.append(user.getDistance()).append("").append(user.getAge()).append("");
            if (!StringUtils.isBlank(user.getHeight())) {
                if (user.getHeight().endsWith("")) {
                    builder.append(" | ").append(user.getHeight());
                } else {
                    builder.append(" | ").append(user.getHeight()).append("");
                }
            }
            if (!StringUtils.isBlank(user.getProfession())) {
                builder.append(" | ").append(user.getProfession());
            }
            holder.userInfoTv.setText(builder.toString());
            // Once a greeting is recorded, the like button is replaced by the call layout. The
            // sign text's right padding shrinks from 50dp to 0, so the text uses the space the
            // like button took.
            if (isChatted) {
                holder.likeLayout.setVisibility(View.GONE);
                holder.callLayout.setVisibility(View.VISIBLE);
                holder.signTv.setPadding(0, 0, 0, 0);
            } else {
                holder.likeLayout.setVisibility(View.VISIBLE);
                holder.callLayout.setVisibility(View.GONE);
                holder.signTv.setPadding(0, 0, DensityUtils.dpToPx(50), 0);
            }
            if (user.getVip() == 1) {
                holder.nameTv.setTextColor(ContextCompat.getColor(context, R.color.ff86a8));
                holder.vipIv.setVisibility(View.VISIBLE);
            } else {
                holder.nameTv.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                holder.vipIv.setVisibility(View.GONE);
            }
            // Only the values 0, 1 and 9 are handled. Any other value leaves the auth badge with
            // whatever visibility the recycled holder had.
            switch (user.getRealNameAuth()) {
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
            holder.nameTv.setText(user.getNickName());
            // The sign line is always visible. A blank signature shows a fixed placeholder text
            // instead.
            if (!StringUtils.isBlank(user.getSignature())) {
                holder.signTv.setVisibility(View.VISIBLE);
                holder.signTv.setText(user.getSignature());
            } else {
                holder.signTv.setVisibility(View.VISIBLE);
                holder.signTv.setText("这个人很懒，什么也没有留下~");
            }
            // Status 1 gives a green badge and status 2 a red one. Any other status falls back to
            // the locally cached online record for this user.
            if (user.getStatus() == 1) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.shap_green_round);
                // setCompoundDrawables draws nothing without bounds, so each dot is given an
                // explicit 6dp square.
                drawable.setBounds(0, 0, DensityUtils.dpToPx(6), DensityUtils.dpToPx(6));
                holder.statusTv.setCompoundDrawables(drawable, null, null, null);
                holder.statusTv.setText("");
                holder.statusTv.setTextColor(ContextCompat.getColor(context, R.color.red));
                holder.statusLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.shap_green_bg));
            } else if (user.getStatus() == 2) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.shap_red_round);
                drawable.setBounds(0, 0, DensityUtils.dpToPx(6), DensityUtils.dpToPx(6));
                holder.statusTv.setCompoundDrawables(drawable, null, null, null);
                holder.statusTv.setText("");
                holder.statusTv.setTextColor(ContextCompat.getColor(context, R.color.red));
                holder.statusLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.shap_red_bg));
            } else {
                // The cached online record is keyed by "OnlineStatus" plus the user's chat name,
                // used as both file and key.
                OnlineStatusBean bean = (OnlineStatusBean) PreferenceUtils.getObject(context, "OnlineStatus" + user.getHxName(), "OnlineStatus" + user.getHxName());
                if (bean == null) {
                    Drawable drawable = context.getResources().getDrawable(R.drawable.shap_gary_round);
                    drawable.setBounds(0, 0, DensityUtils.dpToPx(6), DensityUtils.dpToPx(6));
                    holder.statusTv.setCompoundDrawables(drawable, null, null, null);
                    // A last-operate time of 0 means no time is known, so the relative time text
                    // is skipped.
                    if (user.getAnchorLastOperateMillis() == 0) {
                        holder.statusTv.setText("");
                    } else {
                        holder.statusTv.setText(TimeUtils.formatRelativeTime(user.getAnchorLastOperateMillis()));
                    }
                    holder.statusTv.setTextColor(ContextCompat.getColor(context, R.color.color_d8d8d8));
                    holder.statusLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.shap_gary_bg));
                } else {
                    // The cached record counts as online only while the current time is before its
                    // onlineTime. After that the gray offline badge is shown.
                    if (bean.getHxName().equals(user.getHxName()) && System.currentTimeMillis() < bean.getOnlineTime()) {
                        Drawable drawable = context.getResources().getDrawable(R.drawable.shap_green_round);
                        drawable.setBounds(0, 0, DensityUtils.dpToPx(6), DensityUtils.dpToPx(6));
                        holder.statusTv.setCompoundDrawables(drawable, null, null, null);
                        holder.statusTv.setText("");
                        holder.statusTv.setTextColor(ContextCompat.getColor(context, R.color.red));
                        holder.statusLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.shap_green_bg));
                    } else {
                        Drawable drawable = context.getResources().getDrawable(R.drawable.shap_gary_round);
                        drawable.setBounds(0, 0, DensityUtils.dpToPx(6), DensityUtils.dpToPx(6));
                        holder.statusTv.setCompoundDrawables(drawable, null, null, null);
                        if (user.getAnchorLastOperateMillis() == 0) {
                            holder.statusTv.setText("");
                        } else {
                            holder.statusTv.setText(TimeUtils.formatRelativeTime(user.getAnchorLastOperateMillis()));
                        }
                        holder.statusTv.setTextColor(ContextCompat.getColor(context, R.color.color_d8d8d8));
                        holder.statusLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.shap_gary_bg));
                    }

                }
            }

            // Listeners are reassigned on every bind so that the lambdas capture this row's user
            // and holder rather than a recycled holder's earlier user.
            holder.itemView.setOnClickListener(view -> handleItemClick(user, view));
            holder.likeLayout.setOnClickListener(view -> handleLikeClick(user, holder, view));


            // Nothing happens without a listener. VerifyChecker.checkVerified returning false also
            // stops the tap before onChat receives the chat name.
            holder.toChatBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        if (!VerifyChecker.checkVerified(context)) {
                            return;
                        }
                        listener.onChat(user.getHxName());
                    }
                }
            });

            // Same gating as the chat button, but the whole UserListBean is passed to onVideoCall.
            holder.toVideoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        if (!VerifyChecker.checkVerified(context)) {
                            return;
                        }
                        listener.onVideoCall(user);
                    }
                }
            });

        }
    }

    /**
     * Unlike the buttons, verification runs before the listener null check, so the check happens
     * even when no listener is set.
     */
    private void handleItemClick(UserListBean user, View view) {
        if (!VerifyChecker.checkVerified(context)) {
            return;
        }
        if (listener != null) {
            listener.onItemClick(user.getId());
        }
    }

    /**
     * If a greeting is already recorded, the row only switches to the call layout and shows a
     * success toast. Otherwise the greeting request is sent. The preference record is read again
     * just before sending.
     */
    private void handleLikeClick(UserListBean user, ViewHolder holder, View view) {
        if (listener != null) {
            if (!VerifyChecker.checkVerified(context)) {
                return;
            }
            boolean isChatted = hasSayHello(user);
            if (isChatted) {
                holder.likeLayout.setVisibility(View.GONE);
                holder.callLayout.setVisibility(View.VISIBLE);
                holder.signTv.setPadding(0, 0, 0, 0);
                ToastUtils.showSuccessToast(context);
            } else {
                if (hasSayHello(user)) {
                    holder.likeLayout.setVisibility(View.GONE);
                    holder.callLayout.setVisibility(View.VISIBLE);
                    holder.signTv.setPadding(0, 0, 0, 0);
                    ToastUtils.showSuccessToast(context);
                    return;
                }
                sendSayHello(user, holder);
            }
        }
    }

    /**
     * Only the presence of a ChatUpTimeBean saved under "sayhellow" plus the chat name matters.
     * Its stored time is not compared with anything, so one record marks the user as greeted for
     * as long as it stays saved.
     */
    private boolean hasSayHello(UserListBean user) {
        ChatUpTimeBean bean = (ChatUpTimeBean) PreferenceUtils.getObject(context, "sayhellow" + user.getHxName(), "sayhellow" + user.getHxName());
        if (bean == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Re-reads the profile first so that the diamond update and the sender's sex and city come
     * from the latest saved copy. The POST appends the target user's id to the URL and sends an
     * empty JSON body.
     */
    private void sendSayHello(final UserListBean user, final ViewHolder holder) {
        userInfo = (UserInfo) PreferenceUtils.getObject(context, "userinfo", "userinfo");
        HttpUtil.postJson(context, ApiUrls.sayHelloUrl + user.getId(), "", new JsonCallback<BaseResponse<ArrayList<SayHellowBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<SayHellowBean>>> response) {
                // Code 0 with at least one item counts as success. Code 0 with an empty or null
                // list does nothing, so no record is saved and the row keeps its like button.
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<SayHellowBean> sayHellowBeanList = response.body().getData();
                    if (sayHellowBeanList != null && sayHellowBeanList.size() > 0) {
                        SayHellowBean bean = sayHellowBeanList.get(0);
                        // A diamond value of -1 leaves the cached balance unchanged. Any other
                        // value overwrites it and is saved back to preferences.
                        if (bean.getDiamond() != -1) {
                            userInfo.setDiamonds(bean.getDiamond());
                            PreferenceUtils.saveObject(context, userInfo, "userinfo", "userinfo");
                        }
                        // Covers the case where loadConfig had not finished when the adapter was
                        // built but has since saved the config.
                        if (config == null) {
                            config = (ConfigBean) PreferenceUtils.getObject(context, "configinfo", "configinfo");
                        }
                        if (config != null) {
                            EMMessage message;
                            Random random = new Random();
                            // A female sender gets a random line from the female list. A male
                            // sender gets a random line from the male list when his city is blank,
                            // or a sentence naming his city otherwise. Random.nextInt requires a
                            // non-empty list and throws IllegalArgumentException on an empty one.
                            if (userInfo.getSex() == 2) {
                                int index = random.nextInt(config.getCommonMsgsFeMale().size());
                                message = EMMessage.createTxtSendMessage(config.getCommonMsgsFeMale().get(index), user.getHxName());
                            } else {
                                if (StringUtils.isBlank(userInfo.getCity())) {
                                    int index = random.nextInt(config.getCommonMsgsMale().size());
                                    message = EMMessage.createTxtSendMessage(config.getCommonMsgsMale().get(index), user.getHxName());
                                } else {
                                    message = EMMessage.createTxtSendMessage("聊聊呗，我现在在" + userInfo.getCity() + "，等你的回复。", user.getHxName());
                                }
                                // Only the male branch tags the text message with type 7 and the
                                // red_data and red_key values from the response.
                                message.setAttribute("type", 7);
                                message.setAttribute("red_data", bean.getDate());
                                message.setAttribute("red_key", bean.getKey());
                            }
                            EMClient.getInstance().chatManager().sendMessage(message);
                            // A second message, typed 11, carries one randomly chosen greeting
                            // present's icon and name. Its time is set 1300 ms after now, so it
                            // sorts after the greeting text.
                            int index = random.nextInt(config.getSayHelloPresents().size());
                            EMMessage giftMessage = EMMessage.createTxtSendMessage("", user.getHxName());
                            giftMessage.setAttribute("type", 11);
                            giftMessage.setAttribute("number", 1);
                            giftMessage.setAttribute("iconUrl", config.getSayHelloPresents().get(index).getIconUrl());
                            giftMessage.setAttribute("name", config.getSayHelloPresents().get(index).getName());
                            giftMessage.setAttribute("", userInfo.getSex());
                            giftMessage.setMsgTime(System.currentTimeMillis() + 1300);
                            EMClient.getInstance().chatManager().sendMessage(giftMessage);
                        }
                        // The greeting record is saved whether or not config existed. Later binds
                        // and like taps therefore show this user as greeted even if no chat
                        // message was sent.
                        ChatUpTimeBean chatUpTimeBean = new ChatUpTimeBean();
                        chatUpTimeBean.setHxName(user.getHxName());
                        chatUpTimeBean.setTime(System.currentTimeMillis());
                        PreferenceUtils.saveObject(context, chatUpTimeBean, "sayhellow" + user.getHxName(), "sayhellow" + user.getHxName());

                        holder.likeLayout.setVisibility(View.GONE);
                        holder.callLayout.setVisibility(View.VISIBLE);
                        holder.signTv.setPadding(0, 0, 0, 0);
                        ToastUtils.showSuccessToast(context);
                    }
                } else if (response.body() != null && response.body().getCode() == 617) {
                    if (AppPrefs.getInstance().isUseNoneVip()) {
                        if (userInfo.getVip() > 0) {
                            ToastUtils.showToast(context, "今天打招呼次数已经用完了");
                        } else {
                            showVipDialog("今日打招呼次数已用完，升级VIP可继续打招呼");
                        }
                    } else {
                        ToastUtils.showToast(context, response.body().getMessage());
                    }
                } else if (response.body() != null && response.body().getCode() == 409) {
                    RechargeDialogUtils.getInstance().showRechargeDialog(context, response.body().message);
                } else if (response.body() != null) {
                    ToastUtils.showToast(context, response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<SayHellowBean>>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Opens an AuthTipsDialog whose confirm action starts VipActivity. FLAG_ACTIVITY_NEW_TASK is
     * needed when context is not an Activity, as starting an activity from such a context requires
     * it.
     */
    private void showVipDialog(String text) {
        AuthTipsDialog dialog = new AuthTipsDialog(context, 1, text, R.string.danshen, R.string.goto_open_vip, new AuthTipsDialog.AuthListener() {
            @Override
            public void onAuth() {
                Intent intent = new Intent(context, VipActivity.class);
                intent.putExtra("jumpname", getClass().getSimpleName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public void onVoiceSign() {

            }
        });
        dialog.show();
    }

    /**
     * Callbacks that this adapter raises after verification: onItemClick with the user id,
     * onVideoCall with the bean, and onChat with the chat name.
     */
    public interface ItemClickListener {
        void onItemClick(int id);

        void onCallAction(int tab, int id, int videoState);

        void onVideoCall(UserListBean bean);

        void onChat(String hxCode);
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }


    /**
     * Fields are package-visible so that the generated ViewHolder_ViewBinding can assign them
     * directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_iv)
        RoundedImageView titleIv;
        @BindView(R.id.photo_num_tv)
        TextView photoNumTv;
        @BindView(R.id.photo_num_layout)
        LinearLayout photoNumLayout;
        @BindView(R.id.title_layout)
        RelativeLayout titleLayout;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.auth_iv)
        ImageView authIv;
        @BindView(R.id.auth_tv)
        TextView authTv;
        @BindView(R.id.auth_layout)
        LinearLayout authLayout;
        @BindView(R.id.status_tv)
        TextView statusTv;
        @BindView(R.id.sex_iv)
        ImageView sexIv;
        @BindView(R.id.age_tv)
        TextView ageTv;
        @BindView(R.id.sex_layout)
        LinearLayout sexLayout;
        @BindView(R.id.city_tv)
        CustomButton cityTv;
        @BindView(R.id.vip_layout)
        LinearLayout vipIv;
        @BindView(R.id.sign_tv)
        TextView signTv;
        @BindView(R.id.like_iv)
        ImageView likeIv;
        @BindView(R.id.like_tv)
        TextView likeTv;
        @BindView(R.id.like_layout)
        LinearLayout likeLayout;
        @BindView(R.id.heart_view)
        RelativeLayout heartView;
        @BindView(R.id.status_layout)
        LinearLayout statusLayout;
        @BindView(R.id.userinfo_tv)
        TextView userInfoTv;
        @BindView(R.id.city_is_tv)
        TextView cityIsTv;
        @BindView(R.id.call_layout)
        LinearLayout callLayout;
        @BindView(R.id.chat_btn)
        LinearLayout toChatBtn;
        @BindView(R.id.video_btn)
        LinearLayout toVideoBtn;

        /**
         * ButterKnife.bind fills every annotated field from itemView; a missing id fails here, at
         * creation time.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Fetches the global config and keeps the first entry, both in the field and in preferences.
     * It is saved through the application context so that the write does not depend on the
     * adapter's context. An unsuccessful or empty response leaves config null.
     */
    private void loadConfig() {
        HttpUtil.get(context, ApiUrls.findGlobalConfigUrl, new JsonCallback<BaseResponse<ArrayList<ConfigBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<ConfigBean>>> response) {
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<ConfigBean> list = response.body().getData();
                    if (list != null && list.size() > 0) {
                        ConfigBean bean = list.get(0);
                        if (bean != null) {
                            config = bean;
                            PreferenceUtils.saveObject(MyApplication.getInstance(), bean, "configinfo", "configinfo");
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

}
