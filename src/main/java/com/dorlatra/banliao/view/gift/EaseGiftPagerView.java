/*
 * Shows a gift list as a ViewPager of four-column grids, with pageSize gifts per page. init splits
 * the list into pages, builds one grid view and adapter per page, and reports the page count to
 * the listener. A tap on a grid marks one gift as checked, clears the flag on every other gift and
 * remembers it for getGift. A page change reports indicator moves and refreshes every grid so the
 * check marks stay in step.
 */
package com.dorlatra.banliao.view.gift;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.GiftBean;
import com.dorlatra.banliao.easeui.adapter.ViewListPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class EaseGiftPagerView extends ViewPager {

    /**
     * Gifts per page; with 10 gifts, the page count is ceil(10 / 8) = 2.
     */
    private int pageSize = 8;
	private int pageCount;
    private Context context;
	private List<View> viewpages;
	/**
	 * Largest page count seen over all init calls; it never shrinks.
	 */
	private int maxPageCount;
	private int curIndex = 0;
	private List<GiftBottomAdapter> gridList = new ArrayList<GiftBottomAdapter>();
	private EaseGiftPagerViewListener pagerViewListener;
	private List<GiftBean> groupEntities;
	/**
	 * Last selected page, used to tell a move inside the group from a jump in or out of it.
	 */
	private int previousPagerPosition;
    /**
     * Style flag passed to each grid adapter; it affects only grids built after it is set.
     */
    private boolean isBg = false;
    private PagerAdapter pagerAdapter;
    /**
     * Gift that getGift returns: the first gift after init, then the last one tapped.
     */
    private GiftBean mGiftBean;

	public EaseGiftPagerView(Context context) {
		this(context, null);
	}
	
	public EaseGiftPagerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public void setData(boolean isBg){
        this.isBg = isBg;
    }

	/**
     * init viewpager
	 */
	public void init(List<GiftBean> emojiconGroupList) {
		if (emojiconGroupList == null) {
			// An empty list is accepted; it gives zero pages and a null current gift.
			throw new RuntimeException("emojiconGroupList is null");
		}
		groupEntities = emojiconGroupList;
        mGiftBean = groupEntities.isEmpty() ? null : groupEntities.get(0);
		pageCount = (int) Math.ceil(groupEntities.size() * 1.0 / pageSize);
		viewpages = new ArrayList<View>();
		gridList.clear();
		List<View> gLists = getGroupGridViews();
        // Equals pageCount and is reported as the first group's size.
        curIndex = gLists.size();
        maxPageCount = Math.max(gLists.size(), maxPageCount);
        viewpages.addAll(gLists);
		pagerAdapter = new ViewListPagerAdapter(viewpages);
		setAdapter(pagerAdapter);
		setOnPageChangeListener(new GiftPagerChangeListener());
		// Fires only if setPagerViewListener was called before init.
		if (pagerViewListener != null) {
			pagerViewListener.onPagerViewInited(maxPageCount, curIndex);
		}
	}

	public void setPagerViewListener(EaseGiftPagerViewListener pagerViewListener) {
		this.pagerViewListener = pagerViewListener;
	}

	/**
	 * init gridview
	 */
	public List<View> getGroupGridViews() {
        List<View> list = new ArrayList<View>();
		for (int i = 0; i < pageCount; i++) {
			View gView = View.inflate(context, R.layout.ease_expression_gridview, null);
			GridView gridView = (GridView) gView.findViewById(R.id.gridview);
			gridView.setNumColumns(4);
			// Each adapter gets the whole gift list plus its page index i.
			final GiftBottomAdapter gridAdapter = new GiftBottomAdapter(context, groupEntities, i,isBg);
			gridView.setAdapter(gridAdapter);
			gridList.add(gridAdapter);
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
												View view, int position, long id) {
							if (pagerViewListener != null) {
                                // select the clicked gift, clear all others
                                for (int i = 0; i < groupEntities.size(); i++) {
                                    GiftBean bean = groupEntities.get(i);
                                    // Checks the gift whose list index equals the tapped item's id
                                    // and clears the flag on every other gift, so at most one gift
                                    // stays checked.
                                    if (i == id) {
                                        if (!bean.isCheck()) {
                                            bean.setCheck(true);
                                        }
                                        mGiftBean = bean;
                                    } else {
                                        bean.setCheck(false);
                                    }
                                }
                                // Only this page's adapter is refreshed here; the other pages are
                                // refreshed on the next page change.
                                gridAdapter.notifyDataSetChanged();
							}
						}
					});
			list.add(gView);
		}
        return list;
	}

	public GiftBean getGift(){
	    return mGiftBean;
    }

	public interface EaseGiftPagerViewListener {

		/**
		 * pager view init finish
		 * @param pagerSize indicator count
		 * @param firstGroupSize first group count
		 */
		void onPagerViewInited(int pagerSize, int firstGroupSize);
		/**
		 * trigger when view pager position changed
		 * @param groupPostion view pager position
		 * @param groupSize current group count
		 */
		void onGroupPositionChanged(int groupPostion, int groupSize);
		/**
		 * trigger when inner gridview position changed
		 * @param oldPosition
		 * @param newPosition
		 */
		void onGroupInnerPagePostionChanged(int oldPosition, int newPosition);
		/**
		 * trigger when the page inside the group changed
		 * @param position
		 */
		void onGroupPagePostionChangedTo(int position);

		/**
		 * call back when indicator count changed
		 * @param maxPageSize indicator count
		 */
		void onGroupMaxPageSizeChanged(int maxPageSize);

		/**
		 * on expression clicked
		 * @param giftBean clicked gift
		 */
		void onExpressionClicked(GiftBean giftBean);

	}
	
	private class GiftPagerChangeListener implements OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
            // Walks group offsets in steps of pageCount until position falls inside a group.
            // Example: with pageCount 2, a move from page 0 to page 1 stops at offset 0, where 0 -
            // 0 is neither negative nor at least 2, so an inner move (0, 1) is reported.
            for (int i = 0, postion = 0; i < groupEntities.size(); i++) {
                if (pageCount + postion <= position) {
                    postion += pageCount;
                    continue;
                }
                // A previous page before this group means it was entered from the left, so the
                // indicator is reset to its first dot.
                if (previousPagerPosition - postion < 0) {
                    if (pagerViewListener != null) {
                        pagerViewListener.onGroupPositionChanged(i, pageCount);
                        pagerViewListener.onGroupPagePostionChangedTo(0);
                    }
                } else if (previousPagerPosition - postion >= pageCount) {
                    if (pagerViewListener != null) {
                        pagerViewListener.onGroupPositionChanged(i, pageCount);
                        pagerViewListener.onGroupPagePostionChangedTo(position - postion);
                    }
                } else {
                    if (pagerViewListener != null) {
                        pagerViewListener.onGroupInnerPagePostionChanged(previousPagerPosition - postion, position - postion);
                    }
                }
                break;
            }
			previousPagerPosition = position;
            // Every page's grid is refreshed, so checks changed on one page show on the others.
            for (int i = 0; i < pageCount; i++) {
                gridList.get(i).notifyDataSetChanged();
            }
		}
	}
}
