/*
 * Supplies TagFlowLayout with the tag data, a view for each item and the indices to preselect. It
 * also receives selection callbacks, which subclasses may override to restyle the views.
 */
package com.dorlatra.banliao.voicelive.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * TagFlowLayout 的数据：每个标签的 View，初始选中的下标，选中/取消选中时的回调
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;
    /**
     * Indices copied in setSelectedList. TagFlowLayout reads them only inside setAdapter, so later
     * changes have no effect until the adapter is set again.
     */
    private final Set<Integer> preCheckedList = new HashSet<>();

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    /** 初始选中的下标，在 setAdapter 之前设置 */
    public void setSelectedList(Set<Integer> set) {
        preCheckedList.clear();
        if (set != null) {
            preCheckedList.addAll(set);
        }
    }

    Set<Integer> getPreCheckedList() {
        return preCheckedList;
    }

    public int getCount() {
        // A null list counts as empty, so setAdapter never calls getItem on it.
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }
}
