/*
 * Part of the stand-in backend (stubs/server): the endpoints of the app's Mine tab (doctor card,
 * e-card, profile fields and avatar, about/help articles, order income, balance ledger, gifts,
 * referral rewards, the security (pay) password and its recovery). Seeds: data/mine.json.
 * Shared member keys: nickName (docName), pictureUrl (docPicture), title, hosName, deptName, phone,
 * email, password (login), payPwd (security password), question1/answer1, question2/answer2.
 * Orders are the work area's table (orderID, orderType, state, doctorID, memberID, amount, ...):
 * the income list shows the paid ones (state 0 to confirm, 1 to execute, 2 finished), the ledger
 * counts the finished ones.
 */
package stubserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

class MineRoutes {
    static final String TIME = "yyyy-MM-dd HH:mm:ss";
    static final long CODE_LIFE = 10 * 60 * 1000L;
    static final Random RANDOM = new Random();

    static void register(StubServer s) {
        // ---- doctor card, e-card, profile fields
        s.route("/api/doctor/my/docInfo/infoList?", r -> {
            Map<String, Object> m = r.member();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("docName", Db.s(m.get("nickName")));
            d.put("docPicture", Db.s(m.get("pictureUrl")));
            d.put("title", Db.s(m.get("title")));
            d.put("hosName", Db.s(m.get("hosName")));
            d.put("deptName", Db.s(m.get("deptName")));
            d.put("sexName", Db.s(m.get("sexName")));
            d.put("docPhone", Db.s(m.get("phone")));
            d.put("invitedID", Db.s(m.get("inviteID")));
            d.put("personalID", Db.s(m.get("personalID")));
            return d;
        });
        s.route("/api/common/eCard/doctor?", r -> {
            r.member();
            Map<String, Object> m = r.db.find("members", "memberID", r.need("memberID"));
            if (m == null || !"doctor".equals(m.get("type"))) {
                throw Reply.fail("未找到该医生的名片");
            }
            String inviteUrl = config(r.db, "inviteRegisterUrl") + Db.s(m.get("inviteID"));
            String qrPath = "/qr/doctor" + Db.s(m.get("memberID")) + ".png";
            r.db.putFile(qrPath, qrPng(inviteUrl));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("name", Db.s(m.get("nickName")));
            d.put("titleName", Db.s(m.get("title")));
            d.put("hosName", Db.s(m.get("hosName")));
            d.put("deptName", Db.s(m.get("deptName")));
            d.put("inviteID", Db.s(m.get("inviteID")));
            d.put("platformPhone", config(r.db, "platformPhone"));
            d.put("pictureUrl", Db.s(m.get("pictureUrl")));
            d.put("qrCode", qrPath);
            return d;
        });
        s.route("/api/common/userSet/picUpdate?", r -> {
            Map<String, Object> m = r.member();
            if (r.filePath == null) {
                throw Reply.fail("请选择头像图片");
            }
            m.put("pictureUrl", r.filePath);
            return new Reply(1, "头像保存成功", new LinkedHashMap<>());
        });
        // Also called by the security settings with key "reservation" and token = memberID.
        s.route("/api/common/userSet/nickNameUpdate?", r -> {
            Map<String, Object> m = r.member();
            if (r.p("nickName") != null) {
                m.put("nickName", r.need("nickName"));
            }
            if (r.p("reservation") != null) {
                m.put("webReservation", r.p("reservation"));
            }
            return new Reply(1, "修改成功", new LinkedHashMap<>());
        });
        s.route("/api/member/info/sexUpdate?", r -> {
            Map<String, Object> m = r.member();
            String sex = r.need("sex");
            if (!"男".equals(sex) && !"女".equals(sex)) {
                throw Reply.fail("性别只能是男或女");
            }
            m.put("sexName", sex);
            return new Reply(1, "修改成功", new LinkedHashMap<>());
        });

        // ---- articles
        s.route("/api/common/aboutUs?", r -> {
            r.member();
            return article(r.db, "about-" + r.p("serviceType", ""));
        });
        s.route("/api/common/helpCenterContent?", r -> {
            r.member();
            return article(r.db, "help-" + r.p("cateogryID", ""));
        });

        // ---- order income
        s.route("/api/doctor/orderIncome/index?", r -> {
            String me = r.memberId();
            String type = r.p("orderType", "");
            List<Map<String, Object>> rows = newestFirst(r.db.where("orders", o -> me.equals(Db.s(o.get("doctorID")))
                    && paid(o) && (type.isEmpty() || type.equals(Db.s(o.get("orderType"))))));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> o : rows) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("orderID", Db.s(o.get("orderID")));
                item.put("orderType", Integer.parseInt(Db.s(o.get("orderType"))));
                item.put("typeName", typeName(Db.s(o.get("orderType"))));
                item.put("amount", o.get("amount"));
                item.put("createTime", Db.s(o.get("createTime")));
                list.add(item);
            }
            return Db.page(list, r.intParam("pageNumber", 1), r.intParam("pageSize", 10));
        });
        s.route("/api/doctor/orderIncome/detail?", r -> {
            String me = r.memberId();
            Map<String, Object> o = r.db.find("orders", "orderID", r.need("orderID"));
            if (o == null || !me.equals(Db.s(o.get("doctorID")))) {
                throw Reply.fail("订单不存在");
            }
            Map<String, Object> d = new LinkedHashMap<>();
            String type = Db.s(o.get("orderType"));
            d.put("1".equals(type) ? "amount" : "fee", o.get("amount"));
            d.put("nickName", nickName(r.db, o.get("memberID")));
            d.put("createTime", Db.s(o.get("createTime")));
            switch (type) {
                case "1":
                    d.put("visitTime", Db.s(o.get("visitTime")));
                    break;
                case "3":
                    // The agreed call time once the doctor confirmed, else the one the patient asked for.
                    boolean called = !Db.s(o.get("callDate")).isEmpty();
                    String slot = Db.s(o.get(called ? "callTime" : "preCallTime"));
                    d.put("duration", Db.s(o.get("duration")));
                    d.put("startTime", (Db.s(o.get(called ? "callDate" : "preCallDate")) + " "
                            + (slot.contains("-") ? slot.substring(0, slot.indexOf('-')) : slot)).trim() + ":00");
                    break;
                case "4":
                    d.put("times", Db.s(o.get("times")));
                    d.put("startTime", Db.s(o.get("createTime")));
                    d.put("endTime", Db.s(o.get("endTime")));
                    break;
                default:
                    Object names = o.get("names");
                    d.put("num", names instanceof List ? ((List<?>) names).size() : 1);
                    d.put("duration", Db.s(o.get("times")));
                    d.put("startTime", Db.s(o.get("famdocStartTime")));
                    d.put("endTime", Db.s(o.get("famdocEndTime")));
                    break;
            }
            return d;
        });

        // ---- balance ledger, referral rewards, gifts
        s.route("/api/doctor/balance/index?", r -> {
            String me = r.memberId();
            List<Map<String, Object>> all = ledger(r.db, me);
            String type = r.p("paymentType", "");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> rec : all) {
                if (type.isEmpty() || type.equals(Db.s(rec.get("paymentType")))) {
                    list.add(rec);
                }
            }
            Map<String, Object> page = Db.page(list, r.intParam("pageNumber", 1), r.intParam("pageSize", 20));
            if (Boolean.TRUE.equals(page.get("firstPage"))) {
                Calendar cal = Calendar.getInstance();
                Date today = cal.getTime();
                cal.add(Calendar.MONTH, -1);
                Date monthAgo = cal.getTime();
                String from = new SimpleDateFormat("yyyy-MM-dd").format(monthAgo);
                String to = new SimpleDateFormat("yyyy-MM-dd").format(today);
                double balance = 0, income = 0, expend = 0;
                for (Map<String, Object> rec : all) {
                    double p = Double.parseDouble(Db.s(rec.get("payment")));
                    boolean in = "1".equals(Db.s(rec.get("isIncome")));
                    balance += in ? p : -p;
                    String day = Db.s(rec.get("createTime")).substring(0, 10);
                    if (day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                        if (in) {
                            income += p;
                        } else {
                            expend += p;
                        }
                    }
                }
                page.put("accountBalance", balance);
                Map<String, Object> total = new LinkedHashMap<>();
                total.put("income", income);
                total.put("expend", expend);
                page.put("paymentTotal", total);
                page.put("paymentTypeList", r.db.table("paymentTypes"));
                page.put("lastMonthToday", from);
                page.put("today", to);
            }
            return page;
        });
        s.route("/api/doctor/referralReward/index?", r -> {
            String me = r.memberId();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> rw : newestFirst(r.db.where("referralRewards", w -> me.equals(Db.s(w.get("doctorID")))))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("recommendedName", nickName(r.db, rw.get("recommendedID")));
                item.put("payment", rw.get("payment"));
                list.add(item);
            }
            return Db.page(list, r.intParam("pageNumber", 1), r.intParam("pageSize", 20));
        });
        s.route("/api/doctor/expsGift/index?", r -> {
            String me = r.memberId();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> g : newestFirst(r.db.where("gifts", g -> me.equals(Db.s(g.get("doctorID")))
                    && !Boolean.TRUE.equals(g.get("deleted"))))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("orderID", Db.s(g.get("orderID")));
                item.put("createTime", Db.s(g.get("createTime")));
                item.put("amount", g.get("amount"));
                item.put("giftMessage", Db.s(g.get("giftMessage")));
                item.put("fromName", nickName(r.db, g.get("patientID")));
                item.put("giftPicture", Db.s(g.get("giftPicture")));
                item.put("orderState", Integer.parseInt(Db.s(g.get("orderState"))));
                list.add(item);
            }
            return Db.page(list, r.intParam("pageNumber", 1), r.intParam("pageSize", 20));
        });
        s.route("/api/doctor/expsGift/delete?", r -> {
            String me = r.memberId();
            Map<String, Object> g = r.db.find("gifts", "orderID", r.need("orderID"));
            if (g == null || !me.equals(Db.s(g.get("doctorID"))) || Boolean.TRUE.equals(g.get("deleted"))) {
                throw Reply.fail("礼物不存在");
            }
            String state = Db.s(g.get("orderState"));
            if (!"2".equals(state) && !"3".equals(state) && !"4".equals(state)) {
                throw Reply.fail("该礼物当前状态不能删除");
            }
            g.put("deleted", true);
            return new Reply(1, "删除成功", new LinkedHashMap<>());
        });

        // ---- security (pay) password of the wallet
        s.route("/api/common/userSet/payPasswordState?", r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("hasPayPassword", !Db.s(r.member().get("payPwd")).isEmpty());
            return d;
        });
        s.route("/api/common/userSet/checkPayPassword?", r -> {
            Map<String, Object> m = r.member();
            if (Db.s(m.get("payPwd")).isEmpty() || !Db.s(m.get("payPwd")).equals(r.p("pwd"))) {
                throw Reply.fail("密码错误");
            }
            return new Reply(1, "验证成功", new LinkedHashMap<>());
        });
        s.route("/api/common/userSet/setPayPassword?", r -> {
            Map<String, Object> m = r.member();
            if (!Db.s(m.get("payPwd")).isEmpty()) {
                throw Reply.fail("安全密码已设置");
            }
            setPassword(m, "2", r.p("pwd", ""));
            return new Reply(1, "设置成功", new LinkedHashMap<>());
        });

        // ---- forgotten password (passwordType 2 = security password, 1 = login password)
        s.route("/api/common/userSet/findPasswordSendCodeMsg?", r -> {
            String name = r.need("loginName");
            if (account(r.db, name) == null) {
                throw Reply.fail("该账号不存在");
            }
            issueCode(r.db, name);
            return new Reply(1, "验证码已发送", new LinkedHashMap<>());
        });
        s.route("/api/common/userSet/getFindPasswordMethods?", r -> {
            String name = r.need("loginName");
            Map<String, Object> m = account(r.db, name);
            if (m == null || !takeCode(r.db, name, r.p("verifyCode"))) {
                throw Reply.fail("验证码错误");
            }
            r.db.delete("findVerified", "loginName", name);
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("loginName", name);
            v.put("time", System.currentTimeMillis());
            r.db.insert("findVerified", null, v);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("mainType", name.contains("@") ? "email" : "phone");
            if (phoneBound(m)) {
                d.put("existedPhone", "1");
            }
            if (!Db.s(m.get("email")).isEmpty()) {
                d.put("existedEmail", "1");
            }
            if (!questions(m).isEmpty()) {
                d.put("existedQuestion", "1");
            }
            return d;
        });
        s.route("/api/common/userSet/forgetCodeMsg?", r -> {
            String phone = r.need("phone");
            if (r.db.find("members", "phone", phone) == null) {
                throw Reply.fail("该手机号码未注册");
            }
            issueCode(r.db, phone);
            return new Reply(1, "验证码已发送", new LinkedHashMap<>());
        });
        s.route("/api/common/userSet/findPasswordByPhone?", r -> {
            String phone = r.need("phone");
            Map<String, Object> m = r.db.find("members", "phone", phone);
            if (m == null || !takeCode(r.db, phone, r.p("verifyCode"))) {
                throw Reply.fail("验证码错误");
            }
            setPassword(m, r.p("passwordType", "1"), r.p("userPassword", ""));
            return new Reply(1, "密码已重置", new LinkedHashMap<>());
        });
        s.route("/api/common/userSet/sendVerifyToEmail?", r -> {
            String email = r.need("email");
            if (r.db.find("members", "email", email) == null) {
                throw Reply.fail("该邮箱未注册");
            }
            issueCode(r.db, email);
            return new Reply(1, "验证码已发送", new LinkedHashMap<>());
        });
        s.route("/api/common/userSet/findPasswordByEmail?", r -> {
            String email = r.need("email");
            Map<String, Object> m = r.db.find("members", "email", email);
            if (m == null || !takeCode(r.db, email, r.p("verifyCode"))) {
                throw Reply.fail("验证码错误");
            }
            setPassword(m, r.p("passwordType", "1"), r.p("userPassword", ""));
            return new Reply(1, "密码已重置", new LinkedHashMap<>());
        });
        s.route("/api/common/userSet/getPasswordQuestion?", r -> {
            Map<String, Object> m = account(r.db, r.need("loginName"));
            if (m == null) {
                throw Reply.fail("该账号不存在");
            }
            List<Map<String, Object>> qs = questions(m);
            if (qs.isEmpty()) {
                throw Reply.fail("未设置密保问题");
            }
            return qs;
        });
        s.route("/api/common/userSet/findPasswordByQuestion?", r -> {
            Map<String, Object> m = account(r.db, r.need("loginName"));
            String idx = r.p("passwordQuestionIndex", "");
            if (m == null || Db.s(m.get("answer" + idx)).isEmpty()
                    || !Db.s(m.get("answer" + idx)).equals(r.p("passwordAnswer"))) {
                throw Reply.fail("密保答案错误");
            }
            setPassword(m, r.p("passwordType", "1"), r.p("userPassword", ""));
            return new Reply(1, "密码已重置", new LinkedHashMap<>());
        });
        s.route("/api/common/userSet/findPasswordDirect?", r -> {
            String name = r.need("loginName");
            Map<String, Object> m = account(r.db, name);
            Map<String, Object> v = r.db.find("findVerified", "loginName", name);
            if (m == null || v == null
                    || System.currentTimeMillis() - Long.parseLong(Db.s(v.get("time"))) > CODE_LIFE) {
                throw Reply.fail("请先验证账号");
            }
            if (phoneBound(m) || !Db.s(m.get("email")).isEmpty() || !questions(m).isEmpty()) {
                throw Reply.fail("请通过已绑定的方式找回密码");
            }
            setPassword(m, r.p("passwordType", "1"), r.p("userPassword", ""));
            r.db.delete("findVerified", "loginName", name);
            return new Reply(1, "密码已重置", new LinkedHashMap<>());
        });
    }

    /** The doctor account a login name (phone, email or user name) belongs to, or null. */
    static Map<String, Object> account(Db db, String loginName) {
        for (Map<String, Object> m : db.table("members")) {
            if ("doctor".equals(m.get("type")) && (loginName.equals(Db.s(m.get("phone")))
                    || loginName.equals(Db.s(m.get("email"))) || loginName.equals(Db.s(m.get("userName"))))) {
                return m;
            }
        }
        return null;
    }

    static boolean phoneBound(Map<String, Object> m) {
        return !Db.s(m.get("phone")).isEmpty() && !Boolean.FALSE.equals(m.get("phoneBound"));
    }

    static List<Map<String, Object>> questions(Map<String, Object> m) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            if (!Db.s(m.get("question" + i)).isEmpty()) {
                Map<String, Object> q = new LinkedHashMap<>();
                q.put("passwordQuestion", Db.s(m.get("question" + i)));
                q.put("passwordQuestionIndex", String.valueOf(i));
                out.add(q);
            }
        }
        return out;
    }

    static void setPassword(Map<String, Object> m, String type, String pwd) {
        if ("2".equals(type)) {
            if (!pwd.matches("\\d{6}")) {
                throw Reply.fail("安全密码须为6位数字");
            }
            m.put("payPwd", pwd);
        } else {
            if (pwd.length() < 6) {
                throw Reply.fail("密码长度不能少于6位");
            }
            m.put("password", pwd);
        }
    }

    /** A fresh 6-digit code for a phone, email or login name (no SMS/mail here: it is logged). */
    static String issueCode(Db db, String target) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        db.delete("verifyCodes", "target", target);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("target", target);
        row.put("code", code);
        row.put("expires", System.currentTimeMillis() + CODE_LIFE);
        db.insert("verifyCodes", null, row);
        System.out.println("[stub server] verify code for " + target + ": " + code);
        return code;
    }

    /** True (and the code is used up) when code is the live one of target. */
    static boolean takeCode(Db db, String target, String code) {
        Map<String, Object> row = db.find("verifyCodes", "target", target);
        if (row == null || code == null || !code.equals(Db.s(row.get("code")))
                || System.currentTimeMillis() > Long.parseLong(Db.s(row.get("expires")))) {
            return false;
        }
        db.delete("verifyCodes", "target", target);
        return true;
    }

    /** Every money movement of a doctor, newest first: finished orders, received gifts, rewards, withdrawals. */
    static List<Map<String, Object>> ledger(Db db, String me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : db.where("orders", o -> me.equals(Db.s(o.get("doctorID"))) && "2".equals(Db.s(o.get("state"))))) {
            out.add(record(Db.s(o.get("orderType")), nickName(db, o.get("memberID")), 1, o.get("amount"), o.get("createTime")));
        }
        for (Map<String, Object> g : db.where("gifts", g -> me.equals(Db.s(g.get("doctorID"))) && "2".equals(Db.s(g.get("orderState"))))) {
            out.add(record("6", nickName(db, g.get("patientID")), 1, g.get("amount"), g.get("createTime")));
        }
        for (Map<String, Object> w : db.where("referralRewards", w -> me.equals(Db.s(w.get("doctorID"))))) {
            out.add(record("8", nickName(db, w.get("recommendedID")), 1, w.get("payment"), w.get("createTime")));
        }
        for (Map<String, Object> b : db.where("balanceRecords", b -> me.equals(Db.s(b.get("doctorID"))))) {
            out.add(record(Db.s(b.get("paymentType")), Db.s(b.get("nickName")), Integer.parseInt(Db.s(b.get("isIncome"))),
                    b.get("payment"), b.get("createTime")));
        }
        return newestFirst(out);
    }

    static Map<String, Object> record(String type, String name, int isIncome, Object payment, Object time) {
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("paymentType", Integer.parseInt(type));
        rec.put("nickName", name);
        rec.put("isIncome", isIncome);
        rec.put("payment", payment);
        rec.put("createTime", Db.s(time));
        return rec;
    }

    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        out.sort(Comparator.comparing((Map<String, Object> row) -> Db.s(row.get("createTime"))).reversed());
        return out;
    }

    static boolean paid(Map<String, Object> o) {
        String state = Db.s(o.get("state"));
        return "0".equals(state) || "1".equals(state) || "2".equals(state);
    }

    static String typeName(String orderType) {
        switch (orderType) {
            case "1": return "面询";
            case "2": return "床位预约";
            case "3": return "电话咨询";
            case "4": return "图文咨询";
            case "5": return "家庭服务";
            default: return "其他";
        }
    }

    static String nickName(Db db, Object memberId) {
        Map<String, Object> m = db.find("members", "memberID", memberId);
        return m == null ? "" : Db.s(m.get("nickName"));
    }

    static String config(Db db, String key) {
        Map<String, Object> row = db.find("mineConfig", "key", key);
        return row == null ? "" : Db.s(row.get("value"));
    }

    static Map<String, Object> article(Db db, String key) {
        Map<String, Object> row = db.find("mineArticles", "articleKey", key);
        if (row == null) {
            throw Reply.fail("暂无相关内容");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("articleInfo", Db.s(row.get("articleInfo")));
        return d;
    }

    static byte[] qrPng(String text) throws Exception {
        BitMatrix bits = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage img = new BufferedImage(bits.getWidth(), bits.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < bits.getWidth(); x++) {
            for (int y = 0; y < bits.getHeight(); y++) {
                img.setRGB(x, y, bits.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
