/*
 * Shows income detail rows from a list of Banner entries, whose generic getters carry the row's
 * fields: subtitle and position form the gift line, desc and title form the time line, and getUrl
 * gives the gift image. Data is replaced or appended through updateIncomes. Each row keeps its own
 * Glide target in its holder, so a reused row can cancel the previous load before starting the
 * next one. The gift image is sized to a fixed 46dp height, and its width follows the bitmap's
 * aspect ratio.
 */
package com.dorlatra.banliao.voicelive.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.BitmapUtils;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.voicelive.model.Banner;

import java.util.ArrayList;

public class ShouYiDetailAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    private ArrayList<Banner> incomes;

    public ShouYiDetailAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public ArrayList<Banner> getIncomes() {
        return incomes;
    }

    /**
     * A refresh value of true replaces the list; false appends to it and so needs an earlier
     * refresh call with a non-null list. Neither path calls notifyDataSetChanged.
     */
    public void updateIncomes(ArrayList<Banner> incomes, boolean refresh) {
        if (refresh) {
            this.incomes = incomes;
        } else {
            this.incomes.addAll(incomes);
        }
    }

    @Override
    public int getCount() {
        return incomes == null ? 0 : incomes.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.voicelive_item_my_shouyi_detail_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (incomes == null || incomes.size() == 0) {
            return convertView;
        }
        Banner detail = incomes.get(position);
        // For example, a subtitle of Rose and a position of 3 give "Rose x3".
        holder.giftNameNumTv.setText(detail.getSubtitle() + " x" + detail.getPosition());
        holder.timeTv.setText(detail.getDesc() + "     by_" + detail.getTitle());

        ImageView giftIv = holder.giftIv;

        // Clearing the holder's previous target cancels any load still pending for the entry this
        // row showed before, so that bitmap cannot land here. The image stays blank until the new
        // one arrives.
        if (holder.giftTarget != null) {
            com.bumptech.glide.Glide.with(context).clear(holder.giftTarget);
            giftIv.setImageDrawable(null);
        }
        holder.giftTarget = com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .load(detail.getUrl())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // Worked example: a 200x100 bitmap on a screen where 46dp is 92px gives a
                        // width of 200*92/100 = 184px. Multiplying before dividing avoids
                        // truncating width/height to a whole number first.
                        int imageViewHeight = DensityUtils.dp2px(46);

                        // keep the aspect ratio at a fixed height
                        int imageViewWidth = width * imageViewHeight / height;

                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) giftIv.getLayoutParams();
                        params.width = imageViewWidth;
                        params.height = imageViewHeight;
                        giftIv.setLayoutParams(params);

                        giftIv.setImageBitmap(BitmapUtils.scaleBitmap(bitmap, imageViewWidth, imageViewHeight));

                    }
                });
        // Only a duration of exactly 1 shows the charm number, as "+" followed by the score; any
        // other value hides it and shows baiMingDanTv instead.
        if (detail.getDuration() == 1) {
            holder.charmNumTv.setVisibility(View.VISIBLE);
            holder.baiMingDanTv.setVisibility(View.GONE);
            holder.charmNumTv.setText("+" + String.valueOf(detail.getScore()));
        } else {
            holder.charmNumTv.setVisibility(View.GONE);
            holder.baiMingDanTv.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.gift_iv)
        ImageView giftIv;
        @BindView(R.id.gift_name_num_tv)
        TextView giftNameNumTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.charm_num_tv)
        TextView charmNumTv;
        @BindView(R.id.baimingdan_tv)
        TextView baiMingDanTv;
        /**
         * The Glide target last started for this row, or null before the first bind.
         */
        SimpleTarget<Bitmap> giftTarget;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
