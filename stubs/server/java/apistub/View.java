// Stands in for the recruiter app's backend API: builds the answer objects (field names as the app's entities read them)
// from the stored model.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static apistub.Json.o;
import static apistub.Json.s;

final class View {
    private final Store st;

    View(Store st) {
        this.st = st;
    }

    static final String[][] STATUS = {{"0", "待处理"}, {"1", "已查看"}, {"2", "已邀请面试"}, {"3", "不合适"}, {"5", "已邀请面试"}, {"7", "已撤回"}};

    static String statusText(String status) {
        for (String[] p : STATUS) {
            if (p[0].equals(status)) {
                return p[1];
            }
        }
        return "";
    }

    // ---- account / company ----

    String displayName(JsonObject acc) {
        String name = s(acc, "real_name");
        if ("2".equals(s(acc, "show_name_type")) && !name.isEmpty()) {
            return name.charAt(0) + ("1".equals(s(acc, "sex")) ? "女士" : "先生");
        }
        return name;
    }

    /** INDEX data: UserInfoEntity {base, packages, manages, user}. */
    JsonObject userInfo(JsonObject acc, JsonObject c) {
        String cid = s(c, "company_id");
        List<JsonObject> jobs = st.where("jobs", j -> cid.equals(s(j, "company_id")));
        int published = 0, pending = 0;
        for (JsonObject j : jobs) {
            published += "2".equals(s(j, "state")) ? 1 : 0;
            pending += "1".equals(s(j, "state")) ? 1 : 0;
        }
        String today = Store.now().substring(0, 10);
        List<JsonObject> todo = st.where("deliveries", d -> cid.equals(s(d, "company_id")) && !"1".equals(s(d, "deleted"))
                && ("0".equals(s(d, "status")) || "1".equals(s(d, "status"))));
        int todayTodo = 0;
        for (JsonObject d : todo) {
            todayTodo += s(d, "ctime").startsWith(today) ? 1 : 0;
        }
        JsonObject base = o("uid", s(acc, "uid"), "company_id", cid, "phone", s(acc, "phone"), "email", s(acc, "email"),
                "active_time", s(acc, "active_time"), "phone_verify", s(acc, "phone_verify"),
                "ifbindwx", s(acc, "wx_openid").isEmpty() ? 0 : 1, "ifbindwx_unionid", s(acc, "wx_unionid").isEmpty() ? 0 : 1,
                "wxopenid", s(acc, "wx_openid"), "wxunionid", s(acc, "wx_unionid"),
                "license_state", s(c, "license_state"), "product_state", s(c, "product_state"), "brief_name", s(c, "brief_name"),
                "companyname", s(c, "companyname"), "logo", s(c, "logo"), "last_time_refresh", s(c, "last_time_refresh"),
                "scale", st.text("scale", s(c, "scale")), "nature", st.text("nature", s(c, "nature")), "fc_class_id", s(c, "fc_class_id"),
                "address", s(c, "address"), "gps", s(c, "gps"), "companybenefit", String.join(",", Json.strs(c, "companybenefit")),
                "introduction", s(c, "introduction"), "contactphone", String.join(",", Json.strs(c, "contactphone")),
                "cttime", s(c, "cttime"), "server", Json.i(c, "server"), "preview", Json.i(c, "preview"), "job_num", jobs.size());
        JsonObject packages = st.packages(c).deepCopy();
        packages.addProperty("used_job_num", published);
        JsonObject manages = o("job_num", jobs.size(), "job_pending_num", pending, "resume_pending_num", todo.size(),
                "today_resume_pending_num", todayTodo,
                "resume_interview_num", st.where("meets", m -> cid.equals(s(m, "company_id")) && "0".equals(s(m, "state"))).size(),
                "resume_collection_num", st.where("collections", x -> cid.equals(s(x, "company_id"))).size(),
                "resume_extract_num", st.where("extracts", x -> cid.equals(s(x, "company_id"))).size(),
                "resume_browse_num", st.where("browses", x -> cid.equals(s(x, "company_id"))).size());
        JsonObject user = o("name", displayName(acc), "real_name", s(acc, "real_name"), "sex", s(acc, "sex"),
                "appointment_key", s(acc, "appointment_key"), "appointment", st.text("appointment", s(acc, "appointment_key")),
                "show_name_type", s(acc, "show_name_type"), "is_greetings", s(acc, "is_greetings"), "avatar_url", s(acc, "avatar_url"),
                "is_custom_push", s(acc, "is_custom_push"), "contact_phone", s(acc, "contact_phone"));
        return o("base", base, "packages", packages, "manages", manages, "user", user);
    }

    /** PACKAGE_DETAIL: PackageDetailEntity (string fields). */
    JsonObject packageDetail(JsonObject c) {
        JsonObject p = st.packages(c);
        JsonObject out = new JsonObject();
        for (String k : new String[]{"job_num", "valid_start_time", "valid_end_time", "area_name", "allow_resume_num", "contract_id",
                "used_refresh_num", "is_new", "today_enable_num", "allow_refresh_num", "type", "member_name", "resume_browse",
                "used_resume_num", "allow_job_num", "total_refresh_num", "level_name", "product_id", "total_resume_num",
                "extract_consume_num"}) {
            out.addProperty(k, s(p, k));
        }
        String cid = s(c, "company_id");
        out.addProperty("used_job_num", String.valueOf(st.where("jobs", j -> cid.equals(s(j, "company_id"))
                && "2".equals(s(j, "state"))).size()));
        return out;
    }

    // ---- resumes ----

    static int age(String birth) {
        if (birth.length() < 4) {
            return 0;
        }
        return Calendar.getInstance().get(Calendar.YEAR) - Json.num(birth.substring(0, 4), 0);
    }

    /** A talent-pool row (TalentPoolEntity) and the shared resume fields of other lists. */
    JsonObject resumeItem(JsonObject sk) {
        JsonObject ex = sk.getAsJsonObject("expect");
        String edu = st.text("resume_edu_level", s(sk, "highest_edu_level"));
        return o("rid", s(sk, "rid"), "uid", s(sk, "uid"), "name", s(sk, "name"), "sex_key", s(sk, "sex_key"),
                "sex", st.text("sex", s(sk, "sex_key")), "avatar", s(sk, "avatar"), "age", age(s(sk, "birth_time")) + "岁",
                "birth_time", s(sk, "birth_time"), "native_place", s(sk, "native_place"),
                "highest_edu_level", edu.isEmpty() ? "--" : edu, "newest_edu_level", edu,
                "political_outlook", st.text("political_outlook", s(sk, "political")), "resume_state", "0",
                "work_age", s(sk, "work_age"), "expect_position_new", s(ex, "position"),
                "expect_salary", st.text("resume_expect_salary", s(ex, "salary")),
                "employment_situation", s(ex, "employment_situation"),
                "employment_situation_text", st.text("resume_employment_situation", s(ex, "employment_situation")),
                "modify_time", s(sk, "refresh_time"), "last_refresh_time", s(sk, "refresh_time"), "create_time", s(sk, "refresh_time"),
                "composite_time", s(sk, "refresh_time"), "percent", s(sk, "percent"), "last_work", s(sk, "last_work"),
                "last_work_company", s(sk, "last_work_company"), "school", s(sk, "school"), "major", s(sk, "major"),
                "exp_work", s(sk, "last_work"));
    }

    /** A received-resume row (ResumeRelevantMultiItemEntity) for one delivery. */
    JsonObject deliveryItem(JsonObject d) {
        JsonObject sk = st.seeker(s(d, "rid"));
        JsonObject job = st.job(s(d, "job_id"));
        JsonObject o = resumeItem(sk);
        JsonObject meet = activeMeet(s(d, "urid"));
        o.addProperty("id", s(d, "urid"));
        o.addProperty("urid", s(d, "urid"));
        o.addProperty("job_id", s(d, "job_id"));
        o.addProperty("job_name", s(job, "appointment"));
        o.addProperty("appointment", s(job, "appointment"));
        o.addProperty("state", s(job, "state"));
        o.addProperty("state_text", st.text("states", s(job, "state")));
        o.addProperty("status", s(d, "status"));
        o.addProperty("status_text", statusText(s(d, "status")));
        o.addProperty("is_new", s(d, "is_new"));
        o.addProperty("ctime", s(d, "ctime"));
        o.addProperty("time", s(d, "ctime"));
        o.addProperty("retract_reason", s(d, "retract_reason"));
        o.addProperty("reason", s(d, "retract_reason"));
        o.addProperty("mid", s(meet, "mid"));
        o.addProperty("meet_time", meet == null ? "" : meetTime(meet));
        o.addProperty("del_days", "0");
        o.addProperty("is_out", "7".equals(s(d, "status")) ? "1" : "0");
        o.addProperty("is_videointerview", "0");
        return o;
    }

    JsonObject activeMeet(String urid) {
        for (JsonObject m : st.all("meets")) {
            if (urid.equals(s(m, "urid")) && "0".equals(s(m, "state"))) {
                return m;
            }
        }
        return null;
    }

    static String meetTime(JsonObject m) {
        return s(m, "meet_date") + " " + s(m, "meet_date_text");
    }

    /** MEET_INFO: MeetInfoEntity. */
    JsonObject meetInfo(JsonObject m) {
        JsonObject sk = st.seeker(s(m, "rid"));
        JsonObject job = st.job(s(m, "job_id"));
        String noon = "1".equals(s(m, "meet_noon")) ? "下午" : "上午";
        return o("mid", s(m, "mid"), "rid", s(m, "rid"), "urid", s(m, "urid"), "job_id", s(m, "job_id"),
                "name", s(sk, "name"), "appointment", s(job, "appointment"), "meet_date", s(m, "meet_date"),
                "meet_hour", s(m, "meet_hour"), "meet_noon", s(m, "meet_noon"), "meet_time", meetTime(m),
                "meet_text", s(m, "meet_date") + " " + noon + " " + s(m, "meet_hour"), "meet_address", s(m, "meet_address"),
                "linker", s(m, "linker"), "linkphone", s(m, "linkphone"), "material", s(m, "material"), "state", s(m, "state"),
                "ctime", s(m, "ctime"), "company_id", s(m, "company_id"));
    }

    boolean extracted(String cid, String rid) {
        for (JsonObject x : st.all("extracts")) {
            if (cid.equals(s(x, "company_id")) && rid.equals(s(x, "rid"))) {
                return true;
            }
        }
        return false;
    }

    static String mask(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : "****";
    }

    /** PREVIEW: ResumeDetailEntity. Contact details only when the company has extracted the resume. */
    JsonObject resumeDetail(JsonObject c, JsonObject sk) {
        String cid = s(c, "company_id"), rid = s(sk, "rid");
        boolean ex = extracted(cid, rid);
        JsonObject expect = sk.getAsJsonObject("expect");
        JsonObject baseinfo = o("rid", rid, "name", s(sk, "name"), "mobile", ex ? s(sk, "mobile") : mask(s(sk, "mobile")),
                "email", ex ? s(sk, "email") : "****", "sex_text", st.text("sex", s(sk, "sex_key")), "birth_time", s(sk, "birth_time"),
                "age", String.valueOf(age(s(sk, "birth_time"))), "height", s(sk, "height"), "native_place", s(sk, "native_place"),
                "marriage_text", st.text("resume_merriage", s(sk, "marriage")),
                "political_outlook_text", st.text("political_outlook", s(sk, "political")),
                "highest_edu_level_text", st.text("resume_edu_level", s(sk, "highest_edu_level")),
                "work_age_text", "0".equals(s(sk, "work_age")) ? "无工作经验" : s(sk, "work_age") + "年", "resume_state", "0");
        JsonObject expectinfo = o("expect_position_new", s(expect, "position"), "expect_f_class_id", s(expect, "f_class_id"),
                "expect_s_class_id", s(expect, "s_class_id"), "expect_position_id", s(expect, "t_class_id"), "expect_f_class_ext", "",
                "expect_salary", s(expect, "salary"), "expect_salary_text", st.text("resume_expect_salary", s(expect, "salary")),
                "employment_situation", s(expect, "employment_situation"),
                "employment_situation_text", st.text("resume_employment_situation", s(expect, "employment_situation")));
        JsonArray edu = new JsonArray();
        for (JsonObject e : Json.objs(sk.getAsJsonArray("eduinfo"))) {
            JsonObject x = e.deepCopy();
            x.addProperty("edu_level_text", st.text("resume_edu_level", s(e, "edu_level")));
            edu.add(x);
        }
        JsonArray lang = new JsonArray();
        for (JsonObject l : Json.objs(sk.getAsJsonArray("langinfo"))) {
            JsonObject x = l.deepCopy();
            x.addProperty("lang_type_text", st.text("resume_language_type", s(l, "lang_type")));
            x.addProperty("lang_familiarity_text", st.text("resume_language_familiarity", s(l, "lang_familiarity")));
            lang.add(x);
        }
        JsonObject im = chatInfo(c, sk, null);
        JsonObject resumeData = o("avatar", s(sk, "avatar"), "baseinfo", baseinfo, "expectinfo", expectinfo,
                "workinfo", sk.get("workinfo"), "eduinfo", edu, "certinfo", sk.get("certinfo"), "langinfo", lang,
                "advantage", s(sk, "advantage"), "percent", s(sk, "percent"), "percent_desc", "简历完整度" + s(sk, "percent") + "%",
                "avatar_desc", s(sk, "avatar"), "im", im, "refresh_time", s(sk, "refresh_time"), "ifhidden", Json.i(sk, "ifhidden"),
                "accid", s(sk, "accid"));
        JsonObject remark = null;
        for (JsonObject r : st.all("remarks")) {
            if (cid.equals(s(r, "company_id")) && rid.equals(s(r, "rid"))) {
                remark = o("id", s(r, "id"), "content", s(r, "content"), "edit_time", s(r, "edit_time"));
            }
        }
        JsonArray manages = new JsonArray();
        for (JsonObject d : st.where("deliveries", d -> cid.equals(s(d, "company_id")) && rid.equals(s(d, "rid"))
                && !"1".equals(s(d, "deleted")))) {
            JsonObject job = st.job(s(d, "job_id"));
            JsonObject m = activeMeet(s(d, "urid"));
            manages.add(o("job_id", s(d, "job_id"), "job_name", s(job, "appointment"), "urid", s(d, "urid"), "status", s(d, "status"),
                    "status_text", statusText(s(d, "status")), "time", s(d, "ctime"),
                    "meet", m == null ? null : o("mid", s(m, "mid"), "appointment", s(job, "appointment"), "company_id", cid,
                            "ctime", s(m, "ctime"), "job_id", s(m, "job_id"), "material", s(m, "material"), "meet_time", meetTime(m),
                            "rid", rid, "state", s(m, "state"), "urid", s(m, "urid"))));
        }
        boolean collected = !st.where("collections", x -> cid.equals(s(x, "company_id")) && rid.equals(s(x, "rid"))).isEmpty();
        return o("is_collected", collected ? "1" : "0", "extract", ex ? "1" : "0", "is_phone_visible", ex ? "1" : "0",
                "is_virtual_phone_exist", "0", "virtualPhoneInfo", null, "resumeData", resumeData, "remark", remark, "manages", manages);
    }

    /** IM_JOB_INFO / resume im: IMChatInfoEntity for the company's chat with a job seeker. */
    JsonObject chatInfo(JsonObject c, JsonObject sk, String jobId) {
        String cid = s(c, "company_id"), rid = s(sk, "rid");
        JsonObject session = null;
        for (JsonObject x : st.all("sessions")) {
            if (cid.equals(s(x, "company_id")) && rid.equals(s(x, "rid"))) {
                session = x;
            }
        }
        String job = jobId != null ? jobId : s(session, "job_id");
        String urid = "";
        for (JsonObject d : st.all("deliveries")) {
            if (cid.equals(s(d, "company_id")) && rid.equals(s(d, "rid")) && (job.isEmpty() || job.equals(s(d, "job_id")))) {
                urid = s(d, "urid");
            }
        }
        boolean ex = extracted(cid, rid);
        return o("accid", s(sk, "accid"), "rid", rid, "urid", urid, "job_id", job, "extract", ex ? "1" : "0",
                "phone_text", ex ? s(sk, "mobile") : mask(s(sk, "mobile")), "call_phone", ex ? s(sk, "mobile") : "",
                "extension", "", "tips", ex ? "" : "提取简历后可查看联系方式", "session_expired", "0");
    }

    // ---- jobs ----

    String salary(JsonObject j) {
        String a = s(j, "salary"), b = s(j, "max_salary");
        return a.isEmpty() ? "面议" : b.isEmpty() ? a : a + "-" + b;
    }

    String areaText(JsonObject j) {
        List<String> names = new ArrayList<>();
        for (String a : Json.strs(j, "area_id")) {
            String t = st.text("area", a);
            if (!t.isEmpty() && !"其他".equals(t)) {
                names.add(t);
            }
        }
        if (!s(j, "area_ext").isEmpty()) {
            names.add(s(j, "area_ext"));
        }
        return String.join(",", names);
    }

    String teamName(String teamId) {
        JsonObject t = st.find("teams", "team_id", teamId);
        return t == null ? "默认分组" : s(t, "team_name");
    }

    /** A job row (JobEntity). */
    JsonObject jobItem(JsonObject j) {
        String jid = s(j, "job_id");
        JsonObject contact = st.account(s(j, "contact_uid"));
        String people = s(j, "peoplenumber");
        return o("job_id", jid, "appointment", s(j, "appointment"), "job_remark", s(j, "job_remark"), "state", s(j, "state"),
                "manage_num", String.valueOf(st.where("deliveries", d -> jid.equals(s(d, "job_id")) && !"1".equals(s(d, "deleted"))).size()),
                "contacted_num", String.valueOf(st.where("sessions", x -> jid.equals(s(x, "job_id"))).size()),
                "browse_num", String.valueOf(st.where("job_views", x -> jid.equals(s(x, "job_id"))).size()),
                "peoplenumber", people, "publish_time", s(j, "publish_time"), "refresh_time", s(j, "refresh_time"),
                "team_id", s(j, "team_id"), "team_name", teamName(s(j, "team_id")),
                "contact", o("name", s(contact, "real_name"), "phone", s(contact, "contact_phone")),
                "area_txt", areaText(j), "salary", salary(j), "min_basicsalary", s(j, "min_basicsalary"),
                "work_life_text", st.text("working_life", s(j, "working_life")), "job_style_txt", st.text("style", s(j, "job_style")),
                "man_num_txt", people.isEmpty() || "0".equals(people) ? "若干" : people + "人",
                "record_schooling_txt", st.text("record_schooling", s(j, "record_schooling")),
                "s_class_id", s(j, "s_class_id"), "t_class_id", s(j, "t_class_id"), "f_class_id", s(j, "f_class_id"));
    }

    /** JOB_DETAIL job: JobDetailJobMultiItemEntity. */
    JsonObject jobDetail(JsonObject j, JsonObject c) {
        String jid = s(j, "job_id");
        JsonObject o = j.deepCopy();
        o.remove("area_id");
        o.addProperty("area_id", String.join(",", Json.strs(j, "area_id")));
        o.addProperty("area_txt", areaText(j));
        o.addProperty("salary", salary(j));
        o.addProperty("job_desc", s(j, "jobdesc"));
        o.addProperty("man_num", "0".equals(s(j, "peoplenumber")) || s(j, "peoplenumber").isEmpty() ? "若干" : s(j, "peoplenumber"));
        o.addProperty("work_life_text", st.text("working_life", s(j, "working_life")));
        o.addProperty("mode", st.text("style", s(j, "job_style")));
        o.addProperty("time", s(j, "refresh_time"));
        o.addProperty("companyname", s(c, "companyname"));
        o.addProperty("brief_name", s(c, "brief_name"));
        o.addProperty("isshow_briefname", "1");
        o.addProperty("license_state", s(c, "license_state"));
        o.addProperty("product_state", s(c, "product_state"));
        o.add("companybenefit", c.get("companybenefit"));
        o.add("company_welfare", c.get("companybenefit"));
        o.addProperty("uid", s(j, "contact_uid"));
        o.addProperty("email", s(st.account(s(j, "contact_uid")), "email"));
        o.addProperty("browse_num", String.valueOf(st.where("job_views", x -> jid.equals(s(x, "job_id"))).size()));
        o.addProperty("collect_num", String.valueOf(st.where("job_collects", x -> jid.equals(s(x, "job_id"))).size()));
        o.addProperty("session_num", String.valueOf(st.where("sessions", x -> jid.equals(s(x, "job_id"))).size()));
        o.addProperty("manages_num", String.valueOf(st.where("deliveries", d -> jid.equals(s(d, "job_id"))
                && !"1".equals(s(d, "deleted"))).size()));
        o.addProperty("random_summary", s(c, "brief_name") + "正在招聘" + s(j, "appointment") + "，月薪" + salary(j) + "，快来看看吧！");
        o.addProperty("has_delivery", 0);
        o.addProperty("has_collected", 0);
        return o;
    }

    /** COMPANY_DETAIL company: CompanyDetailEntity. */
    JsonObject companyDetail(JsonObject c) {
        return o("company_id", s(c, "company_id"), "companyname", s(c, "companyname"), "brief_name", s(c, "brief_name"),
                "address", s(c, "address"), "license_state", s(c, "license_state"), "product_state", s(c, "product_state"),
                "industry", s(c, "industry"), "nature", Json.i(c, "nature"), "scale_new", Json.i(c, "scale"), "logo_url", s(c, "logo"),
                "gps", s(c, "gps"), "cttime", s(c, "cttime"), "introduction", s(c, "introduction"), "companybenefit", c.get("companybenefit"),
                "reports", c.get("reports"), "album", c.get("album"), "contactphone", c.get("contactphone"));
    }
}
