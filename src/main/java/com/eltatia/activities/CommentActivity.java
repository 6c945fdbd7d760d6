/*
 * Shows one update's text and its comments, and lets the user post a new comment on it. onCreate
 * reads the update text and id from the launching intent, wires the send button and loads the list
 * through getCommentList. addNewComment posts the typed text, then reloads the list through
 * getCommentList whatever the server answered. The loaded list is shown by the inner adapter,
 * which draws avatars through the lazily built image loader. On back, the activity returns the
 * comment count to its caller when the list is not empty.
 */
package com.eltatia.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.bean.CommentBean;
import com.eltatia.common.CRMApplicationHelper;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CircularNetworkImageView;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.LruBitmapCache;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentActivity extends MassistBaseActivity {

    private Context context;
    private TextView textUpdateText;
    private CRMAQuery aq;
    private String updateId;
    /**
     * Starts as an empty list, so onBackPressed can read its size before any load finishes; each
     * successful load replaces it.
     */
    private List<CommentBean> commentsArrayList = new ArrayList<>();
    private RecyclerView recyclerView;
    private ImageView image;
    private EditText et_comment;
    private ImageView add_comment;
    private ImageLoader imageLoader;
    private LruBitmapCache cache;
    private RequestQueue requestQueue;

    /**
     * Returns null until getImageLoader has run once, since that method is where the cache is
     * created.
     */
    public LruBitmapCache getLruBitmapCache() {
        return cache;
    }

    /**
     * Holds the HTML text passed in the "updatedText" extra; it is rendered with Html.fromHtml in
     * onCreate.
     */
    private String strUpdateValue = "";
    /**
     * Shared by showProgressDialog and cancelProgressDialog; each showProgressDialog call replaces
     * it with a new dialog.
     */
    public ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        context = this;

        textUpdateText = (TextView) findViewById(R.id.update_text);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        TextView mTopToolbar = (TextView) toolbar.findViewById(R.id.title);
        mTopToolbar.setText("Comments");
        // Both extras must be set by the caller: the text is shown in the header, and updateId is
        // sent with every request below.
        strUpdateValue = getIntent().getStringExtra("updatedText");
        textUpdateText.setText(Html.fromHtml(strUpdateValue));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        aq = new CRMAQuery(this);
        updateId = getIntent().getStringExtra("updateId");
        recyclerView = (RecyclerView) findViewById(R.id.comment_rec_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        et_comment = (EditText) findViewById(R.id.et_comment);
        add_comment = (ImageView) findViewById(R.id.send_comment);
        add_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or blank-free empty field only gets an inline error; no request is
                // sent.
                if (TextUtils.isEmpty(et_comment.getText().toString())) {
                    et_comment.setError("Please add comment first.");
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            addNewComment();
                        }
                    });
                }
            }
        });
        // Called from onCreate on the main thread, so runOnUiThread runs the load at once rather
        // than queuing it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getCommentList();
            }
        });
    }

    /**
     * Posts the session id and update id, and expects a JSON array of comments back.
     */
    private void getCommentList() {
        if (DialogUtil.checkInternetConnection(context)) {
            String url = URLConstants.BASE_URL + "Update/GetComments";
            // This dialog is local and handed to the query object, which shows and dismisses it
            // around the request, so it does not touch the progressDialog field.
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(CRMStringUtil.getString(context, R.string.loading));
            Map<String, String> input = new HashMap<>();
            input.put("SessionId", SessionUtil.getSessionId(this));
            input.put("id", updateId);

            aq.progress(progressDialog).ajax(url, input, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray jsonArray, AjaxStatus status) {
                    if (jsonArray != null) {
                        commentsArrayList = ConversionHelper.getCommentList(jsonArray);
                        // An empty result only hides the list; the previous adapter is kept but
                        // not visible.
                        if (commentsArrayList.size() == 0) {
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            // A new adapter is built on every load and takes the fresh list by
                            // reference.
                            CommentsAdapter recyclerAdapter = new CommentsAdapter(commentsArrayList);
                            recyclerView.setAdapter(recyclerAdapter);
                            recyclerAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Status code -101 gets the slow-connection dialog, and any other null
                        // result gets the no-connection dialog.
                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                            DialogUtil.showSlowConnectionDialog(CommentActivity.this);
                        } else {
                            DialogUtil.showNoConnectionDialog(CommentActivity.this);
                        }
                    }
                }
            });
        } else {
            // With no connection detected, no request is made and the list keeps whatever it
            // showed before.
            DialogUtil.showNoConnectionDialog(context);
        }
    }

    /**
     * Uses the shared progressDialog field instead of the query's own progress handling, and
     * cancels it itself in the callback.
     */
    private void addNewComment() {
        if (DialogUtil.checkInternetConnection(context)) {
            showProgressDialog();
            String url = URLConstants.BASE_URL + "Update/Add_Comment/";
            Map<String, Object> input = new HashMap<>();
            input.put("SessionId", SessionUtil.getSessionId(context));
            input.put("UpdateID", updateId);
            // The text is sent as typed; it is cleared only after the server answers.
            input.put("Comment", et_comment.getText().toString());
            aq.ajax(url, input, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject object, AjaxStatus status) {
                    // Reload the list whatever the result, then reset the input
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getCommentList();
                        }
                    });
                    cancelProgressDialog();
                    et_comment.setText("");
                    // Hides the keyboard only when some view has focus; with nothing focused there
                    // is no window token to pass.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    View focusedView = getCurrentFocus();
                    if (focusedView != null) {
                        imm.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            });
        } else {
            // Without a connection the typed text stays in the field so the user can retry.
            DialogUtil.showNoConnectionDialog(context);
        }
    }

    /**
     * Binds each CommentBean to one row of item_comments; it reads from the list it was built
     * with, so later changes to commentsArrayList show only after a new adapter is set.
     */
    class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.MyViewHolder> {

        private final List<CommentBean> commentBeanList;

        public CommentsAdapter(List<CommentBean> commentBeanList) {
            this.commentBeanList = commentBeanList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comments, parent, false);
            return new MyViewHolder(mView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            CommentBean bean = commentBeanList.get(position);
            // Appends a separator to the name, so a name "X" shows as "X : " before the message.
            String nameFirst = bean.getName() + " : ";
            holder.name.setText(nameFirst);
            holder.message.setText(bean.getMessage());
            String image = bean.getImage();
            // All rows share the one ImageLoader from the activity, so avatars fetched once are
            // served from its bitmap cache.
            holder.image.setImageUrl(image, getImageLoader());
        }

        @Override
        public int getItemCount() {
            return commentBeanList.size();
        }

        /**
         * Looks up each row's views once so binding does not search the layout again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public CircularNetworkImageView image;
            public TextView message;
            public TextView name;

            private final LinearLayout layout;

            public MyViewHolder(View view) {
                super(view);
                image = (CircularNetworkImageView) view.findViewById(R.id.image);
                name = (TextView) view.findViewById(R.id.title);
                message = (TextView) view.findViewById(R.id.desc);
                layout = (LinearLayout) view.findViewById(R.id.layout);
            }
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is handled exactly like the back key, so it also returns the
        // count.
        if (item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Intent intent=new Intent();
        // Only a non-empty list sets RESULT_OK with "listSize"; with zero comments no result is
        // set and the caller gets the default cancelled result.
        if (commentsArrayList!=null && commentsArrayList.size()>0){
            intent.putExtra("listSize",commentsArrayList.size());
            setResult(RESULT_OK,intent);
        }

        finish();
        super.onBackPressed();
    }

    protected void showProgressDialog() {
        // On API level 11 and above the dialog uses the device's light theme; older levels get the
        // default style.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            progressDialog = new ProgressDialog(this, android.app.AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        } else {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage("Please wait...");
        progressDialog.setIcon(0);

        // Not cancelable, so it stays until cancelProgressDialog runs in the post callback.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    protected void cancelProgressDialog() {
        // Guards calls made before showProgressDialog has created any dialog.
        if (progressDialog != null)
            progressDialog.cancel();
    }

    /**
     * Builds the ImageLoader and its cache on first call and reuses both afterwards; the request
     * queue is fetched on every call but only used when the loader is first created.
     */
    public ImageLoader getImageLoader() {
        requestQueue = CRMApplicationHelper.application().getRequestQueue();
        if (imageLoader == null) {
            if (cache == null)
                cache = new LruBitmapCache();
            imageLoader = new ImageLoader(requestQueue, cache);
        }
        return this.imageLoader;
    }
}
