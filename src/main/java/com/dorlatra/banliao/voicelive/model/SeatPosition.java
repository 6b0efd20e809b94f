/*
 * A seat's row and column, both settable, and an applyCount that has a getter but no setter, so it
 * stays 0 unless filled some other way.
 */
package com.dorlatra.banliao.voicelive.model;


public class SeatPosition {
    private int row;
    private int column;
    private int applyCount;

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public int getApplyCount() {
        return applyCount;
    }
}
