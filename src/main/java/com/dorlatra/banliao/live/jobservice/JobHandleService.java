/*
 * When started as a service it registers a periodic job with JobScheduler, and each run of that
 * job starts LocalService and RemoteService again.
 */
package com.dorlatra.banliao.live.jobservice;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.dorlatra.banliao.live.twoprocess.LocalService;
import com.dorlatra.banliao.live.twoprocess.RemoteService;

/**
 * 定时任务守护：启动后登记一个周期任务，每次执行时把双进程守护服务重新拉起
 * （清单中需 android:permission="android.permission.BIND_JOB_SERVICE"）
 */
public class JobHandleService extends JobService {
    private static final int JOB_ID = 1001;
    /**
     * 15 minutes, 900000 ms, the shortest period JobScheduler accepts for periodic jobs from
     * Android 7.0 on.
     */
    private static final long PERIOD_MILLIS = 15 * 60 * 1000L;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        JobScheduler scheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) {
            JobInfo job = new JobInfo.Builder(JOB_ID, new ComponentName(this, JobHandleService.class))
                    .setPeriodic(PERIOD_MILLIS)
                    .setPersisted(false)
                    .build();
            // Scheduling the same JOB_ID replaces the earlier job, so repeated starts keep one
            // job; setPersisted(false) drops it at reboot.
            scheduler.schedule(job);
        }
        return START_STICKY;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        startService(new Intent(this, LocalService.class));
        startService(new Intent(this, RemoteService.class));
        // False says the work ended within this call, so jobFinished is not needed.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
