/*
 * ImageView that hands its touch and layout-change handling to a PhotoViewAttacher and refits the
 * image whenever a new drawable is set.
 */
package com.dorlatra.banliao.voicelive.view.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 可缩放查看的大图（手势见 PhotoViewAttacher）
 */
public class PhotoView extends AppCompatImageView {

    private PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attacher switches this view to the MATRIX scale type and becomes its touch listener.
        attacher = new PhotoViewAttacher(this);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // 父类构造时 attacher 还没建好
        if (attacher != null) {
            // Refits the new image centred and drops any zoom or pan.
            attacher.update();
        }
    }
}
