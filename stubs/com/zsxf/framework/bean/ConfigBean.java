// Stand-in for the maker's SDK ConfigBean (not served): answer of RequestConfig, the rows of one config keyword.
package com.zsxf.framework.bean;

import java.util.List;

public class ConfigBean extends RespCommon {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public static class Item {
        private String configValue;
        private String remark;
        private String adType;
        private String payType;

        public String getConfigValue() {
            return configValue;
        }

        public String getRemark() {
            return remark;
        }

        public String getAdType() {
            return adType;
        }

        public String getPayType() {
            return payType;
        }
    }
}
