package com.eltatia.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.activities.EmpVisitScheduleActivity;
import com.eltatia.bean.HomeMenuBean;
import com.eltatia.bean.WidgetsBean;
import com.eltatia.bean.WidgetsClientBean;
import com.eltatia.bean.WidgetsDetailsViewBean;
import com.eltatia.bean.WorkingHrsPlaceData;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.base.MassistFragment;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.GifImageView;
import com.eltatia.utils.SessionUtil;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import org.solovyev.android.views.llm.LinearLayoutManager;

/*
 * Home screen fragment. Holds the nested adapters, receivers and view holders that
 * handle the home screen lists, widget counts and working-hours selection.
 */
public class HomeFragment extends MassistFragment implements View.OnClickListener, OnDialogClick, CRMResponseListener {
    private int flag;
    private Context context;
    private Activity activity;
    private View view;


    private Dialog bottomSheet;
    /**
     * Set together when a place row is tapped; selectedPlaceID also decides which place radio is
     * drawn checked.
     */
    private String selectedPlaceID, selectedPlaceAddressId, isVerified;
    private String attendanceClientId, attendanceCustomClientId;
    private String disableWorkingHrsSystemOffRemarkDispalyOrder;
    public TextView workingHoursTextViewONOFF;
    public SwitchCompat on_off;
    LinearLayout systemOffLayout;
    /**
     * Gates the system-off layout handling in UpdateBadgeCount.
     */
    boolean isWorkingHoursOnOffEnable;
    private CRMAQuery aq;
    private GeneralDao generalDao;


    /**
     * Refreshes the approval, notification and quiz badges on each broadcast, then the
     * working-hours state when those views exist.
     */
    class UpdateBadgeCount extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            setApprovalBadge();
            setNotificationBadge();
            setNewQuiz();
            // The working-hours switch is refreshed only once both of its views are assigned;
            // before that the broadcast updates the badges alone.
            if (workingHoursTextViewONOFF != null && on_off != null)
                setUpWorkingHoursOnOff();

            if (isWorkingHoursOnOffEnable) {
                String systemOffText = SharedPrefManager.getPreferences(context, "SystemOffText");
                // The system-off layout appears only when the stored text equals "System",
                // ignoring case, and the layout exists.
                if (systemOffText.equalsIgnoreCase("System") && systemOffLayout!=null) {
                    systemOffLayout.setVisibility(View.VISIBLE);
                    // Setting "1" overrides the VISIBLE set just above, so the layout ends hidden;
                    // any other or empty value leaves it shown.
                    if(CRMStringUtil.isNonEmptyStr(disableWorkingHrsSystemOffRemarkDispalyOrder) &&
                            disableWorkingHrsSystemOffRemarkDispalyOrder.equalsIgnoreCase("1"))
                    systemOffLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    class RetailerAdapter extends RecyclerView.Adapter<RetailerAdapter.MyViewHolder> {
        private final List<HomeMenuBean> widgetsBeanList;

        @Override
        public int getItemCount() {
            return widgetsBeanList.size();
        }

        private class MyViewHolder extends RecyclerView.ViewHolder {
            private final TextView widgetName, txt;
            private final RelativeLayout item, layout_bg;
            private final GifImageView gifImageView;
            private final RelativeLayout bg_red_button_rounded;
            private final LinearLayout icon_bg;
            private final View view;

            public MyViewHolder(View view) {
                super(view);
                this.view = view;
                widgetName = (TextView) view.findViewById(R.id.heading1);
                icon_bg = (LinearLayout) view.findViewById(R.id.icon_bg);
                item = (RelativeLayout) view.findViewById(R.id.layout);
                gifImageView = (GifImageView) view.findViewById(R.id.GifImageView);
                // bg_red_button_rounded and layout_bg both hold the same R.id.layout_bg view.
                bg_red_button_rounded = view.findViewById(R.id.layout_bg);
                txt = view.findViewById(R.id.txt);
                layout_bg = view.findViewById(R.id.layout_bg);

            }

            public View getView() {
                return view;
            }
        }
    }

    public class MTDWidgetAdapter extends RecyclerView.Adapter<MTDWidgetAdapter.MyViewHolder> {
        private final List<WidgetsBean> widgetsBeanList;
        private final String startDate, endDate;
        private String flag;


        /**
         * Start and end dates are stored in swapped statement order, but each lands in its
         * matching field.
         */
        public MTDWidgetAdapter(List<WidgetsBean> widgetsBeanList, String startDate, String endDate, String flag) {
            this.widgetsBeanList = widgetsBeanList;
            this.endDate = endDate;
            this.startDate = startDate;
            this.flag = flag;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_order_widget, parent, false);
            return new MyViewHolder(view);
        }


    }

    /**
     * Lists working-hours places as radio rows. Choosing one records the place, address, client
     * ids and verification flag on the fragment.
     */
    class WorkingHoursPlaceAdapter extends RecyclerView.Adapter<WorkingHoursPlaceAdapter.MyViewHolder> {
        private final List<WorkingHrsPlaceData> workingHrsPlaceDataList;

        public WorkingHoursPlaceAdapter(List<WorkingHrsPlaceData> workingHrsPlaceDataList) {
            this.workingHrsPlaceDataList = workingHrsPlaceDataList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.working_hr_place_data, parent, false);

            return new MyViewHolder(itemView);
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            private final RadioButton radioButton;
            private final TextView prefer_area;

            public MyViewHolder(View itemView) {
                super(itemView);
                radioButton = itemView.findViewById(R.id.radioButton);
                prefer_area = itemView.findViewById(R.id.prefer_area);

            }
        }


        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            final WorkingHrsPlaceData workingHrsPlaceData = workingHrsPlaceDataList.get(position);
            holder.radioButton.setText(workingHrsPlaceData.getViewText());
            if (CRMStringUtil.isEmptyStr(workingHrsPlaceData.getPreferredArea()))
                holder.prefer_area.setVisibility(View.GONE);
            else
                holder.prefer_area.setVisibility(View.VISIBLE);

            holder.prefer_area.setText(workingHrsPlaceData.getPreferredArea());
            // Holders are recycled, so the check is reset before being set again; otherwise a
            // reused row could keep a stale tick.
            holder.radioButton.setChecked(false);
            // Only the row whose id matches selectedPlaceID, ignoring case, is checked; with no
            // selection every row stays unchecked.
            if (CRMStringUtil.isNonEmptyStr(selectedPlaceID) && selectedPlaceID.equalsIgnoreCase(workingHrsPlaceData.getId()))
                holder.radioButton.setChecked(true);

            // A tapped radio button checks itself, so each outcome below must settle the check
            // state. An inactive client unchecks the row and returns before notifyDataSetChanged,
            // leaving the previous selection in place. A client missing from the local table (null
            // entity) is accepted like an active one.
            holder.radioButton.setOnClickListener(v -> {
                try {

                    ClientEntity clientEntity = generalDao.getClientEntity(workingHrsPlaceData.getClient_id());
                    if (clientEntity != null && CRMStringUtil.isNonEmptyStr(clientEntity.getClientStatus()) &&
                            clientEntity.getClientStatus().equalsIgnoreCase("inactive")) {
                        holder.radioButton.setChecked(false);
                        CRMAppUtil.showToast(context, clientEntity.getClientName() + " marked is inactive.please select another client.");
                        return;
                    } else {
                        selectedPlaceID = workingHrsPlaceData.getId();
                        isVerified = workingHrsPlaceData.getIsVerified();
                        attendanceClientId = workingHrsPlaceData.getClient_id();
                        attendanceCustomClientId = workingHrsPlaceData.getCustomClientId();
                        selectedPlaceAddressId = workingHrsPlaceData.getAddress_Id();
                    }
                } catch (Exception e) {
                    // On any exception only isVerified is forced to "0"; selectedPlaceID and the
                    // other ids keep their previous values.
                    isVerified = "0";
                    e.printStackTrace();
                }
                // Rebinding every row is what clears the previously checked radio, since each bind
                // recomputes the check from selectedPlaceID.
                notifyDataSetChanged();

            });

        }

        @Override
        public int getItemCount() {
            return workingHrsPlaceDataList.size();
        }


    }

    /**
     * One row per client bean. The row either shows a count that opens details or a collapsible
     * contact panel. The x-axis value and the dates are used when a count is tapped.
     */
    class WidgetsClientAdapter extends RecyclerView.Adapter<WidgetsClientAdapter.MyViewHolder> {
        private final List<WidgetsClientBean> widgetsClientBeanList;
        private final String filterData;
        private final String xAxisParams;
        private final String filterStage, dataFilter;
        private final String startDate, endDate;


        public WidgetsClientAdapter(List<WidgetsClientBean> widgetsForm, String xAxisParams, String filterData, String filterStage, String dataFilter, String dateChangeStart, String dateChangeEnd) {
            this.widgetsClientBeanList = widgetsForm;
            this.xAxisParams = xAxisParams;
            this.filterData = filterData;
            this.filterStage = filterStage;
            this.dataFilter = dataFilter;
            this.startDate = dateChangeStart;
            this.endDate = dateChangeEnd;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_widgets_client_list, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            final WidgetsClientBean clientBean = widgetsClientBeanList.get(position);

            CRMImageUtil.setUpImage(holder.photo, clientBean.getImageUrl());
            holder.mobile.setText(Html.fromHtml(clientBean.getMobile()));
            holder.email.setText(Html.fromHtml(clientBean.getEmail()));
            holder.address.setText(Html.fromHtml(clientBean.getAddress()));
            // The details panel is collapsed on every bind so a recycled row never opens already
            // expanded.
            holder.layout.setVisibility(View.GONE);
            // An empty count shows the expandable details row. A positive count shows a tappable
            // count, and zero shows the details row. A negative count matches neither branch, so
            // that row keeps the visibilities and listeners from its last binding. A non-numeric
            // count makes parseInt throw NumberFormatException.
            if (!clientBean.getCounting().equalsIgnoreCase("")) {
                if (Integer.parseInt(clientBean.getCounting()) > 0) {
                    holder.viewDetails.setVisibility(View.GONE);
                    holder.count.setVisibility(View.VISIBLE);
                    holder.name.setText(clientBean.getEmpName());
                    String xAxisItem = clientBean.getCounting();
                    holder.count.setText(xAxisItem);
                    holder.count.setOnClickListener(v -> {

                        // This x-axis value opens the visit schedule screen for the employee and
                        // date range instead of requesting detail rows.
                        if (xAxisParams.equalsIgnoreCase("Employee Visit Schedule")) {
                            Intent intent = new Intent(activity, EmpVisitScheduleActivity.class);
                            intent.putExtra("startDate", startDate);
                            intent.putExtra("endDate", endDate);
                            intent.putExtra("empId", clientBean.getEmpId());
                            startActivity(intent);
                        } else {
                            getDetailedDataList(clientBean);
                        }
                    });
                } else if (Integer.parseInt(clientBean.getCounting()) == 0) {
                    holder.viewDetails.setVisibility(View.VISIBLE);
                    String name = clientBean.getClientName() + " - " + clientBean.getEmpName();
                    holder.name.setText(name);
                    holder.count.setVisibility(View.GONE);

                    holder.viewDetails.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only VISIBLE and GONE are toggled; an INVISIBLE panel is left as it
                            // is.
                            if (holder.layout.getVisibility() == View.VISIBLE) {
                                holder.layout.setVisibility(View.GONE);
                                holder.viewDetails.setImageResource(R.drawable.ic_down_caret);
                            } else if (holder.layout.getVisibility() == View.GONE) {
                                holder.layout.setVisibility(View.VISIBLE);
                                holder.viewDetails.setImageResource(R.drawable.ic_up_caret);

                            }

                        }
                    });

                }
            } else {
                holder.viewDetails.setVisibility(View.VISIBLE);
                holder.count.setVisibility(View.GONE);
                holder.name.setText(clientBean.getClientName() + " - " + clientBean.getEmpName());

                holder.viewDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (holder.layout.getVisibility() == View.VISIBLE) {
                            holder.layout.setVisibility(View.GONE);
                            holder.viewDetails.setImageResource(R.drawable.ic_down_caret);
                        } else if (holder.layout.getVisibility() == View.GONE) {
                            holder.layout.setVisibility(View.VISIBLE);
                            holder.viewDetails.setImageResource(R.drawable.ic_up_caret);

                        }

                    }
                });

            }

        }

        /**
         * Posts the detail request for one client row and shows the result in a dialog list.
         */
        private void getDetailedDataList(final WidgetsClientBean widgetsClientBean) {
            // Without a connection no request is made and nothing is shown.
            if (DialogUtil.checkInternetConnection(activity)) {
                String targetURL = URLConstants.BASE_URL + "Widget/GetDeshBoardWidgetData";
                final ProgressDialog progress = new ProgressDialog(activity);
                progress.setMessage(getString(R.string.loading));
                progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progress.setIndeterminate(true);
                // The dialog is not cancelable and is handed to aq.progress with the request, so
                // the user cannot dismiss the spinner by hand.
                progress.setCancelable(false);
                progress.show();

                JSONObject params = new JSONObject();
                try {
                    params.put("SessionId", SessionUtil.getSessionId(activity));
                    // Job_Id, DateChange and DataView are fixed here; only the employee, client
                    // type, dates and filters vary per call.
                    params.put("Job_Id", "");
                    params.put("Emp_Id", widgetsClientBean.getEmpId());
                    params.put("ClientType", widgetsClientBean.getClientType());
                    params.put("StartDate", startDate);
                    params.put("EndDate", endDate);
                    params.put("DateChange", "0");
                    params.put("DataView", "DetailedDataMobile");
                    // The per-client bean's filter is sent, not this adapter's filterData field.
                    params.put("FilterData", widgetsClientBean.getFilterData());
                    params.put("FilterStage", filterStage);
                    params.put("dataFilter", dataFilter);


                } catch (JSONException e) {
                    e.printStackTrace();
                }

                aq.progress(progress).post(targetURL, params, JSONObject.class, new AjaxCallback<JSONObject>() {
                    @Override
                    public void callback(String url, JSONObject json, AjaxStatus status) {
                        // A null response, as after a failed request, shows no dialog and no
                        // message.
                        if (json != null) {
                            // This local dialog is separate from the fragment's bottomSheet field,
                            // and each successful response opens a new one.
                            final Dialog bottomSheet = new Dialog(activity);
                            bottomSheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            bottomSheet.setContentView(R.layout.dialog_count_details);
                            bottomSheet.show();

                            ImageView close = bottomSheet.findViewById(R.id.close);
                            close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    bottomSheet.dismiss();
                                }
                            });

                            RecyclerView detailList = bottomSheet.findViewById(R.id.recycler_view);
                            RecyclerView.LayoutManager recyclerLayoutManager = new LinearLayoutManager(activity);
                            detailList.setLayoutManager(recyclerLayoutManager);
                            List<WidgetsDetailsViewBean> detailedBeanList = new ArrayList<>();

                            // The empty list above is replaced by the converted response.
                            detailedBeanList = ConversionHelper.getDetailViewList(json);

                            // The bean's filter value decides how the detail rows label their
                            // fields.
                            RecyclerView.Adapter adapter = new WidgetsDetailedViewAdapter(detailedBeanList, widgetsClientBean.getFilterData());
                            detailList.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                        }
                    }
                });
            }


        }


        @Override
        public int getItemCount() {
            return widgetsClientBeanList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            private final TextView name, mobile, email, address, count;
            private final ImageView photo, viewDetails;
            private final LinearLayout layout;

            public MyViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.client_name);
                photo = (ImageView) itemView.findViewById(R.id.user_image);
                mobile = (TextView) itemView.findViewById(R.id.mobile);
                email = (TextView) itemView.findViewById(R.id.email);
                address = (TextView) itemView.findViewById(R.id.address);
                count = (TextView) itemView.findViewById(R.id.count);
                viewDetails = (ImageView) itemView.findViewById(R.id.view_more);
                layout = itemView.findViewById(R.id.details_layout);
            }
        }
    }

    /**
     * Detail rows for the dialog; the filter value passed in picks between order labels and the
     * general labels.
     */
    class WidgetsDetailedViewAdapter extends RecyclerView.Adapter<WidgetsDetailedViewAdapter.MyViewHolder> {
        private final List<WidgetsDetailsViewBean> widgetsClientBeanList;
        String filterData;

        public WidgetsDetailedViewAdapter(List<WidgetsDetailsViewBean> widgetsClientBean, String filterData) {
            this.widgetsClientBeanList = widgetsClientBean;
            this.filterData = filterData;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_widgets_detailed_view, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            WidgetsDetailsViewBean detailsViewBean = widgetsClientBeanList.get(position);
            holder.name.setText(detailsViewBean.getCandidateName());
            // "TotalOrder" reuses the email, mobile and positions fields as amount, paid and
            // product count, and does no null checks. The other branch does check for null.
            if (filterData.equalsIgnoreCase("TotalOrder")) {
                holder.title.setText("Client: " + detailsViewBean.getJobTitle());
                holder.email.setText("Amount: " + Html.fromHtml(detailsViewBean.getEmail()));
                holder.mobile.setText("Paid: " + Html.fromHtml(detailsViewBean.getMobile()));
                holder.stage.setText("No. of products: " + detailsViewBean.getPositions());
                // Date and time are joined with no separator.
                holder.date.setText(detailsViewBean.getDate() + detailsViewBean.getTime());
                holder.status.setText("Status: " + detailsViewBean.getStatus());
                holder.recruiter.setText("" + detailsViewBean.getRecruiter());
            } else {
                // For other filters a null field shows only its label, so every row keeps the same
                // set of lines.
                if (detailsViewBean.getJobTitle() != null) {
                    holder.title.setText("Title: " + detailsViewBean.getJobTitle());
                } else {
                    holder.title.setText("Title: ");
                }
                if (detailsViewBean.getEmail() != null) {
                    holder.email.setText("Email: " + Html.fromHtml(detailsViewBean.getEmail()));
                } else {
                    holder.email.setText("Email: ");
                }
                if (detailsViewBean.getMobile() != null) {
                    holder.mobile.setText("Mobile: " + Html.fromHtml(detailsViewBean.getMobile()));
                } else {
                    holder.mobile.setText("Mobile: ");
                }

                if (detailsViewBean.getPositions() != null) {
                    holder.stage.setText("No. of positions: " + detailsViewBean.getPositions());
                } else {
                    holder.stage.setText("No. of positions: ");
                }

                // The date line is filled only when both date and time are present; otherwise it
                // is blank.
                if (detailsViewBean.getDate() != null && detailsViewBean.getTime() != null) {
                    holder.date.setText(detailsViewBean.getDate() + detailsViewBean.getTime());
                } else {
                    holder.date.setText("");
                }
                if (detailsViewBean.getStatus() != null) {
                    holder.status.setText("Status: " + detailsViewBean.getStatus());
                } else {
                    holder.status.setText("Status: ");
                }
                if (detailsViewBean.getRecruiter() != null) {
                    holder.recruiter.setText("Client:" + detailsViewBean.getRecruiter());
                } else {
                    holder.recruiter.setText("");
                }
            }
        }

        @Override
        public int getItemCount() {
            return widgetsClientBeanList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            private final TextView name, mobile, email, date, recruiter, title, stage, status;

            public MyViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.name);
                title = itemView.findViewById(R.id.job_title);
                email = itemView.findViewById(R.id.email);
                mobile = itemView.findViewById(R.id.mobile);
                stage = itemView.findViewById(R.id.no_of_positions);
                date = itemView.findViewById(R.id.date);
                status = itemView.findViewById(R.id.status);
                recruiter = itemView.findViewById(R.id.recruiter);

            }
        }
    }


}
