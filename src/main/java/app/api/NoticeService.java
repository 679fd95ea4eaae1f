/*
 * Sends notice requests through MessageApi. Each method builds a new parameter map, gets the call
 * from the proxy and subscribes the caller's observer. queryNotices and markNoticeReadRetry go
 * through subscribeWithLimit, while the others use plain subscribe.
 */
package app.api;

import android.content.Context;

import app.StringDecoder;
import app.api.response.ApiResponse;
import app.message.MessageApi;
import app.message.model.MessageList;
import app.message.model.NoticeItem;
import app.net.observer.BaseObserver;
import app.service.base.BaseService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeService extends BaseService {

    public MessageApi noticeApi;

    public NoticeService(Context context) {
        super(context);
        this.noticeApi = client.getAPI(MessageApi.class);
    }

    public void listNotices(int page, BaseObserver<ApiResponse<MessageList>> observer) {
        Map<String, Object> param = new HashMap<>();
        param.put(StringDecoder.decode(new byte[]{}, ""), page);
        // The page goes into the map under a single key, with no bounds check.
        subscribe(noticeApi.list(param), observer);
    }

    public void queryNotices(BaseObserver<ApiResponse<List<NoticeItem>>> observer) {
        Map<String, Object> param = new HashMap<>();
        // The empty map is sent with a fixed limit of 5.
        subscribeWithLimit(noticeApi.queryNotice(param), observer, param, 5);
    }

    public void markNoticeRead(long noticeId, BaseObserver<ApiResponse<Boolean>> observer) {
        Map<String, Object> param = new HashMap<>();
        param.put(StringDecoder.decode(new byte[]{}, ""), noticeId);
        // Same request as markNoticeReadRetry, but without any limit.
        subscribe(noticeApi.read(param), observer);
    }

    public void markNoticeReadRetry(long noticeId, BaseObserver<ApiResponse<Boolean>> observer, int retryCount) {
        Map<String, Object> param = new HashMap<>();
        param.put(StringDecoder.decode(new byte[]{}, ""), noticeId);
        // The caller's retryCount is passed straight through as the limit, for example 3 gives the
        // helper a limit of 3.
        subscribeWithLimit(noticeApi.read(param), observer, param, retryCount);
    }

    public void getUnreadCount(BaseObserver<ApiResponse<Integer>> observer) {
        Map<String, Object> param = new HashMap<>();
        // Takes no arguments beyond the observer; the map stays empty.
        subscribe(noticeApi.unreadCount(param), observer);
    }
}
