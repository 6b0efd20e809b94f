/*
 * Shows user avatars in timed batches at random spots inside a circle centred on this FrameLayout,
 * each popping in and then shrinking away. setUserPhoto appends users and waits for the first
 * pre-draw to work out the geometry. startShowUserList and showNextUserList then post UserRunnable
 * on mHandler. UserRunnable asks getCurShowList for the next batch of up to showNum users, and
 * addViewPhoto places them and schedules the following batch, so the cycle repeats until a batch
 * comes back empty or is stopped. onHiddenChanged and destroy halt it by clearing mHandler and
 * resetting the shared flags.
 */
package com.dorlatra.banliao.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.UserOtherBean;
import com.dorlatra.banliao.utils.ResourceUtils;
import com.dorlatra.banliao.utils.VoidResultCallback;
import com.dorlatra.banliao.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RippleView extends FrameLayout {
    private static final String TAG = "RippleView";
    /**
     * Subtracted from each ripple circle's radius in RipplView.onDraw.
     */
    private float rippleStrokeWidth = 5;
    private ArrayList<RipplView> rippleViewList = new ArrayList<>();
    private Paint paint;
    private AnimatorSet animatorSet;
    private Context mContext;
    /**
     * Geometry in pixels: pointCX/pointCY is the centre, radiusB the outer radius where avatars
     * may land, radiusP half an avatar's size and radiusC the half-size of the central zone kept
     * clear. All stay 0 until the first pre-draw fills them.
     */
    private int pointCX, pointCY, radiusB, radiusP, radiusC;
    private Animation[] animPoints, animPhotos;
    private RoundedImageView[] imageViews;
    private LayoutInflater mInflater;
    /**
     * Cursor for getCurShowList: page counts full batches taken since the last wrap, and lastNum
     * is the start offset left over from that wrap.
     */
    private int page = 0, lastNum = 0;
    /**
     * True while a batch cycle is scheduled; it stops setUserPhoto and startShowUserList(false)
     * from starting a second cycle.
     */
    private boolean isAddShowing = false;
    private List<UserOtherBean> mGodHeadPhoto = new ArrayList<>();

    private Handler mHandler = new Handler();
    /**
     * delayMillis is static, so every instance shares it; showNextUserList rewrites it before each
     * post.
     */
    private static final int showNum = 5;
    private static long delayMillis = 4000;
    private AnimatorSet[] animator;
    private UserRunnable userRunnable;
    private boolean isHidden;

    private VoidResultCallback mAnimationProgressListener;
    public RippleView(Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        this.mContext = mContext;
        this.isHidden = false;
        init();
    }

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ResourceType")
    private void init() {
        mInflater = LayoutInflater.from(mContext);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(ResourceUtils.getDimensionPixelSize(mContext, R.dimen.common_padding_1));
        paint.setStyle(Paint.Style.STROKE);
        // This one paint is shared by every RipplView.
        paint.setAlpha(100);
    }

    public void setUserPhoto(List<UserOtherBean> photoPaths) {
        Log.e(TAG, "setUserPhoto==11==" + (photoPaths == null ? 0 : photoPaths.size()));
        if (photoPaths == null || photoPaths.isEmpty()) return;
        // New users are always appended; if a cycle is already running, getCurShowList picks them
        // up on its next batch.
        mGodHeadPhoto.addAll(photoPaths);
        Log.e(TAG, "setUserPhoto==22==" + mGodHeadPhoto.size() + "==isAddShowing==" + isAddShowing);
        if (isAddShowing) {
            return;
        }
        page = 0;
        lastNum = 0;
        isAddShowing = true;
        // Positive geometry means an earlier pre-draw already measured the view, so the cycle can
        // start at once.
        if (radiusP > 0 && radiusC > 0 && radiusB > 0 && pointCX > 0 && pointCY > 0) {
            startShowUserList(true);
        } else {
            getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removing the listener first makes this run only once; returning true lets
                    // the frame draw.
                    getViewTreeObserver().removeOnPreDrawListener(this);
                    int width = RippleView.this.getWidth(); //View的宽和高在这个时候已经计算好了
                    int height = RippleView.this.getHeight();

                    radiusP = ResourceUtils.getDimensionPixelSize(mContext, R.dimen.common_padding_16);
                    radiusC = ResourceUtils.getDimensionPixelSize(mContext, R.dimen.common_padding_36);
                    int bottomPadding = ResourceUtils.getDimensionPixelSize(mContext, R.dimen.common_padding_20);
                    // For example, width 400 with radiusP 16 and bottomPadding 20 gives radiusB
                    // 200 - 16 - 20 = 164.
                    radiusB = (width / 2) - radiusP - bottomPadding;
                    pointCX = width / 2;
                    pointCY = height / 2;
                    startShowUserList(true);
                    return true;
                }
            });
        }
    }

    public void startShowUserList(boolean isFirstShow) {
        // A hidden view clears the flag so a later unhide can start a fresh cycle.
        if (isHidden) {
            isAddShowing = false;
            return;
        }
        // Unhiding passes false, so an already running cycle is not doubled.
        if (!isFirstShow && isAddShowing) return;
        isAddShowing = true;
        showNextUserList();
    }

    /**
     * Returns the next batch of at most showNum users, wrapping to the list head. With 7 users:
     * [0,5) and page 1; then start 5, end 10 wraps, so [5,7)+[0,3) with lastNum 3; then
     * [3,7)+[0,1) with lastNum 1.
     */
    private List<UserOtherBean> getCurShowList() {
        if (mGodHeadPhoto == null || mGodHeadPhoto.isEmpty()) return null;
        int size = mGodHeadPhoto.size();
        // Five or fewer users are shown together every time.
        if (showNum >= size) {
            page = 0;
            lastNum = size;
            return mGodHeadPhoto;
        } else {
            int start = lastNum + page * showNum;
            if (start >= size) {
                return null;
            }
            int end = lastNum + (page + 1) * showNum;
            // With 10 users the second batch has end == size, which returns [5,10) and resets the
            // cursor with nothing carried over.
            if (end >= size) {
                page = 0;
                if (end == size) {
                    lastNum = 0;
                    return mGodHeadPhoto.subList(start, size);
                }
                // lastNum becomes how many users were taken from the head, so the next batch
                // starts just after them.
                lastNum = end - size;
                List<UserOtherBean> list = new ArrayList<>();
                list.addAll(mGodHeadPhoto.subList(start, size));
                list.addAll(mGodHeadPhoto.subList(0, lastNum));
                return list;
            }
            page++;
            return mGodHeadPhoto.subList(start, end);
        }
    }

    /**
     * Replaces the previous batch with photoPaths and schedules the batch after it. A null or
     * empty list ends the cycle.
     */
    private void addViewPhoto(int radiusP, int radiusC, int radiusB, int pointCX, int pointCY, List<UserOtherBean> photoPaths) {
        Log.e(TAG, "addViewPhoto==" + (photoPaths == null ? 0 : photoPaths.size()) + "==lastNum==" + lastNum + "==page==" + page + "==mGodHeadPhoto.size==" + mGodHeadPhoto.size());
        // Views from the last batch are removed before the arrays are replaced.
        if (imageViews != null) {
            for (int i = 0; i < imageViews.length; i++) {
                if (imageViews[i] != null) {
                    removeView(imageViews[i]);
                }
            }
        }

        if (userRunnable != null) {
            // Drops any pending UserRunnable so at most one future batch is queued.
            mHandler.removeCallbacks(userRunnable);
        }
        int length = (photoPaths == null) ? 0 : photoPaths.size();
        if (length == 0) {
            // No batch clears isAddShowing, so the next setUserPhoto starts a new cycle.
            isAddShowing = false;
            animPhotos = null;
            imageViews = null;
            return;
        }
        animPhotos= new Animation[length];
        imageViews = new RoundedImageView[length];
        animator = new AnimatorSet[length];
        for (int i = 0; i < length; i++) {
            boolean isFrist = true;
            int setX = 0, setY = 0;
            int left = 0, top = 0, right = 0, bottom = 0;
            // Indexes 0 to 3 take the upper-left, upper-right, lower-left and lower-right areas.
            // Each stays radiusP off the centre lines and clear of the middle band.
            if (i == 0) {
                left = pointCX - radiusB;
                top = pointCY - radiusB;
                right = pointCX - radiusP;
                bottom = pointCY - radiusC - radiusP;
            } else if (i == 1) {
                left = pointCX + radiusP;
                top = pointCY - radiusB;
                right = pointCX + radiusB;
                bottom = pointCY - radiusC;
            } else if (i == 2) {
                left = pointCX - radiusB;
                top = pointCY + radiusC + radiusP;
                right = pointCX - radiusP;
                bottom = pointCY + radiusB;
            } else if (i == 3) {
                left = pointCX + radiusP;
                top = pointCY + radiusC + radiusP;
                right = pointCX + radiusB;
                bottom = pointCY + radiusB;
            } else if (getRandomInt(Integer.MAX_VALUE) % 2 == 0) {
                left = pointCX - radiusB;
                top = pointCY - radiusC + radiusP;
                right = pointCX - radiusC - radiusP;
                bottom = pointCY + radiusC - radiusP;
            } else {
                left = pointCX + radiusC + radiusP;
                top = pointCY - radiusC + radiusP;
                right = pointCX + radiusB;
                bottom = pointCY + radiusC - radiusP;
            }
            // Rejection sampling: corners of each rectangle lie outside the circle, so points are
            // drawn until isCricle accepts one.
            while (isFrist) {
                // The value lies in [left, right). This needs right > left and bottom > top,
                // because a zero span makes % throw.
                setX = getRandomInt(Integer.MAX_VALUE) % (right - left) + left;
                setY = getRandomInt(Integer.MAX_VALUE) % (bottom - top) + top;
                if (isCricle(setX, setY)) {
                    isFrist = false;
                }
            }
            String path = photoPaths.get(i).getHeadPicUrl();
            // Avatars appear 180 ms apart, e.g. index 3 after 540 ms.
            mHandler.postDelayed(new WaitPhotoRunnable(path, i, setX, setY), i * 180);
        }
        // The next batch is queued now, so it does not wait for these animations to end.
        showNextUserList();
    }

    /**
     * Adds one avatar view at its chosen centre and runs its pop-in, then its fade-out. It writes
     * into the current batch's arrays at index.
     */
    public class WaitPhotoRunnable implements Runnable {
        private String pathPhoto;
        private int index, x, y;

        public WaitPhotoRunnable(String path, int i, int setX, int setY) {
            this.pathPhoto = path;
            index = i;
            x = setX;
            y = setY;
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void run() {
            // The view is 2*radiusP square, and the margins centre it on (x, y).
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(radiusP * 2, radiusP * 2);
            params.leftMargin = x - radiusP;
            params.topMargin = y - radiusP;
            imageViews[index] = (RoundedImageView) mInflater.inflate(R.layout.view_comment_circleimageview, null);

            addView(imageViews[index], params);
            ImageLoader.loadAvatar(mContext, pathPhoto, 0, imageViews[index]);
            animPhotos[index] = AnimationUtils.loadAnimation(getContext(), R.anim.player_double_click_animation);
            imageViews[index].startAnimation(animPhotos[index]);
            // onSuccess reports that an avatar's entry animation began and onFailure that it
            // ended; neither reports an error.
            animPhotos[index].setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (mAnimationProgressListener != null){
                        mAnimationProgressListener.onSuccess();
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (mAnimationProgressListener != null){
                        mAnimationProgressListener.onFailure();
                    }
                    // After the pop-in, alpha and scale go from 1 to 0 over 500 ms, and the view
                    // is then set GONE.
                    if (imageViews != null && imageViews[index] != null) {
                        animator[index] = getAnimatorSet(imageViews[index]);
                        animator[index].start();
                        animator[index].addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                if (imageViews != null && imageViews[index] != null) {
                                    imageViews[index].setVisibility(View.GONE);
                                }
                                if (RippleView.this.animator != null && RippleView.this.animator[index] != null) {
                                    RippleView.this.animator[index].cancel();
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });
                    }
                    if (animPhotos != null && animPhotos[index] != null) {
                        animPhotos[index].cancel();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    boolean isFirstShow = true;

    /**
     * True when (x, y) lies strictly inside the circle of radius radiusB around the centre.
     */
    public boolean isCricle(int x, int y) {
        double distance = Math.hypot(x - pointCX, y - pointCY);
        return distance < radiusB ? true : false;
    }

    private void showNextUserList() {
        if (userRunnable == null) {
            userRunnable = new UserRunnable();
        }
        // The first batch comes 1000 ms after start, and each later batch 2500 ms after the
        // previous one was placed.
        if (isFirstShow) {
            delayMillis = 1000;
            isFirstShow = false;
        } else {
            delayMillis = 2500;
        }
        mHandler.postDelayed(userRunnable, delayMillis);
    }

    class UserRunnable implements Runnable {

        @Override
        public void run() {
            addViewPhoto(radiusP, radiusC, radiusB, pointCX, pointCY, getCurShowList());
        }
    }

    /**
     * Fades and shrinks imageView to nothing over 500 ms, with all three properties animating
     * together.
     */
    private AnimatorSet getAnimatorSet(ImageView imageView) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alpha, scaleX, scaleY);
        animatorSet.setDuration(500);
        animatorSet.setTarget(imageView);
        return animatorSet;
    }

    /**
     * removeCallbacksAndMessages(null) also drops queued WaitPhotoRunnables, so no avatar appears
     * after this. Views are removed and the arrays are nulled.
     */
    public void stopShowUserList() {
        isAddShowing = false;
        mHandler.removeCallbacksAndMessages(null);
        if (imageViews != null) {
            for (int i = 0; i < imageViews.length; i++) {
                if (imageViews[i] != null) {
                    imageViews[i].setVisibility(GONE);
                    removeView(imageViews[i]);
                    imageViews[i] = null;
                }
            }
            imageViews = null;
        }
        if (animator != null) {
            for (int i = 0; i < animator.length; i++) {
                if (animator[i] != null) {
                    animator[i].cancel();
                }
            }
            animator = null;
        }
        if (animPhotos != null) {
            for (int i = 0; i < animPhotos.length; i++) {
                if (animPhotos[i] != null) {
                    animPhotos[i].reset();
                }
            }
            animPhotos = null;
        }
    }

    private int getRandomInt(int num) {
        return new Random().nextInt(num);
    }

    public void startRippleAnimation() {
        for (RipplView rippleView : rippleViewList) {
            rippleView.setVisibility(View.VISIBLE);
        }
        // The set only starts if one exists and is not already running.
        if (animatorSet != null && !animatorSet.isRunning()) {
            animatorSet.start();
        }
    }

    public void stopRippleAnimation() {
        for (RipplView rippleView : rippleViewList) {
            rippleView.setVisibility(View.INVISIBLE);
        }
        if (animatorSet != null) {
            // end() jumps the ripple animations to their final values instead of leaving them
            // mid-way.
            animatorSet.end();
        }

        if (animPoints != null) {
            for (int i = 0; i < animPoints.length; i++) {
                if (animPoints[i] != null) {
                    animPoints[i].reset();
                }
            }
            animPoints = null;
        }
    }

    /**
     * Hiding stops both ripples and avatars. Showing restarts them, but the avatar cycle resumes
     * only if it is not already running.
     */
    public void onHiddenChanged(boolean isHidden) {
        this.isHidden = isHidden;
        if (this.isHidden) {
            stopRippleAnimation();
            stopShowUserList();
        } else {
            startRippleAnimation();
            startShowUserList(false);
        }
    }

    /**
     * Resets the cursor and empties the user list. isHidden set to true keeps startShowUserList
     * inert until onHiddenChanged(false). Added views stay in the layout.
     */
    public void destroy() {
        page = 0;
        lastNum = 0;
        isAddShowing = false;
        mHandler.removeCallbacksAndMessages(null);
        userRunnable = null;
        isHidden = true;

        if (mGodHeadPhoto != null) {
            mGodHeadPhoto.clear();
        }
        imageViews = null;
        animatorSet = null;
        animPoints = null;
        animPhotos = null;
        animator= null;
    }

    /**
     * A ring whose radius is half the smaller side, inset by rippleStrokeWidth and drawn with the
     * shared paint.
     */
    private class RipplView extends View {

        RipplView(Context context) {
            super(context);
            this.setVisibility(INVISIBLE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int r = Math.min(getWidth(), getHeight()) / 2;
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(r, r, r - rippleStrokeWidth, paint);
        }
    }

    public void setAnimationProgressListener(VoidResultCallback listener){
        mAnimationProgressListener = listener;
    }
}
