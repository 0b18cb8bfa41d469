// Stand-in for the maker's SDK RespUserInfoBean (not served): answer of RequestGetUserInfo.getUserInfo.
package com.zsxf.framework.bean.resp;

import com.zsxf.framework.bean.RespCommon;

public class RespUserInfoBean extends RespCommon {
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }

    public static class UserInfo {
        /** "1" = member until endDate, "0" = not a member. */
        private String userType;
        /** Member expiry, "yyyy-MM-dd HH:mm:ss", or "" when never a member. */
        private String endDate;

        public UserInfo(String userType, String endDate) {
            this.userType = userType;
            this.endDate = endDate;
        }

        public String getUserType() {
            return userType;
        }

        public String getEndDate() {
            return endDate;
        }
    }
}
