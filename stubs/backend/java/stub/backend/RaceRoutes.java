/* Part of the stand-in for the app's HTTP backend (see BackendServer). */
package stub.backend;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The step race: one race a day for each tier (1000 / 3000 / 8000 steps). Entering today enters
 * tomorrow's race. The day after a race, an entrant whose steps reached the tier claims the tier's
 * fixed share once; the steps come AES-encrypted with the user's stepSalt.
 */
final class RaceRoutes {
    private final BackendServer server;
    /** "day/tier" -> ids of the users who entered that race. */
    private final Map<String, Set<Long>> entries = new HashMap<>();
    /** "day/tier" -> ids of the users who claimed its reward. */
    private final Map<String, Set<Long>> claims = new HashMap<>();

    private RaceRoutes(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer s) {
        RaceRoutes r = new RaceRoutes(s);
        s.route("/race/getEntryRecord", true, c -> r.record(c.user, tier(c.integer("stepNumber"))));
        s.route("/race/joinRace", true, c -> r.join(c.user, tier(c.integer("stepNumber"))));
        s.route("/race/receiveTaskReward", true, c -> r.claim(c.user, c.str("stepData"), tier(c.integer("targetStepNumber"))));
    }

    /** A tier's share of the pool in coins (10000 coins = 1 yuan). */
    static int share(int tier) {
        return tier == 1000 ? 5000 : tier == 3000 ? 6000 : 7000;
    }

    private static int tier(int stepNumber) {
        if (stepNumber != 1000 && stepNumber != 3000 && stepNumber != 8000) {
            throw new BackendServer.ApiError(400, "赛事档位错误");
        }
        return stepNumber;
    }

    private static String key(LocalDate day, int tier) {
        return day + "/" + tier;
    }

    synchronized Map<String, Integer> record(User user, int tier) {
        LocalDate today = server.today();
        Map<String, Integer> record = new LinkedHashMap<>();
        record.put("yesterdayStatus", !entered(user, today.minusDays(1), tier) ? 0
                : claimed(user, today.minusDays(1), tier) ? 2 : 1);
        record.put("todayStatus", entered(user, today, tier) ? 1 : 0);
        record.put("tomorrowStatus", entered(user, today.plusDays(1), tier) ? 1 : 0);
        return record;
    }

    synchronized Map<String, Integer> join(User user, int tier) {
        LocalDate tomorrow = server.today().plusDays(1);
        if (!entries.computeIfAbsent(key(tomorrow, tier), k -> new HashSet<>()).add(user.id)) {
            throw new BackendServer.ApiError(400, "已报名明日" + tier + "步赛");
        }
        return record(user, tier);
    }

    synchronized User claim(User user, String stepData, int tier) {
        int steps = decryptSteps(stepData, user.stepSalt);
        LocalDate yesterday = server.today().minusDays(1);
        if (!entered(user, yesterday, tier)) throw new BackendServer.ApiError(400, "未报名昨日" + tier + "步赛");
        if (claimed(user, yesterday, tier)) throw new BackendServer.ApiError(400, "昨日奖励已领取");
        if (steps < tier) throw new BackendServer.ApiError(400, "昨日步数未达到" + tier + "步");
        claims.computeIfAbsent(key(yesterday, tier), k -> new HashSet<>()).add(user.id);
        // shown through the app's filterPoint: doubled while the user's double mode runs
        user.addPoint(share(tier) * (ChargeRoutes.doubleSeconds(server, user) > 0 ? 2 : 1));
        return user;
    }

    private boolean entered(User user, LocalDate day, int tier) {
        Set<Long> ids = entries.get(key(day, tier));
        return ids != null && ids.contains(user.id);
    }

    private boolean claimed(User user, LocalDate day, int tier) {
        Set<Long> ids = claims.get(key(day, tier));
        return ids != null && ids.contains(user.id);
    }

    /** The app's scheme: key SHA-256(stepSalt), AES/CBC/PKCS5Padding, IV before the cipher text, Base64. */
    static int decryptSteps(String stepData, String salt) {
        try {
            byte[] all = Base64.getDecoder().decode(stepData == null ? "" : stepData);
            if (all.length <= 16) throw new BackendServer.ApiError(400, "步数数据异常");
            byte[] key = MessageDigest.getInstance("SHA-256").digest(salt.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(Arrays.copyOf(all, 16)));
            String plain = new String(cipher.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
            return Integer.parseInt(plain.trim());
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            throw new BackendServer.ApiError(400, "步数数据异常");
        }
    }
}
