/*
 * Lists RoomSummary entries, each row showing a cropped avatar, a head count, a name and three
 * labelled lines whose text comes from summary getters. updateLiveList replaces or extends the
 * list that getCount, getItem and getView all read. getView reuses rows through a ViewHolder
 * stored in the view tag. The constructor's context must be an Activity, because it is cast for
 * image loading.
 */
package com.dorlatra.banliao.voicelive.adapter;

import android.app.Activity;
import android.content.Context;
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
import com.dorlatra.banliao.voicelive.model.RoomSummary;

import java.util.ArrayList;
import java.util.Locale;

public class AnchorAlreadyLiveListAdater extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;

    private ArrayList<RoomSummary> liveList;

    public ArrayList<RoomSummary> getLiveList() {
        return liveList;
    }

    /**
     * needFresh true adopts the caller's list reference; false appends, which needs a list from an
     * earlier replace call because liveList starts null.
     */
    public void updateLiveList(ArrayList<RoomSummary> liveList, boolean needFresh) {
        if (needFresh) {
            this.liveList = liveList;
        } else {
            this.liveList.addAll(liveList);
        }
    }

    @Override
    public int getCount() {
        return liveList == null ? 0 : liveList.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null for a null or empty list. On a non-empty list, an out-of-range
        // position still throws IndexOutOfBoundsException.
        if (liveList != null && liveList.size() != 0) {
            return liveList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewgroup) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.voicelive_item_anchor_already_live_list, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // The row's fields are filled only when the list has items; otherwise a recycled view
        // keeps whatever it showed before.
        if (liveList != null && liveList.size() != 0) {
            RoomSummary roomSummary = liveList.get(position);
            ImageLoader.loadCropped((Activity) context, mViewHolder.userAvatarIv, roomSummary.getAvatar());
            // Each line is built as a fixed Chinese label plus a getter's value; the count gets
            // the suffix 人.
            mViewHolder.joinNumTv.setText(roomSummary.getCount() + "人");// 人数
            mViewHolder.nicknameTv.setText(roomSummary.getName()); //昵称
            mViewHolder.charmContentTv.setText("魅力值: " + roomSummary.getStatus());//魅力值
            // The value from getType is read as a count of seconds and shown as hours, minutes and
            // seconds.
            mViewHolder.liveTotalTimeTv.setText("直播时长: " + formatDuration(roomSummary.getType()));
            mViewHolder.startLiveTimeTv.setText("开播时间: " + roomSummary.getCover());

        }
        return convertView;
    }

    /**
     * Splits a second count into hours, minutes and seconds, each padded to two digits. For
     * example, 3725 gives h=1, m=125/60=2 and s=5, so the result is "01:02:05". Hours are not
     * wrapped at 24: 90000 gives "25:00:00".
     */
    private String formatDuration(int duration) {
        int h = duration / 3600;
        int m = (duration % 3600) / 60;
        int s = duration % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
    }


    public AnchorAlreadyLiveListAdater(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public class ViewHolder {

        @BindView(R.id.user_avatar_iv)
        ImageView userAvatarIv;
        @BindView(R.id.join_num_tv)
        TextView joinNumTv;
        @BindView(R.id.avatar_rl_container)
        RelativeLayout avatarRlContainer;
        @BindView(R.id.nickname_tv)
        TextView nicknameTv;
        @BindView(R.id.charm_content_tv)
        TextView charmContentTv;
        @BindView(R.id.live_total_time_tv)
        TextView liveTotalTimeTv;
        @BindView(R.id.start_live_time_tv)
        TextView startLiveTimeTv;
        @BindView(R.id.shouyi_tv)
        TextView shouyiTv;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
