// Stand-in for me.bzcoder.mediapicker.MediaPicker (MediaPicker, not served): starts the system gallery
// or camera for photos or videos and turns the result into local file paths.
package me.bzcoder.mediapicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.webkit.MimeTypeMap;

import com.zhihu.matisse.engine.ImageEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import me.bzcoder.mediapicker.config.MediaPickerEnum;

public class MediaPicker {
    /** Request code of gallery picks. */
    private static final int REQUEST_CODE_CHOOSE = 23;
    /** Request code of camera captures. */
    private static final int REQUEST_CODE_CAMERA = 101;

    private final MediaPickerBuilder builder;

    private MediaPicker(MediaPickerBuilder builder) {
        this.builder = builder;
    }

    public static MediaPickerBuilder create(Activity activity) {
        return new MediaPickerBuilder(activity, null);
    }

    public static MediaPickerBuilder create(Fragment fragment) {
        return new MediaPickerBuilder(fragment.getActivity(), fragment);
    }

    public void start() {
        Intent intent;
        int requestCode;
        boolean videoOnly = builder.maxPickCount <= 0 && builder.pickType > 0;
        if (builder.mediaPickerEnum == MediaPickerEnum.CAMERA) {
            intent = new Intent(videoOnly ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra("android.intent.extras.CAMERA_FACING", builder.cameraFacing);
            requestCode = REQUEST_CODE_CAMERA;
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (builder.mediaPickerEnum == MediaPickerEnum.BOTH && builder.pickType > 0 && !videoOnly) {
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            } else {
                intent.setType(videoOnly ? "video/*" : "image/*");
            }
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, Math.max(builder.maxPickCount, builder.pickType) > 1);
            requestCode = REQUEST_CODE_CHOOSE;
        }
        if (builder.fragment != null) {
            builder.fragment.startActivityForResult(intent, requestCode);
        } else {
            builder.activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The picked or captured files as local paths: content is copied into the app's cache; a camera
     * result without a file (a thumbnail bitmap only) is saved there as JPEG. Empty when nothing came back.
     */
    public static List<String> obtainResult(Context context, int requestCode, int resultCode, Intent data) {
        List<String> paths = new ArrayList<>();
        if (resultCode != Activity.RESULT_OK || data == null) {
            return paths;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            String path = toLocalPath(context, uri);
            if (path != null) {
                paths.add(path);
            }
        }
        Object thumbnail = data.getExtras() == null ? null : data.getExtras().get("data");
        if (uris.isEmpty() && thumbnail instanceof Bitmap) {
            File file = new File(context.getCacheDir(), "media_picker_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                ((Bitmap) thumbnail).compress(Bitmap.CompressFormat.JPEG, 90, out);
                paths.add(file.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return paths;
    }

    public static Bitmap createVideoThumbnail(String path) {
        return createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
    }

    public static Bitmap createVideoThumbnail(String path, int kind) {
        return ThumbnailUtils.createVideoThumbnail(path, kind);
    }

    private static String toLocalPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File file = new File(context.getCacheDir(), "media_picker_" + System.nanoTime()
                + (extension != null ? "." + extension : ""));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Picker settings. The picker's own grid settings (colours, spans, preview, engine) are kept for the
     * system picker, which draws its own screen. */
    public static class MediaPickerBuilder {
        private final Activity activity;
        private final Fragment fragment;
        private int maxPickCount = 1;
        private int pickType;
        private boolean showPreview;
        private int themeColor;
        private int titleColor;
        private int spanCount;
        private int previewSpanCount;
        private int maxSelectCount;
        private int cameraFacing;
        private ImageEngine imageEngine;
        private MediaPickerEnum mediaPickerEnum = MediaPickerEnum.PHOTO_PICKER;

        MediaPickerBuilder(Activity activity, Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        /** Most photos to pick; 0 asks for videos only when a pick type allows them. */
        public MediaPickerBuilder setMaxPickCount(int maxPickCount) {
            this.maxPickCount = maxPickCount;
            return this;
        }

        /** 0 picks photos; above 0 lets videos be picked as well. */
        public MediaPickerBuilder setPickType(int pickType) {
            this.pickType = pickType;
            return this;
        }

        public MediaPickerBuilder setShowPreview(boolean showPreview) {
            this.showPreview = showPreview;
            return this;
        }

        public MediaPickerBuilder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public MediaPickerBuilder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public MediaPickerBuilder setSpanCount(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }

        public MediaPickerBuilder setPreviewSpanCount(int previewSpanCount) {
            this.previewSpanCount = previewSpanCount;
            return this;
        }

        public MediaPickerBuilder setMaxSelectCount(int maxSelectCount) {
            this.maxSelectCount = maxSelectCount;
            return this;
        }

        /** Which camera a capture starts with: 0 back, 1 front. */
        public MediaPickerBuilder setCameraFacing(int cameraFacing) {
            this.cameraFacing = cameraFacing;
            return this;
        }

        public MediaPickerBuilder setImageEngine(ImageEngine imageEngine) {
            this.imageEngine = imageEngine;
            return this;
        }

        public MediaPickerBuilder setMediaPickerEnum(MediaPickerEnum mediaPickerEnum) {
            this.mediaPickerEnum = mediaPickerEnum;
            return this;
        }

        public MediaPicker build() {
            return new MediaPicker(this);
        }
    }
}
