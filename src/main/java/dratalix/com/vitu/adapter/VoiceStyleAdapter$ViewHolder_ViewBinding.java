/*
 * Copies the text view and check icon from a voice list item into the VoiceStyleAdapter holder's
 * fields, and nulls them on unbind.
 */
package dratalix.com.vitu.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dratalix.com.vitu.R;

public class VoiceStyleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VoiceStyleAdapter.ViewHolder target;

  @UiThread
  public VoiceStyleAdapter$ViewHolder_ViewBinding(VoiceStyleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both ids must exist in the item view with the stated types, or holder creation fails.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.icCheck = Utils.findRequiredViewAsType(source, R.id.ic_check, "field 'icCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceStyleAdapter.ViewHolder target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.icCheck = null;
  }
}
