/*
 * Shows labels as tags the user toggles, with selected labels in the accent colour and at most
 * four selected at once. Selection state lives on the LabelBean entries of the caller's list,
 * which the adapter keeps by reference. After each accepted toggle only the tapped row is
 * recoloured, without notifying the adapter, and the listener receives a fresh list of every
 * selected label.
 */
package com.dorlatra.banliao.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.LabelBean;
import com.dorlatra.banliao.utils.ToastUtils;

import java.util.ArrayList;

public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.LabelViewHolder> {

    public interface OnLabelSelectionListener {
        void onSelectionChanged(ArrayList<LabelBean> labels);
    }

    private Context context;
    private ArrayList<LabelBean> labels;
    private OnLabelSelectionListener listener;

    public LabelAdapter(Context context, ArrayList<LabelBean> labels, OnLabelSelectionListener listener) {
        this.context = context;
        this.labels = labels;
        this.listener = listener;
    }

    @Override
    public LabelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull LabelViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @NonNull
    public LabelViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dialog_labels, parent, false);
        return new LabelViewHolder(view);
    }

    public void bindItem(@NonNull LabelViewHolder holder, int position) {
        LabelBean label = labels.get(position);
        // A null label binds nothing, so a recycled holder keeps its earlier text, colour and
        // click handler.
        if (label != null) {
            holder.labelText.setText(label.getName());
            holder.labelText.setTextColor(ContextCompat.getColor(context, label.isSelect() ? R.color.color_745ee0 : R.color.color_999999));
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Deselecting always succeeds; selecting succeeds only while fewer than four
                    // are selected. With three selected a tap makes four, while a fifth tap shows
                    // the toast and returns before recolouring or calling the listener.
                    if (label.isSelect()) {
                        label.setSelect(false);
                    } else {
                        if (getSelectedLabels().size() < 4) {
                            label.setSelect(true);
                        } else {
                            // 选择不能超过四个
                            ToastUtils.shortToast(context, "最多只能选择4中标签哦");
                            return;
                        }
                    }
                    // Recolours just this row directly, so no adapter notification is needed.
                    holder.labelText.setTextColor(ContextCompat.getColor(context, label.isSelect() ? R.color.color_745ee0 : R.color.color_999999));
                    if (listener != null)
                        listener.onSelectionChanged(getSelectedLabels());
                }
            });
        }
    }

    /**
     * Returns a new list on each call holding the selected entries in list order; its size drives
     * the four-label limit.
     */
    private ArrayList<LabelBean> getSelectedLabels() {
        ArrayList<LabelBean> selects = new ArrayList<>();
        selects.clear();
        for (int i = 0; i < labels.size(); i++) {
            if (labels.get(i).isSelect())
                selects.add(labels.get(i));
        }
        return selects;
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    class LabelViewHolder extends RecyclerView.ViewHolder {

        private TextView labelText;

        public LabelViewHolder(@NonNull View itemView) {
            super(itemView);
            labelText = itemView.findViewById(R.id.label_tv);
        }
    }
}
