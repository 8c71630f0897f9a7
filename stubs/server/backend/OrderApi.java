// Part of the backend replacement (see BackendServer): the seller's orders, their receivers and shipping.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

class OrderApi {
    private static final String[] STATUS_NAMES = {"", "待付款", "待发货", "已发货", "已完成", "已取消"};
    /** The couriers as DeliverActivity lists them, by expresscompid 1..11. */
    private static final String[] COURIERS = {"", "顺丰速运", "圆通快递", "申通快递", "中通快递", "韵达快递", "EMS",
            "天天快递", "宅急送", "平邮", "百世快递", "其他"};

    static void register(Map<String, BackendServer.Route> routes) {
        routes.put("shop/order/list", req -> {
            JSONArray mine = Store.get().mine("orders", req.user());
            JSONArray rows = new JSONArray();
            int unpaid = 0;
            int unshipped = 0;
            String type = req.get("type");
            for (Object o : mine) {
                JSONObject order = (JSONObject) o;
                int status = order.getIntValue("status");
                unpaid += status == 1 ? 1 : 0;
                unshipped += status == 2 ? 1 : 0;
                if (type.equals("5") ? order.getIntValue("refundstatus") == 1
                        : type.equals("0") || type.equals(String.valueOf(status))) {
                    rows.add(item(order));
                }
            }
            JSONObject info = new JSONObject();
            info.put("unpaid_count", unpaid);
            info.put("unshipped_count", unshipped);
            JSONObject data = Reply.page(rows, req);
            data.put("info", info);
            return Reply.ok(data);
        });
        routes.put("shop/order/detail", req -> {
            JSONObject order = order(req);
            JSONObject data = new JSONObject();
            for (String key : new String[]{"ordernum", "creattime", "paytime", "ftime", "ctime", "cltime", "cotime", "lefttime",
                    "expresstype", "expressno", "product_name", "member_name", "address_name", "mobile", "remark", "artinfo"}) {
                data.put(key, order.getString(key));
            }
            data.put("expiresecond", order.getIntValue("expiresecond"));
            data.put("prodprice", order.getBigDecimal("unit_price").intValue());
            data.put("stocknum", order.getIntValue("product_count"));
            data.put("productimg", order.getString("image"));
            data.put("ordertype", order.getIntValue("status"));
            data.put("is_send", order.getIntValue("status") >= 3 ? 1 : 0);
            data.put("logistics", order.getJSONArray("logistics") == null ? new JSONArray() : order.getJSONArray("logistics"));
            return Reply.ok(data);
        });
        routes.put("shop/order/address", req -> {
            JSONObject order = order(req);
            JSONObject data = new JSONObject();
            for (String key : new String[]{"member_name", "mobile", "address_name"}) {
                data.put(key, order.getString(key));
            }
            return Reply.ok(data);
        });
        routes.put("shop/order/express", req -> {
            JSONObject order = order(req);
            int company = parse(req.get("expresscompid"));
            String number = req.get("expressno");
            Reply.refuseIf(order.getIntValue("status") != 2 || order.getIntValue("can_sendout") != 1, "该订单不能发货");
            Reply.refuseIf(company < 1 || company >= COURIERS.length, "请选择快递公司");
            Reply.refuseIf(number.isEmpty(), "请填写快递单号");
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            order.put("status", 3);
            order.put("can_sendout", 0);
            order.put("expresscompid", company);
            order.put("expresstype", COURIERS[company]);
            order.put("expressno", number);
            order.put("ftime", now);
            JSONObject entry = new JSONObject();
            entry.put("context", "卖家已发货，" + COURIERS[company] + " " + number);
            entry.put("time", now);
            entry.put("ftime", now);
            entry.put("location", "");
            JSONArray logistics = new JSONArray();
            logistics.add(entry);
            order.put("logistics", logistics);
            return Reply.ok();
        });
    }

    /** The seller's order by its id and its kind, as the app sends them: type "2" an auction order, else an order of goods. */
    private static JSONObject order(Req req) {
        JSONObject user = req.user();
        JSONObject order = Store.get().find("orders", "order_id", req.get("id"));
        Reply.refuseIf(order == null || order.getIntValue("uid") != user.getIntValue("uid")
                || (order.getIntValue("is_auction") == 1) != req.get("type").equals("2"), "订单不存在");
        return order;
    }

    private static JSONObject item(JSONObject order) {
        JSONObject item = new JSONObject();
        for (String key : new String[]{"order_id", "status", "product_name", "class_name", "unit_price", "product_count",
                "order_price", "refundstatus", "can_sendout", "is_auction", "image"}) {
            item.put(key, order.get(key));
        }
        item.put("status_name", STATUS_NAMES[order.getIntValue("status")]);
        item.put("atime", order.getString("creattime"));
        return item;
    }

    private static int parse(String number) {
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
