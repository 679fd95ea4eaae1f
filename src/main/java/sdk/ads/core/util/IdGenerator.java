package sdk.ads.core.util;

import java.util.UUID;

/**
 * Makes the unique id of an ad flow.
 */
public class IdGenerator {
    public static String nextId() {
        return UUID.randomUUID().toString();
    }
}
