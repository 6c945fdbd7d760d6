/*
 * Drives the app's own upload, download and screen code against StubServer and checks that each
 * value comes back unchanged. Where the app keeps the data, the check reloads it into the Room
 * database; where the app only sends, it reads the request StubServer kept, through lastKept.
 * StubServer starts once for the class. Every test begins from an emptied database and a fresh
 * login, so no test sees rows or a session left by another. Each asynchronous call reports into a
 * list through into, and await polls that list, the database or the screen before any assertion
 * runs.
 */
package com.eltatia.stubserver;

import static com.eltatia.JobServer.await;
import static com.eltatia.JobServer.into;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.JobServer;
import com.eltatia.R;
import com.eltatia.activities.MBQProductList;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.EmptyDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AuditInventory;
import com.eltatia.dbGoogleRoom.entities.ProductVariantEntity;
import com.eltatia.help.ExpandableVideoHelpActivity;
import com.eltatia.utils.CRMUtil.CRMAqueryWay;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMVolleyNetworkUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Writes then reads of the stock audit, MBQ, help, messages and the error log through the app's
 * own network code and screens, logged in as asha; where the app only writes, the stand-in's
 * record is the read.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStockHelpLogTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Taken from the app-wide database instance, so it reads the same rows that the network and
     * screen code write.
     */
    private final GeneralDao dao = CRMGoogleRoomDatabase.getInstance(RuntimeEnvironment.getApplication()).generalDao();
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Kept in a static field so that tests with nothing local to reload can read the requests
        // it kept.
        server = StubServer.start();
    }

    @Before
    public void login() throws Exception {
        // Cleared before the login, so rows from an earlier test cannot go out with this test's
        // upload.
        EmptyDatabase.clear();
        JobServer.login(context, "asha", "asha@123");
    }

    @After
    public void clear() {
        EmptyDatabase.clear();
    }

    @Test
    public void closingStockUploadIsReadBackAsTheClientsInventory() throws Exception {
        dao.insertAuditInventory(closingStock("202", "12"));
        List<Object> answers = new ArrayList<>();
        // The upload is expected to mark the row as sent, which is why the query for unsent rows
        // returns nothing afterwards.
        CRMNetworkUtil.uploadOrderInventory(context, dao, into(answers));
        await(() -> !answers.isEmpty());
        assertEquals(0, dao.getAuditInventory(false).size());
        // Deleting the local copy leaves the load below as the only way the row can come back, so
        // the reads prove the server kept what was sent.
        dao.deleteAuditInventory("306");
        answers.clear();
        CRMNetworkUtil.loadAuditInventoryInToDataBase(context, "306", into(answers), false, 3000);
        await(() -> !answers.isEmpty());
        AuditInventory read = dao.getAuditInventory("306");
        assertEquals("202", read.getVariantId());
        assertEquals("12", read.getInhand());
        assertEquals("closing", read.getInventoryType());
    }

    @Test
    public void stockSavedWhileTheUploadIsOnItsWayStaysToBeSent() throws Exception {
        dao.insertAuditInventory(closingStock("202", "12"));
        // as ReceiveOrderWiseProductListActivity runs the upload: the body, the post, the answer
        List<Object> answers = new ArrayList<>();
        // The first answer is the JSON body, which the post below sends unchanged as
        // answers.get(0).
        CRMOfflineDataUtil.uploadOrderInventory(context, into(answers), false, 1);
        await(() -> answers.size() == 1);
        // Saved after the body was built, so this row is not part of the upload, and the sync
        // check must leave it unsent while variant 202 counts as sent.
        dao.insertAuditInventory(closingStock("203", "5"));
        CRMVolleyNetworkUtil.callTheVolleyTarget(context, URLConstants.BASE_URL + "Order/InsertOrderInventory", (JSONObject) answers.get(0),
                into(answers), false, 2);
        await(() -> answers.size() == 2);
        // The server's reply, answer 1, goes to checkSyncOrNot, and after it only variant 203
        // should remain unsent.
        CRMOfflineDataUtil.checkSyncOrNot(context, (JSONObject) answers.get(1), into(answers), false, 3);
        await(() -> answers.size() == 3);
        List<AuditInventory> unsent = dao.getAuditInventory(false);
        assertEquals(1, unsent.size());
        assertEquals("203", unsent.get(0).getVariantId());
    }

    /**
     * Builds one unsent closing-stock row for client 306 and product 1; rows differ only in
     * variant and quantity in hand.
     */
    private static AuditInventory closingStock(String variantId, String inHand) {
        AuditInventory closing = new AuditInventory();
        closing.setClientid("306");
        closing.setProductId("1");
        closing.setVariantId(variantId);
        closing.setInhand(inHand);
        closing.setInventoryType("closing");
        closing.setSync(false);
        return closing;
    }

    @Test
    public void mbqSavedOnTheScreenIsReadBackForTheClient() throws Exception {
        ProductVariantEntity variant = new ProductVariantEntity();
        variant.setVariantId("202");
        variant.setProductId("1");
        variant.setProductName("Sunrise Tea");
        // A single variant in the database gives the screen's list exactly one row, and the await
        // below waits for that row before a quantity is added.
        dao.insertProductVariantData(new ArrayList<>(Collections.singletonList(variant)));
        Intent intent = new Intent(context, MBQProductList.class).putExtra("clientId", "306");
        MBQProductList screen = Robolectric.buildActivity(MBQProductList.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.product_list);
        await(() -> list.getAdapter().getItemCount() == 1);
        ProductVariantInventoryEntity product = new ProductVariantInventoryEntity();
        product.setVariantId("202");
        // Sets 4 as the suggested quantity of variant 202, and that 4 is what the reload must
        // return.
        screen.addProduct(product, 4, 1);
        // as the confirm dialog of the save does
        screen.onResponse(null, 2212);
        // Waiting for the screen to finish marks the end of the save before the local MBQ row is
        // removed.
        await(screen::isFinishing);
        dao.deleteMBQ("202");
        List<Object> answers = new ArrayList<>();
        CRMNetworkUtil.loadMBQInToDataBase(context, "306", into(answers), false);
        await(() -> !answers.isEmpty());
        // Looked up by client and today's date; one row with suggested quantity 4 shows the saved
        // value survived the round trip.
        List<ProductVariantInventoryEntity> read = dao.getMBQListForOrder("306", CRMStringUtil.getCurrentDate());
        assertEquals(1, read.size());
        assertEquals("4", read.get(0).getSuggestedqty());
    }

    @Test
    public void videoHelpListsOnlyTheLanguagesVideos() throws Exception {
        // The extras ask for videos in one language, and the list must then hold a single item.
        Intent intent = new Intent(context, ExpandableVideoHelpActivity.class).putExtra("type", "video").putExtra("lang", "Hindi");
        ExpandableVideoHelpActivity activity = Robolectric.buildActivity(ExpandableVideoHelpActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.expandable_help);
        // The adapter being set marks the end of loading, so the count is read only after it
        // appears.
        await(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void autoWhatsappOfAnOrderReachesTheMessagingService() throws Exception {
        // No screen is passed, and 5001 must come back as cmpid in the kept request; the success
        // toast marks the end of the send.
        CRMAqueryWay.sendAutoWhatsapp(context, null, "5001");
        await(() -> "Order Send Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing of this message is stored locally, so the request StubServer kept under
        // WhatsAppMessage is the record to read.
        JSONObject sent = new JSONObject(server.lastKept("WhatsAppMessage"));
        assertEquals("5001", sent.getString("cmpid"));
        assertEquals("whatsup", sent.getString("msgtype"));
    }

    @Test
    public void failedUploadIsSentAsTheErrorLogAndDroppedLocally() throws Exception {
        // A reply whose Message is False is expected to leave exactly one row in the error store,
        // which the await below counts.
        CRMBuildQueries.pushInsertData(context, new JSONObject().put("Client_Id", "306"), "{\"Message\":\"False\"}", "Client/SaveConversation");
        await(() -> dao.getDataStorageErrorOccur().size() == 1);
        // The next upload is expected to send the stored error and then drop it, leaving the store
        // empty.
        CRMNetworkUtil.uploadProductOrderIntoServer(context, null);
        await(() -> dao.getDataStorageErrorOccur().isEmpty());
        // The kept log carries the endpoint of the failed call as Title, and 101 is the Emp_Id the
        // test expects for the current login.
        JSONObject log = new JSONObject(server.lastKept("ErrorLog"));
        assertEquals("Client/SaveConversation", log.getString("Title"));
        assertEquals("101", log.getString("Emp_Id"));
    }
}
