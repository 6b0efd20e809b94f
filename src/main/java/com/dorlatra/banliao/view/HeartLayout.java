/*
 * Scatters ten round avatars at random, non-overlapping spots and lets each one pulse in and out
 * once before it is removed. addLoveView adds the children and starts their animations. onLayout
 * lets LinearLayout place them first, then setXY moves each child to a random point and stores the
 * points in list so later layout passes can reuse them. list stays index-aligned with the
 * children, because the removal callback drops a child's point by that child's index before
 * removing the view.
 */
package com.dorlatra.banliao.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HeartLayout extends LinearLayout {
	private Context context;
	/**
	 * Holds the top-left corners chosen by setXY, one per child in child order. Once its size
	 * equals getChildCount, no new points are drawn.
	 */
	private List<Point> list = new ArrayList<>();
	private int sizeWidth;// 宽度
	private int sizeHeight;// 高度
	private int measuredWidth;
	private int measuredHeight;
	private Point point1;
	private ImageView childAt;
	private LayoutParams params;

	public HeartLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	private void initView() {
		params = new LayoutParams(DensityUtils.dp2px(50), DensityUtils.dp2px(50));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Saved as the bounds for random placement in setXY. The spec size is taken whatever the
		// measure mode is.
		sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
		sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
		measureChildren(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// LinearLayout places the children first and the loop then overrides each position.
		// childAt, measuredWidth and measuredHeight are shared fields that setXY and twototwo read
		// for the current child.
		super.onLayout(changed, l, t, r, b);
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			childAt = (ImageView) getChildAt(i);
			measuredWidth = childAt.getMeasuredWidth();
			measuredHeight = childAt.getMeasuredHeight();
			setXY(i);
		}
	}

	private void setXY(int i) {
		Random random = new Random();
		// nextInt(n) gives 0..n-1, the modulo by n changes nothing, and +1 shifts the range to
		// 1..n, where n is the width left after the child. With a 500 px width and a 150 px child,
		// x falls in 1..350, so the right edge stays within 500. The formula needs n to be greater
		// than 0.
		int nextInt = random.nextInt(sizeWidth - measuredWidth) % (sizeWidth - measuredWidth - 1 + 1) + 1;
		int nextInt2 = random.nextInt(sizeHeight - measuredHeight) % (sizeHeight - measuredHeight - 1 + 1) + 1;
		point1 = new Point(nextInt, nextInt2);
		// Child 0 skips this check. Each later child keeps drawing new points until it finds one
		// clear of every stored point, and this only happens while the new point is going to be
		// stored.
		if (i > 0 && list.size() != getChildCount()) {
			// 与已放置的子view重叠时重新取随机位置（只在这个位置会被存下时）
			while (twototwo(point1)) {
				int nextInt1 = random.nextInt(sizeWidth - measuredWidth) % (sizeWidth - measuredWidth - 1 + 1) + 1;
				int nextInt3 = random.nextInt(sizeHeight - measuredHeight) % (sizeHeight - measuredHeight - 1 + 1) + 1;
				point1 = new Point(nextInt1, nextInt3);
			}
		}

		// Once every child has a point, later layout passes return here and put children back at
		// their stored points.
		if (list.size() == getChildCount()) {
			Point placed = list.get(i);
			childAt.layout(placed.x, placed.y, (placed.x + measuredWidth), (placed.y + measuredHeight));
			return;
		}
		list.add(point1);
		childAt.layout(point1.x, point1.y, (point1.x + measuredWidth), (point1.y + measuredHeight));
	}

	/**
	 * Counts as an overlap when any stored point lies within the current child's width
	 * horizontally and its height vertically, with touching edges included. With 150×150 children,
	 * the points (10,10) and (160,100) collide because 150≤150 and 90≤150.
	 */
	private boolean twototwo(Point p2) {
		for (int i = 0; i < list.size(); i++) {
			Point point = list.get(i);
			int px1 = point.x;
			int py1 = point.y;

			int px2 = p2.x;
			int py2 = p2.y;
			if (Math.abs(px2 - px1) <= measuredWidth) {
				if (Math.abs(py2 - py1) <= measuredHeight) {
					return true;
				}
			}
		}
		return false;
	}

	public void addLoveView(ArrayList<UserOtherBean> dataList) {
		list.clear();//清空数据
		// dataList must hold at least ten entries, otherwise dataList.get(i) throws.
		for (int i = 0; i < 10; i++) {
			RoundedImageView iv = new RoundedImageView(context);
			iv.setCornerRadius(DensityUtils.dp2px(25));
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			iv.setOval(true);
			ImageLoader.loadAvatar(context,dataList.get(i).getHeadPicUrl(),dataList.get(i).getSex(),iv);
			addView(iv);
			AnimatorSet set =getAnimatorSet(iv);
			set.start();
			set.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					// Each view removes itself, and its stored point, when its 1500 ms animation ends.
					if (list.size() == getChildCount()) {
						list.remove(indexOfChild(iv));
					}
					removeView(iv);
				}
			});
		}
	}

	private AnimatorSet getAnimatorSet(ImageView iv) {
		// Each avatar fades from 0.3 to 0.8 and back to 0.3 while growing from 0.2 to 1 and back
		// to 0.2 over 1500 ms. It ends small and faint just before it is removed.
		ObjectAnimator alpha = ObjectAnimator.ofFloat(iv, "alpha", 0.3f,  0.8f, 0.3f);
		ObjectAnimator scalx = ObjectAnimator.ofFloat(iv, "scaleX", 0.2f, 1f, 0.2f);
		ObjectAnimator scaly = ObjectAnimator.ofFloat(iv, "scaleY", 0.2f, 1f, 0.2f);
		AnimatorSet set = new AnimatorSet();
		set.playTogether(alpha, scalx, scaly);
		set.setDuration(1500);
		set.setTarget(iv);
		return set;
	}
}
