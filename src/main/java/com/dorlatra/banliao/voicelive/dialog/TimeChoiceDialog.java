/*
 * Lets the user pick a year and a month and reports both labels to a listener. The year wheel
 * lists DateUtils.getYears() and starts on the entry that contains the requested year. The month
 * list then depends on two checks: whether the year is 2020, and whether it is the current year,
 * which decides whether the months stop at the current month. loadMonthsAndSelect also places the
 * month wheel on the requested month. loadMonths, used when the year wheel moves, resets to the
 * first month instead.
 */
package com.dorlatra.banliao.voicelive.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseDialog;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.voicelive.utils.DateUtils;
import com.dorlatra.banliao.voicelive.view.wheelview.WheelView;

import java.util.Calendar;
import java.util.List;

public class TimeChoiceDialog extends BaseDialog implements View.OnClickListener {
    private TimeChoiceListener listener;
    private Context context;

    private WheelView yearWheel;
    private WheelView monthWheel;
    /**
     * Wheel labels, not numbers; they go to the listener unchanged.
     */
    private String selectedYear;
    private String selectedMonth;
    /**
     * The year and month the caller asked to show first.
     */
    private int initialYear;
    private int initialMonth;
    /**
     * Today's year and one-based month, read once from Calendar at construction and not refreshed
     * while the dialog is open.
     */
    private int currentYear;
    private int currentMonth;

    public TimeChoiceDialog(Context context, int year, int month) {
        super(context, R.layout.voicelive_dialog_choice_time);
        getStandardStyle(context);

        this.context = context;
        yearWheel = (WheelView) findViewById(R.id.wheel_view_year);
        monthWheel = (WheelView) findViewById(R.id.wheel_view_month);

        initialYear = year;
        initialMonth = month;
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January becomes 1.
        currentMonth = calendar.get(Calendar.MONTH) + 1;

        yearWheel.setItems(DateUtils.getYears(), 0);
        selectedYear = DateUtils.getYears().get(0);

        if(DateUtils.getYears() != null && DateUtils.getYears().size() > 0){
            for(int i = 0; i < DateUtils.getYears().size(); i++){
                // Matches by substring and takes the first hit, e.g. year 2021 selects the first
                // label containing "2021"; with no hit the wheel stays on index 0.
                if(DateUtils.getYears().get(i).contains(initialYear + "")){
                    yearWheel.setInitPosition(i);
                    selectedYear = DateUtils.getYears().get(i);
                    break;
                }
            }
        }

        yearWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String item) {
                // Reads the label from the year list by index rather than using item.
                String year = DateUtils.getYears().get(index);
                selectedYear = year;
                // The last character of the label is cut off before parsing, so "2021" plus one
                // trailing character gives 2021; a label of any other shape makes Integer.valueOf
                // throw.
                if(!StringUtils.isBlank(year)){
                    // 去掉末尾一个字符后取年份数字
                    loadMonths(Integer.valueOf(year.substring(0, year.length() - 1)));
                }
            }
        });

        monthWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String item) {
                selectedMonth = item;
            }
        });

        // Runs after both listeners are set, so the month wheel and selectedMonth are filled for
        // the initial year before the dialog shows.
        loadMonthsAndSelect(initialYear, initialMonth);

        findViewById(R.id.close_iv).setOnClickListener(this);
        findViewById(R.id.submit_iv).setOnClickListener(this);
    }

    /**
     * Picks the month list from two tests. Year 2020 uses the getFirstYearMonths lists and other
     * years use the general ones. The current year uses the "until" variant, cut at currentMonth.
     * Each branch sets selectedMonth to the first item, then moves to the requested month if a
     * label contains it.
     */
    public void loadMonthsAndSelect(int year, int month){
        if(year == 2020){
            if(currentYear == year){
                monthWheel.setItems(DateUtils.getFirstYearMonthsUntil(currentMonth), 0);
                if(monthWheel.getItems() != null && monthWheel.getItems().size() > 0){
                    selectedMonth = monthWheel.getItems().get(0);
                    selectInitialItem(monthWheel.getItems(), month);
                }
            }else{
                monthWheel.setItems(DateUtils.getFirstYearMonths(), 0);
                if(monthWheel.getItems() != null && monthWheel.getItems().size() > 0){
                    selectedMonth = monthWheel.getItems().get(0);
                    selectInitialItem(monthWheel.getItems(), month);
                }
            }
        }else{
            if(currentYear == year){
                monthWheel.setItems(DateUtils.getMonthsUntil(currentMonth), 0);
                if(monthWheel.getItems() != null && monthWheel.getItems().size() > 0){
                    selectedMonth = monthWheel.getItems().get(0);
                    selectInitialItem(monthWheel.getItems(), month);
                }
            }else{
                monthWheel.setItems(DateUtils.getAllMonths(), 0);
                if(monthWheel.getItems() != null && monthWheel.getItems().size() > 0){
                    selectedMonth = monthWheel.getItems().get(0);
                    selectInitialItem(monthWheel.getItems(), month);
                }
            }
        }
    }

    /**
     * Same four-way choice as loadMonthsAndSelect, but without jumping to a requested month, so a
     * year change always lands on the first month of the new list.
     */
    public void loadMonths(int year){
        if(year == 2020){
            if(currentYear == year){
                monthWheel.setItems(DateUtils.getFirstYearMonthsUntil(currentMonth), 0);
                if(monthWheel.getItems() != null && monthWheel.getItems().size() > 0){
                    selectedMonth = monthWheel.getItems().get(0);
                }
            }else{
                monthWheel.setItems(DateUtils.getFirstYearMonths(), 0);
                if(monthWheel.getItems() != null && monthWheel.getItems().size() > 0){
                    selectedMonth = monthWheel.getItems().get(0);
                }
            }
        }else{
            if(currentYear == year){
                monthWheel.setItems(DateUtils.getMonthsUntil(currentMonth), 0);
                if(monthWheel.getItems() != null && monthWheel.getItems().size() > 0){
                    selectedMonth = monthWheel.getItems().get(0);
                }
            }else{
                monthWheel.setItems(DateUtils.getAllMonths(), 0);
                if(monthWheel.getItems() != null && monthWheel.getItems().size() > 0){
                    selectedMonth = monthWheel.getItems().get(0);
                }
            }
        }
    }

    /**
     * Places the month wheel on the first label that contains the month's digits, so list order
     * decides between close matches, e.g. month 1 also matches a label for 11 or 12. If nothing
     * matches, the first item stays selected.
     */
    private void selectInitialItem(List<String> items, int month){
        if(items != null && items.size() > 0){
            for(int i = 0; i < items.size(); i++){
                if(items.get(i).contains(month + "")){
                    monthWheel.setInitPosition(i);
                    selectedMonth = items.get(i);
                    break;
                }
            }
        }
    }

    private void getStandardStyle(Context context){
        Window window = getWindow();
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        localLayoutParams.gravity = Gravity.BOTTOM;
        localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        localLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(localLayoutParams);
        window.setWindowAnimations(R.style.BottomDialog);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.close_iv:
                dismiss();
                break;
            case R.id.submit_iv:
                // As in the other pickers, a missing listener leaves the dialog open.
                if(listener != null){
                    listener.onTimeChoiceSelected(selectedYear, selectedMonth);
                    dismiss();
                }
                break;
        }
    }

    public interface TimeChoiceListener{
        void onTimeChoiceSelected(String year, String month);
    }

    public void setOnTimeChoiceListener(TimeChoiceListener listener){
        this.listener = listener;
    }
}
