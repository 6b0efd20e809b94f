/*
 * Renders the live-room chat list as a ListView adapter. It maps each VoiceLiveMessage's numeric
 * type to one of six row layouts and fills that layout from the message and its sender. The caller
 * supplies the list through setMessages, the click listener through setItemListener, and the
 * follow state through setFollowState, and every getView reads them live. Rows are recycled: each
 * layout's holder is kept as the root view's tag, and each bind rewrites styling, listeners and
 * in-flight Glide targets for the current message. Avatar, follow and picture taps go out through
 * MessageActionListener or start BigPicActivity, and the context must be an Activity because it is
 * cast to one.
 */
package com.dorlatra.banliao.voicelive.adapter;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseDialog;
import com.dorlatra.banliao.utils.BitmapUtils;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.activity.BigPicActivity;
import com.dorlatra.banliao.voicelive.model.User;
import com.dorlatra.banliao.voicelive.model.VoiceLiveMessage;
import com.dorlatra.banliao.voicelive.utils.AvatarPlaceholderUtil;

import java.util.List;

public class LiveMessageAdapter extends BaseAdapter {
    /**
     * Must be an Activity: getView casts it for ImageLoader.loadWithError and
     * overridePendingTransition. It also uses it to inflate rows, resolve colours and start
     * BigPicActivity.
     */
    private Context context;
    /**
     * The caller's list, stored by reference. getCount, getItemViewType and getView read it
     * directly, so any change must be followed by notifyDataSetChanged before the ListView
     * redraws.
     */
    private List<VoiceLiveMessage> messages;
    private LayoutInflater inflater;
    /**
     * Optional. Each click handler checks it for null at tap time, so with no listener, taps on
     * avatars and follow prompts do nothing.
     */
    private MessageActionListener itemListener;
    /**
     * Compared with each sender's id to prefer the anchor badge over the admin badge, and with a
     * gift receiver's id to pick the shorter gift text.
     */
    private int anchorUserId;// 主播id
    /**
     * Shared by every follow-prompt row. A value of 1 shows the followed label on a grey
     * background, any other value shows the follow button, and taps reach onFollowClick only when
     * it is 0.
     */
    private int followState;

    /**
     * Row layout codes returned by getItemViewType. ListView needs every returned code to be below
     * getViewTypeCount(), so adding a layout means updating both.
     */
    private final int TYPE_TEXT = 0;// 文本
    private final int TYPE_INPUT_SEND = 1;// 输入框文本消息
    private final int TYPE_GIFT = 2;// 送礼
    private final int TYPE_EMOJI = 3;// 表情
    private final int TYPE_FOLLOW = 4;// 关注提醒消息
    private final int TYPE_PIC = 5;// 图片消息

    /**
     * anchorUserId stays fixed for the adapter's life. messages starts null, so the list shows no
     * rows until setMessages is called.
     */
    public LiveMessageAdapter(Context context, int anchorUserId) {
        this.context = context;
        this.anchorUserId = anchorUserId;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Can be replaced at any time. The click handlers read this field when tapped, not when bound,
     * so a new listener also applies to rows already on screen.
     */
    public void setItemListener(MessageActionListener itemListener) {
        this.itemListener = itemListener;
    }

    public int getFollowState() {
        return followState;
    }

    /**
     * Only stores the value. Follow labels on screen change at the next redraw, but the click
     * check at tap time uses the new value at once.
     */
    public void setFollowState(int followState) {
        this.followState = followState;
    }

    /**
     * Returns the same list the adapter reads, so edits made through it also need
     * notifyDataSetChanged.
     */
    public List<VoiceLiveMessage> getMessages() {
        return messages;
    }

    /**
     * Replaces the list reference without notifying the ListView; call notifyDataSetChanged
     * afterwards so it re-reads getCount.
     */
    public void setMessages(List<VoiceLiveMessage> messages) {
        this.messages = messages;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows before setMessages is
        // called.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the message; use getMessages().get(position) to reach
        // the message.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever items before it are
        // inserted or removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Six matches the layout codes 0 through 5. ListView indexes its recycled views by type,
        // so a code at or above this count would fail there.
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        // Result for an empty list, or for a raw type matched by none of the branches below: 0,
        // the plain-text layout.
        int timestampType = 0;
        if (messages != null && messages.size() > 0) {
            VoiceLiveMessage entity = messages.get(position);
            int type = entity.type;
            // Maps raw message types to layouts. For example, type 12 goes to the input row, 14 to
            // the text row, 7 to the gift row and 9 to the picture row. Of the input-row types,
            // only 2 and 3 get a copy menu in getView.
            if (type == 2 || type == 3
                    || type == 12
                    || type == 13
                    || type == 15) {
                return TYPE_INPUT_SEND;
            } else if (type == 5
                    || type == 6
                    || type == 1
                    || type == 10
                    || type == 11
                    || type == 14) {
                return TYPE_TEXT;
            } else if (type == 7) {
                return TYPE_GIFT;
            } else if (type == 4) {
                return TYPE_EMOJI;
            } else if (type == 8) {
                return TYPE_FOLLOW;
            } else if (type == 9) {
                return TYPE_PIC;
            }
        }
        return timestampType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        InputViewHolder inputHolder;
        ViewHolder itemHolder;
        FollowViewHolder followHolder;
        GiftViewHolder giftHolder;
        EmojiViewHolder emojiHolder;
        PicHolder picHolder;
        // type picks the layout and holder; messageType, the raw entity.type, picks the styling
        // inside that layout. Several raw types can share a layout but render differently, e.g. 1
        // and 5 both use the text row.
        int type = getItemViewType(position);
        int messageType = messages.get(position).type;
        VoiceLiveMessage entity = messages.get(position);
        // Each case returns its own view, so control leaves the switch only for a layout code
        // outside 0 to 5.
        switch (type) {
            case TYPE_TEXT:// 文本
                // ListView only passes back a convertView it got for the same view type, so the
                // tag cast in the else branch finds a ViewHolder.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.voicelive_item_single_live_message,
                            null);
                    itemHolder = new ViewHolder(convertView);
                    convertView.setTag(itemHolder);
                } else {
                    itemHolder = (ViewHolder) convertView.getTag();
                }
                // Type 5 paints the first five characters yellow and the rest grey, so content
                // needs at least five characters or setSpan throws. Example: "ABCDE entered" gets
                // 0–5 yellow and 5–13 grey.
                if (messageType == 5) {
                    SpannableStringBuilder spanString = new SpannableStringBuilder(entity.content);
                    spanString.setSpan(
                            new ForegroundColorSpan(context.getResources().getColor(
                                    R.color.message_live_yellow_color)), 0, 5,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanString.setSpan(
                            new ForegroundColorSpan(context.getResources().getColor(
                                    R.color.message_live_gary_color)), 5, entity.content.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Background, padding and text size are set again on each bind because a
                    // recycled row may come from type 14, which uses 10dp vertical padding instead
                    // of 5dp.
                    itemHolder.messageLlContainer.setBackground(context.getResources().getDrawable(R.drawable.voicelive_live_message_corner_bg));
                    itemHolder.messageLlContainer.setPadding(DensityUtils.dp2px( 7), DensityUtils.dp2px( 5), DensityUtils.dp2px( 7), DensityUtils.dp2px( 5));
                    itemHolder.messageTv.setTextSize(13);
                    itemHolder.messageTv.setText(spanString, BufferType.SPANNABLE);
                } else if (messageType == 6) {
                    SpannableStringBuilder spanString = new SpannableStringBuilder(entity.content);
                    spanString.setSpan(
                            new ForegroundColorSpan(context.getResources().getColor(
                                    R.color.message_live_yellow_color)), 0, 3,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanString.setSpan(
                            new ForegroundColorSpan(context.getResources().getColor(
                                    R.color.message_live_gary_color)), 3, entity.content.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    itemHolder.messageLlContainer.setBackground(context.getResources().getDrawable(R.drawable.voicelive_live_message_corner_bg));
                    itemHolder.messageLlContainer.setPadding(DensityUtils.dp2px( 7), DensityUtils.dp2px( 5), DensityUtils.dp2px( 7), DensityUtils.dp2px( 5));
                    itemHolder.messageTv.setTextSize(13);
                    itemHolder.messageTv.setTextColor(context.getResources().getColor(
                            R.color.message_live_yellow_color));
                    itemHolder.messageTv.setText(spanString, BufferType.SPANNABLE);
                } else if (messageType == 1) {
                    itemHolder.messageLlContainer.setBackground(context.getResources().getDrawable(R.drawable.voicelive_live_message_corner_bg));
                    itemHolder.messageLlContainer.setPadding(DensityUtils.dp2px( 7), DensityUtils.dp2px( 5), DensityUtils.dp2px( 7), DensityUtils.dp2px( 5));
                    String nameContent = entity.sender.getNickName() + " ";
                    String content = nameContent + entity.content;

                    SpannableStringBuilder spanString = new SpannableStringBuilder(content);
                    spanString.setSpan(
                            new ForegroundColorSpan(context.getResources().getColor(
                                    R.color.message_live_yellow_color)), 0,
                            nameContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanString.setSpan(
                            new ForegroundColorSpan(context.getResources().getColor(R.color.white)),
                            nameContent.length(), content.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    itemHolder.messageTv.setTextSize(13);
                    itemHolder.messageTv.setText(spanString, BufferType.SPANNABLE);
                } else if (messageType == 10
                        || messageType == 11) {
                    itemHolder.messageLlContainer.setBackground(context.getResources().getDrawable(R.drawable.voicelive_live_message_corner_bg));
                    itemHolder.messageLlContainer.setPadding(DensityUtils.dp2px( 7), DensityUtils.dp2px( 5), DensityUtils.dp2px( 7), DensityUtils.dp2px( 5));
                    String nameContent = entity.sender.getNickName() + " ";
                    String content = nameContent + entity.content;
                    SpannableStringBuilder spanString = new SpannableStringBuilder(content);
                    spanString.setSpan(
                            new ForegroundColorSpan(context.getResources().getColor(
                                    R.color.message_live_yellow_color)), 0,
                            nameContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanString.setSpan(
                            new ForegroundColorSpan(context.getResources().getColor(R.color.white)),
                            nameContent.length(), content.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    itemHolder.messageTv.setTextSize(13);
                    itemHolder.messageTv.setText(spanString, BufferType.SPANNABLE);
                } else if (messageType == 14) {
                    itemHolder.messageLlContainer.setBackground(context.getResources().getDrawable(R.drawable.voicelive_live_message_corner_bg));
                    itemHolder.messageLlContainer.setPadding(DensityUtils.dp2px( 7), DensityUtils.dp2px( 10), DensityUtils.dp2px( 7), DensityUtils.dp2px( 10));

                    String nameContent = entity.content + "\n完成任务可领取";
                    String diamondNum = entity.getQuantity() + "钻石";
                    String content = nameContent + diamondNum + "奖励";
                    SpannableStringBuilder spanString = new SpannableStringBuilder(content);
                    // Eight fixed characters always follow content, so this 0–5 span is always in
                    // range. When content is shorter than five characters, it also covers the
                    // start of the fixed suffix.
                    spanString.setSpan(
                            new ForegroundColorSpan(context.getResources().getColor(
                                    R.color.message_live_yellow_color)), 0, 5,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanString.setSpan(
                            new ForegroundColorSpan(context.getResources().getColor(
                                    R.color.message_live_yellow_color)), nameContent.length(),
                            nameContent.length() + diamondNum.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    itemHolder.messageTv.setTextSize(13);
                    itemHolder.messageTv.setTextColor(context.getResources().getColor(
                            R.color.message_live_gary_color));
                    itemHolder.messageTv.setText(spanString, BufferType.SPANNABLE);
                }
                return convertView;
            // Input rows show the sender header (avatar, nickname, badges) plus a text bubble
            // whose look depends on messageType 2, 3, 12, 13 or 15.
            case TYPE_INPUT_SEND:// 直接输入消息
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.voicelive_item_single_input_send_message,
                            null);
                    inputHolder = new InputViewHolder(convertView);
                    convertView.setTag(inputHolder);
                } else {
                    inputHolder = (InputViewHolder) convertView.getTag();
                }
                // The header, badges and avatar listeners are set only when the message has a
                // sender; the bubble below is styled either way. A sex value of 2 picks the female
                // placeholder for the avatar and any other value picks the male one.
                if (entity.sender != null) {
                    // 加载头像
                    ImageLoader.loadWithError((Activity) context,
                            inputHolder.avatarIv,
                            entity.sender.getUrl_head_pic(),
                            entity.sender.getSex() == 2? R.mipmap.login_btn_female_s : R.mipmap
                                    .login_btn_male_s);
                    // Carriage returns and line feeds are removed so that a multi-line nickname
                    // stays on the one-line header; "Lin\nA" shows as "LinA".
                    inputHolder.nicknameTv.setText(entity.sender.getNickName().replaceAll("\r|\n", ""));
                    // The listener is replaced on each bind so that it captures this row's entity
                    // rather than the message the recycled view showed before.
                    inputHolder.avatarIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (itemListener != null) {
                                itemListener.onAvatarClick(entity.sender);
                            }
                        }
                    });
                    // Returning false leaves the long press unconsumed, so Android may still
                    // deliver onClick when the finger lifts.
                    inputHolder.avatarIv.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            if (itemListener != null) {
                                itemListener.onAvatarLongClick(entity.sender);
                            }
                            return false;
                        }
                    });
                    // A level of 0 or below hides the whole wealth badge. A positive level takes
                    // its background and icon from AvatarPlaceholderUtil and prints the number,
                    // e.g. 12 shows "12".
                    if (entity.sender.getLevelWealth() > 0) {
                        inputHolder.levelWeathRlContainer.setVisibility(View.VISIBLE);
                        inputHolder.levelWeathLlContainer.setBackgroundResource(AvatarPlaceholderUtil.getWealthLevelBg(entity.sender.getLevelWealth()));
                        inputHolder.levelWeathIconIv.setImageResource(AvatarPlaceholderUtil.getWealthLevelIcon(entity.sender.getLevelWealth()));
                        inputHolder.levelWeathTv.setText(entity.sender.getLevelWealth() + "");
                    } else {
                        inputHolder.levelWeathRlContainer.setVisibility(View.GONE);
                    }

                    // The fans badge needs both a positive club level and a non-blank club name;
                    // if either is missing, the badge is hidden.
                    if (entity.sender.getFansClubLevel() > 0 && !StringUtils.isBlank(entity.sender.getFansClubName())) {
                        inputHolder.levelFansRlContainer.setVisibility(View.VISIBLE);
                        inputHolder.levelFansLlContainer.setBackgroundResource(AvatarPlaceholderUtil.getFansLevelBg(entity.sender.getFansClubLevel()));
                        inputHolder.levelFansIconTv.setBackgroundResource(AvatarPlaceholderUtil.getFansLevelIconBg(entity.sender.getFansClubLevel()));
                        inputHolder.levelFansIconTv.setText(entity.sender.getFansClubLevel() + "");
                        inputHolder.levelFansTv.setText(entity.sender.getFansClubName() + "");
                    } else {
                        inputHolder.levelFansRlContainer.setVisibility(View.GONE);
                    }

                    // The anchor badge wins: for the anchor, the admin icon is hidden even if
                    // getRoomAdmin() is 1. For anyone else, only a value of exactly 1 shows it.
                    if (entity.sender.getId() == anchorUserId) {
                        inputHolder.iconAnchorIv.setVisibility(View.VISIBLE);
                        inputHolder.iconAdminIv.setVisibility(View.GONE);
                    } else {
                        inputHolder.iconAnchorIv.setVisibility(View.GONE);
                        if (entity.sender.getRoomAdmin() == 1) {
                            inputHolder.iconAdminIv.setVisibility(View.VISIBLE);
                        } else {
                            inputHolder.iconAdminIv.setVisibility(View.GONE);
                        }

                    }
                }

                inputHolder.messageLlContainer.setBackground(context.getResources().getDrawable(R.drawable.voicelive_live_message_corner_bg));
                inputHolder.messageLlContainer.setPadding(DensityUtils.dp2px( 7), DensityUtils.dp2px( 5), DensityUtils.dp2px( 7), DensityUtils.dp2px( 5));
                inputHolder.messageTv.setTextSize(14);
                // Cleared before the branches because only types 2 and 3 install a copy menu.
                // Without this, a recycled row of type 12, 13 or 15 would keep offering to copy an
                // earlier message's text.
                inputHolder.messageLlContainer.setOnLongClickListener(null);
                // Type 2 shows the content as plain white text, with the copy menu on long press.
                if (messageType == 2) {
                    // p1 is fixed at bind time and captured by the copy handler, so the dialog
                    // copies this message's content.
                    String p1 = entity.content;
                    inputHolder.messageTv.setText(p1);
                    inputHolder.messageTv.setTextColor(context.getResources().getColor(R.color.white));
                    inputHolder.messageLlContainer.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // Each long press builds a new dialog, showing its copy entry and
                            // hiding its download entry.
                            final BaseDialog dialog = new BaseDialog(context, R.layout.voicelive_dialog_operation_message, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                            dialog.show();
                            TextView copyTextTv = dialog.findViewById(R.id.copy_text_tv);
                            TextView downloadPicTv = dialog.findViewById(R.id.download_pic);
                            copyTextTv.setVisibility(View.VISIBLE);
                            downloadPicTv.setVisibility(View.GONE);

                            copyTextTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                    // Copies the text with leading and trailing whitespace
                                    // trimmed, then closes the dialog and confirms with a short
                                    // toast.
                                    clipboard.setText(p1.trim());
                                    dialog.dismiss();
                                    ToastUtils.showToastWithDuration(context, "已复制", Toast.LENGTH_SHORT);
                                }
                            });
                            // Not consumed, matching the avatar long-press handlers.
                            return false;
                        }
                    });
                } else if (messageType == 13) {
                    // 分享
                    inputHolder.messageTv.setText("分享了直播间");
                    // Type 13 never shows content, only the fixed label above, coloured yellow.
                    inputHolder.messageTv.setTextColor(context.getResources().getColor(R.color.message_live_yellow_color));
                } else if (messageType == 3) {
                    // Type 3 is white text with one yellow range. That range starts at
                    // entity.timestamp, used here as a character offset, and spans entity.text
                    // plus one more character.
                    String p1 = entity.content;
                    inputHolder.messageTv.setTextColor(context.getResources().getColor(R.color.white));
                    SpannableStringBuilder spanString = new SpannableStringBuilder(p1);
                    // A negative offset skips the highlight. Example: content "@Lin hi", offset 0
                    // and text "Lin" give a span from 0 to 4, covering "@Lin". The end must not
                    // exceed the content length, or setSpan throws.
                    if (entity.timestamp >= 0) {
                        spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.message_live_yellow_color)), entity.timestamp, entity.timestamp + entity.text.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    inputHolder.messageTv.setText(spanString, BufferType.SPANNABLE);
                    // Same copy dialog as type 2, copying the whole content including the
                    // highlighted part.
                    inputHolder.messageLlContainer.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            final BaseDialog dialog = new BaseDialog(context, R.layout.voicelive_dialog_operation_message, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                            dialog.show();
                            TextView copyTextTv = dialog.findViewById(R.id.copy_text_tv);
                            TextView downloadPicTv = dialog.findViewById(R.id.download_pic);
                            copyTextTv.setVisibility(View.VISIBLE);
                            downloadPicTv.setVisibility(View.GONE);

                            copyTextTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                    clipboard.setText(p1.trim());
                                    dialog.dismiss();
                                    ToastUtils.showToastWithDuration(context, "已复制", Toast.LENGTH_SHORT);
                                }
                            });
                            return false;
                        }
                    });
                } else if (messageType == 12) {
                    // Types 12 and 15 show content as given and differ only in colour.
                    inputHolder.messageTv.setText(entity.content);
                    inputHolder.messageTv.setTextColor(context.getResources().getColor(R.color.message_live_yellow_color));
                } else if (messageType == 15) {
                    inputHolder.messageTv.setText(entity.content);
                    inputHolder.messageTv.setTextColor(context.getResources().getColor(R.color.red_package_yellow));
                }

                return convertView;// 图文布局
            // Gift rows repeat the sender header of input rows, then show the gift text, an icon
            // scaled to a fixed height and the count.
            case TYPE_GIFT://　送礼
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.voicelive_item_single_input_send_gift,
                            null);
                    giftHolder = new GiftViewHolder(convertView);
                    convertView.setTag(giftHolder);
                } else {
                    giftHolder = (GiftViewHolder) convertView.getTag();
                }

                // Same header, badge and avatar-tap logic as the input row, in a different order.
                if (entity.sender != null) {
                    // 加载头像
                    ImageLoader.loadWithError((Activity) context, giftHolder.avatarIv,
                            entity.sender.getUrl_head_pic(),
                            entity.sender.getSex() == 2 ? R.mipmap.login_btn_female_s : R.mipmap.login_btn_male_s);
                    if (entity.sender.getId() == anchorUserId) {
                        giftHolder.iconAnchorIv.setVisibility(View.VISIBLE);
                        giftHolder.iconAdminIv.setVisibility(View.GONE);
                    } else {
                        giftHolder.iconAnchorIv.setVisibility(View.GONE);
                        if (entity.getSender().getRoomAdmin() == 1) {
                            giftHolder.iconAdminIv.setVisibility(View.VISIBLE);
                        } else {
                            giftHolder.iconAdminIv.setVisibility(View.GONE);
                        }
                    }
                    giftHolder.nicknameTv.setText(entity.sender.getNickName().replaceAll("\r|\n", ""));

                    if (entity.sender.getLevelWealth() > 0) {
                        giftHolder.levelWeathRlContainer.setVisibility(View.VISIBLE);
                        giftHolder.levelWeathLlContainer.setBackgroundResource(AvatarPlaceholderUtil.getWealthLevelBg(entity.sender.getLevelWealth()));
                        giftHolder.levelWeathIconIv.setImageResource(AvatarPlaceholderUtil.getWealthLevelIcon(entity.sender.getLevelWealth()));
                        giftHolder.levelWeathTv.setText(entity.sender.getLevelWealth() + "");
                    } else {
                        giftHolder.levelWeathRlContainer.setVisibility(View.GONE);
                    }

                    if (entity.sender.getFansClubLevel() > 0 && !StringUtils.isBlank(entity.sender.getFansClubName())) {
                        giftHolder.levelFansRlContainer.setVisibility(View.VISIBLE);
                        giftHolder.levelFansLlContainer.setBackgroundResource(AvatarPlaceholderUtil.getFansLevelBg(entity.sender.getFansClubLevel()));
                        giftHolder.levelFansIconTv.setBackgroundResource(AvatarPlaceholderUtil.getFansLevelIconBg(entity.sender.getFansClubLevel()));
                        giftHolder.levelFansIconTv.setText(entity.sender.getFansClubLevel() + "");
                        giftHolder.levelFansTv.setText(entity.sender.getFansClubName() + "");
                    } else {
                        giftHolder.levelFansRlContainer.setVisibility(View.GONE);
                    }

                    giftHolder.avatarIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (itemListener != null) {
                                itemListener.onAvatarClick(entity.sender);
                            }
                        }
                    });
                    giftHolder.avatarIv.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            if (itemListener != null) {
                                itemListener.onAvatarLongClick(entity.sender);
                            }
                            return false;
                        }
                    });
                }

                giftHolder.messageLlContainer.setBackground(context.getResources().getDrawable(R.drawable.voicelive_live_message_corner_bg));
                giftHolder.messageLlContainer.setPadding(DensityUtils.dp2px( 7), DensityUtils.dp2px( 5), DensityUtils.dp2px( 7), DensityUtils.dp2px( 5));
                giftHolder.messageTv.setTextSize(14);
                // The message line is written only when the gift has a receiver.
                if (entity.getReceiver() != null) {
                    if (entity.getReceiver().getId() == anchorUserId) {
                        // When the receiver is the anchor, the line is "送出 " plus entity.avatar,
                        // all in yellow.
                        giftHolder.messageTv.setTextColor(Color.parseColor("#FFDE00"));
                        giftHolder.messageTv.setText("送出 " + entity.avatar);
                    } else {
                        giftHolder.messageTv.setTextColor(Color.parseColor("#FFDE00"));
                        String content = "送给 " + entity.getReceiver().getNickName() + " " + entity.avatar;
                        SpannableStringBuilder spanString = new SpannableStringBuilder(content);
                        // "送给 " is three characters, so the receiver's nickname starts at index 3.
                        // For nickname "Mei", 3–6 turns white inside "送给 Mei " followed by
                        // entity.avatar.
                        spanString.setSpan(
                                new ForegroundColorSpan(context.getResources().getColor(R.color.white)), 3, 3 + entity.getReceiver().getNickName().length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        giftHolder.messageTv.setText(spanString, BufferType.SPANNABLE);
                    }
                }

                // The only option is a placeholder image for the gift icon request.
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.voicelive_gift_icon_bg);
                final GiftViewHolder holder = giftHolder;
                // Cancels the request this holder started for its previous message, so a late
                // bitmap for an old gift cannot land in the reused row.
                Glide.with(context).clear(giftHolder.giftTarget);
                // The new target is stored in the holder so the next bind of this view can cancel
                // it.
                giftHolder.giftTarget = Glide.with(context).asBitmap().load(entity.getAvatarUrl()).apply(options).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        int bm_w = bitmap.getWidth();
                        int bm_h = bitmap.getHeight();
                        // Fixed icon height: 25dp converted to pixels.
                        int width = DensityUtils.dp2px(25);

                        // Despite its name, this is the width scaled to the bitmap's aspect ratio,
                        // truncated by integer division. A 200×100 bitmap with 25dp = 75px gives
                        // 200*75/100 = 150.
                        int height = bm_w * width / bm_h;

                        // The cast requires giftIconIv's parent to be a LinearLayout.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.giftIconIv.getLayoutParams();
                        // The aspect-scaled value goes to the view's width and the fixed 25dp to
                        // its height, so in the example the icon is 150 wide and 75 tall.
                        params.width = height;
                        params.height = width;
                        holder.giftIconIv.setLayoutParams(params);
                        // The bitmap is rescaled with the same two computed sizes before being
                        // shown.
                        Bitmap roundBitmap = BitmapUtils.scaleBitmap(bitmap, height, width);
                        holder.giftIconIv.setImageBitmap(roundBitmap);
                    }
                });

                // A count of 3 shows "x3".
                giftHolder.giftNumTv.setText("x" + entity.count);
                return convertView;// 图文布局
            // Emoji rows show the same sender header and badges as input rows, with an image
            // instead of text.
            case TYPE_EMOJI:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.voicelive_item_single_input_send_emoji,
                            null);
                    emojiHolder = new EmojiViewHolder(convertView);
                    convertView.setTag(emojiHolder);
                } else {
                    emojiHolder = (EmojiViewHolder) convertView.getTag();
                }

                // Avatar, anchor/admin badges, nickname, wealth and fans badges, and avatar taps
                // are handled as for input rows.
                if (entity.sender != null) {
                    // 加载头像
                    ImageLoader.loadWithError((Activity) context, emojiHolder.avatarIv,
                            entity.sender.getUrl_head_pic(),
                            entity.sender.getSex() == 2 ? R.mipmap.login_btn_female_s : R.mipmap.login_btn_male_s);
                    if (entity.sender.getId() == anchorUserId) {
                        emojiHolder.iconAnchorIv.setVisibility(View.VISIBLE);
                        emojiHolder.iconAdminIv.setVisibility(View.GONE);
                    } else {
                        emojiHolder.iconAnchorIv.setVisibility(View.GONE);
                        if (entity.sender.getRoomAdmin() == 1) {
                            emojiHolder.iconAdminIv.setVisibility(View.VISIBLE);
                        } else {
                            emojiHolder.iconAdminIv.setVisibility(View.GONE);
                        }

                    }
                    emojiHolder.nicknameTv.setText(entity.sender.getNickName().replaceAll("\r|\n", ""));
                    if (entity.sender.getLevelWealth() > 0) {
                        emojiHolder.levelWeathRlContainer.setVisibility(View.VISIBLE);
                        emojiHolder.levelWeathLlContainer.setBackgroundResource(AvatarPlaceholderUtil.getWealthLevelBg(entity.sender.getLevelWealth()));
                        emojiHolder.levelWeathIconIv.setImageResource(AvatarPlaceholderUtil.getWealthLevelIcon(entity.sender.getLevelWealth()));
                        emojiHolder.levelWeathTv.setText(entity.sender.getLevelWealth() + "");
                    } else {
                        emojiHolder.levelWeathRlContainer.setVisibility(View.GONE);
                    }

                    if (entity.sender.getFansClubLevel() > 0 && !StringUtils.isBlank(entity.sender.getFansClubName())) {
                        emojiHolder.levelFansRlContainer.setVisibility(View.VISIBLE);
                        emojiHolder.levelFansLlContainer.setBackgroundResource(AvatarPlaceholderUtil.getFansLevelBg(entity.sender.getFansClubLevel()));
                        emojiHolder.levelFansIconTv.setBackgroundResource(AvatarPlaceholderUtil.getFansLevelIconBg(entity.sender.getFansClubLevel()));
                        emojiHolder.levelFansIconTv.setText(entity.sender.getFansClubLevel() + "");
                        emojiHolder.levelFansTv.setText(entity.sender.getFansClubName() + "");
                    } else {
                        emojiHolder.levelFansRlContainer.setVisibility(View.GONE);
                    }

                    emojiHolder.avatarIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (itemListener != null) {
                                itemListener.onAvatarClick(entity.sender);
                            }
                        }
                    });
                    emojiHolder.avatarIv.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            if (itemListener != null) {
                                itemListener.onAvatarLongClick(entity.sender);
                            }
                            return false;
                        }
                    });
                }

                // content is the image source here. Glide's into(ImageView) replaces any earlier
                // request on the same view, and the application context keeps this load out of the
                // activity's lifecycle.
                Glide.with(context.getApplicationContext())
                        .load(entity.content)
                        .into(emojiHolder.emojiIconIv);

                emojiHolder.messageLlContainer.setBackground(context.getResources().getDrawable(R.drawable.voicelive_live_message_corner_bg));
                emojiHolder.messageLlContainer.setPadding(DensityUtils.dp2px( 7), DensityUtils.dp2px( 5), DensityUtils.dp2px( 7), DensityUtils.dp2px( 5));
                return convertView;// 表情布局
            // Follow-prompt rows show a sender and a follow button driven by the adapter-wide
            // followState.
            case TYPE_FOLLOW:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.voicelive_item_follow_tishi, null);
                    followHolder = new FollowViewHolder(convertView);
                    convertView.setTag(followHolder);
                } else {
                    followHolder = (FollowViewHolder) convertView.getTag();
                }

                // Follow rows show only the avatar, the wealth badge, the nickname and the anchor
                // icon; there is no fans badge or admin icon here.
                if (entity.sender != null) {
                    // 加载头像
                    ImageLoader.loadWithError((Activity) context, followHolder.avatarIv,
                            entity.sender.getUrl_head_pic(),
                            entity.sender.getSex() == 2 ? R.mipmap.login_btn_female_s : R.mipmap.login_btn_male_s);
                    if (entity.sender.getLevelWealth() > 0) {
                        followHolder.levelWeathRlContainer.setVisibility(View.VISIBLE);
                        followHolder.levelWeathLlContainer.setBackgroundResource(AvatarPlaceholderUtil.getWealthLevelBg(entity.sender.getLevelWealth()));
                        followHolder.levelWeathIconIv.setImageResource(AvatarPlaceholderUtil.getWealthLevelIcon(entity.sender.getLevelWealth()));
                        followHolder.levelWeathTv.setText(entity.sender.getLevelWealth() + "");
                    } else {
                        followHolder.levelWeathRlContainer.setVisibility(View.GONE);
                    }
                    followHolder.nicknameTv.setText(entity.sender.getNickName().replaceAll("\r|\n", ""));
                    followHolder.avatarIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (itemListener != null) {
                                itemListener.onAvatarClick(entity.sender);
                            }
                        }
                    });
                    followHolder.avatarIv.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            if (itemListener != null) {
                                itemListener.onAvatarLongClick(entity.sender);
                            }
                            return false;
                        }
                    });
                    if (entity.sender.getId() == anchorUserId) {
                        followHolder.iconAnchorIv.setVisibility(View.VISIBLE);
                    } else {
                        followHolder.iconAnchorIv.setVisibility(View.GONE);
                    }
                }

                // The label comes from followState rather than the message, so all follow prompts
                // change together when it is updated.
                if (followState == 1) {
                    followHolder.followTv.setText("已关注");
                    followHolder.followTv.setBackgroundResource(R.drawable.voicelive_gary_follow_corner_bg);
                } else {
                    followHolder.followTv.setText("关注");
                    followHolder.followTv.setBackgroundResource(R.mipmap.voicelive_btn_follow_bg_living);
                }

                // The whole container is the tap target. Nothing happens unless a listener is set
                // and followState is exactly 0 when tapped.
                followHolder.messageLlContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemListener != null && followState == 0) {
                            // entity.sender is passed as is, so it is null for a message without a
                            // sender.
                            itemListener.onFollowClick(entity.sender);
                        }
                    }
                });
                return convertView;// 关注提示布局
            // Picture rows show the sender header, the picture resized to its aspect ratio, and a
            // send-status indicator.
            case TYPE_PIC:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.voicelive_item_single_input_send_pic, null);
                    picHolder = new PicHolder(convertView);
                    convertView.setTag(picHolder);
                } else {
                    picHolder = (PicHolder) convertView.getTag();
                }

                // Same header, badge and avatar-tap logic as the input row.
                if (entity.sender != null) {
                    // 加载头像
                    ImageLoader.loadWithError((Activity) context, picHolder.avatarIv,
                            entity.sender.getUrl_head_pic(),
                            entity.sender.getSex() == 2 ? R.mipmap.login_btn_female_s : R.mipmap.login_btn_male_s);
                    picHolder.nicknameTv.setText(entity.sender.getNickName().replaceAll("\r|\n", ""));
                    picHolder.avatarIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (itemListener != null) {
                                itemListener.onAvatarClick(entity.sender);
                            }
                        }
                    });
                    picHolder.avatarIv.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            if (itemListener != null) {
                                itemListener.onAvatarLongClick(entity.sender);
                            }
                            return false;
                        }
                    });

                    if (entity.sender.getLevelWealth() > 0) {
                        picHolder.levelWeathRlContainer.setVisibility(View.VISIBLE);
                        picHolder.levelWeathLlContainer.setBackgroundResource(AvatarPlaceholderUtil.getWealthLevelBg(entity.sender.getLevelWealth()));
                        picHolder.levelWeathIconIv.setImageResource(AvatarPlaceholderUtil.getWealthLevelIcon(entity.sender.getLevelWealth()));
                        picHolder.levelWeathTv.setText(entity.sender.getLevelWealth() + "");
                    } else {
                        picHolder.levelWeathRlContainer.setVisibility(View.GONE);
                    }

                    if (entity.sender.getFansClubLevel() > 0 && !StringUtils.isBlank(entity.sender.getFansClubName())) {
                        picHolder.levelFansRlContainer.setVisibility(View.VISIBLE);
                        picHolder.levelFansLlContainer.setBackgroundResource(AvatarPlaceholderUtil.getFansLevelBg(entity.sender.getFansClubLevel()));
                        picHolder.levelFansIconTv.setBackgroundResource(AvatarPlaceholderUtil.getFansLevelIconBg(entity.sender.getFansClubLevel()));
                        picHolder.levelFansIconTv.setText(entity.sender.getFansClubLevel() + "");
                        picHolder.levelFansTv.setText(entity.sender.getFansClubName() + "");
                    } else {
                        picHolder.levelFansRlContainer.setVisibility(View.GONE);
                    }

                    if (entity.sender.getId() == anchorUserId) {
                        picHolder.iconAnchorIv.setVisibility(View.VISIBLE);
                        picHolder.iconAdminIv.setVisibility(View.GONE);
                    } else {
                        picHolder.iconAnchorIv.setVisibility(View.GONE);
                        if (entity.sender.getRoomAdmin() == 1) {
                            picHolder.iconAdminIv.setVisibility(View.VISIBLE);
                        } else {
                            picHolder.iconAdminIv.setVisibility(View.GONE);
                        }

                    }
                }

                // 加载中动画
                if (!StringUtils.isBlank(entity.getGiftName())) {
                    // A giftName containing "http" counts as remote. The loading overlay appears
                    // and picIv is reset to a 70dp square default image until the load callback
                    // resizes it. A blank name, or one without "http", hides the overlay.
                    if (entity.getGiftName().contains("http")) {
                        picHolder.showLoadingIv.setVisibility(View.VISIBLE);//显示大图加载中动画
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) picHolder.picIv.getLayoutParams();
                        layoutParams.width = DensityUtils.dp2px( 70);
                        layoutParams.height = DensityUtils.dp2px( 70);
                        picHolder.picIv.setLayoutParams(layoutParams);
                        picHolder.picIv.setImageResource(R.mipmap.voicelive_default_img);
                    }else{
                        picHolder.showLoadingIv.setVisibility(View.GONE);
                    }
                }else{
                    picHolder.showLoadingIv.setVisibility(View.GONE);
                }

                // The error image is shown on failure. disallowHardwareConfig keeps Glide from
                // decoding into hardware bitmaps, whose pixels cannot be read in software.
                RequestOptions pic_option = new RequestOptions();
                pic_option.error(R.mipmap.voicelive_default_img_fail);
                pic_option.disallowHardwareConfig();
                final PicHolder holder1 = picHolder;
                // Cancels this holder's previous picture request before starting one for the
                // current message, as the gift icon does.
                Glide.with(context).clear(picHolder.picTarget);
                picHolder.picTarget = Glide.with(context).asBitmap().load(entity.getGiftName())
                        .apply(pic_option)
                        .listener(new RequestListener<Bitmap>() {
                            // Both listener callbacks only hide the overlay and return false, so
                            // Glide goes on to call the target below.
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                holder1.showLoadingIv.setVisibility(View.GONE);//隐藏大图加载中动画
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                holder1.showLoadingIv.setVisibility(View.GONE);//隐藏大图加载中动画
                                return false;
                            }
                        })
                        .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        // Only a non-null bitmap resizes the view.
                        if (bitmap != null) {
                            int bm_w = bitmap.getWidth();
                            int bm_h = bitmap.getHeight();
                            int width = 0;
                            int height = 0;

                            // The shorter side is pinned to 80dp and the other side scaled. With
                            // 80dp = 240px, a 300×600 bitmap becomes 240×480 and a 600×300 bitmap
                            // becomes 480×240.
                            if (bm_w <= bm_h) {
                                width = DensityUtils.dp2px(80);
                                height = bm_h * width / bm_w;
                            } else {
                                height = DensityUtils.dp2px(80);
                                width = bm_w * height / bm_h;
                            }

                            // The cast requires picIv's parent to be a RelativeLayout. These sizes
                            // replace the 70dp square set while loading.
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder1.picIv.getLayoutParams();
                            params.width = width;
                            params.height = height;
                            holder1.picIv.setLayoutParams(params);

                            Bitmap roundBitmap = BitmapUtils.scaleBitmap(bitmap, width, height);
                            // After rescaling to the view size, the corners are rounded with a 5dp
                            // radius.
                            holder1.picIv.setImageBitmap(AvatarPlaceholderUtil.toRoundCorner(roundBitmap, DensityUtils.dp2px( 5)));
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // errorDrawable is the voicelive_default_img_fail image set in pic_option.
                        holder1.picIv.setImageDrawable(errorDrawable);
                    }
                });
                // price  0 正在发送中  1 成功   其他状态失败
                if (entity.getPrice() == 0) {
                    // 正在发送中
                    picHolder.sendStatusTv.setVisibility(View.GONE);
                    picHolder.loadingIv.setVisibility(View.VISIBLE);
                    // The rotation restarts on each bind. The other two branches call
                    // clearAnimation because a recycled row may still be spinning.
                    picHolder.loadingIv.startAnimation(AnimationUtils.loadAnimation(context, R.anim.unlimited_rotate));
                } else if (entity.getPrice() == 1) {
                    picHolder.sendStatusTv.setVisibility(View.GONE);
                    picHolder.loadingIv.setVisibility(View.GONE);
                    picHolder.loadingIv.clearAnimation();
                } else {
                    // Any price other than 0 or 1, e.g. 2 or -1, shows the failure text.
                    picHolder.sendStatusTv.setVisibility(View.VISIBLE);
                    picHolder.sendStatusTv.setText("发送失败");
                    picHolder.loadingIv.setVisibility(View.GONE);
                    picHolder.loadingIv.clearAnimation();
                }
                picHolder.picIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Inside a posted runnable, picIv's screen position and size are read.
                        // They are passed with the picture source as the left, top, width and
                        // height extras.
                        holder1.picIv.post(new Runnable() {
                            @Override
                            public void run() {
                                int []location = new int[2];
                                holder1.picIv.getLocationOnScreen(location);
                                int x = location[0];
                                int y = location[1];
                                Intent intent = new Intent(context, BigPicActivity.class);
                                intent.putExtra("picUrl", entity.getGiftName());
                                intent.putExtra("left", x).putExtra("top", y).putExtra("width", holder1.picIv.getWidth()).putExtra("height", holder1.picIv.getHeight());
                                // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a plain
                                // Context. The overridePendingTransition(0, 0) call that follows
                                // suppresses the default window animation, and it needs context to
                                // be an Activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                                ((Activity) context).overridePendingTransition(0, 0);
                            }
                        });
                    }
                });
                return convertView;// 图片布局
        }
        // Only reached for a layout code outside the six cases; convertView is returned as given
        // and may be null.
        return convertView;
    }

    /**
     * Holder for the plain text row. ButterKnife fills the annotated fields from the row view
     * through the matching _ViewBinding class.
     */
    public class ViewHolder {
        @BindView(R.id.message_tv)
        TextView messageTv;
        @BindView(R.id.message_ll_container)
        LinearLayout messageLlContainer;

        ViewHolder(View view) {
            // Throws if the row view lacks an annotated id or has a different view class there.
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Holder for the typed-message row: sender header, anchor/admin icons, wealth and fans badges,
     * and the message bubble.
     */
    public class InputViewHolder {
        @BindView(R.id.avatar_iv)
        ImageView avatarIv;
        @BindView(R.id.nickname_tv)
        TextView nicknameTv;
        @BindView(R.id.message_tv)
        TextView messageTv;
        @BindView(R.id.message_ll_container)
        LinearLayout messageLlContainer;
        @BindView(R.id.icon_anchor_iv)
        ImageView iconAnchorIv;
        @BindView(R.id.icon_admin_iv)
        ImageView iconAdminIv;

        @BindView(R.id.level_weath_ll_container)
        LinearLayout levelWeathLlContainer;
        @BindView(R.id.level_weath_rl_container)
        RelativeLayout levelWeathRlContainer;
        @BindView(R.id.level_weath_tv)
        TextView levelWeathTv;
        @BindView(R.id.level_weath_icon_iv)
        ImageView levelWeathIconIv;

        @BindView(R.id.level_fans_ll_container)
        LinearLayout levelFansLlContainer;
        @BindView(R.id.level_fans_rl_container)
        RelativeLayout levelFansRlContainer;
        @BindView(R.id.level_fans_tv)
        TextView levelFansTv;
        @BindView(R.id.level_fans_icon_tv)
        TextView levelFansIconTv;

        InputViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Holder for the gift row, plus the Glide target of its current icon request.
     */
    public class GiftViewHolder {
        @BindView(R.id.avatar_iv)
        ImageView avatarIv;
        @BindView(R.id.nickname_tv)
        TextView nicknameTv;
        @BindView(R.id.message_tv)
        TextView messageTv;
        @BindView(R.id.gift_icon_iv)
        ImageView giftIconIv;
        @BindView(R.id.icon_admin_iv)
        ImageView iconAdminIv;
        @BindView(R.id.gift_num_tv)
        TextView giftNumTv;
        @BindView(R.id.message_ll_container)
        LinearLayout messageLlContainer;
        @BindView(R.id.icon_anchor_iv)
        ImageView iconAnchorIv;

        @BindView(R.id.level_weath_ll_container)
        LinearLayout levelWeathLlContainer;
        @BindView(R.id.level_weath_tv)
        TextView levelWeathTv;
        @BindView(R.id.level_weath_icon_iv)
        ImageView levelWeathIconIv;
        @BindView(R.id.level_weath_rl_container)
        RelativeLayout levelWeathRlContainer;

        @BindView(R.id.level_fans_ll_container)
        LinearLayout levelFansLlContainer;
        @BindView(R.id.level_fans_rl_container)
        RelativeLayout levelFansRlContainer;
        @BindView(R.id.level_fans_tv)
        TextView levelFansTv;
        @BindView(R.id.level_fans_icon_tv)
        TextView levelFansIconTv;
        /**
         * The gift icon request last started for this row. getView cancels it before loading the
         * next icon, and ButterKnife ignores it because it has no binding annotation.
         */
        SimpleTarget<Bitmap> giftTarget;

        GiftViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Holder for the emoji row. llInfoContainer is bound but not used by getView.
     */
    public class EmojiViewHolder {
        @BindView(R.id.avatar_iv)
        ImageView avatarIv;
        @BindView(R.id.nickname_tv)
        TextView nicknameTv;
        @BindView(R.id.ll_info_container)
        LinearLayout llInfoContainer;
        @BindView(R.id.emoji_icon_iv)
        ImageView emojiIconIv;
        @BindView(R.id.message_ll_container)
        LinearLayout messageLlContainer;
        @BindView(R.id.icon_anchor_iv)
        ImageView iconAnchorIv;
        @BindView(R.id.icon_admin_iv)
        ImageView iconAdminIv;
        @BindView(R.id.level_weath_ll_container)
        LinearLayout levelWeathLlContainer;
        @BindView(R.id.level_weath_tv)
        TextView levelWeathTv;
        @BindView(R.id.level_weath_icon_iv)
        ImageView levelWeathIconIv;
        @BindView(R.id.level_fans_ll_container)
        LinearLayout levelFansLlContainer;
        @BindView(R.id.level_weath_rl_container)
        RelativeLayout levelWeathRlContainer;
        @BindView(R.id.level_fans_rl_container)
        RelativeLayout levelFansRlContainer;
        @BindView(R.id.level_fans_tv)
        TextView levelFansTv;
        @BindView(R.id.level_fans_icon_tv)
        TextView levelFansIconTv;

        EmojiViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Holder for the follow-prompt row, with no admin icon or fans badge.
     */
    public class FollowViewHolder {
        @BindView(R.id.avatar_iv)
        ImageView avatarIv;
        @BindView(R.id.nickname_tv)
        TextView nicknameTv;
        @BindView(R.id.message_ll_container)
        LinearLayout messageLlContainer;
        @BindView(R.id.icon_anchor_iv)
        ImageView iconAnchorIv;
        @BindView(R.id.follow_tv)
        TextView followTv;
        @BindView(R.id.level_weath_ll_container)
        LinearLayout levelWeathLlContainer;
        @BindView(R.id.level_weath_rl_container)
        RelativeLayout levelWeathRlContainer;
        @BindView(R.id.level_weath_tv)
        TextView levelWeathTv;
        @BindView(R.id.level_weath_icon_iv)
        ImageView levelWeathIconIv;

        FollowViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Holder for the picture row: header and badges, the picture, the send spinner and status
     * text, and the loading overlay.
     */
    public class PicHolder {
        @BindView(R.id.avatar_iv)
        ImageView avatarIv;
        @BindView(R.id.nickname_tv)
        TextView nicknameTv;
        @BindView(R.id.icon_anchor_iv)
        ImageView iconAnchorIv;
        @BindView(R.id.icon_admin_iv)
        ImageView iconAdminIv;
        @BindView(R.id.level_weath_ll_container)
        LinearLayout levelWeathLlContainer;
        @BindView(R.id.level_weath_rl_container)
        RelativeLayout levelWeathRlContainer;
        @BindView(R.id.level_weath_tv)
        TextView levelWeathTv;
        @BindView(R.id.level_weath_icon_iv)
        ImageView levelWeathIconIv;

        @BindView(R.id.level_fans_ll_container)
        LinearLayout levelFansLlContainer;
        @BindView(R.id.level_fans_rl_container)
        RelativeLayout levelFansRlContainer;
        @BindView(R.id.level_fans_tv)
        TextView levelFansTv;
        @BindView(R.id.level_fans_icon_tv)
        TextView levelFansIconTv;

        @BindView(R.id.pic_iv)
        ImageView picIv;
        @BindView(R.id.send_status_tv)
        TextView sendStatusTv;
        @BindView(R.id.id_loading_img)
        ImageView loadingIv;
        @BindView(R.id.show_loading_img)
        ImageView showLoadingIv;
        /**
         * The picture request last started for this row; getView cancels it before loading another
         * and replaces it with the new one.
         */
        SimpleTarget<Bitmap> picTarget;

        PicHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Callbacks fired from row click handlers on the UI thread, each receiving the message's
     * sender. onFollowClick fires only while the adapter's followState is 0.
     */
    public interface MessageActionListener {
        void onAvatarClick(User sender);

        void onAvatarLongClick(User sender);

        void onFollowClick(User sender);
    }

}
