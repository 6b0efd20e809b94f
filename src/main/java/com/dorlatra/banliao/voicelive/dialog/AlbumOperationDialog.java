/*
 * Shows a bottom sheet of actions for one recorded album and carries out the chosen action. Edit
 * opens the album editor with the album passed as an extra. Delete depends on the album's audio
 * count: if the album still holds audio, it asks the user to confirm clearing that audio; if not,
 * it deletes the album on the server at once and announces the deletion on the default EventBus.
 * Every click, share and close included, ends by dismissing this sheet, while any confirmation
 * dialog it opened stays on screen by itself.
 */
package com.dorlatra.banliao.voicelive.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseDialog;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.voicelive.activity.CreateAlbumActivity;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.event.ValueEvent;
import com.dorlatra.banliao.voicelive.model.AnchorRecordAlbum;

import org.greenrobot.eventbus.EventBus;

public class AlbumOperationDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Kept for starting activities, building the confirmation dialog and showing toasts, including
     * from callbacks that arrive after the sheet has closed.
     */
    private Context context;

    /**
     * The album every action applies to; clearAlbumAudio updates its audio count in place.
     */
    private AnchorRecordAlbum album;

    public AlbumOperationDialog(Context context, AnchorRecordAlbum album) {
        super(context, R.layout.voicelive_dialog_operation_album_bottom);
        // Runs after the super constructor has set the layout, so getWindow() already returns the
        // window to restyle.
        getStandardStyle(context);

        this.context = context;
        this.album = album;

        findViewById(R.id.share_ablum_tv).setOnClickListener(this);
        findViewById(R.id.edit_ablum_tv).setOnClickListener(this);
        findViewById(R.id.delete_ablum_tv).setOnClickListener(this);
        findViewById(R.id.close_tv).setOnClickListener(this);
    }

    /**
     * Pins the window to the bottom edge at full width and content height, with the BottomDialog
     * animation for showing and hiding.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.edit_ablum_tv:
                // putExtra only accepts the album here because its type is Serializable or
                // Parcelable.
                context.startActivity(new Intent(context, CreateAlbumActivity.class)
                        .putExtra("anchorRecordAlbum", album));
                break;
            case R.id.delete_ablum_tv:
                // An album that still holds audio is not deleted here, e.g. audioNum 3 leads to
                // the confirmation dialog, while audioNum 0 calls deleteAlbum straight away.
                if(album.getAudioNum() > 0){
                    // A separate dialog, so it stays open after the dismiss() below; its handlers
                    // still reach context and album through this instance.
                    final BaseDialog dialog = new BaseDialog(context,
                            R.layout.voicelive_dialog_tishi_delete_album, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                    dialog.show();

                    dialog.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearAlbumAudio();
                            dialog.dismiss();
                        }
                    });
                }else{
                    deleteAlbum();
                }
                break;
        }
        // Reached for every button, so this sheet closes whatever was tapped.
        dismiss();
    }

    /**
     * Posts an empty body to the clear endpoint with the album id appended. On code 0 it sets
     * audioNum to 0 on the shared album, so a later delete on the same object skips the
     * confirmation.
     */
    private void clearAlbumAudio(){
        String url = ApiUrls.albumClearUrl + album.getId();
        HttpUtil.postJson(context, url, "", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if(response.body().code == 0){
                    album.setAudioNum(0);
                    ToastUtils.showToast(context, "");
                }
            }
        });
    }

    /**
     * Posts an empty body to the delete endpoint with the album id appended. Only code 0 produces
     * the toast and the ValueEvent carrying the id; any other code produces neither.
     */
    private void deleteAlbum(){
        String url = ApiUrls.albumDeleteUrl + album.getId();
        HttpUtil.postJson(context, url, "", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if(response.body().code == 0){
                    ToastUtils.showToast(context, "");
                    EventBus.getDefault().post(new ValueEvent(album.getId()));
                }
            }
        });
    }
}
