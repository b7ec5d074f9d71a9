/*
 * Part of the stand-in backend (stubs/server): the endpoints of the app's settings area (version
 * check and the update file, account security, feedback, invitation links, the service settings
 * for phone / image-text / family-doctor / face consults, and "my consultations").
 * Seeds: data/settings.json. Member keys used (shared with login/mine): userName, phone, email,
 * password, payPwd, question1/answer1, question2/answer2, inviteID; own keys: webReservation,
 * bankCard, basisFee. /api/common/userSet/nickNameUpdate (key "reservation") is served by MineRoutes.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class SettingsRoutes {
    static final List<String> WEEK = Arrays.asList("周一", "周二", "周三", "周四", "周五", "周六", "周日");

    static void register(StubServer s) {
        // ---- version check; the update file itself is served by GET (with Content-Length)
        for (Map<String, Object> v : s.db.table("clientVersions")) {
            s.db.putFile(Db.s(v.get("file")), updateFile(v));
        }
        s.route("/api/common/checkVersion?", r -> {
            r.member();
            List<Map<String, Object>> versions = r.db.table("clientVersions");
            if (versions.isEmpty()) {
                throw Reply.fail("暂无版本信息");
            }
            Map<String, Object> v = versions.get(versions.size() - 1);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("clientVersion", Db.s(v.get("clientVersion")));
            d.put("clientIntro", Db.s(v.get("clientIntro")));
            d.put("clientDownUrl", r.server.baseUrl() + Db.s(v.get("file")));
            return d;
        });

        // ---- account security
        s.route("/api/common/userSet/userInfo", r -> {
            Map<String, Object> m = r.member();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("userName", Db.s(m.get("userName")));
            d.put("userPhone", Db.s(m.get("phone")));
            d.put("userEmail", Db.s(m.get("email")));
            d.put("webReservation", Db.s(m.get("webReservation")));
            d.put("hasSet", !Db.s(m.get("answer1")).isEmpty() && !Db.s(m.get("answer2")).isEmpty());
            d.put("bankCard", Db.s(m.get("bankCard")));
            return d;
        });
        s.route("/api/common/userSet/loginPwdUpdate?", r -> {
            Map<String, Object> m = r.member();
            if (!Db.s(m.get("password")).equals(r.p("pwd"))) {
                throw Reply.fail("原密码错误");
            }
            String pwd = r.p("newPwd", "");
            if (pwd.length() < 6 || pwd.length() > 24) {
                throw Reply.fail("新密码长度须为6到24位");
            }
            m.put("password", pwd);
            return new Reply(1, "修改成功", null);
        });
        s.route("/api/common/userSet/updatePayPassword", r -> {
            Map<String, Object> m = r.member();
            if (Db.s(m.get("payPwd")).isEmpty() || !Db.s(m.get("payPwd")).equals(r.p("pwdOld"))) {
                throw Reply.fail("原安全密码错误");
            }
            MineRoutes.setPassword(m, "2", r.p("pwd", ""));
            return new Reply(1, "修改成功", null);
        });
        s.route("/api/common/feedback?", r -> {
            String me = r.memberId();
            String text = r.p("msgContent", "").trim();
            if (text.isEmpty()) {
                throw Reply.fail("反馈内容不能为空");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("memberID", me);
            row.put("msgContent", text);
            row.put("time", now("yyyy-MM-dd HH:mm:ss"));
            r.db.insert("feedbacks", "feedbackID", row);
            return new Reply(1, "感谢您的反馈", null);
        });
        s.route("/api/member/user/generateInviteRegisterUrl?", r -> {
            Map<String, Object> m = r.member();
            String base = MineRoutes.config(r.db, "inviteRegisterUrl") + Db.s(m.get("inviteID"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("inviteRegisterUrl", base + "&userType=patient");
            d.put("inviteRegisterDoctorUrl", base + "&userType=doctor");
            return d;
        });
        s.route("/api/member/info/questionList?", r -> {
            r.member();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> q : r.db.table("securityQuestions")) {
                out.add(Db.pick(q, "question"));
            }
            return out;
        });
        s.route("/api/member/info/questionAnswerSet", r -> {
            Map<String, Object> m = r.member();
            String q1 = r.need("question1");
            String q2 = r.need("question2");
            if (q1.equals(q2)) {
                throw Reply.fail("两个密保问题不能相同");
            }
            String a1 = r.need("answer1");
            String a2 = r.need("answer2");
            m.put("question1", q1);
            m.put("answer1", a1);
            m.put("question2", q2);
            m.put("answer2", a2);
            return new Reply(1, "设置成功", null);
        });
        s.route("/api/common/userSet/updateUserName", r -> {
            Map<String, Object> m = r.member();
            String name = r.need("userName");
            for (Map<String, Object> other : r.db.table("members")) {
                if (other != m && name.equals(Db.s(other.get("userName")))) {
                    throw Reply.fail("该用户名已被使用");
                }
            }
            m.put("userName", name);
            return new Reply(1, "修改成功", null);
        });
        s.route("/api/common/userSet/updatePhoneCodeMsg?", r -> {
            Map<String, Object> m = r.member();
            String phone = r.need("phone");
            Map<String, Object> owner = r.db.find("members", "phone", phone);
            if (owner != null && owner != m) {
                throw Reply.fail("该手机号码已被其他账号使用");
            }
            String code = MineRoutes.issueCode(r.db, "phone:" + Db.s(m.get("memberID")) + ":" + phone);
            return new Reply(1, "验证码已发送：" + code, null);
        });
        s.route("/api/common/userSet/updatePhone?", r -> {
            Map<String, Object> m = r.member();
            String phone = r.need("phone");
            if (!MineRoutes.takeCode(r.db, "phone:" + Db.s(m.get("memberID")) + ":" + phone, r.p("verifyCode"))) {
                throw Reply.fail("验证码错误");
            }
            m.put("phone", phone);
            return new Reply(1, "修改成功", null);
        });
        s.route("/api/common/userSet/updateEmailCodeMsg?", r -> {
            Map<String, Object> m = r.member();
            String email = r.need("userEmail");
            Map<String, Object> owner = r.db.find("members", "email", email);
            if (owner != null && owner != m) {
                throw Reply.fail("该邮箱已被其他账号使用");
            }
            String code = MineRoutes.issueCode(r.db, "email:" + Db.s(m.get("memberID")) + ":" + email);
            return new Reply(1, "验证码已发送：" + code, null);
        });
        s.route("/api/common/userSet/updateEmail?", r -> {
            Map<String, Object> m = r.member();
            String email = r.need("userEmail");
            if (!MineRoutes.takeCode(r.db, "email:" + Db.s(m.get("memberID")) + ":" + email, r.p("verifyCode"))) {
                throw Reply.fail("验证码错误");
            }
            m.put("email", email);
            return new Reply(1, "修改成功", null);
        });
        s.route("/api/common/userSet/saveCreditCard", r -> {
            Map<String, Object> m = r.member();
            String card = card(r, "bankCard");
            if (!Db.s(m.get("bankCard")).isEmpty()) {
                throw Reply.fail("已绑定银行卡，请使用修改银行卡");
            }
            m.put("bankCard", card);
            return new Reply(1, "保存成功", null);
        });
        s.route("/api/common/userSet/updateCreditCard", r -> {
            Map<String, Object> m = r.member();
            String card = card(r, "bankCard");
            if (Db.s(m.get("bankCard")).isEmpty() || !Db.s(m.get("bankCard")).equals(r.p("oldBankCard"))) {
                throw Reply.fail("原银行卡号不正确");
            }
            m.put("bankCard", card);
            return new Reply(1, "保存成功", null);
        });

        // ---- phone consult (tab 1): numbers, fee items, time slots
        s.route("/api/doctor/consult/showPhone?", r -> {
            Map<String, Object> m = r.member();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("phone", Db.s(m.get("phone")));
            d.put("phone1", Db.s(m.get("alterPhone1")));
            d.put("phone2", Db.s(m.get("alterPhone2")));
            return d;
        });
        s.route("/api/doctor/consult/alterPhoneUpdate?", r -> {
            Map<String, Object> m = r.member();
            String key = r.p("capDoctor.alterPhone1") != null ? "alterPhone1" : "alterPhone2";
            String phone = r.need("capDoctor." + key);
            if (!phone.matches("1\\d{10}")) {
                throw Reply.fail("手机号码格式不正确");
            }
            m.put(key, phone);
            return new Reply(1, "修改成功", null);
        });
        s.route("/api/doctor/consult/callFeeList?", r -> list(own(r, "callFees"), "telSEQ", "duration", "fee"));
        s.route("/api/doctor/consult/callFeeDetail?", r -> Db.pick(mine(r, "callFees", "telSEQ", r.p("telSEQ"), "该费用设置不存在"),
                "duration", "fee", "consultDes"));
        s.route("/api/doctor/consult/callFeeAdd?", r -> {
            Map<String, Object> row = fee(r, new LinkedHashMap<>());
            row.put("memberID", r.memberId());
            r.db.insert("callFees", null, withId(r, row, "telSEQ"));
            return new Reply(1, "保存成功", null);
        });
        s.route("/api/doctor/consult/callFeeEdit?", r -> {
            fee(r, mine(r, "callFees", "telSEQ", r.p("cltTelPreferences.telSEQ"), "该费用设置不存在"));
            return new Reply(1, "保存成功", null);
        });
        s.route("/api/doctor/consult/callFeeDelete?", r -> remove(r, "callFees", "telSEQ", r.p("telSEQ"), "该费用设置不存在"));
        s.route("/api/doctor/consult/callTimeList?", r -> list(own(r, "callTimes"), "calltimeID", "startTime", "endTime", "week"));
        s.route("/api/doctor/consult/callTimeAdd?", r -> {
            Map<String, Object> row = time(r, "", new LinkedHashMap<>());
            row.put("memberID", r.memberId());
            r.db.insert("callTimes", null, withId(r, row, "calltimeID"));
            return new Reply(1, "保存成功", null);
        });
        s.route("/api/doctor/consult/callTimeEdit?", r -> {
            time(r, "cltCallTime.", mine(r, "callTimes", "calltimeID", r.p("cltCallTime.calltimeID"), "该时间设置不存在"));
            return new Reply(1, "保存成功", null);
        });
        s.route("/api/doctor/consult/callTimeDelete?", r -> remove(r, "callTimes", "calltimeID", r.p("calltimeID"), "该时间设置不存在"));

        // ---- image-text consult (tab 2)
        s.route("/api/doctor/consult/onlineList?", r -> list(own(r, "picPackages"), "picSEQ", "times", "fee", "consultDes", "createTime"));
        s.route("/api/doctor/consult/onlineAdd?", r -> {
            Map<String, Object> row = pic(r, new LinkedHashMap<>());
            row.put("memberID", r.memberId());
            row.put("createTime", now("yyyy-MM-dd HH:mm"));
            r.db.insert("picPackages", null, withId(r, row, "picSEQ"));
            return new Reply(1, "保存成功", null);
        });
        s.route("/api/doctor/consult/onlineEdit?", r -> {
            pic(r, mine(r, "picPackages", "picSEQ", r.p("cltPicPreferences.picSEQ"), "该服务不存在"));
            return new Reply(1, "保存成功", null);
        });
        s.route("/api/doctor/consult/onlineDelete?", r -> remove(r, "picPackages", "picSEQ", r.p("picSEQ"), "该服务不存在"));

        // ---- family doctor (tab 3)
        s.route("/api/doctor/consult/famList?", r -> list(own(r, "famPackages"), "cltfamID", "serviceNum", "serviceDuration",
                "serviceFee", "serviceDes", "createTime"));
        s.route("/api/doctor/consult/famAdd?", r -> {
            Map<String, Object> row = fam(r, new LinkedHashMap<>());
            row.put("memberID", r.memberId());
            row.put("createTime", now("yyyy-MM-dd HH:mm"));
            r.db.insert("famPackages", null, withId(r, row, "cltfamID"));
            return new Reply(1, "保存成功", null);
        });
        s.route("/api/doctor/consult/famEdit?", r -> {
            fam(r, mine(r, "famPackages", "cltfamID", r.p("cltFamdoc.cltFamID"), "该服务不存在"));
            return new Reply(1, "保存成功", null);
        });
        s.route("/api/doctor/consult/famDelete?", r -> remove(r, "famPackages", "cltfamID", r.p("famID"), "该服务不存在"));

        // ---- face consult ("plus")
        s.route("/api/doctor/plusSet/index?", r -> {
            Map<String, Object> m = r.member();
            String me = Db.s(m.get("memberID"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("basisFee", m.get("basisFee") == null ? 0L : m.get("basisFee"));
            d.put("plusType", r.db.table("plusTypes"));
            List<Map<String, Object>> slots = new ArrayList<>();
            for (long tag = 279; tag <= 299; tag++) {
                Map<String, Object> slot = new LinkedHashMap<>();
                slot.put("timeID", tag);
                slot.put("day", WEEK.get((int) ((tag - 279) % 7)));
                slot.put("period", (tag - 279) / 7);
                slots.add(slot);
            }
            d.put("plusTimeMap", slots);
            Map<String, Object> info = r.db.find("plusInfos", "memberID", me);
            d.put("plusInfo", info == null ? null : Db.pick(info, "plusInfoID", "plusType", "place", "notes"));
            List<Long> open = new ArrayList<>();
            for (Map<String, Object> t : r.db.where("plusTimes", t -> me.equals(Db.s(t.get("memberID"))))) {
                open.add(Long.parseLong(Db.s(t.get("timeID"))));
            }
            open.sort(Comparator.naturalOrder());
            d.put("firstPlusTime", open.isEmpty() ? "" : slotName(open.get(0)));
            d.put("times", open);
            d.put("plusLoveCosts", rows(own(r, "plusLoveCosts"), "feeID", "loveDayStart", "loveDayEnd", "fee", "notes"));
            d.put("plusExpeditedFees", rows(own(r, "plusExpeditedFees"), "feeID", "withinTime", "fee", "notes"));
            return d;
        });
        s.route("/api/doctor/plusSet/saveOrUpdate?", r -> {
            String me = r.memberId();
            long type = number(r, "plusInfo.plusType", "请选择预约方式");
            if (r.db.find("plusTypes", "id", type) == null) {
                throw Reply.fail("预约方式不存在");
            }
            String place = r.need("plusInfo.place");
            Map<String, Object> info = r.db.find("plusInfos", "memberID", me);
            if (info == null) {
                info = new LinkedHashMap<>();
                info.put("memberID", me);
                r.db.insert("plusInfos", null, withId(r, info, "plusInfoID"));
            }
            info.put("plusType", type);
            info.put("place", place);
            info.put("notes", r.p("plusInfo.notes", ""));
            return new Reply(1, "保存成功", null);
        });
        s.route("/api/doctor/plusSet/savePlusTime?", r -> {
            String me = r.memberId();
            long tag = slot(r);
            if (r.db.where("plusTimes", t -> me.equals(Db.s(t.get("memberID"))) && Db.s(t.get("timeID")).equals(String.valueOf(tag))).isEmpty()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("memberID", me);
                row.put("timeID", tag);
                r.db.insert("plusTimes", null, withId(r, row, "plusTimeID"));
            }
            return new Reply(1, "已开通", null);
        });
        s.route("/api/doctor/plusSet/deletePlusTime?", r -> {
            String me = r.memberId();
            long tag = slot(r);
            if (!r.db.table("plusTimes").removeIf(t -> me.equals(Db.s(t.get("memberID"))) && Db.s(t.get("timeID")).equals(String.valueOf(tag)))) {
                throw Reply.fail("该时段未开通");
            }
            return new Reply(1, "已取消", null);
        });
        s.route("/api/doctor/plusSet/editPlusExpeditedFee?", r -> Db.pick(mine(r, "plusExpeditedFees", "feeID", r.p("feeID"), "该加急费不存在"),
                "withinTime", "fee", "notes"));
        s.route("/api/doctor/plusSet/savePlusExpeditedFee?", r -> {
            Map<String, Object> row = expedited(r, new LinkedHashMap<>());
            row.put("memberID", r.memberId());
            r.db.insert("plusExpeditedFees", null, withId(r, row, "feeID"));
            return new Reply(1, "保存成功", null);
        });
        s.route("/api/doctor/plusSet/updatePlusExpeditedFee?", r -> {
            expedited(r, mine(r, "plusExpeditedFees", "feeID", r.p("plusExpeditedFee.feeID"), "该加急费不存在"));
            return new Reply(1, "保存成功", null);
        });
        s.route("/api/doctor/plusSet/deletePlusExpeditedFee?", r -> remove(r, "plusExpeditedFees", "feeID", r.p("feeID"), "该加急费不存在"));
        s.route("/api/doctor/plusSet/editPlusLoveCost?", r -> Db.pick(mine(r, "plusLoveCosts", "feeID", r.p("feeID"), "该爱心价不存在"),
                "loveDayStart", "loveDayEnd", "fee", "notes"));
        s.route("/api/doctor/plusSet/savePlusLoveCost?", r -> {
            Map<String, Object> row = love(r, new LinkedHashMap<>());
            row.put("memberID", r.memberId());
            r.db.insert("plusLoveCosts", null, withId(r, row, "feeID"));
            return new Reply(1, "保存成功", null);
        });
        s.route("/api/doctor/plusSet/updatePlusLoveCost?", r -> {
            love(r, mine(r, "plusLoveCosts", "feeID", r.p("plusLoveCost.feeID"), "该爱心价不存在"));
            return new Reply(1, "保存成功", null);
        });
        s.route("/api/doctor/plusSet/deletePlusLoveCost?", r -> remove(r, "plusLoveCosts", "feeID", r.p("feeID"), "该爱心价不存在"));

        // ---- my consultations: one row per consultation, newest first, paged (pageIndex from 1)
        s.route("/api/doctor/consult/consultList?", r -> {
            String me = r.memberId();
            List<Map<String, Object>> all = r.db.where("consultations", c -> me.equals(Db.s(c.get("doctorID"))));
            all.sort((a, b) -> Db.s(b.get("createTime")).compareTo(Db.s(a.get("createTime"))));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : all) {
                Map<String, Object> p = r.db.find("members", "memberID", c.get("patientID"));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("friendsID", Db.s(c.get("patientID")));
                row.put("friendsName", p == null ? "" : Db.s(p.get("nickName")));
                row.put("pictureUrl", p == null ? "" : Db.s(p.get("pictureUrl")));
                out.add(row);
            }
            int size = Math.max(r.intParam("pageSize", 10), 1);
            int from = Math.min((Math.max(r.intParam("pageIndex", 1), 1) - 1) * size, out.size());
            return new ArrayList<>(out.subList(from, Math.min(from + size, out.size())));
        });
    }

    /** The body of an update file: a small placeholder carrying its version. */
    static byte[] updateFile(Map<String, Object> v) {
        StringBuilder b = new StringBuilder("yimi doctor update " + Db.s(v.get("clientVersion")) + "\n");
        while (b.length() < 4096) {
            b.append("0123456789abcdef");
        }
        return b.toString().getBytes(StandardCharsets.UTF_8);
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    static String card(Req r, String key) {
        String card = r.need(key);
        if (!card.matches("\\d{19}")) {
            throw Reply.fail("请输入19位银行卡号");
        }
        return card;
    }

    /** The token owner's rows of a table. */
    static List<Map<String, Object>> own(Req r, String table) {
        String me = r.memberId();
        return r.db.where(table, row -> me.equals(Db.s(row.get("memberID"))));
    }

    /** The token owner's row whose key holds id, else retCode 0 with msg. */
    static Map<String, Object> mine(Req r, String table, String key, String id, String msg) {
        String me = r.memberId();
        for (Map<String, Object> row : r.db.where(table, row -> me.equals(Db.s(row.get("memberID"))))) {
            if (id != null && Db.s(row.get(key)).equals(id.trim())) {
                return row;
            }
        }
        throw Reply.fail(msg);
    }

    static Reply remove(Req r, String table, String key, String id, String msg) {
        r.db.table(table).remove(mine(r, table, key, id, msg));
        return new Reply(1, "删除成功", null);
    }

    static Map<String, Object> withId(Req r, Map<String, Object> row, String key) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put(key, Long.parseLong(r.db.newId()));
        out.putAll(row);
        row.clear();
        row.putAll(out);
        return row;
    }

    static List<Map<String, Object>> rows(List<Map<String, Object>> rows, String... keys) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            out.add(Db.pick(row, keys));
        }
        return out;
    }

    static Map<String, Object> list(List<Map<String, Object>> rows, String... keys) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("list", rows(rows, keys));
        return d;
    }

    static long number(Req r, String key, String msg) {
        try {
            return Long.parseLong(r.need(key));
        } catch (NumberFormatException e) {
            throw Reply.fail(msg);
        }
    }

    static double amount(Req r, String key) {
        double fee;
        try {
            fee = Double.parseDouble(r.need(key));
        } catch (NumberFormatException e) {
            throw Reply.fail("金额格式不正确");
        }
        if (fee < 0) {
            throw Reply.fail("设置金额不能小于0元");
        }
        return fee;
    }

    /** A whole number ≥ 1 (a count, minutes, months, days). */
    static long count(Req r, String key, String msg) {
        long n = number(r, key, msg);
        if (n < 1) {
            throw Reply.fail(msg);
        }
        return n;
    }

    /** Money as sent back to the app: whole amounts without ".0". */
    static Object money(double fee) {
        return fee == Math.rint(fee) ? (Object) (long) fee : (Object) fee;
    }

    static Map<String, Object> fee(Req r, Map<String, Object> row) {
        row.put("duration", count(r, "cltTelPreferences.duration", "设置时间不能小于1分钟"));
        row.put("fee", money(amount(r, "cltTelPreferences.fee")));
        row.put("consultDes", r.p("cltTelPreferences.consultDes", ""));
        return row;
    }

    static Map<String, Object> time(Req r, String prefix, Map<String, Object> row) {
        String start = r.need(prefix + "startTime");
        String end = r.need(prefix + "endTime");
        if (!start.matches("\\d{2}:\\d{2}") || !end.matches("\\d{2}:\\d{2}") || start.compareTo(end) >= 0) {
            throw Reply.fail("开始时间须早于结束时间");
        }
        String week = r.need(prefix + "week");
        for (String day : week.split(",")) {
            if (!WEEK.contains(day)) {
                throw Reply.fail("服务日期不正确");
            }
        }
        row.put("startTime", start);
        row.put("endTime", end);
        row.put("week", week);
        return row;
    }

    static Map<String, Object> pic(Req r, Map<String, Object> row) {
        row.put("times", count(r, "cltPicPreferences.times", "设置次数不能小于1"));
        row.put("fee", money(amount(r, "cltPicPreferences.fee")));
        row.put("consultDes", r.p("cltPicPreferences.consultDes", ""));
        return row;
    }

    static Map<String, Object> fam(Req r, Map<String, Object> row) {
        row.put("serviceNum", count(r, "cltFamdoc.serviceNum", "设置服务人数不能小于1人"));
        row.put("serviceDuration", count(r, "cltFamdoc.serviceDuration", "设置服务时长不能小于1月"));
        row.put("serviceFee", money(amount(r, "cltFamdoc.serviceFee")));
        row.put("serviceDes", r.p("cltFamdoc.serviceDes", ""));
        return row;
    }

    static Map<String, Object> expedited(Req r, Map<String, Object> row) {
        row.put("withinTime", count(r, "plusExpeditedFee.withinTime", "设置加急时间不能小于1"));
        row.put("fee", money(amount(r, "plusExpeditedFee.fee")));
        row.put("notes", r.p("plusExpeditedFee.notes", ""));
        return row;
    }

    static Map<String, Object> love(Req r, Map<String, Object> row) {
        String start = r.need("loveDayStart");
        String end = r.need("loveDayEnd");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setLenient(false);
        try {
            if (f.parse(end).before(f.parse(start))) {
                throw Reply.fail("结束日期不能早于开始日期");
            }
        } catch (ParseException e) {
            throw Reply.fail("日期格式不正确");
        }
        row.put("loveDayStart", start);
        row.put("loveDayEnd", end);
        row.put("fee", money(amount(r, "plusLoveCost.fee")));
        row.put("notes", r.p("plusLoveCost.notes", ""));
        return row;
    }

    static long slot(Req r) {
        long tag = number(r, "timeID", "时段不存在");
        if (tag < 279 || tag > 299) {
            throw Reply.fail("时段不存在");
        }
        return tag;
    }

    /** "周一上午" for slot 279: day = (tag - 279) % 7, period = (tag - 279) / 7. */
    static String slotName(long tag) {
        return WEEK.get((int) ((tag - 279) % 7)) + new String[] {"上午", "下午", "晚上"}[(int) ((tag - 279) / 7)];
    }
}
