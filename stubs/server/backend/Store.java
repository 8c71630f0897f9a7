// Part of the backend replacement (see BackendServer): the in-memory store, started from seed.json
// beside this file. Every collection is a list of JSON objects with the fields the app reads; rows
// that belong to a seller carry its "uid".
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

public class Store {
    private static Store store;
    private JSONObject data;
    private final Map<String, Integer> sessions = new HashMap<>();
    /** The latest verification code per phone, as the SMS sender sent it. */
    public final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int sequence = 1000;

    private Store() throws IOException {
        reset();
    }

    /** Starts again from the seed, so that each test finds the same data. */
    public synchronized void reset() throws IOException {
        sessions.clear();
        codes.clear();
        files.clear();
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            data = JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        }
        for (Map.Entry<String, Object> session : data.getJSONObject("sessions").entrySet()) {
            sessions.put(session.getKey(), (Integer) session.getValue());
        }
    }

    public static synchronized Store get() {
        if (store == null) {
            try {
                store = new Store();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return store;
    }

    public JSONArray list(String name) {
        JSONArray list = data.getJSONArray(name);
        if (list == null) {
            list = new JSONArray();
            data.put(name, list);
        }
        return list;
    }

    /** The collections and objects as plain maps and lists, for a test to change as the back office would. */
    public Map<String, Object> tables() {
        return data;
    }

    /** A new, empty row for a collection. */
    public Map<String, Object> newRow() {
        return new JSONObject();
    }

    /** The collection as JSON text, for a test to read (a test's classes can't share fastjson's types with the server's). */
    public String json(String name) {
        return data.get(name) == null ? "[]" : JSON.toJSONString(data.get(name));
    }

    /** The first row of the collection whose field equals the value (compared as text), or null. */
    public JSONObject find(String name, String field, Object value) {
        for (Object row : list(name)) {
            if (String.valueOf(value).equals(((JSONObject) row).getString(field))) {
                return (JSONObject) row;
            }
        }
        return null;
    }

    /** The rows of the collection that belong to this user. */
    public JSONArray mine(String name, JSONObject user) {
        JSONArray rows = new JSONArray();
        for (Object row : list(name)) {
            if (user.getIntValue("uid") == ((JSONObject) row).getIntValue("uid")) {
                rows.add(row);
            }
        }
        return rows;
    }

    public int nextId() {
        return ++sequence;
    }

    public String newSession(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.getIntValue("uid"));
        return token;
    }

    public void endSession(String token) {
        sessions.remove(token);
    }

    public JSONObject session(String token) {
        Integer uid = token == null ? null : sessions.get(token);
        return uid == null ? null : find("users", "uid", uid);
    }

    /** Sends a new 6-digit code to the phone (printed, as the SMS it stands for). */
    public String sendCode(String mobile) {
        String code = String.format("%06d", new Random().nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("SMS to " + mobile + ": 验证码 " + code);
        return code;
    }

    /** Whether the code is the latest one sent to the phone; a check does not use it up. */
    public boolean checkCode(String mobile, String code) {
        return !code.isEmpty() && code.equals(codes.get(mobile));
    }

    /** Keeps an uploaded file (multipart part fileData) and answers with its attachid and attachpath. */
    public Object upload(Req req) {
        Req.Part part = req.files.get("fileData");
        if (part == null) {
            return Reply.of(400, "没有文件", null);
        }
        int id = nextId();
        String name = part.filename.toLowerCase();
        String path = "attach/" + id + name.substring(Math.max(0, name.lastIndexOf('.')));
        files.put(path, part.bytes);
        JSONObject attach = new JSONObject();
        attach.put("attachid", id);
        attach.put("attachpath", path);
        list("attachments").add(attach);
        JSONObject reply = Reply.of(200, "", null);
        reply.putAll(attach);
        reply.put("attachid", String.valueOf(id));
        return reply;
    }

    /** The address the app loads an attachment from, or "" when there is none. */
    public String url(Object attachid) {
        JSONObject attach = find("attachments", "attachid", attachid);
        if (attach == null) {
            return "";
        }
        String path = attach.getString("attachpath");
        return "http://media.example/" + (path.endsWith(".mp4") ? "video/" : "2000_1600_1/") + path;
    }

    /** Serves a file the server keeps (an attachment, a drawn QR code) under its path. */
    public void putFile(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    public byte[] file(String path) {
        if (path.startsWith("/seed/") && path.endsWith(".png")) {
            return placeholder(path);
        }
        for (String prefix : new String[]{"/2000_1600_1/", "/video/", "/"}) {
            if (path.startsWith(prefix) && files.containsKey(path.substring(prefix.length()))) {
                return files.get(path.substring(prefix.length()));
            }
        }
        return null;
    }

    /** The seed's pictures: one plain colour each, told apart by their names. */
    private static byte[] placeholder(String name) {
        BufferedImage image = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(new Color(0x404040 | (name.hashCode() & 0xBFBFBF)));
        graphics.fillRect(0, 0, 160, 160);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    public String mime(String path) {
        return path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".png") ? "image/png" : "image/jpeg";
    }
}
