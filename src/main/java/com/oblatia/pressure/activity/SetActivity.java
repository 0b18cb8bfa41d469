/*
 * Settings screen. onCreate styles the status bar, builds the prompt dialog, inflates the layout
 * and calls initView, which hooks the rows either to this activity's onClick or to inline
 * listeners. The cancel-account and sign-out rows are shown only while ResponseUtils reports a
 * login. Both paths clear local login state, set the user-data-update flag to "1", hide those rows
 * and revoke WEIXIN authorization through UMShareAPI: logOff (cancel account) runs after a confirm
 * dialog, and sign-out runs logOut → tipLoginOut → loginOut. Other rows open feedback or rating,
 * policy pages in CommentActivity and info lists in BaseWebViewActivity, toggle a recommendation
 * preference, or show the filing number.
 */
package com.oblatia.pressure.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.v2.SelectDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;
import com.oblatia.pressure.R;
import com.oblatia.pressure.config.InitAdConfig;
import com.oblatia.pressure.utils.ResponseUtils;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.component.EvaluateDialogUtil;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.ui.BaseWebViewActivity;

import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class SetActivity extends AppCompatActivity implements View.OnClickListener{


    /**
     * Created in onCreate and used only by the logOff request callbacks to show a failure message.
     */
    private PromptDialog promptDialog;
    /**
     * Both account rows start visible or gone by login state and are hidden again by logOff and
     * loginOut.
     */
    private LinearLayout remove_container;
    private LinearLayout login_out_container;
    /**
     * Label that shows the stored filing number or a placeholder, and opens the filing-lookup site
     * when tapped.
     */
    private TextView unregistered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.touming).autoDarkModeEnable(true).init();
        ActionBar actionBar =  getSupportActionBar();
        if (actionBar!=null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        promptDialog = new PromptDialog(this);
        setContentView(R.layout.activity_set_main);
        // initView must run after setContentView, because the findViewById calls need the inflated
        // layout; run earlier, they return null and the setOnClickListener calls throw.
        initView();
    }

    private void initView() {
        //初始化控件
        findViewById(R.id.iv_back).setOnClickListener(this);
        //意见反馈
        findViewById(R.id.comment_container).setOnClickListener(this);
        //清理缓存
        findViewById(R.id.clear_cache_container).setOnClickListener(this);
        //注销
        remove_container = findViewById(R.id.remove_container);
        remove_container.setOnClickListener(this);
        //退出登录
        login_out_container = findViewById(R.id.login_out_container);
        login_out_container.setOnClickListener(this);

        findViewById(R.id.iv_back).setOnClickListener(this);

        //版本号设置
        TextView version_txt = findViewById(R.id.version_txt);
        // Fixed text; the same literal is passed as appVersion to both web-view pages below.
        version_txt.setText("1.0.4");

        //隐私政策
        findViewById(R.id.ll_zc).setOnClickListener(this);
        //用户协议
        findViewById(R.id.ll_xy).setOnClickListener(this);

        // Visibility is decided once, at creation; this activity does not re-check it later, so
        // only logOff and loginOut change it afterwards.
        if (ResponseUtils.isLogin()) {
            remove_container.setVisibility(View.VISIBLE);
            login_out_container.setVisibility(View.VISIBLE);
        } else {
            remove_container.setVisibility(View.GONE);
            login_out_container.setVisibility(View.GONE);
        }

        SwitchCompat switcher = findViewById(R.id.switcher);
        // The initial switch position comes from InitAdConfig; setChecked here does not trigger
        // the click listener, so opening the screen writes nothing.
        if (InitAdConfig.isOpenRecommendFlag()) {
            switcher.setChecked(true);
        }else {
            switcher.setChecked(false);
        }
        // By the time onClick runs, isChecked already holds the new position: turning the switch
        // on stores "0" under "app.recommend.switch", and turning it off stores "1".
        switcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switcher.isChecked()) {
                    SPUtils.getInstance().put("app.recommend.switch","0");
                }else {
                    SPUtils.getInstance().put("app.recommend.switch","1");
                }
            }
        });
        unregistered = findViewById(R.id.Unregistered);
        // StringUtils.isEmpty treats both a missing value (null) and "" as empty, so either case
        // shows the "未备案" placeholder.
        String recordNumber = SPUtils.getInstance().getString("app.filing.switch");
        if (!StringUtils.isEmpty(recordNumber)) {
            unregistered.setText(recordNumber);
        } else {
            unregistered.setText("未备案");
        }
        unregistered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://beian.miit.gov.cn/");
                // ACTION_VIEW with an http URI hands the page to an external browser instead of
                // showing it inside the app.
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                startActivity(intent);
            }
        });
        //个人信息列表
        findViewById(R.id.ll_list_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two list rows differ only in title and configKey; the channel falls back to
                // a fixed default when "app_channel_no" has never been stored.
                startActivity(new Intent(SetActivity.this, BaseWebViewActivity.class)
                    .putExtra("appId", "pressure")
                    .putExtra("appVersion","1.0.4")
                    .putExtra("channelNo",SPUtils.getInstance().getString("app_channel_no", "xiaomi"))
                    .putExtra("title","个人信息清单").putExtra("configKey","app.personal.info"));
            }
        });
        //第三方SDK共享清单
        findViewById(R.id.ll_list_sdk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SetActivity.this, BaseWebViewActivity.class)
                    .putExtra("appId", "pressure")
                    .putExtra("appVersion","1.0.4")
                    .putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "xiaomi"))
                    .putExtra("title","SDK共享清单").putExtra("configKey","app.sdk.table"));
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only views registered with this listener in initView reach here; the switch, filing
        // label and list rows use their own listeners.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.clear_cache_container:
                clearCache();
                break;
            case R.id.comment_container:
                toComment();
                break;
            case R.id.remove_container:
                // Login is checked again at click time, so no dialog appears if the user is
                // already signed out.
                if (ResponseUtils.isLogin()) {
                    // Confirming calls logOff; the cancel lambda does nothing, and
                    // setCanCancel(true) lets the dialog be dismissed without choosing.
                    SelectDialog.show(this, "温馨提示", "您确定要注销吗？", "确定", (dialog, which) -> logOff(), "取消", (dialog, which) -> {
                    }).setCanCancel(true);
                }
                break;
            case R.id.login_out_container:
                logOut();
                break;
            case R.id.ll_zc:
                // Both policy rows reuse CommentActivity, which receives a title and a config key
                // naming the page to show.
                startActivity(new Intent(SetActivity.this, CommentActivity.class)
                        .putExtra("title", "隐私政策")
                        .putExtra("keyword", "app.privacy.url"));
                break;
            case R.id.ll_xy:
                startActivity(new Intent(SetActivity.this, CommentActivity.class)
                        .putExtra("title", "用户协议")
                        .putExtra("keyword", "app.protocol.url"));
                break;
        }
    }

    /**
     * Local logout, the UI update and the Umeng deauthorization run straight after the request is
     * queued. They do not wait for the server reply; a failed reply is shown as an error, and
     * exceptions from building or sending the request are only logged. Unlike loginOut, this
     * method does not close the screen.
     */
    public void logOff(){
        try {
            ReqUser reqUser = new ReqUser();
            reqUser.setToken(ResponseUtils.getUserToken());
            reqUser.setAppId("pressure");
            // The callbacks fire after the reply arrives, by which time the local logout below has
            // already run, so success shows nothing.
            RequestGetUserInfo.userLogOff(reqUser, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    promptDialog.showError("注销失败，请稍后重试");
                }

                @Override
                public void onResponse(String response, int id) {
                    // getRealResponse unwraps the raw reply string before isSuccess judges it; any
                    // non-success result shows the same error as a network failure.
                    if (!ResponseUtils.isSuccess(ResponseBaseUtils.getRealResponse(response))) {
                        promptDialog.showError("注销失败，请稍后重试");
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
        ResponseUtils.loginOut();
        ResponseUtils.setUserDataUpdate("1");
        remove_container.setVisibility(View.GONE);
        login_out_container.setVisibility(View.GONE);
        //友盟退出授权
        UMShareAPI mShareAPI = UMShareAPI.get(this);
        // All four authorization callbacks are empty, so the outcome of the revoke is ignored.
        mShareAPI.deleteOauth(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }

    /**
     * Does nothing unless a user is logged in; otherwise it asks for confirmation, and only
     * confirming reaches loginOut.
     */
    public void logOut(){
        if (ResponseUtils.isLogin()) {
            tipLoginOut("您确定要退出吗？");
        }
    }

    private void tipLoginOut(String hintText) {
        SelectDialog.show(this, "温馨提示", hintText, "确定", (dialog, which) -> loginOut(), "取消", (dialog, which) -> {
        }).setCanCancel(true);
    }

    /**
     * Signs out locally with no server request; the steps match the tail of logOff, except that
     * finish closes the screen at the end.
     */
    public void loginOut(){
        remove_container.setVisibility(View.GONE);
        login_out_container.setVisibility(View.GONE);
        ResponseUtils.loginOut();
        ResponseUtils.setUserDataUpdate("1");

        //友盟退出授权
        UMShareAPI mShareAPI = UMShareAPI.get(this);
        mShareAPI.deleteOauth(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
        finish();
    }

    //清理缓存
    public void clearCache() {
        // The toast is scheduled once clearCacheDir returns, with a fixed 2000 ms delay; new
        // Handler() binds to the calling thread's looper, here the UI thread.
        com.oblatia.pressure.constants.Constants.SDCardConstants.clearCacheDir(this);
        new Handler().postDelayed(() -> Toast.makeText(SetActivity.this, "清理成功", Toast.LENGTH_SHORT).show(), 2000);
    }

    //评论
    public void toComment() {
        // With the flag on, the user picks between the rating dialog and feedback; with it off,
        // the feedback screen opens directly.
        if (InitAdConfig.isOpenFlag()) {
            SelectDialog.show(this, "温馨提示", "动动手给应用打个分吧！", "立即评价", (dialog, which) -> {
                EvaluateDialogUtil.showEvaluateDialog(SetActivity.this, null);
            }, "我要吐槽", (dialog, which) -> {
                startActivity(new Intent(this, FeedBackActivity.class));
            }).setCanCancel(true);
        } else {
            startActivity(new Intent(this, FeedBackActivity.class));
        }
    }

}
