/*
 * Connects a ReceiveNotificationFragment to the views under a root view. The constructor looks up
 * each required view by resource id, stores it in the fragment's matching field, and hooks the
 * cancel and submit views to the fragment's onClickButton through debouncing listeners. unbind
 * undoes all of this and works once per binding; a second call throws. The binding keeps its own
 * references to the two clickable views so it can still detach their listeners after the
 * fragment's fields are nulled.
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

public class ReceiveNotificationFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind, so null here means the bindings were
   * already cleared.
   */
  private ReceiveNotificationFragment target;

  /**
   * Separate from target.tvCancel because unbind nulls the fragment's fields but still needs these
   * views to remove their listeners.
   */
  private View tvCancelView;
  private View tvSubmitView;

  /**
   * Must run on the main thread. Each lookup throws IllegalStateException, quoting the description
   * string, if the id is missing from source or the view has the wrong type. Fields set before a
   * failing lookup stay assigned.
   */
  @UiThread
  public ReceiveNotificationFragment_ViewBinding(final ReceiveNotificationFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvNumStudent = Utils.findRequiredViewAsType(source, R.id.tv_num_student, "field 'tvNumStudent'", TextView.class);
    target.tvNumDay = Utils.findRequiredViewAsType(source, R.id.tv_num_day, "field 'tvNumDay'", TextView.class);
    target.tvDateStart = Utils.findRequiredViewAsType(source, R.id.tv_date_start, "field 'tvDateStart'", TextView.class);
    target.tvSchedule = Utils.findRequiredViewAsType(source, R.id.tv_schedule, "field 'tvSchedule'", TextView.class);
    target.tvParentName = Utils.findRequiredViewAsType(source, R.id.tv_parent_name, "field 'tvParentName'", TextView.class);
    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_total_fee, "field 'tvTotalFee'", TextView.class);
    target.lnProfile = Utils.findRequiredViewAsType(source, R.id.ln_profile, "field 'lnProfile'", LinearLayout.class);
    target.imgParent = Utils.findRequiredViewAsType(source, R.id.img_parent, "field 'imgParent'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClickButton'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The listener captures target, so this view keeps the fragment reachable until unbind removes
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickButton(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClickButton'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // Both clickable views call the same onClickButton, which receives the clicked view and so can
    // tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickButton(clickedView);
      }
    });
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    target.schedule = Utils.findRequiredViewAsType(source, R.id.schedule, "field 'schedule'", TextView.class);
    target.parentName = Utils.findRequiredViewAsType(source, R.id.parent_name, "field 'parentName'", TextView.class);
    target.tvFeeMonth = Utils.findRequiredViewAsType(source, R.id.tv_fee_month, "field 'tvFeeMonth'", TextView.class);
  }

  /**
   * Subclasses that override this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReceiveNotificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClass = null;
    target.tvSubject = null;
    target.tvAddress = null;
    target.tvNumStudent = null;
    target.tvNumDay = null;
    target.tvDateStart = null;
    target.tvSchedule = null;
    target.tvParentName = null;
    target.tvTotalFee = null;
    target.lnProfile = null;
    target.imgParent = null;
    target.tvCancel = null;
    target.tvSubmit = null;
    target.tvTimer = null;
    target.schedule = null;
    target.parentName = null;
    target.tvFeeMonth = null;

    // Detaching each listener drops that view's captured reference to the fragment.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
