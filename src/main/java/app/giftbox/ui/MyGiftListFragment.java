/*
 * Lists the user's prize wins. Once the view exists, it observes the view model's
 * winRecordLiveData, then posts a request to /api/giftbox/winList with the current user id.
 * LandPageWinRecordCallback feeds the live data, and an error posts null. The observer shows
 * either the list or an empty view. Back press returns to GiftMainFragment.
 */
package app.giftbox.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.ralsadex.dashboard.giftbox.R;
import com.ralsadex.dashboard.giftbox.bean.WinRecordListInfo;

import dashboard.ui.adapter.WinRecordAdapter;

import app.util.CommonUtils;

import e.j.b.database.AppConfigManager;
import app.log.Logger;

import gift.config.GiftBoxConfigManager;
import gift.config.GiftRepository;
import gift.config.WinRecordCallback;
import gift.landpage.viewmodel.LandPageViewModel;
import gift.landpage.viewmodel.LandPageWinRecordCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class MyGiftListFragment extends GiftDialogFragment {

    public LandPageViewModel viewModel;
    public ArrayList<WinRecordListInfo.WinPrize> winPrizes;
    public View emptyView;
    public RecyclerView recyclerView;

    /**
     * Back press returns to the main fragment, creating it on first use and keeping it in
     * mainFragment.
     */
    public OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // The main fragment is created on first back press and reused after that.
            if(mainFragment == null) mainFragment = new GiftMainFragment();
            showFragment(mainFragment);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The callback is tied to this fragment's lifecycle. It is active only while the fragment
        // is started and is removed when the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Log.d("MyGiftListFragment", "onCreateView");
        return layoutInflater.inflate(R.layout.my_gift_list_activity, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(LandPageViewModel.class);
        View view1 = getView();
        if (view1 != null) {
            recyclerView = view1.findViewById(R.id.my_gifts);
            recyclerView.addItemDecoration(new MyGiftItemDecoration(this));
        }
        // The live data and repository fields start null in the shared view model. They are
        // created here on first use and kept across calls.
        if (viewModel.winRecordLiveData == null) {
            viewModel.winRecordLiveData = new MutableLiveData<>();
        }
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed. It
        // is registered before the request is sent.
        viewModel.winRecordLiveData.observe(getViewLifecycleOwner(), winRecordListInfo -> {
            // The host listener is told the load succeeded on every emission, including null or
            // empty results.
            listener.onResult(true);
            if (winRecordListInfo == null || winRecordListInfo.getWinRecordList() == null || winRecordListInfo.getWinRecordList().size() == 0) {
                recyclerView.setVisibility(View.GONE);
                // The ViewStub can be inflated only once, so the inflated view is kept in
                // emptyView and reused on later empty results.
                if (emptyView == null) {
                    emptyView = ((ViewStub) getView().findViewById(R.id.mViewStub)).inflate();
                }
                return;
            }
            winPrizes = (ArrayList<WinRecordListInfo.WinPrize>) winRecordListInfo.getWinRecordList();
            // Each non-empty emission replaces the layout manager and the adapter with new
            // instances built from the latest list.
            recyclerView.setLayoutManager(
                    new LinearLayoutManager(getActivity()
                            , RecyclerView.VERTICAL
                            , false));
            WinRecordAdapter winRecordAdapter = new WinRecordAdapter(getActivity(), winPrizes);
            recyclerView.setAdapter(winRecordAdapter);
        });
        Context context = getContext();
        String userId = GiftBoxConfigManager.getInstance().userId;
        if (viewModel.repository == null) {
            viewModel.repository = GiftRepository.getInstance();
        }
        GiftRepository repository = viewModel.repository;
        LandPageWinRecordCallback callback = new LandPageWinRecordCallback(viewModel);
        if (repository.appConfigManager == null) {
            repository.appConfigManager = AppConfigManager.getInstance(context);
        }
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("user", userId);
            CommonUtils.postRequest("/api/giftbox/winList", params, new WinRecordCallback(repository, WinRecordListInfo.class, callback));
        } catch (Exception e) {
            Logger.error("GiftConfigRepository", e.getMessage());
            // A failed request posts null through the callback. The observer above then shows the
            // empty view.
            callback.onError(e.getMessage());
        }
    }


}
