/*
 * Lets the user submit feedback and lists the feedback already sent under the current user token.
 * onCreate wires the form and an empty list, then getFeedBackListData fetches the list and hands
 * its rows to the adapter. submit checks the opinion and sends it with the optional phone. On
 * success it clears the form and calls getFeedBackListData again so the new entry appears. On
 * failure it shows the server's message or a generic one.
 */
package com.oblatia.pressure.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.oblatia.pressure.R;
import com.oblatia.pressure.adapter.FeedBackListAdapter;
import com.oblatia.pressure.utils.EmptyUtils;
import com.oblatia.pressure.utils.ResponseUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqFeedBack;
import com.zsxf.framework.bean.resp.RespFeedBackBean;
import com.zsxf.framework.request.RequestFeedBack;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 意见反馈：提交意见，并列出当前用户的反馈
 */
public class FeedBackActivity extends AppCompatActivity {
    private static final String TAG = "FeedBackActivity";
    private EditText feed_back_opinion;
    private EditText feed_back_phone;
    private FeedBackListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.touming).autoDarkModeEnable(true).init();
        setContentView(R.layout.activity_feed_back);
        findViewById(R.id.feed_back_back).setOnClickListener(v -> finish());
        feed_back_opinion = findViewById(R.id.feed_back_opinion);
        feed_back_phone = findViewById(R.id.feed_back_phone);
        findViewById(R.id.feed_back_submit).setOnClickListener(v -> submit());
        RecyclerView feed_back_list = findViewById(R.id.feed_back_list);
        // A grid with one span lays the entries out as a single column.
        feed_back_list.setLayoutManager(new GridLayoutManager(this, 1));
        // Starts empty so the list can be shown before the request returns; rows arrive later
        // through updateData.
        adapter = new FeedBackListAdapter(this, new ArrayList<>());
        feed_back_list.setAdapter(adapter);
        getFeedBackListData();
    }

    /***
     * 获取反馈列表
     */
    private void getFeedBackListData() {
        try {
            ReqFeedBack req = new ReqFeedBack();
            req.setAppId("pressure");
            // The same user token goes with the list request and with submit, so both refer to the
            // same user.
            req.setToken(ResponseUtils.getUserToken());
            RequestFeedBack.getList(req, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed list request is only logged; the list keeps whatever it showed
                    // before.
                    Log.d(TAG, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String json = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(json)) {
                        RespFeedBackBean resp = new Gson().fromJson(json, RespFeedBackBean.class);
                        // A reply without rows leaves the current list unchanged instead of
                        // clearing it.
                        if (resp.getRows() != null) {
                            adapter.updateData(resp.getRows());
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交意见，成功后清空表单并刷新列表
     */
    private void submit() {
        // Trimmed first, so input of only spaces counts as empty and is rejected before any
        // request is made.
        String opinion = feed_back_opinion.getText().toString().trim();
        if (EmptyUtils.isEmpty(opinion)) {
            Toast.makeText(this, "请输入您的意见", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            ReqFeedBack req = new ReqFeedBack();
            req.setAppId("pressure");
            req.setToken(ResponseUtils.getUserToken());
            req.setOpinion(opinion);
            // The phone is optional and is sent as an empty string when left blank.
            req.setPhone(feed_back_phone.getText().toString().trim());
            RequestFeedBack.addFeedBack(req, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(FeedBackActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response, int id) {
                    String json = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(json)) {
                        Toast.makeText(FeedBackActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                        // The fields are cleared only after the server confirms, so a failed
                        // submit keeps the user's text for another try.
                        feed_back_opinion.setText("");
                        feed_back_phone.setText("");
                        // Reloads the list so the entry just submitted is shown.
                        getFeedBackListData();
                    } else {
                        // 如未登录，服务端返回 "请先登录"
                        RespCommon resp = new Gson().fromJson(json, RespCommon.class);
                        // Falls back to "提交失败" when the reply yields no object or its message is
                        // empty.
                        String msg = resp != null && EmptyUtils.isNotEmpty(resp.getMsg()) ? resp.getMsg() : "提交失败";
                        Toast.makeText(FeedBackActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
