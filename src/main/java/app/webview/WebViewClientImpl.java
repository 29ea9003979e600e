package app.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralsadex.base.WebViewActivity;

public class WebViewClientImpl extends WebViewClient {

    public WebViewClientImpl(WebViewActivity activity) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (webView != null) {
            if (url != null && !URLUtil.isValidUrl(url)) {
                try {
                    webView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // No app on the device handles this scheme.
                }
                return true;
            }
            webView.loadUrl(url);
        }
        // Returning true means the host handled the URL; what a WebView can load is loaded inside
        // this WebView and other schemes are handed to the system.
        return true;
    }
}
