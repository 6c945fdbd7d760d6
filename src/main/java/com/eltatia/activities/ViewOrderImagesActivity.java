/*
 * Shows the files stored for one client, whose id comes from the "clientId" intent extra, and lets
 * the user open or delete the order images among them. getMyDataList sends the session id and
 * client id to FileUpload/GetClientFile, converts the JSON array reply into VisitingCardBean items
 * and installs a fresh VisitingCardAdapter. Only items whose category is "PO" show an image and a
 * delete button. Deleting sends a request to FileUpload/DeleteClientFile and, when a reply
 * arrives, calls getMyDataList again so the whole list is reloaded. Both requests are skipped, and
 * a no-connection dialog is shown, when DialogUtil reports no internet.
 */
package com.eltatia.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.bean.VisitingCardBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;
import org.solovyev.android.views.llm.LinearLayoutManager;

public class ViewOrderImagesActivity extends MassistBaseActivity {
    /**
     * Shared request helper; the list load and every delete go through it, each attaching its own
     * progress dialog.
     */
    private CRMAQuery aq;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_order_images);
        Toolbar toolbar = findViewById(R.id.tool_bar);

        TextView title = toolbar.findViewById(R.id.title);
        title.setText(CRMStringUtil.getString(this, R.string.order_images));
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // The arrow is tinted white with SRC_IN, which keeps its shape and replaces its color so
        // it stands out on the toolbar.
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_action_arrow_left);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        aq = new CRMAQuery(this);
        recyclerView = findViewById(R.id.recyc_visiting_card);
        // A fixed size lets RecyclerView skip re-measuring itself each time a new adapter is
        // installed after a load or delete.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        getMyDataList();
    }

    /**
     * Also called after each successful delete, so it must be safe to repeat: each call builds a
     * new adapter rather than updating the old one.
     */
    public void getMyDataList() {

        if (DialogUtil.checkInternetConnection(this)) {
            String url = URLConstants.BASE_URL + "FileUpload/GetClientFile";
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            // The dialog cannot be dismissed by the user, so the screen stays blocked while the
            // request runs.
            progressDialog.setCancelable(false);
            progressDialog.setMessage(CRMStringUtil.getString(this, R.string.loading));
            /*
              This will set params needed for API
             */
            Map<String, Object> params = new HashMap<>();
            params.put("SessionId", SessionUtil.getSessionId(this));
            // The launching intent must carry a "clientId" extra; the same value is read again by
            // the delete request.
            params.put("ClientId", getIntent().getExtras().getString("clientId"));
            aq.progress(progressDialog).ajax(url, params, JSONArray.class, new AjaxCallback<JSONArray>() {

                @Override
                public void callback(String url, JSONArray json, AjaxStatus status) {
                    // A null array means the request produced no usable reply; the current list,
                    // if any, is left as it is and a toast asks the user to retry.
                    if (json != null) {
                        List<VisitingCardBean> visitingCardList = ConversionHelper.getVisitingCardList(json);
                        VisitingCardAdapter recyclerViewNameLabelAdapter = new VisitingCardAdapter(visitingCardList);
                        recyclerView.setAdapter(recyclerViewNameLabelAdapter);
                    } else {
                        Toast.makeText(aq.getContext(), "Try again", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } else {
            DialogUtil.showNoConnectionDialog(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adapter over a list that is never changed; a refresh replaces the whole adapter in
     * getMyDataList instead of notifying this one.
     */
    class VisitingCardAdapter extends RecyclerView.Adapter<VisitingCardAdapter.MyViewHolder> {
        private final List<VisitingCardBean> visitingBeanArrayList;

        public VisitingCardAdapter(List<VisitingCardBean> visitingCardBeans) {
            this.visitingBeanArrayList = visitingCardBeans;

        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.visiting_card_item, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewOrderImagesActivity.VisitingCardAdapter.MyViewHolder holder,
                                     final int position) {
            final VisitingCardBean visitingCardBean = visitingBeanArrayList.get(position);
            final String imageUrl = visitingCardBean.getCardImage();
            // The category is compared ignoring case, so "po" also qualifies; any other category
            // hides both the image and the delete button.
            if (visitingCardBean.getCategory().equalsIgnoreCase("PO")) {
                holder.imgVisiting.setVisibility(View.VISIBLE);
                CRMImageUtil.setUpImage(holder.imgVisiting, imageUrl, R.mipmap.ic_launcher);
                holder.imgVisiting.setOnClickListener(view -> {
                    // An empty URL makes the tap do nothing instead of opening FullImageActivity
                    // with no image.
                    if (!TextUtils.isEmpty(imageUrl)) {
                        Intent intent = new Intent(getApplicationContext(), FullImageActivity.class);
                        intent.putExtra("imageUrl", imageUrl);
                        startActivity(intent);
                    }
                });
                holder.delete.setVisibility(View.VISIBLE);
                holder.delete.setOnClickListener(view -> {
                    if (DialogUtil.checkInternetConnection(ViewOrderImagesActivity.this)) {
                        String deleteUrl = URLConstants.BASE_URL + "FileUpload/DeleteClientFile";
                        ProgressDialog progressDialog = new ProgressDialog(ViewOrderImagesActivity.this);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setIndeterminate(true);
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage(CRMStringUtil.getString(ViewOrderImagesActivity.this, R.string.loading));
                        /*
                          This will set params needed for API
                         */
                        Map<String, Object> params1 = new HashMap<>();
                        params1.put("Emp_Id", SessionUtil.getEmpId(ViewOrderImagesActivity.this));
                        params1.put("ClientId", getIntent().getExtras().getString("clientId"));
                        // FileID identifies the item to delete; this request identifies the user
                        // by Emp_Id, where the list request sends SessionId.
                        params1.put("FileID", visitingCardBean.getFileId());
                        aq.progress(progressDialog).ajax(deleteUrl, params1, JSONObject.class, new AjaxCallback<JSONObject>() {
                            @Override
                            public void callback(String url, JSONObject json, AjaxStatus status) {
                                if (json != null) {
                                    // Any non-null reply counts as success; its content is not
                                    // inspected before the list is reloaded.
                                    getMyDataList();
                                } else {
                                    // Status code -101 is reported as a slow connection. Every
                                    // other failure without a body shows the no-connection dialog.
                                    if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                                        DialogUtil.showSlowConnectionDialog(ViewOrderImagesActivity.this);
                                    } else {
                                        DialogUtil.showNoConnectionDialog(ViewOrderImagesActivity.this);
                                    }
                                }
                            }
                        });
                    } else {
                        DialogUtil.showNoConnectionDialog(ViewOrderImagesActivity.this);
                    }
                });
            } else {
                // Rows are recycled, so a row that last showed a "PO" item must have its image and
                // delete button hidden again here.
                holder.imgVisiting.setVisibility(View.GONE);
                holder.delete.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return visitingBeanArrayList.size();
        }

        /**
         * Holds the row's delete text view and image view, looked up once when each row is
         * inflated.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private final TextView delete;
            private final ImageView imgVisiting;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                delete = itemView.findViewById(R.id.delete);
                imgVisiting = itemView.findViewById(R.id.img_visiting);
            }
        }
    }

}
