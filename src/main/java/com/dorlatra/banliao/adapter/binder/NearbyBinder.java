/*
 * Shows a DynamicBeanBinder either as a vertical list through NewRecFindAdapter or, when it has no
 * entries, as an empty-state panel. The ViewHolder binds four views through ButterKnife, finds the
 * nested RecyclerView by hand and sets its layout manager once. bindView then switches visibility
 * between the list and the empty panel.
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
import com.dorlatra.banliao.adapter.NewRecFindAdapter;
import com.dorlatra.banliao.bean.DynamicBeanBinder;

import me.drakeet.multitype.ItemViewBinder;

public class NearbyBinder extends ItemViewBinder<DynamicBeanBinder, RecyclerView.ViewHolder> {

    private Context context;

    public NearbyBinder(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = LayoutInflater.from(context).inflate(R.layout.binder_nearby, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull DynamicBeanBinder item) {
        bindView((ViewHolder) holder,item);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.empty_layout)
        LinearLayout empty_layout;
        @BindView(R.id.no_data_iv)
        ImageView no_data_iv;
        @BindView(R.id.no_data_tv)
        TextView no_data_tv;
        @BindView(R.id.default_container)
        RelativeLayout defaultContainer;


        private RecyclerView recycler;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // If the layout lacks R.id.recycler, findViewById returns null and the next line
            // throws.
            recycler = itemView.findViewById(R.id.recycler);
            recycler.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        }
    }

    protected void bindView(@NonNull ViewHolder holder, @NonNull DynamicBeanBinder item){
        // Null and empty data both take the empty-state branch; for example, one entry shows the
        // list and zero entries show the panel.
        if (item.getData()!= null && item.getData().size()>0){
            // All three visibilities are set in both branches because holders are reused, and a
            // view left visible by the other branch would otherwise stay shown.
            holder.recycler.setVisibility(View.VISIBLE);
            holder.defaultContainer.setVisibility(View.GONE);
            holder.empty_layout.setVisibility(View.GONE);
            // A new adapter on each bind rebuilds the list from this item's data.
            NewRecFindAdapter adapter = new NewRecFindAdapter(context);
            adapter.setData(item.getData());
            holder.recycler.setAdapter(adapter);
        }else {
            // The white background is set on every empty bind and not reset in the list branch,
            // where the container is hidden anyway.
            holder.defaultContainer.setBackgroundResource(R.color.white);
            holder.recycler.setVisibility(View.GONE);
            holder.defaultContainer.setVisibility(View.VISIBLE);
            holder.empty_layout.setVisibility(View.VISIBLE);
            holder.no_data_iv.setImageResource(R.mipmap.empty_state_dyn);
            holder.no_data_tv.setText(R.string.null_trends);
        }
    }
}
