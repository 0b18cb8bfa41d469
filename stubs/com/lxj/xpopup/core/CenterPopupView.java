// Stand-in for XPopup's CenterPopupView (library not served): a popup in the middle of the screen, as wide as its layout.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context, Gravity.CENTER, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
