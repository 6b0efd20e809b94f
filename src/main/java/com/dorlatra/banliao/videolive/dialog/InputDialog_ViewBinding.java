/*
 * Wires an InputDialog's views in the ButterKnife style. It finds the message edit field and the
 * send text view by id under a root view and stores them on the dialog's package-visible fields.
 * Debounced clicks on the send view are routed to onViewClicked(). unbind() reverses this and
 * works only once; a second call throws IllegalStateException.
 */
package com.dorlatra.banliao.videolive.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.voicelive.view.MentionAiteEditText;

public class InputDialog_ViewBinding implements Unbinder {
  private InputDialog target;

  private View sendTvView;

  @UiThread
  public InputDialog_ViewBinding(InputDialog target) {
    // Uses the dialog window's decor view as the lookup root. The window must exist and its
    // content must already be set, otherwise the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputDialog_ViewBinding(final InputDialog target, View source) {
    this.target = target;

    View view;
    target.chatEdit = Utils.findRequiredViewAsType(source, R.id.et_sendmessage, "field 'chatEdit'", MentionAiteEditText.class);
    view = Utils.findRequiredView(source, R.id.send_tv, "field 'sendTv' and method 'onViewClicked'");
    target.sendTv = Utils.castView(view, R.id.send_tv, "field 'sendTv'", TextView.class);
    sendTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatEdit = null;
    target.sendTv = null;

    // The listener is removed through the held view because the dialog's sendTv field was nulled
    // just above.
    sendTvView.setOnClickListener(null);
    sendTvView = null;
  }
}
