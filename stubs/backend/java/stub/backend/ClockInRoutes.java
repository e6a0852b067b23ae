package stub.backend;

final class ClockInRoutes {
    private ClockInRoutes() {
    }

    static void register(BackendServer s) {
    }
}
