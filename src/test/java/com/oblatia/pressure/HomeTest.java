/*
 * Drives the home tab of MainActivity under Robolectric through its controls: the banner's page
 * buttons, btn_jump on each page, the sign-in form it starts, and the tvCube count of remaining
 * trials. Pay is switched on before each test, and tests then vary login, member type and the pay
 * switch. home() builds the activity and keeps its controller, and backHome() pauses and resumes
 * it so the tab refreshes before the cube text is read. next() consumes the latest started
 * activity, so each check sees only what the last tap started.
 */
package com.oblatia.pressure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.oblatia.pressure.activity.AnxietyActivity;
import com.oblatia.pressure.activity.PressureActivity;
import com.oblatia.pressure.activity.VipActivity;
import com.oblatia.pressure.fragment.OneFragment;
import com.oblatia.pressure.fragment.TwoFragment;
import com.oblatia.pressure.utils.AtlasEvent;
import com.oblatia.pressure.utils.ResponseUtils;
import com.youth.banner.Banner;
import com.zsxf.framework.backend.Backend;
import com.zsxf.framework.ui.LoginBaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The home tab (OneFragment): banner, the btn_jump gates, sign-in and the trial count "cube". */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Kept so backHome can pause and resume the same activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void payOn() {
        // "0" turns pay on, so page 2 is gated by sign-in, trials or membership.
        SPUtils.getInstance().put("app.pay.switch", "0");
    }

    @Test
    public void bannerPagesAndSignInGivesThreeTrials() {
        home();
        show(1);
        assertEquals(R.drawable.pic03, shownImage());
        move(R.id.next_page);
        assertEquals(R.drawable.pic01, shownImage());
        move(R.id.previous_page);
        assertEquals(R.drawable.pic03, shownImage());
        tap(R.id.btn_jump);
        // Page 1 opens its screen with no sign-in or trial check.
        assertEquals(AnxietyActivity.class.getName(), next());

        show(2);
        assertEquals("hidden", cube());
        LoginBaseActivity form = signIn("13800000001");
        // Delivers the form's own result code and intent back to main, as happens when the form
        // closes.
        shadowOf(main).receiveResult(lastLogin, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        TestSupport.idle();
        assertEquals("体验次数剩余：3", cube());
        tap(R.id.btn_jump);
        assertEquals(PressureActivity.class.getName(), next());
        backHome();
        // Signing in grants three trials, and opening the screen then coming back spends one,
        // leaving 2.
        assertEquals("体验次数剩余：2", cube());
    }

    @Test
    public void trialsAreSpentOneByOneAndRefusedPastTheLimit() {
        TestSupport.login("13800000002");
        home();
        show(2);
        // Each pass spends one trial, so the count falls from 3 to 2 and then to 1.
        for (int left = 2; left >= 1; left--) {
            tap(R.id.btn_jump);
            assertEquals(PressureActivity.class.getName(), next());
            backHome();
            assertEquals("体验次数剩余：" + left, cube());
        }
        // the last trial is spent elsewhere (another device): the backend refuses this one
        Backend.editUseNum(ResponseUtils.getUserToken(), SPUtils.getInstance().getLong("funcId"), 1);
        tap(R.id.btn_jump);
        // The refused tap starts nothing and the count drops to 0; the tap after that goes to
        // VipActivity.
        assertNull(next());
        assertEquals("体验次数剩余：0", cube());
        tap(R.id.btn_jump);
        assertEquals(VipActivity.class.getName(), next());
    }

    @Test
    public void signInGateMembersAndPayOff() {
        home();
        show(2);
        LoginBaseActivity form = signIn("");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // The request code travels as an extra of the start intent.
        assertEquals(2457, lastLogin.getIntExtra("requestCode", 0));
        shadowOf(main).receiveResult(lastLogin, android.app.Activity.RESULT_CANCELED, null);
        TestSupport.idle();
        assertFalse(ResponseUtils.isLogin());
        assertEquals("hidden", cube());

        TestSupport.login("13800000003");
        ResponseUtils.setUserType("1");
        // Members skip the trial count: it stays hidden and page 2 opens directly.
        backHome();
        assertEquals("hidden", cube());
        tap(R.id.btn_jump);
        assertEquals(PressureActivity.class.getName(), next());

        ResponseUtils.setUserType("0");
        SPUtils.getInstance().put("app.pay.switch", "-1");
        backHome();
        assertEquals("hidden", cube());
        tap(R.id.btn_jump);
        assertEquals(PressureActivity.class.getName(), next());
        // With pay off the jump uses no trial, and the stored "cube" value stays 0.
        assertEquals(0, SPUtils.getInstance().getLong("cube"));
    }

    /** A tab's view rebuilt on the same fragment keeps the banner's two pages and the breathing tab's subscription. */
    @Test
    public void tabsRebuiltOnTheSameFragmentKeepTheirPagesAndEvents() {
        home();
        FragmentManager fragments = main.getSupportFragmentManager();
        for (Fragment tab : fragments.getFragments()) {
            if (tab instanceof OneFragment || tab instanceof TwoFragment) {
                // Detaching then attaching destroys and recreates each tab's view on the same
                // fragment instance.
                fragments.beginTransaction().detach(tab).commitNow();
                fragments.beginTransaction().attach(tab).commitNow();
            }
        }
        TestSupport.idle();
        for (Fragment tab : fragments.getFragments()) {
            if (tab instanceof OneFragment) {
                assertEquals(2, ((Banner) tab.getView().findViewById(R.id.banner)).getRealCount());
            } else if (tab instanceof TwoFragment) {
                // AtlasEvent(2) reaches the rebuilt breathing tab and retitles it to mode 2.
                EventBus.getDefault().post(new AtlasEvent(2));
                assertEquals("记忆呼吸", ((TextView) tab.getView().findViewById(R.id.temTitle)).getText().toString());
            }
        }
    }

    /**
     * Start intent of the latest signIn, used to send the form's result back and to read its
     * extras.
     */
    private Intent lastLogin;

    private void home() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Robolectric's animation frames move the clock ~12 s while the tabs are set up, so the banner's
        // 3 s autoplay has turned it already; it is held still here, as under a resting finger.
        banner().stop();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    private Banner banner() {
        return main.findViewById(R.id.banner);
    }

    /** Turns the banner with 上一个/下一个, as a user does, until item is shown. */
    private void show(int item) {
        // Steps one page at a time toward item until the banner's current item equals it.
        while (banner().getCurrentItem() != item) {
            move(banner().getCurrentItem() > item ? R.id.previous_page : R.id.next_page);
        }
    }

    private void move(int id) {
        main.findViewById(id).performClick();
        // Each page change gets 400 ms of clock before the next read.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    private void tap(int id) {
        main.findViewById(id).performClick();
        // Lets the work posted by the click run before the caller checks results.
        TestSupport.idle();
    }

    /** btn_jump while logged out: the sign-in form it starts, with the number typed and 登录 tapped. */
    private LoginBaseActivity signIn(String phone) {
        tap(R.id.btn_jump);
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginBaseActivity.class.getName(), started.intent.getComponent().getClassName());
        lastLogin = started.intent;
        // The form is built from the same intent, so it sees the extras main sent.
        LoginBaseActivity form = Robolectric.buildActivity(LoginBaseActivity.class, lastLogin).setup().get();
        ((EditText) form.findViewById(android.R.id.edit)).setText(phone);
        form.findViewById(android.R.id.button1).performClick();
        TestSupport.idle();
        return form;
    }

    /** Back from a started screen: the tab resumes. */
    private void backHome() {
        // Pausing and resuming runs the tab's resume path, as on returning from a started screen.
        controller.pause().resume();
        TestSupport.idle();
    }

    private String next() {
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Null when nothing was started since the last read.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private String cube() {
        TextView tv = main.findViewById(R.id.tvCube);
        // "hidden" stands for any visibility other than VISIBLE.
        return tv.getVisibility() == View.VISIBLE ? tv.getText().toString() : "hidden";
    }

    private int shownImage() {
        // ViewPager2's first child is its internal RecyclerView; the current page must be laid out
        // for its holder to be found.
        RecyclerView pages = (RecyclerView) banner().getViewPager2().getChildAt(0);
        ImageView page = (ImageView) pages.findViewHolderForAdapterPosition(banner().getCurrentItem()).itemView;
        return shadowOf(page.getDrawable()).getCreatedFromResId();
    }
}
