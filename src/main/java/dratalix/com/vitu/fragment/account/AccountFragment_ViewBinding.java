/*
 * Connects AccountFragment's view fields to the views in its inflated layout and routes the update
 * and reload clicks to onClickButton. The constructor runs when the fragment binds its view: it
 * looks up each id and casts the view to the field's type. The two clickable views are kept so
 * that unbind can later remove their listeners. unbind detaches the fragment, nulls every field
 * and clears both listeners, and it may run only once.
 */
package dratalix.com.vitu.fragment.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dratalix.com.vitu.R;

public class AccountFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind. A null value marks the bindings as already
   * released.
   */
  private AccountFragment target;

  /**
   * Held only so that unbind can clear the listener the constructor set. The same holds for the
   * reload view below.
   */
  private View tvUpdateClickView;

  private View icReloadClickView;

  @UiThread
  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view is not the
    // requested type, so the layout and the field types must stay in step.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvHomeTown = Utils.findRequiredViewAsType(source, R.id.tv_home_town, "field 'tvHomeTown'", TextView.class);
    target.tvWorkAddress = Utils.findRequiredViewAsType(source, R.id.tv_work_address, "field 'tvWorkAddress'", TextView.class);
    target.tvDegree = Utils.findRequiredViewAsType(source, R.id.tv_degree, "field 'tvDegree'", TextView.class);
    target.tvExperience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tvExperience'", TextView.class);
    target.lnProfile = Utils.findRequiredViewAsType(source, R.id.ln_profile, "field 'lnProfile'", LinearLayout.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    // The view is fetched once, then cast into its field and given a listener, because the same id
    // serves both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'tvUpdate' and method 'onClickButton'");
    target.tvUpdate = Utils.castView(view, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    tvUpdateClickView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    // Both click views forward the clicked view to the same method, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.imgIdentityCard = Utils.findRequiredViewAsType(source, R.id.img_identity_card, "field 'imgIdentityCard'", ImageView.class);
    target.imgDegree = Utils.findRequiredViewAsType(source, R.id.img_degree, "field 'imgDegree'", ImageView.class);
    target.tvVoiceStyle = Utils.findRequiredViewAsType(source, R.id.tv_voice_style, "field 'tvVoiceStyle'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvPoin = Utils.findRequiredViewAsType(source, R.id.tv_poin, "field 'tvPoin'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ic_reload, "field 'icReload' and method 'onClickButton'");
    target.icReload = Utils.castView(view, R.id.ic_reload, "field 'icReload'", ImageView.class);
    icReloadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountFragment target = this.target;
    // A second call fails here because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvGender = null;
    target.tvBirthday = null;
    target.tvSchool = null;
    target.tvHomeTown = null;
    target.tvWorkAddress = null;
    target.tvDegree = null;
    target.tvExperience = null;
    target.lnProfile = null;
    target.imgAvatar = null;
    target.tvUpdate = null;
    target.tvSubject = null;
    target.imgIdentityCard = null;
    target.imgDegree = null;
    target.tvVoiceStyle = null;
    target.tvEmail = null;
    target.tvPoin = null;
    target.tvCoin = null;
    target.icReload = null;

    // The anonymous listeners capture the fragment, so clearing them stops the views from keeping
    // it reachable.
    tvUpdateClickView.setOnClickListener(null);
    tvUpdateClickView = null;
    icReloadClickView.setOnClickListener(null);
    icReloadClickView = null;
  }
}
