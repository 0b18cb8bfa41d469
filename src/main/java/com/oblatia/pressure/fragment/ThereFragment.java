/*
 * Shows a single-column list of videos fetched from the server for one category and opens a tapped
 * video in VideoActivity, passing its title and id. When the pay switch is on and the user is not
 * a member, only the first item plays, and any other item opens the membership page. The list
 * field starts empty and initView builds the adapter on it. The request started from initData then
 * replaces both the field and the adapter's data when the server answers, so initView must run
 * before that callback can use the adapter.
 */
package com.oblatia.pressure.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.oblatia.pressure.R;
import com.oblatia.pressure.activity.VideoActivity;
import com.oblatia.pressure.activity.VipActivity;
import com.oblatia.pressure.adapter.ThereListAdapter;
import com.oblatia.pressure.config.InitAdConfig;
import com.oblatia.pressure.utils.ResponseUtils;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.resp.RespVideoBean;
import com.zsxf.framework.request.RequestGetVideo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ThereFragment extends Fragment {

    private final String TAG = "ThereFragment";
    private RecyclerView gv_one;
    /**
     * Backing list read by the click listener; it is replaced by the server's rows on a successful
     * load, so positions match what the adapter shows.
     */
    List<VideoInfoBean> videoInfoBeans = new ArrayList<>();

    private String mParam1;
    private String mParam2;
    private ThereListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_there, container, false);
        initView(view);
        initData();
        initListen();
        return view;
    }



    private void initView(View view) {
        gv_one = view.findViewById(R.id.gv_one);
        // A span count of 1 makes the grid a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        gv_one.setLayoutManager(layoutManager);
        adapter = new ThereListAdapter(getActivity(), videoInfoBeans);
        gv_one.setAdapter(adapter);

    }

    private void initData() {
        getVideoListData();
    }

    private void initListen() {

        // The adapter must already exist, which is why onCreateView calls this after initView.
        adapter.setOnItemClickListener(new ThereListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                    //首先是会员功能描述及对应权限
                    if( !InitAdConfig.isOpenPayFlag() ||  ResponseUtils.isVipUser()){
                        //是会员可以直接进入
                        Intent intent = new Intent(getActivity(), VideoActivity.class);
                        intent.putExtra("videoTitle", videoInfoBeans.get(position).getTitle());
                        intent.putExtra("videoId", videoInfoBeans.get(position).getVideoId());
                        startActivity(intent);
                    }else if(position >0 ){
                        //开启支付功能，不是会员  只有第一个可直接进入
                        Intent intent = new Intent(getActivity(), VipActivity.class);
                        startActivity(intent);
                    }else{
                        //开启支付功能，不是会员  第一个可直接进入
                        Intent intent = new Intent(getActivity(), VideoActivity.class);
                        intent.putExtra("videoTitle", videoInfoBeans.get(position).getTitle());
                        intent.putExtra("videoId", videoInfoBeans.get(position).getVideoId());
                        startActivity(intent);
                    }


            }
        });
    }

    /***
     * 获取视频列表
     */
    private void getVideoListData() {
        try {
            ReqVideoBean reqVideoBean = new ReqVideoBean();
            reqVideoBean.setCategoryId("3228");
            reqVideoBean.setAppId("pressure");
            // The request is asynchronous, so the list stays empty until onResponse arrives;
            // errors are only logged.
            RequestGetVideo.getData(reqVideoBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    //显示错误
                    Log.d(TAG, "TAG " + "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        RespVideoBean respVideoBean = new Gson().fromJson(realResponse,RespVideoBean.class);

                        // The list changes only when the unwrapped response counts as a success
                        // and the body code is "0"; otherwise it stays as it was.
                        if(respVideoBean!=null && "0".equals(respVideoBean.getCode())){
                            // Assigning the field as well as updating the adapter keeps the
                            // listener's lookups by position in step with the rows on screen.
                            videoInfoBeans = respVideoBean.getRows();
                            adapter.updateData(respVideoBean.getRows());
                        }
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
