/*
 * Starts an online payment for the amount and order reference passed in the launching intent, then
 * returns the outcome to the caller. onCreate first needs the payment key setting, read from the
 * local Room database or, when it is not stored there, fetched over the network. startCreateOrder
 * asks the server for a payment order. onResponse takes the returned id and calls startPayment,
 * which opens the Razorpay checkout. Checkout reports back through onPaymentSuccess or
 * onPaymentError, and each of these closes the activity.
 */
package com.eltatia.activities;

import android.content.Intent;
import android.os.Bundle;

import com.eltatia.R;
import com.eltatia.bean.ProfileBean;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.CRMVolleyNetworkUtil;
import com.eltatia.utils.SessionUtil;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.util.List;

import org.json.JSONObject;

public class SomeEarlierMerchantActivity extends MassistActivity implements PaymentResultListener {

    /**
     * Stays 0 when the intent has no "value" extra. The same number is sent as "amount" in both
     * the server order request and the checkout options.
     */
    double value = 0;
    /**
     * The caller's own order reference. It is sent as the receipt and shown in the checkout
     * description. It stays null if the extra is absent, and org.json's put then leaves the
     * receipt key out.
     */
    String orderId;
    /**
     * Its description is used as the checkout key id. startCreateOrder is only reached after a
     * non-null check, so this field is set whenever startPayment runs.
     */
    AdminSetting razorPayAdminSetting;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            if (getIntent().hasExtra("value")) {
                value = getIntent().getDoubleExtra("value", 0);
            }
            if (getIntent().hasExtra("order_id")) {
                orderId = getIntent().getStringExtra("order_id");
            }
        }

        // The local copy is tried first, so the network load happens only when the setting is not
        // yet stored.
        razorPayAdminSetting = CRMGoogleRoomDatabase.getInstance(this).generalDao().getAdminSettingFlag("RazorPay", "PaymentSetting");

        if(razorPayAdminSetting==null) {
            CRMNetworkUtil.loadAdminSetting(this, new CRMResponseListener() {
                @Override
                public void onResponse(Object response, int urlId) {
                    // The listener's response object is not read. The setting is queried again
                    // from Room, and if it is still missing the user is sent back with a failure
                    // toast.
                    razorPayAdminSetting = CRMGoogleRoomDatabase.getInstance(SomeEarlierMerchantActivity.this).generalDao().getAdminSettingFlag("RazorPay", "PaymentSetting");
                    if (razorPayAdminSetting != null)
                        startCreateOrder();
                    else {
                        CRMAppUtil.showToast(SomeEarlierMerchantActivity.this, "Payment Failed.");
                        onBackPressed();
                    }
                }

                @Override
                public void onFail(String error, int urlId) {
                    CRMAppUtil.showToast(SomeEarlierMerchantActivity.this, "Payment Failed.");
                    onBackPressed();
                }
            }, EltaTiaConstants.loadAdminSetting, true);
        } else {
            startCreateOrder();
        }
    }


    /**
     * Builds the order request with payment_capture set to 1 and queues it under the "PaymentMode"
     * keyword for the "Client/AddOrderPayment" endpoint. The activity passes itself as the
     * listener, so the reply is handled in onResponse below.
     */
    public void startCreateOrder(){
        try{
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("amount", value);
            jsonObject.put("currency", "INR");
            jsonObject.put("receipt", orderId);
            jsonObject.put("payment_capture", 1);

            String val = jsonObject.toString();
            DataStorageEntity dataStorageEntity = new DataStorageEntity();
            dataStorageEntity.setKeyword("PaymentMode");
            dataStorageEntity.setDataJsonValue(val);
            dataStorageEntity.setTargetUrl("Client/AddOrderPayment");

            CRMVolleyNetworkUtil.commonRequest(this, dataStorageEntity, this);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * order_id is the id the server returned in onResponse, while the description shows the
     * caller's orderId field. If building the options throws, the error is only printed and no
     * checkout opens.
     */
    public void startPayment(String order_id) {

        // For loading the module
        Checkout.preload(this);

        final Checkout co = new Checkout();
        co.setKeyID(razorPayAdminSetting.getDescription());
        co.setImage(R.drawable.lopera_logo);

        try {
            JSONObject options = new JSONObject();
            options.put("name", getResources().getString(R.string.lopera));
            options.put("description", "Reference No.#\n"+orderId);
            options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png");
            options.put("order_id", order_id);
            options.put("currency", "INR");
            options.put("prefill",profile());
            options.put("theme", theme());
            options.put("amount", value);

            co.open(this, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses only the first stored profile. It returns an empty object when there is none, and null
     * if building the object throws.
     */
    private JSONObject profile()
    {
        JSONObject profile = null;
        try {
            profile = new JSONObject();

            List<? extends ProfileBean> profileBeans = SessionUtil.getProfileOffline(this);
            if (profileBeans != null && profileBeans.size()>0) {
                ProfileBean profileBean = profileBeans.get(0);
                if (profileBean != null) {
                    profile.put("contact", profileBean.getPhone());
                    profile.put("email", profileBean.getEmail_Address());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            profile = null;
        }
        return profile;
    }

    /**
     * Returns null only if building the JSON throws.
     */
    private JSONObject theme(){
        JSONObject theme = null;
        try{
            theme = new JSONObject();
            theme.put("color", "#112938");
        }catch(Exception e){
            e.printStackTrace();
            theme = null;
        }
        return theme;
    }

    /**
     * The identifier string that checkout passes in is handed back to the caller as "value_ref",
     * with RESULT_OK.
     */
    @Override
    public void onPaymentSuccess(String s) {
        Checkout.clearUserData(this);

        CRMAppUtil.showToast(this, "Payment successfully done");

        Intent intent = new Intent();
        intent.putExtra("value_ref", s);

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onPaymentError(int i, String s) {
        CRMAppUtil.showToast(this, s);
        finish();
    }

    @Override
    public void onResponse(Object response, int requestId) {

        // requestId is ignored. Only a JSONObject reply that contains "id" opens checkout. Any
        // other reply is printed or skipped, and the activity stays open.
        try {
            JSONObject result = (JSONObject) response;
            if (result.has("id")) {
                String order_id = result.getString("id");
                startPayment(order_id);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
