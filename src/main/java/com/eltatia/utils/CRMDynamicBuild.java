/*
 * Helpers for the dynamic client forms. One copies a spinner choice into the JSON being built. The
 * other two ask the DAO's SLA rules for new Client_Type and Client_Type1 values. performSLA
 * changes only the in-memory MyDataBean. performSLAAfterOrder, under the "purchase" trigger, saves
 * the new Client_Type1 to both the client and its data bean and queues an UpdateClient record for
 * server sync.
 */
package com.eltatia.utils;

import android.content.Context;
import android.widget.Spinner;

import com.eltatia.bean.ActivityWorkFlow;
import com.eltatia.bean.MyDataBean;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.utils.CRMUtil.CRMStringUtil;

import org.json.JSONObject;

public class CRMDynamicBuild {

    /**
     * Nothing is written when the spinner is null, has no selection, or still shows the "please
     * select" placeholder, compared without regard to case. A JSONException from put is printed
     * and ignored.
     */
    public static void addJSonObject(Spinner spinner, JSONObject mDbJSONObject, String field) {
        try {
            if (spinner != null && spinner.getSelectedItem() != null && !spinner.getSelectedItem().toString().equalsIgnoreCase("please select"))
                mDbJSONObject.put(field, spinner.getSelectedItem().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each rule lookup receives the current type, a change keyword, the workflow status, the
     * action id as a string, and purchaseAmount. An empty result means no rule matched, and the
     * current value is kept.
     */
    public static void performSLA(GeneralDao generalDao, ActivityWorkFlow activityWorkFlow, MyDataBean myDataBean, String purchaseAmount) {
        String clientTypeMultiSelect;
        clientTypeMultiSelect = generalDao.getSLASystemForClientType(myDataBean.getClient_Type(), "Client_Type_Change", activityWorkFlow.getStatus(), String.valueOf(activityWorkFlow.getActionId()), purchaseAmount);
        if (CRMStringUtil.isNonEmptyStr(clientTypeMultiSelect))
            myDataBean.setClient_Type(clientTypeMultiSelect);
        // The second lookup reads Client_Type1, which is untouched by the first step, so the two
        // types change independently.
        clientTypeMultiSelect = generalDao.getSLASystemForClientTypeOne(myDataBean.getClient_Type1(), "Client_Type1_Change", activityWorkFlow.getStatus(), String.valueOf(activityWorkFlow.getActionId()), purchaseAmount);
        if (CRMStringUtil.isNonEmptyStr(clientTypeMultiSelect))
            myDataBean.setClient_Type1(clientTypeMultiSelect);
    }

    public static void performSLAAfterOrder(Context context, GeneralDao generalDao, ClientEntity clientEntity) {
        try {
            String clientTypeMultiSelect;
            // Only Client_Type1 is re-evaluated after an order. The data bean is looked up by
            // passing the client id for both arguments.
            clientTypeMultiSelect = generalDao.getSLASystemForClientTypeOne(clientEntity.getClientType1(), "Client_Type1_Change", "purchase");
            if (CRMStringUtil.isNonEmptyStr(clientTypeMultiSelect)) {
                MyDataBean myDataBean = generalDao.getMyDataBeanByClient(clientEntity.getClientId(), clientEntity.getClientId());
                clientEntity.setClientType1(clientTypeMultiSelect);
                myDataBean.setClient_Type1(clientTypeMultiSelect);
                // Both local rows are updated before the sync record is queued. An exception
                // partway through is caught below, so local changes may be saved without a
                // matching sync entry.
                generalDao.updateMyDataBean(myDataBean);
                generalDao.updateClientEntity(clientEntity);
                JSONObject clientInstance = new JSONObject();
                clientInstance.put("SessionId", SessionUtil.getSessionId(context));
                clientInstance.put("Client_Id", myDataBean.getClient_Id());
                clientInstance.put("CustomClientId", myDataBean.getCustomClientId());
                clientInstance.put("Client_Type1", myDataBean.getClient_Type1());
                clientInstance.put("Client_Type", myDataBean.getClient_Type());
                clientInstance.put("Location", "Update_For_SLA");
                DataStorageEntity entity = new DataStorageEntity();
                entity.setDataJsonValue(clientInstance.toString());
                entity.setKeyword("UpdateClient");
                entity.setClintId(myDataBean.getClient_Id());
                // The queued record holds the session id, both client ids and both types, tagged
                // with Location "Update_For_SLA". It is sent later to the named endpoint by
                // whatever processes the sync table.
                entity.setTargetUrl("MyCandidate/UpdateClientDynamicField");
                generalDao.insertDataStorageToSync(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
