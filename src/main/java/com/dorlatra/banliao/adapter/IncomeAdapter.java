/*
 * Lists income and spending records, each with a description, a date and a signed amount in
 * diamonds or points. The constructor loads the stored user once. onBindViewHolder compares that
 * user's id with the record's payer and receiver ids to choose the text, the figure and its unit.
 * When no user was stored, it falls back to a sign derived from the constructor's type. setData
 * either appends a page or, when refresh is true, replaces the list.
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
import com.dorlatra.banliao.bean.IncomeBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.UiUtils;

import java.util.ArrayList;

/**
 * 收入（积分/钻石）流水列表的适配器
 */
public class IncomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<IncomeBean> items;
    private UserInfo user;

    private int type;

    public IncomeAdapter(Context context,int type){
        this.context = context;
        this.type = type;
        // Read once here, so every row uses the user stored at construction time; it may be null,
        // and onBindViewHolder handles that case separately.
        this.user = (UserInfo) PreferenceUtils.getObject(context, "userinfo", "userinfo");

        items = new ArrayList<>();
    }

    public void setData(ArrayList<IncomeBean> data,boolean refresh){
        // Without refresh the new items are appended, so loading 20 and then 20 more shows 40
        // rows.
        if(refresh){
            items.clear();
        }
        items.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_income,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final IncomeBean item = items.get(position);
        if(item == null) return;

        String moneySymbol = "";
        // Type 1 gives a plus sign and any other value gives a minus; this sign is used only in
        // the branch where no user is stored.
        if(type == 1){
            moneySymbol = "+";
        }else {
            moneySymbol = "-";
        }

        viewHolder.timeTv.setText(item.getDateStr());

        if(user != null){
            // Defaults to minus; the three trade types below switch it to plus for every branch
            // that follows.
            String symbol = "-";
            // 这几种交易类型显示为增加
            if(item.getTradeType() == 9 ||
                    item.getTradeType() == 15 ||
                    item.getTradeType() == 99){
              symbol = "+";
            }
            if(user.getId() == item.getUserId()){
                viewHolder.nameTv.setText(item.getCostStr());

                // When the user is the payer, a negative income turns the sign to plus, so trade
                // type 3 with income -5 is shown with +.
                if(item.getIncome() < 0){
                    symbol = "+";
                }
                viewHolder.moneyTv.setText(symbol+ UiUtils.formatTwoDecimals(item.getAmount())+"钻石");

            }else if(user.getId() == item.getReceiverId()){// 自己是接收方
                viewHolder.nameTv.setText(item.getGainStr());
                // As receiver, the user sees the income figure in points rather than the amount in
                // diamonds.
                viewHolder.moneyTv.setText(symbol+UiUtils.formatTwoDecimals(item.getIncome())+"积分");
            }else{
                viewHolder.nameTv.setText(item.getCostStr());
                viewHolder.moneyTv.setText(symbol+ UiUtils.formatTwoDecimals(item.getAmount())+"钻石");
            }

        }else{
            viewHolder.nameTv.setText(item.getCostStr());
            viewHolder.moneyTv.setText(moneySymbol+UiUtils.formatTwoDecimals(item.getAmount())+"钻石");
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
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
            ButterKnife.bind(this,itemView);
        }
    }
}
