/*
 * The contract every payment flow implements: starting a payment and receiving the host activity's
 * result, resume and destroy callbacks.
 */
package com.dorlatra.banliao.pay;

import android.content.Intent;

/**
 * 支付动作接口
 */
public interface PayAction {

    void startPay();
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onResume();
    void onDestroy();
}
