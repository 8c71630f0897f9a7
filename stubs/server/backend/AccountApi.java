// Part of the backend replacement (see BackendServer): the account, its codes, passwords, sessions and feedback.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

class AccountApi {
    static void register(Map<String, BackendServer.Route> routes) {
        routes.put("shop/user/sendRegCode", req -> {
            String mobile = mobile(req);
            Reply.refuseIf(Store.get().find("users", "mobile", mobile) != null, "该手机号已注册");
            return sendCode(mobile);
        });
        routes.put("shop/user/sendForgetCode", req -> {
            Reply.refuseIf(Store.get().find("users", "mobile", mobile(req)) == null, "该手机号未注册");
            return sendCode(mobile(req));
        });
        routes.put("shop/user/sendBindMoblie", req -> {
            req.user();
            Reply.refuseIf(Store.get().find("users", "mobile", mobile(req)) != null, "该手机号已被绑定");
            return sendCode(mobile(req));
        });
        routes.put("shop/user/checkVerifyCode", req -> {
            checkCode(req);
            return Reply.ok();
        });
        routes.put("shop/user/register", req -> {
            String mobile = mobile(req);
            checkCode(req);
            Reply.refuseIf(Store.get().find("users", "mobile", mobile) != null, "该手机号已注册");
            String password = newPassword(req.get("userpwd"), req.get("reuserpwd"));
            Store.get().list("users").add(newUser(mobile, password, "", "用户" + mobile.substring(mobile.length() - 4), ""));
            Store.get().codes.remove(mobile);
            return Reply.of(200, "注册成功", null);
        });
        routes.put("shop/user/setNewPwd", req -> {
            JSONObject user = Store.get().find("users", "mobile", mobile(req));
            Reply.refuseIf(user == null, "该手机号未注册");
            checkCode(req);
            user.put("password", newPassword(req.get("userpwd"), req.get("reuserpwd")));
            Store.get().codes.remove(mobile(req));
            return Reply.of(200, "密码设置成功", null);
        });
        routes.put("shop/user/login", req -> {
            JSONObject user = Store.get().find("users", "mobile", mobile(req));
            Reply.refuseIf(user == null || user.getString("password").isEmpty()
                    || !user.getString("password").equals(req.get("password")), "手机号或密码错误");
            return session(req, user);
        });
        routes.put("shop/user/thirdLogin", req -> {
            String uniqueid = req.get("uniqueid");
            Reply.refuseIf(uniqueid.isEmpty(), "微信授权失败");
            JSONObject user = Store.get().find("users", "wechat_uid", uniqueid);
            if (user == null) {
                user = newUser("", "", uniqueid, req.get("nickname"), req.get("iconurl"));
                Store.get().list("users").add(user);
            }
            return session(req, user);
        });
        routes.put("shop/user/bindThird", req -> {
            JSONObject user = req.user();
            Reply.refuseIf(req.get("uniqueid").isEmpty(), "微信授权失败");
            JSONObject other = Store.get().find("users", "wechat_uid", req.get("uniqueid"));
            Reply.refuseIf(other != null && other != user, "该微信已绑定其他账号");
            user.put("wechat_uid", req.get("uniqueid"));
            return Reply.of(200, "绑定成功", null);
        });
        routes.put("shop/user/updateMobile", req -> {
            JSONObject user = req.user();
            String mobile = mobile(req);
            checkCode(req);
            Reply.refuseIf(Store.get().find("users", "mobile", mobile) != null, "该手机号已被绑定");
            user.put("mobile", mobile);
            Store.get().codes.remove(mobile);
            return Reply.of(200, "绑定成功", null);
        });
        routes.put("shop/user/updatePassword", req -> {
            JSONObject user = req.user();
            String old = user.getString("password");
            Reply.refuseIf(!old.isEmpty() && !old.equals(req.get("password")), "原密码错误");
            user.put("password", newPassword(req.get("new_password"), req.get("confirm_password")));
            return Reply.of(200, "密码修改成功", null);
        });
        routes.put("shop/user/setPayPassword", req -> {
            JSONObject user = req.user();
            Reply.refuseIf(req.get("pay_password").isEmpty(), "请输入提现密码");
            user.put("pay_password", req.get("pay_password"));
            return Reply.of(200, "提现密码设置成功", null);
        });
        routes.put("shop/user/logout", req -> {
            req.user();
            Store.get().endSession(req.get("appToken"));
            return Reply.of(200, "退出成功", new JSONArray());
        });
        routes.put("shop/user/safetyCenter", req -> {
            JSONObject user = req.user();
            JSONObject data = new JSONObject();
            data.put("is_bind_mobile", flag(user.getString("mobile")));
            data.put("is_set_password", flag(user.getString("password")));
            data.put("is_bind_weixin", flag(user.getString("wechat_uid")));
            data.put("is_bind_card", user.get("card") == null ? 0 : 1);
            data.put("is_bind_alipay", flag(user.getString("alipay_number")));
            data.put("is_pay_password", flag(user.getString("pay_password")));
            data.put("mobile", user.getString("mobile"));
            return Reply.ok(data);
        });
        routes.put("shop/user/myCenter", req -> {
            JSONObject user = req.user();
            JSONObject artist = user.getJSONObject("artist");
            JSONObject data = new JSONObject();
            data.put("nickname", user.getString("nickname"));
            data.put("type", user.getIntValue("type"));
            data.put("userimg", user.getString("userimg"));
            data.put("lasttime", user.getLongValue("lasttime"));
            data.put("artistid", artist == null ? 0 : artist.getIntValue("aid"));
            return Reply.ok(data);
        });
        routes.put("shop/user/feedback", req -> {
            JSONObject user = req.user();
            Reply.refuseIf(req.get("content").isEmpty() && req.get("imgid").isEmpty() && req.get("videoid").isEmpty(), "请填写反馈内容");
            JSONObject row = new JSONObject();
            row.put("id", Store.get().nextId());
            row.put("uid", user.getIntValue("uid"));
            row.put("content", req.get("content"));
            row.put("imgid", req.get("imgid"));
            row.put("videoid", req.get("videoid"));
            row.put("atime", System.currentTimeMillis() / 1000);
            Store.get().list("feedback").add(row);
            return Reply.of(200, "提交成功", null);
        });
    }

    private static String mobile(Req req) {
        return req.get("mobile").replaceAll("\\D", "");
    }

    private static Object sendCode(String mobile) {
        Reply.refuseIf(mobile.length() != 11, "请输入正确的手机号");
        Store.get().sendCode(mobile);
        return Reply.of(200, "验证码已发送", null);
    }

    private static void checkCode(Req req) {
        Reply.refuseIf(!Store.get().checkCode(mobile(req), req.get("verifycode")), "验证码错误");
    }

    private static String newPassword(String password, String confirm) {
        Reply.refuseIf(password.isEmpty(), "请输入密码");
        Reply.refuseIf(!password.equals(confirm), "两次输入的密码不一致");
        return password;
    }

    private static int flag(String value) {
        return value == null || value.isEmpty() ? 0 : 1;
    }

    private static JSONObject session(Req req, JSONObject user) {
        user.put("regid", req.get("regid"));
        user.put("lasttime", System.currentTimeMillis() / 1000);
        String token = Store.get().newSession(user);
        req.setSession(token);
        JSONObject data = new JSONObject();
        data.put("userid", user.getIntValue("uid"));
        data.put("mobile", user.getString("mobile"));
        data.put("session", token);
        return Reply.ok(data);
    }

    /** A new seller as the seed's: no shop, no identity, an empty wallet. */
    private static JSONObject newUser(String mobile, String password, String wechat, String nickname, String userimg) {
        int uid = Store.get().nextId();
        JSONObject user = new JSONObject(true);
        user.fluentPut("uid", uid).fluentPut("mobile", mobile).fluentPut("password", password).fluentPut("pay_password", "")
                .fluentPut("wechat_uid", wechat).fluentPut("nickname", nickname).fluentPut("userimg", userimg).fluentPut("regid", "")
                .fluentPut("lasttime", System.currentTimeMillis() / 1000).fluentPut("shop_name", "").fluentPut("is_naming", 0)
                .fluentPut("logo", "").fluentPut("background_img", "").fluentPut("description", "").fluentPut("article", "")
                .fluentPut("videoid", 0).fluentPut("videoimg", 0).fluentPut("shop_url", "http://m.shop-site.example/dist/shop/index?id=" + uid)
                .fluentPut("hits", 0).fluentPut("visitor", 0).fluentPut("follows", 0).fluentPut("home_page", "")
                .fluentPut("type", 0).fluentPut("status", "0").fluentPut("updating_status", "1").fluentPut("reason", "")
                .fluentPut("artist", new JSONObject()).fluentPut("balance", "0.00").fluentPut("cash_withdrawal", "0.00")
                .fluentPut("settlement", "0.00").fluentPut("alipay_number", "").fluentPut("card", null);
        return user;
    }
}
