/*
 * Robolectric tests of the client screens of My Data and related forms and lists, run against a
 * local server started once for the class. Each test logs in as a test user, starts the screen
 * with the intent its caller would use, waits with JobServer.await for the asynchronous loads, and
 * then checks the toast, the next started intent, the rows queued in DataStorageEntity, or what
 * the server last kept. The Room tables are emptied before each test but the server is not reset,
 * so checks read the latest record of a kind through lastKept. Shared helpers build the add-client
 * form, a file slot, the new-activity form and the RMIS screen, and read list rows, spinner items
 * and nested view texts.
 */
package com.eltatia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.JobServer;
import com.eltatia.R;
import com.eltatia.bean.AlongBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.bean.TagsBean;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.dbGoogleRoom.entities.GeneralDataEntity;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.dbGoogleRoom.entities.DynamicFormEvent;
import com.eltatia.dbGoogleRoom.entities.FieldActivityChildEntity;
import com.eltatia.dbGoogleRoom.entities.LocationStatusEntity;
import com.eltatia.dbGoogleRoom.entities.ProductVariantEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.imageRecognization.ImageVerification;
import com.eltatia.start.PlayServicesDevice;
import com.eltatia.stubserver.StubServer;
import com.eltatia.utils.BarcodeScanningActivity;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAqueryWay;
import com.eltatia.utils.CRMUtil.CRMDynamicProductSelection;
import com.eltatia.utils.CRMUtil.CRMLoadDataIntoSharedPreferences;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMVolleyNetworkUtil;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The client forms and lists of "My Data" reached from the client screens, with the server's stand-in running. */
@RunWith(RobolectricTestRunner.class)
public class ClientFormScreensTest {
    /**
     * The application context that every screen and database call here uses.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Starts the server once before any test. Later calls to StubServer.start() are used only for
     * the server they return, to read what it kept.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /**
     * Every Room table is emptied before each test, so queued rows and stored forms never carry
     * over.
     */
    @Before
    public void clearTables() {
        CRMGoogleRoomDatabase.getInstance(context).clearAllTables();
    }

    private void login(String user) throws Exception {
        JobServer.login(context, user, user + "@123");
    }

    /** The company's settings and client forms as the sync stores them, then the add-client form as My Data opens it. */
    private DynamicFieldActivity addClientForm() throws Exception {
        // Loads the company's required-field settings and client forms as a sync would, collecting
        // each callback's answer into a list. Waiting until both lists are non-empty means the
        // data is stored before the form opens; the form is returned only once its Client_Name
        // field has been built.
        login("asha");
        List<Object> settings = new ArrayList<>();
        List<Object> forms = new ArrayList<>();
        CRMVolleyNetworkUtil.requiredFieldDetails(context, false, JobServer.into(settings));
        CRMLoadDataIntoSharedPreferences.callApiForDynamicFormFields(context, new CRMAQuery(context), "", JobServer.into(forms), false);
        JobServer.await(() -> !settings.isEmpty() && !forms.isEmpty());
        // The client type "Company" chooses which form is built, and beat_selection false opens
        // the form without a beat choice.
        Intent intent = new Intent(context, DynamicFieldActivity.class).putExtra("client_type_value", "Company").putExtra("beat_selection", false);
        DynamicFieldActivity activity = Robolectric.buildActivity(DynamicFieldActivity.class, intent).setup().get();
        View form = activity.findViewById(R.id.linear_layout_label);
        JobServer.await(() -> form.findViewWithTag("Client_Name") != null);
        return activity;
    }

    @Test
    public void newClientNeedsItsNameIsCheckedForADuplicateMobileAndIsKept() throws Exception {
        DynamicFieldActivity activity = addClientForm();
        View form = activity.findViewById(R.id.linear_layout_label);
        StubServer server = StubServer.start();
        GeneralDao dao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        ((TextView) form.findViewWithTag("Phone1")).setText("9100000006");
        activity.findViewById(R.id.txt_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the name is required
        assertTrue(((TextView) form.findViewWithTag("Client_Name")).getError() != null);
        ((TextView) form.findViewWithTag("Client_Name")).setText("Kothrud Tea House");
        activity.findViewById(R.id.txt_save).performClick();
        // Sai Distributors has this mobile
        JobServer.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Sai Distributors"));
        assertTrue(dao.getDataStorageEntity().isEmpty());
        ((TextView) form.findViewWithTag("Phone1")).setText("9100000042");
        // A new number passes the check, and the client is queued as one DataStorageEntity row.
        activity.findViewById(R.id.txt_save).performClick();
        // kept on the phone, then sent by the upload pass
        JobServer.await(() -> dao.getDataStorageEntity().size() == 1);
        // The upload pass sends the queued row; the server's latest Client record then holds the
        // new name and Client_Type1 "Company".
        CRMNetworkUtil.uploadProductOrderIntoServer(context, null);
        JobServer.await(() -> server.lastKept("Client").contains("Kothrud Tea House"));
        assertTrue(server.lastKept("Client").contains("\"Client_Type1\":\"Company\""));
    }

    @Test
    public void addedPropertyIsKeptAndTheFormCloses() throws Exception {
        login("asha");
        AddPropertyActivity activity = Robolectric.buildActivity(AddPropertyActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.project_name)).setText("Lake View");
        // Only the project name is filled; submitting finishes the screen, shows the success toast
        // and leaves the property with that ProjectName on the server.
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
        // The list fills from the server asynchronously, so the wait needs both an adapter and a
        // child row.
        JobServer.await(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals("Green Court", ((TextView) list.getChildAt(0).findViewById(R.id.project_name)).getText().toString());
        // Tapping the first row starts PropertyDetailsActivity with that property's jobId "1".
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
        // The details arrive from the server, so the test waits for the owner line before checking
        // the bedroom count.
        JobServer.await(() -> owner.getText().toString().equals("Owner Name : Mehta Builders"));
        assertEquals("No. of bedrooms : 2", ((TextView) activity.findViewById(R.id.tv_bedrooms)).getText().toString());
    }

    @Test
    public void pickedColleaguesGoBackAsAlongWith() {
        // Two colleagues with ids 101 and 102 at positions 0 and 1, passed to the picker as a
        // Serializable list.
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
        // The ListView is never laid out, so row 1's view is made straight from the adapter and
        // its checkbox clicked there.
        list.getAdapter().getView(1, null, list).findViewById(R.id.cbSelect).performClick();
        // Going back returns the picked ids and names; only the second colleague was ticked, so
        // the lists are [102] and its name.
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
        // Saving the remark finishes the screen, starts the client's history with the same
        // clientId, and leaves a ClientHistory record holding the remark.
        activity.findViewById(R.id.btn_save).performClick();
        JobServer.await(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClientHistory.class.getName(), next.getComponent().getClassName());
        assertEquals("302", next.getStringExtra("clientId"));
        assertTrue(StubServer.start().lastKept("ClientHistory").contains("\"Remark\":\"Asked for the price list\""));
    }

    @Test
    public void alongWithAndInviteOthersPickersListTheTeam() throws Exception {
        login("asha");
        Intent intent = new Intent(context, AddNewActivity.class).putExtra("clientId", "302").putExtra("ClientType", "Company");
        AddNewActivity activity = Robolectric.buildActivity(AddNewActivity.class, intent).setup().get();
        List<AlongBean> along = new ArrayList<>();
        // the team arrives from the server; until then the picker opens on an empty list
        JobServer.await(() -> {
            activity.findViewById(R.id.spinner_along_with).performClick();
            along.clear();
            along.addAll((List<AlongBean>) shadowOf(activity).getNextStartedActivity().getSerializableExtra("alongWith"));
            return !along.isEmpty();
        });
        assertEquals(101, along.get(0).getId());
        assertEquals("Asha Rao", along.get(0).getName());
        // The invite-others picker gets a TagsBean list of the same size and order as the
        // along-with list.
        activity.findViewById(R.id.spinner_invite_other).performClick();
        List<TagsBean> invite = (List<TagsBean>) shadowOf(activity).getNextStartedActivity().getSerializableExtra("alongWith");
        assertEquals(along.size(), invite.size());
        assertEquals("Asha Rao", invite.get(0).getName());
    }

    @Test
    public void colleaguesPickedAlongWithAreSentAsTheInviteesTheLabelShows() throws Exception {
        login("asha");
        Intent intent = new Intent(context, AddNewActivity.class).putExtra("clientId", "302").putExtra("ClientType", "Company");
        AddNewActivity activity = Robolectric.buildActivity(AddNewActivity.class, intent).setup().get();
        activity.findViewById(R.id.spinner_along_with).performClick();
        // The along-with picker's intent is captured so that a result can be returned for it.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // the picker gives back one colleague; the invite-others picker is never opened
        Intent picked = new Intent().putIntegerArrayListExtra("checkBoxList", new ArrayList<>(Collections.singletonList(104)))
                .putStringArrayListExtra("alongWithName", new ArrayList<>(Collections.singletonList("Vikram Shah")));
        // A result carrying id 104 and its name is returned to the screen. The invite-others label
        // then shows that name, and the saved history sends "104" for both AlongWith and
        // InviteOthers.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, picked);
        assertEquals("Vikram Shah", ((TextView) activity.findViewById(R.id.spinner_invite_other)).getText().toString());
        activity.findViewById(R.id.btn_save).performClick();
        JobServer.await(activity::isFinishing);
        String kept = StubServer.start().lastKept("ClientHistory");
        assertTrue(kept, kept.contains("\"AlongWith\":\"104\"") && kept.contains("\"InviteOthers\":\"104\""));
    }

    @Test
    public void guestSignUpTextsTheRegistrationOtp() throws Exception {
        GuestRegistrationForm activity = Robolectric.buildActivity(GuestRegistrationForm.class).setup().get();
        // Sign-up needs the SMS templates, which load asynchronously, so the form is filled only
        // after they exist.
        JobServer.await(() -> !SessionUtil.getSMSTemplats(context).isEmpty());
        ((TextView) activity.findViewById(R.id.et_first_name)).setText("Kiran");
        ((TextView) activity.findViewById(R.id.et_mobile_number)).setText("9000000077");
        activity.findViewById(R.id.sign_up).performClick();
        JobServer.await(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OTP.class.getName(), next.getComponent().getClassName());
        // The OTP the screen saved under "Otp" must be the one in the text the server last sent to
        // the entered number.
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
        // The cards come from the server; exactly one card is expected for client "301".
        JobServer.await(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 1);
    }

    @Test
    public void fileSlotShowsTheClientsUploadedFile() throws Exception {
        login("rahul");
        FileUploadActivity activity = shopFrontSlot("301", "Shree Ganesh Stores");
        RecyclerView slots = activity.findViewById(R.id.recycler_view);
        // Tapping the slot's file starts FullImageActivity, with the server's image address in its
        // "imageUrl" extra.
        slots.getChildAt(0).findViewById(R.id.file).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullImageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://api.fieldsales.example/Template/shop301.png", next.getStringExtra("imageUrl"));
    }

    @Test
    public void photoUploadedToASlotIsShownWhenTheSlotIsReopened() throws Exception {
        login("rahul");
        // the slot's photo as the upload pass sends it (FileUploadActivity: its display name as FileName, its DbFeild as Category)
        JSONObject upload = new JSONObject().put("Files", new JSONArray().put(new JSONObject().put("ClientId", "302")
                .put("FileName", "Shop front.jpg").put("Category", "Shop front").put("Status", "1").put("File", "aGVsbG8=")));
        List<Object> answers = new ArrayList<>();
        CRMAqueryWay.uploadSelfieeFileToServer(context, "u1", upload, JobServer.into(answers), "Selfiee");
        // The upload is awaited so the server holds the file before the slot screen asks for it;
        // the address opened then ends with the uploaded file name.
        JobServer.await(() -> !answers.isEmpty());
        FileUploadActivity activity = shopFrontSlot("302", "Anand Kirana");
        RecyclerView slots = activity.findViewById(R.id.recycler_view);
        slots.getChildAt(0).findViewById(R.id.file).performClick();
        assertEquals("https://api.fieldsales.example/Template/Shop front.jpg", shadowOf(activity).getNextStartedActivity().getStringExtra("imageUrl"));
    }

    /** FileUploadActivity with a "Shop front" slot, as MyDataFragment opens it for a client, once the slot shows the client's file. */
    private FileUploadActivity shopFrontSlot(String clientId, String clientName) throws Exception {
        // A file slot on page "FileClientTypeWise" for client type "Company", form type "Retailer"
        // and DbFeild "Shop front". It matches the intent's ClientType and ClientTypeOne extras,
        // so the screen shows it as its single row.
        DynamicFormContent slot = new DynamicFormContent();
        slot.setId("1");
        slot.setPageName("FileClientTypeWise");
        slot.setClientType("Company");
        slot.setIsForm("1");
        slot.setFormByType("Retailer");
        slot.setDbFeild("Shop front");
        slot.setDisplayName("Shop front");
        slot.setIsRequired("False");
        slot.setCompanyId("");
        CRMGoogleRoomDatabase.getInstance(context).generalDao().insertDynamicFormContent(Collections.singletonList(slot));
        Intent intent = new Intent(context, FileUploadActivity.class).putExtra("clientId", clientId).putExtra("clientName", clientName)
                .putExtra("ClientType", "Company").putExtra("ClientTypeOne", "Retailer");
        FileUploadActivity activity = Robolectric.buildActivity(FileUploadActivity.class, intent).setup().get();
        RecyclerView slots = activity.findViewById(R.id.recycler_view);
        // The helper returns only when the single slot row shows its download image, which is the
        // point where the client's file is known.
        JobServer.await(() -> slots.getChildCount() == 1 && slots.getChildAt(0).findViewById(R.id.download_image).getVisibility() == View.VISIBLE);
        return activity;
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
        // The wait ends only when the name field holds the stored name, so the edit below replaces
        // loaded text rather than being overwritten by it.
        JobServer.await(() -> root.findViewWithTag("Client_Name") != null
                && ((TextView) root.findViewWithTag("Client_Name")).getText().toString().equals("Anand Kirana"));
        ((TextView) root.findViewWithTag("Client_Name")).setText("Anand Kirana Stores");
        activity.findViewById(R.id.update).performClick();
        JobServer.await(activity::isFinishing);
        // A saved edit finishes with RESULT_OK and returns the changed client as the parcelable
        // "myDataBean".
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
    public void beatPickedInTheClientEditIsKeptForTheClient() throws Exception {
        login("rahul");
        GeneralDao dao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        // the beats and Anand Kirana's beat (Kothrud Monday) as the sync keeps them
        CRMNetworkUtil.loadBeat(context, null);
        CRMNetworkUtil.loadBeatDetails(context, null);
        JobServer.await(() -> dao.countBeatDetailsEntity() > 0 && dao.getBeatEntity(new String[]{"102"}).size() == 2);
        MyDataBean local = new MyDataBean();
        local.setClient_Id("302");
        local.setCustomClientId("C0302");
        local.setClient_Name("Anand Kirana");
        local.setClient_Type("Company");
        local.setClient_Type1("Retailer");
        dao.insertMyDataBean(local);
        Intent intent = new Intent(context, ClientUpdateActivity.class).putExtra("clientId", "302").putExtra("name", "Anand Kirana")
                .putExtra("ClientType", "Company").putExtra("clientTypeOne", "Company").putExtra("customClientId", "C0302").putExtra("position", 0);
        ClientUpdateActivity activity = Robolectric.buildActivity(ClientUpdateActivity.class, intent).setup().get();
        View root = activity.findViewById(R.id.linear_layout_label_update);
        // The beat field starts with the client's current beat from the stored details.
        JobServer.await(() -> root.findViewWithTag("Beats") != null);
        TextView beat = root.findViewWithTag("Beats");
        assertEquals("Kothrud Monday", beat.getText().toString());
        // the beat field's list, its second beat picked
        beat.performClick();
        RecyclerView beats = null;
        // The beat list opens in a dialog. The loop keeps the last showing dialog that has a
        // recycler_view, since earlier dialogs may also be tracked.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.recycler_view) != null) {
                beats = dialog.findViewById(R.id.recycler_view);
            }
        }
        // Measuring and laying the list out creates view holders, so position 1 can be found and
        // tapped; the field then shows the second beat's name.
        beats.measure(0, 0);
        beats.layout(0, 0, 1000, 1000);
        beats.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Andheri Thursday", beat.getText().toString());
        activity.findViewById(R.id.update).performClick();
        StubServer server = StubServer.start();
        // The update sends BeatDetails for client "302", with BId "602" for the picked beat and ID
        // "702" for the client's existing row, and My Data's stored client then names the new
        // beat.
        JobServer.await(() -> String.valueOf(server.lastKept("BeatDetails")).contains("\"Client_Id\":\"302\""));
        // the client's own row (702) now in Andheri Thursday, and My Data's row names it
        assertTrue(server.lastKept("BeatDetails").contains("\"BId\":\"602\""));
        assertTrue(server.lastKept("BeatDetails").contains("\"ID\":\"702\""));
        JobServer.await(activity::isFinishing);
        assertEquals("Andheri Thursday", dao.getMyDataBeanByClient("302", "C0302").getBeats());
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
        // A copy of the form's first field is turned into a select named ListOfBrandsSells in
        // group Competitors_Products_Category, so the edit screen builds a competitor block from
        // it.
        fields.put(new JSONObject(fields.getJSONObject(0).toString()).put("DbFeild", "ListOfBrandsSells")
                .put("GroupName", "Competitors_Products_Category").put("ControlType", "select").put("DisplayName", "Competitor"));
        form.setDataJsonValue(json.toString());
        dao.updateDataStorageEntity(form);
        ArrayList<GeneralDataEntity> rows = new ArrayList<>();
        // Two general-data rows: a category (uid 901) in the competitor group, and a brand whose
        // group name is that category's uid as text, which ties the brand to the category.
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
        // The block is tagged with the DbFeild and GroupName joined by an underscore.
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
        // One required textbox field, Vehicle_No, on the "Company_QuotationForm" page for client
        // type "Company" and form type "Distributor"; these match the intent's ClientType and
        // ClientTypeOne extras.
        DynamicFormContent field = new DynamicFormContent();
        field.setId("1");
        field.setPageName("Company_QuotationForm");
        field.setClientType("Company");
        field.setIsForm("1");
        field.setFormByType("Distributor");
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
        // Uploading finishes with RESULT_OK and queues a row for the quotation endpoint. Its JSON
        // holds the field value at the top level and the client id under "Quote".
        activity.findViewById(R.id.btn_upload).performClick();
        JobServer.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        DataStorageEntity queued = dao.getDataStorageEntity().get(0);
        assertEquals("Client/SaveQuotationForCompany", queued.getTargetUrl());
        JSONObject saved = new JSONObject(queued.getDataJsonValue());
        assertEquals("MH12AB1234", saved.getString("Vehicle_No"));
        assertEquals("306", saved.getJSONObject("Quote").getString("Client_Id"));
    }

    /**
     * Builds a question on the "ActivityPlan" page whose action equals its display name and whose
     * position is its id.
     */
    private static ActivityDynamicWorkFlow question(int id, int parent, String type, String name, String required) {
        ActivityDynamicWorkFlow node = new ActivityDynamicWorkFlow();
        node.setDynamicId(id);
        node.setParentId(parent);
        node.setPageName("ActivityPlan");
        node.setDataType(type);
        node.setDisplayName(name);
        node.setAction(name);
        node.setIsRequired(required);
        node.setPosition(String.valueOf(id));
        return node;
    }

    /** The new-activity form of the field activities (HomeFragment's field_activity menu), opened by its add button. */
    private Dialog newActivityForm(ActivityDynamicWorkFlow... questions) throws Exception {
        login("asha");
        CRMGoogleRoomDatabase.getInstance(context).generalDao().insertActivityWorkFlowList(Arrays.asList(questions));
        FieldActivitiesListActivity activity = Robolectric.buildActivity(FieldActivitiesListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.inventory_in_hand_label).performClick();
        Dialog[] form = new Dialog[1];
        JobServer.await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(R.id.parent_list) != null) {
                    form[0] = dialog;
                }
            }
            return form[0] != null;
        });
        return form[0];
    }

    @Test
    public void newActivityFormPostsTheAnsweredTitle() throws Exception {
        // A top-level node 7000 with one required text child 7001. The last EditText among the
        // answers is taken as the title field.
        Dialog form = newActivityForm(question(7000, 0, "", "Activity", "false"), question(7001, 7000, "text", "Title", "true"));
        EditText title = null;
        ViewGroup answers = form.findViewById(R.id.answer_selection_all_view);
        for (int i = 0; i < answers.getChildCount(); i++) {
            if (answers.getChildAt(i) instanceof EditText) {
                title = (EditText) answers.getChildAt(i);
            }
        }
        title.setText("Dealer meet");
        form.findViewById(R.id.submit).performClick();
        StubServer server = StubServer.start();
        // The form's answers reach the server as a FieldEvent, and the typed title must be in the
        // latest one.
        JobServer.await(() -> server.lastKept("FieldEvent") != null && server.lastKept("FieldEvent").contains("Dealer meet"));
    }

    @Test
    public void addressQuestionCascadesTheServersLocationLevels() throws Exception {
        // An address question adds state and city spinners. Both are filled from the server before
        // a state is picked.
        Dialog form = newActivityForm(question(7000, 0, "", "Activity", "false"), question(7002, 7000, "address", "Destination", "false"));
        Spinner state = form.findViewById(R.id.state);
        Spinner city = form.findViewById(R.id.city);
        JobServer.await(() -> state.getCount() > 0 && city.getCount() > 0);
        // The state is chosen by its index among the spinner's items; the city list then reloads
        // with that state's cities only.
        state.setSelection(items(state).indexOf("Maharashtra"));
        JobServer.await(() -> items(city).contains("Pune"));
        assertTrue(items(city).contains("Mumbai"));
        assertFalse(items(city).contains("Bengaluru"));
    }

    @Test
    public void offlineStartOfAPendingActivityChecksInAtTheCurrentFix() throws Exception {
        login("asha");
        GeneralDao dao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        // A "startactivity" form entry on the ActivityPlan page, with an empty client type, gives
        // the list rows their start and check-in actions.
        DynamicFormContent start = new DynamicFormContent();
        start.setId("1");
        start.setPageName("ActivityPlan");
        start.setClientType("");
        start.setIsForm("1");
        start.setDbFeild("startactivity");
        dao.insertDynamicFormContent(Collections.singletonList(start));
        // A pending event "E1" not yet checked in, with one child visit pointing at it by EId.
        DynamicFormEvent event = new DynamicFormEvent();
        event.setEventID("E1");
        event.setEventName("ActivityPlan");
        event.setTitle("Dealer meet");
        event.setEmpId("101");
        event.setStatus("Pending");
        event.setIsCheckin("0");
        dao.insertDynamicFormEvent(event);
        FieldActivityChildEntity visit = new FieldActivityChildEntity();
        visit.setId("1");
        visit.setEId("E1");
        dao.insertFieldActivity(visit);
        // in the field: location allowed, GPS on, no network
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager gps = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, false,
                    NetworkInfo.State.DISCONNECTED));
        }
        FieldActivitiesListActivity activity = Robolectric.buildActivity(FieldActivitiesListActivity.class).setup().get();
        RecyclerView events = activity.findViewById(R.id.product_list);
        JobServer.await(() -> events.getAdapter() != null && events.getAdapter().getItemCount() == 1);
        // the row as the list binds it
        RecyclerView.Adapter adapter = events.getAdapter();
        // The row is made and bound straight from the adapter, so its check-in can be tapped
        // without a layout pass.
        RecyclerView.ViewHolder row = adapter.createViewHolder(events, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.visit_check_in_text).performClick();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(18.531);
        here.setLongitude(73.847);
        here.setTime(System.currentTimeMillis());
        // The fix is sent after the tap, so the waiting location request receives it. The check-in
        // then sets the event's IsCheckin to "1" and stores a location row whose client id is the
        // event id and whose source is "Checkin".
        shadowOf(gps).simulateLocation(here);
        JobServer.await(() -> "1".equals(dao.getDynamicFormEvent().get(0).getIsCheckin()));
        LocationStatusEntity checkIn = dao.getLocationStatus().get(0);
        assertEquals("E1", checkIn.getClientId());
        assertEquals("Checkin", checkIn.getSource());
    }

    /**
     * Lists each spinner item as String.valueOf gives it, so a null item becomes "null" instead of
     * failing.
     */
    private static List<String> items(Spinner spinner) {
        List<String> all = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            all.add(String.valueOf(spinner.getItemAtPosition(i)));
        }
        return all;
    }

    @Test
    public void stageActionIsSavedAsTheClientsNextConversation() throws Exception {
        login("asha");
        Intent intent = new Intent(context, CompanyTypeDetailsActivity.class).putExtra("clientId", "302").putExtra("jobId", "1");
        CompanyTypeDetailsActivity activity = Robolectric.buildActivity(CompanyTypeDetailsActivity.class, intent).setup().get();
        RecyclerView stages = activity.findViewById(R.id.mydata_rec_view);
        // The stage list loads from the server; two stages are expected, and the second one is
        // tapped.
        JobServer.await(() -> stages.getChildCount() == 2);
        stages.getChildAt(1).findViewById(R.id.layout).performClick();
        // The stage's actions open in a dialog. Its single action opens a second dialog that takes
        // remarks.
        RecyclerView actions = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        JobServer.await(() -> actions.getChildCount() == 1);
        actions.getChildAt(0).findViewById(R.id.layout).performClick();
        Dialog save = ShadowDialog.getLatestDialog();
        ((TextView) save.findViewById(R.id.remarks)).setText("Wants a better rate");
        save.findViewById(R.id.submit).performClick();
        // Success shows only as a toast, so the test waits for it and then reads the latest
        // ClientHistory, which must carry the stage's status and the action's feedback.
        JobServer.await(() -> "Saved Successfully !!".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        String kept = StubServer.start().lastKept("ClientHistory");
        assertTrue(kept.contains("\"Status\":\"Negotiation\"") && kept.contains("\"stageFeedback\":\"Call back\""));
    }

    @Test
    public void updateDetailsShowItsClientAndTheirHistory() throws Exception {
        login("asha");
        // as DashboardNewFragment opens it for a post about a client
        Intent intent = new Intent(context, DetailsActivity.class).putExtra("postId", "3");
        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        RecyclerView history = activity.findViewById(R.id.likerList);
        // The post's history comes from the server; two items are expected, and the header names
        // the post's client.
        JobServer.await(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 2);
        assertEquals("Details of Sai Distributors", ((TextView) activity.findViewById(R.id.client_name)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shelfPhotoComesBackFromTheImageRecognition() throws Exception {
        // Native graphics let Bitmap.compress write real JPEG bytes. The camera feature and
        // permissions are set so that the first choice of the image dialog starts the camera.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        ImageVerification activity = Robolectric.buildActivity(ImageVerification.class).setup().get();
        activity.findViewById(R.id.change_image_wall).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // the camera writes its photo where it was asked to, then answers
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        // The photo is written to the address the camera intent named in EXTRA_OUTPUT before
        // answering. The result then carries no data, since the screen reads the photo from that
        // address.
        try (OutputStream out = context.getContentResolver().openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        activity.findViewById(R.id.update_address).performClick();
        ImageView result = activity.findViewById(R.id.result_image);
        // the service's picture (landscape, as posted) replaces the square placeholder
        JobServer.await(() -> result.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) result.getDrawable()).getBitmap().getWidth() > ((BitmapDrawable) result.getDrawable()).getBitmap().getHeight());
    }

    @Test
    public void verifyingWithoutAPhotoSendsNothing() {
        // No photo has been taken, so verifying shows "No Image Found".
        ImageVerification activity = Robolectric.buildActivity(ImageVerification.class).setup().get();
        activity.findViewById(R.id.update_address).performClick();
        assertEquals("No Image Found", ShadowToast.getTextOfLatestToast());
    }

    /** The product category "Beverages" of the order screens as the sync stores it: its general-data row and two products. */
    private static void beverages(GeneralDao dao) {
        // The category is a general-data row, uid 911, in group "Product_Category". Two products
        // at price 100 each point to it by its name in ProductCategory.
        GeneralDataEntity category = new GeneralDataEntity();
        category.setUid(911);
        category.setGroupName("Product_Category");
        category.setName("Beverages");
        category.setValue("Beverages");
        category.setAction("1");
        category.setAddedBy("1");
        dao.insertGeneralData(new ArrayList<>(Collections.singletonList(category)));
        ArrayList<ProductVariantEntity> products = new ArrayList<>();
        for (String[] p : new String[][]{{"201", "Sunrise Tea"}, {"203", "Morning Coffee"}}) {
            ProductVariantEntity product = new ProductVariantEntity();
            product.setVariantId(p[0]);
            product.setProductId(p[0]);
            product.setProductName(p[1]);
            product.setProductCategory("Beverages");
            product.setPrimaryUnitPrice("100");
            products.add(product);
        }
        dao.insertProductVariantData(products);
    }

    /** Sai Distributors' RMIS as MyDataFragment's RMIS button starts it, Beverages and its brands offered, once it lists the category. */
    private RmisDynamicFormActivity saiDistributorsRmis() throws Exception {
        login("asha");
        GeneralDao dao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        beverages(dao);
        // The visible "categoryBrandAvailable" setting is stored before the screen opens, so the
        // RMIS list offers the category.
        AdminSetting brands = new AdminSetting();
        brands.setType("categoryBrandAvailable");
        brands.setIsVisible("1");
        dao.adminSetting(Collections.singletonList(brands));
        MyDataBean client = new MyDataBean();
        client.setClient_Id("306");
        client.setCustomClientId("C0306");
        client.setClient_Name("Sai Distributors");
        client.setClient_Type("Company");
        // as MyDataFragment's RMIS button starts it
        RmisDynamicFormActivity activity = Robolectric.buildActivity(RmisDynamicFormActivity.class,
                new Intent(context, RmisDynamicFormActivity.class).putExtra("clientData", client)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        JobServer.await(() -> list.getChildCount() == 1);
        return activity;
    }

    /** A number field of the competitor form that RMIS shows for every category. */
    private static DynamicFormContent competitorField(String id, String dbField, String name, String required) {
        // No client type is set, which is why the tests describe this field as shown for every
        // category.
        DynamicFormContent field = new DynamicFormContent();
        field.setId(id);
        field.setPageName("CompetitorsProductsOnClient");
        field.setDbFeild(dbField);
        field.setDisplayName(name);
        field.setControlType("number");
        field.setIsRequired(required);
        return field;
    }

    /** Taps the first category of the RMIS list and returns its form once it shows that many fields. */
    private static Dialog firstCategoryForm(RecyclerView list, int fields) throws Exception {
        // Taps the first row and waits until a dialog with a recycler_view is the latest one and
        // has the given number of rows. Counting the rows keeps a form whose fields are still
        // loading from being returned.
        list.getChildAt(0).performClick();
        JobServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view) != null);
        Dialog form = ShadowDialog.getLatestDialog();
        RecyclerView rows = form.findViewById(R.id.recycler_view);
        JobServer.await(() -> rows.getChildCount() == fields);
        return form;
    }

    @Test
    public void rmisFormListsTheCategoriesAndQueuesTheFilledOne() throws Exception {
        RmisDynamicFormActivity activity = saiDistributorsRmis();
        GeneralDao dao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // texts() ends each text with a newline, so the result is trimmed before it is compared.
        assertEquals("Beverages", texts(list).trim());
        // the competitor form's field for every category
        dao.insertDynamicFormContent(Collections.singletonList(competitorField("1", "CP_CustomPrice", "Retail price", "true")));
        Dialog form = firstCategoryForm(list, 1);
        RecyclerView fields = form.findViewById(R.id.recycler_view);
        ((EditText) fields.getChildAt(0).findViewById(R.id.editext)).setText("95");
        form.findViewById(R.id.btnSubmit).performClick();
        // The category form is submitted first, then the whole screen. This queues one row whose
        // first data entry holds the typed price, the category's uid 911 as CP_Id, and the client
        // id.
        activity.findViewById(R.id.submit).performClick();
        JobServer.await(activity::isFinishing);
        DataStorageEntity queued = dao.getDataStorageEntity().get(0);
        assertEquals("order/AddUpdateCompetitorsProductsOnClient", queued.getTargetUrl());
        JSONObject row = new JSONObject(queued.getDataJsonValue()).getJSONArray("data").getJSONObject(0);
        assertEquals("95", row.getString("CP_CustomPrice"));
        assertEquals("911", row.getString("CP_Id"));
        assertEquals("306", row.getString("Client_Id"));
        // the client's RMIS is done: MyDataFragment's check-in does not open it again
        assertEquals("1", dao.getUniqueIdClientEntity("306", "RMIS").getAddressId());
    }

    @Test
    public void rmisCategoryWithARequiredFieldLeftEmptyStaysOpen() throws Exception {
        RmisDynamicFormActivity activity = saiDistributorsRmis();
        GeneralDao dao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // the competitor form: the required retail price first, then the wholesale price
        DynamicFormContent price = competitorField("1", "CP_CustomPrice", "Retail price", "true");
        // FormPosition sets the order, so the required retail price is row 0 and the wholesale
        // price is row 1.
        price.setFormPosition("1");
        DynamicFormContent wholesale = competitorField("2", "CP_Wholesale", "Wholesale price", "false");
        wholesale.setFormPosition("2");
        dao.insertDynamicFormContent(Arrays.asList(price, wholesale));
        Dialog form = firstCategoryForm(list, 2);
        RecyclerView fields = form.findViewById(R.id.recycler_view);
        // only the wholesale price is typed
        ((EditText) fields.getChildAt(1).findViewById(R.id.editext)).setText("80");
        // The required row 0 is still empty, so submitting leaves the form open.
        form.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.isShowing());
    }

    @Test
    public void categoryPickerListsItsProductsAndThePickGoesToTheOrder() throws Exception {
        login("asha");
        beverages(CRMGoogleRoomDatabase.getInstance(context).generalDao());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent intent = new Intent(context, NewProductList.class).putExtra("clientId", "301").putExtra("orderType", 0)
                .putExtra("isFromActivityFlow", true).putExtra("avoid_dialog", true);
        NewProductList products = Robolectric.buildActivity(NewProductList.class, intent).setup().get();
        // the "Category" tab, then the category's row
        row(products.findViewById(R.id.selection_type), 1).performClick();
        RecyclerView categories = products.findViewById(R.id.rv_category);
        JobServer.await(() -> categories.getAdapter().getItemCount() == 1);
        row(categories, 0).performClick();
        // The picker counts as open only when the latest dialog has its submit_products button.
        JobServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.submit_products) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals("Beverages", ((TextView) picker.findViewById(R.id.title)).getText().toString());
        RecyclerView rows = picker.findViewById(R.id.recycler_view);
        assertEquals(2, rows.getAdapter().getItemCount());
        JobServer.await(() -> rows.getChildCount() > 0);
        // Ticking the first child row and submitting closes the picker and puts product "203" into
        // the order with quantity 1, so "203" is the row shown first.
        rows.getChildAt(0).findViewById(R.id.check_box).performClick();
        picker.findViewById(R.id.submit_products).performClick();
        assertFalse(picker.isShowing());
        // the pick is in the order the product list builds
        assertEquals(1, products.orderLinkedHashMap.get("203").getQuantity());
    }

    /** The scanner reads the code the camera is shown; the product of that code goes to the order, at the top of the list. */
    @Test
    public void scannedCodeFindsItsProductForTheOrder() throws Exception {
        login("asha");
        GeneralDao dao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        ArrayList<ProductVariantEntity> codes = new ArrayList<>();
        // The barcode is kept in VariantExtension1, which is where the scan is matched.
        for (String[] p : new String[][]{{"201", "Sunrise Tea", "8901000000201"}, {"203", "Morning Coffee", "8901000000203"}}) {
            ProductVariantEntity product = new ProductVariantEntity();
            product.setVariantId(p[0]);
            product.setProductId(p[0]);
            product.setProductName(p[1]);
            product.setVariantExtension1(p[2]);
            product.setPrimaryUnitPrice("100");
            codes.add(product);
        }
        dao.insertProductVariantData(codes);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent intent = new Intent(context, NewProductList.class).putExtra("clientId", "301").putExtra("orderType", 0)
                .putExtra("isFromActivityFlow", true).putExtra("avoid_dialog", true);
        NewProductList products = Robolectric.buildActivity(NewProductList.class, intent).setup().get();
        // The camera is set to show code "…203" before the scanner starts, so the scanner reads it
        // and finishes by itself.
        PlayServicesDevice.command(new String[]{"camera", "code", "8901000000203"}, System.out);
        products.findViewById(R.id.scan_qr_code).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(products).getNextStartedActivityForResult();
        BarcodeScanningActivity scanner = Robolectric.buildActivity(BarcodeScanningActivity.class, scan.intent).setup().get();
        JobServer.await(scanner::isFinishing);
        // The scanner's result is handed back to the product list as the answer to its request.
        // Only product 203 is then in the order, with quantity 1.
        shadowOf(products).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        JobServer.await(() -> products.orderLinkedHashMap.get("203") != null);
        assertEquals(1, products.orderLinkedHashMap.get("203").getQuantity());
        assertEquals(1, products.orderLinkedHashMap.size());
    }

    /** A list's row as the list binds it. */
    private static View row(RecyclerView list, int position) {
        // Makes and binds a holder straight from the adapter, so a row can be used without laying
        // the list out.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        return row.itemView;
    }

    @Test
    public void freeQuantityPickerKeepsToItsPoolAndStillSearches() throws Exception {
        ArrayList<ProductVariantInventoryEntity> offered = new ArrayList<>();
        for (String[] p : new String[][]{{"201", "Sunrise Tea"}, {"203", "Morning Coffee"}, {"204", "Crunchy Biscuits"}}) {
            ProductVariantInventoryEntity product = new ProductVariantInventoryEntity();
            product.setVariantId(p[0]);
            product.setProductName(p[1]);
            offered.add(product);
        }
        // 3 + 2 free pieces picked before, and a pool now of 3
        offered.get(0).setSchemeFreeQuantity(3);
        offered.get(1).setSchemeFreeQuantity(2);
        ProductVariantInventoryEntity bought = new ProductVariantInventoryEntity();
        bought.setAvailableFreeQuantity(3);
        bought.setSchemeFreeProductVariantInventoryEntityList(new ArrayList<>(offered.subList(0, 2)));
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Opens the free-quantity picker over the three offered products, with the bought product
        // holding the pool and the earlier picks.
        CRMDynamicProductSelection.showDynamicPopup(offered, screen, null, "Select Free Quantity", 0, false, false, false, bought, null, null, "",
                false, "", false, null, "", 1, null);
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView rows = picker.findViewById(R.id.recycler_view);
        // Ticking the third product while picks already fill the pool shows the "already selected"
        // toast.
        row(rows, 2).findViewById(R.id.check_box).performClick();
        assertEquals("Free Quantity Already Selected", ShadowToast.getTextOfLatestToast());
        ((EditText) picker.findViewById(R.id.search_client_search_view)).setText("coffee");
        assertEquals(1, rows.getAdapter().getItemCount());
        // On submit the list keeps only picks that fit the pool: the pick of 3 fits the pool of 3,
        // so it stays and the pick of 2 is dropped.
        picker.findViewById(R.id.submit_products).performClick();
        // only the pick that fits the pool is kept
        assertEquals(1, bought.getSchemeFreeProductVariantInventoryEntityList().size());
        assertEquals(3, bought.getSchemeFreeProductVariantInventoryEntityList().get(0).getSchemeFreeQuantity());
    }

    /**
     * Collects the text of every TextView under a view, depth first, one text per line. A view
     * that is neither a TextView nor a ViewGroup adds nothing.
     */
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
