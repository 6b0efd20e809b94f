/*
 * Looks up the views of the activity's profile screen and stores them in the activity's fields,
 * wiring the clickable rows to it through the ButterKnife Unbinder contract. The two-argument
 * constructor does all the work. Plain views are found and type-checked in one step. Each
 * clickable row is found, cast, kept in a private field and given a debouncing listener that
 * forwards to target.onViewClicked. unbind must be called at most once; it nulls the activity's
 * view fields and then detaches the eleven listeners using the kept row references.
 */
package com.dorlatra.banliao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.view.RegexEditText;

/**
 * Holds one activity for the span between construction and unbind; the kept row references below
 * let listeners be removed after the activity's own fields are already nulled.
 */
public class BasicDataActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; null after unbind, which is how a second unbind is detected.
     */
    private BasicDataActivity target;
    /**
     * Each of these eleven fields keeps one clickable row so that unbind can call
     * setOnClickListener(null) on it; they are not visible to the activity.
     */
    private View viewBirthLayout;
    private View viewProfessLayout;
    private View viewLabelLayout;
    private View viewCmLayout;
    private View viewKgLayout;
    private View viewXueliLayout;
    private View viewYeushouruLayout;
    private View viewHystateLayout;
    private View viewZfqkLayout;
    private View viewAihaoLayout;
    private View viewUpdateTitleLayout;

    /**
     * Uses the window's decor view as the search root, so the activity's content must already be
     * set, or the required lookups below throw.
     */
    @UiThread
    public BasicDataActivity_ViewBinding(BasicDataActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source argument is the root under which every id below is searched; passing a narrower
     * root than the whole content makes any id outside it fail as missing.
     */
    @UiThread
    public BasicDataActivity_ViewBinding(final BasicDataActivity target, View source) {
        this.target = target;

        // Reused for each clickable row: the same view instance must both fill the activity field
        // and receive the listener.
        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not the requested
        // class; the quoted text only names the field in that error message.
        target.leftIv = Utils.findRequiredViewAsType(source, R.id.left_iv, "field 'leftIv'", ImageView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
        target.titleBarTv = Utils.findRequiredViewAsType(source, R.id.title_bar_tv, "field 'titleBarTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", RegexEditText.class);
        target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
        target.birthTv = Utils.findRequiredViewAsType(source, R.id.birth_tv, "field 'birthTv'", TextView.class);
        // Done as a separate find and castView because the uncast view is also kept for unbind;
        // the description string names both the field and the handler for error reporting.
        view = Utils.findRequiredView(source, R.id.birth_layout, "field 'birthLayout' and method 'onViewClicked'");
        target.birthLayout = Utils.castView(view, R.id.birth_layout, "field 'birthLayout'", LinearLayout.class);
        // Saved here because unbind clears target.birthLayout before it removes the listener.
        viewBirthLayout = view;
        // The debouncing listener drops a second click that arrives before its posted re-enable
        // runs, so a fast double tap triggers doClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every row forwards to the same handler, so the activity tells rows apart only by
                // v.getId(); a new row needs a matching case there.
                target.onViewClicked(v);
            }
        });
        target.professTv = Utils.findRequiredViewAsType(source, R.id.profess_tv, "field 'professTv'", TextView.class);
        // Same find, cast, keep, listen sequence as the birth row; only the id and field differ.
        view = Utils.findRequiredView(source, R.id.profess_layout, "field 'professLayout' and method 'onViewClicked'");
        target.professLayout = Utils.castView(view, R.id.profess_layout, "field 'professLayout'", LinearLayout.class);
        viewProfessLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.labelTv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'labelTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.label_layout, "field 'labelLayout' and method 'onViewClicked'");
        target.labelLayout = Utils.castView(view, R.id.label_layout, "field 'labelLayout'", LinearLayout.class);
        viewLabelLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cmTv = Utils.findRequiredViewAsType(source, R.id.cm_tv, "field 'cmTv'", TextView.class);
        // cmLayout and the rows after it follow the same pattern; each cast fails if the layout
        // declares a view that is not a LinearLayout.
        view = Utils.findRequiredView(source, R.id.cm_layout, "field 'cmLayout' and method 'onViewClicked'");
        target.cmLayout = Utils.castView(view, R.id.cm_layout, "field 'cmLayout'", LinearLayout.class);
        viewCmLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.kgTv = Utils.findRequiredViewAsType(source, R.id.kg_tv, "field 'kgTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.kg_layout, "field 'kgLayout' and method 'onViewClicked'");
        target.kgLayout = Utils.castView(view, R.id.kg_layout, "field 'kgLayout'", LinearLayout.class);
        viewKgLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.xueliTv = Utils.findRequiredViewAsType(source, R.id.xueli_tv, "field 'xueliTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.xueli_layout, "field 'xueliLayout' and method 'onViewClicked'");
        target.xueliLayout = Utils.castView(view, R.id.xueli_layout, "field 'xueliLayout'", LinearLayout.class);
        viewXueliLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.yeushouruTv = Utils.findRequiredViewAsType(source, R.id.yeushouru_tv, "field 'yeushouruTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.yeushouru_layout, "field 'yeushouruLayout' and method 'onViewClicked'");
        target.yeushouruLayout = Utils.castView(view, R.id.yeushouru_layout, "field 'yeushouruLayout'", LinearLayout.class);
        viewYeushouruLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.hystateTv = Utils.findRequiredViewAsType(source, R.id.hystate_tv, "field 'hystateTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.hystate_layout, "field 'hystateLayout' and method 'onViewClicked'");
        target.hystateLayout = Utils.castView(view, R.id.hystate_layout, "field 'hystateLayout'", LinearLayout.class);
        viewHystateLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.zfqkTv = Utils.findRequiredViewAsType(source, R.id.zfqk_tv, "field 'zfqkTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.zfqk_layout, "field 'zfqkLayout' and method 'onViewClicked'");
        target.zfqkLayout = Utils.castView(view, R.id.zfqk_layout, "field 'zfqkLayout'", LinearLayout.class);
        viewZfqkLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.aihaoTv = Utils.findRequiredViewAsType(source, R.id.aihao_tv, "field 'aihaoTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.aihao_layout, "field 'aihaoLayout' and method 'onViewClicked'");
        target.aihaoLayout = Utils.castView(view, R.id.aihao_layout, "field 'aihaoLayout'", LinearLayout.class);
        viewAihaoLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // editJy and scrollView take no listener, so unbind only nulls them and keeps no private
        // reference.
        target.editJy = Utils.findRequiredViewAsType(source, R.id.edit_jy, "field 'editJy'", EditText.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        // The view with id rl_personal_data_avater fills updateTitleLayout and must be a
        // RelativeLayout, unlike the LinearLayout rows above.
        view = Utils.findRequiredView(source, R.id.rl_personal_data_avater, "field 'updateTitleLayout' and method 'onViewClicked'");
        target.updateTitleLayout = Utils.castView(view, R.id.rl_personal_data_avater, "field 'updateTitleLayout'", RelativeLayout.class);
        viewUpdateTitleLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as RoundedImageView; a plain ImageView under title_iv would fail the type check.
        target.titleIv = Utils.findRequiredViewAsType(source, R.id.title_iv, "field 'titleIv'", RoundedImageView.class);
        // Bound as AppCompatTextView, so a plain TextView under this id fails the type check.
        target.tv_personal_data_id = Utils.findRequiredViewAsType(source, R.id.tv_personal_data_id, "field 'tv_personal_data_id'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BasicDataActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding no longer reaches the activity even if a later
        // step throws.
        this.target = null;

        // Releases the activity's view references; code in the activity touching these fields
        // after unbind sees null.
        target.leftIv = null;
        target.rightTv = null;
        target.titleBarTv = null;
        target.nameTv = null;
        target.cityTv = null;
        target.birthTv = null;
        target.birthLayout = null;
        target.professTv = null;
        target.professLayout = null;
        target.labelTv = null;
        target.labelLayout = null;
        target.cmTv = null;
        target.cmLayout = null;
        target.kgTv = null;
        target.kgLayout = null;
        target.xueliTv = null;
        target.xueliLayout = null;
        target.yeushouruTv = null;
        target.yeushouruLayout = null;
        target.hystateTv = null;
        target.hystateLayout = null;
        target.zfqkTv = null;
        target.zfqkLayout = null;
        target.aihaoTv = null;
        target.aihaoLayout = null;
        target.editJy = null;
        target.scrollView = null;
        target.updateTitleLayout = null;
        target.titleIv = null;
        target.tv_personal_data_id = null;

        // Each listener captures the activity, so leaving it on the view keeps the activity
        // reachable through the view tree; order among rows does not matter.
        viewBirthLayout.setOnClickListener(null);
        viewBirthLayout = null;
        viewProfessLayout.setOnClickListener(null);
        viewProfessLayout = null;
        viewLabelLayout.setOnClickListener(null);
        viewLabelLayout = null;
        viewCmLayout.setOnClickListener(null);
        viewCmLayout = null;
        viewKgLayout.setOnClickListener(null);
        viewKgLayout = null;
        viewXueliLayout.setOnClickListener(null);
        viewXueliLayout = null;
        viewYeushouruLayout.setOnClickListener(null);
        viewYeushouruLayout = null;
        viewHystateLayout.setOnClickListener(null);
        viewHystateLayout = null;
        viewZfqkLayout.setOnClickListener(null);
        viewZfqkLayout = null;
        viewAihaoLayout.setOnClickListener(null);
        viewAihaoLayout = null;
        viewUpdateTitleLayout.setOnClickListener(null);
        viewUpdateTitleLayout = null;
    }
}
