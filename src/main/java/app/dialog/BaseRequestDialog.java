/*
 * Base dialog that reports its visibility to UserManager and marks notices as read once it is
 * shown. show raises UserManager's request count, then sends one markNoticeReadRetry call for each
 * usable ID from getPendingIds. dismiss lowers the count and, unless that step is disabled, calls
 * refreshTrigger. Every network call subscribes with the dialog's CompositeDisposable.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;

import app.adconfig.UserManager;
import app.api.ApiRegistry;
import app.api.NoticeService;
import app.api.response.ApiResponse;
import app.net.observer.BaseObserver;
import com.blankj.utilcode.util.LogUtils;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public abstract class BaseRequestDialog extends Dialog {

    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * disableReleaseOnDismiss clears this flag; when it is false, dismiss still lowers the count
     * but skips refreshTrigger.
     */
    public boolean releaseOnDismiss = true;

    public BaseRequestDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void disableReleaseOnDismiss() {
        releaseOnDismiss = false;
    }

    @Override
    public void dismiss() {
        // This decrements on every call, so show and dismiss must stay paired for the count to
        // balance.
        UserManager.getInstance().decrementRequestCount();
        super.dismiss();
        if (releaseOnDismiss) {
            UserManager.getInstance().refreshTrigger();
        }
    }

    @Override
    public void show() {
        UserManager.getInstance().incrementRequestCount();
        super.show();
        List<Integer> pendingIds = getPendingIds();
        if (pendingIds == null || pendingIds.size() == 0) {
            return;
        }
        NoticeService noticeService = ApiRegistry.getApi(NoticeService.class);
        for (int index = 0; index < pendingIds.size(); index++) {
            Integer noticeId = pendingIds.get(index);
            // Null and non-positive IDs are skipped, and a null or empty list sends no request at
            // all.
            if (noticeId == null || noticeId <= 0) {
                continue;
            }
            noticeService.markNoticeReadRetry(noticeId, new BaseObserver<ApiResponse<Boolean>>(disposables) {
                @Override
                public void showMessage(String message) {
                    LogUtils.e(message);
                }

                @Override
                public void onFailure(ApiResponse apiResponse) {
                    LogUtils.e(apiResponse.message);
                }

                @Override
                public void onSuccess(ApiResponse<Boolean> result) {
                }
            }, 5);
        }
    }

    /**
     * 获取显示时需要上报的通知ID列表
     */
    public abstract List<Integer> getPendingIds();

}
