/*
 * Shows VIP price plans as selectable rows whose selection lives in each bean's check flag, like
 * BuyVipAdapter but with no listener. Binding paints a selected or unselected background and joins
 * days, 天 and the formatted price into a single text. A tap calls selectItem, which checks only
 * that row and rebinds every row. The caller reads the choice back with getSelected.
 */
package com.dorlatra.banliao.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.BuyVipListBean;
import com.dorlatra.banliao.utils.UiUtils;
import com.dorlatra.banliao.view.CustomButton;

import java.util.ArrayList;

/**
 * 开通VIP
 */
public class VipPriceAdapter extends RecyclerView.Adapter {
    private ArrayList<BuyVipListBean> items;
    private Context context;

    public VipPriceAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * Copies the references into the adapter's own list. The beans stay shared, so setCheck calls
     * reach the caller's objects.
     */
    public void setData(ArrayList<BuyVipListBean> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int pos) {
        return createHolder(parent,pos);
    }

    @NonNull
    public VipViewHolder createHolder(@NonNull ViewGroup parent, int pos) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_open_vip, parent, false);
        return new VipViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((VipViewHolder) holder,position);
    }

    public void bindHolder(@NonNull VipViewHolder holder, final int position) {
        final BuyVipListBean bean = items.get(position);
        // A null bean leaves the recycled row showing its previous binding and its previous click
        // listener.
        if (bean != null) {
            if(bean.isCheck()){
                holder.background.setBackground(ContextCompat.getDrawable(context, R.drawable.vip_price_item_select));
            }else{
                holder.background.setBackground(ContextCompat.getDrawable(context, R.drawable.vip_price_item_select_no));
            }

            // Days and price share one TextView. For example, 30 days gives "30天" followed by
            // whatever UiUtils.formatPrice returns for the price.
            holder.daysText.setText(String.valueOf(bean.getDays()) + "天" + UiUtils.formatPrice(context,bean.getPrice()));
            holder.tagText.setText(bean.getPricePerDay());


            // The tap only changes the selection. Nothing outside learns of it until getSelected
            // is called.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectItem(position);
                }
            });
        }
    }

    /**
     * Checks only the bean at position and clears all the others; a position outside the list
     * clears every flag. A full refresh is needed so that the previously checked row also
     * repaints.
     */
    public void selectItem(int position){
        for(int i=0;i<items.size();i++){
            if(i == position){
                this.items.get(i).setCheck(true);
            }else{
                this.items.get(i).setCheck(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the last checked bean, or a new empty BuyVipListBean when none is checked, so the
     * result is never null.
     */
    public BuyVipListBean getSelected(){
        BuyVipListBean item = new BuyVipListBean();
        for(int i=0;i<items.size();i++){
            if(items.get(i).isCheck()){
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
     * Looks up the row's views from item_open_vip once per inflation.
     */
    class VipViewHolder extends RecyclerView.ViewHolder {
        private TextView daysText;
        private TextView tagText;
        private CustomButton unusedButton;
        private CustomButton discountBadge;
        private RelativeLayout background;

        public VipViewHolder(@NonNull View itemView) {
            super(itemView);

            daysText = itemView.findViewById(R.id.days_tv);
            tagText = itemView.findViewById(R.id.tag_tv);
            discountBadge = itemView.findViewById(R.id.zhekou_btn2);
            background = itemView.findViewById(R.id.linear_bg);
        }
    }
}
