/* Part of the stand-in backend (stubs/server): the endpoints of the app's shared area. */
package stubserver;

class SharedRoutes {
    static void register(StubServer s) {
    }
}
