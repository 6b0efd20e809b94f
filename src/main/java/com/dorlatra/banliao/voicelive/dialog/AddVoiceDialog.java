/*
 * Bottom-sheet menu of voice actions. Recording posts MuteEvent(false) on the default EventBus and
 * then opens AudioRecordActivity. Creating an album opens CreateAlbumActivity. Uploading and
 * closing do nothing beyond closing the menu, as every tap does.
 */
package com.dorlatra.banliao.voicelive.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseDialog;
import com.dorlatra.banliao.voicelive.activity.AudioRecordActivity;
import com.dorlatra.banliao.voicelive.activity.CreateAlbumActivity;
import com.dorlatra.banliao.voicelive.event.MuteEvent;

import org.greenrobot.eventbus.EventBus;

public class AddVoiceDialog extends BaseDialog implements View.OnClickListener {

    private Context context;

    public AddVoiceDialog(Context context) {
        super(context, R.layout.voicelive_dialog_bottom_add_voice);
        // getStandardStyle works through getWindow(), so it runs only after the super constructor
        // has set up the dialog.
        getStandardStyle(context);
        this.context = context;
        findViewById(R.id.record_voice_tv).setOnClickListener(this);
        findViewById(R.id.upload_voice_tv).setOnClickListener(this);
        findViewById(R.id.create_ablum_tv).setOnClickListener(this);
        findViewById(R.id.close_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.record_voice_tv:
                // The event is posted before the activity starts, so subscribers on the default
                // bus see it before the recorder opens.
                EventBus.getDefault().post(new MuteEvent(false));
                context.startActivity(new Intent(context, AudioRecordActivity.class));
                break;
            case R.id.create_ablum_tv:
                context.startActivity(new Intent(context, CreateAlbumActivity.class));
                break;
            case R.id.upload_voice_tv:
                break;
            case R.id.close_tv:
                break;
            default:
                break;
        }
        // Reached after every case, so upload, close and unknown ids simply close the menu.
        dismiss();
    }


    /**
     * Docks the window at the bottom at full width and content height, using the BottomDialog
     * animation; every dialog in this package repeats this setup.
     */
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
