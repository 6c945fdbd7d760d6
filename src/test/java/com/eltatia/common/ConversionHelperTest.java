/*
 * Checks that ConversionHelper's parsers turn sample server JSON into beans, reading each result
 * back through its getters, or through Gson for product categories. Most checks join several
 * getters with spaces and compare one string, so a failure shows every mapped value at once. The
 * second test parses one company form entry twice, with two different DbFeild values.
 */
package com.eltatia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.eltatia.bean.BeatReportBean;
import com.eltatia.bean.ClientContactBean;
import com.eltatia.bean.ClientHistoryBean;
import com.eltatia.bean.CompanyDetailData;
import com.eltatia.bean.DashboardBean;
import com.eltatia.bean.DynamicFormBean;
import com.eltatia.bean.EmpVisitScheduleBean;
import com.eltatia.bean.PropertyDetailsBean;
import com.eltatia.bean.ReportsBean;
import com.eltatia.bean.VisitingCardBean;
import com.eltatia.bean.WidgetsClientBean;
import com.eltatia.help.HelpVideoBean;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConversionHelperTest {

    // A sample of each server reply turns into beans that carry its values.
    @Test
    public void parsersFillBeansFromServerJson() throws Exception {
        VisitingCardBean card = ConversionHelper.getVisitingCardList(new JSONArray("[{FileName:'c.jpg',FileURL:'u/c.jpg',"
                + "FileID:'7',VID:'3',FileExtension:'jpg',Remarks:'',Category:'Card'}]")).get(0);
        // The image comes from FileURL, not FileName; VID and Remarks are not checked.
        assertEquals("u/c.jpg 7 jpg Card", card.getCardImage() + " " + card.getFileId() + " " + card.getFileType() + " " + card.getCategory());

        CompanyDetailData company = ConversionHelper.getCompanyDatials(new JSONArray("[{Name:'Acme',Address:'a',Contact:'c',"
                + "Mobile:'98',Phone:'22',FAX:'f',Email:'e@x',Website:'w.x',Gst:'g',QId:'q',SubDomain:'s'}]")).get(0);
        // Only name, mobile, phone, email and website are compared.
        assertEquals("Acme 98 22 e@x w.x", company.getName() + " " + company.getMobile() + " " + company.getPhone() + " "
                + company.getEmail() + " " + company.getWebsite());

        BeatReportBean visit = ConversionHelper.getBeatAddressReport(new JSONArray("[{Employee_Name:'Ravi',VisitTime:'10:00',"
                + "Client_Name:'Shop',Visited_Address:'A1',BeatName:'North',ClientActualAddress:'A2',Actual_Address:'A3',"
                + "Distance:'40',StayTime:'5',FileUrl:'img'}]")).get(0);
        // Several keys map to getters that read differently: VisitTime to getDate, Visited_Address
        // to getClientAddress, ClientActualAddress to getAddressAsPerImgCordinate, Actual_Address
        // to getVisitedAddress and Distance to getDiscrepancy.
        assertEquals("Ravi 10:00 Shop A1 North A2 A3 40 5 img", visit.getEmpName() + " " + visit.getDate() + " "
                + visit.getClientName() + " " + visit.getClientAddress() + " " + visit.getBeatName() + " "
                + visit.getAddressAsPerImgCordinate() + " " + visit.getVisitedAddress() + " " + visit.getDiscrepancy() + " "
                + visit.getStayTime() + " " + visit.getImage());

        // The first entry gives ClientID as a number; the second, read here, gives it as a string.
        ClientContactBean contact = ConversionHelper.getClientContacts(new JSONArray("[{ClientID:1,ClientName:'A'},"
                + "{ClientID:'12',ClientName:'Meena'}]")).get(1);
        // Position is 1, equal to this entry's index, and the contact starts unselected.
        assertEquals("12 Meena 1", contact.getId() + " " + contact.getName() + " " + contact.getPosition());
        assertFalse(contact.isSelected());

        ClientHistoryBean history = ConversionHelper.getClientHistory(new JSONArray("[{ProductName:'p',Comm_Event:'Call',"
                + "Comm_Date:'2024-01-02T10:00:00',Remark:'ok',Contact_Person:'Anil',Along:[{EmpName:'Ravi',IsJoin:'true'}]}]")).get(0);
        assertEquals("Call Anil ok Ravi true", history.getCommEvent() + " " + history.getContactPerson() + " " + history.getRemark()
                + " " + history.getAlongWithBeen().get(0).getEmpName() + " " + history.getAlongWithBeen().get(0).getIsJoin());

        // 9000000000 exceeds the int maximum of 2147483647, so the id must be parsed as a long.
        // Status 'true' is a string that must become a boolean.
        ReportsBean report = ConversionHelper.getReportsList(new JSONArray("[{ReportDateID:9000000000,ReportDate:'d',"
                + "ReportType:'Daily',Status:'true'}]")).get(0);
        assertEquals(9000000000L, report.getReportId());
        assertTrue(report.isStatus());

        DashboardBean post = ConversionHelper.getDashBoardList(new JSONArray("[{ID:'5',Update_Type:'Order',Emp_Name:'Ravi',"
                + "likes:'3',flag:'L',MaxID:'77',Comm_Id:'c1'}]")).get(0);
        // Most keys map to a getter of like name; likes maps to getLike.
        assertEquals("5 Order Ravi 3 L 77 c1", post.getId() + " " + post.getUpdateType() + " " + post.getEmpName() + " "
                + post.getLike() + " " + post.getFlag() + " " + post.getMaxID() + " " + post.getComm_Id());

        // The client list sits under ClientList, and one key, Client Name, holds a space.
        WidgetsClientBean widgetClient = ConversionHelper.getWidgetsClientList(new JSONObject("{ClientList:[{'Client Name':'Shop',"
                + "Location:'Pune',Phone1:'99'}]}")).get(0);
        // Location becomes the address and Phone1 the mobile. The absent Email reads back empty,
        // hence the two spaces, and the count reads back as 0.
        assertEquals("Shop Pune 99  0", widgetClient.getClientName() + " " + widgetClient.getAddress() + " "
                + widgetClient.getMobile() + " " + widgetClient.getEmail() + " " + widgetClient.getCounting());

        EmpVisitScheduleBean schedule = ConversionHelper.getScheduleListData(new JSONArray("[{Id:'1',Emp_Id:'2',Employee:'e',"
                + "PreferredArea:'pa',PreferredAreaDescription:'',AssignedLocation:'al',AssignedLocationDescription:'',"
                + "VisitDateTime:'',VisitDate:'vd',VisitTime:'vt',Client:'Shop',IsVisited:'0',Lattitude:'',Longitude:'',"
                + "Client_Id:'4',Active:'1'}]")).get(0);
        // PreferredArea and AssignedLocation fill prefArea and assignedLoc. The description,
        // coordinate and VisitDateTime fields are given empty and are not checked.
        assertEquals("1 2 pa al vd vt Shop 0 4 1", schedule.getId() + " " + schedule.getEmpId() + " " + schedule.getPrefArea()
                + " " + schedule.getAssignedLoc() + " " + schedule.getVisitDate() + " " + schedule.getVisitTime() + " "
                + schedule.getClientName() + " " + schedule.getIsVisited() + " " + schedule.getClientId() + " " + schedule.getActive());

        // The entry mixes string, numeric and boolean values.
        PropertyDetailsBean property = ConversionHelper.getProperty(new JSONArray("[{PropertyId:'1',PropertyCode:'P1',"
                + "propertyBy:'Owner',propertyFor:'Rent',PropertyType:'Flat',BuilderName:'b',ProjectName:'Green',Address:'a',"
                + "Streetaddress:'s',City:'c',Zipcode:'z',State:'st',Country:'in',Price:'100',IsAll_InclusivePrice:true,"
                + "PossessionBy:'p',Overlooking:'o',Facing:'f',NumberofBedrooms:2,NumberofBathrooms:'1',NumberofBalconies:0,"
                + "Addotherrooms:'',TotalFloors:9,PropertyonFloor:3,ReservedParking:'',WaterSource:'',Stage:'',"
                + "Availability:'',Amenities:'',PowerBackup:'',Furnishing:'',IsActive:true,Product_Id:1,Emp_id:2,"
                + "BuilderMobile:'98',Client_Id:3}]")).get(0);
        // NumberofBedrooms, given as the number 2, and NumberofBathrooms, given as the string '1',
        // both read back plainly; BuilderMobile becomes getMobile.
        assertEquals("Rent Green 2 1 9 3 98", property.getPropertyFor() + " " + property.getProjectName() + " "
                + property.getNoOfBedrooms() + " " + property.getNoOfBathrooms() + " " + property.getTotalFloors() + " "
                + property.getPropertyOnFloor() + " " + property.getMobile());
        assertTrue(property.isAllInclusive());

        HelpVideoBean help = ConversionHelper.getHelpDataList(new JSONObject("{List:[{PageName:'Home',Id:'1',Summary:'',"
                + "Files:[{FileURL:'u/h.mp4',FileName:'h',FileExtension:'mp4'}]}]}")).get(0);
        // Each page's Files array becomes its files list.
        assertEquals("Home u/h.mp4 h mp4", help.getPageName() + " " + help.getFilesArrayList().get(0).getFileURL() + " "
                + help.getFilesArrayList().get(0).getFileName() + " " + help.getFilesArrayList().get(0).getFileExtension());

        // Categories keep no getters; the offline store writes them with Gson, which shows the tree.
        String categories = new Gson().toJson(ConversionHelper.getProductsList(new JSONObject("{ProductList:[{CategoryName:'Soaps',"
                + "productList:[{Product_Id:'1',Product_Name:'Neem',Unit_price:'10',Discount_Value:'0',GST:'5',Description:'',"
                + "Remark:'',HSNcode:'h',FileURL:'',VariantList:[{VariantId:'v1',Product_Id:'1',ProductName:'Neem',Color:'',"
                + "Description:'',Remarks:'',Variant:'100g',Price:'12',VariantFile:[{FileID:'f',File_Name:'n',File_Type:'t',"
                + "FileURL:'u/v.jpg'}]}]}]}]}")));
        // The JSON is the failure message. The keys checked are the field names Gson writes, down
        // through product and variant to the variant file.
        assertTrue(categories, categories.contains("\"categoryName\":\"Soaps\"") && categories.contains("\"productName\":\"Neem\"")
                && categories.contains("\"VariantName\":\"100g\"") && categories.contains("\"fileUrl\":\"u/v.jpg\""));
    }

    // A company form entry keeps both its display flag and its form position, on a new record
    // (a Client_Type entry outside the ClientType group) as on any other field.
    @Test
    public void companyFormEntriesKeepTheirDisplayFlagAndFormPosition() throws Exception {
        // The shared entry lacks DbFeild, which the loop appends.
        String entry = "ClientType:'Retailer',CompanyId:'1',ControlType:'TextBox',DisplayName:'Type',IsForm:'1',lableId:'4',"
                + "GroupName:'Other',IsRequired:'false',PageName:'Client',IsDeleted:'false',AddedDate:'',AddedBy:'1',"
                + "IsDisplay:'True',FormPosition:'3',DisplayPosition:'2'";
        // Client_Type here sits in GroupName Other, not in ClientType.
        for (String dbFeild : new String[]{"Client_Type", "Area"}) {
            // The entry is wrapped as Company.Company[0], and true is passed as the second
            // argument.
            DynamicFormBean bean = ConversionHelper.getDynamicFormClientData(new JSONObject("{Company:{Company:[{" + entry
                    + ",DbFeild:'" + dbFeild + "'}]}}"), true).get(0);
            // The DbFeild value is the assertion message, so a failure names its case. IsDisplay
            // keeps the server's "True" spelling.
            assertEquals(dbFeild, "True 3 2", bean.getIsDisplay() + " " + bean.getFormPosition() + " " + bean.getDisplayPosition());
        }
    }
}
