/*
 * A centered popup offering a VIP choice to an OnVipBackListen. Giving up dismisses the popup and
 * then calls giveUp. Getting calls get and leaves the popup open, so closing it is up to the
 * listener.
 */
package com.oblatia.pressure.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.oblatia.pressure.R;

public class VipCenterPopup extends CenterPopupView {



    private TextView tvGet, tvGiveUp;
    private ImageView ivVipXx;
    /**
     * Set with setOnVipBackListen before the give-up or get buttons are clicked; both handlers use
     * it directly.
     */
    private OnVipBackListen mListen;

    public VipCenterPopup(Context context) {
        super(context);
    }


    private void initListen() {
        ivVipXx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon only dismisses and does not notify the listener.
                dismiss();
            }
        });

        tvGiveUp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                 dismiss();
                mListen.giveUp();

            }
        });

        tvGet.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dismiss here, unlike give-up; the listener must close the popup itself if
                // needed.
                mListen.get();

            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_vip_center;
    }

    /**
     * Runs initView, initData and initListen in order, matching the other popups in this package.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initData();
        initListen();
    }

    public interface OnVipBackListen{
        void giveUp();

        void get();
    }

    public void setOnVipBackListen(OnVipBackListen listen){

        this.mListen=listen;
    }


    private void initData() {

    }

    private void initView() {

    }


}
