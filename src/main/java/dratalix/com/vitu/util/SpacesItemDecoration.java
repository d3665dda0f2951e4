/*
 * Adds equal spacing on all four sides of each RecyclerView item and can treat the item at adapter
 * position 0 as a header with its own margins. typeLayout picks between two header treatments;
 * otherwise both give items the same spacing.
 */
package dratalix.com.vitu.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;
    private boolean spaceHeader = true;
    private int typeLayout;

    /**
     * spaceHeader turns on the special margins for position 0. A typeLayout of 2 or 3 selects the
     * first branch, and any other value selects the second.
     */
    public SpacesItemDecoration(int space, boolean spaceHeader, int typeLayout) {
        this.mSpace = space;
        this.spaceHeader = spaceHeader;
        this.typeLayout = typeLayout;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {

        // Every item except a header gets mSpace on each side, so two neighbouring items end up
        // twice mSpace apart.
        if (typeLayout == 2 || typeLayout == 3) {
            outRect.left = mSpace;
            outRect.right = mSpace;
            outRect.bottom = mSpace;
            outRect.top = mSpace;

            // The header sits flush at the sides and top. With a space of 8 the offsets are left
            // 0, right 0, top 0 and bottom 8.
            if (spaceHeader && parent.getChildAdapterPosition(view) == 0) {
                outRect.left = 0;
                outRect.right = 0;
                outRect.bottom = mSpace;
                outRect.top = 0;
            }

        } else {
            outRect.bottom = mSpace;
            outRect.top = mSpace;
            outRect.left = mSpace;
            outRect.right = mSpace;

            // Here the header is pushed down instead. With a space of 8 the offsets are top 24,
            // bottom 8, and 0 on both sides.
            if (spaceHeader && parent.getChildAdapterPosition(view) == 0) {
                outRect.left = 0;
                outRect.right = 0;
                outRect.bottom = mSpace;
                outRect.top = mSpace * 3;
            }
        }

    }
}
