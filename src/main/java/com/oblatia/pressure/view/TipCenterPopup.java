/*
 * A centered popup with two choices that it forwards to an OnTipListen. One choice is watching an
 * ad, the other going to the one-money VIP offer. Each choice dismisses the popup before calling
 * lookAd or toOneMoneyVip. The close icon only dismisses it.
 */
package com.oblatia.pressure.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.oblatia.pressure.R;

public class TipCenterPopup extends CenterPopupView {

    private TextView tvLook, tvToVip;
    private ImageView ivXx;
    /**
     * Set via setOnTipListen before either action is clicked; both handlers call it directly.
     */
    private OnTipListen mListen;

    public TipCenterPopup(Context context) {
        super(context);
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initData();
        initListen();
    }

    private void initListen() {
        tvLook.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss is requested first, so the listener's work starts while the popup is
                // closing.
                dismiss();
                mListen.lookAd();
            }
        });

        tvToVip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mListen.toOneMoneyVip();
            }
        });

        // The close icon calls no listener method.
        ivXx.setOnClickListener(view -> {
            dismiss();
        });


    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_tip;
    }

    private void initData() {

    }

    private void initView() {

    }

    public interface OnTipListen {
        void lookAd();

        void toOneMoneyVip();
    }

    public void setOnTipListen(OnTipListen listen) {

        this.mListen = listen;
    }


}
