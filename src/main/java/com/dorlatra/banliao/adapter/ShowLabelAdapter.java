/*
 * Shows the names of LabelBean entries on read-only buttons, with no click handling or selection
 * state. setData replaces the adapter's own list with the given entries and redraws every row.
 * Each bind writes the bean's name into the holder's CustomButton.
 */
package com.dorlatra.banliao.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.LabelBean;
import com.dorlatra.banliao.view.CustomButton;

import java.util.ArrayList;

public class ShowLabelAdapter extends RecyclerView.Adapter<ShowLabelAdapter.ShowLabelViewHolder> {

    private Context context;
    private ArrayList<LabelBean> items;
    public ShowLabelAdapter(Context context) {
        this.context = context;
        // The adapter starts empty and keeps its own list, so later changes to the list passed to
        // setData do not reach it.
        items = new ArrayList<>();
    }

    public void setData(ArrayList<LabelBean> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ShowLabelViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_show_label, viewGroup, false);
        return new ShowLabelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShowLabelViewHolder showLabelViewHolder, int i) {
        LabelBean labelBean = items.get(i);
        // A null entry still counts as a row, but the button text is left untouched.
        if (labelBean != null) {
            showLabelViewHolder.labelButton.setText(labelBean.getName());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ShowLabelViewHolder extends RecyclerView.ViewHolder {

        private CustomButton labelButton;

        public ShowLabelViewHolder(@NonNull View itemView) {
            super(itemView);
            labelButton = itemView.findViewById(R.id.label_btn);
        }
    }

}
