/*
 * Builds the button background as a StateListDrawable from styled attributes. It uses either two
 * given drawables or GradientDrawables assembled from fill colors, corner radii and stroke
 * settings, plus an optional pressed or selected variant. The setBackGround overloads rebuild that
 * selector at runtime from color resource ids, and setTextColor(int, int) does the same for text.
 * setEnabled and setClickEnabled switch between the stored selector and a flat disabled color,
 * rounded with the stored radius.
 */
package com.dorlatra.banliao.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.DensityUtils;

/**
 * 自定义按钮样式
 */
public class CustomButton extends AppCompatButton {
    /**
     * Overall corner radius in pixels. It is reused by the setBackGround overloads when they get a
     * negative corner and by the disabled background.
     */
    private int radius;
    private StateListDrawable selector;
    private Drawable drawable;
    /**
     * The initial 2 is replaced in setAttributeSet by cbStrokeWidth (default 0), and that value is
     * the stroke width every setBackGround overload uses.
     */
    private int strokeWidth = 2;

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttributeSet(context, attrs);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setAttributeSet(context, attrs);
    }

    private void setAttributeSet(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomButton);
        //背景色
        int backgroundColor = ta.getColor(R.styleable.CustomButton_cbBackgroundColor,
                Color.TRANSPARENT);
        //点击背景色
        int pressBackgroundColor = ta.getColor(R.styleable.CustomButton_cbPressBackgroundColor,
                0);
        //边框颜色
        int strokeColor = ta.getColor(R.styleable.CustomButton_cbStrokeColor,
                Color.TRANSPARENT);

        //四个圆角
        radius = (int) ta.getDimension(R.styleable.CustomButton_cbRadiusOverall, 0);
        int leftTopRadius = (int) ta.getDimension(R.styleable.CustomButton_cbRadiusLeftTop, 0);
        int leftBottomRadius = (int) ta.getDimension(R.styleable.CustomButton_cbRadiusLeftBottom,
                0);
        int rightTopRadius = (int) ta.getDimension(R.styleable.CustomButton_cbRadiusRightTop, 0);
        int rightBottomRadius = (int) ta.getDimension(R.styleable.CustomButton_cbRadiusRightBottom,
                0);

        Drawable backgroundDrawable = ta.getDrawable(R.styleable.CustomButton_cbBackground);
        Drawable pressBackgroundDrawable = ta.getDrawable(R.styleable.CustomButton_cbPressBackground);

        boolean selectedState = ta.getBoolean(R.styleable.CustomButton_cbActiveOnSelected, false);
        int defaultTextColor = ta.getColor(R.styleable.CustomButton_cbDefaultTextColor, 0);
        int touchTextColor = ta.getColor(R.styleable.CustomButton_cbSelectTextColor, 0);

        strokeWidth = (int) ta.getDimension(R.styleable.CustomButton_cbStrokeWidth, 0);

        // A stroke color with no width falls back to 1 dp, so the border gets a width.
        if (strokeColor != Color.TRANSPARENT && strokeWidth==0){
            strokeWidth = DensityUtils.dpToPx(1);
        }

        int customStrokeColor = ta.getColor(R.styleable.CustomButton_cbBorderColor,
                Color.TRANSPARENT);

        int pressStrokeColor = ta.getColor(R.styleable.CustomButton_cbPressBorderColor,
                Color.TRANSPARENT);

        ta.recycle();

        // Created on every construction path, which gives setEnabled(true) a selector to restore.
        selector = new StateListDrawable();

        // The drawable pair is used only when both are given. In that case the color, radius,
        // stroke and text-color attributes are not applied.
        if (backgroundDrawable != null && pressBackgroundDrawable != null) {
            if (selectedState) {
                selector.addState(new int[]{android.R.attr.state_selected},
                        pressBackgroundDrawable);
            } else {
                selector.addState(new int[]{android.R.attr.state_pressed},
                        pressBackgroundDrawable);
            }
            // The state-specific entry goes first because StateListDrawable uses the first entry
            // that matches, and an empty state set matches every state.
            selector.addState(new int[]{}, backgroundDrawable);
            setBackgroundDrawable(selector);
        } else {
            GradientDrawable background = new GradientDrawable();
            background.setColor(backgroundColor);
            // cbRadiusOverall wins over the per-corner values, which are used only when it is 0
            // and at least one corner is non-zero.
            if (radius != 0) {
                background.setCornerRadius(radius);
            } else if (leftTopRadius != 0 || leftBottomRadius != 0 || rightTopRadius != 0 ||
                    rightBottomRadius != 0) {
                // setCornerRadii takes x/y pairs in the order top-left, top-right, bottom-right,
                // bottom-left, so each corner value appears twice.
                float[] float_array = {leftTopRadius, leftTopRadius, rightTopRadius,
                        rightTopRadius, rightBottomRadius, rightBottomRadius, leftBottomRadius,
                        leftBottomRadius};
                background.setCornerRadii(float_array);
            }

            // cbBorderColor, when not transparent, overrides cbStrokeColor for the normal stroke.
            if (customStrokeColor != Color.TRANSPARENT) {
                background.setStroke(strokeWidth, customStrokeColor);
            } else {
                background.setStroke(strokeWidth, strokeColor);
            }

            // Color.TRANSPARENT is 0, so both checks mean a non-zero color was given. A pressed
            // variant triggered only by a border color gets a transparent fill.
            if (pressBackgroundColor != 0 || pressStrokeColor != Color.TRANSPARENT) {
                //点击背景样式
                GradientDrawable backgroundPress = new GradientDrawable();
                backgroundPress.setColor(pressBackgroundColor);

                if (radius != 0) {
                    backgroundPress.setCornerRadius(radius);
                } else if (leftTopRadius != 0 || leftBottomRadius != 0 || rightTopRadius != 0 ||
                        rightBottomRadius != 0) {
                    float[] float_array = {leftTopRadius, leftTopRadius, rightTopRadius,
                            rightTopRadius, rightBottomRadius, rightBottomRadius, leftBottomRadius,
                            leftBottomRadius};
                    backgroundPress.setCornerRadii(float_array);
                }

                if (pressStrokeColor != Color.TRANSPARENT) {
                    backgroundPress.setStroke(strokeWidth, pressStrokeColor);
                } else {
                    backgroundPress.setStroke(strokeWidth, strokeColor);
                }

                // cbActiveOnSelected decides whether the variant shows for the selected state or
                // for the pressed state, not both.
                if (selectedState) {
                    selector.addState(new int[]{android.R.attr.state_selected}, backgroundPress);
                } else {
                    selector.addState(new int[]{android.R.attr.state_pressed}, backgroundPress);
                }
            }

            // Added last for the ordering reason above. The background is set whether or not a
            // pressed variant exists.
            selector.addState(new int[]{}, background);
            setBackgroundDrawable(selector);

            // A color of 0 counts as unset, so both text colors must be non-zero. Selected and
            // pressed share touchTextColor, and any other state uses defaultTextColor.
            if (defaultTextColor != 0 && touchTextColor != 0) {
                int[][] array = new int[3][1];
                array[0] = new int[]{android.R.attr.state_selected};
                array[1] = new int[]{android.R.attr.state_pressed};
                array[2] = new int[]{};
                setTextColor(new ColorStateList(array, new int[]{
                        touchTextColor, touchTextColor, defaultTextColor
                }));
            }
        }
    }


    /**
     * @param normalBackground 背景色
     * @param pressBackground  按下背景色
     * @param borderColor      边框颜色
     * @param pressBorderColor 按下边框颜色
     * @param conrer           圆角
     * @param isSelectState    设置点中变色还是按下变色
     */
    public void setBackGround(int normalBackground, int pressBackground, int borderColor,
                              int pressBorderColor,
                              int conrer,
                              boolean isSelectState) {
        // All four arguments are color resource ids resolved through ContextCompat, not color
        // values.
        int customBackground = ContextCompat.getColor(getContext(), normalBackground);
        int customPressBackground = ContextCompat.getColor(getContext(), pressBackground);
        int customBorderColor = ContextCompat.getColor(getContext(), borderColor);
        int customPressBorderColor = ContextCompat.getColor(getContext(), pressBorderColor);
        selector = new StateListDrawable();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(customBackground);


        GradientDrawable gradientDrawableUnClick = new GradientDrawable();
        gradientDrawableUnClick.setColor(customPressBackground);

        // A non-negative corner replaces the stored radius; a negative one keeps the radius from
        // the attributes or from an earlier call. Both branches then apply the same radius to both
        // drawables.
        if (conrer >= 0) {
            this.radius = conrer;
            gradientDrawable.setCornerRadius(radius);
            gradientDrawableUnClick.setCornerRadius(radius);
        } else {
            gradientDrawable.setCornerRadius(radius);
            gradientDrawableUnClick.setCornerRadius(radius);
        }

        //判断边框颜色
        if (customBorderColor != 0 && customPressBorderColor != 0) {
            // The border is drawn only when both resolved colors are non-zero, that is, not fully
            // transparent.
            gradientDrawable.setStroke(strokeWidth, customBorderColor);
            gradientDrawableUnClick.setStroke(strokeWidth, customPressBorderColor);
        }

        // With isSelectState the pressed drawable shows for both the selected and the pressed
        // state; otherwise only while pressed.
        if (isSelectState) {
            selector.addState(new int[]{android.R.attr.state_selected}, gradientDrawableUnClick);
            selector.addState(new int[]{android.R.attr.state_pressed}, gradientDrawableUnClick);
        } else {
            selector.addState(new int[]{android.R.attr.state_pressed}, gradientDrawableUnClick);
        }
        selector.addState(new int[]{}, gradientDrawable);
        setBackgroundDrawable(selector);
    }

    /**
     * Works like the four-color overload, except one border color is used for both states and it
     * only has to be non-zero.
     */
    public void setBackGround(int normalBackground, int pressBackground, int borderColor,
                              int conrer,
                              boolean isSelectState) {
        int customBackground = ContextCompat.getColor(getContext(), normalBackground);
        int customPressBackground = ContextCompat.getColor(getContext(), pressBackground);
        int customBorderColor = ContextCompat.getColor(getContext(), borderColor);
        selector = new StateListDrawable();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(customBackground);


        GradientDrawable gradientDrawableUnClick = new GradientDrawable();
        gradientDrawableUnClick.setColor(customPressBackground);

        if (conrer >= 0) {
            this.radius = conrer;
            gradientDrawable.setCornerRadius(radius);
            gradientDrawableUnClick.setCornerRadius(radius);
        } else {
            gradientDrawable.setCornerRadius(radius);
            gradientDrawableUnClick.setCornerRadius(radius);
        }

        //判断边框颜色
        if (customBorderColor != 0) {
            gradientDrawable.setStroke(strokeWidth, customBorderColor);
            gradientDrawableUnClick.setStroke(strokeWidth, customBorderColor);
        }

        if (isSelectState) {
            selector.addState(new int[]{android.R.attr.state_selected}, gradientDrawableUnClick);
            selector.addState(new int[]{android.R.attr.state_pressed}, gradientDrawableUnClick);
        } else {
            selector.addState(new int[]{android.R.attr.state_pressed}, gradientDrawableUnClick);
        }
        selector.addState(new int[]{}, gradientDrawable);
        setBackgroundDrawable(selector);
    }

    /**
     * The variant without a border sets only the fills and the corner radius.
     */
    public void setBackGround(int normalBackground, int pressBackground,
                              int conrer,
                              boolean isSelectState) {
        int customBackground = ContextCompat.getColor(getContext(), normalBackground);
        int customPressBackground = ContextCompat.getColor(getContext(), pressBackground);
        selector = new StateListDrawable();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(customBackground);


        GradientDrawable gradientDrawableUnClick = new GradientDrawable();
        gradientDrawableUnClick.setColor(customPressBackground);

        if (conrer >= 0) {
            this.radius = conrer;
            gradientDrawable.setCornerRadius(radius);
            gradientDrawableUnClick.setCornerRadius(radius);
        } else {
            gradientDrawable.setCornerRadius(radius);
            gradientDrawableUnClick.setCornerRadius(radius);
        }

        if (isSelectState) {
            selector.addState(new int[]{android.R.attr.state_selected}, gradientDrawableUnClick);
            selector.addState(new int[]{android.R.attr.state_pressed}, gradientDrawableUnClick);
        } else {
            selector.addState(new int[]{android.R.attr.state_pressed}, gradientDrawableUnClick);
        }
        selector.addState(new int[]{}, gradientDrawable);
        setBackgroundDrawable(selector);
    }

    /**
     * Both arguments are color resource ids. The list is matched in order, so selected or pressed
     * take the press color and any other state takes the normal color.
     */
    public void setTextColor(int normalTextColor, int pressTextColor) {
        int customTextColor = ContextCompat.getColor(getContext(), normalTextColor);

        int customPressTextColor = ContextCompat.getColor(getContext(), pressTextColor);

        int[][] array = new int[3][1];
        array[0] = new int[]{android.R.attr.state_selected};
        array[1] = new int[]{android.R.attr.state_pressed};
        array[2] = new int[]{};
        setTextColor(new ColorStateList(array, new int[]{
                customPressTextColor, customPressTextColor, customTextColor
        }));
    }


    @Override
    public void setEnabled(boolean enabled) {
        // Only the background changes here; the view's enabled state is changed by setClickEnabled
        // and setJustEnabled.
        if (enabled) {
            if (selector != null)
                setBackgroundDrawable(selector);
            else
                setBackgroundDrawable(drawable);
        } else {
            // The disabled look keeps rounded corners when a radius is stored; otherwise it is a
            // plain rectangular color.
            if (radius != 0) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(ContextCompat.getColor(getContext(),
                        R.color.float_window_chat_bg));
                gradientDrawable.setCornerRadius(radius);
                setBackgroundDrawable(gradientDrawable);
            } else {
                setBackgroundColor(ContextCompat.getColor(getContext(), R.color
                        .float_window_chat_bg));
            }
        }
    }


    /**
     * Combines the background swap of setEnabled with the actual enabled-state change.
     */
    public void setClickEnabled(boolean enabled) {

        if (enabled) {
            if (selector != null)
                setBackgroundDrawable(selector);
            else
                setBackgroundDrawable(drawable);
        } else {
            if (radius != 0) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(ContextCompat.getColor(getContext(),
                        R.color.float_window_chat_bg));
                gradientDrawable.setCornerRadius(radius);
                setBackgroundDrawable(gradientDrawable);
            } else {
                setBackgroundColor(ContextCompat.getColor(getContext(), R.color
                        .float_window_chat_bg));
            }
        }

        // super.setEnabled calls the inherited implementation directly, so the overridden
        // setEnabled does not run and the background chosen above stays.
        super.setEnabled(enabled);

    }

    /**
     * Changes the enabled state only, leaving the current background as it is.
     */
    public void setJustEnabled(boolean enabled){
        super.setEnabled(enabled);
    }
}
