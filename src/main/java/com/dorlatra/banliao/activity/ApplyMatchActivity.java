/*
 * Shows a recruitment page with a title and back icon. It also holds a helper that rebuilds a tall
 * bitmap from slices at most 3000 pixels high and shows it in the image view. The helper
 * re-encodes the bitmap as PNG, decodes horizontal strips with BitmapRegionDecoder, and draws them
 * in order onto one ARGB_8888 bitmap. cropRect is created in initListeners and reused for every
 * strip, so the helper relies on initListeners having run.
 */
package com.dorlatra.banliao.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.ImageView;

import butterknife.BindView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.contract.EmptyContract;
import com.dorlatra.banliao.presenter.SimplePresenter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 红娘招募页面
 */
public class ApplyMatchActivity extends BaseActivity<SimplePresenter> implements EmptyContract.EmptyView {

    @BindView(R.id.imageview)
    ImageView imageview;

    /**
     * Holds the bounds of the strip being decoded; it is allocated once in initListeners and
     * overwritten for each strip.
     */
    private Rect cropRect;

    @Override
    protected void initView() {
        createActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_match;
    }

    @Override
    protected void initListeners() {
        setTitleBarText("红娘招募");
        setLeftIcon(R.mipmap.nav_btn_back);
        cropRect = new Rect();
    }

    @Override
    protected void initAfterContent() {

    }

    @Override
    protected void initData() {

    }

    /**
     * 按每段3000像素高度分段解码位图，再拼接绘制到一张新位图上显示
     */
    private void drawBitmapInSlices(Bitmap bitmap) {
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            BitmapRegionDecoder bitmapRegionDecoder = BitmapRegionDecoder.newInstance(new ByteArrayInputStream(os.toByteArray()), true);
            int width = bitmapRegionDecoder.getWidth();
            int height = bitmapRegionDecoder.getHeight();
            BitmapFactory.Options option = new BitmapFactory.Options();
            int sliceHeight = 3000;
            // For example, a height of 7500 gives rows 2 and rem 1500, so the strips cover 0 to
            // 3000, 3000 to 6000 and 6000 to 7500.
            int rows = height / sliceHeight;
            int rem = height % sliceHeight;
            List<Bitmap> bitmaps = new ArrayList<>();
            // An image shorter than 3000 pixels is not decoded. The input bitmap itself is drawn,
            // and it is recycled in the drawing loop like a strip.
            if (rows == 0) {
                bitmaps.add(bitmap);
            } else {
                for (int i = 0; i < rows; i++) {
                    cropRect.set(0, i * sliceHeight, width, (i + 1) * sliceHeight);
                    bitmaps.add(bitmapRegionDecoder.decodeRegion(cropRect, option));
                }
                if (rem > 0) {
                    cropRect.set(0, rows * sliceHeight, width, height);
                    bitmaps.add(bitmapRegionDecoder.decodeRegion(cropRect, option));
                }
            }
            // The output takes the decoder's full size, so the strips fill it exactly as
            // startHeight advances by each strip's height.
            Bitmap finalBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(finalBitmap);
            Paint paint = new Paint();
            int startHeight = 0;
            for (int i = 0; i < bitmaps.size(); i++) {
                Bitmap b = bitmaps.get(i);
                canvas.drawBitmap(b, 0, startHeight, paint);
                startHeight += b.getHeight();
                // Each strip is recycled right after it is drawn, so none of them outlives the
                // copy on the output bitmap.
                b.recycle();
            }
            imageview.setImageBitmap(finalBitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
