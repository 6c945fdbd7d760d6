/*
 * Shows the stored data-sync groups in a list and downloads them one group at a time, then moves
 * on to the main screen or the login screen. On start it loads saved rows through loadData. If the
 * table is empty, it first fetches the group list from the server, and onResponse passes that list
 * to insertSyncData. While a group is downloading, its name sits in syncGroupName. The local
 * broadcast receiver and stopCurrentProgress remove the name, refresh the row and, in complete or
 * forced mode, start the next index through performingSyncData. When no work is pending, the
 * screen either closes itself or calls DisplayView, which picks the next screen from saved session
 * preferences.
 */
package com.eltatia.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.adapters.SyncDataAdapter;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.SyncDataEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.SyncDataSelectionListener;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMLoadDataIntoSharedPreferences;
import com.eltatia.utils.CRMUtil.CRMNetworkSyncUtil;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import retrofit2.Response;

/**
 * Serves as the row listener for the sync list and as the click handler for the back-confirmation
 * dialog.
 */
public class SyncDataActivity extends MassistBaseActivity implements SyncDataSelectionListener, OnDialogClick {

    private RecyclerView syncDataRecyclerView;
    /**
     * Rows bound to the adapter. Both row refreshes and the sequential run work by index into this
     * list, so it is only replaced as a whole in onResponse.
     */
    private final List<SyncDataEntity> syncDataEntityList = new ArrayList<>();
    private SyncDataAdapter syncDataAdapter;
    /**
     * Names of groups whose sync is in flight. While it is non-empty, new row selections and the
     * complete-sync button only show a wait toast, and back presses ask for confirmation.
     */
    private final Set<String> syncGroupName = new HashSet<>();
    /**
     * Copy of the loaded rows that shrinks as groups finish. Reaching size 0 is one of the two
     * conditions that ends a complete or forced run in the receiver.
     */
    private final List<SyncDataEntity> tempSyncDataList = new ArrayList<>();
    /**
     * Taken from the "perform_complete_loading" extra. It is cleared when the receiver sees the
     * run end.
     */
    private boolean isPerformCompleteLoading;
    /**
     * Set by the complete-sync button or by a forced row selection. It is cleared when the run
     * reaches the last row or ends.
     */
    private boolean isForcePerformingLoading;
    /**
     * When true, every finished group also refreshes the admin settings for "UserDataSync".
     */
    private boolean isSingleGroup;
    /**
     * When true, the screen closes itself once the run finishes, and back presses skip the
     * in-progress confirmation.
     */
    private boolean isBackAuto;
    private TextView noDataAvailable;
    private View skipButton;
    private TextView completeSyncData;
    private GeneralDao generalDao;
    /**
     * Stays "0" unless the "themeColor" admin setting replaces it. init reads that setting before
     * setUpData, so the adapter receives the final value.
     */
    String themeColor = "0";
    boolean isManual;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_data);
        // The extras are read before init, which needs isPerformCompleteLoading to choose the up
        // icon and to decide on the skip button.
        if (getIntent() != null) {
            isPerformCompleteLoading = getIntent().getBooleanExtra("perform_complete_loading", false);
            isSingleGroup = getIntent().getBooleanExtra("single_group", false);
            isBackAuto = getIntent().getBooleanExtra("is_back", false);
            isManual = getIntent().getBooleanExtra("is_Manual", false);
        }
        init();
        // onReceive uses generalDao, the adapter and the views, so they are created in init before
        // the receiver is registered.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateSyncData, new IntentFilter("com.data.sync.util"));
    }
    /**
     * Kept in a field so that the same instance can be unregistered in onDestroy.
     */
    private final updateSyncStatus updateSyncData = new updateSyncStatus();
    /**
     * Handles "com.data.sync.util" broadcasts. "sync_item" carries a row with its new status, and
     * "group_name" reports that a group has finished.
     */
    class updateSyncStatus extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int index = -1;
            SyncDataEntity syncDataEntity = null;
            SyncDataEntity groupEntity = null;

            try {
                if (intent.hasExtra("sync_item")) {
                    syncDataEntity = intent.getParcelableExtra("sync_item");
                    // indexOf relies on SyncDataEntity equality. A row that is not in the list
                    // gives -1, and then no row is updated.
                    index = syncDataEntityList.indexOf(syncDataEntity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (intent.hasExtra("group_name")) {
                    groupEntity = intent.getParcelableExtra("group_name");
                    if (groupEntity != null) {
                        // Removing the name here is what lets the next selection or chained step
                        // run.
                        syncGroupName.remove(groupEntity.getGroupName());
                        if (tempSyncDataList.size() > 0) {
                            tempSyncDataList.remove(groupEntity);
                        }
                        if (syncDataEntity == null) {
                            // When only "group_name" arrives, the fresh row is read back from the
                            // database under type "MobileSync" so that its status can still be
                            // shown.
                            syncDataEntity = generalDao.getSingleSyncData("MobileSync", groupEntity.getGroupName());
                            index = syncDataEntityList.indexOf(syncDataEntity);
                        }
                    }

                    if (isSingleGroup) {
                        // Sets the "AddAdminSettingEmployee" preference to "2" and reloads admin
                        // settings, using the id of the "UserDataSync" setting when that setting
                        // exists.
                        SharedPrefManager.SetPreferences(context, "AddAdminSettingEmployee", "2");
                        AdminSetting syncTime = generalDao.getAdminSettingFlag("UserDataSync");
                        if (syncTime != null)
                            CRMLoadDataIntoSharedPreferences.AddAdminSettingEmployeee(context, new CRMAQuery(context), String.valueOf(syncTime.getId()));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (index > -1) {
                // Replaces the list entry with the broadcast copy so the adapter shows the new
                // status in place.
                syncDataEntityList.set(index, syncDataEntity);
                syncDataAdapter.notifyItemChanged(index);
            }

            // The skip button appears once the GeneralSetting group of MobileSync has nothing
            // pending, and only in complete mode without auto-back.
            if (!isBackAuto && isPerformCompleteLoading) {
                if (generalDao.pendingCountSyncData("GeneralSetting", "MobileSync") == 0)
                    skipButton.setVisibility(View.VISIBLE);
            }

           // The run ends when every loaded row has finished or nothing is pending in the
           // database. Clearing both flags stops further chaining. Without auto-back, the screen
           // navigates only if the complete button is visible or the screen was not opened
           // manually.
           if ((isForcePerformingLoading || isPerformCompleteLoading) && (tempSyncDataList.size() == 0 || generalDao.pendingCountSyncData() == 0)) {
                isPerformCompleteLoading = false;
                isForcePerformingLoading = false;
                if (isBackAuto) {
                    onBackPressed();
                } else {
                    if (completeSyncData.getVisibility() == View.VISIBLE || !isManual)
                        DisplayView();
                }
            } else if ((isForcePerformingLoading || isPerformCompleteLoading) && index > -1 && index < syncDataEntityList.size() - 1) {
                if (syncGroupName.isEmpty() && groupEntity != null) {
                    index++;
                    performingSyncData(index);
                    if (index == syncDataEntityList.size() - 1) {
                        isForcePerformingLoading = false;
                        if (isBackAuto)
                            onBackPressed();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver that was registered in onCreate.
        super.onDestroy();
        if (updateSyncData != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(updateSyncData);
        }
    }

    /**
     * Builds the toolbar, reads admin settings and attaches the adapter before any data is loaded,
     * so the adapter exists when onResponse fills the list.
     */
    private void init() {

        tool_bar = findViewById(R.id.tool_bar);
        setSupportActionBar(tool_bar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        completeSyncData = findViewById(R.id.complete_sync_data);
        completeSyncData.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_sync_upload, 0, 0, 0);
        completeSyncData.setText(R.string.all_data);
        completeSyncData.setVisibility(View.GONE);

        Drawable d;
        // Uses a back arrow in complete-loading mode and a home icon otherwise, tinted white.
        if (isPerformCompleteLoading)
            d = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        else
            d = getResources().getDrawable(R.drawable.ic_home);
        d.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(d);
        TextView title = findViewById(R.id.title);
        title.setText(R.string.sync_data);

        noDataAvailable = findViewById(R.id.no_data_available);
        noDataAvailable.setVisibility(View.VISIBLE);

        skipButton = findViewById(R.id.skip_button);

        syncDataRecyclerView = findViewById(R.id.recycler_view_sync_data);
        generalDao = CRMGoogleRoomDatabase.getInstance(this).generalDao();
        AdminSetting adminSetting = generalDao.getAdminSettingFlag("completeSyncAllButton");
        // Only the presence of the "completeSyncAllButton" setting counts; its value is not read.
        if (adminSetting != null) {
            completeSyncData.setVisibility(View.VISIBLE);
        }

        AdminSetting adminColorSetting = generalDao.getAdminSettingFlag("themeColor");
        // Type values "0" to "7" choose a header color, and "7" also recolors the status bar. A
        // null or unrecognized type, or a missing setting, falls back to colorPrimaryDark.
        if (adminColorSetting != null) {
            themeColor = adminColorSetting.getType();
            if (themeColor != null && themeColor.equalsIgnoreCase("0")) {
                tool_bar.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            } else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.rsm_header));
            } else if (themeColor != null && (themeColor.equalsIgnoreCase("2") || themeColor.equalsIgnoreCase("3"))) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.ba_header));
            } else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.brown_header));
            } else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.indo_header));
            } else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.fnp_header));
            } else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.red_header));
                CRMAppUtil.setStatusBarColor(R.color.red_statusbar, this, this);
            } else {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            }
        } else {
            tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        setUpData();


        // If rows already exist, they are loaded locally with a progress indicator. Otherwise the
        // group list is fetched from the server, and its response is handled in onResponse under
        // syncDataApi.
        if (generalDao.countSyncData() > 0) {
            loadData(true);
        } else {
            CRMNetworkUtil.loadGetTableStructureData(SyncDataActivity.this, this, EltaTiaConstants.syncDataApi, true, "MobileSync");
        }

        // When the "attendanceVerificationData" preference is "1", this also requests attendance
        // verification using the session, employee and company ids.
        if (SharedPrefManager.getPreferences(this, "attendanceVerificationData").equalsIgnoreCase("1")) {
            CRMNetworkUtil.attendanceVerificationData(this, SessionUtil.getSessionId(this), SessionUtil.getEmpId(this), SessionUtil.getCompanyId(this), null);
        }

        // Refused while a group is syncing. Otherwise it sets the "ProfileData" and
        // "widgetsRights" preferences to "1", marks a forced run and calls performLoading even
        // when offline, where it only shows a toast.
        completeSyncData.setOnClickListener(v -> {
            if (!syncGroupName.isEmpty()) {
                CRMAppUtil.showToast(SyncDataActivity.this, R.string.please_wait_data_sync);
            } else {
                SharedPrefManager.SetPreferences(this, "ProfileData", "1");
             SharedPrefManager.SetPreferences(this, "widgetsRights", "1");
                isForcePerformingLoading = true;
                if (!DialogUtil.checkInternetConnection(SyncDataActivity.this)) {
                    CRMAppUtil.showToast(SyncDataActivity.this, R.string.no_internet_connection);
                }
                performLoading();
            }
        });

        skipButton.setOnClickListener(v -> DisplayView());

        // Hidden by default. It is shown again only in complete mode when rows exist and
        // GeneralSetting has nothing pending, and the company check that follows can still hide
        // it.
        skipButton.setVisibility(View.GONE);

        if (isPerformCompleteLoading && generalDao.countSyncData() > 0 && generalDao.pendingCountSyncData("GeneralSetting", "MobileSync") == 0) {
            skipButton.setVisibility(View.VISIBLE);
        }
        final String companyId = SessionUtil.getCompanyId(this);
        if (companyId
                .equalsIgnoreCase("250")) {// skip is never offered for this company
            skipButton.setVisibility(View.GONE);
        }

    }


    /**
     * Fetches the group structure again only when rows are loaded. With an empty list, the
     * complete button just sets its flags and preferences.
     */
    private void performLoading() {
        if (syncDataEntityList.size() > 0) {
            CRMNetworkUtil.loadGetTableStructureData(SyncDataActivity.this, this, EltaTiaConstants.syncDataApi, true, "MobileSync");
        }
    }

    /**
     * The rows arrive in onResponse under loadSyncDataApi.
     */
    private void loadData(boolean isShowProgress) {
        CRMOfflineDataUtil.loadMobileSyncData(this, this, EltaTiaConstants.loadSyncDataApi, isShowProgress);
    }

    private void setUpData() {
        syncDataAdapter = new SyncDataAdapter(SyncDataActivity.this, syncDataEntityList, themeColor);
        syncDataRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        syncDataRecyclerView.setHasFixedSize(true);
        syncDataRecyclerView.setAdapter(syncDataAdapter);
    }


    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(Object jObject, int methodName) {
        // Sends each callback to its handler according to the request code it came with.
        switch (methodName) {
            case 1025:
               DisplayView();
                break;
            case EltaTiaConstants.syncDataApi:
                // Copies the server's list into a new ArrayList and passes it to insertSyncData.
                CRMOfflineDataUtil.insertSyncData(SyncDataActivity.this, this, true, new ArrayList<>(((Response<List<SyncDataEntity>>) jObject).body()));
                break;
            case EltaTiaConstants.loadSyncDataApi:
                // A null result only shows the empty label. A non-empty list is copied into
                // tempSyncDataList, the label is hidden and the sequential run starts at index 0.
                // An empty list clears both lists and leaves the label unchanged.
                if (jObject != null) {
                    syncDataEntityList.clear();
                    tempSyncDataList.clear();
                    syncDataEntityList.addAll((List<SyncDataEntity>) jObject);
                    if (syncDataEntityList.size() > 0) {
                        tempSyncDataList.addAll(syncDataEntityList);
                        syncDataAdapter.notifyDataSetChanged();
                        noDataAvailable.setVisibility(View.GONE);
                        startPendingSyncData();
                    }
                } else {
                    noDataAvailable.setVisibility(View.VISIBLE);
                }
        }
    }

    /**
     * The run always starts from the first row.
     */
    private void startPendingSyncData() {
        this.performingSyncData(0);
    }

    /**
     * Chooses one action for each row. If every table in the group is pending, the whole group
     * syncs; if some are, only those sync; if none are, the method moves straight to the next row.
     * With 5 tables, 5 pending means a full sync and 2 pending means a partial sync. A group with
     * 0 total also matches the first branch. When offline, it shows a dialog and the chain stops.
     */
    private void performingSyncData(int currentPosition) {
        if (DialogUtil.checkInternetConnection(this)) {
            SyncDataEntity syncDataEntity = syncDataEntityList.get(currentPosition);
            int pendingCount = generalDao.pendingCountSyncData(syncDataEntity.getGroupName(), syncDataEntity.getType());

            if (pendingCount == generalDao.totalCountSyncData(syncDataEntity.getGroupName(), syncDataEntity.getType())) {
                onSyncDataSelection(syncDataEntity, false, true);
            } else if (pendingCount == 0) {
                if (currentPosition > -1 && currentPosition < syncDataEntityList.size() - 1) {
                    currentPosition++;
                    performingSyncData(currentPosition);
                }
            } else {
                onSyncDataSelection(syncDataEntity, false, false);
            }
        } else {
            DialogUtil.showNoConnectionDialog(this);
        }
    }

    @Override
    public void onFail(String msg, int methodName) {
        // On any failure it shows the empty label and starts a product-module load with fixed
        // arguments.
        noDataAvailable.setVisibility(View.VISIBLE);
        CRMNetworkUtil.loadProductModuleIntoDatabase(SyncDataActivity.this, this, true, "", "", true, 0, "", "", false, "",false);
    }

    @Override
    public void onBackPressed() {
        if (isBackAuto) {
            super.onBackPressed();
            return;
        }
        if (!syncGroupName.isEmpty()) {
            DialogUtil.showDialogDynamicAddClient(this, CRMStringUtil.getString(this, R.string.sync_not_complete), 3002);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Opens MainActivity and finishes this screen. It is reached from the dialog's confirm button.
     */
    private void performBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    public void onSyncDataSelection(SyncDataEntity syncDataEntity, boolean isForcePerform, boolean allGroupSelection) {
        if (!syncGroupName.isEmpty()) {
            CRMAppUtil.showToast(SyncDataActivity.this, R.string.please_wait_data_sync);
        } else {
            if (isForcePerform) {
                isForcePerformingLoading = isForcePerform;
            }
           SharedPrefManager.SetPreferences(this, syncDataEntity.getGroupName(), "0");
            if (!DialogUtil.checkInternetConnection(SyncDataActivity.this)) {
                DialogUtil.showNoConnectionDialog(SyncDataActivity.this);
            } else {
                String groupName = syncDataEntity.getGroupName();
                SyncDataActivity.this.syncGroupName.add(groupName);
                targetValueLoadGroup(syncDataEntity, groupName, allGroupSelection);
                if (isForcePerform)
                    CRMOfflineDataUtil.upDateSyncDataStatus(this, this, false, syncDataEntity, null, "1");
                syncDataEntity.setSyncDone(0);
                syncDataAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Starts the loader for the group. A name not handled here starts nothing, yet it stays in
     * syncGroupName until stopCurrentProgress or removeCurrentStatus removes it. A full
     * GeneralSetting sync also sets "widgetsRights" to "1".
     */
    public void targetValueLoadGroup(SyncDataEntity syncDataEntity, String groupName, boolean allGroupSelection) {
        switch (groupName) {
            case "Beat":
                CRMNetworkSyncUtil.loadBeat(this, allGroupSelection, syncDataEntity, generalDao);
                break;
            case "GeneralSetting":
                CRMNetworkSyncUtil.loadGeneralSetting(this, allGroupSelection, syncDataEntity, generalDao);
                if (allGroupSelection) {
                    SharedPrefManager.SetPreferences(this, "widgetsRights", "1");
                }
                break;
            case "ClientDetails":
                CRMNetworkSyncUtil.loadClientDetails(this, allGroupSelection, syncDataEntity, generalDao);
                break;
            case "OrderDetails":
                CRMNetworkSyncUtil.loadOrderDetails(this, allGroupSelection, syncDataEntity, generalDao);
                break;
            case "Product":
                CRMNetworkSyncUtil.loadProduct(this, allGroupSelection, syncDataEntity, generalDao);
                break;
            case "EmployeeCompanyDetails":
                CRMNetworkSyncUtil.loadEmployeeCompanyDetails(this, allGroupSelection, syncDataEntity, generalDao);
                break;
        }
    }

    @Override
    public boolean checkProgressStatus(SyncDataEntity syncDataEntity) {
        return syncGroupName.contains(syncDataEntity.getGroupName());
    }

    @Override
    public void stopCurrentProgress(SyncDataEntity syncDataEntity) {
         try {
            syncGroupName.remove(syncDataEntity.getGroupName());
            if (tempSyncDataList.size() > 0) {
                try {
                    tempSyncDataList.remove(syncDataEntity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            int index = syncDataEntityList.indexOf(syncDataEntity);
            if (index != -1) {
                syncDataAdapter.notifyItemChanged(index);
            }
            if ((isForcePerformingLoading || isPerformCompleteLoading) && index > -1 && index < syncDataEntityList.size() - 1 && syncGroupName.isEmpty()) {
                index++;
                performingSyncData(index);
                if (index == syncDataEntityList.size() - 1)
                    isForcePerformingLoading = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void removeCurrentStatus(SyncDataEntity syncDataEntity) {
        try {
            syncGroupName.remove(syncDataEntity.getGroupName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSubmitClick(Object object, int from) {
        performBackPressed();
    }

    @Override
    public void onDismiss(int from) {

    }

    /**
     * Routes by session. With a "sessionId" and a UserType of "Registered Customer" or empty, it
     * opens MainActivity with fromSplash. The "pageType" extra is added only when "startPage" is
     * missing or empty, and every other startPage value gets the same intent. In all other cases
     * it opens the login screen.
     */
    public void DisplayView() {
        //get LoginPreference
        SharedPreferences settings = SessionUtil.getUserSessionPreferences(this);
        if (settings.contains("sessionId")) {
            if (SharedPrefManager.getPreferences(this, "UserType").equalsIgnoreCase("Registered Customer")
                    || SharedPrefManager.getPreferences(this, "UserType").equalsIgnoreCase("")) {
                if (settings.contains("startPage")) {
                    String startPage = SessionUtil.getStartPage(this);
                    if (startPage.equalsIgnoreCase("")) {
                        String pageType = SharedPrefManager.getPreferences(this, "PageType");
                        Intent intent = new Intent(SyncDataActivity.this, MainActivity.class).putExtra("pageType", pageType).putExtra("fromSplash", true);
                        startActivity(intent);
                        finish();
                    } else if (startPage.equalsIgnoreCase("Dashboard")) {
                        Intent intent = new Intent(SyncDataActivity.this, MainActivity.class).putExtra("fromSplash", true);
                        startActivity(intent);
                        finish();
                    } else if (startPage.equalsIgnoreCase("Widgets")) {
                        Intent intent = new Intent(SyncDataActivity.this, MainActivity.class).putExtra("fromSplash", true);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(SyncDataActivity.this, MainActivity.class).putExtra("fromSplash", true);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    String pageType = SharedPrefManager.getPreferences(this, "PageType");
                    Intent intent = new Intent(SyncDataActivity.this, MainActivity.class).putExtra("pageType", pageType).putExtra("fromSplash", true);
                    startActivity(intent);
                    finish();
                }
            } else {
                startActivity(new Intent(SyncDataActivity.this, LoginUserIdActivity.class));
                finish();
            }
        } else {
            startActivity(new Intent(SyncDataActivity.this, LoginUserIdActivity.class));
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button goes through onBackPressed, so the same in-progress confirmation
        // applies.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
