/*
 * Feeds a ListView with recorded audio entries, each row showing a descending number, the title,
 * the listen count, the duration and the date. Rows are recycled through a ViewHolder kept in each
 * row view's tag. The caller loads data through updateRecords, replacing or appending, and getView
 * reads that list by position.
 */
package com.dorlatra.banliao.voicelive.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.voicelive.activity.PlayLiveRecordActivity;
import com.dorlatra.banliao.voicelive.dialog.VoiceOperationDialog;
import com.dorlatra.banliao.voicelive.model.AnchorRecord;
import com.dorlatra.banliao.voicelive.utils.DateUtils;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;

import java.util.ArrayList;

public class AblumVideoListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private  ArrayList<AnchorRecord> records;
    public AblumVideoListAdapter(Context context) {
        this.context=context;
        inflater=LayoutInflater.from(context);
    }

   /**
    * A refresh keeps the given list itself, so later appends also change the caller's list. An
    * append needs records already set by a refresh, since it adds into this.records. Neither path
    * notifies the ListView.
    */
   public void updateRecords(ArrayList<AnchorRecord> records,boolean isRefresh){
        if(isRefresh){
            this.records=records;
        }else {
            this.records.addAll(records);
        }
   }

    public ArrayList<AnchorRecord> getRecords() {
        return records;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return records==null?0:records.size();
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
        if(convertView==null){
            convertView = inflater.inflate(R.layout.voicelive_item_album_video_layout, null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        // With no data, the inflated row is returned unfilled.
        if(records==null||records.size()==0){
            return convertView;
        }
        final AnchorRecord record = records.get(position);
        // Numbers run downward: with 10 records, position 0 shows 10 and the last row shows 1.
        holder.numTv.setText(""+ (records.size() - position));
        holder.voiceTitleTv.setText(record.getTitle());
        holder.listenNumTv.setText(""+record.getListenTimes());
        holder.durtionTv.setText(record.getDuration());
        holder.userDateTv.setText(DateUtils.formatDate(record.getCreatedDate()));
        // The operations icon shows only for records whose userId matches the id stored in
        // UserPreferences. The check runs on every bind because rows are recycled.
        if(record.getUserId()==UserPreferences.getInstance().getUserId()){
            holder.operationIv.setVisibility(View.VISIBLE);
        }else {
            holder.operationIv.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind, so a recycled row acts on its current record and
        // not the one it showed before.
        holder.operationIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new VoiceOperationDialog(context,record.getId()).show();
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole record goes in as an intent extra, so AnchorRecord must be
                // Serializable or Parcelable. Its album id is passed separately.
                context.startActivity(new Intent(context, PlayLiveRecordActivity.class).putExtra("achorRecord",record)
                .putExtra("alumId",record.getAlbumId()));
            }
        });
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.num_tv)
        TextView numTv;
        @BindView(R.id.voice_title_tv)
        TextView voiceTitleTv;
        @BindView(R.id.listen_num_tv)
        TextView listenNumTv;
        @BindView(R.id.durtion_tv)
        TextView durtionTv;
        @BindView(R.id.user_date_tv)
        TextView userDateTv;
        @BindView(R.id.operation_iv)
        ImageView operationIv;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
