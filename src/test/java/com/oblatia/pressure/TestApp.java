package com.oblatia.pressure;

import com.blankj.utilcode.util.SPUtils;

/**
 * Robolectric takes this in place of App in tests. blankj's SPUtils keeps its instance, and with it the
 * stored values, in a static map that outlives each test's application: clear it so every test starts clean.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        super.onCreate();
        // true commits at once, so the stores are empty before any test reads them.
        SPUtils.getInstance().clear(true);
    }
}
