/*
 * Shows help videos for one type and language as a two-level expanding list. onCreate sets up the
 * toolbar, reads the "type" and "lang" extras and calls getHelpVideo with the fixed id. On a
 * non-empty response, RecyclerDataAdapter makes one row per help entry with the entry's page name
 * and a nested RecyclerView of its files, driven by SubCategoryAdapter. Tapping a name shows or
 * hides that nested list. Each file row shows a thumbnail for video-like extensions and opens
 * ScreenVideosHelp with the file URL when the name is tapped.
 */
package com.eltatia.help;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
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
import com.eltatia.activities.MassistActivity;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.solovyev.android.views.llm.LinearLayoutManager;

public class ExpandableVideoHelpActivity extends MassistActivity {

    /**
     * Sent as the request's Id; getHelpVideo's parameter of the same name shadows this field, and
     * its only caller passes this value.
     */
    private final String id = "0";
    /**
     * Replaced by the parsed list in the callback; the adapter keeps the reference it was given,
     * so a later reassignment does not reach it.
     */
    private List<HelpVideoBean> helpVideoBeanArrayList = new ArrayList<>();
    private Context mContext;
    private CRMAQuery aq;
    /**
     * Null until the first non-empty response, because it is only looked up inside the callback.
     */
    private RecyclerView mRecyclerView;
    private String type;
    private String lang;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_expandable_help);
        mContext = this;

        tool_bar = findViewById(R.id.tool_bar);

        final TextView title = tool_bar.findViewById(R.id.title);

        title.setText("Help Videos");

        setSupportActionBar(tool_bar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = mContext.getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        aq = new CRMAQuery(mContext);

        type = getIntent().getStringExtra("type");
        lang = getIntent().getStringExtra("lang");

        getHelpVideo(SessionUtil.getSessionId(mContext), id, mContext);
    }

    /**
     * Builds the request body from the session id, the id and the type and lang extras, and posts
     * it with a spinner shown while it runs. The callback fills the list on success, shows a toast
     * on an empty result and a connection dialog when there is no result.
     */
    private void getHelpVideo(String sessionId, String id, Context context) {

        // When the check fails, no request is made and the screen stays empty.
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
                jsonObject.put("Id", id);
                jsonObject.put("PageName", "");
                jsonObject.put("NavigationPosition", "MobileHelp");
                jsonObject.put("Summary", type);
                jsonObject.put("SEMetaTag", lang);

            } catch (JSONException e) {
                // If a put fails, the request still goes out with the fields added so far.
                e.printStackTrace();
            }

            aq.progress(progressDialog).post(url, jsonObject, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject result, AjaxStatus status) {

                    if (result != null) {

                        helpVideoBeanArrayList = ConversionHelper.getHelpDataList(result);
                        // Unlike the image screen, the empty case is an else, so exactly one of
                        // the list or the toast appears.
                        if (helpVideoBeanArrayList.size() > 0) {

                            // Looked up again on every successful response; findViewById returns
                            // the same view each time, so this only sets the field.
                            ExpandableVideoHelpActivity.this.mRecyclerView = findViewById(R.id.expandable_help);
                            // The adapter keeps this list reference, and each row reads its entry
                            // by position from it.
                            RecyclerDataAdapter recyclerDataAdapter = new RecyclerDataAdapter(helpVideoBeanArrayList);
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                            mRecyclerView.setAdapter(recyclerDataAdapter);
                            mRecyclerView.setHasFixedSize(true);
                            recyclerDataAdapter.notifyDataSetChanged();

                        } else {

                            Toast.makeText(aq.getContext(), "No Videos to show !!", Toast.LENGTH_LONG).show();
                        }

                    } else {

                        // A null result means the request failed: code -101 shows the
                        // slow-connection dialog, any other code the no-connection dialog.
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

            // The up button goes through onBackPressed, the same path as the back key, and the
            // item is then passed to the base class.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("Override")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /*Handle the back button*/
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Only the back key on key-down is consumed here; all other keys and actions go to the
            // base class.
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    onBackPressed();
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Outer list adapter: one row per help entry, each owning a nested RecyclerView for the
     * entry's files.
     */
    private class RecyclerDataAdapter extends RecyclerView.Adapter<RecyclerDataAdapter.MyViewHolder> {
        private final List<HelpVideoBean> helpVideoBeanList;
        /**
         * Shared by all rows and holding only the most recently created child adapter; it is
         * overwritten on each bind of a row with files and stays null until the first such bind.
         */
        private SubCategoryAdapter subCategoryAdapter;

        RecyclerDataAdapter(List<HelpVideoBean> categoryBeanList) {
            this.helpVideoBeanList = categoryBeanList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // attachToRoot is false because RecyclerView adds the row view itself; the parent is
            // passed so that layout params come from it.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_parent_child_listing2, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            final HelpVideoBean helpVideoBean = helpVideoBeanList.get(position);

            holder.categoryName.setText(helpVideoBean.getPageName());

            // The child list is set up only when the entry has files; otherwise the holder's child
            // list is cleared.
            if (helpVideoBeanList.get(position).getFilesArrayList().size() > 0) {

                holder.fileRecView.setLayoutManager(new LinearLayoutManager(mContext));
                subCategoryAdapter = new SubCategoryAdapter(helpVideoBeanList.get(position).getFilesArrayList());
                holder.fileRecView.setAdapter(subCategoryAdapter);
                holder.fileRecView.setHasFixedSize(true);
                // Every bind of a row with files starts the nested list hidden, so a recycled
                // holder that was expanded comes back collapsed.
                holder.fileRecView.setVisibility(View.GONE);
            } else {
                // Clearing the adapter keeps a recycled holder from showing the files of the entry
                // it held before.
                holder.fileRecView.setAdapter(null);
            }

            // A new listener replaces the old one on every bind, so it always acts on this
            // holder's current nested list. From any state other than VISIBLE, a tap shows the
            // list with an off-white header; from VISIBLE, it hides the list and restores white.
            holder.categoryName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.fileRecView.getVisibility() == View.VISIBLE) {
                        holder.fileRecView.setVisibility(View.GONE);
                        holder.categoryName.setBackgroundColor(getResources().getColor(R.color.white));
                    } else {
                        holder.fileRecView.setVisibility(View.VISIBLE);
                        holder.categoryName.setBackgroundColor(getResources().getColor(R.color.off_white));
                    }
                }
            });

            try {
                // Before any row with files is bound this field is null, and the
                // NullPointerException is caught and ignored. Otherwise it refreshes the last
                // child adapter created, which after binding a row without files belongs to an
                // earlier row.
                subCategoryAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                // no child adapter created yet
            }
        }

        @Override
        public int getItemCount() {
            return helpVideoBeanList.size();
        }

        /**
         * Finds the header text and the nested list once per inflated row, so binds do not search
         * the view tree.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            private final TextView categoryName;
            private final Context context;
            private final RecyclerView fileRecView;

            MyViewHolder(View itemView) {
                super(itemView);

                context = itemView.getContext();

                categoryName = itemView.findViewById(R.id.tv_parentName);
                fileRecView = itemView.findViewById(R.id.ll_child_items);
            }
        }
    }

    /**
     * Inner list adapter: one row per file of a single help entry, built fresh for each bind of an
     * entry that has files.
     */
    private class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.ExpandableVideoMyViewHolder> {
        private final List<Files> filesBeanList;

        SubCategoryAdapter(List<Files> productsBeanList) {
            this.filesBeanList = productsBeanList;
        }

        @NonNull
        @Override
        public ExpandableVideoMyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // Inflated without attaching, as RecyclerView adds the row itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_help_list, parent, false);

            return new ExpandableVideoMyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ExpandableVideoMyViewHolder holder, final int position) {

            final Files filesBean = filesBeanList.get(position);

            holder.fileName.setText(filesBean.getFileName());

            // A thumbnail is loaded only for these extensions. The match ignores case, so ".MTS"
            // also matches ".mts", and the leading dot is required: "mp4" does not match. Any
            // other extension shows the row's default gallery icon. A null extension throws here.
            if (filesBean.getFileExtension().equalsIgnoreCase(".mp4") || filesBean.getFileExtension().equalsIgnoreCase(".webm") || filesBean.getFileExtension().equalsIgnoreCase(".mkv")
                    || filesBean.getFileExtension().equalsIgnoreCase(".flv") || filesBean.getFileExtension().equalsIgnoreCase(".vob") || filesBean.getFileExtension().equalsIgnoreCase(".ogv")
                    || filesBean.getFileExtension().equalsIgnoreCase(".ogg") || filesBean.getFileExtension().equalsIgnoreCase(".drc") || filesBean.getFileExtension().equalsIgnoreCase(".gif")
                    || filesBean.getFileExtension().equalsIgnoreCase(".gifv") || filesBean.getFileExtension().equalsIgnoreCase(".mng") || filesBean.getFileExtension().equalsIgnoreCase(".avi")
                    || filesBean.getFileExtension().equalsIgnoreCase(".MTS") || filesBean.getFileExtension().equalsIgnoreCase(".M2TS") || filesBean.getFileExtension().equalsIgnoreCase(".mov")
                    || filesBean.getFileExtension().equalsIgnoreCase(".qt") || filesBean.getFileExtension().equalsIgnoreCase(".wmv") || filesBean.getFileExtension().equalsIgnoreCase(".yuv")
                    || filesBean.getFileExtension().equalsIgnoreCase(".rm") || filesBean.getFileExtension().equalsIgnoreCase(".rmvb") || filesBean.getFileExtension().equalsIgnoreCase(".asf")
                    || filesBean.getFileExtension().equalsIgnoreCase(".amv") || filesBean.getFileExtension().equalsIgnoreCase(".m4p") || filesBean.getFileExtension().equalsIgnoreCase(".m4v")
                    || filesBean.getFileExtension().equalsIgnoreCase(".mpg") || filesBean.getFileExtension().equalsIgnoreCase(".mpv") || filesBean.getFileExtension().equalsIgnoreCase(".m2v")
                    || filesBean.getFileExtension().equalsIgnoreCase(".svi") || filesBean.getFileExtension().equalsIgnoreCase(".3gp") || filesBean.getFileExtension().equalsIgnoreCase(".3g2")) {

                CRMImageUtil.setUpImage(holder.fileImage, filesBean.getFileURL(), R.drawable.dummy_product);
            } else {
                holder.fileImage.setImageResource(android.R.drawable.ic_menu_gallery);
            }

            // Only the name is clickable; the URL goes out as the "videoUrl" extra, which
            // ScreenVideosHelp reads in onCreate and streams.
            holder.fileName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    startActivity(new Intent(mContext, ScreenVideosHelp.class).putExtra("videoUrl", filesBean.getFileURL()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return filesBeanList.size();
        }

        @SuppressLint("SetTextI18n")
        class ExpandableVideoMyViewHolder extends RecyclerView.ViewHolder {
            private final ImageView fileImage;
            private final TextView fileName;

            ExpandableVideoMyViewHolder(View itemView) {
                super(itemView);

                fileName = itemView.findViewById(R.id.txtContinent);
                fileImage = itemView.findViewById(R.id.product_image);
            }

        }
    }
}
