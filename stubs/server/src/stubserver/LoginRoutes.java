/* Part of the stand-in backend (stubs/server): the endpoints of the app's login area. */
package stubserver;

import java.util.Map;

class LoginRoutes {
    static void register(StubServer s) {
        s.route("/api/doctor/login?", r -> {
            String name = r.need("userName");
            Map<String, Object> m = null;
            for (Map<String, Object> row : r.db.table("members")) {
                if ("doctor".equals(row.get("type")) && (name.equals(Db.s(row.get("userName")))
                        || name.equals(Db.s(row.get("phone"))) || name.equals(Db.s(row.get("email"))))) {
                    m = row;
                }
            }
            if (m == null || !Db.s(m.get("password")).equals(r.p("userPassword"))) {
                throw Reply.fail("用户名或密码错误");
            }
            if (!Boolean.TRUE.equals(m.get("approved"))) {
                throw Reply.fail("账号正在审核中");
            }
            Map<String, Object> data = Db.pick(m, "memberID", "nickName", "pictureUrl", "departmentID", "roleIDs");
            data.put("token", r.db.issueToken(Db.s(m.get("memberID"))));
            return data;
        });
    }
}
