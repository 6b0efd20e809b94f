/*
 * Shows an image message as a chat bubble sized from the picture's aspect ratio and drawn with
 * rounded corners. onSetUpView first sizes the view from the dimensions stored in the message
 * body. loadThumbnail then picks a source: a local file for sent messages, served from BitmapCache
 * when present, or the remote URL for received ones, fetched by BitmapLoadTask off the UI thread.
 * The task's showBitmap resizes the view from the decoded bitmap, draws a rounded copy, caches the
 * unrounded bitmap under the task's first argument and hides the progress views. onViewUpdate
 * reacts to send status and thumbnail download state, choosing between the default picture and
 * another thumbnail load.
 */
package com.dorlatra.banliao.easeui.widget.chatrow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.easeui.cache.BitmapCache;
import com.dorlatra.banliao.easeui.utils.LocalPathResolver;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.ImageUtils;
import com.dorlatra.banliao.utils.LogUtils;
import com.dorlatra.banliao.utils.StringUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class EaseChatRowImage extends EaseChatRow {

    /**
     * Holds the picture; every sizing pass casts its layout params to RelativeLayout.LayoutParams,
     * so both row layouts must place it directly in a RelativeLayout or the cast throws.
     */
    protected ImageView imageView;
    /**
     * Label shown only on received messages; its text is the message's "add_jf" attribute.
     */
    protected TextView addJfView;

    /**
     * Set in onSetUpView and read later by onViewUpdate and by the load task, so onSetUpView must
     * run before either.
     */
    private EMImageMessageBody imageBody;

    public EaseChatRowImage(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Received and sent rows use separate layouts, and both must contain every id looked up in
        // onFindViewById.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_picture : R.layout.ease_row_sent_picture, this);
    }

    @Override
    protected void onFindViewById() {
        imageView = (ImageView) findViewById(R.id.image);
        // progressBar and percentageView are inherited fields that this row fills from its own
        // layout.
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

    @Override
    protected void onSetUpView() {
        imageBody = (EMImageMessageBody) message.getBody();
        LogUtils.debugWithTag("----imgBody", imageBody.getLocalUrl());
        LogUtils.debugWithTag("----imgBody", imageBody.getRemoteUrl());
        String addJf = message.getStringAttribute("add_jf", "");

        if (message.direct() == EMMessage.Direct.RECEIVE && !StringUtils.isBlank(addJf)) {
            addJfView.setVisibility(View.VISIBLE);
            addJfView.setText(addJf);
        } else {
            addJfView.setVisibility(View.GONE);
        }
        // A zero width or height skips sizing and keeps the layout's default size; the check also
        // keeps the division below from dividing by zero.
        if (imageBody.getWidth() != 0 && imageBody.getHeight() != 0) {
            // Landscape pictures get a 200 dp base and portrait or square ones 150 dp; the width
            // is half the base and the height keeps the ratio. If dpToPx(200) returned 600, a 1200
            // x 800 picture gets w = 300 and h = 600 * 800 / 1200 / 2 = 200; multiplying before
            // dividing keeps integer division from losing the ratio.
            if (imageBody.getWidth() > imageBody.getHeight()) {
                int w = DensityUtils.dpToPx(200) / 2;
                int h = DensityUtils.dpToPx(200) * imageBody.getHeight() / imageBody.getWidth() / 2;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.width = w;
                layoutParams.height = h;
                imageView.setLayoutParams(layoutParams);
            } else {
                int w = DensityUtils.dpToPx(150) / 2;
                int h = DensityUtils.dpToPx(150) * imageBody.getHeight() / imageBody.getWidth() / 2;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.width = w;
                layoutParams.height = h;
                imageView.setLayoutParams(layoutParams);
            }
        }

        // For sent messages the first path is the cache key and lookup; received messages ignore
        // it and reload from the remote URL, keyed by the local URL.
        loadThumbnail(LocalPathResolver.resolvePath(imageBody.getLocalUrl()), imageBody.getLocalUrl(), message);

    }

    @Override
    protected void onViewUpdate(EMMessage msg) {

        if (msg.direct() == EMMessage.Direct.SEND) {

            // With thumbnail auto-download on, a sent row reacts only to send status, and each
            // status handler hides the progress views.
            if (EMClient.getInstance().getOptions().getAutodownloadThumbnail()) {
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
            } else {
                // Without auto-download, a thumbnail that is pending, downloading or failed leaves
                // the default picture, with progress views invisible but still taking layout
                // space.
                if (imageBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.DOWNLOADING ||
                        imageBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.PENDING ||
                        imageBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.FAILED) {
                    progressBar.setVisibility(View.INVISIBLE);
                    percentageView.setVisibility(View.INVISIBLE);
                    imageView.setImageResource(R.drawable.ease_default_image);
                } else {
                    progressBar.setVisibility(View.GONE);
                    percentageView.setVisibility(View.GONE);
                    imageView.setImageResource(R.drawable.ease_default_image);

                    // Falls back to the original local file when no thumbnail file exists on disk.
                    String thumbnailPath = imageBody.thumbnailLocalPath();
                    if (!new File(thumbnailPath).exists()) {
                        thumbnailPath = LocalPathResolver.resolvePath(imageBody.getLocalUrl());
                    }
                    loadThumbnail(thumbnailPath, imageBody.getLocalUrl(), this.message);
                }
            }
            return;
        }
        // until here, handle receiving case
        if (imageBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.DOWNLOADING ||
                imageBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.PENDING) {
            // While a received thumbnail is still downloading, only the default picture is shown;
            // the progress views are made invisible only when auto-download is off.
            if (EMClient.getInstance().getOptions().getAutodownloadThumbnail()) {
                imageView.setImageResource(R.drawable.ease_default_image);
            } else {
                progressBar.setVisibility(View.INVISIBLE);
                percentageView.setVisibility(View.INVISIBLE);
                imageView.setImageResource(R.drawable.ease_default_image);
            }
        } else if (imageBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.FAILED) {
            // A failed thumbnail keeps whatever picture is already showing; the progress views
            // stay visible only under auto-download.
            if (EMClient.getInstance().getOptions().getAutodownloadThumbnail()) {
                progressBar.setVisibility(View.VISIBLE);
                percentageView.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.INVISIBLE);
                percentageView.setVisibility(View.INVISIBLE);
            }
        } else {
            // Download finished: same thumbnail path fallback and load as in the sent branch.
            progressBar.setVisibility(View.GONE);
            percentageView.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.ease_default_image);

            String thumbnailPath = imageBody.thumbnailLocalPath();
            if (!new File(thumbnailPath).exists()) {
                thumbnailPath = LocalPathResolver.resolvePath(imageBody.getLocalUrl());
            }
            loadThumbnail(thumbnailPath, imageBody.getLocalUrl(), this.message);
        }
    }

    private void loadThumbnail(String thumbnailPath, String localPath, final EMMessage message) {
        LogUtils.debugWithTag("------thumbernailPath", thumbnailPath);
        // Sent messages read from local disk, so a cache hit is resized and drawn at once on the
        // UI thread without starting a task.
        if (message.direct() == EMMessage.Direct.SEND) {
            Bitmap bitmap = BitmapCache.getInstance().get(thumbnailPath);
            if (bitmap == null) {
                // Cache miss: the task checks the cache for thumbnailPath again, decodes the file
                // at localPath, and caches the result under thumbnailPath.
                new BitmapLoadTask().execute(thumbnailPath, localPath);
            } else {
                // A zero-sized bitmap skips resizing but is still rounded and drawn below.
                if (bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {

                } else if (bitmap.getWidth() > bitmap.getHeight()) {
                    int w = DensityUtils.dpToPx(200) / 2;
                    int h = DensityUtils.dpToPx(200) * bitmap.getHeight() / bitmap.getWidth() / 2;
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                    layoutParams.width = w;
                    layoutParams.height = h;
                    imageView.setLayoutParams(layoutParams);
                } else {
                    int w = DensityUtils.dpToPx(150) / 2;
                    int h = DensityUtils.dpToPx(150) * bitmap.getHeight() / bitmap.getWidth() / 2;
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                    layoutParams.width = w;
                    layoutParams.height = h;
                    imageView.setLayoutParams(layoutParams);
                }
                imageView.setImageBitmap(roundCorners(bitmap, DensityUtils.dpToPx(10), message));
            }
        } else {
            // Received messages always start a task; localPath is both the cache key and the
            // second argument, which the receive branch of loadBitmap does not read.
            new BitmapLoadTask().execute(localPath, localPath);
        }

    }

    /**
     * Returns a new ARGB_8888 bitmap with corners rounded by radius pixels, except one top corner
     * that stays square: top-right for sent messages, top-left for received ones. The shader
     * paints the source pixels into the rounded rectangle, and the extra pixels-by-pixels square
     * refills the chosen corner. The input bitmap is left unchanged, so the unrounded original can
     * stay in the cache.
     */
    private static Bitmap roundCorners(Bitmap bitmap, int pixels, EMMessage message) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rectF, pixels, pixels, paint);
        if (message.direct() == EMMessage.Direct.SEND) {
            canvas.drawRect(rectF.right - pixels, 0, rectF.right, pixels, paint);
        } else {
            canvas.drawRect(0, 0, pixels, pixels, paint);
        }
        return output;
    }

    /**
     * Inner, non-static task: loadBitmap runs on a background thread and showBitmap on the UI
     * thread, and both use the row's message, imageBody and imageView. cacheKey carries the first
     * argument from loadBitmap over to showBitmap.
     */
    class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {
        String cacheKey = "";

        @Override
        protected Bitmap doInBackground(String... args) {
            return loadBitmap(args);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            showBitmap(bitmap);
        }

        protected Bitmap loadBitmap(String... args) {
            cacheKey = args[0];
            Bitmap bitmap = BitmapCache.getInstance().get(cacheKey);
            if (bitmap != null) {
                return bitmap;
            }
            // Sent: decodes the file in args[1], sampled to the bubble size, only if it exists; a
            // missing file leaves the result null and nothing is shown.
            if (message.direct() == EMMessage.Direct.SEND) {
                if (args[1] != null && new File(args[1]).exists()) {
                    bitmap = decodeSampledBitmap(args[1]);
                }
            } else {
                try {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageResource(R.drawable.ease_default_image);
                        }
                    });
                    // The picture is read for its size first, then decoded sampled down to no
                    // less than the bubble's size.
                    try (InputStream in = new BufferedInputStream(openRemoteStream(imageBody.getRemoteUrl()))) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        // Marking with an unbounded limit makes the buffered stream keep every
                        // byte read by the bounds pass, so reset can rewind to the start for the
                        // full decode.
                        in.mark(Integer.MAX_VALUE);
                        BitmapFactory.decodeStream(in, null, options);
                        in.reset();
                        // Samples against a square target of half of dpToPx(200) on each side,
                        // whatever the picture's shape.
                        options.inSampleSize = ImageUtils.computeSampleSize(options, DensityUtils.dpToPx(200) / 2, DensityUtils.dpToPx(200) / 2);
                        options.inJustDecodeBounds = false;
                        bitmap = BitmapFactory.decodeStream(in, null, options);
                    }
                } catch (Exception e) {
                    // Any network, stream or decode failure yields null; showBitmap then changes
                    // nothing, leaving the default picture and the progress views as they were.
                    bitmap = null;
                }
            }
            return bitmap;
        }

        protected void showBitmap(Bitmap bitmap) {
            if (bitmap != null) {
                if (bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {

                } else if (bitmap.getWidth() > bitmap.getHeight()) {
                    int w = DensityUtils.dpToPx(200) / 2;
                    int h = DensityUtils.dpToPx(200) * bitmap.getHeight() / bitmap.getWidth() / 2;
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                    layoutParams.width = w;
                    layoutParams.height = h;
                    imageView.setLayoutParams(layoutParams);
                } else {
                    int w = DensityUtils.dpToPx(150) / 2;
                    int h = DensityUtils.dpToPx(150) * bitmap.getHeight() / bitmap.getWidth() / 2;
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                    layoutParams.width = w;
                    layoutParams.height = h;
                    imageView.setLayoutParams(layoutParams);
                }
                // This dpToPx adds 0.5 before the int cast so the radius rounds to nearest: 10 dp
                // at density 3 gives 30.5, cast to 30.
                imageView.setImageBitmap(roundCorners(bitmap, (int) dpToPx(EaseChatRowImage.this.getContext(), 10), message));
                // Caches the unrounded bitmap, so a later cache hit in loadThumbnail rounds it
                // again.
                BitmapCache.getInstance().put(cacheKey, bitmap);
                progressBar.setVisibility(View.GONE);
                percentageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens a GET with 5-second connect and read timeouts; a 200 response returns its body stream,
     * and any other code disconnects and returns null. The caller must close the returned stream.
     */
    public InputStream openRemoteStream(String url) throws Exception {
        URL u = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) u.openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        connection.setRequestMethod("GET");
        if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
            return connection.getInputStream();
        } else {
            connection.disconnect();
            return null;
        }
    }

    /**
     * Reads the file twice: inJustDecodeBounds fills outWidth and outHeight without allocating
     * pixels, then the real decode uses a sample size computed for the same bubble box onSetUpView
     * uses. Zero bounds fall back to sample size 1, which also avoids a division by zero when
     * computing the height.
     */
    private Bitmap decodeSampledBitmap(String pathName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);

        // Set inSampleSize
        if (options.outWidth == 0 || options.outHeight == 0) {
            options.inSampleSize = 1;
        } else if (options.outWidth > options.outHeight) {
            int w = DensityUtils.dpToPx(200) / 2;
            int h = DensityUtils.dpToPx(200) * options.outHeight / options.outWidth / 2;
            options.inSampleSize = ImageUtils.computeSampleSize(options, w, h);
        } else {
            int w = DensityUtils.dpToPx(150) / 2;
            int h = DensityUtils.dpToPx(150) * options.outHeight / options.outWidth / 2;

            options.inSampleSize = ImageUtils.computeSampleSize(options, w, h);
        }

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * Converts dp to pixels with the display density; the added 0.5 makes a later int cast round
     * to nearest, e.g. 10 dp at density 2.75 gives 28.0, cast to 28.
     */
    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density + 0.5f;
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
