/*
 * Shows the user's field activities in a filterable list and drives the check-in, check-out and
 * dynamic question forms for each activity. Before each load, pending offline work is pushed:
 * first the stored location statuses, then the stored "addEventDetails" requests. The list is then
 * narrowed by activity type and by the Upcoming, Pending or Completed tab saved in shared
 * preferences. Form dialogs report widget input through onDynamicClick into firstValueHashMap, the
 * attachment maps and their locations, and submissions run through onDialogClick and performSubmit
 * to the network or to offline storage. Replies come back to onResponse by request code, which
 * reloads the list, records check-in state and starts follow-up steps such as an automatic
 * check-in after a new activity is created. The current event in dynamicFormEvent and the answer
 * maps are shared by all these callbacks, so each flow clears the maps before it opens a new form.
 */
package com.eltatia.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Collections2;
import com.eltatia.R;
import com.eltatia.Sort.BinarySearchPerform;
import com.eltatia.activities.DynamicFieldActivity;
import com.eltatia.activities.SignPadActivity;
import com.eltatia.adapters.FieldActivityAdapter;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.bean.ResultActivityDynamicParentEntity;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.common.URLConstants;
import com.eltatia.common.UtilFunctions;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.dbGoogleRoom.entities.DynamicFormEvent;
import com.eltatia.dbGoogleRoom.entities.GeneralCollectEntity;
import com.eltatia.dbGoogleRoom.entities.LocationStatusEntity;
import com.eltatia.dbGoogleRoom.entities.UniqueIdClientEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.base.MassistFragment;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.OnDynamicClick;
import com.eltatia.interfaces.OnLocationCallBack;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMAqueryWay;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMLocation;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMProgressBar;
import com.eltatia.utils.CRMUtil.CRMQuestionFormDialog;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.CRMUtilSpeechToText;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.CRMUtil.serviceListener.PerformMethods;
import com.eltatia.utils.CRMVolleyNetworkUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.ImageLoadingUtils;
import com.eltatia.utils.SessionUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Serves as its own listener throughout. onSubmitClick and onDismiss implement OnDialogClick, so
 * dialogs started here report back by request code. onResponse, onFail and onGetLocation are
 * overrides that network, offline and location helpers call with this fragment.
 * showClientTypeWithReferedList is the adapter's callback for choosing a client type.
 */
public class FieldActivityFragment extends MassistFragment implements OnDialogClick, FieldActivityAdapter.ShowClientTypeWithReferedList {


    /**
     * Most recent attachment file, taken from a camera, sign pad or gallery result. Right after it
     * is set, it is stored per widget in filesObject, so the field itself only holds the last one.
     */
    protected File mediaFile;
    /**
     * Preview image of the image widget being filled. It is set when that widget's RelativeLayout
     * is tapped, and it receives a thumbnail once a file comes back.
     */
    protected ImageView targetImageView;
    protected EditText et_search;
    protected RecyclerView productListRecyclerView;
    /**
     * First entry of the referred list passed in by the adapter. When present, its id is sent to
     * DynamicFieldActivity as "refered_list".
     */
    PropertyTypeBean propertyTypeBeanClient;
    /**
     * Form widget the user touched last. onActivityResult reads its data type, dynamic id and
     * parent id to decide where a returned file or text belongs, so it must be set before any
     * picker, camera or speech input is launched.
     */
    ActivityDynamicWorkFlow activityDynamicWorkFlow;
    /**
     * Admin setting flags read from the local database in onCreateView. A non-null value means the
     * flag exists; some flags also carry a value in their display order, type or visibility.
     */
    AdminSetting fieldActivityCheckInCheckOutLimit;
    AdminSetting fieldActivityRequestIsApproved;
    AdminSetting fieldActivityStayTime;
    /**
     * Pending "addEventDetails" record for the current event. It is read in onCreateView only when
     * dynamicFormEvent is already set at that point. When present, performSubmit appends the
     * answers into its JSON instead of sending them.
     */
    DataStorageEntity valueDataStorage;
    /**
     * Working hours gate. Starting an activity is refused when the working hours button flag is
     * set, either the start or the end gate flag is set, and the session's working hours status is
     * off.
     */
    boolean isStartFieldActivityAfterWorkingOn;
    boolean isEndFieldActivityAfterWorkingOn;
    boolean isWorkingHoursEnable;
    boolean isWorkingHrsButton;
    Toolbar tool_bar;
    private AdminSetting inProcessFormPreview;
    AdminSetting hideUpcomingActivity;
    AdminSetting fieldActivityPopUpCheckOut;
    AdminSetting fieldActivityPopuCreateBy;
    /**
     * True when the FieldActivityPopUp setting has display order "1". It is passed to the
     * in-process form as that form's cancel-disable flag.
     */
    private boolean isFieldActivityCancelDisable;
    /**
     * True only while the check-out form is the open popup. It chooses the cancel flag, the upload
     * tag and whether performSubmit reuses the event's Info2 or makes a new id.
     */
    private boolean isFieldActivityCheckOutformOpen;
    /**
     * Limit on in-process submissions per event. Its display order is parsed as an integer; "0" or
     * an empty value turns the limit off.
     */
    private AdminSetting fieldActivityInProcessSubmitLimit;

    /**
     * Cancel-disable flag for the check-out form, true when FieldActivityPopupAfterCheckOut has
     * display order "1".
     */
    private boolean isFieldActivityCancelDisableCheckOut;
    /**
     * Copied from the last non-null location passed to onGetLocation. A later null location leaves
     * these values unchanged.
     */
    double latitude;
    double longitude;
    private ImageLoadingUtils imageUtil;
    /**
     * Image string from a check-in or check-out photo step. locationData copies it into the
     * LocationStatusEntity; it is empty when the step took no photo.
     */
    private String encodedImageString;
    /**
     * Fixed name the camera writes the check-in or check-out photo to, inside
     * CRMImageUtil.getFileDir. openCamera and the photo branch of onActivityResult must use the
     * same name, or the photo cannot be read back.
     */
    private final String fileName = "vd.jpg";
    /**
     * Name for the next attachment or photo. It is built from a unique id plus ".jpg" before each
     * capture. A gallery pick replaces it with the picked file's real name.
     */
    private String mediaFileName;
    /**
     * Provider state written by isLocationServiceEnabled: "ON", "network" or "_OFF". Each new
     * location status entity records it.
     */
    private String Location_Type = "";
    /**
     * Form answers keyed by widget id. A dynamic id maps to the text entered in that widget. A
     * parent id maps to the comma-separated dynamic ids of its chosen children; for example,
     * parent 5 with children 11 and 12 ticked holds "11,12". Being a LinkedHashMap, it keeps
     * insertion order when the answers are turned into JSON.
     */
    private final Map<Integer, String> firstValueHashMap = new LinkedHashMap<>();
    /**
     * File, image and live image answers keyed by dynamic id. Each entry holds the view, the file
     * name and the widget, so performSubmit can emit the file name as the answer.
     */
    private final Map<Integer, ResultActivityDynamicParentEntity> depthValueResultActivityDynamic = new LinkedHashMap<>();
    /**
     * Attachment files keyed by dynamic id; a second pick for the same widget replaces the first.
     * A non-empty map makes performSubmit upload the files.
     */
    private final Map<Integer, File> filesObject = new HashMap<>();
    /**
     * Location recorded for each attachment, stored under the same dynamic id as the file in
     * filesObject.
     */
    private final Map<Integer, Location> filesObjectLocation = new HashMap<>();
    /**
     * Location fix obtained just before a check-in or check-out. locationData stores it in the
     * LocationStatusEntity.
     */
    private Location excatLocation;
    /**
     * Theme code from the themeColor setting's type, "0" by default. The adapter also receives it.
     */
    private String themeColor = "0";
    protected LocationManager locationManager;
    /**
     * Both values come from the fragment arguments "activityType" and "field_activity". A
     * fieldActivityType of "Field_Activity_Auto_Created" switches the screen to a single start
     * button. A non-empty activityType restricts the list to events with that title.
     */
    protected String activityType = "";
    protected String fieldActivityType = "";
    /**
     * Raw "level" extra from the latest battery broadcast, 0 when the extra is absent. It is
     * written into every location status.
     */
    private int batteryLevel;
    private GeneralDao generalDao;
    /**
     * Event id returned when a new activity is created while HideUpcomingActivity is set. The next
     * getFieldActivityData reply looks it up and checks in to it automatically, then clears it.
     */
    private String preHideUpcomingDynamicFromEvent;
    /**
     * Event the current action applies to. It is set by dialog callbacks and the adapter, and
     * cleared before a new activity is added. Check-in, check-out and submission read its event
     * id, so it must be set before those flows run.
     */
    private DynamicFormEvent dynamicFormEvent;
    private TextView noDataAvailable;
    private TextView pastDetails;
    private TextView imgAddClient;
    /**
     * View that receives the next result: recognised speech, a picked date or time, or the sign
     * selected and file selected labels.
     */
    private TextView targetEditText;
    /**
     * Client types read from the fieldActivityHome and Field_Activity_Auto_Created settings. When
     * no activityType is given, events titled with either value are hidden from the list.
     */
    String scoutingType = "";
    String adhokVisit = "";


    /**
     * Routes each returned activity by request code. Code 10 fills the search box with speech. The
     * camera, sign pad and gallery codes attach a file to the current widget. The two photo codes
     * turn the captured check-in or check-out photo into a bitmap. micText puts speech into the
     * current form field, and 5017 marks the current widget as answered. On the file codes,
     * results for widgets that are not file types go to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The pattern gives day, month, four-digit year, 12-hour hour, minutes and seconds as 14
        // digits. It is only appended to photo names that have no extension.
        Calendar c = Calendar.getInstance();
        Date currentLocalTime = c.getTime();
        SimpleDateFormat date = new SimpleDateFormat("ddMMyyyyhhmmss", Locale.US);
        super.onActivityResult(requestCode, resultCode, data);

        // Code 10 is the one the search mic button passes to speechToText in init. The first
        // recognition candidate becomes the search text, and the text watcher then filters the
        // list on it.
        if (requestCode == 10 && data != null) {
            try {
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                et_search.setText(result.get(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == EltaTiaConstants.CamSelectionACTION || requestCode == EltaTiaConstants.signPadActivity) {
            // A cancelled signature returns at once. A cancelled camera capture continues and is
            // dropped by the RESULT_OK check below, or goes to the base class for widgets that are
            // not file types.
            if (requestCode == EltaTiaConstants.signPadActivity && resultCode != Activity.RESULT_OK) {
                return;
            }
            // Only file, image and live image widgets take the captured file; other widgets hand
            // the result to the base fragment.
            if (activityDynamicWorkFlow.getDataType().equalsIgnoreCase("file") || activityDynamicWorkFlow.getDataType().equalsIgnoreCase("image") || activityDynamicWorkFlow.getDataType().equalsIgnoreCase("liveimage")) {
                if (targetEditText != null && resultCode == Activity.RESULT_OK) {
                    // The label reads sign selected for the sign pad and file selected for the
                    // camera, in white so the widget shows as answered.
                    targetEditText.setText(requestCode == EltaTiaConstants.signPadActivity ? R.string.sign_selected : R.string.file_selected);
                    targetEditText.setTextColor(Color.WHITE);
                    ResultActivityDynamicParentEntity resultActivityDynamicParentEntity =
                            getResultActivityDynamicParentEntity(activityDynamicWorkFlow, mediaFileName, targetEditText, activityDynamicWorkFlow.getDataType());
                    depthValueResultActivityDynamic.put(activityDynamicWorkFlow.getDynamicId(), resultActivityDynamicParentEntity);
                    // The camera and the sign pad write into getFileDir under the mediaFileName
                    // set before launch, so the file is rebuilt from that name rather than read
                    // from the intent.
                    String fileName = CRMImageUtil.getFileDir(getContext()) + "/" + mediaFileName;
                    mediaFile = new File(fileName);
                    filesObject.put(activityDynamicWorkFlow.getDynamicId(), mediaFile);
                    filesObjectLocation.put(activityDynamicWorkFlow.getDynamicId(), location);
                    // Adds this widget's dynamic id to its parent's comma list unless it is
                    // already one of the items. For example, parent 5 holding "11" becomes "11,12"
                    // for id 12, and capturing for 12 again leaves it unchanged.
                    if (firstValueHashMap.containsKey(activityDynamicWorkFlow.getParentId())) {
                        String value = String.valueOf(firstValueHashMap.get(activityDynamicWorkFlow.getParentId()));
                        if (!Arrays.asList(value.split(",")).contains(String.valueOf(activityDynamicWorkFlow.getDynamicId()))) {
                            firstValueHashMap.put(activityDynamicWorkFlow.getParentId(), value + "," + activityDynamicWorkFlow.getDynamicId());
                        }
                    } else {
                        firstValueHashMap.put(activityDynamicWorkFlow.getParentId(), String.valueOf(activityDynamicWorkFlow.getDynamicId()));
                    }
                    if (targetImageView != null && mediaFile != null) {
                        // The thumbnail is scaled down to fit 256 by 192 and never scaled up. The
                        // file is kept as the view's tag.
                        Picasso.get().load(mediaFile).resize(256, 192).onlyScaleDown().into(targetImageView);
                        targetImageView.setTag(mediaFile);
                    }
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == EltaTiaConstants.GalleryACTION) {
            // Gallery picks are applied only to file, image and live image widgets; any other
            // widget hands the result to the base class.
            if (!activityDynamicWorkFlow.getDataType().equalsIgnoreCase("file") && !activityDynamicWorkFlow.getDataType().equalsIgnoreCase("image") && !activityDynamicWorkFlow.getDataType().equalsIgnoreCase("liveimage")) {
                super.onActivityResult(requestCode, resultCode, data);
            } else {
                if (targetEditText != null && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                    Uri realPath = data.getData();
                    if (realPath != null) {
                        // parseUriShowImage turns the content Uri into a File when it can. If it
                        // returns anything else, mediaFile and mediaFileName keep their previous
                        // values.
                        Object obj = CRMImageUtil.parseUriShowImage(getContext(), realPath, true);
                        if (obj instanceof File) {
                            mediaFile = (File) obj;
                            mediaFileName = mediaFile.getName();
                        }
                    }
                    targetEditText.setText(R.string.file_selected);
                    targetEditText.setTextColor(Color.WHITE);
                    ResultActivityDynamicParentEntity resultActivityDynamicParentEntity =
                            getResultActivityDynamicParentEntity(activityDynamicWorkFlow, mediaFileName, targetEditText, activityDynamicWorkFlow.getDataType());
                    depthValueResultActivityDynamic.put(activityDynamicWorkFlow.getDynamicId(), resultActivityDynamicParentEntity);
                    filesObject.put(activityDynamicWorkFlow.getDynamicId(), mediaFile);
                    filesObjectLocation.put(activityDynamicWorkFlow.getDynamicId(), location);
                    // Unlike the camera branch, this only skips the append when the whole stored
                    // string equals the id. For id 12, a stored "12" stays "12", while a stored
                    // "7" becomes "7,12".
                    if (firstValueHashMap.containsKey(activityDynamicWorkFlow.getParentId())) {
                        String value = firstValueHashMap.get(activityDynamicWorkFlow.getParentId());
                        if (CRMStringUtil.isNonEmptyStr(value) && value.equalsIgnoreCase(String.valueOf(activityDynamicWorkFlow.getDynamicId()))) {

                        } else {
                            value = value + "," + activityDynamicWorkFlow.getDynamicId();
                            firstValueHashMap.put(activityDynamicWorkFlow.getParentId(), value);
                        }
                    } else {
                        firstValueHashMap.put(activityDynamicWorkFlow.getParentId(), String.valueOf(activityDynamicWorkFlow.getDynamicId()));
                    }
                    if (targetImageView != null && mediaFile != null) {
                        Picasso.get().load(mediaFile).resize(256, 192).onlyScaleDown().into(targetImageView);
                        targetImageView.setTag(mediaFile);
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_OK) {
            // Both photo codes come from openCamera, which writes to fileName in getFileDir. The
            // photo is read back through a content Uri for that same file.
            if (requestCode == EltaTiaConstants.takePhotoStartActivity || requestCode == EltaTiaConstants.takePhotoEndActivity) {
                File imagePath = new File(CRMImageUtil.getFileDir(getContext()), fileName);
                Uri photoURI = CRMImageUtil.getUriValue(getContext(), imagePath);
                // The cache file "vd" only supplies a name: the last segment of its Uri, with the
                // 14-digit timestamp and ".jpg" added when the segment has no dot.
                // performAfterTakeSelfieeUsingFaceActivity later replaces mediaFileName with a
                // unique id name.
                File f = new File(getContext().getCacheDir(), "vd");
                Uri photoURI1 = CRMImageUtil.getUriValue(getContext(), f);
                if (photoURI1.getAuthority() != null) {
                    String[] ss = photoURI1.toString().split("/");
                    String fileImage = ss[ss.length - 1];
                    if (!fileImage.contains(".")) {
                        fileImage = fileImage + date.format(currentLocalTime) + ".jpg";
                    }
                    mediaFileName = fileImage;
                    // The descriptor is closed in finally in every case: when decoding succeeds,
                    // when it returns null, and when the file is not found.
                    ParcelFileDescriptor parcelFileDescriptor = null;
                    try {
                        parcelFileDescriptor = getContext().getContentResolver().openFileDescriptor(photoURI, "r");
                        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                        Bitmap bitmap = imageUtil.decodeBitmapFromFileDescriptor(fileDescriptor);
                        if (bitmap != null) {
                            // The decoded bitmap goes to getParseBitmapString with the same
                            // request code. onResponse handles those two codes by treating the
                            // response as the image string.
                            performAfterTakeSelfieeUsingFaceActivity(bitmap, requestCode);
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        if (parcelFileDescriptor != null) {
                            try {
                                parcelFileDescriptor.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else if (requestCode == EltaTiaConstants.micText) {
                // Speech for a form field: the first candidate fills targetEditText. The text is
                // then stored under the widget's dynamic id, but only when the view is not empty.
                try {
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (targetEditText != null) {
                        targetEditText.setText(result.get(0));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (activityDynamicWorkFlow != null && CRMStringUtil.isNonEmptyStr(targetEditText)) {
                    firstValueHashMap.put(activityDynamicWorkFlow.getDynamicId(), CRMStringUtil.getTextFromView(targetEditText));
                }
            } else if (requestCode == 5017) {
                // Request code 5017 stores the widget's own dynamic id as its answer.
                if (activityDynamicWorkFlow != null) {
                    firstValueHashMap.put(activityDynamicWorkFlow.getDynamicId(), String.valueOf(activityDynamicWorkFlow.getDynamicId()));
                }
            }
        }
    }

    /**
     * Bundles a widget's view, file name, workflow and data type for
     * depthValueResultActivityDynamic. performSubmit later reads the value back as the answer for
     * file-type widgets.
     */
    private ResultActivityDynamicParentEntity getResultActivityDynamicParentEntity(ActivityDynamicWorkFlow activityDynamicWorkFlow, String mediaFileName, View view, String type) {
        ResultActivityDynamicParentEntity resultActivityDynamicParentEntity = new ResultActivityDynamicParentEntity();
        resultActivityDynamicParentEntity.setView(view);
        resultActivityDynamicParentEntity.setValue(mediaFileName);
        resultActivityDynamicParentEntity.setActivityDynamicWorkFlow(activityDynamicWorkFlow);
        resultActivityDynamicParentEntity.setType(type);
        return resultActivityDynamicParentEntity;
    }

    /**
     * Hands the photo bitmap to getParseBitmapString, with this fragment as listener and with the
     * request code that says check-in or check-out.
     */
    private void performAfterTakeSelfieeUsingFaceActivity(Bitmap encodedImage, int requestCode) {
        CRMOfflineDataUtil.getParseBitmapString(getContext(), this, encodedImage, requestCode, "");
    }

    /**
     * Records a check-in or check-out once the photo step is done. The unique id is the event's
     * Info2 when an event is set, otherwise a new one. The image string and a new .jpg name are
     * kept for locationData, and only screen types containing "fieldActivity" go on to insert the
     * location.
     */
    private void performAfterTakeSelfieeUsingFaceActivity(String encodedImage, String screenType, String statusId) {
        String uniqueIds = CRMStringUtil.getUniqueId(getContext());
        if (dynamicFormEvent != null) {
            uniqueIds = dynamicFormEvent.getInfo2();
        }
        encodedImageString = encodedImage;
        mediaFileName = CRMStringUtil.getUniqueId(getContext()) + ".jpg";
        if (screenType.contains("fieldActivity")) {
            getWrkingBatteryInfo(screenType, uniqueIds, statusId);
        }
    }

    /**
     * Runs on every adapter onChanged. It puts the count after the search string in the hint, such
     * as "<search> (4)" for four events, and shows the empty view when the list is empty. In
     * auto-created mode the empty view is restyled as a large white "Start Activity" label, which
     * is the start button wired in onCreateView.
     */
    public void showCurrentNumber() {
        if (et_search != null && dynamicEntityArrayList != null) {
            String totalValue = CRMStringUtil.getString(getContext(), R.string.search) + " (" + dynamicEntityArrayList.size() + ")";
            et_search.setHint(totalValue);
        }
        if (dynamicEntityArrayList != null && dynamicEntityArrayList.size() > 0) {
            productListRecyclerView.setVisibility(View.VISIBLE);
            noDataAvailable.setVisibility(View.GONE);

        } else {
            noDataAvailable.setVisibility(View.VISIBLE);
        }
        if (CRMStringUtil.isNonEmptyStr(fieldActivityType) && fieldActivityType.equalsIgnoreCase("Field_Activity_Auto_Created")) {
            noDataAvailable.setText("Start Activity");
            noDataAvailable.setTextSize(50);
            noDataAvailable.setPadding(20, 20, 20, 5);
            noDataAvailable.setTextColor(Color.WHITE);
        }
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; the
     * settings arrive through getArguments in onCreate.
     */
    public FieldActivityFragment() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both type fields stay empty, which means the full list with no title
        // filter.
        if (getArguments() != null) {
            activityType = getArguments().getString("activityType");
            fieldActivityType = getArguments().getString("field_activity");
        }

    }

    private View view;
    private LinearLayout ll_upcoming, ll_completed, ll_pending;
    private TextView tv_upcoming, tv_completed, tv_pending, addActivity;

    /**
     * Inflates the list screen, loads the admin flags and applies the theme. It then starts the
     * first push and load, calls init to find the remaining views, and wires the tabs and the
     * start label.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_plan, container, false);
        generalDao = CRMGoogleRoomDatabase.getInstance(getContext()).generalDao();
        imageUtil = new ImageLoadingUtils(getContext());
        // Each new view starts on the Pending tab. onResponse reapplies whatever this preference
        // holds after every load.
        SharedPrefManager.SetPreferences(getContext(), "FieldActivtyStatus", "Pending");
        try {
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current level
            // straight away. onDestroyView unregisters the receiver, and a failure on either side
            // is only logged.
            getContext().registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ll_upcoming = view.findViewById(R.id.ll_upcoming);
        ll_completed = view.findViewById(R.id.ll_completed);
        ll_pending = view.findViewById(R.id.ll_pending);
        tv_upcoming = view.findViewById(R.id.tv_upcoming);
        tv_completed = view.findViewById(R.id.tv_completed);
        tv_pending = view.findViewById(R.id.tv_pending);
        tool_bar = view.findViewById(R.id.tool_bar);
        ll_upcoming.setVisibility(View.VISIBLE);

        // Flags are tested by presence: a non-null setting means the feature is on.
        hideUpcomingActivity = generalDao.getAdminSettingFlag("HideUpcomingActivity");
        fieldActivityRequestIsApproved = generalDao.getAdminSettingFlag("FieldActivity_Request_IsApproved");
        fieldActivityCheckInCheckOutLimit = generalDao.getAdminSettingFlag("FieldActivity_checkIn_CheckOut_Limit");
        fieldActivityStayTime = generalDao.getAdminSettingFlag("FieldActivityStayTime");
        if (dynamicFormEvent != null) {
            valueDataStorage = generalDao.getDataStorageEntity(dynamicFormEvent.getEventID(), "addEventDetails");
        }

        if (hideUpcomingActivity != null) {
            ll_upcoming.setVisibility(View.GONE);
        }
        // isWorkingHrsButton and isWorkingHoursEnable both read the same working_hrs_button flag,
        // so they always hold the same value.
        isWorkingHrsButton = generalDao.getAdminSettingFlag("working_hrs_button") != null;
        isStartFieldActivityAfterWorkingOn = generalDao.getAdminSettingFlag("StartFieldActivityAfterWorkingOn") != null;
        isEndFieldActivityAfterWorkingOn = generalDao.getAdminSettingFlag("EndFieldActivityAfterWorkingOn") != null;
        isWorkingHoursEnable = generalDao.getAdminSettingFlag("working_hrs_button") != null;
        // -1 records that no theme setting exists; the auto-created start label then falls back to
        // colorPrimaryDark.
        int headerColor = -1;
        AdminSetting adminSetting = generalDao.getAdminSettingFlag("themeColor");
        if (adminSetting != null) {
            themeColor = adminSetting.getType();
            // Null, "0" and any unknown code use the default theme, and codes "2" and "3" share
            // the BA colours. Each branch colours the toolbar, sets the context theme and the
            // status bar, and remembers the header colour for the start label.
            if (themeColor == null || themeColor.equalsIgnoreCase("0")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
                getContext().setTheme(R.style.AppTheme);
                CRMAppUtil.setStatusBarColor(R.color.colorAccent, getActivity(), getContext());
                headerColor = R.color.colorPrimaryDark;
            } else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.rsm_header));
                getContext().setTheme(R.style.AppThemeRSM);
                CRMAppUtil.setStatusBarColor(R.color.rsm_name_bg, getActivity(), getContext());
                headerColor = R.color.rsm_header;

            } else if (themeColor != null && themeColor.equalsIgnoreCase("2")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ba_header));
                getContext().setTheme(R.style.AppThemeBA);
                CRMAppUtil.setStatusBarColor(R.color.ba_name_bg, getActivity(), getContext());
                headerColor = R.color.ba_header;

            } else if (themeColor != null && themeColor.equalsIgnoreCase("3")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ba_header));
                getContext().setTheme(R.style.AppThemeBA);
                CRMAppUtil.setStatusBarColor(R.color.ba_name_bg, getActivity(), getContext());
                headerColor = R.color.ba_header;

            } else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.brown_header));
                getContext().setTheme(R.style.AppThemeZBM);
                CRMAppUtil.setStatusBarColor(R.color.brown_statusbar, getActivity(), getContext());
                headerColor = R.color.brown_header;
            } else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.indo_header));
                getContext().setTheme(R.style.AppThemeINDO);
                CRMAppUtil.setStatusBarColor(R.color.indo_statusbar, getActivity(), getContext());
                headerColor = R.color.indo_header;
            } else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.fnp_header));
                getContext().setTheme(R.style.AppThemeFNP);
                CRMAppUtil.setStatusBarColor(R.color.brown_statusbar, getActivity(), getContext());
                headerColor = R.color.fnp_header;
            } else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_header));
                getContext().setTheme(R.style.AppThemeRED);
                CRMAppUtil.setStatusBarColor(R.color.red_statusbar, getActivity(), getContext());
                headerColor = R.color.red_header;

            } else {
                tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
                getContext().setTheme(R.style.AppTheme);
                CRMAppUtil.setStatusBarColor(R.color.colorAccent, getActivity(), getContext());
                headerColor = R.color.colorPrimaryDark;
            }
        }
        inProcessFormPreview = generalDao.getAdminSettingFlag("Inprocess_Form_Preview");
        fieldActivityInProcessSubmitLimit = generalDao.getAdminSettingFlag("FieldActivityInProcessSubmitLimit");

        // Pushes pending location statuses and then loads the list. init runs next and finds the
        // views that the reply handlers and the listeners below use.
        pushDataBeforeReload(false);
        init();
        // In auto-created mode the start label takes the theme's header colour.
        if (CRMStringUtil.isNonEmptyStr(fieldActivityType) && fieldActivityType.equalsIgnoreCase("Field_Activity_Auto_Created")) {
            if (headerColor != -1) {
                noDataAvailable.setBackgroundColor(ContextCompat.getColor(getContext(), headerColor));
            } else {
                noDataAvailable.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
            }
        }
        imgAddClient.setVisibility(View.GONE);

        // Each tab saves its name to FieldActivtyStatus before filtering, so later reloads and
        // submissions reapply the same tab.
        ll_upcoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPrefManager.SetPreferences(getContext(), "FieldActivtyStatus", "Upcoming");
                performClientTypeFilter("Upcoming");
            }
        });
        ll_completed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPrefManager.SetPreferences(getContext(), "FieldActivtyStatus", "Completed");
                performClientTypeFilter("Completed");
            }
        });
        ll_pending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SharedPrefManager.SetPreferences(getContext(), "FieldActivtyStatus", "Pending");
                performClientTypeFilter("Pending");
            }
        });

        // Auto-created mode hides the Pending and Completed tabs and the add button, which leaves
        // the start label as the only way in.
        if (CRMStringUtil.isNonEmptyStr(fieldActivityType) && fieldActivityType.equalsIgnoreCase("Field_Activity_Auto_Created")) {
            ll_pending.setVisibility(View.GONE);
            ll_completed.setVisibility(View.GONE);
            addActivity.setVisibility(View.GONE);
        }
        // Start label: it needs a connection and must pass the working hours gate. It is refused
        // while any visit or field activity is still checked in.
        noDataAvailable.setOnClickListener(v -> {
            if (DialogUtil.checkInternetConnection(getContext())) {
                // The gate blocks only when the working hours button flag is set, the start or end
                // gate flag is set, and the session's working hours are off.
                if (!(isWorkingHrsButton && (isStartFieldActivityAfterWorkingOn || isEndFieldActivityAfterWorkingOn) && !SessionUtil.getWorkingHoursStatus(getContext()) && isWorkingHoursEnable)) {
                    int pendingFieldActivity = generalDao.countCheckInMyDataBean();
                    if (pendingFieldActivity > 0) {
                        CRMAppUtil.showToast(getContext(), "Please complete your visit first.");
                        return;
                    }

                    int upcomingFieldActivity = generalDao.countCheckInFieldActivityDynamicFormEvent();
                    if (upcomingFieldActivity > 0) {
                        CRMAppUtil.showToast(getContext(), "Please complete your activity first.");
                        return;
                    }
                    // The title defaults to "Gate Meeting"; in auto-created mode a non-empty
                    // activityType replaces it.
                    String clientType = "Gate Meeting";
                    if (CRMStringUtil.isNonEmptyStr(fieldActivityType) && fieldActivityType.equalsIgnoreCase("Field_Activity_Auto_Created") && CRMStringUtil.isNonEmptyStr(activityType)) {
                        clientType = activityType;
                    }
                    // Start and end are both the current time, and one new unique id fills Info2
                    // (and Event_Status) of the envelope.
                    JSONObject obj = getPreCreateFieldActivity(clientType, CRMStringUtil.getCurrentDateTimeMMDDYYYYHHmm(), CRMStringUtil.getCurrentDateTimeMMDDYYYYHHmm(), CRMStringUtil.getUniqueId(getContext()));
                    CRMAqueryWay.submitFieldActivity(getContext(), obj, new CRMResponseListener() {

                        @Override
                        public void onFail(String message, int newRequestCode) {
                            FieldActivityFragment.this.onFail(message, newRequestCode);
                        }

                        @Override
                        public void onResponse(Object responseTemp, int newRequestCode) {
                            // With HideUpcomingActivity set, the created event's id is kept so the
                            // next list load checks in to it automatically.
                            if (responseTemp != null) {
                                if (hideUpcomingActivity != null) {
                                    DynamicFormEvent dynamicFormEvent = (DynamicFormEvent) responseTemp;
                                    preHideUpcomingDynamicFromEvent = dynamicFormEvent.getEventID();
                                }
                            }
                            FieldActivityFragment.this.onResponse(responseTemp, newRequestCode);
                        }
                    }, CRMStringUtil.getUniqueId(getContext()));
                } else {
                    CRMAppUtil.showToast(getContext(), R.string.working_hours_on_error);
                }
            } else {
                CRMAppUtil.showToast(getContext(), R.string.no_internet_connection);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Finds the list views and sets up the toolbar buttons from admin settings. It then builds the
     * adapter and starts with the Pending tab styled as selected.
     */
    protected void init() {
        noDataAvailable = view.findViewById(R.id.no_data_available);
        noDataAvailable.setVisibility(View.GONE);
        productListRecyclerView = view.findViewById(R.id.product_list);
        et_search = view.findViewById(R.id.filterText);
        TextView clientInfo = view.findViewById(R.id.client_info);

        try {
            clientInfo.setVisibility(View.VISIBLE);
            clientInfo.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_refresh, 0, 0);
            imgAddClient = view.findViewById(R.id.img_add_client);
            imgAddClient.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_person_add, 0, 0);
            imgAddClient.setVisibility(View.GONE);
            pastDetails = view.findViewById(R.id.past_details);
            pastDetails.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_person_add, 0, 0);
            pastDetails.setVisibility(View.GONE);
            // The allFieldActivityDetails setting with visibility "1" shows a button. That button
            // opens the setting's navigate URL in a web view, after replacing @Session and @EmpId
            // with the session values and prefixing the web view base URL.
            AdminSetting adminSetting1 = generalDao.getAdminSettingFlag("allFieldActivityDetails");
            if (adminSetting1 != null && adminSetting1.getIsVisible().equalsIgnoreCase("1")) {
                pastDetails.setVisibility(View.VISIBLE);
                pastDetails.setOnClickListener(v -> {
                    String url = adminSetting1.getNavigateURL().replace("@Session", SessionUtil.getSessionId(getContext())).replace("@EmpId", SessionUtil.getEmpId(getContext()));
                    String url_value = URLConstants.WEB_VIEW_BASE_URL + url;
                    CRMAppUtil.openVerticalWebViewActivity(getContext(), url_value, adminSetting1.getDisplayName());
                });
            }
            AdminSetting adminSetting = generalDao.getAdminSettingFlag("FieldActivityPopUp");
            if (adminSetting != null) {
                // The in-process cancel flag is set only when the FieldActivityPopUp setting
                // exists; otherwise it stays false.
                isFieldActivityCancelDisable = adminSetting.getDisplayOrder().equalsIgnoreCase("1");
            }
            fieldActivityPopUpCheckOut = generalDao.getAdminSettingFlag("FieldActivityPopupAfterCheckOut");
            fieldActivityPopuCreateBy = generalDao.getAdminSettingFlag("fieldactivity_popup_createBy");
            if (fieldActivityPopUpCheckOut != null) {
                isFieldActivityCancelDisableCheckOut = fieldActivityPopUpCheckOut.getDisplayOrder().equalsIgnoreCase("1");
            }
            // Refresh pushes pending data and reloads. Passing true makes an offline tap show the
            // no-connection dialog instead of loading.
            clientInfo.setOnClickListener(v -> pushDataBeforeReload(true));

            addActivity = view.findViewById(R.id.inventory_in_hand_label);
            imgAddClient.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_baseline_add_circle_white_25, 0, 0);
            AdminSetting adminSetting_home = generalDao.getAdminSettingFlag("fieldActivityHome");

            // The add button is hidden by default. It is shown when no activityType is given, or
            // when one is given and fieldActivityHome has display order "0" or "1".
            addActivity.setVisibility(View.GONE);
            if (CRMStringUtil.isNonEmptyStr(activityType)) {
                if (adminSetting_home != null && (adminSetting_home.getDisplayOrder().equalsIgnoreCase("0") || adminSetting_home.getDisplayOrder().equalsIgnoreCase("1"))) {
                    addActivity.setVisibility(View.VISIBLE);
                }
            }
            if (activityType == null || activityType.equalsIgnoreCase("")) {
                addActivity.setVisibility(View.VISIBLE);
            }
            // Clears the current event so the add form creates a new activity instead of reusing
            // the last one touched.
            addActivity.setOnClickListener(view -> {
                this.dynamicFormEvent = null;
                startFieldActivityStatus();
            });


        } catch (Exception e) {
            // Setup errors are only logged, so the views below are still initialised.
            e.printStackTrace();
        }
        view.findViewById(R.id.scan_qr_code).setVisibility(View.GONE);
        view.findViewById(R.id.add_to_cart_order).setVisibility(View.GONE);
        view.findViewById(R.id.search_cancel).setVisibility(View.GONE);
        view.findViewById(R.id.relative_search).setVisibility(View.GONE);
        CRMAppUtil.hideSoftKeyboard(getContext(), et_search);
        // Pending is styled as selected to match the preference set in onCreateView.
        ll_upcoming.setBackgroundResource(R.drawable.blue_border);
        ll_completed.setBackgroundResource(R.drawable.blue_border);
        ll_pending.setBackgroundResource(R.drawable.filter_back_header_drawable);
        tv_completed.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        tv_pending.setTextColor(getResources().getColor(R.color.white));
        tv_upcoming.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

        // The adapter is created once, here; later loads refill dynamicEntityArrayList in place
        // and notify it.
        setUpRecyclerView("blue");
        et_search.setVisibility(View.GONE);
        TextView title = view.findViewById(R.id.title);
        title.setText("Your Activity");
        title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.abc_ic_ab_back_material, 0, 0, 0);
        title.setOnClickListener(v -> getActivity().onBackPressed());
        // Each change of the search text filters the adapter with the whole current text.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                performSearch(s.toString());
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }


            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        view.findViewById(R.id.search).setOnClickListener(v -> {
            // Request code 10 sends the spoken result back to onActivityResult, which writes it
            // into the search box.
            CRMUtilSpeechToText.speechToText(getContext(), FieldActivityFragment.this, 10);
        });

    }

    /**
     * When online with stored location statuses, sends them all in one batch together with their
     * ids, and reloads the list whether that call fails or succeeds. When online with none stored,
     * reloads at once. When offline, an automatic call still loads, while a user tap shows the
     * no-connection dialog.
     */
    public void pushDataBeforeReload(boolean isClick) {
        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(getContext()).generalDao();
        if (DialogUtil.checkInternetConnection(getContext())) {
            int localLocationStatusEntityCount = generalDao.countLocationStatus();
            if (localLocationStatusEntityCount > 0) {
                List<LocationStatusEntity> locationStatusEntityList = generalDao.getLocationStatus();
                // Each id sits at the same index as its JSON entry in the batch.
                String[] removeLocationStatusIds = new String[locationStatusEntityList.size()];
                JSONArray jsonArray = new JSONArray();
                int count = 0;
                for (LocationStatusEntity locationStatusEntity : locationStatusEntityList) {
                    JSONObject jsonObject = CRMBuildQueries.getLocationStatusJSONObject(getContext(), locationStatusEntity);
                    jsonArray.put(jsonObject);
                    removeLocationStatusIds[count] = String.valueOf(locationStatusEntity.getLocationStatusID());
                    ++count;
                }
                if (jsonArray.length() > 0) {
                    CRMNetworkUtil.updateLocationStatus(getContext(), jsonArray, false, removeLocationStatusIds, new CRMResponseListener() {
                        @Override
                        public void onFail(String message, int requestCode) {
                            loadClientsList();
                        }

                        @Override
                        public void onResponse(Object object, int requestCode) {
                            loadClientsList();
                        }
                    });
                }
            } else {
                loadClientsList();
            }
        } else {
            if (!isClick) {
                loadClientsList();
            } else {
                DialogUtil.showNoConnectionDialog(getContext());
            }
        }
    }

    public void performSearch(String search) {
        dynamicItemAdapter.getFilter().filter(search);
    }


    /**
     * When online, first sends every stored "addEventDetails" request and then loads the list. The
     * shared listener counts down: each reply, success or failure, removes one entry from
     * tempArrayList, and the last reply loads the list and closes the progress dialog. With three
     * stored requests, for example, the list loads after the third reply.
     */
    protected void loadClientsList() {
        int sUpdateList = generalDao.countDataStorageEntity("addEventDetails");

        if (DialogUtil.checkInternetConnection(getContext()) && sUpdateList > 0) {
            ArrayList<DataStorageEntity> tempArrayList = new ArrayList<>();
            tempArrayList.addAll(generalDao.getDataStorageEntityByKey("addEventDetails"));
            CRMProgressBar progressDialog = new CRMProgressBar(getContext());
            progressDialog.setMessage(CRMStringUtil.getString(getContext(), R.string.please_wait_data_sync));
            progressDialog.show();
            CRMResponseListener crmResponseListener = new CRMResponseListener() {
                @Override
                public void onFail(String message, int requestCode) {
                    tempArrayList.remove(0);
                    if (tempArrayList.size() == 0) {
                        loadActivityData();
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onResponse(Object object, int requestCode) {
                    tempArrayList.remove(0);
                    if (tempArrayList.size() == 0) {
                        loadActivityData();
                        progressDialog.dismiss();
                    }
                }
            };
            for (DataStorageEntity dataStorageEntity : tempArrayList) {
                CRMVolleyNetworkUtil.commonRequest(getContext(), dataStorageEntity, crmResponseListener);
            }

        } else {
            loadActivityData();
        }
    }

    /**
     * Loads the activity list; the reply reaches onResponse under getFieldActivityData.
     */
    private void loadActivityData() {
        CRMNetworkUtil.loadFieldfActivityData(getContext(), this, EltaTiaConstants.getFieldActivityData, true);
    }


    /**
     * Backing list of the adapter. It is cleared and refilled in place, so the adapter keeps the
     * same instance.
     */
    @NonNull
    protected ArrayList<DynamicFormEvent> dynamicEntityArrayList = new ArrayList<>();
    protected FieldActivityAdapter dynamicItemAdapter;


    /**
     * Registering the observer lets showCurrentNumber run on every data change; onDestroy
     * unregisters it.
     */
    public void setUpRecyclerView(String colorFrom) {
        productListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        dynamicItemAdapter = new FieldActivityAdapter(getContext(), dynamicEntityArrayList, FieldActivityFragment.this, false, "", colorFrom, getActivity(), generalDao, inProcessFormPreview,themeColor,this,activityType,this);
        productListRecyclerView.setAdapter(dynamicItemAdapter);
        dynamicItemAdapter.registerAdapterDataObserver(adapterDataObserver);
        performFilterByActivityType();
    }

    /**
     * Narrows dynamicEntityArrayList in place. With activityType set, it keeps only events whose
     * title equals it ignoring case; for example, "Gate Meeting" keeps "gate meeting" events.
     * Otherwise it drops events titled with the auto-created or home client type. Null events and
     * events with empty titles are dropped in both cases.
     */
    public void performFilterByActivityType() {
        AdminSetting fieldActivityAutoCreated = generalDao.getAdminSettingFlag("Field_Activity_Auto_Created");
        AdminSetting fieldActivityHome = generalDao.getAdminSettingFlag("fieldActivityHome");
        // The list is copied before it is cleared, because the filter reads from the copy while
        // the original is refilled.
        ArrayList<DynamicFormEvent> tempDynamicFormList = new ArrayList<>(dynamicEntityArrayList);
        dynamicEntityArrayList.clear();
        if (CRMStringUtil.isNonEmptyStr(activityType)) {
            dynamicEntityArrayList.addAll(Collections2.filter(
                    tempDynamicFormList, input -> input != null && CRMStringUtil.isNonEmptyStr(input.getTitle()) && input.getTitle().equalsIgnoreCase(activityType)));

        } else {
            // When a setting is absent, adhokVisit and scoutingType keep their earlier values,
            // empty at first. An empty type matches no non-empty title, so that pass then removes
            // nothing.
            if (fieldActivityAutoCreated != null) {
                if (CRMStringUtil.isNonEmptyStr(fieldActivityAutoCreated.getClient_Type())) {
                    adhokVisit = fieldActivityAutoCreated.getClient_Type();
                }
            }
            if (fieldActivityHome != null) {
                if (CRMStringUtil.isNonEmptyStr(fieldActivityHome.getClient_Type())) {
                    scoutingType = fieldActivityHome.getClient_Type();
                }
            }

            dynamicEntityArrayList.addAll(Collections2.filter(
                    tempDynamicFormList, input -> input != null && CRMStringUtil.isNonEmptyStr(input.getTitle()) && !input.getTitle().equalsIgnoreCase(adhokVisit)));
            ArrayList<DynamicFormEvent> preDynamicFormList = new ArrayList<>(dynamicEntityArrayList);
            dynamicEntityArrayList.clear();
            dynamicEntityArrayList.addAll(Collections2.filter(
                    preDynamicFormList, input -> input != null && CRMStringUtil.isNonEmptyStr(input.getTitle()) && !input.getTitle().equalsIgnoreCase(scoutingType)));
        }

        dynamicItemAdapter.notifyDataSetChanged();

    }

    /**
     * Auto-created mode ignores the tab and clears the filter. Otherwise the chosen tab gets the
     * filled drawable and white text, the other tabs get a border, and the tab name becomes the
     * adapter's filter text. An unknown name skips the styling but is still used as the filter.
     */
    private void performClientTypeFilter(String searchText) {
        if (CRMStringUtil.isNonEmptyStr(fieldActivityType) && fieldActivityType.equalsIgnoreCase("Field_Activity_Auto_Created")) {
            dynamicItemAdapter.getFilter().filter("");
        } else {
            if (searchText.equalsIgnoreCase("Upcoming")) {
                ll_upcoming.setBackgroundResource(R.drawable.filter_back_header_drawable);
                ll_completed.setBackgroundResource(R.drawable.blue_border);
                ll_pending.setBackgroundResource(R.drawable.blue_border);
                tv_completed.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                tv_pending.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                tv_upcoming.setTextColor(getResources().getColor(R.color.white));
            } else if (searchText.equalsIgnoreCase("Completed")) {
                ll_upcoming.setBackgroundResource(R.drawable.blue_border);
                ll_completed.setBackgroundResource(R.drawable.filter_back_header_drawable);
                ll_pending.setBackgroundResource(R.drawable.blue_border);
                tv_completed.setTextColor(getResources().getColor(R.color.white));
                tv_pending.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                tv_upcoming.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            } else if (searchText.equalsIgnoreCase("Pending")) {
                ll_upcoming.setBackgroundResource(R.drawable.blue_border);
                ll_completed.setBackgroundResource(R.drawable.blue_border);
                ll_pending.setBackgroundResource(R.drawable.filter_back_header_drawable);
                tv_completed.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                tv_pending.setTextColor(getResources().getColor(R.color.white));
                tv_upcoming.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            }
            dynamicItemAdapter.getFilter().filter(searchText.trim());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dynamicItemAdapter.unregisterAdapterDataObserver(adapterDataObserver);
    }

    /**
     * Stores the raw "level" extra of every battery broadcast, 0 when absent, for the next
     * location status.
     */
    private final BroadcastReceiver mBatInfoReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent intent) {
                    int batteryLevel = intent.getIntExtra("level", 0);
                    FieldActivityFragment.this.batteryLevel = batteryLevel;
                }
            };
    /**
     * Keeps the count hint and the empty view in step with the adapter's data.
     */
    RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {

        @Override
        public void onChanged() {
            super.onChanged();
            showCurrentNumber();
        }
    };
    /**
     * Dialog of the open submission form, handed over through onSubmitClick. It is dismissed after
     * a successful submission or when the final submit dialog is closed.
     */
    private Dialog activitySheet;

    /**
     * Handles every network and offline reply by request code. Each list reply refreshes the list
     * and the tab, each photo reply turns into a check-in or check-out, and each submission reply
     * clears the form and resyncs. Client type replies open DynamicFieldActivity, and edit replies
     * open the edit form.
     */
    @Override
    public void onResponse(Object response, int requestCode) {
        // Codes 1079 and 1080 carry a retrofit Response whose body is the event list. Only 1079
        // also stores that list locally.
        if (requestCode == 1079 || requestCode == 1080) {
            noDataAvailable.setVisibility(View.GONE);
            dynamicEntityArrayList.clear();
            Response<ArrayList<DynamicFormEvent>> response1 = (Response) response;
            dynamicEntityArrayList.addAll(response1.body());
            performFilterByActivityType();
            // When only activityType is given and no event matches it, the add form opens straight
            // away.
            if (CRMStringUtil.isNonEmptyStr(activityType) && CRMStringUtil.isEmptyStr(fieldActivityType)) {
                if (dynamicEntityArrayList == null || dynamicEntityArrayList.size() == 0) {
                    this.dynamicFormEvent = null;
                    startFieldActivityStatus();
                }
                dynamicItemAdapter.notifyDataSetChanged(dynamicEntityArrayList);
            } else {
                dynamicItemAdapter.notifyDataSetChanged(dynamicEntityArrayList);
            }

            // Restores the saved tab; a missing preference or "0" falls back to Pending.
            if (SharedPrefManager.getPreferences(getContext(), "FieldActivtyStatus") != null && !SharedPrefManager.getPreferences(getContext(), "FieldActivtyStatus").equalsIgnoreCase("0"))
                performClientTypeFilter(SharedPrefManager.getPreferences(getContext(), "FieldActivtyStatus"));
            else
                performClientTypeFilter("Pending");

            if (requestCode == 1079) {
                CRMOfflineDataUtil.insertDynamicFormEvent(getContext(), this, dynamicEntityArrayList);
            }

        } else if (requestCode == EltaTiaConstants.getFieldActivityData) {
            // Same refresh as above, but here the response is the event collection itself.
            noDataAvailable.setVisibility(View.GONE);
            dynamicEntityArrayList.clear();
            dynamicEntityArrayList.addAll((Collection<DynamicFormEvent>) response);
            performFilterByActivityType();
            if (CRMStringUtil.isNonEmptyStr(activityType) && CRMStringUtil.isEmptyStr(fieldActivityType)) {
                if (dynamicEntityArrayList == null || dynamicEntityArrayList.size() == 0) {
                    this.dynamicFormEvent = null;
                    startFieldActivityStatus();
                }
                dynamicItemAdapter.notifyDataSetChanged(dynamicEntityArrayList);
            } else {
                dynamicItemAdapter.notifyDataSetChanged(dynamicEntityArrayList);
            }
            if (SharedPrefManager.getPreferences(getContext(), "FieldActivtyStatus") != null && !SharedPrefManager.getPreferences(getContext(), "FieldActivtyStatus").equalsIgnoreCase("0"))
                performClientTypeFilter(SharedPrefManager.getPreferences(getContext(), "FieldActivtyStatus"));
            else
                performClientTypeFilter("Pending");

            // After a new activity is created with HideUpcomingActivity set, this finds that event
            // in the new list, fetches a location and checks in with no photo. The id is cleared
            // once the event is found, so later loads do not check in again. If the event is not
            // found, the id is kept for the next load.
            if (CRMStringUtil.isNonEmptyStr(preHideUpcomingDynamicFromEvent)) {
                DynamicFormEvent dynamicFormEvent = BinarySearchPerform.searchDynamicEventId(dynamicEntityArrayList, preHideUpcomingDynamicFromEvent);
                if (dynamicFormEvent != null) {
                    this.dynamicFormEvent = dynamicFormEvent;
                    preHideUpcomingDynamicFromEvent = "";
                    ProgressDialog progress = new ProgressDialog(getActivity());
                    progress.setMessage(CRMStringUtil.getString(getActivity(), R.string.fetch_location));
                    progress.show();
                    progress.setCancelable(false);
                    CRMLocation.crmLocation.getMapCurrentLocation(getActivity(), new OnLocationCallBack() {
                        @Override
                        public void onGetLocation(Location location, String addressValue) {
                            if (progress.isShowing()) {
                                progress.dismiss();
                            }
                            if (location == null) {
                                CRMAppUtil.showToast(getContext(), R.string.unable_get_location);
                            } else {
                                excatLocation = location;
                                performAfterTakeSelfieeUsingFaceActivity("", "fieldActivity", "Checkin");
                            }
                        }
                    }, true);
                }
            }

        } else if (requestCode == EltaTiaConstants.takePhotoStartActivity) {
            // Photo replies: the response string is the image, used for the check-in or for the
            // check-out.
            performAfterTakeSelfieeUsingFaceActivity(response.toString(), "fieldActivity", "Checkin");
        } else if (requestCode == EltaTiaConstants.takePhotoEndActivity) {
            performAfterTakeSelfieeUsingFaceActivity(response.toString(), "fieldActivity", "CheckOut");
        } else if (requestCode == EltaTiaConstants.submitFieldActivity || requestCode == EltaTiaConstants.fieldActivityActivityPopupSubmit) {
            // After a submission, clears the entered answers and the shared option map, and closes
            // the form. It reapplies the tab when online and starts the sync service. Only a new
            // activity reloads the list here.
            firstValueHashMap.clear();
            EltaTiaConstants.valueHashMap.clear();
            if (activitySheet != null) {
                activitySheet.dismiss();
            }
            if (DialogUtil.checkInternetConnection(getContext()) && (SharedPrefManager.getPreferences(getContext(), "FieldActivtyStatus") != null && !SharedPrefManager.getPreferences(getContext(), "FieldActivtyStatus").equalsIgnoreCase("0")))
                performClientTypeFilter(SharedPrefManager.getPreferences(getContext(), "FieldActivtyStatus"));
            CRMAppUtil.startSyncService(getContext(), "");
            if (requestCode == EltaTiaConstants.submitFieldActivity) {
                loadClientsList();
            }
        } else if (requestCode == EltaTiaConstants.loadClientType) {
            // One client type opens DynamicFieldActivity for the current event with beat selection
            // on. Several open a chooser whose pick opens it with beat selection off and no event
            // id. None shows a toast.
            ArrayList<PropertyTypeBean> propertyTypeBeanArrayList = new ArrayList<>((List<PropertyTypeBean>) response);
            if (propertyTypeBeanArrayList.size() > 0) {
                if (propertyTypeBeanArrayList.size() == 1) {
                    PropertyTypeBean propertyTypeBean = propertyTypeBeanArrayList.get(0);
                    Intent intent = new Intent(getContext(), DynamicFieldActivity.class);
                    intent.putExtra("client_type_value", propertyTypeBean.getValue());
                    intent.putExtra("beat_selection", true);
                    intent.putExtra("EventId", dynamicFormEvent.getEventID());
                    intent.putExtra("from", "FieldActivity");
                    if (propertyTypeBeanClient != null){
                    intent.putExtra("refered_list", propertyTypeBeanClient.getId());
                    }
                    getActivity().startActivity(intent);

                } else {
                    OnDialogClick onDialogClick = new OnDialogClick() {
                        @Override
                        public void onSubmitClick(Object object, int requestCode) {
                            PropertyTypeBean propertyTypeClient = (PropertyTypeBean) object;
                            Intent intent = new Intent(getActivity(), DynamicFieldActivity.class);
                            intent.putExtra("client_type_value", propertyTypeClient.getValue());
                            intent.putExtra("beat_selection", false);
                            intent.putExtra("from", "FieldActivity");
                            if(propertyTypeBeanClient != null){
                            intent.putExtra("refered_list", propertyTypeBeanClient.getId());
                            }
                            getActivity().startActivity(intent);
                        }

                        @Override
                        public void onDismiss(int requestCode) {

                        }
                    };

                    DialogUtil.showClientTypes(getContext(), "Please Select Your Client Type", propertyTypeBeanArrayList, onDialogClick,this,propertyTypeBeanClient);
                }
            } else {
                CRMAppUtil.showToast(getContext(), "No Client Type Found.");
            }
        }
        // This is a separate if, checked after the chain above. The event's details open the edit
        // form with freshly cleared answer and file maps.
        if (requestCode == EltaTiaConstants.editFieldActivityResponse) {
            firstValueHashMap.clear();
            filesObject.clear();
            depthValueResultActivityDynamic.clear();
            filesObjectLocation.clear();

            CRMQuestionFormDialog.editFieldActivity((AppCompatActivity) getActivity(), onDynamicClick, onDialogClick, firstValueHashMap,
                    dynamicFormEvent.getTitle(), FieldActivityFragment.this, "ActivityPlan", (JSONObject) response, activityType);
        }
    }

    @Override
    public void onFail(String message, int requestCode) {
        // Only request code 1022 shows the empty view on failure; other failures change nothing
        // here.
        if (requestCode == 1022) {
            noDataAvailable.setVisibility(View.VISIBLE);
        }
    }

    public void showSettingsAlert() {
        CRMLocation.crmLocation.EnableGPSAutoMatically(getActivity());
    }

    /**
     * Receives dialog and adapter actions by request code. It starts or ends an activity, loads an
     * event for editing, opens the in-process or check-out form with the right listener, and
     * captures the submission dialog so it can be closed later.
     */
    @Override
    public void onSubmitClick(Object object, int requestCode) {
        // Starting or ending needs GPS on. Otherwise it asks to enable GPS, and nothing else
        // happens here.
        if (requestCode == EltaTiaConstants.performSubmitFieldActivity) {
            boolean isGpsEnable = false;
            locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            isGpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!isGpsEnable) {
                try {
                    showSettingsAlert();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (object != null) {
                    dynamicFormEvent = (DynamicFormEvent) object;
                }
                startEndFieldActivity();
            }
        } else if (requestCode == EltaTiaConstants.editFieldActivity) {
            // The event's details are loaded. onResponse opens the edit form when a reply arrives
            // under editFieldActivityResponse.
            if (object != null) {
                dynamicFormEvent = (DynamicFormEvent) object;
            }
            CRMNetworkUtil.loadActivityDetailsById(getContext(), this, true, dynamicFormEvent);
        } else if (requestCode == 2086 || requestCode == EltaTiaConstants.fieldActivityCheckOutPopUp) {
            // Code 2086 opens the in-process form and fieldActivityCheckOutPopUp opens the
            // check-out form. Both start from empty answer, file and location maps.
            if (object != null) {
                dynamicFormEvent = (DynamicFormEvent) object;
            }
            firstValueHashMap.clear();
            filesObject.clear();
            depthValueResultActivityDynamic.clear();
            filesObjectLocation.clear();

            // Listener for the in-process form when its preview flag allows the event. It enforces
            // the per-event submit limit before offering the final submission.
            OnDialogClick uploadImagesListener = new OnDialogClick() {
                @Override
                public void onSubmitClick(Object object, int requestCode) {
                    // Final submit merges the temporarily saved files into the answers and then
                    // submits.
                    if (requestCode == EltaTiaConstants.fieldActivityActivityPopupFinalSubmit) {
                        callAfterFinalSubmission();
                    } else {


                        // With a non-zero in-process submit limit, each submission for the event
                        // counts up the "<eventId>_event" preference. A stored "0" with nothing
                        // entered just closes the form.
                        if (fieldActivityInProcessSubmitLimit != null && CRMStringUtil.isNonEmptyStr(fieldActivityInProcessSubmitLimit.getDisplayOrder()) && !fieldActivityInProcessSubmitLimit.getDisplayOrder().equalsIgnoreCase("0")) {

                            String prefValue = SharedPrefManager.getPreferences(getContext(), dynamicFormEvent.getEventID() + "_event");
                            if (CRMStringUtil.isNonEmptyStr(prefValue) && prefValue.equalsIgnoreCase("0") && firstValueHashMap.size() == 0) {
                                activitySheet.dismiss();
                            } else {
                                // A display order that is not a number leaves the limit at 0, so
                                // the final submit button is always shown.
                                int displayLimit = 0;
                                try {
                                    displayLimit = Integer.parseInt(fieldActivityInProcessSubmitLimit.getDisplayOrder());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                Log.d("TAG", "onSubmitClick: ");
                                String eventId = "";
                                int prev = 0;
                                if (dynamicFormEvent != null) {
                                    if (CRMStringUtil.isNonEmptyStr(dynamicFormEvent.getEventID())) {
                                        eventId = dynamicFormEvent.getEventID();
                                    }

                                    // Worked example: with limit 3 and stored "1", prev becomes 2,
                                    // and 3 > 2 hides the final submit button; with stored "2",
                                    // prev is 3 and the button shows. The new count is saved only
                                    // when answers were entered.
                                    prefValue = SharedPrefManager.getPreferences(getContext(), eventId + "_event");
                                    prev = Integer.parseInt(prefValue);
                                    prev = prev + 1;
                                    if (firstValueHashMap.size() != 0) {
                                        SharedPrefManager.SetPreferences(getContext(), eventId + "_event", String.valueOf(prev));
                                    }
                                }
                                boolean showButton = true;
                                if (displayLimit > prev) {
                                    showButton = false;
                                }
                                DialogUtil.showFinalSubmissionDialog(getContext(), this, EltaTiaConstants.fieldActivityActivityPopupFinalSubmit, showButton);
                            }

                        } else {
                            DialogUtil.showFinalSubmissionDialog(getContext(), this, EltaTiaConstants.fieldActivityActivityPopupFinalSubmit, true);
                        }

                    }
                }

                @Override
                public void onDismiss(int requestCode) {
                    // Closing the final submit dialog runs the final submit code, which uploads
                    // the files tagged TempStorage and stops; the form is then closed.
                    if (requestCode == EltaTiaConstants.fieldActivityActivityPopupFinalSubmit) {
                        onDialogClick.onSubmitClick(object, EltaTiaConstants.fieldActivityActivityPopupFinalSubmit);
                        activitySheet.dismiss();
                    }
                }
            };
            // Listener for the check-out form. Submitting first starts the location and check-out
            // flow, then hands the answers to onDialogClick. A dismissal with the start code also
            // starts that flow; any other dismissal goes to onDialogClick.
            OnDialogClick submitDialogListener = new OnDialogClick() {
                @Override
                public void onSubmitClick(Object object, int requestCode) {
                    startEndFieldActivity();
                    onDialogClick.onSubmitClick(object, requestCode);
                }

                @Override
                public void onDismiss(int requestCode) {
                    if (requestCode == EltaTiaConstants.startFieldActivity) {
                        startEndFieldActivity();
                    } else {
                        onDialogClick.onDismiss(requestCode);
                    }
                }
            };
            // Reset first, so that only the check-out popup sets it below.
            this.isFieldActivityCheckOutformOpen = false;
            OnDialogClick checkinListener = onDialogClick;
            // The in-process form uses the limit-aware listener only when the
            // Inprocess_Form_Preview flag allows the event's title.
            if (requestCode == 2086) {
                if (inProcessFormPreview != null && CRMAppUtil.isFlagAllow(inProcessFormPreview, dynamicFormEvent != null ? dynamicFormEvent.getTitle() : "")) {
                    checkinListener = uploadImagesListener;
                }
            }
            if (requestCode == EltaTiaConstants.fieldActivityCheckOutPopUp) {
                checkinListener = submitDialogListener;
                this.isFieldActivityCheckOutformOpen = true;
            }
            // The form name and the cancel-disable flag depend on whether this is the check-out
            // form or the in-process form.
            CRMQuestionFormDialog.startFieldActivityPopup((AppCompatActivity) getActivity(), onDynamicClick, checkinListener, firstValueHashMap,
                    "Field Activity", this, requestCode == EltaTiaConstants.fieldActivityCheckOutPopUp ? "FieldActivityForm" : "FieldActivityInProcessForm",
                    dynamicFormEvent != null ? dynamicFormEvent.getTitle() : "", isFieldActivityCheckOutformOpen ? isFieldActivityCancelDisableCheckOut : isFieldActivityCancelDisable,
                    dynamicFormEvent != null ? dynamicFormEvent.getEventID() : "");

        } else if (requestCode == EltaTiaConstants.submitFieldActivity || requestCode == EltaTiaConstants.fieldActivityActivityPopupSubmit) {
            // The form hands its Dialog back under the submit codes, so it can be dismissed after
            // a successful submission.
            activitySheet = (Dialog) object;
        }
    }

    @Override
    public void onDismiss(int requestCode) {
    }

    /**
     * Handles form submissions. The popup codes go to performSubmit, and submitFieldActivity
     * builds and sends a new activity from the add form's answers.
     */
    private final OnDialogClick onDialogClick = new OnDialogClick() {
        @Override
        public void onSubmitClick(Object object, int requestCode) {
            if (requestCode == EltaTiaConstants.fieldActivityActivityPopupSubmit) {
                performSubmit(EltaTiaConstants.fieldActivityActivityPopupSubmit);
            } else if (requestCode == EltaTiaConstants.fieldActivityActivityPopupFinalSubmit) {
                performSubmit(EltaTiaConstants.fieldActivityActivityPopupFinalSubmit);
            } else if (requestCode == EltaTiaConstants.submitFieldActivity) {
                try {
                    // The object is the form's widget list. Each answered widget contributes its
                    // action name as an event field.
                    List<ActivityDynamicWorkFlow> activityDynamicWorkFlowList = (List<ActivityDynamicWorkFlow>) object;
                    JSONObject dataObject = new JSONObject();
                    JSONObject eventObject = new JSONObject();
                    // For each answer, dataObject gets id mapped to value, plus "id_id" mapped to
                    // the options in EltaTiaConstants.valueHashMap when set. For example, widget
                    // 42 with options "A" adds both "42" and "42_42".
                    for (Integer widgetId : firstValueHashMap.keySet()) {
                        String key = String.valueOf(widgetId);
                        dataObject.put(key, String.valueOf(firstValueHashMap.get(widgetId)));
                        String options = "";
                        try {
                            options = EltaTiaConstants.valueHashMap.get(Integer.parseInt(key));
                            if (CRMStringUtil.isNonEmptyStr(options)) {
                                dataObject.put(key + "_" + key, options);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // For example, a widget with action "Remarks" and dynamic id 17 answered "ok"
                    // gives Remarks "ok", and the default below leaves it untouched.
                    for (ActivityDynamicWorkFlow activityDynamicWorkFlow : activityDynamicWorkFlowList) {
                        if (firstValueHashMap.containsKey(activityDynamicWorkFlow.getDynamicId())) {
                            eventObject.put(activityDynamicWorkFlow.getAction(), firstValueHashMap.get(activityDynamicWorkFlow.getDynamicId()));
                        }
                    }
                    // In auto-created mode the title is forced to activityType, or to "Gate
                    // Meeting" when no activityType is given.
                    if (CRMStringUtil.isNonEmptyStr(fieldActivityType) && fieldActivityType.equalsIgnoreCase("Field_Activity_Auto_Created")) {
                        String clientType = "Gate Meeting";
                        if (CRMStringUtil.isNonEmptyStr(activityType)) {
                            clientType = activityType;
                        }
                        eventObject.put("Title", clientType);

                    }
                    // The session, employee, event id and event name always override answers. The
                    // has checks below only fill in fields the form did not provide.
                    eventObject.put("SessionId",SessionUtil.getSessionId(getContext()));
                    eventObject.put("Emp_Id",SessionUtil.getEmpId(getContext()));
                    eventObject.put("EventID","");
                    if (!eventObject.has("Title")) {
                        eventObject.put("Title","");
                    }
                    if (!eventObject.has("Event_Status")) {
                        eventObject.put("Event_Status","");
                    }
                    eventObject.put("Event","ActivityPlan");
                    // StartDate comes from the form first, then from the current event, then from
                    // the current time. EndDate is always set equal to it.
                    if (!eventObject.has("StartDate") && dynamicFormEvent != null && CRMStringUtil.isNonEmptyStr(dynamicFormEvent.getStartDate())) {
                        eventObject.put("StartDate",dynamicFormEvent.getStartDate());
                    }
                    if (!eventObject.has("StartDate")) {
                        eventObject.put("StartDate",CRMStringUtil.getCurrentDateTimeMMDDYYYYHHmm());
                    }
                    eventObject.put("EndDate",eventObject.getString("StartDate"));
                    // Editing an event that has children reuses the first child's Id and EId; a
                    // new activity sends 0 for both.
                    if (dynamicFormEvent != null && dynamicFormEvent.getEventID() != null && dynamicFormEvent.getChild() != null && dynamicFormEvent.getChild().size() > 0) {
                        String id_value = "0";
                        String eid_value = "0";
                        id_value = dynamicFormEvent.getChild().get(0).getId();
                        eid_value = dynamicFormEvent.getChild().get(0).getEId();
                        eventObject.put("Id",id_value);
                        eventObject.put("EId",eid_value);
                    } else {
                        eventObject.put("Id",0);
                        eventObject.put("EId",0);
                    }

                    if (!eventObject.has("StartFrom")) {
                        eventObject.put("StartFrom", "");
                    }
                    if (!eventObject.has("Destination")) {
                        eventObject.put("Destination", "");
                    }
                    if (!eventObject.has("Distance")) {
                        eventObject.put("Distance", "0");
                    }
                    if (!eventObject.has("Mode")) {
                        eventObject.put("Mode", "");
                    }
                    if (!eventObject.has("Stay")) {
                        eventObject.put("Stay", false);
                    }
                    if (!eventObject.has("WorkingArea")) {
                        eventObject.put("WorkingArea", "");
                    }
                    if (!eventObject.has("Invite")) {
                        eventObject.put("Invite", "");
                    }
                    if (!eventObject.has("Client")) {
                        eventObject.put("Client", "");
                    }
                    if (!eventObject.has("Product")) {
                        eventObject.put("Product", "");
                    }
                    if (!eventObject.has("Remarks")) {
                        eventObject.put("Remarks", "");
                    }
                    if (!eventObject.has("Info1")) {
                        eventObject.put("Info1", "");
                    }
                    // Info2 gets a new unique id only when the form gave none, and an existing
                    // event's non-empty Info2 always wins, so a reused event keeps its id.
                    if (!eventObject.has("Info2")) {
                        eventObject.put("Info2", CRMStringUtil.getUniqueId(getContext()));
                    }
                    if (dynamicFormEvent != null && CRMStringUtil.isNonEmptyStr(dynamicFormEvent.getInfo2())) {
                        eventObject.put("Info2", dynamicFormEvent.getInfo2());
                    }
                    String info2 = eventObject.getString("Info2");
                    if (!eventObject.has("Info3")) {
                        eventObject.put("Info3", "");
                    }
                    if (!eventObject.has("Info4")) {
                        eventObject.put("Info4", "");
                    }
                    if (!eventObject.has("IsActive")) {
                        eventObject.put("IsActive", "0");
                    }
                    if (!eventObject.has("OldDistance")) {
                        eventObject.put("OldDistance", "");
                    }
                    if (!eventObject.has("OldSource")) {
                        eventObject.put("OldSource", "");
                    }
                    if (!eventObject.has("OldDestination")) {
                        eventObject.put("OldDestination", "");
                    }
                    if (!eventObject.has("OLDLocatioGroup")) {
                        eventObject.put("OLDLocatioGroup", "");
                    }
                    if (!eventObject.has("BookedBy")) {
                        eventObject.put("BookedBy", "self");
                    }
                    if (!eventObject.has("VisitType")) {
                        eventObject.put("VisitType", "");
                    }
                    if (!eventObject.has("LocationCategory")) {
                        eventObject.put("LocationCategory", "");
                    }
                    eventObject.put("Emp_Id",SessionUtil.getEmpId(getContext()));
                    eventObject.put("EmpTeam",0);
                    eventObject.put("loginId",SessionUtil.getEmpId(getContext()));
                    // The envelope carries the child's title, dates, Info2 and status, and EventID
                    // "0" for a new activity. Its location, dynamic value and file arrays start
                    // empty.
                    JSONObject parentObject = new JSONObject();
                    parentObject.put("SessionId",SessionUtil.getSessionId(getContext()));
                    parentObject.put("EventID","0");
                    if (dynamicFormEvent != null && dynamicFormEvent.getEventID() != null) {
                        parentObject.put("EventID",dynamicFormEvent.getEventID());
                    }
                    if (eventObject.has("Title")) {
                        parentObject.put("Title", eventObject.getString("Title"));
                    }
                    parentObject.put("Event", "ActivityPlan");
                    parentObject.put("Emp_Id",SessionUtil.getEmpId(getContext()));
                    // Dates start as now and are then replaced by the child's StartDate, which is
                    // always set by this point, so both equal the child's start.
                    parentObject.put("StartDate",CRMStringUtil.getCurrentDateTimeMMDDYYYYHHmm());
                    parentObject.put("EndDate",CRMStringUtil.getCurrentDateTimeMMDDYYYYHHmm());
                    if (eventObject.has("StartDate")) {
                        parentObject.put("StartDate",eventObject.get("StartDate"));
                        parentObject.put("EndDate",eventObject.get("StartDate"));
                    }

                    parentObject.put("Info2", info2);
                    if (eventObject.has("EndDate")) {
                        parentObject.put("EndDate",eventObject.get("EndDate"));
                    }
                    parentObject.put("Event_Status", "");
                    if (eventObject.has("Event_Status")) {
                        parentObject.put("Event_Status", eventObject.getString("Event_Status"));
                    }

                    JSONArray childList = new JSONArray();
                    parentObject.put("LocationList",new JSONArray());
                    parentObject.put("DynamicValueInsert",new JSONArray());
                    parentObject.put("DynamicInprocessValueInsert",new JSONArray());
                    parentObject.put("Files",new JSONArray());

                    childList.put(eventObject);
                    parentObject.put("Child",childList);

                    // Stored under "addEventDetails", so loadClientsList sends it later when it
                    // was saved offline.
                    DataStorageEntity newDataStorageEntity = new DataStorageEntity();
                    newDataStorageEntity.setDataJsonValue(parentObject.toString());
                    newDataStorageEntity.setKeyword("addEventDetails");
                    newDataStorageEntity.setClintId(CRMStringUtil.getUniqueId(getContext()));

                    newDataStorageEntity.setTargetUrl("task/AddEventDetails");

                    // Offline, the record is stored with the offline URL and reported back as
                    // submitFieldActivity. Online, it is sent directly and the reply goes to
                    // onResponse.
                    if (!DialogUtil.checkInternetConnection(getContext())) {
                        newDataStorageEntity.setTargetUrl("task/AddOffLineEventDetails");
                        CRMOfflineDataUtil.insertDataStorage(getContext(), FieldActivityFragment.this, true, newDataStorageEntity, 0, 0, EltaTiaConstants.submitFieldActivity);
                    } else {
                        CRMAqueryWay.submitFieldActivity(getContext(), parentObject, new CRMResponseListener() {
                            @Override
                            public void onResponse(Object object, int requestCode) {
                                // With HideUpcomingActivity set, the created event's id is kept so
                                // the next load checks in to it.
                                if (object != null) {
                                    if (hideUpcomingActivity != null) {
                                        DynamicFormEvent dynamicFormEvent = (DynamicFormEvent) object;
                                        preHideUpcomingDynamicFromEvent = dynamicFormEvent.getEventID();
                                    }
                                }
                                FieldActivityFragment.this.onResponse(object, requestCode);
                            }

                            @Override
                            public void onFail(String message, int requestCode) {
                                FieldActivityFragment.this.onFail(message, requestCode);
                            }
                        }, CRMStringUtil.getUniqueId(getContext()));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        // Closing a form discards its answers. Closing the popup submit form also reloads the
        // list.
        @Override
        public void onDismiss(int requestCode) {
            firstValueHashMap.clear();
            depthValueResultActivityDynamic.clear();
            if (requestCode == EltaTiaConstants.fieldActivityActivityPopupSubmit) {
                loadClientsList();
            }
        }
    };
    /**
     * Receives every widget interaction from the form dialogs, and either records the answer or
     * launches the matching picker, camera, sign pad or speech input.
     */
    OnDynamicClick onDynamicClick = new OnDynamicClick() {
        @Override
        public void onDynamicSelection(ActivityDynamicWorkFlow activityDynamicWorkFlow, View view, LinearLayout linearLayout) {
            // No view and no layout for an image widget means a preview request. It shows the file
            // picked in this session, or else the stored path in the widget's value.
            if (view == null && linearLayout == null && CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getDataType()) && (activityDynamicWorkFlow.getDataType().equalsIgnoreCase("image") || activityDynamicWorkFlow.getDataType().equalsIgnoreCase("liveimage"))) {
                if (filesObject.containsKey(activityDynamicWorkFlow.getDynamicId())) {
                    CRMImageUtil.showImage(getContext(), filesObject.get(activityDynamicWorkFlow.getDynamicId()), activityDynamicWorkFlow.getDisplayName());
                } else {
                    if (CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getValueForItem())) {
                        File file = new File(activityDynamicWorkFlow.getValueForItem());
                        CRMImageUtil.showImage(getContext(), file, activityDynamicWorkFlow.getDisplayName());
                    }

                }
            } else {
                // Remembering the widget lets onActivityResult file the returned result under the
                // right ids.
                FieldActivityFragment.this.activityDynamicWorkFlow = activityDynamicWorkFlow;
                // Child widgets other than checkboxes and files are single choice: the parent's
                // answer becomes this child's id, so parent 5 holds "12" after option 12 is
                // chosen.
                if (activityDynamicWorkFlow.getParentId() != 0) {
                    if (!(view instanceof CheckBox) && !activityDynamicWorkFlow.getDataType().equalsIgnoreCase("file") &&
                            !activityDynamicWorkFlow.getDataType().equalsIgnoreCase("image") && !activityDynamicWorkFlow.getDataType().equalsIgnoreCase("liveimage")) {
                        firstValueHashMap.put(activityDynamicWorkFlow.getParentId(), String.valueOf(activityDynamicWorkFlow.getDynamicId()));
                    }
                    // CheckBox extends TextView, so this check also runs for checkboxes. An empty
                    // select clears both the parent's answer and its own, and stops.
                    if (view instanceof TextView) {
                        TextView editText = (TextView) view;
                        if (CRMStringUtil.isEmptyStr(editText) && activityDynamicWorkFlow.getDataType().equalsIgnoreCase("select")) {
                            firstValueHashMap.remove(activityDynamicWorkFlow.getParentId());
                            firstValueHashMap.remove(activityDynamicWorkFlow.getDynamicId());
                            return;
                        }
                    }
                }
                if (view != null) {
                    // EditText is tested before TextView because an EditText is a TextView. With a
                    // layout, the typed text is stored; without one, the tap starts speech input
                    // that comes back under micText.
                    if (view instanceof EditText) {

                        if (linearLayout != null) {
                            EditText editText = (EditText) view;
                            firstValueHashMap.put(activityDynamicWorkFlow.getDynamicId(), CRMStringUtil.getTextFromView(editText));

                        } else {
                            targetEditText = (EditText) view;
                            CRMUtilSpeechToText.speechToText(getContext(), FieldActivityFragment.this, EltaTiaConstants.micText);
                        }

                    } else if (view instanceof TextView) {
                        targetEditText = (TextView) view;
                        // Date and time fields store their text every time the picker changes it.
                        // A new watcher is added on each tap.
                        if (activityDynamicWorkFlow.getDataType().equalsIgnoreCase("date") || activityDynamicWorkFlow.getDataType().equalsIgnoreCase("time") ||
                                activityDynamicWorkFlow.getDataType().equalsIgnoreCase("datetime")) {
                            targetEditText.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    firstValueHashMap.put(activityDynamicWorkFlow.getDynamicId(), s.toString());
                                }
                            });
                        }
                        if (activityDynamicWorkFlow.getDataType().equalsIgnoreCase("datetime")) {
                            try {
                                CRMDynamicView.showDateTimePickerDialogMin((AppCompatActivity) getActivity(), view, targetEditText);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if (activityDynamicWorkFlow.getDataType().equalsIgnoreCase("date")) {
                            CRMAppUtil.performDateSelectionMin(getContext(), targetEditText, true);
                        } else if (activityDynamicWorkFlow.getDataType().equalsIgnoreCase("time")) {
                            CRMAppUtil.performTimeSelection(getContext(), targetEditText);
                        } else if (view instanceof CheckBox) {
                            // Checking the box appends this id to the parent's list, so "11"
                            // becomes "11,12". Unchecking rebuilds the list without it, and
                            // removes the parent's entry when nothing remains; "11,12" minus 12
                            // gives "11", then minus 11 removes the key.
                            CheckBox checkBox = (CheckBox) view;
                            if (checkBox.isChecked()) {
                                if (firstValueHashMap.containsKey(activityDynamicWorkFlow.getParentId())) {
                                    String value = firstValueHashMap.get(activityDynamicWorkFlow.getParentId()) + "," + activityDynamicWorkFlow.getDynamicId();
                                    firstValueHashMap.put(activityDynamicWorkFlow.getParentId(), value);
                                } else {
                                    firstValueHashMap.put(activityDynamicWorkFlow.getParentId(), String.valueOf(activityDynamicWorkFlow.getDynamicId()));
                                }
                            } else {
                                try {
                                    firstValueHashMap.remove(activityDynamicWorkFlow.getDynamicId());
                                    if (firstValueHashMap.containsKey(activityDynamicWorkFlow.getParentId())) {
                                        String value = firstValueHashMap.get(activityDynamicWorkFlow.getParentId());
                                        if (CRMStringUtil.isNonEmptyStr(value)) {
                                            String[] values = value.split(",");
                                            StringBuilder remaining = new StringBuilder();
                                            for (String item : values) {
                                                if (!item.equals(String.valueOf(activityDynamicWorkFlow.getDynamicId()))) {
                                                    if (remaining.length() > 0) {
                                                        remaining.append(",");
                                                    }
                                                    remaining.append(item);
                                                }
                                            }
                                            value = remaining.toString();
                                            if (CRMStringUtil.isEmptyStr(value)) {
                                                firstValueHashMap.remove(activityDynamicWorkFlow.getParentId());
                                            } else {
                                                firstValueHashMap.put(activityDynamicWorkFlow.getParentId(), value);
                                            }
                                        } else {
                                            firstValueHashMap.remove(activityDynamicWorkFlow.getParentId());
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                        } else {
                            // Any other text view stores its current text under its dynamic id.
                            firstValueHashMap.put(activityDynamicWorkFlow.getDynamicId(), CRMStringUtil.getTextFromView(targetEditText));
                        }
                    } else if (view instanceof RelativeLayout) {
                        // Image widget: finds its label and preview, names the next file, and
                        // picks the capture route by data type.
                        RelativeLayout relativeLayout = (RelativeLayout) view;
                        targetEditText = (TextView) relativeLayout.findViewWithTag("child_text");
                        targetImageView = (ImageView) relativeLayout.findViewById(R.id.child_image_view);
                        mediaFileName = CRMStringUtil.getUniqueId(getContext()) + ".jpg";
                        if (activityDynamicWorkFlow.getDataType().equalsIgnoreCase("liveimage")) {
                            // Live images need camera hardware, then camera permission (request
                            // 1), then the platform's image storage permission (request 2). A
                            // missing permission only triggers the request here.
                            if (CRMImageUtil.checkCameraHardware(getContext())) {
                                if (ContextCompat.checkSelfPermission(getContext(),
                                        Manifest.permission.CAMERA)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    requestPermissions(
                                            new String[]{Manifest.permission.CAMERA},
                                            1);
                                } else if (ContextCompat.checkSelfPermission(getContext(), Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    requestPermissions(
                                            new String[]{Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            2);
                                } else {
                                    // Widgets whose display name contains "Signature" open the
                                    // sign pad. It receives mediaFileName and returns under
                                    // signPadActivity.
                                    if (activityDynamicWorkFlow.getDataType().equalsIgnoreCase("liveimage") && activityDynamicWorkFlow.getDisplayName().contains("Signature")) {

                                        mediaFileName = CRMStringUtil.getUniqueId(getContext()) + ".jpg";
                                        Intent signIntent = new Intent(getContext(), SignPadActivity.class);
                                        signIntent.putExtra("media_name", mediaFileName);
                                        startActivityForResult(signIntent, EltaTiaConstants.signPadActivity);

                                    } else {

                                        CRMImageUtil.openCamera(getActivity(), FieldActivityFragment.this, mediaFileName, EltaTiaConstants.CamSelectionACTION);
                                    }

                                }
                            }
                        } else if (activityDynamicWorkFlow.getDataType().equalsIgnoreCase("liveimage") && activityDynamicWorkFlow.getDisplayName().contains("Signature")) {

                            mediaFileName = CRMStringUtil.getUniqueId(getContext()) + ".jpg";
                            Intent signIntent = new Intent(getContext(), SignPadActivity.class);
                            signIntent.putExtra("media_name", mediaFileName);
                            startActivityForResult(signIntent, EltaTiaConstants.signPadActivity);
                        } else {
                            // Other file and image widgets open the camera or gallery chooser.
                            openImageCollection();
                        }
                    }
                }
            }
        }
    };


    /**
     * Returns true when the files in the event's pending record, the event's TempStorage entries
     * and this session's files number 5 or more together; for example, 2 + 1 + 2 gives true. No
     * pending record or a JSON error gives false.
     */
    private boolean checkOfflineImageCount(ActivityDynamicWorkFlow activityDynamicWorkFlow) {
        DataStorageEntity dataStorageEntity = generalDao.getDataStorageEntity(dynamicFormEvent != null ? dynamicFormEvent.getEventID() : "", "addEventDetails");
        if (dataStorageEntity != null) {
            try {
                JSONObject dataOnlyServer = new JSONObject(dataStorageEntity.getDataJsonValue());
                JSONArray jsonArray = null;
                if (dataOnlyServer.has("Files")) {
                    jsonArray = dataOnlyServer.getJSONArray("Files");
                }
                List<GeneralCollectEntity> list = generalDao.getGeneralCollectionList("TempStorage", dynamicFormEvent != null ? dynamicFormEvent.getEventID() : "");

                int otherCount = jsonArray != null ? jsonArray.length() : 0;
                int tempCount = list != null ? list.size() : 0;
                int localCount = filesObject.size();
                if (otherCount + tempCount + localCount >= 5) {
                    return true;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return false;
    }

    /**
     * Names the next file and opens the chooser. Camera results return under CamSelectionACTION
     * and gallery picks under GalleryACTION.
     */
    private void openImageCollection() {
        mediaFileName = CRMStringUtil.getUniqueId(getContext()) + ".jpg";
        CRMImageUtil.selectImage((AppCompatActivity) getActivity(), this, R.string.add_photo, EltaTiaConstants.CamSelectionACTION, EltaTiaConstants.GalleryACTION, mediaFileName, null);
    }


    /**
     * Merges the event's TempStorage entries into the current answers, files and locations. It
     * then deletes those entries, marks the event's counter "-1" and submits under the popup
     * submit code.
     */
    private void callAfterFinalSubmission() {


        try {
            List<GeneralCollectEntity> generalCollectEntityList = generalDao.getGeneralCollectionListTemp("TempStorage", dynamicFormEvent != null ? dynamicFormEvent.getEventID() : "");
            for (GeneralCollectEntity generalCollectEntity : generalCollectEntityList) {
                // The file id serves as the widget's dynamic id key, with the file name as its
                // answer.
                firstValueHashMap.put(Integer.parseInt(generalCollectEntity.getFileID()), generalCollectEntity.getFile_Name());
                Log.d("TAG", "callAfterFinalSubmission: ");
                String tempString = "";
                ActivityDynamicWorkFlow activityDynamicWorkFlowTemp = generalDao.getActivityWorkFlowByDynamicId(generalCollectEntity.getFileID(), "FieldActivityInProcessForm", dynamicFormEvent != null ? dynamicFormEvent.getTitle() : "", tempString);
                if (activityDynamicWorkFlowTemp != null) {
                    if (firstValueHashMap.containsKey(activityDynamicWorkFlowTemp.getParentId())) {
                        String value = firstValueHashMap.get(activityDynamicWorkFlowTemp.getParentId());
                        if (CRMStringUtil.isNonEmptyStr(value) && value.equalsIgnoreCase(String.valueOf(activityDynamicWorkFlowTemp.getDynamicId()))) {

                        } else {
                            value = value + "," + activityDynamicWorkFlowTemp.getDynamicId();
                            firstValueHashMap.put(activityDynamicWorkFlowTemp.getParentId(), value);
                        }
                    } else {
                        firstValueHashMap.put(activityDynamicWorkFlowTemp.getParentId(), String.valueOf(activityDynamicWorkFlowTemp.getDynamicId()));
                    }
                    // Files and locations from storage are added only where this session has none,
                    // so files picked now take priority.
                    if (CRMStringUtil.isNonEmptyStr(generalCollectEntity.getFileURL())) {
                        File file = new File(generalCollectEntity.getFileURL());
                        if (!filesObject.containsKey(activityDynamicWorkFlowTemp.getDynamicId())) {
                            filesObject.put(activityDynamicWorkFlowTemp.getDynamicId(), file);
                        }
                        if (!filesObjectLocation.containsKey(activityDynamicWorkFlowTemp.getDynamicId())) {
                            // A location is rebuilt only when both coordinates are non-empty and
                            // not the text "null".
                            if (CRMStringUtil.isNonEmptyStr(generalCollectEntity.getLatitude()) && !generalCollectEntity.getLatitude().equalsIgnoreCase("null") && CRMStringUtil.isNonEmptyStr(generalCollectEntity.getLongitude()) && !generalCollectEntity.getLongitude().equalsIgnoreCase("null")) {
                                Location location = new Location("");
                                location.setLatitude(Double.parseDouble(generalCollectEntity.getLatitude()));
                                location.setLongitude(Double.parseDouble(generalCollectEntity.getLongitude()));
                                filesObjectLocation.put(activityDynamicWorkFlowTemp.getDynamicId(), location);
                            }

                        }
                    }
                }
            }
            generalDao.deleteGenaralCollection(dynamicFormEvent != null ? dynamicFormEvent.getEventID() : "");
            // The counter key is "<eventId>_event", or plain "_event" when no event is set.
            SharedPrefManager.SetPreferences(getContext(), dynamicFormEvent != null ? dynamicFormEvent.getEventID() + "_event" : "" + "_event", "-1");

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when merging threw, and submits whatever was merged.
        performSubmit(EltaTiaConstants.fieldActivityActivityPopupSubmit);
    }

    /**
     * Uploads attachments and sends the form answers for the current event. Under the final code
     * it only uploads files tagged TempStorage and returns. Otherwise it builds the answer JSON,
     * and then either appends it to the pending offline record or sends it.
     */
    private void performSubmit(final int requestCode) {
        try {
            final String info2;
            // Check-out answers reuse the event's Info2, while in-process answers get a fresh id.
            if (dynamicFormEvent != null && isFieldActivityCheckOutformOpen) {
                info2 = dynamicFormEvent.getInfo2();
            } else {
                info2 = CRMStringUtil.getUniqueId(getContext());
            }

            if (filesObject.keySet().size() > 0) {

                String eventId = dynamicFormEvent != null ? dynamicFormEvent.getEventID() : CRMStringUtil.getUniqueId(getContext());

                // Uploads happen only for an event whose id is not "0". The tag is TempStorage for
                // the final code, otherwise FieldActivityForm or FieldActivityInProcessForm.
                if (dynamicFormEvent != null && !dynamicFormEvent.getEventID().equalsIgnoreCase("0")) {
                    String updateInfo2 = info2;
                    try {
                        if (dynamicFormEvent != null && isFieldActivityCheckOutformOpen) {
                            // Check-out uploads use the id saved at check-in, so they match that
                            // check-in's records.
                            UniqueIdClientEntity obj = generalDao.getUniqueIdClientEntity(dynamicFormEvent.getEventID(), "fieldCheckIn");
                            if (obj != null) {
                                updateInfo2 = obj.getNumberOfRetailersServiced();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.d("TAG", "performSubmit: size " + filesObject.size());
                    CRMNetworkUtil.uploadFiles(getContext(), updateInfo2, filesObject, filesObjectLocation, addressValue, eventId, requestCode == EltaTiaConstants.fieldActivityActivityPopupFinalSubmit ? "TempStorage" : isFieldActivityCheckOutformOpen ? "FieldActivityForm" : "FieldActivityInProcessForm");
                }
            }
            if (requestCode == EltaTiaConstants.fieldActivityActivityPopupFinalSubmit) {
                return;
            }

            JSONArray jsonValue = new JSONArray();
            JSONObject cartObject = new JSONObject();

            // Each answer becomes one JSON entry. A key equal to the employee id, parsed as an
            // integer, uses the category form instead.
            for (Integer key : firstValueHashMap.keySet()) {
                String fieldId = String.valueOf(key);
                String fieldTypeValue = String.valueOf(firstValueHashMap.get(key));
                if (key != Integer.parseInt(SessionUtil.getEmpId(getContext()))) {
                    jsonValue.put(CRMAppUtil.getJSONString(fieldId, fieldTypeValue, generalDao));
                } else {
                    jsonValue.put(CRMAppUtil.getJSONStringCategory(fieldId, generalDao));
                }
                cartObject.put(fieldId, fieldTypeValue);
            }

            // File answers emit the stored file name. Other views emit their current text, and
            // checkboxes emit their selected state.
            for (Integer key : depthValueResultActivityDynamic.keySet()) {
                ResultActivityDynamicParentEntity resultActivityDynamicParentEntity = depthValueResultActivityDynamic.get(key);
                View child = resultActivityDynamicParentEntity.getView();
                if (child instanceof EditText) {
                    EditText editText = (EditText) child;
                    String value = CRMStringUtil.getTextFromView(editText);
                    jsonValue.put(CRMAppUtil.getJSONString(String.valueOf(key), value, generalDao));
                } else if (child instanceof CheckBox) {
                    CheckBox editText = (CheckBox) child;
                    jsonValue.put(CRMAppUtil.getJSONString(String.valueOf(key), String.valueOf(editText.isSelected()), generalDao));
                } else if (child instanceof TextView) {
                    ActivityDynamicWorkFlow activityDynamicWorkFlow = resultActivityDynamicParentEntity.getActivityDynamicWorkFlow();
                    if (activityDynamicWorkFlow.getDataType().equalsIgnoreCase("file") || activityDynamicWorkFlow.getDataType().equalsIgnoreCase("image") ||
                            activityDynamicWorkFlow.getDataType().equalsIgnoreCase("liveimage")) {

                        jsonValue.put(CRMAppUtil.getJSONString(String.valueOf(key), resultActivityDynamicParentEntity.getValue(), generalDao));

                    } else {
                        TextView editText = (TextView) child;
                        String value = CRMStringUtil.getTextFromView(editText);
                        jsonValue.put(CRMAppUtil.getJSONString(String.valueOf(key), value, generalDao));
                    }


                }

            }

            JSONObject dataObject = new JSONObject();
            dataObject.put("DynamicValuetype", jsonValue);
            // When the check-out form is open, CustomId is the id saved at check-in, so the
            // answers are tied to that check-in.
            String dynamicFormSubmitUniqueId = info2;
            try {
                if (dynamicFormEvent != null && isFieldActivityCheckOutformOpen) {
                    UniqueIdClientEntity obj = generalDao.getUniqueIdClientEntity(dynamicFormEvent.getEventID(), "fieldCheckIn");
                    if (obj != null) {
                        dynamicFormSubmitUniqueId = obj.getNumberOfRetailersServiced();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            dataObject.put("CustomId", dynamicFormSubmitUniqueId);
            dataObject.put("EmpId", SessionUtil.getEmpId(getContext()));
            dataObject.put("Client_Id", dynamicFormEvent.getEventID());
            dataObject.put("CreateDate", CRMStringUtil.getCurrentDateTime());
            Log.d("TAG", "performSubmit: ");
            if (dynamicFormEvent != null && CRMStringUtil.isNonEmptyStr(dynamicFormEvent.getEventID())) {
                Log.d("TAG", "performSubmit: ..........................");
                // When the event has a pending offline record, the answers are appended to it.
                // Check-out answers, whose id equals the event's Info2, go to DynamicValueInsert;
                // in-process answers carry a new id and go to DynamicInprocessValueInsert.
                if (valueDataStorage != null) {
                    CRMOfflineDataUtil.buildOrderCart(getContext(), true, this, new PerformMethods() {
                        @Override
                        public Object invokeMethodsWithDetails(GeneralDao generalDao) throws Exception {
                            Log.d("TAG", "performSubmit: " + valueDataStorage);
                            try {
                                JSONObject dataToUpdate = new JSONObject(valueDataStorage.getDataJsonValue());
                                String key = "DynamicInprocessValueInsert";
                                if (info2.equalsIgnoreCase(dynamicFormEvent.getInfo2())) {
                                    key = "DynamicValueInsert";
                                }
                                Log.d("TAG", "performSubmit: " + key);
                                JSONArray jsonArray = null;
                                if (dataToUpdate.has(key)) {
                                    jsonArray = dataToUpdate.getJSONArray(key);
                                    jsonArray.put(dataObject);
                                } else {
                                    jsonArray = new JSONArray();
                                    jsonArray.put(dataObject);
                                }
                                Log.d("TAG", "performSubmit: " + jsonArray);
                                dataToUpdate.put(key, jsonArray);
                                valueDataStorage.setDataJsonValue(dataToUpdate.toString());
                                Log.d("TAG", "performSubmit: 2 update : " + generalDao.updateDataStorageEntity(valueDataStorage));
                                Log.d("TAG", "performSubmit: 3" + dataToUpdate.getJSONArray(key));
                                return "Done";
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return null;
                        }
                    },requestCode);
                } else {
                    // Without a pending record, the answers go to performDynamic with the same
                    // request code.
                    CRMBuildQueries.performDynamic(getContext(), FieldActivityFragment.this, info2, dataObject, requestCode);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a progress dialog that cannot be cancelled while it fetches a location. With a fix, it
     * continues to startFieldActivity; without one, it shows a toast and stops.
     */
    private void startEndFieldActivity() {
        ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setMessage(CRMStringUtil.getString(getActivity(), R.string.fetch_location));
        progress.show();
        progress.setCancelable(false);
        CRMLocation.crmLocation.getMapCurrentLocation(getActivity(), new OnLocationCallBack() {
            @Override
            public void onGetLocation(Location location, String addressValue) {
                if (progress.isShowing()) {
                    progress.dismiss();
                }
                if (location == null) {
                    CRMAppUtil.showToast(getContext(), R.string.unable_get_location);
                } else {
                    excatLocation = location;
                    startFieldActivity();
                }
            }
        }, true);
    }

    /**
     * Chooses between starting and ending from the event's check-in flag. It then either opens the
     * photo prompt or goes straight to recording the location.
     */
    private void startFieldActivity() {
        // With the stay time setting, a checked-in event cannot be checked out while
        // isSingleCheckOutAllow rejects its check-in time and stay time.
        if (dynamicFormEvent != null && fieldActivityStayTime != null && CRMStringUtil.isNonEmptyStr(dynamicFormEvent.getIsCheckin())) {
            if (dynamicFormEvent.getIsCheckin().equalsIgnoreCase("1")) {
                if (!CRMAppUtil.isSingleCheckOutAllow(dynamicFormEvent.getStartLocationTime(), dynamicFormEvent.getStayTime())) {
                    CRMAppUtil.showToast(getContext(), "Please check out after some time.");
                    return;
                }
            }
        }
        String value = "0";
        if (dynamicFormEvent != null && CRMStringUtil.isNonEmptyStr(dynamicFormEvent.getIsCheckin())) {
            value = dynamicFormEvent.getIsCheckin();
        }
        String finalValue = value;
        OnDialogClick onDialogClickStatusListener = new OnDialogClick() {
            @Override
            public void onSubmitClick(Object object, int requestCode) {
                // Photo codes open the camera only when the device has one and camera permission
                // is granted. Otherwise the permission is only requested.
                if (requestCode == EltaTiaConstants.takePhotoStartActivity || requestCode == EltaTiaConstants.takePhotoEndActivity) {
                    if (CRMImageUtil.checkCameraHardware(getContext())) {
                        if (ContextCompat.checkSelfPermission(getContext(),
                                Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(getActivity(),
                                    new String[]{Manifest.permission.CAMERA},
                                    1);

                        } else {
                            openCamera(requestCode);
                        }

                    }

                } else {
                    DynamicFormContent dynamicFormContent1 = null;
                    // A configured start or end image form shows the photo prompt through
                    // clickFieldActivity with this listener. Without one, the step goes straight
                    // to onResponse with an empty image, checking in or out without a photo.
                    if (requestCode == EltaTiaConstants.startFieldActivity) {
                        dynamicFormContent1 = generalDao.getDynamicFormContent("ActivityPlan", "", "1", "", "startimage");
                    } else if (requestCode == EltaTiaConstants.endFieldActivity) {
                        dynamicFormContent1 = generalDao.getDynamicFormContent("ActivityPlan", "", "1", "", "endimage");
                    }
                    if (dynamicFormContent1 != null) {
                        CRMAppUtil.clickFieldActivity("Start Field Activity", finalValue, getActivity(), this, requestCode);
                    } else {
                        FieldActivityFragment.this.onResponse("", requestCode == EltaTiaConstants.startFieldActivity ? EltaTiaConstants.takePhotoStartActivity : EltaTiaConstants.takePhotoEndActivity);
                    }

                }
            }

            @Override
            public void onDismiss(int requestCode) {

            }
        };
        // A checked-in flag of "1" leads to the end step; anything else, including no event, leads
        // to the start step.
        onDialogClickStatusListener.onSubmitClick(null, value.equalsIgnoreCase("1") ? EltaTiaConstants.endFieldActivity : EltaTiaConstants.startFieldActivity);
    }

    /**
     * On N and later, calls StrictMode.disableDeathOnFileUriExposure by reflection so a file Uri
     * can be handed to the camera; a failure is only logged and the camera still opens. The photo
     * is written to fileName in getFileDir and returns under the given request code.
     */
    private void openCamera(int cameraRequestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        final String action = MediaStore.ACTION_IMAGE_CAPTURE;
        final Intent cameraIntent = new Intent(action);
        File imagePath = new File(CRMImageUtil.getFileDir(getContext()), fileName);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, CRMImageUtil.getUriValue(getContext(), imagePath));
        startActivityForResult(cameraIntent, cameraRequestCode);
    }


    /**
     * Opens the add new activity form. With HideUpcomingActivity set, it first applies the working
     * hours gate and refuses while any visit or activity is checked in. The answer maps are
     * cleared and the tab reset to Pending; the form's submit reaches onDialogClick as
     * submitFieldActivity.
     */
    private void startFieldActivityStatus() {
        if (hideUpcomingActivity != null) {
            if ((isWorkingHrsButton && (isStartFieldActivityAfterWorkingOn || isEndFieldActivityAfterWorkingOn) && !SessionUtil.getWorkingHoursStatus(getContext()) && isWorkingHoursEnable)) {
                CRMAppUtil.showToast(getContext(), R.string.working_hours_on_error);
                return;
            }

            int pendingMyVisit = generalDao.countCheckInMyDataBean();
            if (pendingMyVisit > 0) {
                CRMAppUtil.showToast(getContext(), "Please complete your visit first.");
                return;
            }

            int pendingFieldActivity = generalDao.countCheckInFieldActivityDynamicFormEvent();
            if (pendingFieldActivity > 0) {
                CRMAppUtil.showToast(getContext(), "Please complete your activity first.");
                return;
            }
        }
        firstValueHashMap.clear();
        filesObject.clear();
        depthValueResultActivityDynamic.clear();
        filesObjectLocation.clear();
        SharedPrefManager.SetPreferences(getContext(), "FieldActivtyStatus", "Pending");

        CRMQuestionFormDialog.startFieldActivity((AppCompatActivity) getActivity(), onDynamicClick, onDialogClick, firstValueHashMap,
                "Add New Activity", FieldActivityFragment.this, "ActivityPlan", true, activityType);

    }

    /**
     * Only forwards to insertLocation.
     */
    private void getWrkingBatteryInfo(final String screenType, String uniqueIds, final String statusId) {
        insertLocation(screenType, uniqueIds, statusId);

    }

    /**
     * Records a check-in or check-out location status. When the status is stored, it updates the
     * event's state, the tabs and the local database.
     */
    private void insertLocation(final String screenType, String uniqueIds, final String statusId) {
        LocationStatusEntity locationStatusEntity = locationData(screenType, uniqueIds, statusId);
        CRMResponseListener crmResponseListener = new CRMResponseListener() {
            @Override
            public void onResponse(Object object, int requestCode) {
                if (object != null) {
                    // Check-out: resets the event's submit counter to "0" and marks it not checked
                    // in. It adds one to the check-in count when the limit setting's visibility is
                    // "1", so "2" becomes "3". It then moves to the Completed tab, stores the end
                    // time and reloads.
                    if (statusId.equalsIgnoreCase("CheckOut")) {

                        SharedPrefManager.SetPreferences(getContext(), dynamicFormEvent.getEventID() + "_event", "0");
                        if (dynamicFormEvent != null) {
                            dynamicFormEvent.setIsCheckin("0");
                            AdminSetting adminSetting = generalDao.getAdminSettingFlag("FieldActivity_checkIn_CheckOut_Limit");
                            if (CRMStringUtil.isNonEmptyStr(dynamicFormEvent.getChkInCount()) && (adminSetting != null && adminSetting.getIsVisible().equalsIgnoreCase("1"))) {
                                int count = Integer.parseInt(dynamicFormEvent.getChkInCount()) + 1;
                                dynamicFormEvent.setChkInCount(String.valueOf(count));
                            }
                            ll_upcoming.setBackgroundResource(R.drawable.blue_border);
                            ll_completed.setBackgroundResource(R.drawable.filter_back_header_drawable);
                            ll_pending.setBackgroundResource(R.drawable.blue_border);
                            tv_completed.setTextColor(getResources().getColor(R.color.white));
                            tv_pending.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                            tv_upcoming.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                            imgAddClient.setVisibility(View.GONE);

                            SharedPrefManager.SetPreferences(getContext(), "FieldActivtyStatus", "Completed");
                            SharedPrefManager.SetPreferences(getContext(), "CheckinStatus", "Completed");
                            dynamicFormEvent.setStatus("Completed");
                            dynamicFormEvent.setEndLocationTime(CRMStringUtil.getCurrentDateTime());
                            generalDao.updateDynamicFormEvent(dynamicFormEvent);
                            dynamicItemAdapter.notifyDataSetChanged();
                            loadClientsList();
                        }
                        CRMAppUtil.showToast(getContext(), R.string.thanks_field_activity);

                    } else if (statusId.equalsIgnoreCase("CheckIn")) {
                        // Check-in: marks the event checked in and keeps the Pending tab. It
                        // stores the start time, clears the end time and saves the event as
                        // Pending.
                        if (dynamicFormEvent != null) {
                            dynamicFormEvent.setIsCheckin("1");
                            ll_upcoming.setBackgroundResource(R.drawable.blue_border);
                            ll_completed.setBackgroundResource(R.drawable.blue_border);
                            ll_pending.setBackgroundResource(R.drawable.filter_back_header_drawable);
                            tv_completed.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                            tv_pending.setTextColor(getResources().getColor(R.color.white));
                            tv_upcoming.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                            SharedPrefManager.SetPreferences(getContext(), "CheckinStatus", "Pending");
                            SharedPrefManager.SetPreferences(getContext(), "FieldActivtyStatus", "Pending");
                            dynamicFormEvent.setStartLocationTime(CRMStringUtil.getCurrentDateTime());
                            dynamicFormEvent.setEndLocationTime("");
                            generalDao.updateDynamicFormEvent(dynamicFormEvent);
                            generalDao.updateDynamicFormEvent(dynamicFormEvent.getEventID(), "Pending");
                            dynamicItemAdapter.notifyDataSetChanged();
                            loadClientsList();
                        }
                    }
                    if (screenType.equalsIgnoreCase("Logout")) {
                        UtilFunctions.logOut(getContext(), getActivity());
                    }
                }
            }

            @Override
            public void onFail(String message, int requestCode) {

            }
        };
        DataStorageEntity dataStorageEntity = null;
        if (dynamicFormEvent != null) {
            dataStorageEntity = generalDao.getDataStorageEntity(dynamicFormEvent.getEventID(), "addEventDetails");
        }
        // An event still waiting in an "addEventDetails" record gets the status appended to that
        // record's LocationList, together with its current status. The listener is then called
        // directly with an empty response.
        if (dataStorageEntity != null) {
            try {

                JSONObject locationStatusEntityJson = CRMBuildQueries.getLocationStatusJSONObject(getContext(), locationStatusEntity);
                JSONObject dataOnlyServer = new JSONObject(dataStorageEntity.getDataJsonValue());
                JSONArray jsonArray = null;
                if (dataOnlyServer.has("LocationList")) {
                    jsonArray = dataOnlyServer.getJSONArray("LocationList");
                    jsonArray.put(locationStatusEntityJson);
                } else {
                    jsonArray = new JSONArray();
                    jsonArray.put(locationStatusEntityJson);
                }
                dataOnlyServer.put("LocationList", jsonArray);
                dataOnlyServer.put("Event_Status",dynamicFormEvent.getStatus());
                dataStorageEntity.setDataJsonValue(dataOnlyServer.toString());
                generalDao.updateDataStorageEntity(dataStorageEntity);
                crmResponseListener.onResponse("",EltaTiaConstants.getFieldActivityData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Otherwise the status is stored through insertLocationStatusEntity. Its last argument
            // is true only when online and the screen type contains "fieldActivity".
            CRMOfflineDataUtil.insertLocationStatusEntity(getContext(), crmResponseListener, true, locationStatusEntity, DialogUtil.checkInternetConnection(getContext()) && screenType.contains("fieldActivity"));
        }
    }

    /**
     * Reports whether GPS or network location is on and sets Location_Type. GPS on gives "ON" and
     * true. GPS off with network on gives "network" and true. Both off gives "_OFF" and false.
     */
    public boolean isLocationServiceEnabled(Context context) {
        LocationManager locationManager = (LocationManager)
                context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = false;
        boolean networkEnabled = false;
        boolean isEnabled = false;
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            Location_Type = "ON";
            isEnabled = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!gpsEnabled) {
            try {
                networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                Location_Type = "network";
                isEnabled = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!gpsEnabled && !networkEnabled) {
            isEnabled = false;
            Location_Type = "_OFF";
        }
        return isEnabled;
    }
    /**
     * Builds the location status from the saved fix, battery level, provider state, address and
     * device name. It also records a comma list of the location, camera and storage permission
     * states, and the photo. Check-in saves a new unique id for the event under "fieldCheckIn";
     * check-out reuses that id and deletes the check-in record, so both statuses share one id.
     */
    private LocationStatusEntity locationData(String screenType, String uniqueIds, String statusId) {
        // Called for its effect on Location_Type, which the entity below records.
        isLocationServiceEnabled(getContext());
        LocationStatusEntity locationStatusEntity = new LocationStatusEntity(getContext(), screenType, dynamicFormEvent.getEventID(), statusId, excatLocation, batteryLevel, Location_Type, addressValue, CRMBuildQueries.getDeviceName(), CRMAppUtil.getLocationPermission(getContext()) + "," + CRMAppUtil.getCameraPermission(getContext()) + "," + CRMAppUtil.getStoragePermission(getContext()), mediaFileName, encodedImageString, "");
        locationStatusEntity.setSource(statusId);
        locationStatusEntity.setUniqueId(uniqueIds);
        locationStatusEntity.setLocationTime(CRMStringUtil.getCurrentDateTime());
        if (dynamicFormEvent != null && CRMStringUtil.isNonEmptyStr(dynamicFormEvent.getEventID())) {
            locationStatusEntity.setClientId(dynamicFormEvent.getEventID());
        }
        try {
            String uniqueNumber = uniqueIds;
            if (CRMStringUtil.isNonEmptyStr(statusId) && statusId.equalsIgnoreCase("checkIn")) {
                uniqueNumber = CRMStringUtil.getUniqueId(getContext());
                UniqueIdClientEntity uniqueIdClientEntity = new UniqueIdClientEntity();
                uniqueIdClientEntity.setClientId(dynamicFormEvent.getEventID());
                uniqueIdClientEntity.setNumberOfRetailersServiced(uniqueNumber);
                uniqueIdClientEntity.setLastActivity("fieldCheckIn");
                generalDao.insertUniqueIdClientEntity(uniqueIdClientEntity);
            } else {
                UniqueIdClientEntity uniqueIdClientEntity = null;
                uniqueIdClientEntity = generalDao.getUniqueIdClientEntity(dynamicFormEvent.getEventID(), "fieldCheckIn");
                if (uniqueIdClientEntity != null) {
                    uniqueNumber = uniqueIdClientEntity.getNumberOfRetailersServiced();

                }
                generalDao.deleteCheckInClient(dynamicFormEvent.getEventID(), dynamicFormEvent.getEventID());
            }
            locationStatusEntity.setUniqueId(uniqueNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return locationStatusEntity;
    }

    /**
     * Keeps the latest fix and address, which later location statuses and file uploads use.
     */
    @Override
    public void onGetLocation(Location excat_Location, String addressValue) {
        excatLocation = excat_Location;
        if (excat_Location != null) {
            latitude = excat_Location.getLatitude();
            longitude = excat_Location.getLongitude();
        }
        this.addressValue = addressValue;
    }

    /**
     * Pairs with the registration in onCreateView. A failure to unregister is only logged.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            getContext().unregisterReceiver(mBatInfoReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the themeColor setting to the toolbar and the activity theme. Unlike onCreateView,
     * it sets no status bar colour, code "4" uses the RSM style, and "7" applies its style over
     * the current theme. Without the setting, only the toolbar is coloured.
     */
    protected void themeSetting() {

        AdminSetting adminSetting = generalDao.getAdminSettingFlag("themeColor");
        if (adminSetting != null) {
            themeColor = adminSetting.getType();
            if (themeColor == null || themeColor.equalsIgnoreCase("0")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
                getActivity().setTheme(R.style.AppTheme);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.rsm_header));
                getActivity().setTheme(R.style.AppThemeRSM);

            } else if (themeColor != null && (themeColor.equalsIgnoreCase("2") || themeColor.equalsIgnoreCase("3"))) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ba_header));
                getActivity().setTheme(R.style.AppThemeBA);

            } else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.brown_header));
                getActivity().setTheme(R.style.AppThemeRSM);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.indo_header));
                getActivity().setTheme(R.style.AppThemeINDO);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.fnp_header));
                getActivity().setTheme(R.style.AppThemeFNP);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_header));
                getActivity().getTheme().applyStyle(R.style.AppThemeRED,true);

            } else {
                tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
                getActivity().setTheme(R.style.AppTheme);
            }
        } else {
            tool_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));

        }
    }


    /**
     * Builds the envelope for a new activity with the given title, dates and unique id. It uses
     * the same parent and child layout as the add form submission, with fixed defaults and empty
     * arrays. Any JSON error returns an empty object.
     */
    private JSONObject getPreCreateFieldActivity(String title, String startDateTime, String endDateTime, String uniqueId) {
        try {
            JSONArray childList = new JSONArray();
            JSONObject childObject = new JSONObject();
            childObject.put("Title", title);
            childObject.put("Client", "");
            childObject.put("SessionId",SessionUtil.getSessionId(getContext()));
            childObject.put("Emp_Id",SessionUtil.getEmpId(getContext()));
            childObject.put("EventID","");
            childObject.put("Event_Status","");
            childObject.put("Event","");
            childObject.put("StartDate",startDateTime);
            childObject.put("EndDate",endDateTime);
            childObject.put("Id",0);
            childObject.put("EId",0);
            childObject.put("StartFrom", "");
            childObject.put("Destination", "");
            childObject.put("Distance", "0");
            childObject.put("Mode", "");
            childObject.put("Stay", "");
            childObject.put("WorkingArea", "");
            childObject.put("Invite", "");
            childObject.put("Product", "");
            childObject.put("Remarks", "");
            childObject.put("Info1","");
            childObject.put("Info1","");
            childObject.put("Info2",uniqueId);
            childObject.put("Info4","");
            childObject.put("Info3","");
            childObject.put("IsActive","0");
            childObject.put("OldDistance", "");
            childObject.put("OldSource", "");
            childObject.put("OldDestination", "");
            childObject.put("OLDLocatioGroup", "");
            childObject.put("BookedBy","Self");
            childObject.put("VisitType", "");
            childObject.put("LocationCategory", "");
            childObject.put("EmpTeam",0);
            childObject.put("loginId",SessionUtil.getEmpId(getContext()));
            childList.put(childObject);

            JSONObject parentObject = new JSONObject();
            parentObject.put("SessionId",SessionUtil.getSessionId(getContext()));
            parentObject.put("EventID","0");
            parentObject.put("Title", title);
            parentObject.put("Event", "ActivityPlan");
            parentObject.put("Emp_Id",SessionUtil.getEmpId(getContext()));
            parentObject.put("StartDate",startDateTime);
            parentObject.put("EndDate",endDateTime);
            parentObject.put("Info2",uniqueId);
            parentObject.put("Event_Status", uniqueId);

            parentObject.put("LocationList",new JSONArray());
            parentObject.put("DynamicValueInsert",new JSONArray());
            parentObject.put("DynamicInprocessValueInsert",new JSONArray());
            parentObject.put("Files",new JSONArray());

            parentObject.put("Child",childList);
            return parentObject;
        }catch (Exception e){
            e.printStackTrace();
        }
        return new JSONObject();
    }
    /**
     * Adapter callback. It keeps the first referred entry, if any, and makes the given event
     * current. It then asks for the client types with the loadClientType code, which onResponse
     * handles.
     */
    @Override
    public void showClientTypeWithReferedList(ArrayList<PropertyTypeBean> referedList, DynamicFormEvent dynamicFormEventTemp) {
        if (referedList != null) {
            if (referedList.size() > 0) {
                propertyTypeBeanClient = referedList.get(0);
            }
        }
        this.dynamicFormEvent = dynamicFormEventTemp;
        CRMOfflineDataUtil.loadClientType(getContext(),this,true,EltaTiaConstants.loadClientType,false,true,"","client_type_for_scouting");

    }
}
