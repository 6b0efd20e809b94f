/*
 * Shows the chat SDK's conversations as RecyclerView rows with avatar, name, last-message summary,
 * time, unread badge and topping and delete actions. updateConversations replaces the list and
 * redraws. onBindViewHolder fills a row from the conversation and from a user record cached in
 * preferences under the conversation id. On a cache miss, loadUserInfo fetches the record over
 * HTTP, saves it and fills the same views. The title view's tag holds the conversation id, so a
 * late response is dropped if the row was recycled. Delete and topping clicks go to the
 * ConversationActionListener.
 */
package com.dorlatra.banliao.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.util.DateUtils;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.ApiUrls;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.ChatMessageActivity;
import com.dorlatra.banliao.activity.UserCenterActivity;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.easeui.utils.EaseSmileUtils;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.VerifyChecker;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.view.CustomButton;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EaseConversationAdapter extends RecyclerView.Adapter<EaseConversationAdapter.ViewHolder> {

    /**
     * The adapter owns this list, and updateConversations copies elements into it, so later
     * changes to the caller's list are not seen until the next update.
     */
    private ArrayList<EMConversation> conversations;
    private Context context;
    private UserInfo userInfo;

    public interface ConversationActionListener {
        void onItemDismissed(int pos);

        /**
         * The position passed to onDeleteClicked and onToppingClicked is the one captured when the
         * row was last bound.
         */
        void onDeleteClicked(View view, int pos);

        void onToppingClicked(View view, int pos);
    }

    private ConversationActionListener listener;

    public EaseConversationAdapter(Context context, ConversationActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.conversations = new ArrayList<>();
        userInfo = (UserInfo) PreferenceUtils.getObject(context, "userinfo", "userinfo");

    }

    /**
     * The list is cleared first so no stale rows remain. A null argument would throw from addAll
     * after the clear, leaving the adapter empty.
     */
    public void updateConversations(List<EMConversation> list) {
        this.conversations.clear();
        this.conversations.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i1) {
        // Inflating against the parent gives correct layout params without attaching the view;
        // RecyclerView attaches the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_msg, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // A null entry returns early and leaves the recycled row showing whatever it held before.
        EMConversation conversation = conversations.get(position);
        if (conversation == null) {
            return;
        }
        String uid = conversation.conversationId();
        // The content colour and the red marker are reset first because rows are recycled; without
        // this, a row that once showed a received type-7 message would keep the red tint and icon.
        viewHolder.contentTv.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        viewHolder.redIv.setVisibility(View.GONE);
        viewHolder.titleTv.getPaint().setFakeBoldText(true);
        //消息未读数
        if (conversation.getUnreadMsgCount() > 0) {
            // The unread count is shown on unCountTv2; for example, 3 unread messages show "3",
            // while 0 hides the badge in the else branch.
            viewHolder.unCountTv2.setText(String.valueOf(conversation.getUnreadMsgCount()));
            viewHolder.unCountTv2.setVisibility(View.VISIBLE);
            EMMessage lastMessage = conversation.getLastMessage();
            // A text last message whose int attribute "type" is 7 and whose direction is RECEIVE
            // turns the summary red and shows redIv. A sent one keeps the grey set above.
            if (lastMessage.getType() == EMMessage.Type.TXT && lastMessage.getIntAttribute("type", 0) == 7) {
                if (lastMessage.direct() == EMMessage.Direct.RECEIVE) {
                    viewHolder.contentTv.setTextColor(ContextCompat.getColor(context, R.color.red));
                    viewHolder.redIv.setVisibility(View.VISIBLE);
                }
            }
        } else {
            viewHolder.unCountTv2.setVisibility(View.GONE);
        }
        // A conversation with no messages, counted both in storage and in memory, shows an empty
        // summary and an empty time.
        if (conversation.getAllMsgCount() == 0 && conversation.getAllMessages().size() == 0) {
            viewHolder.contentTv.setText("");
            viewHolder.timeTv.setText("");
        } else {
            EMMessage lastMessage = conversation.getLastMessage();
            if (lastMessage != null) {
                // The plain summary from getMessageSummary is run through EaseSmileUtils to turn
                // it into a Spannable, which is why the text is set with the SPANNABLE buffer
                // type.
                Spannable span = EaseSmileUtils.getSmiledText(context, getMessageSummary(lastMessage, context));
                // 设置内容
                viewHolder.contentTv.setText(span, TextView.BufferType.SPANNABLE);
                // The message time in milliseconds is wrapped in a Date and formatted by the SDK's
                // DateUtils.
                viewHolder.timeTv.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
            } else {
                viewHolder.contentTv.setText("");
                viewHolder.timeTv.setText("");
            }
        }
        // The tag records which conversation this row currently shows; loadUserInfo compares
        // against it when its response arrives.
        viewHolder.titleTv.setTag(uid);
        // The cached profile is stored with the conversation id as both the name and the key,
        // which matches how loadUserInfo saves it.
        final UserOtherBean bean = (UserOtherBean) PreferenceUtils.getObject(context, uid, uid);
        if (bean != null) {
            // Status 9 shows banIv and a banned title in place of the nickname; any other status
            // hides banIv and shows the nickname. In both cases sex 2 picks the female placeholder
            // and any other value picks the male one.
            if (bean.getStatus() != 9) {
                viewHolder.banIv.setVisibility(View.GONE);
                if (bean.getSex() == 2) {
                    ImageLoader.loadWithPlaceholder(context, bean.getHeadPicUrl(), R.mipmap.login_btn_female_s, viewHolder.titleIv);
                } else {
                    ImageLoader.loadWithPlaceholder(context, bean.getHeadPicUrl(), R.mipmap.login_btn_male_s, viewHolder.titleIv);
                }
                viewHolder.titleTv.setText(bean.getNickName());
            } else {
                viewHolder.banIv.setVisibility(View.VISIBLE);
                if (bean.getSex() == 2) {
                    ImageLoader.loadWithPlaceholder(context, bean.getHeadPicUrl(), R.mipmap.login_btn_female_s, viewHolder.titleIv);
                } else {
                    ImageLoader.loadWithPlaceholder(context, bean.getHeadPicUrl(), R.mipmap.login_btn_male_s, viewHolder.titleIv);
                }
                viewHolder.titleTv.setText("用户已被封禁");
            }
        } else {
            // With no cached profile, the row is blanked with the female placeholder and no ban
            // icon before the request starts, so a recycled row's old user does not show
            // meanwhile.
            viewHolder.titleTv.setText("");
            viewHolder.titleIv.setImageResource(R.mipmap.login_btn_female_s);
            viewHolder.banIv.setVisibility(View.GONE);
            loadUserInfo(uid, viewHolder.titleTv, viewHolder.titleIv, viewHolder.banIv);
        }

        // The string "isTop" in the conversation's ext field marks it as pinned; toggleTop flips
        // the field, and the label here reflects it on the next bind.
        if ("isTop".equals(conversation.getExtField())) {
            viewHolder.tvTopping.setText("取消置顶");
        } else {
            viewHolder.tvTopping.setText("置顶");
        }
        // Listeners are set again on every bind so each one captures this row's uid, position and
        // profile. Both contentLayout and itemView open the chat, but only the contentLayout path
        // checks verification first.
        viewHolder.contentLayout.setOnClickListener(v -> openChat(uid, v));
        viewHolder.tvDelete.setOnClickListener(v -> deleteItem(position, v));
        viewHolder.tvTopping.setOnClickListener(v -> toggleTop(conversation, position, v));
        viewHolder.itemView.setOnClickListener(v -> startChat(uid, v));
        // bean is null when no profile was cached at bind time, and openUserCenter then does
        // nothing.
        viewHolder.titleIv.setOnClickListener(v -> openUserCenter(bean, v));
    }

    private void openChat(String uid, View v) {
        // Returns without navigating when VerifyChecker.checkVerified reports false.
        // FLAG_ACTIVITY_NEW_TASK lets the start work when context is not an Activity.
        if (!VerifyChecker.checkVerified(context)) {
            return;
        }
        Intent intent = new Intent(context, ChatMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("userId", uid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void deleteItem(int pos, View v) {
        listener.onDeleteClicked(v, pos);
    }

    /**
     * Flips the ext field in memory between "isTop" and "false" and then notifies the listener.
     * This method does not redraw the row itself.
     */
    private void toggleTop(EMConversation conversation, int pos, View v) {
        if ("isTop".equals(conversation.getExtField())) {
            conversation.setExtField("false");
        } else {
            conversation.setExtField("isTop");
        }
        listener.onToppingClicked(v, pos);
    }

    private void startChat(String uid, View v) {
        Intent intent = new Intent(context, ChatMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("userId", uid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void openUserCenter(UserOtherBean userOtherBean, View v) {
        if (userOtherBean != null) {
            // The profile's own id is passed as "userId" here, not the conversation id used for
            // the chat screen.
            context.startActivity(new Intent(context, UserCenterActivity.class).putExtra("userId", userOtherBean.getId()));
        }
    }

    /**
     * Fetches the profile for hxid by appending it to the user-info URL. Responses arrive after
     * the bind, so each callback first checks the title view's tag and drops the result if the row
     * now shows another conversation.
     */
    private void loadUserInfo(final String hxid, final TextView titleTv, final RoundedImageView titleIv, final RoundedImageView banIv) {
        HttpUtil.get(context, ApiUrls.hxUserInfoUrl + hxid, new JsonCallback<BaseResponse<ArrayList<UserOtherBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<UserOtherBean>>> response) {
                if (!hxid.equals(titleTv.getTag())) {
                    return;
                }
                // A response code of 0 with a non-empty list counts as success. The first element
                // is saved under hxid so the next bind uses the cache, then drawn with the same
                // rules as onBindViewHolder. Other outcomes reset the title and the placeholder.
                if (response.body() != null && response.body().getCode() == 0) {
                    ArrayList<UserOtherBean> list = response.body().getData();
                    if (list != null && list.size() > 0) {
                        UserOtherBean bean = list.get(0);
                        if (bean != null) {
                            PreferenceUtils.saveObject(context, bean, hxid, hxid);
                            if (bean.getStatus() != 9) {
                                banIv.setVisibility(View.GONE);
                                if (bean.getSex() == 2) {
                                    ImageLoader.loadWithPlaceholder(context, bean.getHeadPicUrl(), R.mipmap.login_btn_female_s, titleIv);
                                } else {
                                    ImageLoader.loadWithPlaceholder(context, bean.getHeadPicUrl(), R.mipmap.login_btn_male_s, titleIv);
                                }
                                titleTv.setText(bean.getNickName());
                            } else {
                                banIv.setVisibility(View.VISIBLE);
                                if (bean.getSex() == 2) {
                                    ImageLoader.loadWithPlaceholder(context, bean.getHeadPicUrl(), R.mipmap.login_btn_female_s, titleIv);
                                } else {
                                    ImageLoader.loadWithPlaceholder(context, bean.getHeadPicUrl(), R.mipmap.login_btn_male_s, titleIv);
                                }
                                titleTv.setText("用户已被封禁");
                            }
                        } else {
                            titleTv.setText("");
                            titleIv.setImageResource(R.mipmap.login_btn_female_s);
                        }
                    } else {
                        titleTv.setText("");
                        titleIv.setImageResource(R.mipmap.login_btn_female_s);
                    }
                } else {
                    titleTv.setText("");
                    titleIv.setImageResource(R.mipmap.login_btn_female_s);
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<UserOtherBean>>> response) {
                // The base callback's error handling runs before the row is reset.
                super.onError(response);
                if (!hxid.equals(titleTv.getTag())) {
                    return;
                }
                titleTv.setText("");
                titleIv.setImageResource(R.mipmap.login_btn_female_s);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the item_msg layout, so the default view type is kept.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    /**
     * 获取item摘要
     */
    public static String getMessageSummary(EMMessage message, Context context) {
        if (message == null) {
            return "";
        }

        String ret = "";
        EMMessage.Type type = message.getType();
        switch (type) {
            case LOCATION:
                // A received location formats location_recv with the sender's id; a sent one uses
                // location_prefix.
                ret = message.direct() == EMMessage.Direct.RECEIVE ? String.format(context.getResources().getString(R.string.location_recv), message.getFrom()) : context.getResources().getString(R.string.location_prefix);
                break;
            case IMAGE:
                ret = context.getResources().getString(R.string.picture);
                break;
            case VOICE:
                ret = context.getResources().getString(R.string.voice_prefix);
                break;
            case VIDEO:
                ret = context.getResources().getString(R.string.video);
                break;
            case TXT:
                EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
                if (message.getBooleanAttribute("is_voice_call", false)) {
                    ret = context.getResources().getString(R.string.voice_call) + txtBody.getMessage();
                } else if (message.getBooleanAttribute("is_video_call", false)) {
                    ret = context.getResources().getString(R.string.video_call) + txtBody.getMessage();
                } else if (message.getBooleanAttribute("em_is_big_expression", false)) {
                    // A big expression shows its body text when that is non-empty, and otherwise
                    // the dynamic_expression string.
                    ret = !TextUtils.isEmpty(txtBody.getMessage()) ? txtBody.getMessage() : context.getResources().getString(R.string.dynamic_expression);
                } else {
                    int type2 = message.getIntAttribute("type", 0);
                    if (type2 == 1) {
                        ret = "[礼物]";
                    } else if (type2 == 2 || type2 == 16) {
                        ret = "[语音通话]";
                    } else if (type2 == 3 || type2 == 15) {
                        ret = "[视频通话]";
                    } else if (type2 == 5) {
                        ret = "[图片]";
                    } else if (type2 == 6) {
                        ret = "[视频]";
                    } else if (type2 == 7) {
                        // Type 7 shows a fixed label only for received messages; a sent one shows
                        // its own body text.
                        if (message.direct() == EMMessage.Direct.RECEIVE) {
                            ret = "[对方发来红包]";
                        } else {
                            ret = txtBody.getMessage();
                        }
                    } else if (type2 == 8) {
                        ret = "[新动态]";
                    } else if (type2 == 10) {
                        ret = "[重发]" + txtBody.getMessage();
                    } else if (type2 == 11) {
                        ret = "[搭讪礼物]";
                    } else {
                        ret = txtBody.getMessage();
                    }
                }
                break;
            case FILE:
                ret = context.getResources().getString(R.string.file);
                break;
            default:
                break;
        }
        return ret;
    }


    /**
     * The fields are filled by ButterKnife.bind in the constructor through the matching
     * ViewBinding class, which throws if any id is missing from item_msg.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title_iv)
        RoundedImageView titleIv;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.content_tv)
        TextView contentTv;
        @BindView(R.id.un_count_tv)
        CustomButton unCountTv;
        @BindView(R.id.un_count_tv_female)
        CustomButton unCountTv2;
        @BindView(R.id.red_iv)
        ImageView redIv;
        @BindView(R.id.tv_topping)
        TextView tvTopping;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.content_layout)
        RelativeLayout contentLayout;
        @BindView(R.id.ban_iv)
        RoundedImageView banIv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
}
