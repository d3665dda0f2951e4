/*
 * Connects a RegisterFragment to the views under a root view. The constructor looks up 23 views by
 * resource id and stores each in the fragment's matching field. Fifteen of them also get a
 * debouncing click listener that forwards to the one method onClickButton, which receives the
 * tapped view. The binding keeps its own reference to each of those fifteen views. unbind nulls
 * every fragment field and then uses the kept references to detach the listeners. unbind works
 * once per binding; a second call throws, because target is cleared first.
 */
package dratalix.com.vitu.fragment.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dratalix.com.vitu.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; the null check in unbind relies on
   * this.
   */
  private RegisterFragment target;

  /**
   * These per-view references exist only so unbind can detach listeners after the fragment's
   * fields are nulled. Each one points to the same object as its fragment field, for example
   * edtPhoneView and target.edtPhone.
   */
  private View edtPhoneView;
  private View edtGenderView;
  private View edtHomeTownView;
  private View edtClassifyView;
  private View edtExperienceView;
  private View edtSubjectView;
  private View tvLoginView;
  private View tvRegisterView;
  private View edtWorkAddressView;
  private View edtClassView;
  private View edtVoiceStyleView;
  private View edtBirthDayView;
  private View imgAvatarView;
  private View imgIdentityCardView;
  private View imgDegreeView;

  /**
   * Must run on the main thread. Lookups run in the order written. A missing id, or a view that
   * fails the type check, throws IllegalStateException with the quoted description. That leaves
   * earlier fields assigned and earlier listeners attached, and the constructor has not returned,
   * so no binding exists to unbind them.
   */
  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    // Clickable views are fetched with findRequiredView and then cast separately, so one lookup
    // serves both the field and the listener. The description names both the field and the method,
    // so a failure message points at either use.
    view = Utils.findRequiredView(source, R.id.edt_phone, "field 'edtPhone' and method 'onClickButton'");
    // The cast checks only for TextView, so any TextView subclass with this id in the layout
    // passes.
    target.edtPhone = Utils.castView(view, R.id.edt_phone, "field 'edtPhone'", TextView.class);
    edtPhoneView = view;
    // The anonymous listener captures target, so this view holds the fragment until unbind clears
    // the listener. A tap that arrives before the debounce re-enable has run on the main thread is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickButton(clickedView);
      }
    });
    // Plain lookups like this one attach no listener, so unbind only nulls the field and needs no
    // kept view reference.
    target.edtPass = Utils.findRequiredViewAsType(source, R.id.edt_pass, "field 'edtPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edt_gender, "field 'edtGender' and method 'onClickButton'");
    target.edtGender = Utils.castView(view, R.id.edt_gender, "field 'edtGender'", TextView.class);
    edtGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickButton(clickedView);
      }
    });
    target.edtSchool = Utils.findRequiredViewAsType(source, R.id.edt_school, "field 'edtSchool'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edt_home_town, "field 'edtHomeTown' and method 'onClickButton'");
    target.edtHomeTown = Utils.castView(view, R.id.edt_home_town, "field 'edtHomeTown'", TextView.class);
    edtHomeTownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickButton(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_classify, "field 'edtClassify' and method 'onClickButton'");
    target.edtClassify = Utils.castView(view, R.id.edt_classify, "field 'edtClassify'", TextView.class);
    edtClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickButton(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_experience, "field 'edtExperience' and method 'onClickButton'");
    target.edtExperience = Utils.castView(view, R.id.edt_experience, "field 'edtExperience'", TextView.class);
    edtExperienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickButton(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_subject, "field 'edtSubject' and method 'onClickButton'");
    target.edtSubject = Utils.castView(view, R.id.edt_subject, "field 'edtSubject'", TextView.class);
    edtSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickButton(clickedView);
      }
    });
    // tvLogin and tvRegister route to the same onClickButton as the form fields; only the view
    // passed in separates a login tap from a register tap.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClickButton'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickButton(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClickButton'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickButton(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_work_address, "field 'edtWorkAddress' and method 'onClickButton'");
    target.edtWorkAddress = Utils.castView(view, R.id.edt_work_address, "field 'edtWorkAddress'", TextView.class);
    edtWorkAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickButton(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_class, "field 'edtClass' and method 'onClickButton'");
    target.edtClass = Utils.castView(view, R.id.edt_class, "field 'edtClass'", TextView.class);
    edtClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickButton(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_voice_style, "field 'edtVoiceStyle' and method 'onClickButton'");
    target.edtVoiceStyle = Utils.castView(view, R.id.edt_voice_style, "field 'edtVoiceStyle'", TextView.class);
    edtVoiceStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickButton(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_birth_day, "field 'edtBirthDay' and method 'onClickButton'");
    target.edtBirthDay = Utils.castView(view, R.id.edt_birth_day, "field 'edtBirthDay'", TextView.class);
    edtBirthDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickButton(clickedView);
      }
    });
    // The three image views are cast to ImageView but share the same onClickButton entry point as
    // the text fields.
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onClickButton'");
    target.imgAvatar = Utils.castView(view, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    imgAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickButton(clickedView);
      }
    });
    target.tvTitleSchool = Utils.findRequiredViewAsType(source, R.id.tv_title_school, "field 'tvTitleSchool'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_identity_card, "field 'imgIdentityCard' and method 'onClickButton'");
    target.imgIdentityCard = Utils.castView(view, R.id.img_identity_card, "field 'imgIdentityCard'", ImageView.class);
    imgIdentityCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickButton(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_degree, "field 'imgDegree' and method 'onClickButton'");
    target.imgDegree = Utils.castView(view, R.id.img_degree, "field 'imgDegree'", ImageView.class);
    imgDegreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickButton(clickedView);
      }
    });
    // The last three lookups are plain bindings with no listener.
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
    target.tvCheckEmail = Utils.findRequiredViewAsType(source, R.id.tv_check_email, "field 'tvCheckEmail'", TextView.class);
    target.rlOuterLayer = Utils.findRequiredViewAsType(source, R.id.rl_outer_layer, "field 'rlOuterLayer'", RelativeLayout.class);
  }

  /**
   * Subclasses that override this must call super. Nulling target before anything else makes a
   * repeated call hit the guard and throw, rather than calling setOnClickListener on view
   * references already set to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the fragment outlive its views without holding them.
    target.rlHeader = null;
    target.edtName = null;
    target.edtPhone = null;
    target.edtPass = null;
    target.edtGender = null;
    target.edtSchool = null;
    target.edtHomeTown = null;
    target.edtClassify = null;
    target.edtExperience = null;
    target.edtSubject = null;
    target.tvLogin = null;
    target.tvRegister = null;
    target.edtWorkAddress = null;
    target.edtClass = null;
    target.edtVoiceStyle = null;
    target.edtBirthDay = null;
    target.imgAvatar = null;
    target.tvTitleSchool = null;
    target.imgIdentityCard = null;
    target.imgDegree = null;
    target.edtEmail = null;
    target.tvCheckEmail = null;
    target.rlOuterLayer = null;

    // Listeners are detached through the kept view references, because the fragment fields were
    // just nulled. Each removal drops that view's captured reference to the fragment.
    edtPhoneView.setOnClickListener(null);
    edtPhoneView = null;
    edtGenderView.setOnClickListener(null);
    edtGenderView = null;
    edtHomeTownView.setOnClickListener(null);
    edtHomeTownView = null;
    edtClassifyView.setOnClickListener(null);
    edtClassifyView = null;
    edtExperienceView.setOnClickListener(null);
    edtExperienceView = null;
    edtSubjectView.setOnClickListener(null);
    edtSubjectView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    edtWorkAddressView.setOnClickListener(null);
    edtWorkAddressView = null;
    edtClassView.setOnClickListener(null);
    edtClassView = null;
    edtVoiceStyleView.setOnClickListener(null);
    edtVoiceStyleView = null;
    edtBirthDayView.setOnClickListener(null);
    edtBirthDayView = null;
    imgAvatarView.setOnClickListener(null);
    imgAvatarView = null;
    imgIdentityCardView.setOnClickListener(null);
    imgIdentityCardView = null;
    imgDegreeView.setOnClickListener(null);
    imgDegreeView = null;
  }
}
