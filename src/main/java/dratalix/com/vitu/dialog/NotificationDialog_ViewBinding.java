/*
 * Connects NotificationDialog's four view fields to the views in its layout and clears them again
 * on unbind.
 */
package dratalix.com.vitu.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dratalix.com.vitu.R;

public class NotificationDialog_ViewBinding implements Unbinder {
  private NotificationDialog target;

  @UiThread
  public NotificationDialog_ViewBinding(NotificationDialog target) {
    // Uses the dialog window's decor view as the search root, so the dialog's content must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationDialog_ViewBinding(NotificationDialog target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type.
    target.vpNotification = Utils.findRequiredViewAsType(source, R.id.vp_notification, "field 'vpNotification'", ViewPager.class);
    target.tvNumNotification = Utils.findRequiredViewAsType(source, R.id.tv_num_notification, "field 'tvNumNotification'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationDialog target = this.target;
    // A second unbind is rejected; the target reference is cleared first so the binding no longer
    // holds the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpNotification = null;
    target.tvNumNotification = null;
    target.tvCancel = null;
    target.tvRead = null;
  }
}
