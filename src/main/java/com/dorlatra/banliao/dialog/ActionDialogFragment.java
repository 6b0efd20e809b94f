/*
 * Shows a bottom sheet with up to three action buttons and a cancel button, whose labels and
 * visibility come from the integer "type" argument. The Activity stored in onAttach is the context
 * for the custom-styled Dialog built in onCreateDialog, so attachment must come before creation.
 * onCreateDialog reads "type" through getArguments(), so the caller must supply arguments before
 * the sheet is shown. A click on any of the three action buttons goes to the ActionDialogListener
 * set through setListener, if there is one, and then the sheet closes; cancel only closes it.
 */
package com.dorlatra.banliao.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.CustomButton;

public class ActionDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Values for the "type" argument. Each one selects which of the three buttons and their
     * dividers are visible and what labels they show in onCreateDialog. A value that matches no
     * constant leaves the layout's own texts and visibility as they are.
     */
    public static final int TYPE_DELETE = 1;//只有一个“删除”选项
    public static final int TYPE_REPORT_BLACKLIST_DELETE = 2; //含“举报、拉黑、删除消息”
    public static final int TYPE_REPORT_BLACKLIST = 3; //含“举报、拉黑”
    /**
     * This constant is 103, outside the 1 to 9 run of the others, so it still has its own value.
     */
    public static final int TYPE_UNBLACKLIST_REPORT =  103;  //含“举报、取消拉黑”
    public static final int TYPE_RETRACT_MESSAGE = 4; //只有“撤回消息”
    public static final int TYPE_UNFOLLOW = 5; //只有“取消关注”
    public static final int TYPE_DELETE_FRIEND = 6; //只有“删除好友”
    public static final int TYPE_UNBLACKLIST = 7; //只有“取消拉黑”
    public static final int TYPE_DELETE_DYNAMIC = 8; //只有“删除动态”
    public static final int TYPE_REPORT = 9; //只有“举报”

    /**
     * Casts the attach context to Activity, so the fragment must be hosted by an Activity or this
     * throws ClassCastException.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = (Activity) context;
    }

    /**
     * Sets hostActivity only when SDK_INT is at least M (23); on lower levels this overload leaves
     * the field unchanged.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hostActivity = activity;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // hostActivity must already be set by onAttach, because it is the context for this themed
        // Dialog.
        Dialog dialog = new Dialog(hostActivity, R.style.BottomDialog);// 创建自定义样式dialog
        // The no-title feature has to be requested before setContentView attaches the content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//没有标题
        dialog.setContentView(R.layout.dialog_buttom);
        dialog.setCanceledOnTouchOutside(true); // 点击对话框外部时关闭
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full width, content height and bottom gravity together make the sheet span the bottom
        // edge of the screen.
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.getWindow().setWindowAnimations(R.style.dialog_bottom);

        // The views are looked up on the dialog itself, so these fields are only valid after
        // onCreateDialog has run.
        firstButton = (CustomButton) dialog.findViewById(R.id.btn_text1);
        secondButton = (CustomButton) dialog.findViewById(R.id.btn_text2);
        thirdButton  = (CustomButton) dialog.findViewById(R.id.btn_text3);
        cancelButton = (CustomButton) dialog.findViewById(R.id.btn_cencel);
        firstDivider = dialog.findViewById(R.id.view1);
        secondDivider = dialog.findViewById(R.id.view2);
        thirdDivider = dialog.findViewById(R.id.view3);


        // All four buttons share this fragment as their click listener, and onClick tells them
        // apart by view id.
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        thirdButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // A missing "type" key gives 0, which matches no branch, so the layout defaults stay. For
        // example, type 3 (TYPE_REPORT_BLACKLIST) shows the first and second buttons and hides the
        // third button and its divider.
        type = getArguments().getInt("type");
        if(type == TYPE_DELETE){
            firstButton.setText("删除");
            secondButton.setVisibility(View.GONE);
            secondDivider.setVisibility(View.GONE);
            thirdButton.setVisibility(View.GONE);
            thirdDivider.setVisibility(View.GONE);
        }else if(type == TYPE_REPORT_BLACKLIST_DELETE){
            secondButton.setVisibility(View.VISIBLE);
            secondDivider.setVisibility(View.VISIBLE);
            thirdButton.setVisibility(View.VISIBLE);
            thirdDivider.setVisibility(View.VISIBLE);

            firstButton.setText("举报");
            secondButton.setText("拉黑");
            thirdButton.setText("删除消息");
        }else if(type == TYPE_REPORT_BLACKLIST){
            secondButton.setVisibility(View.VISIBLE);
            secondDivider.setVisibility(View.VISIBLE);
            thirdButton.setVisibility(View.GONE);
            thirdDivider.setVisibility(View.GONE);

            firstButton.setText("举报");
            secondButton.setText("拉黑");
        }else if(type == TYPE_UNBLACKLIST_REPORT){
            secondButton.setVisibility(View.VISIBLE);
            secondDivider.setVisibility(View.VISIBLE);
            thirdButton.setVisibility(View.GONE);
            thirdDivider.setVisibility(View.GONE);

            firstButton.setText("举报");
            secondButton.setText("取消拉黑");
        }else if(type == TYPE_RETRACT_MESSAGE){
            firstButton.setText("撤回消息");
            secondButton.setVisibility(View.GONE);
            secondDivider.setVisibility(View.GONE);
            thirdButton.setVisibility(View.GONE);
            thirdDivider.setVisibility(View.GONE);

        }else if(type == TYPE_UNFOLLOW){
            firstButton.setText("取消关注");
            secondButton.setVisibility(View.GONE);
            secondDivider.setVisibility(View.GONE);
            thirdButton.setVisibility(View.GONE);
            thirdDivider.setVisibility(View.GONE);

        }else if(type == TYPE_DELETE_FRIEND){
            firstButton.setText("删除好友");
            secondButton.setVisibility(View.GONE);
            secondDivider.setVisibility(View.GONE);
            thirdButton.setVisibility(View.GONE);
            thirdDivider.setVisibility(View.GONE);
        }else if(type == TYPE_UNBLACKLIST){
            firstButton.setText("取消拉黑");
            secondButton.setVisibility(View.GONE);
            secondDivider.setVisibility(View.GONE);
            thirdButton.setVisibility(View.GONE);
            thirdDivider.setVisibility(View.GONE);
        }else if(type == TYPE_DELETE_DYNAMIC){
            firstButton.setText("删除动态");
            secondButton.setVisibility(View.GONE);
            secondDivider.setVisibility(View.GONE);
            thirdButton.setVisibility(View.GONE);
            thirdDivider.setVisibility(View.GONE);

        }else if(type == TYPE_REPORT){
            firstButton.setText("举报");
            secondButton.setVisibility(View.GONE);
            secondDivider.setVisibility(View.GONE);
            thirdButton.setVisibility(View.GONE);
            thirdDivider.setVisibility(View.GONE);

        }

        return dialog;
    }

    private Activity hostActivity;
    private CustomButton firstButton;
    private CustomButton secondButton;
    private CustomButton thirdButton;
    private CustomButton cancelButton;
    private View firstDivider;
    private View secondDivider;
    private View thirdDivider;

    private ActionDialogListener listener;
    /**
     * The initial value is overwritten by the argument read in onCreateDialog.
     */
    private int type = TYPE_DELETE;

    @Override
    public void onClick(View v) {
        // In every action case the listener is called first and the sheet is dismissed afterwards;
        // cancel never reaches the listener.
        switch (v.getId()) {
            case R.id.btn_cencel:
                dismiss();
                break;
            case R.id.btn_text1:
                if(listener != null){
                    listener.onPrimaryClick();
                }
                dismiss();
                break;
            case R.id.btn_text2:
                if(listener != null){
                    listener.onSecondaryClick();
                }
                dismiss();
                break;
            case R.id.btn_text3:
                if(listener != null){
                    listener.onTertiaryClick();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * The callbacks are positional: onPrimaryClick always means the first button, whatever its
     * label, so what it means depends on the type the caller passed.
     */
    public interface ActionDialogListener{
        void onPrimaryClick();
        void onSecondaryClick();
        void onTertiaryClick();
    }

    /**
     * The listener is not kept in the arguments, so a fragment the system recreates has a null
     * listener until this is called again.
     */
    public void setListener(ActionDialogListener listener){
        this.listener = listener;
    }
}
