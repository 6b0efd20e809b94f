/*
 * Bottom-sheet menu for one voice record, identified by recordId. Edit opens RecordInfoActivity
 * with the id under the "recordId" extra. Delete sends a request, and on success it shows a toast
 * and posts RecordDeletedEvent(recordId) for other screens to react to. Every tap closes the menu
 * right away.
 */
package com.dorlatra.banliao.voicelive.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.lzy.okgo.model.Response;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseDialog;
import com.dorlatra.banliao.base.BaseResponse;
import com.dorlatra.banliao.callback.JsonCallback;
import com.dorlatra.banliao.http.HttpUtil;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.voicelive.activity.RecordInfoActivity;
import com.dorlatra.banliao.voicelive.api.ApiUrls;
import com.dorlatra.banliao.voicelive.event.RecordDeletedEvent;

import org.greenrobot.eventbus.EventBus;

public class VoiceOperationDialog extends BaseDialog implements View.OnClickListener {

    private Context context;
    private int recordId;

    public VoiceOperationDialog(Context context, int recordId) {
        super(context, R.layout.voicelive_dialog_bottom_operation_voice);
        getStandardStyle(context);
        this.context = context;
        // The record this menu acts on; it is used both as the edit extra and as the suffix of the
        // delete URL.
        this.recordId = recordId;
        findViewById(R.id.edit_voice_tv).setOnClickListener(this);
        findViewById(R.id.delete_voice_tv).setOnClickListener(this);
        findViewById(R.id.close_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_voice_tv:
                context.startActivity(new Intent(context, RecordInfoActivity.class)
                        .putExtra("recordId", recordId));
                break;
            case R.id.delete_voice_tv:
                deleteVoice();
                break;
            case R.id.close_tv:
                break;
            default:
                break;
        }
        // The dialog closes before the delete response arrives; the callback needs only context
        // and recordId, not this dialog's views.
        dismiss();
    }


    /**
     * POSTs an empty body to audioRecordDeleteUrl with recordId appended. Only code 0 brings the
     * toast and the RecordDeletedEvent; any other code does nothing visible.
     */
    private void deleteVoice() {
        HttpUtil.postJson(context, ApiUrls.audioRecordDeleteUrl + recordId, "", new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (response.body().code == 0) {
                    ToastUtils.showToastWithDuration(context, "", Toast.LENGTH_SHORT);
                    // Posted on the default EventBus, so subscribers learn which record was
                    // removed.
                    EventBus.getDefault().post(new RecordDeletedEvent(recordId));
                }
            }
        });
    }


    private void getStandardStyle(Context context) {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.BottomDialog);
    }


}
