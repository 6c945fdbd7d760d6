/*
 * Static helpers for session teardown, cached image cleanup, building a device identifier, and
 * day-boundary calendar math. logOut is the main path: it deletes offline data, stops the location
 * service, and clears session fields and the whole preference store. It then writes default
 * preference values back, sets the static shouldRestart flag to false, and opens the login screen
 * with the back stack removed. deleteFolder empties the image directory that CRMImageUtil reports.
 * getDeviceId joins the build serial with ANDROID_ID, but only when the phone-state permission is
 * granted. The calendar helpers change a Calendar in place.
 */
package com.eltatia.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.eltatia.activities.LoginUserIdActivity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.SessionUtil;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Objects;

/**
 * Every member is static, so the fields below are shared by the whole process rather than held per
 * object.
 */
public class UtilFunctions {
    private static CRMAQuery aq;
    private static Location location;
    private static String jArrOrder;
    /**
     * Starts true and is set to false by logOut. It lives only in memory, so a new process starts
     * with true again whatever was set before.
     */
    public static boolean shouldRestart = true;

    /**
     * Logs the user out in a set order: offline data first, then session fields, then a full
     * preference clear, then defaults written back, and finally navigation. The activity passed in
     * is used to start the login screen and is then finished with its task affinity.
     */
    public static void logOut(final Context context, Activity activity) {
        CRMOfflineDataUtil.deleteAlData(context, false);
        UtilFunctions.shouldRestart = false;
        CRMAppUtil.stopLocationService(context);
        SharedPrefManager.SetPreferences(context, "isRunning", false);
        SessionUtil.clearEmpName(context);
        SessionUtil.clearCompanyType(context);
        SessionUtil.clearEmpPhoto(context);
        SessionUtil.clearCartItems(context);
        SessionUtil.clearPlacedOrderOffline(context);
        SessionUtil.clearBatteryLocationInfo(context);
        SessionUtil.clearCheckinJson(context);
        SessionUtil.clearOrderImgJson(context);
        SessionUtil.clearLastTimeEntry(context);
        SessionUtil.clearSessionId(context);
        SessionUtil.clearEmpId(context);
        SessionUtil.clearStartPage(context);
        SessionUtil.clearWorkingHoursStatus(context);
        SessionUtil.clearWorkingHour(context);
        // Everything that needs a value after logout is written below this line; a key set before
        // this call would be wiped if it lives in the store this call clears.
        SharedPrefManager.clearPreferences(context);
        SessionUtil.clearGraphs(context);
        SessionUtil.saveWorkingHoursStatus(false, context);
        SessionUtil.saveWorkingOnTime(context, "");
        SessionUtil.saveWorkingOffTime(context, "");
        SessionUtil.clearLogo(context);
        SessionUtil.clearScreen(context);
        SessionUtil.clearCompanyID(context);
        // These defaults are written after clearPreferences, so the next login starts from these
        // values rather than from missing keys.
        SharedPrefManager.SetPreferences(context, "first", "1");
        SharedPrefManager.SetPreferences(context, "firstMyDataClient", "1");
        SharedPrefManager.SetPreferences(context, "join_status_emp", "");
        SharedPrefManager.SetPreferences(context, "join_status_emp_home", "");
        SharedPrefManager.SetPreferences(context, "emp_filer_my_data", "");
        SharedPrefManager.SetPreferences(context, "emp_filer_Dashboard", "0");
        SharedPrefManager.SetPreferences(context, "updates", "");
        SharedPrefManager.SetPreferences(context, "firstDashboard", "0");
        SharedPrefManager.SetPreferences(context, "SystemOffText", "self");
        SharedPrefManager.SetPreferences(context, "System", "self");
        SharedPrefManager.SetPreferences(context, "stageClientTypeOne", "");
        SharedPrefManager.SetPreferences(context, "stageClientType", "");
        SharedPrefManager.SetPreferences(context, "stageParentFilter", "");
        SharedPrefManager.SetPreferences(context, "stageChildFilter", "");
        SharedPrefManager.SetPreferences(context, "dispositionClientTypeOne", "");
        SharedPrefManager.SetPreferences(context, "dispositionClientType", "");
        SharedPrefManager.SetPreferences(context, "dispositionParentFilter", "");
        SharedPrefManager.SetPreferences(context, "dispositionChildFilter", "");
        SharedPrefManager.SetPreferences(context, "DynamicFilter", "");
        SharedPrefManager.SetPreferences(context, "beat_my_data", "");
        SharedPrefManager.SetPreferences(context, "beatName", "");
        SharedPrefManager.SetPreferences(context, "join_status_home", "");
        SharedPrefManager.SetPreferences(context, "join_status", "");
        SharedPrefManager.SetPreferences(context, "working_on_form", "");
        SharedPrefManager.SetPreferences(context, "beat_my_data_date", "");
        SharedPrefManager.SetPreferences(context, "Logo_URL", "");
        SharedPrefManager.SetPreferences(context, "Dashboard_Logo_URL", "");
        SharedPrefManager.SetPreferences(context, "Splash_URL", "");
        // The flag, the location stop and isRunning=false are repeated after the preference clear,
        // so isRunning ends as false even if the clear removed the value written near the top.
        UtilFunctions.shouldRestart = false;
        SessionUtil.saveLogout(true, context);
        CRMAppUtil.stopLocationService(context);
        SharedPrefManager.SetPreferences(context, "isRunning", false);
        // CLEAR_TOP plus finishAffinity finishes this activity and the ones below it that share
        // its affinity, so Back from the login screen cannot return to logged-in screens.
        Intent i = new Intent(activity, LoginUserIdActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i);
        activity.finishAffinity();
    }

    /**
     * Deletes the files directly inside the image directory and then splash.png. Each step has its
     * own try block, so a failure in the first still lets the second run.
     */
    public static void deleteFolder(Context context) {
        try {
            // A null directory throws here; the catch below logs it and the loop is skipped.
            File dir = Objects.requireNonNull(CRMImageUtil.getFileDir(context));
            if (dir.isDirectory()) {
                String[] children = dir.list();
                // File.delete only removes files and empty subdirectories; a non-empty
                // subdirectory stays, and its false result is ignored.
                for (int i = 0; i < children.length; i++) {
                    new File(dir, children[i]).delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Runs even when the loop above failed. If splash.png was already removed by the loop,
            // delete just returns false.
            new File(CRMImageUtil.getFileDir(context), "splash.png").delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an ID from Build.SERIAL followed by ANDROID_ID. It returns an empty string on API 23
     * and above when READ_PHONE_STATE is not granted, so callers must handle "".
     */
    public static String getDeviceId(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Below API 23, permissions are granted at install time, so the runtime check runs only on
        // 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
        }
        String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Plain concatenation; a null ANDROID_ID becomes the text "null" at the end of the result
        // rather than throwing.
        String deviceId = Build.SERIAL + android_id;
        return deviceId.trim();
    }

    /**
     * Returns a calendar in the default time zone and locale, set to the current moment.
     */
    private static Calendar getCalendarForNow() {
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(new Date());
        return calendar;
    }

    /**
     * Zeroes the time fields in place, keeping the date. For example, 14:35:12.400 on a given day
     * becomes 00:00:00.000 of that same day.
     */
    private static void setTimeToBeginningOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Sets the last millisecond of the same day, 23:59:59.999. That time is inclusive, so a range
     * from the start of the day through this value covers the whole day with no overlap into the
     * next.
     */
    private static void setTimeToEndofDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
    }
}
