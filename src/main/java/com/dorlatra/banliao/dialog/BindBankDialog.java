/*
 * Builds a centered dialog in which the user types a bank card number and picks the issuing bank
 * from a BankPopup dropdown. A pick comes back through onBankSelected, which fills the bank name
 * text and sets the bankSelected flag. Confirm checks the card length and that flag, reports the
 * number and the shown bank name to an optional BankCardListener, and dismisses. The close icon
 * and outside taps dismiss without reporting. The host Activity captured in onAttach is used to
 * build the dialog, size it and show toasts.
 */
package com.dorlatra.banliao.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.UiUtils;
import com.dorlatra.banliao.view.CustomButton;

public class BindBankDialog extends DialogFragment implements View.OnClickListener, BankPopup.OnBankSelectListener {

    private EditText          alipayEdit;
    private Activity          activity;
    private ImageView         moreIv;
    private ImageView         closeIv;
    private TextView bankNameTv;
    private CustomButton confirmBtn;
    /**
     * Gates confirm. It is set true only by onBankSelected and never reset, so the placeholder
     * bank text is never reported.
     */
    private boolean           bankSelected;
    private RelativeLayout    moreLayout;
    /**
     * Optional; confirm skips the callback when this is null but still dismisses.
     */
    private BankCardListener listener;

    public BindBankDialog() {
        bankSelected = false;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity, otherwise this cast throws ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.activity = activity;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 自定义Dialog布局设置居中、无标题
        Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_bindbank);
        // Touching outside closes the dialog with no listener call.
        dialog.setCanceledOnTouchOutside(true);
        // 设置window属性
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置
        WindowManager.LayoutParams alp = window.getAttributes();
        alp.height = LinearLayout.LayoutParams.WRAP_CONTENT; // 高度
        // Leaves 56 dp of the screen width free; for example, if dp2px(56) is 168 on a
        // 1080-pixel-wide screen, the width is 912.
        alp.width = DensityUtils.getScreenSize(activity)[0] - DensityUtils.dp2px(56); // 宽度
        // Writing the params back is what applies the new size and height.
        window.setAttributes(alp);
        moreIv = (ImageView) dialog.findViewById(R.id.more_iv);
        closeIv = (ImageView) dialog.findViewById(R.id.close_iv);
        alipayEdit = (EditText) dialog.findViewById(R.id.input_alipay_edit);
        bankNameTv = (TextView) dialog.findViewById(R.id.khh_tv);
        confirmBtn = (CustomButton) dialog.findViewById(R.id.confim_btn);
        moreLayout = (RelativeLayout) dialog.findViewById(R.id.rela_more);
        moreLayout.setOnClickListener(this);
        closeIv.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        return dialog;
    }

    /**
     * 点击事件
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rela_more:
                // 选择开户银行
                showBankPicker();
                break;
            case R.id.close_iv:
                dismiss();
                break;
            case R.id.confim_btn:
                // 点击绑定银行卡
                String cardNumber = alipayEdit.getText().toString();
                String bankName = bankNameTv.getText().toString();
                // The keyboard is hidden before validation, so it goes away even when a toast
                // rejects the input.
                UiUtils.hideKeyboard(alipayEdit);
                // Only the length is tested: 14 characters are rejected and 15 of any kind pass.
                // The card check runs before the bank check, so an empty form shows the card
                // message first.
                if (cardNumber.length() < 15) {
                    ToastUtils.showToast(activity, "银行卡号格式有误");
                    return;
                }
                if (!bankSelected) {
                    ToastUtils.showToast(activity, "请选择开户银行");
                    return;
                }
                // 绑定银行卡
                if (listener != null) {
                    listener.onBankCardConfirmed(cardNumber, bankName);
                }
                // Reached only after both checks pass, whether or not a listener is set.
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 选择开户银行
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showBankPicker() {
        UiUtils.hideKeyboard(alipayEdit);
        // Passes this dialog as the selection callback, so a pick lands in onBankSelected.
        BankPopup popup = new BankPopup(activity, this);
        // Anchors the popup under the "more" row, aligned to its start edge, with no offset.
        popup.showAsDropDown(moreLayout, 0, 0, GravityCompat.START);
    }

    /**
     * 选中开户银行
     *
     * @param bankName
     */
    @Override
    public void onBankSelected(String bankName) {
        // Confirm later reads the bank name back from bankNameTv, so the text set here is what the
        // listener receives.
        bankSelected = true;
        bankNameTv.setText(bankName);
        bankNameTv.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
    }

    public interface BankCardListener {
        void onBankCardConfirmed(String cardNumber, String bankName);
    }

    /**
     * May be set before or after the dialog is shown; it is read only when confirm passes
     * validation.
     */
    public void setListener(BankCardListener listener) {
        this.listener = listener;
    }
}
