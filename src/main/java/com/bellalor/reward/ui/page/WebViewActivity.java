/*
 * Shows a title bar over a web view that either opens the url extra as an address or renders it as
 * inline markup, depending on a boolean extra. onCreate sets the layout, reads the extras, binds
 * the views and then loads, in that order, because loadContent needs both the extras and the
 * views.
 */
package com.bellalor.reward.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bellalor.reward.thirdparty.dwebview.DWebView;
import com.luckyeee.android.R;

import app.StringDecoder;

public class WebViewActivity extends AppCompatActivity {

    public String title;
    public String url;
    public boolean loadAsUrl;

    public TextView titleView;
    public DWebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        readIntentExtras();
        initView();
        loadContent();
    }

    public final void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        title = intent.getStringExtra(StringDecoder.decode(new byte[]{}, ""));
        url = intent.getStringExtra(StringDecoder.decode(new byte[]{}, ""));
        // When the flag is absent, the content is loaded as a URL.
        loadAsUrl = intent.getBooleanExtra(StringDecoder.decode(new byte[]{}, ""), true);
    }

    public final void initView() {
        titleView = findViewById(R.id.tv_title);
        webView = findViewById(R.id.webview);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public final void loadContent() {
        // A missing title keeps the layout's text, and a missing url loads nothing.
        if (title != null) {
            titleView.setText(title);
        }
        if (url != null) {
            if (loadAsUrl) {
                webView.loadUrl(url);
            } else {
                // With loadAsUrl false, the url extra holds the content itself and is loaded with
                // no base URL and no history URL.
                webView.loadDataWithBaseURL(null, url, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), null);
            }
        }
    }

}
