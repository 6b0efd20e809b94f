/*
 * Makes native libraries available at runtime from the app's private "libs" directory rather than
 * from the APK. init scans libs/armeabi under that directory; if it is missing, the static
 * downloadUrl is fetched with OkHttp, saved as agoraLib, unzipped into the same directory and then
 * loaded. Loading sets RtcEngineImpl's sLibLoaded flag to true by reflection, calls System.load on
 * each file found, then invokes the static nativeClassInit of RtcEngineImpl and of the faceunity
 * wrapper. init must run first, because it sets the static appContext and downloadUrl that the
 * download path reads.
 */
package com.dorlatra.banliao.utils.nativelib;

import android.content.Context;
import android.util.Log;

import com.dorlatra.banliao.utils.StringUtils;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.internal.RtcEngineImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class NativeLibLoader {
    /**
     * Set to true when a download starts, and cleared by the finally block, by the failure
     * handlers and at the end of loadNativeLibs.
     */
    public static boolean loading;
    /**
     * Holds the result of the latest scanLibs call; null means the scanned directory was missing
     * or could not be listed.
     */
    private static JSONArray soFiles;
    private static String logTag = "DownloadSo";
    /**
     * Stays empty unless init receives a non-blank URL starting with "http". A later call with an
     * invalid URL keeps the earlier valid one.
     */
    public static String downloadUrl = "";
    private static Context appContext;

    public static void init(Context context, String url) {
        try {
            // startsWith("http") accepts both http and https URLs.
            if (!StringUtils.isBlank(url) && url.startsWith("http")) {
                downloadUrl = url;
            }

            appContext = context;
            // getDir returns the app-private "libs" folder; the extra "/libs/armeabi" matches the
            // folder that onResponse loads after unzipping into that same root.
            File filesDir = new File(context.getDir("libs", Context.MODE_PRIVATE).getAbsolutePath() + "/libs/armeabi");
            String file = filesDir.getAbsolutePath();
            soFiles = scanLibs(file, "");

            // null only when the folder is missing or unlistable. An existing empty folder gives
            // an empty array and goes straight to loading, with nothing to load.
            if (soFiles == null) {
                startDownload();
            } else {
                loadNativeLibs(filesDir);
            }
        } catch (Exception e) {
            loading = false;
            e.printStackTrace();
        }
    }

    private static void startDownload() {
        // The libs root is the target, so the archive is saved and extracted relative to it.
        downloadAndExtract(downloadUrl, appContext.getDir("libs", Context.MODE_PRIVATE).getAbsolutePath());
    }

    private static void downloadAndExtract(String downloadUrl, String targetDir) {
        // Set before the early-return branch as well; in that branch loadNativeLibs or the catch
        // below clears it.
        loading = true;

        Request request = new Request.Builder().url(downloadUrl).build();
        OkHttpClient httpClient = new OkHttpClient();
        File targetFile = new File(targetDir);

        if (!targetFile.exists()) {
            targetFile.mkdirs();
        }
        // If a "lib" folder already exists under the libs root, its files are loaded directly and
        // no request is sent.
        File ff = new File(appContext.getDir("libs", Context.MODE_PRIVATE).getAbsolutePath(), "lib");
        if (ff.exists()) {
            try {
                loadNativeLibs(ff);
            } catch (Exception e) {
                loading = false;
                e.printStackTrace();
            }
            return;
        }
        // enqueue returns at once; the callbacks below run later on an OkHttp thread, so loading
        // there happens off the caller's thread.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loading = false;
                Log.d(logTag, "download onFailure: error=" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // contentLength is -1 when the server sends no length, which makes the logged
                    // progress negative. Otherwise, for example, 1024 of 4096 bytes logs 25.
                    final long total = response.body().contentLength();
                    // The archive always lands at targetDir/agoraLib and overwrites any earlier
                    // copy; the unzip call below reads that same path.
                    File targetFile = new File(targetDir, "agoraLib");
                    fos = new FileOutputStream(targetFile);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        int progress = (int) (sum * 1.0f / total * 100);
                        Log.d(logTag, "download loading: loading=" + progress);
                    }
                    fos.flush();

                    // Extracts into the libs root; the archive must hold a libs/armeabi folder for
                    // the next line to find the libraries.
                    ZipUtils.unzip(targetDir + "/agoraLib", appContext.getDir("libs", Context.MODE_PRIVATE).getAbsolutePath());
                    File file = new File(appContext.getDir("libs", Context.MODE_PRIVATE).getAbsolutePath() + "/libs/armeabi");
                    Log.e(ZipUtils.TAG, file.getAbsolutePath() + "");
                    loadNativeLibs(file);
                } catch (Exception e) {
                    Log.e(ZipUtils.TAG, e.getMessage() + "");
                } catch (Error ignored) {
                } finally {
                    // Runs whether download, unzip or loading failed, so loading is never left
                    // true and both streams get closed.
                    loading = false;
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        });
    }

    /**
     * Loads every file at the top level of filesDir and then runs the two reflective class
     * initialisers. Any failure past the flag step propagates to the caller.
     */
    private static void loadNativeLibs(File filesDir) throws Exception {
        String cpuABI = filesDir.getAbsolutePath();
        cpuABI = filesDir.getAbsolutePath();

        try {
            // Writes RtcEngineImpl's private static sLibLoaded field to true before any library is
            // loaded; a missing field is swallowed, so loading still continues.
            Class cls = RtcEngineImpl.class;
            Field field = cls.getDeclaredField("sLibLoaded");
            field.setAccessible(true);
            field.setBoolean(null, true);
        } catch (Exception e) {
            e.toString();
        }

        String file = filesDir.getAbsolutePath();
        // If filesDir does not exist, scanLibs returns null and the next line throws, which every
        // caller catches.
        soFiles = scanLibs(file, "");
        int total = soFiles.length();
        Log.e(ZipUtils.TAG + "2", soFiles.toString());
        for (int i = 0; i < total; i++) {
            JSONObject jsonObject = soFiles.getJSONObject(i);
            String filePath = (String) jsonObject.get("path");
            // System.load needs an absolute path, which scanLibs supplies. Files load in listFiles
            // order, which the platform does not sort.
            System.load(filePath);
        }

        // Called only after the load loop, once the libraries are in the process. Reflection
        // reaches the non-public method, and a missing class or method throws to the caller.
        Class<?> rtcEngineImpl = Class.forName("io.agora.rtc.internal.RtcEngineImpl");
        // 获得Method
        Method methodHello = rtcEngineImpl.getDeclaredMethod("nativeClassInit");
        // 设置私有可访问
        methodHello.setAccessible(true);
        // 反射执行nativeClassInit
        methodHello.invoke(null);

        // Same step for the faceunity wrapper class; a missing class throws ClassNotFoundException
        // before the final line runs.
        Class<?> fuClass = Class.forName("com.faceunity.wrapper.faceunity");
        // 获得Method
        Method fuMethod = fuClass.getDeclaredMethod("nativeClassInit");
        // 设置私有可访问
        fuMethod.setAccessible(true);
        Log.e(ZipUtils.TAG + "2", fuMethod.getName() + "");
        // 反射执行nativeClassInit
        fuMethod.invoke(null);

        // Reached only when both initialisers return normally.
        loading = false;
    }


    /**
     * Lists regular files directly inside dirName whose names end with name (an empty name matches
     * every file) as JSON objects holding "name" and "path". Returns null when dirName is missing
     * or cannot be listed; otherwise it returns an array, which may be empty.
     */
    public static JSONArray scanLibs(String dirName, String name) {
        File f = new File(dirName);
        if (!f.exists()) {
            return null;
        }

        File[] files = f.listFiles();
        if (files == null) {
            return null;
        }

        JSONArray list = new JSONArray();
        for (File _file : files) {
            if (_file.isFile() && _file.getName().endsWith(name)) {
                String _name = _file.getName();
                String _path = _file.getAbsolutePath();
                // "name" is the file name minus its last four characters; loadNativeLibs reads
                // only "path".
                String soName = _file.getName().substring(0, _name.length() - 4);
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("name", soName);
                    jsonObject.put("path", _path);
                    list.put(jsonObject);
                } catch (Exception e) {
                }
            } else if (_file.isDirectory()) {
                scanLibs(_file.getAbsolutePath(), name);
            }
        }
        return list;
    }

    private static final IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onUserOffline(final int uid, int reason) {
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        }

        /**
         * 远端用户禁用视频
         */
        @Override
        public void onUserMuteVideo(int uid, boolean muted) {
        }

        /**
         * 远端用户禁用音频
         */
        @Override
        public void onUserMuteAudio(final int uid, final boolean muted) {
            super.onUserMuteAudio(uid, muted);
        }


        // 发生错误回调
        @Override
        public void onError(int err) {
            super.onError(err);
        }
    };

}
