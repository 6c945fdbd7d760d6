/*
 * Renders a list of field activity events as cards with check-in and check-out controls, contact
 * buttons and detail links. User actions go back to the host through OnDialogClick, each with an
 * action code, or through ShowClientTypeWithReferedList. The constructor reads several admin
 * setting flags and one DynamicFormContent from Room once, and onBindViewHolder combines them with
 * each event's fields to decide what is shown. mTagsBean is the list on screen and is the caller's
 * own list object, while tempProducts is an unfiltered copy. The status filter reads tempProducts
 * and rewrites mTagsBean in place, and notifyDataSetChanged(ArrayList) replaces that copy.
 */
package com.eltatia.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.adapters.adapterViewHolder.FieldActivityViewHolder;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.dbGoogleRoom.entities.DynamicFormEvent;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.CircleTransform;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class FieldActivityAdapter extends RecyclerView.Adapter<FieldActivityViewHolder> implements Filterable {

    /**
     * Host activity; used for resources, toasts, the call permission check and starting call
     * intents.
     */
    private final Activity mActivity;
    private final Context mContext;
    private final GeneralDao generalDao;
    private final OnDialogClick onDialogClick;
    /**
     * Loaded once in the constructor; when null, every row hides the check-in button and gets no
     * click handler for it.
     */
    private final DynamicFormContent dynamicFormContent;
    /**
     * Each boolean flag below is true when an AdminSetting row exists for its key; the row's
     * contents are not consulted for these.
     */
    private final boolean isEditFieldActivity;
    private final boolean isWorkingHrsButton;
    private final boolean isStartFieldActivityAfterWorkingOn;
    private final boolean isEndFieldActivityAfterWorkingOn;
    private final boolean isWorkingHoursEnable;
    /**
     * Kept as a row rather than a boolean because CRMAppUtil.isFlagAllow checks it against the
     * event title for the camera icon and the end-activity preview rule.
     */
    private final AdminSetting fieldActivityPopup;
    /**
     * When present, the popup related actions are limited to events whose empId matches the
     * session employee; when absent, any event qualifies.
     */
    private final AdminSetting fieldActivityPopuCreateBy;
    /**
     * Raw list shown by the adapter; items are cast to DynamicFormEvent in onBindViewHolder, and
     * the filter clears and refills it in place, so the caller's list changes too.
     */
    private final ArrayList mTagsBean;
    private final String color;

    private final AdminSetting processPreviewEnable;
    private final AdminSetting fieldActivityRequestIsApproved;
    /**
     * Its displayOrder holds the maximum number of check-ins and its description is the toast text
     * shown when that limit is reached.
     */
    private final AdminSetting fieldActivityCheckInCheckOutLimit;
    private final String themeColor;
    private LayoutInflater li;
    private ViewGroup parent;
    private View itemView;

    private  CRMResponseListener crmResponseListener;
    /**
     * When empty, the check-in limit is enforced on Start Activity; any non-empty value skips it.
     */
    private String activityType;
    /**
     * Unfiltered source for getFilter; it starts as a copy of mTagsBean so an empty constraint can
     * restore the full list after a narrower filter.
     */
    private ArrayList<DynamicFormEvent> tempProducts;
    private ShowClientTypeWithReferedList showClientTypeWithReferedList;

    /**
     * Receives the candidate client entries built when the add-client icon is tapped, together
     * with the tapped event.
     */
    public interface ShowClientTypeWithReferedList{
        void showClientTypeWithReferedList(ArrayList<PropertyTypeBean> getGetFlagsFieldActivity, DynamicFormEvent dynamicFormEvent);
    }

    /**
     * Runs several Room queries synchronously while constructing. The list argument is stored by
     * reference as mTagsBean, and a separate copy is kept in tempProducts.
     */
    public FieldActivityAdapter(Context context, ArrayList mTagsBean, OnDialogClick onDialogClick, boolean
            isCheckBoxVisible, String source_ClintId, String color, FragmentActivity fragmentActivity,
                                GeneralDao generalDao, AdminSetting processPreviewEnable, String themeColor, CRMResponseListener crmResponseListener, String activityType, ShowClientTypeWithReferedList showClientTypeWithReferedList) {
        this.mContext = context;
        this.mTagsBean = mTagsBean;
        this.tempProducts = new ArrayList<>(this.mTagsBean);
        this.color = color;
        this.mActivity = fragmentActivity;
        this.onDialogClick = onDialogClick;
        this.generalDao = generalDao;
        // Fetched through the database singleton's dao rather than the generalDao argument; the
        // fixed arguments select the start-activity form of ActivityPlan.
        this.dynamicFormContent = CRMGoogleRoomDatabase.getInstance(mContext).generalDao().getDynamicFormContent
                ("ActivityPlan", "", "1", "", "startactivity");

        this.fieldActivityPopup = generalDao.getAdminSettingFlag("FieldActivityPopUp");
        this.isEditFieldActivity = generalDao.getAdminSettingFlag("editFieldActivity") != null;
        this.isWorkingHrsButton = generalDao.getAdminSettingFlag("working_hrs_button") != null;
        this.isStartFieldActivityAfterWorkingOn = generalDao.getAdminSettingFlag(
                "StartFieldActivityAfterWorkingOn") != null;
        this.isEndFieldActivityAfterWorkingOn = generalDao.getAdminSettingFlag(
                "EndFieldActivityAfterWorkingOn") != null;

        this.fieldActivityPopuCreateBy = generalDao.getAdminSettingFlag("fieldactivity_popup_createBy");
        this.processPreviewEnable = processPreviewEnable;

        this.isWorkingHoursEnable = generalDao.getAdminSettingFlag("working_hrs_button")!= null;
        this.fieldActivityRequestIsApproved = generalDao.getAdminSettingFlag("FieldActivity_Request_IsApproved");
        this.fieldActivityCheckInCheckOutLimit = generalDao.getAdminSettingFlag("FieldActivity_checkIn_CheckOut_Limit");
        this.themeColor = themeColor;
        this.crmResponseListener = crmResponseListener;
        this.activityType = activityType;
        this.showClientTypeWithReferedList = showClientTypeWithReferedList;
    }

    @NonNull
    @Override
    public FieldActivityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // parent and itemView are overwritten on every call, so they only ever hold the most
        // recently created row.
        this.parent = parent;
        li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because RecyclerView attaches the row itself.
        itemView = li.inflate(R.layout.activity_plan_upcoming_list, parent, false);
        return new FieldActivityViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final FieldActivityViewHolder viewHolder, final int i) {

        Object productItem = mTagsBean.get(i);


        // Theme codes "0" to "7" choose the name and status badge colour ("2" and "3" share
        // ba_name_bg). Null or any other code falls back to colorPrimaryDark.
        if (themeColor!=null) {
            if (themeColor != null && themeColor.equalsIgnoreCase("0")) {
                viewHolder.client_name.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                viewHolder.visit_type.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
            }else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
            viewHolder.client_name.setTextColor(mContext.getResources().getColor(R.color.rsm_header));
            viewHolder.visit_type.setBackgroundColor(mContext.getResources().getColor(R.color.rsm_header));
        }
        else if (themeColor != null && themeColor.equalsIgnoreCase("2")) {
            viewHolder.client_name.setTextColor(mContext.getResources().getColor(R.color.ba_name_bg));
            viewHolder.visit_type.setBackgroundColor(mContext.getResources().getColor(R.color.ba_name_bg));
        }
        else if (themeColor != null && themeColor.equalsIgnoreCase("3")) {
            viewHolder.client_name.setTextColor(mContext.getResources().getColor(R.color.ba_name_bg));
            viewHolder.visit_type.setBackgroundColor(mContext.getResources().getColor(R.color.ba_name_bg));
        }
        else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
            viewHolder.client_name.setTextColor(mContext.getResources().getColor(R.color.brown_name_bg));
            viewHolder.visit_type.setBackgroundColor(mContext.getResources().getColor(R.color.brown_name_bg));
        }
        else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {
            viewHolder.client_name.setTextColor(mContext.getResources().getColor(R.color.indo_name_bg));
            viewHolder.visit_type.setBackgroundColor(mContext.getResources().getColor(R.color.indo_name_bg));
        }
        else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {
            viewHolder.client_name.setTextColor(mContext.getResources().getColor(R.color.fnp_name_bg));
            viewHolder.visit_type.setBackgroundColor(mContext.getResources().getColor(R.color.fnp_name_bg));
        }
            else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {
            viewHolder.client_name.setTextColor(mContext.getResources().getColor(R.color.red_name_bg));
            viewHolder.visit_type.setBackgroundColor(mContext.getResources().getColor(R.color.red_name_bg));
        }
        else {
            viewHolder.client_name.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
            viewHolder.visit_type.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
        }
        }else {
            viewHolder.client_name.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
            viewHolder.visit_type.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
        }

        // Reset first so a recycled row does not keep icons from a previous event.
        viewHolder.edit_activity.setVisibility(View.GONE);
        viewHolder.imgActivity.setVisibility(View.GONE);
        // Every item must be a DynamicFormEvent; any other type throws ClassCastException here.
        final DynamicFormEvent dynamicFormEvent = (DynamicFormEvent) productItem;

        // Edit stays visible only if the flag exists, the status is not "completed" and the empId
        // is empty or equals the session employee. For example, an upcoming event owned by another
        // employee hides it.
        if (isEditFieldActivity) {
            viewHolder.edit_activity.setVisibility(View.VISIBLE);
        }
        if (CRMStringUtil.isNonEmptyStr(dynamicFormEvent.getStatus()) && dynamicFormEvent.getStatus().equalsIgnoreCase("completed")) {
            viewHolder.edit_activity.setVisibility(View.GONE);
        }

        //emp_id
        if (CRMStringUtil.isNonEmptyStr(dynamicFormEvent.getEmpId()) && !dynamicFormEvent.getEmpId().equalsIgnoreCase
                (SessionUtil.getEmpId(mContext))) {
            viewHolder.edit_activity.setVisibility(View.GONE);
        }

        // The camera icon needs the event to be checked in, the popup flag to allow this title,
        // and either no createBy flag or ownership by the session employee.
        if (CRMStringUtil.isNonEmptyStr(dynamicFormEvent.getIsCheckin()) && dynamicFormEvent.getIsCheckin().equalsIgnoreCase("1")) {
            if (fieldActivityPopup != null && CRMAppUtil.isFlagAllow(fieldActivityPopup, dynamicFormEvent
                    .getTitle())) {
                if (fieldActivityPopuCreateBy == null || dynamicFormEvent.getEmpId().equalsIgnoreCase(SessionUtil
                        .getEmpId(mContext))) {
                    viewHolder.imgActivity.setVisibility(View.VISIBLE);
                }
            }
        }

        // For company id "294" the icon only gets a different drawable; its visibility is still
        // decided above.
        if (SessionUtil.getCompanyId(mActivity).equalsIgnoreCase("294")) {
            viewHolder.imgActivity.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.cameragray));
        }

        viewHolder.imgActivity.setOnClickListener(view -> {
            // 2086 is the action code the host receives for this icon.
            onDialogClick.onSubmitClick(dynamicFormEvent, 2086);
        });


        viewHolder.edit_activity.setOnClickListener(view -> {
            // Disabling the button for 3000 ms stops repeated taps from sending several edit
            // callbacks before the host reacts.
            viewHolder.edit_activity.setEnabled(false);
            new Handler().postDelayed(() -> viewHolder.edit_activity.setEnabled(true), 3000);
            onDialogClick.onSubmitClick(dynamicFormEvent, EltaTiaConstants.editFieldActivity);
        });

        // IsCheckin "1" means running, so the button offers checkout. "2" and any other value,
        // empty included, offer check-in with different backgrounds.
        if ("1".equalsIgnoreCase(dynamicFormEvent.getIsCheckin())) {
            // A running activity never offers edit, which overrides the edit visibility set above.
            viewHolder.edit_activity.setVisibility(View.GONE);
            viewHolder.visit_check_in_text.setText(R.string.activity_checkout);
            viewHolder.visit_check_in_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_toggle_on,
                    0);
            viewHolder.relative_background_layout.setBackgroundColor(mContext.getResources().getColor(R.color
                    .selected_list));
        } else if ("2".equalsIgnoreCase(dynamicFormEvent.getIsCheckin())) {
            viewHolder.visit_check_in_text.setText(R.string.activity_checkin);
            viewHolder.visit_check_in_text.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.ic_switch_off, 0);
            viewHolder.relative_background_layout.setBackgroundColor(mContext.getResources().getColor(R.color
                    .selected_checkout_list));
        } else {
            viewHolder.visit_check_in_text.setText(R.string.activity_checkin);
            viewHolder.visit_check_in_text.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.ic_switch_off, 0);
            viewHolder.relative_background_layout.setBackgroundColor(mContext.getResources().getColor(R.color
                    .white));
        }
        // pending, upcoming and completed share one colour scheme, which also overrides the theme
        // colour set on client_name. Any other status leaves these views as they already were.
        if (CRMStringUtil.isNonEmptyStr(dynamicFormEvent.getStatus())) {
            switch (dynamicFormEvent.getStatus().toLowerCase()) {

                case "pending":
                case "upcoming":
                case "completed":
                    viewHolder.ll_along_with_table.setBackgroundResource(R.color.colorPrimary);
                    viewHolder.ll_name.setBackgroundResource(R.color.upcoming_light_bg);
                    viewHolder.ll_along_with_designation.setBackgroundResource(R.color.upcoming_light_bg);
                    viewHolder.ll_reported_head.setBackgroundResource(R.color.upcoming_light_bg);
                    viewHolder.client_name.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                    viewHolder.client_type_view.setBackgroundResource(R.drawable.button_background);
                    viewHolder.rh.setBackgroundResource(R.color.colorPrimary);
                    viewHolder.alongWith_designation.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                    viewHolder.alongWith_name.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                    viewHolder.alongWith_rh.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                    break;
            }
        }
        // The badge shows the raw status text, not a localised label.
        viewHolder.visit_type.setText(dynamicFormEvent.getStatus());
        viewHolder.client_name.setText(dynamicFormEvent.getEmpName());

        if (CRMStringUtil.isNonEmptyStr(dynamicFormEvent.getDesignation())) {
            viewHolder.client_name.setText(dynamicFormEvent.getEmpName());
        }
        viewHolder.refrance_client_name.setVisibility(View.GONE);
        // When child entries exist, the first child carries the counter name.
        if (dynamicFormEvent.getChild() != null && dynamicFormEvent.getChild().size() > 0
                && CRMStringUtil.isNonEmptyStr(dynamicFormEvent.getChild().get(0).getClient_Name())) {
            viewHolder.refrance_client_name.setVisibility(View.VISIBLE);
            //Refernace Name
            viewHolder.refrance_client_name.setText("Counter Name :- "+dynamicFormEvent.getChild().get(0).getClient_Name());
        }

        String strMeetingAddress = dynamicFormEvent.getDestination();

        // While checked in, append how long the activity has been running
        if (CRMStringUtil.isNonEmptyStr(dynamicFormEvent.getIsCheckin()) && dynamicFormEvent.getIsCheckin().equalsIgnoreCase("1")) {

            // The elapsed value is treated as milliseconds: 125000 becomes 125 s, then 2 min 5
            // sec.
            long diff = CRMStringUtil.getCheckInTime(dynamicFormEvent.getStartLocationTime());
            diff = diff / 1000;
            long min = diff / 60;
            long sec = diff % 60;
            // The stay time is appended straight after the destination text.
            strMeetingAddress += ("Stay time " + min + " min " + sec + " sec");
        }
        viewHolder.title_details.setText(strMeetingAddress);
        viewHolder.title.setText(dynamicFormEvent.getTitle());
        viewHolder.address.setText(dynamicFormEvent.getTLName());

        if (CRMStringUtil.isNonEmptyStr(dynamicFormEvent.getTLDesignation())) {
            viewHolder.address.setText(dynamicFormEvent.getTLName());
        }

        // A formatting failure is only logged, so schedule keeps whatever text the recycled view
        // already had.
        if (dynamicFormEvent.getStartDate() != null) {
            try {
                String dateTime = CRMStringUtil.getTimeTodayTimeMMMddyyyy(dynamicFormEvent.getStartDate());
                viewHolder.schedule.setText(dateTime);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        //END locations time
        viewHolder.ll_checkindate.setVisibility(View.GONE);
        if (dynamicFormEvent.getEndLocationTime() != null && CRMStringUtil.isNonEmptyStr(dynamicFormEvent.getEndLocationTime())) {
            viewHolder.ll_checkindate.setVisibility(View.VISIBLE);
            String inTymString = CRMStringUtil.getTimeTodayTimeMMMddyyyy(dynamicFormEvent.getEndLocationTime());
            viewHolder.checkindate.setText(inTymString);
        }

        //User Image
        if (CRMStringUtil.isNonEmptyStr(dynamicFormEvent.getPhoto())) {
            try {
                // Both caches are bypassed, so the photo is downloaded again on each bind. The
                // circle transform crops it, and the placeholder shows until it arrives.
                Picasso.get().load(dynamicFormEvent.getPhoto())
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .transform(new CircleTransform())
                        .placeholder(R.drawable.circle_user_image)
                        .into(viewHolder.user_image);
            }catch (Exception e){
                e.printStackTrace();
            }
            viewHolder.user_image.setVisibility(View.VISIBLE);

        }

        // Hidden by default; shown only when the start-activity form content exists.
        viewHolder.visit_check_in_text.setVisibility(View.GONE);
        if (dynamicFormContent != null) {
            viewHolder.visit_check_in_text.setVisibility(View.VISIBLE);
            // Guards run in order and each one stops the tap with a message: working hours, then
            // the start checks, then the end preview check, then the check-in limit. Only a tap
            // that passes all of them reaches the host.
            viewHolder.visit_check_in_text.setOnClickListener(view -> {

                // Blocks both start and end when the working-hours button is enabled, either
                // after-working-on flag is set and the session's working hours are not on.
                if (isWorkingHrsButton) {
                    if ((isStartFieldActivityAfterWorkingOn || isEndFieldActivityAfterWorkingOn) && !SessionUtil
                            .getWorkingHoursStatus(mActivity) && isWorkingHoursEnable) {
                        CRMAppUtil.showToast(mActivity, R.string.working_hours_on_error);
                        return;
                    }
                }

                // Branches on the label text set earlier in this bind, so these literals must
                // match the displayed check-in and checkout strings for the checks to apply.
                if (viewHolder.visit_check_in_text.getText().toString().equalsIgnoreCase("Start Activity")) {
                    // Only one open record is allowed: any checked-in visit blocks first, then any
                    // checked-in field activity.
                    int totalCheckInCount = generalDao.countCheckInMyDataBean();
                    int totalCheckInFieldActivity = generalDao.countCheckInFieldActivityDynamicFormEvent();
                    if (totalCheckInCount > 0) {
                        CRMAppUtil.showToast(mActivity, "Please complete your visit first.");
                        return;
                    } else if (totalCheckInFieldActivity > 0) {
                        CRMAppUtil.showToast(mActivity, "Please complete your activity first.");
                        return;
                    }

                    // Applies only when the approval flag exists; an IsApproved of "0" blocks, and
                    // an empty value passes.
                    if (fieldActivityRequestIsApproved != null && CRMStringUtil.isNonEmptyStr(dynamicFormEvent.getIsApproved()) && dynamicFormEvent.getIsApproved().equalsIgnoreCase("0")) {
                        CRMAppUtil.showToast(mActivity, "Please Approve your visit first.");
                        return;

                    }
                } else if (viewHolder.visit_check_in_text.getText().toString().equalsIgnoreCase("End Activity")) {
                    // When preview and popup both allow this title and ownership holds, a stored
                    // preference "<eventId>_event" with a value other than "-1" shows a dialog. In
                    // that case the checkout popup is not raised.
                    if (processPreviewEnable != null && CRMAppUtil.isFlagAllow(processPreviewEnable, dynamicFormEvent
                            .getTitle())) {

                        if (fieldActivityPopup != null && CRMAppUtil.isFlagAllow(fieldActivityPopup, dynamicFormEvent
                                .getTitle())) {

                            if (fieldActivityPopuCreateBy == null || dynamicFormEvent.getEmpId().equalsIgnoreCase
                                    (SessionUtil.getEmpId(mContext))) {
                                String strImgPath = SharedPrefManager.getPreferences(mContext, dynamicFormEvent.getEventID()
                                        + "_event");
                                if (CRMStringUtil.isNonEmptyStr(strImgPath) && !strImgPath.equalsIgnoreCase("-1")) {
                                    DialogUtil.showHalfDayDialog(mActivity, CRMStringUtil.getString(mContext, R.string.final_submit_checkout));
                                    return;
                                }
                            }
                        }
                    }

                }
                // A missing count means zero check-ins; a non-numeric count makes parseInt throw
                // NumberFormatException inside this click handler.
                int chkInCount = 0;
                if(CRMStringUtil.isNonEmptyStr(dynamicFormEvent.getChkInCount())){
                    chkInCount = Integer.parseInt(dynamicFormEvent.getChkInCount());
                }

                if(CRMStringUtil.isEmptyStr(activityType) && viewHolder.visit_check_in_text.getText().toString().equalsIgnoreCase("Start Activity")){
                    // The limit blocks once chkInCount reaches displayOrder. With displayOrder
                    // "3", a count of 2 may start again, and a count of 3 shows the description
                    // toast.
                    if(fieldActivityCheckInCheckOutLimit!=null && CRMStringUtil.isNonEmptyStr(fieldActivityCheckInCheckOutLimit.getDisplayOrder()) &&
                            Integer.parseInt(fieldActivityCheckInCheckOutLimit.getDisplayOrder()) <= chkInCount
                    ){
                        CRMAppUtil.showToast(mActivity, fieldActivityCheckInCheckOutLimit.getDescription());
                        return;
                    }
                }



                // End Activity sends the checkout popup code; any other label sends the submit
                // code.
                if (viewHolder.visit_check_in_text.getText().toString().equalsIgnoreCase("End Activity")) {
                    onDialogClick.onSubmitClick(dynamicFormEvent, EltaTiaConstants.fieldActivityCheckOutPopUp);
                } else {
                    onDialogClick.onSubmitClick(dynamicFormEvent, EltaTiaConstants.performSubmitFieldActivity);
                }


            });
        }

        // The accompanying-employee table is hidden by default; it shows only when the first child
        // has a non-empty total employee count other than "0".
        viewHolder.alongWithText.setVisibility(View.GONE);
        viewHolder.ll_along_with_table.setVisibility(View.GONE);
        viewHolder.product_list.setVisibility(View.GONE);

        if (dynamicFormEvent.getChild() != null && dynamicFormEvent.getChild().size() > 0 && CRMStringUtil
                .isNonEmptyStr(dynamicFormEvent.getChild().get(0).getTotalEmployee()) && !dynamicFormEvent.getChild().get(0)
                .getTotalEmployee().equalsIgnoreCase("0")) {
            viewHolder.product_list.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            // A new child adapter is built on every bind, receiving all children, this adapter and
            // the shared colour.
            FieldActivityChildAdaptr childAdaptr = new FieldActivityChildAdaptr(mContext, dynamicFormEvent.getChild(),
                    this, false, "", color);
            viewHolder.product_list.setAdapter(childAdaptr);
            viewHolder.alongWithText.setVisibility(View.VISIBLE);
            viewHolder.ll_along_with_table.setVisibility(View.VISIBLE);
            viewHolder.product_list.setVisibility(View.VISIBLE);
        }


        //below code is used for working working hour start and end time.which  display in a icons
        viewHolder.ll_start_tym.setVisibility(View.GONE);
        // The start time row appears only when the event has a start location time, formatted with
        // the date and a 12-hour clock.
        viewHolder.workingHourStartTime.setVisibility(View.GONE);
        if (dynamicFormEvent.getStartLocationTime() != null && CRMStringUtil.isNonEmptyStr(dynamicFormEvent.getStartLocationTime())) {
            String inTymString = CRMStringUtil.getTimeTodayTimeMMddyyyyhhmma(dynamicFormEvent.getStartLocationTime());
            viewHolder.workingHourStartTime.setText(inTymString);
            viewHolder.ll_start_tym.setVisibility(View.VISIBLE);
            viewHolder.workingHourStartTime.setVisibility(View.VISIBLE);
        }
        viewHolder.ll_end_tym.setVisibility(View.GONE);
        // Same rule for the end time, based on the end location time.
        viewHolder.workingHourEndTime.setVisibility(View.GONE);
        if (dynamicFormEvent.getEndLocationTime() != null && CRMStringUtil.isNonEmptyStr(dynamicFormEvent.getEndLocationTime())) {
            String outTymString = CRMStringUtil.getTimeTodayTimeMMddyyyyhhmma(dynamicFormEvent.getEndLocationTime());
            viewHolder.workingHourEndTime.setText(outTymString);
            viewHolder.ll_end_tym.setVisibility(View.VISIBLE);
            viewHolder.workingHourEndTime.setVisibility(View.VISIBLE);
        }

        //For attachment document
        viewHolder.file_attach.setVisibility(View.GONE);
        // Queried on every bind. Its navigate URL is a template whose @Session, @EmpId and
        // @EventId tokens are replaced before opening.
        AdminSetting adminSettingField = generalDao.getAdminSettingFlag("field_activity_document");
        if (adminSettingField != null && adminSettingField.getIsVisible().equalsIgnoreCase("1")) {
            viewHolder.file_attach.setVisibility(View.VISIBLE);
            viewHolder.file_attach.setOnClickListener(view -> {
                // For example, a template "/doc?s=@Session&e=@EmpId&ev=@EventId" with event 42
                // opens the web view base URL followed by "/doc?s=<session>&e=<emp>&ev=42".
                CRMAppUtil.openVerticalWebViewActivity(mContext, URLConstants.WEB_VIEW_BASE_URL +
                        adminSettingField.getNavigateURL().replace("@Session", SessionUtil.getSessionId
                                        (mContext))
                                .replace("@EmpId", SessionUtil.getEmpId(mContext)).replace(
                                        "@EventId", dynamicFormEvent.getEventID()), adminSettingField.getDisplayName());
            });
        }
        //End attachment document


        viewHolder.view_details.setVisibility(View.GONE);
        // Also queried on every bind. The click listener below is attached whether or not the flag
        // makes the button visible.
        AdminSetting adminSetting = generalDao.getAdminSettingFlag("fieldActivityItemDetail");
        if (adminSetting != null && adminSetting.getIsVisible().equalsIgnoreCase("1")) {
            viewHolder.view_details.setVisibility(View.VISIBLE);
        }

        // The report page receives the session token and the event id as query parameters.
        viewHolder.view_details.setOnClickListener(view -> CRMAppUtil.openVerticalWebViewActivity(mContext, URLConstants
                .WEB_VIEW_BASE_URL + "/ExternalReport/FieldActitvityDetails.html?tokenkey=" + SessionUtil
                .getSessionId(mContext) + "&&EventId=" + dynamicFormEvent.getEventID(), "Activity Detail View"));
        // Opens WhatsApp, prefixing the team lead phone with +91. Restricting the intent to the
        // WhatsApp package makes startActivity throw when it is not installed, and the catch shows
        // a toast.
        viewHolder.share_whats_app.setOnClickListener(view -> {
            try {
                String text = "Hello";
                String whatsAppPackage = "com.whatsapp";
                String url = "https://api.whatsapp.com/send?phone=" + "+91" + dynamicFormEvent.getTLPhone() + "&text=" + text;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                intent.setPackage(whatsAppPackage);
                mContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                CRMAppUtil.showToast(mContext, R.string.whats_app_not_found);
            }
        });


        // The add-client icon needs the flag row, a visible setting of "1" and a checked-in event.
        viewHolder.img_add_client.setVisibility(View.GONE);
        AdminSetting adminSettingAddClient = generalDao.getAdminSettingFlag("addClientFromFieldActivity");
        if (adminSettingAddClient != null && dynamicFormEvent != null && CRMStringUtil.isNonEmptyStr(dynamicFormEvent.getIsCheckin()) &&
                dynamicFormEvent.getIsCheckin().equalsIgnoreCase("1") &&
                adminSettingAddClient.getIsVisible().equalsIgnoreCase("1")) {
            viewHolder.img_add_client.setVisibility(View.VISIBLE);
        }
        // Builds the candidate list. The event itself is offered under group ActivityPlan when it
        // has an id, but a Scouting title replaces it with the stored Scouting client if one
        // exists. The list can be empty when neither applies.
        viewHolder.img_add_client.setOnClickListener(v -> {
            ArrayList<PropertyTypeBean> getFlagsFieldActivity = new ArrayList<>();

            if (CRMStringUtil.isNonEmptyStr(dynamicFormEvent.getEventID())) {
                PropertyTypeBean propertyTypeBean = new PropertyTypeBean();
                propertyTypeBean.setName(dynamicFormEvent.getEventID());
                propertyTypeBean.setGroupName("ActivityPlan");
                propertyTypeBean.setId(dynamicFormEvent.getEventID());
                propertyTypeBean.setValue(dynamicFormEvent.getEventID());
                getFlagsFieldActivity.add(propertyTypeBean);
            }

            if (CRMStringUtil.isNonEmptyStr(dynamicFormEvent.getTitle()) && dynamicFormEvent.getTitle().equalsIgnoreCase
                    ("Scouting")) {
                ClientEntity clientEntity = generalDao.getClientEntityByClientType("Scouting");
                if (clientEntity != null) {
                    getFlagsFieldActivity.clear();
                    PropertyTypeBean propertyTypeBean = new PropertyTypeBean();
                    propertyTypeBean.setName(clientEntity.getClientName());
                    propertyTypeBean.setGroupName("FieldActivity");
                    propertyTypeBean.setId(clientEntity.getClientId());
                    propertyTypeBean.setValue(clientEntity.getClientType());
                    getFlagsFieldActivity.add(propertyTypeBean);
                }
            }


            showClientTypeWithReferedList.showClientTypeWithReferedList(getFlagsFieldActivity, dynamicFormEvent);
        });

        // A null phone does nothing, an empty phone shows a toast, and a phone call starts only
        // when the permission check passes.
        viewHolder.call.setOnClickListener(view -> {

            if (dynamicFormEvent.getTLPhone() != null) {
                if (!dynamicFormEvent.getTLPhone().equalsIgnoreCase("")) {
                    if (CRMAppUtil.checkPhoneCallPermission(mActivity)) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + dynamicFormEvent.getTLPhone
                                ()));
                        mActivity.startActivity(intent);
                    }
                } else {
                    Toast.makeText(mContext, "Contact Not available", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Same as the team lead WhatsApp button but uses the employee's own phone.
        viewHolder.emp_share_whats_app.setOnClickListener(view -> {
            try {
                String text = "Hello";
                String whatsAppPackage = "com.whatsapp";
                String url = "https://api.whatsapp.com/send?phone=" + "+91" + dynamicFormEvent.getPhone() + "&text=" + text;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                intent.setPackage(whatsAppPackage);
                mContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                CRMAppUtil.showToast(mContext, R.string.whats_app_not_found);
            }
        });
        // Same rules as the team lead call button, applied to the employee's phone.
        viewHolder.emp_call.setOnClickListener(view -> {

            if (dynamicFormEvent.getPhone() != null) {
                if (!dynamicFormEvent.getPhone().equalsIgnoreCase("")) {
                    if (CRMAppUtil.checkPhoneCallPermission(mActivity)) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + dynamicFormEvent.getPhone()));
                        mActivity.startActivity(intent);
                    }
                } else {
                    Toast.makeText(mContext, "Contact Not available", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Runs last so that, for company "294", these buttons and rows stay hidden regardless of
        // the steps above.
        if (SessionUtil.getCompanyId(mContext).equalsIgnoreCase("294")) {
            viewHolder.emp_call.setVisibility(View.GONE);
            viewHolder.share_whats_app.setVisibility(View.GONE);
            viewHolder.emp_share_whats_app.setVisibility(View.GONE);
            viewHolder.call.setVisibility(View.GONE);
            viewHolder.ll_reported_head.setVisibility(View.GONE);
            viewHolder.ll_designation.setVisibility(View.GONE);

        }
    }

    @Override
    public int getItemCount() {
        // Counts the currently displayed list, which is the filtered one after a filter.
        return mTagsBean.size();
    }


    @Override
    public Filter getFilter() {
        // A new Filter is created on each call. performFiltering runs off the main thread and
        // publishResults runs on it, as Android's Filter arranges.
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                // An empty constraint returns everything in tempProducts. Otherwise only events
                // whose status equals the constraint ignoring case are kept, so "completed"
                // matches "Completed" but not "Complete".
                String charString = constraint.toString();
                List<DynamicFormEvent> filteredList = new ArrayList<>();

                if (charString.isEmpty()) {
                    filteredList.clear();
                    filteredList.addAll(tempProducts);

                } else {
                    filteredList.clear();
                    for (DynamicFormEvent extraField : tempProducts) {
                        if (CRMStringUtil.isNonEmptyStr(extraField.getStatus()) && extraField.getStatus().equalsIgnoreCase(charString)) {
                            filteredList.add(extraField);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the contents of the shared list in place rather than swapping the
                // reference, then redraws every row.
                mTagsBean.clear();
                mTagsBean.addAll((ArrayList) filterResults.values);
                charSequence.toString();
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Replaces only the filter source with a copy of the argument. mTagsBean is untouched, so
     * visible rows change only if the caller has already updated that list or a later filter runs.
     */
    public void notifyDataSetChanged(ArrayList<DynamicFormEvent> dynamicFormEvents) {
        tempProducts = new ArrayList<>(dynamicFormEvents);
        notifyDataSetChanged();
    }
}
