/*
 * Binds VoiceStyleDialog's six view fields to views found under a root view and releases them on
 * unbind.
 */
package dratalix.com.vitu.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dratalix.com.vitu.R;

public class VoiceStyleDialog_ViewBinding implements Unbinder {
  private VoiceStyleDialog target;

  @UiThread
  public VoiceStyleDialog_ViewBinding(VoiceStyleDialog target) {
    // Searches from the window's decor view, which holds the content set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceStyleDialog_ViewBinding(VoiceStyleDialog target, View source) {
    this.target = target;

    // Every field is required: a missing id or a view of another type raises an exception whose
    // message names the field.
    target.tvTitleDialog = Utils.findRequiredViewAsType(source, R.id.tv_title_dialog, "field 'tvTitleDialog'", TextView.class);
    target.imgCloseDialog = Utils.findRequiredViewAsType(source, R.id.img_close_dialog, "field 'imgCloseDialog'", ImageView.class);
    target.lnProfile = Utils.findRequiredViewAsType(source, R.id.ln_profile, "field 'lnProfile'", LinearLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceStyleDialog target = this.target;
    // Unbinding twice is an error; the target is dropped before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog's fields hold none of the layout's views.
    target.tvTitleDialog = null;
    target.imgCloseDialog = null;
    target.lnProfile = null;
    target.edtSearch = null;
    target.rvItem = null;
    target.tvFinish = null;
  }
}
