// Stand-in for com.flyco.tablayout.CommonTabLayout (FlycoTabLayout, not served): a row of tabs with an
// optional icon above each title, built from CustomTabEntity data, with a message dot per tab.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends FrameLayout {
    private static final int TEXT_SELECTED = Color.parseColor("#333333");
    private static final int TEXT_UNSELECTED = Color.parseColor("#999999");

    private final LinearLayout tabsContainer;
    private final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private OnTabSelectListener listener;
    private int currentTab;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    /**
     * The attrs go only to FrameLayout: the tl_ attributes the library reads for colours, text
     * sizes, indicator and icon settings have no effect here, the colours are fixed and no
     * indicator is drawn.
     */
    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The library throws IllegalStateException for a null or empty list; here an empty list just
     * leaves the row empty and a null one fails inside addAll.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        this.tabEntities.clear();
        this.tabEntities.addAll(tabEntities);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            LinearLayout content = new LinearLayout(getContext());
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            content.addView(icon, new LinearLayout.LayoutParams(dp(24), dp(24)));
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setText(tabEntities.get(i).getTabTitle());
            content.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tab.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

            TextView dot = new TextView(getContext());
            dot.setTextColor(Color.WHITE);
            dot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            dot.setGravity(Gravity.CENTER);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#D32F2F"));
            background.setCornerRadius(dp(9));
            dot.setBackground(background);
            dot.setVisibility(GONE);
            tab.addView(dot, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL));

            tab.setOnClickListener(v -> {
                if (currentTab != position) {
                    setCurrentTab(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            setMsgMargin(i, 0f, 0f);
        }
        updateTabs();
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** Shows the dot of a tab with the number in it (99+ above 99); a number of 0 or less shows a bare dot. */
    public void showMsg(int position, int num) {
        TextView dot = dot(position);
        if (dot == null) {
            return;
        }
        if (num > 0) {
            dot.setText(num > 99 ? "99+" : String.valueOf(num));
            dot.setMinWidth(dp(18));
            dot.setMinHeight(dp(18));
            dot.setPadding(dp(4), 0, dp(4), 0);
        } else {
            dot.setText("");
            dot.setMinWidth(dp(8));
            dot.setMinHeight(dp(8));
            dot.setPadding(0, 0, 0, 0);
        }
        dot.setVisibility(VISIBLE);
    }

    /** Moves a tab's dot from its place at the top right of the icon: right by leftPadding, up by bottomPadding (dp). */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        TextView dot = dot(position);
        if (dot == null) {
            return;
        }
        dot.setTranslationX(dp(14 + leftPadding));
        dot.setTranslationY(dp(2 - bottomPadding));
    }

    public void hideMsg(int position) {
        TextView dot = dot(position);
        if (dot != null) {
            dot.setVisibility(GONE);
        }
    }

    private TextView dot(int position) {
        FrameLayout tab = (FrameLayout) tabsContainer.getChildAt(position);
        return tab == null ? null : (TextView) tab.getChildAt(1);
    }

    private void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            boolean selected = i == currentTab;
            LinearLayout content = (LinearLayout) ((FrameLayout) tabsContainer.getChildAt(i)).getChildAt(0);
            ImageView icon = (ImageView) content.getChildAt(0);
            TextView title = (TextView) content.getChildAt(1);
            CustomTabEntity entity = tabEntities.get(i);
            int iconRes = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            if (iconRes != 0) {
                icon.setImageResource(iconRes);
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
            title.setTextColor(selected ? TEXT_SELECTED : TEXT_UNSELECTED);
        }
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
