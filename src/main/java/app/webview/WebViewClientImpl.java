package app.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralsadex.base.WebViewActivity;

public class WebViewClientImpl extends WebViewClient {

    public WebViewClientImpl(WebViewActivity activity) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        if (webView != null) {
            webView.loadUrl(s);
        }
        // Returning true means the host handled the URL; loading it here keeps every link inside
        // this WebView.
        return true;
    }
}
