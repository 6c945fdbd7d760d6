/*
 * Runs a foreground service that, while the user's working-hours session is on, receives fused
 * location fixes at a configured interval and turns them into LocationStatusEntity records stored
 * through CRMOfflineDataUtil. onStartCommand either registers for fixes through getCurrentLocation
 * or, when the intent carries a "force" extra, processes the last cached fix at once; either way
 * requestLocationUpdates builds and saves the record. A distance check against a reference point
 * kept in SharedPrefManager flags fixes that moved too far for the elapsed minutes as deleted, but
 * still saves them. Once the forced working-hours-off time has passed, the next saved record ends
 * the session: saveLocation's callback checks out, clears the running flags and stops the service.
 * State passes between calls through instance fields (last fix, battery level, permission and
 * provider strings, workingHoursOff) and preference keys.
 */
package com.eltatia.common;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.eltatia.R;
import com.eltatia.activities.SplashScreenActivity;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.entities.LocationStatusEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.livelocationtracking.LocationBackgroundTracker;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Started, not bound, service whose notification is posted in onCreate and again on every start
 * command, so startForeground is called promptly after each startForegroundService on Android 8
 * and later.
 */
public class LocationSensorService extends Service {

    /**
     * Application context set in onCreate and used by the helper, preference and database calls
     * below; it is null until onCreate runs.
     */
    private Context context;
    /**
     * Snapshot of the "isRunning" preference read once in onCreate; saveLocation clears the
     * preference but not this field, so a later start command on the same instance still sees the
     * old value.
     */
    private boolean isRunning;
    /**
     * Latest fix delivered to the callback in getCurrentLocation; it stays null on a "force" start
     * before any fix has arrived, which sends requestLocationUpdates into its no-location branch.
     */
    private Location exactLocation;
    /**
     * Request code of the PendingIntent that opens SplashScreenActivity from the notification.
     */
    public static final int ID_SMALL_NOTIFICATION = 235;
    private NotificationManager mNotificationManager;
    /**
     * Shared by the builder and the channel created in sendNotification; on Android 8 and later
     * the notification is shown only if the two match.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "1001";
    private static final String CHANNEL_NAME = "Massist_CRM_Attendance_Channel";
    /**
     * Single request object reused by every getCurrentLocation call; its interval and priority are
     * overwritten there, and the fix callback changes its priority by battery level.
     */
    LocationRequest request = new LocationRequest();
    FusedLocationProviderClient client;
    LocationCallback locationCallback;
    /**
     * Set to true only by performWorkingWorkingHoursOff and back to false in saveLocation's
     * success callback; while true, records get the "_Off" suffix, the forced time and the
     * "/System" source part, and a successful save ends the session.
     */
    private boolean workingHoursOff;
    /**
     * Update interval in milliseconds derived in onStartCommand; 0 means no interval could be read
     * and tracking is not started.
     */
    private int timeInterval;
    /**
     * The three permission strings are set by the permission checks and joined into description3,
     * for example "GPS_ON,Camera_OFF,Storage_ON".
     */
    private String gpsPermission;
    private String cameraPermission;
    private String storagePermission;
    /**
     * Provider state written by isLocationServiceEnabled: "ON", "network" or "_OFF"; empty only
     * before the first check.
     */
    private String Location_Type = "";
    /**
     * Value from CRMAppUtil.getBatteryLevel, refreshed on each fix and after each start command;
     * 20 is the threshold for dropping to low-power priority.
     */
    int batteryLevel;

    @Override
    public void onCreate() {
        context = this.getApplicationContext();
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Read only here, so a change to the preference takes effect for a new service instance.
        isRunning = SharedPrefManager.getPreferencesBool(context, "isRunning");

        // Before Android 13 the two-argument startForeground is used; from 13 on the data-sync
        // foreground type is passed, and that type has to be among those declared for this service
        // in the manifest.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            startForeground(103, sendNotification("Location Trackering ..."));
        } else {
            startForeground(103, sendNotification("Location Trackering ..."), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // The notification is posted again for each start command; sendNotification cancels the
        // earlier one first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(103, sendNotification("Location Trackering ..."));
        }
        try {
            // The stored interval is in minutes: "0" maps to the 15-minute default of 900000 ms,
            // and for example "5" gives 5 * 60 * 1000 = 300000 ms.
            if (SessionUtil.getTimeInterval(context).equalsIgnoreCase("0")) {
                timeInterval = (60 * 15 * 1000); //Every 15 minutes by default
            } else {
                timeInterval = (Integer.parseInt(SessionUtil.getTimeInterval(context)) * 60 * 1000);
            }

        } catch (Exception e) {
            // A missing or non-numeric value leaves timeInterval unchanged, which is 0 on a fresh
            // instance and stops tracking below.
            e.printStackTrace();
        }
        if (isRunning) {
            if (timeInterval != 0) {
                // A "force" extra processes the cached fix at once instead of registering a
                // callback; a normal start registers for updates and the record is built when the
                // first fix arrives.
                if (intent != null && intent.hasExtra("force")) {
                    requestLocationUpdates();
                } else {
                    getCurrentLocation(context);
                }
                // Read after the branch above, so a forced record carries the battery level stored
                // by the previous fix or start command.
                batteryLevel = CRMAppUtil.getBatteryLevel(context);
            } else {
                // stopForeground(true) removes the notification and leaves foreground state, but
                // the service itself keeps running.
                stopForeground(true);
            }
        } else {
            stopForeground(true);
        }
        // START_STICKY asks the system to recreate the service after it is killed; the intent
        // passed on such a restart is null, which the null check above treats as a normal start.
        return START_STICKY;
    }

    /**
     * Builds the foreground notification and makes sure its channel exists
     */
    private Notification sendNotification(String notificationMsg) {
        // Clears every notification this app has posted, not only the tracking one, before
        // building a new one.
        removeNotification();

        Uri uri = null;
        try {
            uri = Uri.parse("android.resource://" + getPackageName() + "/"
                    + getApplicationContext().getResources());
        } catch (Exception e) {
            e.printStackTrace();
            uri = null;
        }

        // Tapping the notification opens SplashScreenActivity in a new task, which Android
        // requires when an activity is started from a non-activity context.
        Intent intent = new Intent(getApplicationContext(), SplashScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent pendingIntent = null;
        // Android 12 and later require a mutability flag on every PendingIntent, so FLAG_IMMUTABLE
        // is used there; older versions get FLAG_ONE_SHOT, which lets the intent be sent only
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(
                    this, ID_SMALL_NOTIFICATION,
                    intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(
                    this, ID_SMALL_NOTIFICATION,
                    intent, PendingIntent.FLAG_ONE_SHOT);
        }

        // Auto-cancel is off, so tapping the notification does not remove it while the service is
        // in the foreground.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,
                NOTIFICATION_CHANNEL_ID)
                .setSound(uri)
                .setDefaults(Notification.DEFAULT_LIGHTS)
                .setContentTitle(CRMStringUtil.getString(context, R.string.working_hours_on_msg))
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.info_icon)
                .setAutoCancel(false);

        // The channel is created before the notification is posted; low importance with no sound
        // keeps the ongoing notification silent, and repeating the call with the same id does not
        // add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            mChannel.setSound(null, null);
            mNotificationManager.createNotificationChannel(mChannel);
        }

        return notificationBuilder.build();
    }

    /**
     * Called on every notification rebuild, in onDestroy and in onLowMemory; the null check covers
     * a manager that onCreate has not yet fetched.
     */
    private void removeNotification() {
        if (mNotificationManager != null) {
            mNotificationManager.cancelAll();
        }
    }

    /**
     * Registers no location updates; it turns exactLocation into a saved record, closes the
     * session when the forced end time has passed, or stops tracking when the working-hours status
     * is off. Called from the fix callback and from a "force" start.
     */
    private void requestLocationUpdates() {
        if (SessionUtil.getWorkingHoursStatus(this.getApplicationContext())) {

            // Runs first so workingHoursOff is settled before the offline mode, source and time
            // fields read it; the next four calls likewise fill Location_Type and the three
            // permission strings used in description2 and description3.
            performWorkingWorkingHoursOff(context, exactLocation, "");
            isLocationServiceEnabled(context);
            checkIfAlreadyhaveCameraPermission();
            checkIfAlreadyhaveLocationPermission();
            checkIfAlreadyhaveStoragePermission();

            if (exactLocation != null) {
                LocationStatusEntity locationStatusEntity = new LocationStatusEntity();
                // Coordinates are stored as "latitude,longitude", for example "12.5,77.25".
                locationStatusEntity.setCordinates(exactLocation.getLatitude() + "," + exactLocation.getLongitude());
                locationStatusEntity.setBattery(batteryLevel + "");
                Address location = null;
                try {
                    List<Address> addressList;
                    // Reverse geocoding asks for at most one result and keeps its first address
                    // line; no result, an empty line or any exception leaves the location as an
                    // empty string.
                    Geocoder geocoder = new Geocoder(
                            this.getApplication(), Locale.getDefault());
                    addressList = geocoder
                            .getFromLocation(exactLocation.getLatitude(),
                                    exactLocation.getLongitude(), 1);
                    if (addressList.size() > 0) {
                        location = addressList.get(0);
                        String finalAddress = location.getAddressLine(0);
                        if (CRMStringUtil.isNonEmptyStr(finalAddress)) {
                            locationStatusEntity.setLocation(finalAddress);
                        } else {
                            locationStatusEntity.setLocation("");
                        }
                    } else {
                        locationStatusEntity.setLocation("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    locationStatusEntity.setLocation("");
                }
                // Offline mode is "Online" or "Offline" by current connectivity, with "_Off"
                // appended when the forced working-hours-off time has passed, e.g. "Offline_Off".
                if (DialogUtil.checkInternetConnection(this.getApplicationContext()))
                    locationStatusEntity.setOfflineMode("Online" + (workingHoursOff ? "_Off" : ""));
                else
                    locationStatusEntity.setOfflineMode("Offline" + (workingHoursOff ? "_Off" : ""));

                locationStatusEntity.setSessionId(SessionUtil.getSessionId(getBaseContext()));
                locationStatusEntity.setClientId("0");
                locationStatusEntity.setAddressType("");
                locationStatusEntity.setDevice(CRMBuildQueries.getDeviceName());
                locationStatusEntity.setEmpId(SessionUtil.getEmpId(getBaseContext()));
                // For a fix whose provider is "gps" while the session is being ended, the source
                // is "Battery/Location Info/Location/System/gps", with "/Mock" appended when the
                // fix comes from a mock provider.
                locationStatusEntity.setSource((workingHoursOff ? "Battery/Location Info/Location/System" : "Battery/Location Info/Location") + "/" + (exactLocation.getProvider()) + (exactLocation.isFromMockProvider() ? ("/Mock") : ""));
                // When the session is being ended by the forced time, the record is stamped with
                // that stored time instead of the current time.
                locationStatusEntity.setLocationTime(workingHoursOff ? CRMStringUtil.getCurrentDateTimeMMddyyyyHHmmssSSS(SessionUtil.getWorkingForceTimeStatus(context)) : CRMStringUtil.getCurrentDateTimeMMddyyyyHHmmssSSS());
                // Combined with Location_Type this yields "gps_ON", "gps_network" or "gps__OFF".
                if (CRMStringUtil.isNonEmptyStr(Location_Type))
                    locationStatusEntity.setDescription2("gps_" + Location_Type);
                else
                    locationStatusEntity.setDescription2("gps");
                locationStatusEntity.setDescription3(gpsPermission + "," + cameraPermission + "," + storagePermission);
                //previously stored position, used for the distance calculation
                Location furLocation = new Location("");
                // "first_latlang" other than "1" means no reference point is stored yet, so this
                // fix becomes the reference. Otherwise the stored point is used as the origin.
                if (!SharedPrefManager.getPreferences(getApplicationContext(), "first_latlang").equalsIgnoreCase("1")) {
                    SharedPrefManager.SetPreferences(getApplicationContext(), "first_lat", String.valueOf(exactLocation.getLatitude()));
                    SharedPrefManager.SetPreferences(getApplicationContext(), "first_lang", String.valueOf(exactLocation.getLongitude()));
                } else {
                    String prevLatitude = SharedPrefManager.getPreferences(getApplicationContext(), "first_lat");
                    String prevLongitude = SharedPrefManager.getPreferences(getApplicationContext(), "first_lang");
                    furLocation.setLatitude(Double.parseDouble(prevLatitude));
                    furLocation.setLongitude(Double.parseDouble(prevLongitude));
                }
                Location lastLocation = new Location("");  // provider name is unnecessary
                lastLocation.setLatitude(exactLocation.getLatitude());
                lastLocation.setLongitude(exactLocation.getLongitude());
                // distanceTo returns meters; on a first fix furLocation keeps the default
                // coordinates of a new Location, so the distance is measured from those, while
                // later fixes measure from the stored reference point.
                double distance = furLocation.distanceTo(lastLocation);
                // The first fix while "first_latlang" is not "1" is always accepted and flips the
                // flag to "1". Every later fix goes through the distance check in the else branch.
                if (!SharedPrefManager.getPreferences(getApplicationContext(), "first_latlang").equalsIgnoreCase("1")) {
                    SharedPrefManager.SetPreferences(getApplicationContext(), "first_latlang", "1");
                    locationStatusEntity.setTotalDistance(String.valueOf(distance));
                    locationStatusEntity.setIsDeleted("0");
                    try {
                        // Records the acceptance time that the next fix's minute count is measured
                        // from.
                        SharedPrefManager.SetPreferences(context, "last_location_time", CRMStringUtil.getCurrentDategetCurrentDateYYYYMMDDHHMM());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //update location
                    SharedPrefManager.SetPreferences(getApplicationContext(), "first_lat", String.valueOf(exactLocation.getLatitude()));
                    SharedPrefManager.SetPreferences(getApplicationContext(), "first_lang", String.valueOf(exactLocation.getLongitude()));
                } else {
                    try {
                        // The stored "last_location_time" is parsed with this pattern; a value
                        // that fails to parse is replaced by the current time, giving zero minutes
                        // and, after the floor below, one minute.
                        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
                        String cTime = fmt.format(new Date());

                        Date oldDate = null;
                        Date currentDate = null;
                        try {
                            oldDate = fmt.parse(SharedPrefManager.getPreferences(context, "last_location_time"));
                            currentDate = fmt.parse(cTime);
                        } catch (Exception ignored) {
                            oldDate = fmt.parse(cTime);
                            currentDate = fmt.parse(cTime);
                        }

                        // Minutes are truncated, so a gap of 2 min 50 s counts as 2.
                        long difference = currentDate.getTime() - oldDate.getTime();
                        long minutes = TimeUnit.MILLISECONDS.toMinutes(difference);

                        if (minutes == 0) minutes = 1; //count at least one minute

                        //accepted distance grows with the minutes since the last accepted fix
                        if (distance < (Integer.parseInt(SharedPrefManager.getPreferences(context, "distance_range")) * minutes)) {
                            // Example: with "distance_range" of "100" and 5 minutes since the last
                            // accepted fix the limit is 500 m, so a 320 m move is kept with
                            // isDeleted "0" and becomes the new reference point and time, while a
                            // 700 m move is flagged "1".
                            locationStatusEntity.setTotalDistance(String.valueOf(distance));
                            locationStatusEntity.setIsDeleted("0");
                            SharedPrefManager.SetPreferences(getApplicationContext(), "first_lat", String.valueOf(exactLocation.getLatitude()));
                            SharedPrefManager.SetPreferences(getApplicationContext(), "first_lang", String.valueOf(exactLocation.getLongitude()));
                            SharedPrefManager.SetPreferences(context, "last_location_time", cTime);
                        } else {
                            // A flagged fix is still saved but leaves the reference point and time
                            // unchanged, so the allowed distance keeps growing until a fix falls
                            // inside it.
                            locationStatusEntity.setTotalDistance(String.valueOf(distance));
                            locationStatusEntity.setIsDeleted("1");
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                try {
                    // The record is saved whether accepted or flagged; when the session is ending
                    // and check-ins are still open, a second entity built by the
                    // LocationStatusEntity constructor is passed to performAllCheckOut.
                    saveLocation(locationStatusEntity);
                    if (workingHoursOff && CRMGoogleRoomDatabase.getInstance(context).generalDao().countCheckInMyDataBean() > 0) {
                        LocationStatusEntity locationEntity = new LocationStatusEntity(context, batteryLevel + "", workingHoursOff, CRMBuildQueries.getDeviceName(), Location_Type, gpsPermission + "," + cameraPermission + "," + storagePermission, exactLocation, "", "");
                        CRMOfflineDataUtil.performAllCheckOut(context, locationEntity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (workingHoursOff) {
                try {
                    saveLocation(new LocationStatusEntity(context, batteryLevel + "", workingHoursOff, CRMBuildQueries.getDeviceName(), Location_Type, gpsPermission + "," + cameraPermission + "," + storagePermission, exactLocation, "", ""));
                    if (CRMGoogleRoomDatabase.getInstance(context).generalDao().countCheckInMyDataBean() > 0) {
                        LocationStatusEntity locationEntity = new LocationStatusEntity(context, batteryLevel + "", workingHoursOff, CRMBuildQueries.getDeviceName(), Location_Type, gpsPermission + "," + cameraPermission + "," + storagePermission, exactLocation, "", "");
                        CRMOfflineDataUtil.performAllCheckOut(context, locationEntity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Working-hours status is off: the stored callback is removed, the service stops
            // itself and background tracking stops; no record is written.
            try {
                if (client != null && locationCallback != null)
                    client.removeLocationUpdates(locationCallback);
                stopSelf();
                LocationBackgroundTracker.stopBackgroundTracking();//Background tracking stop
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Inserts the record through CRMOfflineDataUtil; all follow-up work happens in the success
     * callback, and a failed insert does nothing further.
     */
    private void saveLocation(LocationStatusEntity locationStatusEntity) {
        CRMOfflineDataUtil.insertLocationStatusEntity(context, new CRMResponseListener() {
            @Override
            public void onResponse(Object response, int requestId) {

                // Only a save made while the session is ending closes it; workingHoursOff is
                // cleared before the nested save below, so that save's callback skips this block
                // and only starts sync.
                if (workingHoursOff) {
                    // The saved working-off time is the record's own location time, which is the
                    // forced end time when the record came from requestLocationUpdates.
                    SessionUtil.saveWorkingOffTime(context, locationStatusEntity.getLocationTime());
                    workingHoursOff = false;
                    try {
                        // When the admin setting is absent or cannot be read, both "System"
                        // preferences are set; a present setting leaves them untouched.
                        Object adminFlag = CRMGoogleRoomDatabase.getInstance(context).generalDao().getAdminSettingFlag("disableWorkingHrsSystemOffRemark");
                        if (adminFlag == null) {
                            SharedPrefManager.SetPreferences(getApplicationContext(), "System", "System");
                            SharedPrefManager.SetPreferences(getApplicationContext(), "SystemOffText", "System");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        SharedPrefManager.SetPreferences(getApplicationContext(), "System", "System");
                        SharedPrefManager.SetPreferences(getApplicationContext(), "SystemOffText", "System");
                    }

                    try {
                        // Clearing "isRunning" and the working-hours status makes the next service
                        // instance and the next requestLocationUpdates call treat tracking as off.
                        SharedPrefManager.SetPreferences(context, "isRunning", false);
                        SessionUtil.saveWorkingHoursStatus(false, context);
                        if (client != null && locationCallback != null)
                            client.removeLocationUpdates(locationCallback);
                        stopSelf();
                        LocationBackgroundTracker.stopBackgroundTracking();//Background tracking stop
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Local broadcast with action "com.badge.count" for receivers inside this app.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.badge.count"));

                    // An open night-travel entry is closed by saving the same entity again with
                    // source "endNightTravel", after which the night-travel preferences are
                    // cleared.
                    if (SharedPrefManager.getPreferencesBool(context, "NightTravel")) {
                        if (DialogUtil.checkInternetConnection(LocationSensorService.this.getApplicationContext())) {
                            locationStatusEntity.setOfflineMode("Online" + (workingHoursOff ? "_System" : ""));
                        } else {
                            locationStatusEntity.setOfflineMode("Offline" + (workingHoursOff ? "_System" : ""));
                        }
                        locationStatusEntity.setSource("endNightTravel");
                        saveLocation(locationStatusEntity);
                        SharedPrefManager.SetPreferences(context, "NightTravel", false);
                        SharedPrefManager.SetPreferences(context, "NightTravelTime", "");
                    }
                }

                // Runs after every successful insert, including the nested night-travel save.
                CRMAppUtil.startSyncService(context, "");
            }

            @Override
            public void onFail(String errorMsg, int requestId) {
            }
        }, false, locationStatusEntity);
    }

    /**
     * Returns whether GPS or network location is enabled and records the outcome in Location_Type:
     * GPS on gives "ON", GPS off with network on gives "network", both off gives "_OFF".
     */
    public boolean isLocationServiceEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;
        try {
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // Set even when GPS is disabled; the steps below overwrite it in that case.
            Location_Type = "ON";
        } catch (Exception ignored) {
        }
        try {

            if (!gps_enabled) {
                network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                Location_Type = "network";
            }
        } catch (Exception ignored) {
        }

        if (!gps_enabled && !network_enabled) {
            Location_Type = "_OFF";
            return false;
        } else {
            return true;
        }
    }

    /**
     * Formats a millisecond timestamp with the given pattern, in the device's default time zone
     * and with US locale symbols.
     */
    public static String getDate(long milliSeconds, String dateFormat) {
        // Create a DateFormatter object for displaying date in specified format.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.US);
        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }


    /**
     * Returning null means clients cannot bind; the service is driven only through start commands.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Each permission check stores an ON/OFF string for description3 and returns whether the
     * permission is granted.
     */
    private boolean checkIfAlreadyhaveCameraPermission() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
        if (result == PackageManager.PERMISSION_GRANTED) {
            cameraPermission = "Camera_ON";
            return true;
        } else {
            cameraPermission = "Camera_OFF";
            return false;
        }
    }

    private boolean checkIfAlreadyhaveLocationPermission() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (result == PackageManager.PERMISSION_GRANTED) {
            gpsPermission = "GPS_ON";
            return true;
        } else {
            gpsPermission = "GPS_OFF";
            return false;
        }
    }

    private boolean checkIfAlreadyhaveStoragePermission() {
        // From Android 13 on READ_MEDIA_IMAGES is checked, since WRITE_EXTERNAL_STORAGE grants
        // nothing on those versions.
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            storagePermission = "Storage_ON";

            return true;
        } else {
            storagePermission = "Storage_OFF";
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeNotification();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /**
     * A low-memory signal ends tracking outright: the service stops, its notification is cleared
     * and the stored callback is removed, while the preferences are left as they are.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        try {
            stopSelf();
            removeNotification();
            if (client != null && locationCallback != null)
                client.removeLocationUpdates(locationCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers a fused location callback at timeInterval milliseconds; each fix is cached in
     * exactLocation and handed to requestLocationUpdates, which writes the record.
     */
    private void getCurrentLocation(Context context) {
        request.setInterval(timeInterval);
        request.setFastestInterval(timeInterval);
        // A zero displacement means updates arrive even when the device has not moved.
        request.setSmallestDisplacement(0f);

        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // A new callback replaces locationCallback on each call; the removal calls elsewhere pass
        // only the one stored here.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(@NonNull LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }

                exactLocation = locationResult.getLastLocation();
                batteryLevel = CRMAppUtil.getBatteryLevel(context);

                try {
                    // Battery at 20 or above keeps high accuracy and below 20 switches to low
                    // power; the change is made on the request object only, and no new
                    // registration happens here.
                    if (batteryLevel >= 20) {
                        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    } else {
                        request.setPriority(LocationRequest.PRIORITY_LOW_POWER);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                requestLocationUpdates();

            }

            @Override
            public void onLocationAvailability(@NonNull LocationAvailability locationAvailability) {

            }
        };
        client = LocationServices.getFusedLocationProviderClient(context);
        try {
            // Without fine or coarse location permission the method returns before registering, so
            // no fixes and no records follow.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // Looper.myLooper() is the main looper when called from onStartCommand, so fixes, the
            // geocoder lookup and the check-in count query in requestLocationUpdates run on the
            // main thread.
            client.requestLocationUpdates(request, locationCallback, Looper.myLooper());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets workingHoursOff only when the "working_hours_off" preference is on, a forced end time
     * is stored, that time has been reached and the working-hours status is still on; it never
     * clears the flag.
     */
    public void performWorkingWorkingHoursOff(Context context, Location location, String address) {
        long worForceTime = SessionUtil.getWorkingForceTimeStatus(context);
        if (SharedPrefManager.getPreferencesBool(context, "working_hours_off") && worForceTime != 0 && Calendar.getInstance().getTimeInMillis() >= worForceTime && SessionUtil.getWorkingHoursStatus(context)) {
            workingHoursOff = true;
        }
    }
}
