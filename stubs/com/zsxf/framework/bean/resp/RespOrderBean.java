// Stand-in for the maker's SDK RespOrderBean (not served): answer of RequestGetOrderInfo, the created (unpaid) order.
package com.zsxf.framework.bean.resp;

import com.zsxf.framework.bean.RespCommon;

public class RespOrderBean extends RespCommon {
    private OrderInfo data;

    public OrderInfo getData() {
        return data;
    }

    public static class OrderInfo {
        private String outTradeNo;
        private String prepayid;
        /** Address of a web (H5) payment; "" = pay through the SDK. */
        private String mwebUrl;
        private String payDomain;

        public OrderInfo(String outTradeNo, String prepayid, String mwebUrl, String payDomain) {
            this.outTradeNo = outTradeNo;
            this.prepayid = prepayid;
            this.mwebUrl = mwebUrl;
            this.payDomain = payDomain;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getMwebUrl() {
            return mwebUrl;
        }

        public String getPayDomain() {
            return payDomain;
        }
    }
}
