// Stand-in for the game server, which cannot be had: a small in-memory HTTP server (JDK HttpServer)
// answering the app's POST paths with {"code","msg","data"} computed from the requests and its state.
package gameserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GameServer {
    private static final int EXCHANGE_RATE = 10000;          // 10000 gold = 1 yuan
    private static final double TASK_CASH_MIN = 0.3;          // the app's own minimum for task money
    private static final int[] CASH_CONFIG_IDS = {1, 2, 3, 4};
    private static final double[] CASH_AMOUNTS = {0.3, 1, 5, 10};
    private static final String DL_APP_ID = "101";
    private static final double DL_APP_MONEY = 0.5;
    private static final String[] BLOCKED_WORDS = {"赌博", "色情", "诈骗", "代练", "加微信"};
    private static final String[] CITIES = {"深圳", "广州", "杭州", "成都", "武汉", "南京"};
    private static final String[] SONGS = {"小星星", "两只老虎", "生日快乐", "茉莉花", "沧海一声笑",
            "月亮代表我的心", "童年", "后来", "稻香", "朋友"};

    private static final Set<String> USER_PATHS = new HashSet<>(Arrays.asList("v1.User/bindWx",
            "v1.User/getUserSaf", "v1.chat/getMsg", "v1.chat/sendMsg", "v1.chat/collectHb", "v1.user/getCqgData",
            "v1.user/getCqgGold", "v1.message/getList", "v1.cash_out/cashOutPage", "v1.cash_out/doCashOut",
            "v1.cash_out/getLog", "v1.cash_out/checkPlayCashOut", "v1.activity_cashout/taskPage", "v1.Dati/getInfo",
            "v1.Dati/answerSubmit", "v1.dati/collectJlDati", "v1.activity_cashout/doCashOut", "v1.cai_ge/cgWinList",
            "v1.cai_ge/getJf", "v1.task/getRqzReward", "v1.complaint/doComplaint"));

    private final HttpServer server;
    private final Map<String, List<JSONObject>> received = new HashMap<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final List<JSONObject> cityChat = new ArrayList<>();
    private final Map<String, List<JSONObject>> hbReceivers = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<Task> tasks = new ArrayList<>();
    private final List<JSONObject> complaints = new ArrayList<>();
    private int nextUserId = 1001;
    private int nextMsgId = 1;
    private int songCursor;
    private int roundShift;
    private int latestVersionCode = 1;
    private String latestVersionName = "1.0";
    private boolean forceUpdate;
    private int dlPlayTimes = 60;
    private final int[] adDayLimit = {1000, 1000, 1000, 1000};   // per ad kind: video, banner, splash, interstitial
    private final int[] adRatioShows = {1000, 1000, 1000, 1000};
    private final double[] adClickRatio = {2.0, 2.0, 2.0, 2.0};
    private int pageChangeAdNum = 3;
    private boolean cashGuide;
    private String serviceCloseNotice;

    private static class User {
        int id;
        Set<String> deviceIds = new HashSet<>();
        String openid = "";
        String unionid = "";
        String nickname = "";
        String face;
        long regTime;
        int gold;
        int rqz = 10;
        int newUserGold;
        int piggyGold = 300;
        int hbCount;
        int puzzleLevel;
        double taskMoney;
        Map<Integer, Integer> taskState = new HashMap<>();
        Map<Integer, Set<Integer>> answered = new HashMap<>();
        Map<Integer, Integer> scores = new HashMap<>();          // round -> jf
        Map<String, Long> dlLastReport = new HashMap<>();        // dl app id -> latest report time
        Map<String, Integer> dlState = new HashMap<>();          // 0 to play, 2 checked, 3 paid
        Set<Integer> hbTaken = new HashSet<>();
        List<JSONObject> records = new ArrayList<>();            // cash records, oldest first
        List<JSONObject> sysMsgs = new ArrayList<>();            // system messages, oldest first
    }

    private static class Task {
        int id;
        String title;
        String ftitle;
        double money;
        double taskMoney;
        String packageName;
        int num;
        List<JSONObject> questions = new ArrayList<>();
    }

    private final java.util.Set<String> failing = new java.util.HashSet<>();
    private final Set<String> flaggedDevices = new HashSet<>();

    public GameServer(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        server.createContext("/", this::handle);
        String[][] seed = {{"开心果", "1", "大家好，我是新来的"}, {"小芳", "1", "欢迎xxx加入同城群"},
                {"老王", "3", "58.60"}, {"阳光", "1", "今天又领了好几个红包"}, {"大海", "1", "拼图挺好玩的"},
                {"小芳", "3", "120.00"}, {"老王", "1", "提现很快就到账了"}, {"开心果", "1", "有没有一起猜歌的"},
                {"阳光", "1", "我猜对了8首"}, {"小芳", "1", "晚上好"}, {"开心果", "1", "xxx快来抢红包"},
                {"大海", "3", "32.50"}};
        for (String[] s : seed) {
            addCityMsg(0, s[0], face("bot-" + s[0].hashCode()), s[2], Integer.parseInt(s[1]));
        }
        tasks.add(task(1, "消消乐大冒险", "下载试玩2分钟，答对2题领奖励", 2, 0.3, "com.example.xiaoxiaole", 2,
                question(11, 1, "游戏首页的主色调是什么？", "1", "红色", "蓝色", "绿色"),
                question(12, 2, "第一关有几颗星星？（填数字）", "2-6")));
        tasks.add(task(2, "成语接龙", "下载试玩1分钟，答对2题领奖励", 3, 0.5, "com.example.chengyu", 1,
                question(21, 1, "游戏里的主角是谁？", "2", "小熊", "小兔", "小狗", "小猫"),
                question(22, 2, "主角的名字叫什么？", "豆豆")));
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The latest version v1.common/version reports (default 1 / "1.0", the app's own: no update). */
    public synchronized void setLatestVersion(int versionCode, String versionName, boolean force) {
        latestVersionCode = versionCode;
        latestVersionName = versionName;
        forceUpdate = force;
    }

    /** Seconds a download app must be played before v1.cash_out/checkPlayCashOut answers res 1. */
    public synchronized void setDlPlayTimes(int seconds) {
        dlPlayTimes = seconds;
    }

    /** With on, a normal withdrawal asks for the app's download guide first (lj_pop_show 1) and pays only when resent with yd_down 1. */
    public synchronized void setCashGuide(boolean on) {
        cashGuide = on;
    }

    /** With a notice, the ad config says the service is closed (service_close 1) and lists an app to download; null opens it. */
    public synchronized void closeService(String notice) {
        serviceCloseNotice = notice;
    }

    /** The shows a day of an ad kind (1 video, 2 banner, 3 splash, 4 interstitial) before the app bans it. */
    public synchronized void setAdDayLimit(int type, int shows) {
        adDayLimit[type - 1] = shows;
    }

    /** From minShows shows of an ad kind on, a click share of at least ratio makes the app ban it. */
    public synchronized void setAdClickRatio(int type, int minShows, double ratio) {
        adRatioShows[type - 1] = minShows;
        adClickRatio[type - 1] = ratio;
    }

    /** The interstitial shows on the first page change and then on every pages-th one (qhcp_config). */
    public synchronized void setPageChangeAdNum(int pages) {
        pageChangeAdNum = pages;
    }

    /** Minutes a download task's game must be played before its questions count (its "num"; 2 and 1). */
    public synchronized void setTaskPlayTimes(int minutes) {
        for (Task task : tasks) task.num = minutes;
    }

    /** Closes the current ranking round: it becomes the last round (cgWinList type 2). */
    public synchronized void nextRound() {
        roundShift++;
    }

    /** Flags a device (its imei_imitate) as risky: v1.User/getUserSaf then answers status 0 for its user. */
    public synchronized void flagDevice(String imeiImitate) {
        flaggedDevices.add("imei_imitate:" + imeiImitate);
    }

    /** Makes the server fail on a path ("v1.user/imeiLogin", "files/app-2.apk") with an HTTP 500, as a broken server would. */
    public synchronized void failPath(String path) {
        failing.add(path);
    }

    /** The request bodies received on a path such as "v1.user/imeiLogin", oldest first. */
    public synchronized List<JSONObject> received(String path) {
        List<JSONObject> list = received.get(path);
        return list == null ? new ArrayList<JSONObject>() : new ArrayList<>(list);
    }

    public static void main(String[] args) throws Exception {
        GameServer gameServer = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        gameServer.start();
        System.out.println("game server at " + gameServer.baseUrl());
        Thread.currentThread().join();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] bytes;
        String type = "application/json; charset=utf-8";
        int status = 200;
        if (path.startsWith("files/")) {
            String name = path.substring("files/".length());
            bytes = files.get(name);
            if (bytes == null && !name.contains("/")) {
                bytes = GeneratedFiles.make(name);
                if (bytes != null) files.put(name, bytes);
            }
            if (bytes == null) {
                bytes = new byte[0];
                status = 404;
            } else {
                type = GeneratedFiles.contentType(name);
                // "Range: bytes=a-" or "bytes=a-b" gets that part of the file, as a file server answers it
                String range = exchange.getRequestHeaders().getFirst("Range");
                exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
                if (range != null && range.matches("bytes=\\d+-\\d*")) {
                    String[] ends = range.substring("bytes=".length()).split("-", -1);
                    int from = Integer.parseInt(ends[0]);
                    int to = ends[1].isEmpty() ? bytes.length - 1 : Math.min(Integer.parseInt(ends[1]), bytes.length - 1);
                    if (from <= to) {
                        exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
                        bytes = Arrays.copyOfRange(bytes, from, to + 1);
                        status = 206;
                    }
                }
            }
        } else {
            JSONObject req;
            try {
                req = JSON.parseObject(readAll(exchange.getRequestBody()));
            } catch (RuntimeException e) {
                req = null;
            }
            if (req == null) req = new JSONObject();
            List<JSONObject> list = received.get(path);
            if (list == null) {
                list = new ArrayList<>();
                received.put(path, list);
            }
            list.add(req);
            JSONObject answer;
            try {
                answer = answer(path, req);
            } catch (RuntimeException e) {
                answer = fail("server error: " + e);
            }
            bytes = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        }
        if (failing.contains(path)) status = 500;
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private JSONObject answer(String path, JSONObject req) {
        switch (path) {
            case "v1.user/imeiLogin":
                return imeiLogin(req);
            case "v1.common/version":
                return ok(obj("version_code", latestVersionCode, "version_num", latestVersionName,
                        "download_url", fileUrl("app-" + latestVersionCode + ".apk"),
                        "update_content", "版本 " + latestVersionName + " 更新", "force_update", forceUpdate ? 1 : 0));
            case "v1.ad/getAdConfig":
                return adConfig();
            case "v1.User/first":
            case "v1.Dati/actionReport":
            case "v1.ad_prohibit_user_log/addLog":
            case "v1.ad/addLog":
                return ok(new JSONObject());
            case "v1.event_tracking_log/addLog":
                return eventLog(req);
            case "v1.chat/familyChat":
                return familyChat();
        }
        User user = users.get(num(req, "user_id"));
        switch (path) {
            case "v1.cai_ge/getMusicTaskData":
                return musicTaskData(user);
            case "v1.user/rqList":
                return rqList(num(req, "page"));
        }
        if (user == null) {
            return fail(USER_PATHS.contains(path) ? "用户不存在" : "unknown path");
        }
        switch (path) {
            case "v1.User/bindWx":
                return bindWx(user, req);
            case "v1.User/getUserSaf":
                return ok(obj("status", Collections.disjoint(user.deviceIds, flaggedDevices) ? 1 : 0));
            case "v1.chat/getMsg":
                return getMsg(user, num(req, "last_id"), num(req, "type"));
            case "v1.chat/sendMsg":
                return sendMsg(user, str(req, "msg"));
            case "v1.chat/collectHb":
                return collectHb(user, num(req, "type"), num(req, "hb_id"), num(req, "click_ad"));
            case "v1.user/getCqgData":
                return ok(piggy(user, user.piggyGold > 0 ? 1 : 2, user.piggyGold));
            case "v1.user/getCqgGold":
                return getCqgGold(user);
            case "v1.message/getList":
                return systemMessages(user, num(req, "page"));
            case "v1.cash_out/cashOutPage":
                return cashOutPage(user);
            case "v1.cash_out/doCashOut":
                return doCashOut(user, num(req, "type"), num(req, "config_id"), num(req, "yd_down"));
            case "v1.cash_out/getLog":
                return ok(reversed(user.records));
            case "v1.cash_out/checkPlayCashOut":
                return checkPlayCashOut(user, str(req, "dl_app_id"));
            case "v1.activity_cashout/taskPage":
                return taskPage(user);
            case "v1.Dati/getInfo":
                return gameDetail(user, num(req, "task_id"));
            case "v1.Dati/answerSubmit":
                return answerSubmit(user, num(req, "task_id"), num(req, "question_id"), str(req, "answer"));
            case "v1.dati/collectJlDati":
                return collectTask(user, num(req, "task_id"));
            case "v1.activity_cashout/doCashOut":
                return taskCashOut(user);
            case "v1.cai_ge/cgWinList":
                return winList(user, num(req, "type"), num(req, "page"));
            case "v1.cai_ge/getJf":
                int round = round();
                Integer jf = user.scores.get(round);
                user.scores.put(round, (jf == null ? 0 : jf) + num(req, "jf"));
                return ok(new JSONObject());
            case "v1.task/getRqzReward":
                int reward = 10 + 5 * Math.min(user.rqz / 50, 4);
                user.rqz += reward;
                return ok(obj("jl_rqz", reward, "now_rqz", user.rqz));
            case "v1.complaint/doComplaint":
                if (str(req, "content").trim().isEmpty()) return fail("请填写投诉内容");
                complaints.add(obj("id", complaints.size() + 1, "user_id", user.id, "type_id", num(req, "type_id"),
                        "content", str(req, "content"), "time", now()));
                return ok(obj("id", complaints.size()));
        }
        return fail("unknown path");
    }

    // ---- users

    private JSONObject imeiLogin(JSONObject req) {
        Set<String> ids = new HashSet<>();
        for (String key : new String[]{"imei", "oaid", "imei_imitate"}) {
            if (!str(req, key).isEmpty()) ids.add(key + ":" + str(req, key));
        }
        if (ids.isEmpty()) ids.add("anonymous");
        User user = null;
        for (User u : users.values()) {
            if (!Collections.disjoint(u.deviceIds, ids)) {
                user = u;
                break;
            }
        }
        if (user == null) {
            user = new User();
            user.id = nextUserId++;
            user.regTime = System.currentTimeMillis() / 1000;
            user.face = face("user-" + user.id);
            users.put(user.id, user);
            sysMsg(user, "欢迎加入", "欢迎来到同城红包群，抢红包、拼图、猜歌都能赚红包券！");
            sysMsg(user, "提现说明", EXCHANGE_RATE + "红包券可兑换1元，满0.3元即可提现。");
            sysMsg(user, "安全提醒", "官方不会向您索要密码或验证码，谨防诈骗。");
        }
        user.deviceIds.addAll(ids);
        String unionid = str(req, "unionid").isEmpty() ? str(req, "openid") : str(req, "unionid");
        if (!unionid.isEmpty() && owner(unionid) == null) {
            user.unionid = unionid;
            user.openid = str(req, "openid");
        }
        if (!str(req, "nickname").isEmpty()) user.nickname = str(req, "nickname");
        if (!str(req, "face").isEmpty()) user.face = str(req, "face");
        JSONObject data = new JSONObject(true);
        data.put("user_info", userInfo(user));
        data.put("exchange_rate", EXCHANGE_RATE);
        data.put("is_report", false);
        data.put("area_is_show", 1);
        data.put("rqz_sm", "<p>人气值越高，红包越大。</p><p>观看视频、体验推荐应用可提升人气值。</p>");
        data.put("ad_download_config", obj("first_tj_video", 2, "jg_video", 3, "day_limit", 5,
                "wenan", "人气值不足，完成任务提升人气", "is_show", 1));
        data.put("cqg_config", obj("is_open", 1));
        data.put("activity_cashout_config", obj("is_open", 1));
        data.put("saf_config", obj("aliyun_saf_status", 0));
        data.put("fy_config", obj("fy_video_num", 1, "fy_jg", 10));
        data.put("invitation_config", obj("ewm", fileUrl("invite-" + user.id + ".png"),
                "invitation_sm", "邀请好友一起抢红包", "invitation_link", baseUrl() + "invite?code=" + inviteCode(user)));
        data.put("app_config", obj("agreement", fileUrl("agreement.html"), "privacy", fileUrl("privacy.html"),
                "exchange_rate", EXCHANGE_RATE, "auto_click_ad", 0, "new_user_jl", 0.3, "new_user_condition", 0));
        return ok(data);
    }

    private JSONObject bindWx(User user, JSONObject req) {
        String unionid = str(req, "unionid").isEmpty() ? str(req, "openid") : str(req, "unionid");
        if (unionid.isEmpty()) return fail("微信授权信息为空");
        User owner = owner(unionid);
        if (owner != null && owner != user) {
            JSONObject res = ok(obj("status", 2, "user_info", obj("nickname", nickname(user), "face", user.face)));
            res.put("msg", "该微信已绑定其他设备");
            return res;
        }
        user.unionid = unionid;
        user.openid = str(req, "openid");
        if (!str(req, "nickname").isEmpty()) user.nickname = str(req, "nickname");
        if (!str(req, "face").isEmpty()) user.face = str(req, "face");
        return ok(obj("status", 1, "user_info", obj("nickname", nickname(user), "face", user.face)));
    }

    private User owner(String unionid) {
        for (User u : users.values()) {
            if (unionid.equals(u.unionid)) return u;
        }
        return null;
    }

    private JSONObject userInfo(User user) {
        JSONObject info = new JSONObject(true);
        info.put("id", String.valueOf(user.id));
        info.put("nickname", nickname(user));
        info.put("face", user.face);
        info.put("device_type", "android");
        info.put("reg_time", user.regTime);
        info.put("now_gold", user.gold);
        info.put("now_money", money(user.gold));
        info.put("rqz", user.rqz);
        info.put("bind_wechat", user.unionid.isEmpty() ? 0 : 1);
        info.put("new_user_gold", user.newUserGold);
        info.put("invitation_code", inviteCode(user));
        info.put("city_name", CITIES[user.id % CITIES.length]);
        info.put("unionid", user.unionid);
        return info;
    }

    private String nickname(User user) {
        return user.nickname.isEmpty() ? "游客" + user.id : user.nickname;
    }

    private String inviteCode(User user) {
        return Integer.toString(user.id * 7 + 100000, 36).toUpperCase();
    }

    // ---- ads and logs

    private JSONObject adConfig() {
        JSONObject data = new JSONObject(true);
        data.put("ad_fj", adBan());
        data.put("ad_fj_config", adBanConfig());
        data.put("qhcp_config", obj("ad_status", 1, "ad_yc_sj", 1, "page_qh_num", pageChangeAdNum));
        data.put("jscp_config", obj("ad_status", 1, "ad_show_sj", 0, "ad_tc_config", "ABAA", "loop_num", 5));
        JSONArray codes = new JSONArray();
        String[] positions = {"hb_video_ad", "common_bottom_ad", "spa_ad", "switch_ad"};
        for (int i = 0; i < positions.length; i++) {
            codes.add(obj("id", i + 1, "code", String.valueOf(945000100 + i), "position", positions[i], "high_code", ""));
        }
        data.put("csj_ad_list", codes);
        data.put("tx_ad_list", new JSONArray());
        data.put("ks_ad_list", new JSONArray());
        JSONObject item = obj("sort", 1, "num", 1, "spaType", 1, "videoType", 1);
        data.put("ad_change_config", obj("jlsp", obj("csj", item), "plug", obj("csj", item), "kp", obj("csj", item)));
        data.put("ad_report", obj("ad_log_post_type", "http", "udp_ip", "127.0.0.1",
                "ad_log_type", obj("click", 1, "down", 1, "install", 1, "show", 1)));
        JSONArray apps = new JSONArray();
        if (serviceCloseNotice != null) {
            apps.add(obj("id", "201", "name", "新版拼图", "package_name", "com.example.newpuzzle", "download_link", fileUrl("start-201.apk")));
        }
        int closed = serviceCloseNotice == null ? 0 : 1;
        data.put("dllj_config", obj("dl_status", closed, "dl_app_list", apps, "service_close", closed,
                "update_content", closed == 1 ? serviceCloseNotice : ""));
        data.put("guaka_switch", 0);
        data.put("ks_media_id", "");
        data.put("tx_media_id", "");
        return ok(data);
    }

    private JSONObject adBan() {
        return obj("hf_fj", 0, "kp_fj", 0, "cp_fj", 0, "sp_fj", 0, "ad_fj_ts", "");
    }

    private JSONArray adBanConfig() {
        JSONArray list = new JSONArray();
        String[] names = {"video", "banner", "splash", "interstitial"};
        for (int i = 0; i < names.length; i++) {
            list.add(obj("type", i + 1, "name", names[i], "ad_dj_time_value", 10, "djl_yz_bl_value", adClickRatio[i],
                    "djl_yz_times_value", adRatioShows[i], "ad_time_day_value", adDayLimit[i], "ad_time_hour_value", 200));
        }
        return list;
    }

    /**
     * Keeps the time a download app (sub = its id) was last reported by WellActivity/CashActivity:
     * types 21 (chosen), 22 (download started), 23 (downloaded), 24 (installed).
     */
    private JSONObject eventLog(JSONObject req) {
        User user = users.get(num(req, "user_id"));
        int type = num(req, "type");
        if (user != null && type >= 21 && type <= 24 && !str(req, "sub").isEmpty()) {
            user.dlLastReport.put(str(req, "sub"), System.currentTimeMillis());
        }
        return ok(new JSONObject());
    }

    // ---- chats and red packets

    private void addCityMsg(int userId, String nickname, String face, String content, int chatType) {
        JSONObject msg = obj("id", nextMsgId++, "nickname", nickname, "face", face, "content", content, "chat_type", chatType);
        msg.put("user_id", userId);
        cityChat.add(msg);
    }

    /** Type 2: newer than last_id (the latest 10 when 0); type 1: the 10 before last_id; ascending ids. */
    private JSONObject getMsg(User user, int lastId, int type) {
        List<JSONObject> picked = new ArrayList<>();
        if (type == 1) {
            for (int i = cityChat.size() - 1; i >= 0 && picked.size() < 10; i--) {
                if (cityChat.get(i).getIntValue("id") < lastId) picked.add(0, cityChat.get(i));
            }
        } else if (lastId == 0) {
            picked.addAll(cityChat.subList(Math.max(0, cityChat.size() - 10), cityChat.size()));
        } else {
            for (JSONObject msg : cityChat) {
                if (msg.getIntValue("id") > lastId && picked.size() < 10) picked.add(msg);
            }
        }
        JSONArray list = new JSONArray();
        for (JSONObject msg : picked) {
            int id = msg.getIntValue("id");
            list.add(obj("id", id, "nickname", msg.getString("nickname"), "face", msg.getString("face"),
                    "content", msg.getString("content"), "chat_type", msg.getIntValue("chat_type"),
                    "is_self", msg.getIntValue("user_id") == user.id ? 1 : 0,
                    "has_get", user.hbTaken.contains(id) ? 1 : 0));
        }
        return ok(obj("chat_list", list));
    }

    private JSONObject sendMsg(User user, String msg) {
        if (msg.trim().isEmpty()) return fail("消息不能为空");
        for (String word : BLOCKED_WORDS) {
            if (msg.contains(word)) return ok(obj("status", 2));
        }
        addCityMsg(user.id, nickname(user), user.face, msg, 1);
        return ok(obj("status", 1));
    }

    private JSONObject familyChat() {
        String[][] script = {{"妈妈", "0", "1", "xxx，今天吃饭了吗？"}, {"我", "1", "1", "吃过啦，妈妈你们呢？"},
                {"爸爸", "0", "1", "家里一切都好，给你发个红包"}, {"爸爸", "0", "3", "恭喜发财，大吉大利"},
                {"妹妹", "0", "1", "xxx，帮我拼个图吧，我卡关了"}, {"妹妹", "0", "4", "拼图挑战，快来帮帮我"}};
        JSONArray list = new JSONArray();
        for (int i = 0; i < script.length; i++) {
            list.add(obj("id", i + 1, "nickname", script[i][0], "face", face("family-" + i),
                    "content", script[i][3], "chat_type", Integer.parseInt(script[i][2]),
                    "is_self", Integer.parseInt(script[i][1]), "has_get", 0));
        }
        return ok(obj("data", list));
    }

    /**
     * Type 1 (new user's first packet) gives 3000 gold once; types 2 (family) and 3 (city) give
     * 50..169 gold by the packet id and the user's count; click_ad 1 adds half. A city packet
     * (hb_id > 0) can be taken once per user. Half the gold also goes into the piggy bank; +1 rqz.
     */
    private JSONObject collectHb(User user, int type, int hbId, int clickAd) {
        if (hbId > 0 && user.hbTaken.contains(hbId)) return fail("红包已经领过了");
        int gold;
        if (type == 1 && user.newUserGold == 0) {
            gold = 3000;
            user.newUserGold = gold;
        } else {
            gold = 50 + (hbId * 31 + user.hbCount * 17 + user.id) % 120;
        }
        if (clickAd == 1) gold += gold / 2;
        int piggy = gold / 2;
        user.gold += gold;
        user.piggyGold += piggy;
        user.rqz += 1;
        user.hbCount++;
        if (hbId > 0) user.hbTaken.add(hbId);
        String key = hbId > 0 ? "city-" + hbId : "family-" + user.id;
        List<JSONObject> receivers = hbReceivers.get(key);
        if (receivers == null) {
            receivers = new ArrayList<>();
            hbReceivers.put(key, receivers);
        }
        receivers.add(obj("face", user.face, "nickname", nickname(user), "get_gold", String.valueOf(gold),
                "get_time", new SimpleDateFormat("HH:mm:ss").format(new Date())));
        JSONObject data = new JSONObject(true);
        data.put("get_gold", gold);
        data.put("now_gold", user.gold);
        data.put("now_rqz", user.rqz);
        data.put("cqg_jl", piggy);
        data.put("list", reversed(receivers));
        data.put("ad_fj", adBan());
        data.put("ad_fj_config", adBanConfig());
        return ok(data);
    }

    // ---- piggy bank and system messages

    private JSONObject piggy(User user, int status, int gold) {
        return obj("status", status, "cqg_gold", gold, "cqg_money", money(gold), "money", money(user.gold));
    }

    private JSONObject getCqgGold(User user) {
        if (user.piggyGold <= 0) return fail("存钱罐里还没有红包券");
        int gold = user.piggyGold;
        user.gold += gold;
        user.piggyGold = 0;
        return ok(piggy(user, 2, gold));
    }

    private void sysMsg(User user, String title, String message) {
        user.sysMsgs.add(obj("title", title, "message", message, "msg_date", now()));
    }

    /**
     * 10 a page, newest page first (page 1 holds the latest 10), each page in time order as the app
     * reads it: the home takes the last entry as the latest, the list screen scrolls to the last one.
     */
    private JSONObject systemMessages(User user, int page) {
        JSONArray list = page(reversed(user.sysMsgs), page);
        Collections.reverse(list);
        return ok(list);
    }

    // ---- cash out

    private JSONObject cashOutPage(User user) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < CASH_CONFIG_IDS.length; i++) {
            boolean first = i == 0 && user.records.isEmpty();
            list.add(obj("type", 1, "can_tx", 1, "config_id", CASH_CONFIG_IDS[i], "amount", CASH_AMOUNTS[i],
                    "show_times", first ? 1 : 0, "tx_mark", first ? "新人专享" : ""));
        }
        int dlState = dlState(user);
        list.add(obj("type", 2, "can_tx", dlState == 0 ? 2 : dlState == 2 ? 1 : 0, "config_id", Integer.parseInt(DL_APP_ID),
                "amount", DL_APP_MONEY, "show_times", 1, "tx_mark", "秒到账"));
        JSONObject app = new JSONObject(true);
        app.put("id", DL_APP_ID);
        app.put("money", DL_APP_MONEY);
        app.put("status", dlState);
        app.put("package_name", "com.example.trygame");
        app.put("download_link", fileUrl("dl-" + DL_APP_ID + ".apk"));
        app.put("pic", fileUrl("dl-" + DL_APP_ID + ".png"));
        app.put("name", "试玩小游戏");
        app.put("tuijiansm", "下载并试玩即可快速提现" + DL_APP_MONEY + "元");
        app.put("play_times", dlPlayTimes);
        app.put("is_tx", 0);
        JSONObject data = new JSONObject(true);
        data.put("user_info", userInfo(user));
        data.put("withdrawal_list", list);
        data.put("cash_out_config", obj("exchange_rate", EXCHANGE_RATE,
                "rule", "<p>1. " + EXCHANGE_RATE + "红包券=1元</p><p>2. 提现申请1-3个工作日内审核到账</p>",
                "dl_rool", "<p>下载推荐应用并试玩" + dlPlayTimes + "秒，即可快速提现" + DL_APP_MONEY + "元</p>"));
        data.put("dl_app_list", Collections.singletonList(app));
        return ok(data);
    }

    private int dlState(User user) {
        Integer state = user.dlState.get(DL_APP_ID);
        return state == null ? 0 : state;
    }

    /**
     * Type 1: the amount of config_id, paid from the balance (with the guide set, only once the app
     * resends it after the guide, yd_down 1); type 2: the download app's money once checked.
     */
    private JSONObject doCashOut(User user, int type, int configId, int ydDown) {
        if (type == 2) {
            if (!DL_APP_ID.equals(String.valueOf(configId)) || dlState(user) != 2) return fail("请先完成应用试玩");
            user.dlState.put(DL_APP_ID, 3);
            cashRecord(user, DL_APP_MONEY);
            return ok(obj("lj_pop_show", 0));
        }
        double amount = -1;
        for (int i = 0; i < CASH_CONFIG_IDS.length; i++) {
            if (CASH_CONFIG_IDS[i] == configId) amount = CASH_AMOUNTS[i];
        }
        if (amount < 0) return fail("提现金额不存在");
        if ((double) user.gold / EXCHANGE_RATE < amount) return fail("余额不足，快去抢红包吧");
        if (cashGuide && ydDown != 1) return ok(obj("lj_pop_show", 1));
        user.gold -= (int) Math.round(amount * EXCHANGE_RATE);
        cashRecord(user, amount);
        return ok(obj("lj_pop_show", 0));
    }

    private void cashRecord(User user, double amount) {
        user.records.add(obj("money", String.format("%.2f", amount), "cash_date", now(), "status", 2));
        sysMsg(user, "提现申请已提交", "您申请提现" + String.format("%.2f", amount) + "元，正在审核中。");
    }

    /**
     * res 1 when the user's latest report of this download app (event_tracking_log types 21-24 with
     * sub = dl_app_id: chosen, download started, downloaded, installed) is at least play_times
     * seconds old: the app reports nothing when it launches the download app, so the play can only
     * have started after the last of these. The app's quick cash item then turns payable (status 2,
     * can_tx 1).
     */
    private JSONObject checkPlayCashOut(User user, String dlAppId) {
        Long last = user.dlLastReport.get(dlAppId);
        boolean played = DL_APP_ID.equals(dlAppId) && last != null
                && System.currentTimeMillis() - last >= dlPlayTimes * 1000L;
        if (played && dlState(user) == 0) user.dlState.put(DL_APP_ID, 2);
        return ok(obj("res", played ? 1 : 0));
    }

    // ---- download tasks with questions

    private static Task task(int id, String title, String ftitle, double money, double taskMoney, String pkg, int num,
                             JSONObject... questions) {
        Task task = new Task();
        task.id = id;
        task.title = title;
        task.ftitle = ftitle;
        task.money = money;
        task.taskMoney = taskMoney;
        task.packageName = pkg;
        task.num = num;
        for (JSONObject q : questions) {
            q.put("task_id", id);
            task.questions.add(q);
        }
        return task;
    }

    private static JSONObject question(int id, int type, String title, String answer, String... options) {
        JSONObject q = obj("id", id, "question_type", type, "title", title, "answer", answer, "sort", id % 10);
        q.put("content", options);
        q.put("tips", "打开应用寻找答案");
        return q;
    }

    private Task findTask(int taskId) {
        for (Task task : tasks) {
            if (task.id == taskId) return task;
        }
        return null;
    }

    private int taskState(User user, Task task) {
        Integer state = user.taskState.get(task.id);
        return state == null ? 1 : state;
    }

    private int answeredCount(User user, Task task) {
        Set<Integer> set = user.answered.get(task.id);
        return set == null ? 0 : set.size();
    }

    private JSONObject taskPage(User user) {
        JSONArray list = new JSONArray();
        for (Task task : tasks) {
            JSONObject item = new JSONObject(true);
            item.put("task_id", task.id);
            item.put("title", task.title);
            item.put("ftitle", task.ftitle);
            item.put("money", task.money);
            item.put("pic", fileUrl("task-" + task.id + ".png"));
            item.put("state", taskState(user, task));
            item.put("task_money", task.taskMoney);
            item.put("download_task_package_name", task.packageName);
            item.put("dati_log_num", answeredCount(user, task));
            item.put("tuijiansm", task.ftitle);
            list.add(item);
        }
        return ok(obj("task_list", list, "task_config", obj("sw_task_money", round2(user.taskMoney),
                "condition", 0, "status", 1, "has_done", 0)));
    }

    private JSONObject gameDetail(User user, int taskId) {
        Task task = findTask(taskId);
        if (task == null) return fail("任务不存在");
        JSONObject data = new JSONObject(true);
        data.put("task_id", task.id);
        data.put("title", task.title);
        data.put("ftitle", task.ftitle);
        data.put("pic", fileUrl("task-" + task.id + ".png"));
        data.put("money", task.money);
        data.put("num", task.num);
        data.put("state", taskState(user, task) == 1 ? 1 : 2);
        data.put("step", "1. 下载安装应用\n2. 试玩" + task.num + "秒\n3. 回到这里回答问题");
        data.put("czsm", "<p>打开" + task.title + "，在游戏中寻找问题的答案。</p>");
        data.put("download_task_link", fileUrl("task-" + task.id + ".apk"));
        data.put("download_task_package_name", task.packageName);
        data.put("dati_log_num", answeredCount(user, task));
        JSONArray questions = new JSONArray();
        for (JSONObject q : task.questions) {
            JSONObject copy = new JSONObject(true);
            copy.putAll(q);
            copy.put("tips_pic", fileUrl("tips-" + q.getIntValue("id") + ".png"));
            questions.add(copy);
        }
        data.put("dati_question_list", questions);
        return ok(data);
    }

    /**
     * Choice question: the answer is the right option's text (what the app sends) or its index.
     * Text question: equal to the answer, or strictly inside "a-b". When all of a task's questions
     * are answered the task goes from state 1 to 2.
     */
    private JSONObject answerSubmit(User user, int taskId, int questionId, String answer) {
        Task task = findTask(taskId);
        if (task == null) return fail("任务不存在");
        if (taskState(user, task) != 1) return fail("任务已完成");
        JSONObject question = null;
        for (JSONObject q : task.questions) {
            if (q.getIntValue("id") == questionId) question = q;
        }
        if (question == null) return fail("题目不存在");
        String right = question.getString("answer");
        boolean ok;
        if (question.getIntValue("question_type") == 1) {
            String[] options = (String[]) question.get("content");
            int index = Integer.parseInt(right);
            ok = answer.equals(right) || answer.equals(options[index]);
        } else if (right.contains("-")) {
            String[] range = right.split("-");
            try {
                int value = Integer.parseInt(answer.trim());
                ok = value > Integer.parseInt(range[0]) && value < Integer.parseInt(range[1]);
            } catch (NumberFormatException e) {
                ok = false;
            }
        } else {
            ok = answer.trim().equals(right);
        }
        if (!ok) return fail("回答错误了哦，请打开应用仔细寻找答案");
        Set<Integer> set = user.answered.get(task.id);
        if (set == null) {
            set = new HashSet<>();
            user.answered.put(task.id, set);
        }
        set.add(questionId);
        if (set.size() >= task.questions.size()) user.taskState.put(task.id, 2);
        return ok(new JSONObject());
    }

    private JSONObject collectTask(User user, int taskId) {
        Task task = findTask(taskId);
        if (task == null) return fail("任务不存在");
        int state = taskState(user, task);
        if (state != 2) return fail(state == 3 ? "奖励已经领过了" : "请先完成任务");
        user.taskState.put(task.id, 3);
        user.taskMoney = round2(user.taskMoney + task.taskMoney);
        return ok(obj("get_money", task.taskMoney, "now_money", user.taskMoney));
    }

    /** Pays out all task money when it reaches the app's 0.3 yuan minimum. */
    private JSONObject taskCashOut(User user) {
        if (user.taskMoney < TASK_CASH_MIN) return fail("任务余额满" + TASK_CASH_MIN + "元才可提现");
        cashRecord(user, user.taskMoney);
        user.taskMoney = 0;
        JSONObject res = ok(new JSONObject());
        res.put("msg", "提现申请成功");
        return res;
    }

    // ---- puzzle, song quiz, rankings

    private int round() {
        long shifted = System.currentTimeMillis() + java.util.TimeZone.getDefault().getOffset(System.currentTimeMillis())
                - 2 * 3600 * 1000L;
        return (int) (shifted / (24 * 3600 * 1000L)) + roundShift;
    }

    /** One object for both callers: the puzzle's pic/music_all_num/now_jf and the quiz's music_list. */
    private JSONObject musicTaskData(User user) {
        JSONObject data = new JSONObject(true);
        int level = 1;
        int score = 0;
        if (user != null) {
            level = ++user.puzzleLevel;
            Integer jf = user.scores.get(round());
            score = jf == null ? 0 : jf;
        }
        data.put("pic", obj("url", fileUrl("puzzle-" + level + ".png")));
        data.put("music_all_num", level);
        data.put("now_jf", score);
        JSONArray songs = new JSONArray();
        for (int i = 0; i < 5; i++) {
            int song = (songCursor++) % SONGS.length;
            int rightKey = song % 4 + 1;
            JSONArray options = new JSONArray();
            for (int key = 1; key <= 4; key++) {
                int title = key == rightKey ? song : (song + key * 3) % SONGS.length;
                options.add(obj("key", key, "title", SONGS[title]));
            }
            songs.add(obj("id", song + 1, "file", fileUrl("song-" + (song + 1) + ".wav"), "right_key", rightKey,
                    "question", "这首歌的名字是？", "option", options, "jl_pop_show", 0, "zd_pop_show", 0, "sort", i + 1));
        }
        data.put("music_list", songs);
        return ok(data);
    }

    private JSONObject winList(User user, int type, int page) {
        int round = type == 2 ? round() - 1 : round();
        List<User> ranked = new ArrayList<>();
        for (User u : users.values()) {
            Integer jf = u.scores.get(round);
            if (jf != null && jf > 0) ranked.add(u);
        }
        final int r = round;
        Collections.sort(ranked, (a, b) -> b.scores.get(r) - a.scores.get(r));
        JSONArray list = new JSONArray();
        for (int i = 0; i < ranked.size(); i++) {
            User u = ranked.get(i);
            int prize = i == 0 ? 10000 : i == 1 ? 5000 : i == 2 ? 3000 : i < 10 ? 1000 : 0;
            list.add(obj("face", u.face, "nickname", nickname(u), "jf", u.scores.get(r), "jl", prize));
        }
        Integer own = user.scores.get(round);
        return ok(obj("now_jf", own == null ? 0 : own, "list", page(list, page)));
    }

    private JSONObject rqList(int page) {
        List<User> ranked = new ArrayList<>(users.values());
        Collections.sort(ranked, (a, b) -> b.rqz - a.rqz);
        JSONArray list = new JSONArray();
        for (User u : ranked) {
            list.add(obj("face", u.face, "nickname", nickname(u), "rqz", u.rqz));
        }
        return ok(page(list, page));
    }

    // ---- helpers

    /** Pages start at 1, 10 a page; a page below 1 holds nothing. */
    private static JSONArray page(List<?> all, int page) {
        int from = (page - 1) * 10;
        JSONArray list = new JSONArray();
        for (int i = Math.max(from, 0); i < all.size() && i < from + 10; i++) {
            list.add(all.get(i));
        }
        return list;
    }

    private static JSONArray reversed(List<JSONObject> list) {
        JSONArray copy = new JSONArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            copy.add(list.get(i));
        }
        return copy;
    }

    private String fileUrl(String name) {
        return baseUrl() + "files/" + name;
    }

    private String face(String key) {
        return fileUrl("face-" + Math.abs(key.hashCode() % 1000) + ".png");
    }

    private static double money(int gold) {
        return round2((double) gold / EXCHANGE_RATE);
    }

    private static double round2(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static JSONObject ok(Object data) {
        return obj("code", 1, "msg", "ok", "data", data);
    }

    private static JSONObject fail(String msg) {
        return obj("code", 0, "msg", msg, "data", new JSONObject());
    }

    private static JSONObject obj(Object... keysAndValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    private static String str(JSONObject req, String key) {
        String value = req.getString(key);
        return value == null ? "" : value;
    }

    private static int num(JSONObject req, String key) {
        try {
            return (int) Double.parseDouble(str(req, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
