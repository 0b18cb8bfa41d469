// Stand-in for okhttputils' StringCallback (library not served): the callback the request classes answer through.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/**
 * Unlike okhttputils, this one has no Callback<String> base.
 */
public abstract class StringCallback {
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
