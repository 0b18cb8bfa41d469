// Stand-in for the maker's SDK RequestGetUserInfo (not served): user info and log-off by token, answered by the in-process Backend.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.backend.Backend;
import com.zsxf.framework.bean.req.ReqUser;

public class RequestGetUserInfo {
    public static void getUserInfo(ReqUser req, StringCallback callback) {
        Backend.post(callback, Backend.userInfo(req.getToken()));
    }

    public static void userLogOff(ReqUser req, StringCallback callback) {
        Backend.post(callback, Backend.logOff(req.getToken()));
    }
}
