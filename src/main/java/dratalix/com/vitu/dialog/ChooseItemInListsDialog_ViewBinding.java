/*
 * Connects a ChooseItemInListsDialog to five of its views: the title, the close icon, the profile
 * layout, the search field and the list. The two-argument constructor finds each one under the
 * given view and stores it in the dialog's field. The one-argument constructor uses the window's
 * decor view as that root. unbind nulls the fields and may run only once.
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

public class ChooseItemInListsDialog_ViewBinding implements Unbinder {
  private ChooseItemInListsDialog target;

  @UiThread
  public ChooseItemInListsDialog_ViewBinding(ChooseItemInListsDialog target) {
    // Must run after the dialog's layout is set, because every lookup below searches this view and
    // throws when an id is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseItemInListsDialog_ViewBinding(ChooseItemInListsDialog target, View source) {
    this.target = target;

    target.tvTitleDialog = Utils.findRequiredViewAsType(source, R.id.tv_title_dialog, "field 'tvTitleDialog'", TextView.class);
    target.imgCloseDialog = Utils.findRequiredViewAsType(source, R.id.img_close_dialog, "field 'imgCloseDialog'", ImageView.class);
    target.lnProfile = Utils.findRequiredViewAsType(source, R.id.ln_profile, "field 'lnProfile'", LinearLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseItemInListsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleDialog = null;
    target.imgCloseDialog = null;
    target.lnProfile = null;
    target.edtSearch = null;
    target.rvItem = null;
  }
}
