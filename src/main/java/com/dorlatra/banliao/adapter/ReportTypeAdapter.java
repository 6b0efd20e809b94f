/*
 * Shows a single-choice list of report types and reports which one the user picked. setItems
 * copies the caller's beans into the adapter's own list. onBindViewHolder fills each row and sends
 * a tap to selectPosition, which rewrites every bean's check flag and redraws all rows.
 * getSelectedBean then reads those flags. The check state lives on the beans themselves, which the
 * caller's list also references, not in the adapter.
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
import com.dorlatra.banliao.bean.ReportTypeBean;

import java.util.ArrayList;

public class ReportTypeAdapter extends RecyclerView.Adapter<ReportTypeAdapter.ViewHolder> {

    private Context context;
    private ArrayList<ReportTypeBean> items;

    public ReportTypeAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * Clearing before adding means repeated calls replace the contents rather than append to them.
     */
    public void setItems(ArrayList<ReportTypeBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_report_type,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ReportTypeBean bean = items.get(position);
        if(bean!=null){
            holder.typeTv.setText(bean.getName());
            // Hides the divider view only under the last row; for example, with 4 items it is
            // hidden at position 3 and shown at positions 0 to 2.
            if(items.size()-1==position){
                holder.view.setVisibility(View.GONE);
            }else{
                holder.view.setVisibility(View.VISIBLE);
            }
            holder.selectIv.setImageResource(bean.isCheck()?R.mipmap.rb_s:R.mipmap.rb_n);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectPosition(position);
                }
            });

        }
    }

    /**
     * 选中某一个位置
     */
    private void selectPosition(int position) {
        // After this loop exactly the bean at position is checked. A full refresh follows because
        // the previously checked row could be anywhere in the list.
        for(int i=0;i<items.size();i++){
            if(i==position){
                items.get(i).setCheck(true);
            }else{
                items.get(i).setCheck(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 获取选中的bean
     */
    public ReportTypeBean getSelectedBean(){
        // Returns the last checked bean, or a fresh empty ReportTypeBean when none is checked, so
        // the caller gets an object instead of null.
        ReportTypeBean bean = new ReportTypeBean();
        for(int i=0;i<items.size();i++){
            if(items.get(i).isCheck()){
                bean = items.get(i);
            }
        }
        return bean;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.select_iv)
        ImageView selectIv;
        @BindView(R.id.type_tv)
        TextView typeTv;
        @BindView(R.id.view)
        View view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
