/*
 * Runs a guided breathing session. A stored pattern index picks a background colour, a wave image
 * and inhale, hold and exhale durations, and two loops then pace the user. A java.util.Timer fires
 * once per full breath plus 100 ms, and the Handler answers by growing three wave images over the
 * inhale, holding them through the hold and shrinking them over the exhale. Separately, the centre
 * text fades in and out through AlphaAnimation listeners that restart each other, playing an
 * inhale or exhale sound and optionally vibrating at each phase change. A countdown shows the
 * remaining time each second and closes the screen at zero, and onDestroy stops the countdown,
 * Timer and player.
 */
package com.oblatia.pressure.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.v2.CustomDialog;
import com.minlukj.mediaplaylib.MediaPlayerUtils;
import com.oblatia.pressure.R;
import com.oblatia.pressure.utils.BreathingUtils;
import com.oblatia.pressure.utils.MusicBeanUtils;
import com.oblatia.pressure.utils.SetTimeUtil;

import in.xiandan.countdowntimer.CountDownTimerSupport;
import in.xiandan.countdowntimer.OnCountDownTimerListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the click listener itself, so initListen registers this activity for the four
 * tappable views and onClick dispatches by view id.
 */
public class NewBreathingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Both fields are set to this activity in onCreate; setBreathPattern reads resources through
     * activity, and the player listeners load raw sounds through context.
     */
    private Activity activity;
    private Context context;
    private ImageView imgShock, imageBack;
    private View topBar;
    private LinearLayout linBreathing, linShock, linBeCareful;
    private ImageView imageWaveA, imageWaveB, imageWaveC;//动画图片
    private FrameLayout huxi;
    private TextView textPattern, txtView01, txtView02, txtView03;//模式文字、中间文字、时间文字、左下角文字
    private TextView txtTitle;//顶部标题
    private TextView textTime;
    private ImageView imageStop;//结束
    /**
     * Shared by the inhale and exhale listeners, which call it at every phase change; onPause
     * pauses it and onResume resumes it.
     */
    private MediaPlayerUtils mMediaPlayerUtils;//播放

    /**
     * Holds only the AnimationSet built most recently by any of the six setAnim methods, so
     * onResume's reset reaches just that one set.
     */
    private AnimationSet as;//动画

    /**
     * The session countdown; clickStart replaces it and setStopShut stops it and clears it.
     */
    private CountDownTimerSupport mTimer;
    private CustomDialog customDialog;
    /**
     * Fetched lazily the first time startVibrator runs.
     */
    private Vibrator mVibrator;//震动

    /**
     * Indexed by the pattern position 0 to 5; breathImg and breathColor must keep the same length
     * and order, because setBreathPattern reads both with one index.
     */
    private int[] breathImg = {R.drawable.pic1, R.drawable.pic2, R.drawable.pic3, R.drawable.pic4, R.drawable.pic5, R.drawable.pic6};
    private int[] breathColor = {R.color.color_93B2CA, R.color.color_526981, R.color.color_D3AC8E, R.color.color_9EA5A5, R.color.color_6AA7AF, R.color.color_778089};
    private String[] breathText = {"平复呼吸", "助眠呼吸", "记忆呼吸", "芳香疗法", "唤醒身体", "诵经正念"};
    /**
     * Index 0 plays during the inhale fade-in and index 1 during the exhale fade-out.
     */
    private int[] breathMusic = {R.raw.inhale7, R.raw.exhale};

    /**
     * Inhale, hold and exhale durations in ms for the current pattern, written by setBreathPattern
     * and read by the three wave loops on every Timer tick; a zero hold makes the shrink start
     * right after the grow.
     */
    private int bigTime01 = 0, bigTime02 = 0, bigTime03 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //导航栏颜色
        ImmersionBar.with(this)
                .navigationBarColor(R.color.transparent)
                .autoDarkModeEnable(true)
                .init();
        //actionbar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);//显示返回图标
        }

        //绑定布局
        setContentView(R.layout.activity_new_breathing);

        // These must be set before initData, because setBreathPattern reads colours through
        // activity; initView must also run first, since initData and initListen use the views it
        // finds.
        activity = this;
        context = this;

        //声明播放工具类
        mMediaPlayerUtils = new MediaPlayerUtils();

        //初始化控件
        initView();
        //初始化数据
        initData();
        //初始化监听
        initListen();

        //初始化时间
        clickStart(BreathingUtils.getBreathTime());
    }

    /**
     * Looks up every view this screen touches; initData and initListen use these fields directly,
     * so this runs before both.
     */
    private void initView() {
        topBar = findViewById(R.id.topBar);
        linBreathing = findViewById(R.id.linBreathing);//根布局
        huxi = findViewById(R.id.huxi);//动画
        imageWaveA = findViewById(R.id.imageWaveA);
        imageWaveB = findViewById(R.id.imageWaveB);
        imageBack = findViewById(R.id.imageBack);
        imageWaveC = findViewById(R.id.imageWaveC);
        textPattern = findViewById(R.id.textPattern);//模式文字
        textTime1 = findViewById(R.id.textTime);
        imageStop = findViewById(R.id.imageStop);//左下角的关闭按钮
        linBeCareful = findViewById(R.id.linBeCareful);//注意事项
        txtView01 = findViewById(R.id.txtView01);//中间文字
        txtView02 = findViewById(R.id.txtView02);//底部时间
        txtView03 = findViewById(R.id.txtView03);//左下角文字
        txtTitle = findViewById(R.id.txtTitle);//顶部标题文字
        linShock = findViewById(R.id.linShock);//震动开关
        imgShock = findViewById(R.id.imgShock);//震动控件
    }

    /**
     * Shows the vibration icon that matches the stored setting, then maps the stored position to
     * its pattern as inhale, hold and exhale in ms.
     */
    private void initData() {
        //震动开关
        if (MusicBeanUtils.getBreathShock()) {//开
            Glide.with(this)
                    .load(R.mipmap.ic_shock_s)
                    .into(imgShock);
        } else {
            Glide.with(this)
                    .load(R.mipmap.ic_shock_n)
                    .into(imgShock);
        }

        //背景颜色
        int position = BreathingUtils.getPosition();
        // Example: position 1 gives 4000, 7000 and 8000 ms, so the wave Timer period becomes 19100
        // ms. A position outside 0 to 5 falls back to pattern 0, which also keeps the array reads
        // in setBreathPattern in range.
        if (position == 0) {
            setBreathPattern(position, 4000, 0, 4000);
        } else if (position == 1) {
            setBreathPattern(position, 4 * 1000, 7 * 1000, 8 * 1000);
        } else if (position == 2) {
            setBreathPattern(position, 3 * 1000, 2 * 1000, 4 * 1000);
        } else if (position == 3) {
            setBreathPattern(position, 1 * 1000, 4 * 1000, 2 * 1000);
        } else if (position == 4) {
            setBreathPattern(position, 6 * 1000, 0, 2 * 1000);
        } else if (position == 5) {
            setBreathPattern(position, 3 * 1000, 0, 8 * 1000);
        } else {
            setBreathPattern(0, 4000, 0, 4000);
        }
    }

    private void initListen() {
        imageBack.setOnClickListener(this);//左上角的返回箭头
        linShock.setOnClickListener(this);//震动
        linBeCareful.setOnClickListener(this);//注意事项
        imageStop.setOnClickListener(this);//左下角的关闭按钮
    }

    /**
     * Restarts the session countdown with the given length and a one-second tick; a countdown that
     * is already running is stopped first, so only one ever updates txtView02 or ends the screen.
     */
    public void clickStart(int time) {
        if (mTimer != null) {
            mTimer.stop();
            mTimer = null;
        }
        /*
         * 创建CountDownTimerSupport，每秒回调一次
         * **/
        mTimer = new CountDownTimerSupport(time, 1000);
        /*
         * simple:setOnCountDownTimerListener(_OnCountDownTimerListener listener_)
         * 设置监听回调
         * **/
        mTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // On each one-second tick, shows the remaining time, formatted by SetTimeUtil, in
                // the bottom time text.
                txtView02.setText(SetTimeUtil.convertMillis(millisUntilFinished));
                Log.d("CountDownTimerSupport", "onTick : " + millisUntilFinished + "ms");
            }

            @Override
            public void onFinish() {
                // Reaching zero ends the whole session, not only the countdown.
                setStopShut();
            }

            @Override
            public void onCancel() {
            }
        });

        mTimer.start();
    }

    /**
     * Tears down what the session started once the countdown runs out: the countdown, the wave
     * Timer and the player. It then closes the activity.
     */
    private void setStopShut() {
        if (mTimer != null) {
            mTimer.stop();
            mTimer = null;
        }

        // Cancelling the Timer stops further ticks, so no new wave cycle begins after the session
        // ends.
        timer.cancel();

        if (mMediaPlayerUtils != null) {
            mMediaPlayerUtils.destory();
        }
        finish();
    }

    private TextView textTime1;//中心时间

    /**
     * Applies one pattern: colours the root layout, loads the wave picture for the position,
     * stores the three durations for the wave loops, starts the wave Timer with a period 100 ms
     * longer than one breath, and starts the text loop. The final call reorders the arguments:
     * inhale becomes the fade-in time, exhale the fade-out time, and the hold comes last.
     */
    private void setBreathPattern(int position, int t1, int t2, int t3) {
        linBreathing.setBackgroundColor(activity.getResources().getColor(breathColor[position]));//背景颜色
        Glide.with(activity)
                .load(breathImg[position])
                .into(imageWaveA);//动画
        bigTime01 = t1;
        bigTime02 = t2;
        bigTime03 = t3;
        // Example: pattern 0 gives 4000 + 0 + 4000 + 100 = 8100 ms. A wave grows for 4 s, shrinks
        // for 4 s, and rests at its small size for 100 ms before the next tick.
        initTime(t1 + t2 + t3 + 100);

        startGuideTextAnimation("鼻腔吸气\n腹部隆起", "鼻腔呼气\n腹部凹下", t1, t3, t2);
    }

    /**
     * 启动底部循环动画的定时器
     *
     * @param time 循环周期
     */
    private void initTime(int time) {
        // Each run happens on the Timer's own background thread, so it only posts message 1 to the
        // Handler and leaves the view work to the main thread.
        task = new TimerTask() {
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };

        // The first run happens at once (delay 0), and later runs repeat with a fixed delay. A
        // cancelled Timer rejects new schedules with IllegalStateException, so this may only run
        // before setStopShut or onDestroy.
        timer.schedule(task, 0, time);
    }

    // Handler负责跟UI交互
    Handler handler = new Handler() {
        // Starts one wave cycle on all three images for each Timer message. initAnimation01 goes
        // first because it may replace a zero inhale time with 4000 ms, and the other two then
        // read that value.
        public void handleMessage(Message msg) {
            //底部动画
            initAnimation01();
            initAnimation02();
            initAnimation03();
            super.handleMessage(msg);
        }
    };
    /**
     * One Timer per activity, used by initTime, setStopShut and onDestroy.
     */
    private final Timer timer = new Timer();
    private TimerTask task;//底部定时器

    /**
     * 中间文字渐变动画
     */
    private void startGuideTextAnimation(String inhaleText, String exhaleText, int fadeInTime, int fadeOutTime, int holdTime) {
        //隐藏
        AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
        // The fade-out lasts the exhale and the fade-in lasts the inhale. The two listeners below
        // start each other, so once begun, the text loop keeps running on its own clock, apart
        // from the wave Timer.
        fadeOut.setDuration(fadeOutTime);
        //显示
        AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(fadeInTime);
        //设置内容
        txtView01.setText(inhaleText);
        // Starts the loop with the inhale text fading in.
        txtView01.startAnimation(fadeIn);
        //显示动画监听
        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            // Each inhale begins with a 100 ms buzz when the stored vibration flag is on. The flag
            // is read every time, so toggling it takes effect at the next phase change.
            @Override
            public void onAnimationStart(Animation animation) {
                //震动
                if (MusicBeanUtils.getBreathShock()) {
                    //震动兼容
                    startVibrator(100);
                }
                //播放音乐
                mMediaPlayerUtils.setRawPlay(context, breathMusic[0]); //播放本地音乐
                mMediaPlayerUtils.setScreenOnWhilePlaying(true); //播放时保持屏幕亮屏
                mMediaPlayerUtils.seekTo(fadeInTime); //跳转播放位置
                mMediaPlayerUtils.start(); //播放音乐
                // Looping keeps the inhale sound going until onAnimationEnd stops it, whatever the
                // inhale length.
                mMediaPlayerUtils.setLooping(true); //设置是否循环播放
            }

            // When the inhale ends, its sound stops and a second buzz marks the turn. With no
            // hold, this buzz and the exhale's start buzz come back to back.
            @Override
            public void onAnimationEnd(Animation animation) {
                //停止播放
                mMediaPlayerUtils.stop();
                //震动
                if (MusicBeanUtils.getBreathShock()) {
                    //震动兼容
                    startVibrator(100);
                }
                // With a hold, the text shows the hold message for holdTime ms before the exhale
                // begins. Patterns with t2 == 0 go straight to the exhale.
                if (holdTime > 0) {//中间停顿时间
                    // Example: pattern 1 shows the hold text for 7000 ms before its 8000 ms exhale
                    // fade-out.
                    txtView01.setText("保持屏气");
                    // The animation listener runs on the main thread, so this Handler posts there,
                    // and the delayed runnable may change the text view.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            //execute the task
                            txtView01.setText(exhaleText);
                            txtView01.startAnimation(fadeOut);
                        }
                    }, holdTime);
                } else {
                    txtView01.setText(exhaleText);
                    txtView01.startAnimation(fadeOut);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        //隐藏动画监听
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            // Each exhale begins with a buzz if vibration is enabled, then switches the player to
            // the looping exhale sound. Nothing stops it here; the next inhale start calls
            // setRawPlay with the inhale sound instead.
            @Override
            public void onAnimationStart(Animation animation) {
                //震动
                if (MusicBeanUtils.getBreathShock()) {
                    //震动兼容
                    startVibrator(100);
                }
                //播放音乐
                mMediaPlayerUtils.setRawPlay(context, breathMusic[1]); //播放本地音乐
                mMediaPlayerUtils.setScreenOnWhilePlaying(true); //播放时保持屏幕亮屏
                mMediaPlayerUtils.seekTo(fadeInTime); //跳转播放位置
                mMediaPlayerUtils.start(); //播放音乐
                mMediaPlayerUtils.setLooping(true); //设置是否循环播放
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Closes the loop: after the exhale, the inhale text fades back in, which fires
                // the inhale listener again.
                txtView01.setText(inhaleText);
                txtView01.startAnimation(fadeIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * 初始化震动相关
     */
    private void initVibrator() {
        //获得系统震动VIBRATOR_SERVICE
        mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * 开启震动
     *
     * @param time 震动时长
     */
    public void startVibrator(long time) {
        // The Vibrator is fetched only on first use.
        if (mVibrator == null) {
            initVibrator();
        }

        // From API 26 on, a one-shot effect of the requested length plays at amplitude 100 on the
        // 1 to 255 scale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            VibrationEffect vibrationEffect = VibrationEffect.createOneShot(time,
                    100);//传入的时长一定要大于0
            mVibrator.vibrate(vibrationEffect);
        } else {//8.0以下版本震动1秒
            mVibrator.vibrate(1000);
        }
    }

    //初始化动画数据,默认4秒
    private void initAnimation01() {
        // Falls back to a 4 s grow when the inhale time is zero. Every pattern chosen in initData
        // has a non-zero inhale, so this only matters if bigTime01 was never assigned.
        if (bigTime01 == 0) bigTime01 = 4000;
        // Grows over the inhale, waits out the hold, then shrinks over the exhale. The shrink gets
        // no listener, so the next cycle comes only from the next Timer tick.
        setAnimBig01(imageWaveA, bigTime01, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A positive hold delays the shrink. Example: pattern 2 grows 3000 ms, waits 2000
                // ms and shrinks 4000 ms, so it ends 100 ms before the 9100 ms tick.
                if (bigTime02 > 0) {
                    new Handler().postDelayed(() -> {
                        //execute the task
                        setAnimSmall01(imageWaveA, bigTime03, null);
                    }, bigTime02);
                } else {
                    setAnimSmall01(imageWaveA, bigTime03, null);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Same grow, hold and shrink sequence as initAnimation01, on imageWaveB. It has no zero
     * fallback of its own and relies on running after initAnimation01.
     */
    private void initAnimation02() {
        setAnimBig02(imageWaveB, bigTime01, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (bigTime02 > 0) {
                    new Handler().postDelayed(() -> {
                        //execute the task
                        setAnimSmall02(imageWaveB, bigTime03, null);
                    }, bigTime02);
                } else {
                    setAnimSmall02(imageWaveB, bigTime03, null);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Same sequence again on imageWaveC, also using the durations that initAnimation01 may have
     * adjusted.
     */
    private void initAnimation03() {
        setAnimBig03(imageWaveC, bigTime01, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (bigTime02 > 0) {
                    new Handler().postDelayed(() -> {
                        //execute the task
                        setAnimSmall03(imageWaveC, bigTime03, null);
                    }, bigTime02);
                } else {
                    setAnimSmall03(imageWaveC, bigTime03, null);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * 动画集合
     */
    private void setAnimBig01(ImageView view, long time, Animation.AnimationListener animationListener) {
        as = new AnimationSet(true);
        //放大动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.92f, 1.0f, 1.92f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Grows imageWaveA from its normal size to 1.92 times, with the pivot at its centre, over
        // the given time.
        scaleAnimation.setDuration(time);
        //渐变
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 1.0f);
        as.setDuration(time);//duration 默认为1s
        as.addAnimation(scaleAnimation);
        // The alpha part runs from 1 to 1, so opacity stays full and only the scale change shows.
        as.addAnimation(alphaAnimation);
        // Fill-after keeps the enlarged scale once the set ends, which lets the wave stay big
        // through the hold instead of snapping back.
        as.setFillAfter(true);
        as.setFillEnabled(true);//使其可以填充效果从而不回到原地
        view.startAnimation(as);
        if (animationListener != null) {
            as.setAnimationListener(animationListener);
        }
    }

    private void setAnimSmall01(ImageView view, long time, Animation.AnimationListener animationListener) {
        as = new AnimationSet(true);
        // Mirrors setAnimBig01, shrinking from 1.92 back to 1.0 about the centre, so each cycle
        // ends where the next grow starts.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.92f, 1.0f, 1.92f, 1.0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(time);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 1.0f);
        as.cancel();
        as.setDuration(time);//duration 默认为1s
        as.addAnimation(scaleAnimation);
        as.addAnimation(alphaAnimation);
        as.setFillAfter(true);
        as.setFillEnabled(true);//使其可以填充效果从而不回到原地
        // A null listener leaves the set without callbacks, which is how every shrink ends its
        // cycle.
        if (animationListener != null) {
            as.setAnimationListener(animationListener);
        }
        view.startAnimation(as);
    }

    private void setAnimBig02(ImageView view, long time, Animation.AnimationListener animationListener) {
        as = new AnimationSet(true);
        // imageWaveB runs from 1.2 to 2.03. Fill-after holds the shrink's end value, so its
        // resting scale between cycles is 1.2.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.2f, 2.03f, 1.2f, 2.03f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(time);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 1.0f);
        as.setDuration(time);//duration 默认为1s
        as.addAnimation(scaleAnimation);
        as.addAnimation(alphaAnimation);
        as.setFillAfter(true);
        as.setFillEnabled(true);//使其可以填充效果从而不回到原地
        view.startAnimation(as);
        if (animationListener != null) {
            as.setAnimationListener(animationListener);
        }
    }

    private void setAnimSmall02(ImageView view, long time, Animation.AnimationListener animationListener) {
        as = new AnimationSet(true);
        // Shrinks imageWaveB from 2.03 back to 1.2, the value its grow starts from.
        ScaleAnimation scaleAnimation = new ScaleAnimation(2.03f, 1.2f, 2.03f, 1.2f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(time);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 1.0f);
        as.cancel();
        as.setDuration(time);//duration 默认为1s
        as.addAnimation(scaleAnimation);
        as.addAnimation(alphaAnimation);
        as.setFillAfter(true);
        as.setFillEnabled(true);//使其可以填充效果从而不回到原地
        if (animationListener != null) {
            as.setAnimationListener(animationListener);
        }
        view.startAnimation(as);
    }

    private void setAnimBig03(ImageView view, long time, Animation.AnimationListener animationListener) {
        as = new AnimationSet(true);
        // imageWaveC runs from 1.4 to 2.1. All three run over the same times, so its scale stays
        // above the other two throughout: 1.0, 1.2 and 1.4 at rest, and 1.92, 2.03 and 2.1 at full
        // inhale.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.4f, 2.1f, 1.4f, 2.1f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(time);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 1.0f);
        as.setDuration(time);//duration 默认为1s
        as.addAnimation(scaleAnimation);
        as.addAnimation(alphaAnimation);
        as.setFillAfter(true);
        as.setFillEnabled(true);//使其可以填充效果从而不回到原地
        view.startAnimation(as);
        if (animationListener != null) {
            as.setAnimationListener(animationListener);
        }
    }

    private void setAnimSmall03(ImageView view, long time, Animation.AnimationListener animationListener) {
        as = new AnimationSet(true);
        // Shrinks imageWaveC from 2.1 back to 1.4.
        ScaleAnimation scaleAnimation = new ScaleAnimation(2.1f, 1.4f, 2.1f, 1.4f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(time);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 1.0f);
        as.cancel();
        as.setDuration(time);//duration 默认为1s
        as.addAnimation(scaleAnimation);
        as.addAnimation(alphaAnimation);
        as.setFillAfter(true);
        as.setFillEnabled(true);//使其可以填充效果从而不回到原地
        if (animationListener != null) {
            as.setAnimationListener(animationListener);
        }
        view.startAnimation(as);
    }

    //标题栏回退
    @Override
    public void onBackPressed() {
        // Back finishes with any shared-element return transition; the countdown, Timer and player
        // are released later in onDestroy.
        supportFinishAfterTransition();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the player that onPause paused.
        if (mMediaPlayerUtils != null) {
            mMediaPlayerUtils.resume(); //恢复播放
        }
        if (as != null) {
            as.reset();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMediaPlayerUtils != null) {
            mMediaPlayerUtils.pause(); //暂停播放
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases what the session started: the countdown, the wave Timer and the player.
        if (mTimer != null) {
            mTimer.stop();
        }
        timer.cancel();//关闭定时器
        if (mMediaPlayerUtils != null) {
            mMediaPlayerUtils.destory(); //销毁播放
        }
    }

    @Override
    public void onClick(View v) {
        // The back arrow and the stop button both leave the screen the same way as the system back
        // key.
        switch (v.getId()) {
            case R.id.imageBack://返回
                supportFinishAfterTransition();
                break;
            case R.id.linBeCareful://注意事项
                setBeCarefulDialog();
                break;
            case R.id.linShock://震动
                setShockSwitch();
                break;
            case R.id.imageStop://结束呼吸
                supportFinishAfterTransition();
                break;
        }
    }

    /**
     * 注意事项弹框
     */
    private void setBeCarefulDialog() {
        // Errors while building the dialog are caught and printed, so a failing dialog leaves the
        // session running.
        try {
            // Inflates layout_sleep_dialog, and onBind fills its image, title and text for the
            // stored position. Positions 0 to 4 each have a branch, and the final branch covers
            // every other value.
            customDialog = CustomDialog.show(this, R.layout.layout_sleep_dialog, new CustomDialog.BindView() {
                @Override
                public void onBind(CustomDialog dialog, View rootView) {
                    TextView txtDialogStop = rootView.findViewById(R.id.txtDialogStop);
                    //注意图片，标题，内容
                    ImageView img = rootView.findViewById(R.id.imageDialog);
                    TextView txtDiaTitle = rootView.findViewById(R.id.txtDiaTitle);
                    TextView txtContent = rootView.findViewById(R.id.txtDiaContent);
                    //0平复 1助眠 2记忆 3芳疗 4唤醒 5正念
                    if (BreathingUtils.getPosition() == 0) {
                        Glide.with(NewBreathingActivity.this)
                                .load(R.drawable.popup_1)
                                .into(img);
                        txtDiaTitle.setText("平复呼吸");
                        txtContent.setText("4秒边吸气，边肌肉用力，4秒边呼气，边放松肌肉;可以先从部分肌肉开始练起，之后小腿，大腿，腹肌，手掌，颈部，牙齿，脸部肌肉等等");
                    } else if (BreathingUtils.getPosition() == 1) {
                        Glide.with(NewBreathingActivity.this)
                                .load(R.drawable.popup_2)
                                .into(img);
                        txtDiaTitle.setText("助眠呼吸");
                        txtContent.setText("睡眠呼吸法、天然镇定剂,睡眠呼吸法，每天练习两次 4-7-8 呼吸法，连续练习 6到 8 周，就能熟练掌握这个方法，然后就能达到 60秒进入睡眠的状态");
                    } else if (BreathingUtils.getPosition() == 2) {
                        Glide.with(NewBreathingActivity.this)
                                .load(R.drawable.popup_3)
                                .into(img);
                        txtDiaTitle.setText("记忆呼吸");
                        txtContent.setText("激活记忆海马体，提高专注力、记忆效率,在背书前，先吸气3秒，再屏息2秒，最后用4秒把气呼出去。呼吸的节奏要稍微慢一些，海马体会快速唤醒。");
                    } else if (BreathingUtils.getPosition() == 3) {
                        Glide.with(NewBreathingActivity.this)
                                .load(R.drawable.popup_4)
                                .into(img);
                        txtDiaTitle.setText("芳香疗法");
                        txtContent.setText("净化排毒、增加含氧量、促进再生,142呼吸法采用的是腹式呼吸法吸气时，最大限度的扩张腹部。呼气时，最大限度的向内收缩腹部");
                    } else if (BreathingUtils.getPosition() == 4) {
                        Glide.with(NewBreathingActivity.this)
                                .load(R.drawable.popup_5)
                                .into(img);
                        txtDiaTitle.setText("唤醒身体");
                        txtContent.setText("降低心率和血压,需要头脑更清醒，先吸气6秒，再用2秒把气呼出气，缩短呼气的时间，延长吸气的时间。");
                    } else {
                        Glide.with(NewBreathingActivity.this)
                                .load(R.drawable.popup_6)
                                .into(img);
                        txtDiaTitle.setText("诵经正念");
                        txtContent.setText("消除杂念、平心静气,遵循3秒吸气，吸气同时边念”nu”;8秒呼气，呼气同时边念\"ko\"");
                    }
                    //停止按钮
                    txtDialogStop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // customDialog holds the value returned by show, which is assigned
                            // before any tap can reach this handler.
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
     * 震动开关
     */
    private void setShockSwitch() {
        // Flips the stored flag and its icon together. The breathing listeners read the flag at
        // each phase change, so the new setting applies from the next inhale or exhale without a
        // restart.
        try {
            if (MusicBeanUtils.getBreathShock()) {//开
                MusicBeanUtils.setBreathShock(false);
                Glide.with(this)
                        .load(R.mipmap.ic_shock_n)
                        .into(imgShock);
            } else {
                MusicBeanUtils.setBreathShock(true);
                Glide.with(this)
                        .load(R.mipmap.ic_shock_s)
                        .into(imgShock);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
