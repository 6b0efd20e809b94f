/*
 * Shows a circular countdown: a full background ring, a progress arc that shrinks clockwise toward
 * the top as time passes, and the remaining seconds as centered text. startCountdown drives a
 * linear ValueAnimator whose updates set sweepAngle and redraw. onDraw reads sweepAngle and the
 * arcBounds computed in onLayout, so it depends on layout having run first. When the animation
 * ends on its own, the registered CountDownListener is notified and the view becomes clickable
 * again.
 */
package com.dorlatra.banliao.voicelive.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.utils.DensityUtils;

public class CountDownView extends View {
  private int progressColor;
  private int ringColor;
  private float strokeWidth;
  private Paint strokePaint, secondaryPaint;
  private RectF arcBounds;
  private int viewWidth;
  private int viewHeight;

  private ValueAnimator animator;
  private int countdownTime;
  private float sweepAngle;
  private int textSize;
  private int textColor;
  private CountDownListener countDownListener;

  public void setCountdownTime(int countdownTime) {
    this.countdownTime = countdownTime;
  }

  public CountDownView(Context context) {
    this(context, null);
  }

  public CountDownView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CountDownView);
    // Attributes are read by their index in the CountDownView styleable, and the stroke width is
    // read as a plain float in pixels.
    progressColor = a.getColor(3,
        context.getResources().getColor(R.color.colorAccent));
    ringColor = a.getColor(5,
        context.getResources().getColor(R.color.colorAccent));
    strokeWidth = a.getFloat(4,
        40.0f);
    textSize = a.getDimensionPixelSize(2,
        DensityUtils.dpToPx(context, 20f));

    textColor = a.getColor(1,
        context.getResources().getColor(R.color.colorAccent));

    countdownTime = a.getInteger(0, 60);
    a.recycle();

    strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    strokePaint.setAntiAlias(true);

    secondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    secondaryPaint.setAntiAlias(true);

    setWillNotDraw(false);
  }

  @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    viewWidth = getMeasuredWidth();
    viewHeight = getMeasuredHeight();

    // The bounds are inset by half the stroke so the stroke stays inside the view; for example, a
    // 200x200 view with a stroke of 40 gives bounds from 20 to 180.
    arcBounds = new RectF(0.0f + strokeWidth / 2, 0.0f + strokeWidth / 2,
        viewWidth - strokeWidth / 2, viewHeight - strokeWidth / 2);
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Both center coordinates come from the width, and the radius subtracts half the stroke so the
    // ring lines up with arcBounds on a square view.
    float centerX = getWidth() / 2;
    float centerY = centerX;
    int radius = (int) (centerX - strokeWidth / 2);
    strokePaint.setColor(ringColor);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setStrokeWidth(strokeWidth);
    canvas.drawCircle(centerX, centerY, radius, strokePaint);

    strokePaint.setColor(progressColor);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setStrokeWidth(strokeWidth);
    strokePaint.setStrokeCap(Paint.Cap.ROUND);
    // The negative sweep draws the remaining portion counter-clockwise from the top; sweepAngle 0
    // gives -360 (a full ring) and sweepAngle 90 gives -270 (three quarters left).
    canvas.drawArc(arcBounds, -90, sweepAngle - 360, false, strokePaint);

    Paint p = new Paint();
    p.setAntiAlias(true);
    p.setTextAlign(Paint.Align.CENTER);
    // Converts the elapsed angle into seconds remaining; with countdownTime 60 and sweepAngle 90,
    // 90/360*60 = 15 and 45 is shown.
    int showPercent = countdownTime - (int) (sweepAngle / 360 * countdownTime);

    String show = showPercent + "";
    p.setTextSize(textSize);
    p.setColor(textColor);
    Paint.FontMetricsInt fontMetricsInt = p.getFontMetricsInt();
    // baseline that centers the text vertically inside the arc bounds
    int baseline =
        (int) ((arcBounds.bottom + arcBounds.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2);
    canvas.drawText(show, arcBounds.centerX(), baseline, p);
  }

  private ValueAnimator createAnimator(long duration) {
    // Runs 0 to 100 linearly once, so the animated value is the percentage of time elapsed.
    ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 100.0f);
    valueAnimator.setDuration(duration);
    valueAnimator.setInterpolator(new LinearInterpolator());
    valueAnimator.setRepeatCount(0);
    return valueAnimator;
  }

  public void stopAnimation() {
    if (animator != null) {
      if (animator.isRunning()) {
        // Cancelling triggers onAnimationEnd, so the listener is detached first so that a
        // cancelled countdown does not report completion.
        animator.removeListener(animatorListener);
        animator.cancel();
      }
    }
  }

  public void startCountdown() {
    setClickable(false);
    // countdownTime is in seconds and the duration is in milliseconds.
    animator = createAnimator(countdownTime * 1000);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        String animate = String.valueOf(animation.getAnimatedValue());
        float animateF = Float.valueOf(animate);
        // Maps the percentage to degrees, and the stored angle is truncated to whole degrees; a
        // value of 25 gives 90.
        float angle = animateF / 100 * 360f;
        sweepAngle = (int) (angle);
        invalidate();
      }
    });
    animator.start();
    animator.addListener(animatorListener);
  }

  public void reset() {
    // Does nothing unless a listener is set, and clears the listener afterward, so a later reset
    // is a no-op until one is set again.
    if (countDownListener != null) {
      stopAnimation();
      sweepAngle = 0.0f;
      setClickable(true);
      invalidate();
      countDownListener = null;
    }
  }

  public void setAddCountDownListener(CountDownListener countDownListener) {
    this.countDownListener = countDownListener;
  }

  public CountDownListener getmListener() {
    return countDownListener;
  }

  public void setmListener(CountDownListener countDownListener) {
    this.countDownListener = countDownListener;
  }

  /**
   * Posting through a Handler created on the calling thread's looper runs the callback on a later
   * pass of that loop rather than inside the animator's end notification.
   */
  private Animator.AnimatorListener animatorListener = new AnimatorListenerAdapter() {
    @Override public void onAnimationEnd(Animator animation) {
      super.onAnimationEnd(animation);
      new Handler().post(new Runnable() {
        @Override public void run() {
          if (countDownListener != null)
            countDownListener.onCountdownFinished();
          setClickable(true);
        }
      });
    }
  };

  public interface CountDownListener {
    void onCountdownFinished();
  }
}
