package stub.backend;

final class GuaGuaRoutes {
    private GuaGuaRoutes() {
    }

    static void register(BackendServer s) {
    }
}
