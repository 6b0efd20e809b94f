/*
 * Lists withdrawal records with their date, real amount and status, where status 9 shows as under
 * review and anything else as withdrawn. Records sit in an adapter-owned list that replaceData
 * either replaces or extends before redrawing. The row views are bound through ButterKnife on the
 * holder.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.WithdrawBean;
import com.dorlatra.banliao.utils.UiUtils;

import java.util.ArrayList;

public class WithdrawAdapter extends RecyclerView.Adapter<WithdrawAdapter.ViewHolder> {

    private Context context;
    private ArrayList<WithdrawBean> withdraws;

    public WithdrawAdapter(Context context) {
        this.context = context;
        withdraws = new ArrayList<>();
    }

    /**
     * With isRefresh true the old rows are dropped first; with false the data is appended after
     * them, as when loading a further page. Either way every row is redrawn.
     */
    public void replaceData(ArrayList<WithdrawBean> data, boolean isRefresh) {
        if (isRefresh)
            withdraws.clear();
        withdraws.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public WithdrawAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull WithdrawAdapter.ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @NonNull
    public WithdrawAdapter.ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_withdraw, parent, false);
        return new WithdrawAdapter.ViewHolder(view);
    }

    public void bindItem(@NonNull WithdrawAdapter.ViewHolder holder, int position) {
        WithdrawBean withdraw = withdraws.get(position);
        // A null record returns early, so a recycled row keeps its previous values.
        if (withdraw == null)
            return;
        holder.timeTv.setText(withdraw.getCreatedDate());
        holder.moneyTv.setText(UiUtils.formatResDecimal(context, R.string.price_format_re, withdraw.getIncomeReal()));
        // Only status 9 counts as under review, shown in green; every other value, including
        // unknown codes, shows as withdrawn in grey.
        if (withdraw.getStatus() == 9) {
            holder.statusTv.setText("审核中");
            holder.statusTv.setTextColor(ContextCompat.getColor(context, R.color.color_39b911));
        } else {
            holder.statusTv.setText("已提现");
            holder.statusTv.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        }
    }

    @Override
    public int getItemCount() {
        return withdraws.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.withdraw_tv)
        TextView withdrawTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.money_tv)
        TextView moneyTv;
        @BindView(R.id.status_tv)
        TextView statusTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the BindView fields from itemView; bindItem relies on them being set here.
            ButterKnife.bind(this, itemView);
        }
    }
}
