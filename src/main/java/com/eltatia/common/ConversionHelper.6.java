package com.eltatia.common;

import com.google.gson.Gson;
import com.eltatia.bean.ContactDataBean;
import com.eltatia.bean.EmailDataBean;
import com.eltatia.bean.EmpVisitScheduleBean;
import com.eltatia.bean.LocationStatusBean;
import com.eltatia.bean.PaymentHistoryBean;
import com.eltatia.bean.PreviousOrderBean;
import com.eltatia.bean.ProductsBean;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.bean.VariantBean;
import com.eltatia.bean.VariantImageBean;
import com.eltatia.bean.WidgetsBean;
import com.eltatia.bean.WidgetsClientBean;
import com.eltatia.bean.WidgetsDetailsViewBean;
import com.eltatia.bean.WorkFlowBean;
import com.eltatia.dbGoogleRoom.entities.ClientContactCallBean;
import com.eltatia.utils.CRMUtil.CRMStringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static converters from server JSON into bean lists. Parse failures are printed, not thrown, and
 * whatever was built before the failure is returned. Callers can therefore get a shorter list than
 * the input, but every list method returns a list and never null.
 */
public class ConversionHelper {
    /**
     * Maps each element with Gson and keeps it only when name, phone or phone2 is non-empty. An
     * element Gson cannot map is skipped and the rest are still read. An element that is not a
     * JSON object ends the loop, and the entries gathered so far are returned. JsonData must not
     * be null, because only JSONException is caught around the loop.
     */
    public static List<ClientContactCallBean> getContactListDatanew(JSONArray JsonData) {
        List<ClientContactCallBean> contactList = new ArrayList<>();
        try {
            // One Gson instance serves the whole array.
            Gson gson = new Gson();
            for (int i = 0; i < JsonData.length(); i++) {
                JSONObject obj = JsonData.getJSONObject(i);
                try {
                    ClientContactCallBean phoneBean = gson.fromJson(obj.toString(), ClientContactCallBean.class);
                    // Rows with all three fields empty are dropped, so the result can be shorter
                    // than the input even when nothing fails.
                    if (CRMStringUtil.isNonEmptyStr(phoneBean.getName()) || CRMStringUtil.isNonEmptyStr(phoneBean.getPhone()) || CRMStringUtil.isNonEmptyStr(phoneBean.getPhone2())) {
                        contactList.add(phoneBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return contactList;
    }
    /**
     * Same rules as getContactListDatanew, with mobile as a fourth field that can keep an entry.
     */
    public static List<ContactDataBean> getContactListData(JSONArray JsonData) {
        List<ContactDataBean> contactList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            for (int i = 0; i < JsonData.length(); i++) {
                JSONObject obj = JsonData.getJSONObject(i);
                try {
                    ContactDataBean phoneBean = gson.fromJson(obj.toString(), ContactDataBean.class);
                    if (CRMStringUtil.isNonEmptyStr(phoneBean.getName()) || CRMStringUtil.isNonEmptyStr(phoneBean.getPhone()) || CRMStringUtil.isNonEmptyStr(phoneBean.getPhone2())||CRMStringUtil.isNonEmptyStr(phoneBean.getMobile())) {
                        contactList.add(phoneBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return contactList;
    }
    /**
     * One bean is added per element, even when a key is missing. Fields read before the missing
     * key keep their values and the later ones stay unset. Key order therefore matters: an element
     * without "Email" still gets its email id but no email or name.
     */
    public static List<EmailDataBean> getEmailList(JSONArray json) {
        List<EmailDataBean> emailList = new ArrayList<>();
        try {
            for (int i = 0; i<json.length(); i++){
                JSONObject obj = json.getJSONObject(i);
                EmailDataBean emailBean = new EmailDataBean();
                // Only key lookups are guarded here. A non-object element fails outside this try
                // and stops the loop.
                try{
                    emailBean.setEmailId(obj.getString("Email_Address"));
                    emailBean.setEmail(obj.getString("Email"));
                    emailBean.setName(obj.getString("Name"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                emailList.add(emailBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return emailList;
    }

    /**
     * Builds orders with their products, variants and variant files. A single catch covers
     * everything, so one missing required key anywhere stops the whole parse. Only the orders
     * finished before it are returned, and the order being built is dropped.
     */
    public static List<PreviousOrderBean> getPreviousOrderJson(JSONArray jsonArray) {
        List<PreviousOrderBean> previousList = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                PreviousOrderBean previousOrderBean = new PreviousOrderBean();
                previousOrderBean.setOrderID(json.getString("OrderID"));
                previousOrderBean.setOrderDate(json.getString("OrderDate"));
                previousOrderBean.setOrderAmount(json.getString("OrderAmount"));
                previousOrderBean.setPaidAmount(json.getString("PaidAmount"));
                previousOrderBean.setRemainAmount(json.getString("RemainAmount"));
                previousOrderBean.setNoofProducts(json.getString("NoofProducts"));
                // One variant list per order, shared by all its products, so it collects the
                // variants of every product in that order.
                List<VariantBean> variantList = new ArrayList<>();

                JSONArray jsArray = json.getJSONArray("OrderProduct");
                List<ProductsBean> productsList = new ArrayList<>();
                for (int j = 0; j < jsArray.length(); j++) {
                    ProductsBean productsBean = new ProductsBean();
                    JSONObject orderJson = jsArray.getJSONObject(j);
                    productsBean.setProductId(orderJson.getString("Product_Id"));
                    productsBean.setProductName(orderJson.getString("ProductName"));
                    productsBean.setUnitPrice(orderJson.getString("Unit_Price"));
                    productsBean.setDiscountValue(orderJson.getString("Discount"));
                    productsBean.setDescription(orderJson.getString("Description"));
                    productsBean.setQuantity(orderJson.getString("Quantity"));
                    // isNull is true both for an absent key and for a JSON null. These optional
                    // fields stay unset in either case, while the keys read with plain getString
                    // remain required.
                    if (!orderJson.isNull("OrderId")) {
                        productsBean.setOrderId(orderJson.getString("OrderId"));
                    }
                    if (!orderJson.isNull("VSKU_Code")) {
                        productsBean.sethSNcode(orderJson.getString("VSKU_Code"));
                    }
                    if (!orderJson.isNull("Review_Rating")) {
                        productsBean.setReviewRating(orderJson.getString("Review_Rating"));
                    }
                    if (!orderJson.isNull("Review_Remarks")) {
                        productsBean.setReviewRemarks(orderJson.getString("Review_Remarks"));
                    }
                    if (!orderJson.isNull("Delivery_Rating")) {
                        productsBean.setDeliveryRating(orderJson.getString("Delivery_Rating"));
                    }
                    if (!orderJson.isNull("Delivery_Remarks")) {
                        productsBean.setDeliveryRemarks(orderJson.getString("Delivery_Remarks"));
                    }
                    if (!orderJson.isNull("IsReturn")) {
                        productsBean.setIsReturn(orderJson.getString("IsReturn"));
                    }
                    if (!orderJson.isNull("Return_Desc")) {
                        productsBean.setReturnDesc(orderJson.getString("Return_Desc"));
                    }
                    if (!orderJson.isNull("Return_Issue")) {
                        productsBean.setReturnIssue(orderJson.getString("Return_Issue"));
                    }
                    productsBean.setRemark(orderJson.getString("Remark"));
                    productsBean.setgST(orderJson.getString("Gst"));
                    productsList.add(productsBean);

                    // Products without "ProductVariant" leave the order's variant list unset. The
                    // check uses has, so a key holding JSON null still reaches getJSONArray and
                    // fails.
                    if (orderJson.has("ProductVariant")) {
                        JSONArray variantArray = orderJson.getJSONArray("ProductVariant");
                        for (int k = 0; k < variantArray.length(); k++) {
                            JSONObject jsonObject = variantArray.getJSONObject(k);
                            VariantBean variantBean = new VariantBean();
                            variantBean.setVariantId(jsonObject.getString("VariantId"));
                            variantBean.setVariantProductId(jsonObject.getString("Product_Id"));
                            variantBean.setProductName(jsonObject.getString("ProductName"));
                            variantBean.setVariantColor(jsonObject.getString("Color"));
                            variantBean.setVariantDesc(jsonObject.getString("Description"));
                            variantBean.setVariantImg(jsonObject.getString("Remarks"));
                            variantBean.setVariantName(jsonObject.getString("Variant"));
                            variantBean.setVariantPrice(jsonObject.getString("Price"));
                            variantList.add(variantBean);

                            // "VariantFile" is required for each variant; its absence aborts the
                            // whole order parse.
                            JSONArray variantFileArray = jsonObject.getJSONArray("VariantFile");
                            List<VariantImageBean> fileList = new ArrayList<>();
                            for (int l = 0; l < variantFileArray.length(); l++) {
                                JSONObject jsonObject1 = variantFileArray.getJSONObject(l);
                                VariantImageBean imageBean = new VariantImageBean();
                                imageBean.setFileId(jsonObject1.getString("FileID"));
                                imageBean.setFileName(jsonObject1.getString("File_Name"));
                                imageBean.setFileType(jsonObject1.getString("File_Type"));
                                imageBean.setFileUrl(jsonObject1.getString("FileURL"));
                                fileList.add(imageBean);
                            }
                            previousOrderBean.setVariantFileList(fileList);
                        }
                        previousOrderBean.setVariantList(variantList);
                    }
                }
                previousOrderBean.setProductsList(productsList);
                previousList.add(previousOrderBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return previousList;
    }

    /**
     * Every key is required. The first element missing one ends the loop, and only earlier
     * payments are returned. A null argument is caught too and gives an empty list.
     */
    public static List<PaymentHistoryBean> getPayHistoryJson(JSONArray jsonArray) {
        List<PaymentHistoryBean> previousList = new ArrayList<>();

        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                PaymentHistoryBean previousOrderBean = new PaymentHistoryBean();
                previousOrderBean.setPaymentId(json.getString("Payment_Id"));
                previousOrderBean.setOrderId(json.getString("Order_Id"));
                previousOrderBean.setPayDate(json.getString("Payment_Date"));
                previousOrderBean.setPaidAmt(json.getString("Paid_Amt"));
                previousOrderBean.setPayMode(json.getString("Payment_Mode"));
                previousOrderBean.setPayRemarks(json.getString("PaymentRemarks"));
                previousOrderBean.setBankName(json.getString("Bank"));
                previousOrderBean.setBranchCode(json.getString("Branch"));
                previousOrderBean.setChequeNo(json.getString("Cheque"));
                previousList.add(previousOrderBean);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return previousList;
    }


    /**
     * Returns the TemplateId of the last element, or "" for an empty array. If an element fails,
     * the value from the last element read before it is returned, so a failure on the first
     * element also gives "".
     */
    public static String getWidgetsType(JSONArray jsonArray) {

        String type="";
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                // The bean only carries the value across and is not kept.
                WidgetsBean widgetsBean = new WidgetsBean();
                widgetsBean.setTemplateId(json.getString("TemplateId"));
                type=widgetsBean.getTemplateId();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }
    /**
     * Reads the "Counting" array. The first nine keys are required. The rest use optString and
     * become "" when absent, so older payloads without them still parse. A missing "Counting"
     * array gives an empty list.
     */
    public static List<WidgetsBean> getWidgetJsonData(JSONObject jsonObject) {
        List<WidgetsBean> widgetsDataList = new ArrayList<>();
        try {

            JSONArray jsonArray=jsonObject.getJSONArray("Counting");
            for (int i=0; i<jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                WidgetsBean widgetsBean = new WidgetsBean();
                widgetsBean.setImageUrl(json.getString("ImageURL"));
                widgetsBean.setValue(json.getString("Counting"));
                widgetsBean.setColor(json.getString("Color"));
                widgetsBean.setClientType(json.getString("ClientType"));
                widgetsBean.setGraphName(json.getString("GraphName"));
                widgetsBean.setxAxisParam(json.getString("XAxisParam"));
                widgetsBean.setFilterData(json.getString("FilterData"));
                widgetsBean.setFilterStage(json.getString("FilterStage"));
                widgetsBean.setDataFilter(json.getString("dataFilter"));
                widgetsBean.setPercentCount(json.optString("PercentCount"));
                widgetsBean.setFlag(json.optString("Flag"));
                widgetsBean.setTargetValue(json.optString("TargetValue"));
                widgetsBean.setPageUrl(json.optString("PageURLData"));
                widgetsBean.setGroupBy(json.optString("GroupBy"));
                widgetsBean.setAllTotalCounting(json.optString("AllTotalCounting"));
                widgetsBean.setAllTotalPercent(json.optString("AllTotalPercent"));
                widgetsBean.setPositiveCounting(json.optString("PositiveCounting"));
                widgetsBean.setNagativeCounting(json.optString("NagativeCounting"));
                widgetsBean.setTypePercent(json.optString("TypePercent"));
                widgetsBean.setAllCounterCounting(json.optString("AllCounterCounting"));
                widgetsDataList.add(widgetsBean);
            }

        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return widgetsDataList;
    }

    /**
     * Reads "ClientList" with every key optional. Fields without a fallback stay unset when
     * absent. Name, client name, address, email and mobile try a second key and then default to
     * "". Counting defaults to "0".
     */
    public static List<WidgetsClientBean> getWidgetsClientList(JSONObject jsonObject) {
        List<WidgetsClientBean> widgetsClientList = new ArrayList<>();
        try {

            JSONArray jsonArray=jsonObject.getJSONArray("ClientList");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                WidgetsClientBean widgetsClientBean = new WidgetsClientBean();
                // has is also true for a key holding JSON null, so such a value is read here
                // rather than falling through to the alternate key.
                if (json.has("Emp_Photo")) {
                    widgetsClientBean.setImageUrl(json.getString("Emp_Photo"));
                }
                if(json.has("Emp_Id")){
                    widgetsClientBean.setEmpId(json.getString("Emp_Id"));
                }
                if(json.has("Job_Id")){
                    widgetsClientBean.setJobId(json.getString("Job_Id"));
                }
                if(json.has("Job_Title")) {
                    widgetsClientBean.setJobTitle(json.getString("Job_Title"));
                }
                if(json.has("RClient_Name")) {
                    widgetsClientBean.setRclientName(json.getString("RClient_Name"));
                }
                if(json.has("ClientType")) {
                    widgetsClientBean.setClientType(json.getString("ClientType"));
                }
                if(json.has("FilterData")) {
                    widgetsClientBean.setFilterData(json.getString("FilterData"));
                }
                if(json.has("Emp_Name")) {
                    widgetsClientBean.setEmpName(json.getString("Emp_Name"));
                }else if(json.has("Employee Name")) {
                    widgetsClientBean.setEmpName(json.getString("Employee Name"));
                }else {
                    widgetsClientBean.setEmpName("");
                }

                if(json.has("Client_Id")) {
                    widgetsClientBean.setClientId(json.getString("Client_Id"));
                }
                if (json.has("Client_Name")) {
                    widgetsClientBean.setClientName(json.getString("Client_Name"));
                }else if (json.has("Client Name")) {
                    widgetsClientBean.setClientName(json.getString("Client Name"));
                } else {
                    widgetsClientBean.setClientName("");
                }
                if (json.has("Address")) {
                    widgetsClientBean.setAddress(json.getString("Address"));
                }else if (json.has("Location")) {
                    widgetsClientBean.setAddress(json.getString("Location"));
                }else {
                    widgetsClientBean.setAddress("");
                }
                if (json.has("Email")) {
                    widgetsClientBean.setEmail(json.getString("Email"));
                } else if (json.has("Email_Address")) {
                    widgetsClientBean.setEmail(json.getString("Email_Address"));
                } else {
                    widgetsClientBean.setEmail("");
                }
                if (json.has("Mobile")) {
                    widgetsClientBean.setMobile(json.getString("Mobile"));
                } else if (json.has("Phone1")) {
                    widgetsClientBean.setMobile(json.getString("Phone1"));
                } else {
                    widgetsClientBean.setMobile("");
                }
                if (json.has("Counting")) {
                    widgetsClientBean.setCounting(json.getString("Counting"));
                } else {
                    widgetsClientBean.setCounting("0");

                }
                widgetsClientList.add(widgetsClientBean);
            }

        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return widgetsClientList;
    }



    /**
     * Uses the same "ClientList" source as getWidgetsClientList but has no fallbacks: any absent
     * key leaves its field unset. Only a missing "ClientList" or a non-object element stops the
     * parse. A null argument is not caught, since only JSONException is handled.
     */
    public static List<WidgetsDetailsViewBean> getDetailViewList(JSONObject jsonObject) {
        List<WidgetsDetailsViewBean> WidgetsDetailViewList = new ArrayList<>();
        try {
            JSONArray jsonArray=jsonObject.getJSONArray("ClientList");
            for (int i=0; i<jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                WidgetsDetailsViewBean widgetsDetailsViewBean = new WidgetsDetailsViewBean();
                if (json.has("Client_Name")) {
                    widgetsDetailsViewBean.setCandidateName(json.getString("Client_Name"));
                }
                if (json.has("StageStatus")) {
                    widgetsDetailsViewBean.setCandidateStage(json.getString("StageStatus"));
                }
                if (json.has("NoOfPositions")) {
                    widgetsDetailsViewBean.setPositions(json.getString("NoOfPositions"));
                }
                if (json.has("Next_Date")) {
                    widgetsDetailsViewBean.setDate(json.getString("Next_Date"));
                }
                if (json.has("Email")) {
                    widgetsDetailsViewBean.setEmail(json.getString("Email"));
                }if (json.has("Job_Title")) {
                    widgetsDetailsViewBean.setJobTitle(json.getString("Job_Title"));
                }if (json.has("Mobile")) {
                    widgetsDetailsViewBean.setMobile(json.getString("Mobile"));
                }if (json.has("RClient_Name")) {
                    widgetsDetailsViewBean.setRecruiter(json.getString("RClient_Name"));
                }if (json.has("NextTime")) {
                    widgetsDetailsViewBean.setTime(json.getString("NextTime"));
                }if (json.has("Status")) {
                    widgetsDetailsViewBean.setStatus(json.getString("Status"));
                }
                WidgetsDetailViewList.add(widgetsDetailsViewBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return WidgetsDetailViewList;
    }

    /**
     * All sixteen keys are required and matched exactly as spelled. A missing one ends the loop,
     * and only earlier schedules are returned. The argument must not be null.
     */
    public static List<EmpVisitScheduleBean> getScheduleListData(JSONArray jsonArray) {
        List<EmpVisitScheduleBean> employeeList = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject json = jsonArray.getJSONObject(i);
                EmpVisitScheduleBean empVisitScheduleBean = new EmpVisitScheduleBean();

                empVisitScheduleBean.setId(json.getString("Id"));
                empVisitScheduleBean.setEmpId(json.getString("Emp_Id"));
                empVisitScheduleBean.setEmpName(json.getString("Employee"));
                empVisitScheduleBean.setPrefArea(json.getString("PreferredArea"));
                empVisitScheduleBean.setPrefAreaDesc(json.getString("PreferredAreaDescription"));
                empVisitScheduleBean.setAssignedLoc(json.getString("AssignedLocation"));
                empVisitScheduleBean.setAssignedLocDesc(json.getString("AssignedLocationDescription"));
                empVisitScheduleBean.setVisitDateTime(json.getString("VisitDateTime"));
                empVisitScheduleBean.setVisitDate(json.getString("VisitDate"));
                empVisitScheduleBean.setVisitTime(json.getString("VisitTime"));
                empVisitScheduleBean.setClientName(json.getString("Client"));
                empVisitScheduleBean.setIsVisited(json.getString("IsVisited"));
                empVisitScheduleBean.setLatitude(json.getString("Lattitude"));
                empVisitScheduleBean.setLongitude(json.getString("Longitude"));
                empVisitScheduleBean.setClientId(json.getString("Client_Id"));
                empVisitScheduleBean.setActive(json.getString("Active"));
                employeeList.add(empVisitScheduleBean);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return employeeList;
    }
    /**
     * Returns an ArrayList rather than a List. Area, "Stay Time", StayTimeVisible, Distance and
     * Photo are optional, and every other key is required. One missing required key ends the loop
     * with the earlier rows kept.
     */
    public static ArrayList<LocationStatusBean> getLocationStatusData(JSONArray jsonArray) {
        ArrayList<LocationStatusBean> locationList = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject json = jsonArray.getJSONObject(i);
                LocationStatusBean locationStatusBean = new LocationStatusBean();

                locationStatusBean.setEmpName(json.getString("Employee Name"));
                locationStatusBean.setcDate(json.getString("CDate"));
                locationStatusBean.setLocationTime(json.getString("LocationTime"));
                locationStatusBean.setId(json.getString("Id"));
                locationStatusBean.setEmpId(json.getString("Emp_Id"));
                if (json.has("Area")) {
                    locationStatusBean.setArea(json.getString("Area"));
                }
                // Photo is checked with isNull rather than has, so a JSON null photo leaves the
                // file URL unset instead of being read as a value.
                if (!json.isNull("Photo")) {
                    locationStatusBean.setFileUrl(json.getString("Photo"));
                }
                locationStatusBean.setLocality(json.getString("Locality"));
                locationStatusBean.setCity(json.getString("City"));
                locationStatusBean.setState(json.getString("State"));
                // Keys containing spaces, hyphens and slashes, such as "Check-in Location" and
                // "Online/ offline", must match the payload character for character.
                locationStatusBean.setCheckinLoc(json.getString("Check-in Location"));
                locationStatusBean.setBatteryStatus(json.getString("Battery Status"));
                locationStatusBean.setOnlineOffline(json.getString("Online/ offline"));
                locationStatusBean.setDeviceName(json.getString("Device"));
                locationStatusBean.setClientId(json.getString("Client_Id"));
                locationStatusBean.setCurrentTime(json.getString("Current_DateTime"));
                locationStatusBean.setLocation(json.getString("Location"));
                // These three use has, so a key present with JSON null is still read.
                if(json.has("Stay Time")){
                    locationStatusBean.setStayTime(json.getString("Stay Time"));
                }
                if(json.has("StayTimeVisible")){
                    locationStatusBean.setStayTimeVisible(json.getString("StayTimeVisible"));
                }
                if(json.has("Distance")){
                    locationStatusBean.setDistance(json.getString("Distance"));
                }
                locationStatusBean.setCoordinates(json.getString("Cordinates"));
                locationList.add(locationStatusBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return locationList;
    }

    /**
     * Requires a "Workflow" array and all seven keys in each element. A failure stops the loop and
     * keeps the earlier entries. A missing "Workflow" array gives an empty list.
     */
    public static List<WorkFlowBean> getWorkflowList(JSONObject json) {
        List<WorkFlowBean> workFlowList=new ArrayList<>();
        try {
            JSONArray jsonArray = json.getJSONArray("Workflow");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                WorkFlowBean workFlowBean = new WorkFlowBean();
                workFlowBean.setId(object.getString("Id"));
                workFlowBean.setValue(object.getString("Value"));
                workFlowBean.setAction(object.getString("Action"));
                workFlowBean.setTitle(object.getString("Title"));
                workFlowBean.setParentId(object.getString("ParentId"));
                workFlowBean.setGroupName(object.getString("GroupName"));
                workFlowBean.setClassName(object.getString("ClassName"));
                workFlowList.add(workFlowBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return workFlowList;
    }
    /**
     * Same pattern as getEmailList: each element yields a bean even when a key is missing, with
     * fields after the missing key left unset. For example, an element lacking "GroupName" keeps
     * its id and name but gets no group name or value.
     */
    public static List<PropertyTypeBean> getPropertyType(JSONArray jsonArray) {
        List<PropertyTypeBean> propertyList=new ArrayList<>();
        try {
            for( int i=0; i<jsonArray.length(); i++){
                // A non-object element fails outside the inner try and ends the loop.
                JSONObject obj = jsonArray.getJSONObject(i);
                PropertyTypeBean propertyTypeBean = new PropertyTypeBean();
                try{
                    propertyTypeBean.setId(obj.getString("Id"));
                    propertyTypeBean.setName(obj.getString("Name"));
                    propertyTypeBean.setGroupName(obj.getString("GroupName"));
                    propertyTypeBean.setValue(obj.getString("Value"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                propertyList.add(propertyTypeBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return propertyList;
    }
}
