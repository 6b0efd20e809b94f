/*
 * Feeds a RecyclerView with one-line rows built from a GiftInfo list, each showing the item's name
 * and URL separated by a bar. The item count is reported as Integer.MAX_VALUE and positions wrap
 * around the list, so scrolling never reaches an end.
 */
package com.dorlatra.banliao.voicelive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.voicelive.model.GiftInfo;

import java.util.ArrayList;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    private Context context;
    private ArrayList<GiftInfo> items;

    public NewsAdapter(Context context, ArrayList<GiftInfo> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Replaces the list reference without notifying observers.
     */
    public void setItems(ArrayList<GiftInfo> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout parameters are not resolved against the
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.voicelive_layout_viewfliper_news, null);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.content_Tv)
        TextView contentTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void bindItem(ViewHolder holder, int position) {
        // Null or empty data leaves a bound row with whatever text it had before.
        if (items == null || items.size() == 0) {
            return;
        }
        // the list repeats endlessly, so wrap the position
        int index = position % items.size();
        // For three items, position 7 maps to index 1.
        holder.contentTv.setText(items.get(index).getName() + " | " + items.get(index).getUrl());
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }


}
