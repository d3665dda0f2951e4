/*
 * Callback for item clicks that passes the clicked view, the item's object and its position.
 */
package dratalix.com.vitu.inf;

import android.view.View;

public interface MyOnClickItem{
    void onClickItem(View view, Object object, int position);
}
