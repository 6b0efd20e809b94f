/*
 * Serves as a pull-to-refresh header for SmartRefreshLayout built on SimpleComponent. It inflates
 * a layout holding an icon and a status label, and uses the icon's background as a frame
 * animation. onStateChanged sets the label for pull, release and refreshing states, and starts the
 * animation only while refreshing. onFinish shows a success or failure label and stops the
 * animation before deferring to the base class.
 */
package com.dorlatra.banliao.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlatra.banliao.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class SmartHeaderView extends SimpleComponent {

    private ImageView arrowIv;

    private TextView stateTv;

    private AnimationDrawable animationDrawable;

    public SmartHeaderView(Context context) {
        this(context, null);
    }

    public SmartHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context);
    }

    private void initView(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.common_header, this);
        arrowIv = (ImageView) v.findViewById(R.id.arrow_iv);
        stateTv = (TextView) v.findViewById(R.id.state_tv);
        this.requestLayout();
        // The shap_play_load drawable must be an animation list, or this cast fails when the
        // header is built.
        animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.shap_play_load);
        arrowIv.setBackground(animationDrawable);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (success) {
            stateTv.setText("刷新完成");
        } else {
            stateTv.setText("刷新失败");
        }
        animationDrawable.stop();
        // The base class's return value is passed back unchanged to the refresh layout.
        return super.onFinish(layout, success);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh:
                animationDrawable.stop();
                stateTv.setText("下拉刷新");
                break;
            case ReleaseToRefresh:
                stateTv.setText("松开刷新");
                animationDrawable.stop();
                break;
            case Refreshing:
                stateTv.setText("刷新中");
                // Posting defers start to the UI thread's queue instead of calling it during the
                // state callback; pull and release states stop the animation again.
                arrowIv.post(() -> animationDrawable.start());
                break;
        }
    }

}
