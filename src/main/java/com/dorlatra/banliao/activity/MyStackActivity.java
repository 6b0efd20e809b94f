/*
 * Lets the user change the profile background image and record a voice clip. Holding the record
 * button, once RECORD_AUDIO is granted, records through EaseVoiceRecorderView; the resulting path
 * and duration open UpAudioDialog, whose play and confirm actions come back as onPlay and
 * onConfirm, and confirm uploads the file through the presenter. The camera button checks storage
 * permission, opens the media picker, sends the chosen image to BaseClipImageActivity for
 * cropping, and uploads the cropped file as the background. One AudioPlayer plays both the saved
 * clip and the dialog's clip, and playingImageView and playingType record which icon to reset.
 */
package com.dorlatra.banliao.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.constant.AppConstants;
import com.dorlatra.banliao.contract.MyStackContract;
import com.dorlatra.banliao.dialog.SelectMessageDialog;
import com.dorlatra.banliao.dialog.UpAudioDialog;
import com.dorlatra.banliao.easeui.widget.EaseVoiceRecorderView;
import com.dorlatra.banliao.presenter.MyStackPresenter;
import com.dorlatra.banliao.utils.AudioPlayer;
import com.dorlatra.banliao.utils.FileUtils;
import com.dorlatra.banliao.utils.GlideImageEngine;
import com.dorlatra.banliao.utils.ImageUtils;
import com.dorlatra.banliao.utils.LoadingDialogHelper;
import com.dorlatra.banliao.utils.PermissionChecker;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.bzcoder.mediapicker.MediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;
import me.jessyan.autosize.internal.CancelAdapt;

public class MyStackActivity extends BaseActivity<MyStackPresenter> implements MyStackContract.MyStackView,
        UpAudioDialog.OnAudioActionListener, CancelAdapt
{
    @BindView(R.id.bg_iv)
    RoundedImageView bgIv;
    @BindView(R.id.record_btn)
    ImageView recordBtn;
    @BindView(R.id.voice_recorder)
    EaseVoiceRecorderView voiceRecorderView;
    @BindView(R.id.camera_btn)
    ImageView cameraBtn;
    @BindView(R.id.play_voice_btn)
    ImageView playVoiceBtn;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    private AudioPlayer audioPlayer;

    /**
     * Animation of the icon that started playing most recently; it is replaced on each playAudio
     * call.
     */
    private AnimationDrawable voiceAnimation;

    private ImageView playingImageView;

    /**
     * 1 for the page's play button, 2 for the dialog's icon; it picks which idle icon to restore
     * when playback is stopped by a later call.
     */
    private int playingType;

    private UpAudioDialog upAudioDialog;

    private String[] recordPermissions = new String[]{Manifest.permission.RECORD_AUDIO};
    /**
     * Request codes for the two permission prompts, matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_RECORD_PERMISSION = 201;
    private static final int REQUEST_STORAGE_PERMISSION = 200;
    private static final int REQUEST_CAMERA_UNUSED = 1001;
    private static final int REQUEST_CLIP_IMAGE = 1002;
    /**
     * Target file of the current crop. It is set in startImageCrop and read when the crop result
     * returns, and it lives only in this field.
     */
    private Uri outputUri;

    private UserInfo userInfo;

    private String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_my_stack;
    }

    @Override
    protected void initAfterContent()
    {

    }

    @Override
    protected void initView()
    {
        createActivityComponent().inject(this);
    }

    @Override
    protected void initData()
    {
        setTitleBarText("我的形象");
        setLeftIcon(R.mipmap.nav_btn_back);

        // Every touch event is forwarded so the recorder can follow the press and its release.
        recordBtn.setOnTouchListener((view, event) -> {
            return onRecordTouch(view, event);
        });

        audioPlayer = AudioPlayer.getInstance(this);
    }

    private boolean onRecordTouch(View view, MotionEvent event)
    {
        // With permission, the recorder handles the event and its return value decides whether the
        // touch is consumed. Without permission, a prompt is shown and false is returned, so this
        // gesture records nothing and the user must press again after granting.
        if (PermissionChecker.getInstance(this).hasPermissions(recordPermissions))
        {
            // The callback receives a file path and a duration, which are handed to the upload
            // dialog.
            return voiceRecorderView.onPressToSpeakBtnTouch(view, event, (path, time) -> {
                showUpAudioDialog(path, time);
            });
        } else
        {
            requestRecordPermission();
        }
        return false;
    }

    private void showUpAudioDialog(String path, int time)
    {
        // The dialog is built once and reused; setAudio is called after show with the newest path
        // and time.
        if (null == upAudioDialog)
        {
            upAudioDialog = new UpAudioDialog(MyStackActivity.this, this);
        }
        upAudioDialog.show();
        upAudioDialog.setAudio(path, time);
    }

    @Override
    protected void initListeners()
    {
        // The avatar from the cached profile goes into bgIv, and the play button is shown only
        // when a saved audio URL exists.
        userInfo = (UserInfo) PreferenceUtils.getObject(this, "userinfo", "userinfo");
        ImageLoader.loadAvatar(this, userInfo.getHeadPicUrl(), userInfo.getSex(), bgIv);
        if (StringUtils.isBlank(userInfo.getAudioUrl()))
        {
            playVoiceBtn.setVisibility(View.GONE);
        } else
        {
            playVoiceBtn.setVisibility(View.VISIBLE);
        }
    }

    private void checkStoragePermissionAndPick()
    {
        // storagePermissions is what gets checked; a missing grant leads to a prompt whose result
        // is handled in onRequestPermissionsResult.
        if (PermissionChecker.getInstance(this).hasPermissions(storagePermissions))
        {
            openMediaPicker();
        } else
        {
            requestStoragePermission();
        }
    }

    protected void requestStoragePermission()
    {
        // Asks for write and read storage together. A full grant then opens the picker, and a
        // denial opens the settings dialog.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);

    }

    @OnClick({R.id.camera_btn, R.id.play_voice_btn})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.camera_btn:
                checkStoragePermissionAndPick();
                break;
            case R.id.play_voice_btn:
                // Type 1 uses the page's play icons, and type 2 is used by onPlay for the dialog's
                // icon. Both pass the user id as fileId, so a tap on the icon that is playing only
                // stops it.
                playAudio(userInfo.getAudioUrl(), String.valueOf(userInfo.getId()), playVoiceBtn, 1);
                break;
        }
    }

    private void openMediaPicker()
    {
        // Single-pick with preview; the colours, grid span and selection limit come from
        // AppConstants, and GlideImageEngine loads the images.
        MediaPicker.MediaPickerBuilder mediaPickerBuilder = MediaPicker.create(this);
        mediaPickerBuilder.setMaxPickCount(1);
        mediaPickerBuilder.setPickType(0);
        mediaPickerBuilder.setShowPreview(true);
        mediaPickerBuilder.setThemeColor(AppConstants.PICKER_COLOR);
        mediaPickerBuilder.setTitleColor(AppConstants.PICKER_TITLE_COLOR);
        mediaPickerBuilder.setSpanCount(AppConstants.PICKER_SPAN_COUNT);
        mediaPickerBuilder.setPreviewSpanCount(AppConstants.PICKER_SPAN_COUNT);
        mediaPickerBuilder.setMaxSelectCount(AppConstants.PICKER_MAX_SELECT);
        mediaPickerBuilder.setImageEngine(new GlideImageEngine());
        mediaPickerBuilder.setMediaPickerEnum(MediaPickerEnum.BOTH);
        mediaPickerBuilder.build().start();
    }

    @Override
    public void refreshUserInfo()
    {
        // Rereads the saved profile and shows or hides the play button with the same rule as
        // initListeners, so a newly uploaded clip becomes playable.
        userInfo = (UserInfo) PreferenceUtils.getObject(this, "userinfo", "userinfo");
        if (StringUtils.isBlank(userInfo.getAudioUrl()))
        {
            playVoiceBtn.setVisibility(View.GONE);
        } else
        {
            playVoiceBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showBackground(String urlPath)
    {
        // The new background URL loads into bgIv, passing the sex from the cached profile as
        // initListeners does.
        ImageLoader.loadAvatar(MyStackActivity.this, urlPath, userInfo.getSex(), bgIv);
    }

    //录音
    protected void requestRecordPermission()
    {
        ActivityCompat.requestPermissions(this, recordPermissions, REQUEST_RECORD_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // granted starts true. An empty grantResults array means the request was interrupted, so
        // the storage case returns without opening the picker.
        boolean granted = true;
        if (requestCode == REQUEST_RECORD_PERMISSION)
        {
            // Any denied result sets granted to false. For the record request the only effect is a
            // toast, and nothing starts recording after a grant.
            for (int result : grantResults)
            {
                if (result != PackageManager.PERMISSION_GRANTED)
                {
                    granted = false;
                    break;
                }
            }
            //录音权限
            if (!granted)
            {
                ToastUtils.showToast(this, "请打开录音权限！");
            }
            return;
        } else if (requestCode == REQUEST_STORAGE_PERMISSION)
        {
            if (grantResults.length == 0)
            {
                return;
            }
            for (int result : grantResults)
            {
                if (result != PackageManager.PERMISSION_GRANTED)
                {
                    granted = false;
                    break;
                }
            }
            if (granted)
            {
                openMediaPicker();
                return;
            } else
            {
                showPermissionSettingDialog();
                return;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled pick or crop, are ignored.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                // request codes returned by the media picker
                case 23:
                case 101:
                    List<String> paths = MediaPicker.obtainResult(MyStackActivity.this, requestCode, resultCode, data);
                    // Only the first picked path is used; it goes to the cropper as a Uri.
                    if (paths != null && paths.size() > 0)
                    {
                        String imgPath = paths.get(0);
                        Uri inputUrl = Uri.parse(imgPath);
                        startImageCrop(inputUrl);
                    }
                    break;
                case REQUEST_CLIP_IMAGE:
                    // If outputUri is null, the crop result is skipped; otherwise its file path is
                    // resolved and uploaded.
                    if (outputUri != null)
                    {
                        String realPathFromUri = ImageUtils.getRealPathFromUri(outputUri, MyStackActivity.this);
                        uploadImage(realPathFromUri);
                    }
                    break;
            }
        }
    }

    public void startImageCrop(Uri input)
    {
        // Each crop writes to a new file named by the current time in milliseconds, under
        // /test/image/ in the cache directory.
        outputUri = Uri.fromFile(new File(FileUtils.getCacheDirectory(MyStackActivity.this, "/test/image/").getAbsolutePath(), String.valueOf(System.currentTimeMillis()) + ".jpg"));
        Intent intent = new Intent(MyStackActivity.this, BaseClipImageActivity.class);
        intent.putExtra("imagePath", input);
        // The output size comes from dimension resources cast to int, which drops any fraction:
        // 720.6 px becomes 720.
        intent.putExtra("outputX", (int) getResources().getDimension(R.dimen.img_w));
        intent.putExtra("outputY", (int) getResources().getDimension(R.dimen.img_h));
        intent.putExtra("imageOutput", outputUri);
        // The crop reports back with REQUEST_CLIP_IMAGE, which onActivityResult handles.
        startActivityForResult(intent, REQUEST_CLIP_IMAGE);
    }

    private void uploadImage(String imgPath)
    {
        // A loading dialog is shown, then the file goes to presenter.uploadBackground.
        LoadingDialogHelper.showLoading(MyStackActivity.this, "上传中...", false);
        File file = new File(imgPath);
        presenter.uploadBackground(file);
    }

    private void showPermissionSettingDialog()
    {
        SelectMessageDialog settingDialog = new SelectMessageDialog(MyStackActivity.this, getString(R.string.permissions_setting), R.string.cencel, R.string.setting, new SelectMessageDialog.ConfirmAction()
        {
            @Override
            public void onConfirm()
            {
                // Opens this app's details page in system settings, where the storage permission
                // can be turned on. The flags keep that screen out of the back stack and the
                // recents list.
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse("package:" + "com.dorlatra.banliao"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                launchIntent(intent);
            }
        });
        settingDialog.show();
    }

    private void playAudio(String filePath, String fileId, ImageView imageView, int type)
    {
        // play voice
        if (audioPlayer.isPlaying())
        {
            // If audio is already playing, it is stopped and its icon reset. If the same id was
            // playing from the same icon, the tap acts as a stop toggle; otherwise the new audio starts.
            audioPlayer.stop();
            if (playingImageView != null)
            {
                playingImageView.setImageResource(playingType == 1 ? R.mipmap.ic_play_audio : R.mipmap.ic_white_audio_03);
            }

            if (fileId.equals(audioPlayer.getCurrentSource()) && imageView == playingImageView)
            {
                return;
            }

        }
        // type selects the animated drawable now and the idle icon restored later: 1 uses the page
        // icons, and any other value uses the dialog icons.
        if (type == 1)
        {
            imageView.setImageResource(R.drawable.shap_play_audio);
        } else
        {
            imageView.setImageResource(R.drawable.shap_play_audio_my);
        }
        // The drawable set above must be an AnimationDrawable for this cast to succeed.
        voiceAnimation = (AnimationDrawable) imageView.getDrawable();
        voiceAnimation.start();
        // Remembered so that a later call can stop this playback and reset this icon. Example: the
        // page icon is playing with type 1 and the dialog's play is tapped. The player stops, the
        // page icon returns to ic_play_audio, and because the views differ, the dialog clip starts
        // with type 2.
        playingImageView = imageView;
        playingType = type;
        audioPlayer.play(filePath, fileId, new MediaPlayer.OnCompletionListener()
        {
            @Override
            public void onCompletion(MediaPlayer mp)
            {
                // Completion resets the icon captured by this call, not whatever playingImageView
                // holds by then.
                if (type == 1)
                {
                    imageView.setImageResource(R.mipmap.ic_play_audio);
                } else
                {
                    imageView.setImageResource(R.mipmap.ic_white_audio_03);
                }
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Stops playback so the clip does not keep playing after the page is gone.
        if (audioPlayer.isPlaying())
        {
            audioPlayer.stop();
        }
    }

    @Override
    public void onPlay(String voicePath, ImageView voicePlayIV)
    {
        playAudio(voicePath, String.valueOf(userInfo.getId()), voicePlayIV, 2);
    }

    @Override
    public void onConfirm(String recordAudioPath)
    {
        // The single recorded file is wrapped in a one-element list for presenter.uploadAudio.
        List<File> files = new ArrayList<>();
        files.add(new File(recordAudioPath));
        presenter.uploadAudio(files);
    }

}
