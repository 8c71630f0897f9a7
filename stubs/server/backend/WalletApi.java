// Part of the backend replacement (see BackendServer): the seller's wallet (kept in the users row), its
// withdrawal accounts and the flow ledger ("flows": type 1 withdrawal / 2 income, card_type 0 none /
// 1 bank card / 2 Alipay, status 0 processing / 1 done).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

class WalletApi {

    static void register(Map<String, BackendServer.Route> routes) {
        routes.put("shop/balance/myAccount", req -> {
            JSONObject user = req.user();
            JSONObject data = new JSONObject();
            for (String key : new String[]{"balance", "cash_withdrawal", "settlement"}) {
                data.put(key, money(user, key).toPlainString());
            }
            return Reply.ok(data);
        });
        routes.put("shop/balance/capitalDetails", req -> {
            JSONArray flows = Store.get().mine("flows", req.user());
            int page = 0;
            try {
                page = Math.max(0, Integer.parseInt(req.get("page")));
            } catch (NumberFormatException ignored) {
            }
            int from = Math.min(flows.size(), page * Reply.PAGE_SIZE);
            int to = Math.min(flows.size(), from + Reply.PAGE_SIZE);
            JSONObject data = new JSONObject();
            data.put("end", to < flows.size() ? 1 : 0);
            data.put("list", new JSONArray(flows.subList(from, to)));
            return Reply.ok(data);
        });
        routes.put("shop/balance/withdrawalApplication", req -> {
            JSONObject user = req.user();
            String payPassword = user.getString("pay_password");
            Reply.refuseIf(payPassword == null || payPassword.isEmpty(), "请先设置提现密码");
            Reply.refuseIf(!payPassword.equals(req.get("pay_password")), "提现密码错误");
            String cardType = req.get("card_type");
            Reply.refuseIf(!cardType.equals("1") && !cardType.equals("2"), "请选择提现方式");
            Reply.refuseIf(cardType.equals("1") ? user.get("card") == null : empty(user, "alipay_number"), "请先绑定收款账号");
            BigDecimal amount;
            try {
                amount = new BigDecimal(req.get("money")).setScale(2, BigDecimal.ROUND_DOWN);
            } catch (NumberFormatException e) {
                amount = BigDecimal.ZERO;
            }
            Reply.refuseIf(amount.signum() <= 0, "请输入正确的提现金额");
            Reply.refuseIf(amount.compareTo(money(user, "cash_withdrawal")) > 0, "提现金额超过可提现余额");
            user.put("cash_withdrawal", money(user, "cash_withdrawal").subtract(amount).toPlainString());
            user.put("balance", money(user, "balance").subtract(amount).toPlainString());
            JSONObject flow = new JSONObject();
            flow.put("id", Store.get().nextId());
            flow.put("uid", user.getIntValue("uid"));
            flow.put("type", 1);
            flow.put("card_type", Integer.parseInt(cardType));
            flow.put("money", amount.toPlainString());
            flow.put("status", 0);
            flow.put("atime", new SimpleDateFormat("HH:mm MM-dd").format(new Date()));
            Store.get().list("flows").add(0, flow);
            return Reply.ok(new JSONArray());
        });
        routes.put("shop/user/checkBindStatus", req -> {
            JSONObject user = req.user();
            JSONObject data = new JSONObject();
            data.put("is_bind_card", user.get("card") == null ? 0 : 1);
            data.put("is_bind_alipay", empty(user, "alipay_number") ? 0 : 1);
            data.put("is_pay_password", empty(user, "pay_password") ? 0 : 1);
            return Reply.ok(data);
        });
        routes.put("shop/user/setAlipay", req -> {
            JSONObject user = req.user();
            Reply.refuseIf(req.get("alipay_number").isEmpty(), "请输入支付宝账号");
            user.put("alipay_number", req.get("alipay_number"));
            return success();
        });
        routes.put("shop/user/setShopCard", req -> {
            JSONObject user = req.user();
            JSONObject card = new JSONObject();
            for (String key : new String[]{"name", "identification", "mobile", "bank", "branch", "card_number"}) {
                Reply.refuseIf(req.get(key).isEmpty(), "请填写完整的银行卡信息");
                card.put(key, req.get(key));
            }
            user.put("card", card);
            return success();
        });
        routes.put("shop/user/getMyCard", req -> {
            JSONObject card = req.user().getJSONObject("card");
            Reply.refuseIf(card == null, "您还没有绑定银行卡");
            return Reply.ok(card);
        });
    }

    private static JSONObject success() {
        JSONObject data = new JSONObject();
        data.put("is_success", 1);
        return Reply.ok(data);
    }

    private static boolean empty(JSONObject user, String key) {
        String value = user.getString(key);
        return value == null || value.isEmpty();
    }

    private static BigDecimal money(JSONObject user, String key) {
        return empty(user, key) ? new BigDecimal("0.00") : new BigDecimal(user.getString(key)).setScale(2, BigDecimal.ROUND_DOWN);
    }
}
