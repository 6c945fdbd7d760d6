/*
 * Lists the user's properties in a RecyclerView and reloads them each time the screen resumes. The
 * add button opens AddPropertyActivity, and tapping a row opens PropertyDetailsActivity.
 * getPropertyList posts the session id to the list endpoint, and its callback installs a new
 * PropertyListAdapter holding the converted beans, shows a toast when there are none, or shows a
 * connection dialog on failure. Each row passes its bean's job id under the "jobId" key, which the
 * details screen reads as its Product_Id.
 */
package com.eltatia.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.bean.PropertyListBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.solovyev.android.views.llm.LinearLayoutManager;

public class PropertyListActivity extends MassistBaseActivity {

    private RecyclerView recyclerView;
    /**
     * Replaced by a new adapter on every non-empty load, not updated in place.
     */
    private PropertyListAdapter mAdapter;
    private CRMAQuery aq;
    /**
     * Reassigned by each successful response; the current adapter keeps the list it was created
     * with.
     */
    private List<PropertyListBean> propertyList = new ArrayList<PropertyListBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_list);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        Toolbar tb = findViewById(R.id.tool_bar);
        TextView title = tb.findViewById(R.id.title);
        title.setText("My Properties");
        setSupportActionBar(tb);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable whiteArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        whiteArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(whiteArrow);

        aq = new CRMAQuery(this);
        recyclerView = findViewById(R.id.mydata_rec_view);
        // Tells RecyclerView that item changes never change its own size, so it can skip
        // re-measuring itself.
        recyclerView.setHasFixedSize(true);
        // This LinearLayoutManager comes from the org.solovyev library, not from androidx.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);

        // Starts the add screen without waiting for a result; the list is fetched again by
        // onResume when the user returns.
        findViewById(R.id.add_property).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PropertyListActivity.this, AddPropertyActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first load happens here, and every
        // return from the add or details screen sends one more request.
        getPropertyList();
    }

    /**
     * Skips the request and shows the no-connection dialog when offline. Otherwise it sends a
     * non-cancelable spinner request with PropertyId and Product_Id both set to 0.
     */
    public void getPropertyList() {
        if (DialogUtil.checkInternetConnection(PropertyListActivity.this)) {
            String urlString = URLConstants.BASE_URL + "Client/Get_Property_List";
            final ProgressDialog customProgress = new ProgressDialog(PropertyListActivity.this);
            JSONObject jsonObject = new JSONObject();
            customProgress.setMessage(CRMStringUtil.getString(PropertyListActivity.this, R.string.loading));
            customProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            customProgress.setIndeterminate(true);
            customProgress.setCancelable(false);
            try {
                jsonObject.put("SessionId", SessionUtil.getSessionId(PropertyListActivity.this));
                jsonObject.put("PropertyId", 0);
                jsonObject.put("Product_Id", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ((AQuery) aq.progress(customProgress)).post(urlString, jsonObject, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray object, AjaxStatus status) {
                    if (object != null) {
                        propertyList = ConversionHelper.getPropertyList(object);
                        // On an empty result only a toast appears. An adapter installed by an
                        // earlier resume stays attached, so its older rows remain visible.
                        if (propertyList.size() > 0) {
                            mAdapter = new PropertyListAdapter(propertyList);
                            recyclerView.setAdapter(mAdapter);
                        } else {
                            Toast.makeText(PropertyListActivity.this, "No data found !!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Status code -101 gets the slow-connection dialog and any other failed
                        // response gets the no-connection one.
                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                            DialogUtil.showSlowConnectionDialog(PropertyListActivity.this);
                        } else {
                            DialogUtil.showNoConnectionDialog(PropertyListActivity.this);
                        }
                    }
                }
            });
        } else {
            DialogUtil.showNoConnectionDialog(PropertyListActivity.this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    class PropertyListAdapter extends RecyclerView.Adapter<PropertyListAdapter.MyViewHolder> {

        private final List<PropertyListBean> propertyList;

        /**
         * Stores the list reference it is given; it makes no copy.
         */
        public PropertyListAdapter(List<PropertyListBean> BeanArrayList) {
            this.propertyList = BeanArrayList;
        }

        @NonNull
        @Override
        public PropertyListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing the parent lets the row use the RecyclerView's layout params, while false
            // leaves attaching the row to the RecyclerView itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_property_list, parent, false);
            return new PropertyListAdapter.MyViewHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
            // Held final so the click listener below opens the bean bound at this moment.
            final PropertyListBean categoryBean = propertyList.get(position);

            holder.name.setText(categoryBean.getProjectName());
            holder.propFor.setText("For " + categoryBean.getPropertyFor());
            holder.clientName.setText("Client : " + categoryBean.getClientName());

            // For example, PropertyFor "Sale" with 3 bedrooms, 2 bathrooms, 1 balcony and project
            // "Lakeview" gives "For Sale : 3 BHK + 2 Bathrooms + 1 Balconies @ Lakeview".
            holder.summary.setText("For " + categoryBean.getPropertyFor() + " : " + categoryBean.getNoOfBedrooms() + " BHK + " + categoryBean.getNoOfBathrooms()
                    + " Bathrooms + " + categoryBean.getNoOfBalconies() + " Balconies @ " + categoryBean.getProjectName());

            // Each bind replaces the previous listener, so a recycled row always opens the
            // property it currently shows.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PropertyListActivity.this, PropertyDetailsActivity.class);
                    // The key must match the one PropertyDetailsActivity reads with
                    // getStringExtra, which returns null unless the value was put as a String.
                    intent.putExtra("jobId", categoryBean.getJobId());
                    startActivity(intent);
                }
            });
        }

        // Return the number of properties (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return propertyList.size();
        }

        /**
         * Looks up the five views of one row once, so each bind can reuse them without searching
         * the row again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            private final TextView name;
            private final TextView propFor;
            private final TextView clientName;
            private final TextView summary;
            private final RelativeLayout layout;

            public MyViewHolder(View view) {
                super(view);
                name = view.findViewById(R.id.project_name);
                propFor = view.findViewById(R.id.prop_for);
                clientName = view.findViewById(R.id.client_name);
                summary = view.findViewById(R.id.summary);
                layout = view.findViewById(R.id.layout);
            }
        }
    }
}
