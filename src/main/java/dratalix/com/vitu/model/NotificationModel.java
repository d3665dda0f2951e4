/*
 * Maps a JSON object of fee, schedule, address, parent and tutor fields onto one Serializable
 * object through Gson. Most keys equal the field names, but "class" fills classStudent and
 * "homeNumberClass" fills numberHomeClass. The last four fields carry no annotation; Gson still
 * matches them by their own names, and callers can fill them through setters after parsing.
 * Getters and setters pass values through unchecked, and toString prints every field in
 * declaration order.
 */
package dratalix.com.vitu.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class NotificationModel implements Serializable {
    /**
     * A float keeps only about seven significant digits, so a fee of 123456789 in the JSON is
     * stored as 123456792; totalFee rounds the same way.
     */
    @SerializedName("feePerWeek")
    private float feePerWeek;
    @SerializedName("totalFee")
    private float totalFee;
    @SerializedName("week")
    private int week;
    /**
     * A long, wide enough for values past the int range such as 1700000000000; a missing key
     * leaves 0.
     */
    @SerializedName("dateStart")
    private long dateStart;
    @SerializedName("schoolStudent")
    private String schoolStudent;
    /**
     * Left null when the key is absent; otherwise Gson fills an ArrayList with the JSON array's
     * strings in their order.
     */
    @SerializedName("schedule")
    private ArrayList<String> schedule;
    @SerializedName("numberStudent")
    private int numberStudent;
    @SerializedName("cityClass")
    private String cityClass;
    @SerializedName("countyClass")
    private String countyClass;
    @SerializedName("streetClass")
    private String streetClass;
    @SerializedName("subject")
    private String subject;
    /**
     * The JSON key is "class", a Java keyword, so the field needs another name; changing the
     * annotation value stops that key from being read.
     */
    @SerializedName("class")
    private String classStudent;
    @SerializedName("nameParent")
    private String nameParent;
    @SerializedName("idTransaction")
    private String idTransaction;
    /**
     * Boxed Integer, so an absent key leaves null rather than 0, and unboxing getId() into an int
     * then throws NullPointerException.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("phoneNumberTransactionParent")
    private String phoneNumberTransactionParent;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("avatarParent")
    private String avatarParent;
    /**
     * Boxed like id, so it is null when the key is absent.
     */
    @SerializedName("experience")
    private Integer experience;
    /**
     * Read from the "homeNumberClass" key even though the field and its accessors use
     * numberHomeClass.
     */
    @SerializedName("homeNumberClass")
    private String numberHomeClass;
    @SerializedName("sexTutor")
    private String sexTutor;
    @SerializedName("timeSlot")
    private double timeSlot;

    /**
     * This field and the three after it have no annotation, so Gson reads and writes them under
     * their own names; if the JSON lacks them they stay 0 until a setter fills them.
     */
    private int timeTransaction;

    private long receiveTime;
    private int remainTime;
    private int idNoti;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String toString() {
        // Strings are quoted, while schedule uses ArrayList's own format, for example
        // schedule=[Mon, Wed], or schedule=null when unset.
        return "NotificationModel{" +
                "feePerWeek=" + feePerWeek +
                ", totalFee=" + totalFee +
                ", week=" + week +
                ", dateStart=" + dateStart +
                ", schoolStudent='" + schoolStudent + '\'' +
                ", schedule=" + schedule +
                ", numberStudent=" + numberStudent +
                ", cityClass='" + cityClass + '\'' +
                ", countyClass='" + countyClass + '\'' +
                ", streetClass='" + streetClass + '\'' +
                ", subject='" + subject + '\'' +
                ", classStudent='" + classStudent + '\'' +
                ", nameParent='" + nameParent + '\'' +
                ", idTransaction='" + idTransaction + '\'' +
                ", id=" + id +
                ", phoneNumberTransactionParent='" + phoneNumberTransactionParent + '\'' +
                ", avatar='" + avatar + '\'' +
                ", avatarParent='" + avatarParent + '\'' +
                ", experience=" + experience +
                ", numberHomeClass='" + numberHomeClass + '\'' +
                ", sexTutor='" + sexTutor + '\'' +
                ", timeSlot=" + timeSlot +
                ", timeTransaction=" + timeTransaction +
                ", receiveTime=" + receiveTime +
                ", remainTime=" + remainTime +
                ", idNoti=" + idNoti +
                '}';
    }

    public int getIdNoti() {
        return idNoti;
    }

    public void setIdNoti(int idNoti) {
        this.idNoti = idNoti;
    }

    public double getTimeSlot() {
        return timeSlot;
    }

    public void setTimeSlot(double timeSlot) {
        this.timeSlot = timeSlot;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public int getTimeTransaction() {
        return timeTransaction;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setTimeTransaction(int timeTransaction) {
        this.timeTransaction = timeTransaction;
    }

    public String getNumberHomeClass() {
        return numberHomeClass;
    }

    public void setNumberHomeClass(String numberHomeClass) {
        this.numberHomeClass = numberHomeClass;
    }

    public String getPhoneNumberTransactionParent() {
        return phoneNumberTransactionParent;
    }

    public void setPhoneNumberTransactionParent(String phoneNumberTransactionParent) {
        this.phoneNumberTransactionParent = phoneNumberTransactionParent;
    }

    public String getAvatarParent() {
        return avatarParent;
    }

    public void setAvatarParent(String avatarParent) {
        this.avatarParent = avatarParent;
    }

    public Integer getExperience() {
        return experience;
    }

    public void setExperience(Integer experience) {
        this.experience = experience;
    }

    public String getSexTutor() {
        return sexTutor;
    }

    public void setSexTutor(String sexTutor) {
        this.sexTutor = sexTutor;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public float getFeePerWeek() {
        return feePerWeek;
    }

    public void setFeePerWeek(float feePerWeek) {
        this.feePerWeek = feePerWeek;
    }

    public float getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(float totalFee) {
        this.totalFee = totalFee;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public long getDateStart() {
        return dateStart;
    }

    public void setDateStart(long dateStart) {
        this.dateStart = dateStart;
    }

    public String getSchoolStudent() {
        return schoolStudent;
    }

    public void setSchoolStudent(String schoolStudent) {
        this.schoolStudent = schoolStudent;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object and
     * in toString.
     */
    public ArrayList<String> getSchedule() {
        return schedule;
    }

    /**
     * Keeps the caller's list reference without copying it; null is accepted.
     */
    public void setSchedule(ArrayList<String> schedule) {
        this.schedule = schedule;
    }

    public int getNumberStudent() {
        return numberStudent;
    }

    public void setNumberStudent(int numberStudent) {
        this.numberStudent = numberStudent;
    }

    public String getCityClass() {
        return cityClass;
    }

    public void setCityClass(String cityClass) {
        this.cityClass = cityClass;
    }

    public String getCountyClass() {
        return countyClass;
    }

    public void setCountyClass(String countyClass) {
        this.countyClass = countyClass;
    }

    public String getStreetClass() {
        return streetClass;
    }

    public void setStreetClass(String streetClass) {
        this.streetClass = streetClass;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getClassStudent() {
        return classStudent;
    }

    public void setClassStudent(String classStudent) {
        this.classStudent = classStudent;
    }

    public String getNameParent() {
        return nameParent;
    }

    public void setNameParent(String nameParent) {
        this.nameParent = nameParent;
    }

    public String getIdTransaction() {
        return idTransaction;
    }

    public void setIdTransaction(String idTransaction) {
        this.idTransaction = idTransaction;
    }

}
