/*
 * Downloads a fixed set of SVGA animation files into the app cache in the background and records
 * where each one will be stored. start() launches the IntentService, and onHandleIntent builds the
 * URL list and hands it to downloadFiles. downloadFiles starts one FileDownloader thread per URL,
 * then saves the list of expected local paths through PreferenceUtils under "svga". The paths are
 * saved right after the threads start, so the files may not exist yet when the list is read.
 */
package com.dorlatra.banliao.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.dorlatra.banliao.AppBuildConfig;
import com.dorlatra.banliao.utils.FileDownloader;
import com.dorlatra.banliao.utils.FileUtils;
import com.dorlatra.banliao.utils.PreferenceUtils;

import java.io.File;
import java.util.ArrayList;

public class DownSvgaService extends IntentService {


    public DownSvgaService() {
        super("DownSvgaService");
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {

        return super.onStartCommand(intent,flags,startId);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, DownSvgaService.class);
        context.startService(intent);
    }


    @Override
    protected void onHandleIntent(Intent workIntent) {
        if (workIntent != null) {

            ArrayList<String> allpics = new ArrayList<>();
            // Each URL is placed at a fixed index, and three slots hold the same final_end URL, so
            // the saved path list holds that path three times.
            allpics.add(0, AppBuildConfig.host("http://static.example/svga/final.svga"));
            allpics.add(1, AppBuildConfig.host("http://static.example/svga/final_end.svga"));
            allpics.add(2, AppBuildConfig.host("http://static.example/svga/final_end.svga"));
            allpics.add(3, AppBuildConfig.host("http://static.example/svga/final_end.svga"));
            allpics.add(4, AppBuildConfig.host("http://static.example/svga/matchSucceed.svga"));
            downloadFiles(allpics);

        }



    }

    private void downloadFiles(ArrayList<String> allpcis) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < allpcis.size(); i++) {
            String url = allpcis.get(i);
            // Every file goes into the same svga subfolder of the cache. mkdir creates only that
            // last folder, so the parent cache folder must already exist.
            String filePath = FileUtils.getCacheDirectory(this,"/banliao/").getAbsolutePath()+ "/svga/";
            File dirs = new File(filePath);
            if (!dirs.exists()) {
                dirs.mkdir();
            }
            FileDownloader mDownloader = new FileDownloader(url,filePath);
            // Each download runs on its own thread, so this method returns without waiting for any
            // of them.
            new Thread(mDownloader).start();
            // The local name is the URL text after the last slash, for example
            // ".../svga/final.svga" becomes "<cache>/banliao/svga/final.svga".
            list.add(filePath + url.substring(url.lastIndexOf("/") + 1));
        }
        PreferenceUtils.saveObject(this,list, "svga","svga");//保存缓存文件路径集合

    }





}
