/*
 * Robolectric tests drive the My Data list, MyDataFragment inside MainActivity opened with
 * pageType MyClient, against a stub server started once per class. Every test starts through
 * myData(). That helper empties the Room tables, logs in, and waits for settings, rights and one
 * client to load before it builds the activity, so the fragment has that data when it is created.
 * Tests then cover check-in distance rules, action-mode items, swipe-to-call, visit sheets,
 * filters, the fast-scroll bar and the near-me sort. They check results in the fragment's list,
 * toasts, started intents, rows queued in Room, or what the stub server kept. After each test the
 * tables are cleared again and the static action mode is reset.
 */
package com.eltatia.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.JobServer;
import com.eltatia.R;
import com.eltatia.activities.ClientStageDispositionFilterActivity;
import com.eltatia.activities.MainActivity;
import com.eltatia.activities.SearchMyDataClientActivity;
import com.eltatia.activities.SignPadActivity;
import com.eltatia.bean.ActivityWorkFlow;
import com.eltatia.bean.CallLogBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.TagsBean;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.EmptyDatabase;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.dbGoogleRoom.entities.ClientContactCallBean;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.stubserver.StubServer;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMLoadDataIntoSharedPreferences;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMVolleyNetworkUtil;
import com.eltatia.utils.SessionUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import fastscroll.app.fastscrollalphabetindex.AlphabetIndexFastScrollRecyclerView;

/** My Data (MyDataFragment in MainActivity) with asha's settings, rights and clients as the sync stores them from the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyDataFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs once for the class; the server keeps its state between tests, which is why some tests
     * undo their changes.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void emptyTables() {
        EmptyDatabase.clear();
        // the action mode is kept in a static field; the next test's list starts without one
        MyDataFragment.mActionMode = null;
    }

    private MyDataFragment myData() throws Exception {
        // Clearing here as well as in @After means even the first test stores its settings and
        // client into empty tables.
        EmptyDatabase.clear();
        JobServer.login(context, "asha", "asha@123");
        List<Object> settings = new ArrayList<>();
        List<Object> rights = new ArrayList<>();
        List<Object> client = new ArrayList<>();
        // Each load reports into its own list, and the await needs all three non-empty. The
        // activity is therefore built only after settings, rights and client 306 are stored.
        CRMVolleyNetworkUtil.requiredFieldDetails(context, false, JobServer.into(settings));
        CRMLoadDataIntoSharedPreferences.getRightsUsers(context, JobServer.into(rights));
        CRMNetworkUtil.LoadSingleClientData(context, false, "306", JobServer.into(client), false);
        JobServer.await(() -> !settings.isEmpty() && !rights.isEmpty() && !client.isEmpty());
        // GPS is switched on so location-based features, such as check-in and near me, find a
        // provider.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class).putExtra("pageType", "MyClient"))
                .setup().get();
        // Lets MainActivity's fragment transaction commit so the fragment is in the container when
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return (MyDataFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The shown visit sheet whose steps, laid out as on the screen, hold the view with this id. */
    private static Dialog visitSheetShowing(int viewId) throws InterruptedException {
        List<Dialog> sheet = new ArrayList<>();
        JobServer.await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                RecyclerView steps = dialog.findViewById(R.id.parent_list);
                if (steps != null) {
                    steps.measure(0, 0);
                    steps.layout(0, 0, 1000, 4000);
                    if (steps.findViewById(viewId) != null) {
                        sheet.add(dialog);
                    }
                }
            }
            return !sheet.isEmpty();
        });
        return sheet.get(0);
    }

    /** A company client as the My Data list holds it. */
    private static MyDataBean company(String clientId, String customClientId) {
        // Only the ids and type are set; the client's name and address are passed separately to
        // the fragment calls.
        MyDataBean client = new MyDataBean();
        client.setClient_Id(clientId);
        client.setCustomClientId(customClientId);
        client.setClient_Type("Company");
        return client;
    }

    private static Location at(double lat, double lng) {
        // The GPS provider matches the one myData() enabled.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    @Test
    public void checkInFartherFromTheClientThanTheCompanysLimitIsRefused() throws Exception {
        MyDataFragment fragment = myData();
        MyDataBean sai = company("306", "C0306");
        ArrayList<MyDataBean> list = new ArrayList<>();
        list.add(sai);
        // the position the device reports, about 2 km from the client's address
        fragment.onGetLocation(at(18.531, 73.866), "");
        // A refused check-in returns false and explains why in a toast.
        assertFalse(fragment.getAddressList("306", "CheckIn", "", 0, "Company", "Sai Distributors", list, null, null, list, null, sai, "C0306"));
        assertEquals("You are too far from the client to check in", ShadowToast.getTextOfLatestToast());
        // at the shop
        fragment.onGetLocation(at(18.5312, 73.8471), "");
        assertTrue(fragment.getAddressList("306", "CheckIn", "", 0, "Company", "Sai Distributors", list, null, null, list, null, sai, "C0306"));
        // The accepted check-in is queued as one row in the Room storage table, which the first
        // check left empty.
        JobServer.await(() -> CRMGoogleRoomDatabase.getInstance(context).generalDao().getDataStorageEntity().size() == 1);
    }

    @Test
    public void checkInAtAClientWithNoCoordinatesIsRefusedAfterANearerCheckIn() throws Exception {
        MyDataFragment fragment = myData();
        List<Object> agroMart = new ArrayList<>();
        // Client 308 is loaded into Room on top of what myData() stored, since check-in reads its
        // address from there.
        CRMNetworkUtil.LoadSingleClientData(context, false, "308", JobServer.into(agroMart), false);
        JobServer.await(() -> !agroMart.isEmpty());
        MyDataBean sai = company("306", "C0306");
        ArrayList<MyDataBean> list = new ArrayList<>();
        list.add(sai);
        // at Sai Distributors' shop: checked in
        fragment.onGetLocation(at(18.5312, 73.8471), "");
        // This success at 306 shows the later refusal comes from 308's missing coordinates, not
        // from the phone's position.
        assertTrue(fragment.getAddressList("306", "CheckIn", "", 0, "Company", "Sai Distributors", list, null, null, list, null, sai, "C0306"));
        // Nashik Agro Mart's address has no coordinates, so the distance to it is unknown
        MyDataBean nashik = company("308", "C0308");
        list.set(0, nashik);
        assertFalse(fragment.getAddressList("308", "CheckIn", "", 0, "Company", "Nashik Agro Mart", list, null, null, list, null, nashik, "C0308"));
        assertEquals("You are too far from the client to check in", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clientPickedInTheListIsAddedToTheChosenBeat() throws Exception {
        MyDataFragment fragment = myData();
        JobServer.await(() -> fragment.mydataBeanArrayList.size() == 2);
        // The list order isn't assumed, so the row of client 307 is found by id.
        int lead = fragment.mydataBeanArrayList.get(0).getClient_Id().equals("307") ? 0 : 1;
        // a long press on Green Leaf Cafe, then Add to beat in the action mode's menu
        fragment.onListItemSelect(lead);
        // performIdentifierAction runs the menu item as if it were tapped in the action bar.
        MyDataFragment.mActionMode.getMenu().performIdentifierAction(R.id.add_to_beat, 0);
        Dialog beats = null;
        // The last shown dialog holding the beat list is taken as the beat picker.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.beats_list_rec) != null) {
                beats = dialog;
            }
        }
        RecyclerView list = beats.findViewById(R.id.beats_list_rec);
        // The beat list is filled asynchronously; one beat means the user's beats have loaded.
        JobServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.radio_button_beat).performClick();
        beats.findViewById(R.id.submit_beats).performClick();
        // The handle from start() is used here only to read what the server last kept under
        // BeatDetails.
        StubServer server = StubServer.start();
        // String.valueOf turns a not-yet-kept null into "null", so the check simply fails until
        // the beat detail arrives.
        JobServer.await(() -> String.valueOf(server.lastKept("BeatDetails")).contains("\"Client_Id\":\"307\""));
        assertTrue(server.lastKept("BeatDetails").contains("\"BId\":\"604\""));
    }

    @Test
    public void clientInactivatedFromTheActionModeLeavesTheList() throws Exception {
        MyDataFragment fragment = myData();
        JobServer.await(() -> fragment.mydataBeanArrayList.size() == 2);
        int lead = fragment.mydataBeanArrayList.get(0).getClient_Id().equals("307") ? 0 : 1;
        // Kept before it leaves the list so it can be made active again at the end.
        MyDataBean greenLeaf = fragment.mydataBeanArrayList.get(lead);
        // a long press on Green Leaf Cafe, Inactive in the action mode's menu, Yes
        fragment.onListItemSelect(lead);
        MyDataFragment.mActionMode.getMenu().performIdentifierAction(R.id.inactive_client, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Once inactive, only client 306 remains in the list.
        JobServer.await(() -> fragment.mydataBeanArrayList.size() == 1);
        assertEquals("306", fragment.mydataBeanArrayList.get(0).getClient_Id());
        // active again, for the other tests' list
        List<Object> answer = new ArrayList<>();
        // The stub server keeps the inactive state across tests, so without this the other tests'
        // two-client list would be one short.
        CRMBuildQueries.performInActiveUpdateClient(context, greenLeaf, JobServer.into(answer), "Active", "");
        JobServer.await(() -> !answer.isEmpty());
    }

    @Test
    public void rowSwipedLeftCallsTheClientAndAsksForTheCallsVisitOnReturn() throws Exception {
        MyDataFragment fragment = myData();
        JobServer.await(() -> fragment.mydataBeanArrayList.size() == 2);
        int sai = fragment.mydataBeanArrayList.get(0).getClient_Id().equals("306") ? 0 : 1;
        RecyclerView list = fragment.getView().findViewById(R.id.mydata_rec_view_aplha);
        // Laying the list out in 1000x4000 binds a holder for every row, including the one swiped
        // below.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        ItemTouchHelper swipe = null;
        // ItemTouchHelper attaches itself as an item decoration, so the loop finds it there; if
        // several match, the last one is kept.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            swipe = list.getItemDecorationAt(i) instanceof ItemTouchHelper ? (ItemTouchHelper) list.getItemDecorationAt(i) : swipe;
        }
        // The private callback is read by reflection so onSwiped can be called directly, with no
        // drag gesture.
        ItemTouchHelper.Callback callback = ReflectionHelpers.getField(swipe, "mCallback");
        // With CALL_PHONE granted the swipe can place the call instead of only asking for the
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        callback.onSwiped(list.findViewHolderForAdapterPosition(sai), ItemTouchHelper.LEFT);
        Intent call = shadowOf(fragment.getActivity()).getNextStartedActivity();
        // Other activities may start first, so started intents are skipped until the ACTION_CALL
        // one.
        while (call != null && !Intent.ACTION_CALL.equals(call.getAction())) {
            call = shadowOf(fragment.getActivity()).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9100000006", call.getDataString());
        // the call ends: the phone's state IDLE, then the app is back
        context.sendBroadcast(new Intent("android.intent.action.PHONE_STATE").putExtra("state", "IDLE"));
        shadowOf(Looper.getMainLooper()).idle();
        // onResume is called by hand to stand for the return to the app after the call.
        fragment.onResume();
        List<Dialog> visit = new ArrayList<>();
        JobServer.await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.findViewById(R.id.txt_activity) != null) {
                    visit.add(dialog);
                }
            }
            return !visit.isEmpty();
        });
        // The title joins client type and client name with a slash.
        assertEquals("Company/Sai Distributors", ((TextView) visit.get(0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void visitFormsSignatureStepOpensTheSignPad() throws Exception {
        MyDataFragment fragment = myData();
        List<Object> form = new ArrayList<>();
        // Loads the activity-form flow with id 2066 into Room, so the visit sheet has steps to
        // show.
        CRMNetworkUtil.LoadActivityFlow(context, JobServer.into(form), false, 2066, "");
        JobServer.await(() -> !form.isEmpty());
        // a phone with a camera, whose camera and gallery the person allowed
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        // the check-out's visit popup at Sai Distributors
        fragment.showPopupVisitStatus("306", "Company", "Sai Distributors", context, "", "", 0, new CallLogBean(), "1", "", "ActivityForm");
        // the seed's Signature step (DynamicTableContent 5552), its caption's id
        View signature = visitSheetShowing(5552).findViewById(5552);
        // The step's caption shows its name as a hint; its id is the flow's step id.
        assertEquals("Signature", ((TextView) signature).getHint().toString());
        ((View) signature.getParent().getParent()).performClick();
        Intent pad = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(SignPadActivity.class.getName(), pad.getComponent().getClassName());
        // The sign pad is given a media file name ending in .jpg for the signature image.
        assertTrue(pad.getStringExtra("media_name").endsWith(".jpg"));
    }

    @Test
    public void activitySavedWithNextContactsAndInviteesSendsEachInItsOwnField() throws Exception {
        MyDataFragment fragment = myData();
        List<Object> form = new ArrayList<>();
        CRMNetworkUtil.LoadActivityFlow(context, JobServer.into(form), false, 2066, "");
        JobServer.await(() -> !form.isEmpty());
        // the check-out's visit popup at Sai Distributors, its sheet's date, time and activity fields
        fragment.showPopupVisitStatus("306", "Company", "Sai Distributors", context, "", "", 0, new CallLogBean(), "1", "", "ActivityForm");
        // The date field is assigned only once the sheet is built, so this waits for the sheet.
        JobServer.await(() -> fragment.txtActvityDate != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // the next contact ticked in the sheet's next-contact picker
        ClientContactCallBean next = new ClientContactCallBean();
        next.setContact_Id("41");
        next.setName("Ravi");
        next.setDesignation("Buyer");
        // A fresh TextView is set as the next-contact field, and the picker is handed the same
        // view to fill.
        fragment.tv_NextContactPerson = new TextView(fragment.getActivity());
        fragment.showPopupContactsList(Collections.singletonList(next), fragment.getActivity(), "306", new StringBuilder(), "NextContactPerson", fragment.tv_NextContactPerson);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((CheckBox) ((LinearLayout) picker.findViewById(R.id.linear_layout_product_type)).getChildAt(0)).setChecked(true);
        picker.findViewById(R.id.submit_products).performClick();
        TagsBean colleague = new TagsBean();
        colleague.setId("104");
        ArrayList<TagsBean> invitees = new ArrayList<>();
        invitees.add(colleague);
        // Saves the activity with an empty JSON, the sheet, the fragment's contact lists as the
        // picker left them, and the one invitee with id 104.
        fragment.sendLeadInterest(new JSONObject(), "Company", sheet, new ArrayList<>(), new ArrayList<>(), "306",
                fragment.clientContactBeanArrayList, fragment.nextContactCallBeanArrayList, invitees, "Meeting", "CV-41", true);
        // the conversation queued for upload
        GeneralDao dao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        JobServer.await(() -> dao.getDataStorageEntity().size() == 1);
        String kept = dao.getDataStorageEntity().get(0).getDataJsonValue();
        // The stored JSON is passed as the message, so a failure shows what was queued.
        assertTrue(kept, kept.contains("\"Next_Person\":\"41\"") && kept.contains("\"invitewith\":\"104\""));
    }

    @Test
    public void searchIconWithTypedTextOpensTheServersSearch() throws Exception {
        MyDataFragment fragment = myData();
        // Typed text is sent as sai, so the search screen gets it in lower case.
        fragment.filterText.setText("Sai");
        fragment.searchImage.performClick();
        Intent search = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(SearchMyDataClientActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("sai", search.getStringExtra("searchText"));
        // TAG names the fragment class the search screen should show.
        assertEquals(MySearchDataFragment.class.getName(), search.getStringExtra("TAG"));
    }

    @Test
    public void tickedCheckBoxOfTheVisitFormIsSentAsTrue() throws Exception {
        MyDataFragment fragment = myData();
        List<Object> form = new ArrayList<>();
        CRMNetworkUtil.LoadActivityFlow(context, JobServer.into(form), false, 2066, "");
        JobServer.await(() -> !form.isEmpty());
        // a check box question under the seed's "Visit note" step
        ActivityDynamicWorkFlow samples = new ActivityDynamicWorkFlow();
        samples.setDynamicId(904);
        samples.setParentId(902);
        samples.setPageName("ActivityForm");
        samples.setDataType("checkbox");
        samples.setDisplayName("Samples left");
        samples.setIsRequired("0");
        samples.setPosition("2");
        samples.setClientType("");
        GeneralDao dao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        // Inserted into Room before the popup opens, so the sheet builds this question with the
        // seeded steps.
        dao.insertActivityWorkFlowList(Collections.singletonList(samples));
        // the check-out's visit popup at Sai Distributors
        fragment.showPopupVisitStatus("306", "Company", "Sai Distributors", context, "", "", 0, new CallLogBean(), "1", "", "ActivityForm");
        // Waits for the sheet that lays out step 904, then ticks its check box by clicking it.
        Dialog sheet = visitSheetShowing(904);
        sheet.findViewById(904).performClick();
        // the activity picked in the sheet's "Select Activity" field
        fragment.currentStageAction = new ActivityWorkFlow();
        sheet.findViewById(R.id.submit).performClick();
        // A one-element array lets the lambda store the row it finds; the last DynamicTableContent
        // row wins.
        String[] kept = {null};
        JobServer.await(() -> {
            for (DataStorageEntity row : dao.getDataStorageEntity()) {
                if ("DynamicTableContent".equals(row.getKeyword())) {
                    kept[0] = row.getDataJsonValue();
                }
            }
            return kept[0] != null;
        });
        // The ticked box is sent as the string true under its DynamicId 904.
        assertTrue(kept[0], kept[0].contains("{\"DynamicId\":\"904\",\"DynamicValue\":\"true\""));
    }

    @Test
    public void beatChosenInTheFilterListsItsClientsOnly() throws Exception {
        MyDataFragment fragment = myData();
        JobServer.await(() -> fragment.mydataBeanArrayList.size() == 2);
        GeneralDao dao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        // Beats and their details are loaded into Room with no callback, so the await below
        // watches the tables.
        CRMNetworkUtil.loadBeat(context, null);
        CRMNetworkUtil.loadBeatDetails(context, null);
        // Ready once some beat details exist and user 101 has exactly one beat.
        JobServer.await(() -> dao.countBeatDetailsEntity() > 0 && dao.getBeatEntity(new String[]{"101"}).size() == 1);
        // My beat data, then Shivajinagar Tuesday (below ALL Beat) ticked and submitted
        fragment.getView().findViewById(R.id.my_beat_data).performClick();
        Dialog[] beats = new Dialog[1];
        JobServer.await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.findViewById(R.id.beats_list_rec) != null) {
                    beats[0] = dialog;
                }
            }
            return beats[0] != null;
        });
        RecyclerView list = beats[0].findViewById(R.id.beats_list_rec);
        // Two rows: ALL Beat at position 0 and the user's beat at position 1.
        JobServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.check_box_beat).performClick();
        beats[0].findViewById(R.id.submit_beats).performClick();
        // Filtering by the beat leaves only client 306.
        JobServer.await(() -> fragment.mydataBeanArrayList.size() == 1);
        assertEquals("306", fragment.mydataBeanArrayList.get(0).getClient_Id());
    }

    @Test
    public void stageFilterOffersTheServersStages() throws Exception {
        MyDataFragment fragment = myData();
        // Sets the activity type the stage filter uses before tapping it.
        SharedPrefManager.SetPreferences(context, "ActivityType", "1");
        fragment.getView().findViewById(R.id.stage).performClick();
        JobServer.await(() -> {
            // peekNextStartedActivity reads the intent without removing it, so the await can check
            // it again on each round.
            Intent next = shadowOf(fragment.getActivity()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(ClientStageDispositionFilterActivity.class.getName());
        });
        List<String> stages = new ArrayList<>();
        // The stored workflow steps under parent 1 and of type Company are counted: two, the first
        // being Interested.
        for (ActivityWorkFlow step : SessionUtil.getAllActivityOffline(context)) {
            if (step.getParentId().equals("1") && step.getClientType().equals("Company")) {
                stages.add(step.getStepName());
            }
        }
        assertEquals(2, stages.size());
        assertEquals("Interested", stages.get(0));
    }

    @Test
    public void touchedLetterOfTheBarScrollsTheListToItsClients() throws Exception {
        MyDataFragment fragment = myData();
        JobServer.await(() -> fragment.mydataBeanArrayList.size() == 2);
        AlphabetIndexFastScrollRecyclerView list = fragment.getView().findViewById(R.id.mydata_rec_view_aplha);
        list.measure(0, 0);
        // A 100-pixel height splits the two-letter bar G, S into halves.
        list.layout(0, 0, 1000, 100);
        // the bar holds G and S; a finger on S, the lower half of the bar's right edge
        long now = SystemClock.uptimeMillis();
        // x 995 is at the right edge of the 1000-wide list, and y 90 is in the lower half, on S.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 995, 90, 0));
        // Laid out again so the scroll the touch asked for takes effect before the first visible
        // row is read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 100);
        int sai = fragment.mydataBeanArrayList.get(0).getClient_Id().equals("306") ? 0 : 1;
        assertEquals(sai, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void nearMeOrdersTheClientsByTheirDistanceFromThePhone() throws Exception {
        MyDataFragment fragment = myData();
        JobServer.await(() -> fragment.mydataBeanArrayList.size() == 2);
        // Fine location is granted so near me can read the simulated position.
        shadowOf(fragment.getActivity().getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // the phone at Sai Distributors, then at Green Leaf Cafe (about 1.2 km apart)
        shadowOf(manager).simulateLocation(at(18.531, 73.847));
        fragment.getView().findViewById(R.id.search_nearby).performClick();
        JobServer.await(() -> fragment.mydataBeanArrayList.get(0).getClient_Id().equals("306"));
        // With the phone at the first client, the second's distance reads about 1.2, within 0.1.
        assertEquals(1.2, Double.parseDouble(fragment.mydataBeanArrayList.get(1).getDistance()), 0.1);
        shadowOf(manager).simulateLocation(at(18.522, 73.841));
        fragment.getView().findViewById(R.id.search_nearby).performClick();
        // After the phone moves to (18.522, 73.841), a second tap re-sorts the list and client 307
        // comes first.
        JobServer.await(() -> fragment.mydataBeanArrayList.get(0).getClient_Id().equals("307"));
    }
}
