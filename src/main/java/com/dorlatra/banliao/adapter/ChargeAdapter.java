/*
 * Lists price options for text or call charging, showing the free label for a zero charge and a
 * formatted price otherwise, with the checked option in the accent colour. setData refills the
 * list held from the constructor and switches the charge type, which picks the format string for
 * every row. A tap makes one option the only checked one, redraws all rows and reports that
 * option's charge to the listener. selectItem and getSelectedCharge are public, so callers can
 * also preselect or read the choice without a tap.
 */
package com.dorlatra.banliao.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.ChargeBean;
import com.dorlatra.banliao.utils.UiUtils;

import io.agora.common.annotation.NonNull;

import java.util.ArrayList;

public class ChargeAdapter extends RecyclerView.Adapter<ChargeAdapter.ChargeViewHolder> {

    private Context context;
    private ArrayList<ChargeBean> charges;
    /**
     * Picks the price format for non-zero charges: 1 uses the text format, any other value the
     * call format.
     */
    private int chargeType = 1; // 1文字  2通话
    private OnChargeSelectedListener listener;

    public interface OnChargeSelectedListener {
        void onChargeSelected(int charge);
    }

    public ChargeAdapter(Context context, ArrayList<ChargeBean> charges, OnChargeSelectedListener listener) {
        this.context = context;
        this.charges = charges;
        this.listener = listener;
    }

    /**
     * Empties and refills the list passed to the constructor, so the caller's list changes too,
     * then redraws with the new type.
     */
    public void setData(ArrayList<ChargeBean> data, int chargeType) {
        charges.clear();
        charges.addAll(data);
        this.chargeType = chargeType;
        notifyDataSetChanged();
    }

    @Override
    public ChargeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ChargeViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @NonNull
    public ChargeViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_charege, parent, false);
        return new ChargeViewHolder(view);
    }

    public void bindItem(@NonNull ChargeViewHolder holder, int position) {
        ChargeBean charge = charges.get(position);
        if (charge != null) {
            // A zero charge shows the free label for either charge type.
            if (charge.getCharge() == 0) {
                // 不收费
                holder.chargeText.setText("免费");
            } else {
                if (chargeType == 1) {
                    // 文字
                    holder.chargeText.setText(UiUtils.getStringFormat(context, R.string.text_charge_format, String.valueOf(charge.getCharge())));
                } else {
                    // 通话
                    holder.chargeText.setText(UiUtils.getStringFormat(context, R.string.call_charge_format, String.valueOf(charge.getCharge())));
                }
            }
            if (charge.isCheck())
                holder.chargeText.setTextColor(ContextCompat.getColor(context, R.color.color_745ee0));
            else
                holder.chargeText.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        }
        // The handler keeps the bind-time position. selectItem does not redraw; a tap redraws the
        // rows so their colours follow the new check flags.
        holder.itemView.setOnClickListener(view -> onItemClick(position, view));
    }

    private void onItemClick(int position, View view) {
        selectItem(position);
        notifyDataSetChanged();
        // Reads the selection after selectItem, so it reports the charge just tapped.
        listener.onChargeSelected(getSelectedCharge().getCharge());
    }

    /**
     * Keeps the last checked entry found; with none checked it returns a new empty ChargeBean
     * instead of null.
     */
    public ChargeBean getSelectedCharge() {
        ChargeBean bean = new ChargeBean();
        for (int i = 0; i < charges.size(); i++) {
            if (charges.get(i).isCheck())
                bean = charges.get(i);
        }
        return bean;
    }

    /**
     * Only updates flags and does not redraw; a caller preselecting an option must notify the
     * adapter itself. A position out of range leaves every entry unchecked.
     */
    public void selectItem(int position) {
        for (int i = 0; i < charges.size(); i++) {
            if (position == i)
                charges.get(i).setCheck(true);
            else
                charges.get(i).setCheck(false);
        }
    }

    @Override
    public int getItemCount() {
        return charges.size();
    }

    class ChargeViewHolder extends RecyclerView.ViewHolder {

        private TextView chargeText;

        public ChargeViewHolder(@NonNull View itemView) {
            super(itemView);
            chargeText = itemView.findViewById(R.id.charege_tv);
        }
    }
}
