// Stand-in for com.flyco.tablayout.listener.OnTabSelectListener (FlycoTabLayout, not served): told when
// the user taps a tab other than the current one, or the current one again.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
