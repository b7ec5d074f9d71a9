/* Part of the stand-in backend (stubs/server): the endpoints of the app's login area. */
package stubserver;

import java.util.LinkedHashMap;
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

        // ---- registration
        s.route("/api/doctor/user/registerCodeMsg?", r -> {
            String phone = r.need("phone");
            if (byField(r.db, "phone", phone) != null) {
                throw Reply.fail("该手机号已注册");
            }
            MineRoutes.issueCode(r.db, phone);
            return new Reply(1, "验证码已发送", null);
        });
        s.route("/api/doctor/register?", r -> {
            String phone = r.need("capUser.userPhone");
            String email = r.p("capUser.userEmail", "");
            String personalID = r.need("capUserPersonal.personalID");
            if (!MineRoutes.takeCode(r.db, phone, r.p("verifyCode"))) {
                throw Reply.fail("验证码错误");
            }
            if (byField(r.db, "phone", phone) != null) {
                throw Reply.fail("该手机号已注册");
            }
            if (!email.isEmpty() && byField(r.db, "email", email) != null) {
                throw Reply.fail("该邮箱已注册");
            }
            if (byField(r.db, "personalID", personalID) != null) {
                throw Reply.fail("该身份证号已注册");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("memberID", r.db.newId());
            m.put("type", "doctor");
            m.put("userName", phone);
            m.put("password", r.need("capUser.userPassword"));
            m.put("nickName", r.need("capDoctor.name"));
            m.put("pictureUrl", "");
            m.put("departmentID", r.need("capDoctor.allifiatedDepartment"));
            m.put("roleIDs", "1");
            m.put("phone", phone);
            m.put("email", email);
            m.put("approved", false);
            m.put("phoneBound", true);
            m.put("sex", r.p("capUserPersonal.sex", ""));
            m.put("personalID", personalID);
            m.put("hospitalID", r.need("capDoctor.allifiatedHoppital"));
            m.put("titleID", r.need("capDoctor.titleID"));
            m.put("certificate", r.need("capUserPersonal.certificate"));
            m.put("inviteID", r.p("inviteID", ""));
            r.db.insert("members", null, m);
            return new Reply(1, "注册成功", null);
        });
        s.route("/api/common/serviceAgreement?", r -> {
            Map<String, Object> a = r.db.find("agreements", "serviceType", r.need("serviceType"));
            if (a == null) {
                throw Reply.fail("协议不存在");
            }
            return Db.pick(a, "articleInfo");
        });
        s.route("/admin/comMessage/addHospitalSuggestion", r -> {
            String msg = "";
            if ("POST".equals(r.exchange.getRequestMethod())) {
                if (r.p("hospitalName", "").trim().isEmpty()) {
                    msg = "<p style='color:#d03030'>请填写医院名称</p>";
                } else {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("suggestionID", r.db.newId());
                    row.put("hospitalName", r.p("hospitalName").trim());
                    row.put("departmentName", r.p("departmentName", "").trim());
                    row.put("contact", r.p("contact", "").trim());
                    r.db.insert("hospitalSuggestions", null, row);
                    msg = "<p style='color:#2e8bd8'>提交成功，感谢您的建议！</p>";
                }
            }
            return Reply.html("<html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'>"
                    + "<title>增加医院科室建议</title></head><body><h3>增加医院科室建议</h3>" + msg
                    + "<form method='post' action='/admin/comMessage/addHospitalSuggestion'>"
                    + "<p>医院名称<br><input name='hospitalName'></p><p>科室名称<br><input name='departmentName'></p>"
                    + "<p>联系方式<br><input name='contact'></p><p><input type='submit' value='提交'></p></form>"
                    + "<p>已收到建议 " + r.db.table("hospitalSuggestions").size() + " 条</p></body></html>");
        });

        // ---- forgot password: findPasswordSendCodeMsg, getFindPasswordMethods, findPasswordDirect,
        // forgetCodeMsg, findPasswordByPhone, sendVerifyToEmail, findPasswordByEmail, getPasswordQuestion
        // and findPasswordByQuestion serve the pay-password screens too; they are in MineRoutes.

        // ---- the older member-account reset and login (ForgetPasswordActivity)
        s.route("/api/member/user/forgetCodeMsg?", r -> {
            String phone = r.need("phone");
            if (anyByField(r.db, "phone", phone) == null) {
                throw Reply.fail("该手机号未注册");
            }
            MineRoutes.issueCode(r.db, phone);
            return new Reply(1, "验证码已发送", null);
        });
        s.route("/api/member/user/updatePwdByForget?", r -> {
            String phone = r.need("phone");
            Map<String, Object> m = anyByField(r.db, "phone", phone);
            if (m == null) {
                throw Reply.fail("该手机号未注册");
            }
            if (!MineRoutes.takeCode(r.db, phone, r.p("verifyCode"))) {
                throw Reply.fail("验证码错误");
            }
            MineRoutes.setPassword(m, "1", r.need("userPassword"));
            return new Reply(1, "修改成功", null);
        });
        s.route("/api/member/login?", r -> {
            String name = r.need("userName");
            Map<String, Object> m = null;
            for (Map<String, Object> row : r.db.table("members")) {
                if (name.equals(Db.s(row.get("userName"))) || name.equals(Db.s(row.get("phone")))
                        || name.equals(Db.s(row.get("email")))) {
                    m = row;
                }
            }
            if (m == null || !Db.s(m.get("password")).equals(r.p("userPassword"))) {
                throw Reply.fail("用户名或密码错误");
            }
            Map<String, Object> data = Db.pick(m, "memberID", "nickName", "pictureUrl");
            data.put("token", r.db.issueToken(Db.s(m.get("memberID"))));
            return data;
        });
    }

    /** The doctor whose field (phone, email ...) holds value, or null. */
    static Map<String, Object> byField(Db db, String field, String value) {
        for (Map<String, Object> row : db.table("members")) {
            if ("doctor".equals(row.get("type")) && value.equals(Db.s(row.get(field)))) {
                return row;
            }
        }
        return null;
    }

    private static Map<String, Object> anyByField(Db db, String field, String value) {
        for (Map<String, Object> row : db.table("members")) {
            if (value.equals(Db.s(row.get(field)))) {
                return row;
            }
        }
        return null;
    }
}
