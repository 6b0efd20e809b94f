/*
 * Drives the gift panel. setGifts rebuilds the ViewPager pages from GiftPageFactory, shows one
 * indicator dot per page when there is more than one page, then fills the separate RecyclerView
 * with every gift in a single row. A tap on any grid reaches the factory listener installed in
 * buildPages. That listener clears the highlight on every other page and forwards the gift to
 * OnGiftSelectedListener. PageChangeListener moves the dot highlight as pages change.
 */
package com.dorlatra.banliao.voicelive.livegift.widget.helper;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.voicelive.livegift.widget.model.GiftItem;
import com.dorlatra.banliao.voicelive.livegift.widget.adapter.GiftAdapter;
import com.dorlatra.banliao.voicelive.livegift.widget.adapter.GiftPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 礼物页面管理引擎
 */

public class GiftPagerView {
    private Context context;
    private LayoutInflater inflater;
    private ViewPager viewPager;
    private RecyclerView recyclerView;
    private LinearLayout dotsContainer;
    private List<GiftItem> gifts;
    private OnGiftSelectedListener listener;

    // 每页平均分成4*2个item
    private int columns = 4;
    private int rows = 2;

    private GiftPageFactory pageHelper;
    /**
     * The same list object is handed to GiftPagerAdapter. It is cleared and refilled on each
     * setGifts, and every entry is a RecyclerView returned by createPage.
     */
    private List<View> pageViews = new ArrayList<View>();

    //标识用户当前行为：拖拽还是松开
    private boolean dragging = false;
    //pageChange 被调用时，记录当前手势的方向
    private boolean scrollingForward = false;
    //pageChange 被调用时，记录当前手势的方向
    private boolean scrollingBackward = false;
    //记录前一次的offset，用于判断offset是怎么变化
    private int lastOffset = -1;
    //是否可以选择
    private boolean selectable = false;

    /**
     * The context must be an Activity, because each GiftAdapter built from it casts it for image
     * loading.
     */
    public GiftPagerView(Context context, ViewPager viewPager, RecyclerView recyclerView, LinearLayout dotsContainer) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.viewPager = viewPager;
        this.recyclerView = recyclerView;
        this.dotsContainer = dotsContainer;
    }

    public void setOnGiftSelectedListener(OnGiftSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 设置数据源
     *
     * @param gifts
     */
    public void setGifts(List<GiftItem> gifts) {
        // Must not be null: buildPages calls gifts.size() right away.
        this.gifts = gifts;

        buildPages();
        renderPages();
    }

    /**
     * Runs after buildPages, so the factory listener already exists and the single-row grid
     * reports through it as page 0.
     */
    private void renderPages() {
        if (pageHelper == null) {
            pageHelper = new GiftPageFactory();
        }
        pageHelper.setupGrid(context, this.recyclerView, this.gifts);
    }

    private void buildPages() {
        if (pageHelper == null) {
            pageHelper = new GiftPageFactory();
        }

        if (pageViews != null) {
            // Old pages are dropped so that repeated setGifts calls do not stack pages.
            pageViews.clear();
        }
        // Dots are rebuilt from scratch, so dot i always matches page i.
        this.dotsContainer.removeAllViews();

        int pageCount = pageHelper.computePageCount(gifts.size(), columns, rows);
        for (int i = 0; i < pageCount; i++) {
            // rows is passed as createPage's totalNumber, so each page holds columns × rows gifts,
            // which is 8 with the defaults.
            View page = pageHelper.createPage(context, i, gifts, columns, rows);
            pageViews.add(page);

            // Each dot is 5dp square. setMargins takes pixels, so the 10 side margins are raw
            // pixels.
            LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(DensityUtils.dpToPx(5), DensityUtils.dpToPx(5));
            // 设置左右间距
            margin.setMargins(10, 0, 10, 0);
            // With a single page no dots are added, and the container is hidden below.
            if (pageCount > 1) {
                this.dotsContainer.addView(createDot(i), margin);
            }
        }
        if (pageCount > 1) {
            this.dotsContainer.setVisibility(View.VISIBLE);
        } else {
            this.dotsContainer.setVisibility(View.GONE);
        }

        GiftPagerAdapter pagerAdapter = new GiftPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        // Replaces any listener from an earlier setGifts rather than adding another one.
        viewPager.setOnPageChangeListener(new PageChangeListener());
        viewPager.setFocusable(true);
        viewPager.setCurrentItem(0);

        // Guarded because getChildAt(0) is null when no dots were added.
        if (pageCount > 1) {
            this.dotsContainer.getChildAt(0).setSelected(true);
        }

        pageHelper.setListener(new GiftPageFactory.OnPageGiftClickListener() {
            @Override
            public void onPageGiftClick(int pageIndex, int position, GiftItem model) {
                // The tapped page repaints its own highlight through its adapter; only the other
                // pages need clearSelection.
                if (pageViews != null && (pageViews.size() > 0)) {
                    for (int i = 0; i < pageViews.size(); i++) {
                        if (i != pageIndex) {
                            GiftAdapter adapter = (GiftAdapter) ((RecyclerView) pageViews.get(i)).getAdapter();
                            adapter.clearSelection();
                        }
                    }
                }

                if (listener != null) {
                    // The position is relative to the tapped page, or an index in the full list
                    // for the single-row grid. The page index is not passed on.
                    listener.onGiftSelected(position, model);
                }

            }
        });
    }

    private ImageView createDot(int id) {
        View layout = inflater.inflate(R.layout.voicelive_dot_image, null);

        ImageView dot = (ImageView) layout.findViewById(R.id.face_dot);
        // Each dot's id is set to its page index.
        dot.setId(id);
        return dot;
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i2) {
            // Gesture direction is tracked only while the user drags. A smaller pixel offset than
            // the last call marks backward, a larger one forward, and an equal one neither; for
            // example, 120 after 80 means forward. The offset is recorded on every call.
            if (dragging) {
                //                左滑
                if (lastOffset > i2) {
                    scrollingBackward = true;
                    scrollingForward = false;
                    //                    右滑
                } else if (lastOffset < i2) {
                    scrollingBackward = false;
                    scrollingForward = true;
                } else if (lastOffset == i2) {
                    //                    停止
                    scrollingBackward = scrollingForward = false;
                }
            }

            lastOffset = i2;
        }

        @Override
        public void onPageSelected(int position) {
            for (int j = 0; j < dotsContainer.getChildCount(); j++) {
                dotsContainer.getChildAt(j).setSelected(false);
            }
            // Dot indices equal page indices, so the dot for the new page is lit after all dots
            // are cleared.
            dotsContainer.getChildAt(position).setSelected(true);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            //state==1 表示正在拖动，state==2 表示松手后自动滑动，state==0 表示停止不动
            if (state == 1) {
                dragging = true;
            } else {
                dragging = false;
            }

            // Clears both direction flags once the pager starts settling after release.
            if (state == 2) {
                scrollingBackward = scrollingForward = false;
            }
        }
    }


    public interface OnGiftSelectedListener {
        void onGiftSelected(int position, GiftItem model);
    }

    /**
     * Only stores the flag.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

}
