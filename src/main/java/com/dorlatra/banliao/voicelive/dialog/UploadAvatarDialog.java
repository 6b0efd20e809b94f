/*
 * A DialogFragment that lets the user take a photo or pick one from the gallery, optionally crop
 * it, and hand the result to a callback. Both buttons pass through EasyPermissions checks, and a
 * grant resumes the capture or pick that was asked for. Results return to onActivityResult by
 * request code: 0 for camera, 1 for gallery, 3 for crop, 4 for an image list. The "uploadType" and
 * "isCrop" arguments decide how the image is decoded and whether a crop step runs first. imagePath
 * and imageUri carry state from starting an activity to reading its result. Delivery prefers
 * imageCallback over listCallback and then dismisses.
 */
package com.dorlatra.banliao.voicelive.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.dorlatra.banliao.MyApplication;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.activity.BaseClipImageActivity;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.FileUtils;
import com.dorlatra.banliao.utils.ImageUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.voicelive.utils.AvatarPlaceholderUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class UploadAvatarDialog extends DialogFragment implements View.OnClickListener
        , EasyPermissions.PermissionCallbacks {

    // image upload type
    private int uploadType = 3;
    // image path took
    private String imagePath;

    // output uri of the cropped image
    private Uri imageUri;


    // permission read external storage
    String[] galleryPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
    // request code for camera permission
    public static final int REQUEST_CAMERA_PERMISSION = 110;
    // resquest code for permission read external storage
    public static final int REQUEST_STORAGE_PERMISSION = 118;

    // permissions camera upload
    String[] cameraPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};



    /**
     * getArguments() is read without a null check, so the caller must set an arguments bundle
     * before showing the dialog.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.voicelive_dialog_upload_avatar);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // With bottom gravity, y lifts the window 20 pixels above the bottom edge.
        lp.y = 20;
        window.setAttributes(lp);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog);

        // A missing "uploadType" becomes 1, which replaces the field's initial 3.
        uploadType = getArguments().getInt("uploadType", 1);

        dialog.findViewById(R.id.camera_tv).setOnClickListener(this);
        dialog.findViewById(R.id.galley_tv).setOnClickListener(this);
        dialog.findViewById(R.id.cancel_tv).setOnClickListener(this);

        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_tv:
                requestCamera();
                break;
            case R.id.galley_tv:
                requestGallery();
                break;
            case R.id.cancel_tv:
                dismiss();
                break;
        }
    }

    // request open camera
    private void requestCamera() {
        // The camera path needs both storage write and camera access. If either is missing,
        // permissions are requested and onPermissionsGranted() resumes the capture once granted.
        if (EasyPermissions.hasPermissions(getActivity(), cameraPermissions)) {
            captureImage();
        } else {
            EasyPermissions.requestPermissions(this, "应用需要拍照权限才能安全运行"
                    , REQUEST_CAMERA_PERMISSION, cameraPermissions);
        }
    }

    /**
     * 去读取相册
     */
    private void requestGallery() {
        // Only read access is needed to pick an existing image. Once granted, onPermissionsGranted() resumes the
        // pick.
        if (EasyPermissions.hasPermissions(getActivity(), galleryPermissions)) {
            // Already have permission, do the thing
            pickFromGallery();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "应用需要读取存储卡，才能选择相片",
                    REQUEST_STORAGE_PERMISSION, galleryPermissions);
        }
    }

    /**
     * pick an image file from gallery
     */
    private void pickFromGallery() {
        // Tries three pick intents in turn and falls to the next when starting one throws. All
        // three use request code 1, so their results are handled alike. A toast appears only when
        // all three fail.
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(intent, 1);
            } catch (Exception ex) {
                ex.printStackTrace();
                try {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "请选择相册"),
                            1);
                } catch (Exception exx) {
                    exx.printStackTrace();
                    ToastUtils.showToastWithDuration(getContext(), "抱歉！无法打开相册", Toast.LENGTH_SHORT);
                }
            }
        }
    }


    /**
     * 拍照获取图片
     */
    private void captureImage() {
        // When external storage is mounted, a file named after the current milliseconds is
        // prepared in the cache directory and handed to the camera as EXTRA_OUTPUT. Its path is
        // kept in imagePath for the result handler. Without mounted storage no output is set, and
        // the result path must come from the returned intent.
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (FileUtils.isExternalStorageMounted()) {
                String cacheDir = FileUtils.getCacheDirectory(getActivity(), "/test/image/").getAbsolutePath();

                File file = new File(cacheDir, System.currentTimeMillis() + ".jpg");
                imagePath = file.getAbsolutePath();
                // From Android N, file URIs cannot be shared with another app, so a FileProvider
                // content URI is used. A mismatched authority makes getUriForFile throw, which the
                // catch below swallows.
                Uri photoUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? FileProvider.getUriForFile(getContext(), "com.dorlatra.banliao.provider", file)
                        : Uri.fromFile(file);

                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            }

            // If no app can handle the intent, nothing happens and the dialog stays open.
            if (DensityUtils.isIntentAvailable(getActivity(), intent)) {
                startActivityForResult(intent, 0);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the crop output URI in the same cache directory and keeps it in imageUri, so the
     * code-3 result can find the cropped file. The target size comes from the img_w and img_h
     * dimensions, truncated to int.
     */
    public void cropImage(Uri selectedImageUri) {
        String path = FileUtils.getCacheDirectory(getActivity(), "/test/image/").getAbsolutePath();
        imageUri = Uri.fromFile(new File(path, String.valueOf(System.currentTimeMillis()) + ".jpg"));
        Intent suCropIntent = new Intent(MyApplication.getInstance(), BaseClipImageActivity.class);
        suCropIntent.putExtra("imagePath", selectedImageUri);

        suCropIntent.putExtra("outputX", (int) getResources().getDimension(R.dimen.img_w));
        suCropIntent.putExtra("outputY", (int) getResources().getDimension(R.dimen.img_h));
        suCropIntent.putExtra("imageOutput", imageUri);
        startActivityForResult(suCropIntent, 3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored and leave the dialog open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data == null) {
                        return;
                    }
                    // Cropping is chosen per result from the arguments, so a crop step runs before
                    // any delivery when "isCrop" is true.
                    boolean cropImage = getArguments().getBoolean("isCrop", false);

                    // this is the path after choose image from gallery
                    Uri selectedImageUri = data.getData();

                    if (selectedImageUri == null) {
                        return;
                    }

                    if (cropImage) { // if there is a crop action
                        cropImage(selectedImageUri);
                        return;
                    }

                    String yourRealPath = ImageUtils.getRealPathFromUri(selectedImageUri, getActivity());
                    onImageReady(yourRealPath, uploadType);
                    // falls through to the camera handling below

                case 0:
                    // choose image from camera
                    boolean cropImage2 = getArguments().getBoolean("isCrop", false);
                    // The scan runs before the path check. A null imagePath makes the File
                    // constructor throw, and scanMediaFile swallows that.
                    scanMediaFile(imagePath);
                    // imagePath is blank when no output file was prepared. The path is then
                    // recovered from the returned intent.
                    if (StringUtils.isBlank(imagePath)) {
                        imagePath = getPathFromIntent(data);
                    }

                    if (cropImage2) {
                        cropImage(Uri.fromFile(new File(imagePath)));
                        return;
                    }

                    onImageReady(imagePath, uploadType);
                    break;

                // Breaking out here leads to the imageUri block below, which delivers the cropped
                // file.
                case 3:
                    // result of cropping, handled below
                    break;
                // Only listCallback is used here. The dialog closes only for a non-empty list;
                // otherwise it stays open.
                case 4: // multiple images chosen
                    if (data == null) {
                        return;
                    }
                    ArrayList<String> listImage = (ArrayList<String>) data.getSerializableExtra("listImage");
                    if (listImage != null && listImage.size() > 0) {
                        if (listCallback != null) {
                            listCallback.onListSelected(listImage);
                        }
                        dismiss();
                    }
                    return;

                default:
                    return;
            }
            // imageUri is assigned only in cropImage, so this runs when the switch breaks after a
            // crop output has been prepared.
            if (imageUri != null) {
                String path = AvatarPlaceholderUtil.getPathFromUri(imageUri, getActivity());
                onImageChosen(path, imageUri, uploadType);
                return;
            }
        }

    }

    /**
     * 通知系统进行图库更新
     *
     * @param imagePath the path of the file need update media library
     */
    private void scanMediaFile(String imagePath) {
        // Any failure, a null path included, is printed and ignored, so a failed scan never blocks
        // delivery.
        try {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File f = new File(imagePath);
            Uri contentUri = Uri.fromFile(f);
            mediaScanIntent.setData(contentUri);
            getActivity().sendBroadcast(mediaScanIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 3 is decoded down to a square of the applyDimension size for 55.0F, and other types are
     * decoded whole from the URI. imageCallback wins over listCallback. Unlike onImageReady,
     * neither callback is cleared here.
     */
    private void onImageChosen(String path, Uri imageUri, int uploadType) {
        if (uploadType == 3) {
            int size = (int) AvatarPlaceholderUtil.applyDimension(getActivity(), 1, 55.0F);
            if (imageCallback != null) {
                imageCallback.onImageSelected(path, AvatarPlaceholderUtil.decodeBitmap(path, size, size));
            } else if (listCallback != null) {
                ArrayList<String> listImage = new ArrayList<>();
                listImage.add(path);
                listCallback.onListSelected(listImage);
            }
        } else {
            if (imageCallback != null) {
                imageCallback.onImageSelected(path, AvatarPlaceholderUtil.getBitmapFromUri(getActivity(), imageUri));
            } else if (listCallback != null) {
                ArrayList<String> listImage = new ArrayList<>();
                listImage.add(path);
                listCallback.onListSelected(listImage);
            }

        }
        dismiss();
    }


    /**
     * Returns "" when there is no intent. A data URI is resolved to a path, falling back to
     * uri.getPath() when that resolves blank. Without a URI, the "data" thumbnail is saved to the
     * app-private "paizhao.jpg" only when external storage is not mounted. Otherwise the result
     * stays "".
     */
    private String getPathFromIntent(Intent data) {
        if (data == null) {
            return "";
        }

        String imagePath = "";
        Uri uri = data.getData();
        if (uri != null) {
            imagePath = AvatarPlaceholderUtil.getPathFromUri(uri, getActivity());
            Log.d("--", "PATH1: " + "从SDCARD获取图片" + imagePath);
            if (StringUtils.isBlank(imagePath)) {
                imagePath = uri.getPath();
                Log.d("--", "PATH2: " + "从内存卡获取图片" + imagePath);
            }
        } else {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                Bitmap bitmap = null;
                try {
                    bitmap = (Bitmap) bundle.get("data");
                    if (!FileUtils.isExternalStorageMounted() && (bitmap != null)) {

                        BufferedOutputStream bos = new BufferedOutputStream(
                                getActivity().openFileOutput("paizhao.jpg", Context.MODE_PRIVATE));
                        try {
                            // Quality 100 writes the thumbnail with the least JPEG compression.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                            bos.flush();
                        } finally {
                            bos.close();
                        }
                        File file = getActivity().getFileStreamPath("paizhao.jpg");
                        if (file != null) {
                            imagePath = file.getPath();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("", "上传图片获取图片错误");
                } finally {
                    // The thumbnail is recycled whether or not it was saved. The caller receives
                    // only the file path, never this bitmap.
                    if (bitmap != null) {
                        if (!bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                }
            }
        }
        return imagePath;
    }

    /**
     * As in onImageChosen, type 3 is decoded down to about the applyDimension value for 55.0F and
     * other types whole. The callback is cleared after one delivery, so it fires at most once
     * until set again.
     */
    private void onImageReady(String path
            , int type) {
        // When both callbacks are set, only imageCallback is used. The dialog closes even when
        // neither is set.
        if (imageCallback != null) {
            int size = (int) AvatarPlaceholderUtil.applyDimension(getActivity(), 1, 55.0F);
            imageCallback.onImageSelected(path, type == 3
                    ? AvatarPlaceholderUtil.decodeBitmap(path, size, size) : BitmapFactory.decodeFile(path)
            );
            imageCallback = null;
        } else if (listCallback != null) {
            ArrayList<String> listImage = new ArrayList<>();
            listImage.add(path);
            listCallback.onListSelected(listImage);
            listCallback = null;
        }
        dismiss();
    }

    /**
     * Stored when set, but nothing in this class calls it.
     */
    protected CancelListener cancelListener;

    public void setCancelListener(CancelListener listener) {
        cancelListener = listener;
    }

    /**
     * callback for image choose or take
     */
    public interface ImageCallback {
        void onImageSelected(String path, Bitmap bitmap);
    }

    /**
     * Every delivery path prefers this callback over listCallback, except request code 4, which
     * uses only listCallback.
     */
    protected ImageCallback imageCallback;

    public void setImageCallback(ImageCallback imageCallback) {
        this.imageCallback = imageCallback;
    }


    public interface CancelListener {
        void onCancel();
    }


    public interface ListCallback {
        void onListSelected(ArrayList<String> list);
    }

    protected ListCallback listCallback;

    public void setListCallback(ListCallback listener) {
        listCallback = listener;
    }

    /**
     * 获取权限成功
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Some permissions have been granted
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // Resumes the action that triggered the request, since the original tap returned
            // before any grant.
            captureImage();
        } else if (requestCode == REQUEST_STORAGE_PERMISSION) {
            pickFromGallery();
        }
    }

    /**
     * 授权失败
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // Some permissions have been denied
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // A permanent denial opens the app settings dialog with the same request code. A plain
            // denial finishes the host activity if any camera permission is still missing.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
                new AppSettingsDialog.Builder(getActivity())
                        .setTitle("权限设置")
                        .setPositiveButton("设置")
                        .setNegativeButton("取消")
                        .setRationale("希望您通过拍照权限")
                        .setRequestCode(REQUEST_CAMERA_PERMISSION)
                        .build()
                        .show();
            } else {
                if (!EasyPermissions.hasPermissions(getActivity(), cameraPermissions)) {
                    getActivity().finish();
                }
            }
        } else if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // The gallery path mirrors the camera path and also shows a toast telling the user to
            // enable the permission.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
                new AppSettingsDialog.Builder(getActivity())
                        .setTitle("权限设置")
                        .setRationale("希望您通过存储卡权限")
                        .setPositiveButton("设置")
                        .setNegativeButton("取消")
                        .setRequestCode(REQUEST_STORAGE_PERMISSION)
                        .build()
                        .show();
            } else {
                if (!EasyPermissions.hasPermissions(getActivity(), galleryPermissions)) {
                    getActivity().finish();
                    ToastUtils.showToastWithDuration(getContext(), "请前往权限管理中心，开启权限", Toast.LENGTH_SHORT);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the results to EasyPermissions, which calls onPermissionsGranted() or onPermissionsDenied().
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * super.show throws IllegalStateException when called after the host has saved its state. The
     * exception is swallowed, and the dialog is simply not shown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // ignore IllegalStateException thrown while showing
        try {
            super.show(manager, tag);
        } catch (IllegalStateException ignored) {
        }
    }
}
