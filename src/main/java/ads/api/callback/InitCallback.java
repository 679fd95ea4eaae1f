/*
 * Tells the caller whether SDK setup produced an ad factory or failed with a message.
 */
package ads.api.callback;

import ads.api.AdFactory;

public interface InitCallback {
    void onSuccess(AdFactory adFactory);

    void onError(String message);
}
