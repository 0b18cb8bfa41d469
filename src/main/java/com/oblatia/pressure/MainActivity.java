/*
 * Hosts the app's main screen, a ViewPager2 filled by MainPager2Adapter whose pages change only
 * through the bottom navigation menu. onCreate styles the status bar, stores itself in
 * App.instance and sets the global dialog style, then initView builds the pager and menu, reports
 * the device and, when ads are enabled for a non-VIP user, requests a platform ad.
 * onActivityResult takes a login result, saves the returned token and fetches user info, then
 * passes every result on to the sharing SDK. Pressing back asks for confirmation before the whole
 * app exits.
 */
package com.oblatia.pressure;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.anythink.interstitial.api.ATInterstitial;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.SelectDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.oblatia.pressure.adapter.MainPager2Adapter;
import com.oblatia.pressure.config.InitAdConfig;
import com.oblatia.pressure.utils.AdToponUtils;
import com.oblatia.pressure.utils.DeviceUtils;
import com.oblatia.pressure.utils.LoginUtils;
import com.oblatia.pressure.utils.ResponseUtils;

public class MainActivity extends AppCompatActivity {
    private Context context;
    private Activity activity;
    private String TAG = "MainActivity";

    private ATInterstitial mInterstitialAd;
    private ViewPager2 viewPager;
    private BottomNavigationView bottomNavigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set here and again in onResume, so after returning from another screen App.instance
        // points back to this activity.
        App.instance = this;
        ImmersionBar.with(this)
                .statusBarColor(R.color.touming)
                .statusBarDarkFont(true)
                .init();

        // 设置显示返回
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_main);
        //带毛玻璃的dialog
        DialogSettings.use_blur = true;
        // These DialogSettings fields are static, so the style applies to every dialog the library
        // shows afterwards, including the exit confirmation in onBackPressed.
        DialogSettings.style = 2;
        DialogSettings.tip_theme = 1;
        DialogSettings.dialog_theme = 0;

        context = MainActivity.this;
        // context and activity both refer to this activity; activity is only context cast back to
        // Activity.
        activity = (Activity) context;
        initView();
        initListen();
    }

    private void initView() {
        String userToken = ResponseUtils.getUserToken();
        // Logs only whether a token exists, never the token itself.
        Log.d(TAG, "userToken present: " + !StringUtils.isEmpty(userToken));
        viewPager = findViewById(R.id.viewPager);
        //禁止左右滑动
        viewPager.setUserInputEnabled(false);
        //最多保留页面
        viewPager.setOffscreenPageLimit(4);
        // The menu reaches pages 0 to 3, so an offscreen limit of 4 keeps every one of them alive
        // once it has been created.
        viewPager.setAdapter(new MainPager2Adapter(this));

        bottomNavigationView = findViewById(R.id.bottom_view);
        bottomNavigationView.inflateMenu(R.menu.menu);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Each menu id maps to a fixed page index. Returning true marks the tapped item as
                // selected, even for an id not listed, which leaves the page unchanged.
                switch (item.getItemId()) {
                    case R.id.shouye:
                        viewPager.setCurrentItem(0);
                        break;

                    case R.id.jiangtang:
                        viewPager.setCurrentItem(1);
                        break;

                    case R.id.duiyi:
                        viewPager.setCurrentItem(2);
                        break;

                    case R.id.me:
                        viewPager.setCurrentItem(3);
                        break;
                }
                return true;
            }
        });

        bottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);

        runOnUiThread(() -> {
            try {
                // Called from the UI thread, so runOnUiThread runs this at once; any failure in
                // addDevice is printed and does not stop onCreate.
                DeviceUtils.addDevice(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // A null tint list keeps the icons' own drawable colours instead of tinting them.
        bottomNavigationView.setItemIconTintList(null);

        // The fixed id string is passed unchanged to getPlatformAd; no ad is requested when the
        // flag is off or the user is VIP.
        if (InitAdConfig.isOpenFlag() && !ResponseUtils.isVipUser()) {
            AdToponUtils adToponUtils = new AdToponUtils((Activity) context, activity, TAG);
            adToponUtils.getPlatformAd("1126198363222441985");
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0x666 carries a login result. A non-empty "resultKey" extra is saved
        // as the user token before getUserInfo is called; any exception is printed and swallowed.
        if (requestCode == 0x666) {
            if (data != null) {
                try {
                    // 填写真实登陆token
                    String resultKey = data.getStringExtra("resultKey");
                    if (!StringUtils.isEmpty(resultKey)) {
                        // 这里执行登陆逻辑
                        ResponseUtils.setUserToken(resultKey);
                        // 获取用户信息
                        LoginUtils.getUserInfo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Every result, whatever its request code, is forwarded so the sharing SDK can deliver its
        // own callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mInterstitialAd != null) {
            mInterstitialAd.setAdListener(null);
            mInterstitialAd.setAdDownloadListener(null);
            mInterstitialAd.setAdSourceStatusListener(null);
        }
    }

    protected void onPause() {
        super.onPause();
        // The pause and resume calls to MobclickAgent come as a pair so the analytics SDK can
        // measure how long this activity is in the foreground.
        MobclickAgent.onPause(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        App.instance = this;
    }

    @Override
    public void onBackPressed() {
        // Back does not exit directly: the confirm button runs the default back handling and then
        // AppUtils.exitApp, while the cancel button's handler is empty.
        SelectDialog.show(MainActivity.this, "温馨提示", "您确定退出应用吗？",
                "确定", (dialog, which) -> {
                    super.onBackPressed();
                    AppUtils.exitApp();
                }, "取消", (dialog, which) -> {

                }).setCanCancel(true);
    }

    private void initListen() {
    }

}
