/*
 * Central store and checks for login state, kept in the default SPUtils preferences under fixed
 * keys. A token, user type, expiry date, name, avatar and a pending-refresh flag are stored there.
 * isLogin and isVipUser derive state from those keys, and loginOut resets them. isSuccess judges
 * backend JSON by its code field. updateLogin refreshes type and expiry from the server, and
 * getUserInfo maps third-party auth data into a login request.
 */
package com.oblatia.pressure.utils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqLoginBean;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.request.RequestGetUserInfo;

import java.util.Date;
import java.util.Map;

import okhttp3.Call;

public class ResponseUtils {
    /**
     * Returns true only when the JSON parses and its code equals "0"; empty input, malformed JSON
     * or a missing code all yield false.
     */
    public static boolean isSuccess(String response) {
        boolean flag = false;
        try {
            if (!EmptyUtils.isEmpty(response)) {
                Gson gson = new Gson();
                RespCommon respCommon = gson.fromJson(response, RespCommon.class);
                if ("0".equals(respCommon.getCode())) {
                    flag = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public static void setUserToken(String token) {
        SPUtils.getInstance().put("login_token", token);
    }

    public static String getUserToken() {
        return SPUtils.getInstance().getString("login_token", "");
    }

    /**
     * Logged in means only that a non-empty token is stored; the token is not validated here.
     */
    public static boolean isLogin() {
        String token = SPUtils.getInstance().getString("login_token", "");
        if (EmptyUtils.isNotEmpty(token)) {
            return true;
        } else {
            return false;
        }
    }

    public static void setUserType(String type) {
        SPUtils.getInstance().put("user_type", type);

    }

    public static String getUserName() {
        return SPUtils.getInstance().getString("user_name", "");

    }

    public static void setUserName(String name) {
        SPUtils.getInstance().put("user_name", name);
    }

    public static void setUserAvatar(String avatar) {
        SPUtils.getInstance().put("user_avatar", avatar);

    }

    public static String getUserAvatar() {
        return SPUtils.getInstance().getString("user_avatar", "");
    }

    public static void setExpiresDate(String expireDate) {
        SPUtils.getInstance().put("expires_date", expireDate);

    }

    /**
     * Returns "" when no expiry is stored or it does not parse with the given pattern; a
     * "yyyy-MM-dd" pattern keeps only the date part of a longer stored value.
     */
    public static String getExpiresDate(String format) {
        try {
            String expireDate = SPUtils.getInstance().getString("expires_date");
            if (EmptyUtils.isNotEmpty(expireDate)) {
                return com.oblatia.pressure.utils.DateUtils.dateToString(expireDate, format);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Only the exact type "1" counts as VIP; "0", which loginOut writes, and an unset value both
     * return false.
     */
    public static boolean isVipUser() {
        String userType = SPUtils.getInstance().getString("user_type", "");
        if (EmptyUtils.isNotEmpty(userType) && "1".equals(userType)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 登出
     */
    public static void loginOut() {
        // An empty token makes isLogin false, and type "0" makes isVipUser false.
        ResponseUtils.setUserToken("");
        ResponseUtils.setUserType("0");
        ResponseUtils.setExpiresDate("");
    }

    /**
     * Refreshes type and expiry for a stored token; unlike LoginUtils.getUserInfo it also logs out
     * on an unsuccessful response and posts no event.
     */
    public static void updateLogin() {
        try {
            if (ResponseUtils.isLogin()) {
                ReqUser reqUser = new ReqUser();
                reqUser.setToken(ResponseUtils.getUserToken());
                reqUser.setAppId("pressure");
                RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //失败了清空用户信息
                        ResponseUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String json = ResponseBaseUtils.getRealResponse(response);
                        if (ResponseUtils.isSuccess(json)) {
                            RespUserInfoBean resp = new Gson().fromJson(json, RespUserInfoBean.class);
                            RespUserInfoBean.UserInfo userInfo = resp.getData();
                            ResponseUtils.setUserType(userInfo.getUserType());
                            ResponseUtils.setExpiresDate(userInfo.getEndDate());
                        } else {
                            //失败了清空用户信息
                            ResponseUtils.loginOut();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the keys uid, gender, iconurl and screen_name from the platform map; absent keys leave
     * the matching fields null.
     */
    public static ReqLoginBean getUserInfo(Map<String, String> map, String accountType) {
        ReqLoginBean reqLoginBean = new ReqLoginBean();
        String uid = map.get("uid");
        String gender = map.get("gender");
        String iconurl = map.get("iconurl");
        String name = map.get("screen_name");

        reqLoginBean.setAccountType(accountType);//"2"微信，"3"QQ

        reqLoginBean.setAvatar(iconurl);
        reqLoginBean.setLoginAccount(uid);
        reqLoginBean.setNickName(name);
        reqLoginBean.setAppId("pressure");
        // Any other gender value, including null, maps to "2".
        if ("男".equals(gender)) {
            //"0"男，"1"女，"2"未知
            reqLoginBean.setSex("0");
        } else if ("女".equals(gender)) {
            reqLoginBean.setSex("1");
        } else {
            reqLoginBean.setSex("2");
        }
        return reqLoginBean;
    }

    /**
     * 返回时长，但是显示天
     */
    public static String getExpiresDateDays() {
        // Round-trips the stored expiry through the full timestamp pattern, then counts days from
        // now to it with differentDays.
        try {
            String date = ResponseUtils.getExpiresDate("yyyy-MM-dd HH:mm:ss");
            if (EmptyUtils.isNotEmpty(date)) {
                //设置截止日期的
                Date endDateD = com.oblatia.pressure.utils.DateUtils.parseDate(date, "yyyy-MM-dd HH:mm:ss");
                //返回计算值
                return String.valueOf(com.oblatia.pressure.utils.cmzutil.DateUtils.differentDays(new Date(), endDateD));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also returned when parseDate throws, or when no expiry is stored or it cannot be
        // re-formatted.
        return "0";
    }
    /**
     * 设置数据异步更新
     */
    public static void setUserDataUpdate(String flag){
        SPUtils.getInstance().put("user_data_update",flag);
    }
    /**
     * 清除数据异步更新标记
     */
    public static void clearUserDataUpdate(){
        SPUtils.getInstance().put("user_data_update","0");
    }
    /**
     * 是否需要数据异步更新
     */
    public static boolean isUserDataUpdate(){
        // An unset flag defaults to "0", so a fresh install reports no pending refresh.
        if("1".equals(SPUtils.getInstance().getString("user_data_update","0"))){
            return true;
        }else{
            return false;
        }

    }



}
