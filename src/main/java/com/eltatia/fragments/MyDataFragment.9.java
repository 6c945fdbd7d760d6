package com.eltatia.fragments;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.eltatia.R;
import com.eltatia.activities.ClientMiniUpdateActivity;
import com.eltatia.activities.NewProductList;
import com.eltatia.adapters.ActivityWorkFlowSelectionAdaptor;
import com.eltatia.bean.ActivityWorkFlow;
import com.eltatia.bean.DynamicFormBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.ProductBean;
import com.eltatia.bean.ResultActivityDynamicParentEntity;
import com.eltatia.bean.TagsBean;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.dbGoogleRoom.entities.ClientContactCallBean;
import com.eltatia.dbGoogleRoom.entities.ClientLastActivityEntity;
import com.eltatia.dbGoogleRoom.entities.UniqueIdClientEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.base.MassistMyDataTodayFragment;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.OnDynamicClick;
import com.eltatia.utils.CRMDynamicBuild;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMLoadDataIntoSharedPreferences;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.solovyev.android.views.llm.LinearLayoutManager;

public class MyDataFragment extends MassistMyDataTodayFragment implements View.OnClickListener, OnDialogClick {


    public static View view;
    private Button submit,btnNextActivity;
    protected TextView txtActvityTime, txtActvityDate;
    private RadioButton radio_client, radio_lead;
    protected String clientID, strNextActivityBtn;
    protected List<DynamicFormBean> dynamicFormBeanLeadClientArrayList;
    private String meetingType;
    protected RecyclerView parentItemDynamicListView;
    protected ArrayList<ProductBean> finalBeanArrayList;
    protected ArrayList<TagsBean> finalAlongEmpArrayList, finalInviteOtherEmpArrayList;
    protected String addressValue, clientName;
    String postCheckOutUniqueKey, clientType, subClientType;
    protected ArrayList<ClientContactCallBean> clientContactBeanArrayList, nextContactCallBeanArrayList;
    protected String nextTime;
    GeneralDao generalDao;
    private final ArrayList<ActivityDynamicWorkFlow> dataArrayList;
    private ActivityWorkFlowSelectionAdaptor dynamicFieldListAdaptor;
    private final Map<Integer, ResultActivityDynamicParentEntity> depthValueResultActivityDynamic;
    private final Map<Integer, String> firstValueHashMap;
    private final Map<Integer, File> filesObject;
    private final Map<Integer, Location> filesObjectLocation;

    protected MyDataClientDataAdapter mAdapter;

    protected TextView stageTextView;
    protected TextView dispositionTextView;
    protected String mediaFileName;
    ActivityWorkFlow currentDispositionAction;
    ActivityWorkFlow currentStageAction;
    private String orderIDAfterManualSale;
    String fromFieldActivity;
    private int StageClick=0;
    private int DispositionClick=0;
    private final HashSet<ActivityDynamicWorkFlow> displayItemActivityDynamicWorkFlowSet;

    private void performSubmit(String clientID, Dialog activitySheet, String openFrom, boolean isOpenNextActivityForm, String isActivityFlag, CRMResponseListener crmResponseListener) {
        try {
            String uniqueKey = CRMStringUtil.getUniqueId(getContext());

            JSONArray jsonArray = new JSONArray();
            Set<Integer> firstValueSet = firstValueHashMap.keySet();
            for (final int key : firstValueSet) {

                if (firstValueHashMap.containsKey(key)) {
                    String values = firstValueHashMap.get(key);
                    jsonArray.put(CRMAppUtil.getJSONStringCategory(String.valueOf(key), values, generalDao, pageName));
                }
            }

            Set<Integer> set = depthValueResultActivityDynamic.keySet();

            for (final int key : set) {

                ResultActivityDynamicParentEntity entity = depthValueResultActivityDynamic.get(key);
                View rootView = entity.getView();

                // EditText and CheckBox both extend TextView, so they must be tested before the
                // TextView branch or they would be read as plain text.
                if (rootView instanceof EditText) {
                    final EditText alert = (EditText) rootView;
                    String values = CRMStringUtil.getTextFromView(alert);
                    jsonArray.put(CRMAppUtil.getJSONString(String.valueOf(key), values, generalDao));
                } else if (rootView instanceof CheckBox) {
                    CheckBox checkBox = (CheckBox) rootView;
                    jsonArray.put(CRMAppUtil.getJSONString(String.valueOf(key), String.valueOf(checkBox.isSelected()), generalDao));
                } else if (rootView instanceof TextView) {
                    ActivityDynamicWorkFlow activityDynamicWorkFlow = entity.getActivityDynamicWorkFlow();
                    // file and image fields keep their stored value instead of the displayed text
                    if (activityDynamicWorkFlow.getDataType().equalsIgnoreCase("file")||activityDynamicWorkFlow.getDataType().equalsIgnoreCase("image")||activityDynamicWorkFlow.getDataType().equalsIgnoreCase("liveimage")) {
                        // Stored value is used here because the view only shows a label for the
                        // picked media.
                        jsonArray.put(CRMAppUtil.getJSONString(String.valueOf(key), entity.getValue(), generalDao));
                    } else {
                        final TextView alert = (TextView) rootView;
                        String values = CRMStringUtil.getTextFromView(alert);
                        jsonArray.put(CRMAppUtil.getJSONString(String.valueOf(key), values, generalDao));
                    }
                }

            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("DynamicValuetype", jsonArray);
            // Comm_Date is "date,time". If the time field is empty, the current time is used and
            // kept in nextTime.
            if (CRMStringUtil.isNonEmptyStr(txtActvityTime))
                jsonObject.put("Comm_Date", CRMStringUtil.getTextFromView(txtActvityDate) + "," + CRMStringUtil.getTextFromView(txtActvityTime));
            else {
                nextTime = CRMStringUtil.getCurrentTime();
                jsonObject.put("Comm_Date", CRMStringUtil.getTextFromView(txtActvityDate) + "," + nextTime);
            }
            jsonObject.put("Comm_Event", meetingType);
            jsonObject.put("EmpId", SessionUtil.getEmpId(getContext()));
            jsonObject.put("Client_Id", clientID);
            // With no openFrom, the key is taken from the client's check-in record, or from
            // postCheckOutUniqueKey if there is none. The same key then links CustomId, display
            // items, uploaded files, the lead form and each stage/disposition child id.
            if (CRMStringUtil.isEmptyStr(openFrom)) {
                UniqueIdClientEntity uniqueIdClientEntity = generalDao.getUniqueIdClientEntity(clientID, "checkIn");
                if (uniqueIdClientEntity != null)
                    uniqueKey = uniqueIdClientEntity.getNumberOfRetailersServiced();
                else
                    uniqueKey = postCheckOutUniqueKey;
            }
            jsonObject.put("CustomId", uniqueKey);

            if (displayItemActivityDynamicWorkFlowSet.size() > 0) {
                CRMOfflineDataUtil.updateDisplayItemSingleVerified(context, new CRMResponseListener() {
                    @Override
                    public void onResponse(Object response, int requestCode) {
                        // Only 7032 is acted on. The same listener is passed on to the follow-up
                        // load, so other request codes coming back through it are ignored.
                        if (requestCode == 7032) {
                            if (SharedPrefManager.getPreferencesBool(context, "ClientFormLastNodeSubmittedEntity")) {

                                CRMNetworkUtil.loadClientFormLastNodeSubmittedEntity(context, clientID, this);
                            }
                        }
                    }

                    @Override
                    public void onFail(String message, int requestCode) {

                    }
                }, false, 7032, displayItemActivityDynamicWorkFlowSet, clientID, uniqueKey);

            }

            // Files are uploaded under the same key as the activity, together with their locations
            // and the address.
            if (filesObject.keySet().size() > 0) {
                CRMNetworkUtil.uploadFiles(getContext(),uniqueKey,filesObject,filesObjectLocation,addressValue,clientID  );
            }

            if (jsonArray.length() > 0) {

                CRMBuildQueries.performDynamic(getContext(), new CRMResponseListener() {
                    @Override
                    public void onResponse(Object response, int requestCode) {
                        if (requestCode==1019){
                            CRMAppUtil.showToast(getContext(),CRMStringUtil.getString(context, R.string.activity_saved));
                            if (!isOpenNextActivityForm) {
                                activitySheet.dismiss();
                                // A non-empty fromFieldActivity means the screen was opened for
                                // one activity, so it is emptied and the host activity closes
                                // after saving.
                                if (CRMStringUtil.isNonEmptyStr(fromFieldActivity)) {
                                    fromFieldActivity = "";
                                    getActivity().finish();
                                }
                            }
                            // The click counters and the stage/disposition views are reset only
                            // after a successful 1019 save, ready for a fresh form.
                            StageClick=0;
                            DispositionClick=0;
                            dispositionTextView=null;
                            stageTextView=null;
                        }
                    }

                    @Override
                    public void onFail(String message, int requestCode) {

                    }
                }, uniqueKey, jsonObject, dynamicFormBeanLeadClientArrayList != null && dynamicFormBeanLeadClientArrayList.size() > 0 ? 1018 : 1019);
            }

            if (dynamicFormBeanLeadClientArrayList != null && dynamicFormBeanLeadClientArrayList.size() > 0) {

                JSONObject dynamicJsonObject = getDataFromDynamicViews(dynamicFormBeanLeadClientArrayList, activitySheet);
                Log.d("TAG99", "performSubmit: "+dynamicJsonObject);
                sendLeadInterest(dynamicJsonObject, clientTypeOne, activitySheet, finalBeanArrayList, finalAlongEmpArrayList, clientID, clientContactBeanArrayList, nextContactCallBeanArrayList, finalInviteOtherEmpArrayList, strNextActivityBtn, uniqueKey, isOpenNextActivityForm);
                // Both branches do the same switch to the next activity form. The old first values
                // and rows are cleared before the reload with code 1020 refills dataArrayList.
                if (isOpenNextActivityForm) {
                    firstValueHashMap.clear();
                    callDynamicActivityNextActivity(clientTypeOne, clientID, isActivityFlag);
                    dataArrayList.clear();
                    CRMOfflineDataUtil.loadActivityFlowData(getContext(), crmResponseListener, clientType, subClientType, "Next_ActivityForm", 1020, clientID);

                }
            }else{
                if (isOpenNextActivityForm) {
                    firstValueHashMap.clear();
                    callDynamicActivityNextActivity(clientTypeOne, clientID, isActivityFlag);
                    dataArrayList.clear();
                    CRMOfflineDataUtil.loadActivityFlowData(getContext(), crmResponseListener, clientType, subClientType, "Next_ActivityForm", 1020, clientID);

                }
            }

            DialogUtil.shareWithClientMessage((AppCompatActivity) getActivity(), isEmployeeWithClientMessage, clientID, MyDataFragment.this, clientType);
            mAdapter.notifyDataSetChanged();
            MyDataBean myDataBeanByClient=generalDao.getMyDataBeanByClient(clientID,clientID);

            View dispositionView =layoutAlongWith .findViewWithTag("DispositionList");
            // Entries are written only while the "DispositionList" view exists in layoutAlongWith.
            // The list is cleared afterwards either way, so nothing is submitted twice.
            for (ActivityWorkFlow activityWorkFlow:currentDispositionActionList) {
                if (dispositionView!=null&&activityWorkFlow!=null){
                    CRMDynamicBuild.performSLA(generalDao,activityWorkFlow,myDataBeanByClient,"Disposition");

                    ClientLastActivityEntity activityWorkFlowDbBean = new ClientLastActivityEntity();
                    activityWorkFlowDbBean.setStatus(activityWorkFlow.getStatus());
                    activityWorkFlowDbBean.setActivityType("Disposition");
                    activityWorkFlowDbBean.setClient_Id(clientID);
                    activityWorkFlowDbBean.setComm_Id(CRMStringUtil.getUniqueId((context)) + activityWorkFlow.getWorkFlowID());
                    activityWorkFlowDbBean.setFeedback(activityWorkFlow.getStageFeedback());
                    activityWorkFlowDbBean.setPriority(activityWorkFlow.getWorkFlowID());
                    activityWorkFlowDbBean.setParentId(activityWorkFlow.getParentId());
                    generalDao.insertClientLastActivity(activityWorkFlowDbBean);
                    Log.d("TAG6", "performSubmit: Parent Id"+activityWorkFlowDbBean.getParentId());
                    activityWorkFlow.setChild_Id(uniqueKey);
                    // The offline key is the timestamp string followed by the workflow id, keeping
                    // keys apart for several actions saved in the same submit.
                    CRMOfflineDataUtil.performCheckInCheck(context, activityWorkFlow.getJSOnValue(), "saveClientConversation", false, String.valueOf(Calendar.getInstance().getTimeInMillis()) + activityWorkFlow.getWorkFlowID());



                }
            }
            // Cleared even when the view was missing, so stale selections never carry into the
            // next form.
            currentDispositionActionList.clear();


            View stageView =layoutAlongWith .findViewWithTag("StageList");

            // Same steps as the disposition loop, recorded with activity type "Stage" and gated on
            // the "StageList" view.
            for (ActivityWorkFlow activityWorkFlow:currentStageActionList) {
                if (stageView!=null&&activityWorkFlow!=null){

                    CRMDynamicBuild.performSLA(generalDao,activityWorkFlow,myDataBeanByClient,"Stage");

                    ClientLastActivityEntity activityWorkFlowDbBean = new ClientLastActivityEntity();
                    activityWorkFlowDbBean.setStatus(activityWorkFlow.getStatus());
                    activityWorkFlowDbBean.setActivityType("Stage");
                    activityWorkFlowDbBean.setClient_Id(clientID);
                    activityWorkFlowDbBean.setComm_Id(Calendar.getInstance().getTimeInMillis() + activityWorkFlow.getWorkFlowID());
                    activityWorkFlowDbBean.setFeedback(activityWorkFlow.getStageFeedback());
                    activityWorkFlowDbBean.setPriority(activityWorkFlow.getWorkFlowID());
                    activityWorkFlowDbBean.setParentId(activityWorkFlow.getParentId());
                    generalDao.insertClientLastActivity(activityWorkFlowDbBean);
                    Log.d("TAG6", "performSubmit: Parent Id"+activityWorkFlowDbBean.getParentId());
                    Log.d("TAG6", "performSubmit: "+activityWorkFlowDbBean.getComm_Id());

                    activityWorkFlow.setChild_Id(uniqueKey);
                    CRMOfflineDataUtil.performCheckInCheck(context, activityWorkFlow.getJSOnValue(), "saveClientConversation", false, String.valueOf(Calendar.getInstance().getTimeInMillis()) + activityWorkFlow.getWorkFlowID());
                }
            }
            // Cleared for the same reason as the disposition list.
            currentStageActionList.clear();


            // A "Convert" disposition opens the client update screen. Its result comes back with
            // request code 2061.
            if (myDataBeanByClient!=null&&currentDispositionAction!=null&&currentDispositionAction.getStatus().equalsIgnoreCase("Convert")){
                Intent intent = new Intent(context, ClientMiniUpdateActivity.class);
                intent.putExtra("clientId", myDataBeanByClient.getClient_Id());
                intent.putExtra("ClientType", myDataBeanByClient.getClient_Type());
                intent.putExtra("clientTypeOne",myDataBeanByClient.getClient_Type1());
                intent.putExtra("customClientId", myDataBeanByClient.getCustomClientId());
                intent.putExtra("pageName", "Convert");
                intent.putExtra("groupName","ClientUpdateDisposition");
                intent.putExtra("name", myDataBeanByClient.getClient_Name());
                intent.putExtra("from", "TEMP");
                startActivityForResult(intent, 2061);

            }
            // SLA fields are refreshed locally, the list is reloaded and the server is updated
            // whenever a stage or a disposition was chosen.
            if (myDataBeanByClient!=null&&( currentDispositionAction!=null|| currentStageAction!=null)){
                generalDao.updateMyDataBeanAfterSLA(myDataBeanByClient.getClient_Id(),myDataBeanByClient.getCustomClientId(),myDataBeanByClient.getClient_Type(),myDataBeanByClient.getClient_Type1());
                getMyDataList();
                CRMBuildQueries.performSLAUpdateClient(context,myDataBeanByClient);

            }


            // When the last stage/disposition setting is "1" and allowed for this client type, any
            // part the user left unset is built from the client's last values. The fourth argument
            // is false for disposition and true for stage.
            if (CRMStringUtil.isNonEmptyStr(clientLastStageDisposition)&&clientLastStageDisposition.equalsIgnoreCase("1")&&myDataBeanByClient!=null&&isFlagAllow("client_last_disposition_stage", myDataBeanByClient.getClient_Type())){
                if (currentDispositionAction==null){
                    CRMOfflineDataUtil.buildStageDisposition(context,true,clientID,false,uniqueKey);
                }


                if (currentStageAction==null){
                    CRMOfflineDataUtil.buildStageDisposition(context,true,clientID,true,uniqueKey);
                }


            }

            // The order flags are reset and a sync is started once. Emptying the id stops a later
            // submit from repeating it.
            if (CRMStringUtil.isNonEmptyStr(orderIDAfterManualSale)){
                generalDao.updateProductOrderDataFalse(false, orderIDAfterManualSale);
                generalDao.updateAuditInventory(false,orderIDAfterManualSale);
                CRMAppUtil.startSyncService(context, "");
                orderIDAfterManualSale="";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs after the try block, so the table reload and the clearing of the set happen
        // even if an exception cut the submit short.
        if (displayItemActivityDynamicWorkFlowSet.size() > 0) {
            CRMNetworkUtil.loadDynamicTableContent(context);
            displayItemActivityDynamicWorkFlowSet.clear();
        }
    }

    /**
     * Wraps a field's view, value, definition and type tag so performSubmit can read them back by
     * key.
     */
    private ResultActivityDynamicParentEntity getResultActivityDynamicParentEntity(ActivityDynamicWorkFlow activityDynamicWorkFlow,String value, View rootView, String tag) {
    ResultActivityDynamicParentEntity resultActivityDynamicParentEntity = new ResultActivityDynamicParentEntity();
        resultActivityDynamicParentEntity.setView(rootView);
        resultActivityDynamicParentEntity.setValue(value);
        resultActivityDynamicParentEntity.setActivityDynamicWorkFlow(activityDynamicWorkFlow);
        resultActivityDynamicParentEntity.setType(tag);
        return resultActivityDynamicParentEntity;
    }


    private void openImageCollection() {

        // The name is kept in mediaFileName so the result handlers for 5001/5002 can find the same
        // file.
        mediaFileName = CRMStringUtil.getUniqueId(getContext()) + ".jpg";
            CRMImageUtil.selectImage((AppCompatActivity) getActivity(), this, R.string.add_photo, 5002, 5001, mediaFileName,null);

    }
    /**
     * Brand/category order entry: isOrderByImage is false. Only the first configured source for
     * the client type is passed. The result returns on 1111.
     */
    private void openOrderActivityBrand(String isCallOnlyOrder, boolean isCategory) {
        Intent intent = new Intent(getContext(), NewProductList.class);
        intent.putExtra("clientName", clientName);
        intent.putExtra("clientId", clientID);
        intent.putExtra("ClientType", clientType);
        intent.putExtra("isFromActivityFlow", true);
        intent.putExtra("isOrderByImage", false);
        intent.putExtra("fromMyData", true);
        intent.putExtra("isCallOnlyOrder", isCallOnlyOrder);
        intent.putExtra("category_availability",isCategory);
        // A null or empty lookup leaves client_type_source out of the intent.
        String[] clientTypeSources = generalDao.getGeneralData("ClientTypeForOrder", clientType);
        if (clientTypeSources != null && clientTypeSources.length > 0)
            intent.putExtra("client_type_source", clientTypeSources[0]);
        startActivityForResult(intent, 1111);

    }
    /**
     * Image-based order entry. It returns on the same request code 1111 as the brand variant.
     */
    private void openOrderActivity(String isCallOnlyOrder) {
        Intent intent = new Intent(getContext(), NewProductList.class);
        intent.putExtra("clientName", clientName);
        intent.putExtra("clientId", clientID);
        intent.putExtra("ClientType", clientType);
        intent.putExtra("isFromActivityFlow", true);
        intent.putExtra("isOrderByImage", true);
        intent.putExtra("fromMyData", true);
        intent.putExtra("isCallOnlyOrder", isCallOnlyOrder);
        startActivityForResult(intent, 1111);
    }
    private void setUpAdaptor(OnDynamicClick onDynamicClick) {
        // The adapter shares dataArrayList, so clearing or refilling that list changes what this
        // RecyclerView shows.
        dynamicFieldListAdaptor = new ActivityWorkFlowSelectionAdaptor((AppCompatActivity) getActivity(), dataArrayList, onDynamicClick, clientID, "purchase");

        LinearLayoutManager dynamicActivityWorkflowLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        parentItemDynamicListView.setLayoutManager(dynamicActivityWorkflowLinearLayoutManager);
        parentItemDynamicListView.setAdapter(dynamicFieldListAdaptor);
    }
    /**
     * Builds the first activity form with the client radio selected.
     */
    protected void callDynamicActivity(final String clientTypeOne, final String clientId, final String flag) {
        radio_client.setChecked(true);
        // If the NextActivityButton admin setting exists, the plain submit is replaced by the
        // next-activity button.
        if (generalDao.getAdminSettingFlag("NextActivityButton")!=null){
            submit.setVisibility(View.GONE);
            btnNextActivity.setVisibility(View.VISIBLE);
        }else {
            submit.setVisibility(View.VISIBLE);
            btnNextActivity.setVisibility(View.GONE);
        }

        if (dynamicFormBeanLeadClientArrayList != null) {
            dynamicFormBeanLeadClientArrayList.clear();
        }

        // When the ActivityDynamicForm preference is "1", the form definitions are refreshed from
        // the server first. Offline, only the no-connection dialog is shown and the form is not
        // built.
        if (SharedPrefManager.getPreferences(context, "ActivityDynamicForm").equalsIgnoreCase("1")) {
            if (DialogUtil.checkInternetConnection(context)) {

                CRMLoadDataIntoSharedPreferences.callDynamicActivityforClient(context, aq, true, new CRMResponseListener() {
                    @Override
                    public void onResponse(Object response, int requestCode) {
                        // The form is built only after the refresh responds. On failure nothing is
                        // built.
                        dataClientTypeLeadClientData(clientTypeOne, flag);
                    }

                    @Override
                    public void onFail(String message, int requestCode) {

                    }
                });

                // Next-activity definitions are fetched with no listener, so nothing waits for
                // them.
                CRMLoadDataIntoSharedPreferences.callDynamicNextActivityforClient(context, aq, true, null);
            } else {
                DialogUtil.showNoConnectionDialog(context);
            }
        } else {
            // Without the preference the locally stored definitions are used directly.
            dataClientTypeLeadClientData(clientTypeOne, flag);
        }
    }
    /**
     * Builds the follow-up form with the lead radio selected. It always shows the plain submit
     * button, whatever the admin setting.
     */
    protected void callDynamicActivityNextActivity(final String clientTypeOne, final String clientId, final String flag) {
        radio_lead.setChecked(true);
        submit.setVisibility(View.VISIBLE);
        btnNextActivity.setVisibility(View.GONE);
        if (dynamicFormBeanLeadClientArrayList != null) {

            dynamicFormBeanLeadClientArrayList.clear();
        }

        dataClientTypeLeadClientDataNextActivity(clientTypeOne, flag);
    }
}
