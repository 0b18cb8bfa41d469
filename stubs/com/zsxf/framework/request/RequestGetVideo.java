// Stand-in for the maker's SDK RequestGetVideo (not served): video lists of a category and entries of a video, answered by the in-process Backend.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.backend.Backend;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.req.ReqVideoExtBean;

public class RequestGetVideo {
    public static void getData(ReqVideoBean req, StringCallback callback) {
        Backend.post(callback, Backend.videos(req.getCategoryId()));
    }

    public static void geVideoExt(ReqVideoExtBean req, StringCallback callback) {
        Backend.post(callback, Backend.videoExts(req.getVideoId(), req.getPageSize()));
    }
}
