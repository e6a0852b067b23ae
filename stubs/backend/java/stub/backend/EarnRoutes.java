package stub.backend;

final class EarnRoutes {
    private EarnRoutes() {
    }

    static void register(BackendServer s) {
    }
}
