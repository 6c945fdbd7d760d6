/*
 * Robolectric tests of the field-activities list and its forms. Helpers prepare state: a cleared
 * Room database with a logged-in user, events and visit rows written directly through GeneralDao,
 * connectivity removed through the ConnectivityManager shadow, and forms fetched from the stub
 * server through CRMNetworkUtil and stored through CRMOfflineDataUtil. Tests then click row
 * buttons or form controls. They check toasts, started intents, bodies the server kept, or
 * DataStorage rows queued in the database. The last test calls
 * CRMQuestionFormDialog.checkActivityDynamicWorkFlow directly, with no screen.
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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.JobServer;
import com.eltatia.R;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.dbGoogleRoom.entities.DynamicFormEvent;
import com.eltatia.dbGoogleRoom.entities.FieldActivityChildEntity;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.fragments.FieldActivityFragment;
import com.eltatia.stubserver.StubServer;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMQuestionFormDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FieldActivitiesListActivityTest {

    @Test
    public void showsFieldActivityFragmentWithTheExtras() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FieldActivitiesListActivity.class)
                .putExtra("activityType", "Demo").putExtra("field_activity", "Field_Activity_Auto_Created");
        FieldActivitiesListActivity activity = Robolectric.buildActivity(FieldActivitiesListActivity.class, intent).setup().get();
        // Idling the main looper runs the pending fragment transaction, so findFragmentById finds
        // the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(fragment instanceof FieldActivityFragment);
        // The activityType extra must arrive unchanged as the fragment's argument.
        assertEquals("Demo", fragment.getArguments().getString("activityType"));
    }

    /**
     * Builds a Pending ActivityPlan event for employee 101 titled after its id. isCheckin "1"
     * marks it checked in; "0" marks it not checked in.
     */
    private static DynamicFormEvent event(String id, String isCheckin) {
        DynamicFormEvent event = new DynamicFormEvent();
        event.setEventID(id);
        event.setEventName("ActivityPlan");
        event.setTitle("Dealer meet " + id);
        event.setEmpId("101");
        event.setStatus("Pending");
        event.setIsCheckin(isCheckin);
        return event;
    }

    /** Asha logged in on an empty database, with the server's stand-in running. */
    private static GeneralDao ashaOnAnEmptyDatabase(Context context) throws Exception {
        // clearAllTables then empties every Room table, so rows left by earlier tests cannot show
        // up in the list.
        StubServer.start();
        CRMGoogleRoomDatabase.getInstance(context).clearAllTables();
        JobServer.login(context, "asha", "asha@123");
        return CRMGoogleRoomDatabase.getInstance(context).generalDao();
    }

    /** The activity list opened with no network at all, once it lists that many activities. */
    private static RecyclerView offlineActivityList(Context context, int rows) throws Exception {
        // The active network is set to null, and both WIFI and MOBILE report DISCONNECTED. Either
        // kind of connectivity check therefore finds no connection.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, false,
                    NetworkInfo.State.DISCONNECTED));
        }
        FieldActivitiesListActivity activity = Robolectric.buildActivity(FieldActivitiesListActivity.class).setup().get();
        RecyclerView events = activity.findViewById(R.id.product_list);
        // Polls until the adapter holds exactly rows items. The list is returned without layout;
        // callers lay it out or bind rows themselves.
        JobServer.await(() -> events.getAdapter() != null && events.getAdapter().getItemCount() == rows);
        return events;
    }

    // The row's button reads the label the adapter compares, so a start is refused while another
    // activity is still checked in.
    @Test
    public void startActivityIsRefusedWhileAnotherActivityIsCheckedIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        GeneralDao dao = ashaOnAnEmptyDatabase(context);
        // One ActivityPlan form content with DbFeild "startactivity", stored before the list
        // opens.
        DynamicFormContent start = new DynamicFormContent();
        start.setId("1");
        start.setPageName("ActivityPlan");
        start.setClientType("");
        start.setIsForm("1");
        start.setDbFeild("startactivity");
        dao.insertDynamicFormContent(Collections.singletonList(start));
        // E1 is checked in ("1") and E2 is not ("0"). Each gets a FieldActivityChildEntity whose
        // id and event id equal the event id.
        for (String[] e : new String[][]{{"E1", "1"}, {"E2", "0"}}) {
            dao.insertDynamicFormEvent(event(e[0], e[1]));
            FieldActivityChildEntity visit = new FieldActivityChildEntity();
            visit.setId(e[0]);
            visit.setEId(e[0]);
            dao.insertFieldActivity(visit);
        }
        RecyclerView events = offlineActivityList(context, 2);
        RecyclerView.Adapter adapter = events.getAdapter();
        TextView startButton = null;
        // Every position is created and bound through the adapter directly, so rows exist
        // regardless of screen space. The last row whose button reads activity_checkin is kept. If
        // none matches, startButton stays null and the click below throws.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(events, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            TextView button = row.itemView.findViewById(R.id.visit_check_in_text);
            if (button.getText().toString().equals(context.getString(R.string.activity_checkin))) {
                startButton = button;
            }
        }
        startButton.performClick();
        // The refusal shows as a toast, because E1 is still checked in.
        assertEquals("Please complete your activity first.", ShadowToast.getTextOfLatestToast());
        // E2 must still be "0" in the database, so the refused start changed nothing.
        for (DynamicFormEvent saved : dao.getDynamicFormEvent()) {
            if (saved.getEventID().equals("E2")) {
                assertEquals("0", saved.getIsCheckin());
            }
        }
    }

    // An activity with no visit rows yet (its child list empty) is listed, offering its start.
    @Test
    public void anActivityWithoutVisitsIsListed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        GeneralDao dao = ashaOnAnEmptyDatabase(context);
        // Only the event is stored, with no FieldActivityChildEntity rows for it.
        dao.insertDynamicFormEvent(event("E3", "0"));
        RecyclerView events = offlineActivityList(context, 1);
        // Layout is needed so findViewHolderForAdapterPosition(0) returns a holder instead of
        // null.
        events.measure(0, 0);
        events.layout(0, 0, 1000, 2000);
        TextView button = events.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.visit_check_in_text);
        assertEquals(context.getString(R.string.activity_checkin), button.getText().toString());
    }

    // The server's ActivityPlan form as the sync stores it: one node whose children are the
    // fields; the typed title, destination and remarks are sent with the new activity.
    @Test
    public void addActivityFormTakesATitleAndSendsTheActivity() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The server is kept so the test can read the bodies it stored through lastKept.
        StubServer server = StubServer.start();
        storeAshasActivityForms(context);

        FieldActivitiesListActivity activity = Robolectric.buildActivity(FieldActivitiesListActivity.class).setup().get();
        // Lets the list's start-up work on the main looper finish before the label is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.inventory_in_hand_label).performClick();
        // The test waits for a dialog that has parent_list, the question list of the form.
        JobServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.parent_list) != null);
        Dialog form = ShadowDialog.getLatestDialog();
        RecyclerView questions = form.findViewById(R.id.parent_list);
        // The form has a single question node; its children are the title, destination and remarks
        // fields, in that order.
        JobServer.await(() -> questions.getChildCount() == 1);
        ViewGroup answers = questions.getChildAt(0).findViewById(R.id.answer_selection_all_view);
        ((EditText) answers.getChildAt(0)).setText("Retailer training");
        ((EditText) answers.getChildAt(1)).setText("Shivajinagar market");
        ((EditText) answers.getChildAt(2)).setText("Samples handed over");
        form.findViewById(R.id.submit).performClick();
        // Waits until the FieldEvent body with the typed title arrives. The destination is checked
        // in that same body, and the remarks in the FieldEventChild body.
        JobServer.await(() -> server.lastKept("FieldEvent") != null && server.lastKept("FieldEvent").contains("Retailer training"));
        assertTrue(server.lastKept("FieldEvent").contains("\"Destination\":\"Shivajinagar market\""));
        assertTrue(server.lastKept("FieldEventChild").contains("\"Remarks\":\"Samples handed over\""));
    }

    /** Asha logged in on an empty database, with the server's activity forms stored as the sync stores them. */
    @SuppressWarnings("unchecked")
    private static void storeAshasActivityForms(Context context) throws Exception {
        // Clears the tables before logging in, so the stored forms are the only ActivityPlan forms
        // present.
        CRMGoogleRoomDatabase.getInstance(context).clearAllTables();
        JobServer.login(context, "asha", "asha@123");
        List<Object> rows = new ArrayList<>();
        // The callback from JobServer.into collects results into rows. After the await,
        // rows.get(0) is read as a retrofit Response whose body holds the ActivityDynamicWorkFlow
        // items handed to insertActivityFlow.
        CRMNetworkUtil.loadGetTableStructureData(context, JobServer.into(rows), 1051, false);
        JobServer.await(() -> !rows.isEmpty());
        List<Object> stored = new ArrayList<>();
        CRMOfflineDataUtil.insertActivityFlow(context, JobServer.into(stored), false,
                new ArrayList<>((Collection<ActivityDynamicWorkFlow>) ((retrofit2.Response<?>) rows.get(0)).body()));
        // Waits for insertActivityFlow to report, so the forms are stored before the caller
        // continues.
        JobServer.await(() -> !stored.isEmpty());
    }

    /**
     * Asha's Store survey, checked in, with the company's settings and forms as the sync stores
     * them, offline; the list shows its row.
     */
    @SuppressWarnings("unchecked")
    private static RecyclerView checkedInSurvey(Context context) throws Exception {
        StubServer.start();
        storeAshasActivityForms(context);
        List<Object> stored = new ArrayList<>();
        // The admin-setting load and the general-data insert both report into the same stored
        // list.
        CRMNetworkUtil.loadAdminSetting(context, JobServer.into(stored), 1031, false);
        List<Object> generalData = new ArrayList<>();
        CRMNetworkUtil.loadGetTableStructureData(context, JobServer.into(generalData), 1001, false);
        JobServer.await(() -> !generalData.isEmpty());
        CRMOfflineDataUtil.insertGeneralData(context, JobServer.into(stored), new ArrayList<>((Collection) ((retrofit2.Response<?>) generalData.get(0)).body()));
        // A size of 2 means both have reported. Waiting for only one would let the list open with
        // half the settings.
        JobServer.await(() -> stored.size() == 2);
        GeneralDao dao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        DynamicFormContent start = new DynamicFormContent();
        start.setId("1");
        start.setPageName("ActivityPlan");
        start.setClientType("");
        start.setIsForm("1");
        start.setDbFeild("startactivity");
        // The same start form content as in the refusal test, so the survey row has its start
        // field.
        dao.insertDynamicFormContent(Collections.singletonList(start));
        // Event 5430 is checked in ("1") and retitled; visit 5431 belongs to it.
        DynamicFormEvent survey = event("5430", "1");
        survey.setTitle("Store survey");
        dao.insertDynamicFormEvent(survey);
        FieldActivityChildEntity visit = new FieldActivityChildEntity();
        visit.setId("5431");
        visit.setEId("5430");
        dao.insertFieldActivity(visit);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the active network is removed here, after every server load above has finished.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        // The camera feature and permissions are set before the list opens, so the form's photo
        // and signature controls can be used.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // the provider that the picasso library's manifest declares, which a device creates at start
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);

        FieldActivitiesListActivity activity = Robolectric.buildActivity(FieldActivitiesListActivity.class).setup().get();
        RecyclerView events = activity.findViewById(R.id.product_list);
        // Lays out the single survey row, so callers can reach its views through position 0.
        JobServer.await(() -> events.getAdapter() != null && events.getAdapter().getItemCount() == 1);
        events.measure(0, 0);
        events.layout(0, 0, 1000, 2000);
        return events;
    }

    // Its in-process form takes the customer's signature on the sign pad, and its submit asks for
    // the final submission, which queues the answers.
    @Test
    public void storeSurveyFormTakesASignatureAndAsksForTheFinalSubmission() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView events = checkedInSurvey(context);
        // The RecyclerView's context is the list activity; it is cast so its shadow can see
        // started intents.
        FieldActivitiesListActivity activity = (FieldActivitiesListActivity) events.getContext();
        GeneralDao dao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        // The row's activity button opens the in-process form as the latest dialog.
        events.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.activity).performClick();
        JobServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.parent_list) != null);
        Dialog form = ShadowDialog.getLatestDialog();
        RecyclerView questions = form.findViewById(R.id.parent_list);
        JobServer.await(() -> questions.getChildCount() == 1);
        ViewGroup answers = questions.getChildAt(0).findViewById(R.id.answer_selection_all_view);
        // The second answer view is the signature control; clicking it starts SignPadActivity.
        answers.getChildAt(1).performClick();
        Intent sign = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignPadActivity.class.getName(), sign.getComponent().getClassName());
        // Acting as the sign pad, the test writes a JPEG named by the intent's media_name extra in
        // the app's file directory before returning RESULT_OK.
        try (FileOutputStream out = new FileOutputStream(new File(CRMImageUtil.getFileDir(context), sign.getStringExtra("media_name")))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(sign, Activity.RESULT_OK, null);
        // The form's submit opens a confirmation dialog; the test waits for its
        // final_submission_check_box and then clicks that dialog's submit.
        form.findViewById(R.id.submit).performClick();
        JobServer.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.final_submission_check_box) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        // The queued DynamicTableContent row must mention the signature file's name, which shows
        // the signature went into the answers.
        JobServer.await(() -> dao.getDataStorageEntity().stream().anyMatch(queued -> "DynamicTableContent".equals(queued.getKeyword())
                && queued.getDataJsonValue().contains(sign.getStringExtra("media_name"))));
    }

    // End Activity asks the survey's check-out questions; the answer is queued for the server.
    @Test
    public void storeSurveyEndAsksItsCheckOutQuestions() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView events = checkedInSurvey(context);
        // On a checked-in row this button ends the activity and opens its check-out form.
        events.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.visit_check_in_text).performClick();
        JobServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.parent_list) != null);
        Dialog form = ShadowDialog.getLatestDialog();
        RecyclerView questions = form.findViewById(R.id.parent_list);
        JobServer.await(() -> questions.getChildCount() == 1);
        ViewGroup answers = questions.getChildAt(0).findViewById(R.id.answer_selection_all_view);
        // The hint "Survey outcome" shows the form asks the survey's check-out question and not
        // its start question.
        assertEquals("Survey outcome", ((EditText) answers.getChildAt(0)).getHint().toString());
        ((EditText) answers.getChildAt(0)).setText("Reorder due");
        form.findViewById(R.id.submit).performClick();
        GeneralDao dao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        // The answer is queued in the database as a DynamicTableContent row, not sent directly,
        // since the list is offline.
        JobServer.await(() -> dao.getDataStorageEntity().stream().anyMatch(queued -> "DynamicTableContent".equals(queued.getKeyword())
                && queued.getDataJsonValue().contains("Reorder due")));
    }

    // Add client on the checked-in survey opens the form of the company's client type for it.
    @Test
    public void storeSurveyAddsAClient() throws Exception {
        RecyclerView events = checkedInSurvey(RuntimeEnvironment.getApplication());
        FieldActivitiesListActivity activity = (FieldActivitiesListActivity) events.getContext();
        View addClient = events.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_add_client);
        // The add-client icon must be visible on the checked-in row before it is clicked.
        assertTrue(addClient.isShown());
        addClient.performClick();
        // The test polls, because the form intent is not necessarily started during the click
        // itself.
        JobServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(DynamicFieldActivity.class.getName(), form.getComponent().getClassName());
        // The form is opened for client type "Company", tied to event 5430.
        assertEquals("Company", form.getStringExtra("client_type_value"));
        assertEquals("5430", form.getStringExtra("EventId"));
    }

    // A required photo counts as given once stored for the activity, or once taken under its
    // answered question (its id joins the question's answer); until then the form is held back.
    @Test
    public void requiredPhotoHoldsTheFormUntilItIsThere() {
        ActivityDynamicWorkFlow photo = new ActivityDynamicWorkFlow();
        photo.setDynamicId(5412);
        photo.setParentId(5410);
        photo.setDataType("liveimage");
        photo.setIsRequired("true");
        photo.setValueForItem("/files/sign.jpg");
        // A required photo with a stored value passes, even with a null first argument and no
        // answers.
        assertTrue(CRMQuestionFormDialog.checkActivityDynamicWorkFlow(null, photo, new HashMap<>()));
        // The stored value is cleared, so only the answer path can satisfy the photo.
        photo.setValueForItem("");
        ActivityDynamicWorkFlow question = new ActivityDynamicWorkFlow();
        question.setDynamicId(5410);
        question.setIsRequired("true");
        question.setChild(new ArrayList<>(Collections.singletonList(photo)));
        Map<Integer, String> answers = new HashMap<>(Collections.singletonMap(5410, "Yes"));
        // The answer "Yes" alone does not name the photo, so the required question fails.
        assertFalse(CRMQuestionFormDialog.checkActivityDynamicWorkFlow(null, question, answers));
        // "Yes,5412" carries the photo's dynamic id 5412 after the comma, so the photo counts as
        // taken and the check passes.
        answers.put(5410, "Yes,5412");
        assertTrue(CRMQuestionFormDialog.checkActivityDynamicWorkFlow(null, question, answers));
    }
}
