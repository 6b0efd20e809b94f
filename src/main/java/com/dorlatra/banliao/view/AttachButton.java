/*
 * A RelativeLayout with an inflated image child that, when its styled attributes allow, follows
 * the finger inside its parent. ACTION_DOWN resets the drag flag and caches the parent's measured
 * size and window top. ACTION_MOVE shifts the view by the raw pointer delta, clamped to the
 * parent. ACTION_UP, after a real drag, bounces the view to the nearer left or right edge. A
 * gesture that moved less than the threshold goes to normal RelativeLayout handling, so it still
 * works as a click.
 */
package com.dorlatra.banliao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.glide.ImageLoader;

/**
 * 自定义可拖动按钮
 */

public class AttachButton extends RelativeLayout {

    private final String TAG = "AttachButton";
    private float mLastRawX, mLastRawY;
    /**
     * Set true once a gesture moves at least 2 px, and reset only on ACTION_DOWN; it decides
     * whether the gesture is swallowed as a drag or passed on as a click.
     */
    private boolean isDrug = false;
    private ImageView attachImg;
    private Context mContext;

    /**
     * 自定义属性是否允许拖动
     */
    private boolean customIsDrag;
    /**
     * 自定义属性是否吸附
     */
    private boolean customIsAttach;

    /**
     * 根布局的宽度
     */
    private int mRootMeasuredWidth = 0;

    /**
     * 根布局的高度
     */
    private int mRootMeasuredHeight = 0;

    /**
     * 根布局距离原点的y坐标
     */
    private int mRootTopY = 0;

    public AttachButton(Context context) {
        this(context, null);
    }

    public AttachButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttachButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        initAttrs(context, attrs);
    }

    /**
     * 获取自定义属性
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this view itself, so the lookup below searches
        // the children just added to it.
        View root = inflater.inflate(R.layout.attach_layout, this, true);
        attachImg = (ImageView) root.findViewById(R.id.image);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AttachButton);
        customIsAttach = ta.getBoolean(R.styleable.AttachButton_customIsAttach, true);
        customIsDrag = ta.getBoolean(R.styleable.AttachButton_customIsDrag, true);
        ta.recycle();
    }

    /**
     * 加载头像
     */
    public void startImg(String url) {
        attachImg.setVisibility(VISIBLE);
        ImageLoader.loadWithPlaceholder(mContext, url, R.mipmap.login_btn_female_s, attachImg);
        Animation operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.voicelive_rotate_live_slowly);
        attachImg.startAnimation(operatingAnim);
    }

    /**
     * 清除图像
     */
    public void stopImg() {
        attachImg.setVisibility(GONE);
        if (attachImg.getAnimation() != null) {
            attachImg.getAnimation().cancel();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true whatever the children or onTouchEvent report tells the parent this view
        // handled the event, so the later MOVE and UP events of the gesture keep arriving here.
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When dragging is disabled the switch is skipped and isDrug stays false, so every event
        // goes to super.
        if (customIsDrag) {
            //都与屏幕左边框、上边框的距离（原点） 不要把状态栏当成原点
            float mCurrentRawX = event.getRawX();
            float mCurrentRawY = event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isDrug = false;
                    //都与屏幕左边框、上边框的距离（原点） 不要把状态栏当成原点
                    mLastRawX = mCurrentRawX;
                    mLastRawY = mCurrentRawY;

                    ViewGroup mRootView = (ViewGroup) getParent();
                    if (mRootView != null) {
                        //与窗口左上角的坐标
                        int[] location = new int[2];
                        mRootView.getLocationInWindow(location);

                        mRootMeasuredHeight = mRootView.getMeasuredHeight();
                        mRootMeasuredWidth = mRootView.getMeasuredWidth();
                        mRootTopY = location[1];
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    //只处理落在根布局范围内的移动
                    if (mCurrentRawX >= 0 && mCurrentRawX <= mRootMeasuredWidth
                            && mCurrentRawY >= mRootTopY && mCurrentRawY <= mRootMeasuredHeight + mRootTopY) {
                        // Deltas are measured from the last applied position. Moves outside the
                        // cached parent span are dropped without updating mLastRawX and mLastRawY,
                        // so the next accepted move covers the whole distance.
                        float dx = mCurrentRawX - mLastRawX;
                        float dy = mCurrentRawY - mLastRawY;
                        //没有拖动过就先判断是否拖动过
                        if (!isDrug) {
                            // For example, dx=1 and dy=1 give about 1.41, which is below 2, so no
                            // drag. dx=3 and dy=0 give 3 and mark a drag.
                            double moveDistance = Math.sqrt(dx * dx + dy * dy);
                            // 移动距离不小于2才算拖动
                            if (moveDistance < 2) {
                                isDrug = false;
                            } else {
                                isDrug = true;
                            }
                        }

                        float startX = getX();
                        float startY = getY();
                        float newX = startX + dx;
                        float newY = startY + dy;

                        // These are the largest x and y that keep the whole view inside the
                        // parent. With a 1080 px parent and a 200 px button, right = 880, so a
                        // newX of 950 becomes 880 and -15 becomes 0.
                        float right = mRootMeasuredWidth - this.getWidth();
                        float bottom = mRootMeasuredHeight - this.getHeight();

                        if (newX < 0) {
                            newX = 0;
                        } else if (newX > right) {
                            newX = right;
                        }

                        if (newY < 0) {
                            newY = 0;
                        } else if (newY > bottom) {
                            newY = bottom;
                        }

                        setX(newX);
                        setY(newY);

                        mLastRawX = mCurrentRawX;
                        mLastRawY = mCurrentRawY;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // 拖动过且需要吸边时，吸附到左右边缘
                    if (customIsAttach && isDrug) {
                        // The side is chosen by the last accepted raw x against half the parent
                        // width (integer division). With a 1080 px parent and a 200 px button,
                        // release at 500 animates x to 0 and release at 600 animates it to 880; y
                        // is left as dragged.
                        float end;
                        //左右吸附
                        if (mLastRawX <= (mRootMeasuredWidth / 2)) {
                            end = 0;
                            this.animate()
                                    .setInterpolator(new BounceInterpolator())
                                    .setDuration(500)
                                    .x(end)
                                    .start();
                        } else {
                            end = mRootMeasuredWidth - this.getWidth();
                            this.animate()
                                    .setInterpolator(new BounceInterpolator())
                                    .setDuration(500)
                                    .x(end)
                                    .start();
                        }
                    }
                    break;
            }
        }

        // After a drag the event is consumed without calling super, so the UP never reaches View's
        // click handling and the drag does not also fire a click.
        if (isDrug) {
            return isDrug;
        } else {
            return super.onTouchEvent(event);
        }

    }
}
