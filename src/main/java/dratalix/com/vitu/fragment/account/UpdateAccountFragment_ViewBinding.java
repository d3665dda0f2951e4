/*
 * Connects UpdateAccountFragment's fields to its layout and routes clicks from thirteen views to a
 * single onClickButton method. Four fields are plain inputs bound as EditText: name, school, and
 * the old and new passwords. The title and the profile container are bound without listeners.
 * Every other field is also a click source, and its view is kept in a field of its own. unbind
 * nulls all nineteen fields on the fragment, then clears each listener, and throws if called a
 * second time.
 */
package dratalix.com.vitu.fragment.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dratalix.com.vitu.R;

public class UpdateAccountFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind, which uses it to detect a repeated
   * call.
   */
  private UpdateAccountFragment target;

  /**
   * There is one click-view field per clickable id, thirteen in all, and each exists only so that
   * unbind can remove the listener it installed.
   */
  private View tvGenderClickView;

  private View tvBirthdayClickView;

  private View tvHomeTownClickView;

  private View tvWorkAddressClickView;

  private View tvTypeClickView;

  private View tvSubjectClickView;

  private View tvExperienceClickView;

  private View imgIdentityCardClickView;

  private View imgDegreeClickView;

  private View imgAvatarClickView;

  private View tvSubmitClickView;

  private View tvVoiceStyleClickView;

  private View tvClassClickView;

  @UiThread
  public UpdateAccountFragment_ViewBinding(final UpdateAccountFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitleUpdate = Utils.findRequiredViewAsType(source, R.id.tv_title_update, "field 'tvTitleUpdate'", TextView.class);
    // Although named like a label, tv_name must be an EditText in this layout or the typed lookup
    // throws. The same holds for tv_school below.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    // Each clickable view is found once, cast into its field, remembered for unbind and given a
    // debouncing listener. These steps repeat for every click source below.
    view = Utils.findRequiredView(source, R.id.tv_gender, "field 'tvGender' and method 'onClickButton'");
    target.tvGender = Utils.castView(view, R.id.tv_gender, "field 'tvGender'", TextView.class);
    tvGenderClickView = view;
    // The listener forwards the clicked view itself. All thirteen listeners call the same
    // onClickButton method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onClickButton'");
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    tvBirthdayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_home_town, "field 'tvHomeTown' and method 'onClickButton'");
    target.tvHomeTown = Utils.castView(view, R.id.tv_home_town, "field 'tvHomeTown'", TextView.class);
    tvHomeTownClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_work_address, "field 'tvWorkAddress' and method 'onClickButton'");
    target.tvWorkAddress = Utils.castView(view, R.id.tv_work_address, "field 'tvWorkAddress'", TextView.class);
    tvWorkAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClickButton'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    tvTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subject, "field 'tvSubject' and method 'onClickButton'");
    target.tvSubject = Utils.castView(view, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    tvSubjectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_experience, "field 'tvExperience' and method 'onClickButton'");
    target.tvExperience = Utils.castView(view, R.id.tv_experience, "field 'tvExperience'", TextView.class);
    tvExperienceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
    // The image views are click sources too. The identity card, degree and avatar take the same
    // listener path as the text fields.
    view = Utils.findRequiredView(source, R.id.img_identity_card, "field 'imgIdentityCard' and method 'onClickButton'");
    target.imgIdentityCard = Utils.castView(view, R.id.img_identity_card, "field 'imgIdentityCard'", ImageView.class);
    imgIdentityCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_degree, "field 'imgDegree' and method 'onClickButton'");
    target.imgDegree = Utils.castView(view, R.id.img_degree, "field 'imgDegree'", ImageView.class);
    imgDegreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
    // The profile container is bound for access only and gets no listener.
    target.lnProfile = Utils.findRequiredViewAsType(source, R.id.ln_profile, "field 'lnProfile'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onClickButton'");
    target.imgAvatar = Utils.castView(view, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    imgAvatarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
    // The submit view shares the single handler with every other clickable view, so a tap on it
    // reaches onClickButton the same way a tap on a field does.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClickButton'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
    // The two password inputs are bound as EditText and get no listener.
    target.edtOldPass = Utils.findRequiredViewAsType(source, R.id.edt_old_pass, "field 'edtOldPass'", EditText.class);
    target.edtNewPass = Utils.findRequiredViewAsType(source, R.id.edt_new_pass, "field 'edtNewPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_voice_style, "field 'tvVoiceStyle' and method 'onClickButton'");
    target.tvVoiceStyle = Utils.castView(view, R.id.tv_voice_style, "field 'tvVoiceStyle'", TextView.class);
    tvVoiceStyleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton(p0);
      }
    });
    // The class selector is the last click source bound, and unbind clears its listener last as
    // well.
    view = Utils.findRequiredView(source, R.id.tv_class, "field 'tvClass' and method 'onClickButton'");
    target.tvClass = Utils.castView(view, R.id.tv_class, "field 'tvClass'", TextView.class);
    tvClassClickView = view;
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
    // Copying the field to a local before nulling it lets the rest of the method keep using the
    // fragment after this binding has released it.
    UpdateAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set by the constructor is nulled, including the six without listeners, so the
    // fragment holds no view references afterwards.
    target.tvTitleUpdate = null;
    target.tvName = null;
    target.tvGender = null;
    target.tvBirthday = null;
    target.tvSchool = null;
    target.tvHomeTown = null;
    target.tvWorkAddress = null;
    target.tvType = null;
    target.tvSubject = null;
    target.tvExperience = null;
    target.imgIdentityCard = null;
    target.imgDegree = null;
    target.lnProfile = null;
    target.imgAvatar = null;
    target.tvSubmit = null;
    target.edtOldPass = null;
    target.edtNewPass = null;
    target.tvVoiceStyle = null;
    target.tvClass = null;

    // Each listener is cleared before its view field is dropped. The anonymous listeners hold the
    // fragment, so leaving them set would keep it reachable from the views.
    tvGenderClickView.setOnClickListener(null);
    tvGenderClickView = null;
    tvBirthdayClickView.setOnClickListener(null);
    tvBirthdayClickView = null;
    tvHomeTownClickView.setOnClickListener(null);
    tvHomeTownClickView = null;
    tvWorkAddressClickView.setOnClickListener(null);
    tvWorkAddressClickView = null;
    tvTypeClickView.setOnClickListener(null);
    tvTypeClickView = null;
    tvSubjectClickView.setOnClickListener(null);
    tvSubjectClickView = null;
    tvExperienceClickView.setOnClickListener(null);
    tvExperienceClickView = null;
    imgIdentityCardClickView.setOnClickListener(null);
    imgIdentityCardClickView = null;
    imgDegreeClickView.setOnClickListener(null);
    imgDegreeClickView = null;
    imgAvatarClickView.setOnClickListener(null);
    imgAvatarClickView = null;
    tvSubmitClickView.setOnClickListener(null);
    tvSubmitClickView = null;
    tvVoiceStyleClickView.setOnClickListener(null);
    tvVoiceStyleClickView = null;
    tvClassClickView.setOnClickListener(null);
    tvClassClickView = null;
  }
}
