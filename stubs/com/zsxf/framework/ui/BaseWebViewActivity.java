// Stand-in for the maker's SDK BaseWebViewActivity (not served): shows, under its "title" extra, the web page
// whose address is the config value of its "configKey" extra (RequestConfig); views built in code.
package com.zsxf.framework.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.request.RequestConfig;

import okhttp3.Call;

public class BaseWebViewActivity extends Activity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("title"));
        title.setTextSize(18);
        title.setPadding(pad, pad, pad, pad);
        root.addView(title);
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        ReqConfig req = new ReqConfig();
        req.setAppId(getIntent().getStringExtra("appId"));
        req.setKeyword(getIntent().getStringExtra("configKey"));
        RequestConfig.getData(req, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                ConfigBean config = new Gson().fromJson(response, ConfigBean.class);
                if ("0".equals(config.getCode()) && config.getData() != null && !config.getData().isEmpty()) {
                    webView.loadUrl(config.getData().get(0).getConfigValue());
                }
            }
        });
    }
}
