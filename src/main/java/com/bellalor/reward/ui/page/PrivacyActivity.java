/*
 * Shows the privacy policy as HTML fetched from UserService in a Tencent X5 WebView. onCreate
 * inflates the layout, gets the service from ApiRegistry, sets up the views, then starts the first
 * fetch. On success the HTML is loaded and the web view replaces the loading view. A message
 * callback switches to a no-network state whose reload action fetches again. Requests are tracked
 * in a CompositeDisposable that is cleared when the activity is destroyed.
 */
package com.bellalor.reward.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bellalor.reward.ui.view.RewardLoadingAndErrorView;
import com.luckyeee.android.R;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import app.StringDecoder;
import app.api.ApiRegistry;
import app.api.UserService;
import app.api.response.ApiResponse;
import app.net.observer.BaseObserver;

import io.reactivex.disposables.CompositeDisposable;

public class PrivacyActivity extends AppCompatActivity {

    public WebView webView;
    public RewardLoadingAndErrorView loadingView;
    public UserService policyService;
    public CompositeDisposable disposables = new CompositeDisposable();

    public final void checkIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            // no op
        }
    }

    public final void loadPrivacyPolicy(){
        policyService.fetchPrivacy(new BaseObserver<ApiResponse<String>>(disposables) {
            @Override
            public void onSuccess(ApiResponse<String> data) {
                String content =  data.data;
                // A null body returns early and leaves the loading view showing.
                if(content == null){return;}
                // A null base URL means relative links in the HTML have nothing to resolve
                // against.
                webView.loadDataWithBaseURL(null, content,
                        StringDecoder.decode(new byte[]{}, ""),
                        StringDecoder.decode(new byte[]{}, ""),null);
                loadingView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
            @Override
            public void onFailure(ApiResponse data) {

            }

            @Override
            public void showMessage(String msg) {
                // Switches to the error state. Its reload listener set in initView calls
                // loadPrivacyPolicy again, so a retry repeats this same path.
                loadingView.showNoNetView();
                loadingView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        });
    }

    public final void initView() {
        TextView titleView = findViewById(R.id.tv_title);
        webView = findViewById(R.id.webview);
        loadingView = findViewById(R.id.reward_loading_and_error);
        WebSettings settings = webView.getSettings();
        // Lays the page out at its declared viewport width and zooms it out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        loadingView.setOnStateListener(new RewardLoadingAndErrorView.OnStateListener() {
            @Override
            public void onReload() {
                loadPrivacyPolicy();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        policyService = (UserService) ApiRegistry.getApi(UserService.class);
        checkIntent();
        initView();
        loadPrivacyPolicy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing disposes any pending policy request, so its callbacks do not touch views after
        // destruction.
        disposables.clear();
    }
}
