/*
 * Finds GalleryFragment's photo list under the given view and stores it in rvListPhoto; unbind
 * clears the field. The lookup throws if the view lacks that id or the view is not a RecyclerView.
 */
package dratalix.com.vitu.fragment.gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dratalix.com.vitu.R;

public class GalleryFragment_ViewBinding implements Unbinder {
  private GalleryFragment target;

  @UiThread
  public GalleryFragment_ViewBinding(GalleryFragment target, View source) {
    this.target = target;

    target.rvListPhoto = Utils.findRequiredViewAsType(source, R.id.rv_list_photo, "field 'rvListPhoto'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListPhoto = null;
  }
}
