package com.eltatia.fragments;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationManager;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.SectionIndexer;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;
import com.eltatia.R;
import com.eltatia.activities.MainActivity;
import com.eltatia.activities.RmisDynamicFormActivity;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.UniqueIdClientEntity;
import com.eltatia.fragments.base.MassistMyDataTodayFragment;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.OnLocationCallBack;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMLocation;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * This Class is used to Display the client data and allow the User to Check In/Check Out at a Client
 */


public class MyDataFragment extends MassistMyDataTodayFragment implements View.OnClickListener,OnDialogClick {

    protected Location location;
    protected String addressValue;
    boolean isGPSEnable;
    LocationManager locationManager;
    GeneralDao generalDao;
    private String themeColor;
    protected List<MyDataBean> mydataBeanArrayList;
    /**
     * Holds "CheckIn" or "CheckOut" for the action in progress. It is set before the address list
     * and the check in/out helpers are called.
     */
    protected String visitCheck;

    /**
     * This adapter class is used to display the client list
     */
    public class MyDataClientDataAdapter extends RecyclerView.Adapter<MyDataClientDataAdapter.MyViewHolder>
             implements SectionIndexer, Comparable {

        /**
         * mydataBeanList backs the rows and the item count, while arraylist is passed along to the
         * check in/out helpers.
         */
        protected List<MyDataBean> mydataBeanList = new ArrayList<>();
        protected ArrayList<MyDataBean> arraylist = new ArrayList<>();
        /**
         * Holds selected row positions. It must be non-null before toggleSelection is called.
         */
        protected SparseBooleanArray mSelectedItemsIds;
        /**
         * Raw address count string of the last client acted on, written on every check in/out
         * attempt.
         */
        protected String total_address;

        public void toggleSelection(int position) {
            // Flips the stored state for this position. A position that was never set reads as
            // false, so the first toggle selects it.
            selectView(position, !mSelectedItemsIds.get(position));
        }

        public void removeSelection() {
            // Replaces the set rather than clearing it, then redraws every row so no selection
            // stays visible.
            mSelectedItemsIds = new SparseBooleanArray();
            notifyDataSetChanged();
        }

        /**
         * This method is used to start the Check In/Check Out of the client and Handles the Multiple Check In/Check out Logic
         */
        private void performCheckInCheckOut(final MyViewHolder holder, final View view, int position){

           MyDataBean myDataBean = mydataBeanList.get(position);
           int addressCount = 0;

            // The CheckOutMandatory branch differs from the other branch in two ways. A blank
            // address count still reaches parseInt, and a new check-in is allowed only when no
            // client is currently checked in.
            if(CRMStringUtil.isNonEmptyStr(checkOutMandatoryIsVisible)&& checkOutMandatoryIsVisible.equalsIgnoreCase("1")&&
                    isFlagAllow("CheckOutMandatory",myDataBean.getClient_Type())) {

                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

                //getting GPS status
                isGPSEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                // The settings alert does not stop the method. Permission and address are still
                // checked, but nothing is started unless GPS was already on.
                if (!isGPSEnable) {
                    try {
                        showSettingsAlert();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                if (checkLocationPermission()) {
                    String client_Id = myDataBean.getClient_Id();
                    total_address = myDataBean.getAddressCount();
                    String client_type = myDataBean.getClient_Type1();
                    String client_name = myDataBean.getClient_Name();
                    try {
                        // A null, blank or non-numeric count throws here and leaves addressCount
                        // at 0, which shows the "no address" toast.
                        addressCount = Integer.parseInt(total_address);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                        if(addressCount == 0)
                        {
                            CRMAppUtil.showToast(context, R.string.no_address_available);
                        }else if (isGPSEnable) {
                            // A check-in flag of "1" means the client is already checked in, so
                            // the tap becomes a check-out. Any other value, including empty, is
                            // treated as a check-in.
                            if (CRMStringUtil.isNonEmptyStr(myDataBean.getCheckIn()) && myDataBean.getCheckIn().equalsIgnoreCase("1")) {
                                visitCheck = "CheckOut";
                                if(CRMStringUtil.isNonEmptyStr(checkInoutIntervalIsVisible)&& checkInoutIntervalIsVisible.equalsIgnoreCase("1")&&
                                        isFlagAllow("checkinoutinterval",myDataBean.getClient_Type())) {
                                    // When the interval check fails, the method returns before
                                    // notifyDataSetChanged, so the row is not redrawn.
                                    if (!CRMAppUtil.isSingleCheckOutAllow(myDataBean, generalDao,singleCheckInInterval)) {
                                        Toast.makeText(context, strCheckoutToastMsg, Toast.LENGTH_LONG).show();
                                        return;
                                    }else {
                                        //Fetch the Address of the Client
                                        getAddressList(client_Id, visitCheck, "edit", position,
                                                client_type, client_name,
                                                mydataBeanList, holder.relativeLayout, holder.visitCheckInText, arraylist, holder.firstLetterimg, myDataBean,myDataBean.getCustomClientId());
                                        //Initiate the Check Out Process
                                        getCheckOutMethod(mydataBeanList, holder.relativeLayout, holder.visitCheckInText, arraylist,
                                                holder.firstLetterimg, myDataBean, client_Id, visitCheck, "edit",position,client_type,client_name);
                                    }

                                }else {
                                    //Fetch the Address of the Client
                                    getAddressList(client_Id, visitCheck, "edit", position,
                                            client_type, client_name,
                                            mydataBeanList, holder.relativeLayout, holder.visitCheckInText, arraylist, holder.firstLetterimg, myDataBean,myDataBean.getCustomClientId());
                                    //Initiate the Check Out Process
                                    getCheckOutMethod(mydataBeanList, holder.relativeLayout, holder.visitCheckInText, arraylist,
                                            holder.firstLetterimg, myDataBean, client_Id, visitCheck, "edit",position,client_type,client_name);
                                }
                                notifyDataSetChanged();

                            } else {
                                // A new check-in needs the count of checked in clients to be zero.
                                // Otherwise the toast with strPermissionDisplayName is shown and
                                // nothing starts.
                                if ((generalDao.countCheckInMyDataBean()) == 0) {

                                    visitCheck = "CheckIn";
                                    if(CRMStringUtil.isNonEmptyStr(multipleCheckInIntervalIsVisible)&& multipleCheckInIntervalIsVisible.equalsIgnoreCase("1")&&
                                            isFlagAllow("multiplecheckininterval",myDataBean.getClient_Type())) {
                                        if (!CRMAppUtil.isMultiCheckInAllow(generalDao, multipleCheckInInterval)) {
                                            CRMAppUtil.showToast(context,strMultipleCheckInInterval);
                                        }else {
                                            //Fetch the Address of the Client
                                            getAddressList(client_Id, visitCheck, "", position,
                                                    client_type, client_name,
                                                    mydataBeanList, holder.relativeLayout, holder.visitCheckInText, arraylist, holder.firstLetterimg, myDataBean,myDataBean.getCustomClientId());
                                            //Initiate the Check In Process
                                            getCheckInMethod(mydataBeanList, holder.relativeLayout, holder.visitCheckInText, arraylist,
                                                    holder.firstLetterimg, myDataBean, client_Id, visitCheck, "edit", position,client_type,client_name);
                                        }
                                    }else {
                                        //Fetch the Address of the Client
                                        getAddressList(client_Id, visitCheck, "", position,
                                                client_type, client_name,
                                                mydataBeanList, holder.relativeLayout, holder.visitCheckInText, arraylist, holder.firstLetterimg, myDataBean,myDataBean.getCustomClientId());
                                        //Initiate the Check In Process
                                        getCheckInMethod(mydataBeanList, holder.relativeLayout, holder.visitCheckInText, arraylist,
                                                holder.firstLetterimg, myDataBean, client_Id, visitCheck, "edit", position,client_type,client_name);
                                    }

                                } else {
                                    CRMAppUtil.showToast(context,strPermissionDisplayName);
                                }

                            }
                        }
                }
            }else {
                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

                //getting GPS status
                isGPSEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                if (!isGPSEnable) {
                    try{
                        showSettingsAlert();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                if (checkLocationPermission()) {
                    String client_Id = myDataBean.getClient_Id();
                    // A blank count is replaced by "0" before parsing, so it leads straight to the
                    // "no address" toast. A non-numeric count still ends at 0 through the catch.
                    total_address = CRMStringUtil.isNonEmptyStr(myDataBean.getAddressCount())?myDataBean.getAddressCount():"0";
                    String client_type = myDataBean.getClient_Type1();
                    String client_name = myDataBean.getClient_Name();
                    try {
                        addressCount = Integer.parseInt(total_address);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if(addressCount==0) {
                        Toast.makeText(context, "No Address Available For this Client",
                                Toast.LENGTH_LONG).show();
                    }else if(isGPSEnable) {
                        if (CRMStringUtil.isNonEmptyStr(myDataBean.getCheckIn()) && myDataBean.getCheckIn().equalsIgnoreCase("1")) {
                            visitCheck = "CheckOut";
                            if(CRMStringUtil.isNonEmptyStr(checkInoutIntervalIsVisible)&& checkInoutIntervalIsVisible.equalsIgnoreCase("1")&&
                                    isFlagAllow("checkinoutinterval",myDataBean.getClient_Type())) {
                                if (!CRMAppUtil.isSingleCheckOutAllow(myDataBean, generalDao,singleCheckInInterval)) {
                                    Toast.makeText(context, strCheckoutToastMsg, Toast.LENGTH_LONG).show();
                                    return;
                                }else {
                                    //Fetch the Address of the Client
                                    getAddressList(client_Id, visitCheck, "edit", position,
                                            client_type, client_name,
                                            mydataBeanList, holder.relativeLayout, holder.visitCheckInText, arraylist, holder.firstLetterimg, myDataBean,myDataBean.getCustomClientId());
                                    //Initiate the Check Out Process
                                    getCheckOutMethod(mydataBeanList, holder.relativeLayout, holder.visitCheckInText, arraylist,
                                            holder.firstLetterimg, myDataBean, client_Id, visitCheck, "edit",position,client_type,client_name);
                                }

                            }else {
                                //Fetch the Address of the Client
                                getAddressList(client_Id, visitCheck, "edit", position,
                                        client_type, client_name,
                                        mydataBeanList, holder.relativeLayout, holder.visitCheckInText, arraylist, holder.firstLetterimg, myDataBean,myDataBean.getCustomClientId());
                                //Initiate the Check Out Process
                                getCheckOutMethod(mydataBeanList, holder.relativeLayout, holder.visitCheckInText, arraylist,
                                        holder.firstLetterimg, myDataBean, client_Id, visitCheck, "edit",position,client_type,client_name);
                            }

                            notifyDataSetChanged();

                        } else {
                            visitCheck = "CheckIn";
                            // Under this branch the multiple check-in interval is gated by the
                            // "client_details_show" flag for the client type. The other branch
                            // uses "multiplecheckininterval".
                            if(CRMStringUtil.isNonEmptyStr(multipleCheckInIntervalIsVisible)&& multipleCheckInIntervalIsVisible.equalsIgnoreCase("1")&&
                                    isFlagAllow("client_details_show",myDataBean.getClient_Type())) {
                                if (!CRMAppUtil.isMultiCheckInAllow(generalDao, multipleCheckInInterval)) {
                                    CRMAppUtil.showToast(context,strMultipleCheckInInterval);
                                }else {
                                    //Fetch the Address of the Client
                                    getAddressList(client_Id, visitCheck, "", position,
                                            client_type, client_name,
                                            mydataBeanList, holder.relativeLayout, holder.visitCheckInText, arraylist, holder.firstLetterimg, myDataBean,myDataBean.getCustomClientId());
                                    //Initiate the Check In Process
                                    getCheckInMethod(mydataBeanList, holder.relativeLayout, holder.visitCheckInText, arraylist,
                                            holder.firstLetterimg, myDataBean, client_Id, visitCheck, "edit", position,client_type,client_name);
                                }
                            }else {
                                //Fetch the Address of the Client
                                getAddressList(client_Id, visitCheck, "", position,
                                        client_type, client_name,
                                        mydataBeanList, holder.relativeLayout, holder.visitCheckInText, arraylist, holder.firstLetterimg, myDataBean,myDataBean.getCustomClientId());
                                //Initiate the Check In Process
                                getCheckInMethod(mydataBeanList, holder.relativeLayout, holder.visitCheckInText, arraylist,
                                        holder.firstLetterimg, myDataBean, client_Id, visitCheck, "edit", position,client_type,client_name);
                            }

                        }
                    }

                }
            }
        }

        /**
         * Loads the client data from the server and then checks the current location
         */
        private void checkCurrentLocationByGlobalSearch(final MyViewHolder holder, final View view, final int position, final boolean isMapToShow){
            // The client id is read from the fragment-level list before the request, so the
            // position must be valid there.
            MyDataBean clientData = mydataBeanArrayList.get(position);
            CRMNetworkUtil.getClientData(context, clientData.getClient_Id(), new CRMResponseListener() {
                @Override
                public void onResponse(Object response, int requestCode) {
                    // The response object is not used. The call only has to succeed before the
                    // location flow starts.
                    checkCurrentLocation(holder, view, position, isMapToShow);
                }

                // On failure nothing is shown and the flow stops silently.
                @Override
                public void onFail(String message, int requestCode) {
                }
            });
        }


        /**This method opens a pending feedback or RMIS form of a checked in client, otherwise it fetches the
         * current location and shows the Map or starts the check in/check out
         */
        private void checkCurrentLocation(final MyViewHolder holder, final View view, final int position,final boolean isMapToShow){
            if(mydataBeanArrayList!=null && mydataBeanArrayList.size()>0) {
                MyDataBean clientData = mydataBeanArrayList.get(position);
                boolean isFormOpened = false;
                // The feedback form opens only for a client that is checked in, whose type allows
                // the form, whose navigate URL is set, and only while the device is online.
                // Offline, this block is skipped and the RMIS check or the location flow runs
                // instead.
                if (clientData != null && CRMStringUtil.isNonEmptyStr(clientData.getCheckIn()) && clientData.getCheckIn().equalsIgnoreCase("1") && (clientFeedbackFormOnActivity != null && isFlagAllow(clientFeedbackFormOnActivity, clientData.getClient_Type()) && CRMStringUtil.isNonEmptyStr(clientFeedbackFormOnActivity.getNavigateURL())) && CRMAppUtil.checkInternetConnection(context)) {
                    UniqueIdClientEntity uniqueIdClientEntity = generalDao.getUniqueIdClientEntity(clientData.getClient_Id(), "checkIn");
                    // The form opens only when a "checkIn" record exists for the client and its
                    // address id is empty. A missing record or a filled address id lets the flow
                    // continue.
                    if (uniqueIdClientEntity != null && CRMStringUtil.isEmptyStr(uniqueIdClientEntity.getAddressId())) {
                        // The @Session, @EmpId and @Client_Id placeholders are replaced with
                        // session values and the record's client id before the URL is appended to
                        // the web view base. The result comes back under request code 5017.
                        CRMAppUtil.openWebViewActivity((AppCompatActivity) getActivity(), MyDataFragment.this, URLConstants.WEB_VIEW_BASE_URL + clientFeedbackFormOnActivity.getNavigateURL().replace("@Session", SessionUtil.getSessionId(context)).replace("@EmpId", SessionUtil.getEmpId(context)).replace("@Client_Id", uniqueIdClientEntity.getClientId()), clientFeedbackFormOnActivity.getDisplayName(), true, 5017);
                        isFormOpened = true;
                    }
                }

                    // The RMIS form is considered only for a checked in client, a display order of
                    // "1" or "2" and an empty navigate URL. This runs even when the feedback form
                    // was already opened above, so both screens can be started from one tap.
                    if (clientData != null && rmisForm != null && CRMStringUtil.isNonEmptyStr(clientData.getCheckIn()) && clientData.getCheckIn().equalsIgnoreCase("1") && (rmisForm.getDisplayOrder().equalsIgnoreCase("1") || rmisForm.getDisplayOrder().equalsIgnoreCase("2")) && (rmisForm.getNavigateURL().equalsIgnoreCase(""))) {
                        if (isFlagAllow(rmisForm, clientData.getClient_Type())) {
                            UniqueIdClientEntity uniqueIdClientEntity = generalDao.getUniqueIdClientEntity(clientData.getClient_Id(), "RMIS");
                            // The RMIS form opens when the "RMIS" record has address id "0" or
                            // when there is no record at all. Any other non-empty address id falls
                            // through to the location flow.
                            if (uniqueIdClientEntity != null && CRMStringUtil.isNonEmptyStr(uniqueIdClientEntity.getAddressId())) {
                                if (uniqueIdClientEntity.getAddressId().equalsIgnoreCase("0")) {
                                    Intent intent = new Intent(context, RmisDynamicFormActivity.class);
                                    intent.putExtra("clientData", clientData);
                                    startActivity(intent);
                                    isFormOpened = true;
                                }
                            } else if (uniqueIdClientEntity == null) {
                                Intent intent = new Intent(context, RmisDynamicFormActivity.class);
                                intent.putExtra("clientData", clientData);
                                startActivity(intent);
                                isFormOpened = true;
                            }
                        }
                    }

                // Once any form has been started, the location fetch and the check in/out are
                // skipped. The user has to tap again after finishing the form.
                if (isFormOpened) {
                    return;
                }
            }

                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                // With GPS off, this only asks for GPS to be turned on and returns without a
                // location. The user has to start the action again afterwards.
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    try {
                        CRMLocation.crmLocation.EnableGPSAutoMatically(getActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    final ProgressDialog progressBar = new ProgressDialog(context);
                    progressBar.setMessage(CRMStringUtil.getString(context, R.string.fetch_location));
                    progressBar.show();
                    // The dialog cannot be cancelled, so it stays until the location callback
                    // dismisses it.
                    progressBar.setCancelable(false);

                    CRMLocation.crmLocation.getMapCurrentLocation(getActivity(), new OnLocationCallBack() {
                        @Override
                        public void onGetLocation(Location locationAuto, String addressValueAuto) {

                            try {
                                if (progressBar.isShowing()) {
                                    progressBar.dismiss();
                                    progressBar.cancel();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (locationAuto == null) {
                                //If Location is null
                                CRMAppUtil.showToast(context, R.string.unable_get_location);
                            } else {

                                try {
                                    if (locationAuto.isFromMockProvider()) {
                                        // The mock location dialog appears only when the host is a
                                        // MainActivity. When isDisableMockDialog is false, the
                                        // flow stops here. When it is true, the mocked fix is
                                        // still used.
                                        if (getActivity() != null && getActivity() instanceof MainActivity) {
                                            ((MainActivity) getActivity()).showDialogInfoDialog(
                                                    context, CRMStringUtil.getString(context, R.string.mock_location),
                                                    locationAuto, addressValueAuto, false);
                                            if (!isDisableMockDialog) return;
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The last accepted fix and address are kept in fields so later
                                // steps of the check in/out can read them.
                                location = locationAuto;
                                addressValue = addressValueAuto;
                                // Positions are looked up in mydataBeanArrayList here, while
                                // performCheckInCheckOut reads mydataBeanList. The same position
                                // must refer to the same client in both lists.
                                MyDataBean clientData = mydataBeanArrayList.get(position);
                                if (isMapToShow){
                                    List<AddressBean> arrayListAddress = generalDao.getAllAddressBean(clientData.getClient_Id(),clientData.getCustomClientId());
                                    // The pin label reads "Check Out <name>" when the client is
                                    // checked in and "Check In <name>" otherwise. The client's
                                    // stored addresses are shown alongside the current location.
                                    DialogUtil.openMap((AppCompatActivity) getActivity(),
                                            locationAuto.getLatitude(), locationAuto.getLongitude(),"You Are Here", CRMStringUtil.isNonEmptyStr(clientData.getCheckIn()) && clientData.getCheckIn().equalsIgnoreCase("1") ? "Check Out "+ clientData.getClient_Name():"Check In "+clientData.getClient_Name(),arrayListAddress,new OnDialogClick() {
                                                @Override
                                                public void onSubmitClick(Object o, int requestCode) {
                                                    // Submitting from the map re-runs the whole flow
                                                    // with the map turned off. That repeats the form
                                                    // checks and fetches a new location before
                                                    // performCheckInCheckOut.
                                                    checkCurrentLocation(holder, view, position, false);
                                                }

                                                @Override
                                                public void onDismiss(int requestCode) {
                                                }
                                            },themeColor);
                                }else {
                                    performCheckInCheckOut(holder,view,position);
                                }
                            }
                        }
                    },true);
                }
        }

        @Override
        public int getItemCount() {
            // A null list is treated as empty.
            return mydataBeanList != null ? mydataBeanList.size() : 0;
        }

        /*

       This function is used to calculate the Image Width & Length and Draw the Image on a larger square Bitmap. After that
       it will Create a RoundCornerRectangle With Normal Bitmap with Circular view
        */
        protected RoundedBitmapDrawable createRoundedBitmapDrawableWithBorder(Bitmap bitmap) {
            // For a 100x80 bitmap the square canvas is min(100, 80) + 10 = 90 px on each side.
            int widthAbused = bitmap.getWidth();
            int heightAbused = bitmap.getHeight();
            // Dividing by 1 leaves the full shorter side, for example 80 for a 100x80 bitmap. That
            // is more than half of the 90 px canvas side.
            int radiusAbused = Math.min(widthAbused, heightAbused) / 1;

            /*
               It Will take the Width & Height From Bitmap and Make Space For View uniformity
             */
            int distance = 10;
            Bitmap bitmapAbused = Bitmap.createBitmap(Math.min(widthAbused, heightAbused) + distance, Math.min(widthAbused, heightAbused) + distance, Bitmap.Config.ARGB_8888);

            /*
                Create The Canvas View & Background Initially Red
             */
            Canvas canvasAbused = new Canvas(bitmapAbused);
            canvasAbused.drawColor(Color.RED);
            // The bitmap is aligned to the bottom-right corner of the canvas. For 100x80 the
            // offset is (-10, 10), so 10 px are cut from the left and a 10 px red strip stays
            // along the top. For 80x80 the offset is (10, 10), leaving red strips on the top and
            // the left.
            canvasAbused.drawBitmap(bitmap, bitmapAbused.getWidth() - widthAbused, bitmapAbused.getHeight() - heightAbused, null);

            /*
               In  Canvas View &   Draw the Circle View In the Bitmap Boundaries Using Paint
             */
            Paint paintAbused = new Paint();
            paintAbused.setStyle(Paint.Style.STROKE);
            paintAbused.setStrokeWidth(20);
            paintAbused.setColor(Color.GRAY);
            // The circle's radius is half the canvas side, and the 20 px stroke is centred on that
            // edge. Only the inner 10 px of the ring fall inside the bitmap. The width is used for
            // both centre coordinates because the canvas is square.
            canvasAbused.drawCircle(canvasAbused.getWidth() / 2, canvasAbused.getWidth() / 2, bitmapAbused.getWidth() / 2, paintAbused);

            // getActivity() must be non-null here, so the adapter is only usable while the
            // fragment is attached.
            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getActivity().getResources(), bitmapAbused);
            roundedBitmapDrawable.setCornerRadius(radiusAbused);
            roundedBitmapDrawable.setAntiAlias(true);
            return roundedBitmapDrawable;
        }
    }

}
