/*
 * Fetches and shows an interstitial ad for one ad slot. getPlatformAd sends the slot code, app,
 * channel and device number to the ad platform server, whose reply names the ad network and its
 * ids. For "toponad" the TopOn SDK is initialized and an interstitial is loaded, then shown as
 * soon as it loads. Any other platform is handed to AdCommonUtils with a listener whose methods
 * are all empty. Each call makes a fresh request and a fresh ad object.
 */
package com.oblatia.pressure.utils;

import android.app.Activity;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.oblatia.pressure.widget.DeviceUuidFactory;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.ad.AdCallBackListener;
import com.zsxf.framework.ad.AdCommonUtils;
import com.zsxf.framework.ad.ReqAdParamBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqPlatAdBean;
import com.zsxf.framework.bean.resp.RespPlatAdBean;
import com.zsxf.framework.request.RequestPlatAd;

import okhttp3.Call;

/**
 * Interstitial ad of an ad slot: asks the ad platform server which network serves the slot, then
 * loads the ad through TopOn ("toponad") or the SDK's own AdCommonUtils, and shows it once
 * loaded. Nothing is reported back to the caller.
 */
public class AdToponUtils {
    /**
     * Used for the device UUID and passed to AdCommonUtils, while activity is the one the TopOn
     * SDK, the interstitial and its show call receive.
     */
    private final Activity context;
    private final Activity activity;
    /**
     * Log tag for every message this class writes.
     */
    private final String tag;

    public AdToponUtils(Activity context, Activity activity, String tag) {
        this.context = context;
        this.activity = activity;
        this.tag = tag;
    }

    public void getPlatformAd(String adsenseCode) {
        try {
            ReqPlatAdBean reqBaseBean = new ReqPlatAdBean();
            reqBaseBean.setAdType("interstitial");
            reqBaseBean.setAppId("pressure");
            reqBaseBean.setAdsenseCode(adsenseCode);
            // The channel falls back to "huawei" when none has been stored.
            reqBaseBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            reqBaseBean.setAppCode("1.0.4");
            String deviceId = String.valueOf(DeviceUuidFactory.getInstance(context).getDeviceUuid());
            String deviceno = SPUtils.getInstance().getString("app_aoid");
            // A non-empty stored "app_aoid" replaces the generated device UUID as the device
            // number.
            if (!StringUtils.isEmpty(deviceno)) {
                deviceId = deviceno;
            }
            reqBaseBean.setDeviceNo(deviceId);
            RequestPlatAd.getAdsenseData(reqBaseBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    Log.e(tag, "ERROR:" + e.getMessage());
                }

                @Override
                public void onResponse(String s, int i) {
                    s = ResponseBaseUtils.getRealResponse(s);
                    // An unsuccessful reply, or one without data below, ends the attempt and no ad
                    // is shown.
                    if (!ResponseUtils.isSuccess(s)) {
                        return;
                    }
                    RespPlatAdBean respPlatAdBean = new Gson().fromJson(s, RespPlatAdBean.class);
                    if (respPlatAdBean == null || respPlatAdBean.getData() == null) {
                        return;
                    }
                    ReqAdParamBean reqAdParamBean = respPlatAdBean.getData();
                    // The platform name is compared ignoring case, so "TOPONAD" takes this branch
                    // too.
                    if (StringUtils.equalsIgnoreCase(reqAdParamBean.getAdPlatform(), "toponad")) {
                        // The SDK key is the row's remark when that is non-empty, and otherwise
                        // the ad key, as for the splash ad.
                        ATSDK.init(activity, reqAdParamBean.getAdAppId(), StringUtils.isEmpty(reqAdParamBean.getRemark()) ? reqAdParamBean.getAdKey() : reqAdParamBean.getRemark());
                        // A new interstitial is created for every reply, using the ad code id that
                        // reply carries.
                        ATInterstitial interstitial = new ATInterstitial(activity, reqAdParamBean.getAdCodeId());
                        interstitial.setAdListener(new ATInterstitialListener() {
                            @Override
                            public void onInterstitialAdLoaded() {
                                // Shown from the load callback, so the ad appears as soon as it is
                                // ready without the caller doing anything.
                                interstitial.show(activity);
                            }

                            @Override
                            public void onInterstitialAdLoadFail(AdError adError) {
                                // A load failure is only logged with its code and description;
                                // nothing retries.
                                Log.d(tag, "TopOn interstitial load fail: " + adError.getCode() + adError.getDesc());
                            }

                            @Override
                            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                            }

                            @Override
                            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                            }
                        });
                        interstitial.load();
                    } else {
                        // The listener's methods are all empty, so success, failure, errors,
                        // timeouts and closing on this path are not acted on here.
                        AdCommonUtils.sendAdRequest(reqAdParamBean, context, activity, null, new AdCallBackListener() {
                            @Override
                            public void success(String s) {
                            }

                            @Override
                            public void fail(String s) {
                            }

                            @Override
                            public void error(String s) {
                            }

                            @Override
                            public void onTimeout(String s) {
                            }

                            @Override
                            public void close(String s) {
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            // Only exceptions raised while building or sending the request land here; those inside
            // the callbacks are not caught by this block.
            Log.e(tag, "getPlatformAd " + e.getMessage());
        }
    }
}
