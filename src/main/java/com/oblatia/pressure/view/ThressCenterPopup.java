/*
 * A centered popup, inflated from the same popup_home_center layout as HomeCenterPopup. It fetches
 * the product list and keeps the entry with code "cmz_onemoney" and type 2. onCreate runs
 * initView, initData and initListen in that order, so the request is already in flight before the
 * handlers are attached. The asynchronous reply fills the days label and sets rechageBean. A trial
 * click closes the popup first, then passes rechageBean to the OnTrialListen. That value is null
 * if no matching reply has arrived.
 */
package com.oblatia.pressure.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lxj.xpopup.core.CenterPopupView;
import com.zhy.http.okhttp.callback.StringCallback;
import com.oblatia.pressure.R;
import com.oblatia.pressure.utils.ResponseUtils;
import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqRechageBean;
import com.zsxf.framework.bean.resp.RespRechageBean;
import com.zsxf.framework.request.RequestGetProductInfo;
import com.blankj.utilcode.util.StringUtils;

import okhttp3.Call;

public class ThressCenterPopup extends CenterPopupView {

    private String TAG="mycenterPoppup";
    /**
     * Must be set with setOnTrialListen before a trial click, since the handler calls it directly.
     */
    private OnTrialListen mListen;
    private ImageView ivXx;
    private TextView tvTrial,tvVipDays,tvTime;
    /**
     * Null until the reply contains a match. When several entries match, the last one in the list
     * is kept.
     */
    private RechageBean rechageBean;

    public ThressCenterPopup(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initData();
        initListen();
    }

    private void initData() {
        getPriceData();

    }

    private void initListen() {
        tvTrial.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss comes first, so the listener runs while the popup is closing, unlike
                // HomeCenterPopup, which stays open.
                dismiss();
                mListen.toPayOfOneMoney(rechageBean);

            }
        });

        ivXx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_home_center;
    }

    private void initView() {
        ivXx=findViewById(R.id.iv_xx);


    }

    public interface OnTrialListen{
        void toPayOfOneMoney(RechageBean bean);
    }

    public void setOnTrialListen(OnTrialListen listen){
        this.mListen=listen;
    }


    private void getPriceData() {
        try {
            ReqRechageBean reqRechageBean = new ReqRechageBean();
            reqRechageBean.setAppId("pressure");
            // The token is read when the request is built, so the value current at onCreate is the
            // one sent.
            reqRechageBean.setToken(ResponseUtils.getUserToken());
            RequestGetProductInfo.getData(reqRechageBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception error, int id) {
                    Log.d(TAG, "网络错误:"+error.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {

                    String resp = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "h返回:" + resp);

                    // Gson maps the unwrapped body onto RespRechageBean. Only code "0" with a
                    // non-empty data list goes on to the product match.
                    RespRechageBean sr = new Gson().fromJson(resp, RespRechageBean.class);

                    if (sr != null && "0".equals(sr.getCode())) {
                        if (sr.getData() != null && sr.getData().size() > 0) {
                            for (RechageBean goodsBean : sr.getData()) {
                                // Both the code and type 2 must match. StringUtils.equals returns
                                // false for a null product code. For example, a match with
                                // productValue 7 shows "7" and "天".
                                if (StringUtils.equals(goodsBean.getProductCode(), "cmz_onemoney")&&goodsBean.getProductType()==2) {
                                    tvVipDays.setText(String.valueOf(goodsBean.getProductValue()));
                                    tvTime.setText("天");
                                    rechageBean=goodsBean;
                                }
                            }
                        }
                    }


                }
            });
        } catch (Exception e) {
            // Catches failures while building or sending the request; errors raised inside the
            // callbacks are handled there, not here.
            Log.e(TAG, "h返回:" + e);
        }
    }

}
