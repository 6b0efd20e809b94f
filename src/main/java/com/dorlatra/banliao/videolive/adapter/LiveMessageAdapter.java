/*
 * Turns a list of VoiceLiveMessage objects into the rows of a live-room chat list for a
 * ListView-style widget. getItemViewType maps each message's numeric type onto one of six row
 * layouts. getView inflates that layout only when no recycled view is offered, keeps a holder of
 * its child views in the view tag, and refills the holder for the message at that position. The
 * message list, anchor id, follow status and listener are plain fields read during getView or at
 * tap time, and none of the setters calls notifyDataSetChanged. Nickname taps and the follow
 * button go to MessageActionListener, and a picture tap opens BigPicActivity.
 */
package com.dorlatra.banliao.videolive.adapter;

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
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
     * Row type ids returned by getItemViewType. The base adapter uses them as indexes into its
     * pool of recycled views, so they must stay within 0 to getViewTypeCount() - 1, which here is
     * 0 to 5.
     */
    private final int viewTypeText = 0;
    private final int viewTypeInput = 1;
    private final int viewTypeGift = 2;
    private final int viewTypeEmoji = 3;
    private final int viewTypeFollow = 4;
    private final int viewTypePic = 5;
    /**
     * Cast to Activity for avatar loading and for overridePendingTransition. Rows with a sender,
     * and picture taps, therefore need an Activity here; any other Context makes the cast throw
     * ClassCastException.
     */
    private Context context;
    /**
     * Held by reference exactly as passed to setMessages; getCount and getView read it live.
     */
    private List<VoiceLiveMessage> messages;
    private LayoutInflater inflater;
    /**
     * Compared with each sender's id; a match shows the anchor badge instead of the admin badge.
     */
    private int anchorId;
    /**
     * Read by follow rows. A value of 1 shows the followed label with a grey background, and any
     * other value shows the follow label. The button calls onFollowClick only while the value is
     * 0.
     */
    private int followStatus;

    /**
     * Row callbacks: onUserClick for a nickname tap, onUserLongClick for a nickname long press and
     * onFollowClick from the follow row's button. Each receives the message's sender. For
     * onFollowClick that sender can be null, because the button is wired outside the sender check.
     */
    public interface MessageActionListener {
        void onUserClick(User user);

        void onFollowClick(User user);

        void onUserLongClick(User user);
    }

    /**
     * May stay null; every handler checks it before calling, so taps are ignored while it is
     * unset.
     */
    private MessageActionListener listener;

    /**
     * Handlers read this field when they fire, not when the row is bound, so a listener set later
     * also serves rows already on screen.
     */
    public void setListener(MessageActionListener listener) {
        this.listener = listener;
    }

    /**
     * The LayoutInflater is taken once from context and reused for every row.
     */
    public LiveMessageAdapter(Context context, int anchorId) {
        this.context = context;
        this.anchorId = anchorId;
        inflater = LayoutInflater.from(context);
    }

    public int getFollowStatus() {
        return followStatus;
    }

    /**
     * Follow rows already bound keep their label until getView runs for them again, but their
     * button checks the new value on the next tap.
     */
    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public List<VoiceLiveMessage> getMessages() {
        return messages;
    }

    /**
     * The list is not copied, and a null list makes getCount return 0. After this call, or after
     * changing the list, callers must refresh the list view themselves.
     */
    public void setMessages(List<VoiceLiveMessage> messages) {
        this.messages = messages;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return, which is six.
        return 6;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the message; use
        // getMessages().get(position) to reach the message.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // With a null or empty list the text type is returned; otherwise position must be a valid
        // index. For example, a message of type 7 becomes a gift row and type 9 a picture row.
        if (messages != null && messages.size() > 0) {
            int messageType = messages.get(position).type;
            // Raw types 2, 3, 12, 13 and 15 use the input layout, which has an avatar, a nickname
            // and badges above the message text.
            if (messageType == 2 || messageType == 3 ||messageType == 12 || messageType == 13 || messageType == 15) {
                return viewTypeInput;
            } else if (messageType == 5 || messageType == 6 ||messageType == 1 || messageType == 10 ||
                    messageType == 11 || messageType == 14) {
                // Raw types 5, 6, 1, 10, 11 and 14 use the single text layout.
                return viewTypeText;
            } else if (messageType == 7) {
                return viewTypeGift;
            } else if (messageType == 4) {
                return viewTypeEmoji;
            } else if (messageType == 8) {
                return viewTypeFollow;
            } else if (messageType == 9) {
                return viewTypePic;
            }
            // Any raw type not listed above, for example 16, also falls back to the text row.
            return viewTypeText;
        }
        return viewTypeText;
    }

    /**
     * Each branch inflates its layout and stores a new holder as the tag only when convertView is
     * null, then reads the holder back from the tag. Recycled views are kept per view type, so a
     * non-null convertView carries this branch's holder class. A reused view still shows the
     * previous message, so each bind sets text, visibility and listeners again.
     */
    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        final View view;
        int type = getItemViewType(position);
        // messType is the raw message type and picks the formatting inside a branch, while type
        // picks the branch.
        final int messType = messages.get(position).type;
        final VoiceLiveMessage message = messages.get(position);
        switch (type) {
            case viewTypeText:
                if (convertView == null) {
                    // Inflated with a null parent, so the layout_ attributes of the XML root
                    // element are not applied to the row.
                    view = inflater.inflate(R.layout.videolive_item_single_live_message, null);
                    ViewHolder holder = new ViewHolder(view);
                    view.setTag(holder);
                } else {
                    view = convertView;
                }
                ViewHolder holder = (ViewHolder) view.getTag();
                // Type 5 colours characters 0 to 4 yellow and the rest grey. content needs at
                // least 5 characters, or setSpan throws. For example, a 12-character content gets
                // yellow on 0..5 and grey on 5..12, with the end exclusive.
                if (messType == 5) {
                    SpannableStringBuilder ssb;
                    ssb = new SpannableStringBuilder(message.content);
                    ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources().
                            getColor(R.color.message_live_yellow_color));
                    ssb.setSpan(fcs, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan fcs1 = new ForegroundColorSpan(context.getResources()
                            .getColor(R.color.message_live_gary_color));
                    ssb.setSpan(fcs1, 5, message.content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // setTextSize(int) takes sp units, so this is 13sp.
                    holder.messageTv.setTextSize(13);
                    holder.messageTv.setText(ssb, EditText.BufferType.SPANNABLE);
                } else if (messType == 6) {
                    // Type 6 colours the first 3 characters yellow and the rest grey; content
                    // needs at least 3 characters.
                    SpannableStringBuilder ssb;
                    ssb = new SpannableStringBuilder(message.content);
                    ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources()
                            .getColor(R.color.message_live_yellow_color));
                    ssb.setSpan(fcs, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan fcs1 = new ForegroundColorSpan(context.getResources()
                            .getColor(R.color.message_live_gary_color));
                    ssb.setSpan(fcs1, 3, message.content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.messageTv.setTextSize(13);
                    // A base colour shows only where no span applies. The two spans cover the
                    // whole text, so this colour is not visible on this row, but it stays on the
                    // view for its next use.
                    holder.messageTv.setTextColor(context.getResources().getColor(R.color.message_live_yellow_color));
                    holder.messageTv.setText(ssb, EditText.BufferType.SPANNABLE);
                } else if (messType == 1) {
                    // Type 1 shows the nickname plus a space in yellow and the message in white.
                    // For example, nickname "Abc" and content "hi" give "Abc hi", with yellow on
                    // 0..4 and white on 4..6. This branch needs a non-null sender.
                    String content = message.sender.getNickName() + " ";
                    String mess = content + message.content;
                    SpannableStringBuilder ssb = new SpannableStringBuilder(mess);
                    ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources()
                            .getColor(R.color.message_live_yellow_color));
                    ssb.setSpan(fcs, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan fcs1 = new ForegroundColorSpan(context.getResources()
                            .getColor(R.color.white));
                    ssb.setSpan(fcs1, content.length(), mess.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.messageTv.setTextSize(13);
                    holder.messageTv.setText(ssb, EditText.BufferType.SPANNABLE);
                } else if (messType == 10 || messType == 11) {
                    // Types 10 and 11 are formatted exactly like type 1.
                    String content = message.sender.getNickName() + " ";
                    String mess = content + message.content;
                    SpannableStringBuilder ssb = new SpannableStringBuilder(mess);
                    ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources()
                            .getColor(R.color.message_live_yellow_color));
                    ssb.setSpan(fcs, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan fcs1 = new ForegroundColorSpan(context.getResources()
                            .getColor(R.color.white));
                    ssb.setSpan(fcs1, content.length(), mess.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.messageTv.setTextSize(13);
                    holder.messageTv.setText(ssb, EditText.BufferType.SPANNABLE);
                } else if (messType == 14) {
                    // Type 14 appends a fixed suffix, then the quantity with a fixed unit, then a
                    // fixed closing word. The first 5 characters and the quantity part are yellow,
                    // and the rest uses the grey base colour set below. For example, content "ABC"
                    // is 3 characters and the suffix with its line break is 8, so content has
                    // length 11; quantity 50 gives a 4-character part coloured on 11..15.
                    String content = message.content + "\n完成任务可领取";
                    String quantity = message.getQuantity() + "钻石";
                    String mess = content + quantity + "奖励";
                    SpannableStringBuilder ssb = new SpannableStringBuilder(mess);
                    ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources()
                            .getColor(R.color.message_live_yellow_color));
                    ssb.setSpan(fcs, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan fcs1 = new ForegroundColorSpan(context.getResources()
                            .getColor(R.color.message_live_yellow_color));
                    ssb.setSpan(fcs1, content.length(), content.length() + quantity.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.messageTv.setTextSize(13);
                    // Unlike types 5, 6 and 1, parts of this text have no span, so this base
                    // colour is what the reader sees there.
                    holder.messageTv.setTextColor(context.getResources().getColor(R.color.message_live_gary_color));
                    holder.messageTv.setText(ssb, EditText.BufferType.SPANNABLE);
                }
                break;
            case viewTypeInput:
                InputViewHolder inputViewHolder;
                if (convertView == null) {
                    view = inflater.inflate(R.layout.videolive_item_single_input_send_message, null);
                    inputViewHolder = new InputViewHolder(view);
                    view.setTag(inputViewHolder);
                } else {
                    view = convertView;
                }
                inputViewHolder = (InputViewHolder) view.getTag();
                // With a null sender this header block is skipped, and the avatar, nickname,
                // badges and nickname listeners keep whatever the recycled view last showed.
                if (message.sender != null) {
                    /*设置头像*/
                    ImageLoader.loadWithError((Activity) context, inputViewHolder.avatarIv, message.sender.getUrl_head_pic(), message.sender.getSex() == 2 ? R.mipmap.login_btn_female_s : R.mipmap.login_btn_male_s);
                    /* 设置昵称 */
                    inputViewHolder.nicknameTv.setText(message.sender.getNickName().replaceAll("\r|\n", ""));
                    // Listeners are replaced on each bind so that a reused row reports this
                    // message's sender; the anonymous class captures the final local message.
                    inputViewHolder.nicknameTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onUserClick(message.sender);
                            }
                        }
                    });
                    // Returning false leaves the long press unconsumed, so on release the click
                    // listener runs as well, and onUserClick follows onUserLongClick.
                    inputViewHolder.nicknameTv.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (listener != null) {
                                listener.onUserLongClick(message.sender);
                            }
                            return false;
                        }
                    });
                    /**
                     * 设置财富等级
                     */
                    if (message.sender.getLevelWealth() > 0) {
                        // A wealth level above 0 shows the badge, with a background and an icon
                        // that AvatarPlaceholderUtil picks from the level, and the level number as
                        // text. A level of 0 or less hides the whole container.
                        inputViewHolder.levelWeathRlContainer.setVisibility(View.VISIBLE);
                        inputViewHolder.levelWeathLlContainer.setBackgroundResource(AvatarPlaceholderUtil.getWealthBackground(message.sender.getLevelWealth()));
                        inputViewHolder.levelWeathIconIv.setImageResource(AvatarPlaceholderUtil.getWealthIcon(message.sender.getLevelWealth()));
                        inputViewHolder.levelWeathTv.setText(message.sender.getLevelWealth() + "");
                    } else {
                        inputViewHolder.levelWeathRlContainer.setVisibility(View.GONE);
                    }
                    /**
                     * 设置fans等级
                     */
                    if (message.sender.getFansClubLevel() > 0 && !StringUtils.isBlank(message.sender.getFansClubName())) {
                        // The fans badge needs both a level above 0 and a non-blank club name; if
                        // either is missing, the badge is hidden. The level appears as text on a
                        // level-dependent background, next to the club name.
                        inputViewHolder.levelFansRlContainer.setVisibility(View.VISIBLE);
                        inputViewHolder.levelFansLlContainer.setBackgroundResource(AvatarPlaceholderUtil.getFansBackground(message.sender.getFansClubLevel()));
                        inputViewHolder.levelFansIconTv.setBackgroundResource(AvatarPlaceholderUtil.getFansIcon(message.sender.getFansClubLevel()));
                        inputViewHolder.levelFansIconTv.setText(message.sender.getFansClubLevel() + "");
                        inputViewHolder.levelFansTv.setText(message.sender.getFansClubName() + "");
                    } else {
                        inputViewHolder.levelFansRlContainer.setVisibility(View.GONE);
                    }
                    /**
                     * 显示主播和管理员
                     */
                    if (message.sender.getId() == anchorId) {
                        // The anchor badge wins: a sender whose id equals anchorId never shows the
                        // admin badge, even when getRoomAdmin() is 1. For other senders, the admin
                        // badge shows only when getRoomAdmin() returns exactly 1.
                        inputViewHolder.iconAnchorIv.setVisibility(View.VISIBLE);
                        inputViewHolder.iconAdminIv.setVisibility(View.GONE);
                    } else {
                        inputViewHolder.iconAnchorIv.setVisibility(View.GONE);
                        if (message.sender.getRoomAdmin() == 1) {
                            inputViewHolder.iconAdminIv.setVisibility(View.VISIBLE);
                        } else {
                            inputViewHolder.iconAdminIv.setVisibility(View.GONE);
                        }
                    }
                }
                // Size and long-press action are reset before the per-type branch. Types 12, 13
                // and 15 set no long-press handler, so they do not inherit the copy dialog from a
                // recycled type 2 or 3 row.
                inputViewHolder.messageTv.setTextSize(14);
                inputViewHolder.messageTv.setOnLongClickListener(null);
                // Type 3 shows content in white. When timestamp is 0 or more, a yellow span starts
                // at timestamp and covers the length of text plus one. For example, timestamp 4
                // and text "abc" colour characters 4..8, with the end exclusive. The end must not
                // pass the length of content, or setSpan throws.
                if (messType == 3) {
                    final String pText = message.content;
                    inputViewHolder.messageTv.setTextColor(context.getResources().getColor(R.color.white));
                    SpannableStringBuilder ssb = new SpannableStringBuilder(pText);
                    if (message.timestamp >= 0) {
                        ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources()
                                .getColor(R.color.message_live_yellow_color));
                        ssb.setSpan(fcs, message.timestamp, message.timestamp + message.text.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    inputViewHolder.messageTv.setText(ssb, EditText.BufferType.SPANNABLE);
                    // A long press opens a centred dialog that shows only the copy action. Tapping
                    // copy puts the trimmed content on the clipboard, closes the dialog and shows
                    // a short toast.
                    inputViewHolder.messageTv.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // Declared final so that the copy handler can dismiss this same
                            // dialog.
                            final BaseDialog dialog = new BaseDialog(context, R.layout.voicelive_dialog_operation_message, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                            dialog.show();
                            TextView copyTv = (TextView) dialog.findViewById(R.id.copy_text_tv);
                            TextView downloadTv = (TextView) dialog.findViewById(R.id.download_pic);
                            copyTv.setVisibility(View.VISIBLE);
                            downloadTv.setVisibility(View.GONE);
                            copyTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                    // Copies pText, the content captured when the row was bound,
                                    // not the text currently in the view.
                                    cmb.setText(pText.trim());
                                    dialog.dismiss();
                                    ToastUtils.showToastWithDuration(context, "已复制", Toast.LENGTH_SHORT);
                                }
                            });
                            return false;
                        }
                    });
                } else if (messType == 2) {
                    // Type 2 shows plain white content with the same copy dialog as type 3, but
                    // with no highlight span.
                    final String pText = message.content;
                    inputViewHolder.messageTv.setText(pText);
                    inputViewHolder.messageTv.setTextColor(context.getResources().getColor(R.color.white));
                    inputViewHolder.messageTv.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            final BaseDialog dialog = new BaseDialog(context, R.layout.voicelive_dialog_operation_message, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                            dialog.show();
                            TextView copyTv = (TextView) dialog.findViewById(R.id.copy_text_tv);
                            TextView downloadTv = (TextView) dialog.findViewById(R.id.download_pic);
                            copyTv.setVisibility(View.VISIBLE);
                            downloadTv.setVisibility(View.GONE);
                            copyTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                    cmb.setText(pText.trim());
                                    dialog.dismiss();
                                    ToastUtils.showToastWithDuration(context, "已复制", Toast.LENGTH_SHORT);
                                }
                            });
                            return false;
                        }
                    });
                }else if(messType == 12){
                    // Type 12 shows content in yellow, with no copy action.
                    inputViewHolder.messageTv.setText(message.content);
                    inputViewHolder.messageTv.setTextColor(context.getResources().getColor(R.color.message_live_yellow_color));
                }else if (messType == 13) {
                    /**
                     * 分享直播间
                     */
                    inputViewHolder.messageTv.setText("分享了直播间");
                    // Type 13 ignores content and shows a fixed text.
                    inputViewHolder.messageTv.setTextColor(context.getResources().getColor(R.color.message_live_yellow_color));
                } else if (messType == 15) {
                    /**
                     * 发红包
                     */
                    inputViewHolder.messageTv.setText(message.content);
                    // Type 15 shows content in its own colour resource.
                    inputViewHolder.messageTv.setTextColor(context.getResources().getColor(R.color.red_package_yellow));
                }
                break;
            case viewTypeGift:
                GiftViewHolder giftHolder;
                if (convertView == null) {
                    view = inflater.inflate(R.layout.videolive_item_single_input_send_gift, null);
                    giftHolder = new GiftViewHolder(view);
                    view.setTag(giftHolder);
                } else {
                    view = convertView;
                }
                giftHolder = (GiftViewHolder) view.getTag();
                // The header is filled only when a sender exists, as in the input branch.
                if (message.sender != null) {
                    /*设置头像*/
                    ImageLoader.loadWithError((Activity) context, giftHolder.avatarIv, message.sender.getUrl_head_pic(), message.sender.getSex() == 2 ? R.mipmap.login_btn_female_s : R.mipmap.login_btn_male_s);
                    /**
                     * 显示主播和管理员
                     */
                    if (message.sender.getId() == anchorId) {
                        giftHolder.iconAnchorIv.setVisibility(View.VISIBLE);
                        giftHolder.iconAdminIv.setVisibility(View.GONE);
                    } else {
                        giftHolder.iconAnchorIv.setVisibility(View.GONE);
                        if (message.getSender().getRoomAdmin() == 1) {
                            giftHolder.iconAdminIv.setVisibility(View.VISIBLE);
                        } else {
                            giftHolder.iconAdminIv.setVisibility(View.GONE);
                        }
                    }
                    /* 设置昵称 */
                    giftHolder.nicknameTv.setText(message.sender.getNickName().replaceAll("\r|\n", ""));
                    /**
                     * 设置财富等级
                     */
                    if (message.sender.getLevelWealth() > 0) {
                        giftHolder.levelWeathRlContainer.setVisibility(View.VISIBLE);
                        giftHolder.levelWeathLlContainer.setBackgroundResource(AvatarPlaceholderUtil.getWealthBackground(message.sender.getLevelWealth()));
                        giftHolder.levelWeathIconIv.setImageResource(AvatarPlaceholderUtil.getWealthIcon(message.sender.getLevelWealth()));
                        giftHolder.levelWeathTv.setText(message.sender.getLevelWealth() + "");
                    } else {
                        giftHolder.levelWeathRlContainer.setVisibility(View.GONE);
                    }
                    /**
                     * 设置fans等级
                     */
                    if (message.sender.getFansClubLevel() > 0 && !StringUtils.isBlank(message.sender.getFansClubName())) {
                        giftHolder.levelFansRlContainer.setVisibility(View.VISIBLE);
                        giftHolder.levelFansLlContainer.setBackgroundResource(AvatarPlaceholderUtil.getFansBackground(message.sender.getFansClubLevel()));
                        giftHolder.levelFansIconTv.setBackgroundResource(AvatarPlaceholderUtil.getFansIcon(message.sender.getFansClubLevel()));
                        giftHolder.levelFansIconTv.setText(message.sender.getFansClubLevel() + "");
                        giftHolder.levelFansTv.setText(message.sender.getFansClubName() + "");
                    } else {
                        giftHolder.levelFansRlContainer.setVisibility(View.GONE);
                    }
                    // Nickname listeners are set per bind so that they report this message's
                    // sender.
                    giftHolder.nicknameTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onUserClick(message.sender);
                            }
                        }
                    });
                    giftHolder.nicknameTv.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (listener != null) {
                                listener.onUserLongClick(message.sender);
                            }
                            return false;
                        }
                    });
                }
                // messageTv is written only when the message has a receiver; without one, it keeps
                // the text of the row's previous message.
                giftHolder.messageTv.setTextSize(14);
                /* 消息内容 */
                if (message.getReceiver() != null) {
                    // A gift to the anchor shows a send line with message.avatar as the gift text.
                    // A gift to anyone else inserts the receiver's nickname in white. The span
                    // starts at 3 because the prefix is two characters plus a space, so nickname
                    // "Abc" is coloured on 3..6.
                    if (message.getReceiver().getId() == anchorId) {
                        // A fixed colour literal rather than a resource; both branches use it as
                        // the base colour.
                        giftHolder.messageTv.setTextColor(Color.parseColor("#FFDE00"));
                        giftHolder.messageTv.setText("送出 " + message.avatar);
                    } else {
                        giftHolder.messageTv.setTextColor(Color.parseColor("#FFDE00"));
                        String text = "送给 " + message.getReceiver().getNickName() + " " + message.avatar;
                        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
                        ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources().getColor(R.color.white));
                        ssb.setSpan(fcs, 3, 3 + message.getReceiver().getNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        giftHolder.messageTv.setText(ssb, EditText.BufferType.SPANNABLE);
                    }
                }
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.voicelive_gift_icon_bg);
                final GiftViewHolder finalGiftHolder = giftHolder;
                // Clears the holder's previous request first, so that a slow load for the row's
                // earlier message cannot deliver into the reused view after this one.
                Glide.with(context).clear(giftHolder.giftTarget);
                // The returned target is kept in the holder so that the next bind of this view can
                // cancel it.
                giftHolder.giftTarget = Glide.with(context).asBitmap().load(message.getAvatarUrl()).apply(options).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        //动态设置icon的大小
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // The icon is fixed at 25dp high, and its width keeps the bitmap's aspect
                        // ratio; multiplying before dividing keeps integer precision. For example,
                        // a 100x50 bitmap with dpToPx(25) = 75 gets width 100 * 75 / 50 = 150.
                        int dpHeight = DensityUtils.dpToPx(25);
                        int dpWidth = width * dpHeight / height;
                        // The cast requires giftIconIv's parent in the gift layout to be a
                        // LinearLayout.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) finalGiftHolder.giftIconIv.getLayoutParams();
                        layoutParams.width = dpWidth;
                        layoutParams.height = dpHeight;
                        finalGiftHolder.giftIconIv.setLayoutParams(layoutParams);
                        // The bitmap is scaled to the same size as the view's new layout params.
                        finalGiftHolder.giftIconIv.setImageBitmap(BitmapUtils.scaleBitmap(bitmap, dpWidth, dpHeight));
                    }
                });
                // Shown as "x" followed by count, for example x3.
                giftHolder.giftNumTv.setText("x" + message.count);
                break;
            case viewTypeEmoji:
                EmojiViewHolder emojiViewHolder;
                if (convertView == null) {
                    view = inflater.inflate(R.layout.voicelive_item_single_input_send_emoji, null);
                    emojiViewHolder = new EmojiViewHolder(view);
                    view.setTag(emojiViewHolder);
                } else {
                    view = convertView;
                }
                emojiViewHolder = (EmojiViewHolder) view.getTag();
                // The header is filled only when a sender exists, with the same badge rules as the
                // input branch.
                if (message.sender != null) {
                    /*设置头像*/
                    ImageLoader.loadWithError((Activity) context, emojiViewHolder.avatarIv, message.sender.getUrl_head_pic(), message.sender.getSex() == 2 ? R.mipmap.login_btn_female_s : R.mipmap.login_btn_male_s);
                    /**
                     * 显示主播和管理员
                     */
                    if (message.sender.getId() == anchorId) {
                        emojiViewHolder.iconAnchorIv.setVisibility(View.VISIBLE);
                        emojiViewHolder.iconAdminIv.setVisibility(View.GONE);
                    } else {
                        emojiViewHolder.iconAnchorIv.setVisibility(View.GONE);
                        if (message.sender.getRoomAdmin() == 1) {
                            emojiViewHolder.iconAdminIv.setVisibility(View.VISIBLE);
                        } else {
                            emojiViewHolder.iconAdminIv.setVisibility(View.GONE);
                        }
                    }
                    /* 设置昵称 */
                    emojiViewHolder.nicknameTv.setText(message.sender.getNickName().replaceAll("\r|\n", ""));
                    /**
                     * 设置财富等级
                     */
                    if (message.sender.getLevelWealth() > 0) {
                        emojiViewHolder.levelWeathRlContainer.setVisibility(View.VISIBLE);
                        emojiViewHolder.levelWeathLlContainer.setBackgroundResource(AvatarPlaceholderUtil.getWealthBackground(message.sender.getLevelWealth()));
                        emojiViewHolder.levelWeathIconIv.setImageResource(AvatarPlaceholderUtil.getWealthIcon(message.sender.getLevelWealth()));
                        emojiViewHolder.levelWeathTv.setText(message.sender.getLevelWealth() + "");
                    } else {
                        emojiViewHolder.levelWeathRlContainer.setVisibility(View.GONE);
                    }
                    /**
                     * 设置fans等级
                     */
                    if (message.sender.getFansClubLevel() > 0 && !StringUtils.isBlank(message.sender.getFansClubName())) {
                        emojiViewHolder.levelFansRlContainer.setVisibility(View.VISIBLE);
                        emojiViewHolder.levelFansLlContainer.setBackgroundResource(AvatarPlaceholderUtil.getFansBackground(message.sender.getFansClubLevel()));
                        emojiViewHolder.levelFansIconTv.setBackgroundResource(AvatarPlaceholderUtil.getFansIcon(message.sender.getFansClubLevel()));
                        emojiViewHolder.levelFansIconTv.setText(message.sender.getFansClubLevel() + "");
                        emojiViewHolder.levelFansTv.setText(message.sender.getFansClubName() + "");
                    } else {
                        emojiViewHolder.levelFansRlContainer.setVisibility(View.GONE);
                    }
                    emojiViewHolder.nicknameTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onUserClick(message.sender);
                            }
                        }
                    });
                    emojiViewHolder.nicknameTv.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (listener != null) {
                                listener.onUserLongClick(message.sender);
                            }
                            return false;
                        }
                    });
                }
                // content is loaded as the image source. Using the application context ties the
                // request to the application rather than the activity, and into(ImageView) cancels
                // any earlier request on the same view.
                Glide.with(context.getApplicationContext()).load(message.content).into(emojiViewHolder.emojiIconIv);
                break;
            case viewTypeFollow:
                FollowViewHolder followViewHolder;
                if (convertView == null) {
                    view = inflater.inflate(R.layout.voicelive_item_follow_tishi, null);
                    followViewHolder = new FollowViewHolder(view);
                    view.setTag(followViewHolder);
                } else {
                    view = convertView;
                }
                followViewHolder = (FollowViewHolder) view.getTag();
                // Follow rows show only the avatar, wealth badge, nickname and anchor badge; this
                // layout has no admin or fans views.
                if (message.sender != null) {
                    /*设置头像*/
                    ImageLoader.loadWithError((Activity) context, followViewHolder.avatarIv, message.sender.getUrl_head_pic(), message.sender.getSex() == 2 ? R.mipmap.login_btn_female_s : R.mipmap.login_btn_male_s);
                    /**
                     * 设置财富等级
                     */
                    if (message.sender.getLevelWealth() > 0) {
                        followViewHolder.levelWeathRlContainer.setVisibility(View.VISIBLE);
                        followViewHolder.levelWeathLlContainer.setBackgroundResource(AvatarPlaceholderUtil.getWealthBackground(message.sender.getLevelWealth()));
                        followViewHolder.levelWeathIconIv.setImageResource(AvatarPlaceholderUtil.getWealthIcon(message.sender.getLevelWealth()));
                        followViewHolder.levelWeathTv.setText(message.sender.getLevelWealth() + "");
                    } else {
                        followViewHolder.levelWeathRlContainer.setVisibility(View.GONE);
                    }
                    /* 设置昵称 */
                    followViewHolder.nicknameTv.setText(message.sender.getNickName().replaceAll("\r|\n", ""));
                    followViewHolder.nicknameTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onUserClick(message.sender);
                            }
                        }
                    });
                    followViewHolder.nicknameTv.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (listener != null) {
                                listener.onUserLongClick(message.sender);
                            }
                            return false;
                        }
                    });
                    /**
                     * 显示主播
                     */
                    if (message.sender.getId() == anchorId) {
                        followViewHolder.iconAnchorIv.setVisibility(View.VISIBLE);
                    } else {
                        followViewHolder.iconAnchorIv.setVisibility(View.GONE);
                    }
                }
                // Label and background are chosen at bind time from followStatus.
                if (followStatus == 1) {
                    followViewHolder.followTv.setText("已关注");
                    followViewHolder.followTv.setBackgroundResource(R.drawable.voicelive_gary_follow_corner_bg);
                } else {
                    followViewHolder.followTv.setText("关注");
                    followViewHolder.followTv.setBackgroundResource(R.mipmap.voicelive_btn_follow_bg_living);
                }
                // The handler sits outside the sender check and re-reads followStatus when tapped,
                // so a change made after binding already blocks or allows the call.
                followViewHolder.followTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null && followStatus == 0)
                            listener.onFollowClick(message.sender);
                    }
                });
                break;
            case viewTypePic:
                PicHolder picHolder;
                if (convertView == null) {
                    view = inflater.inflate(R.layout.voicelive_item_single_input_send_pic, null);
                    picHolder = new PicHolder(view);
                    view.setTag(picHolder);
                } else {
                    view = convertView;
                }
                picHolder = (PicHolder) view.getTag();
                if (message.sender != null) {
                    /*设置头像*/
                    ImageLoader.loadWithError((Activity) context, picHolder.avatarIv, message.sender.getUrl_head_pic(), message.sender.getSex() == 2 ? R.mipmap.login_btn_female_s : R.mipmap.login_btn_male_s);
                    /* 设置昵称 */
                    picHolder.nicknameTv.setText(message.sender.getNickName().replaceAll("\r|\n", ""));
                    picHolder.nicknameTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onUserClick(message.sender);
                            }
                        }
                    });
                    picHolder.nicknameTv.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (listener != null) {
                                listener.onUserLongClick(message.sender);
                            }
                            return false;
                        }
                    });
                    /**
                     * 设置财富等级
                     */
                    if (message.sender.getLevelWealth() > 0) {
                        picHolder.levelWeathRlContainer.setVisibility(View.VISIBLE);
                        picHolder.levelWeathLlContainer.setBackgroundResource(AvatarPlaceholderUtil.getWealthBackground(message.sender.getLevelWealth()));
                        picHolder.levelWeathIconIv.setImageResource(AvatarPlaceholderUtil.getWealthIcon(message.sender.getLevelWealth()));
                        picHolder.levelWeathTv.setText(message.sender.getLevelWealth() + "");
                    } else {
                        picHolder.levelWeathRlContainer.setVisibility(View.GONE);
                    }
                    /**
                     * 设置fans等级
                     */
                    if (message.sender.getFansClubLevel() > 0 && !StringUtils.isBlank(message.sender.getFansClubName())) {
                        picHolder.levelFansRlContainer.setVisibility(View.VISIBLE);
                        picHolder.levelFansLlContainer.setBackgroundResource(AvatarPlaceholderUtil.getFansBackground(message.sender.getFansClubLevel()));
                        picHolder.levelFansIconTv.setBackgroundResource(AvatarPlaceholderUtil.getFansIcon(message.sender.getFansClubLevel()));
                        picHolder.levelFansIconTv.setText(message.sender.getFansClubLevel() + "");
                        picHolder.levelFansTv.setText(message.sender.getFansClubName() + "");
                    } else {
                        picHolder.levelFansRlContainer.setVisibility(View.GONE);
                    }
                    /**
                     * 显示主播和管理员
                     */
                    if (message.sender.getId() == anchorId) {
                        picHolder.iconAnchorIv.setVisibility(View.VISIBLE);
                        picHolder.iconAdminIv.setVisibility(View.GONE);
                    } else {
                        picHolder.iconAnchorIv.setVisibility(View.GONE);
                        if (message.sender.getRoomAdmin() == 1) {
                            picHolder.iconAdminIv.setVisibility(View.VISIBLE);
                        } else {
                            picHolder.iconAdminIv.setVisibility(View.GONE);
                        }
                    }
                }
                /**
                 * 显示图片
                 */
                if (StringUtils.isBlank(message.getGiftName())) {
                    // getGiftName() carries the picture source here. If it is blank, the load
                    // spinner is hidden. If it contains "http", the spinner is shown and picIv is
                    // reset to a 70dp square with a default image until the bitmap arrives. Any
                    // other value hides the spinner, and the view keeps its last size.
                    picHolder.showLoadingIv.setVisibility(View.GONE);
                } else {
                    if (message.getGiftName().contains("http")) {
                        picHolder.showLoadingIv.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) picHolder.picIv.getLayoutParams();
                        layoutParams.width = DensityUtils.dpToPx(70);
                        layoutParams.height = DensityUtils.dpToPx(70);
                        picHolder.picIv.setLayoutParams(layoutParams);
                        picHolder.picIv.setImageResource(R.mipmap.voicelive_default_img);
                    } else {
                        picHolder.showLoadingIv.setVisibility(View.GONE);
                    }
                }
                final PicHolder finalPicHolder = picHolder;
                RequestOptions picOptions = new RequestOptions();
                // This error image is what onLoadFailed receives below.
                picOptions.error(R.mipmap.voicelive_default_img_fail);
                // Asks Glide for a non-hardware bitmap, so that the result can go through the
                // scaling and rounding helpers below.
                picOptions.disallowHardwareConfig();
                // Cancels the previous picture request of this reused view before starting the new
                // one.
                Glide.with(context).clear(picHolder.picTarget);
                // Both listener methods only hide the load spinner and return false, so Glide
                // still passes the bitmap or the error drawable on to the target below.
                picHolder.picTarget = Glide.with(context).asBitmap().load(message.getGiftName()).apply(picOptions).listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        finalPicHolder.showLoadingIv.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                     DataSource dataSource, boolean isFirstResource) {
                        finalPicHolder.showLoadingIv.setVisibility(View.GONE);
                        return false;
                    }
                })
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                //动态设置图片的大小
                                if (bitmap != null) {
                                    int width = bitmap.getWidth();
                                    int height = bitmap.getHeight();
                                    int dpHeight, dpWidth;
                                    // The shorter side is set to 80dp, and the longer side is
                                    // scaled by the aspect ratio; a square takes the first branch.
                                    // For example, with dpToPx(80) = 240, a 200x400 bitmap becomes
                                    // 240x480 and a 600x300 bitmap becomes 480x240.
                                    if (width <= height) {
                                        dpWidth = DensityUtils.dpToPx(80);
                                        dpHeight = height * dpWidth / width;
                                    } else {
                                        dpHeight = DensityUtils.dpToPx(80);
                                        dpWidth = width * dpHeight / height;
                                    }
                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) finalPicHolder.picIv.getLayoutParams();
                                    layoutParams.width = dpWidth;
                                    layoutParams.height = dpHeight;
                                    finalPicHolder.picIv.setLayoutParams(layoutParams);
                                    // Scales the bitmap to the computed size, then rounds its
                                    // corners with a 5dp radius.
                                    finalPicHolder.picIv.setImageBitmap(AvatarPlaceholderUtil.roundCorners(BitmapUtils.scaleBitmap(bitmap, dpWidth, dpHeight), DensityUtils.dpToPx(5)));
                                }
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                // errorDrawable is the failure image set on picOptions.
                                finalPicHolder.picIv.setImageDrawable(errorDrawable);
                            }
                        });
                /**
                 * 设置发送状态
                 */
                if (message.getPrice() == 0) {
                    //loading
                    picHolder.sendStatusTv.setVisibility(View.GONE);
                    // getPrice() is read as the send state: 0 shows the rotating loading icon, 1
                    // hides both indicators, and any other value shows the failure text.
                    picHolder.loadingIv.setVisibility(View.VISIBLE);
                    picHolder.loadingIv.startAnimation(AnimationUtils.loadAnimation(context, R.anim.unlimited_rotate));
                } else if (message.getPrice() == 1) {
                    picHolder.sendStatusTv.setVisibility(View.GONE);
                    picHolder.loadingIv.setVisibility(View.GONE);
                    // Clearing the animation stops a rotation left running by an earlier use of
                    // this view.
                    picHolder.loadingIv.clearAnimation();
                } else {
                    picHolder.sendStatusTv.setVisibility(View.VISIBLE);
                    picHolder.sendStatusTv.setText("发送失败");
                    picHolder.loadingIv.setVisibility(View.GONE);
                    picHolder.loadingIv.clearAnimation();
                }
                picHolder.picIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finalPicHolder.picIv.post(new Runnable() {
                            @Override
                            public void run() {
                                // Passes the thumbnail's on-screen position and current size to
                                // BigPicActivity, together with the picture source, under the
                                // extra keys left, top, width, height and picUrl.
                                int[] location = new int[2];
                                finalPicHolder.picIv.getLocationOnScreen(location);
                                int x = location[0];
                                int y = location[1];
                                Intent intent = new Intent(context, BigPicActivity.class);
                                intent.putExtra("picUrl", message.getGiftName());
                                intent.putExtra("left", x).putExtra("top", y).putExtra("width", finalPicHolder.picIv.getWidth()).putExtra("height", finalPicHolder.picIv.getHeight());
                                // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context
                                // that is not an Activity; overridePendingTransition(0, 0) then
                                // turns off the default transition.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                                ((Activity) context).overridePendingTransition(0, 0);
                            }
                        });
                    }
                });
                break;
            default:
                view = convertView;
                break;
        }
        return view;
    }

    /**
     * Holder for the text row; ButterKnife.bind fills messageTv through
     * LiveMessageAdapter$ViewHolder_ViewBinding. Like the other holders, it is an inner class, so
     * it keeps a reference to the adapter.
     */
    public class ViewHolder {
        @BindView(R.id.message_tv)
        TextView messageTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for types 2, 3, 12, 13 and 15; every annotated id must exist in the input layout, or
     * binding throws.
     */
    public class InputViewHolder {
        @BindView(R.id.avatar_iv)
        ImageView avatarIv;
        @BindView(R.id.nickname_tv)
        TextView nicknameTv;
        @BindView(R.id.message_tv)
        TextView messageTv;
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
        @BindView(R.id.level_fans_icon_tv)
        TextView levelFansIconTv;
        @BindView(R.id.level_fans_tv)
        TextView levelFansTv;

        InputViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the follow row; it has no admin badge and no fans views.
     */
    public class FollowViewHolder {
        @BindView(R.id.avatar_iv)
        ImageView avatarIv;
        @BindView(R.id.nickname_tv)
        TextView nicknameTv;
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
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the emoji row; emojiIconIv receives the loaded emoji image.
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
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the gift row.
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
        @BindView(R.id.gift_num_tv)
        TextView giftNumTv;
        /**
         * Last Glide target used for the gift icon. It is not a view, so the binding class leaves
         * it alone, and it starts as null.
         */
        SimpleTarget<Bitmap> giftTarget;

        GiftViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the picture row.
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
        /**
         * loadingIv follows the send state set from getPrice(), while showLoadingIv follows the
         * picture download and is hidden by the Glide listener.
         */
        @BindView(R.id.id_loading_img)
        ImageView loadingIv;
        @BindView(R.id.show_loading_img)
        ImageView showLoadingIv;
        /**
         * Last Glide target used for the picture; it is cleared before each new load.
         */
        SimpleTarget<Bitmap> picTarget;

        PicHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
