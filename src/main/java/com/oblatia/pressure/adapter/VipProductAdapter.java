/*
 * Binds RechageBean items to price cards showing a name, a sale price, a struck-through original
 * price and a saved amount. Each card's look follows its bean's itemSelect string: "1" draws the
 * highlighted style and "0" the plain style. Clicks only report the adapter position to the
 * listener and change no state here. A highlight therefore changes only when the beans' itemSelect
 * values change and the list is redrawn through updateData, addData or a notify call.
 */
package com.oblatia.pressure.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.oblatia.pressure.R;
import com.zsxf.framework.bean.RechageBean;

import java.util.List;

public class VipProductAdapter extends RecyclerView.Adapter<VipProductAdapter.RecyclerViewHolder> {
    private String TAG="VipProductAdapter";
    private Activity mActivity;
    private List<RechageBean> mList;
    private int currentPosition=-1;

    /**
     * Stores the caller's list by reference, so the update methods below modify it too; a null
     * list throws at the size log.
     */
    public VipProductAdapter(Activity mActivity, List<RechageBean> mList) {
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
     * Replaces any earlier listener; with null, clicks are ignored.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.onItemClickListener = listener;
    }

    @Override
    public VipProductAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载item布局文件
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_self_vip,null);
        VipProductAdapter.RecyclerViewHolder holder=new VipProductAdapter.RecyclerViewHolder(view);
        try {
            //item设置点击事件
            holder.ll_vip_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // No selection is recorded and nothing is redrawn here, so the receiver
                        // decides what a click means for the beans.
                        onItemClickListener.onItemClick(holder.getAdapterPosition());
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(VipProductAdapter.RecyclerViewHolder holder, int position) {
        try {
            //获取实例
            RechageBean info=mList.get(position);
            // A null itemSelect throws here and is swallowed by the catch, and any value other
            // than "1" or "0" skips both branches, leaving whatever a recycled holder last showed.
            if(info.getItemSelect().equals("1")){
                holder.tv_vip_name.setText(info.getName());
                holder.tv_vip_name.setTextColor(0xFF2E211B);
                String salePrice = "￥" + info.getSalePrice();
                holder.salePrice.setText(salePrice);
                holder.salePrice.setTextColor(0xFF000000);
                String price = "原价：" + info.getPrice();
                holder.price.setText(price);
                // setFlags replaces all paint flags with only the strike-through flag, which is
                // why anti-aliasing is switched back on right after.
                holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.price.getPaint().setAntiAlias(true);
                holder.price.setTextColor(0xFFBBA589);
                // If the prices carry fractions, each is truncated before subtracting, so 99.9 and
                // 68.5 give 99 - 68 = 31, shown as 立省￥31.
                int savedAmount=(int)info.getPrice()-(int)info.getSalePrice();
                String savedText = "立省￥"+savedAmount;
                holder.tv_preferential.setText(savedText);
                holder.tv_preferential.setTextColor(0xFF2E201E);
                holder.tv_preferential.setBackgroundResource(R.drawable.self_vip_preferential_bg);
                holder.ll_vip_name.setBackgroundResource(R.drawable.self_vip_content_bg);
            }else if(info.getItemSelect().equals("0")){
                holder.tv_vip_name.setText(info.getName());
                holder.tv_vip_name.setTextColor(0xFF545454);
                String salePrice = "￥" + info.getSalePrice();
                holder.salePrice.setText(salePrice);
                holder.salePrice.setTextColor(0xFF545454);
                String price = "原价：" + info.getPrice();
                holder.price.setText(price);
                holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.price.getPaint().setAntiAlias(true);
                holder.price.setTextColor(0xFF4E4E4E);
                int savedAmount=(int)info.getPrice()-(int)info.getSalePrice();
                String savedText = "立省￥"+savedAmount;
                holder.tv_preferential.setText(savedText);
                holder.tv_preferential.setTextColor(0xFF545454);
                holder.tv_preferential.setBackgroundResource(R.drawable.self_vip_preferential_bg_n);
                holder.ll_vip_name.setBackgroundResource(R.drawable.self_vip_content_bg_n);
            }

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
    public void updateData(List<RechageBean> list){
        //清空数据集
        mList.clear();
        //重新加载数据
        mList.addAll(list);
        //刷新
        notifyDataSetChanged();
    }

    /**
     * Appends to the shared list and redraws every card, each still styled by its own itemSelect.
     */
    public void addData(List<RechageBean> list){
        //追加数据
        mList.addAll(list);
        //刷新
        notifyDataSetChanged();
    }
    /**
     *  列表项ViewHolder
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout ll_vip_name;
        private TextView tv_vip_name;
        private TextView salePrice;
        private TextView price;
        private TextView tv_preferential;

        /**
         * Looks up the five views once per holder, so binding does not search the view tree again.
         */
        public RecyclerViewHolder(View view) {
            super(view);
            ll_vip_name=view.findViewById(R.id.ll_vip_name);
            tv_vip_name = view.findViewById(R.id.tv_vip_name);
            salePrice = view.findViewById(R.id.salePrice);
            price = view.findViewById(R.id.price);
            tv_preferential = view.findViewById(R.id.tv_preferential);
        }
    }
}
