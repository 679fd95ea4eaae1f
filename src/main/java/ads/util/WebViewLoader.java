/*
 * Loads the same defaultUrl into either a platform WebView or an X5 WebView; since the field is
 * public and mutable, reassigning it changes both.
 */
package ads.util;

import android.webkit.WebView;

import app.StringDecoder5;

public class WebViewLoader {

	public static String defaultUrl = StringDecoder5.decode(new byte[] {
	}, "");

	public static void loadWebViewUrl(WebView webView) {
		webView.loadUrl(defaultUrl);
	}

	public static void loadX5WebViewUrl(com.tencent.smtt.sdk.WebView webView) {
		webView.loadUrl(defaultUrl);
	}
}
