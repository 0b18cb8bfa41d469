/*
 * Gives a two-column RecyclerView grid its horizontal gaps, based on each item's adapter position
 * modulo 2.
 */
package com.oblatia.pressure.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 两列网格的item左右间距
 */

public class NewTwoChildlItemDecoration extends RecyclerView.ItemDecoration{
    private int space;

    public NewTwoChildlItemDecoration(int space) {
        this.space = space;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Even positions are the left column and get right space; odd positions get left space. -1
        // % 2 = -1 matches neither branch.
        if (parent.getChildAdapterPosition(view) % 2 == 0) {
            outRect.right = space;
        }
        else if (parent.getChildAdapterPosition(view) % 2 == 1) {
            outRect.left=space;
        }
    }
}
