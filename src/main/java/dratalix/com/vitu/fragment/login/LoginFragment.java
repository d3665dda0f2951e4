/*
 * Signs a user in over a socket owned by LoginActivity and offers register, show-password and SMS
 * password-recovery actions. A login tap waits two seconds, then setLogin checks the trimmed phone
 * and password and emits a "login" event. The server's reply reaches the listener registered in
 * onCreateView, which either saves the credentials and hands the result to the activity or shows
 * the error. onDestroyView removes that listener and cancels the pending timer, and onViewCreated
 * refills the fields from the saved credentials.
 */
package dratalix.com.vitu.fragment.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;

import dratalix.com.vitu.R;
import dratalix.com.vitu.activity.LoginActivity;
import dratalix.com.vitu.api.Common;
import dratalix.com.vitu.dialog.ChooseItemDialog;
import dratalix.com.vitu.dialog.ConfirmDialogCustom;
import dratalix.com.vitu.inf.MyOnClickItem;
import dratalix.com.vitu.util.Constants;
import dratalix.com.vitu.util.SharedPreferencesManager;
import dratalix.com.vitu.util.Utils;

import io.socket.emitter.Emitter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFragment extends Fragment {
    public static String TAG = "LoginFragment";
    private Emitter.Listener onLogin;
    private Context context;
    /**
     * True when a login or register tap is accepted. It is cleared when a login wait starts and
     * set again when the two-second timer finishes.
     */
    private boolean blClick;
    private boolean isShowPass;
    private LoginActivity loginActivity;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_pass)
    EditText edtPass;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_forgot_pass)
    TextView tvForgotPass;
    @BindView(R.id.rl_outer_layer)
    RelativeLayout rlOuterLayer;
    Unbinder unbinder;
    @BindView(R.id.ic_show_pass)
    ImageView icShowPass;
    /**
     * Holds the last validated credentials. setLogin sets them only when both values are
     * non-empty, and the reply listener either saves them or sends them again.
     */
    String pass = "";
    private String phone = "";
    private CountDownTimer loginTimer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        unbinder = ButterKnife.bind(this, view);
        onClickButton(view);
        // Read from a static field on LoginActivity rather than from getActivity(), so that field
        // must be set before this view is created.
        loginActivity = LoginActivity.loginActivity;
        context = getContext();
        blClick = true;
        isShowPass = false;

        // Socket.IO calls listeners off the main thread, which is why the work hops to the UI
        // thread. args[0] is the success flag as text, and args[1] is either the login payload or
        // the error message.
        onLogin = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                loginActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success, stores the credentials just sent so that onViewCreated can
                        // prefill them next time.
                        if (args[0].toString().equals("true")) {
                            SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager();
                            sharedPreferencesManager.setPhoneNumber(loginActivity.getApplicationContext(), phone);
                            sharedPreferencesManager.setPassword(loginActivity.getApplicationContext(), pass);
                            loginActivity.setupLogin(args[1].toString());
                            loginActivity.hideDialog();
                        } else {
                            loginActivity.hideDialog();
                            ArrayList<String> listData = new ArrayList<>();
                            listData.add(args[1].toString());
                            // For this exact server message, the socket is dropped and setLogin
                            // resends the same credentials after 1500 ms. setLogin reconnects
                            // first because the socket is then disconnected.
                            if (args[1].toString().equals("Bạn đã đăng nhập từ trước!")) {
                                loginActivity.mSocket.disconnect();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        setLogin(phone, pass);
                                    }
                                }, 1500);
                            } else {
                                ChooseItemDialog dialog = new ChooseItemDialog(context, context.getResources().getString(R.string.notification), listData);
                                dialog.setOnClickItem(new MyOnClickItem() {
                                    @Override
                                    public void onClickItem(View view, Object o, int pos) {
                                        if (o != null) {
                                            dialog.cancel();
                                        }
                                    }
                                });
                                // The error dialog is shown only while the activity is not
                                // finishing.
                                if(!loginActivity.isFinishing())  {
                                dialog.show();
                                }
                            }
                        }
                    }
                });
            }
        };
        // Registered once per view. onDestroyView removes it with off("login").
        loginActivity.mSocket.on("login", onLogin);


        return view;
    }


    /**
     * Taps on the four bound views arrive here through the binding's debouncing listeners.
     */
    @OnClick({R.id.tv_register, R.id.tv_login, R.id.tv_forgot_pass, R.id.ic_show_pass})
    void onClickButton(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                Log.e("Sam event", "onClickButton: tv_register");
                if (Utils.isNetworkAvailable(context)) {
                    // Register taps are ignored while a login wait is pending.
                    if (blClick) {
                        loginActivity.replaceRegisterFragment();
                    }
                } else {
                    Utils.showDialogInternetNotWork(context);
                }
                break;
            case R.id.tv_login:
                if (Utils.isNetworkAvailable(context)) {
                    if (blClick) {
                        blClick = false;
                        Log.e("Sam event", "onClickButton: tv_login");
                        loginActivity.showDialog();
                        // The tick interval equals the whole duration, so onTick does nothing and
                        // onFinish runs once after 2000 ms. The fields are read at that moment
                        // rather than at tap time, so any edits made during the wait are what gets
                        // sent.
                        loginTimer = new CountDownTimer(2000, 2000) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                            }

                            @Override
                            public void onFinish() {
                                blClick = true;
                                setLogin(edtPhone.getText().toString().trim(), edtPass.getText().toString().trim());
                                // The progress dialog is hidden right after the emit. The reply
                                // listener hides it again whichever way the server answers.
                                loginActivity.hideDialog();
                            }
                        }.start();
                    }
                } else {
                    Utils.showDialogInternetNotWork(context);
                }
                break;

            case R.id.tv_forgot_pass:
                Log.e("Sam event", "onClickButton: tv_forgot_pass");
                showSendSmsDialog();
                break;

            case R.id.ic_show_pass:
                Log.e("Sam event", "onClickButton: ic_show_pass");
                showPass();
                break;
        }
    }

    private void showPass() {
        // Toggles by exact match. The visible state is set as the variation alone, so any other
        // input type counts as hidden and is switched to visible.
        if (edtPass.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            edtPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            Glide.with(context).load(R.drawable.noeye).into(icShowPass);
        } else {
            edtPass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            Glide.with(context).load(R.drawable.eye).into(icShowPass);
        }
        //sets the cursor to be at the end of the text
        edtPass.setSelection(edtPass.getText().length());
    }

    /**
     * Connects the socket if needed, then checks the phone before the password so at most one
     * message appears; for example, when both are empty only the phone message is shown. Valid
     * input is stored in the fields and emitted as a "login" JSON object with the species constant
     * and type 1.
     */
    public void setLogin(String phone, String password) {
        if (!loginActivity.mSocket.connected()) {
            loginActivity.mSocket.connect();
        }
        ArrayList<String> listDataCheck = new ArrayList<>();
        if (phone.equals("")) {
            listDataCheck.add("Vui lòng nhập số điện thoại!");
        } else {
            if (password.equals("")) {
                listDataCheck.add("Vui lòng nhập mật khẩu!");
            } else {
                this.phone = phone;
                this.pass = password;
            }
        }
        // A non-empty list means a check failed: the fields keep their earlier values and nothing
        // is sent.
        if (listDataCheck.size() > 0) {
            loginActivity.hideDialog();
            ChooseItemDialog dialog = new ChooseItemDialog(context, context.getResources().getString(R.string.notification), listDataCheck);
            dialog.setOnClickItem(new MyOnClickItem() {
                @Override
                public void onClickItem(View view, Object o, int pos) {
                    if (o != null) {
                        dialog.cancel();
                    }
                }
            });
            dialog.show();
        } else {
            JSONObject object = new JSONObject();
            try {
                object.put("phoneNumber", this.phone);
                object.put("pass", this.pass);
                object.put("species", Common.TYPE_SPECIES_lOGIN);
                object.put("type",1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            loginActivity.mSocket.emit("login", object);
        }
    }

    /**
     * The SMS app opens only after the user confirms in this dialog.
     */
    private void showSendSmsDialog() {
        ConfirmDialogCustom confirmDialogCustom = new ConfirmDialogCustom(context,
                "Lấy lại mật khẩu bằng cách liên hệ với Admin qua sms với cú pháp \"VITUTOR LMK\".\n" +
                        "(Admin sẽ phản hồi với SĐT đã liên hệ)\n" +
                        "Bạn có muốn chuyển qua ứng dụng sms?\n");
        confirmDialogCustom.show();
        confirmDialogCustom.setOnClickItemOk(new MyOnClickItem() {
            @Override
            public void onClickItem(View view, Object o, int pos) {
                confirmDialogCustom.dismiss();
                sendSMSMessage();
            }
        });
    }

    private void sendSMSMessage() {
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        String phoneGetPass;
        // Uses the recovery number sent by the server in Constants.dataServer, and falls back to
        // the fixed local number when the data or the number is null.
        if(Constants.dataServer != null && Constants.dataServer.getPhoneGetPass() != null){
            Log.e("Sam Send SMS","phone from server");
            phoneGetPass = Constants.dataServer.getPhoneGetPass();
        } else {
            Log.e("Sam Send SMS","phone from local");
            phoneGetPass = "0123456789";
        }
        sendIntent.setData(Uri.parse("smsto:"));
        sendIntent.setType("vnd.android-dir/mms-sms");
        sendIntent.putExtra("address", phoneGetPass);
        sendIntent.putExtra("sms_body", "VITUTO LMK");
        // Any failure to start the activity, such as no app handling the intent, is caught and
        // printed, so the tap then has no visible effect.
        try {
            startActivity(sendIntent);
            Log.e("Finished sending SMS...", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager();
        // Prefills the fields with the credentials saved after the last successful login.
        edtPhone.setText(sharedPreferencesManager.getPhoneNumber(context));
        edtPass.setText(sharedPreferencesManager.getPassword(context));
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // off with only an event name removes every listener for "login". Cancelling the timer
        // keeps onFinish from reading the fields after unbind has cleared them.
        loginActivity.mSocket.off("login");
        if (loginTimer != null) loginTimer.cancel();
        unbinder.unbind();
    }
}
