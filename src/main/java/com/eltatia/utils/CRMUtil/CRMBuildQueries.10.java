package com.eltatia.utils.CRMUtil;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import com.eltatia.bean.ClientFormLastNodeSubmittedEntity;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.ResultActivityDynamicParentEntity;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.ClientLastActivityEntity;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.dbGoogleRoom.entities.GeneralCollectEntity;
import com.eltatia.dbGoogleRoom.entities.LocationStatusEntity;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CRMBuildQueries {

    /**
     * Every field that reads the entity has its own try, so one failing getter writes a
     * placeholder instead of losing the whole record. The fields from Description1 onward have no
     * such guard: an exception there drops to the outer catch, and the method returns null, which
     * callers must handle.
     */
    public static JSONObject getLocationStatusJSONObject(Context context, LocationStatusEntity mLocationStatusEntity) {
        try {
            JSONObject object = new JSONObject();
            try {
                object.put("SessionId", SessionUtil.getSessionId(context));
            } catch (Exception e) {
                e.printStackTrace();
                object.put("SessionId", "_");
            }

            try {
                object.put("Emp_Id", mLocationStatusEntity.getEmpId());
            } catch (Exception e) {
                e.printStackTrace();
                object.put("Emp_Id", "_");
            }
            try {
                object.put("Client_Id", (CRMStringUtil.isNonEmptyStr(mLocationStatusEntity.getClientId())) ? mLocationStatusEntity.getClientId() : "0");
            } catch (Exception e) {
                e.printStackTrace();
                object.put("Client_Id", "0");
            }
            try {
                object.put("Remarks", (CRMStringUtil.isNonEmptyStr(mLocationStatusEntity.getRemarks())) ? mLocationStatusEntity.getRemarks() : "");
            } catch (Exception e) {
                e.printStackTrace();
                object.put("Remarks", "ex");
            }
            try {
                object.put("Battery", (CRMStringUtil.isNonEmptyStr(mLocationStatusEntity.getBattery())) ? mLocationStatusEntity.getBattery() : "");
            } catch (Exception e) {
                e.printStackTrace();
                object.put("Battery", "101");
            }

            try {
                object.put("AddressType", (CRMStringUtil.isNonEmptyStr(mLocationStatusEntity.getAddressType())) ? mLocationStatusEntity.getAddressType() : "");
            } catch (Exception e) {
                e.printStackTrace();
                object.put("AddressType", "ex");
            }
            try {
                object.put("Cordinates", mLocationStatusEntity.getCordinates());
            } catch (Exception e) {
                e.printStackTrace();
                object.put("Cordinates", "0.0,0.0");
            }
            try {
                object.put("OfflineMode", mLocationStatusEntity.getOfflineMode());
            } catch (Exception e) {
                e.printStackTrace();
                object.put("OfflineMode", "Offline_EX");
            }

            try {
                object.put("Location", mLocationStatusEntity.getLocation());
            } catch (Exception e) {
                e.printStackTrace();
                object.put("Location", "ex");
            }

            try {
                object.put("Source", mLocationStatusEntity.getSource());
            } catch (Exception e) {
                e.printStackTrace();
                object.put("Source", "ex");
            }
            try {
                object.put("Device", getDeviceName());
            } catch (Exception e) {
                e.printStackTrace();
                object.put("Device", "ex");
            }
            object.put("Description1", mLocationStatusEntity.getTotalDistance());
            object.put("Description2", mLocationStatusEntity.getDescription2());
            object.put("Description3", mLocationStatusEntity.getDescription3());
            object.put("LocationTime", mLocationStatusEntity.getLocationTime());
            try {
                object.put("distance", mLocationStatusEntity.getTotalDistance());
            } catch (Exception e) {
                object.put("distance", "0.10");
            }

            object.put("IsDeleted", mLocationStatusEntity.getIsDeleted());

            object.put("File", (CRMStringUtil.isNonEmptyStr(mLocationStatusEntity.getFile())) ? mLocationStatusEntity.getFile() : "");
            object.put("FileName", (CRMStringUtil.isNonEmptyStr(mLocationStatusEntity.getFileName())) ? mLocationStatusEntity.getFileName() : "");

            // Falls back to CRMStringUtil.getUniqueId(context) when the entity carries no unique
            // id.
            object.put("uid", (CRMStringUtil.isNonEmptyStr(mLocationStatusEntity.getUniqueId())) ? mLocationStatusEntity.getUniqueId() : CRMStringUtil.getUniqueId(context));
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Upper-cases the first letter of each whitespace-separated word.
    private static String capitalize(String s) {
        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        String phrase = "";
        for (char c : arr) {
            // Only letters are upper-cased, and the rest of each word is kept as is. A leading
            // non-letter leaves the flag set, so "(xy ab" becomes "(Xy Ab".
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase += c;
        }
        return phrase;
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        int sdkVersion = Build.VERSION.SDK_INT;
        String release = Build.VERSION.RELEASE;
        // Manufacturer "xyz", model "M1", SDK 33 and release "13" give "Xyz M1_33_13_3.9.56_156".
        return capitalize(manufacturer) + " " + model + "_" + sdkVersion + "_" + release + "_3.9.56_156";
    }

    /**
     * When dataObject is non-empty it is used directly, not copied, so the caller's object gains
     * every key put below. Client_Id is always "0" and the local id travels as CustomClientId. Any
     * exception is swallowed and nothing is queued.
     */
    public static void addNewClient(ClientEntity clientEntity, Context context, JSONObject dataObject) {
        try {
            JSONObject object = new JSONObject();
            // A null or empty dataObject starts a fresh object.
            if (dataObject != null && dataObject.length() > 0) {
                object = dataObject;
            }
            object.put("SessionId", SessionUtil.getSessionId(context));
            object.put("Client_Id", "0");
            object.put("CustomClientId", clientEntity.getClientId());
            object.put("Client_Type1", clientEntity.getClientType());
            object.put("Client_Type", "Customer");
            object.put("Client_Name", clientEntity.getClientName());
            object.put("Email_Address", clientEntity.getEmail());
            object.put("Phone1", clientEntity.getPhoneNumber());
            object.put("Info4", clientEntity.getGstIn());
            object.put("Emp_Id", SessionUtil.getEmpId(context));
            object.put("historyData", new JSONArray());
            object.put("contactData", new JSONArray());
            object.put("customerEmployee", new JSONArray());
            // AddressList comes from the "Address" key when it exists; otherwise it is an empty
            // array.
            if (!object.has("Address")) {
                object.put("AddressList", new JSONArray());
            } else {
                object.put("AddressList", targetAddressJSONArray(context, object.getString("Address"), clientEntity.getClientId()));
            }

            DataStorageEntity mDataStorageEntity = new DataStorageEntity();
            mDataStorageEntity.setDataJsonValue(object.toString());
            mDataStorageEntity.setKeyword("NewClient");
            mDataStorageEntity.setClintId(clientEntity.getClientId());
            mDataStorageEntity.setTargetUrl("MyCandidate/SaveClientDynamicField");
            CRMOfflineDataUtil.insertDataStorage(context, null, false, mDataStorageEntity, 0, 0, 2055);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Entry point. It starts at root parent "0" and passes client_id in the clientStage slot.
     */
    public static ArrayList<ActivityDynamicWorkFlow> loadActivityWorkFlowData(GeneralDao generalDao, String mode, String productType, String productSubType,String client_id,String temp_activity) {
        return loadActivityWorkFlowData(generalDao, "0", mode, productType, productSubType, client_id, temp_activity);
    }

    /**
     * Builds one level of the form tree and recurses into each kept node. Here clientStage carries
     * the client id. If it is empty or "1", the level is loaded without client filtering.
     */
    private static ArrayList<ActivityDynamicWorkFlow> loadActivityWorkFlowData(GeneralDao db, String parentID, String mode, String productType, String productSubType,String clientStage,String temp_activity) {
        ArrayList<ActivityDynamicWorkFlow> list = new ArrayList<>();
        List<ActivityDynamicWorkFlow> workFlows = new ArrayList<>();

        if (CRMStringUtil.isNonEmptyStr(clientStage) && !clientStage.equalsIgnoreCase("1")) {
            MyDataBean _MyDataBean = db.getMyDataBeanByClient(clientStage, clientStage);
            if (_MyDataBean != null) {
                workFlows.addAll(db.getActivityWorkFlow(parentID, mode, productType, productSubType, (CRMStringUtil.isNonEmptyStr(_MyDataBean.getClientStage())) ? _MyDataBean.getClientStage() : "",
                        (CRMStringUtil.isNonEmptyStr(_MyDataBean.getContactCategory())) ? _MyDataBean.getContactCategory() : ""));
            } else {
                // The client has no bean, so this level is loaded unfiltered only when
                // countActivityWorkFlowInfo1Info2 returns 0. Otherwise the level stays empty and
                // nothing below it is loaded.
                int count = db.countActivityWorkFlowInfo1Info2(parentID, mode, productType, productSubType);
                if(count == 0) {
                    workFlows.addAll(db.getActivityWorkFlow(parentID, mode, productType, productSubType));
                }
            }
        } else {
            workFlows.addAll(db.getActivityWorkFlow(parentID, mode, productType, productSubType));
        }


        if (workFlows.size() > 0) {
            // These lookups run once per level, before the loop, so every recursive call repeats
            // them.
            List<ClientFormLastNodeSubmittedEntity> lastNodeSubmittedEntities = db.getClientFormLastNodeSubmitted(clientStage, mode);
            ClientLastActivityEntity todayCandidateLastActivityEntity = db.getClientLastActivityByToday(clientStage, "Activity", CRMStringUtil.getCurrentDateMDYY());
            ClientLastActivityEntity futureCandidateLastActivityEntity = db.getClientLastActivityByNext(clientStage, "Activity", CRMStringUtil.getCurrentDateMDYY());
            for (ActivityDynamicWorkFlow activityWorkFlow : workFlows) {
                // File-type fields ("liveimage", "File", "image") get the stored file URL for
                // temp_activity, but only when temp_activity is given.
                if (CRMStringUtil.isNonEmptyStr(activityWorkFlow.getDataType()) && CRMStringUtil.isNonEmptyStr(temp_activity)) {
                    if (activityWorkFlow.getDataType().equalsIgnoreCase("liveimage") || activityWorkFlow.getDataType().equalsIgnoreCase("File") || activityWorkFlow.getDataType().equalsIgnoreCase("image")) {
                        GeneralCollectEntity entity = db.getGenaralCollection(String.valueOf(activityWorkFlow.getDynamicId()), temp_activity);
                        if (entity != null) {
                            activityWorkFlow.setValueForItem(entity.getFileURL());
                        }
                    }
                }
                // A node marked "single" that this client has already submitted is skipped along
                // with its whole subtree. Each skip removes one entry from
                // lastNodeSubmittedEntities, so the check stops once the skips match the number of
                // entries. With 2 entries and 3 submitted single nodes, the third node is kept.
                if (CRMStringUtil.isNonEmptyStr(activityWorkFlow.getValidationType())
                        && activityWorkFlow.getValidationType().equalsIgnoreCase("single")) {
                    if (lastNodeSubmittedEntities != null && lastNodeSubmittedEntities.size() > 0) {
                        int singleCount = db.getClientFormLastNodeSubmitted(clientStage, String.valueOf(activityWorkFlow.getDynamicId()), mode);
                        if (singleCount > 0) {
                            lastNodeSubmittedEntities.remove(0);
                            continue;
                        }
                    }
                }

                // Children are loaded before the prefill below. The continue above keeps skipped
                // nodes from recursing at all.
                activityWorkFlow.setChild(loadActivityWorkFlowData(db, activityWorkFlow.getDynamicId() + ""
                        , mode, productType, productSubType,clientStage,temp_activity));
                String newValue = "";

                // Prefill from today's activity or from a future scheduled activity
                if(mode.equalsIgnoreCase("ActivityForm")){
                    if(todayCandidateLastActivityEntity!=null){
                        newValue = db.getClientFormLastNodeSubmittedValue(clientStage, String.valueOf(activityWorkFlow.getDynamicId()), todayCandidateLastActivityEntity.getChild_Id());
                    }
                }else if(mode.equalsIgnoreCase("Next_ActivityForm")){
                    // A future activity counts only if its next date is still in the future.
                    if(futureCandidateLastActivityEntity!=null && CRMStringUtil.isFutureDate(futureCandidateLastActivityEntity.getNext_Date())){
                        newValue = db.getClientFormLastNodeSubmittedValue(clientStage, String.valueOf(activityWorkFlow.getDynamicId()), futureCandidateLastActivityEntity.getChild_Id());
                    }
                }

                if (CRMStringUtil.isNonEmptyStr(newValue)) {
                    activityWorkFlow.setValueForItem(newValue);
                }
                list.add(activityWorkFlow);
            }
        }
        return list;
    }

    /**
     * Children are always loaded with an empty clientStage. If the dao returns null, the result is
     * an empty list.
     */
    public static ArrayList<ActivityDynamicWorkFlow> loadActivityWorkFlowDataProductCategory(GeneralDao db, String parentID, String mode, String productType, String productSubType,String clientStage,
                                                                                             Map<Integer, ResultActivityDynamicParentEntity> firstHashMap) {
        ArrayList<ActivityDynamicWorkFlow> list = new ArrayList<>();
        List<ActivityDynamicWorkFlow> workFlows = db.getActivityWorkFlow(parentID, mode, productType, productSubType, clientStage);

        if (workFlows != null) {
            for (ActivityDynamicWorkFlow activityWorkFlow : workFlows) {
                ArrayList<ActivityDynamicWorkFlow> workFlows1 = loadActivityWorkFlowDataProductCategory(db, activityWorkFlow.getDynamicId() + ""
                        , mode, productType, productSubType,"",firstHashMap);
                // A value from firstHashMap overrides the node's value only when the key maps to a
                // non-null entry.
                if (firstHashMap.containsKey(activityWorkFlow.getDynamicId())) {
                    ResultActivityDynamicParentEntity resultActivityTypeEntity = firstHashMap.get(activityWorkFlow.getDynamicId());
                    if (resultActivityTypeEntity != null) {
                        activityWorkFlow.setValueForItem(resultActivityTypeEntity.getValue());
                    }
                }
                activityWorkFlow.setChild(workFlows1);
                list.add(activityWorkFlow);
            }
        }

        return list;
    }

}
