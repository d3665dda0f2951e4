/*
 * Holds one user's profile fields as Gson reads them. Each field is exposed through a getter, and
 * the class has no setters. Counts such as coin, point and experience are ints, while yearOfBirth
 * arrives as a String. toString writes every field, the token included, in a fixed order.
 */
package dratalix.com.vitu.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The tutor's profile as the server sends it (login, getInfomation). Gson fills it; a missing key
 * leaves a String null and a number 0.
 */
public class User implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("degree")
    private String degree;
    @SerializedName("identityCard")
    private String identityCard;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("emailContact")
    private String emailContact;
    @SerializedName("voice")
    private String voice;
    @SerializedName("sex")
    private String sex;
    @SerializedName("yearOfBirth")
    private String yearOfBirth;
    @SerializedName("school")
    private String school;
    @SerializedName("homeTown")
    private String homeTown;
    @SerializedName("workAddress")
    private String workAddress;
    /**
     * Arrives with the profile, and toString prints it in full.
     */
    @SerializedName("token")
    private String token;
    /**
     * coin, point and experience are ints; a JSON value outside the int range makes parsing fail.
     */
    @SerializedName("coin")
    private int coin;
    @SerializedName("point")
    private int point;
    /**
     * type and verified are plain int codes that this class does not interpret.
     */
    @SerializedName("type")
    private int type;
    @SerializedName("experience")
    private int experience;
    @SerializedName("verified")
    private int verified;
    /**
     * Plain strings rather than Subject objects; null when the key is absent.
     */
    @SerializedName("listSubjects")
    private ArrayList<String> listSubjects;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDegree() {
        return degree;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmailContact() {
        return emailContact;
    }

    public String getVoice() {
        return voice;
    }

    public String getSex() {
        return sex;
    }

    public String getYearOfBirth() {
        return yearOfBirth;
    }

    public String getSchool() {
        return school;
    }

    public String getHomeTown() {
        return homeTown;
    }

    public String getWorkAddress() {
        return workAddress;
    }

    public String getToken() {
        return token;
    }

    public int getCoin() {
        return coin;
    }

    public int getPoint() {
        return point;
    }

    public int getType() {
        return type;
    }

    public int getExperience() {
        return experience;
    }

    public int getVerified() {
        return verified;
    }

    /**
     * Returns the stored list itself, so changes made through it change this User.
     */
    public ArrayList<String> getListSubjects() {
        return listSubjects;
    }

    @Override
    public String toString() {
        // String fields are wrapped in quotes, so a null name prints as name='null' and an empty
        // one as name=''. listSubjects prints in ArrayList form, such as [a, b], or as null.
        return "User{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", degree='" + degree + '\'' +
                ", identityCard='" + identityCard + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", emailContact='" + emailContact + '\'' +
                ", voice='" + voice + '\'' +
                ", sex='" + sex + '\'' +
                ", yearOfBirth='" + yearOfBirth + '\'' +
                ", school='" + school + '\'' +
                ", homeTown='" + homeTown + '\'' +
                ", workAddress='" + workAddress + '\'' +
                ", token='" + token + '\'' +
                ", coin=" + coin +
                ", point=" + point +
                ", type=" + type +
                ", experience=" + experience +
                ", verified=" + verified +
                ", listSubjects=" + listSubjects +
                '}';
    }
}
