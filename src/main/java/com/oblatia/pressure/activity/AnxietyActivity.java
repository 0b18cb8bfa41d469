/*
 * Runs a 20-item anxiety self-rating questionnaire one question at a time, adds up a raw score in
 * fraction and hands it to AnxietyResultActivity. Current indexes the questions table. Each tap on
 * an option disables all four options, shows a loading overlay, and after 500 ms showNextQuestion
 * scores the answer, advances Current and refills the texts. The tap on the last question skips
 * the delay: it scores at once and opens the result screen. Each answer adds 1 to 4 points, so a
 * finished run totals between 20 and 80.
 */
package com.oblatia.pressure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.gyf.immersionbar.ImmersionBar;
import com.ldoublem.loadingviewlib.view.LVGhost;
import com.oblatia.pressure.R;

import me.leefeng.promptlibrary.PromptDialog;

/**
 * 焦虑自评量表
 */
public class AnxietyActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView question;
    private TextView answer_1;
    private TextView answer_2;
    private TextView answer_3;
    private TextView answer_4;
    private ConstraintLayout cl_buju;
    private LVGhost loading;
    private View view_bu;
    private NumberProgressBar numberProgressBar;
    private PromptDialog promptDialog;
    /**
     * Zero-based index of the question on screen, 0 to 19. addScore reads it before it advances,
     * so each answer is scored against its own question.
     */
    int Current = 0;
    /**
     * Running raw score. Twenty answers worth 1 to 4 each keep it between 20 and 80.
     */
    int fraction = 0;
    /**
     * Each row holds the question text at index 0 and four option labels at indexes 1 to 4, shown
     * on answer_1 to answer_4. There are 20 rows, which matches the bound of 19 in onClick.
     */
    String[][] questions;
    {questions = new String[][]{
            {"1.我觉得比平时容易紧张和着急。", "没有或很少时间", "小部分时间", "相当多时间", "绝大部分或全部时间"},
            {"2.我无缘无故地感到害怕。", "没有或很少时间", "小部分时间", "相当多时间", "绝大部分或全部时间"},
            {"3.我容易心里烦乱或觉得惊恐。", "没有或很少时间", "小部分时间", "相当多时间", "绝大部分或全部时间"},
            {"4.我觉得我可能将要发疯。", "没有或很少时间", "小部分时间", "相当多时间", "绝大部分或全部时间"},
            {"5.我觉得一切都很好，也不会发生不幸。", "没有或很少时间", "小部分时间", "相当多时间", "绝大部分或全部时间"},
            {"6.我手脚发抖打颤。", "没有或很少时间", "小部分时间", "相当多时间", "绝大部分或全部时间"},
            {"7.我因为头痛、头颈痛或背痛而苦恼。", "没有或很少时间", "小部分时间", "相当多时间", "绝大部分或全部时间"},
            {"8.我觉得容易衰弱和疲乏。", "没有或很少时间", "小部分时间", "相当多时间", "绝大部分或全部时间"},
            {"9.我觉得心平气和，并且容易安静坐着。", "没有或很少时间", "小部分时间", "相当多时间", "绝大部分或全部时间"},
            {"10.我觉得心跳得很快。", "没有或很少时间", "小部分时间", "相当多时间", "绝大部分或全部时间"},
            {"11.我因为一阵阵头晕而苦恼。", "没有或很少时间", "小部分时间", "相当多时间", "绝大部分或全部时间"},
            {"12.我有晕倒发作，或觉得要晕倒似的。", "没有或很少时间", "小部分时间", "相当多时间", "绝大部分或全部时间"},
            {"13.我吸气、呼气都感到很容易。", "没有或很少时间", "小部分时间", "相当多时间", "绝大部分或全部时间"},
            {"14.我的手脚麻木和刺痛。", "没有或很少时间", "小部分时间", "相当多时间", "绝大部分或全部时间"},
            {"15.我因为胃痛和消化不良而苦恼。", "没有或很少时间", "小部分时间", "相当多时间", "绝大部分或全部时间"},
            {"16.我的小便次数频繁。", "没有或很少时间", "小部分时间", "相当多时间", "绝大部分或全部时间"},
            {"17.我的手脚常常是干燥温暖的。", "没有或很少时间", "小部分时间", "相当多时间", "绝大部分或全部时间"},
            {"18.我时常脸红发热。", "没有或很少时间", "小部分时间", "相当多时间", "绝大部分或全部时间"},
            {"19.我容易入睡，并且一夜睡得很好。", "没有或很少时间", "小部分时间", "相当多时间", "绝大部分或全部时间"},
            {"20.我经常做噩梦。", "没有或很少时间", "小部分时间", "相当多时间", "绝大部分或全部时间"}
    };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.touming)
                .autoDarkModeEnable(true)
                .init();
        // 设置显示返回
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        //初始化弹框
        promptDialog = new PromptDialog(this);
        setContentView(R.layout.activity_anxiety);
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
        cl_buju = findViewById(R.id.cl_buju);
        view_bu = findViewById(R.id.view_bu);
        loading = findViewById(R.id.loading);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnxietyActivity.this.finish();
            }
        });
        numberProgressBar = findViewById(R.id.numberProgressBar);
    }

    private void initData() {
        question.setText(questions[0][0]);
        answer_1.setText(questions[0][1]);
        answer_2.setText(questions[0][2]);
        answer_3.setText(questions[0][3]);
        answer_4.setText(questions[0][4]);
        // Starts the ghost animation once; later taps only switch the view between visible and
        // gone.
        loading.startAnim(300);
    }

    private void initListen() {
        answer_1.setOnClickListener(this);
        answer_2.setOnClickListener(this);
        answer_3.setOnClickListener(this);
        answer_4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Below 19 another question follows; Current equal to 19 means the last question has just
        // been answered.
        if (Current < 19) {
            loading.setVisibility(View.VISIBLE);
            view_bu.setVisibility(View.VISIBLE);
            answer_1.setClickable(false);
            answer_2.setClickable(false);
            answer_3.setClickable(false);
            answer_4.setClickable(false);
            // Disabling the options before the 500 ms delay stops a second tap from scoring the
            // same question twice or moving Current past the last row.
            new Handler().postDelayed(() -> showNextQuestion(v), 500);
        } else {
            // Last question: it is scored immediately, with Current still at 19.
            addScore(v);
            Intent intent = new Intent(this, AnxietyResultActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("fraction", fraction);
            // The score goes into a Bundle under "fraction", and that Bundle is the "fraction"
            // extra, so the receiver must read the bundle first and then the int.
            intent.putExtra("fraction", bundle);
            finish();
            startActivity(intent);

        }
    }

    /**
     * 选项从前到后按1~4计分；第5、9、13、17、19题反向按4~1计分
     */
    public void addScore(View v) {
        // Example: answer_3 on question 1 (Current 0) adds 3, while the same option on question 5
        // (Current 4) adds 2. Any other view id adds nothing.
        switch (v.getId()) {
            case R.id.answer_1:
                // Indexes 4, 8, 12, 16 and 18 are questions 5, 9, 13, 17 and 19, which are scored
                // in reverse.
                if ((Current == 4) || (Current == 8) || (Current == 12) || (Current == 16) || (Current == 18)) {
                    fraction += 4;
                } else {
                    fraction += 1;
                }
                break;
            case R.id.answer_2:
                if ((Current == 4) || (Current == 8) || (Current == 12) || (Current == 16) || (Current == 18)) {
                    fraction += 3;

                } else {
                    fraction += 2;
                }
                break;
            case R.id.answer_3:
                if ((Current == 4) || (Current == 8) || (Current == 12) || (Current == 16) || (Current == 18)) {
                    fraction += 2;

                } else {
                    fraction += 3;
                }
                break;
            case R.id.answer_4:
                if ((Current == 4) || (Current == 8) || (Current == 12) || (Current == 16) || (Current == 18)) {
                    fraction += 1;

                } else {
                    fraction += 4;
                }
                break;
        }
    }


    private void showNextQuestion(View v) {
        //点击计入分数
        addScore(v);
        //当前题目控制
        loading.setVisibility(View.GONE);
        view_bu.setVisibility(View.GONE);
        Current++;
        //进度控制
        numberProgressBar.incrementProgressBy(5);

        question.setText(questions[Current][0]);
        answer_1.setText(questions[Current][1]);
        answer_2.setText(questions[Current][2]);
        answer_3.setText(questions[Current][3]);
        answer_4.setText(questions[Current][4]);
        // The options are re-enabled only after the new texts are in place, so the next tap always
        // answers the question on screen.
        answer_1.setClickable(true);
        answer_2.setClickable(true);
        answer_3.setClickable(true);
        answer_4.setClickable(true);
    }

}
