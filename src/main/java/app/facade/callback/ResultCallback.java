/*
 * Receives one string result, as ConfigFacade.setCallback delivers it.
 */
package app.facade.callback;

public interface ResultCallback {
    void onResult(String result);
}
