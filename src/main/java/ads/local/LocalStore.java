package ads.local;

/**
 * The ids of this install that the SDK settled on at init (device id and user key).
 */
public class LocalStore {
    private static final LocalStore instance = new LocalStore();
    private String deviceId;
    private String userKey;

    public static LocalStore getInstance() {
        return instance;
    }

    public void putDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void putUserKey(String userKey) {
        this.userKey = userKey;
    }
}
