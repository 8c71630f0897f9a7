// Stands in for the app's backend, which can't be reached here: one server for every host the app names
// (http on 127.0.0.1:80, https on 127.0.0.1:443), answering only the paths the app calls, from the
// in-memory Store. Started once per JVM by the tests and the start; runnable alone (main).
package backend;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {
    /** A path of the API (after /api/) and what answers it. */
    public interface Route {
        Object handle(Req req) throws Exception;
    }

    static final Map<String, Route> ROUTES = new HashMap<>();
    private static boolean started;

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Backend replacement listening on 127.0.0.1:80 and :443");
    }

    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        AccountApi.register(ROUTES);
        HomeApi.register(ROUTES);
        GoodsApi.register(ROUTES);
        OrderApi.register(ROUTES);
        WalletApi.register(ROUTES);
        ShopApi.register(ROUTES);
        IdentityApi.register(ROUTES);
        MessageApi.register(ROUTES);
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            for (HttpServer server : new HttpServer[]{http, https}) {
                server.createContext("/", BackendServer::serve);
                server.setExecutor(Executors.newCachedThreadPool());
                server.start();
            }
        } catch (BindException e) {
            System.out.println("Backend replacement already running: " + e.getMessage());
        }
        started = true;
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = System.getProperty("backend.keystore.password", "changeit").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("backend.keystore", "target/backend/server.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        // Sets up the JDK's TLS tables now, before a test host (Robolectric) puts its own providers first.
        context.createSSLEngine();
        return context;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            Req req = new Req(exchange);
            String path = exchange.getRequestURI().getPath();
            Object reply;
            synchronized (Store.get()) {
                if (path.startsWith("/api/")) {
                    Route route = ROUTES.get(path.substring(5).trim());
                    reply = route == null ? null : answer(route, req);
                } else if (path.equals("/Cms/Attach/AddData/fapp/1")) {
                    reply = Store.get().upload(req);
                } else {
                    reply = Store.get().file(path);
                    type = reply == null ? type : Store.get().mime(path);
                }
            }
            if (reply == null) {
                status = 404;
                body = "{}".getBytes(StandardCharsets.UTF_8);
            } else {
                body = reply instanceof byte[] ? (byte[]) reply : JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = "{}".getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Object answer(Route route, Req req) throws Exception {
        try {
            return route.handle(req);
        } catch (Req.Unlogin e) {
            return Reply.of(1102, "请先登录", null);
        } catch (Reply.Refused e) {
            return Reply.of(400, e.getMessage(), null);
        }
    }
}
