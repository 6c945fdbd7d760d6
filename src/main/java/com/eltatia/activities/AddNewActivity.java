/*
 * Records a conversation with a client: a current activity (type, date, time, remark, contacts,
 * colleagues along, product) and a planned next one, then posts both to the
 * Client/SaveConversation endpoint. onCreate picks the window theme from the stored themeColor
 * setting. When online, it starts three asynchronous loads (client contacts, team list, products),
 * binds the views and colours the bars, and the load callbacks fill the lists that the pickers and
 * spinners read. Multi-select choices come back through onActivityResult, keyed by request code,
 * and are kept as comma-joined id strings in fields. addNewClient reads those strings together
 * with the spinner, date and time values when Save is tapped. A non-null reply opens ClientHistory
 * for the same client and closes this screen.
 */
package com.eltatia.activities;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.bean.AlongBean;
import com.eltatia.bean.ClientContactBean;
import com.eltatia.bean.ClientContactNextBean;
import com.eltatia.bean.ProductBean;
import com.eltatia.bean.TagsBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMVolleyNetworkUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Expects the launching intent to carry extras "clientId" and "ClientType". Both are read through
 * getExtras() with no null check in inflateXmlData, getClinetContacts, addNewClient and the save
 * callback, so they must be present.
 */
public class AddNewActivity extends MassistBaseActivity {
    private Context context;
    private CRMAQuery aq;
    private TextView currentActivityDate, currentActivityTime;
    private TextView nextActivityDate, nextActivityTime;
    /**
     * Comma-joined contact ids from the 50160 and 50170 picker results, sent as ContactPersonList
     * and NextContactPersonList. Each is an empty string until a non-empty selection comes back.
     */
    private String currentContact = "", nextContact = "";
    private TextView currentSpinnerAlongWith, currentSpinnerContact;
    private TextView nextSpinnerInviteOther, nextSpinnerContact;
    private Spinner spinnerProduct, spinnerNextProduct;
    /**
     * Labels chosen in the current and next activity spinners ("Call" or "Meeting"), set by their
     * item listeners and sent as Comm_Event and Next_Event. Each is null until its spinner reports
     * a selection.
     */
    private String dayActivity, nextDayActivity;
    private Spinner currentSpinnerActivity, nextSpinnerActivity, nextSpinner;
    private EditText currentRemark,nextRemark;
    /**
     * Names ticked in GetAlongWithAdapter rows. One list is shared by every row and is matched by
     * name, so two members with the same name share one entry.
     */
    private final List<String> valueList11 = new ArrayList<>();
    /**
     * Ids from the latest picker result, read from the checkBoxList extra and reused by whichever
     * request-code branch runs.
     */
    private List<Integer> valueList;
    /**
     * Team members from the 5030 reply. This list is handed to the invite-others picker, and a
     * 50140 result marks members selected in it.
     */
    private List<TagsBean> tagsList = new ArrayList<>();
    /**
     * Copy of tagsList as AlongBeans with int ids, rebuilt on each 5030 reply and handed to the
     * along-with picker.
     */
    private List<AlongBean> alongList = new ArrayList<>();
    /**
     * Filled by getProducts. Spinner positions index straight into this list, so it must stay the
     * same list that backs the adapter given to both product spinners.
     */
    private List<ProductBean> productList = new ArrayList<ProductBean>();
    /**
     * alongWith and inviteOther hold comma-joined team ids for the AlongWith and InviteOthers
     * fields and start empty. nextActivityType holds the chosen "Standard" or "Normal" label.
     */
    private String alongWith = "",inviteOther = "",nextActivityType;
    private Button btnSave;
    /**
     * Product ids parsed from the selected ProductBean. Each stays null until its spinner reports
     * a selection, and a null value is sent as an empty string.
     */
    private Integer product,nextProduct;
    /**
     * Filled by getClinetContacts. Until that reply arrives, the contact pickers receive these
     * empty lists.
     */
    List<ClientContactBean> clientContacts = new ArrayList<>();
    List<ClientContactNextBean> clientContactsNextList = new ArrayList<ClientContactNextBean>();

    private int selDay, selMonth, selYear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout resolves its style
        // attributes against it.
        this.setTheme(storedThemeStyle());
        setContentView(R.layout.add_new_activity);
        context = this;
        tool_bar = (Toolbar) findViewById(R.id.tool_bar);
        TextView tittle = tool_bar.findViewById(R.id.title);
        tittle.setText("ADD");
        setSupportActionBar(tool_bar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        aq = new CRMAQuery(AddNewActivity.this);
        // When offline only the no-connection dialog is shown: no view is bound, no listener is
        // set and btnSave stays null.
        if (DialogUtil.checkInternetConnection(context)) {
            // These loads finish asynchronously. getProducts' callback sets adapters on the
            // product spinners, which inflateXmlData binds in the meantime.
            getClinetContacts();
            inflateXmlData();
            getAllEmployees();
            getProducts();
            // setTheme must run after inflateXmlData, because it colours btnSave, which is only
            // assigned there.
            setTheme();
        } else {
            DialogUtil.showNoConnectionDialog(context);
        }
    }

    /**
     * Maps the stored themeColor type to a style. "2" and "3" share the BA style, and a missing
     * row, a null type, "0" or any unlisted value fall to AppTheme. For example, type "4" gives
     * AppThemeZBM.
     */
    private int storedThemeStyle() {
        AdminSetting adminSetting = CRMGoogleRoomDatabase.getInstance(this).generalDao().getAdminSettingFlag("themeColor");
        String theme = adminSetting != null && adminSetting.getType() != null ? adminSetting.getType() : "";
        switch (theme) {
            case "1": return R.style.AppThemeRSM;
            case "2": case "3": return R.style.AppThemeBA;
            case "4": return R.style.AppThemeZBM;
            case "5": return R.style.AppThemeINDO;
            case "6": return R.style.AppThemeFNP;
            case "7": return R.style.AppThemeRED;
            default: return R.style.AppTheme;
        }
    }

    /**
     * Colours the toolbar, the save button and the status bar for the stored themeColor type,
     * using the same codes as storedThemeStyle. "6" pairs the FNP header with the brown status bar
     * colour. A missing row or unmatched type gets the default colours.
     */
    private void setTheme() {
        AdminSetting adminSetting = CRMGoogleRoomDatabase.getInstance(this).generalDao().getAdminSettingFlag("themeColor");
        if (adminSetting != null) {
            String theme = adminSetting.getType();
            if (theme != null && theme.equalsIgnoreCase("0")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
                btnSave.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
                this.setTheme(R.style.AppTheme);
                CRMAppUtil.setStatusBarColor(R.color.colorAccent, this, this);

            } else if (theme != null && theme.equalsIgnoreCase("1")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.rsm_header));
                btnSave.setBackgroundColor(ContextCompat.getColor(this, R.color.rsm_header));
                this.setTheme(R.style.AppThemeRSM);
                CRMAppUtil.setStatusBarColor(R.color.rsm_statusbar, this, this);

            } else if (theme != null && theme.equalsIgnoreCase("2")) {
                btnSave.setBackgroundColor(ContextCompat.getColor(this, R.color.ba_header));
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.ba_header));
                this.setTheme(R.style.AppThemeBA);
                CRMAppUtil.setStatusBarColor(R.color.ba_bg, this, this);

            } else if (theme != null && theme.equalsIgnoreCase("3")) {
                btnSave.setBackgroundColor(ContextCompat.getColor(this, R.color.ba_header));
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.ba_header));
                this.setTheme(R.style.AppThemeBA);
                CRMAppUtil.setStatusBarColor(R.color.ba_bg, this, this);

            } else if (theme != null && theme.equalsIgnoreCase("4")) {
                btnSave.setBackgroundColor(ContextCompat.getColor(this, R.color.brown_header));
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.brown_header));
                this.setTheme(R.style.AppThemeZBM);
                CRMAppUtil.setStatusBarColor(R.color.brown_statusbar, this, this);

            } else if (theme != null && theme.equalsIgnoreCase("5")) {
                btnSave.setBackgroundColor(ContextCompat.getColor(this, R.color.indo_header));
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.indo_header));
                this.setTheme(R.style.AppThemeINDO);
                CRMAppUtil.setStatusBarColor(R.color.indo_statusbar, this, this);

            } else if (theme != null && theme.equalsIgnoreCase("6")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.fnp_header));
                btnSave.setBackgroundColor(ContextCompat.getColor(this, R.color.fnp_header));
                this.setTheme(R.style.AppThemeFNP);
                CRMAppUtil.setStatusBarColor(R.color.brown_statusbar, this, this);

            } else if (theme != null && theme.equalsIgnoreCase("7")) {
                btnSave.setBackgroundColor(ContextCompat.getColor(this, R.color.red_header));
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.red_header));
                this.setTheme(R.style.AppThemeRED);
                CRMAppUtil.setStatusBarColor(R.color.red_statusbar, this, this);

            } else {
                btnSave.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
                this.setTheme(R.style.AppTheme);
                CRMAppUtil.setStatusBarColor(R.color.colorAccent, this, this);

            }
        } else {
            btnSave.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            this.setTheme(R.style.AppTheme);
            CRMAppUtil.setStatusBarColor(R.color.colorAccent, this, this);
        }
    }

    /**
     * Binds both halves of the form and installs their adapters and listeners. It then seeds both
     * date fields with today in MM-dd-yyyy and both time fields with the current HH:mm, so Save
     * works even if no picker is opened.
     */
    private void inflateXmlData() {
        currentActivityDate = (TextView) findViewById(R.id.edt_activity_date);
        currentActivityTime = (TextView) findViewById(R.id.edt_activity_time);
        currentRemark = (EditText) findViewById(R.id.edt_remark);
        currentSpinnerContact = (TextView) findViewById(R.id.spinner_contact);
        currentSpinnerActivity = (Spinner) findViewById(R.id.spinner_activity);
        currentSpinnerAlongWith = (TextView) findViewById(R.id.spinner_along_with);
        spinnerProduct = (Spinner) findViewById(R.id.spinner_product);
        // The current and next activity spinners share this array and one adapter, so a given
        // position maps to the same label in both listeners.
        final String[] activity = new String[]{"Call", "Meeting"};
        final String[] nextActivity = new String[]{"Standard", "Normal"};
        CustomContinentAdapter continentAdapterActivity = new CustomContinentAdapter(getApplicationContext(), activity);
        currentSpinnerActivity.setAdapter(continentAdapterActivity);

        nextActivityDate = (TextView) findViewById(R.id.edt_activity_next_date);
        nextActivityTime = (TextView) findViewById(R.id.edt_activity_next_time);
        nextRemark = (EditText) findViewById(R.id.edt_next_remark);
        nextSpinnerContact = (TextView) findViewById(R.id.spinner_next_contact);
        nextSpinnerActivity = (Spinner) findViewById(R.id.spinner_next_activity);
        nextSpinner = (Spinner) findViewById(R.id.spinner_next);
        nextSpinnerInviteOther = (TextView) findViewById(R.id.spinner_invite_other);
        spinnerNextProduct = (Spinner) findViewById(R.id.spinner_next_product);

        CustomContinentAdapter continentAdapter = new CustomContinentAdapter(getApplicationContext(), nextActivity);
        nextSpinner.setAdapter(continentAdapter);

        CustomContinentAdapter continentAdapternew = new CustomContinentAdapter(getApplicationContext(), nextActivity);
        nextSpinner.setAdapter(continentAdapternew);

        nextSpinnerActivity.setAdapter(continentAdapterActivity);

        // For an "Individual" client both contact rows are hidden, so their pickers cannot be
        // opened and the contact id strings stay empty. Any other type shows them.
        if (getIntent().getExtras().getString("ClientType").equalsIgnoreCase("Individual")) {
            findViewById(R.id.lay_contact).setVisibility(View.GONE);
            findViewById(R.id.lay_next_contact).setVisibility(View.GONE);
        } else {
            findViewById(R.id.lay_contact).setVisibility(View.VISIBLE);
            findViewById(R.id.lay_next_contact).setVisibility(View.VISIBLE);
        }

        // The contact picker receives the list loaded by getClinetContacts. Its answer comes back
        // with request code 50160 and is handled in onActivityResult.
        currentSpinnerContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MultiSelectContactActivity.class);
                intent.putExtra("currentContact", (Serializable) clientContacts);
                startActivityForResult(intent, 50160);
            }
        });

        // Same picker for the next contact, fed the next-contact list built from the same reply
        // and answered with 50170.
        nextSpinnerContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MultiSelectContactActivity.class);
                intent.putExtra("currentContact", (Serializable) clientContactsNextList);
                intent.putExtra("contactPerson", "");
                startActivityForResult(intent, 50170);
            }
        });

        // Invite-others uses the tags picker fed with tagsList. Its result comes back as 50140.
        nextSpinnerInviteOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MultiSelectTagsActivity.class);
                intent.putExtra("alongWith", (Serializable) tagsList);
                intent.putExtra("inviteOther", "");
                startActivityForResult(intent, 50140);
            }
        });

        spinnerProduct.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes productList, so every product id must parse as an integer. A
                // Spinner reports position 0 once its adapter is set, so product takes the first
                // product's id as soon as products load.
                product = Integer.parseInt(productList.get(position).getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerNextProduct.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same rule as the current product: the position indexes the shared productList,
                // and the id is parsed to an int.
                nextProduct = Integer.parseInt(productList.get(position).getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Along-with picker, fed alongList. Its 50120 result also copies the choice into
        // invite-others.
        currentSpinnerAlongWith.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MultiSelectTagsActivity.class);
                intent.putExtra("alongWith", (Serializable) alongList);
                intent.putExtra("alongWithText", "");
                startActivityForResult(intent, 50120);
            }
        });

        currentSpinnerActivity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner reports its initial selection after layout, so dayActivity becomes
                // "Call" without any user action.
                dayActivity = activity[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        nextSpinnerActivity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the current spinner's activity array, which matches this spinner because
                // both share continentAdapterActivity.
                nextDayActivity = activity[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        nextSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the position into the Standard/Normal array that backs nextSpinner's
                // adapter.
                nextActivityType = nextActivity[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Date rows open pickUpDate and time rows open datePicker. The tag string decides which
        // field receives the chosen value.
        findViewById(R.id.lay_cal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickUpDate("currentCal");
            }
        });
        findViewById(R.id.lay_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker("currentActivity");
            }
        });
        findViewById(R.id.lay_next_cal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickUpDate("nextCal");
            }
        });
        findViewById(R.id.lay_next_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker("nextActivity");
            }
        });


        // btnSave is bound here and read by setTheme, which onCreate calls afterwards.
        btnSave = (Button) findViewById(R.id.btn_save);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNewClient();
            }
        });
        // Both halves default to now. The next date therefore starts as today even though its
        // picker only offers days from tomorrow on.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat currentDtTime = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
        String currentDtTimeCommon = currentDtTime.format(cal.getTime());
        currentActivityDate.setText(currentDtTimeCommon);
        nextActivityDate.setText(currentDtTimeCommon);
        // No locale is given here, so digits follow the default locale, while the date format is
        // fixed to Locale.US.
        SimpleDateFormat currentTime = new SimpleDateFormat("HH:mm");
        String currentTimeBef = currentTime.format(cal.getTime());
        currentActivityTime.setText(currentTimeBef);
        nextActivityTime.setText(currentTimeBef);
    }

    /**
     * Shows a date picker whose allowed range and target field depend on tag. "currentCal" writes
     * recent past days up to today into currentActivityDate, and "nextCal" writes days from
     * tomorrow to two months ahead into nextActivityDate. Any other tag shows an unbounded picker
     * whose choice is ignored.
     */
    private void pickUpDate(final String tag) {

        final Calendar currentDate;
        int mDay, mMonth, mYear;
        currentDate = Calendar.getInstance();
        mDay = currentDate.get(Calendar.DAY_OF_MONTH);
        mMonth = currentDate.get(Calendar.MONTH);
        mYear = currentDate.get(Calendar.YEAR);
        // currentDate becomes now plus one hour. A selection of today keeps the current clock
        // time, so it still counts as before this bound.
        currentDate.add(Calendar.HOUR_OF_DAY, 1);
        // Launch Date Picker Dialog
        DatePickerDialog dpd = new DatePickerDialog(this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {

                Calendar selectedDate;
                // Starts from the current time and replaces only year, month and day, so the
                // result carries the present hour and minute.
                selectedDate = Calendar.getInstance();
                selectedDate.set(Calendar.YEAR,year);
                selectedDate.set(Calendar.MONTH,monthOfYear);
                selectedDate.set(Calendar.DAY_OF_MONTH,dayOfMonth);

                SimpleDateFormat status = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
                String currentDtTimeCurrent = status.format(selectedDate.getTime());
                Calendar cutomCal = Calendar.getInstance();

                if (tag.equalsIgnoreCase("currentCal")) {

                    // The lower bound is now minus three days. For example, at 14:00, choosing two
                    // days back gives that day at about 14:00, which is after the bound and before
                    // now plus one hour, so it is written. Anything outside the range only shows
                    // the toast.
                    cutomCal.add(Calendar.DAY_OF_MONTH, -3);

                    if(selectedDate.before(currentDate)  && selectedDate.after(cutomCal)) {
                        currentActivityDate.setText(currentDtTimeCurrent);
                    }
                else {
                        Toast.makeText(getApplicationContext(), "Invalid date ", Toast.LENGTH_SHORT).show();
                    }

                } else if (tag.equals("nextCal")) {
                    // The next date gets no check beyond the picker's own minimum and maximum.
                    SimpleDateFormat current = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
                    String currentDtTimeNext = current.format(selectedDate.getTime());
                    nextActivityDate.setText(currentDtTimeNext);
                }

            }
        }, mYear, mMonth, mDay);
        if (tag.equalsIgnoreCase("currentCal")) {
            // 1000*60*60*24*2 is 172,800,000 ms, well inside int range. The earliest offered day
            // is therefore two days before now, and the latest is today.
            dpd.getDatePicker().setMinDate(System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 2);
            dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
        } else if (tag.equals("nextCal")) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.MONTH, 2);
            // The next date may range from now plus 86,400,000 ms (one day) up to two calendar
            // months ahead.
            dpd.getDatePicker().setMinDate(System.currentTimeMillis() + 1000 * 60 * 60 * 24 * 1);
            dpd.getDatePicker().setMaxDate(c.getTimeInMillis());
        }
        dpd.show();

    }

    /**
     * Shows a 12-hour time picker preset to the current hour and minute. It writes the choice in
     * 24-hour HH:mm to the current time field when tag is "currentActivity", otherwise to the next
     * time field. For example, choosing 3:05 PM writes "15:05".
     */
    public void datePicker(final String tag) {

        final Calendar selectedDate;
        int mHour, minut;
        selectedDate = Calendar.getInstance();
        mHour = selectedDate.get(Calendar.HOUR_OF_DAY);
        minut = selectedDate.get(Calendar.MINUTE);
        TimePickerDialog tpd = new TimePickerDialog(AddNewActivity.this, R.style.DialogTheme, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                selectedDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
                selectedDate.set(Calendar.MINUTE, minute);

                SimpleDateFormat current = new SimpleDateFormat("HH:mm");
                String currentDtTimeNext = current.format(selectedDate.getTime());
                if (tag.equalsIgnoreCase("currentActivity")) {

                    currentActivityTime.setText(currentDtTimeNext);
                } else {
                    nextActivityTime.setText(currentDtTimeNext);
                }

            }
        }, mHour, minut, false);
        tpd.show();

    }

    /**
     * Posts both activities for the client in clientId as one JSON body. It checks connectivity
     * first, and when offline it only shows the no-connection dialog.
     */
    private void addNewClient() {
        if (DialogUtil.checkInternetConnection(context)) {
            String URL = URLConstants.BASE_URL + "Client/SaveConversation/";
            ProgressDialog progressBar;
            progressBar = new ProgressDialog(this);
            JSONObject request = new JSONObject();
            try {
                // The session id from SessionUtil and the clientId extra identify who is saving
                // and for which client.
                request.put("SessionId", SessionUtil.getSessionId(this));
                request.put("Client_Id", getIntent().getExtras().getString("clientId"));
                request.put("Comm_Event", dayActivity);
                request.put("Next_Event", nextDayActivity);
                // Each date is sent as "MM-dd-yyyy HH:mm", joined from the text of a date field
                // and a time field. The formats set in inflateXmlData and the pickers are
                // therefore what the server receives.
                request.put("Comm_Date", currentActivityDate.getText().toString() + " " + currentActivityTime.getText().toString());
                request.put("Next_Date", nextActivityDate.getText().toString() + " " + nextActivityTime.getText().toString());
                request.put("Remark", currentRemark.getText().toString());
                request.put("NextRemark", nextRemark.getText().toString());
                // The id lists are the comma-joined strings built in onActivityResult, or empty
                // when nothing was picked.
                request.put("ContactPersonList", currentContact);
                request.put("NextContactPersonList", nextContact);
                request.put("AlongWith", alongWith);
                request.put("InviteOthers", inviteOther);
                // A null product is sent as an empty string and a chosen one as its id in text;
                // for example, 12 becomes "12".
                if (product != null) {
                    request.put("ProductList", product + "");
                } else {

                    request.put("ProductList", "");
                }
                if (nextProduct != null) {
                    request.put("NextProductList", nextProduct + "");
                } else {
                    request.put("NextProductList", "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            progressBar.setMessage(CRMStringUtil.getString(context, R.string.loading));
            progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressBar.setIndeterminate(true);
            // The dialog cannot be dismissed by the user, so the form stays blocked until the
            // request ends.
            progressBar.setCancelable(false);
            aq.progress(progressBar).post(URL, request, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject object, AjaxStatus status) {
                    if (object != null) {
                        // Any non-null JSON object counts as success, whatever it contains. The
                        // form is then replaced by ClientHistory for the same clientId.
                        Intent intent = new Intent(AddNewActivity.this, ClientHistory.class);
                        intent.putExtra("clientId", getIntent().getExtras().getString("clientId"));
                        startActivity(intent);
                        finish();
                    } else {
                        // Status -101 gets the slow-connection dialog; every other failure gets the
                        // no-connection one.
                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                            DialogUtil.showSlowConnectionDialog(AddNewActivity.this);
                        } else {
                            DialogUtil.showNoConnectionDialog(AddNewActivity.this);
                        }

                    }
                }
            });
        } else {
            DialogUtil.showNoConnectionDialog(context);
        }
    }

    private void getClinetContacts() {
        // Loads the client's contacts with a GET keyed by the clientId extra.
        String URL = URLConstants.BASE_URL + "Client/GetClientContact?Client_Id=" + getIntent().getExtras().getString("clientId");
        ProgressDialog progressBar;
        progressBar = new ProgressDialog(context);
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.setIndeterminate(true);
        progressBar.setCancelable(false);
        progressBar.setMessage(CRMStringUtil.getString(context, R.string.loading));
        aq.progress(progressBar).ajax(URL, null, JSONArray.class, new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray object, AjaxStatus status) {
                if (object != null) {
                    // Both the current and the next contact lists are built from the same reply
                    // and replace the previous lists outright.
                    clientContacts = ConversionHelper.getClientContacts(object);
                    clientContactsNextList = ConversionHelper.getClientContactsNextList(object);

                } else {
                    if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                        DialogUtil.showSlowConnectionDialog(AddNewActivity.this);
                    } else {
                        DialogUtil.showNoConnectionDialog(AddNewActivity.this);
                    }

                }
            }
        });
    }

    private void getProducts() {
        // Loads the product list for the session with a GET.
        String URL = URLConstants.BASE_URL + "Client/GetProduct?sessionid=" + SessionUtil.getSessionId(this);
        ProgressDialog progressBar;
        progressBar = new ProgressDialog(context);
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.setIndeterminate(true);
        progressBar.setCancelable(false);
        progressBar.setMessage(CRMStringUtil.getString(context, R.string.loading_tags));
        aq.progress(progressBar).ajax(URL, null, JSONArray.class, new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray object, AjaxStatus status) {
                if (object != null) {
                    productList = ConversionHelper.getProductList(object);
                    // One adapter serves both product spinners, so both show productList in the
                    // same order, and positions from either listener index it directly.
                    GetProductsAdapter gpa = new GetProductsAdapter(getApplicationContext(), productList);
                    spinnerProduct.setAdapter(gpa);
                    spinnerNextProduct.setAdapter(gpa);
                } else {
                    if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                        DialogUtil.showSlowConnectionDialog(AddNewActivity.this);
                    } else {
                        DialogUtil.showNoConnectionDialog(AddNewActivity.this);
                    }

                }
            }
        });
    }

    @Override
    public void onResponse(Object object, int methodCode) {

        // 5030 is the code passed by getAllEmployees, whose reply is the team as TagsBeans. The
        // same team fills both the invite-others list and the along-with list.
        if (methodCode == 5030) {
            tagsList = (List<TagsBean>) object;
            alongList = new ArrayList<>();
            for (TagsBean tagsBean : tagsList) {
                AlongBean alongBean = new AlongBean();
                // TagsBean ids are strings and AlongBean ids are ints, so every team id must parse
                // as an integer. The position records the bean's index in alongList.
                alongBean.setId(Integer.parseInt(tagsBean.getId()));
                alongBean.setImage(tagsBean.getImage());
                alongBean.setName(tagsBean.getName());
                alongBean.setPosition(alongList.size());
                alongList.add(alongBean);
            }
        }
    }

    @Override
    public void onFail(String message, int methodCode) {
        // A failure of the team load shows the no-connection dialog, whatever its code.
        DialogUtil.showNoConnectionDialog(AddNewActivity.this);
    }

    private void getAllEmployees() {
        // The reply arrives in onResponse, or in onFail on failure, tagged with method code 5030.
        CRMVolleyNetworkUtil.getMyTeamList(context, this, false, 5030);
    }

    /**
     * Spinner adapter that shows contact names. Each call inflates a new custom_spinner_item row,
     * and getItem and getItemId return null and 0, so callers read a selection by position against
     * the backing list.
     */
    public class ClientContactAdapter extends BaseAdapter {
        Context context;
        List<ClientContactBean> clientContactList;
        LayoutInflater inflter;

        public ClientContactAdapter(Context applicationContext, List<ClientContactBean> listEmp) {
            this.context = applicationContext;
            clientContactList = listEmp;
            inflter = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {
            return clientContactList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            view = inflter.inflate(R.layout.custom_spinner_item, null);

            ClientContactBean employee = clientContactList.get(i);

            TextView names = (TextView) view.findViewById(R.id.txtContinent);
            names.setText(employee.getName());
            return view;
        }
    }

    /**
     * Product rows in the same layout. getItem returns null, so the product listeners read
     * productList by position instead.
     */
    public class GetProductsAdapter extends BaseAdapter {
        Context context;
        List<ProductBean> employeeList;
        LayoutInflater inflter;

        public GetProductsAdapter(Context applicationContext, List<ProductBean> listEmp) {
            this.context = applicationContext;
            employeeList = listEmp;
            inflter = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {
            return employeeList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            view = inflter.inflate(R.layout.custom_spinner_item, null);

            ProductBean employee = employeeList.get(i);

            TextView names = view.findViewById(R.id.txtContinent);
            names.setText(employee.getName());
            return view;
        }
    }


    /**
     * Same row pattern for team members held as TagsBeans, showing each member's name.
     */
    public class GetEmployeesAdapter extends BaseAdapter {
        Context context;
        List<TagsBean> employeeList;
        LayoutInflater inflter;

        public GetEmployeesAdapter(Context applicationContext, List<TagsBean> listEmp) {
            this.context = applicationContext;
            employeeList = listEmp;
            inflter = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {
            return employeeList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            view = inflter.inflate(R.layout.custom_spinner_item, null);

            TagsBean employee = employeeList.get(i);

            TextView names = (TextView) view.findViewById(R.id.txtContinent);
            names.setText(employee.getName());
            return view;
        }
    }

    /**
     * Shows a fixed string array. It backs both activity spinners and the next-type spinner, and
     * its positions index that array.
     */
    public class CustomContinentAdapter extends BaseAdapter {
        Context context;
        String[] items;
        LayoutInflater inflter;

        public CustomContinentAdapter(Context applicationContext, String[] itemNames) {
            this.context = applicationContext;
            this.items = itemNames;
            inflter = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            view = inflter.inflate(R.layout.custom_spinner_item, null);

            TextView names = (TextView) view.findViewById(R.id.txtContinent);
            names.setText(items[i]);
            return view;
        }
    }

    /**
     * One checkbox row per team member, labelled with the name. Toggling a box adds or removes
     * that name in the shared valueList11.
     */
    public class GetAlongWithAdapter extends BaseAdapter {
        Context context;
        List<TagsBean> employeeList;
        LayoutInflater inflter;

        public GetAlongWithAdapter(Context applicationContext, List<TagsBean> listEmp) {
            this.context = applicationContext;
            employeeList = listEmp;
            inflter = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {
            return employeeList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            view = inflter.inflate(R.layout.custom_along_with_item, null);
            final TagsBean employee = employeeList.get(i);
            final CheckBox checkBox = (CheckBox) view.findViewById(R.id.cbSelect);
            checkBox.setText(employee.getName());

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // check if the name is already exists in our list

                    boolean isExist = false;

                    // The match ignores case, so names that differ only in case count as the same
                    // entry.
                    for (String name11 : valueList11) {
                        if (employee.getName().equalsIgnoreCase(name11)) {
                            isExist = true;
                            break;
                        }
                    }

                    if (isExist) {
                        // yes, exists, so remove it from the list
                        valueList11.remove(employee.getName());
                        checkBox.setChecked(false);
                    } else {
                        // not yet in the list, let's add it
                        valueList11.add(employee.getName());
                        checkBox.setChecked(true);
                    }
                }
            });
            return view;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home arrow acts as Back, and the event is still passed to super afterwards.
        int id = menuItem.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Handles the four picker request codes. Every non-null result must carry a checkBoxList of
     * ids and an alongWithName list of names. A null intent returns before anything changes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        valueList = data.getIntegerArrayListExtra("checkBoxList");
        List<String> name = data.getStringArrayListExtra("alongWithName");
        // Names are joined with commas and the trailing comma is removed; for example, [A, B]
        // gives "A,B". With no names the text stays null and the labels keep their old text.
        String textWithComma = null;
        if (name.size() > 0) {
            StringBuilder nameBuilder = new StringBuilder();
            for (String n : name) {
                nameBuilder.append(n).append(",");
            }
            nameBuilder.deleteCharAt(nameBuilder.length() - 1);
            textWithComma = nameBuilder.toString();
        }
        // 50120 is the along-with picker. Its names and ids are also copied into invite-others,
        // which 50140 can then change.
        if (requestCode == 50120) {

            if (name.size() > 0) {

                currentSpinnerAlongWith.setText(textWithComma);
                nextSpinnerInviteOther.setText(textWithComma);
            }
            // An empty id list leaves alongWith, inviteOther and the selected flags as they were.
            // Otherwise every bean is cleared, the ids are joined like the names ([3, 7] gives
            // "3,7"), and each matching bean is marked selected in alongList, the list handed to
            // the picker on its next launch.
            if (valueList.size() > 0) {
                StringBuilder builder = new StringBuilder();
                for (AlongBean bean : alongList) {
                    bean.setSelected(false);
                }
                for (Integer i : valueList) {
                    builder.append(i).append(",");
                    for (AlongBean bean : alongList) {
                        if (bean.getId() == i) {
                            bean.setSelected(true);
                            break;
                        }
                    }
                }
                alongWith = builder.deleteCharAt(builder.length() - 1).toString();
                // Invite-others starts as a copy of along-with, and a later 50140 result replaces
                // it.
                inviteOther = alongWith;
            }
        } else if (requestCode == 50140) {

            if (name.size() > 0) {

                nextSpinnerInviteOther.setText(textWithComma);
            }

            // Same rebuild as along-with, but over tagsList, and only inviteOther is replaced.
            if (valueList.size() > 0) {
                StringBuilder builder = new StringBuilder();

                for (TagsBean bean : tagsList) {
                    bean.setSelected(false);
                }
                for (Integer i : valueList) {
                    builder.append(i).append(",");

                    for (TagsBean bean : tagsList) {
                        // TagsBean ids are strings, so each returned id is compared in its text
                        // form.
                        if (bean.getId().equalsIgnoreCase(String.valueOf(i))) {
                            bean.setSelected(true);
                            break;
                        }
                    }
                }
                inviteOther = builder.deleteCharAt(builder.length() - 1).toString();
            }
        } else if (requestCode == 50160) {
            // Names go to both contact labels, but only currentContact is rebuilt here.
            // nextContact changes only on a 50170 result.
            if (name.size() > 0) {

                currentSpinnerContact.setText(textWithComma);
                nextSpinnerContact.setText(textWithComma);


            }
            // The selected flags are reset and set on clientContacts, which is passed back to the
            // picker on its next launch.
            if (valueList.size() > 0) {
                StringBuilder builder = new StringBuilder();

                for (ClientContactBean bean : clientContacts) {
                    bean.setSelected(false);
                }
                for (Integer i : valueList) {
                    builder.append(i).append(",");
                    for (ClientContactBean bean : clientContacts) {
                        if (bean.getId() == i) {
                            bean.setSelected(true);
                            break;
                        }
                    }
                }
                currentContact = builder.deleteCharAt(builder.length() - 1).toString();
            }

        } else if (requestCode == 50170) {
            // Only the next-contact label changes for this code, and the ids are rebuilt into
            // nextContact.
            if (name.size() > 0) {

                nextSpinnerContact.setText(textWithComma);


            }
            // Flags are reset and set on clientContactsNextList, which is passed back to the
            // next-contact picker on its next launch.
            if (valueList.size() > 0) {
                StringBuilder builder = new StringBuilder();

                for (ClientContactNextBean bean : clientContactsNextList) {
                    bean.setSelected(false);
                }
                for (Integer i : valueList) {
                    builder.append(i).append(",");
                    for (ClientContactNextBean bean : clientContactsNextList) {
                        if (bean.getId() == i) {
                            bean.setSelected(true);
                            break;
                        }
                    }
                }
                nextContact = builder.deleteCharAt(builder.length() - 1).toString();

            }
        }
    }

}
