/*
 * Holds one bank entry read from JSON. Gson fills the six String fields by their @SerializedName
 * keys through reflection, so no constructor or setter runs during parsing, and any key absent
 * from the JSON leaves its field null. Getters and setters only read and replace the fields, and
 * toString prints all six for logging.
 */
package dratalix.com.vitu.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable lets an instance be written with Java object serialization; every field is a
 * String, so no other type has to be serializable.
 */
public class Bank implements Serializable{
    @SerializedName("id")
    private String id;

    @SerializedName("nameBank")
    private String nameBank;

    @SerializedName("atBank")
    private String atBank;

    @SerializedName("acc")
    private String acc;

    @SerializedName("bene")
    private String bene;

    @SerializedName("shortName")
    private String shortName;

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNameBank() {
        return nameBank;
    }

    public void setNameBank(String nameBank) {
        this.nameBank = nameBank;
    }

    public String getAtBank() {
        return atBank;
    }

    public void setAtBank(String atBank) {
        this.atBank = atBank;
    }

    public String getAcc() {
        return acc;
    }

    public void setAcc(String acc) {
        this.acc = acc;
    }

    public String getBene() {
        return bene;
    }

    public void setBene(String bene) {
        this.bene = bene;
    }

    @Override
    public String toString() {
        return "Bank{" +
                "id='" + id + '\'' +
                ", nameBank='" + nameBank + '\'' +
                ", atBank='" + atBank + '\'' +
                ", acc='" + acc + '\'' +
                ", bene='" + bene + '\'' +
                ", shortName='" + shortName + '\'' +
                '}';
    }
}
