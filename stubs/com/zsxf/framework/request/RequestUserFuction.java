// Stand-in for the maker's SDK RequestUserFuction (not served): the user's trial counter of a product code, and using it up, answered by the in-process Backend.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.backend.Backend;
import com.zsxf.framework.bean.req.ReqUserFuction;

public class RequestUserFuction {
    public static void getUserFunction(ReqUserFuction req, StringCallback callback) {
        Backend.post(callback, Backend.userFunction(req.getToken(), req.getProductCode()));
    }

    public static void editUseNum(ReqUserFuction req, StringCallback callback) {
        Backend.post(callback, Backend.editUseNum(req.getToken(), req.getFuncId(), req.getUseNum()));
    }
}
