/*
 * Builds the emoji panel from emoji groups: each group is cut into grid pages, the pages of all
 * groups go into one ViewPager, and an indicator row below it gets one dot per page and follows
 * page changes. A tap on a cell reaches the base class's listener, looked up at tap time, as
 * either an emoji or the delete key.
 */
package com.dorlatra.banliao.easeui.widget.emojicon;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.easeui.adapter.EmojiconAdapter;
import com.dorlatra.banliao.easeui.adapter.ViewListPagerAdapter;
import com.dorlatra.banliao.easeui.domain.EaseEmojicon;
import com.dorlatra.banliao.easeui.domain.EaseEmojiconGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji panel: pages of 7 x 3 cells, the last cell of each page the delete key, with page dots.
 */
public class EaseEmojiconMenu extends EaseEmojiconMenuBase {

    private static final int COLUMNS = 7;
    private static final int ROWS = 3;
    /**
     * Identity code that marks the delete cell; any cell carrying it is reported as a delete, not
     * as an emoji.
     */
    private static final String DELETE_CODE = "em_delete_delete_expression";

    private ViewPager pager;
    private EaseEmojiconIndicatorView indicatorView;

    public EaseEmojiconMenu(Context context) {
        super(context);
    }

    public EaseEmojiconMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(List<EaseEmojiconGroup> groupList) {
        setOrientation(VERTICAL);
        // Clearing first lets init run again with other groups without stacking a second pager and
        // indicator.
        removeAllViews();
        List<View> pages = new ArrayList<>();
        for (EaseEmojiconGroup group : groupList) {
            pages.addAll(createPages(group.getEmojiconList()));
        }
        pager = new ViewPager(getContext());
        pager.setAdapter(new ViewListPagerAdapter(pages));
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, getResources().getDisplayMetrics());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        indicatorView = new EaseEmojiconIndicatorView(getContext());
        addView(indicatorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The count is the total over every group, and onPageSelected gets the pager's overall
        // position, so the dots run across group borders.
        indicatorView.init(pages.size());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicatorView.selectTo(position);
            }
        });
    }

    private List<View> createPages(List<EaseEmojicon> emojicons) {
        List<View> pages = new ArrayList<>();
        // One cell per page is kept for the delete key, so 20 emojis fit a page; 45 emojis give
        // pages starting at 0, 20 and 40 holding 20, 20 and 5, each followed by delete. An empty
        // group gives no page.
        int perPage = COLUMNS * ROWS - 1;
        for (int start = 0; start < emojicons.size(); start += perPage) {
            // The sublist is copied so adding the delete cell does not write into the group's own
            // list.
            List<EaseEmojicon> cells = new ArrayList<>(emojicons.subList(start, Math.min(emojicons.size(), start + perPage)));
            EaseEmojicon delete = new EaseEmojicon(R.drawable.ease_delete_expression, null);
            delete.setIdentityCode(DELETE_CODE);
            cells.add(delete);
            View page = View.inflate(getContext(), R.layout.ease_expression_gridview, null);
            GridView gridView = (GridView) page.findViewById(R.id.gridview);
            gridView.setNumColumns(COLUMNS);
            final EmojiconAdapter adapter = new EmojiconAdapter(getContext(), 1, cells, EaseEmojicon.Type.NORMAL);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // With no listener set, taps are ignored.
                    if (listener == null) {
                        return;
                    }
                    EaseEmojicon emojicon = adapter.getItem(position);
                    if (DELETE_CODE.equals(emojicon.getIdentityCode())) {
                        listener.onDeleteClicked();
                    } else {
                        listener.onEmojiconClicked(emojicon);
                    }
                }
            });
            pages.add(page);
        }
        return pages;
    }
}
