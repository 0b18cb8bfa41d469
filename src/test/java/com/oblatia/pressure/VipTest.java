/*
 * Opens VipActivity, VipMainActivity and LoginBaseActivity and checks what they show. Products are
 * tapped, the agreement box is set and the pay button is tapped, each through the helpers at the
 * end. Pay behaviour is steered by static switches on InitPayConfig and AlipayUtils, by SPUtils
 * keys and by TestSupport.login. Because those switches are static, the @After method puts them
 * back after each test. After a result the tests check toasts, the latest alert dialog, the next
 * started intent and ResponseUtils' login and member state.
 */
package com.oblatia.pressure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.blankj.utilcode.util.SPUtils;
import com.oblatia.pressure.activity.AutoActivity;
import com.oblatia.pressure.activity.FrequentlyActivity;
import com.oblatia.pressure.activity.PressureActivity;
import com.oblatia.pressure.activity.VipActivity;
import com.oblatia.pressure.activity.VipMainActivity;
import com.oblatia.pressure.utils.ResponseUtils;
import com.zsxf.framework.backend.Backend;
import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.pay.InitPayConfig;
import com.zsxf.framework.pay.alipay.AlipayUtils;
import com.zsxf.framework.ui.LoginBaseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The member shop (VipActivity with VipProductAdapter) and the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class VipTest {

    @After
    public void restoreSwitches() {
        // These are the values the tests assume: only the Alipay channel configured and unpaid
        // orders. A test that flips one would otherwise leak it into the next.
        InitPayConfig.ALI_INIT_FLAG = true;
        InitPayConfig.WX_INIT_FLAG = false;
        InitPayConfig.WX_H5_INIT_FLAG = false;
        AlipayUtils.setPaidForTest(false);
    }

    @Test
    public void loadsTheProductsWithTheFirstSelected() {
        VipActivity vip = open();
        // The list rows are read in layout order, so this one string pins the order of the first
        // two products and their row texts.
        assertTrue(screen(vip).contains("连续包月 | ￥15.0 | 原价：30.0 | 立省￥15 | 月度会员 | ￥19.9 | 原价：30.0 | 立省￥11"));
        // With the first product preselected, the footer shows its price with the trailing zero
        // dropped: 15.0 becomes 15.
        assertEquals("￥15", text(vip, R.id.tv_vip_Price));
        assertEquals("优惠金额￥15", text(vip, R.id.tv_vip_preferential));
        assertTrue(selected(vip, 0));
        assertFalse(selected(vip, 1));
    }

    @Test
    public void tappingAProductSelectsItUpdatesTheFiguresAndClearsTheBox() {
        VipActivity vip = open();
        ((CheckBox) vip.findViewById(R.id.box)).setChecked(true);
        // Selecting another product must also clear the agreement box ticked above.
        tapProduct(vip, 1);
        assertTrue(selected(vip, 1));
        assertFalse(selected(vip, 0));
        assertEquals("￥19.9", text(vip, R.id.tv_vip_Price));
        // The footer saving is the original price minus the price, 30.0 minus 19.9 giving 10.1. It
        // is not the rounded saving of 11 shown on the row.
        assertEquals("优惠金额￥10.1", text(vip, R.id.tv_vip_preferential));
        assertFalse(((CheckBox) vip.findViewById(R.id.box)).isChecked());
        tapProduct(vip, 2);
        assertEquals("￥45 优惠金额￥45", text(vip, R.id.tv_vip_Price) + " " + text(vip, R.id.tv_vip_preferential));
    }

    @Test
    public void removeZerosKeepsOnlyTheNeededDecimals() {
        // Worked cases: whole values lose the decimal point (100 gives 100), 12.50 gives 12.5,
        // 0.05 keeps both places, and 19.999 rounds up to 20.
        assertEquals("15 19.9 12.5 100 0.05 20",
                VipActivity.removeZeros(15) + " " + VipActivity.removeZeros(19.9) + " " + VipActivity.removeZeros(12.50)
                        + " " + VipActivity.removeZeros(100) + " " + VipActivity.removeZeros(0.05) + " " + VipActivity.removeZeros(19.999));
    }

    @Test
    public void agreementLinkFollowsTheProductKind() {
        VipActivity vip = open();
        // screen() is used instead of texts() directly so the renewal texts are laid out before
        // being read.
        assertTrue(screen(vip).contains("体验结束后15元/月，自动续期可随时取消"));
        assertTrue(screen(vip).contains("我已阅读并同意 | 《用户协议》 | 《隐私政策》 | 《自动续订协议》"));
        assertFalse(shown(vip, R.id.tvService));
        // With no renewal agreement address stored in SPUtils, the link opens AutoActivity.
        TestSupport.click(root(vip), "《自动续订协议》");
        assertEquals(AutoActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
        // Once the key holds an address, the same link opens FrequentlyActivity instead and passes
        // that address as the url extra.
        SPUtils.getInstance().put("app.renewal.agreement", "https://example.com/renew.html");
        TestSupport.click(root(vip), "《自动续订协议》");
        Intent renew = shadowOf(vip).getNextStartedActivity();
        assertEquals(FrequentlyActivity.class.getName(), renew.getComponent().getClassName());
        assertEquals("https://example.com/renew.html", renew.getStringExtra("url"));

        // The second product hides both renewal views and shows the service agreement link in
        // their place, which opens FrequentlyActivity with that agreement's title.
        tapProduct(vip, 1);
        assertFalse(shown(vip, R.id.renewalDescription) || shown(vip, R.id.to_auto));
        assertTrue(shown(vip, R.id.tvService));
        TestSupport.click(root(vip), "《会员服务协议》");
        Intent service = shadowOf(vip).getNextStartedActivity();
        assertEquals(FrequentlyActivity.class.getName(), service.getComponent().getClassName());
        assertEquals("会员服务协议", service.getStringExtra("title"));
    }

    @Test
    public void payChecksTheChosenRowsChannelThenTheBox() {
        // Cleared before the activity opens, so the screen is built with no payment channel
        // configured.
        InitPayConfig.ALI_INIT_FLAG = false;
        VipActivity vip = open();
        pay(vip, true);
        assertEquals("未配置支付信息", ShadowToast.getTextOfLatestToast());
        // The WeChat row stays hidden while its flag is false.
        assertFalse(shown(vip, R.id.cl_weixin));

        InitPayConfig.WX_INIT_FLAG = true;
        // Tapping a product after the flag changes redraws the channel rows, now showing both.
        tapProduct(vip, 1);
        assertTrue(screen(vip).contains("微信支付 | 支付宝支付"));
        vip.findViewById(R.id.cl_weixin).performClick();
        // With WeChat chosen and the box cleared, the box message comes back, not the
        // configuration one.
        pay(vip, false);
        assertEquals("请勾选隐私政策和用户协议", ShadowToast.getTextOfLatestToast());
        vip.findViewById(R.id.cl_alipay).performClick();
        pay(vip, true);
        assertEquals("未配置支付信息", ShadowToast.getTextOfLatestToast());
        // None of these pay attempts started an activity, so no sign-in screen was opened either.
        assertNull(shadowOf(vip).getNextStartedActivity());
    }

    @Test
    public void payLoggedOutOpensTheSignInAndComesBackSignedIn() {
        VipActivity vip = open();
        pay(vip, true);
        // Being logged out, pay starts the sign-in for a result, which signIn answers below.
        Intent signIn = shadowOf(vip).getNextStartedActivityForResult().intent;
        assertEquals(LoginBaseActivity.class.getName(), signIn.getComponent().getClassName());
        signIn(vip, signIn, "13800000001");
        assertTrue(ResponseUtils.isLogin());
        // Signing in alone does not make the user a member.
        assertFalse(ResponseUtils.isVipUser());
    }

    @Test
    public void unpaidOrderFailsAndGivesNoMembership() {
        TestSupport.login("13800000002");
        VipActivity vip = open();
        pay(vip, false);
        assertEquals("请勾选隐私政策和用户协议", ShadowToast.getTextOfLatestToast());
        pay(vip, true);
        // The test leaves AlipayUtils unpaid, so a ticked pay ends in the failure dialog.
        assertEquals("支付失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Refreshes the login state and runs the answer on the main looper, so the member check
        // reads fresh data.
        ResponseUtils.updateLogin();
        TestSupport.idle();
        assertFalse(ResponseUtils.isVipUser());
    }

    @Test
    public void paidOrderMakesAMemberForTheProductDaysAndOpensTheGatesWithoutTrials() {
        // Sets the pay switch before sign-in so the gates checked later on MainActivity apply it.
        SPUtils.getInstance().put("app.pay.switch", "0");
        TestSupport.login("13800000003");
        AlipayUtils.setPaidForTest(true);
        VipActivity vip = open();
        tapProduct(vip, 2);
        pay(vip, true);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("支付成功", shadowOf(done).getMessage().toString());
        // The number of expiry days comes from the third product, the one tapped.
        assertTrue(ResponseUtils.isVipUser());
        assertEquals("92", ResponseUtils.getExpiresDateDays());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();
        // As a member, MainActivity hides tvCube.
        assertEquals(View.GONE, main.findViewById(R.id.tvCube).getVisibility());
        main.findViewById(R.id.next_page).performClick();
        main.findViewById(R.id.btn_jump).performClick();
        TestSupport.idle();
        // The two taps go straight to PressureActivity, and the stored cube count stays at 0.
        assertEquals(PressureActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0L, SPUtils.getInstance().getLong("cube"));
    }

    /** VipMainActivity from a video lists every plan though one has no sign type, preselects the renewal one, and takes the sign-in result. */
    @Test
    public void vipMainFromVideoListsEveryPlanAndTakesTheSignIn() throws Exception {
        // Backend keeps its products in a private static data field, reached here by reflection
        // after products() is called.
        Backend.products();
        Field dataField = Backend.class.getDeclaredField("data");
        dataField.setAccessible(true);
        Object data = dataField.get(null);
        Field products = data.getClass().getDeclaredField("products");
        products.setAccessible(true);
        RechageBean year = ((List<RechageBean>) products.get(data)).get(3);
        Field signType = RechageBean.class.getDeclaredField("signType");
        signType.setAccessible(true);
        // Clears signType on the fourth plan (index 3), so the screen must handle a plan without
        // one.
        signType.set(year, null);
        try {
            // The fromVideo extra is set to true, so the screen is opened as if from a video.
            VipMainActivity vip = Robolectric.buildActivity(VipMainActivity.class, new Intent().putExtra("fromVideo", true)).setup().get();
            TestSupport.idle();
            assertEquals(4, ((RecyclerView) vip.findViewById(R.id.gv_vip)).getAdapter().getItemCount());
            assertTrue(selected(vip, 0));
            vip.findViewById(R.id.pay).performClick();
            // Pay opens a list dialog, and clickOnItem(0) picks its first entry, which leads to
            // the sign-in for a result.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            signIn(vip, shadowOf(vip).getNextStartedActivityForResult().intent, "13800000004");
            assertTrue(ResponseUtils.isLogin());
        } finally {
            // Puts 0 back even if an assertion fails, since the list lives in static state.
            signType.set(year, 0);
        }
    }

    /** Fills the sign-in form the shop started with the number, taps 登录 and hands its result back. */
    private static void signIn(Activity shop, Intent signIn, String phone) {
        // Builds the sign-in screen from the very intent the shop started, so its result matches
        // that request.
        LoginBaseActivity login = Robolectric.buildActivity(LoginBaseActivity.class, signIn).setup().get();
        ((EditText) login.findViewById(android.R.id.edit)).setText(phone);
        TestSupport.click(root(login), "登录");
        // Robolectric does not pass results between activities, so the login screen's result
        // intent is handed to the shop by hand.
        shadowOf(shop).receiveResult(signIn, Activity.RESULT_OK, shadowOf(login).getResultIntent());
        TestSupport.idle();
    }

    private static VipActivity open() {
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        TestSupport.idle();
        return vip;
    }

    /** The texts on screen once the changed views are laid out again (a frame runs after time passes). */
    private static String screen(Activity activity) {
        // Advancing 100 ms lets a frame run, so views changed by taps are laid out before their
        // texts are read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return TestSupport.texts(root(activity));
    }

    /** Hidden views keep their old bounds, which texts() still reads, so hiding is checked on the view. */
    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).isShown();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Ticks or clears the agreement box, then taps 立即开通. */
    private static void pay(VipActivity vip, boolean ticked) {
        ((CheckBox) vip.findViewById(R.id.box)).setChecked(ticked);
        // Fails the test if no view shows the pay button text.
        assertTrue(TestSupport.click(root(vip), "立即开通"));
    }

    private static View item(Activity vip, int position) {
        RecyclerView list = vip.findViewById(R.id.gv_vip);
        // Scrolling first binds the row, because findViewByPosition returns null for a position
        // that is not laid out.
        list.scrollToPosition(position);
        TestSupport.idle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static void tapProduct(VipActivity vip, int position) {
        // The click goes to the name area inside the row, and the looper is run so the adapter's
        // redraw takes effect.
        item(vip, position).findViewById(R.id.ll_vip_name).performClick();
        TestSupport.idle();
    }

    /** A selected product shows its name dark brown, the others grey. */
    private static boolean selected(Activity vip, int position) {
        return ((TextView) item(vip, position).findViewById(R.id.tv_vip_name)).getCurrentTextColor() == 0xFF2E211B;
    }
}
