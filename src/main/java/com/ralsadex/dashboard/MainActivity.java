package com.ralsadex.dashboard;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ralsadex.base.BaseActivity;
import com.ralsadex.base.greendao.TVServicesDBBean;
import com.ralsadex.tvservices.view.TVServicesView;

import app.dashboard.main.MainActivityCallback;
import app.dashboard.main.MainActivityHolder;
import app.dashboard.main.TvServiceItemClickCallback;
import app.dashboard.main.TvServiceMoreClickCallback;
import app.device.util.DataReporter;
import app.device.util.HomeKeyReceiver;
import app.device.util.ReceiverHost;
import app.log.Logger;
import app.device.util.ThreadPoolManager;
import app.tvservices.repo.TVServicesUpdater;
import app.tvservices.viewmodel.ServicePresenterCallback;
import app.tvservices.viewmodel.ServiceListViewModel;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The dashboard's main screen (the launcher activity), a BaseActivity like the app's other screens
 * (AutoSize pt units). Its layout holds the dashboard's blocks;
 * it registers for the home key, which sends it back, and it reports its clicks and launches.
 */
public class MainActivity extends BaseActivity {

    /** The launch source and the launch way that started this screen, sent with its reports. */
    public String pageName;
    public String channelName;

    public final ReceiverHost receiverHost = new ReceiverHost();

    /** Tasks posted for this screen reach it through this host. */
    public static class DashboardTaskHost {
        public final MainActivity mainActivity;

        public DashboardTaskHost(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }
    }

    /** The blocks' click callbacks reach this screen through this host. */
    public static class DashboardCallbackHost {
        public final MainActivity activity;

        public DashboardCallbackHost(MainActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MainActivityHolder.getInstance().activityRef = new WeakReference<>(this);
        pageName = getIntent().getStringExtra("apkSource");
        channelName = getIntent().getStringExtra("load");

        DashboardCallbackHost callbackHost = new DashboardCallbackHost(this);
        TVServicesView tvServices = findViewById(R.id.tv_services);
        tvServices.setOnItemClickListener(new TvServiceItemClickCallback(callbackHost));
        tvServices.setOnMoreBtnClickListener(new TvServiceMoreClickCallback(callbackHost));
        // The row shows the stored services, then what the cloud's list brings.
        final TVServicesView servicesRow = tvServices;
        ServiceListViewModel servicesModel = new ViewModelProvider(this).get(ServiceListViewModel.class);
        servicesModel.servicesLiveData = new MutableLiveData<>();
        servicesModel.servicesLiveData.observe(this, new Observer<List<TVServicesDBBean>>() {
            @Override
            public void onChanged(List<TVServicesDBBean> services) {
                servicesRow.setData(services);
            }
        });
        servicesModel.loadServices(getApplicationContext());
        ThreadPoolManager.getInstance().submitTask(new TVServicesUpdater(servicesModel.repository,
                getApplicationContext(), new ServicePresenterCallback(servicesModel)));

        findViewById(R.id.but_gifts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGiftBox(MainActivity.this);
            }
        });

        // The home key closes system dialogs; the receiver then goes back through the callback.
        receiverHost.callback = new MainActivityCallback(this);
        receiverHost.receiver = new HomeKeyReceiver(receiverHost);
        registerReceiver(receiverHost.receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new order from All Services: the row shows the stored services again.
        if (requestCode == TvServiceMoreClickCallback.REQUEST_ALL_SERVICES && resultCode == RESULT_OK) {
            new ViewModelProvider(this).get(ServiceListViewModel.class).loadServices(getApplicationContext());
        }
    }

    @Override
    public void onDestroy() {
        if (receiverHost.receiver != null) {
            unregisterReceiver(receiverHost.receiver);
            receiverHost.receiver = null;
        }
        receiverHost.callback = null;
        MainActivityHolder holder = MainActivityHolder.getInstance();
        if (holder.activityRef != null && holder.activityRef.get() == this) {
            holder.activityRef = null;
        }
        super.onDestroy();
    }

    /** Opens the gift box screen. */
    public static void openGiftBox(MainActivity activity) {
        Intent intent = new Intent("com.ralsadex.dashboard.giftbox.MAIN");
        intent.setPackage(activity.getPackageName());
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.error("MainActivity", "openGiftBox: " + e);
        }
    }

    /** Reports that an app or page was launched from one of this screen's blocks. */
    public static void recordLaunch(MainActivity activity, String module, String title) {
        DataReporter.ReportParams params = new DataReporter.ReportParams();
        params.pageName = activity.pageName;
        params.isLoad = activity.channelName;
        params.moduleName = module;
        params.contentName = title;
        params.build().reportClickAsync(activity.getApplicationContext(), "3E9E8FDA09");
    }

    /** Reports a click on a button of a page. */
    public static void reportClick(Activity activity, String page, String button) {
        String channel = activity instanceof MainActivity ? ((MainActivity) activity).channelName : null;
        DataReporter.reportBottom(activity.getApplicationContext(), page, channel, button);
    }

    public static void showToast(MainActivity activity, String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(MainActivity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
