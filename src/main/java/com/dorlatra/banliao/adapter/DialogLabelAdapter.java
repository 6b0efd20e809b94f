/*
 * Shows a list of label strings and reports a tapped label to the listener given at construction.
 * setData replaces the adapter's list and redraws every row. Each bound row gets a click handler
 * that turns its text color_745ee0 and then passes the label string to the listener.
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

import java.util.ArrayList;

public class DialogLabelAdapter extends RecyclerView.Adapter<DialogLabelAdapter.DialogLabelViewHolder> {

    private Context context;
    private ArrayList<String> items;
    private OnLabelClickListener listener;

    public DialogLabelAdapter(Context context, OnLabelClickListener listener) {
        this.context = context;
        // The adapter owns this list, and setData adds the caller's entries to it rather than
        // keeping the caller's list.
        items = new ArrayList<>();
        this.listener = listener;
    }

    public void setData(ArrayList<String> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DialogLabelViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dialog_labels, viewGroup, false);
        return new DialogLabelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final DialogLabelViewHolder holder, final int i) {
        // Each bind writes the string at position i into the holder's label_tv.
        holder.labelText.setText(items.get(i));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The color is set on this holder's view only; no field records which label was
                // tapped.
                holder.labelText.setTextColor(ContextCompat.getColor(context, R.color.color_745ee0));
                // The label is read again at the position captured when the row was bound.
                listener.onLabelClick(items.get(i));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class DialogLabelViewHolder extends RecyclerView.ViewHolder {

        private TextView labelText;

        public DialogLabelViewHolder(@NonNull View itemView) {
            super(itemView);
            labelText = itemView.findViewById(R.id.label_tv);
        }
    }

    public interface OnLabelClickListener {
        void onLabelClick(String labelStr);
    }
}
