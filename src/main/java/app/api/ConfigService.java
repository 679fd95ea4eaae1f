/*
 * Sends configuration, upgrade, device and event requests through ConfigApi. Each method builds a
 * fresh parameter map, gets the matching call from the proxy and passes it to a BaseService
 * subscription helper together with an observer. Most calls go through subscribeWithLimit with a
 * limit of 5, while checkUpgrade uses 3. reportEvent returns without sending anything unless a
 * stored preference key exists and a current user is loaded. It also supplies its own observer,
 * which only logs failures.
 */
package app.api;

import android.content.Context;

import app.StringDecoder;
import app.adconfig.UserManager;
import app.api.model.PrizeHelpConfig;
import app.model.UpgradeInfo;
import app.net.api.config.ConfigApi;
import app.net.observer.BaseObserver;
import app.api.response.ApiResponse;
import app.service.base.BaseService;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.LogUtils;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

public class ConfigService extends BaseService {

    public ConfigApi configApi;

    public ConfigService(Context context) {
        super(context);
        // The proxy comes from the inherited client once, at construction time, and every method
        // in this class calls through it.
        configApi = client.getAPI(ConfigApi.class);
    }

    public void loadConfig(BaseObserver<ApiResponse<PrizeHelpConfig>> observer) {
        Map<String, Object> paramMap = new HashMap<>();
        // The same map object is handed both to the request and to subscribeWithLimit, so the
        // helper receives the exact parameters that were sent.
        subscribeWithLimit(configApi.getConfig(paramMap), observer, paramMap, 5);
    }

    public void reportEvent(int type, long time, long read, long write, CompositeDisposable disposables) {
        // Checks the preference store first and bails out if the key is absent, so no request is
        // built.
        boolean cookieExists = SPUtils.getInstance(StringDecoder.decode(new byte[]{}, "")).contains(StringDecoder.decode(new byte[]{}, ""));
        if (!cookieExists) {
            return;
        }
        // Report only while a user is loaded
        if (UserManager.getInstance().getUserViewModel() == null) {
            return;
        }
        // The view model may exist while its current value is still null. That case is also
        // skipped.
        if (UserManager.getInstance().getUserViewModel().current.getValue() == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, ""), type);
        params.put(StringDecoder.decode(new byte[]{}, ""), time);
        params.put(StringDecoder.decode(new byte[]{}, ""), read);
        params.put(StringDecoder.decode(new byte[]{}, ""), write);
        // The caller's CompositeDisposable is given to the inner observer, so this request is tied
        // to the caller's container rather than returned.
        subscribeWithLimit(configApi.report(params), new BaseObserver<ApiResponse<Boolean>>(disposables) {
            @Override
            public void onSuccess(ApiResponse<Boolean> t) {
            }

            @Override
            public void onFailure(ApiResponse response) {
                LogUtils.e(response.message);
            }

            @Override
            public void showMessage(String msg) {
            }
        }, params, 5);
    }

    public void reportDeviceInfo(String str, String str2, BaseObserver<ApiResponse<Boolean>> baseObserver) {
        Map<String, Object> param = new HashMap<>();
        // Null arguments become empty strings, so the map never carries a null value to the
        // request.
        param.put(StringDecoder.decode(new byte[]{}, ""), str == null ? "" : str);
        param.put(StringDecoder.decode(new byte[]{}, ""), str2 == null ? "" : str2);
        subscribeWithLimit(configApi.reportDevice(param), baseObserver, param, 5);
    }

    public void checkUpgrade(BaseObserver<ApiResponse<UpgradeInfo>> baseObserver) {
        Map<String, Object> paramMap = new HashMap<>();
        subscribeWithLimit(configApi.upgradeApp(paramMap), baseObserver, paramMap, 3);
    }
}
