/*
 * Shows today's schedule as a list of client rows, taking the list stored offline first and
 * fetching it again when that list is empty or the "ScheduleRefresh" preference is "1". Rows are
 * bound straight from todayScheduleList, which showTodaySchedule refills in place before the
 * adapter redraws. Each row's icons depend on right flags inherited from the base fragment
 * together with isFlagAllow for the row's client type. The activity icon opens a visit-status
 * dialog whose controls are wired to listener objects built with this fragment and the dialog's
 * views, and visitNoteFields links the note's form, filled by the dialog's adapter, to
 * onVisitStatusRating, which uploads the answers.
 */
package com.eltatia.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.activities.SearchMyDataClientActivity;
import com.eltatia.adapters.ActivityWorkFlowSelectionAdaptor;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.base.MassistMyDataTodayFragment;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.DialogUtilOrderSale;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The navigation_today_schedule tab: today's scheduled and beat clients. The list is the one kept
 * offline by SessionUtil; it is fetched again from Scheduler/GetTodayScheduleClients when none is
 * stored or when another screen has set "ScheduleRefresh" to "1". A row is My Data's row
 * (client_inflate_item) with the actions the rights allow: order, previous orders, van sale and MBQ
 * through this class's bases, the visit-status popup, and check-in, which My Data performs (it
 * writes the check-in back into this list).
 */
public class TodaysFragment extends MassistMyDataTodayFragment {

    /**
     * Backing list the adapter reads; it is refilled in place and never replaced, so the adapter
     * always sees the current rows.
     */
    private final List<MyDataBean> todayScheduleList = new ArrayList<>();
    private RecyclerView todayScheduleRecyclerView;
    private TextView noDataAvailable;
    /**
     * Theme code from the "themeColor" admin setting, passed to the order dialog; stays "0" when
     * that setting is missing.
     */
    private String themeColor = "0";
    /** The note's fields of the shown visit-status popup, by dynamic id, as they are filled in. */
    private final Map<Integer, TextView> visitNoteFields = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_todays, container, false);
        // context and aq are inherited fields the other methods use, so they are set before
        // anything else runs.
        context = getActivity();
        aq = new CRMAQuery(context);
        // Runs before the adapter is attached, so whatever it prepares is in place when the first
        // row binds.
        getRequiredFields();
        AdminSetting themeSetting = CRMGoogleRoomDatabase.getInstance(context).generalDao().getAdminSettingFlag("themeColor");
        if (themeSetting != null) {
            themeColor = themeSetting.getType();
        }
        Toolbar tool_bar = view.findViewById(R.id.tool_bar);
        TextView title = tool_bar.findViewById(R.id.title);
        title.setText(R.string.schedule);
        // The add-client icon is handled by this fragment's onClick.
        view.findViewById(R.id.img_add_client).setOnClickListener(this);
        noDataAvailable = view.findViewById(R.id.no_data_available);
        todayScheduleRecyclerView = view.findViewById(R.id.today_schedule_recycler_view);
        todayScheduleRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts empty; onResume fills the list.
        todayScheduleRecyclerView.setAdapter(new TodayScheduleAdapter());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored list shows at once and a fetch, if any, replaces it later. An unset
        // "ScheduleRefresh" reads as "", so with stored rows only an explicit "1" forces a fetch:
        // five stored rows and "0" show without a request, while zero stored rows always request.
        List<MyDataBean> offlineList = SessionUtil.getTodayScheduleListOffline(context);
        showTodaySchedule(offlineList);
        if (offlineList.size() == 0 || SharedPrefManager.getPreferences(context, "ScheduleRefresh").equalsIgnoreCase("1")) {
            getTodayScheduleClients();
        }
    }

    private void showTodaySchedule(List<MyDataBean> list) {
        // Copies into the field list rather than keeping the given one, so the adapter's list
        // object never changes.
        todayScheduleList.clear();
        todayScheduleList.addAll(list);
        todayScheduleRecyclerView.getAdapter().notifyDataSetChanged();
        // The empty-state text shows only when there are no rows.
        noDataAvailable.setVisibility(todayScheduleList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Offline, the stored list stays. A response replaces the stored list and clears
     * "ScheduleRefresh".
     */
    private void getTodayScheduleClients() {
        // No dialog here, unlike the other requests; the stored list simply stays on screen.
        if (!DialogUtil.checkInternetConnection(context)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("SessionId", SessionUtil.getSessionId(context));
            // Asks for company, individual and lead clients for the current date.
            jsonObject.put("Client_Type", "Company,Individual,Lead");
            jsonObject.put("Filter", "");
            jsonObject.put("Length", "250");
            jsonObject.put("OrderBy", "Time");
            jsonObject.put("Start", 0);
            jsonObject.put("workAssign", "All");
            jsonObject.put("Cmp_Id", SessionUtil.getCompanyId(context));
            jsonObject.put("Emp_Id", SessionUtil.getEmpId(context));
            jsonObject.put("Date", CRMStringUtil.getCurrentDateMMDDYYYY());
            // Without a known location both coordinates go as the string "0"; otherwise as
            // numbers.
            jsonObject.put("Lat", location != null ? location.getLatitude() : "0");
            jsonObject.put("Lng", location != null ? location.getLongitude() : "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        aq.post(URLConstants.BASE_URL + URLConstants.GET_TODAY_SCHEDULE, jsonObject, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject object, AjaxStatus status) {
                // A failed request leaves the list and the flag as they were, so a "1" flag
                // fetches again on the next resume; a response arriving after the fragment has
                // left is dropped.
                if (object != null && isAdded()) {
                    List<MyDataBean> list = ConversionHelper.getMyDataList(object, context);
                    // Storing first keeps the next resume showing this response even when offline.
                    SessionUtil.addTodayScheduleListOffline(context, list);
                    SharedPrefManager.SetPreferences(context, "ScheduleRefresh", "0");
                    showTodaySchedule(list);
                }
            }
        });
    }

    /**
     * Confirms the visit status. A checked box needs a remark and a connection, and then marks the
     * client inactive (MyCandidate/UpdateClientDynamicField) with that remark; the dialog closes.
     */
    public void onVisitStatusConfirm(Context context, CheckBox checkBox, EditText inputText, MyDataBean bean, Dialog dialog, String visitStatus, String remarks, CRMResponseListener listener, View view) {
        // Only a visible, checked box does anything beyond closing: an empty remark sets an error
        // and an offline device gets the no-connection dialog, and in both cases the dialog stays
        // open for another try.
        if (checkBox.getVisibility() == View.VISIBLE && checkBox.isChecked()) {
            if (CRMStringUtil.isEmptyStr(inputText)) {
                inputText.setError("Please enter the remark.");
                return;
            }
            if (!DialogUtil.checkInternetConnection(context)) {
                DialogUtil.showNoConnectionDialog(context);
                return;
            }
            // The update's answer is not awaited; the dialog closes straight after.
            CRMBuildQueries.performInActiveUpdateClient(context, bean, listener, "InActive", CRMStringUtil.getTextFromView(inputText));
        }
        dialog.dismiss();
    }

    /**
     * Swaps the note field for the activity layout and loads the activity form of page visitType
     * for client visitId; the form arrives at the listener with request code 1020.
     */
    public void onVisitStatusNote(String visitId, String visitName, String visitDate, EditText inputText, String visitType, LinearLayout layout, CRMResponseListener listener, View view) {
        // The remark field gives way to the form layout even when no stored client is found, in
        // which case the layout stays empty.
        inputText.setVisibility(View.GONE);
        layout.setVisibility(View.VISIBLE);
        // The client is looked up in Room with visitId as both arguments.
        MyDataBean myDataBean = CRMGoogleRoomDatabase.getInstance(getContext()).generalDao().getMyDataBeanByClient(visitId, visitId);
        if (myDataBean != null) {
            // The form's items come back to the popup's listener under
            // loadActivityFlowDataOffline, which fills the form list.
            CRMOfflineDataUtil.loadActivityFlowData(getContext(), listener, myDataBean.getClient_Type(), myDataBean.getContactType(), visitType, EltaTiaConstants.loadActivityFlowDataOffline, visitId);
        }
    }

    /**
     * Closes the rated visit. When its note was filled in, the note's answers go with the rating
     * (status) as the client's visit on visitDate into the upload queue
     * (DynamicForm/InsertDynamicValueList). Its layout is hidden, company "282" also hides the
     * first icon, and the dialog closes.
     */
    public void onVisitStatusRating(Dialog dialog, String visitId, String visitDate, CRMResponseListener listener, LinearLayout layout, Context context, ImageView firstImage, ImageView secondImage, String status, String remarks, View view) {
        JSONArray values = new JSONArray();
        // One answer per field the form's adapter reported, keyed by dynamic id; if the note was
        // never opened the map is empty and nothing is uploaded.
        for (Map.Entry<Integer, TextView> field : visitNoteFields.entrySet()) {
            values.put(CRMAppUtil.getJSONString(String.valueOf(field.getKey()), CRMStringUtil.getTextFromView(field.getValue()), CRMGoogleRoomDatabase.getInstance(context).generalDao()));
        }
        if (values.length() > 0) {
            JSONObject visit = new JSONObject();
            try {
                visit.put("DynamicValuetype", values);
                // The visit date, a comma, then the time at the moment of rating.
                visit.put("Comm_Date", visitDate + "," + CRMStringUtil.getCurrentTime());
                visit.put("Comm_Event", "Visit");
                visit.put("Status", status);
                visit.put("EmpId", SessionUtil.getEmpId(context));
                visit.put("Client_Id", visitId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Queued with request code 1019 through CRMBuildQueries.performDynamic; the dialog
            // does not wait for it.
            CRMBuildQueries.performDynamic(context, listener, visitId, visit, 1019);
        }
        // The form layout is hidden whether or not anything was sent.
        layout.setVisibility(View.GONE);
        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("282")) {
            firstImage.setVisibility(View.GONE);
        }
        dialog.dismiss();
    }

    /**
     * The add-client control: the client types are offered through DialogUtil.showClientTypes,
     * whose form then asks for today's beat (beat_selection) because this is a TodaysFragment.
     */
    @Override
    public void onClick(View v) {
        // Client types come from CRMOfflineDataUtil.loadClientType; an empty list gives a toast
        // instead of the chooser, and a failure is ignored.
        if (v.getId() == R.id.img_add_client) {
            CRMOfflineDataUtil.loadClientType(context, new CRMResponseListener() {
                @Override
                public void onResponse(Object response, int requestCode) {
                    // Copied so the chooser holds its own list.
                    List<PropertyTypeBean> list = new ArrayList<>((List<PropertyTypeBean>) response);
                    if (list.size() > 0) {
                        DialogUtil.showClientTypes(context, "Please Select Your Client Type", list, null, TodaysFragment.this, null);
                    } else {
                        CRMAppUtil.showToast(context, "No Client Type Found.");
                    }
                }

                @Override
                public void onFail(String message, int requestCode) {
                }
            }, true, EltaTiaConstants.loadClientType, false, true, "", "ClientType");
        }
    }

    /**
     * The visit-status popup of a row, as My Data's row opens its own (activity "ActivityDefault",
     * from "Direct", page "ActivityForm"): confirm, a note (the client's visit form) and a rating.
     */
    private void showVisitStatusPopup(MyDataBean myDataBean) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_today_visit_status);
        TextView title = dialog.findViewById(R.id.title);
        CheckBox inactiveCheckBox = dialog.findViewById(R.id.inactive_check_box);
        EditText remark = dialog.findViewById(R.id.remark);
        LinearLayout activityLayout = dialog.findViewById(R.id.activity_layout);
        RecyclerView formList = dialog.findViewById(R.id.parent_list);
        ImageView goodRating = dialog.findViewById(R.id.rating_good);
        ImageView poorRating = dialog.findViewById(R.id.rating_poor);
        title.setText(myDataBean.getClient_Name());
        List<ActivityDynamicWorkFlow> formItems = new ArrayList<>();
        // Cleared for each new popup so fields from an earlier client's form are never uploaded
        // with this rating.
        visitNoteFields.clear();
        formList.setLayoutManager(new LinearLayoutManager(context));
        // Each field the form's adapter reports is recorded by dynamic id; a repeated id replaces
        // the earlier view, and views that are not TextViews are ignored.
        formList.setAdapter(new ActivityWorkFlowSelectionAdaptor((AppCompatActivity) getActivity(), formItems, (item, view, layout) -> {
            if (view instanceof TextView) {
                visitNoteFields.put(item.getDynamicId(), (TextView) view);
            }
        }, myDataBean.getClient_Id(), "purchase"));
        // 1020 is the note's visit form; the inactive update's and the rating's answers are not
        // awaited.
        CRMResponseListener listener = new CRMResponseListener() {
            @Override
            public void onResponse(Object response, int requestCode) {
                // Only the form load fills the list; other request codes and a null response
                // change nothing.
                if (requestCode == EltaTiaConstants.loadActivityFlowDataOffline && response != null) {
                    formItems.clear();
                    formItems.addAll((Collection<ActivityDynamicWorkFlow>) response);
                    formList.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String message, int requestCode) {
            }
        };
        // Taken once when the popup opens, so the note and the rating use the same date.
        String visitDate = CRMStringUtil.getCurrentDateMMDDYYYY();
        dialog.findViewById(R.id.confirm).setOnClickListener(new TodaysFragmentConfirmListener(this, context, inactiveCheckBox, remark, myDataBean, dialog, isActivityDirectOpen, "Direct", listener));
        dialog.findViewById(R.id.note).setOnClickListener(new TodaysFragmentNoteListener(this, myDataBean.getClient_Id(), myDataBean.getClient_Name(), visitDate, remark, "ActivityForm", activityLayout, listener));
        // The two rating icons differ only in the status they carry, "Good" or "Poor", and each
        // receives both icons.
        goodRating.setOnClickListener(new TodaysFragmentRatingListener(this, dialog, myDataBean.getClient_Id(), visitDate, listener, activityLayout, context, goodRating, poorRating, "Good", ""));
        poorRating.setOnClickListener(new TodaysFragmentRatingListener(this, dialog, myDataBean.getClient_Id(), visitDate, listener, activityLayout, context, goodRating, poorRating, "Poor", ""));
        // Close only dismisses; nothing is sent.
        dialog.findViewById(R.id.close).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Check-in is My Data's: the client opens in My Data's search for its name (MySearchDataFragment,
     * a MyDataFragment), where its row's check-in runs and writes back into this list.
     */
    private void openInMyData(MyDataBean myDataBean) {
        Intent intent = new Intent(context, SearchMyDataClientActivity.class);
        intent.putExtra("searchText", myDataBean.getClient_Name());
        intent.putExtra("global_search", true);
        intent.putExtra("TAG", MySearchDataFragment.class.getName());
        startActivity(intent);
    }

    /**
     * Binds rows straight from todayScheduleList; a row's icon is hidden unless both the base flag
     * and isFlagAllow for its client type allow it.
     */
    private class TodayScheduleAdapter extends RecyclerView.Adapter<TodayScheduleAdapter.ViewHolder> {

        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView clientName;
            final TextView address;
            final TextView beatName;
            final TextView visitType;
            final TextView visitCheckInText;
            final TextView vanSales;
            final TextView money;
            final ImageView cart;
            final ImageView activity;
            final ImageView mbq;

            ViewHolder(View itemView) {
                super(itemView);
                clientName = itemView.findViewById(R.id.client_name);
                address = itemView.findViewById(R.id.address);
                beatName = itemView.findViewById(R.id.beat_name);
                visitType = itemView.findViewById(R.id.visit_type);
                visitCheckInText = itemView.findViewById(R.id.visit_check_in_text);
                vanSales = itemView.findViewById(R.id.vansales);
                money = itemView.findViewById(R.id.money);
                cart = itemView.findViewById(R.id.cart);
                activity = itemView.findViewById(R.id.activity);
                mbq = itemView.findViewById(R.id.mbq);
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.client_inflate_item, parent, false));
        }

        /**
         * The row's actions show under the same rights as on My Data's row.
         */
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            MyDataBean myDataBean = todayScheduleList.get(position);
            String clientType = myDataBean.getClient_Type();
            // Checked in only when the value is non-empty and equals "1" ignoring case; anything
            // else shows the check-in text.
            boolean checkedIn = CRMStringUtil.isNonEmptyStr(myDataBean.getCheckIn()) && myDataBean.getCheckIn().equalsIgnoreCase("1");
            holder.clientName.setText(myDataBean.getClient_Name());
            show(holder.address, myDataBean.getAddress());
            // A beat label appears only when the client has beats.
            show(holder.beatName, CRMStringUtil.isNonEmptyStr(myDataBean.getBeats()) ? "Beat Name : " + myDataBean.getBeats() : "");
            show(holder.visitType, clientType);
            holder.visitCheckInText.setText(checkedIn ? R.string.visit_check_out : R.string.visit_check_in);
            holder.visitCheckInText.setVisibility(View.VISIBLE);
            // Both labels open the client in My Data; this row reflects a change only when the
            // list is shown again, as onResume does.
            holder.visitCheckInText.setOnClickListener(v -> openInMyData(myDataBean));
            holder.cart.setVisibility(isPurchase && isFlagAllow("purchasereport", clientType) ? View.VISIBLE : View.GONE);
            // A checked-in client's order dialog gets isActivityCheckIn, any other client's gets
            // isActivityDirectOpen.
            holder.cart.setOnClickListener(v -> DialogUtilOrderSale.showPlaceOrderDialog(context, null, myDataBean.getClient_Id(), myDataBean.getClientSource(), true, themeColor, checkedIn ? isActivityCheckIn : isActivityDirectOpen, ""));
            // Previous orders show under either the cart's purchase rule or their own
            // previous-order rule.
            holder.money.setVisibility((isPurchase && isFlagAllow("purchasereport", clientType)) || (isPreviousOrder && isFlagAllow("previousOrderVisibleOnClient", clientType)) ? View.VISIBLE : View.GONE);
            holder.money.setOnClickListener(v -> openPreviousNewOrderActivity(myDataBean));
            // Van sale needs isVanSales "1", a loaded vansalebean and the client type allowed by
            // it.
            holder.vanSales.setVisibility(CRMStringUtil.isNonEmptyStr(isVanSales) && isVanSales.equalsIgnoreCase("1") && vansalebean != null && isFlagAllow(vansalebean, clientType) ? View.VISIBLE : View.GONE);
            holder.vanSales.setOnClickListener(v -> vanSales(myDataBean, false));
            holder.mbq.setVisibility(CRMStringUtil.isNonEmptyStr(isVisibleMBQ) && isVisibleMBQ.equalsIgnoreCase("1") && isFlagAllow("MBQ_suggest_order", clientType) ? View.VISIBLE : View.GONE);
            holder.mbq.setOnClickListener(v -> openMBQDetails(myDataBean));
            // A tap is refused with a toast for a client whose status is "InActive" in any letter
            // case.
            holder.activity.setVisibility(isVisiblePopup.equalsIgnoreCase("1") && isFlagAllow("ActivityPopUp", clientType) ? View.VISIBLE : View.GONE);
            holder.activity.setOnClickListener(v -> {
                if (CRMStringUtil.isNonEmptyStr(myDataBean.getClientStatus()) && myDataBean.getClientStatus().equalsIgnoreCase("InActive")) {
                    CRMAppUtil.showToast(context, "Client Inactive..!!");
                } else {
                    showVisitStatusPopup(myDataBean);
                }
            });
        }

        /**
         * Text that CRMStringUtil.isNonEmptyStr rejects hides the view rather than leaving a blank
         * line.
         */
        private void show(TextView view, String text) {
            view.setText(text);
            view.setVisibility(CRMStringUtil.isNonEmptyStr(text) ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return todayScheduleList.size();
        }
    }
}
