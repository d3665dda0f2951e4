/*
 * Binds a GalleryAdapter row holder's main image and its tvChoose image, both looked up by id as
 * ImageViews, and nulls them on unbind. A missing id or a wrong view type throws, and a second
 * unbind throws too.
 */
package dratalix.com.vitu.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dratalix.com.vitu.R;

public class GalleryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GalleryAdapter.ViewHolder target;

  @UiThread
  public GalleryAdapter$ViewHolder_ViewBinding(GalleryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imvItemGrid = Utils.findRequiredViewAsType(source, R.id.imv_item_grid, "field 'imvItemGrid'", ImageView.class);
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvItemGrid = null;
    target.tvChoose = null;
  }
}
