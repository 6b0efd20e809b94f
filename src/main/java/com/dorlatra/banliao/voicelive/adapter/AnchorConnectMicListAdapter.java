/*
 * Shows a list of seat records, one row per SeatRecord, and turns taps on a row's buttons into
 * OnMicActionListener calls. The caller hands over the list with setConnectMicList and the
 * callbacks with setListener. At each redraw getView reads the list and picks which buttons a row
 * shows from the record's state. For a seated user it shows the time since getConnectTime as
 * hh:mm:ss through formatDuration. Rows are reused through the ViewHolder kept in the view tag.
 */
package com.dorlatra.banliao.voicelive.adapter;

import android.app.Activity;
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
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.model.User;
import com.dorlatra.banliao.voicelive.model.SeatRecord;

import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class AnchorConnectMicListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Shared by reference with the caller, so the caller's changes appear at the next redraw; null
     * counts as an empty list.
     */
    private CopyOnWriteArrayList<SeatRecord> connectMicList;
    private OnMicActionListener listener;

    /**
     * Only swaps the reference; nothing is redrawn until the caller calls notifyDataSetChanged.
     */
    public void setConnectMicList(CopyOnWriteArrayList<SeatRecord> connectMicList) {
        this.connectMicList = connectMicList;
    }

    public CopyOnWriteArrayList<SeatRecord> getConnectMicList() {
        return connectMicList;
    }

    /**
     * The context must be an Activity, because getView casts it to one to load avatars.
     */
    public AnchorConnectMicListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return connectMicList == null ? 0 : connectMicList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A fresh row is inflated and its holder is stored in the tag, and a reused row takes its
        // holder back from the tag, so the view lookups run only once per row view.
        if (view == null) {
            view = inflater.inflate(R.layout.voicelive_item_connect_user_layout, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if(connectMicList == null || connectMicList.size() == 0){
            return view;
        }
        // The record and the position are final so the click handlers below can capture them; each
        // tap then reports the data of the row as it was last drawn.
        final SeatRecord seatRecord = connectMicList.get(position);
        if(seatRecord.getUser() != null) {
            //加载头像
            int resId = seatRecord.getUser().getSex() == 2 ? R.mipmap.img_female : R.mipmap.img_male;
            ImageLoader.loadPlaceholderCropped((Activity) context, holder.userAvatarIv, seatRecord.getUser().getUrl_head_pic(), resId);
            //昵称
            holder.nicknameTv.setText(seatRecord.getUser().getNickName());
        }
        // Each of the three branches sets the visibility of all six buttons, because a reused row
        // may still show the buttons of its previous state.
        if (seatRecord.getState() == 0) {  //申请上麦
            holder.connectMicTv.setVisibility(View.VISIBLE);
            holder.refuseConnectMicTv.setVisibility(View.VISIBLE);
            holder.disconnectMicTv.setVisibility(View.GONE);
            holder.mutedVoiceTv.setVisibility(View.GONE);
            holder.connectTimeTv.setVisibility(View.GONE);
            holder.connectingTv.setVisibility(View.GONE);
        } else if (seatRecord.getState() == 1) {   //上麦
            holder.connectMicTv.setVisibility(View.GONE);
            holder.disconnectMicTv.setVisibility(View.VISIBLE);
            holder.mutedVoiceTv.setVisibility(View.VISIBLE);
            holder.connectTimeTv.setVisibility(View.VISIBLE);
            holder.refuseConnectMicTv.setVisibility(View.GONE);
            holder.connectingTv.setVisibility(View.GONE);
            // Elapsed milliseconds since the connect time become whole seconds. For example, a
            // connect 90,500 ms ago gives 90, which shows as 00:01:30. The value is computed only
            // when the row is drawn.
            int second = (int) (System.currentTimeMillis() - seatRecord.getConnectTime()) / 1000;
            holder.connectTimeTv.setText(formatDuration(second));
        } else if (seatRecord.getState() == 2) {   //连麦中
            holder.connectMicTv.setVisibility(View.GONE);
            holder.refuseConnectMicTv.setVisibility(View.GONE);
            holder.disconnectMicTv.setVisibility(View.GONE);
            holder.mutedVoiceTv.setVisibility(View.GONE);
            holder.connectTimeTv.setVisibility(View.GONE);
            holder.connectingTv.setVisibility(View.VISIBLE);
        }
        //上麦
        holder.connectMicTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    listener.onConnectMic(position, seatRecord.getUser());
                }
            }
        });
        //下麦
        holder.disconnectMicTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    listener.onDisconnectMic(position, seatRecord.getUser());
                }
            }
        });
        //静音
        if (seatRecord.getUserMicState() == 0) {
            if (seatRecord.getMuteState() == 0) {  //未静音
                holder.mutedVoiceTv.setText("静音");
                holder.mutedVoiceTv.setBackgroundResource(R.drawable.voicelive_btn_yellow_stroke_white_corner_bg);
                holder.mutedVoiceTv.setTextColor(context.getResources().getColor(R.color.color_745ee0));
            } else {
                holder.mutedVoiceTv.setText("取消静音");
                holder.mutedVoiceTv.setBackgroundResource(R.drawable.voicelive_btn_yellow_stroke_white_corner_bg);
                holder.mutedVoiceTv.setTextColor(context.getResources().getColor(R.color.color_745ee0));
            }
            holder.mutedVoiceTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null) {
                        // Type 1 asks to mute a user who is not muted, and type 0 asks to unmute a
                        // user who is muted, as the interface comment describes.
                        if(seatRecord.getMuteState() == 0) {
                            listener.onMuteToggle(position, 1, seatRecord.getUser());
                        } else {
                            listener.onMuteToggle(position, 0, seatRecord.getUser());
                        }
                    }
                }
            });
        } else {
            holder.mutedVoiceTv.setBackgroundResource(R.drawable.voicelive_edit_gary_corner_bg);
            holder.mutedVoiceTv.setText("已静音");
            holder.mutedVoiceTv.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.mutedVoiceTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtils.showToast(context, "用户已关闭麦克风");
                }
            });
        }
        //拒绝上麦
        holder.refuseConnectMicTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    listener.onRefuseConnectMic(position, seatRecord.getUser());
                }
            }
        });
        return view;
    }

    /**
     * Splits seconds into hours, minutes and seconds. For example, 3725 gives 1 h, 125 / 60 = 2
     * min and 3725 % 60 = 5 s, which formats as "01:02:05". Hours are not capped, so 100 hours or
     * more take three digits. The fixed locale keeps the digits the same whatever the device
     * language.
     */
    public String formatDuration(int duration) {
        int h = duration / 3600;    //小时
        int m = (duration % 3600) / 60; //分钟
        int s = duration % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
    }

    /**
     * Holds the eight row views, which ButterKnife fills through
     * AnchorConnectMicListAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder {

        @BindView(R.id.user_avatar_iv)
        ImageView userAvatarIv;
        @BindView(R.id.nickname_tv)
        TextView nicknameTv;
        @BindView(R.id.connect_time_tv)
        TextView connectTimeTv;
        @BindView(R.id.muted_voice_tv)
        TextView mutedVoiceTv;
        @BindView(R.id.disconnect_mic_tv)
        TextView disconnectMicTv;
        @BindView(R.id.connect_mic_tv)
        TextView connectMicTv;
        @BindView(R.id.refuse_connect_mic)
        TextView refuseConnectMicTv;
        @BindView(R.id.connecting_tv)
        TextView connectingTv;

        ViewHolder(View root) {
            ButterKnife.bind(this, root);
        }
    }

    public void setListener(OnMicActionListener listener) {
        this.listener = listener;
    }

    /**
     * In every method the id argument is the row position in the list, not a user id.
     */
    public interface OnMicActionListener {
        //id：下标；type：0取消静音、1静音；user：谁离开麦位 or 谁进入麦位
        void onConnectMic(int id, User user);

        void onDisconnectMic(int id, User user);

        void onMuteToggle(int id, int type, User user);

        void onRefuseConnectMic(int id, User user);
    }
}
