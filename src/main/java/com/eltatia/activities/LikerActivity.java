/*
 * Shows the users who liked one post, named by the "postId" extra. onCreate builds the toolbar and
 * an empty list, then loadAllLikers posts the post id and session id and waits for a JSON array
 * reply. The reply replaces the activity's likers list. LikersAdapter reads that same field on
 * every call, so each notifyDataSetChanged redraws the rows from the new list. Offline or failed
 * requests show a connection dialog instead.
 */
package com.eltatia.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.bean.LikerData;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LikerActivity extends MassistBaseActivity {
    private LinearLayout linearLayout;
    Context context;
    private RecyclerView mRecyclerView;
    private LikersAdapter likersAdapter;
    /**
     * Replaced as a whole when the reply arrives rather than filled in place. The adapter always
     * reads this field, so it never keeps a stale copy.
     */
    private List<LikerData> likers;
    private SharedPreferences prefs;
    private Toolbar tb;
    private String postId;
    /**
     * One query helper is made per activity and is used by loadAllLikers.
     */
    private CRMAQuery aq;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_likers);
        context = this;
        prefs = SessionUtil.getUserSessionPreferences(this);
        // getStringExtra returns null when the extra is missing, and that null is passed on
        // unchanged to the request body.
        postId = getIntent().getStringExtra("postId");
        aq=new CRMAQuery(this);


        tb = findViewById(R.id.tool_bar);
        TextView title = tb.findViewById(R.id.title);
        title.setText("Liked by");
        setSupportActionBar(tb);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The stock back arrow is tinted white so it shows on the toolbar.
        final Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        mRecyclerView = findViewById(R.id.likerList);
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The list and adapter are set up before the request starts. Until the reply comes,
        // getItemCount sees an empty list and no rows are drawn.
        likers = new ArrayList<>();
        likersAdapter = new LikersAdapter();
        mRecyclerView.setAdapter(likersAdapter);
        loadAllLikers(postId);
    }

    /**
     * Checks connectivity first. Only when online does it build the JSON body, show a blocking
     * spinner and send the POST. Rows appear only after the callback.
     */
    private void loadAllLikers(String postId) {
        boolean isConnected = DialogUtil.checkInternetConnection(context);
        if (isConnected) {
            String url = URLConstants.BASE_URL + "Update/GetLikes";
            JSONObject jsonObject = new JSONObject();
            // If building the body fails, the trace is printed and the request still goes out with
            // whatever keys were set.
            try {
                jsonObject.put("id", postId);
                jsonObject.put("SessionId", SessionUtil.getSessionId(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }

                // setCancelable(false) stops the user from dismissing the spinner while the
                // request runs. The dialog is passed to the query through progress().
                final ProgressDialog progressDialog = new ProgressDialog(context);
                progressDialog.setMessage(CRMStringUtil.getString(context,R.string.loading));
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.show();

                aq.progress(progressDialog).post(url, jsonObject, JSONArray.class, new AjaxCallback<JSONArray>() {
                    @Override
                    public void callback(String url, JSONArray object, AjaxStatus status) {
                        if(object!=null) {
                            // The converted list replaces the old one, and the notify call after
                            // it makes the adapter redraw from it.
                            likers = ConversionHelper.getLikerList(object);
                            likersAdapter.notifyDataSetChanged();

                            // The minimum height is about 53dp for each liker, turned into pixels
                            // with rounding. At density 2.0 one item is 53 × 2 + 0.5 = 106.5 px,
                            // so 4 likers give (int) 426.0 = 426 px.
                            float scale = getResources().getDisplayMetrics().density;
                            float itemHeight = 53 * scale + 0.5f;
                            int listHeight = (int) (itemHeight * likers.size());
                            mRecyclerView.setMinimumHeight(listHeight);

                        }else {
                            // A null reply with status code -101 shows the slow-connection dialog.
                            // Any other failure shows the no-connection dialog.
                            if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                                DialogUtil.showSlowConnectionDialog(LikerActivity.this);
                            } else {
                                DialogUtil.showNoConnectionDialog(LikerActivity.this);
                            }
                        }
                    }
                });
            } else {
                // With no connection, no request is sent and the list stays empty.
                DialogUtil.showNoConnectionDialog(context);
            }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int iId = item.getItemId();
        // The toolbar's up arrow behaves like the back key.
        if (iId == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Inner class, so it reads the outer likers field directly. It has no list of its own.
     */
    public class LikersAdapter extends RecyclerView.Adapter<LikersAdapter.LikerViewHolder> {


        @Override
        public int getItemCount() {
            return likers.size();
        }

        @Override
        public void onBindViewHolder(LikerViewHolder holder, int i) {
            // The position comes from the RecyclerView, so it lies within likers.size() as given
            // by getItemCount.
            LikerData ld = likers.get(i);
            // The picture is loaded only when the value is non-null and is not the text "null" in
            // any letter case. Otherwise the row's image view shows the default image.
            if (ld.getEmpProfilePic() != null && !("null".equalsIgnoreCase(ld.getEmpProfilePic()))) {
                String profilePic = ld.getEmpProfilePic();
                CRMImageUtil.setUpImage(holder.userImage, profilePic,R.mipmap.ic_launcher);
            } else {
                holder.userImage.setImageResource(R.mipmap.ic_launcher);
            }
            holder.userName.setText(ld.getEmpName());

            holder.userName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        @Override
        public LikerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // attachToRoot is false because the RecyclerView attaches the row view itself.
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.common_user_item, viewGroup, false);

            return new LikerViewHolder(itemView);
        }

        /**
         * Finds the name and picture views once per inflated row, so later binds reuse them.
         */
        public class LikerViewHolder extends RecyclerView.ViewHolder {

            protected TextView userName;

            protected ImageView userImage;


            public LikerViewHolder(View v) {
                super(v);
                userName = (TextView)  v.findViewById(R.id.userName);
                userImage = (ImageView)  v.findViewById(R.id.userProfilePic);
            }
        }
    }

}
