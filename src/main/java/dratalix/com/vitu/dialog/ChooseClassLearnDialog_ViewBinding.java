/*
 * Connects ChooseClassLearnDialog's six view fields to views looked up by id, and sets them back
 * to null in unbind. It also binds tv_finish, so the layout used must provide that view as well as
 * the views it shares with the other list dialogs.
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

public class ChooseClassLearnDialog_ViewBinding implements Unbinder {
  private ChooseClassLearnDialog target;

  @UiThread
  public ChooseClassLearnDialog_ViewBinding(ChooseClassLearnDialog target) {
    // The decor view exists only once the dialog's window has its content, so this runs after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseClassLearnDialog_ViewBinding(ChooseClassLearnDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or its view has another type; the quoted name is used
    // in the error text.
    target.tvTitleDialog = Utils.findRequiredViewAsType(source, R.id.tv_title_dialog, "field 'tvTitleDialog'", TextView.class);
    target.imgCloseDialog = Utils.findRequiredViewAsType(source, R.id.img_close_dialog, "field 'imgCloseDialog'", ImageView.class);
    target.lnProfile = Utils.findRequiredViewAsType(source, R.id.ln_profile, "field 'lnProfile'", LinearLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
    // The only binding this dialog has beyond the shared list layout views.
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseClassLearnDialog target = this.target;
    // Nulling target first makes a repeated unbind fail loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the dialog's references to its views once they are no longer needed.
    target.tvTitleDialog = null;
    target.imgCloseDialog = null;
    target.lnProfile = null;
    target.edtSearch = null;
    target.rvItem = null;
    target.tvFinish = null;
  }
}
