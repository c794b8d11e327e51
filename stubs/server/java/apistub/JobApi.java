// Stands in for the recruiter app's backend API: job postings, job groups, company refresh and the company page.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static apistub.Json.o;
import static apistub.Json.s;

final class JobApi {
    private static final String J = "/recruiter/api/v1/job/";

    private JobApi() {
    }

    static void register(ApiServer s) {
        Store st = s.store();
        View v = new View(st);

        s.on(J + "lists", r -> {
            String state = r.p("state");
            List<JsonObject> jobs = companyJobs(st, r.companyId(), j -> state.isEmpty() || "0".equals(state) || state.equals(s(j, "state")));
            return o("jobs", page(jobs, r.page(), r.perpage(20), v::jobItem), "total_page", pages(jobs.size(), r.perpage(20)));
        });
        s.on(J + "list_for_filter", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject j : companyJobs(st, r.companyId(), j -> "2".equals(s(j, "state")))) {
                out.add(o("job_id", s(j, "job_id"), "appointment", s(j, "appointment"), "f_class_id", s(j, "f_class_id"),
                        "s_class_id", s(j, "s_class_id"), "t_class_id", s(j, "t_class_id"), "salary", s(j, "salary"),
                        "max_basicsalary", s(j, "max_basicsalary"), "age", s(j, "age"), "min_age", s(j, "min_age"),
                        "max_age", s(j, "max_age"), "age_defined", s(j, "age_defined"),
                        "resume_working_life", s(j, "working_life"), "working_life_txt", st.text("working_life", s(j, "working_life")),
                        "resume_record_schooling", s(j, "record_schooling"),
                        "record_schooling_txt", st.text("record_schooling", s(j, "record_schooling")), "all", false));
            }
            return o("jobs", out);
        });
        s.on(J + "teams", r -> o("teams", teams(st, r.companyId())));
        s.on(J + "jobclass", r -> o("job_class", st.root.get("job_class")));
        s.on(J + "contact", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject a : st.where("accounts", a -> r.companyId().equals(s(a, "company_id")))) {
                list.add(o("uid", s(a, "uid"), "desc", s(a, "real_name") + " " + s(a, "contact_phone")));
            }
            return o("list", list);
        });
        s.on(J + "info", r -> {
            JsonObject j = ownJob(st, r);
            JsonObject out = j.deepCopy();
            out.addProperty("job_welfare", String.join(",", Json.strs(j, "job_welfare")));
            out.addProperty("job_mode", s(j, "job_style"));
            return o("job", out);
        });
        s.on(J + "detail", r -> {
            JsonObject j = ownJob(st, r);
            JsonObject job = v.jobDetail(j, r.company);
            return o("job", job, "company", v.companyDetail(r.company), "share_info", "2".equals(s(j, "state"))
                    ? o("url", "{host}/wap/job-detail?id=" + s(j, "job_id") + "&isshare=1", "title", s(j, "appointment") + " | " + s(r.company, "brief_name"),
                    "desc", "月薪" + v.salary(j) + "，" + v.areaText(j), "exposition", s(r.company, "brief_name") + "诚聘" + s(j, "appointment"))
                    : null);
        });
        s.on(J + "save", r -> save(st, r));
        s.on(J + "up_shelf", r -> {
            JsonObject j = ownJob(st, r);
            String state = s(j, "state");
            if (!"3".equals(state) && !"5".equals(state) && !"-1".equals(state)) {
                throw new ApiError("30102");
            }
            j.addProperty("state", publishState(r.company));
            j.addProperty("job_remark", "");
            j.addProperty("refresh_time", Store.now());
            return o("state", s(j, "state"));
        });
        s.on(J + "down_shelf", r -> {
            JsonObject j = ownJob(st, r);
            if (!"2".equals(s(j, "state")) && !"-1".equals(s(j, "state"))) {
                throw new ApiError("30102");
            }
            j.addProperty("state", "3");
            return o("state", "3");
        });
        s.on(J + "delete", r -> {
            st.remove("jobs", ownJob(st, r));
            return o("job_id", r.p("job_id"));
        });
        s.on(J + "movetop", r -> {
            JsonObject j = ownJob(st, r);
            j.addProperty("top_time", System.currentTimeMillis());
            return o("job_id", s(j, "job_id"), "team_id", s(j, "team_id"));
        });
        s.on(J + "moveteam", r -> {
            JsonObject j = ownJob(st, r);
            String team = r.p("team_id").isEmpty() ? "0" : r.p("team_id");
            ownTeam(st, r, team);
            j.addProperty("team_id", team);
            j.addProperty("top_time", 0);
            return o("job_id", s(j, "job_id"), "team_id", team);
        });
        s.on(J + "saveteam", r -> {
            String name = r.p("team_name");
            if (name.isEmpty()) {
                throw new ApiError("30106");
            }
            String id = r.p("team_id");
            for (JsonObject t : st.where("teams", t -> r.companyId().equals(s(t, "company_id")))) {
                if (name.equals(s(t, "team_name")) && !s(t, "team_id").equals(id)) {
                    throw new ApiError("30105");
                }
            }
            JsonObject team;
            if (id.isEmpty() || "0".equals(id)) {
                team = o("team_id", st.newId(), "company_id", r.companyId(), "team_name", name,
                        "sort", st.where("teams", t -> r.companyId().equals(s(t, "company_id"))).size() + 1);
                st.arr("teams").add(team);
            } else {
                team = ownTeam(st, r, id);
                team.addProperty("team_name", name);
            }
            return o("team_id", s(team, "team_id"), "team_name", name);
        });
        s.on(J + "teamdelete", r -> {
            JsonObject team = ownTeam(st, r, r.need("team_id"));
            if (team == null) {
                throw new ApiError("30104");
            }
            st.remove("teams", team);
            for (JsonObject j : st.where("jobs", j -> s(team, "team_id").equals(s(j, "team_id")))) {
                j.addProperty("team_id", "0");
            }
            return o("team_id", s(team, "team_id"));
        });
        s.on(J + "teamsort", r -> {
            List<String> ids = r.list("team_ids");
            if (ids.isEmpty()) {
                throw new ApiError("10001");
            }
            int i = 1;
            for (String id : ids) {
                JsonObject t = ownTeam(st, r, id);
                if (t != null) {
                    t.addProperty("sort", i++);
                }
            }
            return o("teams", teams(st, r.companyId()));
        });
        s.on("/recruiter/api/v1/company/refresh", r -> {
            JsonObject p = st.packages(r.company);
            if (!st.paid(r.company)) {
                throw new ApiError("40001");
            }
            if ("0".equals(s(p, "today_enable_num")) || s(p, "today_enable_num").isEmpty()) {
                throw new ApiError("40004");
            }
            if (Json.i(p, "allow_refresh_num") <= 0) {
                throw new ApiError("40003");
            }
            p.addProperty("allow_refresh_num", String.valueOf(Json.i(p, "allow_refresh_num") - 1));
            p.addProperty("used_refresh_num", String.valueOf(Json.i(p, "used_refresh_num") + 1));
            p.addProperty("today_enable_num", "0");
            String now = Store.now();
            r.company.addProperty("last_time_refresh", now);
            for (JsonObject j : companyJobs(st, r.companyId(), j -> "2".equals(s(j, "state")))) {
                j.addProperty("refresh_time", now);
            }
            return v.userInfo(r.account, r.company);
        });
        s.open("/foreground/api/v1/company/detail", r -> {
            JsonObject c = st.company(r.need("company_id"));
            if (c == null) {
                throw new ApiError("10002");
            }
            List<JsonObject> live = companyJobs(st, s(c, "company_id"), j -> "2".equals(s(j, "state")));
            JsonArray jobs = new JsonArray();
            JsonArray groups = new JsonArray();
            for (JsonObject t : teams(st, s(c, "company_id"))) {
                JsonArray gj = new JsonArray();
                for (JsonObject j : live) {
                    if (s(t, "team_id").equals(s(j, "team_id"))) {
                        gj.add(hotJob(st, v, j));
                    }
                }
                if (gj.size() > 0) {
                    groups.add(o("team_id", s(t, "team_id"), "team_name", s(t, "team_name"), "jobs", gj));
                }
            }
            for (JsonObject j : live) {
                jobs.add(hotJob(st, v, j));
            }
            return o("company", v.companyDetail(c), "jobs", jobs, "group_jobs", groups);
        });
    }

    private static JsonObject hotJob(Store st, View v, JsonObject j) {
        return o("job_id", s(j, "job_id"), "appointment", s(j, "appointment"), "salary", v.salary(j),
                "area_id", String.join(",", Json.strs(j, "area_id")), "area_txt", v.areaText(j), "cttime", s(j, "cttime"),
                "working_life", Json.i(j, "working_life"), // indexes into the TOTAL_PARAMS lists, as the entity reads them
                "record_schooling", Json.i(j, "record_schooling"), "job_mode", st.text("style", s(j, "job_style")));
    }

    /** Jobs of a company, newest refresh first, "move to top" ones first. */
    static List<JsonObject> companyJobs(Store st, String cid, java.util.function.Predicate<JsonObject> p) {
        List<JsonObject> l = st.where("jobs", j -> cid.equals(s(j, "company_id")) && p.test(j));
        l.sort(Comparator.comparingLong((JsonObject j) -> -topTime(j))
                .thenComparing((JsonObject j) -> s(j, "refresh_time"), Comparator.reverseOrder()));
        return l;
    }

    private static long topTime(JsonObject j) {
        try {
            return Long.parseLong(s(j, "top_time"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Groups with "0" (default group) first, then by sort; job_num counts the jobs in each. */
    static List<JsonObject> teams(Store st, String cid) {
        List<JsonObject> ts = st.where("teams", t -> cid.equals(s(t, "company_id")));
        ts.sort(Comparator.comparingInt(t -> Json.i(t, "sort")));
        List<JsonObject> out = new ArrayList<>();
        out.add(o("team_id", "0", "team_name", "默认分组"));
        for (JsonObject t : ts) {
            out.add(o("team_id", s(t, "team_id"), "team_name", s(t, "team_name")));
        }
        for (JsonObject t : out) {
            t.addProperty("job_num", String.valueOf(st.where("jobs", j -> cid.equals(s(j, "company_id"))
                    && s(t, "team_id").equals(s(j, "team_id").isEmpty() ? "0" : s(j, "team_id"))).size()));
        }
        return out;
    }

    static JsonObject ownJob(Store st, Req r) {
        JsonObject j = st.job(r.need("job_id"));
        if (j == null || !r.companyId().equals(s(j, "company_id"))) {
            throw new ApiError("30101");
        }
        return j;
    }

    private static JsonObject ownTeam(Store st, Req r, String id) {
        if ("0".equals(id)) {
            return null;
        }
        JsonObject t = st.find("teams", "team_id", id);
        if (t == null || !r.companyId().equals(s(t, "company_id"))) {
            throw new ApiError("30104");
        }
        return t;
    }

    /** A licensed company's job goes live at once; otherwise it waits for review. */
    private static String publishState(JsonObject company) {
        return "2".equals(s(company, "license_state")) ? "2" : "1";
    }

    private static Object save(Store st, Req r) {
        JsonObject j;
        if (!r.p("job_id").isEmpty()) {
            j = ownJob(st, r);
        } else {
            if (!r.p("company_id").isEmpty() && !r.p("company_id").equals(r.companyId())) {
                throw new ApiError("10001");
            }
            j = o("job_id", st.newId(), "company_id", r.companyId(), "publish_time", Store.now(), "cttime", Store.now().substring(0, 10),
                    "top_time", 0, "pv", 0, "job_welfare", new JsonArray(), "welfare_ext", "", "job_remark", "");
        }
        for (String k : new String[]{"appointment", "salary", "max_salary", "jobdesc", "needs", "job_style", "contact_uid"}) {
            if (r.p(k).isEmpty()) {
                throw new ApiError("30103", st.message("30103") + "：" + k);
            }
        }
        if (r.list("area_id").isEmpty() && r.p("area_ext").isEmpty()) {
            throw new ApiError("30103", st.message("30103") + "：area_id");
        }
        int min = Json.num(r.p("salary"), -1), max = Json.num(r.p("max_salary"), -1);
        if (min < 0 || max < min) {
            throw new ApiError("10001", "最高工资不能低于最低工资");
        }
        JsonObject contact = st.account(r.p("contact_uid"));
        if (contact == null || !r.companyId().equals(s(contact, "company_id"))) {
            throw new ApiError("10001", "请选择职位联系人");
        }
        String team = r.p("team_id").isEmpty() ? "0" : r.p("team_id");
        if (!"0".equals(team)) {
            ownTeam(st, r, team);
        }
        for (String k : new String[]{"appointment", "salary", "max_salary", "min_basicsalary", "max_basicsalary", "jobdesc", "needs",
                "job_style", "area_ext", "age", "min_age", "max_age", "contact_uid", "f_class_id", "s_class_id", "t_class_id",
                "t_class_name"}) {
            j.addProperty(k, r.p(k));
        }
        j.addProperty("team_id", team);
        j.addProperty("peoplenumber", r.p("peoplenumber").isEmpty() ? "0" : r.p("peoplenumber"));
        j.addProperty("record_schooling", Json.num(r.p("record_schooling"), 0));
        j.addProperty("working_life", Json.num(r.p("working_life"), 0));
        j.addProperty("area_defined", r.p("area_ext").isEmpty() ? "0" : "1");
        j.addProperty("age_defined", r.p("max_age").isEmpty() ? "0" : "1");
        j.add("area_id", Json.el(r.list("area_id")));
        j.addProperty("state", publishState(r.company));
        j.addProperty("refresh_time", Store.now());
        if (st.job(s(j, "job_id")) == null) {
            st.arr("jobs").add(j);
        }
        return o("job_id", s(j, "job_id"), "state", s(j, "state"));
    }

    static int pages(int total, int per) {
        return Math.max(1, (total + per - 1) / per);
    }

    static JsonArray page(List<JsonObject> all, int page, int per, java.util.function.Function<JsonObject, JsonObject> f) {
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * per; i < Math.min(all.size(), page * per); i++) {
            a.add(f.apply(all.get(i)));
        }
        return a;
    }
}
