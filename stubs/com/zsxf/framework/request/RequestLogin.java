// Stand-in for the maker's SDK RequestLogin (not served): sign-in (the account is created at its first login); answers the token.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.backend.Backend;
import com.zsxf.framework.bean.req.ReqLoginBean;

public class RequestLogin {
    public static void login(ReqLoginBean req, StringCallback callback) {
        Backend.post(callback, Backend.login(req.getAccountType(), req.getLoginAccount()));
    }
}
