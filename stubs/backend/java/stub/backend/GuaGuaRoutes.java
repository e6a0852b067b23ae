/* Part of the stand-in for the app's HTTP backend (see BackendServer). */
package stub.backend;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Scratch cards. A day starts with DAILY_CARDS cards; once they are used, after WAIT_SECONDS a
 * video gives VIDEO_CARDS more, VIDEO_BATCHES times a day. Starting a card draws its reward (how
 * many fish it shows), which the user then receives.
 */
public final class GuaGuaRoutes {
    public static final int DAILY_CARDS = 3;
    public static final int VIDEO_CARDS = 3;
    public static final int VIDEO_BATCHES = 2;
    public static final int WAIT_SECONDS = 300;
    private static final long SKEW_MS = 2000;
    /** Coins by the number of fish shown (1 to 5). */
    static final int[] POINTS = {0, 100, 300, 600, 1000, 2000};
    /** Chances (in 100) of fishNum 0 to 4. */
    private static final int[] WEIGHTS = {40, 30, 18, 9, 3};

    /** One user's cards of one day. */
    public static final class Cards {
        public LocalDate day;
        public int remain;
        public int batches;
        /** When more cards may be had by video, ms of the server clock. */
        public long waitUntil;
        /** The drawn, not yet received card: fishNum, or -1. */
        public int pendingFish = -1;
        public int pendingPoint;
    }

    private static final Map<Long, Cards> cards = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();

    private GuaGuaRoutes() {
    }

    /** Today's cards of the user (a new day starts afresh). */
    public static Cards cards(BackendServer s, User u) {
        Cards c = cards.computeIfAbsent(u.id, k -> new Cards());
        LocalDate today = s.today();
        if (!today.equals(c.day)) {
            c.day = today;
            c.remain = DAILY_CARDS;
            c.batches = 0;
            c.waitUntil = 0;
            c.pendingFish = -1;
        }
        return c;
    }

    static void register(BackendServer s) {
        s.route("/guagua/getGuaGuaInfo", true, c -> info(s, cards(s, c.user)));
        s.route("/guagua/startGuaGua", true, c -> {
            Cards k = cards(s, c.user);
            if (k.pendingFish < 0) {
                if (k.remain <= 0) throw new BackendServer.ApiError(400, "暂无可刮的刮刮卡");
                k.remain--;
                k.pendingFish = draw();
                k.pendingPoint = ClockInRoutes.reward(s, c.user, POINTS[k.pendingFish + 1]);
                if (k.remain == 0 && k.batches < VIDEO_BATCHES) k.waitUntil = s.now() + WAIT_SECONDS * 1000L;
            }
            int total = c.user.point + k.pendingPoint;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("fishNum", k.pendingFish);
            d.put("receivePoint", k.pendingPoint);
            d.put("point", total);
            d.put("money", String.format(java.util.Locale.US, "%.2f", total / 10000.0));
            return d;
        });
        s.route("/guagua/receivePoint", true, c -> {
            Cards k = cards(s, c.user);
            if (k.pendingFish < 0) throw new BackendServer.ApiError(400, "没有可领取的奖励");
            c.user.addPoint(k.pendingPoint);
            k.pendingFish = -1;
            k.pendingPoint = 0;
            return c.user;
        });
        s.route("/guagua/addGuaGuaNum", true, c -> {
            Cards k = cards(s, c.user);
            if (k.remain > 0) throw new BackendServer.ApiError(400, "还有未刮的刮刮卡");
            if (k.batches >= VIDEO_BATCHES) throw new BackendServer.ApiError(400, "今日刮刮卡已领完，明天再来吧");
            // the app's countdown may run up to a second or two ahead of this clock
            if (s.now() + SKEW_MS < k.waitUntil) throw new BackendServer.ApiError(400, "请稍后再来领取刮刮卡");
            k.batches++;
            k.remain += VIDEO_CARDS;
            return info(s, k);
        });
    }

    private static int draw() {
        int r = random.nextInt(100);
        for (int i = 0; i < WEIGHTS.length; i++) {
            if (r < WEIGHTS[i]) return i;
            r -= WEIGHTS[i];
        }
        return 0;
    }

    private static Map<String, Object> info(BackendServer s, Cards k) {
        boolean complete = k.remain == 0 && k.batches >= VIDEO_BATCHES;
        long wait = k.remain == 0 && !complete ? k.waitUntil - s.now() : 0;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("todayComplete", complete);
        d.put("remainNumber", k.remain);
        // -1: nothing to wait for
        d.put("timeSlot", wait > 0 ? (int) ((wait + 999) / 1000) : -1);
        return d;
    }
}
