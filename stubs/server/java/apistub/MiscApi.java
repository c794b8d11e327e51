// Stands in for the recruiter app's backend API: notices, IM helpers, common phrases, uploads, feedback and
// video-interview records.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static apistub.Json.o;
import static apistub.Json.s;

final class MiscApi {
    private static final String N = "/recruiter/api/v1/notice/", IM = "/recruiter/api/v1/im/";
    static final String UPLOAD = "/recruiter/api/v1/bearupload/upload";
    private static final int MAX_WORDS = 10;

    private MiscApi() {
    }

    static void register(ApiServer s) {
        Store st = s.store();
        View v = new View(st);
        Map<String, String> uploadKeys = new HashMap<>();

        // ---- notices ----
        s.on(N + "notices", r -> {
            Map<String, JsonObject> byType = new LinkedHashMap<>();
            List<JsonObject> l = mine(st, "notices", r);
            l.sort(Comparator.comparing((JsonObject x) -> s(x, "time")).reversed());
            for (JsonObject n : l) {
                JsonObject e = byType.computeIfAbsent(s(n, "type"), t -> o("id", s(n, "id"), "type", t, "title", s(n, "title"),
                        "content", s(n, "content"), "time", s(n, "time"), "notice_num", 0));
                if ("0".equals(s(n, "is_read"))) {
                    e.addProperty("notice_num", Json.i(e, "notice_num") + 1);
                }
            }
            List<JsonObject> push = mine(st, "push_notices", r);
            if (!push.isEmpty()) {
                push.sort(Comparator.comparing((JsonObject x) -> s(x, "time")).reversed());
                JsonObject last = push.get(0);
                byType.put("push", o("id", s(last, "id"), "type", "push", "title", "招聘小秘书", "content", s(last, "title"),
                        "time", s(last, "time"), "notice_num", unread(push)));
            }
            // The counts are those of the list the 通知 entry opens (push_notices); no screen lists the others.
            return o("info", Json.el(new ArrayList<>(byType.values())), "notice_num_except_push", unread(push));
        });
        s.on(N + "notice_num", r -> {
            int push = unread(mine(st, "push_notices", r));
            return o("notice_num", push, "notice_num_except_push", push);
        });
        s.on(N + "push_notices", r -> {
            List<JsonObject> l = mine(st, "push_notices", r);
            l.sort(Comparator.comparing((JsonObject x) -> s(x, "time")));
            Map<String, JsonArray> read = new LinkedHashMap<>(), unread = new LinkedHashMap<>();
            for (JsonObject n : l) {
                Map<String, JsonArray> m = "0".equals(s(n, "is_read")) ? unread : read;
                m.computeIfAbsent(s(n, "time").length() >= 10 ? s(n, "time").substring(0, 10) : s(n, "time"), t -> new JsonArray())
                        .add(pushItem(st, v, n));
            }
            int count = unread(l);
            for (JsonObject n : l) {
                n.addProperty("is_read", "1");
            }
            return o("readed", groups(read), "un_readed", groups(unread), "unread_num", count);
        });
        s.on(N + "push_open", r -> {
            String id = r.need("id");
            JsonObject n = st.find("push_notices", "id", id);
            if (n == null) {
                n = st.find("notices", "id", id);
            }
            if (n == null || !r.companyId().equals(s(n, "company_id"))) {
                throw new ApiError("10002");
            }
            n.addProperty("is_read", "1");
            n.addProperty("open_count", Json.i(n, "open_count") + 1);
            return o("id", id);
        });

        // ---- IM ----
        s.on("/recruiter/api/v1/videointerview/create_user", r -> {
            if (!r.p("uid").isEmpty() && !r.p("uid").equals(r.uid())) {
                throw new ApiError("10001");
            }
            if (s(r.account, "im_accid").isEmpty()) {
                r.account.addProperty("im_accid", "rc_" + r.uid());
                r.account.addProperty("im_token", st.randomHex(16));
            }
            return o("accid", s(r.account, "im_accid"), "token", s(r.account, "im_token"));
        });
        ApiServer.Handler switchJob = r -> {
            JsonObject sk = ResumeApi.seeker(st, r.need("rid"));
            JsonObject job = JobApi.ownJob(st, r);
            if (!v.extracted(r.companyId(), s(sk, "rid"))) {
                throw new ApiError("30404");
            }
            JsonObject session = null;
            for (JsonObject x : st.all("sessions")) {
                if (r.companyId().equals(s(x, "company_id")) && s(sk, "rid").equals(s(x, "rid"))) {
                    session = x;
                }
            }
            if (session == null) {
                session = o("company_id", r.companyId(), "rid", s(sk, "rid"), "uid", r.uid());
                st.arr("sessions").add(session);
            }
            session.addProperty("job_id", s(job, "job_id"));
            session.addProperty("time", Store.now());
            return o("accid", s(sk, "accid"), "job_id", s(job, "job_id"), "rid", s(sk, "rid"));
        };
        s.on(IM + "switch_job", switchJob);
        s.on(IM + "save_job_info", switchJob);
        s.on(IM + "job_info", r -> {
            JsonObject sk = st.find("seekers", "accid", r.need("accid"));
            if (sk == null) {
                throw new ApiError("30201");
            }
            return v.chatInfo(r.company, sk, null);
        });
        s.on(IM + "clear_im_session", r -> {
            JsonObject sk = st.find("seekers", "accid", r.need("accid"));
            int n = 0;
            for (JsonObject x : st.where("sessions", x -> sk != null && r.companyId().equals(s(x, "company_id"))
                    && s(sk, "rid").equals(s(x, "rid")))) {
                st.remove("sessions", x);
                n++;
            }
            return o("count", n);
        });
        s.on(IM + "common_words_list", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject w : words(st, r)) {
                a.add(o("id", s(w, "id"), "words", s(w, "words")));
            }
            return a;
        });
        s.on(IM + "common_words_save", r -> {
            String text = r.p("words");
            if (text.isEmpty()) {
                throw new ApiError("50002");
            }
            List<JsonObject> mine = words(st, r);
            if (!r.p("id").isEmpty()) {
                JsonObject w = ownWord(st, r, r.p("id"));
                w.addProperty("words", text);
                return o("id", s(w, "id"));
            }
            if (mine.size() >= MAX_WORDS) {
                throw new ApiError("50001");
            }
            JsonObject w = o("id", st.newId(), "uid", r.uid(), "words", text, "sort", mine.size() + 1);
            st.arr("common_words").add(w);
            return o("id", s(w, "id"));
        });
        s.on(IM + "common_words_delete", r -> {
            st.remove("common_words", ownWord(st, r, r.need("id")));
            return o("id", r.p("id"));
        });
        s.on(IM + "common_words_resort", r -> {
            List<String> ids = r.list("ids");
            if (ids.isEmpty()) {
                throw new ApiError("10001");
            }
            int i = 1;
            for (String id : ids) {
                ownWord(st, r, id).addProperty("sort", i++);
            }
            return o("ids", String.join(",", ids));
        });
        s.on("/recruiter/api/v1/videointerview/add_record", r -> {
            JsonObject rec = o("id", st.newId(), "company_id", r.companyId(), "uid", r.p("uid"), "cid", r.p("cid"), "rid", r.p("rid"),
                    "urid", r.p("urid"), "meetid", r.p("meetid"), "state", "0", "ctime", Store.now());
            st.arr("video_records").add(rec);
            return o("id", s(rec, "id"));
        });
        s.on("/recruiter/api/v1/videointerview/update_record", r -> {
            JsonObject rec = st.find("video_records", "id", r.need("id"));
            if (rec == null || !r.companyId().equals(s(rec, "company_id"))) {
                throw new ApiError("10002");
            }
            for (String k : new String[]{"channelid", "state", "yx_state"}) {
                if (r.has(k)) {
                    rec.addProperty(k, r.p(k));
                }
            }
            return o("id", s(rec, "id"));
        });

        // ---- uploads and feedback ----
        s.on("/recruiter/api/v1/bearupload/get_bear_upload_info", r -> {
            String ak = st.randomHex(12);
            uploadKeys.put(ak, r.uid());
            return o("ak", ak, "url", "{host}" + UPLOAD, "upload_url", "{host}" + UPLOAD, "domain", "{host}");
        });
        s.open(UPLOAD, r -> {
            if (!uploadKeys.containsKey(r.p("ak"))) {
                return new ApiServer.Raw(o("result", false, "msg", "上传凭证无效", "url", ""));
            }
            if (r.files.isEmpty()) {
                return new ApiServer.Raw(o("result", false, "msg", st.message("50006"), "url", ""));
            }
            String path = st.putFile(r.files.values().iterator().next());
            return new ApiServer.Raw(o("result", true, "msg", "", "url", "{host}" + path));
        });
        s.on("/recruiter/api/v1/feedback/feedback_add", r -> {
            String content = r.p("content");
            if (content.length() < 5) {
                throw new ApiError("50007");
            }
            boolean typeOk = false;
            JsonObject personal = st.root.getAsJsonObject("feedback_params").getAsJsonObject("feed_back").getAsJsonObject("personal");
            for (JsonObject t : Json.objs(personal.getAsJsonArray("feedback_types"))) {
                typeOk |= s(t, "id").equals(r.p("feedback_type"));
            }
            if (!typeOk) {
                throw new ApiError("10001", "请选择反馈类型");
            }
            r.need("user_name");
            r.need("phone_number");
            JsonObject fb = o("id", st.newId(), "uid", r.uid(), "company_id", r.companyId(), "content", content,
                    "user_name", r.p("user_name"), "phone_number", r.p("phone_number"), "feedback_type", r.p("feedback_type"),
                    "platform", r.p("platform"), "img_url", r.list("img_url"), "ctime", Store.now());
            st.arr("feedbacks").add(fb);
            return o("id", s(fb, "id"));
        });
    }

    private static List<JsonObject> mine(Store st, String list, Req r) {
        return st.where(list, x -> r.companyId().equals(s(x, "company_id")));
    }

    private static int unread(List<JsonObject> l) {
        int n = 0;
        for (JsonObject x : l) {
            n += "0".equals(s(x, "is_read")) ? 1 : 0;
        }
        return n;
    }

    private static JsonArray groups(Map<String, JsonArray> m) {
        JsonArray a = new JsonArray();
        m.forEach((time, list) -> a.add(o("time", time, "list", list)));
        return a;
    }

    /** One push notice: SmallTrickGroupJobEntity {id, is_system, notice_type, title, system|images|texts|resumes}. */
    private static JsonObject pushItem(Store st, View v, JsonObject n) {
        JsonObject o = o("id", s(n, "id"), "is_system", Json.i(n, "is_system"), "notice_type", Json.i(n, "notice_type"),
                "title", s(n, "title"), "time", s(n, "time"));
        for (String k : new String[]{"system", "images", "texts"}) {
            if (n.has(k)) {
                o.add(k, n.get(k));
            }
        }
        if (n.has("resume_rids")) {
            JsonArray a = new JsonArray();
            for (String rid : Json.strs(n, "resume_rids")) {
                JsonObject sk = st.seeker(rid);
                if (sk != null) {
                    a.add(v.resumeItem(sk));
                }
            }
            o.add("resumes", a);
        }
        return o;
    }

    private static List<JsonObject> words(Store st, Req r) {
        List<JsonObject> l = st.where("common_words", w -> r.uid().equals(s(w, "uid")));
        l.sort(Comparator.comparingInt(w -> Json.i(w, "sort")));
        return l;
    }

    private static JsonObject ownWord(Store st, Req r, String id) {
        JsonObject w = st.find("common_words", "id", id);
        if (w == null || !r.uid().equals(s(w, "uid"))) {
            throw new ApiError("50003");
        }
        return w;
    }
}
