/*
 * Forwards its own start, resume, stop and destroy callbacks to an AdLifecycleListener held only
 * weakly, so the fragment does not keep the listener alive. Each callback runs the framework's
 * super method first, and skips forwarding when no listener was set or it has been collected.
 */
package app.ads.interact;

import android.app.Fragment;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public class LifecycleFragment extends Fragment {

    /**
     * Replaced on each setListener call; null until the first one.
     */
    public WeakReference<AdLifecycleListener> listener;

    public void setListener(AdLifecycleListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (listener != null && listener.get() != null) {
            listener.get().onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listener != null && listener.get() != null) {
            listener.get().onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (listener != null && listener.get() != null) {
            listener.get().onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (listener != null && listener.get() != null) {
            listener.get().onStop();
        }
    }
}
