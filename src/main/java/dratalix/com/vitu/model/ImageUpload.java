/*
 * Holds data about one image: its location as a path or a java.net.URI, a file name, a sizeFile
 * value, its dimensions, a checked flag, a column index, a ratio and PM100TEMP. Each constructor
 * fills a different subset and leaves the rest at Java defaults, which are null for objects, 0 for
 * numbers and false for checked; setters fill in the rest later. It is not Serializable and
 * carries no Gson annotations.
 */
package dratalix.com.vitu.model;

import java.net.URI;

public class ImageUpload{

    private URI imgUri;
    private int imgWidth;
    private int imgHeight;
    /**
     * Starts false, and only the constructors that take a checked argument, or setChecked, change
     * it.
     */
    private boolean checked = false;

    private String pathImg;
    private String fileName;
    private long sizeFile;

    public ImageUpload() {
    }

    /**
     * The imageId argument is stored as columnIndex. checked stays false and imgUri stays null.
     */
    public ImageUpload(String pathImg, long sizeFile, int imageId, String fileName) {
        this.fileName = fileName;
        this.pathImg = pathImg;
        this.sizeFile = sizeFile;
        this.columnIndex = imageId;
    }

    /**
     * Fills only the URI and the dimensions; pathImg and fileName stay null, and sizeFile and
     * columnIndex stay 0.
     */
    public ImageUpload(URI imgUri, int imgWidth, int imgHeight) {
        this.imgUri = imgUri;
        this.imgWidth = imgWidth;
        this.imgHeight = imgHeight;
    }

    /**
     * Leaves sizeFile and columnIndex at 0 and fileName null.
     */
    public ImageUpload(boolean checked, String pathImg) {
        this.checked = checked;
        this.pathImg = pathImg;
    }

    public ImageUpload(boolean checked, String pathImg, long sizeFile) {
        this.checked = checked;
        this.pathImg = pathImg;
        this.sizeFile = sizeFile;
    }

    /**
     * Same as the three-argument form, plus columnIndex.
     */
    public ImageUpload(boolean checked, String pathImg, long sizeFile, int columnIndex) {
        this.checked = checked;
        this.pathImg = pathImg;
        this.sizeFile = sizeFile;
        this.columnIndex = columnIndex;
    }


    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * No constructor sets PM100TEMP; it holds 0 until setPM100TEMP is called.
     */
    private long PM100TEMP;

    public long getPM100TEMP() {
        return PM100TEMP;
    }

    public void setPM100TEMP(long PM100TEMP) {
        this.PM100TEMP = PM100TEMP;
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    /**
     * Within this class, ratio is written only by setRatio and is never computed from imgWidth and
     * imgHeight, so it reads 0.0 until set.
     */
    private double ratio;
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getPathImg() {
        return pathImg;
    }

    public void setPathImg(String pathImg) {
        this.pathImg = pathImg;
    }


    private int columnIndex;

    public int getColumnIndex() {
        return columnIndex;
    }

    public void setColumnIndex(int columnIndex) {
        this.columnIndex = columnIndex;
    }

    public URI getImgUri() {
        return imgUri;
    }

    public void setImgUri(URI imgUri) {
        this.imgUri = imgUri;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public long getSizeFile() {
        return sizeFile;
    }

    public void setSizeFile(long sizeFile) {
        this.sizeFile = sizeFile;
    }

    /**
     * Prints every field, including imgUri through URI.toString, and prints null values as null.
     */
    @Override
    public String toString() {
        return "ImageUpload{" +
                "imgUri=" + imgUri +
                ", imgWidth=" + imgWidth +
                ", imgHeight=" + imgHeight +
                ", checked=" + checked +
                ", pathImg='" + pathImg + '\'' +
                ", fileName='" + fileName + '\'' +
                ", sizeFile=" + sizeFile +
                ", columnIndex=" + columnIndex +
                ", ratio=" + ratio +
                ", PM100TEMP=" + PM100TEMP +
                '}';
    }

}
