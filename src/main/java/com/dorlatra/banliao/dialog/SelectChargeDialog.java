/*
 * Shows a bottom sheet of charge options and, when one is tapped, tells the user their charm value
 * is too low and closes. onCreate binds the views, sets the window to full width at the bottom and
 * hands the adapter four unchecked options of 0, 200, 300 and 400. The adapter reports a tap
 * through onChargeSelected. checkCharge and setCharges both use the adapter, so they must be
 * called after the dialog is shown.
 */
package com.dorlatra.banliao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.ChargeAdapter;
import com.dorlatra.banliao.bean.ChargeBean;
import com.dorlatra.banliao.utils.ToastUtils;

import io.agora.common.annotation.NonNull;

import java.util.ArrayList;

/**
 *
 * 魅力值不足 充值弹窗
 */
public class SelectChargeDialog extends Dialog implements ChargeAdapter.OnChargeSelectedListener {
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private Context context;
    private ChargeAdapter adapter;
    private ArrayList<ChargeBean> chargeList;
    /**
     * Stored from the constructor; none of the methods here call it.
     */
    private OnCharmShortageListener listener;

    public SelectChargeDialog(@NonNull Context context, OnCharmShortageListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_selectcharge);
        ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_bottom);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        // A vertical, non-reversed list, one option per row.
        recycler.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        // Built-in options in display order; checkCharge edits these same objects, which the
        // adapter was given.
        chargeList = new ArrayList<>();
        ChargeBean b0 = new ChargeBean();
        b0.setCheck(false);
        b0.setCharge(0);
        ChargeBean b1 = new ChargeBean();
        b1.setCheck(false);
        b1.setCharge(200);
        ChargeBean b2= new ChargeBean();
        b2.setCheck(false);
        b2.setCharge(300);
        ChargeBean b3 = new ChargeBean();
        b3.setCheck(false);
        b3.setCharge(400);
        chargeList.add(b0);
        chargeList.add(b1);
        chargeList.add(b2);
        chargeList.add(b3);
        adapter = new ChargeAdapter(context,chargeList,this);
        recycler.setAdapter(adapter);
    }

    /**
     * Checks the options whose charge equals the argument and unchecks the rest. For
     * checkCharge(300), only the third row ends up checked. A value with no match, such as 250,
     * leaves every row unchecked.
     */
    public void checkCharge(int charge) {
        for (int i = 0; i < chargeList.size(); i++){
            if (chargeList.get(i).getCharge() == charge){
                chargeList.get(i).setCheck(true);
            }else {
                chargeList.get(i).setCheck(false);
            }
        }
        // Refreshes every row, since any option's check state may have changed.
        adapter.notifyDataSetChanged();
    }

    /**
     * Hands a new option list and a limit to the adapter; what the limit means is up to
     * ChargeAdapter.
     */
    public void setCharges(ArrayList<ChargeBean> charges,int limit){
        adapter.setData(charges,limit);
    }

    @OnClick({R.id.cancel_tv, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                break;
            case R.id.btn_confirm:
                    break;
        }
        // Cancel and confirm do nothing else, so either one just closes the dialog.
        dismiss();
    }

    @Override
    public void onChargeSelected(int value) {
        ToastUtils.showToast(context,"魅力值不足，快去聊天提升魅力值吧！");
        dismiss();
    }

    public interface OnCharmShortageListener {
        void onCharmShortage(int value);
    }
}
