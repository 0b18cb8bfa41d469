// Stand-in for Umeng's MobclickAgent (analytics SDK; the served jar fails bytecode verification under Robolectric): page timing is not reported anywhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
