/*
 * Bundles several values parsed from one JSON object by Gson: cities, subjects, a recipe, turnOn
 * strings, voices, time slots, banks and a phoneGetPass string. Gson sets fields directly from
 * their keys, so absent keys leave fields null, and Gson uses the no-argument constructor when one
 * exists. The three-argument constructor fills only city, classLearns and recipe, and the rest
 * stay null until their setters run.
 */
package dratalix.com.vitu.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of a Data also serializes the recipe and every list element, so those types
 * must be Serializable for it to succeed.
 */
public class Data implements Serializable{
    @SerializedName("city")
    private ArrayList<City> city;
    /**
     * The JSON key is subjects, while the field, getter, setter and toString label all use
     * classLearns.
     */
    @SerializedName("subjects")
    private ArrayList<ClassLearn> classLearns;
    @SerializedName("recipe")
    private Recipe recipe;
    @SerializedName("turnOn")
    private ArrayList<String> turnOn;
    @SerializedName("voice")
    private ArrayList<Voice> voice;
    @SerializedName("timeSlot")
    private ArrayList<TimeSlot> timeSlot;
    @SerializedName("bank")
    private ArrayList<Bank> bank;

    @SerializedName("phoneGetPass")
    private String phoneGetPass;

    public String getPhoneGetPass() {
        return phoneGetPass;
    }

    public void setPhoneGetPass(String phoneGetPass) {
        this.phoneGetPass = phoneGetPass;
    }

    /**
     * Getters hand back the stored list itself, so a caller that adds or removes items changes
     * this Data's contents.
     */
    public ArrayList<Bank> getBank() {
        return bank;
    }

    public void setBank(ArrayList<Bank> bank) {
        this.bank = bank;
    }

    public ArrayList<ClassLearn> getClassLearns() {
        return classLearns;
    }

    public Data(ArrayList<City> city, ArrayList<ClassLearn> classLearns, Recipe recipe) {
        this.city = city;
        this.classLearns = classLearns;
        this.recipe = recipe;
    }
    public ArrayList<String> getTurnOn() {
        return turnOn;
    }

    public void setTurnOn(ArrayList<String> turnOn) {
        this.turnOn = turnOn;
    }

    public ArrayList<Voice> getVoice() {
        return voice;
    }

    public void setVoice(ArrayList<Voice> voice) {
        this.voice = voice;
    }

    public ArrayList<TimeSlot> getTimeSlot() {
        return timeSlot;
    }

    public void setTimeSlot(ArrayList<TimeSlot> timeSlot) {
        this.timeSlot = timeSlot;
    }

    public Data() {
    }

    public ArrayList<City> getCity() {
        return city;
    }

    public void setCity(ArrayList<City> city) {
        this.city = city;
    }

    public void setClassLearns(ArrayList<ClassLearn> classLearns) {
        this.classLearns = classLearns;
    }

    public Recipe getRecipe() {
        return recipe;
    }

    public void setRecipe(Recipe recipe) {
        this.recipe = recipe;
    }

    @Override
    public String toString() {
        return "Data{" +
                "city=" + city +
                ", classLearns=" + classLearns +
                ", recipe=" + recipe +
                ", turnOn=" + turnOn +
                ", voice=" + voice +
                ", timeSlot=" + timeSlot +
                ", bank=" + bank +
                ", phoneGetPass='" + phoneGetPass + '\'' +
                '}';
    }
}
