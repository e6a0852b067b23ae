/* Part of the stand-in for the app's HTTP backend (see BackendServer). */
package stub.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * Accounts: phone sign-in and binding, WeChat binding, logout, account deletion, analytics events,
 * and the pages the app opens in its web view (agreements, the invite page).
 */
public final class AccountRoutes {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /** Analytics events by user id (0: sent before the device signed in). */
    private static final Map<Long, List<String>> EVENTS = new ConcurrentHashMap<>();

    private AccountRoutes() {
    }

    /** The events the user has sent, oldest first. */
    public static List<String> events(long userId) {
        List<String> list = EVENTS.get(userId);
        return list == null ? Collections.emptyList() : new ArrayList<>(list);
    }

    static void register(BackendServer s) {
        s.route("/user/mobileLogin", true, c -> {
            String mobile = c.str("mobile");
            if (mobile == null || !PHONE.matcher(mobile).matches()) {
                throw new BackendServer.ApiError(400, "请输入正确的手机号");
            }
            User owner = s.users.byMobile(mobile);
            if (owner != null) return owner;
            if (c.user.bindMobile == 1) throw new BackendServer.ApiError(400, "当前账号已绑定其他手机号");
            c.user.mobile = mobile;
            c.user.bindMobile = 1;
            c.user.valid = 1;
            if (c.user.nickname == null || c.user.nickname.isEmpty()) {
                c.user.nickname = mobile.substring(0, 3) + "****" + mobile.substring(7);
            }
            return c.user;
        });
        s.route("/user/bindWechat", true, c -> {
            String code = c.str("code");
            if (code == null || code.isEmpty()) throw new BackendServer.ApiError(400, "微信授权失败");
            if (c.user.bindWechat == 1) throw new BackendServer.ApiError(400, "已绑定微信");
            c.user.bindWechat = 1;
            return c.user;
        });
        s.route("/user/logout", true, c -> {
            // the old token stops working; the account signs in again by its phone number
            c.user.token = UUID.randomUUID().toString().replace("-", "");
            return null;
        });
        s.route("/user/cancel", true, c -> {
            s.users.remove(c.user);
            EVENTS.remove(c.user.id);
            return null;
        });
        s.route("/event/report", false, c -> {
            String name = c.str("name");
            if (name == null || name.isEmpty()) throw new BackendServer.ApiError(400, "缺少参数name");
            long id = c.user == null ? 0 : c.user.id;
            EVENTS.computeIfAbsent(id, k -> Collections.synchronizedList(new ArrayList<>())).add(name);
            return null;
        });

        s.page("/page/privacy", q -> page("隐私政策", q,
                "我们收集设备标识、设备型号和开机时间，用于为您创建账户并防止作弊。",
                "当您绑定手机号或微信时，我们保存手机号和微信绑定状态，用于登录和提现。",
                "您的金币、签到、任务和提现记录保存在我们的服务器上，仅用于提供本应用的服务。",
                "您可以在“设置”中退出登录或注销账号；注销后您的账户信息将被删除。"));
        s.page("/page/service", q -> page("用户协议", q,
                "您通过充电、签到、任务、刮刮卡、转盘、打卡和步数赛获得金币，10000金币可兑换1元。",
                "提现需绑定微信，金额以账户余额为准，每次提现须经审核。",
                "以作弊等不正当方式获取的金币将被清零。",
                "本协议的更新将在应用内公布。"));
        s.page("/page/share", q -> page("邀请好友", q,
                "好友邀请你一起充电赚金币！",
                "下载应用后在“赚金币”页填写邀请码：" + escape(q.getOrDefault("inviteCode", ""))));
    }

    private static String page(String title, Map<String, String> query, String... paragraphs) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(title).append("</title></head><body><h2>").append(title).append("</h2>");
        for (String p : paragraphs) html.append("<p>").append(p).append("</p>");
        String channel = query.get("channel");
        if (channel != null && !channel.isEmpty()) html.append("<p>渠道：").append(escape(channel)).append("</p>");
        return html.append("</body></html>").toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
