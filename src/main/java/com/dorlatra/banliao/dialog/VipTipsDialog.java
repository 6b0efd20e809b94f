/*
 * Prompt offering a move to the VIP screen: the go-VIP button launches VipActivity. Both buttons
 * close the dialog, as do a back press and an outside touch.
 */
package com.dorlatra.banliao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.VipActivity;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.view.CustomButton;

public class VipTipsDialog extends Dialog implements View.OnClickListener{

    private Context context;
    public VipTipsDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips_balance);
        CustomButton goVipButton = findViewById(R.id.go_vip_btn);
        TextView cencelButton = findViewById(R.id.cencel_btn);
        goVipButton.setOnClickListener(this);
        cencelButton.setOnClickListener(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // 90% of the screen width, for example 972 on a 1080-pixel-wide screen.
            params.width = (int) (DensityUtils.getScreenSize(context)[0] * 0.9f);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.go_vip_btn) {
            Intent gotoVIP = new Intent(context, VipActivity.class);
            // The extra is this class's simple name, "VipTipsDialog".
            gotoVIP.putExtra("jumpname", getClass().getSimpleName());
            // FLAG_ACTIVITY_NEW_TASK allows starting the activity from a non-Activity context,
            // which the platform otherwise rejects.
            gotoVIP.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(gotoVIP);
        }
        // Runs for every click, so the cancel button needs no branch of its own.
        dismiss();
    }
}
