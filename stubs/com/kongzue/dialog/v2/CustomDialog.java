// Stand-in for Kongzue dialog v2's CustomDialog (library not served): an android.app.AlertDialog showing a layout the caller binds.
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class CustomDialog {
    private AlertDialog alertDialog;

    public interface BindView {
        void onBind(CustomDialog dialog, View rootView);
    }

    public static CustomDialog show(Context context, int layoutId, BindView bindView) {
        CustomDialog customDialog = new CustomDialog();
        View rootView = LayoutInflater.from(context).inflate(layoutId, null);
        bindView.onBind(customDialog, rootView);
        customDialog.alertDialog = new AlertDialog.Builder(context).setView(rootView).show();
        return customDialog;
    }

    public void doDismiss() {
        alertDialog.dismiss();
    }
}
