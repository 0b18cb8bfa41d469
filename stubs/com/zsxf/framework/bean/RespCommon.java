// Stand-in for the maker's SDK RespCommon (not served): the code/msg head of every server answer ("0" = success).
package com.zsxf.framework.bean;

public class RespCommon {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
