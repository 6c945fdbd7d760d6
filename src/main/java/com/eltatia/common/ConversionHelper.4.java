package com.eltatia.common;
import com.eltatia.bean.AlongWithBean;
import com.eltatia.bean.CategoryBean;
import com.eltatia.bean.ClientHistoryBean;
import com.eltatia.bean.DoctorApptBean;
import com.eltatia.bean.DoctorScheduleDay;
import com.eltatia.bean.GraphDashboardBean;
import com.eltatia.bean.LikerData;
import com.eltatia.bean.ProductsBean;
import com.eltatia.bean.ReportsBean;
import com.eltatia.bean.SchedulerBean;
import com.eltatia.bean.TeamReportBean;
import com.eltatia.bean.TeamSchedulerBean;
import com.eltatia.bean.VariantBean;
import com.eltatia.bean.VariantImageBean;
import com.eltatia.help.Files;
import com.eltatia.help.HelpVideoBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that convert JSON arrays and objects into lists of bean objects
 * for liker, appointment, client history, dashboard, scheduler, report, help
 * video, product and cart data.
 */
public class ConversionHelper {
    public static List<LikerData> getLikerList(JSONArray likerDataJson) {

        // Any JSONException stops the loop, and the list built so far is returned. Earlier
        // elements are kept; the failing element and all later ones are dropped. The result is
        // never null. A null argument throws NullPointerException to the caller, because only
        // JSONException is caught. The same holds for the other parsers here unless noted.
        List<LikerData> likerDataList = new ArrayList<>();
        try {
            JSONObject jsonObject;
            LikerData likerData;
            for (int i = 0 ; i < likerDataJson.length(); i++) {

                jsonObject = likerDataJson.getJSONObject(i);
                likerData = new LikerData();
                likerData.setEmpName(jsonObject.getString("Emp_Name"));
                likerData.setEmpId(jsonObject.getString("EmpId"));
                // Photo is optional. An absent key or a JSON null leaves the profile picture
                // unset, while Emp_Name and EmpId are required.
                if (jsonObject.has("Photo") && !jsonObject.isNull("Photo")) {
                    likerData.setEmpProfilePic(jsonObject.getString("Photo"));
                }

                likerDataList.add(likerData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return likerDataList;
    }

    public static ArrayList<DoctorApptBean> getDoctorAppointment(JSONObject docJsonObj){

        ArrayList<DoctorApptBean> doctorApptBeans = new ArrayList<>();
        try {

            // A response without ScheduleAddress throws here, and the method returns an empty
            // list.
            JSONArray jsonArray = docJsonObj.getJSONArray("ScheduleAddress");

            JSONObject jsonObject;
            DoctorApptBean apptBean;
            for (int i=0; i<jsonArray.length(); i++){
                jsonObject = jsonArray.getJSONObject(i);
                apptBean = new DoctorApptBean();
                apptBean.setAddedBy(jsonObject.getString("AddedBy"));
                apptBean.setId(jsonObject.getString("Id"));
                apptBean.setAddress_Id(jsonObject.getString("Address_Id"));
                apptBean.setClient_Id(jsonObject.getString("Client_Id"));
                apptBean.setEmp_Id(jsonObject.getString("Emp_Id"));
                apptBean.setPreferredArea(jsonObject.getString("PreferredArea"));
                apptBean.setStart_Time(jsonObject.getString("Start_Time"));
                apptBean.setEnd_Time(jsonObject.getString("End_Time"));
                apptBean.setVisit_Time(jsonObject.getString("Visit_Time"));
                apptBean.setVisit_Day(jsonObject.getString("Visit_Day"));
                apptBean.setSchedule_Day(jsonObject.getString("Schedule_Day"));
                apptBean.setRequest_Time(jsonObject.getString("Request_Time"));
                apptBean.setIsRequest(jsonObject.getString("IsRequest"));
                apptBean.setCreatedDate(jsonObject.getString("CreatedDate"));

                doctorApptBeans.add(apptBean);
            }



        } catch (JSONException e) {
            e.printStackTrace();
        }

        return doctorApptBeans;
    }

    public static ArrayList<DoctorScheduleDay> getDoctorAppointmentScheduleDay(JSONObject docJsonObj){

        ArrayList<DoctorScheduleDay> doctorScheduleDays = new ArrayList<>();
        try {

            // Reads the same ScheduleAddress array as getDoctorAppointment but keeps only the
            // preferred area and visit day of each entry.
            JSONArray jsonArray = docJsonObj.getJSONArray("ScheduleAddress");
            JSONObject jsonObject;
            DoctorScheduleDay doctorScheduleDay;
            for (int i=0; i<jsonArray.length(); i++){
                jsonObject= jsonArray.getJSONObject(i);
                doctorScheduleDay = new DoctorScheduleDay();
                doctorScheduleDay.setPreferredArea(jsonObject.getString("PreferredArea"));
                doctorScheduleDay.setVisit_Day(jsonObject.getString("Visit_Day"));
                doctorScheduleDays.add(doctorScheduleDay);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return doctorScheduleDays;
    }


    public static List<ClientHistoryBean> getClientHistory(JSONArray historyJsonArray) {

        List<ClientHistoryBean> clientHistoryList = new ArrayList<>();
        try {
            JSONObject jsonObject;
            ClientHistoryBean clientHistoryBean;
            for (int i = 0; i < historyJsonArray.length(); i++) {
                jsonObject = historyJsonArray.getJSONObject(i);
                clientHistoryBean = new ClientHistoryBean();
                clientHistoryBean.setEmpName(jsonObject.getString("ProductName"));
                clientHistoryBean.setCommEvent(jsonObject.getString("Comm_Event"));
                clientHistoryBean.setCommDate(jsonObject.getString("Comm_Date"));
                clientHistoryBean.setRemark(jsonObject.getString("Remark"));
                clientHistoryBean.setContactPerson(jsonObject.getString("Contact_Person"));
                // Along is optional. When it is absent or JSON null, the along-with list of this
                // bean is never set.
                if (jsonObject.has("Along") && !jsonObject.isNull("Along")) {
                    List<AlongWithBean> alongWithList = new ArrayList<>();
                    JSONArray jsonArray = jsonObject.getJSONArray("Along");
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(j);
                        AlongWithBean alongWithBean = new AlongWithBean();
                        alongWithBean.setEmpName(jsonObj.getString("EmpName"));
                        // Remarks and IsJoin are optional for each companion. EmpName is required,
                        // and its absence ends the parse of the whole history, dropping this entry
                        // and all later ones.
                        if (jsonObj.has("Remarks") && !jsonObj.isNull("Remarks")) {
                            alongWithBean.setRemarks(jsonObj.getString("Remarks"));
                        }
                        if (jsonObj.has("IsJoin") && !jsonObj.isNull("IsJoin")) {
                            alongWithBean.setIsJoin(jsonObj.getString("IsJoin"));
                        }
                        alongWithList.add(alongWithBean);
                    }
                    clientHistoryBean.setAlongWithBeen(alongWithList);
                }
                clientHistoryList.add(clientHistoryBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return clientHistoryList;
    }


    //////////////////Graph-Views//////////////////////////////////////

    public static List<GraphDashboardBean> getGraphDashboard(JSONArray graphJsonArray) {

        List<GraphDashboardBean> graphDashboardList = new ArrayList<>();
        try {
            JSONObject jsonObject;
            GraphDashboardBean dashboardBean;
            for (int i = 0; i < graphJsonArray.length(); i++) {
                jsonObject = graphJsonArray.getJSONObject(i);
                dashboardBean = new GraphDashboardBean();
                // Every dashboard field is optional. An absent key or a JSON null value leaves
                // that field unset, so an element fails only when it is not a JSON object.
                if (jsonObject.has("TimePeriod") && !jsonObject.isNull("TimePeriod")) {
                    dashboardBean.setTimePeriod(jsonObject.getString("TimePeriod"));
                }
                if (jsonObject.has("TeamID") && !jsonObject.isNull("TeamID")) {
                    dashboardBean.setTeamID(jsonObject.getString("TeamID"));
                }
                if (jsonObject.has("YaxisParam") && !jsonObject.isNull("YaxisParam")) {
                    dashboardBean.setYaxisParam(jsonObject.getString("YaxisParam"));
                }
                if (jsonObject.has("GroupBy") && !jsonObject.isNull("GroupBy")) {
                    dashboardBean.setGroupBy(jsonObject.getString("GroupBy"));
                }
                if (jsonObject.has("TeamType") && !jsonObject.isNull("TeamType")) {
                    dashboardBean.setTeamType(jsonObject.getString("TeamType"));
                }
                if (jsonObject.has("ChartType") && !jsonObject.isNull("ChartType")) {
                    dashboardBean.setChartType(jsonObject.getString("ChartType"));
                }if (jsonObject.has("Dashboard") && !jsonObject.isNull("Dashboard")) {
                    dashboardBean.setDashboard(jsonObject.getString("Dashboard"));
                }
                graphDashboardList.add(dashboardBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return graphDashboardList;
    }

    ///////////My Scheduler/////////////////
    public static List<SchedulerBean> getMySchedulerList(JSONArray jsonArrayMySch) {

        List<SchedulerBean> schedulerBeanList = new ArrayList<>();
        try {
            JSONObject jsonObject;
            SchedulerBean schedulerBean;
            for (int i = 0; i < jsonArrayMySch.length(); i++) {
                jsonObject = jsonArrayMySch.getJSONObject(i);
                // events are numbered 1..5; stop at the first one that is missing or null
                for (int k = 1; k <= 5 && jsonObject.has("Event"+k) && !jsonObject.isNull("Event"+k); k++) {
                        schedulerBean = new SchedulerBean();
                        // Only the first bean from an object gets EventStartDate and EventEndDate.
                        // Later beans from the same object get null dates explicitly.
                        if (k == 1) {
                            schedulerBean.setStartDate(jsonObject.getString("EventStartDate"));
                            schedulerBean.setEndDate(jsonObject.getString("EventEndDate"));
                        }else{
                            schedulerBean.setStartDate(null);
                            schedulerBean.setEndDate(null);
                        }
                        // Every event k is stored through the ...1 setters, so each bean holds
                        // exactly one event's name and counts, whatever k is.
                        schedulerBean.setEventScheName1(jsonObject.getString("Event"+k));
                        schedulerBean.setEventScheTotalScheduled1(jsonObject.getString("TotalScheduled"+k));
                        schedulerBean.setEventScheDone1(jsonObject.getString("ScheduledDone"+k));
                        schedulerBean.setEventScheNotDone1(jsonObject.getString("ScheduleNotDone"+k));
                        schedulerBean.setEventSchePending1(jsonObject.getString("Pending"+k));
                        schedulerBean.setEventScheTotal1(jsonObject.getString("Total"+k));
                        // isNull is also true when SessionId is absent. A missing session id
                        // therefore leaves the field unset instead of throwing. The same id is
                        // copied to every bean built from this object.
                        if(!jsonObject.isNull("SessionId")){
                            schedulerBean.setSessionId(jsonObject.getString("SessionId"));
                        }
                        // A bean is added only after all its counts are read. If TotalScheduledk
                        // or another count key is missing for an event that has a name, the
                        // exception ends the whole parse and this bean is not added.
                        schedulerBeanList.add(schedulerBean);

                }
            }
        } catch (Exception e) {
            // Exception is caught here rather than only JSONException, so a null array argument
            // also returns an empty list instead of throwing.
            e.printStackTrace();
        }

        return schedulerBeanList;
    }

    /////////Team Scheduler/////////////
    public static List<TeamSchedulerBean> getTeamSchedulerList(JSONArray jsonArrayMySch) {

        // Every field is required. One missing key ends the parse and keeps the employees read
        // before it. Exception is caught, so a null array returns an empty list.
        List<TeamSchedulerBean> teamSchList = new ArrayList<>();
        try {
            JSONObject jsonObject;
            TeamSchedulerBean teamSchedulerBean;
            for (int i = 0; i < jsonArrayMySch.length(); i++) {
                jsonObject = jsonArrayMySch.getJSONObject(i);
                teamSchedulerBean = new TeamSchedulerBean();
                teamSchedulerBean.setEmpId(jsonObject.getString("Emp_Id"));
                teamSchedulerBean.setEmpName(jsonObject.getString("Emp_Name"));
                teamSchedulerBean.setDate(jsonObject.getString("Date"));
                teamSchedulerBean.setEvent(jsonObject.getString("Evt"));
                teamSchedulerBean.setStartDate(jsonObject.getString("StartDate"));
                teamSchedulerBean.setEndDate(jsonObject.getString("EndDate"));
                teamSchedulerBean.setTS(jsonObject.getString("TS"));
                teamSchedulerBean.setSD(jsonObject.getString("SD"));
                teamSchedulerBean.setUSD(jsonObject.getString("USD"));
                teamSchedulerBean.setSND(jsonObject.getString("SND"));
                teamSchedulerBean.setTP(jsonObject.getString("TP"));
                teamSchedulerBean.setTotal(jsonObject.getString("Total"));

                teamSchList.add(teamSchedulerBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return teamSchList;
    }


    ////////////////V-Reports//////////////////////////////////////
    public static List<ReportsBean> getReportsList(JSONArray reportJson) {

        List<ReportsBean> reportsList = new ArrayList<>();
        try {
            JSONObject jsonObject;
            ReportsBean reportsBean;
            for (int i = 0; i < reportJson.length(); i++) {
                jsonObject = reportJson.getJSONObject(i);
                reportsBean = new ReportsBean();
                // The id key is spelled ReportDateID here but ReportDateId in getTeamReportsList.
                // JSON keys are case-sensitive, so the two spellings must stay distinct.
                reportsBean.setReportId(jsonObject.getLong("ReportDateID"));
                reportsBean.setReportDate(jsonObject.getString("ReportDate"));
                reportsBean.setReportType(jsonObject.getString("ReportType"));
                // getBoolean also accepts the strings "true" and "false" in any letter case. Any
                // other value throws and ends the parse.
                reportsBean.setStatus(jsonObject.getBoolean("Status"));
                reportsList.add(reportsBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return reportsList;
    }

    ////////////////Team-Reports//////////////////////////////////////
    public static List<TeamReportBean> getTeamReportsList(JSONArray reportJson) {

        List<TeamReportBean> reportsList = new ArrayList<>();
        try {
            JSONObject jsonObject;
            TeamReportBean reportsBean;
            for (int i = 0; i < reportJson.length(); i++) {
                jsonObject = reportJson.getJSONObject(i);
                reportsBean = new TeamReportBean();
                // Keep the lower-case "Id" spelling here, unlike getReportsList. getLong throws on
                // a value that is not a number, which drops this report and the rest.
                reportsBean.setReportDateId(jsonObject.getLong("ReportDateId"));
                reportsBean.setReportDate(jsonObject.getString("ReportDate"));
                reportsBean.setReportType(jsonObject.getString("ReportType"));
                reportsBean.setEmpId(jsonObject.getString("Emp_Id"));
                reportsBean.setEmpName(jsonObject.getString("EmpName"));
                reportsBean.setSubmitedDate(jsonObject.getString("SubmitedDate"));

                reportsList.add(reportsBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return reportsList;
    }

    public static ArrayList<HelpVideoBean> getHelpDataList(JSONObject vidJsonObject){
        ArrayList<HelpVideoBean> videoBeanArrayList = new ArrayList<>();

        try {
            JSONArray jsonArray = vidJsonObject.getJSONArray("List");
            JSONObject jsonObject;
            HelpVideoBean videoBean;
            JSONObject jsonObject2;
            JSONArray jsonArray1;
            for (int i=0; i<jsonArray.length(); i++){

                jsonObject = jsonArray.getJSONObject(i);
                videoBean = new HelpVideoBean();
                videoBean.setPageName(jsonObject.getString("PageName"));
                videoBean.setId(jsonObject.getString("Id"));
                videoBean.setSummary(jsonObject.getString("Summary"));

                ArrayList<Files> filesArrayList = new ArrayList<>();
                // Files is required for every entry, and an entry without it ends the parse. An
                // empty Files array is allowed and gives the entry an empty file list.
                jsonArray1 = jsonObject.getJSONArray("Files");

                Files files;
                for (int j=0; j<jsonArray1.length(); j++){
                    files = new Files();
                    jsonObject2 = jsonArray1.getJSONObject(j);
                    files.setFileURL(jsonObject2.getString("FileURL"));
                    files.setFileName(jsonObject2.getString("FileName"));
                    files.setFileExtension(jsonObject2.getString("FileExtension"));
                    filesArrayList.add(files);
                }

                videoBean.setFilesArrayList(filesArrayList);
                videoBeanArrayList.add(videoBean);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return videoBeanArrayList;
    }

    /**
     * Builds a category, product, variant and image tree. Every nested array is required. A
     * missing VariantList or VariantFile in any product stops the whole conversion. Only
     * categories finished before that point are returned, because a category is added after all
     * its products are read.
     */
    public static List<CategoryBean> getProductsList(JSONObject jsonObject) {
        List<CategoryBean> categoryBeanList = new ArrayList<>();
        try {
             JSONArray jsonArray = jsonObject.getJSONArray("ProductList");

            for(int i = 0; i < jsonArray.length(); i++){
                JSONObject jsonCategory = jsonArray.getJSONObject(i);
                CategoryBean categoryBean = new CategoryBean();
                categoryBean.setCategoryName(jsonCategory.getString("CategoryName"));
                // The response's top-level key is ProductList, but each category's products are
                // under productList. Keys are case-sensitive, so the two must not be merged.
                JSONArray JSONArrayProduct = jsonCategory.getJSONArray("productList");
                List<ProductsBean> productsBeanList = new ArrayList<>();
                for(int j = 0; j < JSONArrayProduct.length(); j++) {
                    ProductsBean productsBean = new ProductsBean();
                    JSONObject jsonProduct = JSONArrayProduct.getJSONObject(j);
                    productsBean.setProductId(jsonProduct.getString("Product_Id"));
                    productsBean.setProductName(jsonProduct.getString("Product_Name"));
                    productsBean.setUnitPrice(jsonProduct.getString("Unit_price"));
                    productsBean.setDiscountValue(jsonProduct.getString("Discount_Value"));
                    productsBean.setgST(jsonProduct.getString("GST"));
                    productsBean.setDescription(jsonProduct.getString("Description"));
                    productsBean.setRemark(jsonProduct.getString("Remark"));
                    productsBean.sethSNcode(jsonProduct.getString("HSNcode"));
                    productsBean.setFileUrl(jsonProduct.getString("FileURL"));

                    JSONArray JSONArrayVariantList = jsonProduct.getJSONArray("VariantList");
                    List<VariantBean> variantBeanList = new ArrayList<>();
                    for (int k = 0; k < JSONArrayVariantList.length(); k++) {
                        JSONObject jsonVariant = JSONArrayVariantList.getJSONObject(k);
                        VariantBean variantBean = new VariantBean();
                        variantBean.setVariantId(jsonVariant.getString("VariantId"));
                        variantBean.setVariantProductId(jsonVariant.getString("Product_Id"));
                        variantBean.setProductName(jsonVariant.getString("ProductName"));
                        variantBean.setVariantColor(jsonVariant.getString("Color"));
                        variantBean.setVariantDesc(jsonVariant.getString("Description"));
                        // The variant image field is filled from the variant's Remarks key, not
                        // from the VariantFile entries read below.
                        variantBean.setVariantImg(jsonVariant.getString("Remarks"));
                        variantBean.setVariantName(jsonVariant.getString("Variant"));
                        variantBean.setVariantPrice((jsonVariant.getString("Price")));

                        JSONArray JSONArrayVariantFile = jsonVariant.getJSONArray("VariantFile");
                        List<VariantImageBean> variantImageBeanList = new ArrayList<>();
                        for(int l = 0; l < JSONArrayVariantFile.length(); l++) {
                            JSONObject jsonVariantFile = JSONArrayVariantFile.getJSONObject(l);
                            VariantImageBean variantImageBean = new VariantImageBean();
                            variantImageBean.setFileId(jsonVariantFile.getString("FileID"));
                            variantImageBean.setFileName(jsonVariantFile.getString("File_Name"));
                            variantImageBean.setFileType(jsonVariantFile.getString("File_Type"));
                            variantImageBean.setFileUrl(jsonVariantFile.getString("FileURL"));
                            variantImageBeanList.add(variantImageBean);
                        }
                        variantBean.setVariantFileList(variantImageBeanList);
                        variantBeanList.add(variantBean);

                    }
                    productsBean.setVariantList(variantBeanList);
                    productsBeanList.add(productsBean);

                }
                categoryBean.setProductsList(productsBeanList);
                categoryBeanList.add(categoryBean);
            }
        } catch (JSONException e) {
           e.printStackTrace();
        }

        return categoryBeanList;
    }

    /**
     * Same structure and nested keys as getProductsList, read from DefaultProduct instead of
     * ProductList. A key change in the nested product data affects both parsers.
     */
    public static List<CategoryBean> getDefaultProduct(JSONObject jsonArray) {
        List<CategoryBean> categoryBeanList = new ArrayList<>();
        try {
            JSONArray jsonArray1 = jsonArray.getJSONArray("DefaultProduct");

            for(int i = 0; i < jsonArray1.length(); i++){
                JSONObject jsonCategory = jsonArray1.getJSONObject(i);
                CategoryBean categoryBean = new CategoryBean();
                categoryBean.setCategoryName(jsonCategory.getString("CategoryName"));
                JSONArray JSONArrayProduct = jsonCategory.getJSONArray("productList");
                List<ProductsBean> productsBeanList = new ArrayList<>();
                for(int j = 0; j < JSONArrayProduct.length(); j++) {
                    ProductsBean productsBean = new ProductsBean();
                    JSONObject jsonProduct = JSONArrayProduct.getJSONObject(j);
                    productsBean.setProductId(jsonProduct.getString("Product_Id"));
                    productsBean.setProductName(jsonProduct.getString("Product_Name"));
                    productsBean.setUnitPrice(jsonProduct.getString("Unit_price"));
                    productsBean.setDiscountValue(jsonProduct.getString("Discount_Value"));
                    productsBean.setgST(jsonProduct.getString("GST"));
                    productsBean.setDescription(jsonProduct.getString("Description"));
                    productsBean.setRemark(jsonProduct.getString("Remark"));
                    productsBean.sethSNcode(jsonProduct.getString("HSNcode"));
                    productsBean.setFileUrl(jsonProduct.getString("FileURL"));

                    JSONArray JSONArrayVariantList = jsonProduct.getJSONArray("VariantList");
                    List<VariantBean> variantBeanList = new ArrayList<>();
                    for (int k = 0; k < JSONArrayVariantList.length(); k++) {
                        JSONObject jsonVariant = JSONArrayVariantList.getJSONObject(k);
                        VariantBean variantBean = new VariantBean();
                        variantBean.setVariantId(jsonVariant.getString("VariantId"));
                        variantBean.setVariantProductId(jsonVariant.getString("Product_Id"));
                        variantBean.setProductName(jsonVariant.getString("ProductName"));
                        variantBean.setVariantColor(jsonVariant.getString("Color"));
                        variantBean.setVariantDesc(jsonVariant.getString("Description"));
                        variantBean.setVariantImg(jsonVariant.getString("Remarks"));
                        variantBean.setVariantName(jsonVariant.getString("Variant"));
                        variantBean.setVariantPrice((jsonVariant.getString("Price")));

                        JSONArray JSONArrayVariantFile = jsonVariant.getJSONArray("VariantFile");
                        List<VariantImageBean> variantImageBeanList = new ArrayList<>();
                        for(int l = 0; l < JSONArrayVariantFile.length(); l++) {
                            JSONObject jsonVariantFile = JSONArrayVariantFile.getJSONObject(l);
                            VariantImageBean variantImageBean = new VariantImageBean();
                            variantImageBean.setFileId(jsonVariantFile.getString("FileID"));
                            variantImageBean.setFileName(jsonVariantFile.getString("File_Name"));
                            variantImageBean.setFileType(jsonVariantFile.getString("File_Type"));
                            variantImageBean.setFileUrl(jsonVariantFile.getString("FileURL"));
                            variantImageBeanList.add(variantImageBean);
                        }
                        variantBean.setVariantFileList(variantImageBeanList);
                        variantBeanList.add(variantBean);

                    }
                    productsBean.setVariantList(variantBeanList);
                    productsBeanList.add(productsBean);

                }
                categoryBean.setProductsList(productsBeanList);
                categoryBeanList.add(categoryBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return categoryBeanList;
    }

    /**
     * Each cart field accepts one of two key spellings, chosen separately per field, so one object
     * may mix them. If neither spelling of a required field is present, the parse stops there and
     * later entries are dropped.
     */
    public static List<VariantBean> getCartList(JSONArray jsonArray ){

        List<VariantBean> variantBeanList = new ArrayList<>();

        try {
            JSONObject jsonObject;
            VariantBean variantBean;
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                variantBean = new VariantBean();
                // has() is true for a key whose value is JSON null, so such a key still takes the
                // first branch rather than the fallback.
                if (jsonObject.has("Product_Id")) {
                    variantBean.setVariantProductId(jsonObject.getString("Product_Id"));
                } else {
                    variantBean.setVariantProductId(jsonObject.getString("variantProductId"));
                }
                if (jsonObject.has("Unit_Price")) {
                    variantBean.setVariantPrice(jsonObject.getString("Unit_Price"));
                } else {
                    variantBean.setVariantPrice(jsonObject.getString("variantPrice"));
                }

                if (jsonObject.has("Variant")) {
                    variantBean.setVariantName(jsonObject.getString("Variant"));
                } else {
                    variantBean.setVariantName(jsonObject.getString("VariantName"));
                }

                if (jsonObject.has("Description")) {
                    variantBean.setVariantDesc(jsonObject.getString("Description"));
                } else {
                    variantBean.setVariantDesc(jsonObject.getString("variantDesc"));
                }

                if (jsonObject.has("SalesPrice")) {
                    variantBean.setProductPrice(jsonObject.getString("SalesPrice"));
                } else {
                    // Without SalesPrice the product price falls back to variantPrice. That is the
                    // same value used for the variant price when Unit_Price is also absent.
                    variantBean.setProductPrice(jsonObject.getString("variantPrice"));
                }
                if (jsonObject.has("Quantity")) {
                    variantBean.setQuantity(jsonObject.getString("Quantity"));
                }else {
                    // Quantity defaults to "1" when absent, so every parsed cart entry has a
                    // quantity.
                    variantBean.setQuantity("1");
                }

                if (jsonObject.has("ProductName")) {
                    variantBean.setProductName(jsonObject.getString("ProductName"));
                } else {
                    variantBean.setProductName(jsonObject.getString("productName"));
                }
                // GST, VSKU_Code and FileURL are optional and stay unset when absent. They have no
                // second spelling.
                if (jsonObject.has("GST")) {
                    variantBean.setGst(jsonObject.getString("GST"));
                }
                if (jsonObject.has("VSKU_Code")) {
                    variantBean.setVsku_code(jsonObject.getString("VSKU_Code"));
                }
                if (jsonObject.has("FileURL")) {
                    variantBean.setVariantImg(jsonObject.getString("FileURL"));
                }

                variantBeanList.add(variantBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return variantBeanList;
    }

}
