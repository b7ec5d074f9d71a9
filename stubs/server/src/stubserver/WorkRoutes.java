/* Part of the stand-in backend (stubs/server): the endpoints of the app's work area. */
package stubserver;

class WorkRoutes {
    static void register(StubServer s) {
    }
}
