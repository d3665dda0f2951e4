/*
 * Fills the five text-view fields of NotificationPagerAdapter from an inflated page, and clears
 * them again on unbind.
 */
package dratalix.com.vitu.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dratalix.com.vitu.R;

public class NotificationPagerAdapter_ViewBinding implements Unbinder {
  private NotificationPagerAdapter target;

  @UiThread
  public NotificationPagerAdapter_ViewBinding(NotificationPagerAdapter target, View source) {
    this.target = target;

    // Each lookup needs the id in the given view, with the stated type; the field name string is
    // used in the error raised when it is absent.
    target.tvParentName = Utils.findRequiredViewAsType(source, R.id.tv_parent_name, "field 'tvParentName'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvRating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tvRating'", TextView.class);
    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_total_fee, "field 'tvTotalFee'", TextView.class);
    target.tvRemainTime = Utils.findRequiredViewAsType(source, R.id.tv_remain_time, "field 'tvRemainTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationPagerAdapter target = this.target;
    // The target is cleared first, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvParentName = null;
    target.tvSubject = null;
    target.tvRating = null;
    target.tvTotalFee = null;
    target.tvRemainTime = null;
  }
}
