/*
 * Gives a three-column RecyclerView grid its horizontal gaps, based on each item's adapter
 * position modulo 3.
 */
package com.oblatia.pressure.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 三列网格的item左右间距
 */

public class NewOneChildlItemDecoration extends RecyclerView.ItemDecoration{
    private int space;

    public NewOneChildlItemDecoration(int space) {
        this.space = space;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Position 4 gives 4 % 3 = 1, the middle column, which gets space on both sides. A
        // position of -1 (NO_POSITION) gives -1 and matches no branch.
        if (parent.getChildAdapterPosition(view) % 3 == 0) {
            outRect.right = space;
        }
        else if (parent.getChildAdapterPosition(view) % 3 == 1) {
            outRect.left=space;
            outRect.right=space;
        }
        else if (parent.getChildAdapterPosition(view) % 3 == 2) {
            outRect.left=space;
        }

    }
}
