// Stand-in for com.flyco.tablayout.listener.CustomTabEntity (FlycoTabLayout, not served): one tab of a
// CommonTabLayout, its title and its icons for the selected and unselected state (0 = no icon).
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
