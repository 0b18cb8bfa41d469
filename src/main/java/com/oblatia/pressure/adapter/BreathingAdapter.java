/*
 * Shows breathing entries as cards with a title, keywords, a picture and two badges, and keeps one
 * card marked as selected. The selected index is held in currentPosition. It is set by a tap on a
 * card's row or by the updateData and addData calls that take a position, and each of these then
 * redraws the whole list. onBindViewHolder moves the choice mark and the VIP badge from that
 * index. The list passed to the constructor is kept and edited in place by every update method, so
 * the caller's list changes too.
 */
package com.oblatia.pressure.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.oblatia.pressure.R;
import com.oblatia.pressure.config.InitAdConfig;
import com.oblatia.pressure.utils.ResponseUtils;
import com.zsxf.framework.bean.VideoInfoBean;

import java.util.List;

/**
 * 呼吸 adapter
 */
public class BreathingAdapter extends RecyclerView.Adapter<BreathingAdapter.RecyclerViewHolder> {

    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageBreath;

        private ImageView imageVipbg;

        private ImageView imageChoice;

        private TextView breathContent;

        private TextView breathTitle;

        private LinearLayout linBreathingMode;

        public RecyclerViewHolder(View view) {
            super(view);
            imageBreath = view.findViewById(R.id.imageBreath);
            imageVipbg = view.findViewById(R.id.imageVipbg);
            imageChoice = view.findViewById(R.id.imageChoice);

            breathContent = view.findViewById(R.id.breathContent);
            breathTitle = view.findViewById(R.id.breathTitle);

            linBreathingMode = view.findViewById(R.id.linBreathingMode);
        }
    }

    private Activity mActivity;

    private List<VideoInfoBean> mList;

    /**
     * Index of the selected card; it starts on the first entry. The selected card is the only one
     * that shows imageChoice, and it never shows the VIP badge.
     */
    private int currentPosition = 0;//当前的 位置

    /**
     * Local pictures picked by position, with six entries for indexes 0 to 5.
     */
    private int[] breathImg = {R.drawable.small_pic1, R.drawable.pic2, R.drawable.small_pic3, R.drawable.small_pic4,
            R.drawable.small_pic5, R.drawable.small_pic6,};

    /**
     * 构造器
     */
    public BreathingAdapter(Activity activity, List<VideoInfoBean> list ) {
        // Calls size() on the list, so a null list throws here; the list itself is stored, not
        // copied.
        Log.d("TAG--",""+list.size());
        mActivity = activity;
        mList = list ;
    }

    //item 的点击事件
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Log.d("TAG--","onCreateViewHolder");
        //生成 layout
        final View view = LayoutInflater.from(mActivity).inflate(R.layout.item_breath_dialog_ing, null);
        final RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(view);
        try {
            // 添加 Item 的点击事件
            recyclerViewHolder.linBreathingMode.setOnClickListener(v -> {
                // The position is read at tap time, because the holder is created before it is
                // bound to any index. A holder bound to no item gives -1, and then no card shows
                // as selected.
                currentPosition=recyclerViewHolder.getAdapterPosition();
                //请求接口
                if (null != onItemClickListener) {
                    //回调方法，参数是item的index
                    onItemClickListener.onItemClick(currentPosition);
                }
                // A full redraw is needed because two cards change: the old selection loses its
                // mark and the new one gains it.
                notifyDataSetChanged();//点击之后刷新选中状态
            });
        } catch (Exception ignored) {
        }
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder recyclerViewHolder, int index) {

        // Holders bound here are not returned to the pool, so a card scrolled off is dropped
        // instead of being rebound to another index.
        recyclerViewHolder.setIsRecyclable(false);//关掉复用
        Log.d("TAG---index",String.valueOf(index));

        // 更新view
        try{
            recyclerViewHolder.breathTitle.setText(mList.get(index).getTitle());

            //vip标记
            if (currentPosition == index) {
                recyclerViewHolder.imageVipbg.setVisibility(View.GONE);
                recyclerViewHolder.imageChoice.setVisibility(View.VISIBLE);
            } else {
                // Example: with payment on and a non-VIP user, indexes 0 and 1 show no badge and
                // index 2 shows it, unless 2 is the selected card.
                if (index <= 1) {
                    recyclerViewHolder.imageVipbg.setVisibility(View.GONE);
                } else {
                    if (InitAdConfig.isOpenPayFlag()) {
                        //开启支付
                        if (ResponseUtils.isVipUser()) {
                            //vip 用户
                            recyclerViewHolder.imageVipbg.setVisibility(View.GONE);
                        }else {
                            recyclerViewHolder.imageVipbg.setVisibility(View.VISIBLE);
                        }
                    }else {
                        recyclerViewHolder.imageVipbg.setVisibility(View.GONE);
                    }
                }
                recyclerViewHolder.imageChoice.setVisibility(View.GONE);
            }

            //封面图片
            if (TextUtils.isEmpty(mList.get(index).getCoverImage())) {
                // An empty cover gives the default picture; otherwise breathImg is picked by
                // index, so the cover's own value is never loaded.
                Glide.with(mActivity).load(R.drawable.small_pic1).into(recyclerViewHolder.imageBreath);
            }else {
                Glide.with(mActivity).load(breathImg[index]).into(recyclerViewHolder.imageBreath);
            }

            //关键词
            recyclerViewHolder.breathContent.setText(mList.get(index).getKeywords());
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 更新数据
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateData(List<VideoInfoBean> list, int position) {
        // If clearing or adding throws, the exception is printed, currentPosition keeps its old
        // value and no redraw is issued.
        try{
            mList.clear();
            mList.addAll(list);
            currentPosition = position;
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 更新数据
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateData(int position) {
        try{
            currentPosition = position;
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 更新数据
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateData(List<VideoInfoBean> list) {
        try{
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 加载更多数据
     */
    @SuppressLint("NotifyDataSetChanged")
    public void addData(List<VideoInfoBean> list, int position) {
        // Unlike the updateData versions, errors here are not caught. New entries go after the
        // current ones, so earlier indexes keep their meaning.
        currentPosition = position;
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 加载更多数据
     */
    @SuppressLint("NotifyDataSetChanged")
    public void addData(List<VideoInfoBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
