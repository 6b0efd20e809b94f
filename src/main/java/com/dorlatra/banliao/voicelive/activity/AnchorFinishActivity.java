/*
 * Shows the anchor's summary screen after a broadcast ends. Stats for the ended room come from the
 * intent's "roomInfo" extra and fill the duration, join count, charm and new-fan fields, while the
 * avatar and nickname come from VoiceLiveState. Clicks on the close, share and save-record views
 * all reach onViewClicked. Close ends the screen at once. Share opens a ShareDialog with the host
 * user, room id and title, and ends the screen once a share type is picked. Both exits go through
 * the overridden finish, and onDestroy cancels OkGo requests tagged with this activity.
 */
package com.dorlatra.banliao.voicelive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.StatusBarUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;
import com.dorlatra.banliao.voicelive.adapter.LiveFinishChoiceAlbumAdapter;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.dialog.ShareDialog;
import com.dorlatra.banliao.voicelive.model.AnchorRecordAlbum;
import com.dorlatra.banliao.voicelive.model.FinishChatRoom;
import com.dorlatra.banliao.voicelive.model.User;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;
import com.dorlatra.banliao.voicelive.utils.UserPreferences;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 主播下播，播主页面
 */

public class AnchorFinishActivity extends AppCompatActivity {

    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.anchor_avatar_tv)
    ImageView anchorAvatarTv;
    @BindView(R.id.anchor_nickname_tv)
    TextView anchorNicknameTv;
    @BindView(R.id.live_finish_tv)
    TextView liveFinishTv;
    @BindView(R.id.live_total_time_tv)
    TextView liveTotalTimeTv;
    @BindView(R.id.join_person_num_tv)
    TextView joinPersonNumTv;
    @BindView(R.id.charm_num_tv)
    TextView charmNumTv;
    @BindView(R.id.new_fans_num_tv)
    TextView newFansNumTv;
    @BindView(R.id.live_info_ll_container)
    LinearLayout liveInfoLlContainer;
    @BindView(R.id.share_tv)
    TextView shareTv;
    @BindView(R.id.save_record_tv)
    TextView saveRecordTv;
    /**
     * Stats of the ended room, read from the "roomInfo" extra. onCreate and the share click use it
     * without a null check, so the launching intent must carry it.
     */
    private FinishChatRoom finishRoom;
    /**
     * Host user from the "hostUserInfo" extra; it is only passed on to ShareDialog and stays null
     * when the extra is absent.
     */
    private User hostUser;
    /**
     * Room id from the "roomId" extra, 0 when the extra is absent; it is passed on to ShareDialog.
     */
    private int roomId;
    private LiveFinishChoiceAlbumAdapter albumAdapter;
    private TextView saveButton;
    private int albumId;

    private int pageIndex = 1;
    private int pageCount = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up every bound id
        // in it and fails when a required view is missing.
        setContentView(R.layout.voicelive_activity_anchor_live_finish);
        ButterKnife.bind(this);
        StatusBarUtils.setLightStatusBar(this, false);

        Intent intent = getIntent();
        if (intent != null) {
            finishRoom = (FinishChatRoom) intent.getSerializableExtra("roomInfo");
            hostUser = (User) intent.getSerializableExtra("hostUserInfo");
            roomId = intent.getIntExtra("roomId", 0);
        }

        // Sex 2 (a woman, as restoreUser stores it) picks the female placeholder and any other
        // value the male one. Avatar, nickname and sex come from VoiceLiveState, not from the intent.
        int placeholder = VoiceLiveState.gender == 2 ? R.mipmap.img_female : R.mipmap.img_male;
        ImageLoader.loadPlaceholderCropped(this, anchorAvatarTv, VoiceLiveState.avatar, placeholder);
        anchorNicknameTv.setText(VoiceLiveState.nickname);
        liveTotalTimeTv.setText("直播时长 " + finishRoom.getDuration());
        // The "" + prefix turns each count into a String, so the text overload of setText is used
        // rather than the resource-id one.
        joinPersonNumTv.setText("" + finishRoom.getJoinNum());
        charmNumTv.setText("" + finishRoom.getQianxiNum());
        newFansNumTv.setText("" + finishRoom.getAddFansNum());
    }

    /**
     * The close button and a chosen share both end here, so every exit plays
     * voicelive_anim_bottom_out. overridePendingTransition is called right after super.finish so
     * that this transition replaces the default one.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.voicelive_anim_empty_enter, R.anim.voicelive_anim_bottom_out);
    }

    /**
     * Receives clicks from the three views that AnchorFinishActivity_ViewBinding wires up, and
     * branches on the view id.
     */
    @OnClick({R.id.close_iv, R.id.share_tv, R.id.save_record_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                finish();
                break;
            case R.id.share_tv:
                // Declared final so the listener below can dismiss this same dialog. Picking any
                // share type dismisses it and closes the screen.
                final ShareDialog shareDialog = new ShareDialog(this, hostUser, roomId, finishRoom.getTitle());
                shareDialog.show();
                shareDialog.setListener(new ShareDialog.OnShareListener() {
                    @Override
                    public void onShareSelected(int type) {
                        shareDialog.dismiss();
                        finish();
                    }
                });
                break;
            case R.id.save_record_tv:
                ToastUtils.showToast(this, "敬请期待~");
                break;
        }
    }

    private void saveRecord(int recordAlbumId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("roomNo", finishRoom.getRoomNo());
            jsonObject.put("startSeconds", finishRoom.getStartSeconds());
            jsonObject.put("title", finishRoom.getTitle());
            jsonObject.put("urlHeadPic", finishRoom.getUrlHeadPic());
            jsonObject.put("albumId", recordAlbumId);
        } catch (Exception e) {

        }

        HttpUtil.postJson(this, ApiUrls.saveMyChatRoomRecordUrl, jsonObject.toString(), new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                ToastUtils.showToastWithDuration(AnchorFinishActivity.this, "保存成功", Toast.LENGTH_SHORT);
            }
        });
    }

    private void loadAlbums(final boolean refresh) {
        if (refresh) {
            pageIndex = 1;
        } else {
            pageIndex += 1;
        }


        HttpUtil.get(this, ApiUrls.albumFindPageDataUrl + UserPreferences.getInstance().getUserId() + "?pageIndex="
                + pageIndex + "&pageCount=" + pageCount, new JsonCallback<BaseResponse<ArrayList<AnchorRecordAlbum>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<AnchorRecordAlbum>>> response) {
                if (response.body().code == 0) {
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        albumId = response.body().getData().get(0).getId();
                        response.body().getData().get(0).setCheck(true);
                        saveButton.setEnabled(true);
                    }

                    albumAdapter.updateAlbums(response.body().getData(), refresh);
                    albumAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<AnchorRecordAlbum>>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels every OkGo request tagged with this activity, so that no response callback runs
        // against a destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }
}
