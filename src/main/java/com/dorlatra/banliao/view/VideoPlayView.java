package com.dorlatra.banliao.view;

import android.content.Context;
import android.util.AttributeSet;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * The video player of dynamics. In the nearby list (setNearby(true)) it starts without the bottom
 * progress line and time bar.
 */
public class VideoPlayView extends JCVideoPlayerStandard {

    public VideoPlayView(Context context) {
        super(context);
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNearby(boolean nearby) {
        if (nearby) {
            bottomProgressBar.setVisibility(GONE);
            bottomContainer.setVisibility(GONE);
        }
    }
}
