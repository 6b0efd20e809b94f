/*
 * Feeds a ListView from a list of OnlineUser2 models, one item_effect row each, with text from the
 * model in the row's name view. The list is supplied from outside through setEffects and may be
 * null, in which case the count is 0. getView reuses a recycled row along with the ViewHolder
 * stored in its tag.
 */
package com.dorlatra.banliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.voicelive.model.OnlineUser2;

import java.util.ArrayList;

public class EffectListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<OnlineUser2> effects;
    private LayoutInflater inflater;


    public EffectListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public ArrayList<OnlineUser2> getEffects() {
        return effects;
    }

    /**
     * Stores the reference as given and does not notify, so call notifyDataSetChanged afterwards
     * for the ListView to redraw.
     */
    public void setEffects(ArrayList<OnlineUser2> effects) {
        this.effects = effects;
    }

    @Override
    public int getCount() {
        return effects == null ? 0 : effects.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the model; use getEffects to reach the item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The tag carries the holder, so reusing this view later skips the ButterKnife
            // lookups.
            convertView = inflater.inflate(R.layout.item_effect, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (effects == null || effects.size() == 0) {
            return convertView;
        }

        OnlineUser2 model = effects.get(position);
        holder.effectNameTv.setText(model.getAvatar());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.effect_name_tv)
        TextView effectNameTv;
        @BindView(R.id.effect_iv)
        ImageView effectIv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
