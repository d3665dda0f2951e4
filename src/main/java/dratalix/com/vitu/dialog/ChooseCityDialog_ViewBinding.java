/*
 * Connects ChooseCityDialog's five view fields to views looked up by id, and sets them back to
 * null in unbind. The one-argument constructor searches the dialog window's decor view, so it
 * works only after the dialog's content view has been set.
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

public class ChooseCityDialog_ViewBinding implements Unbinder {
  private ChooseCityDialog target;

  @UiThread
  public ChooseCityDialog_ViewBinding(ChooseCityDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCityDialog_ViewBinding(ChooseCityDialog target, View source) {
    this.target = target;

    // Throws if an id is missing or the view has another type; the quoted field name appears in
    // that error message.
    target.tvTitleDialog = Utils.findRequiredViewAsType(source, R.id.tv_title_dialog, "field 'tvTitleDialog'", TextView.class);
    target.imgCloseDialog = Utils.findRequiredViewAsType(source, R.id.img_close_dialog, "field 'imgCloseDialog'", ImageView.class);
    target.lnProfile = Utils.findRequiredViewAsType(source, R.id.ln_profile, "field 'lnProfile'", LinearLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a second call to unbind throws IllegalStateException
    // instead of passing silently.
    ChooseCityDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleDialog = null;
    target.imgCloseDialog = null;
    target.lnProfile = null;
    target.edtSearch = null;
    target.rvItem = null;
  }
}
