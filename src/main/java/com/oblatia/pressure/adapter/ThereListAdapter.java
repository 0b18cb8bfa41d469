/*
 * Lists videos as cards, each with a cover picture loaded by Glide from the entry's cover value
 * and its title. A tap on a card's row is reported to the item-click listener with the card's
 * position. The list from the constructor is kept and edited in place by updateData and addData,
 * and each of them is followed by a full redraw.
 */
package com.oblatia.pressure.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.oblatia.pressure.R;
import com.zsxf.framework.bean.VideoInfoBean;

import java.util.List;

/**
 * 视频 adapter
 */
public class ThereListAdapter extends RecyclerView.Adapter<ThereListAdapter.RecyclerViewHolder> {

    private String TAG = "FeedBackListAdapter";
    private Activity mActivity ;
    private List<VideoInfoBean> mList ;
    private int currentPosition = -1 ;

    /**
     * 构造器
     */
    public ThereListAdapter(Activity activity , List<VideoInfoBean> list ) {
        // A null list throws here on size(); the list is stored, not copied.
        Log.d("TAG--",""+list.size());
        mActivity = activity ;
        mList = list ;
    }

    //item 的点击事件
    public interface OnItemClickListener {
        void onItemClick( int position);
    }
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private ImageView video_cover;
        private TextView video_title;
        private  LinearLayout ll_self_two1;  //视频

        public RecyclerViewHolder(View view) {
            super(view);
            video_cover = view.findViewById(R.id.video_cover);
            video_title = view.findViewById(R.id.video_title);
            ll_self_two1 = view.findViewById(R.id.ll_self_two1);
        }
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        //生成 layout
        final View view = LayoutInflater.from(mActivity).inflate( R.layout.item_video, null);
        final RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(view);
        try{
            // Both the listener field and the position are read at tap time. A listener set after
            // holders exist still receives taps, and the index reported is the one the holder is
            // bound to now, or -1 when it is bound to none.
            recyclerViewHolder.ll_self_two1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //请求接口
                    if (null != onItemClickListener) {
                        //这里回调的是OnItemClickListener中的onItemClick方法
                        onItemClickListener.onItemClick(recyclerViewHolder.getAdapterPosition());
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int index) {

        // 更新view
        try{
            // An index outside the list throws here and is caught below, leaving the card's views
            // as they were.
            VideoInfoBean videoInfoBean = mList.get(index) ;

            //封面
            Glide.with(mActivity).load(videoInfoBean.getCoverImage()).into(holder.video_cover);
            //标题
            holder.video_title.setText(videoInfoBean.getTitle());

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * 更新数据
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateData(List<VideoInfoBean> list) {
        // Clears and refills the caller's list, so passing that same list here empties it.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * 加载更多数据
     */
    @SuppressLint("NotifyDataSetChanged")
    public void addData(List<VideoInfoBean> list) {
        // New videos go after the current ones, so the index of each video already shown is
        // unchanged.
        mList.addAll(list);
        notifyDataSetChanged();
    }


}
