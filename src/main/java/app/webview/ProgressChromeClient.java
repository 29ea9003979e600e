/*
 * Chrome client that mirrors page loading on the activity's bound views. Progress below 100 shows
 * the bar with the current value, and 100 hides it and paints the window white. Each received
 * title goes to the title view.
 */
package app.webview;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ralsadex.base.WebViewActivity;

public class ProgressChromeClient extends WebChromeClient {
    public final WebViewActivity activity;

    public ProgressChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);
        // Example: a progress of 40 shows the bar at 40, while 100 or more hides it.
        if (progress >= 100) {
            activity.binding.progressBar.setVisibility(View.GONE);
            activity.getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        } else {
            activity.binding.progressBar.setVisibility(View.VISIBLE);
            activity.binding.progressBar.setProgress(progress);
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        activity.binding.titleView.setText(title);
    }
}
