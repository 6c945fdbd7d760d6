/*
 * Loads the visits assigned to one employee for a date range from the server and lists them, one
 * row per visit, with actions to mark a visit done or to attach a photo for the row's client. The
 * employee id and the start and end dates come from the launching Intent extras "empId",
 * "startDate" and "endDate". Marking a visit opens a dialog whose date, time and remarks views are
 * kept in activity fields; submitVisitSchedule reads those fields and then reloads the list once
 * the server answers. The attachment flow resets the shared image fields and fills the category
 * spinner. Taking a photo runs selectImage, the permission callbacks, openCamera, onActivityResult
 * and then encodeImageToString, and uploadClientFile hands the result to CRMOfflineDataUtil as a
 * stored record. Because the dialog views and image state live in activity fields, each new dialog
 * overwrites what an earlier one left there.
 */
package com.eltatia.activities;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.bean.AddressTypeBean;
import com.eltatia.bean.EmpVisitScheduleBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.ImageLoadingUtils;
import com.eltatia.utils.SessionUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.solovyev.android.views.llm.LinearLayoutManager;

public class EmpVisitScheduleActivity extends MassistBaseActivity {

    private RecyclerView recyclerView;
    /**
     * Replaced as a whole on each successful load; the adapter built in the callback receives this
     * new list.
     */
    private List<EmpVisitScheduleBean> scheduleList = new ArrayList<>();
    /**
     * Assigned only when a "Mark Visited" dialog opens. submitVisitSchedule reads them, so they
     * stay null until the first such dialog has been shown.
     */
    private TextView etDate, etTime, etRemarks;
    /**
     * Label inside the attachment dialog that is currently open. encodeImageToString changes its
     * text once a photo has been encoded.
     */
    private TextView uploadImg;
    private Context context;

    private CRMAQuery aq;
    /**
     * Set by the category spinner. openAttachmentDialog does not clear it, so it keeps the last
     * selection made in any earlier dialog.
     */
    private String selectedAddressType;
    private Bitmap bitmap;
    /**
     * Base64 text of the JPEG-compressed bitmap. It stays null until encoding succeeds.
     */
    private String encodedImageString;
    /**
     * Used both as the camera permission request code and as the activity request code for the
     * camera, so onRequestPermissionsResult and onActivityResult both branch on it. Request code 2
     * is used for the storage or media permission.
     */
    private static final int CAMERA_PIC_REQUEST = 1;
    /**
     * Name of the file in CRMImageUtil.getFileDir that is passed to the camera call and read back
     * in onActivityResult.
     */
    private final String fileName = "eltatia.jpg";
    /**
     * File name sent as "FileName". It is derived in onActivityResult from the last segment of a
     * URI string.
     */
    private String mediaFileName;
    private ImageLoadingUtils imageUtil;
    /**
     * Copied from the row's client id when the dialog's photo or submit button is clicked.
     * uploadClientFile reads it from this field.
     */
    private String clientID;
    private List<AddressTypeBean> categoryList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emp_visit_schedule);

        // Kept as a field so the network callbacks and dialogs can reach the activity through it.
        context = this;
        aq = new CRMAQuery(this);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        TextView title = toolbar.findViewById(R.id.title);
        title.setText("Employee Visit Schedule");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Tints the back-arrow drawable white before it becomes the toolbar's up indicator.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_action_arrow_left);
        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        imageUtil = new ImageLoadingUtils(this);

        recyclerView = findViewById(R.id.rec_view);
        // The layout manager comes from the org.solovyev views library, not from androidx.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // The list is fetched once on creation. After that it is fetched again only after a visit
        // update gets a response.
        getEmpVisitSchedule();
    }

    /**
     * Posts the session, employee and date range, expecting a JSON array back. On success it swaps
     * in a new adapter, and on failure it picks a connection dialog. It returns at once when there
     * is no connection, and the list then stays as it was.
     */
    private void getEmpVisitSchedule() {
        if (DialogUtil.checkInternetConnection(context)) {
            String URL = URLConstants.BASE_URL + "Employee/GetEmployeeAssignedWork";

            // The dialog cannot be dismissed by the user and is handed to aq.progress, so the
            // request call controls it.
            final ProgressDialog pd = new ProgressDialog(this);
            pd.setMessage(CRMStringUtil.getString(context, R.string.loading));
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setIndeterminate(true);
            pd.setCancelable(false);
            pd.show();

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("SessionId", SessionUtil.getSessionId(this));
                // getStringExtra returns null for a missing extra. org.json's put removes a key
                // whose value is null, so such a field is simply left out of the request.
                jsonObject.put("Emp_Id", getIntent().getStringExtra("empId"));
                // TeamType and Area are sent as fixed values no matter which employee is shown.
                jsonObject.put("TeamType", "I");
                jsonObject.put("Area", "");
                jsonObject.put("StartDate", getIntent().getStringExtra("startDate"));
                jsonObject.put("EndDate", getIntent().getStringExtra("endDate"));

            } catch (JSONException e) {
                e.printStackTrace();
            }


            aq.progress(pd).post(URL, jsonObject, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray object, AjaxStatus status) {

                    if (object != null) {
                        // A new adapter is built around the converted list on each load instead of
                        // refreshing the existing one.
                        scheduleList = ConversionHelper.getScheduleListData(object);
                        EmpVisitScheduleAdapter mAdapter = new EmpVisitScheduleAdapter(scheduleList);
                        recyclerView.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // A null response with status code -101 shows the slow-connection dialog,
                        // and any other failure shows the no-connection dialog.
                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {

                            DialogUtil.showSlowConnectionDialog(EmpVisitScheduleActivity.this);
                        } else
                            DialogUtil.showNoConnectionDialog(EmpVisitScheduleActivity.this);
                    }

                }
            });
        } else {
            DialogUtil.showNoConnectionDialog(context);
        }
    }

    /**
     * Opens the attachment dialog for one client. The image fields are cleared first so that a
     * photo taken for an earlier client is not sent with this one. The category list is then
     * loaded into the spinner.
     */
    private void openAttachmentDialog(String clientId) {
        mediaFileName = null;
        encodedImageString = null;
        bitmap = null;
        // The dialog is shown before the categories arrive, so the spinner stays empty until the
        // request returns.
        final Dialog dialog = new Dialog(EmpVisitScheduleActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_attachment);
        dialog.show();

        final Spinner spinner = dialog.findViewById(R.id.spinner_address_type);
        uploadImg = dialog.findViewById(R.id.change_image);
        EditText remarks = dialog.findViewById(R.id.remarks);
        Button submit = dialog.findViewById(R.id.update_file);

        // The client id is captured at click time from the row that opened this dialog.
        uploadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clientID = clientId;
                selectImage();
            }
        });

        // uploadClientFile uses whatever image state exists at the moment of the click. With no
        // photo taken, FileName and File are sent as empty strings.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clientID = clientId;
                uploadClientFile(remarks.getText().toString());
                dialog.dismiss();
            }
        });

        //GetGeneralData for Document
        if (DialogUtil.checkInternetConnection(context)) {
            // Asks for the general-data entries in the "Documents" group. These become the
            // document categories offered in the spinner.
            String URL = URLConstants.BASE_URL + "Lead/GetGeneralData";
            // Unlike the other requests, this dialog is not shown here; it is only passed to
            // aq.progress.
            final ProgressDialog pd = new ProgressDialog(this);
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setIndeterminate(true);
            pd.setCancelable(false);
            pd.setMessage(CRMStringUtil.getString(context, R.string.loading));

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("SessionId", SessionUtil.getSessionId(this));
                jsonObject.put("GroupName", "Documents");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            aq.progress(pd).post(URL, jsonObject, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray object, AjaxStatus status) {

                    if (object != null) {
                        // The list field is replaced, and the selection listener below indexes
                        // into this same list.
                        categoryList = ConversionHelper.getAddressTypeList(object);
                        AddressTypeAdapter adapter = new AddressTypeAdapter(getApplicationContext(), categoryList);
                        spinner.setAdapter(adapter);

                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // The position maps directly into categoryList, including rows the
                                // adapter hides, because the adapter's getItem returns null and
                                // cannot supply the item. A Spinner reports its initial selection,
                                // so position 0 is normally chosen without any user action.
                                selectedAddressType = categoryList.get(i).getName();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    } else {
                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                            DialogUtil.showSlowConnectionDialog(EmpVisitScheduleActivity.this);
                        } else
                            DialogUtil.showNoConnectionDialog(EmpVisitScheduleActivity.this);
                    }

                }
            });
        } else {
            DialogUtil.showNoConnectionDialog(context);
        }
    }

    /**
     * Spinner adapter over the category beans. getItem always returns null and getItemId always
     * returns 0, so callers must look up the selected bean by position in their own list.
     */
    public class AddressTypeAdapter extends BaseAdapter {

        Context context;
        List<AddressTypeBean> addressList;
        LayoutInflater inflter;

        public AddressTypeAdapter(Context applicationContext, List<AddressTypeBean> address) {
            this.context = applicationContext;
            this.addressList = address;
            inflter = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {
            return addressList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // A fresh view is inflated on every call, and any recycled view passed in is ignored.
            view = inflter.inflate(R.layout.custom_spinner_item, null);
            AddressTypeBean bean = addressList.get(position);

            TextView sType = view.findViewById(R.id.txtContinent);
            View divider = view.findViewById(R.id.divider);

            // Beans from another group still take up a position, but their text and divider are
            // hidden. The row remains selectable and maps to that bean's name.
            if (bean.getGroupName().equalsIgnoreCase("Documents")) {
                sType.setText(bean.getName());
            } else {
                sType.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
            return view;
        }
    }

    /**
     * Opens a time picker preset to the current hour and minute and writes the choice into the
     * given view. For example, picking 2:05 PM writes "14:05", because the "HH" pattern is 24-hour
     * even though the dialog shows a 12-hour clock.
     */
    private void pickUpTime(TextView etTime) {
        final Calendar selectedDate = Calendar.getInstance();
        //Select Time from timePicker Dialog
        int hour = selectedDate.get(Calendar.HOUR_OF_DAY);
        int minute = selectedDate.get(Calendar.MINUTE);

        TimePickerDialog mTimePicker = new TimePickerDialog(EmpVisitScheduleActivity.this, R.style.DialogTheme, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMin) {

                selectedDate.set(Calendar.HOUR_OF_DAY, selectedHour);
                selectedDate.set(Calendar.MINUTE, selectedMin);

                // With no Locale given, the pattern uses the device's default locale.
                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                String currentDateandTime = timeFormat.format(selectedDate.getTime());
                etTime.setText(currentDateandTime);
            }
        }, hour, minute, false);//No 24 hour time
        mTimePicker.show();
    }

    /**
     * Opens a date picker preset to today and writes the chosen date into the given view as
     * MM/dd/yyyy.
     */
    private void pickUpDate(TextView etDate) {
        final Calendar c = Calendar.getInstance();
        // The date is passed in the year, month, day order the dialog expects, so today is
        // preselected. The month stays zero-based, as both Calendar and the dialog use it.
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        int mMonth = c.get(Calendar.MONTH);
        int mYear = c.get(Calendar.YEAR);

        DatePickerDialog mDatePicker = new DatePickerDialog(this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                // A fresh Calendar keeps the current time of day. Only its date fields matter,
                // because the format drops the time.
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.set(Calendar.YEAR, year);
                selectedDate.set(Calendar.MONTH, monthOfYear);
                selectedDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // monthOfYear is zero-based and the MM pattern prints it one-based. For example,
                // monthOfYear 2 and day 5 give text starting with "03/05/".
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                String currentDateandTime = sdf.format(selectedDate.getTime());
                etDate.setText(currentDateandTime);
            }
        }, mYear, mMonth, mDay);
        mDatePicker.show();
    }

    /**
     * Sends a visit update for one schedule row. It combines the row's ids and location with the
     * date, time and remarks that the "Mark Visited" dialog left in the etDate, etTime and
     * etRemarks fields. Those fields must therefore be assigned before this runs.
     */
    private void submitVisitSchedule(EmpVisitScheduleBean schedulerBean) {

        if (DialogUtil.checkInternetConnection(context)) {
            String URL = URLConstants.BASE_URL + "Employee/AddEmployeeWorkAssign";

            final ProgressDialog pd = new ProgressDialog(this);
            pd.setMessage(CRMStringUtil.getString(context, R.string.loading));
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setIndeterminate(true);
            pd.setCancelable(false);
            pd.show();

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("SessionId", SessionUtil.getSessionId(this));
                jsonObject.put("Id", schedulerBean.getId());
                jsonObject.put("Emp_Id", schedulerBean.getEmpId());
                jsonObject.put("Client_Id", schedulerBean.getClientId());
                // GroupName, coordinates, IsVisited and Active are sent as fixed strings, whatever
                // the row held before.
                jsonObject.put("GroupName", "Location");
                jsonObject.put("Description", etRemarks.getText().toString());
                jsonObject.put("Area", schedulerBean.getAssignedLoc());
                // Date and time are joined with one space. For example, "03/05/<year>" and "14:05"
                // become "03/05/<year> 14:05".
                jsonObject.put("VisitDateTime", etDate.getText().toString() + " " + etTime.getText().toString());
                jsonObject.put("Lattitude", "0");
                jsonObject.put("Longitude", "0");
                jsonObject.put("IsVisited", "1");
                jsonObject.put("Active", "0");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            aq.progress(pd).post(URL, jsonObject, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject object, AjaxStatus status) {

                    if (object != null) {
                        try {
                            // "Status" is compared without regard to case. If the key is missing,
                            // getString throws, the exception is caught, and no toast is shown.
                            if (object.getString("Status").equalsIgnoreCase("True")) {
                                Toast.makeText(EmpVisitScheduleActivity.this, "Updated", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The reload runs for any non-null response, whether or not Status was
                        // "True".
                        getEmpVisitSchedule();
                    } else {
                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                            DialogUtil.showSlowConnectionDialog(EmpVisitScheduleActivity.this);
                        } else
                            DialogUtil.showNoConnectionDialog(EmpVisitScheduleActivity.this);
                    }

                }
            });
        } else {
            DialogUtil.showNoConnectionDialog(context);
        }

    }

    /**
     * Offers only taking a photo. The camera permission is checked first, then the media or
     * storage permission, and the camera opens only when both are granted. Without camera
     * hardware, choosing the option does nothing.
     */
    private void selectImage() {
        final CharSequence[] options = {"Take Photo", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(EmpVisitScheduleActivity.this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    // This if has no braces, so the else below pairs with the inner permission
                    // check and not with the hardware check.
                    if (checkCameraHardware(EmpVisitScheduleActivity.this))
                        if (ContextCompat.checkSelfPermission(EmpVisitScheduleActivity.this, Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(EmpVisitScheduleActivity.this, new String[]{Manifest.permission.CAMERA}, CAMERA_PIC_REQUEST);
                        } else {
                            // From API 33 (TIRAMISU) onward, READ_MEDIA_IMAGES is checked; below
                            // that, WRITE_EXTERNAL_STORAGE is checked.
                            if (ContextCompat.checkSelfPermission(EmpVisitScheduleActivity.this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                                            Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(EmpVisitScheduleActivity.this, new String[]{Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES :
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                            } else {
                                openCamera();
                            }
                        }
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    private void openCamera() {
        // The request code passed here is CAMERA_PIC_REQUEST, so the result lands in that branch
        // of onActivityResult.
        CRMImageUtil.openCamera(EmpVisitScheduleActivity.this, EmpVisitScheduleActivity.this, fileName, CAMERA_PIC_REQUEST);
    }

    private boolean checkCameraHardware(Context context) {

        // FEATURE_CAMERA reports a rear-facing camera, so a device with only a front camera is
        // treated as having none.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * Continues the chain that selectImage starts. After the camera is granted, it asks for the
     * media or storage permission if it is still missing; otherwise it opens the camera. An empty
     * grantResults array, as after an interrupted request, counts as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        switch (requestCode) {
            case CAMERA_PIC_REQUEST: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                                    Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES :
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                    } else {
                        openCamera();
                    }
                } else {
                    Toast.makeText(this, "Permission to access Camera is required to Take a photo using EltaTia.", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            // Request code 2 is the second step of the chain, and granting it opens the camera
            // directly.
            case 2: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    Toast.makeText(this, "Permission to access photos, media and files is required to Take a photo using EltaTia.", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        Date currentDate = Calendar.getInstance().getTime();
        // "hh" is the 12-hour field with no AM/PM marker, and the pattern uses the default locale.
        // For example, 2:05:09 PM and 2:05:09 AM both end in "020509".
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyyhhmmss");
        ParcelFileDescriptor parcelFileDescriptor = null;
        Uri selectedImage = null;
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == CAMERA_PIC_REQUEST) {
                // The bitmap is read from the camera's output file. The name, however, comes from
                // the second URI built on the line below.
                Uri imageUri = CRMImageUtil.getUriValue(this, new File(CRMImageUtil.getFileDir(context), fileName));
                selectedImage = CRMImageUtil.getUriValue(this, new File(context.getCacheDir(), "vd"));
                // Nothing is stored when this URI has no authority, and in that case the
                // attachment keeps no image.
                if (selectedImage.getAuthority() != null) {
                    String strImageName = selectedImage.toString();
                    String[] imagePathSplit = strImageName.split("/");
                    mediaFileName = imagePathSplit[imagePathSplit.length - 1];
                    // A segment that has no dot gets a timestamp and ".jpg" appended. For example,
                    // "photo" taken at 2:05:09 PM becomes "photo" followed by the date digits and
                    // "020509.jpg".
                    if (mediaFileName.indexOf(".") == -1) {
                        mediaFileName = mediaFileName + sdf.format(currentDate) + ".jpg";
                    }
                    try {
                        // The file is opened read-only. If it is missing, the exception is caught
                        // and bitmap keeps its earlier value, which is null after the dialog
                        // reset, so encoding then changes nothing.
                        parcelFileDescriptor = getContentResolver().openFileDescriptor(imageUri, "r");
                        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                        bitmap = imageUtil.decodeBitmapFromFileDescriptor(fileDescriptor);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        // The descriptor is closed on every path once decoding has finished or
                        // failed.
                        if (parcelFileDescriptor != null) {
                            try {
                                parcelFileDescriptor.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Encoding runs in the background and does not block this callback.
                    encodeImageToString();
                }
            } else if (requestCode == 2) {
                selectedImage = CRMImageUtil.getUriValue(this, new File(context.getCacheDir(), "vd"));
                if (selectedImage.getAuthority() != null) {
                    String strImageName = selectedImage.toString();
                    String[] imagePathSplit = strImageName.split("/");
                    mediaFileName = imagePathSplit[imagePathSplit.length - 1];
                    if (mediaFileName.indexOf(".") == -1) {
                        mediaFileName += CRMAppUtil.getOTP() + ".jpg";
                    }
                    try {
                        parcelFileDescriptor = getContentResolver().openFileDescriptor(selectedImage, "r");
                        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                        bitmap = imageUtil.decodeBitmapFromFileDescriptor(fileDescriptor);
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
                    encodeImageToString();
                }
            } else if (resultCode == RESULT_OK) {
                selectedImage = CRMImageUtil.getUriValue(this, new File(context.getCacheDir(), "vd"));
            }
        } else {
            Toast.makeText(this, "No Image Selected !!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 50 on a background thread and stores its Base64
     * text in encodedImageString. It returns "" as a success marker, or null when there is no
     * bitmap. onPostExecute runs on the main thread and relabels the dialog's photo button only on
     * success.
     */
    public void encodeImageToString() {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... voids) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                if (bitmap == null)
                    return null;
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
                byte[] bb = bos.toByteArray();
                // Flag 0 is Base64.DEFAULT, which adds line breaks to the encoded output.
                encodedImageString = Base64.encodeToString(bb, 0);
                return "";
            }

            @Override
            protected void onPostExecute(String msg) {
                if (msg != null)
                    uploadImg.setText("1 image attached");
            }
        }.execute(null, null, null);
    }

    /**
     * Builds a payload of the form {"Files":[{...}]} holding one file entry for clientID. It wraps
     * the payload in a DataStorageEntity with a keyword, the device's unique id and a target path,
     * then passes the entity to CRMOfflineDataUtil.insertDataStorage. The listener only shows a
     * toast for each outcome.
     */
    public void uploadClientFile(String remarks) {

        JSONObject innerJsonObject = new JSONObject();
        JSONObject jsonObj = new JSONObject();
        try {
            innerJsonObject.put("SessionId", SessionUtil.getSessionId(this));
            innerJsonObject.put("ClientId", clientID);

            // A missing name or image is sent as an empty string rather than being left out.
            if (mediaFileName == null)
                innerJsonObject.put("FileName", "");
            else
                innerJsonObject.put("FileName", mediaFileName);

            if (encodedImageString == null)
                innerJsonObject.put("File", "");
            else
                innerJsonObject.put("File", encodedImageString);

            innerJsonObject.put("Location", "");
            innerJsonObject.put("Latitude", "0");
            innerJsonObject.put("Longitude", "0");
            // If no category was ever selected, the value is null and org.json drops the
            // "Category" key.
            innerJsonObject.put("Category", selectedAddressType);
            innerJsonObject.put("Status", "Pending");
            innerJsonObject.put("Remarks", remarks);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(innerJsonObject);
            jsonObj.put("Files", jsonArray);

            DataStorageEntity dataStorageEntity = new DataStorageEntity();
            dataStorageEntity.setDataJsonValue(jsonObj.toString());
            dataStorageEntity.setKeyword("Selfiee");
            dataStorageEntity.setClintId(CRMStringUtil.getUniqueId(context));

            // This path is stored without the BASE_URL prefix that the other requests in this
            // class add.
            String URL = "FileUpload/FileUploadByMobile";
            dataStorageEntity.setTargetUrl(URL);

            CRMOfflineDataUtil.insertDataStorage(context, new CRMResponseListener() {
                @Override
                public void onFail(String message, int requestCode) {
                    // The toast uses the context held by aq, which is the activity passed in
                    // onCreate.
                    Toast.makeText(aq.getContext(), "Something went wrong. Try again later", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onResponse(Object object, int requestCode) {
                    Toast.makeText(aq.getContext(), "Image attached successfully", Toast.LENGTH_LONG).show();
                }
            }, true, dataStorageEntity, 0, 0, 1018);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner, non-static adapter, so its click handlers can call the activity's dialog and request
     * methods and write the activity's etDate, etTime and etRemarks fields.
     */
    class EmpVisitScheduleAdapter extends RecyclerView.Adapter<EmpVisitScheduleAdapter.MyViewHolder> {

        private final List<EmpVisitScheduleBean> scheduleList;

        public EmpVisitScheduleAdapter(List<EmpVisitScheduleBean> scheduleList) {
            this.scheduleList = scheduleList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_visit_schedule, parent, false);

            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            // The bean for this position is captured by the click listeners set below, so each
            // button acts on its own row.
            EmpVisitScheduleBean scheduleBean = scheduleList.get(position);

            // Any casing of "yes" counts as visited. The click listener is removed because a
            // recycled holder may still carry the listener from an unvisited row.
            if (scheduleBean.getIsVisited().equalsIgnoreCase("yes")) {
                holder.setVisited.setOnClickListener(null);
                holder.setVisited.setBackgroundResource(R.drawable.btn_green);
                holder.setVisited.setText("Visited");
            } else {
                holder.setVisited.setBackgroundResource(R.drawable.selector_xml_btn_red);
                holder.setVisited.setText("Mark Visited");

                holder.setVisited.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final Dialog dialog = new Dialog(EmpVisitScheduleActivity.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_set_visited);
                        dialog.show();

                        // These activity fields are overwritten with this dialog's views, and
                        // submitVisitSchedule later reads them.
                        etDate = dialog.findViewById(R.id.date);
                        etTime = dialog.findViewById(R.id.time);
                        etRemarks = dialog.findViewById(R.id.remarks);
                        Button done = dialog.findViewById(R.id.submit);

                        //Set Date and Time
                        Calendar c = Calendar.getInstance();
                        // The fields are prefilled with the current date and time in the same
                        // formats the pickers use. VisitDateTime therefore has the same shape
                        // whether or not the user changes them.
                        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                        String formattedDate = df.format(c.getTime());
                        etDate.setText(formattedDate);

                        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                        String currentDateandTime = timeFormat.format(c.getTime());
                        etTime.setText(currentDateandTime);

                        etDate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pickUpDate(etDate);
                            }
                        });

                        etTime.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pickUpTime(etTime);
                            }
                        });

                        done.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The reload is sent once the update's response arrives.
                                submitVisitSchedule(scheduleBean);
                                dialog.dismiss();
                            }
                        });
                    }
                });
            }

            // An Active value of "0" is shown as active, and any other value is shown as cancelled
            // whatever the visited flag says. With "0", a visited row is green and an unvisited
            // row uses the accent color.
            if (scheduleBean.getActive().equalsIgnoreCase("0")) {
                if (scheduleBean.getIsVisited().equalsIgnoreCase("yes")) {
                    holder.status.setText("Status: Active & Visited");
                    holder.status.setTextColor(getResources().getColor(R.color.green));
                } else {
                    holder.status.setText("Status: Active but Not Visited");
                    holder.status.setTextColor(getResources().getColor(R.color.colorAccent));
                }
            } else {
                holder.status.setText("Status: Cancelled");
                holder.status.setTextColor(getResources().getColor(R.color.red));
            }

            holder.prefLocation.setText("Preferred: " + scheduleBean.getPrefArea());
            holder.visitDate.setText(scheduleBean.getVisitDate());
            holder.visitTime.setText(scheduleBean.getVisitTime());
            holder.assignedLoc.setText("Location: " + scheduleBean.getAssignedLoc());
            holder.clientName.setText("Client: " + scheduleBean.getClientName());

            // The listener is set on every bind, so a recycled holder always opens the dialog for
            // the client now shown in it.
            holder.uploadImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openAttachmentDialog(scheduleBean.getClientId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return scheduleList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            /**
             * Views are looked up once per holder and reused on every bind.
             */
            public TextView prefLocation, visitDate, visitTime, assignedLoc, clientName, setVisited, status;
            private final ImageView uploadImg;

            public MyViewHolder(View view) {
                super(view);
                prefLocation = view.findViewById(R.id.pref_location);
                visitDate = view.findViewById(R.id.visit_date);
                visitTime = view.findViewById(R.id.visit_time);
                assignedLoc = view.findViewById(R.id.assigned_loc);
                clientName = view.findViewById(R.id.client_name);
                setVisited = view.findViewById(R.id.set_visited);
                status = view.findViewById(R.id.status);
                uploadImg = view.findViewById(R.id.attach_img);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home case has no break, so it falls through to the superclass call after
        // onBackPressed.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
