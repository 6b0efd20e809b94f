/*
 * Gaussian blur on bitmaps using RenderScript's ScriptIntrinsicBlur, reached through one shared,
 * lazily created instance that keeps no state between calls. Each blur call creates its own
 * RenderScript context and copies pixels into input and output allocations. It then runs the
 * intrinsic, copies the result into an output bitmap and destroys the context. The source bitmap
 * is only read.
 */
package com.dorlatra.banliao.utils.glide;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class RenderScriptBlur {

    private static RenderScriptBlur instance;

    private RenderScriptBlur() {
    }

    public static RenderScriptBlur getInstance() {
        // Checks outside and inside the lock, so the common path skips synchronization once the
        // instance exists.
        if (instance == null) {
            synchronized (RenderScriptBlur.class) {
                if (instance == null) {
                    instance = new RenderScriptBlur();
                }
            }
        }
        return instance;
    }

    /**
     * android 渲染引擎
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public Bitmap blur(Context context, Bitmap sentBitmap, float radius, int imgWidth, int imgHeight) {

        // Scaling happens first, without filtering, so the blur runs at the size Glide requested.
        // The copy gives a mutable output bitmap of the same config.
        Bitmap bitmap = Bitmap.createScaledBitmap(sentBitmap, imgWidth, imgHeight, false);
        Bitmap bitmapOut = bitmap.copy(bitmap.getConfig(), true);

        RenderScript rs = RenderScript.create(context);
        // U8_4 means four unsigned bytes per pixel, matching ARGB_8888 bitmaps.
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, bitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, bitmapOut);
        // setRadius takes values greater than 0 and at most 25.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            theIntrinsic.setRadius(radius);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(bitmapOut);
        rs.destroy();
        return bitmapOut;
    }

    /**
     * RenderScript 实现高斯模糊
     */
    public Bitmap blur(Context context, Bitmap bitmap) {

        // Output has the input's dimensions and is always ARGB_8888; the radius is fixed at 15
        // regardless of input.
        Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        //创建RenderScript对象
        RenderScript renderScript = RenderScript.create(context);
        //创建ScriptIntrinsicBlur对象
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        //创建Allocation对象---即输入数据
        Allocation allocation_in = Allocation.createFromBitmap(renderScript, bitmap);
        //创建Allocation对象---即输出数据
        Allocation allocation_out = Allocation.createFromBitmap(renderScript, outBitmap);
        //为ScriptIntrinsicBlur对象设置模糊半径
        scriptIntrinsicBlur.setRadius(15);
        //设置Allocation对象---即输入数据
        scriptIntrinsicBlur.setInput(allocation_in);
        //运行
        scriptIntrinsicBlur.forEach(allocation_out);
        //设置Allocation对象---即输出数据
        allocation_out.copyTo(outBitmap);
        renderScript.destroy();

        return outBitmap;
    }

}
