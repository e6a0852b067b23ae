/* Part of the stand-in for the app's HTTP backend (see BackendServer). */
package stub.backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The 充电 tab: the four floating points, the coins earned by charging, double mode and the gold
 * storm. Points and storm steps are per user and per day.
 */
final class ChargeRoutes {
    /** Charging seconds a day that earn coins, 2 coins each (the app's Constants.dailyStepNumberLimit). */
    static final int DAILY_CHARGE_SECONDS = 3600;
    /** The least the app claims: 100 charging seconds. */
    static final int MIN_CHARGE_POINT = 200;
    static final int DOUBLE_SECONDS = 600;
    /** The storm's seven steps; the last is a mystery gift between the last two amounts. */
    static final int[] STORM_POINTS = {600, 1000, 2000, 3000, 5000, 7000, 10000};

    static final class Position {
        int point;
        int h5Type;
        int randomType;
        Integer status;
    }

    static final class Step {
        int index;
        int point;
    }

    private static final class Day {
        final LocalDate date;
        final List<Position> positions = new ArrayList<>();
        int stormIndex;
        int chargePoint;

        Day(LocalDate date) {
            this.date = date;
        }
    }

    private static final Random random = new Random();

    private ChargeRoutes() {
    }

    static void register(BackendServer s) {
        Map<Long, Day> days = new HashMap<>();
        s.route("/charge/randomPosition", true, c -> today(s, days, c.user).positions);

        s.route("/charge/clickRandom", true, c -> {
            List<Position> positions = today(s, days, c.user).positions;
            int index = c.integer("index");
            if (index < 0 || index >= positions.size()) throw new BackendServer.ApiError(400, "参数错误");
            Position p = positions.get(index);
            if (p.status != null && p.status == 1) throw new BackendServer.ApiError(400, "该奖励已领取");
            if (p.randomType != 3) c.user.addPoint(p.point * multiplier(s, c.user));
            p.status = 1;
            return p;
        });

        s.route("/charge/receiveChargePoint", true, c -> {
            int second = c.integer("second");
            int point = c.integer("point");
            Day day = today(s, days, c.user);
            if (point < MIN_CHARGE_POINT) throw new BackendServer.ApiError(400, "充电时间不足，多多充电吧");
            // coins are counted each second but the seconds are saved each minute
            if (point / 2 > second + 60) throw new BackendServer.ApiError(400, "充电时长异常");
            if (day.chargePoint + point > DAILY_CHARGE_SECONDS * 2) throw new BackendServer.ApiError(400, "今日充电金币已达上限");
            day.chargePoint += point;
            c.user.addPoint(point);
            return point;
        });

        s.route("/charge/startDouble", true, c -> {
            if (doubleSeconds(s, c.user) > 0) throw new BackendServer.ApiError(400, "翻倍模式进行中");
            c.user.startDoublePoint = 1;
            c.user.doubleEndTime = s.now() + DOUBLE_SECONDS * 1000L;
            return DOUBLE_SECONDS;
        });

        s.route("/charge/doubleState", true, c -> doubleSeconds(s, c.user));

        s.route("/charge/stormStep", true, c -> step(today(s, days, c.user).stormIndex, 0));

        s.route("/charge/clickStorm", true, c -> {
            Day day = today(s, days, c.user);
            if (day.stormIndex >= STORM_POINTS.length) throw new BackendServer.ApiError(400, "今日金币风暴已领完，明天再来");
            int base = day.stormIndex == STORM_POINTS.length - 1
                    ? STORM_POINTS[STORM_POINTS.length - 2] + random.nextInt(STORM_POINTS[STORM_POINTS.length - 1] - STORM_POINTS[STORM_POINTS.length - 2] + 1)
                    : STORM_POINTS[day.stormIndex];
            int point = base * multiplier(s, c.user);
            c.user.addPoint(point);
            day.stormIndex++;
            return step(day.stormIndex, point);
        });
    }

    /** Seconds of double mode left; an ended double mode is switched off. */
    static int doubleSeconds(BackendServer s, User u) {
        long left = u.doubleEndTime - s.now();
        if (u.startDoublePoint > 0 && left > 0) return (int) ((left + 999) / 1000);
        u.startDoublePoint = 0;
        return 0;
    }

    private static int multiplier(BackendServer s, User u) {
        return doubleSeconds(s, u) > 0 ? 2 : 1;
    }

    private static Step step(int index, int point) {
        Step step = new Step();
        step.index = index;
        step.point = point;
        return step;
    }

    private static Day today(BackendServer s, Map<Long, Day> days, User u) {
        Day day = days.get(u.id);
        if (day == null || !day.date.equals(s.today())) {
            day = new Day(s.today());
            day.positions.add(position(1, 0, 50 + 10 * random.nextInt(16)));
            day.positions.add(position(2, 0, 100 + 10 * random.nextInt(21)));
            day.positions.add(position(3, 5, 0));
            day.positions.add(position(3, 6, 0));
            days.put(u.id, day);
        }
        return day;
    }

    private static Position position(int randomType, int h5Type, int point) {
        Position p = new Position();
        p.randomType = randomType;
        p.h5Type = h5Type;
        p.point = point;
        p.status = 0;
        return p;
    }
}
