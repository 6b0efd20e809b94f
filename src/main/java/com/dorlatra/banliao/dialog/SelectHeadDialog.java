/*
 * Shows a centred dialog with a four-column grid of head images; tapping one reports its URL and
 * closes the dialog. onCreate binds the views and builds the adapter with this dialog as its
 * callback. setHeads fills the grid and must follow onCreate, since the adapter is created there.
 */
package com.dorlatra.banliao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.HeadImageAdapter;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.view.CustomButton;

import java.util.ArrayList;

/**
 *
 * 选择头像弹窗
 */
public class SelectHeadDialog extends Dialog implements HeadImageAdapter.OnHeadSelectListener {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.confirm_btn)
    CustomButton confirmBtn;
    private Context context;
    private HeadImageAdapter adapter;
    private OnHeadSelectedListener listener;

    public SelectHeadDialog(@NonNull Context context, OnHeadSelectedListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_head);
        ButterKnife.bind(this);
        // Back and outside taps close the dialog without reporting a head.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (DensityUtils.getScreenSize(context)[0] * 0.8f);
        }
        // Four images per row.
        recycler.setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new HeadImageAdapter(context, this);
        recycler.setAdapter(adapter);


    }

    /**
     * Replaces the images shown; calling it before onCreate hits a null adapter.
     */
    public void setHeads(ArrayList<String> data) {
        adapter.setData(data);
    }

    @Override
    public void onSelect(String head) {
        listener.onHeadSelected(head);
        dismiss();
    }

    public interface OnHeadSelectedListener {
        void onHeadSelected(String url);
    }
}
