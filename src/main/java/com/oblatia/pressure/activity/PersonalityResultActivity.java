/*
 * Turns the answers of the personality test into a type such as "ENFJ-A" and shows it with its
 * Chinese name. onCreate decodes the answer list from the "PersonalityGson" JSON extra. getType
 * sums each answer into one of five dimensions and picks one letter per dimension. getName looks
 * up the four-letter part in TYPES.
 */
package com.oblatia.pressure.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.oblatia.pressure.R;
import com.oblatia.pressure.info.Personality;

import java.util.List;

/**
 * 人格测试结果：60 题的认同度按题号计入五个维度，得出类型如 "ENFJ-A"
 */
public class PersonalityResultActivity extends AppCompatActivity {
    /**
     * 第 i 题的认同度加到哪一极（a/t 为坚决型/动荡型）
     */
    private static final String KEY = "ENFJaIJFJtESTPaENFNtISTJTItTPNESFPaENTJaINEJtStFPtISEFtJNFPa";
    /**
     * 五个维度，每对的第一极为正
     */
    private static final String[] POLES = {"EI", "NS", "FT", "JP", "at"};
    /**
     * TYPES and NAMES are parallel: the name at an index belongs to the type at the same index.
     */
    private static final String[] TYPES = {"INTJ", "INTP", "ENTJ", "ENTP", "INFJ", "INFP", "ENFJ", "ENFP",
            "ISTJ", "ISFJ", "ESTJ", "ESFJ", "ISTP", "ISFP", "ESTP", "ESFP"};
    private static final String[] NAMES = {"建筑师", "逻辑学家", "指挥官", "辩论家", "提倡者", "调停者", "主人公", "竞选者",
            "物流师", "守卫者", "总经理", "执政官", "鉴赏家", "探险家", "企业家", "表演者"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.touming)
                .autoDarkModeEnable(true)
                .init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_pressure_result);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        List<Personality> list = new Gson().fromJson(getIntent().getStringExtra("PersonalityGson"),
                new TypeToken<List<Personality>>() {}.getType());
        String type = getType(list);
        TextView tv_fraction = findViewById(R.id.tv_fraction);//显示类型
        tv_fraction.setText(type + " " + getName(type));
        TextView tv_result = findViewById(R.id.tv_result);
        tv_result.setText("您的人格类型是" + getName(type) + "（" + type + "）");
    }

    /**
     * 计分：认同度 = -answer（answer 为空记 0），加到 KEY 中该题对应的一极；维度 >= 0 取第一极
     */
    public static String getType(List<Personality> list) {
        int[] scale = new int[5];
        for (Personality p : list) {
            // Negating the stored answer gives the agreement, so answer "-2" gives agree 2; an
            // unanswered question adds nothing.
            int agree = p.getAnswer() == null ? 0 : -Integer.parseInt(p.getAnswer());
            char pole = KEY.charAt(p.getIndex());
            for (int k = 0; k < POLES.length; k++) {
                // Matching is case-sensitive: lower-case 'a' and 't' hit only the "at" pair, and
                // upper-case 'T' hits only "FT". The letters of the five pairs are all different,
                // so each question moves exactly one dimension, and a letter found in no pair
                // moves none.
                int at = POLES[k].indexOf(pole);
                if (at == 0) {
                    // A first-pole letter adds the agreement and a second-pole letter subtracts
                    // it. With answer "-2", a question marked 'N' adds 2 to the NS dimension and
                    // one marked 'S' takes 2 off.
                    scale[k] += agree;
                } else if (at == 1) {
                    scale[k] -= agree;
                }
            }
        }
        StringBuilder type = new StringBuilder();
        for (int k = 0; k < 4; k++) {
            // A tie at 0 picks the first pole, so a list of only unanswered questions yields
            // "ENFJ-A".
            type.append(POLES[k].charAt(scale[k] >= 0 ? 0 : 1));
        }
        return type.append(scale[4] >= 0 ? "-A" : "-T").toString();
    }

    /**
     * 类型的中文名，如 "ENFJ-A" -> 主人公
     */
    public static String getName(String type) {
        // startsWith ignores the "-A" or "-T" suffix, so only the four letters decide; a type not
        // in TYPES gives an empty name.
        for (int i = 0; i < TYPES.length; i++) {
            if (type.startsWith(TYPES[i])) {
                return NAMES[i];
            }
        }
        return "";
    }
}
