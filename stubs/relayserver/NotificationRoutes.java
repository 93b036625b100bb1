/*
 * Part of the backend server stand-in: notifications, notices and push messages.
 */
package relayserver;

final class NotificationRoutes {
    private NotificationRoutes() {
    }

    static void register(RelayServer server) {
    }
}
