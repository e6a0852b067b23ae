/* Part of the stand-in for the app's HTTP backend (see BackendServer). */
package stub.backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** The 赚金币 page: the 7-day sign-in, the newbie tasks (incl. invite codes) and the sport tasks. */
final class EarnRoutes {
    /** Coins for day 1..7 of a streak; day 7 and later earn the last. */
    static final int[] SIGN_POINTS = {666, 888, 1888, 2888, 3888, 5888, 8888};
    /** Newbie tasks offered: type -> coins (1 first withdrawal, 2 bind phone, 4 invite code). */
    static final int[][] NEWBIE = {{1, 3000}, {2, 2000}, {4, 3000}};
    /** Binding WeChat (type 3) is claimable but not listed. */
    static final int WECHAT_POINT = 2000;
    /** Sport tasks: type, coins, times a day, seconds between start and claim. */
    static final int[][] SPORTS = {{1, 200, 3, 60}, {2, 200, 3, 120}, {3, 300, 2, 180}, {4, 300, 2, 180}, {5, 100, 8, 60}};

    private static final class Sign {
        LocalDate last;
        int days;
        String secret;
        LocalDate doubled;
    }

    private static final class Sport {
        LocalDate day;
        final Map<Integer, Integer> done = new HashMap<>();
        final Map<Integer, Long> started = new HashMap<>();
    }

    private final BackendServer s;
    private final Map<Long, Sign> signs = new HashMap<>();
    private final Map<Long, Set<Integer>> claimed = new HashMap<>();
    private final Map<Long, Sport> sports = new HashMap<>();

    private EarnRoutes(BackendServer s) {
        this.s = s;
    }

    static void register(BackendServer s) {
        EarnRoutes r = new EarnRoutes(s);
        s.route("/earn/getEarnGoldData", true, c -> r.bean(c.user));
        s.route("/earn/startSign", true, c -> r.sign(c.user));
        s.route("/earn/doubleSign", true, c -> r.doubleSign(c.user, c.str("doubleSignedSecret")));
        s.route("/point/startSportPoint", true, c -> r.startSport(c.user, c.integer("type")));
        s.route("/point/receiveSportPoint", true, c -> r.receiveSport(c.user, c.integer("type")));
        s.route("/point/receiveWithdrawPoint", true, c -> r.claim(c.user, 1, c.user.hasWithdraw == 1, "请先完成首次提现"));
        s.route("/point/receiveBindMobilePoint", true, c -> r.claim(c.user, 2, c.user.bindMobile == 1, "请先绑定手机号"));
        s.route("/point/receiveBindWechatPoint", true, c -> r.claim(c.user, 3, c.user.bindWechat == 1, "请先绑定微信"));
        s.route("/point/receiveBindParentPoint", true, c -> r.bindParent(c.user, c.str("inviteCode")));
    }

    private Sign signOf(User u) {
        return signs.computeIfAbsent(u.id, k -> new Sign());
    }

    /** Days in the current streak: a streak whose last sign-in is before yesterday is broken. */
    private int streak(Sign sign) {
        LocalDate today = s.today();
        if (sign.last == null || sign.last.isBefore(today.minusDays(1))) return 0;
        return sign.days;
    }

    private static int signPoint(int days) {
        return SIGN_POINTS[Math.max(1, Math.min(days, SIGN_POINTS.length)) - 1];
    }

    private Object sign(User u) {
        Sign sign = signOf(u);
        LocalDate today = s.today();
        if (!today.equals(sign.last)) {
            sign.days = streak(sign) + 1;
            sign.last = today;
            sign.secret = UUID.randomUUID().toString();
            u.addPoint(signPoint(sign.days));
        }
        return bean(u);
    }

    private Object doubleSign(User u, String secret) {
        Sign sign = signOf(u);
        LocalDate today = s.today();
        if (!today.equals(sign.last)) throw new BackendServer.ApiError(400, "今日还未签到");
        if (today.equals(sign.doubled)) throw new BackendServer.ApiError(400, "今日已翻倍");
        if (secret == null || !secret.equals(sign.secret)) throw new BackendServer.ApiError(400, "签到信息已失效，请刷新");
        sign.doubled = today;
        int point = signPoint(sign.days);
        u.addPoint(point);
        return reward(point);
    }

    private Sport sportOf(User u) {
        Sport sport = sports.computeIfAbsent(u.id, k -> new Sport());
        if (!s.today().equals(sport.day)) {
            sport.day = s.today();
            sport.done.clear();
            sport.started.clear();
        }
        return sport;
    }

    private static int[] sportDef(int type) {
        for (int[] d : SPORTS) if (d[0] == type) return d;
        throw new BackendServer.ApiError(400, "运动类型错误");
    }

    private Object startSport(User u, int type) {
        int[] d = sportDef(type);
        Sport sport = sportOf(u);
        if (sport.done.getOrDefault(type, 0) >= d[2]) throw new BackendServer.ApiError(400, "今日已完成");
        if (sport.started.containsKey(type)) throw new BackendServer.ApiError(400, "运动进行中");
        sport.started.put(type, s.now());
        return null;
    }

    private Object receiveSport(User u, int type) {
        int[] d = sportDef(type);
        Sport sport = sportOf(u);
        Long started = sport.started.get(type);
        if (started == null) throw new BackendServer.ApiError(400, "请先开始运动");
        if (s.now() - started < d[3] * 1000L) throw new BackendServer.ApiError(400, "运动时间未到");
        sport.started.remove(type);
        sport.done.merge(type, 1, Integer::sum);
        u.addPoint(d[1]);
        return reward(d[1]);
    }

    private Set<Integer> claimedOf(User u) {
        return claimed.computeIfAbsent(u.id, k -> new HashSet<>());
    }

    private Object claim(User u, int type, boolean done, String notDone) {
        if (claimedOf(u).contains(type)) throw new BackendServer.ApiError(400, "奖励已领取");
        if (!done) throw new BackendServer.ApiError(400, notDone);
        int point = type == 3 ? WECHAT_POINT : newbiePoint(type);
        claimedOf(u).add(type);
        u.addPoint(point);
        return reward(point);
    }

    private static int newbiePoint(int type) {
        for (int[] n : NEWBIE) if (n[0] == type) return n[1];
        throw new BackendServer.ApiError(400, "任务不存在");
    }

    private Object bindParent(User u, String code) {
        if (u.bindInviteCode == 1 || claimedOf(u).contains(4)) throw new BackendServer.ApiError(400, "已填写过邀请码");
        code = code == null ? "" : code.trim();
        if (code.isEmpty()) throw new BackendServer.ApiError(400, "请输入邀请码");
        if (code.equals(u.inviteCode)) throw new BackendServer.ApiError(400, "不能填自己的邀请码");
        if (s.users.byInviteCode(code) == null) throw new BackendServer.ApiError(400, "邀请码不存在");
        u.bindInviteCode = 1;
        int point = newbiePoint(4);
        claimedOf(u).add(4);
        u.addPoint(point);
        return reward(point);
    }

    private static Map<String, Object> reward(int point) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("point", point);
        return m;
    }

    /** The page's data as EarnGoldBean reads it. */
    private Map<String, Object> bean(User u) {
        Sign sign = signOf(u);
        LocalDate today = s.today();
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("continuityDays", streak(sign));
        b.put("doubleSigned", today.equals(sign.doubled) ? 1 : 0);
        b.put("doubleSignedSecret", today.equals(sign.last) ? sign.secret : null);

        List<Map<String, Object>> newbie = new ArrayList<>();
        for (int[] n : NEWBIE) {
            int type = n[0];
            boolean done = type == 1 ? u.hasWithdraw == 1 : type == 2 ? u.bindMobile == 1 : u.bindInviteCode == 1;
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("type", type);
            t.put("isComplete", claimedOf(u).contains(type) ? -1 : done ? 1 : 0);
            t.put("point", n[1]);
            newbie.add(t);
        }
        b.put("newbieTaskList", newbie);
        b.put("pointDailyTaskList", new ArrayList<>());

        Sport sport = sportOf(u);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int[] d : SPORTS) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", u.id + "-" + d[0]);
            m.put("type", d[0]);
            m.put("point", d[1]);
            m.put("total", d[2]);
            m.put("completeNumber", sport.done.getOrDefault(d[0], 0));
            m.put("intervalSeconds", d[3]);
            Long started = sport.started.get(d[0]);
            int left = started == null ? 0 : (int) Math.max(0, (started + d[3] * 1000L - s.now() + 999) / 1000);
            m.put("status", started == null ? 0 : left > 0 ? 1 : 2);
            m.put("timeSlot", left);
            list.add(m);
        }
        b.put("sportsClockInList", list);
        return b;
    }
}
