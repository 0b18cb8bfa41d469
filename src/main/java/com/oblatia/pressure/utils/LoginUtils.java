/*
 * Drives third-party login and refreshes the signed-in user's profile. An instance wraps one
 * Activity and a PromptDialog, and the UMAuthListener field receives platform authorization
 * results. onComplete turns the authorization map into a login request and sends it. On success it
 * stores the token and chains into the static getUserInfo. getUserInfo stores user type and expiry
 * through ResponseUtils and posts a "loginSuccess" event. Login failures are shown through the
 * dialog or a popup.
 */
package com.oblatia.pressure.utils;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;
import com.oblatia.pressure.bean.MessageEvent;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqLoginBean;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespLoginBean;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.request.RequestLogin;
import com.zsxf.framework.ui.LoginBaseActivity;

import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class LoginUtils {

    /**
     * Host activity used to launch the login screen, build popups and own the dialog.
     */
    private Activity activity;
    /**
     * Created once per instance and shared by the auth listener and login callbacks to show
     * progress, success and error states.
     */
    private PromptDialog promptDialog;

    public LoginUtils(Activity activity) {
        this.activity = activity;
        promptDialog = new PromptDialog(activity);
    }

    /**
     * The request code 1638 is passed both as an extra and to startActivityForResult, so the
     * caller's onActivityResult must match 1638 to receive the result under "resultKey".
     */
    public void authLogin() {
        Intent intent = new Intent(activity, LoginBaseActivity.class);
        intent.putExtra("myAppId", "pressure");
        intent.putExtra("requestCode", 1638);
        intent.putExtra("resultKey", "resultKey");
        activity.startActivityForResult(intent, 1638);
    }


    /**
     * Each terminal callback dismisses the prompt dialog, so no outcome leaves it on screen.
     */
    UMAuthListener umAuthListener = new UMAuthListener() { // 授权回调监听
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            promptDialog.dismiss();

            // Defaults to "2" and changes only for "QQ" to "3"; any platform other than QQ or
            // WEIXIN is also sent as "2".
            String accountType = "2";
            if ("QQ".equals(share_media.toString())) {
                accountType = "3";
            } else if ("WEIXIN".equals(share_media.toString())) {
                accountType = "2";
            }
            // Maps the platform's uid, name, avatar and gender into a login request before posting
            // it.
            ReqLoginBean loginBean = ResponseUtils.getUserInfo(map, accountType);
            sendLogin(loginBean);

        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            promptDialog.dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            promptDialog.dismiss();
        }
    };

    /**
     * 发送第三方登录信息
     */
    private void sendLogin(ReqLoginBean loginBean) {
        try {
            // The app id is set again here, after ResponseUtils.getUserInfo already set the same
            // value.
            loginBean.setAppId("pressure");
            RequestLogin.login(loginBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    promptDialog.showError("登录失败");
                }

                @Override
                public void onResponse(String response, int id) {
                    // The raw body is unwrapped first; isSuccess then requires code "0" in that
                    // unwrapped JSON.
                    String json = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(json)) {
                        //登录成功
                        promptDialog.showSuccess("登录成功");
                        // On success the data field is the token; storing it makes
                        // ResponseUtils.isLogin true, which getUserInfo requires.
                        RespLoginBean resp = new Gson().fromJson(json, RespLoginBean.class);
                        String userToken = resp.getData();
                        ResponseUtils.setUserToken(userToken);
                        // Marks user data as needing an asynchronous refresh until
                        // clearUserDataUpdate resets it.
                        ResponseUtils.setUserDataUpdate("1");

                        //获取到TOKEN
                        getUserInfo();
                    } else {
                        //登录失败
                        RespCommon resp = new Gson().fromJson(json, RespCommon.class);
                        // With no server message a generic error shows in the dialog; otherwise
                        // the dialog closes and the message appears in a confirm popup whose
                        // actions run no code.
                        if (StringUtils.isEmpty(resp.getMsg())) {
                            promptDialog.showError("登录失败");
                        } else {
                            promptDialog.dismiss();
                            new XPopup.Builder(activity).asConfirm("提示", resp.getMsg(), "",
                                    "确定", () -> {
                                    }, () -> {
                                    }, false)
                                    .show();
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Only synchronous failures, such as a null loginBean, are caught here; callback
            // exceptions are not.
            e.printStackTrace();
        }
    }

    /**
     * Static so it can run without an instance, e.g. at startup; it does nothing unless a token is
     * stored.
     */
    public static void getUserInfo() {
        try {
            if (ResponseUtils.isLogin()) {
                ReqUser reqUser = new ReqUser();
                reqUser.setAppId("pressure");
                reqUser.setToken(ResponseUtils.getUserToken());
                RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //失败了清空用户信息
                        ResponseUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String json = ResponseBaseUtils.getRealResponse(response);
                        // A non-success response changes nothing stored and posts no event, unlike
                        // ResponseUtils.updateLogin, which logs out.
                        if (ResponseUtils.isSuccess(json)) {
                            RespUserInfoBean resp = new Gson().fromJson(json, RespUserInfoBean.class);
                            RespUserInfoBean.UserInfo userInfo = resp.getData();
                            ResponseUtils.setUserType(userInfo.getUserType());
                            ResponseUtils.setExpiresDate(userInfo.getEndDate());
                            // Posted only after type and expiry are stored, so subscribers read
                            // fresh values.
                            EventBus.getDefault().post(new MessageEvent("loginSuccess", ""));
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
