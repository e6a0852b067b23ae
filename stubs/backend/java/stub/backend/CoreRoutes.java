/* Part of the stand-in for the app's HTTP backend (see BackendServer). */
package stub.backend;

/** Device sign-in and the user's data. */
final class CoreRoutes {
    private CoreRoutes() {
    }

    static void register(BackendServer s) {
        s.route("/user/deviceLogin", false, c -> {
            String oaid = c.str("oaid");
            if (oaid == null || oaid.isEmpty()) throw new BackendServer.ApiError(400, "设备信息缺失");
            return s.users.create(oaid);
        });
        s.route("/user/info", true, c -> {
            ChargeRoutes.doubleSeconds(s, c.user);
            return c.user;
        });
    }
}
