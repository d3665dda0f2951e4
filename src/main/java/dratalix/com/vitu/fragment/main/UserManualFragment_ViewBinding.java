/*
 * Connects UserManualFragment's fourteen view fields, seven TextViews and seven ImageViews, to
 * views in the inflated layout by resource id, and clears them on unbind. The constructor stores
 * the target and then resolves each field from source with findRequiredViewAsType. That call names
 * the field in its failure message when a view is missing or has another type. unbind reverses
 * this: it rejects a binding that was already cleared, drops the target, and nulls each field.
 */
package dratalix.com.vitu.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dratalix.com.vitu.R;

public class UserManualFragment_ViewBinding implements Unbinder {
    private UserManualFragment target;

    @UiThread
    public UserManualFragment_ViewBinding(UserManualFragment target, View source) {
        // A non-null target is what marks the binding as live; unbind depends on it.
        this.target = target;

        // Resolves the fields in layout order, pairing each paragraph with its image; a missing or
        // mistyped id stops binding at that field.
        target.tvDg1 = Utils.findRequiredViewAsType(source, R.id.tv_dg1, "field 'tvDg1'", TextView.class);
        target.imgGd1 = Utils.findRequiredViewAsType(source, R.id.img_gd1, "field 'imgGd1'", ImageView.class);
        target.tvDg2 = Utils.findRequiredViewAsType(source, R.id.tv_dg2, "field 'tvDg2'", TextView.class);
        target.imgGd2 = Utils.findRequiredViewAsType(source, R.id.img_gd2, "field 'imgGd2'", ImageView.class);
        target.tvGd3 = Utils.findRequiredViewAsType(source, R.id.tv_gd3, "field 'tvGd3'", TextView.class);
        target.imgGd3 = Utils.findRequiredViewAsType(source, R.id.img_gd3, "field 'imgGd3'", ImageView.class);
        target.tvGd4 = Utils.findRequiredViewAsType(source, R.id.tv_gd4, "field 'tvGd4'", TextView.class);
        target.imgGd4 = Utils.findRequiredViewAsType(source, R.id.img_gd4, "field 'imgGd4'", ImageView.class);
        target.tvGd5 = Utils.findRequiredViewAsType(source, R.id.tv_gd5, "field 'tvGd5'", TextView.class);
        target.imgGd5 = Utils.findRequiredViewAsType(source, R.id.img_gd5, "field 'imgGd5'", ImageView.class);
        target.tvGd6 = Utils.findRequiredViewAsType(source, R.id.tv_gd6, "field 'tvGd6'", TextView.class);
        target.imgGd6 = Utils.findRequiredViewAsType(source, R.id.img_gd6, "field 'imgGd6'", ImageView.class);
        target.tvTurnOnNoti = Utils.findRequiredViewAsType(source, R.id.tv_turn_on_noti, "field 'tvTurnOnNoti'", TextView.class);
        target.imgTurnOnNoti = Utils.findRequiredViewAsType(source, R.id.img_turn_on_noti, "field 'imgTurnOnNoti'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserManualFragment target = this.target;
        // Fails fast on a second unbind, so a stale binding cannot null fields that a later
        // onCreateView has bound again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the same fourteen fields the constructor set, in the same order, so the fragment
        // stops holding the destroyed views.
        target.tvDg1 = null;
        target.imgGd1 = null;
        target.tvDg2 = null;
        target.imgGd2 = null;
        target.tvGd3 = null;
        target.imgGd3 = null;
        target.tvGd4 = null;
        target.imgGd4 = null;
        target.tvGd5 = null;
        target.imgGd5 = null;
        target.tvGd6 = null;
        target.imgGd6 = null;
        target.tvTurnOnNoti = null;
        target.imgTurnOnNoti = null;
    }
}
