/*
 * Lists income entries in a RecyclerView, one row per PofitsBean, from a list the caller fills
 * through refreshProfits. Each bind copies the entry's date and gain text into the row. It also
 * shows the income amount through UiUtils.formatTwoDecimals, prefixed with "+" when the amount is
 * positive.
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

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.PofitsBean;
import com.dorlatra.banliao.utils.UiUtils;

import java.util.ArrayList;

public class ProfitAdapter extends RecyclerView.Adapter<ProfitAdapter.ViewHolder> {

    private Context context;
    private ArrayList<PofitsBean> profitList;

    public ProfitAdapter(Context context) {
        this.context = context;
        profitList = new ArrayList<>();
    }

    /**
     * Appends the entries, or replaces the list when isClear is true, then redraws every row; the
     * list argument must not be null.
     */
    public void refreshProfits(ArrayList<PofitsBean> pofitsBeanList, boolean isClear) {
        if (isClear) {
            profitList.clear();
        }
        profitList.addAll(pofitsBeanList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_income, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PofitsBean pofitsBean = profitList.get(position);
        // A null entry leaves the recycled row showing whatever it displayed before.
        if (pofitsBean == null) return;
        holder.timeTv.setText(pofitsBean.getDateStr());
        holder.nameTv.setText(pofitsBean.getGainStr());
        // Only amounts above zero get an explicit "+"; zero and negative amounts are shown as
        // formatTwoDecimals returns them.
        if (pofitsBean.getIncome()>0){
            holder.moneyTv.setText("+"+UiUtils.formatTwoDecimals(pofitsBean.getIncome()));
        }else{

            holder.moneyTv.setText(UiUtils.formatTwoDecimals(pofitsBean.getIncome()));
        }
    }

    @Override
    public int getItemCount() {
        return profitList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.money_tv)
        TextView moneyTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the three annotated text fields from the row view before any bind reads them.
            ButterKnife.bind(this,itemView);
        }
    }
}
