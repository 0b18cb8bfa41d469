/*
 * Shows the currently selected breathing mode as a background colour, an image and a title, and
 * pulses three wave images around it. The mode index comes from BreathingUtils.getPosition() at
 * view creation and later from AtlasEvent posts received over EventBus; in both cases it picks
 * entries from parallel resource arrays. onCreateView finds the views, fills them, wires click
 * handlers for an info dialog, two popups and a start button, then starts a Timer. The timer
 * thread posts to a Handler, whose handleMessage restarts all three grow-then-shrink animations,
 * and every animation builder writes its newest set into the shared field as. onDestroy
 * unregisters from EventBus and cancels the timer.
 */
package com.oblatia.pressure.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.kongzue.dialog.v2.CustomDialog;
import com.lxj.xpopup.XPopup;
import com.oblatia.pressure.R;
import com.oblatia.pressure.activity.NewBreathingActivity;
import com.oblatia.pressure.dialog.BreathingModePopup;
import com.oblatia.pressure.dialog.BreathingTimePopup;
import com.oblatia.pressure.utils.AtlasEvent;
import com.oblatia.pressure.utils.BreathingUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TwoFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private LinearLayout linBeCareful;
    private TimerTask task;

    private AnimationSet as;
    private ImageView imageWaveA, imageWaveB, imageWaveC, imgStart;
    RelativeLayout linAtlas;
    private TextView temTitle;
    private int breathImg[] = {R.drawable.small_pic1, R.drawable.pic2, R.drawable.small_pic3, R.drawable.small_pic4, R.drawable.small_pic5, R.drawable.small_pic6};
    /**
     * breathImg2, breathColor and breathText are parallel arrays with six entries, so index k in
     * each describes the same mode. For example, index 3 gives color_D3AC8E, pic4 and
     * breathText[3].
     */
    private int breathImg2[] = {R.drawable.pic1, R.drawable.pic2, R.drawable.pic3, R.drawable.pic4, R.drawable.pic5, R.drawable.pic6};
    private int breathColor[] = {R.color.color_93B2CA, R.color.color_526981, R.color.color_D3AC8E, R.color.color_9EA5A5, R.color.color_6AA7AF, R.color.color_778089};
    private String breathText[] = {"平复呼吸", "助眠呼吸", "记忆呼吸", "芳香疗法", "唤醒身体", "诵经正念"};
    /**
     * Assigned from the return value of CustomDialog.show, and read by the dialog's stop button to
     * dismiss it.
     */
    private CustomDialog customDialog;
    /**
     * One Timer per fragment instance, created with the fragment and cancelled in onDestroy;
     * initTime schedules its tasks on it.
     */
    private final Timer timer = new Timer();
    /**
     * Length in milliseconds of each grow and each shrink. One pulse is 6000 + 6000 = 12000 ms,
     * which is just under the 12100 ms timer period, so a cycle normally ends about 100 ms before
     * the next tick restarts it.
     */
    private int bigTime = 6000;
    private TextView txtBreathingMode, txtMindfulnessTime;
    private LinearLayout ll_start;

    /**
     * Ignores msg.what and restarts all three rings on every message. This runs on the thread that
     * created the fragment, which is why the timer thread posts here instead of touching views
     * itself.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            initAnimation01();
            initAnimation02();
            initAnimation03();

            super.handleMessage(msg);
        }
    };

    public TwoFragment() {
        // Required empty public constructor
    }


    /**
     * Stores both strings in the arguments Bundle so they survive the framework recreating the
     * fragment; onCreate reads them back.
     */
    public static TwoFragment newInstance(String param1, String param2) {
        TwoFragment fragment = new TwoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the no-argument constructor rather
        // than newInstance, in which case both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_two, container, false);
        // Registered here and unregistered in onDestroy, so a recreated view finds it registered.
        // Event() touches the views found by initView, so registration must happen before any
        // AtlasEvent is expected to change them.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must run first, because initData and initListen dereference the view fields it
        // assigns.
        initView(view);
        initData();
        initListen();
        // Started last, so the first tick, fired with zero delay, is handled on the main thread
        // only after this method has returned the view.
        initTime();
        return view;
    }

    private void initView(View view) {
        linBeCareful = view.findViewById(R.id.linBeCareful);
        txtBreathingMode = view.findViewById(R.id.txtBreathingMode);
        txtMindfulnessTime = view.findViewById(R.id.txtMindfulnessTime);
        imageWaveA = view.findViewById(R.id.imageWaveA);
        imageWaveB = view.findViewById(R.id.imageWaveB);
        imageWaveC = view.findViewById(R.id.imageWaveC);
        linAtlas = view.findViewById(R.id.linAtlas);
        temTitle = view.findViewById(R.id.temTitle);
        imgStart = view.findViewById(R.id.imgStart);
        ll_start = view.findViewById(R.id.ll_start);
    }

    /**
     * Positions 1 to 5 use their own index into the three arrays, and every other value (0,
     * negative, or above 5) falls back to index 0. For example, a position of 7 shows
     * breathColor[0], breathImg2[0] and breathText[0].
     */
    private void initData() {
        // getPosition() is called again in each branch and each line, so the branches assume it
        // returns the same value throughout this method.
        if (BreathingUtils.getPosition() == 1) {
            linAtlas.setBackgroundColor(this.getResources().getColor(breathColor[BreathingUtils.getPosition()]));
            Glide.with(getContext()).load(breathImg2[BreathingUtils.getPosition()]).into(imageWaveA);
            temTitle.setText(breathText[BreathingUtils.getPosition()]);
        } else if (BreathingUtils.getPosition() == 2) {
            linAtlas.setBackgroundColor(this.getResources().getColor(breathColor[BreathingUtils.getPosition()]));
            Glide.with(getContext()).load(breathImg2[BreathingUtils.getPosition()]).into(imageWaveA);
            temTitle.setText(breathText[BreathingUtils.getPosition()]);
        } else if (BreathingUtils.getPosition() == 3) {
            linAtlas.setBackgroundColor(this.getResources().getColor(breathColor[BreathingUtils.getPosition()]));
            Glide.with(getContext()).load(breathImg2[BreathingUtils.getPosition()]).into(imageWaveA);
            temTitle.setText(breathText[BreathingUtils.getPosition()]);
        } else if (BreathingUtils.getPosition() == 4) {
            linAtlas.setBackgroundColor(this.getResources().getColor(breathColor[BreathingUtils.getPosition()]));
            Glide.with(getContext()).load(breathImg2[BreathingUtils.getPosition()]).into(imageWaveA);
            temTitle.setText(breathText[BreathingUtils.getPosition()]);
        } else if (BreathingUtils.getPosition() == 5) {
            linAtlas.setBackgroundColor(this.getResources().getColor(breathColor[BreathingUtils.getPosition()]));
            Glide.with(getContext()).load(breathImg2[BreathingUtils.getPosition()]).into(imageWaveA);
            temTitle.setText(breathText[BreathingUtils.getPosition()]);
        } else {
            linAtlas.setBackgroundColor(this.getResources().getColor(breathColor[0]));
            Glide.with(getContext()).load(breathImg2[0]).into(imageWaveA);
            temTitle.setText(breathText[0]);
        }
    }

    /**
     * Each click builds a fresh dialog or popup; none of the handlers stores or reads a result
     * here.
     */
    private void initListen() {
        linBeCareful.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBeCarefulDialog();
            }
        });

        txtBreathingMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBreathDialog();
            }
        });

        txtMindfulnessTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBreathTimeDialog();
            }
        });

        ll_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start button opens NewBreathingActivity. It does not use the mode or time
                // chosen in this fragment.
                startActivity(new Intent(getContext(), NewBreathingActivity.class));
            }
        });
    }

    /**
     * isDestroyOnDismiss(true) discards the popup when it closes, so each click creates a new
     * BreathingModePopup. Mode changes made there reach this screen through Event rather than
     * through a return value.
     */
    private void setBreathDialog() {
        new XPopup.Builder(getContext())
                .hasShadowBg(false)
                .moveUpToKeyboard(false)
                .isDestroyOnDismiss(true)
                .enableDrag(false)
                .asCustom(new BreathingModePopup(getContext(), getActivity()))
                .show();
    }

    /**
     * Uses the same popup options as setBreathDialog, but the popup receives only the context.
     */
    private void setBreathTimeDialog() {
        new XPopup.Builder(getContext())
                .hasShadowBg(false)
                .moveUpToKeyboard(false)
                .isDestroyOnDismiss(true)
                .enableDrag(false)
                .asCustom(new BreathingTimePopup(getContext()))
                .show();
    }

    private void initTime() {
        // The task runs on the Timer's own thread, so it does nothing but post a Message; the view
        // animations happen in handleMessage.
        task = new TimerTask() {
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        // Timer.schedule is fixed-delay: the first run has no delay, and each later run comes
        // 12100 ms after the previous one started, drifting later if the timer thread is delayed.
        timer.schedule(task, 0L, 12100);
    }

    /**
     * Grows imageWaveA for bigTime, then shrinks it back from the end callback. The shrink is
     * given no listener, so the ring rests at its base scale until the next timer tick calls this
     * again.
     */
    private void initAnimation01() {
        setAnimBig01(imageWaveA, bigTime, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setAnimSmall01(imageWaveA, bigTime, null);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Scales the view from 1.0 to 1.92 about its centre, since the pivots are 0.5 relative to
     * itself. This set also becomes the value of the shared field as.
     */
    private void setAnimBig01(final ImageView imageView, long animTime, Animation.AnimationListener listener) {
        as = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.92f, 1.0f, 1.92f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(animTime);
        //alpha动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 1.0f);
        // A duration set on the AnimationSet is pushed to its children, so this value governs both
        // child animations.
        as.setDuration(animTime);
        as.addAnimation(scaleAnimation);
        as.addAnimation(alphaAnimation);
        // fillAfter keeps the final 1.92 scale after the grow ends, so the shrink, which starts at
        // 1.92, continues without a jump.
        as.setFillAfter(true);
        as.setFillEnabled(true);
        imageView.startAnimation(as);
        // The listener is attached after startAnimation, but its start and end callbacks fire
        // during later draw frames, so it still receives them.
        if (listener != null) {
            as.setAnimationListener(listener);
        }
    }

    /**
     * The reverse of setAnimBig01, going from 1.92 back to 1.0. It also replaces the shared as, so
     * after this runs onResume affects the shrink rather than the grow.
     */
    private void setAnimSmall01(final ImageView imageView, long animTime, Animation.AnimationListener listener) {
        as = new AnimationSet(true);
        ScaleAnimation sa = new ScaleAnimation(1.92f, 1.0f, 1.92f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(animTime);
        //alpha动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 1.0f);
        as.cancel();
        as.setDuration(animTime);
        as.addAnimation(sa);
        as.addAnimation(alphaAnimation);
        as.setFillAfter(true);
        as.setFillEnabled(true);
        if (listener != null) {
            as.setAnimationListener(listener);
        }
        // Unlike the grow methods, this attaches the listener before starting, though every caller
        // here passes null.
        imageView.startAnimation(as);
    }

    /**
     * Same grow-then-shrink chain as initAnimation01, applied to imageWaveB with its own scale
     * range.
     */
    private void initAnimation02() {
        setAnimBig02(imageWaveB, bigTime, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setAnimSmall02(imageWaveB, bigTime, null);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void setAnimBig02(final ImageView imageView, long animTime, Animation.AnimationListener listener) {
        as = new AnimationSet(true);
        // The second ring starts at 1.2 and ends at 2.03. Both values are above those of ring A
        // (1.0 to 1.92), so while the three rings run in step, B stays larger than A.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.2f, 2.03f, 1.2f, 2.03f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(animTime);
        //alpha动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 1.0f);
        as.setDuration(animTime);
        as.addAnimation(scaleAnimation);
        as.addAnimation(alphaAnimation);
        as.setFillAfter(true);
        as.setFillEnabled(true);
        imageView.startAnimation(as);
        if (listener != null) {
            as.setAnimationListener(listener);
        }
    }

    private void setAnimSmall02(final ImageView imageView, long animTime, Animation.AnimationListener listener) {
        as = new AnimationSet(true);
        // Mirror of setAnimBig02, going from 2.03 back to 1.2 and keeping that end scale through
        // fillAfter.
        ScaleAnimation sa = new ScaleAnimation(2.03f, 1.2f, 2.03f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(animTime);
        //alpha动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 1.0f);
        as.cancel();
        as.setDuration(animTime);
        as.addAnimation(sa);
        as.addAnimation(alphaAnimation);
        as.setFillAfter(true);
        as.setFillEnabled(true);
        if (listener != null) {
            as.setAnimationListener(listener);
        }
        imageView.startAnimation(as);
    }

    /**
     * Same chain again, for the outermost ring, imageWaveC.
     */
    private void initAnimation03() {
        setAnimBig03(imageWaveC, bigTime, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setAnimSmall03(imageWaveC, bigTime, null);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void setAnimBig03(final ImageView imageView, long animTime, Animation.AnimationListener listener) {
        as = new AnimationSet(true);
        // The third ring scales from 1.4 to 2.1, keeping it outside ring B (1.2 to 2.03) while the
        // rings run in step.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.4f, 2.1f, 1.4f, 2.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(animTime);
        //alpha动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 1.0f);
        as.setDuration(animTime);
        as.addAnimation(scaleAnimation);
        as.addAnimation(alphaAnimation);
        as.setFillAfter(true);
        as.setFillEnabled(true);
        imageView.startAnimation(as);
        if (listener != null) {
            as.setAnimationListener(listener);
        }
    }

    private void setAnimSmall03(final ImageView imageView, long animTime, Animation.AnimationListener listener) {
        as = new AnimationSet(true);
        // Mirror of setAnimBig03, going from 2.1 back to 1.4.
        ScaleAnimation sa = new ScaleAnimation(2.1f, 1.4f, 2.1f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(animTime);
        //alpha动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 1.0f);
        as.cancel();
        as.setDuration(animTime);
        as.addAnimation(sa);
        as.addAnimation(alphaAnimation);
        as.setFillAfter(true);
        as.setFillEnabled(true);
        if (listener != null) {
            as.setAnimationListener(listener);
        }
        imageView.startAnimation(as);
    }

    /**
     * Chooses the dialog's image, title and text from the current position: 0 to 4 each have their
     * own branch, and any other value, including 5, gets the popup_6 content. This differs from
     * initData, where out-of-range values fall back to index 0.
     */
    private void setBeCarefulDialog() {
        try {
            // The stop button's click can only occur after show has returned, so customDialog is
            // already assigned when the click handler reads it.
            customDialog = CustomDialog.show(getContext(), R.layout.layout_sleep_dialog, new CustomDialog.BindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    TextView txtDialogStop = v.findViewById(R.id.txtDialogStop);
                    ImageView imgDialog = v.findViewById(R.id.imageDialog);
                    TextView txtDiaTitle = v.findViewById(R.id.txtDiaTitle);
                    TextView txtDiaContent = v.findViewById(R.id.txtDiaContent);
                    if (BreathingUtils.getPosition() == 0) {
                        Glide.with(getContext()).load(R.drawable.popup_1).into(imgDialog);
                        txtDiaTitle.setText("平复呼吸");
                        txtDiaContent.setText("4秒边吸气，边肌肉用力，4秒边呼气，边放松肌肉;可以先从部分肌肉开始练起，之后小腿，大腿，腹肌，手掌，颈部，牙齿，脸部肌肉等等");
                    } else if (BreathingUtils.getPosition() == 1) {
                        Glide.with(getContext()).load(R.drawable.popup_2).into(imgDialog);
                        txtDiaTitle.setText("助眠呼吸");
                        txtDiaContent.setText("睡眠呼吸法、天然镇定剂,睡眠呼吸法，每天练习两次 4-7-8 呼吸法，连续练习 6到 8 周，就能熟练掌握这个方法，然后就能达到 60秒进入睡眠的状态");
                    } else if (BreathingUtils.getPosition() == 2) {
                        Glide.with(getContext()).load(R.drawable.popup_3).into(imgDialog);
                        txtDiaTitle.setText("记忆呼吸");
                        txtDiaContent.setText("激活记忆海马体，提高专注力、记忆效率,在背书前，先吸气3秒，再屏息2秒，最后用4秒把气呼出去。呼吸的节奏要稍微慢一些，海马体会快速唤醒。");
                    } else if (BreathingUtils.getPosition() == 3) {
                        Glide.with(getContext()).load(R.drawable.popup_4).into(imgDialog);
                        txtDiaTitle.setText("芳香疗法");
                        txtDiaContent.setText("净化排毒、增加含氧量、促进再生,142呼吸法采用的是腹式呼吸法吸气时，最大限度的扩张腹部。呼气时，最大限度的向内收缩腹部");
                    } else if (BreathingUtils.getPosition() == 4) {
                        Glide.with(getContext()).load(R.drawable.popup_5).into(imgDialog);
                        txtDiaTitle.setText("唤醒身体");
                        txtDiaContent.setText("降低心率和血压,需要头脑更清醒，先吸气6秒，再用2秒把气呼出气，缩短呼气的时间，延长吸气的时间。");
                    } else {
                        Glide.with(getContext()).load(R.drawable.popup_6).into(imgDialog);
                        txtDiaTitle.setText("诵经正念");
                        txtDiaContent.setText("消除杂念、平心静气,遵循3秒吸气，吸气同时边念”nu”;8秒呼气，呼气同时边念\"ko\"");
                    }

                    txtDialogStop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.doDismiss();
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivered on the main thread, as required for the view updates below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AtlasEvent eventData) {
        // getMessage() returns a float, and only the exact values 1 to 5 pick their own index. Any
        // other value, such as 0, 2.5 or 9, shows index 0, so the (int) casts below only ever see
        // whole numbers from 1 to 5.
        float data = eventData.getMessage();
        try {
            if (data == 1) {
                linAtlas.setBackgroundColor(this.getResources().getColor(breathColor[(int) data]));
                Glide.with(getContext()).load(breathImg2[(int) data]).into(imageWaveA);
                temTitle.setText(breathText[(int) data]);
            } else if (data == 2) {
                linAtlas.setBackgroundColor(this.getResources().getColor(breathColor[(int) data]));
                Glide.with(getContext()).load(breathImg2[(int) data]).into(imageWaveA);
                temTitle.setText(breathText[(int) data]);
            } else if (data == 3) {
                linAtlas.setBackgroundColor(this.getResources().getColor(breathColor[(int) data]));
                Glide.with(getContext()).load(breathImg2[(int) data]).into(imageWaveA);
                temTitle.setText(breathText[(int) data]);
            } else if (data == 4) {
                linAtlas.setBackgroundColor(this.getResources().getColor(breathColor[(int) data]));
                Glide.with(getContext()).load(breathImg2[(int) data]).into(imageWaveA);
                temTitle.setText(breathText[(int) data]);
            } else if (data == 5) {
                linAtlas.setBackgroundColor(this.getResources().getColor(breathColor[(int) data]));
                Glide.with(getContext()).load(breathImg2[(int) data]).into(imageWaveA);
                temTitle.setText(breathText[(int) data]);
            } else {
                linAtlas.setBackgroundColor(this.getResources().getColor(breathColor[0]));
                Glide.with(getContext()).load(breathImg2[0]).into(imageWaveA);
                temTitle.setText(breathText[0]);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // as holds only the set built most recently, so this reset rewinds that one set and leaves
        // the other rings' animations as they are. It is null until the first tick has run.
        if (as != null) {
            as.reset();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Discards all scheduled ticks and ends the timer thread. The Timer cannot be scheduled
        // again afterwards, which matches its lifetime ending with the fragment.
        timer.cancel();
    }
}
