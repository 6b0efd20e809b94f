/*
 * Renders a BannerBinderBean as one RecyclerView row holding a SlideShowView whose height is fixed
 * when the binder is built. onCreateViewHolder inflates binder_banner, and the ViewHolder
 * constructor binds the view and applies that height. onBindViewHolder then casts the holder and
 * passes the bean's banner data to the slide show.
 */
package com.dorlatra.banliao.adapter.binder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.BannerBinderBean;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.view.SlideShowView;

import me.drakeet.multitype.ItemViewBinder;

public class BannerBinder extends ItemViewBinder<BannerBinderBean, RecyclerView.ViewHolder> {

    private Context context;

    /**
     * Computed once per binder, so every holder this binder creates gets the same height.
     */
    private final int bannerHeight;

    public BannerBinder(Context context) {
        this.context = context;
        // Integer division of the second entry returned by getScreenSize by 8, so the remainder is
        // dropped; for example, 1920 gives 240.
        bannerHeight = DensityUtils.getScreenSize(context)[1] / 8;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.binder_banner, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull BannerBinderBean item) {
        // The cast holds because onCreateViewHolder only ever returns this binder's ViewHolder.
        bindView((ViewHolder) holder,item);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.banner_view)
        SlideShowView bannerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Edits the existing layout params in place; they are non-null because inflating with
            // parent supplies params even when the view is not attached.
            bannerView.getLayoutParams().height = bannerHeight;
        }
    }

    protected void bindView(@NonNull ViewHolder holder, @NonNull BannerBinderBean item){
        holder.bannerView.setData(item.getBanner());
    }
}
