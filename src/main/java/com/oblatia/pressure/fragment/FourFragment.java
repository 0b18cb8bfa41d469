/*
 * Shows the "mine" tab: the login name or a login prompt, the membership days left, and a link to
 * SetActivity. updateView reads both states from ResponseUtils. It runs on every onResume and
 * again when a "loginSuccess" event arrives while the view exists.
 */
package com.oblatia.pressure.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.oblatia.pressure.R;
import com.oblatia.pressure.activity.SetActivity;
import com.oblatia.pressure.bean.MessageEvent;
import com.oblatia.pressure.utils.EmptyUtils;
import com.oblatia.pressure.utils.LoginUtils;
import com.oblatia.pressure.utils.ResponseUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * “我的”：登录状态、会员状态和设置入口
 */
public class FourFragment extends Fragment {

    private TextView four_login_txt;
    private TextView four_vip_txt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_four, container, false);
        four_login_txt = view.findViewById(R.id.four_login_txt);
        four_vip_txt = view.findViewById(R.id.four_vip_txt);
        //未登录时点击登录
        four_login_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap starts the login flow only when not logged in; once logged in it does
                // nothing.
                if (!ResponseUtils.isLogin()) {
                    new LoginUtils(getActivity()).authLogin();
                }
            }
        });
        //设置
        view.findViewById(R.id.four_set_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SetActivity.class));
            }
        });
        // Registered with the view and unregistered in onDestroyView, so events arrive only while
        // the TextViews exist. The pairing also keeps EventBus from being asked to register this
        // fragment twice, which it rejects.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume picks up changes made while another screen was on top.
        updateView();
    }

    /**
     * LoginUtils.getUserInfo 存好用户信息后发出 "loginSuccess"
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if ("loginSuccess".equals(event.getMessage())) {
            updateView();
        }
    }

    private void updateView() {
        if (ResponseUtils.isLogin()) {
            String name = ResponseUtils.getUserName();
            // A logged-in user without a stored name is shown "已登录".
            four_login_txt.setText(EmptyUtils.isNotEmpty(name) ? name : "已登录");
        } else {
            four_login_txt.setText("点击登录");
        }
        if (ResponseUtils.isVipUser()) {
            four_vip_txt.setText("会员剩余" + ResponseUtils.getExpiresDateDays() + "天");
        } else {
            four_vip_txt.setText("未开通会员");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check keeps unregister from being called for a subscriber EventBus does not hold.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
