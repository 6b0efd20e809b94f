/*
 * Lists OnlineUser2 entries in rows that show a label and a live-status icon. Each row is inflated
 * once and then reused through a ButterKnife-bound holder stored as the view's tag. setEffects
 * only swaps the list reference and does not call notifyDataSetChanged, so the list redraws only
 * after that is called.
 */
package com.dorlatra.banliao.voicelive.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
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

public class RecordEffectListAdapter extends BaseAdapter {


    private ArrayList<OnlineUser2> effects;
    private LayoutInflater inflater;

    private Context context;

    public RecordEffectListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public ArrayList<OnlineUser2> getEffects() {
        return effects;
    }

    public void setEffects(ArrayList<OnlineUser2> effects) {
        this.effects = effects;
    }

    @Override
    public int getCount() {
        return effects == null ? 0 : effects.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the entry; getItemId returns the same value.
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
            convertView = inflater.inflate(R.layout.voicelive_item_record_effect, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Returns the row unfilled when there is no data, which also keeps effects.get from being
        // reached on a null list.
        if (effects == null || effects.size() == 0) {
            return convertView;
        }
        OnlineUser2 music = effects.get(position);
        // The label text comes from getAvatar(), not from a name getter.
        holder.effectNameTv.setText(music.getAvatar());

        // Online entries get the animated live drawable and others get a still wave image, so a
        // recycled row never keeps the icon of its previous entry.
        if (music.isOnline()) {
            holder.effectIv.setImageResource(R.drawable.voicelive_icon_green_liveing);
            AnimationDrawable animationDrawable = (AnimationDrawable) holder.effectIv.getDrawable();
            // Stopping a running animation first lets start() begin it again.
            if (animationDrawable != null && animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
            animationDrawable.start();
        } else {
            holder.effectIv.setImageResource(R.mipmap.sound_wave_01);
        }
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
