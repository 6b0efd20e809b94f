/*
 * Helpers that let a wrapping adapter widen header and footer rows. One replaces a
 * GridLayoutManager's span lookup with a callback that also receives the lookup it replaced; the
 * other marks a holder full span on a staggered grid.
 */
package com.dorlatra.banliao.utils.recycler;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

public class RecyclerUtils {

    public static void bindSpanSize(RecyclerView.Adapter adapter,RecyclerView recyclerView, SpanSizeCallback callback){
        // Attaching the given adapter first lets it install its own lookup, which is then captured
        // and passed to the callback on every query.
        adapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if(layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            final GridLayoutManager.SpanSizeLookup spanSizeLookup= gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup(){
                @Override
                public int getSpanSize(int position) {
                    return callback.getSpanSize(gridManager, spanSizeLookup,position);
                }
            });
            gridManager.setSpanCount(gridManager.getSpanCount());
        }
    }

    public static void setFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp=holder.itemView.getLayoutParams();
        // Other layout params, including GridLayoutManager's, are left alone.
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    public interface SpanSizeCallback {
        int getSpanSize(GridLayoutManager gridLayoutManager, GridLayoutManager.SpanSizeLookup spanSizeLookup, int position);
    }
}
