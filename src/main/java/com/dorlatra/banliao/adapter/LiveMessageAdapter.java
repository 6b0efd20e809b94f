/*
 * Renders a live room's message feed with two row layouts: a gift row for message type 7 and a
 * text row for every other type. getItemViewType maps each message to a layout, onCreateViewHolder
 * inflates it, and onBindViewHolder fills it by type. Types 1 and 3 show plain content in their
 * own colours, while type 2 prefixes an icon and shows the sender's nickname in a highlight colour
 * before the content. Gift rows show sender, receiver, gift image and count. The list is set from
 * outside, and until it is set the feed has no rows.
 */
package com.dorlatra.banliao.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.LiveMessage;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.MarginImageSpan;
import com.dorlatra.banliao.utils.glide.ImageLoader;

import java.util.List;

public class LiveMessageAdapter extends RecyclerView.Adapter {

    /**
     * Layout codes from getItemViewType; only message type 7 maps to TYPE_GIFT.
     */
    public static final int TYPE_GIFT = 0x000;
    public static final int TYPE_MESSAGE = 0x001;

    private Context context;
    private List<LiveMessage> messages;

    public LiveMessageAdapter(Context context) {
        this.context = context;
    }

    public List<LiveMessage> getMessages() {
        return messages;
    }

    /**
     * Keeps the list by reference and does not notify the adapter, so callers must do so after
     * setting or changing it.
     */
    public void setMessages(List<LiveMessage> messages) {
        this.messages = messages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_GIFT) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_livemessage_gift, parent, false);
            return new GiftViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_livemessage, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LiveMessage message = messages.get(position);
        // A null message returns before binding, leaving the recycled row as it was.
        if (message == null)
            return;

        int messageType = message.messageType;

        if (holder instanceof MessageViewHolder) {
            MessageViewHolder messageHolder = (MessageViewHolder) holder;
            // Margins are set on every bind because holders move between positions: row 0 gets 6dp
            // above and below, later rows 6dp below only, so the first row also has space at the
            // top.
            if (position== 0) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) messageHolder.messageLayout.getLayoutParams();
                params.setMargins(0, DensityUtils.dpToPx(context, 6), 0, DensityUtils.dpToPx(context, 6));
                messageHolder.messageLayout.setLayoutParams(params);
            } else {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) messageHolder.messageLayout.getLayoutParams();
                params.setMargins(0, 0, 0, DensityUtils.dpToPx(context, 6));
                messageHolder.messageLayout.setLayoutParams(params);
            }
            // Types other than 1, 2 or 3 reach this holder but set no text or colour, so the row
            // keeps its previous content.
            if (messageType == 3) {
                messageHolder.messageTv.setTextColor(ContextCompat.getColor(context, R.color.color_79e7b5));
                messageHolder.messageTv.setText(message.content);
            } else if (messageType == 2) {
                messageHolder.messageTv.setTextColor(ContextCompat.getColor(context, R.color.white));
                String content = message.getSendFromUser().getNickName() + ": " + message.content;
                // The leading character is a placeholder that the image span over index 0 to 1
                // draws as the icon.
                SpannableStringBuilder text = new SpannableStringBuilder("图" + content);
                // imageSpan占位
                MarginImageSpan imgSpan = new MarginImageSpan(this.context, R.mipmap.vip_icon, DensityUtils.dpToPxNoContext(3), 0);
                text.setSpan(imgSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // The colour span ends at nickname length plus 2, covering the placeholder, the
                // nickname and the colon. For nickname "ab" the text is the placeholder, then "ab:
                // ", then the content; the span covers indices 0 to 3, leaving the space and the
                // content white.
                text.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_ff5866)), 0, message.getSendFromUser().getNickName().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                messageHolder.messageTv.setText(text, TextView.BufferType.SPANNABLE);
            } else if (messageType == 1) {
                messageHolder.messageTv.setTextColor(ContextCompat.getColor(context, R.color.color_54beef));
                messageHolder.messageTv.setText(message.content);
            }
        } else if (holder instanceof GiftViewHolder) {
            GiftViewHolder giftHolder = (GiftViewHolder) holder;
            if (messageType == 7) {
                // Gift rows use the same first-row margin rule as text rows.
                if (position == 0) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) giftHolder.messageLayout.getLayoutParams();
                    params.setMargins(0, DensityUtils.dpToPx(context, 6), 0, DensityUtils.dpToPx(context, 6));
                    giftHolder.messageLayout.setLayoutParams(params);
                } else {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) giftHolder.messageLayout.getLayoutParams();
                    params.setMargins(0, 0, 0, DensityUtils.dpToPx(context, 6));
                    giftHolder.messageLayout.setLayoutParams(params);
                }
                // 礼物
                giftHolder.fromNameTv.setText(message.sendFromUser.getNickName());
                giftHolder.toNameTv.setText(message.toGiftUser.getNickName());
                ImageLoader.loadImage(context, message.giftUrl, giftHolder.giftImage);
                // The count is shown with an x prefix, e.g. a giftNum of 3 shows as x3.
                giftHolder.giftNumTv.setText("x" + message.giftNum);
            }
        }
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        LiveMessage message = messages.get(position);
        int messageType = message.messageType;
        // The branches for types 3, 2 and 1 give the same result as the fallback, so only type 7
        // picks a different layout.
        if (messageType == 7) {
            return TYPE_GIFT;
        } else if (messageType == 3) {
            return TYPE_MESSAGE;
        } else if (messageType == 2) {
            return TYPE_MESSAGE;
        } else if (messageType == 1) {
            return TYPE_MESSAGE;
        }
        return TYPE_MESSAGE;
    }

    class GiftViewHolder extends RecyclerView.ViewHolder {

        private TextView fromNameTv;
        private TextView toNameTv;
        private ImageView giftImage;
        private TextView giftNumTv;
        private LinearLayout messageLayout;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            fromNameTv = itemView.findViewById(R.id.tv_from_name);
            toNameTv = itemView.findViewById(R.id.tv_to_name);
            messageLayout = itemView.findViewById(R.id.message_layout);
            giftImage = itemView.findViewById(R.id.iv_gift);
            giftNumTv = itemView.findViewById(R.id.tv_num);
        }
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {

        private TextView messageTv;
        private LinearLayout messageLayout;

        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            messageTv = itemView.findViewById(R.id.tv_message);
            messageLayout = itemView.findViewById(R.id.message_layout);
        }
    }
}
