/*
 * Side of the pair that runs in the separate :remote process; its peer is LocalService.
 */
package com.dorlatra.banliao.live.twoprocess;

import android.app.Service;

/**
 * 双进程守护的独立进程一方（清单中 android:process=":remote"）
 */
public class RemoteService extends PairedService {

    @Override
    protected Class<? extends Service> peer() {
        return LocalService.class;
    }
}
