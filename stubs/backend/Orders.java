/*
 * Part of the backend stand-in (see BackendServer): cart, orders, payment, after-sales, addresses and ID cards.
 */
package backend;

final class Orders {

    private Orders() {
    }

    static void register(BackendServer s) {
    }
}
