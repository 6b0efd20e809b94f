// Stand-in for com.opensource.svgaplayer.SVGAImageView (SVGAPlayer, not served): an ImageView that
// "plays" an SVGA animation. The stand-in animations have no frames, so a started animation shows
// nothing special and finishes on the next main-loop turn, telling the callback.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private SVGACallback callback;
    private SVGAVideoEntity videoItem;
    private boolean animating;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        animating = true;
        post(() -> {
            if (!animating) {
                return;
            }
            animating = false;
            if (callback != null) {
                callback.onStep(0, 1.0);
                callback.onFinished();
            }
        });
    }

    public void stopAnimation() {
        animating = false;
    }

    public void stepToFrame(int frame, boolean andPlay) {
        if (andPlay) {
            startAnimation();
        } else if (callback != null) {
            callback.onStep(frame, 0.0);
        }
    }
}
