/*
 * Robolectric tests drive the app's client screens against a stub server started once for the
 * class, with the Room database emptied before each test. These screens are the client view pager
 * tabs, search, the contact picker, file upload, offline address saving and the client choosers.
 * Many tests first log in or seed rights, settings or rows through SessionUtil and the DAO. They
 * then build an activity or fragment, and let the main looper or JobServer.await settle
 * asynchronous loads before asserting on views, started intents, result intents or stored rows.
 * Shared helpers hold the setup: secondTab opens a client's second pager page, fileUpload seeds
 * file slots, and chooser seeds a small client hierarchy.
 */
package com.eltatia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.eltatia.JobServer;
import com.eltatia.R;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.ClientContactBean;
import com.eltatia.bean.DynamicFormBean;
import com.eltatia.bean.HomeMenuBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.ActivityFragment;
import com.eltatia.fragments.AddressVerifyFragment;
import com.eltatia.fragments.ClientDetailsFragment;
import com.eltatia.fragments.DoctorAppointmentFragment;
import com.eltatia.fragments.HistoryFragment;
import com.eltatia.fragments.MySearchDataFragment;
import com.eltatia.fragments.VisitingCardsFragment;
import com.eltatia.fragments.WebViewFragment;
import com.eltatia.stubserver.StubServer;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMLoadDataIntoSharedPreferences;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.SessionUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClientScreensTest {
    /**
     * The Robolectric application, used by every test and helper for the database, preferences,
     * system services and intents.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test; the tests that log in or wait for server data rely on it.
        StubServer.start();
    }

    @Before
    public void clearTables() {
        // Only the Room tables are emptied, so stored clients, addresses, form content and queued
        // requests from one test cannot change another test's counts.
        CRMGoogleRoomDatabase.getInstance(context).clearAllTables();
    }

    private void login(String user) throws Exception {
        // The password is the user name with "@123" appended, so a user "x" logs in as "x" /
        // "x@123".
        JobServer.login(context, user, user + "@123");
    }

    /**
     * Builds one user right as SessionUtil stores it; in these tests isVisible "1" gives the right
     * a pager page and "0" gives it none.
     */
    private static HomeMenuBean right(String menu, String isVisible) {
        HomeMenuBean bean = new HomeMenuBean();
        bean.setMenu(menu);
        bean.setIsVisible(isVisible);
        return bean;
    }

    @Test
    public void clientTabsAreTheNewAddressTabAndTheVisibleRights() {
        // One visible and one hidden right: the expected count of 2 is the new-address tab plus
        // the single right with isVisible "1".
        SessionUtil.saveuserRightsoffline(context, Arrays.asList(right("MyClient_Details", "1"), right("MyClient_history", "0")));
        Intent intent = new Intent(context, ClientViewPagerActivity.class).putExtra("clientId", "301")
                .putExtra("name", "Shree Ganesh Stores").putExtra("ClientType", "Company").putExtra("myDataFragment", true);
        // setup() takes the activity through create, start and resume, so the pager and its
        // adapter exist when the count is read.
        ClientViewPagerActivity activity = Robolectric.buildActivity(ClientViewPagerActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.vpPager);
        assertEquals(2, pager.getAdapter().getCount());
    }

    @Test
    public void globalSearchListsTheServersMatchingClients() throws Exception {
        login("rahul");
        // global_search and TAG make the activity host MySearchDataFragment, which the assertion
        // below checks; searchText carries the query.
        Intent intent = new Intent(context, SearchMyDataClientActivity.class).putExtra("searchText", "Shree")
                .putExtra("global_search", true).putExtra("TAG", MySearchDataFragment.class.getName());
        SearchMyDataClientActivity activity = Robolectric.buildActivity(SearchMyDataClientActivity.class, intent).setup().get();
        // Runs pending main-thread work so the fragment transaction has committed before the
        // container is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(fragment instanceof MySearchDataFragment);
        RecyclerView list = fragment.getView().findViewById(R.id.mydata_rec_view_aplha);
        // The list is filled only after the server answers, so the test waits for exactly one
        // matching client rather than asserting at once.
        JobServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    /** Client 306's Activity History tab, from the company's setting as the sync stores it. */
    private Fragment activityHistoryTab() {
        // The setting's type and menu name the right. Its navigate URL carries @Session, @EmpId
        // and @Client_Id, which the loaded page has replaced: session "S1", employee "101" and
        // client "306" give "tokenkey=S1&Emp_Id=101&Client_Id=306".
        AdminSetting history = new AdminSetting();
        history.setType("ClientActivityHistory");
        history.setMenu("ClientActivityHistory");
        history.setIsVisible("1");
        history.setDisplayName("Activity History");
        history.setNavigateURL("externalreport/ClientActivity.html?tokenkey=@Session&Emp_Id=@EmpId&Client_Id=@Client_Id");
        // Stored before the pager is built, so the tab finds its URL when it is created.
        CRMGoogleRoomDatabase.getInstance(context).generalDao().adminSetting(Collections.singletonList(history));
        // The right passed here matches the setting's menu, so this right becomes the visible
        // second page and is expected to be a WebViewFragment.
        return secondTab("306", "ClientActivityHistory", WebViewFragment.class);
    }

    /** The client screen as MyDataFragment opens it, shown on its second tab (the first visible right). */
    private Fragment secondTab(String clientId, String right, Class<? extends Fragment> type) {
        // Only this one right is saved, so page 0 is the new-address tab and page 1 is this
        // right's tab.
        SessionUtil.saveuserRightsoffline(context, Arrays.asList(right(right, "1")));
        Intent intent = new Intent(context, ClientViewPagerActivity.class).putExtra("clientId", clientId).putExtra("ClientType", "Company");
        ClientViewPagerActivity activity = Robolectric.buildActivity(ClientViewPagerActivity.class, intent).setup().get();
        ((ViewPager) activity.findViewById(R.id.vpPager)).setCurrentItem(1);
        // Idling lets the pager create the fragment for page 1 before the fragment manager is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        // All attached fragments are searched by type instead of by pager tag; the first match is
        // returned.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        // Fails the test with the type's name when the selected page produced no fragment of that
        // type.
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void historyTabListsTheClientsConversations() throws Exception {
        login("asha");
        // Expects the two conversations the server returns for client 306; the count is awaited
        // because the list fills asynchronously.
        RecyclerView list = secondTab("306", "MyClient_history", HistoryFragment.class).getView().findViewById(R.id.likerList);
        JobServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void detailsTabListsTheServersContactsAndEditOpensTheUpdateScreen() throws Exception {
        login("asha");
        Fragment details = secondTab("306", "MyClient_Details", ClientDetailsFragment.class);
        RecyclerView contacts = details.getView().findViewById(R.id.recycler_view_contact);
        // Waits for the single contact before the details view is read, since that view is filled
        // from the same answer.
        JobServer.await(() -> contacts.getAdapter() != null && contacts.getAdapter().getItemCount() == 1);
        // The assertion reads the view with id tv_email and expects the contact's name there.
        assertEquals("Sai Kulkarni", ((TextView) details.getView().findViewById(R.id.tv_email)).getText().toString());
        details.getView().findViewById(R.id.tv_edit).performClick();
        // The edit screen is started for result; the shadow records the request instead of
        // launching it, so its intent can be read.
        ShadowActivity.IntentForResult next = shadowOf(details.getActivity()).getNextStartedActivityForResult();
        assertEquals(ClientUpdateActivity.class.getName(), next.intent.getComponent().getClassName());
        // The client id travels to the update screen as a String extra.
        assertEquals("306", next.intent.getStringExtra("clientId"));
    }

    @Test
    public void visitingCardTabListsTheClientsCards() throws Exception {
        login("rahul");
        // the client rights the sync stores
        CRMLoadDataIntoSharedPreferences.getRightsUsers(context, null);
        // The rights call above runs with a null listener and finishes asynchronously, so the test
        // waits until SessionUtil returns client rights before opening the tab.
        JobServer.await(() -> SessionUtil.getClientRights(context) != null);
        RecyclerView cards = secondTab("301", "MyClient_VisitingCard", VisitingCardsFragment.class).getView().findViewById(R.id.recyc_visiting_card);
        // One visiting card is expected for client 301.
        JobServer.await(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 1);
    }

    @Test
    public void addressTabLoadsTheClientsDoctorAddressPage() throws Exception {
        login("asha");
        // Unlike the activity history page, this path is joined to the base URL with a leading
        // slash, and the URL carries only the session id and the client id, e.g. "&Client_Id=306".
        WebView page = secondTab("306", "MyClient_Address", DoctorAppointmentFragment.class).getView().findViewById(R.id.web_view_doc_apptmt);
        // The shadow records the last URL passed to loadUrl, so the page's address is checked
        // without any network.
        assertEquals(URLConstants.WEB_VIEW_BASE_URL + "/externalreport/DoctorAddress.aspx?tokenkey=" + SessionUtil.getSessionId(context) + "&Client_Id=306",
                shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void activityHistoryTabLoadsItsPageForTheClientAndTheSession() {
        // Session and employee ids are set directly, with no login, so the expected URL is built
        // from fixed values.
        SessionUtil.saveSessionId("S1", context);
        SessionUtil.saveEmpId("101", context);
        WebView page = activityHistoryTab().getView().findViewById(R.id.webView1);
        // The navigate URL is appended to the base URL as stored, with no slash added between
        // them.
        assertEquals(URLConstants.WEB_VIEW_BASE_URL + "externalreport/ClientActivity.html?tokenkey=S1&Emp_Id=101&Client_Id=306",
                shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void activityHistoryPagesMailAndAppLinksOpenTheirAppsAndKeepThePage() {
        Fragment tab = activityHistoryTab();
        WebView page = tab.getView().findViewById(R.id.webView1);
        // Kept so the end of the test can show that handling the links did not navigate the page
        // away.
        String shown = shadowOf(page).getLastLoadedUrl();
        // Link taps are simulated by calling the page's WebViewClient directly; a true return
        // means the client handled the link itself instead of loading it.
        WebViewClient client = shadowOf(page).getWebViewClient();

        // A mailto link is expected to become an ACTION_VIEW intent carrying the same data string.
        assertTrue(client.shouldOverrideUrlLoading(page, "mailto:sai@shop.example"));
        Intent mail = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:sai@shop.example", mail.getDataString());

        assertTrue(client.shouldOverrideUrlLoading(page, "intent://details?id=com.example.shop#Intent;scheme=market;package=com.android.vending;end"));
        Intent market = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.example.shop", market.getDataString());
        assertEquals("com.android.vending", market.getPackage());
        // The page still shows the URL it had before both links.
        assertEquals(shown, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void activityHistoryPagesWhatsAppLinkOnAPhoneWithoutWhatsAppSaysSo() {
        Fragment tab = activityHistoryTab();
        WebView page = tab.getView().findViewById(R.id.webView1);
        // the phone has no app for the link
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities(true), starting an activity that nothing resolves fails. The link
        // is still reported as handled, and a toast is expected instead.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "whatsapp://send?phone=919100000006"));
        // The toast text must equal the app's string resource for a missing app.
        assertEquals(context.getString(R.string.whats_app_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineNewAddressIsStoredAndQueuedAtTheCurrentFix() throws Exception {
        login("asha");
        // in the field: location allowed, GPS on, no network
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The GPS provider is enabled here; the fix itself is supplied later by simulateLocation.
        LocationManager gps = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, and both Wi-Fi and mobile reported disconnected, so the save takes
        // its offline branch whether connectivity is checked through the active network or by
        // network type.
        shadowOf(cm).setActiveNetworkInfo(null);
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, false,
                    NetworkInfo.State.DISCONNECTED));
        }
        // With no rights saved, the pager has no right pages, and the new-address tab with
        // AddressVerifyFragment is the page to find.
        SessionUtil.saveuserRightsoffline(context, new ArrayList<>());
        // CustomClientId "C0306" is the second key used below to read the stored address.
        Intent intent = new Intent(context, ClientViewPagerActivity.class).putExtra("clientId", "306").putExtra("CustomClientId", "C0306")
                .putExtra("ClientType", "Company");
        ClientViewPagerActivity activity = Robolectric.buildActivity(ClientViewPagerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View tab = null;
        // If no AddressVerifyFragment is attached, tab stays null and the test fails on the first
        // findViewById.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AddressVerifyFragment) {
                tab = fragment.getView();
            }
        }
        ((TextView) tab.findViewById(R.id.flat_house_floor)).setText("Shop 4");
        ((TextView) tab.findViewById(R.id.street_locality)).setText("Station Road");
        // The fix is delivered only after the click, and the row is awaited afterwards, so the
        // save is expected to complete once a location arrives.
        tab.findViewById(R.id.btn_save_address).performClick();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(18.531);
        here.setLongitude(73.847);
        // The fix is timed at the present so it counts as the current location.
        here.setTime(System.currentTimeMillis());
        shadowOf(gps).simulateLocation(here);
        GeneralDao dao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        // Waits for exactly one address row keyed by client id "306" and custom id "C0306".
        JobServer.await(() -> dao.getAllAddressBean("306", "C0306").size() == 1);
        // The full address joins the two fields with a comma and no space: "Shop 4" and "Station
        // Road" give "Shop 4,Station Road".
        assertEquals("Shop 4,Station Road", dao.getAllAddressBean("306", "C0306").get(0).getFullAddress());
        // Being offline, the insert is also queued as a data-storage row whose target URL names
        // the server endpoint to send it to later.
        assertEquals("Client/Insert_Address_Master", dao.getDataStorageEntity().get(0).getTargetUrl());
    }

    /** A client's Activity page as ClientViewPagerActivity builds it: its product spinner. */
    private Spinner activityPageProducts(String clientId, String clientTypeOne) {
        // A plain host activity lets ActivityFragment be tested without the client pager around
        // it.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so the spinner exists when it is looked up.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ActivityFragment.newInstance(clientId, "Activity", "Company", clientTypeOne)).commitNow();
        return host.findViewById(R.id.spinner_product);
    }

    @Test
    public void leadsActivityPageListsTheRequirementsAfterAClientsPageLoadedTheProducts() throws Exception {
        login("asha");
        // spinners select as on the phone: a selection of the row already selected is not reported again
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            // A Company client's page loads its products first. A Lead's page built afterwards
            // must still fill its own list, with the real spinner selection rules in force.
            Spinner clientProducts = activityPageProducts("301", "Company");
            JobServer.await(() -> clientProducts.getAdapter() != null && clientProducts.getAdapter().getCount() > 0);
            Spinner leadProducts = activityPageProducts("307", "Lead");
            JobServer.await(() -> leadProducts.getAdapter() != null && leadProducts.getAdapter().getCount() > 0);
        } finally {
            // Cleared in finally so later tests keep the default spinner behaviour even if an
            // await fails.
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
    }

    @Test
    public void pickedContactsGoBackToTheActivityForm() {
        // Two contacts, with ids 1001 and 1002 at positions 0 and 1.
        List<ClientContactBean> contacts = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            ClientContactBean contact = new ClientContactBean();
            contact.setId(1001 + i);
            contact.setName("Contact " + i);
            contact.setPosition(i);
            contacts.add(contact);
        }
        // as ActivityFragment's contact field starts it
        Intent intent = new Intent(context, MultiSelectContactActivity.class).putExtra("currentContact", (Serializable) contacts);
        MultiSelectContactActivity activity = Robolectric.buildActivity(MultiSelectContactActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.recyclerView);
        // getView builds the row at position 1, and clicking its checkbox selects the second
        // contact, id 1002.
        list.getAdapter().getView(1, null, list).findViewById(R.id.cbSelect).performClick();
        // Back is the step that hands the selection back as the result intent.
        activity.onBackPressed();
        Intent result = shadowOf(activity).getResultIntent();
        // Only the ticked contact comes back: ids [1002] and names ["Contact 1"], in matching
        // order.
        assertEquals(Collections.singletonList(1002), result.getIntegerArrayListExtra("checkBoxList"));
        assertEquals(Collections.singletonList("Contact 1"), result.getStringArrayListExtra("alongWithName"));
    }

    @Test
    public void clientDetailsShowTheServersClientInItsTypesForm() throws Exception {
        login("rahul");
        // This screen reads the id from the extra "client_id", not "clientId" as the pager does.
        Intent intent = new Intent(context, ClientDetailsActivity.class).putExtra("client_id", "301");
        ClientDetailsActivity activity = Robolectric.buildActivity(ClientDetailsActivity.class, intent).setup().get();
        ViewGroup card = activity.findViewById(R.id.client_details);
        // The details card is built asynchronously, so the test waits until it has at least one
        // child.
        JobServer.await(() -> card.getChildCount() > 0);
        // texts flattens every TextView in the card, so the name may sit at any depth.
        assertTrue(texts(card).contains("Shree Ganesh Stores"));
    }

    @Test
    public void serversAddClientFormKeepsTheFormTypeOfEachField() throws Exception {
        login("rahul");
        // The form fields for client type "Company" are stored under that key, and the test waits
        // until the stored entry appears.
        CRMLoadDataIntoSharedPreferences.callApiForDynamicFormFields(context, new CRMAQuery(context), "Company", null, false);
        JobServer.await(() -> CRMGoogleRoomDatabase.getInstance(context).generalDao().getDataStorageEntity("Company") != null);
        String form = CRMGoogleRoomDatabase.getInstance(context).generalDao().getDataStorageEntity("Company").getDataJsonValue();
        List<DynamicFormBean> fields = ConversionHelper.getDynamicFormClientData(new JSONObject(form), true);
        assertEquals("Client Name", fields.get(0).getDisplayName());
        // The first field's empty form type is expected to survive storing and parsing unchanged.
        assertEquals("", fields.get(0).getFormByType());
    }

    @Test
    public void outletSearchOpensTheSearchListWithTheLowerCasedText() throws Exception {
        // A visible Distance filter makes distance_range show once the filter form is built; the
        // test uses this as the sign that the form is ready.
        DynamicFormContent distance = new DynamicFormContent();
        distance.setId("1");
        distance.setPageName("MyDataMobileFilter");
        distance.setDbFeild("Distance");
        distance.setIsDisplay("True");
        CRMGoogleRoomDatabase.getInstance(context).generalDao().insertDynamicFormContent(Collections.singletonList(distance));
        GlobalSearchActivity activity = Robolectric.buildActivity(GlobalSearchActivity.class).setup().get();
        // the filter form has arrived once its Distance field shows
        JobServer.await(() -> activity.findViewById(R.id.distance_range).getVisibility() == View.VISIBLE);
        ((TextView) activity.findViewById(R.id.remark)).setText("SHREE");
        // The text typed in as "SHREE" is submitted; the started intent is expected to carry
        // "shree".
        activity.findViewById(R.id.submit_inventory).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchMyDataClientActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("shree", next.getStringExtra("searchText"));
        // TAG names the fragment the search screen should host, as in the global search test.
        assertEquals(MySearchDataFragment.class.getName(), next.getStringExtra("TAG"));
    }

    /** A file slot of the Company form's Retailer sub type, in a part (tab). */
    private static DynamicFormContent fileSlot(String id, String name, String part, String required) {
        // Every slot belongs to page FileClientTypeWise, client type Company and sub type
        // Retailer; part is the tab, and required is "True" or "False".
        DynamicFormContent slot = new DynamicFormContent();
        slot.setId(id);
        slot.setPageName("FileClientTypeWise");
        slot.setClientType("Company");
        slot.setIsForm("1");
        slot.setFormByType("Retailer");
        slot.setFormPart(part);
        slot.setDbFeild(name);
        slot.setDisplayName(name);
        slot.setIsRequired(required);
        return slot;
    }

    /** FileUploadActivity as MyDataFragment opens it for client 301, once its slots are shown. */
    private FileUploadActivity fileUpload(DynamicFormContent... slots) throws Exception {
        // The helper logs in itself, so callers only supply slots.
        login("rahul");
        // The slots are stored before the activity is built, so they are present when it loads its
        // list.
        CRMGoogleRoomDatabase.getInstance(context).generalDao().insertDynamicFormContent(Arrays.asList(slots));
        Intent intent = new Intent(context, FileUploadActivity.class).putExtra("clientId", "301").putExtra("clientName", "Shree Ganesh Stores")
                .putExtra("ClientType", "Company").putExtra("ClientTypeOne", "Retailer");
        FileUploadActivity activity = Robolectric.buildActivity(FileUploadActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Returns only after at least one slot row has been laid out.
        JobServer.await(() -> list.getChildCount() > 0);
        return activity;
    }

    @Test
    public void fileUploadShowsTheTabsOfTheClientsSubType() throws Exception {
        DynamicFormContent godown = fileSlot("3", "Godown", "Stock", "False");
        // Moving this slot to Distributor means its "Stock" part must not become a tab.
        godown.setFormByType("Distributor");
        FileUploadActivity activity = fileUpload(fileSlot("1", "Shop front", "Outlet", "False"), fileSlot("2", "GST", "KYC", "False"), godown);
        RecyclerView tabs = activity.findViewById(R.id.selection_type);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        // Two tabs are expected: Outlet and KYC from the Retailer slots; Stock belongs to another
        // sub type.
        assertEquals(2, tabs.getAdapter().getItemCount());
    }

    @Test
    public void fileUploadBackIsOkWhenARequiredFileIsThere() throws Exception {
        // A single required slot in an empty part.
        FileUploadActivity activity = fileUpload(fileSlot("1", "Shop front", "", "True"));
        activity.onBackPressed();
        // The test expects RESULT_OK when leaving with back from this screen.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** Counters 401, 402 and shop 404 mapped to the day's counter 900, counter 403 to another. */
    private List<String> chooser(String[] types, int requestCode) throws Exception {
        // The day's counter is client 900, read from the preference "selected_client_id".
        SharedPrefManager.SetPreferences(context, "selected_client_id", "900");
        // Each row is id, name, type and parent id: 401, 402 and 404 sit under 900, and 403 sits
        // under 901.
        String[][] rows = {{"401", "Alpha Counter", "Counter", "900"}, {"402", "Beta Counter", "Counter", "900"},
                {"403", "Gamma Counter", "Counter", "901"}, {"404", "Delta Shop", "Retailer", "900"}};
        for (String[] row : rows) {
            ClientEntity client = new ClientEntity();
            client.setClientId(row[0]);
            client.setClientName(row[1]);
            client.setClientType(row[2]);
            client.setParentId(row[3]);
            CRMGoogleRoomDatabase.getInstance(context).generalDao().insertClientData(client);
        }
        List<String> names = new ArrayList<>();
        // A one-element array lets the anonymous listener set a flag that the await lambda reads,
        // because captured locals must be effectively final.
        boolean[] done = new boolean[1];
        // Client 401 is passed as the client asking, so it is expected to be left out of its own
        // chooser.
        CRMOfflineDataUtil.loadClientListData(context, new CRMResponseListener() {
            @Override
            public void onResponse(Object response, int code) {
                // The response is cast to a list of ClientEntity; names keep the order the data
                // util delivers them in.
                for (ClientEntity client : (List<ClientEntity>) response) {
                    names.add(client.getClientName());
                }
                done[0] = true;
            }

            @Override
            public void onFail(String message, int code) {
            }
        }, "401", types, requestCode, false);
        // The listener runs asynchronously, so the names are returned only after it has finished.
        JobServer.await(() -> done[0]);
        return names;
    }

    /**
     * Type "Counter" under counter 900, leaving out 401: Beta Counter qualifies, Gamma is under
     * 901, and Delta is a Retailer, so one name is expected.
     */
    @Test
    public void transferToCounterChooserListsTheOtherCountersOfTheDaysCounter() throws Exception {
        // as DialogUtilTester's "-2" stock type asks for counter 401
        assertEquals(Collections.singletonList("Beta Counter"), chooser(new String[]{"Counter"}, 2007));
    }

    /**
     * With no types, every other child of 900 qualifies: Beta Counter and Delta Shop; Gamma is
     * excluded by its parent.
     */
    @Test
    public void sourceChooserWithNoTypesListsTheOtherClientsOfTheDaysCounter() throws Exception {
        // as DynamicFieldActivity's source field asks when the client type maps to no types
        assertEquals(Arrays.asList("Beta Counter", "Delta Shop"), chooser(new String[0], 2098));
    }

    @Test
    public void addressLoadForTheCheckInStoresTheClientsAddress() throws Exception {
        login("rahul");
        // Set by the listener once the single client load answers; onFail leaves it false, so the
        // await never sees it set.
        boolean[] done = new boolean[1];
        // as NewProductList.checkEitherAddressAvailableOrNot loads it
        CRMNetworkUtil.LoadSingleClientData(context, false, "301", new CRMResponseListener() {
            @Override
            public void onResponse(Object response, int code) {
                done[0] = true;
            }

            @Override
            public void onFail(String message, int code) {
            }
        }, R.string.loading_address, 1048, false);
        JobServer.await(() -> done[0]);
        // The address is read back with client id "301" as both keys.
        List<AddressBean> addresses = CRMGoogleRoomDatabase.getInstance(context).generalDao().getAllAddressBean("301", "301");
        assertEquals(1, addresses.size());
        assertEquals("10 Main Road, Kothrud", addresses.get(0).getAddress());
    }

    /**
     * Collects text depth-first: a TextView gives its text plus a newline, a ViewGroup
     * concatenates its children's results, and any other view gives an empty string.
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
