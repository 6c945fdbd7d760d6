package com.eltatia.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.components.ComponentDiscoveryService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * The device's part of a run under Robolectric: the launcher, touch and the screen. It starts the
 * manifest's launcher activity, follows the activities the app starts, and carries out plain
 * commands: click ID, type ID TEXT, pick ID ROW, back, menu ID, wait SECONDS, screen, restart
 * (the app's activities closed and the launcher opened again, as after the app is swiped away).
 */
public class Device {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final PrintStream out;
    private final File pngDir;
    private int shots;

    public Device(PrintStream out, File pngDir) {
        this.out = out;
        this.pngDir = pngDir;
    }

    /** Opens the launcher activity, as the device's launcher does. */
    public void launch() throws Exception {
        deviceSetUp();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("the manifest has no launcher activity");
        }
        main.setClassName(app, found.get(0).activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        open(main);
        settle();
    }

    /**
     * What a phone has before the app opens: automatic date/time on, the app's content providers
     * created, and its permissions allowed (the person tapping "allow").
     */
    private void deviceSetUp() throws Exception {
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 1);
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) {
            shadowOf(app).grantPermissions(info.requestedPermissions);
        }
        firebase();
        dalvik("retrofit2.Platform");
        for (ProviderInfo p : info.providers == null ? new ProviderInfo[0] : info.providers) {
            ContentProviderClient client = app.getContentResolver().acquireContentProviderClient(p.authority);
            if (client == null) {
                Robolectric.setupContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class), p.authority);
            } else {
                client.close();
            }
        }
    }

    /**
     * Firebase as a phone with the app's Play-services config has it: the default app and the
     * components its libraries' manifests declare (the app runs here on its own manifest).
     */
    private void firebase() {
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

    /** Lets a library that asks the VM's name (Retrofit: answers on the main thread) see the phone's VM. */
    private static void dalvik(String type) throws ClassNotFoundException {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName(type, true, Device.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (ActivityController<? extends Activity> c : stack) {
                if (c.get().getClass() == type) {
                    while (stack.peek().get().getClass() != type) {
                        finishTop();
                    }
                    stack.peek().newIntent(intent).resume();
                    return;
                }
            }
        }
        ActivityController<? extends Activity> previous = stack.peek();
        if (previous != null && !previous.get().isFinishing()) {
            previous.pause();
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
        stack.push(c);
        if (previous != null && !previous.get().isFinishing()) {
            previous.stop();
        }
    }

    private void finishTop() {
        ActivityController<? extends Activity> top = stack.pop();
        top.pause().stop().destroy();
    }

    /** Runs the main looper and follows started and finished activities until nothing changes. */
    private void settle() throws Exception {
        for (int round = 0; round < 50; round++) {
            ShadowLooper.idleMainLooper();
            boolean changed = false;
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                open(next);
                changed = true;
            }
            while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                Activity finished = stack.peek().get();
                finishTop();
                if (!stack.isEmpty()) {
                    deliverResult(finished);
                    stack.peek().restart().start().resume();
                }
                changed = true;
            }
            if (!changed) {
                return;
            }
        }
    }

    private void deliverResult(Activity finished) {
        int requestCode = -1;
        for (org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(current()).getNextStartedActivityForResult(); r != null;
             r = shadowOf(current()).getNextStartedActivityForResult()) {
            if (r.intent.getComponent() != null && r.intent.getComponent().getClassName().equals(finished.getClass().getName())) {
                requestCode = r.requestCode;
            }
        }
        if (requestCode >= 0) {
            shadowOf(current()).receiveResult(new Intent().setClass(app, finished.getClass()),
                    shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        }
    }

    /** Carries out one command line; returns false on an unknown command. */
    public boolean command(String line) throws Exception {
        String[] w = line.trim().split("\\s+", 3);
        if (w[0].isEmpty() || w[0].startsWith("#")) {
            return true;
        }
        switch (w[0]) {
            case "click": {
                View v = find(w[1]);
                if (v instanceof CompoundButton) {
                    ((CompoundButton) v).toggle();
                }
                v.performClick();
                break;
            }
            case "type": {
                View v = editable(find(w[1]));
                ((TextView) v).setText(w.length > 2 ? w[2] : "");
                if (v instanceof EditText) {
                    ((EditText) v).setSelection(((EditText) v).length());
                }
                break;
            }
            case "pick": {
                View v = find(w[1]);
                int row = Integer.parseInt(w[2]);
                if (v instanceof Spinner) {
                    ((Spinner) v).setSelection(row);
                } else if (v instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) v;
                    list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, list.getItemIdAtPosition(row));
                } else if (v instanceof RecyclerView) {
                    RecyclerView list = (RecyclerView) v;
                    list.scrollToPosition(row);
                    ShadowLooper.idleMainLooper();
                    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
                    if (holder == null) {
                        throw new IllegalArgumentException("row " + row + " is not shown");
                    }
                    holder.itemView.performClick();
                } else {
                    throw new IllegalArgumentException(w[1] + " is not a list");
                }
                break;
            }
            case "back": {
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    dialog.onBackPressed();
                } else {
                    current().onBackPressed();
                }
                break;
            }
            case "menu": {
                int id = idOf(w[1]);
                current().onOptionsItemSelected(new RoboMenuItem(id));
                break;
            }
            case "wait": {
                long millis = (long) (Double.parseDouble(w[1]) * 1000);
                for (long t = 0; t < millis; t += 100) {
                    Thread.sleep(100);
                    ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                    settle();
                }
                break;
            }
            case "screen":
                break;
            case "restart":
                close();
                launch();
                break;
            default:
                if (PlayServicesDevice.command(w, out)) {
                    break;
                }
                out.println("unknown command: " + w[0] + " (click ID, type ID TEXT, pick ID ROW, back, menu ID, wait SECONDS, screen, restart)");
                return false;
        }
        settle();
        screen();
        return true;
    }

    private int idOf(String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) {
            throw new IllegalArgumentException("no id " + name);
        }
        return id;
    }

    /** The view a tap on v types into: v itself, or the first text field inside it (an OTP box). */
    private static View editable(View v) {
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View field = editable(((ViewGroup) v).getChildAt(i));
                if (field instanceof EditText) {
                    return field;
                }
            }
        }
        return v;
    }

    /** The view with that id: in the shown dialog first, then in the current activity. */
    private View find(String name) {
        int id = idOf(name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            View v = dialog.getWindow().getDecorView().findViewById(id);
            if (v != null) {
                return v;
            }
        }
        View v = current().findViewById(id);
        if (v == null) {
            throw new IllegalArgumentException(name + " is not on the screen");
        }
        return v;
    }

    /** Prints the current screen, and writes it as a PNG. */
    public void screen() {
        Activity a = current();
        out.println("=== " + (a == null ? "(no activity)" : a.getClass().getSimpleName()));
        if (a == null) {
            return;
        }
        if (a instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    out.println("fragment " + f.getClass().getSimpleName());
                }
            }
        }
        View root = a.getWindow().getDecorView();
        dump(root, "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            out.println("dialog:");
            dump(dialog.getWindow().getDecorView(), "  ");
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            out.println("toast: " + toast);
            ShadowToast.reset();
        }
        png(root);
    }

    private void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (v.getId() > 0) {
            try {
                id = v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                id = "";
            }
        }
        String text = "";
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            text = t.getText().length() > 0 ? "\"" + t.getText() + "\"" : (t.getHint() != null ? "hint \"" + t.getHint() + "\"" : "");
        }
        if (!id.isEmpty() || !text.isEmpty()) {
            out.println(indent + v.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + (text.isEmpty() ? "" : " " + text));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }

    private void png(View root) {
        if (pngDir == null || root.getWidth() <= 0 || root.getHeight() <= 0) {
            return;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            pngDir.mkdirs();
            File file = new File(pngDir, String.format("screen-%03d.png", ++shots));
            try (FileOutputStream f = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, f);
            }
            out.println("png: " + file);
        } catch (Exception | LinkageError e) {
            out.println("png: not drawn (" + e + ")");
        }
    }

    /** Stops the app's activities and timers at the end of a run. */
    public void close() {
        while (!stack.isEmpty()) {
            finishTop();
        }
    }
}
