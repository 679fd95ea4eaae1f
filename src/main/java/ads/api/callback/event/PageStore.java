package ads.api.callback.event;

/**
 * Listener of the in-house splash page.
 */
public interface PageStore {
    void onImageLoaded();
}
