/*
 * Binds LookHeartDialog's sixteen view fields from a source view and clears them in unbind. Each
 * id is looked up under the source and cast to its field's type. A missing id or a wrong type
 * stops binding with an error naming that field. No click listener is attached here, so none is
 * removed on unbind. Binding needs the dialog's content view in place, and unbind may be called
 * only once.
 */
package com.dorlatra.banliao.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class LookHeartDialog_ViewBinding implements Unbinder {
    private LookHeartDialog target;

    @UiThread
    public LookHeartDialog_ViewBinding(LookHeartDialog target) {
        // Uses the window's decor view as the root, which holds the layout only after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LookHeartDialog_ViewBinding(LookHeartDialog target, View source) {
        // The target is kept so unbind can reach the same dialog and null its fields.
        this.target = target;

        // Fields are filled one at a time, so a failure partway leaves the earlier fields set and
        // the later ones null.
        target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
        target.qmdDcTv = Utils.findRequiredViewAsType(source, R.id.qmd_dc_tv, "field 'qmdDcTv'", TextView.class);
        target.heartJsTv = Utils.findRequiredViewAsType(source, R.id.heart_js_tv, "field 'heartJsTv'", TextView.class);
        target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
        target.level1Iv = Utils.findRequiredViewAsType(source, R.id.level1_iv, "field 'level1Iv'", ImageView.class);
        target.level1Tv = Utils.findRequiredViewAsType(source, R.id.level1_tv, "field 'level1Tv'", TextView.class);
        target.level1Layout = Utils.findRequiredViewAsType(source, R.id.level1_layout, "field 'level1Layout'", RelativeLayout.class);
        target.lin1 = Utils.findRequiredViewAsType(source, R.id.lin1, "field 'lin1'", LinearLayout.class);
        target.level2Iv = Utils.findRequiredViewAsType(source, R.id.level2_iv, "field 'level2Iv'", ImageView.class);
        target.level2Tv = Utils.findRequiredViewAsType(source, R.id.level2_tv, "field 'level2Tv'", TextView.class);
        target.level2Layout = Utils.findRequiredViewAsType(source, R.id.level2_layout, "field 'level2Layout'", RelativeLayout.class);
        target.lin2 = Utils.findRequiredViewAsType(source, R.id.lin2, "field 'lin2'", LinearLayout.class);
        target.level3Iv = Utils.findRequiredViewAsType(source, R.id.level3_iv, "field 'level3Iv'", ImageView.class);
        target.level3Tv = Utils.findRequiredViewAsType(source, R.id.level3_tv, "field 'level3Tv'", TextView.class);
        target.level3Layout = Utils.findRequiredViewAsType(source, R.id.level3_layout, "field 'level3Layout'", RelativeLayout.class);
        target.dismissIv = Utils.findRequiredViewAsType(source, R.id.dismiss_iv, "field 'dismissIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LookHeartDialog target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the dialog drop its views. After this, showHeartLevels would
        // hit a NullPointerException on the first view it touches.
        target.img1 = null;
        target.qmdDcTv = null;
        target.heartJsTv = null;
        target.text2 = null;
        target.level1Iv = null;
        target.level1Tv = null;
        target.level1Layout = null;
        target.lin1 = null;
        target.level2Iv = null;
        target.level2Tv = null;
        target.level2Layout = null;
        target.lin2 = null;
        target.level3Iv = null;
        target.level3Tv = null;
        target.level3Layout = null;
        target.dismissIv = null;
    }
}
