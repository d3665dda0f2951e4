/*
 * Static helpers for screen units, id lookups in model lists, number, date, schedule and text
 * formatting, network checks with notice dialogs, and a picture pipeline. For camera capture,
 * chooseImageFromCamera calls createImageFile, which creates the target file and records its path
 * in IMAGEPATH; the method then stores the content URI in IMAGEURI. For a picked picture, getPath
 * turns its URI into a file path and falls back to copyToPictures when the provider gives none.
 * getImageUploadOrientation then reads that path, downsamples the picture through
 * calculateInSampleSize, rights it with rotateImage, writes it through persistImage and returns
 * its final size in an ImageUpload.
 */
package dratalix.com.vitu.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;

import dratalix.com.vitu.R;
import dratalix.com.vitu.dialog.ChooseItemDialog;
import dratalix.com.vitu.inf.MyOnClickItem;
import dratalix.com.vitu.model.City;
import dratalix.com.vitu.model.ClassLearn;
import dratalix.com.vitu.model.ImageUpload;
import dratalix.com.vitu.model.Subject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class Utils {
    /**
     * Absolute path of the last file made by createImageFile; each call overwrites it, so it only
     * ever names the latest capture target.
     */
    public static String IMAGEPATH;
    /**
     * Content URI of the latest capture target, set by chooseImageFromCamera before the camera
     * intent starts; a later call replaces it.
     */
    public static Uri IMAGEURI;

    /**
     * Convert an amount of density pixels to pixels for the current screen
     *
     * @param context
     * @param dp      amount of density pixels
     * @return amount of pixels has converted
     */
    public static int ConvertDpToPixel(final Context context, final int dp) {
        // Multiplies by the display density and rounds to the nearest pixel, e.g. 16 dp at density
        // 2.0 gives 32 px and 3 dp at 1.5 gives round(4.5) = 5 px.
        float scale = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * scale);
    }

    /**
     * Show an alert dialog
     *
     * @param context
     * @param mess    Mess string
     */
    public static void showAlertDialog(final Context context, @NonNull final String mess) {
        try {
            // Any exception from building or showing the dialog is printed and swallowed, so
            // callers never see a failure.
            new AlertDialog.Builder(context)
                    .setMessage(mess)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * get city name
     *
     * @param list
     * @param idcity
     */
    public static String getCityName(ArrayList<City> list, String idcity) {
        // Returns the unit of the first city whose id equals idcity, or "" when none matches or
        // the list is empty.
        String cityname = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(idcity)) {
                cityname = list.get(i).getUnit();
                break;
            }
        }
        return cityname;
    }

    /**
     * Format int value to decimal format
     *
     * @param n : int value
     * @return String value
     */
    public static String formatNumberMoney(int n) {
        // Groups thousands with the locale's separator, e.g. 1500000 becomes "1,500,000" where the
        // separator is a comma.
        DecimalFormat formatter = new DecimalFormat("#,###");
        return formatter.format(n);
    }

    public static String parseSchedule(ArrayList<String> listSchedule) {
        String allSchedule = "";
        String current = "";
        String[] schedule;
        for (int i = 0; i < listSchedule.size(); i++) {
            current = "";
            // Each entry must split on "-" into at least four parts: index 1 is a day code and
            // indexes 2 and 3 are the start and end of the slot; fewer parts throw
            // ArrayIndexOutOfBoundsException.
            schedule = listSchedule.get(i).split("-");
            // Codes "A" through "G" map in order to the weekday labels from "Thứ 2" to "Chủ nhật";
            // any other code leaves no label, so only the time range is written.
            switch (schedule[1]) {
                case "A":
                    current = "Thứ 2: ";
                    break;
                case "B":
                    current = "Thứ 3: ";
                    break;
                case "C":
                    current = "Thứ 4: ";
                    break;
                case "D":
                    current = "Thứ 5: ";
                    break;
                case "E":
                    current = "Thứ 6: ";
                    break;
                case "F":
                    current = "Thứ 7: ";
                    break;
                case "G":
                    current = "Chủ nhật: ";
                    break;
            }
            // For example "x-B-08:00-10:00" becomes "Thứ 3: 08:00-10:00".
            current = current + schedule[2] + "-" + schedule[3];
            allSchedule = allSchedule + current;
            // Adds a newline between entries but none after the last one.
            if (i != listSchedule.size() - 1) {
                allSchedule = allSchedule + "\n";
            }
        }
        return allSchedule;
    }

    /**
     * get class name
     *
     * @param list
     * @param idclass
     * @return
     */
    public static String getClassName(ArrayList<ClassLearn> list, String idclass) {

        // Returns the name of the first class with a matching id; a miss logs an error and returns
        // "".
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(idclass)) {
                return list.get(i).getName();
            }
        }
        Log.e("Rio nameee", "");
        return "";
    }

    /**
     * get subject name
     *
     * @param list
     * @param idsubject
     * @return
     */
    public static String getSubjectName(ArrayList<ClassLearn> list, String idsubject) {
        // Searches the subject list of every class in turn and returns the first subject whose id
        // matches, or "" when there is none.
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getList().size(); j++) {
                if (list.get(i).getList().get(j).getIdSubject().equals(idsubject)) {
                    return list.get(i).getList().get(j).getNameSubject();
                }
            }
        }
        return "";
    }

    /**
     * Get list Subject
     *
     * @param listsubject
     * @param listid
     * @return
     */
    public static ArrayList<Subject> getListSubjectById(ArrayList<Subject> listsubject, ArrayList<String> listid) {
        ArrayList<Subject> list = new ArrayList<>();
        // The result follows the order of listid; a repeated id in listid, or several subjects
        // with one id, adds the same subject more than once.
        for (int i = 0; i < listid.size(); i++) {
            for (int j = 0; j < listsubject.size(); j++) {
                if (listsubject.get(j).getIdSubject().equals(listid.get(i))) {
                    list.add(listsubject.get(j));
                }
            }
        }
        return list;
    }

    public static String removeAccent(String s) {
        // NFD splits each accented letter into a base letter plus combining marks, which the
        // pattern then strips, e.g. "é" becomes "e"; letters with no decomposition, such as "đ",
        // stay as they are.
        String temp = Normalizer.normalize(s, Normalizer.Form.NFD);
        Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
        return pattern.matcher(temp).replaceAll("");
    }

    public static String setDateFormat(Date date, String formatDate) {
        String strDate = "";
        try {
            // Any exception, such as a malformed pattern, is caught and yields "".
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatDate);
            strDate = simpleDateFormat.format(date);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return strDate;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when there is an active network and it reports itself as connected.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    public static void showDialogInternetNotWork(final Context context) {
        ArrayList<String> listItem = new ArrayList<>();
        listItem.add("Không có kết nối internet!");
        // Shows a one-item notice whose only entry carries the no-connection message; tapping an
        // item with a non-null value closes the dialog.
        final ChooseItemDialog dialog = new ChooseItemDialog(context, context.getResources().getString(R.string.notification), listItem);
        dialog.setOnClickItem(new MyOnClickItem() {
            @Override
            public void onClickItem(View view, Object obj, int pos) {
                if (obj != null) {
                    dialog.cancel();
                }
            }
        });
        dialog.show();
    }

    public static String parseMillisecondToDate(long miliseonds) {
        // Uses the device's default time zone, so 0 ms gives "01/01/1970" in a UTC zone but
        // another day in zones behind UTC.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        return format.format(new Date(miliseonds));
    }

    public static String convertDate(String dateText, String formatDateConvert) {
        // dateText must be a decimal count of milliseconds; any other text makes Long.parseLong
        // throw NumberFormatException, which is not caught here.
        return DateFormat.format(formatDateConvert, Long.parseLong(dateText)).toString();
    }

    @SuppressLint("InlinedApi")
    public static void chooseImageFromCamera(Activity activity, int REQUEST_CODE_PICK_IMAGE_FROM_CAMERA) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
        try {
            // createImageFile also sets IMAGEPATH, so both statics now describe the same new file;
            // an IOException skips launching the camera entirely.
            IMAGEURI = FileProvider.getUriForFile(activity, "dratalix.com.vitu.provider", createImageFile(activity));
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, IMAGEURI);
            List<ResolveInfo> resInfoList =
                    activity.getPackageManager()
                            .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

            // Grants read and write access on the URI to every activity that can handle the
            // capture intent, so whichever camera app the user picks can write the picture.
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                activity.grantUriPermission(
                        packageName, IMAGEURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE_FROM_CAMERA);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The prefix starts with the current time in milliseconds, and createTempFile adds its own
     * unique part, so repeated calls get distinct files; when getExternalFilesDir returns null,
     * createTempFile falls back to the default temp directory.
     */
    public static File createImageFile(Activity activity) throws IOException {
        // Create an image file name
        File image = File.createTempFile(
                System.currentTimeMillis() + "-fileupload",  /* prefix */
                ".jpg",         /* suffix */
                activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)      /* directory */
        );

        // Save the file path
        IMAGEPATH = image.getAbsolutePath();
        return image;
    }

    /**
     * The file path of a picked picture. A provider that keeps none has the picture copied into the
     * app's pictures folder; "" when even that fails.
     */
    public static String getPath(Activity activity, Uri uri) {
        // Asks the provider for the file path column; a null cursor, a missing column, an empty
        // result or a null value all lead to the copy fallback.
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
        String s = null;
        if (cursor != null) {
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (column_index >= 0 && cursor.moveToFirst()) s = cursor.getString(column_index);
            cursor.close();
        }
        return s != null ? s : copyToPictures(activity, uri);
    }

    /**
     * Copies a picture that has no file path (its provider keeps none) into the app's pictures
     * folder. Returns the copy's path, or "" when it can't be read or written.
     */
    private static String copyToPictures(Activity activity, Uri uri) {
        // If openInputStream returns null, the first read throws, and the outer catch turns it
        // into "".
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            File copy = File.createTempFile("IMG_", ".jpg", activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
            try (OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reads imagePath as a file path and writes an upright JPEG to fileNew. Returns null when no
     * size was read.
     */
    public static ImageUpload getImageUploadOrientation(File fileNew, String imagePath, boolean isResize) {
        ImageUpload imageUpload = new ImageUpload();
        File fileCurrent = new File(imagePath);
        int imgWidth = 0, imgHeight = 0, orientation = ExifInterface.ORIENTATION_NORMAL;
        try {
            // Orientation is read from the picture's EXIF data; when it is absent the value stays
            // ORIENTATION_NORMAL and no rotation is applied.
            ExifInterface exif = new ExifInterface(fileCurrent.getAbsolutePath());
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Reads the size alone first; the pixels are decoded once, after the sample size is set.
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, no bitmap is returned; only outWidth and outHeight are
            // filled in.
            Bitmap source = BitmapFactory.decodeFile(imagePath, options);
            imgWidth = options.outWidth;
            imgHeight = options.outHeight;
            // The request keeps the aspect ratio with 1080 on the shorter side, e.g. 4000x3000
            // gives ratio 0.75 and a request of 1440x1080.
            if (isResize && (Math.min(imgWidth, imgHeight) > 1080)) {
                // Downsample so that the shorter side is about 1080 px
                double ratio = (double) imgHeight / imgWidth;
                if (imgWidth > imgHeight) {
                    options.inSampleSize = calculateInSampleSize(options, (int) (1080.0 / ratio), 1080);
                } else {
                    options.inSampleSize = calculateInSampleSize(options, 1080, (int) (ratio * 1080.0));
                }
            }
            options.inJustDecodeBounds = false;
            // outWidth and outHeight now hold the decoded, possibly downsampled size, which is
            // what the returned ImageUpload reports.
            source = BitmapFactory.decodeFile(imagePath, options);
            imgWidth = options.outWidth;
            imgHeight = options.outHeight;

            // get rorate image
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    persistImage(rotateImage(source, 90), fileNew);
                    // A 90 or 270 degree turn swaps the sides, so the stored width and height are
                    // swapped to match the written picture.
                    imgWidth = options.outHeight;
                    imgHeight = options.outWidth;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    persistImage(rotateImage(source, 180), fileNew);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    persistImage(rotateImage(source, 270), fileNew);
                    imgWidth = options.outHeight;
                    imgHeight = options.outWidth;
                    break;

                default:
                    persistImage(source, fileNew);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns null when either side is zero; otherwise the ratio is height over width of the
        // written picture.
        if (imgWidth != 0 && imgHeight != 0) {
            imageUpload.setPathImg(String.valueOf(fileNew.toURI()));
            imageUpload.setRatio((double) imgHeight / imgWidth);
            imageUpload.setImgWidth(imgWidth);
            imageUpload.setImgHeight(imgHeight);
            return imageUpload;
        } else {
            return null;
        }
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int width, int height) {
        // Raw height and width of image
        final int rawHeight = options.outHeight;
        final int rawWidth = options.outWidth;
        int inSampleSize = 1;

        // For 4000x3000 against 1440x1080, both ratios round to 3, so inSampleSize is 3.
        if (rawHeight > height || rawWidth > width) {
            // Use the smaller of the height and width ratios as the sample size.
            final int heightRatio = Math.round((float) rawHeight / height);
            final int widthRatio = Math.round((float) rawWidth / width);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        // This offers some additional logic in case the image has a strange
        // aspect ratio. For example, a panorama may have a much larger
        // width than height. In these cases the total pixels might still
        // end up being too large to fit into the memory allocation limit.
        final float totalPixels = rawWidth * rawHeight;
        final float totalReqPixelsCap = width * height * 2;

        // Raises the sample size until the sampled pixel count is at most twice the requested
        // area; in the example 12,000,000 / 9 ≈ 1,333,333 is below 3,110,400, so 3 stays.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        return inSampleSize;
    }

    private static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Builds a new filtered bitmap turned by angle; for 90 and 270 degrees its width and
        // height are those of the source swapped.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    private static void persistImage(Bitmap bitmap, File imgPath) {
        // Writes a JPEG at quality 80, replacing any existing file; errors are only logged and
        // never thrown, so the caller carries on.
        try (OutputStream outputStream = new FileOutputStream(imgPath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG
                    , 80,
                    outputStream);
            outputStream.flush();
        } catch (Exception e) {
            Log.d("Loi", "Error writing bitmap", e);
        }
    }

    /**
     * <p>Returns the minimum size in byte to store the bitmap data.</p>
     * <p>In honeycomb and newer devices it calls <code>Bitmap.getByteCount()</code>
     * otherwise it calculates the number of bytes based on <code>Bitmap.getRowBytes() * Bitmap.getHeight()</code>
     * </p>
     *
     * @param bitmap the bitmap to measure
     * @return the size in bytes
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public static int sizeOf(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
            // Before API 12, the size is bytes per row times the number of rows.
            return bitmap.getRowBytes() * bitmap.getHeight();
        } else {
            return bitmap.getByteCount();
        }
    }

    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize,
                                   boolean filter) {
        // The smaller ratio fits both sides within maxImageSize while keeping the shape, e.g.
        // 2000x1000 with max 500 gives 0.25 and 500x250; smaller pictures are scaled up, e.g.
        // 200x100 gives 500x250.
        float ratio = Math.min(maxImageSize / realImage.getWidth(),
                maxImageSize / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());

        return Bitmap
                .createScaledBitmap(realImage, width, height, filter);
    }
}
