/*
 * Base LinearLayout for the gift menu; it only offers the three standard view constructors and
 * holds one gift menu listener for subclasses to use.
 */
package com.dorlatra.banliao.view.gift;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dorlatra.banliao.bean.GiftBean;

public class EaseGiftMenuBase extends LinearLayout{

	/**
	 * Set through setGiftMenuListener; this class never calls it itself.
	 */
	protected EaseGiftMenuListener listener;
	
    @SuppressLint("NewApi")
	public EaseGiftMenuBase(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public EaseGiftMenuBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EaseGiftMenuBase(Context context) {
		super(context);
	}
	
	public void setGiftMenuListener(EaseGiftMenuListener listener){
		this.listener = listener;
	}

    public static interface EaseGiftMenuListener {

		void onExpressionClicked(GiftBean emojicon);
		
	}

}
