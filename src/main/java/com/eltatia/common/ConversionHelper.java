/*
 * Converts org.json arrays and objects from server responses into app bean objects, one static
 * method per response shape, and returns lists, single beans or a string. Most methods walk an
 * array, create a new bean for each element, copy named keys onto it and add it to the result. A
 * try block usually wraps the whole loop, so the first element that lacks a required key ends
 * parsing and the beans built so far are returned. Keys read through isNull, has or optString
 * checks are optional, while a bare getString, getInt or getBoolean makes the key required. Two
 * methods also change shared state: getMyDataList reads and replaces rows in the Room database,
 * and getTodaysBeatData writes the selected beat ids and names to shared preferences. The
 * form-definition methods select entries from the nested Lead, Company, Customer and Candidate
 * sections and attach each entry's GeneralData options, using a single blank option when those
 * options cannot be read.
 */
package com.eltatia.common;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.ClientCountEntity;
import com.eltatia.bean.CommentBean;
import com.eltatia.bean.CompanyDetailData;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.NotificationBean;
import com.eltatia.bean.ProductBean;
import com.eltatia.bean.ProfileBean;
import com.eltatia.bean.TagsBean;
import com.eltatia.bean.VisitingCardBean;
import com.eltatia.bean.WorkingHrsPlaceData;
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
import com.eltatia.bean.ClientContactNextBean;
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
import com.eltatia.bean.AddressTypeBean;
import com.eltatia.bean.CalendarBean;
import com.eltatia.bean.ColumnAndPieGraphBean;
import com.eltatia.bean.Columnvalue;
import com.eltatia.bean.DashboardBean;
import com.eltatia.bean.GraphColumnName;
import com.eltatia.bean.GraphsBean;
import com.eltatia.bean.OrderListBean;
import com.eltatia.bean.SchedulerDetailBean;
import com.eltatia.bean.ContactDataBean;
import com.eltatia.bean.EmailDataBean;
import com.eltatia.bean.EmpVisitScheduleBean;
import com.eltatia.bean.LocationStatusBean;
import com.eltatia.bean.PaymentHistoryBean;
import com.eltatia.bean.PreviousOrderBean;
import com.eltatia.bean.WidgetsBean;
import com.eltatia.bean.WidgetsClientBean;
import com.eltatia.bean.WidgetsDetailsViewBean;
import com.eltatia.bean.WorkFlowBean;
import com.eltatia.bean.BeatBean;
import com.eltatia.bean.BeatListDetailsBean;
import com.eltatia.bean.MyBeatsBean;
import com.eltatia.bean.PropertyDetailsBean;
import com.eltatia.bean.PropertyListBean;
import com.eltatia.bean.ReturnOrderBean;
import com.eltatia.bean.FunnelData;
import com.eltatia.bean.SMSTemplats;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.BeatEntity;
import com.eltatia.dbGoogleRoom.entities.ClientContactCallBean;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.Sort.BinarySearchPerform;
import com.eltatia.help.Files;
import com.eltatia.help.HelpVideoBean;
import com.eltatia.viewslayout.TeamSchedulers;
import com.eltatia.firebase.SharedPrefManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Static helpers that turn JSON arrays and objects into lists of bean objects.
 */
public class ConversionHelper {

    /**
     * Builds the client list from the ClientList array, adds data from the local Room database to
     * each client, and then refreshes the stored client counts from Client_Count. Every bean
     * receives the same End and TotalCount values from the response, so each row carries the
     * paging figures. A null object returns an empty list and never touches the database. The DAO
     * calls are made directly from this method, so the list is complete and the counts are stored
     * by the time it returns. Parse failures are printed and the partial list is returned.
     */
    public static List<MyDataBean> getMyDataList(JSONObject commonObject, Context context) {
        List<MyDataBean> myDataBeanList = new ArrayList<>();
        if (commonObject != null) {
            try {
                // One DAO instance serves the per-client lookups in the loop and the Client_Count
                // refresh after it.
                GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
                // These defaults apply when the response leaves out End or TotalCount, or sends
                // them as null: the page count stays empty and the total stays "0".
                String pageCount = "";
                String totalCount = "0";
                if (!commonObject.isNull("End")) {
                    pageCount = commonObject.getString("End");
                }
                if (!commonObject.isNull("TotalCount")) {
                    totalCount = commonObject.getString("TotalCount");
                }
                // ClientList is required. If it is missing, the JSONException skips the rest of
                // the method, including the Client_Count refresh, and an empty list is returned.
                JSONArray jsonArray = commonObject.getJSONArray("ClientList");
                // One Gson instance is reused for every client row and for the ClientCountEntity
                // rows below, so only one instance is created per call.
                Gson gsonTemp = new Gson();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // getMyDataBean returns null when it cannot map a row. Such rows are left out
                    // instead of ending the loop, so one bad client does not hide the clients
                    // after it.
                    MyDataBean myDataBean = getMyDataBean(gsonTemp, jsonArray.getJSONObject(i), pageCount, totalCount);
                    if (myDataBean != null) {
                        // The beat name and schedule come from the local database, looked up by
                        // both the server client id and the custom client id. Each value is copied
                        // only when it is non-empty, so a blank stored value never overwrites what
                        // Gson mapped from the response row.
                        BeatEntity beatEntity = generalDao.getBeatNameOnly(myDataBean.getClient_Id(),
                                myDataBean.getCustomClientId());
                        if (beatEntity != null) {
                            if (CRMStringUtil.isNonEmptyStr(beatEntity.getBeatName()))
                                myDataBean.setBeats(beatEntity.getBeatName());
                            if (CRMStringUtil.isNonEmptyStr(beatEntity.getBeatSchedule()))
                                myDataBean.setBeatSchedule(beatEntity.getBeatSchedule());
                        }
                        // The DAO returns a string that is stored as the credit limit. As with the
                        // beat fields, only a non-empty value replaces whatever the row already
                        // held.
                        String creditLimit = generalDao.getClientCountEntity(myDataBean.getClient_Id(), myDataBean.getCustomClientId());
                        if (CRMStringUtil.isNonEmptyStr(creditLimit))
                            myDataBean.setCredit_Limit(creditLimit);
                        myDataBeanList.add(myDataBean);
                    }
                }

                // has() alone is true for a key whose value is JSON null, so isNull is checked as
                // well. When Client_Count is absent or null, the stored counts keep their previous
                // contents.
                if (commonObject.has("Client_Count") && !commonObject.isNull("Client_Count")) {
                    JSONArray jsonclientArray = commonObject.getJSONArray("Client_Count");
                    // All count rows are parsed into this list before the table is touched. A
                    // malformed entry throws during parsing, so the delete below never runs and
                    // the old counts survive.
                    ArrayList<ClientCountEntity> stageList = new ArrayList<>();
                    for (int j = 0; j < jsonclientArray.length(); j++) {
                        stageList.add(gsonTemp.fromJson(jsonclientArray.getJSONObject(j).toString(), ClientCountEntity.class));
                    }
                    // Delete followed by insert replaces the stored counts completely. An empty
                    // Client_Count array therefore leaves the table empty, which differs from the
                    // array being absent, where the table is not touched.
                    generalDao.deleteClientCountEntity();
                    generalDao.insertClientCountEntity(stageList);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return myDataBeanList;
    }

    /**
     * Maps one client row with Gson, stamps it with the shared page and total counts, and then
     * explicitly copies Phone into phone1 and Distance into distance. Any exception, including a
     * Gson mapping failure or a bad key read, is printed and null is returned. getMyDataList
     * treats null as a row to skip. The Gson instance comes from the caller so that a loop can
     * share it.
     */
    public static MyDataBean getMyDataBean(Gson gsonTemp, JSONObject jsonObject, String pageCount,
                                           String totalCount) {
        try {
            MyDataBean myDataBean = gsonTemp.fromJson(jsonObject.toString(), MyDataBean.class);
            // Falls back to an empty bean if Gson yields null, so the page count, total count and
            // the two explicit fields always have a bean to go on.
            if (myDataBean == null)
                myDataBean = new MyDataBean();
            myDataBean.setPageCount(pageCount);
            myDataBean.setTotalCount(totalCount);
            // Phone and Distance are copied only when present and non-null, so a null in the row
            // leaves whatever Gson mapped.
            if (!jsonObject.isNull("Phone"))
                myDataBean.setPhone1(jsonObject.getString("Phone"));
            if (!jsonObject.isNull("Distance"))
                myDataBean.setDistance(jsonObject.getString("Distance"));
            return myDataBean;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Copies each address element into an AddressBean field by field. Only keys that are present
     * and non-null are set, so absent keys leave the bean's defaults. A null array returns an
     * empty list at once. One try wraps the loop, so only a non-object element or a non-numeric
     * Client_Id can stop parsing, and the addresses already built are kept.
     */
    public static List<AddressBean> getClientAddressList(JSONArray addressJson) {
        List<AddressBean> addressList = new ArrayList<AddressBean>();
        if (addressJson != null) {
            try {
                for (int i = 0; i < addressJson.length(); i++) {
                    JSONObject addressObject = addressJson.getJSONObject(i);
                    AddressBean addressBean = new AddressBean();
                    if (!addressObject.isNull("Client_Id"))
                        addressBean.setClient_Id("" + addressObject.getLong("Client_Id"));
                    if (!addressObject.isNull("Address"))
                        addressBean.setAddress(addressObject.getString("Address"));
                    if (!addressObject.isNull("Address_Id"))
                        addressBean.setAddressId(addressObject.getString("Address_Id"));
                    if (!addressObject.isNull("VerifiedRights"))
                        addressBean.setVerifiedRights(addressObject.getString("VerifiedRights"));
                    // AddressType is preferred, and Address_Type is used only when AddressType is
                    // absent or null, so either key fills the same bean field.
                    if (!addressObject.isNull("AddressType"))
                        addressBean.setAddressType(addressObject.getString("AddressType"));
                    else if (!addressObject.isNull("Address_Type"))
                        addressBean.setAddressType(addressObject.getString("Address_Type"));

                    if (!addressObject.isNull("Pincode"))
                        addressBean.setPincode(addressObject.getString("Pincode"));
                    if (!addressObject.isNull("Photo"))
                        addressBean.setAddressImage(addressObject.getString("Photo"));
                    if (!addressObject.isNull("PhotoName"))
                        addressBean.setAdressImgName(addressObject.getString("PhotoName"));
                    if (!addressObject.isNull("Actual_Address"))
                        addressBean.setActualAddress(addressObject.getString("Actual_Address"));
                    // OfflineMode from the server is stored in the bean's mode field.
                    if (!addressObject.isNull("OfflineMode"))
                        addressBean.setMode(addressObject.getString("OfflineMode"));
                    if (!addressObject.isNull("District"))
                        addressBean.setDistrict(addressObject.getString("District"));
                    if (!addressObject.isNull("City"))
                        addressBean.setCity(addressObject.getString("City"));
                    if (!addressObject.isNull("State"))
                        addressBean.setState(addressObject.getString("State"));
                    if (!addressObject.isNull("Country"))
                        addressBean.setCountry(addressObject.getString("Country"));
                    if (!addressObject.isNull("IsDefault"))
                        addressBean.setIsDefault(addressObject.getString("IsDefault"));
                    // The server key is spelled Cordinates, and the lookup only matches that exact
                    // spelling.
                    if (!addressObject.isNull("Cordinates"))
                        addressBean.setCoordinates(addressObject.getString("Cordinates"));
                    if (!addressObject.isNull("Landmark"))
                        addressBean.setLandmark(addressObject.getString("Landmark"));
                    if (!addressObject.isNull("FullAddress"))
                        addressBean.setFullAddress(addressObject.getString("FullAddress"));
                    if (!addressObject.isNull("Locality"))
                        addressBean.setLocality(addressObject.getString("Locality"));
                    // StreatAddress is matched exactly as the server spells it, and its value is
                    // stored as the street address.
                    if (!addressObject.isNull("StreatAddress"))
                        addressBean.setStreetAddress(addressObject.getString("StreatAddress"));
                    if (!addressObject.isNull("createdTime"))
                        addressBean.setCreatedTime(addressObject.getString("createdTime"));
                    if (!addressObject.isNull("Status"))
                        addressBean.setStatus(addressObject.getString("Status"));
                    if (!addressObject.isNull("CustomClientId"))
                        addressBean.setCustomClientId(addressObject.getString("CustomClientId"));
                    if (!addressObject.isNull("CustomAddressId"))
                        addressBean.setCustomAddressId(addressObject.getString("CustomAddressId"));
                    if (!addressObject.isNull("Division"))
                        addressBean.setDivision(addressObject.getString("Division"));
                    if (!addressObject.isNull("Region"))
                        addressBean.setRegion(addressObject.getString("Region"));
                    if (!addressObject.isNull("Taluk"))
                        addressBean.setTaluk(addressObject.getString("Taluk"));
                    if (!addressObject.isNull("Territory"))
                        addressBean.setTerritory(addressObject.getString("Territory"));
                    if (!addressObject.isNull("Circle"))
                        addressBean.setCircle(addressObject.getString("Circle"));
                    if (!addressObject.isNull("Category"))
                        addressBean.setCategory(addressObject.getString("Category"));
                    if (!addressObject.isNull("Zone"))
                        addressBean.setZone(addressObject.getString("Zone"));

                    // Every element that reaches this point is added, even one with no recognised
                    // keys, so the list has one bean per JSON element up to the first failure.
                    addressList.add(addressBean);
                }
            } catch (JSONException j) {
                j.printStackTrace();
            }
        }
        return addressList;
    }

    /**
     * Reads visiting-card metadata, where every one of the seven keys is required. A missing key
     * ends the loop and returns the cards built before it. The handler catches only JSONException,
     * so a null array reaches the caller as a NullPointerException.
     */
    public static List<VisitingCardBean> getVisitingCardList(JSONArray visitingCardJson) {
        List<VisitingCardBean> visitingCardBeanList = new ArrayList<VisitingCardBean>();
        try {
            for (int i = 0; i < visitingCardJson.length(); i++) {
                JSONObject visitngCardObject = visitingCardJson.getJSONObject(i);
                VisitingCardBean visitingCard = new VisitingCardBean();
                // FileName becomes the card name and FileURL the card image. VID is the card id
                // and FileID the separate file id.
                visitingCard.setCardName(visitngCardObject.getString("FileName"));
                visitingCard.setCardImage(visitngCardObject.getString("FileURL"));
                visitingCard.setFileId(visitngCardObject.getString("FileID"));
                visitingCard.setCardId(visitngCardObject.getString("VID"));
                visitingCard.setFileType(visitngCardObject.getString("FileExtension"));
                visitingCard.setRemarks(visitngCardObject.getString("Remarks"));
                visitingCard.setCategory(visitngCardObject.getString("Category"));

                visitingCardBeanList.add(visitingCard);
            }
        } catch (JSONException j) {
            j.printStackTrace();
        }
        return visitingCardBeanList;
    }

    /**
     * Hands each element to getNotificationBean, which catches its own key errors. A notification
     * with missing keys is therefore still added, partly filled, and only a non-object element
     * ends the loop.
     */
    public static List<NotificationBean> getNotificationList(JSONArray notificationJson) {
        List<NotificationBean> beanArrayList = new ArrayList<NotificationBean>();
        try {
            for (int i = 0; i < notificationJson.length(); i++) {
                JSONObject jsonObject = notificationJson.getJSONObject(i);
                NotificationBean notificationBean = getNotificationBean(jsonObject);
                beanArrayList.add(notificationBean);
            }
        } catch (JSONException j) {
            j.printStackTrace();
        }
        return beanArrayList;
    }

    /**
     * Builds one notification and catches its own JSONException so that the caller always receives
     * a bean. N_ID is read first without a guard, so a missing N_ID skips every other field and an
     * empty bean is returned. The trailing Action_Date, IsRead and ID reads are also unguarded; if
     * one is missing, the fields set before it keep their values.
     */
    private static NotificationBean getNotificationBean(JSONObject jsonObject) {
        NotificationBean notificationBean = new NotificationBean();
        try {
            notificationBean.setNotificationId(jsonObject.getString("N_ID"));
            // The server key is spelled Noticification, and its value becomes the title.
            if (!jsonObject.isNull("Noticification"))
                notificationBean.setTitle(jsonObject.getString("Noticification"));
            if (!jsonObject.isNull("Photo"))
                notificationBean.setImage(jsonObject.getString("Photo"));
            // Emp_Update is shown as the description of the notification.
            if (!jsonObject.isNull("Emp_Update"))
                notificationBean.setDescription(jsonObject.getString("Emp_Update"));
            if (!jsonObject.isNull("EventType"))
                notificationBean.setEventType(jsonObject.getString("EventType"));
            if (!jsonObject.isNull("RowCount"))
                notificationBean.setRowCount(jsonObject.getString("RowCount"));
            if (!jsonObject.isNull("RN"))
                notificationBean.setRN(jsonObject.getString("RN"));
            // N_ID is stored a second time through setN_ID, in addition to the notification id set
            // above.
            if (!jsonObject.isNull("N_ID"))
                notificationBean.setN_ID(jsonObject.getString("N_ID"));
            if (!jsonObject.isNull("Emp_Id"))
                notificationBean.setEmp_Id(jsonObject.getString("Emp_Id"));
            if (!jsonObject.isNull("Action_By"))
                notificationBean.setAction_By(jsonObject.getString("Action_By"));
            if (!jsonObject.isNull("WebUrl"))
                notificationBean.setWebUrl(jsonObject.getString("WebUrl"));

            notificationBean.setTime(jsonObject.getString("Action_Date"));
            // getBoolean accepts a JSON boolean or the text "true" or "false" in any case. Any
            // other value throws, and then ID is left unset.
            notificationBean.setRead(jsonObject.getBoolean("IsRead"));
            notificationBean.setUpdateId(jsonObject.getString("ID"));
        } catch (JSONException j) {
            j.printStackTrace();
        }
        return notificationBean;
    }

    /**
     * Hands each element to getCommentBean. A comment with missing keys is still added, and only a
     * non-object element stops the loop.
     */
    public static List<CommentBean> getCommentList(JSONArray commentJson) {
        List<CommentBean> commentBeanList = new ArrayList<CommentBean>();
        try {
            for (int i = 0; i < commentJson.length(); i++) {
                JSONObject jsonObject = commentJson.getJSONObject(i);
                CommentBean commentBean = getCommentBean(jsonObject);
                commentBeanList.add(commentBean);
            }
        } catch (JSONException j) {
            j.printStackTrace();
        }
        return commentBeanList;
    }

    /**
     * Photo, Emp_Name and Comment are read in that order. The first missing key stops the rest,
     * and the partly filled bean is still returned to the list.
     */
    private static CommentBean getCommentBean(JSONObject jsonObject) {
        CommentBean commentBean = new CommentBean();
        try {
            commentBean.setImage(jsonObject.getString("Photo"));
            commentBean.setName(jsonObject.getString("Emp_Name"));
            commentBean.setMessage(jsonObject.getString("Comment"));
        } catch (JSONException j) {
            j.printStackTrace();
        }
        return commentBean;
    }

    /**
     * The list always begins with a "-Select-" placeholder whose id is "00", so its size is the
     * product count plus one. Position i in the returned list is JSON element i-1; for example,
     * picking position 3 means the third product in the array. A null array reaches the caller as
     * a NullPointerException.
     */
    public static List<ProductBean> getProductList(JSONArray tagsJson) {
        List<ProductBean> productBeanList = new ArrayList<ProductBean>();
        ProductBean productBean = new ProductBean();
        productBean.setId("00");
        productBean.setName("-Select-");
        productBeanList.add(productBean);
        try {
            for (int i = 0; i < tagsJson.length(); i++) {
                JSONObject jsonObject = tagsJson.getJSONObject(i);
                ProductBean productBean1 = new ProductBean();
                // Product_Id and ProductName are both optional. An element with neither still adds
                // a bean that keeps the bean's default fields.
                if (!jsonObject.isNull("Product_Id")) {
                    productBean1.setId(jsonObject.getString("Product_Id"));
                }

                if (!jsonObject.isNull("ProductName")) {
                    productBean1.setName(jsonObject.getString("ProductName"));
                }
                productBeanList.add(productBean1);
            }

        } catch (JSONException j) {
            j.printStackTrace();
        }
        return productBeanList;
    }

    /**
     * Each field sits in its own try block. A failure reading one key sets that field to an empty
     * string, and the rest of the element is still parsed. Only a non-object element ends the
     * outer loop. No placeholder entry is added, unlike getProductList, so position i matches JSON
     * element i.
     */
    public static List<ProductBean> getProductListwithClient(JSONArray tagsJson) {
        List<ProductBean> productBeanList = new ArrayList<ProductBean>();
        try {
            for (int i = 0; i < tagsJson.length(); i++) {
                JSONObject jsonObject = tagsJson.getJSONObject(i);
                ProductBean productBean = new ProductBean();
                try {
                    // A missing or null key leaves the bean's default value. Only an actual read
                    // error stores the empty string from the catch block.
                    if (!jsonObject.isNull("Product_Id")) {
                        productBean.setId(jsonObject.getString("Product_Id"));
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    productBean.setId("");
                }

                try {
                    if (!jsonObject.isNull("ProductName")) {
                        productBean.setName(jsonObject.getString("ProductName"));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    productBean.setName("");
                }

                try {
                    // The server's Id becomes productID, while Product_Id becomes id. These are
                    // two separate fields on the bean, so they must not be swapped.
                    if (!jsonObject.isNull("Id")) {
                        productBean.setProductID(jsonObject.getString("Id"));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    productBean.setProductID("");
                }

                try {
                    // Value and ParentId follow the same guarded pattern: a null or missing key
                    // leaves the default, and a read error stores an empty string.
                    if (!jsonObject.isNull("Value")) {
                        productBean.setProValue(jsonObject.getString("Value"));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    productBean.setProValue("");
                }
                try {
                    if (!jsonObject.isNull("ParentId")) {
                        productBean.setParentId(jsonObject.getString("ParentId"));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    productBean.setParentId("");
                }
                productBeanList.add(productBean);
            }

        } catch (JSONException j) {
            j.printStackTrace();
        }
        return productBeanList;
    }

    /**
     * Parses product rows exactly as getProductListwithClient does, key for key, with per-field
     * try blocks and no placeholder. The two methods produce identical beans from identical input,
     * so keeping them in step keeps the client and lead product lists alike.
     */
    public static List<ProductBean> getProductListwithLead(JSONArray tagsJson) {
        List<ProductBean> productBeanList = new ArrayList<ProductBean>();
        try {
            for (int i = 0; i < tagsJson.length(); i++) {
                JSONObject jsonObject = tagsJson.getJSONObject(i);
                ProductBean productBean = new ProductBean();
                try {
                    if (!jsonObject.isNull("Product_Id")) {
                        productBean.setId(jsonObject.getString("Product_Id"));
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    productBean.setId("");
                }

                try {
                    if (!jsonObject.isNull("ProductName")) {
                        productBean.setName(jsonObject.getString("ProductName"));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    productBean.setName("");
                }

                try {
                    if (!jsonObject.isNull("Id")) {
                        productBean.setProductID(jsonObject.getString("Id"));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    productBean.setProductID("");
                }

                try {
                    if (!jsonObject.isNull("Value")) {
                        productBean.setProValue(jsonObject.getString("Value"));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    productBean.setProValue("");
                }
                try {
                    if (!jsonObject.isNull("ParentId")) {
                        productBean.setParentId(jsonObject.getString("ParentId"));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    productBean.setParentId("");
                }
                productBeanList.add(productBean);
            }

        } catch (JSONException j) {
            j.printStackTrace();
        }
        return productBeanList;
    }

    /**
     * Position 0 is a "Choose team member" placeholder with id "00" and an empty image, so
     * position i maps to JSON element i-1. Emp_Id, Photo and Emp_Name are required for every
     * member, and the first member missing one ends the list.
     */
    public static List<TagsBean> getTagsList(JSONArray tagsJson) {
        List<TagsBean> tagsBeanList = new ArrayList<TagsBean>();
        TagsBean tagsBean = new TagsBean();
        tagsBean.setId("00");
        tagsBean.setImage("");
        tagsBean.setName("Choose team member");
        tagsBeanList.add(tagsBean);
        try {
            for (int i = 0; i < tagsJson.length(); i++) {
                JSONObject jsonObject = tagsJson.getJSONObject(i);
                TagsBean tagBean = new TagsBean();
                tagBean.setId(jsonObject.getString("Emp_Id"));
                tagBean.setImage(jsonObject.getString("Photo"));
                tagBean.setName(jsonObject.getString("Emp_Name"));
                tagsBeanList.add(tagBean);
            }

        } catch (JSONException j) {
            j.printStackTrace();
        }
        return tagsBeanList;
    }

    /**
     * Unlike getTagsList, this list has no placeholder. Phone, Team_Leader_Id and TeamLeader are
     * optional, but Designation is read without a has() check, so a member without that key ends
     * the loop even though the value is stored only when non-empty.
     */
    public static List<TagsBean> getTagsListJointWorking(JSONArray tagsJson) {
        List<TagsBean> tagsBeanList = new ArrayList<TagsBean>();
        try {
            for (int i = 0; i < tagsJson.length(); i++) {
                JSONObject jsonObject = tagsJson.getJSONObject(i);
                TagsBean tagBean = new TagsBean();
                tagBean.setId(jsonObject.getString("Emp_Id"));
                tagBean.setImage(jsonObject.getString("Photo"));
                tagBean.setName(jsonObject.getString("Emp_Name"));
                // has() is true even for a JSON null value. The non-empty check then keeps an
                // empty phone from being stored.
                if (jsonObject.has("Phone")) {
                    String phone = jsonObject.getString("Phone");
                    if (CRMStringUtil.isNonEmptyStr(phone))
                        tagBean.setPhone(phone);
                }
                String Designation = jsonObject.getString("Designation");
                if (CRMStringUtil.isNonEmptyStr(Designation))
                    tagBean.setDesignation(Designation);
                // Every member starts unselected, so a later selection state begins with nothing
                // chosen.
                tagBean.setSelected(false);
                if (jsonObject.has("Team_Leader_Id"))
                    tagBean.setTeam_Leader_Id(jsonObject.getString("Team_Leader_Id"));
                if (jsonObject.has("TeamLeader"))
                    tagBean.setTeamLeader(jsonObject.getString("TeamLeader"));
                tagsBeanList.add(tagBean);
            }

        } catch (JSONException j) {
            j.printStackTrace();
        }
        return tagsBeanList;
    }

    /**
     * Every key is required; the first member missing any of them ends the list. The City value is
     * stored as the employee address.
     */
    public static List<ProfileBean> getProfileDataList(JSONArray profileJson) {
        List<ProfileBean> profileBeanList = new ArrayList<ProfileBean>();
        try {
            for (int i = 0; i < profileJson.length(); i++) {
                JSONObject jsonObject = profileJson.getJSONObject(i);
                ProfileBean profileBean = new ProfileBean();

                profileBean.setDepartment(jsonObject.getString("Department"));
                profileBean.setDesignation(jsonObject.getString("Designation"));
                profileBean.setDOB(jsonObject.getString("DOB"));
                profileBean.setGender(jsonObject.getString("Gender"));
                profileBean.setEmail_Address(jsonObject.getString("Email_Address"));
                profileBean.setEmp_Id(jsonObject.getString("Emp_Id"));
                profileBean.setPhoto(jsonObject.getString("Photo"));
                profileBean.setEmp_Name(jsonObject.getString("Emp_Name"));
                profileBean.setPhone(jsonObject.getString("Phone"));
                profileBean.setTeamLeader(jsonObject.getString("TeamLeader"));
                profileBean.setEmployeeAddress(jsonObject.getString("City"));
                profileBean.setLabel(jsonObject.getString("Label"));
                profileBean.setJoinining_Date(jsonObject.getString("Joinining_Date"));
                profileBeanList.add(profileBean);
            }

        } catch (JSONException j) {
            j.printStackTrace();
        }
        return profileBeanList;
    }

    /**
     * All eleven keys are required, including QId and SubDomain. The first company entry missing
     * one ends the list.
     */
    public static List<CompanyDetailData> getCompanyDatials(JSONArray profileJson) {
        List<CompanyDetailData> profileBeanList = new ArrayList<CompanyDetailData>();
        try {
            for (int i = 0; i < profileJson.length(); i++) {
                JSONObject jsonObject = profileJson.getJSONObject(i);
                CompanyDetailData profileBean = new CompanyDetailData();
                profileBean.setName(jsonObject.getString("Name"));
                profileBean.setAddress(jsonObject.getString("Address"));
                profileBean.setContact(jsonObject.getString("Contact"));
                profileBean.setMobile(jsonObject.getString("Mobile"));
                profileBean.setPhone(jsonObject.getString("Phone"));
                profileBean.setFAX(jsonObject.getString("FAX"));
                profileBean.setEmail(jsonObject.getString("Email"));
                profileBean.setWebsite(jsonObject.getString("Website"));
                profileBean.setGst(jsonObject.getString("Gst"));
                profileBean.setQId(jsonObject.getString("QId"));
                profileBean.setSubDomain(jsonObject.getString("SubDomain"));
                profileBeanList.add(profileBean);
            }

        } catch (JSONException j) {
            j.printStackTrace();
        }
        return profileBeanList;
    }

    /**
     * The first five keys are read with getString and are required. The rest use optString, which
     * returns an empty string for a missing key instead of throwing, so only ViewText, Id,
     * Address_Id, PreferredArea or Type can end the loop.
     */
    public static List<WorkingHrsPlaceData> getWorkingHoursePlace(JSONArray jsonArray) {
        List<WorkingHrsPlaceData> list = new ArrayList<WorkingHrsPlaceData>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                WorkingHrsPlaceData workingHrsPlaceData = new WorkingHrsPlaceData();

                workingHrsPlaceData.setViewText(jsonObject.getString("ViewText"));
                workingHrsPlaceData.setId(jsonObject.getString("Id"));
                workingHrsPlaceData.setAddress_Id(jsonObject.getString("Address_Id"));
                workingHrsPlaceData.setPreferredArea(jsonObject.getString("PreferredArea"));
                workingHrsPlaceData.setType(jsonObject.getString("Type"));
                // From here on, a missing key gives an empty field rather than an exception, so
                // consumers should treat an empty string as absent.
                workingHrsPlaceData.setIsVerified(jsonObject.optString("IsVerified"));
                workingHrsPlaceData.setClient_id(jsonObject.optString("Client_Id"));
                workingHrsPlaceData.setCustomClientId(jsonObject.optString("CustomClientId"));
                workingHrsPlaceData.setClientName(jsonObject.optString("ClientName"));
                workingHrsPlaceData.setLat(jsonObject.optString("Lat"));
                workingHrsPlaceData.setLng(jsonObject.optString("Lng"));
                workingHrsPlaceData.setClient_Type(jsonObject.optString("Client_Type"));
                workingHrsPlaceData.setSub_ClientType(jsonObject.optString("Sub_ClientType"));
                workingHrsPlaceData.setCustomAddressId(jsonObject.optString("CustomAddressId"));
                workingHrsPlaceData.setClientSource(jsonObject.optString("ClientSource"));
                workingHrsPlaceData.setGroupName(jsonObject.optString("GroupName"));
                list.add(workingHrsPlaceData);
            }

        } catch (JSONException j) {
            j.printStackTrace();
        }
        return list;
    }

    // Static methods that read JSON arrays and objects and build lists of bean objects from them.

    public static ArrayList<TagsBean> getDashboardTagsList(final JSONArray tagsJson) {
        // Builds team-member tags for the dashboard. Most keys are guarded with has(), but
        // Designation is read unconditionally, so a member without it ends parsing and the members
        // gathered so far are returned. Every bean starts unselected, and no placeholder is added.
        TagsBean tagsBean = null;
        final ArrayList<TagsBean> inTaskReceiverList = new ArrayList<>();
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
                // The phone is kept only when the string is non-empty; otherwise the bean's phone
                // stays at its default.
                if (tagsJB.has("Phone")) {
                    String phone = tagsJB.getString("Phone");
                    if (CRMStringUtil.isNonEmptyStr(phone))
                        tagsBean.setPhone(phone);
                }
                String designation = tagsJB.getString("Designation");
                if (CRMStringUtil.isNonEmptyStr(designation)) {
                    tagsBean.setDesignation(designation);
                }

                // The selection flag is reset on every bean, so a reparsed list never carries over
                // an earlier selection.
                tagsBean.setSelected(false);
                inTaskReceiverList.add(tagsBean);

            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        return inTaskReceiverList;
    }


    /**
     * Every key is read with getString, so each visit row must carry all of them.
     * ClientActualAddress is stored as the address matching the image coordinates, Actual_Address
     * as the visited address, and Distance as the discrepancy between them.
     */
    public static List<BeatReportBean> getBeatAddressReport(JSONArray beatJson) {
        BeatReportBean beatReportBean = null;
        final List<BeatReportBean> beatReportBeansList = new ArrayList<>();

        try {
            for (int i = 0; i < beatJson.length(); i++) {
                JSONObject jsonObject = beatJson.getJSONObject(i);

                beatReportBean = new BeatReportBean();

                beatReportBean.setEmpName(jsonObject.getString("Employee_Name"));
                // The same VisitTime string is copied into both the date and the time fields.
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
     * Several keys contain spaces ("Check-in Location", "Employee Name", "Stay Time") and must
     * match exactly. The catch takes any Exception, so a null array also gives an empty list
     * instead of reaching the caller.
     */
    public static List<LocationRouteBean> getLocationRouteList(JSONArray jsonArray) {
        List<LocationRouteBean> locationReportBeans = new ArrayList<>();
        LocationRouteBean beanObj;
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                beanObj = new LocationRouteBean();
                beanObj.setCordinates(jsonObject.getString("Cordinates"));
                // The check-in location fills the client address field and the employee name fills
                // the client-name field, so the bean's field names do not match the meaning of the
                // values here.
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
     * Reuses LocationRouteBean for order and payment rows. Every key is optional, so each element
     * adds a bean even if none of its keys are present. Because any Exception is caught, a null
     * array yields an empty list.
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
                // The client address is copied only when present and non-null; an element without
                // it keeps the bean's default address.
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
     * Every key from Emp_Photo to Payment is required, and the first row missing one ends the
     * report. Order_Amt, Order_Date and DType are optional. Any Exception is caught, so a null
     * array returns an empty list.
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
     * A null object returns an empty list. Otherwise ClientList and every key of each client are
     * required, so a client missing any key ends the list. Latitude and Longitude are stored as
     * strings, exactly as sent.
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
     * Each expense carries a nested ExpenseImage array that must be present; each image needs a
     * FileURL. Any Exception is caught, so a null array or a bad nested image gives the list built
     * so far.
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

                // The image array is read before the description and approval fields. A missing
                // ExpenseImage therefore stops the method before those fields are read, and the
                // expense being built is not added.
                JSONArray expenseImageArray = jsonObject.getJSONArray("ExpenseImage");
                ArrayList<ExpenseImageBean> expenseImageBeanList = new ArrayList<ExpenseImageBean>();
                for (int j = 0; j < expenseImageArray.length(); j++) {
                    JSONObject imageJson = expenseImageArray.getJSONObject(j);
                    ExpenseImageBean expenseImageBean = new ExpenseImageBean();
                    expenseImageBean.setFileURL(imageJson.getString("FileURL"));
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
     * Top-level keys are read with optString and optInt, so they never throw. A missing key
     * becomes an empty string, or 0 for Position. Only the nested list entries, whose six keys are
     * required, can end parsing, and the failing entry's parent bean is not added.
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
                homeActivityBean.setPosition(jsonObject.optInt("Position"));
                homeActivityBean.setClientType(jsonObject.optString("Client_Type"));
                // The nested list is optional. When it is absent or null, the bean's list is left
                // unset.
                if (jsonObject.has("list") && !jsonObject.isNull("list")) {
                    List<RequiredFieldChildListData> list = new ArrayList<>();
                    JSONArray requiredFieldArray = jsonObject.getJSONArray("list");
                    for (int j = 0; requiredFieldArray.length() > j; j++) {
                        JSONObject dataObj = requiredFieldArray.getJSONObject(j);
                        RequiredFieldChildListData requiredFieldChildListData = new RequiredFieldChildListData();
                        requiredFieldChildListData.setEmp_Id(dataObj.getString("Emp_Id"));
                        requiredFieldChildListData.setEmpName(dataObj.getString("EmpName"));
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
        // The sort runs after the try, so even a partial list is returned ordered by
        // BinarySearchPerform.comparatorHomeBeanByMenu. The order of the response does not
        // survive.
        Collections.sort(homeActivityBeans, BinarySearchPerform.comparatorHomeBeanByMenu);
        return homeActivityBeans;
    }


    /**
     * Emp_Id is read as an int, so a non-numeric id ends the loop. The position stores the index i
     * of the element in the source array. Every bean starts unselected.
     */
    public static List<AlongBean> getAlongTagsList(final JSONArray tagsJson) {
        AlongBean alongBean = null;
        final List<AlongBean> alongBeanArrayList = new ArrayList<>();
        try {
            for (int i = 0; i < tagsJson.length(); i++) {
                final JSONObject tagsJB = tagsJson.getJSONObject(i);
                alongBean = new AlongBean();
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
     * ClientID is kept as a string here, unlike getClientContacts, which reads it as an int, so a
     * non-numeric id does not end this loop.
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
     * getInt throws for a ClientID that is not numeric, which ends the loop. The position stores
     * the index in the source array, and every contact starts unselected.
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
     * Reads top-level workflow steps, each with an optional Child array of sub-steps one level
     * deep. ActionId is read as an int in both levels. The child loop shares the outer try, so a
     * malformed child ends the whole method: the parent being built is not added, and neither are
     * later steps. Any Exception is caught.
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
                activityWorkFlow.setActionId(innerData.getInt("ActionId"));
                activityWorkFlow.setClientType(innerData.getString("ClientType"));
                activityWorkFlow.setWorkFlowFor(innerData.getString("WorkFlowFor"));
                activityWorkFlow.setSearchable(innerData.getString("Searchable"));

                // The Child array is optional. When it is absent or null, the step's child list
                // stays unset rather than empty.
                if (innerData.has("Child") && !innerData.isNull("Child")) {
                    List<ActivityWorkFlow> addList = new ArrayList<>();
                    JSONArray childArray = innerData.getJSONArray("Child");
                    for (int j = 0; childArray.length() > j; j++) {
                        JSONObject dataObj = childArray.getJSONObject(j);
                        ActivityWorkFlow childWorkFlow = new ActivityWorkFlow();
                        childWorkFlow.setParentId(dataObj.getString("ParentId"));
                        childWorkFlow.setWorkFlowID(dataObj.getString("WorkFlowID"));
                        childWorkFlow.setStepName(dataObj.getString("StepName"));
                        childWorkFlow.setIconId(dataObj.getString("IconId"));
                        childWorkFlow.setActionId(dataObj.getInt("ActionId"));
                        childWorkFlow.setClientType(dataObj.getString("ClientType"));
                        childWorkFlow.setWorkFlowFor(dataObj.getString("WorkFlowFor"));
                        childWorkFlow.setSearchable(innerData.getString("Searchable"));
                        addList.add(childWorkFlow);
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
     * strClientType names the array to read inside clientFormJson. When that key is missing, the
     * JSONException is caught and an empty list is returned. Each entry needs all fourteen form
     * keys. GeneralData is optional and is parsed in its own try block.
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
                dynamicFormBean.setLableId(innerData.getString("lableId"));
                dynamicFormBean.setDbFeild(innerData.getString("DbFeild"));
                dynamicFormBean.setIsRequired(innerData.getString("IsRequired"));
                dynamicFormBean.setFormByType(innerData.getString("FormByType"));
                dynamicFormBean.setIsDisable(innerData.getString("IsDisable"));
                dynamicFormBean.setInfo2(innerData.getString("Info2"));
                dynamicFormBean.setInfo3(innerData.getString("Info3"));
                dynamicFormBean.setInfo4(innerData.getString("Info4"));
                dynamicFormBean.setPageName(innerData.getString("PageName"));

                // A GeneralData failure stays local to this entry: the form field is still added,
                // carrying the single blank option from the catch block instead of a partial list.
                try {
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

    // Static helpers that convert JSON form definitions for leads, companies, customers and
    // contacts into lists or beans of DynamicFormBean and PropertyTypeBean.

    /**
     * Method to parse json lead form data
     * @param clientFormJson: Response form data json
     * @return List<DynamicFormBean>
     */
    public static List<DynamicFormBean> getDynamicFormLeadData(JSONObject clientFormJson) {
        // Form fields are read from Lead.Lead, an array inside an object of the same name. A
        // missing or null outer Lead, or a missing inner Lead array, returns an empty list.
        List<DynamicFormBean> list = new ArrayList<>();
        try {
            if (clientFormJson.has("Lead") && !clientFormJson.isNull("Lead")) {
                JSONObject LeadObject = clientFormJson.getJSONObject("Lead");
                if (LeadObject.has("Lead")) {
                    JSONArray dataArray = LeadObject.getJSONArray("Lead");
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject dataObject = dataArray.getJSONObject(i);
                        // Each entry takes one of three routes: a Client_Type field whose
                        // GroupName is ClientType is dropped, AddressList and ContactList fields
                        // are dropped, and everything else is parsed. For example, DbFeild
                        // "Client_Type" with GroupName "ClientType" is skipped, but the same
                        // DbFeild with GroupName "Other" is kept.
                        if (dataObject.has("DbFeild") && dataObject.getString("DbFeild").equalsIgnoreCase("Client_Type")) {
                            if (dataObject.has("GroupName") && dataObject.getString("GroupName").equalsIgnoreCase("ClientType")) {
                                // client type selector entries are skipped
                            } else {
                                String dbField = dataObject.getString("DbFeild");
                                // dbField is read only for this debug log line.
                                Log.d("TAG4", "getDynamicFormLeadData: >" + dbField);
                                DynamicFormBean bean = new DynamicFormBean();
                                bean.setClientType(dataObject.getString("ClientType"));
                                bean.setCompanyId(dataObject.getString("CompanyId"));
                                bean.setControlType(dataObject.getString("ControlType"));
                                bean.setDisplayName(dataObject.getString("DisplayName"));
                                bean.setGroupName(dataObject.getString("GroupName"));
                                bean.setIsForm(dataObject.getString("IsForm"));
                                bean.setLableId(dataObject.getString("lableId"));
                                bean.setDbFeild(dataObject.getString("DbFeild"));
                                bean.setIsRequired(dataObject.getString("IsRequired"));
                                bean.setFormByType(dataObject.getString("FormByType"));
                                bean.setIsDisable(dataObject.getString("IsDisable"));

                                bean.setInfo2(dataObject.getString("Info2"));

                                bean.setInfo3(dataObject.getString("Info3"));
                                bean.setInfo4(dataObject.getString("Info4"));

                                // When GeneralData is absent or null, generalData stays unset.
                                // When reading it fails part-way, the partial list is discarded
                                // and a single blank option replaces it.
                                try {
                                    if (dataObject.has("GeneralData") && !dataObject.isNull("GeneralData")) {
                                        List<PropertyTypeBean> typeBeenList = new ArrayList<>();
                                        JSONArray generalDataArray = dataObject.getJSONArray("GeneralData");
                                        for (int j = 0; generalDataArray.length() > j; j++) {
                                            JSONObject typeOBJ = generalDataArray.getJSONObject(j);
                                            PropertyTypeBean pbean = new PropertyTypeBean();

                                            pbean.setId(typeOBJ.getString("Id"));

                                            pbean.setName(typeOBJ.getString("Name"));
                                            pbean.setGroupName(typeOBJ.getString("GroupName"));
                                            pbean.setValue(typeOBJ.getString("Value"));
                                            pbean.setAction(typeOBJ.getString("Action"));

                                            pbean.setAddedBy(typeOBJ.getString("AddedBy"));
                                            pbean.setCompany_Id(typeOBJ.getString("Cmp_Id"));

                                            pbean.setDisplayOrder(typeOBJ.getString("DisplayOrder"));

                                            typeBeenList.add(pbean);
                                        }
                                        bean.setGeneralData(typeBeenList);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // The fallback option has only its id, name, group and value
                                    // set, each to an empty string. Action, AddedBy, Company_Id
                                    // and DisplayOrder keep the bean's defaults.
                                    List<PropertyTypeBean> typeBeenList = new ArrayList<>();
                                    PropertyTypeBean pbean = new PropertyTypeBean();

                                    pbean.setId("");

                                    pbean.setName("");
                                    pbean.setGroupName("");
                                    pbean.setValue("");

                                    typeBeenList.add(pbean);
                                    bean.setGeneralData(typeBeenList);

                                }
                                list.add(bean);
                            }

                        }else if(dataObject.has("DbFeild") && (dataObject.getString("DbFeild").equalsIgnoreCase("AddressList") || dataObject.getString("DbFeild").equalsIgnoreCase("ContactList")) ){
                            // address and contact lists are parsed separately
                        }else {

                            // An entry without a DbFeild key reaches this branch and throws here,
                            // which ends the whole loop and returns the fields parsed before it.
                            String dbField = dataObject.getString("DbFeild");
                            Log.d("TAG4", "getDynamicFormLeadData: >"+ dbField);
                            DynamicFormBean bean = new DynamicFormBean();
                            bean.setClientType(dataObject.getString("ClientType"));
                            bean.setCompanyId(dataObject.getString("CompanyId"));
                            bean.setControlType(dataObject.getString("ControlType"));
                            bean.setDisplayName(dataObject.getString("DisplayName"));
                            bean.setGroupName(dataObject.getString("GroupName"));
                            bean.setIsForm(dataObject.getString("IsForm"));
                            bean.setLableId(dataObject.getString("lableId"));
                            bean.setDbFeild(dataObject.getString("DbFeild"));
                            bean.setIsRequired(dataObject.getString("IsRequired"));
                            bean.setFormByType(dataObject.getString("FormByType"));
                            bean.setIsDisable(dataObject.getString("IsDisable"));

                            bean.setInfo2(dataObject.getString("Info2"));

                            bean.setInfo3(dataObject.getString("Info3"));
                            bean.setInfo4(dataObject.getString("Info4"));

                            try {
                                if (dataObject.has("GeneralData") && !dataObject.isNull("GeneralData")) {
                                    List<PropertyTypeBean> typeBeenList = new ArrayList<>();
                                    JSONArray generalDataArray = dataObject.getJSONArray("GeneralData");
                                    for (int j = 0; generalDataArray.length() > j; j++) {
                                        JSONObject typeOBJ = generalDataArray.getJSONObject(j);
                                        PropertyTypeBean pbean = new PropertyTypeBean();

                                        pbean.setId(typeOBJ.getString("Id"));

                                        pbean.setName(typeOBJ.getString("Name"));
                                        pbean.setGroupName(typeOBJ.getString("GroupName"));
                                        pbean.setValue(typeOBJ.getString("Value"));
                                        pbean.setAction(typeOBJ.getString("Action"));

                                        pbean.setAddedBy(typeOBJ.getString("AddedBy"));
                                        pbean.setCompany_Id(typeOBJ.getString("Cmp_Id"));

                                        pbean.setDisplayOrder(typeOBJ.getString("DisplayOrder"));

                                        typeBeenList.add(pbean);
                                    }
                                    bean.setGeneralData(typeBeenList);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                List<PropertyTypeBean> typeBeenList = new ArrayList<>();
                                PropertyTypeBean pbean = new PropertyTypeBean();

                                pbean.setId("");

                                pbean.setName("");
                                pbean.setGroupName("");
                                pbean.setValue("");

                                typeBeenList.add(pbean);
                                bean.setGeneralData(typeBeenList);

                            }
                            list.add(bean);

                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Method to parse the address master field of the lead form data
     * @param clientFormJson: Response form data json
     * @return DynamicFormBean
     */
    public static DynamicFormBean getDynamicFormLeadDataAddressMaster(JSONObject clientFormJson) {

        // Returns the first Address_Master entry found in Lead.Lead. The result is never null:
        // when nothing matches or parsing fails, the bean created at the start is returned, partly
        // filled if a key read failed during a match.
        DynamicFormBean bean = new DynamicFormBean();
        try {
            if (clientFormJson.has("Lead") && !clientFormJson.isNull("Lead")) {
                JSONObject LeadObject = clientFormJson.getJSONObject("Lead");
                if (LeadObject.has("Lead")) {
                    JSONArray dataArray = LeadObject.getJSONArray("Lead");
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject dataObject = dataArray.getJSONObject(i);

                        // The has() check lets entries without DbFeild pass by instead of
                        // throwing.
                        if (dataObject.has("DbFeild") && dataObject.getString("DbFeild").equalsIgnoreCase("Address_Master")) {

                            bean.setClientType(dataObject.getString("ClientType"));
                            bean.setCompanyId(dataObject.getString("CompanyId"));
                            bean.setControlType(dataObject.getString("ControlType"));
                            bean.setDisplayName(dataObject.getString("DisplayName"));
                            bean.setGroupName(dataObject.getString("GroupName"));
                            bean.setIsForm(dataObject.getString("IsForm"));
                            bean.setLableId(dataObject.getString("lableId"));
                            bean.setDbFeild(dataObject.getString("DbFeild"));
                            bean.setIsRequired(dataObject.getString("IsRequired"));
                            // The method returns early, so any later Address_Master entry is
                            // ignored.
                            return bean;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }


    /**
     * Method to parse the address master field of the company form data
     * @param clientFormJson: Response form data json
     * @return DynamicFormBean
     */
    public static DynamicFormBean getDynamicFormClientDataAddressMaster(JSONObject clientFormJson) {

        // Looks for Address_Master entries in Company.Company. With no early return, each matching
        // entry writes into the same bean and the last one wins. The result is never null; with no
        // match it is the empty bean created at the start.
        DynamicFormBean bean = new DynamicFormBean();
        try {
            if (clientFormJson.has("Company") && !clientFormJson.isNull("Company")) {
                JSONObject companyObject = clientFormJson.getJSONObject("Company");
                if (companyObject.has("Company")) {
                    JSONArray dataArray = companyObject.getJSONArray("Company");
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject dataObject = dataArray.getJSONObject(i);

                        if (dataObject.has("DbFeild") && dataObject.getString("DbFeild").equalsIgnoreCase("Address_Master")) {

                            bean.setClientType(dataObject.getString("ClientType"));
                            bean.setCompanyId(dataObject.getString("CompanyId"));
                            bean.setControlType(dataObject.getString("ControlType"));
                            bean.setDisplayName(dataObject.getString("DisplayName"));

                            bean.setIsForm(dataObject.getString("IsForm"));
                            bean.setLableId(dataObject.getString("lableId"));
                            bean.setDbFeild(dataObject.getString("DbFeild"));
                            bean.setGroupName(dataObject.getString("GroupName"));
                            bean.setIsRequired(dataObject.getString("IsRequired"));

                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Method to parse json organisation form data
     * @param clientFormJson: Response form data json
     * @return List<DynamicFormBean>
     */
    public static List<DynamicFormBean> getDynamicFormClientData(JSONObject clientFormJson, boolean isNewAdd) {
        // Reads the company form from Company.Company. When isNewAdd is true, Client_Type fields
        // whose GroupName is ClientType are dropped. When it is false, such fields take the
        // general branch and are kept. AddressList and ContactList fields are always skipped.
        List<DynamicFormBean> list = new ArrayList<>();
        try {
            if (clientFormJson.has("Company") && !clientFormJson.isNull("Company")) {
                JSONObject companyObject = clientFormJson.getJSONObject("Company");
                if (companyObject.has("Company")) {
                    JSONArray dataArray = companyObject.getJSONArray("Company");
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject dataObject = dataArray.getJSONObject(i);
                        // isNewAdd is tested first, so when it is false a Client_Type field is
                        // handled by the AddressList/ContactList test and then the general branch.
                        if (isNewAdd && dataObject.has("DbFeild") && dataObject.getString("DbFeild").equalsIgnoreCase("Client_Type")) {
                            if (dataObject.has("GroupName") && dataObject.getString("GroupName").equalsIgnoreCase("ClientType")) {
                                // client type selector entries are skipped for new records
                            } else {
                                DynamicFormBean bean = new DynamicFormBean();
                                bean.setClientType(dataObject.getString("ClientType"));
                                bean.setCompanyId(dataObject.getString("CompanyId"));
                                bean.setControlType(dataObject.getString("ControlType"));
                                bean.setDisplayName(dataObject.getString("DisplayName"));

                                bean.setIsForm(dataObject.getString("IsForm"));
                                bean.setLableId(dataObject.getString("lableId"));
                                bean.setDbFeild(dataObject.getString("DbFeild"));
                                bean.setGroupName(dataObject.getString("GroupName"));
                                bean.setIsRequired(dataObject.getString("IsRequired"));

                                // The second group of keys sits in its own try. The first missing
                                // key stops only the rest of that group, and the field is still
                                // added with its core values. For example, if AddedDate is
                                // missing, PageName and IsDeleted stay set, but AddedBy through
                                // FormByType stay unset.
                                try {
                                    bean.setPageName(dataObject.getString("PageName"));
                                    bean.setIsDeleted(dataObject.getString("IsDeleted"));
                                    bean.setAddedDate(dataObject.getString("AddedDate"));
                                    bean.setAddedBy(dataObject.getString("AddedBy"));
                                    bean.setIsDisplay(dataObject.getString("IsDisplay"));
                                    bean.setFormPosition(dataObject.getString("FormPosition"));

                                    bean.setDisplayPosition(dataObject.getString("DisplayPosition"));
                                    bean.setIsDisplayPosition(dataObject.getString("IsDisplayPosition"));
                                    bean.setIsReportDisplay(dataObject.getString("IsReportDisplay"));
                                    bean.setReportDisplayPosition(dataObject.getString("ReportDisplayPosition"));
                                    bean.setContainer(dataObject.getString("Container"));


                                    bean.setInfo2(dataObject.getString("Info2"));

                                    bean.setInfo3(dataObject.getString("Info3"));
                                    bean.setInfo4(dataObject.getString("Info4"));
                                    bean.setInfo5(dataObject.getString("Info5"));

                                    bean.setIsDisable(dataObject.getString("IsDisable"));
                                    bean.setFormByType(dataObject.getString("FormByType"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // GeneralData follows the usual rule: absent leaves it unset, and
                                // a read failure gives the single blank option.
                                try {
                                    if (dataObject.has("GeneralData") && !dataObject.isNull("GeneralData")) {
                                        List<PropertyTypeBean> typeBeenList = new ArrayList<>();
                                        JSONArray generalDataArray = dataObject.getJSONArray("GeneralData");
                                        for (int j = 0; generalDataArray.length() > j; j++) {
                                            JSONObject typeOBJ = generalDataArray.getJSONObject(j);
                                            PropertyTypeBean pbean = new PropertyTypeBean();

                                            pbean.setId(typeOBJ.getString("Id"));

                                            pbean.setName(typeOBJ.getString("Name"));
                                            pbean.setGroupName(typeOBJ.getString("GroupName"));
                                            pbean.setValue(typeOBJ.getString("Value"));
                                            pbean.setAction(typeOBJ.getString("Action"));

                                            pbean.setAddedBy(typeOBJ.getString("AddedBy"));
                                            pbean.setCompany_Id(typeOBJ.getString("Cmp_Id"));

                                            pbean.setDisplayOrder(typeOBJ.getString("DisplayOrder"));

                                            typeBeenList.add(pbean);
                                        }
                                        bean.setGeneralData(typeBeenList);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    List<PropertyTypeBean> typeBeenList = new ArrayList<>();
                                    PropertyTypeBean pbean = new PropertyTypeBean();

                                    pbean.setId("");

                                    pbean.setName("");
                                    pbean.setGroupName("");
                                    pbean.setValue("");

                                    typeBeenList.add(pbean);
                                    bean.setGeneralData(typeBeenList);

                                }
                                list.add(bean);
                            }

                        }else if(dataObject.has("DbFeild") && (dataObject.getString("DbFeild").equalsIgnoreCase("AddressList") || dataObject.getString("DbFeild").equalsIgnoreCase("ContactList")) ){
                            // address and contact lists are parsed separately
                        }else {
                            // This branch covers every field except the skipped list fields and,
                            // for new records, the Client_Type selector. The nine core keys are
                            // required here, and a missing one ends the loop.
                            DynamicFormBean bean = new DynamicFormBean();
                            bean.setClientType(dataObject.getString("ClientType"));
                            bean.setCompanyId(dataObject.getString("CompanyId"));
                            bean.setControlType(dataObject.getString("ControlType"));
                            bean.setDisplayName(dataObject.getString("DisplayName"));

                            bean.setIsForm(dataObject.getString("IsForm"));
                            bean.setLableId(dataObject.getString("lableId"));
                            bean.setDbFeild(dataObject.getString("DbFeild"));
                            bean.setGroupName(dataObject.getString("GroupName"));
                            bean.setIsRequired(dataObject.getString("IsRequired"));

                            // The optional metadata here uses the same ordered,
                            // stop-at-first-missing rule as the Client_Type branch above.
                            try {
                                bean.setPageName(dataObject.getString("PageName"));
                                bean.setIsDeleted(dataObject.getString("IsDeleted"));
                                bean.setAddedDate(dataObject.getString("AddedDate"));
                                bean.setAddedBy(dataObject.getString("AddedBy"));
                                bean.setIsDisplay(dataObject.getString("IsDisplay"));
                                bean.setFormPosition(dataObject.getString("FormPosition"));

                                bean.setDisplayPosition(dataObject.getString("DisplayPosition"));
                                bean.setIsDisplayPosition(dataObject.getString("IsDisplayPosition"));
                                bean.setIsReportDisplay(dataObject.getString("IsReportDisplay"));
                                bean.setReportDisplayPosition(dataObject.getString("ReportDisplayPosition"));
                                bean.setContainer(dataObject.getString("Container"));


                                bean.setInfo2(dataObject.getString("Info2"));

                                bean.setInfo3(dataObject.getString("Info3"));
                                bean.setInfo4(dataObject.getString("Info4"));
                                bean.setInfo5(dataObject.getString("Info5"));

                                bean.setIsDisable(dataObject.getString("IsDisable"));
                                bean.setFormByType(dataObject.getString("FormByType"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                if (dataObject.has("GeneralData") && !dataObject.isNull("GeneralData")) {
                                    List<PropertyTypeBean> typeBeenList = new ArrayList<>();
                                    JSONArray generalDataArray = dataObject.getJSONArray("GeneralData");
                                    for (int j = 0; generalDataArray.length() > j; j++) {
                                        JSONObject typeOBJ = generalDataArray.getJSONObject(j);
                                        PropertyTypeBean pbean = new PropertyTypeBean();

                                        pbean.setId(typeOBJ.getString("Id"));

                                        pbean.setName(typeOBJ.getString("Name"));
                                        pbean.setGroupName(typeOBJ.getString("GroupName"));
                                        pbean.setValue(typeOBJ.getString("Value"));
                                        pbean.setAction(typeOBJ.getString("Action"));

                                        pbean.setAddedBy(typeOBJ.getString("AddedBy"));
                                        pbean.setCompany_Id(typeOBJ.getString("Cmp_Id"));

                                        pbean.setDisplayOrder(typeOBJ.getString("DisplayOrder"));

                                        typeBeenList.add(pbean);
                                    }
                                    bean.setGeneralData(typeBeenList);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                List<PropertyTypeBean> typeBeenList = new ArrayList<>();
                                PropertyTypeBean pbean = new PropertyTypeBean();

                                pbean.setId("");

                                pbean.setName("");
                                pbean.setGroupName("");
                                pbean.setValue("");

                                typeBeenList.add(pbean);
                                bean.setGeneralData(typeBeenList);

                            }
                            list.add(bean);

                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Method to parse json company contact form data
     * @param clientFormJson: Response form data json
     * @return List<DynamicFormBean>
     */
    public static List<DynamicFormBean> getDynamicFormContactData(JSONObject clientFormJson) {
        // Contact form fields come from Company.ContactList. No DbFeild filtering is applied, and
        // every entry needs the nine core keys. GeneralData uses the usual rule: absent leaves it
        // unset, and a failure gives one blank option.
        List<DynamicFormBean> list = new ArrayList<>();
        try {
            if (clientFormJson.has("Company") && !clientFormJson.isNull("Company")) {
                JSONObject companyObject = clientFormJson.getJSONObject("Company");
                if (companyObject.has("ContactList")) {
                    JSONArray dataArray = companyObject.getJSONArray("ContactList");
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject dataObject = dataArray.getJSONObject(i);

                        DynamicFormBean bean = new DynamicFormBean();
                        bean.setClientType(dataObject.getString("ClientType"));
                        bean.setCompanyId(dataObject.getString("CompanyId"));
                        bean.setControlType(dataObject.getString("ControlType"));
                        bean.setDisplayName(dataObject.getString("DisplayName"));
                        bean.setGroupName(dataObject.getString("GroupName"));
                        bean.setIsForm(dataObject.getString("IsForm"));
                        bean.setLableId(dataObject.getString("lableId"));
                        bean.setDbFeild(dataObject.getString("DbFeild"));
                        bean.setIsRequired(dataObject.getString("IsRequired"));

                        try {
                            if (dataObject.has("GeneralData") && !dataObject.isNull("GeneralData")) {
                                List<PropertyTypeBean> typeBeenList = new ArrayList<>();
                                JSONArray generalDataArray = dataObject.getJSONArray("GeneralData");
                                for (int j = 0; generalDataArray.length() > j; j++) {
                                    JSONObject typeOBJ = generalDataArray.getJSONObject(j);
                                    PropertyTypeBean pbean = new PropertyTypeBean();

                                    pbean.setId(typeOBJ.getString("Id"));

                                    pbean.setName(typeOBJ.getString("Name"));
                                    pbean.setGroupName(typeOBJ.getString("GroupName"));
                                    pbean.setValue(typeOBJ.getString("Value"));
                                    pbean.setAction(typeOBJ.getString("Action"));

                                    pbean.setAddedBy(typeOBJ.getString("AddedBy"));
                                    pbean.setCompany_Id(typeOBJ.getString("Cmp_Id"));

                                    pbean.setDisplayOrder(typeOBJ.getString("DisplayOrder"));

                                    typeBeenList.add(pbean);
                                }
                                bean.setGeneralData(typeBeenList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            List<PropertyTypeBean> typeBeenList = new ArrayList<>();
                            PropertyTypeBean pbean = new PropertyTypeBean();

                            pbean.setId("");

                            pbean.setName("");
                            pbean.setGroupName("");
                            pbean.setValue("");

                            typeBeenList.add(pbean);
                            bean.setGeneralData(typeBeenList);
                        }
                        list.add(bean);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Method to parse json lead contact form data
     * @param clientFormJson: Response form data json
     * @return List<DynamicFormBean>
     */
    public static List<DynamicFormBean> getDynamicFormContactDataLead(JSONObject clientFormJson) {
        // The lead counterpart of getDynamicFormContactData, reading Lead.ContactList. The
        // required keys and the GeneralData fallback are the same.
        List<DynamicFormBean> list = new ArrayList<>();
        try {
            if (clientFormJson.has("Lead") && !clientFormJson.isNull("Lead")) {
                JSONObject companyObject = clientFormJson.getJSONObject("Lead");
                if (companyObject.has("ContactList")) {
                    JSONArray dataArray = companyObject.getJSONArray("ContactList");
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject dataObject = dataArray.getJSONObject(i);

                        DynamicFormBean bean = new DynamicFormBean();
                        bean.setClientType(dataObject.getString("ClientType"));
                        bean.setCompanyId(dataObject.getString("CompanyId"));
                        bean.setControlType(dataObject.getString("ControlType"));
                        bean.setDisplayName(dataObject.getString("DisplayName"));
                        bean.setGroupName(dataObject.getString("GroupName"));
                        bean.setIsForm(dataObject.getString("IsForm"));
                        bean.setLableId(dataObject.getString("lableId"));
                        bean.setDbFeild(dataObject.getString("DbFeild"));
                        bean.setIsRequired(dataObject.getString("IsRequired"));

                        try {
                            if (dataObject.has("GeneralData") && !dataObject.isNull("GeneralData")) {
                                List<PropertyTypeBean> typeBeenList = new ArrayList<>();
                                JSONArray generalDataArray = dataObject.getJSONArray("GeneralData");
                                for (int j = 0; generalDataArray.length() > j; j++) {
                                    JSONObject typeOBJ = generalDataArray.getJSONObject(j);
                                    PropertyTypeBean pbean = new PropertyTypeBean();

                                    pbean.setId(typeOBJ.getString("Id"));

                                    pbean.setName(typeOBJ.getString("Name"));
                                    pbean.setGroupName(typeOBJ.getString("GroupName"));
                                    pbean.setValue(typeOBJ.getString("Value"));
                                    pbean.setAction(typeOBJ.getString("Action"));

                                    pbean.setAddedBy(typeOBJ.getString("AddedBy"));
                                    pbean.setCompany_Id(typeOBJ.getString("Cmp_Id"));

                                    pbean.setDisplayOrder(typeOBJ.getString("DisplayOrder"));

                                    typeBeenList.add(pbean);
                                }
                                bean.setGeneralData(typeBeenList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            List<PropertyTypeBean> typeBeenList = new ArrayList<>();
                            PropertyTypeBean pbean = new PropertyTypeBean();

                            pbean.setId("");

                            pbean.setName("");
                            pbean.setGroupName("");
                            pbean.setValue("");

                            typeBeenList.add(pbean);
                            bean.setGeneralData(typeBeenList);
                        }
                        list.add(bean);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
    /**
     * Method to parse json customer form data
     * @param clientFormJson: Response form data json
     * @return List<DynamicFormBean>
     */
    public static List<DynamicFormBean> getDynamicFormCustomerData(JSONObject clientFormJson, boolean isNewAdd) {
        // Reads the customer form from Customer.Customer. When isNewAdd is true, Client_Type
        // fields go through the first branch, where the ClientType selector is dropped. All other
        // fields go through the second branch, which drops list, e-mail and history fields. Nine
        // core keys are required per field.
        List<DynamicFormBean> list = new ArrayList<>();
        try {
            if (clientFormJson.has("Customer") && !clientFormJson.isNull("Customer")) {
                JSONObject companyObject = clientFormJson.getJSONObject("Customer");
                if (companyObject.has("Customer")) {
                    JSONArray dataArray = companyObject.getJSONArray("Customer");
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject dataObject = dataArray.getJSONObject(i);
                        if (isNewAdd && dataObject.has("DbFeild") && dataObject.getString("DbFeild").equalsIgnoreCase("Client_Type")) {
                            if (dataObject.has("GroupName") && dataObject.getString("GroupName").equalsIgnoreCase("ClientType")) {
                                // client type selector entries are skipped for new records
                            } else {
                                DynamicFormBean bean = new DynamicFormBean();
                                bean.setClientType(dataObject.getString("ClientType"));
                                bean.setCompanyId(dataObject.getString("CompanyId"));
                                bean.setControlType(dataObject.getString("ControlType"));
                                bean.setDisplayName(dataObject.getString("DisplayName"));
                                bean.setIsForm(dataObject.getString("IsForm"));
                                bean.setLableId(dataObject.getString("lableId"));
                                bean.setDbFeild(dataObject.getString("DbFeild"));
                                bean.setGroupName(dataObject.getString("GroupName"));

                                bean.setIsRequired(dataObject.getString("IsRequired"));

                                // DbFeild is Client_Type on this path, so in practice only lableId
                                // decides: ContactList or History drops the field, and any other
                                // label parses it with its GeneralData.
                                if (bean.getDbFeild().equalsIgnoreCase("AddressList") || bean.getDbFeild().equalsIgnoreCase("EmailIdBeen") || bean.getDbFeild().equalsIgnoreCase("ContactList")) {
                                    // address, e-mail and contact list fields are not added
                                } else if (bean.getLableId().equalsIgnoreCase("ContactList")) {
                                    // contact list label is not added
                                } else if (bean.getLableId().equalsIgnoreCase("History")) {
                                    // history label is not added
                                } else if (!bean.getDbFeild().equalsIgnoreCase("AddressList") && !bean.getDbFeild().equalsIgnoreCase("EmailIdBeen") && !bean.getDbFeild().equalsIgnoreCase("ContactList")) {

                                    try {
                                        if (dataObject.has("GeneralData") && !dataObject.isNull("GeneralData")) {
                                            List<PropertyTypeBean> typeBeenList = new ArrayList<>();
                                            JSONArray generalDataArray = dataObject.getJSONArray("GeneralData");
                                            for (int j = 0; generalDataArray.length() > j; j++) {
                                                JSONObject typeOBJ = generalDataArray.getJSONObject(j);
                                                PropertyTypeBean pbean = new PropertyTypeBean();

                                                pbean.setId(typeOBJ.getString("Id"));

                                                pbean.setName(typeOBJ.getString("Name"));
                                                pbean.setGroupName(typeOBJ.getString("GroupName"));
                                                pbean.setValue(typeOBJ.getString("Value"));
                                                pbean.setAction(typeOBJ.getString("Action"));

                                                pbean.setAddedBy(typeOBJ.getString("AddedBy"));
                                                pbean.setCompany_Id(typeOBJ.getString("Cmp_Id"));

                                                pbean.setDisplayOrder(typeOBJ.getString("DisplayOrder"));

                                                typeBeenList.add(pbean);
                                            }
                                            bean.setGeneralData(typeBeenList);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        List<PropertyTypeBean> typeBeenList = new ArrayList<>();
                                        PropertyTypeBean pbean = new PropertyTypeBean();

                                        pbean.setId("");

                                        pbean.setName("");
                                        pbean.setGroupName("");
                                        pbean.setValue("");

                                        typeBeenList.add(pbean);
                                        bean.setGeneralData(typeBeenList);

                                    }

                                    list.add(bean);
                                }
                            }
                        }
                        else {
                            // Reached by every non-Client_Type field, and by Client_Type fields
                            // when isNewAdd is false. In the edit case, a Client_Type field whose
                            // GroupName is ClientType is kept.
                            DynamicFormBean bean = new DynamicFormBean();
                            bean.setClientType(dataObject.getString("ClientType"));
                            bean.setCompanyId(dataObject.getString("CompanyId"));
                            bean.setControlType(dataObject.getString("ControlType"));
                            bean.setDisplayName(dataObject.getString("DisplayName"));
                            bean.setIsForm(dataObject.getString("IsForm"));
                            bean.setLableId(dataObject.getString("lableId"));
                            bean.setDbFeild(dataObject.getString("DbFeild"));
                            bean.setGroupName(dataObject.getString("GroupName"));
                            bean.setIsRequired(dataObject.getString("IsRequired"));

                            // address, e-mail, contact list and history fields are not added
                            if (!bean.getDbFeild().equalsIgnoreCase("AddressList")
                                    && !bean.getDbFeild().equalsIgnoreCase("EmailIdBeen")
                                    && !bean.getDbFeild().equalsIgnoreCase("ContactList")
                                    && !bean.getLableId().equalsIgnoreCase("ContactList")
                                    && !bean.getLableId().equalsIgnoreCase("History")) {

                                try {
                                    if (dataObject.has("GeneralData") && !dataObject.isNull("GeneralData")) {
                                        List<PropertyTypeBean> typeBeenList = new ArrayList<>();
                                        JSONArray generalDataArray = dataObject.getJSONArray("GeneralData");
                                        for (int j = 0; generalDataArray.length() > j; j++) {
                                            JSONObject typeOBJ = generalDataArray.getJSONObject(j);
                                            PropertyTypeBean pbean = new PropertyTypeBean();

                                            pbean.setId(typeOBJ.getString("Id"));

                                            pbean.setName(typeOBJ.getString("Name"));
                                            pbean.setGroupName(typeOBJ.getString("GroupName"));
                                            pbean.setValue(typeOBJ.getString("Value"));
                                            pbean.setAction(typeOBJ.getString("Action"));

                                            pbean.setAddedBy(typeOBJ.getString("AddedBy"));
                                            pbean.setCompany_Id(typeOBJ.getString("Cmp_Id"));

                                            pbean.setDisplayOrder(typeOBJ.getString("DisplayOrder"));

                                            typeBeenList.add(pbean);
                                        }
                                        bean.setGeneralData(typeBeenList);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    List<PropertyTypeBean> typeBeenList = new ArrayList<>();
                                    PropertyTypeBean pbean = new PropertyTypeBean();

                                    pbean.setId("");

                                    pbean.setName("");
                                    pbean.setGroupName("");
                                    pbean.setValue("");

                                    typeBeenList.add(pbean);
                                    bean.setGeneralData(typeBeenList);

                                }

                                list.add(bean);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Method to parse json client contact data
     * @param clientConatcsJson: Response client contact data json
     * @return List<ClientContactNextBean>
     */
    public static List<ClientContactNextBean> getClientContactsNextList(JSONArray clientConatcsJson) {
        // ClientID is read as an int, so a non-numeric id ends the loop. The position stores the
        // array index, and every contact starts unselected.
        List<ClientContactNextBean> list = new ArrayList<>();
        try {
            for (int i = 0; i < clientConatcsJson.length(); i++) {
                JSONObject dataObject = clientConatcsJson.getJSONObject(i);
                ClientContactNextBean bean = new ClientContactNextBean();
                bean.setId(dataObject.getInt("ClientID"));
                bean.setName(dataObject.getString("ClientName"));
                bean.setPosition(i);
                bean.setSelected(false);
                list.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /*
     * Static helpers that convert JSON arrays and objects into lists of bean objects
     * for liker, appointment, client history, dashboard, scheduler, report, help
     * video, product and cart data.
     */

    public static List<LikerData> getLikerList(JSONArray likerDataJson) {

        // Emp_Name and EmpId are required; Photo is optional and also skipped when null. The first
        // liker without a required key ends the list.
        List<LikerData> likerDataList = new ArrayList<>();
        try {
            JSONObject jsonObject;
            LikerData likerData;
            for (int i = 0 ; i < likerDataJson.length(); i++) {

                jsonObject = likerDataJson.getJSONObject(i);
                likerData = new LikerData();
                likerData.setEmpName(jsonObject.getString("Emp_Name"));
                likerData.setEmpId(jsonObject.getString("EmpId"));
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

        // Reads the ScheduleAddress array, where every one of the fourteen keys is required. A
        // missing array or key ends parsing, and the appointments built so far are returned.
        ArrayList<DoctorApptBean> doctorApptBeans = new ArrayList<>();
        try {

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

        // Takes only PreferredArea and Visit_Day from the same ScheduleAddress array that
        // getDoctorAppointment reads, so one response can feed both methods.
        ArrayList<DoctorScheduleDay> doctorScheduleDays = new ArrayList<>();
        try {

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

        // Each history row needs five keys. The Along array of accompanying employees is optional;
        // inside it EmpName is required, while Remarks and IsJoin are optional.
        List<ClientHistoryBean> clientHistoryList = new ArrayList<>();
        try {
            JSONObject jsonObject;
            ClientHistoryBean clientHistoryBean;
            for (int i = 0; i < historyJsonArray.length(); i++) {
                jsonObject = historyJsonArray.getJSONObject(i);
                clientHistoryBean = new ClientHistoryBean();
                // The ProductName key fills the bean's employee-name field.
                clientHistoryBean.setEmpName(jsonObject.getString("ProductName"));
                clientHistoryBean.setCommEvent(jsonObject.getString("Comm_Event"));
                clientHistoryBean.setCommDate(jsonObject.getString("Comm_Date"));
                clientHistoryBean.setRemark(jsonObject.getString("Remark"));
                clientHistoryBean.setContactPerson(jsonObject.getString("Contact_Person"));
                // When Along is absent or null, the bean's along-with list is left unset.
                if (jsonObject.has("Along") && !jsonObject.isNull("Along")) {
                    List<AlongWithBean> alongWithList = new ArrayList<>();
                    JSONArray jsonArray = jsonObject.getJSONArray("Along");
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(j);
                        AlongWithBean alongWithBean = new AlongWithBean();
                        alongWithBean.setEmpName(jsonObj.getString("EmpName"));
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

        // Every key is optional and checked with both has() and isNull(), so each element adds a
        // bean and only a non-object element can end the loop.
        List<GraphDashboardBean> graphDashboardList = new ArrayList<>();
        try {
            JSONObject jsonObject;
            GraphDashboardBean dashboardBean;
            for (int i = 0; i < graphJsonArray.length(); i++) {
                jsonObject = graphJsonArray.getJSONObject(i);
                dashboardBean = new GraphDashboardBean();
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

        // Flattens each scheduler row into up to five beans, one per numbered event. For a
        // numbered event that is present, the five count keys with the same number are required,
        // and so is SessionId when it is non-null.
        List<SchedulerBean> schedulerBeanList = new ArrayList<>();
        try {
            JSONObject jsonObject;
            SchedulerBean schedulerBean;
            for (int i = 0; i < jsonArrayMySch.length(); i++) {
                jsonObject = jsonArrayMySch.getJSONObject(i);
                // events are numbered 1..5; stop at the first one that is missing or null
                for (int k = 1; k <= 5 && jsonObject.has("Event"+k) && !jsonObject.isNull("Event"+k); k++) {
                        schedulerBean = new SchedulerBean();
                        // Only the first event bean gets the row's start and end dates; the others
                        // get null. For example, a row with Event1 and Event2 but no Event3 yields
                        // two beans, and the second has null dates.
                        if (k == 1) {
                            schedulerBean.setStartDate(jsonObject.getString("EventStartDate"));
                            schedulerBean.setEndDate(jsonObject.getString("EventEndDate"));
                        }else{
                            schedulerBean.setStartDate(null);
                            schedulerBean.setEndDate(null);
                        }
                        schedulerBean.setEventScheName1(jsonObject.getString("Event"+k));
                        schedulerBean.setEventScheTotalScheduled1(jsonObject.getString("TotalScheduled"+k));
                        schedulerBean.setEventScheDone1(jsonObject.getString("ScheduledDone"+k));
                        schedulerBean.setEventScheNotDone1(jsonObject.getString("ScheduleNotDone"+k));
                        schedulerBean.setEventSchePending1(jsonObject.getString("Pending"+k));
                        schedulerBean.setEventScheTotal1(jsonObject.getString("Total"+k));
                        // isNull is also true when SessionId is missing, so a row without it
                        // leaves the bean's session id unset.
                        if(!jsonObject.isNull("SessionId")){
                            schedulerBean.setSessionId(jsonObject.getString("SessionId"));
                        }
                        schedulerBeanList.add(schedulerBean);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return schedulerBeanList;
    }

    /////////Team Scheduler/////////////
    public static List<TeamSchedulerBean> getTeamSchedulerList(JSONArray jsonArrayMySch) {

        // All twelve keys are required, and the first row missing one ends the list. The short
        // keys TS, SD, USD, SND and TP are copied to the setters of the same names. Any Exception
        // is caught.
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

        // ReportDateID is read as a long and Status as a boolean. Text that is not a number, or
        // not "true"/"false", throws and ends the list.
        List<ReportsBean> reportsList = new ArrayList<>();
        try {
            JSONObject jsonObject;
            ReportsBean reportsBean;
            for (int i = 0; i < reportJson.length(); i++) {
                jsonObject = reportJson.getJSONObject(i);
                reportsBean = new ReportsBean();
                reportsBean.setReportId(jsonObject.getLong("ReportDateID"));
                reportsBean.setReportDate(jsonObject.getString("ReportDate"));
                reportsBean.setReportType(jsonObject.getString("ReportType"));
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

        // The key here is ReportDateId with a lower-case d, unlike ReportDateID in getReportsList.
        // The id is read as a long.
        List<TeamReportBean> reportsList = new ArrayList<>();
        try {
            JSONObject jsonObject;
            TeamReportBean reportsBean;
            for (int i = 0; i < reportJson.length(); i++) {
                jsonObject = reportJson.getJSONObject(i);
                reportsBean = new TeamReportBean();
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

    /**
     * Each help entry requires PageName, Id, Summary and a Files array whose entries need FileURL,
     * FileName and FileExtension. A failure anywhere ends the outer loop, and the entry being
     * built is not added.
     */
    public static ArrayList<HelpVideoBean> getHelpDataList(JSONObject vidJsonObject){
        ArrayList<HelpVideoBean> videoBeanArrayList = new ArrayList<>();

        try {
            JSONArray jsonArray = vidJsonObject.getJSONArray("List");
            JSONObject jsonObject;
            HelpVideoBean videoBean;
            JSONObject fileJson;
            JSONArray filesArray;
            for (int i=0; i<jsonArray.length(); i++){

                jsonObject = jsonArray.getJSONObject(i);
                videoBean = new HelpVideoBean();
                videoBean.setPageName(jsonObject.getString("PageName"));
                videoBean.setId(jsonObject.getString("Id"));
                videoBean.setSummary(jsonObject.getString("Summary"));

                ArrayList<Files> filesArrayList = new ArrayList<>();
                filesArray = jsonObject.getJSONArray("Files");

                Files files;
                for (int j=0; j<filesArray.length(); j++){
                    files = new Files();
                    fileJson = filesArray.getJSONObject(j);
                    files.setFileURL(fileJson.getString("FileURL"));
                    files.setFileName(fileJson.getString("FileName"));
                    files.setFileExtension(fileJson.getString("FileExtension"));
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
     * Builds a four-level tree: categories from ProductList, their productList products, each
     * product's VariantList, and each variant's VariantFile images. Every array and key is
     * required at every level. One failure ends the whole method, and the category being built is
     * lost.
     */
    public static List<CategoryBean> getProductsList(JSONObject jsonObject) {
        List<CategoryBean> categoryBeanList = new ArrayList<>();
        try {
             JSONArray jsonArray = jsonObject.getJSONArray("ProductList");

            for(int i = 0; i < jsonArray.length(); i++){
                JSONObject jsonCategory = jsonArray.getJSONObject(i);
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
     * Same four-level parsing as getProductsList, reading the DefaultProduct array instead of
     * ProductList. The two methods produce identical bean trees from identical structures.
     */
    public static List<CategoryBean> getDefaultProduct(JSONObject jsonObject) {
        List<CategoryBean> categoryBeanList = new ArrayList<>();
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("DefaultProduct");

            for(int i = 0; i < jsonArray.length(); i++){
                JSONObject jsonCategory = jsonArray.getJSONObject(i);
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
     * Accepts two key spellings for each core field and tries the first, then the second. If
     * neither is present, getString throws and the loop ends. For example,
     * {"variantProductId":"7","variantPrice":"50","VariantName":"L","variantDesc":"d","productName":"P"}
     * yields product id 7, variant price 50, product price 50 and quantity 1.
     */
    public static List<VariantBean> getCartList(JSONArray jsonArray ){

        List<VariantBean> variantBeanList = new ArrayList<>();

        try {
            JSONObject jsonObject;
            VariantBean variantBean;
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                variantBean = new VariantBean();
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
                    // Without SalesPrice, the variantPrice key fills the product price as well, so
                    // an element in the second spelling gets the same value for both prices.
                    variantBean.setProductPrice(jsonObject.getString("variantPrice"));
                }
                if (jsonObject.has("Quantity")) {
                    variantBean.setQuantity(jsonObject.getString("Quantity"));
                }else {
                    // A missing Quantity defaults to "1", so every cart line has a quantity.
                    variantBean.setQuantity("1");
                }

                if (jsonObject.has("ProductName")) {
                    variantBean.setProductName(jsonObject.getString("ProductName"));
                } else {
                    variantBean.setProductName(jsonObject.getString("productName"));
                }
                // GST, VSKU_Code and FileURL are optional and left unset when absent.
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

    /*
     * This class holds all the methods used to convert JSONObject to different types model objects directly
     */

    /**
     * This method for orderlistJsonArray to arraylist
     *
     * @param productOrderListJsonobject - JSONArray to get from response
     * @return list of parsed orders; parsing stops at the first malformed entry
     */
    public static List<OrderListBean> getProductOrderList(JSONArray productOrderListJsonobject) {
        List<OrderListBean> listproductOrderList = new ArrayList<>();
        try {
            for (int i = 0; i < productOrderListJsonobject.length(); i++) {
                JSONObject object = productOrderListJsonobject.getJSONObject(i);

                OrderListBean orderListBean = new OrderListBean();
                // Every key is required, including Product_Category and Additional_Price.
                orderListBean.setProductId(object.getString("Product_Id"));
                orderListBean.setProductName(object.getString("Product_Name"));
                orderListBean.setUnitPrice(object.getString("Unit_Price"));
                orderListBean.setDiscountValue(object.getString("Discount_Value"));
                orderListBean.setGST(object.getString("GST"));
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
     * Every key is optional, so each element adds a bean. Both the lower-case start and end keys
     * and the StartDate and EndDate keys are kept in separate fields.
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
                    // id is the only numeric field. getInt throws for text that is not a number,
                    // which ends the loop.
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
     * All five keys are required. Any Exception is caught, so a null array gives an empty list.
     * Company_Name is stored as the client name and Date as the event start date.
     */
    public static List<SchedulerDetailBean> getSchedulerDetailList(JSONArray jsonArrayMySch) {
        List<SchedulerDetailBean> myschDetailList = new ArrayList<>();

        try {
            for (int i = 0; i < jsonArrayMySch.length(); i++) {
                JSONObject object = jsonArrayMySch.getJSONObject(i);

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
     * Name, GraphId and TimePeriod are required for every graph entry.
     */
    public static List<GraphsBean> getGraphList(JSONArray graphJsonArray) {
        List<GraphsBean> mGraphList = new ArrayList<>();
        try {
            for (int i = 0; i < graphJsonArray.length(); i++) {
                JSONObject object = graphJsonArray.getJSONObject(i);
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
     * Every key is optional, so each element adds a bean. The Message key fills the text field and
     * Comments fills the comment field. Note the lower-case keys likes, dislikes, photo and flag.
     */
    public static List<DashboardBean> getDashBoardList(JSONArray dashBoardJsonArray) {
        List<DashboardBean> mDashBoardList = new ArrayList<>();
        try {

            for (int i = 0; i < dashBoardJsonArray.length(); i++) {
                JSONObject object = dashBoardJsonArray.getJSONObject(i);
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
     * SessionId and EmpName are required for each entry.
     */
    public static List<TeamSchedulers> getTeamSchedulersList(JSONArray jsonArray) {
        List<TeamSchedulers> teamSchedulersList = new ArrayList<>();

        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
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

    /**
     * Each ColValue array holds year and month in its first two slots, followed by any number of
     * product values. One Columnvalue is created per product value, carrying that row's year and
     * month. For example, [x0, x1, p, q] gives two entries: (x0, x1, p) and (x0, x1, q). An array
     * with fewer than two items throws and ends parsing.
     */
    public static List<Columnvalue> gettingColumnValue(JSONArray jsonArray) {

        ArrayList<Columnvalue> columnvalueslist = new ArrayList<Columnvalue>();


        try {

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject objectone = jsonArray.getJSONObject(i);
                JSONArray valuearray = objectone.getJSONArray("ColValue");
                Object year = valuearray.get(0);
                Object month = valuearray.get(1);
                // String.valueOf turns numbers and strings alike into text, so a numeric year
                // arrives as its decimal string.
                String yearvalue = String.valueOf(year);
                String monthvalue = String.valueOf(month);

                for (int j = 2; j < valuearray.length(); j++) {
                    Object productname = valuearray.get(j);
                    String productvalue = String.valueOf(productname);
                    Columnvalue columnValue = new Columnvalue();
                    columnValue.setYearNameValue(yearvalue);
                    columnValue.setMonthNameValue(monthvalue);
                    columnValue.setProductNameValue(productvalue);
                    columnvalueslist.add(columnValue);
                }


            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return columnvalueslist;
    }

    /**
     * Reads Month and year from each GraphData element, both optional. A missing GraphData array
     * is caught silently and gives an empty list, while failures inside the loop are printed and
     * keep the entries read before them.
     */
    public static List<GraphColumnName> gettingColumnXAxisMonth(JSONObject returnJson) {

        ArrayList<GraphColumnName> columnName = new ArrayList<GraphColumnName>();
        JSONArray yourLocalArray = null;


        try {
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


                    columnName.add(graphColumnName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {

        }
        return columnName;
    }

    /**
     * Same layout as gettingColumnXAxisMonth, taking TotalValue as the total amount and Xaxis as
     * the label. A missing GraphData array gives an empty list without any trace.
     */
    public static List<Columnvalue> gettingColumnYAxisValue(JSONObject returnJson) {

        ArrayList<Columnvalue> columnvalues = new ArrayList<Columnvalue>();

        JSONArray yourLocalArray = null;
        try {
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

    /**
     * Same split as gettingColumnValue, but over ColName arrays: year and month from the first two
     * slots, then one GraphColumnName per remaining product name.
     */
    public static List<GraphColumnName> gettingColumnNameData(JSONArray jsonArray) {
        ArrayList<GraphColumnName> columnName = new ArrayList<GraphColumnName>();

        try {

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject objectone = jsonArray.getJSONObject(i);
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
     * Every key is optional, so each element adds a bean; the same bean type serves column and pie
     * charts.
     */
    public static List<ColumnAndPieGraphBean> getColumnGraphList(JSONArray dashBoardJsonArray) {
        List<ColumnAndPieGraphBean> mDashBoardList = new ArrayList<>();

        try {

            for (int i = 0; i < dashBoardJsonArray.length(); i++) {
                JSONObject object = dashBoardJsonArray.getJSONObject(i);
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

    /**
     * Forempid is optional and becomes the id; ProductName is required and becomes the name, so an
     * element without it ends the list.
     */
    public static List<TagsBean> getGroupList(JSONArray graphJsonArray) {
        List<TagsBean> mGraphList = new ArrayList<>();
        try {
            for (int i = 0; i < graphJsonArray.length(); i++) {
                JSONObject object = graphJsonArray.getJSONObject(i);
                TagsBean bean = new TagsBean();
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
        // Parses addresses one by one with a try inside the loop. A bad field stops that element's
        // remaining fields but the element is still considered, and only a non-object element ends
        // the whole loop. Addresses without a usable id are then filtered out.
        List<AddressBean> addressList = new ArrayList<>();
        try {

            for (int i = 0; i < addressJson.length(); i++) {
                JSONObject object = addressJson.getJSONObject(i);
                AddressBean bean = new AddressBean();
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
                    if (!object.isNull("AddressType")) {
                        bean.setAddressType(object.getString("AddressType"));
                    } else if (!object.isNull("Address_Type")) {
                        bean.setAddressType(object.getString("Address_Type"));
                    }

                    if (!object.isNull("Pincode")) {
                        bean.setPincode(object.getString("Pincode"));
                    }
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
                    // The lower-case customAddressId is checked after CustomAddressId, so when
                    // both keys are present the lower-case value wins.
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
                // && binds tighter than ||, so an address is kept when either id is non-empty and
                // not "0". Address_Id "0" with CustomAddressId "abc" is kept; Address_Id "0" with
                // CustomAddressId "0" is dropped, as is an address where neither id was set.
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
        // Name and GroupName are read in an inner try. The bean is added even when one is missing,
        // so the list has one entry per element.
        List<AddressTypeBean> addressTypeList = new ArrayList<>();
        try {

            for (int i = 0; i < addressJson.length(); i++) {
                JSONObject object = addressJson.getJSONObject(i);
                AddressTypeBean bean = new AddressTypeBean();
                try {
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

    /**
     * Id, Name, GroupName and Value are read in order in an inner try. The first missing key
     * leaves the rest unset, but the bean is still added.
     */
    public static List<PropertyTypeBean> getClientTypeList(JSONArray addressJson) {
        List<PropertyTypeBean> addressTypeList = new ArrayList<>();
        try {

            for (int i = 0; i < addressJson.length(); i++) {
                JSONObject object = addressJson.getJSONObject(i);
                PropertyTypeBean bean = new PropertyTypeBean();
                try {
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


    /**
     * Maps each element with Gson and keeps it only if it has a non-empty name, phone or phone2.
     * Mapping errors are caught per element, so a bad contact is skipped without ending the loop.
     */
    public static List<ClientContactCallBean> getContactListDatanew(JSONArray JsonData) {
        List<ClientContactCallBean> contactList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            for (int i = 0; i < JsonData.length(); i++) {
                JSONObject obj = JsonData.getJSONObject(i);
                try {
                    ClientContactCallBean phoneBean = gson.fromJson(obj.toString(), ClientContactCallBean.class);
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
     * Like getContactListDatanew but with ContactDataBean, which also counts a non-empty mobile. A
     * contact with all four empty is dropped.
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
     * Email_Address becomes the email id and Email the email. The three keys are read in an inner
     * try, and every element adds a bean even when partly filled.
     */
    public static List<EmailDataBean> getEmailList(JSONArray json) {
        List<EmailDataBean> emailList = new ArrayList<>();
        try {
            for (int i = 0; i<json.length(); i++){
                JSONObject obj = json.getJSONObject(i);
                EmailDataBean emailBean = new EmailDataBean();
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
     * Each order needs six summary keys and an OrderProduct array. Each product needs seven keys,
     * and the review, delivery and return keys are optional. ProductVariant is optional, but once
     * present each variant needs its keys and a VariantFile array. Any Exception is caught, so a
     * failure ends the whole method and the order being built is not added.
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
                    // isNull is true for both missing and null keys, so these optional fields stay
                    // unset in either case.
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
                    // Remark and Gst are required and are read after the optional fields, so a
                    // product missing either one stops the method and that product is not added.
                    productsBean.setRemark(orderJson.getString("Remark"));
                    productsBean.setgST(orderJson.getString("Gst"));
                    productsList.add(productsBean);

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

                            JSONArray variantFileArray = jsonObject.getJSONArray("VariantFile");
                            List<VariantImageBean> fileList = new ArrayList<>();
                            for (int l = 0; l < variantFileArray.length(); l++) {
                                JSONObject variantFileJson = variantFileArray.getJSONObject(l);
                                VariantImageBean imageBean = new VariantImageBean();
                                imageBean.setFileId(variantFileJson.getString("FileID"));
                                imageBean.setFileName(variantFileJson.getString("File_Name"));
                                imageBean.setFileType(variantFileJson.getString("File_Type"));
                                imageBean.setFileUrl(variantFileJson.getString("FileURL"));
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
     * Every one of the nine keys is required. Any Exception is caught, so a null array returns an
     * empty list. Bank and Branch fill the bank name and branch code.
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
     * Returns the TemplateId of the last element, or an empty string for an empty array. With
     * elements whose TemplateId is "a" then "b", the result is "b". If an element fails, the last
     * id read before it is returned.
     */
    public static String getWidgetsType(JSONArray jsonArray) {

        String type="";
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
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
     * Reads the Counting array. The first nine keys use getString and are required, while the rest
     * use optString and default to an empty string. Any Exception is caught, so a null object or
     * missing array gives an empty list.
     */
    public static List<WidgetsBean> getWidgetJsonData(JSONObject jsonObject) {
        List<WidgetsBean> widgetsDataList = new ArrayList<>();
        try {

            JSONArray jsonArray=jsonObject.getJSONArray("Counting");
            for (int i=0; i<jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                WidgetsBean widgetsBean = new WidgetsBean();
                widgetsBean.setImageUrl(json.getString("ImageURL"));
                // The Counting key inside each element holds the widget's value.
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
     * Every field is optional. Several fields fall back to an alternative key and then to a
     * default: EmpName tries Emp_Name then "Employee Name", ClientName tries Client_Name then
     * "Client Name", Address tries Address then Location, Email tries Email then Email_Address,
     * and Mobile tries Mobile then Phone1. When neither key exists, the field is an empty string.
     * For example, an element with only Location fills the address from it.
     */
    public static List<WidgetsClientBean> getWidgetsClientList(JSONObject jsonObject) {
        List<WidgetsClientBean> widgetsClientList = new ArrayList<>();
        try {

            JSONArray jsonArray=jsonObject.getJSONArray("ClientList");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                WidgetsClientBean widgetsClientBean = new WidgetsClientBean();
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
                // A missing Counting defaults to "0".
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
     * Every key is optional through has(). Client_Name is stored as the candidate name,
     * StageStatus as the stage, and RClient_Name as the recruiter.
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
     * All sixteen keys are required, and the first schedule missing one ends the list. The
     * latitude key is spelled Lattitude and matches only that spelling.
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
     * Several keys contain spaces or a slash ("Employee Name", "Check-in Location", "Battery
     * Status", "Online/ offline") and must match exactly. Area, "Stay Time", StayTimeVisible and
     * Distance are optional; the Photo value is used only when non-null.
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
                // Photo is stored in the bean's file URL field.
                if (!json.isNull("Photo")) {
                    locationStatusBean.setFileUrl(json.getString("Photo"));
                }
                locationStatusBean.setLocality(json.getString("Locality"));
                locationStatusBean.setCity(json.getString("City"));
                locationStatusBean.setState(json.getString("State"));
                locationStatusBean.setCheckinLoc(json.getString("Check-in Location"));
                locationStatusBean.setBatteryStatus(json.getString("Battery Status"));
                locationStatusBean.setOnlineOffline(json.getString("Online/ offline"));
                locationStatusBean.setDeviceName(json.getString("Device"));
                locationStatusBean.setClientId(json.getString("Client_Id"));
                locationStatusBean.setCurrentTime(json.getString("Current_DateTime"));
                locationStatusBean.setLocation(json.getString("Location"));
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
     * Reads the Workflow array; all seven keys are required for each step. A missing array gives
     * an empty list.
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
     * Id, Name, GroupName and Value are read in an inner try, so a missing key leaves the rest
     * unset but the entry is still added.
     */
    public static List<PropertyTypeBean> getPropertyType(JSONArray jsonArray) {
        List<PropertyTypeBean> propertyList=new ArrayList<>();
        try {
            for( int i=0; i<jsonArray.length(); i++){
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

    /*
     * Converts JSON responses into beans and lists.
     */

    public static List<AddressTypeBean> getDashboardUpdateType(JSONArray jsonArrayfindAddress) {
        // Name becomes the name and Value is stored in the bean's group-name field. Both are read
        // in an inner try, so every element adds a bean.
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
     * Numeric keys (bedroom, bathroom, balcony and floor counts, plus Product_Id, Emp_id and
     * Client_Id) are read with getInt, and IsAll_InclusivePrice and IsActive with getBoolean. Any
     * value of the wrong type throws and ends the list. Note the lower-case keys propertyBy,
     * propertyFor and Emp_id.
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
     * Reads the same property keys as getProperty, plus job, location, sharing and parent fields,
     * but every value is kept as a string. Type mismatches therefore do not throw here, and only a
     * missing key ends the list.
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
     * ID, BeatName, BeatType, BeatSchedule and Emp_Id are required, with both ids read as ints.
     * ScheduleBeat, BeatCount and ClientLimit are optional. The outer try only catches a
     * non-object element.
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


                    // The three reads share one try. If any one is missing, all three are reset to
                    // empty strings; for example, an Emp_Name with a missing Remarks ends up as an
                    // empty Emp_Name.
                    try {
                        beatBean.setEmp_Name(beatObj.getString("Emp_Name"));
                        beatBean.setRemarks(beatObj.getString("Remarks"));
                        beatBean.setAddress(beatObj.getString("Address"));
                    } catch (Exception e) {
                        beatBean.setEmp_Name("");
                        beatBean.setRemarks("");
                        beatBean.setAddress("");
                    }

                    // BeatDetailList is optional. When present, a detail with a bad required
                    // field, read as an int or string, jumps to the catch below this beat, and the
                    // beat is added without a detail list.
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

                            // As above, any one missing key resets all five fields: the strings to
                            // empty and IsDeleted to 0.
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
     * Each element wraps its data in a BeatClient object. Client_Id, Client_Name, Beats,
     * AddressList, Client_Type, Location and IsActive are required, and the rest are optional.
     * BeatClientStatus is parsed in its own try, so a bad status entry keeps the client but leaves
     * its workflow list unset.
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
                // The Stage key fills the bean's status type, separate from the Status key above.
                if (beatClientObj.has("Stage"))
                    bean.setStatusType(beatClientObj.getString("Stage"));

                // AddressList is read as a string, not parsed as an array.
                bean.setAddress(beatClientObj.getString("AddressList"));


                bean.setClientType(beatClientObj.getString("Client_Type"));
                bean.setLocation(beatClientObj.getString("Location"));
                bean.setIsActive(beatClientObj.getString("IsActive"));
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
     * Parses today's beats from BeatClient objects and collects the beats whose ScheduleBeat is
     * not "0" as selected. After parsing, it always resets the stored beat ids and names to empty
     * and stores the current date-time, then writes the collected values. These preference writes
     * happen even when parsing failed part-way.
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

                // ScheduleBeat drives both the checkbox state and the selection. "0" means
                // unselected; any other value selects the beat and adds its id and name, each
                // followed by a comma, to the running lists.
                if (beatObj.has("ScheduleBeat")) {
                    beatBean.setScheduleBeat(beatObj.getString("ScheduleBeat"));
                    beatBean.setIscheckboxEnable(beatObj.getString("ScheduleBeat"));
                    if (beatObj.getString("ScheduleBeat").equalsIgnoreCase("0")) {
                        beatBean.setSelected(false);
                    } else {
                        beatBean.setSelected(true);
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

        // The stored lists are cleared first, so a response with no selected beats leaves the
        // stored values empty instead of keeping the previous day's.
        SharedPrefManager.SetPreferences(context, "beat_my_data", "");
        SharedPrefManager.SetPreferences(context, "beatName", "");
        SharedPrefManager.SetPreferences(context, "beat_my_data_date", CRMStringUtil.getCurrentDateTime());

        // Removes the trailing comma. For beats 12 and 15 the list is "12,15," and becomes
        // "12,15"; the names are trimmed the same way.
        if (CRMStringUtil.isNonEmptyStr(myBeatList)) {
            SharedPrefManager.SetPreferences(context, "beat_my_data", myBeatList.substring(0, myBeatList.length() - 1));
        }
        if (CRMStringUtil.isNonEmptyStr(myBeatName)) {
            SharedPrefManager.SetPreferences(context, "beatName", myBeatName.substring(0, myBeatName.length() - 1));
        }

        return data;
    }

    /**
     * Reads the ProductList array. Every key is optional through has(), so each element adds a
     * bean; Return_Quantity fills the quantity and Unit_Price the price.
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
     * FileURL, Status and FileID are required. Any Exception is caught, so a null array gives an
     * empty list.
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


	/**
	 * Address form fields come from Company.AddressList. Each field needs nine core keys, and
	 * GeneralData uses the usual fallback: absent leaves it unset, and a read failure gives one
	 * blank option.
	 */
	public static List<DynamicFormBean> getDynamicAddressFormClientData(JSONObject clientForm) {
		List<DynamicFormBean> formList = new ArrayList<DynamicFormBean>();
		try {

			if (clientForm.has("Company") && !clientForm.isNull("Company")) {
				JSONObject jb = clientForm.getJSONObject("Company");
				if (jb.has("AddressList")) {
					JSONArray jsonArray = jb.getJSONArray("AddressList");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jObj = jsonArray.getJSONObject(i);
						DynamicFormBean dyb = new DynamicFormBean();
						dyb.setClientType(jObj.getString("ClientType"));
						dyb.setCompanyId(jObj.getString("CompanyId"));
						dyb.setControlType(jObj.getString("ControlType"));
						dyb.setDisplayName(jObj.getString("DisplayName"));
						dyb.setIsForm(jObj.getString("IsForm"));
						dyb.setLableId(jObj.getString("lableId"));
						dyb.setDbFeild(jObj.getString("DbFeild"));
						dyb.setGroupName(jObj.getString("GroupName"));
						dyb.setIsRequired(jObj.getString("IsRequired"));

						try {
							if (jObj.has("GeneralData") && !jObj.isNull("GeneralData")) {
								List<PropertyTypeBean> generalDataList = new ArrayList<PropertyTypeBean>();
								JSONArray jsonArrayGeneralData = jObj.getJSONArray("GeneralData");
								for (int j = 0; jsonArrayGeneralData.length() > j; j++) {
									JSONObject jsonGeneralData = jsonArrayGeneralData.getJSONObject(j);
									PropertyTypeBean bean = new PropertyTypeBean();
									bean.setId(jsonGeneralData.getString("Id"));
									bean.setName(jsonGeneralData.getString("Name"));
									bean.setGroupName(jsonGeneralData.getString("GroupName"));
									bean.setValue(jsonGeneralData.getString("Value"));
									bean.setAction(jsonGeneralData.getString("Action"));
									bean.setAddedBy(jsonGeneralData.getString("AddedBy"));
									bean.setCompany_Id(jsonGeneralData.getString("Cmp_Id"));
									bean.setDisplayOrder(jsonGeneralData.getString("DisplayOrder"));
									generalDataList.add(bean);

								}
								dyb.setGeneralData(generalDataList);
							}
						} catch (Exception e) {
							e.printStackTrace();

							List<PropertyTypeBean> generalDataList = new ArrayList<PropertyTypeBean>();
							PropertyTypeBean bean = new PropertyTypeBean();
							bean.setId("");
							bean.setName("");
							bean.setGroupName("");
							bean.setValue("");
							generalDataList.add(bean);
							dyb.setGeneralData(generalDataList);

						}
						formList.add(dyb);
					}

				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return formList;
	}

	/**
	 * Same as getDynamicAddressFormClientData, reading Lead.AddressList.
	 */
	public static List<DynamicFormBean> getDynamicAddressFormLeadData(JSONObject clientForm) {
		List<DynamicFormBean> formList = new ArrayList<DynamicFormBean>();
		try {

			if (clientForm.has("Lead") && !clientForm.isNull("Lead")) {
				JSONObject jb = clientForm.getJSONObject("Lead");
				if (jb.has("AddressList")) {
					JSONArray jsonArray = jb.getJSONArray("AddressList");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jObj = jsonArray.getJSONObject(i);
						DynamicFormBean dyb = new DynamicFormBean();
						dyb.setClientType(jObj.getString("ClientType"));
						dyb.setCompanyId(jObj.getString("CompanyId"));
						dyb.setControlType(jObj.getString("ControlType"));
						dyb.setDisplayName(jObj.getString("DisplayName"));
						dyb.setIsForm(jObj.getString("IsForm"));
						dyb.setLableId(jObj.getString("lableId"));
						dyb.setDbFeild(jObj.getString("DbFeild"));
						dyb.setGroupName(jObj.getString("GroupName"));
						dyb.setIsRequired(jObj.getString("IsRequired"));

						try {
							if (jObj.has("GeneralData") && !jObj.isNull("GeneralData")) {
								List<PropertyTypeBean> generalDataList = new ArrayList<PropertyTypeBean>();
								JSONArray jsonArrayGeneralData = jObj.getJSONArray("GeneralData");
								for (int j = 0; jsonArrayGeneralData.length() > j; j++) {
									JSONObject jsonGeneralData = jsonArrayGeneralData.getJSONObject(j);
									PropertyTypeBean bean = new PropertyTypeBean();
									bean.setId(jsonGeneralData.getString("Id"));
									bean.setName(jsonGeneralData.getString("Name"));
									bean.setGroupName(jsonGeneralData.getString("GroupName"));
									bean.setValue(jsonGeneralData.getString("Value"));
									bean.setAction(jsonGeneralData.getString("Action"));
									bean.setAddedBy(jsonGeneralData.getString("AddedBy"));
									bean.setCompany_Id(jsonGeneralData.getString("Cmp_Id"));
									bean.setDisplayOrder(jsonGeneralData.getString("DisplayOrder"));
									generalDataList.add(bean);
								}
								dyb.setGeneralData(generalDataList);
							}
						} catch (Exception e) {
							e.printStackTrace();

							List<PropertyTypeBean> generalDataList = new ArrayList<PropertyTypeBean>();
							PropertyTypeBean bean = new PropertyTypeBean();
							bean.setId("");
							bean.setName("");
							bean.setGroupName("");
							bean.setValue("");
							generalDataList.add(bean);
							dyb.setGeneralData(generalDataList);

						}
						formList.add(dyb);
					}

				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return formList;
	}

	/**
	 * Same address-field parsing, reading Candidate.AddressList. The boolean parameter has no
	 * effect on the result.
	 */
	public static List<DynamicFormBean> getDynamicAddressFormCandidateData(JSONObject clientForm, boolean from) {
		List<DynamicFormBean> formList = new ArrayList<DynamicFormBean>();
		try {

			if (clientForm.has("Candidate") && !clientForm.isNull("Candidate")) {
				JSONObject jb = clientForm.getJSONObject("Candidate");
				if (jb.has("AddressList")) {
					JSONArray jsonArray = jb.getJSONArray("AddressList");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jObj = jsonArray.getJSONObject(i);
						DynamicFormBean dyb = new DynamicFormBean();
						dyb.setClientType(jObj.getString("ClientType"));
						dyb.setCompanyId(jObj.getString("CompanyId"));
						dyb.setControlType(jObj.getString("ControlType"));
						dyb.setDisplayName(jObj.getString("DisplayName"));
						dyb.setIsForm(jObj.getString("IsForm"));
						dyb.setLableId(jObj.getString("lableId"));
						dyb.setDbFeild(jObj.getString("DbFeild"));
						dyb.setGroupName(jObj.getString("GroupName"));
						dyb.setIsRequired(jObj.getString("IsRequired"));

						try {
							if (jObj.has("GeneralData") && !jObj.isNull("GeneralData")) {
								List<PropertyTypeBean> generalDataList = new ArrayList<PropertyTypeBean>();
								JSONArray jsonArrayGeneralData = jObj.getJSONArray("GeneralData");
								for (int j = 0; jsonArrayGeneralData.length() > j; j++) {
									JSONObject jsonGeneralData = jsonArrayGeneralData.getJSONObject(j);
									PropertyTypeBean bean = new PropertyTypeBean();
									bean.setId(jsonGeneralData.getString("Id"));
									bean.setName(jsonGeneralData.getString("Name"));
									bean.setGroupName(jsonGeneralData.getString("GroupName"));
									bean.setValue(jsonGeneralData.getString("Value"));
									bean.setAction(jsonGeneralData.getString("Action"));
									bean.setAddedBy(jsonGeneralData.getString("AddedBy"));
									bean.setCompany_Id(jsonGeneralData.getString("Cmp_Id"));
									bean.setDisplayOrder(jsonGeneralData.getString("DisplayOrder"));
									generalDataList.add(bean);

								}

								dyb.setGeneralData(generalDataList);
							}
						} catch (Exception e) {
							e.printStackTrace();

							List<PropertyTypeBean> generalDataList = new ArrayList<PropertyTypeBean>();
							PropertyTypeBean bean = new PropertyTypeBean();
							bean.setId("");
							bean.setName("");
							bean.setGroupName("");
							bean.setValue("");
							generalDataList.add(bean);

							dyb.setGeneralData(generalDataList);

						}

						formList.add(dyb);
					}

				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return formList;
	}

	/**
	 * Reads Month and year from each GraphData entry, both optional, as in
	 * gettingColumnXAxisMonth. A missing GraphData gives an empty list without any trace.
	 */
	public static List<GraphColumnName> gettingXAxisTotalOrderZonePie(JSONObject graphJson) {
		ArrayList<GraphColumnName> listXaxis = new ArrayList<GraphColumnName>();
		try {
			JSONArray json = graphJson.getJSONArray("GraphData");
			try {
				for (int i = 0; i < json.length(); i++) {

					JSONObject jsonObject = json.getJSONObject(i);
					GraphColumnName object = new GraphColumnName();
					if (!jsonObject.isNull("Month")) {
						object.setMonth(jsonObject.getString("Month"));
					}
					if (!jsonObject.isNull("year")) {
						object.setYear(jsonObject.getString("year"));
					}

					listXaxis.add(object);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
		}
		return listXaxis;
	}

	/**
	 * Reads TotalValue into the total amount and Xaxis into the label, both optional. A missing
	 * GraphData gives an empty list without any trace.
	 */
	public static List<Columnvalue> gettingYAxisValueTotalOrderZonePie(JSONObject graphJson) {
		ArrayList<Columnvalue> listXaxisValue = new ArrayList<Columnvalue>();
		try {
			JSONArray json = graphJson.getJSONArray("GraphData");
			try {
				for (int i = 0; i < json.length(); i++) {

					JSONObject jsonObject = json.getJSONObject(i);
					Columnvalue object = new Columnvalue();
					if (!jsonObject.isNull("TotalValue")) {
						object.setTotalamount(jsonObject.getString("TotalValue"));
					}
					if (!jsonObject.isNull("Xaxis")) {
						object.setXaxis(jsonObject.getString("Xaxis"));
					}
					listXaxisValue.add(object);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
		}
		return listXaxisValue;
	}

	/**
	 * Same parsing as gettingXAxisTotalOrderZonePie, giving Month and year labels for the column
	 * chart.
	 */
	public static List<GraphColumnName> gettingXAxisTotalOrderZoneColumn(JSONObject graphJson) {
		ArrayList<GraphColumnName> listXaxis = new ArrayList<GraphColumnName>();
		try {
			JSONArray json = graphJson.getJSONArray("GraphData");
			try {
				for (int i = 0; i < json.length(); i++) {

					JSONObject jsonObject = json.getJSONObject(i);
					GraphColumnName object = new GraphColumnName();
					if (!jsonObject.isNull("Month")) {
						object.setMonth(jsonObject.getString("Month"));
					}
					if (!jsonObject.isNull("year")) {
						object.setYear(jsonObject.getString("year"));
					}

					listXaxis.add(object);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
		}
		return listXaxis;
	}

	/**
	 * Same parsing as gettingYAxisValueTotalOrderZonePie, giving total values for the column
	 * chart.
	 */
	public static List<Columnvalue> gettingYAxisValueTotalOrderZoneColumn(JSONObject graphJson) {
		ArrayList<Columnvalue> listXaxisValue = new ArrayList<Columnvalue>();
		try {
			JSONArray json = graphJson.getJSONArray("GraphData");
			try {
				for (int i = 0; i < json.length(); i++) {

					JSONObject jsonObject = json.getJSONObject(i);
					Columnvalue object = new Columnvalue();
					if (!jsonObject.isNull("TotalValue")) {
						object.setTotalamount(jsonObject.getString("TotalValue"));
					}
					if (!jsonObject.isNull("Xaxis")) {
						object.setXaxis(jsonObject.getString("Xaxis"));
					}
					listXaxisValue.add(object);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
		}
		return listXaxisValue;
	}

	/**
	 * Month and year labels from GraphData for the sales column chart, parsed like the other
	 * X-axis methods.
	 */
	public static List<GraphColumnName> gettingXAxisTotalSaleZoneColumn(JSONObject graphJson) {
		ArrayList<GraphColumnName> listXaxis = new ArrayList<GraphColumnName>();
		try {
			JSONArray json = graphJson.getJSONArray("GraphData");
			try {
				for (int i = 0; i < json.length(); i++) {

					JSONObject jsonObject = json.getJSONObject(i);
					GraphColumnName object = new GraphColumnName();
					if (!jsonObject.isNull("Month")) {
						object.setMonth(jsonObject.getString("Month"));
					}
					if (!jsonObject.isNull("year")) {
						object.setYear(jsonObject.getString("year"));
					}

					listXaxis.add(object);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
		}
		return listXaxis;
	}

	/**
	 * TotalValue and Xaxis from GraphData for the sales column chart, parsed like the other Y-axis
	 * methods.
	 */
	public static List<Columnvalue> gettingYAxisValueTotalSaleZoneColumn(JSONObject graphJson) {
		ArrayList<Columnvalue> listXaxisValue = new ArrayList<Columnvalue>();
		try {
			JSONArray json = graphJson.getJSONArray("GraphData");
			try {
				for (int i = 0; i < json.length(); i++) {

					JSONObject jsonObject = json.getJSONObject(i);
					Columnvalue object = new Columnvalue();
					if (!jsonObject.isNull("TotalValue")) {
						object.setTotalamount(jsonObject.getString("TotalValue"));
					}
					if (!jsonObject.isNull("Xaxis")) {
						object.setXaxis(jsonObject.getString("Xaxis"));
					}
					listXaxisValue.add(object);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
		}
		return listXaxisValue;
	}

	/**
	 * Month and year labels from GraphData for the sales pie chart. A missing array gives an empty
	 * list without any trace.
	 */
	public static List<GraphColumnName> gettingXAxisTotalSaleZonePie(JSONObject graphJson) {
		ArrayList<GraphColumnName> listXaxis = new ArrayList<GraphColumnName>();
		try {
			JSONArray json = graphJson.getJSONArray("GraphData");
			try {
				for (int i = 0; i < json.length(); i++) {

					JSONObject jsonObject = json.getJSONObject(i);
					GraphColumnName object = new GraphColumnName();
					if (!jsonObject.isNull("Month")) {
						object.setMonth(jsonObject.getString("Month"));
					}
					if (!jsonObject.isNull("year")) {
						object.setYear(jsonObject.getString("year"));
					}

					listXaxis.add(object);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
		}
		return listXaxis;
	}

	/**
	 * TotalValue and Xaxis from GraphData for the sales pie chart. Loop failures are printed and
	 * keep the earlier entries.
	 */
	public static List<Columnvalue> gettingYAxisValueTotalSaleZonePie(JSONObject graphJson) {
		ArrayList<Columnvalue> listXaxisValue = new ArrayList<Columnvalue>();
		try {
			JSONArray json = graphJson.getJSONArray("GraphData");
			try {
				for (int i = 0; i < json.length(); i++) {

					JSONObject jsonObject = json.getJSONObject(i);
					Columnvalue object = new Columnvalue();
					if (!jsonObject.isNull("TotalValue")) {
						object.setTotalamount(jsonObject.getString("TotalValue"));
					}
					if (!jsonObject.isNull("Xaxis")) {
						object.setXaxis(jsonObject.getString("Xaxis"));
					}
					listXaxisValue.add(object);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
		}
		return listXaxisValue;
	}

	/**
	 * Month and year labels from GraphData for the attendance pie chart, parsed like the other
	 * X-axis methods.
	 */
	public static List<GraphColumnName> gettingXAxisAttendancePie(JSONObject graphJson) {
		ArrayList<GraphColumnName> listXaxis = new ArrayList<GraphColumnName>();
		try {
			JSONArray json = graphJson.getJSONArray("GraphData");
			try {
				for (int i = 0; i < json.length(); i++) {

					JSONObject jsonObject = json.getJSONObject(i);
					GraphColumnName object = new GraphColumnName();
					if (!jsonObject.isNull("Month")) {
						object.setMonth(jsonObject.getString("Month"));
					}
					if (!jsonObject.isNull("year")) {
						object.setYear(jsonObject.getString("year"));
					}

					listXaxis.add(object);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
		}
		return listXaxis;
	}

	/**
	 * TotalValue and Xaxis from GraphData for the attendance pie chart, parsed like the other
	 * Y-axis methods.
	 */
	public static List<Columnvalue> gettingYAxisValueAttendancePie(JSONObject graphJson) {
		ArrayList<Columnvalue> listXaxisValue = new ArrayList<Columnvalue>();
		try {
			JSONArray json = graphJson.getJSONArray("GraphData");
			try {
				for (int i = 0; i < json.length(); i++) {

					JSONObject jsonObject = json.getJSONObject(i);
					Columnvalue object = new Columnvalue();
					if (!jsonObject.isNull("TotalValue")) {
						object.setTotalamount(jsonObject.getString("TotalValue"));
					}
					if (!jsonObject.isNull("Xaxis")) {
						object.setXaxis(jsonObject.getString("Xaxis"));
					}
					listXaxisValue.add(object);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
		}
		return listXaxisValue;
	}

	/**
	 * TemplateName, TemplateType and Contant are required; the content key is spelled Contant. Any
	 * Exception is caught, so a null array gives an empty list.
	 */
	public static List<SMSTemplats> gettingSMSTemplate(JSONArray jsonArray) {
		ArrayList<SMSTemplats> smsList = new ArrayList<SMSTemplats>();
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jo = jsonArray.getJSONObject(i);
				SMSTemplats smsTemp = new SMSTemplats();
				smsTemp.setTemplateName(jo.getString("TemplateName"));
				smsTemp.setTemplateType(jo.getString("TemplateType"));
				smsTemp.setContant(jo.getString("Contant"));
				smsList.add(smsTemp);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return smsList;
	}

	/**
	 * Totalamount and CommEvent are optional, so each element adds a funnel entry. Any Exception
	 * is caught, so a null array gives an empty list.
	 */
	public static List<FunnelData> gettingFunnelGraphData(JSONArray json) {
		ArrayList<FunnelData> list = new ArrayList<FunnelData>();
		try {

			for (int i = 0; i < json.length(); i++) {

				JSONObject object = json.getJSONObject(i);
				FunnelData fun = new FunnelData();
				if (!object.isNull("Totalamount")) {
					fun.setTotalamount((object.getString("Totalamount")));
				}
				if (!object.isNull("CommEvent")) {
					fun.setCommEvent((object.getString("CommEvent")));
				}

				list.add(fun);

			}
		} catch (Exception e) {
			try {
				e.printStackTrace();
			} catch (Exception e1) {
			}
		}
		return list;
	}

}
