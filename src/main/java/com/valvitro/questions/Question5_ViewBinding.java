/*
 * Binding helper in the Butter Knife style. It finds each required view under a root view and
 * assigns it to the matching package-private field of Question5, and unbind later clears those
 * fields.
 */
package com.valvitro.questions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitro.R;

public class Question5_ViewBinding implements Unbinder {
  private Question5 target;

  @UiThread
  public Question5_ViewBinding(Question5 target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Question5_ViewBinding(Question5 target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has the wrong type, and the
    // error message names the field.
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.img_menu = Utils.findRequiredViewAsType(source, R.id.img_menu, "field 'img_menu'", ImageView.class);
    target.tv_model = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tv_model'", TextView.class);
    target.tv_brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tv_brand'", TextView.class);
    target.img_mobile = Utils.findRequiredViewAsType(source, R.id.img_mobile, "field 'img_mobile'", ImageView.class);
    target.sell_other_btn = Utils.findRequiredViewAsType(source, R.id.sell_other_btn, "field 'sell_other_btn'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_message1 = Utils.findRequiredViewAsType(source, R.id.tv_message1, "field 'tv_message1'", TextView.class);
    target.ll_price_view = Utils.findRequiredViewAsType(source, R.id.ll_price_view, "field 'll_price_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Question5 target = this.target;
    // Calling unbind a second time throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first so that any later unbind call hits the check above.
    this.target = null;

    target.next_btn = null;
    target.tv_price = null;
    target.img_menu = null;
    target.tv_model = null;
    target.tv_brand = null;
    target.img_mobile = null;
    target.sell_other_btn = null;
    target.tv_message = null;
    target.tv_message1 = null;
    target.ll_price_view = null;
  }
}
