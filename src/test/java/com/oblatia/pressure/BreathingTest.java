/*
 * Drives the breathing tab and the guided session under Robolectric through their visible
 * controls, then checks titles, stored choices, countdown text, phase text, sounds and vibration.
 * Tests open MainActivity with openTab or the session with startSession; both record their
 * controllers so clean destroys them afterwards. Popups are reached with open, which taps the
 * labelled control and returns the newest dialog. Session timing is driven by run, which advances
 * the main looper clock in 15 ms steps while Choreographer frames are paused, so phase changes
 * happen only when a test moves the clock.
 */
package com.oblatia.pressure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.oblatia.pressure.activity.NewBreathingActivity;
import com.oblatia.pressure.activity.VipActivity;
import com.oblatia.pressure.fragment.TwoFragment;
import com.oblatia.pressure.utils.BreathingUtils;
import com.oblatia.pressure.utils.MusicBeanUtils;
import com.oblatia.pressure.utils.ResponseUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The breathing tab (TwoFragment and its popups) and the guided session (NewBreathingActivity). */
@RunWith(RobolectricTestRunner.class)
public class BreathingTest {
    /**
     * Controllers of every activity a test builds, destroyed after it so no activity outlives its
     * test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * The MainActivity from the latest openTab; its shadow reports the activities the tab starts.
     */
    private MainActivity main;

    @After
    public void clean() {
        for (ActivityController<?> c : started) {
            c.destroy();
        }
        started.clear();
        // startSession pauses Choreographer frames globally; unpausing here keeps that pause from
        // leaking into the next test.
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void tabChoosesModeShowsTipsAndStartsSession() {
        View tab = openTab();
        assertEquals("平复呼吸", text(tab, R.id.temTitle));
        View popup = open(tab, "呼吸模式");
        assertTrue(TestSupport.click(popup, "4-7-8助眠呼吸"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("助眠呼吸", text(tab, R.id.temTitle));
        assertEquals(1, BreathingUtils.getPosition());

        // The tips dialog is titled after the mode just chosen, not the default one.
        View tips = open(tab, "注意事项");
        assertEquals("助眠呼吸", text(tips, R.id.txtDiaTitle));
        assertTrue(TestSupport.click(tips, "我知道了"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        assertNotNull(tab.findViewById(R.id.imageWaveC).getAnimation()); // the waves run
        // The session is only checked as started here; other tests build it directly with
        // startSession.
        assertTrue(TestSupport.click(tab, "开始"));
        assertEquals(NewBreathingActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chosenTimeIsTheLengthTheSessionCountsDown() {
        View tab = openTab();
        assertTrue(TestSupport.click(open(tab, "正念时长"), "5分04秒"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(TestSupport.click(tab, "开始"));
        assertNotNull(shadowOf(main).getNextStartedActivity());
        // The chosen row stores 304000 ms: 304 s is 5 min 4 s, shown as "05:04". The session is
        // built anew rather than from the intent, and reads the stored time.
        assertEquals("05:04", text(startSession().getWindow().getDecorView(), R.id.txtView02));
    }

    @Test
    public void sessionCountsDownAndGuidesInhaleHoldExhaleWithSounds() {
        BreathingUtils.setPosition(1); // 4-7-8
        // The provider must be set before the session creates its players, or their data sources
        // go unrecorded.
        List<Integer> sounds = recordSounds();
        NewBreathingActivity session = startSession();
        List<String> said = record(session.findViewById(R.id.txtView01));
        assertEquals("鼻腔吸气\n腹部隆起", text(session.getWindow().getDecorView(), R.id.txtView01));
        assertEquals("07:36", text(session.getWindow().getDecorView(), R.id.txtView02));
        run(12000);
        // 456000 ms less 12 s is 444 s, that is 7 min 24 s.
        assertEquals("07:24", text(session.getWindow().getDecorView(), R.id.txtView02));
        // The opening inhale text is not in the list because the watcher was added after setup;
        // only the later changes show.
        assertEquals("[保持屏气, 鼻腔呼气\n腹部凹下]", said.toString());
        // Only these two raw sounds are recorded, in the order their players were given them; any
        // other source is ignored by recordSounds.
        assertEquals(List.of(R.raw.inhale7, R.raw.exhale), sounds);
        assertTrue(shadowOf((Vibrator) session.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds() > 0);
        assertNotNull(session.findViewById(R.id.imageWaveC).getAnimation());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels, to tell the two switch icons apart
    public void sessionVibrationSwitchIsKeptTipsShowAndStopOrBackClose() throws InterruptedException {
        NewBreathingActivity session = startSession();
        // Tapping linShock turns vibration off and stores that choice through MusicBeanUtils,
        // which the next session reads.
        session.findViewById(R.id.linShock).performClick();
        assertFalse(MusicBeanUtils.getBreathShock());
        assertTrue(shows(session.findViewById(R.id.imgShock), R.mipmap.ic_shock_n));
        session.findViewById(R.id.linBeCareful).performClick();
        assertEquals("平复呼吸", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txtDiaTitle));
        session.findViewById(R.id.imageStop).performClick();
        assertTrue(session.isFinishing());

        NewBreathingActivity again = startSession(); // kept: still off
        assertTrue(shows(again.findViewById(R.id.imgShock), R.mipmap.ic_shock_n));
        Vibrator vibrator = (Vibrator) again.getSystemService(Context.VIBRATOR_SERVICE);
        // 9 s covers at least one phase change, since mode 0 switches to exhale at 4 s, so with
        // vibration off nothing is recorded.
        run(9000);
        assertEquals(0, shadowOf(vibrator).getMilliseconds());
        again.findViewById(R.id.linShock).performClick();
        assertTrue(shows(again.findViewById(R.id.imgShock), R.mipmap.ic_shock_s));
        run(9000);
        assertTrue(shadowOf(vibrator).getMilliseconds() > 0);
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void modesPastTheFirstTwoAreLockedForNonMembersWhenPayIsOn() {
        // "0" turns pay on here; "-1" further down turns it off.
        SPUtils.getInstance().put("app.pay.switch", "0");
        View tab = openTab();
        View popup = open(tab, "呼吸模式");
        assertTrue(badge(popup, "3-2-4记忆呼吸") && !badge(popup, "4-7-8助眠呼吸"));
        assertTrue(TestSupport.click(popup, "3-2-4记忆呼吸"));
        assertEquals(VipActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A locked row opens VipActivity instead of selecting, so the stored mode and the title
        // stay at mode 0.
        assertEquals(0, BreathingUtils.getPosition());
        assertEquals("平复呼吸", text(tab, R.id.temTitle));
        assertTrue(TestSupport.click(popup, "4-7-8助眠呼吸"));
        assertEquals(1, BreathingUtils.getPosition());

        ResponseUtils.setUserType("1"); // a member
        popup = open(tab, "呼吸模式");
        assertFalse(badge(popup, "3-2-4记忆呼吸"));
        assertTrue(TestSupport.click(popup, "3-2-4记忆呼吸"));
        // getNextStartedActivity already consumed the earlier VipActivity intent, so null here
        // means the member's tap started no new screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("记忆呼吸", text(tab, R.id.temTitle));

        ResponseUtils.setUserType("0");
        SPUtils.getInstance().put("app.pay.switch", "-1"); // pay off: all free
        popup = open(tab, "呼吸模式");
        // With pay off no row is badged, so even mode 3 is selected directly.
        assertFalse(badge(popup, "1-4-2芳香疗法"));
        assertTrue(TestSupport.click(popup, "1-4-2芳香疗法"));
        assertEquals(3, BreathingUtils.getPosition());
        assertEquals("芳香疗法", text(tab, R.id.temTitle));
    }

    @Test
    public void timeTypesAreHighlightedAndTheDefaultIsTheLongest() {
        View tab = openTab();
        View popup = open(tab, "正念时长");
        // Rows and stored lengths pair by index: type 0 is 152000, type 1 is 304000 and type 2 is
        // 456000 ms, shown as 02:32, 05:04 and 07:36.
        int[] rows = {R.id.txtBreathTime01, R.id.txtBreathTime02, R.id.txtBreathTime03};
        int[] millis = {152000, 304000, 456000};
        int white = main.getColor(R.color.white);
        assertEquals(white, ((TextView) popup.findViewById(rows[2])).getCurrentTextColor()); // never set
        for (int i = 0; i < rows.length; i++) {
            // Each row is tapped by its own displayed text, so the labels are not spelled out
            // here.
            assertTrue(TestSupport.click(popup, text(popup, rows[i])));
            assertEquals(i, BreathingUtils.getBreathTimeType());
            assertEquals(millis[i], BreathingUtils.getBreathTime());
            popup = open(tab, "正念时长");
            // Reopening the popup checks that exactly the chosen row is drawn white.
            for (int j = 0; j < rows.length; j++) {
                assertEquals(i == j, white == ((TextView) popup.findViewById(rows[j])).getCurrentTextColor());
            }
        }
        SPUtils.getInstance().clear(); // never set: the session counts the longest
        assertEquals("07:36", text(startSession().getWindow().getDecorView(), R.id.txtView02));
    }

    @Test
    public void anUnknownPositionFallsBackToModeZero() {
        // An out-of-range mode must fall back to mode 0 in the tab title, the session's background
        // colour and its phase timing.
        BreathingUtils.setPosition(9);
        View tab = openTab();
        assertEquals("平复呼吸", text(tab, R.id.temTitle));
        NewBreathingActivity session = startSession();
        assertEquals(main.getColor(R.color.color_93B2CA),
                ((ColorDrawable) session.findViewById(R.id.linBreathing).getBackground()).getColor());
        List<String> said = record(session.findViewById(R.id.txtView01));
        // run(5000) is 334 steps of 15 ms, 5010 ms, just past the 4 s inhale.
        run(5000);
        assertEquals("[鼻腔呼气\n腹部凹下]", said.toString()); // 4 s inhale, no hold
    }

    @Test
    public void theCountdownFinishesTheScreen() {
        // 152000 ms is 152 s, that is 2 min 32 s.
        BreathingUtils.setBreathTime(152000);
        NewBreathingActivity session = startSession();
        assertEquals("02:32", text(session.getWindow().getDecorView(), R.id.txtView02));
        // After 151 s one second is left; the screen stays open until that last second runs out.
        ShadowLooper.idleMainLooper(151, TimeUnit.SECONDS);
        assertEquals("00:01", text(session.getWindow().getDecorView(), R.id.txtView02));
        assertFalse(session.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(session.isFinishing());
    }

    // --- helpers ---

    private View openTab() {
        // setup() takes the activity through create, start and resume.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(c);
        main = c.get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_view)).setSelectedItemId(R.id.jiangtang);
        // Idling lets the switch to the jiangtang item finish creating TwoFragment's view before
        // the search below.
        TestSupport.idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TwoFragment) {
                return f.getView();
            }
        }
        // Reached only if no TwoFragment is attached after the tab switch.
        throw new AssertionError("no breathing tab");
    }

    /** Starts the session with Choreographer frames paused, so animations advance only as run() moves the clock. */
    private NewBreathingActivity startSession() {
        // Paused before setup so the session's first animation frames also wait for run().
        ShadowChoreographer.setPaused(true);
        ActivityController<NewBreathingActivity> c = Robolectric.buildActivity(NewBreathingActivity.class).setup();
        started.add(c);
        return c.get();
    }

    private static void run(long millis) {
        // Timed messages and frames run in order between 15 ms steps; a length not divisible by 15
        // rounds up, so run(5000) moves 5010 ms.
        for (long t = 0; t < millis; t += 15) {
            ShadowLooper.idleMainLooper(15, TimeUnit.MILLISECONDS);
        }
    }

    private static List<Integer> recordSounds() {
        List<Integer> sounds = new ArrayList<>();
        // The provider is asked about each data source a MediaPlayer is given; sources are matched
        // to the two raw ids by their android.resource URI.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            for (int raw : new int[]{R.raw.inhale7, R.raw.exhale}) {
                if (ds.equals(DataSource.toDataSource("android.resource://com.oblatia.pressure/" + raw))) {
                    sounds.add(raw);
                }
            }
            // Every source, recorded or not, reports a 10000 ms duration and no preparation delay,
            // so no player lacks media info.
            return new ShadowMediaPlayer.MediaInfo(10000, 0);
        });
        return sounds;
    }

    private static List<String> record(TextView view) {
        List<String> texts = new ArrayList<>();
        view.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Consecutive repeats are dropped, so a phase text set twice appears once.
                if (texts.isEmpty() || !texts.get(texts.size() - 1).equals(s.toString())) {
                    texts.add(s.toString());
                }
            }
        });
        return texts;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the view a user taps for text: the nearest one with a click listener holding it; returns the dialog it opens. */
    private static View open(View root, String text) {
        assertTrue(TestSupport.click(root, text));
        // The newest dialog is taken as the one the tap opened; the test fails if it is not
        // showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    /** Waits (Glide loads off the main thread, sized on a frame) until icon shows the picture res, by its centre colour. */
    private static boolean shows(ImageView icon, int res) throws InterruptedException {
        // Only the centre pixel of the decoded resource is compared with the centre pixel of the
        // shown bitmap.
        Bitmap want = BitmapFactory.decodeResource(icon.getResources(), res);
        int colour = want.getPixel(want.getWidth() / 2, want.getHeight() / 2);
        // Up to 250 rounds of 15 ms clock plus 20 ms real sleep, about 5 s of real time at most;
        // the sleep gives Glide's background thread real time to work.
        for (int i = 0; i < 250; i++) {
            run(15);
            if (icon.getDrawable() instanceof BitmapDrawable) {
                Bitmap shown = ((BitmapDrawable) icon.getDrawable()).getBitmap();
                if (shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) == colour) {
                    return true;
                }
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Whether the member badge shows on the mode row titled title. */
    private static boolean badge(View popup, String title) {
        // Climbs two parents from the title text to its row, so it depends on how deeply the row
        // layout nests the title.
        return ((View) TestSupport.find(popup, title).getParent().getParent()).findViewById(R.id.imageVipbg).getVisibility() == View.VISIBLE;
    }
}
