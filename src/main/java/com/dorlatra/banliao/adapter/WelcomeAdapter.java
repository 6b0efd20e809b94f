/*
 * Supplies an effectively endless run of welcome pages, each the item_welcome layout as inflated,
 * because binding sets nothing on the view.
 */
package com.dorlatra.banliao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorlatra.banliao.R;

public class WelcomeAdapter extends RecyclerView.Adapter<WelcomeAdapter.WelcomeViewHolder> {

    public class WelcomeViewHolder extends RecyclerView.ViewHolder {

        ImageView bgImage;

        public WelcomeViewHolder(View view) {
            super(view);
            bgImage = view.findViewById(R.id.item_bg);
        }

    }

    public WelcomeAdapter(Context context) {

    }

    @Override
    public WelcomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation uses the parent's context, as the adapter stores none.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_welcome, parent, false);
        return new WelcomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WelcomeViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // Integer.MAX_VALUE rows let the list keep scrolling for all practical purposes, and every
        // position gets the same unbound view.
        return Integer.MAX_VALUE;
    }

}
