/*
 * Plain mutable holder for two fee amounts, a total and a week count, with no Gson annotations and
 * no Serializable marker, unlike the neighbouring models. Nothing here links totalFee to feeTime1,
 * feeTime2 or week; the setter stores whatever total the caller computed, and a new instance
 * starts with all four at zero.
 */
package dratalix.com.vitu.model;

public class Recipe {
    private double feeTime1;
    private double feeTime2;
    private double totalFee;
    private int week;

    @Override
    public String toString() {
        return "Recipe{" +
                "feeTime1=" + feeTime1 +
                ", feeTime2=" + feeTime2 +
                ", totalFee=" + totalFee +
                ", week=" + week +
                '}';
    }

    public double getFeeTime1() {
        return feeTime1;
    }

    public void setFeeTime1(double feeTime1) {
        this.feeTime1 = feeTime1;
    }

    public double getFeeTime2() {
        return feeTime2;
    }

    public void setFeeTime2(double feeTime2) {
        this.feeTime2 = feeTime2;
    }

    public double getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }
}
