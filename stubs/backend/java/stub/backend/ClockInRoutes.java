/* Part of the stand-in for the app's HTTP backend (see BackendServer). */
package stub.backend;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Morning and night clock-ins. Morning 06:00-09:00, its make-up 09:00-20:00; night 20:00-23:00,
 * its make-up 23:00-06:00 (a night before 06:00 belongs to the day before). Each window is claimed
 * once; a claimed window counts down to the next one.
 */
final class ClockInRoutes {
    static final int POINT = 300;
    static final int MAKE_UP_POINT = 100;

    private static final LocalTime MORNING = LocalTime.of(6, 0);
    private static final LocalTime MORNING_LATE = LocalTime.of(9, 0);
    private static final LocalTime NIGHT = LocalTime.of(20, 0);
    private static final LocalTime NIGHT_LATE = LocalTime.of(23, 0);

    /** Per user: the claimed windows, as "2024-05-01#1". */
    private static final Map<Long, Set<String>> claimed = new ConcurrentHashMap<>();

    private ClockInRoutes() {
    }

    static void register(BackendServer s) {
        s.route("/clockIn/getClockInDetail", true, c -> {
            Map<String, Object> d = detail(s, c.user);
            d.remove("window");
            return d;
        });
        s.route("/clockIn/receivePoint", true, c -> {
            Map<String, Object> d = detail(s, c.user);
            if ((int) d.get("access") != 1) {
                throw new BackendServer.ApiError(400, (int) d.get("currentClockInType") == 1 ? "今天已早起打卡" : "今天已早睡打卡");
            }
            claimed(c.user).add(d.get("window").toString());
            c.user.addPoint(reward(s, c.user, (int) d.get("point")));
            return c.user;
        });
    }

    /** Coins a reward of base gives the user: double while the user's double mode runs. */
    static int reward(BackendServer s, User u, int base) {
        return ChargeRoutes.doubleSeconds(s, u) > 0 ? base * 2 : base;
    }

    private static Set<String> claimed(User u) {
        return claimed.computeIfAbsent(u.id, k -> ConcurrentHashMap.newKeySet());
    }

    static Map<String, Object> detail(BackendServer s, User u) {
        LocalDateTime now = LocalDateTime.now(s.clock);
        LocalTime t = now.toLocalTime();
        LocalDate today = now.toLocalDate();
        int type;
        int overtime;
        LocalDate day;
        LocalDateTime next;
        if (!t.isBefore(MORNING) && t.isBefore(NIGHT)) {
            type = 1;
            overtime = t.isBefore(MORNING_LATE) ? 0 : 1;
            day = today;
            next = today.atTime(NIGHT);
        } else {
            type = 2;
            overtime = !t.isBefore(NIGHT) && t.isBefore(NIGHT_LATE) ? 0 : 1;
            day = t.isBefore(MORNING) ? today.minusDays(1) : today;
            next = day.plusDays(1).atTime(MORNING);
        }
        String window = day + "#" + type;
        boolean done = claimed(u).contains(window);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("access", done ? 0 : 1);
        d.put("currentClockInType", type);
        d.put("isOvertime", overtime);
        d.put("timeSlot", done ? (int) Duration.between(now, next).getSeconds() : 0);
        d.put("point", overtime == 0 ? POINT : MAKE_UP_POINT);
        d.put("window", window);
        return d;
    }
}
