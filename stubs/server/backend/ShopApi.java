// Part of the backend replacement (see BackendServer): the shop's home, profile and QR code, its
// topics (dynamics and articles), album and experiences (kind 1 exhibitions, 2 prizes, 3 publications).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import javax.imageio.ImageIO;

class ShopApi {
    private static final String[] EXP_PATHS = {"exhibitors", "prize", "publish"};

    static void register(Map<String, BackendServer.Route> routes) {
        routes.put("shop/index/index", req -> {
            JSONObject user = req.user();
            JSONObject data = new JSONObject();
            data.put("avatar_url", user.getString("logo"));
            data.put("shop_name", user.getString("shop_name"));
            data.put("summary", user.getString("description"));
            data.put("status", user.getIntValue("status"));
            data.put("artist_id", user.getIntValue("uid"));
            data.put("type", user.getIntValue("type"));
            data.put("shop_url", user.getString("shop_url"));
            data.put("home_page", user.getString("home_page"));
            return Reply.ok(data);
        });
        routes.put("shop/user/getUserStatus", req -> {
            JSONObject user = req.user();
            JSONObject data = new JSONObject();
            data.put("type", user.getIntValue("type"));
            data.put("status", user.getIntValue("status"));
            return Reply.ok(data);
        });
        routes.put("shop/user/info", req -> {
            JSONObject user = req.user();
            JSONObject data = new JSONObject();
            for (String key : new String[]{"logo", "shop_name", "description", "article", "background_img"}) {
                data.put(key, user.getString(key) == null ? "" : user.getString(key));
            }
            data.put("videoid", user.getIntValue("videoid"));
            data.put("videoimg", user.getIntValue("videoimg"));
            data.put("video_url", Store.get().url(user.getIntValue("videoid")));
            data.put("video_img", Store.get().url(user.getIntValue("videoimg")));
            return Reply.ok(data);
        });
        routes.put("shop/user/shopLogo", req -> setPicture(req, "logo"));
        routes.put("shop/user/shopBackground", req -> setPicture(req, "background_img"));
        routes.put("shop/user/shopName", req -> {
            JSONObject user = req.user();
            String name = req.get("name");
            Reply.refuseIf(name.isEmpty(), "请输入店铺名称");
            Reply.refuseIf(name.length() > 15, "店铺名称不能超过15个字");
            user.put("shop_name", name);
            user.put("is_naming", 1);
            return Reply.of(200, "修改成功", null);
        });
        routes.put("shop/user/shopDesc", req -> {
            JSONObject user = req.user();
            int video = attach(req.get("videoid"));
            int thumb = attach(req.get("imgid"));
            Reply.refuseIf(video > 0 && Store.get().url(video).isEmpty() || thumb > 0 && Store.get().url(thumb).isEmpty(), "视频不存在");
            user.put("description", req.get("desc"));
            user.put("videoid", video);
            user.put("videoimg", thumb);
            return Reply.of(200, "保存成功", null);
        });
        routes.put("shop/index/qrCode", req -> {
            JSONObject user = req.user();
            int width = req.get("width").isEmpty() ? 300 : Math.max(100, Math.min(1200, Integer.parseInt(req.get("width"))));
            BitMatrix matrix = new QRCodeWriter().encode(user.getString("shop_url"), BarcodeFormat.QR_CODE, width, width);
            BufferedImage image = new BufferedImage(width, width, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < width; y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            String path = "qrcode/" + user.getIntValue("uid") + "_" + width + ".png";
            Store.get().putFile(path, out.toByteArray());
            JSONObject data = new JSONObject();
            data.put("shopname", user.getString("shop_name"));
            data.put("avatar", user.getString("logo"));
            data.put("url", "http://media.example/" + path);
            return Reply.ok(data);
        });

        routes.put("shop/community/topicList", req -> pageOf(Store.get().mine("topics", req.user()), req, null));
        routes.put("shop/community/topicDel", req -> {
            JSONObject topic = Store.get().find("topics", "topicid", req.get("id"));
            Reply.refuseIf(topic == null || topic.getIntValue("uid") != req.user().getIntValue("uid"), "动态不存在");
            Store.get().list("topics").remove(topic);
            return Reply.of(200, "删除成功", null);
        });
        routes.put("shop/community/topicAdd", req -> {
            JSONObject user = req.user();
            int type = Integer.parseInt(req.get("type"));
            JSONArray ids = attachments(req.get("ids"));
            Reply.refuseIf(type < 0 || type > 3, "类型错误");
            Reply.refuseIf(type == 3 && req.get("title").isEmpty(), "请添加标题");
            Reply.refuseIf((type == 0 || type == 3) && req.get("content").isEmpty(), "没有内容");
            Reply.refuseIf(type == 1 && ids.isEmpty() || type == 2 && ids.size() != 2, "请上传图片或视频");
            JSONObject topic = new JSONObject(true);
            topic.put("topicid", Store.get().nextId());
            topic.put("uid", user.getIntValue("uid"));
            topic.put("info_type", type == 3 ? 1 : 0);
            topic.put("type", type);
            topic.put("title", req.get("title"));
            topic.put("content", req.get("content"));
            topic.put("topic", req.get("topic"));
            topic.put("atime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            topic.put("video_img", type == 2 ? ids.getJSONObject(0).getString("url") : "");
            topic.put("video_url", type == 2 ? ids.getJSONObject(1).getString("url") : "");
            topic.put("images", type == 1 ? ids : new JSONArray());
            Store.get().list("topics").add(topic);
            return Reply.of(200, "发布成功", null);
        });

        routes.put("shop/artist/albumList", req -> {
            JSONArray mine = Store.get().mine("album", req.user());
            JSONObject reply = pageOf(mine, req, null);
            reply.getJSONObject("Data").put("total", mine.size());
            return reply;
        });
        routes.put("shop/artist/albumAdd", req -> {
            JSONObject user = req.user();
            String url = Store.get().url(req.get("imgs"));
            Reply.refuseIf(url.isEmpty(), "图片不存在");
            JSONObject row = new JSONObject(true);
            row.put("id", Store.get().nextId());
            row.put("uid", user.getIntValue("uid"));
            row.put("url", url);
            Store.get().list("album").add(row);
            return Reply.of(200, "上传成功", null);
        });

        for (int i = 0; i < EXP_PATHS.length; i++) {
            final int kind = i + 1;
            routes.put("shop/artist/" + EXP_PATHS[i] + "List", req -> {
                JSONArray rows = new JSONArray();
                for (Object row : Store.get().mine("experiences", req.user())) {
                    if (((JSONObject) row).getIntValue("kind") == kind) {
                        rows.add(row);
                    }
                }
                rows.sort((a, b) -> ((JSONObject) a).getString("time").compareTo(((JSONObject) b).getString("time")));
                return pageOf(rows, req, kind);
            });
            routes.put("shop/artist/" + EXP_PATHS[i] + "Add", req -> {
                JSONObject user = req.user();
                Reply.refuseIf(req.get("content").isEmpty(), "请填写简介");
                Reply.refuseIf(kind == 3 && req.get("name").isEmpty(), "请填写出版物名称");
                Reply.refuseIf(!req.get("time").matches("(\\d{4}-\\d{2}-\\d{2})?"), "时间格式错误");
                JSONObject row = new JSONObject(true);
                row.put("id", Store.get().nextId());
                row.put("uid", user.getIntValue("uid"));
                row.put("kind", kind);
                row.put("time", req.get("time"));
                row.put("content", req.get("content"));
                row.put("name", req.get("name"));
                row.put("images", attachments(req.get("imgs")));
                Store.get().list("experiences").add(row);
                return Reply.of(200, "保存成功", null);
            });
            routes.put("shop/artist/" + EXP_PATHS[i] + "Del", req -> {
                JSONObject row = Store.get().find("experiences", "id", req.get("id"));
                Reply.refuseIf(row == null || row.getIntValue("kind") != kind
                        || row.getIntValue("uid") != req.user().getIntValue("uid"), "记录不存在");
                Store.get().list("experiences").remove(row);
                return Reply.of(200, "删除成功", null);
            });
        }
    }

    private static Object setPicture(Req req, String field) {
        JSONObject user = req.user();
        String url = Store.get().url(req.get("imgid"));
        Reply.refuseIf(url.isEmpty(), "图片不存在");
        user.put(field, url);
        return Reply.of(200, "修改成功", null);
    }

    private static int attach(String id) {
        return id.isEmpty() ? 0 : Integer.parseInt(id);
    }

    /** The uploaded pictures of comma-joined attach ids, as [{url}]; an unknown id is refused. */
    private static JSONArray attachments(String ids) {
        JSONArray images = new JSONArray();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                String url = Store.get().url(id.trim());
                Reply.refuseIf(url.isEmpty(), "图片不存在");
                JSONObject image = new JSONObject();
                image.put("url", url);
                images.add(image);
            }
        }
        return images;
    }

    /**
     * The 1-based page of the rows, newest first, as Data {list}; an experience (kind) also under the
     * keys its list reads (exhibtime/exhibdesc for exhibitions, desc for the others).
     */
    private static JSONObject pageOf(JSONArray rows, Req req, Integer kind) {
        int page = Math.max(1, req.get("page").isEmpty() ? 1 : Integer.parseInt(req.get("page")));
        JSONArray list = new JSONArray();
        for (int i = rows.size() - 1 - (page - 1) * Reply.PAGE_SIZE; i >= 0 && list.size() < Reply.PAGE_SIZE; i--) {
            JSONObject row = new JSONObject(true);
            row.putAll(rows.getJSONObject(i));
            row.remove("uid");
            if (kind != null) {
                row.put(kind == 1 ? "exhibtime" : "time", row.remove("time"));
                row.put(kind == 1 ? "exhibdesc" : "desc", row.remove("content"));
            }
            list.add(row);
        }
        JSONObject data = new JSONObject();
        data.put("list", list);
        return Reply.ok(data);
    }
}
