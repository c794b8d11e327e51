// Stands in for the recruiter app's backend API: start-up data, log in / register / passwords / SMS codes,
// WeChat binding and the account settings.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.regex.Pattern;

import static apistub.Json.o;
import static apistub.Json.s;

final class AccessApi {
    private static final String C = "/common/api/v1/", U = "/recruiter/api/v1/user/";
    private static final Pattern PWD = Pattern.compile("^(?=.*[A-Za-z])[A-Za-z0-9]{6,18}$|^[A-Za-z]{6,18}$");
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    private AccessApi() {
    }

    static void register(ApiServer s) {
        Store st = s.store();
        View v = new View(st);

        // ---- start ----
        s.open(C + "system/dev_hash", r -> o("dev_hash", st.randomHex(16)));
        s.open(C + "param/get_total_params", r -> st.params());
        s.open(C + "system/config", r -> st.root.get("system_config"));
        s.open(C + "param/get_error_codes", r -> st.root.get("error_codes"));
        s.open(C + "system/server_timestamp", r -> o("timestamp", String.valueOf(System.currentTimeMillis() / 1000)));
        s.open(C + "param/get_feedback_params", r -> st.root.get("feedback_params"));
        s.open(C + "announce/get_info", r -> {
            JsonObject a = st.root.getAsJsonObject("announce");
            if (a == null || (!r.p("target").isEmpty() && !r.p("target").equals(s(a, "target")))) {
                throw new ApiError("10002");
            }
            return o("id", s(a, "id"), "title", s(a, "title"), "content", s(a, "content"));
        });
        s.open(C + "ads/get_start_ad", r -> {
            JsonArray ads = new JsonArray();
            String type = r.p("type").isEmpty() ? "1" : r.p("type");
            for (JsonObject ad : st.all("start_ads")) {
                if (type.equals(s(ad, "type"))) {
                    ads.add(ad);
                }
            }
            return o("ads", ads);
        });
        s.open(C + "extra/get_update_info", r -> {
            JsonObject ver = st.root.getAsJsonObject("app_version");
            boolean newer = !"android".equals(r.p("platform")) ? false
                    : Store.compareVersion(s(ver, "version"), r.p("ver").isEmpty() ? "0" : r.p("ver")) > 0;
            return o("update", newer ? 1 : 0, "info", newer ? o("update_text", s(ver, "update_text"), "url", s(ver, "url"),
                    "update_type", s(ver, "update_type"), "version", s(ver, "version")) : null);
        });

        // ---- log in ----
        s.open(U + "get_geetest_initinfo", r -> o("success", 1, "gt", st.randomHex(16), "challenge", st.randomHex(16),
                "new_captcha", true, "phone", r.p("phone")));
        s.open(U + "send_login_phonecode", r -> {
            String phone = phone(r);
            if (st.find("accounts", "phone", phone) == null) {
                throw new ApiError("20104");
            }
            st.sendCode("login", phone);
            return o("phone", phone);
        });
        s.open(U + "logining", r -> {
            JsonObject acc;
            if (!r.p("account").isEmpty() || r.p("phone").isEmpty()) {
                String name = r.need("account");
                acc = st.find("accounts", "account", name);
                if (acc == null) {
                    acc = st.find("accounts", "phone", name);
                }
                if (acc == null || !s(acc, "password").equals(r.p("password"))) {
                    throw new ApiError("20101");
                }
            } else {
                String phone = phone(r);
                acc = st.find("accounts", "phone", phone);
                if (acc == null) {
                    throw new ApiError("20104");
                }
                st.checkCode("login", phone, r.need("logincode"));
            }
            if ("1".equals(r.p("wx_bind"))) {
                bindWx(st, acc, r.need("unionid"), r.p("openid"), r.p("nickname"), r.p("headimgurl"));
            }
            return login(st, acc);
        });
        s.open(U + "wx_unionid_login", r -> {
            JsonObject acc = st.find("accounts", "wx_unionid", r.need("unionid"));
            if (acc == null) {
                throw new ApiError("20115");
            }
            return login(st, acc);
        });
        s.on(U + "check_state", r -> {
            if (!"1".equals(s(r.account, "state"))) {
                throw new ApiError("20120", st.message("20120"));
            }
            if (!"2".equals(s(r.company, "license_state"))) {
                throw new ApiError("40006", st.message("40006"));
            }
            if (!st.paid(r.company)) {
                throw new ApiError("40001", st.message("40001"));
            }
            return o("state", "1");
        });

        // ---- register ----
        s.open(U + "district_info", r -> st.root.get("districts"));
        s.open(U + "check_same_companyname", r -> sameAnswer(st, "companyname"
                , r.p("companyname").isEmpty() ? null : st.find("companies", "companyname", r.p("companyname")), "20106"));
        s.open(U + "check_same_account", r -> sameAnswer(st, "account",
                r.p("account").isEmpty() ? null : st.find("accounts", "account", r.p("account")), "20107"));
        s.open(U + "send_register_verifycode", r -> {
            String phone = phone(r);
            if (st.find("accounts", "phone", phone) != null) {
                throw new ApiError("20105");
            }
            st.sendCode("register", phone);
            return o("phone", phone);
        });
        s.open(U + "registerin", r -> {
            String account = r.need("account"), pwd = r.need("password"), name = r.need("companyname");
            String linker = r.need("linker"), phone = phone(r), code = r.need("verify_code");
            if (r.p("city_code").isEmpty()) {
                throw new ApiError("20112");
            }
            if (!Pattern.matches("^[A-Za-z][A-Za-z0-9]{5,17}$", account)) {
                throw new ApiError("20111");
            }
            if (!PWD.matcher(pwd).matches()) {
                throw new ApiError("20109");
            }
            if (st.find("companies", "companyname", name) != null) {
                throw new ApiError("20106");
            }
            if (st.find("accounts", "account", account) != null) {
                throw new ApiError("20107");
            }
            if (st.find("accounts", "phone", phone) != null) {
                throw new ApiError("20105");
            }
            st.checkCode("register", phone, code);
            String cid = st.newId(), uid = st.newId();
            JsonObject pk = st.packages(st.all("companies").get(0)).deepCopy();
            for (String k : pk.keySet()) {
                pk.add(k, pk.get(k).getAsJsonPrimitive().isNumber() ? Json.el(0) : Json.el(""));
            }
            pk.addProperty("resume_browse", "0");
            pk.addProperty("extract_consume_num", "1");
            pk.addProperty("product_id", "0");
            st.arr("companies").add(o("company_id", cid, "companyname", name, "brief_name", name, "license_state", "0",
                    "product_state", "0", "server", 0, "preview", 0, "logo", "", "address", "", "gps", "", "nature", 0, "scale", 0,
                    "industry", "", "fc_class_id", "", "introduction", "", "companybenefit", new JsonArray(), "contactphone", new JsonArray(),
                    "cttime", Store.now().substring(0, 10), "city_code", r.p("city_code"), "district_code", r.p("district_code"),
                    "last_time_refresh", "", "album", new JsonArray(), "reports", new JsonArray(), "packages", pk));
            JsonObject acc = o("uid", uid, "company_id", cid, "account", account, "password", pwd, "phone", phone, "phone_verify", "1",
                    "email", "", "real_name", linker, "sex", "0", "show_name_type", "1", "appointment_key", "1", "contact_phone", phone,
                    "avatar_url", "", "is_greetings", "0", "is_custom_push", "1", "wx_unionid", "", "wx_openid", "", "wx_name", "",
                    "wx_headimgurl", "", "active_time", "", "state", "1");
            st.arr("accounts").add(acc);
            return login(st, acc);
        });
        s.open(U + "pwd_request", r -> {
            JsonObject c = st.find("companies", "companyname", r.need("companyname"));
            String phone = r.need("phone");
            JsonObject acc = null;
            for (JsonObject a : st.all("accounts")) {
                if (c != null && s(c, "company_id").equals(s(a, "company_id")) && phone.equals(s(a, "phone"))) {
                    acc = a;
                }
            }
            if (acc == null) {
                throw new ApiError("20110");
            }
            String pwd = st.randomPassword();
            acc.addProperty("password", pwd);
            st.sms(phone, "您的账号" + s(acc, "account") + "的密码已重置为" + pwd + "，请登录后及时修改。");
            return o("phone", View.mask(phone));
        });

        // ---- settings ----
        s.on("/recruiter/api/v1/company/index", r -> v.userInfo(r.account, r.company));
        s.on(U + "modpassword", r -> {
            if (!s(r.account, "password").equals(r.p("old_pwd"))) {
                throw new ApiError("20108");
            }
            String pwd = r.need("new_pwd");
            if (!PWD.matcher(pwd).matches()) {
                throw new ApiError("20109");
            }
            r.account.addProperty("password", pwd);
            // This session goes on with its token (requests already on their way must not be kicked off).
            return o("token", r.header("token"));
        });
        s.on(U + "send_verify_phonecode", r -> {
            String phone = phone(r);
            JsonObject other = st.find("accounts", "phone", phone);
            if (other != null && other != r.account) {
                throw new ApiError("20105");
            }
            st.sendCode("verify", phone);
            return o("phone", phone);
        });
        s.on(U + "phoneverify", r -> {
            String phone = phone(r);
            st.checkCode("verify", phone, r.need("verify_code"));
            r.account.addProperty("phone", phone);
            r.account.addProperty("phone_verify", "1");
            return o("phone", phone);
        });
        s.on(U + "custom_push_switch", r -> {
            r.account.addProperty("is_custom_push", "1".equals(r.p("is_on")) ? "1" : "2");
            return o("is_custom_push", s(r.account, "is_custom_push"));
        });
        s.on("/recruiter/api/v1/im/greetings_switch", r -> {
            r.account.addProperty("is_greetings", "1".equals(r.p("on")) ? "1" : "0");
            return o("is_greetings", s(r.account, "is_greetings"));
        });
        s.on(U + "save_profile", r -> {
            // The app leaves out empty fields (the avatar is saved alone): only the fields sent change.
            String phone = r.p("contact_phone");
            if (!phone.isEmpty() && !Pattern.matches("^(1\\d{10}|0\\d{2,3}-?\\d{7,8})$", phone)) {
                throw new ApiError("10001", "请输入正确的联系电话");
            }
            for (String k : new String[]{"real_name", "contact_phone", "show_name_type", "sex", "appointment_key", "avatar_url"}) {
                if (r.has(k) && !r.p(k).isEmpty()) {
                    r.account.addProperty(k, r.p(k));
                }
            }
            return v.userInfo(r.account, r.company).get("user");
        });
        s.on(U + "wx_bind", r -> {
            bindWx(st, r.account, r.need("unionid"), r.p("openid"), r.p("nickname"), r.p("headimgurl"));
            return o("ifbindwx_unionid", 1);
        });
        s.on(U + "get_wx_bind_info", r -> {
            if (s(r.account, "wx_unionid").isEmpty()) {
                throw new ApiError("20117");
            }
            return o("avatar", s(r.account, "avatar_url"), "name", v.displayName(r.account),
                    "wx_headimgurl", s(r.account, "wx_headimgurl"), "wx_name", s(r.account, "wx_name"));
        });
        s.on(U + "unbind_wx", r -> {
            if (!r.p("uid").isEmpty() && !r.p("uid").equals(r.uid())) {
                throw new ApiError("10001");
            }
            if (s(r.account, "wx_unionid").isEmpty()) {
                throw new ApiError("20117");
            }
            for (String k : new String[]{"wx_unionid", "wx_openid", "wx_name", "wx_headimgurl"}) {
                r.account.addProperty(k, "");
            }
            return o("ifbindwx_unionid", 0);
        });
    }

    private static String phone(Req r) {
        String phone = r.p("phone");
        if (phone.isEmpty()) {
            throw new ApiError("20103");
        }
        if (!PHONE.matcher(phone).matches()) {
            throw new ApiError("10001", "请输入正确的手机号");
        }
        return phone;
    }

    private static JsonObject sameAnswer(Store st, String field, JsonObject found, String code) {
        return o("issame", found != null ? "1" : "0", "message", found != null ? st.message(code) : "", "field", field);
    }

    /** LoginRegisterEntity: token (+ has_company_abnormal when the company is not licensed). */
    private static JsonObject login(Store st, JsonObject acc) {
        if (!"1".equals(s(acc, "state"))) {
            throw new ApiError("20120");
        }
        JsonObject c = st.company(s(acc, "company_id"));
        return o("token", st.issueToken(acc), "uid", s(acc, "uid"), "company_id", s(acc, "company_id"),
                "has_company_abnormal", "2".equals(s(c, "license_state")) ? 0 : 1,
                "unionid", s(acc, "wx_unionid"), "openid", s(acc, "wx_openid"), "nickname", s(acc, "wx_name"),
                "headimgurl", s(acc, "wx_headimgurl"));
    }

    private static void bindWx(Store st, JsonObject acc, String unionid, String openid, String nickname, String head) {
        JsonObject other = st.find("accounts", "wx_unionid", unionid);
        if (other != null && other != acc) {
            throw new ApiError("20116");
        }
        acc.addProperty("wx_unionid", unionid);
        acc.addProperty("wx_openid", openid);
        acc.addProperty("wx_name", nickname);
        acc.addProperty("wx_headimgurl", head);
    }
}
