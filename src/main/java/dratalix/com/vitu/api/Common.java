/*
 * Holds the server endpoint URLs and the login-type codes used elsewhere in the app. It also
 * builds the rating-history request URL by adding query parameters to the rating endpoint.
 */
package dratalix.com.vitu.api;

import android.net.Uri;

public class Common {
    public static final String URL_SOCKET = "http://192.168.1.53:3457/";
    /**
     * Read once, when the class loads, from the system property vitu.server, with a built-in
     * default if it is unset. Each URL below that appends a path to it assumes the value ends with
     * a slash.
     */
    public static final String URL_SERVER = System.getProperty("vitu.server", "http://203.0.113.10:3457/");
    public static final String URL_GET_CITY = URL_SERVER + "jsonCity/code.json";
    public static final String URL_GET_SUBJECTS = URL_SERVER + "jsonSubject/subjects.json";

    public static final int TYPE_SPECIES_lOGIN = 0;
    public static final int TYPE_SPECIES_FACEBOOK = 1;
    public static final int TYPE_SPECIES_EMAIL = 2;
    public static final String URL_GET_DATA = URL_SERVER + "dataClient/data.json";
    public static final String URL_GET_DATA_ADS = URL_SERVER + "api/ads";
    /**
     * Can also be overridden by a system property, and does not depend on URL_SERVER.
     */
    public static final String URL_NEWS = System.getProperty("vitu.news", "http://news.example/category/tin-tuc-giao-duc/");
    public static final String RATE_API = URL_SERVER + "api/getHistoryRating";
    public static final String URL_UPLOAD_AVATAR = URL_SERVER + "api/uploadAvatar";
    public static final String URL_UPLOAD_DEGREE = URL_SERVER + "api/uploadDegree";
    public static final String URL_UPLOAD_IDENTITY_CARD = URL_SERVER + "api/uploadIdentityCard";

    /**
     * Parses RATE_API and appends id and token as query parameters, which Uri.Builder
     * percent-encodes. For example, id 7 and token abc give RATE_API followed by ?id=7&token=abc.
     */
    public static String getHistory(int id, String token) {
        Uri.Builder builder = Uri.parse(RATE_API).buildUpon();
        builder.appendQueryParameter("id", String.valueOf(id))
                .appendQueryParameter("token", token);
        return builder.toString();
    }
}
