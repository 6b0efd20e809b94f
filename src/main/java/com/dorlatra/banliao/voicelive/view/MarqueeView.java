/*
 * Flips through a list of text notices one child at a time, using a pair of in/out animation
 * resources chosen from XML attributes. A single string is split into chunks that fit the measured
 * width, after the next layout pass. A caller's list is used as given. Both paths end in
 * showNotice, which restarts at the first notice. Each time the in-animation finishes, the next
 * child TextView is filled with the following notice, and at most three children are reused in
 * turn. currentIndex is shared between that listener and createNoticeView, which stamps it as a
 * tag so getPosition can report which notice is showing.
 */
package com.dorlatra.banliao.voicelive.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.AnimRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：
 * {@link MarqueeView}：
 *         跑马灯组件
 *
 */

public class MarqueeView extends ViewFlipper {
    private static final int ANIM_MODE_BOTTOM = 0;
    private static final int ANIM_MODE_TOP = 1;
    private static final int ANIM_MODE_RIGHT = 2;
    private static final int ANIM_MODE_LEFT = 3;

    private static final int ALIGN_LEFT_MODE = 0;
    private static final int ALIGN_CENTER_MODE = 1;
    private static final int ALIGN_RIGHT_MODE = 2;

    /**
     * Milliseconds between flips. It is handed to setFlipInterval at the end of initAttrs.
     */
    private int flipInterval = 3000;

    /**
     * True only when styled attribute index 0 is present. Only then does animDuration replace the
     * durations written in the loaded animation resources.
     */
    private boolean customDuration = false;

    private int animDuration = 1000;

    /**
     * Used both as the TextView size in sp, the default unit of setTextSize, and in splitNotice as
     * the dp width taken by one character.
     */
    private int textSize = 14;

    private int textPadding = 13;

    private int textColor = Color.WHITE;

    private boolean singleLine = false;

    private int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

    /**
     * When no animation type is given in XML, the bottom-in/top-out pair is used whatever animType
     * holds.
     */
    private boolean hasAnimType = false;
    private int animType = ANIM_MODE_BOTTOM;
    private int inAnimRes = R.anim.voicelive_anim_bottom_in;
    private int outAnimRes = R.anim.voicelive_anim_top_out;

    private int totalWidth;

    /**
     * Index into notices of the item most recently put into a child view. createNoticeView stores
     * it as that view's tag.
     */
    private int currentIndex;

    private List<? extends CharSequence> notices = new ArrayList<>();

    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs, 0);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        // The TypedArray is recycled before this method returns, so every value must be read
        // before then.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle, defStyleAttr, 0);

        flipInterval = typedArray.getInteger(3, flipInterval);

        customDuration = typedArray.hasValue(0);
        animDuration = typedArray.getInteger(0, animDuration);
        singleLine = typedArray.getBoolean(4, false);
        // The text size is read as a pixel dimension and converted back with DensityUtils.px2sp.
        // textPadding is converted only when index 7 is present, otherwise its default is kept.
        if (typedArray.hasValue(7)) {
            textSize = (int) typedArray.getDimension(7, textSize);
            textSize = DensityUtils.px2sp(context,textSize);

            textPadding = (int) typedArray.getDimension(5, textPadding);
            textPadding = DensityUtils.px2sp(context,textPadding);

        }
        textColor = typedArray.getColor(6, textColor);
        int anInt;
        anInt = typedArray.getInt(2, ALIGN_LEFT_MODE);
        // A value outside the three align modes leaves gravity at its left, vertically centred
        // default.
        switch (anInt) {
            case ALIGN_CENTER_MODE:
                gravity = Gravity.CENTER;
                break;
            case ALIGN_LEFT_MODE:
                gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case ALIGN_RIGHT_MODE:
                gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
        }

        hasAnimType = typedArray.hasValue(1);
        animType = typedArray.getInt(1, animType);
        // An animType outside the four modes keeps the field defaults, which are also the
        // bottom-in/top-out pair.
        if (hasAnimType) {
            switch (animType) {
                case ANIM_MODE_BOTTOM:
                    inAnimRes = R.anim.voicelive_anim_bottom_in;
                    outAnimRes = R.anim.voicelive_anim_top_out;
                    break;
                case ANIM_MODE_TOP:
                    inAnimRes = R.anim.voicelive_anim_top_in;
                    outAnimRes = R.anim.voicelive_anim_bottom_out;
                    break;
                case ANIM_MODE_RIGHT:
                    inAnimRes = R.anim.voicelive_anim_right_in;
                    outAnimRes = R.anim.voicelive_anim_left_out;
                    break;
                case ANIM_MODE_LEFT:
                    inAnimRes = R.anim.voicelive_anim_left_in;
                    outAnimRes = R.anim.voicelive_anim_right_out;
                    break;
            }
        } else {
            inAnimRes = R.anim.voicelive_anim_bottom_in;
            outAnimRes = R.anim.voicelive_anim_top_out;
        }
        typedArray.recycle();

        setFlipInterval(flipInterval);
    }

    /**
     * 设置滚动的消息
     *
     * @param message 单条消息
     */
    public void setNotice(String message) {
        setNoticeWithAnim(message, inAnimRes, outAnimRes);
    }

    /**
     * 设置滚动的消息
     *
     * @param message 单条消息
     * @param inAnim  进入的动画
     * @param outAnim 出去的动画
     */
    public void setNoticeWithAnim(final String message, @AnimRes final int inAnim, @AnimRes final int outAnim) {
        // Null or empty messages are ignored, so whatever is showing keeps running.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Splitting needs the real width, so it waits for the next global layout. The listener
        // removes itself first so each call splits once; removeGlobalOnLayoutListener is the older
        // name for API levels below Jelly Bean.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                splitNotice(message, inAnim, outAnim);
            }
        });
    }

    /**
     * The chunk length is the dp width divided by textSize. For example, 300 dp with textSize 14
     * gives 21 characters per chunk, and a 50-character message becomes 50/21 = 2 plus one more
     * for the remainder 8, so three chunks: 0..21, 21..42 and 42..50.
     */
    private void splitNotice(String message, @AnimRes int inAnim, @AnimRes int outAnim) {
        int wordCount = message.length();
        int width = DensityUtils.px2dp(getWidth());
        if (width == 0) {
            throw new RuntimeException("Please set the width of MarqueeView !");
        }
        int numCount = width / textSize;
        List listNotice = new ArrayList<>();
        if (wordCount <= numCount) {
            listNotice.add(message);
        } else {
            int i = wordCount / numCount;
            if (wordCount % numCount != 0) {
                ++i;
            }
            for (int j = 0; j < i; j++) {
                int startIndex = j * numCount;
                int endIndex = (j + 1) * numCount;
                // Clamps the last chunk to the message end so substring never runs past it.
                if (endIndex >= wordCount) {
                    endIndex = wordCount;
                }
                listNotice.add(message.substring(startIndex, endIndex));
            }
        }
        // The chunks get a list of their own; a list the caller gave to setNotices is left as it was.
        notices = listNotice;
        // Chunked notices are started with the animations passed to setNoticeWithAnim, which are
        // the defaults when setNotice was used.
        startNotices(inAnim, outAnim);
    }


    /**
     * 设置滚动的消息
     *
     * @param notices 多条消息---以集合来显示
     */
    public void setNoticeList(List<? extends CharSequence> notices) {
        setNoticeListWithAnim(notices, inAnimRes, outAnimRes);
    }

    /**
     * 设置滚动的消息
     *
     * @param notices 多条消息---以集合来显示
     * @param inAnim  进入的动画
     * @param outAnim 出去的动画
     */
    public void setNoticeListWithAnim(List<? extends CharSequence> notices, @AnimRes int inAnim, @AnimRes int outAnim) {
        // A list that DensityUtils.isEmpty reports as empty is ignored and the current notices
        // keep playing.
        if (DensityUtils.isEmpty(notices)) {
            return;
        }
        // The caller's list is stored by reference, so later changes to it show up in the notices
        // that follow.
        setNotices(notices);
        startNotices(inAnim, outAnim);
    }

    private void startNotices(@AnimRes final int inAnim, @AnimRes final int outAnim) {
        // Posting defers the rebuild to a later message on the UI thread instead of doing it
        // inside the caller.
        post(new Runnable() {
            @Override
            public void run() {
                showNotice(inAnim, outAnim);
            }
        });
    }

    /**
     * Always restarts from index 0. With a single notice, the animations and flipping of an earlier
     * list are dropped and nothing flips, so it shows statically. notices must not be empty here.
     */
    private void showNotice(@AnimRes int inAnim, @AnimRes int outAnim) {
        removeAllViews();
        clearAnimation();
        currentIndex = 0;
        addView(createNoticeView(notices.get(currentIndex)));
        if (notices.size() > 1) {
            setAnimations(inAnim, outAnim);
            startFlipping();
        } else {
            stopFlipping();
            setInAnimation(null);
            setOutAnimation(null);
        }
        // Each time a child finishes animating in, the following notice is written into the child
        // that will be shown next. With three notices the indices run 0, 1, 2, 0 and so on.
        if (getInAnimation() != null) {
            getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    currentIndex++;
                    if (currentIndex >= notices.size()) {
                        currentIndex = 0;
                    }
                    TextView textView = createNoticeView(notices.get(currentIndex));
                    // createNoticeView may hand back a child that is already attached, and adding
                    // it again would fail, so only newly built views are added.
                    if (textView.getParent() == null) {
                        addView(textView);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * Reuses the child one after the displayed one, modulo 3. With children 0 and 1 and child 1
     * displayed, index 2 is missing, so a new TextView is built. Once three exist, they are
     * overwritten in turn. Style is applied only to new views, because reused ones already carry
     * it.
     */
    private TextView createNoticeView(CharSequence item) {
        TextView tv = (TextView) getChildAt((getDisplayedChild() + 1) % 3);
        if (tv == null) {
            tv = new TextView(getContext());
            tv.setGravity(gravity);
            tv.setTextColor(textColor);
            tv.setTextSize(textSize);
            tv.setSingleLine(singleLine);
        }
        // The listener reports getPosition, meaning the notice index of the displayed child,
        // together with the tapped view.
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(getPosition(), (TextView) v);
                }
            }
        });
        tv.setText(item);
        tv.setTag(currentIndex);
        return tv;
    }

    /**
     * 返回当前显示的消息位置
     */
    public int getPosition() {
        // Unboxes the tag set by createNoticeView, so at least one notice view must be displayed
        // when this is called.
        return (Integer) getCurrentView().getTag();
    }

    public List<? extends CharSequence> getNotices() {
        return notices;
    }

    public void setNotices(List<? extends CharSequence> notices) {
        this.notices = notices;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    /**
     * Loads fresh Animation objects on every call, so the listener that showNotice attaches
     * belongs only to the current in-animation.
     */
    private void setAnimations(@AnimRes int inAnim, @AnimRes int outAnim) {
        Animation in = AnimationUtils.loadAnimation(getContext(), inAnim);
        if (customDuration) {
            in.setDuration(animDuration);
        }
        setInAnimation(in);
        Animation out = AnimationUtils.loadAnimation(getContext(), outAnim);
        if (customDuration) {
            out.setDuration(animDuration);
        }
        setOutAnimation(out);
    }

    public int getmTotalWidth() {
        return totalWidth;
    }

    public void setmTotalWidth(int mTotalWidth) {
        this.totalWidth = mTotalWidth;
    }
}
