/*
 * Part of the backend stand-in (see BackendServer): home pages, categories, search, goods and shops.
 */
package backend;

final class Mall {

    private Mall() {
    }

    static void register(BackendServer s) {
    }
}
