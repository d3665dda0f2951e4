/*
 * Connects ConfirmToParentFragment's bound fields to the views of its inflated layout and sends
 * taps on the submit view to onClickButton. The constructor does every lookup at once and throws
 * if an id is absent or holds the wrong view type. unbind reverses this: it nulls all eleven
 * fields and removes the click listener. A second call throws.
 */
package dratalix.com.vitu.fragment.notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dratalix.com.vitu.R;

public class ConfirmToParentFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null here marks the binding as already released.
   */
  private ConfirmToParentFragment target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View tvSubmitView;

  @UiThread
  public ConfirmToParentFragment_ViewBinding(final ConfirmToParentFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, quoting the given field description, when the view
    // is missing from the layout or cannot be cast.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.mTvTime, "field 'mTvTime'", TextView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClickButton'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a double tap does not emit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.lnProfile = Utils.findRequiredViewAsType(source, R.id.ln_profile, "field 'lnProfile'", LinearLayout.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvNotification = Utils.findRequiredViewAsType(source, R.id.tv_notification, "field 'tvNotification'", TextView.class);
    target.tvBottomNoti = Utils.findRequiredViewAsType(source, R.id.tv_bottom_noti, "field 'tvBottomNoti'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmToParentFragment target = this.target;
    // Guards against unbinding twice, which would otherwise null fields a second time and touch a
    // cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.edtPhone = null;
    target.tvSubmit = null;
    target.tvPhone = null;
    target.lnProfile = null;
    target.imgAvatar = null;
    target.tvCode = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvNotification = null;
    target.tvBottomNoti = null;

    // Removing the listener drops its reference to the fragment, so the view no longer keeps it
    // alive.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
