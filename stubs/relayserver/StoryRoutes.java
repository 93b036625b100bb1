/*
 * Part of the backend server stand-in: the story views: gallery view, subjects, profiles with their Done and Collection lists.
 */
package relayserver;

final class StoryRoutes {
    private StoryRoutes() {
    }

    static void register(RelayServer server) {
    }
}
