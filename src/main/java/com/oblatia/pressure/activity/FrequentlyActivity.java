/*
 * Opens the address in the intent's "url" extra inside a WebView, under the title from the "title"
 * extra, and closes on the back button.
 */
package com.oblatia.pressure.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.oblatia.pressure.R;

/**
 * 会员服务协议 / 自动续订协议：在 WebView 中打开 "url"
 */
public class FrequentlyActivity extends AppCompatActivity {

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
        WebView web_view = findViewById(R.id.web_view);
        // Setting a WebViewClient keeps navigation from the loaded page inside this WebView.
        web_view.setWebViewClient(new WebViewClient());
        // The address is loaded as given; nothing here checks or changes it.
        web_view.loadUrl(getIntent().getStringExtra("url"));
    }
}
