package com.ralsadex.dashboard;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralsadex.base.BaseActivity;
import com.ralsadex.notify.message.AllMessageListActivity;
import com.ralsadex.tvservices.view.TVServicesView;

import app.dashboard.main.MainActivityCallback;
import app.dashboard.main.MainActivityHolder;
import app.dashboard.main.TvServiceItemClickCallback;
import app.dashboard.main.TvServiceMoreClickCallback;
import app.device.util.DataReporter;
import app.device.util.HomeKeyReceiver;
import app.device.util.ReceiverHost;
import app.log.Logger;
import app.message.repository.MessageRepository;
import app.message.ui.MessageBoxListAdapter;
import app.message.ui.MessagePreviewAdapter;
import app.messagebox.MessageBoxViewModel;
import app.tv.dashboard.DashboardMessageDialog;
import dashboard.ui.binding.MessageBoxBinding;

import java.lang.ref.WeakReference;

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

        findViewById(R.id.but_gifts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGiftBox(MainActivity.this);
            }
        });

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
        findViewById(R.id.but_clear_messages).setOnClickListener(v -> new DashboardMessageDialog(this).show());
        findViewById(R.id.but_all_messages).setOnClickListener(v ->
                startActivity(new Intent(this, AllMessageListActivity.class).putExtra("apkSource", pageName)));

        // The home key closes system dialogs; the receiver then goes back through the callback.
        receiverHost.callback = new MainActivityCallback(this);
        receiverHost.receiver = new HomeKeyReceiver(receiverHost);
        registerReceiver(receiverHost.receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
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
