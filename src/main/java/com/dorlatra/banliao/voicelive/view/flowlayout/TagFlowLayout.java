/*
 * FlowLayout whose children are tag views built by a TagAdapter; a click toggles a tag's
 * selection. setAdapter rebuilds all children, clears the selection and then applies the adapter's
 * preselected indices. The selection is kept as child indices in the order they were chosen,
 * mirrored in each view's selected state and reported through the adapter's onSelected and
 * unSelected.
 */
package com.dorlatra.banliao.voicelive.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 可选择的标签流式布局：点一下选中、再点取消。最多可选 maxSelectCount 个（-1 不限）；
 * 只能选 1 个时点别的标签会换选过去，可选多个时选满后再点新的标签不生效。
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter tagAdapter;
    /**
     * Any value of 0 or less, such as -1, means no limit; 1 makes a click switch the selection.
     */
    private int maxSelectCount = -1;
    private final Set<Integer> selectedList = new LinkedHashSet<>();

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public Set<Integer> getSelectedList() {
        // Returns a copy in selection order, so callers cannot change the internal set.
        return new LinkedHashSet<>(selectedList);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        removeAllViews();
        selectedList.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tagView = adapter.getView(this, i, adapter.getItem(i));
            addView(tagView);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position, tagView);
                }
            });
        }
        // Preselection goes through select, so it fires onSelected and does not check
        // maxSelectCount; out-of-range indices are skipped.
        for (Object position : adapter.getPreCheckedList()) {
            int index = (Integer) position;
            if (index >= 0 && index < getChildCount()) {
                select(index);
            }
        }
    }

    private void toggle(int position, View view) {
        if (selectedList.contains(position)) {
            // position is boxed to an Integer, so this removes the element and not an index.
            selectedList.remove(position);
            view.setSelected(false);
            tagAdapter.unSelected(position, view);
            return;
        }
        // Single choice: a click on another tag first deselects the previous one and notifies the
        // adapter, then selects the new one.
        if (maxSelectCount == 1 && selectedList.size() == 1) {
            int previous = selectedList.iterator().next();
            selectedList.clear();
            getChildAt(previous).setSelected(false);
            tagAdapter.unSelected(previous, getChildAt(previous));
        } else if (maxSelectCount > 0 && selectedList.size() >= maxSelectCount) {
            // The multi-choice limit is reached, so the click is ignored; with a limit of 3 and 3
            // chosen, a fourth tag stays unselected.
            return;
        }
        select(position);
    }

    /**
     * position is a child index; it matches the adapter position because setAdapter adds the views
     * in order.
     */
    private void select(int position) {
        View view = getChildAt(position);
        selectedList.add(position);
        view.setSelected(true);
        tagAdapter.onSelected(position, view);
    }
}
