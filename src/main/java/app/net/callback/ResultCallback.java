/*
 * Receives either a success payload or an error with its status and cause.
 */
package app.net.callback;

public interface ResultCallback {

    public void onSuccess(int code, Object data, String url, Object tag);
    public void onError2(int status, String excpInfo, int code, Object tag, Exception e);
}
