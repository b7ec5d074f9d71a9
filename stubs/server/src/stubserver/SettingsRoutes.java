/* Part of the stand-in backend (stubs/server): the endpoints of the app's settings area. */
package stubserver;

class SettingsRoutes {
    static void register(StubServer s) {
    }
}
