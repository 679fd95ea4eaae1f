// Stand-in for the device-environment SDK (app.client.core.device.env), which is not public: the answer to requestDeviceId.
package app.client.core.device.env;

public interface DeviceIdCallback {
    void onResult(String deviceIds);
}
