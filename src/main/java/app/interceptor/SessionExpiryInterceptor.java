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

import g.l.a.b.t;
import g.r.b.f_2;
import g.t.a.k_2;

import j.a0;
import j.c0;
import j.d0;
import j.u;

import java.io.IOException;

import m.m_2;

import util.StringDecoder;

public class SessionExpiryInterceptor implements u {

    @Override
    public c0 intercept(a_2 chain) throws IOException {
        a0 request = chain.S();
        a0 newRequest = request.g().b();
        c0 response = chain.c(newRequest);
        String content = null;
        if (response.Q()) {
            d0 responseBody = response.J();
            if (responseBody != null) {
                content = responseBody.string();
                ApiResponse apiResponse = null;
                try {
                    f_2 gson = new f_2();
                    apiResponse = gson.i(content, ApiResponse.class);
                } catch (Exception e) {
                    t.k(Log.getStackTraceString(e));
                }

                if (apiResponse != null) {
                    switch (apiResponse.code) {
                        case -1: {
                            String token = null;
                            UserInfo userInfo = UserManager.getInstance().getUserViewModel().userInfoLiveData.getValue();
                            if (userInfo != null) {
                                token = userInfo.getToken();
                            }
                            if (!TextUtils.isEmpty(token)) {
                                String phone = g.l.a.b.a0.c(StringDecoder.decode(new byte[]{}, ""))
                                        .f(StringDecoder.decode(new byte[]{}, ""));
                                if (!TextUtils.isEmpty(phone)) {
                                    UserService userService = ApiRegistry.getApi(UserService.class);
                                    boolean isLoggedIn = false;
                                    try {
                                        m_2<ApiResponse<Boolean>> result = userService.relogin(phone, token);
                                        if (result.d()) {
                                            ApiResponse<Boolean> resultResponse = result.a();
                                            if (resultResponse != null && resultResponse.code == 200 && resultResponse.data) {
                                                isLoggedIn = true;
                                                UserManager.getInstance().syncAlias();
                                            }
                                        }
                                    } catch (Exception e) {
                                        t.k(Log.getStackTraceString(e));
                                    }

                                    // After a successful re-login the user data is refreshed and the request retried
                                    if (isLoggedIn) {
                                        try {
                                            m_2<ApiResponse<UserInfo>> userInfoResponse = userService.fetchUserInfo();
                                            if (userInfoResponse != null && userInfoResponse.d()) {
                                                ApiResponse<UserInfo> respInfo = userInfoResponse.a();
                                                if (respInfo != null) {
                                                    userService.saveUserData(respInfo);
                                                }
                                            }
                                        } catch (Exception e) {
                                            t.k(Log.getStackTraceString(e));
                                        }
                                        request = request.g().b();
                                        return chain.c(request);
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
                            k_2.k(apiResponse.message);
                            break;

                        case -3:
                            UserService userService = ApiRegistry.getApi(UserService.class);
                            userService.logout(new BaseObserver<ApiResponse<Boolean>>(RewardApplication.getSharedDataStore()) {
                                @Override
                                public void onSuccess(ApiResponse<Boolean> o) {
                                    Activity topActivity = g.l.a.b.a_2.i();
                                    if (!(topActivity instanceof LoginActivity)) {
                                        for (Activity activity : g.l.a.b.a_2.c()) {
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
        c0.a_2 b = response.T();
        b.b(d0.create(response.J().contentType(), (content == null ? "" : content)));
        return b.c();
    }

}
