/*
 * Lists feedback entries. Each shows a masked phone number, the creation time, the opinion text
 * and, only when a reply exists, a reply block. The entries live in the list given to the
 * constructor, which updateData and addData edit in place before redrawing everything.
 */
package com.oblatia.pressure.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblatia.pressure.R;
import com.oblatia.pressure.component.JustifyTextView;
import com.oblatia.pressure.utils.EmptyUtils;
import com.zsxf.framework.bean.FeedBackBean;

import java.util.List;

public class FeedBackListAdapter extends RecyclerView.Adapter<FeedBackListAdapter.RecyclerViewHolder> {

    private String TAG = "FeedBackListAdapter";
    private Activity mActivity ;
    private List<FeedBackBean> mList ;
    private int currentPosition = -1 ;

    /**
     * 构造器
     */
    public FeedBackListAdapter(Activity activity , List<FeedBackBean> list ) {
        // The list must not be null, since its size is logged; it is kept by reference, not
        // copied.
        Log.d("TAG--",""+list.size());
        mActivity = activity ;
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

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        //生成 layout
        final View view = LayoutInflater.from(mActivity).inflate( R.layout.item_feedback_list, null);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int index) {

        // 更新view
        try{
            FeedBackBean feedBackBean = mList.get(index);
            // The masked number from getPhoneString is what is shown, never the raw value.
            holder.phone_txt.setText(getPhoneString(feedBackBean.getPhone()));
            holder.create_time_txt.setText(feedBackBean.getCreateTime());
            holder.opinion_txt.setText(feedBackBean.getOpinion());

            // The reply block is set both ways on every bind, so a holder reused from a replied
            // item is hidden again for an item without a reply.
            if( EmptyUtils.isNotEmpty(feedBackBean.getReply()) ){
                holder.reply_container.setVisibility(View.VISIBLE);
                holder.reply_txt.setText(feedBackBean.getReply());
            }else{
                holder.reply_container.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout opinion_container;
        private LinearLayout reply_container;
        private TextView phone_txt;
        private TextView create_time_txt;
        private JustifyTextView opinion_txt;
        private JustifyTextView reply_txt;

        public RecyclerViewHolder(View view) {
            super(view);
            opinion_container = view.findViewById(R.id.opinion_container);
            reply_container = view.findViewById(R.id.reply_container);
            phone_txt = view.findViewById(R.id.phone_txt);
            create_time_txt = view.findViewById(R.id.create_time_txt);
            opinion_txt = view.findViewById(R.id.opinion_txt);
            reply_txt = view.findViewById(R.id.reply_txt);
        }
    }

    /**
     * 更新数据
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateData(List<FeedBackBean> list) {
        // Clears the caller's own list and refills it, so passing that same list here would leave
        // it empty.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 加载更多数据
     */
    @SuppressLint("NotifyDataSetChanged")
    public void addData(List<FeedBackBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * 处理手机号码
     */
    private String getPhoneString( String phone ){
        // Keeps the first three and the last two characters with six asterisks between:
        // 12345678901 becomes 123******01, and the six-character 123456 becomes 123******56. A
        // value shorter than six, or empty by EmptyUtils, is returned as given.
        if (EmptyUtils.isNotEmpty(phone) && phone.length() >= 6) {
            return phone.substring(0, 3) + "******" + phone.substring(phone.length() - 2);
        }
        return phone;
    }

}
