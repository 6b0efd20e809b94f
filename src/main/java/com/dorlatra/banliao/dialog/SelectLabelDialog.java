/*
 * Shows a dialog at the bottom of the screen where the user picks labels from a vertical list and
 * sees the picks in a four-column grid. LabelAdapter reports each change through
 * onSelectionChanged, which copies the selection into selectedLabels and hands it to the grid
 * adapter. The confirm button passes selectedLabels to OnLabelConfirmListener only when it holds
 * at least one label. The labels and the listener come from the constructor and are used once
 * onCreate runs.
 */
package com.dorlatra.banliao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.LabelAdapter;
import com.dorlatra.banliao.adapter.ShowLabelAdapter;
import com.dorlatra.banliao.bean.LabelBean;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.ToastUtils;

import java.util.ArrayList;

public class SelectLabelDialog extends Dialog implements LabelAdapter.OnLabelSelectionListener {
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

    private OnLabelConfirmListener listener;
    /**
     * Full set of choices, passed to LabelAdapter in initView.
     */
    private ArrayList<LabelBean> labels;
    /**
     * Current selection, created in initView; it is null until onCreate has run, and both
     * onViewClicked and onSelectionChanged depend on that order.
     */
    private ArrayList<LabelBean> selectedLabels;
    private Context context;
    private ShowLabelAdapter selectedAdapter;

    public SelectLabelDialog(@NonNull Context context, ArrayList<LabelBean> labels, OnLabelConfirmListener listener) {
        super(context, R.style.dialog);
        this.listener = listener;
        this.context = context;
        this.labels = labels;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_basic);
        // Binding must come before initView, which reads the bound views.
        ButterKnife.bind(this);
        initView();
        Window window = getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.dialog_bottom);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            // Width takes the first screen-size entry and height half of the second, e.g. a second
            // entry of 1920 gives 960.
            params.width = DensityUtils.getScreenSize(context)[0];
            params.height = (int) (DensityUtils.getScreenSize(context)[1] * 0.5f);
        }
    }

    private void initView() {
        ViewGroup.LayoutParams params = recyclerLabel.getLayoutParams();
        // The label list gets half the screen height minus 100 dp in pixels, e.g. a height entry
        // of 1920 with dp2px(100) returning 300 gives 660.
        params.height = (int) (DensityUtils.getScreenSize(context)[1] * 0.5f - DensityUtils.dp2px(100));
        titleTv.setText("\u671f\u671b\u5bf9\u8c61");
        recylerSelectLabel.setVisibility(View.VISIBLE);
        selectedLabels = new ArrayList<>();
        recyclerLabel.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        LabelAdapter adapter = new LabelAdapter(context, labels, this);
        recyclerLabel.setAdapter(adapter);

        recylerSelectLabel.setLayoutManager(new GridLayoutManager(context, 4));
        selectedAdapter = new ShowLabelAdapter(context);
        recylerSelectLabel.setAdapter(selectedAdapter);

    }


    @OnClick({R.id.btn_confirm, R.id.cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                if (listener != null) {
                    // An empty selection shows a toast and keeps the dialog open; with a null
                    // listener the confirm click does nothing.
                    if (selectedLabels.size() > 0) {
                        listener.onConfirm(selectedLabels);
                        dismiss();
                    } else {
                        ToastUtils.showToast(context, "\u8bf7\u9009\u62e9\u81f3\u5c11\u4e00\u4e2a\u6807\u7b7e");
                    }
                }
                break;
            case R.id.cancel_tv:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSelectionChanged(ArrayList<LabelBean> selectList) {
        // Copies the labels into the existing list instead of keeping selectList, while the grid
        // adapter receives selectList itself.
        selectedLabels.clear();
        selectedLabels.addAll(selectList);
        selectedAdapter.setData(selectList);
    }


    /**
     * Receives the selection on confirm; the list it gets is the dialog's own selectedLabels
     * instance.
     */
    public interface OnLabelConfirmListener {
        void onConfirm(ArrayList<LabelBean> labels);
    }

}
