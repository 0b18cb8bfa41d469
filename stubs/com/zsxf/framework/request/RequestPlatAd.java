// Stand-in for the maker's SDK RequestPlatAd (not served): the ad platform and ids of an ad place, answered by the in-process Backend.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.backend.Backend;
import com.zsxf.framework.bean.req.ReqPlatAdBean;

public class RequestPlatAd {
    public static void getAdsenseData(ReqPlatAdBean req, StringCallback callback) {
        Backend.post(callback, Backend.platAd(req.getAdType(), req.getAdsenseCode()));
    }
}
