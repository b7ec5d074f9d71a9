/* Part of the stand-in backend (stubs/server): one request, its merged query and form params. */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.util.HashMap;
import java.util.Map;

public class Req {
    public final StubServer server;
    public final Db db;
    public final HttpExchange exchange;
    public final Map<String, String> params = new HashMap<>();
    /** The uploaded file part of a multipart request, if any: its stored path, name and bytes. */
    public String filePath;
    public String fileName;
    public byte[] fileBytes;

    Req(StubServer server, HttpExchange exchange) {
        this.server = server;
        this.db = server.db;
        this.exchange = exchange;
    }

    /** A param, or null when absent. */
    public String p(String name) {
        return params.get(name);
    }

    /** A param, or def when absent or empty. */
    public String p(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    /** A param that must be present and not empty (else retCode 0). */
    public String need(String name) {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) {
            throw Reply.fail("缺少参数" + name);
        }
        return v.trim();
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** The member (doctor) that the request's token belongs to; retCode 2 when there is none. */
    public Map<String, Object> member() {
        Map<String, Object> m = db.memberOfToken(params.get("token"));
        if (m == null) {
            throw Reply.expired();
        }
        return m;
    }

    /** The token owner's memberID. */
    public String memberId() {
        return Db.s(member().get("memberID"));
    }
}
