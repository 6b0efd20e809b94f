/*
 * Lets the host pick a booking day and a time slot, then reports them to a listener as one "date
 * time" string. The date wheel shows labels from DateUtils, while selectedDate keeps the matching
 * value from DateUtils.getDates(). refreshHours rebuilds the hour wheel for the chosen date. When
 * no slot is left for the current day, it drops the first date and moves on to the next one. Both
 * wheel listeners are wired before the first refreshHours call, so selectedTime is set from the
 * start.
 */
package com.dorlatra.banliao.voicelive.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseDialog;
import com.dorlatra.banliao.voicelive.utils.DateUtils;
import com.dorlatra.banliao.voicelive.view.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LiveOrderTimeDialog extends BaseDialog implements View.OnClickListener {
    private OrderTimeListener listener;
    private Context context;

    private WheelView dateWheel;
    private WheelView hourWheel;
    /**
     * Value form of the date from DateUtils.getDates(), not the wheel label.
     */
    private String selectedDate;
    /**
     * Set by refreshHours to the first slot offered, then by the hour wheel on each scroll.
     */
    private String selectedTime;

    public LiveOrderTimeDialog(Context context) {
        super(context, R.layout.voicelive_dialog_choice_live_order_time);
        getStandardStyle(context);

        this.context = context;
        dateWheel = (WheelView) findViewById(R.id.wheel_view_date);
        hourWheel = (WheelView) findViewById(R.id.wheel_view_hour);

        dateWheel.setItems(DateUtils.getDateLabels(), 0);
        selectedDate = DateUtils.getDates().get(0);

        dateWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String item) {
                // 今天被移除后，滚轮的第 0 项是明天
                selectedDate = DateUtils.getDates().get(index + DateUtils.getDates().size() - dateWheel.getItems().size());
                refreshHours();
            }
        });

        hourWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String item) {
                selectedTime = item;
            }
        });

        refreshHours();

        findViewById(R.id.close_iv).setOnClickListener(this);
        findViewById(R.id.submit_iv).setOnClickListener(this);
    }

    /**
     * Rebuilds the hour wheel for selectedDate. When the selected date has the same day of the
     * week as now (Date.getDay), only slots strictly later than the current hour and minute are
     * kept. For example, at 14:30 the slots 14:30 and 15:00 leave only 15:00. Any other date gets
     * every slot.
     */
    private void refreshHours(){
        Date date = new Date();
        int day = date.getDay();
        int hour = date.getHours();
        int minute = date.getMinutes();

        Date selectDate = DateUtils.parseDate(selectedDate);
        List<String> hours = DateUtils.getTimes();
        if(day == selectDate.getDay()){
            List<String> list = new ArrayList<>();
            for(int i = 0; i < hours.size(); i++){
                Date compDate = DateUtils.parseDateTime(selectedDate + " " + hours.get(i));
                int h = compDate.getHours();
                int m = compDate.getMinutes();
                if(h > hour){
                    list.add(hours.get(i));
                }else if(h == hour){
                    if(m > minute){
                        list.add(hours.get(i));
                    }
                }
            }
            // Offers the remaining slots and selects the first, so submit has a time without
            // scrolling.
            if(list.size() != 0){
                hourWheel.setItems(list, 0);
                selectedTime = list.get(0);
            }else{
                // 今天已无可选时段，移除今天并改选下一天
                List<String> dateList = DateUtils.getDateLabels();
                // No slot is left, so the first date label is dropped, selectedDate jumps to
                // dates[1] and the method runs again for that date; the recursion ends only once
                // dates[1] no longer shares today's day of the week.
                if(dateList != null && dateList.size() > 0){
                    dateList.remove(0);
                }
                dateWheel.setItems(dateList, 0);
                selectedDate = DateUtils.getDates().get(1);
                refreshHours();
            }
        }else{
            hourWheel.setItems(hours, 0);
            selectedTime = hours.get(0);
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
                // Without a listener the submit tap does nothing and the dialog stays open.
                if(listener != null){
                    listener.onTimeSelected(selectedDate + " " + selectedTime);
                    dismiss();
                }
                break;
        }
    }

    public interface OrderTimeListener{
        void onTimeSelected(String time);
    }

    public void setOnOrderTimeListener(OrderTimeListener listener){
        this.listener = listener;
    }
}
