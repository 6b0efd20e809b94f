/*
 * Main-process side of the service pair; it names RemoteService as the peer to start and keep
 * bound.
 */
package com.dorlatra.banliao.live.twoprocess;

import android.app.Service;

/**
 * 双进程守护的主进程一方
 */
public class LocalService extends PairedService {

    @Override
    protected Class<? extends Service> peer() {
        return RemoteService.class;
    }
}
