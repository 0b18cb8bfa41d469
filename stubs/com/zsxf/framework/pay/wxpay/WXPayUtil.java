// Stand-in for the maker's SDK WXPayUtil (not served): no WeChat client here, so nothing is paid and nothing is answered.
package com.zsxf.framework.pay.wxpay;

import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.resp.RespOrderBean;

public class WXPayUtil {
    public static void startPay(RespOrderBean order, RechageBean product) {
    }
}
