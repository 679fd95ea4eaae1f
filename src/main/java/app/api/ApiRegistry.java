/*
 * A process-wide registry that maps a service class to its registered contract object.
 */
package app.api;

import app.service.base.BaseService;
import app.service.base.ServiceContract;

import java.util.HashMap;
import java.util.Map;

public class ApiRegistry {
    public static Map<Class<? extends BaseService>, ServiceContract> apiMap = new HashMap<>();

    public static <T extends BaseService> T getApi(Class<T> serviceKey) {
        // The stored contract is cast to the requested type without a check. A key that was never
        // registered returns null.
        return (T) apiMap.get(serviceKey);
    }

    public static void registerApi(Class<? extends BaseService> key, ServiceContract apiObj) {
        // Registering the same key again replaces the earlier object.
        apiMap.put(key, apiObj);
    }
}
