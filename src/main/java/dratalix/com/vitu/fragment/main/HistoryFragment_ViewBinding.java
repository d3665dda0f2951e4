/*
 * Wires HistoryFragment's three view fields to its layout and later releases them. The constructor
 * resolves each id in the source view and assigns it to the matching field. unbind nulls those
 * fields and clears the target.
 */
package dratalix.com.vitu.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dratalix.com.vitu.R;

public class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment target;

  @UiThread
  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    this.target = target;

    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.flDetail = Utils.findRequiredViewAsType(source, R.id.fl_detail, "field 'flDetail'", FrameLayout.class);
    target.tvNotification = Utils.findRequiredViewAsType(source, R.id.tv_notification, "field 'tvNotification'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryFragment target = this.target;
    // Unbinding twice throws. Clearing the target first means the binding stops holding the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHistory = null;
    target.flDetail = null;
    target.tvNotification = null;
  }
}
