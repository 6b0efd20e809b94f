/*
 * Shows one recommendation-feed item in a multi-type list. For each DynamicBeanBinder it either
 * fills a nested vertical RecyclerView with the item's dynamics or shows an empty-state panel. The
 * binder is also the inner adapter's action listener, so comments, upvotes, deletes and clicks
 * inside the nested list come back through its DynamicActionListener methods. It hands them to the
 * RecFindListener given at construction. The library's create and bind hooks delegate to
 * createViewHolder and bindData.
 */
package com.dorlatra.banliao.adapter.binder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.NewDynamicAdapter;
import com.dorlatra.banliao.bean.DynamicBean;
import com.dorlatra.banliao.bean.DynamicBeanBinder;

import java.util.ArrayList;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 推荐发现页item
 */
public class RecFindBinder extends ItemViewBinder<DynamicBeanBinder, RecFindBinder.ViewHolder> implements NewDynamicAdapter.DynamicActionListener {

    /**
     * Callbacks raised when an item in the inner dynamic list is acted on. Each one is fed by a
     * corresponding adapter callback further down.
     */
    public interface RecFindListener {

        void onUpvoteChanged(int targetId, int dynamicId, int upvote, int position);

        void onDynamicClick(DynamicBean dynamicBean);

        void onImagesClick(ArrayList<String> medias, int position);

        void onItemClick(int dynamicId);

        void onCommentAdded(int targetId, int dynamicId, int position);

        void onItemDelete(int position);
    }

    /**
     * Receives each forwarded inner-list event and is called without a null check, so a null
     * listener makes the first such event throw NullPointerException.
     */
    private RecFindListener listener;
    private int type;
    /**
     * Used to inflate the row and to build each inner adapter and layout manager.
     */
    private Context context;

    public RecFindBinder(Context mContext, RecFindListener recFindListener, int type){
        this.type = type;
        this.context = mContext;
        this.listener = recFindListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DynamicBeanBinder dynamicBeanBinder) {
        bindData(holder, dynamicBeanBinder);
    }

    /**
     * Not a static class, so it can read the enclosing binder's context when it sets up the nested
     * list's layout manager.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycler)
        RecyclerView recycler;
        @BindView(R.id.default_container)
        RelativeLayout defaultContainer;
        @BindView(R.id.empty_layout)
        LinearLayout empty_layout;
        @BindView(R.id.no_data_iv)
        ImageView no_data_iv;
        @BindView(R.id.no_data_tv)
        TextView no_data_tv;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Must run before the next line, because binding is what assigns recycler; otherwise
            // recycler would still be null there.
            ButterKnife.bind(this, itemView);
            recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        }
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                                          @NonNull ViewGroup parent) {

        // Inflates from the stored context with attachToRoot false, because the RecyclerView
        // attaches each row itself.
        View root = LayoutInflater.from(context).inflate(R.layout.binder_rec_find, parent, false);
        return new ViewHolder(root);

    }

    /**
     * Each branch sets the visibility of both the list and the placeholder views, because a
     * recycled holder may still show the state left by the other branch.
     */
    protected void bindData(@NonNull ViewHolder holder, @NonNull DynamicBeanBinder dynamicBean) {

        // A null list and an empty list both take the empty-state branch. For example, 3 dynamics
        // show the inner list and 0 show the placeholder.
        if (dynamicBean.getData() != null && dynamicBean.getData().size() > 0){
            holder.recycler.setVisibility(View.VISIBLE);
            holder.defaultContainer.setVisibility(View.GONE);
            holder.empty_layout.setVisibility(View.GONE);
            // A new adapter is built on every bind, with this binder as listener and the constant
            // argument 4, so a recycled row never keeps the previous item's adapter.
            NewDynamicAdapter mDynamicAdapter = new NewDynamicAdapter(context, this, 4);
            holder.recycler.setAdapter(mDynamicAdapter);
            mDynamicAdapter.setDynamics(dynamicBean.getData(), true);
        }else {
            // Empty branch: gives the container a white background, hides the list, and shows the
            // empty layout with the empty-dynamics image and text.
            holder.defaultContainer.setBackgroundResource(R.color.white);
            holder.recycler.setVisibility(View.GONE);
            holder.defaultContainer.setVisibility(View.VISIBLE);
            holder.empty_layout.setVisibility(View.VISIBLE);
            holder.no_data_iv.setImageResource(R.mipmap.empty_state_dyn);
            holder.no_data_tv.setText(R.string.null_trends);
        }
    }

    @Override
    public void onCommentAdded(int targetId, int dynamicId, int position) {
        // Arguments pass through in the same order.
        listener.onCommentAdded(targetId, dynamicId, position);
    }

    @Override
    public void onUpvoteChanged(int targetId, int dynamicId, int upvote, int position) {
        listener.onUpvoteChanged(targetId, dynamicId, upvote, position);
    }

    @Override
    public void onItemDelete(int position) {
        listener.onItemDelete(position);
    }

    @Override
    public void onItemClick(int dynamicId) {
        listener.onItemClick(dynamicId);
    }

    /**
     * The adapter's picture click is passed on as onImagesClick, with the same media list and
     * position.
     */
    @Override
    public void onPicItemClick(ArrayList<String> medias, int position) {
        listener.onImagesClick(medias,position);
    }

    /**
     * Only the bean reaches the listener; the position argument is not passed on.
     */
    @Override
    public void onMoreClick(DynamicBean bean, int position) {
        listener.onDynamicClick(bean);
    }
}
