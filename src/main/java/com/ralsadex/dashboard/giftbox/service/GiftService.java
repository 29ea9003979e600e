/*
 * Fetches the gift-box deploy config from the server and shows it as a side dashboard dialog over
 * the current top activity. onStartCommand posts "/api/giftbox/getDeploy" only while windowShown
 * is false. showDashboard turns the loaded config's buttons into PrizeButtons and reuses the
 * GiftBoxDialog singleton, building its dialog only once. It sizes and places the window, then
 * sets windowShown. startMainActivity opens the main screen with optional background colors.
 * onDestroy releases the config manager.
 */
package com.ralsadex.dashboard.giftbox.service;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;

import app.util.CommonUtils;


import com.ralsadex.dashboard.giftbox.R;
import com.ralsadex.dashboard.giftbox.bean.GiftBoxConfig;

import e.j.b.database.AppConfigManager;
import com.blankj.utilcode.util.ActivityUtils;
import gift.config.GiftConfigCallback;
import gift.config.GiftBoxConfigManager;
import gift.config.GiftRepository;
import app.giftbox.service.GiftServiceHolder;
import app.giftbox.service.GiftUserInfoLoader;
import app.giftbox.ui.DismissOnCancelListener;
import app.giftbox.ui.GiftBoxDialog;
import app.giftbox.ui.GiftDialogAnimCallback;
import app.giftbox.ui.GiftOpenAnimator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class GiftService extends Service {
    public String userId;

    /**
     * Set to true only in showDashboard; after that, further start commands skip the config
     * request.
     */
    public boolean windowShown = false;

    public GiftService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service runs only through startService.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GiftBoxConfigManager.getInstance().release();
        Log.i("GiftService", "giftservice: stoped");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("GiftService", "onStartCommand: start");
        if (!windowShown) {
            // The config manager loads the box images and reads its strings with this context.
            GiftBoxConfigManager.getInstance().context = getApplicationContext();
            GiftRepository repository = GiftRepository.getInstance();
            // Handed to the config callback together with the repository so the response is tied
            // back to this service.
            GiftServiceHolder host = new GiftServiceHolder(this);
            if (repository.appConfigManager == null) {
                repository.appConfigManager = AppConfigManager.getInstance(this);
            }
            // No request parameters are needed, so an empty map is sent.
            CommonUtils.postRequest("/api/giftbox/getDeploy", Collections.EMPTY_MAP, new GiftConfigCallback(repository, GiftBoxConfig.class, host));
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public static void showDashboard(GiftService service) {
        // Shared singleton, so the dialog, its container and its animator survive between calls.
        GiftBoxDialog dialog = GiftBoxDialog.getInstance();

        // The top activity becomes the dialog's context only when the dialog is first built below.
        Activity currentActivity = ActivityUtils.getTopActivity();

        GiftBoxConfigManager configManager = GiftBoxConfigManager.getInstance();
        // The task list is rebuilt from the config on every call, while dialog.prizeButtons is
        // assigned only on the first build.
        configManager.tasks = new ArrayList<>();
        int[] gradientColor = new int[]{
                Color.parseColor("#14F0F0F2"), Color.parseColor("#FFF0F0F2")};
        int[] textColor = new int[]{
                Color.parseColor("#B3FFFFFF"), Color.parseColor("#E6000000")};
        for (GiftBoxConfig.DataBean.ButtonsBean button : configManager.config.getButtonList()) {
            // Every button gets the same gradient and text color pairs and the value 5, plus its
            // own play type and purpose.
            GiftBoxDialog.PrizeButton prizeButton = new GiftBoxDialog.PrizeButton(button.getButton(), gradientColor, textColor, 5, button.getPlayType(), button.getPurpose());
            configManager.tasks.add(prizeButton);
        }
        List<GiftBoxDialog.PrizeButton> giftBoxTaskList = configManager.tasks;

        // build the dialog and its rounded root layout once
        if (dialog.dialog == null) {
            dialog.context = currentActivity;
            dialog.prizeButtons = giftBoxTaskList;
            dialog.container = new FrameLayout(currentActivity);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.container.setLayoutParams(params);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#CC000000"));
            background.setCornerRadius(AutoSizeUtils.pt2px(currentActivity, 40.0F));
            dialog.container.setBackground(background);
            dialog.dialog = new AppCompatDialog(currentActivity);
            dialog.dialog.setContentView(dialog.container);
            // GiftBoxDialog itself listens for show and, below, for dismiss.
            dialog.dialog.setOnShowListener(dialog);
        }

        dialog.serviceHost = new GiftUserInfoLoader(service);
        // Window settings are applied only when not showing; a call while shown just swaps
        // serviceHost and sets windowShown.
        if (!dialog.dialog.isShowing()) {
            Context context = dialog.dialog.getContext();
            Window window = dialog.dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            attributes.dimAmount = 0.0F;
            attributes.gravity = Gravity.RIGHT;
            // In right-to-left locales the panel moves to the left edge.
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                attributes.gravity = Gravity.LEFT;
            }
            attributes.width = AutoSizeUtils.pt2px(context,
                    context.getResources().getDimension(R.dimen.dashboard_width));
            attributes.x = AutoSizeUtils.pt2px(context, context.getResources().getDimension(R.dimen.dashboard_right));
            // getRealMetrics gives the full display size including system bars; e.g. 2400 px minus
            // margins of 100 and 60 px leaves a 2240 px tall panel.
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
            // full screen height minus the top and bottom margins
            attributes.height = metrics.heightPixels
                    - AutoSizeUtils.pt2px(context, context.getResources().getDimension(R.dimen.dashboard_top))
                    - AutoSizeUtils.pt2px(context, context.getResources().getDimension(R.dimen.dashboard_bottom));
            window.setAttributes(attributes);
            // The opening animator is created once, using the container from the first build.
            if (dialog.animationHost == null) {
                dialog.animationHost = new GiftOpenAnimator(dialog.context, dialog.container);
                dialog.animationHost.listener = new GiftDialogAnimCallback(dialog);
            }
            dialog.dialog.setOnCancelListener(new DismissOnCancelListener(dialog));
            dialog.dialog.setOnDismissListener(dialog);
            dialog.dialog.show();
        }

        // Set even when the dialog was already showing.
        service.windowShown = true;
    }

    public static void startMainActivity(GiftService service, boolean isStart) {
        Intent intent = new Intent();
        // Needed because an activity is started from a Service context, not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("com.ralsadex.dashboard.giftbox.MAIN");
        // The colors are added only when at least two are parsed; otherwise the main screen gets
        // neither extra.
        if (GiftBoxConfigManager.getInstance().parseBackgroundColors() != null
                && GiftBoxConfigManager.getInstance().parseBackgroundColors().length >= 2) {
            intent.putExtra("bgStartColor", GiftBoxConfigManager.getInstance().parseBackgroundColors()[0]);
            intent.putExtra("bgEndColor", GiftBoxConfigManager.getInstance().parseBackgroundColors()[1]);
        }
        intent.putExtra("startFlag", isStart);
        service.startActivity(intent);
    }
}
