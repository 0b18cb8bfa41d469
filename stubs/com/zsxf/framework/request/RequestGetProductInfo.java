// Stand-in for the maker's SDK RequestGetProductInfo (not served): the member product list, answered by the in-process Backend.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.backend.Backend;
import com.zsxf.framework.bean.req.ReqRechageBean;

public class RequestGetProductInfo {
    public static void getData(ReqRechageBean req, StringCallback callback) {
        Backend.post(callback, Backend.products());
    }
}
