/*
 * Draws a horizontal row of page dots for the emoji pager. createIndicators builds one dot per
 * page with the first one selected. setSelectedIndex and switchSelection move the selected image,
 * and setVisibleCount hides, shows or appends dots. All of them work on the indicators list, which
 * holds the ImageViews, each inside its own centered cell.
 */
package com.dorlatra.banliao.voicelive.liveemoji;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class LiveEmojiIndicatorView extends LinearLayout {

    private List<ImageView> indicators;
    private Context context;
    /**
     * Starts as 10 and is replaced in init by DensityUtils.dp2px of that value, then used as the
     * width and height of each dot cell.
     */
    private int itemSize = 10;

    public LiveEmojiIndicatorView(Context context) {
        this(context, null);
    }

    public LiveEmojiIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LiveEmojiIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        this.itemSize = DensityUtils.dp2px(itemSize);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /* 生成指示点 */
    public void createIndicators(int count) {
        // Each dot is an ImageView centered in a RelativeLayout cell of itemSize by itemSize; only
        // index 0 starts with the selected image.
        indicators = new ArrayList<ImageView>();

        for (int i = 0; i < count; i++) {
            RelativeLayout parent = new RelativeLayout(context);
            LayoutParams p = new LayoutParams(itemSize, itemSize);
            RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            p2.addRule(RelativeLayout.CENTER_IN_PARENT);
            ImageView imageView = new ImageView(context);
            if (i == 0) {
                imageView.setImageResource(R.drawable.voicelive_emoji_indicator_selected);
                parent.addView(imageView, p2);
            } else {
                imageView.setImageResource(R.drawable.voicelive_emoji_indicator_unselected);
                parent.addView(imageView, p2);
            }
            addView(parent, p);
            indicators.add(imageView);
        }
    }

    /* 设置可显示指示点的数量 */
    public void setVisibleCount(int num) {
        if (indicators == null) {
            return;
        }

        // Both the dot and its parent cell change visibility, so hidden dots take no room in the
        // row.
        for (int i = 0; i < indicators.size(); i++) {
            if (i >= num) {
                indicators.get(i).setVisibility(View.GONE);
                ((View) indicators.get(i).getParent()).setVisibility(View.GONE);
            } else {
                indicators.get(i).setVisibility(View.VISIBLE);
                ((View) indicators.get(i).getParent()).setVisibility(View.VISIBLE);
            }
        }

        // Extra cells are appended hidden. With 3 dots and num 5, all 3 are shown and dots 3 and 4
        // are added as GONE. Calling again with 5 makes them visible through the loop above.
        if (num > indicators.size()) {
            int temp = num - indicators.size();
            for (int i = 0; i < temp; i++) {
                RelativeLayout parent = new RelativeLayout(context);
                LayoutParams p = new LayoutParams(itemSize, itemSize);
                RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                p2.addRule(RelativeLayout.CENTER_IN_PARENT);
                ImageView imageView = new ImageView(context);
                imageView.setImageResource(R.drawable.voicelive_emoji_indicator_unselected);
                parent.addView(imageView, p2);
                parent.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                addView(parent, p);
                indicators.add(imageView);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /* 设置选择下标 */
    public void setSelectedIndex(int index) {
        // indicators must already be built and index must be in range, or this throws. Every dot
        // is reset before one is marked.
        for (ImageView g : indicators) {
            g.setImageResource(R.drawable.voicelive_emoji_indicator_unselected);
        }
        indicators.get(index).setImageResource(R.drawable.voicelive_emoji_indicator_selected);

    }

    /**
     * Changes only the two given dots, so any other dot that was marked selected stays so; both
     * indexes must be in range.
     */
    public void switchSelection(int oldCount, int newCount) {
        ImageView oldView = indicators.get(oldCount);
        ImageView newView = indicators.get(newCount);
        oldView.setImageResource(R.drawable.voicelive_emoji_indicator_unselected);
        newView.setImageResource(R.drawable.voicelive_emoji_indicator_selected);
    }
}
