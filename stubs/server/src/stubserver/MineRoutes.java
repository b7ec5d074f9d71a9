/* Part of the stand-in backend (stubs/server): the endpoints of the app's mine area. */
package stubserver;

class MineRoutes {
    static void register(StubServer s) {
    }
}
