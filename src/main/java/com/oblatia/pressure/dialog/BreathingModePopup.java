/*
 * Builds a bottom sheet listing six breathing modes from parallel in-memory arrays and lets the
 * user pick one. onCreate binds the views, fills the list, wires the adapter to a one-column grid
 * and highlights the mode saved in BreathingUtils. Tapping a free mode, or any mode when the user
 * is VIP or the pay flag is off, broadcasts it on EventBus, stores it in MusicBeanUtils and
 * BreathingUtils and closes the sheet. Tapping a locked mode opens VipActivity instead.
 */
package com.oblatia.pressure.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.oblatia.pressure.R;
import com.oblatia.pressure.activity.VipActivity;
import com.oblatia.pressure.adapter.BreathingAdapter;
import com.oblatia.pressure.config.InitAdConfig;
import com.oblatia.pressure.utils.AtlasEvent;
import com.oblatia.pressure.utils.BreathingUtils;
import com.oblatia.pressure.utils.MusicBeanUtils;
import com.oblatia.pressure.utils.ResponseUtils;
import com.zsxf.framework.bean.VideoInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BreathingModePopup extends BottomPopupView {
    private static final String TAG = "BreathingModePopup";
    @BindView(R.id.breathView)
    RecyclerView breathView;
    private BreathingAdapter adapter;
    /**
     * breathImg, breathTitle and breathContent are read by the same index, so all three must keep
     * the same length and order.
     */
    private int[] breathImg = new int[]{R.drawable.small_pic1, R.drawable.pic2, R.drawable.small_pic3
            , R.drawable.small_pic4, R.drawable.small_pic5, R.drawable.small_pic6 };
    private String[] breathTitle = new String[]{"4-4平复呼吸", "4-7-8助眠呼吸", "3-2-4记忆呼吸"
            , "1-4-2芳香疗法", "6-2唤醒身体", "3-8诵经正念"};
    private String[] breathContent = new String[]{"缓解焦虑、平复心情", "睡眠呼吸法、天然镇定剂"
            , "激活海马体，提高专注力、记忆效率", "净化排毒、增加含氧量、促进再生", "增加含氧量、加速代谢"
            ,"消除杂念、平心静气"};
    private List<VideoInfoBean> breathList = new ArrayList<>();
    private Context context;
    private Activity activity;

    public BreathingModePopup(Context context, Activity activity) {
        super(context);
        this.context = context;
        this.activity = activity;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        initBreathing();
    }

    private void initBreathing() {
        getBreathList();
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        adapter = new BreathingAdapter(activity, breathList);
        breathView.setLayoutManager(layoutManager);
        breathView.setAdapter(adapter);
        breathView.setFocusable(false);
        breathView.setNestedScrollingEnabled(false);
        // The listener receives the tapped item's index. Indexes 0 and 1 are always free, so for a
        // non-VIP user with the pay flag on, tapping index 2 or higher opens VipActivity and
        // leaves the saved mode unchanged.
        adapter.setOnItemClickListener(integer -> {
            if (!ResponseUtils.isVipUser() && InitAdConfig.isOpenPayFlag() && integer > 1) {
                // Moves the highlight back to the saved mode after one second, so the locked item
                // the user tapped does not stay shown as selected.
                new Handler().postDelayed(() -> updateSelectCss(), 1000);
                context.startActivity(new Intent(context, VipActivity.class));
            } else {
                EventBus.getDefault().post(new AtlasEvent(integer));
                MusicBeanUtils.setBgPosition(integer);
                MusicBeanUtils.setPremiumWooden(false);
                BreathingUtils.setPosition(integer);
                dismiss();
            }

        });
        // Highlights the mode last stored in BreathingUtils, so reopening the sheet shows the
        // current choice.
        updateSelectCss();
    }

    private void updateSelectCss() {
        adapter.updateData(BreathingUtils.getPosition());
    }

    /**
     * This runs before the adapter exists, so on that first call only breathList is set; the
     * adapter branch refreshes an existing adapter on later calls. If a shorter array throws
     * mid-loop, the catch leaves breathList as it was.
     */
    private void getBreathList(){
        try {
            List<VideoInfoBean> videoInfoBeanList = new ArrayList<>();
            for (int i = 0; i < breathImg.length; i++) {
                VideoInfoBean videoInfoBean = new VideoInfoBean();
                // The drawable resource id and the item index are carried as strings in the cover
                // image and ad type fields.
                videoInfoBean.setCoverImage(String.valueOf(breathImg[i]));
                videoInfoBean.setTitle(breathTitle[i]);
                videoInfoBean.setKeywords(breathContent[i]);
                videoInfoBean.setAdType(String.valueOf(i));
                videoInfoBeanList.add(videoInfoBean);

            }
            Log.d(TAG, "getVideoList: " + videoInfoBeanList);
            breathList = videoInfoBeanList;
            if (adapter != null) adapter.updateData(videoInfoBeanList, MusicBeanUtils.getBgPosition() );
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
        Log.e("tag", "onShow");
    }

    @Override
    protected void onDismiss() {
        Log.e("tag", "onDismiss");
        dismiss();
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 70% of the screen height, e.g. 1400 px on a 2000 px tall screen.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .7f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_breathing_mode_popup;
    }
}
