/*
 * Shows one video series: the title and series id arrive in the launching intent, the entries are
 * fetched from the server and listed in a one-column grid, and the selected entry plays in the
 * embedded player above the list. Loading the list selects the first entry and shows its cover
 * with a play button without starting playback; tapping the button or a list item plays that
 * entry. Every selection goes through setDataDetail, which either uses the entry's own link or
 * first resolves a stream URL with BiliUtil, then hands it to playVideo. currentIndex is shared by
 * the loader, the play button and the list clicks.
 */
package com.oblatia.pressure.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zhy.http.okhttp.callback.StringCallback;
import com.oblatia.pressure.App;
import com.oblatia.pressure.R;
import com.oblatia.pressure.adapter.VideoListAdapter;
import com.oblatia.pressure.utils.BiliUtil;
import com.oblatia.pressure.utils.ResponseUtils;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.VideoExtBean;
import com.zsxf.framework.bean.req.ReqVideoExtBean;
import com.zsxf.framework.bean.resp.RespVideoExtBean;
import com.zsxf.framework.request.RequestGetVideo;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class VideoActivity extends AppCompatActivity {
    /**
     * Backing list handed to the adapter at construction; setDataDetail reads entries from it by
     * index.
     */
    List<VideoExtBean> videoInfoBeans = new ArrayList<>();
    private RecyclerView gv_one;
    private VideoListAdapter adapter;
    private PromptDialog promptDialog;
    private String videoId;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.touming).autoDarkModeEnable(true).init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        promptDialog = new PromptDialog(this);
        setContentView(R.layout.activity_video);
        initView();
        initData();
        initListen();
    }

    private void initView() {
        String videoTitle = getIntent().getStringExtra("videoTitle");
         // Stored so getVideoListData can send it as the series to fetch.
         videoId = getIntent().getStringExtra("videoId");
        TextView execlTitles = findViewById(R.id.execlTitles);
        execlTitles.setText(videoTitle);
        gv_one = findViewById(R.id.gv_one);
        // A span count of 1 lays the items out as a single vertical column.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        gv_one.setLayoutManager(layoutManager);
        adapter = new VideoListAdapter(this, videoInfoBeans);
        gv_one.setAdapter(adapter);
        iv_music_bg = findViewById(R.id.iv_music_bg);
        ic_play_btn = findViewById(R.id.ic_play_btn);
        mDk = findViewById(R.id.dk);
    }

    private void initData() {
        getVideoListData();

    }

    private void initListen() {

        ic_play_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentIndex stays -1 until the list has loaded, so taps before then do nothing.
                if (currentIndex >= 0) {
                    setDataDetail(currentIndex, true);
                }

            }
        });
        adapter.setOnItemClickListener(new VideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Rejects a position past the loaded rows before it becomes the current index.
                if (videoInfoBeans != null && videoInfoBeans.size() > position) {
                    currentIndex = position;
                    setDataDetail(currentIndex, true);
                }
            }
        });

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    public void getVideoListData() {
        try {
            ReqVideoExtBean reqVideoExt = new ReqVideoExtBean();
            reqVideoExt.setVideoId(videoId);
            // The request asks for at most 50 entries of this series under a fixed app id; no
            // further pages are requested.
            reqVideoExt.setAppId("pressure");
            reqVideoExt.setPageSize("50");
            RequestGetVideo.geVideoExt(reqVideoExt, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Network failures are only logged, so the list stays empty and nothing is
                    // selected.
                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    // The body is unwrapped and checked twice: ResponseUtils.isSuccess on the
                    // payload, then the parsed code must equal "0".
                    String realData = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realData)) {
                        RespVideoExtBean bean = new Gson().fromJson(realData, RespVideoExtBean.class);
                        if (bean != null && "0".equals(bean.getCode())) {
                            // Selects the first entry and loads it paused (play=false), so its
                            // cover and play button show until the user taps.
                            currentIndex = 0;
                            adapter.updateData(bean.getRows());
                            setDataDetail(0, false);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ImageView iv_music_bg;
    private ConstraintLayout ic_play_btn;
    private VideoView mDk;
    private ControlWrapper wrapper;
    private final String TAG = "VideoActivity";
    /**
     * -1 means nothing is selected yet.
     */
    private int currentIndex = -1;

    public void playVideo(VideoExtBean clickBean, String url, boolean play) {

        try {
            // A new controller is built per entry so its title component shows this entry's title.
            StandardVideoController controller = new StandardVideoController(this);
            controller.addDefaultControlComponent(clickBean.getTitle(), false);
            // The isDestroyed check keeps Glide from loading into an activity that closed while
            // the URL lookup was still running.
            if (!VideoActivity.this.isDestroyed() && !StringUtils.isEmpty(clickBean.getCoverImage())) {
                Glide.with(VideoActivity.this)
                        .load(clickBean.getCoverImage())
                        .into(iv_music_bg);
            }
            mDk.setVideoController(controller); //设置控制器
            // Releasing before setUrl stops the previous entry's playback so the new URL starts
            // from a fresh state.
            mDk.release();
            //设置视频地址
            mDk.setUrl(url);
            // When not playing, the cover image and play button stay over the player until
            // ic_play_btn is tapped.
            if (play) {
                iv_music_bg.setVisibility(View.GONE);
                ic_play_btn.setVisibility(View.GONE);
                mDk.start();
            } else {
                iv_music_bg.setVisibility(View.VISIBLE);
                ic_play_btn.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDataDetail(int index, boolean play) {
        try {
            // An empty list or an index past its end returns without touching the player.
            if (videoInfoBeans == null || videoInfoBeans.size() == 0 || videoInfoBeans.size() <= index) {
                return;
            }
            VideoExtBean clickBean = videoInfoBeans.get(index);
            Log.d(TAG, "id=======: " + clickBean.getVideoId() + "_" + clickBean.getId());
            // Entries whose author is "bilibili" and that carry a source link need their stream
            // URL resolved first, keyed by videoId_id as in the log line above; all others play
            // their link field directly.
            if (StringUtils.equals(clickBean.getAuthor(), "bilibili") && !StringUtils.isEmpty(clickBean.getSourceLink())) {
                BiliUtil.getUrl(clickBean.getVideoId() + "_" + clickBean.getId(), clickBean.getSourceLink(), new BiliUtil.BiliListener() {

                    @Override
                    public void success(String url) {
                        // runOnUiThread keeps the player and view calls on the UI thread,
                        // whichever thread BiliUtil calls back on.
                        runOnUiThread(() -> playVideo(clickBean, url, play));
                    }

                    @Override
                    public void error(String errorMsg) {
                        // On failure only a toast is shown and playVideo is not called, so the
                        // player keeps what it had.
                        Toast.makeText(App.getContext(), "播放地址出错啦", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                playVideo(clickBean, clickBean.getLink(), play);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player with the screen; onPause only pauses it.
        mDk.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mDk.pause();
    }

    @Override
    public void onBackPressed() {
        // Back leaves full screen first when the wrapper reports it; otherwise it closes the
        // screen.
        if (wrapper == null) {
            finish();
        } else if (wrapper.isFullScreen()) {
            wrapper.toggleFullScreen(this);
        } else {
            finish();
        }
    }
}
