// Stand-in for the maker's SDK RespReqUserFuctionBean (not served): answer of RequestUserFuction, one trial counter.
package com.zsxf.framework.bean.resp;

import com.zsxf.framework.bean.RespCommon;

public class RespReqUserFuctionBean extends RespCommon {
    private UserFuction data;

    public UserFuction getData() {
        return data;
    }

    public static class UserFuction {
        private long id;
        private int maxNum;
        private int useNum;

        public long getId() {
            return id;
        }

        public int getMaxNum() {
            return maxNum;
        }

        public int getUseNum() {
            return useNum;
        }
    }
}
