/*
 * Plays a resource array of frame drawables once into an ImageView, one frame per Handler tick.
 * create builds a fresh instance holding the array id and frame rate. createPlayer resolves the
 * array into drawable ids and binds an AnimationPlayer to the view. The player decodes each frame
 * into one reused bitmap. After the last frame or a stop, the player hides the view, calls its
 * listener and recycles that bitmap.
 */
package com.dorlatra.banliao.voicelive.animutils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorlatra.banliao.MyApplication;

import java.lang.ref.SoftReference;

public class FrameAnimation {
    /**
     * The frame delay is 1000 / fps in integer division, so 58 gives 17 ms and 0 throws
     * ArithmeticException.
     */
    public int fps=58; //帧率，每秒播放的帧数
    private Context context;
    private int frameResId=0;

    /**
     * Overwritten by every create call.
     */
    private static FrameAnimation instance;


    public static FrameAnimation create(int frameResId,int fps) {
        instance = new FrameAnimation() ;

        instance.configure(frameResId, fps);

        return instance;
    }


    public FrameAnimation() {
        context= MyApplication.getInstance().getApplicationContext();
    }


    public void configure(int frameResId,int fps) {
        this.frameResId= frameResId;
        this.fps=fps;
    }


    public AnimationPlayer createPlayer(ImageView view) {
        return new AnimationPlayer(view, loadFrameIds(frameResId),fps);
    }

    /**
     * Plays the frames once in a new image that replaces the container's views, telling the listener at the end.
     */
    public static AnimationPlayer playIn(ViewGroup container, int frameResId, int fps, AnimationListener listener) {
        ImageView view = new ImageView(container.getContext());
        container.removeAllViews();
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final AnimationPlayer player = create(frameResId, fps).createPlayer(view);
        player.setListener(listener);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // 图片已移走（换了礼物或页面关闭）：停下，不再回调
                player.setListener(null);
                player.stop();
            }
        });
        player.start();
        return player;
    }

    /**
     * An entry that is not a resource yields 0. The method returns null when no array id is set.
     */
    private int[] loadFrameIds(int resId) {
        if (resId != 0) {
            TypedArray arr = context.getResources().obtainTypedArray(resId);
            int length = arr.length();
            int[] ids = new int[arr.length()];
            for (int i = 0; i < length; i++) {
                ids[i] = arr.getResourceId(i, 0);
            }
            arr.recycle();
            return ids;
        }
        return null;
    }

    /**
     * 动画监听接口
     * */


    public interface AnimationListener {
        public void onFinished();
    }

    /**
     * 动画播放类，播放一遍后结束，stop时停止
     * */

    public class AnimationPlayer {
        private int[] frames;
        /**
         * Starts at -1 so the first nextFrame returns frames[0].
         */
        private int frameIndex;
        private int frameDelay;
        private Bitmap frameBitmap=null;
        private BitmapFactory.Options decodeOptions;
        private boolean running;
        private boolean scheduled;
        private Handler handler;
        private SoftReference<ImageView> viewRef;
        private AnimationListener listener;

        public AnimationPlayer(ImageView view, int[] animFrames,int fps) {
            // Binds to the constructing thread's looper, and every tick and view update runs
            // there.
            handler = new Handler();
            this.frames = animFrames;
            frameIndex = -1;
            viewRef = new SoftReference<>(view);
            running = false;
            scheduled = false;
            frameDelay = 1000 / fps; // 帧间隔

            //初始化一张底图
            if (frames != null && frames.length > 0) {
                view.setImageResource(frames[0]);
                //初始化复用bitmap
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    // The first frame must be a BitmapDrawable. Its size and config define the
                    // bitmap that later frames are decoded into through inBitmap.
                    Drawable drawable = view.getDrawable();
                    Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
                    frameBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());
                    //设置bitmap使用规则以复用bitmap
                    decodeOptions = new BitmapFactory.Options();
                    decodeOptions.inBitmap = frameBitmap;
                    decodeOptions.inMutable = true;
                    decodeOptions.inSampleSize = 1;
                }
            }
        }




        private int nextFrame() {
            frameIndex += 1;
            // Past the last frame it clears running, so the next tick ends playback one frame
            // delay after the last frame.
            if (frameIndex >= frames.length) {
                frameIndex = 0;
                running = false;
                return 0;
            }
            return frames[frameIndex];
        }

        /**
         * 开始播放动画
         * */

        public synchronized void start() {
            running = true;
            // A tick is already pending, so the loop continues. This also undoes a stop that no
            // tick has seen yet.
            if (scheduled) {
                return;
            }
            ImageView current = viewRef.get();
            if (current != null) {
                current.setVisibility(View.VISIBLE);
            }
            Runnable action = new Runnable() {
                @Override
                public void run() {
                    ImageView view = viewRef.get();
                    // Ends on stop, on end of frames, or when the soft reference was cleared. The
                    // listener is called in every one of these cases.
                    if (!running || view == null) {
                        scheduled = false;
                        if(view != null){
                            view.setVisibility(View.GONE);
                        }
                        if (listener != null) {
                            listener.onFinished();
                        }
                        //回收bitmap
                        if (frameBitmap != null && !frameBitmap.isRecycled()) {
                            frameBitmap.recycle();
                            // Nulled so a later start falls back to setImageResource instead of
                            // decoding into a recycled bitmap.
                            frameBitmap = null;
                        }
                        return;
                    }
                    scheduled = true;
                    // Rescheduled before the visibility check, so a hidden view keeps ticking
                    // without advancing and resumes where it left off.
                    handler.postDelayed(this, frameDelay);
                    if (!view.isShown()) {
                        return;
                    }
                    int frameId = nextFrame();
                    if (frameBitmap != null) {
                        Bitmap bitmap = null;
                        try {
                            bitmap = BitmapFactory.decodeResource(view.getResources(), frameId, decodeOptions);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (bitmap != null) {
                            view.setImageBitmap(bitmap);
                        }
                    } else if (running) {
                        view.setImageResource(frameId);
                    }

                }
            };
            handler.post(action);
        }

        /**
         * 停止播放动画
         * */

        public synchronized void stop() {
            // Only clears the flag. The next tick hides the view, recycles the bitmap and still
            // calls the listener.
            running = false;
        }

        public void setListener(AnimationListener l) {
            this.listener = l;
        }
    }

}
