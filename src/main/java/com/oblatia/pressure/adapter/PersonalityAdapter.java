/*
 * Shows a questionnaire page in which each item is a question with seven answer buttons, running
 * from agree through neutral to against. A tap restyles the buttons of its own row at once and
 * stores the answer number under the item's position in chosen. It then reports an agreement score
 * to the listener. onBindViewHolder reads chosen back, so a row drawn again for the same position
 * shows the same answer. chosen is keyed by position, so it stays valid while addData appends and
 * is emptied by updateData when the questions are replaced.
 */
package com.oblatia.pressure.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblatia.pressure.R;

import java.util.List;

public class PersonalityAdapter extends RecyclerView.Adapter<PersonalityAdapter.RecyclerViewHolder> {

    private String TAG = "FeedBackListAdapter";
    private Activity mActivity ;
    private List<String> mList ;
    /**
     * Never read.
     */
    private int currentPosition = -1 ;
    /**
     * The answer (1 to 7) chosen for each position of the page, so a rebound item shows it again.
     */
    private final SparseIntArray chosen = new SparseIntArray();

    /**
     * 构造器
     */
    public PersonalityAdapter(Activity activity , List<String> list ) {
        // The list must not be null, since its size is logged. It is kept by reference, and
        // updateData and addData edit it in place.
        Log.d("TAG--",""+list.size());
        mActivity = activity ;
        mList = list ;
    }

    //item 的点击事件
    public interface OnItemClickListener {
        /**
         * agreement runs from 3 (answer1) down to -3 (answer7), with 0 for answer4, the middle
         * choice.
         */
        void onItemClick(int agreement, int position);
    }
    /**
     * Only one listener is held, and setting another replaces it. The tap handlers read this field
     * when tapped, so it can be set after holders exist.
     */
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Holds the question text and the seven answer views. Judging by their drawables, answer1 to
     * answer3 are the agree side, answer4 the middle and answer5 to answer7 the against side.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private TextView question;
        private View answer1;
        private View answer2;
        private View answer3;
        private View answer4;
        private View answer5;
        private View answer6;
        private View answer7;

        public RecyclerViewHolder(View view) {
            super(view);
            question = view.findViewById(R.id.question);
            answer1 = view.findViewById(R.id.answer1);
            answer2 = view.findViewById(R.id.answer2);
            answer3 = view.findViewById(R.id.answer3);
            answer4 = view.findViewById(R.id.answer4);
            answer5 = view.findViewById(R.id.answer5);
            answer6 = view.findViewById(R.id.answer6);
            answer7 = view.findViewById(R.id.answer7);
        }
    }

    /**
     * Inflates with the parent and attachToRoot false, so the item gets the parent's layout
     * parameters and RecyclerView attaches it. The seven tap handlers are wired once per holder
     * here, not on every bind.
     */
    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        //生成 layout
        final View view = LayoutInflater.from(mActivity).inflate( R.layout.item_personality, viewGroup, false);
        final RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(view);
        try{
            // Each of the seven handlers takes the same three steps: paint the row with answer k
            // selected, store k under the position, and report the score 4 minus k. For answer1
            // that gives 4 - 1 = 3, the strongest agreement.
            recyclerViewHolder.answer1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole row is repainted, not just the tapped button, so the answer chosen
                    // earlier on this row loses its selected look.
                    recyclerViewHolder.answer1.setBackgroundResource(R.drawable.choose_agree);
                    recyclerViewHolder.answer2.setBackgroundResource(R.drawable.item_personality_round_s);
                    recyclerViewHolder.answer3.setBackgroundResource(R.drawable.item_personality_round_s);
                    recyclerViewHolder.answer4.setBackgroundResource(R.drawable.item_personality_round_m);
                    recyclerViewHolder.answer5.setBackgroundResource(R.drawable.item_personality_round_n);
                    recyclerViewHolder.answer6.setBackgroundResource(R.drawable.item_personality_round_n);
                    recyclerViewHolder.answer7.setBackgroundResource(R.drawable.item_personality_round_n);

                    // The answer is stored before the listener runs, so a listener that triggers a
                    // redraw already finds it in chosen. The position is read at tap time; a
                    // holder bound to no item gives -1, and that key is stored and reported.
                    chosen.put(recyclerViewHolder.getAdapterPosition(), 1);
                    //请求接口
                    if (null != onItemClickListener) {
                        //这里回调的是OnItemClickListener中的onItemClick方法
                        onItemClickListener.onItemClick(3, recyclerViewHolder.getAdapterPosition());
                    }
                }
            });

            recyclerViewHolder.answer2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerViewHolder.answer1.setBackgroundResource(R.drawable.item_personality_round_s);
                    recyclerViewHolder.answer2.setBackgroundResource(R.drawable.choose_agree);
                    recyclerViewHolder.answer3.setBackgroundResource(R.drawable.item_personality_round_s);
                    recyclerViewHolder.answer4.setBackgroundResource(R.drawable.item_personality_round_m);
                    recyclerViewHolder.answer5.setBackgroundResource(R.drawable.item_personality_round_n);
                    recyclerViewHolder.answer6.setBackgroundResource(R.drawable.item_personality_round_n);
                    recyclerViewHolder.answer7.setBackgroundResource(R.drawable.item_personality_round_n);

                    // answer2 stores 2 and reports 4 - 2 = 2.
                    chosen.put(recyclerViewHolder.getAdapterPosition(), 2);
                    //请求接口
                    if (null != onItemClickListener) {
                        //这里回调的是OnItemClickListener中的onItemClick方法
                        onItemClickListener.onItemClick(2, recyclerViewHolder.getAdapterPosition());
                    }
                }
            });

            recyclerViewHolder.answer3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerViewHolder.answer1.setBackgroundResource(R.drawable.item_personality_round_s);
                    recyclerViewHolder.answer2.setBackgroundResource(R.drawable.item_personality_round_s);
                    recyclerViewHolder.answer3.setBackgroundResource(R.drawable.choose_agree);
                    recyclerViewHolder.answer4.setBackgroundResource(R.drawable.item_personality_round_m);
                    recyclerViewHolder.answer5.setBackgroundResource(R.drawable.item_personality_round_n);
                    recyclerViewHolder.answer6.setBackgroundResource(R.drawable.item_personality_round_n);
                    recyclerViewHolder.answer7.setBackgroundResource(R.drawable.item_personality_round_n);

                    // answer3 stores 3 and reports 4 - 3 = 1, the mildest agreement. It shares
                    // choose_agree with the two stronger agree buttons.
                    chosen.put(recyclerViewHolder.getAdapterPosition(), 3);
                    //请求接口
                    if (null != onItemClickListener) {
                        //这里回调的是OnItemClickListener中的onItemClick方法
                        onItemClickListener.onItemClick(1, recyclerViewHolder.getAdapterPosition());
                    }
                }
            });

            recyclerViewHolder.answer4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The middle button has its own pair of drawables: item_personality_round_m
                    // when unselected and choose_m when selected.
                    recyclerViewHolder.answer1.setBackgroundResource(R.drawable.item_personality_round_s);
                    recyclerViewHolder.answer2.setBackgroundResource(R.drawable.item_personality_round_s);
                    recyclerViewHolder.answer3.setBackgroundResource(R.drawable.item_personality_round_s);
                    recyclerViewHolder.answer4.setBackgroundResource(R.drawable.choose_m);
                    recyclerViewHolder.answer5.setBackgroundResource(R.drawable.item_personality_round_n);
                    recyclerViewHolder.answer6.setBackgroundResource(R.drawable.item_personality_round_n);
                    recyclerViewHolder.answer7.setBackgroundResource(R.drawable.item_personality_round_n);

                    // answer4 stores 4 and reports 4 - 4 = 0, the neutral score.
                    chosen.put(recyclerViewHolder.getAdapterPosition(), 4);
                    //请求接口
                    if (null != onItemClickListener) {
                        //这里回调的是OnItemClickListener中的onItemClick方法
                        onItemClickListener.onItemClick(0, recyclerViewHolder.getAdapterPosition());
                    }
                }
            });

            recyclerViewHolder.answer5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // From answer5 on, the selected drawable is choose_against and the unselected
                    // one is item_personality_round_n.
                    recyclerViewHolder.answer1.setBackgroundResource(R.drawable.item_personality_round_s);
                    recyclerViewHolder.answer2.setBackgroundResource(R.drawable.item_personality_round_s);
                    recyclerViewHolder.answer3.setBackgroundResource(R.drawable.item_personality_round_s);
                    recyclerViewHolder.answer4.setBackgroundResource(R.drawable.item_personality_round_m);
                    recyclerViewHolder.answer5.setBackgroundResource(R.drawable.choose_against);
                    recyclerViewHolder.answer6.setBackgroundResource(R.drawable.item_personality_round_n);
                    recyclerViewHolder.answer7.setBackgroundResource(R.drawable.item_personality_round_n);

                    // answer5 stores 5 and reports 4 - 5 = -1, the mildest disagreement.
                    chosen.put(recyclerViewHolder.getAdapterPosition(), 5);
                    //请求接口
                    if (null != onItemClickListener) {
                        //这里回调的是OnItemClickListener中的onItemClick方法
                        onItemClickListener.onItemClick(-1, recyclerViewHolder.getAdapterPosition());
                    }
                }
            });

            recyclerViewHolder.answer6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerViewHolder.answer1.setBackgroundResource(R.drawable.item_personality_round_s);
                    recyclerViewHolder.answer2.setBackgroundResource(R.drawable.item_personality_round_s);
                    recyclerViewHolder.answer3.setBackgroundResource(R.drawable.item_personality_round_s);
                    recyclerViewHolder.answer4.setBackgroundResource(R.drawable.item_personality_round_m);
                    recyclerViewHolder.answer5.setBackgroundResource(R.drawable.item_personality_round_n);
                    recyclerViewHolder.answer6.setBackgroundResource(R.drawable.choose_against);
                    recyclerViewHolder.answer7.setBackgroundResource(R.drawable.item_personality_round_n);

                    // answer6 stores 6 and reports 4 - 6 = -2.
                    chosen.put(recyclerViewHolder.getAdapterPosition(), 6);
                    //请求接口
                    if (null != onItemClickListener) {
                        //这里回调的是OnItemClickListener中的onItemClick方法
                        onItemClickListener.onItemClick(-2, recyclerViewHolder.getAdapterPosition());
                    }
                }
            });

            recyclerViewHolder.answer7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerViewHolder.answer1.setBackgroundResource(R.drawable.item_personality_round_s);
                    recyclerViewHolder.answer2.setBackgroundResource(R.drawable.item_personality_round_s);
                    recyclerViewHolder.answer3.setBackgroundResource(R.drawable.item_personality_round_s);
                    recyclerViewHolder.answer4.setBackgroundResource(R.drawable.item_personality_round_m);
                    recyclerViewHolder.answer5.setBackgroundResource(R.drawable.item_personality_round_n);
                    recyclerViewHolder.answer6.setBackgroundResource(R.drawable.item_personality_round_n);
                    recyclerViewHolder.answer7.setBackgroundResource(R.drawable.choose_against);

                    // answer7 stores 7 and reports 4 - 7 = -3, the strongest disagreement.
                    chosen.put(recyclerViewHolder.getAdapterPosition(), 7);
                    //请求接口
                    if (null != onItemClickListener) {
                        //这里回调的是OnItemClickListener中的onItemClick方法
                        onItemClickListener.onItemClick(-3, recyclerViewHolder.getAdapterPosition());
                    }
                }
            });
        }catch (Exception e){
            // If wiring a handler throws, the exception is printed and the holder is still
            // returned, with the handlers set before the failure.
            e.printStackTrace();
        }

        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {

        // 更新view
        try{
            //title 获取 数据

            holder.question.setText(mList.get(position));

            // Every bind resets all answers to unselected and then marks the one already chosen
            // for this position, so a reused holder shows its own question's answer.
            holder.answer1.setBackgroundResource(R.drawable.item_personality_round_s);
            holder.answer2.setBackgroundResource(R.drawable.item_personality_round_s);
            holder.answer3.setBackgroundResource(R.drawable.item_personality_round_s);
            holder.answer4.setBackgroundResource(R.drawable.item_personality_round_m);
            holder.answer5.setBackgroundResource(R.drawable.item_personality_round_n);
            holder.answer6.setBackgroundResource(R.drawable.item_personality_round_n);
            holder.answer7.setBackgroundResource(R.drawable.item_personality_round_n);
            // SparseIntArray.get returns 0 for a position with no stored answer, which matches no
            // case, so an unanswered question keeps all seven buttons unselected. Example: after
            // answer5 is tapped at position 2, chosen maps 2 to 5, and rebinding position 2 paints
            // answer5 with choose_against.
            switch (chosen.get(position)) {
                case 1: holder.answer1.setBackgroundResource(R.drawable.choose_agree); break;
                case 2: holder.answer2.setBackgroundResource(R.drawable.choose_agree); break;
                case 3: holder.answer3.setBackgroundResource(R.drawable.choose_agree); break;
                // Stored 4 is the middle answer and gets choose_m, matching the answer4 tap
                // handler.
                case 4: holder.answer4.setBackgroundResource(R.drawable.choose_m); break;
                case 5: holder.answer5.setBackgroundResource(R.drawable.choose_against); break;
                case 6: holder.answer6.setBackgroundResource(R.drawable.choose_against); break;
                case 7: holder.answer7.setBackgroundResource(R.drawable.choose_against); break;
            }

        }catch (Exception e){
            // A position outside mList throws at the question text before any button is reset, so
            // the row keeps what it showed before.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // Counts questions only; chosen may hold fewer entries, one per answered position.
        return mList.size();
    }

    /**
     * 更新数据
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateData(List<String> list) {
        // Replace the content and forget the previous page's answers; passing mList itself would
        // empty it.
        mList.clear();
        // Needed because the keys are positions: without it, the new question at a position would
        // show the answer given to the old one there.
        chosen.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 加载更多数据
     */
    @SuppressLint("NotifyDataSetChanged")
    public void addData(List<String> list) {
        // chosen is kept, because appended questions take positions after the current ones and
        // every stored answer still belongs to the question it was given for.
        mList.addAll(list);
        notifyDataSetChanged();
    }


}
