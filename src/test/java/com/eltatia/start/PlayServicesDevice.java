package com.eltatia.start;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import com.google.android.gms.vision.CameraSource;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The device's part for its Play services (stubs/java) and sensors: its position and location
 * setting, and what the phone's Google account, camera and code scanner are shown. Device hands it
 * the commands it does not know itself:
 * location LAT LNG (the GPS and network providers report that position), gps on|off (location in
 * the phone's settings), account EMAIL (the phone's Google account, which sign-in picks),
 * camera face | camera code TEXT | camera none (what the camera is shown: the face detector sees a
 * face, the code scanner reads the code; system property device.camera, read by the stand-ins).
 * While the camera is shown something, its camera app answers a photo request (see photo).
 * With its first command the phone's cameras (back and front) are there, and the surfaces of the
 * shown SurfaceViews are created as a phone's window creates them.
 */
public class PlayServicesDevice {
    private static Application readyFor;
    private static Location position;
    private static final Set<SurfaceView> surfaces = Collections.newSetFromMap(new WeakHashMap<>());

    /** Carries out one command split into words; returns false when it is not one of these. */
    public static boolean command(String[] w, PrintStream out) {
        switch (w[0]) {
            case "location":
                setUp();
                position = new Location(LocationManager.GPS_PROVIDER);
                position.setLatitude(Double.parseDouble(w[1]));
                position.setLongitude(Double.parseDouble(w[2]));
                report();
                out.println("position: " + w[1] + ", " + w[2]);
                return true;
            case "gps":
                setUp();
                shadowOf(locationManager()).setLocationEnabled(w[1].equals("on"));
                report();
                out.println("location: " + (locationManager().isLocationEnabled() ? "on" : "off"));
                return true;
            case "account": {
                setUp();
                AccountManager accounts = AccountManager.get(readyFor);
                for (Account a : accounts.getAccountsByType("com.google")) {
                    accounts.removeAccountExplicitly(a);
                }
                shadowOf(accounts).addAccount(new Account(w[1], "com.google"));
                out.println("google account: " + w[1]);
                return true;
            }
            case "camera":
                setUp();
                if (w[1].equals("face")) {
                    System.setProperty("device.camera", "face");
                } else if (w[1].equals("code") && w.length > 2) {
                    System.setProperty("device.camera", "code:" + w[2].trim());
                } else {
                    System.clearProperty("device.camera");
                }
                out.println("camera shown: " + System.getProperty("device.camera", "nothing"));
                return true;
            default:
                return false;
        }
    }

    /**
     * The phone's camera app answering IMAGE_CAPTURE, while the camera is shown something: it
     * writes a JPEG of the frame to EXTRA_OUTPUT (or, without one, hands back a small bitmap in
     * "data") and returns the result data for RESULT_OK; null when there is no camera app.
     */
    public static Intent photo(Intent asked, PrintStream out) throws Exception {
        if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction()) || System.getProperty("device.camera") == null) {
            return null;
        }
        Bitmap frame = CameraSource.picture();
        Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Intent data = new Intent();
        if (output != null) {
            try (OutputStream file = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, file);
            }
            out.println("camera app: photo written to " + output);
        } else {
            data.putExtra("data", Bitmap.createScaledBitmap(frame, 120, 160, true));
            out.println("camera app: photo handed back in data");
        }
        return data;
    }

    /** The device's position as its GPS and network providers report it, while location is on. */
    private static void report() {
        LocationManager manager = locationManager();
        if (position == null || !manager.isLocationEnabled()) {
            return;
        }
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location fix = new Location(provider);
            fix.setLatitude(position.getLatitude());
            fix.setLongitude(position.getLongitude());
            fix.setAccuracy(provider.equals(LocationManager.GPS_PROVIDER) ? 5 : 30);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(manager).simulateLocation(fix);
        }
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
    }

    /** The phone's cameras, and its windows creating their surfaces, once for each app the device runs. */
    private static void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        if (app == readyFor) {
            return;
        }
        readyFor = app;
        position = null;
        System.clearProperty("device.camera");
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true);
        ShadowCamera.clearCameraInfo();
        for (int facing : new int[]{Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            info.orientation = facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90;
            ShadowCamera.addCameraInfo(facing, info);
        }
        for (Activity shown : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            surfaces(shown.getWindow().getDecorView(), true);
        }
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                View root = activity.getWindow().getDecorView();
                root.post(() -> surfaces(root, true));
            }

            @Override
            public void onActivityStopped(Activity activity) {
                surfaces(activity.getWindow().getDecorView(), false);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** Creates (or destroys) the surface of every SurfaceView under v, as a phone's window does. */
    private static void surfaces(View v, boolean create) {
        if (v instanceof SurfaceView && (create ? surfaces.add((SurfaceView) v) : surfaces.remove(v))) {
            ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) org.robolectric.shadow.api.Shadow.extract(v)).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                if (create) {
                    callback.surfaceCreated(holder);
                } else {
                    callback.surfaceDestroyed(holder);
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                surfaces(((ViewGroup) v).getChildAt(i), create);
            }
        }
    }
}
