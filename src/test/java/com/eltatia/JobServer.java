package com.eltatia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;

import org.json.JSONObject;

import java.util.function.BooleanSupplier;

/**
 * Test aid for the screens that read the server's stand-in: runs the main looper (where AQuery,
 * Volley and Retrofit answer) until a condition holds, and logs a seed employee in as
 * LoginActivity does.
 */
public final class JobServer {

    private JobServer() {
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    public static void login(Context context, String user, String password) throws Exception {
        JSONObject[] session = new JSONObject[1];
        CRMNetworkUtil.loginUser(context, user, password, false, new CRMResponseListener() {
            @Override
            public void onResponse(Object object, int requestCode) {
                session[0] = (JSONObject) object;
            }

            @Override
            public void onFail(String message, int requestCode) {
            }
        }, "device-1");
        await(() -> session[0] != null);
        CRMBuildQueries.loginProcess(session[0], context);
    }
}
