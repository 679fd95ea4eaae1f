/*
 * Generic result callback that delivers either a list of loaded items or an error code and
 * message.
 */
package ads.api;

import ads.model.AdProcessInfo;

import java.util.List;

public interface AdLoadListener<T> {

    void onSuccess(List<T> tList, AdProcessInfo adProcessInfo);

    void onError(int code, String errMsg, AdProcessInfo adProcessInfo);
}
