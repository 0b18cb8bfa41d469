// Stand-in for the maker's SDK RespLoginBean (not served): answer of RequestLogin, data = the user's token.
package com.zsxf.framework.bean.resp;

import com.zsxf.framework.bean.RespCommon;

public class RespLoginBean extends RespCommon {
    private String data;

    public String getData() {
        return data;
    }
}
