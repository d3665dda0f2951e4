package dratalix.com.vitu.util;

import android.content.Context;

/**
 * Another name some callers use for the app's Volley queue: it hands back CustomVolleyRequestQueue.
 */
public class VolleySingleton {
    public static CustomVolleyRequestQueue getInstance(Context context) {
        return CustomVolleyRequestQueue.getInstance(context);
    }
}
