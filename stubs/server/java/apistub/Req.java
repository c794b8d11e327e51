// Stands in for the recruiter app's backend API: one parsed request (params from query + form/multipart body).
package apistub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class Req {
    public final String method, path, host;
    public final Map<String, List<String>> params;
    public final Map<String, Store.Upload> files;
    final Map<String, String> headers;
    /** The logged-in account and its company (null on open endpoints without a token). */
    public JsonObject account, company;

    Req(String method, String path, String host, Map<String, List<String>> params, Map<String, Store.Upload> files,
        Map<String, String> headers) {
        this.method = method;
        this.path = path;
        this.host = host;
        this.params = params;
        this.files = files;
        this.headers = headers;
    }

    public String header(String name) {
        String v = headers.get(name.toLowerCase());
        return v == null ? "" : v;
    }

    /** First value of a param ("" if absent); also looks under "name[]". */
    public String p(String name) {
        List<String> l = list(name);
        return l.isEmpty() || l.get(0) == null ? "" : l.get(0).trim();
    }

    public boolean has(String name) {
        return params.containsKey(name) || params.containsKey(name + "[]");
    }

    /** All values of a param, from repeated keys (name or name[]) and comma lists. */
    public List<String> list(String name) {
        List<String> out = new ArrayList<>();
        for (String k : new String[]{name, name + "[]"}) {
            List<String> l = params.get(k);
            if (l != null) {
                for (String v : l) {
                    if (v == null) {
                        continue;
                    }
                    for (String part : Arrays.asList(v.split(","))) {
                        if (!part.trim().isEmpty()) {
                            out.add(part.trim());
                        }
                    }
                }
            }
        }
        return out;
    }

    /** A required param; refused with 10001 when empty. */
    public String need(String name) {
        String v = p(name);
        if (v.isEmpty()) {
            throw new ApiError("10001", "参数错误：缺少" + name);
        }
        return v;
    }

    public int page() {
        return Math.max(1, Json.num(p("page"), 1));
    }

    public int perpage(int def) {
        int n = Json.num(p("perpage"), def);
        return n <= 0 ? def : Math.min(n, 200);
    }

    public String companyId() {
        return Json.s(company, "company_id");
    }

    public String uid() {
        return Json.s(account, "uid");
    }
}
