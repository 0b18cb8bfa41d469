// Stand-in for the maker's SDK RequsetDevice (not served): the device report, stored by the in-process Backend.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.backend.Backend;
import com.zsxf.framework.bean.req.ReqAddDevice;

public class RequsetDevice {
    public static void addData(ReqAddDevice req, StringCallback callback) {
        Backend.post(callback, Backend.addDevice(req));
    }
}
