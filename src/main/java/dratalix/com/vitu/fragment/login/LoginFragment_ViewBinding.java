/*
 * Connects LoginFragment's annotated fields and its click handler to the inflated layout, and
 * undoes that wiring on unbind. The constructor looks up each view by id, failing at once if one
 * is missing or has the wrong type. It attaches debouncing click listeners that forward taps on
 * the four clickable views to onClickButton. unbind clears the fragment's fields and these
 * listeners, and it may run only once.
 */
package dratalix.com.vitu.fragment.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dratalix.com.vitu.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * These views are kept so unbind can detach their click listeners, which refer back to the
   * target.
   */
  private View tvRegisterView;
  private View tvLoginView;
  private View tvForgotPassView;
  private View icShowPassView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
    // missing or the view is not a RelativeLayout.
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtPass = Utils.findRequiredViewAsType(source, R.id.edt_pass, "field 'edtPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClickButton'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still pending, so a
    // quick double tap calls onClickButton once.
    tvRegisterView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClickButton'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    tvLoginView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_pass, "field 'tvForgotPass' and method 'onClickButton'");
    target.tvForgotPass = Utils.castView(view, R.id.tv_forgot_pass, "field 'tvForgotPass'", TextView.class);
    tvForgotPassView = view;
    tvForgotPassView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
    target.rlOuterLayer = Utils.findRequiredViewAsType(source, R.id.rl_outer_layer, "field 'rlOuterLayer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ic_show_pass, "field 'icShowPass' and method 'onClickButton'");
    target.icShowPass = Utils.castView(view, R.id.ic_show_pass, "field 'icShowPass'", ImageView.class);
    icShowPassView = view;
    icShowPassView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHeader = null;
    target.edtPhone = null;
    target.edtPass = null;
    target.tvRegister = null;
    target.tvLogin = null;
    target.tvForgotPass = null;
    target.rlOuterLayer = null;
    target.icShowPass = null;

    // Removing the listeners stops the views from reaching the fragment through the forwarding
    // callbacks after unbind.
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvForgotPassView.setOnClickListener(null);
    tvForgotPassView = null;
    icShowPassView.setOnClickListener(null);
    icShowPassView = null;
  }
}
