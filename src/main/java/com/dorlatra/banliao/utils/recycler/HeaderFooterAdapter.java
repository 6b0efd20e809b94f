/*
 * Wraps another RecyclerView adapter and lays its items out between header views and footer views.
 * Positions 0 to headerCount-1 are headers, the next innerCount positions are inner items, and the
 * rest are footers. Header and footer views are stored by view type in sparse arrays, and a type
 * found there gets a plain RecyclerViewHolder around the stored view. Other view types are created
 * by the inner adapter; inner positions go to it, with the header count subtracted, for types and
 * binding. On a GridLayoutManager, headers and footers span the whole row.
 */
package com.dorlatra.banliao.utils.recycler;

import android.support.annotation.NonNull;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 增加HeaderView和FooterView的装饰者类
 * 比较容易拓展，且方便添加HeaderView或FooterView
 */
public class HeaderFooterAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RecyclerView.Adapter innerAdapter;
    /**
     * Header view types are their keys: 100000, 100001 and so on, in add order, or 100000 plus the
     * position given to putHeaderView. Inner view types must stay out of the header and footer
     * ranges, because onCreateViewHolder checks headers and footers first.
     */
    private static final int headerBaseType = 100000;   //HeaderView的基准ViewType
    private static final int footerBaseType = 200000;   //FooterView的基准ViewType
    /**
     * SparseArrayCompat keeps keys in ascending order, so a header's position follows its key, not
     * the order it was put. A small position passed to putHeaderView places that header first.
     */
    private SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();    //维护ViewType对应的HeaderView
    private SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();    //维护ViewType对应的FooterView

    /**
     * @param innerAdapter 传入真实的Adapter
     */
    public HeaderFooterAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    /**
     * 1、如果是HeaderView或FooterView，创建相应的ViewHolder
     * 2、如果不是HeaderView和FooterView，就是正常的layout布局文件，交由innerAdapter去实现
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (headerViews.get(viewType) != null) {
            return RecyclerViewHolder.from(parent.getContext(),headerViews.get(viewType));
        } else if (footerViews.get(viewType) != null) {
            return RecyclerViewHolder.from(parent.getContext(), footerViews.get(viewType));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    /**
     * Call this after the item is already gone from the inner data, since getInnerCount is read
     * here. Example: 2 headers, 5 remaining inner items and position 1 give realPosition 3 and
     * rebind 2 + 5 - 3 = 4 items from there.
     */
    public void removeItem(int position){
        int realPosition=getHeaderCount() + position;
        notifyItemRemoved(realPosition);
        notifyItemRangeChanged(realPosition, getHeaderCount() + getInnerCount() - realPosition);
    }

    /**
     * 1、如果是HeaderView，直接使用headerViews.keyAt(position)作为ViewType
     * 2、同理，FooterView直接使用footerViews.keyAt(position)作为ViewType
     * 3、其他情况，交由innerAdapter实现
     */
    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return headerViews.keyAt(position);
        } else if (isFooterPosition(position)) {
            // Example: with 2 headers and 5 inner items, position 7 is footer index 0, type
            // 200000.
            return footerViews.keyAt(position - getHeaderCount() - getInnerCount());
        }
        return innerAdapter.getItemViewType(position - getHeaderCount());
    }

    private int getInnerCount() {
        return innerAdapter.getItemCount();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            // Empty payloads mean a full bind; the base implementation routes it to the
            // two-argument onBindViewHolder below.
            super.onBindViewHolder(holder, position, payloads);
        } else {
            if (isHeaderPosition(position)) {
                return;
            } else if (isFooterPosition(position)) {
                return;
            }
            innerAdapter.onBindViewHolder(holder, position - getHeaderCount(), payloads);
        }
    }

    /**
     * 如果是HeaderView或FooterView，就无需进行操作；不是才交由innerAdapter处理
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderPosition(position)) {
            return;
        } else if (isFooterPosition(position)) {
            return;
        }
        innerAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getFooterCount() + getInnerCount();
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The inner adapter is attached first inside bindSpanSize, so its own span lookup exists
        // before it is wrapped.
        RecyclerUtils.bindSpanSize(innerAdapter, recyclerView, this::getSpanSize);
    }

    /**
     * 获取SpanSize
     *
     * @param gridLayoutManager 布局管理器
     * @param spanSizeLookup    innerAdapter的原始SpanSizeLookup对象
     * @param position          当前位置
     */
    private int getSpanSize(GridLayoutManager gridLayoutManager, GridLayoutManager.SpanSizeLookup spanSizeLookup, int position) {
        int viewType = getItemViewType(position);
        if (headerViews.get(viewType) != null) {
            return gridLayoutManager.getSpanCount();
        } else if (footerViews.get(viewType) != null) {
            return gridLayoutManager.getSpanCount();
        }
        if (spanSizeLookup != null) {
            // The inner lookup receives the position as counted in this adapter, headers included.
            return spanSizeLookup.getSpanSize(position);
        }
        return 1;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        innerAdapter.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            RecyclerUtils.setFullSpan(holder);
        }
    }

    /**
     * 是否为Header的位置
     */
    private boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    /**
     * 是否为Footer的位置
     */
    private boolean isFooterPosition(int position) {
        return position >= getHeaderCount() + getInnerCount();
    }

    public void addHeaderView(View view) {
        // Takes the first free key from size + base upward. Example: if only 100001 is taken via
        // putHeaderView(1), size 1 tries 100001 and then uses 100002.
        int key = headerViews.size() + headerBaseType;
        while (headerViews.indexOfKey(key) >= 0) {
            key++;
        }
        headerViews.put(key, view);
    }

    public void putHeaderView(int position,View view) {
        // An existing header at the same key is replaced. None of the add, put or remove methods
        // notify the RecyclerView, so callers must.
        headerViews.put(headerBaseType + position , view);
    }


    public void removeHeaderView(int position){
        // Removes by key, so position here is a key offset, which equals the add order only when
        // headers were just added.
        headerViews.remove(headerBaseType + position);
    }

    public void addFooterView(View view) {
        // Footers are only added at key size + base and removed at size - 1 + base, so their keys
        // stay contiguous from 200000 and the one removed is the last added. With no footers,
        // nothing is removed.
        footerViews.put(footerViews.size() + footerBaseType, view);
    }


    public void removeFooterView(){
        // 最后添加的FooterView的ViewType
        footerViews.remove(footerViews.size() - 1 + footerBaseType);
    }

    /**
     * 获得HeaderView的数量
     */
    public int getHeaderCount() {
        return headerViews.size();
    }

    /**
     * 获得FooterView的数量
     */
    public int getFooterCount() {
        return footerViews.size();
    }


}
