// Stand-in for cc.shinichi.library.ImagePreview (BigImageViewPager, not served): a full-screen preview of
// one or more images that the user pages through and closes with a tap. The callers use the library's
// short member names; each is described below.
package cc.shinichi.library;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context context;
    private final List<String> images = new ArrayList<>();
    private int index;
    private int errorPlaceHolder;
    private boolean showDownButton;
    private boolean showCloseButton;
    private boolean enableClickClose;
    private boolean enableDragClose;
    private int zoomTransitionDuration;

    /** The shared instance (getInstance). */
    public static ImagePreview a() {
        return INSTANCE;
    }

    /** The context the preview shows in (setContext). */
    public ImagePreview a(Context context) {
        this.context = context;
        return this;
    }

    /** The image shown first (setIndex). */
    public ImagePreview a(int index) {
        this.index = index;
        return this;
    }

    /** A single image to show (setImage). */
    public ImagePreview a(String image) {
        images.clear();
        images.add(image);
        return this;
    }

    /** The images to page through (setImageList). */
    public ImagePreview b(List<String> imageList) {
        images.clear();
        images.addAll(imageList);
        return this;
    }

    /** The drawable shown where an image fails to load (setErrorPlaceHolder). */
    public ImagePreview h(int errorPlaceHolder) {
        this.errorPlaceHolder = errorPlaceHolder;
        return this;
    }

    /** Whether a download button shows (setShowDownButton); this stand-in offers no download. */
    public ImagePreview a(boolean showDownButton) {
        this.showDownButton = showDownButton;
        return this;
    }

    /** Whether a close button shows (setShowCloseButton); a tap closes the preview when allowed. */
    public ImagePreview c(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
        return this;
    }

    /** Whether a tap on an image closes the preview (setEnableClickClose). */
    public ImagePreview d(boolean enableClickClose) {
        this.enableClickClose = enableClickClose;
        return this;
    }

    /** Whether dragging an image away closes the preview (setEnableDragClose); paging takes the drags here. */
    public ImagePreview e(boolean enableDragClose) {
        this.enableDragClose = enableDragClose;
        return this;
    }

    /** The length of the zoom animation in ms (setZoomTransitionDuration). */
    public ImagePreview d(int zoomTransitionDuration) {
        this.zoomTransitionDuration = zoomTransitionDuration;
        return this;
    }

    /** Shows the preview (start). */
    public void A() {
        if (context == null || images.isEmpty()) {
            return;
        }
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final List<String> shown = new ArrayList<>(images);
        ViewPager pager = new ViewPager(context);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return shown.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (enableClickClose) {
                    imageView.setOnClickListener(v -> dialog.dismiss());
                }
                Glide.with(container.getContext()).load(shown.get(position))
                        .apply(new RequestOptions().error(errorPlaceHolder)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(Math.max(0, Math.min(index, shown.size() - 1)));
        dialog.setContentView(pager);
        dialog.show();
    }
}
