/*
 * Fills UserInfoFragment's ten @BindView text fields from a root view and clears them on unbind.
 * Each lookup uses Utils.findRequiredViewAsType, so a missing or wrongly typed view fails at
 * binding time, and the message names the field. unbind can run only once; a second call throws
 * IllegalStateException.
 */
package com.dorlatra.banliao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;

public class UserInfoFragment_ViewBinding implements Unbinder {
    private UserInfoFragment target;

    @UiThread
    public UserInfoFragment_ViewBinding(UserInfoFragment target, View source) {
        this.target = target;

        target.cmTv = Utils.findRequiredViewAsType(source, R.id.cm_tv, "field 'cmTv'", TextView.class);
        target.kgTv = Utils.findRequiredViewAsType(source, R.id.kg_tv, "field 'kgTv'", TextView.class);
        target.xueliTv = Utils.findRequiredViewAsType(source, R.id.xueli_tv, "field 'xueliTv'", TextView.class);
        target.professTv = Utils.findRequiredViewAsType(source, R.id.profess_tv, "field 'professTv'", TextView.class);
        target.ysrTv = Utils.findRequiredViewAsType(source, R.id.ysr_tv, "field 'ysrTv'", TextView.class);
        target.hunyanTv = Utils.findRequiredViewAsType(source, R.id.hunyan_tv, "field 'hunyanTv'", TextView.class);
        target.zfTv = Utils.findRequiredViewAsType(source, R.id.zf_tv, "field 'zfTv'", TextView.class);
        target.xqahTv = Utils.findRequiredViewAsType(source, R.id.xqah_tv, "field 'xqahTv'", TextView.class);
        target.qwdxTv = Utils.findRequiredViewAsType(source, R.id.qwdx_tv, "field 'qwdxTv'", TextView.class);
        // signTv is bound to the jyxy_tv id, so the field name and the id differ. The description
        // string reports the field name.
        target.signTv = Utils.findRequiredViewAsType(source, R.id.jyxy_tv, "field 'signTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind throw.
        this.target = null;

        // Any use of these fields after unbind, such as in initView, would throw
        // NullPointerException.
        target.cmTv = null;
        target.kgTv = null;
        target.xueliTv = null;
        target.professTv = null;
        target.ysrTv = null;
        target.hunyanTv = null;
        target.zfTv = null;
        target.xqahTv = null;
        target.qwdxTv = null;
        target.signTv = null;
    }
}
