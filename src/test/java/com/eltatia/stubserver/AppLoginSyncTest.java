/*
 * Runs the app's own login and first-sync path against StubServer. validUser finds rahul,
 * loginUser returns the session JSON, and loginProcess stores it. The MobileSync group list,
 * fetched with request code 1050, is saved to Room so loadBeat can fill the beat tables from the
 * Beat group. Room is cleared before and after each test. Other tests check that the shared
 * Retrofit client sends the stored token after its cached statics are reset, that the API
 * interface builds a GET, and that a wrong password gets Status false.
 */
package com.eltatia.stubserver;

import static com.eltatia.JobServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.eltatia.bean.User;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.EmptyDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.SyncDataEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.interfaces.API;
import com.eltatia.utils.CRMUtil.CRMAqueryWay;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMNetworkSyncUtil;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMRetrofit;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.SessionUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own login and sync code against the server's stand-in: a seed employee is found,
 * logged in and the Beat group fills the local tables; a wrong password is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLoginSyncTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Before
    public void setUp() {
        EmptyDatabase.clear();
    }

    @After
    public void tearDown() {
        EmptyDatabase.clear();
    }

    /**
     * Success and failure both go to the same list, so a failure turns up as a String and a cast
     * to JSONObject or User then throws ClassCastException.
     */
    private static CRMResponseListener into(List<Object> answers) {
        return new CRMResponseListener() {
            @Override
            public void onResponse(Object object, int requestCode) {
                answers.add(object);
            }

            @Override
            public void onFail(String message, int requestCode) {
                answers.add(message);
            }
        };
    }

    private JSONObject login(String password) throws InterruptedException {
        List<Object> answers = new ArrayList<>();
        CRMNetworkUtil.loginUser(context, "rahul", password, false, into(answers), "device-1");
        // JobServer.await polls the condition until an answer has arrived.
        await(() -> !answers.isEmpty());
        return (JSONObject) answers.get(0);
    }

    @Test
    public void seedEmployeeLogsInAndTheBeatGroupFillsTheLocalTables() throws Exception {
        List<Object> users = new ArrayList<>();
        // The seed employee's user record must carry employee id 102.
        CRMAqueryWay.validUser(context, "rahul", into(users));
        await(() -> !users.isEmpty());
        assertEquals("102", ((User) users.get(0)).getEmpId());

        JSONObject session = login("rahul@123");
        assertTrue(session.getBoolean("Status"));
        // the phone has its push token already (Firebase hands it over before the login)
        SharedPrefManager.saveDeviceToken(context, "token-1");
        CRMBuildQueries.loginProcess(session, context);
        assertEquals("102", SessionUtil.getEmpId(context));

        GeneralDao dao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        List<Object> groups = new ArrayList<>();
        CRMNetworkUtil.loadGetTableStructureData(context, into(groups), 1050, false, "MobileSync");
        await(() -> !groups.isEmpty());
        // The Retrofit body is copied into a new ArrayList before Room stores the groups.
        dao.syncDataEntity(new ArrayList<>(((retrofit2.Response<List<SyncDataEntity>>) groups.get(0)).body()));
        SyncDataEntity beatGroup = null;
        // Keeps the last group named Beat; if there is none, beatGroup stays null and that null
        // goes to loadBeat.
        for (SyncDataEntity group : dao.getSyncData("MobileSync")) {
            if (group.getGroupName().equals("Beat")) {
                beatGroup = group;
            }
        }
        CRMNetworkSyncUtil.loadBeat(context, true, beatGroup, dao);
        // The Beat group must load 2 beats and 4 beat details for rahul.
        await(() -> dao.countBeatEntity() == 2 && dao.countBeatDetailsEntity() == 4);
    }

    /** The shared Retrofit client sends the logged-in token even when a getter without a Context built it first. */
    @Test
    public void sharedClientSendsTheTokenAfterTheNoContextGetter() throws Exception {
        // the token LoginActivity keeps from the server's token answer
        SessionUtil.saveAccessToken("token-1", context);
        // Resets the cached static client and service, so the no-Context getter builds them first,
        // which is the case under test.
        for (String name : new String[]{"retrofit", "crmCallServices"}) {
            java.lang.reflect.Field field = CRMRetrofit.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        CRMRetrofit.getCRMCallServices();
        CRMRetrofit.getCRMCallServices(context);
        String[] sent = new String[1];
        // Reuses the shared client's settings plus an interceptor that records the Authorization
        // header and answers a canned 200 "[]", so no request reaches the network.
        okhttp3.OkHttpClient client = ((okhttp3.OkHttpClient) CRMRetrofit.getClient().callFactory()).newBuilder().addInterceptor(chain -> {
            sent[0] = chain.request().header("Authorization");
            return new okhttp3.Response.Builder().request(chain.request()).protocol(okhttp3.Protocol.HTTP_1_1).code(200).message("OK")
                    .body(okhttp3.ResponseBody.create(okhttp3.MediaType.get("application/json"), "[]")).build();
        }).build();
        client.newCall(new okhttp3.Request.Builder().url(CRMRetrofit.getClient().baseUrl()).build()).execute().close();
        // The stored token must be sent with the "bearer " prefix.
        assertEquals("bearer token-1", sent[0]);
    }

    /** The API interface's request can be built by Retrofit. */
    @Test
    public void superHeroesRequestIsBuilt() {
        // Only builds the request; no call is executed.
        assertEquals("GET", CRMRetrofit.getClient().create(API.class).getsuperHeroes().request().method());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        // A wrong password still yields a JSON answer, with Status false.
        JSONObject refused = login("not-the-password");
        assertFalse(refused.getBoolean("Status"));
    }
}
