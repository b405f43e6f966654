/*
 * Part of the backend stand-in (see BackendServer): the Me tab, help cards, rankings, enterprises, exchange cards and points.
 */
package backend;

final class Me {

    private Me() {
    }

    static void register(BackendServer s) {
    }
}
