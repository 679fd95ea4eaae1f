/*
 * Calls the user endpoints of UserApi and keeps UserManager's stored user in step with the
 * results. Most methods subscribe asynchronously. fetchUserInfo and relogin are the exceptions:
 * they execute the call on the calling thread and throw IOException. loadUserInfo, logout,
 * register and verifyAuthCode wrap the caller's observer in an inner observer built on the
 * caller's disposables. That inner observer first updates stored state, such as saving or clearing
 * the user, refreshing and syncing the alias or remembering the phone in preferences, and then
 * forwards each callback. relogin and verifyAuthCode clear the shared cookie jar before sending.
 */
package app.api;

import android.content.Context;

import app.StringDecoder;
import app.adconfig.UserManager;
import app.api.response.ApiResponse;
import app.device.DeviceVendorUtils;
import app.device.IntentNavigator;
import app.model.AppConfig;
import app.model.UserInfo;
import app.net.api.user.UserApi;
import app.net.http.HttpClient;
import app.net.observer.BaseObserver;
import app.prize.model.PrizeList;
import app.service.base.BaseService;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.GsonUtils;
import retrofit2.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserService extends BaseService {

    public UserApi userApi;

    public UserService(Context context) {
        super(context);
        this.userApi = client.getAPI(UserApi.class);
    }

    public void loadConfig(BaseObserver<ApiResponse<AppConfig>> observer) {
        Map<String, Object> param = new HashMap<>();
        // Same endpoint pattern as the other config loads: an empty map with a limit of 5.
        subscribeWithLimit(userApi.config(param), observer, param, 5);
    }

    public void sendFeedback(String content, List<String> imageUrls, int type, BaseObserver<ApiResponse<Boolean>> observer) {
        Map<String, Object> param = new HashMap<>();
        param.put(StringDecoder.decode(new byte[]{}, ""), content);
        // The URL list is serialized to one JSON string with Gson, so the whole list travels as a
        // single parameter.
        param.put(StringDecoder.decode(new byte[]{}, ""), GsonUtils.toJson(imageUrls));
        param.put(StringDecoder.decode(new byte[]{}, ""), type);
        subscribe(userApi.feedback(param), observer);
    }

    /**
     * Blocking Retrofit execute, so it must not run on Android's main thread. It returns the raw
     * Response for the caller to check, and does not touch UserManager, unlike loadUserInfo.
     */
    public Response<ApiResponse<UserInfo>> fetchUserInfo() throws IOException {
        Map<String, Object> param = new HashMap<>();
        return userApi.getUserInfo(param).execute();
    }

    public void loadUserInfo(BaseObserver<ApiResponse<UserInfo>> observer) {
        Map<String, Object> param = new HashMap<>();
        // The inner observer is built from the caller's disposables and is run with a limit of 3.
        subscribeWithLimit(userApi.getUserInfoSync(param), new BaseObserver<ApiResponse<UserInfo>>(observer.getDisposables()) {
            @Override
            public void onSuccess(ApiResponse<UserInfo> t) {
                // The user is saved before the caller is notified, so the caller's onSuccess
                // already sees the new user in UserManager.
                saveUserData(t);
                if (observer != null) {
                    observer.onSuccess(t);
                }
            }

            @Override
            public void onFailure(ApiResponse t) {
                // Code -1: drop the stored user and open the login page
                if (t != null && t.code == -1) {
                    // Clearing happens before navigation. A null response skips this step but is
                    // still forwarded.
                    UserManager.getInstance().saveUserInfo(null);
                    IntentNavigator.startLoginPage();
                }
                if (observer != null) {
                    observer.onFailure(t);
                }
            }

            @Override
            public void showMessage(String msg) {
                // Keeps the base class's message handling before passing the message on.
                super.showMessage(msg);
                if (observer != null) {
                    observer.showMessage(msg);
                }
            }
        }, param, 3);
    }

    public void listJoinRecords(int page, int type, BaseObserver<ApiResponse<PrizeList>> observer) {
        Map<String, Object> param = new HashMap<>();
        param.put(StringDecoder.decode(new byte[]{}, ""), page);
        param.put(StringDecoder.decode(new byte[]{}, ""), type);
        subscribe(userApi.listJoinRecord(param), observer);
    }

    public void logout(BaseObserver<ApiResponse<Boolean>> observer) {
        Map<String, Object> param = new HashMap<>();
        subscribe(userApi.logout(param), new BaseObserver<ApiResponse<Boolean>>(observer.getDisposables()) {
            @Override
            public void onSuccess(ApiResponse<Boolean> ignored) {
                // The stored user is cleared only on success; a failed logout leaves it in place.
                UserManager.getInstance().saveUserInfo(null);
                if (observer != null) {
                    observer.onSuccess(ignored);
                }
            }

            @Override
            public void onFailure(ApiResponse t) {
                if (observer != null) {
                    observer.onFailure(t);
                }
            }

            @Override
            public void showMessage(String msg) {
                super.showMessage(msg);
                if (observer != null) {
                    observer.showMessage(msg);
                }
            }
        });
    }

    public void fetchPrivacy(BaseObserver<ApiResponse<String>> observer) {
        Map<String, Object> param = new HashMap<>();
        subscribe(userApi.privacy(param), observer);
    }

    public void listRecentJoin(BaseObserver<ApiResponse<PrizeList.PrizeDetail>> observer) {
        Map<String, Object> param = new HashMap<>();
        subscribe(userApi.recentJoin(param), observer);
    }

    public void register(String phone, String password, String code, BaseObserver<ApiResponse<UserInfo>> observer) {
        // No argument is checked for null before being placed in the map.
        Map<String, Object> param = new HashMap<>();
        param.put(StringDecoder.decode(new byte[]{}, ""), phone);
        param.put(StringDecoder.decode(new byte[]{}, ""), password);
        param.put(StringDecoder.decode(new byte[]{}, ""), code);
        subscribe(userApi.register(param), new BaseObserver<ApiResponse<UserInfo>>(observer.getDisposables()) {
            @Override
            public void onSuccess(ApiResponse<UserInfo> t) {
                // On success the order is: save the user, refresh the alias trigger, store the
                // phone in preferences, sync the alias, and only then notify the caller.
                saveUserData(t);
                UserManager.getInstance().refreshAliasTrigger();
                SPUtils.getInstance(StringDecoder.decode(new byte[]{}, "")).put(StringDecoder.decode(new byte[]{}, ""), phone);

                UserManager.getInstance().syncAlias();

                if (observer != null) {
                    observer.onSuccess(t);
                }
            }

            @Override
            public void onFailure(ApiResponse t) {
                if (observer != null) {
                    observer.onFailure(t);
                }
            }

            @Override
            public void showMessage(String msg) {
                super.showMessage(msg);
                if (observer != null) {
                    observer.showMessage(msg);
                }
            }
        });
    }

    public Response<ApiResponse<Boolean>> relogin(String phone, String password) throws IOException {
        Map<String, Object> param = new HashMap<>();
        param.put(StringDecoder.decode(new byte[]{}, ""), phone);
        param.put(StringDecoder.decode(new byte[]{}, ""), password);
        // Clearing the cookie jar first means the relogin request does not carry cookies from an
        // earlier session.
        HttpClient.getCookieJar().clear();
        return userApi.relogin(param).execute();
    }

    /**
     * Shared by the wrapping observers. A response whose data is null leaves the previously stored
     * user untouched.
     */
    public void saveUserData(ApiResponse<UserInfo> data) {
        UserInfo userInfo = data.data;
        if (userInfo != null) {
            UserManager.getInstance().saveUserInfo(userInfo);
        }
    }

    public void sendAuthCode(String phone, BaseObserver<ApiResponse<String>> observer) {
        Map<String, Object> param = new HashMap<>();
        param.put(StringDecoder.decode(new byte[]{}, ""), phone);
        subscribe(userApi.sendAuthCode(param), observer);
    }

    /**
     * All seven values are sent exactly as given, so nulls are not replaced with empty strings.
     */
    public void updateAddress(String name, String phone, String province, String city, String district, String detail, String code, BaseObserver<ApiResponse<Long>> observer) {
        Map<String, Object> param = new HashMap<>();
        param.put(StringDecoder.decode(new byte[]{}, ""), name);
        param.put(StringDecoder.decode(new byte[]{}, ""), phone);
        param.put(StringDecoder.decode(new byte[]{}, ""), province);
        param.put(StringDecoder.decode(new byte[]{}, ""), city);
        param.put(StringDecoder.decode(new byte[]{}, ""), district);
        param.put(StringDecoder.decode(new byte[]{}, ""), detail);
        param.put(StringDecoder.decode(new byte[]{}, ""), code);
        subscribe(userApi.updateAddress(param), observer);
    }

    public void updateBirthday(String birthday, BaseObserver<ApiResponse<Boolean>> observer) {
        Map<String, Object> param = new HashMap<>();
        param.put(StringDecoder.decode(new byte[]{}, ""), birthday);
        subscribe(userApi.updateBirthday(param), observer);
    }

    public void updateGender(int gender, BaseObserver<ApiResponse<Boolean>> observer) {
        Map<String, Object> param = new HashMap<>();
        param.put(StringDecoder.decode(new byte[]{}, ""), gender);
        subscribe(userApi.updateGender(param), observer);
    }

    public void updateIcon(String avatarUrl, BaseObserver<ApiResponse<Boolean>> observer) {
        Map<String, Object> param = new HashMap<>();
        param.put(StringDecoder.decode(new byte[]{}, ""), avatarUrl);
        subscribe(userApi.updateIcon(param), observer);
    }

    public void updateNickname(String nickname, BaseObserver<ApiResponse<Boolean>> observer) {
        Map<String, Object> param = new HashMap<>();
        param.put(StringDecoder.decode(new byte[]{}, ""), nickname);
        subscribe(userApi.updateNickname(param), observer);
    }

    public void verifyAuthCode(String phone, String code, BaseObserver<ApiResponse<UserInfo>> observer) {
        Map<String, Object> param = new HashMap<>();
        param.put(StringDecoder.decode(new byte[]{}, ""), phone);
        param.put(StringDecoder.decode(new byte[]{}, ""), code);
        // The device vendor is added alongside the phone and code.
        param.put(StringDecoder.decode(new byte[]{}, ""), DeviceVendorUtils.getDeviceVendor());
        // Cookies are cleared before verification, the same as in relogin.
        HttpClient.getCookieJar().clear();
        subscribe(userApi.verifyAuthCode(param), new BaseObserver<ApiResponse<UserInfo>>(observer.getDisposables()) {
            @Override
            public void onSuccess(ApiResponse<UserInfo> t) {
                UserInfo userInfo = t.data;
                // State is updated only for a real user. For example, data with userId 0 saves
                // nothing, stores no phone and syncs no alias, yet the caller's onSuccess is still
                // called.
                if (userInfo != null && userInfo.getUserId() != 0) {
                    SPUtils.getInstance(StringDecoder.decode(new byte[]{}, "")).put(StringDecoder.decode(new byte[]{}, ""), phone);
                    saveUserData(t);
                    UserManager.getInstance().refreshAliasTrigger();
                    UserManager.getInstance().syncAlias();
                }
                if (observer != null) {
                    observer.onSuccess(t);
                }
            }

            @Override
            public void onFailure(ApiResponse t) {
                if (observer != null) {
                    observer.onFailure(t);
                }
            }

            @Override
            public void showMessage(String msg) {
                super.showMessage(msg);
                if (observer != null) {
                    observer.showMessage(msg);
                }
            }
        });
    }
}
