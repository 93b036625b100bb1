/*
 * Part of the backend server stand-in: the finished stories and the gallery lists (Hot, New), like, dislike, collections, Facebook image, reports.
 */
package relayserver;

final class GalleryRoutes {
    private GalleryRoutes() {
    }

    static void register(RelayServer server) {
    }
}
