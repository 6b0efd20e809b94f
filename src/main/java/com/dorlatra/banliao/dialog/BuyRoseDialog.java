/*
 * Bottom, full-width purchase dialog that lists pay types in a RecyclerView. When buy is pressed
 * it reports the chosen pay id, way and type together with an amount. Tapping a list row copies
 * that row's three values into fields and marks it selected. The Alipay and WeChat rows only set
 * payType and flip their two checkboxes. showPrice needs the bound views, so it works only after
 * onCreate.
 */
package com.dorlatra.banliao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.PayTypeAdapter;
import com.dorlatra.banliao.bean.PayTypeBean;
import com.dorlatra.banliao.utils.UiUtils;
import com.dorlatra.banliao.view.CustomButton;

import java.util.ArrayList;
import java.util.List;

public class BuyRoseDialog extends Dialog {
    @BindView(R.id.paytype_rv)
    RecyclerView paytype_rv;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.alipay_check)
    CheckBox alipayCheck;
    @BindView(R.id.alipay_layout)
    LinearLayout alipayLayout;
    @BindView(R.id.wx_check)
    CheckBox wxCheck;
    @BindView(R.id.wx_layout)
    LinearLayout wxLayout;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.buy_btn)
    CustomButton buyBtn;

    private Context context;
    private BuyRoseDialogListener listener;
    private List<PayTypeBean> payTypes;
    private PayTypeAdapter payTypeAdapter;
    private int payType = 1;//1，微信，2支付宝
    /**
     * payWay and payId keep 1 until a list row is tapped.
     */
    private int payWay = 1;
    private int payId = 1;
    /**
     * Passed unchanged to startPayment; it stays 0 unless setAmount is called.
     */
    private int amount;
    public BuyRoseDialog(@NonNull Context context, BuyRoseDialogListener l) {
        super(context, R.style.dialog);
        this.context = context;
        listener = l;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * The adapter exists only after onCreate, so the list is refreshed only from then on.
     */
    public void setPayTypes(List<PayTypeBean> payTypes) {
        this.payTypes = payTypes;
        if (payTypeAdapter!=null){
            payTypeAdapter.setNewData(payTypes);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buyrose);
        ButterKnife.bind(this);
        // Starts with an empty list; rows appear once setPayTypes hands the adapter data.
        payTypes = new ArrayList<>();
        paytype_rv.setLayoutManager(new LinearLayoutManager(context));
        payTypeAdapter = new PayTypeAdapter(R.layout.item_paytype, payTypes);
        payTypeAdapter.openLoadAnimation();
        paytype_rv.setAdapter(payTypeAdapter);
        payTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data, which setNewData may have replaced.
                PayTypeBean payTypeBean = (PayTypeBean) adapter.getData().get(position);
                payTypeAdapter.setSelectedPosition(position);
                // These values overwrite any payType set by the checkbox rows; the last tap
                // decides.
                payType = payTypeBean.getPayType();
                payWay = payTypeBean.getPayWay();
                payId = payTypeBean.getPayId();
            }
        });

        final Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_bottom);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // setAttributes applies the changed width and height to the window.
            window.setAttributes(lp);
        }

    }

    @OnClick({R.id.alipay_check, R.id.alipay_layout, R.id.wx_check, R.id.wx_layout, R.id.btn_close, R.id.buy_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping either the checkbox or its row selects that option and unchecks the other,
            // so the two stay exclusive.
            case R.id.alipay_check:
            case R.id.alipay_layout:
                payType = 2;
                wxCheck.setChecked(false);
                alipayCheck.setChecked(true);
                break;
            case R.id.wx_check:
            case R.id.wx_layout:
                payType = 1;
                wxCheck.setChecked(true);
                alipayCheck.setChecked(false);
                break;
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.buy_btn:
                // The listener is called before dismiss and must be non-null.
                listener.startPayment(payId,payWay,payType,amount);
                dismiss();
                break;
        }
    }

    public interface BuyRoseDialogListener {
        void startPayment(int payId, int payWay, int payType, int amount);
    }

    public void showPrice(int price) {
        // The text comes from a string resource format filled with price.
        priceTv.setText(UiUtils.formatNumber(context, R.string.price_format_s, price));
    }
}
