/*
 * Main screen after login. It rebuilds the user from a JSON intent extra, fills the navigation
 * drawer and swaps fragments into fl_content, and listens on the application's shared socket for
 * tutoring offers. While this screen is on top, an offer goes into a notification dialog; in the
 * background it is stored in the application list and, if the user allows it, posted as a system
 * notification. A 1 s sweep drops stored offers whose lifetime has passed. A 10 s ping loop shows
 * a disconnect dialog after two checks in a row find the socket down. The listeners, the sweep and
 * checkHaveNoti share the flags showDialog and isTopActivity and the application's notice list,
 * and onCreate must build notificationDialog before any of them use it.
 */
package dratalix.com.vitu.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dratalix.com.vitu.api.Common;
import dratalix.com.vitu.R;
import dratalix.com.vitu.dialog.ChooseItemDialog;
import dratalix.com.vitu.dialog.ConfirmDialogCustom;
import dratalix.com.vitu.dialog.LoadingDialog;
import dratalix.com.vitu.dialog.NotificationDialog;
import dratalix.com.vitu.fragment.account.AccountFragment;
import dratalix.com.vitu.fragment.account.UpdateAccountFragment;
import dratalix.com.vitu.fragment.main.ContactFragment;
import dratalix.com.vitu.fragment.main.GuideFragment;
import dratalix.com.vitu.fragment.main.HistoryFragment;
import dratalix.com.vitu.fragment.main.MainFragment;
import dratalix.com.vitu.inf.MyOnClickItem;
import dratalix.com.vitu.model.ClassLearn;
import dratalix.com.vitu.model.Data;
import dratalix.com.vitu.model.NotificationModel;
import dratalix.com.vitu.model.Subject;
import dratalix.com.vitu.model.User;
import dratalix.com.vitu.util.Constants;
import dratalix.com.vitu.util.CustomVolleyRequestQueue;
import dratalix.com.vitu.util.MyApplication;
import dratalix.com.vitu.util.SharedPreferencesManager;
import dratalix.com.vitu.util.Utils;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    /**
     * Set in onCreate to the newest instance. onDestroy compares against it, so an older instance
     * replaced by a relaunch does not mark the app as not live.
     */
    public static MainActivity mainActivity;
    private Menu menu;
    public User user;
    /**
     * Names the fragment now in fl_content. Each replace method compares against it so it does not
     * rebuild the same screen, and onBackPressed dispatches on it. It starts as MAIN_FRAGMENT,
     * which matches what initMainFragment puts in first.
     */
    public int TYPE_CURRENT_FRAGMENT = Constants.MAIN_FRAGMENT;
    public LoadingDialog loadingDialog;
    @BindView(R.id.nv_main)
    NavigationView nvMain;
    @BindView(R.id.fl_gallery)
    FrameLayout flGallery;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.drawer_main)
    DrawerLayout drawerMain;
    private ActionBarDrawerToggle mToggle;
    private MainFragment mainFragment;
    private AccountFragment accountFragment;
    private HistoryFragment historyFragment;
    private GuideFragment guideFragment;
    private ContactFragment contactFragment;

    /**
     * Filled once in onCreate from the default display, giving width and height in pixels.
     */
    DisplayMetrics displaymetrics;
    public int height;
    public int width;
    /**
     * The socket held by the application, so listeners added here stay on it until onDestroy or
     * showDialogDisconnect takes them off.
     */
    public Socket mSocket;
    private SharedPreferencesManager sharedPreferencesManager;
    public MyApplication myApplication;
    /**
     * Cancels a single offer's system notification by its id in the sweep, and every notification
     * in onResume.
     */
    private NotificationManager nMgr;
    /**
     * Source of the random ids given to offer notifications.
     */
    private Random rd;
    /**
     * Raw user JSON. It is kept so a tapped notification can relaunch this screen with the same
     * user, and it is replaced when onGetInfomation reloads the profile.
     */
    private String INFO_USER;
    /**
     * Counts consecutive ping checks that found the socket down; reset to 0 by any check that
     * finds it connected.
     */
    int countSocketConnect = 0;
    private Handler mainHandler;
    private Handler handlerPing;
    private UpdateAccountFragment updateAccountFragment;
    private MediaPlayer mediaPlayer;
    /**
     * True while notificationDialog is open because of an offer. It stops the dialog being
     * reopened and the sound replayed, and the dialog's cancel listener clears it.
     */
    private boolean showDialog = false;
    public ArrayList<ClassLearn> classLearns;
    /**
     * chooseItemDialog is built in onCreate and is only acted on by onDeclineTutor while it is
     * showing. dialogDisconnect is built the first time it is needed and then reused.
     */
    private ChooseItemDialog chooseItemDialog, dialogDisconnect;
    /**
     * False while ClassNotificationActivity is open over this screen. It gates the disconnect
     * dialog, foreground offers and the notification tap intent.
     */
    private boolean isTopActivity;
    private NotificationDialog notificationDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        Log.e("Rio onCreate", "Main Acti");
        // Stored before the dialogs are built, because showDialogNotification passes this static
        // reference to NotificationDialog.
        mainActivity = MainActivity.this;
        isTopActivity = true;
        loadingDialog = new LoadingDialog(MainActivity.this);
        displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;
        sharedPreferencesManager = new SharedPreferencesManager();
        myApplication = (MyApplication) getApplication();
        // Cleared again in onDestroy only when this instance is still mainActivity.
        myApplication.setLiveApp(true);
        mSocket = myApplication.getSocket();
        nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        rd = new Random();
        // The four offer listeners are registered here whether or not a user is found below.
        // pingTutor is only registered once a user exists.
        setupSocket();
        mToggle = new ActionBarDrawerToggle(this, drawerMain, R.string.open, R.string.close
        );
        // Below line is mandatory to setup the mToggle Menu Items Bars in our
        // main activity. Otherwise we are not able to see the drawer menu
        // items in our activity.
        drawerMain.addDrawerListener(mToggle);
        mToggle.syncState();
        // First player for the alert sound; playSound releases it and makes a new one each time it
        // plays.
        mediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.sound);
        Intent intent = getIntent();

        if (intent != null) {
            // The dialog is built before the user is parsed, so checkHaveNoti and the socket
            // listeners can find it even when no user arrives.
            showDialogNotification();
            // The login extra is tried first and the service extra only when it is null or empty.
            // A parse error is only logged and leaves user null.
            INFO_USER = intent.getStringExtra("INFO_USER");

            String INFO_USER_SERVICE = intent.getStringExtra("INFO_USER_SERVICE");
            Gson gson = new GsonBuilder().serializeNulls().create();
            if (INFO_USER != null && !INFO_USER.equals("")) {
                Log.e("Rio User login", "--FROM LOGIN-->" + INFO_USER);
                try {
                    user = gson.fromJson(INFO_USER, User.class);
                } catch (Exception e) {
                    Log.e("Rio Loi pasre data gson", e.toString());
                }
            } else if (INFO_USER_SERVICE != null && !INFO_USER_SERVICE.equals("")) {
                Log.e("Rio User login", "--FROM SERVICE-->" + INFO_USER_SERVICE);
                try {
                    user = gson.fromJson(INFO_USER_SERVICE, User.class);
                } catch (Exception e) {
                    Log.e("Rio Loi pasre data gson", e.toString());
                }
            }

            // Without a user, the drawer header, the first fragment, the sweep and the ping loop
            // are all skipped.
            if (user != null) {
                Log.e("Rio User info", "user != null-->" + user.toString());
                myApplication.setUser(user);
                chooseItemDialog = new ChooseItemDialog(getApplicationContext(), "", new ArrayList<String>());
                setupMainView();
                mainHandler = new Handler();
                handlerPing = new Handler();
                // Runs every 1000 ms on the main thread. Each stored offer's age is now minus
                // receiveTime, in milliseconds, and it is compared with timeTransaction. Example:
                // an offer received at 10000 with timeTransaction 30000 is removed, and its system
                // notification cancelled, at the first tick where now is 40000 or more.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (myApplication.getListNoti() != null && myApplication.getListNoti().size() > 0) {
                            //xóa noti
                            long currentTime = System.currentTimeMillis();
                            // Walks from the end so removing index i never shifts an entry that
                            // has not been checked yet.
                            for (int i = myApplication.getListNoti().size() - 1; i > -1; i--) {
                                NotificationModel model = myApplication.getListNoti().get(i);
                                if (model != null && currentTime - model.getReceiveTime() >= model.getTimeTransaction()) {
                                    Log.e("Rio >>>>>>>>", "MAINNNNN>>>>>>getReceiveTime" + Utils.convertDate(String.valueOf(model.getReceiveTime()), "dd/MM/yyyy hh:mm:ss"));
                                    nMgr.cancel(myApplication.getListNoti().get(i).getIdNoti());
                                    myApplication.getListNoti().remove(i);
                                }
                            }
                        }
                        // Reposts itself so the sweep never stops on its own; onDestroy clears
                        // mainHandler's callbacks.
                        mainHandler.postDelayed(this, 1000);
                    }
                }, 1000);

                mSocket.on("pingTutor", onPing);
                loop = true;
                // The worker thread only sleeps 10 s and posts, so the socket check and
                // countSocketConnect are touched on the main thread through handlerPing. The loop
                // ends once loop is false, set here, by onPing or in onDestroy.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (loop) {
                            try {
                                Thread.sleep(10000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            handlerPing.post(new Runnable() {
                                @Override
                                public void run() {
                                    // One failed check only counts. Example: connected (count 0),
                                    // down (1), down (2 > 1) stops the loop and shows the
                                    // disconnect dialog, so about 20 s pass without a connection.
                                    if (mSocket.connected()) {
                                        mSocket.emit("pingTutor");
                                        countSocketConnect = 0;
                                    } else {
                                        countSocketConnect++;
                                        if (countSocketConnect > 1) {
                                            loop = false;
                                            showDialogDisconnect();
                                        }
                                    }
                                }
                            });
                        }
                    }
                }).start();

            } else {
                Log.e("Rio User info", "user == null");
            }
            // notificationDialog was built just above and showDialog starts false, so stored
            // offers always trigger the data fetch. That fetch then calls checkHaveNoti to show
            // them.
            if (myApplication.getListNoti() != null && myApplication.getListNoti().size() > 0) {
                if (!showDialog && notificationDialog != null && !notificationDialog.isShowing()) {
                    getDataFromSV();
                }
            }
        }
    }

    /**
     * With no dialog it creates and shows one. Otherwise it hides and shows the existing dialog
     * again.
     */
    public void showDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            Log.e("Rio LoginActi", "showDialog-->loadingDialog==null");
        } else {
            Log.e("Rio LoginActi", "showDialog-->loadingDialog.isShowing()");
            loadingDialog.hide();
            loadingDialog.show();
        }
    }

    public void hideDialog() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    /**
     * Loads the shared catalog with a GET and stores it in Constants. It then makes sure the main
     * fragment is showing and opens any stored offers. Any exception while parsing or copying
     * stops the remaining steps and is only logged, and a network error is only logged too.
     */
    private void getDataFromSV() {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, Common.URL_GET_DATA,
                (JSONObject) null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        try {
                            Data data = gson.fromJson(response.toString(), Data.class);
                            Constants.dataServer = data;
                            Constants.classLearns = data.getClassLearns();
                            Constants.banks = data.getBank();
                            ArrayList<Subject> subjects = new ArrayList<>();
                            // Every class's subject list is appended in class order, into one flat
                            // list kept in Constants.subjects.
                            for (int i = 0; i < data.getClassLearns().size(); i++) {
                                subjects.addAll(data.getClassLearns().get(i).getList());
                            }
                            Constants.subjects = subjects;
                            // Replaces the content only when a different fragment is current.
                            replaceMainFragment();
                            Log.e("getDataFromSV", " -->playSound: ");
                            // Called only after the catalog is stored, so stored offers appear
                            // once the data they refer to is loaded.
                            checkHaveNoti();
                        } catch (Exception e) {
                            Log.e("loi pasre gson", " -->getClassLearnsFromSV : " + e.toString());

                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Rio ", "onErrorResponse get data");
            }
        });
        CustomVolleyRequestQueue.getInstance(MainActivity.this).getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Does nothing unless this screen is on top and the app is in the foreground. Because the ping
     * loop has already stopped, onResume is what shows the dialog later when the socket is still
     * down.
     */
    private void showDialogDisconnect() {
        if (isTopActivity && myApplication.isInForeground()) {
            if (dialogDisconnect == null) {
                ArrayList<String> items = new ArrayList<>();
                items.add("Ok!");
                dialogDisconnect = new ChooseItemDialog(MainActivity.this, "Mất kết nối server!", items);
            }
            // The isShowing guard keeps repeated calls from stacking copies of the dialog.
            if (!dialogDisconnect.isShowing()) {
                dialogDisconnect.show();
                dialogDisconnect.setCancel(false);
                dialogDisconnect.setCanceledOnTouchOutside(false);
                dialogDisconnect.hideIconCancel();
                // Any choice opens LoginActivity. off with only an event name takes every listener
                // for that event off the shared socket, so the new screen starts without these
                // three handlers.
                dialogDisconnect.setOnClickItem(new MyOnClickItem() {
                    @Override
                    public void onClickItem(View view, Object data, int position) {
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        mSocket.off("transaction");
                        mSocket.off("declineTransaction");
                        mSocket.off("declineTutor");
                        startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Needs a non-null user. The avatar is only loaded when its path is non-empty, by adding
     * Common.URL_SERVER in front of it, and it is cropped to a circle.
     */
    private void setupMainView() {
        View headerLayout = nvMain.getHeaderView(0);
        ImageView imgAvatar = (ImageView) headerLayout.findViewById(R.id.img_avatar);
        TextView tvName = (TextView) headerLayout.findViewById(R.id.tv_name);
        tvName.setText(user.getName());
        if (!user.getAvatar().equals("")) {
            String avatar = Common.URL_SERVER + user.getAvatar();
            Glide.with(getApplicationContext())
                    .load(avatar)
                    .apply(RequestOptions.circleCropTransform())
                    .into(imgAvatar);
        }
        // Shows the home button that mToggle takes over in onOptionsItemSelected to open the
        // drawer.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Pans the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setupDrawerContent(nvMain);
        initMainFragment();
    }

    public Emitter.Listener onPing;

    /**
     * Builds five listeners and registers four of them here; onPing is registered in onCreate.
     * Socket callbacks arrive off the main thread, so each one moves its work onto the UI thread
     * before touching views or shared fields.
     */
    private void setupSocket() {
        onPing = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Boolean.parseBoolean is true only for "true" in any case, so any other
                        // first argument counts as a lost connection.
                        if (!Boolean.parseBoolean(args[0].toString())) {
                            // đứt kết nối
                            loop = false;
                            Log.e("disconnect", "true");
                            showDialogDisconnect();
                        }

                    }
                });
            }
        };

        // args[0] is the offer as JSON and args[1] its lifetime as an Integer. The cap reads the
        // application list, which only the background branch adds to, so a 7th stored offer and
        // any later ones are dropped.
        onAcceptTransaction = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("Rio Get data", "args[0]" + args[0]);
                        Log.e("Rio Get data", "args[1]" + args[1]);
                        if (args[0] != null && !args[0].toString().equals("") && myApplication.getListNoti() != null && myApplication.getListNoti().size() < 6) {
                            String data = args[0].toString();
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            NotificationModel receiveNoti = null;
                            try {
                                receiveNoti = gson.fromJson(data, NotificationModel.class);
                            } catch (Exception e) {
                                Log.e("Rio loi parse gson", "Nhan noti ở Main--> " + e.toString());
                            }
                            if (receiveNoti != null) {
                                // The cast needs an Integer in args[1]. That value becomes both
                                // the remaining time and the lifetime the 1 s sweep compares with
                                // elapsed milliseconds.
                                receiveNoti.setTimeTransaction((Integer) args[1]);
                                receiveNoti.setReceiveTime(System.currentTimeMillis());
                                receiveNoti.setRemainTime((Integer) args[1]);
                                // The id is random in 1..1000, as 0 is the ongoing notice's. Two
                                // notifications that draw the same id share one system
                                // notification slot, and the later one replaces the earlier.
                                int idNoti = rd.nextInt(1000) + 1;
                                receiveNoti.setIdNoti(idNoti);
                                //nếu lúc nhận được noti mà đang ở background
                                if (!myApplication.isInForeground()) {
                                    Log.e("Rio Get isInForeground", "!!!myApplication.isInForeground()");
                                    myApplication.listNoti.add(receiveNoti);
                                    if (sharedPreferencesManager.getTurnOnNoti(getApplicationContext())) {
                                        receiveNotification(receiveNoti, true);
                                    }
                                } else if (myApplication.isInForeground() && isTopActivity) {
                                    //nếu lúc nhận được noti ng đang foreground thì show tab
                                    if (!showDialog) {
                                        Log.e("Rio showDialog = true;", "showDialog = true;");
                                        // isFinishing stops a dialog being shown on a screen that
                                        // is closing.
                                        if (notificationDialog != null && !notificationDialog.isShowing() && !mainActivity.isFinishing()) {
                                            Log.e("Rio playSound ", "playSound");
                                            showDialog = true;
                                            notificationDialog.show();
                                            playSound();
                                        }
                                    }
                                    notificationDialog.addNoti(receiveNoti);
                                }
                            }
                        }
                    }
                });

            }
        };

        // A first argument of "true" means args[1] holds the reloaded user JSON. After a
        // successful parse it shows or refreshes the account screen, takes every getInfomation
        // listener off the socket so one reply is handled, and updates INFO_USER and the
        // application's user. On failure only args[1] is logged.
        onGetInfomation = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (args[0] != null && args[0].toString().equals("true")) {
                            //có dữ liệu trả về
                            String dataInfor = args[1].toString();
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            Log.e("Rio tai lai thong tin", dataInfor);
                            try {
                                user = gson.fromJson(dataInfor, User.class);
                                if (user != null) {
                                    replaceAccountFragment(user);
                                    mainActivity.mSocket.off("getInfomation");
                                    INFO_USER = dataInfor;
                                    myApplication.setUser(user);
                                }
                            } catch (Exception e) {
                                Log.e("loi pasre gson", " -->get info : " + e.toString());
                            }

                        } else {
                            // không có dữ liệu trả về
                            if (args[1] != null) {
                                Log.e("Rio onGetInfomation", "loiiiii" + args[1]);
                            }
                        }
                    }
                });
            }
        };

        // Acts only while chooseItemDialog is showing. It cancels that dialog and shows a notice
        // whose item, once chosen, closes the notice.
        onDeclineTutor = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("Rio ", "phu huynh từ chối: " + args[0]);
                        if (chooseItemDialog != null && chooseItemDialog.isShowing()) {
                            chooseItemDialog.cancel();
                            ArrayList<String> items = new ArrayList<>();
                            items.add(getResources().getString(R.string.tutor_decline));
                            final ChooseItemDialog dialog = new ChooseItemDialog(MainActivity.this, getResources().getString(R.string.notification), items);
                            dialog.setOnClickItem(new MyOnClickItem() {
                                @Override
                                public void onClickItem(View view, Object data, int position) {
                                    String status = (String) data;
                                    if (status != null) {
                                        dialog.cancel();
                                    }
                                }
                            });
                            dialog.show();
                        }
                    }
                });

            }
        };

        // Only logs both arguments.
        onDeclineTransaction = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("Rio ", "gia su huy: " + args[0] + "  " + args[1]);
                    }
                });

            }
        };

        // args[1] is {idTransaction} of the expired transaction. It is removed from the dialog only
        // while the dialog is showing; the application list is left to the 1 s sweep started in
        // onCreate.
        onExpiredTransaction = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("Rio ", "onExpiredTransaction-->" + args[0].toString() + "id : " + args[1]);
                        if (notificationDialog != null && notificationDialog.isShowing()) {
                            // args[1] must be a JSONObject. optString gives an empty string when
                            // the key is absent.
                            String idTransaction = ((JSONObject) args[1]).optString("idTransaction");
                            notificationDialog.removeNoti(idTransaction);
                        }
                    }
                });
            }
        };

        // The same listener instances are passed to off in onDestroy, so only this instance's
        // handlers are removed there.
        mSocket.on("transaction", onAcceptTransaction);
        mSocket.on("declineTransaction", onDeclineTransaction);
        mSocket.on("declineTutor", onDeclineTutor);
        mSocket.on("expiredTransaction", onExpiredTransaction);
    }

    /**
     * Returning false leaves checking to selectDrawerItem, which marks the item itself.
     */
    private void setupDrawerContent(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        selectDrawerItem(item);
                        return false;
                    }
                });
    }

    /**
     * Every item, including share, feedback and exit, ends by checking the item, setting the title
     * from it and closing the drawer.
     */
    private void selectDrawerItem(MenuItem itemDrawer) {
        switch (itemDrawer.getItemId()) {
            case R.id.mHome:
                Log.e("Rio", " mHome");
                replaceMainFragment();
                break;

            case R.id.mAccount:
                // Skips replaceAccountFragment when the account screen is current, so a drawer tap
                // never refreshes it.
                if (TYPE_CURRENT_FRAGMENT != Constants.ACCOUNT_FRAGMENT) {
                    replaceAccountFragment(user);
                }
                Log.e("Rio", " mAccount");
                break;

            case R.id.mHistory:
                replaceHistoryFragment();
                Log.e("Rio", " mHistory");
                break;

            case R.id.mGuide:
                replaceGuideFragment();
                Log.e("Rio", " mGuide");
                break;

            case R.id.mContact:
                replaceContactFragment();
                Log.e("Rio", " mContact");
                break;

            // Opens the system chooser with a plain-text subject and store link.
            case R.id.mShare:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Cừng nhau làm những gia sư giỏi nào!");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=dratalix.com.vitu");
                startActivity(Intent.createChooser(sendIntent, "Share App"));
                break;

            // Builds a mail intent to several recipients with a body that includes the installed
            // version name.
            case R.id.mFeddBack:
                Log.e("Rio", " mFeddBack");
                Intent feedbackIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", " contact1@mail.example, contact2@mail.example, contact3@mail.example", null));
                feedbackIntent.putExtra(Intent.EXTRA_SUBJECT, "Phản hồi ứng dụng");
                // Fallback used when the package info cannot be read.
                String versionName = "1.0.0";
                try {
                    versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                    feedbackIntent.putExtra(Intent.EXTRA_TEXT, "Ứng dụng: VITU \n Phiên bản ứng dụng: " + versionName +
                            " \n " + "\n Chúng tôi có thể làm gì để ứng dụng được tốt hơn?");
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    feedbackIntent.putExtra(Intent.EXTRA_TEXT, "Ứng dụng: VITU \n Phiên bản ứng dụng: " + "1.0.0" +
                            " \n " + "\n Chúng tôi có thể làm gì để ứng dụng được tốt hơn?");
                }
                startActivity(Intent.createChooser(feedbackIntent, "Gởi phản hồi"));
                break;
            // Only asks for confirmation; the process ends if the user confirms in exitApp.
            case R.id.mExit:
                exitApp();

                break;
        }
        itemDrawer.setChecked(true);
        setTitle(itemDrawer.getTitle());
        drawerMain.closeDrawers();
    }

    /**
     * Does nothing while the app is in the foreground. The playSound argument is not read; sound
     * comes from DEFAULT_ALL on the builder.
     */
    public void receiveNotification(NotificationModel receiveNoti, boolean playSound) {
        if (!myApplication.isInForeground()) {
            final String NOTIFICATION_CHANNEL_ID = "NOTIFICATION";
            // các setup cho bản android 8.0 trở lên
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                Log.e("Rio Notification>>>", "Build.VERSION.SDK_INT >= Build.VERSION_CODES.O");
                // Create the NotificationChannel, but only on API 26+ because
                // the NotificationChannel class is new and not in the support library
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "name", importance);
                channel.setDescription("description");
                // Register the channel with the system; you can't change the importance
                // or other notification behaviors after this
                NotificationManager notificationManager = getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(channel);
            }
            Log.e("Rio Notification>>>", "-----------------34534523452354-------");
            // The subject name is looked up in Constants.classLearns, which getDataFromSV fills.
            String nameSubject = Utils.getSubjectName(Constants.classLearns, receiveNoti.getSubject());
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setSmallIcon(R.drawable.logo)
                    .setContentTitle("PH " + receiveNoti.getNameParent() + " đang cần gia sư!")
                    .setContentText("Môn: " + nameSubject)
                    .setAutoCancel(true);

            // The tap intent is attached only when this screen is on top. It starts a fresh task
            // with a new MainActivity carrying INFO_USER, which becomes mainActivity. Request code
            // 0 means every such notification shares one PendingIntent.
            if (isTopActivity) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("INFO_USER", INFO_USER);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);
                builder.setContentIntent(pendingIntent);
            }

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());
            // The id is the offer's random id, so the sweep can cancel this exact notification
            // later.
            notificationManager.notify(receiveNoti.getIdNoti(), builder.build());
        }
    }

    /**
     * Builds a new MainFragment each time. commitAllowingStateLoss lets it run from the network
     * callback even after the state is saved.
     */
    public void replaceMainFragment() {
        if (TYPE_CURRENT_FRAGMENT != Constants.MAIN_FRAGMENT) {
            mainFragment = new MainFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, mainFragment).commitAllowingStateLoss();
            TYPE_CURRENT_FRAGMENT = Constants.MAIN_FRAGMENT;
        }
    }

    /**
     * Replaces the content without checking or setting TYPE_CURRENT_FRAGMENT; it is used for the
     * first screen, where the field already says MAIN_FRAGMENT.
     */
    public void initMainFragment() {
        mainFragment = new MainFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, mainFragment).commitAllowingStateLoss();
    }

    /**
     * Neither a touch outside nor cancel closes this dialog; it stays until its own controls act.
     */
    private void showDialogNotification() {
        notificationDialog = new NotificationDialog(MainActivity.this, mainActivity);
        notificationDialog.setCanceledOnTouchOutside(false);
        notificationDialog.setCancel(false);
        // Cancel on an offer tells the server with declineTransaction and drops the offer from the
        // application list.
        notificationDialog.setOnClickCancelItem(new MyOnClickItem() {
            @Override
            public void onClickItem(View view, Object data, int position) {
                NotificationModel model = (NotificationModel) data;
                cancelTransaction(model, position);
                myApplication.removeNoti(model);
            }
        });
        // Marks this screen as not on top before opening the detail activity, so offers arriving
        // meanwhile are not shown here. onActivityResult restores the flag.
        notificationDialog.setOnClickReadItem(new MyOnClickItem() {
            @Override
            public void onClickItem(View view, Object data, int position) {
                NotificationModel model = (NotificationModel) data;
                if (model != null) {
                    isTopActivity = false;
                    Intent intent = new Intent(MainActivity.this, ClassNotificationActivity.class);
                    intent.putExtra("NOTIFICATION_DATA", model);
                    startActivityForResult(intent, Constants.CLASS_NOTIFICATION);
                }
            }
        });
        // Clearing the flag lets the next offer or checkHaveNoti open the dialog again.
        notificationDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                showDialog = false;
            }
        });
    }

    /**
     * Sends {idTransaction} on declineTransaction. A JSONException is only logged and the emit
     * still happens with whatever the object holds.
     */
    private void cancelTransaction(NotificationModel model, int posotion) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("idTransaction", model.getIdTransaction());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("declineTransaction", obj);
    }

    public Emitter.Listener onGetInfomation, onAcceptTransaction, onDeclineTransaction, onDeclineTutor, onExpiredTransaction;

    /**
     * When the account screen is already current, the existing fragment is refreshed with the
     * given user instead of being replaced.
     */
    public void replaceAccountFragment(User user) {
        if (TYPE_CURRENT_FRAGMENT != Constants.ACCOUNT_FRAGMENT) {
            accountFragment = AccountFragment.newInstance(user);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, accountFragment).commitAllowingStateLoss();
            TYPE_CURRENT_FRAGMENT = Constants.ACCOUNT_FRAGMENT;
        } else if (accountFragment != null) {
            accountFragment.setupInfo(user);
        }
    }

    /**
     * Unlike the account screen, nothing is refreshed when this screen is already current.
     */
    public void replaceUpdateAccountFragment(User user) {
        if (TYPE_CURRENT_FRAGMENT != Constants.UPDATE_ACCOUNT_FRAGMENT) {
            updateAccountFragment = UpdateAccountFragment.newInstance(user);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, updateAccountFragment).commitAllowingStateLoss();
            TYPE_CURRENT_FRAGMENT = Constants.UPDATE_ACCOUNT_FRAGMENT;
        }
    }

    /**
     * History, guide and contact each get a new fragment only when they are not already current.
     */
    public void replaceHistoryFragment() {
        if (TYPE_CURRENT_FRAGMENT != Constants.HISTORY_FRAGMENT) {
            historyFragment = new HistoryFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, historyFragment).commitAllowingStateLoss();
            TYPE_CURRENT_FRAGMENT = Constants.HISTORY_FRAGMENT;
        }
    }

    public void replaceGuideFragment() {
        if (TYPE_CURRENT_FRAGMENT != Constants.GUIDE_FRAGMENT) {
            guideFragment = new GuideFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, guideFragment).commitAllowingStateLoss();
            TYPE_CURRENT_FRAGMENT = Constants.GUIDE_FRAGMENT;
        }
    }

    public void replaceContactFragment() {
        if (TYPE_CURRENT_FRAGMENT != Constants.CONTACT_FRAGMENT) {
            contactFragment = new ContactFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, contactFragment).commitAllowingStateLoss();
            TYPE_CURRENT_FRAGMENT = Constants.CONTACT_FRAGMENT;
        }
    }

    /**
     * The notification toggle flips the saved preference and menu item 0's icon. The event then
     * still goes to mToggle and super. menu is only set once onCreateOptionsMenu has run.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // toggles receiving notifications
        if (item.getItemId() == R.id.tv_coin) {
            if (sharedPreferencesManager.getTurnOnNoti(mainActivity.getApplicationContext())) {
                // đang bật thì tắt
                menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_notifications_off_24dp));
                sharedPreferencesManager.setTurnOnNoti(mainActivity.getApplicationContext(), false);
                Log.e("Rio ", "click noti icon = -->" + sharedPreferencesManager.getTurnOnNoti(mainActivity.getApplicationContext()));
            } else {
                // đang tắt thì bật
                menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_notifications_active_black_24dp));
                sharedPreferencesManager.setTurnOnNoti(mainActivity.getApplicationContext(), true);
                Log.e("Rio ", "click noti icon = -->" + sharedPreferencesManager.getTurnOnNoti(mainActivity.getApplicationContext()));
            }
        }

        if (mToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides the keyboard for whichever view has focus; with no focused view it does nothing.
     */
    public void checkHideKeyBoard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Every path ends with a new player of R.raw.sound started from the beginning. Only the branch
     * that stops a playing sound first catches exceptions.
     */
    public void playSound() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                try {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    mediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.sound);
                    mediaPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.sound);
                mediaPlayer.start();
            }
        } else {
            mediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.sound);
            mediaPlayer.start();
        }
    }

    /**
     * Opens the dialog once, plays the sound and copies each stored offer into it. It is called
     * from onResume, the data fetch and onActivityResult; showDialog keeps it from running again
     * while the dialog is open.
     */
    private void checkHaveNoti() {
        if (myApplication.getListNoti().size() > 0 && !showDialog && !isFinishing()) {
            showDialog = true;
            playSound();
            notificationDialog.show();
            for (NotificationModel model : myApplication.getListNoti()) {
                notificationDialog.addNoti(model);
            }
        }
    }

    /**
     * Sets the first item's icon to match the saved notification preference.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        this.menu = menu;
        Log.e("Rio ", "onCreateOptionsMenu= -->" + sharedPreferencesManager.getTurnOnNoti(mainActivity.getApplicationContext()));
        if (sharedPreferencesManager.getTurnOnNoti(mainActivity.getApplicationContext())) {
            menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_notifications_active_black_24dp));
        } else {
            menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_notifications_off_24dp));
        }
        return true;
    }

    /**
     * Posts a silent ongoing notice with id 0 on its own channel, and only when a user exists.
     * Offer ids start at 1 so they never replace it, and onResume's cancelAll removes it.
     */
    public void notificationMain() {
        // các setup cho bản android 8.0 trở lên
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel("NOTIFICATION_MAIN", "noti", importance);
            channel.setDescription("noti");
            channel.setLightColor(Color.GRAY);
            channel.enableLights(true);
            channel.setSound(null, null);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
        if (user != null) {
            Log.e("Rio ", "INFO_USER_SERVICE--" + user);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "NOTIFICATION_MAIN")
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setSmallIcon(R.drawable.logo)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo))
                    .setContentTitle("Đang bật chế độ nhận thông báo")
                    .setOngoing(true)
                    .setSound(null);
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            notificationManager.notify(0, builder.build());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("Rio onResume", "Main Acti");
        Log.e("Rio onResume", " myApplication.listNoti.size()--> " + myApplication.listNoti.size());
        // Shows the disconnect dialog at once when the socket is down, because the ping loop may
        // already have stopped.
        if (!mSocket.connected()) {
            showDialogDisconnect();
        }
        myApplication.activityResumed();
        // Removes every system notification, including the ongoing one, since checkHaveNoti then
        // shows the stored offers in the dialog.
        nMgr.cancelAll();
        checkHaveNoti();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The ongoing notice is posted before the app is marked paused, and only when the user's
        // toggle is on.
        if (sharedPreferencesManager.getTurnOnNoti(mainActivity.getApplicationContext())) {
            notificationMain();
        }
        Log.e("Rio onPause", "Main Acti");
        myApplication.activityPaused();
    }

    /**
     * Unregisters this screen's listeners added in onCreate and setupSocket, stops its notice sweep
     * and ping loop, releases its sound, and marks the app as not live unless a newer main screen
     * (a tapped notification's) has already taken over.
     */
    @Override
    protected void onDestroy() {
        mSocket.off("transaction", onAcceptTransaction);
        mSocket.off("declineTransaction", onDeclineTransaction);
        mSocket.off("declineTutor", onDeclineTutor);
        mSocket.off("expiredTransaction", onExpiredTransaction);
        mSocket.off("pingTutor", onPing);
        loop = false;
        if (mainHandler != null) mainHandler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) mediaPlayer.release();
        // When a relaunch from a notification has made a newer instance mainActivity, that
        // instance keeps the app marked live.
        if (mainActivity == this) {
            myApplication.activityPaused();
            myApplication.setLiveApp(false);
        }
        Log.e("Rio onDestroy", "Main Acti");
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        super.onDestroy();
    }

    /**
     * History and main first close their own detail pages, and the update screen saves through
     * updateProfile(false). Every other case asks to exit. historyFragment is set whenever
     * TYPE_CURRENT_FRAGMENT is HISTORY_FRAGMENT, because only replaceHistoryFragment assigns that
     * value.
     */
    @Override
    public void onBackPressed() {
        checkHideKeyBoard();
        if (TYPE_CURRENT_FRAGMENT == Constants.HISTORY_FRAGMENT) {
            if (historyFragment.onBackPressed()) {
                historyFragment.removeHistoryDetailFragment();
            } else {
                exitApp();
            }
        } else if (TYPE_CURRENT_FRAGMENT == Constants.MAIN_FRAGMENT) {
            if (mainFragment != null) {
                if (mainFragment.onBackPressed()) {
                    mainFragment.removeNewsDetailFragment();
                } else {
                    exitApp();
                }
            } else {
                exitApp();
            }

        } else if (TYPE_CURRENT_FRAGMENT == Constants.UPDATE_ACCOUNT_FRAGMENT) {
            updateAccountFragment.updateProfile(false);
        } else {
            exitApp();
        }
    }

    /**
     * Written on the main thread and read by the ping worker thread, which stops at its next check
     * after this becomes false.
     */
    private boolean loop;

    /**
     * Confirming ends the whole process with System.exit(1). No other handler is set here.
     */
    private void exitApp() {
        final ConfirmDialogCustom confirmDialogCustom = new ConfirmDialogCustom(this, "Bạn thực sự muốn thoát ứng dụng?");
        confirmDialogCustom.show();
        confirmDialogCustom.setOnClickItemOk(new MyOnClickItem() {
            @Override
            public void onClickItem(View view, Object data, int position) {
                confirmDialogCustom.dismiss();
                System.exit(1);
            }
        });

    }

    /**
     * Any result from the detail activity puts this screen back on top. A CLASS_NOTIFICATION
     * result drops the finished offer in the extra "DATA" from the application list, then reopens
     * the dialog with what remains.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request code used when opening ClassNotificationActivity
        if (requestCode == Constants.CLASS_NOTIFICATION) {
            isTopActivity = true;
            Log.e("Rio ", "BACK_CLASS_NOTIFICATION --");
            switch (resultCode) {
                // back to this activity with a finished notification
                case Constants.CLASS_NOTIFICATION:
                    Log.e("Rio BACK_TO_MAIN_ACTI", "111-->" + myApplication.listNoti.size());
                    NotificationModel finishNoti = (NotificationModel) data.getSerializableExtra("DATA");
                    if (finishNoti != null) {
                        myApplication.removeNoti(finishNoti);
                        Log.e("Rio BACK_TO_MAIN_ACTI", "222-->" + myApplication.listNoti.size());
                    }
                    checkHaveNoti();
                    Log.e("Rio resultCode", resultCode + "");
            }
        }
    }

}
