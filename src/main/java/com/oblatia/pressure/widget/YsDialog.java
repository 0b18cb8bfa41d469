/*
 * Gates app start on privacy consent: showYsDialog calls success at once when consent is already
 * stored, and otherwise shows a dialog whose two buttons call success or error. The message
 * carries two tappable links built by appendLink, each opening CommentActivity for one page.
 */
package com.oblatia.pressure.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.oblatia.pressure.activity.CommentActivity;
import com.oblatia.pressure.config.InitAdConfig;

/**
 * The privacy consent dialog shown at start. Consent is stored as "ysxy" = "1" in SPUtils, the
 * value InitAdConfig.isAgreementSwitch reads, so the dialog is shown until the user agrees.
 */
public class YsDialog {

    public interface YsDialogListener {
        void success();

        void error();
    }

    public static void showYsDialog(View view, Activity activity, YsDialogListener listener) {
        if (InitAdConfig.isAgreementSwitch()) {
            listener.success();
            return;
        }
        // Pieces are appended in reading order, and each link's span is placed from the builder's
        // length at the moment it is appended, so the order matters.
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用本应用！我们非常重视您的个人信息和隐私保护。使用前请您仔细阅读");
        appendLink(text, activity, "《用户协议》", "用户协议", "app.protocol.url");
        text.append("和");
        appendLink(text, activity, "《隐私政策》", "隐私政策", "app.privacy.url");
        text.append("，了解我们如何收集和使用您的个人信息。点击“同意”即表示您已阅读并同意上述内容。");
        TextView message = new TextView(activity);
        message.setText(text);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        int padding = SizeUtils.dp2px(20);
        message.setPadding(padding, padding, padding, 0);
        // Not cancelable, so back and outside touches cannot close it; it closes only through a
        // button, calling success after agreement or error after refusal, which stores nothing and
        // so brings the dialog back on the next call.
        new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setView(message)
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    // Consent is saved before success runs, so code in the callback already sees
                    // the user as agreed.
                    SPUtils.getInstance().put("ysxy", "1");
                    listener.success();
                })
                .setNegativeButton("不同意", (dialog, which) -> listener.error())
                .show();
    }

    /**
     * Appends a tappable label that opens CommentActivity on the page of the given config key.
     */
    private static void appendLink(SpannableStringBuilder text, Activity activity, String label, String title, String keyword) {
        // start is read before the label is appended, so the span covers exactly the label.
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                activity.startActivity(new Intent(activity, CommentActivity.class)
                        .putExtra("title", title)
                        .putExtra("keyword", keyword));
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
