/*
 * Generic RecyclerView holder that finds child views by id once, caching them in a SparseArray,
 * and offers chainable setters that look up views, change a property and return this. Holders come
 * from from, for an existing view such as a header, or from inflate, for a layout id. The stored
 * context is used only to resolve color resources.
 */
package com.dorlatra.banliao.utils.recycler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    /**
     * Maps each view id to the view found under rootView; getView fills it lazily.
     */
    private SparseArray<View> viewCache;
    private View rootView;

    public RecyclerViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        rootView = itemView;
        viewCache = new SparseArray<>();
    }

    public static RecyclerViewHolder from(Context context,View itemView){
        return new RecyclerViewHolder(context,itemView);
    }

    public static RecyclerViewHolder inflate(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false: parent only supplies layout params, and RecyclerView adds the
        // view itself later.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new RecyclerViewHolder(context, view);
    }

    /**
     * 通用的获取控件的方法
     */
    public <T extends View> T getView(int viewId) {
        // A failed lookup caches null, so the next call for that id searches again.
        View view = viewCache.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        // Unchecked cast: the caller's target type must match the view's class, or a
        // ClassCastException is thrown at the assignment.
        return (T) view;
    }

    public View getItemView() {
        return rootView;
    }

    /**
     * 设置文字
     */
    public RecyclerViewHolder setText(int viewId, String str) {
        TextView tv = getView(viewId);
        tv.setText(str);
        return this;
    }

    /**
     * 设置图片
     */
    public RecyclerViewHolder setImageResource(int viewId, int resId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
        return this;
    }

    /**
     * 设置Bitmap
     */
    public RecyclerViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView iv = getView(viewId);
        iv.setImageBitmap(bitmap);
        return this;
    }

    /**
     * 设置Drawable
     */
    public RecyclerViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView iv = getView(viewId);
        iv.setImageDrawable(drawable);
        return this;
    }

    /**
     * 设置控件背景色
     */
    public RecyclerViewHolder setBackgroundColor(int viewId, int colorRes) {
        // colorRes is used as a packed ARGB color value, not a resource id; use
        // setBackgroundResource or setTextColorResource for resources.
        View view = getView(viewId);
        view.setBackgroundColor(colorRes);
        return this;
    }

    /**
     * 设置控件背景
     */
    public RecyclerViewHolder setBackgroundResource(int viewId, int resId) {
        View view = getView(viewId);
        view.setBackgroundResource(resId);
        return this;
    }

    /**
     * 设置TextView文字颜色
     */
    public RecyclerViewHolder setTextColor(int viewId, int colorRes) {
        // As in setBackgroundColor, colorRes here must already be a color value.
        TextView tv = getView(viewId);
        tv.setTextColor(colorRes);
        return this;
    }

    /**
     * 设置TextView文字颜色
     */
    public RecyclerViewHolder setTextColorResource(int viewId, int colorRes) {
        TextView tv = getView(viewId);
        // Resolves the id through the holder's context to a color value before applying it.
        tv.setTextColor(context.getResources().getColor(colorRes));
        return this;
    }


    /**
     * 设置透明度
     */
    @SuppressLint("NewApi")
    public RecyclerViewHolder setAlpha(int viewId, float value) {
        // The else branch imitates alpha with a zero-length AlphaAnimation that keeps its end
        // state through setFillAfter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Pre-honeycomb had no alpha
            getView(viewId).setAlpha(value);
        } else {
            // Use a animation to affect alpha
            AlphaAnimation alpha = new AlphaAnimation(value, value);
            alpha.setDuration(0);
            alpha.setFillAfter(true);
            getView(viewId).startAnimation(alpha);
        }
        return this;
    }

    public RecyclerViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        // Hidden views use GONE, so they take no layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public RecyclerViewHolder addLinks(int viewId) {
        TextView textView = getView(viewId);
        // Linkify.ALL turns web addresses, email addresses, phone numbers and map addresses in the
        // current text into links; text set later isn't linked again.
        Linkify.addLinks(textView, Linkify.ALL);
        return this;
    }

    public RecyclerViewHolder setTypeface(Typeface typeface, int... viewIds) {
        // Each id in viewIds gets the same typeface; an empty list changes nothing.
        for (int viewId : viewIds) {
            TextView view = getView(viewId);
            view.setTypeface(typeface);
            // OR keeps the view's existing paint flags while adding subpixel positioning.
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }

    /**
     * 设置ProgressBar进度
     */
    public RecyclerViewHolder setProgress(int viewId, int progress) {
        ProgressBar pb = getView(viewId);
        pb.setProgress(progress);
        return this;
    }

    /**
     * 设置ProgressBar最大值和进度
     */
    public RecyclerViewHolder setProgressWithMax(int viewId, int progress, int max) {
        ProgressBar pb = getView(viewId);
        // Max is set before progress because ProgressBar clamps progress to the current max; with
        // max 100, setting progress 150 before max 200 would leave 100.
        pb.setMax(max);
        pb.setProgress(progress);
        return this;
    }

    /**
     * 设置ProgressBar最大值
     */
    public RecyclerViewHolder setMax(int viewId, int max) {
        ProgressBar pb = getView(viewId);
        pb.setMax(max);
        return this;
    }

    /**
     * 设置RatingBar的值
     */
    public RecyclerViewHolder setRating(int viewId, float rating) {
        RatingBar rb = getView(viewId);
        rb.setRating(rating);
        return this;
    }

    /**
     * 设置RatingBar最大值和值
     */
    public RecyclerViewHolder setRatingWithMax(int viewId, float rating, int max) {
        RatingBar rb = getView(viewId);
        // Same order as setProgressWithMax, so the rating is applied against the new max.
        rb.setMax(max);
        rb.setRating(rating);
        return this;
    }

    /**
     * 设置Tag
     */
    public RecyclerViewHolder setTag(int viewId, Object tag) {
        View view = getView(viewId);
        view.setTag(tag);
        return this;
    }

    /**
     * 设置带key的Tag
     */
    public RecyclerViewHolder setTagWithKey(int viewId, int key, Object tag) {
        View view = getView(viewId);
        // View.setTag(int, Object) requires key to be an application resource id and throws
        // IllegalArgumentException otherwise.
        view.setTag(key, tag);
        return this;
    }

    /**
     * 设置是否选中
     */
    public RecyclerViewHolder setChecked(int viewId, boolean checked) {
        // The view must implement Checkable, such as a CheckBox or Switch.
        Checkable checkable = getView(viewId);
        checkable.setChecked(checked);
        return this;
    }

    /**
     * 设置点击事件
     */
    public RecyclerViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    /**
     * 设置触摸事件
     */
    public RecyclerViewHolder setOnTouchListener(int viewId, View.OnTouchListener listener) {
        View view = getView(viewId);
        view.setOnTouchListener(listener);
        return this;
    }

    /**
     * 设置长按事件
     */
    public RecyclerViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = getView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }
}
