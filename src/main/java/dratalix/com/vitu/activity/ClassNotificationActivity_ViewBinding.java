/*
 * Finds the three views that ClassNotificationActivity declares by id, assigns them to its fields,
 * and clears them again on unbind. The single-argument constructor searches the activity's window
 * decor view. Each lookup throws if the id is missing or the view is of the wrong type. unbind
 * works once per binding and throws on a second call.
 */
package dratalix.com.vitu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dratalix.com.vitu.R;

public class ClassNotificationActivity_ViewBinding implements Unbinder {
  private ClassNotificationActivity target;

  @UiThread
  public ClassNotificationActivity_ViewBinding(ClassNotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassNotificationActivity_ViewBinding(ClassNotificationActivity target, View source) {
    this.target = target;

    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.tvVitu = Utils.findRequiredViewAsType(source, R.id.tv_vitu, "field 'tvVitu'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassNotificationActivity target = this.target;
    // A second unbind fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.tvVitu = null;
    target.tvTitle = null;
  }
}
