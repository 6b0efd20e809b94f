package com.dorlatra.banliao.dialog.wheelview.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a WheelView, held in a list that can be swapped when another wheel changes.
 */
public class ArrayWheelAdapter<T> {

    private List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items == null ? new ArrayList<T>() : items;
    }

    public void setData(List<T> items) {
        this.items = items == null ? new ArrayList<T>() : items;
    }

    public void setItems(List<T> items) {
        setData(items);
    }

    public T getItem(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return null;
    }

    public int getItemsCount() {
        return items.size();
    }

    public int indexOf(T item) {
        return items.indexOf(item);
    }
}
