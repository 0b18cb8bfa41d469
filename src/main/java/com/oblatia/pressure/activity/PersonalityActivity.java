/*
 * Runs a paged personality questionnaire: questions from a fixed text table are shown two at a
 * time in a RecyclerView, and tapping an answer records a signed value in that question's row.
 * onCreate must call initView before initData, because initData feeds the adapter that initView
 * builds. The counter Current is shared by the paging, by the click callback that maps a tapped
 * item to its row, and by the next button that decides whether to load another page. Once every
 * page has been shown, the next tap turns all rows into Personality objects, serialises them with
 * Gson and passes the JSON to PersonalityResultActivity.
 */
package com.oblatia.pressure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.oblatia.pressure.R;
import com.oblatia.pressure.adapter.PersonalityAdapter;
import com.oblatia.pressure.info.Personality;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

public class PersonalityActivity extends AppCompatActivity implements View.OnClickListener{
    private PromptDialog promptDialog;
    private PersonalityAdapter adapter;
    private Button btn_next;
    /**
     * Each row keeps the question at index 1 and its answer at index 3, which starts as null. The
     * code never reads indices 0 and 2. A question is identified by its row position, which
     * becomes the Personality index. initData always reads two rows per page, so the row count
     * must stay even for the last page to fit.
     */
    private String[][] questions = {{"text","你向来乐于广结善缘，对结交新朋友一事乐此不疲。","answer",null},
            {"text","相较于简单直白、索然无味的想法，那些复杂玄妙、新颖独特的创意总是能让你心潮澎湃，令你对其情有独钟。","answer",null},
            {"text","通常，相较于有理有据的事实性论据，那些情真意切、能让你感同身受的话语更能打动你，令你信服。","answer",null},
            {"text","你的生活与工作空间总是窗明几净、井井有条，每一处角落都收拾得一尘不染，物品摆放整齐划一，尽显整洁有序之美。","answer",null},
            {"text","即便面临如山般沉重的压力，你也常常能处变不惊，始终保持着泰然自若的从容姿态。","answer",null},
            {"text","你一想到要去拓展人脉，或是在陌生人面前展示自我、推销自己，便会心生怯意，对这种事望而却步。","answer",null},
            {"text","你善于提前谋划，有条不紊地对任务进行优先级划分与规划，总能游刃有余地在截止日期前早早完成任务。","answer",null},
            {"text","相较于枯燥的数字与冰冷的数据，人们饱含深情的故事与真挚的情感更能触动你的心弦。","answer",null},
            {"text","你热衷于借助日程规划和任务清单等组织整理工具。","answer",null},
            {"text","哪怕只是一个微不足道的小错，也足以让你陷入自我怀疑的漩涡，开始妄自菲薄，对自己的综合能力与知识储备产生动摇。","answer",null},
            {"text","你落落大方，只要碰到觉得有趣的人，便会毫不怯场地上前主动搭话，侃侃而谈，乐在其中。","answer",null},
            {"text","你对于有关创意作品多元解读的探讨缺乏兴致。","answer",null},
            {"text","在抉择行事之道时，你秉持就事论事、实事求是的态度，你优先考虑事实而不是人们的感受。","answer",null},
            {"text","你常常随遇而安，让一天无拘无束地度过，不做任何日程安排。","answer",null},
            {"text","你不太在意自己能否给陌生人留下好印象。","answer",null},
            {"text","你热衷于参与团队活动。","answer",null},
            {"text","你乐于探索那些新奇且未经检验的方法，另辟蹊径。","answer",null},
            {"text","在与人相处的过程中，你优先考虑善解人意，顾全大局，而不是直截了当地完全诚实。","answer",null},
            {"text","你积极寻求探索新的体验和知识领域。","answer",null},
            {"text","你时常忧心忡忡，担心事情会朝着更糟的方向发展。","answer",null},
            {"text","与喧嚣热闹的集体活动相比，你对那些能让自己宁静致远的独自爱好或活动情有独钟。","answer",null},
            {"text","对于以撰写虚构故事为生这种事，在你看来简直匪夷所思。","answer",null},
            {"text","你在做决定时崇尚效率，即便明知会忽视一些情感方面的因素，也会毫不犹豫地做出选择。","answer",null},
            {"text","你更喜欢先处理好各种家务琐事，然后再放松。","answer",null},
            {"text","有意见分歧时，你更重视证明自己的观点，而不是顾全他人的感受。","answer",null},
            {"text","在社交聚会上，你常常等待着别人先开口自我介绍。","answer",null},
            {"text","你的情绪就像六月的天气，瞬息万变。","answer",null},
            {"text","在面对那些感情用事、缺乏理性的情绪化论点时，你始终保持着冷静的头脑，不轻易被其左右。","answer",null},
            {"text","你时常事到临头才匆忙行动，临阵磨枪地去处理事情。","answer",null},
            {"text","你总是兴致勃勃地投入到对伦理困境的辩论中。","answer",null},
            {"text","比起形单影只的孤独时光，你更陶醉于和他人相处。","answer",null},
            {"text","当讨论变得高度理论化时，你会觉得兴味索然，难以提起继续参与的热情。","answer",null},
            {"text","当事实与情感如同天平的两端相互拉扯，使你陷入左右为难的境地时，你往往会义无反顾地选择跟随内心的声音。","answer",null},
            {"text","对于保持持续一致的工作或学习时间表，你常常力不从心。","answer",null},
            {"text","你很少事后对自己做出的选择产生怀疑。","answer",null},
            {"text","朋友们会用活泼开朗来形容你。","answer",null},
            {"text","你对各种形式的创造性表达情有独钟，而写作更是让你爱不释手。","answer",null},
            {"text","你更倾向于依据客观事实来做出决定，而不是仅凭一时的情感印象做出选择。","answer",null},
            {"text","你喜欢每天都有一份待办事项清单。","answer",null},
            {"text","你极少被不安的情绪所困扰。","answer",null},
            {"text","对于打电话这件事，你总是望而却步，对其敬而远之。","answer",null},
            {"text","你尽情享受着探索那些别出心裁、不熟悉的想法和观点的过程。","answer",null},
            {"text","如同与老友重逢一般，你总能在与刚结识的人相处时一见如故。","answer",null},
            {"text","一旦你的计划被意外打断，你便会马不停蹄地采取行动，渴望以最快的速度让一切回归有条不紊的正轨。","answer",null},
            {"text","那些在漫长岁月中早已成为过往的错误，却如同心底难以愈合的伤痛，让你至今仍耿耿于怀。","answer",null},
            {"text","对于那些天马行空、高谈阔论地探讨世界未来模样的理论，你总是兴致索然。","answer",null},
            {"text","更多时候是情绪在主导着你的行为和思维，而非你能有效地掌控情绪。","answer",null},
            {"text","每当面临决策时刻，你更倾向于设身处地、情真意切地去考虑那些受影响的人们的内心感受，而非权衡哪个方案最符合逻辑或最有效率。","answer",null},
            {"text","你的个人工作风格宛如瞬间点燃的熊熊火焰，更依赖于一鼓作气的精力爆发来攻克任务，而非像按部就班的工匠那般，依靠持之以恒、有条不紊的努力。","answer",null},
            {"text","每当有人对你给予极高的赞誉，让你受宠若惊之时，你就不禁暗自思忖，在这看似美好的表象之下，究竟还需多久，他们就会发现你的不足，从而大失所望。","answer",null},
            {"text","你满心期待能拥有一份工作，在这份工作中，你可以独来独往，大部分时间都沉浸在属于自己的工作节奏里。","answer",null},
            {"text","你认为思考抽象的哲学问题是虚度光阴。","answer",null},
            {"text","相较于静谧安详、温馨惬意的安静私密之地，你更易被那车水马龙、人声鼎沸的热闹繁忙氛围所深深吸引。","answer",null},
            {"text","如果你感觉一个决定是对的，你常常不会进一步求证便放手去做。","answer",null},
            {"text","你时常感到心力交瘁，仿佛被沉重的枷锁束缚，面对诸多事务应接不暇。","answer",null},
            {"text","你按部就班地完成事情，不遗漏任何步骤。","answer",null},
            {"text","相较于按部就班地遵循具体步骤的任务，你更倾心于那些能够让你尽情施展才华，别出心裁、独具匠心地想出创造性解决方案的任务。","answer",null},
            {"text","在做选择时，你更愿意跟随内心的情感直觉，而不是逻辑推理。","answer",null},
            {"text","面对截止日期的压力，你常常感到焦头烂额，手忙脚乱，总是力不从心，难以按时完成任务。","answer",null},
            {"text","你胸有成竹，深信诸事顺遂，一切都会如你所愿地发展。","answer",null}};

    /**
     * Filled only when the result is built, just before the activity finishes.
     */
    List<Personality> list = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.touming)
                .autoDarkModeEnable(true)
                .init();
        ActionBar ab = getSupportActionBar();
        if(ab!=null){
            ab.setDisplayHomeAsUpEnabled(true);
        }
        promptDialog = new PromptDialog(this);
        // The layout must be set before initView, or its findViewById calls find nothing. initView
        // must in turn run before initData, which uses the adapter initView creates.
        setContentView(R.layout.activity_personality);
        initView();
        initData();
    }
    /**
     * Index of the first row of the next page to load. After initData it points one page past the
     * page on screen, for example 2 while rows 0 and 1 are shown.
     */
    int Current= 0;
    /**
     * Loads the page starting at Current and sets the click listener. The listener reads Current
     * when a tap happens, not when it is created.
     */
    private void initData() {
        List<String> pageQuestions = new ArrayList<>();
        for (int i = Current; i < Current+2 ; i++) {
            // mList is the same list the adapter was built with, so it gathers every question
            // shown so far. pageQuestions holds only this page.
            mList.add(questions[i][1]);
            pageQuestions.add(questions[i][1]);
        }
        // Advanced before any tap can arrive, so the listener subtracts 2 to find the start of the
        // page on screen.
        Current = Current+2;
        adapter.updateData(pageQuestions);
        // Worked example: on the second page Current is 4, so tapping the item at position 1
        // writes row 4 - 2 + 1 = 3.
        adapter.setOnItemClickListener(new PersonalityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int agreement, int position) {
                // position is the item's place on the current page of two questions
                int index = Current-2+position;
                // Stores the answer as the negated agreement in text, for example agreement 2
                // becomes "-2". A later tap on the same question overwrites it.
                questions[index][3] = agreement * -1 + "";
                Log.e("peeee","当前"+ Current +"选择"+agreement+"第几"+position);
            }
        });
    }
    /**
     * Starts empty and gains rows only through initData, so after the first page it holds two
     * questions.
     */
    private List<String> mList = new ArrayList<>();



    /**
     * Wires the back and next buttons to onClick and attaches the adapter to mList.
     */
    private void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        btn_next = findViewById(R.id.btn_next);
        btn_next.setOnClickListener(this);

        RecyclerView gv_one = findViewById(R.id.gv_one);
        // One column, so the grid lays the questions out as a single vertical list.
        gv_one.setLayoutManager(new GridLayoutManager(this,1));
        adapter = new PersonalityAdapter(this,mList);
        gv_one.setAdapter(adapter);
    }

    /**
     * Back closes the screen without passing any answers on. Next either loads another page or
     * submits.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.btn_next:
                // With the table's 60 rows, Current reaches 60 only after the last page is on
                // screen. The user then taps next once more on that page to submit.
                if (Current < questions.length) {
                    initData();
                    break;
                }
                // Builds one Personality per question, keeping its position in the array as its
                // index and the answer stored in questions[i][3].
                for (int i = 0; i < questions.length; i++) {
                    // A question that was never tapped keeps its null answer here.
                    Personality p = new Personality();
                    p.setText(questions[i][1]);
                    p.setAnswer(questions[i][3]);
                    p.setIndex(i);
                    list.add(p);
                }
                // By default Gson leaves null fields out, so unanswered questions appear in the
                // JSON without an answer field.
                Gson gson=new Gson();
                String personalityJson = gson.toJson(list);
                Log.e("eeeeee", "onClick: "+personalityJson);
                // The result screen gets the answers only as this JSON string under the key
                // "PersonalityGson". Calling finish removes the questionnaire from the back stack.
                startActivity(new Intent(this,PersonalityResultActivity.class).putExtra("PersonalityGson",personalityJson));
                finish();
                break;
        }
    }

}
