/*
 * Schedules ten wake-up alarms, one minute apart, and each one starts MyService with its own
 * number under Constants.KEY_TYPE. The static counter carries over between calls, so a second call
 * continues the numbering and pushes the alarms further out.
 */
package dratalix.com.vitu.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import dratalix.com.vitu.service.MyService;

import java.util.Calendar;

public class CreateNotification {
    /**
     * This counter serves as both the PendingIntent request code and the extra value. It starts at
     * 1 and is never reset here, and distinct request codes keep the PendingIntents from replacing
     * one another.
     */
    private static int INDEX = 1;

    public static void create(Context context) {

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, MyService.class);
        for (int i = 0; i < 10; i++) {
            // The same Intent object is reused each time; FLAG_UPDATE_CURRENT writes the current
            // extra into each PendingIntent.
            intent.putExtra(Constants.KEY_TYPE, INDEX);
            PendingIntent pendingIntent = PendingIntent.getService(context, INDEX, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            INDEX++;

            Calendar calendar = Calendar.getInstance();
            // INDEX has already been incremented at this point. On a first call the alarm with
            // code 1 fires at now plus 2 minutes, and the one with code 10 fires at now plus 11
            // minutes.
            calendar.add(Calendar.MINUTE, INDEX);

            // From KitKat on, plain set lets the system delay alarms to batch them, so setExact is
            // used there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            }
        }
    }
}
