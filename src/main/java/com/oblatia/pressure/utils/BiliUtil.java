package com.oblatia.pressure.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Resolves a bilibili page link (with a BV id) to a playable video address through bilibili's
 * public web API: view?bvid= gives data.cid, playurl?bvid=&cid= gives data.durl[0].url.
 * Addresses are cached by the caller's key. The network work runs on its own thread; every
 * answer is posted to the main thread, since callers show toasts from error().
 */
public class BiliUtil {

    public interface BiliListener {
        void success(String url);

        void error(String msg);
    }

    private static final String USER_AGENT = "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36";
    private static final Pattern BV_ID = Pattern.compile("BV[0-9A-Za-z]{10}");
    /**
     * Keyed by the caller's key, not the BV id, and never cleared, so entries last for the
     * process.
     */
    private static final Map<String, String> CACHE = new ConcurrentHashMap<>();
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private static String apiBase = "https://api.bilibili.com";

    /**
     * Points the lookups at another server (no trailing "/"), e.g. a local one in tests.
     */
    public static void setApiBase(String base) {
        apiBase = base;
    }

    public static void getUrl(String key, String sourceLink, BiliListener listener) {
        String cached = CACHE.get(key);
        if (cached != null) {
            // Even a cache hit is posted, so listeners are never called back synchronously.
            post(() -> listener.success(cached));
            return;
        }
        // A null link is matched as "" and ends in the parse error below.
        Matcher matcher = BV_ID.matcher(sourceLink == null ? "" : sourceLink);
        if (!matcher.find()) {
            post(() -> listener.error("无法解析视频链接"));
            return;
        }
        // Only the first BV id in the link is used.
        String bvid = matcher.group();
        // Read once so both requests of one lookup use the same server even if setApiBase changes
        // meanwhile.
        String base = apiBase;
        new Thread(() -> {
            String url;
            try {
                String cid = fetch(base + "/x/web-interface/view?bvid=" + bvid).get("cid").getAsString();
                url = fetch(base + "/x/player/playurl?bvid=" + bvid + "&cid=" + cid + "&platform=html5")
                        .getAsJsonArray("durl").get(0).getAsJsonObject().get("url").getAsString();
            } catch (Exception e) {
                // IO messages, including the server's own via fetch, are shown as is; missing
                // fields and parse errors get the generic text.
                String msg = e instanceof IOException && e.getMessage() != null ? e.getMessage() : "播放地址解析失败";
                post(() -> listener.error(msg));
                return;
            }
            // Only successful addresses are cached, so a failed lookup is retried on the next
            // call.
            CACHE.put(key, url);
            post(() -> listener.success(url));
        }).start();
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /**
     * GETs one API address and returns its "data" object; a non-zero "code" throws with the
     * server's message.
     */
    private static JsonObject fetch(String url) throws IOException {
        Request request = new Request.Builder().url(url)
                .header("User-Agent", USER_AGENT)
                .header("Referer", "https://www.bilibili.com")
                .build();
        // try-with-resources closes the response body even when parsing throws.
        try (Response response = CLIENT.newCall(request).execute()) {
            JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // A missing "code" throws an unchecked exception, which getUrl reports with the
            // generic text.
            if (json.get("code").getAsInt() != 0) {
                throw new IOException(json.has("message") ? json.get("message").getAsString() : "code " + json.get("code"));
            }
            return json.getAsJsonObject("data");
        }
    }
}
