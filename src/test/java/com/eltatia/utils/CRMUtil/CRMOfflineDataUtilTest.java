/*
 * Exercises the database helpers of CRMOfflineDataUtil, which run their work on AsyncTask's pool
 * and answer on the main looper through a CRMResponseListener. The listener writes into two
 * one-element arrays, answer and code. awaitAnswer pumps the main looper until answer is set, so a
 * test must clear answer before making a second call. Every test starts and ends with an emptied
 * database, seeds rows through GeneralDao where needed, calls one helper, then checks both the
 * answer and the rows left behind.
 */
package com.eltatia.utils.CRMUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.eltatia.Model.Order;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.EmptyDatabase;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.dbGoogleRoom.entities.SyncDataEntity;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CRMOfflineDataUtilTest {

    /**
     * Filled by the listener: answer[0] stays null until a reply arrives, which is what
     * awaitAnswer polls, and code[0] holds that reply's request code.
     */
    private final Object[] answer = new Object[1];
    private final int[] code = new int[1];

    private final CRMResponseListener listener = new CRMResponseListener() {
        @Override
        public void onResponse(Object object, int requestCode) {
            // A null response is stored as the string "null" so that awaitAnswer still sees an
            // answer, and any failure is stored as "fail".
            answer[0] = object == null ? "null" : object;
            code[0] = requestCode;
        }

        @Override
        public void onFail(String message, int requestCode) {
            answer[0] = "fail";
            code[0] = requestCode;
        }
    };

    /** The work runs on AsyncTask's pool and answers on the main looper. */
    private void awaitAnswer() throws InterruptedException {
        // Runs up to 500 rounds of 10 ms, about five seconds, idling the main looper each round so
        // that a posted answer gets delivered.
        for (int i = 0; i < 500 && answer[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer", answer[0]);
    }

    @Before
    public void setUp() {
        EmptyDatabase.clear();
    }

    @After
    public void tearDown() {
        EmptyDatabase.clear();
    }

    /** An API row of the group: its Type is the group's name. */
    private SyncDataEntity syncRow(String group, String api) {
        SyncDataEntity row = new SyncDataEntity();
        row.setGroupName(group);
        row.setApiName(api);
        row.setType(group);
        row.setSyncStatus("2");
        return row;
    }

    @Test
    public void queuesARowAndDeletesItByClientAndKeyword() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        GeneralDao dao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        DataStorageEntity row = new DataStorageEntity();
        row.setKeyword("saveClientConversation");
        row.setClintId("C1");
        row.setDataJsonValue(new JSONObject().put("Client_Id", "C1").toString());
        // The helper answers with the request code passed last, 1018, and the stored row is then
        // found by client id and keyword.
        CRMOfflineDataUtil.insertDataStorage(context, listener, false, row, 0, 0, 1018);
        awaitAnswer();
        assertEquals(1018, code[0]);
        assertEquals(1, dao.countDataStorageEntity());
        assertEquals("C1", dao.getDataStorageEntity("C1", "saveClientConversation").getClintId());

        // Cleared so that awaitAnswer waits for the delete's own answer instead of seeing the
        // insert's.
        answer[0] = null;
        // Deletes by the same client id and keyword, which must leave the table empty.
        CRMOfflineDataUtil.deleteDataStorageEntity(context, listener, false, 0, 0, 0, "C1", "saveClientConversation");
        awaitAnswer();
        assertEquals(0, dao.countDataStorageEntity());
    }

    @Test
    public void resetReplacesTheSyncRows() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        GeneralDao dao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        ArrayList<SyncDataEntity> old = new ArrayList<>();
        old.add(syncRow("GeneralSetting", "AdminSetting"));
        old.add(syncRow("Beat", "Beat"));
        // Two rows are stored directly, and the reset must drop both rather than add to them.
        dao.syncDataEntity(old);

        ArrayList<SyncDataEntity> fresh = new ArrayList<>();
        fresh.add(syncRow("Product", "ProductVariant"));
        // After the reset only the single fresh row remains, and it can be found by group and API
        // name.
        CRMOfflineDataUtil.resetSyncData(context, listener, false, fresh);
        awaitAnswer();
        assertEquals(1, dao.countSyncData());
        assertNotNull(dao.getSingleSyncData("Product", "ProductVariant"));
    }

    @Test
    public void statusFilterOffersOnlyTheChoicesTheSettingsSwitchOn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AdminSetting active = new AdminSetting();
        active.setType("ActiveClientOnMyData");
        ArrayList<AdminSetting> settings = new ArrayList<>();
        settings.add(active);
        // Only the ActiveClientOnMyData setting is present, so exactly two choices are expected:
        // All first, then Active Client.
        CRMGoogleRoomDatabase.getInstance(context).generalDao().adminSetting(settings);

        CRMOfflineDataUtil.loadActivcInactiveType(context, listener, false, 7028);
        awaitAnswer();
        assertEquals(7028, code[0]);
        List<PropertyTypeBean> choices = (List<PropertyTypeBean>) answer[0];
        assertEquals(2, choices.size());
        assertEquals("All", choices.get(0).getValue());
        assertEquals("Active Client", choices.get(1).getValue());
    }

    /**
     * Builds a quotation-form field for client type Company; the test expects a field with a null
     * subType to appear in the form of any sub type.
     */
    private static DynamicFormContent field(String id, String subType) {
        DynamicFormContent field = new DynamicFormContent();
        field.setId(id);
        field.setPageName("Company_QuotationForm");
        field.setClientType("Company");
        field.setIsForm("1");
        field.setFormByType(subType);
        field.setDbFeild("Field" + id);
        return field;
    }

    @Test
    public void quotationFormOfASubTypeHoldsItsOwnAndTheSharedFields() throws Exception {
        List<DynamicFormContent> fields = new ArrayList<>();
        fields.add(field("1", "Distributor"));
        fields.add(field("2", "Retailer"));
        fields.add(field("3", null));
        CRMGoogleRoomDatabase.getInstance(RuntimeEnvironment.getApplication()).generalDao().insertDynamicFormContent(fields);
        // as PhysicalFileInformationPddActivity asks for a distributor's form
        CRMOfflineDataUtil.loadDynamicFormContent(RuntimeEnvironment.getApplication(), listener, false, "Company_QuotationForm", "Company", "Distributor");
        awaitAnswer();
        List<DynamicFormContent> form = (List<DynamicFormContent>) answer[0];
        // Distributor's Field1 and the shared Field3 come back in that order, and Retailer's
        // Field2 is left out.
        assertEquals(2, form.size());
        assertEquals("Field1", form.get(0).getDbFeild());
        assertEquals("Field3", form.get(1).getDbFeild());
    }

    @Test
    public void clientReplyThatIsNoClientAnswersFail() throws Exception {
        JSONObject reply = new JSONObject().put("ClientId", "301").put("ClientName", new JSONObject().put("First", "Shree"));
        // Asserted without waiting: for this reply the helper calls onFail on the calling thread
        // with code 1005.
        CRMOfflineDataUtil.buildSingleClient(RuntimeEnvironment.getApplication(), listener, false, 0, 1005, reply, "301", true, "");
        assertEquals("fail", answer[0]);
        assertEquals(1005, code[0]);
    }

    @Test
    public void suggestedOrderFillsTheCartUpToTheStockInHand() throws Exception {
        ArrayList<ProductVariantInventoryEntity> products = new ArrayList<>();
        // Each row gives the variant, its suggested quantity and its C1 stock.
        for (String[] p : new String[][]{{"V1", "5", "3"}, {"V2", "4", "9"}, {"V3", "0", "9"}}) {
            ProductVariantInventoryEntity product = new ProductVariantInventoryEntity();
            product.setVariantId(p[0]);
            product.setSuggestedqty(p[1]);
            product.setC1(p[2]);
            products.add(product);
        }
        LinkedHashMap<String, Order> cart = new LinkedHashMap<>();
        // V1 asks for 5 with 3 in hand and gets 3, V2 asks for 4 with 9 in hand and gets 4, and V3
        // asks for 0 and gets no line, so the cart holds two entries and the answer comes under
        // 2025.
        CRMOfflineDataUtil.loadSuggestedOrder(RuntimeEnvironment.getApplication(), listener, false, "C1", "c1", products, cart, true, false, "c1");
        awaitAnswer();
        assertEquals(2025, code[0]);
        assertEquals(false, answer[0]);
        assertEquals(2, cart.size());
        assertEquals(3, cart.get("V1").getQuantity());
        assertEquals(4, cart.get("V2").getQuantity());
    }
}
