package com.eltatia.common;

import android.util.Log;
import com.eltatia.bean.ClientContactNextBean;
import com.eltatia.bean.DynamicFormBean;
import com.eltatia.bean.PropertyTypeBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Static helpers that convert JSON form definitions for leads, companies, customers and
// contacts into lists or beans of DynamicFormBean and PropertyTypeBean.
public class ConversionHelper {

    /**
     * Method to parse json lead form data
     * @param clientFormJson: Response form data json
     * @return List<DynamicFormBean>
     */
    public static List<DynamicFormBean> getDynamicFormLeadData(JSONObject clientFormJson) {
        // Any JSONException below ends the whole scan, most often from a top-level entry lacking a
        // key read with getString. Only the beans added before that entry are returned; later
        // entries are lost. For example, if the third of five entries lacks "Info4", the result
        // holds two beans. A null argument throws NullPointerException at the first has call.
        List<DynamicFormBean> list = new ArrayList<>();
        try {
            // A missing or JSON-null "Lead" key gives an empty list rather than an error.
            if (clientFormJson.has("Lead") && !clientFormJson.isNull("Lead")) {
                JSONObject LeadObject = clientFormJson.getJSONObject("Lead");
                // The form array sits under a second "Lead" key inside the outer "Lead" object.
                // Only presence is checked, so an inner "Lead" that is not an array throws and
                // yields an empty list.
                if (LeadObject.has("Lead")) {
                    JSONArray dataArray = LeadObject.getJSONArray("Lead");
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject dataObject = dataArray.getJSONObject(i);
                        // Unlike the company and customer parsers, Client_Type entries are
                        // filtered here on every call, with no isNewAdd flag. An entry with no
                        // "DbFeild" falls through to the last branch, where getString("DbFeild")
                        // throws and ends the scan.
                        if (dataObject.has("DbFeild") && dataObject.getString("DbFeild").equalsIgnoreCase("Client_Type")) {
                            // A Client_Type entry without "GroupName" is not skipped here, but the
                            // getString("GroupName") below then throws and ends the scan.
                            if (dataObject.has("GroupName") && dataObject.getString("GroupName").equalsIgnoreCase("ClientType")) {
                                // client type selector entries are skipped
                            } else {
                                String text1 = dataObject.getString("DbFeild");
                                // text1 is read only for this debug log line.
                                Log.d("TAG4", "getDynamicFormLeadData: >" + text1);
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

                                // GeneralData failures are contained here, so one bad option list
                                // neither drops the field nor ends the scan. If "GeneralData" is
                                // absent or JSON null, setGeneralData is never called and the bean
                                // keeps its default.
                                try {
                                    if (dataObject.has("GeneralData") && !dataObject.isNull("GeneralData")) {
                                        List<PropertyTypeBean> typeBeenList = new ArrayList<>();
                                        JSONArray generalDataArray = dataObject.getJSONArray("GeneralData");
                                        // Options keep the order of the GeneralData array.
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
                                    // Any failure in the option list discards every option already
                                    // read and leaves a single option with blank id, name, group
                                    // and value. This includes one option lacking a key or a
                                    // GeneralData value that is not an array. For example, three
                                    // options where the second lacks "Cmp_Id" yield one blank
                                    // option, not one or two real ones. Action, AddedBy,
                                    // Company_Id and DisplayOrder stay unset on it.
                                    List<PropertyTypeBean> typeBeenList = new ArrayList<>();
                                    PropertyTypeBean pbean = new PropertyTypeBean();

                                    pbean.setId("");

                                    pbean.setName("");
                                    pbean.setGroupName("");
                                    pbean.setValue("");

                                    typeBeenList.add(pbean);
                                    bean.setGeneralData(typeBeenList);

                                }
                                // Beans are added in the order of the JSON array, so field order
                                // follows the response.
                                list.add(bean);
                            }

                        }else if(dataObject.has("DbFeild") && (dataObject.getString("DbFeild").equalsIgnoreCase("AddressList") || dataObject.getString("DbFeild").equalsIgnoreCase("ContactList")) ){
                            // address and contact lists are parsed separately
                        }else {

                            // Reached for every entry that is neither Client_Type nor an address
                            // or contact list, including one without "DbFeild"; that case throws
                            // here.
                            String text1 = dataObject.getString("DbFeild");
                            Log.d("TAG4", "getDynamicFormLeadData: >"+ text1);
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

                            // Same rule as the Client_Type branch: a failure leaves one blank
                            // option, and an absent or null GeneralData leaves the list unset.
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

        // The returned bean is never null. It stays at its defaults when there is no "Lead" key,
        // no Address_Master entry, or a parse error before the match.
        DynamicFormBean bean = new DynamicFormBean();
        try {
            if (clientFormJson.has("Lead") && !clientFormJson.isNull("Lead")) {
                JSONObject LeadObject = clientFormJson.getJSONObject("Lead");
                if (LeadObject.has("Lead")) {
                    JSONArray dataArray = LeadObject.getJSONArray("Lead");
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject dataObject = dataArray.getJSONObject(i);

                        // The first Address_Master entry wins; later ones are never read because
                        // of the early return.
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
                            return bean;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // A JSONException while filling the match leaves the bean partly filled. Setters
            // before the missing key have run, and the rest keep their defaults.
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

        // The returned bean is never null; with no Address_Master entry in "Company" it is the
        // default bean.
        DynamicFormBean bean = new DynamicFormBean();
        try {
            if (clientFormJson.has("Company") && !clientFormJson.isNull("Company")) {
                JSONObject companyObject = clientFormJson.getJSONObject("Company");
                if (companyObject.has("Company")) {
                    JSONArray dataArray = companyObject.getJSONArray("Company");
                    // There is no early return, so when several entries are Address_Master, the
                    // last one overwrites the earlier values. A later match that fails part-way
                    // leaves a mix of two entries' fields.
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
        // isNewAdd only decides whether Client_Type entries whose GroupName is ClientType are
        // dropped; when false they are kept like any other field. AddressList and ContactList
        // entries are dropped either way. A missing base key ends the scan with the beans built so
        // far; the base keys are ClientType, CompanyId, ControlType, DisplayName, IsForm, lableId,
        // DbFeild, GroupName and IsRequired.
        List<DynamicFormBean> list = new ArrayList<>();
        try {
            if (clientFormJson.has("Company") && !clientFormJson.isNull("Company")) {
                JSONObject companyObject = clientFormJson.getJSONObject("Company");
                if (companyObject.has("Company")) {
                    JSONArray dataArray = companyObject.getJSONArray("Company");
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

                                // These extra keys are best effort: reading stops at the first
                                // missing one. Every setter before it has run, every one after it
                                // keeps the bean default, and the bean is still added. For
                                // example, without "AddedDate" the page name and deleted flag are
                                // set, but AddedBy through FormByType are not.
                                try {
                                    bean.setPageName(dataObject.getString("PageName"));
                                    bean.setIsDeleted(dataObject.getString("IsDeleted"));
                                    bean.setAddedDate(dataObject.getString("AddedDate"));
                                    bean.setAddedBy(dataObject.getString("AddedBy"));
                                    bean.setIsDisplay(dataObject.getString("IsDisplay"));
                                    bean.setIsDisplay(dataObject.getString("FormPosition"));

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

                        }else if(dataObject.has("DbFeild") && (dataObject.getString("DbFeild").equalsIgnoreCase("AddressList") || dataObject.getString("DbFeild").equalsIgnoreCase("ContactList")) ){
                            // address and contact lists are parsed separately
                        }else {
                            // Reached when isNewAdd is false, or when DbFeild is anything but
                            // Client_Type, AddressList or ContactList. A missing "DbFeild" throws
                            // at its getString and ends the scan.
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

                            // Same best-effort rule as above: a missing key stops the remaining
                            // setters, but the bean is still added.
                            try {
                                bean.setPageName(dataObject.getString("PageName"));
                                bean.setIsDeleted(dataObject.getString("IsDeleted"));
                                bean.setAddedDate(dataObject.getString("AddedDate"));
                                bean.setAddedBy(dataObject.getString("AddedBy"));
                                bean.setIsDisplay(dataObject.getString("IsDisplay"));
                                bean.setIsDisplay(dataObject.getString("FormPosition"));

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

                            // Option-list failures are contained as in the other parsers: one
                            // blank option replaces the whole list.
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
        // Reads the "ContactList" array inside "Company", not the "Company" array. Every entry
        // becomes a bean with no filtering. An entry missing a base key ends the scan, and the
        // list holds only earlier entries.
        List<DynamicFormBean> list = new ArrayList<>();
        try {
            if (clientFormJson.has("Company") && !clientFormJson.isNull("Company")) {
                JSONObject companyObject = clientFormJson.getJSONObject("Company");
                // Only presence is checked, so a JSON-null "ContactList" throws at getJSONArray
                // and yields an empty list.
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
        // Same rules as the company contact parser, but reads the "ContactList" array inside
        // "Lead".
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
        // Customer entries fill only the nine base fields; no PageName, Info or display-position
        // keys are read. Some entries are never added whichever branch they take: DbFeild
        // AddressList, EmailIdBeen or ContactList, and lableId ContactList or History. Matching is
        // case-insensitive.
        List<DynamicFormBean> list = new ArrayList<>();
        try {
            if (clientFormJson.has("Customer") && !clientFormJson.isNull("Customer")) {
                JSONObject companyObject = clientFormJson.getJSONObject("Customer");
                if (companyObject.has("Customer")) {
                    JSONArray dataArray = companyObject.getJSONArray("Customer");
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject dataObject = dataArray.getJSONObject(i);
                        // With isNewAdd, Client_Type entries in the ClientType group are dropped.
                        // Without it, they fall to the else branch and are kept unless a label
                        // filter drops them.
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

                                // An entry is dropped if either DbFeild or lableId matches one of
                                // the excluded names. getDbFeild and getLableId were just filled
                                // by getString, so both are set when this runs.
                                if (bean.getDbFeild().equalsIgnoreCase("AddressList") || bean.getDbFeild().equalsIgnoreCase("EmailIdBeen") || bean.getDbFeild().equalsIgnoreCase("ContactList")) {
                                    // address, e-mail and contact list fields are not added
                                } else if (bean.getLableId().equalsIgnoreCase("ContactList")) {
                                    // contact list label is not added
                                } else if (bean.getLableId().equalsIgnoreCase("History")) {
                                    // history label is not added
                                } else if (!bean.getDbFeild().equalsIgnoreCase("AddressList") && !bean.getDbFeild().equalsIgnoreCase("EmailIdBeen") && !bean.getDbFeild().equalsIgnoreCase("ContactList")) {

                                    // GeneralData failures are contained: one blank option
                                    // replaces the whole list, and an absent or null GeneralData
                                    // leaves it unset.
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

                                    // The bean is added only after all filters, so dropped entries
                                    // never reach the list even though their base fields were
                                    // read.
                                    list.add(bean);
                                }
                            }
                        }
                        else {
                            // Reached when isNewAdd is false or DbFeild is not Client_Type. A
                            // missing "DbFeild" throws here and ends the scan.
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

                                // Same containment as the branch above: a failure leaves one blank
                                // option.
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
        // Each bean's position is its index in the JSON array. Because a failure ends the loop,
        // the returned beans keep positions 0, 1, 2 and so on, matching their list indexes. For
        // example, if the third of four contacts lacks "ClientName", the list holds two beans at
        // positions 0 and 1. A null array throws NullPointerException.
        List<ClientContactNextBean> list = new ArrayList<>();
        try {
            for (int i = 0; i < clientConatcsJson.length(); i++) {
                JSONObject dataObject = clientConatcsJson.getJSONObject(i);
                ClientContactNextBean bean = new ClientContactNextBean();
                // getInt accepts a number or a numeric string; any other value throws and ends the
                // loop.
                bean.setId(dataObject.getInt("ClientID"));
                bean.setName(dataObject.getString("ClientName"));
                bean.setPosition(i);
                // Every bean starts unselected.
                bean.setSelected(false);
                list.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
