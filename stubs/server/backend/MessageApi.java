// Part of the backend replacement (see BackendServer): the push records sent to the seller ("messages",
// newest first; jump_type 4 opens the native detail by taskid, 99 opens url).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

class MessageApi {

    static void register(Map<String, BackendServer.Route> routes) {
        routes.put("shop/messages/pushRecord", req -> {
            JSONArray records = new JSONArray();
            for (Object row : Store.get().mine("messages", req.user())) {
                records.add(record((JSONObject) row));
            }
            records.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue("ptime"), ((JSONObject) a).getLongValue("ptime")));
            return Reply.ok(Reply.page(records, req));
        });
        routes.put("shop/messages/detail", req -> {
            JSONObject user = req.user();
            JSONObject message = null;
            for (Object row : Store.get().mine("messages", user)) {
                if (req.get("id").equals(((JSONObject) row).getString("taskid"))) {
                    message = (JSONObject) row;
                }
            }
            Reply.refuseIf(message == null, "消息不存在");
            message.put("is_read", 1);
            return Reply.ok(record(message));
        });
    }

    /** The row as the app reads it: to_uid and the three times also as "yyyy-MM-dd HH:mm:ss" text. */
    private static JSONObject record(JSONObject message) {
        JSONObject record = (JSONObject) message.clone();
        record.remove("uid");
        record.put("to_uid", message.getIntValue("uid"));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (String time : new String[]{"e", "p", "b"}) {
            record.put(time + "datetime", format.format(new Date(message.getLongValue(time + "time") * 1000)));
        }
        return record;
    }
}
