/*
 * Shows a picture-and-text message as an image bubble whose picture comes from the message's
 * "bgUrl" attribute, loaded by Glide. onSetUpView sets the "add_jf" label, gives the image a
 * default size, clears any earlier load held in imageTarget and starts a new one. When the bitmap
 * arrives, the view is resized to its aspect ratio and the progress views are hidden. onViewUpdate
 * maps send status to handlers that each hide the progress views.
 */
package com.dorlatra.banliao.easeui.widget.chatrow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hyphenate.chat.EMMessage;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.StringUtils;

/**
 * 聊天列表中图文
 */
public class EaseChatRowImageTxt extends EaseChatRow {

    protected ImageView imageView;
    protected TextView addJfView;
    /**
     * Last Glide target started for this row; kept so a later onSetUpView can clear it before
     * loading, which keeps an older result from landing in the view.
     */
    private SimpleTarget<Bitmap> imageTarget;

    public EaseChatRowImageTxt(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                        R.layout.ease_row_received_picture : R.layout.ease_row_sent_picture,
                this);
    }

    @Override
    protected void onFindViewById() {
        imageView = (ImageView) findViewById(R.id.image);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        percentageView = (TextView) findViewById(R.id.percentage);
        addJfView = findViewById(R.id.jv_tv);
        imageView.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                imageView.getLocationOnScreen(location);
            }
        });

    }

    @SuppressLint("CheckResult")
    @Override
    protected void onSetUpView() {
        String content_url = message.getStringAttribute("bgUrl", "");
        String addJf = message.getStringAttribute("add_jf", "");
        if (message.direct() == EMMessage.Direct.RECEIVE && !StringUtils.isBlank(addJf)) {
            addJfView.setVisibility(View.VISIBLE);
            addJfView.setText(addJf);
        } else {
            addJfView.setVisibility(View.GONE);
        }
        // dpToPx(100) cancels out of the height, so before the picture loads the box is square,
        // half of dpToPx(200) on each side, provided dpToPx(100) is not zero.
        int w = DensityUtils.dpToPx(200) / 2;
        int h = DensityUtils.dpToPx(200) * DensityUtils.dpToPx(100) / DensityUtils.dpToPx(100) / 2;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        imageView.setLayoutParams(layoutParams);
        RequestOptions requestOptions = new RequestOptions();
        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha; disallowing the hardware
        // config keeps the bitmap in ordinary memory. The default image serves as both placeholder
        // and error picture.
        requestOptions.format(DecodeFormat.PREFER_RGB_565)
                .disallowHardwareConfig().placeholder(R.drawable.ease_default_image).error(R.drawable.ease_default_image);
        // Clearing the earlier target and blanking the view keeps a stale picture from showing
        // while the new one loads.
        if (imageTarget != null) {
            Glide.with(context).clear(imageTarget);
            imageView.setImageDrawable(null);
        }
        // into returns the target it was given, and that target is stored for the next clear.
        imageTarget = Glide.with(context)
                .asBitmap()
                .load(content_url)
                .apply(requestOptions)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Zero-size bitmaps are drawn without resizing; others get the same 200 dp
                        // landscape or 150 dp portrait base as image rows. If dpToPx(150) were
                        // 450, a 600 x 900 picture would get w = 225 and h = 450 * 900 / 600 / 2 =
                        // 337.
                        if (resource.getWidth() == 0 || resource.getHeight() == 0) {

                        } else if (resource.getWidth() > resource.getHeight()) {
                            int w = DensityUtils.dpToPx(200) / 2;
                            int h = DensityUtils.dpToPx(200) * resource.getHeight() / resource.getWidth() / 2;
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                            layoutParams.width = w;
                            layoutParams.height = h;
                            imageView.setLayoutParams(layoutParams);
                        } else {
                            int w = DensityUtils.dpToPx(150) / 2;
                            int h = DensityUtils.dpToPx(150) * resource.getHeight() / resource.getWidth() / 2;
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                            layoutParams.width = w;
                            layoutParams.height = h;
                            imageView.setLayoutParams(layoutParams);
                        }
                        imageView.setImageBitmap(resource);
                        progressBar.setVisibility(View.GONE);
                        if (percentageView != null) {
                            percentageView.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // Each status handler hides the progress views; INPROGRESS also writes the send percentage
        // into percentageView.
        switch (msg.status()) {
            case CREATE:
                onCreateStatus();
                break;
            case SUCCESS:
                onSuccessStatus();
                break;
            case FAIL:
                onFailStatus();
                break;
            case INPROGRESS:
                onProgressStatus();
                break;
            default:
                break;
        }
    }

    private void onCreateStatus() {
        progressBar.setVisibility(View.GONE);
        if (percentageView != null) {
            percentageView.setVisibility(View.GONE);
        }
    }

    private void onSuccessStatus() {
        progressBar.setVisibility(View.GONE);
        if (percentageView != null) {
            percentageView.setVisibility(View.GONE);
        }
    }

    private void onFailStatus() {
        progressBar.setVisibility(View.GONE);
        if (percentageView != null) {
            percentageView.setVisibility(View.GONE);
        }
    }

    private void onProgressStatus() {
        progressBar.setVisibility(View.GONE);
        if (percentageView != null) {
            percentageView.setVisibility(View.GONE);
            percentageView.setText(message.progress() + "%");
        }
    }
}
