// Stand-in for XPopup's BottomPopupView (library not served): a full-width popup at the bottom of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context, Gravity.BOTTOM, WindowManager.LayoutParams.MATCH_PARENT);
    }
}
