/*
 * Describes one ad banner parsed from JSON by Gson, which sets each field from its @SerializedName
 * key. Six fields are Strings and are null when their key is missing, while location is an int
 * that falls back to 0. The accessors only read and replace fields, and toString renders the
 * object for logs.
 */
package dratalix.com.vitu.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BannerAds implements Serializable{
    @SerializedName("idAds")
    private String idAds;
    @SerializedName("nameADS")
    private String nameADS;
    @SerializedName("linkIMG")
    private String linkIMG;
    @SerializedName("linkADS")
    private String linkADS;
    /**
     * timeStart and timeEnd are kept as raw Strings and are not parsed into a time here; toString
     * prints them without the quotes it uses for the other String fields.
     */
    @SerializedName("timeStart")
    private String timeStart;
    @SerializedName("timeEnd")
    private String timeEnd;
    /**
     * An int cannot hold null, so a missing location key reads as 0, which cannot be told apart
     * from an explicit 0.
     */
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
        return "BannerAds{" +
                "idAds='" + idAds + '\'' +
                ", nameADS='" + nameADS + '\'' +
                ", linkIMG='" + linkIMG + '\'' +
                ", linkADS='" + linkADS + '\'' +
                ", timeStart=" + timeStart +
                ", timeEnd=" + timeEnd  +
                ", location=" + location  +
                '}';
    }
}
