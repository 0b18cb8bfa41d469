// Stand-in for the maker's SDK RequestFeedBack (not served): the user's feedback: submit one (addFeedBack) and list them (getList), by the in-process Backend.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.backend.Backend;
import com.zsxf.framework.bean.req.ReqFeedBack;

public class RequestFeedBack {
    public static void addFeedBack(ReqFeedBack req, StringCallback callback) {
        Backend.post(callback, Backend.addFeedBack(req.getToken(), req.getOpinion(), req.getPhone()));
    }

    public static void getList(ReqFeedBack req, StringCallback callback) {
        Backend.post(callback, Backend.feedBacks(req.getToken()));
    }
}
