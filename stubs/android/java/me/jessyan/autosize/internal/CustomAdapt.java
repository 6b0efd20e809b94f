// Stand-in for me.jessyan.autosize.internal.CustomAdapt (AndroidAutoSize, not served): the screen's own
// design size for density adaptation. No adaptation runs in this build; the values stay unread.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
