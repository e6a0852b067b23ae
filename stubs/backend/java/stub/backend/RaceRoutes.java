package stub.backend;

final class RaceRoutes {
    private RaceRoutes() {
    }

    static void register(BackendServer s) {
    }
}
