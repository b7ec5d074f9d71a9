/* Part of the stand-in backend (stubs/server): the endpoints of the app's shared area. */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/*
 * /api/common/serviceAgreement is served by LoginRoutes (its seeds: table "agreements" in
 * data/login.json); the update APK by the settings area.
 */
class SharedRoutes {
    static void register(StubServer s) {
        // crash report of SendCrashActivity (LogUploadThread): stored with the time and the member
        // of the token, when the token is known (the log may come from before a login)
        s.route("/api/common/log?", r -> {
            Map<String, Object> member = r.db.memberOfToken(r.p("token"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("logID", r.db.newId());
            row.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            row.put("memberID", member == null ? "" : Db.s(member.get("memberID")));
            row.put("logInfo", r.p("logInfo", ""));
            r.db.insert("crashLogs", null, row);
            return new Reply(1, "已收到", null);
        });
    }
}
