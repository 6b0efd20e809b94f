/*
 * Shows VIP purchase plans as selectable cards and keeps the chosen plan in each bean's check
 * flag. setData fills the list. Binding paints each card's background as selected or unselected
 * and fills in its days, formatted price, per-day text and discount. A tap calls selectItem, which
 * checks only the tapped bean and rebinds every row, and then hands the price, prefixed with ¥, to
 * the PriceSelectListener. getSelected reads the flag back later, so the beans hold the selection
 * state shared between this list and its caller.
 */
package com.dorlatra.banliao.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.BuyVipListBean;
import com.dorlatra.banliao.utils.UiUtils;
import com.dorlatra.banliao.view.CustomButton;

import java.util.ArrayList;

/**
 * 开通VIP
 */
public class BuyVipAdapter extends RecyclerView.Adapter {
    /**
     * The adapter's own list. setData copies references into it, so the beans are shared with the
     * caller and setCheck changes are visible there too.
     */
    private ArrayList<BuyVipListBean> items;
    private Context context;
    private PriceSelectListener listener;

    public BuyVipAdapter(Context context, PriceSelectListener listener) {
        this.context = context;
        this.listener = listener;
        items = new ArrayList<>();
    }

    /**
     * Replaces all rows. Any check flags already set on the incoming beans decide which card first
     * appears selected.
     */
    public void setData(ArrayList<BuyVipListBean> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int pos) {
        return createHolder(parent, pos);
    }

    @NonNull
    public BuyVipViewHolder createHolder(@NonNull ViewGroup parent, int pos) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_new_open_vip, parent, false);
        return new BuyVipViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((BuyVipViewHolder) holder, position);
    }

    public void bindHolder(@NonNull BuyVipViewHolder holder, final int position) {
        final BuyVipListBean bean = items.get(position);
        // A null bean leaves the recycled holder exactly as its previous binding set it, including
        // that binding's click listener.
        if (bean != null) {
            if (bean.isCheck()) {
                holder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.buyvip_item_shape_select));
            } else {
                holder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.buyvip_item_shape_unselect));
            }

            holder.daysText.setText(String.valueOf(bean.getDays()));
            holder.priceText.setText(UiUtils.formatPrice(context, bean.getPrice()));
            holder.tagText.setText(bean.getPricePerDay());
            holder.discountText.setText(bean.getDiscount());
            holder.discountBadge.setText(bean.getDiscount());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value captured at bind time. selectItem runs first, so the
                    // card is already highlighted before the listener reacts.
                    selectItem(position);
                    // The string passed on is the raw price with a ¥ prefix, not the
                    // UiUtils-formatted text shown on the card.
                    listener.onPriceSelected("¥" + bean.getPrice());
                }
            });
        }
    }

    /**
     * Leaves at most one bean checked. With three plans and position 1, the flags become false,
     * true, false, and a position outside the list unchecks all of them. A full refresh is used
     * because the previously checked card also has to repaint.
     */
    public void selectItem(int position) {
        for (int i = 0; i < items.size(); i++) {
            if (i == position) {
                this.items.get(i).setCheck(true);
            } else {
                this.items.get(i).setCheck(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the last checked bean, or a new empty BuyVipListBean when none is checked, so the
     * result is never null and callers must inspect its fields.
     */
    public BuyVipListBean getSelected() {
        BuyVipListBean item = new BuyVipListBean();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isCheck()) {
                item = items.get(i);
            }
        }
        return item;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the card's views once per inflated item_new_open_vip, so binding only sets values.
     */
    class BuyVipViewHolder extends RecyclerView.ViewHolder {
        private TextView daysText;
        private TextView priceText;
        private TextView tagText;
        private CustomButton discountText;
        private CustomButton discountBadge;
        private LinearLayout container;

        public BuyVipViewHolder(@NonNull View itemView) {
            super(itemView);
            daysText = itemView.findViewById(R.id.days_tv);
            priceText = itemView.findViewById(R.id.price_tv);
            tagText = itemView.findViewById(R.id.tag_tv);
            discountText = itemView.findViewById(R.id.zhekou_btn);
            discountBadge = itemView.findViewById(R.id.zhekou_btn2);
            container = itemView.findViewById(R.id.linear_bg);
        }
    }

    public interface PriceSelectListener {
        void onPriceSelected(String price);
    }
}
