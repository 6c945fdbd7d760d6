package com.eltatia.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.bean.MyDataBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.base.MassistMyDataTodayFragment;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The navigation_today_schedule tab: today's scheduled and beat clients. The list is the one kept
 * offline by SessionUtil; it is fetched again from Scheduler/GetTodayScheduleClients when none is
 * stored or when another screen has set "ScheduleRefresh" to "1".
 */
public class TodaysFragment extends MassistMyDataTodayFragment {

    private final List<MyDataBean> todayScheduleList = new ArrayList<>();
    private RecyclerView todayScheduleRecyclerView;
    private TextView noDataAvailable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_todays, container, false);
        context = getActivity();
        aq = new CRMAQuery(context);
        Toolbar tool_bar = view.findViewById(R.id.tool_bar);
        TextView title = tool_bar.findViewById(R.id.title);
        title.setText(R.string.schedule);
        noDataAvailable = view.findViewById(R.id.no_data_available);
        todayScheduleRecyclerView = view.findViewById(R.id.today_schedule_recycler_view);
        todayScheduleRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        todayScheduleRecyclerView.setAdapter(new TodayScheduleAdapter());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        List<MyDataBean> offlineList = SessionUtil.getTodayScheduleListOffline(context);
        showTodaySchedule(offlineList);
        if (offlineList.size() == 0 || SharedPrefManager.getPreferences(context, "ScheduleRefresh").equalsIgnoreCase("1")) {
            getTodayScheduleClients();
        }
    }

    private void showTodaySchedule(List<MyDataBean> list) {
        todayScheduleList.clear();
        todayScheduleList.addAll(list);
        todayScheduleRecyclerView.getAdapter().notifyDataSetChanged();
        noDataAvailable.setVisibility(todayScheduleList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Offline, the stored list stays. A response replaces the stored list and clears
     * "ScheduleRefresh".
     */
    private void getTodayScheduleClients() {
        if (!DialogUtil.checkInternetConnection(context)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("SessionId", SessionUtil.getSessionId(context));
            jsonObject.put("Client_Type", "Company,Individual,Lead");
            jsonObject.put("Filter", "");
            jsonObject.put("Length", "250");
            jsonObject.put("OrderBy", "Time");
            jsonObject.put("Start", 0);
            jsonObject.put("workAssign", "All");
            jsonObject.put("Cmp_Id", SessionUtil.getCompanyId(context));
            jsonObject.put("Emp_Id", SessionUtil.getEmpId(context));
            jsonObject.put("Date", CRMStringUtil.getCurrentDateMMDDYYYY());
            jsonObject.put("Lat", location != null ? location.getLatitude() : "0");
            jsonObject.put("Lng", location != null ? location.getLongitude() : "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        aq.post(URLConstants.BASE_URL + URLConstants.GET_TODAY_SCHEDULE, jsonObject, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject object, AjaxStatus status) {
                if (object != null && isAdded()) {
                    List<MyDataBean> list = ConversionHelper.getMyDataList(object, context);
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
        if (checkBox.getVisibility() == View.VISIBLE && checkBox.isChecked()) {
            if (CRMStringUtil.isEmptyStr(inputText)) {
                inputText.setError("Please enter the remark.");
                return;
            }
            if (!DialogUtil.checkInternetConnection(context)) {
                DialogUtil.showNoConnectionDialog(context);
                return;
            }
            CRMBuildQueries.performInActiveUpdateClient(context, bean, listener, "InActive", CRMStringUtil.getTextFromView(inputText));
        }
        dialog.dismiss();
    }

    /**
     * Swaps the note field for the activity layout and loads the activity form of page visitType
     * for client visitId; the form arrives at the listener with request code 1020.
     */
    public void onVisitStatusNote(String visitId, String visitName, String visitDate, EditText inputText, String visitType, LinearLayout layout, CRMResponseListener listener, View view) {
        inputText.setVisibility(View.GONE);
        layout.setVisibility(View.VISIBLE);
        MyDataBean myDataBean = CRMGoogleRoomDatabase.getInstance(getContext()).generalDao().getMyDataBeanByClient(visitId, visitId);
        if (myDataBean != null) {
            CRMOfflineDataUtil.loadActivityFlowData(getContext(), listener, myDataBean.getClient_Type(), myDataBean.getContactType(), visitType, 1020, visitId);
        }
    }

    /**
     * Closes the rated visit: its layout is hidden, company "282" also hides the first icon, and
     * the dialog closes.
     */
    public void onVisitStatusRating(Dialog dialog, String visitId, String visitDate, CRMResponseListener listener, LinearLayout layout, Context context, ImageView firstImage, ImageView secondImage, String status, String remarks, View view) {
        layout.setVisibility(View.GONE);
        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("282")) {
            firstImage.setVisibility(View.GONE);
        }
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {

    }

    private class TodayScheduleAdapter extends RecyclerView.Adapter<TodayScheduleAdapter.ViewHolder> {

        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView clientName;
            final TextView clientDetails;

            ViewHolder(View itemView) {
                super(itemView);
                clientName = itemView.findViewById(android.R.id.text1);
                clientDetails = itemView.findViewById(android.R.id.text2);
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            MyDataBean myDataBean = todayScheduleList.get(position);
            holder.clientName.setText(myDataBean.getClient_Name());
            // For example "Retailer, MG Road"; a missing part is left out.
            StringBuilder details = new StringBuilder();
            if (CRMStringUtil.isNonEmptyStr(myDataBean.getClient_Type())) {
                details.append(myDataBean.getClient_Type());
            }
            if (CRMStringUtil.isNonEmptyStr(myDataBean.getAddress())) {
                details.append(details.length() > 0 ? ", " : "").append(myDataBean.getAddress());
            }
            holder.clientDetails.setText(details.toString());
        }

        @Override
        public int getItemCount() {
            return todayScheduleList.size();
        }
    }
}
