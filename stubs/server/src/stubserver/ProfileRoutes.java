/* Part of the stand-in backend (stubs/server): the endpoints of the app's profile area. */
package stubserver;

class ProfileRoutes {
    static void register(StubServer s) {
    }
}
