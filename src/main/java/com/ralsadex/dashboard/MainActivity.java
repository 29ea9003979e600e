package com.ralsadex.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralsadex.banner.view.BannerView;
import com.ralsadex.tv.dashboard_iot.bridge.IotBlockBridge;
import com.ralsadex.tv.dashboard_iot.widget.iot.IotDeviceBlockView;
import com.ralsadex.base.BaseActivity;
import com.ralsadex.base.greendao.TVServicesDBBean;
import com.ralsadex.notify.message.AllMessageListActivity;
import com.ralsadex.tvservices.view.TVServicesView;

import app.banner.BannerObserver;
import app.banner.BannerViewModel;
import app.banner.data.BannersRepository;
import app.banner.data.BannersResponse;
import app.banner.data.BannersUpdateTask;
import app.dashboard.main.BannerClickListener;
import app.dashboard.main.MainActivityCallback;
import app.dashboard.main.MainActivityHolder;
import app.dashboard.main.TvServiceItemClickCallback;
import app.dashboard.main.TvServiceMoreClickCallback;
import app.iot.mqtt.MqttManager;
import app.device.util.DataReporter;
import app.device.util.HomeKeyReceiver;
import app.device.util.ReceiverHost;
import app.device.util.ThreadPoolManager;
import app.log.Logger;
import app.message.repository.MessageRepository;
import app.message.service.IotMessageCallback;
import app.message.ui.MessageBoxListAdapter;
import app.message.ui.MessagePreviewAdapter;
import app.messagebox.MessageBoxViewModel;
import app.tv.dashboard.DashboardMessageDialog;
import app.tvservices.repo.TVServicesUpdater;
import app.tvservices.viewmodel.ServiceListViewModel;
import app.tvservices.viewmodel.ServicePresenterCallback;
import app.usercenter.sdk.client.auth.UserAuthCallback;
import app.usercenter.sdk.client.auth.UserAuthManager;
import dashboard.ui.binding.MessageBoxBinding;

import e.j.b.database.AppConfigManager;
import e.j.b.database.BannerBean;
import e.j.b.database.BannerDaoUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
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

    /** The message box: every stored message, the store's view model, and the views it sits in. */
    public MessageBoxListAdapter messageAdapter;
    public MessageBoxViewModel messageViewModel;
    public Binding binding;

    /** The IoT devices block: loading until the IoT account is ready, then its devices as cards. */
    public IotDeviceBlockView iotBlock;

    /** Told how the IoT account's sign-in went. */
    public IotBlockBridge.IotUserInitCallback iotUserInitCallback = new IotBlockBridge.IotUserInitCallback() {
        @Override
        public void userInitResult(boolean isSuccess, String... message) {
            Logger.info("MainActivity", "iot userInitResult: " + isSuccess);
        }

        @Override
        public void userInfoPrepared(boolean isSuccess, String... message) {
            // Once the user's cloud tokens are there the MQTT session connects (while the sign-in's
            // report goes out), so the user's topics can be subscribed.
            if (isSuccess && MqttManager.getInstance().isDisconnected()) {
                MqttManager.getInstance().connect();
            }
            Logger.info("MainActivity", "iot userInfoPrepared: " + isSuccess);
            // the account is ready: the block lists the user's devices; signed out, its add-device view
            runOnUiThread(() -> {
                if (isSuccess) {
                    iotBlock.loadIotDevice();
                } else {
                    iotBlock.loadIotDeviceFail();
                }
            });
        }
    };

    public static class Binding {
        public final ScrollView scrollView;
        public final MessageBoxBinding messageBox;

        public Binding(ScrollView scrollView, MessageBoxBinding messageBox) {
            this.scrollView = scrollView;
            this.messageBox = messageBox;
        }
    }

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
        ServiceListViewModel servicesModel = new ViewModelProvider(this).get(ServiceListViewModel.class);
        servicesModel.servicesLiveData = new MutableLiveData<>();
        servicesModel.servicesLiveData.observe(this, new Observer<List<TVServicesDBBean>>() {
            @Override
            public void onChanged(List<TVServicesDBBean> services) {
                tvServices.setData(services);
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

        // The banner shows the stored banners, then what the cloud's reply brings when it differs.
        final BannerView bannerView = findViewById(R.id.indicator_banner);
        final BannerViewModel bannerModel = new ViewModelProvider(this).get(BannerViewModel.class);
        final BannersRepository banners = bannerModel.repository = BannersRepository.getInstance();
        banners.cache = new BannerDaoUtils(getApplicationContext());
        banners.appConfig = AppConfigManager.getInstance(getApplicationContext());
        bannerModel.bannerData = new MutableLiveData<>();
        bannerModel.bannerData.observe(this, new Observer<BannersResponse.BannersData>() {
            @Override
            public void onChanged(BannersResponse.BannersData data) {
                List<BannerBean> list = data != null && data.banners != null ? data.banners : new ArrayList<BannerBean>();
                List<String> posters = new ArrayList<>();
                for (BannerBean bean : list) {
                    posters.add(bean.poster);
                }
                bannerView.setOnBannerItemClickListener(list.isEmpty() ? null : new BannerClickListener(callbackHost, list));
                bannerView.playSpeed = data != null ? data.duration : 0;
                bannerView.setData(posters);
            }
        });
        if ((banners.lastUpdate = banners.cache.countBanners()) > 0) {
            BannersResponse.BannersData stored = new BannersResponse.BannersData();
            stored.banners = banners.cache.daoSession.bannersBeanDao.loadAll();
            stored.duration = banners.appConfig.loadConfig().getBannerDuration();
            bannerModel.bannerData.setValue(stored);
        }
        ThreadPoolManager.getInstance().submitTask(new BannersUpdateTask(banners, getApplicationContext(),
                new BannerObserver(bannerModel)));

        // Message box: a placeholder until the stored messages arrive, then all of them.
        ScrollView scrollView = findViewById(R.id.scrollView);
        binding = new Binding(scrollView, MessageBoxBinding.inflate(getLayoutInflater(), scrollView, true));
        binding.messageBox.messageList.setLayoutManager(new LinearLayoutManager(this));
        binding.messageBox.messageList.setAdapter(new MessagePreviewAdapter());
        messageAdapter = new MessageBoxListAdapter(pageName);
        messageAdapter.channel = channelName;
        messageViewModel = new ViewModelProvider(this).get(MessageBoxViewModel.class);
        if (messageViewModel.manager == null) {
            messageViewModel.manager = MessageRepository.getInstance(getApplicationContext());
            messageViewModel.manager.listeners.add(messageViewModel);
        }
        if (messageViewModel.allMessages == null) {
            messageViewModel.allMessages = new MutableLiveData<>();
        }
        messageViewModel.allMessages.observe(this, messages -> {
            messageAdapter.messages.clear();
            messageAdapter.messages.addAll(messages);
            if (binding.messageBox.messageList.getAdapter() != messageAdapter) {
                binding.messageBox.messageList.setAdapter(messageAdapter);
            }
            messageAdapter.notifyDataSetChanged();
        });
        messageViewModel.postAllMessages();
        // The IoT block's messages, and other apps' broadcast ones, go into the message store.
        IotBlockBridge.getInstance().registerCallback(new IotMessageCallback(getApplicationContext()));
        findViewById(R.id.but_clear_messages).setOnClickListener(v -> new DashboardMessageDialog(this).show());
        findViewById(R.id.but_all_messages).setOnClickListener(v ->
                startActivity(new Intent(this, AllMessageListActivity.class).putExtra("apkSource", pageName)));

        iotBlock = findViewById(R.id.iot_device_block);
        iotBlock.initIotDevice();
        // IoT block: the user center's signed-in account (an empty one when nobody is) signs in to
        // the IoT cloud.
        final UserAuthManager userAuth = UserAuthManager.getInstance();
        userAuth.provider.fetchToken(this, new UserAuthCallback<>(userAuth, (account, callback) -> IotBlockBridge.getInstance()
                .iotAccountInit(TextUtils.isEmpty(account) ? "{}" : account, callback), iotUserInitCallback));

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

    /** Opens the gift box: GiftService fetches the deploy and drops the box over this screen. */
    public static void openGiftBox(MainActivity activity) {
        activity.startService(new Intent(activity, com.ralsadex.dashboard.giftbox.service.GiftService.class));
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
