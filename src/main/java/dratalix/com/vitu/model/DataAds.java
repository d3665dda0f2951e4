/*
 * Groups three nested ad sections, slide, banner and newFeed, which Gson reads from the JSON keys
 * of the same names; a missing key leaves its field null.
 */
package dratalix.com.vitu.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataAds implements Serializable{
    @SerializedName("slide")
    private Slide slide;
    @SerializedName("banner")
    private Banner banner;
    @SerializedName("newFeed")
    private NewFeed newFeed;

    /**
     * Each section is printed through its own toString, and a null section prints as null.
     */
    @Override
    public String toString() {
        return "DataAds{" +
                "slide=" + slide +
                ", banner=" + banner +
                ", newFeed=" + newFeed +
                '}';
    }

    public Slide getSlide() {
        return slide;
    }

    public void setSlide(Slide slide) {
        this.slide = slide;
    }

    public Banner getBanner() {
        return banner;
    }

    public void setBanner(Banner banner) {
        this.banner = banner;
    }

    public NewFeed getNewFeed() {
        return newFeed;
    }

    public void setNewFeed(NewFeed newFeed) {
        this.newFeed = newFeed;
    }
}
