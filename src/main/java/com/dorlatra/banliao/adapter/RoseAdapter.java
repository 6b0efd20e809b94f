/*
 * Shows a list of RoseBean offers. Each row has a gain amount, a price formatted from the cost by
 * UiUtils.formatPrice, and either a first-recharge badge or a bonus line. setItems replaces the
 * contents and refreshes. onBindViewHolder wires both the row and its price button to the
 * OnRoseSelectListener given at construction, so either tap passes the bean out. The adapter keeps
 * no selection state of its own.
 */
package com.dorlatra.banliao.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.RoseBean;
import com.dorlatra.banliao.utils.UiUtils;
import com.dorlatra.banliao.view.CustomButton;

import java.util.ArrayList;

public class RoseAdapter extends RecyclerView.Adapter<RoseAdapter.ViewHolder> {

    private Context context;
    private ArrayList<RoseBean> items;
    private OnRoseSelectListener listener;
    
    public RoseAdapter(Context context,OnRoseSelectListener listener) {
        this.context = context;
        this.listener = listener;
        items = new ArrayList<>();
    }

    public void setItems(ArrayList<RoseBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_rose,parent,false);
        
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final RoseBean bean = items.get(position);
        if(bean!=null){
            holder.roseNumTv.setText(bean.getGainNum()+"颗");
            String price = UiUtils.formatPrice(context,bean.getCostNum());
            holder.priceBtn.setText(price);
            // A firstRecharge value of exactly 1 shows the badge and always hides the bonus text,
            // even when getGainNumAdded is positive. Any other value hides the badge and moves on
            // to the bonus check.
            if(bean.getFirstRecharge()==1){
                //显示首充图标
                holder.fristIv.setVisibility(View.VISIBLE);
                //隐藏再送文字
                holder.gainNumTv.setText("");
                holder.gainNumTv.setVisibility(View.GONE);
            }else{
                // Every branch sets the badge and the bonus visibility and text explicitly,
                // because a recycled holder would otherwise keep the previous row's state.
                holder.fristIv.setVisibility(View.GONE);
                // The bonus line appears only for a positive added amount; for example, 50 gives
                // "再送50钻石". Zero or a negative amount hides it.
                if(bean.getGainNumAdded()>0){
                    holder.gainNumTv.setVisibility(View.VISIBLE);
                    holder.gainNumTv.setText("再送"+bean.getGainNumAdded()+"钻石");
                }else{
                    holder.gainNumTv.setVisibility(View.GONE);
                    holder.gainNumTv.setText("");
                }
            }
            
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener comes from the constructor and is called without a check, so it
                    // must be non-null before any tap.
                    listener.onRoseSelected(bean);
                }
            });

            // The price button gets its own listener because a clickable child consumes its own
            // taps, so the row listener would not fire for them.
            holder.priceBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onRoseSelected(bean);
                }
            });

        }
    }

        
    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.rose_num_tv)
        TextView roseNumTv;
        @BindView(R.id.price_btn)
        CustomButton priceBtn;
        @BindView(R.id.gain_num_tv)
        TextView gainNumTv;
        @BindView(R.id.frist_cz_iv)
        ImageView fristIv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Receives the bean whose row or price button was tapped. It is called from the click handlers
     * on the UI thread.
     */
    public interface OnRoseSelectListener{
        void onRoseSelected(RoseBean roseBean);
    }
}
