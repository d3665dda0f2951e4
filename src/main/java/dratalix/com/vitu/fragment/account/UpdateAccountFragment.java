/*
 * Shows the user's profile for editing and sends only the changed fields to the server over the
 * activity's socket. onCreateView fills the views from the User argument, starts an HTTP fetch of
 * class and voice lists, and registers the "updateInfomation" reply listener. onClickButton opens
 * pickers that write into the views and into fields for picked cities, voice and subjects.
 * onActivityResult stores each new avatar, degree or identity-card photo as a file path or a
 * Base64 string, plus a flag. On submit, updateProfile compares the views with the User, and
 * sendImageToSV uploads the flagged images one after another before the socket emit.
 */
package dratalix.com.vitu.fragment.account;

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
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import dratalix.com.vitu.activity.MainActivity;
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
import dratalix.com.vitu.model.User;
import dratalix.com.vitu.model.Voice;
import dratalix.com.vitu.util.Constants;
import dratalix.com.vitu.util.CustomVolleyRequestQueue;
import dratalix.com.vitu.util.SharedPreferencesManager;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.app.Activity.RESULT_OK;

/**
 * Relies on MainActivity.mainActivity, its mSocket and its loadingDialog being ready before
 * onCreateView runs, since they are used throughout without being created here.
 */
public class UpdateAccountFragment extends Fragment {
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound
     * views are let go together with the fragment's view.
     */
    Unbinder unbinder;

    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.img_degree)
    ImageView imgDegree;
    @BindView(R.id.img_identity_card)
    ImageView imgIdentityCard;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_experience)
    TextView tvExperience;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_home_town)
    TextView tvHomeTown;
    @BindView(R.id.tv_work_address)
    TextView tvWorkAddress;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_title_update)
    TextView tvTitleUpdate;
    @BindView(R.id.ln_profile)
    LinearLayout lnProfile;
    @BindView(R.id.tv_voice_style)
    TextView tvVoiceStyle;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_school)
    EditText tvSchool;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.edt_old_pass)
    EditText edtOldPass;
    @BindView(R.id.edt_new_pass)
    EditText edtNewPass;
    /**
     * Class levels from the server data response; null until getClassLearnsFromSV's request
     * succeeds, and passed as it is to the class dialog.
     */
    private ArrayList<ClassLearn> classLearns;
    /**
     * Subject list of the class last picked in the class dialog; the subject picker needs it, so
     * it stays null until a class has been chosen on this screen.
     */
    private ArrayList<Subject> listSubjectTemp;
    /**
     * Voice styles from the same response. When exactly six arrive, the first one is dropped.
     */
    private ArrayList<Voice> voices;
    private boolean isChange = false;


    /**
     * Subject names joined with ", " when the screen is set up; updateProfile compares it with the
     * subject view's text to decide whether listSubjects changed.
     */
    private String listSubjectFirst;

    /**
     * Taken from the static MainActivity.mainActivity; supplies the socket, the loading dialog,
     * fragment switching, and the activity used for permissions and intents.
     */
    private MainActivity mainActivity;
    private Context context;

    /**
     * Profile being edited, read from the arguments; it is the baseline that every change check in
     * updateProfile compares against.
     */
    private User info;
    /**
     * Working list of the user's chosen subjects. It starts from the stored ids, the subject
     * picker edits it in place, and its ids become listSubjects on submit.
     */
    private ArrayList<Subject> subjects;
    /**
     * Voice picked in the dialog; null means nothing was picked, and updateProfile then sends
     * voice as "".
     */
    private Voice voice;

    /**
     * Cities picked in the two city dialogs; each stays null until a pick, and updateProfile then
     * sends that field as "".
     */
    private City cityHome;
    private City cityWork;

    /**
     * Local file paths of pending images. createImageFile sets them before the camera starts, and
     * onActivityResult sets them after a gallery pick or compression. sendImageToSV reads them
     * when no Base64 is cached.
     */
    private String avatar = "";
    private String degree = "";
    private String identityCard = "";


    /**
     * Base64 JPEG data built from the camera's thumbnail bitmap below Android M. sendImageToSV
     * prefers it to the path, and the file-based branches clear it so that the most recent pick
     * wins.
     */
    private String avatarBase64 = "";
    private String degreeBase64 = "";
    private String identityCardBase64 = "";

    /**
     * Set once a new image of that kind is ready. They count as changes in updateProfile and
     * decide which uploads the chain in sendImageToSV performs.
     */
    private boolean isHaveAvatar = false;
    private boolean isHaveDegree = false;
    private boolean isHaveIdentityCard = false;

    /**
     * Birthday as dd/MM/yyyy; seeds the date picker and is replaced when the user confirms a valid
     * date.
     */
    private String birthDay = "";


    /**
     * Stores the user under the "User" key, the same key onCreateView reads back, so the profile
     * travels in the fragment's arguments bundle.
     */
    public static UpdateAccountFragment newInstance(User info) {
        UpdateAccountFragment fragment = new UpdateAccountFragment();
        Bundle args = new Bundle();
        args.putSerializable("User", info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update_account, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Set first because setupInfo, every dialog and the socket listener go through the
        // activity.
        mainActivity = MainActivity.mainActivity;
        context = getContext();
        // Started before the argument check, so the class and voice lists load even without a
        // user. The response arrives later through Volley, so the lists are not filled when this
        // call returns.
        getClassLearnsFromSV();

        if (getArguments() != null) {
            info = (User) getArguments().getSerializable("User");

            // With a null user nothing is filled in and no reply listener is registered; only a
            // log line is written.
            if (info == null) {
                Log.e("Loi null user", "1111");

            } else {
                // Must run before any picker is used, because it seeds birthDay and
                // listSubjectFirst, which the date picker and updateProfile read.
                setupInfo();

                // Resolves the stored subject ids to Subject objects from the global
                // Constants.subjects; both the subject picker and updateProfile work on this list.
                subjects = Utils.getListSubjectById(Constants.subjects, info.getListSubjects());


//Nhận phản hồi từ server
                mainActivity.mSocket.on("updateInfomation", new Emitter.Listener() {
                    // Handles the server's reply to the "updateInfomation" emit. args[0] is the
                    // status and args[1] the message. The listener stays registered until
                    // onDestroyView runs or the success dialog is cancelled.
                    @Override
                    public void call(final Object... args) {
                        // Socket callbacks run on the socket client's own thread, so all dialog
                        // and loading-dialog work is posted to the UI thread.
                        mainActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("Rio updateInfomation", "=================" + args[0].toString());
                                // Final so that the timer's onFinish can add the server message to
                                // it later.
                                final ArrayList<String> strings = new ArrayList<>();

                                // The status is compared as text, so both a boolean true and the
                                // string "true" take the success path; anything else is treated as
                                // failure.
                                if (args[0].toString().equals("true")) {
                                    // With the total and the interval both 2000 ms, the timer only
                                    // serves as a two-second delay before the success dialog;
                                    // onTick does nothing.
                                    new CountDownTimer(2000, 2000) {
                                        @Override
                                        public void onTick(long l) {
                                        }

                                        @Override
                                        public void onFinish() {
                                            // The loading dialog shown in updateProfile's confirm
                                            // handler is hidden only here or on the failure and
                                            // upload-error paths.
                                            mainActivity.loadingDialog.hide();
                                            Log.e("Rio updateInfomation", args[1].toString());
                                            strings.add(args[1].toString());

                                            ChooseItemDialog dialog1 = new ChooseItemDialog(context, context.getResources().
                                                    getString(R.string.notification), strings);
                                            dialog1.setOnClickItem(new MyOnClickItem() {
                                                @Override
                                                public void onClickItem(View view, Object itemClick, int position) {
                                                }
                                            });
                                            dialog1.show();

                                            // Cancelling the success dialog detaches this
                                            // listener, requests fresh profile data with
                                            // "getInfomation", and registers the activity's
                                            // onGetInfomation to handle that reply.
                                            dialog1.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                                @Override
                                                public void onCancel(DialogInterface dialog) {
                                                    mainActivity.mSocket.off("updateInfomation");

                                                    mainActivity.mSocket.emit("getInfomation");
                                                    mainActivity.mSocket.on("getInfomation", mainActivity.onGetInfomation);
                                                }
                                            });

                                        }
                                    }.start();
                                } else {
                                    // Failure path: there is no delay, the loading dialog is
                                    // hidden at once, and a fixed message is shown; args[1] is
                                    // only written to the log.
                                    mainActivity.loadingDialog.hide();
                                    Log.e("Rio update", "Cap nhat failsssssssss--->" + args[0].toString() + "----" + args[1]);
                                    strings.add("Cập nhật thất bại!");

                                    ChooseItemDialog dialog = new ChooseItemDialog(context, context.getResources().
                                            getString(R.string.notification), strings);
                                    dialog.setOnClickItem(new MyOnClickItem() {
                                        @Override
                                        public void onClickItem(View view, Object itemClick, int position) {
                                        }
                                    });
                                    dialog.show();
                                }
                            }
                        });

                    }
                });
            }
        } else {
            // Without arguments the inflated view is returned unfilled and no listener is
            // registered.
            Log.e("Loi null Argument", "12121212");
        }
        return view;
    }

    /**
     * Fetches shared reference data with a GET to Common.URL_GET_DATA and keeps its class levels
     * and voices. The request goes on CustomVolleyRequestQueue, and the listener fills the fields
     * later, so callers must not expect them to be set when this returns.
     */
    public void getClassLearnsFromSV() {

        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET,
                Common.URL_GET_DATA, (JSONObject) null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // serializeNulls only affects writing JSON; here Gson just maps the
                        // response text into a Data object.
                        Gson gs = new GsonBuilder().serializeNulls().create();
                        // Any mapping failure is only logged, which leaves classLearns and voices
                        // as they were, null on the first load.
                        try {
                            Data data = gs.fromJson(response.toString(), Data.class);
                            classLearns = data.getClassLearns();
                            voices = data.getVoice();
                            if (voices != null) {
                                // Only an exact count of six triggers the removal, for example ids
                                // [a,b,c,d,e,f] become [b,c,d,e,f]; five or seven entries are kept
                                // unchanged.
                                if (voices.size() == 6) {
                                    voices.remove(0);
                                }
                            }


                        } catch (Exception e) {
                            Log.e("loi pasre gson", " -->getClassLearnsFromSV : " + e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are only logged; voices then stays null and the voice-style click
                // does nothing.
                Log.e("Rio ", "onErrorResponse get data");
            }
        });

        CustomVolleyRequestQueue.getInstance(getContext()).getRequestQueue().add(req);
    }

    /**
     * Copies the stored profile into the views and seeds birthDay and listSubjectFirst, the
     * starting values for later change checks. It calls equals on avatar, degree, identity card
     * and sex, so those must not be null in the User.
     */
    private void setupInfo() {

        // Stored image values are relative to the server and get Common.URL_SERVER prepended; an
        // empty value leaves the layout's default image in place.
        if (!info.getAvatar().equals("")) {
            String url = Common.URL_SERVER + info.getAvatar();
            Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imgAvatar);

        }
        if (!info.getDegree().equals("")) {
            String url = Common.URL_SERVER + info.getDegree();
            Glide.with(context).load(url).into(imgDegree);
        }
        if (!info.getIdentityCard().equals("")) {
            String url = Common.URL_SERVER + info.getIdentityCard();
            Glide.with(context).load(url).into(imgIdentityCard);
        }

        // Looks up the stored voice id in the global Constants.voices and shows its name; with no
        // match the view keeps its layout text.
        if (info.getVoice() != null) {
            for (int i = 0; i < Constants.voices.size(); i++) {
                if (Constants.voices.get(i).getId().equals(info.getVoice())) {
                    tvVoiceStyle.setText(Constants.voices.get(i).getName());
                }
            }
        }

        tvName.setText(info.getName());
        // Only "M1" shows the male text; any other value, including "", shows female.
        // updateProfile maps the text back the same way.
        if (info.getSex().equals("M1")) {
            tvGender.setText(context.getResources().getString(R.string.male));
        } else {
            tvGender.setText(context.getResources().getString(R.string.female));
        }
        tvBirthday.setText(info.getYearOfBirth());
        tvSchool.setText(info.getSchool());
        tvHomeTown.setText(Utils.getCityName(Constants.cities, info.getHomeTown()));
        tvWorkAddress.setText(Utils.getCityName(Constants.cities, info.getWorkAddress()));
        // Type codes: 1 is student, 2 is teacher, and anything else shows graduating;
        // updateProfile turns the text back into 1, 2 or 3.
        if (info.getType() == 1) {
            tvType.setText(context.getResources().getString(R.string.student));
        } else if (info.getType() == 2) {
            tvType.setText(context.getResources().getString(R.string.teacher));
        } else {
            tvType.setText(context.getResources().getString(R.string.graduating));

        }
        // The date picker later splits this on "/" into day, month and year, so it is expected in
        // dd/MM/yyyy form.
        birthDay = info.getYearOfBirth();

        // Joins the names with ", " and no trailing separator: two ids whose names are A and B
        // give "A, B", and an empty id list gives "". Names are resolved through
        // Utils.getSubjectName over Constants.classLearns.
        listSubjectFirst = "";
        for (int i = 0; i < info.getListSubjects().size(); i++) {
            listSubjectFirst += Utils.getSubjectName(Constants.classLearns, info.getListSubjects().get(i));
            if (i != info.getListSubjects().size() - 1) {
                listSubjectFirst += ", ";
            }
        }
        tvSubject.setText(listSubjectFirst);

        // Codes 1 to 3 choose the matching range text, and any other code shows the last range,
        // which matches updateProfile's fallback to 4.
        if (info.getExperience() == 1) {
            tvExperience.setText(context.getResources().getString(R.string._1));
        } else if (info.getExperience() == 2) {
            tvExperience.setText(context.getResources().getString(R.string._1_3));

        } else if (info.getExperience() == 3) {
            tvExperience.setText(context.getResources().getString(R.string._3_5));

        } else {
            tvExperience.setText(context.getResources().getString(R.string._5));

        }

    }


    /**
     * Single handler for every editable view, chosen by view id. Each picker changes only the view
     * text and, for some views, a field (cityHome, cityWork, voice, listSubjectTemp, subjects,
     * birthDay). Nothing is sent until tv_submit calls updateProfile.
     */
    @OnClick({R.id.img_avatar, R.id.img_degree, R.id.img_identity_card, R.id.tv_home_town, R.id.tv_work_address,
            R.id.tv_class, R.id.tv_subject, R.id.tv_experience, R.id.tv_birthday, R.id.tv_type, R.id.tv_gender, R.id.tv_submit,
            R.id.tv_voice_style})
    void onClickButton(View v) {

        switch (v.getId()) {
            case R.id.tv_voice_style:

                // voices is null until the data request succeeds, so before that, or with an empty
                // list, the click does nothing.
                if (voices != null) {
                    if (voices.size() > 0) {
                        final VoiceStyleDialog voiceStyleDialog = new VoiceStyleDialog(context, context.getResources().getString(R.string.voice_style),
                                voices);

                        voiceStyleDialog.setOnClickItem(new MyOnClickItem() {
                            @Override
                            public void onClickItem(View view, Object itemClick, int position) {
                                // A null item leaves the dialog open and keeps the previous
                                // choice.
                                Voice temp = (Voice) itemClick;
                                if (temp != null) {
                                    tvVoiceStyle.setText(temp.getName());
                                    voice = temp;
                                    voiceStyleDialog.dismiss();
                                }
                            }
                        });

                        voiceStyleDialog.show();
                    }
                }

                break;
            case R.id.tv_home_town:
                // Lists every city in the global Constants.cities. The pick is kept in cityHome so
                // that updateProfile sends its id, while the view shows its unit name.
                final ChooseCityDialog chooseCityDialog = new ChooseCityDialog(context, context.getResources().getString(R.string.home_town),
                        Constants.cities);

                chooseCityDialog.setOnClickItem(new MyOnClickItem() {
                    @Override
                    public void onClickItem(View view, Object itemClick, int position) {
                        City temp = (City) itemClick;
                        if (temp != null) {
                            tvHomeTown.setText(temp.getUnit());
                            cityHome = temp;
                            chooseCityDialog.cancel();
                        }
                    }
                });

                chooseCityDialog.show();
                break;

            case R.id.img_avatar:
                // The camera text comes first and the gallery text second; the callback tells them
                // apart by comparing the picked text with the camera string, so any other text
                // takes the gallery route.
                ArrayList<String> strImages = new ArrayList<>();
                strImages.add(getResources().getString(R.string.camera));
                strImages.add(getResources().getString(R.string.photo));

                ChooseItemDialog chooseImageDialog = new ChooseItemDialog(context, context.getResources()
                        .getString(R.string.choose_image), strImages);

                chooseImageDialog.setOnClickItem(new MyOnClickItem() {
                    @Override
                    @SuppressLint("InlinedApi")
                    public void onClickItem(View view, Object itemClick, int position) {
                        String str = (String) itemClick;
                        if (str != null) {
                            if (str.equals(getResources().getString(R.string.camera))) {

                                // Camera permission is requested through Dexter. Once it is
                                // granted, the SDK level chooses the capture route, because
                                // onActivityResult reads the result differently for each route.
                                Dexter.withActivity(mainActivity)
                                        .withPermission(Manifest.permission.CAMERA)
                                        .withListener(new PermissionListener() {
                                            @Override
                                            public void onPermissionGranted(PermissionGrantedResponse response) {

                                                // Below Android M the capture intent has no output
                                                // file, so the result carries only a small bitmap in
                                                // the "data" extra, which onActivityResult turns
                                                // into avatarBase64.
                                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

                                                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                                    if (takePictureIntent.resolveActivity(mainActivity.getPackageManager()) != null) {
                                                        startActivityForResult(takePictureIntent, Constants.CAMERA_AVATAR_REQUEST_CODE);
                                                    }

                                                } else {
                                                    // From Android M on, the camera writes a full-size
                                                    // file, whose path createImageFile stores in avatar
                                                    // before the camera starts.
                                                    openCameraIntent(Constants.CAMERA_AVATAR_REQUEST_CODE);

                                                }

                                            }

                                            @Override
                                            public void onPermissionDenied(PermissionDeniedResponse response) {
                                                // Only a permanent denial leads to the settings
                                                // prompt; an ordinary denial ends the flow silently.
                                                if (response.isPermanentlyDenied()) {
                                                    showSettingDialog();
                                                }
                                            }

                                            @Override
                                            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                                // Goes straight on to the system permission prompt
                                                // instead of showing an explanation first.
                                                token.continuePermissionRequest();
                                            }
                                        }).check();
                            } else {

                                // The gallery route asks for storage read permission and then
                                // picks from the media store's external images; the result returns
                                // under AVATAR_REQUEST.
                                Dexter.withActivity(mainActivity)
                                        .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                        .withListener(new PermissionListener() {
                                            @Override
                                            public void onPermissionGranted(PermissionGrantedResponse response) {
                                                Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                                                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                                startActivityForResult(pickPhoto, Constants.AVATAR_REQUEST);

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
                // Avoids showing a dialog over an activity that is already closing.
                if (!mainActivity.isFinishing()) {
                    chooseImageDialog.show();
                }


                Log.e("Clickkkkkk", " img_avatar ");
                break;

            // Same camera-or-gallery flow as for the avatar, but with the degree request codes, so
            // onActivityResult fills degree, degreeBase64 and isHaveDegree.
            case R.id.img_degree:

                ArrayList<String> strImages2 = new ArrayList<>();
                strImages2.add(getResources().getString(R.string.camera));
                strImages2.add(getResources().getString(R.string.photo));

                final ChooseItemDialog chooseImageDialog2 = new ChooseItemDialog(context, context.getResources()
                        .getString(R.string.choose_image), strImages2);

                chooseImageDialog2.setOnClickItem(new MyOnClickItem() {
                    @Override
                    @SuppressLint("InlinedApi")
                    public void onClickItem(View view, Object itemClick, int position) {
                        String str = (String) itemClick;
                        if (str != null) {
                            if (str.equals(getResources().getString(R.string.camera))) {

                                Dexter.withActivity(mainActivity)
                                        .withPermission(Manifest.permission.CAMERA)
                                        .withListener(new PermissionListener() {
                                            @Override
                                            public void onPermissionGranted(PermissionGrantedResponse response) {

                                                // Same SDK split as for the avatar: a thumbnail
                                                // bitmap below M, a full-size file recorded in
                                                // degree from M on.
                                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                                    if (takePictureIntent.resolveActivity(mainActivity.getPackageManager()) != null) {
                                                        startActivityForResult(takePictureIntent, Constants.CAMERA_DEGREE_REQUEST_CODE);
                                                    }

                                                } else {
                                                    openCameraIntent(Constants.CAMERA_DEGREE_REQUEST_CODE);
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

                                Dexter.withActivity(mainActivity)
                                        .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                        .withListener(new PermissionListener() {
                                            @Override
                                            public void onPermissionGranted(PermissionGrantedResponse response) {
                                                Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                                                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                                // The gallery result returns under DEGREE_REQUEST,
                                                // which onActivityResult handles like the avatar
                                                // pick.
                                                startActivityForResult(pickPhoto, Constants.DEGREE_REQUEST);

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
                if (!mainActivity.isFinishing()) {
                    chooseImageDialog2.show();
                }

                break;
            // Same flow again for the identity card, returning through
            // IDENTITY_CARD_CAMERA_REQUEST_CODE or IDENTITY_CARD_REQUEST.
            case R.id.img_identity_card:
                Log.e("Clickkkkkk", " identity_card ");
                ArrayList<String> strImages3 = new ArrayList<>();
                strImages3.add(getResources().getString(R.string.camera));
                strImages3.add(getResources().getString(R.string.photo));

                final ChooseItemDialog chooseImageDialog3 = new ChooseItemDialog(context, context.getResources()
                        .getString(R.string.choose_image), strImages3);
                chooseImageDialog3.setOnClickItem(new MyOnClickItem() {
                    @Override
                    @SuppressLint("InlinedApi")
                    public void onClickItem(View view, Object itemClick, int position) {
                        String str = (String) itemClick;
                        if (str != null) {
                            if (str.equals(getResources().getString(R.string.camera))) {

                                Dexter.withActivity(mainActivity)
                                        .withPermission(Manifest.permission.CAMERA)
                                        .withListener(new PermissionListener() {

                                            @Override
                                            public void onPermissionGranted(PermissionGrantedResponse response) {

                                                // Below M the thumbnail becomes identityCardBase64;
                                                // from M on the file path is stored in identityCard
                                                // by createImageFile.
                                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                                    if (takePictureIntent.resolveActivity(mainActivity.getPackageManager()) != null) {
                                                        startActivityForResult(takePictureIntent, Constants.IDENTITY_CARD_CAMERA_REQUEST_CODE);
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

                                Dexter.withActivity(mainActivity)
                                        .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                        .withListener(new PermissionListener() {

                                            @Override
                                            public void onPermissionGranted(PermissionGrantedResponse response) {
                                                Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                                                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                                startActivityForResult(pickPhoto, Constants.IDENTITY_CARD_REQUEST);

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
                if (!mainActivity.isFinishing()) {
                    chooseImageDialog3.show();
                }
                break;
            // Only the view text changes here. updateProfile rebuilds the code by comparing the
            // text with the student and teacher strings, so the order of this list has no effect
            // on the value sent.
            case R.id.tv_type:

                Log.e("Clickkkkkk", " edt_classify ");

                ArrayList<String> types = new ArrayList<>();

                types.add(context.getResources().getString(R.string.student));
                types.add(context.getResources().getString(R.string.graduating));
                types.add(context.getResources().getString(R.string.teacher));

                ChooseItemDialog chooseTypeDialog = new ChooseItemDialog(context, context.getResources().getString(R.string.classify),
                        types);
                chooseTypeDialog.setOnClickItem(new MyOnClickItem() {
                    @Override
                    public void onClickItem(View view, Object itemClick, int position) {
                        // A null item keeps the current text.
                        String str = (String) itemClick;
                        if (str != null) {
                            tvType.setText(str);
                        }
                    }
                });

                chooseTypeDialog.show();

                break;
            // The four range strings are the same resources that updateProfile compares against
            // when it rebuilds the code 1 to 4.
            case R.id.tv_experience:
                Log.e("Clickkkkkk", " edt_experience ");

                ArrayList<String> experience = new ArrayList<>();
                experience.add(context.getResources().getString(R.string._1));
                experience.add(context.getResources().getString(R.string._1_3));
                experience.add(context.getResources().getString(R.string._3_5));
                experience.add(context.getResources().getString(R.string._5));

                ChooseItemDialog chooseExperienceDialog = new ChooseItemDialog(context, context.getResources().getString(R.string.experience), experience);
                chooseExperienceDialog.setOnClickItem(new MyOnClickItem() {
                    @Override
                    public void onClickItem(View view, Object itemClick, int position) {
                        String str = (String) itemClick;
                        if (str != null) {
                            tvExperience.setText(str);
                        }
                    }
                });

                chooseExperienceDialog.show();
                break;
            // On submit the male text maps to "M1" and any other text to "M2".
            case R.id.tv_gender:
                Log.e("Clickkkkkk", " edt_gender ");

                ArrayList<String> gender = new ArrayList<>();
                gender.add(context.getResources().getString(R.string.male));
                gender.add(context.getResources().getString(R.string.female));
                ChooseItemDialog chooseGenderDialog = new ChooseItemDialog(context, context.getResources().getString(R.string.gender), gender);
                chooseGenderDialog.setOnClickItem(new MyOnClickItem() {
                    @Override
                    public void onClickItem(View view, Object itemClick, int position) {
                        String str = (String) itemClick;
                        if (str != null) {
                            tvGender.setText(str);
                        }
                    }
                });

                chooseGenderDialog.show();
                break;
            case R.id.tv_birthday:

                // An empty or null birthday falls back to 01/01/2000, so the picker always has a
                // start date.
                if (birthDay == null || birthDay.equals("")) {
                    birthDay = "01/01/2000";
                }

                // Expects exactly dd/MM/yyyy. The three parts are read as day, month and year; a
                // value in any other shape makes parseInt or the array index throw.
                String[] strDate = birthDay.split("/");

                DatePickerDialog.build(mainActivity, Integer.parseInt(strDate[0]), Integer.parseInt(strDate[1]),
                        Integer.parseInt(strDate[2]), new DatePickerDialog.CallBackClickInterface() {
                            @Override
                            public void oClickOk(int day, int month, int year) {
                                // Only years from 1930 to 2018 inclusive are accepted; any other
                                // year shows a toast and leaves birthDay and the view unchanged.
                                if (year >= 1930 && year <= 2018) {
                                    String dayStr = "";

                                    // Day and month are zero-padded, so day 5, month 3 and year
                                    // 1999 give "05/03/1999", the same format the split above
                                    // reads back on the next click.
                                    if (day < 10) {
                                        dayStr += "0" + day;
                                    } else {
                                        dayStr += day + "";
                                    }
                                    String monthStr = "";
                                    if (month < 10) {
                                        monthStr += "0" + month;
                                    } else {
                                        monthStr += month + "";
                                    }
                                    birthDay = dayStr + "/" + monthStr + "/" + year;


                                    // The padded text is parsed and then formatted again through
                                    // Utils.setDateFormat with the same pattern. If parsing fails,
                                    // parsedDate stays null and is passed on as null.
                                    SimpleDateFormat formatRecived = new SimpleDateFormat("dd/MM/yyyy");
                                    Date parsedDate = null;
                                    try {
                                        parsedDate = formatRecived.parse(birthDay);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    birthDay = Utils.setDateFormat(parsedDate, "dd/MM/yyyy");
                                    tvBirthday.setText(birthDay);

                                } else {
                                    Toast.makeText(context, "Chọn ngày không đúng!", Toast.LENGTH_LONG).show();

                                }
                            }

                            @Override
                            public void oClickCancel() {

                            }
                        }).show();

                break;

            case R.id.tv_work_address:

                // Offers Constants.currentCity instead of the full city list and hides the
                // dialog's search after showing it; the pick is kept in cityWork so that its id
                // can be sent.
                final ChooseItemInListsDialog chooseItemInListsDialog =
                        new ChooseItemInListsDialog(context,
                                context.getResources().getString(R.string.work_address), Constants.currentCity);

                chooseItemInListsDialog.setOnClickItem(new MyOnClickItem() {
                    @Override
                    public void onClickItem(View view, Object itemClick, int position) {
                        City temp = (City) itemClick;
                        if (temp != null) {
                            tvWorkAddress.setText(temp.getUnit());
                            cityWork = temp;
                            chooseItemInListsDialog.cancel();
                        }
                    }
                });

                chooseItemInListsDialog.show();
                chooseItemInListsDialog.hideSearch();
                break;
            case R.id.tv_class:
                // Uses the classLearns fetched from the server. A pick sets only the class text
                // and listSubjectTemp, and the subject picker needs listSubjectTemp.
                final ChooseClassLearnDialog chooseClassLearnDialog = new ChooseClassLearnDialog(context,
                        context.getResources().getString(R.string.level_class),
                        classLearns);

                chooseClassLearnDialog.setOnClickItem(new MyOnClickItem() {
                    @Override
                    public void onClickItem(View view, Object itemClick, int position) {
                        ClassLearn temp = (ClassLearn) itemClick;
                        if (temp != null) {

                            // Keeps the class's own subject list object, so the isChecked flags
                            // set by the subject picker are written onto those Subject objects.
                            listSubjectTemp = (ArrayList<Subject>) temp.getList();
                            tvClass.setText(temp.getName());
                            tvClass.invalidate();
                            chooseClassLearnDialog.cancel();
                        }
                    }
                });
                chooseClassLearnDialog.show();
                break;
            case R.id.tv_subject:
                // If no class has been picked yet, a notice is shown instead of the subject list;
                // tapping its single item closes it.
                if (tvClass.getText().toString().equals("")) {
                    final ArrayList<String> chooseClass = new ArrayList<>();
                    chooseClass.add("Vui lòng chọn lớp!");
                    final ChooseItemDialog chooseItemDialog = new ChooseItemDialog(context, context.getResources().getString(R.string.notification),
                            chooseClass);

                    chooseItemDialog.setOnClickItem(new MyOnClickItem() {
                        @Override
                        public void onClickItem(View view, Object itemClick, int position) {
                            String temp = (String) itemClick;
                            if (temp != null) {
                                chooseItemDialog.cancel();
                            }
                        }
                    });
                    chooseItemDialog.show();

                } else {
                    // If the chosen class gave a null subject list, nothing opens.
                    if (listSubjectTemp != null) {

                        // Ticks each subject of the class whose id is already in subjects and
                        // unticks the rest: with class subjects [1,2,3] and subjects holding 2,
                        // only 2 is ticked.
                        for (int i = 0; i < listSubjectTemp.size(); i++) {
                            listSubjectTemp.get(i).isChecked = false;

                            for (int j = 0; j < subjects.size(); j++) {
                                if (subjects.get(j).getIdSubject().equals(listSubjectTemp.get(i).getIdSubject())) {
                                    listSubjectTemp.get(i).isChecked = true;
                                }

                            }
                        }
                        ChooseSubjectDialog chooseSubjectDialog = new ChooseSubjectDialog(context, context.getResources().getString(R.string.level_class),
                                listSubjectTemp);


                        // The dialog hands back the ticked and unticked subjects. subjects is
                        // updated in place, so picks made under several classes add up.
                        chooseSubjectDialog.setOnClickItem(new MyOnClickItem2Object() {
                            @Override
                            public void onClickItem(View view, Object checked, Object unchecked, int position) {
                                ArrayList<Subject> checkedSubjects = (ArrayList<Subject>) checked;
                                ArrayList<Subject> uncheckedSubjects = (ArrayList<Subject>) unchecked;


                                if (uncheckedSubjects != null) {

                                    // Walks backwards so that removing index i does not shift
                                    // entries that are still to be visited; the break removes each
                                    // entry at most once.
                                    for (int i = subjects.size() - 1; i >= 0; i--) {
                                        for (int j = 0; j < uncheckedSubjects.size(); j++) {

                                            if (subjects.get(i).getIdSubject().equals(uncheckedSubjects.get(j).getIdSubject())) {
                                                subjects.remove(i);
                                                break;
                                            }

                                        }
                                    }
                                }

                                if (checkedSubjects != null) {
                                    // The size is taken before any adds, so the duplicate check
                                    // looks only at entries that were already there: subjects
                                    // [A,C] with checked [C,D] adds only D and gives [A,C,D].
                                    int sizeSubjectsNew = subjects.size();
                                    for (int i = 0; i < checkedSubjects.size(); i++) {

                                        boolean check = false;
                                        for (int j = 0; j < sizeSubjectsNew; j++) {
                                            if (subjects.get(j).getIdSubject().equals(checkedSubjects.get(i).getIdSubject())) {
                                                check = true;
                                                break;

                                            }
                                        }
                                        if (!check) {
                                            subjects.add(checkedSubjects.get(i));

                                        }
                                    }

                                }
                                // Each name gets a trailing ", ", and the last two characters are
                                // cut off, so [A,C,D] gives "A, C, D". The empty branch avoids
                                // cutting a string that has no separator.
                                if (subjects.size() > 0) {
                                    String strTemp = "";
                                    for (int i = 0; i < subjects.size(); i++) {
                                        strTemp += subjects.get(i).getNameSubject() + ", ";
                                    }
                                    strTemp = strTemp.substring(0, strTemp.length() - 2);

                                    tvSubject.setText(strTemp);
                                    tvSubject.invalidate();
                                } else {
                                    tvSubject.setText("");
                                    tvSubject.invalidate();

                                }

                            }
                        });
                        chooseSubjectDialog.show();
                    }
                }

                break;

            case R.id.tv_submit:
                // A new password is accepted only if the trimmed old-password text equals the
                // stored password. On a mismatch a dialog titled with the error and holding no
                // items is shown, and the handler returns without updating.
                SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager();

                if (!edtNewPass.getText().toString().trim().equals("")) {

                    if (!edtOldPass.getText().toString().trim().equals(sharedPreferencesManager.getPassword(context))) {
                        final ArrayList<String> err = new ArrayList<>();

                        ChooseItemDialog oldPassWrong = new ChooseItemDialog(context, "Mật khẩu cũ không đúng!", err);
                        oldPassWrong.show();
                        return;
                    }
                }

                // true makes updateProfile either report that nothing changed or ask for
                // confirmation before sending.
                updateProfile(true);


                break;

        }
    }


    /**
     * Starts the camera with a file to write the full-size photo into. Nothing starts if no app
     * handles the capture intent or if the file cannot be created; the IOException is dropped and
     * photoFile stays null.
     */
    private void openCameraIntent(int requestCode) {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (intent.resolveActivity(mainActivity.getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile(requestCode);


            } catch (IOException ex) {
            }
            if (photoFile != null) {

                // The authority must match the app's declared FileProvider so that the camera app
                // can write through the content Uri it receives.
                Uri photoURI = FileProvider.getUriForFile(context,
                        "dratalix.com.vitu.provider",
                        photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(intent, requestCode);
                // createTempFile made the file empty, and the camera has not written yet when this
                // is logged, so the size shown here is that of the empty file.
                Log.e("Rio file_size", photoFile.length() + "");


            }
        }

    }

    /**
     * Creates an empty, uniquely named JPEG in the app's external Pictures folder and records its
     * path in the field for the request code, so onActivityResult knows where the photo went. Any
     * other code still gets a file, but no field is set.
     */
    private File createImageFile(int requestCode) throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // The yyyyMMdd_HHmmss timestamp plus the random part that createTempFile adds keeps names
        // distinct even when two photos are taken within the same second.
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = mainActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );


        if (requestCode == Constants.CAMERA_AVATAR_REQUEST_CODE) {
            avatar = image.getAbsolutePath();
        } else if (requestCode == Constants.CAMERA_DEGREE_REQUEST_CODE) {
            degree = image.getAbsolutePath();

        } else if (requestCode == Constants.IDENTITY_CARD_CAMERA_REQUEST_CODE) {
            identityCard = image.getAbsolutePath();

        }

        return image;

    }

    /**
     * Delegates to Utils.getPath with the activity to turn a gallery content Uri into a file path.
     */
    public String getPath(Uri uri) {
        return Utils.getPath(mainActivity, uri);
    }

    /**
     * Builds the request with every profile key, putting the new value for each changed field and
     * "" for each unchanged one, and keeps a 0/1 flag per field. With isShowDialog true it reports
     * that nothing changed or asks to confirm and then starts the upload chain. With false it
     * checks fewer fields and either returns to the account screen or asks whether to discard.
     */
    public void updateProfile(boolean isShowDialog) {

        ArrayList<String> dialogItems = new ArrayList<>();
        final JSONObject object = new JSONObject();

        try {

            int pass = 0;
            // Any non-blank new password is sent untrimmed; the old password was already checked
            // in onClickButton.
            if (!edtNewPass.getText().toString().trim().equals("")) {

                object.put("pass", edtNewPass.getText().toString());
                pass = 1;
            } else {
                object.put("pass", "");

            }


            //name
            int name = 0;

            // Both sides are trimmed, so " abc " against a stored "abc" counts as unchanged and
            // sends "".
            if (!tvName.getText().toString().trim().equals(info.getName().trim())) {
                object.put("name", tvName.getText().toString().trim());
                name = 1;
            } else {
                object.put("name", "");

            }
            //gender-->
            String genderStr;
            // The gender code comes from the view text: the male string gives "M1" and any other
            // text gives "M2".
            if (tvGender.getText().toString().equals(context.getResources().getString(R.string.male))) {
                genderStr = "M1";
            } else {
                genderStr = "M2";

            }

            int gender = 0;
            if (!genderStr.equals(info.getSex())) {
                object.put("sex", genderStr);
                gender = 1;
            } else {

                object.put("sex", "");
            }

            int birthDayChanged = 0;
            // Compared as text with the stored value, so a date picked again that equals the
            // stored one counts as unchanged.
            if (!tvBirthday.getText().toString().equals(info.getYearOfBirth())) {
                object.put("yearOfBirth", tvBirthday.getText().toString());
                birthDayChanged = 1;
            } else {

                object.put("yearOfBirth", "");
            }
            //school
            int school = 0;
            // The trimmed text is compared with the stored school, but the untrimmed text is what
            // gets sent.
            if (!tvSchool.getText().toString().trim().equals(info.getSchool())) {
                object.put("school", tvSchool.getText().toString());
                school = 1;
            } else {

                object.put("school", "");
            }

            //quequan
            int homeTown = 0;
            // Only a city picked on this screen counts; its id is compared with the stored
            // hometown id.
            if (cityHome != null) {
                if (!info.getHomeTown().equals(cityHome.getId())) {
                    object.put("homeTown", cityHome.getId());
                    homeTown = 1;
                } else {

                    object.put("homeTown", "");
                }

            } else {

                object.put("homeTown", "");
            }
            //work
            int work = 0;
            if (cityWork != null) {
                // A missing stored work address counts as a change as soon as any city is picked.
                if (info.getWorkAddress() == null || !info.getWorkAddress().equals(cityWork.getId())) {
                    object.put("workAddress", cityWork.getId());
                    work = 1;
                } else {

                    object.put("workAddress", "");
                }

            } else {

                object.put("workAddress", "");
            }

            //experience
            int experienceData = 0;
            // Turns the text back into a code: the first three range strings give 1, 2 and 3, and
            // anything else gives 4.
            String experienceStr = tvExperience.getText().toString();
            if (experienceStr.equals(context.getResources().getString(R.string._1))) {
                experienceData = 1;
            } else if (experienceStr.equals(context.getResources().getString(R.string._1_3))) {
                experienceData = 2;

            } else if (experienceStr.equals(context.getResources().getString(R.string._3_5))) {
                experienceData = 3;
            } else {
                experienceData = 4;
            }

            int experience = 0;
            if (info.getExperience() != experienceData) {
                object.put("experience", experienceData);
                experience = 1;
            } else {

                object.put("experience", "");
            }
            //mon

            int subject = 0;
            // Subjects are compared by their joined display text rather than by id. A change is
            // sent only when the view text differs from listSubjectFirst, and then the whole id
            // list from subjects goes as a JSON array.
            if (subjects != null) {
                if (!listSubjectFirst.equals(tvSubject.getText().toString().trim())) {
                    JSONArray jsonarray = new JSONArray();

                    for (Subject sub : subjects) {
                        jsonarray.put(sub.getIdSubject());
                    }

                    object.put("listSubjects", jsonarray);
                    subject = 1;
                } else {

                    object.put("listSubjects", "");
                }

            } else {

                object.put("listSubjects", "");
            }
            //type
            int type = 0;
            // Student text gives 1, teacher text gives 2, and anything else gives 3, the reverse
            // of setupInfo's mapping.
            int typeData =0;
            if (tvType.getText().toString().equals(context.getResources().getString(R.string.student))) {
                typeData = 1;
            } else if (tvType.getText().toString().equals(context.getResources().getString(R.string.teacher))) {
                typeData = 2;
            } else {
                typeData = 3;
            }

            if (info.getType() != typeData) {
                object.put("type", typeData);
                type = 1;
            } else {

                object.put("type", "");
            }


            // status is always sent as "".
            object.put("status", "");
            int voiceInt = 0;
            //voice
            if (voice != null) {
                // Any voice picked on this screen is sent and counted as a change, even if it
                // equals the stored voice.
                object.put("voice", voice.getId());
                voiceInt = 1;


            } else {

                object.put("voice", "");
            }


            if (isShowDialog) {
                // No flag set and no new image: a notice is shown and nothing is sent.
                if (name == 0 && gender == 0 && birthDayChanged == 0 && school == 0 && homeTown == 0 && type == 0 && subject == 0 &&
                        experience == 0 && work == 0 && pass == 0 && !isHaveIdentityCard && !isHaveAvatar && !isHaveDegree && voiceInt == 0) {

                    ChooseItemDialog noChangeDialog = new ChooseItemDialog(context,
                            context.getResources().
                                    getString(R.string.notification), dialogItems);
                    dialogItems.add("Bạn chưa thay đổi thông tin nào!");

                    noChangeDialog.show();

                } else {

                    // Confirmation dialog. Any item other than the literal "Hủy!" starts the send.
                    final ChooseItemDialog confirmUpdateDialog = new ChooseItemDialog(context,
                            "Bạn có chắc chắn thay đổi thông tin?", dialogItems);
                    dialogItems.add("Đồng ý!");
                    dialogItems.add("Hủy!");

                    confirmUpdateDialog.setOnClickItem(new MyOnClickItem() {
                        @Override
                        public void onClickItem(View view, Object itemClick, int position) {
                            String str = (String) itemClick;

                            if (!str.equals("Hủy!")) {
                                // The loading dialog stays up until the socket reply handler or an
                                // upload error hides it.
                                mainActivity.loadingDialog.show();

                                // Uploads run one at a time in a fixed order: avatar, degree,
                                // identity card. Starting here with the first flagged image keeps
                                // that order, because each response handler starts the next
                                // flagged upload and the last one emits.
                                if (isHaveAvatar) {
                                    sendImageToSV(avatar, Constants.AVATAR, object);
                                } else {

                                    if (isHaveDegree) {
                                        sendImageToSV(degree, Constants.DEGREE, object);
                                    } else if (isHaveIdentityCard) {
                                        sendImageToSV(identityCard, Constants.IDENTITY_CARD, object);
                                    } else {

                                        try {

                                            // Without images, all three image keys are set to ""
                                            // so the server always gets them, and the object is
                                            // emitted directly.
                                            object.put("avatar", "");
                                            object.put("degree", "");
                                            object.put("identityCard", "");
                                            Log.e("Rio" + " data update-->", object.toString());

                                            mainActivity.mSocket.emit("updateInfomation", object);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }

                                }

                            }

                        }
                    });

                    confirmUpdateDialog.show();

                }

            } else {

                // Without the dialog, only name, gender, birthday, school, hometown, type,
                // subjects and experience are checked; work address, password, voice and images do
                // not keep the user on this screen.
                if (name == 0 && gender == 0 && birthDayChanged == 0 && school == 0 && homeTown == 0 && type == 0 && subject == 0 &&
                        experience == 0) {
                    // Nothing relevant changed, so the screen switches straight to the account
                    // view with the unchanged info.
                    mainActivity.replaceAccountFragment(info);

                } else {

                    final ChooseItemDialog confirmDiscardDialog = new ChooseItemDialog(context,
                            "Bạn muốn hủy bỏ thay đổi?", dialogItems);
                    dialogItems.add("Đồng ý!");
                    dialogItems.add("Không!");

                    confirmDiscardDialog.setOnClickItem(new MyOnClickItem() {
                        @Override
                        public void onClickItem(View view, Object itemClick, int position) {
                            String str = (String) itemClick;

                            // Any item other than the literal "Không!" discards the edits by
                            // returning to the account view with the unchanged info.
                            if (!str.equals("Không!")) {

                                mainActivity.replaceAccountFragment(info);
                            }

                        }
                    });

                    confirmDiscardDialog.show();

                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    /**
     * Uploads one image as a Base64 form field to the URL for its type. On success it stores the
     * server's response text as that image's value in object, then uploads the next flagged image
     * or emits "updateInfomation". The same object is passed along the chain, so values put in
     * earlier steps stay in it.
     */
    private void sendImageToSV(final String pathImage, final int type, final JSONObject object) {
        String url = "";
        String base64Result = "";
        // Chooses the endpoint and any Base64 already cached from the camera thumbnail; a type
        // other than the three leaves url and base64Result empty.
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
        // With no cached Base64, the file at pathImage is decoded and re-encoded as JPEG at
        // quality 100. If decoding gives no bitmap, the exception is caught and base64Result stays
        // empty.
        if (base64Result.equals("")) {
            if (pathImage != null) {
                if (!pathImage.equals("")) {
                    try {
                        Bitmap bm = BitmapFactory.decodeFile(pathImage);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos); //bm is the bitmap object
                        byte[] byteArrayImage = baos.toByteArray();

                        base64Result = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // With nothing to send, no request is made, so no handler runs and the chain goes no
        // further.
        if (base64Result != null) {
            if (!base64Result.equals("")) {

                // Effectively final copy so that getParams in the anonymous request class can read
                // it.
                String finalBase64Result = base64Result;
                StringRequest request = new StringRequest(Request.Method.POST, url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Log.e("Rio response", "onResponse: " + response);

                                // Avatar step: the response text becomes the avatar value, and
                                // degree and identity card are preset to "" so both keys exist
                                // even if no later step runs.
                                if (type == Constants.AVATAR) {
                                    try {
                                        object.put("avatar", response);

                                        object.put("degree", "");
                                        object.put("identityCard", "");

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (isHaveDegree) {
                                        sendImageToSV(degree, Constants.DEGREE, object);
                                    } else if (isHaveIdentityCard) {
                                        sendImageToSV(identityCard, Constants.IDENTITY_CARD, object);
                                    } else {
                                        mainActivity.mSocket.emit("updateInfomation", object);
                                    }
                                    //degree
                                } else if (type == Constants.DEGREE) {
                                    try {
                                        // Degree step: avatar is reset only when no avatar was
                                        // uploaded, so the response from an earlier avatar step is
                                        // kept.
                                        if (!isHaveAvatar) {
                                            object.put("avatar", "");
                                        }

                                        object.put("degree", response);
                                        object.put("identityCard", "");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (isHaveIdentityCard) {
                                        sendImageToSV(identityCard, Constants.IDENTITY_CARD, object);
                                    } else {
                                        mainActivity.mSocket.emit("updateInfomation", object);
                                    }
                                    //identityCard
                                } else if (type == Constants.IDENTITY_CARD) {
                                    // The identity card is always last in the chain, so this step
                                    // always emits, keeping earlier avatar and degree values
                                    // unless they were never uploaded.
                                    try {
                                        if (!isHaveAvatar) {
                                            object.put("avatar", "");
                                        }

                                        if (!isHaveDegree) {
                                            object.put("degree", "");
                                        }
                                        object.put("identityCard", response);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    mainActivity.mSocket.emit("updateInfomation", object);

                                }
                                Log.e("Rio" + " data update-->", object.toString());

                            }


                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // An upload error ends the chain: the loading dialog is hidden, a retry
                        // notice is shown, and nothing is emitted.
                        mainActivity.loadingDialog.hide();
                        final ArrayList<String> err = new ArrayList<>();
                        err.add("Chưa upload được hình, thử lại!");
                        ChooseItemDialog uploadErrorDialog = new ChooseItemDialog(context, context.getResources().
                                getString(R.string.notification), err);
                        uploadErrorDialog.setOnClickItem(new MyOnClickItem() {
                            @Override
                            public void onClickItem(View view, Object itemClick, int position) {
                            }
                        });
                        uploadErrorDialog.show();
                        Log.e("Rioo", "onErrorResponse: " + error.getMessage());


                    }
                }) {
                    // Sends the image as a single form field named base64.
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<>();
                        params.put("base64", finalBase64Result);
                        return params;
                    }

                    // Declares form URL encoding, which matches how Volley encodes the getParams
                    // map into the body.
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/x-www-form-urlencoded");

                        return headers;
                    }
                };
                // Goes on VolleySingleton's queue, not the CustomVolleyRequestQueue used for the
                // data request.
                VolleySingleton.getInstance(context).getRequestQueue().add(request);
            }
        }
    }


    /**
     * Clears every isChecked flag in the global Constants.classLearns so that the next screen
     * using them starts unticked. It also detaches the "updateInfomation" listener so that a late
     * reply no longer reaches this view, and unbinds the views last.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        for (int i = 0; i < Constants.classLearns.size(); i++) {
            for (int j = 0; j < Constants.classLearns.get(i).getList().size(); j++) {
                Constants.classLearns.get(i).getList().get(j).isChecked = false;
            }
        }
        mainActivity.mSocket.off("updateInfomation");
        unbinder.unbind();
    }

    /**
     * Handles the three camera and three gallery request codes. Each success stores either a
     * Base64 string or a file path for its image, shows a preview, sets the matching isHave flag,
     * and clears the other form so that sendImageToSV uses the fresh data. SETTING_INTENT and
     * other codes fall through without action.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case Constants.CAMERA_AVATAR_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    try {
                        Log.e("Rio ", "CAMERA_AVATAR_REQUEST_CODE");

                        // Uses the same SDK test as when the camera was started to find the
                        // picture: a bitmap extra below M, or the file whose path createImageFile
                        // recorded in avatar from M on.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

                            Bundle extras = data.getExtras();
                            Bitmap bitmap = (Bitmap) extras.get("data");

                            Log.e("SIZEEEEE----000", "" + Utils.sizeOf(bitmap));
                            // 2097152 bytes is 2 MiB (2 × 1024 × 1024). At or above that size, the
                            // bitmap goes through Utils.scaleDown with 500 before it is encoded.
                            if (Utils.sizeOf(bitmap) >= 2097152) {
                                bitmap = Utils.scaleDown(bitmap, 500, true);
                            }
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                            Log.e("SIZEEEEE----111", "" + Utils.sizeOf(bitmap));

                            byte[] byteArrayImage = baos.toByteArray();
                            avatarBase64 = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
                            Glide.with(context).load(bitmap).apply(RequestOptions.circleCropTransform()).into(imgAvatar);

                            isHaveAvatar = true;
                            // The path is cleared so that the Base64 string is the only source for
                            // this image.
                            avatar = "";


                        } else {
                            File file = new File(avatar);
                            Log.e("Rio image size", "" + file.length());
                            // The full-size photo is always compressed; the preview and flag are
                            // set only if the compressed file exists and is not empty.
                            File compressedFile = new File(compressImage(file.getPath()));
                            avatar = compressedFile.getAbsolutePath();

                            File savedFile = new File(avatar);
                            if (savedFile.exists() && savedFile.length() > 0) {

                                Glide.with(context).load(avatar).apply(RequestOptions.circleCropTransform()).into(imgAvatar);

                                isHaveAvatar = true;
                                avatarBase64 = "";

                            }


                        }
                    } catch (NullPointerException ee) {
                        // A missing extra or path shows up as a NullPointerException and is only
                        // logged, which leaves the flag and the stored data unchanged.
                        Log.e("Rio ", "NullPointerException-->" + ee.toString());

                    }

                } else {
                    Log.e("Rio Camera", "cancel ");
                }
                break;

            // Same steps as the avatar case, writing degree, degreeBase64 and isHaveDegree and
            // previewing into imgDegree.
            case Constants.CAMERA_DEGREE_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    try {

                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            Bundle extras = data.getExtras();
                            Bitmap bitmap = (Bitmap) extras.get("data");
                            Log.e("SIZEEEEE----000", "" + Utils.sizeOf(bitmap));
                            if (Utils.sizeOf(bitmap) >= 2097152) {
                                bitmap = Utils.scaleDown(bitmap, 500, true);
                            }
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                            Log.e("SIZEEEEE----111", "" + Utils.sizeOf(bitmap));

                            byte[] byteArrayImage = baos.toByteArray();
                            degreeBase64 = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
                            Glide.with(context).load(bitmap).apply(RequestOptions.circleCropTransform()).into(imgDegree);

                            isHaveDegree = true;
                            degree = "";


                        } else {

                            File file = new File(degree);
                            Log.e("Rio image size", "" + file.length());
                            File compressedFile = new File(compressImage(file.getPath()));
                            degree = compressedFile.getAbsolutePath();

                            Log.e("Rio compressImage", "" + compressedFile.length());

                            File savedFile = new File(degree);
                            if (savedFile.exists() && savedFile.length() > 0) {

                                Glide.with(context).load(degree).apply(RequestOptions.circleCropTransform()).into(imgDegree);
                                isHaveDegree = true;
                                degreeBase64 = "";

                            }

                        }
                    } catch (NullPointerException ee) {
                        Log.e("Rio ", "NullPointerException-->" + ee.toString());

                    }
                }
                break;
            // Same steps again for the identity card, writing identityCard, identityCardBase64 and
            // isHaveIdentityCard.
            case Constants.IDENTITY_CARD_CAMERA_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    try {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            Bundle extras = data.getExtras();
                            Bitmap bitmap = (Bitmap) extras.get("data");

                            Log.e("SIZEEEEE----000", "" + Utils.sizeOf(bitmap));

                            if (Utils.sizeOf(bitmap) >= 2097152) {
                                bitmap = Utils.scaleDown(bitmap, 500, true);
                            }
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                            Log.e("SIZEEEEE----111", "" + Utils.sizeOf(bitmap));

                            byte[] byteArrayImage = baos.toByteArray();
                            identityCardBase64 = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
                            Glide.with(context).load(bitmap).apply(RequestOptions.circleCropTransform()).into(imgIdentityCard);

                            isHaveIdentityCard = true;
                            identityCard = "";

                        } else {

                            File file = new File(identityCard);
                            Log.e("Rio image size", "" + file.length());
                            File compressedFile = new File(compressImage(file.getPath()));
                            identityCard = compressedFile.getAbsolutePath();

                            Log.e("Rio compressImage", "" + compressedFile.length());

                            File savedFile = new File(identityCard);
                            if (savedFile.exists() && savedFile.length() > 0) {

                                Glide.with(context).load(identityCard).apply(RequestOptions.circleCropTransform()).into(imgIdentityCard);

                                isHaveIdentityCard = true;
                                identityCardBase64 = "";

                            }
                        }
                    } catch (NullPointerException ee) {
                        Log.e("Rio ", "NullPointerException-->" + ee.toString());

                    }
                }
                break;
            // Gallery pick: the content Uri becomes a file path through Utils.getPath. Files under
            // 2 MiB are used as they are, and larger ones are replaced by the compressed copy
            // before the path is stored.
            case Constants.AVATAR_REQUEST:
                if (resultCode == RESULT_OK) {
                    if (data != null) {

                        Uri uri = data.getData();

                        File file = new File(getPath(uri));
                        Log.e("Rio image size", "AVATAR_REQUEST  " + file.length());

                        avatar = file.getAbsolutePath();
                        //compress
                        if (file.length() >= 2097152) {//2mb
                            file = new File(compressImage(file.getPath()));
                            avatar = file.getAbsolutePath();

                            Log.e("Rio compressImage", "" + file.length());

                        }
                        if (file.exists() && file.length() > 0) {
                            // The preview loads from the picked Uri, while avatar may already
                            // point to the compressed copy.
                            Glide.with(context).load(uri).apply(RequestOptions.circleCropTransform()).into(imgAvatar);
                            isHaveAvatar = true;
                            avatarBase64 = "";

                        }


                    }
                }
                break;

            // Same as the avatar gallery case for the degree, except that the preview loads from
            // the stored path.
            case Constants.DEGREE_REQUEST:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Uri uri = data.getData();

                        File file = new File(getPath(uri));
                        Log.e("Rio image size", "DEGREE_REQUEST  " + file.length());

                        degree = file.getAbsolutePath();
                        //compress
                        if (file.length() >= 2097152) {//2mb
                            file = new File(compressImage(file.getPath()));
                            degree = file.getAbsolutePath();

                            Log.e("Rio compressImage", "" + file.length());

                        }
                        if (file.exists() && file.length() > 0) {
                            Glide.with(context).load(degree).apply(RequestOptions.circleCropTransform()).into(imgDegree);
                            isHaveDegree = true;
                            degreeBase64 = "";
                        }
                    }
                }
                break;
            // Same gallery handling for the identity card, with the preview loaded from the stored
            // path.
            case Constants.IDENTITY_CARD_REQUEST:
                if (resultCode == RESULT_OK) {

                    if (data != null) {
                        Uri uri = data.getData();
                        File file = new File(getPath(uri));

                        Log.e("Rio image size", "" + file.length());

                        identityCard = file.getAbsolutePath();
                        if (file.length() >= 2097152) {//2mb
                            file = new File(compressImage(file.getPath()));
                            identityCard = file.getAbsolutePath();

                            Log.e("Rio compressImage", "" + file.length());

                        }
                        if (file.exists() && file.length() > 0) {
                            Glide.with(context).load(identityCard).apply(RequestOptions.circleCropTransform()).into(imgIdentityCard);
                            isHaveIdentityCard = true;
                            identityCardBase64 = "";
                        }
                    }
                }
                break;
        }
    }

    /**
     * Shown after a permanent permission denial. The positive button closes the dialog and opens
     * this app's settings page; the negative button only closes it.
     */
    private void showSettingDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(mainActivity);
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

    /**
     * Opens the details page for this app's own package. It is started for result under
     * SETTING_INTENT, which onActivityResult does not act on.
     */
    private void openSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", mainActivity.getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, Constants.SETTING_INTENT);

    }

    /**
     * Produces a JPEG of at most 612 wide by 816 high with the aspect ratio kept, rotated
     * according to EXIF, written at quality 80 to a new file from getFilename, and returns that
     * path. Images already within both limits keep their size and are only re-encoded.
     */
    public String compressImage(String imageUri) {

        String filePath = getRealPathFromURI(imageUri);
        Bitmap scaledBitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();


//      by setting this field as true, the actual bitmap pixels are not loaded in the memory. Just the bounds are loaded. If
//      you try the use the bitmap here, you will get null.
        options.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(filePath, options);

        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;

//      max Height and width values of the compressed image is taken as 816x612

        float maxHeight = 816.0f;
        float maxWidth = 612.0f;
        // For a 4000×3000 photo the ratio is 1.333, above maxRatio 0.75, so width is the limit:
        // imgRatio becomes 612/4000 = 0.153, height 0.153 × 3000 = 459, width 612. A 2000×4000
        // photo (ratio 0.5) is limited by height: 816/4000 = 0.204 gives width 408 and height 816.
        float imgRatio = (float) actualWidth / actualHeight;
        float maxRatio = maxWidth / maxHeight;

//      width and height values are set maintaining the aspect ratio of the image

        if (actualHeight > maxHeight || actualWidth > maxWidth) {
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
        options.inInputShareable = true;
        // Reusable 16 KB scratch buffer for the decoder.
        options.inTempStorage = new byte[16 * 1024];

        // For the 4000×3000 example the sample size is 7; the decoder may round it down to a power
        // of two, which gives 4 and a 1000×750 bitmap. An OutOfMemoryError is only logged, and bmp
        // then stays null from the bounds-only decode.
        try {
//          load the bitmap from its path
            bmp = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();

        }
        try {
            // Target bitmap at the computed size, 612×459 in the example.
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }

        // After the real decode, outWidth and outHeight hold the sampled size, so these ratios map
        // the decoded bitmap onto the target: 612/1000 and 459/750 are both 0.612.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        // Scaling about the centre while drawing the bitmap centred on that point makes it fill
        // the target exactly: a 1000-wide bitmap drawn from x = 306 − 500 = −194 scales to span 0
        // to 612.
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

//      check the rotation of the image and display it properly
        ExifInterface exif;
        try {
            // Reads the orientation from the source file: 90, 180 or 270 rotates the scaled bitmap
            // by that amount, any other value leaves it as is, and an IOException keeps the
            // unrotated bitmap.
            exif = new ExifInterface(filePath);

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
            // A rotation of 90 or 270 swaps the output dimensions, so 612×459 becomes 459×612.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0,
                    scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix,
                    true);
        } catch (IOException e) {
            e.printStackTrace();
        }

        FileOutputStream out = null;
        String filename = getFilename();
        try {
            // Each call writes to a fresh path, so the source image is never overwritten.
            out = new FileOutputStream(filename);

//          write the compressed bitmap at the destination specified by filename.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return imageUri; // not written: the picture stays as it was
        }

        return filename;

    }

    /**
     * Builds a new path under MyFolder/Images in the external storage root, creating the folders
     * when they are missing. The file name is the current time in milliseconds plus .jpg.
     */
    public String getFilename() {
        File file = new File(Environment.getExternalStorageDirectory().getPath(), "MyFolder/Images");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";

    }

    /**
     * Parses the string as a Uri and queries the content resolver. If no cursor comes back, the
     * Uri's path is used, which for a plain file path is that path; otherwise the DATA column of
     * the first row is returned.
     */
    private String getRealPathFromURI(String contentURI) {
        Uri contentUri = Uri.parse(contentURI);
        Cursor cursor = mainActivity.getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(index);
        }
    }

    /**
     * Chooses how far to subsample so that the decoded image stays at or above the requested size,
     * then raises the factor while the sampled pixel count would still exceed twice the requested
     * area.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Images within both limits keep 1. Otherwise each side's ratio is rounded, for example
        // 3000/459 ≈ 6.54 and 4000/612 ≈ 6.54 both round to 7, and the smaller of the two wins.
        if (height > reqHeight || width > reqWidth) {

//          calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

//          choose the smallest ratio as inSampleSize value, this will guarantee a final image with both dimensions larger than or equal to the
//          requested height and width.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

        }

// This offers some additional logic in case the image has a strange
// aspect ratio. For example, a panorama may have a much larger
// width than height. In these cases the total pixels might still
// end up being too large to fit into the memory allocation.

        final float totalPixels = width * height;

// Anything more than 2x the requested pixels we'll sample down further
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;

        // Caps the total pixels: for 612×459 the cap is 561,816, and 12,000,000 / 49 ≈ 244,898 is
        // below it, so 7 stays. A very wide image whose side ratios give a small factor is raised
        // step by step here.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        return inSampleSize;
    }


}
