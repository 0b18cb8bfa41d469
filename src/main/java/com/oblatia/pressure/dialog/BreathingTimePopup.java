/*
 * Bottom sheet offering three breathing session lengths as three tappable rows. The selected type,
 * 0 to 2, lives in BreathingUtils. setTimeType reads it, writes the matching duration back to
 * BreathingUtils and highlights the chosen row with the selected background and white text, while
 * the other rows get the normal background and title color. onCreate runs it once after binding so
 * the sheet opens on the saved choice, and each tap stores the new type, reruns it and closes the
 * sheet.
 */
package com.oblatia.pressure.dialog;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.oblatia.pressure.R;
import com.oblatia.pressure.utils.BreathingUtils;

public class BreathingTimePopup extends BottomPopupView implements View.OnClickListener {
    private static final String TAG = "BreathingTimePopup";
    @BindView(R.id.linBreathTime01)
    LinearLayout linBreathTime01;
    @BindView(R.id.linBreathTime02)
    LinearLayout linBreathTime02;
    @BindView(R.id.linBreathTime03)
    LinearLayout linBreathTime03;
    @BindView(R.id.txtBreathTime01)
    TextView txtBreathTime01;
    @BindView(R.id.txtBreathTime02)
    TextView txtBreathTime02;
    @BindView(R.id.txtBreathTime03)
    TextView txtBreathTime03;

    public BreathingTimePopup(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        // Applies the saved type when the sheet opens, which also rewrites the stored duration
        // even if the user taps nothing.
        setTimeType();

    }


    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        Log.e("tag", " onDismiss");

        dismiss();
    }

    @Override
    protected int getMaxHeight() {
        // Limits the sheet height to 70% of the screen height, truncated to whole pixels.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .7f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_breathing_time_popup;
    }

    /**
     * Bound through ButterKnife to the three row ids. Each case differs only in the type it
     * stores, and the default branch ignores other views.
     */
    @Override
    @OnClick({R.id.linBreathTime01, R.id.linBreathTime02, R.id.linBreathTime03})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linBreathTime01:
                BreathingUtils.setBreathTimeType(0);
                setTimeType();
                dismiss();
                break;
            case R.id.linBreathTime02:
                BreathingUtils.setBreathTimeType(1);
                setTimeType();
                dismiss();
                break;
            case R.id.linBreathTime03:
                BreathingUtils.setBreathTimeType(2);
                setTimeType();
                dismiss();
                break;
            default:
        }
    }

    /**
     * Needs the bound views, so it must run only after ButterKnife.bind. The durations are 152000
     * for type 0, 2*19*8000 = 304000 for type 1, and their sum 456000 for anything else, so an
     * unexpected type such as 5 is treated like type 2.
     */
    private void setTimeType(){
        if (BreathingUtils.getBreathTimeType() == 0){
            BreathingUtils.setBreathTime(152000);
            linBreathTime01.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.item_breath_time_bg_s));
            linBreathTime02.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.item_breath_time_bg_n));
            linBreathTime03.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.item_breath_time_bg_n));
            txtBreathTime01.setTextColor(getContext().getResources().getColor(R.color.white));
            txtBreathTime02.setTextColor(getContext().getResources().getColor(R.color.ext_video_title_color));
            txtBreathTime03.setTextColor(getContext().getResources().getColor(R.color.ext_video_title_color));
        }else if (BreathingUtils.getBreathTimeType() == 1){
            BreathingUtils.setBreathTime(2*19*8000);
            linBreathTime01.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.item_breath_time_bg_n));
            linBreathTime02.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.item_breath_time_bg_s));
            linBreathTime03.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.item_breath_time_bg_n));
            txtBreathTime01.setTextColor(getContext().getResources().getColor(R.color.ext_video_title_color));
            txtBreathTime02.setTextColor(getContext().getResources().getColor(R.color.white));
            txtBreathTime03.setTextColor(getContext().getResources().getColor(R.color.ext_video_title_color));
        }else {
            BreathingUtils.setBreathTime(2*19*8000+152000);
            linBreathTime01.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.item_breath_time_bg_n));
            linBreathTime02.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.item_breath_time_bg_n));
            linBreathTime03.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.item_breath_time_bg_s));
            txtBreathTime01.setTextColor(getContext().getResources().getColor(R.color.ext_video_title_color));
            txtBreathTime02.setTextColor(getContext().getResources().getColor(R.color.ext_video_title_color));
            txtBreathTime03.setTextColor(getContext().getResources().getColor(R.color.white));
        }
    }
}
