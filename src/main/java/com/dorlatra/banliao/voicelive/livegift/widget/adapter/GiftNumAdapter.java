/*
 * Backs a list of gift quantities. Row i shows entry i of array_gift_num with entry i of
 * array_gift_num_content. The row count comes from numbers, so contents must be at least as long.
 * The row at selectedPosition gets a dark rounded background and every other row is transparent.
 */
package com.dorlatra.banliao.voicelive.livegift.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlatra.banliao.R;

public class GiftNumAdapter extends BaseAdapter {
    private Context context;
    private String[] numbers;
    private String[] contents;
    private LayoutInflater inflater;
    /**
     * Starts at 0, so the first row is highlighted until a caller sets another value.
     */
    private int selectedPosition;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Does not notify the list; the caller must call notifyDataSetChanged for the highlight to
     * move.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public GiftNumAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Both arrays are loaded once here, so later resource changes are not picked up by this
        // adapter.
        numbers = context.getResources().getStringArray(R.array.array_gift_num);
        contents = context.getResources().getStringArray(R.array.array_gift_num_content);
    }

    @Override
    public int getCount() {
        return numbers == null ? 0 : numbers.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the quantity string itself, for example the label of row 2 for position 2.
        return numbers == null ? "0" : numbers[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates a row only when there is no recycled view. The holder is stored as the view's
        // tag so recycled rows skip the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.voicelive_item_gift_num, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Text is set on every call because a recycled row still shows another position's values.
        if (numbers != null && contents != null) {
            holder.giftNumTv.setText(numbers[position]);
            holder.giftNumContentTv.setText(contents[position]);
        }
        // Both branches set a background, so a recycled row never keeps a stale highlight.
        if (selectedPosition == position) {
            holder.LlContainer.setBackgroundResource(R.drawable.voicelive_black_20_aplha_corner_bg);
        } else {
            holder.LlContainer.setBackgroundResource(R.color.transparent);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.gift_num_tv)
        TextView giftNumTv;
        @BindView(R.id.gift_num_content_tv)
        TextView giftNumContentTv;
        @BindView(R.id.ll_container)
        LinearLayout LlContainer;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
