/*
 * Shows a picker of labels for one profile attribute, chosen by the type code, as a sheet at the
 * bottom of the screen, and reports the picked label with that code to an OnConfirmListener.
 * onCreate inflates the layout and binds the views, then initViews sets up a vertical list whose
 * adapter calls back onLabelClick. loadOptions fills that adapter from fixed values, from number
 * ranges, or from a province list parsed out of a bundled JSON asset. Tapping a label confirms and
 * dismisses at once, and the confirm button runs the same check on the last label stored in
 * selectedValue.
 */
package com.dorlatra.banliao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.DialogLabelAdapter;
import com.dorlatra.banliao.bean.LocationBean;
import com.dorlatra.banliao.utils.AssetReader;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailInfoDialog extends Dialog implements DialogLabelAdapter.OnLabelClickListener{
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.recycler_label)
    RecyclerView recyclerLabel;
    @BindView(R.id.recyler_select_label)
    RecyclerView recylerSelectLabel;

    private Context context;
    private OnConfirmListener listener;
    /**
     * One of the TYPE_ constants: it picks the option list in loadOptions and the window height in
     * onCreate, and it is passed back unchanged in onConfirm.
     */
    private int type;
    private DialogLabelAdapter labelAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * Starts empty, so pressing confirm before any label is tapped fails the blank check and shows
     * a toast instead of reporting.
     */
    private String selectedValue = "";
    /**
     * Codes start at 2; a type that matches none of these leaves the option list empty.
     */
    public static final int TYPE_HEIGHT = 0x02;
    public static final int TYPE_WEIGHT = 0x03;
    public static final int TYPE_EDUCATION = 0x04;
    public static final int TYPE_INCOME = 0x05;
    public static final int TYPE_MARITAL = 0x06;
    public static final int TYPE_HOUSE = 0x07;
    public static final int TYPE_HOBBY = 0x08;
    public static final int TYPE_AGE = 0x09;
    public static final int TYPE_LOCATION = 0x0A;

    public DetailInfoDialog(@NonNull Context context, int type, OnConfirmListener listener) {
        super(context, R.style.dialog);
        this.listener = listener;
        this.context = context;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_basic);
        ButterKnife.bind(this);
        // initViews uses the bound RecyclerViews, so it must come after ButterKnife.bind.
        initViews();
        Window window = getWindow();
        if(window != null) {
            window.setWindowAnimations(R.style.dialog_bottom);
            window.setGravity(Gravity.BOTTOM);
            // The width is the first element of getScreenSize, so the sheet spans the full screen
            // width.
            window.getAttributes().width = DensityUtils.getScreenSize(context)[0];
            // The long lists (height, weight, hobby, age, province) are capped at half the screen
            // height, for example 960 px on a screen 1920 px tall; other types keep the height
            // that the style and layout give.
            if(type == TYPE_HEIGHT || type == TYPE_WEIGHT || type == TYPE_HOBBY || type == TYPE_AGE || type == TYPE_LOCATION) {
                window.getAttributes().height = (int) (DensityUtils.getScreenSize(context)[1] * 0.5f);
            }
        }
    }

    @OnClick({R.id.btn_confirm, R.id.cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // With a null listener neither branch runs, so the button does nothing and the
                // dialog stays open.
                if (listener != null) {
                    if(!StringUtils.isBlank(selectedValue)){
                        listener.onConfirm(selectedValue,type);
                        dismiss();
                    }else {
                        ToastUtils.showToast(context,"请选择一个标签~");
                    }
                }
                break;
            case R.id.cancel_tv:
                dismiss();
                break;
        }
    }

    private void initViews() {
        // Only recyclerLabel is filled; the second list stays hidden.
        recylerSelectLabel.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false);
        recyclerLabel.setLayoutManager(layoutManager);
        labelAdapter = new DialogLabelAdapter(context,this);
        recyclerLabel.setAdapter(labelAdapter);
        loadOptions();
    }

    private void loadOptions() {
        ArrayList<String> datas = new ArrayList<>();
        datas.clear();
        switch (type) {
            case TYPE_HEIGHT:
                // The upper bound is exclusive, so this gives 90 entries, from 140cm to 229cm.
                for (int i = 140; i < 230; i++) {
                    datas.add(i + "cm");
                }
                break;
            case TYPE_WEIGHT:
                // Gives 90 entries, from 30kg to 119kg.
                for (int i = 30; i < 120; i++) {
                    datas.add(i + "kg");
                }
                break;
            case TYPE_EDUCATION:
                datas.add("中专");
                datas.add("高中及以下");
                datas.add("大专");
                datas.add("本科");
                datas.add("硕士");
                datas.add("博士");
                break;
            case TYPE_INCOME:
                datas.add("3000元以下");
                datas.add("3001-5000元");
                datas.add("5001-8000元");
                datas.add("8001--12000");
                datas.add("12001-20000元");
                datas.add("20001元以上");
                break;
            case TYPE_MARITAL:
                datas.add("单身");
                datas.add("保密");
                datas.add("未婚");
                datas.add("离异");
                datas.add("丧偶");
                break;
            case TYPE_HOUSE:
                datas.add("和家人同住");
                datas.add("已购房");
                datas.add("租房");
                datas.add("住在单位宿舍");
                datas.add("打算婚后购房");
                break;
            case TYPE_HOBBY:
                datas.add("上网");
                datas.add("听音乐");
                datas.add("烹饪");
                datas.add("看书");
                datas.add("绘画");
                datas.add("运动");
                datas.add("旅游");
                datas.add("养小动物");
                datas.add("摄影");
                datas.add("看电影");
                datas.add("跳舞");
                datas.add("玩游戏");
                break;
            case TYPE_AGE:
                // Index 0 is the no-limit entry, followed by ages 18 to 74, for 58 entries in all.
                datas.add("不限");
                for (int i = 18; i < 75; i++) {
                    datas.add(i + "岁");
                }
                break;
            case TYPE_LOCATION:
                // The asset is read as text and parsed by Gson into LocationBean objects; only
                // each entry's province name is listed, in file order.
                String str = AssetReader.readAssetFile("location.json", context);
                Log.e("syq","location:" + str);
                Gson gson = new Gson();
                // The TypeToken carries the generic List type that Gson needs to build
                // LocationBean elements.
                ArrayList<LocationBean> list = gson.fromJson(str, new TypeToken<List<LocationBean>>() {}.getType());
                for(int i = 0; i < list.size() ; i ++) {
                    datas.add(list.get(i).getProvinceName());
                }
                break;
        }

        labelAdapter.setData(datas);
        // Start height and weight lists near a typical value
        if(type == TYPE_HEIGHT) {
            // Index 18 of the height list is 158cm.
            layoutManager.scrollToPosition(18);
        }else if(type == TYPE_WEIGHT) {
            // Index 14 of the weight list is 44kg.
            layoutManager.scrollToPosition(14);
        }
    }
    @Override
    public void onLabelClick(String selectedValue) {
        this.selectedValue = selectedValue;
        if (listener != null) {
            if(!StringUtils.isBlank(this.selectedValue)){
                listener.onConfirm(this.selectedValue,type);
                dismiss();
            }else {
                ToastUtils.showToast(context,"请选择一个标签~");
            }
        }
    }

    public interface OnConfirmListener {
        void onConfirm(String selectedValue,int selectedType);
    }
}
