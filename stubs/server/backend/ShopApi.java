// Part of the backend replacement (see BackendServer).
package backend;

import java.util.Map;

class ShopApi {
    static void register(Map<String, BackendServer.Route> routes) {
    }
}
