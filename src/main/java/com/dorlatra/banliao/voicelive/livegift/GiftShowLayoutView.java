/*
 * A RelativeLayout that inflates a gift display with four GiftFrameLayout slots and hands them to
 * a GiftControl, which gets each gift through show. The view makes itself visible whenever a gift
 * is shown. It hides itself once the GiftControl queue is empty and none of the four slots is
 * playing. That check runs when GiftControl reports a finished gift, and again after a tap on the
 * inner gift layout, which first clears each visible slot that is still playing.
 */
package com.dorlatra.banliao.voicelive.livegift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.voicelive.livegift.widget.model.GiftItem;

public class GiftShowLayoutView extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private GiftFrameLayout giftFrameLayout1;
    private GiftFrameLayout giftFrameLayout2;
    private GiftFrameLayout giftFrameLayout3;
    private GiftFrameLayout giftFrameLayout4;
    private GiftControl giftControl;
    private RelativeLayout giftLayout;

    /**
     * Each of the three constructors stores the context and inflates the layout, so the slots and
     * GiftControl exist whichever constructor is used.
     */
    public GiftShowLayoutView(Context context) {
        super(context);
        this.context = context;
        initView(this.context);
    }

    public GiftShowLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(this.context);
    }

    public GiftShowLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(this.context);
    }

    private void initView(Context context) {
        // Inflating into this view attaches the layout's children to it, which lets findViewById
        // below find the slots; the casts throw if those ids belong to other view types.
        LayoutInflater.from(context).inflate(R.layout.layout_show_gift, this);
        giftFrameLayout1 = (GiftFrameLayout) findViewById(R.id.gift_layout1);
        giftFrameLayout2 = (GiftFrameLayout) findViewById(R.id.gift_layout2);
        giftFrameLayout3 = (GiftFrameLayout) findViewById(R.id.gift_layout3);
        giftFrameLayout4 = (GiftFrameLayout) findViewById(R.id.gift_layout4);
        // GiftControl is given the four slots as they are now; the setters below only reassign
        // fields and never pass a new slot to it.
        giftControl = new GiftControl(giftFrameLayout1, giftFrameLayout2, giftFrameLayout3, giftFrameLayout4);

        giftLayout = (RelativeLayout) findViewById(R.id.gift_layout);

        // 队列为空且所有礼物位都不在播放时隐藏整个视图
        giftControl.setListener(new GiftControl.GiftControlListener() {
            @Override
            public void onGiftFinished(GiftItem giftItem) {
                // This only ever sets GONE; show sets the view visible again for the next gift.
                if (giftControl.isEmpty() && !giftFrameLayout1.isPlaying() &&
                        !giftFrameLayout2.isPlaying() && !giftFrameLayout3.isPlaying() &&
                        !giftFrameLayout4.isPlaying()) {
                    setVisibility(GONE);
                }
            }
        });

        giftLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only slots that are both visible and playing are cleared. Queued gifts in
                // GiftControl are left alone here, so while the queue still holds items, the hide
                // check below keeps the view shown.
                if (giftFrameLayout1.getVisibility() == VISIBLE && giftFrameLayout1.isPlaying()) {
                    giftFrameLayout1.clear();
                }

                if (giftFrameLayout2.getVisibility() == VISIBLE && giftFrameLayout2.isPlaying()) {
                    giftFrameLayout2.clear();
                }

                if (giftFrameLayout3.getVisibility() == VISIBLE && giftFrameLayout3.isPlaying()) {
                    giftFrameLayout3.clear();
                }

                if (giftFrameLayout4.getVisibility() == VISIBLE && giftFrameLayout4.isPlaying()) {
                    giftFrameLayout4.clear();
                }

                if (giftControl.isEmpty() && !giftFrameLayout1.isPlaying() &&
                        !giftFrameLayout2.isPlaying() && !giftFrameLayout3.isPlaying() &&
                        !giftFrameLayout4.isPlaying()) {
                    setVisibility(GONE);
                }
            }
        });
    }

    public void show(GiftItem giftItem, boolean isNobility) {
        // Both the view and the inner layout are made visible first, undoing a GONE left by the
        // hide checks, and then the item and its isNobility flag go to GiftControl.
        setVisibility(VISIBLE);
        giftLayout.setVisibility(VISIBLE);
        giftControl.add(giftItem, isNobility);
    }

    public GiftFrameLayout getGiftFrameLayout1() {
        return giftFrameLayout1;
    }

    /**
     * The click and finish handlers read these fields each time they run, so they check the
     * replacement slot; the view tree is not changed.
     */
    public void setGiftFrameLayout1(GiftFrameLayout giftFrameLayout1) {
        this.giftFrameLayout1 = giftFrameLayout1;
    }

    public GiftFrameLayout getGiftFrameLayout2() {
        return giftFrameLayout2;
    }

    public void setGiftFrameLayout2(GiftFrameLayout giftFrameLayout2) {
        this.giftFrameLayout2 = giftFrameLayout2;
    }

    public GiftControl getGiftControl() {
        return giftControl;
    }

    public void setGiftControl(GiftControl giftControl) {
        this.giftControl = giftControl;
    }

    public GiftFrameLayout getGiftFrameLayout3() {
        return giftFrameLayout3;
    }

    public void setGiftFrameLayout3(GiftFrameLayout giftFrameLayout3) {
        this.giftFrameLayout3 = giftFrameLayout3;
    }

    public GiftFrameLayout getGiftFrameLayout4() {
        return giftFrameLayout4;
    }

    public void setGiftFrameLayout4(GiftFrameLayout giftFrameLayout4) {
        this.giftFrameLayout4 = giftFrameLayout4;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
