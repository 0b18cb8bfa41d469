// Stand-in for the maker's SDK NotifyListener (not served): outcome of AlipayUtils.startPay.
package com.zsxf.framework.pay.alipay;

public interface NotifyListener {
    void success(Object obj);

    void error(Object obj);
}
