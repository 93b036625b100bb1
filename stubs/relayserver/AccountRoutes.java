/*
 * Part of the backend server stand-in: the account endpoints (OAuth login, social auth, register, logout, delete, find user/password, set password, public key, user info, country by IP, ADD_USER, UPDATE_USER).
 */
package relayserver;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(RelayServer server) {
    }
}
