/*
 * Shows the questionnaire score that PressureActivity passes in, together with an image and a
 * comment that fit it. onCreate unpacks the score from the Bundle extra, and initView then writes
 * the score text and chooses one of the six comments in result by score band.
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

import me.leefeng.promptlibrary.PromptDialog;

public class PressureResultActivity extends AppCompatActivity {
    private PromptDialog promptDialog;
    private int fraction;
    /**
     * Comments ordered from the lowest score band to the highest; initView picks index 0 to 5 to
     * match the branch taken.
     */
    private String[] result = {"这个分数表示您能够调节自己的压力反应，您是一个比较放松的人",
            "这个分数表示您的压力比较适中。您有能力调节自己，因此它不会威胁您的健康。做一些放松训练对您是有益的",
            "这个分数表示您的压力比较大，它已经使您感到困扰。建议您进行系统的心理咨询",
            "这个分数表示您的压力很大，且它正在损害您的健康，影响您的人际关系，您会伤害自己和他人。建议您进行系统的心理咨询",
            "这个分数表示您的压力非常大，且它正在损害您的健康，严重影响您的生活。建议您进行系统的心理咨询",
            "您还活着简直就是个奇迹！开玩笑的，因为您也在开玩笑"};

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
        setContentView(R.layout.activity_pressure_result);
        // Reads the nested Bundle under the same "fraction" key that PressureActivity used for
        // both the extra and the int inside it.
        Bundle bundle = getIntent().getBundleExtra("fraction");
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
        ImageView result_image = findViewById(R.id.imageView_result);
        TextView tv_fraction = findViewById(R.id.tv_fraction);//显示分数
        tv_fraction.setText("总分200分，您的得分是：" + fraction);
        TextView tv_result = findViewById(R.id.tv_result);//显示评论
        //给出评论
        if (fraction < 60) {
            result_image.setImageResource(R.drawable.image2_2);
            tv_result.setText(result[0]);
        } else if (fraction >= 60 && fraction < 71) {
            result_image.setImageResource(R.drawable.image1_2);
            tv_result.setText(result[1]);
        } else if (fraction >= 71 && fraction < 82) {
            result_image.setImageResource(R.drawable.image1);
            tv_result.setText(result[2]);
        } else if (fraction >= 82 && fraction < 93) {
            result_image.setImageResource(R.drawable.image2);
            tv_result.setText(result[3]);
        } else if (fraction >= 93 && fraction < 200) {
            result_image.setImageResource(R.drawable.image2);
            tv_result.setText(result[4]);
        } else {
            result_image.setImageResource(R.drawable.image2_2);
            tv_result.setText(result[5]);
        }
    }
}
