/*
 * Builds the bottom card shown to a listener for a room that is not live. The card shows the
 * room's booked start time or an "over" icon, the host's avatar and nickname, a follow button and
 * a grid of recommended rooms that is fetched during construction. Follow taps and grid taps go
 * out through two listener interfaces, and the caller decides what they do. The follow button is
 * exposed so the caller can restyle it afterwards. The context must be an Activity, because the
 * avatar loader casts it to one.
 */
package com.dorlatra.banliao.voicelive.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseDialog;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.adapter.LiveListAdapter;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.model.ChatRoom;
import com.dorlatra.banliao.voicelive.utils.DateUtils;

import java.util.ArrayList;

public class AudienceLiveFinishDialog extends BaseDialog implements View.OnClickListener {
    private Context context;

    private TextView openTimeText;
    private ImageView overIcon;
    private ImageView anchorAvatar;
    private TextView anchorNickname;
    private TextView attentionButton;
    private GridView recommendGrid;

    /**
     * Backs the recommendation grid; its list order is also used to turn a tapped grid position
     * into a room.
     */
    private LiveListAdapter adapter;
    /**
     * Optional; when null, follow taps do nothing.
     */
    private AttentionListener attentionListener;
    /**
     * Optional; when null, grid taps do nothing.
     */
    private ItemClickListener itemClickListener;

    public interface AttentionListener{
        public void onAttentionClick();
    }

    public interface ItemClickListener{
        public void onRoomClick(ChatRoom room);
    }

    public AudienceLiveFinishDialog(Context context, ChatRoom room) {
        super(context, R.layout.voicelive_dialog_audience_live_finish_or_open);
        getStandardStyle(context);
        this.context = context;

        openTimeText = (TextView) findViewById(R.id.open_live_time_content_tv);
        overIcon = (ImageView) findViewById(R.id.live_over_iv);
        anchorAvatar = (ImageView) findViewById(R.id.anchor_avatar_iv);
        anchorNickname = (TextView) findViewById(R.id.anchor_nickname_tv);
        attentionButton = (TextView) findViewById(R.id.attention_anchor_tv);
        recommendGrid = (GridView) findViewById(R.id.recommend_live_list);

        adapter = new LiveListAdapter(context);
        // Seeds the adapter before the recommendation request returns, so the grid has an adapter
        // from the start and the callback only swaps data.
        adapter.updateChatRooms(null, true);
        recommendGrid.setAdapter(adapter);

        attentionButton.setOnClickListener(this);
        findViewById(R.id.cancel_iv).setOnClickListener(this);

        // 开播/结束状态
        if(room.getStatus() == 2){
            // Status 2 shows the formatted booking time and hides the over icon; any other status
            // shows only the over icon.
            openTimeText.setVisibility(View.VISIBLE);
            overIcon.setVisibility(View.GONE);
            openTimeText.setText(DateUtils.formatBookingTime(room.getBookingTime()) + "");
        }else{
            openTimeText.setVisibility(View.GONE);
            overIcon.setVisibility(View.VISIBLE);
        }

        // 关注状态
        if(room.getFollowed() == 0){
            // Followed 0 leaves the button enabled on the yellow background. Any other value greys
            // it out and disables it, so the attention listener is reached only for hosts not yet
            // followed.
            attentionButton.setBackgroundResource(R.mipmap.voicelive_btn_yellow_bg);
            attentionButton.setText("");
            attentionButton.setEnabled(true);
            attentionButton.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            attentionButton.setBackgroundResource(R.mipmap.voicelive_btn_gary_bg);
            attentionButton.setText("");
            attentionButton.setEnabled(false);
            attentionButton.setTextColor(context.getResources().getColor(R.color.white));
        }

        // 主播信息
        ImageLoader.loadCropped(
                (Activity) context,
                anchorAvatar,
                room.getHost().getUrl_head_pic()
        );

        // room.getHost() is read here and in the avatar load above, so the room must carry a host
        // when the dialog is built.
        anchorNickname.setText(room.getHost().getNickName());
        recommendGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(itemClickListener != null){
                    // Looks up the room by grid position in the adapter's current list, which
                    // loadRecommendRooms may have replaced since construction.
                    itemClickListener.onRoomClick(adapter.getChatRooms().get(position));
                }
            }
        });

        // Started last, after the adapter is attached, so the callback only has to update data and
        // notify.
        loadRecommendRooms();
    }

    /**
     * Same bottom-sheet window setup as the other dialogs: bottom gravity, full width, content
     * height, BottomDialog animation.
     */
    private void getStandardStyle(Context context){
        Window window = getWindow();
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        localLayoutParams.gravity = Gravity.BOTTOM;
        localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        localLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(localLayoutParams);
        window.setWindowAnimations(R.style.BottomDialog);
    }

    /**
     * The dialog never changes the button after construction, so a caller that wants it restyled
     * after a follow does so through this getter.
     */
    public TextView getAttentionButton() {
        return attentionButton;
    }

    /**
     * Replaces the grid's rooms only when the response code is 0 and the data list is non-empty.
     * An empty or failed result leaves the seeded contents in place.
     */
    private void loadRecommendRooms(){
        HttpUtil.get(context, ApiUrls.findRecommendRoomsUrl,
                new JsonCallback<BaseResponse<ArrayList<ChatRoom>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<ChatRoom>>> response) {
                        if(response.body().code == 0){
                            if(response.body().getData() != null && response.body().getData().size() > 0){
                                adapter.updateChatRooms(response.body().getData(), true);
                                // Required for the GridView to redraw with the new list.
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.attention_anchor_tv:
                // Only forwards the tap; the dialog stays open.
                if(attentionListener != null) attentionListener.onAttentionClick();
                break;
            case R.id.cancel_iv:
                dismiss();
                break;
        }
    }

    public void setItemClickListener(ItemClickListener listener){
        this.itemClickListener = listener;
    }

    public void setAttentionListener(AttentionListener listener){
        this.attentionListener = listener;
    }
}
