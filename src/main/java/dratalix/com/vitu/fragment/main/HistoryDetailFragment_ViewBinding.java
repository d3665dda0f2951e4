/*
 * Wires HistoryDetailFragment's thirteen view fields to its inflated layout and later releases
 * them. The constructor looks up each id in the source view and assigns the result to the matching
 * field. unbind clears every one of those fields and marks the binding as used up.
 */
package dratalix.com.vitu.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dratalix.com.vitu.R;

public class HistoryDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value marks the bindings as already cleared.
   */
  private HistoryDetailFragment target;

  @UiThread
  public HistoryDetailFragment_ViewBinding(HistoryDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from the layout or the
    // view has a different type.
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    target.tvIdTransaction = Utils.findRequiredViewAsType(source, R.id.tv_id_transaction, "field 'tvIdTransaction'", TextView.class);
    target.tvParentName = Utils.findRequiredViewAsType(source, R.id.tv_parent_name, "field 'tvParentName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvNumStudent = Utils.findRequiredViewAsType(source, R.id.tv_num_student, "field 'tvNumStudent'", TextView.class);
    target.tvSchedule = Utils.findRequiredViewAsType(source, R.id.tv_schedule, "field 'tvSchedule'", TextView.class);
    target.tvFeeDay = Utils.findRequiredViewAsType(source, R.id.tv_fee_day, "field 'tvFeeDay'", TextView.class);
    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_total_fee, "field 'tvTotalFee'", TextView.class);
    target.rvRating = Utils.findRequiredViewAsType(source, R.id.rv_rating, "field 'rvRating'", RecyclerView.class);
    target.lnRating = Utils.findRequiredViewAsType(source, R.id.ln_rating, "field 'lnRating'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryDetailFragment target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so the binding no longer holds the
    // fragment.
    this.target = null;

    // Clearing the fields lets the destroyed view tree be collected while the fragment instance
    // lives on.
    target.tvTimer = null;
    target.tvIdTransaction = null;
    target.tvParentName = null;
    target.tvPhone = null;
    target.tvClass = null;
    target.tvSubject = null;
    target.tvAddress = null;
    target.tvNumStudent = null;
    target.tvSchedule = null;
    target.tvFeeDay = null;
    target.tvTotalFee = null;
    target.rvRating = null;
    target.lnRating = null;
  }
}
