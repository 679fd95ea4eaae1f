/*
 * Four lifecycle callbacks that LifecycleFragment forwards from its own lifecycle.
 */
package app.ads.interact;

public interface AdLifecycleListener {
    public void onStart();

    public void onResume();

    public void onStop();

    public void onDestroy();
}
