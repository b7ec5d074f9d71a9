/* Part of the stand-in backend (stubs/server): the endpoints of the app's beds area. */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

class BedsRoutes {
    static final String[] BED_TYPES = {"单人间", "双人间", "三人间", "四人间", "五人间", "六人间", "七人间", "八人间"};
    /** Bed status codes and their names. */
    static final String FREE = "0", BOOKED = "1", OCCUPIED = "2", LEAVING = "3";
    static final String[] STATUS_NAMES = {"空闲", "已预约", "已入住", "明日出院"};
    /** Rough-bed room types (0 single, 1 three, 2 two, 3 four) as room bedTypeIDs. */
    static final String[] ROUGH_TO_BED_TYPE = {"0", "2", "1", "3"};
    static final String[] ROUGH_NAMES = {"单人间", "三人间", "双人间", "四人间"};
    static final String[] APPLY_STATES = {"待处理", "已接受", "已拒绝", "已入住"};
    static final String MGR = "/api/doctor/orderBedManage/";

    static void register(StubServer s) {
        // ---- E1: the bed pages shown in the app's WebViews
        s.route("/common/htmlApp?", r -> {
            Map<String, Object> me = r.db.memberOfToken(r.p("token"));
            if (me == null) {
                return Reply.html(page("提示", "<p>登录已失效，请重新登录</p>"));
            }
            String url = r.p("url", "");
            String notice = r.p("action") == null ? "" : pageAction(r, me, url);
            String body;
            if (url.equals("/doctor/bedApply")) {
                body = bedApplyPage(r, me);
            } else if (url.endsWith("/orderRank")) {
                body = orderRankPage(r, me);
            } else if (url.endsWith("/bedspace")) {
                body = bedspacePage(r, me);
            } else if (url.endsWith("/appointmentInfo")) {
                body = appointmentPage(r, me);
            } else {
                return Reply.html(page("提示", "<p>页面不存在</p>"));
            }
            if (!notice.isEmpty()) {
                body = "<p id='notice' style='color:#d03030'>" + notice + "</p>" + body;
            }
            return Reply.html(page(titleOf(url), body));
        });

        // ---- E2: operation log
        s.route(MGR + "operateLog?", r -> {
            Set<String> tree = tree(r.db, r.member());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> log : r.db.table("bedLogs")) {
                if (tree.contains(Db.s(log.get("departmentID")))) {
                    rows.add(0, Db.pick(log, "memberName", "operation", "createTime"));
                }
            }
            rows.sort((a, b) -> Db.s(b.get("createTime")).compareTo(Db.s(a.get("createTime"))));
            return Db.page(rows, r.intParam("pageNumber", 1), r.intParam("pageSize", 100));
        });

        // ---- E3-E8: SMS templates
        s.route(MGR + "smsTemplate?", r -> {
            String me = r.memberId();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> t : r.db.where("smsTemplates", t -> me.equals(Db.s(t.get("memberID"))))) {
                Map<String, Object> row = Db.pick(t, "templateID", "templateName", "templateContent", "isEffective", "objCode");
                Map<String, Object> sys = r.db.find("systemTemplates", "objCode", t.get("objCode"));
                row.put("objCodeName", sys == null ? "" : sys.get("templateName"));
                rows.add(row);
            }
            return Db.page(rows, r.intParam("pageNumber", 1), r.intParam("pageSize", 20));
        });
        s.route(MGR + "smsTemplateDelete?", r -> {
            Map<String, Object> me = r.member();
            Map<String, Object> t = myTemplate(r, me, r.need("id"));
            r.db.delete("smsTemplates", "templateID", t.get("templateID"));
            log(r.db, me, "删除短信模板 " + t.get("templateName"));
            return new Reply(1, "删除成功", null);
        });
        s.route(MGR + "smsTemplateSave?", r -> {
            Map<String, Object> me = r.member();
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("templateID", r.db.newId());
            t.put("memberID", me.get("memberID"));
            fillTemplate(r, t);
            r.db.insert("smsTemplates", null, t);
            log(r.db, me, "新增短信模板 " + t.get("templateName"));
            return new Reply(1, "保存成功", null);
        });
        s.route(MGR + "smsTemplateUpdate?", r -> {
            Map<String, Object> me = r.member();
            Map<String, Object> t = myTemplate(r, me, r.need("comTemplate.templateID"));
            fillTemplate(r, t);
            log(r.db, me, "修改短信模板 " + t.get("templateName"));
            return new Reply(1, "保存成功", null);
        });
        s.route(MGR + "getSystemTemplates?", r -> {
            r.member();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> t : r.db.table("systemTemplates")) {
                rows.add(Db.pick(t, "templateName", "objCode"));
            }
            return rows;
        });
        s.route(MGR + "getSystemTemplate?", r -> {
            r.member();
            Map<String, Object> t = r.db.find("systemTemplates", "objCode", r.need("objCode"));
            if (t == null) {
                throw Reply.fail("模板不存在");
            }
            return Db.pick(t, "templateName", "templateContent");
        });

        // ---- E9-E14: departments and rooms
        s.route("/api/common/hospital/getSelfAndChildrenDeprtment?", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String id : tree(r.db, r.member())) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", id);
                row.put("displayName", deptName(r.db, id));
                rows.add(row);
            }
            return rows;
        });
        s.route(MGR + "rooms?", r -> {
            Set<String> tree = tree(r.db, r.member());
            String dept = r.need("departmentID");
            if (!tree.contains(dept)) {
                throw Reply.fail("无权查看该科室");
            }
            Set<String> sub = subTree(r.db, dept);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> room : r.db.table("rooms")) {
                if (sub.contains(Db.s(room.get("departmentID")))) {
                    Map<String, Object> row = Db.pick(room, "roomID", "roomName", "containNumber");
                    row.put("departmentName", deptName(r.db, Db.s(room.get("departmentID"))));
                    row.put("bedTypeName", BED_TYPES[Integer.parseInt(Db.s(room.get("bedTypeID")))]);
                    if (r.p("date") != null) {
                        row.put("bedInfos", bedInfos(r.db, room));
                    }
                    rows.add(row);
                }
            }
            return rows;
        });
        s.route(MGR + "roomInfo?", r -> {
            Map<String, Object> room = myRoom(r, r.member(), r.need("id"));
            Map<String, Object> info = Db.pick(room, "roomName", "roomFee", "containNumber", "bedTypeID", "departmentID");
            info.put("bedTypeName", BED_TYPES[Integer.parseInt(Db.s(room.get("bedTypeID")))]);
            info.put("departmentName", deptName(r.db, Db.s(room.get("departmentID"))));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("roomInfo", info);
            data.put("bedInfos", bedInfos(r.db, room));
            return data;
        });
        s.route(MGR + "roomSave?", r -> {
            Map<String, Object> me = r.member();
            Map<String, Object> room = new LinkedHashMap<>();
            room.put("roomID", r.db.newId());
            fillRoom(r, me, room);
            r.db.insert("rooms", null, room);
            List<String> names = bedNames(r);
            if (names.isEmpty()) {
                for (int i = 1; i <= Integer.parseInt(Db.s(room.get("bedTypeID"))) + 1; i++) {
                    names.add(i + "床");
                }
            }
            for (String name : names) {
                addBed(r.db, room, name);
            }
            log(r.db, me, room, "新增房间 " + room.get("roomName"));
            return new Reply(1, "保存成功", null);
        });
        s.route(MGR + "roomUpdate?", r -> {
            Map<String, Object> me = r.member();
            Map<String, Object> room = myRoom(r, me, r.need("bedRoom.roomID"));
            fillRoom(r, me, room);
            for (String name : bedNames(r)) {
                if (r.db.where("beds", b -> Db.s(b.get("roomID")).equals(Db.s(room.get("roomID")))
                        && name.equals(b.get("bedName"))).isEmpty()) {
                    addBed(r.db, room, name);
                }
            }
            log(r.db, me, room, "修改房间 " + room.get("roomName"));
            return new Reply(1, "保存成功", null);
        });
        s.route(MGR + "roomDelete?", r -> {
            Map<String, Object> me = r.member();
            Map<String, Object> room = myRoom(r, me, r.need("id"));
            String roomID = Db.s(room.get("roomID"));
            if (!r.db.where("beds", b -> roomID.equals(Db.s(b.get("roomID")))
                    && (OCCUPIED.equals(b.get("status")) || LEAVING.equals(b.get("status")))).isEmpty()) {
                throw Reply.fail("房间内有患者入住，无法删除");
            }
            r.db.delete("beds", "roomID", roomID);
            r.db.delete("rooms", "roomID", roomID);
            log(r.db, me, room, "删除房间 " + room.get("roomName"));
            return new Reply(1, "删除成功", null);
        });

        // ---- E15-E17: bed actions
        s.route(MGR + "checkInToday?", r -> {
            Map<String, Object> me = r.member();
            Map<String, Object> bed = myBed(r, me, r.need("id"));
            if (!FREE.equals(bed.get("status")) && !BOOKED.equals(bed.get("status"))) {
                throw Reply.fail("床位已占用");
            }
            for (Map<String, Object> a : r.db.where("bedApplications",
                    a -> "1".equals(a.get("state")) && Db.s(bed.get("bedID")).equals(Db.s(a.get("bedID"))))) {
                a.put("state", "3");
                bed.put("patientName", a.get("patientName"));
            }
            bed.put("status", OCCUPIED);
            bed.put("checkInDate", day(0));
            bed.put("leaveDate", "");
            log(r.db, me, bedRoom(r.db, bed), "入住 " + bedLabel(r.db, bed));
            return new Reply(1, "入住成功", null);
        });
        s.route(MGR + "leaveTomorrow?", r -> {
            Map<String, Object> me = r.member();
            Map<String, Object> bed = myBed(r, me, r.need("id"));
            if (!OCCUPIED.equals(bed.get("status"))) {
                throw Reply.fail("该床位没有入住的患者");
            }
            bed.put("status", LEAVING);
            bed.put("leaveDate", day(1));
            log(r.db, me, bedRoom(r.db, bed), "明天拟出院 " + bedLabel(r.db, bed));
            return new Reply(1, "设置成功", null);
        });
        s.route(MGR + "leave?", r -> {
            Map<String, Object> me = r.member();
            Map<String, Object> bed = myBed(r, me, r.need("id"));
            if (!OCCUPIED.equals(bed.get("status")) && !LEAVING.equals(bed.get("status"))) {
                throw Reply.fail("该床位没有入住的患者");
            }
            bed.put("status", FREE);
            bed.put("leaveDate", day(0));
            bed.put("patientName", "");
            log(r.db, me, bedRoom(r.db, bed), "出院 " + bedLabel(r.db, bed));
            return new Reply(1, "出院成功", null);
        });

        // ---- E18: bookable counts per disease and room type
        s.route(MGR + "bedInfoRudeUpdate?", r -> {
            Map<String, Object> me = r.member();
            Set<String> tree = tree(r.db, me);
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Integer> counts = new ArrayList<>();
            for (int i = 0; r.p("bedInfoRudes[" + i + "].rudeBedID") != null; i++) {
                Map<String, Object> rude = r.db.find("rudeBeds", "rudeBedID", r.p("bedInfoRudes[" + i + "].rudeBedID"));
                if (rude == null || !tree.contains(Db.s(rude.get("departmentID")))) {
                    throw Reply.fail("记录不存在");
                }
                int n;
                try {
                    n = Integer.parseInt(r.p("bedInfoRudes[" + i + "].canOrderNum", "").trim());
                } catch (NumberFormatException e) {
                    throw Reply.fail("可预约数应为不小于0的整数");
                }
                if (n < 0) {
                    throw Reply.fail("可预约数应为不小于0的整数");
                }
                rows.add(rude);
                counts.add(n);
            }
            if (rows.isEmpty()) {
                throw Reply.fail("没有要修改的记录");
            }
            for (int i = 0; i < rows.size(); i++) {
                Map<String, Object> rude = rows.get(i);
                rude.put("canOrderNum", counts.get(i));
                log(r.db, me, "设置可预约数 " + rude.get("disease") + " "
                        + ROUGH_NAMES[Integer.parseInt(Db.s(rude.get("roomTypeID")))] + " " + counts.get(i));
            }
            return new Reply(1, "成功", null);
        });
    }

    // ---------------------------------------------------------------- pages

    private static String titleOf(String url) {
        if (url.equals("/doctor/bedApply")) return "约床申请";
        if (url.endsWith("/orderRank")) return "预约排序";
        if (url.endsWith("/bedspace")) return "床位管理";
        return "预约概况";
    }

    private static String page(String title, String body) {
        return "<html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'>"
                + "<title>" + title + "</title><style>body{font-family:sans-serif;font-size:14px}"
                + "table{border-collapse:collapse;width:100%}td,th{border:1px solid #ccc;padding:4px}"
                + "a{color:#2e8bd8;margin-right:8px}</style></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    private static String link(Req r, String url, String action, Object id, String text) {
        return "<a href='/common/htmlApp?token=" + r.p("token") + "&url=" + url + "&action=" + action
                + "&id=" + Db.s(id) + "'>" + text + "</a>";
    }

    private static List<Map<String, Object>> myApplications(Req r, Map<String, Object> me) {
        Set<String> tree = tree(r.db, me);
        return r.db.where("bedApplications", a -> tree.contains(Db.s(a.get("departmentID"))));
    }

    private static String bedApplyPage(Req r, Map<String, Object> me) {
        StringBuilder b = new StringBuilder("<table><tr><th>患者</th><th>病种</th><th>房型</th><th>申请日期</th><th>状态</th><th>操作</th></tr>");
        for (Map<String, Object> a : myApplications(r, me)) {
            b.append("<tr><td>").append(a.get("patientName")).append("</td><td>").append(a.get("disease"))
                    .append("</td><td>").append(ROUGH_NAMES[Integer.parseInt(Db.s(a.get("roomTypeID")))])
                    .append("</td><td>").append(a.get("applyDate")).append("</td><td>")
                    .append(APPLY_STATES[Integer.parseInt(Db.s(a.get("state")))]).append("</td><td>");
            if ("0".equals(a.get("state"))) {
                b.append(link(r, "/doctor/bedApply", "accept", a.get("applyID"), "接受"))
                        .append(link(r, "/doctor/bedApply", "reject", a.get("applyID"), "拒绝"));
            } else if (!Db.s(a.get("bedID")).isEmpty()) {
                b.append(bedLabel(r.db, r.db.find("beds", "bedID", a.get("bedID"))));
            }
            b.append("</td></tr>");
        }
        return b.append("</table>").toString();
    }

    private static String orderRankPage(Req r, Map<String, Object> me) {
        List<Map<String, Object>> queue = queue(r, me);
        if (queue.isEmpty()) {
            return "<p>暂无已接受的预约</p>";
        }
        String url = "/doctor/work/orderBedManage/orderRank";
        StringBuilder b = new StringBuilder("<table><tr><th>序号</th><th>患者</th><th>病种</th><th>床位</th><th>调整</th></tr>");
        for (int i = 0; i < queue.size(); i++) {
            Map<String, Object> a = queue.get(i);
            b.append("<tr><td>").append(i + 1).append("</td><td>").append(a.get("patientName")).append("</td><td>")
                    .append(a.get("disease")).append("</td><td>")
                    .append(bedLabel(r.db, r.db.find("beds", "bedID", a.get("bedID")))).append("</td><td>");
            if (i > 0) b.append(link(r, url, "up", a.get("applyID"), "上移"));
            if (i < queue.size() - 1) b.append(link(r, url, "down", a.get("applyID"), "下移"));
            b.append("</td></tr>");
        }
        return b.append("</table>").toString();
    }

    private static String bedspacePage(Req r, Map<String, Object> me) {
        Set<String> tree = tree(r.db, me);
        StringBuilder b = new StringBuilder();
        for (Map<String, Object> room : r.db.table("rooms")) {
            if (!tree.contains(Db.s(room.get("departmentID")))) continue;
            b.append("<h4>").append(room.get("roomName")).append("（")
                    .append(BED_TYPES[Integer.parseInt(Db.s(room.get("bedTypeID")))]).append("，")
                    .append(deptName(r.db, Db.s(room.get("departmentID")))).append("）</h4><table>");
            for (Map<String, Object> bed : r.db.where("beds", x -> Db.s(x.get("roomID")).equals(Db.s(room.get("roomID"))))) {
                b.append("<tr><td>").append(bed.get("bedName")).append("</td><td>").append(statusName(bed))
                        .append("</td><td>").append(Db.s(bed.get("patientName"))).append("</td></tr>");
            }
            b.append("</table>");
        }
        return b.length() == 0 ? "<p>暂无房间</p>" : b.toString();
    }

    private static String appointmentPage(Req r, Map<String, Object> me) {
        Set<String> tree = tree(r.db, me);
        List<Map<String, Object>> apps = myApplications(r, me);
        List<Map<String, Object>> beds = new ArrayList<>();
        for (Map<String, Object> bed : r.db.table("beds")) {
            Map<String, Object> room = bedRoom(r.db, bed);
            if (room != null && tree.contains(Db.s(room.get("departmentID")))) beds.add(bed);
        }
        TreeSet<String> days = new TreeSet<>();
        days.add(day(0));
        for (Map<String, Object> a : apps) days.add(Db.s(a.get("applyDate")));
        for (Map<String, Object> bed : beds) {
            if (!Db.s(bed.get("checkInDate")).isEmpty()) days.add(Db.s(bed.get("checkInDate")));
            if (!Db.s(bed.get("leaveDate")).isEmpty()) days.add(Db.s(bed.get("leaveDate")));
        }
        long free = beds.stream().filter(x -> FREE.equals(x.get("status"))).count();
        StringBuilder b = new StringBuilder("<p>当前空闲床位：<b id='free'>" + free + "</b> / " + beds.size() + "</p>"
                + "<table><tr><th>日期</th><th>申请</th><th>入住</th><th>出院</th></tr>");
        for (String d : days.descendingSet()) {
            b.append("<tr><td>").append(d).append("</td><td>")
                    .append(apps.stream().filter(a -> d.equals(a.get("applyDate"))).count()).append("</td><td>")
                    .append(beds.stream().filter(x -> d.equals(x.get("checkInDate"))).count()).append("</td><td>")
                    .append(beds.stream().filter(x -> d.equals(x.get("leaveDate"))).count()).append("</td></tr>");
        }
        return b.append("</table>").toString();
    }

    /** Runs a page action (accept / reject / up / down); returns the notice to show, "" when none. */
    private static String pageAction(Req r, Map<String, Object> me, String url) {
        Map<String, Object> a = r.db.find("bedApplications", "applyID", r.p("id", ""));
        if (a == null || !tree(r.db, me).contains(Db.s(a.get("departmentID")))) {
            return "申请不存在";
        }
        String action = r.p("action");
        if ("accept".equals(action) || "reject".equals(action)) {
            if (!"0".equals(a.get("state"))) {
                return "该申请已处理";
            }
            if ("reject".equals(action)) {
                a.put("state", "2");
                log(r.db, me, "拒绝约床申请 " + a.get("patientName"));
                return "已拒绝";
            }
            Map<String, Object> rude = null;
            for (Map<String, Object> x : r.db.table("rudeBeds")) {
                if (Db.s(x.get("departmentID")).equals(Db.s(a.get("departmentID"))) && Db.s(x.get("disease")).equals(Db.s(a.get("disease")))
                        && Db.s(x.get("roomTypeID")).equals(Db.s(a.get("roomTypeID")))) {
                    rude = x;
                }
            }
            long taken = r.db.where("bedApplications", x -> ("1".equals(x.get("state")) || "3".equals(x.get("state")))
                    && Db.s(x.get("departmentID")).equals(Db.s(a.get("departmentID")))
                    && Db.s(x.get("disease")).equals(Db.s(a.get("disease")))
                    && Db.s(x.get("roomTypeID")).equals(Db.s(a.get("roomTypeID")))).size();
            if (rude == null || taken >= Long.parseLong(Db.s(rude.get("canOrderNum")))) {
                return "该病种此房型已达可预约上限";
            }
            String bedType = ROUGH_TO_BED_TYPE[Integer.parseInt(Db.s(a.get("roomTypeID")))];
            Set<String> tree = tree(r.db, me);
            for (Map<String, Object> bed : r.db.table("beds")) {
                Map<String, Object> room = bedRoom(r.db, bed);
                if (FREE.equals(bed.get("status")) && room != null && tree.contains(Db.s(room.get("departmentID")))
                        && bedType.equals(Db.s(room.get("bedTypeID")))) {
                    a.put("queue", queue(r, me).size() + 1);
                    bed.put("status", BOOKED);
                    bed.put("patientName", a.get("patientName"));
                    a.put("state", "1");
                    a.put("bedID", bed.get("bedID"));
                    log(r.db, me, "接受约床申请 " + a.get("patientName") + " " + bedLabel(r.db, bed));
                    return "已接受，分配" + bedLabel(r.db, bed);
                }
            }
            return "没有空闲的" + BED_TYPES[Integer.parseInt(bedType)] + "床位";
        }
        List<Map<String, Object>> queue = queue(r, me);
        int i = queue.indexOf(a);
        int j = "up".equals(action) ? i - 1 : i + 1;
        if (i < 0 || j < 0 || j >= queue.size()) {
            return "无法移动";
        }
        Object q = a.get("queue");
        a.put("queue", queue.get(j).get("queue"));
        queue.get(j).put("queue", q);
        log(r.db, me, ("up".equals(action) ? "上移预约 " : "下移预约 ") + a.get("patientName"));
        return "";
    }

    /** Accepted applications in queue order. */
    private static List<Map<String, Object>> queue(Req r, Map<String, Object> me) {
        List<Map<String, Object>> q = new ArrayList<>();
        for (Map<String, Object> a : myApplications(r, me)) {
            if ("1".equals(a.get("state"))) q.add(a);
        }
        q.sort(Comparator.comparingDouble(a -> Double.parseDouble(Db.s(a.get("queue")))));
        return q;
    }

    // ---------------------------------------------------------------- helpers

    /** My department and all its descendants. */
    static Set<String> tree(Db db, Map<String, Object> me) {
        return subTree(db, Db.s(me.get("departmentID")));
    }

    static Set<String> subTree(Db db, String root) {
        Set<String> out = new TreeSet<>();
        List<String> todo = new ArrayList<>();
        todo.add(root);
        while (!todo.isEmpty()) {
            String id = todo.remove(0);
            if (out.add(id)) {
                for (Map<String, Object> d : db.table("departments")) {
                    if (id.equals(Db.s(d.get("parentID")))) todo.add(Db.s(d.get("departmentID")));
                }
            }
        }
        return out;
    }

    private static String deptName(Db db, String id) {
        Map<String, Object> d = db.find("departments", "departmentID", id);
        return d == null ? "" : Db.s(d.get("deptName"));
    }

    private static Map<String, Object> myTemplate(Req r, Map<String, Object> me, String id) {
        Map<String, Object> t = r.db.find("smsTemplates", "templateID", id);
        if (t == null || !Db.s(t.get("memberID")).equals(Db.s(me.get("memberID")))) {
            throw Reply.fail("模板不存在");
        }
        return t;
    }

    private static void fillTemplate(Req r, Map<String, Object> t) {
        String name = r.p("comTemplate.templateName", "").trim();
        String content = r.p("comTemplate.templateContent", "").trim();
        String objCode = r.p("comTemplate.objCode", "");
        if (name.isEmpty()) throw Reply.fail("请输入模板名称");
        if (content.isEmpty()) throw Reply.fail("请输入模板内容");
        if (r.db.find("systemTemplates", "objCode", objCode) == null) throw Reply.fail("请选择使用对象");
        t.put("templateName", name);
        t.put("templateContent", content);
        t.put("isEffective", "是".equals(r.p("comTemplate.isEffective")));
        t.put("objCode", objCode);
    }

    private static Map<String, Object> myRoom(Req r, Map<String, Object> me, String id) {
        Map<String, Object> room = r.db.find("rooms", "roomID", id);
        if (room == null || !tree(r.db, me).contains(Db.s(room.get("departmentID")))) {
            throw Reply.fail("房间不存在");
        }
        return room;
    }

    private static void fillRoom(Req r, Map<String, Object> me, Map<String, Object> room) {
        String dept = r.p("bedRoom.departmentID", "");
        String name = r.p("bedRoom.roomName", "").trim();
        if (!tree(r.db, me).contains(dept)) throw Reply.fail("请选择所属科室");
        if (name.isEmpty()) throw Reply.fail("请输入房间名称");
        for (Map<String, Object> x : r.db.table("rooms")) {
            if (x != room && dept.equals(Db.s(x.get("departmentID"))) && name.equals(x.get("roomName"))) {
                throw Reply.fail("该科室已有同名房间");
            }
        }
        int type, contain;
        double fee;
        try {
            type = Integer.parseInt(r.p("bedRoom.bedTypeID", "").trim());
        } catch (NumberFormatException e) {
            type = -1;
        }
        if (type < 0 || type >= BED_TYPES.length) throw Reply.fail("请选择房间类型");
        try {
            contain = Integer.parseInt(r.p("bedRoom.containNumber", "").trim());
        } catch (NumberFormatException e) {
            contain = 0;
        }
        if (contain < 1) throw Reply.fail("容纳人数应为正整数");
        try {
            fee = Double.parseDouble(r.p("bedRoom.roomFee", "").trim());
        } catch (NumberFormatException e) {
            fee = -1;
        }
        if (fee < 0) throw Reply.fail("房间费用应为不小于0的数字");
        room.put("departmentID", dept);
        room.put("roomName", name);
        room.put("bedTypeID", String.valueOf(type));
        room.put("containNumber", String.valueOf(contain));
        room.put("roomFee", r.p("bedRoom.roomFee").trim());
    }

    private static List<String> bedNames(Req r) {
        List<String> names = new ArrayList<>();
        for (int i = 0; r.p("bedInfos[" + i + "].bedName") != null; i++) {
            String n = r.p("bedInfos[" + i + "].bedName").trim();
            if (!n.isEmpty() && !names.contains(n)) names.add(n);
        }
        return names;
    }

    private static void addBed(Db db, Map<String, Object> room, String name) {
        Map<String, Object> bed = new LinkedHashMap<>();
        bed.put("bedID", db.newId());
        bed.put("roomID", room.get("roomID"));
        bed.put("bedName", name);
        bed.put("status", FREE);
        bed.put("patientName", "");
        bed.put("checkInDate", "");
        bed.put("leaveDate", "");
        db.insert("beds", null, bed);
    }

    private static List<Map<String, Object>> bedInfos(Db db, Map<String, Object> room) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> bed : db.where("beds", b -> Db.s(b.get("roomID")).equals(Db.s(room.get("roomID"))))) {
            Map<String, Object> row = Db.pick(bed, "bedID", "bedName", "status");
            row.put("statusName", statusName(bed));
            rows.add(row);
        }
        return rows;
    }

    private static String statusName(Map<String, Object> bed) {
        return STATUS_NAMES[Integer.parseInt(Db.s(bed.get("status")))];
    }

    private static Map<String, Object> myBed(Req r, Map<String, Object> me, String id) {
        Map<String, Object> bed = r.db.find("beds", "bedID", id);
        Map<String, Object> room = bed == null ? null : bedRoom(r.db, bed);
        if (room == null || !tree(r.db, me).contains(Db.s(room.get("departmentID")))) {
            throw Reply.fail("床位不存在");
        }
        return bed;
    }

    private static Map<String, Object> bedRoom(Db db, Map<String, Object> bed) {
        return db.find("rooms", "roomID", bed.get("roomID"));
    }

    private static String bedLabel(Db db, Map<String, Object> bed) {
        if (bed == null) return "";
        Map<String, Object> room = bedRoom(db, bed);
        return (room == null ? "" : Db.s(room.get("roomName"))) + bed.get("bedName");
    }

    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private static void log(Db db, Map<String, Object> me, String operation) {
        log(db, me, null, operation);
    }

    /** Writes an operation-log entry in the acting doctor's department (or the room's). */
    private static void log(Db db, Map<String, Object> me, Map<String, Object> room, String operation) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("logID", db.newId());
        row.put("departmentID", room == null ? me.get("departmentID") : room.get("departmentID"));
        row.put("memberID", me.get("memberID"));
        row.put("memberName", me.get("nickName"));
        row.put("operation", operation);
        row.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        db.insert("bedLogs", null, row);
    }
}
