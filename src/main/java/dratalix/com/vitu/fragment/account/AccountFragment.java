/*
 * Shows a read-only profile for one User passed in through the fragment arguments, and offers two
 * actions. newInstance stores the user in a Bundle. onCreateView binds the views, reads the user
 * back and hands it to setupInfo, which fills the labels and loads three images. The update action
 * passes the same user to the activity. The reload action asks the activity's socket for fresh
 * data, guarded by a flag so that further taps are ignored until three seconds have passed.
 */
package dratalix.com.vitu.fragment.account;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import dratalix.com.vitu.api.Common;
import dratalix.com.vitu.R;
import dratalix.com.vitu.activity.MainActivity;
import dratalix.com.vitu.model.User;
import dratalix.com.vitu.util.Constants;
import dratalix.com.vitu.util.Utils;

public class AccountFragment extends Fragment {

    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_phone) TextView tvPhone;
    @BindView(R.id.tv_gender) TextView tvGender;
    @BindView(R.id.tv_birthday) TextView tvBirthday;
    @BindView(R.id.tv_school) TextView tvSchool;
    @BindView(R.id.tv_home_town) TextView tvHomeTown;
    @BindView(R.id.tv_work_address) TextView tvWorkAddress;
    @BindView(R.id.tv_degree) TextView tvDegree;
    @BindView(R.id.tv_experience) TextView tvExperience;
    @BindView(R.id.ln_profile) LinearLayout lnProfile;
    @BindView(R.id.img_avatar) ImageView imgAvatar;
    @BindView(R.id.tv_update) TextView tvUpdate;
    @BindView(R.id.tv_subject) TextView tvSubject;
    @BindView(R.id.img_identity_card) ImageView imgIdentityCard;
    @BindView(R.id.img_degree) ImageView imgDegree;

    Unbinder unbinder;
    @BindView(R.id.tv_voice_style)
    TextView tvVoiceStyle;
    @BindView(R.id.tv_email) TextView tvEmail;
    @BindView(R.id.tv_poin) TextView tvPoin;
    @BindView(R.id.tv_coin) TextView tvCoin;
    @BindView(R.id.ic_reload) ImageView icReload;

    /**
     * Read back from the arguments in onCreateView. It stays null if the arguments or the stored
     * entry are missing, and it is what the update action forwards.
     */
    private User user;
    private MainActivity mainActivity;
    private Context context;
    /**
     * True when a reload may start. A reload tap clears it and the timer's onFinish sets it again,
     * so at most one delayed reload is pending at a time.
     */
    private boolean blClick;

    public AccountFragment() {
    }


    /**
     * The user goes into the arguments so it comes back if the fragment is recreated. User must be
     * Serializable for putSerializable, and the "User" key must match the one read in
     * onCreateView.
     */
    public static AccountFragment newInstance(User user) {
        AccountFragment accountFragment = new AccountFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("User" , user);
        accountFragment.setArguments(bundle);

        return accountFragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        // Binding must happen before setupInfo runs, because setupInfo writes straight into the
        // bound views.
        unbinder = ButterKnife.bind(this, view);
        // Taken from a static field on MainActivity. Both click actions and setupInfo go through
        // this reference.
        mainActivity = MainActivity.mainActivity;
        // Reset on each view creation, so a recreated view can reload even while an earlier timer
        // is still running.
        blClick = true;
        context = getContext();

        // With no arguments, or no user stored under the key, only an error is logged and the
        // labels keep their layout defaults.
        if (getArguments() != null){
            user = (User) getArguments().getSerializable("User");
            if (user == null) {
                Log.e("Loi null user", "1111");
            } else {
                setupInfo(user);
            }
        }else {
            Log.e("Loi null Argument","12121212");
        }

        return view;
    }

    @OnClick({R.id.tv_update  , R.id.ic_reload})
    void onClickButton(View v){
        switch (v.getId()){
            case R.id.tv_update:{
                mainActivity.replaceUpdateAccountFragment(user);
                break;
            }
            case R.id.ic_reload: {
                // Without a network connection no request is sent, and a dialog is shown instead.
                if (Utils.isNetworkAvailable(context)) {   // có kết nối
                    if (blClick) {       // loại bỏ nhiều sự kện click
                        blClick = false;
                        Log.e("Rio event","onClickButton: ic_reload");
                        // setupInfo hides this dialog in both its success path and its error path.
                        mainActivity.showDialog();
                        // The interval equals the duration, so only onFinish does work. The
                        // request goes out three seconds after the tap, not at once.
                        new CountDownTimer(3000, 3000) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                            }

                            @Override
                            public void onFinish() {
                                blClick = true;
                                // The handler is removed before it is added again, so repeated
                                // reloads leave one registration rather than one per tap. Only
                                // then is the request event emitted.
                                mainActivity.mSocket.off("getInfomation" , mainActivity.onGetInfomation);
                                mainActivity.mSocket.on("getInfomation" , mainActivity.onGetInfomation);
                                mainActivity.mSocket.emit("getInfomation");                        }
                        }.start();
                    }
                }else {
                    Utils.showDialogInternetNotWork(context);
                }
                break;
            }
        }
    }

    /**
     * Fills every label from the user inside one try block. An exception partway through, such as
     * a null avatar, degree or sex string, leaves the later views unset. Either way the activity's
     * dialog is hidden and the error is logged.
     */
    public void setupInfo(User user){
        try {
            String coin;
            // An exact multiple of 1000 shows the quotient, so 3000 gives 3. Any remainder
            // subtracts one from the quotient, so 2500 gives 2500/1000 - 1.
            if (user.getCoin()%1000 != 0) coin = String.valueOf(user.getCoin()/1000 - 1);
             else coin = String.valueOf(user.getCoin() / 1000);

            tvCoin.setText(coin + " điểm");
            tvPoin.setText(String.valueOf(user.getPoint()/10) + "/10");


            // An empty path skips loading and keeps the layout's image. A non-empty path is
            // appended to the server base and the image is cropped to a circle.
            if (!user.getAvatar().equals("")) {
                String avatar = Common.URL_SERVER + user.getAvatar();
                Glide.with(context).load(avatar).apply(RequestOptions.circleCropTransform()).into(imgAvatar);
            }


            // The degree and identity card images follow the same empty-path rule as the avatar,
            // without the circular crop.
            if (!user.getDegree().equals("")) {
                String linkDegree = Common.URL_SERVER + user.getDegree();
                Log.e("Rio", linkDegree);
                Glide.with(context).load(linkDegree).into(imgDegree);
            }

            if (!user.getIdentityCard().equals("")) {
                String identityCard = Common.URL_SERVER + user.getIdentityCard();
                Glide.with(context).load(identityCard).into(imgIdentityCard);
            }

            tvName.setText(user.getName());

            tvPhone.setText(user.getPhoneNumber());

            tvEmail.setText(user.getEmailContact());

            // The loop does not stop at a match, so if several entries share the id, the last
            // one's name wins. No match leaves the label unchanged.
            if (user.getVoice() != null) {
                for (int i = 0; i < Constants.voices.size(); i++) {
                    if (Constants.voices.get(i).getId().equals(user.getVoice())) {
                        tvVoiceStyle.setText(Constants.voices.get(i).getName());
                    }
                }
            }
            // Only the exact code "M1" shows male. Any other value shows female.
            if (user.getSex().equals("M1"))
                tvGender.setText(getResources().getString(R.string.male));
            else
                tvGender.setText(getResources().getString(R.string.female));


            tvBirthday.setText(String.valueOf(user.getYearOfBirth()));

            tvSchool.setText(user.getSchool());

            tvHomeTown.setText(Utils.getCityName(Constants.cities, user.getHomeTown()));

            tvWorkAddress.setText(Utils.getCityName(Constants.cities, user.getWorkAddress()));


            // Types 1 and 2 have their own labels. Every other value falls through to the
            // graduating label.
            if (user.getType() == 1)
                tvDegree.setText(getResources().getString(R.string.student));
            else if (user.getType() == 2)
                tvDegree.setText(getResources().getString(R.string.teacher));
            else
                tvDegree.setText(getResources().getString(R.string.graduating));


//            Example: Toán, Lý, Hoá
            String subjectNames = "";
            // A separator follows every name except the last, so three subjects give "A, B, C" and
            // one gives just its name. An empty list leaves the label empty.
            for (int i = 0; i < user.getListSubjects().size(); i++) {
                subjectNames += Utils.getSubjectName(Constants.classLearns, user.getListSubjects().get(i));

                if (i != user.getListSubjects().size() - 1)
                    subjectNames += ", ";
            }

            tvSubject.setText(subjectNames);


            // Levels 1 to 3 map to their own ranges. Any other value, including 0, shows the top
            // range.
            if (user.getExperience() == 1) {
                tvExperience.setText(getResources().getString(R.string._1));
            } else if (user.getExperience() == 2) {
                tvExperience.setText(getResources().getString(R.string._1_3));
            } else if (user.getExperience() == 3) {
                tvExperience.setText(getResources().getString(R.string._3_5));
            } else {
                tvExperience.setText(getResources().getString(R.string._5));
            }

            mainActivity.hideDialog();
        }catch (Exception e){
            mainActivity.hideDialog();
            Log.e("rio-->","Exception setupInfo-->" + e.toString());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view references. The binder throws if unbind is called a second time.
        unbinder.unbind();
    }
}
