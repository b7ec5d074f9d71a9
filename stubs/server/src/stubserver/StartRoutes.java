/* Part of the stand-in backend (stubs/server): the endpoints of the app's start area (home page
 * banners, what a scanned code opens, add friend by QR code, hospital/department chooser). */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class StartRoutes {
    static void register(StubServer s) {
        // Home banners, newest first, at most pageSize: the picture path and the target, whose
        // text (APP: a JSON command; URL/EXT_URL: an address, "{base}" = this server) goes out
        // Base64-encoded as "handle".
        s.route("/api/common/banner/list?", r -> {
            r.member();
            int limit = r.intParam("pageSize", 10);
            List<Map<String, Object>> rows = new ArrayList<>(r.db.table("banners"));
            rows.sort(Comparator.comparingLong((Map<String, Object> b) -> Long.parseLong(Db.s(b.get("bannerID")))).reversed());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> b : rows.subList(0, Math.min(limit, rows.size()))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("pictureUrl", Db.s(b.get("pictureUrl")));
                row.put("handleType", Db.s(b.get("handleType")));
                row.put("handle", encode(Db.s(b.get("target")).replace("{base}", r.server.baseUrl())));
                out.add(row);
            }
            return out;
        });
        // A scanned order code (orderType 1): the action that opens the doctor's order.
        s.route("/api/common/qrcode/handle?", r -> {
            String me = r.memberId();
            Map<String, Object> order = r.db.find("orders", "orderID", r.need("orderID"));
            if (order == null || !me.equals(Db.s(order.get("doctorID")))) {
                throw Reply.fail("订单不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("handleType", "APP");
            data.put("handle", encode("{\"cmd\":\"ordersExecute\",\"orderID\":\"" + Db.s(order.get("orderID"))
                    + "\",\"orderType\":" + Db.s(order.get("orderType")) + "}"));
            return data;
        });
        // Add the scanned doctor (doctorPage: both become friends) or patient (userPage).
        s.route("/api/doctor/friend/addFriend?", r -> {
            String me = r.memberId();
            String id = r.need("memberID");
            String kind = "doctorPage".equals(r.p("type")) ? "doctor" : "userPage".equals(r.p("type")) ? "patient" : "";
            Map<String, Object> other = r.db.find("members", "memberID", id);
            if (other == null || kind.isEmpty() || !kind.equals(Db.s(other.get("type")))) {
                throw Reply.fail("该用户不存在");
            }
            if (id.equals(me)) {
                throw Reply.fail("不能添加自己为好友");
            }
            if (!r.db.where("friends", f -> me.equals(Db.s(f.get("memberID"))) && id.equals(Db.s(f.get("friendID")))).isEmpty()) {
                throw Reply.fail("对方已经是您的好友");
            }
            link(r.db, me, id, kind);
            if (kind.equals("doctor")) {
                link(r.db, id, me, kind);
            }
            return new Reply(1, "添加好友成功", null);
        });
        // Chooser of the registration: hospitals by name, departments of one hospital by name
        // (no token: registration comes before the login).
        s.route("/api/common/hospital/search?", r -> {
            String key = r.p("keyWord", "");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> h : r.db.where("hospitals", h -> Db.s(h.get("hosName")).contains(key))) {
                out.add(Db.pick(h, "hosID", "hosName"));
            }
            return out;
        });
        s.route("/api/common/hospital/departments?", r -> {
            String hos = r.need("hosID");
            if (r.db.find("hospitals", "hosID", hos) == null) {
                throw Reply.fail("医院不存在");
            }
            String key = r.p("keyWord", "");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> d : r.db.where("departments", d -> hos.equals(Db.s(d.get("hosID")))
                    && Db.s(d.get("deptName")).contains(key))) {
                out.add(Db.pick(d, "departmentID", "deptName"));
            }
            return out;
        });
        // The page a URL banner opens.
        s.route("/pages/notice.html", r -> Reply.html("<html><head><meta charset=\"utf-8\"><title>平台公告</title></head>"
                + "<body><h2>平台公告</h2><p>欢迎使用医生端。</p></body></html>"));
    }

    private static String encode(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static void link(Db db, String me, String friend, String kind) {
        Map<String, Object> link = new LinkedHashMap<>();
        link.put("memberID", me);
        link.put("friendID", friend);
        link.put("kind", kind);
        link.put("origin", "qrcode");
        link.put("nickName", "");
        db.insert("friends", "linkID", link);
    }
}
