/*
 * Builds the gift-box landing page. When the view is created it adds a title bar with the account
 * details and two buttons, and fills in the chance hint. It then POSTs for the task list and the
 * prize list, and renders each reply in a lazily inflated RecyclerView when its LiveData fires.
 * Network loss is handled by a check dialog at start and by a GiftNetworkCallback registered in
 * the shared NetworkState list, which onDestroy removes. The tag of the last clicked title button
 * is kept so focus returns to it when the fragment is shown again, and back press finishes the
 * activity.
 */
package app.giftbox.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ralsadex.base.ActionPool;
import com.ralsadex.base.greendao.ApplicationConfigBean;
import com.ralsadex.dashboard.giftbox.R;
import com.ralsadex.dashboard.giftbox.bean.PrizeListBean;
import com.ralsadex.dashboard.giftbox.bean.TaskListInfo;
import com.ralsadex.dashboard.giftbox.mission.SpecificMissionsActivity;
import com.ralsadex.dashboard.giftbox.view.GotChanceHintView;
import com.ralsadex.dashboard.giftbox.view.RulesPictureView;
import com.ralsadex.dashboard.giftbox.view.TopTitleBarView;

import app.account.sdk.page.AccountNavigator;
import e.j.b.database.AppConfigManager;
import app.log.Logger;
import app.device.util.DataReporter;
import app.device.util.ImageRequestManager;
import app.device.util.NetworkState;
import app.util.CommonUtils;
import dashboard.ui.adapter.GiftListAdapter;
import dashboard.ui.adapter.TaskListAdapter;
import gift.eventbus.EventBus;
import gift.eventbus.TaskEventContract;
import gift.eventbus.GiftTaskListener;
import gift.config.GiftBoxConfigManager;
import gift.config.GiftRepository;
import gift.config.TaskListCallback;
import gift.config.PrizeListCallback;
import gift.landpage.viewmodel.LandPageViewModel;
import gift.landpage.viewmodel.LandPageTaskListCallback;
import gift.landpage.viewmodel.LandPagePrizeCallback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 礼物盒主页面
 *
 */
public class GiftMainFragment extends GiftDialogFragment {
    public TopTitleBarView titleBar;
    public GotChanceHintView chanceHintView;
    public TextView descriptionView;

    public RecyclerView taskRecycler;
    public TaskListAdapter taskAdapter;
    public RecyclerView prizeRecycler;
    public GiftListAdapter prizeAdapter;
    /**
     * Created only when there is no connection at view creation.
     */
    public CheckNetDialog netErrorDialog;
    public ConnectivityManager.NetworkCallback networkCallback;
    public Handler handler = new Handler(Looper.getMainLooper());
    public RulesPictureView rulesView;
    public View taskStubView;
    public View giftStubView;
    public LandPageViewModel viewModel;
    /**
     * Set to the clicked title button's string ("MyGift" or "Rules") so onHiddenChanged can
     * restore focus to it.
     */
    public String lastFocusedTag;
    /**
     * Taken from the task list reply; updateHintText formats it into the hint and uses it to
     * choose between singular and plural text.
     */
    public int todayChances;
    public String hintText;
    /**
     * App config language, or an empty string when no config could be loaded.
     */
    public String language;


    /**
     * Always enabled, so back press finishes the whole activity instead of popping fragments.
     */
    public OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
        public void handleOnBackPressed() {
            getActivity().finish();
        }
    };

    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.info("GiftMainFragment", "onAttach");
        // Registered with this fragment as the lifecycle owner, so the dispatcher drops the
        // callback when the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressCallback);
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Logger.info("GiftMainFragment", "onCreateView");
        return layoutInflater.inflate(R.layout.layout_gift_mian_fagment, viewGroup, false);
    }

    /**
     * Takes this fragment's network callback out of the shared static list so NetworkState stops
     * calling into a destroyed fragment.
     */
    public void onDestroy() {
        super.onDestroy();
        ConnectivityManager.NetworkCallback callback = networkCallback;
        ArrayList<ConnectivityManager.NetworkCallback> callbacks = NetworkState.callbacks;
        if (callbacks != null && callback != null && callbacks.contains(callback)) {
            NetworkState.callbacks.remove(callback);
        }
    }

    /**
     * When the fragment becomes visible again, focus goes back to the title button that was last
     * clicked. Any other tag leaves focus where it is.
     */
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Logger.info("GiftMainFragment", "lastFocusedViewTag: " + lastFocusedTag);
            if (!TextUtils.isEmpty(lastFocusedTag)) {
                Log.d("GiftMainFragment", "lastFocusedView requestFocus");
                String tag = lastFocusedTag;
                int hashCode = tag.hashCode();
                int tagIndex = -1;
                // The hash comparison only narrows the choice and equals decides. tagIndex stays -1
                // when neither tag matches.
                if (hashCode != -1976557284) {
                    if (hashCode == 79321303 && tag.equals("Rules")) {
                        tagIndex = 1;
                    }
                } else if (tag.equals("MyGift")) {
                    tagIndex = 0;
                }
                // tagIndex == -1 also lands here and returns without moving focus.
                if (tagIndex != 0) {
                    if (tagIndex == 1) {
                        titleBar.getBtRules().requestFocus();
                    }
                    return;
                }
                // Reached only when the tag is "MyGift".
                titleBar.getBtMyGifts().requestFocus();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Logger.info("GiftMainFragment", "onViewCreated");
        super.onViewCreated(view, bundle);
        initView();
        updateHintText();
        viewModel = new ViewModelProvider(this).get(LandPageViewModel.class);
        loadData();
        boolean isConnected = false;
        NetworkInfo activeNetworkInfo = CommonUtils.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            isConnected = true;
        }
        if (!isConnected) {
            netErrorDialog = new CheckNetDialog();
            netErrorDialog.show(getFragmentManager(), "net_error");
        }
        // A new callback is built on each view creation. The contains check only stops the same
        // object from being added twice.
        networkCallback = new GiftNetworkCallback(this);
        if (!NetworkState.callbacks.contains(networkCallback)) {
            NetworkState.callbacks.add(networkCallback);
        }
    }

    /**
     * Finds the page views, loads the header images and adds the title bar. Each half runs only
     * while the fragment is attached to an activity.
     */
    private void initView() {
        Logger.info("GiftMainFragment", "initView");
        if (isAdded() && getActivity() != null) {
            AppConfigManager configManager = AppConfigManager.getInstance(getContext());
            // The config is loaded on first use and cached in the manager, so later reads skip the
            // load.
            if (configManager.config == null) {
                configManager.config = configManager.loadConfig();
            }
            ApplicationConfigBean applicationConfig = configManager.config;
            language = applicationConfig != null ? applicationConfig.getLanguage() : "";
            descriptionView = getActivity().findViewById(R.id.description);
            chanceHintView = getActivity().findViewById(R.id.got_chance_view);
            rulesView = getActivity().findViewById(R.id.rules_picture_view);
            ImageView taskListTitleImage = getActivity().findViewById(R.id.second_background);
            ImageView giftListTitleImage = getActivity().findViewById(R.id.third_background);
            // The rules picture is made visible only when a URL is configured; otherwise it keeps
            // the visibility set in the layout.
            if (GiftBoxConfigManager.getInstance().getRulesImageUrl() != null) {
                rulesView.setVisibility(View.VISIBLE);
                CommonUtils.getViewRequestManager(rulesView).load(GiftBoxConfigManager.getInstance().getRulesImageUrl()).into(rulesView.rulesImage);
            }
            ((ImageRequestManager) Glide.with(this)).load(GiftBoxConfigManager.getInstance().config.getTaskListTitleImg()).into(taskListTitleImage);
            ((ImageRequestManager) Glide.with(this)).load(GiftBoxConfigManager.getInstance().config.getGiftListTitleImg()).into(giftListTitleImage);
        }
        if (isAdded() && getActivity() != null) {
            LinearLayout linearLayout = getActivity().findViewById(R.id.root_view);
            titleBar = new TopTitleBarView(getActivity());
            // My Gifts takes the initial focus.
            titleBar.getBtMyGifts().requestFocus();
            titleBar.getUserIcon().setOnClickListener(view -> AccountNavigator.openAccount(getActivity()));
            GiftBoxConfigManager configManagerForUser = GiftBoxConfigManager.getInstance();
            if (!TextUtils.isEmpty(configManagerForUser.userNickName)) {
                titleBar.userName.setText(GiftBoxConfigManager.getInstance().userNickName);
            }
            if (!TextUtils.isEmpty(GiftBoxConfigManager.getInstance().userEmail)) {
                // The email is shown masked, and only when one is stored.
                titleBar.userEmail.setText(CommonUtils.maskUserName(GiftBoxConfigManager.getInstance().userEmail));
            }
            Context context = titleBar.getContext();
            String iconUrl = GiftBoxConfigManager.getInstance().avatarUrl;
            ImageView userIconView = titleBar.userIcon;
            int defaultIcon = R.drawable.user_unlogin_focus;
            // 头像：未登录占位图，居中裁剪后裁成圆形
            RequestOptions options = new RequestOptions().placeholder(defaultIcon).error(defaultIcon)
                    .transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop())).diskCacheStrategy(DiskCacheStrategy.NONE);
            // Falls back to the logged-out icon while loading or on error. With
            // DiskCacheStrategy.NONE the avatar is fetched again instead of being read from the
            // disk cache.
            Glide.with(context).load((Object) iconUrl).apply(options).into(userIconView);
            CommonUtils.getViewRequestManager(titleBar).load(GiftBoxConfigManager.getInstance().config.getTopTitleImg()).into(titleBar.titleBackground);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            titleBar.setLayoutParams(layoutParams);
            // Opens the rules web page or the My Gifts list, reports the click, and records the
            // tag for focus restore. An unknown string skips navigation but is still reported and
            // recorded.
            titleBar.setOnButtonClickListener(str -> {
                String loginFlag;
                int hashCode = str.hashCode();
                int click = -1;
                if (hashCode != -1976557284) {
                    if (hashCode == 79321303 && str.equals("Rules")) {
                        click = 1;
                    }
                } else if (str.equals("MyGift")) {
                    click = 0;
                }
                if (click != 0) {
                    if (click == 1) {
                        Log.d("addTopTitleView", "打开规则页");
                        CommonUtils.openWebPage(getActivity().getApplicationContext(), false, GiftBoxConfigManager.getInstance().config.getRules());
                    }
                } else {
                    Log.d("addTopTitleView", "打开礼物列表页");
                    // The list fragment is created once and reused on later clicks.
                    if (myGiftListFragment == null) {
                        myGiftListFragment = new MyGiftListFragment();
                    }
                    showFragment(myGiftListFragment);
                }
                // The report flag is "1" when userId is set, otherwise "0".
                if (TextUtils.isEmpty(GiftBoxConfigManager.getInstance().userId)) {
                    loginFlag = "0";
                } else {
                    loginFlag = "1";
                }
                // The report carries the login flag and the clicked button string.
                DataReporter.reportBottom(getActivity(), "luodiye", loginFlag, str);
                lastFocusedTag = str;
            });
            // Index 0 puts the title bar at the top of the root layout.
            linearLayout.addView(titleBar, 0);
            listener.onResult(true);
        }
    }

    /**
     * Both lists follow the same steps: make sure the LiveData exists, observe it with this
     * fragment as owner, then POST a request whose callback feeds the view model. Because the
     * repository comes from GiftRepository.getInstance, both requests share one repository.
     */
    public final void loadData() {
        if (viewModel.taskListLiveData == null) {
            viewModel.taskListLiveData = new MutableLiveData<>();
        }
        viewModel.taskListLiveData.observe(this, taskListBean -> {
            listener.onResult(true);
            // A null or empty task list leaves the task section uninflated and the description
            // hidden.
            if (taskListBean != null && taskListBean.getTasks() != null && taskListBean.getTasks().size() > 0) {
                todayChances = taskListBean.getTodayChances();
                updateHintText();
                descriptionView.setVisibility(View.VISIBLE);
                initTaskListRecyclerView((ArrayList<TaskListInfo.DateBean.Task>) taskListBean.getTasks());
            } else {
                Logger.info("GiftMainFragment", "requestTaskListData is null");
            }
        });
        Context context = getContext();
        long activeId = GiftBoxConfigManager.getInstance().config.getActiveId();
        if (viewModel.repository == null) {
            viewModel.repository = GiftRepository.getInstance();
        }
        GiftRepository taskRepository = viewModel.repository;
        LandPageTaskListCallback taskCallback = new LandPageTaskListCallback(viewModel);
        if (taskRepository.appConfigManager == null) {
            taskRepository.appConfigManager = AppConfigManager.getInstance(context);
        }
        // A synchronous failure to send is passed to the same onError path as a failed reply.
        try {
            HashMap<String, Object> params = new HashMap<>();
            // The task list is scoped by the configured active id, sent as deployId.
            params.put("deployId", activeId);
            CommonUtils.postRequest("/api/giftbox/tasks", params, new TaskListCallback(taskRepository, TaskListInfo.class, taskCallback));
        } catch (Exception ex) {
            Logger.error("GiftConfigRepository", ex.getMessage());
            taskCallback.onError(ex.getMessage());
        }
        if (viewModel.prizeListLiveData == null) {
            viewModel.prizeListLiveData = new MutableLiveData<>();
        }
        viewModel.prizeListLiveData.observe(this, prizeListBeans -> {
            listener.onResult(true);
            // A null or empty prize list leaves the prize section uninflated.
            if (prizeListBeans != null && prizeListBeans.getPrizeList() != null && prizeListBeans.getPrizeList().size() > 0) {
                initPrizeListRecyclerView((ArrayList<PrizeListBean.Prize>) prizeListBeans.getPrizeList());
            } else {
                Logger.info("GiftMainFragment", "requestPrizeListData is null");
            }
        });
        Context prizeContext = getContext();
        if (viewModel.repository == null) {
            viewModel.repository = GiftRepository.getInstance();
        }
        GiftRepository prizeRepository = viewModel.repository;
        LandPagePrizeCallback prizeCallback = new LandPagePrizeCallback(viewModel);
        if (prizeRepository.appConfigManager == null) {
            prizeRepository.appConfigManager = AppConfigManager.getInstance(prizeContext);
        }
        try {
            // The prize request sends an empty parameter map.
            CommonUtils.postRequest("/api/giftbox/prizes", new HashMap<>(), new PrizeListCallback(prizeRepository, PrizeListBean.class, prizeCallback));
        } catch (Exception ex) {
            Logger.error("GiftConfigRepository", ex.getMessage());
            prizeCallback.onError(ex.getMessage());
        }

    }

    /**
     * Worked example: with language "en" and todayChances 3, the plural string is formatted with
     * 3. With 1 chance, or any other language, the general string is used. language must not be
     * null, so initView has to run first.
     */
    public final void updateHintText() {
        if (language.equals("en") && todayChances > 1) {
            hintText = getResources().getString(R.string.task_finish_hint_us);
        } else{
            hintText = getResources().getString(R.string.task_finish_hint);
        }
        String content = String.format(hintText, todayChances);
        chanceHintView.getHintText().setText(content);
    }

    /**
     * The stub is inflated only on the first reply; later replies reuse it and replace the adapter
     * with the new list.
     */
    private void initTaskListRecyclerView(ArrayList<TaskListInfo.DateBean.Task> arrayList) {
        Logger.info("GiftMainFragment", "initTaskListRecyclerView");
        if (isAdded() && getActivity() != null) {
            if (taskStubView == null) {
                taskStubView = ((ViewStub) getView().findViewById(R.id.view_stub_task)).inflate();
            }
            taskRecycler = taskStubView.findViewById(R.id.task_list);
            taskRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            taskAdapter = new TaskListAdapter(getActivity(), arrayList);
            taskRecycler.setAdapter(taskAdapter);
            taskAdapter.clickListener = (view, task, button) -> {
                String loginFlag;
                // Only unfinished tasks (isComplete 0) react to a click; the click is reported as
                // "Go" with the login flag.
                if (task.getIsComplete() == 0) {
                    if (TextUtils.isEmpty(GiftBoxConfigManager.getInstance().userId)) {
                        loginFlag = "0";
                    } else {
                        loginFlag = "1";
                    }
                    DataReporter.reportBottom(getActivity(),
                            "luodiye", loginFlag, "Go");
                    if (isAdded() && getActivity() != null) {
                        TaskEventContract requestTaskEvent = new TaskEventContract();
                        TaskButtonHolder holder = new TaskButtonHolder(this, view, task, button);
                        Context activity = getActivity();
                        // getPackageInfo throws NameNotFoundException when the task's package is
                        // absent, which leaves installed false.
                        String packageName = task.getActionUrl().packageName;
                        boolean installed = false;
                        try {
                            if (activity.getPackageManager().getPackageInfo(packageName, 0) != null) {
                                installed = true;
                            }
                        } catch (PackageManager.NameNotFoundException ignored) {
                            // 未安装，按 type 2 打开任务详情
                        }
                        if (installed) {
                            Context openContext = getActivity();
                            int taskId = task.getId();
                            ActionPool actionUrl = task.getActionUrl();
                            Intent intent = new Intent(openContext, SpecificMissionsActivity.class);
                            intent.putExtra("id", taskId);
                            // Type 1 marks an installed target app; the other branch sends type 2.
                            // The id and action pool are the same in both branches.
                            intent.putExtra("type", 1);
                            intent.putExtra("action_pool", actionUrl);
                            openContext.startActivity(intent);
                            // Subscribes a GiftTaskListener for event id 2022, holding the clicked
                            // row's view, task and button.
                            EventBus.getInstance().subscribe(2022, new GiftTaskListener(requestTaskEvent, holder));
                        } else {
                            Context buyContext = getActivity();
                            int taskId = task.getId();
                            ActionPool actionUrl = task.getActionUrl();
                            Intent intent = new Intent(buyContext, SpecificMissionsActivity.class);
                            intent.putExtra("id", taskId);
                            intent.putExtra("type", 2);
                            intent.putExtra("action_pool", actionUrl);
                            buyContext.startActivity(intent);
                            EventBus.getInstance().subscribe(2022, new GiftTaskListener(requestTaskEvent, holder));
                        }
                    }
                }
            };
        }
    }

    /**
     * Shows the prizes in a three-column grid. The stub is inflated once and reused on later
     * replies.
     */
    private void initPrizeListRecyclerView(ArrayList<PrizeListBean.Prize> arrayList) {
        Logger.info("GiftMainFragment", "initPrizeListRecyclerView");
        if (isAdded() && getActivity() != null) {
            if (giftStubView == null) {
                giftStubView = ((ViewStub) getView().findViewById(R.id.view_stub_gift)).inflate();
            }
            prizeRecycler = giftStubView.findViewById(R.id.gift_list);
            prizeRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            prizeAdapter = new GiftListAdapter(getActivity(), arrayList);
            prizeRecycler.setAdapter(prizeAdapter);

        }

    }
}
