package com.eltatia.common;

import com.eltatia.Sort.BinarySearchPerform;
import com.eltatia.bean.ActivityWorkFlow;
import com.eltatia.bean.AlongBean;
import com.eltatia.bean.BeatReportBean;
import com.eltatia.bean.ClientContactBean;
import com.eltatia.bean.DynamicFormBean;
import com.eltatia.bean.ExpenseBean;
import com.eltatia.bean.ExpenseImageBean;
import com.eltatia.bean.GeofanceDataBean;
import com.eltatia.bean.HomeMenuBean;
import com.eltatia.bean.LocationRouteBean;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.bean.RequiredFieldChildListData;
import com.eltatia.bean.TagsBean;
import com.eltatia.dbGoogleRoom.entities.ClientContactCallBean;
import com.eltatia.utils.CRMUtil.CRMStringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Static methods that read JSON arrays and objects and build lists of bean objects from them.
public class ConversionHelper {

    /**
     * Builds one TagsBean per array entry. Every key except Designation is optional, and a tag
     * whose key is absent keeps the bean's default for that field.
     */
    public static ArrayList<TagsBean> getDashboardTagsList(final JSONArray tagsJson) {
        TagsBean tagsBean = null;
        final ArrayList<TagsBean> inTaskReceiverList = new ArrayList<>();
        // The try wraps the whole loop, so the first bad entry ends parsing. The list returned
        // then holds every tag read before it. A null tagsJson is not caught here, because only
        // JSONException is handled.
        try {
            for (int i = 0; i < tagsJson.length(); i++) {
                final JSONObject tagsJB = tagsJson.getJSONObject(i);
                tagsBean = new TagsBean();
                tagsBean = new TagsBean();
                if (tagsJB.has("Emp_Id")) {
                    tagsBean.setId(tagsJB.getString("Emp_Id"));
                }
                if (tagsJB.has("Photo")) {
                    tagsBean.setImage(tagsJB.getString("Photo"));
                }
                if (tagsJB.has("Emp_Name")) {
                    tagsBean.setName(tagsJB.getString("Emp_Name"));
                }
                if (tagsJB.has("Division")) {
                    tagsBean.setDivision(tagsJB.getString("Division"));
                }
                if (tagsJB.has("Department")) {
                    tagsBean.setDepartment(tagsJB.getString("Department"));
                }
                if (tagsJB.has("Team_Leader_Id")) {
                    tagsBean.setTeam_Leader_Id(tagsJB.getString("Team_Leader_Id"));
                }
                if (tagsJB.has("TeamLeader")) {
                    tagsBean.setTeamLeader(tagsJB.getString("TeamLeader"));
                }
                if (tagsJB.has("Phone")) {
                    String phone = tagsJB.getString("Phone");
                    // An empty phone string is not stored, so the bean keeps its default phone
                    // rather than "".
                    if (CRMStringUtil.isNonEmptyStr(phone))
                        tagsBean.setPhone(phone);
                }
                // Unlike the keys above, Designation is read without a has() check. A missing key
                // throws here, which ends the whole loop, so only the tags before this entry are
                // returned.
                String designation = tagsJB.getString("Designation");
                if (CRMStringUtil.isNonEmptyStr(designation)) {
                    tagsBean.setDesignation(designation);
                }

                // Every tag starts unselected, whatever the input holds.
                tagsBean.setSelected(false);
                inTaskReceiverList.add(tagsBean);

            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        return inTaskReceiverList;
    }


    /**
     * Every key is required. The first entry that lacks one stops the loop, and the entries before
     * it are returned. A null beatJson is not caught.
     */
    public static List<BeatReportBean> getBeatAddressReport(JSONArray beatJson) {
        BeatReportBean beatReportBean = null;
        final List<BeatReportBean> beatReportBeansList = new ArrayList<>();

        try {
            for (int i = 0; i < beatJson.length(); i++) {
                JSONObject jsonObject = beatJson.getJSONObject(i);

                beatReportBean = new BeatReportBean();

                beatReportBean.setEmpName(jsonObject.getString("Employee_Name"));
                // Date and time both receive the same VisitTime string, unchanged.
                beatReportBean.setDate(jsonObject.getString("VisitTime"));
                beatReportBean.setTime(jsonObject.getString("VisitTime"));
                beatReportBean.setClientName(jsonObject.getString("Client_Name"));
                beatReportBean.setClientAddress(jsonObject.getString("Visited_Address"));
                beatReportBean.setBeatName(jsonObject.getString("BeatName"));
                beatReportBean.setAddressAsPerImgCordinate(jsonObject.getString("ClientActualAddress"));
                beatReportBean.setVisitedAddress(jsonObject.getString("Actual_Address"));
                beatReportBean.setDiscrepancy(jsonObject.getString("Distance"));
                beatReportBean.setStayTime(jsonObject.getString("StayTime"));
                beatReportBean.setImage(jsonObject.getString("FileUrl"));

                beatReportBeansList.add(beatReportBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return beatReportBeansList;
    }


    /**
     * Catches any Exception, so a null jsonArray gives an empty list instead of throwing. A
     * missing key stops the loop at that entry.
     */
    public static List<LocationRouteBean> getLocationRouteList(JSONArray jsonArray) {
        List<LocationRouteBean> locationReportBeans = new ArrayList<>();
        LocationRouteBean beanObj;
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                beanObj = new LocationRouteBean();
                beanObj.setCordinates(jsonObject.getString("Cordinates"));
                // Keys here contain spaces and a hyphen, and they must match the input exactly.
                beanObj.setClientAddress(jsonObject.getString("Check-in Location"));
                beanObj.setClient_Name(jsonObject.getString("Employee Name"));
                beanObj.setStayTime(jsonObject.getString("Stay Time"));
                beanObj.setLocationTime(jsonObject.getString("LocationTime"));
                locationReportBeans.add(beanObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return locationReportBeans;
    }

    /**
     * Each field is optional. isNull is true both for a missing key and for a JSON null, so
     * neither case throws, and the field keeps the bean's default.
     */
    public static List<LocationRouteBean> getOrderAndPaymentReportList(JSONArray jsonArray) {
        List<LocationRouteBean> locationReportBeans = new ArrayList<>();
        LocationRouteBean beanObj;
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                beanObj = new LocationRouteBean();
                if (!jsonObject.isNull("AddressCordinates"))
                    beanObj.setAddressCordinates(jsonObject.getString("AddressCordinates"));
                if (!jsonObject.isNull("Paid_Amt"))
                    beanObj.setPaid_Amt(jsonObject.getString("Paid_Amt"));
                if (!jsonObject.isNull("Payment_Date"))
                    beanObj.setPayment_Date(jsonObject.getString("Payment_Date"));
                if (!jsonObject.isNull("Order_Amt"))
                    beanObj.setOrder_Amt(jsonObject.getString("Order_Amt"));
                if (!jsonObject.isNull("Order_Date"))
                    beanObj.setOrder_Date(jsonObject.getString("Order_Date"));
                if (!jsonObject.isNull("DType"))
                    beanObj.setDType(jsonObject.getString("DType"));

                if (!jsonObject.isNull("Client_Name"))
                    beanObj.setClient_Name(jsonObject.getString("Client_Name"));
                if (!jsonObject.isNull("ClientAddress")) {
                    String add = jsonObject.getString("ClientAddress");
                    beanObj.setClientAddress(add);
                }
                locationReportBeans.add(beanObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return locationReportBeans;
    }


    /**
     * Everything down to Payment is required and read with getString. Only Order_Amt, Order_Date
     * and DType may be missing or null. One missing required key ends the loop, and the entries
     * before it are kept.
     */
    public static List<LocationRouteBean> getLocationReportList(JSONArray jsonArray) {
        List<LocationRouteBean> locationReportBeans = new ArrayList<>();
        LocationRouteBean beanObj;
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                beanObj = new LocationRouteBean();
                beanObj.setEmp_Photo(jsonObject.getString("Emp_Photo"));
                beanObj.setLocationTime(jsonObject.getString("LocationTime"));
                beanObj.setId(jsonObject.getString("Id"));
                beanObj.setEmp_Id(jsonObject.getString("Emp_Id"));
                beanObj.setEmployeeName(jsonObject.getString("EmployeeName"));
                beanObj.setBatteryStatus(jsonObject.getString("BatteryStatus"));
                beanObj.setClient_Name(jsonObject.getString("Client_Name"));
                beanObj.setClientAddress(jsonObject.getString("ClientAddress"));
                beanObj.setCheckInLocation(jsonObject.getString("CheckInLocation"));
                beanObj.setOfflineMode(jsonObject.getString("OfflineMode"));

                beanObj.setDevice(jsonObject.getString("Device"));
                beanObj.setClient_Id(jsonObject.getString("Client_Id"));
                beanObj.setPhoto(jsonObject.getString("Photo"));
                beanObj.setCordinates(jsonObject.getString("Cordinates"));
                beanObj.setLocation(jsonObject.getString("Location"));
                beanObj.setSource(jsonObject.getString("Source"));

                beanObj.setCurrent_DateTime(jsonObject.getString("Current_DateTime"));
                beanObj.setAddressCordinates(jsonObject.getString("AddressCordinates"));
                beanObj.setOutTime(jsonObject.getString("OutTime"));
                beanObj.setOutBattery(jsonObject.getString("OutBattery"));
                beanObj.setOutLocation(jsonObject.getString("OutLocation"));
                beanObj.setOutCordinates(jsonObject.getString("OutCordinates"));
                beanObj.setStayTime(jsonObject.getString("StayTime"));

                beanObj.setOrder(jsonObject.getString("Order"));
                beanObj.setPayment(jsonObject.getString("Payment"));
                if (!jsonObject.isNull("Order_Amt"))
                    beanObj.setOrder_Amt(jsonObject.getString("Order_Amt"));
                if (!jsonObject.isNull("Order_Date"))
                    beanObj.setOrder_Date(jsonObject.getString("Order_Date"));
                if (!jsonObject.isNull("DType"))
                    beanObj.setDType(jsonObject.getString("DType"));

                locationReportBeans.add(beanObj);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return locationReportBeans;
    }

    /**
     * A null jsonObject returns an empty list. A missing ClientList throws inside the try, which
     * also gives an empty list. Any missing client key stops the loop with the clients parsed so
     * far.
     */
    public static List<GeofanceDataBean> getGeoFancingData(JSONObject jsonObject) {
        List<GeofanceDataBean> deshboardModelList = new ArrayList<>();
        GeofanceDataBean beatReportBean = null;
        try {
            if (jsonObject != null) {
                JSONArray innerJsonArray = jsonObject.getJSONArray("ClientList");
                for (int k = 0; k < innerJsonArray.length(); k++) {
                    JSONObject data = innerJsonArray.getJSONObject(k);
                    beatReportBean = new GeofanceDataBean();
                    beatReportBean.setActual_Address(data.getString("Actual_Address"));
                    beatReportBean.setAddress(data.getString("Address"));
                    beatReportBean.setAddress_Id(data.getString("Address_Id"));
                    beatReportBean.setAddress_Type(data.getString("Address_Type"));
                    beatReportBean.setCity(data.getString("City"));
                    beatReportBean.setClient_Id(data.getString("Client_Id"));
                    beatReportBean.setClient_Name(data.getString("Client_Name"));
                    beatReportBean.setCountry(data.getString("Country"));
                    beatReportBean.setDistrict(data.getString("District"));
                    beatReportBean.setFileName(data.getString("FileName"));
                    beatReportBean.setFullAddress(data.getString("FullAddress"));
                    beatReportBean.setIsDefault(data.getString("IsDefault"));
                    beatReportBean.setLandmark(data.getString("Landmark"));
                    beatReportBean.setLatitude(data.getString("Latitude"));
                    beatReportBean.setLocality(data.getString("Locality"));
                    beatReportBean.setLongitude(data.getString("Longitude"));
                    beatReportBean.setPhoto(data.getString("Photo"));
                    beatReportBean.setPincode(data.getString("Pincode"));
                    beatReportBean.setState(data.getString("State"));
                    beatReportBean.setOfflineMode(data.getString("OfflineMode"));
                    deshboardModelList.add(beatReportBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return deshboardModelList;
    }

    /**
     * ExpenseImage is required on every expense, and an empty array gives an empty image list. A
     * missing key anywhere, including FileURL in an image, drops that expense and every later one.
     */
    public static List<ExpenseBean> getExpenseDetail(final JSONArray jsonArray) {
        final List<ExpenseBean> expenseBeanList = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                final ExpenseBean expenseBean = new ExpenseBean();
                expenseBean.setExpenseId(jsonObject.getString("ExpenseId"));
                expenseBean.setExpenseDate(jsonObject.getString("ExpenseDate"));
                expenseBean.setExpenseName(jsonObject.getString("ExpenseName"));
                expenseBean.setStartMeter(jsonObject.getString("StartMeter"));
                expenseBean.setEndMeter(jsonObject.getString("EndMeter"));
                expenseBean.setMeterType(jsonObject.getString("MeterType"));
                expenseBean.setTotalDistance(jsonObject.getString("TotalDistance"));
                expenseBean.setTotalExpense(jsonObject.getString("TotalExpense"));
                expenseBean.setReportId(jsonObject.getString("ExpenseReportId"));

                // The image list is set before the fields that follow. An exception after this
                // point still leaves the expense out, because it is added only at the end.
                JSONArray jsonArray1 = jsonObject.getJSONArray("ExpenseImage");
                ArrayList<ExpenseImageBean> expenseImageBeanList = new ArrayList<ExpenseImageBean>();
                for (int j = 0; j < jsonArray1.length(); j++) {
                    JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                    ExpenseImageBean expenseImageBean = new ExpenseImageBean();
                    expenseImageBean.setFileURL(jsonObject1.getString("FileURL"));
                    expenseImageBeanList.add(expenseImageBean);
                }
                expenseBean.setExpenseImageBeans(expenseImageBeanList);
                expenseBean.setDescription(jsonObject.getString("Description"));
                expenseBean.setApprovedExpense(jsonObject.getString("ApprovedExpense"));
                expenseBean.setApproved(jsonObject.getString("Approved"));
                expenseBean.setApprovedBy(jsonObject.getString("ApprovedBy"));
                expenseBean.setApprovedDate(jsonObject.getString("ApprovedDate"));
                expenseBean.setApprovedRemark(jsonObject.getString("ApprovedRemark"));
                expenseBean.setVehicleType(jsonObject.getString("VehicleType"));
                expenseBean.setImage(jsonObject.getString("ExpenseImageURL"));
                expenseBeanList.add(expenseBean);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return expenseBeanList;
    }

    /**
     * The top-level fields use optString and optInt, so a missing key gives "" or 0 rather than an
     * exception. Only the nested list entries can end the loop early.
     */
    public static List<HomeMenuBean> getRequiredFieldDetails(JSONArray jsonArray) {
        List<HomeMenuBean> homeActivityBeans = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                HomeMenuBean homeActivityBean = new HomeMenuBean();
                homeActivityBean.setCompany_Id(jsonObject.optString("Company_Id"));
                homeActivityBean.setMenu(jsonObject.optString("Menu"));
                homeActivityBean.setIsVisible(jsonObject.optString("IsVisible"));
                homeActivityBean.setGroupName(jsonObject.optString("GroupName"));
                homeActivityBean.setNavigateURL(jsonObject.optString("NavigateURL"));
                homeActivityBean.setDescription(jsonObject.optString("Description"));
                homeActivityBean.setDisplayName(jsonObject.optString("DisplayName"));
                homeActivityBean.setDisplayOrder(jsonObject.optString("DisplayOrder"));
                homeActivityBean.setSubGroup(jsonObject.optString("SubGroup"));
                homeActivityBean.setID(jsonObject.optString("Id"));
                // Position falls back to 0 when it is missing or not numeric, so several menus can
                // share position 0.
                homeActivityBean.setPosition(jsonObject.optInt("Position"));
                homeActivityBean.setClientType(jsonObject.optString("Client_Type"));
                // setList is called only when "list" is present and not JSON null. Otherwise the
                // bean keeps its default list.
                if (jsonObject.has("list") && !jsonObject.isNull("list")) {
                    List<RequiredFieldChildListData> list = new ArrayList<>();
                    JSONArray jsonArray1 = jsonObject.getJSONArray("list");
                    for (int j = 0; jsonArray1.length() > j; j++) {
                        JSONObject dataObj = jsonArray1.getJSONObject(j);
                        RequiredFieldChildListData requiredFieldChildListData = new RequiredFieldChildListData();
                        requiredFieldChildListData.setEmp_Id(dataObj.getString("EmpName"));
                        requiredFieldChildListData.setEmpName(dataObj.getString("Emp_Id"));
                        requiredFieldChildListData.setId(dataObj.getString("Id"));
                        requiredFieldChildListData.setMenu_Id(dataObj.getString("Menu_Id"));
                        requiredFieldChildListData.setSessionId(dataObj.getString("SessionId"));
                        requiredFieldChildListData.setType(dataObj.getString("Type"));
                        list.add(requiredFieldChildListData);
                    }
                    homeActivityBean.setList(list);
                }
                homeActivityBeans.add(homeActivityBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sorting runs after the catch, so a list cut short by a parse error is still sorted with
        // comparatorHomeBeanByMenu. The caller never sees the order of the input array.
        Collections.sort(homeActivityBeans, BinarySearchPerform.comparatorHomeBeanByMenu);
        return homeActivityBeans;
    }


    /**
     * Position records the entry's index in the input array. For example, the third entry gets
     * position 2, because no entry is skipped before a failure.
     */
    public static List<AlongBean> getAlongTagsList(final JSONArray tagsJson) {
        AlongBean alongBean = null;
        final List<AlongBean> alongBeanArrayList = new ArrayList<>();
        try {
            for (int i = 0; i < tagsJson.length(); i++) {
                final JSONObject tagsJB = tagsJson.getJSONObject(i);
                alongBean = new AlongBean();
                // Emp_Id is read as an int here, while getDashboardTagsList reads the same key as
                // a string.
                alongBean.setId(tagsJB.getInt("Emp_Id"));
                alongBean.setImage(tagsJB.getString("Photo"));
                alongBean.setName(tagsJB.getString("Emp_Name"));
                alongBean.setSelected(false);
                alongBean.setPosition(i);
                alongBeanArrayList.add(alongBean);
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        return alongBeanArrayList;
    }


    /**
     * Only ClientID and ClientName are read, and both are required. The first entry missing either
     * ends the loop.
     */
    public static List<ClientContactCallBean> getClientContactsClientContactCallBeans(JSONArray clientConatcsJson) {
        ClientContactCallBean alongBean = null;
        List<ClientContactCallBean> list = new ArrayList<>();
        try {
            for (int i = 0; i < clientConatcsJson.length(); i++) {
                JSONObject tagsJB = clientConatcsJson.getJSONObject(i);
                alongBean = new ClientContactCallBean();

                alongBean.setClient_Id(tagsJB.getString("ClientID"));
                alongBean.setName(tagsJB.getString("ClientName"));

                list.add(alongBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * ClientID is read with getInt, so an entry whose id cannot be read as a number ends the loop.
     * Position is the index in the input array.
     */
    public static List<ClientContactBean> getClientContacts(JSONArray clientConatcsJson) {
        ClientContactBean alongBean = null;
        List<ClientContactBean> list = new ArrayList<>();
        try {
            for (int i = 0; i < clientConatcsJson.length(); i++) {
                JSONObject tagsJB = clientConatcsJson.getJSONObject(i);
                alongBean = new ClientContactBean();

                alongBean.setId(tagsJB.getInt("ClientID"));
                alongBean.setName(tagsJB.getString("ClientName"));
                alongBean.setPosition(i);
                alongBean.setSelected(false);
                list.add(alongBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * Child entries are read one level deep only. A child's own Child array is ignored.
     * setChildList is called only when Child is present and not null.
     */
    public static List<ActivityWorkFlow> getWorkFlowData(JSONArray clientConatcsJson) {
        ActivityWorkFlow activityWorkFlow = null;
        List<ActivityWorkFlow> list = new ArrayList<>();
        try {
            for (int i = 0; i < clientConatcsJson.length(); i++) {
                JSONObject innerData = clientConatcsJson.getJSONObject(i);
                activityWorkFlow = new ActivityWorkFlow();

                activityWorkFlow.setParentId(innerData.getString("ParentId"));
                activityWorkFlow.setWorkFlowID(innerData.getString("WorkFlowID"));
                activityWorkFlow.setStepName(innerData.getString("StepName"));
                activityWorkFlow.setIconId(innerData.getString("IconId"));
                // ActionId must be readable as an int. Otherwise this entry and all later ones are
                // dropped.
                activityWorkFlow.setActionId(innerData.getInt("ActionId"));
                activityWorkFlow.setClientType(innerData.getString("ClientType"));
                activityWorkFlow.setWorkFlowFor(innerData.getString("WorkFlowFor"));
                activityWorkFlow.setSearchable(innerData.getString("Searchable"));

                if (innerData.has("Child") && !innerData.isNull("Child")) {
                    List<ActivityWorkFlow> addList = new ArrayList<>();
                    JSONArray jsonArray1 = innerData.getJSONArray("Child");
                    for (int j = 0; jsonArray1.length() > j; j++) {
                        JSONObject dataObj = jsonArray1.getJSONObject(j);
                        ActivityWorkFlow activityWorkFlow1 = new ActivityWorkFlow();
                        activityWorkFlow1.setParentId(dataObj.getString("ParentId"));
                        activityWorkFlow1.setWorkFlowID(dataObj.getString("WorkFlowID"));
                        activityWorkFlow1.setStepName(dataObj.getString("StepName"));
                        activityWorkFlow1.setIconId(dataObj.getString("IconId"));
                        activityWorkFlow1.setActionId(dataObj.getInt("ActionId"));
                        activityWorkFlow1.setClientType(dataObj.getString("ClientType"));
                        activityWorkFlow1.setWorkFlowFor(dataObj.getString("WorkFlowFor"));
                        // Searchable is taken from the parent entry, not from the child object, so
                        // every child gets the parent's value.
                        activityWorkFlow1.setSearchable(innerData.getString("Searchable"));
                        addList.add(activityWorkFlow1);
                    }
                    activityWorkFlow.setChildList(addList);
                }
                list.add(activityWorkFlow);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * strClientType selects which array of clientFormJson is read. A missing key gives an empty
     * list. A null clientFormJson is not caught, because only JSONException is handled.
     */
    public static List<DynamicFormBean> getDynamicActivityFormData(JSONObject clientFormJson, String strClientType) {
        DynamicFormBean dynamicFormBean = null;
        List<DynamicFormBean> list = new ArrayList<>();
        try {
            JSONArray clientArr = clientFormJson.getJSONArray(strClientType);
            for (int i = 0; i < clientArr.length(); i++) {
                JSONObject innerData = clientArr.getJSONObject(i);
                dynamicFormBean = new DynamicFormBean();

                dynamicFormBean.setClientType(innerData.getString("ClientType"));
                dynamicFormBean.setCompanyId(innerData.getString("CompanyId"));
                dynamicFormBean.setControlType(innerData.getString("ControlType"));
                dynamicFormBean.setDisplayName(innerData.getString("DisplayName"));
                dynamicFormBean.setIsForm(innerData.getString("IsForm"));
                // The key is "lableId" with a lowercase l, unlike the other keys.
                dynamicFormBean.setLableId(innerData.getString("lableId"));
                dynamicFormBean.setDbFeild(innerData.getString("DbFeild"));
                dynamicFormBean.setIsRequired(innerData.getString("IsRequired"));
                dynamicFormBean.setFormByType(innerData.getString("FormByType"));
                dynamicFormBean.setIsDisable(innerData.getString("IsDisable"));
                dynamicFormBean.setInfo2(innerData.getString("Info2"));
                dynamicFormBean.setInfo3(innerData.getString("Info3"));
                dynamicFormBean.setInfo4(innerData.getString("Info4"));
                dynamicFormBean.setPageName(innerData.getString("PageName"));

                // This inner try keeps a bad GeneralData array from ending the outer loop. The
                // form field is still added below, and only its general data is replaced.
                try {
                    // When GeneralData is missing or null, setGeneralData is not called, and the
                    // bean keeps its default.
                    if (innerData.has("GeneralData") && !innerData.isNull("GeneralData")) {
                        List<PropertyTypeBean> propertyTypeBeanList = new ArrayList<>();
                        JSONArray jsonArray = innerData.getJSONArray("GeneralData");
                        for (int k = 0; jsonArray.length() > k; k++) {
                            JSONObject generalData = jsonArray.getJSONObject(k);

                            PropertyTypeBean propertyTypeBean = new PropertyTypeBean();
                            propertyTypeBean.setId(generalData.getString("Id"));
                            propertyTypeBean.setName(generalData.getString("Name"));
                            propertyTypeBean.setGroupName(generalData.getString("GroupName"));
                            propertyTypeBean.setValue(generalData.getString("Value"));
                            propertyTypeBean.setAction(generalData.getString("Action"));
                            propertyTypeBean.setAddedBy(generalData.getString("AddedBy"));
                            propertyTypeBean.setCompany_Id(generalData.getString("Cmp_Id"));
                            propertyTypeBean.setDisplayOrder(generalData.getString("DisplayOrder"));
                            propertyTypeBeanList.add(propertyTypeBean);
                        }
                        dynamicFormBean.setGeneralData(propertyTypeBeanList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Fall back to a single empty entry when the general data cannot be read
                    List<PropertyTypeBean> propertyTypeBeanList = new ArrayList<>();
                    // The fallback entry sets only Id, Name, GroupName and Value to empty strings.
                    // Action, AddedBy, company id and DisplayOrder keep whatever a new
                    // PropertyTypeBean holds. Any entries read before the failure are discarded,
                    // not kept.
                    PropertyTypeBean propertyTypeBean = new PropertyTypeBean();
                    propertyTypeBean.setId("");
                    propertyTypeBean.setName("");
                    propertyTypeBean.setGroupName("");
                    propertyTypeBean.setValue("");
                    propertyTypeBeanList.add(propertyTypeBean);
                    dynamicFormBean.setGeneralData(propertyTypeBeanList);
                }
                list.add(dynamicFormBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

}
