/* Part of the stand-in for the app's HTTP backend (see BackendServer). */
package stub.backend;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Withdrawals to WeChat. The amounts on offer (0.3 only before the first withdrawal), the new
 * user's countdown, real-name certification, filing (coins taken at 10000 a yuan) and the review,
 * which pays an adult after REVIEW_SECONDS and refuses a minor (the withdrawal may then be filed
 * again with another certification).
 */
public final class WithdrawRoutes {
    /** Length of the new user's countdown before the first withdrawal. */
    public static volatile int newUserCountdownSeconds = 300;
    public static final int REVIEW_SECONDS = 600;

    static final List<String> NEW_USER_AMOUNTS = Arrays.asList("0.3", "1", "5", "10", "20", "50");
    static final List<String> AMOUNTS = Arrays.asList("1", "5", "10", "20", "50", "100");

    public static final class Log {
        public long id;
        public int withdrawStatus;
        public int retryStatus;
        public String withdrawMoney;
        public String failReason;
        transient long filedAt;
        transient String idCard;
    }

    private static final class Account {
        String realName;
        String idCard;
        final List<Log> logs = new ArrayList<>();
    }

    private static final Map<Long, Account> accounts = new ConcurrentHashMap<>();
    private static long nextId = 1;
    private static final DateTimeFormatter BIRTH = DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT);
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";

    private WithdrawRoutes() {
    }

    private static Account account(User u) {
        return accounts.computeIfAbsent(u.id, k -> new Account());
    }

    static void register(BackendServer s) {
        s.route("/withdraw/getWithdrawMethod", false, c -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("testWithdrawCountdown", c.user == null || c.user.hasWithdraw == 0 ? newUserCountdownSeconds : 0);
            Account a = c.user == null ? null : account(c.user);
            d.put("certified", a != null && a.realName != null ? 1 : 0);
            if (a != null && a.realName != null) d.put("realName", a.realName.charAt(0) + "*".repeat(a.realName.length() - 1));
            return d;
        });
        s.route("/withdraw/getWithdrawList", true, c -> c.user.hasWithdraw == 0 ? NEW_USER_AMOUNTS : AMOUNTS);
        s.route("/withdraw/lastWithdrawLog", true, c -> {
            Account a = account(c.user);
            synchronized (a) {
                review(s, a);
                return a.logs.isEmpty() ? null : a.logs.get(a.logs.size() - 1);
            }
        });
        s.route("/withdraw/applyWithdraw", true, c -> {
            User u = c.user;
            Account a = account(u);
            synchronized (a) {
                review(s, a);
                if (u.bindWechat != 1) throw new BackendServer.ApiError(400, "请先绑定微信");
                String money = c.str("money");
                if (money == null || !(u.hasWithdraw == 0 ? NEW_USER_AMOUNTS : AMOUNTS).contains(money)) {
                    throw new BackendServer.ApiError(400, "提现金额有误");
                }
                for (Log l : a.logs) {
                    if (l.withdrawStatus == 0 || l.withdrawStatus == 2 && l.retryStatus == 3) {
                        throw new BackendServer.ApiError(400, "你有一笔提现正在受理中");
                    }
                }
                int coins = new BigDecimal(money).multiply(BigDecimal.valueOf(10000)).intValueExact();
                if (u.point < coins) throw new BackendServer.ApiError(400, "金币不足，无法提现");
                if (c.str("realName") != null || a.realName == null) certify(a, c);
                u.addPoint(-coins);
                u.hasWithdraw = 1;
                Log l = new Log();
                synchronized (WithdrawRoutes.class) {
                    l.id = nextId++;
                }
                l.withdrawMoney = money;
                l.filedAt = s.now();
                l.idCard = a.idCard;
                a.logs.add(l);
                return u;
            }
        });
        s.route("/withdraw/retryWithdraw", true, c -> {
            Account a = account(c.user);
            synchronized (a) {
                review(s, a);
                long id = Long.parseLong(c.str("id") == null ? "0" : c.str("id"));
                Log l = null;
                for (Log x : a.logs) if (x.id == id) l = x;
                if (l == null || l.withdrawStatus != 2 || l.retryStatus != 2) {
                    throw new BackendServer.ApiError(400, "该提现无法重新提交");
                }
                certify(a, c);
                l.retryStatus = 3;
                l.failReason = null;
                l.filedAt = s.now();
                l.idCard = a.idCard;
                return c.user;
            }
        });
        s.page("/page/withdrawRule", q -> "<html><head><meta charset=\"utf-8\"><title>提现规则</title></head><body>"
                + "<h3>提现规则</h3><ol>"
                + "<li>10000金币可兑换1元，提现时按所选金额扣除金币。</li>"
                + "<li>新用户可提现0.3元一次，需在新人倒计时结束后提现。</li>"
                + "<li>提现需绑定微信并完成实名认证，未满18周岁无法提现。</li>"
                + "<li>提现申请提交后进入审核，审核通过后打款至微信账户。</li>"
                + "<li>同一时间只能有一笔提现在审核中。</li></ol></body></html>");
    }

    /** Takes the name and ID number of the call as the account's certification, once they check out. */
    private static void certify(Account a, BackendServer.Call c) {
        String name = c.str("realName") == null ? "" : c.str("realName").trim();
        String id = c.str("idCard") == null ? "" : c.str("idCard").trim().toUpperCase();
        if (!name.matches("[\\u4e00-\\u9fa5·]{2,15}")) throw new BackendServer.ApiError(400, "请输入真实姓名");
        if (birthDate(id) == null) throw new BackendServer.ApiError(400, "身份证号码有误");
        a.realName = name;
        a.idCard = id;
    }

    /** The birth date of an 18-digit ID number whose check digit is right, else null. */
    static LocalDate birthDate(String id) {
        if (id == null || !id.matches("\\d{17}[0-9X]")) return null;
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        if (ID_CHECK.charAt(sum % 11) != id.charAt(17)) return null;
        try {
            return LocalDate.parse(id.substring(6, 14), BIRTH);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** Settles the withdrawals whose review time has passed: paid to an adult, refused to a minor. */
    private static void review(BackendServer s, Account a) {
        for (Log l : a.logs) {
            boolean pending = l.withdrawStatus == 0 || l.withdrawStatus == 2 && l.retryStatus == 3;
            if (!pending || s.now() < l.filedAt + REVIEW_SECONDS * 1000L) continue;
            LocalDate birth = birthDate(l.idCard);
            if (birth != null && Period.between(birth, s.today()).getYears() >= 18) {
                l.withdrawStatus = 1;
                l.failReason = null;
            } else {
                l.withdrawStatus = 2;
                l.retryStatus = 2;
                l.failReason = "未满18周岁，无法提现至微信";
            }
        }
    }
}
