/*
 * Part of the stand-in backend (stubs/server): the endpoints of the app's doctor home page
 * (introduction, honors, work and education records), publishing (notices, articles), the common
 * image upload and the patient case histories a doctor reads. Seeds: data/profile.json.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ProfileRoutes {
    static final String INTRO = "/api/doctor/my/docIntro/";
    static final String DYN = "/api/doctor/my/docDynamic/";
    static final int PAGE = 10;

    static void register(StubServer s) {
        // ---- doctor introduction
        s.route(INTRO + "infoDetail?", r -> {
            Map<String, Object> m = r.member();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("docName", Db.s(m.get("nickName")));
            d.put("docPicture", Db.s(m.get("pictureUrl")));
            d.put("title", Db.s(m.get("title")));
            d.put("hosName", Db.s(m.get("hosName")));
            d.put("deptName", Db.s(m.get("deptName")));
            return d;
        });
        s.route(INTRO + "profileDisPlay?", r -> {
            Map<String, Object> m = r.member();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("memberID", Db.s(m.get("memberID")));
            d.put("profile", Db.s(m.get("profile")));
            return d;
        });
        s.route(INTRO + "profileEdit?", r -> {
            Map<String, Object> m = r.member();
            m.put("profile", r.p("profile", ""));
            return new Reply(1, "保存成功", null);
        });

        // ---- honors
        s.route(INTRO + "honorList?", r -> {
            List<Map<String, Object>> rows = newestFirst(mine(r, "honors"), "createTime");
            int num = r.intParam("Num", rows.size());
            return picks(rows.subList(0, Math.min(num, rows.size())), "honorID", "honor");
        });
        s.route(INTRO + "honorMore?", r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", picks(newestFirst(mine(r, "honors"), "createTime"), "honorID", "honor"));
            return d;
        });
        s.route(INTRO + "honorAdd?", r -> {
            String me = r.memberId();
            if (r.filePath == null) {
                throw Reply.fail("请选择图片");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("honorID", r.db.newId());
            row.put("memberID", me);
            row.put("honor", r.filePath);
            row.put("createTime", now());
            r.db.insert("honors", null, row);
            return new Reply(1, "上传成功", null);
        });
        s.route(INTRO + "honorDelete?", r -> {
            own(r, "honors", "honorID", r.need("honorID"), "荣誉证书不存在");
            r.db.delete("honors", "honorID", r.p("honorID").trim());
            return new Reply(1, "删除成功", null);
        });

        // ---- work experience
        String[] workKeys = {"expStartTime", "expEndTime", "hospitalName", "departmentName", "expContent"};
        s.route(INTRO + "workList?", r ->
                picks(newestFirst(mine(r, "workExps"), "expStartTime"), "expID", "expStartTime", "expEndTime",
                        "hospitalName", "departmentName", "expContent"));
        s.route(INTRO + "workDetail?", r ->
                Db.pick(own(r, "workExps", "expID", r.need("expID"), "工作经历不存在"), "hospitalName",
                        "departmentName", "expContent", "expStartTime", "expEndTime"));
        s.route(INTRO + "workAdd?", r -> {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("expID", r.db.newId());
            row.put("memberID", r.memberId());
            fill(r, row, "docWorkExperience.", workKeys, 4);
            r.db.insert("workExps", null, row);
            return new Reply(1, "保存成功", null);
        });
        s.route(INTRO + "workEdit?", r -> {
            Map<String, Object> row = own(r, "workExps", "expID", r.need("expID"), "工作经历不存在");
            fill(r, row, "docWorkExperience.", workKeys, 4);
            return new Reply(1, "保存成功", null);
        });
        s.route(INTRO + "workDelete?", r -> {
            own(r, "workExps", "expID", r.need("expID"), "工作经历不存在");
            r.db.delete("workExps", "expID", r.p("expID").trim());
            return new Reply(1, "删除成功", null);
        });

        // ---- education
        String[] eduKeys = {"eduStartDate", "eduEndDate", "eduName", "eduResult", "eduResultID", "eduIntroduction"};
        s.route(INTRO + "eduList?", r ->
                picks(newestFirst(mine(r, "eduExps"), "eduStartDate"), "eduID", "eduStartDate", "eduEndDate",
                        "eduName", "eduResult", "eduResultID", "eduIntroduction"));
        s.route(INTRO + "eduDetail?", r ->
                Db.pick(own(r, "eduExps", "eduID", r.need("eduID"), "教育经历不存在"), eduKeys));
        s.route(INTRO + "eduAdd?", r -> {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("eduID", r.db.newId());
            row.put("memberID", r.memberId());
            fill(r, row, "docEduExperience.", eduKeys, 5);
            r.db.insert("eduExps", null, row);
            return new Reply(1, "保存成功", null);
        });
        s.route(INTRO + "eduEdit?", r -> {
            Map<String, Object> row = own(r, "eduExps", "eduID", r.need("eduID"), "教育经历不存在");
            fill(r, row, "docEduExperience.", eduKeys, 5);
            return new Reply(1, "保存成功", null);
        });
        s.route(INTRO + "eduDelete?", r -> {
            own(r, "eduExps", "eduID", r.need("eduID"), "教育经历不存在");
            r.db.delete("eduExps", "eduID", r.p("eduID").trim());
            return new Reply(1, "删除成功", null);
        });

        // ---- notices (announcements)
        s.route(DYN + "listNotice?", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> n : newestFirst(mine(r, "notices"), "createTime")) {
                if (Db.s(n.get("isDeleted")).equals("0") || n.get("isDeleted") == null) {
                    Map<String, Object> row = Db.pick(n, "notesID", "notesContent", "createTime");
                    row.put("isDeleted", 0);
                    rows.add(row);
                }
            }
            return page(rows, r.intParam("pageNumber", 1));
        });
        s.route(DYN + "saveNotice?", r -> {
            String me = r.memberId();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("notesID", r.db.newId());
            row.put("memberID", me);
            row.put("notesContent", r.need("docNotes.notesContent"));
            row.put("createTime", now());
            row.put("isDeleted", 0);
            r.db.insert("notices", null, row);
            return new Reply(1, "发布成功", null);
        });
        s.route(DYN + "deleteNotice?", r -> {
            Map<String, Object> row = own(r, "notices", "notesID", r.need("id"), "公告不存在");
            if (!Db.s(row.get("isDeleted")).equals("0")) {
                throw Reply.fail("公告不存在");
            }
            row.put("isDeleted", 1);
            return new Reply(1, "删除成功", null);
        });

        // ---- articles (papers)
        s.route(DYN + "listArticle?", r ->
                page(picks(newestFirst(mine(r, "articles"), "createTime"), "articleID", "articleName",
                        "articleSummary", "createTime", "preView"), r.intParam("pageNumber", 1)));
        s.route(DYN + "detailArticle?", r ->
                Db.pick(own(r, "articles", "articleID", r.need("id"), "文章不存在"), "articleName",
                        "articleSummary", "articleInfo"));
        s.route(DYN + "saveArticle?", r -> {
            String me = r.memberId();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("articleID", r.db.newId());
            row.put("memberID", me);
            row.put("articleName", r.need("geArticle.articleName"));
            row.put("articleSummary", r.p("geArticle.articleSummary", ""));
            row.put("articleInfo", r.need("geArticle.articleInfo"));
            String preView = r.p("geArticle.preView", "");
            if (!preView.isEmpty() && r.db.file(preView) == null) {
                throw Reply.fail("封面图片不存在");
            }
            row.put("preView", preView);
            row.put("createTime", now());
            r.db.insert("articles", null, row);
            return new Reply(1, "发布成功", null);
        });
        s.route(DYN + "deleteArticle?", r -> {
            own(r, "articles", "articleID", r.need("id"), "文章不存在");
            r.db.delete("articles", "articleID", r.p("id").trim());
            return new Reply(1, "删除成功", null);
        });

        // ---- common image upload (also used by registration, with an empty token, and by chat)
        s.route("/api/common/file/uploadImage?", r -> {
            if (!r.p("token", "").isEmpty()) {
                r.member();
            }
            if (r.filePath == null) {
                throw Reply.fail("请选择图片");
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("url", r.filePath);
            return d;
        });

        // ---- patient case histories, read by the doctor who holds an order with the patient
        s.route("/api/doctor/caseHistory/homePageForDoctor?", r -> {
            String patient = r.need("otherMemberID");
            checkOrder(r, patient, r.need("orderID"));
            String mode = r.p("caseHis", "0");
            if (mode.equals("0")) {
                Map<String, Object> info = r.db.find("caseBasicInfos", "memberID", patient);
                if (info == null) {
                    throw Reply.fail("患者尚未填写基本信息");
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("caseBasicInfo", Db.pick(info, "basicID", "birthdate", "operationHis", "job", "infectionHis",
                        "allergicHis", "bloodHis", "smokingHis", "drinkingHis", "marriageHis", "menstrualHis",
                        "familyHis", "remarks"));
                d.put("native", area(info.get("nativeArea")));
                d.put("fatherArea", area(info.get("fatherArea")));
                return d;
            }
            int number = r.intParam("pageNumber", 1);
            Map<String, Object> d = new LinkedHashMap<>();
            if (mode.equals("1")) {
                List<Map<String, Object>> rows = newestFirst(r.db.where("caseMedicals",
                        m -> Db.s(m.get("memberID")).equals(patient)), "createTime");
                Map<String, Object> p = Db.page(picks(rows, "medicalID", "diagnoseResult", "createTime"), number, PAGE);
                d.put("pageNumber", p.get("pageNumber"));
                d.put("caseMedicals", p.get("list"));
            } else if (mode.equals("2")) {
                List<Map<String, Object>> rows = newestFirst(r.db.where("caseInfos",
                        m -> Db.s(m.get("memberID")).equals(patient)), "createTime");
                Map<String, Object> p = Db.page(picks(rows, "infoID", "caseName", "createTime"), number, PAGE);
                d.put("pageNumber", p.get("pageNumber"));
                d.put("caseInfos", p.get("list"));
            } else {
                throw Reply.fail("参数caseHis错误");
            }
            return d;
        });
        s.route("/api/member/caseHistory/findMedical?", r -> {
            Map<String, Object> m = r.db.find("caseMedicals", "medicalID", r.need("id"));
            if (m == null) {
                throw Reply.fail("诊治记录不存在");
            }
            checkPatient(r, Db.s(m.get("memberID")));
            Map<String, Object> d = new LinkedHashMap<>();
            Map<String, Object> medical = Db.pick(m, "diagnoseDate", "isOperation", "operationName",
                    "isHospitalized", "caseAuth", "remarks");
            d.put("caseMedical", medical);
            d.put("caseICD10s", m.get("icd10s") == null ? new ArrayList<>() : m.get("icd10s"));
            d.put("hospital", one("hosName", m.get("hosName")));
            d.put("department1", one("deptName", m.get("deptName")));
            return d;
        });
        s.route("/api/doctor/caseHistory/caseInfoDetail?", r -> {
            Map<String, Object> c = r.db.find("caseInfos", "infoID", r.need("id"));
            if (c == null) {
                throw Reply.fail("病历资料不存在");
            }
            checkOrder(r, Db.s(c.get("memberID")), r.need("orderID"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("caseInfo", Db.pick(c, "caseName", "medicalHistoryDate", "caseAuth", "remarks"));
            d.put("caseType", one("dictName", c.get("caseType")));
            d.put("caseType2", one("dictName", c.get("caseType2")));
            d.put("_img_list_load", c.get("images") == null ? new ArrayList<>() : c.get("images"));
            return d;
        });
    }

    /** The token doctor may read this patient's records through this order (retCode 0 otherwise). */
    static void checkOrder(Req r, String patient, String orderId) {
        String me = r.memberId();
        Map<String, Object> order = r.db.find("orders", "orderID", orderId);
        if (order == null || !Db.s(order.get(ORDER_DOCTOR)).equals(me) || !orderPatients(order).contains(patient)) {
            throw Reply.fail("无权查看该患者的病历");
        }
    }

    /** The token doctor holds some order with this patient. */
    static void checkPatient(Req r, String patient) {
        String me = r.memberId();
        for (Map<String, Object> order : r.db.table("orders")) {
            if (Db.s(order.get(ORDER_DOCTOR)).equals(me) && orderPatients(order).contains(patient)) {
                return;
            }
        }
        throw Reply.fail("无权查看该患者的病历");
    }

    static final String ORDER_DOCTOR = "doctorID";

    /** The patient of an order and the family members who let the doctor see their records. */
    static List<String> orderPatients(Map<String, Object> order) {
        List<String> out = new ArrayList<>();
        out.add(Db.s(order.get("memberID")));
        Object permit = order.get("permit");
        if (permit instanceof List) {
            for (Object p : (List<?>) permit) {
                if (p instanceof Map) {
                    out.add(Db.s(((Map<?, ?>) p).get("memberID")));
                }
            }
        }
        return out;
    }

    /** The token doctor's rows of a table. */
    static List<Map<String, Object>> mine(Req r, String table) {
        String me = r.memberId();
        return r.db.where(table, row -> Db.s(row.get("memberID")).equals(me));
    }

    /** The token doctor's row with this id; retCode 0 with msg when it is absent or someone else's. */
    static Map<String, Object> own(Req r, String table, String key, String id, String msg) {
        String me = r.memberId();
        Map<String, Object> row = r.db.find(table, key, id);
        if (row == null || !Db.s(row.get("memberID")).equals(me)) {
            throw Reply.fail(msg);
        }
        return row;
    }

    /** Copies prefix+key params into the row; the first required keys must not be empty. */
    static void fill(Req r, Map<String, Object> row, String prefix, String[] keys, int required) {
        for (int i = 0; i < keys.length; i++) {
            row.put(keys[i], i < required ? r.need(prefix + keys[i]) : r.p(prefix + keys[i], ""));
        }
    }

    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows, String key) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        out.sort(Comparator.comparing((Map<String, Object> m) -> Db.s(m.get(key))).reversed());
        return out;
    }

    static List<Map<String, Object>> picks(List<Map<String, Object>> rows, String... keys) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            out.add(Db.pick(row, keys));
        }
        return out;
    }

    /** {pageNumber, geArticles:[...]} as the publishing lists read it. */
    static Map<String, Object> page(List<Map<String, Object>> rows, int number) {
        Map<String, Object> p = Db.page(rows, number, PAGE);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("pageNumber", p.get("pageNumber"));
        d.put("geArticles", p.get("list"));
        return d;
    }

    static Map<String, Object> area(Object name) {
        return one("areaName", name);
    }

    static Map<String, Object> one(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value == null ? "" : value);
        return m;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
