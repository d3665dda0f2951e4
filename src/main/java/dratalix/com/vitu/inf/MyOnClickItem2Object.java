/*
 * Click callback like MyOnClickItem, but it carries two objects alongside the view and the
 * position.
 */
package dratalix.com.vitu.inf;

import android.view.View;

public interface MyOnClickItem2Object {
    void onClickItem(View view, Object object, Object object2, int position);
}
