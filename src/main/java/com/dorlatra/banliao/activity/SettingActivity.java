/*
 * Runs the settings screen: switches whose state is stored in preferences or sent to the
 * presenter, rows that open other screens or web pages, cache clearing, logout, and an in-app
 * update flow. On start it asks the presenter for the app version. showNewVersion stores the
 * version data and the download URL, and only after that does the update row open the update
 * dialog. The dialog's button downloads through DownAPKService once storage access is held, and
 * the progress and success callbacks update the dialog. A finished download is installed once the
 * install permission is granted. Permission and settings results come back under the request codes
 * below and resume that same chain.
 */
package com.dorlatra.banliao.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.base.BaseDialog;
import com.dorlatra.banliao.bean.AppVersionBean;
import com.dorlatra.banliao.bean.UserInfo;
import com.dorlatra.banliao.contract.AppUpdateContract;
import com.dorlatra.banliao.dialog.ConfirmDialog;
import com.dorlatra.banliao.presenter.SettingPresenter;
import com.dorlatra.banliao.service.DownAPKService;
import com.dorlatra.banliao.utils.event.EventBusHelper;
import com.dorlatra.banliao.utils.CacheUtils;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.NetworkUtils;
import com.dorlatra.banliao.utils.PreferenceUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.view.CustomButton;
import com.dorlatra.banliao.view.HorizontalLayout;

import java.io.File;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 设置页面
 *
 */
public class SettingActivity extends BaseActivity<SettingPresenter> implements AppUpdateContract.AppUpdateView, CancelAdapt, EasyPermissions.PermissionCallbacks {


    @BindView(R.id.switch_btn)
    SwitchButton switchBtn;
    @BindView(R.id.call_setting_layout)
    HorizontalLayout callSettingLayout;
    @BindView(R.id.sec_center_layout)
    HorizontalLayout secCenterLayout;
    @BindView(R.id.cancell_accout_layout)
    HorizontalLayout cancellAccoutLayout;
    @BindView(R.id.user_agree_layout)
    HorizontalLayout userAgreeLayout;
    @BindView(R.id.pri_agree_layout)
    HorizontalLayout priAgreeLayout;
    @BindView(R.id.clear_cache_layout)
    HorizontalLayout clearCacheLayout;
    @BindView(R.id.balck_user_layout)
    HorizontalLayout balckUserLayout;
    @BindView(R.id.update_app_layout)
    HorizontalLayout updateAppLayout;
    @BindView(R.id.zx_app_layout)
    HorizontalLayout zx_app_layout;
    @BindView(R.id.logout_btn)
    TextView logoutBtn;
    @BindView(R.id.youth_model_layout)
    HorizontalLayout youthModelLayout;
    @BindView(R.id.switch_city_btn)
    SwitchButton switchCityButton;
    /**
     * Set together with downloadUrl in showNewVersion; showUpdateDialog reads it and is only
     * reached once downloadUrl is non-blank, so it is set by then.
     */
    private AppVersionBean versionInfo;
    private UserInfo userInfo;
    /**
     * Blank until showNewVersion runs; the update row uses it to choose between the up-to-date
     * toast and the update dialog.
     */
    private String downloadUrl;
    /**
     * These views belong to the update dialog and are looked up again each time showUpdateDialog
     * builds it; the download and progress callbacks write to them.
     */
    private TextView downloadTitleText;
    private LinearLayout progressContainer;
    private LinearLayout topProgressContainer;
    private ProgressBar downloadProgressBar;
    private BaseDialog updateDialog;
    private CustomButton okButton;
    private TextView progressContentText;
    /**
     * The three request codes differ so the permission and activity-result callbacks can tell
     * which step of the update flow is returning.
     */
    private final int storageRequestCode = 1244;//申请权限的请求码
    private final int installRequestCode = 2455;//安装apk
    private int unknownSourceRequestCode = 1;
    /**
     * Null until onDownloadSuccess stores the downloaded file's path; once set, the dialog button
     * installs instead of downloading again.
     */
    private String apkPath;

    @Override
    protected void initView() {
        // Fills this activity's injected members from its component; this has to happen before the
        // presenter calls made in initData and initListeners.
        createActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        setTitleBarText("");
        setLeftIcon(R.mipmap.nav_btn_back);
        // The switch state is kept as an int: 1 means checked and 2 unchecked. 2 is also the
        // default when nothing is stored, so a first visit shows the switch off. Any other stored
        // value leaves the switch as the layout set it.
        int state = PreferenceUtils.getInt(SettingActivity.this, "", 2);
        if (state == 1) {
            switchBtn.setChecked(true);
        } else if (state == 2) {
            switchBtn.setChecked(false);
        }
        // The listener is attached after the initial setChecked, so restoring the state does not
        // rewrite it; each user toggle writes 1 or 2 so the next visit restores it.
        switchBtn.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                PreferenceUtils.putInt(SettingActivity.this, "", 1);
            } else {
                PreferenceUtils.putInt(SettingActivity.this, "", 2);
            }
        });

        // The city switch reflects the stored user profile: on when a city is set, off when it is
        // blank.
        userInfo = (UserInfo) PreferenceUtils.getObject(this, "userinfo", "userinfo");
        if (StringUtils.isBlank(userInfo.getCity())) {
            switchCityButton.setChecked(false);
        } else {
            switchCityButton.setChecked(true);
        }

        // The call settings row is shown only when the stored anchor auth value is exactly 1; any
        // other value hides it.
        if(userInfo.getAnchorAuth() == 1)
            callSettingLayout.setVisibility(View.VISIBLE);
        else
            callSettingLayout.setVisibility(View.GONE);

        // The listener is set after setChecked above, so restoring the initial state sends no
        // request; only user toggles reach the presenter, with 1 for on and 0 for off.
        switchCityButton.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                presenter.setCitySwitch(1);
            } else {
                presenter.setCitySwitch(0);
            }
        });
    }

    @Override
    protected void initListeners() {
        // Starts the version check; a new version arrives through showNewVersion, which is what
        // enables the update dialog.
        presenter.checkAppVersion();
    }

    @Override
    protected void initAfterContent() {
        // Shows the current cache size on the clear-cache row; if measuring throws, the row text
        // is cleared and the screen still opens.
        try {
            String size = CacheUtils.getCacheSize(SettingActivity.this);
            clearCacheLayout.setText(size);
        } catch (Exception e) {
            clearCacheLayout.setText("");
        }
    }

    @OnClick({R.id.about_layout, R.id.balck_user_layout, R.id.call_setting_layout, R.id.cancell_accout_layout,
            R.id.clear_cache_layout, R.id.logout_btn, R.id.pri_agree_layout, R.id.sec_center_layout, R.id.update_app_layout,
            R.id.user_agree_layout, R.id.youth_model_layout,R.id.zx_app_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_layout:
                launchActivity(AboutUsActivity.class);
                break;
            case R.id.youth_model_layout:
                launchActivity(YouthModelActivity.class);
                break;
            case R.id.balck_user_layout:
                launchActivity(BlackListActivity.class);
                break;
            case R.id.call_setting_layout:
                launchActivity(CallSettingActivity.class);
                break;
            case R.id.cancell_accout_layout:
                // The four policy rows open WebViewActivity and pass the page to it through the
                // title and url extras.
                Intent intent = new Intent(SettingActivity.this, WebViewActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("url", "http://storage.example/protocol/app/logoff.html");
                launchIntent(intent);
                break;
            case R.id.user_agree_layout:
                Intent intent1 = new Intent(SettingActivity.this, WebViewActivity.class);
                intent1.putExtra("title", "");
                intent1.putExtra("url", "http://storage.example/protocol/app/user.html");
                launchIntent(intent1);
                break;
            case R.id.pri_agree_layout:
                Intent intent2 = new Intent(SettingActivity.this, WebViewActivity.class);
                intent2.putExtra("title", "");
                intent2.putExtra("url", "http://legal.example/protocol/app/secret.html");
                launchIntent(intent2);
                break;
            case R.id.sec_center_layout:
                Intent intent3 = new Intent(SettingActivity.this, WebViewActivity.class);
                intent3.putExtra("title", "");
                intent3.putExtra("url", "http://storage.example/protocol/app/security_center.html");
                launchIntent(intent3);
                break;
            case R.id.clear_cache_layout:
                // Clearing runs only after the user confirms; the row's size text is reset only
                // when clearCache reports success, otherwise just a toast is shown.
                ConfirmDialog confirmDialog = new ConfirmDialog(this, new ConfirmDialog.DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        if (CacheUtils.clearCache(SettingActivity.this)) {
                            ToastUtils.showToast(SettingActivity.this, "");
                            clearCacheLayout.setText("");
                        } else {
                            ToastUtils.showToast(SettingActivity.this, "");
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                confirmDialog.show();
                confirmDialog.setMessage("是否清理缓存？");
                confirmDialog.setButtonTexts("", "");
                break;
            case R.id.logout_btn:
                ConfirmDialog logoutDialog = new ConfirmDialog(this, new ConfirmDialog.DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        // Confirming posts an event with code 4 and no payload through the event
                        // bus and closes this screen; further logout work is left to the event's
                        // subscribers.
                        EventBusHelper.postEvent(4, null);
                        finish();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                logoutDialog.show();
                logoutDialog.setMessage("是否退出登录？");
                logoutDialog.setButtonTexts("", "");

                break;
            case R.id.update_app_layout:
                // A blank downloadUrl means showNewVersion has not supplied a download, so the row
                // only reports that the app is current.
                if (StringUtils.isBlank(downloadUrl)) {
                    ToastUtils.showToast(SettingActivity.this, "已经是最新版本了");
                } else {
                    showUpdateDialog();
                }
                break;
            case R.id.zx_app_layout:
            // The positive button shows a toast about the request; the negative button has no
            // listener and simply dismisses the dialog.
            new AlertDialog.Builder(SettingActivity.this).setTitle("")
                    .setMessage("你将要注销账号,请确认")
                    .setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ToastUtils.showToast(SettingActivity.this, "你的注销申请已提交,等待系统审核");
                        }
                    }).setNegativeButton("", null).show();
                    break;
            default:
                break;
        }
    }

    /**
     * 升级对话框
     */
    private void showUpdateDialog() {
        // The last constructor argument is false when the version data marks the update as forced
        // (force update 1) and true otherwise.
        updateDialog = new BaseDialog(this, R.layout.dialog_update_apk_dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, versionInfo.getForceUpdate() != 1);
        updateDialog.show();
        // The dialog views are kept in fields so the later download and progress callbacks can
        // reach this same dialog.
        TextView contentView = updateDialog.findViewById(R.id.content_tv);
        progressContainer = updateDialog.findViewById(R.id.progress_total_ll_container);
        topProgressContainer = updateDialog.findViewById(R.id.top_progress_ll_container);
        downloadProgressBar = updateDialog.findViewById(R.id.download_progress);
        okButton = updateDialog.findViewById(R.id.ok_tv);
        downloadTitleText = updateDialog.findViewById(R.id.download_title_tv);
        progressContentText = updateDialog.findViewById(R.id.progress_content_tv);
        contentView.setText(versionInfo.getContent().replace("", "\n"));
        // The same button serves both steps: while apkPath is blank it starts the download, and
        // after a download has finished it runs the install check again.
        okButton.setOnClickListener(v -> {
            if(StringUtils.isBlank(apkPath)){
                checkStoragePermissionAndDownload();
            }else{
                checkInstallPermissionAndInstall();
            }
        });

        if (versionInfo.getForceUpdate() == 0) {
            updateDialog.setOnDismissListener(dialog -> {

            });
        }
    }


    /**
     * From Android 8.0 (API 26) an app needs permission to install packages. If that permission is
     * missing the user is told and it is requested, and the result is handled in
     * onRequestPermissionsResult. Older versions install directly.
     */
    private void checkInstallPermissionAndInstall() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //安装前先检查权限
            boolean hasInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (hasInstallPermission) {
                installApk(apkPath);
            }else{
                ToastUtils.showLongToastCenter(SettingActivity.this,"更新APP需要权限");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, installRequestCode);
            }
        }else{
            installApk(apkPath);
        }
    }

    /**
     * Hands the APK file to the system installer, starting it in a new task.
     */
    private void installApk(String localPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(localPath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri data;
        // 判断版本是否在7.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7.0 a plain file URI passed to another app is rejected, so a
            // FileProvider content URI with a temporary read grant is used; older versions take
            // the file URI.
            data = FileProvider.getUriForFile(getApplicationContext(), "com.dorlatra.banliao.provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            data = Uri.fromFile(file);
        }
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * Only external storage write access is needed before the download service is started.
     */
    private String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Downloads at once if storage access is held; otherwise EasyPermissions asks for it, and
     * onPermissionsGranted resumes the download under storageRequestCode.
     */
    private void checkStoragePermissionAndDownload() {
        if (EasyPermissions.hasPermissions(this, storagePermissions)) {
            downloadApk();
        } else {
            EasyPermissions.requestPermissions(
                    this, "", storageRequestCode, storagePermissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions handles the storage request and calls back onPermissionsGranted or
        // onPermissionsDenied; the install request is checked by hand below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

        if(requestCode == installRequestCode){
            // If the install permission is not granted, the unknown-sources settings page for this
            // app is opened, and its result returns under unknownSourceRequestCode.
            if(grantResults.length>0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                installApk(apkPath);
            }else{
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                startActivityForResult(intent, unknownSourceRequestCode);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from that settings page the check runs again: it installs if the user allowed it
        // and otherwise asks once more.
        if (requestCode == unknownSourceRequestCode) {//是否授权安装app
            checkInstallPermissionAndInstall();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only the storage request code leads to a download.
        if (requestCode == storageRequestCode) {
            downloadApk();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Relies on the dialog views found in showUpdateDialog, so it is reached only from that
     * dialog's button, directly or after the storage grant. With a network it swaps the button for
     * the progress area and starts DownAPKService with the URL under the apk_url extra; without
     * one it keeps the button.
     */
    private void downloadApk() {
        //执行下载任务
        if (NetworkUtils.isNetworkConnected(SettingActivity.this)) {
            ToastUtils.showToast(SettingActivity.this, "正在下载，请稍后");
            okButton.setVisibility(View.GONE);
            progressContainer.setVisibility(View.VISIBLE);
            startService(new Intent(SettingActivity.this, DownAPKService.class).putExtra("apk_url", downloadUrl));
        } else {
            ToastUtils.showToast(SettingActivity.this, "");
            okButton.setVisibility(View.VISIBLE);
            progressContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNewVersion(AppVersionBean versionInfo) {
        // Storing both values here is what makes the update row open the dialog instead of the
        // up-to-date toast.
        this.versionInfo = versionInfo;
        downloadUrl = versionInfo.getDownloadUrl();
        updateAppLayout.setText("" + versionInfo.getVersion());
        // The row shows the new version text in red.
        updateAppLayout.setTextColor(getResources().getColor(R.color.red));
    }

    @Override
    public void showDownloadStart() {


    }


    @Override
    public void onDownloadSuccess(String apkPath) {
        // The path is stored first so the dialog button now installs rather than downloads.
        this.apkPath = apkPath;
        if (updateDialog != null && updateDialog.isShowing()) {
            okButton.setVisibility(View.VISIBLE);
            progressContainer.setVisibility(View.GONE);
            okButton.setText("");
            downloadTitleText.setText("");
        }
        // The install check starts right away, whether or not the dialog is still on screen.
        checkInstallPermissionAndInstall();
    }


    @Override
    public void showProgress(int progress) {
        downloadTitleText.setText("升级到新版本");
        if (updateDialog != null && updateDialog.isShowing()) {

            // The percentage label moves across the width left after 114 dp and 29 dp are taken
            // off the screen width. With 600 px left and progress 25, the left margin is 600 * 25
            // / 100 = 150 px. Multiplying first keeps integer division from rounding 25 / 100 down
            // to 0.
            final int maxWidth = DensityUtils.getScreenWidth() - DensityUtils.dp2px(114) - DensityUtils.dp2px(29);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topProgressContainer.getLayoutParams();
            layoutParams.leftMargin = maxWidth * progress / 100;
            topProgressContainer.setLayoutParams(layoutParams);
            downloadProgressBar.setProgress(progress);
            progressContentText.setText(progress + "%");
        }
    }

    @Override
    public void showNoUpdate() {
        // Puts the dialog back into its button state only if it is showing; with no dialog open
        // nothing happens.
        if (updateDialog != null && updateDialog.isShowing()) {
            okButton.setVisibility(View.VISIBLE);
            progressContainer.setVisibility(View.GONE);
            okButton.setText("");
            downloadTitleText.setText("");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }
}
