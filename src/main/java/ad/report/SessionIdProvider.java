package ad.report;

/**
 * Holds the SDK setting string of the ad server, which the ad requests carry as their session id.
 */
public class SessionIdProvider {
    private static String sessionId;

    public static void setSessionId(String id) {
        sessionId = id;
    }

    public static String getSessionId() {
        return sessionId;
    }
}
