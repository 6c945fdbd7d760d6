package com.eltatia.fragments;

import android.util.Log;
import android.view.View;
import com.eltatia.bean.DynamicFormBean;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.ClientLastActivityEntity;
import com.eltatia.fragments.base.MassistMyDataTodayFragment;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.CRMUtil.serviceListener.PerformMethods;
import com.eltatia.utils.SessionUtil;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MyDataFragment extends MassistMyDataTodayFragment implements View.OnClickListener, OnDialogClick {


    GeneralDao generalDao;

    protected List<DynamicFormBean> dynamicFormBeanLeadClientArrayList;
    String clientType;
    String subClientType;
    protected String clientID;

    /**
     * Loads the offline activity form for the client, prefills it from today's last activity
     * record, and binds it to the UI once loading finishes.
     */
    private void dataClientTypeLeadClientData(String typeOne, String isActivityFlag) {
        CRMOfflineDataUtil.buildOrderCart(getContext(), true, new CRMResponseListener() {
            @Override
            public void onResponse(Object flag, int apiType) {

                // Binding is skipped when no form item matched, so an empty or null list leaves
                // the UI untouched.
                if (dynamicFormBeanLeadClientArrayList != null && dynamicFormBeanLeadClientArrayList.size() > 0)
                    parseDataWithDynamicBindUi(dynamicFormBeanLeadClientArrayList, typeOne, clientID, "", isActivityFlag);
            }

            @Override
            public void onFail(String error, int apiType) {

            }
        }, generalDao -> {

            ArrayList<DynamicFormBean> tempDynamicArrayList;
            // Only "Lead" (any case) selects the lead form. A null or any other type falls back to
            // the general activity form.
            if (typeOne != null && typeOne.equalsIgnoreCase("Lead")) {
                tempDynamicArrayList = SessionUtil.getActivityLeadFormOffline(context);
            } else {
                tempDynamicArrayList = SessionUtil.getActivityFormOffline(context);
            }
            ClientLastActivityEntity clientLastActivityEntity;
            clientLastActivityEntity = generalDao.getClientLastActivityByToday(clientID, "Activity", CRMStringUtil.getCurrentDateMDYY());
            if (tempDynamicArrayList != null) {
                for (DynamicFormBean formBean : tempDynamicArrayList) {
                    // The form type must equal clientType ignoring case. An item with no sub-type
                    // matches every client, while one with a sub-type needs a non-empty,
                    // case-insensitively equal subClientType.
                    if ((formBean.getFormByType() != null && formBean.getFormByType().equalsIgnoreCase(clientType)) && (CRMStringUtil.isEmptyStr(formBean.getSubFormByType()) || (CRMStringUtil.isNonEmptyStr(subClientType) && formBean.getSubFormByType().equalsIgnoreCase(subClientType)))) {

                        // With no activity record for today, the item is still added but keeps its
                        // stored value.
                        if (clientLastActivityEntity != null) {

                            // Read the matching entity field by name via reflection
                            Class<?> c = clientLastActivityEntity.getClass();
                            String val = "";
                            try {
                                String tempDbItem = formBean.getDbFeild();
                                // Form field names ending in "List" map to the single remark
                                // fields the entity declares.
                                if (CRMStringUtil.isNonEmptyStr(tempDbItem) && tempDbItem.equalsIgnoreCase("RemarkList"))
                                    tempDbItem = "Remark";
                                else if (CRMStringUtil.isNonEmptyStr(tempDbItem) && tempDbItem.equalsIgnoreCase("NextRemarkList"))
                                    tempDbItem = "NextRemark";
                                // getDeclaredField sees only fields declared on the entity class
                                // itself, not inherited ones. A null or unknown name throws and is
                                // handled below.
                                Field f = c.getDeclaredField(tempDbItem);
                                f.setAccessible(true);
                                val = String.valueOf(f.get(clientLastActivityEntity));

                                Log.d("TAG", "invokeMethodsWithDetails: " + tempDbItem + " : " + val);

                            } catch (Exception e) {
                                // Any lookup or access failure clears the value instead of
                                // aborting the loop.
                                e.printStackTrace();
                                val = "";
                            }

                            formBean.setValueForItem(val);

                        }

                        // Appends to the shared list without clearing it, so the list must be
                        // created before this runs.
                        dynamicFormBeanLeadClientArrayList.add(formBean);

                    }
                }
            }


            return null;
        }, 1069);
    }


    /**
     * Same flow for the next-activity form. It reads the record through
     * getClientLastActivityByNext and passes "1" to the binder.
     */
    private void dataClientTypeLeadClientDataNextActivity(String typeOne, String isActivityFlag) {
        CRMOfflineDataUtil.buildOrderCart(getContext(), true, new CRMResponseListener() {
            @Override
            public void onResponse(Object responseData, int serviceCode) {
                if (dynamicFormBeanLeadClientArrayList != null && (!dynamicFormBeanLeadClientArrayList.isEmpty())) {
                    parseDataWithDynamicBindUi(dynamicFormBeanLeadClientArrayList, typeOne, clientID, "1", isActivityFlag);

                }
            }

            @Override

            public void onFail(String error, int requestCode) {

            }
        }, new PerformMethods() {
            @Override
            public Object invokeMethodsWithDetails(GeneralDao generalDao) throws Exception {

                ArrayList<DynamicFormBean> tempDynamicArrayList;
                if (typeOne != null && typeOne.equalsIgnoreCase("Lead")) {
                    tempDynamicArrayList = SessionUtil.getNextActivityLeadFormOffline(context);
                } else {
                    tempDynamicArrayList = SessionUtil.getNextActivityFormOffline(context);
                }
                ClientLastActivityEntity clientLastActivityEntity = generalDao.getClientLastActivityByNext(clientID, "Activity", CRMStringUtil.getCurrentDateMDYY());
                if (tempDynamicArrayList != null) {
                    for (DynamicFormBean formBean : tempDynamicArrayList) {
                        if ((formBean.getFormByType() != null && formBean.getFormByType().equalsIgnoreCase(clientType)) && (CRMStringUtil.isEmptyStr(formBean.getSubFormByType()) || (CRMStringUtil.isNonEmptyStr(subClientType) && formBean.getSubFormByType().equalsIgnoreCase(subClientType)))) {

                            // Prefill happens only when the record's next date is still in the
                            // future. Otherwise the item is added unfilled.
                            if (clientLastActivityEntity != null && CRMStringUtil.isFutureDate(clientLastActivityEntity.getNext_Date())) {

                                // Read the matching entity field by name via reflection
                                Class<?> c = clientLastActivityEntity.getClass();
                                String val = "";
                                try {
                                    String tempDbItem = formBean.getDbFeild();
                                    if (CRMStringUtil.isNonEmptyStr(tempDbItem) && tempDbItem.equalsIgnoreCase("RemarkList"))
                                        tempDbItem = "Remark";
                                    else if (CRMStringUtil.isNonEmptyStr(tempDbItem) && tempDbItem.equalsIgnoreCase("NextRemarkList"))
                                        tempDbItem = "NextRemark";

                                    // The form's "NextDate" key differs from the entity field name
                                    // "Next_Date".
                                    if (CRMStringUtil.isNonEmptyStr(tempDbItem) && tempDbItem.equalsIgnoreCase("NextDate"))
                                        tempDbItem = "Next_Date";
                                    Field f = c.getDeclaredField(tempDbItem);
                                    f.setAccessible(true);
                                    val = String.valueOf(f.get(clientLastActivityEntity));
                                    // The raw stored date is reformatted for display. This runs
                                    // only after a successful read.
                                    if (tempDbItem.equalsIgnoreCase("Next_Date"))
                                        val = CRMStringUtil.getMMDDYYYYBy(val);

                                    Log.d("TAG", "invokeMethodsWithDetails: " + tempDbItem + " : " + val + "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    val = "";
                                }
                                formBean.setValueForItem(val);
                            }
                            // Runs for every matching item, whether or not it was prefilled.
                            dynamicFormBeanLeadClientArrayList.add(formBean);

                        }
                    }
                }
                return null;
            }
        }, 1070);
    }

}
