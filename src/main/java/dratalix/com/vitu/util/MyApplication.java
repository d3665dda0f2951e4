/*
 * An Application subclass that holds process-wide state: a Socket.IO client built for
 * Common.URL_SERVER when the object is constructed, the current user and its string form, a list
 * of notifications, and foreground and live flags. Activities call activityResumed and
 * activityPaused to keep the foreground flag current. onCreate resets the notification list and
 * the live flag each time the process starts.
 */
package dratalix.com.vitu.util;

import android.app.Application;
import android.os.Handler;
import android.util.Log;

import dratalix.com.vitu.api.Common;
import dratalix.com.vitu.model.NotificationModel;
import dratalix.com.vitu.model.User;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;
import java.util.ArrayList;

public class MyApplication extends Application {

    private static final String TAG = "MyApplication";
    private Socket mSocket;
    {
        // The instance initializer runs at construction, before onCreate. It only creates the
        // socket and does not connect it, and a malformed URL turns into a RuntimeException.
        try {
            mSocket = IO.socket(Common.URL_SERVER);
        } catch (URISyntaxException e) {throw new RuntimeException(e);}
    }

    private User user;
    private String userStr;

    public String getUserStr() {
        return userStr;
    }

    public void setUserStr(String userStr) {
        this.userStr = userStr;
    }

    /**
     * Returns whatever setUser stored last, which is null until then.
     */
    public User getUser_2() {
        return user;
    }

    private boolean mIsInForegroundMode;

    public ArrayList<NotificationModel> listNoti;
    private Handler mainHandler;

    private boolean isLiveApp;

    public ArrayList<NotificationModel> getListNoti() {
        return listNoti;
    }

    /**
     * Copies the elements into the application's own list instead of keeping the caller's list, so
     * later changes to the argument do not show up here. The list is created first if it is still
     * null.
     */
    public void setListNoti(ArrayList<NotificationModel> listNoti) {
        if (this.listNoti == null) this.listNoti = new ArrayList<>();

        this.listNoti.clear();
        this.listNoti.addAll(listNoti);
    }

    /**
     * Synchronized on the application object. It matches entries by equals on the transaction id,
     * scanning from the end, so only the last match is removed and any earlier duplicates stay.
     */
    public synchronized void removeNoti(NotificationModel model) {
        if (listNoti != null && listNoti.size() > 0) {
            for (int i = listNoti.size() - 1; i > -1; i--) {
                if (listNoti.get(i).getIdTransaction().equals(model.getIdTransaction())) {
                    listNoti.remove(i);
                    break;
                }
            }
        }
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Socket getSocket() {
        return mSocket;
    }

    public void setmSocket(Socket mSocket) {
        this.mSocket = mSocket;
    }

    /**
     * Returns what Socket.disconnect returns, so callers can chain further calls on the socket.
     */
    public Socket disconnect() {
        return mSocket.disconnect();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Log.e(TAG, "onCreate: App " );

        // A fresh empty list replaces anything set earlier, so notifications never outlast a
        // process restart.
        listNoti = new ArrayList<>();
        setLiveApp(false);
    }

    public boolean isLiveApp() {
        return isLiveApp;
    }

    public void setLiveApp(boolean liveApp) {
        isLiveApp = liveApp;
    }

    public boolean isInForeground() {
        return mIsInForegroundMode;
    }

    /**
     * The foreground flag shows only the latest resume or pause call, so each activity must make
     * both calls for it to be correct.
     */
    public void activityResumed() {
        mIsInForegroundMode = true;
    }

    public void activityPaused() {
        mIsInForegroundMode = false;
    }

}
