/*
 * Holds one slide advertisement parsed by Gson, with keys matching the field names, and is
 * Serializable so whole objects can be passed along. idAds is initialised to an empty string so an
 * absent key leaves it non-null, while the other strings stay null and location stays 0.
 */
package dratalix.com.vitu.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SlideAds implements Serializable {

    /**
     * An explicit null in the JSON still overwrites this initial value, and setIdAds accepts null
     * as well.
     */
    @SerializedName("idAds")
    private String idAds = "";

    @SerializedName("nameADS")
    private String nameADS;

    @SerializedName("linkIMG")
    private String linkIMG;

    @SerializedName("linkADS")
    private String linkADS;

    /**
     * Kept as raw text and never parsed; toString prints it and timeEnd without quotes, so an
     * empty value shows as timeStart= with nothing after the equals sign.
     */
    @SerializedName("timeStart")
    private String timeStart;

    @SerializedName("timeEnd")
    private String timeEnd;

    @SerializedName("location")
    private int location;

    public String getIdAds() {
        return idAds;
    }

    public void setIdAds(String idAds) {
        this.idAds = idAds;
    }

    public String getNameADS() {
        return nameADS;
    }

    public void setNameADS(String nameADS) {
        this.nameADS = nameADS;
    }

    public String getLinkIMG() {
        return linkIMG;
    }

    public void setLinkIMG(String linkIMG) {
        this.linkIMG = linkIMG;
    }

    public String getLinkADS() {
        return linkADS;
    }

    public void setLinkADS(String linkADS) {
        this.linkADS = linkADS;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    @Override
    public String toString() {
        return "SlideAds{" +
                "idAds='" + idAds + '\'' +
                ", nameADS='" + nameADS + '\'' +
                ", linkIMG='" + linkIMG + '\'' +
                ", linkADS='" + linkADS + '\'' +
                ", timeStart=" + timeStart +
                ", timeEnd=" + timeEnd +
                ", location=" + location +
                '}';
    }
}
