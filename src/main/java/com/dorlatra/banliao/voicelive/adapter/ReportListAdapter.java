/*
 * Lists report reasons, each with a checkbox whose state comes from a parallel boolean array sized
 * to the reason list. The constructor checks the first reason and leaves the rest unchecked; for
 * example, three reasons give true, false, false. getView only reads the array, and callers reach
 * it through getCheckedStates.
 */
package com.dorlatra.banliao.voicelive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.voicelive.model.ApiResult;

import java.util.ArrayList;

public class ReportListAdapter extends BaseAdapter {

    private ArrayList<ApiResult> reasons;
    private boolean[] checkedStates;//选中的状态
    private Context context;
    private LayoutInflater inflater;

    public ReportListAdapter(Context context, ArrayList<ApiResult> reasons) {
        this.reasons = reasons;
        this.context = context;
        inflater = LayoutInflater.from(context);
        // With a null list the array stays null, and neither getCount nor getView indexes it.
        if (reasons != null) {
            checkedStates = new boolean[reasons.size()];
            for (int i = 0; i < checkedStates.length; i++) {
                checkedStates[i] = false;
            }
            if (checkedStates.length > 0) {
                checkedStates[0] = true;
            }
        }
    }

    /**
     * Returns the adapter's own array, not a copy, so writes by the caller show up at the next
     * getView.
     */
    public boolean[] getCheckedStates() {
        return checkedStates;
    }

    @Override
    public int getCount() {
        return reasons == null ? 0 : reasons.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ReportViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ReportViewHolder();
            convertView = inflater.inflate(R.layout.voicelive_item_report_layout, null);
            viewHolder.contentTv = (TextView) convertView.findViewById(R.id.content_tv);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ReportViewHolder) convertView.getTag();
        }

        // Guards the array access below; checkedStates has one slot per reason, so position is
        // always in range.
        if (reasons == null || reasons.size() == 0) {
            return convertView;
        }
        viewHolder.contentTv.setText(reasons.get(position).getMessage());
        // Both branches set the box so that a recycled row never keeps the previous row's state.
        if (checkedStates[position]) {
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkBox.setChecked(false);
        }
        return convertView;
    }

    private class ReportViewHolder {
        private TextView contentTv;
        private CheckBox checkBox;
    }
}
