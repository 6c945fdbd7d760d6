package com.eltatia.stubserver;

import com.eltatia.Model.NotificationEntity;
import com.eltatia.bean.FieldActivityDataEntity;
import com.eltatia.bean.User;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.entities.BeatEntity;
import com.eltatia.dbGoogleRoom.entities.GeneralDataPoListEntity;
import com.eltatia.dbGoogleRoom.entities.OrderTrackEntity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The server's stand-in reached at the app's own URLs (URLConstants) and read into the app's beans.
 * Needs the run settings -Djdk.net.hosts.file=target/stub/hosts -Djavax.net.ssl.trustStore=
 * target/stub/trust.p12 -Djavax.net.ssl.trustStorePassword=changeit.
 */
public class StubServerTest {
    private static final OkHttpClient HTTP = new OkHttpClient();

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    private static String call(String url, String json) throws Exception {
        Request.Builder b = new Request.Builder().url(url);
        if (json != null) {
            b.post(RequestBody.create(MediaType.get("application/json"), json));
        }
        return HTTP.newCall(b.build()).execute().body().string();
    }

    private static String login(String user, String password) throws Exception {
        return call(URLConstants.BASE_URL + URLConstants.ValidateToken, "{\"username\":\"" + user + "\",\"password\":\"" + password + "\"}");
    }

    @Test
    public void seedEmployeeLogsInAndGetsOwnBeats() throws Exception {
        User[] users = new Gson().fromJson(call(URLConstants.BASE_URL + URLConstants.validateUser + "rahul", null), User[].class);
        assertEquals("102", users[0].getEmpId());
        JsonObject session = JsonParser.parseString(login("rahul", "rahul@123")).getAsJsonObject();
        assertTrue(session.get("Status").getAsBoolean());
        String beats = call(URLConstants.BASE_URL + URLConstants.GetTableStructureData,
                "{\"SessionId\":\"" + session.get("SessionId").getAsString() + "\",\"GroupName\":\"\",\"TableName\":\"Beat\"}");
        List<BeatEntity> list = new Gson().fromJson(beats, new TypeToken<List<BeatEntity>>() { }.getType());
        assertEquals(2, list.size());
        assertEquals("102", list.get(0).getEmpId());
    }

    @Test
    public void wrongPasswordAndUnknownUserAreRefused() throws Exception {
        JsonObject refused = JsonParser.parseString(login("rahul", "wrong")).getAsJsonObject();
        assertFalse(refused.get("Status").getAsBoolean());
        assertTrue(refused.has("Message"));
        User[] users = new Gson().fromJson(call(URLConstants.BASE_URL + URLConstants.validateUser + "nobody", null), User[].class);
        assertEquals("0", users[0].getEmpId());
    }

    @Test
    public void postedOrderTrackIsReadBack() throws Exception {
        String sid = JsonParser.parseString(login("asha", "asha@123")).getAsJsonObject().get("SessionId").getAsString();
        call(URLConstants.BASE_URL + URLConstants.orderTrack, "{\"SessionId\":\"" + sid + "\",\"OrderTrack\":[{\"Order_Id\":\"9001\","
                + "\"Emp_Id\":\"101\",\"Action\":\"Dispatched\",\"Status\":\"1\",\"AddedDate\":\"01/05/2030\"}]}");
        String read = call(URLConstants.BASE_URL + URLConstants.GetClientOrderDetails, "{\"SessionId\":\"" + sid + "\",\"Table\":\"OrderTrack\","
                + "\"Emp_Id\":\"101\",\"Client_Id\":\"\",\"StartDate\":\"01/01/2030\",\"EndDate\":\"01/31/2030\"}");
        List<OrderTrackEntity> rows = new Gson().fromJson(read, new TypeToken<List<OrderTrackEntity>>() { }.getType());
        assertEquals(1, rows.size());
        assertEquals("Dispatched", rows.get(0).getAction());
    }

    private static String sid(String user) throws Exception {
        return JsonParser.parseString(login(user, user + "@123")).getAsJsonObject().get("SessionId").getAsString();
    }

    @Test
    public void uploadedOrderIsAnsweredDoneAndReadBackWithNumbers() throws Exception {
        String sid = sid("rahul");
        JsonObject answer = JsonParser.parseString(call(URLConstants.BASE_URL + "Order/InsertOrderInventory", "{\"SessionId\":\"" + sid
                + "\",\"OrderList\":[{\"OrderId\":\"P-77\",\"ClientId\":\"302\",\"TotalOrder\":\"220.00\",\"NoOfProducts\":1,"
                + "\"Order_Date\":\"02/03/2031 10:00\",\"ProductList\":[{\"VariantId\":\"201\",\"ProductName\":\"Sunrise Tea\",\"Quantity\":\"2\"}]}],"
                + "\"InventoryList\":[]}")).getAsJsonObject();
        JsonObject done = answer.getAsJsonArray("OrderList").get(0).getAsJsonObject();
        assertEquals("Done", done.get("OrderDesc").getAsString());
        assertEquals("P-77", done.get("CustomOrderId").getAsString());
        String range = "\"Emp_Id\":\"102\",\"Client_Id\":\"302\",\"StartDate\":\"02/01/2031\",\"EndDate\":\"02/28/2031\"}";
        JsonArray orders = JsonParser.parseString(call(URLConstants.BASE_URL + URLConstants.GetClientOrderDetails,
                "{\"SessionId\":\"" + sid + "\",\"Table\":\"Order_Dtls\"," + range)).getAsJsonArray();
        assertEquals(220.0, orders.get(0).getAsJsonObject().get("Order_Amt").getAsDouble(), 0.001);
        JsonArray lines = JsonParser.parseString(call(URLConstants.BASE_URL + URLConstants.GetClientOrderDetails,
                "{\"SessionId\":\"" + sid + "\",\"Table\":\"Order_Products\"," + range)).getAsJsonArray();
        assertEquals("201", lines.get(0).getAsJsonObject().get("Variant_Id").getAsString());
        assertEquals(done.get("OrderId").getAsString(), lines.get(0).getAsJsonObject().get("Order_Id").getAsString());
    }

    @Test
    public void fieldActivityIsReadBackWithItsVisit() throws Exception {
        String sid = sid("asha");
        call(URLConstants.BASE_URL + "task/AddEventDetails", "{\"SessionId\":\"" + sid + "\",\"EventID\":\"0\",\"Title\":\"Gate Meeting\","
                + "\"Event\":\"ActivityPlan\",\"Emp_Id\":\"101\",\"StartDate\":\"03/04/2031 09:30\",\"Child\":[{\"Id\":0,\"EId\":0,"
                + "\"Client\":\"301\",\"VisitType\":\"Field\"}]}");
        FieldActivityDataEntity data = new Gson().fromJson(call(URLConstants.BASE_URL + "import/GetFieldActivityEventData",
                "{\"SessionId\":\"" + sid + "\",\"Type\":\"ActivityPlan\",\"Emp_Listing\":\"101\",\"StartDate\":\"03/01/2031\",\"EndDate\":\"03/31/2031\"}"),
                FieldActivityDataEntity.class);
        assertEquals("Gate Meeting", data.getEventData().get(0).getTitle());
        assertEquals(data.getEventData().get(0).getEventID(), data.getChildData().get(0).getEId());
        assertEquals("Shree Ganesh Stores", data.getChildData().get(0).getClient_Name());
    }

    @Test
    public void dashboardCountersComeUnderTheirPreferenceKeys() throws Exception {
        NotificationEntity[] counts = new Gson().fromJson(call(URLConstants.BASE_URL + "Dashboard/GetALLCountingForDashboard?SessionId=" + sid("rahul"), null),
                NotificationEntity[].class);
        assertEquals("NOTIFICATION_COUNT", counts[0].getCountingFOR());
        assertEquals("2", counts[0].getCounting());
    }

    @Test
    public void locationLevelsAreServedAsPoList() throws Exception {
        GeneralDataPoListEntity[] rows = new Gson().fromJson(call(URLConstants.BASE_URL + URLConstants.GetTableStructureData,
                "{\"SessionId\":\"" + sid("rahul") + "\",\"GroupName\":\"\",\"TableName\":\"PO_list\"}"), GeneralDataPoListEntity[].class);
        boolean stateUnderIndia = false;
        for (GeneralDataPoListEntity r : rows) {
            stateUnderIndia |= r.getGroupName().equals("State") && r.getName().equals("Maharashtra") && r.getParentValue().equals("India");
        }
        assertTrue(stateUnderIndia);
    }
}
