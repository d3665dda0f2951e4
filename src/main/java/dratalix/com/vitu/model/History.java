/*
 * Carries one history record parsed from JSON by Gson, which assigns each annotated field by its
 * key wherever it is declared, so fields scattered between accessors still map correctly.
 * Primitive int and long fields default to 0 when their key is absent. id and experience are
 * Integer and stay null, which lets callers tell an absent value from zero. Apart from the
 * overloaded setTimeStart, every accessor only reads or replaces its field, and toString prints
 * all twenty-six fields.
 */
package dratalix.com.vitu.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of a History also serializes the schedule and rates lists and their elements,
 * so Rate must be Serializable for it to succeed.
 */
public class History implements Serializable{
    @SerializedName("avatarParent")
    private String avatarParent;

    @SerializedName("nameTutor")
    private String nameTutor;

    /**
     * feePerWeek, totalFee and week are independent values from the JSON; nothing here multiplies
     * them or checks them against each other.
     */
    @SerializedName("feePerWeek")
    private int feePerWeek;

    @SerializedName("totalFee")
    private int totalFee;

    @SerializedName("week")
    private int week;
    /**
     * Maps the key homeNumberClass, while the separate field numberHomeClass maps the key
     * numberHomeClass, and both appear in toString. LastNoti instead maps homeNumberClass into a
     * field named numberHomeClass.
     */
    @SerializedName("homeNumberClass")
    private String homeNumberClass;
    /**
     * dateStart is a String here, while timeStart below is a long, so the two start values come
     * from differently typed JSON values.
     */
    @SerializedName("dateStart")
    private String dateStart;
    @SerializedName("schoolStudent")
    private String schoolStudent;
    @SerializedName("schedule")
    private ArrayList<String> schedule;

    public String getHomeNumberClass() {
        return homeNumberClass;
    }

    public void setHomeNumberClass(String homeNumberClass) {
        this.homeNumberClass = homeNumberClass;
    }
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
     * The JSON key class is a Java reserved word, so the annotation binds it to classStudent.
     */
    @SerializedName("class")
    private String classStudent;
    @SerializedName("nameParent")
    private String nameParent;
    @SerializedName("idTransaction")
    private String idTransaction;

    @SerializedName("sexTutor")
    private String sexTutor;


    /**
     * Integer rather than int: a missing id key leaves null, and unboxing that null into an int,
     * as in int x = getId(), throws NullPointerException.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("phoneNumberTransactionParent")
    private String phoneNumberTransactionParent;

    @SerializedName("timeStart")
    private long timeStart;

    /**
     * Also an Integer, so the same null caveat applies when unboxing getExperience.
     */
    @SerializedName("experience")
    private Integer experience;

    @SerializedName("homeTownTutor")
    private String homeTownTutor;

    public String getHomeTownTutor() {
        return homeTownTutor;
    }

    public void setHomeTownTutor(String homeTownTutor) {
        this.homeTownTutor = homeTownTutor;
    }

    /**
     * Gson writes timeStart directly as a long and bypasses both setters.
     */
    public long getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(long timeStart) {
        this.timeStart = timeStart;
    }

    /**
     * Overload for boxed values: intValue widens into the long field, so 1500 becomes 1500L, and a
     * null argument throws NullPointerException. A call with an int literal such as
     * setTimeStart(5) picks the long overload, because Java prefers widening over boxing.
     */
    public void setTimeStart(Integer timeStart) {
        this.timeStart = timeStart.intValue();
    }

    @SerializedName("numberHomeClass")
    private String numberHomeClass;

    private ArrayList<Rate> rates;

    public ArrayList<Rate> getRates() {
        return rates;
    }

    public void setRates(ArrayList<Rate> rates) {
        this.rates = rates;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this record.
     */
    public ArrayList<String> getSchedule() {
        return schedule;
    }

    public void setSchedule(ArrayList<String> schedule) {
        this.schedule = schedule;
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

    public String getDateStart() {
        return dateStart;
    }

    public void setDateStart(String dateStart) {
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

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public String getNumberHomeClass() {
        return numberHomeClass;
    }

    public void setNumberHomeClass(String numberHomeClass) {
        this.numberHomeClass = numberHomeClass;
    }

    public String getSexTutor() {
        return sexTutor;
    }

    public void setSexTutor(String sexTutor) {
        this.sexTutor = sexTutor;
    }

    public String getNameTutor() {
        return nameTutor;
    }

    public void setNameTutor(String nameTutor) {
        this.nameTutor = nameTutor;
    }

    public String getPhoneNumberTransactionTutor() {
        return phoneNumberTransactionTutor;
    }

    public void setPhoneNumberTransactionTutor(String phoneNumberTransactionTutor) {
        this.phoneNumberTransactionTutor = phoneNumberTransactionTutor;
    }

    /**
     * Declared after its accessors, which Java allows; Gson still maps it by its key.
     */
    @SerializedName("phoneNumberTransactionTutor")
    private String phoneNumberTransactionTutor;

    /**
     * Field order here differs from declaration order; schedule and rates print through the list's
     * toString, which calls each element's toString.
     */
    @Override
    public String toString() {
        return "History{" +
                "feePerWeek=" + feePerWeek +
                ", totalFee=" + totalFee +
                ", week=" + week +
                ", dateStart='" + dateStart + '\'' +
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
                ", avatarParent='" + avatarParent + '\'' +
                ", experience=" + experience +
                ", numberHomeClass='" + numberHomeClass + '\'' +
                ", sexTutor='" + sexTutor + '\'' +
                ", nameTutor='" + nameTutor + '\'' +
                ", phoneNumberTransactionTutor='" + phoneNumberTransactionTutor + '\'' +
                ", timeStart=" + timeStart +
                ", homeTownTutor='" + homeTownTutor + '\'' +
                ", homeNumberClass='" + homeNumberClass + '\'' +
                ", rates=" + rates +
                '}';
    }
}
