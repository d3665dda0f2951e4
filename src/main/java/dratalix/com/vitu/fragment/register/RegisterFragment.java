/*
 * Runs a registration form inside LoginActivity. It loads class levels and voice options from the
 * server, fills each field through picker dialogs, verifies the phone number with Account Kit, and
 * attaches three photos from the camera or the gallery. On submit, setObjJson checks the fields in
 * a fixed order. Then sendImageToSV uploads the avatar, degree and identity card one after
 * another, each response adding a key to one shared JSONObject, and registerToSV emits that object
 * on the activity's socket. The server's answer comes back through the "register" socket listener,
 * which shows a dialog and, on success, passes phone and password to the activity.
 */
package dratalix.com.vitu.fragment.register;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitCallback;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import dratalix.com.vitu.api.Common;
import dratalix.com.vitu.R;
import dratalix.com.vitu.activity.LoginActivity;
import dratalix.com.vitu.dialog.ChooseCityDialog;
import dratalix.com.vitu.dialog.ChooseClassLearnDialog;
import dratalix.com.vitu.dialog.ChooseItemDialog;
import dratalix.com.vitu.dialog.ChooseItemInListsDialog;
import dratalix.com.vitu.dialog.ChooseSubjectDialog;
import dratalix.com.vitu.dialog.DatePickerDialog;
import dratalix.com.vitu.dialog.VoiceStyleDialog;
import dratalix.com.vitu.inf.MyOnClickItem;
import dratalix.com.vitu.inf.MyOnClickItem2Object;
import dratalix.com.vitu.model.City;
import dratalix.com.vitu.model.ClassLearn;
import dratalix.com.vitu.model.Data;
import dratalix.com.vitu.model.Subject;
import dratalix.com.vitu.model.Voice;
import dratalix.com.vitu.util.AnimateUtils;
import dratalix.com.vitu.util.Constants;
import dratalix.com.vitu.util.CustomVolleyRequestQueue;
import dratalix.com.vitu.util.Utils;
import dratalix.com.vitu.util.VolleySingleton;

import io.socket.emitter.Emitter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.app.Activity.RESULT_OK;

/**
 * All form state lives in fields, because it is written and read across separate dialog callbacks,
 * activity results and asynchronous network responses. The LoginActivity reference supplies the
 * loading dialog, the socket and the final navigation away from this screen.
 */
public class RegisterFragment extends Fragment {
    public static String TAG = "RegisterFragment";
    private Context context;
    /**
     * Taken from LoginActivity's static field in onCreateView rather than from getActivity. Every
     * dialog, permission request, socket call and isFinishing guard in this class goes through it.
     */
    private LoginActivity loginActivity;
    /**
     * Stays null until getClassLearnsFromSV parses a response. The class dialog is handed this
     * value as it is at click time.
     */
    private ArrayList<ClassLearn> classLearns;
    /**
     * Filled from the same response. The voice-style picker is skipped while this is null or
     * empty.
     */
    private ArrayList<Voice> voices;
    /**
     * Subjects of the class picked last. Their isChecked flags are rewritten each time the subject
     * dialog opens, so the dialog reflects the current selection.
     */
    private ArrayList<Subject> listSubjectTemp;
    private Voice voice;
    /**
     * Subjects the user has selected so far, matched by getIdSubject. Picking a different class
     * does not clear this list, so subjects chosen under an earlier class stay selected and are
     * still sent.
     */
    private ArrayList<Subject> subjects;
    /**
     * Guards the register button: it is false only during the 500 ms countdown after a tap, so
     * repeated taps in that window are ignored.
     */
    private boolean blClick;
    private Emitter.Listener onRegister;
    /**
     * Written only by the email TextWatcher. setObjJson reads it instead of re-running the regex.
     */
    private boolean checkEmail;
    /**
     * Gates the success dialog in the socket listener. Showing that dialog sets it false and
     * clicking its item sets it true again, so repeated success events do not stack dialogs.
     */
    private boolean isRegisterSuccess;
    /**
     * cityWork and cityHome are assigned in the same callbacks that set the work-address and
     * home-town text. Once those text fields pass validation, registerToSV can read the city ids
     * without a null check.
     */
    private City cityWork;
    private City cityHome;
    @BindView(R.id.rl_outer_layer)
    public RelativeLayout rlOuterLayer;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.edt_birth_day)
    TextView edtBirthDay;
    @BindView(R.id.edt_class)
    TextView edtClass;
    @BindView(R.id.edt_classify)
    TextView edtClassify;
    @BindView(R.id.edt_email)
    EditText edtEmail;
    @BindView(R.id.edt_experience)
    TextView edtExperience;
    @BindView(R.id.edt_gender)
    TextView edtGender;
    @BindView(R.id.edt_home_town)
    TextView edtHomeTown;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_pass)
    EditText edtPass;
    @BindView(R.id.edt_phone)
    TextView edtPhone;
    @BindView(R.id.edt_school)
    EditText edtSchool;
    @BindView(R.id.edt_subject)
    TextView edtSubject;
    @BindView(R.id.edt_voice_style)
    TextView edtVoiceStyle;
    @BindView(R.id.edt_work_address)
    TextView edtWorkAddress;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.img_degree)
    ImageView imgDegree;
    @BindView(R.id.img_identity_card)
    ImageView imgIdentityCard;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_check_email)
    TextView tvCheckEmail;
    @BindView(R.id.tv_title_school)
    TextView tvTitleSchool;

    /**
     * File paths of the three photos. They are set by createImageFile for the newer camera path or
     * by the gallery handlers, and cleared when an older-device camera thumbnail replaces them.
     */
    private String avatar = "";
    private String degree = "";
    private String identityCard = "";
    /**
     * Base64 of an older-device camera thumbnail. sendImageToSV uses it in preference to the file
     * path and falls back to the path only while it is empty.
     */
    private String avatarBase64 = "";
    private String degreeBase64 = "";
    private String identityCardBase64 = "";

    /**
     * Set only when a photo result is accepted. setObjJson refuses to submit until all three are
     * true.
     */
    private boolean isHaveAvatar = false;
    private boolean isHaveDegree = false;
    private boolean isHaveIdentityCard = false;
    /**
     * Reset to "01/01/2000" on every birthday click and used to seed the date picker, so the
     * picker always opens on that date rather than on the previous choice.
     */
    private String date_time = "";
    Unbinder unbinder;
    /**
     * Formatted birthday shown in edtBirthDay. registerToSV sends the text of that view, not this
     * field.
     */
    private String birthDay = "";


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife binds the annotated views here; the Unbinder is released in onDestroyView.
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        unbinder = ButterKnife.bind(this, view);
        loginActivity = LoginActivity.loginActivity;
        context = getContext();
        subjects = new ArrayList<>();
        blClick = true;
        checkEmail = false;
        // Starting true lets the first success message from the server be shown.
        isRegisterSuccess = true;

        // The rest of the setup runs in the callback passed to SlideInRight. onClickButton
        // receives the root view and acts only when its id is one of those in its switch.
        AnimateUtils.SlideInRight(rlOuterLayer, loginActivity, AnimateUtils.ANIM_DURATION_2, () -> {

            onClickButton(view);
            setCreateView();
        });
        return view;
    }

    /**
     * Requests the picker data, hides the activity's loading dialog, subscribes to the socket's
     * "register" event and attaches the email validator. It is reached from the onCreateView
     * animation callback.
     */
    private void setCreateView() {
        getClassLearnsFromSV();
        loginActivity.hideDialog();

        // Handles the server's answer to the object emitted in registerToSV. The first argument
        // tells success from failure.
        onRegister = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Socket callbacks do not run on the main thread, so dialog creation and view
                // reads are posted to the UI thread.
                loginActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<String> list = new ArrayList<>();
                        // args[0] is compared as text with "true". args[1] is read in both
                        // branches, so the event must carry at least two arguments or the access
                        // throws.
                        if (args[0].toString().equals("true")) {
                            Log.e("Kai onRegister111", args[1].toString());
                            list.add(args[1].toString());
                            // On success the dialog's only item is the server's message text.
                            ChooseItemDialog dialog = new ChooseItemDialog(context,
                                    context.getResources().getString(R.string.notification), list);
                            dialog.setOnClickItem(new MyOnClickItem() {
                                @Override
                                public void onClickItem(View view, Object item, int pos) {
                                    isRegisterSuccess = true;
                                }
                            });
                            // The dialog is shown only while the activity is alive and no success
                            // dialog is already pending.
                            if (!loginActivity.isFinishing()) {
                                if (isRegisterSuccess) {
                                    dialog.show();
                                    isRegisterSuccess = false;
                                }
                            }
                            // Dismissing the success dialog starts the hand-off: show the loading
                            // dialog, wait two seconds, then let the activity remove this fragment
                            // with the entered credentials.
                            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialogInterface) {
                                    loginActivity.showDialog();
                                    isRegisterSuccess = false;
                                    // Interval equals duration, so only onFinish matters. The
                                    // delay runs after the cancel, not after the success event.
                                    new CountDownTimer(2000, 2000) {
                                        @Override
                                        public void onTick(long l) {

                                        }

                                        @Override
                                        public void onFinish() {
                                            // Phone and password are read from the views when the
                                            // timer fires, trimmed the same way registerToSV
                                            // trimmed them before sending.
                                            String phone = edtPhone.getText().toString().trim();
                                            String pass = edtPass.getText().toString().trim();

                                            loginActivity.removeRegisterFragment(phone, pass);
                                        }
                                    }.start();

                                }
                            });
                        } else {
                            // On failure the loading dialog is hidden first. The dialog shows a
                            // fixed "OK!" item, and the server's message is only logged.
                            loginActivity.hideDialog();
                            Log.e("Kai onRegister222", args[1].toString());
                            list.add("OK!");
                            ChooseItemDialog dialog = new ChooseItemDialog(context,
                                    context.getResources().getString(R.string.notification), list);
                            dialog.setOnClickItem(new MyOnClickItem() {
                                @Override
                                public void onClickItem(View view, Object item, int pos) {

                                }
                            });
                            if (!loginActivity.isFinishing()) {
                                dialog.show();
                            }

                            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialogInterface) {
                                    loginActivity.hideDialog();
                                }
                            });
                        }
                    }
                });
            }

        };

        // Subscribed once per view. onDestroyView removes this same listener instance, so a
        // recreated view does not receive duplicate callbacks.
        loginActivity.mSocket.on("register", onRegister);

        try {

            // Validation runs after every edit, so checkEmail always tracks the current text. An
            // emptied field sets it false.
            edtEmail.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    if (isValidEmail(s.toString())) {
                        tvCheckEmail.setText("Có thể sử dụng!");
                        tvCheckEmail.setTextColor(getResources().getColor(R.color.Blue));
                        checkEmail = true;
                    } else {
                        tvCheckEmail.setText("Không hợp lệ!");
                        tvCheckEmail.setTextColor(getResources().getColor(R.color.Red));
                        checkEmail = false;
                    }
                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                }
            });
        } catch (Exception e) {
            Log.e("Kai", "loi edit  text email--> " + e.toString());
        }


    }

    // get data tu server
    public void getClassLearnsFromSV() {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                Common.URL_GET_DATA, (JSONObject) null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        // serializeNulls only affects writing JSON; this Gson instance is used
                        // here just to read the response into Data.
                        Gson gson = new GsonBuilder()
                                .serializeNulls()
                                .create();

                        try {
                            // Round-trips through the response string so Gson can map the whole
                            // document onto the Data model at once.
                            Data data = gson.fromJson(response.toString(), Data.class);
                            classLearns = data.getClassLearns();
                            voices = data.getVoice();
                            // When exactly six voices arrive, the first is dropped and the picker
                            // shows the remaining five. With any other count the list is kept
                            // whole.
                            if (voices != null && voices.size() == 6)
                                voices.remove(0);
                        } catch (Exception e) {
                            Log.e("loi pasre gson", " -->getClassLearnsFromSV : " + e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Kai ", "onErrorResponse get data");
            }
        });

        // Uses the project's CustomVolleyRequestQueue, while the photo uploads go through
        // VolleySingleton.
        CustomVolleyRequestQueue.getInstance(getContext()).getRequestQueue().add(jsonObjectRequest);
    }

    @OnClick({R.id.edt_gender, R.id.edt_class, R.id.edt_classify, R.id.tv_register, R.id.tv_login,
            R.id.edt_birth_day, R.id.edt_home_town, R.id.img_avatar, R.id.img_degree, R.id.img_identity_card,
            R.id.edt_subject, R.id.edt_experience, R.id.edt_work_address, R.id.edt_voice_style, R.id.edt_phone})
    void onClickButton(View v) {
        switch (v.getId()) {
            // The phone field is not typed into. It launches Account Kit verification, and the
            // verified number is written back by getAccount.
            case R.id.edt_phone:
                onSMSLoginFlow();
                break;
            case R.id.edt_home_town:
                // Picks from the shared Constants.cities list. The dialog closes itself only after
                // a non-null city is chosen.
                ChooseCityDialog chooseCityDialog = new ChooseCityDialog(context,
                        context.getResources().getString(R.string.home_town), Constants.cities);
                chooseCityDialog.setOnClickItem(new MyOnClickItem() {
                    @Override
                    public void onClickItem(View view, Object item, int pos) {
                        City city = (City) item;
                        if (city != null) {
                            edtHomeTown.setText(city.getUnit());
                            cityHome = city;
                            chooseCityDialog.cancel();
                        }
                    }
                });
                if (!loginActivity.isFinishing()) {
                    chooseCityDialog.show();
                }
                break;
            case R.id.edt_birth_day:
                Log.e("Clickkkkkk", " edt_day ");
                // Seeds the picker: splitting "01/01/2000" on "/" gives day 1, month 1, year 2000.
                date_time = "01/01/2000";
                String[] dateTimes = date_time.split("/");
                DatePickerDialog.CallBackClickInterface click = new DatePickerDialog.CallBackClickInterface() {
                    @Override
                    public void oClickOk(int day, int month, int year) {
                        // Only years 1930 to 2018 inclusive are accepted; any other year only
                        // shows a toast and leaves the field unchanged.
                        if (year >= 1930 && year <= 2018) {
                            String dayValue = "";
                            String monthValue = "";
                            if (day < 10) {
                                dayValue = "0" + day;
                            } else
                                dayValue = day + "";
                            if (month < 10) {
                                monthValue = "0" + month;
                            } else
                                monthValue = month + "";
                            // Day and month are zero-padded to match dd/MM/yyyy, e.g. day 5, month
                            // 3, year 1990 give "05/03/1990".
                            date_time = "" + dayValue + "/" + monthValue + "/" + year;
                            SimpleDateFormat formatDay = new SimpleDateFormat("dd/MM/yyyy");
                            Date parsedDate = null;
                            try {
                                parsedDate = formatDay.parse(date_time);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // Parsing and re-formatting with the same pattern normalises the text;
                            // for "05/03/1990" the displayed value is again "05/03/1990".
                            birthDay = Utils.setDateFormat(parsedDate, "dd/MM/yyyy");
                            Log.e("birthDay--->", birthDay);

                            edtBirthDay.setText(birthDay);
                        } else {
                            Toast.makeText(context, "Chọn ngày không đúng!", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void oClickCancel() {

                    }
                };

                // The three parts are passed as day, month, year in the order of the seed string.
                DatePickerDialog datePickerDialog = DatePickerDialog.build(loginActivity,
                        Integer.parseInt(dateTimes[0]),
                        Integer.parseInt(dateTimes[1]),
                        Integer.parseInt(dateTimes[2]), click);
                datePickerDialog.show();

                break;

            case R.id.edt_work_address:
                // Work-address candidates come from Constants.currentCity instead of the full city
                // list.
                ChooseItemInListsDialog chooseItemInListsDialog = new ChooseItemInListsDialog(context,
                        context.getResources().getString(R.string.work_address), Constants.currentCity);

                chooseItemInListsDialog.setOnClickItem(new MyOnClickItem() {
                    @Override
                    public void onClickItem(View view, Object item, int pos) {
                        City city = (City) item;
                        if (city != null) {
                            edtWorkAddress.setText(city.getUnit());
                            cityWork = city;
                            chooseItemInListsDialog.cancel();
                        }
                    }
                });
                if (!loginActivity.isFinishing()) {
                    chooseItemInListsDialog.show();
                    // hideSearch is called after show, once the dialog is on screen.
                    chooseItemInListsDialog.hideSearch();
                }
                break;

            case R.id.edt_voice_style:
                // Nothing opens until getClassLearnsFromSV has loaded at least one voice.
                if (voices != null && voices.size() > 0) {
                    VoiceStyleDialog voiceStyleDialog = new VoiceStyleDialog(context,
                            context.getResources().getString(R.string.voice_style), voices);

                    voiceStyleDialog.setOnClickItem(new MyOnClickItem() {
                        @Override
                        public void onClickItem(View view, Object item, int pos) {
                            Voice voiceTemp = (Voice) item;
                            if (voiceTemp != null) {
                                edtVoiceStyle.setText(voiceTemp.getName());
                                // The chosen Voice object is kept, because registerToSV sends its
                                // id rather than the displayed name.
                                voice = voiceTemp;
                                voiceStyleDialog.dismiss();
                            }
                        }
                    });
                    if (!loginActivity.isFinishing()) {
                        voiceStyleDialog.show();
                    }
                }

                break;
            case R.id.edt_experience:
                Log.e("Clickkkkkk", " edt_experience ");
                // These four labels are matched back by text in registerToSV, which maps them to
                // experience codes 1 to 4 in this order.
                ArrayList<String> listExperience = new ArrayList<>();
                listExperience.add(getResources().getString(R.string._1));
                listExperience.add(getResources().getString(R.string._1_3));
                listExperience.add(getResources().getString(R.string._3_5));
                listExperience.add(getResources().getString(R.string._5));
                ChooseItemDialog chooseExperienceDialog = new ChooseItemDialog(context,
                        context.getResources().getString(R.string.experience), listExperience);

                chooseExperienceDialog.setOnClickItem(new MyOnClickItem() {
                    @Override
                    public void onClickItem(View view, Object item, int pos) {
                        String choice = (String) item;
                        if (choice != null) {
                            edtExperience.setText(choice);

                        }
                    }
                });
                if (!loginActivity.isFinishing()) {
                    chooseExperienceDialog.show();
                }
                break;
            case R.id.edt_classify:
                Log.e("Clickkkkkk", " edt_classify ");
                // These labels are matched by text in registerToSV: student gives type 1,
                // graduating gives 3, and anything else, including teacher, gives 2.
                ArrayList<String> listClassify = new ArrayList<>();
                listClassify.add(getResources().getString(R.string.student));
                listClassify.add(getResources().getString(R.string.graduating));
                listClassify.add(getResources().getString(R.string.teacher));
                ChooseItemDialog chooseClassifyDialog = new ChooseItemDialog(context,
                        context.getResources().getString(R.string.classify), listClassify);

                chooseClassifyDialog.setOnClickItem(new MyOnClickItem() {
                    @Override
                    public void onClickItem(View view, Object item, int pos) {
                        String choice = (String) item;
                        if (choice != null) {
                            edtClassify.setText(choice);
                        }
                    }
                });
                if (!loginActivity.isFinishing()) {
                    chooseClassifyDialog.show();
                }
                break;

            case R.id.edt_class:

                ChooseClassLearnDialog chooseClassLearnDialog = new ChooseClassLearnDialog(context,
                        context.getResources().getString(R.string.level_class), classLearns);

                chooseClassLearnDialog.setOnClickItem(new MyOnClickItem() {
                    @Override
                    public void onClickItem(View view, Object item, int pos) {
                        ClassLearn classLearn = (ClassLearn) item;
                        if (classLearn != null) {
                            // Remembering the class's subject list enables the subject picker. The
                            // already selected subjects are left untouched.
                            listSubjectTemp = classLearn.getList();

                            edtClass.setText(classLearn.getName());
                            edtClass.invalidate();
                            chooseClassLearnDialog.cancel();
                        }
                    }
                });
                if (!loginActivity.isFinishing()) {
                    chooseClassLearnDialog.show();
                }
                break;

            case R.id.edt_subject:

                // The subject picker requires a class; the check is on the class field's text, so
                // any non-empty text counts.
                if (!edtClass.getText().toString().equals("")) {

                    if (listSubjectTemp != null) {
                        // Pre-checks each offered subject whose id is already in subjects; every
                        // other item is explicitly unchecked first so stale flags from the
                        // previous opening do not survive.
                        for (int i = 0; i < listSubjectTemp.size(); i++) {
                            listSubjectTemp.get(i).isChecked = false;
                            for (int j = 0; j < subjects.size(); j++) {
                                if (subjects.get(j).getIdSubject().equals(listSubjectTemp.get(i).getIdSubject())) {
                                    listSubjectTemp.get(i).isChecked = true;
                                }
                            }
                        }

                        ChooseSubjectDialog chooseSubjectDialog = new ChooseSubjectDialog(context,
                                context.getResources().getString(R.string.level_class), listSubjectTemp);

                        chooseSubjectDialog.setOnClickItem(new MyOnClickItem2Object() {
                            @Override
                            public void onClickItem(View view, Object list1, Object list2, int pos) {
                                // The dialog reports two lists, the checked and the unchecked
                                // items. Removal is applied before addition, so a subject in both
                                // ends up selected.
                                ArrayList<Subject> checkedSubjects = (ArrayList<Subject>) list1;
                                ArrayList<Subject> uncheckedSubjects = (ArrayList<Subject>) list2;

                                // remove
                                if (uncheckedSubjects != null) {
                                    // Walks backwards so removing index i does not shift entries
                                    // not yet visited. The inner break stops after the first id
                                    // match for that entry.
                                    for (int i = subjects.size() - 1; i >= 0; i--) {
                                        for (int j = 0; j < uncheckedSubjects.size(); j++) {
                                            if (subjects.get(i).getIdSubject().equals(uncheckedSubjects.get(j).getIdSubject())) {
                                                subjects.remove(i);
                                                break;
                                            }
                                        }
                                    }
                                }

                                // add
                                if (checkedSubjects != null) {
                                    for (int i = 0; i < checkedSubjects.size(); i++) {
                                        // contains relies on Subject.equals, while removal above
                                        // matches by getIdSubject.
                                        if (!subjects.contains(checkedSubjects.get(i)))
                                            subjects.add(checkedSubjects.get(i));
                                    }
                                }

                                if (subjects.size() > 0) {
                                    String txt = "";
                                    for (int i = 0; i < subjects.size(); i++) {
                                        txt = txt + subjects.get(i).getNameSubject() + ", ";
                                    }

                                    // The names are joined with ", " and the trailing two
                                    // characters are cut, e.g. Math and Art give "Math, Art, " and
                                    // then "Math, Art".
                                    edtSubject.setText(txt.substring(0, txt.length() - 2));
                                    edtSubject.invalidate();
                                } else {
                                    edtSubject.setText("");
                                    edtSubject.invalidate();
                                }

                            }
                        });

                        if (!loginActivity.isFinishing()) {
                            chooseSubjectDialog.show();
                        }
                    }
                } else {
                    // Without a class, a notification dialog is shown instead; its single item
                    // closes it when tapped.
                    ArrayList<String> list = new ArrayList<>();
                    list.add("Vui lòng chọn lớp!");

                    ChooseItemDialog chooseItemDialog = new ChooseItemDialog(context,
                            context.getResources().getString(R.string.notification), list);

                    chooseItemDialog.setOnClickItem(new MyOnClickItem() {
                        @Override
                        public void onClickItem(View view, Object item, int pos) {
                            String choice = (String) item;
                            if (choice != null) {
                                chooseItemDialog.cancel();
                            }
                        }
                    });

                    if (!loginActivity.isFinishing()) {
                        chooseItemDialog.show();
                    }
                }

                break;

            case R.id.edt_gender:
                Log.e("Clickkkkkk", " edt_gender ");
                ArrayList<String> list = new ArrayList<>();
                list.add(context.getResources().getString(R.string.male));
                list.add(context.getResources().getString(R.string.female));
                ChooseItemDialog chooseItemDialog = new ChooseItemDialog(context, context.getResources().getString(R.string.gender), list);

                chooseItemDialog.setOnClickItem(new MyOnClickItem() {
                    @Override
                    public void onClickItem(View view, Object item, int pos) {
                        String choice = (String) item;
                        if (choice != null) {
                            edtGender.setText(choice);
                        }
                    }
                });
                if (!loginActivity.isFinishing()) {
                    chooseItemDialog.show();
                }
                break;

            case R.id.img_degree:
                // Offers Camera or Photo. The chosen label is compared with the camera string, so
                // any other choice takes the gallery path.
                ArrayList<String> listChooseImg = new ArrayList<>();
                listChooseImg.add(getResources().getString(R.string.camera));
                listChooseImg.add(getResources().getString(R.string.photo));
                ChooseItemDialog chooseImageDialog = new ChooseItemDialog(context,
                        context.getResources().getString(R.string.choose_image), listChooseImg);
                chooseImageDialog.setOnClickItem(new MyOnClickItem() {
                    @SuppressLint("InlinedApi")
                    @Override
                    public void onClickItem(View view, Object item, int pos) {
                        String choice = (String) item;
                        if (choice != null) {
                            if (choice.equals(getResources().getString(R.string.camera))) {
                                // Dexter asks for the camera permission at runtime; the capture
                                // starts only from onPermissionGranted.
                                Dexter.withActivity(loginActivity)
                                        .withPermission(Manifest.permission.CAMERA)
                                        .withListener(new PermissionListener() {
                                            @Override
                                            public void onPermissionGranted(PermissionGrantedResponse response) {
                                                // Below API 23 the camera is started without an
                                                // output file and returns a small thumbnail in the
                                                // result extras. From API 23 on, openCameraIntent
                                                // gives the camera a file to write to.
                                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                                    if (intent.resolveActivity(loginActivity.getPackageManager()) != null) {
                                                        startActivityForResult(intent, Constants.CAMERA_DEGREE_REQUEST_CODE);
                                                    }
                                                } else {
                                                    openCameraIntent(Constants.CAMERA_DEGREE_REQUEST_CODE);
                                                }

                                            }

                                            @Override
                                            public void onPermissionDenied(PermissionDeniedResponse response) {
                                                // Only a permanent denial leads to the settings
                                                // dialog; an ordinary denial does nothing, so the
                                                // user can tap again.
                                                if (response.isPermanentlyDenied()) {
                                                    showSettingDialog();
                                                }
                                            }

                                            @Override
                                            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                                // Continuing the request lets the system permission
                                                // prompt appear again without an explanation screen.
                                                token.continuePermissionRequest();
                                            }
                                        }).check();
                            } else {
                                // The gallery path needs READ_EXTERNAL_STORAGE, because the picked
                                // item is later resolved to a file path and read from disk.
                                Dexter.withActivity(loginActivity)
                                        .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                        .withListener(new PermissionListener() {
                                            @Override
                                            public void onPermissionGranted(PermissionGrantedResponse response) {
                                                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                                // The result arrives in onActivityResult under
                                                // DEGREE_REQUEST and is stored in degree.
                                                startActivityForResult(photoPickerIntent, Constants.DEGREE_REQUEST);
                                            }

                                            @Override
                                            public void onPermissionDenied(PermissionDeniedResponse response) {
                                                if (response.isPermanentlyDenied()) {
                                                    showSettingDialog();
                                                }
                                            }

                                            @Override
                                            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                                token.continuePermissionRequest();
                                            }
                                        }).check();
                            }
                        }
                    }
                });
                if (!loginActivity.isFinishing()) {
                    chooseImageDialog.show();
                }
                break;
            case R.id.img_identity_card:
                // Same flow as the degree photo, with the identity-card request codes, so results
                // land in identityCard.
                ArrayList<String> _listChooseImg = new ArrayList<>();
                _listChooseImg.add(getResources().getString(R.string.camera));
                _listChooseImg.add(getResources().getString(R.string.photo));
                ChooseItemDialog _chooseImageDialog = new ChooseItemDialog(context,
                        context.getResources().getString(R.string.choose_image), _listChooseImg);
                _chooseImageDialog.setOnClickItem(new MyOnClickItem() {
                    @SuppressLint("InlinedApi")
                    @Override
                    public void onClickItem(View view, Object item, int pos) {
                        String choice = (String) item;
                        if (choice != null) {
                            if (choice.equals(getResources().getString(R.string.camera))) {
                                Dexter.withActivity(loginActivity)
                                        .withPermission(Manifest.permission.CAMERA)
                                        .withListener(new PermissionListener() {
                                            @Override
                                            public void onPermissionGranted(PermissionGrantedResponse response) {
                                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                                    if (intent.resolveActivity(loginActivity.getPackageManager()) != null) {
                                                        startActivityForResult(intent, Constants.IDENTITY_CARD_CAMERA_REQUEST_CODE);
                                                    }
                                                } else {
                                                    openCameraIntent(Constants.IDENTITY_CARD_CAMERA_REQUEST_CODE);
                                                }

                                            }

                                            @Override
                                            public void onPermissionDenied(PermissionDeniedResponse response) {
                                                if (response.isPermanentlyDenied()) {
                                                    showSettingDialog();
                                                }
                                            }

                                            @Override
                                            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                                token.continuePermissionRequest();
                                            }
                                        }).check();
                            } else {
                                Dexter.withActivity(loginActivity)
                                        .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                        .withListener(new PermissionListener() {
                                            @Override
                                            public void onPermissionGranted(PermissionGrantedResponse response) {
                                                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                                startActivityForResult(photoPickerIntent, Constants.IDENTITY_CARD_REQUEST);
                                            }

                                            @Override
                                            public void onPermissionDenied(PermissionDeniedResponse response) {
                                                if (response.isPermanentlyDenied()) {
                                                    showSettingDialog();
                                                }
                                            }

                                            @Override
                                            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                                token.continuePermissionRequest();
                                            }
                                        }).check();
                            }
                        }
                    }
                });
                if (!loginActivity.isFinishing()) {
                    _chooseImageDialog.show();
                }
                break;
            case R.id.img_avatar:
                // Same flow as the degree photo, with the avatar request codes, so results land in
                // avatar.
                ArrayList<String> listImg = new ArrayList<>();
                listImg.add(getResources().getString(R.string.camera));
                listImg.add(getResources().getString(R.string.photo));
                ChooseItemDialog dialog = new ChooseItemDialog(context,
                        context.getResources().getString(R.string.choose_image), listImg);
                dialog.setOnClickItem(new MyOnClickItem() {
                    @SuppressLint("InlinedApi")
                    @Override
                    public void onClickItem(View view, Object item, int pos) {
                        String choice = (String) item;
                        if (choice != null) {
                            if (choice.equals(getResources().getString(R.string.camera))) {
                                Dexter.withActivity(loginActivity)
                                        .withPermission(Manifest.permission.CAMERA)
                                        .withListener(new PermissionListener() {
                                            @Override
                                            public void onPermissionGranted(PermissionGrantedResponse response) {
                                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                                    if (intent.resolveActivity(loginActivity.getPackageManager()) != null) {
                                                        startActivityForResult(intent, Constants.CAMERA_AVATAR_REQUEST_CODE);
                                                    }
                                                } else {
                                                    openCameraIntent(Constants.CAMERA_AVATAR_REQUEST_CODE);
                                                }

                                            }

                                            @Override
                                            public void onPermissionDenied(PermissionDeniedResponse response) {
                                                if (response.isPermanentlyDenied()) {
                                                    showSettingDialog();
                                                }
                                            }

                                            @Override
                                            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                                token.continuePermissionRequest();
                                            }
                                        }).check();
                            } else {
                                Dexter.withActivity(loginActivity)
                                        .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                        .withListener(new PermissionListener() {
                                            @Override
                                            public void onPermissionGranted(PermissionGrantedResponse response) {
                                                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                                startActivityForResult(photoPickerIntent, Constants.AVATAR_REQUEST);
                                            }

                                            @Override
                                            public void onPermissionDenied(PermissionDeniedResponse response) {
                                                if (response.isPermanentlyDenied()) {
                                                    showSettingDialog();
                                                }
                                            }

                                            @Override
                                            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                                token.continuePermissionRequest();
                                            }
                                        }).check();
                            }
                        }
                    }
                });
                if (!loginActivity.isFinishing()) {
                    dialog.show();
                }
                Log.e("Clickkkkkk", " img_avatar ");
                break;

            case R.id.tv_login:
                Log.e("Kai event", "onClickButton: tv_login");
                // Goes back through the activity's back handling rather than removing the fragment
                // here.
                loginActivity.onBackPressed();
                break;
            case R.id.tv_register:
                // The network check comes first, so no loading dialog or countdown starts while
                // offline.
                if (Utils.isNetworkAvailable(context)) {
                    if (blClick) {
                        // blClick is cleared before the timer and restored in onFinish, so taps
                        // within the 500 ms window are ignored.
                        blClick = false;
                        loginActivity.showDialog();
                        // Interval equals duration, so only onFinish runs. The delay gives the
                        // socket a chance to be reconnected before validation starts the upload
                        // chain.
                        new CountDownTimer(500, 500) {
                            @Override
                            public void onTick(long l) {

                            }

                            @Override
                            public void onFinish() {
                                blClick = true;
                                // The socket is reconnected if needed, because registerToSV will
                                // emit on it at the end of the upload chain.
                                if (!loginActivity.mSocket.connected()) {
                                    loginActivity.mSocket.connect();
                                }
                                Log.e("Kai event", "onClickButton: tv_continue");

                                // A fresh object per attempt. The upload responses and form fields
                                // are written into it later, so nothing from a failed attempt
                                // carries over.
                                JSONObject obj = new JSONObject();
                                setObjJson(obj);

                            }
                        }.start();
                    }
                } else {
                    Utils.showDialogInternetNotWork(context);
                }

                break;
        }
    }

    /**
     * Shown after a permanent permission denial. The positive button opens this app's system
     * settings and the negative one just closes the dialog.
     */
    private void showSettingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(loginActivity);
        builder.setTitle("Cần cấp quyền");
        builder.setMessage("Ứng dụng cần cấp quyền để sử dụng chức năng này");
        builder.setPositiveButton("Cài đặt", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openSetting();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    //mo phan cai dat
    private void openSetting() {
        // Opens the app's details screen, identified by a "package" URI built from the package
        // name.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", loginActivity.getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, Constants.SETTING_INTENT);
    }

    public boolean isValidEmail(String email) {
        String emailRegex = "^[a-zA-Z0-9_+&*-]+(?:\\." +
                "[a-zA-Z0-9_+&*-]+)*@" +
                "(?:[a-zA-Z0-9-]+\\.)+[a-z" +
                "A-Z]{2,7}$";

        Pattern pat = Pattern.compile(emailRegex);
        // A null address is rejected before matching; the pattern is still compiled first on every
        // call.
        if (email == null)
            return false;
        return pat.matcher(email).matches();
    }

    //Get phoneNumber
    public void onSMSLoginFlow() {
        // Starts Account Kit's phone login with a TOKEN response. The result is handled in
        // onActivityResult under VERIFY_NUMBER_PHONE_CODE, and only an access token there leads to
        // getAccount filling the phone field.
        final Intent intent = new Intent(loginActivity, AccountKitActivity.class);
        AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
                new AccountKitConfiguration.AccountKitConfigurationBuilder(LoginType.PHONE,
                        AccountKitActivity.ResponseType.TOKEN);
        intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, configurationBuilder.build());
        startActivityForResult(intent, Constants.VERIFY_NUMBER_PHONE_CODE);
    }


    //check điều kiện
    private void setObjJson(JSONObject obj) {
        // The list is handed to the dialog empty, and each failing branch appends exactly one
        // message just before show. Only the first failed rule in the fixed order is reported.
        ArrayList<String> list = new ArrayList<>();
        final ChooseItemDialog dialog = new ChooseItemDialog(context, context.getResources().getString(R.string.notification), list);

        dialog.setOnClickItem(new MyOnClickItem() {
            @Override
            public void onClickItem(View view, Object item, int pos) {

            }
        });

        // Cancelling the message hides the loading dialog that the register tap showed.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                loginActivity.hideDialog();
            }
        });

        if (edtName.getText() != null && !edtName.getText().toString().equals("")) {
            // Names shorter than 3 characters are refused; a 3-character name passes.
            if (edtName.getText().length() < 3) {
                list.add("Tên phải lớn hơn 3 kí tự!");
                dialog.show();
            } else {
                // The phone text must be at least 10 characters. It is filled by getAccount, which
                // yields 10 characters.
                if (edtPhone.getText() != null && !edtPhone.getText().toString().equals("")
                        && edtPhone.getText().toString().length() >= 10) {

                    if (edtEmail.getText() != null && !edtEmail.getText().toString().equals("")) {
                        // Relies on the watcher's flag rather than re-checking the text, so the
                        // result always matches the last edit.
                        if (!checkEmail) {
                            list.add("Email không hợp lệ, Vui lòng nhập lại email!");
                            dialog.show();
                        } else {
                            if (edtPass.getText() != null && !edtPass.getText().toString().equals("")) {
                                // Password length must lie in 6 to 20 inclusive; this checks the
                                // untrimmed text, while registerToSV sends it trimmed.
                                if (edtPass.getText().length() >= 6 && edtPass.getText().length() <= 20) {
                                    if (edtGender.getText() != null && !edtGender.getText().toString().equals("")) {
                                        if (edtBirthDay.getText() != null && !edtBirthDay.getText().toString().equals("")) {

                                            if (edtSchool.getText() != null && !edtSchool.getText().toString().equals("")) {
                                                if (edtHomeTown.getText() != null && !edtHomeTown.getText().toString().equals("")) {
                                                    if (edtWorkAddress.getText() != null && !edtWorkAddress.getText().toString().equals("")) {
                                                        // The voice is checked through the Voice field, not
                                                        // the text view, because registerToSV needs its id.
                                                        if (voice != null) {

                                                            if (edtExperience.getText() != null && !edtExperience.getText().toString().equals("")) {
                                                                if (edtClassify.getText() != null && !edtClassify.getText().toString().equals("")) {
                                                                    // Subjects are checked through the selection list,
                                                                    // so text left in the subject field from elsewhere
                                                                    // does not count.
                                                                    if (subjects == null || subjects.size() == 0) {
                                                                        list.add("Vui lòng nhập môn học!");
                                                                        dialog.show();
                                                                    } else {
                                                                        // The three photo flags are checked in upload order:
                                                                        // avatar, degree, identity card.
                                                                        if (!isHaveAvatar) {
                                                                            list.add("Vui lòng chọn ảnh đại diện!");
                                                                            dialog.show();
                                                                        } else if (!isHaveDegree) {
                                                                            list.add("Vui lòng chọn ảnh bằng cấp!");
                                                                            dialog.show();
                                                                        } else if (!isHaveIdentityCard) {
                                                                            list.add("Vui lòng chọn ảnh CMND!");
                                                                            dialog.show();
                                                                        } else {
                                                                            // Validation has passed. The loading dialog stays up
                                                                            // while sendImageToSV chains the three uploads,
                                                                            // starting with the avatar path.
                                                                            loginActivity.showDialog();
                                                                            sendImageToSV(avatar, Constants.AVATAR, obj);
                                                                        }
                                                                    }
                                                                } else {
                                                                    list.add("Vui lòng chọn phân loại!");
                                                                    dialog.show();
                                                                }
                                                            } else {
                                                                list.add("Vui lòng chọn năm kinh nghiệm!");
                                                                dialog.show();
                                                            }
                                                        } else {
                                                            list.add("Vui lòng chọn chất giọng!");
                                                            dialog.show();
                                                        }
                                                    } else {
                                                        list.add("Vui lòng chọn nơi ở hiện tại!");
                                                        dialog.show();
                                                    }
                                                } else {
                                                    list.add("Vui lòng nhập quê quán!");
                                                    dialog.show();
                                                }
                                            } else {
                                                list.add("Vui lòng nhập trường học!");
                                                dialog.show();
                                            }

                                        } else {
                                            list.add("Vui lòng nhập năm sinh!");
                                            dialog.show();
                                        }
                                    } else {
                                        list.add("Vui lòng chọn giới tính!");
                                        dialog.show();
                                    }
                                } else {
                                    list.add("Mật khẩu phải từ 6 đến 20 kí tự!");
                                    dialog.show();
                                }
                            } else {
                                list.add("Vui lòng nhập mật khẩu!");
                                dialog.show();
                            }
                        }
                    } else {
                        list.add("Vui lòng nhập email!");
                        dialog.show();
                    }
                } else {
                    list.add("Vui lòng nhập đúng số điện thoại!");
                    dialog.show();
                }
            }
        } else {
            list.add("Vui lòng nhập tên!");
            dialog.show();
        }
    }

    /**
     * Fills the shared object with the form values and emits it as a "register" socket event. It
     * runs only after all three uploads have stored their responses. The reply is handled by the
     * listener set in setCreateView.
     */
    private void registerToSV(JSONObject obj) {

        try {
            obj.put("name", edtName.getText().toString().trim());
            obj.put("phoneNumber", edtPhone.getText().toString().trim());
            obj.put("emailContact", edtEmail.getText().toString().trim());
            obj.put("pass", edtPass.getText().toString().trim());
            // Gender is encoded by comparing the label: the male string gives "M1" and any other
            // text gives "M2".
            if (edtGender.getText().toString().equals(getResources().getString(R.string.male)))
                obj.put("sex", "M1");
            else
                obj.put("sex", "M2");

            obj.put("yearOfBirth", edtBirthDay.getText().toString().trim());
            obj.put("school", edtSchool.getText().toString().trim());
            // Home town and work address are sent as the chosen cities' ids, not their displayed
            // names.
            obj.put("homeTown", cityHome.getId().trim());// id địa chỉ
            obj.put("workAddress", cityWork.getId().trim());// id địa chỉ
            obj.put("voice", voice.getId());

            // Only subject ids are sent, in selection order.
            JSONArray listSubject = new JSONArray();
            for (Subject subject : subjects) {
                listSubject.put(subject.getIdSubject());
            }
            obj.put("listSubjects", listSubject);
            // Experience labels map to 1, 2, 3. Anything else, including the fourth label, falls
            // through to 4.
            if (edtExperience.getText().toString().equals(getResources().getString(R.string._1))) {
                obj.put("experience", 1);
            } else if (edtExperience.getText().toString().equals(getResources().getString(R.string._1_3))) {
                obj.put("experience", 2);
            } else if (edtExperience.getText().toString().equals(getResources().getString(R.string._3_5))) {
                obj.put("experience", 3);
            } else {
                obj.put("experience", 4);
            }
            // Classification labels map to student 1 and graduating 3; the teacher label and any
            // other text give 2.
            if (edtClassify.getText().toString().equals(getResources().getString(R.string.student))) {
                obj.put("type", 1);
            } else if (edtClassify.getText().toString().equals(getResources().getString(R.string.graduating))) {
                obj.put("type", 3);
            } else {
                obj.put("type", 2);
            }

            obj.put("species", Common.TYPE_SPECIES_lOGIN);

            Log.e("Kai Obj Register", obj.toString());
            // Emitting assumes the socket connected after the connect call at register time; the
            // answer arrives on the same event name.
            loginActivity.mSocket.emit("register", obj);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    // Uploads avatar, degree and identity card in turn, then registers
    private void sendImageToSV(final String filePath, final int type, final JSONObject obj) {
        String url = "";
        String base64Result = "";
        // Each type has its own URL and cached Base64; an unknown type leaves the URL and data
        // empty.
        if (type == Constants.AVATAR) {
            url = Common.URL_UPLOAD_AVATAR;
            if (!avatarBase64.equals("")) {
                base64Result = avatarBase64;
            }
        } else if (type == Constants.DEGREE) {
            url = Common.URL_UPLOAD_DEGREE;
            if (!degreeBase64.equals("")) {
                base64Result = degreeBase64;
            }
        } else if (type == Constants.IDENTITY_CARD) {
            url = Common.URL_UPLOAD_IDENTITY_CARD;
            if (!identityCardBase64.equals("")) {
                base64Result = identityCardBase64;
            }
        }

        // The file is encoded only when no cached Base64 exists and a path is known. A decode or
        // compress failure is only logged and leaves the data empty.
        if (base64Result.equals("") && filePath != null && !filePath.equals("")) {
            try {
                Bitmap bm = BitmapFactory.decodeFile(filePath);
                // Scales the longer side to 1080 pixels before JPEG quality 100, e.g. 4000x3000
                // becomes 1080x810.
                bm = scaleDown(bm, 1080, true);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] byteArrayImage = baos.toByteArray();

                base64Result = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // With no data there is no request, so the chain stops at this step and registerToSV is
        // not reached.
        if (base64Result != null && !base64Result.equals("")) {

            // Copied into an effectively final local, because getParams in the anonymous request
            // reads it later.
            String finalBase64Result = base64Result;
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // response

                            Log.e(TAG, "onResponse: " + response);

                            // The response body is stored as-is, and the next upload receives the
                            // same obj so all keys accumulate in one object.
                            if (type == Constants.AVATAR) {
                                try {
                                    obj.put("avatar", response);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                sendImageToSV(degree, Constants.DEGREE, obj);

                            } else if (type == Constants.DEGREE) {
                                try {
                                    obj.put("degree", response);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                sendImageToSV(identityCard, Constants.IDENTITY_CARD, obj);

                            } else if (type == Constants.IDENTITY_CARD) {
                                try {
                                    obj.put("identityCard", response);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                registerToSV(obj);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            // On failure the loading dialog is hidden and a retry message is
                            // shown. The chain stops, and the user taps register again to restart
                            // from the avatar.
                            if (!loginActivity.isFinishing()) {
                                loginActivity.hideDialog();
                                ArrayList<String> list = new ArrayList<>();
                                list.add("Chưa upload được hình, thử lại!");
                                final ChooseItemDialog dialog = new ChooseItemDialog(context, context.getResources().getString(R.string.notification), list);

                                dialog.setOnClickItem(new MyOnClickItem() {
                                    @Override
                                    public void onClickItem(View view, Object item, int pos) {

                                    }
                                });
                                if (!loginActivity.isFinishing()) {
                                    dialog.show();
                                }
                                Log.e(TAG, "onErrorResponse: " + error.getMessage());
                            }
                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // the POST parameters:
                    Map<String, String> params = new HashMap<String, String>();
                    // The image goes as one form field named base64, matching the urlencoded
                    // Content-Type header below.
                    params.put("base64", finalBase64Result);
                    return params;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> header = new HashMap<String, String>();
                    header.put("Content-Type", "application/x-www-form-urlencoded");
                    return header;
                }
            };

            // Requests are queued on VolleySingleton, and the responses arrive on the main thread,
            // where the next upload is started.
            VolleySingleton.getInstance(context).getRequestQueue().add(stringRequest);
        }
    }

    // lay số điện thoại
    private void getAccount() {
        // Reads the verified account asynchronously and writes its number into the phone field.
        // Errors are only logged, which leaves the field as it was.
        AccountKit.getCurrentAccount(new AccountKitCallback<Account>() {

            @Override
            public void onSuccess(Account account) {
                // Get Account Kit ID
                String accountKitId = account.getId();

                // Skips the first three characters of the number text and keeps the next nine,
                // prefixed with "0". For example "+11987654321" gives "0987654321". A shorter
                // string makes substring throw.
                String phoneNumberString = "0" + account.getPhoneNumber().toString().substring(3, 12);
                edtPhone.setText(phoneNumberString);
                Log.e("KAI SUCCESSS", "phoneeeee ---> " + phoneNumberString);

            }

            @Override
            public void onError(final AccountKitError error) {
                Log.e("AccountKit--Kai", error.toString());
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribes the exact listener instance before unbinding, so later socket events cannot
        // reach views that ButterKnife has released.
        if (onRegister != null) loginActivity.mSocket.off("register", onRegister);
        unbinder.unbind();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            case Constants.CAMERA_AVATAR_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    Log.e("Kai ", "CAMERA_AVATAR_REQUEST_CODE");
                    try {
                        // Below API 23 the camera returns only a thumbnail Bitmap in the extras;
                        // from API 23 on, the full picture is in the file created by
                        // createImageFile.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            Bitmap bm = (Bitmap) data.getExtras().get("data");
                            Log.e("SIZEEEEE----000", "" + Utils.sizeOf(bm));
                            // Thumbnails of 2 MiB or more (2*1024*1024 = 2097152 bytes by
                            // Utils.sizeOf) are scaled to a 500-pixel limit before JPEG encoding.
                            if (Utils.sizeOf(bm) >= (2 * 1024 * 1024)) {
                                bm = Utils.scaleDown(bm, 500, true);
                            }
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                            Log.e("SIZEEEEE----111", "" + Utils.sizeOf(bm));
                            avatarBase64 = android.util.Base64.encodeToString(baos.toByteArray(), android.util.Base64.DEFAULT);

                            Glide.with(context).load(bm).apply(RequestOptions.circleCropTransform()).into(imgAvatar);
                            isHaveAvatar = true;
                            // Clearing the path makes sendImageToSV use the stored Base64 for this
                            // image.
                            avatar = "";
                        } else {
                            // avatar still holds the path createImageFile set before the camera
                            // started, so this file is what the camera wrote.
                            File file = new File(avatar);
                            Log.e("Kai image size", "" + file.length());
                            // compressImage returns a new file's path, or the input path when
                            // writing fails; either way avatar is updated to it.
                            file = new File(compressImage(file.getPath()));
                            avatar = file.getAbsolutePath();
                            // The image counts only when the file exists and is non-empty, e.g. a
                            // capture that wrote nothing leaves isHaveAvatar unchanged.
                            if (file.exists() && file.length() > 0) {
                                Glide.with(context).load(avatar).apply(RequestOptions.circleCropTransform()).into(imgAvatar);
                                isHaveAvatar = true;
                                avatarBase64 = "";
                            }

                        }
                    } catch (NullPointerException e) {
                        Log.e("Kai ", "NullPointerException-->" + e.toString());
                    }
                } else {
                    Log.e("Kai Camera", "cancel ");
                }
                break;

            // Same handling as the avatar capture, storing into degree and degreeBase64. Here a
            // cancelled capture is ignored silently.
            case Constants.CAMERA_DEGREE_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    try {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            Bitmap bm = (Bitmap) data.getExtras().get("data");
                            Log.e("SIZEEEEE----000", "" + Utils.sizeOf(bm));
                            if (Utils.sizeOf(bm) >= (2 * 1024 * 1024)) {
                                bm = Utils.scaleDown(bm, 500, true);
                            }
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                            Log.e("SIZEEEEE----111", "" + Utils.sizeOf(bm));
                            degreeBase64 = android.util.Base64.encodeToString(baos.toByteArray(), android.util.Base64.DEFAULT);

                            Glide.with(context).load(bm).apply(RequestOptions.circleCropTransform()).into(imgDegree);
                            isHaveDegree = true;

                            degree = "";
                        } else {
                            File file = new File(degree);
                            Log.e("Kai image size", "" + file.length());
                            file = new File(compressImage(file.getPath()));
                            degree = file.getAbsolutePath();
                            Log.e("Kai compressImage", "" + file.length());
                            if (file.exists() && file.length() > 0) {
                                Glide.with(context).load(degree).apply(RequestOptions.circleCropTransform()).into(imgDegree);
                                isHaveDegree = true;
                                degreeBase64 = "";
                            }
                        }

                    } catch (NullPointerException e) {
                        Log.e("Kai ", "NullPointerException-->" + e.toString());
                    }
                }
                break;

            // Same handling as the avatar capture, for the identity card fields.
            case Constants.IDENTITY_CARD_CAMERA_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    try {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            Bitmap bm = (Bitmap) data.getExtras().get("data");
                            Log.e("SIZEEEEE----000", "" + Utils.sizeOf(bm));
                            if (Utils.sizeOf(bm) >= (2 * 1024 * 1024)) {
                                bm = Utils.scaleDown(bm, 500, true);
                            }
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                            Log.e("SIZEEEEE----111", "" + Utils.sizeOf(bm));
                            identityCardBase64 = android.util.Base64.encodeToString(baos.toByteArray(), android.util.Base64.DEFAULT);

                            Glide.with(context).load(bm).apply(RequestOptions.circleCropTransform()).into(imgIdentityCard);
                            isHaveIdentityCard = true;
                            identityCard = "";
                        } else {

                            File file = new File(identityCard);
                            Log.e("Kai image size", "" + file.length());
                            file = new File(compressImage(file.getPath()));
                            identityCard = file.getAbsolutePath();
                            Log.e("Kai compressImage", "" + file.length());
                            if (file.exists() && file.length() > 0) {
                                Glide.with(context).load(identityCard).apply(RequestOptions.circleCropTransform()).into(imgIdentityCard);
                                isHaveIdentityCard = true;
                                identityCardBase64 = "";
                            }
                        }

                    } catch (NullPointerException e) {
                        Log.e("Kai ", "NullPointerException-->" + e.toString());
                    }
                }
                break;

            // Handled whatever the result code. data and the parcelable are read without null
            // checks, and the computed message is only logged.
            case Constants.VERIFY_NUMBER_PHONE_CODE:
                // Get  account
                AccountKitLoginResult loginResult = data.getParcelableExtra("account_kit_log_in_result");
                String toastMessage;
                // Checks run in order: error, cancellation, then success. Only an access token
                // triggers getAccount to fill the phone field.
                if (loginResult.getError() != null) {
                    toastMessage = loginResult.getError().getErrorType().getMessage();
                    Log.e("KAI FAILSSSSSSSSS", " ---> " + toastMessage);
                } else if (loginResult.wasCancelled()) {
                    toastMessage = "Login Cancelled";
                    Log.e("KAI wasCancelled", " ---> " + toastMessage);
                } else {
                    if (loginResult.getAccessToken() != null) {
                        toastMessage = "Success:" + loginResult.getAccessToken().getAccountId();
                        getAccount();
                    } else {
                        // Without an access token the first 10 characters of the authorization
                        // code are logged; the phone field is not filled.
                        toastMessage = String.format(
                                "Success:%s...",
                                loginResult.getAuthorizationCode().substring(0, 10));
                    }

                    Log.e("KAI SUCCESSSSSSSS", " --->SMS ");
                }
                break;

            // request lay hinh anh tu bo nho
            case Constants.AVATAR_REQUEST:
                // The picked content URI is turned into a file path with Utils.getPath so its size
                // can be checked and it can be uploaded from disk.
                if (resultCode == RESULT_OK && data != null) {
                    Uri selectedImage = data.getData();
                    File file = new File(getPath(selectedImage));
                    Log.e("Kai image size", "AVATAR_REQUEST  " + file.length());
                    avatar = file.getAbsolutePath();
                    // Only files of 2 MiB or more are recompressed; smaller ones are uploaded from
                    // the original path.
                    if (file.length() >= 2L * 1024 * 1024) {

                        file = new File(compressImage(file.getPath()));
                        avatar = file.getAbsolutePath();
                        Log.e("Kai compressImage", "" + file.length());
                    }
                    if (file.exists() && file.length() > 0) {

                        // The avatar preview loads the content URI, while the degree and
                        // identity-card previews load the file path.
                        Glide.with(context).load(selectedImage).apply(RequestOptions.circleCropTransform()).into(imgAvatar);
                        isHaveAvatar = true;
                        // Clearing the Base64 makes sendImageToSV encode the new file instead of
                        // an older camera thumbnail.
                        avatarBase64 = "";
                    }
                }


                break;

            // Same handling as the avatar pick, storing into degree.
            case Constants.DEGREE_REQUEST:
                if (resultCode == RESULT_OK && data != null) {
                    Uri selectedImage = data.getData();
                    File file = new File(getPath(selectedImage));
                    Log.e("Kai image size", "DEGREE_REQUEST  " + file.length());
                    degree = file.getAbsolutePath();
                    if (file.length() >= 2L * 1024 * 1024) {
                        file = new File(compressImage(file.getPath()));
                        degree = file.getAbsolutePath();
                        Log.e("Kai compressImage", "" + file.length());
                    }
                    if (file.exists() && file.length() > 0) {
                        Glide.with(context).load(degree).apply(RequestOptions.circleCropTransform()).into(imgDegree);
                        isHaveDegree = true;
                        degreeBase64 = "";
                    }
                }
                break;

            // Same handling as the avatar pick, storing into identityCard.
            case Constants.IDENTITY_CARD_REQUEST:
                if (resultCode == RESULT_OK && data != null) {
                    Uri selectedImage = data.getData();
                    File file = new File(getPath(selectedImage));
                    Log.e("Kai image size", "" + file.length());
                    identityCard = file.getAbsolutePath();
                    if (file.length() >= 2L * 1024 * 1024) {
                        file = new File(compressImage(file.getPath()));
                        identityCard = file.getAbsolutePath();
                        Log.e("Kai compressImage", "" + file.length());
                    }
                    if (file.exists() && file.length() > 0) {
                        Glide.with(context).load(identityCard).apply(RequestOptions.circleCropTransform()).into(imgIdentityCard);
                        isHaveIdentityCard = true;
                        identityCardBase64 = "";
                    }
                }
                break;

        }

    }

    /**
     * Starts the full-size capture from API 23 on. createImageFile records the target path in the
     * field matching the request code before the camera opens. Nothing starts if no camera app
     * resolves or the file cannot be created.
     */
    private void openCameraIntent(int type) {
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (i.resolveActivity(loginActivity.getPackageManager()) != null) {
            File file = null;
            try {
                // An IOException is swallowed here, which leaves file null, so the check below
                // skips the launch.
                file = createImageFile(type);
            } catch (IOException e) {

            }

            if (file != null) {
                // The file is shared through FileProvider with this authority, which must match
                // the provider declared for the app; the camera writes to the returned URI.
                Uri uri = FileProvider.getUriForFile(context, "dratalix.com.vitu.provider", file);
                i.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(i, type);
            }
        }
    }

    private File createImageFile(int type) throws IOException {

        // A timestamp such as 20240101_120000 gives names like IMG_20240101_120000_ plus a unique
        // suffix from createTempFile.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String name = "IMG_" + time + "_";
        File dir = loginActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Created in the app's external Pictures directory, so the camera has an existing file to
        // write to.
        File file = File.createTempFile(name, ".jpg", dir);
        // The path is stored by request code; onActivityResult later reads the same field to find
        // the capture.
        if (type == Constants.CAMERA_AVATAR_REQUEST_CODE)
            avatar = file.getAbsolutePath();
        else if (type == Constants.CAMERA_DEGREE_REQUEST_CODE)
            degree = file.getAbsolutePath();
        else if (type == Constants.IDENTITY_CARD_CAMERA_REQUEST_CODE)
            identityCard = file.getAbsolutePath();

        return file;
    }

    /**
     * Delegates to Utils.getPath with the activity as the context.
     */
    public String getPath(Uri uri) {
        return Utils.getPath(loginActivity, uri);
    }

    /**
     * Scales so the image fits inside a square of maxImageSize keeping aspect ratio. The smaller
     * ratio wins, e.g. 4000x3000 at 1080 gives min(0.27, 0.36) = 0.27 and so 1080x810. Smaller
     * images are enlarged: 540x400 at 1080 gives ratio 2 and 1080x800.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter) {
        float ratio = Math.min(maxImageSize / realImage.getWidth(), maxImageSize / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());

        return Bitmap.createScaledBitmap(realImage, width, height, filter);
    }

    /**
     * Shrinks a photo to fit 612x816, applies its EXIF rotation, writes it as JPEG quality 80 to a
     * new file from getFilename and returns that path. If the write fails, the input path is
     * returned and the photo is used unchanged.
     */
    public String compressImage(String imageUri) {
        // The input is a path, not a content URI. When the resolver returns no cursor for it, the
        // Uri's path part is used directly.
        String filePath = getRealPathFromURI(imageUri);
        Bitmap scaledBitmap = null;

        BitmapFactory.Options options = new BitmapFactory.Options();

//      by setting this field as true, the actual bitmap pixels are not loaded in the memory. Just the bounds are loaded. If
//      you try the use the bitmap here, you will get null.
        options.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(filePath, options);

        // The bounds-only decode fills outWidth and outHeight without allocating pixels; the later
        // steps depend on these values.
        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;

//      max Height and width values of the compressed image is taken as 816x612

        float maxHeight = 816.0f;
        float maxWidth = 612.0f;
        // Aspect ratios as width over height; the limit box 612x816 has ratio 0.75.
        float imgRatio = (float) actualWidth / actualHeight;
        float maxRatio = maxWidth / maxHeight;

//      width and height values are set maintaining the aspect ratio of the image

        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            // A taller image fits by height, a wider one by width, and an equal ratio takes the
            // full box. For example 4000x3000 has ratio 1.333, above 0.75, so the scale is
            // 612/4000 = 0.153, giving 612x459.
            if (imgRatio < maxRatio) {
                imgRatio = maxHeight / actualHeight;
                actualWidth = (int) (imgRatio * actualWidth);
                actualHeight = (int) maxHeight;
            } else if (imgRatio > maxRatio) {
                imgRatio = maxWidth / actualWidth;
                actualHeight = (int) (imgRatio * actualHeight);
                actualWidth = (int) maxWidth;
            } else {
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;

            }
        }

//      setting inSampleSize value allows to load a scaled down version of the original image
        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);
//      inJustDecodeBounds set to false to load the actual bitmap
        options.inJustDecodeBounds = false;
//      this options allow android to claim the bitmap memory if it runs low on memory
        options.inPurgeable = true;
        // A reusable 16 KiB decode buffer. The sample size set above makes the real decode load a
        // reduced image.
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];
        try {
//          load the bitmap from its path
            bmp = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();

        }
        try {
            // The target canvas has exactly the computed size; the decoded bitmap is drawn into it
            // below.
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }
        // Ratios are taken against the original bounds, since outWidth and outHeight still
        // describe the file, not the subsampled bitmap.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        // Scaling about the centre keeps the drawn image centred in the target bitmap.
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        // The bitmap is drawn with its centre on the canvas centre, and the matrix scales it to
        // fill the target size.
        canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

//      check the rotation of the image and display it properly
        ExifInterface exif;
        try {
            exif = new ExifInterface(filePath);

            // Only 90, 180 and 270 degree tags rotate; any other value leaves the matrix as
            // identity, so the copy below keeps the orientation.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            Log.d("EXIF", "Exif: " + orientation);
            Matrix matrix = new Matrix();
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
                Log.d("EXIF", "Exif: " + orientation);
            }
            // Rotation builds a new bitmap, so a 90 or 270 degree tag swaps the output width and
            // height.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0,
                    scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix,
                    true);
        } catch (IOException e) {
            e.printStackTrace();
        }

        FileOutputStream out = null;
        // Each call writes a new file, so repeated compression never overwrites an earlier result.
        String filename = getFilename();
        try {
            out = new FileOutputStream(filename);

//          write the compressed bitmap at the destination specified by filename.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return imageUri; // not written: the picture stays as it was
        }

        // Success returns the new file path, which callers store in place of the original.
        return filename;

    }

    public String getFilename() {
        // Files go to MyFolder/Images under the shared external storage root, and the directory is
        // created on first use.
        File file = new File(Environment.getExternalStorageDirectory().getPath(), "MyFolder/Images");
        if (!file.exists()) {
            file.mkdirs();
        }
        // Named by the current time in milliseconds, e.g. 1700000000000.jpg.
        return file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";

    }

    private String getRealPathFromURI(String contentURI) {
        Uri contentUri = Uri.parse(contentURI);
        // Querying with a null projection returns all columns, which includes the DATA column read
        // below.
        Cursor cursor = loginActivity.getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            // Reads the first row's DATA column, which holds the file path for media-store images.
            cursor.moveToFirst();
            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(index);
        }
    }

    /**
     * Picks a power-free sample size: the rounded smaller of the height and width ratios, raised
     * until the decoded pixel count is at most twice the requested count. For 4000x3000 to
     * 612x459, both ratios round to 7, and 12,000,000 / 49 = 244,898 is below the cap of 561,816,
     * so 7 is returned.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
//      BEST QUALITY MATCH

        final int height = options.outHeight;
        final int width = options.outWidth;
        // A sample size of 1 decodes at full size, which is the result when the image already
        // fits.
        int inSampleSize = 1;

        // The smaller ratio is used so the decoded image stays at least as large as requested on
        // one side.
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        // Pixel counts are kept as floats so the division below is not truncated.
        final float totalPixels = width * height;
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;

        // Each step raises the divisor by one, and the pixel count shrinks with its square.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }
        return inSampleSize;
    }

    /**
     * Plays the slide-out animation on the outer layout; the completion callback is empty, so the
     * fragment itself is not removed here.
     */
    public void onBackPressed() {
        AnimateUtils.SlideOutRight(rlOuterLayer, loginActivity, AnimateUtils.ANIM_DURATION_2, () -> {
        });
    }
}
