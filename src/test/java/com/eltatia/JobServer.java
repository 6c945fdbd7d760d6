package com.eltatia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;

import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.components.ComponentDiscoveryService;

import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test aid for the screens that read the server's stand-in: runs the main looper (where AQuery,
 * Volley and Retrofit answer) until a condition holds, and logs a seed employee in as
 * LoginActivity does, on a device whose Firebase is set up as the app's Play-services config
 * would set it up (loginProcess asks Firebase Messaging for the device token).
 */
public final class JobServer {

    private JobServer() {
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** AQuery's sockets on a lost connection (AjaxCallback.setSSF): every connection fails. */
    public static SocketFactory noNetwork() {
        return new SocketFactory() {
            @Override
            public Socket createSocket() {
                return new Socket();
            }

            @Override
            public Socket connectSocket(Socket sock, String host, int port, InetAddress localAddress, int localPort, HttpParams params) throws IOException {
                throw new ConnectException("no network");
            }

            @Override
            public boolean isSecure(Socket sock) {
                return true;
            }
        };
    }

    /** A listener that keeps each answer in order, a failure as "fail " and its message. */
    public static CRMResponseListener into(List<Object> answers) {
        return new CRMResponseListener() {
            @Override
            public void onResponse(Object object, int requestCode) {
                answers.add(object);
            }

            @Override
            public void onFail(String message, int requestCode) {
                answers.add("fail " + message);
            }
        };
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
        firebase();
        dalvik("retrofit2.Platform");
        CRMBuildQueries.loginProcess(session[0], context);
    }

    /** Lets Retrofit, which asks the VM's name, answer on the main thread as it does on a phone. */
    private static void dalvik(String type) throws ClassNotFoundException {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName(type, true, JobServer.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    private static void firebase() {
        Application app = RuntimeEnvironment.getApplication();
        if (!FirebaseApp.getApps(app).isEmpty()) {
            return;
        }
        ServiceInfo discovery = new ServiceInfo();
        discovery.packageName = app.getPackageName();
        discovery.name = ComponentDiscoveryService.class.getName();
        discovery.metaData = new Bundle();
        for (String registrar : new String[]{"com.google.firebase.messaging.FirebaseMessagingRegistrar",
                "com.google.firebase.installations.FirebaseInstallationsRegistrar",
                "com.google.firebase.datatransport.TransportRegistrar"}) {
            discovery.metaData.putString("com.google.firebase.components:" + registrar, "com.google.firebase.components.ComponentRegistrar");
        }
        shadowOf(app.getPackageManager()).addOrUpdateService(discovery);
        FirebaseApp.initializeApp(app, new FirebaseOptions.Builder().setApplicationId("1:401:android:0000000000000000")
                .setApiKey("AIzaSy00000000000000000000000000000000").setProjectId("device").setGcmSenderId("401").build());
    }
}
