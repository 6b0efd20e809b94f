/*
 * Builds dialogs from a layout resource with a transparent window background, the platform dialog
 * window animation, and a chosen size and gravity. Each constructor sets the content first, then
 * edits the window's layout attributes and applies them with setAttributes, then sets the cancel
 * rules. Some constructors also shift the window vertically through lp.y or pick the frameless
 * style. Two static helpers make matching fade-and-scale show and dismiss animations. dismiss
 * hides the soft keyboard first when a text view holds focus.
 */
package com.dorlatra.banliao.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dorlatra.banliao.R;

public class BaseDialog extends Dialog
{
    private Context context;

    /**
     * Wraps the content in both directions and centers it through the chained constructors.
     */
    public BaseDialog(Context context, int res) {
        this(context, res, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public BaseDialog(Context context, int res,int width, int height) {
        this(context,res,width,height, Gravity.CENTER);
    }
    /**
     * lp.width and lp.height take pixel sizes or the ViewGroup.LayoutParams constants such as
     * WRAP_CONTENT. The edited attributes only apply once setAttributes is called. The dialog can
     * be cancelled both by back and by a touch outside.
     */
    public BaseDialog(Context context, int res, int width, int height, int gravity) {
        super(context, getStandardStyle(context));
        setContentView(res);
        this.context=context;
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setWindowAnimations(android.R.style.Animation_Dialog);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        lp.width = width;
        lp.height = height;
        lp.gravity =gravity;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }
    /**
     * Like the five-argument form, plus lp.y = padding, which offsets the window from the edge its
     * gravity selects. For example, with Gravity.BOTTOM and padding 100 the window sits 100 pixels
     * above the bottom.
     */
    public BaseDialog(Context context, int res,int width, int height,int gravity,int padding) {
        super(context, getStandardStyle(context));
        setContentView(res);
        this.context=context;
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setWindowAnimations(android.R.style.Animation_Dialog);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        lp.width = width;
        lp.height = height;
        lp.gravity = gravity;
        lp.y = padding;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }
    /**
     * Same as the six-argument form, but the cancelable flag sets both back and outside-touch
     * cancelling. With false, the dialog closes only from code.
     */
    public BaseDialog(Context context, int res,int width, int height,int gravity,int padding,boolean cancelable) {
        super(context, getStandardStyle(context));
        setContentView(res);
        this.context=context;
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setWindowAnimations(android.R.style.Animation_Dialog);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        lp.width = width;
        lp.height = height;
        lp.gravity = gravity;
        lp.y = padding;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(cancelable);
        setCancelable(cancelable);
    }

    /**
     * One flag controls both outside-touch and back cancelling; no vertical offset is applied.
     */
    public BaseDialog(Context context, int res,int width, int height, int gravity, boolean canceledOnTouchOutside) {
        super(context, getStandardStyle(context));
        setContentView(res);
        Window dialogWindow = getWindow();
        this.context=context;
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setWindowAnimations(android.R.style.Animation_Dialog);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        lp.width = width;
        lp.height = height;
        lp.gravity = gravity;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        setCancelable(canceledOnTouchOutside);
    }
    /**
     * Uses the Dialog_NoFrame style instead of Dialog_Standard; otherwise it matches the
     * six-argument boolean form.
     */
    public BaseDialog(Context context, int res,int width, int height, int gravity, boolean canceledOnTouchOutside, boolean inputMode) {
        super(context, getNoFrameStyle(context));
        setContentView(res);
        Window dialogWindow = getWindow();
        this.context=context;
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setWindowAnimations(android.R.style.Animation_Dialog);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        lp.width = width;
        lp.height = height;
        lp.gravity = gravity;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        setCancelable(canceledOnTouchOutside);
    }

    /**
     * Fades from transparent to opaque while scaling from 60% to full size around the view's
     * center. Both parts run together in the set over 150 ms.
     */
    public static AnimationSet createShowAnimation(Context context) {

        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation= new AlphaAnimation(0,1f);
        alphaAnimation.setDuration(150);
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.6f, 1f,
                0.6f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(150);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        return animationSet;
    }
    /**
     * Reverse of createShowAnimation: opaque to transparent and full size down to 60% around the
     * center, in 150 ms.
     */
    public static AnimationSet createDismissAnimation(Context context) {

        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation= new AlphaAnimation(1f,0);
        alphaAnimation.setDuration(150);
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1f, 0.6f,
                1f, 0.6f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(150);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        return animationSet;
    }

    private static int getStandardStyle(Context context) {
        return R.style.Dialog_Standard;
    }
    private static int getNoFrameStyle(Context context) {
        return R.style.Dialog_NoFrame;
    }
    /**
     * When the focused view is a TextView, EditText included, the keyboard is hidden before
     * super.dismiss, while the window token still belongs to a showing window.
     */
    @Override
    public void dismiss() {
        View view = getCurrentFocus();
        if (view instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.dismiss();
    }


    @Override
    public void show() {
        super.show();
    }
}
