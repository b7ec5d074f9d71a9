/*
 * Part of the stand-in backend (stubs/server): the endpoints of the app's friends, chat, transfer
 * and mailbox screens. Tables (seed: data/friend.json):
 *   friends   {linkID, memberID (owner), friendID, kind doctor|patient, origin ""|transfer, nickName}
 *             one row per direction; a doctor link has a row on each side.
 *   chats     {contentID, sendMemberID, receiveMemberID, content, contentType 0 text|1 image path,
 *              createTime, readState 0|1 (read by the receiver)}
 *   mails     {messageID, msgFrom, msgTo, msgTitle, msgFromName, sendTime, msgContent, handleType,
 *              handle (Base64), readState 0|1}
 *   transfers {transferID, messageID (the request mail), fromID, toID, patientID,
 *              state pending|accepted|rejected}
 *   calls     {callID, doctorID, userID, callTime}
 *   pushes    {pushID, memberID (to), title, content, customContent}: what a real backend would push
 *             to the member's device ({"c":"1","i","n","a"} for chat, {"c":"2"} for mail).
 * The chat's image upload (/api/common/file/uploadImage) is the common one of ProfileRoutes.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class FriendRoutes {
    static final int MAIL_PAGE = 20;

    static void register(StubServer s) {
        s.route("/api/doctor/friend/getDoctors?", r -> friendRows(r, "doctor", false));
        s.route("/api/doctor/friend/getPatients?", r -> friendRows(r, "patient", "transfer".equals(r.p("type"))));
        s.route("/api/doctor/friend/removeDoctor?", r -> {
            String me = r.memberId();
            String other = r.need("memberID");
            if (link(r.db, me, other, "doctor") == null) {
                throw Reply.fail("该医生不在您的好友列表中");
            }
            r.db.table("friends").removeIf(f -> "doctor".equals(f.get("kind"))
                    && (is(f, me, other) || is(f, other, me)));
            return null;
        });
        s.route("/api/doctor/friend/removePatient?", r -> {
            String me = r.memberId();
            Map<String, Object> link = link(r.db, me, r.need("memberID"), "patient");
            if (link == null) {
                throw Reply.fail("该患者不在您的患者列表中");
            }
            r.db.table("friends").remove(link);
            return null;
        });
        s.route("/api/doctor/friend/setNickName?", r -> {
            String me = r.memberId();
            Map<String, Object> link = link(r.db, me, r.need("friendID"), null);
            if (link == null) {
                throw Reply.fail("该好友不存在");
            }
            link.put("nickName", r.p("nickName", "").trim());
            return null;
        });
        s.route("/api/doctor/friend/sendMessage?", r -> {
            Map<String, Object> me = r.member();
            Map<String, Object> other = r.db.find("members", "memberID", r.need("otherMemberID"));
            if (other == null) {
                throw Reply.fail("收信人不存在");
            }
            String text = r.need("message");
            if (text.length() > 240) {
                throw Reply.fail("站内信不能超过240个字");
            }
            mail(r.db, me, Db.s(other.get("memberID")), "站内信", text, "", "");
            return new Reply(1, "发送成功", null);
        });
        s.route("/common/callCenter/doctorCallUser?", r -> {
            String me = r.memberId();
            String user = r.need("userID");
            if (!me.equals(r.p("doctorID")) || link(r.db, me, user, "patient") == null) {
                throw Reply.fail("该患者不在您的患者列表中");
            }
            Map<String, Object> call = new LinkedHashMap<>();
            call.put("doctorID", me);
            call.put("userID", user);
            call.put("callTime", now());
            r.db.insert("calls", "callID", call);
            return null;
        });
        s.route("/api/doctor/friend/sendTranRequest?", r -> {
            Map<String, Object> me = r.member();
            String myId = Db.s(me.get("memberID"));
            String to = r.need("comMessage.msgTo");
            String patient = r.need("otherMemberID");
            if (link(r.db, myId, patient, "patient") == null) {
                throw Reply.fail("该患者不在您的患者列表中");
            }
            if (link(r.db, myId, to, "doctor") == null) {
                throw Reply.fail("请选择您的医生好友");
            }
            if (link(r.db, to, patient, "patient") != null) {
                throw Reply.fail("该患者已是对方的患者");
            }
            Map<String, Object> handle = new LinkedHashMap<>();
            handle.put("cmd", "transfer");
            handle.put("sendMemberID", Long.parseLong(myId));
            handle.put("otherMemberID", Long.parseLong(patient));
            Map<String, Object> m = mail(r.db, me, to, "转诊请求", r.p("comMessage.msgContent", ""), "APP",
                    base64(StubServer.GSON.toJson(handle)));
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("messageID", m.get("messageID"));
            t.put("fromID", myId);
            t.put("toID", to);
            t.put("patientID", patient);
            t.put("state", "pending");
            r.db.insert("transfers", "transferID", t);
            return null;
        });
        s.route("/api/doctor/friend/allowTra?", r -> {
            Map<String, Object> me = r.member();
            Map<String, Object> t = pendingTransfer(r, me);
            if (!Db.s(t.get("fromID")).equals(r.p("sendMemberID"))
                    || !Db.s(t.get("patientID")).equals(r.p("otherMemberID"))) {
                throw Reply.fail("转诊信息不符");
            }
            t.put("state", "accepted");
            String myId = Db.s(me.get("memberID"));
            Map<String, Object> link = link(r.db, myId, Db.s(t.get("patientID")), "patient");
            if (link == null) {
                link = new LinkedHashMap<>();
                link.put("memberID", myId);
                link.put("friendID", Db.s(t.get("patientID")));
                link.put("kind", "patient");
                link.put("nickName", "");
                r.db.insert("friends", "linkID", link);
            }
            link.put("origin", "transfer");
            Map<String, Object> patient = r.db.find("members", "memberID", t.get("patientID"));
            mail(r.db, me, Db.s(t.get("fromID")), "转诊回复",
                    "已接受您转诊的患者" + (patient == null ? "" : Db.s(patient.get("nickName"))), "", "");
            return null;
        });
        s.route("/api/doctor/friend/replyTranRequest?", r -> {
            Map<String, Object> me = r.member();
            Map<String, Object> t = pendingTransfer(r, me);
            t.put("state", "rejected");
            mail(r.db, me, Db.s(t.get("fromID")), "转诊回复",
                    "拒绝了您的转诊请求：" + r.p("comMessage.msgContent", ""), "", "");
            return null;
        });
        s.route("/api/member/message/read?", r -> {
            String me = r.memberId();
            Map<String, Object> m = r.db.find("mails", "messageID", r.need("messageID"));
            if (m == null || !me.equals(Db.s(m.get("msgTo")))) {
                throw Reply.fail("信件不存在");
            }
            m.put("readState", 1L);
            return null;
        });
        s.route("/api/doctor/message/inbox?", r -> mailPage(r, "msgTo"));
        s.route("/api/doctor/message/outbox?", r -> mailPage(r, "msgFrom"));
        s.route("/api/common/chat/list?", r -> {
            String me = r.memberId();
            String other = r.need("receiveMemberID");
            long minId = r.intParam("minID", Integer.MAX_VALUE);
            int size = Math.max(1, r.intParam("pageSize", 20));
            List<Map<String, Object>> rows = r.db.where("chats", c -> (is2(c, me, other) || is2(c, other, me))
                    && num(c.get("contentID")) < minId);
            rows.sort(Comparator.comparingLong(c -> num(c.get("contentID"))));
            rows = rows.subList(Math.max(0, rows.size() - size), rows.size());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : rows) {
                if (me.equals(Db.s(c.get("receiveMemberID")))) {
                    c.put("readState", 1L);
                }
                Map<String, Object> sender = r.db.find("members", "memberID", c.get("sendMemberID"));
                Map<String, Object> row = Db.pick(c, "contentID", "createTime", "sendMemberID", "contentType", "content");
                row.put("sendMemberID", num(c.get("sendMemberID")));
                row.put("sendMemberAvator", sender == null ? "" : Db.s(sender.get("pictureUrl")));
                out.add(row);
            }
            return out;
        });
        s.route("/api/doctor/chat/sendMsg?", r -> {
            Map<String, Object> me = r.member();
            String myId = Db.s(me.get("memberID"));
            if (!myId.equals(r.p("sendMemberID"))) {
                throw Reply.fail("发送人不符");
            }
            String to = r.need("receiveMemberID");
            if (r.db.find("members", "memberID", to) == null) {
                throw Reply.fail("接收人不存在");
            }
            int type = r.intParam("contentType", -1);
            if (type != 0 && type != 1) {
                throw Reply.fail("消息类型错误");
            }
            String content = r.need("content");
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("contentID", Long.parseLong(r.db.newId()));
            c.put("sendMemberID", myId);
            c.put("receiveMemberID", to);
            c.put("content", content);
            c.put("contentType", (long) type);
            c.put("createTime", now());
            c.put("readState", 0L);
            r.db.insert("chats", null, c);
            Map<String, Object> custom = new LinkedHashMap<>();
            custom.put("c", "1");
            custom.put("i", myId);
            custom.put("n", Db.s(me.get("nickName")));
            custom.put("a", Db.s(me.get("pictureUrl")));
            push(r.db, to, Db.s(me.get("nickName")), type == 0 ? content : "[图片]", custom);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("contentID", c.get("contentID"));
            return data;
        });
        s.route("/api/common/chat/delete?", r -> {
            String me = r.memberId();
            Map<String, Object> c = r.db.find("chats", "contentID", r.need("id"));
            if (c == null || !(me.equals(Db.s(c.get("sendMemberID"))) || me.equals(Db.s(c.get("receiveMemberID"))))) {
                throw Reply.fail("消息不存在");
            }
            r.db.table("chats").remove(c);
            return null;
        });
    }

    /** My friends of one kind as list rows; onlyTransferred keeps the links made by a transfer. */
    private static List<Map<String, Object>> friendRows(Req r, String kind, boolean onlyTransferred) {
        String me = r.memberId();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : r.db.where("friends", f -> me.equals(Db.s(f.get("memberID")))
                && kind.equals(f.get("kind")) && (!onlyTransferred || "transfer".equals(f.get("origin"))))) {
            String id = Db.s(f.get("friendID"));
            Map<String, Object> m = r.db.find("members", "memberID", id);
            if (m == null) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("friendsID", num(id));
            String nick = Db.s(f.get("nickName"));
            row.put("friendsName", nick.isEmpty() ? Db.s(m.get("nickName")) : nick);
            row.put("pictureUrl", Db.s(m.get("pictureUrl")));
            row.put("newMsgCount", r.db.where("chats", c -> is2(c, id, me) && num(c.get("readState")) == 0).size());
            if ("doctor".equals(kind)) {
                row.put("title", Db.s(m.get("title")));
                row.put("phone", Db.s(m.get("phone")));
            }
            out.add(row);
        }
        return out;
    }

    /** One page of my mails, newest first: to me (msgTo) or from me (msgFrom). */
    private static List<Map<String, Object>> mailPage(Req r, String side) {
        String me = r.memberId();
        long minId = r.intParam("minID", Integer.MAX_VALUE);
        List<Map<String, Object>> rows = r.db.where("mails", m -> me.equals(Db.s(m.get(side)))
                && num(m.get("messageID")) < minId);
        rows.sort(Comparator.comparingLong((Map<String, Object> m) -> num(m.get("messageID"))).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : rows.subList(0, Math.min(MAIL_PAGE, rows.size()))) {
            out.add(Db.pick(m, "messageID", "msgTitle", "msgFromName", "sendTime", "msgContent", "handleType",
                    "handle", "readState"));
        }
        return out;
    }

    /** The pending transfer whose request mail is messageID and which is addressed to me. */
    private static Map<String, Object> pendingTransfer(Req r, Map<String, Object> me) {
        Map<String, Object> t = r.db.find("transfers", "messageID", r.need("messageID"));
        if (t == null || !Db.s(me.get("memberID")).equals(Db.s(t.get("toID")))) {
            throw Reply.fail("转诊请求不存在");
        }
        if (!"pending".equals(t.get("state"))) {
            throw Reply.fail("该转诊请求已处理");
        }
        return t;
    }

    /** Stores a mail from a member and the mailbox push to its receiver; returns the mail. */
    private static Map<String, Object> mail(Db db, Map<String, Object> from, String to, String title,
            String content, String handleType, String handle) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("messageID", Long.parseLong(db.newId()));
        m.put("msgFrom", Db.s(from.get("memberID")));
        m.put("msgTo", to);
        m.put("msgTitle", title);
        m.put("msgFromName", Db.s(from.get("nickName")));
        m.put("sendTime", now());
        m.put("msgContent", content);
        m.put("handleType", handleType);
        m.put("handle", handle);
        m.put("readState", 0L);
        db.insert("mails", null, m);
        Map<String, Object> custom = new LinkedHashMap<>();
        custom.put("c", "2");
        push(db, to, title, content, custom);
        return m;
    }

    private static void push(Db db, String to, String title, String content, Map<String, Object> custom) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("memberID", to);
        p.put("title", title);
        p.put("content", content);
        p.put("customContent", StubServer.GSON.toJson(custom));
        db.insert("pushes", "pushID", p);
    }

    /** My link to a friend (of a kind, or any kind when kind is null), or null. */
    private static Map<String, Object> link(Db db, String me, String friend, String kind) {
        for (Map<String, Object> f : db.where("friends", f -> is(f, me, friend))) {
            if (kind == null || kind.equals(f.get("kind"))) {
                return f;
            }
        }
        return null;
    }

    private static boolean is(Map<String, Object> f, String owner, String friend) {
        return owner.equals(Db.s(f.get("memberID"))) && friend.equals(Db.s(f.get("friendID")));
    }

    private static boolean is2(Map<String, Object> c, String from, String to) {
        return from.equals(Db.s(c.get("sendMemberID"))) && to.equals(Db.s(c.get("receiveMemberID")));
    }

    private static long num(Object o) {
        try {
            return Long.parseLong(Db.s(o).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String base64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
