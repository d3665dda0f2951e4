/*
 * Binds ConfirmDialogCustom's message text and sends taps on the OK and cancel views to its
 * onClickButton, which tells the two apart by view id. Both views are kept so that unbind can
 * detach their listeners as well as clear the message field.
 */
package dratalix.com.vitu.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dratalix.com.vitu.R;

public class ConfirmDialogCustom_ViewBinding implements Unbinder {
  private ConfirmDialogCustom target;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  private View viewTvConfirmOk;

  private View viewTvConfirmCancel;

  @UiThread
  public ConfirmDialogCustom_ViewBinding(ConfirmDialogCustom target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmDialogCustom_ViewBinding(final ConfirmDialogCustom target, View source) {
    this.target = target;

    View view;
    target.tvConfirmMessage = Utils.findRequiredViewAsType(source, R.id.tv_confirm_message, "field 'tvConfirmMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_ok, "method 'onClickButton'");
    viewTvConfirmOk = view;
    // The debouncing listener ignores clicks that come in quick succession, so a fast double tap
    // reaches onClickButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_cancel, "method 'onClickButton'");
    viewTvConfirmCancel = view;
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
    ConfirmDialogCustom target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirmMessage = null;

    // Detaching the listeners means these views no longer hold a reference to the dialog after
    // unbind.
    viewTvConfirmOk.setOnClickListener(null);
    viewTvConfirmOk = null;
    viewTvConfirmCancel.setOnClickListener(null);
    viewTvConfirmCancel = null;
  }
}
