package com.eltatia.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.components.ComponentDiscoveryService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DeflaterOutputStream;

/**
 * The device's part of a run under Robolectric: the launcher, touch, the screen and the services.
 * It starts the manifest's launcher activity, follows the activities the app starts and finishes
 * (results, CLEAR_TOP, CLEAR_TASK), runs the services it starts or binds, and carries out the
 * commands listed in the README's Start section. A view is named by its id, by its text in quotes
 * ("OK") or by its hint (hint=Name); a row of a list by the list's id and the row's number.
 */
public class Device {
    /** A command the phone would not carry out (the view is hidden, off the screen, not there). */
    public static class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    /**
     * The phone's VideoView (StartDriver's @Config): Android's own, which opens a MediaPlayer on
     * its surface, in place of Robolectric's, which only records the URI and never prepares.
     */
    @Implements(VideoView.class)
    public static class PhoneVideoView extends ShadowSurfaceView {
    }

    /**
     * The phone's PDF writer (StartDriver's @Config), whose native part Robolectric lacks: each
     * page is drawn on a bitmap of the page's size, and writeTo writes the pages as images of a
     * PDF file.
     */
    @Implements(PdfDocument.class)
    public static class PhonePdfDocument {
        /** The pages' canvases: the page's own canvas frees the native one when it finishes. */
        private static final List<Canvas> drawn = new ArrayList<>();
        private static Bitmap drawing;
        private final List<Bitmap> pages = new ArrayList<>();

        @Implementation
        protected long nativeCreateDocument() {
            return 1;
        }

        @Implementation
        protected static long nativeStartPage(long document, int width, int height, int left, int top, int right, int bottom) {
            drawing = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            drawing.eraseColor(Color.WHITE);
            Canvas canvas = new Canvas(drawing);
            drawn.add(canvas);
            return ReflectionHelpers.callInstanceMethod(canvas, "getNativeCanvasWrapper");
        }

        @Implementation
        protected void nativeFinishPage(long document) {
            pages.add(drawing);
        }

        @Implementation
        protected void nativeClose(long document) {
        }

        @Implementation
        protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
            ByteArrayOutputStream pdf = new ByteArrayOutputStream();
            List<Integer> offsets = new ArrayList<>();
            pdf.write("%PDF-1.4\n".getBytes(StandardCharsets.US_ASCII));
            StringBuilder kids = new StringBuilder();
            for (int i = 0; i < pages.size(); i++) {
                kids.append(3 + 3 * i).append(" 0 R ");
            }
            offsets.add(pdf.size());
            pdf.write("1 0 obj\n<< /Type /Catalog /Pages 2 0 R >>\nendobj\n".getBytes(StandardCharsets.US_ASCII));
            offsets.add(pdf.size());
            pdf.write(("2 0 obj\n<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>\nendobj\n").getBytes(StandardCharsets.US_ASCII));
            for (int i = 0; i < pages.size(); i++) {
                Bitmap page = pages.get(i);
                int w = page.getWidth(), h = page.getHeight(), n = 3 + 3 * i;
                int[] argb = new int[w * h];
                page.getPixels(argb, 0, w, 0, 0, w, h);
                ByteArrayOutputStream rgb = new ByteArrayOutputStream();
                try (DeflaterOutputStream z = new DeflaterOutputStream(rgb)) {
                    for (int c : argb) {
                        z.write(c >> 16);
                        z.write(c >> 8);
                        z.write(c);
                    }
                }
                byte[] content = ("q " + w + " 0 0 " + h + " 0 0 cm /Im Do Q").getBytes(StandardCharsets.US_ASCII);
                offsets.add(pdf.size());
                pdf.write((n + " 0 obj\n<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + w + " " + h + "] /Resources << /XObject << /Im "
                        + (n + 2) + " 0 R >> >> /Contents " + (n + 1) + " 0 R >>\nendobj\n").getBytes(StandardCharsets.US_ASCII));
                offsets.add(pdf.size());
                pdf.write(((n + 1) + " 0 obj\n<< /Length " + content.length + " >>\nstream\n").getBytes(StandardCharsets.US_ASCII));
                pdf.write(content);
                pdf.write("\nendstream\nendobj\n".getBytes(StandardCharsets.US_ASCII));
                offsets.add(pdf.size());
                pdf.write(((n + 2) + " 0 obj\n<< /Type /XObject /Subtype /Image /Width " + w + " /Height " + h
                        + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode /Length " + rgb.size() + " >>\nstream\n").getBytes(StandardCharsets.US_ASCII));
                rgb.writeTo(pdf);
                pdf.write("\nendstream\nendobj\n".getBytes(StandardCharsets.US_ASCII));
            }
            int xref = pdf.size();
            StringBuilder tail = new StringBuilder("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
            for (int offset : offsets) {
                tail.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
            }
            tail.append("trailer\n<< /Size ").append(offsets.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
            pdf.write(tail.toString().getBytes(StandardCharsets.US_ASCII));
            pdf.writeTo(out);
        }
    }

    /** What the other app reads of the stream an intent hands it (a shared file): its size and first line. */
    private void stream(Intent intent) {
        Object uri = intent.getExtras() == null ? null : intent.getExtras().get(Intent.EXTRA_STREAM);
        if (!(uri instanceof android.net.Uri)) {
            return;
        }
        try (java.io.InputStream in = app.getContentResolver().openInputStream((android.net.Uri) uri)) {
            byte[] bytes = in.readAllBytes();
            String head = new String(bytes, 0, Math.min(bytes.length, 16), StandardCharsets.ISO_8859_1).split("\n")[0];
            out.println("  its stream " + uri + ": " + bytes.length + " bytes, beginning " + head);
        } catch (Exception e) {
            out.println("  its stream " + uri + " cannot be read: " + e);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** For an activity started for a result: the activity that asked and what it asked with. */
    private final Map<Activity, Object[]> askedBy = new IdentityHashMap<>();
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private final Map<String, Integer> startIds = new LinkedHashMap<>();
    private final Set<ServiceConnection> connections = Collections.newSetFromMap(new IdentityHashMap<>());
    private final Set<Object> answered = Collections.newSetFromMap(new IdentityHashMap<>());
    private final PrintStream out;
    private final File pngDir;
    private boolean setUp;
    private int shots;
    private long downTime;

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
     * What a phone has before the app opens: a phone's screen, automatic date/time on, the app's
     * content providers created, its permissions allowed (the person tapping "allow"), and what the
     * libraries' manifests start with the app (Firebase, WorkManager). Spinners select and bound
     * services bind as Android does (Robolectric's own switches for both).
     */
    private void deviceSetUp() throws Exception {
        if (setUp) {
            return;
        }
        setUp = true;
        RuntimeEnvironment.setQualifiers("+w411dp-h891dp-long");
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        System.setProperty("robolectric.bindRealServices", "true");
        // the phone's media player prepares and plays what it is given (here each source as one second)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 1);
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) {
            shadowOf(app).grantPermissions(info.requestedPermissions);
        }
        firebase();
        try {
            WorkManager.getInstance(app);
        } catch (IllegalStateException notStarted) {
            WorkManager.initialize(app, new Configuration.Builder().build());
        }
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
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            close();
        }
        boolean running = false;
        for (ActivityController<? extends Activity> c : stack) {
            running |= c.get().getClass() == type && !c.get().isFinishing();
        }
        boolean resumed = true;
        if (running && (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            while (stack.peek().get().getClass() != type || stack.peek().get().isFinishing()) {
                end(stack.pop(), resumed);
                resumed = false;
            }
            if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                (resumed ? stack.peek().pause() : stack.peek().restart().start()).newIntent(intent).resume();
                return;
            }
            end(stack.pop(), resumed);
            resumed = false;
        }
        ActivityController<? extends Activity> previous = resumed ? stack.peek() : null;
        if (previous != null) {
            previous.pause();
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
        stack.push(c);
        if (previous != null) {
            previous.stop();
        }
    }

    /** Ends an activity: the resumed one (on top) pauses and stops first; the others are stopped already. */
    private static void end(ActivityController<? extends Activity> c, boolean resumed) {
        if (resumed) {
            c.pause().stop();
        }
        c.destroy();
    }

    /** Runs the main looper and follows started and finished activities and services until nothing changes. */
    private void settle() throws Exception {
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        for (int round = 0; round < 50; round++) {
            ShadowLooper.idleMainLooper();
            boolean changed = services();
            List<ShadowActivity.IntentForResult> forResult = new ArrayList<>();
            List<Intent> started = new ArrayList<>();
            if (current() != null) {
                for (ShadowActivity.IntentForResult r; (r = shadowOf(current()).getNextStartedActivityForResult()) != null; ) {
                    forResult.add(r);
                }
            }
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                started.add(0, next);
            }
            for (Intent next : started) {
                if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
                    ShadowActivity.IntentForResult asked = null;
                    for (ShadowActivity.IntentForResult r : forResult) {
                        if (r.intent.filterEquals(next)) {
                            asked = r;
                        }
                    }
                    Intent photo = asked == null ? null : PlayServicesDevice.photo(asked.intent, out);
                    if (photo != null) {
                        // the camera app comes and goes over the asking activity, which gets its result
                        stack.peek().pause().stop();
                        stack.peek().restart().start();
                        shadowOf(current()).receiveResult(asked.intent, Activity.RESULT_OK, photo);
                        stack.peek().resume();
                        changed = true;
                    } else if (Intent.ACTION_CALL.equals(next.getAction()) && next.getData() != null && !next.getData().getSchemeSpecificPart().isEmpty()) {
                        call(next);
                        changed = true;
                    } else if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                        out.println("outside the app: " + next);
                        stream(next);
                    }
                    continue;
                }
                Activity asking = current();
                open(next);
                for (ShadowActivity.IntentForResult r : forResult) {
                    if (r.intent.filterEquals(next)) {
                        askedBy.put(current(), new Object[]{asking, r.intent});
                    }
                }
                changed = true;
            }
            changed |= dropFinished();
            if (!changed) {
                return;
            }
        }
    }

    /**
     * The phone's call (ACTION_CALL to a number): its call screen comes over the app, which stops;
     * the call is placed (the phone's state OFFHOOK) and ended (IDLE), told to the app's
     * PHONE_STATE receivers, and the app comes back.
     */
    private void call(Intent intent) {
        out.println("outside the app: the phone calls " + intent.getData() + ", the call ends");
        stack.peek().pause().stop();
        for (String state : new String[]{TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_IDLE}) {
            app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
            ShadowLooper.idleMainLooper();
        }
        stack.peek().restart().start().resume();
    }

    /**
     * Ends the activities that have finished; when the one on top goes, the one below comes back
     * (onActivityResult first when it had asked for a result). A finished activity is not resumed.
     */
    private boolean dropFinished() {
        boolean changed = false;
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            if (c != stack.peek() && c.get().isFinishing()) {
                stack.remove(c);
                end(c, false);
                changed = true;
            }
        }
        if (!stack.isEmpty() && current().isFinishing()) {
            Activity finished = current();
            end(stack.pop(), true);
            Object[] asked = askedBy.remove(finished);
            if (!stack.isEmpty()) {
                stack.peek().restart().start();
                if (asked != null && asked[0] == current()) {
                    shadowOf(current()).receiveResult((Intent) asked[1], shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                }
                stack.peek().resume();
            }
            changed = true;
        }
        return changed;
    }

    /**
     * Services as the phone runs them: a started service is created once and gets onStartCommand
     * for each start (an IntentService works on its own thread); stopService, or stopSelf with the
     * last start's id, destroys it. Bound services are bound by Robolectric's real binding; their
     * bind shows up among the starts and is left to it. ActivityManager lists the running ones.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private boolean services() throws Exception {
        boolean changed = false;
        int binds = 0;
        for (ServiceConnection c : shadowOf(app).getBoundServiceConnections()) {
            binds += connections.add(c) ? 1 : 0;
        }
        Map<ComponentName, ?> bound = ReflectionHelpers.getField(ReflectionHelpers.getField(
                Shadow.extract(ShadowInstrumentation.getInstrumentation()), "realBoundServices"), "records");
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            ResolveInfo r = app.getPackageManager().resolveService(i, 0);
            if (r == null || !app.getPackageName().equals(r.serviceInfo.packageName)) {
                continue;
            }
            ComponentName name = new ComponentName(r.serviceInfo.packageName, r.serviceInfo.name);
            if (binds > 0 && bound.containsKey(name)) {
                binds--;
                continue;
            }
            ServiceController<? extends Service> c = services.get(name.getClassName());
            if (c == null) {
                c = Robolectric.buildService((Class) Class.forName(name.getClassName()), i).create();
                services.put(name.getClassName(), c);
            }
            int id = startIds.merge(name.getClassName(), 1, Integer::sum);
            ReflectionHelpers.setField(shadowOf(c.get()), "selfStopped", false);
            ReflectionHelpers.setField(shadowOf(c.get()), "stopSelfId", 0);
            c.withIntent(i).startCommand(0, id);
            changed = true;
        }
        List<String> stopped = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; ) {
            if (i.getComponent() != null) {
                stopped.add(i.getComponent().getClassName());
            }
        }
        for (Map.Entry<String, ServiceController<? extends Service>> e : new ArrayList<>(services.entrySet())) {
            int selfId = shadowOf(e.getValue().get()).getStopSelfId();
            if (stopped.contains(e.getKey()) || shadowOf(e.getValue().get()).isStoppedBySelf()
                    && (selfId == 0 || selfId == startIds.get(e.getKey()))) {
                services.remove(e.getKey());
                e.getValue().destroy();
                changed = true;
            }
        }
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        List<ComponentName> names = new ArrayList<>(bound.keySet());
        for (String s : services.keySet()) {
            names.add(new ComponentName(app.getPackageName(), s));
        }
        for (ComponentName name : names) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = name;
            info.process = app.getPackageName();
            info.started = services.containsKey(name.getClassName());
            running.add(info);
        }
        ((ShadowActivityManager) Shadow.extract(app.getSystemService(ActivityManager.class))).setServices(running);
        return changed;
    }

    /** Carries out one command line; returns false on an unknown command. */
    public boolean command(String line) throws Exception {
        String[] w = line.trim().split("\\s+");
        if (w[0].isEmpty() || w[0].startsWith("#")) {
            return true;
        }
        List<String> a = words(line);
        switch (w[0]) {
            case "click":
            case "longclick": {
                boolean longPress = w[0].equals("longclick");
                if (a.size() >= 3 && a.get(2).matches("\\d+") && list(a.get(1)) != null) {
                    View row = row(list(a.get(1)), Integer.parseInt(a.get(2)));
                    tap(a.size() > 3 ? shown(a.get(3), within(row, a.get(3))) : row, longPress);
                } else {
                    tap(find(a.get(1)), longPress);
                }
                break;
            }
            case "type": {
                View v;
                String text;
                String name = a.get(1);
                if (a.size() >= 5 && list(a.get(1)) != null && a.get(2).matches("\\d+")) {
                    View row = row(list(a.get(1)), Integer.parseInt(a.get(2)));
                    name = a.get(3);
                    v = shown(name, within(row, name));
                    text = rest(line, 4);
                } else {
                    v = find(name);
                    text = rest(line, 2);
                }
                v = labelled(editable(v));
                if (!(v instanceof EditText) || !v.isEnabled()) {
                    throw new Refused(name + " takes no typing (" + v.getClass().getSimpleName() + (v.isEnabled() ? ")" : ", disabled)"));
                }
                v.requestFocus();
                // as the keyboard types: an error the typing leaves as it was is hidden
                ReflectionHelpers.callInstanceMethod(v, "resetErrorChangedFlag");
                ((EditText) v).setText(text);
                ReflectionHelpers.callInstanceMethod(v, "hideErrorIfUnchanged");
                ((EditText) v).setSelection(((EditText) v).length());
                break;
            }
            case "pick": {
                pick(find(a.get(1)), Integer.parseInt(a.get(2)));
                break;
            }
            case "swipe": {
                View list = list(a.get(1));
                if (list == null || a.size() < 4 || !a.get(2).matches("\\d+") || !a.get(3).matches("left|right")) {
                    throw new Refused("swipe takes a list on the screen, a row and left or right");
                }
                swipe(row(list, Integer.parseInt(a.get(2))), a.get(3).equals("left"));
                break;
            }
            case "rows": {
                View list = list(a.get(1));
                if (list == null) {
                    throw new Refused(a.get(1) + " is not a list on the screen");
                }
                int count = list instanceof AdapterView ? ((AdapterView<?>) list).getCount() : ((RecyclerView) list).getAdapter().getItemCount();
                out.println("rows of " + a.get(1) + ": " + count);
                for (int i = 0; i < count; i++) {
                    out.println("row " + i + ":");
                    dump(row(list, i), "  ");
                }
                return true;
            }
            case "date": {
                String[] d = a.get(1).split("-");
                DatePicker picker = (DatePicker) one(DatePicker.class);
                picker.updateDate(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]));
                tap(button1(), false);
                break;
            }
            case "time": {
                String[] t = a.get(1).split(":");
                TimePicker picker = (TimePicker) one(TimePicker.class);
                picker.setHour(Integer.parseInt(t[0]));
                picker.setMinute(Integer.parseInt(t[1]));
                tap(button1(), false);
                break;
            }
            case "refresh":
                pull(find(a.get(1)));
                break;
            case "touch":
                tap(find(a.get(1)), false, Float.parseFloat(a.get(2)), Float.parseFloat(a.get(3)));
                break;
            case "grant":
            case "deny":
                permission(a.get(1).contains(".") ? a.get(1) : "android.permission." + a.get(1), w[0].equals("grant"));
                break;
            case "back": {
                // the back key, to the window on top (a dialog, a popup, an action mode, the activity)
                List<View> windows = windows();
                View top = windows.get(windows.size() - 1);
                // the key goes to the focused view of the window on top; a window that shows none
                // (a media controller's) takes the focus when the key comes, as the phone gives it
                if (top != windows.get(0) && top.findFocus() == null) {
                    top.restoreDefaultFocus();
                }
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            }
            case "menu":
                menu(a.get(1));
                break;
            case "wait": {
                long millis = (long) (Double.parseDouble(w[1]) * 1000);
                for (long t = 0; t < millis; t += 100) {
                    Thread.sleep(100);
                    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                    settle();
                }
                break;
            }
            case "screen":
                break;
            case "restart":
                Intent root = stack.isEmpty() ? null : stack.peekLast().getIntent();
                close();
                for (ServiceController<? extends Service> c : services.values()) {
                    c.get().onTaskRemoved(root);
                }
                launch();
                break;
            default:
                if (PlayServicesDevice.command(w, out)) {
                    break;
                }
                out.println("unknown command: " + w[0] + " (click, longclick, touch, type, pick, swipe, rows, date, time, refresh, grant,"
                        + " deny, back, menu, wait, screen, restart, location, gps, account, camera; see the README's Start section)");
                return false;
        }
        settle();
        screen();
        return true;
    }

    /** The line's words; a word in double quotes may hold spaces (and keeps its quotes). */
    private static List<String> words(String line) {
        List<String> words = new ArrayList<>();
        Matcher m = Pattern.compile("(hint=)?\"[^\"]*\"|\\S+").matcher(line.trim());
        while (m.find()) {
            words.add(m.group());
        }
        return words;
    }

    /** What follows the first n words of the line, as typed. */
    private static String rest(String line, int n) {
        Matcher m = Pattern.compile("^\\s*(?:(?:(?:hint=)?\"[^\"]*\"|\\S+)\\s*){" + n + "}").matcher(line);
        return m.find() ? line.substring(m.end()) : "";
    }

    private int idOf(String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) {
            id = app.getResources().getIdentifier(name, "id", "android");
        }
        if (id == 0) {
            throw new Refused("no id " + name);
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

    /** A label's field: the field in the view right after the label (a form's "Mobile*" above its box). */
    private static View labelled(View v) {
        ViewGroup parent = v instanceof TextView && !(v instanceof EditText) && v.getParent() instanceof ViewGroup ? (ViewGroup) v.getParent() : null;
        View next = parent == null ? null : parent.getChildAt(parent.indexOfChild(v) + 1);
        return next != null && editable(next) instanceof EditText ? editable(next) : v;
    }

    /**
     * The windows on the screen, bottom first: the current activity's, then its shown dialogs and
     * popups (and those of no activity).
     */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        if (current() == null) {
            throw new Refused("no activity is open");
        }
        windows.add(current().getWindow().getDecorView());
        List<View> activities = new ArrayList<>();
        for (ActivityController<? extends Activity> c : stack) {
            activities.add(c.get().getWindow().peekDecorView());
        }
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            Activity owner = activityOf(root.getContext());
            if (!activities.contains(root) && root.isShown() && (owner == null || owner == current())) {
                windows.add(root);
            }
        }
        return windows;
    }

    private static Activity activityOf(Context context) {
        for (Context c = context; c instanceof ContextWrapper; c = ((ContextWrapper) c).getBaseContext()) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
        }
        return null;
    }

    /** The views a name stands for (id, "text" or hint=hint) under root, in the tree's order. */
    private List<View> within(View root, String name) {
        List<View> found = new ArrayList<>();
        String quoted = name.replaceFirst("^hint=", "");
        String text = quoted.startsWith("\"") && quoted.endsWith("\"") && quoted.length() > 1 ? quoted.substring(1, quoted.length() - 1) : quoted;
        int id = name.startsWith("\"") || name.startsWith("hint=") ? 0 : idOf(name);
        collect(root, v -> id != 0 ? v.getId() == id
                : name.startsWith("hint=") ? v instanceof TextView && ((TextView) v).getHint() != null && text.contentEquals(((TextView) v).getHint())
                : v instanceof TextView && text.contentEquals(((TextView) v).getText()) || v.getContentDescription() != null && text.contentEquals(v.getContentDescription()), found);
        return found;
    }

    private static void collect(View v, java.util.function.Predicate<View> matches, List<View> found) {
        if (matches.test(v)) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), matches, found);
            }
        }
    }

    /** The view a name stands for on the screen: the top window first; of several, the one a person sees. */
    private View find(String name) {
        List<View> found = new ArrayList<>();
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            found.addAll(within(windows.get(i), name));
        }
        return shown(name, found);
    }

    /** Of these views, one a person can see: scrolled into view if it has to be; refused when none is. */
    private View shown(String name, List<View> found) {
        if (found.isEmpty()) {
            throw new Refused(name + " is not on the screen");
        }
        for (View v : found) {
            if (v.isShown() && v.getGlobalVisibleRect(new Rect())) {
                return v;
            }
        }
        for (View v : found) {
            if (v.isShown()) {
                v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
                if (v.getGlobalVisibleRect(new Rect())) {
                    return v;
                }
            }
        }
        throw new Refused(name + (found.get(0).isShown() ? " is not on the screen (off the visible part)" : " is hidden"));
    }

    /** The list (ListView, GridView, Spinner, RecyclerView) of that id on the screen, or null. */
    private View list(String name) {
        if (name.startsWith("\"") || name.startsWith("hint=")
                || app.getResources().getIdentifier(name, "id", app.getPackageName()) == 0) {
            return null;
        }
        try {
            View v = find(name);
            return v instanceof AdapterView || v instanceof RecyclerView ? v : null;
        } catch (Refused e) {
            return null;
        }
    }

    /** One row's view of a list, the list scrolled to show it as a person scrolls. */
    private View row(View list, int row) {
        View v = null;
        if (list instanceof AdapterView) {
            AdapterView<?> a = (AdapterView<?>) list;
            if (row < a.getCount() && (row < a.getFirstVisiblePosition() || row > a.getLastVisiblePosition()) && a instanceof AbsListView) {
                ((AbsListView) a).setSelection(row);
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            }
            v = row < a.getCount() ? a.getChildAt(row - a.getFirstVisiblePosition()) : null;
        } else {
            RecyclerView r = (RecyclerView) list;
            if (row < r.getAdapter().getItemCount()) {
                r.scrollToPosition(row);
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
                RecyclerView.ViewHolder holder = r.findViewHolderForAdapterPosition(row);
                v = holder == null ? null : holder.itemView;
            }
        }
        if (v == null) {
            throw new Refused("row " + row + " is not in the list");
        }
        return v;
    }

    /**
     * A finger on v: down and up at the middle of its visible part (held for a long press), the
     * touch going through the window's views as on the phone, to whichever view there takes it.
     */
    private void tap(View v, boolean longPress) {
        tap(v, longPress, 50, 50);
    }

    /** A finger at (x %, y %) of v's visible part. */
    private void tap(View v, boolean longPress, float x, float y) {
        Rect r = new Rect();
        v.getGlobalVisibleRect(r);
        // the windows above v's: a modal one (a dialog, a focusable popup) takes the touch outside
        // it (it may close) instead of v; the others are told of it and let it through
        View root = v.getRootView();
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0 && windows.get(i) != v.getRootView(); i--) {
            View w = windows.get(i);
            int flags = w.getLayoutParams() instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) w.getLayoutParams()).flags : 0;
            if ((flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0) {
                out.println("the tap falls outside the " + (popup(w) ? "popup" : "dialog") + " on top");
                root = w;
                r.set(-1000, -1000, -1000, -1000);
                break;
            }
            if ((flags & WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH) != 0) {
                touch(w, MotionEvent.ACTION_OUTSIDE, 0, 0);
            }
        }
        float atX = r.left + r.width() * x / 100, atY = r.top + r.height() * y / 100;
        touch(root, MotionEvent.ACTION_DOWN, atX, atY);
        // the finger lifts as an input event in the main looper's queue, before any later callback
        // (a long press) even when a task on the way moves the clock on
        View window = root;
        long held = longPress ? ViewConfiguration.getLongPressTimeout() + 100 : 50;
        new Handler(Looper.getMainLooper()).postDelayed(() -> touch(window, MotionEvent.ACTION_UP, atX, atY), held);
        ShadowLooper.idleMainLooper(held, TimeUnit.MILLISECONDS);
        // a list answers a tap once its row has shown as pressed (about 150 ms after the finger lifts)
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    /**
     * A finger across a list's row: down at its middle, moved to the screen's edge on that side in
     * a tenth of a second and lifted there (a row's swipe), then the time the row takes to slide off.
     */
    private void swipe(View row, boolean left) {
        Rect r = new Rect();
        row.getGlobalVisibleRect(r);
        View root = row.getRootView();
        float from = r.exactCenterX(), to = left ? 1 : root.getWidth() - 1, y = r.exactCenterY();
        touch(root, MotionEvent.ACTION_DOWN, from, y);
        for (int i = 1; i <= 10; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            touch(root, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y);
        }
        touch(root, MotionEvent.ACTION_UP, to, y);
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    private static boolean popup(View root) {
        return root.getClass().getName().startsWith("android.widget.PopupWindow");
    }

    private void touch(View root, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        downTime = action == MotionEvent.ACTION_DOWN ? now : downTime;
        MotionEvent e = MotionEvent.obtain(downTime, now, action, x, y, 0);
        e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        root.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A row picked: a spinner's choice, a list's row, a pager's page or a tab. */
    private void pick(View v, int row) {
        if (v instanceof Spinner) {
            ((Spinner) v).setSelection(row);
        } else if (v instanceof AdapterView || v instanceof RecyclerView) {
            tap(row(v, row), false);
        } else if (v instanceof ViewPager) {
            ((ViewPager) v).setCurrentItem(row);
        } else if (v instanceof ViewPager2) {
            ((ViewPager2) v).setCurrentItem(row);
        } else if (v instanceof TabLayout) {
            ((TabLayout) v).getTabAt(row).select();
        } else {
            throw new Refused("nothing to pick in " + v.getClass().getSimpleName());
        }
    }

    /** The one shown view of that type in the top window that has one (a picker in its dialog). */
    private View one(Class<?> type) {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            List<View> found = new ArrayList<>();
            collect(windows.get(i), v -> type.isInstance(v) && v.isShown(), found);
            if (!found.isEmpty()) {
                return found.get(0);
            }
        }
        throw new Refused("no " + type.getSimpleName() + " is shown");
    }

    private View button1() {
        return find("button1");
    }

    /**
     * A finger pulling the list down from its top, as far as the swipe to refresh asks, and the
     * frames drawn while its spinner settles (the list asks for the refresh when that ends).
     */
    private void pull(View v) {
        if (!(v instanceof SwipeRefreshLayout)) {
            throw new Refused("nothing to pull in " + v.getClass().getSimpleName());
        }
        Rect r = new Rect();
        v.getGlobalVisibleRect(r);
        float step = 20 * v.getResources().getDisplayMetrics().density;
        ShadowView.setUseRealViewAnimations(true);
        try {
            touch(v.getRootView(), MotionEvent.ACTION_DOWN, r.exactCenterX(), r.top + 1);
            for (int i = 1; i <= 20; i++) {
                ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
                touch(v.getRootView(), MotionEvent.ACTION_MOVE, r.exactCenterX(), r.top + 1 + i * step);
            }
            touch(v.getRootView(), MotionEvent.ACTION_UP, r.exactCenterX(), r.top + 1 + 20 * step);
            Canvas frame = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
            for (int i = 0; i < 50; i++) {
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
                ReflectionHelpers.setField(ReflectionHelpers.getField(v, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
                v.draw(frame);
            }
        } finally {
            ShadowView.setUseRealViewAnimations(false);
        }
    }

    /** The permission dialog's answer: the permission set, and a waiting request answered. */
    private void permission(String permission, boolean grant) {
        if (grant) {
            shadowOf(app).grantPermissions(permission);
        } else {
            shadowOf(app).denyPermissions(permission);
        }
        ShadowActivity.PermissionsRequest request = asked();
        if (request != null && Arrays.asList(request.requestedPermissions).contains(permission)) {
            answered.add(request);
            int[] results = new int[request.requestedPermissions.length];
            for (int i = 0; i < results.length; i++) {
                results[i] = app.checkSelfPermission(request.requestedPermissions[i]);
            }
            current().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
    }

    /** The current activity's permission request that waits for an answer, or null. */
    private ShadowActivity.PermissionsRequest asked() {
        ShadowActivity.PermissionsRequest request = current() == null ? null : shadowOf(current()).getLastRequestedPermission();
        return request == null || answered.contains(request) ? null : request;
    }

    /**
     * A menu item tapped: in the shown action mode's or the action bar's menu (overflow items
     * too); an item in neither (the up arrow, which is Android's "home", or an activity without an
     * action bar) goes to the activity as the options menu's.
     */
    private void menu(String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        int android = app.getResources().getIdentifier(name, "id", "android");
        List<View> bars = new ArrayList<>();
        for (View root : windows()) {
            collect(root, v -> v.isShown() && (v instanceof androidx.appcompat.widget.ActionMenuView || v instanceof android.widget.ActionMenuView), bars);
        }
        bars.sort((x, y) -> Boolean.compare(!inActionMode(x), !inActionMode(y)));
        for (View bar : bars) {
            Menu menu = bar instanceof androidx.appcompat.widget.ActionMenuView ? ((androidx.appcompat.widget.ActionMenuView) bar).peekMenu()
                    : ((android.widget.ActionMenuView) bar).peekMenu();
            for (int item : new int[]{id, android}) {
                if (menu != null && item != 0 && menu.findItem(item) != null) {
                    if (!menu.findItem(item).isVisible()) {
                        throw new Refused(name + " is hidden in its menu");
                    }
                    menu.performIdentifierAction(item, 0);
                    return;
                }
            }
        }
        if (!name.equals("home")) {
            throw new Refused("no menu on the screen has " + name);
        }
        current().onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android));
    }

    private static boolean inActionMode(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p.getClass().getSimpleName().equals("ActionBarContextView")) {
                return true;
            }
        }
        return false;
    }

    /** Prints the current screen (the activity, then its dialogs and popups), and writes it as a PNG. */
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
        List<View> windows = windows();
        for (View root : windows) {
            if (root != windows.get(0)) {
                out.println(popup(root) ? "popup:" : "dialog:");
            }
            dump(root, root == windows.get(0) ? "" : "  ");
        }
        ShadowActivity.PermissionsRequest request = asked();
        if (request != null) {
            out.println("permission request: " + String.join(", ", request.requestedPermissions) + " (grant or deny)");
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            out.println("toast: " + toast);
            ShadowToast.reset();
        }
        png(windows);
    }

    private void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (v.getId() > 0 && v.getId() >>> 24 != 0) {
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
            if (t.getError() != null) {
                text += " error \"" + t.getError() + "\"";
            }
        }
        if (v.getContentDescription() != null && v.getContentDescription().length() > 0 && !(v instanceof TextView && ((TextView) v).getText().length() > 0)) {
            text += " desc \"" + v.getContentDescription() + "\"";
        }
        if (v instanceof CompoundButton || v instanceof CheckedTextView) {
            text += ((Checkable) v).isChecked() ? " checked" : " unchecked";
        }
        if (v instanceof WebView && ((WebView) v).getUrl() != null) {
            text += " url \"" + ((WebView) v).getUrl() + "\"";
        }
        if (v instanceof SwipeRefreshLayout && ((SwipeRefreshLayout) v).isRefreshing()) {
            text += " refreshing";
        }
        if (!v.isEnabled()) {
            text += " disabled";
        }
        text = text.trim();
        if (!id.isEmpty() || !text.isEmpty() || v instanceof EditText) {
            out.println(indent + v.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + (text.isEmpty() ? "" : " " + text));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }

    /** The activity's window with its dialogs and popups drawn over it where the phone places them. */
    private void png(List<View> windows) {
        View root = windows.get(0);
        if (pngDir == null || root.getWidth() <= 0 || root.getHeight() <= 0) {
            return;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            for (View w : windows.subList(1, windows.size())) {
                if (!(w.getLayoutParams() instanceof WindowManager.LayoutParams)) {
                    continue;
                }
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
                if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
                }
                Rect frame = new Rect();
                Gravity.apply(lp.gravity, w.getWidth(), w.getHeight(), new Rect(0, 0, root.getWidth(), root.getHeight()), lp.x, lp.y, frame, View.LAYOUT_DIRECTION_LTR);
                canvas.save();
                canvas.translate(frame.left, frame.top);
                w.draw(canvas);
                canvas.restore();
            }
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

    /** Ends the app's activities (the task closed), as at the end of a run or before a restart. */
    public void close() {
        boolean top = true;
        while (!stack.isEmpty()) {
            end(stack.pop(), top);
            top = false;
        }
        askedBy.clear();
    }
}
