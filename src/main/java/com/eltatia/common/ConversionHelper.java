package com.eltatia.common;

import android.content.Context;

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
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.BeatEntity;
import com.eltatia.utils.CRMUtil.CRMStringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Static helpers that turn JSON arrays and objects into lists of bean objects.
 */
public class ConversionHelper {

    /**
     * A null commonObject returns an empty list without touching the database.
     */
    public static List<MyDataBean> getMyDataList(JSONObject commonObject, Context context) {
        List<MyDataBean> myDataBeanList = new ArrayList<>();
        if (commonObject != null) {
            try {
                GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
                String pageCount = "";
                String totalCount = "0";
                // pageCount defaults to "" and totalCount to "0". Both are copied onto every bean
                // of this page.
                if (!commonObject.isNull("End")) {
                    pageCount = commonObject.getString("End");
                }
                if (!commonObject.isNull("TotalCount")) {
                    totalCount = commonObject.getString("TotalCount");
                }
                // A missing or null "ClientList" throws here, so the list comes back empty and
                // "Client_Count" is not stored. A JSONException later in the loop also ends it:
                // beans already added are returned and the client-count refresh is skipped.
                JSONArray jsonArray = commonObject.getJSONArray("ClientList");
                Gson gsonTemp = new Gson();
                for (int i = 0; i < jsonArray.length(); i++) {
                    MyDataBean myDataBean = getMyDataBean(gsonTemp, jsonArray.getJSONObject(i), pageCount, totalCount);
                    // getMyDataBean returns null when an element fails to map. That client is
                    // dropped and the remaining ones are still processed.
                    if (myDataBean != null) {
                        // Values from the local beat table replace the parsed ones only when
                        // non-empty, so a blank stored beat keeps whatever the JSON gave.
                        BeatEntity beatEntity = generalDao.getBeatNameOnly(myDataBean.getClient_Id(),
                                myDataBean.getCustomClientId());
                        if (beatEntity != null) {
                            if (CRMStringUtil.isNonEmptyStr(beatEntity.getBeatName()))
                                myDataBean.setBeats(beatEntity.getBeatName());
                            if (CRMStringUtil.isNonEmptyStr(beatEntity.getBeatSchedule()))
                                myDataBean.setBeatSchedule(beatEntity.getBeatSchedule());
                        }
                        // Credit limits come from the stored client-count rows. Those rows are
                        // replaced only after this loop, so this reads the rows saved by an
                        // earlier response, not the "Client_Count" in this one.
                        String creditLimit = generalDao.getClientCountEntity(myDataBean.getClient_Id(), myDataBean.getCustomClientId());
                        if (CRMStringUtil.isNonEmptyStr(creditLimit))
                            myDataBean.setCredit_Limit(creditLimit);
                        myDataBeanList.add(myDataBean);
                    }
                }

                if (commonObject.has("Client_Count") && !commonObject.isNull("Client_Count")) {
                    JSONArray jsonclientArray = commonObject.getJSONArray("Client_Count");
                    List<ClientCountEntity> stageList = new ArrayList<>();
                    for (int j = 0; j < jsonclientArray.length(); j++) {
                        stageList.add(gsonTemp.fromJson(jsonclientArray.getJSONObject(j).toString(), ClientCountEntity.class));
                    }
                    // Reached only after every "Client_Count" element has parsed. A JSONException
                    // in the loop above skips both the delete and the insert, so the old rows
                    // stay. An empty array clears the table and inserts nothing.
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
     * Maps one client object with Gson, then sets the paging values and copies "Phone" into phone1
     * and "Distance" explicitly. Any exception, Gson's included, yields null instead of
     * propagating.
     */
    public static MyDataBean getMyDataBean(Gson gsonTemp, JSONObject jsonObject, String pageCount,
                                           String totalCount) {
        try {
            MyDataBean myDataBean = gsonTemp.fromJson(jsonObject.toString(), MyDataBean.class);
            // Falls back to an empty bean so the paging values can still be set.
            if (myDataBean == null)
                myDataBean = new MyDataBean();
            myDataBean.setPageCount(pageCount);
            myDataBean.setTotalCount(totalCount);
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
     * A null array gives an empty list. A JSONException, such as a non-object element, stops the
     * loop and returns the addresses built so far.
     */
    public static List<AddressBean> getClientAddressList(JSONArray addressJson) {
        List<AddressBean> addressList = new ArrayList<AddressBean>();
        if (addressJson != null) {
            try {
                for (int i = 0; i < addressJson.length(); i++) {
                    JSONObject addressObject = addressJson.getJSONObject(i);
                    AddressBean addressBean = new AddressBean();
                    // isNull is true both for an absent key and for JSON null, so each field here
                    // is optional and keeps the bean's default.
                    if (!addressObject.isNull("Client_Id"))
                        addressBean.setClient_Id("" + addressObject.getLong("Client_Id"));
                    if (!addressObject.isNull("Address"))
                        addressBean.setAddress(addressObject.getString("Address"));
                    if (!addressObject.isNull("Address_Id"))
                        addressBean.setAddressId(addressObject.getString("Address_Id"));
                    if (!addressObject.isNull("VerifiedRights"))
                        addressBean.setVerifiedRights(addressObject.getString("VerifiedRights"));
                    // "AddressType" wins. "Address_Type" is read only when the first key is absent
                    // or null.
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
                    // Keys are matched exactly as spelled here, including "Cordinates" and
                    // "StreatAddress". Respelling one stops that field from being read.
                    if (!addressObject.isNull("Cordinates"))
                        addressBean.setCoordinates(addressObject.getString("Cordinates"));
                    if (!addressObject.isNull("Landmark"))
                        addressBean.setLandmark(addressObject.getString("Landmark"));
                    if (!addressObject.isNull("FullAddress"))
                        addressBean.setFullAddress(addressObject.getString("FullAddress"));
                    if (!addressObject.isNull("Locality"))
                        addressBean.setLocality(addressObject.getString("Locality"));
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

                    addressList.add(addressBean);
                }
            } catch (JSONException j) {
                j.printStackTrace();
            }
        }
        return addressList;
    }

    /**
     * visitingCardJson must not be null, since only JSONException is caught. Every key below is
     * required: a missing one ends the loop and returns the cards built so far, without the
     * current one.
     */
    public static List<VisitingCardBean> getVisitingCardList(JSONArray visitingCardJson) {
        List<VisitingCardBean> visitingCardBeanList = new ArrayList<VisitingCardBean>();
        try {
            for (int i = 0; i < visitingCardJson.length(); i++) {
                JSONObject visitngCardObject = visitingCardJson.getJSONObject(i);
                VisitingCardBean visitingCard = new VisitingCardBean();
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
     * notificationJson must not be null. getNotificationBean never returns null and catches its
     * own JSON errors, so every element yields an entry, possibly only partly filled.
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

    private static NotificationBean getNotificationBean(JSONObject jsonObject) {
        NotificationBean notificationBean = new NotificationBean();
        try {
            // "N_ID" is required and read first. If it is missing, nothing else is set and an
            // empty bean is still returned.
            notificationBean.setNotificationId(jsonObject.getString("N_ID"));
            if (!jsonObject.isNull("Noticification"))
                notificationBean.setTitle(jsonObject.getString("Noticification"));
            if (!jsonObject.isNull("Photo"))
                notificationBean.setImage(jsonObject.getString("Photo"));
            if (!jsonObject.isNull("Emp_Update"))
                notificationBean.setDescription(jsonObject.getString("Emp_Update"));
            if (!jsonObject.isNull("EventType"))
                notificationBean.setEventType(jsonObject.getString("EventType"));
            if (!jsonObject.isNull("RowCount"))
                notificationBean.setRowCount(jsonObject.getString("RowCount"));
            if (!jsonObject.isNull("RN"))
                notificationBean.setRN(jsonObject.getString("RN"));
            // Receives the same "N_ID" value already stored as the notification id.
            if (!jsonObject.isNull("N_ID"))
                notificationBean.setN_ID(jsonObject.getString("N_ID"));
            if (!jsonObject.isNull("Emp_Id"))
                notificationBean.setEmp_Id(jsonObject.getString("Emp_Id"));
            if (!jsonObject.isNull("Action_By"))
                notificationBean.setAction_By(jsonObject.getString("Action_By"));
            if (!jsonObject.isNull("WebUrl"))
                notificationBean.setWebUrl(jsonObject.getString("WebUrl"));

            // These three are required and read last, so a missing one still leaves the optional
            // fields above filled in. getBoolean accepts true/false or the strings "true"/"false".
            notificationBean.setTime(jsonObject.getString("Action_Date"));
            notificationBean.setRead(jsonObject.getBoolean("IsRead"));
            notificationBean.setUpdateId(jsonObject.getString("ID"));
        } catch (JSONException j) {
            j.printStackTrace();
        }
        return notificationBean;
    }

    /**
     * commentJson must not be null. Every element yields an entry, even when getCommentBean could
     * fill none of its fields.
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

    private static CommentBean getCommentBean(JSONObject jsonObject) {
        CommentBean commentBean = new CommentBean();
        try {
            // Fields stop at the first missing key. Without "Photo" the bean stays empty; without
            // "Comment" it keeps the image and name.
            commentBean.setImage(jsonObject.getString("Photo"));
            commentBean.setName(jsonObject.getString("Emp_Name"));
            commentBean.setMessage(jsonObject.getString("Comment"));
        } catch (JSONException j) {
            j.printStackTrace();
        }
        return commentBean;
    }

    public static List<ProductBean> getProductList(JSONArray tagsJson) {
        List<ProductBean> productBeanList = new ArrayList<ProductBean>();
        // The placeholder with id "00" sits at index 0 and server products start at index 1. The
        // list always holds one entry more than the parsed items, and still holds the placeholder
        // when parsing fails.
        ProductBean productBean = new ProductBean();
        productBean.setId("00");
        productBean.setName("-Select-");
        productBeanList.add(productBean);
        try {
            for (int i = 0; i < tagsJson.length(); i++) {
                JSONObject jsonObject = tagsJson.getJSONObject(i);
                ProductBean productBean1 = new ProductBean();
                // Absent or null keys leave the bean's defaults. A non-object element ends the
                // loop and keeps the products already added.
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
     * Same per-field mapping as getProductListwithLead, and unlike getProductList there is no
     * placeholder entry.
     */
    public static List<ProductBean> getProductListwithClient(JSONArray tagsJson) {
        List<ProductBean> productBeanList = new ArrayList<ProductBean>();
        try {
            for (int i = 0; i < tagsJson.length(); i++) {
                JSONObject jsonObject = tagsJson.getJSONObject(i);
                ProductBean productBean = new ProductBean();
                // Each field has its own try, so a failure on one field sets only that field to ""
                // and the others are still read. Only getJSONObject(i) can end the loop.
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
     * Same mapping as getProductListwithClient, with no placeholder entry.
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

    public static List<TagsBean> getTagsList(JSONArray tagsJson) {
        List<TagsBean> tagsBeanList = new ArrayList<TagsBean>();
        // The placeholder "00" / "Choose team member" with an empty image sits at index 0. Real
        // members begin at index 1 in server order.
        TagsBean tagsBean = new TagsBean();
        tagsBean.setId("00");
        tagsBean.setImage("");
        tagsBean.setName("Choose team member");
        tagsBeanList.add(tagsBean);
        try {
            for (int i = 0; i < tagsJson.length(); i++) {
                JSONObject jsonObject = tagsJson.getJSONObject(i);
                TagsBean tagBean = new TagsBean();
                // All three keys are required. A missing one ends the loop with the earlier
                // members kept.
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

    public static List<TagsBean> getTagsListJointWorking(JSONArray tagsJson) {
        List<TagsBean> tagsBeanList = new ArrayList<TagsBean>();
        try {
            for (int i = 0; i < tagsJson.length(); i++) {
                JSONObject jsonObject = tagsJson.getJSONObject(i);
                TagsBean tagBean = new TagsBean();
                tagBean.setId(jsonObject.getString("Emp_Id"));
                tagBean.setImage(jsonObject.getString("Photo"));
                tagBean.setName(jsonObject.getString("Emp_Name"));
                // "Phone" and the team-leader keys are optional through has(). "Designation" is
                // read with getString and is required, so a missing one ends the loop. Phone and
                // designation are set only when non-empty.
                if (jsonObject.has("Phone")) {
                    String phone = jsonObject.getString("Phone");
                    if (CRMStringUtil.isNonEmptyStr(phone))
                        tagBean.setPhone(phone);
                }
                String Designation = jsonObject.getString("Designation");
                if (CRMStringUtil.isNonEmptyStr(Designation))
                    tagBean.setDesignation(Designation);
                // Every member starts unselected, whatever the JSON holds.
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

    public static List<ProfileBean> getProfileDataList(JSONArray profileJson) {
        List<ProfileBean> profileBeanList = new ArrayList<ProfileBean>();
        try {
            for (int i = 0; i < profileJson.length(); i++) {
                JSONObject jsonObject = profileJson.getJSONObject(i);
                ProfileBean profileBean = new ProfileBean();

                // Every key is required. The first missing one ends the loop and drops the current
                // profile, keeping earlier ones.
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
                // The "City" value is stored as the employee address.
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

    public static List<CompanyDetailData> getCompanyDatials(JSONArray profileJson) {
        List<CompanyDetailData> profileBeanList = new ArrayList<CompanyDetailData>();
        try {
            for (int i = 0; i < profileJson.length(); i++) {
                JSONObject jsonObject = profileJson.getJSONObject(i);
                CompanyDetailData profileBean = new CompanyDetailData();
                // Every key is required. A missing one ends the loop and returns the companies
                // built so far.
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

    public static List<WorkingHrsPlaceData> getWorkingHoursePlace(JSONArray jsonArray) {
        List<WorkingHrsPlaceData> list = new ArrayList<WorkingHrsPlaceData>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                WorkingHrsPlaceData workingHrsPlaceData = new WorkingHrsPlaceData();

                // These five keys are required. The optString reads below return "" for a missing
                // key, so they never stop the loop.
                workingHrsPlaceData.setViewText(jsonObject.getString("ViewText"));
                workingHrsPlaceData.setId(jsonObject.getString("Id"));
                workingHrsPlaceData.setAddress_Id(jsonObject.getString("Address_Id"));
                workingHrsPlaceData.setPreferredArea(jsonObject.getString("PreferredArea"));
                workingHrsPlaceData.setType(jsonObject.getString("Type"));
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

}
