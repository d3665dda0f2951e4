/*
 * Connects RechageGuideFragment's six view fields to views in the inflated layout by resource id,
 * and clears them on unbind. The constructor looks up each id in source with
 * findRequiredViewAsType, which fails when a view is missing or has another type. The stored
 * target marks the binding as live. unbind checks that field and nulls it before clearing the
 * fragment's fields, so each binding can be cleared only once.
 */
package dratalix.com.vitu.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dratalix.com.vitu.R;

public class RechageGuideFragment_ViewBinding implements Unbinder {
    private RechageGuideFragment target;

    @UiThread
    public RechageGuideFragment_ViewBinding(RechageGuideFragment target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
        target.rvBank = Utils.findRequiredViewAsType(source, R.id.rv_bank, "field 'rvBank'", RecyclerView.class);
        target.tvBottomNote = Utils.findRequiredViewAsType(source, R.id.tv_bottom_note, "field 'tvBottomNote'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RechageGuideFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing fields that may
        // belong to a newer binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvId = null;
        target.tvEmail = null;
        target.tvNote = null;
        target.rvBank = null;
        target.tvBottomNote = null;
    }
}
