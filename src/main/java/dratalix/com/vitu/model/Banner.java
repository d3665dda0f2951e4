/*
 * Gson target for a JSON object whose "list" array becomes BannerAds entries; getList returns null
 * when that key is absent.
 */
package dratalix.com.vitu.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Banner implements Serializable {
    @SerializedName("list")
    private ArrayList<BannerAds> list;

    public ArrayList<BannerAds> getList() {
        return list;
    }
}
