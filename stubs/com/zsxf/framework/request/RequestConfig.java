// Stand-in for the maker's SDK RequestConfig (not served): the config value of a keyword, answered by the in-process Backend.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.backend.Backend;
import com.zsxf.framework.bean.req.ReqConfig;

public class RequestConfig {
    public static void getData(ReqConfig req, StringCallback callback) {
        Backend.post(callback, Backend.config(req.getKeyword()));
    }
}
