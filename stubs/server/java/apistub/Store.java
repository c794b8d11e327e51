// Stands in for the recruiter app's backend API: the in-memory state, loaded from one data file
// (api-data.json on the class path, or a file given to load(Path)).
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

/**
 * The whole model is the data file's JSON tree (root), changed in place by the endpoints; plus what lives
 * only in memory: issued tokens, sent SMS codes, device hashes and uploaded files. Tests may read and change
 * any of it directly (e.g. a company's "product_state"/"packages"); no endpoint opens a package.
 */
public class Store {

    /** A stored file (upload or bundled static image). */
    public static final class Upload {
        public final String name, type;
        public final byte[] bytes;

        public Upload(String name, String type, byte[] bytes) {
            this.name = name;
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** An SMS code "sent" to a phone for one purpose (login, register, verify). */
    public static final class SmsCode {
        public final String code;
        public final long expires;

        SmsCode(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    public final JsonObject root;
    /** token -> uid of the logged-in account. */
    public final Map<String, String> tokens = new HashMap<>();
    /** Tokens replaced by a newer login of the same account (answered with 9999). */
    public final Set<String> kicked = new HashSet<>();
    /** "purpose:phone" -> the last code sent. */
    public final Map<String, SmsCode> smsCodes = new HashMap<>();
    /** Every SMS "sent", in order (phone + text), as also written to System.out. */
    public final List<String> smsLog = new ArrayList<>();
    public final Map<String, Upload> files = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(100000);
    private final SecureRandom random = new SecureRandom();

    public Store(JsonObject root) {
        this.root = root;
        JsonObject st = root.has("static") ? root.getAsJsonObject("static") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : st.entrySet()) {
            String n = e.getKey();
            String type = n.endsWith(".png") ? "image/png" : n.endsWith(".apk") ? "application/vnd.android.package-archive"
                    : "application/octet-stream";
            files.put("/static/" + n, new Upload(n, type, Base64.getDecoder().decode(e.getValue().getAsString())));
        }
        // Resumes carry their refresh age in days, so time filters ("3天内") stay meaningful whenever it runs.
        for (JsonObject s : all("seekers")) {
            if (s.has("refresh_days_ago")) {
                long t = System.currentTimeMillis() - s.get("refresh_days_ago").getAsLong() * 86400000L - 3600000L;
                s.addProperty("refresh_time", fmt(t));
                s.remove("refresh_days_ago");
            }
        }
    }

    /** Loads /api-data.json from the class path. */
    public static Store load() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("/api-data.json")) {
            if (in == null) {
                throw new IOException("api-data.json not on the class path");
            }
            return new Store(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    public static Store load(Path file) throws IOException {
        return new Store(JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject());
    }

    // ---- collections ----

    public JsonArray arr(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    public List<JsonObject> all(String name) {
        return Json.objs(arr(name));
    }

    public List<JsonObject> where(String name, Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : all(name)) {
            if (p.test(o)) {
                l.add(o);
            }
        }
        return l;
    }

    public JsonObject find(String name, String key, String value) {
        for (JsonObject o : all(name)) {
            if (value != null && value.equals(Json.s(o, key))) {
                return o;
            }
        }
        return null;
    }

    public void remove(String name, JsonObject o) {
        arr(name).remove(o);
    }

    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    public JsonObject company(String id) {
        return find("companies", "company_id", id);
    }

    public JsonObject account(String uid) {
        return find("accounts", "uid", uid);
    }

    public JsonObject seeker(String rid) {
        return find("seekers", "rid", rid);
    }

    public JsonObject job(String jobId) {
        return find("jobs", "job_id", jobId);
    }

    /** Package opened and in force (AppUtil treats product_state "2" as open). */
    public boolean paid(JsonObject company) {
        String s = Json.s(company, "product_state");
        return "2".equals(s) || "3".equals(s);
    }

    public JsonObject packages(JsonObject company) {
        return company.getAsJsonObject("packages");
    }

    // ---- texts ----

    public String message(String code) {
        JsonObject t = root.getAsJsonObject("error_codes");
        return t.has(code) ? t.get(code).getAsString() : "请求失败";
    }

    public JsonObject params() {
        return root.getAsJsonObject("params");
    }

    /** A dictionary text: map key lookup, or list index. */
    public String text(String dict, String key) {
        JsonElement d = params().get(dict);
        if (d == null || key == null || key.isEmpty()) {
            return "";
        }
        if (d.isJsonObject()) {
            JsonElement v = d.getAsJsonObject().get(key);
            return v == null ? "" : v.getAsString();
        }
        int i = Json.num(key, -1);
        JsonArray a = d.getAsJsonArray();
        return i >= 0 && i < a.size() ? a.get(i).getAsString() : "";
    }

    // ---- time ----

    public static String fmt(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    public static String now() {
        return fmt(System.currentTimeMillis());
    }

    public static long parse(String time) {
        for (String f : new String[]{"yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(f).parse(time).getTime();
            } catch (Exception ignored) {
                // try the next form
            }
        }
        return 0;
    }

    public static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Json.num(x[i].replaceAll("\\D", ""), 0) : 0;
            int q = i < y.length ? Json.num(y[i].replaceAll("\\D", ""), 0) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    // ---- accounts, tokens, SMS ----

    /** Issues a fresh token for the account; an earlier token of the same account is kicked off (9999). */
    public String issueToken(JsonObject account) {
        String uid = Json.s(account, "uid");
        tokens.entrySet().removeIf(e -> {
            if (e.getValue().equals(uid)) {
                kicked.add(e.getKey());
                return true;
            }
            return false;
        });
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, uid);
        account.addProperty("active_time", now());
        return token;
    }

    void authenticate(Req r) {
        String token = r.header("token");
        if (kicked.contains(token)) {
            throw new ApiError("9999");
        }
        if (!authenticateQuietly(r)) {
            throw new ApiError("20119");
        }
    }

    boolean authenticateQuietly(Req r) {
        String uid = tokens.get(r.header("token"));
        JsonObject acc = uid == null ? null : account(uid);
        if (acc == null) {
            return false;
        }
        r.account = acc;
        r.company = company(Json.s(acc, "company_id"));
        return true;
    }

    /** "Sends" a random 6-digit code: kept for 10 minutes and written to the server log. */
    public String sendCode(String purpose, String phone) {
        SmsCode last = smsCodes.get(purpose + ":" + phone);
        if (last != null && last.expires - 600000L + 60000L > System.currentTimeMillis()) {
            throw new ApiError("20113");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(purpose + ":" + phone, new SmsCode(code, System.currentTimeMillis() + 600000L));
        sms(phone, "您的验证码是" + code + "，10分钟内有效。");
        return code;
    }

    /** Checks and uses up a code. */
    public void checkCode(String purpose, String phone, String code) {
        SmsCode c = smsCodes.get(purpose + ":" + phone);
        if (c == null || c.expires < System.currentTimeMillis() || !c.code.equals(code)) {
            throw new ApiError("20102");
        }
        smsCodes.remove(purpose + ":" + phone);
    }

    public void sms(String phone, String text) {
        String line = "[sms] to " + phone + ": " + text;
        smsLog.add(line);
        System.out.println(line);
    }

    public String randomPassword() {
        String chars = "abcdefghjkmnpqrstuvwxyz23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            b.append(chars.charAt(random.nextInt(chars.length())));
        }
        return b.toString();
    }

    public String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    // ---- files ----

    /** Keeps an upload; returns its path on this server (prefixed with {host} in answers). */
    public String putFile(Upload u) {
        String ext = u.name.contains(".") ? u.name.substring(u.name.lastIndexOf('.')) : "";
        String path = "/files/" + newId() + ext;
        files.put(path, u);
        return path;
    }

    public Upload file(String path) {
        return files.get(path);
    }
}
