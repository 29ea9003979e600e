/*
 * Runs a single gift-box mission from a bridge screen and reports the result once the user comes
 * back. onCreate reads the extras and queues a START message to the main-thread handler. It then
 * launches the app or opens the market. Handling START sets missionState to 1, records the start
 * time and registers the Home-key receiver. On return, onResume with state 1 queues END. Type 1
 * posts the elapsed seconds to the server and waits for the answer through TaskResultViewModel's
 * LiveData. Type 2 checks whether the package is now installed. missionState moves only -1 → 1 →
 * 2.
 */
package com.ralsadex.dashboard.giftbox.mission;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.util.CommonUtils;

import com.ralsadex.base.ActionPool;
import com.ralsadex.dashboard.giftbox.bean.TaskResultInfo;

import e.j.b.database.AppConfigManager;
import app.device.util.StartHelper;
import app.log.Logger;
import gift.config.GiftRepository;
import gift.eventbus.EventBus;
import gift.landpage.viewmodel.TaskResultCallback;
import gift.landpage.viewmodel.TaskResultViewModel;

import java.util.HashMap;

/**
 * Bridge activity with no view. It starts a mission from the intent extras "type", "id" and
 * "action_pool". Type 1 launches an app, and type 2 opens the market page for a package. When the
 * user comes back to this activity, it reports the outcome to EventBus with what = 2022 and then
 * finishes.
 */
public class SpecificMissionsActivity extends AppCompatActivity {

    /**
     * Mission kind from the "type" extra: 1 launches an app, 2 opens a market page, and any other
     * value (including the default -1) closes at once.
     */
    public int optionType;
    /**
     * Taken from the "id" extra (-1 when absent), sent back as "id" in the result bundle and as
     * "taskId" to the server.
     */
    public int missionId;

    public ActionPool actionPool;
    /**
     * Stays null when no "action_pool" extra is given; it is used both to open the market and to
     * check installation.
     */
    public String packageName;

    /**
     * -1 until the START message is handled, 1 while the mission runs and homeKeyReceiver is
     * registered, 2 once END has run.
     */
    public int missionState = -1;

    /**
     * Both values come from System.currentTimeMillis(); only their difference matters, for type 1.
     */
    public long missionStartTime = 0;
    public long missionEndTime = 0;

    private static final int HANDLER_MSG_MISSION_START = 11;
    private static final int HANDLER_MSG_MISSION_END = 12;

    private static final int OPTION_ERR_TIME_OUT = 15;

    /**
     * Registered only while missionState is 1. ACTION_CLOSE_SYSTEM_DIALOGS with reason "homekey"
     * marks a Home press during the mission.
     */
    public final BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        public final String SYSTEM_DIALOG_REASON_KEY = "reason";
        public final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);

                if (TextUtils.equals(reason, SYSTEM_DIALOG_REASON_HOME_KEY)) {
                    //监听到了home键
                    Log.d("SpecificMissions", "监听到了home键");
                    missionEndTime = System.currentTimeMillis();
                    // Ending here sets state 2, so when the user later returns, onResume takes its
                    // last branch and closes with no report.
                    handler.sendEmptyMessage(HANDLER_MSG_MISSION_END);
                }
            }
        }
    };

    /**
     * Built without a Looper during construction on the main thread, so messages run on the main
     * looper after the current lifecycle call returns.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_MSG_MISSION_START:
                    missionState = 1;
                    missionStartTime = System.currentTimeMillis();
                    log(" HANDLER_MSG_MISSION_START: handler_msg_mission_start");
                    // The receiver is registered only from here, which is why every unregister
                    // path first requires state 1 or runs inside END.
                    registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                    break;
                case HANDLER_MSG_MISSION_END:
                    missionState = 2;
                    log(" HANDLER_MSG_MISSION_END: "+ missionEndTime);
                    // END runs once per mission; state 2 keeps onDestroy from unregistering a
                    // second time.
                    unregisterReceiver(homeKeyReceiver);
                    break;
                case OPTION_ERR_TIME_OUT:
                    log( " fail. OPTION_ERR_TIME_OUT");
                    failAndClose();
                    break;
            }
            // Returning false lets Handler.handleMessage run too; that does nothing here.
            return false;
        }
    });

    /**
     * Finishes without sending any message to EventBus, so a failed mission reports nothing.
     */
    public final void failAndClose(){
        log( " Fail，close bridge page");
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //no view show, unnecessary to setContentView

        Intent intent = getIntent();

        // preset data initialize
        optionType =  intent.getIntExtra("type", -1);
        missionId = intent.getIntExtra("id", -1);

        // The pool both starts the app for type 1 and supplies packageName for type 2.
        actionPool = intent.getParcelableExtra("action_pool");
        if(actionPool != null){
            packageName =  actionPool.packageName;
        }
        // START is only queued, so the first onResume can still see state -1 and just logs
        // "ready".
        handler.sendEmptyMessage(HANDLER_MSG_MISSION_START);
        // option start: 1 opens an app, 2 installs one
        if(optionType == 1){

            StartHelper startHelper = new StartHelper(this);
            log( " option: OPTION_APP args ready.");

            // A false return fails at once, with no report and no timing.
            if(startHelper.startWithActionPool(actionPool)){

                log( " option: OPTION_APP started.");
            }else {
                log(" Fail，option fail");
                failAndClose();
            }

        }else if(optionType == 2){

            log( " option: INSTALL_APP args ready.");
            // No result is checked here; success is decided in onResume by whether the package is
            // installed.
            StartHelper.openMarket(this,packageName);

        }else{
            log(" Fail，not know option");
            failAndClose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Still in state 1 means the receiver is registered; Android reports a leaked receiver if
        // an activity is destroyed without unregistering it.
        if(missionState == 1){
            unregisterReceiver(homeKeyReceiver);
            missionState = 2;
        }

        if(handler != null){
            handler.removeMessages(HANDLER_MSG_MISSION_START);
            handler.removeMessages(HANDLER_MSG_MISSION_END);
            handler.removeMessages(OPTION_ERR_TIME_OUT);
            // After this, onStop's null check skips its cleanup.
            handler = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        log(" mMissionState: " + missionState + " onPause");

    }

    @Override
    public void onResume() {
        super.onResume();

        log(" mMissionState: " +  missionState + " onResume");

        // Reached on the first resume before START is handled; nothing is reported yet.
        if(missionState == -1){

            log(" ready.");

        }else if(missionState == 1){

            missionEndTime = System.currentTimeMillis();
            // Queued END will unregister the receiver and set state 2, so any later onResume
            // closes without reporting again.
            handler.sendEmptyMessage(HANDLER_MSG_MISSION_END);
            handler.removeMessages(OPTION_ERR_TIME_OUT);

            Bundle resultBundle = new Bundle();
            resultBundle.putInt("id", missionId);
            resultBundle.putInt("type", optionType);

            if(optionType == 1){
                long missionOptionTime = missionEndTime - missionStartTime;
                log(" completed. missionOptionTime: " + missionOptionTime);
                log( " mMissionEndTime: " + missionEndTime);
                log( " mMissionStartTime: " + missionStartTime);

                int taskId = missionId;
                // Integer division truncates to whole seconds, e.g. 12,345 ms gives stopTime 12.
                long stopTime = missionOptionTime / 1000;

                // Scoped to this activity, so the ViewModel lives until the activity finishes; its
                // LiveData and repository are created lazily below.
                TaskResultViewModel viewModel = new ViewModelProvider(this).get(TaskResultViewModel.class);
                if (viewModel.resultLiveData == null) {
                    viewModel.resultLiveData = new MutableLiveData<>();
                }
                // Observed with this lifecycle, so the result is delivered only while the activity
                // is started. The bundle gets "is_complete", is posted as what 2022, and the
                // screen finishes.
                viewModel.resultLiveData.observe(this, result -> {
                    Log.d("requestTaskResult:", String.valueOf(result));
                    resultBundle.putBoolean("is_complete", result);
                    EventBus eventBus = EventBus.getInstance();
                    Message message = Message.obtain();
                    message.what = 2022;
                    message.obj = resultBundle;
                    eventBus.handler.sendMessageDelayed(message, 0L);
                    finish();
                });

                if (viewModel.repository == null) {
                    viewModel.repository = GiftRepository.getInstance();
                }
                GiftRepository repository = viewModel.repository;
                // Wraps the ViewModel so the server result can reach resultLiveData.
                TaskResultCallback callback = new TaskResultCallback(viewModel);
                if (repository.appConfigManager == null) {
                    repository.appConfigManager = AppConfigManager.getInstance(this);
                }
                HashMap<String, Object> params = new HashMap<>();
                params.put("taskId", taskId);
                params.put("stopTime", stopTime);
                try {
                    // Request body carries taskId and stopTime; the response goes through the
                    // repository-bound callback to TaskResultCallback.
                    CommonUtils.postRequest("/api/giftbox/completeTask", params, new gift.config.TaskResultCallback(repository, TaskResultInfo.class, callback));
                } catch (Exception e) {
                    Logger.error("GiftConfigRepository", e.getMessage());
                    // A synchronous failure is passed to the same callback as a server error.
                    callback.onError(e.getMessage());
                }

            }else if(optionType == 2){

                boolean installed;
                try {
                    // getPackageInfo throws NameNotFoundException for a missing package, so both
                    // the null result and the exception count as not installed.
                    installed = getPackageManager().getPackageInfo(packageName, 0) != null;
                } catch (PackageManager.NameNotFoundException e) {
                    installed = false;
                }

                if(installed){
                    log(" completed. missionOptionState: installed");
                    resultBundle.putBoolean("install_result", true);
                }else {
                    log(" completed. missionOptionState: not install");
                    resultBundle.putBoolean("install_result", false);
                }

                EventBus eventBus = EventBus.getInstance();
                Message message = Message.obtain();
                message.what = 2022;
                message.obj = resultBundle;
                // A zero delay makes this the same as sendMessage; the result goes out before
                // finish.
                eventBus.handler.sendMessageDelayed(message, 0L);
                finish();
            }

        }else{
            // State 2, for example after a Home press, closes without sending any result.
            failAndClose();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        log(" mMissionState: " +  missionState + " onStop");

        if(handler != null){
            // Only the timeout is dropped here; START and END stay queued until onDestroy.
            handler.removeMessages(OPTION_ERR_TIME_OUT);
        }
    }

    public final void log(String msg){
        // Each line carries packageName and optionType, so they read "null" and -1 before onCreate
        // sets them.
        Log.i("SpecificMissionsManager", "mission: " + packageName + " option: " + optionType + ", " + msg);
    }

}
