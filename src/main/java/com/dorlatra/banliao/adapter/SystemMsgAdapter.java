/*
 * Lists system messages in a RecyclerView. There are two row forms, chosen by the bean's type: a
 * text row with date and content, and an image row with date and a picture. The picture's URL is
 * taken from the bean's title. Tapping the picture passes the bean's content to the
 * ContentClickListener. updateData replaces or appends beans and redraws everything. Rows are
 * inflated from item_system_msg and filled by bindItem through ButterKnife-bound fields.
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
import com.dorlatra.banliao.bean.SystemMsgBean;
import com.dorlatra.banliao.utils.glide.ImageLoader;

import java.util.ArrayList;

public class SystemMsgAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<SystemMsgBean> beans;
    /**
     * Called directly when a picture is tapped, so it has to be set through
     * setOnContentClickListener before any image row can be tapped.
     */
    private ContentClickListener listener;

    public void setOnContentClickListener(ContentClickListener listener) {
        this.listener = listener;
    }

    public SystemMsgAdapter(Context context) {

        this.context = context;
        beans = new ArrayList<>();
    }

    /**
     * clear true swaps in the new beans; false appends them. A null list makes addAll throw.
     */
    public void updateData(ArrayList<SystemMsgBean> beans, boolean clear) {

        if (clear) this.beans.clear();
        this.beans.addAll(beans);
        this.notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @NonNull
    public ViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_system_msg, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Safe to cast, since createItemHolder builds every holder this adapter hands out.
        bindItem((ViewHolder) holder, position);
    }

    public void bindItem(@NonNull ViewHolder holder, int position) {

        SystemMsgBean bean = beans.get(position);
        if (bean == null) return;
        // Type 0 is the text row; every other type value shows the picture form.
        if (bean.getType() == 0) {
            holder.timeTv.setText(bean.getDateStr());
            holder.contentTv.setText(bean.getContent());
            // Made visible again because a reused row may have hidden it as an image row.
            holder.contentTv.setVisibility(View.VISIBLE);
            // Hides a picture left over from an earlier image row.
            holder.system_iv.setVisibility(View.GONE);
        } else {
            holder.timeTv.setText(bean.getDateStr());
            holder.system_iv.setVisibility(View.VISIBLE);
            // no text line over the picture (nor a text a reused row showed)
            holder.contentTv.setVisibility(View.GONE);
            // The title field supplies the image URL, with a placeholder shown until it loads.
            ImageLoader.loadWithPlaceholder(context, bean.getTitle(), R.mipmap.login_btn_female_s, holder.system_iv);
            holder.system_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The content text is handed over as the listener's url argument.
                    listener.onContentClick(bean.getContent());
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Holds the row's views; iconSystemIv and titleTv are bound but bindItem sets neither.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_system_iv)
        ImageView iconSystemIv;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.content_tv)
        TextView contentTv;
        @BindView(R.id.system_iv)
        ImageView system_iv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the content of the image row that was tapped.
     */
    public interface ContentClickListener {
        void onContentClick(String url);
    }
}
