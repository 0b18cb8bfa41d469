// Stand-in for the maker's SDK InitPayConfig (not served): which pay SDKs were set up. Alipay is on, and its
// stand-in AlipayUtils answers unpaid (only a test's own call, AlipayUtils.setPaidForTest, makes a payment succeed);
// WeChat and QQ stay off, as no client is here.
package com.zsxf.framework.pay;

public class InitPayConfig {
    public static boolean ALI_INIT_FLAG = true;
    public static boolean WX_INIT_FLAG = false;
    public static boolean WX_H5_INIT_FLAG = false;
    public static boolean QQ_INIT_FLAG = false;
}
