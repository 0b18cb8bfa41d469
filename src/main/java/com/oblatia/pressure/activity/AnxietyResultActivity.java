/*
 * Shows the anxiety test result from the raw score passed in the launching intent. onCreate reads
 * the raw score. initView turns it into a standard score with standardScore and maps that to a
 * level from 0 to 3 with level. That level is the shared index into both the image array and the
 * text array.
 */
package com.oblatia.pressure.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.oblatia.pressure.R;

/**
 * 焦虑自评量表（SAS）结果：标准分 = 原始分 x 1.25 取整数部分
 */
public class AnxietyResultActivity extends AppCompatActivity {
    private int fraction;
    /**
     * Indexed by level(), so the order here must follow the four ranges there and match the images
     * array entry for entry.
     */
    private String[] result = {"正常：您目前没有明显的焦虑情绪，请继续保持良好的心态",
            "轻度焦虑：您有轻度的焦虑情绪，适当放松、多做呼吸训练会有帮助",
            "中度焦虑：您的焦虑情绪比较明显，建议您寻求专业的心理咨询",
            "重度焦虑：您的焦虑情绪很严重，建议您尽快寻求专业的心理帮助"};
    private int[] images = {R.drawable.image2_2, R.drawable.image1_2, R.drawable.image1, R.drawable.image2};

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
        // 原始分放在 "fraction" Bundle 里的 int "fraction"（见 AnxietyActivity）
        Bundle bundle = getIntent().getBundleExtra("fraction");
        // Bundle.getInt returns 0 when the key is absent, which gives standard score 0 and level
        // 0.
        fraction = bundle.getInt("fraction");
        initView();
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        int score = standardScore(fraction);
        int level = level(score);
        ImageView result_image = findViewById(R.id.imageView_result);
        result_image.setImageResource(images[level]);
        TextView tv_fraction = findViewById(R.id.tv_fraction);//显示标准分
        tv_fraction.setText("标准分：" + score);
        TextView tv_result = findViewById(R.id.tv_result);//显示评论
        tv_result.setText(result[level]);
    }

    /**
     * 标准分：原始分乘以 1.25 后取整数部分
     */
    public static int standardScore(int raw) {
        // Integer arithmetic stands in for the multiplication by 1.25, and Java's division drops
        // the fraction, so raw 41 gives 205 / 4 = 51, not 51.25.
        return raw * 5 / 4;
    }

    /**
     * 0 正常（低于50），1 轻度（50-59），2 中度（60-69），3 重度（70及以上）
     */
    public static int level(int score) {
        // The checks run from the lowest bound upward, so each branch needs only an upper limit;
        // 51 fails score < 50 and passes score < 60, giving level 1.
        if (score < 50) {
            return 0;
        } else if (score < 60) {
            return 1;
        } else if (score < 70) {
            return 2;
        }
        return 3;
    }
}
