/*
 * Shows LabelBean entries as toggle buttons and lets the user select at most four of them.
 * Selection state lives on each LabelBean rather than in the adapter. A click flips isSelect,
 * restyles the button through updateButtonStyle, and then sends a freshly built list of all
 * selected beans to the listener. setData replaces the adapter's list and redraws every row, and
 * each row is styled from its bean's current state.
 */
package com.dorlatra.banliao.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.LabelBean;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.view.CustomButton;

import java.util.ArrayList;

public class SelectLabelAdapter extends RecyclerView.Adapter<SelectLabelAdapter.LabelViewHolder> {

    private Context context;
    private ArrayList<LabelBean> items;
    private OnSelectionChangeListener listener;

    public SelectLabelAdapter(Context context, OnSelectionChangeListener listener) {
        this.context = context;
        this.listener = listener;
        items = new ArrayList<>();
    }

    public void setData(ArrayList<LabelBean> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LabelViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_label, viewGroup, false);
        return new LabelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final LabelViewHolder labelViewHolder, int i) {
        final LabelBean label = items.get(i);
        if (label != null) {
            labelViewHolder.button.setText(label.getName());
            labelViewHolder.button.setTag(label);
            // Style is taken from the bean on every bind, so a recycled button shows the correct
            // state for its new label.
            updateButtonStyle(labelViewHolder.button, label.isSelect());
            labelViewHolder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deselecting is always allowed, but selecting first counts the beans already
                    // selected. With four selected, a fifth tap shows a toast and returns before
                    // any state change, restyle or listener call. With three selected, the tap
                    // makes that label the fourth.
                    if (label.isSelect()) {
                        label.setSelect(false);
                    } else {
                        if (getSelectedLabels().size() >= 4) {
                            ToastUtils.showToast(context, "最多只能选择4中标签哦");
                            return;
                        }
                        label.setSelect(true);
                    }
                    updateButtonStyle(labelViewHolder.button, label.isSelect());
                    if (listener != null) {
                        listener.onSelectionChanged(getSelectedLabels());
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class LabelViewHolder extends RecyclerView.ViewHolder {

        private CustomButton button;

        public LabelViewHolder(@NonNull View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.btn_label);
        }
    }

    public interface OnSelectionChangeListener{
        void onSelectionChanged(ArrayList<LabelBean> labels);
    }

    /**
     * Scans all items on each call and returns a new list of the selected beans in list order, so
     * the listener gets this new list and not the adapter's own.
     */
    private ArrayList<LabelBean> getSelectedLabels() {
        ArrayList<LabelBean> labels = new ArrayList<>();
        labels.clear();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelect()) {
                labels.add(items.get(i));
            }
        }
        return labels;
    }

    private void updateButtonStyle(CustomButton button, boolean isSelected) {
        // Selected buttons get white text on color_745ee0, and unselected ones get color_8a8a96
        // text on color_f6f6f9. Both branches pass one color resource four times, plus a dp2px(16)
        // value, to CustomButton.setBackGround.
        if (isSelected) {
            button.setTextColor(ContextCompat.getColor(context, R.color.white));
            button.setBackGround(R.color.color_745ee0, R.color.color_745ee0, R.color.color_745ee0, R.color.color_745ee0, DensityUtils.dp2px(16), true);
        } else {
            button.setTextColor(ContextCompat.getColor(context, R.color.color_8a8a96));
            button.setBackGround(R.color.color_f6f6f9, R.color.color_f6f6f9, R.color.color_f6f6f9, R.color.color_f6f6f9, DensityUtils.dp2px(16), true);
        }
    }

}
