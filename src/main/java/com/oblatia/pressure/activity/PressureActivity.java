/*
 * Runs a 50-question stress questionnaire. Each tap on one of four answer views adds 4, 3, 2 or 1
 * points to fraction. After a 500 ms pause with a loading animation, the next row of questions
 * replaces the texts. Current indexes the question on screen, and onClick uses it to choose
 * between advancing through showNextQuestion and, on the last question, scoring and opening
 * PressureResultActivity. The total, between 50 and 200, is passed inside a Bundle under the extra
 * key "fraction", and the result screen reads it back from there.
 */
package com.oblatia.pressure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.gyf.immersionbar.ImmersionBar;
import com.ldoublem.loadingviewlib.view.LVGhost;
import com.oblatia.pressure.R;

import me.leefeng.promptlibrary.PromptDialog;

public class PressureActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView question;
    private TextView answer_1;
    private TextView answer_2;
    private TextView answer_3;
    private TextView answer_4;
    private View view_bu;
    private LVGhost loading;
    /**
     * Index into questions of the question on screen, from 0 to 49; showNextQuestion is the only
     * place that increases it, and onClick compares it with 49.
     */
    int Current = 0;//记录现在做第几题
    /**
     * Running score: 50 answers worth 1 to 4 points each end between 50 and 200, the scale
     * PressureResultActivity sorts into bands.
     */
    int fraction = 0;
    private PromptDialog promptDialog;
    private NumberProgressBar numberProgressBar;

    /**
     * Each row holds the question at index 0 and four answer labels at 1 to 4, shown on answer_1
     * to answer_4, which addScore scores 4, 3, 2 and 1 in that order.
     */
    String[][] questions = {{"1.我受背痛之苦。", "总是", "经常", "有时", "很少"},
            {"2.我的睡眠不足且睡不安稳。", "总是", "经常", "有时", "很少"},
            {"3.我头痛。", "总是", "经常", "有时", "很少"},
            {"4.我颚部疼痛。", "总是", "经常", "有时", "很少"},
            {"5.若需要等待，我会不安。", "总是", "经常", "有时", "很少"},
            {"6.我的后颈感到疼痛。", "总是", "经常", "有时", "很少"},
            {"7.我比多数人更容易紧张。", "总是", "经常", "有时", "很少"},
            {"8.我很难入睡。", "总是", "经常", "有时", "很少"},
            {"9.我的头感到紧或痛。", "总是", "经常", "有时", "很少"},
            {"10.我的胃有毛病。", "总是", "经常", "有时", "很少"},
            {"11.我对自己没有信心。", "总是", "经常", "有时", "很少"},
            {"12.我会自言自语。", "总是", "经常", "有时", "很少"},
            {"13.我忧虑财务问题。", "总是", "经常", "有时", "很少"},
            {"14.与人见面时，我会胆怯。", "总是", "经常", "有时", "很少"},
            {"15.我担心发生可怕的事情。", "总是", "经常", "有时", "很少"},
            {"16.白天我觉得很累。", "总是", "经常", "有时", "很少"},
            {"17.下午感到喉咙痛，但并非由于染上感冒。", "总是", "经常", "有时", "很少"},
            {"18.我心情不安，无法静坐。", "总是", "经常", "有时", "很少"},
            {"19.我感到非常口干。", "总是", "经常", "有时", "很少"},
            {"20.我感觉心脏有毛病。", "总是", "经常", "有时", "很少"},
            {"21.我觉得自己没有价值。", "总是", "经常", "有时", "很少"},
            {"22.我吸烟。", "总是", "经常", "有时", "很少"},
            {"23.我肚子不舒服。", "总是", "经常", "有时", "很少"},
            {"24.我觉得不快乐。", "总是", "经常", "有时", "很少"},
            {"25.我流汗。", "总是", "经常", "有时", "很少"},
            {"26.我喝酒。", "总是", "经常", "有时", "很少"},
            {"27.我很敏感。", "总是", "经常", "有时", "很少"},
            {"28.我觉得自己像被四分五裂了似的。", "总是", "经常", "有时", "很少"},
            {"29.我的眼睛又酸又累。", "总是", "经常", "有时", "很少"},
            {"30.我的腿或脚抽筋。", "总是", "经常", "有时", "很少"},
            {"31.我的心跳很快。", "总是", "经常", "有时", "很少"},
            {"32.我怕结识新人。", "总是", "经常", "有时", "很少"},
            {"33.我的手脚冰冷。", "总是", "经常", "有时", "很少"},
            {"34.我患便秘。", "总是", "经常", "有时", "很少"},
            {"35.我未经医师的指示使用各种药物。", "总是", "经常", "有时", "很少"},
            {"36.我发现自己很容易哭。", "总是", "经常", "有时", "很少"},
            {"37.我消化不良。", "总是", "经常", "有时", "很少"},
            {"38.我咬指甲。", "总是", "经常", "有时", "很少"},
            {"39.我耳中有嗡嗡声。", "总是", "经常", "有时", "很少"},
            {"40.我小便频繁。", "总是", "经常", "有时", "很少"},
            {"41.我有胃溃疡的毛病。", "总是", "经常", "有时", "很少"},
            {"42.我有皮肤方面的毛病。", "总是", "经常", "有时", "很少"},
            {"43.我的咽喉很紧。", "总是", "经常", "有时", "很少"},
            {"44.我有十二指肠溃疡的毛病。", "总是", "经常", "有时", "很少"},
            {"45.我担心我的学习或工作。", "总是", "经常", "有时", "很少"},
            {"46.我有口腔溃疡。", "总是", "经常", "有时", "很少"},
            {"47.我为琐事烦忧。", "总是", "经常", "有时", "很少"},
            {"48.我觉得胸口紧迫。", "总是", "经常", "有时", "很少"},
            {"49.我呼吸浅促。", "总是", "经常", "有时", "很少"},
            {"50.我很难做决定。", "总是", "经常", "有时", "很少"},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .statusBarColor(R.color.touming)
                .autoDarkModeEnable(true) //自动状态栏字体和导航栏图标变色，必须指定状态栏颜色和导航栏颜色才可以自动变色
                .init();  //必须调用方可应用以上所配置的参数
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        promptDialog = new PromptDialog(this);
        // setContentView has to run before initView, because findViewById searches the inflated
        // layout; initData and initListen then rely on the fields initView fills.
        setContentView(R.layout.activity_pressure);
        initView();
        initData();
        initListen();
    }

    private void initView() {
        question = findViewById(R.id.question);
        answer_1 = findViewById(R.id.answer_1);
        answer_2 = findViewById(R.id.answer_2);
        answer_3 = findViewById(R.id.answer_3);
        answer_4 = findViewById(R.id.answer_4);
        view_bu = findViewById(R.id.view_bu);
        loading = findViewById(R.id.loading);
        numberProgressBar = findViewById(R.id.numberProgressBar);
    }

    private void initData() {
        // Only row 0 is written here; every later row is written by showNextQuestion.
        question.setText(questions[0][0]);
        answer_1.setText(questions[0][1]);
        answer_2.setText(questions[0][2]);
        answer_3.setText(questions[0][3]);
        answer_4.setText(questions[0][4]);
        //启动loading动画
        loading.startAnim(300);
    }

    private void initListen() {
        answer_1.setOnClickListener(this);
        answer_2.setOnClickListener(this);
        answer_3.setOnClickListener(this);
        answer_4.setOnClickListener(this);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // For questions 0 to 48 the answer is scored later, inside the delayed showNextQuestion;
        // at Current 49 there is no next question, so the answer is scored and the result screen
        // is opened at once.
        if (Current < 49) {
            //设置loading可见，设置所有按钮无法点击
            loading.setVisibility(View.VISIBLE);
            view_bu.setVisibility(View.VISIBLE);
            // Disabling the answers while the delay runs stops a second tap from scheduling
            // another showNextQuestion, which would score twice and skip a question;
            // showNextQuestion makes them clickable again.
            answer_1.setClickable(false);
            answer_2.setClickable(false);
            answer_3.setClickable(false);
            answer_4.setClickable(false);
            // The tapped view is captured in the lambda so that addScore can still tell which
            // answer was chosen when the 500 ms delay ends on the thread that created the Handler.
            new Handler().postDelayed(() -> showNextQuestion(v), 500);
        } else {
            // The final answer has to be added here before the bundle is built, because this
            // branch never reaches showNextQuestion.
            addScore(v);
            Intent intent_pressureResult = new Intent(this, PressureResultActivity.class);
            Bundle bundle = new Bundle();
            // The score goes into a Bundle that is itself the extra named "fraction";
            // PressureResultActivity reads it with getBundleExtra and then getInt under that same
            // key, so both keys must change together.
            bundle.putInt("fraction", fraction);
            intent_pressureResult.putExtra("fraction", bundle);
            // Finishing first takes the questionnaire off the back stack, so leaving the result
            // screen does not return to the last question.
            finish();
            startActivity(intent_pressureResult);
        }
    }

    //按钮判断，累加fraction
    public void addScore(View v) {
        // Any view id other than the four answers leaves the score unchanged; for example,
        // choosing 经常 (answer_2) on all 50 questions gives 50 × 3 = 150.
        switch (v.getId()) {
            case R.id.answer_1:
                fraction += 4;
                break;
            case R.id.answer_2:
                fraction += 3;
                break;
            case R.id.answer_3:
                fraction += 2;
                break;
            case R.id.answer_4:
                fraction += 1;
                break;
        }
    }

    //刷新题目
    private void showNextQuestion(View v) {
        addScore(v);
        loading.setVisibility(View.GONE);
        view_bu.setVisibility(View.GONE);
        // The answer to the old question is scored before Current moves on; onClick schedules this
        // method only while Current is below 49, so the new value is at most 49 and the array
        // index stays in range.
        Current++;
        if (Current <= 49) {
            // 49 advances of 2 leave the progress bar at 98 when the last question is shown.
            numberProgressBar.incrementProgressBy(2);
            question.setText(questions[Current][0]);
            answer_1.setText(questions[Current][1]);
            answer_2.setText(questions[Current][2]);
            answer_3.setText(questions[Current][3]);
            answer_4.setText(questions[Current][4]);
            answer_1.setClickable(true);
            answer_2.setClickable(true);
            answer_3.setClickable(true);
            answer_4.setClickable(true);
        }
    }
}
