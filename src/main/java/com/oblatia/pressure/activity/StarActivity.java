/*
 * Runs the app's launch screen: it shows a consent dialog, and declining it closes the app.
 * Accepting it sets up the app and starts several config requests whose values are cached in
 * SPUtils for later screens. It also asks the server whether a splash ad should run. A switch
 * value of "0" leads to a request for ad placement data, and that data selects either ATSplashAd
 * or AdCommonUtils to show an ad in splash_container. Every other outcome, including errors,
 * timeouts, no fill and dismissal, ends in goToMainActivity. All three request methods choose the
 * device id the same way.
 */
package com.oblatia.pressure.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;
import com.oblatia.pressure.App;
import com.oblatia.pressure.MainActivity;
import com.oblatia.pressure.R;
import com.oblatia.pressure.utils.EmptyUtils;
import com.oblatia.pressure.utils.ResponseUtils;
import com.oblatia.pressure.utils.ShareUtil;
import com.oblatia.pressure.utils.StatusBarUtil;
import com.oblatia.pressure.widget.DeviceUuidFactory;
import com.oblatia.pressure.widget.YsDialog;
import com.zsxf.framework.ad.AdCallBackListener;
import com.zsxf.framework.ad.AdCommonUtils;
import com.zsxf.framework.ad.ReqAdParamBean;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.bean.req.ReqPlatAdBean;
import com.zsxf.framework.bean.resp.RespPlatAdBean;
import com.zsxf.framework.request.RequestConfig;
import com.zsxf.framework.request.RequestPlatAd;

import okhttp3.Call;

/**
 * The network callbacks and ad callbacks below can finish in any order, so none of them opens the
 * main screen directly; each one goes through goToMainActivity.
 */
public class StarActivity extends AppCompatActivity {
    /**
     * Both context and activity are set to this same instance in onCreate and are passed on to the
     * request and ad code.
     */
    private Context context;
    private Activity activity;

    private static final String TAG = "xxxxxxx";
    /**
     * rl_splash is the parent view for the consent dialog, and splash_container receives whatever
     * views the ad code adds.
     */
    private FrameLayout rl_splash;
    private FrameLayout splash_container;
    private LinearLayout app_logo;
    /**
     * The ad is kept in a field because onAdLoaded calls show on it and onDestroy detaches its
     * listeners; it stays null unless the placement platform is "toponad".
     */
    private ATSplashAd splashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selfstart);

        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_00000000);
        splash_container = findViewById(R.id.splash_container);

        this.context = StarActivity.this;
        this.activity = this;
        rl_splash = findViewById(R.id.main_view);
        //顶部logo图标
        app_logo = findViewById(R.id.app_logo);
        //是否同意政策和权限弹窗
        YsDialog.showYsDialog(rl_splash, this, new YsDialog.YsDialogListener() {
            @Override
            public void success() {
                // Full screen is turned on only after consent, so the dialog is drawn while the
                // system bars are still visible.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager
                        .LayoutParams
                        .FLAG_FULLSCREEN);//设置全屏模式
                // These setup calls run before any request is made here; none of them depends on
                // the config values fetched below.
                ShareUtil.init(StarActivity.this);
                ResponseUtils.updateLogin();
                App.initConfig();
                // Only checkSplashAd leads to navigation. The getConfig calls below only write to
                // SPUtils, so their answers may arrive after the main screen has already opened.
                checkSplashAd();
                //检查需要的配置项
                getConfig("app.qq.group.switch");
                getConfig("app.frequently.switch");
                getConfig("app.wx.group.switch");
                getConfig("app.pay.preferential");
                getConfig("app.filing.switch");
                getConfig("app.vip.service.protocol");
                getConfig("app.renewal.agreement");
            }

            @Override
            public void error() {
                // Declining closes the whole app rather than just this screen.
                AppUtils.exitApp();
            }
        });
    }

    /**
     * The main screen opens after a fixed one-second delay. Several callbacks can reach this
     * method, and each call posts its own delayed start; only the first opens the main screen.
     */
    private void goToMainActivity() {
        new Handler().postDelayed(() -> toMainActivity(), 1000);
    }

    /**
     * The splash screen finishes itself, so going back from the main screen does not return here,
     * and a later delayed start finds it finishing and opens nothing.
     */
    private void toMainActivity() {
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        this.finish();
    }

    //配置初始化项
    private void getConfig(final String key) {
        // Any exception thrown while building or sending the request is swallowed, because the
        // launch flow does not wait for this value.
        try {
            ReqConfig reqBaseBean = new ReqConfig();
            reqBaseBean.setAppId("pressure");
            reqBaseBean.setKeyword(key);
            // The channel defaults to "Umeng" here, while getPlatformAd defaults to "huawei" when
            // nothing has been stored.
            reqBaseBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
            // The app code is a fixed string, and the same value is sent in all three requests in
            // this class.
            reqBaseBean.setAppCode("1.0.4");
            // A non-empty stored "app_aoid" replaces the generated UUID. For example, if
            // "app_aoid" is empty, the UUID string is sent as the device number.
            String deviceId = String.valueOf(DeviceUuidFactory.getInstance(StarActivity.this).getDeviceUuid());
            String deviceno = SPUtils.getInstance().getString("app_aoid");
            if (!StringUtils.isEmpty(deviceno)) {
                deviceId = deviceno;
            }
            reqBaseBean.setDeviceNo(deviceId);
            RequestConfig.getData(reqBaseBean, new StringCallback() {
                // A network error is ignored, so whatever value SPUtils already holds for this key
                // stays as it is.
                @Override
                public void onError(Call call, Exception e, int i) {

                }

                @Override
                public void onResponse(String s, int i) {
                    // The raw body is unwrapped before the success check and before parsing, and
                    // the same order is used in the other two callbacks.
                    s = ResponseBaseUtils.getRealResponse(s);
                    if (ResponseUtils.isSuccess(s)) {
                        Gson gson = new Gson();
                        ConfigBean configBean = gson.fromJson(s, ConfigBean.class);
                        String value = "";
                        // If the data list is empty or missing, nothing is read from it, and the
                        // key ends up holding an empty string.
                        boolean hasData = configBean != null && configBean.getData() != null && configBean.getData().size() > 0;
                        if (hasData) {
                            value = configBean.getData().get(0).getConfigValue();
                        }
                        // This write happens on every successful response, even one with no data.
                        // For example, a success with an empty list replaces an earlier cached
                        // value with "".
                        SPUtils.getInstance().put(key, value);
                        // For the frequency switch, the remark of the first entry is stored
                        // separately under "frequently", while the config value stays under the
                        // key.
                        if (StringUtils.equals(key, "app.frequently.switch") && hasData) {
                            SPUtils.getInstance().put("frequently", configBean.getData().get(0).getRemark());
                        }
                        // For the preferential pay key, the remark overwrites the config value
                        // just stored. For example, configValue "1" with remark "abc" leaves "abc"
                        // under the key.
                        if (StringUtils.equals(key, "app.pay.preferential") && hasData) {
                            SPUtils.getInstance().put(key, configBean.getData().get(0).getRemark());
                        }
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Only the ad switch is requested here; the screen moves on once that request and any ad it
     * starts have finished.
     */
    private void checkSplashAd() {
        getConfigData("app.ad.switch");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these keys, so the user cannot leave the launch screen with
        // back; every other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //获取配置项
    private void getConfigData(final String key) {
        // Unlike getConfig, every failure path here calls goToMainActivity, because the launch
        // screen waits on this answer.
        try {
            ReqConfig reqBaseBean = new ReqConfig();
            reqBaseBean.setAppId("pressure");
            reqBaseBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
            reqBaseBean.setAppCode("1.0.4");
            reqBaseBean.setKeyword(key);
            String deviceId = String.valueOf(DeviceUuidFactory.getInstance(context).getDeviceUuid());
            String deviceno = SPUtils.getInstance().getString("app_aoid");
            if (!StringUtils.isEmpty(deviceno)) {
                deviceId = deviceno;
            }
            reqBaseBean.setDeviceNo(deviceId);
            RequestConfig.getData(reqBaseBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    Logger.e(TAG, "ERROR:" + e.getMessage());
                    goToMainActivity();
                }

                @Override
                public void onResponse(String s, int i) {
                    Log.d(TAG, s);
                    s = ResponseBaseUtils.getRealResponse(s);
                    if (ResponseUtils.isSuccess(s)) {
                        Gson gson = new Gson();
                        ConfigBean configBean = gson.fromJson(s, ConfigBean.class);
                        // These defaults are used when the data list is empty. With them, "-1",
                        // "csjad" and "-1" are stored, and the switch test below sends the user
                        // straight to the main screen.
                        String result = "-1";
                        String adType = "csjad";
                        String paySwitch = "-1";
                        if (configBean != null && configBean.getData() != null && configBean.getData().size() > 0) {
                            result = configBean.getData().get(0).getConfigValue();
                            adType = configBean.getData().get(0).getAdType();
                            paySwitch = configBean.getData().get(0).getPayType();
                        }
                        // The first entry can still carry an empty ad type, so the same default is
                        // applied again.
                        if (EmptyUtils.isEmpty(adType)) {
                            adType = "csjad";
                        }
                        // All three values are stored even when they are defaults, replacing
                        // whatever was cached before.
                        SPUtils.getInstance().put(key, result);
                        SPUtils.getInstance().put("app.ad.type", adType);
                        SPUtils.getInstance().put("app.pay.switch", paySwitch);
                        Log.d(TAG, "getAppAdSwitch resutl= " + result);
                        // Only the exact string "0" starts an ad request; "-1", "1" or null all go
                        // to the main screen.
                        if ("0".equals(result)) {
                            StarActivity.this.getPlatformAd(result);
                        } else {
                            goToMainActivity();
                        }
                    } else {
                        // A response that fails ResponseUtils.isSuccess moves on without caching
                        // anything.
                        goToMainActivity();
                    }
                }
            });
        } catch (Exception e) {
            goToMainActivity();
        }

    }

    /**
     * The method repeats the "0" check it was called with and then requests the splash placement.
     * Each branch that does not start an ad calls goToMainActivity.
     */
    private void getPlatformAd(final String result) {
        if (StringUtils.equals(result, "0")) {
            try {
                ReqPlatAdBean reqBaseBean = new ReqPlatAdBean();
                reqBaseBean.setAdType("splash");
                reqBaseBean.setAppId("pressure");
                reqBaseBean.setAdsenseCode("YOUR_SPLASH_ADSENSE_CODE");
                // The adsense code is sent as the literal string shown, alongside the fixed app id
                // and app code.
                reqBaseBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
                reqBaseBean.setAppCode("1.0.4");
                String deviceId = String.valueOf(DeviceUuidFactory.getInstance(context).getDeviceUuid());
                String deviceno = SPUtils.getInstance().getString("app_aoid");
                if (!StringUtils.isEmpty(deviceno)) {
                    deviceId = deviceno;
                }
                reqBaseBean.setDeviceNo(deviceId);
                RequestPlatAd.getAdsenseData(reqBaseBean, new StringCallback() {

                            @Override
                            public void onError(Call call, Exception e, int i) {
                                Log.e(TAG, "ERROR:" + e.getMessage());
                                goToMainActivity();
                            }

                            @Override
                            public void onResponse(String s, int i) {
                                Log.d(TAG, "返回" + s);
                                s = ResponseBaseUtils.getRealResponse(s);
                                if (ResponseUtils.isSuccess(s)) {
                                    Gson gson = new Gson();
                                    RespPlatAdBean respPlatAdBean = gson.fromJson(s, RespPlatAdBean.class);
                                    // A successful response with no data object still goes to the
                                    // main screen (see the else branch further down).
                                    if (respPlatAdBean != null && respPlatAdBean.getData() != null) {
                                        ReqAdParamBean reqAdParamBean = respPlatAdBean.getData();
                                        // The platform name is compared without regard to case.
                                        // "toponad" uses ATSplashAd directly, and any other value
                                        // is handed to AdCommonUtils.
                                        if (StringUtils.equalsIgnoreCase(respPlatAdBean.getData().getAdPlatform(), "toponad")) {
                                            // The remark is used as the SDK key when it is
                                            // non-empty; otherwise adKey is used. For example,
                                            // remark "" and adKey "k1" pass "k1".
                                            ATSDK.init(StarActivity.this, respPlatAdBean.getData().getAdAppId(), StringUtils.isEmpty(respPlatAdBean.getData().getRemark()) ? respPlatAdBean.getData().getAdKey() : respPlatAdBean.getData().getRemark());
                                            // The device info returned in test mode is only
                                            // logged.
                                            ATSDK.testModeDeviceInfo(StarActivity.this, deviceInfo -> Log.i(TAG, "deviceInfo: " + deviceInfo));
                                            // The server's ad setting string goes unchanged into
                                            // the ATSplashAd constructor as its last argument.
                                            String option = reqAdParamBean.getAdSetting();
                                            splashAd = new ATSplashAd(StarActivity.this, reqAdParamBean.getAdCodeId(), new ATSplashExListener() {
                                                @Override
                                                public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean isSuccess) {
                                                    Log.d(TAG, "TopOn SDK onDeeplinkCallback: ");
                                                }

                                                @Override
                                                public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
                                                    Log.d(TAG, "TopOn SDK onDownloadConfirm: ");
                                                }

                                                // The ad is shown in splash_container only if it
                                                // loaded without a timeout; a timed-out load shows
                                                // nothing here.
                                                @Override
                                                public void onAdLoaded(boolean isTimeout) {
                                                    Log.d(TAG, "TopOn SDK onAdLoaded: " + isTimeout);
                                                    if (!isTimeout) splashAd.show(StarActivity.this, splash_container);
                                                }

                                                // A load timeout, no fill and dismissal (below) each
                                                // end the splash by going to the main screen.
                                                @Override
                                                public void onAdLoadTimeout() {
                                                    Log.d(TAG, "TopOn SDK onAdLoadTimeout: ");
                                                    goToMainActivity();
                                                }

                                                @Override
                                                public void onNoAdError(AdError adError) {
                                                    Log.d(TAG, "TopOn SDK onNoAdError: " + adError.getCode() + adError.getDesc());
                                                    goToMainActivity();
                                                }

                                                @Override
                                                public void onAdShow(ATAdInfo atAdInfo) {
                                                    Log.d(TAG, "TopOn SDK onAdShow: ");
                                                }

                                                @Override
                                                public void onAdClick(ATAdInfo atAdInfo) {
                                                    Log.d(TAG, "TopOn SDK onAdClick: ");
                                                }

                                                // Dismissal comes after the ad has been shown, so
                                                // the delayed start then opens the main screen.
                                                @Override
                                                public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                                                    Log.d(TAG, "TopOn SDK onAdDismiss: ");
                                                    goToMainActivity();
                                                }
                                            }, 5000, option);
                                            // Loading is asynchronous; from here the listener
                                            // above decides when the main screen opens.
                                            splashAd.loadAd();
                                        } else {
                                            // All five outcomes reported by AdCommonUtils call
                                            // goToMainActivity, and only the first delayed start
                                            // actually opens the main screen.
                                            AdCommonUtils.sendAdRequest(reqAdParamBean, StarActivity.this, StarActivity.this, splash_container, new AdCallBackListener() {
                                                @Override
                                                public void success(String s) {
                                                    goToMainActivity();
                                                }

                                                @Override
                                                public void fail(String s) {
                                                    goToMainActivity();
                                                }

                                                @Override
                                                public void error(String s) {
                                                    goToMainActivity();
                                                }

                                                @Override
                                                public void onTimeout(String s) {
                                                    goToMainActivity();
                                                }

                                                @Override
                                                public void close(String s) {
                                                    goToMainActivity();
                                                }
                                            });
                                        }
                                    } else {
                                        goToMainActivity();
                                    }
                                } else {
                                    // The failure body is parsed again to read its code. Codes
                                    // "66" and "77" still request an ad, and any other code or an
                                    // empty body goes straight to the main screen.
                                    RespPlatAdBean respPlatAdBean = new Gson().fromJson(s, RespPlatAdBean.class);
                                    if (respPlatAdBean != null && "66".equals(respPlatAdBean.getCode())) {
                                        // For code "66", the ad parameters are built locally
                                        // instead of read from the response: splash type,
                                        // "customad" platform, no download popup and no permission
                                        // request.
                                        ReqAdParamBean reqAdParamBean = new ReqAdParamBean();
                                        reqAdParamBean.setDownloadPopup(false);
                                        reqAdParamBean.setReqPermission(false);
                                        reqAdParamBean.setAdType("splash");
                                        reqAdParamBean.setAdPlatform("customad");
                                        // The activity field is passed here; it is the same
                                        // instance as StarActivity.this.
                                        AdCommonUtils.sendAdRequest(reqAdParamBean, StarActivity.this.activity, StarActivity.this.activity, splash_container, new AdCallBackListener() {
                                            @Override
                                            public void success(String s) {
                                                // Only this branch clears the ad container before
                                                // moving on, removing whatever views the ad added.
                                                splash_container.removeAllViews();
                                                goToMainActivity();
                                            }

                                            @Override
                                            public void fail(String s) {
                                                splash_container.removeAllViews();
                                                goToMainActivity();
                                            }

                                            @Override
                                            public void error(String s) {
                                                splash_container.removeAllViews();
                                                goToMainActivity();
                                            }

                                            @Override
                                            public void onTimeout(String s) {
                                                splash_container.removeAllViews();
                                                goToMainActivity();
                                            }

                                            @Override
                                            public void close(String s) {
                                                splash_container.removeAllViews();
                                                goToMainActivity();
                                            }
                                        });
                                    } else if (respPlatAdBean != null && "77".equals(respPlatAdBean.getCode())) {
                                        // For code "77", the body is parsed again and its data
                                        // object is passed to AdCommonUtils unchanged.
                                        RespPlatAdBean platAdBean = new Gson().fromJson(s, RespPlatAdBean.class);
                                        if (platAdBean != null && platAdBean.getData() != null) {
                                            AdCommonUtils.sendAdRequest(platAdBean.getData(), StarActivity.this.activity, StarActivity.this.activity, splash_container, new AdCallBackListener() {
                                                @Override
                                                public void success(String s) {
                                                    goToMainActivity();
                                                }

                                                @Override
                                                public void fail(String s) {
                                                    goToMainActivity();
                                                }

                                                @Override
                                                public void error(String s) {
                                                    goToMainActivity();
                                                }

                                                @Override
                                                public void onTimeout(String s) {
                                                    goToMainActivity();
                                                }

                                                @Override
                                                public void close(String s) {
                                                    goToMainActivity();
                                                }
                                            });
                                        } else {
                                            // Code "77" without a data object skips the ad.
                                            goToMainActivity();
                                        }
                                    } else {
                                        // Any other failure code, or a body that parses to null,
                                        // goes to the main screen.
                                        goToMainActivity();
                                    }
                                }
                            }
                        }

                );
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(TAG, "getPlatformAd" + e.getMessage());
                goToMainActivity();
            }
        } else {
            // Reached only when the result passed in is not "0"; getConfigData never makes such a
            // call.
            goToMainActivity();
        }
    }

    /**
     * The three listeners are detached so the ad no longer holds callbacks into this destroyed
     * screen. splashAd is null when the ATSplashAd path was never taken.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (splashAd != null) {
            splashAd.setAdListener(null);
            splashAd.setAdDownloadListener(null);
            splashAd.setAdSourceStatusListener(null);
        }
    }

}
