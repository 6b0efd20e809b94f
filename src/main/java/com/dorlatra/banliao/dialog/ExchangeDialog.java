/*
 * Shows an amount-entry sheet at the bottom of the screen and passes the trimmed text to an
 * ExchangeListener when the exchange button is pressed. showRate sets the rate label and an input
 * filter built from a cap amount. showRate uses bound views, so it must be called after onCreate
 * has run.
 */
package com.dorlatra.banliao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.DecimalInputFilter;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.view.CustomButton;

public class ExchangeDialog extends Dialog {
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.txt)
    TextView txt;
    @BindView(R.id.exchange_tv)
    TextView exchangeTv;
    @BindView(R.id.edit_num)
    EditText editNum;
    @BindView(R.id.exchange_btn)
    CustomButton exchangeBtn;

    private Context context;
    private ExchangeListener listener;

    public ExchangeDialog(@NonNull Context context, ExchangeListener listener) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.listener = listener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exchange);
        ButterKnife.bind(this);
        setCancelable(true);
        // The back key cancels the dialog, but a touch outside it does not.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Wrap-content height and full width are written back with setAttributes, so the sheet
        // spans the bottom edge.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        getWindow().setWindowAnimations(R.style.dialog_bottom);
    }


    @OnClick({R.id.close_iv, R.id.exchange_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                dismiss();
                break;
            case R.id.exchange_btn:
                // The text is trimmed, so whitespace-only input counts as blank and shows the
                // toast without calling the listener.
                String num = editNum.getText().toString().trim();
                if(StringUtils.isBlank(num)) {
                    ToastUtils.showToast(context,"提现金额不能为空");
                    return;
                }
                // The string goes to the listener as entered and is not parsed here. The listener
                // is not null-checked.
                listener.onExchange(num);
                dismiss();
            break;
        }
    }

    public void showRate(int slt, String mCashAmt) {
        // For example, slt 10 gives a label ending in "1积分=10钻石".
        exchangeTv.setText("兑换率：1积分=" + slt + "钻石");
        // parseDouble throws NumberFormatException for non-numeric text and NullPointerException
        // for null. setFilters replaces any filters the EditText already had.
        InputFilter[] filters = {new DecimalInputFilter(Double.parseDouble(mCashAmt))};
        editNum.setFilters(filters);
    }

    public interface ExchangeListener {
        void onExchange(String num);
    }
}
