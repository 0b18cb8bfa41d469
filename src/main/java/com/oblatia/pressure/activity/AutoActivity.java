/*
 * Shows the auto-renewal agreement as fixed local text, reusing the web page layout with its
 * WebView hidden and its scrolling text view shown instead.
 */
package com.oblatia.pressure.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.oblatia.pressure.R;

/**
 * 自动续订协议（本地文本），未配置协议地址时由 VipActivity 打开
 */
public class AutoActivity extends AppCompatActivity {
    /**
     * Shown as it stands; the blank line between items comes from each double "\n".
     */
    private String agreement = "1. 自动续订服务：开通自动续订的会员，在每个计费周期到期前24小时内，将按开通时的价格自动扣费并延长一个周期的会员。\n\n"
            + "2. 取消方式：您可以在支付平台（微信或支付宝）的自动扣费管理中随时取消自动续订，取消后当前周期到期前会员权益不受影响。\n\n"
            + "3. 价格变更：续订价格如有调整，我们将提前通知您；您不同意的，可取消自动续订。\n\n"
            + "4. 如有疑问，请通过“设置-意见反馈”联系我们。";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.touming).autoDarkModeEnable(true).init();
        setContentView(R.layout.activity_web);
        findViewById(R.id.web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView web_title = findViewById(R.id.web_title);
        web_title.setText("自动续订协议");
        // The shared layout holds both views, so the WebView is hidden here to leave only the
        // scrolling text visible.
        findViewById(R.id.web_view).setVisibility(View.GONE);
        findViewById(R.id.web_scroll).setVisibility(View.VISIBLE);
        TextView web_text = findViewById(R.id.web_text);
        web_text.setText(agreement);
    }
}
