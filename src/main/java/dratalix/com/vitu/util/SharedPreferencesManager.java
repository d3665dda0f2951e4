/*
 * Reads and writes a few user settings in one private SharedPreferences file: the notification
 * toggle, the phone number and the password. Each call looks the file up through the given
 * context, so an instance keeps no state beyond its key names and can be created wherever it is
 * needed.
 */
package dratalix.com.vitu.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesManager {

    private String APP_VISU = "VITU";
    private String PHONE_NUMBER_KEY = "PHONE";
    private String PASSWORD_KEY = "PASS";
    private String TURN_ON_NOTIFICATION_KEY = "TURN_ON_NOTI";

    /**
     * Asking for the same file name returns the same shared instance each time, so separate
     * manager objects see one another's writes.
     */
    private SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(APP_VISU, Context.MODE_PRIVATE);
    }

    public boolean getTurnOnNoti(Context context) {
        // Defaults to true when nothing is stored, so notifications are on after a fresh install
        // or after clear.
        return getSharedPreferences(context).getBoolean(TURN_ON_NOTIFICATION_KEY, true);
    }

    public void setTurnOnNoti(Context context, boolean turnOn) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(TURN_ON_NOTIFICATION_KEY, turnOn);
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // get right after it already sees the new value.
        editor.apply();
    }

    public String getPhoneNumber(Context context) {
        // Returns an empty string when no phone number has been saved.
        return getSharedPreferences(context).getString(PHONE_NUMBER_KEY, "");
    }

    public void setPhoneNumber(Context context, String phoneNumber) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(PHONE_NUMBER_KEY, phoneNumber);
        editor.apply();
    }

    public String getPassword(Context context) {
        return getSharedPreferences(context).getString(PASSWORD_KEY, "");
    }

    /**
     * Removes every key, so phone and password read back as empty strings and the notification
     * toggle as true.
     */
    public void clear(Context context) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.clear();
        editor.apply();
    }

    public void setPassword(Context context, String password) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(PASSWORD_KEY, password);
        editor.apply();
    }
}
