/*
 * Binds the views of SchedulePickup by resource id, writing each one straight into a field of the
 * activity: six image slots, text views, three LinearLayout rows and an EditText. unbind clears
 * them all once. Every lookup is required, so the layout in use must hold every id listed here or
 * construction fails. A field added to or removed from SchedulePickup needs matching lines in both
 * the constructor and unbind.
 */
package com.valvitro.schedulepickup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitro.R;

public class SchedulePickup_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private SchedulePickup target;

  @UiThread
  public SchedulePickup_ViewBinding(SchedulePickup target) {
    // Uses the decor view as the search root, so it must run after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchedulePickup_ViewBinding(SchedulePickup target, View source) {
    this.target = target;

    // Each call throws when the id is absent or has an unexpected type, naming the field in its
    // message.
    target.img_menu = Utils.findRequiredViewAsType(source, R.id.img_menu, "field 'img_menu'", ImageView.class);
    target.iv_image1 = Utils.findRequiredViewAsType(source, R.id.iv_image1, "field 'iv_image1'", ImageView.class);
    // The six image slots are looked up one by one. A seventh slot would need its own line here
    // and in unbind.
    target.iv_image2 = Utils.findRequiredViewAsType(source, R.id.iv_image2, "field 'iv_image2'", ImageView.class);
    target.iv_image3 = Utils.findRequiredViewAsType(source, R.id.iv_image3, "field 'iv_image3'", ImageView.class);
    target.iv_image4 = Utils.findRequiredViewAsType(source, R.id.iv_image4, "field 'iv_image4'", ImageView.class);
    target.iv_image5 = Utils.findRequiredViewAsType(source, R.id.iv_image5, "field 'iv_image5'", ImageView.class);
    target.iv_image6 = Utils.findRequiredViewAsType(source, R.id.iv_image6, "field 'iv_image6'", ImageView.class);
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.tv_add_address = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'tv_add_address'", TextView.class);
    target.tv_city_state = Utils.findRequiredViewAsType(source, R.id.tv_city_state, "field 'tv_city_state'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_order_date = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tv_order_date'", TextView.class);
    target.txt_toolbar_title = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txt_toolbar_title'", TextView.class);
    // These three are bound as LinearLayout, so the layout must declare them with that type or a
    // subclass of it.
    target.ll_date = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'll_date'", LinearLayout.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.input_imeinumber = Utils.findRequiredViewAsType(source, R.id.input_imeinumber, "field 'input_imeinumber'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchedulePickup target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound, so the activity holds no view
    // references after unbind.
    target.img_menu = null;
    target.iv_image1 = null;
    target.iv_image2 = null;
    target.iv_image3 = null;
    target.iv_image4 = null;
    target.iv_image5 = null;
    target.iv_image6 = null;
    target.next_btn = null;
    target.tv_order_time = null;
    target.tv_add_address = null;
    target.tv_city_state = null;
    target.tv_address = null;
    target.tv_order_date = null;
    target.txt_toolbar_title = null;
    target.ll_date = null;
    target.ll_time = null;
    target.ll_address = null;
    target.input_imeinumber = null;
  }
}
