/*
 * Bottom dialog with three wheels for year, month and day of birth. onCreate fills the year, month
 * and day lists, sets up the wheels and starts each at its first entry. Picking a year or a month
 * rebuilds the day list for that month's length and resets the day. The chosen indexes pick
 * entries from yearKeys, monthKeys and dayKeys, joined as in "1999-3-7". That string goes to
 * BirthdayDialogListener on confirm or on any other dismissal.
 */
package com.dorlatra.banliao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.dialog.wheelview.adapter.ArrayWheelAdapter;
import com.dorlatra.banliao.dialog.wheelview.lib.WheelView;
import com.dorlatra.banliao.dialog.wheelview.listener.OnItemSelectedListener;
import com.dorlatra.banliao.utils.LogUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class BirthdayDialog extends Dialog implements OnItemSelectedListener {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.id_province)
    WheelView idProvince;
    @BindView(R.id.id_city)
    WheelView idCity;
    @BindView(R.id.id_district)
    WheelView idDistrict;
    private Context context;
    /**
     * Each label has a one-character suffix; yearKeys holds the matching key such as "1999-" at
     * the same index.
     */
    private ArrayList<String> years = new ArrayList<>();
    private ArrayList<String> yearKeys = new ArrayList<>();
    private ArrayList<String> months = new ArrayList<>();
    private ArrayList<String> monthKeys = new ArrayList<>();
    private ArrayList<String> days = new ArrayList<>();
    private ArrayList<String> dayKeys = new ArrayList<>();

    private String yearLabel;
    private String monthLabel;
    private String dayLabel;
    /**
     * These initialisers run before the constructor body; setupWheels later overwrites
     * selectedYear with the first year.
     */
    private String selectedYear = currentYear();
    private String selectedMonth = currentMonth();
    private String selectedDay = currentDay();
    /**
     * Decimal strings set by setDate and updateDayCount: maxMonth bounds the month list and maxDay
     * the day list.
     */
    private String maxMonth;
    private String maxDay;
    /**
     * setDate sets initialized, and setupViews calls resetToToday only while it is false.
     */
    private boolean initialized = false;
    /**
     * Set when the confirm button has already reported, so the dismiss listener skips its own
     * report.
     */
    private boolean confirmed = false;

    public BirthdayDialog(@NonNull Context context, BirthdayDialogListener callback) {
        super(context, R.style.dialog);
        this.callback = callback;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_address);
        ButterKnife.bind(this);
        // setupViews uses the bound views, so it must run after ButterKnife.bind.
        setupViews();

        final Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_bottom);
            window.setGravity(Gravity.BOTTOM);
        }
        // Every dismissal other than the one after confirm, which reports in the click handler,
        // reports the current selection through notifyResult.
        setOnDismissListener(di -> BirthdayDialog.this.notifyResult(di));
    }

    /**
     * Joins the keys at the current indexes, e.g. indexes 1, 0 and 4 give "1999-" + "1-" + "5" =
     * "1999-1-5", then clears confirmed for the next showing.
     */
    private void notifyResult(DialogInterface di) {
        if (callback != null && !confirmed) {
            callback.onBirthdaySelected(yearKeys.get(yearIndex) + (monthKeys.get(monthIndex)) + (dayKeys.get(dayIndex)));
        }
        confirmed = false;
    }

    /**
     * Wheel positions into the key lists; all start at 0 and onItemSelected updates them.
     */
    private int yearIndex, monthIndex, dayIndex;

    private ArrayWheelAdapter monthAdapter;
    private ArrayWheelAdapter dayAdapter;

    @Override
    public void onItemSelected(int wheelId, int index) {
        switch (wheelId) {
            case R.id.id_province:
                yearIndex = index;
                monthIndex = 0;
                // Drops the one-character suffix, e.g. the label for 1999 becomes "1999", so that
                // updateDayCount can parse it.
                selectedYear = years.get(index).substring(0,years.get(index).length()-1);
                getMonthIndex(String.valueOf(monthIndex+1));
                idCity.setCurrentItem(monthIndex);
                // Must follow getMonthIndex so that maxDay reflects the newly chosen year and
                // month.
                loadDays(Integer.parseInt(maxDay));
                dayAdapter.setData(days);
                dayIndex = 0;
                idDistrict.setCurrentItem(dayIndex);
                break;
            case R.id.id_city:
                monthIndex = index;
                idCity.setCurrentItem(monthIndex);
                dayIndex = 0;
                // E.g. index 1 becomes key "2"; with selectedYear "2000", updateDayCount sets
                // maxDay to "29", so the day wheel gets 29 entries.
                getMonthIndex(String.valueOf(monthIndex+1));
                loadDays(Integer.parseInt(maxDay));
                dayAdapter.setData(days);
                idDistrict.setCurrentItem(dayIndex);
                break;
            case R.id.id_district:
                // A day change only moves the index; no list is rebuilt.
                dayIndex = index;
                break;
        }
    }


    private BirthdayDialogListener callback;

    /**
     * Order matters here: maxMonth and maxDay are null until setDate runs, and
     * Integer.parseInt(null) throws.
     */
    private void setupViews() {
        titleTv.setText("选择生日");
        if (!initialized) {
            resetToToday();
        }
        loadYears();
        loadMonths(Integer.parseInt(maxMonth));
        loadDays(Integer.parseInt(maxDay));
        setupWheels();

    }

    /**
     * Each wheel gets a non-cyclic adapter, this dialog as its listener and position 0. yearIndex
     * and selectedYear are reset to the first year in the list.
     */
    private void setupWheels() {
        LogUtils.errorWithTag("BirthDay",years.toString());
        idProvince.setAdapter(new ArrayWheelAdapter<>(years));
        idProvince.setCyclic(false);
        idProvince.setOnItemSelectedListener(BirthdayDialog.this);
        idProvince.setCurrentItem(0);
        yearIndex = 0;
        selectedYear = years.get(0).substring(0,years.get(0).length()-1);

        monthAdapter = new ArrayWheelAdapter<>(months);
        idCity.setAdapter(monthAdapter);
        idCity.setCyclic(false);
        idCity.setOnItemSelectedListener(BirthdayDialog.this);
        idCity.setCurrentItem(0);

        // The adapter is kept in a field so that onItemSelected can push a rebuilt day list into
        // it.
        dayAdapter = new ArrayWheelAdapter<>(days);
        idDistrict.setAdapter(dayAdapter);
        idDistrict.setCyclic(false);
        idDistrict.setOnItemSelectedListener(BirthdayDialog.this);
        idDistrict.setCurrentItem(0);
    }

    @OnClick({R.id.cancel_tv, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                dismiss();
                break;
            case R.id.btn_confirm:
                // With no callback the confirm button does nothing and the dialog stays open.
                if (callback != null) {
                    callback.onBirthdaySelected(yearKeys.get(yearIndex) + (monthKeys.get(monthIndex)) + (dayKeys.get(dayIndex)));
                    // Set after reporting, so that the dismiss listener triggered by dismiss()
                    // does not report again.
                    confirmed = true;
                    dismiss();
                }
                break;
        }
    }

    public interface BirthdayDialogListener {
        void onBirthdaySelected(String key);
    }

    /**
     * Appends 50 entries, 2000 down to 1951, newest first, so index 0 is 2000 and index 49 is
     * 1951.
     */
    public void loadYears() {
        int i = 2000;
        for (; i > 1950; i--) {
            years.add(i + "年");
            yearKeys.add(""+ i +"-");
        }

    }

    /**
     * Labels run from 1 to m with keys such as "3-"; m = 12 gives twelve entries.
     */
    public void loadMonths(int m) {
        months.clear();
        for (int i = 1; i <= m; i++) {
            months.add((i ) + "月");
            monthKeys.add((i ) + "-");
        }
    }

    /**
     * Rebuilds both day lists from 1 to m, e.g. m = 30 gives keys "1" to "30". The keys have no
     * trailing dash because they end the result string.
     */
    public void loadDays(int m) {
        days.clear();
        dayKeys.clear();
        for (int i = 1; i <= m; i++) {
            days.add((i ) + "日");
            dayKeys.add( "" + i);
        }
    }

    public String currentYear() {
        return "" + Calendar.getInstance().get(Calendar.YEAR);
    }

    public String currentMonth() {
        // Calendar months are zero-based, so one is added, e.g. MARCH (2) gives "3".
        return "" + (Calendar.getInstance().get(Calendar.MONTH) + 1);
    }

    public String currentDay() {
        return "" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * maxMonth comes from today's date; the selected month and day are then put back to 1 and
     * maxDay follows month 1.
     */
    public void resetToToday() {
        // setDate marks the dialog initialized, so setupViews will not call this again.
        setDate(currentYear(), currentMonth(), currentDay());
        selectedDay = "1";
        selectedMonth = "1";
        updateDayCount(selectedYear, selectedMonth);
    }

    /**
     * Stores the date and derives maxMonth and maxDay. year and month must parse as integers or
     * updateDayCount throws NumberFormatException.
     */
    public void setDate(String year, String month, String day) {

        yearLabel    = year    + "年";
        monthLabel    = month    + "月";
        dayLabel    = day    + "日";

        initialized   = true;

        selectedYear  = year;
        selectedMonth = month;
        selectedDay   = day;

        if (year==currentYear())
            maxMonth =currentMonth();
        else
            maxMonth ="12";

        updateDayCount(year, month);
    }

    //根据年份计算选择的是第几个下标

    public int getYearIndex(String key) {
        int i = 0;
        if (!key.equals(currentYear())){
            maxMonth ="12";
        }else {
            maxMonth =currentMonth();
        }
        for (int y = Integer.parseInt(currentYear()); y > 1950; y--, i++) {
            if (y == Integer.parseInt(key))
                return i;
        }
        return i;
    }


    //根据月份计算选择的是第几个下标
    public int getMonthIndex(String key) {
        // First refreshes maxDay for key in selectedYear, which is the side effect onItemSelected
        // relies on. Key k below maxMonth maps to k - 1, and any other key gives maxMonth - 1.
        // With maxMonth "12", key "5" gives 4 and key "12" gives 11.
        updateDayCount(selectedYear,key);
        int i = 0;
        for (int y = 1; y < Integer.parseInt(maxMonth); y++, i++) {
            if (Integer.parseInt(key) == y)
                return i;
        }
        return i;
    }


    /**
     * Sets maxDay from month: "31", "30", or "28" or "29" for February. A month outside 1 to 12
     * leaves maxDay as it was.
     */
    public void updateDayCount(String year, String month) {
        // Leap here means divisible by 4 and not by 100, or divisible by 400, e.g. 1996 gives
        // February 29 days and 1997 gives 28.
        boolean leap = ((Integer.parseInt(year) % 4 == 0) && (Integer.parseInt(year) % 100 != 0)) || (Integer.parseInt(year) % 400 == 0);
        for (int i = 1; i <= 12; i++) {
            switch (Integer.parseInt(month)) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    maxDay = "31";
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    maxDay = "30";
                    break;
                case 2:
                    if (leap)
                        maxDay = "29";
                    else
                        maxDay = "28";
                    break;
            }//switch
        }//for
    }//updateDayCount
}
