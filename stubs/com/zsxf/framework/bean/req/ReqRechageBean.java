// Stand-in for the maker's SDK ReqRechageBean (not served): request of RequestGetProductInfo.getData.
package com.zsxf.framework.bean.req;

public class ReqRechageBean {
    private String appId;
    private String token;
    private String useType;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }
}
