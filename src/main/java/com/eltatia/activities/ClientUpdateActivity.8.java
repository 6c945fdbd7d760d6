package com.eltatia.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.adapters.PlacesAutoCompleteAdapter;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.ContactDataBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.BeatEntity;
import com.eltatia.dbGoogleRoom.entities.ClientContactCallBean;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMAqueryWay;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMProgressBar;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.solovyev.android.views.llm.LinearLayoutManager;

/**
 * Edits an existing client: it loads addresses and contacts online or from local storage, checks
 * phone duplicates locally or on the server, then posts the update to UpdateClientDynamicField.
 */
public class ClientUpdateActivity extends MassistActivity implements PlacesAutoCompleteAdapter.ClickListener {

    public String client_id, clientType, clientTypeOne;
    private List<AddressBean> addressBeanArrayList = new ArrayList<>();
    private Context context;
    private CRMAQuery aq;
    private GeneralDao generalDao;
    private List<ContactDataBean> contactBeanArrayList;
    private BeatEntity selectedBeatEntity, newSelectedBeatEntity;
    private final JSONArray addressArray = new JSONArray();
    private final JSONArray contactArray = new JSONArray();
    private final JSONArray beatDetailsArray = new JSONArray();
    private String isVisibleduplicate_contact, isVisibleduplicate_contactOnlineCheck, isduplicateContactMsg, isduplicate_contactCancelable, customClientID;

    /**
     * Hide keyboard.
     *
     * @param v the v
     */
    public void hideSoftKeyboard(View v) {
        // With no focused view there is no window token to pass, so the keyboard is left alone.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Add new client.
     *
     * @param jsonObject the json object
     */
    private void addNewClient(JSONObject jsonObject) {
        try {
            // The local duplicate-phone check runs only when the flag is "1" and the server check
            // can't be used: the device is offline or no online-check setting is present.
            // Otherwise saveClient asks the server instead. The two conditions are complements, so
            // a save gets at most one duplicate check.
            if (CRMStringUtil.isNonEmptyStr(isVisibleduplicate_contact) && isVisibleduplicate_contact.equalsIgnoreCase("1") && (!DialogUtil.checkInternetConnection(context) || CRMStringUtil.isEmptyStr(isVisibleduplicate_contactOnlineCheck))) {
                String phoneOne, phoneTwo;
                // A missing Phone1 or Phone2 key becomes "", which skips the lookup for that
                // number.
                phoneOne = jsonObject.has("Phone1") ? jsonObject.getString("Phone1") : "";
                phoneTwo = jsonObject.has("Phone2") ? jsonObject.getString("Phone2") : "";
                ClientContactCallBean clientContactCallBeanOne = null, clientContactCallBeanTwo = null;

                if (CRMStringUtil.isNonEmptyStr(phoneOne)) {
                    clientContactCallBeanOne = generalDao.getClientContactCallBeanByPhone(phoneOne, client_id, customClientID);
                }
                if (CRMStringUtil.isNonEmptyStr(phoneTwo)) {
                    clientContactCallBeanTwo = generalDao.getClientContactCallBeanByPhone(phoneTwo, client_id, customClientID);
                }

                // A phone counts as a duplicate only if its stored record has a non-empty client
                // id that matches neither client_id nor customClientID. A match on this same
                // client, a missing record or a record with no client id lets the save go ahead.
                if ((clientContactCallBeanOne != null && CRMStringUtil.isNonEmptyStr(clientContactCallBeanOne.getClient_Id()) &&
                        !clientContactCallBeanOne.getClient_Id().equalsIgnoreCase(client_id) && !clientContactCallBeanOne.getClient_Id().equalsIgnoreCase(customClientID))
                        || (clientContactCallBeanTwo != null && CRMStringUtil.isNonEmptyStr(clientContactCallBeanTwo.getClient_Id()) &&
                        !clientContactCallBeanTwo.getClient_Id().equalsIgnoreCase(client_id) && !clientContactCallBeanTwo.getClient_Id().equalsIgnoreCase(customClientID))) {
                    // "1" lets the user confirm the dialog and save anyway. Any other value shows
                    // the message and the client is not saved.
                    if (isduplicate_contactCancelable.equalsIgnoreCase("1")) {
                        DialogUtil.showDialog(context, isduplicateContactMsg, new OnDialogClick() {
                            @Override
                            public void onSubmitClick(Object object, int requestCode) {
                                saveClient(jsonObject);
                            }

                            @Override
                            public void onDismiss(int requestCode) {
                            }
                        });
                    } else {

                        CRMAppUtil.showToast(context, isduplicateContactMsg);
                    }
                } else {
                    saveClient(jsonObject);
                }
            } else {
                saveClient(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void saveClient(final JSONObject jsonObject) {
        try {
            final CRMProgressBar crmProgressBar = new CRMProgressBar(context);
            crmProgressBar.setMessage(CRMStringUtil.getString(context, R.string.loading_message));
            crmProgressBar.show();

            // These fields are written on every save and overwrite any same-named keys the caller
            // put in the JSON.
            jsonObject.put("SessionId", SessionUtil.getSessionId(this));
            jsonObject.put("Client_Id", client_id);
            jsonObject.put("CustomClientId", customClientID);
            jsonObject.put("Client_Type1", clientTypeOne);
            jsonObject.put("Client_Type", clientType);
            jsonObject.put("Emp_Id", SessionUtil.getEmpId(this));
            jsonObject.put("AddressList", addressArray);
            jsonObject.put("historyData", new JSONArray());

            // Only the first address fills the single Address field, while AddressCount holds the
            // total as a string. For example, 3 addresses give "3". With no addresses, neither key
            // is written.
            if (addressBeanArrayList.size() > 0) {
                jsonObject.put("AddressCount", "" + addressBeanArrayList.size());
                AddressBean addressBean = addressBeanArrayList.get(0);
                if (addressBean != null) {
                    jsonObject.put("Address", addressBean.getFullAddress());
                    // AddressImage is sent only when the first address has a non-empty image and
                    // coordinates other than "0.0,0.0". Its value is "0" when status is "0", and
                    // "1" for any other or empty status. For example, image set, coordinates
                    // "12.9,77.6" and status "" gives "1".
                    if (addressBean.getAddressImage() != null && !addressBean.getAddressImage().equalsIgnoreCase("") && !addressBean.getCoordinates().equalsIgnoreCase("0.0,0.0")) {
                        jsonObject.put("AddressImage", CRMStringUtil.isNonEmptyStr(addressBean.getStatus()) && addressBean.getStatus().equalsIgnoreCase("0") ? "0" : "1");
                    }
                }
            }

            // Each non-empty phone is recorded in the local contact-call table under client_id
            // with Contact_Id "0". A row is added when none exists, or when the existing one
            // belongs to another client. If one already points to this client, nothing is written.
            if (jsonObject.has("Phone1") || jsonObject.has("Phone2")) {
                if (jsonObject.has("Phone1")) {
                    String phone1 = jsonObject.getString("Phone1");
                    if (CRMStringUtil.isNonEmptyStr(phone1)) {
                        ClientContactCallBean clientContactCallBean = generalDao.getClientContactCallBeanByPhone(phone1, client_id, customClientID);
                        if (clientContactCallBean == null) {
                            ClientContactCallBean clientContactCallBeanNew = new ClientContactCallBean();
                            clientContactCallBeanNew.setPhone(phone1);
                            clientContactCallBeanNew.setClient_Id(client_id);
                            if (jsonObject.has("Client_Name")) {
                                clientContactCallBeanNew.setName(jsonObject.getString("Client_Name"));
                            }
                            clientContactCallBeanNew.setContact_Id("0");
                            generalDao.insertClientContactCallBeanData(clientContactCallBeanNew);
                        } else {
                            if (CRMStringUtil.isNonEmptyStr(clientContactCallBean.getClient_Id()) && !clientContactCallBean.getClient_Id().equalsIgnoreCase(client_id) && !clientContactCallBean.getClient_Id().equalsIgnoreCase(customClientID)) {
                                ClientContactCallBean clientContactCallBeanNew = new ClientContactCallBean();
                                clientContactCallBeanNew.setPhone(phone1);
                                clientContactCallBeanNew.setClient_Id(client_id);
                                if (jsonObject.has("Client_Name")) {
                                    clientContactCallBeanNew.setName(jsonObject.getString("Client_Name"));
                                }
                                clientContactCallBeanNew.setContact_Id("0");
                                generalDao.insertClientContactCallBeanData(clientContactCallBeanNew);
                            }
                        }
                    }
                }


                if (jsonObject.has("Phone2")) {
                    String phone2 = jsonObject.getString("Phone2");
                    if (CRMStringUtil.isNonEmptyStr(phone2)) {
                        ClientContactCallBean clientContactCallBean = generalDao.getClientContactCallBeanByPhone(phone2, client_id, customClientID);
                        if (clientContactCallBean == null) {
                            ClientContactCallBean clientContactCallBeanNew = new ClientContactCallBean();
                            clientContactCallBeanNew.setPhone(phone2);
                            clientContactCallBeanNew.setClient_Id(client_id);
                            if (jsonObject.has("Client_Name")) {
                                clientContactCallBeanNew.setName(jsonObject.getString("Client_Name"));
                            }
                            clientContactCallBeanNew.setContact_Id("0");
                            generalDao.insertClientContactCallBeanData(clientContactCallBeanNew);
                        } else {
                            if (CRMStringUtil.isNonEmptyStr(clientContactCallBean.getClient_Id()) && !clientContactCallBean.getClient_Id().equalsIgnoreCase(client_id) && !clientContactCallBean.getClient_Id().equalsIgnoreCase(customClientID)) {
                                ClientContactCallBean clientContactCallBeanNew = new ClientContactCallBean();
                                clientContactCallBeanNew.setPhone(phone2);
                                clientContactCallBeanNew.setClient_Id(client_id);
                                if (jsonObject.has("Client_Name")) {
                                    clientContactCallBeanNew.setName(jsonObject.getString("Client_Name"));
                                }
                                clientContactCallBeanNew.setContact_Id("0");
                                generalDao.insertClientContactCallBeanData(clientContactCallBeanNew);
                            }
                        }
                    }
                }
            }

            jsonObject.put("contactData", contactArray);
            jsonObject.put("BeatDetails", beatDetailsArray);
            jsonObject.put("customerEmployee", new JSONArray());
            // Online duplicate check: the same endpoint is called with ApiType "duplicate". Only a
            // reply with Flag 1 removes ApiType and sends the real update, so the second request
            // goes out without it. This condition is the exact complement of the local check in
            // addNewClient.
            if (CRMStringUtil.isNonEmptyStr(isVisibleduplicate_contact) && isVisibleduplicate_contact.equalsIgnoreCase("1") && CRMStringUtil.isNonEmptyStr(isVisibleduplicate_contactOnlineCheck) && DialogUtil.checkInternetConnection(context)) {
                jsonObject.put("ApiType", "duplicate");
                CRMAqueryWay.saveClientDynamicFieldCheckDuplicatePhone(context, URLConstants.BASE_URL + "MyCandidate/UpdateClientDynamicField", client_id, jsonObject, new CRMResponseListener() {
                    @Override
                    public void onFail(String errorMsg, int id) {
                        CRMAppUtil.showToast(context, errorMsg);
                        crmProgressBar.dismiss();
                        crmProgressBar.cancel();
                    }

                    @Override
                    public void onResponse(Object object, int id) {
                        try {
                            crmProgressBar.dismiss();
                            crmProgressBar.cancel();
                            JSONObject jsonObject1 = (JSONObject) object;
                            // A missing Flag or any value other than 1 blocks the save and shows
                            // the server's Message. If Message is also missing, getString throws
                            // and the catch below swallows it, so nothing is shown.
                            if (jsonObject1.has("Flag") && jsonObject1.getInt("Flag") == 1) {
                                jsonObject.remove("ApiType");
                                proceedSaveClient(jsonObject);
                            } else {
                                CRMAppUtil.showToast(context, jsonObject1.getString("Message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                proceedSaveClient(jsonObject);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void proceedSaveClient(final JSONObject jsonObject) {
        DataStorageEntity dse = new DataStorageEntity();
        dse.setDataJsonValue(jsonObject.toString());
        dse.setKeyword("UpdateClient");
        dse.setClintId(client_id);
        dse.setTargetUrl("MyCandidate/UpdateClientDynamicField");
        final CRMProgressBar crmProgressBar = new CRMProgressBar(context);
        crmProgressBar.setMessage(CRMStringUtil.getString(context, R.string.loading_message));
        crmProgressBar.show();
        CRMAqueryWay.saveClientDynamicField(context, URLConstants.BASE_URL + "MyCandidate/UpdateClientDynamicField", client_id, jsonObject, new CRMResponseListener() {
            @Override
            public void onFail(String errorMsg, int id) {
            }

            @Override
            public void onResponse(Object object, int id) {
                try {
                    JSONObject jsonObject1 = (JSONObject) object;
                    // Only Flag 1 runs the offline update step. It receives the saved JSON, both
                    // beat selections and the locally stored client record.
                    if (jsonObject1.has("Flag") && jsonObject1.getInt("Flag") == 1) {
                        CRMOfflineDataUtil.performUpdateClient(context, new CRMResponseListener() {
                            @Override
                            public void onResponse(Object object, int id) {
                                // A non-null bean returns it to the caller with RESULT_OK. A null
                                // bean or a failure leaves via onBackPressed with no result data.
                                MyDataBean myDataBean = (MyDataBean) object;
                                if (myDataBean != null) {
                                    performUpdateClient(myDataBean);
                                    crmProgressBar.dismiss();
                                } else {
                                    crmProgressBar.dismiss();
                                    onBackPressed();
                                }
                            }

                            @Override
                            public void onFail(String errorMsg, int id) {
                                crmProgressBar.dismiss();
                                onBackPressed();
                            }
                        }, false, 0, R.string.loading, 1018, jsonObject, selectedBeatEntity, newSelectedBeatEntity, generalDao.getMyDataBeanByClient(client_id, customClientID));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, "", false);
    }

    /**
     * Sets three preference flags to "1" before returning the updated bean as the activity result.
     * finish() follows setResult so the caller receives the data.
     */
    private void performUpdateClient(MyDataBean myDataBean) {
        Toast.makeText(ClientUpdateActivity.this, "Client Updated.", Toast.LENGTH_SHORT).show();
        SharedPrefManager.SetPreferences(context, "Datafragment", "1");
        SharedPrefManager.SetPreferences(context, "UpdateAfterClientUpdate", "1");
        SharedPrefManager.SetPreferences(context, "ScheduleRefresh", "1");
        try {
            Intent data = new Intent();
            data.putExtra("myDataBean", myDataBean);
            setResult(RESULT_OK, data);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the client pager at the given position, passing the client's fields and empty rights
     * strings. It then finishes, so this screen is not on the back stack.
     */
    protected void callUpdateAddress(int addressPicker, MyDataBean data) {
        Intent in = new Intent(context, ClientViewPagerActivity.class);
        in.putExtra("position", addressPicker);
        in.putExtra("clientId", data.getClient_Id());
        in.putExtra("CustomClientId", data.getCustomClientId());
        in.putExtra("address", data.getAddress());
        in.putExtra("addressImage", data.getAddressImage());
        in.putExtra("phone", data.getPhone1());
        in.putExtra("email", data.getEmail_Address());
        in.putExtra("name", data.getClient_Name());
        in.putExtra("location", data.getLocation());
        in.putExtra("ClientType", data.getClient_Type());
        in.putExtra("Emp_ID", data.getEmp_Id());
        in.putExtra("ClientStructure", data.getC());
        in.putExtra("VisitCount", data.getVisitCount());
        in.putExtra("ClientType1", data.getClient_Type1());
        in.putExtra("UserRights", "");
        in.putExtra("UserActiveValue", "");
        in.putExtra("UpdateClientRight", "");
        in.putExtra("StatusUpdateClientRight", "");
        in.putExtra("ClientCheckInStatus", data.getCheckIn());
        in.putExtra("client", data);
        startActivity(in);
        finish();
    }

    /**
     * Gets the client address contact.
     *
     * @param client_id the client id
     */
    private void getClientAddressContact(final String client_id) {

        // Online, addresses and contacts come from the server and are cached locally. Offline,
        // both come from the local database and the session.
        if (DialogUtil.checkInternetConnection(context)) {
            String url = URLConstants.BASE_URL + "Client/GetDynamicClientById?Client_Id=" + client_id;
            ProgressDialog p = new ProgressDialog(this);
            p.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            p.setIndeterminate(true);
            p.setCancelable(false);
            p.setMessage(CRMStringUtil.getString(context, R.string.loading));
            aq.progress(p).ajax(url, null, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray jsonArray2, AjaxStatus status) {
                    // A null array means the request returned nothing usable, and the screen is
                    // left as it was.
                    if (jsonArray2 != null) {
                        try {

                            // Only the first element of the response is read. An empty array makes
                            // getJSONObject(0) throw, and the catch leaves the lists and views
                            // unchanged.
                            JSONArray addressJsonArray = jsonArray2.getJSONObject(0).getJSONArray("Address");
                            JSONArray contactJsonArray = jsonArray2.getJSONObject(0).getJSONArray("Contact");

                            addressBeanArrayList = ConversionHelper.getAddressList(addressJsonArray);

                            // Any stored address with the same custom address id is deleted before
                            // inserting, so a reload replaces rows instead of duplicating them.
                            // Each row is tagged with customClientID so the offline branch's
                            // lookup by client finds it.
                            for (AddressBean addressBean : addressBeanArrayList) {
                                AddressBean addressBeanTmp = generalDao.getAddressBeanByAddress(addressBean.getCustomAddressId());
                                if (addressBeanTmp != null) {
                                    generalDao.deleteAllAddressBean(addressBeanTmp.getCustomAddressId());
                                }
                                addressBean.setCustomClientId(customClientID);
                                generalDao.insertMyDataAddressBean(addressBean);
                            }

                            // Clears the list instance an earlier adapter may still hold before
                            // the field is pointed at the new list.
                            if (contactBeanArrayList != null) {
                                contactBeanArrayList.clear();
                            }

                            contactBeanArrayList = ConversionHelper.getContactListData(contactJsonArray);
                            // Contacts are kept in the session so the offline branch below can
                            // show the last fetched list.
                            SessionUtil.addClientUpdateContactOffline(context, contactBeanArrayList);

                            RecyclerView recyclerView_address = (RecyclerView) findViewById(R.id.recycler_view_address);
                            recyclerView_address.setLayoutManager(new LinearLayoutManager(context));
                            recyclerView_address.setAdapter(new AddressListAdapter(addressBeanArrayList));

                            RecyclerView recyclerView_contact = (RecyclerView) findViewById(R.id.recycler_view_contact);
                            recyclerView_contact.setLayoutManager(new LinearLayoutManager(context));
                            recyclerView_contact.setAdapter(new ContactListAdapter(contactBeanArrayList));

                            recyclerView_address.setVisibility(View.VISIBLE);
                            recyclerView_contact.setVisibility(View.VISIBLE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            addressBeanArrayList.clear();
            addressBeanArrayList = generalDao.getAllAddressBean(client_id, customClientID);

            // The adapter gets its own copy, so later changes to addressBeanArrayList don't alter
            // the displayed list. A null result from the DAO shows an empty list.
            List<AddressBean> addressBeanCopyList = new ArrayList<>();

            if (addressBeanArrayList != null) {
                addressBeanCopyList.addAll(addressBeanArrayList);
            }
            RecyclerView recyclerView_address = (RecyclerView) findViewById(R.id.recycler_view_address);
            recyclerView_address.setLayoutManager(new LinearLayoutManager(context));
            recyclerView_address.setAdapter(new AddressListAdapter(addressBeanCopyList));

            contactBeanArrayList.clear();
            contactBeanArrayList = SessionUtil.getAllUpdateContactOffline(context);
            RecyclerView recyclerView_contact = (RecyclerView) findViewById(R.id.recycler_view_contact);
            recyclerView_contact.setLayoutManager(new LinearLayoutManager(context));
            recyclerView_contact.setAdapter(new ContactListAdapter(contactBeanArrayList));

            recyclerView_address.setVisibility(View.VISIBLE);
            recyclerView_contact.setVisibility(View.VISIBLE);
        }
    }

}
