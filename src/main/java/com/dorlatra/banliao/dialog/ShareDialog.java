/*
 * Bottom-anchored share sheet that posts a web link with a title, description and thumbnail
 * through the Umeng share SDK. Callers first store the link data with setUrlShareData or
 * setResourceShareData. A tap on a platform button checks that the target app is installed, then
 * shareTo builds a UMWeb and starts a ShareAction on the host Activity. Share failures surface as
 * a toast from shareListener.
 */
package com.dorlatra.banliao.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.AppInstallChecker;
import com.dorlatra.banliao.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareDialog extends Dialog implements View.OnClickListener{

    private static final SHARE_MEDIA qqMedia = SHARE_MEDIA.QQ;
    private static final SHARE_MEDIA wxMedia = SHARE_MEDIA.WEIXIN;
    private static final SHARE_MEDIA wxCircleMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
    private static final SHARE_MEDIA qzoneMedia = SHARE_MEDIA.QZONE;

    /**
     * thumbMode values: MODE_RESOURCE loads the thumbnail from a resource id. Anything else,
     * including the initial -1, loads it from thumbUrl.
     */
    public static final int MODE_RESOURCE = 0;
    public static final int MODE_URL = 1;

    private String shareUrl;
    private String shareTitle;
    private String shareDesc;
    private String thumbUrl;
    private int thumbMode = -1;
    private int thumbRes = -1;

    private Context context;
    public ShareDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        findViewById(R.id.nav_share_qq_btn).setOnClickListener(this);
        findViewById(R.id.nav_share_wx_btn).setOnClickListener(this);
        findViewById(R.id.tv_share_cencel_btn).setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Pins the dialog to the bottom across the full width, with the dialog_bottom window
            // animation.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.dialog_bottom);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_share_cencel_btn) {
            dismiss();
        }
        else if (id == R.id.nav_share_qq_btn) {
            // If the app is missing, a toast appears and the dialog stays open; only an installed
            // app leads to shareTo, which closes it.
            if (AppInstallChecker.isPackageInstalled(context, "com.tencent.mobileqq")) {
                shareTo(qqMedia);
            } else {
                ToastUtils.showResToast(context, R.string.not_install_qq);
            }
        }
        else if (id == R.id.nav_share_wx_btn) {
            if (AppInstallChecker.isPackageInstalled(context, "com.tencent.mm")) {
                shareTo(wxMedia);
            } else {
                ToastUtils.showResToast(context, R.string.not_install_wx);
            }
        }
    }

    /**
     * The dialog closes before the share starts. The context must be an Activity, because
     * ShareAction is built from it by a cast. One of the data setters must have run first,
     * otherwise the link, title and thumbnail are null.
     */
    public void shareTo(SHARE_MEDIA media) {
        dismiss();
        UMImage image;
        // The default thumbMode of -1 is not MODE_RESOURCE, so without a setter this takes the URL
        // branch.
        if (thumbMode == MODE_RESOURCE) {
            image = new UMImage(context, thumbRes);
        }
        else {
            image = new UMImage(context, thumbUrl);
        }
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);
        web.setDescription(shareDesc);
        web.setThumb(image);
        new ShareAction((Activity) context).setPlatform(media).withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    public void setUrlShareData(String url, String title, String desc, String thumbUrl, int thumbMode) {
        this.shareUrl = url;
        this.shareTitle = title;
        this.shareDesc = desc;
        this.thumbUrl = thumbUrl;
        this.thumbMode = thumbMode;
    }

    /**
     * hideQq looks up the QQ button with findViewById, which finds it only once onCreate has set
     * the content view, so call this after show().
     */
    public void setResourceShareData(String url, String title, String desc, int thumbId, int thumbMode, boolean hideQq) {
        this.shareUrl = url;
        this.shareTitle = title;
        this.shareDesc = desc;
        this.thumbRes = thumbId;
        this.thumbMode = thumbMode;

        if (hideQq) {
            findViewById(R.id.nav_share_qq_btn).setVisibility(View.GONE);
        }
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // Only errors give the user feedback; the start, result and cancel callbacks do
            // nothing.
            ToastUtils.showToast(context, throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };
}
