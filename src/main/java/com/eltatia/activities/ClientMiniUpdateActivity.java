/*
 * Reads the client fields from the extras, fills the three edit boxes, and on the button sends one
 * JSON body in two server steps. The second step, performUpdateClient, runs only after
 * UpdateClientDynamicField answers, and it carries the stored MyDataBean of the client. A convert
 * record is written when the screen opens and deleted only after both steps succeed. If the screen
 * is left some other way, that record stays for a later reopening.
 */
package com.eltatia.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.bean.MyDataBean;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.UniqueIdClientEntity;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMAqueryWay;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import org.json.JSONObject;

/**
 * Quick update of a client's name, phone and email (extras clientId, customClientId, name, phone,
 * email, ClientType, clientTypeOne), sent like ClientUpdateActivity sends its update. pageName
 * "Convert" converts the lead into a client (Client_Type1 "Company"); until it is saved the
 * screen is kept as the "MyClientEdit" record that MyDataFragment reopens it from. The updated
 * client comes back as "myDataBean" with RESULT_OK.
 */
public class ClientMiniUpdateActivity extends MassistBaseActivity {

    private GeneralDao generalDao;
    private String clientId, customClientId, clientType, clientTypeOne;
    private boolean isConvert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_mini_update);
        generalDao = CRMGoogleRoomDatabase.getInstance(this).generalDao();
        Intent intent = getIntent();
        clientId = intent.getStringExtra("clientId");
        customClientId = intent.getStringExtra("customClientId");
        clientType = intent.getStringExtra("ClientType");
        clientTypeOne = intent.getStringExtra("clientTypeOne");
        // The pageName check ignores case, so "convert" also switches to convert mode.
        isConvert = "Convert".equalsIgnoreCase(intent.getStringExtra("pageName"));

        Toolbar toolbar = findViewById(R.id.tool_bar);
        ((TextView) toolbar.findViewById(R.id.title)).setText(isConvert ? "Convert Client" : "Update Client");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        ((EditText) findViewById(R.id.client_name)).setText(intent.getStringExtra("name"));
        ((EditText) findViewById(R.id.client_phone)).setText(intent.getStringExtra("phone"));
        ((EditText) findViewById(R.id.client_email)).setText(intent.getStringExtra("email"));
        findViewById(R.id.update_client).setOnClickListener(v -> updateClient());

        // The record is written only when no "MyClientEdit" record exists yet, so reopening an
        // unsaved conversion does not add a second one. The group name extra is kept in its GstIn
        // field.
        if (isConvert && generalDao.getUniqueIdClientEntityConvert("MyClientEdit") == null) {
            UniqueIdClientEntity uniqueIdClientEntity = new UniqueIdClientEntity();
            uniqueIdClientEntity.setClientId(clientId);
            uniqueIdClientEntity.setClientName(intent.getStringExtra("name"));
            uniqueIdClientEntity.setClientType(clientType);
            uniqueIdClientEntity.setClientType1(clientTypeOne);
            uniqueIdClientEntity.setGstIn(intent.getStringExtra("groupName"));
            uniqueIdClientEntity.setLastActivity("Convert");
            uniqueIdClientEntity.setAddressId("MyClientEdit");
            generalDao.insertUniqueIdClientEntity(uniqueIdClientEntity);
        }
    }

    /**
     * The name must not be empty and the device must be online before anything is sent. Either
     * failure shows a message and leaves the screen open.
     */
    private void updateClient() {
        String name = CRMStringUtil.getTextFromView(findViewById(R.id.client_name));
        if (CRMStringUtil.isEmptyStr(name)) {
            CRMAppUtil.showToast(this, "Please enter the name.");
            return;
        }
        if (!DialogUtil.checkInternetConnection(this)) {
            DialogUtil.showNoConnectionDialog(this);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("SessionId", SessionUtil.getSessionId(this));
            jsonObject.put("Client_Id", clientId);
            jsonObject.put("CustomClientId", customClientId);
            // A conversion always sends "Company" as Client_Type1; otherwise the type received in
            // the extras goes back unchanged.
            jsonObject.put("Client_Type1", isConvert ? "Company" : clientTypeOne);
            jsonObject.put("Client_Type", clientType);
            jsonObject.put("Emp_Id", SessionUtil.getEmpId(this));
            jsonObject.put("Client_Name", name);
            jsonObject.put("Phone1", CRMStringUtil.getTextFromView(findViewById(R.id.client_phone)));
            jsonObject.put("Email_Address", CRMStringUtil.getTextFromView(findViewById(R.id.client_email)));
            CRMAqueryWay.saveClientDynamicField(this, URLConstants.BASE_URL + "MyCandidate/UpdateClientDynamicField", clientId, jsonObject, new CRMResponseListener() {
                @Override
                public void onResponse(Object object, int id) {
                    // The second step gets the same JSON body with request id 1018. On failure it
                    // closes the screen through Back, with no result set and the convert record
                    // kept.
                    CRMOfflineDataUtil.performUpdateClient(ClientMiniUpdateActivity.this, new CRMResponseListener() {
                        @Override
                        public void onResponse(Object object, int id) {
                            // The convert record is removed only after both steps succeed.
                            generalDao.deleteUniqueIdClientEntity(clientId, "Convert");
                            CRMAppUtil.showToast(ClientMiniUpdateActivity.this, "Client Updated.");
                            Intent data = new Intent();
                            // When the second step returns no object, the result is still
                            // RESULT_OK, but without the myDataBean extra.
                            if (object != null) {
                                data.putExtra("myDataBean", (MyDataBean) object);
                            }
                            setResult(RESULT_OK, data);
                            finish();
                        }

                        @Override
                        public void onFail(String errorMsg, int id) {
                            onBackPressed();
                        }
                    }, false, 0, R.string.loading, 1018, jsonObject, null, null, generalDao.getMyDataBeanByClient(clientId, customClientId));
                }

                @Override
                public void onFail(String errorMsg, int id) {
                    // If the first step fails, the screen stays open with the entries as typed, so
                    // the user can try again.
                    CRMAppUtil.showToast(ClientMiniUpdateActivity.this, "Client not updated.");
                }
            }, "", true);
        } catch (Exception e) {
            // An exception while building the JSON is only printed; nothing is sent and the screen
            // stays open.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
