/*
 * Part of the backend server stand-in: what the settings screens send.
 */
package relayserver;

final class SettingRoutes {
    private SettingRoutes() {
    }

    static void register(RelayServer server) {
    }
}
