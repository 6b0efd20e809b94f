/*
 * Shows AnchorRecord entries as rows with a cover image, title, nickname, listen count, duration
 * and formatted creation date. Data arrives through updateRecords, which either replaces the list
 * or appends a page. getView reuses rows through a ViewHolder kept in the view tag. On each bind
 * it wires the operation icon to open a VoiceOperationDialog for that record's id, and the whole
 * row to start PlayLiveRecordActivity with the record as the "achorRecord" extra. The
 * constructor's context must be an Activity, because it is cast for image loading.
 */
package com.dorlatra.banliao.voicelive.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.activity.PlayLiveRecordActivity;
import com.dorlatra.banliao.voicelive.dialog.VoiceOperationDialog;
import com.dorlatra.banliao.voicelive.model.AnchorRecord;
import com.dorlatra.banliao.voicelive.utils.DateUtils;

import java.util.ArrayList;

/**
 * 已上传语音
 */

public class AlreayUploadVoiceAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;

    private ArrayList<AnchorRecord> records;

    public ArrayList<AnchorRecord> getRecords() {
        return records;
    }

    /**
     * needFresh true keeps the caller's list reference; false appends to the current list.
     * Appending before any replace call fails, because records starts null. No refresh of the list
     * view is triggered here.
     */
    public void updateRecords(ArrayList<AnchorRecord> records, boolean needFresh) {
        if (needFresh) {
            this.records = records;
        } else {
            this.records.addAll(records);
        }
    }

    public AlreayUploadVoiceAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns the position boxed as an Integer, not the record; the records themselves
        // are reached through getRecords.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.voicelive_item_already_upload_voice, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        if (records != null && records.size() != 0) {
            AnchorRecord record = records.get(position);
            ImageLoader.loadCropped((Activity) context, mViewHolder.voiceBgIv, record.getUrlHeadPic());
            mViewHolder.videoTitleTv.setText(record.getTitle());
            mViewHolder.userNicknameTv.setText(record.getNickName());
            // Concatenating with "" makes a CharSequence, so setText shows the count as text and
            // does not treat a number as a string resource id.
            mViewHolder.listenNumTv.setText(record.getListenTimes() + "");
            mViewHolder.durtionTv.setText(record.getDuration());
            mViewHolder.createDateTv.setText(DateUtils.formatDate(record.getCreatedDate()));
            // Both listeners are set again on every bind. This way a recycled row's clicks act on
            // the record it shows now, not the one it showed before.
            mViewHolder.operationTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    new VoiceOperationDialog(context, record.getId()).show();
                }
            });

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The receiving activity reads the record under the key "achorRecord", so the
                    // key must match on both sides.
                    context.startActivity(new Intent(context, PlayLiveRecordActivity.class).putExtra("achorRecord", record));
                }
            });
        }
        return convertView;
    }

    public class ViewHolder {

        @BindView(R.id.voice_bg_iv)
        ImageView voiceBgIv;
        @BindView(R.id.icon_live_bg_iv)
        ImageView iconLiveBgIv;
        @BindView(R.id.play_iv)
        ImageView playIv;
        @BindView(R.id.video_bg_rl_container)
        RelativeLayout videoBgRlContainer;
        @BindView(R.id.video_title_tv)
        TextView videoTitleTv;
        @BindView(R.id.user_nickname_tv)
        TextView userNicknameTv;
        @BindView(R.id.listen_num_tv)
        TextView listenNumTv;
        @BindView(R.id.durtion_tv)
        TextView durtionTv;
        @BindView(R.id.operation_tv)
        ImageView operationTv;
        @BindView(R.id.create_date_tv)
        TextView createDateTv;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
