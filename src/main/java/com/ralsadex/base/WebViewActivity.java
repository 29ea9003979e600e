/*
 * Shows the page named by the targetUrl intent extra in a WebView that is built in code and placed
 * in the layout's content frame. onCreate first checks that each required view exists and throws
 * with the missing ID if one is absent. It finishes at once when the intent or the URL is missing.
 * Back navigates the WebView history and finishes when there is none, and the home key, seen as
 * ACTION_CLOSE_SYSTEM_DIALOGS with reason homekey, finishes the page. onDestroy tears the WebView
 * down, clears cookies and arms the static killHandler to end the process sixty seconds later, and
 * onResume of any instance cancels that pending kill.
 */
package com.ralsadex.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.webview.CloseClickListener;
import app.webview.ProgressChromeClient;
import app.webview.WebViewClientImpl;
import e.j.b.layout.LayoutBinding;

public class WebViewActivity extends AppCompatActivity {

    /**
     * Set from the intent in onCreate; the activity finishes when this value is null or empty.
     */
    public String targetUrl;
    public WebView webView;
    public LayoutBinding binding;

    @Override
    public void onBackPressed() {
        if (this.webView != null) {
            if (this.webView.canGoBack())
                this.webView.goBack();
            else {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Views are looked up one at a time in the order the nested checks run. The first one that
        // is missing sets missingId and falls through to the throw at the end.
        View root = getLayoutInflater().inflate(R.layout.activity_webview, null, false);

        String missingId;
        RelativeLayout backButton = root.findViewById(R.id.al_back_btn);
        if (backButton != null) {
            FrameLayout webRootView = root.findViewById(R.id.fl_web_root_view);
            if (webRootView != null) {
                ProgressBar loadingBar = root.findViewById(R.id.progress_web_loading);
                if (loadingBar != null) {
                    RelativeLayout toolBar = root.findViewById(R.id.rl_web_tool_bar);
                    if (toolBar != null) {
                        TextView titleView = root.findViewById(R.id.tv_web_title);
                        if (titleView != null) {
                            binding = new LayoutBinding((ConstraintLayout) root, backButton, webRootView,
                                    loadingBar, toolBar, titleView);

                            setContentView(binding.rootLayout);
                            if (getIntent() == null) {
                                finish();
                            } else {
                                targetUrl = getIntent().getStringExtra("targetUrl");
                                if (TextUtils.isEmpty(targetUrl))
                                    finish();
                                else {
                                    binding.headerLayout.setOnClickListener(new CloseClickListener(this));
                                    // The WebView is created only when none exists yet; loadUrl
                                    // then runs in either case.
                                    if (webView == null) {
                                        webView = new WebView(this);
                                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                                        webView.setLayoutParams(params);
                                        binding.contentFrame.removeAllViews();
                                        binding.contentFrame.addView(webView);
                                        webView.setWebChromeClient(new ProgressChromeClient(this));
                                        webView.setWebViewClient(new WebViewClientImpl(this));

                                        webView.getSettings().setJavaScriptEnabled(true);
                                        webView.getSettings().setUseWideViewPort(true);
                                        webView.getSettings().setLoadWithOverviewMode(true);

                                        // File access is turned off in all three forms, so loaded
                                        // pages cannot read local files through file URLs.
                                        webView.getSettings().setAllowFileAccess(false);
                                        webView.getSettings().setAllowFileAccessFromFileURLs(false);
                                        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

                                        // These names are removed from the JavaScript interfaces
                                        // exposed to the page.
                                        webView.removeJavascriptInterface("searchBoxJavaBridge_");
                                        webView.removeJavascriptInterface("accessibility");
                                        webView.removeJavascriptInterface("accessibilityTraversal");
                                    }
                                    webView.loadUrl(this.targetUrl);
                                }
                            }
                            // These two lines run whenever setContentView ran, even after finish()
                            // for a bad intent. That way, onDestroy's unregisterReceiver always
                            // has a matching registration on that path.
                            CookieManager.getInstance().setAcceptCookie(false);
                            registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                            return;
                        }
                        missingId = "tvWebTitle";
                    } else {
                        missingId = "rlWebToolBar";
                    }
                } else {
                    missingId = "progressWebLoading";
                }
            } else {
                missingId = "flWebRootView";
            }
        } else {
            missingId = "alBackBtn";
        }
        // Reached only when a required view is absent; for example, without tv_web_title the
        // message ends with tvWebTitle.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onDestroy() {
        if (this.webView != null) {
            // The WebView is detached from its parent before it is stopped, blanked and destroyed.
            // The field is then nulled so that onBackPressed and onResume skip it.
            binding.contentFrame.removeView(this.webView);
            webView.stopLoading();
            webView.clearHistory();
            webView.clearCache(false);
            webView.loadUrl("about:blank");
            // pauseTimers is process-wide rather than per WebView.
            webView.pauseTimers();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        CookieManager.getInstance().removeAllCookie();
        if (killHandler != null) {
            killHandler.removeMessages(0);
            // Any earlier pending kill is dropped first, so the 60000 ms always count from the
            // most recent close.
            killHandler.sendEmptyMessageDelayed(0, 60000L);
        }
        unregisterReceiver(this.homeKeyReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (killHandler != null) {
            // Cancels a kill scheduled by a previously closed page, which keeps the process alive
            // while this page is shown.
            killHandler.removeMessages(0);
        }
        // Timers may have been paused globally when an earlier page was closed.
        if (webView != null) {
            webView.resumeTimers();
        }
    }

    public final BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        public final String reasonKey = "reason";
        public final String homeKeyReason = "homekey";

        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(reasonKey);
                // TextUtils.equals accepts a missing reason extra, which simply does not match.
                if (TextUtils.equals(reason, homeKeyReason))
                    WebViewActivity.this.finish();
            }
        }
    };
    // Kills the process a while after the page was closed, unless it is opened again
    public static Handler killHandler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message message) {
            // The handler acts only on what 0; killProcess ends the current process.
            if (message.what == 0) {
                WebViewActivity.killHandler.removeMessages(0);
                Process.killProcess(Process.myPid());
                WebViewActivity.killHandler = null;
            }
            return false;
        }
    });
}
