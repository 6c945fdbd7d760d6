package com.eltatia.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.common.collect.Collections2;
import com.eltatia.R;
import com.eltatia.Sort.BinarySearchPerform;
import com.eltatia.activities.AddressVerification;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.WorkingHrsPlaceData;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.fragments.base.MassistFragment;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.OnDynamicClick;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMQuestionFormDialog;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.GFG;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends MassistFragment implements View.OnClickListener, OnDialogClick,  CRMResponseListener {

    private final UpdateBadgeCount updateBadgeCount;
    /**
     * The flags held as strings use "1" for on; any other value, including null, counts as off.
     */
    boolean isQuestionFormOffCancelDisable, isQuestionFormCancelDisable;
    private Context context;

    String themeColor;
    private GeneralDao generalDao;
    private String attendanceClientId, attendanceCustomClientId, selectedPlaceID, selectedPlaceAddressId;
    private String isVerified;
    private Location excatLocation;
    private String workingOnDiscrepancyLimit, workingOffDiscrepancyLimit, rangeWorkingOnDiscrepancy, rangeWorkingOffDiscrepancy;

    private final Map<Integer, String>  firstValueHashMap = new HashMap<>();
    private String isWorkingHrsPlaceStartCancelable,isWorkingHrsPlaceEndCancelable,isSelfieWHStartVisible, isSelfieWHEndVisible,isSelfieWHStartCancelable,isSelfieWHEndCancelable;
    private String workOnOffSameAddressCheck;
    /**
     * onn_off is "onn" or "off" and picks which cancel and selfie flags apply. The selected ids
     * are stored in fields that the submit path reads later.
     */
    private void showAddressPopupDialog(final List<WorkingHrsPlaceData> addressFinal, String uniqueNumber, final String onn_off, WorkingHrsPlaceData preSelectWorkingHrsPlace) {

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.list_working_hr_on_off);
        // The dialog is non-cancelable, so back presses and outside taps are ignored.
        dialog.setCancelable(false);
        final Button button = dialog.findViewById(R.id.submit_products);
        Toolbar toolbar = dialog.findViewById(R.id.tool_bar);
        final ImageView imageView = dialog.findViewById(R.id.close);
        final RecyclerView rv_place = dialog.findViewById(R.id.rv_place);
        ImageView workingHourPic = dialog.findViewById(R.id.working_hours_pic);
        final EditText editText = dialog.findViewById(R.id.search_search_view);
        rv_place.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(getContext(), androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false));
        final View clearSearch = dialog.findViewById(R.id.clear_search);
        final TextView prefer_area = dialog.findViewById(R.id.prefer_area);
        final TextView prefer_area_title = dialog.findViewById(R.id.prefer_area_title);
        final ImageView change_pre_selected = dialog.findViewById(R.id.change_pre_selected);
        final View pre_selected_address = dialog.findViewById(R.id.pre_selected_address);
        pre_selected_address.setVisibility(View.GONE);
        // themeColor values "2" and "3" share a style; any unknown or null value falls back to the
        // default theme.
        if (themeColor != null && themeColor.equalsIgnoreCase("0")) {
            toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
            button.setBackground(context.getResources().getDrawable(R.drawable.button_background));
            getActivity().setTheme(R.style.AppTheme);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
            toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.rsm_header));

            button.setBackground(context.getResources().getDrawable(R.drawable.green_button_bg));
            getActivity().setTheme(R.style.AppThemeRSM);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("2")) {
            toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ba_header));

            button.setBackground(context.getResources().getDrawable(R.drawable.pink_button_bg));
            getActivity().setTheme(R.style.AppThemeBA);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("3")) {
            toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ba_header));

            button.setBackground(context.getResources().getDrawable(R.drawable.pink_button_bg));
            getActivity().setTheme(R.style.AppThemeBA);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
            toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.brown_header));

            button.setBackground(context.getResources().getDrawable(R.drawable.brown_button_bg));
            getActivity().setTheme(R.style.AppThemeZBM);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {
            toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.indo_header));

            button.setBackground(context.getResources().getDrawable(R.drawable.indo_button_bg));
            getActivity().setTheme(R.style.AppThemeINDO);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {
            toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.fnp_header));
            button.setBackground(context.getResources().getDrawable(R.drawable.fnp_button_bg));
            getActivity().setTheme(R.style.AppThemeFNP);
        }  else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {
            toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_header));
            button.setBackground(context.getResources().getDrawable(R.drawable.red_button_bg));
            getActivity().setTheme(R.style.AppThemeRED);
        } else {
            // Default Case
            toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
            button.setBackground(context.getResources().getDrawable(R.drawable.button_background));
            getActivity().setTheme(R.style.AppTheme);
        }

        clearSearch.setOnClickListener(view -> editText.setText(""));

        if (preSelectWorkingHrsPlace != null) {
            prefer_area.setText(preSelectWorkingHrsPlace.getPreferredArea());
            prefer_area_title.setText(preSelectWorkingHrsPlace.getViewText());
            prefer_area_title.setSelected(true);
            rv_place.setVisibility(View.GONE);
            editText.setVisibility(View.GONE);
            clearSearch.setVisibility(View.GONE);
            pre_selected_address.setVisibility(View.VISIBLE);
            prefer_area_title.setTextIsSelectable(true);
            // Taking these ids from the preselected place means submitting without touching the
            // list still works.
            isVerified = preSelectWorkingHrsPlace.getIsVerified();
            selectedPlaceID = preSelectWorkingHrsPlace.getId();
            attendanceClientId = preSelectWorkingHrsPlace.getClient_id();
            attendanceCustomClientId = preSelectWorkingHrsPlace.getCustomClientId();
            selectedPlaceAddressId = preSelectWorkingHrsPlace.getAddress_Id();
            change_pre_selected.setVisibility(View.VISIBLE);
            // When on and off must share an address, the end-of-day dialog keeps the start choice
            // and hides the option to change it.
            if(CRMStringUtil.isNonEmptyStr(workOnOffSameAddressCheck) && workOnOffSameAddressCheck.equalsIgnoreCase("1")  && onn_off.equalsIgnoreCase("off")){
                change_pre_selected.setVisibility(View.GONE);
            }

            change_pre_selected.setOnClickListener(view -> {
                        rv_place.setVisibility(View.VISIBLE);
                        editText.setVisibility(View.VISIBLE);
                        clearSearch.setVisibility(View.VISIBLE);
                        pre_selected_address.setVisibility(View.GONE);
                    }
            );
        }
        // The close icon shows only when the cancel flag for this direction is "1"; otherwise the
        // non-cancelable dialog can be left only through the submit button.
        if (onn_off.equalsIgnoreCase("onn") && isWorkingHrsPlaceStartCancelable.equalsIgnoreCase("1")) {
            imageView.setVisibility(View.VISIBLE);
        } else if (onn_off.equalsIgnoreCase("off") && isWorkingHrsPlaceEndCancelable.equalsIgnoreCase("1")) {
            imageView.setVisibility(View.VISIBLE);
        } else
            imageView.setVisibility(View.GONE);
        if (onn_off.equalsIgnoreCase("onn")) {
            workingHourPic.setImageResource(R.drawable.start_working);
        } else if (onn_off.equalsIgnoreCase("off")) {
            workingHourPic.setImageResource(R.drawable.workinghours_off);

        }

        imageView.setOnClickListener(view -> {
            hideSoftKeyboard(view);
            dialog.dismiss();
        });
        button.setOnClickListener(view -> {
            afterSelectionWorkingOnOffAddress(uniqueNumber, onn_off);
            dialog.dismiss();
        });
        TextView textView = toolbar.findViewById(R.id.title);
        textView.setText(uniqueNumber);

        if (addressFinal.size() > 0) {
            // This looks up the current selectedPlaceID, possibly just set from the preselected
            // place, and refreshes the other ids from the list entry.
            final WorkingHrsPlaceData selectPlaceBean = BinarySearchPerform.workingHrsPlaceData(addressFinal, selectedPlaceID);
            if (selectPlaceBean != null) {
                isVerified = selectPlaceBean.getIsVerified();
                selectedPlaceID = selectPlaceBean.getId();
                attendanceClientId = selectPlaceBean.getClient_id();
                attendanceCustomClientId = selectPlaceBean.getCustomClientId();
                selectedPlaceAddressId = selectPlaceBean.getAddress_Id();
            }
            final WorkingHoursPlaceAdapter addressSelectionCustomerAdapter;
            rv_place.setAdapter(addressSelectionCustomerAdapter = new WorkingHoursPlaceAdapter(addressFinal));
            addressSelectionCustomerAdapter.notifyDataSetChanged();
            final List<WorkingHrsPlaceData> tempList = new ArrayList<>(addressFinal);
            editText.setHint(CRMStringUtil.getString(context, R.string.search) + " (" + addressFinal.size() + ")");
            // With two or fewer places, the search field is hidden.
            if (addressFinal.size() <= 2) {
                editText.setVisibility(View.GONE);
                clearSearch.setVisibility(View.GONE);
            }
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s1) {
                    // This clears and refills the caller's list in place, because the adapter is
                    // bound to that same list; tempList holds the full snapshot each filter starts
                    // from.
                    addressFinal.clear();
                    // Matching is a case-insensitive substring test on toString(), so an empty
                    // query brings back every entry except nulls and those with an empty
                    // toString().
                    Collection<WorkingHrsPlaceData> collection = Collections2.filter(tempList,
                            input -> input != null && CRMStringUtil.isNonEmptyStr(input.toString()) && input.toString().toLowerCase().contains(s1.toString().toLowerCase()));
                    addressFinal.addAll(collection);
                    addressSelectionCustomerAdapter.notifyDataSetChanged();
                }

                public void beforeTextChanged(CharSequence s1, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s1, int start, int before, int count) {


                }
            });

        }


        dialog.show();
    }
    private void afterSelectionWorkingOnOffAddress(String uniqueNumber, String onn_off) {
        // A null or empty isVerified does nothing, but the dialog is still dismissed by the submit
        // handler.
        if (isVerified != null && !isVerified.equalsIgnoreCase("")) {
            if (isVerified.equalsIgnoreCase("0")) {
                if (CRMStringUtil.isNonEmptyStr(selectedPlaceID)) {
                    clickSelfieeAfterAddressSelection(onn_off);

                } else {
                    // With no place chosen, the toast shows uniqueNumber, the same text used as
                    // the dialog title.
                    Toast.makeText(context, uniqueNumber, Toast.LENGTH_SHORT).show();
                }
            } else if (isVerified.equalsIgnoreCase("2")) {
                if (DialogUtil.checkInternetConnection(context)) {
                    checkAddressVerification(onn_off);
                } else {
                    Intent intent = new Intent(context, AddressVerification.class);
                    intent.putExtra("clientId", attendanceClientId);
                    intent.putExtra("customClientId", attendanceCustomClientId);
                    startActivity(intent);
                }

            } else {
                checkAddressVerification(onn_off);

            }
        }
    }

    private void clickSelfieeAfterAddressSelection(String onn_off) {
        // The distance check runs only when the discrepancy flag for this direction ("onn" or
        // "off") is "1"; otherwise the selfie step follows directly.
        if((CRMStringUtil.isNonEmptyStr(workingOffDiscrepancyLimit) && onn_off.equalsIgnoreCase("off") && workingOffDiscrepancyLimit.equalsIgnoreCase("1")) || (CRMStringUtil.isNonEmptyStr(workingOnDiscrepancyLimit) && onn_off.equalsIgnoreCase("onn") && workingOnDiscrepancyLimit.equalsIgnoreCase("1"))){
            checkDiscrepancyLimitAndPerformSelfiee(onn_off);

        }else {
            clickSalfieeImage(onn_off.equalsIgnoreCase("off") ? isSelfieWHEndCancelable : isSelfieWHStartCancelable, onn_off, getActivity(), this);

        }
    }

    private void checkDiscrepancyLimitAndPerformSelfiee(String onn_off) {
       // An empty client id, or "0", skips the distance check.
       if(!CRMStringUtil.isNonEmptyStr(attendanceClientId) || attendanceClientId.equalsIgnoreCase("0")){
           clickSalfieeImage(onn_off.equalsIgnoreCase("off") ? isSelfieWHEndCancelable : isSelfieWHStartCancelable, onn_off, getActivity(), this);

       }else {
           // The local lookup tries the address id first and then the client ids; the network is
           // used only when both miss.
           AddressBean addressBean = generalDao.getAddressBeanByAddress(selectedPlaceAddressId);
           if(addressBean == null){
               addressBean = generalDao.getAddressBean(attendanceClientId, attendanceCustomClientId);
           }
           if(addressBean != null){
               checkInPerformAddressBean(addressBean,onn_off);
           }else {
               CRMResponseListener responseListener = new CRMResponseListener() {
                   @Override
                   public void onResponse(Object response, int requestCode) {
                       if (response != null) {
                           AddressBean addressBean =  (AddressBean) response;
                           checkInPerformAddressBean(addressBean,onn_off);
                       }
                   }

                   @Override
                   public void onFail(String message, int requestCode) {

                   }
               };
               // A failed request and a null response are both ignored, so nothing further happens
               // for this selection.
               CRMNetworkUtil.LoadSingleClientData(context, true, attendanceClientId, responseListener, R.string.loading_address, 1048, false);
           }

       }
    }

    private void checkInPerformAddressBean(AddressBean addressBean, String onn_off) {
        // Coordinates are read as "lat,lng". Empty values, or values starting with "0.0" or "0,0",
        // count as having no location and go to the online verification instead.
        if (!CRMStringUtil.isNonEmptyStr(addressBean.getCoordinates()) || addressBean.getCoordinates().startsWith("0.0") || addressBean.getCoordinates().startsWith("0,0")) {
            checkAddressVerification(onn_off);
        } else {
            try {
                String strCoordinates = addressBean.getCoordinates();
                // For example, "12.5,77.1" gives lat 12.5 and lng 77.1. A value with no comma
                // throws here and ends in the catch below.
                String[] strArry = strCoordinates.split(",");
                double strLat = Double.parseDouble(strArry[0]);
                double strLng = Double.parseDouble(strArry[1]);

                // The arguments go as both latitudes first, then both longitudes, in that order.
                double destlat = GFG.distance(strLat, excatLocation.getLatitude(), strLng, excatLocation.getLongitude());
                System.out.println("distance..........." + (destlat));

                double allowLimit = 0;
                if (CRMStringUtil.isNonEmptyStr(rangeWorkingOnDiscrepancy) && onn_off.equalsIgnoreCase("onn")){
                    // The range must be a whole-number string; "50.5" throws
                    // NumberFormatException, which the catch handles.
                    allowLimit = Integer.parseInt(rangeWorkingOnDiscrepancy);
                } else if(CRMStringUtil.isNonEmptyStr(rangeWorkingOffDiscrepancy) && onn_off.equalsIgnoreCase("off")){
                    allowLimit = Integer.parseInt(rangeWorkingOffDiscrepancy);
                }
                // A limit of 0, whether unset or for a direction without a range, turns the check
                // off. Otherwise the distance must be strictly below the limit, so a distance
                // equal to the limit is out of range.
                if (allowLimit == 0 || destlat < allowLimit) {
                    clickSalfieeImage(onn_off.equalsIgnoreCase("off") ? isSelfieWHEndCancelable : isSelfieWHStartCancelable, onn_off, getActivity(), this);
                } else {
                    // Clearing the location sends the next attempt in without a stale fix.
                    excatLocation = null;
                    CRMAppUtil.showToast(context, "You are out of range from selected working place.");
                }
            } catch (Exception e) {
                e.printStackTrace();
                excatLocation = null;
            }
        }
    }

    private void checkInPerformAddressBeanAfter(AddressBean addressBean, String onn_off) {
        // Unlike checkInPerformAddressBean, this also opens AddressVerification for a null bean or
        // a status of "0", not only for missing coordinates.
        if (addressBean == null || !CRMStringUtil.isNonEmptyStr(addressBean.getCoordinates()) || addressBean.getCoordinates().startsWith("0.0") || addressBean.getCoordinates().startsWith("0,0") || (!CRMStringUtil.isEmptyStr(addressBean.getStatus()) && addressBean.getStatus().equalsIgnoreCase("0"))) {
            Intent intent = new Intent(context, AddressVerification.class);
            intent.putExtra("clientId", attendanceClientId);
            intent.putExtra("customClientId", attendanceCustomClientId);
            startActivity(intent);
        } else {
            try {
                String strCoordinates = addressBean.getCoordinates();
                String[] strArry = strCoordinates.split(",");
                double strLat = Double.parseDouble(strArry[0]);
                double strLng = Double.parseDouble(strArry[1]);

                double destlat = GFG.distance(strLat, excatLocation.getLatitude(), strLng, excatLocation.getLongitude());

                double allowLimit = 0;

                if (CRMStringUtil.isNonEmptyStr(rangeWorkingOnDiscrepancy) && onn_off.equalsIgnoreCase("onn")){
                    allowLimit = Integer.parseInt(rangeWorkingOnDiscrepancy);
                } else if(CRMStringUtil.isNonEmptyStr(rangeWorkingOffDiscrepancy) && onn_off.equalsIgnoreCase("off")){
                    allowLimit = Integer.parseInt(rangeWorkingOffDiscrepancy);
                }
                if (allowLimit == 0 || destlat < allowLimit) {
                    clickSalfieeImage(onn_off.equalsIgnoreCase("off") ? isSelfieWHEndCancelable : isSelfieWHStartCancelable, onn_off, getActivity(), this);
                } else {
                    excatLocation = null;
                    CRMAppUtil.showToast(context, "You are out of range from selected working place.");
                }
            } catch (Exception e) {
                e.printStackTrace();
                excatLocation = null;
            }
        }
    }

    private void checkAddressVerification(String onn_off) {
        CRMResponseListener responseListener = new CRMResponseListener() {
            @Override
            public void onResponse(Object response, int requestCode) {
                // A null response is passed on as null, which opens AddressVerification.
                if (response != null) {
                    AddressBean addressBean =  (AddressBean) response;
                    checkInPerformAddressBeanAfter(addressBean,onn_off);
                }else{
                    checkInPerformAddressBeanAfter(null,onn_off);

                }
            }

            @Override
            public void onFail(String message, int requestCode) {

            }
        };
        CRMNetworkUtil.LoadSingleClientData(context, true,attendanceClientId, responseListener, R.string.loading_address, 1048, false);
    }

    /**
     * selfie carries the cancel flag for the selfie step, not an image.
     */
    private void clickSalfieeImage(String selfie, String onn_off, Activity mainActivity, OnDialogClick onDialogClick) {
        // The selfie is taken only when the visibility flag for this direction is "1"; otherwise
        // the battery info is sent at once.
        if((onn_off.equalsIgnoreCase("onn") && CRMStringUtil.isNonEmptyStr(isSelfieWHStartVisible) && isSelfieWHStartVisible.equalsIgnoreCase("1") || (onn_off.equalsIgnoreCase("off") && CRMStringUtil.isNonEmptyStr(isSelfieWHEndVisible) && isSelfieWHEndVisible.equalsIgnoreCase("1")))){
            CRMAppUtil.clickSalfieeImage(selfie,onn_off,mainActivity, onDialogClick);

        }else {
            // The suffix is "_On" for "onn", "_Off" for "off", and empty for any other value.
            getWrkingBatteryInfo(onn_off.equalsIgnoreCase("onn") ? "_On" : (onn_off.equalsIgnoreCase("off") ? "_Off":""), CRMStringUtil.getUniqueId(mainActivity),"");

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered here with the same context, so the receiver does not outlive the view.
        if (updateBadgeCount != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(updateBadgeCount);
        }

    }

    OnDynamicClick onDynamicClick;
    private void openDynamicQuestionForm(boolean isWorkingHrsSelfie, boolean isOffDiff, OnDialogClick onDialogClick) {
        // Cleared before every form so answers from an earlier form are not carried over.
        firstValueHashMap.clear();
         // The ternary binds looser than ||, so this reads isWorkingHrsSelfie ?
         // isQuestionFormCancelDisable : (isQuestionFormOffCancelDisable || isOffDiff).
         CRMQuestionFormDialog.startWorkingTheDynamicFormQuestionForm((AppCompatActivity) getActivity(), onDynamicClick, onDialogClick,
                isWorkingHrsSelfie? isQuestionFormCancelDisable: isQuestionFormOffCancelDisable || isOffDiff, isWorkingHrsSelfie, firstValueHashMap, themeColor);

    }
}
