// Stand-in for the maker's SDK ResponseBaseUtils (not served): the in-process backend answers plain JSON, so nothing to unwrap.
package com.zsxf.framework.bean;

public class ResponseBaseUtils {
    public static String getRealResponse(String response) {
        return response;
    }
}
