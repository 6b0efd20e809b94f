/*
 * Shows a bottom-anchored wheel for picking an age from 18 to 59 and reports the choice as a
 * string such as "25岁". onCreate binds the views, fills the wheel and pins the window to the
 * bottom at full width. The wheel reports scrolling through onItemSelected, which stores the
 * index. Confirm looks that index up in ageList and passes the label to OnAgeSelectedListener.
 * Both buttons close the dialog, while back and outside taps do not.
 */
package com.dorlatra.banliao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.dialog.wheelview.adapter.ArrayWheelAdapter;
import com.dorlatra.banliao.dialog.wheelview.listener.OnItemSelectedListener;
import com.dorlatra.banliao.dialog.wheelview.lib.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 选择年龄弹窗
 */
public class SelectAgeDialog extends Dialog implements OnItemSelectedListener {
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.id_level1)
    WheelView idLevel1;
    private Context context;
    private OnAgeSelectedListener listener;
    /**
     * Starts at 0, so confirming without scrolling reports "18岁".
     */
    private int selectedIndex;
    private int tempIndex;
    private List<String> ageList;

    public SelectAgeDialog(@NonNull Context context, OnAgeSelectedListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_age);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Binding has to precede initTitle, which writes to titleTv and configures idLevel1.
        ButterKnife.bind(this);
        initTitle();
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_bottom);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    private void initTitle() {
        titleTv.setText("选择年龄");
        initWheel();
    }

    private void initWheel() {
        ageList = new ArrayList<>();
        // Runs for ages 18 through 59, 42 entries, so index equals age minus 18; index 5 is "23岁".
        for (int i = 18; i < 60; i++) {
            ageList.add(i + "岁");
        }
        idLevel1.setAdapter(new ArrayWheelAdapter<>(ageList));//设置显示数据
        idLevel1.setCyclic(false);//不循环滚动
        idLevel1.setOnItemSelectedListener(this);//添加监听
        // Starting the wheel at item 0 matches the initial selectedIndex, so display and stored
        // choice agree before any scroll.
        idLevel1.setCurrentItem(0);//初始化时显示的数据
    }

    @OnClick({R.id.cancel_tv, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                break;
            case R.id.btn_confirm:
                // With no listener, confirm just closes the dialog.
                if (listener != null){
                    listener.onAgeSelected(ageList.get(selectedIndex));
                }
                break;
        }
        // Any click routed here, cancel or confirm, ends by dismissing.
        dismiss();
    }

    @Override
    public void onItemSelected(int id, int index) {
        // Only events from the age wheel update the stored index.
        if (id == R.id.id_level1) {
            tempIndex = 0;
            selectedIndex = index;
        }
    }

    public interface OnAgeSelectedListener {
        void onAgeSelected(String age);
    }
}
