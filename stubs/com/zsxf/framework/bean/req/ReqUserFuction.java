// Stand-in for the maker's SDK ReqUserFuction (not served): request of RequestUserFuction: the user's trial counter of one product code.
package com.zsxf.framework.bean.req;

public class ReqUserFuction {
    private String appId;
    private String token;
    private String productCode;
    private Long funcId;
    private Integer useNum;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setFuncId(Long funcId) {
        this.funcId = funcId;
    }

    public Long getFuncId() {
        return funcId;
    }

    public void setUseNum(Integer useNum) {
        this.useNum = useNum;
    }

    public Integer getUseNum() {
        return useNum;
    }
}
