/*
 * A grid of icon-and-label cells for the chat's extra actions, with the column count read from the
 * styled attribute extendMenuColumns (4 when unset). Callers queue items with addItem or
 * addItemRes, which fill the shared items list, and then call bindAdapter, which wraps that list
 * in an adapter. Each cell is an inflated icon and label view, and a click on it sends that item's
 * itemId and the clicked view to the item's own listener.
 */
package com.dorlatra.banliao.easeui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.util.DensityUtil;
import com.dorlatra.banliao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击"+"后的菜单栏
 */
public class EaseChatExtendMenu extends GridView {

    protected Context context;
    /**
     * Grid order is insertion order, and bindAdapter hands this same list to the adapter.
     */
    private List<ExtendMenuItem> items = new ArrayList<EaseChatExtendMenu.ExtendMenuItem>();

    /**
     * defStyle is dropped, so this behaves exactly like the two-argument constructor.
     */
    public EaseChatExtendMenu(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    public EaseChatExtendMenu(Context context) {
        super(context);
        init(context, null);
    }

    public EaseChatExtendMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // The one-argument constructor passes null attrs, so only defaults come back and columns
        // falls to 4.
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.EaseChatExtendMenu);
        // 第一个属性为列数
        int columns = array.getInt(R.styleable.EaseChatExtendMenu_extendMenuColumns, 4);
        // Recycled only after the column count has been read, since a recycled TypedArray must not
        // be used again.
        array.recycle();

        setNumColumns(columns);
        // Spare width is shared among the columns, so with 4 columns each cell gets a quarter of
        // the row.
        setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        setGravity(Gravity.CENTER_VERTICAL);
        // The 8 dp gap is converted to pixels for the device density before it is used as row
        // spacing.
        int verticalSpace = DensityUtil.dip2px(context, 8.0F);
        setVerticalSpacing(verticalSpace);
    }

    public void bindAdapter(){
        // Builds a new adapter on each call, so it should run after the items have been added.
        setAdapter(new ExtendMenuAdapter(context, items));
    }

    /**
     * 添加MenuItem
     */
    public void addItem(String name, int drawableRes, int itemId, OnItemClickListener listener) {
        // Nothing checks itemId for repeats, so two items may share an id and both are shown.
        ExtendMenuItem item = new ExtendMenuItem();
        item.name = name;
        item.drawable = drawableRes;
        item.itemId = itemId;
        item.clickListener = listener;

        items.add(item);
    }

    /**
     * 添加MenuItem
     * @param nameRes 显示名称资源ID
     * @param drawableRes ImageView图片资源ID
     * @param itemId item的唯一ID, 在点击后传给用户
     * @param listener item点击事件
     */
    public void addItemRes(int nameRes, int drawableRes, int itemId, OnItemClickListener listener) {
        // The label string is resolved once here, through the context stored in init.
        addItem(context.getString(nameRes), drawableRes, itemId, listener);
    }

    // GridView adapter
    private class ExtendMenuAdapter extends ArrayAdapter<ExtendMenuItem> {
        private Context context;

        public ExtendMenuAdapter(Context context,  List<ExtendMenuItem> objects) {
            // The layout id given to the base class is never inflated, because getView builds
            // every cell itself.
            super(context, 1, objects);
            this.context = context;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ExtendMenuItemView menuItem;
            // A recycled convertView is reused as is; a new item view is inflated only when none
            // is offered.
            if (convertView == null) {
                menuItem = new ExtendMenuItemView(this.context);
            }else {
                menuItem = (ExtendMenuItemView) convertView;
            }

            menuItem.setIconResource(getItem(position).drawable);
            menuItem.setLabel(getItem(position).name);
            // The click listener is reset on every bind, so a recycled cell dispatches for its
            // current position, not the one it first showed.
            menuItem.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // An item added with a null listener shows but ignores clicks.
                    if(getItem(position).clickListener != null){
                        getItem(position).clickListener.onItemClick(getItem(position).itemId, v);
                    }
                }
            });
            return menuItem;
        }
    }

    // 扩展项的对象
    class ExtendMenuItem {
        String name;
        int drawable;
        int itemId;
        OnItemClickListener clickListener;
    }

    // 扩展菜单项的点击事件
    public interface OnItemClickListener{
        /**
         *
         * @param itemId  item的id
         */
        void onItemClick(int itemId, View view);
    }

    // 扩展项的视图类
    class ExtendMenuItemView extends LinearLayout {
        private ImageView icon;
        private TextView label;

        /**
         * defStyle is ignored here too.
         */
        public ExtendMenuItemView(Context context, AttributeSet attrs,
                int defStyle) {
            this(context, attrs);
        }

        public ExtendMenuItemView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context, attrs);
        }

        public ExtendMenuItemView(Context context) {
            super(context);
            init(context, null);
        }

        private void init(Context context, AttributeSet attrs) {
            // Inflates with this as the root, so the image and text views become direct children
            // that findViewById can reach.
            LayoutInflater.from(context).inflate(R.layout.ease_chat_menu_item, this);
            icon = (ImageView) findViewById(R.id.image);
            label = (TextView) findViewById(R.id.text);
        }

        public void setIconResource(int resid) {
            // The icon is set as the background, not the image source, so it is scaled to the
            // view's bounds.
            icon.setBackgroundResource(resid);
        }

        public void setLabelResource(int resid) {
            label.setText(resid);
        }

        public void setLabel(String name){
            label.setText(name);
        }
    }
}
