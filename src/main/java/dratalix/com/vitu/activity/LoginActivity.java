/*
 * Entry screen. It asks for storage permissions, then after a 2-second delay it either forwards a
 * saved session to MainActivity or prepares the login screen. Without a session it disconnects the
 * shared socket, stops MyService, then reconnects and downloads reference data into Constants
 * while LoginFragment is shown. Login and register fragments share this activity in two frames,
 * and showing or removing them also toggles the visibility of those frames. Camera results are
 * forwarded to the register fragment. The static loginActivity field gives other classes access to
 * the running instance.
 */
package dratalix.com.vitu.activity;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dratalix.com.vitu.api.Common;
import dratalix.com.vitu.R;
import dratalix.com.vitu.dialog.LoadingDialog;
import dratalix.com.vitu.fragment.login.LoginFragment;
import dratalix.com.vitu.fragment.register.RegisterFragment;
import dratalix.com.vitu.model.City;
import dratalix.com.vitu.model.Data;
import dratalix.com.vitu.service.MyService;
import dratalix.com.vitu.util.AnimateUtils;
import dratalix.com.vitu.util.Constants;
import dratalix.com.vitu.util.CustomVolleyRequestQueue;
import dratalix.com.vitu.util.MyApplication;

import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.fl_login)
    FrameLayout flLogin;
    @BindView(R.id.fl_register)
    FrameLayout flRegister;
    @BindView(R.id.drawer_main)
    RelativeLayout drawerMain;
    private RegisterFragment registerFragment;
    private LoginFragment loginFragment;
    /**
     * Assigned in onCreate to the latest instance.
     */
    public static LoginActivity loginActivity;
    /**
     * checkAndRequestPermissions reuses this code for both storage permissions, so their result
     * arrives in the first case of onRequestPermissionsResult.
     */
    final static private int PERMISION_READ_EXTERNAL_STORAGE = 1;
    final static private int CAMERA_PERMISSION_REQUEST_CODE = 99;
    public Socket mSocket;
    public LoadingDialog loadingDialog;
    /**
     * Used in onResume to clear every notification this app has posted.
     */
    private NotificationManager nMgr;
    private Data data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        setPermision();
        checkAndRequestPermissions();
        loginActivity = this;
        nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        loadingDialog = new LoadingDialog(LoginActivity.this);
        MyApplication myApplication = (MyApplication) getApplication();
        mSocket = myApplication.getSocket();
        // true when there is no saved session, so the login screen is shown
        boolean checkLogin = myApplication.listNoti == null || myApplication.getListNoti().size() <= 0 || myApplication.getUserStr() == null;
        if (checkLogin) {
            // Without a session the socket is dropped and the background service stopped, so the
            // app starts from a clean state.
            mSocket.disconnect();
            stopService();
        }
        // One-shot 2000 ms delay; the tick interval equals the total, so only onFinish does any
        // work.
        new CountDownTimer(2000, 2000) {
            @Override
            public void onFinish() {
                if (!checkLogin) {
                    setupLogin(myApplication.getUserStr());
                } else {
                    // Connects only when not already connected, then turns off automatic
                    // reconnection for this socket.
                    if (!mSocket.connected()) {
                        mSocket.connect();
                        mSocket.io().reconnection(false);
                    }
                    // The download is asynchronous; the login screen is shown without waiting for
                    // Constants to be filled.
                    getDataFromSV();
                    replaceLoginFragment();
                }

            }

            @Override
            public void onTick(long millisUntilFinished) {

            }
        }.start();
    }

    /**
     * Recreates the dialog when onStop has cleared it, so it can be called again after the
     * activity returns.
     */
    public void showDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(LoginActivity.this);
            loadingDialog.show();
            Log.e("Rio LoginActi", "showDialog-->loadingDialog==null");
        } else {
            Log.e("Rio LoginActi", "showDialog-->loadingDialog.isShowing()");
            loadingDialog.show();
        }
    }

    public void hideDialog() {
        if (loadingDialog != null) {
            // hide() keeps the dialog object for reuse; onStop dismisses and drops it.
            loadingDialog.hide();
        }

    }

    public void startService() {
        startService(new Intent(LoginActivity.this, MyService.class));
        Log.e("Rio ", "startService--->startService");
    }

    public void stopService() {
        stopService(new Intent(LoginActivity.this, MyService.class));
        Log.e("Rio ", "stopService-----> stopService: ");
    }

    public void replaceLoginFragment() {
        loginFragment = new LoginFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_login, loginFragment).commitAllowingStateLoss();
    }


    /**
     * The frame is made visible again because removeRegisterFragment sets it to GONE.
     */
    public void replaceRegisterFragment() {
        if (flRegister.getVisibility() == View.GONE) {
            Log.e("Rio event", "GONE: 11111");
            flRegister.setVisibility(View.VISIBLE);
        }

        registerFragment = new RegisterFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_register, registerFragment).commitAllowingStateLoss();
    }

    /**
     * Hides the login frame before removing the fragment; the loginFragment field itself stays
     * set.
     */
    public void removeLoginFragment() {
        if (loginFragment != null) {
            flLogin.setVisibility(View.GONE);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(loginFragment).commitAllowingStateLoss();
        }
    }

    public void setVisibleLogin(int visibility) {
        flLogin.setVisibility(visibility);
    }

    public void removeRegisterFragment() {
        if (registerFragment != null) {
            if (flRegister.getVisibility() == View.VISIBLE) {
                flRegister.setVisibility(View.GONE);
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(registerFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Despite the name, nothing is removed here; the credentials are passed to the login form if
     * one exists.
     */
    public void removeRegisterFragment(String userName, String password) {
        if (loginFragment != null) {
            loginFragment.setLogin(userName, password);
        }
    }

    /**
     * Starts the service before opening MainActivity with the user string as "INFO_USER"; finish()
     * takes this screen off the back stack.
     */
    public void setupLogin(String user) {
        Log.e("Rio ", "get data login-----> : " + user);
        startService();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("INFO_USER", user);
        startActivity(intent);
        finish();

    }

    /**
     * Runtime permissions exist only from Android M on; checkAndRequestPermissions may ask for the
     * same storage permission again right after this.
     */
    private void setPermision() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int readexternalPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (readexternalPermission != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Log.e("yyyyyyyyyyyyyy", "oooooooooooooo");
                }
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        PERMISION_READ_EXTERNAL_STORAGE);
            }
        }
    }

    private void checkAndRequestPermissions() {
        String[] permissionArray = new String[]{};
        // On Jelly Bean and above both storage permissions are checked; below that the array stays
        // empty and nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            permissionArray = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : permissionArray) {
            int result = ContextCompat.checkSelfPermission(this, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            // Only the missing permissions are requested, all under code 1; for example, if only
            // WRITE is missing, the array is just [WRITE].
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), PERMISION_READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISION_READ_EXTERNAL_STORAGE: {
                // Only the first result is checked: for a request of [WRITE, READ], WRITE's
                // outcome decides this branch.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Rio LoginActi", "Đã cấp quyền-->PERMISION_READ_EXTERNAL_STORAGE" + requestCode);

                    // The camera request is chained after a storage grant, and only on M and
                    // above, where requestPermissions exists.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                            Log.e("yyyyyyyyyyyyyy", "oooooooooooooo");
                        }
                        requestPermissions(new String[]{Manifest.permission.CAMERA},
                                CAMERA_PERMISSION_REQUEST_CODE);
                    }
                } else {
                    Log.e("Rio LoginActi", "Chưa cấp quyền-->PERMISION_READ_EXTERNAL_STORAGE" + requestCode);
                }
                return;
            }
            case CAMERA_PERMISSION_REQUEST_CODE: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Rio LoginActi", "Đã cấp quyền-->CAMERA_AVATAR_REQUEST_CODE" + requestCode);
                } else {
                    Log.e("Rio LoginActi", "Chưa cấp quyền-->CAMERA_AVATAR_REQUEST_CODE" + requestCode);
                }
                return;
            }

        }
    }

    /**
     * Issues a GET to Common.URL_GET_DATA, maps the JSON onto Data with Gson, and publishes its
     * lists as static fields on Constants for other screens.
     */
    public void getDataFromSV() {

        final JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, Common.URL_GET_DATA, (JSONObject) null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        try {
                            data = gson.fromJson(response.toString(), Data.class);
                            Constants.dataServer = data;
                            Constants.classLearns = data.getClassLearns();
                            Constants.cities = data.getCity();
                            Constants.recipe = data.getRecipe();
                            Constants.turnOn = data.getTurnOn();
                            Constants.voices = data.getVoice();
                            Constants.banks = data.getBank();

                            // Flattens the subjects of every class into one list; classes holding
                            // 3 and 2 subjects give 5 entries in class order.
                            ArrayList subjects = new ArrayList<>();
                            for (int j = 0; j < data.getClassLearns().size(); j++) {
                                subjects.addAll(data.getClassLearns().get(j).getList());
                            }
                            Constants.subjects = subjects;

                            // Keeps the cities whose id appears in turnOn, in turnOn order; for
                            // example, turnOn ["2","1"] yields city 2, then city 1, and a repeated
                            // id adds the city twice.
                            ArrayList<City> currentCities = new ArrayList<>();
                            for (int i = 0; i < Constants.turnOn.size(); i++) {
                                for (int j = 0; j < Constants.cities.size(); j++) {
                                    if (Constants.cities.get(j).getId().equals(Constants.turnOn.get(i))) {
                                        currentCities.add(Constants.cities.get(j));
                                    }
                                }
                            }
                            Constants.currentCity = currentCities;
                        } catch (Exception ex) {
                            Log.e("loi pasre gson", " -->getClassLearnsFromSV : " + ex.toString());
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error is only logged, so Constants keeps whatever it held before.
                Log.e("Rio ", "onErrorResponse get data");
            }
        });
        // Requests go through the shared queue singleton instead of a per-activity queue.
        CustomVolleyRequestQueue.getInstance(LoginActivity.this).getRequestQueue().add(jsonRequest);

    }


    /**
     * Hides the soft keyboard for whichever view has focus; nothing happens if no view does.
     */
    public void checkHideKeyBoard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        checkHideKeyBoard();
        // With the register screen visible, it slides out first, and only after the animation ends
        // is the login form restored and the register fragment removed; otherwise the whole
        // process exits with status 1.
        if (registerFragment != null && flRegister.getVisibility() == View.VISIBLE) {
            AnimateUtils.SlideOutRight(registerFragment.rlOuterLayer, this, AnimateUtils.ANIM_DURATION_2, () -> {
                replaceLoginFragment();
                removeRegisterFragment();
            });
        } else {
            System.exit(1);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears every notification from this app each time the screen comes to the front.
        nMgr.cancelAll();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these three camera codes are forwarded, and only on RESULT_OK; a cancelled avatar
        // capture is logged.
        switch (requestCode) {
            case Constants.CAMERA_AVATAR_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    if (registerFragment != null) {
                        registerFragment.onActivityResult(requestCode, resultCode, data);
                    }

                } else {
                    Log.e("Rio Camera", "cancel ");
                }
                break;

            case Constants.CAMERA_DEGREE_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    if (registerFragment != null) {
                        registerFragment.onActivityResult(requestCode, resultCode, data);
                    }
                }

                break;
            case Constants.IDENTITY_CARD_CAMERA_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    if (registerFragment != null) {
                        registerFragment.onActivityResult(requestCode, resultCode, data);
                    }
                }

                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissed and nulled so the window is released; showDialog creates a new one if needed.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
