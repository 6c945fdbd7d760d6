package com.eltatia.fragments;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.eltatia.R;
import com.eltatia.activities.DynamicFieldActivity;
import com.eltatia.activities.SearchMyDataClientActivity;
import com.eltatia.adapters.OrderWiseActiveInActiveClientAdapter;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.common.Toolbar_ActionMode_Callback;
import com.eltatia.dbGoogleRoom.entities.BeatEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.base.MassistMyDataTodayFragment;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public class MyDataFragment extends MassistMyDataTodayFragment implements View.OnClickListener , OnDialogClick {
    public static View view;
    protected RecyclerView myDataRecyclerView;
    protected RecyclerView myBeatListRecyclerView;
    protected MyDataClientDataAdapter mAdapter;
    protected TextView txtNoClientAvailable,txtSelectedDate;
    protected List < MyDataBean > mydataBeanArrayList;
    protected TextView imgBeatData;
    protected ImageView imgDatePicker, orderFilterClose, distanceClose, dispositionClose, stageClose;
    protected int mYear, mMonth, mDay;
    protected CardView noPosts;
    protected LinearLayout pagerProgress;
    boolean isLoading, isshort;
    protected EditText filterText;
    protected String shareActiveValue,transferActiveValue;
    boolean isClientBeatTransfer;
    ImageView searchImage;
    View clearSearch;
    protected RecyclerView mobileClientTypeFilter, mobileClientTypeFilterSubType;
    private String clientTypedownline, parentId, themeColor;
    public static ActionMode mActionMode;
    private PropertyTypeBean propertyTypeBeanClient;
    protected RecyclerView orderWiseActiveInActiveFilter;
    protected TextView orderStatusFiler, distanceFilter, dispositionFilter, stageFilter;
    private String dynamicFilter, dynamicDistanceFilter, orderBasedClientFilter;
    private String stageClientTypeOne, stageClientType, stageStage, stageChildStage;
    private String dispositionClientTypeOne, dispositionClientType, dispositionDisposition, dispositionChildDisposition;
    protected BroadcastReceiver outgoingCallReceiver;
    protected BroadcastReceiver mBatInfoReceiver;
    RecyclerView.AdapterDataObserver adapterDataObserver;

    @Override
    public void onResponse(Object response, int flag) {

        // Hides the beat list before the null check, so a null response still hides it when the
        // preference is empty or "0".
        String beatBasedDisplayFlag = SharedPrefManager.getPreferences(context, "beat_search_my_data");
        if (CRMStringUtil.isEmptyStr(beatBasedDisplayFlag) || beatBasedDisplayFlag.equalsIgnoreCase("0")) {
            myBeatListRecyclerView.setVisibility(View.GONE);
        }

        // No case below ever sees a null response.
        if (response == null) {
            return;
        }

        switch (flag) {

            case 1007: {
                pagerProgress.setVisibility(View.GONE);

                if (mAdapter != null) {
                    mAdapter.arraylist.clear();
                }

                // When isshort is set, the current list is kept and only the adapter copy is
                // cleared, so performDataShow redraws from the data already held.
                if (!isshort) {
                    if (mydataBeanArrayList != null) {
                        mydataBeanArrayList.clear();
                        mydataBeanArrayList.addAll((Collection<MyDataBean>) response);
                    }
                }

                performDataShow();
            }
            break;

            case 1039:
                // Runs after the hide at the top, so any beat response makes the list visible
                // again, whatever "beat_search_my_data" holds.
                List<BeatEntity> beatList = new ArrayList<>();
                beatList.addAll((Collection<BeatEntity>) response);

                myBeatListRecyclerView.setVisibility(View.VISIBLE);
                CRMDynamicView.showBeatSelection(getActivity(), myBeatListRecyclerView, beatList, 0);
                break;

            // Appends one more page to the current list. Clearing isLoading lets the next page be
            // requested.
            case 1071:
                if (response != null) {
                    mydataBeanArrayList.addAll((Collection<MyDataBean>) response);
                }

                isLoading = false;
                pagerProgress.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged(mydataBeanArrayList);
                break;

            case 2011:
                mobileClientTypeFilter.setVisibility(View.GONE);
                mobileClientTypeFilterSubType.setVisibility(View.GONE);

                List _clientFilterArrayList = (List) response;
                bindAdapter(mobileClientTypeFilter, _clientFilterArrayList, null);
                break;

            case 1053: {
                List<PropertyTypeBean> list = new ArrayList<>((List<PropertyTypeBean>) response);
                // A single client type skips the chooser and opens the form at once. Several types
                // go to a dialog, and none gives a toast.
                if (list.size() > 0) {
                    if (list.size() == 1) {

                        PropertyTypeBean propertyTypeBean = list.get(0);

                        Intent intent = new Intent(context, DynamicFieldActivity.class);
                        intent.putExtra("client_type_value", propertyTypeBean.getValue());
                        intent.putExtra("beat_selection", false);
                        if (propertyTypeBeanClient != null) {
                            intent.putExtra("refered_list", propertyTypeBeanClient.getId());
                        }
                        // Cleared after the single-type launch so a later launch carries no stale
                        // "refered_list" id. The chooser path passes the value on and keeps it.
                        propertyTypeBeanClient = null;
                        context.startActivity(intent);

                    } else {
                        // Only the title differs for this company id. The list and callback are
                        // the same.
                        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("183")) {
                            DialogUtil.showClientTypes(context, "Please Select Your Type", list, null, this, propertyTypeBeanClient);
                        }else{
                            DialogUtil.showClientTypes(context, "Please Select Your Client Type", list, null, this, propertyTypeBeanClient);
                        }
                    }
                } else {
                    CRMAppUtil.showToast(context, "No Client Type Found.");

                }
            }
            break;

            case 7028:
                List<PropertyTypeBean> clientStausFilterList = new ArrayList<>((List<PropertyTypeBean>) response);
                if (clientStausFilterList.size() > 0) {
                    DialogUtil.showClientTypes(context, "Client Status Filter", clientStausFilterList, this, this, flag, null);
                } else {
                    CRMAppUtil.showToast(context, "No Filter Type Found.");
                }
                break;

            case 7036: {
                List<PropertyTypeBean> orderWiseActiveInActiveList = new ArrayList<>((List<PropertyTypeBean>) response);

                // A span count of 1 with horizontal orientation lays the filters out as one
                // scrolling row.
                GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 1);
                linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                orderWiseActiveInActiveFilter.setLayoutManager(linearLayoutManager);
                orderWiseActiveInActiveFilter.setVisibility(View.VISIBLE);

                OrderWiseActiveInActiveClientAdapter menuAdapter = new OrderWiseActiveInActiveClientAdapter(context, orderWiseActiveInActiveList, this, false,themeColor);
                orderWiseActiveInActiveFilter.setAdapter(menuAdapter);
            }
            break;

            case 2061:
                loadMyData();
                break;
        }
    }

    @Override
    public void onFail(String throwable, int request) {
        // Clears the paging state only for the same request case 1071 handles, so a failed page
        // does not leave the progress bar shown or block further pages.
        if (request == 1071) {
            pagerProgress.setVisibility(View.GONE);
            isLoading = false;
        }
    }

    public void showCurrentNumber() {
        if (filterText != null && mydataBeanArrayList != null) {
            String msg = CRMStringUtil.getString(context, R.string.search_client) + " (" + mydataBeanArrayList.size() + ")";
            filterText.setHint(msg);

        }
    }

    /**
     * The list is cleared only inside the adapter check, so with no adapter the old items stay
     * until new data arrives in case 1007.
     */
    public void loadMyData() {
        if( mAdapter != null) {
            mydataBeanArrayList.clear();
            mAdapter.arraylist.clear();
            mAdapter.notifyDataSetChanged();
        }

        if ( filterText != null) {

          CRMAppUtil.hideSoftKeyboard(context,filterText);
        }
        CRMOfflineDataUtil.loadClientData(context,this,clientTypedownline,parentId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }

        // Keeps view teardown going if a receiver was never registered, since unregisterReceiver
        // throws in that case.
        try {
            context.unregisterReceiver(mBatInfoReceiver);
            context.unregisterReceiver(outgoingCallReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the filter chips from preferences. An empty value or "0" means the filter is unset,
     * and its chip and close icon stay hidden.
     */
    private void performDispositionStage() {


        // The last list filter is reset before getFilterData and before the chips are rebuilt.
        SharedPrefManager.SetPreferences(context, "lastSelectedFilter", "");
        SharedPrefManager.SetPreferences(context, "lastSelectedFilterAction", "");
        getFilterData();
        //init
        orderStatusFiler.setVisibility(View.GONE);
        orderFilterClose.setVisibility(View.GONE);
        distanceClose.setVisibility(View.GONE);
        distanceFilter.setVisibility(View.GONE);


        dynamicFilter = SharedPrefManager.getPreferences(context, "DynamicFilter");
        dynamicDistanceFilter = SharedPrefManager.getPreferences(context, "DistanceFilter");
        orderBasedClientFilter = SharedPrefManager.getPreferences(context, "OrderBasedClientLabelFiler");

        // Each close icon clears its own preferences and then calls this method again, so the
        // chips are redrawn from the new state before the list is filtered.
        orderFilterClose.setOnClickListener(v -> {
            SharedPrefManager.SetPreferences(context, "DynamicFilter", "");
            if (mAdapter != null) {
                String text = filterText.getText().toString().toLowerCase(Locale.getDefault());
                performDispositionStage();
                performClientTypeFilter(text);
            }
        });

        if (CRMStringUtil.isNonEmptyStr(dynamicDistanceFilter) && !dynamicDistanceFilter.equalsIgnoreCase("0")) {
            distanceFilter.setText(String.valueOf(dynamicDistanceFilter));
            distanceFilter.setVisibility(View.VISIBLE);
            distanceClose.setVisibility(View.VISIBLE);

        }

        if (CRMStringUtil.isNonEmptyStr(dynamicFilter) && !dynamicFilter.equalsIgnoreCase("0")) {
            orderStatusFiler.setText(String.valueOf(dynamicFilter));
            orderStatusFiler.setVisibility(View.VISIBLE);
            orderFilterClose.setVisibility(View.VISIBLE);
        }
        distanceClose.setOnClickListener(v -> {
            SharedPrefManager.SetPreferences(context, "DistanceFilter", "");
            if (mAdapter != null) {
                String text = filterText.getText().toString().toLowerCase(Locale.getDefault());
                performDispositionStage();
                performClientTypeFilter(text);
            }
        });


        //Stage And Disposition
        stageClose.setVisibility(View.GONE);
        stageFilter.setVisibility(View.GONE);

        dispositionClose.setVisibility(View.GONE);
        dispositionFilter.setVisibility(View.GONE);


        stageClientTypeOne = SharedPrefManager.getPreferences(context, "stageClientTypeOne");
        stageClientType = SharedPrefManager.getPreferences(context, "stageClientType");
        stageStage = SharedPrefManager.getPreferences(context, "stageParentFilter");
        stageChildStage = SharedPrefManager.getPreferences(context, "stageChildFilter");

        // Joins the set stage levels in fixed order with " > ", skipping unset ones. Values "A",
        // "B", "0", "C" give "A > B > C".
        StringBuilder stageText = new StringBuilder();

        if (CRMStringUtil.isNonEmptyStr(stageClientTypeOne) && !stageClientTypeOne.equalsIgnoreCase("0")) {
            stageText.append(stageClientTypeOne);
        }
        if (CRMStringUtil.isNonEmptyStr(stageClientType) && !stageClientType.equalsIgnoreCase("0")) {
            if (stageText.length() > 0) {
                stageText.append(" > ");
            }
            stageText.append(stageClientType);
        }
        if (CRMStringUtil.isNonEmptyStr(stageStage) && !stageStage.equalsIgnoreCase("0")) {
            if (stageText.length() > 0) {
                stageText.append(" > ");
            }
            stageText.append(stageStage);
        }
        if (CRMStringUtil.isNonEmptyStr(stageChildStage) && !stageChildStage.equalsIgnoreCase("0")) {
            if (stageText.length() > 0) {
                stageText.append(" > ");
            }
            stageText.append(stageChildStage);
        }

        if (stageText.length() > 0) {
            stageFilter.setText(String.valueOf(stageText.toString()));
            stageFilter.setVisibility(View.VISIBLE);
            stageClose.setVisibility(View.VISIBLE);
            // The close listener is attached only while the chip is shown.
            stageClose.setOnClickListener(v -> {
                SharedPrefManager.SetPreferences(context, "stageClientTypeOne", "");
                SharedPrefManager.SetPreferences(context, "stageClientType", "");
                SharedPrefManager.SetPreferences(context, "stageParentFilter", "");
                SharedPrefManager.SetPreferences(context, "stageChildFilter", "");
                if (mAdapter != null) {
                    String text = filterText.getText().toString().toLowerCase(Locale.getDefault());
                    performDispositionStage();
                    performClientTypeFilter(text);
                }
            });
        }


        dispositionClientTypeOne = SharedPrefManager.getPreferences(context, "dispositionClientTypeOne");
        dispositionClientType = SharedPrefManager.getPreferences(context, "dispositionClientType");
        dispositionDisposition = SharedPrefManager.getPreferences(context, "dispositionParentFilter");
        dispositionChildDisposition = SharedPrefManager.getPreferences(context, "dispositionChildFilter");

        // Same joining rule as the stage chip, using the disposition keys.
        StringBuilder dispositionText = new StringBuilder();

        if (CRMStringUtil.isNonEmptyStr(dispositionClientTypeOne) && !dispositionClientTypeOne.equalsIgnoreCase("0")) {
            dispositionText.append(dispositionClientTypeOne);
        }
        if (CRMStringUtil.isNonEmptyStr(dispositionClientType) && !dispositionClientType.equalsIgnoreCase("0")) {
            if (dispositionText.length() > 0) {
                dispositionText.append(" > ");
            }
            dispositionText.append(dispositionClientType);
        }
        if (CRMStringUtil.isNonEmptyStr(dispositionDisposition) && !dispositionDisposition.equalsIgnoreCase("0")) {
            if (dispositionText.length() > 0) {
                dispositionText.append(" > ");
            }
            dispositionText.append(dispositionDisposition);
        }
        if (CRMStringUtil.isNonEmptyStr(dispositionChildDisposition) && !dispositionChildDisposition.equalsIgnoreCase("0")) {
            if (dispositionText.length() > 0) {
                dispositionText.append(" > ");
            }
            dispositionText.append(dispositionChildDisposition);
        }

        if (dispositionText.length() > 0) {
            dispositionFilter.setText(String.valueOf(dispositionText.toString()));
            dispositionFilter.setVisibility(View.VISIBLE);
            dispositionClose.setVisibility(View.VISIBLE);
            dispositionClose.setOnClickListener(v -> {
                SharedPrefManager.SetPreferences(context, "dispositionClientTypeOne", "");
                SharedPrefManager.SetPreferences(context, "dispositionClientType", "");
                SharedPrefManager.SetPreferences(context, "dispositionParentFilter", "");
                SharedPrefManager.SetPreferences(context, "dispositionChildFilter", "");
                if (mAdapter != null) {
                    String text = filterText.getText().toString().toLowerCase(Locale.getDefault());
                    performDispositionStage();
                    performClientTypeFilter(text);
                }
            });
        }
    }

    /**
     * Shows the list or the empty card. The empty text uses the last selected filter name, so
     * "Active" gives "Active not available !!!" and no name gives "Client not available !!!".
     */
    protected void performDataShow() {
        if (mydataBeanArrayList != null) {
            myDataRecyclerView.setVisibility(View.VISIBLE);
            noPosts.setVisibility(View.GONE);
            if (mydataBeanArrayList.size() == 0) {
                myDataRecyclerView.setVisibility(View.GONE);
                String lastSelectedFilter = SharedPrefManager.getPreferences(context, "lastSelectedFilter");
                String text = "Client";
                if (CRMStringUtil.isNonEmptyStr(lastSelectedFilter)) {
                    text = lastSelectedFilter;
                }
                txtNoClientAvailable.setText(text + " not available !!!");
                noPosts.setVisibility(View.VISIBLE);
            }
            mAdapter.notifyDataSetChanged(mydataBeanArrayList);
        } else {
            if (mAdapter != null) {
                mAdapter.arraylist.clear();
            }
            myDataRecyclerView.setVisibility(View.GONE);
            String lastSelectedFilter = SharedPrefManager.getPreferences(context, "lastSelectedFilter");
            String text = "Client";
            if (CRMStringUtil.isNonEmptyStr(lastSelectedFilter)) {
                text = lastSelectedFilter;
            }
            txtNoClientAvailable.setText(text + " not available !!!");
            noPosts.setVisibility(View.VISIBLE);
        }

        // Chips are rebuilt before the adapter filter is applied below.
        performDispositionStage();

        String lastSelectedFilter = SharedPrefManager.getPreferences(context, "lastSelectedFilter");
        if (CRMStringUtil.isNonEmptyStr(lastSelectedFilter)) {
            // "All" is treated the same as no filter: every filter argument is empty.
            if (lastSelectedFilter.equalsIgnoreCase("All")) {
                mAdapter.filter("", "", "", "");
            } else {
                String action = SharedPrefManager.getPreferences(context, "lastSelectedFilterAction");
                mAdapter.filter(lastSelectedFilter, action, "", "");
            }
        } else {
            mAdapter.filter("", "", "", "");
        }

        //Show Beat Data
        CRMOfflineDataUtil.loadBeat(context, this, false, "beat_search_my_data");
    }

    /**
     * Starts the shared action mode on the first selection and finishes it when the count drops to
     * zero. The tapped row's custom client id and Emp_Id go to the callback.
     */
    protected void onListItemSelect(int position) {
        mAdapter.toggleSelection(position);//Toggle the selection
        boolean hasCheckedItems = mAdapter.getSelectedCount() > 0;//Check if any items are already selected or not
        if (hasCheckedItems && mActionMode == null) {
            mActionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(
                    new Toolbar_ActionMode_Callback(getActivity(), mAdapter, mydataBeanArrayList, true,
                            shareActiveValue, transferActiveValue, mydataBeanArrayList.get(position).getCustomClientId(), this,
                            isClientBeatTransfer, mydataBeanArrayList.get(position).getEmp_Id(),shareClientSelectionType));
        } else if (!hasCheckedItems && mActionMode != null) {
            mActionMode.finish();// there are no selected items, finish the actionMode
        }
        if (mActionMode != null) {
            mActionMode.setTitle(mAdapter.getSelectedCount() + " selected");//Set action mode title on item selection
        }
    }

    /**
     * mActionMode is static, so it must be reset here after the mode ends. Otherwise the next
     * selection would find it non-null and start no new mode.
     */
    public void setNullToActionMode() {
        if (mActionMode != null)
            mActionMode = null;
    }

    public void deleteRows(List<MyDataBean> message_models , ActionMode mode) {//Delete selected rows
        SparseBooleanArray selected = mAdapter.getSelectedIds();//Get selected ids
        //Loop all selected ids
        for (int i = (selected.size() - 1); i >= 0; i--) {
            if (selected.valueAt(i)) {
                //If current id is selected remove the item via key
                message_models.remove(selected.keyAt(i));
                mAdapter.notifyDataSetChanged();//Modify adapter data
            }
        }
        mode.finish();//Close action mode
    }

    private void performOnlineSearch() {
        // The search text is lowercased with the default locale before it is sent or used.
        String text = filterText.getText().toString().toLowerCase(Locale.getDefault());

        if (DialogUtil.checkInternetConnection(context)) {
            Intent search_intent = new Intent(getActivity(), SearchMyDataClientActivity.class);
            search_intent.putExtra("searchText", text);
            search_intent.putExtra("TAG", MySearchDataFragment.class.getName());
            search_intent.putExtra("global_search",false);
            startActivity(search_intent);
        } else {
            CRMAppUtil.showToast(context, R.string.kindly_go_online);
            if (mAdapter != null) {
                mAdapter.filter(text, "", "", "");
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == imgDatePicker) {
            openDatePickerDialog(getActivity());
        } else if (v != searchImage || !CRMStringUtil.isNonEmptyStr(filterText)) {
            if (v == clearSearch) {
                filterText.setText("");
                mydataBeanArrayList.clear();
                if (mAdapter != null) {
                    mAdapter.arraylist.clear();
                    mAdapter.notifyDataSetChanged();
                }
                loadMyData();
            } else if (v == imgBeatData) {
                if (mActionMode != null) {
                    mActionMode.finish();
                }
                // Any open selection mode is finished first, so a beat change does not leave rows
                // selected over a reloaded list.
                DialogUtil.performFetchShowBeatPopup(getActivity(), new OnDialogClick() {
                    @Override
                    public void onSubmitClick(Object object, int flag) {
                        loadMyData();
                    }

                    @Override
                    public void onDismiss(int flag) {

                    }
                }, isVisibleChangeBeat);
            }
        }
    }

    protected void openDatePickerDialog(Context context) {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,R.style.DialogTheme, (view, year, monthOfYear, dayOfMonth) -> {
            // monthOfYear is zero-based, so it is raised by one for display: month 2, day 7 gives
            // "3-7-" then the year. The two ints are added before any string joins, so the sum is
            // printed, not "21".
            txtSelectedDate.setText(monthOfYear + 1  + "-" + dayOfMonth + "-" + year);
        } , mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    @Override
    public void onSubmitClick(Object object, int flag) {

        // Picking "All" stores an empty value, which performDispositionStage reads as no filter.
        if (7036 == flag) {

            PropertyTypeBean propertyTypeBean = (PropertyTypeBean) object;
            if (CRMStringUtil.isNonEmptyStr(propertyTypeBean.getValue()) && propertyTypeBean.getValue().equalsIgnoreCase("All")) {
                SharedPrefManager.SetPreferences(context, "OrderBasedClientLabelFiler", "");
            } else {
                SharedPrefManager.SetPreferences(context, "OrderBasedClientLabelFiler", propertyTypeBean.getValue());
            }

            if (mAdapter != null) {
                String text = filterText.getText().toString().toLowerCase(Locale.getDefault());
                performDispositionStage();
                performClientTypeFilter(text);
            }
        } else if (object != null && 7028 == flag) {
            PropertyTypeBean propertyTypeBean = (PropertyTypeBean) object;
            if (CRMStringUtil.isNonEmptyStr(propertyTypeBean.getValue()) && propertyTypeBean.getValue().equalsIgnoreCase("All")) {
                SharedPrefManager.SetPreferences(context, "DynamicFilter", "");
            } else {
                SharedPrefManager.SetPreferences(context, "DynamicFilter", propertyTypeBean.getValue());
            }

            if (mAdapter != null) {
                String text = filterText.getText().toString().toLowerCase(Locale.getDefault());
                performDispositionStage();
                performClientTypeFilter(text);
            }
        }
    }
}
