package stub.backend;

final class ChargeRoutes {
    private ChargeRoutes() {
    }

    static void register(BackendServer s) {
    }
}
