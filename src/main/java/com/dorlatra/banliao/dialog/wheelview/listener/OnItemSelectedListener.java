package com.dorlatra.banliao.dialog.wheelview.listener;

/**
 * Hears the item a WheelView settles on; id is the wheel's view id, so one listener serves several wheels.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int id, int index);
}
