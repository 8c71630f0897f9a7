// Part of the backend replacement (see BackendServer): the envelope every API answer carries.
package backend;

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

    /** Refuses the request with this Info when the condition holds. */
    public static void refuseIf(boolean condition, String info) {
        if (condition) {
            throw new Refused(info);
        }
    }
}
