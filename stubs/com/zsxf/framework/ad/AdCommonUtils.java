// Stand-in for the maker's SDK AdCommonUtils (not served): no ad network here, so every request answers "no ad".
package com.zsxf.framework.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class AdCommonUtils {
    public static void sendAdRequest(ReqAdParamBean param, Activity context, Activity activity, ViewGroup container, AdCallBackListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.fail("no ad"));
    }
}
