/*
 * Connects ChooseItemDialog's four view fields to views looked up by id, and sets them back to
 * null in unbind. The one-argument form searches the dialog window's decor view, so the layout
 * must already be set.
 */
package dratalix.com.vitu.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dratalix.com.vitu.R;

public class ChooseItemDialog_ViewBinding implements Unbinder {
  private ChooseItemDialog target;

  @UiThread
  public ChooseItemDialog_ViewBinding(ChooseItemDialog target) {
    // Delegates to the two-argument constructor, using the window's root view as the place to
    // search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseItemDialog_ViewBinding(ChooseItemDialog target, View source) {
    this.target = target;

    target.tvTitleDialog = Utils.findRequiredViewAsType(source, R.id.tv_title_dialog, "field 'tvTitleDialog'", TextView.class);
    // Binds the ListView that the dialog fills with its ArrayAdapter; it fails if list_item is
    // missing or is not a ListView.
    target.listItem = Utils.findRequiredViewAsType(source, R.id.list_item, "field 'listItem'", ListView.class);
    target.imgCloseDialog = Utils.findRequiredViewAsType(source, R.id.img_close_dialog, "field 'imgCloseDialog'", ImageView.class);
    target.lnProfile = Utils.findRequiredViewAsType(source, R.id.ln_profile, "field 'lnProfile'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseItemDialog target = this.target;
    // target is cleared before the fields, so a second call to unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleDialog = null;
    target.listItem = null;
    target.imgCloseDialog = null;
    target.lnProfile = null;
  }
}
