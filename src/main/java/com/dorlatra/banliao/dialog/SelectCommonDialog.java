/*
 * Shows a bottom sheet listing saved common phrases; tapping one passes it to
 * OnCommonSelectedListener and closes the sheet. onCreate binds the list, sizes the window to full
 * width and three sevenths of the screen height, and attaches the adapter with this dialog as its
 * callback. setItems feeds the adapter, so it must follow onCreate.
 */
package com.dorlatra.banliao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.CommonWordsAdapter;
import com.dorlatra.banliao.utils.DensityUtils;

import java.util.ArrayList;

/**
 *
 * 选择常用语弹窗
 */
public class SelectCommonDialog extends Dialog implements CommonWordsAdapter.OnCommonWordListener {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    private Context context;
    private CommonWordsAdapter adapter;
    private OnCommonSelectedListener listener;


    public SelectCommonDialog(@NonNull Context context, OnCommonSelectedListener listener) {
        // This theme dims the content behind the sheet, unlike the plain dialog style used by the
        // other dialogs.
        super(context, R.style.BottomDialog_DimEnabled);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_common);
        ButterKnife.bind(this);
        // Unlike the other pickers, this one closes on back or an outside tap, reporting no word.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        // Integer division happens before the multiply, so a 1920-pixel-tall screen gives 1920 / 7
        // = 274, then 274 * 3 = 822.
        params.height = DensityUtils.getScreenSize(context)[1] /7 * 3;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        getWindow().setWindowAnimations(R.style.dialog_bottom);// 添加动画
        adapter = new CommonWordsAdapter(context,this);
        recycler.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        recycler.setAdapter(adapter);
    }

    @Override
    public void onWordSelected(String word) {
        // The word reaches the caller before the dialog closes.
        listener.onSelected(word);
        this.dismiss();
    }

    @Override
    public void onWordsCleared() {

    }

    public interface OnCommonSelectedListener{
        void onSelected(String word);
    }

    /**
     * Replaces the adapter's phrases; calling it before onCreate hits a null adapter.
     */
    public void setItems(ArrayList<String> data){
        adapter.setWords(data);
    }

}
