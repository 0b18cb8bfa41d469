/*
 * Shows the purchasable membership products fetched from the server in a horizontal list, lets the
 * user pick one product and a payment method (1 for WeChat, 2 for Alipay), then requests an order
 * and hands it to a web payment page, the WeChat pay helper or the Alipay helper. The selected
 * index `currentPosition`, the product list `rechageList` (shared with the adapter) and `mPayment`
 * are the state that the load callback, the item click handler and `toPay` all read and write.
 * `onCreate` must set the layout before `initView` looks up views and builds the adapter, and
 * `initView` must run before `initListen` attaches listeners to them. A user who is not logged in
 * is sent to a login screen, and the token it returns is stored in `onActivityResult`. The user's
 * membership data is then refreshed through `getUserInfo`, which also runs after a web payment.
 */
package com.oblatia.pressure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.zhy.http.okhttp.callback.StringCallback;
import com.oblatia.pressure.R;
import com.oblatia.pressure.adapter.VipProductAdapter;
import com.oblatia.pressure.utils.ResponseUtils;
import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqOrderBean;
import com.zsxf.framework.bean.req.ReqRechageBean;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespOrderBean;
import com.zsxf.framework.bean.resp.RespRechageBean;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.pay.InitPayConfig;
import com.zsxf.framework.pay.alipay.AlipayUtils;
import com.zsxf.framework.pay.alipay.NotifyListener;
import com.zsxf.framework.pay.wxpay.WXPayUtil;
import com.zsxf.framework.request.RequestGetOrderInfo;
import com.zsxf.framework.request.RequestGetProductInfo;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.ui.LoginBaseActivity;
import com.zsxf.framework.ui.PayWebBaseActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class VipActivity extends AppCompatActivity {
    private TextView tv_vip_price;
    private ImageView img_back;
    private RecyclerView gv_vip;
    private VipProductAdapter adapter;
    /**
     * Index into rechageList of the highlighted product; starts at 0 so the first product is shown
     * when the list first loads, and `toPay` orders whatever index it holds.
     */
    private int currentPosition = 0;
    private String tag = VipActivity.class.getSimpleName();
    /**
     * The same list instance is handed to the adapter in initView, so filling it with addAll and
     * then calling notifyDataSetChanged is what makes products appear.
     */
    private List<RechageBean> rechageList = new ArrayList<>();
    private TextView pay, to_auto, tv_vip_preferential;
    private TextView tvService;
    private ConstraintLayout cl_weixin, cl_alipay;
    private ImageView weixin_selected, alipay_selected;
    /**
     * Payment method code passed straight to the order request: the pay button treats 1 as WeChat
     * (native or H5) and 2 as Alipay, each allowed only when its InitPayConfig flag is set.
     */
    private int mPayment = 1;//默认为微信1
    private PromptDialog promptDialog;
    private AppCompatCheckBox checkBox;
    /**
     * Set from the "fromVideo" intent extra; when true the product load preselects a product with
     * signType 1 instead of the first one.
     */
    private boolean isFromVideo;
    private TextView renewalDescription;
    /**
     * Format string with a single %s, filled with the selected product's getSingleAmount() when a
     * signType 1 product is shown.
     */
    private  String renewal = "体验结束后%s元/月，自动续期可随时取消确认购买后，将向您的支付宝账户收款。" +
            "购买连续包月项目，将自动续订，您的当前账户会在到期前24小时内扣费。" +
            "在此之前，您可以在系统支付宝 我的>设置>支付设置>免密支付/自动扣款>找到对应的APP里进行退订。";
    private LinearLayout autos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).
                statusBarDarkFont(false).
                statusBarColor(R.color.touming).
                autoDarkModeEnable(false).
                init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        promptDialog = new PromptDialog(this);
        // Must come before initView, whose findViewById calls would otherwise return null.
        setContentView(R.layout.activity_vip_main);
        isFromVideo = getIntent().getBooleanExtra("fromVideo", false);
        // initView creates the adapter and finds the views that initListen registers listeners on,
        // so this order cannot be swapped.
        initView();
        initListen();
    }

    private void initListen() {
        // Tapping a payment row makes that method current and swaps the two check icons; the pay
        // button later validates this choice against the configured SDK flags.
        cl_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPayment = 2;
                alipay_selected.setImageResource(R.drawable.select);
                weixin_selected.setImageResource(R.drawable.selected_ic_n);
            }
        });
        cl_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPayment = 1;
                weixin_selected.setImageResource(R.drawable.select);
                alipay_selected.setImageResource(R.drawable.selected_ic_n);
            }
        });
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // On a product tap, marks only the tapped item as selected, refreshes the price labels and
        // switches the payment and agreement area according to the product's signType.
        adapter.setOnItemClickListener(new VipProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The selection flag is written per item; the labels and payment rows depend only
                // on position, so every pass sets them to the same values.
                for (int i = 0; i < rechageList.size(); i++) {
                    currentPosition = position;
                    if (position == i) {//相等说明选中
                        rechageList.get(i).setItemSelect("1");
                    } else {
                        rechageList.get(i).setItemSelect("0");
                    }
                    adapter.notifyDataSetChanged();
                    // Formatted with removeZeros, as on first load.
                    tv_vip_price.setText("￥" + removeZeros(rechageList.get(position).getSalePrice()));
                    // Worked example: price 30 and salePrice 19.9 give 10.100000000000001, which
                    // removeZeros renders as "10.1".
                    String preferentialAmount = removeZeros(rechageList.get(position).getPrice() - rechageList.get(position).getSalePrice());
                    tv_vip_preferential.setText("优惠金额￥" + preferentialAmount);
                    // Changing product clears the agreement box, so toPay refuses to continue
                    // until the user ticks it again.
                    checkBox.setChecked(false);
                    RechageBean rechageBean = rechageList.get(currentPosition);
                    // A signType of 1 hides the WeChat row, selects Alipay when Alipay is
                    // configured, shows the renewal agreement link and the renewal text, and hides
                    // the service agreement link; a null signType takes the else branch.
                    if (rechageBean.getSignType() != null && rechageBean.getSignType() == 1) {
                        cl_weixin.setVisibility(View.GONE);
                        weixin_selected.setImageResource(R.drawable.selected_ic_n);
                        if (InitPayConfig.ALI_INIT_FLAG) {
                            mPayment = 2;
                            cl_alipay.setVisibility(View.VISIBLE);
                            alipay_selected.setImageResource(R.drawable.select);
                        }
                        to_auto.setVisibility(View.VISIBLE);
                        tvService.setVisibility(View.GONE);
                        renewalDescription.setVisibility(View.VISIBLE);
                        renewalDescription.setText(String.format(renewal, rechageBean.getSingleAmount()));
                    } else {
                        // Other products bring the WeChat row back only when a WeChat flag is set,
                        // and swap the renewal link and text for the service agreement link.
                        if (InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) {
                            cl_weixin.setVisibility(View.VISIBLE);
                            weixin_selected.setImageResource(R.drawable.selected_ic_n);
                            mPayment = 2;
                            alipay_selected.setImageResource(R.drawable.select);
                        }
                        to_auto.setVisibility(View.GONE);
                        tvService.setVisibility(View.VISIBLE);
                        renewalDescription.setVisibility(View.GONE);
                    }
                }
            }
        });

        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: mPayment 1 with both WeChat flags false, or mPayment 2 with the Alipay
                // flag false, shows the "not configured" error and no order is requested.
                if (((InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) && mPayment == 1) || (InitPayConfig.ALI_INIT_FLAG && mPayment == 2)) {
                    toPay(mPayment);
                } else {
                    promptDialog.showError("未配置支付信息");
                }
            }
        });

        to_auto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty stored renewal agreement URL falls back to AutoActivity; otherwise the
                // stored URL is opened in FrequentlyActivity with its own title.
                if (StringUtils.isEmpty(SPUtils.getInstance().getString("app.renewal.agreement"))) {
                    startActivity(new Intent(VipActivity.this, AutoActivity.class));
                } else {
                    startActivity(new Intent(VipActivity.this, FrequentlyActivity.class).
                            putExtra("frequentlyBoole", true).putExtra("url", SPUtils.getInstance().getString("app.renewal.agreement")).putExtra("title", "自动续订协议"));
                }
            }
        });

        tvService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the URL stored under the service protocol key; no empty check is made
                // here, unlike the renewal link.
                startActivity(new Intent(VipActivity.this, FrequentlyActivity.class).
                        putExtra("frequentlyBoole", true).putExtra("url", SPUtils.getInstance().getString("app.vip.service.protocol")).putExtra("title", "会员服务协议"));
            }
        });

        findViewById(R.id.ll_zc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CommentActivity receives a preference key, not a URL, to look up the page it
                // shows.
                startActivity(new Intent(VipActivity.this, CommentActivity.class).putExtra("title", "隐私政策").putExtra("keyword", "app.privacy.url"));
            }
        });

        findViewById(R.id.ll_xy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(VipActivity.this, CommentActivity.class).putExtra("title", "用户协议").putExtra("keyword", "app.protocol.url"));
            }
        });
    }

    /**
     * Builds an order for the selected product and, once the server answers, starts the payment
     * flow that matches payType.
     */
    private void toPay(int payType) {
        try {
            // The agreement box must be ticked before anything else; the pay button is re-enabled
            // so the user can retry after ticking it.
            if (!checkBox.isChecked()) {
                pay.setEnabled(true);
                Toast.makeText(this, "请勾选隐私政策和用户协议", Toast.LENGTH_SHORT).show();
                return;
            }
            // A user who is not logged in is sent to authLogin, and the purchase must be started
            // again after login.
            if (ResponseUtils.isLogin()) {
                if (rechageList == null || rechageList.size() == 0) {
                    promptDialog.showError("获取不到支付产品");
                }
                // This bounds check is what stops a request when the list is empty, because the
                // error above does not return.
                if (currentPosition >= 0 && currentPosition < rechageList.size()) {
                    RechageBean rechageBean = rechageList.get(currentPosition);
                    ReqOrderBean reqOrderBean = new ReqOrderBean();
                    reqOrderBean.setPayType(payType);
                    reqOrderBean.setProductId(rechageBean.getProductId());
                    reqOrderBean.setAppId("pressure");
                    reqOrderBean.setToken(ResponseUtils.getUserToken());
                    // The stored channel number is sent with the order, with a fixed fallback when
                    // none has been saved.
                    reqOrderBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
                    // Asynchronous request; the callbacks run after toPay has returned, so the
                    // surrounding try/catch does not cover them.
                    RequestGetOrderInfo.getData(reqOrderBean, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            promptDialog.showError("支付失败，请稍后重试");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // The raw body is unwrapped first, then checked for success, then
                            // parsed twice: once as RespCommon to read the code and once as
                            // RespOrderBean for the payment data.
                            String respData = ResponseBaseUtils.getRealResponse(response);
                            if (ResponseUtils.isSuccess(respData)) {
                                RespCommon commonBean = new Gson().fromJson(respData, RespCommon.class);
                                // Only code "0" means the order was created; any other code shows
                                // the server's message in a dialog.
                                if (commonBean != null && "0".equals(commonBean.getCode())) {
                                    RespOrderBean respOrderBean = new Gson().fromJson(respData, RespOrderBean.class);
                                    if (payType == 1) {
                                        String mwebUrl = respOrderBean.getData().getMwebUrl();
                                        // A non-blank H5 URL sends the user to the web payment
                                        // page for a result; otherwise the order goes to the
                                        // native WeChat helper.
                                        if (!StringUtils.isTrimEmpty(mwebUrl)) {//有网页支付地址时走网页支付
                                            Intent intent = new Intent(VipActivity.this, PayWebBaseActivity.class);
                                            intent.putExtra("appId", "pressure");
                                            intent.putExtra("title", "正在支付...");
                                            intent.putExtra("url", respOrderBean.getData().getMwebUrl());
                                            intent.putExtra("outTradeNo", respOrderBean.getData().getOutTradeNo());
                                            intent.putExtra("domain", respOrderBean.getData().getPayDomain());
                                            // On the 2184 result onActivityResult reads the
                                            // membership again.
                                            intent.putExtra("requestCode", 2184);
                                            intent.putExtra("resultKey", "resultKey");
                                            startActivityForResult(intent, 2184);
                                        } else {
                                            // The native WeChat path registers no callback here,
                                            // so this screen does not refresh membership data
                                            // after it.
                                            WXPayUtil.startPay(respOrderBean, rechageBean);
                                        }
                                    } else if (payType == 2) {
                                        // Alipay reports through NotifyListener: success notifies
                                        // the server with the order's prepayid and updates the
                                        // login state before the dialog, while error only shows a
                                        // dialog.
                                        new AlipayUtils(VipActivity.this, new NotifyListener() {
                                            @Override
                                            public void success(Object obj) {
                                                AlipayUtils.notifyOrder(respOrderBean.getData().getPrepayid());
                                                ResponseUtils.updateLogin();
                                                new XPopup.Builder(VipActivity.this)
                                                        .asConfirm("提示", "支付成功", "",
                                                                "确定", () -> {
                                                                }, () -> {

                                                                }, false)
                                                        .show();
                                            }

                                            @Override
                                            public void error(Object obj) {
                                                new XPopup.Builder(VipActivity.this)
                                                        .asConfirm("提示", "支付失败", "",
                                                                "确定", () -> {
                                                                }, () -> {

                                                                }, false)
                                                        .show();
                                            }
                                        }).startPay(respOrderBean, rechageBean);
                                    }
                                } else {
                                    new XPopup.Builder(VipActivity.this)
                                            .asConfirm("提示", "" + commonBean.getMsg(), "",
                                                    "确定", () -> {
                                                    }, () -> {

                                                    }, false)
                                            .show();
                                }
                            } else {
                                new XPopup.Builder(VipActivity.this)
                                        .asConfirm("提示", "支付异常,请稍微重试", "",
                                                "确定", () -> {
                                                }, () -> {

                                                }, false)
                                        .show();
                            }
                        }
                    });
                }
            } else {
                // The payment is not resumed after login; onActivityResult only stores the token
                // and refreshes user info.
                authLogin();
            }
        } catch (Exception e) {
            // Exceptions thrown synchronously while building the order end up here and show the
            // same message as a network failure.
            e.printStackTrace();
            promptDialog.showError("支付失败，请稍后重试");
        }
    }

    /**
     * Opens the shared login screen for a result; the token comes back in the extra named
     * "resultKey" under request code 2457, which onActivityResult handles.
     */
    public void authLogin() {
        Intent intent = new Intent(this, LoginBaseActivity.class);
        intent.putExtra("myAppId", "pressure");
        intent.putExtra("requestCode", 2457);
        intent.putExtra("resultKey", "resultKey");
        intent.putExtra("appVersion", "1.0.4");
        // The same channel lookup and fallback as the order request, so login and orders report
        // one channel.
        intent.putExtra("channelNo", SPUtils.getInstance()
                .getString("app_channel_no", "huawei"));
        intent.putExtra("platform", "android");
        startActivityForResult(intent, 2457);
    }

    private void initView() {
        tv_vip_price = findViewById(R.id.tv_vip_Price);
        img_back = findViewById(R.id.img_back);
        pay = findViewById(R.id.pay);
        gv_vip = findViewById(R.id.gv_vip);
        // The horizontal manager makes the product cards scroll sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gv_vip.setLayoutManager(linearLayoutManager);
        // The adapter gets the same list object that the load callback and click handler change,
        // not a copy.
        adapter = new VipProductAdapter(this, rechageList);
        gv_vip.setAdapter(adapter);
        // The product request starts here, before the payment rows, price labels and checkbox
        // below are looked up; the response handler uses those fields.
        getProductDataList();
        cl_weixin = findViewById(R.id.cl_weixin);
        weixin_selected = findViewById(R.id.weixin_selected);
        cl_alipay = findViewById(R.id.cl_alipay);
        alipay_selected = findViewById(R.id.alipay_selected);
        tv_vip_preferential = findViewById(R.id.tv_vip_preferential);
        checkBox = findViewById(R.id.box);
        renewalDescription = findViewById(R.id.renewalDescription);
        tvService = findViewById(R.id.tvService);
        to_auto = findViewById(R.id.to_auto);
        autos = findViewById(R.id.autos);
    }

    /**
     * Asks the server for this app's products, fills the list, shows the first product's prices,
     * applies the same signType layout as a tap, and then marks the selected item.
     */
    public void getProductDataList() {
        try {
            ReqRechageBean reqRechageBean = new ReqRechageBean();
            reqRechageBean.setAppId("pressure");
            RequestGetProductInfo.getData(reqRechageBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On failure the list stays empty, and the user is told to leave and come back
                    // because nothing retries.
                    Log.d(tag, "网络错误:" + e.getMessage());
                    promptDialog.showError("网络异常，请退出重进");
                }

                @Override
                public void onResponse(String response, int id) {
                    String respData = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(respData)) {
                        RespRechageBean respRechageBean = new Gson().fromJson(respData, RespRechageBean.class);
                        if (respRechageBean != null && "0".equals(respRechageBean.getCode())) {
                            if (respRechageBean.getData() != null) {
                                // addAll appends, so each successful call adds the returned
                                // products to whatever the list already holds.
                                rechageList.addAll(respRechageBean.getData());
                                // currentPosition is still 0 on first load, so the labels and
                                // payment area describe the first product, even when isFromVideo
                                // later moves the selection.
                                RechageBean rechageBean = rechageList.get(currentPosition);
                                tv_vip_price.setText("￥" + removeZeros(rechageBean.getSalePrice()));
                                // The preferential label shows price minus sale price, as the
                                // click handler does.
                                tv_vip_preferential.setText("优惠金额￥" + removeZeros(rechageBean.getPrice() - rechageBean.getSalePrice()));
                                // Same layout switch as the item click handler; both copies must
                                // change together to keep first load and taps consistent.
                                if (rechageBean.getSignType() != null && rechageBean.getSignType() == 1) {
                                    cl_weixin.setVisibility(View.GONE);
                                    weixin_selected.setImageResource(R.drawable.selected_ic_n);
                                    if (InitPayConfig.ALI_INIT_FLAG) {
                                        mPayment = 2;
                                        cl_alipay.setVisibility(View.VISIBLE);
                                        alipay_selected.setImageResource(R.drawable.select);
                                    }
                                    to_auto.setVisibility(View.VISIBLE);
                                    tvService.setVisibility(View.GONE);
                                    renewalDescription.setVisibility(View.VISIBLE);
                                    renewalDescription.setText(String.format(renewal, rechageBean.getSingleAmount()));
                                } else {
                                    if (InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) {
                                        cl_weixin.setVisibility(View.VISIBLE);
                                        weixin_selected.setImageResource(R.drawable.selected_ic_n);
                                        mPayment = 2;
                                        alipay_selected.setImageResource(R.drawable.select);
                                    }
                                    to_auto.setVisibility(View.GONE);
                                    tvService.setVisibility(View.VISIBLE);
                                    renewalDescription.setVisibility(View.GONE);
                                }
                                // When opened from video, every signType 1 product is checked in
                                // turn and currentPosition ends on the last one found; for
                                // example, types [0, 1, 1] select index 2, and with none, index 0
                                // stays current but no item is marked.
                                if (isFromVideo) {
                                    for (int i = 0; i < rechageList.size(); i++) {
                                        if (rechageList.get(i).getSignType() != null && rechageList.get(i).getSignType() == 1) {
                                            rechageList.get(i).setItemSelect("1");
                                            currentPosition = i;
                                        } else {
                                            rechageList.get(i).setItemSelect("0");
                                        }
                                    }
                                    // Scrolls the list so the preselected card is visible, then
                                    // redraws the selection marks.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            gv_vip.scrollToPosition(currentPosition);
                                            adapter.notifyDataSetChanged();
                                        }
                                    });
                                } else {
                                    // Normal entry marks index 0 as selected, matching
                                    // currentPosition's starting value.
                                    for (int i = 0; i < rechageList.size(); i++) {
                                        if (i == 0) {
                                            rechageList.get(i).setItemSelect("1");
                                        } else {
                                            rechageList.get(i).setItemSelect("0");
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while building or sending the request land here; response
            // handling runs later in the callback.
            Log.e(tag, "h返回:" + e);
            return;
        }
    }

    /**
     * Formats a price to two decimals, then strips trailing zeros and a bare point: 12.50 gives
     * "12.5", 30.00 gives "30.", then "30", 0 gives "0", and 19.999 rounds to "20.00" and then
     * "20".
     */
    public static String removeZeros(double value) {
        // 使用DecimalFormat来格式化数字，这里设置保留两位小数
        DecimalFormat df = new DecimalFormat("0.00");
        // DecimalFormat rounds half-even by default, so 0.125 becomes "0.12" and 0.135 becomes
        // "0.14".
        String formatted = df.format(value);
        // 检查并移除小数点后的零
        if (formatted.indexOf(".") > 0) {
            // 移除末尾的零和可能的小数点
            formatted = formatted.replaceAll("0+?$", "");//去掉后面无用的零
            // Runs only after the zero strip, so the point is removed only when every decimal
            // digit was zero.
            formatted = formatted.replaceAll("[.]$", "");//如小数点后面全是零则去掉小数点
        }
        return formatted;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-empty login token is stored and the user info is then fetched; after a web payment
        // the user info is fetched again.
        switch (requestCode) {
            // The web payment page returns under this code; membership data is re-read whatever
            // the result code is.
            case 2184:
                getUserInfo();
                break;
            case 2457:
                // data is null when the login screen closes without setting a result, and then no
                // token is stored.
                if (data != null) {
                    try {
                        String myToken = data.getStringExtra("resultKey");
                        // An empty token leaves the stored login untouched and skips the user info
                        // request.
                        if (!StringUtils.isEmpty(myToken)) {
                            ResponseUtils.setUserToken(myToken);
                            getUserInfo();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Reads the current user's type and membership end date from the server and saves them through
     * ResponseUtils; it does nothing when no token is stored.
     */
    private void getUserInfo() {
        try {
            if (ResponseUtils.isLogin()) {
                ReqUser reqUser = new ReqUser();
                reqUser.setAppId("pressure");
                reqUser.setToken(ResponseUtils.getUserToken());
                RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any network error on this request logs the user out locally.
                        ResponseUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String respData = ResponseBaseUtils.getRealResponse(response);
                        if (ResponseUtils.isSuccess(respData)) {
                            RespUserInfoBean respUserInfoBean = new Gson().fromJson(respData, RespUserInfoBean.class);
                            RespUserInfoBean.UserInfo userInfo = respUserInfoBean.getData();
                            // The saved type and end date are what the rest of the app can read as
                            // the user's membership state after a purchase or login.
                            ResponseUtils.setUserType(userInfo.getUserType());
                            ResponseUtils.setExpiresDate(userInfo.getEndDate());
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
