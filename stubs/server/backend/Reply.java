// Part of the backend replacement (see BackendServer): the envelope every API answer carries.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class Reply {
    /** Thrown by a route to refuse a request: the app shows its Info. */
    static class Refused extends RuntimeException {
        Refused(String info) {
            super(info);
        }
    }

    public static JSONObject of(int code, String info, Object data) {
        JSONObject reply = new JSONObject(true);
        reply.put("StatusCode", code);
        reply.put("Info", info);
        if (data != null) {
            reply.put("Data", data);
        }
        return reply;
    }

    public static JSONObject ok(Object data) {
        return of(200, "成功", data);
    }

    public static JSONObject ok() {
        return ok(null);
    }

    static final int PAGE_SIZE = 10;

    /** One page (1-based "page") of the rows, with the page size the app needs to tell the last page. */
    public static JSONObject page(JSONArray rows, Req req) {
        int page = Math.max(1, Integer.parseInt("0" + req.get("page")));
        JSONObject data = new JSONObject();
        data.put("page", page);
        data.put("pagesize", PAGE_SIZE);
        data.put("list", new JSONArray(rows.subList(Math.min(rows.size(), (page - 1) * PAGE_SIZE), Math.min(rows.size(), page * PAGE_SIZE))));
        return data;
    }

    /** Refuses the request with this Info when the condition holds. */
    public static void refuseIf(boolean condition, String info) {
        if (condition) {
            throw new Refused(info);
        }
    }
}
