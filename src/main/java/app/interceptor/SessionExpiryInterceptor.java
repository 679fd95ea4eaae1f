/*
 * Checks each successful response by parsing its body as an ApiResponse and acting on session
 * codes. Code -1 tries a silent re-login with a stored phone number and the current user's token,
 * then refreshes user info and retries the request once. If the re-login fails, the user is sent
 * to the login page and the saved user is cleared. Code -2 opens the login page and shows the
 * server message. Code -3 logs out asynchronously and, on success, finishes every activity except
 * MainActivity instances before opening login, unless login is already on top. Reading the body
 * consumes it, so the response is rebuilt from the buffered content before it is returned.
 */
package app.interceptor;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.bellalor.reward.app.RewardApplication;
import com.bellalor.reward.ui.page.LoginActivity;
import com.bellalor.reward.ui.page.MainActivity;

import app.adconfig.UserManager;
import app.api.ApiRegistry;
import app.api.UserService;
import app.api.response.ApiResponse;
import app.device.IntentNavigator;
import app.model.UserInfo;
import app.net.observer.BaseObserver;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;


import util.StringDecoder;

public class SessionExpiryInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request newRequest = request.newBuilder().build();
        Response response = chain.proceed(newRequest);
        String content = null;
        if (response.isSuccessful()) {
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                // string() reads the whole body and closes it, so from here on only content can be
                // handed back to callers, as the rebuild at the end does.
                content = responseBody.string();
                ApiResponse apiResponse = null;
                try {
                    Gson gson = new Gson();
                    // Malformed or non-JSON content is logged and leaves apiResponse null, so the
                    // buffered body passes through with no session handling.
                    apiResponse = gson.fromJson(content, ApiResponse.class);
                } catch (Exception e) {
                    LogUtils.e(Log.getStackTraceString(e));
                }

                if (apiResponse != null) {
                    switch (apiResponse.code) {
                        case -1: {
                            String token = null;
                            // A null user, an empty token or an empty stored phone skips re-login
                            // entirely and falls through to return the original response.
                            UserInfo userInfo = UserManager.getInstance().getUserViewModel().current.getValue();
                            if (userInfo != null) {
                                token = userInfo.getToken();
                            }
                            if (!TextUtils.isEmpty(token)) {
                                String phone = SPUtils.getInstance(StringDecoder.decode(new byte[]{}, ""))
                                        .getString(StringDecoder.decode(new byte[]{}, ""));
                                if (!TextUtils.isEmpty(phone)) {
                                    UserService userService = ApiRegistry.getApi(UserService.class);
                                    boolean isLoggedIn = false;
                                    try {
                                        // relogin runs synchronously on this interceptor's thread.
                                        // Success needs an HTTP success, code 200 and data true. A
                                        // null data value throws while unboxing, is caught below,
                                        // and counts as not logged in.
                                        retrofit2.Response<ApiResponse<Boolean>> result = userService.relogin(phone, token);
                                        if (result.isSuccessful()) {
                                            ApiResponse<Boolean> resultResponse = result.body();
                                            if (resultResponse != null && resultResponse.code == 200 && resultResponse.data) {
                                                isLoggedIn = true;
                                                UserManager.getInstance().syncAlias();
                                            }
                                        }
                                    } catch (Exception e) {
                                        LogUtils.e(Log.getStackTraceString(e));
                                    }

                                    // After a successful re-login the user data is refreshed and the request retried
                                    if (isLoggedIn) {
                                        try {
                                            // Failures while fetching or saving user info are only
                                            // logged; the retry below happens either way.
                                            retrofit2.Response<ApiResponse<UserInfo>> userInfoResponse = userService.fetchUserInfo();
                                            if (userInfoResponse != null && userInfoResponse.isSuccessful()) {
                                                ApiResponse<UserInfo> respInfo = userInfoResponse.body();
                                                if (respInfo != null) {
                                                    userService.saveUserData(respInfo);
                                                }
                                            }
                                        } catch (Exception e) {
                                            LogUtils.e(Log.getStackTraceString(e));
                                        }
                                        request = request.newBuilder().build();
                                        // The retried response is returned as it is, without this
                                        // code check, so a second -1 reaches the caller unchanged.
                                        return chain.proceed(request);
                                    } else {
                                        IntentNavigator.startLoginPage();
                                        UserManager.getInstance().saveUserInfo(null);
                                    }
                                }
                            }
                        }
                        break;

                        case -2:
                            IntentNavigator.startLoginPage();
                            ToastUtils.show(apiResponse.message);
                            break;

                        case -3:
                            UserService userService = ApiRegistry.getApi(UserService.class);
                            // logout is asynchronous with an observer, so this interceptor returns
                            // the current response without waiting. The observer's failure and
                            // message callbacks do nothing.
                            userService.logout(new BaseObserver<ApiResponse<Boolean>>(RewardApplication.getSharedDataStore()) {
                                @Override
                                public void onSuccess(ApiResponse<Boolean> o) {
                                    Activity topActivity = ActivityUtils.getTopActivity();
                                    // When the login screen is already on top, nothing is finished
                                    // or started, so repeated -3 responses there have no effect.
                                    if (!(topActivity instanceof LoginActivity)) {
                                        for (Activity activity : ActivityUtils.getActivityList()) {
                                            if (activity instanceof MainActivity)
                                                continue;
                                            activity.finish();
                                        }
                                        IntentNavigator.startLoginPage();
                                    }
                                }

                                @Override
                                public void onFailure(ApiResponse o) {
                                }

                                @Override
                                public void showMessage(String msg) {
                                }
                            });
                            break;
                    }
                }
            }
        }
        // content stays null for unsuccessful responses or an absent body. That original response
        // is still unread and can be returned directly.
        if (content == null) {
            return response;
        }
        Response.Builder b = response.newBuilder();
        // The new body reuses the original content type. Responses with other codes also go
        // through this rebuild.
        b.body(ResponseBody.create(response.body().contentType(), content));
        return b.build();
    }

}
