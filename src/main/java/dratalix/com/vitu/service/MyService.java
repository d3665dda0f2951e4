/*
 * Runs as a sticky background service that signs in to a socket server with the stored phone
 * number and password, turns incoming "transaction" events into tap-to-open notifications, and
 * clears them when their time runs out. onCreate registers the "login" listener on the socket
 * shared through the application object. onStartCommand runs setupReceiverNoti once per instance,
 * which emits the login, fetches the class list used for subject names, and starts a one-second
 * expiry loop. A successful login attaches the transaction listener and posts an ongoing notice.
 * Pending notifications live in the application's shared listNoti list, which the transaction
 * listener and the expiry loop both change.
 */
package dratalix.com.vitu.service;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dratalix.com.vitu.api.Common;
import dratalix.com.vitu.R;
import dratalix.com.vitu.activity.MainActivity;
import dratalix.com.vitu.model.ClassLearn;
import dratalix.com.vitu.model.Data;
import dratalix.com.vitu.model.NotificationModel;
import dratalix.com.vitu.model.User;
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

public class MyService extends Service {
    /**
     * Set when the instance is constructed and used for the shared-preference reads in
     * setupReceiverNoti.
     */
    private Context context = this;
    public Socket mSocket;
    private MyApplication myApplication;
    private ArrayList<ClassLearn> classLearns;
    /**
     * Raw user JSON from the last successful login; while it is null, both notification methods
     * post nothing.
     */
    private String user;
    private SharedPreferencesManager sharedPreferencesManager;
    private NotificationCompat.Builder notBuilder;
    private Random rd;
    private Emitter.Listener onLogin;
    private Emitter.Listener onAcceptTransaction;
    private NotificationManager nMgr;
    private User profile;
    private Handler mainHandler;

    /**
     * Guards explicit starts so that setup runs only once per instance; a restart with a null
     * intent sets up regardless of this flag.
     */
    private boolean serviceIsRunned;
    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("Rio ", "onCreate service");

        notBuilder = new NotificationCompat.Builder(this);
        notBuilder.setAutoCancel(true);
        myApplication = (MyApplication) getApplication();
        mSocket = myApplication.getSocket();
        rd = new Random();
        nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        sharedPreferencesManager = new SharedPreferencesManager();
        onLogin = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // matches treats "true" as a regex with no special characters, so only the exact
                // string "true" counts as success; args[1] then carries the user JSON.
                if (args[0].toString().matches("true")) {
                    Log.e("Rio ", "login service success ");
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    try {
                        // A parse failure is only logged, and profile keeps its earlier value;
                        // before any successful parse that value is null, so the block below is
                        // skipped.
                        profile = gson.fromJson(args[1].toString(), User.class);
                    } catch (Exception e) {
                        Log.e("loi pasre gson", " -->Service : " + e.toString());
                    }
                    if (null != profile) {
                        // Detaching before attaching means repeated logins never stack copies of
                        // the listener, which would post each transaction more than once.
                        mSocket.off("transaction", onAcceptTransaction);
                        mSocket.on("transaction", onAcceptTransaction);
                        user = args[1].toString();
                        myApplication.setUserStr(user);
                        if (sharedPreferencesManager.getTurnOnNoti(getApplicationContext())) {
                            notificationMain();
                        }
                    }
                }else{
                    // Any result other than "true" removes every notification this app has posted,
                    // the ongoing notice included.
                    nMgr.cancelAll();
                    Log.e("Rio ", "login failsss ");
                }
            }
        };

        onAcceptTransaction = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.e("Rio service", "Nhận thông báo từ service");
                // Events are taken only while fewer than 6 are pending and isLiveApp is false;
                // with 6 pending, new events are dropped until the expiry loop removes one.
                if (myApplication.getListNoti() != null && myApplication.getListNoti().size() < 6 && !myApplication.isLiveApp()) {
                    if (args[0] != null && !args[0].toString().equals("")) {
                        String noti = args[0].toString();
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        NotificationModel notificationModel = gson.fromJson(noti, NotificationModel.class);
                        if (notificationModel != null) {
                            long reciveTime = System.currentTimeMillis();
                            // args[1] must be an Integer; the same value becomes both the
                            // transaction time and the remaining time, and the expiry loop
                            // measures it from the receive time.
                            notificationModel.setTimeTransaction((Integer) args[1]);
                            notificationModel.setReceiveTime(reciveTime);
                            Log.e("Rio >>>>>>>>", "Service>>>>>>" + Utils.convertDate(String.valueOf(reciveTime), "dd/MM/yyyy hh:mm:ss"));
                            notificationModel.setRemainTime((Integer) args[1]);
                            notificationModel.setIdNoti(rd.nextInt(1000) + 1); // 0 is the ongoing notice's
                            // The id stored with the entry is what the expiry loop later uses to
                            // cancel the notification shown for it.
                            myApplication.listNoti.add(notificationModel);
                            Log.e("Rio >>>>>>>>", "Service>>>>>>Size-->" + myApplication.listNoti.size());
                            notification(notificationModel);
                        }
                    }
                }
            }
        };


        mSocket.on("login", onLogin);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        Log.e("Rio ", "onStart service");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("Rio ", "onStartCommand service");
        super.onStartCommand(intent,flags,startId);
        // The system passes a null intent when it recreates a START_STICKY service after killing
        // its process, so setup then runs unconditionally.
        if (null == intent) {
            Log.e("Rio ", "SERVICE---intent==null");
            serviceIsRunned = true;
            setupReceiverNoti();
        } else {
            Log.e("Rio ", "SERVICE 1123--int  "+"");
            // An explicit start must carry CHECK=true, like the intent built in onTaskRemoved, and
            // it sets up only if this instance has not done so already.
            if (!serviceIsRunned && intent.getBooleanExtra("CHECK", false)) {
                serviceIsRunned = true;
                setupReceiverNoti();
            }
        }
        // START_STICKY asks the system to recreate the service after its process is killed, which
        // arrives as the null-intent branch above.
        return Service.START_STICKY;
    }

    private void setupReceiverNoti() {
        // When notifications are off or no phone number is stored, nothing happens: there is no
        // login, no data fetch and no expiry loop.
        if (sharedPreferencesManager.getTurnOnNoti(getApplicationContext())) {
            // Emptied first so that entries from an earlier session neither count toward the cap
            // of 6 nor get cancelled by id later.
            myApplication.listNoti.clear();
            if (!sharedPreferencesManager.getPhoneNumber(context).equals("")) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("phoneNumber", sharedPreferencesManager.getPhoneNumber(context));
                    jsonObject.put("pass", sharedPreferencesManager.getPassword(context));
                    jsonObject.put("species", Common.TYPE_SPECIES_lOGIN);
                    jsonObject.put("type", 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("Rio ", "emit(\"login\")");
                if (!mSocket.connected()) {
                    mSocket.connect();
                }
                // With reconnection disabled, a dropped connection stays down until connect is
                // called again here.
                mSocket.io().reconnection(false);
                // The server's answer comes back as a "login" event, which onLogin handles.
                mSocket.emit("login", jsonObject);
                // The class list loads in the background; notifications posted before it arrives
                // show an empty subject.
                getDataFromSV();
                mainHandler = new Handler();
                // Every second, drop notifications whose transaction time has run out
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (myApplication.getListNoti() != null && myApplication.listNoti.size() > 0) {
                            long timecurrent = System.currentTimeMillis();
                            // Walking backwards lets remove(i) drop an entry without shifting the
                            // indexes still to be visited.
                            for (int i = myApplication.listNoti.size() - 1; i > -1; i--) {
                                NotificationModel notificationModel = myApplication.listNoti.get(i);
                                if (notificationModel != null) {
                                    // For example, an entry received at 10000 with a transaction
                                    // time of 5000 is removed on the first tick where the current
                                    // time is 15000 or more.
                                    if (timecurrent - notificationModel.getReceiveTime() >= notificationModel.getTimeTransaction()) {
                                        nMgr.cancel(myApplication.listNoti.get(i).getIdNoti());
                                        myApplication.listNoti.remove(i);
                                    }
                                }
                            }
                        }
                        // The runnable re-posts itself, so the loop runs until onDestroy clears
                        // the handler's callbacks.
                        mainHandler.postDelayed(this, 1000);
                    }
                }, 1000);
            }
        }
    }

    public void notification(NotificationModel notificationModel) {

        // A notification channel is required from Android O onward; creating one with an existing
        // id keeps that channel instead of adding another.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("NOTIFICATION", "name", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("description");
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }


        Intent myIntent = new Intent(this, MainActivity.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Nothing is posted until a login has set user.
        if (user != null) {
            Log.e("Rio ", "INFO_USER_SERVICE--" + user);
            // Tapping the notification opens MainActivity in a fresh task that receives the user
            // JSON.
            myIntent.putExtra("INFO_USER_SERVICE", user);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, myIntent, 0);
            String subject = "";
            // The subject stays empty until getDataFromSV has stored the class list.
            if (classLearns != null) {
                subject = Utils.getSubjectName(classLearns, notificationModel.getSubject());
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "NOTIFICATION")
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setSmallIcon(R.drawable.logo)
                    .setContentTitle("PH " + notificationModel.getNameParent() + " đang cần gia sư!")
                    .setContentText("Môn: " + subject)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            // Posting under the entry's id lets the expiry loop cancel exactly this notification.
            notificationManager.notify(notificationModel.getIdNoti(), builder.build());
        }
    }


    public void notificationMain() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("NOTIFICATION_MAIN", "noti", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("noti");

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // Removing the channel sound keeps the ongoing notice silent on Android O and later;
            // the builder's setSound(null) does the same on older versions.
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }

        if (user != null) {
            Log.e("Rio ", "INFO_USER_SERVICE--" + user);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "NOTIFICATION_MAIN")
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setSmallIcon(R.drawable.logo)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.logo))
                    .setContentTitle("Đang bật chế độ nhận thông báo")
                    .setOngoing(true)
                    .setSound(null);
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            // The fixed id 0 means repeated logins replace the same ongoing notice; transaction
            // ids are drawn from 1 to 1000.
            notificationManager.notify(0, builder.build());
        }
    }

    private void getDataFromSV() {
        // The GET request has no body, and its JSON reply is mapped onto Data to obtain the class
        // list.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, Common.URL_GET_DATA, (JSONObject) null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Gson gson = new GsonBuilder().serializeNulls().create();
                try {
                    Data data = gson.fromJson(response.toString(), Data.class);
                    // If data is null or malformed, the exception is caught and logged, and
                    // classLearns keeps its earlier value.
                    classLearns = data.getClassLearns();
                } catch (Exception e) {
                    Log.e("loi pasre gson", " -->getClassLearnsFromSV : " + e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged and the request is not retried, so subjects stay empty
                // until a later successful fetch.
                Log.e("Rio ", "onErrorResponse get data");
            }
        });
        CustomVolleyRequestQueue.getInstance(this).getRequestQueue().add(jsonObjectRequest);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.e("Rio ", "SERVICE---onTaskRemoved");
        super.onTaskRemoved(rootIntent);
        //Restart the service once it has been killed android
        Intent restartService = new Intent(getApplicationContext(), MyService.class);
        restartService.setPackage(getPackageName());
        // CHECK=true lets the restarted instance pass the guard in onStartCommand and run setup
        // again.
        restartService.putExtra("CHECK", true);
        PendingIntent restartServicePI = PendingIntent.getService(
                getApplicationContext(), 1, restartService,
                PendingIntent.FLAG_ONE_SHOT);
        //Restart the service once it has been killed android
        AlarmManager alarmService = (AlarmManager) getApplicationContext().getSystemService(android.content.Context.ALARM_SERVICE);
        Log.e("Rio ", "SERVICE---MyServiceRunning---000000");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Log.e("Rio ", "SERVICE---343434");
            // The alarm fires 3000 ms later by elapsed time; ELAPSED_REALTIME does not wake the
            // device, so while the device sleeps the alarm waits until it wakes.
            alarmService.setExact(
                    AlarmManager.ELAPSED_REALTIME,
                    SystemClock.elapsedRealtime() + 3000,
                    restartServicePI);
        } else {
            Log.e("Rio ", "SERVICE---5656565656");
            alarmService.set(
                    AlarmManager.ELAPSED_REALTIME,
                    SystemClock.elapsedRealtime() + 3000,
                    restartServicePI);
        }
    }


    @Override
    public void onDestroy() {
        // Removes every notification from this app, including the ongoing notice with id 0.
        nMgr.cancelAll();
        if (mainHandler != null) {
            // A null token removes every pending callback, which stops the expiry loop.
            mainHandler.removeCallbacksAndMessages(null);
        }
        // The socket outlives this service, so the listeners are detached to keep a later instance
        // from receiving events through this one.
        mSocket.off("login", onLogin);
        mSocket.off("transaction", onAcceptTransaction);
        super.onDestroy();
        Log.e("Rio ", "onDestroy service");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only ever started.
        return null;
    }
}
