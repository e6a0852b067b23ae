/* Part of the stand-in for the app's HTTP backend (see BackendServer). */
package stub.backend;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/** The 大转盘 tab: a lottery wheel with a daily spin limit and a bonus once the limit is reached. */
final class LuckRoutes {
    /** Coins on the wheel's eight sectors, clockwise from the top. */
    static final List<Integer> PRIZES = Arrays.asList(50, 88, 188, 66, 288, 128, 588, 888);
    /** Relative chance of each sector. */
    static final int[] WEIGHTS = {25, 20, 15, 20, 8, 10, 1, 1};
    static final int DAY_LIMIT = 10;
    static final int BONUS = 1888;
    static final int WINNERS_SHOWN = 10;

    private static final class Day {
        LocalDate day;
        int count;
        boolean bonus;
    }

    private final BackendServer s;
    private final SecureRandom random = new SecureRandom();
    private final Map<Long, Day> days = new HashMap<>();
    private final LinkedList<String> winners = new LinkedList<>();

    private LuckRoutes(BackendServer s) {
        this.s = s;
    }

    static void register(BackendServer s) {
        LuckRoutes r = new LuckRoutes(s);
        s.route("/luck/getLuckInfo", true, c -> r.info(c.user));
        s.route("/luck/draw", true, c -> r.draw(c.user));
        s.route("/luck/receiveBonus", true, c -> r.bonus(c.user));
    }

    private Day dayOf(User u) {
        Day d = days.computeIfAbsent(u.id, k -> new Day());
        if (!s.today().equals(d.day)) {
            d.day = s.today();
            d.count = 0;
            d.bonus = false;
        }
        return d;
    }

    private Object info(User u) {
        Day d = dayOf(u);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("prizes", PRIZES);
        m.put("todayCount", d.count);
        m.put("dayLimit", DAY_LIMIT);
        m.put("bonusPoint", BONUS);
        m.put("bonusReceived", d.bonus ? 1 : 0);
        m.put("winners", new ArrayList<>(winners));
        return m;
    }

    private Object draw(User u) {
        Day d = dayOf(u);
        if (d.count >= DAY_LIMIT) throw new BackendServer.ApiError(400, "今日抽奖次数已用完，明天再来吧");
        int total = 0;
        for (int w : WEIGHTS) total += w;
        int roll = random.nextInt(total);
        int index = 0;
        while (roll >= WEIGHTS[index]) roll -= WEIGHTS[index++];
        int point = PRIZES.get(index);
        d.count++;
        u.addPoint(point);
        winners.addFirst("恭喜" + maskedName(u) + "抽中" + point + "金币");
        while (winners.size() > WINNERS_SHOWN) winners.removeLast();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("index", index);
        m.put("point", point);
        return m;
    }

    private Object bonus(User u) {
        Day d = dayOf(u);
        if (d.bonus) throw new BackendServer.ApiError(400, "今日奖励已领取");
        if (d.count < DAY_LIMIT) throw new BackendServer.ApiError(400, "抽满" + DAY_LIMIT + "次才能领取");
        d.bonus = true;
        u.addPoint(BONUS);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("point", BONUS);
        return m;
    }

    /** "用户" and the id's last digits, or the nickname with its middle hidden. */
    private static String maskedName(User u) {
        String name = u.nickname;
        if (name == null || name.isEmpty()) {
            String id = String.valueOf(u.id);
            return "用户***" + id.substring(Math.max(0, id.length() - 2));
        }
        return name.charAt(0) + "**" + (name.length() > 1 ? name.charAt(name.length() - 1) : "");
    }
}
