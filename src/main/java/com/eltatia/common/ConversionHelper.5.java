package com.eltatia.common;

import com.eltatia.bean.AddressBean;
import com.eltatia.bean.AddressTypeBean;
import com.eltatia.bean.CalendarBean;
import com.eltatia.bean.ColumnAndPieGraphBean;
import com.eltatia.bean.Columnvalue;
import com.eltatia.bean.DashboardBean;
import com.eltatia.bean.GraphColumnName;
import com.eltatia.bean.GraphsBean;
import com.eltatia.bean.OrderListBean;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.bean.SchedulerDetailBean;
import com.eltatia.bean.TagsBean;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.viewslayout.TeamSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class holds all the methods used to convert JSONObject to different types model objects directly
 */
public class ConversionHelper {
    /**
     * This method for orderlistJsonArray to arraylist
     *
     * @param productOrderListJsonobject - JSONArray to get from response
     * @return list of parsed orders; parsing stops at the first malformed entry
     */
    public static List<OrderListBean> getProductOrderList(JSONArray productOrderListJsonobject) {
        // Returns a new list, never null. The single try wraps the whole loop, so the first
        // missing key or non-object element ends parsing, and the orders parsed before it are
        // returned. A null array is not caught: length() throws NullPointerException.
        List<OrderListBean> listproductOrderList = new ArrayList<>();
        try {
            for (int i = 0; i < productOrderListJsonobject.length(); i++) {
                JSONObject object = (JSONObject) productOrderListJsonobject.getJSONObject(i);

                OrderListBean orderListBean = new OrderListBean();
                // All eight keys are required. getString throws when a key is absent or null,
                // which drops this entry and every later one.
                orderListBean.setProductId(object.getString("Product_Id"));
                orderListBean.setProductName(object.getString("Product_Name"));
                orderListBean.setUnitPrice(object.getString("Unit_Price"));
                orderListBean.setDiscountValue(object.getString("Discount_Value"));
                orderListBean.setGST(object.getString("GST"));
                // The HSN code is taken from the "Remark" key.
                orderListBean.setHSNcode(object.getString("Remark"));
                orderListBean.setProductCategory(object.getString("Product_Category"));
                orderListBean.setAdditionalPrice(object.getString("Additional_Price"));

                listproductOrderList.add(orderListBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return listproductOrderList;
    }

    /**
     * Every key is optional. isNull is true for both a missing key and a JSON null, so such fields
     * keep the bean's default value.
     */
    public static List<CalendarBean> getCalendarsList(JSONArray reportJson) {
        List<CalendarBean> caldendarList = new ArrayList<>();
        try {
            for (int i = 0; i < reportJson.length(); i++) {
                JSONObject object = reportJson.getJSONObject(i);
                CalendarBean bean = new CalendarBean();

                if (!object.isNull("start")) {
                    bean.setStart(object.getString("start"));
                }
                if (!object.isNull("end")) {
                    bean.setEnd(object.getString("end"));
                }

                if (!object.isNull("EndDate")) {
                    bean.setEndDate(object.getString("EndDate"));
                }
                if (!object.isNull("StartDate")) {
                    bean.setStartDate(object.getString("StartDate"));
                }
                if (!object.isNull("title")) {
                    bean.setTitle(object.getString("title"));
                }
                if (!object.isNull("Description")) {
                    bean.setDescription(object.getString("Description"));
                }
                if (!object.isNull("Color")) {
                    bean.setColor(object.getString("Color"));
                }
                if (!object.isNull("EventName")) {
                    bean.setEventName(object.getString("EventName"));
                }
                if (!object.isNull("Tips")) {
                    bean.setTips(object.getString("Tips"));
                }
                if (!object.isNull("id")) {
                    // getInt throws when "id" cannot be read as a number. That ends the loop and
                    // returns only the entries before this one.
                    bean.setId(object.getInt("id"));
                }
                if (!object.isNull("Client_Id")) {
                    bean.setClient_Id(object.getString("Client_Id"));
                }
                caldendarList.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return caldendarList;
    }

    /**
     * Returns a new list, never null. All five keys are required.
     */
    public static List<SchedulerDetailBean> getSchedulerDetailList(JSONArray jsonArrayMySch) {
        List<SchedulerDetailBean> myschDetailList = new ArrayList<>();

        try {
            for (int i = 0; i < jsonArrayMySch.length(); i++) {
                JSONObject object = (JSONObject) jsonArrayMySch.getJSONObject(i);

                SchedulerDetailBean bean = new SchedulerDetailBean();

                bean.setEvent(object.getString("Event"));
                bean.setClientName(object.getString("Company_Name"));
                bean.setContactPerson(object.getString("Contact"));
                bean.setEventStartDate(object.getString("Date"));
                bean.setStatus(object.getString("Status"));

                myschDetailList.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return myschDetailList;

    }

    /**
     * All three keys are required. The first entry missing one ends the loop and returns the
     * entries parsed before it.
     */
    public static List<GraphsBean> getGraphList(JSONArray graphJsonArray) {
        List<GraphsBean> mGraphList = new ArrayList<>();
        try {
            for (int i = 0; i < graphJsonArray.length(); i++) {
                JSONObject object = (JSONObject) graphJsonArray.getJSONObject(i);
                GraphsBean bean = new GraphsBean();
                bean.setName(object.getString("Name"));
                bean.setGraphId(object.getString("GraphId"));
                bean.setTimePeriod(object.getString("TimePeriod"));
                mGraphList.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mGraphList;
    }

    /**
     * Every key is optional, so each entry is added even when all its fields are missing or null.
     * Only a non-object element stops the loop.
     */
    public static List<DashboardBean> getDashBoardList(JSONArray dashBoardJsonArray) {
        List<DashboardBean> mDashBoardList = new ArrayList<>();
        try {

            for (int i = 0; i < dashBoardJsonArray.length(); i++) {
                JSONObject object = (JSONObject) dashBoardJsonArray.getJSONObject(i);
                DashboardBean bean = new DashboardBean();

                if (!object.isNull("ID")) {
                    bean.setId(object.getString("ID"));
                }
                if (!object.isNull("FileUrl")) {
                    bean.setFileUrl(object.getString("FileUrl"));
                }
                if (!object.isNull("Emp_Id")) {
                    bean.setEmpId(object.getString("Emp_Id"));
                }
                if (!object.isNull("Update_Type")) {
                    bean.setUpdateType(object.getString("Update_Type"));
                }
                if (!object.isNull("Client_Id")) {
                    bean.setClientId(object.getString("Client_Id"));
                }
                if (!object.isNull("Planned_Date")) {
                    bean.setPlannedDate(object.getString("Planned_Date"));
                }
                if (!object.isNull("Client_Name")) {
                    bean.setClientName(object.getString("Client_Name"));
                }
                if (!object.isNull("Creation_Date")) {
                    bean.setCreationDate(object.getString("Creation_Date"));
                }
                if (!object.isNull("Message")) {
                    // The text is read from "Message", not from a "Text" key.
                    bean.setText(object.getString("Message"));
                }
                if (!object.isNull("Comments")) {
                    bean.setComment(object.getString("Comments"));
                }
                if (!object.isNull("Emp_Update")) {
                    bean.setEmpUpdates(object.getString("Emp_Update"));
                }
                if (!object.isNull("dislikes")) {
                    bean.setDislike(object.getString("dislikes"));
                }
                if (!object.isNull("likes")) {
                    bean.setLike(object.getString("likes"));
                }
                if (!object.isNull("Emp_Name")) {
                    bean.setEmpName(object.getString("Emp_Name"));
                }
                if (!object.isNull("photo")) {
                    bean.setPhoto(object.getString("photo"));
                }
                if (!object.isNull("ReportID")) {
                    bean.setReportID(object.getString("ReportID"));
                }
                if (!object.isNull("flag")) {
                    bean.setFlag(object.getString("flag"));
                }
                if (!object.isNull("MaxID")) {
                    bean.setMaxID(object.getString("MaxID"));
                }
                if (!object.isNull("Comm_Id")) {
                    bean.setComm_Id(object.getString("Comm_Id"));
                }

                mDashBoardList.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mDashBoardList;
    }

    /**
     * Both keys are required. The first entry missing either one ends the loop with the partial
     * list.
     */
    public static List<TeamSchedulers> getTeamSchedulersList(JSONArray jsonArray) {
        List<TeamSchedulers> teamSchedulersList = new ArrayList<>();

        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = (JSONObject) jsonArray.getJSONObject(i);
                TeamSchedulers bean = new TeamSchedulers();

                bean.setSessionId(object.getString("SessionId"));
                bean.setEmpName(object.getString("EmpName"));

                teamSchedulersList.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return teamSchedulersList;
    }

    public static List<Columnvalue> gettingColumnValue(JSONArray jsonArray) {

        ArrayList<Columnvalue> columnvalueslist = new ArrayList<Columnvalue>();


        try {

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject objectone = jsonArray.getJSONObject(i);
                JSONArray valuearray = objectone.getJSONArray("ColValue");
                // ColValue is positional. Index 0 is the year, index 1 the month, and each later
                // element is one product value. For [y, m, a, b] two entries are added, (y, m, a)
                // and (y, m, b). An array of exactly two elements adds nothing.
                Object year = valuearray.get(0);
                Object month = valuearray.get(1);
                // String.valueOf turns a JSON null element into the text "null", not a Java null.
                String yearvalue = String.valueOf(year);
                String monthvalue = String.valueOf(month);

                for (int j = 2; j < valuearray.length(); j++) {
                    Object productname = valuearray.get(j);
                    String productvalue = String.valueOf(productname);
                    Columnvalue columnvalues1 = new Columnvalue();
                    columnvalues1.setYearNameValue(yearvalue);
                    columnvalues1.setMonthNameValue(monthvalue);
                    columnvalues1.setProductNameValue(productvalue);
                    columnvalueslist.add(columnvalues1);
                }


            }

        } catch (Exception e) {
            // Catches Exception, so several failures all stop parsing and keep only the entries
            // built so far. These include a ColValue with fewer than two elements, a missing
            // "ColValue" key, and a null jsonArray.
            e.printStackTrace();
        }
        return columnvalueslist;
    }

    public static List<GraphColumnName> gettingColumnXAxisMonth(JSONObject returnJson) {

        ArrayList<GraphColumnName> columnName = new ArrayList<GraphColumnName>();
        JSONArray yourLocalArray = null;


        try {
            // A missing "GraphData" key or a null returnJson reaches the outer catch. It discards
            // the error without logging and returns an empty list.
            yourLocalArray = returnJson.getJSONArray("GraphData");

            try {

                for (int i = 0; i < yourLocalArray.length(); i++) {
                    JSONObject object = yourLocalArray.getJSONObject(i);


                    GraphColumnName graphColumnName = new GraphColumnName();
                    if (!object.isNull("Month")) {
                        graphColumnName.setMonth(object.getString("Month"));
                    }
                    if (!object.isNull("year")) {
                        graphColumnName.setYear(object.getString("year"));
                    }


                    // An entry is added even when neither "Month" nor "year" is present, so the
                    // list length always matches the number of objects read.
                    columnName.add(graphColumnName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {

        }
        return columnName;
    }

    public static List<Columnvalue> gettingColumnYAxisValue(JSONObject returnJson) {

        ArrayList<Columnvalue> columnvalues = new ArrayList<Columnvalue>();

        JSONArray yourLocalArray = null;
        try {
            // Same two-level handling as gettingColumnXAxisMonth. A missing "GraphData" key gives
            // an empty list silently, and element errors give a partial list.
            yourLocalArray = returnJson.getJSONArray("GraphData");

            try {

                for (int i = 0; i < yourLocalArray.length(); i++) {
                    JSONObject object = yourLocalArray.getJSONObject(i);

                    Columnvalue columnvalue = new Columnvalue();
                    if (!object.isNull("TotalValue")) {
                        columnvalue.setTotalamount(object.getString("TotalValue"));
                    }
                    if (!object.isNull("Xaxis")) {
                        columnvalue.setXaxis(object.getString("Xaxis"));
                    }
                    columnvalues.add(columnvalue);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {

        }
        return columnvalues;
    }

    public static List<GraphColumnName> gettingColumnNameData(JSONArray jsonArray) {
        ArrayList<GraphColumnName> columnName = new ArrayList<GraphColumnName>();

        try {

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject objectone = jsonArray.getJSONObject(i);
                // Same positional layout as ColValue in gettingColumnValue. Year and month are
                // repeated on one GraphColumnName per product, starting at index 2.
                JSONArray valuearray = objectone.getJSONArray("ColName");
                Object year = valuearray.get(0);
                Object month = valuearray.get(1);
                String yearvalue = String.valueOf(year);
                String monthvalue = String.valueOf(month);

                for (int j = 2; j < valuearray.length(); j++) {
                    Object productname = valuearray.get(j);
                    String productvalue = String.valueOf(productname);
                    GraphColumnName graphColumnName = new GraphColumnName();
                    graphColumnName.setYear(yearvalue);
                    graphColumnName.setMonth(monthvalue);
                    graphColumnName.setProductName(productvalue);
                    columnName.add(graphColumnName);
                }


            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return columnName;
    }

    /**
     * Every key is optional, so each object yields exactly one bean, possibly with all fields
     * unset.
     */
    public static List<ColumnAndPieGraphBean> getColumnGraphList(JSONArray dashBoardJsonArray) {
        List<ColumnAndPieGraphBean> mDashBoardList = new ArrayList<>();

        try {

            for (int i = 0; i < dashBoardJsonArray.length(); i++) {
                JSONObject object = (JSONObject) dashBoardJsonArray.getJSONObject(i);
                ColumnAndPieGraphBean bean = new ColumnAndPieGraphBean();

                if (!object.isNull("year")) {
                    bean.setYear(object.getString("year"));
                }
                if (!object.isNull("CmpId")) {
                    bean.setCmpId(object.getString("CmpId"));
                }
                if (!object.isNull("StartDate")) {
                    bean.setStartDate(object.getString("StartDate"));
                }
                if (!object.isNull("EndDate")) {
                    bean.setEndDate(object.getString("EndDate"));
                }
                if (!object.isNull("Forempid")) {
                    bean.setForempid(object.getString("Forempid"));
                }
                if (!object.isNull("Yaxis")) {
                    bean.setYaxis(object.getString("Yaxis"));
                }
                if (!object.isNull("Xaxis")) {
                    bean.setXaxis(object.getString("Xaxis"));
                }
                if (!object.isNull("ChartType")) {
                    bean.setChartType(object.getString("ChartType"));
                }
                if (!object.isNull("ClientType")) {
                    bean.setClientType(object.getString("ClientType"));
                }
                if (!object.isNull("CommEvent")) {
                    bean.setCommEvent(object.getString("CommEvent"));
                }
                if (!object.isNull("ProductName")) {
                    bean.setProductName(object.getString("ProductName"));
                }
                if (!object.isNull("Month")) {
                    bean.setMonth(object.getString("Month"));
                }
                if (!object.isNull("Totalorder")) {
                    bean.setTotalorder(object.getString("Totalorder"));
                }
                if (!object.isNull("TotalSales")) {
                    bean.setTotalSales(object.getString("TotalSales"));
                }
                if (!object.isNull("TotalCollection")) {
                    bean.setTotalCollection(object.getString("TotalCollection"));
                }
                if (!object.isNull("Totalamount")) {
                    bean.setTotalamount(object.getString("Totalamount"));
                }


                mDashBoardList.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mDashBoardList;
    }

    public static List<TagsBean> getGroupList(JSONArray graphJsonArray) {
        List<TagsBean> mGraphList = new ArrayList<>();
        try {
            for (int i = 0; i < graphJsonArray.length(); i++) {
                JSONObject object = (JSONObject) graphJsonArray.getJSONObject(i);
                TagsBean bean = new TagsBean();
                // "Forempid" is optional, but "ProductName" is required. An entry without a name
                // ends the loop and returns the entries parsed so far.
                if (!object.isNull("Forempid")) {
                    bean.setId(object.getString("Forempid"));
                }

                bean.setName(object.getString("ProductName"));


                mGraphList.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mGraphList;
    }

    /*
     * get address list
     */
    public static List<AddressBean> getAddressList(JSONArray addressJson) {
        // Returns a new list, never null. Entries that fail the id check below are dropped. A
        // non-object element reaches the outer catch, which ends the loop.
        List<AddressBean> addressList = new ArrayList<>();
        try {

            for (int i = 0; i < addressJson.length(); i++) {
                JSONObject object = (JSONObject) addressJson.getJSONObject(i);
                AddressBean bean = new AddressBean();
                // Field errors are caught per entry. A bad value stops filling only this bean,
                // leaving its later fields unset, and the bean still goes through the id check
                // below.
                try {
                    if (!object.isNull("Address")) {
                        bean.setAddress(object.getString("Address"));
                    }
                    if (!object.isNull("Address_Id")) {
                        bean.setAddressId(object.getString("Address_Id"));
                    }
                    if (!object.isNull("CustomAddressId")) {
                        bean.setCustomAddressId(object.getString("CustomAddressId"));
                    }
                    // "AddressType" takes precedence. "Address_Type" is read only when the first
                    // key is missing or null.
                    if (!object.isNull("AddressType")) {
                        bean.setAddressType(object.getString("AddressType"));
                    } else if (!object.isNull("Address_Type")) {
                        bean.setAddressType(object.getString("Address_Type"));
                    }

                    if (!object.isNull("Pincode")) {
                        bean.setPincode(object.getString("Pincode"));
                    }
                    // The address image receives every non-null "Photo" value. setPhoto below
                    // receives it only when it does not start with "http", so such values leave
                    // photo unset.
                    if (!object.isNull("Photo")) {
                        bean.setAddressImage(object.getString("Photo"));
                    }


                    if (!object.isNull("Photo") && !object.getString("Photo").startsWith("http")) {
                        bean.setPhoto(object.getString("Photo"));
                    }
                    if (!object.isNull("PhotoName")) {
                        bean.setAdressImgName(object.getString("PhotoName"));
                    }
                    if (!object.isNull("Actual_Address")) {
                        bean.setActualAddress(object.getString("Actual_Address"));
                    }
                    if (!object.isNull("OfflineMode")) {
                        bean.setMode(object.getString("OfflineMode"));
                    }
                    if (!object.isNull("District")) {
                        bean.setDistrict(object.getString("District"));
                    }
                    if (!object.isNull("City")) {
                        bean.setCity(object.getString("City"));
                    }
                    if (!object.isNull("State")) {
                        bean.setState(object.getString("State"));
                    }
                    if (!object.isNull("Country")) {
                        bean.setCountry(object.getString("Country"));
                    }
                    if (!object.isNull("IsDefault")) {
                        bean.setIsDefault(object.getString("IsDefault"));
                    }
                    if (!object.isNull("Cordinates")) {
                        bean.setCoordinates(object.getString("Cordinates"));
                    }
                    if (!object.isNull("Landmark")) {
                        bean.setLandmark(object.getString("Landmark"));
                    }
                    if (!object.isNull("FullAddress")) {
                        bean.setFullAddress(object.getString("FullAddress"));
                    }
                    if (!object.isNull("Locality")) {
                        bean.setLocality(object.getString("Locality"));
                    }
                    if (!object.isNull("StreatAddress")) {
                        bean.setStreetAddress(object.getString("StreatAddress"));
                    }
                    if (!object.isNull("createdTime")) {
                        bean.setCreatedTime(object.getString("createdTime"));
                    }
                    if (!object.isNull("FileName")) {
                        bean.setFileName(object.getString("FileName"));
                    }
                    // This read comes after "CustomAddressId". When both spellings are present,
                    // the lowercase "customAddressId" value overwrites the other.
                    if (!object.isNull("customAddressId")) {
                        bean.setCustomAddressId(object.getString("customAddressId"));
                    }
                    if (!object.isNull("Client_Id")) {
                        bean.setClient_Id(object.getString("Client_Id"));
                    }
                    if (!object.isNull("Status")) {
                        bean.setStatus(object.getString("Status"));
                    }
                    if (!object.isNull("Territory")) {
                        bean.setTerritory(object.getString("Territory"));
                    }
                    if (!object.isNull("Division")) {
                        bean.setDivision(object.getString("Division"));
                    }
                    if (!object.isNull("Region")) {
                        bean.setRegion(object.getString("Region"));
                    }
                    if (!object.isNull("Circle")) {
                        bean.setCircle(object.getString("Circle"));
                    }
                    if (!object.isNull("Taluk")) {
                        bean.setTaluk(object.getString("Taluk"));
                    }
                    if (!object.isNull("Category")) {
                        bean.setCategory(object.getString("Category"));
                    }
                    if (!object.isNull("Zone")) {
                        bean.setZone(object.getString("Zone"));
                    }



                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // && binds tighter than ||, so either id alone qualifies the entry. An id
                // qualifies when it passes isNonEmptyStr and is not "0". Entries with neither
                // qualifying id are dropped, however many other fields were read.
                if(CRMStringUtil.isNonEmptyStr(bean.getAddressId())&&!bean.getAddressId().equalsIgnoreCase("0")||
                        CRMStringUtil.isNonEmptyStr(bean.getCustomAddressId())&&!bean.getCustomAddressId().equalsIgnoreCase("0")) {
                        addressList.add(bean);
                }
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return addressList;
    }


    /*
     * get address type list
     */
    public static List<AddressTypeBean> getAddressTypeList(JSONArray addressJson) {
        // Returns a new list, never null. A bean is added for every object element, even when its
        // keys are missing.
        List<AddressTypeBean> addressTypeList = new ArrayList<>();
        try {

            for (int i = 0; i < addressJson.length(); i++) {
                JSONObject object = (JSONObject) addressJson.getJSONObject(i);
                AddressTypeBean bean = new AddressTypeBean();
                try {
                    // "Name" is set before "GroupName" is read. If "GroupName" fails, the bean
                    // keeps its name and is still added.
                    bean.setName(object.getString("Name"));
                    bean.setGroupName(object.getString("GroupName"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                addressTypeList.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return addressTypeList;
    }

    public static List<PropertyTypeBean> getClientTypeList(JSONArray addressJson) {
        // Like getAddressTypeList, each object yields one bean. A missing key leaves that field
        // and all later ones unset, and the error is caught per entry.
        List<PropertyTypeBean> addressTypeList = new ArrayList<>();
        try {

            for (int i = 0; i < addressJson.length(); i++) {
                JSONObject object = (JSONObject) addressJson.getJSONObject(i);
                PropertyTypeBean bean = new PropertyTypeBean();
                try {
                    // The four fields are filled in this order. For example, if "GroupName" is
                    // absent, only id and name are set before the bean is added.
                    bean.setId(object.getString("Id"));
                    bean.setName(object.getString("Name"));
                    bean.setGroupName(object.getString("GroupName"));
                    bean.setValue(object.getString("Value"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                addressTypeList.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return addressTypeList;
    }


}
