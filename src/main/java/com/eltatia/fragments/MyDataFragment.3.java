package com.eltatia.fragments;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.activities.ClientStageDispositionFilterActivity;
import com.eltatia.adapters.MobileClientTypeDataAdapter;
import com.eltatia.bean.CallLogBean;
import com.eltatia.bean.ClientFilter;
import com.eltatia.bean.GuideViewEntity;
import com.eltatia.bean.MyDataBean;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.UniqueIdClientEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.base.MassistMyDataTodayFragment;
import com.eltatia.guideView.CRMGuideViewUtil;
import com.eltatia.interfaces.AdapterListener;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.service.MyTeamEmpListAsync;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMAqueryWay;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMVolleyNetworkUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;
import com.eltatia.utils.VisibilityManager;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class MyDataFragment extends MassistMyDataTodayFragment implements View.OnClickListener, OnDialogClick {
    protected EditText filterText;
    protected TextView fileFilter;
    protected TextView imgAddClient;
    protected TextView imgBeatData;
    protected TextView imgFilterHeader;
    protected RecyclerView mobileClientTypeFilter;
    protected RecyclerView mobileClientTypeFilterSubType;
    protected RecyclerView myDataEmployeeListRecyclerView;
    protected Dialog dialog;
    protected TextView distanceFilter;
    protected List<MyDataBean> mydataBeanArrayList;
    protected MyDataClientDataAdapter mAdapter;
    boolean loading;
    boolean isshort;
    String clientType;
    protected TextView help;
    protected int lastState;
    protected String clientName;
    String subClientType;
    protected String clientID;
    protected String widgetsClientType;
    protected RelativeLayout relative_search;
    public View employeeSelectionFilerLayout;
    private View changeSelection;
    protected TextView refresh;
    protected TextView textViewRefreshCount;
    public static ActionMode mActionMode;
    String fromFieldActivity;
    String postCheckOutUniqueKey;
    GeneralDao generalDao;
    private String themeColor, parentId;
    private AdminSetting applicationUsageAnalytics;
    private long startTimeOnPage;
    /**
     * Loads the client stored under the given key and opens its visit-status popup. If no entity
     * exists, nothing changes and only a log line is written.
     */
    private void uniqueOpen(final String param) {
        final UniqueIdClientEntity uniqueIdClientEntity = generalDao.getUniqueIdClientEntity(param);
        if (uniqueIdClientEntity != null) {
            clientID = uniqueIdClientEntity.getClientId();
            clientName = uniqueIdClientEntity.getClientName();
            clientType = uniqueIdClientEntity.getClientType();
            clientTypeOne = uniqueIdClientEntity.getClientType1();
            subClientType = uniqueIdClientEntity.getNumberOfRetailersServiced();

            // Reset to "" when the entity is not a created client, so a value from an earlier open
            // never carries over.
            if (CRMStringUtil.isNonEmptyStr(uniqueIdClientEntity.getBillNo()) && uniqueIdClientEntity.getBillNo().equalsIgnoreCase("CreateClient")) {
                fromFieldActivity = "CreateClient";
            } else {
                fromFieldActivity = "";
            }
            postCheckOutUniqueKey = uniqueIdClientEntity.getFullAddress();

            String billNumber;
            String gstIn;
            String activityState;
            // For a newly created client, the bill number and GST value come from this fragment's
            // own fields. For companies 282 and 329, a non-empty GST value stored on the entity
            // takes precedence.
            if (CRMStringUtil.isNonEmptyStr(param) && param.equalsIgnoreCase("CreateClient")) {
                billNumber = this.isActivityDirectOpen;
                gstIn = SessionUtil.getCompanyId(context).equalsIgnoreCase("282")
                        || SessionUtil.getCompanyId(context).equalsIgnoreCase("329") ?
                        CRMStringUtil.isNonEmptyStr(uniqueIdClientEntity.getGstIn()) ? uniqueIdClientEntity.getGstIn() : this.isCancelable : this.isCancelable;
                activityState = "ActivityForm";
            } else {
                billNumber = CRMStringUtil.isNonEmptyStr(uniqueIdClientEntity.getBillNo()) ? uniqueIdClientEntity.getBillNo() : "";
                gstIn = CRMStringUtil.isNonEmptyStr(uniqueIdClientEntity.getGstIn()) ? uniqueIdClientEntity.getGstIn() : "";
                activityState = CRMStringUtil.isNonEmptyStr(uniqueIdClientEntity.getLastActivity()) ? uniqueIdClientEntity.getLastActivity() : "";
            }
            showPopupVisitStatus(clientID, clientTypeOne, clientName, context, billNumber, "", 0, new CallLogBean(), gstIn, themeColor, activityState);
        }
        Log.d("TAGU MYDATA", "onCreate: MY DATA");
        if (uniqueIdClientEntity != null) {
            CRMAppUtil.uniqueIdClientEntityToString(uniqueIdClientEntity);
        } else {
            Log.d("TAGU MYDATA", "onCreate: NO DATA");
        }
    }

    /**
     * Request code 5021 opens the screen as "Stage" with selection enabled. Any other code opens
     * "Disposition" with selection off. The result returns under the same code.
     */
    private void openClientStageDispositionFilter(int requestCode) {
        Intent intent = new Intent(getContext(), ClientStageDispositionFilterActivity.class);
        intent.putExtra("title", 5021 == requestCode ? "Stage" : "Disposition");
        intent.putExtra("selection", 5021 == requestCode);
        startActivityForResult(intent, requestCode);
    }

    /**
     * The search subclass never loads the client-type filter chips.
     */
    public void getFilterData() {
        if (!(this instanceof MySearchDataFragment))
            CRMOfflineDataUtil.loadMobileClientTypeFiler(context, this, false, 0, R.string.loading_message, 2011, "MobileClientFilter");
    }

    /**
     * Shows the filter chips in a single horizontal row. This method is reused for the sub-type
     * row, with the tapped top-level chip as the parent.
     */
    protected void bindAdapter(RecyclerView targetRecyclerView, List<ClientFilter> clientFilterArrayList, final ClientFilter targetFilterClientType) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        targetRecyclerView.setLayoutManager(gridLayoutManager);
        targetRecyclerView.setVisibility(View.VISIBLE);
        targetRecyclerView.setAdapter(new MobileClientTypeDataAdapter(getContext(), clientFilterArrayList, new OnDialogClick() {
            @Override
            public void onSubmitClick(Object view, int title) {
                ClientFilter filter = (ClientFilter) view;

                SharedPrefManager.SetPreferences(context, "lastSelectedFilter", filter.getValue());
                SharedPrefManager.SetPreferences(context, "lastSelectedFilterAction", filter.getFilterAction());

                // Clears every chip before marking the tapped one, so at most one chip per row is
                // selected.
                for (ClientFilter clientFilter : clientFilterArrayList) {
                    clientFilter.setIsSelected(0);
                }

                filter.setIsSelected(1);

                if (CRMStringUtil.isNonEmptyStr(filter.getGroupName()) && filter.getGroupName().equalsIgnoreCase("MobileClientFilter")) {
                    if (CRMStringUtil.isNonEmptyStr(filterText)) {
                        filterText.setText("");
                    }

                    // A top-level chip with no action whose value is a client type stored locally
                    // is treated as a plain "Filter" chip.
                    if (CRMStringUtil.isEmptyStr(filter.getFilterAction()) && generalDao.getDistinctClientType().contains(filter.getValue())) {
                        filter.setFilterAction("Filter");
                    }

                    mAdapter.filter(filter.getValue(), filter.getFilterAction(), "", "");
                    // Hidden first and shown again only when the tapped chip has children, so the
                    // row never shows the previous chip's children.
                    mobileClientTypeFilterSubType.setVisibility(View.GONE);

                    if (filter.getChildArrayList() != null && filter.getChildArrayList().size() > 0) {
                        ArrayList<ClientFilter> childArrayList = filter.getChildArrayList();

                        for (ClientFilter clientFilter : childArrayList) {
                            clientFilter.setIsSelected(0);

                            // The child with an empty value starts selected.
                            if (CRMStringUtil.isEmptyStr(clientFilter.getValue())) {
                                clientFilter.setIsSelected(1);
                            }
                        }

                        // Passing the clicked chip as the parent sends clicks in the sub-row to
                        // the sub-filter branch, unless a child's own group name is
                        // "MobileClientFilter".
                        bindAdapter(mobileClientTypeFilterSubType, childArrayList, filter);
                    }
                    // Written a second time because the action may have just been set to "Filter"
                    // above, so the saved action must match what was applied. The earlier write is
                    // the only one that covers the sub-filter branch.
                    SharedPrefManager.SetPreferences(context, "lastSelectedFilter", filter.getValue());
                    SharedPrefManager.SetPreferences(context, "lastSelectedFilterAction", filter.getFilterAction());

                    // A visible distance filter is cleared and the nearby lookup rerun, so both
                    // filters apply to the same list.
                    if (distanceFilter.getVisibility() == View.VISIBLE) {
                        SharedPrefManager.SetPreferences(context, "DistanceFilter", "");
                        performLocationFromNearBy();
                    }
                } else if (targetFilterClientType != null) {
                    if (CRMStringUtil.isNonEmptyStr(filterText)) {
                        filterText.setText("");
                    }

                    // A sub-filter applies the parent's action, the child's action and the
                    // parent's value together, so both levels narrow the list.
                    mAdapter.filter(filter.getValue(), targetFilterClientType.getFilterAction(), filter.getFilterAction(), targetFilterClientType.getValue());
                    if (distanceFilter.getVisibility() == View.VISIBLE) {
                        SharedPrefManager.SetPreferences(context, "DistanceFilter", "");
                        performLocationFromNearBy();
                    }
                }
            }

            @Override
            public void onDismiss(int title) {

            }
        }, themeColor));
    }

    protected AdapterListener getItemSelectedListener() {
        return new AdapterListener() {
            @Override
            public void onClick(View view, int position) {

                // While action mode is active, a tap toggles selection instead of opening the
                // client. The size check guards against a position outside the current list.
                if (mActionMode != null) {
                    onListItemSelect(position);
                } else {
                    if (mydataBeanArrayList != null && mydataBeanArrayList.size() > position) {
                        MyDataBean myDataBean = mydataBeanArrayList.get(position);
                        callUpdateAddress(position, myDataBean, mydataBeanArrayList);
                    }
                }

            }

            @Override
            public void onLongClick(View view, int position) {
                onListItemSelect(position);
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        VisibilityManager.setIsVisible(true);
        if (isVisible()) {
            startTimeOnPage = Calendar.getInstance().getTimeInMillis();
        }
        // 555 marks a pending visit popup. Resetting to 0 makes it show only once per return to
        // this screen.
        if (lastState == 555) {
            showPopupVisitStatus(clientID, clientTypeOne, clientName, context, isActivitySwipeCallOpen, "phone_number", 0, new CallLogBean(), isCancelableCall, themeColor, "ActivityForm");
            mAdapter.notifyDataSetChanged();
            lastState = 0;
        }

        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();

        try {
            // Action mode is cleared on every resume.
            mActionMode = null;
            textViewRefreshCount.setVisibility(View.GONE);

            // Any value other than "0" shows the refresh badge with the count fixed at "1".
            if (!SharedPrefManager.getPreferences(context, "AddNewClient").equalsIgnoreCase("0")) {
                textViewRefreshCount.setVisibility(View.VISIBLE);
                textViewRefreshCount.setText("1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Reloads when the list was marked stale or a client was deleted. The search subclass
            // leaves the flag set, so this fragment still reloads afterwards.
            if (SharedPrefManager.getPreferences(context, "Datafragment").equalsIgnoreCase("1") || !SharedPrefManager.getPreferences(context, "flagClientDelete").equalsIgnoreCase("0")) {
                getMyDataList();

                // A non-empty temporary client list means a client was just created, so its visit
                // popup is opened after the reload.
                if (EltaTiaConstants.tempClientList.size() > 0) {
                    EltaTiaConstants.tempClientList.clear();
                    uniqueOpen("CreateClient");
                }

                if (!(this instanceof MySearchDataFragment)) {
                    SharedPrefManager.SetPreferences(getActivity(), "Datafragment", "0");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (SharedPrefManager.getPreferences(context, "SharedClient").equalsIgnoreCase("1")) {
            getMyDataList();
            if (EltaTiaConstants.tempClientList.size() > 0) {
                uniqueOpen("CreateClient");
                EltaTiaConstants.tempClientList.clear();
            }
            if (!(this instanceof MySearchDataFragment)) {
                SharedPrefManager.SetPreferences(getActivity(), "SharedClient", "0");
            }
        }

        // This flag is not cleared here, so every resume repeats the client list call while it
        // stays "1".
        if (SharedPrefManager.getPreferences(context, "firstCallServiceAfterInactive").equalsIgnoreCase("1")) {

            SharedPrefManager.SetPreferences(context, "firstCallService", "1");
            CRMVolleyNetworkUtil.callClientList(context, null);
        }
    }

    @Override
    public void onPause() {
        VisibilityManager.setIsVisible(false);
        super.onPause();
        if (filterText != null)
            fileFilter.setText("");

        // Time on page is logged only when the analytics setting exists. The start time is set in
        // onResume only while the fragment is visible.
        if (applicationUsageAnalytics != null) {
            CRMBuildQueries.pushTimeLogging(context, generalDao, "MyData", startTimeOnPage);
        }
    }

    /**
     * Reapplies the saved chip to a new type list. An empty or "All" saved value filters by type
     * alone.
     */
    private void performClientTypeFilter(String types) {
        String lastSeletedFilter = SharedPrefManager.getPreferences(context, "lastSelectedFilter");

        if (CRMStringUtil.isNonEmptyStr(lastSeletedFilter)) {

            if (lastSeletedFilter.equalsIgnoreCase("All")) {
                mAdapter.filter(types, "", "", "");
            } else {
                String filterAction = SharedPrefManager.getPreferences(context, "lastSelectedFilterAction");
                mAdapter.filter(types, filterAction, null, lastSeletedFilter);
            }
        } else {
            mAdapter.filter(types, "", "", "");
        }
    }

    /**
     * The tour runs only while guideMyData is "1" and sets it to "0" at the end, so it shows once.
     * Steps run in the order they are added, and optional steps are added only for views that are
     * visible.
     */
    private void guideview() {
        String status = SharedPrefManager.getPreferences(context, "guideMyData");
        if (status.equalsIgnoreCase("1")) {
            List<GuideViewEntity> guideViewEntities = new ArrayList<>();

            GuideViewEntity guideViewEntity = new GuideViewEntity();
            guideViewEntity.setTargetId(R.id.refresh);
            guideViewEntity.setTargetView(refresh);
            guideViewEntity.setTitle(getResources().getString(R.string.guide_refresh));
            guideViewEntity.setDescription(getResources().getString(R.string.guide_ref_desc_my_data));
            guideViewEntities.add(guideViewEntity);

            if (isBeatShow) {
                guideViewEntity = new GuideViewEntity();
                guideViewEntity.setTargetId(R.id.my_beat_data);
                guideViewEntity.setTargetView(imgBeatData);
                guideViewEntity.setTitle(getResources().getString(R.string.guide_beat));
                guideViewEntity.setDescription(getResources().getString(R.string.beat_select));
                guideViewEntities.add(guideViewEntity);
            }

            if (imgFilterHeader.getVisibility() == View.VISIBLE) {
                guideViewEntity = new GuideViewEntity();
                guideViewEntity.setTargetId(R.id.imageView_filter);
                guideViewEntity.setTargetView(imgFilterHeader);
                guideViewEntity.setTitle(getResources().getString(R.string.guide_filter));
                guideViewEntity.setDescription(getResources().getString(R.string.guide_filter_desc_my_data));
                guideViewEntities.add(guideViewEntity);
            }

            if (imgAddClient.getVisibility() == View.VISIBLE) {
                guideViewEntity = new GuideViewEntity();
                guideViewEntity.setTargetId(R.id.img_add_client);
                guideViewEntity.setTargetView(imgAddClient);
                guideViewEntity.setTitle(getResources().getString(R.string.guide_add_client));
                guideViewEntity.setDescription(getResources().getString(R.string.guide_desc_add_client));
                guideViewEntities.add(guideViewEntity);
            }

            guideViewEntity = new GuideViewEntity();
            guideViewEntity.setTargetId(R.id.relative_search);
            guideViewEntity.setTargetView(relative_search);
            guideViewEntity.setTitle(getResources().getString(R.string.search));
            guideViewEntity.setDescription(getString(R.string.guide_search_mydata));
            guideViewEntities.add(guideViewEntity);

            if (changeSelection.getVisibility() == View.VISIBLE) {
                guideViewEntity = new GuideViewEntity();
                guideViewEntity.setTargetId(R.id.change_selection);
                guideViewEntity.setTargetView(changeSelection);
                guideViewEntity.setTitle(getString(R.string.emp_wise_filter_my_data));
                guideViewEntity.setDescription(getString(R.string.guide_emp_wise_my_data));
                guideViewEntities.add(guideViewEntity);
            }

            // The filter-wise counter step depends on changeSelection being visible, not on the
            // chip row itself.
            if (changeSelection.getVisibility() == View.VISIBLE) {
                guideViewEntity = new GuideViewEntity();
                guideViewEntity.setTargetId(R.id.mobile_client_type_filter);
                guideViewEntity.setTargetView(mobileClientTypeFilter);
                guideViewEntity.setTitle(getString(R.string.filter_wise_counter));
                guideViewEntity.setDescription(getString(R.string.guide_filter_wise_counter));
                guideViewEntities.add(guideViewEntity);
            }

            guideViewEntity = new GuideViewEntity();
            guideViewEntity.setTargetId(R.id.help);
            guideViewEntity.setTargetView(help);
            guideViewEntity.setTitle(getResources().getString(R.string.home_help));
            guideViewEntity.setDescription(getResources().getString(R.string.mydata_help_desc));
            guideViewEntities.add(guideViewEntity);
            CRMGuideViewUtil.performGuide(context, guideViewEntities, 0);
            SharedPrefManager.SetPreferences(context, "guideMyData", "0");
        }
    }

    public void showTheListSelectionEmployeeForMyData(boolean isShowPopup) {
        new MyTeamEmpListAsync(context, myDataEmployeeListRecyclerView, isShowPopup, new OnDialogClick() {
            @Override
            public void onSubmitClick(Object view, int title) {
                // 7013 is the code for a chosen employee. Saved beat and chip filters are cleared
                // before the filters are reloaded and a server fetch is forced for that employee.
                if (title == 7013) {
                    // Called again with false to refresh the employee row without reopening the
                    // popup.
                    showTheListSelectionEmployeeForMyData(false);
                    SharedPrefManager.SetPreferences(context, "beat_search_my_data", "0");
                    SharedPrefManager.SetPreferences(context, "lastSelectedFilter", "");
                    SharedPrefManager.SetPreferences(context, "lastSelectedFilterAction", "");
                    getFilterData();
                    getMyDataList(true);
                }
            }

            @Override
            public void onDismiss(int title) {
                // The selection layout is hidden only when the list was shown inline rather than
                // as a popup.
                if (!isShowPopup)
                    if (employeeSelectionFilerLayout != null)
                        employeeSelectionFilerLayout.setVisibility(View.GONE);
            }
        }, themeColor).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void getMyDataList() {
        getMyDataList(false);
    }

    public void getMyDataList(boolean isEmpSearch) {
        // When isshort is set, the current list is kept and only the adapter's copy is emptied.
        if (!isshort && mydataBeanArrayList != null) {
            mydataBeanArrayList.clear();
        }

        if (mAdapter != null) {
            mAdapter.arraylist.clear();
            mAdapter.notifyDataSetChanged();
        }
        if (SharedPrefManager.getPreferences(context, "firstMyDataClient").equalsIgnoreCase("1")
                || SharedPrefManager.getPreferences(context, "UpdateAfterClientUpdate").equalsIgnoreCase("1")
                || isEmpSearch) {
            // Refreshes addresses, clients and beats in the background. These calls do not wait
            // for the list request below.
            CRMAqueryWay.getAddressData(context, null, 1065);
            CRMNetworkUtil.loadClientIntoDatabase(context, null, false);
            CRMNetworkUtil.loadBeat(context, null);
            CRMNetworkUtil.loadBeatDetails(context, null);

        }
        // Only firstMyDataClient or an employee search triggers a server fetch.
        // UpdateAfterClientUpdate on its own refreshes data in the background but still shows the
        // local list.
        if (!SharedPrefManager.getPreferences(context, "firstMyDataClient").equalsIgnoreCase("1") && !isEmpSearch) {
            loadMyData();
        } else {
            if (DialogUtil.checkInternetConnection(context)) {
                String url = URLConstants.BASE_URL + "Client/GetClientsDetails/";
                ProgressDialog dialog = new ProgressDialog(context);
                dialog.setMessage(CRMStringUtil.getString(context, R.string.loading));
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.setIndeterminate(true);
                // Not cancelable, so the list cannot be used while the full client fetch is
                // running.
                dialog.setCancelable(false);
                JSONObject params = new JSONObject();
                try {
                    params.put("SessionId", SessionUtil.getSessionId(context));
                    params.put("Client_Type", "Company,Individual,Lead");
                    params.put("Filter", "");
                    // Asks for a single page of up to 1000 clients starting at offset 0. No
                    // further pages are requested here.
                    params.put("Length", "1000");
                    params.put("Start", "0");
                    params.put("workAssign", "All");

                    // Falls back to the logged-in employee when no employee filter is chosen
                    String empId = SharedPrefManager.getPreferences(context, "emp_filer_my_data");
                    if (CRMStringUtil.isEmptyStr(empId) || empId.equalsIgnoreCase("0")) {
                        params.put("filterEmp", SessionUtil.getEmpId(context));
                    } else {
                        params.put("filterEmp", empId);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                aq.progress(dialog).post(url, params, JSONObject.class, new AjaxCallback<JSONObject>() {
                    @Override
                    public void callback(String url, JSONObject object, AjaxStatus status) {
                        if (object != null) {
                            filterText.setText("");
                            textViewRefreshCount.setVisibility(View.GONE);
                            widgetsClientType = "";
                            CRMOfflineDataUtil.insertClientData(MyDataFragment.this.context, MyDataFragment.this, object, true, 1007, parentId);
                            // Resetting these flags makes later resumes load from the local store
                            // instead of calling the server again.
                            SharedPrefManager.SetPreferences(MyDataFragment.this.context, "firstMyDataClient", "0");
                            SharedPrefManager.SetPreferences(MyDataFragment.this.context, "AddNewClient", "0");
                            SharedPrefManager.SetPreferences(MyDataFragment.this.context, "flagClientDelete", "0");
                        } else {
                            // A null object means the request gave no usable response, so the
                            // local data is shown instead.
                            CRMAppUtil.showToast(MyDataFragment.this.context, R.string.product_loading_fail);
                            loadMyData();
                        }
                    }
                });
            } else {
                // Without a connection, the locally stored clients are shown.
                loadMyData();
            }
        }
    }
}
