/*
 * Drives the video tab through MainActivity and the player screen through VideoActivity, mostly by
 * tapping list rows with tapRow. Robolectric's ShadowVideoView reports the player's state. For
 * bilibili entries, serve() starts a local HTTP server and points BiliUtil at it. Its handlers
 * record each request URI in asked and answer the view call with viewAnswer, so a test can switch
 * between success and error. BiliUtil answers on its own thread, so await sleeps and runs the main
 * looper until a condition holds. tearDown restores the API base and stops the server.
 */
package com.oblatia.pressure.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.oblatia.pressure.MainActivity;
import com.oblatia.pressure.R;
import com.oblatia.pressure.TestSupport;
import com.oblatia.pressure.activity.VideoActivity;
import com.oblatia.pressure.activity.VipActivity;
import com.oblatia.pressure.utils.BiliUtil;
import com.oblatia.pressure.utils.ResponseUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The video tab (ThereFragment) and the player screen (VideoActivity), bilibili entries included. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    /**
     * The error body: BiliUtil reports its message field, as resolve() shows with the error
     * prefix.
     */
    private static final String ERROR = "{\"code\":-404,\"message\":\"啥都木有\"}";
    private HttpServer server;
    /**
     * Written by the test thread and read by the server's handler thread, hence volatile.
     */
    private volatile String viewAnswer;
    /**
     * The handler thread adds while the test thread reads, so a copy-on-write list is used.
     */
    private final List<String> asked = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() {
        // setApiBase is static, so the real base is put back for later tests. The server is null
        // in tests that never call serve().
        BiliUtil.setApiBase("https://api.bilibili.com");
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void videoTabListsVideosAndOpensOne() {
        MainActivity main = videoTab();
        View root = main.getWindow().getDecorView();
        // The screen text is the failure message, so a mismatch shows what was on screen.
        assertTrue(TestSupport.texts(root), TestSupport.texts(root).contains("正念冥想 | 睡前放松 | 减压呼吸"));

        tapRow(root, "睡前放松");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("睡前放松", next.getStringExtra("videoTitle"));
        // The row passes its title and its id as string extras.
        assertEquals("102", next.getStringExtra("videoId"));
    }

    @Test
    public void firstVideoIsFreeWithPayOnAndMembersOpenAll() {
        MainActivity main = videoTab();
        View root = main.getWindow().getDecorView();
        SPUtils.getInstance().put("app.pay.switch", "0");
        // With the pay switch at "0", the first video opens for anyone but the second opens the
        // shop. A member (user type "1") gets past that gate, and at switch "-1" a non-member does
        // too.
        assertOpens(main, root, "正念冥想", VideoActivity.class);
        assertOpens(main, root, "睡前放松", VipActivity.class);
        ResponseUtils.setUserType("1");
        assertOpens(main, root, "减压呼吸", VideoActivity.class);
        ResponseUtils.setUserType("0");
        SPUtils.getInstance().put("app.pay.switch", "-1");
        assertOpens(main, root, "减压呼吸", VideoActivity.class);
    }

    @Test
    public void videoScreenPlaysTheTappedEntryAndFreesThePlayerOnLeaving() {
        ActivityController<VideoActivity> controller = open("102", "睡前放松");
        VideoActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        assertTrue(TestSupport.texts(root), TestSupport.texts(root).contains("睡前放松 | 睡前放松·放下一天 | 播放 | 睡前放松·放下一天 | 睡前放松·安静入眠"));

        View list = activity.findViewById(R.id.gv_one);
        tapRow(list, "睡前放松·安静入眠");
        assertPlaying(activity, "https://interactive-examples.mdn.mozilla.net/media/cc0-videos/flower.mp4");
        // The playing entry's title turns dark and the other entries turn grey.
        assertEquals(Color.parseColor("#3D3D3D"), title(list, "睡前放松·安静入眠").getCurrentTextColor());
        assertEquals(Color.parseColor("#B2B2B2"), title(list, "睡前放松·放下一天").getCurrentTextColor());

        // Pausing the activity pauses the player, and stopping then destroying it leaves the
        // player stopped.
        controller.pause();
        assertEquals(ShadowVideoView.PAUSE, state(activity));
        controller.stop().destroy();
        assertEquals(ShadowVideoView.STOP, state(activity));
        VideoActivity again = open("102", "睡前放松").get();
        // The back button finishes the screen.
        TestSupport.click(again.getWindow().getDecorView(), "返回");
        assertTrue(again.isFinishing());
    }

    @Test
    public void bilibiliEntryShowsAnErrorThenPlaysTheResolvedAddress() throws Exception {
        serve();
        viewAnswer = ERROR;
        // The view call answers with the error body, so resolving fails, a toast appears and no
        // address is set.
        VideoActivity activity = open("101", "正念冥想").get();
        await(() -> "播放地址出错啦".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(player(activity).getUrl());

        // With a valid cid, tapping the second entry resolves it through playurl and plays the
        // address the server returns.
        viewAnswer = "{\"code\":0,\"data\":{\"cid\":77}}";
        tapRow(activity.findViewById(R.id.gv_one), "正念冥想·入门");
        await(() -> player(activity).getUrl() != null);
        assertPlaying(activity, "http://127.0.0.1/v.mp4");
    }

    /** Entry selection and the play button: nothing before data; then the first is primed, not played. */
    @Test
    public void playButtonWaitsForDataAndFirstEntryIsSelectedWithoutPlaying() {
        // Every lifecycle step except visible(), so the play button is tapped before any data is
        // loaded.
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, intent("102", "睡前放松"))
                .create().start().postCreate(null).resume();
        VideoActivity activity = controller.get();
        activity.findViewById(R.id.ic_play_btn).performClick();
        assertNull(player(activity).getUrl());

        controller.visible();
        TestSupport.idle();
        // Once visible and idle, the first entry's address is loaded but not started, and the
        // cover and button stay up.
        assertEquals("https://www.w3schools.com/html/mov_bbb.mp4", player(activity).getUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_music_bg).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ic_play_btn).getVisibility());
        assertFalse(ShadowVideoView.START == state(activity));

        activity.findViewById(R.id.ic_play_btn).performClick();
        assertPlaying(activity, "https://www.w3schools.com/html/mov_bbb.mp4");

        // An id with no entries, so the play button finds nothing to play and stays visible.
        VideoActivity empty = open("999", "无").get();
        empty.findViewById(R.id.ic_play_btn).performClick();
        assertNull(player(empty).getUrl());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ic_play_btn).getVisibility());
    }

    @Test
    public void biliUtilResolvesCachesAndReportsErrors() throws Exception {
        serve();
        viewAnswer = "{\"code\":0,\"data\":{\"cid\":77}}";
        assertEquals("ok:http://127.0.0.1/v.mp4", resolve("rule_good", "https://www.bilibili.com/video/BV1xx411c7mD?p=1"));
        // Worked trace: the BV id is taken from the link without its query, view returns cid 77,
        // and playurl is then asked with bvid, that cid and platform=html5.
        assertEquals("[/x/web-interface/view?bvid=BV1xx411c7mD, /x/player/playurl?bvid=BV1xx411c7mD&cid=77&platform=html5]", asked.toString());
        assertEquals("ok:http://127.0.0.1/v.mp4", resolve("rule_good", "https://www.bilibili.com/video/BV1xx411c7mD"));
        // A second call with the same key and BV id makes no requests, so the result came from a
        // cache.
        assertEquals(2, asked.size());

        viewAnswer = ERROR;
        assertEquals("error:啥都木有", resolve("rule_error", "https://www.bilibili.com/video/BV1xx411c7mD"));
        assertEquals("error:无法解析视频链接", resolve("rule_link", "https://www.bilibili.com/video/av170001"));
        // The error case made one view request (one to three), and the av link failed to parse
        // without making any request.
        assertEquals(3, asked.size());
    }

    private String resolve(String key, String link) throws InterruptedException {
        // A one-slot array so the anonymous listener can store its result in a local.
        String[] got = {null};
        BiliUtil.getUrl(key, link, new BiliUtil.BiliListener() {
            @Override
            public void success(String url) {
                got[0] = "ok:" + url;
            }

            @Override
            public void error(String msg) {
                got[0] = "error:" + msg;
            }
        });
        await(() -> got[0] != null);
        return got[0];
    }

    /** A local server answering like bilibili's API: view answers viewAnswer, playurl one address. */
    private void serve() throws java.io.IOException {
        // Port 0 lets the system pick a free port, which is read back when the base is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/x/web-interface/view", ex -> answer(ex, viewAnswer));
        server.createContext("/x/player/playurl", ex -> answer(ex, "{\"code\":0,\"data\":{\"durl\":[{\"url\":\"http://127.0.0.1/v.mp4\"}]}}"));
        server.start();
        BiliUtil.setApiBase("http://127.0.0.1:" + server.getAddress().getPort());
    }

    private MainActivity videoTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_view)).setSelectedItemId(R.id.duiyi);
        TestSupport.idle();
        return main;
    }

    private static void assertOpens(MainActivity main, View root, String title, Class<?> screen) {
        tapRow(root, title);
        Intent next = shadowOf(main).getNextStartedActivity();
        // The title is the assertion message, so a failure names the row.
        assertEquals(title, screen.getName(), next.getComponent().getClassName());
    }

    private static Intent intent(String videoId, String title) {
        return new Intent().putExtra("videoId", videoId).putExtra("videoTitle", title);
    }

    private static ActivityController<VideoActivity> open(String videoId, String title) {
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, intent(videoId, title)).setup();
        TestSupport.idle();
        return controller;
    }

    private static void assertPlaying(VideoActivity activity, String url) {
        assertEquals(url, player(activity).getUrl());
        assertEquals(ShadowVideoView.START, state(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_music_bg).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ic_play_btn).getVisibility());
    }

    private static VideoView player(VideoActivity activity) {
        return activity.findViewById(R.id.dk);
    }

    private static int state(VideoActivity activity) {
        // The player's first child is read as a platform VideoView so its Robolectric shadow can
        // report the state.
        return shadowOf((android.widget.VideoView) player(activity).getChildAt(0)).getCurrentVideoState();
    }

    /** Taps the list row (the clickable parent) showing text. */
    private static void tapRow(View root, String text) {
        ((View) title(root, text).getParent()).performClick();
        TestSupport.idle();
    }

    private static TextView title(View view, String text) {
        return (TextView) TestSupport.find(view, text);
    }

    private void answer(com.sun.net.httpserver.HttpExchange ex, String body) throws java.io.IOException {
        // getRequestURI gives the path with its query, which the assertions in
        // biliUtilResolvesCachesAndReportsErrors compare.
        asked.add(ex.getRequestURI().toString());
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // The exact byte length is sent as the content length, so the client reads the whole body.
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    /** Waits for BiliUtil's network thread, running the main looper until done holds. */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 20 ms, about ten seconds, before the check after the loop fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            TestSupport.idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
