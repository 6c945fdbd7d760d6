/*
 * Builds a form for adding a new expense or, when started with an "edit" extra, updating an
 * existing one, and posts it to Client/AddUpdateExpenseDetails. onCreate reads the intent extras,
 * wires the fields and starts getExpenseMode. That request's reply fills the expense-type spinner
 * and sets selectedAddressType, which saveExpense needs before it sends anything. Tapping a photo
 * view sets the shared flag field to 1, 2 or 3; selectImage, the permission callback and
 * onActivityResult carry that slot through to encodeImageToString, which queues a Base64 JPEG in
 * fileBeanArrayList. On save, getfilesData turns that queue into the Files array of the add or
 * update request, and a reply with Flag 1 closes the screen.
 */
package com.eltatia.expense;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.bumptech.glide.Glide;
import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.bean.AddressTypeBean;
import com.eltatia.bean.ExpenseImageBean;
import com.eltatia.bean.FileBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.ImageLoadingUtils;
import com.eltatia.utils.SessionUtil;
import com.eltatia.viewslayout.TextViewPlus;
import com.squareup.picasso.Picasso;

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

public class AddNewExpenseActivity extends MassistBaseActivity {

    /**
     * Value 1 serves both as the activity request code for a camera capture and as the permission
     * request code for the CAMERA grant, so onActivityResult and onRequestPermissionsResult each
     * test it.
     */
    private static final int CAMERA_PIC_REQUEST = 1;
    /**
     * Last decoded photo. onActivityResult sets it and hands it to encodeImageToString. If the
     * camera file cannot be opened, it keeps whatever it held before.
     */
    private Bitmap bitmap;
    /**
     * Photo slot chosen by the last tap: 1 is the start meter, 2 the end meter and 3 the total
     * expense. The permission and activity-result callbacks carry no slot of their own, so they
     * read this field after the user returns.
     */
    private int flag;
    /**
     * Name of the camera output file. openCamera sets it, and the CAMERA_PIC_REQUEST branch of
     * onActivityResult rebuilds the File from it, so it must stay the same between those two
     * calls.
     */
    private String fileName = "";
    /**
     * Request code 111 serves both the gallery permission request and the gallery pick result.
     */
    private static final int SELECT_PICTURE = 111;
    private Context context;
    private final String selectedImagePath = "";
    /**
     * Sends the type, add and update requests; each post gets its own progress dialog.
     */
    private CRMAQuery aq;
    /**
     * Shared by two methods. getfilesData reuses it for each file object, and getAddExpenseDetails
     * then replaces it with the request body, so the order of those two steps matters.
     */
    private JSONObject params;
    private Spinner sp_expenseName, spinner_vehicleType, sp_meterType;
    private EditText edt_startMeter, edt_endMeter, edit_expanseDate, edt_totalExpense, edt_description, edt_totalDistance;
    private ImageView img_startMeter, img_endMeter, img_totalExpense;
    private LinearLayout layout_startMeter, layout_endMeter, layout_meterType, layout_startMeterCamera, layout_endMeterCamera, layout_spMeterType, layout_vehicleType, layout_totalDistance;
    private TextViewPlus tv_saveData;
    private String str_expanseDate, str_expenseNameIntent, str_totalExpense, str_description;
    private String str_startMeter, str_endMeter, str_expenseReportId, str_ExpenseId, str_expenseDateInten, str_expenseDescriptionInten;
    /**
     * Whole-number readings. The end-meter watcher sets the meter and distance values by
     * truncation, and saveExpense sets int_totalExpense. The add request sends int_endMeter and
     * int_totalExpense rather than the raw text.
     */
    private int int_startMeter, int_endMeter, int_totalDistance, int_totalExpense;
    private String str_totalExpenseInten, str_totalDistance;
    /**
     * Expense types from the GetGeneralData reply; each spinner position indexes into this list.
     */
    private List<AddressTypeBean> addressTypeList = new ArrayList<>();
    /**
     * Name of the type the spinner last reported. It stays null until getExpenseMode's reply fills
     * the spinner and a selection is reported, and both request builders branch on it.
     */
    private String selectedAddressType;
    private ExpenseTypeAdapter addressAdapter;
    /**
     * Holds "edit" (in any case) when an existing expense is being updated. That switches the
     * titles, prefills the fields and routes saving to updateExpenseDetails.
     */
    private String str_endMeterIntent, str_startMeterIntent, str_vehicleTypeIntent, str_meterTypeIntent, str_totalDistanceIntent, str_editInten;
    private TextViewPlus tv_vehicleType;
    private String str_vehicleType, str_meterType;
    /**
     * Upload name for the most recent photo, derived from a URI in onActivityResult.
     */
    private String mediaFileName;
    private TextView txtTitle;
    /**
     * Photos waiting to be sent, in pick order. encodeImageToString appends to it, and it is
     * cleared only after a Flag 1 reply, so a failed save sends the same photos again on the next
     * try.
     */
    private final ArrayList<FileBean> fileBeanArrayList = new ArrayList<>();
    /**
     * Holds one JSON object per queued image, rebuilt by getfilesData from fileBeanArrayList on
     * each save or update.
     */
    private JSONArray array = new JSONArray();
    /**
     * Time the screen opened, in "MM/dd/yyyy HH:mm"; it is the date field's default value in add
     * mode.
     */
    private String strCurrentDate = "";
    private ImageLoadingUtils imageUtil;
    /**
     * Images already stored for the expense being edited, taken from the "Files" extra. Their URLs
     * fill the photo views, and their FileIDs are copied onto new photos with the same status.
     */
    private List<ExpenseImageBean> expenseImageBeanArrayList = new ArrayList<>();

    /**
     * Order matters: the vehicle-type extra maps "2 Wheeler" to position 0 and "4 Wheeler" to
     * position 1.
     */
    private final String[] arraySpinnerVehicle = new String[]{
            "2 Wheeler", "4 Wheeler"
    };

    /**
     * Builds the form, restores values from the intent when editing, attaches every listener and
     * then requests the expense types. The type spinner has no adapter until that request answers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_expense);
        context = this;
        aq = new CRMAQuery(context);
        // Only encodeImageToString adds entries, so each screen starts with an empty photo queue.
        fileBeanArrayList.clear();

        // Formats with the default locale and zero padding, e.g. month 3, day 7 at 09:05 gives
        // "03/07/<year> 09:05". The pickers later write month and day without padding.
        SimpleDateFormat simple = new SimpleDateFormat("MM/dd/yyyy HH:mm");
        Date result = new Date();
        strCurrentDate = simple.format(result);

        Toolbar toolbar = findViewById(R.id.tool_bar);
        txtTitle = toolbar.findViewById(R.id.title);
        txtTitle.setText("Add New Expense");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The stock back arrow is tinted white with SRC_IN, which keeps its shape and replaces
        // only its colour.
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        sp_expenseName = findViewById(R.id.sp_expenseName);
        sp_meterType = findViewById(R.id.sp_meterType);
        spinner_vehicleType = findViewById(R.id.vehicle_type);
        edt_startMeter = findViewById(R.id.edt_startMeter);
        edt_endMeter = findViewById(R.id.edt_endMeter);
        edt_totalDistance = findViewById(R.id.edt_totalDistance);
        edit_expanseDate = findViewById(R.id.edit_expanseDate);
        edt_totalExpense = findViewById(R.id.edt_totalExpense);
        edt_description = findViewById(R.id.edt_description);
        edit_expanseDate.setText(strCurrentDate);
        img_startMeter = findViewById(R.id.img_startMeter);
        img_endMeter = findViewById(R.id.img_endMeter);
        img_totalExpense = findViewById(R.id.img_totalExpense);
        layout_startMeter = findViewById(R.id.layout_startMeter);
        layout_endMeter = findViewById(R.id.layout_endMeter);
        layout_meterType = findViewById(R.id.layout_meterType);
        layout_spMeterType = findViewById(R.id.layout_spMeterType);
        layout_totalDistance = findViewById(R.id.layout_totalDistance);
        layout_startMeterCamera = findViewById(R.id.layout_startMeterCamera);
        layout_endMeterCamera = findViewById(R.id.layout_endMeterCamera);
        layout_vehicleType = findViewById(R.id.layout_vehicleType);
        tv_saveData = findViewById(R.id.tv_saveData);
        tv_vehicleType = findViewById(R.id.tv_vehicleType);

        // The vehicle spinner gets its fixed two-item adapter before the intent is read, so the
        // setSelection calls below have items to select.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, arraySpinnerVehicle);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_vehicleType.setAdapter(spinnerArrayAdapter);

        // Each extra is read only when present, and an absent one leaves its field null. The
        // start-meter key is spelled "startMenter" and must match whatever the sender uses.
        if (getIntent().hasExtra("expenseName"))
            str_expenseNameIntent = getIntent().getStringExtra("expenseName");

        // The report and expense ids are not shown on screen; updateExpenseDetails sends them back
        // unchanged.
        if (getIntent().hasExtra("expenseReportId"))
            str_expenseReportId = getIntent().getStringExtra("expenseReportId");

        if (getIntent().hasExtra("expenseID"))
            str_ExpenseId = getIntent().getStringExtra("expenseID");

        if (getIntent().hasExtra("expenseDate"))
            str_expenseDateInten = getIntent().getStringExtra("expenseDate");

        if (getIntent().hasExtra("totalExpense"))
            str_totalExpenseInten = getIntent().getStringExtra("totalExpense");

        if (getIntent().hasExtra("description"))
            str_expenseDescriptionInten = getIntent().getStringExtra("description");


        if (getIntent().hasExtra("startMenter"))
            str_startMeterIntent = getIntent().getStringExtra("startMenter");

        if (getIntent().hasExtra("endMeter"))
            str_endMeterIntent = getIntent().getStringExtra("endMeter");

        // A vehicle type other than the two listed leaves the spinner on its first item.
        if (getIntent().hasExtra("vehicleType")) {
            str_vehicleTypeIntent = getIntent().getStringExtra("vehicleType");
            if (str_vehicleTypeIntent.equalsIgnoreCase("2 Wheeler")) {
                spinner_vehicleType.setSelection(0);
            } else if (str_vehicleTypeIntent.equalsIgnoreCase("4 Wheeler")) {
                spinner_vehicleType.setSelection(1);
            }
        }

        if (getIntent().hasExtra("meterType"))
            str_meterTypeIntent = getIntent().getStringExtra("meterType");


        if (getIntent().hasExtra("totalDistance"))
            str_totalDistanceIntent = getIntent().getStringExtra("totalDistance");

        if (getIntent().hasExtra("edit"))
            str_editInten = getIntent().getStringExtra("edit");

        // Replaces the empty initial list with the serialized list from the caller. It is only
        // read, for previews and FileIDs, and is never sent back as it is.
        if (getIntent().hasExtra("Files")) {
            expenseImageBeanArrayList.clear();
            expenseImageBeanArrayList = (List<ExpenseImageBean>) getIntent().getSerializableExtra("Files");
        }

        // Edit mode changes the button text and the title; the same test runs again below to
        // prefill the form.
        if (str_editInten != null && str_editInten.equalsIgnoreCase("edit")) {
            tv_saveData.setText("Update");
            txtTitle.setText("Update Expense");
        }


        if (str_editInten != null && str_editInten.equalsIgnoreCase("edit")) {

            // Each known expense name picks a spinner position and copies every intent value into
            // the fields, including ones hidden for that type. The spinner has no adapter yet, so
            // the loop in getExpenseMode, which matches names exactly, makes the final selection
            // once the types arrive.
            if (str_expenseNameIntent.equalsIgnoreCase("Travel Expense")) {

                sp_expenseName.setSelection(1);
                edit_expanseDate.setText(str_expenseDateInten);
                edt_totalExpense.setText(str_totalExpenseInten);
                edt_description.setText(str_expenseDescriptionInten);
                // The end-meter watcher is attached later in onCreate, so these setText calls keep
                // the distance from the intent rather than recomputing it.
                edt_totalDistance.setText(str_totalDistanceIntent);
                edt_endMeter.setText(str_endMeterIntent);
                edt_startMeter.setText(str_startMeterIntent);

                // Each stored image's status decides which view shows it. If two images share a
                // status, both loads target the same view and the later one replaces the earlier.
                for (int x = 0; x < expenseImageBeanArrayList.size(); x++) {
                    if (expenseImageBeanArrayList.get(x).getStatus().equalsIgnoreCase("StartMeter")) {
                        if (expenseImageBeanArrayList.get(x).getFileURL() != null) {
                            Glide.with(context).load(expenseImageBeanArrayList.get(x).getFileURL()).into(img_startMeter);
                        }
                    }
                    if (expenseImageBeanArrayList.get(x).getStatus().equalsIgnoreCase("EndMeter")) {
                        if (expenseImageBeanArrayList.get(x).getFileURL() != null) {
                            Glide.with(context).load(expenseImageBeanArrayList.get(x).getFileURL()).into(img_endMeter);
                        }
                    }

                    if (expenseImageBeanArrayList.get(x).getStatus().equalsIgnoreCase("TotalExpense")) {
                        if (expenseImageBeanArrayList.get(x).getFileURL() != null) {
                            Glide.with(context).load(expenseImageBeanArrayList.get(x).getFileURL()).into(img_totalExpense);
                        }
                    }
                }
            } else if (str_expenseNameIntent.equalsIgnoreCase("Conveyance (Meter Reading)")) {
                sp_expenseName.setSelection(2);
                edit_expanseDate.setText(str_expenseDateInten);
                edt_totalExpense.setText(str_totalExpenseInten);
                edt_description.setText(str_expenseDescriptionInten);
                edt_endMeter.setText(str_endMeterIntent);
                edt_startMeter.setText(str_startMeterIntent);
                edt_totalDistance.setText(str_totalDistanceIntent);

                for (int x = 0; x < expenseImageBeanArrayList.size(); x++) {

                    if (expenseImageBeanArrayList.get(x).getStatus().equalsIgnoreCase("StartMeter")) {
                        if (expenseImageBeanArrayList.get(x).getFileURL() != null) {
                            Glide.with(context).load(expenseImageBeanArrayList.get(x).getFileURL()).into(img_startMeter);
                        }
                    }
                    if (expenseImageBeanArrayList.get(x).getStatus().equalsIgnoreCase("EndMeter")) {
                        if (expenseImageBeanArrayList.get(x).getFileURL() != null) {
                            Glide.with(context).load(expenseImageBeanArrayList.get(x).getFileURL()).into(img_endMeter);
                        }
                    }

                    if (expenseImageBeanArrayList.get(x).getStatus().equalsIgnoreCase("TotalExpense")) {
                        if (expenseImageBeanArrayList.get(x).getFileURL() != null) {
                            Glide.with(context).load(expenseImageBeanArrayList.get(x).getFileURL()).into(img_totalExpense);
                        }
                    }
                }
            } else if (str_expenseNameIntent.equalsIgnoreCase("Food Expense")) {

                sp_expenseName.setSelection(3);
                edit_expanseDate.setText(str_expenseDateInten);
                edt_totalExpense.setText(str_totalExpenseInten);
                edt_description.setText(str_expenseDescriptionInten);
                edt_totalDistance.setText(str_totalDistanceIntent);
                edt_endMeter.setText(str_endMeterIntent);
                edt_startMeter.setText(str_startMeterIntent);

                for (int x = 0; x < expenseImageBeanArrayList.size(); x++) {

                    if (expenseImageBeanArrayList.get(x).getStatus().equalsIgnoreCase("StartMeter")) {
                        if (expenseImageBeanArrayList.get(x).getFileURL() != null) {
                            Glide.with(context).load(expenseImageBeanArrayList.get(x).getFileURL()).into(img_startMeter);
                        }
                    }
                    if (expenseImageBeanArrayList.get(x).getStatus().equalsIgnoreCase("EndMeter")) {
                        if (expenseImageBeanArrayList.get(x).getFileURL() != null) {
                            Glide.with(context).load(expenseImageBeanArrayList.get(x).getFileURL()).into(img_endMeter);
                        }
                    }

                    if (expenseImageBeanArrayList.get(x).getStatus().equalsIgnoreCase("TotalExpense")) {
                        if (expenseImageBeanArrayList.get(x).getFileURL() != null) {
                            Glide.with(context).load(expenseImageBeanArrayList.get(x).getFileURL()).into(img_totalExpense);
                        }
                    }
                }

            } else if (str_expenseNameIntent.equalsIgnoreCase("Hotel Expense")) {

                sp_expenseName.setSelection(4);
                edit_expanseDate.setText(str_expenseDateInten);
                edt_totalExpense.setText(str_totalExpenseInten);
                edt_description.setText(str_expenseDescriptionInten);
                edt_totalDistance.setText(str_totalDistanceIntent);
                edt_endMeter.setText(str_endMeterIntent);
                edt_startMeter.setText(str_startMeterIntent);

                for (int x = 0; x < expenseImageBeanArrayList.size(); x++) {

                    if (expenseImageBeanArrayList.get(x).getStatus().equalsIgnoreCase("StartMeter")) {
                        if (expenseImageBeanArrayList.get(x).getFileURL() != null) {
                            Glide.with(context).load(expenseImageBeanArrayList.get(x).getFileURL()).into(img_startMeter);
                        }
                    }
                    if (expenseImageBeanArrayList.get(x).getStatus().equalsIgnoreCase("EndMeter")) {
                        if (expenseImageBeanArrayList.get(x).getFileURL() != null) {
                            Glide.with(context).load(expenseImageBeanArrayList.get(x).getFileURL()).into(img_endMeter);
                        }
                    }

                    if (expenseImageBeanArrayList.get(x).getStatus().equalsIgnoreCase("TotalExpense")) {
                        if (expenseImageBeanArrayList.get(x).getFileURL() != null) {
                            Glide.with(context).load(expenseImageBeanArrayList.get(x).getFileURL()).into(img_totalExpense);
                        }
                    }
                }

            } else if (str_expenseNameIntent.equalsIgnoreCase("Mobile Expense")) {
                sp_expenseName.setSelection(5);
                edit_expanseDate.setText(str_expenseDateInten);
                edt_totalExpense.setText(str_totalExpenseInten);
                edt_description.setText(str_expenseDescriptionInten);
                edt_totalDistance.setText(str_totalDistanceIntent);
                edt_endMeter.setText(str_endMeterIntent);
                edt_startMeter.setText(str_startMeterIntent);

                for (int x = 0; x < expenseImageBeanArrayList.size(); x++) {

                    if (expenseImageBeanArrayList.get(x).getStatus().equalsIgnoreCase("StartMeter")) {
                        if (expenseImageBeanArrayList.get(x).getFileURL() != null) {
                            Glide.with(context).load(expenseImageBeanArrayList.get(x).getFileURL()).into(img_startMeter);
                        }
                    }
                    if (expenseImageBeanArrayList.get(x).getStatus().equalsIgnoreCase("EndMeter")) {
                        if (expenseImageBeanArrayList.get(x).getFileURL() != null) {
                            Glide.with(context).load(expenseImageBeanArrayList.get(x).getFileURL()).into(img_endMeter);
                        }
                    }

                    if (expenseImageBeanArrayList.get(x).getStatus().equalsIgnoreCase("TotalExpense")) {
                        if (expenseImageBeanArrayList.get(x).getFileURL() != null) {
                            Glide.with(context).load(expenseImageBeanArrayList.get(x).getFileURL()).into(img_totalExpense);
                        }
                    }
                }
            } else if (str_expenseNameIntent.equalsIgnoreCase("Other")) {

                sp_expenseName.setSelection(4);
                edit_expanseDate.setText(str_expenseDateInten);
                edt_totalExpense.setText(str_totalExpenseInten);
                edt_description.setText(str_expenseDescriptionInten);
                edt_totalDistance.setText(str_totalDistanceIntent);
                edt_endMeter.setText(str_endMeterIntent);
                edt_startMeter.setText(str_startMeterIntent);

                for (int x = 0; x < expenseImageBeanArrayList.size(); x++) {

                    if (expenseImageBeanArrayList.get(x).getStatus().equalsIgnoreCase("StartMeter")) {
                        if (expenseImageBeanArrayList.get(x).getFileURL() != null) {
                            Glide.with(context).load(expenseImageBeanArrayList.get(x).getFileURL()).into(img_startMeter);
                        }
                    }
                    if (expenseImageBeanArrayList.get(x).getStatus().equalsIgnoreCase("EndMeter")) {
                        if (expenseImageBeanArrayList.get(x).getFileURL() != null) {
                            Glide.with(context).load(expenseImageBeanArrayList.get(x).getFileURL()).into(img_endMeter);
                        }
                    }

                    if (expenseImageBeanArrayList.get(x).getStatus().equalsIgnoreCase("TotalExpense")) {
                        if (expenseImageBeanArrayList.get(x).getFileURL() != null) {
                            Glide.with(context).load(expenseImageBeanArrayList.get(x).getFileURL()).into(img_totalExpense);
                        }
                    }
                }

            } else if (str_expenseNameIntent.equalsIgnoreCase("Other Travel Expenses")) {

                sp_expenseName.setSelection(6);
                edit_expanseDate.setText(str_expenseDateInten);
                edt_totalExpense.setText(str_totalExpenseInten);
                edt_description.setText(str_expenseDescriptionInten);
                edt_totalDistance.setText(str_totalDistanceIntent);
                edt_endMeter.setText(str_endMeterIntent);
                edt_startMeter.setText(str_startMeterIntent);

                for (int x = 0; x < expenseImageBeanArrayList.size(); x++) {

                    if (expenseImageBeanArrayList.get(x).getStatus().equalsIgnoreCase("StartMeter")) {
                        if (expenseImageBeanArrayList.get(x).getFileURL() != null) {
                            Glide.with(context).load(expenseImageBeanArrayList.get(x).getFileURL()).into(img_startMeter);
                        }
                    }
                    if (expenseImageBeanArrayList.get(x).getStatus().equalsIgnoreCase("EndMeter")) {
                        if (expenseImageBeanArrayList.get(x).getFileURL() != null) {
                            Glide.with(context).load(expenseImageBeanArrayList.get(x).getFileURL()).into(img_endMeter);
                        }
                    }

                    if (expenseImageBeanArrayList.get(x).getStatus().equalsIgnoreCase("TotalExpense")) {
                        if (expenseImageBeanArrayList.get(x).getFileURL() != null) {
                            Glide.with(context).load(expenseImageBeanArrayList.get(x).getFileURL()).into(img_totalExpense);
                        }
                    }
                }

            } else if (str_expenseNameIntent.equalsIgnoreCase("Parking Expense")) {
                sp_expenseName.setSelection(7);
                edit_expanseDate.setText(str_expenseDateInten);
                edt_totalExpense.setText(str_totalExpenseInten);
                edt_description.setText(str_expenseDescriptionInten);
                edt_totalDistance.setText(str_totalDistanceIntent);
                edt_endMeter.setText(str_endMeterIntent);
                edt_startMeter.setText(str_startMeterIntent);

                for (int x = 0; x < expenseImageBeanArrayList.size(); x++) {

                    if (expenseImageBeanArrayList.get(x).getStatus().equalsIgnoreCase("StartMeter")) {
                        if (expenseImageBeanArrayList.get(x).getFileURL() != null) {
                            Glide.with(context).load(expenseImageBeanArrayList.get(x).getFileURL()).into(img_startMeter);
                        }
                    }
                    if (expenseImageBeanArrayList.get(x).getStatus().equalsIgnoreCase("EndMeter")) {
                        if (expenseImageBeanArrayList.get(x).getFileURL() != null) {
                            Glide.with(context).load(expenseImageBeanArrayList.get(x).getFileURL()).into(img_endMeter);
                        }
                    }

                    if (expenseImageBeanArrayList.get(x).getStatus().equalsIgnoreCase("TotalExpense")) {
                        if (expenseImageBeanArrayList.get(x).getFileURL() != null) {
                            Glide.with(context).load(expenseImageBeanArrayList.get(x).getFileURL()).into(img_totalExpense);
                        }
                    }
                }
            }
        } else {

            // In add mode the numeric and text fields start empty, while the date keeps the
            // current time set above. These calls also run before the watcher exists, so they
            // trigger no distance calculation.
            edt_totalExpense.setText("");
            edt_description.setText("");
            edt_totalDistance.setText("");
            edt_endMeter.setText("");
            edt_startMeter.setText("");
        }

        // str_meterType follows whatever sp_meterType reports. No adapter is set for that spinner
        // in this class, and both builders fall back to "KM" while the value is null or empty.
        sp_meterType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                str_meterType = adapterView.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // str_vehicleType tracks the spinner, but both request builders read the spinner's
        // selected item directly.
        spinner_vehicleType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    str_vehicleType = adapterView.getSelectedItem().toString();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // The time picker is shown first and the date picker second. Setting a date replaces the
        // field text, while setting a time appends " HH:mm" to whatever is there. Picking the date
        // and then the time therefore yields e.g. "3/7/<year> 09:05".
        edit_expanseDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTruitonTimePickerDialog(view, edit_expanseDate);
                showTruitonDatePickerDialog(view, edit_expanseDate);
            }
        });

        // Each photo view stores its slot in flag before opening the chooser, because the later
        // callbacks read the field, not an argument.
        img_startMeter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                flag = 1;
                selectImage(flag);
            }
        });

        img_endMeter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                flag = 2;
                selectImage(flag);
            }
        });

        img_totalExpense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = 3;
                selectImage(flag);
            }
        });


        // Only edits to the end reading recompute the distance. Changing the start reading alone
        // leaves the distance field as it was until the end reading changes again.
        edt_endMeter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                try {
                    // Empty fields count as 0, and the int cast drops decimals. For example,
                    // "1200.7" and "1250.2" give 1200 and 1250, so the distance is 50.
                    int_startMeter = (int) Double.parseDouble(CRMStringUtil.isNonEmptyStr(edt_startMeter.getText().toString()) ? edt_startMeter.getText().toString() : "0");
                    int_endMeter = (int) Double.parseDouble(CRMStringUtil.isNonEmptyStr(edt_endMeter.getText().toString()) ? edt_endMeter.getText().toString() : "0");
                    int_totalDistance = int_endMeter - int_startMeter;

                    // A reading that goes down, e.g. start 1300 and end 1250 (a difference of
                    // -50), is shown as 0 rather than as a negative distance.
                    if (int_totalDistance < 0)
                        edt_totalDistance.setText("0");
                    else
                        edt_totalDistance.setText(String.valueOf(int_totalDistance));

                    // Re-reading the shown text keeps int_totalDistance equal to what the user
                    // sees, so a negative result becomes 0 here too. Text that will not parse,
                    // such as "12a", is caught, leaving the earlier values in place.
                    int_totalDistance = (int) Double.parseDouble(edt_totalDistance.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });


        // Cancel leaves just as the back key does, and nothing queued is sent.
        findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        tv_saveData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveExpense();
            }
        });

        // Created before any photo result can arrive; the camera branch of onActivityResult
        // decodes through it.
        imageUtil = new ImageLoadingUtils(context);

        // Runs last, once every view and listener exists, because its reply installs the type
        // adapter and may select a type named in the intent.
        getExpenseMode();
    }

    /**
     * Save Expense
     */
    private void saveExpense() {

        // Takes every field as text. The update path receives these strings as arguments, while
        // the add path reads the same fields plus the watcher's numbers.
        str_startMeter = edt_startMeter.getText().toString();
        str_endMeter = edt_endMeter.getText().toString();
        str_totalExpense = edt_totalExpense.getText().toString();
        str_description = edt_description.getText().toString();
        str_expanseDate = edit_expanseDate.getText().toString();
        str_totalDistance = edt_totalDistance.getText().toString();

        try {
            // The add request sends this truncated value: "149.90" becomes 149. A total that does
            // not parse, such as a lone ".", counts as no total and is refused below.
            int_totalExpense = (int) Double.parseDouble(edt_totalExpense.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
            str_totalExpense = "";
        }

        // Each failed check marks its own field. focusView ends on the last failing field checked,
        // so the total field gets focus when both the date and the total are missing.
        boolean cancel = false;
        View focusView = null;

        if (TextUtils.isEmpty(str_expanseDate)) {
            edit_expanseDate.setError(getString(R.string.error_field_required));
            focusView = edit_expanseDate;
            cancel = true;
        }


        if (TextUtils.isEmpty(str_totalExpense)) {
            edt_totalExpense.setError(getString(R.string.error_field_required));
            focusView = edt_totalExpense;
            cancel = true;
        }

        if (cancel) {

            focusView.requestFocus();
        } else if (selectedAddressType == null) {
            // No expense type came from the type request, so neither builder can name the expense.
            DialogUtil.showSlowConnectionDialog(context);
        } else {

            // Edit mode hands the typed strings to the update builder; otherwise the add builder
            // reads the fields set here and by the watcher.
            if (str_editInten != null && str_editInten.equalsIgnoreCase("edit"))
                updateExpenseDetails(str_startMeter, str_endMeter, str_totalExpense, str_description, str_expanseDate, str_totalDistance);
            else

                getAddExpenseDetails();
        }
    }

    /**
     * method for get expense mode
     */
    private void getExpenseMode() {

        // Asks for the "ExpenseMode" group of general data, and the reply is parsed as a JSON
        // array of types.
        String url = URLConstants.BASE_URL + "Lead/GetGeneralData";
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        // The dialog cannot be cancelled, so the form stays blocked until the type list arrives or
        // the request fails.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(CRMStringUtil.getString(context, R.string.loading));

        JSONObject params = new JSONObject();
        try {
            params.put("SessionId", SessionUtil.getSessionId(context));
            params.put("GroupName", "ExpenseMode");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        aq.progress(progressDialog).post(url, params, JSONArray.class, new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray array, AjaxStatus status) {
                // A null array means the request failed. The spinner then stays empty and
                // selectedAddressType stays null, so a later save shows the slow-connection dialog
                // instead of sending.
                if (array != null) {
                    addressTypeList = ConversionHelper.getAddressTypeList(array);
                    addressAdapter = new ExpenseTypeAdapter(context, addressTypeList);
                    sp_expenseName.setAdapter(addressAdapter);
                    sp_expenseName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            // ExpenseTypeAdapter.getItem returns null, so the name is read from
                            // addressTypeList by position rather than through the adapter view.
                            selectedAddressType = addressTypeList.get(i).getName();


                            // Only "Conveyance (Meter Reading)" shows the meter, distance, camera
                            // and vehicle rows, and the other listed names hide them. A name not
                            // listed here, such as "Travel Expense", leaves the rows as the
                            // previous choice set them.
                            if (selectedAddressType.equalsIgnoreCase("Hotel Expense")) {
                                layout_startMeter.setVisibility(View.GONE);
                                edt_startMeter.setVisibility(View.GONE);
                                layout_endMeter.setVisibility(View.GONE);
                                layout_meterType.setVisibility(View.GONE);
                                layout_spMeterType.setVisibility(View.GONE);
                                layout_totalDistance.setVisibility(View.GONE);
                                edt_totalDistance.setVisibility(View.GONE);
                                layout_startMeterCamera.setVisibility(View.GONE);
                                layout_endMeterCamera.setVisibility(View.GONE);
                                tv_vehicleType.setVisibility(View.GONE);
                                layout_vehicleType.setVisibility(View.GONE);
                            } else if (selectedAddressType.equalsIgnoreCase("Conveyance (Meter Reading)")) {
                                layout_startMeter.setVisibility(View.VISIBLE);
                                edt_startMeter.setVisibility(View.VISIBLE);
                                layout_endMeter.setVisibility(View.VISIBLE);
                                layout_meterType.setVisibility(View.VISIBLE);
                                layout_spMeterType.setVisibility(View.VISIBLE);
                                layout_totalDistance.setVisibility(View.VISIBLE);
                                edt_totalDistance.setVisibility(View.VISIBLE);
                                layout_startMeterCamera.setVisibility(View.VISIBLE);
                                layout_endMeterCamera.setVisibility(View.VISIBLE);
                                tv_vehicleType.setVisibility(View.VISIBLE);
                                layout_vehicleType.setVisibility(View.VISIBLE);
                            } else if (selectedAddressType.equalsIgnoreCase("Mobile Expense")) {
                                layout_startMeter.setVisibility(View.GONE);
                                edt_startMeter.setVisibility(View.GONE);
                                layout_endMeter.setVisibility(View.GONE);
                                layout_meterType.setVisibility(View.GONE);
                                layout_spMeterType.setVisibility(View.GONE);
                                layout_totalDistance.setVisibility(View.GONE);
                                edt_totalDistance.setVisibility(View.GONE);
                                layout_startMeterCamera.setVisibility(View.GONE);
                                layout_endMeterCamera.setVisibility(View.GONE);
                                tv_vehicleType.setVisibility(View.GONE);
                                layout_vehicleType.setVisibility(View.GONE);
                            } else if (selectedAddressType.equalsIgnoreCase("Food Expense")) {
                                layout_startMeter.setVisibility(View.GONE);
                                edt_startMeter.setVisibility(View.GONE);
                                layout_endMeter.setVisibility(View.GONE);
                                layout_meterType.setVisibility(View.GONE);
                                layout_spMeterType.setVisibility(View.GONE);
                                layout_totalDistance.setVisibility(View.GONE);
                                edt_totalDistance.setVisibility(View.GONE);
                                layout_startMeterCamera.setVisibility(View.GONE);
                                layout_endMeterCamera.setVisibility(View.GONE);
                                tv_vehicleType.setVisibility(View.GONE);
                                layout_vehicleType.setVisibility(View.GONE);
                            } else if (selectedAddressType.equalsIgnoreCase("Other")) {
                                layout_startMeter.setVisibility(View.GONE);
                                edt_startMeter.setVisibility(View.GONE);
                                layout_endMeter.setVisibility(View.GONE);
                                layout_meterType.setVisibility(View.GONE);
                                layout_spMeterType.setVisibility(View.GONE);
                                layout_totalDistance.setVisibility(View.GONE);
                                edt_totalDistance.setVisibility(View.GONE);
                                layout_startMeterCamera.setVisibility(View.GONE);
                                layout_endMeterCamera.setVisibility(View.GONE);
                                tv_vehicleType.setVisibility(View.GONE);
                                layout_vehicleType.setVisibility(View.GONE);
                            } else if (selectedAddressType.equalsIgnoreCase("Other Travel Expenses")) {
                                layout_startMeter.setVisibility(View.GONE);
                                edt_startMeter.setVisibility(View.GONE);
                                layout_endMeter.setVisibility(View.GONE);
                                layout_meterType.setVisibility(View.GONE);
                                layout_spMeterType.setVisibility(View.GONE);
                                layout_totalDistance.setVisibility(View.GONE);
                                edt_totalDistance.setVisibility(View.GONE);
                                layout_startMeterCamera.setVisibility(View.GONE);
                                layout_endMeterCamera.setVisibility(View.GONE);
                                tv_vehicleType.setVisibility(View.GONE);
                                layout_vehicleType.setVisibility(View.GONE);
                            } else if (selectedAddressType.equalsIgnoreCase("Parking Expense")) {
                                layout_startMeter.setVisibility(View.GONE);
                                edt_startMeter.setVisibility(View.GONE);
                                layout_endMeter.setVisibility(View.GONE);
                                layout_meterType.setVisibility(View.GONE);
                                layout_spMeterType.setVisibility(View.GONE);
                                layout_totalDistance.setVisibility(View.GONE);
                                edt_totalDistance.setVisibility(View.GONE);
                                layout_startMeterCamera.setVisibility(View.GONE);
                                layout_endMeterCamera.setVisibility(View.GONE);
                                tv_vehicleType.setVisibility(View.GONE);
                                layout_vehicleType.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }
                    });

                    // Selects the type whose name equals the intent's name after trimming,
                    // compared case-sensitively; if names repeat, the last match wins. The
                    // resulting selection reaches the listener above, which sets
                    // selectedAddressType and the visibility of the rows.
                    for (int i = 0; i < addressTypeList.size(); i++) {
                        if (str_expenseNameIntent != null && str_expenseNameIntent.trim().equals(addressTypeList.get(i).getName())) {
                            sp_expenseName.setSelection(i);
                        }

                    }

                } else {
                    DialogUtil.showSlowConnectionDialog(context);
                }
            }
        });
    }

    /**
     * Posts a new expense with ExpenseId and ExpenseReportId "0" and ProcessFor "Save". It relies
     * on saveExpense having set the str_ fields and int_totalExpense, and on selectedAddressType
     * being non-null.
     */
    private void getAddExpenseDetails() {

        // Without a connection no request is built, and the no-connection dialog shows.
        if (DialogUtil.checkInternetConnection(context)) {
            String url = URLConstants.BASE_URL + "Client/AddUpdateExpenseDetails";
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(CRMStringUtil.getString(context, R.string.loading));

            try {

                // This call must come before params is rebuilt. getfilesData reuses the params
                // field for each file object, and the new JSONObject on the next line keeps the
                // request body apart from the last file.
                getfilesData(fileBeanArrayList);
                params = new JSONObject();
                // For these names the meter fields are fixed: meters and distance "0", and vehicle
                // and meter type empty. Any other name, such as "Conveyance (Meter Reading)" or
                // "Travel Expense", takes the meter branch below.
                if (selectedAddressType.equalsIgnoreCase("Hotel Expense") || selectedAddressType.equalsIgnoreCase("Parking Expense") || selectedAddressType.equalsIgnoreCase("Food Expense") || selectedAddressType.equalsIgnoreCase("Metro fare")
                        || selectedAddressType.equalsIgnoreCase("Mobile Expense") || selectedAddressType.equalsIgnoreCase("Other Travel Expenses") || selectedAddressType.equalsIgnoreCase("Other")) {


                    params.put("SessionID", SessionUtil.getSessionId(context));
                    params.put("ExpenseId", "0");
                    params.put("ExpenseReportId", "0");
                    params.put("ExpenseName", selectedAddressType);
                    params.put("StartMeter", "0");
                    params.put("EndMeter", "0");
                    params.put("VehicleType", "");
                    params.put("MeterType", "");
                    params.put("TotalDistance", "0");
                    params.put("ExpenseDate", str_expanseDate);
                    params.put("TotalExpense", int_totalExpense);
                    params.put("Description", str_description);
                    params.put("ProcessFor", "Save");
                    params.put("Files", array);

                } else {

                    params.put("SessionID", SessionUtil.getSessionId(context));
                    params.put("ExpenseId", "0");
                    params.put("ExpenseReportId", "0");
                    params.put("ExpenseName", selectedAddressType);
                    try {
                        // StartMeter keeps its decimals here, so "1200.7" is sent as 1200.7; empty
                        // or unparsable text sends "0".
                        params.put("StartMeter", Double.parseDouble(str_startMeter));
                    } catch (Exception e) {
                        params.put("StartMeter", "0");
                    }

                    try {
                        // EndMeter comes from the watcher's truncated int_endMeter, not from
                        // str_endMeter, so "1250.2" is sent as 1250. It is 0 if the end reading
                        // was never edited on this screen.
                        params.put("EndMeter", int_endMeter);
                    } catch (Exception e) {
                        params.put("EndMeter", "0");
                    }


                    // The vehicle spinner always holds one of its two fixed items, so that item's
                    // text is what gets sent.
                    if (spinner_vehicleType.getSelectedItem().toString() != null)
                        params.put("VehicleType", spinner_vehicleType.getSelectedItem().toString());
                    else
                        params.put("VehicleType", "");


                    // "KM" is sent while the meter-type spinner has reported no value.
                    if (str_meterType != null && !str_meterType.equalsIgnoreCase(""))
                        params.put("MeterType", str_meterType);
                    else
                        params.put("MeterType", "KM");


                    // str_totalDistance is the displayed distance, so it is never negative when
                    // the watcher set it. Text that does not parse is sent as "0", as when empty.
                    try {
                        params.put("TotalDistance", Double.parseDouble(str_totalDistance));
                    } catch (Exception e) {
                        params.put("TotalDistance", "0");
                    }

                    params.put("ExpenseDate", str_expanseDate);
                    params.put("TotalExpense", int_totalExpense);
                    params.put("Description", str_description);
                    params.put("ProcessFor", "Save");
                    params.put("Files", array);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            aq.progress(progressDialog).post(url, params, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject object, AjaxStatus status) {

                    if (object != null) {
                        try {

                            // A reply missing "Flag" or "Message" throws here. The toast and
                            // finish are then skipped and the form stays open. Flag 1 is saved;
                            // any other Flag shows the server's Message and keeps the form open.
                            int flag = object.getInt("Flag");
                            String message = object.getString("Message");
                            // Inside this callback the local flag holds the reply's Flag and hides
                            // the photo-slot field of the same name.
                            if (flag == 1) {
                                Toast.makeText(context, "Expense has been saved Successfully", Toast.LENGTH_SHORT).show();
                                // Clearing the queue after success keeps these photos from being
                                // sent again; finish then closes the form.
                                fileBeanArrayList.clear();
                                finish();
                            } else {
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {

                            // A null reply with status code -101 shows the slow-connection dialog.
                            // Every other failure shows the no-connection dialog.
                            if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                                DialogUtil.showSlowConnectionDialog(AddNewExpenseActivity.this);
                            } else {
                                DialogUtil.showNoConnectionDialog(AddNewExpenseActivity.this);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            // The connection check failed before any request was built.
            DialogUtil.showNoConnectionDialog(context);
        }
    }

    /**
     * Turns each queued image into a request object with category "ExpenseImage" and puts it in a
     * fresh array, so a save tried again sends each image once. Location fields are always empty
     * and Remarks is always "0".
     */
    private void getfilesData(ArrayList<FileBean> fileBeanArrayList) {
        array = new JSONArray();
        try {
            for (int i = 0; i < fileBeanArrayList.size(); i++) {

                // Each image object is built in the shared params field, so the caller must create
                // its own request body only after this loop.
                params = new JSONObject();
                params.put("SessionId", SessionUtil.getSessionId(context));
                params.put("ClientId", fileBeanArrayList.get(i).getClientId());
                params.put("Remarks", "0");
                params.put("FileName", fileBeanArrayList.get(i).getFileName());
                // File is the Base64 JPEG text from encodeImageToString. FileID is copied from a
                // stored image with the same status, or is "0" when no stored images came with the
                // intent.
                params.put("File", fileBeanArrayList.get(i).getFile());
                params.put("Category", "ExpenseImage");
                params.put("Status", fileBeanArrayList.get(i).getStatus());
                params.put("FileID", fileBeanArrayList.get(i).getFileID());
                params.put("Location", "");
                params.put("Latitude", "");
                params.put("Longitude", "");
                array.put(params);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the edit with the expense and report ids from the intent and ProcessFor "Update". It
     * builds a local request object, so getfilesData's reuse of the params field does not touch
     * it.
     */
    private void updateExpenseDetails(String str_startMeter, String str_endMeter, String str_totalExpense, String str_description, String str_expanseDate, String str_totalDistance) {

        if (DialogUtil.checkInternetConnection(context)) {
            String url = URLConstants.BASE_URL + "Client/AddUpdateExpenseDetails";
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(CRMStringUtil.getString(context, R.string.loading));

            JSONObject param = new JSONObject();

            try {
                getfilesData(fileBeanArrayList);
                // Uses the same list of names as the add builder, but here the meters go as the
                // text "0.0".
                if (selectedAddressType.equalsIgnoreCase("Hotel Expense") || selectedAddressType.equalsIgnoreCase("Parking Expense") || selectedAddressType.equalsIgnoreCase("Food Expense") || selectedAddressType.equalsIgnoreCase("Metro fare")
                        || selectedAddressType.equalsIgnoreCase("Mobile Expense") || selectedAddressType.equalsIgnoreCase("Other Travel Expenses") || selectedAddressType.equalsIgnoreCase("Other")) {

                    param.put("SessionID", SessionUtil.getSessionId(context));
                    param.put("ExpenseId", str_ExpenseId);
                    param.put("ExpenseReportId", str_expenseReportId);
                    param.put("ExpenseName", selectedAddressType);
                    param.put("StartMeter", "0.0");
                    param.put("EndMeter", "0.0");
                    param.put("VehicleType", "");
                    param.put("MeterType", "");


                    param.put("TotalDistance", "0");
                    param.put("ExpenseDate", str_expanseDate);
                    param.put("ExpenseReportId", str_expenseReportId);
                    // saveExpense only calls this once the total has parsed, so this parse
                    // succeeds. Decimals are kept: "149.90" is sent as 149.9, where the add
                    // request sends 149.
                    param.put("TotalExpense", Double.parseDouble(str_totalExpense));
                    param.put("Description", str_description);
                    param.put("ProcessFor", "Update");
                    param.put("Files", array);
                } else {
                    param.put("SessionID", SessionUtil.getSessionId(context));
                    param.put("ExpenseId", str_ExpenseId);
                    param.put("ExpenseReportId", str_expenseReportId);
                    param.put("ExpenseName", selectedAddressType);

                    // A reading that is empty or does not parse is sent as "0.0".
                    try {
                        param.put("StartMeter", Double.parseDouble(str_startMeter));
                    } catch (Exception e) {
                        param.put("StartMeter", "0.0");
                    }

                    try {
                        // Unlike the add request, EndMeter is parsed from the typed text and keeps
                        // its decimals, so "1250.2" is sent as 1250.2.
                        param.put("EndMeter", Double.parseDouble(str_endMeter));
                    } catch (Exception e) {
                        param.put("EndMeter", "0.0");
                    }


                    // The selected item is always one of the two fixed names, so with this adapter
                    // the empty-text case is not reached.
                    if (!spinner_vehicleType.getSelectedItem().toString().equalsIgnoreCase(""))
                        param.put("VehicleType", spinner_vehicleType.getSelectedItem().toString());
                    else
                        param.put("VehicleType", "");


                    if (str_meterType != null && !str_meterType.equalsIgnoreCase(""))
                        param.put("MeterType", str_meterType);
                    else
                        param.put("MeterType", "KM");

                    // An empty total is sent as 0, and so is a distance that is empty or does not
                    // parse.
                    try {
                        param.put("TotalDistance", Double.parseDouble(str_totalDistance));
                    } catch (Exception e) {
                        param.put("TotalDistance", 0.0);
                    }
                    param.put("ExpenseDate", str_expanseDate);
                    param.put("ExpenseReportId", str_expenseReportId);
                    param.put("TotalExpense", Double.parseDouble(CRMStringUtil.isNonEmptyStr(str_totalExpense) ? str_totalExpense : "0"));
                    param.put("Description", str_description);
                    param.put("ProcessFor", "Update");
                    param.put("Files", array);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            aq.progress(progressDialog).post(url, param, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject object, AjaxStatus status) {

                    if (object != null) {
                        try {

                            // The same rule applies as in the add callback: both keys must be
                            // present, and Flag 1, for the form to close.
                            int flag = object.getInt("Flag");
                            String message = object.getString("Message");

                            // Success resets array as well as the queue before closing the form.
                            if (flag == 1) {
                                Toast.makeText(context, "Expense has been Updated Successfully", Toast.LENGTH_SHORT).show();
                                fileBeanArrayList.clear();
                                array = new JSONArray();
                                finish();
                            } else {
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {

                        // This follows the same status split as the add callback: code -101 means
                        // slow connection, anything else means no connection.
                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                            DialogUtil.showSlowConnectionDialog(AddNewExpenseActivity.this);
                        } else {
                            DialogUtil.showNoConnectionDialog(AddNewExpenseActivity.this);
                        }
                    }
                }
            });
        } else {
            DialogUtil.showNoConnectionDialog(context);
        }
    }

    /**
     * method for pickup date
     */
    private void pickUpDate() {
        // Opens a themed date dialog that starts on today and writes the pick as "yyyy-MM-dd" with
        // US digits. For example, month index 2 and day 7 give "<year>-03-07". This format differs
        // from DatePickerFragment's "M/d/yyyy".
        Calendar cal = Calendar.getInstance();
        int day = cal.get(Calendar.DATE);
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);
        new DatePickerDialog(context, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // The month from the dialog is 0-based, as Calendar.MONTH expects, so it is set
                // without adjustment.
                Calendar pickedDate = Calendar.getInstance();
                pickedDate.set(Calendar.YEAR, year);
                pickedDate.set(Calendar.MONTH, month);
                pickedDate.set(Calendar.DATE, day);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                String date_str = dateFormat.format(pickedDate.getTime());
                edit_expanseDate.setText(date_str);
            }
        }, year, month, day).show();
    }

    /**
     * check camera hardware
     *
     * @param context current activity
     * @return true or false
     */
    private boolean checkCameraHardware(Context context) {
        // FEATURE_CAMERA reports a camera facing away from the screen. Without it, "Take Photo"
        // does nothing.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * method for select image from camera or gallery
     */
    private void selectImage(final int flag) {
        // Options are matched by their text, so renaming one also means changing the equals checks
        // below.
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                // Taking a photo needs camera hardware and the CAMERA grant. A request made here
                // answers in onRequestPermissionsResult with CAMERA_PIC_REQUEST, which then also
                // asks for media or storage access before the camera opens.
                if (options[item].equals("Take Photo")) {
                    // Check for the camera

                    if (checkCameraHardware(context)) {
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            //  Request Camera permission
                            ActivityCompat.requestPermissions(AddNewExpenseActivity.this, new String[]{Manifest.permission.CAMERA}, CAMERA_PIC_REQUEST);
                        } else {
                            // Permission has already been granted
                            openCamera(flag);
                        }
                    }
                }
                if (options[item].equals("Choose from Gallery")) {

                    // From Android 13 (TIRAMISU) the gallery needs READ_MEDIA_IMAGES; below that,
                    // WRITE_EXTERNAL_STORAGE is asked for. The request uses SELECT_PICTURE, whose
                    // grant opens the gallery picker.
                    if (ContextCompat.checkSelfPermission(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Permission has not been granted, so request it
                        ActivityCompat.requestPermissions(AddNewExpenseActivity.this, new String[]{Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE}, SELECT_PICTURE);
                    } else {
                        // Permission already granted, open the gallery
                        galleryIntent(flag);
                    }
                } else if (options[item].equals("Cancel")) {
                    // Cancel only closes the dialog; flag keeps the slot already chosen.
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * open camera to capture image
     */
    private void openCamera(int flag) {
        // Builds a unique name from CRMStringUtil plus ".jpg". onActivityResult rebuilds the
        // captured File from CRMImageUtil.getFileDir and this name.
        fileName = CRMStringUtil.getUniqueId(context) + ".jpg";
        CRMImageUtil.openCamera(AddNewExpenseActivity.this, this, fileName, CAMERA_PIC_REQUEST);
    }

    /**
     * select image from gallery
     */
    private void galleryIntent(int flag) {

        // The pick returns to onActivityResult under SELECT_PICTURE, where flag chooses the target
        // view.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(galleryIntent, "Select File"), SELECT_PICTURE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A gallery grant opens the picker directly, without the chooser that galleryIntent wraps
        // it in.
        if (requestCode == SELECT_PICTURE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(galleryIntent, SELECT_PICTURE);
            } else {
                galleryIntent(flag);
            }
        }
        // For code 1000, a single denied result shows the GPS toast here, before the block below
        // also handles it.
        if (requestCode == 1000) {
            if (grantResults.length == 1 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Please enable location services to allow GPS tracking", Toast.LENGTH_SHORT).show();
            }
        }

        // the location request code also continues into the camera/gallery handling
        if (requestCode == CAMERA_PIC_REQUEST || requestCode == 2 || requestCode == 1000) {
            // After a camera grant (code 1), media or storage access is checked next and requested
            // under code 2 if missing, so the camera opens only once both grants are held.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == CAMERA_PIC_REQUEST) {
                    if (ContextCompat.checkSelfPermission(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Permission has not been granted, so request it
                        ActivityCompat.requestPermissions(this, new String[]{Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                    } else {
                        openCamera(flag);
                    }
                } else {
                    // A grant for code 2 (asked after the camera grant) or 1000 opens the camera.
                    openCamera(flag);
                }
            } else {
                // A camera denial shows the camera-required text; a denial for code 2 or 1000
                // shows the message about photos and media.
                if (requestCode == CAMERA_PIC_REQUEST) {
                    CRMAppUtil.showToast(context, R.string.permission_camera_required);
                } else {
                    Toast.makeText(context,"Permission to access photos, media and files is required to Take a photo using EltaTia.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Timestamp format "ddMMyyyyhhmmss" uses 12-hour hours and adds 14 digits to a camera name
        // that has no dot.
        Date result = Calendar.getInstance().getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyyhhmmss", Locale.US);

        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, from either request, shows "No Image Selected" and
        // queues nothing.
        if (resultCode == RESULT_OK) {

            if (requestCode == CAMERA_PIC_REQUEST) {
                // get your file as below
                File myFile = new File(CRMImageUtil.getFileDir(context), fileName);
                // get your URI as below
                Uri myUri = CRMImageUtil.getUriValue(AddNewExpenseActivity.this, myFile);
                // The upload name comes from the URI of the cache directory "vd", not from the
                // captured file's URI. The image bytes still come from myFile through myUri.
                File cacheDir = new File(context.getCacheDir(), "vd");
                Uri outputUri = CRMImageUtil.getUriValue(AddNewExpenseActivity.this, cacheDir);
                // A URI without an authority skips decoding, the preview and queueing entirely.
                if (outputUri.getAuthority() != null) {

                    // The last "/" segment becomes the name. For example, a segment "vd" has no
                    // dot, so it becomes "vd" plus the 14-digit timestamp plus ".jpg".
                    String[] imgFileURL = outputUri.toString().split("/");
                    mediaFileName = imgFileURL[imgFileURL.length - 1];

                    if (mediaFileName.indexOf(".") == -1) {
                        mediaFileName = mediaFileName + dateFormat.format(result) + ".jpg";
                    }
                    ParcelFileDescriptor parcelFileDescriptor = null;
                    try {
                        // The descriptor is opened read-only and closed in finally, even when
                        // decoding throws. If the file cannot be found, bitmap keeps its earlier
                        // value.
                        parcelFileDescriptor = context.getContentResolver().openFileDescriptor(myUri, "r");
                        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                        bitmap = imageUtil.decodeBitmapFromFileDescriptor(fileDescriptor);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (parcelFileDescriptor != null)
                                parcelFileDescriptor.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // The preview is resized to 256 by 256, and only when the photo is larger; it
                    // is used for display only, while the uploaded bytes come from bitmap. A flag
                    // outside 1 to 3 falls back to the start-meter view and slot.
                    if (flag == 1) {
                        Picasso.get().load(myFile).resize(256, 256).onlyScaleDown().into(img_startMeter);
                        encodeImageToString(flag, bitmap, mediaFileName, expenseImageBeanArrayList);
                    } else if (flag == 2) {
                        Picasso.get().load(myFile).resize(256, 256).onlyScaleDown().into(img_endMeter);
                        encodeImageToString(flag, bitmap, mediaFileName, expenseImageBeanArrayList);
                    } else if (flag == 3) {

                        Picasso.get().load(myFile).resize(256, 256).onlyScaleDown().into(img_totalExpense);
                        encodeImageToString(flag, bitmap, mediaFileName, expenseImageBeanArrayList);
                    } else {
                        Picasso.get().load(myFile).resize(256, 256).onlyScaleDown().into(img_startMeter);
                        encodeImageToString(1, bitmap, mediaFileName, expenseImageBeanArrayList);
                    }
                }

            } else if (requestCode == SELECT_PICTURE) {
                // The file path comes from the DATA column of the picked item. It is read before
                // the authority check and used only to decode the bitmap.
                Uri selectedImageUri = data.getData();
                String[] projection = {MediaStore.MediaColumns.DATA};

                Cursor cursor = getContentResolver().query(selectedImageUri, projection, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(projection[0]);
                String path = cursor.getString(columnIndex);
                cursor.close();

                if (selectedImageUri.getAuthority() != null) {


                    // Splitting on every non-alphanumeric character leaves no dot in the last
                    // piece, so CRMAppUtil.getOTP() and ".jpg" are always appended. For example, a
                    // URI ending "/media/42" becomes "42" plus that value plus ".jpg".
                    String[] imgFileURL = selectedImageUri.toString().split("[^a-zA-Z0-9]");
                    mediaFileName = imgFileURL[imgFileURL.length - 1];

                    if (mediaFileName.indexOf(".") == -1) {
                        mediaFileName = mediaFileName + CRMAppUtil.getOTP() + ".jpg";
                    }
                    if (flag == 1) {
                        // decodeFile loads the full-size image and returns null if it cannot
                        // decode the file. encodeImageToString then queues nothing, because
                        // compressing null throws inside its catch.
                        bitmap = BitmapFactory.decodeFile(path);
                        Picasso.get().load(selectedImageUri).resize(256, 256).onlyScaleDown().into(img_startMeter);
                        encodeImageToString(flag, bitmap, mediaFileName, expenseImageBeanArrayList);
                    } else if (flag == 2) {
                        bitmap = BitmapFactory.decodeFile(path);
                        Picasso.get().load(selectedImageUri).resize(256, 256).onlyScaleDown().into(img_endMeter);
                        encodeImageToString(flag, bitmap, mediaFileName, expenseImageBeanArrayList);
                    } else if (flag == 3) {
                        bitmap = BitmapFactory.decodeFile(path);
                        Picasso.get().load(selectedImageUri).resize(256, 256).onlyScaleDown().into(img_totalExpense);
                        encodeImageToString(flag, bitmap, mediaFileName, expenseImageBeanArrayList);
                    } else {
                        // For a flag outside 1 to 3 the preview goes to the start-meter view, and
                        // encodeImageToString, given that same flag, adds no entry.
                        bitmap = BitmapFactory.decodeFile(path);
                        Picasso.get().load(selectedImageUri).resize(256, 256).onlyScaleDown().into(img_startMeter);
                        encodeImageToString(flag, bitmap, mediaFileName, expenseImageBeanArrayList);
                    }

                }

            }


        } else {
            Toast.makeText(context, "No Image Selected !!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the DATA column path for a URI through the activity-managed query, or null when no
     * cursor comes back. It reads the first row without checking that one exists.
     */
    @SuppressWarnings("deprecation")
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        if (cursor == null) return null;
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String s = cursor.getString(column_index);
        cursor.close();
        return s;
    }

    /**
     * Turns a bitmap into a queued FileBean for slot 1, 2 or 3, tagged StartMeter, EndMeter or
     * TotalExpense. The image is compressed to JPEG at quality 50 and encoded with Base64.DEFAULT,
     * which wraps lines. Every call appends, so a slot picked twice is queued twice, and any other
     * flag adds nothing.
     */
    public void encodeImageToString(final int flag, final Bitmap bm, final String mediaFileName, final List<ExpenseImageBean> expenseImageBeanArrayList) {
        try {
            if (flag == 1) {
                FileBean fileBean = new FileBean();

                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    bm.compress(Bitmap.CompressFormat.JPEG, 50, out);
                    byte[] imageBytes = out.toByteArray();
                    String imageString = Base64.encodeToString(imageBytes, Base64.DEFAULT);
                    fileBean.setCategory("ExpenseImage");
                    fileBean.setFile(imageString);
                    fileBean.setStatus("StartMeter");


                    // FileID is taken from the last stored image whose status matches. When stored
                    // images exist but none match, FileID is not set here; when there are no
                    // stored images it is "0".
                    if (expenseImageBeanArrayList != null && expenseImageBeanArrayList.size() > 0) {

                        for (int i = 0; i < expenseImageBeanArrayList.size(); i++) {

                            if (expenseImageBeanArrayList.get(i).getStatus().equalsIgnoreCase("StartMeter")) {
                                fileBean.setFileID(expenseImageBeanArrayList.get(i).getFileID());
                            }
                        }
                    } else {
                        fileBean.setFileID("0");
                    }

                    fileBean.setFileName(mediaFileName);
                    fileBean.setSessionId(SessionUtil.getSessionId(context));
                    fileBeanArrayList.add(fileBean);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // Slot 2 repeats the slot 1 steps with status "EndMeter". The three flag tests are
            // separate, but only one of them can match.
            if (flag == 2) {
                FileBean fileBean = new FileBean();

                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    bm.compress(Bitmap.CompressFormat.JPEG, 50, out);
                    byte[] imageBytes = out.toByteArray();

                    String imageString = Base64.encodeToString(imageBytes, Base64.DEFAULT);

                    fileBean.setCategory("ExpenseImage");
                    fileBean.setFile(imageString);
                    fileBean.setStatus("EndMeter");
                    fileBean.setFileName(mediaFileName);

                    if (expenseImageBeanArrayList != null && expenseImageBeanArrayList.size() > 0) {

                        for (int i = 0; i < expenseImageBeanArrayList.size(); i++) {

                            if (expenseImageBeanArrayList.get(i).getStatus().equalsIgnoreCase("EndMeter")) {
                                fileBean.setFileID(expenseImageBeanArrayList.get(i).getFileID());
                            }
                        }
                    } else {
                        fileBean.setFileID("0");
                    }
                    fileBean.setSessionId(SessionUtil.getSessionId(context));
                    fileBeanArrayList.add(fileBean);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // Slot 3 repeats the same steps with status "TotalExpense".
            if (flag == 3) {

                FileBean fileBean = new FileBean();

                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    bm.compress(Bitmap.CompressFormat.JPEG, 50, out);
                    byte[] imageBytes = out.toByteArray();

                    String imageString = Base64.encodeToString(imageBytes, Base64.DEFAULT);

                    fileBean.setCategory("ExpenseImage");
                    fileBean.setFile(imageString);
                    fileBean.setStatus("TotalExpense");

                    if (expenseImageBeanArrayList != null && expenseImageBeanArrayList.size() > 0) {

                        for (int i = 0; i < expenseImageBeanArrayList.size(); i++) {

                            if (expenseImageBeanArrayList.get(i).getStatus().equalsIgnoreCase("TotalExpense")) {
                                fileBean.setFileID(expenseImageBeanArrayList.get(i).getFileID());
                            }
                        }
                    } else {
                        fileBean.setFileID("0");
                    }
                    fileBean.setFileName(mediaFileName);
                    fileBean.setSessionId(SessionUtil.getSessionId(context));
                    fileBeanArrayList.add(fileBean);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back key, and the superclass still receives the
        // item afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Spinner adapter over the type list that shows each name in custom_spinner_item. BaseAdapter
     * also uses getView for the drop-down, so the closed spinner and its list look the same.
     */
    private class ExpenseTypeAdapter extends BaseAdapter {
        private final Context context;
        private final List<AddressTypeBean> addressList;
        private final LayoutInflater inflter;

        public ExpenseTypeAdapter(Context applicationContext, List<AddressTypeBean> address) {
            this.context = applicationContext;
            this.addressList = address;
            inflter = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {
            return addressList.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns null, so code must read addressList by position; getSelectedItem on a
            // spinner using this adapter yields null.
            return null;
        }

        @Override
        public long getItemId(int i) {
            // Every id is 0, and nothing in this class reads the ids.
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call, and the recycled view passed in is ignored.
            view = inflter.inflate(R.layout.custom_spinner_item, null);
            AddressTypeBean addressTypeBean = addressList.get(position);
            TextView names = view.findViewById(R.id.txtContinent);
            names.setText(addressTypeBean.getName());
            return view;
        }
    }

    /**
     * Shows a date picker tagged "datePicker" that writes into the given field.
     */
    public void showTruitonDatePickerDialog(View v, EditText editTextDateTime) {
        DialogFragment newFragment = new DatePickerFragment(editTextDateTime);
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        private EditText edit;

        /**
         * Lets the framework re-create the fragment; the field is then found again through the
         * stored arguments.
         */
        public DatePickerFragment() {
        }

        /**
         * Keeps the field reference and also stores its view id in the arguments, so the field can
         * be found after the fragment is re-created.
         */
        public DatePickerFragment(EditText editDateset) {

            edit = editDateset;
            Bundle args = new Bundle();
            args.putInt("edit", editDateset.getId());
            setArguments(args);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // A picker re-created with its activity finds the field again by the id it was given.
            if (edit == null)
                edit = getActivity().findViewById(getArguments().getInt("edit"));
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DATE);


            // The dialog starts on today's date.
            DatePickerDialog datePicker = new DatePickerDialog(getActivity(), this, year, month, day);

            DatePicker datePicker2 = datePicker.getDatePicker();
            // Setting the same month again leaves c at the current time, so the maximum date is
            // now and future days cannot be picked.
            c.set(Calendar.MONTH, month);
            datePicker2.setMaxDate(c.getTimeInMillis());
            return datePicker;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // The month is 0-based, hence month + 1, and nothing is padded: month 0 and day 5 give
            // "1/5/<year>". This replaces all earlier text in the field, including any time.
            view.setMaxDate(System.currentTimeMillis());
            edit.setText((month + 1) + "/" + day + "/" + year);
        }
    }

    /**
     * Shows a time picker tagged "timePicker" that appends to the given field.
     */
    public void showTruitonTimePickerDialog(View v, EditText editText) {
        DialogFragment newFragment = new TimePickerFragment(editText);
        newFragment.show(getSupportFragmentManager(), "timePicker");
    }

    public static class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
        private EditText editText;

        /**
         * Lets the framework re-create the fragment, which then finds the field through its
         * arguments.
         */
        public TimePickerFragment() {
        }

        public TimePickerFragment(EditText editTextTime) {

            editText = editTextTime;
            Bundle args = new Bundle();
            args.putInt("edit", editTextTime.getId());
            setArguments(args);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // A picker re-created with its activity finds the field again by the id it was given.
            if (editText == null)
                editText = getActivity().findViewById(getArguments().getInt("edit"));
            // Use the current time as the default values for the picker
            final Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);

            // Create a new instance of TimePickerDialog and return it
            return new TimePickerDialog(getActivity(), this, hour, minute,
                    DateFormat.is24HourFormat(getActivity()));
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // Pads hour and minute to two digits: 9 and 5 become "09:05", while 14 and 30 stay
            // "14:30". The hour is 0 to 23 whatever the dialog's display mode.
            String temp_hour = String.valueOf(hourOfDay);
            String temp_min = String.valueOf(minute);
            String finalTime = null;
            if (temp_hour.length() == 1) {
                finalTime = "0" + temp_hour;
            } else {
                finalTime = temp_hour;
            }
            if (temp_min.length() == 1) {
                finalTime = finalTime + ":0" + temp_min;
            } else {
                finalTime = finalTime + ":" + temp_min;
            }
            // Appends rather than replaces, so the field keeps its date; setting a time twice
            // leaves two times in the text.
            editText.setText(editText.getText() + " " + finalTime);
        }
    }
}
