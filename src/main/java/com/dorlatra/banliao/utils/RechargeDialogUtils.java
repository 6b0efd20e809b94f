/*
 * Holds one lazily created shared instance that shows two kinds of prompt. One is a two-button
 * dialog whose action button opens BuyRoseActivity; the other is a one-button dialog that only
 * displays text.
 */
package com.dorlatra.banliao.utils;

import android.content.Context;
import android.content.Intent;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.BuyRoseActivity;
import com.dorlatra.banliao.dialog.AuthTipsDialog;
import com.dorlatra.banliao.dialog.SingleButtonDialog;

/**
 * 余额不足时的充值提示，以及服务端错误的提示框
 */
public class RechargeDialogUtils {
    private static RechargeDialogUtils instance;

    /**
     * synchronized so that two threads calling at once cannot both see null and create separate
     * instances.
     */
    public static synchronized RechargeDialogUtils getInstance() {
        if (instance == null) {
            instance = new RechargeDialogUtils();
        }
        return instance;
    }

    /** 显示服务端文字，按“去充值”打开钻石充值页 */
    public void showRechargeDialog(final Context context, String msg) {
        new AuthTipsDialog(context, 1, msg, R.string.haode, R.string.goto_chognzhi,
                new AuthTipsDialog.AuthListener() {
                    @Override
                    public void onAuth() {
                        Intent intent = new Intent(context, BuyRoseActivity.class);
                        // NEW_TASK is needed because context may be a non-Activity context, such
                        // as the application, from which startActivity otherwise throws.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onVoiceSign() {
                    }
                }).show();
    }

    /** 单按钮提示框显示错误文字 */
    public void showErrorDialog(Context context, String msg) {
        SingleButtonDialog dialog = new SingleButtonDialog(context);
        dialog.show();
        dialog.setMessage(msg);
        dialog.setConfirmText("知道了");
    }
}
