/*
 * Shows the membership plans in a three-column grid, lets the user pick a plan and a payment
 * channel, and pays for it. The plans come from a product request started in initView and land in
 * rechageList. Item clicks move currentPosition and the selection flags, and the chosen channel
 * lives in mPayment, whose options depend on the InitPayConfig flags. Paying needs a login: toPay
 * either creates an order and hands it to the web, WeChat or Alipay path, or falls back to
 * authLogin, whose phone, QQ, WeChat or account login ends in sendLogin or onActivityResult. Login
 * results and finished web payments both refresh the membership through getUserInfo.
 */
package com.oblatia.pressure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;
import com.oblatia.pressure.R;
import com.oblatia.pressure.adapter.VipProductAdapter;
import com.oblatia.pressure.utils.ResponseUtils;
import com.oblatia.pressure.utils.Utils;
import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqLoginBean;
import com.zsxf.framework.bean.req.ReqOrderBean;
import com.zsxf.framework.bean.req.ReqRechageBean;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespLoginBean;
import com.zsxf.framework.bean.resp.RespOrderBean;
import com.zsxf.framework.bean.resp.RespRechageBean;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.component.LoginDialogUtil;
import com.zsxf.framework.pay.InitPayConfig;
import com.zsxf.framework.pay.alipay.AlipayUtils;
import com.zsxf.framework.pay.alipay.NotifyListener;
import com.zsxf.framework.pay.wxpay.WXPayUtil;
import com.zsxf.framework.request.RequestGetOrderInfo;
import com.zsxf.framework.request.RequestGetProductInfo;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.request.RequestLogin;
import com.zsxf.framework.ui.LoginBaseActivity;
import com.zsxf.framework.ui.PayWebBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class VipMainActivity extends AppCompatActivity {
    private VipProductAdapter adapter;
    private PromptDialog promptDialog;
    private RecyclerView gv_vip;
    /**
     * Index into rechageList of the plan being bought. It is set by item clicks and by the video
     * preselection, and toPay checks it against the list size before use.
     */
    private int currentPosition = 0;
    private String tag = "VipMainActivity";
    private ConstraintLayout cl_weixin, cl_alipay;
    private ImageView weixin_selected, alipay_selected;
    private TextView tv_vip_price, tv_vip_preferential;
    /**
     * Filled in place by getProductDataList and never reassigned. Each RechageBean's itemSelect
     * flag ("1" or "0") marks whether that plan is highlighted.
     */
    private List<RechageBean> rechageList = new ArrayList<>();
    private TextView pay;
    // 1微信 2 支付宝
    private int mPayment = 1;
    /**
     * Taken from the "fromVideo" intent extra. When true, the product callback preselects plans
     * with signType 1 instead of the first plan.
     */
    private boolean isFromVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);//给左上角图标的左边加上一个返回的图标
        }
        promptDialog = new PromptDialog(this);
        // The layout must be set before initView, whose findViewById calls would otherwise find no
        // views.
        setContentView(R.layout.activity_vip_main);
        // Read before initView starts the product request, because that request's callback
        // branches on this flag.
        isFromVideo = getIntent().getBooleanExtra("fromVideo", false);

        initView();
        // Must follow initView, because it registers listeners on adapter and on the payment rows,
        // which initView creates or looks up.
        initListen();
    }

    private void initListen() {
        // Row clicks switch mPayment without checking the config flags; the pay button checks them
        // later.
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

        // Marks only the tapped plan as selected and shows its sale price and discount. It then
        // adjusts the payment rows to match the plan's signType.
        adapter.setOnItemClickListener(new VipProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                currentPosition = position;
                for (int i = 0; i < rechageList.size(); i++) {
                    if (position == i) {
                        rechageList.get(i).setItemSelect("1");
                    } else {
                        rechageList.get(i).setItemSelect("0");
                    }
                    adapter.notifyDataSetChanged();
                    // Both prices are cast to int, so any fraction is dropped. For example, price
                    // 30.9 and salePrice 19.9 show ￥19 with a discount of 30 - 19 = 11.
                    String price = "￥" + (int) rechageList.get(position).getSalePrice();
                    tv_vip_price.setText(price);
                    // 优惠金额
                    int discount = (int) rechageList.get(position).getPrice() - (int) rechageList.get(position).getSalePrice();
                    tv_vip_preferential.setText("优惠金额￥" + discount);
                    RechageBean bean = rechageList.get(currentPosition);
                    // signType 1 hides the WeChat row and moves the choice to Alipay when Alipay
                    // is configured; if it isn't, mPayment keeps its old value. Any other signType
                    // shows the WeChat row again and selects it, but only when a WeChat flag is
                    // set.
                    if (bean.getSignType() != null && bean.getSignType() == 1) {
                        cl_weixin.setVisibility(View.GONE);
                        weixin_selected.setImageResource(R.drawable.selected_ic_n);
                        if (InitPayConfig.ALI_INIT_FLAG) {
                            mPayment = 2;
                            cl_alipay.setVisibility(View.VISIBLE);
                            alipay_selected.setImageResource(R.drawable.select);
                        }
                    } else {
                        if (InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) {
                            cl_weixin.setVisibility(View.VISIBLE);
                            weixin_selected.setImageResource(R.drawable.select);
                            mPayment = 1;
                            alipay_selected.setImageResource(R.drawable.selected_ic_n);
                        }
                    }
                }
            }
        });
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 is accepted when either the app or the H5 WeChat flag is set, and type 2
                // only with the Alipay flag. For example, mPayment 2 with ALI_INIT_FLAG false
                // shows the missing-config error and no order is created.
                if ((InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) && mPayment == 1) {
                    toPay(mPayment);
                } else if (InitPayConfig.ALI_INIT_FLAG && mPayment == 2) {
                    toPay(mPayment);
                } else {
                    promptDialog.showError("未配置支付信息");
                }
            }
        });
    }

    /**
     * Creates a server order for the selected plan and starts payment for payType (1 WeChat, 2
     * Alipay), or opens the login dialog when the user is not logged in. Exceptions thrown
     * synchronously while building or sending the request show the generic failure message.
     */
    private void toPay(int payType) {
        try {
            //先判断登录状态
            if (ResponseUtils.isLogin()) {
                //获取商品
                if (rechageList == null || rechageList.size() == 0) {
                    promptDialog.showError("获取不到支付产品");
                }
                // This bound check is what stops an empty list: with size 0 every currentPosition
                // fails it, so the method returns right after the error above.
                if (currentPosition < 0 || currentPosition >= rechageList.size()) {
                    return;
                }
                RechageBean rechageBean = rechageList.get(currentPosition);
                ReqOrderBean reqOrderBean = new ReqOrderBean();
                reqOrderBean.setPayType(payType);
                reqOrderBean.setProductId(rechageBean.getProductId());
                // Every request in this class sends the fixed appId "pressure".
                reqOrderBean.setAppId("pressure");
                reqOrderBean.setToken(ResponseUtils.getUserToken());
                // The channel number is read from the SPUtils key app_channel_no, with a fixed
                // fallback when it is unset.
                reqOrderBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
                RequestGetOrderInfo.getData(reqOrderBean, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        promptDialog.showError("支付失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The response is unwrapped with getRealResponse and then checked twice,
                        // first with isSuccess and then for code "0" in the RespCommon view. Only
                        // then is the same JSON parsed again as RespOrderBean.
                        String realResponse = ResponseBaseUtils.getRealResponse(response);
                        if (ResponseUtils.isSuccess(realResponse)) {
                            RespCommon commonData = new Gson().fromJson(realResponse, RespCommon.class);
                            if (commonData != null && "0".equals(commonData.getCode())) {
                                RespOrderBean orderBean = new Gson().fromJson(realResponse, RespOrderBean.class);
                                // Only payType 1 and 2 are handled; any other value does nothing
                                // after the order is created.
                                if (payType == 1) {
                                    //判断是否返回地址
                                    if (!StringUtils.isTrimEmpty(orderBean.getData().getMwebUrl())) {
                                        //跳转到H5加载页地址
                                        Intent intent = new Intent(VipMainActivity.this, PayWebBaseActivity.class);
                                        // These extras pass the app, page title, order number and
                                        // domain to PayWebBaseActivity. Request code 2184 must
                                        // match the check in onActivityResult, which refreshes the
                                        // membership after the web payment.
                                        intent.putExtra("appId", "pressure");
                                        intent.putExtra("title", "正在支付...");
                                        intent.putExtra("url", orderBean.getData().getMwebUrl());
                                        intent.putExtra("outTradeNo", orderBean.getData().getOutTradeNo());
                                        intent.putExtra("domain", orderBean.getData().getPayDomain());
                                        intent.putExtra("requestCode", 2184);
                                        intent.putExtra("resultKey", "resultKey");
                                        startActivityForResult(intent, 2184);
                                    } else {
                                        // With no web URL, WXPayUtil starts the in-app payment
                                        // from the order and the selected plan.
                                        WXPayUtil.startPay(orderBean, rechageBean);
                                    }
                                } else if (payType == 2) {
                                    // The listener reports the Alipay outcome. On success it
                                    // notifies the server with the order's prepayid, calls
                                    // ResponseUtils.updateLogin and shows a confirm popup. On
                                    // error it only shows a popup.
                                    AlipayUtils alipayUtils = new AlipayUtils(VipMainActivity.this, new NotifyListener() {
                                        @Override
                                        public void success(Object object) {
                                            AlipayUtils.notifyOrder(orderBean.getData().getPrepayid());
                                            ResponseUtils.updateLogin();
                                            new XPopup.Builder(VipMainActivity.this)
                                                    .asConfirm("提示", "支付成功", "", "确定",
                                                            () -> {
                                                            }, () -> {
                                                            }, false)
                                                    .show();
                                        }

                                        @Override
                                        public void error(Object object) {
                                            new XPopup.Builder(VipMainActivity.this)
                                                    .asConfirm("提示", "支付失败", "", "确定",
                                                            () -> {
                                                            }, () -> {
                                                            }, false)
                                                    .show();
                                        }
                                    });
                                    alipayUtils.startPay(orderBean, rechageBean);
                                }
                            } else {
                                // The server took the request but returned a non-zero code, so its
                                // msg is shown as is.
                                new XPopup.Builder(VipMainActivity.this)
                                        .asConfirm("提示", commonData.getMsg() + "", "", "确定",
                                                () -> {
                                                }, () -> {
                                                }, false)
                                        .show();
                            }

                        } else {
                            // Reached when isSuccess rejects the unwrapped order response.
                            new XPopup.Builder(VipMainActivity.this)
                                    .asConfirm("提示", "支付异常,请稍微重试", "", "确定",
                                            () -> {
                                            }, () -> {
                                            }, false)
                                    .show();
                        }
                    }
                });
            } else {
                // No order is created without a login, and nothing after login calls toPay, so the
                // user must tap pay again.
                authLogin();
            }
        } catch (Exception e) {
            e.printStackTrace();
            promptDialog.showError("支付失败，请稍后重试");
        }

    }

    /**
     * Builds the login options passed to LoginDialogUtil: "phone" always comes first, then "qq"
     * and "weixin" only when those SDKs are configured. For example, with only WX_INIT_FLAG set
     * the array is [phone, weixin]. WeChat login needs WX_INIT_FLAG itself; WX_H5_INIT_FLAG alone
     * doesn't add it.
     */
    public void authLogin() {
        List<String> platFormList = new ArrayList<>();
        //添加默认手机登录
        platFormList.add("phone");
        if (InitPayConfig.QQ_INIT_FLAG) {
            platFormList.add("qq");
        }
        if (InitPayConfig.WX_INIT_FLAG) {
            platFormList.add("weixin");
        }
        LoginDialogUtil.showLoginDialog(VipMainActivity.this, platFormList.toArray(new String[platFormList.size()]), new LoginDialogUtil.LoginListener() {
            @Override
            public void loginFromWX() {
                // Social logins show a loading prompt and pass the result to umAuthListener, which
                // dismisses the prompt in every outcome.
                if (Utils.isWeixinAvailable(VipMainActivity.this)) {
                    promptDialog.showLoading("正在登录中...");
                    UMShareAPI.get(VipMainActivity.this).getPlatformInfo(VipMainActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                } else {
                    promptDialog.showError("请先安装微信!");
                }
            }

            @Override
            public void loginFromQQ() {
                if (Utils.isQQClientAvailable(VipMainActivity.this)) {
                    promptDialog.showLoading("正在登录中...");
                    UMShareAPI.get(VipMainActivity.this).getPlatformInfo(VipMainActivity.this, SHARE_MEDIA.QQ, umAuthListener);
                } else {
                    promptDialog.showError("请先安装QQ!");
                }
            }

            @Override
            public void loginFromAccount() {
                // Account login runs in LoginBaseActivity. Request code 2457 matches
                // onActivityResult, which reads the token from the "resultKey" extra.
                Intent intent = new Intent(VipMainActivity.this, LoginBaseActivity.class);
                intent.putExtra("myAppId", "pressure");
                intent.putExtra("requestCode", 2457);
                intent.putExtra("resultKey", "resultKey");
                startActivityForResult(intent, 2457);
            }
        });

    }

    /**
     * Shared by the WeChat and QQ logins; a completed authorization is turned into a server login
     * request.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            promptDialog.dismiss();
            // signType defaults to "2", so WEIXIN and any other platform send "2" and only QQ
            // sends "3".
            String signType = "2";
            if ("QQ".equals(share_media.toString())) {
                signType = "3";
            } else if ("WEIXIN".equals(share_media.toString())) {
                signType = "2";
            }
            // ResponseUtils.getUserInfo turns the platform's profile map and signType into the
            // login request body.
            ReqLoginBean loginBean = ResponseUtils.getUserInfo(map, signType);
            sendLogin(loginBean);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            promptDialog.dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            promptDialog.dismiss();
        }
    };

    /**
     * Sends the login to the server under appId "pressure". On success it stores the returned
     * token, sets the user-data update flag to "1" and loads the membership through getUserInfo. A
     * failure with a server message shows that message in a popup; a failure without one shows a
     * plain error.
     */
    private void sendLogin(ReqLoginBean loginBean) {
        try {
            loginBean.setAppId("pressure");
            RequestLogin.login(loginBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    promptDialog.showError("登录失败");
                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        promptDialog.showSuccess("登录成功");
                        // The token must be stored before getUserInfo, which checks isLogin and
                        // sends this token.
                        ResponseUtils.setUserToken(new Gson().fromJson(realResponse, RespLoginBean.class).getData());
                        ResponseUtils.setUserDataUpdate("1");
                        getUserInfo();
                    } else {
                        RespCommon commonData = new Gson().fromJson(realResponse, RespCommon.class);
                        if (StringUtils.isEmpty(commonData.getMsg())) {
                            promptDialog.showError("登录失败");
                        } else {
                            promptDialog.dismiss();
                            new XPopup.Builder(VipMainActivity.this)
                                    .asConfirm("提示", commonData.getMsg() + "", "", "确定",
                                            () -> {
                                            }, () -> {
                                            }, false)
                                    .show();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Account login (2457) returns the token under "resultKey"; after a web payment (2184) the
        // membership is read again. Every result also goes to the share SDK for social login.
        if (requestCode == 2457 && data != null && !StringUtils.isEmpty(data.getStringExtra("resultKey"))) {
            ResponseUtils.setUserToken(data.getStringExtra("resultKey"));
            getUserInfo();
        } else if (requestCode == 2184) {
            getUserInfo();
        }
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads the member's userType and end date for the stored token and saves them through
     * ResponseUtils; it does nothing when the user is not logged in. A network error calls
     * ResponseUtils.loginOut, while an unsuccessful response leaves the saved values unchanged.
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
                        ResponseUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String realResponse = ResponseBaseUtils.getRealResponse(response);
                        if (ResponseUtils.isSuccess(realResponse)) {
                            RespUserInfoBean.UserInfo userInfo = new Gson().fromJson(realResponse, RespUserInfoBean.class).getData();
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

    // 设置状态栏
    private void setStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .statusBarColor(R.color.touming) //透明状态栏，不写默认透明色
                .autoDarkModeEnable(true)  //自动状态栏字体变色，必须指定状态栏颜色才可以自动变色哦
                .init();
    }

    /**
     * Looks up the views, binds the grid adapter to rechageList and starts the product request. It
     * then picks the default payment row from the InitPayConfig flags.
     */
    private void initView() {
        tv_vip_price = findViewById(R.id.tv_vip_Price);
        pay = findViewById(R.id.pay);
        gv_vip = findViewById(R.id.gv_vip);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gv_vip.setLayoutManager(gridLayoutManager);
        adapter = new VipProductAdapter(this, rechageList);
        gv_vip.setAdapter(adapter);
        // The request runs asynchronously; its callback fills rechageList in place and notifies
        // adapter, so the adapter must already be bound here.
        getProductDataList();

        cl_weixin = findViewById(R.id.cl_weixin);
        weixin_selected = findViewById(R.id.weixin_selected);
        cl_alipay = findViewById(R.id.cl_alipay);
        alipay_selected = findViewById(R.id.alipay_selected);
        tv_vip_preferential = findViewById(R.id.tv_vip_preferential);
        // 先默认为微信
        mPayment = 1;
        alipay_selected.setImageResource(R.drawable.selected_ic_n);
        weixin_selected.setImageResource(R.drawable.select);
        // WeChat (1) is the default. With no WeChat flag and Alipay set, the WeChat row is hidden
        // and mPayment becomes 2. With Alipay unset and a WeChat flag set, the Alipay row is
        // hidden and mPayment stays 1. With neither set, both rows are hidden and mPayment stays
        // 1, so the pay button shows the missing-config error.
        if (!InitPayConfig.WX_INIT_FLAG && !InitPayConfig.WX_H5_INIT_FLAG) {
            cl_weixin.setVisibility(View.GONE);
            if (InitPayConfig.ALI_INIT_FLAG) {
                mPayment = 2;
                alipay_selected.setImageResource(R.drawable.select);
                weixin_selected.setImageResource(R.drawable.selected_ic_n);
            }
        }
        if (!InitPayConfig.ALI_INIT_FLAG) {
            cl_alipay.setVisibility(View.GONE);
            if (InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) {
                mPayment = 1;
                alipay_selected.setImageResource(R.drawable.selected_ic_n);
                weixin_selected.setImageResource(R.drawable.select);
            }
        }
    }

    /**
     * Loads the plans for appId "pressure" with useType "0", appends them to rechageList, marks
     * the selected plans by the isFromVideo rule and redraws the grid. Network errors and rejected
     * responses are only logged.
     */
    public void getProductDataList() {
        try {
            ReqRechageBean reqRechageBean = new ReqRechageBean();
            reqRechageBean.setAppId("pressure");
            reqRechageBean.setUseType("0");
            RequestGetProductInfo.getData(reqRechageBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(tag, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        RespRechageBean respRechageBean = new Gson().fromJson(realResponse, RespRechageBean.class);
                        if (respRechageBean != null && "0".equals(respRechageBean.getCode()) && respRechageBean.getData() != null) {
                            // addAll appends, so each call adds to what earlier calls loaded;
                            // initView makes the only call.
                            rechageList.addAll(respRechageBean.getData());
                            // Coming from video preselects the last plan with signType 1. If none
                            // has it, currentPosition stays 0 and no item is marked selected.
                            if (isFromVideo) {
                                // Every plan with signType 1 gets itemSelect "1", and
                                // currentPosition ends on the last of them. For example, signTypes
                                // [2, 1, null, 1] mark items 1 and 3 and leave currentPosition at
                                // 3.
                                for (int i = 0; i < rechageList.size(); i++) {
                                    if (rechageList.get(i).getSignType() != null && rechageList.get(i).getSignType() == 1) {
                                        rechageList.get(i).setItemSelect("1");
                                        currentPosition = i;
                                    } else {
                                        rechageList.get(i).setItemSelect("0");
                                    }
                                }
                                // The grid scrolls to currentPosition so that the preselected plan
                                // is visible.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        gv_vip.scrollToPosition(currentPosition);
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            } else {
                                // Otherwise the first plan is marked. currentPosition isn't set
                                // here and keeps its earlier value, which is 0 on a fresh screen.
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
            });
        } catch (Exception e) {
            // Only exceptions thrown while building or sending the request end up here.
            Log.e(tag, "h返回:" + e);
        }
    }

}
