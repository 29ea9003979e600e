/*
 * Click handler that finishes the given WebViewActivity, closing the screen whichever view was
 * clicked.
 */
package app.webview;

import android.view.View;

import com.ralsadex.base.WebViewActivity;

public class CloseClickListener implements View.OnClickListener {
    public final WebViewActivity activity;

    public CloseClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
