/*
 * Shows one expense entry, fetched again from the server each time the screen resumes, and offers
 * a jump to the edit form. onCreate binds the views, reads the expense id, report id, date range
 * and expense name from the launching Intent, and picks which meter and approval rows are visible
 * from that name alone. onResume calls getAllExpenseDataList, whose callback copies the response
 * into the str_ fields, rebuilds the attached-image list and its adapter, and then pushes the
 * fields into the text views through setData. The edit button reads those same str_ fields, so
 * what it sends depends on the last successful fetch.
 */
package com.eltatia.expense;

import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.bumptech.glide.Glide;
import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.bean.ExpenseImageBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The str_ fields start null and are filled only by the server callback, except the expense id,
 * report id and date range, which onCreate reads from the Intent; the report id read there is
 * later overwritten by the value in the response.
 */
public class ExpenseDetailActivity extends MassistBaseActivity {
    private TextView tv_expenseName, tv_startMeter, tv_endMeter, tv_vehicleType, tv_meterType, tv_totalDistance, tv_expenseDate, tv_totalExpense, tv_description, tv_approvedExpense, tv_approved, tv_approvedBy, tv_approvedDate, tv_approvedRemark;
    private RecyclerView rec_view;
    private ExpenseDetailAdapter expenseDetailAdapter;
    /**
     * Replaced rather than refilled on each fetch. The edit click casts it to Serializable, so the
     * list returned by ConversionHelper has to be serializable for that click to work.
     */
    private List<ExpenseImageBean> expenseImageBeanArrayList = new ArrayList<>();
    private String str_startDate, str_endDate, str_description, str_totalExpense, str_expenseDate, str_expenseName, str_startMeter, str_endMeter, str_meterType, str_totalDistance, str_expenseId, str_expenseReportId, str_approvedExpense, str_approved, str_approvedBy, str_approvedDate, str_approvedRemark, str_vehicleType;
    private CRMAQuery aq;
    private Context context;
    private ScrollView scrollView;
    private String str_expenseNameIntent;
    private LinearLayout layout_startMeter, layout_endMeter, layout_vehicleType1, layout_meterType, layout_totalDistance, layout_approvedExpense, layout_approved, layout_approvedBy, layout_approvedDate, layout_approvedRemark, layout_vehicleType;
    private View view1, view2, view3, view4, view5, view6, view10, view11, view12, view13, view14;
    private final String str_edit = "edit";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expense_detail);
        context = this;
        // Used for the single POST in getAllExpenseDataList.
        aq = new CRMAQuery(context);

        Toolbar toolbar = findViewById(R.id.tool_bar);
        TextView toolbarTitle = toolbar.findViewById(R.id.title);
        toolbarTitle.setText("Expense Details");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // SRC_IN keeps the icon's shape but replaces all of its colour, so the back arrow is drawn
        // fully white.
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        tv_expenseName = (TextView) findViewById(R.id.tv_expenseName);
        tv_startMeter = (TextView) findViewById(R.id.tv_startMeter);
        tv_endMeter = (TextView) findViewById(R.id.tv_endMeter);
        tv_vehicleType = (TextView) findViewById(R.id.tv_vehicleType);
        tv_meterType = (TextView) findViewById(R.id.tv_meterType);
        tv_totalDistance = (TextView) findViewById(R.id.tv_totalDistance);
        tv_expenseDate = (TextView) findViewById(R.id.tv_expenseDate);
        tv_totalExpense = (TextView) findViewById(R.id.tv_totalExpense);
        tv_description = (TextView) findViewById(R.id.tv_description);
        tv_approvedExpense = (TextView) findViewById(R.id.tv_approvedExpense);
        tv_approved = (TextView) findViewById(R.id.tv_approved);
        tv_approvedBy = (TextView) findViewById(R.id.tv_approvedBy);
        tv_approvedDate = (TextView) findViewById(R.id.tv_approvedDate);
        tv_approvedRemark = (TextView) findViewById(R.id.tv_approvedRemark);
        rec_view = (RecyclerView) findViewById(R.id.rec_view_expense_image);
        scrollView = (ScrollView) findViewById(R.id.scroll_layout);

        layout_startMeter = (LinearLayout) findViewById(R.id.layout_startMeter);
        layout_endMeter = (LinearLayout) findViewById(R.id.layout_endMeter);
        layout_vehicleType1 = (LinearLayout) findViewById(R.id.layout_vehicleType1);
        layout_meterType = (LinearLayout) findViewById(R.id.layout_meterType);
        layout_totalDistance = (LinearLayout) findViewById(R.id.layout_totalDistance);
        layout_approvedExpense = (LinearLayout) findViewById(R.id.layout_approvedExpense);
        layout_approved = (LinearLayout) findViewById(R.id.layout_approved);
        layout_approvedBy = (LinearLayout) findViewById(R.id.layout_approvedBy);
        layout_approvedDate = (LinearLayout) findViewById(R.id.layout_approvedDate);
        layout_approvedRemark = (LinearLayout) findViewById(R.id.layout_approvedRemark);
        layout_vehicleType = (LinearLayout) findViewById(R.id.layout_vehicleType);

        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        view3 = findViewById(R.id.view3);
        view4 = findViewById(R.id.view4);
        view5 = findViewById(R.id.view5);
        view6 = findViewById(R.id.view6);
        view10 = findViewById(R.id.view10);
        view11 = findViewById(R.id.view11);
        view12 = findViewById(R.id.view12);
        view13 = findViewById(R.id.view13);
        view14 = findViewById(R.id.view14);

        // Each extra is read only when present; an absent one leaves its field null. Passing a
        // null value to JSONObject.put removes the key, so for example a missing startDate means
        // the request carries no StartDate key at all.
        if (getIntent().hasExtra("expenseId"))
            str_expenseId = getIntent().getStringExtra("expenseId");

        if (getIntent().hasExtra("expenseReportID"))
            str_expenseReportId = getIntent().getStringExtra("expenseReportID");

        if (getIntent().hasExtra("startDate"))
            str_startDate = getIntent().getStringExtra("startDate");
        if (getIntent().hasExtra("endDate"))
            str_endDate = getIntent().getStringExtra("endDate");
        if (getIntent().hasExtra("expenseName"))
            str_expenseNameIntent = getIntent().getStringExtra("expenseName");

        // Meter reading fields are only relevant for conveyance expenses
        if (str_expenseNameIntent.equalsIgnoreCase("Hotel Expense") || str_expenseNameIntent.equalsIgnoreCase("Parking Expense") ||
                str_expenseNameIntent.equalsIgnoreCase("Food Expense") || str_expenseNameIntent.equalsIgnoreCase("Metro fare") ||
                str_expenseNameIntent.equalsIgnoreCase("Mobile Expense") || str_expenseNameIntent.equalsIgnoreCase("Other Travel Expenses") || str_expenseNameIntent.equalsIgnoreCase("Other")) {

            // Comparison ignores case, so "food expense" also lands here. This branch hides the
            // five meter rows and shows the five approval rows, while the divider views keep
            // whatever visibility the layout gives them. A name matching neither branch leaves
            // every row at its layout default.
            layout_startMeter.setVisibility(View.GONE);
            layout_endMeter.setVisibility(View.GONE);
            layout_vehicleType1.setVisibility(View.GONE);
            layout_meterType.setVisibility(View.GONE);
            layout_totalDistance.setVisibility(View.GONE);
            layout_approvedExpense.setVisibility(View.VISIBLE);
            layout_approved.setVisibility(View.VISIBLE);
            layout_approvedBy.setVisibility(View.VISIBLE);
            layout_approvedDate.setVisibility(View.VISIBLE);
            layout_approvedRemark.setVisibility(View.VISIBLE);

        } else if (str_expenseNameIntent.equalsIgnoreCase("Conveyance (Meter Reading)")) {

            // Conveyance shows all five meter rows, all five approval rows and all eleven
            // dividers.
            layout_startMeter.setVisibility(View.VISIBLE);
            layout_endMeter.setVisibility(View.VISIBLE);
            layout_vehicleType1.setVisibility(View.VISIBLE);
            layout_meterType.setVisibility(View.VISIBLE);
            layout_totalDistance.setVisibility(View.VISIBLE);
            layout_approvedExpense.setVisibility(View.VISIBLE);
            layout_approved.setVisibility(View.VISIBLE);
            layout_approvedBy.setVisibility(View.VISIBLE);
            layout_approvedDate.setVisibility(View.VISIBLE);
            layout_approvedRemark.setVisibility(View.VISIBLE);

            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
            view4.setVisibility(View.VISIBLE);
            view5.setVisibility(View.VISIBLE);
            view6.setVisibility(View.VISIBLE);
            view10.setVisibility(View.VISIBLE);
            view11.setVisibility(View.VISIBLE);
            view12.setVisibility(View.VISIBLE);
            view13.setVisibility(View.VISIBLE);
            view14.setVisibility(View.VISIBLE);
        }

        // Copies the values stored by the latest fetch into the add-expense form. If it is tapped
        // before the first callback completes, every copied value is null except those taken from
        // the launching Intent. The receiving screen must read the same extra keys, including
        // "startMenter" and "expenseID".
        findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddNewExpenseActivity.class);
                intent.putExtra("expenseName", str_expenseName);
                intent.putExtra("expenseDate", str_expenseDate);
                intent.putExtra("totalExpense", str_totalExpense);
                intent.putExtra("description", str_description);
                intent.putExtra("startMenter", str_startMeter);
                intent.putExtra("endMeter", str_endMeter);
                intent.putExtra("vehicleType", str_vehicleType);
                intent.putExtra("meterType", str_meterType);
                intent.putExtra("totalDistance", str_totalDistance);
                intent.putExtra("expenseID", str_expenseId);
                intent.putExtra("expenseReportId", str_expenseReportId);
                intent.putExtra("Files", (Serializable) expenseImageBeanArrayList);
                intent.putExtra("edit", str_edit);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate also runs on first display, since onResume follows
        // onCreate. It then reloads when the user returns from the edit form, so saved changes
        // appear without restarting this screen.
        getAllExpenseDataList(context);
    }

    private void getAllExpenseDataList(final Context context) {
        // With no connectivity, no request is made and only the no-connection dialog is shown;
        // fields and views keep their earlier values.
        boolean net = DialogUtil.checkInternetConnection(context);
        if (net) {
            String GET_ALL_EXPENSE_DATA_LIST_URL = URLConstants.BASE_URL + "Client/GetAllExpenseDataForMobile";
            // The dialog cannot be cancelled and is handed to aq.progress, so it covers the screen
            // while the POST is in flight.
            final ProgressDialog pd = new ProgressDialog(context);
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setIndeterminate(true);
            pd.setCancelable(false);
            pd.setMessage(CRMStringUtil.getString(context, R.string.loading));
            JSONObject jsonObject = new JSONObject();
            // A JSONException here is only printed. The request still goes out with whatever keys
            // were added before the failure.
            try {
                jsonObject.put("SessionID", SessionUtil.getSessionId(context));
                jsonObject.put("StartDate", str_startDate);
                jsonObject.put("EndDate", str_endDate);
                jsonObject.put("ProcessFor", "");
                jsonObject.put("ExpenseId", str_expenseId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ((AQuery) aq.progress(pd)).post(GET_ALL_EXPENSE_DATA_LIST_URL, jsonObject, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject jsonObject, AjaxStatus status) {
                    if (jsonObject != null) {
                        // The scroll view is revealed before parsing, so it shows even when
                        // parsing later fails.
                        scrollView.setVisibility(View.VISIBLE);
                        try {
                            // Every entry of ClientList writes the same fields, so with several
                            // entries only the last entry's values reach setData. An empty array
                            // still reaches setData, which rewrites the existing, possibly null,
                            // values. A missing key makes getString throw, which jumps to the
                            // outer catch and skips setData. The fields already assigned from that
                            // entry stay changed, but the views are not updated.
                            JSONArray jsonArray = jsonObject.getJSONArray("ClientList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject expenseJson = jsonArray.getJSONObject(i);
                                str_expenseDate = expenseJson.getString("ExpenseDate");
                                str_expenseName = expenseJson.getString("ExpenseName");
                                str_startMeter = expenseJson.getString("StartMeter");
                                str_endMeter = expenseJson.getString("EndMeter");
                                str_meterType = expenseJson.getString("MeterType");
                                str_totalDistance = expenseJson.getString("TotalDistance");
                                str_totalExpense = expenseJson.getString("TotalExpense");
                                str_description = expenseJson.getString("Description");
                                str_expenseReportId = expenseJson.getString("ExpenseReportId");
                                str_approvedExpense = expenseJson.getString("ApprovedExpense");
                                str_approved = expenseJson.getString("Approved");
                                str_approvedBy = expenseJson.getString("ApprovedBy");
                                str_approvedDate = expenseJson.getString("ApprovedDate");
                                str_approvedRemark = expenseJson.getString("ApprovedRemark");
                                str_vehicleType = expenseJson.getString("VehicleType");

                                try {
                                    // Image parsing has its own try, so a missing or malformed
                                    // ExpenseImage array leaves the text fields intact and setData
                                    // still runs.
                                    JSONArray expenseImageArray = expenseJson.getJSONArray("ExpenseImage");
                                    // clear empties the list object that the current adapter still
                                    // references. The field is then pointed at the newly converted
                                    // list, and a fresh adapter is built over it.
                                    expenseImageBeanArrayList.clear();
                                    expenseImageBeanArrayList = ConversionHelper.getExpenseImageDetail(expenseImageArray);
                                    bindExpenseAdapter(expenseImageBeanArrayList, context);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            setData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A status code of -101 gets the slow-connection dialog; any other null
                        // response gets the no-connection dialog.
                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                            DialogUtil.showSlowConnectionDialog(ExpenseDetailActivity.this);
                        } else {
                            DialogUtil.showNoConnectionDialog(ExpenseDetailActivity.this);
                        }
                    }
                }
            });
        } else {
            DialogUtil.showNoConnectionDialog(context);
        }
    }

    private void bindExpenseAdapter(List<ExpenseImageBean> expenseImageBeanArrayList, Context context) {
        expenseDetailAdapter = new ExpenseDetailAdapter(expenseImageBeanArrayList, context);
        // reverseLayout true stacks items from the bottom upward. With three images, index 0 sits
        // at the bottom and index 2 at the top. A new layout manager and adapter are set on every
        // bind rather than reused.
        rec_view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
        rec_view.setAdapter(expenseDetailAdapter);
        expenseDetailAdapter.notifyDataSetChanged();
    }

    /**
     * Copies only text. Row visibility is decided once in onCreate from the Intent's expense name,
     * not from the name returned by the server.
     */
    private void setData() {
        tv_expenseName.setText(str_expenseName);
        tv_startMeter.setText(str_startMeter);
        tv_endMeter.setText(str_endMeter);
        tv_vehicleType.setText(str_vehicleType);
        tv_meterType.setText(str_meterType);
        tv_totalDistance.setText(str_totalDistance);
        tv_expenseDate.setText(str_expenseDate);
        tv_totalExpense.setText(str_totalExpense);
        tv_description.setText(str_description);
        tv_approvedExpense.setText(str_approvedExpense);
        tv_approved.setText(str_approved);
        tv_approvedBy.setText(str_approvedBy);
        tv_approvedDate.setText(str_approvedDate);
        tv_approvedRemark.setText(str_approvedRemark);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar arrow enabled in onCreate acts like back. The item is still passed to super,
        // and its result is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps the list reference it is given without copying it. Each row shows a status text and a
     * thumbnail, and tapping the row opens a full-size preview dialog.
     */
    class ExpenseDetailAdapter extends RecyclerView.Adapter<ExpenseDetailAdapter.MyViewHolder> {

        private final List<ExpenseImageBean> expenseBeanslist;
        private final Context context;


        public ExpenseDetailAdapter(List<ExpenseImageBean> expenseBeans, Context context) {
            this.expenseBeanslist = expenseBeans;
            this.context = context;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private final ImageView img_expense;
            private final TextView textImageExpense;
            private final RelativeLayout relativeLayout;

            public MyViewHolder(View view) {
                super(view);
                img_expense = (ImageView) view.findViewById(R.id.img_expense);
                textImageExpense = (TextView) view.findViewById(R.id.text_expense);
                relativeLayout = (RelativeLayout) view.findViewById(R.id.layout);
            }
        }

        @NonNull
        @Override
        public ExpenseDetailAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflateView = LayoutInflater.from(parent.getContext()).inflate(R.layout.expense_detail_list, parent, false);
            return new ExpenseDetailAdapter.MyViewHolder(inflateView);
        }

        @Override
        public void onBindViewHolder(@NonNull ExpenseDetailAdapter.MyViewHolder holder, int position) {
            final ExpenseImageBean expenseImageBean = expenseBeanslist.get(position);
            // A null status or null URL skips that update, so a recycled row can keep the text or
            // image from the item it showed before.
            if (expenseImageBean.getStatus() != null)
                holder.textImageExpense.setText(expenseImageBean.getStatus());
            if (expenseImageBean.getFileURL() != null)
                Glide.with(context)
                        .load(expenseImageBean.getFileURL())
                        .into(holder.img_expense);

            // A new listener is set on every bind and captures this position's bean, so a recycled
            // row always previews its current item.
            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fresh dialog is built on each tap. setContentView inflates its layout, so
                    // the lookups after show() find full_img, close and header.
                    final Dialog previewDialog = new Dialog(context);
                    previewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    previewDialog.setContentView(R.layout.dialog_view_image);
                    previewDialog.show();
                    ImageView full_img = previewDialog.findViewById(R.id.full_img);
                    Glide.with(context).load(expenseImageBean.getFileURL()).into(full_img);
                    previewDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            previewDialog.dismiss();
                        }
                    });
                    TextView header = previewDialog.findViewById(R.id.header);
                    header.setText(R.string.image_preview);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count follows the list size, so an empty image list shows no rows.
            return expenseBeanslist.size();
        }
    }
}
