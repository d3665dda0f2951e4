/*
 * Holds app-wide values as static members: fragment indices, request codes for activity results,
 * camera and permission requests, and data holders shared between screens. The collections and
 * model objects are mutable statics created when the class loads. Every class that reads them sees
 * the same instances, so a change made on one screen shows up on the others for the life of the
 * process.
 */
package dratalix.com.vitu.util;

import dratalix.com.vitu.model.Bank;
import dratalix.com.vitu.model.City;
import dratalix.com.vitu.model.ClassLearn;
import dratalix.com.vitu.model.Data;
import dratalix.com.vitu.model.Recipe;
import dratalix.com.vitu.model.Subject;
import dratalix.com.vitu.model.TimeSlot;
import dratalix.com.vitu.model.User;
import dratalix.com.vitu.model.Voice;

import java.util.ArrayList;

public class Constants {
    /**
     * Screen indices 0 to 9 are all different from one another. They are not final, so any
     * assignment changes the value for every reader.
     */
    public static int MAIN_FRAGMENT = 0;
    public static int ACCOUNT_FRAGMENT = 1;
    public static int HISTORY_FRAGMENT = 2;
    public static int CONTACT_FRAGMENT = 3;
    public static int HISTORY_DETAIL_FRAGMENT = 4;
    public static int CONFIRM_TO_PARENT_FRAGMENT = 5;
    public static int INFO_CLASS_FRAGMENT = 6;
    public static int RECEIVE_NOTIFICATION_FRAGMENT = 7;
    public static int UPDATE_ACCOUNT_FRAGMENT = 8;
    public static int GUIDE_FRAGMENT = 9;
    // mang data toan cuc

    public static User user = new User();
    /**
     * The shared lists start empty rather than null, so readers can iterate over them before any
     * data has been loaded.
     */
    public static ArrayList<ClassLearn> classLearns = new ArrayList<>();
    public static ArrayList<Voice> voices = new ArrayList<>();
    public static ArrayList<Subject> subjects = new ArrayList<>();
    public static ArrayList<City> cities = new ArrayList<>();
    public static ArrayList<City> currentCity = new ArrayList<>();
    public static ArrayList<String> turnOn = new ArrayList<>();
    public static ArrayList<Bank> banks=new ArrayList<>();
    public static ArrayList<TimeSlot> timeSlot = new ArrayList<>();

    /**
     * dataServer and recipe start as freshly built objects, never null, until code replaces them.
     */
    public static Data dataServer = new Data();
    public static Recipe recipe = new Recipe();
    public static String VITU = "vitu";

    // request code
    public static final int CLASS_NOTIFICATION = 10;
    /**
     * All request codes in this group and below are different from one another, including camera
     * codes 99 to 102 and the permission code 1. A result or permission callback can therefore
     * tell which request it answers from the code alone.
     */
    public static final int SETTING_INTENT = 11;
    public static final int AVATAR = 12;
    public static final int DEGREE = 13;
    public static final int IDENTITY_CARD = 14;
    public static final int AVATAR_REQUEST = 104;
    public static final int DEGREE_REQUEST = 105;
    public static final int IDENTITY_CARD_REQUEST = 106;
    public static final int VERIFY_NUMBER_PHONE_CODE = 113;
    public static final int SHOW_NOTIFICATION = 50;
    public static final int BACK_TO_MAIN_ACTI = 40;

    //camera
    public static final int CAMERA_REQUEST_CODE = 99;
    /**
     * The camera codes sit next to the gallery codes 104 to 106 but do not collide with them, so
     * both sources for the same image can be handled in one switch.
     */
    public static final int CAMERA_AVATAR_REQUEST_CODE = 100;
    public static final int CAMERA_DEGREE_REQUEST_CODE = 101;
    public static final int IDENTITY_CARD_CAMERA_REQUEST_CODE = 102;

    // permission code
    public static final int PERMISION_READ_EXTERNAL_STORAGE = 0X01;

    // service code
    public static String KEY_TYPE = "My_Service";
}
