/*
 * Splits the emoji list into pages of rowCount by columnCount items, each a GridView, and shows
 * them in the ViewPager. setEmojis builds the pages with createPages, installs the adapter and
 * reports the page count to the PageListener. It then forwards page changes to that listener. A
 * tap on any grid item is passed to the EmojiClickListener with that page's emoji.
 */
package com.dorlatra.banliao.voicelive.liveemoji;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.voicelive.adapter.EmojiGridAdapter;
import com.dorlatra.banliao.voicelive.adapter.EmojiPagerAdapter;
import com.dorlatra.banliao.voicelive.model.UserBrief;

import java.util.ArrayList;
import java.util.List;

public class LiveEmojiPagerView extends ViewPager {

    private List<UserBrief> emojis;
    private int rowCount = 2;// 设定两排，默认两排
    private int columnCount = 5;// 设定列数，默认5列
    private int pageCount;// 总页数
    private PageListener pageListener;
    private List<View> pages;// 各页视图
    private PagerAdapter adapter;
    private EmojiClickListener itemClickListener;
    private Context context;

    public LiveEmojiPagerView(Context context) {
        this(context, null);
    }

    public LiveEmojiPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Throws on null, while an empty list gives zero pages. The page listener is called before the
     * page change listener is installed, so it must be set beforehand to hear the count.
     */
    public void setEmojis(List<UserBrief> emojis, int columnCount) {
        if (emojis == null) {
            throw new RuntimeException("liveEmoji is null");
        }
        this.emojis = emojis;
        this.columnCount = columnCount;
        pages = new ArrayList<View>();
        List<View> temp = createPages(emojis);
        // This is the field, separate from the local of the same name in createPages.
        pageCount = temp.size();
        pages.addAll(temp);
        adapter = new EmojiPagerAdapter(pages);
        this.setAdapter(adapter);
        if (pageListener != null) {
            pageListener.onPageCountChanged(pageCount);
        }
        this.setOnPageChangeListener(new PageChangeListener());
    }

    private class PageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state){}
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){}
        @Override
        public void onPageSelected(int position) {
            if (pageListener != null) {
                pageListener.onPageSelected(position);
            }
        }
    }

    public void setLiveEmojiPagerViewListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    public interface PageListener {
        void onPageCountChanged(int pageCount);
        void onPageSelected(int position);
    }

    /**
     * 生成页面数据
     *
     * @return View
     */
    public List<View> createPages(List<UserBrief> emojis) {
        // Each page holds rowCount times columnCount items, rounded up into pages. With 23 emojis,
        // two rows and five columns, pages of 10 give 3 pages holding items 0-9, 10-19 and 20-22.
        // columnCount must be above zero or the modulo divides by zero.
        int lsize = rowCount * columnCount;
        int size = emojis.size();
        int pageCount = (size % lsize == 0 ? size / lsize : size / lsize + 1);
        View view;
        List<View> views = new ArrayList<View>();

        for (int i = 0; i < pageCount; i++) {
            view = View.inflate(context, R.layout.voicelive_live_emoji_gridview, null);
            GridView gv = (GridView) view.findViewById(R.id.gridview);

            gv.setNumColumns(columnCount);
            // subList returns a view of emojis, so copying keeps each page independent of later
            // changes to that list.
            List<UserBrief> subList = new ArrayList<UserBrief>();

            if (i != pageCount - 1) {
                subList.addAll(emojis.subList(i * lsize, (i + 1) * lsize));
            } else {
                subList.addAll(emojis.subList(i * lsize, size));
            }

            final EmojiGridAdapter gridAdapter = new EmojiGridAdapter(context, 1, subList);
            gv.setAdapter(gridAdapter);
            gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                        long id) {
                    // position counts within this page's grid, and the page's own adapter maps it
                    // to the emoji.
                    UserBrief emoji = gridAdapter.getItem(position);
                    // itemClickListener is read at tap time, so it can be set after the pages are
                    // built.
                    if (itemClickListener != null) {
                        itemClickListener.onEmojiClick(emoji);
                    }
                }
            });
            views.add(view);
        }
        return views;
    }

    public void setOnClickItemListener(EmojiClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface EmojiClickListener {
        void onEmojiClick(UserBrief emoji);
    }
}
