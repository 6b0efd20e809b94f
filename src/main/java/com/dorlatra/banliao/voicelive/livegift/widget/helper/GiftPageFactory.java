/*
 * Builds the RecyclerView grids used by GiftPagerView. createPage cuts one page-sized slice of the
 * gift list and puts it in its own GiftAdapter on a grid. setupGrid puts the whole list in one
 * horizontal row. Both report taps through the single stored OnPageGiftClickListener. That
 * listener is read at tap time, so it may be set after the pages are built. computePageCount gives
 * how many slices createPage needs.
 */
package com.dorlatra.banliao.voicelive.livegift.widget.helper;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.voicelive.livegift.widget.model.GiftItem;
import com.dorlatra.banliao.voicelive.livegift.widget.adapter.GiftAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 礼物分页管理类
 */

public class GiftPageFactory {
    private OnPageGiftClickListener listener; // 对外页面回调点击事件


    public void setupGrid(final Context context, RecyclerView recyclerView, final List<GiftItem> gifts) {
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        GiftAdapter adapter = new GiftAdapter(recyclerView, gifts, context);
        recyclerView.setAdapter(adapter);
        adapter.setOnGiftClickListener(new GiftAdapter.OnGiftClickListener() {

            @Override
            public void onGiftClick(View view, GiftItem model, int position) {
                // Errors from the model getters or the outer listener are printed and swallowed,
                // so they do not propagate into touch handling.
                try {
                    String iconUrl = model.getIconUrl();
                    String name = model.getName();
                    String price = String.valueOf(model.getPrice());

                    if (listener != null) {
                        // This grid always reports page index 0, and the position is the index in
                        // the full list.
                        listener.onPageGiftClick(0, position, model);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 创建一个礼物页面
     *
     * @param context
     * @param num         #所创建的页面索引 0,1,2...
     * @param dataList
     * @param columns
     * @param totalNumber
     * @return
     */
    public View createPage(final Context context, final int num, final List<GiftItem> dataList, final int columns, int totalNumber) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent. Only the RecyclerView inside is returned and used.
        View root = inflater.inflate(R.layout.voicelive_gift_gridview, null);
        RecyclerView gv = (RecyclerView) root.findViewById(R.id.chart_gift_gv);
        GridLayoutManager manager = new GridLayoutManager(context, columns);
        gv.setLayoutManager(manager);

        List<GiftItem> page = new ArrayList<>();
        // The page size is columns × totalNumber. With 4 columns and 2 as totalNumber, page size
        // is 8, so num = 1 starts at index 8.
        int startIndex = num * (columns * totalNumber);
        // The end is capped at the list size. With 13 gifts, page 1 ends at min(16, 13) = 13, so
        // it holds items 8 to 12.
        int endIndex = startIndex + (columns * totalNumber) > dataList.size() ? dataList.size() : startIndex + (columns * totalNumber);
        // The slice is copied into its own list, so adapter positions on every page run from 0.
        page.addAll(dataList.subList(startIndex, endIndex));
        final GiftAdapter adapter = new GiftAdapter(gv, page, context);
        // 第一页默认选中第一个礼物
        if (num == 0) {
            // Set before setAdapter, so the first bind already draws the highlight.
            adapter.setSelectedPosition(0);
        }
        gv.setAdapter(adapter);
        adapter.setOnGiftClickListener(new GiftAdapter.OnGiftClickListener() {

            @Override
            public void onGiftClick(View view, GiftItem model, int position) {
                try {
                    String iconUrl = model.getIconUrl();
                    String name = model.getName();
                    String price = String.valueOf(model.getPrice());

                    if (listener != null) {
                        // num is captured per page, so the outer listener learns which page the
                        // page-local position belongs to.
                        listener.onPageGiftClick(num, position, model);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Returns the RecyclerView, not the inflated root. GiftPagerView casts each page to
        // RecyclerView to reach its adapter, which depends on this.
        return gv;
    }


    /**
     * 计算需要的页面数
     *
     * @param totalSize
     * @param columns
     * @param rows
     * @return
     */
    public int computePageCount(int totalSize, int columns, int rows) {
        // columns × rows must be nonzero, or the division below throws.
        int countPerPage = columns * rows - 0;
        // Rounds up. 13 gifts at 8 per page give 13 / 8 + 1 = 2 pages, 16 give exactly 2, and 0
        // gives 0.
        int pageSize = totalSize % countPerPage == 0 ? totalSize / countPerPage : totalSize / countPerPage + 1;

        return pageSize;
    }

    public void setListener(OnPageGiftClickListener listener) {
        this.listener = listener;
    }

    public interface OnPageGiftClickListener {
        void onPageGiftClick(int pageIndex, int position, GiftItem model);
    }
}
