/*
 * Binds a list of VideoExtBean items to rows that show a title and a play-state icon, and lets one
 * row be marked as the current one. onCreateViewHolder wires each row's click to the external
 * listener and records the clicked position in currentPosition. onBindViewHolder compares each
 * position against that shared field to pick the highlighted or dimmed look. updateData and
 * addData change the backing list in place and redraw every row.
 */
package com.oblatia.pressure.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblatia.pressure.R;
import com.zsxf.framework.bean.VideoExtBean;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.RecyclerViewHolder> {
    private String TAG="FeedBackListAdapter";
    private Activity mActivity;
    private List<VideoExtBean> mList;
    /**
     * Index of the highlighted row, where -1 means none because no adapter position equals it; it
     * is not reset when the data is replaced or appended.
     */
    private int currentPosition=-1;

    /**
     * Keeps the given list itself, so updateData and addData also change the caller's list; a null
     * list throws at the size log.
     */
    public VideoListAdapter(Activity mActivity,List<VideoExtBean> mList) {
        Log.d("TAG--",mList.size()+"");
        this.mActivity=mActivity;
        this.mList=mList;
    }
    /**
     * item点击事件回调接口
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    /**
     * Replaces any earlier listener; passing null also stops clicks from moving the highlight,
     * since the selection is recorded inside the listener check.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.onItemClickListener = listener;
    }

    @Override
    public VideoListAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载item布局文件
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_video_ext,null);
        VideoListAdapter.RecyclerViewHolder holder=new VideoListAdapter.RecyclerViewHolder(view);
        try {
            //item设置点击事件，并记录当前选中项
            holder.ll_video_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The listener runs before the selection moves; notifyDataSetChanged then
                        // rebinds every row so the old row loses its highlight and the new one
                        // gains it.
                        onItemClickListener.onItemClick(holder.getAdapterPosition());
                        currentPosition=holder.getAdapterPosition();
                        notifyDataSetChanged();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(VideoListAdapter.RecyclerViewHolder holder, int position) {
        try {
            //获取实例
            VideoExtBean info=mList.get(position);
            // The row matching currentPosition gets the darker title and the play icon; every
            // other row is reset to the lighter title and pause_n, which matters because holders
            // are recycled across positions.
            if(currentPosition==position){
                holder.ext_video_title.setTextColor(Color.parseColor("#3D3D3D"));
                holder.ext_video_img.setImageResource(R.drawable.play);
            }else{
                holder.ext_video_title.setTextColor(Color.parseColor("#B2B2B2"));
                holder.ext_video_img.setImageResource(R.drawable.pause_n);
            }
            //设置值
            holder.ext_video_title.setText(info.getTitle());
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
     * @param list
     */
    public void updateData(List<VideoExtBean> list){
        //清空数据集
        mList.clear();
        //重新加载数据
        mList.addAll(list);
        //刷新
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows, so a highlighted index keeps pointing at the same item.
     */
    public void addData(List<VideoExtBean> list){
        //追加数据
        mList.addAll(list);
        //刷新
        notifyDataSetChanged();
    }
    /**
     *  列表项ViewHolder
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private ImageView ext_video_img;
        private TextView ext_video_title;
        private LinearLayout ll_video_one;

        public RecyclerViewHolder(View view) {
            super(view);
            ext_video_img=view.findViewById(R.id.ext_video_img);
            ext_video_title = view.findViewById(R.id.ext_video_title);
            ll_video_one = view.findViewById(R.id.ll_video_one);
        }
    }
}
