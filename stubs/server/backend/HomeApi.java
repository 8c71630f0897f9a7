// Part of the backend replacement (see BackendServer): the home dashboard, the business news and the
// app version.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

class HomeApi {
    static final int NEWS_PAGE = 10;

    static void register(Map<String, BackendServer.Route> routes) {
        routes.put("shop/index/home", req -> {
            JSONObject user = req.user();
            Store store = Store.get();
            JSONObject orders = new JSONObject();
            int total = 0, unpaid = 0, unshipped = 0, refunding = 0;
            for (Object o : store.mine("orders", user)) {
                JSONObject order = (JSONObject) o;
                total++;
                unpaid += order.getIntValue("status") == 1 ? 1 : 0;
                unshipped += order.getIntValue("status") == 2 ? 1 : 0;
                refunding += order.getIntValue("refundstatus") == 1 ? 1 : 0;
            }
            orders.put("total_order_num", total);
            orders.put("payment_order_num", unpaid);
            orders.put("deliver_order_num", unshipped);
            orders.put("refund_order_num", refunding);
            JSONObject shop = new JSONObject();
            shop.put("shop_img", user.getString("logo"));
            shop.put("shop_id", user.getIntValue("uid"));
            shop.put("shop_url", user.getString("shop_url"));
            shop.put("lasttime", new SimpleDateFormat("MM.dd").format(new Date(user.getLongValue("lasttime") * 1000)) + " 来过");
            shop.put("shop_name", user.getString("shop_name"));
            shop.put("visitor", user.getIntValue("visitor"));
            shop.put("hits", user.getIntValue("hits"));
            shop.put("follows", user.getIntValue("follows"));
            JSONArray works = new JSONArray();
            for (Object o : store.mine("products", user)) {
                if (works.size() < 5 && ((JSONObject) o).getIntValue("status") == GoodsApi.ON_SALE) {
                    JSONObject work = new JSONObject();
                    work.put("product_img", ((JSONObject) o).getString("image"));
                    work.put("product_id", ((JSONObject) o).getIntValue("id"));
                    works.add(work);
                }
            }
            String status = user.getString("status");
            JSONObject data = new JSONObject();
            data.put("is_authentication", "2".equals(status) ? 2 : "0".equals(status) ? 0 : 1);
            data.put("is_naming", user.getString("shop_name") == null || user.getString("shop_name").isEmpty() ? 0 : 1);
            data.put("order_data", orders);
            data.put("artist_data", shop);
            data.put("artwork_data", works);
            data.put("news_data", news(0, 3));
            return Reply.ok(data);
        });
        routes.put("shop/news/getNewsList", req -> {
            int page = Math.max(0, Integer.parseInt("0" + req.get("page")));
            JSONObject data = new JSONObject();
            data.put("list", news(page * NEWS_PAGE, NEWS_PAGE));
            data.put("end", Store.get().list("news").size() > (page + 1) * NEWS_PAGE ? 1 : 0);
            return Reply.ok(data);
        });
        routes.put("shop/version/index", req -> Reply.ok(JSON.parseObject(Store.get().json("version"))));
    }

    /** The news rows from the newest on, from..from+count, their atime shown as "13:42 周一 07月25日". */
    private static JSONArray news(int from, int count) {
        JSONArray rows = (JSONArray) Store.get().list("news").clone();
        rows.sort(Comparator.comparingLong(row -> -((JSONObject) row).getLongValue("atime")));
        JSONArray list = new JSONArray();
        for (int i = from; i < Math.min(from + count, rows.size()); i++) {
            JSONObject news = (JSONObject) rows.getJSONObject(i).clone();
            news.put("atime", new SimpleDateFormat("HH:mm E MM月dd日", Locale.CHINA).format(new Date(news.getLongValue("atime") * 1000)));
            list.add(news);
        }
        return list;
    }
}
