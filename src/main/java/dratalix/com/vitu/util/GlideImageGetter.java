/*
 * Supplies the images for HTML text shown in a TextView, loading each source URL with Glide away
 * from the main thread. getDrawable returns an empty placeholder at once. When the bitmap arrives,
 * the placeholder gets the real drawable and its bounds, and the TextView's text is set again so
 * it is laid out and drawn at the new size.
 */
package dratalix.com.vitu.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class GlideImageGetter implements Html.ImageGetter {

    final TextView textView;
    final Resources resources;
    private Context context;

    /**
     * textView is refreshed after each load, resources is used to build the drawable, and context
     * is passed to the Glide request.
     */
    public GlideImageGetter(TextView textView, Resources resources, Context context) {
        this.textView = textView;
        this.resources = resources;
        this.context = context;
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public Drawable getDrawable(final String source) {
        // The placeholder starts with no inner drawable and zero bounds, so it takes up no space
        // until its load finishes.
        final BitmapDrawablePlaceHolder result = new BitmapDrawablePlaceHolder();

        (new AsyncTask<Void, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(Void... params) {

                try {
                    // get() blocks until the bitmap is ready, which is acceptable only because
                    // this runs in doInBackground. The request targets 800 by 400, and any failure
                    // returns null instead of throwing.
                    return Glide.with(context)
                            .asBitmap()
                            .load(source)
                            .into(800,400)
                            .get();
                } catch (final Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                try {

                    // onPostExecute runs on the main thread, so updating the drawable and the
                    // TextView here happens on the UI thread.
                    final BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
                    drawable.setBounds(
                            0,
                            0,
                            drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight());

                    // The placeholder takes the loaded size because the span already holds the
                    // placeholder object, not the new drawable.
                    result.setDrawable(drawable);
                    result.setBounds(0, 0,
                            drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight());
                    // Setting the same text again makes the TextView measure and draw its image
                    // spans anew with the placeholder's changed bounds.
                    textView.setText(textView.getText());
                } catch (Exception e) {
                }
            }
        }).execute((Void) null);

        return result;
    }

    /**
     * A holder handed out before loading ends; it draws the inner drawable once one is set and
     * draws nothing before that.
     */
    static class BitmapDrawablePlaceHolder extends BitmapDrawable {

        protected Drawable drawable;

        @Override
        public void draw(final Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        public void setDrawable(Drawable drawable) {
            this.drawable = drawable;
        }

    }
}
