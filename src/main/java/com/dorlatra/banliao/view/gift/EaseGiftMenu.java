/*
 * Builds a gift panel with a paged grid of gifts, a page indicator, a diamond balance label, a buy
 * link and a send button. Construction inflates the layout and reads the giftMenuStartLive
 * attribute, which picks a dark or light style and is also passed to the pager. A later call to
 * init with the gift list wires a pager listener into the indicator and then fills the pager. The
 * send and buy clicks are forwarded to the EaseGiftListener, if one is set.
 */
package com.dorlatra.banliao.view.gift;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.bean.GiftBean;
import com.dorlatra.banliao.easeui.widget.emojicon.EaseEmojiconIndicatorView;
import com.dorlatra.banliao.utils.DensityUtils;
import com.dorlatra.banliao.view.CustomButton;

import java.util.ArrayList;
import java.util.List;

public class EaseGiftMenu extends EaseGiftMenuBase{

    private EaseGiftPagerView pagerView;
    private EaseEmojiconIndicatorView indicatorView;
    /**
     * Gifts handed to the pager; every constructor creates it before init runs.
     */
    private List<GiftBean> emojiconGroupList;
    private CustomButton sendBtn;
    private TextView rosesTv, buyTv;
    private LinearLayout ll_face_container;

    /**
     * Receives send and recharge clicks; stays null until setListener, and clicks are ignored
     * while it is null.
     */
    private EaseGiftListener mListener;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public EaseGiftMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		emojiconGroupList = new ArrayList<GiftBean>();
		init(context, attrs);
	}

    public EaseGiftMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		emojiconGroupList = new ArrayList<GiftBean>();
		init(context, attrs);
	}

	public EaseGiftMenu(Context context) {
		super(context);
		emojiconGroupList = new ArrayList<GiftBean>();
		// With null attrs, the styleable lookup returns defaults, so the light style is used.
		init(context, null);
	}

    private void init(final Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.ease_widget_gift, this);

        pagerView = (EaseGiftPagerView) findViewById(R.id.pager_view);
        indicatorView = (EaseEmojiconIndicatorView) findViewById(R.id.indicator_view);
        rosesTv = (TextView) findViewById(R.id.roses_tv);
        buyTv = (TextView) findViewById(R.id.buy_tv);
        sendBtn = (CustomButton) findViewById(R.id.send_btn);
        ll_face_container = (LinearLayout) findViewById(R.id.ll_face_container);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EaseGiftMenu);
        if (ta != null) {
            // True selects the dark variant: a different arrow icon, a dark background and colored
            // balance and buy text.
            boolean isStartLive = ta.getBoolean(R.styleable.EaseGiftMenu_giftMenuStartLive, false);
            if (isStartLive) {
                Drawable buyEndDrawable = getResources().getDrawable(R.mipmap.chat_btn_arrow_s);
                // Compound drawables need explicit bounds, so the arrow is sized to 10dp square.
                buyEndDrawable.setBounds(0, 0, DensityUtils.dp2px(10), DensityUtils.dp2px(10));
                buyTv.setCompoundDrawables(null, null, buyEndDrawable, null);
                ll_face_container.setBackgroundColor(ContextCompat.getColor(context, R.color.color_121220));
                rosesTv.setTextColor(ContextCompat.getColor(context, R.color.color_afafb8));
                buyTv.setTextColor(ContextCompat.getColor(context, R.color.color_fcb825));
            } else {
                Drawable buyEndDrawable = getResources().getDrawable(R.mipmap.chat_btn_arrow);
                buyEndDrawable.setBounds(0, 0, DensityUtils.dp2px(10), DensityUtils.dp2px(10));
                buyTv.setCompoundDrawables(null, null, buyEndDrawable, null);
                ll_face_container.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f4f4f4));
            }
            // The flag must reach the pager before its grid adapters are built in init(List),
            // because each adapter receives it when it is constructed.
            pagerView.setData(isStartLive);
            ta.recycle();
        }
        sendBtn.setOnClickListener(v -> {
            if (mListener != null)
                mListener.onSendGift(pagerView.getGift());
        });
        buyTv.setOnClickListener(v -> {
            if (mListener != null)
                mListener.onRechargeRose();
        });

	}

    public void setDiamonds(int diamonds) {
        rosesTv.setText("钻石：" + diamonds);
    }

	public void setListener(EaseGiftListener listener) {
        this.mListener = listener;
    }

    /**
     * Null or empty input is ignored. Otherwise the gifts are appended to the held list, so a
     * second call adds to the earlier gifts instead of replacing them. The listener is set before
     * pagerView.init so that the init callback reaches the indicator.
     */
    public void init(List<GiftBean> groupEntities) {
        if (groupEntities == null || groupEntities.size() == 0) {
            return;
        }
        emojiconGroupList.addAll(groupEntities);
		pagerView.setPagerViewListener(new GiftPagerViewListener());
		pagerView.init(emojiconGroupList);
	}

    public interface EaseGiftListener {
        void onSendGift(GiftBean giftBean);
        void onRechargeRose();
    }

    /**
     * Maps pager events onto the indicator: the page count on init, the dot count on group
     * changes, and the selected dot on page moves.
     */
    private class GiftPagerViewListener implements EaseGiftPagerView.EaseGiftPagerViewListener {

		@Override
		public void onPagerViewInited(int pagerSize, int firstGroupSize) {
			indicatorView.init(pagerSize);
            indicatorView.updateIndicator(firstGroupSize);
		}

		@Override
		public void onGroupPositionChanged(int groupPostion, int groupSize) {
			indicatorView.updateIndicator(groupSize);
		}

		@Override
		public void onGroupInnerPagePostionChanged(int oldPosition,
				int newPosition) {
			indicatorView.selectTo(oldPosition, newPosition);
		}

		@Override
		public void onGroupPagePostionChangedTo(int position) {
			indicatorView.selectTo(position);
		}

		@Override
		public void onGroupMaxPageSizeChanged(int maxSize) {
			indicatorView.updateIndicator(maxSize);
		}

		@Override
		public void onExpressionClicked(GiftBean bean) {

		}

	}

}
