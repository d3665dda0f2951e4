/*
 * Wires MainActivity's four view fields to views found by id in a source view, and clears them
 * again on unbind. The one-argument constructor uses the activity's window decor view as the
 * source, so it must run after the activity's content view is set. Each lookup throws if its id is
 * absent or the view has the wrong type. unbind may be called once, and a second call throws.
 */
package dratalix.com.vitu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dratalix.com.vitu.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.nvMain = Utils.findRequiredViewAsType(source, R.id.nv_main, "field 'nvMain'", NavigationView.class);
    target.drawerMain = Utils.findRequiredViewAsType(source, R.id.drawer_main, "field 'drawerMain'", DrawerLayout.class);
    target.flGallery = Utils.findRequiredViewAsType(source, R.id.fl_gallery, "field 'flGallery'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A null target is the only record that unbind already ran, which is why it is cleared before
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContent = null;
    target.nvMain = null;
    target.drawerMain = null;
    target.flGallery = null;
  }
}
