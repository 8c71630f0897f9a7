// Part of the backend replacement (see BackendServer).
package backend;

import java.util.Map;

class HomeApi {
    static void register(Map<String, BackendServer.Route> routes) {
    }
}
