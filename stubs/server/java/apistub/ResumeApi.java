// Stands in for the recruiter app's backend API: talent pool, received resumes, resume detail, extraction (paid),
// collection, remarks and interview invitations.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static apistub.Json.o;
import static apistub.Json.s;

final class ResumeApi {
    private static final String R = "/recruiter/api/v1/resume/";

    private ResumeApi() {
    }

    static void register(ApiServer s) {
        Store st = s.store();
        View v = new View(st);

        // ---- talent pool ----
        s.on(R + "store/filters1", r -> o("filters", st.root.get("filters")));
        s.on(R + "store/lists", r -> {
            List<JsonObject> l = pool(st, r);
            int per = r.perpage(10);
            return o("resumes", JobApi.page(l, r.page(), per, v::resumeItem), "total_page", JobApi.pages(l.size(), per), "count", l.size());
        });
        s.on(R + "store/id_list", r -> {
            List<JsonObject> l = pool(st, r);
            int per = r.perpage(10);
            JsonArray rids = new JsonArray();
            for (JsonObject x : Json.objs(JobApi.page(l, r.page(), per, x -> x))) {
                rids.add(s(x, "rid"));
            }
            return o("rids", rids, "count", l.size(), "total_page", JobApi.pages(l.size(), per));
        });
        s.on(R + "browser/list", r -> records(st, v, r, "browses", null, "resumes"));
        s.on(R + "im/list", r -> records(st, v, r, "sessions", r.p("job_id"), "resumes"));
        s.on("/recruiter/api/v1/jobseeker/browse/lists", r -> records(st, v, r, "job_views", r.p("job_id"), "records"));
        s.on("/recruiter/api/v1/jobseeker/collection/lists", r -> records(st, v, r, "job_collects", r.p("job_id"), "records"));

        // ---- received resumes and category lists ----
        s.on(R + "manage/lists", r -> {
            boolean replied = "1".equals(r.p("status"));
            List<JsonObject> all = deliveries(st, r.companyId(), null);
            List<JsonObject> l = new ArrayList<>();
            int unhandled = 0;
            for (JsonObject d : all) {
                boolean pending = "0".equals(s(d, "status")) || "1".equals(s(d, "status"));
                unhandled += pending ? 1 : 0;
                if (pending != replied) {
                    l.add(d);
                }
            }
            int per = r.perpage(15);
            JsonObject out = listInfo(st, r.company, all.size() - unhandled, unhandled, JobApi.pages(l.size(), per));
            if ("1".equals(r.p("stype"))) {
                JsonArray groups = new JsonArray();
                List<JsonObject> pageItems = Json.objs(JobApi.page(l, r.page(), per, d -> d));
                for (JsonObject job : JobApi.companyJobs(st, r.companyId(), j -> true)) {
                    JsonArray m = new JsonArray();
                    for (JsonObject d : pageItems) {
                        if (s(job, "job_id").equals(s(d, "job_id"))) {
                            m.add(v.deliveryItem(d));
                        }
                    }
                    if (m.size() > 0) {
                        groups.add(o("job_id", s(job, "job_id"), "job_name", s(job, "appointment"), "state", s(job, "state"), "manages", m));
                    }
                }
                out.add("manages", groups);
            } else {
                out.add("manages", JobApi.page(l, r.page(), per, v::deliveryItem));
            }
            return out;
        });
        s.on(R + "manage/single_job", r -> {
            JsonObject job = JobApi.ownJob(st, r);
            List<JsonObject> l = deliveries(st, r.companyId(), s(job, "job_id"));
            int per = r.perpage(15);
            JsonObject out = listInfo(st, r.company, 0, 0, JobApi.pages(l.size(), per));
            out.add("manages", JobApi.page(l, r.page(), per, v::deliveryItem));
            out.addProperty("job_id", s(job, "job_id"));
            out.addProperty("job_name", s(job, "appointment"));
            out.addProperty("state", s(job, "state"));
            return out;
        });
        s.on(R + "refuse/list", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject d : deliveries(st, r.companyId(), null)) {
                if ("3".equals(s(d, "status"))) {
                    l.add(d);
                }
            }
            int per = r.perpage(15);
            JsonObject out = listInfo(st, r.company, 0, 0, JobApi.pages(l.size(), per));
            out.add("refuse_resumes", JobApi.page(l, r.page(), per, v::deliveryItem));
            return out;
        });
        s.on(R + "meet/lists", r -> {
            List<JsonObject> l = st.where("meets", m -> r.companyId().equals(s(m, "company_id")) && "0".equals(s(m, "state")));
            l.sort(Comparator.comparing((JsonObject m) -> s(m, "ctime")).reversed());
            int per = r.perpage(15);
            JsonObject out = listInfo(st, r.company, 0, 0, JobApi.pages(l.size(), per));
            out.add("resumes", JobApi.page(l, r.page(), per, m -> {
                JsonObject d = st.find("deliveries", "urid", s(m, "urid"));
                JsonObject item = d != null ? v.deliveryItem(d) : v.resumeItem(st.seeker(s(m, "rid")));
                JsonObject job = st.job(s(m, "job_id"));
                item.addProperty("mid", s(m, "mid"));
                item.addProperty("urid", s(m, "urid"));
                item.addProperty("job_id", s(m, "job_id"));
                item.addProperty("job_name", s(job, "appointment"));
                item.addProperty("appointment", s(job, "appointment"));
                item.addProperty("meet_time", View.meetTime(m));
                item.addProperty("status", "2");
                item.addProperty("status_text", View.statusText("2"));
                return item;
            }));
            return out;
        });
        s.on(R + "extract/lists", r -> marked(st, v, r, "extracts", "extracts"));
        s.on(R + "collection/lists", r -> marked(st, v, r, "collections", "resumes"));
        s.on(R + "manage/multi_unsuit", r -> {
            List<String> urids = r.list("urid");
            if (urids.isEmpty()) {
                throw new ApiError("10001", "请选择要处理的简历");
            }
            for (String urid : urids) {
                unsuit(st, r, urid);
            }
            return o("count", urids.size());
        });
        s.on(R + "manage/unsuit", r -> {
            unsuit(st, r, r.need("urid"));
            return o("urid", r.p("urid"), "status", "3");
        });
        s.on(R + "manage/del", r -> {
            JsonObject d = ownDelivery(st, r, r.p("urid").isEmpty() ? r.need("id") : r.p("urid"));
            d.addProperty("deleted", "1");
            return o("urid", s(d, "urid"));
        });
        s.on(R + "extract/del", r -> {
            List<JsonObject> l = st.where("extracts", x -> r.companyId().equals(s(x, "company_id"))
                    && (r.p("rid").equals(s(x, "rid")) || r.p("id").equals(s(x, "id"))));
            if (l.isEmpty()) {
                throw new ApiError("30201");
            }
            for (JsonObject x : l) {
                x.addProperty("hidden", "1");
            }
            return o("count", l.size());
        });
        s.on(R + "manage/delivery_new_num", r -> o(
                "delivery_new_num", st.where("deliveries", d -> r.companyId().equals(s(d, "company_id")) && "1".equals(s(d, "is_new"))
                        && !"1".equals(s(d, "deleted"))).size(),
                "browse_unread_num", st.where("job_views", x -> r.companyId().equals(s(x, "company_id")) && "0".equals(s(x, "if_readed"))).size(),
                "collection_unread_num", st.where("job_collects", x -> r.companyId().equals(s(x, "company_id")) && "0".equals(s(x, "if_readed"))).size()));

        // ---- one resume ----
        s.on(R + "store/preview", r -> {
            JsonObject sk = seeker(st, r.need("rid"));
            String cid = r.companyId();
            JsonObject d = r.p("urid").isEmpty() ? null : ownDelivery(st, r, r.p("urid"));
            if (d != null && "7".equals(s(d, "status"))) {
                throw new ApiError("30306", s(d, "retract_reason").isEmpty() ? st.message("30306") : s(d, "retract_reason"));
            }
            for (JsonObject x : st.where("deliveries", x -> cid.equals(s(x, "company_id")) && s(sk, "rid").equals(s(x, "rid")))) {
                x.addProperty("is_new", "0");
                if ("0".equals(s(x, "status"))) {
                    x.addProperty("status", "1");
                }
            }
            for (String list : new String[]{"job_views", "job_collects"}) {
                for (JsonObject x : st.where(list, x -> cid.equals(s(x, "company_id")) && s(sk, "rid").equals(s(x, "rid")))) {
                    x.addProperty("if_readed", "1");
                }
            }
            st.arr("browses").remove(st.where("browses", x -> cid.equals(s(x, "company_id")) && s(sk, "rid").equals(s(x, "rid")))
                    .stream().findFirst().orElse(null));
            st.arr("browses").add(o("company_id", cid, "rid", s(sk, "rid"), "time", Store.now()));
            return v.resumeDetail(r.company, sk);
        });
        s.on("/recruiter/api/v1/package/detail", r -> v.packageDetail(r.company));
        s.on(R + "store/retract_info", r -> {
            JsonObject d = ownDelivery(st, r, r.need("urid"));
            return o("is_retracted", "7".equals(s(d, "status")) ? "1" : "0", "retract_reason", s(d, "retract_reason"));
        });
        s.on(R + "collection/collect", r -> {
            JsonObject sk = seeker(st, r.need("rid"));
            String cid = r.companyId();
            List<JsonObject> had = st.where("collections", x -> cid.equals(s(x, "company_id")) && s(sk, "rid").equals(s(x, "rid")));
            if ("1".equals(r.p("collect"))) {
                if (had.isEmpty()) {
                    st.arr("collections").add(o("company_id", cid, "rid", s(sk, "rid"), "time", Store.now()));
                }
            } else {
                for (JsonObject x : had) {
                    st.remove("collections", x);
                }
            }
            return o("is_collected", "1".equals(r.p("collect")) ? "1" : "0");
        });
        s.on("/recruiter/api/v1/package/extractresume", r -> {
            JsonObject sk = seeker(st, r.need("rid"));
            String cid = r.companyId();
            if (v.extracted(cid, s(sk, "rid"))) {
                return o("extract", "1", "rid", s(sk, "rid"));
            }
            if (!"2".equals(s(r.company, "license_state"))) {
                throw new ApiError("40006", st.message("40006"));
            }
            if (!st.paid(r.company)) {
                throw new ApiError("40001", st.message("40001"));
            }
            JsonObject p = st.packages(r.company);
            int cost = Math.max(1, Json.i(p, "extract_consume_num"));
            int left = Json.i(p, "allow_resume_num");
            if (left < cost) {
                throw new ApiError("40005", st.message("40005"));
            }
            p.addProperty("allow_resume_num", String.valueOf(left - cost));
            p.addProperty("used_resume_num", String.valueOf(Json.i(p, "used_resume_num") + cost));
            st.arr("extracts").add(o("id", st.newId(), "company_id", cid, "rid", s(sk, "rid"), "time", Store.now(), "hidden", "0"));
            return o("extract", "1", "rid", s(sk, "rid"), "allow_resume_num", s(p, "allow_resume_num"));
        });
        s.on("/recruiter/api/v1/applyphone/get_phone", r -> {
            JsonObject sk = seeker(st, r.need("rid"));
            if (!v.extracted(r.companyId(), s(sk, "rid"))) {
                throw new ApiError("30404");
            }
            boolean delivered = !st.where("deliveries", x -> r.companyId().equals(s(x, "company_id")) && s(sk, "rid").equals(s(x, "rid"))).isEmpty();
            return o("phone", s(sk, "mobile"), "phone_text", s(sk, "mobile"), "call_phone", s(sk, "mobile"), "extension", "",
                    "is_virtual_phone", "0", "is_expired", "0", "expire_date", "", "tips", "", "id_extracted", "1",
                    "is_delievered", delivered ? "1" : "0");
        });

        // ---- remarks ----
        s.on(R + "store/resume_remark", r -> {
            String rid = seeker(st, r.need("rid")).get("rid").getAsString();
            JsonArray l = new JsonArray();
            for (JsonObject x : st.where("remarks", x -> r.companyId().equals(s(x, "company_id")) && rid.equals(s(x, "rid")))) {
                l.add(o("id", s(x, "id"), "content", s(x, "content"), "edit_time", s(x, "edit_time")));
            }
            return o("remarks", l);
        });
        s.on(R + "store/set_remark", r -> {
            String rid = seeker(st, r.need("rid")).get("rid").getAsString();
            String content = r.p("content");
            if (content.isEmpty()) {
                throw new ApiError("50005");
            }
            JsonObject x = o("id", st.newId(), "company_id", r.companyId(), "rid", rid, "uid", r.uid(),
                    "content", content.length() > 50 ? content.substring(0, 50) : content, "edit_time", Store.now());
            st.arr("remarks").add(x);
            return o("id", s(x, "id"));
        });
        s.on(R + "store/del_remark", r -> {
            JsonObject x = st.find("remarks", "id", r.need("id"));
            if (x == null || !r.companyId().equals(s(x, "company_id"))) {
                throw new ApiError("50004");
            }
            st.remove("remarks", x);
            return o("id", s(x, "id"));
        });

        // ---- interviews ----
        s.on(R + "meet/invit-data", r -> {
            JsonArray jobs = new JsonArray();
            for (JsonObject j : JobApi.companyJobs(st, r.companyId(), j -> "2".equals(s(j, "state")))) {
                jobs.add(v.jobItem(j));
            }
            return o("company", o("company_id", r.companyId(), "companyname", s(r.company, "companyname"),
                    "brief_name", s(r.company, "brief_name"), "address", s(r.company, "address")), "jobs", jobs);
        });
        s.on(R + "meet/info", r -> v.meetInfo(ownMeet(st, r)));
        s.on(R + "meet/cancel_info", r -> {
            JsonObject m = ownMeet(st, r);
            return o("mid", s(m, "mid"), "meet_cancelled", "0".equals(s(m, "state")) ? "0" : "1");
        });
        s.on(R + "meet/invit", r -> {
            JsonObject sk = seeker(st, r.need("rid"));
            JsonObject job = JobApi.ownJob(st, r);
            JsonObject d = r.p("urid").isEmpty() ? null : ownDelivery(st, r, r.p("urid"));
            if (d == null) {
                for (JsonObject x : deliveries(st, r.companyId(), s(job, "job_id"))) {
                    if (s(sk, "rid").equals(s(x, "rid"))) {
                        d = x;
                    }
                }
            }
            if (!v.extracted(r.companyId(), s(sk, "rid"))) {
                throw new ApiError("30404");
            }
            if (d != null && "7".equals(s(d, "status"))) {
                throw new ApiError("30306");
            }
            // A new invitation for a delivery that has an active one changes that one.
            String urid = d == null ? "" : s(d, "urid");
            for (JsonObject active : st.where("meets", x -> !urid.isEmpty() && urid.equals(s(x, "urid")) && "0".equals(s(x, "state")))) {
                active.addProperty("job_id", s(job, "job_id"));
                fillMeet(st, r, active);
                d.addProperty("status", "5");
                return o("mid", s(active, "mid"));
            }
            JsonObject m = o("mid", st.newId(), "company_id", r.companyId(), "rid", s(sk, "rid"), "job_id", s(job, "job_id"),
                    "urid", d == null ? "" : s(d, "urid"), "state", "0", "ctime", Store.now());
            fillMeet(st, r, m);
            st.arr("meets").add(m);
            if (d != null) {
                d.addProperty("status", "2");
            }
            return o("mid", s(m, "mid"));
        });
        s.on(R + "meet/modify", r -> {
            JsonObject m = ownMeet(st, r);
            if (!"0".equals(s(m, "state"))) {
                throw new ApiError("30403");
            }
            if (!r.p("job_id").isEmpty()) {
                m.addProperty("job_id", JobApi.ownJob(st, r).get("job_id").getAsString());
            }
            fillMeet(st, r, m);
            JsonObject d = st.find("deliveries", "urid", s(m, "urid"));
            if (d != null) {
                d.addProperty("status", "5");
            }
            return o("mid", s(m, "mid"));
        });
        s.on(R + "meet/cancel", r -> {
            JsonObject m = ownMeet(st, r);
            if (!"0".equals(s(m, "state"))) {
                throw new ApiError("30403");
            }
            m.addProperty("state", "2");
            JsonObject d = st.find("deliveries", "urid", s(m, "urid"));
            if (d != null && ("2".equals(s(d, "status")) || "5".equals(s(d, "status")))) {
                d.addProperty("status", "1");
            }
            return o("mid", s(m, "mid"), "meet_cancelled", "1");
        });
    }

    // ---- helpers ----

    static JsonObject seeker(Store st, String rid) {
        JsonObject sk = st.seeker(rid);
        if (sk == null) {
            throw new ApiError("30201");
        }
        return sk;
    }

    private static JsonObject ownDelivery(Store st, Req r, String urid) {
        JsonObject d = st.find("deliveries", "urid", urid);
        if (d == null || !r.companyId().equals(s(d, "company_id"))) {
            throw new ApiError("30202");
        }
        return d;
    }

    private static JsonObject ownMeet(Store st, Req r) {
        JsonObject m = st.find("meets", "mid", r.need("mid"));
        if (m == null || !r.companyId().equals(s(m, "company_id"))) {
            throw new ApiError("30402");
        }
        return m;
    }

    private static void unsuit(Store st, Req r, String urid) {
        JsonObject d = ownDelivery(st, r, urid);
        if ("7".equals(s(d, "status"))) {
            throw new ApiError("30306");
        }
        d.addProperty("status", "3");
        d.addProperty("is_new", "0");
        for (JsonObject m : st.where("meets", m -> urid.equals(s(m, "urid")) && "0".equals(s(m, "state")))) {
            m.addProperty("state", "2");
        }
    }

    /** Checks and stores the invitation form (date "yyyy-MM-dd", meet_date_text "HH:mm", meet_hour "h:mm", meet_noon 0/1). */
    private static void fillMeet(Store st, Req r, JsonObject m) {
        String date = r.need("meet_date"), time = r.p("meet_date_text");
        if (time.isEmpty()) {
            String[] hm = r.need("meet_hour").split(":");
            int h = Json.num(hm[0], 0) % 12 + ("1".equals(r.p("meet_noon")) ? 12 : 0);
            time = String.format(Locale.ROOT, "%02d:%s", h, hm.length > 1 ? hm[1] : "00");
        }
        long when = Store.parse(date + " " + time);
        if (when == 0) {
            throw new ApiError("10001", "面试时间格式错误");
        }
        if (when < System.currentTimeMillis()) {
            throw new ApiError("30401");
        }
        for (String k : new String[]{"meet_address", "linker", "linkphone"}) {
            r.need(k);
        }
        m.addProperty("meet_date", date);
        m.addProperty("meet_date_text", time);
        m.addProperty("meet_hour", r.p("meet_hour").isEmpty() ? time : r.p("meet_hour"));
        m.addProperty("meet_noon", r.p("meet_noon").isEmpty() ? (Json.num(time.substring(0, 2), 0) >= 12 ? "1" : "0") : r.p("meet_noon"));
        for (String k : new String[]{"meet_address", "linker", "linkphone", "material"}) {
            m.addProperty(k, r.p(k));
        }
        m.addProperty("mail_act", r.p("mail_act"));
        m.addProperty("phone_act", r.p("phone_act"));
        JsonObject sk = st.seeker(s(m, "rid"));
        if ("1".equals(r.p("phone_act"))) {
            st.sms(s(sk, "mobile"), s(r.company, "brief_name") + "邀请您于" + date + " " + time + "到" + r.p("meet_address") + "面试。");
        }
    }

    /** Deliveries to a company (optionally one job), newest first, without deleted ones. */
    static List<JsonObject> deliveries(Store st, String cid, String jobId) {
        List<JsonObject> l = st.where("deliveries", d -> cid.equals(s(d, "company_id")) && !"1".equals(s(d, "deleted"))
                && (jobId == null || jobId.equals(s(d, "job_id"))));
        l.sort(Comparator.comparing((JsonObject d) -> s(d, "ctime")).reversed());
        return l;
    }

    private static JsonObject listInfo(Store st, JsonObject c, int handled, int unhandled, int totalPage) {
        String cid = s(c, "company_id");
        int max = 200;
        int all = st.where("deliveries", d -> cid.equals(s(d, "company_id")) && !"1".equals(s(d, "deleted"))).size();
        return o("unhandled_num", String.valueOf(unhandled), "handled_num", String.valueOf(handled), "total_page", totalPage,
                "collection_num", String.valueOf(st.where("collections", x -> cid.equals(s(x, "company_id"))).size()),
                "extract_num", String.valueOf(st.where("extracts", x -> cid.equals(s(x, "company_id"))).size()),
                "max_manage_count_state", all >= max ? "1" : "0",
                "max_manage_count_state_text", all >= max ? "收到的简历已达" + max + "份，可释放已处理的简历" : "",
                "xiaozhao_text_new", "");
    }

    /** Extracted / collected resumes of the company. */
    private static JsonObject marked(Store st, View v, Req r, String list, String key) {
        List<JsonObject> l = st.where(list, x -> r.companyId().equals(s(x, "company_id")) && !"1".equals(s(x, "hidden")));
        l.sort(Comparator.comparing((JsonObject x) -> s(x, "time")).reversed());
        int per = r.perpage(15);
        JsonObject out = listInfo(st, r.company, 0, 0, JobApi.pages(l.size(), per));
        out.add(key, JobApi.page(l, r.page(), per, x -> {
            JsonObject item = v.resumeItem(st.seeker(s(x, "rid")));
            item.addProperty("id", s(x, "id").isEmpty() ? s(x, "rid") : s(x, "id"));
            item.addProperty("ctime", s(x, "time"));
            item.addProperty("time", s(x, "time"));
            item.addProperty("status", "");
            item.addProperty("urid", "");
            return item;
        }));
        return out;
    }

    /** Lists of resumes from a record table (browses, sessions, job views/collects): newest first, then marked read. */
    private static JsonObject records(Store st, View v, Req r, String list, String jobId, String key) {
        String cid = r.companyId();
        List<JsonObject> l = st.where(list, x -> cid.equals(s(x, "company_id")) && (jobId == null || jobId.isEmpty()
                || jobId.equals(s(x, "job_id"))));
        l.sort(Comparator.comparing((JsonObject x) -> s(x, "time")).reversed());
        int per = r.perpage(15);
        JsonArray page = JobApi.page(l, r.page(), per, x -> {
            JsonObject sk = st.seeker(s(x, "rid"));
            // A record of someone without a resume carries its own name and texts (rid 0: the app shows tips_txt).
            JsonObject item = sk == null ? o("name", s(x, "name")) : v.resumeItem(sk);
            JsonObject job = st.job(s(x, "job_id"));
            String jobs = job == null ? "" : s(job, "appointment");
            item.addProperty("rid", Json.num(s(sk, "rid"), 0));
            item.addProperty("browse_jobs", jobs);
            item.addProperty("collection_jobs", jobs);
            item.addProperty("if_readed", s(x, "if_readed").isEmpty() ? "1" : s(x, "if_readed"));
            item.addProperty("extracted", v.extracted(cid, s(sk, "rid")) ? "1" : "0");
            item.addProperty("is_collect_job", "job_collects".equals(list) ? "1" : "0");
            item.addProperty("is_collect_company", "0");
            item.addProperty("is_explain", sk == null ? "1" : "0");
            item.addProperty("explain_txt", s(x, "explain_txt"));
            item.addProperty("tips_txt", s(x, "tips_txt"));
            item.addProperty("time", s(x, "time"));
            item.addProperty("age", String.valueOf(View.age(s(sk, "birth_time"))));
            return item;
        });
        JsonObject out = o(key, page, "total_page", JobApi.pages(l.size(), per), "count", l.size());
        return out;
    }

    /** The talent pool: the store's resumes filtered and ordered as the app's filter params ask. Paid (resume_browse "1"). */
    private static List<JsonObject> pool(Store st, Req r) {
        if (!"2".equals(s(r.company, "license_state"))) {
            throw new ApiError("40006");
        }
        if (!st.paid(r.company) || !"1".equals(s(st.packages(r.company), "resume_browse"))) {
            throw new ApiError("40002");
        }
        JsonObject job = r.p("job_id").isEmpty() ? null : JobApi.ownJob(st, r);
        String skey = r.p("skey").toLowerCase(Locale.ROOT);
        String cates = r.p("cates"), parent = r.p("parent_id");
        String sex = r.p("sex"), edu = r.p("edu_level"), work = r.p("work_age"), emp = r.p("resume_employment_situation");
        int refresh = Json.num(r.p("refresh_time"), 0);
        int minAge = -1, maxAge = 200;
        String ra = r.p("resume_age");
        if ("0".equals(ra)) {
            minAge = Json.num(r.p("min_age"), -1);
            maxAge = Json.num(r.p("max_age"), 200);
        } else if (ra.contains("---")) {
            String[] p = ra.split("---");
            minAge = Json.num(p[0], -1);
            maxAge = p.length > 1 ? Json.num(p[1], 200) : 200;
        }
        int[] workRange = workRange(st, work);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sk : st.all("seekers")) {
            JsonObject ex = sk.getAsJsonObject("expect");
            if (job != null && !s(job, "s_class_id").equals(s(ex, "s_class_id"))) {
                continue;
            }
            if (!cates.isEmpty() && !"0".equals(cates) && !cates.equals(s(ex, "t_class_id")) && !cates.equals(s(ex, "s_class_id"))
                    && !cates.equals(s(ex, "f_class_id"))) {
                continue;
            }
            if ((cates.isEmpty() || "0".equals(cates)) && !parent.isEmpty() && !"0".equals(parent)
                    && !parent.equals(s(ex, "s_class_id")) && !parent.equals(s(ex, "f_class_id"))) {
                continue;
            }
            if (!skey.isEmpty()) {
                String text = (s(sk, "name") + s(ex, "position") + s(sk, "last_work") + s(sk, "last_work_company") + s(sk, "school")
                        + s(sk, "major") + s(sk, "advantage")).toLowerCase(Locale.ROOT);
                if (!text.contains(skey)) {
                    continue;
                }
            }
            if (!sex.isEmpty() && !sex.equals(s(sk, "sex_key"))) {
                continue;
            }
            int age = View.age(s(sk, "birth_time"));
            if (age < minAge || age > maxAge) {
                continue;
            }
            if (!edu.isEmpty() && Json.i(sk, "highest_edu_level") < Json.num(edu, 0)) {
                continue;
            }
            int wa = Json.i(sk, "work_age");
            if (workRange != null && (wa < workRange[0] || wa >= workRange[1])) {
                continue;
            }
            if (!emp.isEmpty() && !emp.equals(s(ex, "employment_situation"))) {
                continue;
            }
            if (refresh > 0 && Store.parse(s(sk, "refresh_time")) < System.currentTimeMillis() - refresh * 86400000L) {
                continue;
            }
            if ("1".equals(r.p("isphoto")) && s(sk, "avatar").isEmpty()) {
                continue;
            }
            out.add(sk);
        }
        if ("2".equals(r.p("order"))) {
            out.sort(Comparator.comparing((JsonObject x) -> s(x, "refresh_time")).reversed());
        } else {
            out.sort(Comparator.comparingInt((JsonObject x) -> -Json.i(x, "percent")).thenComparing(x -> s(x, "rid")));
        }
        return out;
    }

    /** work_age_range keys are lower bounds; a key's range ends at the next key. */
    private static int[] workRange(Store st, String key) {
        if (key.isEmpty()) {
            return null;
        }
        List<Integer> bounds = new ArrayList<>();
        for (String k : st.params().getAsJsonObject("work_age_range").keySet()) {
            bounds.add(Json.num(k, 0));
        }
        bounds.sort(null);
        int lo = Json.num(key, 0);
        int hi = lo == 0 ? 1 : 1000;
        for (int b : bounds) {
            if (b > lo && (lo != 0)) {
                hi = b;
                break;
            }
        }
        return new int[]{lo, hi};
    }
}
