package app.net.observer;

import com.bellalor.reward.app.RewardApplication;
import com.luckyeee.android.R;

import app.api.response.ApiResponse;

import g.StringDecoder;
import g.l.a.b.t;
import g.t.a.k_2;

import h.a.l_2;
import h.a.q.a_2;
import h.a.q.b_2;

import retrofit2.Response;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public abstract class BaseObserver<T extends ApiResponse> implements l_2<Response<T>> {
    public a_2 disposables;
    public b_2 disposable;

    public BaseObserver(a_2 disposables) {
        this.disposables = disposables;
    }
    public a_2 getDisposables() {
        return disposables;
    }

    public void showMessage(String msg) {
        t.t(StringDecoder.decode(new byte[]{}, "") + msg);
        k_2.k(msg);
    }

    // Removes this observer's subscription from the shared container.
    public void release() {
        if (disposables != null && disposable != null) {
            disposables.a(disposable);
        }
    }

    abstract public void onSuccess(T response);

    abstract public void onFailure(ApiResponse response);

    @Override
    public void onSubscribe(b_2 d) {
        disposable = d;
        if (disposables != null && disposable != null) {
            disposables.b(disposable);
        }
    }

    @Override
    public void onNext(Response<T> tResponse) {
        if (tResponse.isSuccessful()) {
            T t = tResponse.body();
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
        if (e instanceof ConnectException || e instanceof SocketTimeoutException
                || e instanceof TimeoutException || e instanceof UnknownHostException) {
            showMessage(RewardApplication.getContext().getString(R.string.message_net_error));
        } else {
            showMessage(e.getMessage());
            t.k(e.toString());
        }
        release();
    }

    @Override
    public void onComplete() {
        release();
    }
}
