/*
 * Drives a cold launch through two activities under Robolectric with native graphics, so views
 * really draw into bitmaps. The consent dialog is read from Robolectric's latest-dialog record,
 * and advancing the clock lets StarActivity hand over. The recorded intent is then replayed by
 * hand into a new MainActivity, since Robolectric records started activities instead of creating
 * them. Each bottom tab is then selected and checked against the pager index, and show captures
 * every stop.
 */
package com.oblatia.pressure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.oblatia.pressure.activity.StarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: the host's part of launching the app. Starts StarActivity with the launcher intent, agrees to
 * the consent dialog, follows the app to MainActivity, prints the texts of each screen and saves each as a
 * PNG under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @Test
    public void startsAndReachesTheFourTabs() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() runs create, start, resume and visible, so the consent dialog is already up when
        // the next line reads it.
        StarActivity star = Robolectric.buildActivity(StarActivity.class, launch).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        show("consent", consent.getWindow().getDecorView());
        assertTrue(TestSupport.click(consent.getWindow().getDecorView(), "同意"));
        show("splash", star.getWindow().getDecorView());
        // Moves the main looper clock two seconds ahead so posts delayed by up to that long run,
        // including whatever starts the next activity.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);

        // Robolectric records the started intent instead of launching it, so MainActivity has to
        // be built from it below.
        Intent next = shadowOf(star).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(star.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        BottomNavigationView tabs = main.findViewById(R.id.bottom_view);
        ViewPager2 pager = main.findViewById(R.id.viewPager);
        // Listed in menu order: the loop expects selecting the item at index page to move the
        // pager to page, e.g. R.id.duiyi to page 2.
        int[] ids = {R.id.shouye, R.id.jiangtang, R.id.duiyi, R.id.me};
        for (int page = 0; page < ids.length; page++) {
            tabs.setSelectedItemId(ids[page]);
            ShadowLooper.idleMainLooper();
            assertEquals(page, pager.getCurrentItem());
            show("main-tab" + page, main.getWindow().getDecorView());
        }
    }

    private static void show(String name, View root) throws Exception {
        System.out.println("[" + name + "]" + TestSupport.texts(root));
        // The root must already be laid out, because Bitmap.createBitmap throws on a width or
        // height of zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }
}
