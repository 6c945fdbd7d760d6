package com.eltatia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.JobServer;
import com.eltatia.R;
import com.eltatia.bean.AlongBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.dbGoogleRoom.entities.GeneralDataEntity;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.stubserver.StubServer;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMLoadDataIntoSharedPreferences;
import com.eltatia.utils.SessionUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The client forms and lists of "My Data" reached from the client screens, with the server's stand-in running. */
@RunWith(RobolectricTestRunner.class)
public class ClientFormScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Before
    public void clearTables() {
        CRMGoogleRoomDatabase.getInstance(context).clearAllTables();
    }

    private void login(String user) throws Exception {
        JobServer.login(context, user, user + "@123");
    }

    @Test
    public void addedPropertyIsKeptAndTheFormCloses() throws Exception {
        login("asha");
        AddPropertyActivity activity = Robolectric.buildActivity(AddPropertyActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.project_name)).setText("Lake View");
        activity.findViewById(R.id.btn_submit).performClick();
        JobServer.await(activity::isFinishing);
        assertEquals("Successfully saved !!", ShadowToast.getTextOfLatestToast());
        assertTrue(StubServer.start().lastKept("Property").contains("\"ProjectName\":\"Lake View\""));
    }

    @Test
    public void propertyRowOpensItsDetailsByJobId() throws Exception {
        login("asha");
        PropertyListActivity activity = Robolectric.buildActivity(PropertyListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mydata_rec_view);
        JobServer.await(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals("Green Court", ((TextView) list.getChildAt(0).findViewById(R.id.project_name)).getText().toString());
        list.getChildAt(0).findViewById(R.id.layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PropertyDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("jobId"));
    }

    @Test
    public void propertyDetailsShowTheServersProperty() throws Exception {
        login("asha");
        Intent intent = new Intent(context, PropertyDetailsActivity.class).putExtra("jobId", "1");
        PropertyDetailsActivity activity = Robolectric.buildActivity(PropertyDetailsActivity.class, intent).setup().get();
        TextView owner = activity.findViewById(R.id.tv_owner_name);
        JobServer.await(() -> owner.getText().toString().equals("Owner Name : Mehta Builders"));
        assertEquals("No. of bedrooms : 2", ((TextView) activity.findViewById(R.id.tv_bedrooms)).getText().toString());
    }

    @Test
    public void pickedColleaguesGoBackAsAlongWith() {
        List<AlongBean> along = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            AlongBean bean = new AlongBean();
            bean.setId(101 + i);
            bean.setName("Employee " + i);
            bean.setPosition(i);
            along.add(bean);
        }
        // as ActivityFragment's "along with" field starts it
        Intent intent = new Intent(context, MultiSelectTagsActivity.class).putExtra("alongWith", (Serializable) along).putExtra("alongWithText", "");
        MultiSelectTagsActivity activity = Robolectric.buildActivity(MultiSelectTagsActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.recyclerView);
        list.getAdapter().getView(1, null, list).findViewById(R.id.cbSelect).performClick();
        activity.onBackPressed();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Collections.singletonList(102), result.getIntegerArrayListExtra("checkBoxList"));
        assertEquals(Collections.singletonList("Employee 1"), result.getStringArrayListExtra("alongWithName"));
    }

    @Test
    public void savedConversationOpensTheClientsHistory() throws Exception {
        login("asha");
        Intent intent = new Intent(context, AddNewActivity.class).putExtra("clientId", "302").putExtra("ClientType", "Company");
        AddNewActivity activity = Robolectric.buildActivity(AddNewActivity.class, intent).setup().get();
        ((TextView) activity.findViewById(R.id.edt_remark)).setText("Asked for the price list");
        activity.findViewById(R.id.btn_save).performClick();
        JobServer.await(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClientHistory.class.getName(), next.getComponent().getClassName());
        assertEquals("302", next.getStringExtra("clientId"));
        assertTrue(StubServer.start().lastKept("ClientHistory").contains("\"Remark\":\"Asked for the price list\""));
    }

    @Test
    public void guestSignUpTextsTheRegistrationOtp() throws Exception {
        GuestRegistrationForm activity = Robolectric.buildActivity(GuestRegistrationForm.class).setup().get();
        JobServer.await(() -> !SessionUtil.getSMSTemplats(context).isEmpty());
        ((TextView) activity.findViewById(R.id.et_first_name)).setText("Kiran");
        ((TextView) activity.findViewById(R.id.et_mobile_number)).setText("9000000077");
        activity.findViewById(R.id.sign_up).performClick();
        JobServer.await(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OTP.class.getName(), next.getComponent().getClassName());
        String otp = SharedPrefManager.getPreferences(context, "Otp");
        StubServer server = StubServer.start();
        JobServer.await(() -> ("Your registration OTP is " + otp + ".").equals(server.lastMessageTo("9000000077")));
    }

    @Test
    public void visitingCardScreenListsTheClientsCards() throws Exception {
        login("rahul");
        Intent intent = new Intent(context, VisitingCardActivity.class).putExtra("clientId", "301");
        VisitingCardActivity activity = Robolectric.buildActivity(VisitingCardActivity.class, intent).setup().get();
        RecyclerView cards = activity.findViewById(R.id.recyc_visiting_card);
        JobServer.await(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 1);
    }

    @Test
    public void fileSlotShowsTheClientsUploadedFile() throws Exception {
        login("rahul");
        DynamicFormContent slot = new DynamicFormContent();
        slot.setId("1");
        slot.setPageName("FileClientTypeWise");
        slot.setClientType("Company");
        slot.setIsForm("Retailer");
        slot.setDbFeild("Shop front");
        slot.setDisplayName("Shop front");
        slot.setIsRequired("False");
        slot.setCompanyId("");
        CRMGoogleRoomDatabase.getInstance(context).generalDao().insertDynamicFormContent(Collections.singletonList(slot));
        // as MyDataFragment opens it for a client
        Intent intent = new Intent(context, FileUploadActivity.class).putExtra("clientId", "301").putExtra("clientName", "Shree Ganesh Stores")
                .putExtra("ClientType", "Company").putExtra("ClientTypeOne", "Retailer");
        FileUploadActivity activity = Robolectric.buildActivity(FileUploadActivity.class, intent).setup().get();
        RecyclerView slots = activity.findViewById(R.id.recycler_view);
        JobServer.await(() -> slots.getChildCount() == 1 && slots.getChildAt(0).findViewById(R.id.download_image).getVisibility() == View.VISIBLE);
        slots.getChildAt(0).findViewById(R.id.file).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullImageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://api.fieldsales.example/Template/shop301.jpg", next.getStringExtra("imageUrl"));
    }

    @Test
    public void editedClientIsSavedAndReturnedToTheDetails() throws Exception {
        login("rahul");
        // the client as the sync keeps it on the device
        MyDataBean local = new MyDataBean();
        local.setClient_Id("302");
        local.setCustomClientId("C0302");
        local.setClient_Name("Anand Kirana");
        local.setClient_Type("Company");
        local.setClient_Type1("Retailer");
        CRMGoogleRoomDatabase.getInstance(context).generalDao().insertMyDataBean(local);
        // as ClientDetailsFragment's edit starts it
        Intent intent = new Intent(context, ClientUpdateActivity.class).putExtra("clientId", "302").putExtra("name", "Anand Kirana")
                .putExtra("ClientType", "Company").putExtra("clientTypeOne", "Company").putExtra("customClientId", "C0302").putExtra("position", 0);
        ClientUpdateActivity activity = Robolectric.buildActivity(ClientUpdateActivity.class, intent).setup().get();
        View root = activity.findViewById(R.id.linear_layout_label_update);
        JobServer.await(() -> root.findViewWithTag("Client_Name") != null
                && ((TextView) root.findViewWithTag("Client_Name")).getText().toString().equals("Anand Kirana"));
        ((TextView) root.findViewWithTag("Client_Name")).setText("Anand Kirana Stores");
        activity.findViewById(R.id.update).performClick();
        JobServer.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        MyDataBean saved = shadowOf(activity).getResultIntent().getParcelableExtra("myDataBean");
        assertEquals("Anand Kirana Stores", saved.getClient_Name());
        // the server keeps it: the client's details read it back
        ClientDetailsActivity details = Robolectric.buildActivity(ClientDetailsActivity.class,
                new Intent(context, ClientDetailsActivity.class).putExtra("client_id", "302")).setup().get();
        ViewGroup card = details.findViewById(R.id.client_details);
        JobServer.await(() -> card.getChildCount() > 0 && texts(card).contains("Anand Kirana Stores"));
    }

    @Test
    public void competitorCategoryPickedInTheClientEditListsItsBrands() throws Exception {
        login("asha");
        GeneralDao dao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        // the client type's form with a competitor-products field
        CRMLoadDataIntoSharedPreferences.callApiForDynamicFormFields(context, new CRMAQuery(context), "Company", null, false);
        JobServer.await(() -> dao.getDataStorageEntity("Company") != null);
        DataStorageEntity form = dao.getDataStorageEntity("Company");
        JSONObject json = new JSONObject(form.getDataJsonValue());
        JSONArray fields = json.getJSONObject("Company").getJSONArray("Company");
        fields.put(new JSONObject(fields.getJSONObject(0).toString()).put("DbFeild", "ListOfBrandsSells")
                .put("GroupName", "Competitors_Products_Category").put("ControlType", "select").put("DisplayName", "Competitor"));
        form.setDataJsonValue(json.toString());
        dao.updateDataStorageEntity(form);
        ArrayList<GeneralDataEntity> rows = new ArrayList<>();
        for (String[] r : new String[][]{{"901", "Competitors_Products_Category", "Tea"}, {"902", "901", "Tata Tea"}}) {
            GeneralDataEntity row = new GeneralDataEntity();
            row.setUid(Integer.parseInt(r[0]));
            row.setGroupName(r[1]);
            row.setName(r[2]);
            rows.add(row);
        }
        dao.insertGeneralData(rows);
        Intent intent = new Intent(context, ClientUpdateActivity.class).putExtra("clientId", "306").putExtra("name", "Sai Distributors")
                .putExtra("ClientType", "Company").putExtra("clientTypeOne", "Company").putExtra("customClientId", "C0306");
        ClientUpdateActivity activity = Robolectric.buildActivity(ClientUpdateActivity.class, intent).setup().get();
        View root = activity.findViewById(R.id.linear_layout_label_update);
        JobServer.await(() -> root.findViewWithTag("ListOfBrandsSells_Competitors_Products_Category") != null);
        View block = root.findViewWithTag("ListOfBrandsSells_Competitors_Products_Category");
        ((Spinner) block.findViewWithTag("NoOfProductsSells")).setSelection(1);
        JobServer.await(() -> block.findViewWithTag("ListOfBrandsSells") != null);
        Spinner brands = block.findViewWithTag("ListOfBrandsSells");
        assertEquals(2, brands.getCount());
        assertEquals("Tata Tea", ((GeneralDataEntity) brands.getItemAtPosition(1)).getName());
    }

    @Test
    public void physicalFileFormIsQueuedAsTheClientsQuotation() throws Exception {
        login("asha");
        DynamicFormContent field = new DynamicFormContent();
        field.setId("1");
        field.setPageName("Company_QuotationForm");
        field.setClientType("Company");
        field.setIsForm("Distributor");
        field.setDbFeild("Vehicle_No");
        field.setDisplayName("Vehicle number");
        field.setControlType("textbox");
        field.setIsRequired("True");
        GeneralDao dao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        dao.insertDynamicFormContent(Collections.singletonList(field));
        // as ClientDetailsFragment opens it
        Intent intent = new Intent(context, PhysicalFileInformationPddActivity.class).putExtra("clientId", "306").putExtra("clientName", "Sai Distributors")
                .putExtra("ClientType", "Company").putExtra("ClientTypeOne", "Distributor");
        PhysicalFileInformationPddActivity activity = Robolectric.buildActivity(PhysicalFileInformationPddActivity.class, intent).setup().get();
        View form = activity.findViewById(R.id.physical_file_layout);
        JobServer.await(() -> form.findViewWithTag("Vehicle_No") != null);
        ((TextView) form.findViewWithTag("Vehicle_No")).setText("MH12AB1234");
        activity.findViewById(R.id.btn_upload).performClick();
        JobServer.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        DataStorageEntity queued = dao.getDataStorageEntity().get(0);
        assertEquals("Client/SaveQuotationForCompany", queued.getTargetUrl());
        JSONObject saved = new JSONObject(queued.getDataJsonValue());
        assertEquals("MH12AB1234", saved.getString("Vehicle_No"));
        assertEquals("306", saved.getJSONObject("Quote").getString("Client_Id"));
    }

    @Test
    public void updateDetailsShowItsClientAndTheirHistory() throws Exception {
        login("asha");
        // as DashboardNewFragment opens it for a post about a client
        Intent intent = new Intent(context, DetailsActivity.class).putExtra("postId", "3");
        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        RecyclerView history = activity.findViewById(R.id.likerList);
        JobServer.await(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 2);
        assertEquals("Details of Sai Distributors", ((TextView) activity.findViewById(R.id.client_name)).getText().toString());
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
