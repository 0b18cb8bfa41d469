// Stand-in for the maker's server (not served): does in-process what the SDK's request classes asked it for.
// Fixed data (configs, products, videos, ad place, trial limits) comes from backend.json beside this class;
// users, orders, trial counts, device reports and feedback are kept as JSON in SharedPreferences of the app.
package com.zsxf.framework.backend;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.ad.ReqAdParamBean;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.FeedBackBean;
import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.VideoExtBean;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.bean.req.ReqAddDevice;
import com.zsxf.framework.bean.resp.RespOrderBean;
import com.zsxf.framework.bean.resp.RespUserInfoBean;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class Backend {
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final Gson GSON = new Gson();
    private static Data data;

    /** Delivers an answer on the main thread, after the calling request has returned. */
    public static void post(StringCallback callback, String json) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(json, 0));
    }

    public static String config(String keyword) {
        ConfigBean.Item item = data().configs.get(keyword);
        List<ConfigBean.Item> rows = new ArrayList<>();
        if (item != null) {
            rows.add(item);
        }
        return ok("data", rows);
    }

    public static String products() {
        return ok("data", data().products);
    }

    public static String videos(String categoryId) {
        List<VideoInfoBean> rows = data().videos.get(categoryId);
        return ok("rows", rows == null ? new ArrayList<>() : rows);
    }

    public static String videoExts(String videoId, String pageSize) {
        List<VideoExtBean> rows = data().videoExts.get(videoId);
        if (rows == null) {
            rows = new ArrayList<>();
        }
        if (pageSize != null && rows.size() > Integer.parseInt(pageSize)) {
            rows = rows.subList(0, Integer.parseInt(pageSize));
        }
        return ok("rows", rows);
    }

    /** The platform's ad place answering the asked ad type; its code id is the adsense code. */
    public static String platAd(String adType, String adsenseCode) {
        JsonObject ad = GSON.toJsonTree(data().platAd).getAsJsonObject();
        ad.addProperty("adType", adType);
        ad.addProperty("adCodeId", adsenseCode);
        return ok("data", ad);
    }

    /** Signs the account in, creating it on its first login; answers a new token. */
    public static String login(String accountType, String loginAccount) {
        if (loginAccount == null || loginAccount.isEmpty()) {
            return fail("账号不能为空");
        }
        State state = load();
        User user = null;
        for (User u : state.users) {
            if (u.account.equals(loginAccount) && Objects.equals(u.accountType, accountType)) {
                user = u;
            }
        }
        if (user == null) {
            user = new User();
            user.account = loginAccount;
            user.accountType = accountType;
            state.users.add(user);
        }
        user.token = UUID.randomUUID().toString();
        save(state);
        return ok("data", user.token);
    }

    public static String userInfo(String token) {
        User user = user(load(), token);
        if (user == null) {
            return fail("登录已失效，请重新登录");
        }
        boolean member = user.endDate != null && parse(user.endDate).after(new Date());
        return ok("data", new RespUserInfoBean.UserInfo(member ? "1" : "0", user.endDate == null ? "" : user.endDate));
    }

    /** Deletes the account with its trial counters and feedback. */
    public static String logOff(String token) {
        State state = load();
        User user = user(state, token);
        if (user == null) {
            return fail("登录已失效，请重新登录");
        }
        state.users.remove(user);
        state.functions.removeIf(f -> f.account.equals(user.account));
        state.feedbacks.removeIf(f -> f.account.equals(user.account));
        save(state);
        return ok(null, null);
    }

    /** Creates an unpaid order of the product. */
    public static String createOrder(String token, Long productId, Integer payType) {
        State state = load();
        User user = user(state, token);
        if (user == null) {
            return fail("登录已失效，请重新登录");
        }
        if (product(productId) == null) {
            return fail("商品不存在");
        }
        Order order = new Order();
        order.outTradeNo = "P" + System.currentTimeMillis() + (++state.lastId);
        order.prepayid = "prepay" + order.outTradeNo;
        order.account = user.account;
        order.productId = productId;
        order.payType = payType;
        order.createTime = now();
        state.orders.add(order);
        save(state);
        return ok("data", new RespOrderBean.OrderInfo(order.outTradeNo, order.prepayid, "", ""));
    }

    /** Marks the order paid (only a payment stand-in switched to paid by a test calls this). */
    public static void payOrder(String outTradeNo) {
        State state = load();
        for (Order order : state.orders) {
            if (order.outTradeNo.equals(outTradeNo)) {
                order.paid = true;
            }
        }
        save(state);
    }

    /** A paid order, notified once, makes its user a member for the product's days more. */
    public static String notifyOrder(String prepayid) {
        State state = load();
        for (Order order : state.orders) {
            if (order.prepayid.equals(prepayid) && order.paid && !order.notified) {
                order.notified = true;
                for (User user : state.users) {
                    if (user.account.equals(order.account)) {
                        Calendar end = Calendar.getInstance();
                        if (user.endDate != null && parse(user.endDate).after(end.getTime())) {
                            end.setTime(parse(user.endDate));
                        }
                        end.add(Calendar.DAY_OF_MONTH, product(order.productId).getProductValue());
                        user.endDate = new SimpleDateFormat(DATE_FORMAT).format(end.getTime());
                    }
                }
                save(state);
                return ok(null, null);
            }
        }
        return fail("订单未支付");
    }

    /** The user's trial counter of the product code, created at first ask with the code's limit. */
    public static String userFunction(String token, String productCode) {
        State state = load();
        User user = user(state, token);
        if (user == null) {
            return fail("登录已失效，请重新登录");
        }
        Function function = null;
        for (Function f : state.functions) {
            if (f.account.equals(user.account) && f.productCode.equals(productCode)) {
                function = f;
            }
        }
        if (function == null) {
            function = new Function();
            function.id = ++state.lastId;
            function.account = user.account;
            function.productCode = productCode;
            Integer max = data().functionMax.get(productCode);
            function.maxNum = max == null ? 0 : max;
            state.functions.add(function);
            save(state);
        }
        return ok("data", counter(function));
    }

    /** Adds useNum uses to the counter; refused when that would pass its limit. */
    public static String editUseNum(String token, Long funcId, Integer useNum) {
        State state = load();
        User user = user(state, token);
        if (user == null) {
            return fail("登录已失效，请重新登录");
        }
        for (Function f : state.functions) {
            if (f.account.equals(user.account) && funcId != null && f.id == funcId) {
                if (f.useNum + useNum > f.maxNum) {
                    return fail("体验次数已用完");
                }
                f.useNum += useNum;
                save(state);
                return ok("data", counter(f));
            }
        }
        return fail("功能不存在");
    }

    public static String addDevice(ReqAddDevice device) {
        State state = load();
        state.devices.add(device);
        save(state);
        return ok(null, null);
    }

    /** The device reports received so far, oldest first. */
    public static List<ReqAddDevice> getDevices() {
        return load().devices;
    }

    public static String addFeedBack(String token, String opinion, String phone) {
        State state = load();
        User user = user(state, token);
        if (user == null) {
            return fail("请先登录");
        }
        Feedback feedback = new Feedback();
        feedback.account = user.account;
        feedback.bean = new FeedBackBean(phone, opinion, now());
        state.feedbacks.add(feedback);
        save(state);
        return ok(null, null);
    }

    public static String feedBacks(String token) {
        State state = load();
        User user = user(state, token);
        if (user == null) {
            return fail("请先登录");
        }
        List<FeedBackBean> rows = new ArrayList<>();
        for (Feedback f : state.feedbacks) {
            if (f.account.equals(user.account)) {
                rows.add(f.bean);
            }
        }
        Collections.reverse(rows);
        return ok("rows", rows);
    }

    /** The counter as RespReqUserFuctionBean's data. */
    private static Map<String, Object> counter(Function f) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", f.id);
        row.put("maxNum", f.maxNum);
        row.put("useNum", f.useNum);
        return row;
    }

    private static String ok(String key, Object value) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", "0");
        answer.put("msg", "success");
        if (key != null) {
            answer.put(key, value);
        }
        return GSON.toJson(answer);
    }

    private static String fail(String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", "1");
        answer.put("msg", msg);
        return GSON.toJson(answer);
    }

    private static User user(State state, String token) {
        for (User u : state.users) {
            if (u.token.equals(token)) {
                return u;
            }
        }
        return null;
    }

    private static RechageBean product(Long productId) {
        for (RechageBean p : data().products) {
            if (p.getProductId().equals(productId)) {
                return p;
            }
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat(DATE_FORMAT).format(new Date());
    }

    private static Date parse(String date) {
        try {
            return new SimpleDateFormat(DATE_FORMAT).parse(date);
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Data data() {
        if (data == null) {
            data = GSON.fromJson(new InputStreamReader(Backend.class.getResourceAsStream("backend.json"), StandardCharsets.UTF_8), Data.class);
        }
        return data;
    }

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences("zsxf_backend", Context.MODE_PRIVATE);
    }

    private static State load() {
        String json = prefs().getString("state", null);
        return json == null ? new State() : GSON.fromJson(json, State.class);
    }

    private static void save(State state) {
        prefs().edit().putString("state", GSON.toJson(state)).apply();
    }

    /** The fixed data of backend.json. */
    private static class Data {
        Map<String, ConfigBean.Item> configs;
        List<RechageBean> products;
        Map<String, List<VideoInfoBean>> videos;
        Map<String, List<VideoExtBean>> videoExts;
        ReqAdParamBean platAd;
        Map<String, Integer> functionMax;
    }

    private static class State {
        List<User> users = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        List<Function> functions = new ArrayList<>();
        List<ReqAddDevice> devices = new ArrayList<>();
        List<Feedback> feedbacks = new ArrayList<>();
        long lastId;
    }

    private static class User {
        String account;
        String accountType;
        String token;
        String endDate;
    }

    private static class Order {
        String outTradeNo;
        String prepayid;
        String account;
        Long productId;
        Integer payType;
        String createTime;
        boolean paid;
        boolean notified;
    }

    private static class Function {
        long id;
        String account;
        String productCode;
        int maxNum;
        int useNum;
    }

    private static class Feedback {
        String account;
        FeedBackBean bean;
    }
}
