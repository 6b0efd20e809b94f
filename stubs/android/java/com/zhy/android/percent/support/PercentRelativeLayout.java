// Stand-in for com.zhy.android.percent.support.PercentRelativeLayout (percent-support-extends, not
// served): a RelativeLayout. The percentage sizes the library reads from layout attributes are not
// offered; children are sized by their ordinary layout parameters.
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PercentRelativeLayout extends RelativeLayout {
    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
