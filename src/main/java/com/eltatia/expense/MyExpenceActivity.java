/*
 * Lists the user's expenses for a date range, fetched from the server and shown in a RecyclerView.
 * onCreate sets up the toolbar, date fields and click listeners, then getCurrentDate fills both
 * dates with today. onResume calls getAllExpenseDataList, so the list loads when the screen first
 * appears and reloads each time it returns to the foreground, for example after
 * AddNewExpenseActivity closes. The search button copies the field texts into str_startDate and
 * str_endDate, which both the request body and each row's detail intent read. The inner
 * ExpenseAdapter binds each bean to a row and opens ExpenseDetailActivity on tap.
 */
package com.eltatia.expense;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.bean.ExpenseBean;
import com.eltatia.bean.ExpenseImageBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.solovyev.android.views.llm.LinearLayoutManager;

public class MyExpenceActivity extends AppCompatActivity {
    private Context context;
    private CRMAQuery aq;

    /**
     * Hold MM/dd/yyyy text: the date picker writes them and the search button reads them.
     */
    private EditText edit_startDate, edt_endDate;
    private List<ExpenseBean> expenseBeanArrayList = new ArrayList<>();
    /**
     * Records which field last opened the picker (0 start, 1 end); pickUpDate branches on its own
     * parameter of the same value.
     */
    private int flag;
    private RecyclerView recycler_view;
    private ExpenseAdapter expenseAdapter;
    private final List<ExpenseImageBean> expenseImageBeans = new ArrayList<>();

    /**
     * The dates actually sent to the server, changed only by getCurrentDate and by a search that
     * passes validation, so editing a field without pressing search leaves the query used on
     * resume unchanged.
     */
    private String str_startDate = "", str_endDate = "";

    /**
     * Today's date in MM/dd/yyyy, set once by getCurrentDate.
     */
    private String strtoDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_expence);
        context = this;

        aq = new CRMAQuery(context);

        Toolbar expenseToolbar = findViewById(R.id.tool_bar);
        TextView tv_toolbarTitle = (TextView) expenseToolbar.findViewById(R.id.title);
        tv_toolbarTitle.setText("Expenses");
        setSupportActionBar(expenseToolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called with
        // the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Drawable backArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
            // SRC_IN keeps the arrow's shape and replaces its colour with white so it shows on the
            // toolbar.
            backArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            getSupportActionBar().setHomeAsUpIndicator(backArrow);
        } else {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        edit_startDate = findViewById(R.id.edit_startDate);
        edt_endDate = findViewById(R.id.edt_endDate);

        recycler_view = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getApplicationContext());
        recycler_view.setLayoutManager(layoutManager);

        // Listeners and default dates are set in onCreate, which runs before onResume, so the
        // first request already carries today's dates.
        clickListener();
        getCurrentDate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, not just once, so expenses added on another screen appear on
        // return.
        getAllExpenseDataList();
    }

    private void clickListener() {
        findViewById(R.id.img_addNewExpence).setOnClickListener(view -> {
            // Connectivity is checked before opening the add screen, because that screen is
            // network-backed like this one.
            if (DialogUtil.checkInternetConnection(context)) {
                startActivity(new Intent(context, AddNewExpenseActivity.class));
            } else {
                CRMAppUtil.showToast(context, R.string.no_internet_connection);
            }

        });

        edit_startDate.setOnClickListener(view -> {
            // Setting flag is separate from the argument; pickUpDate uses only the value passed
            // in.
            flag = 0;
            pickUpDate(0);
        });

        edt_endDate.setOnClickListener(view -> {
            flag = 1;
            pickUpDate(1);
        });

        findViewById(R.id.tv_search).setOnClickListener(view -> {
            String startDate = edit_startDate.getText().toString();
            String endDate = edt_endDate.getText().toString();
            // Only emptiness is checked; the order of start and end dates is not, so the server
            // receives them as typed.
            if (startDate.equals("")) {
                Toast.makeText(context, "Please fill start date", Toast.LENGTH_SHORT).show();
            } else if (endDate.equals("")) {
                Toast.makeText(context, "Please fill end date", Toast.LENGTH_SHORT).show();
            } else {
                // The committed dates change only here, after both fields are non-empty.
                str_startDate = startDate;
                str_endDate = endDate;
                getAllExpenseDataList();
            }
        });
    }

    private void pickUpDate(final int flag) {
        // The dialog always opens on today's date, whatever the field currently shows.
        final Calendar c = Calendar.getInstance();
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        int mMonth = c.get(Calendar.MONTH);
        int mYear = c.get(Calendar.YEAR);

        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datepicker, int year, int monthOfYear, int dayOfMonth) {
                // Rebuilds a date from the picked parts; monthOfYear is zero-based like
                // Calendar.MONTH, so monthOfYear 2 with dayOfMonth 5 formats as "03/05/" followed
                // by the year.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.YEAR, year);
                cal.set(Calendar.MONTH, monthOfYear);
                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                String dateGet = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(cal.getTime());
                Calendar calendar = Calendar.getInstance();

                // 0 writes the start field and 1 the end field; any other value changes nothing.
                if (flag == 0) {
                    String shift_start_selectedDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(cal.getTime());
                    edit_startDate.setText(shift_start_selectedDate);

                } else if (flag == 1) {
                    String shift_end_selectedDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(cal.getTime());
                    edt_endDate.setText(shift_end_selectedDate);
                }


            }
        }, mYear, mMonth, mDay);

        datePickerDialog.show();
    }

    private void getCurrentDate() {
        Calendar calendar = GregorianCalendar.getInstance();
        Date currentDate = new Date();
        calendar.setTime(currentDate);
        calendar.add(Calendar.DAY_OF_YEAR, +0);
        Date ToDate = calendar.getTime();

        // Locale.US keeps the digits and separators fixed regardless of the device locale,
        // matching the format the picker writes.
        strtoDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(ToDate.getTime());

        edit_startDate.setText(strtoDate);
        edt_endDate.setText(strtoDate);
        // Read back from the fields so the committed dates match exactly what is displayed.
        str_startDate = edit_startDate.getText().toString();
        str_endDate = edt_endDate.getText().toString();

    }

    //Get all expense data api call
    private void getAllExpenseDataList() {

        // When offline, the no-connection dialog is shown and the current list is left as it is.
        if (DialogUtil.checkInternetConnection(context)) {

            String url = URLConstants.BASE_URL+"Client/GetAllExpenseDataForMobile";

            // Non-cancelable spinner handed to aq.progress below, so the user cannot dismiss it
            // while the request runs.
            final ProgressDialog dialog = new ProgressDialog(context);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.setMessage(CRMStringUtil.getString(context, R.string.loading));

            JSONObject objExpenseDataList = new JSONObject();

            try {
                // Request body: session id plus the committed date range; ProcessFor and ExpenseId
                // are always sent as the fixed values "" and "0".
                objExpenseDataList.put("SessionID", SessionUtil.getSessionId(context));
                objExpenseDataList.put("StartDate", str_startDate);
                objExpenseDataList.put("EndDate", str_endDate);
                objExpenseDataList.put("ProcessFor", "");
                objExpenseDataList.put("ExpenseId", "0");

            } catch (JSONException e) {
                e.printStackTrace();
            }


            aq.progress(dialog).post(url, objExpenseDataList, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject json, AjaxStatus status) {

                    // A non-null body is parsed from its "ClientList" array, and a new adapter
                    // replaces the previous one on each successful load.
                    if (json != null) {
                        try {
                            JSONArray jsonArray = json.getJSONArray("ClientList");
                            expenseBeanArrayList = ConversionHelper.getExpenseDetail(jsonArray);

                            // set adapter class from here
                            expenseAdapter = new ExpenseAdapter(expenseBeanArrayList);
                            recycler_view.setAdapter(expenseAdapter);
                            expenseAdapter.notifyDataSetChanged();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // A null body means the request failed: status code 101 selects the
                        // slow-connection dialog, any other code the no-connection dialog.
                        int errorCode = status.getCode();
                        if (errorCode == 101) {
                            DialogUtil.showSlowConnectionDialog(MyExpenceActivity.this);
                        } else {
                            DialogUtil.showNoConnectionDialog(MyExpenceActivity.this);
                        }
                    }

                }
            });
        } else {
            DialogUtil.showNoConnectionDialog(context);
        }
    }


    // add this method for back arrow functionality in action bar
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow has id android.R.id.home and is handled as a back press; super is
        // still called for every item.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }


    // expense adapter is here

    class ExpenseAdapter extends RecyclerView.Adapter<ExpenseAdapter.MyViewHolder> {
        private final List<ExpenseBean> expenseBeans;
        private final ArrayList<ExpenseBean> arraylist;


        /**
         * Binds from the list as given; arraylist holds a separate copy of its items, skipped when
         * the list is null.
         */
        public ExpenseAdapter(List<ExpenseBean> expenseBeans) {
            this.expenseBeans = expenseBeans;

            arraylist = new ArrayList<>();
            if (expenseBeans != null) {
                arraylist.addAll(expenseBeans);
            }

        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View viewRoot = LayoutInflater.from(parent.getContext()).inflate(R.layout.expense_report_list, parent, false);
            return new MyViewHolder(viewRoot);
        }

        @Override
        public void onBindViewHolder(final @NonNull MyViewHolder holder, int position) {

            // position indexes straight into the list passed to the constructor.
            final ExpenseBean expenseBeanData = expenseBeans.get(position);

            holder.tv_expenseName.setText(expenseBeanData.getExpenseName());
            holder.tv_totalExpense.setText(expenseBeanData.getTotalExpense());
            holder.tv_expenseDate.setText(expenseBeanData.getExpenseDate());

            // Captured as finals so the click listener below can use them after binding.
            final String expenseId = expenseBeanData.getExpenseId();
            final String expenseReportID = expenseBeanData.getExpenseReportID();

            // The anonymous listener reads str_startDate and str_endDate when clicked, so the
            // detail screen gets the dates of the last committed search, not those typed but not
            // yet searched.
            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ExpenseDetailActivity.class);
                    intent.putExtra("expenseId", expenseId);
                    intent.putExtra("startDate", str_startDate);
                    intent.putExtra("endDate", str_endDate);
                    intent.putExtra("expenseReportID", expenseReportID);
                    intent.putExtra("expenseName", expenseBeanData.getExpenseName());
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            // Sized from the same list onBindViewHolder reads, so positions always fall in range.
            return expenseBeans.size();
        }

        /**
         * Looks the row views up once per inflated row so binding only sets text and listeners.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            final private TextView tv_expenseName, tv_expenseDate, tv_totalExpense;
            final private RelativeLayout relativeLayout;

            public MyViewHolder(View itemView) {
                super(itemView);

                tv_expenseName = (TextView) itemView.findViewById(R.id.tv_expenseName);
                tv_expenseDate = (TextView) itemView.findViewById(R.id.tv_expenseDate);
                tv_totalExpense = (TextView) itemView.findViewById(R.id.tv_totalExpense);
                relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relative_layout);

            }
        }


    }
}
