/*
 * Holds one package-visible LinearLayout field, descriptionLayout, and nothing more.
 */
package dratalix.com.vitu.view;

import android.widget.LinearLayout;

public class TextSliderViewCustom {
    LinearLayout descriptionLayout;
}
