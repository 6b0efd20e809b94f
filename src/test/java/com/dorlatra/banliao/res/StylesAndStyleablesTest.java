/*
 * Checks under Robolectric that the dialog styles and the CustomButton styleable resolve as the
 * screens rely on. A plain activity themed with AppTheme hosts every dialog and button. dims()
 * reads the dim flag of a dialog's window to tell dimming styles apart, while window floating
 * state and animation style are read straight from the window. CustomButton is built from a
 * hand-made attribute set and checked for its colors before and after it is selected.
 */
package com.dorlatra.banliao.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.dialog.AuthTipsDialog;
import com.dorlatra.banliao.view.CustomButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StylesAndStyleablesTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before any dialog or button is created, so their style lookups resolve
        // through AppTheme.
        activity.setTheme(R.style.AppTheme);
    }

    /**
     * Masks FLAG_DIM_BEHIND alone out of the window flags; any nonzero result means the window
     * dims what lies behind it.
     */
    private static boolean dims(Dialog dialog) {
        return (dialog.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0;
    }

    @Test
    public void dialogStylesFloatDimAndSlide() {
        // The two string resources become the labels of voice_sign_btn and auth_btn, checked below
        // through their resolved text.
        AuthTipsDialog tips = new AuthTipsDialog(activity, 1, "余额不足", R.string.haode, R.string.goto_chognzhi,
                new AuthTipsDialog.AuthListener() {
                    @Override public void onVoiceSign() { }
                    @Override public void onAuth() { }
                });
        tips.show();
        assertTrue(tips.getWindow().isFloating());
        assertTrue(dims(tips));
        assertEquals("好的", ((TextView) tips.findViewById(R.id.voice_sign_btn)).getText().toString());
        assertEquals("去充值", ((TextView) tips.findViewById(R.id.auth_btn)).getText().toString());

        // BottomDialog slides in from the bottom without dimming; its DimEnabled variant dims.
        Dialog bottom = new Dialog(activity, R.style.BottomDialog);
        bottom.setContentView(new View(activity));
        assertFalse(dims(bottom));
        // The window's animation style must be dialog_bottom itself, the style that slides the
        // dialog in.
        assertEquals(R.style.dialog_bottom, bottom.getWindow().getAttributes().windowAnimations);
        Dialog dimmed = new Dialog(activity, R.style.BottomDialog_DimEnabled);
        dimmed.setContentView(new View(activity));
        assertTrue(dims(dimmed));
    }

    @Test
    public void customButtonReadsItsStyleableByIndex() {
        // Values are given as text and parsed by each attribute's declared format, so "true"
        // becomes a boolean and "#745ee0" a color.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.cbActiveOnSelected, "true")
                .addAttribute(R.attr.cbBackgroundColor, "#ffffff")
                .addAttribute(R.attr.cbPressBackgroundColor, "#745ee0")
                .addAttribute(R.attr.cbDefaultTextColor, "#333333")
                .addAttribute(R.attr.cbSelectTextColor, "#ff0000")
                .build();
        CustomButton button = new CustomButton(activity, attrs);

        // Unselected, the button uses the default text color and the plain background color.
        assertEquals(Color.parseColor("#333333"), button.getCurrentTextColor());
        // getCurrent picks the state drawable matching the current state, a GradientDrawable whose
        // solid color is read here.
        assertEquals(Color.WHITE, ((GradientDrawable) button.getBackground().getCurrent()).getColor().getDefaultColor());
        // cbActiveOnSelected: the press look follows the selected state.
        button.setSelected(true);
        // Selected, the text takes cbSelectTextColor and the background takes the press color.
        assertEquals(Color.RED, button.getCurrentTextColor());
        assertEquals(Color.parseColor("#745ee0"),
                ((GradientDrawable) button.getBackground().getCurrent()).getColor().getDefaultColor());
    }
}
