/*
 * Part of the stand-in backend (stubs/server): the endpoints of the app's work area (orders to
 * confirm / to execute, thank-you letters) and the member-side order list ("my orders").
 *
 * Tables (seeded from data/work.json):
 *   orders        orderID, orderType (1 plus/appointment, 2 bed booking, 3 phone, 4 image-text,
 *                 5 family doctor), state (3 to pay, 0 to confirm, 1 to execute, 2 finished,
 *                 4 cancelled), doctorID, memberID (the buyer), createTime, amount and the fields of
 *                 its type (visitTime ..., preCallDate/preCallTime/callDate/callTime, times, names,
 *                 permit ...)
 *   thanksLetters messageID, doctorID (addressee), fromMemberID, msgTitle, msgContent, createTime,
 *                 msgState ("1" published, "0" not)
 *   plusSlots     doctorID, value (visit time text), capacity (confirmed visits it takes)
 *   callSlots     doctorID, date, times (phone-call time texts offered that day)
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the work-area routes and the member order list on a StubServer; handlers read and
 * change the shared Db rows in place. Detail, confirm, complete and the single-letter routes
 * resolve their row through doctorOrder or doctorLetter, which fail unless the token member is its
 * doctor. Confirm moves state 0 to 1 and complete moves 1 to 2, each failing when the stored state
 * differs; confirm also checks a plus visit time, or a phone call time the request names, against
 * openPlusSlots or openCallSlots, which count only orders in state 1. Lists are sorted newest
 * first by createTime text and paged with Db.page.
 */
class WorkRoutes {
    static final int TO_PAY = 3, TO_CONFIRM = 0, TO_EXECUTE = 1, FINISHED = 2, CANCELLED = 4;
    /** Rows per page of the work lists and of the letters. */
    static final int PAGE_SIZE = 5;

    static void register(StubServer s) {
        s.route("/api/doctor/work/index?", r -> {
            String me = r.memberId();
            String state = r.need("orderState");
            List<Map<String, Object>> rows = newestFirst(r.db.where("orders",
                    o -> me.equals(Db.s(o.get("doctorID"))) && state.equals(Db.s(o.get("state")))));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> o : rows) {
                Map<String, Object> patient = patient(r, o);
                Map<String, Object> item = Db.pick(o, "orderID", "orderType", "nameDes");
                item.put("typeName", typeName(o));
                item.put("nickName", Db.s(patient.get("nickName")));
                item.put("pictureUrl", Db.s(patient.get("pictureUrl")));
                item.put("service", service(o));
                list.add(item);
            }
            return Db.page(list, r.intParam("pageNumber", 1), PAGE_SIZE);
        });

        s.route("/api/doctor/work/detail?", r -> {
            Map<String, Object> o = doctorOrder(r);
            Map<String, Object> patient = patient(r, o);
            Map<String, Object> d = Db.pick(o, "orderID", "orderType", "amount", "notes", "caseViewed", "memberID");
            d.put("pictureUrl", Db.s(patient.get("pictureUrl")));
            d.put("nickName", Db.s(patient.get("nickName")));
            d.put("orderTypeName", typeName(o));
            switch (Db.s(o.get("orderType"))) {
                case "1": {
                    d.putAll(Db.pick(o, "phone1", "phone2", "nameDes", "conditiondes", "visitTime", "visitPlace", "createTime"));
                    List<Map<String, Object>> days = new ArrayList<>();
                    for (String slot : openPlusSlots(r.db, Db.s(o.get("doctorID")))) {
                        Map<String, Object> day = new LinkedHashMap<>();
                        day.put("value", slot);
                        days.add(day);
                    }
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("plusDayMap", days);
                    data.put("detail", d);
                    return data;
                }
                case "3": {
                    d.putAll(Db.pick(o, "duration", "question", "conditionDes", "cureMethodDes",
                            "preCallDate", "preCallTime", "callDate", "callTime"));
                    List<Map<String, Object>> days = new ArrayList<>();
                    for (Map.Entry<String, List<String>> e : openCallSlots(r.db, Db.s(o.get("doctorID"))).entrySet()) {
                        Map<String, Object> day = new LinkedHashMap<>();
                        day.put(e.getKey(), e.getValue());
                        days.add(day);
                    }
                    d.put("days", days);
                    return d;
                }
                case "4":
                    d.putAll(Db.pick(o, "times", "question", "conditionDes", "cureMethodDes"));
                    return d;
                case "5":
                    d.putAll(Db.pick(o, "times"));
                    d.put("names", o.get("names") == null ? new ArrayList<>() : o.get("names"));
                    d.put("permit", o.get("permit") == null ? new ArrayList<>() : o.get("permit"));
                    d.put("famdocStartTime", o.get("famdocStartTime"));
                    d.put("famdocEndTime", o.get("famdocEndTime"));
                    return d;
                default:
                    return d;
            }
        });

        s.route("/api/doctor/work/confirm?", r -> {
            Map<String, Object> o = doctorOrder(r);
            if (!Db.s(o.get("state")).equals(String.valueOf(TO_CONFIRM))) {
                throw Reply.fail("订单状态已改变，请刷新后再试");
            }
            String doctor = Db.s(o.get("doctorID"));
            switch (Db.s(o.get("orderType"))) {
                case "1": {
                    String time = r.p("newVisitTime", Db.s(o.get("visitTime")));
                    if (!openPlusSlots(r.db, doctor).contains(time)) {
                        throw Reply.fail("就诊时间" + time + "已约满或未开放");
                    }
                    o.put("visitTime", time);
                    break;
                }
                case "3": {
                    String date = r.p("callDate", null);
                    String time = r.p("callTime", null);
                    if (date == null && time == null) {
                        date = Db.s(o.get("preCallDate"));
                        time = Db.s(o.get("preCallTime"));
                    } else {
                        List<String> times = openCallSlots(r.db, doctor).get(date);
                        if (times == null || !times.contains(time)) {
                            throw Reply.fail("通话时间" + date + " " + time + "已被预约或未开放");
                        }
                    }
                    o.put("callDate", date);
                    o.put("callTime", time);
                    break;
                }
                default:
                    break;
            }
            o.put("state", TO_EXECUTE);
            return null;
        });

        s.route("/api/member/order/cancelOrder?", r -> {
            String me = r.memberId();
            Map<String, Object> o = r.db.find("orders", "orderID", r.need("orderID"));
            if (o == null || !(me.equals(Db.s(o.get("doctorID"))) || me.equals(Db.s(o.get("memberID"))))) {
                throw Reply.fail("订单不存在");
            }
            if (!Db.s(o.get("state")).equals(r.need("orderState"))) {
                throw Reply.fail("订单状态已改变，请刷新后再试");
            }
            o.put("state", CANCELLED);
            return null;
        });

        s.route("/api/doctor/work/complete?", r -> {
            Map<String, Object> o = doctorOrder(r);
            if (!Db.s(o.get("state")).equals(String.valueOf(TO_EXECUTE))) {
                throw Reply.fail("订单状态已改变，请刷新后再试");
            }
            String visit = r.p("newVisitTime", null);
            if (visit != null && !visit.equals(r.p("oldVisitTime"))) {
                o.put("visitTime", visit);
            }
            if (r.p("callDate", null) != null) {
                o.put("callDate", r.p("callDate"));
            }
            if (r.p("callTime", null) != null) {
                o.put("callTime", r.p("callTime"));
            }
            o.put("state", FINISHED);
            return null;
        });

        StubServer.Route letters = r -> {
            r.member();
            String doctor = r.need("memberID");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> l : newestFirst(r.db.where("thanksLetters", l -> doctor.equals(Db.s(l.get("doctorID")))))) {
                list.add(Db.pick(l, "messageID", "msgTitle", "createTime", "msgContent", "msgState"));
            }
            return Db.page(list, r.intParam("pageNumber", 1), PAGE_SIZE);
        };
        s.route("/api/doctor/publish/thanksList?", letters);
        s.route("/api/member/doctor/thanksList?", letters);

        s.route("/api/doctor/publish/publishMessage?", r -> {
            doctorLetter(r).put("msgState", "1");
            return null;
        });
        s.route("/api/doctor/publish/cancelPublish?", r -> {
            doctorLetter(r).put("msgState", "0");
            return null;
        });
        s.route("/api/doctor/publish/deleteMessage?", r -> {
            r.db.delete("thanksLetters", "messageID", Db.s(doctorLetter(r).get("messageID")));
            return null;
        });
        s.route("/api/doctor/publish/messageDetail?", r -> {
            Map<String, Object> l = doctorLetter(r);
            Map<String, Object> to = r.db.find("members", "memberID", l.get("doctorID"));
            Map<String, Object> from = r.db.find("members", "memberID", l.get("fromMemberID"));
            Map<String, Object> d = Db.pick(l, "msgTitle", "createTime", "msgContent");
            d.put("msgToName", to == null ? null : to.get("nickName"));
            d.put("msgFromName", from == null ? "" : Db.s(from.get("nickName")));
            return d;
        });

        s.route("/api/member/order/orderList?", r -> {
            String me = r.memberId();
            // Filter codes of this list: orderType 0 all, 1 plus, 2 bed, 3 phone, 4 family, 5 image-text;
            // orderState 5 all, else the state code.
            String type = r.p("orderType", "0");
            String workType = "4".equals(type) ? "5" : "5".equals(type) ? "4" : type;
            String state = r.p("orderState", "5");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> o : newestFirst(r.db.where("orders", o -> me.equals(Db.s(o.get("memberID")))
                    && ("0".equals(type) || workType.equals(Db.s(o.get("orderType"))))
                    && ("5".equals(state) || state.equals(Db.s(o.get("state"))))))) {
                Map<String, Object> doctor = r.db.find("members", "memberID", o.get("doctorID"));
                Map<String, Object> item = Db.pick(o, "orderID", "orderType");
                item.put("typeName", typeName(o));
                item.put("stateName", stateName(o));
                item.put("docName", first(doctor, o, "docName", "nickName"));
                item.put("titleName", first(doctor, o, "title", "titleName"));
                item.put("hosName", first(doctor, o, "hosName"));
                item.put("depName", first(doctor, o, "deptName", "depName"));
                list.add(item);
            }
            int size = Math.max(r.intParam("pageSize", 20), 1);
            Map<String, Object> page = Db.page(list, r.intParam("pageNumber", 0) + 1, size);
            page.put("pageNumber", r.intParam("pageNumber", 0));
            return page;
        });
    }

    /** The order named by orderID, which must be the token doctor's (else retCode 0). */
    static Map<String, Object> doctorOrder(Req r) {
        String me = r.memberId();
        Map<String, Object> o = r.db.find("orders", "orderID", r.need("orderID"));
        if (o == null || !me.equals(Db.s(o.get("doctorID")))) {
            throw Reply.fail("订单不存在");
        }
        return o;
    }

    /** The letter named by id, which must be addressed to the token doctor (else retCode 0). */
    static Map<String, Object> doctorLetter(Req r) {
        String me = r.memberId();
        Map<String, Object> l = r.db.find("thanksLetters", "messageID", r.need("id"));
        if (l == null || !me.equals(Db.s(l.get("doctorID")))) {
            throw Reply.fail("感谢信不存在");
        }
        return l;
    }

    static Map<String, Object> patient(Req r, Map<String, Object> o) {
        Map<String, Object> m = r.db.find("members", "memberID", o.get("memberID"));
        return m == null ? new LinkedHashMap<>() : m;
    }

    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        rows.sort(Comparator.comparing((Map<String, Object> o) -> Db.s(o.get("createTime"))).reversed());
        return rows;
    }

    /** Visit times of a doctor's plus slots that still have room (confirmed visits < capacity). */
    static List<String> openPlusSlots(Db db, String doctor) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> slot : db.where("plusSlots", p -> doctor.equals(Db.s(p.get("doctorID"))))) {
            String value = Db.s(slot.get("value"));
            int used = db.where("orders", o -> doctor.equals(Db.s(o.get("doctorID"))) && "1".equals(Db.s(o.get("orderType")))
                    && Db.s(o.get("state")).equals(String.valueOf(TO_EXECUTE)) && value.equals(Db.s(o.get("visitTime")))).size();
            if (used < Integer.parseInt(Db.s(slot.get("capacity")))) {
                out.add(value);
            }
        }
        return out;
    }

    /** A doctor's phone-call times per date, without the ones confirmed orders already hold. */
    @SuppressWarnings("unchecked")
    static Map<String, List<String>> openCallSlots(Db db, String doctor) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        for (Map<String, Object> slot : db.where("callSlots", p -> doctor.equals(Db.s(p.get("doctorID"))))) {
            String date = Db.s(slot.get("date"));
            List<String> times = new ArrayList<>();
            for (Object t : (List<Object>) slot.get("times")) {
                String time = Db.s(t);
                if (db.where("orders", o -> doctor.equals(Db.s(o.get("doctorID"))) && "3".equals(Db.s(o.get("orderType")))
                        && Db.s(o.get("state")).equals(String.valueOf(TO_EXECUTE)) && date.equals(Db.s(o.get("callDate")))
                        && time.equals(Db.s(o.get("callTime")))).isEmpty()) {
                    times.add(time);
                }
            }
            out.put(date, times);
        }
        return out;
    }

    static String typeName(Map<String, Object> o) {
        switch (Db.s(o.get("orderType"))) {
            case "1": return "预约加号";
            case "2": return "预约床位";
            case "3": return "电话咨询";
            case "4": return "图文咨询";
            case "5": return "家庭医生";
            default: return "其他";
        }
    }

    static String stateName(Map<String, Object> o) {
        switch (Db.s(o.get("state"))) {
            case "3": return "待付款";
            case "0": return "待确认";
            case "1": return "待执行";
            case "2": return "已完成";
            default: return "已取消";
        }
    }

    /** The service time text of a list row (for type 1 the visit time, sent back as old/newVisitTime). */
    static String service(Map<String, Object> o) {
        switch (Db.s(o.get("orderType"))) {
            case "1": return Db.s(o.get("visitTime"));
            case "3": {
                boolean called = !Db.s(o.get("callDate")).isEmpty();
                return Db.s(o.get(called ? "callDate" : "preCallDate")) + " " + Db.s(o.get(called ? "callTime" : "preCallTime"));
            }
            case "4": return Db.s(o.get("amount")) + "元" + Db.s(o.get("times")) + "次";
            case "5": return Db.s(o.get("times")) + "个月";
            default: return Db.s(o.get("createTime"));
        }
    }

    /** The first non-empty of these keys, looked up in the member row, then in the order row. */
    static String first(Map<String, Object> member, Map<String, Object> o, String... keys) {
        for (Map<String, Object> row : new Map[] {member, o}) {
            if (row != null) {
                for (String k : keys) {
                    if (!Db.s(row.get(k)).isEmpty()) {
                        return Db.s(row.get(k));
                    }
                }
            }
        }
        return "";
    }
}
