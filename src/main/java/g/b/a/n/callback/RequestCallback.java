/*
 * Receives each request's result: response text or saved flag, or an error code.
 */
package g.b.a.n.callback;

public interface RequestCallback {
    void onSuccess(int requestId, Object extra, String response, boolean saved);

    void onFailure(int requestId, Object extra, int error, Exception exception);
}
