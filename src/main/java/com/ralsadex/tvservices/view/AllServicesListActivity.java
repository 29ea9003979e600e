/*
 * Shows the TV services in a two-column grid that the user can launch from, reorder and save.
 * onCreate binds the views, chains ServicesAllListAdapter into ItemList into GridListAdapter, and
 * observes the view model's live data before asking it to load. Clicking the content layout is
 * wired to EditModeClickListener. In edit mode a center press toggles sort mode, arrow presses
 * move the selected item within servicesAdapter.items, and leaving sort mode either writes the new
 * order to the database or restores savedList. sortMode and editMode are copied into
 * itemFocusListener and itemMover each time they change, and the grid is then redrawn.
 */
package com.ralsadex.tvservices.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.base.BaseActivity;
import com.ralsadex.base.greendao.ApplicationConfigBean;
import com.ralsadex.base.greendao.TVServicesDBBean;
import com.ralsadex.ff.component.leanbackrecyclerview.VerticalGridView;
import com.ralsadex.tvservices.R;

import e.j.b.database.AppConfigManager;
import e.j.b.database.TvServicesDaoUtils;
import app.log.Logger;
import app.device.util.AppContext;
import app.device.util.DataReporter;
import app.device.util.FocusHelper;
import app.device.util.StartHelper;
import app.ui.grid.ItemList;
import app.core.ui.component.grid.GridListAdapter;
import app.util2.CommonUtils;
import app.services.binding.ServicesListBinding;
import app.services.adapter.ServicesAllListAdapter;
import app.tvservices.list.EditModeClickListener;
import app.tvservices.list.ServiceFocusListener;
import app.tvservices.list.ServiceListObserver;
import app.tvservices.repo.TVServicesRepo;
import app.tvservices.viewmodel.ServiceListViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class AllServicesListActivity extends BaseActivity {

    /**
     * Its repository supplies the database helper and config store used when a new order is saved.
     */
    public ServiceListViewModel viewModel;

    public List<TVServicesDBBean> servicesList;

    /**
     * Index of the selected grid item, used as the item to move, launch or reselect; this class
     * only reads it.
     */
    public int selectedPosition;

    /**
     * Its items list is both the displayed order and the order saved. Moves edit it directly and
     * report through its observable.
     */
    public ItemList servicesAdapter;
    public GridListAdapter gridAdapter;
    public ServicesAllListAdapter.FocusListener itemFocusListener;

    /**
     * Selection remembered when sorting starts, put back if sorting is cancelled.
     */
    public int focusedPosition = 0;

    /**
     * Receives the mode flags and selected item, and owns the item image views released in
     * onDestroy.
     */
    public ServicesAllListAdapter itemMover;

    /**
     * Set from the layout direction in onCreate; it changes how left and right presses map to
     * moves.
     */
    public boolean isRtl;
    /**
     * Title text while not sorting; confirmLabel is the text while sorting. Both are plain strings
     * with every "%" removed.
     */
    public CharSequence moveLabel;
    public CharSequence confirmLabel;
    /**
     * apkSource and loadSource come from intent extras and are copied into every click report.
     */
    public String apkSource;
    public String loadSource;

    public ServicesListBinding binding;

    /**
     * onKeyDown toggles sortMode only while editMode is set.
     */
    public boolean editMode;
    public boolean sortMode;

    /**
     * Copy of the items taken after a confirmed save, and put back into the adapter when sorting
     * is cancelled.
     */
    public List<TVServicesDBBean> savedList;
    /**
     * Set by any in-range move and not cleared by a save, so later confirms write again. On exit
     * it picks RESULT_OK over RESULT_CANCELED.
     */
    public boolean orderChanged = false;
    /**
     * Entering sort mode shows the confirm label and remembers the selection. Leaving with
     * isConfirm and a changed order stores each item's list index as its sort value, marks the
     * config as edited and snapshots the list. Leaving without isConfirm restores savedList and
     * the remembered selection. In every case it then updates both listeners and redraws the grid.
     */
    public final void switchSortMode(boolean sortMode, boolean isConfirm) {
        this.sortMode = sortMode;
        if (sortMode) {
            binding.titleView.setText(confirmLabel);
            focusedPosition = selectedPosition;
        } else {
            binding.titleView.setText(moveLabel);
            if (isConfirm) {
                // update list
                if (orderChanged) {
                    List<?> items = servicesAdapter.items;
                    TVServicesRepo repo = viewModel.repository;
                    // The list index becomes the sort value. After moving C to the front of [A, B,
                    // C], the list is [C, A, B], so C=0, A=1, B=2.
                    for (int i = 0; i < items.size(); i++) {
                        TVServicesDBBean bean = (TVServicesDBBean) items.get(i);
                        Logger.info("TVServicesDataRepo", "updateServicesBeanList: " + bean.getAppName()
                                + "  old sort:" + bean.getSort() + "  new sort:" + i);
                        bean.setSort(i);
                        TvServicesDaoUtils daoUtils = repo.dbHelper;
                        boolean updated = true;
                        // A failed update is logged and marks this bean as not updated, but the
                        // loop goes on with the remaining items.
                        try {
                            AbstractDaoSession daoSession = daoUtils.daoSession;
                            ((AbstractDao) daoSession.getDao(bean.getClass())).update(bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.error(daoUtils.tag, "updateTVServicesDBBean Exception :" + e.toString());
                            updated = false;
                        }
                        Logger.debug(daoUtils.tag, "updateTVServicesDBBean TVServicesDBBean :" + updated + "-->" + bean.toString());
                    }
                    AppConfigManager configManager = repo.configStore;
                    // Uses the cached config, else loads it, else creates an empty bean, so
                    // setIsEdit never runs on null.
                    if (configManager.config == null) {
                        configManager.config = configManager.loadConfig();
                    }
                    if (configManager.config == null) {
                        configManager.config = new ApplicationConfigBean();
                    }
                    configManager.config.setIsEdit(1);
                    configManager.saveConfig(configManager.config);
                    try {
                        // A separate list, so later moves on the adapter's items do not alter the
                        // snapshot.
                        savedList = new ArrayList<>(servicesAdapter.items);    // Clone
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Reselects the position remembered on entry before the adapter is refilled from
                // the snapshot.
                binding.recyclerView.setSelectedPosition(focusedPosition);
                servicesList = savedList;
                servicesAdapter.clearAll();
                servicesAdapter.addAllAt(0, servicesList);
            }
        }
        if (itemFocusListener != null) {
            itemFocusListener.moveMode = this.sortMode;
        }
        if (itemMover != null) {
            itemMover.moveMode = this.sortMode;
            //noinspection ConstantConditions
            itemMover.selectedItem = servicesAdapter.getItem(selectedPosition);
        }
        // A full refresh redraws every cell in its new mode, then reselects selectedPosition.
        if(gridAdapter != null) {
            gridAdapter.notifyDataSetChanged();
            binding.recyclerView.setSelectedPosition(selectedPosition);
        }
    }

    /**
     * Entering edit mode hides the content layout and description, shows the title, focuses the
     * grid and sends a click report. Leaving restores the normal layout. Either way the flag is
     * copied to both listeners and the selection resets to the first item.
     */
    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (editMode) {
            binding.contentLayout.setVisibility(View.GONE);
            binding.descriptionView.setVisibility(View.INVISIBLE);
            binding.titleView.setVisibility(View.VISIBLE);
            binding.recyclerView.requestFocus();
            DataReporter.ReportParams reportParams = new DataReporter.ReportParams();
            reportParams.apkSource = this.apkSource;
            reportParams.isLoad = this.loadSource;
            reportParams.moduleName = "TV Service";
            reportParams.contentName = "butt_edit";
            reportParams.build().reportClickAsync(getApplicationContext(), "3E9E8FDA09");
        } else {
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.descriptionView.setVisibility(View.VISIBLE);
            binding.titleView.setVisibility(View.GONE);
        }
        if (itemFocusListener != null) {
            itemFocusListener.editMode = this.editMode;
        }
        if (itemMover != null) {
            itemMover.editMode = this.editMode;
            //noinspection ConstantConditions
            itemMover.selectedItem = servicesAdapter.getItem(selectedPosition);
        }
        if (gridAdapter != null) {
            binding.recyclerView.setSelectedPosition(0);
            gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Cleared on a DPAD_CENTER press and re-armed on its release, so a held key acts only once.
     */
    public boolean centerKeyArmed = true;

    // neighbour: 0 left, 1 up, 2 right, 3 down
    public boolean moveFocusedItem(int neighbour) {
        if (!sortMode) return false;
        int destIndex = -1;
        // Must match setNumColumns(2) in onCreate, or row steps land on the wrong item.
        int numColumn = 2;
        ServicesAllListAdapter.GridPosition position = new ServicesAllListAdapter.GridPosition(isRtl, gridAdapter.getItemCount(), numColumn, selectedPosition);
        if(neighbour == 0){
            if(isRtl){
                if(!position.isStartColumn()){
                    destIndex = selectedPosition-1;
                }
            } else{
                if(!position.isEndColumn()){
                    destIndex = selectedPosition-1;
                }
            }
        } else if(neighbour == 1){
            if(!(position.row == 0)){
                destIndex = selectedPosition-numColumn;
            }
        } else if(neighbour == 2){
            if(isRtl){
                if(!position.isEndColumn()){
                    destIndex = selectedPosition+1;
                }
            } else{
                if(!position.isStartColumn()){
                    destIndex = selectedPosition+1;
                }
            }
        } else if(neighbour == 3){
            if(!position.isLastRow()){
                destIndex = selectedPosition+numColumn;
            }
        }

        if (destIndex < 0 || destIndex >= gridAdapter.getItemCount()) {
            return true;    // consume the key-down event
        }
        int fromIndex = selectedPosition;
        if (fromIndex != destIndex) {
            // Remove then insert keeps the other items' relative order, and notifyItemMoved lets
            // the grid animate the move without rebinding.
            Object item = servicesAdapter.items.remove(fromIndex);
            servicesAdapter.items.add(destIndex, item);
            servicesAdapter.observable.notifyItemMoved(fromIndex, destIndex);
        }
        orderChanged = true;
        return true;
    }

    /**
     * Each back press steps out one level: sorting is cancelled and the order restored, then edit
     * mode is left, then the screen closes with a result that tells whether the order changed.
     */
    @Override
    public void onBackPressed() {
        if (sortMode) {
            switchSortMode(false, false);
        } else if (editMode) {
            setEditMode(false);
        } else {
            Intent intent = new Intent();
            if(orderChanged){
                setResult(RESULT_OK, intent);
            }else{
                setResult(RESULT_CANCELED, intent);
            }
            super.onBackPressed();
        }
    }

    /**
     * The view lookups run in order, and the first missing one aborts creation with its name.
     * After that, the views are bound, the root is sized and docked to the trailing edge, the
     * labels are prepared, the grid and adapter chain are built, and loading starts once the
     * observer is registered.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View rootView = getLayoutInflater().inflate(R.layout.activity_all_sevices_list, null, false);
        {
            String missingId;
            RelativeLayout drawerLayout;
            LinearLayout llEditBtn;
            VerticalGridView rlvAllServicesList;
            AppCompatTextView tvEditModeTips;
            AppCompatTextView tvPageTitle;
            drawerLayout = rootView.findViewById(R.id.drawer_layout);
            if (drawerLayout == null) {
                missingId = "drawerLayout";
            } else if ((llEditBtn = rootView.findViewById(R.id.ll_edit_btn)) == null) {
                missingId = "llEditBtn";
            } else if ((rlvAllServicesList = rootView.findViewById(R.id.rlv_all_services_list)) == null) {
                missingId = "rlvAllServicesList";
            } else if ((tvEditModeTips = rootView.findViewById(R.id.tv_edit_mode_tips)) == null) {
                missingId = "tvEditModeTips";
            } else if ((tvPageTitle = rootView.findViewById(R.id.tv_page_title)) == null) {
                missingId = "tvPageTitle";
            } else {
                binding = new ServicesListBinding((RelativeLayout) rootView,
                        drawerLayout,
                        llEditBtn,
                        rlvAllServicesList, tvEditModeTips, tvPageTitle);
                setContentView(binding.rootView);
                viewModel = new ViewModelProvider(this).get(ServiceListViewModel.class);

                // The root must sit inside a FrameLayout for this cast. The dimension resources
                // fix its width and margins.
                FrameLayout.LayoutParams rootViewParams = (FrameLayout.LayoutParams) binding.rootView.getLayoutParams();
                int width = getResources().getDimensionPixelSize(R.dimen.dashboard_width);
                rootViewParams.width = width;
                rootViewParams.gravity = Gravity.END;
                rootViewParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dashboard_top);
                rootViewParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dashboard_bottom);
                rootViewParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dashboard_right);
                rootViewParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.dashboard_right);

                try {
                    apkSource = getIntent().getStringExtra("apkSource");  // 启动来源
                    loadSource = getIntent().getStringExtra("load");  // 启动方式
                }catch (Exception e) {
                    e.printStackTrace();
                }

                // The plain string decides whether to strip. Stripping works on the CharSequence's
                // text, so the label ends up as an unstyled String.
                moveLabel = getResources().getText(R.string.to_move);
                String plainMoveLabel = moveLabel.toString();
                if (getResources().getString(R.string.to_move).contains("%")) {
                    plainMoveLabel = plainMoveLabel.replaceAll("%", "");
                }
                moveLabel = plainMoveLabel;
                confirmLabel = getResources().getText(R.string.to_confirm);
                String plainConfirmLabel = confirmLabel.toString();
                if (getResources().getString(R.string.to_confirm).contains("%")) {
                    plainConfirmLabel = plainConfirmLabel.replaceAll("%", "");
                }
                confirmLabel = plainConfirmLabel;
                FocusHelper.attachTo(binding.contentLayout);
                binding.titleView.setText(moveLabel);
                binding.recyclerView.setNumColumns(2);
                // Negative vertical spacing pulls the rows 12 pt closer together. Sizes go through
                // AutoSizeUtils to scale with the screen.
                binding.recyclerView.setVerticalSpacing(AutoSizeUtils.pt2px(this, -12.f));
                binding.recyclerView.setHorizontalSpacing(AutoSizeUtils.pt2px(this, 10.f));
                binding.recyclerView.setGravity(Gravity.CENTER);
                // The adapter chain: ItemList holds the data around the mover, and GridListAdapter
                // feeds the grid from the ItemList.
                this.itemMover = new ServicesAllListAdapter(binding.recyclerView);
                this.servicesAdapter = new ItemList(this.itemMover);
                this.gridAdapter = new GridListAdapter(this.servicesAdapter);

                binding.recyclerView.setOnChildViewHolderSelectedListener(new ServiceFocusListener(this));
                binding.recyclerView.setAdapter(this.gridAdapter);
                binding.contentLayout.setOnClickListener(new EditModeClickListener(this));
                // 22 pt corner radius, handed to the grid adapter as its decoration.
                this.itemFocusListener = new ServicesAllListAdapter.FocusListener(AutoSizeUtils.pt2px(this, 22f));
                if (this.gridAdapter != null) {
                    this.gridAdapter.decoration = this.itemFocusListener;
                }
                binding.recyclerView.requestFocus();
                isRtl = getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
                // Creates the live data when the view model has none, so observe always has a
                // target before loadServices runs.
                if(viewModel.servicesLiveData == null){
                    viewModel.servicesLiveData = new MutableLiveData<>();
                }
                viewModel.servicesLiveData.observe(this, new ServiceListObserver(this));
                viewModel.loadServices(getApplicationContext());

                return;
            }

            // Reached only when one of the required views was not found.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    /**
     * Clears each item image's drawable, background and pending Glide request, then empties the
     * list so the views are not kept.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (itemMover != null && itemMover.itemViews != null) {
            for (ImageView imageView : itemMover.itemViews) {
                if (imageView != null) {
                    imageView.setImageDrawable(null);
                    imageView.setBackground(null);
                    com.bumptech.glide.Glide.with(imageView.getContext().getApplicationContext()).clear(imageView);
                }
            }
            itemMover.itemViews.clear();
        }
    }

    /**
     * An armed center press in edit mode toggles sort mode with confirm, so the second press
     * saves. Outside edit mode it launches the selected service if the grid has focus. A disarmed
     * center press goes to super.onKeyDown. Outside sort mode the arrow keys return false without
     * reaching super.onKeyDown. In sort mode they map to neighbour codes and are always consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && centerKeyArmed) {
            centerKeyArmed = false;
            if (editMode) {
                switchSortMode(!sortMode, true);
                return true;
            }
            if (binding.recyclerView.hasFocus()) {
                TVServicesDBBean clickService = (TVServicesDBBean) servicesAdapter.items.get(selectedPosition);

                // The service name is toasted only when AppContext.enabled is set.
                if (AppContext.enabled) {
                    CommonUtils.showShortToast(clickService.getAppName());
                }
                Logger.debug("AllServicesListActivity", "item_click type: " + clickService.getType()
                        + "    actionUrl: " + clickService.getActionUrl()
                        + "    url: " + clickService.getSkipUrl());

                StartHelper startHelper = new StartHelper(this);
                // Type 2 launches the package named by packageName, and type 1 opens skipUrl. Any
                // other type is rejected. A failed start shows the invalid-application message and
                // skips the report.
                if (clickService.getType() == 2) {
                    String packageName = clickService.getPackageName();
                    if (!startHelper.launchPackage(packageName)) {
                        CommonUtils.showShortToast(getResources().getString(R.string.invalid_application));
                        return super.onKeyDown(keyCode, event);
                    }
                } else if (clickService.getType() == 1) {
                    String openUrl = clickService.getSkipUrl();
                    if (!app.util.CommonUtils.openWebPage(startHelper.context, true, openUrl)) {
                        CommonUtils.showShortToast(getResources().getString(R.string.invalid_application));
                        return super.onKeyDown(keyCode, event);
                    }
                } else {
                    CommonUtils.showShortToast(getResources().getString(R.string.invalid_application));
                    return super.onKeyDown(keyCode, event);
                }

                // Reached only after a successful start. The report names the package even for
                // type 1 URL entries.
                DataReporter.ReportParams reportParams = new DataReporter.ReportParams();
                reportParams.apkSource = this.apkSource;
                reportParams.isLoad = this.loadSource;
                reportParams.moduleName = "TV Service";
                reportParams.contentName = clickService.getPackageName();
                reportParams.build().reportClickAsync(getApplicationContext(), "3E9E8FDA09");
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (!sortMode) return false;

            // In right-to-left layouts left and right swap their neighbour codes, and
            // moveFocusedItem applies its own column checks.
            if (isRtl) {
                moveFocusedItem(2);
            } else {
                moveFocusedItem(0);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (!sortMode) return false;

            if (isRtl) {
                moveFocusedItem(0);
            } else {
                moveFocusedItem(2);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (!sortMode) return false;

            moveFocusedItem(1);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (!sortMode) return false;

            moveFocusedItem(3);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Re-arms the center key so the next press is handled again.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            centerKeyArmed = true;
        }
        return super.onKeyUp(keyCode, event);
    }

}
