/*
 * Shows a bottom-anchored two-wheel picker for a profession, filled from the profess.json asset.
 * The first wheel lists top-level entries and the second lists the children of whichever top-level
 * entry is selected. Both wheels report to this dialog through onItemSelected, which keeps the two
 * selected indices and swaps the second wheel's items when the first wheel moves. Confirming joins
 * the two chosen names with a space and passes them to the listener, and either button then
 * dismisses. The wheels are bound in onCreate, so data loading has to run after ButterKnife.bind.
 */
package com.dorlatra.banliao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.dorlatra.banliao.bean.ChildrenBean;
import com.dorlatra.banliao.bean.ProfessBean;
import com.dorlatra.banliao.dialog.wheelview.adapter.ArrayWheelAdapter;
import com.dorlatra.banliao.dialog.wheelview.listener.OnItemSelectedListener;
import com.dorlatra.banliao.dialog.wheelview.lib.WheelView;
import com.dorlatra.banliao.utils.AssetReader;

import java.util.List;

public class ProfessDialog extends Dialog implements OnItemSelectedListener {

    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.id_level1)
    WheelView idLevel1;
    @BindView(R.id.id_level2)
    WheelView idLevel2;

    /**
     * Adapter of the second wheel, kept so onItemSelected can replace its items instead of
     * building a new adapter.
     */
    private ArrayWheelAdapter adapter;
    private Context context;
    private List<ProfessBean> professList;
    private OnProfessSelectedListener listener;

    /**
     * Selected indices
     */
    private int selectedLevel1Index;
    /**
     * Both indices start at 0, matching the wheels' initial setCurrentItem(0), so confirming
     * without scrolling picks the first child of the first entry.
     */
    private int selectedLevel2Index;

    /**
     * Receives the chosen profession as one string; a top-level name A and child name B arrive as
     * "A B".
     */
    public interface OnProfessSelectedListener {
        void onProfessSelected(String profess);
    }

    public ProfessDialog(@NonNull Context context, OnProfessSelectedListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_profess);
        // Must run before setupTitle, because loading data uses the wheel fields that bind fills
        // in.
        ButterKnife.bind(this);
        setupTitle();
        Window window = getWindow();
        //设置弹出动画
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_bottom);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Setup title and load profess data
     */
    private void setupTitle() {
        titleTv.setText("");
        loadProfessData();
    }

    /**
     * Load profession data from profess.json
     */
    private void loadProfessData() {

        // Parsed with Gson into a list of ProfessBean; the file needs at least one top-level
        // entry, since the second wheel starts from entry 0's children.
        String data = AssetReader.readAssetFile("profess.json",context);
        Log.e("","profess:"+data);
        Gson gson = new Gson();
        professList = gson.fromJson(data,new TypeToken<List<ProfessBean>>(){}.getType());

        idLevel1.setAdapter(new ArrayWheelAdapter<>(professList));
        idLevel1.setCyclic(false);
        idLevel1.setOnItemSelectedListener(this);
        idLevel1.setCurrentItem(0);
        List<ChildrenBean> childList = professList.get(0).getChildren();
        adapter = new ArrayWheelAdapter<>(childList);
        idLevel2.setAdapter(adapter);
        idLevel2.setCyclic(false);
        idLevel2.setOnItemSelectedListener(this);
        idLevel2.setCurrentItem(0);
    }

    @OnClick({R.id.btn_confirm, R.id.cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                //确认选择
                String parentName = professList.get(selectedLevel1Index).getName();
                String childName = professList.get(selectedLevel1Index).getChildren().get(selectedLevel2Index).getName();
                Log.e("",parentName+childName);
                if (listener != null) {
                    listener.onProfessSelected(parentName+" "+childName);
                }
                break;
            case R.id.cancel_tv:
                //取消选择
                break;
        }
        // Reached for both buttons, so cancel only closes the dialog and never calls the listener.
        dismiss();
    }

    @Override
    public void onItemSelected(int id, int index) {
        switch (id) {
            case R.id.id_level1:
                //Update level2 data based on level1 selection
                selectedLevel1Index = index;
                // Reset so the level-2 index never points past the end of the newly chosen entry's
                // child list, which may be shorter.
                selectedLevel2Index = 0;
                adapter.setItems(professList.get(selectedLevel1Index).getChildren());
                idLevel2.setCurrentItem(selectedLevel2Index);
                break;
            case R.id.id_level2:
                selectedLevel2Index = index;
                break;
        }
    }
}
