/* Part of the stand-in backend (stubs/server): the endpoints of the app's friend area. */
package stubserver;

class FriendRoutes {
    static void register(StubServer s) {
    }
}
