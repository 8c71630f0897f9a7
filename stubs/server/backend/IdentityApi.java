// Part of the backend replacement (see BackendServer): identity verification (artist 0, institution 1,
// personal shop 2). The seller's "users" row holds type, status, updating_status, reason and artist, the
// form of that type; a review is modelled by setting the row's status.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

class IdentityApi {
    private static final String[] EXPERTISE = {"国画", "书法", "油画", "水彩", "版画", "雕塑", "摄影", "装置", "插画", "漫画", "其他"};
    private static final String[] MECHANISM_TYPES = {"协会/画院", "画廊/艺术空间/艺术馆", "教育机构", "拍卖行", "供应商", "其它"};
    private static JSONArray regions;

    static void register(Map<String, BackendServer.Route> routes) {
        routes.put("shop/artist/sendArtistCode", req -> {
            req.user();
            Reply.refuseIf(!req.get("mobile").matches("1\\d{10}"), "请输入正确的手机号");
            Store.get().sendCode(req.get("mobile"));
            return Reply.of(200, "验证码已发送", null);
        });
        routes.put("shop/artist/checkVerfyCode", req -> {
            req.user();
            checkCode(req);
            return Reply.ok();
        });
        routes.put("shop/artist/getClassName", req -> Reply.ok(Store.get().list("categories")));
        routes.put("shop/artist/PersonalInformation", req -> Reply.ok(info(req.user(), 0)));
        routes.put("shop/artist/Institutiona", req -> Reply.ok(info(req.user(), 1)));
        routes.put("shop/artist/Individual", req -> Reply.ok(info(req.user(), 2)));
        routes.put("shop/artist/EssentialInformation", req -> {
            JSONObject user = req.user();
            checkCode(req);
            JSONObject old = previous(user, 0);
            String[] codes = req.get("expertise").split(",");
            Reply.refuseIf(req.get("expertise").isEmpty() || codes.length > 3, "请选择1至3项擅长领域");
            StringBuilder names = new StringBuilder();
            for (String code : codes) {
                Reply.refuseIf(!code.matches("[1-9]|1[01]"), "擅长领域有误");
                names.append(names.length() > 0 ? "," : "").append(EXPERTISE[Integer.parseInt(code) - 1]);
            }
            JSONObject form = form(req, old, "aid", "nickname", "graduated", "apprentice", "mobile", "expertise");
            form.put("expertise_name", names.toString());
            image(form, req, old, "userimg", "userimg_url");
            submit(user, 0, form);
            return Reply.ok(info(user, 0));
        });
        routes.put("shop/artist/MechanismInformation", req -> {
            JSONObject user = req.user();
            checkCode(req);
            JSONObject old = previous(user, 1);
            Reply.refuseIf(!req.get("mechanism_type").matches("[0-5]"), "请选择企业类型");
            JSONObject form = form(req, old, "id", "mechanism_name", "legal_name", "identification", "license_code", "mobile");
            form.put("mechanism_type", Integer.parseInt(req.get("mechanism_type")));
            form.put("mechanism_typename", MECHANISM_TYPES[form.getIntValue("mechanism_type")]);
            category(form, req);
            image(form, req, old, "license_img", "license_url");
            submit(user, 1, form);
            return Reply.ok();
        });
        routes.put("shop/artist/IndividualInformation", req -> {
            JSONObject user = req.user();
            checkCode(req);
            JSONObject old = previous(user, 2);
            JSONObject form = form(req, old, "id", "legal_name", "identification", "mobile");
            category(form, req);
            image(form, req, old, "idcard_front", "idcard_front_url");
            image(form, req, old, "idcard_back", "idcard_back_url");
            submit(user, 2, form);
            return Reply.ok();
        });
    }

    private static void checkCode(Req req) {
        Reply.refuseIf(!Store.get().checkCode(req.get("mobile"), req.get("verifycode")), "验证码错误");
    }

    /** The seller's stored form of this type, or null. */
    private static JSONObject previous(JSONObject user, int type) {
        return user.getIntValue("type") == type && !"0".equals(user.getString("status")) ? user.getJSONObject("artist") : null;
    }

    /** The status of this type and its form (null when there is none), as the three get beans read them. */
    private static JSONObject info(JSONObject user, int type) {
        JSONObject artist = previous(user, type);
        JSONObject data = new JSONObject(true);
        data.put("status", artist == null ? "0" : user.getString("status"));
        data.put("updating_status", artist == null ? "0" : user.getString("updating_status"));
        if (artist != null) {
            artist.put("status", user.getIntValue("status"));
            artist.put("reason", user.getString("reason"));
            data.put("artist", artist);
        }
        return data;
    }

    /** The plain fields of the form (the first is its id, kept from the stored form) and its region. */
    private static JSONObject form(Req req, JSONObject old, String id, String... fields) throws Exception {
        JSONObject form = new JSONObject(true);
        form.put(id, old == null ? Store.get().nextId() : old.getIntValue(id));
        for (String field : fields) {
            form.put(field, req.get(field));
        }
        String province = req.get("province");
        String city = req.get("city");
        if (old != null && province.equals(old.getString("province")) && city.equals(old.getString("city"))) {
            for (String key : new String[]{"province", "city", "province_name", "city_name"}) {
                form.put(key, old.get(key));
            }
            return form;
        }
        for (Object p : regions()) {
            JSONObject row = (JSONObject) p;
            for (Object c : row.getJSONArray("city")) {
                JSONArray pair = (JSONArray) c;
                if (row.getString("code").equals(province) && pair.getString(1).equals(city)) {
                    form.put("province", Integer.parseInt(province));
                    form.put("city", Integer.parseInt(city));
                    form.put("province_name", row.getString("name"));
                    form.put("city_name", pair.getString(0));
                    return form;
                }
            }
        }
        throw new Reply.Refused("请选择所在地区");
    }

    /** The app's own region list (assets/province_city.json): the codes it sends and their names. */
    private static JSONArray regions() throws Exception {
        if (regions == null) {
            regions = JSON.parseArray(new String(Files.readAllBytes(Paths.get("src/main/assets/province_city.json")), StandardCharsets.UTF_8));
        }
        return regions;
    }

    private static void category(JSONObject form, Req req) {
        JSONObject category = Store.get().find("categories", "cid", req.get("classid"));
        Reply.refuseIf(category == null, "请选择经营类目");
        form.put("classid", category.getIntValue("cid"));
        form.put("class_name", category.getString("cname"));
    }

    /** An attachment id and its address; an id sent back unchanged keeps the stored address. */
    private static void image(JSONObject form, Req req, JSONObject old, String id, String url) {
        String attach = req.get(id);
        boolean same = old != null && attach.equals(old.getString(id));
        Reply.refuseIf(!same && Store.get().url(attach).isEmpty(), "请上传图片");
        form.put(id, same ? old.getIntValue(id) : Integer.parseInt(attach));
        form.put(url, same ? old.getString(url) : Store.get().url(attach));
    }

    /** Stores the form for review: a change of an approved identity awaits review beside it. */
    private static void submit(JSONObject user, int type, JSONObject form) {
        boolean approved = user.getIntValue("type") == type && "2".equals(user.getString("status"));
        user.put("type", type);
        user.put("status", approved ? "2" : "1");
        user.put("updating_status", approved ? "0" : "1");
        user.put("reason", "");
        user.put("artist", form);
        Store.get().codes.remove(form.getString("mobile"));
    }
}
