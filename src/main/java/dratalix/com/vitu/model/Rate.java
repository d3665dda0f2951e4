/*
 * Holds one rating record parsed by Gson from JSON whose keys equal the field names, and can be
 * passed on through Java serialization. Every id except idTransaction is a primitive int, so any
 * key absent from the JSON reads back as 0, which callers cannot tell apart from a real 0.
 * Accessors store and return values unchanged, and toString lists all nine fields in declaration
 * order.
 */
package dratalix.com.vitu.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Rate implements Serializable {

    @SerializedName("id")
    private int id;
    @SerializedName("idTutor")
    private int idTutor;
    @SerializedName("idParent")
    private int idParent;
    @SerializedName("idFromTableHistory")
    private int idFromTableHistory;
    /**
     * The only text id: null when absent, and toString then prints idTransaction='null'.
     */
    @SerializedName("idTransaction")
    private String idTransaction;
    /**
     * A long, so values past the int limit of 2147483647, such as 1700000000000, fit without
     * overflow.
     */
    @SerializedName("timeRating")
    private long timeRating;
    /**
     * setStar accepts any int, including negatives or values above whatever scale the ratings use.
     */
    @SerializedName("star")
    private int star;
    @SerializedName("numberRating")
    private int numberRating;
    /**
     * Like idFromTableHistory, a plain int that defaults to 0 when the JSON omits it.
     */
    @SerializedName("idFromTableTransaction")
    private int idFromTableTransaction;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIdTutor() {
        return idTutor;
    }

    public void setIdTutor(int idTutor) {
        this.idTutor = idTutor;
    }

    public int getIdParent() {
        return idParent;
    }

    public void setIdParent(int idParent) {
        this.idParent = idParent;
    }

    public int getIdFromTableHistory() {
        return idFromTableHistory;
    }

    public void setIdFromTableHistory(int idFromTableHistory) {
        this.idFromTableHistory = idFromTableHistory;
    }

    public String getIdTransaction() {
        return idTransaction;
    }

    public void setIdTransaction(String idTransaction) {
        this.idTransaction = idTransaction;
    }

    public long getTimeRating() {
        return timeRating;
    }

    public void setTimeRating(long timeRating) {
        this.timeRating = timeRating;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getNumberRating() {
        return numberRating;
    }

    public void setNumberRating(int numberRating) {
        this.numberRating = numberRating;
    }

    public int getIdFromTableTransaction() {
        return idFromTableTransaction;
    }

    public void setIdFromTableTransaction(int idFromTableTransaction) {
        this.idFromTableTransaction = idFromTableTransaction;
    }

    @Override
    public String toString() {
        return "Rate{" +
                "id=" + id +
                ", idTutor=" + idTutor +
                ", idParent=" + idParent +
                ", idFromTableHistory=" + idFromTableHistory +
                ", idTransaction='" + idTransaction + '\'' +
                ", timeRating=" + timeRating +
                ", star=" + star +
                ", numberRating=" + numberRating +
                ", idFromTableTransaction=" + idFromTableTransaction +
                '}';
    }
}
