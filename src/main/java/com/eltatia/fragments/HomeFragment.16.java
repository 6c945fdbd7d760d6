package com.eltatia.fragments;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import com.eltatia.R;
import com.eltatia.activities.MainActivity;
import com.eltatia.activities.NewProductList;
import com.eltatia.common.MyApplication;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.base.MassistFragment;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtilOrderSale;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.utils.SessionUtil;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFragment extends MassistFragment implements View.OnClickListener, OnDialogClick, CRMResponseListener {

    private Context context;
    private GeneralDao generalDao;
    private final Map<Integer, String> firstValueHashMap;
    private String attendanceClientId;
    String themeColor;


    private void performSubmit(int parentId) {
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            for (int pId : firstValueHashMap.keySet()) {
                String controllId = String.valueOf(pId);
                String controllValue = String.valueOf(firstValueHashMap.get(pId));
                // The entry keyed by the employee id goes through the category builder and all
                // others through the plain one. A non-numeric employee id makes parseInt throw,
                // and the catch below abandons the whole submit.
                if (pId != Integer.parseInt(SessionUtil.getEmpId(context))) {
                    jsonArray.put(CRMAppUtil.getJSONString(controllId, controllValue, generalDao));
                } else {
                    jsonArray.put(CRMAppUtil.getJSONStringCategory(controllId, generalDao));
                }

                jsonObject.put(controllId, controllValue);
            }

            //Get dynamicValue form here and send to working_on_form
            //Form to be picked from firstValueHashmap and save to the sharedPref node
            if (1018 == parentId ||
                    1074 == parentId) {
                // Only these two parents save the flat id-to-value form and stamp today's date.
                SharedPrefManager.SetPreferences(context, "working_on_form", jsonObject.toString());
                Log.d("TAG", jsonObject.toString());
                SharedPrefManager.SetPreferences(context, "beat_date", CRMStringUtil.getCurrentDate());
                SharedPrefManager.SetPreferences(context, "working_on_date", CRMStringUtil.getCurrentDate());
            }

            JSONObject jsonObjectBody = new JSONObject();
            jsonObjectBody.put("DynamicValuetype", jsonArray);
            // The same id is sent as CustomId and handed to performDynamic, so the request and its
            // response can be matched.
            String uniqueId = CRMStringUtil.getUniqueId(getContext());
            jsonObjectBody.put("CustomId", uniqueId);
            jsonObjectBody.put("EmpId", SessionUtil.getEmpId(getContext()));

            CRMBuildQueries.performDynamic(getContext(), this, uniqueId, jsonObjectBody, parentId);
            // The map is cleared only after the payload is built and sent, so the next form starts
            // empty while this request keeps its own copy in the JSON.
            firstValueHashMap.clear();
            String beatId = SharedPrefManager.getPreferences(context, "beat_my_data");
            AdminSetting adminSetting = generalDao.getAdminSettingFlag("AfterBeatSelectionPopup");
            String beatDate = SharedPrefManager.getPreferences(context, "beat_date");
            // The popup flag and tab switch need all of these: the beat date is today, the parent
            // is not 1036, the AfterBeatSelectionPopup setting row exists, and a beat id other
            // than "0" is saved. For 1018 and 1074 the date check always passes because beat_date
            // was just set to today.
            if (beatDate.equalsIgnoreCase(CRMStringUtil.getCurrentDate()) &&
                    parentId != 1036 &&
                    adminSetting != null &&
                    CRMStringUtil.isNonEmptyStr(beatId) && !beatId.equalsIgnoreCase("0")) {

                SharedPrefManager.SetPreferences(context, "AfterBeatSelectionPopup", "1");
                MainActivity.navigation.setSelectedItemId(R.id.navigation_today_schedule);
            }

            showJointWorking();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Removes the entry and, following numeric values as keys, the chain of entries below it
    private void removePreSelectedRecursive(int parentId) {
        try {
            if (firstValueHashMap.containsKey(parentId)) {
                String childId = firstValueHashMap.get(parentId);
                firstValueHashMap.remove(parentId);
                // The chain stops at an empty or non-digit value. A digit string too large for an
                // int throws, and the catch ends the chain there.
                if (CRMStringUtil.isNonEmptyStr(childId) && childId.matches("\\d+")) {
                    removePreSelectedRecursive(Integer.parseInt(childId));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void openOrderSaleActivity(boolean isOrderImage) {
        // With no attendance client, the saved selected client is used and stored back, so later
        // calls reuse it.
        attendanceClientId = CRMStringUtil.isNonEmptyStr(attendanceClientId) ? attendanceClientId : SharedPrefManager.getPreferences(MyApplication.mainApplication, "selected_client_id");
        if (CRMStringUtil.isNonEmptyStr(attendanceClientId) && !attendanceClientId.equalsIgnoreCase("0")) {
            ClientEntity clientEntity = generalDao.getClientDataSingle(attendanceClientId);
            if (clientEntity != null) {
                openOrderActivity(isOrderImage, clientEntity.getClientType(), clientEntity.getClientId());
            } else {
                // If the client is not stored locally it is fetched. A null result or a failure
                // falls back to empty ids, which opens the client selection dialog.
                CRMNetworkUtil.LoadSingleClientData(context, true, attendanceClientId, new CRMResponseListener() {
                    @Override
                    public void onResponse(Object object, int requestCode) {
                        if (object != null) {
                            ClientEntity clientEntity = (ClientEntity) object;
                            openOrderActivity(isOrderImage, clientEntity.getClientType(), clientEntity.getClientId());
                        } else {
                            openOrderActivity(isOrderImage, "", "");
                        }

                    }

                    @Override
                    public void onFail(String response, int requestCode) {
                        openOrderActivity(isOrderImage, "", "");
                    }
                });
            }
        } else {
            openOrderActivity(isOrderImage, "", "");
        }

    }

    private void openOrderActivity(boolean isOrderImage, String ClientType, String clientSource) {

        // An empty source or "0" shows client selection instead of the product list.
        if (!CRMStringUtil.isEmptyStr(clientSource) && !clientSource.equalsIgnoreCase("0")) {

            Intent intent = new Intent(getContext(), NewProductList.class);
            intent.putExtra("clientName", "");
            intent.putExtra("ClientType", "");
            String clientIdToSend = (CRMStringUtil.isNonEmptyStr(clientSource) && !clientSource.equalsIgnoreCase("0")) ? clientSource : "";
            intent.putExtra("clientIdSource", clientIdToSend);
            intent.putExtra("client_type_source", ClientType);
            intent.putExtra("isFromActivityFlow", true);
            intent.putExtra("fromHomePage", true);

            AdminSetting makeArtistSale = generalDao.getAdminSettingFlag("MakeUpArtistSale");
            OrderTypeEnum type = makeArtistSale != null ? OrderTypeEnum.SALE_MAKEUP_ARTIST : OrderTypeEnum.valueOf("SALE");

            // Only the ordinal is sent, so reordering OrderTypeEnum changes what the receiver
            // reads.
            intent.putExtra("orderType", type.ordinal());
            intent.putExtra("isOrderByImage", isOrderImage);
            intent.putExtra("isFromHomePage", true);
            startActivityForResult(intent, 1111);
        } else {
            DialogUtilOrderSale.showClientSourceSelection(context, "", this, isOrderImage, false, "", OrderTypeEnum.SALE.ordinal(), themeColor);
        }

    }
}
