/*
 * Fetches a list of help screens for one type and language and shows them with
 * ExpandableImageRecyclerDataAdapter. onCreate sets up the toolbar with a white back arrow, reads
 * the "type" and "lang" extras and calls getHelpVideo with the stored session id. getHelpVideo
 * posts a JSON request only when the connection check passes, and shows a non-cancellable spinner
 * while it runs. The callback converts the response through ConversionHelper and fills the
 * RecyclerView, or shows a toast when the list is empty and a connection dialog when there is no
 * result. The up button and the back key both leave the screen.
 */
package com.eltatia.help;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.activities.MassistActivity;
import com.eltatia.adapters.ExpandableImageRecyclerDataAdapter;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.solovyev.android.views.llm.LinearLayoutManager;

public class ExpandableImageHelpActivity extends MassistActivity {

    /**
     * Replaced by the parsed list in the callback; the initial empty list is never attached,
     * because the adapter is only built from a non-empty result.
     */
    private ArrayList<HelpVideoBean> helpVideoBeanArrayList = new ArrayList<>();
    private Context mContext;
    private ExpandableImageRecyclerDataAdapter expandableImageRecyclerDataAdapter;
    private CRMAQuery aq;
    private RecyclerView mRecyclerView;
    /**
     * Sent as Summary and SEMetaTag; getStringExtra gives null when the caller did not set the
     * extra.
     */
    private String type;
    private String lang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_expandable_help);
        mContext = this;

        tool_bar = findViewById(R.id.tool_bar);

        final TextView title = tool_bar.findViewById(R.id.title);

        title.setText("Help Images");

        setSupportActionBar(tool_bar);

        // requireNonNull throws a NullPointerException right here if no action bar exists, instead
        // of failing later.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = mContext.getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        // SRC_IN keeps the arrow's shape and replaces its colors with white, so it shows on the
        // dark toolbar.
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        aq = new CRMAQuery(mContext);

        type = getIntent().getStringExtra("type");
        lang = getIntent().getStringExtra("lang");

        // Only looked up here; it gets its layout manager and adapter once a non-empty response
        // arrives.
        this.mRecyclerView = findViewById(R.id.expandable_help);

        getHelpVideo(SessionUtil.getSessionId(mContext), mContext);
    }

    private void getHelpVideo(String sessionId, Context context) {

        // When the check fails, this method does nothing further, so the list stays empty.
        if (DialogUtil.checkInternetConnection(context)) {

            String url = URLConstants.BASE_URL + "Employee/GetContentManagementWithFile";

            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(CRMStringUtil.getString(context, R.string.loading));

            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("SessionId", sessionId);
                // Only Summary and SEMetaTag change between calls; Id, PageName and
                // NavigationPosition are constants.
                jsonObject.put("Id", "0");
                jsonObject.put("PageName", "");
                jsonObject.put("NavigationPosition", "MobileHelp");
                jsonObject.put("Summary", type);
                jsonObject.put("SEMetaTag", lang);

            } catch (JSONException e) {
                // If a put fails, the request is still sent with the fields added before it.
                e.printStackTrace();
            }

            // The spinner is passed to progress so that it is tied to this request; the callback
            // gets a null result when the request fails.
            aq.progress(progressDialog).post(url, jsonObject, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject result, AjaxStatus status) {

                    if (result != null) {

                        helpVideoBeanArrayList = ConversionHelper.getHelpDataList(result);

                        // With 3 parsed entries, the adapter gets 3 rows and the check below shows
                        // no toast.
                        if (helpVideoBeanArrayList.size() > 0) {

                            expandableImageRecyclerDataAdapter = new ExpandableImageRecyclerDataAdapter(ExpandableImageHelpActivity.this, helpVideoBeanArrayList);
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                            mRecyclerView.setAdapter(expandableImageRecyclerDataAdapter);
                            // setHasFixedSize tells RecyclerView that changes to its items never
                            // change its own size.
                            mRecyclerView.setHasFixedSize(true);
                            expandableImageRecyclerDataAdapter.notifyDataSetChanged();
                        }

                        // A separate check rather than an else: only an empty parse reaches the
                        // toast.
                        if (helpVideoBeanArrayList.size() == 0) {
                            Toast.makeText(aq.getContext(), "No Screens available!!", Toast.LENGTH_LONG).show();
                        }

                    } else {

                        // A null result means the request failed: status code -101 gets the
                        // slow-connection dialog, every other code the no-connection dialog.
                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {

                            DialogUtil.showSlowConnectionDialog(mContext);
                        } else {

                            DialogUtil.showNoConnectionDialog(mContext);
                        }
                    }
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {

            // Closes the screen directly with finish rather than onBackPressed, then still lets
            // the base class handle the item.
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("Override")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /*Handle the back button*/
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Only a back key press on key-down is routed to onBackPressed and consumed; every
            // other key and action goes to the base class.
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    onBackPressed();
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
