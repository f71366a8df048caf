/*
 * Binds the views of AddAddress by resource id, writing each one straight into the activity's
 * matching field, and clears them again on unbind. The constructor must run after the layout is
 * set, or the required lookups fail.
 */
package com.valvitro.schedulepickup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitro.R;

public class AddAddress_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live. unbind sets it to null to mark them as cleared.
   */
  private AddAddress target;

  @UiThread
  public AddAddress_ViewBinding(AddAddress target) {
    // Searches from the window's decor view, so any id in the activity's content layout is
    // reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddress_ViewBinding(AddAddress target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name is used in that error message.
    target.img_menu = Utils.findRequiredViewAsType(source, R.id.img_menu, "field 'img_menu'", ImageView.class);
    target.iv_image1 = Utils.findRequiredViewAsType(source, R.id.iv_image1, "field 'iv_image1'", ImageView.class);
    target.next_btn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next_btn'", TextView.class);
    target.tv_upload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tv_upload'", TextView.class);
    target.input_house = Utils.findRequiredViewAsType(source, R.id.input_house, "field 'input_house'", EditText.class);
    target.cust_name = Utils.findRequiredViewAsType(source, R.id.cust_name, "field 'cust_name'", EditText.class);
    target.cust_number = Utils.findRequiredViewAsType(source, R.id.cust_number, "field 'cust_number'", EditText.class);
    target.input_landmark = Utils.findRequiredViewAsType(source, R.id.input_landmark, "field 'input_landmark'", EditText.class);
    target.input_id_proof = Utils.findRequiredViewAsType(source, R.id.input_id_proof, "field 'input_id_proof'", EditText.class);
    target.input_postal = Utils.findRequiredViewAsType(source, R.id.input_postal, "field 'input_postal'", EditText.class);
    target.input_city = Utils.findRequiredViewAsType(source, R.id.input_city, "field 'input_city'", EditText.class);
    target.input_state = Utils.findRequiredViewAsType(source, R.id.input_state, "field 'input_state'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddress target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the object counts as unbound even if a later
    // step throws.
    this.target = null;

    // Nulling each field drops the activity's references to its views once they are unbound.
    target.img_menu = null;
    target.iv_image1 = null;
    target.next_btn = null;
    target.tv_upload = null;
    target.input_house = null;
    target.cust_name = null;
    target.cust_number = null;
    target.input_landmark = null;
    target.input_id_proof = null;
    target.input_postal = null;
    target.input_city = null;
    target.input_state = null;
  }
}
