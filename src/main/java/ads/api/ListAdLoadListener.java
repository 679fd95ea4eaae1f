/*
 * Has the same shape as AdLoadListener, but results and errors carry RequestInfo instead of
 * process info.
 */
package ads.api;

import ads.model.RequestInfo;

import java.util.List;

public interface ListAdLoadListener<T> {

    void onSuccess(List<T> tList, RequestInfo requestInfo);

    void onError(int code, String errMsg, RequestInfo requestInfo);
}
