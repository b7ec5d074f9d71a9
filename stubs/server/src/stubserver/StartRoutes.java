/* Part of the stand-in backend (stubs/server): the endpoints of the app's start area. */
package stubserver;

class StartRoutes {
    static void register(StubServer s) {
    }
}
