// Stand-in for the maker's SDK RequestGetOrderInfo (not served): creates an unpaid order of a product, answered by the in-process Backend.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.backend.Backend;
import com.zsxf.framework.bean.req.ReqOrderBean;

public class RequestGetOrderInfo {
    public static void getData(ReqOrderBean req, StringCallback callback) {
        Backend.post(callback, Backend.createOrder(req.getToken(), req.getProductId(), req.getPayType()));
    }
}
