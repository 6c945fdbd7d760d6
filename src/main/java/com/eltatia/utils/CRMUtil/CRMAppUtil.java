/*
 * Static helpers that start this app's screens and services by building intents with the extras
 * each target reads. They also cover permissions, connectivity, battery, timed check-in rules,
 * pickers and dialogs that report back through OnDialogClick, and turning a product's package info
 * into unit choices for an order. The helpers that take a plain Context and start an activity
 * directly add FLAG_ACTIVITY_NEW_TASK when it is not an Activity. The check-in rules all go
 * through one time parser that tries several formats and returns 0 when none fits; a start of 0
 * always allows the action. Unit selection parses, then filters, then picks a default, and writes
 * the same fields to an Order or an InventoryProductVariantBean. The static cart list is shared
 * state between the product list and the cart screen.
 */
package com.eltatia.utils.CRMUtil;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.Model.NotificationEntity;
import com.eltatia.Model.Order;
import com.eltatia.R;
import com.eltatia.activities.DivisionTypeActivity;
import com.eltatia.activities.NewProductList;
import com.eltatia.activities.Welcome;
import com.eltatia.activities.WebViewActivity;
import com.eltatia.adapters.PlacesAutoCompleteAdapter;
import com.eltatia.bean.InventoryProductVariantBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.common.LocationSensorService;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.MultipleCheckInCheckOutEntity;
import com.eltatia.dbGoogleRoom.entities.UniqueIdClientEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.service.SyncDataService;
import com.eltatia.utils.BarcodeScanningActivity;
import com.eltatia.utils.DialogUtilTester;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.utils.ZoneSelectionDynamicDialog;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import retrofit2.Response;

/**
 * The app's routing and service helper: opens the screens and services the callers name, with the
 * extras those screens read, and answers the small questions (flags, permissions, connectivity)
 * that many screens share.
 */
public class CRMAppUtil {

    /**
     * Cart lines handed from NewProductList to the cart screen. The product list clears and refills
     * it right before the cart opens.
     */
    public static ArrayList<Order> valueNewProductToNewCart = new ArrayList<>();

    /**
     * Both null checks make the call do nothing, rather than throw, when the context or the
     * message is null.
     */
    public static void showToast(Context context, String message) {
        if (context != null && message != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The int is a string resource id, which Toast resolves itself; only the context is checked.
     */
    public static void showToast(Context context, int message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same checks as showToast, with the longer display time.
     */
    public static void showToastLong(Context context, String message) {
        if (context != null && message != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    public static void showToastLong(Context context, int message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Routing after a successful login: the Welcome splash opens (it goes on to SyncDataActivity
     * and MainActivity) in a fresh task, so the login screens under it close.
     */
    public static void performChoice(Activity activity) {
        // CLEAR_TASK works only together with NEW_TASK, so both flags are needed to empty the task
        // before Welcome becomes its root.
        Intent intent = new Intent(activity, Welcome.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void openVerticalWebViewActivity(Context context, String url, String title) {
        openWebView(context, url, title, true, false);
    }

    /**
     * Only this variant passes isZoom true to the web view screen.
     */
    public static void openVerticalWebViewActivityZoomEnable(Context context, String url, String title) {
        openWebView(context, url, title, true, true);
    }

    /**
     * Passes the same arguments as openVerticalWebViewActivity: vertical, with zoom false.
     */
    public static void openVerticalWebViewActivityZoomDisable(Context context, String url, String title) {
        openWebView(context, url, title, true, false);
    }

    /**
     * Opens the web page for a result. With resultRequire the page reports RESULT_OK once it has
     * called taskDone, which the caller checks under requestCode.
     */
    public static void openWebViewActivity(Activity activity, String url, String title, boolean resultRequire, int requestCode) {
        // Orientation and zoom are fixed here at vertical with no zoom; only the result flag and
        // requestCode vary.
        activity.startActivityForResult(getWebViewIntent(activity, url, title, true, false, resultRequire), requestCode);
    }

    /**
     * Same as above, but the result goes to the fragment's onActivityResult.
     */
    public static void openWebViewActivity(AppCompatActivity activity, Fragment fragment, String url, String title, boolean resultRequire, int requestCode) {
        // The activity only supplies the context for the intent; starting the intent through the
        // fragment is what sends the result to the fragment.
        fragment.startActivityForResult(getWebViewIntent(activity, url, title, true, false, resultRequire), requestCode);
    }

    private static void openWebView(Context context, String url, String title, boolean isVertical, boolean isZoom) {
        Intent intent = getWebViewIntent(context, url, title, isVertical, isZoom, false);
        // Adapters and services pass a plain context; only an activity can start another without
        // a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Shared by every web view opener, so each launch carries the same six extras, with isback
     * always false. These key strings must stay in step with the screen that reads them.
     */
    private static Intent getWebViewIntent(Context context, String url, String title, boolean isVertical, boolean isZoom, boolean resultRequire) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isVertical", isVertical);
        intent.putExtra("isZoom", isZoom);
        intent.putExtra("result_require", resultRequire);
        intent.putExtra("isback", false);
        return intent;
    }

    /**
     * Opens the order product list from the home screen with no client chosen yet; the list asks
     * for the client in its order dialog. With division-wise products configured and divisions
     * stored, the division picker comes first and forwards these extras to the list.
     */
    public static void openNewProductListActivity(Context context, int orderType, String themeColor) {
        // Purchase, return and purchase-tester orders read DivisionWiseProduct; every other type,
        // sale included, reads DivisionWiseProductOnSale. The test is on a non-null setting row,
        // not on any field of it: a row plus at least one stored division sends the user to
        // DivisionTypeActivity.
        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        AdminSetting divisionWiseProduct = (orderType == OrderTypeEnum.PURCHASE.ordinal() || orderType == OrderTypeEnum.RETURN.ordinal() || orderType == OrderTypeEnum.PURCHASE_TESTER.ordinal())
                ? generalDao.getAdminSettingFlag("DivisionWiseProduct") : generalDao.getAdminSettingFlag("DivisionWiseProductOnSale");
        boolean isDivisionSelection = divisionWiseProduct != null && generalDao.countDivision() > 0;
        Intent intent = new Intent(context, isDivisionSelection ? DivisionTypeActivity.class : NewProductList.class);
        intent.putExtra("orderType", orderType);
        intent.putExtra("fromHomePage", true);
        intent.putExtra("fromMyData", false);
        intent.putExtra("isFromActivityFlow", false);
        intent.putExtra("isCallOnlyOrder", "");
        intent.putExtra("order_id", "");
        // Both purchase flags come from orderType, which can equal only one ordinal, so at most
        // one of them is true.
        intent.putExtra("purchase_tester", orderType == OrderTypeEnum.PURCHASE_TESTER.ordinal());
        intent.putExtra("purchase_consumer", orderType == OrderTypeEnum.PURCHASE_CONSUMER.ordinal());
        intent.putExtra("divisionTargetType", "");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The stock report: the sale product list in view-only mode under the given title.
     */
    public static void openNewProductListActivity(Context context, String stockInventoryTitle, String themeColor) {
        // Always opens NewProductList directly with SALE as the order type, never the division
        // picker. It adds stockInventoryTitle and leaves out the two purchase flags that the other
        // overload sets.
        Intent intent = new Intent(context, NewProductList.class);
        intent.putExtra("orderType", OrderTypeEnum.SALE.ordinal());
        intent.putExtra("stockInventoryTitle", stockInventoryTitle);
        intent.putExtra("fromHomePage", true);
        intent.putExtra("fromMyData", false);
        intent.putExtra("isFromActivityFlow", false);
        intent.putExtra("isCallOnlyOrder", "");
        intent.putExtra("order_id", "");
        intent.putExtra("divisionTargetType", "");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The inventory chooser (client, type, invoice) that opens InventoryProductList on submit. A
     * non-empty clientId fixes the client.
     */
    public static void openInventoryList(Context context, String title, String clientId, String themeColor) {
        DialogUtilTester.showClientDialogBox(context, title, clientId, themeColor);
    }

    public static void openTargetActivity(Context context, Class<?> targetClass, String title) {
        Intent intent = new Intent(context, targetClass);
        // The extra is set only for a non-empty title, so the target sees no "title" key at all
        // rather than an empty one.
        if (CRMStringUtil.isNonEmptyStr(title)) {
            intent.putExtra("title", title);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The scanned code comes back to the caller's onActivityResult under 5004, in "product_code".
     */
    public static void callBarcodeScanner(Activity activity) {
        Intent intent = new Intent(activity, BarcodeScanningActivity.class);
        activity.startActivityForResult(intent, EltaTiaConstants.getScanResult);
    }

    /**
     * Starts the pending-data upload. avoidDelay "1" schedules another upload even while one is
     * already waiting.
     */
    public static void startSyncService(Context context, String avoidDelay) {
        try {
            Intent intent = new Intent(context, SyncDataService.class);
            intent.putExtra("avoid_delay", avoidDelay);
            context.startService(intent);
        } catch (Exception e) {
            // A background start can be refused by the system; the next trigger retries.
            e.printStackTrace();
        }
    }

    /**
     * Downloads one group of data named by syncType. "NOTIFICATION_COUNT" fetches the counters
     * (notifications, requests, quizzes); each is stored under its CountingFOR name and a local
     * "com.badge.count" broadcast refreshes the badges.
     */
    public static void startSyncDataDownloadService(Context context, String syncType) {
        // Any other syncType, or a null one, does nothing.
        if (CRMStringUtil.isNonEmptyStr(syncType) && syncType.equalsIgnoreCase(EltaTiaConstants.notification)) {
            // The application context is captured so that the callback, which may run after the
            // calling screen has closed, writes preferences and broadcasts without holding on to
            // that screen.
            final Context appContext = context.getApplicationContext();
            CRMNetworkUtil.loadNotification(context, new CRMResponseListener() {
                @Override
                public void onResponse(Object response, int requestCode) {
                    // Only a Retrofit Response to the count request is handled. The broadcast goes
                    // out even when the body is not a list or has no usable rows, so the badges
                    // refresh from whatever is already stored.
                    if (requestCode == EltaTiaConstants.loadNotificationCount && response instanceof Response) {
                        Object body = ((Response<?>) response).body();
                        if (body instanceof List) {
                            for (Object item : (List<?>) body) {
                                if (item instanceof NotificationEntity && CRMStringUtil.isNonEmptyStr(((NotificationEntity) item).getCountingFOR())) {
                                    NotificationEntity notificationEntity = (NotificationEntity) item;
                                    // A missing count is stored as "0", so a counter named in the
                                    // response is reset rather than left at its old value; rows
                                    // with an empty CountingFOR are skipped.
                                    SharedPrefManager.SetPreferences(appContext, notificationEntity.getCountingFOR(),
                                            CRMStringUtil.isNonEmptyStr(notificationEntity.getCounting()) ? notificationEntity.getCounting() : "0");
                                }
                            }
                        }
                        LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("com.badge.count"));
                    }
                }

                @Override
                public void onFail(String message, int requestCode) {

                }
            });
        }
    }

    public static void startLocationService(Context context) {
        // No start is made while a service of this class is already running, which also avoids a
        // second foreground start.
        if (!isMyServiceRunning(context, LocationSensorService.class)) {
            Intent intent = new Intent(context, LocationSensorService.class);
            try {
                // From Android 8 a background start must be a foreground start, and the started
                // service must then call startForeground promptly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent);
                } else {
                    context.startService(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void stopLocationService(Context context) {
        // Stopping a service that is not running does nothing.
        context.stopService(new Intent(context, LocationSensorService.class));
    }

    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            // Since Android 8 this list holds only the caller's own services, which is enough when
            // serviceClass belongs to this app; the match is on the full class name.
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The automatic working-hours-off: at timeInMillis the location service is woken with "force",
     * records the current fix and, past the stored force time, switches working hours off.
     */
    public static void setAlarm(Context context, long timeInMillis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        Intent intent = new Intent(context, LocationSensorService.class);
        intent.putExtra("force", true);
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later. With the fixed
        // alarmService request code and FLAG_UPDATE_CURRENT, each call replaces the earlier alarm
        // instead of adding another, because the system matches it as the same PendingIntent.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        // On Android 8 and later the alarm starts the service in the foreground, as
        // startLocationService does.
        PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? PendingIntent.getForegroundService(context, EltaTiaConstants.alarmService, intent, flags)
                : PendingIntent.getService(context, EltaTiaConstants.alarmService, intent, flags);
        // Without the exact-alarm permission on Android 12 and later, an exact alarm would throw
        // SecurityException, so an inexact one is set instead, and it may fire after timeInMillis.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent);
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent);
        }
    }

    /**
     * Asks for the working-hours selfie. Taking it calls onSubmitClick; the cancel button, offered
     * only when the setting's cancelable flag is "1", calls onDismiss.
     */
    public static void clickSalfieeImage(String selfie, String onn_off, Activity activity, final OnDialogClick onDialogClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Selfie");
        // Any value other than "off", ignoring case, shows the turn-on text, and the value is
        // passed back unchanged in onSubmitClick.
        builder.setMessage(onn_off.equalsIgnoreCase("off") ? "Take a selfie to turn working hours off." : "Take a selfie to turn working hours on.");
        // Back and outside taps cannot close the dialog, so the buttons are the only way out;
        // without the cancel button the user has to take the selfie.
        builder.setCancelable(false);
        builder.setPositiveButton("Take Selfie", (dialog, which) -> {
            dialog.dismiss();
            onDialogClick.onSubmitClick(onn_off, EltaTiaConstants.CAMTAKESELFIEE);
        });
        if (CRMStringUtil.isNonEmptyStr(selfie) && selfie.equalsIgnoreCase("1")) {
            builder.setNegativeButton("Cancel", (dialog, which) -> {
                dialog.dismiss();
                onDialogClick.onDismiss(EltaTiaConstants.CAMTAKESELFIEE);
            });
        }
        builder.show();
    }

    /**
     * Asks for the start (3007) or end (3008) picture of a field activity. Taking it answers 5025
     * for a start and 5026 for an end.
     */
    public static void clickFieldActivity(String title, String value, Activity activity, final OnDialogClick onDialogClick, final int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        // Value "1" gives the end text and any other value the start text; the text is chosen from
        // value, independent of requestCode.
        builder.setMessage(value.equalsIgnoreCase("1") ? "Take a picture to end the field activity." : "Take a picture to start the field activity.");
        builder.setCancelable(false);
        builder.setPositiveButton("Take Picture", (dialog, which) -> {
            dialog.dismiss();
            // Any requestCode other than startFieldActivity, not only the end code, answers
            // takePhotoEndActivity.
            onDialogClick.onSubmitClick(null, requestCode == EltaTiaConstants.startFieldActivity ? EltaTiaConstants.takePhotoStartActivity : EltaTiaConstants.takePhotoEndActivity);
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> {
            dialog.dismiss();
            // Cancel returns the caller's own requestCode, not a photo code.
            onDialogClick.onDismiss(requestCode);
        });
        builder.show();
    }

    /**
     * A setting restricted to client types allows only the types in its comma-separated Client_Type
     * list, trimmed and ignoring case; "Company, Lead" allows "lead" and rejects "Individual". A
     * setting with no list allows every type.
     */
    public static boolean isFlagAllow(AdminSetting adminSetting, String clientType) {
        if (adminSetting == null || CRMStringUtil.isEmptyStr(adminSetting.getClient_Type())) {
            return true;
        }
        for (String type : adminSetting.getClient_Type().split(",")) {
            // Each list entry is trimmed but clientType is not, so " lead" does not match; a null
            // clientType matches nothing and gives false.
            if (type.trim().equalsIgnoreCase(clientType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True once intervalMinutes have passed since startTime. A start time that cannot be read
     * counts as long past.
     */
    public static boolean isSingleCheckOutAllow(String startTime, String intervalMinutes) {
        long start = getTimeInMillis(startTime);
        if (start == 0) {
            return true;
        }
        // With intervalMinutes "30" and a start at 10:00, the action is allowed from 10:30:00 on;
        // an unreadable interval counts as 0, so the action is allowed at once.
        return Calendar.getInstance().getTimeInMillis() >= start + getMinutes(intervalMinutes) * 60000L;
    }

    /**
     * A client may be checked out once the interval has passed since its check-in.
     */
    public static boolean isSingleCheckOutAllow(MyDataBean myDataBean, GeneralDao generalDao, String intervalMinutes) {
        MultipleCheckInCheckOutEntity checkInOutData = generalDao.getCheckInOutData(myDataBean.getClient_Id());
        // No stored row means there is no check-in to time from, so check-out is allowed.
        if (checkInOutData == null) {
            return true;
        }
        return isSingleCheckOutAllow(checkInOutData.getCheckInDate(), intervalMinutes);
    }

    /**
     * A new check-in is allowed once the interval has passed since the last check-in.
     */
    public static boolean isMultiCheckInAllow(GeneralDao generalDao, String intervalMinutes) {
        MultipleCheckInCheckOutEntity lastCheckIn = generalDao.getLastCheckInClient();
        if (lastCheckIn == null) {
            return true;
        }
        // Applies the same timing rule to the most recent check-in of any client.
        return isSingleCheckOutAllow(lastCheckIn.getCheckInDate(), intervalMinutes);
    }

    private static long getMinutes(String minutes) {
        try {
            // Null, blank or non-numeric text gives 0 through the catch; a negative number is kept
            // and moves the allowed time before the start.
            return Long.parseLong(minutes.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    // The app stores times in these shapes: check-ins, OTP sends and server rows.
    private static long getTimeInMillis(String time) {
        if (CRMStringUtil.isEmptyStr(time)) {
            return 0;
        }
        // The patterns are tried in order and the first to parse wins. Non-lenient parsing rejects
        // fields out of range, such as month 13, instead of rolling them over. parse can stop
        // before the end of the text, so the pattern with milliseconds must come before the plain
        // seconds form. A value with seconds and no fraction fails the first pattern and reaches
        // the last. Locale.ENGLISH keeps AM and PM readable whatever the device language, and
        // times are read in the device's time zone.
        String[] patterns = {"MM/dd/yyyy HH:mm:ss.SSS", "MM/dd/yyyy hh:mm:ss a", "yyyy-MM-dd'T'HH:mm:ss", "MM/dd/yyyy HH:mm:ss"};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
                format.setLenient(false);
                return format.parse(time).getTime();
            } catch (Exception ignored) {
            }
        }
        return 0;
    }

    public static boolean checkInternetConnection(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // A connected network only means a link exists, not that a given server can be
            // reached; a missing service or any error counts as offline.
            return networkInfo != null && networkInfo.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // A null context or array gives true, and so does an empty permission list.
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * True when calls may be placed; otherwise the permission is asked for and false returned.
     */
    public static boolean checkPhoneCallPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The user's answer arrives later in the activity's onRequestPermissionsResult under 600,
        // not in this return value.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 600);
        return false;
    }

    public static String getLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ? "GPS_ON" : "GPS_OFF";
    }

    public static String getCameraPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED ? "Camera_ON" : "Camera_OFF";
    }

    public static String getStoragePermission(Context context) {
        // Android 13 replaced the broad storage permission with READ_MEDIA_IMAGES for images, so
        // the permission checked depends on the running version.
        return ContextCompat.checkSelfPermission(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED ? "Storage_ON" : "Storage_OFF";
    }

    public static boolean checkPlayServices(Activity activity) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(activity);
        // A resolvable problem shows Google's dialog under request code 9000, but false is still
        // returned at once; the caller has to check again after the user acts.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(activity, resultCode, 9000).show();
            }
            return false;
        }
        return true;
    }

    public static int getBatteryLevel(Context context) {
        // Registering a null receiver for the sticky battery broadcast returns its last value
        // without subscribing, so nothing needs to be unregistered.
        Intent batteryIntent = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryIntent == null) {
            return 0;
        }
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level < 0 || scale <= 0) {
            return 0;
        }
        // Level 45 on scale 50 gives 90; missing extras give 0 rather than a negative percent.
        return (level * 100) / scale;
    }

    /**
     * The style for a "themeColor" setting code from "0" to "7"; codes 2 and 3 share one, and a
     * null or unknown code gives the default AppTheme. For setTheme before the layout is inflated.
     */
    public static int themeStyleFor(String code) {
        if ("1".equals(code)) return R.style.AppThemeRSM;
        if ("2".equals(code) || "3".equals(code)) return R.style.AppThemeBA;
        if ("4".equals(code)) return R.style.AppThemeZBM;
        if ("5".equals(code)) return R.style.AppThemeINDO;
        if ("6".equals(code)) return R.style.AppThemeFNP;
        if ("7".equals(code)) return R.style.AppThemeRED;
        return R.style.AppTheme;
    }

    public static void setStatusBarColor(int color, Activity activity, Context context) {
        Window window = activity.getWindow();
        // Clearing translucent status and letting the window draw the bar backgrounds are both
        // needed for the status bar color to show; color is a color resource id, resolved through
        // context.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(context, color));
    }

    public static void hideSoftKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // The view's window token is used, so the view must be attached to a window for
            // anything to be hidden.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftKeyboard(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Disables the view for a second, so a second tap cannot repeat the action.
     */
    public static void performEnableDisable(final View view) {
        view.setEnabled(false);
        // The view is enabled again one second later on the main looper, even if something else
        // disabled it in the meantime.
        new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 1000);
    }

    public static void comWebSettings(WebView webView, Activity activity) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // No cache is used, so every load goes to the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
    }

    public static void deleteFile(String path) {
        File file = new File(path);
        // A missing path does nothing; the result of delete is not checked.
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Writes the text (one line per row) into a PDF named after leadCode and returns its path.
     */
    public static String savePdfOnlyWhats(Context context, String text, String leadCode) {
        // The file lives in the cache directory, so the system may remove it when storage runs
        // low; a second call with the same leadCode overwrites it.
        File file = new File(context.getCacheDir(), leadCode + ".pdf");
        PdfDocument document = new PdfDocument();
        Paint paint = new Paint();
        paint.setTextSize(10);
        int pageWidth = 595, pageHeight = 842, margin = 30, lineHeight = 14;
        // Null text still gives one empty page, because a page is started before the loop; long
        // lines are not wrapped and run past the right edge.
        String[] lines = text != null ? text.split("\n") : new String[0];
        int pageNumber = 1;
        PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNumber).create());
        Canvas canvas = page.getCanvas();
        int y = margin;
        for (String line : lines) {
            if (y > pageHeight - margin) {
                document.finishPage(page);
                page = document.startPage(new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, ++pageNumber).create());
                canvas = page.getCanvas();
                y = margin;
            }
            canvas.drawText(line, margin, y, paint);
            y += lineHeight;
        }
        document.finishPage(page);
        // On a write failure the exception is printed and the path is still returned.
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            document.writeTo(outputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        document.close();
        return file.getAbsolutePath();
    }

    public static void performDateSelection(Context context, final TextView textView, boolean isPastOnly) {
        showDatePicker(context, textView, isPastOnly, false, null, null);
    }

    public static void performDateSelection(Context context, final TextView textView, boolean isPastOnly, ActivityDynamicWorkFlow activityDynamicWorkFlow, Map<Integer, String> firstValueHashMap) {
        showDatePicker(context, textView, isPastOnly, false, activityDynamicWorkFlow, firstValueHashMap);
    }

    /**
     * With isFutureOnly the picker starts at today and offers no earlier day.
     */
    public static void performDateSelectionMin(Context context, final TextView textView, boolean isFutureOnly) {
        showDatePicker(context, textView, false, isFutureOnly, null, null);
    }

    public static void showDataSelection(Context context, final TextView textView) {
        showDatePicker(context, textView, false, false, null, null);
    }

    // The picked date is written as MM/dd/yyyy, and into the form's values under the field's id.
    private static void showDatePicker(Context context, final TextView textView, boolean isPastOnly, boolean isFutureOnly,
                                       final ActivityDynamicWorkFlow activityDynamicWorkFlow, final Map<Integer, String> firstValueHashMap) {
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            // The calendar keeps the time of day from when the picker opened; only the date fields
            // change.
            calendar.set(year, month, dayOfMonth);
            String date = CRMStringUtil.getCurrentDateMMDDYY(calendar);
            textView.setText(date);
            if (activityDynamicWorkFlow != null && firstValueHashMap != null) {
                // The key is the field's dynamic id, so picking again overwrites the earlier
                // value.
                firstValueHashMap.put(activityDynamicWorkFlow.getDynamicId(), date);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (isPastOnly) {
            // The maximum is the current moment, so today stays selectable.
            datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        }
        if (isFutureOnly) {
            // The minimum is set one second before now, so today remains the first day that can be
            // picked.
            datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis() - 1000);
        }
        datePickerDialog.show();
    }

    public static void performTimeSelection(Context context, final TextView textView) {
        performTimeSelection(context, textView, null, null);
    }

    public static void performTimeSelection(Context context, final TextView textView, final ActivityDynamicWorkFlow activityDynamicWorkFlow, final Map<Integer, String> firstValueHashMap) {
        final Calendar calendar = Calendar.getInstance();
        // The final false gives a 12-hour clock in the dialog; the stored text depends on
        // getCurrentTime.
        new TimePickerDialog(context, (view, hourOfDay, minute) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            String time = CRMStringUtil.getCurrentTime(calendar);
            textView.setText(time);
            if (activityDynamicWorkFlow != null && firstValueHashMap != null) {
                firstValueHashMap.put(activityDynamicWorkFlow.getDynamicId(), time);
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show();
    }

    public static int getIndex(Spinner spinner, String value) {
        if (spinner.getAdapter() != null) {
            for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
                Object item = spinner.getAdapter().getItem(i);
                // The match ignores case and uses toString. No match, a null value or an empty
                // adapter all give 0, the first item, so a caller cannot tell "not found" from a
                // match at index 0.
                if (item != null && item.toString().equalsIgnoreCase(value)) {
                    return i;
                }
            }
        }
        return 0;
    }

    public static ClientEntity getPleaseSelect() {
        ClientEntity clientEntity = new ClientEntity();
        // The empty id is what sets this placeholder row apart from a real client.
        clientEntity.setClientId("");
        clientEntity.setClientName("Please Select");
        return clientEntity;
    }

    public static PropertyTypeBean getPleaseSelect(String groupName) {
        PropertyTypeBean bean = new PropertyTypeBean();
        bean.setId("");
        bean.setName("Please Select");
        bean.setGroupName(groupName);
        bean.setValue("");
        return bean;
    }

    public static String getRandomNumberString(int digits) {
        Random random = new Random();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            // Each digit is drawn on its own, so leading zeros can occur; a digits value of 0 or
            // less gives an empty string.
            builder.append(random.nextInt(10));
        }
        return builder.toString();
    }

    public static String getOTP() {
        // nextInt(9000) gives 0 to 8999, so the result is always four digits, from 1000 to 9999.
        return String.valueOf(1000 + new Random().nextInt(9000));
    }

    public static String uniqueIdClientEntityToString(UniqueIdClientEntity uniqueIdClientEntity) {
        String value = "clientId=" + uniqueIdClientEntity.getClientId()
                + ", numberOfRetailersServiced=" + uniqueIdClientEntity.getNumberOfRetailersServiced()
                + ", lastActivity=" + uniqueIdClientEntity.getLastActivity()
                + ", addressId=" + uniqueIdClientEntity.getAddressId();
        // The text is also written to the debug log under this tag.
        Log.d("TAGU MYDATA", value);
        return value;
    }

    /**
     * One DynamicValuetype row: the field's id and value, with the parent, page and type of the
     * field as stored in the work flow.
     */
    public static JSONObject getJSONString(String dynamicId, String value, GeneralDao generalDao) {
        // A null pageName means the page is taken from the stored field.
        return getJSONStringCategory(dynamicId, value, generalDao, null);
    }

    /**
     * A row whose value is the field itself (a chosen category): its display name.
     */
    public static JSONObject getJSONStringCategory(String dynamicId, GeneralDao generalDao) {
        ActivityDynamicWorkFlow activityDynamicWorkFlow = generalDao.getActivityWorkFlowByDynamicId(dynamicId);
        // A field missing from the work flow gives an empty value, but the row still has every
        // key.
        return getJSONStringCategory(dynamicId, activityDynamicWorkFlow != null ? activityDynamicWorkFlow.getDisplayName() : "", generalDao, null);
    }

    public static JSONObject getJSONStringCategory(String dynamicId, String value, GeneralDao generalDao, String pageName) {
        JSONObject jsonObject = new JSONObject();
        try {
            // If the DAO lookup throws, the catch returns an object with none of the keys, since
            // the lookup runs before any put.
            ActivityDynamicWorkFlow activityDynamicWorkFlow = generalDao.getActivityWorkFlowByDynamicId(dynamicId);
            jsonObject.put("DynamicId", dynamicId);
            jsonObject.put("DynamicValue", value != null ? value : "");
            // A field missing from the work flow still gives a full row, with ParentId "0" and an
            // empty page and type; ParentId is sent as text, and an explicit pageName overrides
            // the stored page.
            jsonObject.put("ParentId", activityDynamicWorkFlow != null ? String.valueOf(activityDynamicWorkFlow.getParentId()) : "0");
            jsonObject.put("PageName", pageName != null ? pageName : (activityDynamicWorkFlow != null && activityDynamicWorkFlow.getPageName() != null ? activityDynamicWorkFlow.getPageName() : ""));
            jsonObject.put("DataType", activityDynamicWorkFlow != null && activityDynamicWorkFlow.getDataType() != null ? activityDynamicWorkFlow.getDataType() : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Fills the order's unit types from the product's package info ("Box-12;Pcs-1;", name and
     * factor per unit). Only the units in allowedUnits (and, for van sales, vanSalePackageInfo) are
     * kept when any of them match. defaultUnit is selected when offered, else the current choice,
     * else the first unit.
     */
    public static void performUnitTypeSelection(Context context, ProductVariantInventoryEntity productVariantInventoryEntity, Order order,
                                                String defaultUnit, List<String> allowedUnits, List<String> vanSalePackageInfo) {
        // With "Box-12;Pcs-1;" and defaultUnit "Pcs", the list is [Box, Pcs], Pcs is selected and
        // the multiplier is 1. An empty map returns early and leaves the order's earlier unit
        // fields as they were.
        LinkedHashMap<String, Integer> unitTypeHashMap = getUnitTypes(productVariantInventoryEntity, allowedUnits, vanSalePackageInfo);
        if (unitTypeHashMap.size() == 0) {
            return;
        }
        String selected = getSelectedUnit(unitTypeHashMap, defaultUnit, order.getUnitTypeSelection());
        order.setUnitTypeList(new ArrayList<>(unitTypeHashMap.keySet()));
        order.setUnitTypeHashMap(unitTypeHashMap);
        // The current and the default selection are both set to the chosen unit, so an earlier
        // choice survives only when getSelectedUnit keeps it.
        order.setUnitTypeSelection(selected);
        order.setUnitTypeSelectionDefault(selected);
        order.setUnitTypeValueMultipleCation(unitTypeHashMap.get(selected));
    }

    public static void performUnitTypeSelection(Context context, ProductVariantInventoryEntity productVariantInventoryEntity, InventoryProductVariantBean productVariantBean, String defaultUnit) {
        // No allowed-unit or van-sale filter applies to inventory beans.
        LinkedHashMap<String, Integer> unitTypeHashMap = getUnitTypes(productVariantInventoryEntity, null, null);
        if (unitTypeHashMap.size() == 0) {
            return;
        }
        String selected = getSelectedUnit(unitTypeHashMap, defaultUnit, productVariantBean.getUnitTypeSelection());
        productVariantBean.setUnitTypeList(new ArrayList<>(unitTypeHashMap.keySet()));
        productVariantBean.setUnitTypeHashMap(unitTypeHashMap);
        productVariantBean.setUnitTypeSelection(selected);
        productVariantBean.setUnitTypeSelectionDefault(selected);
        productVariantBean.setUnitTypeValueMultipleCation(unitTypeHashMap.get(selected));
    }

    private static LinkedHashMap<String, Integer> getUnitTypes(ProductVariantInventoryEntity productVariantInventoryEntity, List<String> allowedUnits, List<String> vanSalePackageInfo) {
        LinkedHashMap<String, Integer> unitTypeHashMap = new LinkedHashMap<>();
        String packageInfo = productVariantInventoryEntity.getPackageInfo();
        if (CRMStringUtil.isNonEmptyStr(packageInfo)) {
            for (String unit : packageInfo.split(";")) {
                // lastIndexOf lets a name contain hyphens: "Half-Box-6" gives the name "Half-Box"
                // and the factor 6. A part with no hyphen or a leading one is skipped, and so is
                // the empty piece after a trailing ";".
                int index = unit.lastIndexOf('-');
                if (index <= 0) {
                    continue;
                }
                try {
                    // A non-numeric factor is printed and skipped. A repeated name keeps its last
                    // factor but its first position, because re-putting a key in a LinkedHashMap
                    // keeps the original order.
                    unitTypeHashMap.put(unit.substring(0, index).trim(), Integer.parseInt(unit.substring(index + 1).trim()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        // The filters run one after the other, so a unit must pass both lists, and a filter that
        // matches nothing leaves the map as it was.
        keepUnits(unitTypeHashMap, allowedUnits);
        keepUnits(unitTypeHashMap, vanSalePackageInfo);
        return unitTypeHashMap;
    }

    // Keeps only the units named in the list, unless none of them is named.
    private static void keepUnits(LinkedHashMap<String, Integer> unitTypeHashMap, List<String> units) {
        if (units == null || units.size() == 0) {
            return;
        }
        LinkedHashMap<String, Integer> kept = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> entry : unitTypeHashMap.entrySet()) {
            for (String unit : units) {
                // Only the list side is trimmed, and case is ignored; the kept entries stay in
                // package order, not in the list's order.
                if (unit != null && unit.trim().equalsIgnoreCase(entry.getKey())) {
                    kept.put(entry.getKey(), entry.getValue());
                }
            }
        }
        if (kept.size() > 0) {
            unitTypeHashMap.clear();
            unitTypeHashMap.putAll(kept);
        }
    }

    private static String getSelectedUnit(HashMap<String, Integer> unitTypeHashMap, String defaultUnit, String currentUnit) {
        // Unlike the filters, this match is exact and case-sensitive: a default "pcs" does not
        // select "Pcs".
        if (CRMStringUtil.isNonEmptyStr(defaultUnit) && unitTypeHashMap.containsKey(defaultUnit)) {
            return defaultUnit;
        }
        if (CRMStringUtil.isNonEmptyStr(currentUnit) && unitTypeHashMap.containsKey(currentUnit)) {
            return currentUnit;
        }
        // The first unit in package order is the fallback; the map cannot be empty here, because
        // both callers return early on an empty one.
        return unitTypeHashMap.keySet().iterator().next();
    }

    /**
     * Filters the place suggestions as the user types; the list hides while the field is empty.
     */
    public static TextWatcher getTextWatcher(final RecyclerView recyclerView, final PlacesAutoCompleteAdapter placesAutoCompleteAdapter, final Context context) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty and hides the list without running the
                // filter.
                if (s != null && s.toString().trim().length() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    placesAutoCompleteAdapter.getFilter().filter(s.toString());
                } else {
                    recyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    /**
     * Fills the address form from a picked place: the locality line, and the state, city and pin
     * code selection of the zone spinners at the place's coordinates.
     */
    public static void getPlaceInfo(double latitude, double longitude, Context context, TextView addressView, TextView localityView, ZoneSelectionDynamicDialog zoneSelectionDynamic) {
        if (zoneSelectionDynamic != null) {
            // The coordinates are stored before geocoding, so they are kept even when the lookup
            // fails or finds nothing.
            zoneSelectionDynamic.setLatitude(latitude);
            zoneSelectionDynamic.setLongitude(longitude);
        }
        try {
            // getFromLocation blocks on the calling thread and can throw IOException when no
            // geocoding backend is available; every failure lands in the catch and leaves the
            // views unchanged.
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                // The address line is written only when CRMStringUtil judges the field empty, so
                // typed text is kept; the locality view is always overwritten, with the
                // sub-locality preferred.
                if (addressView != null && CRMStringUtil.isEmptyStr(addressView) && address.getAddressLine(0) != null) {
                    addressView.setText(address.getAddressLine(0));
                }
                if (localityView != null) {
                    localityView.setText(CRMStringUtil.isNonEmptyStr(address.getSubLocality()) ? address.getSubLocality()
                            : (address.getLocality() != null ? address.getLocality() : ""));
                }
                if (zoneSelectionDynamic != null) {
                    // Missing parts are passed as empty strings, never null, in the order state,
                    // city, postal code.
                    zoneSelectionDynamic.setUpZoneSelection(address.getAdminArea() != null ? address.getAdminArea() : "",
                            address.getLocality() != null ? address.getLocality() : "",
                            address.getPostalCode() != null ? address.getPostalCode() : "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
