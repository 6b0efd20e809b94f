/*
 * Shows one page of a gift grid that draws from one shared gift list. The page number picks a
 * window of eight gifts, and positions inside the page are shifted by that window's start. Each
 * cell is built in code on first use. A ViewHolder kept in the cell's tag lets recycled cells be
 * bound again without being rebuilt.
 */
package com.dorlatra.banliao.view.gift;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.GiftBean;
import com.dorlatra.banliao.utils.glide.ImageLoader;

import java.util.List;

/**
 * One page (8 cells) of the gift grid: icon, name and price of each gift, the checked gift framed.
 * The item id is the gift's index in the whole list. isBg draws light text for a dark panel.
 */
public class GiftBottomAdapter extends BaseAdapter {

    /**
     * Page p covers list indices p*8 through p*8+7. getCount, getItem and getItemId all depend on
     * this size.
     */
    private static final int PAGE_SIZE = 8;

    private final Context context;
    private final List<GiftBean> gifts;
    private final int page;
    private final boolean isBg;

    public GiftBottomAdapter(Context context, List<GiftBean> gifts, int page, boolean isBg) {
        this.context = context;
        this.gifts = gifts;
        this.page = page;
        this.isBg = isBg;
    }

    @Override
    public int getCount() {
        // Example with 19 gifts: page 0 gives min(8, 19) = 8, and page 2 gives 19 - 16 = 3. Page 3
        // gives -5, which is clamped to 0, so a page past the end shows empty instead of failing.
        return Math.max(0, Math.min(PAGE_SIZE, gifts.size() - page * PAGE_SIZE));
    }

    @Override
    public GiftBean getItem(int position) {
        // The position is relative to the page, so on page 1 position 0 reads gifts.get(8).
        return gifts.get(page * PAGE_SIZE + position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the gift's index in the whole list, so a tapped cell can be matched to its
        // gift without knowing the page.
        return page * PAGE_SIZE + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is a centred vertical column with a 48dp icon, then the name, then the price.
        // Text colours follow isBg.
        if (convertView == null) {
            holder = new ViewHolder();
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            int padding = dp(6);
            cell.setPadding(padding, padding, padding, padding);
            holder.iconIv = new ImageView(context);
            cell.addView(holder.iconIv, new LinearLayout.LayoutParams(dp(48), dp(48)));
            holder.nameTv = new TextView(context);
            holder.nameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.nameTv.setTextColor(isBg ? 0xffffffff : 0xff333333);
            cell.addView(holder.nameTv);
            holder.priceTv = new TextView(context);
            holder.priceTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            holder.priceTv.setTextColor(isBg ? 0xffcccccc : 0xff999999);
            cell.addView(holder.priceTv);
            // Each cell gets its own GradientDrawable. Setting the stroke for one gift therefore
            // never changes another cell.
            holder.frame = new GradientDrawable();
            holder.frame.setCornerRadius(dp(6));
            cell.setBackground(holder.frame);
            cell.setTag(holder);
            convertView = cell;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // This binding runs for new and recycled cells alike. Icon, name, price and stroke are all
        // overwritten, so a reused cell keeps nothing from its previous gift.
        GiftBean gift = getItem(position);
        ImageLoader.loadWithPlaceholder(context, gift.getIconUrl(), R.mipmap.default_image, holder.iconIv);
        holder.nameTv.setText(gift.getName());
        holder.priceTv.setText(gift.getPrice() + "钻石");
        // An unchecked gift still gets a 1dp stroke, but its colour has zero alpha, so the frame
        // only shows on the checked gift.
        holder.frame.setStroke(dp(1), gift.isCheck() ? 0xffff5e8e : 0x00000000);
        return convertView;
    }

    /**
     * Turns dp into pixels with the device's display metrics and truncates the result. At density
     * 2.0, dp(6) is 12 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    static class ViewHolder {
        ImageView iconIv;
        TextView nameTv;
        TextView priceTv;
        GradientDrawable frame;
    }
}
