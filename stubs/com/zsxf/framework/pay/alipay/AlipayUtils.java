// Stand-in for the maker's SDK AlipayUtils (not served): no Alipay here, so a payment answers unpaid (error);
// only a test may switch it to paid, which marks the order paid in the Backend.
package com.zsxf.framework.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zsxf.framework.backend.Backend;
import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.resp.RespOrderBean;

public class AlipayUtils {
    private static boolean paidForTest;
    private final NotifyListener listener;

    public AlipayUtils(Activity activity, NotifyListener listener) {
        this.listener = listener;
    }

    /** Test only: true makes every following payment succeed. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public void startPay(RespOrderBean order, RechageBean product) {
        String outTradeNo = order.getData().getOutTradeNo();
        if (paidForTest) {
            Backend.payOrder(outTradeNo);
            new Handler(Looper.getMainLooper()).post(() -> listener.success(outTradeNo));
        } else {
            new Handler(Looper.getMainLooper()).post(() -> listener.error("未支付"));
        }
    }

    /** Tells the server a paid order; it makes the user a member for the product's days. */
    public static void notifyOrder(String prepayid) {
        Backend.notifyOrder(prepayid);
    }
}
