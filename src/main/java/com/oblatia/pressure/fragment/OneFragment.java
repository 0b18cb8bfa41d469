/*
 * Builds a home screen with a two-image banner, where the current banner position picks which test
 * a tap on the jump button opens, and a label showing how many trial uses a logged-in non-member
 * has left. A tap is gated in order by login, then by membership or the pay switch, then by the
 * stored trial count, and a trial use is charged on the server before the test opens. The
 * remaining count and the server's function id are kept in SPUtils under "cube" and "funcId".
 * getCubeData refreshes them from the server on view creation, on resume, on becoming visible and
 * after login, and each tap reads them back. Logging in goes through LoginBaseActivity, whose
 * token result triggers a user-info fetch and then a count refresh.
 */
package com.oblatia.pressure.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.zhy.http.okhttp.callback.StringCallback;
import com.oblatia.pressure.R;
import com.oblatia.pressure.activity.AnxietyActivity;
import com.oblatia.pressure.activity.PersonalityActivity;
import com.oblatia.pressure.activity.PressureActivity;
import com.oblatia.pressure.activity.VipActivity;
import com.oblatia.pressure.adapter.ImageAdapter;
import com.oblatia.pressure.bean.DataBean;
import com.oblatia.pressure.config.InitAdConfig;
import com.oblatia.pressure.utils.ResponseUtils;
import com.oblatia.pressure.utils.StatusBarUtil;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.req.ReqUserFuction;
import com.zsxf.framework.bean.resp.RespReqUserFuctionBean;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.request.RequestUserFuction;
import com.zsxf.framework.ui.LoginBaseActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class OneFragment extends Fragment {

    private final String TAG = "OneFragment";
    private Banner banner;
    private View my_topbar;
    private TextView tvCube;

    /**
     * Banner pages, one DataBean per entry of bannerImages in the same order; filled in initView.
     */
    List<DataBean> dataBeans = new ArrayList<>();
    /**
     * Drawables shown by the banner, first page first.
     */
    int[] bannerImages = {R.drawable.pic03, R.drawable.pic01};
    /**
     * Set once initView has found tvCube; onResume, setUserVisibleHint and the count callback
     * check it so they never touch the label before it has been looked up.
     */
    private boolean isInit = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_one, container, false);
        // initView must run before initListen, because the click listeners read the banner field
        // that initView assigns.
        initView(view);
        initData();
        initListen(view);
        return view;
    }

    private void initData() {
    }

    private void initView(View view) {
        my_topbar = view.findViewById(R.id.my_topbar);
        StatusBarUtil.setMyBarHeight(my_topbar, getContext());
        banner = view.findViewById(R.id.banner);
        tvCube = view.findViewById(R.id.tvCube);
        isInit = true;
        // Only a logged-in non-member with the pay switch on gets a trial count fetched; in every
        // other case the label is hidden and the stored count is reset to 0.
        if (ResponseUtils.isLogin() && InitAdConfig.isOpenPayFlag() && !ResponseUtils.isVipUser()) {
            getCubeData();
        } else {
            tvCube.setVisibility(View.GONE);
            SPUtils.getInstance().put("cube", (long) 0);
        }
        // Rebuilt on every view creation, so a recreated view keeps the same two pages.
        dataBeans.clear();
        for (int imageRes : bannerImages) {
            DataBean bean = new DataBean();
            bean.setImageRes(imageRes);
            dataBeans.add(bean);
        }
        useBanner();
    }

    /**
     * Gives the banner a new adapter over the current dataBeans, so it must be called after the
     * list is filled.
     */
    public void useBanner() {
        banner.setAdapter(new ImageAdapter(dataBeans));
    }

    private void initListen(View view) {
        // A tap is decided from the banner position: position 1 opens the anxiety test with no
        // checks, and any other position needs login first, then either membership (or the pay
        // switch off) or a positive stored trial count.
        view.findViewById(R.id.btn_jump).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = banner.getCurrentItem();
                if (currentItem == 1) {
                    Intent intent = new Intent(getActivity(), AnxietyActivity.class);
                    startActivity(intent);
                } else {

                    //判定是否是登录状态、是否是会员状态
                    if (ResponseUtils.isLogin()) {
                        //已登录  获取是否为会员
                        if (ResponseUtils.isVipUser() || !InitAdConfig.isOpenPayFlag()) {
                            //是会员直接进入界面
                            if (currentItem == 2) {
                                Intent intent = new Intent(getActivity(), PressureActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            //不是会员，判断是否有体验次数
                            if (SPUtils.getInstance().getLong("cube") <= 0) {
                                startActivity(new Intent(getActivity(), VipActivity.class));
                            } else {
                                setCubeData(currentItem);
                            }
                        }
                    } else {
                        authLogin();
                    }
                }
            }
        });

        // From position 2 or below this advances one page; from any position above 2 nothing
        // happens.
        view.findViewById(R.id.next_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = banner.getCurrentItem();
                if (currentItem < 2) {
                    banner.setCurrentItem(currentItem + 1);
                } else if (currentItem == 2) {
                    banner.setCurrentItem(currentItem + 1);
                }
            }
        });
        view.findViewById(R.id.previous_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back one page from whatever position is current.
                int currentItem = banner.getCurrentItem() - 1;
                banner.setCurrentItem(currentItem);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same gating as in initView, but a reset here also sets funcId to 0, so a later charge
        // would only follow a new successful getCubeData.
        if (isInit) {
            if (ResponseUtils.isLogin() && InitAdConfig.isOpenPayFlag() && !ResponseUtils.isVipUser()) {
                getCubeData();
            } else {
                tvCube.setVisibility(View.GONE);
                SPUtils.getInstance().put("cube", (long) 0);
                SPUtils.getInstance().put("funcId", (long) 0);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Called by a pager on visibility changes; the isInit check skips calls made before the
        // view has been set up.
        if (isVisibleToUser ) {
            if(isInit){
                if (ResponseUtils.isLogin() && InitAdConfig.isOpenPayFlag() && !ResponseUtils.isVipUser()) {
                    getCubeData();
                } else {
                    tvCube.setVisibility(View.GONE);
                    SPUtils.getInstance().put("cube", (long) 0);
                    SPUtils.getInstance().put("funcId", (long) 0);
                }
            }

        }
    }

    /**
     * 启动登录
     */
    public void authLogin() {
        // The login result comes back to onActivityResult under request code 2457, with the token
        // in the extra named "resultKey".
        Intent intent = new Intent(getActivity(), LoginBaseActivity.class);
        intent.putExtra("myAppId", "pressure");
        intent.putExtra("requestCode", 2457);
        intent.putExtra("resultKey", "resultKey");
        intent.putExtra("appVersion", "1.0.4");
        intent.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "huawei"));
        intent.putExtra("platform", "android");
        startActivityForResult(intent, 2457);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-empty token is stored and starts a user-info fetch; the label is set straight away
        // from the stored count, which still holds the pre-login value until getCubeData answers.
        if (requestCode == 2457) {
            if (data != null) {
                try {
                    String resultStr = data.getStringExtra("resultKey");
                    if (!StringUtils.isEmpty(resultStr)) {
                        ResponseUtils.setUserToken(resultStr);
                        getUserInfo();
                        tvCube.setText("体验次数剩余：" + SPUtils.getInstance().getLong("cube", 0));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /***
     * 获取用户信息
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
                        // Any failure of the user-info request logs the user out.
                        ResponseUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String realResponse = ResponseBaseUtils.getRealResponse(response);
                        if (ResponseUtils.isSuccess(realResponse)) {
                            RespUserInfoBean respUserInfoBean = new Gson().fromJson(realResponse, RespUserInfoBean.class);
                            RespUserInfoBean.UserInfo userInfo = respUserInfoBean.getData();
                            // User type and end date are stored before the count refresh, and the
                            // count request reuses the token that was just saved.
                            ResponseUtils.setUserType(userInfo.getUserType());
                            ResponseUtils.setExpiresDate(userInfo.getEndDate());

                            // The count is fetched whatever the user type, and its callback shows
                            // the label whenever isInit is set.
                            getCubeData();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getCubeData() {
        try {
            ReqUserFuction reqUserFuction = new ReqUserFuction();
            reqUserFuction.setAppId("pressure");
            reqUserFuction.setToken(ResponseUtils.getUserToken());
            reqUserFuction.setProductCode("cube");
            RequestUserFuction.getUserFunction(reqUserFuction, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    //显示错误
                    Log.d(TAG, "TAG " + "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    // These defaults of 0 mean an unsuccessful response stores a count and a
                    // function id of 0, so the next tap by a non-member goes to the membership
                    // page.
                    long mFuctionNum = 0;
                    long mFuctionId = 0;
                    if (ResponseUtils.isSuccess(realResponse)) {
                        RespReqUserFuctionBean respReqUserFuctionBean = new Gson().fromJson(realResponse, RespReqUserFuctionBean.class);
                        // Remaining trials are the allowance minus the uses, e.g. maxNum 3 and
                        // useNum 1 give 2, shown as 体验次数剩余：2.
                        mFuctionNum = (respReqUserFuctionBean.getData().getMaxNum() - respReqUserFuctionBean.getData().getUseNum());
                        mFuctionId = respReqUserFuctionBean.getData().getId();
                    }
                    SPUtils.getInstance().put("cube", mFuctionNum);
                    SPUtils.getInstance().put("funcId", mFuctionId);
                    if (isInit) {
                        tvCube.setVisibility(View.VISIBLE);
                        tvCube.setText("体验次数剩余：" + SPUtils.getInstance().getLong("cube", 0));
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Charges one use of the stored function id on the server, then lowers the local count and
     * opens the page for the given banner position.
     */
    private void setCubeData(int currentItem) {
        try {
            ReqUserFuction reqUserFuction = new ReqUserFuction();
            reqUserFuction.setAppId("pressure");
            reqUserFuction.setToken(ResponseUtils.getUserToken());
            // funcId comes from a successful getCubeData; the caller reaches this point only with
            // a positive stored count.
            reqUserFuction.setFuncId(SPUtils.getInstance().getLong("funcId"));
            reqUserFuction.setUseNum(1);
            RequestUserFuction.editUseNum(reqUserFuction, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    //显示错误
                    Log.d(TAG, "TAG " + "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    // A charge the server refuses opens nothing; the count is fetched again.
                    if (!ResponseUtils.isSuccess(ResponseBaseUtils.getRealResponse(response))) {
                        getCubeData();
                        return;
                    }
                    // The local count is decremented rather than fetched again, e.g. 2 becomes 1;
                    // the label text is not changed here and catches up on the next refresh, such
                    // as onResume.
                    long tNum = SPUtils.getInstance().getLong("cube") - 1;
                    SPUtils.getInstance().put("cube", tNum);
                    // Item 2 opens the pressure test, as in btn_jump.
                    switch (currentItem) {
                        case 1:
                            startActivity(new Intent(getActivity(), PersonalityActivity.class));
                            break;
                        case 2:
                            Intent intent = new Intent(getActivity(), PressureActivity.class);
                            startActivity(intent);
                            break;
                        case 3:
                            intent = new Intent(getActivity(), PressureActivity.class);
                            startActivity(intent);
                            break;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
