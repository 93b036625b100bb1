/*
 * Part of the backend server stand-in: the relay: seeds, stories and their steps, assignment, pass, S3 info, seed and assign sends, the doing list.
 */
package relayserver;

final class RelayRoutes {
    private RelayRoutes() {
    }

    static void register(RelayServer server) {
    }
}
