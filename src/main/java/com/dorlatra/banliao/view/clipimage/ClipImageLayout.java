/*
 * Hosts an image view that is zoomed and panned underneath a border view that outlines the crop
 * area. Both views are created up front, but they are attached and given the same crop width and
 * height only when init receives a non-blank source path. The zoom view is then handed the border
 * view, and clip asks the zoom view for the cropped bitmap.
 */
package com.dorlatra.banliao.view.clipimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dorlatra.banliao.utils.ImageUtils;
import com.dorlatra.banliao.utils.StringUtils;

public class ClipImageLayout extends RelativeLayout {

	private ClipZoomImageView mZoomImageView;
	private ClipImageBorderView mClipImageView;

	public ClipImageLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Created here but not attached; until init runs with a path, the layout has no children.
		mZoomImageView = new ClipZoomImageView(context);
		mClipImageView = new ClipImageBorderView(context);
	}

	public Bitmap clip(){
		return mZoomImageView.clip();
	}

	public void init(int clipImageWid, int clipImageHgt, String mSource_Path)
	{
		if (!StringUtils.isBlank(mSource_Path)){
			LayoutParams lp_match = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			mZoomImageView.setImageBitmap(ImageUtils.decodeScaledFile(mSource_Path));

			// Adding order sets drawing order, so the border view, added second, is drawn on top
			// of the image.
			addView(mZoomImageView, lp_match);
			addView(mClipImageView, lp_match);

			mZoomImageView.setClipImageWid(clipImageWid);
			mClipImageView.setClipImageWid(clipImageWid);
			mZoomImageView.setClipImageHgt(clipImageHgt);
			mClipImageView.setClipImageHgt(clipImageHgt);

			mZoomImageView.setBorderView(mClipImageView);
		}
	}
}
