/*
 * Holds one notification record parsed from JSON by Gson. It shares many keys with History but has
 * fewer fields. Gson assigns fields by their @SerializedName keys wherever they are declared. int
 * and long fields read as 0 when a key is missing, while id and experience are Integer and stay
 * null. Every accessor only reads or replaces a field, and toString prints all twenty fields for
 * logging.
 */
package dratalix.com.vitu.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of a LastNoti also serializes the schedule list, whose elements are Strings.
 */
public class LastNoti implements Serializable{
    @SerializedName("avatarParent")
    private String avatarParent;

    /**
     * feePerWeek, totalFee and week come straight from the JSON; no total is computed from the
     * weekly fee here.
     */
    @SerializedName("feePerWeek")
    private int feePerWeek;

    @SerializedName("totalFee")
    private int totalFee;

    @SerializedName("week")
    private int week;
    /**
     * The field is named numberHomeClass but binds the JSON key homeNumberClass, the opposite of
     * History, which keeps a separate field for each of those two keys.
     */
    @SerializedName("homeNumberClass")
    private String numberHomeClass;
    /**
     * A long here, unlike the String dateStart in History, so this class reads the key as a
     * number, and an absent key means 0.
     */
    @SerializedName("dateStart")
    private long dateStart;
    @SerializedName("schoolStudent")
    private String schoolStudent;
    /**
     * getSchedule returns this list itself, so edits made through it change the record.
     */
    @SerializedName("schedule")
    private ArrayList<String> schedule;

    public ArrayList<String> getSchedule() {
        return schedule;
    }

    public void setSchedule(ArrayList<String> schedule) {
        this.schedule = schedule;
    }

    public String getNumberHomeClass() {
        return numberHomeClass;
    }

    public void setNumberHomeClass(String numberHomeClass) {
        this.numberHomeClass = numberHomeClass;
    }

    /**
     * numberStudent is an int, so a missing key reads as 0 students.
     */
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
     * class is a Java reserved word, so the annotation binds the key to classStudent.
     */
    @SerializedName("class")
    private String classStudent;
    @SerializedName("nameParent")
    private String nameParent;
    @SerializedName("idTransaction")
    private String idTransaction;

    /**
     * sexTutor is a plain String; nothing here checks or restricts its values.
     */
    @SerializedName("sexTutor")
    private String sexTutor;

    /**
     * Integer, so a missing key leaves null, and unboxing getId() into an int then throws
     * NullPointerException.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("phoneNumberTransactionParent")
    private String phoneNumberTransactionParent;
    /**
     * Same null rule as id: an absent experience stays null rather than 0.
     */
    @SerializedName("experience")
    private Integer experience;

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

    public int getFeePerWeek() {
        return feePerWeek;
    }

    public void setFeePerWeek(int feePerWeek) {
        this.feePerWeek = feePerWeek;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(int totalFee) {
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

    /**
     * dateStart and schedule are wrapped in single quotes even though they are not Strings, so a
     * dateStart of 1500 prints as dateStart='1500' and a list of a and b prints as schedule='[a,
     * b]'. numberHomeClass prints under that name, not under its JSON key homeNumberClass.
     */
    @Override
    public String toString() {
        return "LastNoti{" +
                "feePerWeek=" + feePerWeek +
                ", totalFee=" + totalFee +
                ", week=" + week +
                ", dateStart='" + dateStart + '\'' +
                ", schoolStudent='" + schoolStudent + '\'' +
                ", schedule='" + schedule + '\'' +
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
                ", avatarParent='" + avatarParent + '\'' +
                ", experience=" + experience +
                ", numberHomeClass='" + numberHomeClass + '\'' +
                ", sexTutor='" + sexTutor + '\'' +
                '}';
    }
}
