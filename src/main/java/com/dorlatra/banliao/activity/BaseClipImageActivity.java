/*
 * Lets the user crop an image, writes the crop as a JPEG to the location the caller supplies, and
 * reports RESULT_OK. onCreate reads the source and output Uris and the output size from the intent
 * extras and turns both Uris into file paths. It then passes the source path and size to
 * ClipImageLayout. Pressing the title bar's confirm area takes the clipped bitmap, writes it to
 * the output path and finishes.
 */
package com.dorlatra.banliao.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.ImageUtils;
import com.dorlatra.banliao.view.clipimage.ClipImageLayout;

public class BaseClipImageActivity extends AppCompatActivity{
    @BindView(R.id.title_bar_tv)
    TextView titleBarTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.titlebar_right_layout)
    RelativeLayout titlebarRightLayout;
    @BindView(R.id.id_clipImageLayout)
    ClipImageLayout idClipImageLayout;
    /**
     * File path taken from the imageOutput extra; it stays null when that extra is absent.
     */
    private String outputPath;
    private int screenWidth;
    private int screenHeight;
    private Unbinder unbinder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_clip_image);
        // Binding has to follow setContentView so the IDs resolve; the returned Unbinder is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this);
        titleBarTv.setText("裁剪图片");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("确认");
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        Uri imagePathUri = getIntent().getParcelableExtra("imagePath");
        Uri outputUri = getIntent().getParcelableExtra("imageOutput");
        // When the caller passes no size, the crop area is set up with 330 on each side.
        int outputX = getIntent().getIntExtra("outputX", 330);
        int outputY = getIntent().getIntExtra("outputY", 330);
        if (outputUri!=null){
            outputPath = ImageUtils.getRealPathFromUri(outputUri, this);
        }
        idClipImageLayout.init(outputX, outputY, ImageUtils.getRealPathFromUri(imagePathUri, this));

    }

    @OnClick(R.id.titlebar_right_layout)
    public void onViewClicked() {
        Bitmap bitmap = idClipImageLayout.clip();
        // The saved JPEG is scaled to the requested output size, 500 x 500 when the caller passes none.
        ImageUtils.saveScaledJpeg(bitmap, outputPath, getIntent().getIntExtra("outputX", 500), getIntent().getIntExtra("outputY", 500));
        // No data intent is attached; the image exists only at the output location the caller
        // supplied.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields and the confirm listener after the activity is destroyed.
        unbinder.unbind();
    }
}
