/*
 * Settings screen that shares the activity_set_main layout with SetActivity but wires only the
 * back, feedback, cache, cancel-account and sign-out rows. initView sets the version text and
 * shows the account rows only while ResponseUtils reports a login. onClick sends each tap to a
 * handler. Cancelling the account (after a confirm dialog) sends a logoff request and then clears
 * local state and WEIXIN authorization at once. Signing out does the same local steps without a
 * request and then closes the screen.
 */
package com.oblatia.pressure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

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

import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class SetMainActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Version label, set once in initView to a fixed string.
     */
    private TextView version_txt;
    /**
     * Used only by the logOff callbacks to report a failed logoff.
     */
    private PromptDialog promptDialog;
    private LinearLayout remove_container;
    private LinearLayout login_out_container;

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
        // initView depends on the layout inflated just above; calling it earlier would make its
        // findViewById lookups return null.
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
        version_txt = findViewById(R.id.version_txt);
        version_txt.setText("1.0.4");

        // Checked once at creation; afterwards only logOff and loginOut change these rows, hiding
        // them.
        if (ResponseUtils.isLogin()) {
            remove_container.setVisibility(View.VISIBLE);
            login_out_container.setVisibility(View.VISIBLE);
        } else {
            remove_container.setVisibility(View.GONE);
            login_out_container.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // Only the ids registered in initView arrive here; a tap on any other view in the shared
        // layout has no effect in this activity.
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
                // Re-reads login state so that a stale row tap opens no dialog.
                if (ResponseUtils.isLogin()) {
                    SelectDialog.show(this, "温馨提示", "您确定要注销吗？", "确定", (dialog, which) -> logOff(), "取消", (dialog, which) -> {
                    }).setCanCancel(true);
                }
                break;
            case R.id.login_out_container:
                logOut();
                break;
        }
    }

    /**
     * The server logoff call is asynchronous and a failed reply is shown as an error. Local logout
     * proceeds regardless of the server reply, and any exception thrown while sending is only
     * printed. The screen stays open afterwards.
     */
    public void logOff(){
        try {
            ReqUser reqUser = new ReqUser();
            reqUser.setToken(ResponseUtils.getUserToken());
            reqUser.setAppId("pressure");
            // Runs asynchronously; the local logout below does not wait for it.
            RequestGetUserInfo.userLogOff(reqUser, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    promptDialog.showError("注销失败，请稍后重试");
                }

                @Override
                public void onResponse(String response, int id) {
                    // The raw string is unwrapped by getRealResponse before the success check; a
                    // success reply shows nothing.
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
        // Every callback is empty, so a failed or cancelled revoke goes unnoticed.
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
     * Prompts only for a logged-in user; confirming the dialog calls loginOut.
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
     * Clears local login state and authorization like logOff but sends nothing to the server, then
     * finishes the activity.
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
        // Only schedules the success toast, 2000 ms later on the UI thread's looper; no cache
        // directory is touched in this method.
        new Handler().postDelayed(() -> Toast.makeText(SetMainActivity.this, "清理成功", Toast.LENGTH_SHORT).show(), 2000);
    }

    //评论
    public void toComment() {
        // The flag decides whether to offer the rating dialog alongside feedback or to open the
        // feedback screen directly.
        if (InitAdConfig.isOpenFlag()) {
            SelectDialog.show(this, "温馨提示", "动动手给应用打个分吧！", "立即评价", (dialog, which) -> {
                EvaluateDialogUtil.showEvaluateDialog(SetMainActivity.this, null);
            }, "我要吐槽", (dialog, which) -> {
                startActivity(new Intent(this, FeedBackActivity.class));
            }).setCanCancel(true);
        } else {
            startActivity(new Intent(this, FeedBackActivity.class));
        }
    }

}
