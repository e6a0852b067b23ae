package stub.backend;

final class WithdrawRoutes {
    private WithdrawRoutes() {
    }

    static void register(BackendServer s) {
    }
}
