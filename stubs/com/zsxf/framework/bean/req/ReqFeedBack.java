// Stand-in for the maker's SDK ReqFeedBack (not served): request of RequestFeedBack: the user's token, and opinion and phone when submitting.
package com.zsxf.framework.bean.req;

public class ReqFeedBack {
    private String appId;
    private String token;
    private String opinion;
    private String phone;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public String getOpinion() {
        return opinion;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
