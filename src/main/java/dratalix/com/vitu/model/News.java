/*
 * Holds one news or ad item read by Gson from JSON whose keys match the field names, and can be
 * passed whole through Java serialization. Each getter and setter copies its value straight
 * through with no checks, so null strings and any number are stored as given. Keys missing from
 * the JSON leave the strings null and the numbers at 0.
 */
package dratalix.com.vitu.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class News implements Serializable{

    @SerializedName("idAds")
    private String idAds;

    @SerializedName("thumB")
    private String thumB;

    @SerializedName("content")
    private String content;

    @SerializedName("nameADS")
    private String nameADS;

    @SerializedName("linkIMG")
    private String linkIMG;

    @SerializedName("linkContent")
    private String linkContent;

    /**
     * Held as a double, so a whole-number time such as 1500000000 prints as 1.5E9 in toString, and
     * turning it back into a long needs an explicit cast.
     */
    @SerializedName("timeStart")
    private double timeStart;

    @SerializedName("timeEnd")
    private double timeEnd;

    /**
     * Primitive int, so a missing key and an explicit 0 look the same to callers.
     */
    @SerializedName("location")
    private int location;

    public String getIdAds() {
        return idAds;
    }

    public void setIdAds(String idAds) {
        this.idAds = idAds;
    }

    public String getThumB() {
        return thumB;
    }

    public void setThumB(String thumB) {
        this.thumB = thumB;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getLinkContent() {
        return linkContent;
    }

    public void setLinkContent(String linkContent) {
        this.linkContent = linkContent;
    }

    public double getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(double timeStart) {
        this.timeStart = timeStart;
    }

    public double getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(double timeEnd) {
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
        // Quotes the six string fields but prints the numbers bare; a null string still shows
        // inside quotes, as thumB='null'.
        return "News{" +
                "idAds='" + idAds + '\'' +
                ", thumB='" + thumB + '\'' +
                ", content='" + content + '\'' +
                ", nameADS='" + nameADS + '\'' +
                ", linkIMG='" + linkIMG + '\'' +
                ", linkContent='" + linkContent + '\'' +
                ", timeStart=" + timeStart +
                ", timeEnd=" + timeEnd +
                ", location=" + location +
                '}';
    }
}
