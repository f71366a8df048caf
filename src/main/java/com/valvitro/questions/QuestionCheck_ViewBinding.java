/*
 * Binds the two answer buttons of QuestionCheck from a given root view and clears them on unbind.
 */
package com.valvitro.questions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitro.R;

public class QuestionCheck_ViewBinding implements Unbinder {
  private QuestionCheck target;

  @UiThread
  public QuestionCheck_ViewBinding(QuestionCheck target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or holds a view that is not a TextView.
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.tv_yes = Utils.findRequiredViewAsType(source, R.id.tv_yes, "field 'tv_yes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionCheck target = this.target;
    // A second unbind call throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_no = null;
    target.tv_yes = null;
  }
}
