package stub.backend;

final class LuckRoutes {
    private LuckRoutes() {
    }

    static void register(BackendServer s) {
    }
}
