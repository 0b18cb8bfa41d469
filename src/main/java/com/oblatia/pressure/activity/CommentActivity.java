/*
 * Shows the privacy policy or user agreement chosen by the intent's "keyword" extra. onCreate sets
 * the title from the "title" extra and prepares the WebView. getConfig then asks the config server
 * for the address stored under that keyword and loads the first returned value into the WebView.
 * The page stays blank when the request fails or returns no entries, and failures are only logged.
 */
package com.oblatia.pressure.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.oblatia.pressure.R;
import com.oblatia.pressure.utils.ResponseUtils;
import com.oblatia.pressure.widget.DeviceUuidFactory;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.request.RequestConfig;

import okhttp3.Call;

/**
 * 隐私政策 / 用户协议：按 "keyword" 取配置的地址，在 WebView 中打开
 */
public class CommentActivity extends AppCompatActivity {
    private static final String TAG = "CommentActivity";
    private WebView web_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.touming).autoDarkModeEnable(true).init();
        setContentView(R.layout.activity_web);
        findViewById(R.id.web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView web_title = findViewById(R.id.web_title);
        web_title.setText(getIntent().getStringExtra("title"));
        web_view = findViewById(R.id.web_view);
        // With a WebViewClient set, links clicked inside the page open in this WebView rather than
        // being handed to another app.
        web_view.setWebViewClient(new WebViewClient());
        getConfig(getIntent().getStringExtra("keyword"));
    }

    //获取配置的地址
    private void getConfig(String key) {
        try {
            ReqConfig reqBaseBean = new ReqConfig();
            reqBaseBean.setAppId("pressure");
            reqBaseBean.setKeyword(key);
            // The channel falls back to "Umeng" when none has been stored.
            reqBaseBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
            reqBaseBean.setAppCode("1.0.4");
            String deviceId = String.valueOf(DeviceUuidFactory.getInstance(this).getDeviceUuid());
            String deviceno = SPUtils.getInstance().getString("app_aoid");
            // A non-empty stored "app_aoid" takes priority over the generated device UUID as the
            // device number.
            if (!StringUtils.isEmpty(deviceno)) {
                deviceId = deviceno;
            }
            reqBaseBean.setDeviceNo(deviceId);
            RequestConfig.getData(reqBaseBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    Log.e(TAG, "ERROR:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    // The raw body is unwrapped by getRealResponse first, because both the success
                    // check and the JSON parsing work on the unwrapped text.
                    response = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(response)) {
                        ConfigBean configBean = new Gson().fromJson(response, ConfigBean.class);
                        // Only the first config entry is used; a null or empty list leaves the
                        // WebView unloaded.
                        if (configBean != null && configBean.getData() != null && configBean.getData().size() > 0) {
                            web_view.loadUrl(configBean.getData().get(0).getConfigValue());
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while building or sending the request reach this catch; those
            // raised later inside the callbacks do not.
            e.printStackTrace();
        }
    }
}
