package com.eltatia.common;

import android.content.Context;
import com.eltatia.bean.AddressTypeBean;
import com.eltatia.bean.BeatBean;
import com.eltatia.bean.BeatListDetailsBean;
import com.eltatia.bean.ExpenseImageBean;
import com.eltatia.bean.MyBeatsBean;
import com.eltatia.bean.PropertyDetailsBean;
import com.eltatia.bean.PropertyListBean;
import com.eltatia.bean.ReturnOrderBean;
import com.eltatia.bean.WorkFlowBean;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.utils.CRMUtil.CRMStringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts JSON responses into beans and lists.
 */
public class ConversionHelper {

    /**
     * Each element becomes one bean, with Value stored as the group name. A missing field only
     * skips the rest of that bean, which is still added. An element that is not an object ends the
     * loop, and the beans before it are returned.
     */
    public static List<AddressTypeBean> getDashboardUpdateType(JSONArray jsonArrayfindAddress) {
        List<AddressTypeBean> data = new ArrayList<>();

        try {
            for (int j = 0; j < jsonArrayfindAddress.length(); j++) {
                JSONObject ClientsObject = jsonArrayfindAddress.getJSONObject(j);
                AddressTypeBean Menu = new AddressTypeBean();
                try {
                    Menu.setName(ClientsObject.getString("Name"));
                    Menu.setGroupName(ClientsObject.getString("Value"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                data.add(Menu);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * All keys are required, and one shared try covers the loop. The first element with a missing
     * or unconvertible field ends parsing, and only earlier beans are returned. A null array
     * throws NullPointerException, since only JSONException is caught.
     */
    public static List<PropertyDetailsBean> getProperty(JSONArray jsonArrayProperty) {
        List<PropertyDetailsBean> data = new ArrayList<>();
        try {

            for (int i = 0; i < jsonArrayProperty.length(); i++) {
                JSONObject jsonObject = jsonArrayProperty.getJSONObject(i);
                PropertyDetailsBean bean = new PropertyDetailsBean();

                bean.setPropertyId(jsonObject.getString("PropertyId"));
                bean.setPropertyCode(jsonObject.getString("PropertyCode"));
                bean.setPropertyBy(jsonObject.getString("propertyBy"));
                bean.setPropertyFor(jsonObject.getString("propertyFor"));
                bean.setPropertyType(jsonObject.getString("PropertyType"));
                bean.setBuilderName(jsonObject.getString("BuilderName"));
                bean.setProjectName(jsonObject.getString("ProjectName"));
                bean.setAddress(jsonObject.getString("Address"));
                bean.setStreetAddr(jsonObject.getString("Streetaddress"));
                bean.setCity(jsonObject.getString("City"));
                bean.setZipcode(jsonObject.getString("Zipcode"));
                bean.setState(jsonObject.getString("State"));
                bean.setCountry(jsonObject.getString("Country"));
                bean.setPrice(jsonObject.getString("Price"));
                bean.setAllInclusive(jsonObject.getBoolean("IsAll_InclusivePrice"));
                bean.setPossession(jsonObject.getString("PossessionBy"));
                bean.setOverlooking(jsonObject.getString("Overlooking"));
                bean.setFacing(jsonObject.getString("Facing"));
                // getInt and getBoolean also accept numeric and "true"/"false" strings. Other text
                // throws and ends the loop.
                bean.setNoOfBedrooms(jsonObject.getInt("NumberofBedrooms"));
                bean.setNoOfBathrooms(jsonObject.getInt("NumberofBathrooms"));
                bean.setNoOfBalconies(jsonObject.getInt("NumberofBalconies"));
                bean.setAddOtherRooms(jsonObject.getString("Addotherrooms"));
                bean.setTotalFloors(jsonObject.getInt("TotalFloors"));
                bean.setPropertyOnFloor(jsonObject.getInt("PropertyonFloor"));
                bean.setResParking(jsonObject.getString("ReservedParking"));
                bean.setWaterSource(jsonObject.getString("WaterSource"));
                bean.setStage(jsonObject.getString("Stage"));
                bean.setAvailiblity(jsonObject.getString("Availability"));
                bean.setAmenities(jsonObject.getString("Amenities"));
                bean.setPowerBackup(jsonObject.getString("PowerBackup"));
                bean.setFurnishing(jsonObject.getString("Furnishing"));
                bean.setActive(jsonObject.getBoolean("IsActive"));
                bean.setProductId(jsonObject.getInt("Product_Id"));
                bean.setEmpId(jsonObject.getInt("Emp_id"));
                bean.setMobile(jsonObject.getString("BuilderMobile"));
                bean.setClientId(jsonObject.getInt("Client_Id"));

                data.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Same keys as getProperty plus job, sharing and client fields, all read as strings. Numbers
     * and booleans are kept as their text, so nothing here fails on type. A missing key still ends
     * the loop with the earlier beans kept.
     */
    public static List<PropertyListBean> getPropertyList(JSONArray jsonArrayProperty) {
        List<PropertyListBean> data = new ArrayList<>();
        try {

            for (int i = 0; i < jsonArrayProperty.length(); i++) {
                JSONObject jsonObject = jsonArrayProperty.getJSONObject(i);
                PropertyListBean bean = new PropertyListBean();

                bean.setPropertyId(jsonObject.getString("PropertyId"));
                bean.setPropertyCode(jsonObject.getString("PropertyCode"));
                bean.setPropertyBy(jsonObject.getString("propertyBy"));
                bean.setPropertyFor(jsonObject.getString("propertyFor"));
                bean.setPropertyType(jsonObject.getString("PropertyType"));
                bean.setBuilderName(jsonObject.getString("BuilderName"));
                bean.setProjectName(jsonObject.getString("ProjectName"));
                bean.setAddress(jsonObject.getString("Address"));
                bean.setStreetAddr(jsonObject.getString("Streetaddress"));
                bean.setCity(jsonObject.getString("City"));
                bean.setZipcode(jsonObject.getString("Zipcode"));
                bean.setState(jsonObject.getString("State"));
                bean.setCountry(jsonObject.getString("Country"));
                bean.setPrice(jsonObject.getString("Price"));
                bean.setIsAllInclusive(jsonObject.getString("IsAll_InclusivePrice"));
                bean.setPossession(jsonObject.getString("PossessionBy"));
                bean.setOverlooking(jsonObject.getString("Overlooking"));
                bean.setFacing(jsonObject.getString("Facing"));
                bean.setNoOfBedrooms(jsonObject.getString("NumberofBedrooms"));
                bean.setNoOfBathrooms(jsonObject.getString("NumberofBathrooms"));
                bean.setNoOfBalconies(jsonObject.getString("NumberofBalconies"));
                bean.setAddOtherRooms(jsonObject.getString("Addotherrooms"));
                bean.setTotalFloors(jsonObject.getString("TotalFloors"));
                bean.setPropertyOnFloor(jsonObject.getString("PropertyonFloor"));
                bean.setResParking(jsonObject.getString("ReservedParking"));
                bean.setWaterSource(jsonObject.getString("WaterSource"));
                bean.setStage(jsonObject.getString("Stage"));
                bean.setAvailiblity(jsonObject.getString("Availability"));
                bean.setAmenities(jsonObject.getString("Amenities"));
                bean.setPowerBackup(jsonObject.getString("PowerBackup"));
                bean.setFurnishing(jsonObject.getString("Furnishing"));
                bean.setIsActive(jsonObject.getString("IsActive"));
                bean.setProductId(jsonObject.getString("Product_Id"));
                bean.setEmpId(jsonObject.getString("Emp_id"));
                bean.setMobile(jsonObject.getString("BuilderMobile"));
                bean.setJobId(jsonObject.getString("Job_Id"));
                bean.setJobTitle(jsonObject.getString("Job_Title"));
                bean.setLocation(jsonObject.getString("Location"));
                bean.setClientId(jsonObject.getString("Client_Id"));
                bean.setShareStatus(jsonObject.getString("share_status"));
                bean.setRole(jsonObject.getString("Role"));
                bean.setIsDisable(jsonObject.getString("Is_Desabled"));
                bean.setParentId(jsonObject.getString("Parent_Id"));
                bean.setClientName(jsonObject.getString("Client_Name"));

                data.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * A failure on the element fetch in the outer catch ends the loop and returns the beats parsed
     * so far.
     */
    public static List<BeatBean> getBeatDataList(JSONArray jsonArray) {
        List<BeatBean> data = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject beatObj = jsonArray.getJSONObject(i);
                BeatBean beatBean = new BeatBean();
                // A beat with malformed fields is still added, with whatever was parsed
                try {
                    beatBean.setID(beatObj.getInt("ID"));
                    beatBean.setBeatName(beatObj.getString("BeatName"));
                    beatBean.setBeatType(beatObj.getString("BeatType"));
                    beatBean.setBeatSchedule(beatObj.getString("BeatSchedule"));
                    beatBean.setEmp_Id(beatObj.getInt("Emp_Id"));

                    if (beatObj.has("ScheduleBeat")) {
                        beatBean.setScheduleBeat(beatObj.getString("ScheduleBeat"));
                    }

                    if (beatObj.has("BeatCount")) {
                        beatBean.setBeatCount(beatObj.getString("BeatCount"));
                    }

                    if (beatObj.has("ClientLimit")) {
                        beatBean.setClientLimit(beatObj.getString("ClientLimit"));
                    }


                    // If any of these three fields fails, all three are reset to "", even ones
                    // that were already set.
                    try {
                        beatBean.setEmp_Name(beatObj.getString("Emp_Name"));
                        beatBean.setRemarks(beatObj.getString("Remarks"));
                        beatBean.setAddress(beatObj.getString("Address"));
                    } catch (Exception e) {
                        beatBean.setEmp_Name("");
                        beatBean.setRemarks("");
                        beatBean.setAddress("");
                    }

                    // A required detail field that fails throws out to the beat-level catch. The
                    // beat is then still added but never gets a detail list, and later details are
                    // dropped.
                    if (beatObj.has("BeatDetailList")) {
                        JSONArray beatDetailList = beatObj.getJSONArray("BeatDetailList");
                        List<BeatListDetailsBean> beatDetailBeanList = new ArrayList<>();
                        for (int j = 0; j < beatDetailList.length(); j++) {
                            JSONObject beatDetailobj = beatDetailList.getJSONObject(j);
                            BeatListDetailsBean beatlistDetailsBean = new BeatListDetailsBean();
                            beatlistDetailsBean.setID(beatDetailobj.getInt("ID"));
                            beatlistDetailsBean.setB_Id(beatDetailobj.getInt("B_Id"));
                            beatlistDetailsBean.setEmp_Id(beatDetailobj.getInt("Emp_Id"));
                            beatlistDetailsBean.setClient_Id(beatDetailobj.getInt("Client_Id"));
                            beatlistDetailsBean.setClientName(beatDetailobj.getString("Client_Name"));
                            beatlistDetailsBean.setEmp_Name(beatDetailobj.getString("Emp_Name"));

                            // A failure here resets all five fields, IsDeleted to 0, and keeps the
                            // detail.
                            try {
                                beatlistDetailsBean.setEmail_Address(beatDetailobj.getString("Email_Address"));
                                beatlistDetailsBean.setClientType(beatDetailobj.getString("ClientType"));
                                beatlistDetailsBean.setPhone(beatDetailobj.getString("Phone"));
                                beatlistDetailsBean.setAddress(beatDetailobj.getString("Address"));
                                beatlistDetailsBean.setIsDeleted(beatDetailobj.getInt("IsDeleted"));
                            } catch (Exception e) {
                                beatlistDetailsBean.setEmail_Address("");
                                beatlistDetailsBean.setClientType("");
                                beatlistDetailsBean.setPhone("");
                                beatlistDetailsBean.setAddress("");
                                beatlistDetailsBean.setIsDeleted(0);
                            }
                            beatDetailBeanList.add(beatlistDetailsBean);
                        }
                        beatBean.setBeatDetailList(beatDetailBeanList);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                data.add(beatBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * BeatClient and its unguarded keys are required. A failure on any of them stops the loop, and
     * the list keeps only the earlier clients.
     */
    public static List<MyBeatsBean> getMyBeatsData(JSONArray jsonArray) {
        List<MyBeatsBean> data = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject = jsonArray.getJSONObject(i);
                JSONObject beatClientObj = jsonObject.getJSONObject("BeatClient");

                MyBeatsBean bean = new MyBeatsBean();
                bean.setClientId(beatClientObj.getString("Client_Id"));
                bean.setClientName(beatClientObj.getString("Client_Name"));
                bean.setBeatsName(beatClientObj.getString("Beats"));
                if (beatClientObj.has("ScheduleBeat"))
                    bean.setScheduleBeat(beatClientObj.getString("ScheduleBeat"));

                if (beatClientObj.has("Status"))
                    bean.setStatus(beatClientObj.getString("Status"));

                if (beatClientObj.has("VisitTime"))
                    bean.setVisitTime(beatClientObj.getString("VisitTime"));

                if (beatClientObj.has("Remarks"))
                    bean.setRemarks(beatClientObj.getString("Remarks"));

                if (beatClientObj.has("RN"))
                    bean.setRn(beatClientObj.getString("RN"));
                // Stage is stored as the status type, separately from Status.
                if (beatClientObj.has("Stage"))
                    bean.setStatusType(beatClientObj.getString("Stage"));

                bean.setAddress(beatClientObj.getString("AddressList"));


                bean.setClientType(beatClientObj.getString("Client_Type"));
                bean.setLocation(beatClientObj.getString("Location"));
                bean.setIsActive(beatClientObj.getString("IsActive"));
                // If the status list fails part way, no workflow list is set, but the client is
                // still added.
                if (jsonObject.has("BeatClientStatus")) {
                    List<WorkFlowBean> societyList = new ArrayList<>();
                    try {
                        JSONArray jsonArray1Society = jsonObject.getJSONArray("BeatClientStatus");
                        for (int j = 0; j < jsonArray1Society.length(); j++) {
                            JSONObject CsTypesObject = jsonArray1Society.getJSONObject(j);
                            WorkFlowBean beatTypeBean = new WorkFlowBean();
                            beatTypeBean.setId(CsTypesObject.getString("Id"));
                            beatTypeBean.setValue(CsTypesObject.getString("Value"));
                            beatTypeBean.setAction(CsTypesObject.getString("Action"));
                            beatTypeBean.setTitle(CsTypesObject.getString("Title"));
                            beatTypeBean.setParentId(CsTypesObject.getString("ParentId"));
                            beatTypeBean.setGroupName(CsTypesObject.getString("GroupName"));
                            beatTypeBean.setClassName(CsTypesObject.getString("ClassName"));
                            societyList.add(beatTypeBean);
                        }
                        bean.setWorkflowList(societyList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                data.add(bean);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Rebuilds today's beat list and overwrites the stored selection. A beat counts as selected
     * when its ScheduleBeat is anything but "0", compared ignoring case, so any non-numeric value
     * also selects it. Beats without ScheduleBeat are left unselected and are not stored.
     */
    public static List<BeatBean> getTodaysBeatData(Context context, JSONArray jsonArray) {
        List<BeatBean> data = new ArrayList<>();
        String myBeatList = "";
        String myBeatName = "";
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                JSONObject beatObj = jsonObject.getJSONObject("BeatClient");
                BeatBean beatBean = new BeatBean();
                beatBean.setID(beatObj.getInt("ID"));
                beatBean.setBeatName(beatObj.getString("BeatName"));
                beatBean.setBeatType(beatObj.getString("BeatType"));
                beatBean.setBeatSchedule(beatObj.getString("BeatSchedule"));
                beatBean.setEmp_Id(beatObj.getInt("Emp_Id"));

                beatBean.setTodayBeat(beatObj.getString("TodayBeat"));

                if (beatObj.has("ScheduleBeat")) {
                    beatBean.setScheduleBeat(beatObj.getString("ScheduleBeat"));
                    beatBean.setIscheckboxEnable(beatObj.getString("ScheduleBeat"));
                    if (beatObj.getString("ScheduleBeat").equalsIgnoreCase("0")) {
                        beatBean.setSelected(false);
                    } else {
                        beatBean.setSelected(true);
                        // Each selected ID and name is followed by a comma and the last one is
                        // trimmed below. For example, selected IDs 12 and 15 give "12,15," and are
                        // stored as "12,15".
                        myBeatList = myBeatList + beatBean.getID() + ",";
                        myBeatName = myBeatName + beatBean.getBeatName() + ",";
                    }
                }
                if (beatObj.has("TodayId")) {
                    beatBean.setTotalId(beatObj.getString("TodayId"));
                }
                if (beatObj.has("BeatPlan")) {
                    beatBean.setSharedBeat(beatObj.getString("BeatPlan"));
                }

                beatBean.setEmp_Name(beatObj.getString("Emp_Name"));
                beatBean.setRemarks(beatObj.getString("Remarks"));
                beatBean.setAddress(beatObj.getString("Address"));

                if (beatObj.has("CreatedBy")) {
                    beatBean.setCreatedBy(beatObj.getString("CreatedBy"));
                }

                if (beatObj.has("IsDeleted")) {
                    beatBean.setIsDeleted(beatObj.getString("IsDeleted"));
                }
                if (beatObj.has("CreatedDate")) {
                    beatBean.setCreatedDate(beatObj.getString("CreatedDate"));
                }

                data.add(beatBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The stored keys are cleared and the date stamped even when parsing stopped early or
        // nothing was selected. Beats parsed before a failure still count toward the stored
        // selection.
        SharedPrefManager.SetPreferences(context, "beat_my_data", "");
        SharedPrefManager.SetPreferences(context, "beatName", "");
        SharedPrefManager.SetPreferences(context, "beat_my_data_date", CRMStringUtil.getCurrentDateTime());

        // The list is non-empty only if it ends in a comma, so dropping the last character is
        // always safe here.
        if (CRMStringUtil.isNonEmptyStr(myBeatList)) {
            SharedPrefManager.SetPreferences(context, "beat_my_data", myBeatList.substring(0, myBeatList.length() - 1));
        }
        if (CRMStringUtil.isNonEmptyStr(myBeatName)) {
            SharedPrefManager.SetPreferences(context, "beatName", myBeatName.substring(0, myBeatName.length() - 1));
        }

        return data;
    }

    /**
     * Every field is optional, and a missing one leaves the bean's default. Without a ProductList
     * array the list comes back empty. A null object throws NullPointerException, since only
     * JSONException is caught.
     */
    public static List<ReturnOrderBean> getReturnOrderList(JSONObject jsonObjectReturnList) {

        List<ReturnOrderBean> returnBean = new ArrayList<>();

        try {
            JSONArray jsonArray = jsonObjectReturnList.getJSONArray("ProductList");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ReturnOrderBean returnOrderBean = new ReturnOrderBean();
                if (jsonObject.has("OrderId"))
                    returnOrderBean.setOrderId(jsonObject.getString("OrderId"));
                if (jsonObject.has("Product_Id"))
                    returnOrderBean.setProductId(jsonObject.getString("Product_Id"));
                if (jsonObject.has("ProductName"))
                    returnOrderBean.setProductName(jsonObject.getString("ProductName"));
                if (jsonObject.has("Return_Quantity"))
                    returnOrderBean.setQuantity(jsonObject.getString("Return_Quantity"));
                if (jsonObject.has("Unit_Price"))
                    returnOrderBean.setPrice(jsonObject.getString("Unit_Price"));
                returnBean.add(returnOrderBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return returnBean;
    }

    /**
     * Catches every exception, so a null array or a missing key returns whatever was parsed up to
     * that point, possibly an empty list.
     */
    public static List<ExpenseImageBean> getExpenseImageDetail(JSONArray jsonArray) {
        List<ExpenseImageBean> data = new ArrayList<>();

        try {
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject jsonobj = jsonArray.getJSONObject(j);
                ExpenseImageBean beatBean = new ExpenseImageBean();

                beatBean.setFileURL(jsonobj.getString("FileURL"));
                beatBean.setStatus(jsonobj.getString("Status"));
                beatBean.setFileID(jsonobj.getString("FileID"));

                data.add(beatBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }
}
