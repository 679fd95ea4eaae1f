/*
 * Base RxJava observer for Retrofit responses. It registers its subscription in a shared
 * CompositeDisposable, sends bodies with code 200 to onSuccess and other codes to onFailure, and
 * shows a toast for HTTP failures and stream errors. The subscription is added in onSubscribe and
 * removed again in onError or onComplete.
 */
package app.net.observer;

import com.bellalor.reward.app.RewardApplication;
import com.luckyeee.android.R;

import app.api.response.ApiResponse;

import g.StringDecoder;
import com.blankj.utilcode.util.LogUtils;
import com.hjq.toast.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import retrofit2.Response;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public abstract class BaseObserver<T extends ApiResponse> implements Observer<Response<T>> {
    public CompositeDisposable disposables;
    /**
     * Set in onSubscribe and null until then, which is why release checks it.
     */
    public Disposable disposable;

    public BaseObserver(CompositeDisposable disposables) {
        this.disposables = disposables;
    }
    public CompositeDisposable getDisposables() {
        return disposables;
    }

    public void showMessage(String msg) {
        LogUtils.i(StringDecoder.decode(new byte[]{}, "") + msg);
        ToastUtils.show(msg);
    }

    // Removes this observer's subscription from the shared container.
    public void release() {
        if (disposables != null && disposable != null) {
            // delete takes the subscription out of the container without disposing it, unlike
            // remove.
            disposables.delete(disposable);
        }
    }

    abstract public void onSuccess(T response);

    abstract public void onFailure(ApiResponse response);

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        if (disposables != null && disposable != null) {
            disposables.add(disposable);
        }
    }

    @Override
    public void onNext(Response<T> tResponse) {
        // A non-2xx status or an empty body shows a decoded message and calls neither callback.
        if (tResponse.isSuccessful() && tResponse.body() != null) {
            T t = tResponse.body();
            // code is an application status inside the body, separate from the HTTP status; an
            // HTTP 200 whose body has code 500 goes to onFailure.
            if (t != null && t.code == 200) {
                onSuccess(t);
            } else {
                onFailure(t);
            }
        } else {
            showMessage(StringDecoder.decode(new byte[]{}, ""));
        }
    }

    @Override
    public void onError(Throwable e) {
        // Connection, timeout and unknown-host failures show the localized network-error string;
        // any other error shows its own message and is logged.
        if (e instanceof ConnectException || e instanceof SocketTimeoutException
                || e instanceof TimeoutException || e instanceof UnknownHostException) {
            showMessage(RewardApplication.getContext().getString(R.string.message_net_error));
        } else {
            showMessage(e.getMessage());
            LogUtils.e(e.toString());
        }
        // onComplete does not follow onError, so this is the only cleanup on the failure path.
        release();
    }

    @Override
    public void onComplete() {
        release();
    }
}
