/* Part of the stand-in backend (stubs/server): the endpoints of the app's beds area. */
package stubserver;

class BedsRoutes {
    static void register(StubServer s) {
    }
}
