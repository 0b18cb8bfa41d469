package com.oblatia.pressure;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.oblatia.pressure.utils.LoginUtils;
import com.oblatia.pressure.utils.ResponseUtils;
import com.zsxf.framework.backend.Backend;
import com.zsxf.framework.bean.resp.RespLoginBean;

import static org.robolectric.Shadows.shadowOf;

/** Helpers the tests share: run the main looper, read and tap what a user sees, sign in. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Runs what is posted to the main thread, as the backend stand-in answers there. */
    public static void idle() {
        // Runs only tasks that are already due; delayed posts wait until the clock is advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the views under root that are on screen, in layout order, joined by " | ". */
    public static String texts(View root) {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        // Skips hidden subtrees and views with no visible rectangle, so list rows scrolled off
        // screen are left out.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty texts are skipped so they add no blank fields.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Every text is preceded by " | ", so a non-empty result starts with " | ".
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Taps the first view under root whose text is exactly text (or the row holding it), then runs the main looper. */
    public static boolean click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            return false;
        }
        // Climbs to the nearest ancestor with a click listener. If there is none, the topmost view
        // is clicked and true is still returned.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
        return true;
    }

    /** The first view under view whose text is exactly text, or null. */
    public static View find(View view, String text) {
        // The match is exact, not a substring; contentEquals compares characters, so styled text
        // matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Signs a phone number in on the backend and stores its token and user info as the app does after login. */
    public static String login(String phone) {
        // The token is the data field of the login answer. It is stored before the user info is
        // fetched, and idle() lets the answer land on the main thread.
        String token = new Gson().fromJson(Backend.login("1", phone), RespLoginBean.class).getData();
        ResponseUtils.setUserToken(token);
        LoginUtils.getUserInfo();
        idle();
        return token;
    }
}
