/*
 * Drives MainActivity's "me" tab and the settings screens under Robolectric, and checks that their
 * labels and rows follow the login and membership state. meTab builds MainActivity and switches to
 * the tab, text reads a label, confirm answers the latest AlertDialog, and member pays for a month
 * through Backend before the app refreshes its user info. Login state lives in ResponseUtils and
 * the Backend and carries from one step to the next. Steps therefore run in order, and a loop
 * resets that state wherever cases must not see each other's login.
 */
package com.oblatia.pressure;

import static com.oblatia.pressure.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.oblatia.pressure.activity.SetActivity;
import com.oblatia.pressure.activity.SetMainActivity;
import com.oblatia.pressure.utils.LoginUtils;
import com.oblatia.pressure.utils.ResponseUtils;
import com.zsxf.framework.backend.Backend;
import com.zsxf.framework.ui.LoginBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The "me" tab: login, membership, the row to settings; logout and log off in settings. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    @Test
    public void logsInFromTheTab() {
        ActivityController<MainActivity> main = meTab();
        assertEquals("点击登录", text(main.get(), R.id.four_login_txt));
        main.get().findViewById(R.id.four_login_txt).performClick();
        // The login form is started for a result with request code 0x666. Robolectric does not run
        // that activity, so the test builds LoginBaseActivity itself from the same intent.
        ShadowActivity.IntentForResult login = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(0x666, login.requestCode);
        Activity form = Robolectric.buildActivity(LoginBaseActivity.class, login.intent).setup().get();
        ((EditText) form.findViewById(android.R.id.edit)).setText("13800000001");
        form.findViewById(android.R.id.button1).performClick();
        idle();
        // Handing the form's result code and intent back to MainActivity stands for the form
        // finishing. This is what turns the tab's label to logged in.
        shadowOf(main.get()).receiveResult(login.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        idle();
        assertEquals("已登录", text(main.get(), R.id.four_login_txt));
        assertEquals("未开通会员", text(main.get(), R.id.four_vip_txt));
    }

    @Test
    public void showsMembershipOpensSettingsAndFollowsLogout() {
        // The membership is bought before MainActivity is built, so the tab shows the 31 days of
        // product 2 on its first render.
        member(TestSupport.login("13800000002"));
        ActivityController<MainActivity> main = meTab();
        assertEquals("会员剩余31天", text(main.get(), R.id.four_vip_txt));
        main.get().findViewById(R.id.four_set_container).performClick();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SetActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is paused while settings is in front and resumed after the logout, as on a
        // device. The last two checks count on the resumed tab showing the logged-out labels.
        main.pause();
        SetActivity set = Robolectric.buildActivity(SetActivity.class, next).setup().get();
        set.findViewById(R.id.login_out_container).performClick();
        confirm(AlertDialog.BUTTON_POSITIVE);
        main.resume();
        assertEquals("点击登录", text(main.get(), R.id.four_login_txt));
        assertEquals("未开通会员", text(main.get(), R.id.four_vip_txt));
    }

    /** The tab and the settings rows follow the login and member state. */
    @Test
    public void loginStateInTabAndSettings() {
        // Each case is {state, login label, member label}. An empty state means logged out,
        // "login" means a plain login, and "member" means a login with a paid month.
        String[][] cases = {{"", "点击登录", "未开通会员"}, {"login", "已登录", "未开通会员"}, {"member", "已登录", "会员剩余31天"}};
        for (String[] c : cases) {
            // Logging out first keeps a token from the previous case out of this one.
            ResponseUtils.loginOut();
            if (!c[0].isEmpty()) {
                String token = TestSupport.login("13900000000");
                if (c[0].equals("member")) {
                    member(token);
                }
            }
            MainActivity main = meTab().get();
            assertEquals(c[1], text(main, R.id.four_login_txt));
            assertEquals(c[2], text(main, R.id.four_vip_txt));
            SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
            // The logout and log-off rows are hidden when logged out, and shown both for a plain
            // login and for a member.
            int shown = c[0].isEmpty() ? View.GONE : View.VISIBLE;
            assertEquals(shown, set.findViewById(R.id.login_out_container).getVisibility());
            assertEquals(shown, set.findViewById(R.id.remove_container).getVisibility());
        }
    }

    /** Both need a confirm and end the login here; logout keeps the account, log off removes it. */
    @Test
    public void logoutVersusLogOff() {
        for (int row : new int[]{R.id.login_out_container, R.id.remove_container}) {
            String token = TestSupport.login("13700000001");
            SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
            set.findViewById(row).performClick();
            // Cancelling the dialog leaves the login in place; only the positive button ends it.
            confirm(AlertDialog.BUTTON_NEGATIVE);
            assertTrue(ResponseUtils.isLogin());
            set.findViewById(row).performClick();
            confirm(AlertDialog.BUTTON_POSITIVE);
            assertFalse(ResponseUtils.isLogin());
            assertEquals(View.GONE, set.findViewById(R.id.login_out_container).getVisibility());
            assertEquals(View.GONE, set.findViewById(R.id.remove_container).getVisibility());
            // Logout finishes settings and keeps the account, so the backend still answers code
            // "0" for the old token. Log off keeps settings open, and the backend no longer
            // answers "0" for that token.
            boolean logout = row == R.id.login_out_container;
            assertEquals(logout, set.isFinishing());
            assertEquals(logout, Backend.userInfo(token).contains("\"code\":\"0\""));
        }
    }

    /** A log off the server refuses is reported, in settings and in its other version. */
    @Test
    public void refusedLogOffIsShown() {
        for (Class<? extends Activity> settings : Arrays.asList(SetActivity.class, SetMainActivity.class)) {
            // A token the backend does not know makes the log-off call fail, which must end in the
            // toast checked below.
            ResponseUtils.setUserToken("unknown-token");
            Activity set = Robolectric.buildActivity(settings).setup().get();
            set.findViewById(R.id.remove_container).performClick();
            confirm(AlertDialog.BUTTON_POSITIVE);
            assertEquals("注销失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * setup runs the activity through to resumed. Idling before and after picking the tab lets
     * queued work finish before any label is read.
     */
    private static ActivityController<MainActivity> meTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        ((BottomNavigationView) main.get().findViewById(R.id.bottom_view)).setSelectedItemId(R.id.me);
        idle();
        return main;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a button on the most recently shown AlertDialog, then idles so work started by the
     * click completes before the next check.
     */
    private static void confirm(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    /** The server side of a paid month (product 2, 31 days) for the user, then the app's user info refresh. */
    private static void member(String token) {
        // The order's "data" object carries both outTradeNo, which is used to pay, and prepayid,
        // which is used for the payment notice. Paying comes before the notice.
        JsonObject order = new Gson().fromJson(Backend.createOrder(token, 2L, 2), JsonObject.class).getAsJsonObject("data");
        Backend.payOrder(order.get("outTradeNo").getAsString());
        Backend.notifyOrder(order.get("prepayid").getAsString());
        // The app reads the user info again so that its stored member state follows the paid
        // order; idle waits for that answer.
        LoginUtils.getUserInfo();
        idle();
    }
}
