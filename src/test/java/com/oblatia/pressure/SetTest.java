/*
 * Builds the settings, feedback and member shop screens under Robolectric on a tall screen, so
 * every row is laid out. It clicks rows by their visible text through TestSupport.click, then
 * checks the intents they start, the screens built from those intents and the values stored
 * through SPUtils. Config values are put into SPUtils before a screen is built or a row is
 * clicked, which moves that screen onto another branch. Feedback goes through the backend, and one
 * test edits the backend's saved state directly to add a reply.
 */
package com.oblatia.pressure;

import static com.oblatia.pressure.TestSupport.click;
import static com.oblatia.pressure.TestSupport.idle;
import static com.oblatia.pressure.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.oblatia.pressure.activity.AutoActivity;
import com.oblatia.pressure.activity.CommentActivity;
import com.oblatia.pressure.activity.FeedBackActivity;
import com.oblatia.pressure.activity.FrequentlyActivity;
import com.oblatia.pressure.activity.SetActivity;
import com.oblatia.pressure.activity.VipActivity;
import com.zsxf.framework.ui.BaseWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

/** Settings and the pages it opens: feedback, policy pages, listings; the member shop's agreement pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SetTest {

    @Test
    public void showsVersionAndFilingRow() {
        SetActivity set = set();
        // The joined texts show the version 1.0.4 followed by the filing row, which reads 未备案
        // while no filing number is configured.
        assertTrue(texts(root(set)).contains(" | 1.0.4 | 未备案"));
        // The 未备案 row opens a browser view intent on the filing site.
        assertTrue(click(root(set), "未备案"));
        Intent site = started(set);
        assertEquals(Intent.ACTION_VIEW + " https://beian.miit.gov.cn/", site.getAction() + " " + site.getDataString());
        // Only a settings screen built after the value is stored shows the filing number in place
        // of 未备案.
        SPUtils.getInstance().put("app.filing.switch", "京ICP备12345678号");
        assertTrue(texts(root(set())).contains(" | 京ICP备12345678号"));
    }

    @Test
    public void feedbackRowOffersRatingWhenAdsAreOn() {
        SetActivity set = set();
        assertTrue(click(root(set), "意见反馈"));
        // With the default config, the feedback row goes straight to the feedback screen.
        assertEquals(FeedBackActivity.class.getName(), started(set).getComponent().getClassName());
        // An ad switch of "0" turns ads on, and the row then shows a rating dialog first. Each
        // pass of the loop answers that dialog with one button.
        SPUtils.getInstance().put("app.ad.switch", "0");
        for (int button : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            assertTrue(click(root(set), "意见反馈"));
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
            idle();
        }
        // The second shown dialog is the rating dialog from the second pass.
        assertEquals("给应用打个分吧", shadowOf(ShadowAlertDialog.getShownDialogs().get(1)).getTitle().toString());
        // The first activity started after the dialogs is still the feedback screen.
        assertEquals(FeedBackActivity.class.getName(), started(set).getComponent().getClassName());
    }

    @Test
    public void clearCacheDeletesTheCacheFolder() throws Exception {
        SetActivity set = set();
        File folder = new File(set.getExternalCacheDir(), "svideo");
        // The folder gets both a subfolder and a file, so the clean must delete recursively.
        assertTrue(new File(folder, "clip").mkdirs() && new File(folder, "a.mp4").createNewFile());
        assertTrue(click(root(set), "清理缓存"));
        // The folder is gone right after the click, before any idling; only the toast waits.
        assertFalse(folder.exists());
        // The success toast is read only after two seconds of idling.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void policyPagesLoadTheirConfiguredAddress() {
        // Each row is {row text, page name}. The page built from the started intent must show the
        // row text as its title and load the configured address for that name.
        String[][] rows = {{"隐私政策", "privacy"}, {"用户协议", "protocol"}};
        for (String[] row : rows) {
            SetActivity set = set();
            assertTrue(click(root(set), row[0]));
            CommentActivity page = Robolectric.buildActivity(CommentActivity.class, started(set)).setup().get();
            idle();
            assertTrue(texts(root(page)).contains(" | " + row[0]));
            assertEquals("https://example.com/pressure/" + row[1] + ".html", loaded(page));
        }
    }

    @Test
    public void listingsOpenTheWebPageOfTheirConfigKey() {
        // Each row is {row text, config key}. Both open the shared web view screen, which is told
        // which entry to show by the "configKey" extra.
        String[][] rows = {{"个人信息清单", "app.personal.info"}, {"第三方SDK共享清单", "app.sdk.table"}};
        for (String[] row : rows) {
            SetActivity set = set();
            assertTrue(click(root(set), row[0]));
            Intent intent = started(set);
            assertEquals(BaseWebViewActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(row[1], intent.getStringExtra("configKey"));
        }
    }

    @Test
    public void recommendationSwitchStoresItsState() {
        // On a fresh screen the first click stores "1". A screen built after that shows the switch
        // unchecked, so "1" means off, and the second click stores "0".
        assertTrue(click(root(set()), "个性化推荐"));
        assertEquals("1", SPUtils.getInstance().getString("app.recommend.switch"));
        SetActivity set = set();
        assertFalse(((android.widget.Checkable) set.findViewById(R.id.switcher)).isChecked());
        assertTrue(click(root(set), "个性化推荐"));
        assertEquals("0", SPUtils.getInstance().getString("app.recommend.switch"));
    }

    @Test
    public void feedbackListsAndSubmits() {
        // Submitting needs a login.
        TestSupport.login("13812345678");
        FeedBackActivity page = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        idle();
        submit(page, "希望增加更多呼吸模式", "13812345678");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        String list = texts(root(page));
        // The list row shows the phone masked, and a date starting with "20".
        assertTrue(list, list.contains(" | 138******78 | 20") && list.contains(" | 希望增加更多呼吸模式"));
        // The backend's state is JSON kept in SharedPreferences "zsxf_backend" under "state".
        // Adding a "reply" field before each "opinion" gives every stored item a reply.
        SharedPreferences server = page.getSharedPreferences("zsxf_backend", 0);
        server.edit().putString("state", server.getString("state", "").replace("\"opinion\"", "\"reply\":\"已加入计划\",\"opinion\"")).commit();
        page = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // A newly built feedback screen reads the list again and must show the reply after the
        // opinion.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(texts(root(page)).contains(" | 希望增加更多呼吸模式 | 已加入计划"));
    }

    /** The phone is masked from 6 characters on; an empty opinion, or no login, is refused. */
    @Test
    public void phoneMaskAndRefusals() {
        FeedBackActivity page = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        submit(page, "意见", "");
        // Without a login, the submit is refused with 请先登录.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        TestSupport.login("13812345678");
        // An opinion made only of spaces counts as empty.
        submit(page, "  ", "13812345678");
        assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
        // Each case is {phone, shown}. From six characters on, the first 3 and last 2 are kept
        // with six stars between them, so 123456 shows as 123******56, longer than the input.
        // 12345 stays as typed.
        String[][] cases = {{"123456", "123******56"}, {"12345", "12345"}, {"13812345678", "138******78"}};
        for (String[] c : cases) {
            submit(page, "意见" + c[0], c[0]);
        }
        String list = texts(root(page));
        for (String[] c : cases) {
            assertTrue(list, list.contains(" | " + c[1] + " | "));
        }
    }

    @Test
    public void memberShopOpensTheAgreementPages() {
        VipActivity shop = Robolectric.buildActivity(VipActivity.class).setup().get();
        idle();
        // With no renewal address configured, the agreement link opens AutoActivity and its
        // built-in text.
        assertTrue(click(root(shop), "《自动续订协议》"));
        Activity auto = Robolectric.buildActivity(AutoActivity.class, started(shop)).setup().get();
        assertTrue(texts(root(auto)).contains(" | 自动续订协议 | 1. 自动续订服务"));
        // The shop is not rebuilt, because the address is read on the click. Once it is set, the
        // link opens FrequentlyActivity, which loads that address.
        SPUtils.getInstance().put("app.renewal.agreement", "https://example.com/pressure/renewal.html");
        assertTrue(click(root(shop), "《自动续订协议》"));
        Intent intent = started(shop);
        assertEquals(FrequentlyActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(FrequentlyActivity.class, intent).setup().get();
        assertTrue(texts(root(page)).contains(" | 自动续订协议"));
        assertEquals("https://example.com/pressure/renewal.html", loaded(page));
    }

    private static SetActivity set() {
        return Robolectric.buildActivity(SetActivity.class).setup().get();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String loaded(Activity activity) {
        // The last address the page's WebView loaded, as recorded by Robolectric.
        return shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    private static void submit(FeedBackActivity page, String opinion, String phone) {
        ((EditText) page.findViewById(R.id.feed_back_opinion)).setText(opinion);
        ((EditText) page.findViewById(R.id.feed_back_phone)).setText(phone);
        // Clicks the 提交 text, then idles one second so the submit answer and the list refresh land
        // before any check.
        click(root(page), "提交");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
