/*
 * Two services, each in its own process, start and bind each other; when the link to the peer
 * drops, the survivor starts and binds it again. Subclasses only choose the peer class, and the
 * bound flag keeps one binding per instance.
 */
package com.dorlatra.banliao.live.twoprocess;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;

/**
 * 双进程守护：LocalService（主进程）与 RemoteService（独立进程）互相绑定，一方断开时另一方把它重新启动并绑定
 */
abstract class PairedService extends Service {
    private boolean bound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clear the flag first, or bindPeer would return early and the peer would stay down.
            bound = false;
            bindPeer();
        }
    };

    /** 对方服务 */
    protected abstract Class<? extends Service> peer();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        bindPeer();
        // START_STICKY asks the system to recreate this service after its process dies, and that
        // start rebinds the peer.
        return START_STICKY;
    }

    private void bindPeer() {
        if (bound) {
            return;
        }
        Intent intent = new Intent(this, peer());
        startService(intent);
        // When binding fails bound stays false, so the next start command tries again.
        bound = bindService(intent, connection, Context.BIND_IMPORTANT);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The Binder has no methods; the peer only uses the connection to notice when this process
        // dies.
        return new Binder();
    }

    @Override
    public void onDestroy() {
        if (bound) {
            unbindService(connection);
            bound = false;
        }
        super.onDestroy();
    }
}
