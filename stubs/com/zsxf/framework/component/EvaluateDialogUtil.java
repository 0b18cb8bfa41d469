// Stand-in for the maker's SDK EvaluateDialogUtil (not served): a plain rating dialog (stars, submit, cancel).
package com.zsxf.framework.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

public class EvaluateDialogUtil {
    /** onSubmit (may be null) is called after the submit button. */
    public static void showEvaluateDialog(Activity activity, DialogInterface.OnClickListener onSubmit) {
        LinearLayout box = new LinearLayout(activity);
        box.setGravity(Gravity.CENTER);
        RatingBar ratingBar = new RatingBar(activity);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        ratingBar.setRating(5);
        box.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        new AlertDialog.Builder(activity)
                .setTitle("给应用打个分吧")
                .setView(box)
                .setPositiveButton("提交", (dialog, which) -> {
                    Toast.makeText(activity, "感谢您的评价", Toast.LENGTH_SHORT).show();
                    if (onSubmit != null) {
                        onSubmit.onClick(dialog, which);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
