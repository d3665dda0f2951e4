/*
 * Wires a ListItemDialogAdapter row holder to its views: the constructor finds the text view and
 * the tick image in the row and stores them in the holder's fields, and unbind clears them again.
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

public class ListItemDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListItemDialogAdapter.ViewHolder target;

  @UiThread
  public ListItemDialogAdapter$ViewHolder_ViewBinding(ListItemDialogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.icCheck = Utils.findRequiredViewAsType(source, R.id.ic_check, "field 'icCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListItemDialogAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.icCheck = null;
  }
}
