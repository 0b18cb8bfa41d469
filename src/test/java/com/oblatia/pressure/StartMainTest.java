/*
 * Checks the start screen StarActivity and MainActivity, and the config, login and date helpers
 * they use, under Robolectric. back sends a full back press, and logged searches the captured log
 * lines. exits runs an action with System.exit refused through a temporary SecurityManager, and
 * reports whether it asked to exit with status 0. backendConfigs reaches the backend's config rows
 * by reflection, so one test can answer with another ad switch. Settings and login state go
 * through SPUtils and ResponseUtils, and the Umeng fields are cleared after each test so the next
 * one starts uninitialised.
 */
package com.oblatia.pressure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.oblatia.pressure.activity.StarActivity;
import com.oblatia.pressure.config.InitAdConfig;
import com.oblatia.pressure.utils.DateUtils;
import com.oblatia.pressure.utils.DeviceUtils;
import com.oblatia.pressure.utils.ResponseUtils;
import com.oblatia.pressure.widget.DeviceUuidFactory;
import com.umeng.commonsdk.UMConfigure;
import com.zsxf.framework.backend.Backend;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.req.ReqAddDevice;
import com.zsxf.framework.bean.resp.RespLoginBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.security.Permission;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** StarActivity (consent, remote config, splash ad, exit) and MainActivity (device report, ad, exit, login result). */
@RunWith(RobolectricTestRunner.class)
public class StartMainTest {
    /**
     * Text logged under the tag "xxxxxxx" when the splash ad gets no ad to show.
     */
    private static final String SPLASH_NO_AD = "TopOn SDK onNoAdError";

    /**
     * UMConfigure keeps its state in static fields, which outlive a single test. Clearing them
     * lets checks such as the one in disagreeExitsTheApp see only their own init.
     */
    @After
    public void resetUmeng() {
        UMConfigure.isInit = false;
        UMConfigure.appKey = null;
        UMConfigure.channel = null;
    }

    @Test
    public void agreeKeepsConsentStoresConfigAndLeavesThroughTheSplashAd() throws Exception {
        StarActivity star = Robolectric.buildActivity(StarActivity.class).setup().get();
        // The first start, with no consent stored, shows the consent dialog.
        Dialog consent = ShadowDialog.getLatestDialog();
        // Back is consumed while consent is pending and does not finish the screen.
        assertTrue(back(star));
        assertFalse(star.isFinishing());
        assertTrue(TestSupport.click(consent.getWindow().getDecorView(), "同意"));
        // Two idle seconds cover the config fetch and the splash step before MainActivity is
        // started.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(star).getNextStartedActivity().getComponent().getClassName());
        // "ysxy" = "1" records consent; the second start below reads it and shows no dialog.
        assertEquals("1", SPUtils.getInstance().getString("ysxy"));
        // Umeng is initialised only after agreeing, with the app key and the "Umeng" channel.
        assertTrue(UMConfigure.isInit);
        assertEquals("pressure_umeng_key", UMConfigure.appKey);
        assertEquals("Umeng", UMConfigure.channel);
        // The server's config rows are copied into SPUtils. app.filing.switch is stored as an
        // empty string rather than left unset, because the "unset" default is not returned.
        SPUtils sp = SPUtils.getInstance();
        assertEquals("0", sp.getString("app.ad.switch"));
        assertEquals("toponad", sp.getString("app.ad.type"));
        assertEquals("0", sp.getString("app.pay.switch"));
        assertEquals("", sp.getString("app.filing.switch", "unset"));
        assertEquals("https://example.com/pressure/vip-service.html", sp.getString("app.vip.service.protocol"));
        assertEquals("限时特惠", sp.getString("app.pay.preferential"));
        assertEquals("https://example.com/pressure/faq.html", sp.getString("frequently"));
        // The splash ad was asked for and reported no ad, yet the start still went on to
        // MainActivity.
        assertTrue(logged("xxxxxxx", SPLASH_NO_AD));

        // Second start: consent kept, no dialog; with the server's ad switch off it goes straight on.
        ShadowLog.clear();
        // The live map of rows is edited directly. put returns the old row, which the finally
        // block puts back so other tests get the original config.
        Map<String, ConfigBean.Item> configs = backendConfigs();
        ConfigBean.Item adSwitch = configs.put("app.ad.switch",
                new Gson().fromJson("{\"configValue\":\"1\",\"adType\":\"\",\"payType\":\"-1\"}", ConfigBean.Item.class));
        try {
            StarActivity again = Robolectric.buildActivity(StarActivity.class).setup().get();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            // The only shown dialog is the first start's consent dialog, so the second start
            // showed none.
            assertEquals(1, ShadowDialog.getShownDialogs().size());
            assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
            assertEquals("1", sp.getString("app.ad.switch"));
            assertEquals("csjad", sp.getString("app.ad.type"));
            assertFalse(InitAdConfig.isOpenPayFlag());
            // With ads off, no splash ad is asked for.
            assertFalse(logged("xxxxxxx", SPLASH_NO_AD));
        } finally {
            configs.put("app.ad.switch", adSwitch);
        }
    }

    @Test
    public void disagreeExitsTheApp() {
        StarActivity star = Robolectric.buildActivity(StarActivity.class).setup().get();
        View consent = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Disagreeing ends the app with status 0; consent stays unstored and Umeng stays
        // uninitialised.
        assertTrue(exits(() -> TestSupport.click(consent, "不同意")));
        assertTrue(star.isFinishing());
        assertFalse(InitAdConfig.isAgreementSwitch());
        assertFalse(UMConfigure.isInit);
    }

    @Test
    public void mainReportsTheDeviceOnceAndAsksForAnAdWithoutHarm() {
        // "0" turns ads on, so MainActivity asks for an interstitial.
        SPUtils.getInstance().put("app.ad.switch", "0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();
        List<ReqAddDevice> devices = Backend.getDevices();
        // One report per MainActivity start, carrying the device UUID, the channel and the app id
        // "pressure".
        assertEquals(1, devices.size());
        assertEquals(DeviceUuidFactory.getInstance(main).getDeviceUuid().toString(), devices.get(0).getDeviceNo());
        assertEquals("Umeng", devices.get(0).getChannelId());
        assertEquals("pressure", devices.get(0).getAppId());
        assertEquals("Umeng", SPUtils.getInstance().getString("app_channel_no"));
        // The interstitial fails to load here and the screen stays open, so a failed ad does no
        // harm.
        assertTrue(logged("MainActivity", "TopOn interstitial load fail"));
        assertFalse(main.isFinishing());

        // A member gets no interstitial; a stored app_aoid replaces the UUID in the report.
        ShadowLog.clear();
        // User type "1" makes the user a member, and a stored app_aoid then replaces the UUID in
        // the report.
        ResponseUtils.setUserType("1");
        SPUtils.getInstance().put("app_aoid", "aoid-42");
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.idle();
        assertFalse(logged("MainActivity", "TopOn interstitial load fail"));
        // This start's report is the second in the list, at index 1.
        assertEquals("aoid-42", Backend.getDevices().get(1).getDeviceNo());
    }

    @Test
    public void backAsksAndOnlyConfirmExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(back(main));
        // Back on MainActivity is consumed and asks before leaving.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您确定退出应用吗？", shadowOf(ask).getMessage().toString());
        // Cancelling does not exit; only 确定 exits with status 0 and finishes the screen.
        assertFalse(exits(() -> TestSupport.click(ask.getWindow().getDecorView(), "取消")));
        assertFalse(main.isFinishing());
        back(main);
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(exits(() -> TestSupport.click(confirm, "确定")));
        assertTrue(main.isFinishing());
    }

    @Test
    public void loginResultStoresTheTokenAndShowsTheUserLoggedIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_view)).setSelectedItemId(R.id.me);
        TestSupport.idle();
        View root = main.getWindow().getDecorView();
        assertTrue(TestSupport.click(root, "点击登录"));
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(0x666, login.requestCode);
        // A token from Backend.login is passed as the "resultKey" extra with RESULT_OK, as the
        // login screen would return it.
        String token = new Gson().fromJson(Backend.login("1", "13800000000"), RespLoginBean.class).getData();
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtra("resultKey", token));
        TestSupport.idle();
        // The token is stored, and the tab shows the user logged in with no membership.
        assertEquals(token, ResponseUtils.getUserToken());
        assertTrue(TestSupport.texts(root), TestSupport.texts(root).contains("已登录 | 未开通会员"));
    }

    @Test
    public void switchesDefaultOffAndOnlyCodeZeroAnswersSucceed() {
        // With nothing stored, both switches read "-1", which means off; only the recommend flag
        // is on by default.
        assertEquals("-1", InitAdConfig.getAppAdSwitch());
        assertEquals("-1", InitAdConfig.getAppPaySwitch());
        assertFalse(InitAdConfig.isOpenFlag() || InitAdConfig.isOpenPayFlag() || InitAdConfig.isAgreementSwitch());
        assertTrue(InitAdConfig.isOpenRecommendFlag());
        // "1" means off for ads and pay, and "ysxy" = "0" means no consent.
        SPUtils.getInstance().put("app.ad.switch", "1");
        SPUtils.getInstance().put("app.pay.switch", "1");
        SPUtils.getInstance().put("ysxy", "0");
        assertFalse(InitAdConfig.isOpenFlag() || InitAdConfig.isOpenPayFlag() || InitAdConfig.isAgreementSwitch());
        // "0" turns ads and pay on, and "ysxy" = "1" means consent was given.
        SPUtils.getInstance().put("app.ad.switch", "0");
        SPUtils.getInstance().put("app.pay.switch", "0");
        SPUtils.getInstance().put("ysxy", "1");
        assertTrue(InitAdConfig.isOpenFlag() && InitAdConfig.isOpenPayFlag() && InitAdConfig.isAgreementSwitch());

        // Only a JSON object whose "code" is exactly the string "0" counts as success. "00", other
        // codes, an empty object, an array, bad JSON, an empty string and null all fail.
        for (String answer : new String[]{null, "", "not json", "[]", "{}", "{\"code\":\"1\"}", "{\"code\":\"00\"}"}) {
            assertFalse(answer, ResponseUtils.isSuccess(answer));
        }
        assertTrue(ResponseUtils.isSuccess("{\"code\":\"0\",\"msg\":\"success\"}"));
    }

    @Test
    public void loginStateMembershipDaysAndDates() {
        assertFalse(ResponseUtils.isLogin());
        // A token makes the user logged in, and user type "1" makes them a member.
        ResponseUtils.setUserToken("t");
        ResponseUtils.setUserType("1");
        assertTrue(ResponseUtils.isLogin() && ResponseUtils.isVipUser());
        // Days left are counted from now to the expiry: 10 days ahead gives "10", and 3 days past
        // gives "-3".
        assertEquals("10", daysLeftFor(10));
        assertEquals("-3", daysLeftFor(-3));
        // An expiry given as a date without a time gives "0" rather than a count.
        ResponseUtils.setExpiresDate("2030-01-01");
        assertEquals("0", ResponseUtils.getExpiresDateDays());
        // Logout clears the token, type and expiry, so days left fall back to "0".
        ResponseUtils.loginOut();
        assertFalse(ResponseUtils.isLogin() || ResponseUtils.isVipUser());
        assertEquals("0", ResponseUtils.getExpiresDateDays());

        // A full timestamp gives its date, or the given pattern. A plain date with a null pattern
        // comes back as it was, and a slashed date or an empty string gives "".
        assertEquals("2020-01-05", DateUtils.dateToString("2020-01-05 08:30:00"));
        assertEquals("2020-01-05 08:30", DateUtils.dateToString("2020-01-05 08:30:00", "yyyy-MM-dd HH:mm"));
        assertEquals("2020-01-05", DateUtils.dateToString("2020-01-05", null));
        assertEquals("", DateUtils.dateToString("05/01/2020"));
        assertEquals("", DateUtils.dateToString(""));
    }

    private static String daysLeftFor(int days) {
        // The expiry is now plus the given days, at the same time of day, written as a full
        // timestamp so the day count comes out whole.
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, days);
        ResponseUtils.setExpiresDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(end.getTime()));
        return ResponseUtils.getExpiresDateDays();
    }

    /** Presses and releases back as a user does; true when the activity consumed the press. */
    private static boolean back(Activity activity) {
        // The down event's result says whether the press was consumed; the up event completes the
        // press as on a device.
        boolean consumed = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Idling lets any dialog or finishing triggered by the press settle before the caller
        // checks.
        TestSupport.idle();
        return consumed;
    }

    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    /** Runs action with System.exit refused; true when the action asked to exit with status 0. */
    private static boolean exits(Runnable action) {
        // The current manager is kept and put back in finally, so exits outside this helper behave
        // normally again.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // All other permission checks pass, so only exiting is refused while the action runs.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // The status goes into the message so the caller can tell exit 0 from other
                // statuses.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            return false;
        } catch (RuntimeException e) {
            // The cause chain is walked because the refusal may arrive wrapped in another
            // exception.
            for (Throwable t = e; t != null; t = t.getCause()) {
                if ("exit 0".equals(t.getMessage())) {
                    return true;
                }
            }
            // Any other failure, including an exit with a non-zero status, is passed on.
            throw e;
        } finally {
            System.setSecurityManager(before);
        }
    }

    /** The stand-in backend's fixed config rows (backend.json), to answer another ad switch. */
    @SuppressWarnings("unchecked")
    private static Map<String, ConfigBean.Item> backendConfigs() throws Exception {
        Backend.config("app.ad.switch");
        // Reflection reads the static "data" object and its "configs" map. The map returned is the
        // one the backend answers from, so a change to it shows at the next start.
        Field data = Backend.class.getDeclaredField("data");
        data.setAccessible(true);
        Object fixed = data.get(null);
        Field configs = fixed.getClass().getDeclaredField("configs");
        configs.setAccessible(true);
        return (Map<String, ConfigBean.Item>) configs.get(fixed);
    }
}
