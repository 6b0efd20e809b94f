/*
 * Shows a list of profit entries in a RecyclerView: each row holds a user's nickname, "ID:" with
 * the user id, a signed income figure and an avatar. updateData either replaces the held list or
 * appends to it, then redraws every row. onCreateViewHolder inflates item_share_income into a
 * ViewHolder whose fields ButterKnife fills. onBindViewHolder hands each row to bindItem, which
 * copies one bean into those views.
 */
package com.dorlatra.banliao.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.PofitsBean;
import com.dorlatra.banliao.utils.UiUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 收益的adapter
 * </pre>
 */

public class ShareProfitAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Owned by the adapter; updateData copies the elements of the list it is given into this list.
     */
    private ArrayList<PofitsBean> beans;

    public ShareProfitAdapter(Context context) {

        this.context = context;
        beans = new ArrayList<>();
    }

    /**
     * With clear true, the list becomes exactly the new beans; with false they are appended. A
     * null list makes ArrayList.addAll throw.
     */
    public void updateData(ArrayList<PofitsBean> beans, boolean clear) {

        if (clear) this.beans.clear();
        this.beans.addAll(beans);
        // Redraws all rows, not just the changed range.
        this.notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @NonNull
    public ViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_share_income, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because createItemHolder is the only source of holders for this adapter.
        bindItem((ViewHolder) holder, position);
    }

    public void bindItem(@NonNull ViewHolder holder, int position) {

        PofitsBean bean = beans.get(position);
        if (bean == null) return;
        // The field named timeTv shows the user id here, e.g. "ID:1024".
        holder.timeTv.setText("ID:" + bean.getUserId());
        String nickName = bean.getNickName();
        holder.nameTv.setText(nickName);
        // Only income above zero gets a leading "+". Zero and negative values are shown as the
        // formatter returns them.
        if (bean.getIncome() > 0.0){
            holder.moneyTv.setText("+" + UiUtils.formatTwoDecimals(bean.getIncome()));
        }
        else {
            holder.moneyTv.setText(UiUtils.formatTwoDecimals(bean.getIncome()));
        }

        ImageLoader.loadWithPlaceholder(context, bean.getHeadPicUrl(), R.mipmap.default_image, holder.titleIv);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_iv)
        RoundedImageView titleIv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.money_tv)
        TextView moneyTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; they stay null until this runs.
            ButterKnife.bind(this, itemView);
        }
    }
}
