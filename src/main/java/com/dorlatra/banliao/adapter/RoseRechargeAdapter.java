/*
 * Shows rose recharge packs as a single-choice RecyclerView list. setData loads the packs and
 * pre-selects the first one. Each bound row shows the gain count and formatted cost. A tap on an
 * unselected row calls selectItem, which moves the single check flag and rebinds every row. The
 * selection lives only in the beans' check flags: bindHolder reads them to pick highlight or plain
 * styling, and getSelected scans them when the caller needs the chosen pack.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.RoseBean;
import com.dorlatra.banliao.utils.UiUtils;

import java.util.ArrayList;

/**
 * 玫瑰
 */
public class RoseRechargeAdapter extends RecyclerView.Adapter {
    /**
     * Rose packs. Selection is held in each bean's check flag.
     */
    private ArrayList<RoseBean> items;
    /**
     * Used to inflate rows and to resolve colours and drawables on every bind.
     */
    private Context context;

    public RoseRechargeAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * data must hold at least one item, or get(0) throws. The first bean is marked checked, and
     * other beans keep their flags as given.
     */
    public void setData(ArrayList<RoseBean> data) {
        data.get(0).setCheck(true);
        items.clear();
        // addAll copies the references, so check changes made later by selectItem also show in the
        // beans the caller passed in.
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int pos) {
        // The second argument is the view type, which this adapter never varies, so every row
        // inflates the same layout.
        return createHolder(parent, pos);
    }

    @NonNull
    public RoseViewHolder createHolder(@NonNull ViewGroup parent, int pos) {
        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to RecyclerView.
        View v = LayoutInflater.from(context).inflate(R.layout.item_recharge_rose, parent, false);
        return new RoseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only source of holders and always returns a
        // RoseViewHolder.
        bindHolder((RoseViewHolder) holder, position);
    }

    public void bindHolder(@NonNull RoseViewHolder holder, final int position) {
        // position is the adapter index RecyclerView passes for this bind, and the click listener
        // below keeps that same value.
        final RoseBean bean = items.get(position);
        if (bean != null) {
            holder.amountText.setText(String.valueOf(bean.getGainNum()));
            holder.priceText.setText(UiUtils.formatPrice(context, bean.getCostNum()));

            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the row already selected does nothing, which avoids a full rebind.
                    if(!bean.isCheck()) selectItem(position);
                }
            });

            // Colours and background are set in both branches because holders are recycled.
            if (bean.isCheck()) {
                holder.amountText.setTextColor(ContextCompat.getColor(context,R.color.color_745ee0));
                holder.nameText.setTextColor(ContextCompat.getColor(context,R.color.color_745ee0));
                holder.priceText.setTextColor(ContextCompat.getColor(context,R.color.color_745ee0));
                holder.rootLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.diamond_item_shape_select));
            } else {
                holder.amountText.setTextColor(ContextCompat.getColor(context,R.color.color_333333));
                holder.nameText.setTextColor(ContextCompat.getColor(context,R.color.color_333333));
                holder.priceText.setTextColor(ContextCompat.getColor(context,R.color.color_999999));
                holder.rootLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.diamond_item_shape2));
            }

        }
    }

    /**
     * Leaves exactly one bean checked for an in-range position and rebinds every row.
     */
    private void selectItem(int position) {
        // Example: with three packs and position 1, the flags become false, true, false. A
        // position outside the list clears every flag.
        for (int i = 0; i < items.size(); i++) {
            if (i == position) {
                this.items.get(i).setCheck(true);
            } else {
                this.items.get(i).setCheck(false);
            }
        }
        // Every row is rebound because both the old and the new selection change colours and
        // background.
        notifyDataSetChanged();
    }

    /**
     * Returns the first checked bean, or a new empty bean when none is checked. It never returns
     * null.
     */
    public RoseBean getSelected() {
        RoseBean item = new RoseBean();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isCheck()) {
                return items.get(i);
            }
        }
        return item;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the row's views once per inflated row, so bindHolder can reuse them each time the
     * holder is recycled.
     */
    class RoseViewHolder extends RecyclerView.ViewHolder {

        private TextView amountText;
        private TextView nameText;
        private TextView priceText;
        private LinearLayout roseLayout;
        private RelativeLayout rootLayout;

        public RoseViewHolder(@NonNull View itemView) {
            super(itemView);
            amountText = itemView.findViewById(R.id.tv_rose_amount);
            nameText = itemView.findViewById(R.id.tv_name);
            priceText = itemView.findViewById(R.id.tv_price);
            roseLayout = itemView.findViewById(R.id.rose_layout);
            rootLayout = itemView.findViewById(R.id.root_layout);
        }
    }
}
