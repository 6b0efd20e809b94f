/*
 * Arranges children left to right and starts a new row when the next child would cross the right
 * padding edge. onMeasure measures every child first. It then calls compute, which works out each
 * child's rectangle, stores it as that child's tag and returns the total content width and height.
 * onLayout only applies those stored tags, so it depends on a measure pass having run compute.
 */
package com.dorlatra.banliao.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class FlowLayout extends ViewGroup {
	public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FlowLayout(Context context) {
		super(context);
	}

	/**
	 * compute casts every child's params to MarginLayoutParams, so children inflated from XML get
	 * margin-aware params here. A child whose params are not MarginLayoutParams would fail that
	 * cast.
	 */
	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// This must run first, because compute reads each child's getMeasuredWidth and
		// getMeasuredHeight.
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		// 宽度
		int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
		int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
		int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
		// 高度
		int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

		// 宽度上去除右侧padding
		Map<String, Integer> map = compute(sizeWidth - getPaddingRight());

		int wrapSize = 0;
		int wrapSize_height = 0;
		// Under AT_MOST the reported width is the content width returned by compute, and under
		// UNSPECIFIED it is 0.
		switch (modeWidth) {
		case MeasureSpec.AT_MOST:
			/**
			 * 说明：宽度不确定的情况下，取所有子控件所占的宽度
			 */
			wrapSize = map.get("allChildWidth");
			break;
		case MeasureSpec.EXACTLY:
			/**
			 * 说明：宽度确定的情况下，宽度全部拿来用
			 */
			wrapSize = sizeWidth;
			break;
		case MeasureSpec.UNSPECIFIED:
			wrapSize = 0;
			break;
		}
		// 根据高度
		switch (modeHeight) {
		case MeasureSpec.AT_MOST:
			/**
			 * 高度不确定的情况下，取所有子控件所占的高度
			 */
			wrapSize_height = map.get("allChildHeight");
			break;
		case MeasureSpec.EXACTLY:
			/**
			 * 高度是精确值，直接取值
			 */
			wrapSize_height = sizeHeight;
			break;
		case MeasureSpec.UNSPECIFIED:
			wrapSize_height = 0;
			break;
		}
		setMeasuredDimension(wrapSize, wrapSize_height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		// Positions come only from the Rect tags, so a child that has not been through compute has
		// no such tag.
		for (int i = 0; i < getChildCount(); i++) {
			View view = getChildAt(i);
			Rect rect = (Rect) getChildAt(i).getTag();
			view.layout(rect.left, rect.top, rect.right, rect.bottom);
		}
	}

	/**
	 * 根据宽度值去整理，并把每个子view的位置存到它的tag里
	 * 
	 * @param sizeWidth
	 *            测量后的宽度
	 * @return 所有子控件所占的宽度和高度
	 */
	private Map<String, Integer> compute(int sizeWidth) {
		// lineWidth is the x at which the next child's left margin starts, and lineHeight is the
		// top of the current row. Example: the available width is 290 (300 minus a right padding
		// of 10), the left padding is 10 and each child is 110 wide including margins. The first
		// child ends at 120 and the second at 230. The third would reach 340, which is more than
		// 290, so it wraps to x 10 on the next row.
		int lineWidth = getPaddingLeft();// 当前行已占用的宽度
		int lineHeight = getPaddingTop();// 当前行的顶部位置
		int lineMaxHeight = 0;// 每一行的最大高度值
		boolean isOneLine = true;// 是否在一行
		for (int i = 0; i < getChildCount(); i++) {
			// 遍历全部child
			View childView = getChildAt(i);
			int childMeasureWidth = childView.getMeasuredWidth();
			int childMeasureHeight = childView.getMeasuredHeight();
			MarginLayoutParams lp = (MarginLayoutParams) childView
					.getLayoutParams();
			// 子view占的宽度值
			int allChildViewWidth = childMeasureWidth + lp.leftMargin
					+ lp.rightMargin;
			// 子view占的高度值
			int allChildViewHeight = childMeasureHeight + lp.topMargin
					+ lp.bottomMargin;
			// 设置子view的最大高度值
			lineMaxHeight = Math.max(lineMaxHeight, allChildViewHeight);
			// 计算了换行逻辑
			if (lineWidth + allChildViewWidth > sizeWidth) {// 说明：超出可用宽度时换行
				lineWidth = getPaddingLeft();
				lineHeight += lineMaxHeight;
				lineMaxHeight = allChildViewHeight;
				isOneLine = false;
			}
			// 设置子View
			lineWidth += allChildViewWidth;
			// The stored rectangle excludes margins. For a child ending at lineWidth 120 with 5 px
			// side margins, left is 120-110+5=15 and right is 115.
			childView
					.setTag(new Rect(lineWidth - allChildViewWidth
							+ lp.leftMargin, lineHeight
							+ lp.topMargin,
							lineWidth - lp.rightMargin,
							lineHeight + allChildViewHeight
									- lp.bottomMargin));
		}

		// 子控件所占的宽度和高度
		Map<String, Integer> map = new HashMap<String, Integer>();
		// 判断是否在一行
		if (isOneLine) {
			// A single row reports its used width, which is left padding plus children but no
			// right padding. Once anything has wrapped, the full available width is reported
			// instead.
			map.put("allChildWidth", lineWidth);
		} else {
			map.put("allChildWidth", sizeWidth);
		}
		// Total height is the last row's top, which started from the top padding, plus that row's
		// tallest child plus the bottom padding.
		map.put("allChildHeight",
				lineHeight + lineMaxHeight
						+ getPaddingBottom());

		return map;
	}
}
