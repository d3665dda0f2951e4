/*
 * Shows one incoming class notification in a single container and moves it through three fragment
 * screens: receive, confirm and class info. It also relays socket events about the transaction to
 * whichever screen is current. onCreate reads the NotificationModel extra, registers three
 * listeners on the application's shared socket and shows the receive screen. onDestroy unregisters
 * those same listener instances. The fragment fields double as screen state: moving to the confirm
 * or info screen nulls receiveNotificationFragment, so later events and back presses go to the
 * newer screen. finishActivity hands the model back to the caller as the activity result.
 */
package dratalix.com.vitu.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dratalix.com.vitu.R;
import dratalix.com.vitu.fragment.notification.ConfirmToParentFragment;
import dratalix.com.vitu.fragment.notification.InfoClassFragment;
import dratalix.com.vitu.fragment.notification.ReceiveNotificationFragment;
import dratalix.com.vitu.model.City;
import dratalix.com.vitu.model.ClassLearn;
import dratalix.com.vitu.model.NotificationModel;
import dratalix.com.vitu.util.Constants;
import dratalix.com.vitu.util.MyApplication;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only the three fields below are view-bound; everything else is set up in onCreate.
 */
public class ClassNotificationActivity extends AppCompatActivity {

    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.tv_vitu)
    TextView tvVitu;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Set in onCreate from the application object; mSocket is the shared socket that the listeners
     * attach to.
     */
    public MyApplication myApplication;
    public Socket mSocket;
    /**
     * Taken from Constants, which LoginActivity.getDataFromSV fills from the server response, so
     * these stay null if that download has not finished.
     */
    public ArrayList<ClassLearn> classLearns;
    public ArrayList<City> cities;
    /**
     * A non-null field marks a screen that has been shown; event routing checks confirm before
     * receive, and back handling checks info, then confirm, then receive.
     */
    private InfoClassFragment infoClassFragment;
    private ConfirmToParentFragment confirmToParentFragment;
    private ReceiveNotificationFragment receiveNotificationFragment;

    private MediaPlayer mediaPlayer;
    private Emitter.Listener onDeclineTransaction;
    private Emitter.Listener onDeclineTutor;
    /**
     * Kept in the field so that onDestroy can pass this exact instance to off().
     */
    public Emitter.Listener onExpiredTransaction;
    /**
     * Points at the most recently created instance; onDestroy reaches the socket through it.
     */
    public static ClassNotificationActivity classNotificationActivity;

    private NotificationModel notificationModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_notification);
        ButterKnife.bind(this);
        classNotificationActivity = this;
        myApplication = (MyApplication) getApplication();
        mSocket = myApplication.getSocket();
        // Preloaded so onDestroy always has a player to release; playSound releases it and creates
        // a fresh one.
        mediaPlayer = MediaPlayer.create(ClassNotificationActivity.this, R.raw.sound);
        Intent intent = getIntent();
        if (intent != null) {
            notificationModel = (NotificationModel) intent.getSerializableExtra("NOTIFICATION_DATA");
            classLearns = Constants.classLearns;
            cities = Constants.cities;
            // Listeners are created and registered only when the intent carries a model; without
            // one the container stays empty.
            if (notificationModel != null) {
                onDeclineTransaction = new Emitter.Listener() {
                    @Override
                    public void call(final Object... args) {
                        // Socket callbacks arrive off the UI thread, so fragment and UI work is
                        // posted to the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("Rio ", "classNotificationActivity-->onDeclineTransaction: " + args[0]);
                            }
                        });
                    }
                };
                onDeclineTutor = new Emitter.Listener() {
                    @Override
                    public void call(final Object... args) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("Rio ", "phụ huynh từ chối: " + args[0]);
                                // A confirm screen takes precedence; the receive screen is told
                                // only when no confirm screen was ever shown.
                                if (confirmToParentFragment != null) {
                                    confirmToParentFragment.onDeclineTutor(getResources().getString(R.string.tutor_decline));
                                } else if (receiveNotificationFragment != null) {
                                    receiveNotificationFragment.onDeclineTutor(getResources().getString(R.string.tutor_decline));
                                }
                            }
                        });
                    }
                };

                onExpiredTransaction = new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Expects at least two arguments: args[1] is a JSON string
                                // carrying the transaction id.
                                Log.e("Rio ", "onExpiredTransaction-->" + args[0].toString() + "id : " + args[1]);
                                if (confirmToParentFragment != null) {
                                    confirmToParentFragment.onDeclineTutor(getResources().getString(R.string.over_time));
                                    Log.e("Rio ", "Hết hạn giao dịch: 0000" + args[0]);
                                } else if (receiveNotificationFragment != null) {
                                    Log.e("Rio ", "Hết hạn giao dịch: 1111" + args[0] + "  id-->" + args[1]);
                                    try {
                                        // For example, an args[1] of {"idTransaction":"42"} gives
                                        // id "42", which is passed along with the current time;
                                        // malformed JSON is logged and the event is dropped.
                                        final String id = new JSONObject(args[1].toString()).getString("idTransaction");
                                        receiveNotificationFragment.onOvertime(System.currentTimeMillis(), id);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                };
                // Registered before the first fragment is shown, so events that arrive during the
                // transaction already find a listener.
                mSocket.on("expiredTransaction", onExpiredTransaction);
                mSocket.on("declineTutor", onDeclineTutor);
                mSocket.on("declineTransaction", onDeclineTransaction);
                replaceReceiveNotificationFragment(notificationModel);
            }
        }

    }

    /**
     * commitAllowingStateLoss lets the swap run even after the activity state has been saved, for
     * example when a socket event arrives in the background.
     */
    public void replaceReceiveNotificationFragment(NotificationModel notificationModel) {
        receiveNotificationFragment = ReceiveNotificationFragment.newInstance(notificationModel);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, receiveNotificationFragment).commitAllowingStateLoss();
    }

    public void replaceConfirmFragment(NotificationModel notificationModel) {
        tvTitle.setText(getResources().getString(R.string.waiting_confirm));
        confirmToParentFragment = ConfirmToParentFragment.newInstance(notificationModel);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, confirmToParentFragment).commitAllowingStateLoss();
        // Cleared so that decline and expiry events, and back presses, are routed to the confirm
        // screen instead.
        receiveNotificationFragment = null;
    }

    public void replaceInfoClassFragment(NotificationModel notificationModel) {
        tvTitle.setText(getResources().getString(R.string.class_info));
        infoClassFragment = InfoClassFragment.newInstance(notificationModel);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, infoClassFragment).commitAllowingStateLoss();
        // The info screen is not a target of socket events, but nulling this stops the receive
        // screen from getting them.
        receiveNotificationFragment = null;


    }

    /**
     * Every branch ends with a new player that starts the sound from the beginning, so a call
     * while it is already playing restarts it instead of overlapping.
     */
    public void playSound() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                try {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    mediaPlayer = MediaPlayer.create(ClassNotificationActivity.this, R.raw.sound);
                    mediaPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(ClassNotificationActivity.this, R.raw.sound);
                mediaPlayer.start();
            }
        } else {
            mediaPlayer = MediaPlayer.create(ClassNotificationActivity.this, R.raw.sound);
            mediaPlayer.start();
        }
    }

    @Override
    public void onBackPressed() {
        if (infoClassFragment != null) {
            infoClassFragment.onBackPressed();
        } else if (confirmToParentFragment != null) {
            confirmToParentFragment.onBackPressed();
        } else if (receiveNotificationFragment != null) {
            receiveNotificationFragment.onBackPressed();
        } else {
            finishActivity();
        }
    }

    /**
     * The caller receives Constants.CLASS_NOTIFICATION as the result code and the original model
     * under "DATA".
     */
    public void finishActivity() {
        Intent data = new Intent();
        data.putExtra("DATA", notificationModel);
        setResult(Constants.CLASS_NOTIFICATION, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // off() needs the same listener instances that on() received, so other components'
        // handlers for these events stay attached to the shared socket.
        classNotificationActivity.mSocket.off("declineTutor", onDeclineTutor);
        classNotificationActivity.mSocket.off("declineTransaction", onDeclineTransaction);
        classNotificationActivity.mSocket.off("expiredTransaction", onExpiredTransaction);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

}
