/*
 * Gson target whose "list" array becomes SlideAds entries; getList returns null when that key is
 * absent.
 */
package dratalix.com.vitu.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Slide implements Serializable {
    @SerializedName("list")
    private ArrayList<SlideAds> list;

    public ArrayList<SlideAds> getList() {
        return list;
    }
}
