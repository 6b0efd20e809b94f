/*
 * Shows each GiftItem as a grid cell with its icon, name, price and an optional score badge, and
 * tracks one selected position. Taps are caught by a GiftTouchHelper attached to the RecyclerView
 * given to the constructor, not by per-view click listeners. A tap forwards the item to
 * OnGiftClickListener, stores the position and rebinds everything, and bindHolder then draws the
 * highlight from selectedPosition. bindHolder also remembers the holder it highlighted, so
 * clearSelection can reset that cell's background without a rebind; GiftPagerView uses this to
 * unhighlight other pages.
 */
package com.dorlatra.banliao.voicelive.livegift.widget.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.livegift.widget.model.GiftItem;
import com.dorlatra.banliao.voicelive.livegift.widget.helper.GiftTouchHelper;

import java.util.List;

/**
 * Description: 礼物适配器
 */

public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.GiftViewHolder> {
    private List<GiftItem> gifts;
    private Context context;
    /**
     * The holder most recently bound at selectedPosition. It is set in bindHolder and emptied by
     * clearSelection.
     */
    private GiftViewHolder selectedHolder;
    /**
     * -1 means nothing is selected, because no adapter position ever equals it.
     */
    private int selectedPosition = -1;
    /**
     * Tap handling runs only while this flag and a listener are both present.
     */
    private boolean clickEnabled = true;


    /**
     * Holds the touch helper that turns gestures on recyclerView into item taps for this adapter.
     */
    private GiftTouchHelper touchHelper;
    private RecyclerView recyclerView;
    public GiftAdapter.OnGiftClickListener listener;

    /**
     * The RecyclerView must be the one that will host this adapter, because the touch helper
     * registers its gesture listener on it. Each construction adds one more item touch listener to
     * that view.
     */
    public GiftAdapter(RecyclerView recyclerView, List<GiftItem> gifts, Context context) {
        this.recyclerView = recyclerView;
        this.gifts = gifts;
        this.context = context;
        // This must run after the recyclerView field is assigned, because setupClickListener hands
        // that field to GiftTouchHelper.
        setupClickListener(gifts, context);
    }

    @Override
    public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(GiftViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    // 设置当前选择的礼物
    public void setSelectedPosition(int position) {
        // Only stores the position and does not notify the view. Set it before setAdapter, as
        // GiftPageFactory does, or the highlight appears only on the next bind.
        this.selectedPosition = position;
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    private void setupClickListener(final List<GiftItem> gifts, final Context context) {
        touchHelper = new GiftTouchHelper(context, recyclerView);
        touchHelper.setOnItemClickListener(new GiftTouchHelper.OnItemClickListener() {
            // Found from the first tapped view and reused for later taps. The notifyDataSetChanged
            // below rebinds all cells, so the lasting highlight follows selectedPosition.
            private RelativeLayout selectedRoot;

            // The position comes from getChildLayoutPosition of the cell under the tap and indexes
            // the gifts list held by this adapter.
            @Override
            public void onItemClick(int position, View view) {
                // With no listener set, a tap neither reports the gift nor changes the selection.
                if (listener != null && clickEnabled) {
                    GiftItem giftItem = gifts.get(position);
                    listener.onGiftClick(view, giftItem, position);

                    if (selectedRoot == null) {
                        selectedRoot = (RelativeLayout) view.findViewById(R.id.ll_gift_root);
                    }
                    selectedRoot.setBackgroundResource(R.drawable.voicelive_shape_gift_choice);
                    selectedPosition = position;
                    // A full rebind is needed so the previously highlighted cell goes back to the
                    // transparent shape and the new one gets the choice shape.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    public GiftViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.voicelive_item_gift_image, parent, false);
        return new GiftViewHolder(view);
    }

    /**
     * Only drops the context. createHolder and bindHolder both use it, so call this only once no
     * more cells will be created or bound.
     */
    public void release() {
        context = null;
    }

    /**
     * The context is cast to Activity for the image loader, so the adapter must be built with an
     * Activity context.
     */
    public void bindHolder(GiftViewHolder holder, int position) {
        GiftItem gift = gifts.get(position);
        ImageLoader.loadImageForActivity((Activity) context, holder.giftImg, gift.getIconUrl());
        holder.nameTv.setText(gift.getName());

        // A price above zero is shown as its number, and zero or below shows "免费". For example, 10
        // gives "10" and 0 gives "免费".
        if (Integer.valueOf(gift.getPrice()) > 0) {
            holder.priceTv.setText(gift.getPrice() + "");
        } else {
            holder.priceTv.setText("免费");
        }
        holder.priceIcon.setImageResource(R.mipmap.voicelive_icon_diamond);

        // The branch runs on every bind. Recycled holders keep their last background, so the
        // transparent reset in the else branch is required.
        if (selectedPosition == position) {
            holder.rootLayout.setBackgroundResource(R.drawable.voicelive_shape_gift_choice);
            selectedHolder = holder;
        } else {
            holder.rootLayout.setBackgroundResource(R.drawable.voicelive_shape_gift_tran);
        }

        // A score of 0 hides the badge. -5 shows "-5" with the blue heart, because the minus sign
        // comes from the number itself. 3 shows "+3" with the purple heart.
        if (gift.getScore() == 0) {
            holder.scoreContainer.setVisibility(View.GONE);
        } else {
            holder.scoreContainer.setVisibility(View.VISIBLE);

            if (gift.getScore() < 0) {
                holder.scoreTv.setText(gift.getScore() + "");
                holder.scoreIcon.setImageResource(R.mipmap.voicelive_heart_blue);
            } else {
                holder.scoreIcon.setImageResource(R.mipmap.voicelive_heart_purple);
                holder.scoreTv.setText("+" + gift.getScore());
            }
        }
    }

    /**
     * Only repaints the remembered cell; selectedPosition is kept. Any later rebind of this
     * adapter highlights that position again.
     */
    public void clearSelection() {
        if (selectedHolder != null) {
            selectedHolder.rootLayout.setBackgroundResource(R.drawable.voicelive_shape_gift_tran);
            selectedHolder = null;
        }
    }

    /**
     * Looks up the item layout's subviews once per created view, so binding does not repeat
     * findViewById.
     */
    class GiftViewHolder extends RecyclerView.ViewHolder {
        ImageView giftImg;
        TextView nameTv;
        TextView priceTv;
        ImageView priceIcon;
        RelativeLayout rootLayout;
        LinearLayout scoreContainer;
        TextView scoreTv;
        ImageView scoreIcon;

        public GiftViewHolder(View itemView) {
            super(itemView);
            giftImg = (ImageView) itemView.findViewById(R.id.gift_img);
            nameTv = (TextView) itemView.findViewById(R.id.gift_name);
            priceTv = (TextView) itemView.findViewById(R.id.gift_price);
            priceIcon = (ImageView) itemView.findViewById(R.id.icon_price_iv);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.ll_gift_root);

            scoreContainer = (LinearLayout) itemView.findViewById(R.id.score_ll_container);
            scoreTv = (TextView) itemView.findViewById(R.id.score_num_tv);
            scoreIcon = (ImageView) itemView.findViewById(R.id.icon_score_iv);
        }
    }


    /**
     * Receives the tapped cell view, its gift and its position within this adapter's list.
     */
    public interface OnGiftClickListener {
        void onGiftClick(View view, GiftItem model, int position);
    }

    public void setOnGiftClickListener(OnGiftClickListener listener) {
        this.listener = listener;
    }
}
