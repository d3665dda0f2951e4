/*
 * Connects InfoClassFragment's bound fields to the views of its inflated layout. Taps on the
 * cancel and call views both go to onClickButton, which tells them apart by id. The constructor
 * looks up all sixteen views at once and throws if an id is absent or holds the wrong view type.
 * unbind nulls every one of those fields, removes both click listeners and throws if called a
 * second time.
 */
package dratalix.com.vitu.fragment.notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dratalix.com.vitu.R;

public class InfoClassFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null here marks the binding as already released.
   */
  private InfoClassFragment target;

  /**
   * Kept, with tvCallView below, only so unbind can remove the listeners set on them.
   */
  private View tvCancelView;

  private View tvCallView;

  @UiThread
  public InfoClassFragment_ViewBinding(final InfoClassFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, quoting the given field description, when the view
    // is missing from the layout or cannot be cast.
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvNumStudent = Utils.findRequiredViewAsType(source, R.id.tv_num_student, "field 'tvNumStudent'", TextView.class);
    target.tvNumDay = Utils.findRequiredViewAsType(source, R.id.tv_num_day, "field 'tvNumDay'", TextView.class);
    target.tvDateStart = Utils.findRequiredViewAsType(source, R.id.tv_date_start, "field 'tvDateStart'", TextView.class);
    target.lnProfile = Utils.findRequiredViewAsType(source, R.id.ln_profile, "field 'lnProfile'", LinearLayout.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    // Looked up as a plain View first, so the same instance can carry the click listener and then
    // be cast for the tvCancel field.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClickButton'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener ignores repeat clicks until the main thread has handled the first,
    // so one double tap runs onClickButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvParentName = Utils.findRequiredViewAsType(source, R.id.tv_parent_name, "field 'tvParentName'", TextView.class);
    target.tvSchedule = Utils.findRequiredViewAsType(source, R.id.tv_schedule, "field 'tvSchedule'", TextView.class);
    target.tvFeeMonth = Utils.findRequiredViewAsType(source, R.id.tv_fee_month, "field 'tvFeeMonth'", TextView.class);
    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_total_fee, "field 'tvTotalFee'", TextView.class);
    // Same pattern as the cancel view; both listeners call the same onClickButton with the tapped
    // view.
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'onClickButton'");
    target.tvCall = Utils.castView(view, R.id.tv_call, "field 'tvCall'", TextView.class);
    tvCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoClassFragment target = this.target;
    // A second unbind throws instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClass = null;
    target.tvSubject = null;
    target.tvAddress = null;
    target.tvNumStudent = null;
    target.tvNumDay = null;
    target.tvDateStart = null;
    target.lnProfile = null;
    target.imgAvatar = null;
    target.tvCancel = null;
    target.address = null;
    target.tvPhone = null;
    target.tvParentName = null;
    target.tvSchedule = null;
    target.tvFeeMonth = null;
    target.tvTotalFee = null;
    target.tvCall = null;

    // Removing both listeners drops their references to the fragment before the view fields are
    // released.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvCallView.setOnClickListener(null);
    tvCallView = null;
  }
}
