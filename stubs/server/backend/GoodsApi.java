// Part of the backend replacement (see BackendServer): the seller's fixed-price goods (products), auctions
// and goods groups.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

class GoodsApi {
    /** Product status: on sale; hidden by the seller; taken down by the back office. Auction status: closed. */
    static final int ON_SALE = 1, HIDDEN = 8, TAKEN_DOWN = 9, CLOSED = 7;

    static void register(Map<String, BackendServer.Route> routes) {
        routes.put("shop/product/list", req -> {
            boolean onSale = !"2".equals(req.get("status"));
            JSONArray rows = new JSONArray();
            for (Object o : Store.get().mine("products", req.user())) {
                int status = ((JSONObject) o).getIntValue("status");
                if (onSale ? status == ON_SALE : status == HIDDEN || status == TAKEN_DOWN) {
                    rows.add(o);
                }
            }
            String key = "2".equals(req.get("sort")) ? "month_sales" : "atime";
            rows.sort(Comparator.comparingLong(row -> -((JSONObject) row).getLongValue(key)));
            return Reply.ok(Reply.page(rows, req));
        });
        routes.put("shop/product/hide", req -> set(req, "products", "status", ON_SALE, HIDDEN));
        routes.put("shop/product/show", req -> set(req, "products", "status", HIDDEN, ON_SALE));
        routes.put("shop/product/recomend", req -> set(req, "products", "shop_recomend", null, 1));
        routes.put("shop/product/delete", req -> delete(req, "products"));
        routes.put("shop/auction/list", req -> {
            int type = Integer.parseInt("0" + req.get("type"));
            long now = System.currentTimeMillis() / 1000;
            SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            JSONArray rows = new JSONArray();
            for (Object o : Store.get().mine("auctions", req.user())) {
                JSONObject auction = (JSONObject) o;
                long begin = auction.getLongValue("btimestamp");
                long end = auction.getLongValue("etimestamp");
                boolean bids = auction.getIntValue("offer_count") > 0;
                int tab = auction.getIntValue("status") == CLOSED ? 7 : now < begin ? 1 : now < end ? 2 : bids ? 3 : 4;
                if (tab == type) {
                    JSONObject item = (JSONObject) auction.clone();
                    item.put("btime", time.format(new Date(begin * 1000)));
                    item.put("etime", time.format(new Date(end * 1000)));
                    rows.add(item);
                }
            }
            rows.sort(Comparator.comparingLong(row -> -((JSONObject) row).getLongValue("btimestamp")));
            return Reply.ok(Reply.page(rows, req));
        });
        routes.put("shop/auction/hide", req -> set(req, "auctions", "status", null, CLOSED));
        routes.put("shop/auction/recomend", req -> set(req, "auctions", "shop_recomend", null, 1));
        routes.put("shop/auction/delete", req -> delete(req, "auctions"));
        routes.put("shop/product/group/list", req -> {
            JSONObject user = req.user();
            JSONArray products = Store.get().mine("products", user);
            JSONArray groups = new JSONArray();
            int grouped = 0;
            for (Object o : Store.get().mine("groups", user)) {
                JSONObject group = (JSONObject) ((JSONObject) o).clone();
                int count = 0;
                for (Object p : products) {
                    count += ((JSONObject) p).getIntValue("classid") == group.getIntValue("id") ? 1 : 0;
                }
                group.put("product_counts", count);
                grouped += count;
                groups.add(group);
            }
            JSONObject data = Reply.page(groups, req);
            data.put("no_group_counts", products.size() - grouped);
            return Reply.ok(data);
        });
        routes.put("shop/product/group/add", req -> {
            JSONObject user = req.user();
            String name = req.get("name");
            Reply.refuseIf(name.isEmpty(), "请输入分组名称");
            Reply.refuseIf(name.length() > 20, "分组名称不能超过20个字");
            JSONObject group = new JSONObject(true);
            group.put("id", Store.get().nextId());
            group.put("uid", user.getIntValue("uid"));
            group.put("artistid", user.getIntValue("uid"));
            group.put("sort", Store.get().mine("groups", user).size() + 1);
            group.put("name", name);
            group.put("isdeleted", 0);
            Store.get().list("groups").add(group);
            return Reply.ok();
        });
        routes.put("shop/product/group/delete", req -> {
            JSONObject user = req.user();
            JSONObject group = Store.get().find("groups", "id", req.get("id"));
            Reply.refuseIf(group == null || group.getIntValue("uid") != user.getIntValue("uid"), "分组不存在");
            Store.get().list("groups").remove(group);
            for (String name : new String[]{"products", "auctions"}) {
                for (Object o : Store.get().mine(name, user)) {
                    if (((JSONObject) o).getIntValue("classid") == group.getIntValue("id")) {
                        ((JSONObject) o).put("classid", -1);
                    }
                }
            }
            return Reply.ok();
        });
    }


    /** The seller's rows whose id is among "ids" (a comma list); refuses when there is none. */
    private static JSONArray chosen(Req req, String collection) {
        List<String> ids = Arrays.asList(req.get("ids").replace(" ", "").split(","));
        JSONArray rows = new JSONArray();
        for (Object o : Store.get().mine(collection, req.user())) {
            if (ids.contains(((JSONObject) o).getString("id"))) {
                rows.add(o);
            }
        }
        Reply.refuseIf(rows.isEmpty(), "商品不存在");
        return rows;
    }

    /** Sets the field of the chosen rows to the value, for rows whose field is "from" (any when null). */
    private static Object set(Req req, String collection, String field, Integer from, int value) {
        JSONArray rows = chosen(req, collection);
        for (Object o : rows) {
            Reply.refuseIf(from != null && ((JSONObject) o).getIntValue(field) != from, "商品状态已改变");
        }
        for (Object o : rows) {
            ((JSONObject) o).put(field, value);
        }
        return Reply.ok(new JSONArray());
    }

    private static Object delete(Req req, String collection) {
        Store.get().list(collection).removeAll(chosen(req, collection));
        return Reply.ok(new JSONArray());
    }
}
