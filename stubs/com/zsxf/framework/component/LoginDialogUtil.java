// Stand-in for the maker's SDK LoginDialogUtil (not served): a plain list dialog of the given login platforms
// ("phone", "qq", "weixin").
package com.zsxf.framework.component;

import android.app.Activity;
import android.app.AlertDialog;

public class LoginDialogUtil {
    public interface LoginListener {
        void loginFromWX();

        void loginFromQQ();

        void loginFromAccount();
    }

    public static void showLoginDialog(Activity activity, String[] platforms, LoginListener listener) {
        String[] names = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            names[i] = "qq".equals(platforms[i]) ? "QQ登录" : "weixin".equals(platforms[i]) ? "微信登录" : "手机号登录";
        }
        new AlertDialog.Builder(activity)
                .setTitle("选择登录方式")
                .setItems(names, (dialog, which) -> {
                    if ("qq".equals(platforms[which])) {
                        listener.loginFromQQ();
                    } else if ("weixin".equals(platforms[which])) {
                        listener.loginFromWX();
                    } else {
                        listener.loginFromAccount();
                    }
                })
                .show();
    }
}
