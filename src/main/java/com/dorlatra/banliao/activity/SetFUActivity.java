/*
 * Shows a full-screen camera preview with beauty filters and lets the user tune them through five
 * tabs sharing one seek bar. getLayoutId builds the BeautyEngine, and initData starts the camera
 * once CAMERA permission is held, or onRequestPermissionsResult does so after a grant. startCamera
 * passes each FuTextureCamera frame to the engine's processFrame, and registers this activity for
 * surface callbacks. Those callbacks and the lifecycle methods open, preview and destroy the
 * camera through the shared CameraInterface singleton. tabIndex, written by the tab listener,
 * decides which engine setter the seek bar drives. Both the back key and the back icon ask for
 * confirmation before finishing.
 */
package com.dorlatra.banliao.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.bean.TabEntity;
import com.dorlatra.banliao.dialog.ConfirmDialog;
import com.dorlatra.banliao.faceunity.BeautyEngine;
import com.dorlatra.banliao.utils.DensityUtils;

import io.agora.fu.FuTextureCamera;
import io.agora.rtc.mediaio.AgoraSurfaceView;
import io.agora.rtc.mediaio.MediaIO;

import java.util.ArrayList;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * Camera preview screen for tuning the beauty filters.
 */
public class SetFUActivity extends BaseActivity implements SurfaceHolder.Callback ,me.bzcoder.mediapicker.cameralibrary.CameraInterface.CameraOpenOverCallback, CancelAdapt {

    /**
     * Matched in onRequestPermissionsResult; any value works as long as both the request and the
     * check use this constant.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 21;
    @BindView(R.id.view_container)
    AgoraSurfaceView surfaceView;
    @BindView(R.id.seekbar)
    SeekBar seekBar;
    @BindView(R.id.tl_bottom)
    CommonTabLayout tabLayout;
    @BindView(R.id.beauty_layout)
    RelativeLayout beautyLayout;
    @BindView(R.id.switch_iv)
    ImageView switchIv; // switches the camera
    @BindView(R.id.back_iv)
    ImageView backIv;

    private ArrayList<CustomTabEntity> tabEntities;
    /**
     * Written by the tab listener and read by the seek bar listener: 0 makeup, 1 one-tap, 2
     * smoothing, 3 slimming, 4 eye brightening, the same order as tabEntities.
     */
    private int tabIndex; // index of the selected tab

    /**
     * startCamera only creates the camera and sets up the surface view while this is non-null.
     */
    private BeautyEngine beautyKit;
    /**
     * Stays null until startCamera runs; onRequestPermissionsResult checks it so a second camera
     * is not built, and onDestroy releases it only when set.
     */
    private FuTextureCamera camera;

    // Values applied by the one-tap beauty tab
    private float smoothLevel = 4.0f;
    private float colorLevel = 1.0f;
    private float redLevel = 1.0f;
    private float eyeBrightLevel = 0.6f;
    private float thinLevel = 1.0f;

    /**
     * Set by adjustSurfaceView from DensityUtils.getScreenRatio and passed to the CameraInterface
     * preview and switch calls; it is 0 until then.
     */
    private float cameraRotation;

    @Override
    protected int getLayoutId() {

        // The engine is built as a side effect of the layout lookup; startCamera needs beautyKit
        // non-null to attach the camera to it.
        initBeautyKit();
        return R.layout.activity_set_f_u;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Without the permission, checkPermission only requests it, and the camera starts later
        // from onRequestPermissionsResult.
        if (checkPermission(Manifest.permission.CAMERA, REQUEST_CAMERA_PERMISSION)) {
            startCamera();
        }
    }

    @Override
    protected void initListeners() {

        tabEntities = new ArrayList<>();
        // The order of these entries fixes the tab positions that both listeners switch on; each
        // entry takes a label and two icons.
        tabEntities.add(new TabEntity("\u7f8e\u5986", R.mipmap.videolive_meiyan_mz_s, R.mipmap.videolive_meiyan_mz_n));
        tabEntities.add(new TabEntity("\u4e00\u952e\u7f8e\u989c", R.mipmap.videolive_meiyan_yjmy_s, R.mipmap.videolive_meiyan_yjmy_n));
        tabEntities.add(new TabEntity("\u78e8\u76ae", R.mipmap.videolive_meiyan_mp_s, R.mipmap.videolive_meiyan_mp_n));
        tabEntities.add(new TabEntity("\u7626\u8138", R.mipmap.videolive_meiyan_qd_s, R.mipmap.videolive_meiyan_qd_n));
        tabEntities.add(new TabEntity("\u4eae\u773c", R.mipmap.videolive_meiyan_ly_s, R.mipmap.videolive_meiyan_ly_n));

        tabLayout.setTabData(tabEntities);

        /**
         * Tab selection listener
         */
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabIndex = position;
                // Smoothing gets a 0..6 range, so its values run from 0.0 to 0.6; the other tabs
                // use 0..10, giving 0.0 to 1.0.
                if (tabIndex == 2) {
                    seekBar.setMax(6); // skin smoothing uses a smaller range
                    seekBar.setVisibility(View.VISIBLE);

                }else if(tabIndex == 1){
                    seekBar.setMax(10);
                    seekBar.setProgress(0);
                    beautyKit.setColorLevel(colorLevel);
                    beautyKit.setRedLevel(redLevel);
                    beautyKit.setEyeBright(eyeBrightLevel);
                    beautyKit.setBlurLevel(smoothLevel);
                    beautyKit.setCheekThinning(thinLevel);
                    seekBar.setVisibility(View.INVISIBLE);

                }else {
                    seekBar.setMax(10);
                    seekBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        /**
         * SeekBar change listener
         */
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Progress is divided by 10, so progress 4 gives 0.4 on any tab, and the smoothing
                // tab's max of 6 tops out at 0.6.
                float value = progress / 10.0f;
                switch (tabIndex) {
                    case 0: // makeup
                        beautyKit.setColorLevel(value);
                        beautyKit.setRedLevel(value);
                        break;
                    // Ignores value and reapplies the stored one-tap levels, the same ones the tab
                    // listener sets.
                    case 1: // one-tap beauty
                        beautyKit.setColorLevel(colorLevel);
                        beautyKit.setRedLevel(redLevel);

                        beautyKit.setEyeBright(eyeBrightLevel);

                        beautyKit.setBlurLevel(smoothLevel);

                        beautyKit.setCheekThinning(thinLevel);
                        break;
                    case 2: // skin smoothing
                        beautyKit.setBlurLevel(value);
                        break;
                    case 3: // face slimming
                        beautyKit.setCheekThinning(value);
                        break;
                    case 4: // eye brightening
                        beautyKit.setEyeBright(value);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        /**
         * Switch camera
         */
        switchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches through the CameraInterface singleton using the preview surface's
                // holder and the cameraRotation taken from adjustSurfaceView.
                me.bzcoder.mediapicker.cameralibrary.CameraInterface.getInstance().switchCamera(surfaceView.getHolder(), cameraRotation);
            }
        });

        /**
         * Back button
         */
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });

    }

    /**
     * @param permission permission to check
     * @param requestCode request code used when asking for it
     * @return true if already granted, otherwise false after requesting it
     */
    public boolean checkPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The request is answered asynchronously in onRequestPermissionsResult with this
        // requestCode, so false means "not granted yet", not "denied".
        ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is interrupted; camera == null keeps a
        // repeated grant from building a second FuTextureCamera.
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && camera == null) {
            startCamera();
            // If the surface already exists, its creation happened before startCamera registered
            // this activity as callback, so surfaceCreated is called by hand to open the camera.
            if (surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()) {
                surfaceCreated(surfaceView.getHolder());
            }
        }
    }

    private void initBeautyKit() {
        beautyKit = new BeautyEngine.Builder(this)
                .setLevel(4)
                .setMode(1)
                .build();
    }

    /**
     * Sets up the camera and hooks its frames into the beauty engine.
     */
    private void startCamera() {

        // Sizing runs even when beautyKit is null, and it also sets cameraRotation for the later
        // preview calls.
        adjustSurfaceView();


        if (beautyKit != null) {

            // Captures at 640 by 480; the engine gets each frame's actual width and height from
            // the callback.
            camera = new FuTextureCamera(this, 640, 480);
            camera.setOnCaptureListener(new FuTextureCamera.OnCaptureListener() {
                @Override
                public int onTextureBufferAvailable(int texture, byte[] yuvData, int width, int height) {
                    // Whatever processFrame returns is handed back to the capturer as this
                    // callback's result.
                    return beautyKit.processFrame(yuvData, texture, width, height);
                }

                @Override
                public void onCapturerStarted() {
                    beautyKit.onCameraStarted();
                }

                @Override
                public void onCapturerStopped() {
                    beautyKit.onCameraStopped();
                }

                @Override
                public void onCameraSwitched(int facingId, int rotation) {

                    beautyKit.onCameraSwitched(facingId, rotation);
                }
            });

            // Shares the camera's EGL context with the view, matching the TEXTURE buffer type and
            // TEXTURE_2D pixel format set next.
            surfaceView.init(camera.getEglContext());

            surfaceView.setBufferType(MediaIO.BufferType.TEXTURE);
            surfaceView.setPixelFormat(MediaIO.PixelFormat.TEXTURE_2D);
            // Both flags place this surface above the activity window's content.
            surfaceView.setZOrderOnTop(true);
            surfaceView.setZOrderMediaOverlay(true);

        }

        // Registered whether or not beautyKit exists, so creating the surface still opens the
        // camera through CameraInterface.
        surfaceView.getHolder().addCallback(this);
    }

    /**
     * Sizes the surfaceView to the screen.
     */
    private void adjustSurfaceView() {

        ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
        int[] outSize = DensityUtils.getScreenSize(this);
        // Width and height come from index 0 and 1 of DensityUtils.getScreenSize, giving the view
        // the full screen.
        params.width = outSize[0];
        params.height = outSize[1];
        cameraRotation = DensityUtils.getScreenRatio(this);
        surfaceView.setLayoutParams(params);

    }

    /**
     * Camera callback: starts the preview.
     */
    @Override
    public void cameraHasOpened() {
        try {
            // Errors as well as exceptions are caught and only printed, so a failed preview start
            // does not end the activity.
            me.bzcoder.mediapicker.cameralibrary.CameraInterface.getInstance().doStartPreview(surfaceView.getHolder(),cameraRotation);
        } catch (Exception e) {
            e.printStackTrace();
        }catch (Error e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Paired with the unregister call in onStop.
            me.bzcoder.mediapicker.cameralibrary.CameraInterface.getInstance().registerSensorManager((Context) this);
        } catch (Exception e) {
            e.printStackTrace();
        }catch (Error e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        try {
            // Marks the preview as stopped before unregistering the sensors; the camera itself is
            // destroyed in surfaceDestroyed, not here.
            me.bzcoder.mediapicker.cameralibrary.CameraInterface.getInstance().isPreview(false);
            me.bzcoder.mediapicker.cameralibrary.CameraInterface.getInstance().unregisterSensorManager(this);

         } catch (Exception e) {
            e.printStackTrace();
        }catch (Error e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initAfterContent() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // camera stays null if the permission was never granted, hence the guard.
        if (camera != null) {
            camera.release();
        }
    }


    /**
     * Back key shows the exit dialog instead of leaving directly.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is skipped for Back, so the default handling does not run; the activity finishes
        // only when the dialog's confirm button calls finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showExitDialog() {
        final ConfirmDialog confirmDialog = new ConfirmDialog(this, new ConfirmDialog.DialogActionListener() {
            @Override
            public void onConfirm() {
                // Only confirming closes the screen; cancel does nothing and leaves the preview
                // running.
                SetFUActivity.this.finish();
            }

            @Override
            public void onCancel() {

            }
        });
        confirmDialog.show();
        confirmDialog.setMessage("\u9000\u51fa\u5c06\u81ea\u52a8\u4fdd\u5b58\uff1f");
        confirmDialog.setButtonTexts("\u9000\u51fa", "\u53d6\u6d88");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Opening runs on a new thread rather than the UI thread, and this activity is passed as
        // the open-over callback, whose cameraHasOpened starts the preview.
        new Thread() {
            @Override
            public void run() {
                try {
                    me.bzcoder.mediapicker.cameralibrary.CameraInterface.getInstance().doOpenCamera((me.bzcoder.mediapicker.cameralibrary.CameraInterface.CameraOpenOverCallback) SetFUActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }catch (Error e) {
                    e.printStackTrace();
                }

            }
        }.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

        try {
            // Losing the surface destroys the camera, and the next surfaceCreated opens it again.
            me.bzcoder.mediapicker.cameralibrary.CameraInterface.getInstance().doDestroyCamera();
        } catch (Exception e) {
            e.printStackTrace();
        }catch (Error e) {
            e.printStackTrace();
        }
    }
}
