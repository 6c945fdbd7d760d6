/*
 * Lists the employees who disliked one post. onCreate attaches an adapter over an empty list, then
 * loadAllLikers posts the post id and session id to the dislikes endpoint. On a reply the likers
 * field is replaced by the parsed list and the adapter is told to redraw. The adapter reads the
 * field on each call, so swapping the list is enough for it to see the new rows.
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

import com.androidquery.AQuery;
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

public class DisLikeActivity extends MassistBaseActivity {

    Context context;
    private SharedPreferences prefs;
    private CRMAQuery aq;
    private Toolbar tb;
    private RecyclerView mRecyclerView;
    /**
     * Starts empty so the adapter can be attached before the reply arrives. The callback replaces
     * it wholesale.
     */
    private List<LikerData> likers;
    private LikersAdapter likersAdapter;
    private LinearLayout linearLayout;
    /**
     * Id of the post whose dislikes are shown, taken from the launching intent and sent as the
     * "id" field of the request body.
     */
    private String postId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_likers);
        context = this;
        prefs = SessionUtil.getUserSessionPreferences(this);
        postId = getIntent().getStringExtra("postId");
        aq = new CRMAQuery(this);
        tb = (Toolbar) findViewById(R.id.tool_bar);
        TextView title = (TextView) tb.findViewById(R.id.title);
        title.setText("Disliked by");
        setSupportActionBar(tb);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable mDrawable = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        mDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(mDrawable);
        mRecyclerView = (RecyclerView) findViewById(R.id.likerList);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        likers = new ArrayList<>();
        likersAdapter = new LikersAdapter();
        mRecyclerView.setAdapter(likersAdapter);

        loadAllLikers(postId);
    }

    /**
     * Sends the id and the session id as a JSON body by POST. A JSONException while building the
     * body is only logged, and the request is still sent with whichever fields were set.
     */
    private void loadAllLikers(String id) {
        if (DialogUtil.checkInternetConnection(context)) {
            String url = URLConstants.BASE_URL + "Update/GetDisLikes";
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id", id);
                jsonObject.put("SessionId", SessionUtil.getSessionId(context));
            } catch (JSONException mE) {
                mE.printStackTrace();
            }
            final ProgressDialog pdialog = new ProgressDialog(context);
            pdialog.setMessage(CRMStringUtil.getString(context, R.string.loading));
            pdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pdialog.setIndeterminate(true);
            pdialog.setCancelable(false);
            pdialog.show();

            // AQuery dismisses the progress dialog when this callback runs.
            aq.progress(pdialog).post(url, jsonObject, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray json, AjaxStatus status) {
                    // A null reply leaves the list as it was and shows no dialog. Only the offline
                    // check shows the no-connection dialog.
                    if (json != null) {

                        likers = ConversionHelper.getLikerList(json);
                        likersAdapter.notifyDataSetChanged();
                        // Minimum height is 53 dp per row in pixels. For 4 rows at density 1.5: 53
                        // × 1.5 + 0.5 = 80, times 4 gives 320 px.
                        int listHeight = (int) (likers.size()
                                * (53 * getResources().getDisplayMetrics().density + 0.5f));
                        mRecyclerView.setMinimumHeight(listHeight);

                    }
                }
            });

        } else {
            DialogUtil.showNoConnectionDialog(context);
        }
    }


    /**
     * One row per LikerData, showing the employee's picture and name in the common_user_item
     * layout.
     */
    public class LikersAdapter extends RecyclerView.Adapter<LikersAdapter.LikerViewHolder> {

        @Override
        public int getItemCount() {
            return likers.size();
        }

        @Override
        public void onBindViewHolder(LikerViewHolder vh, int i) {
            // Picture and name are both set on every bind, so a recycled holder never keeps the
            // previous employee's image.
            LikerData bean = likers.get(i);
            // The picture is loaded only when it is present and is not the literal text "null".
            // Otherwise the image view shows the default icon.
            if (bean.getEmpProfilePic() != null && !"null".equalsIgnoreCase(bean.getEmpProfilePic())) {
                String img_url;
                img_url = bean.getEmpProfilePic();
                CRMImageUtil.setUpImage(vh.userImage, img_url, R.mipmap.ic_launcher);
            } else {
                vh.userImage.setImageResource(R.mipmap.ic_launcher);
            }
            vh.userName.setText(bean.getEmpName());

            vh.userName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        @Override
        public LikersAdapter.LikerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.common_user_item, viewGroup, false);
            return new LikerViewHolder(v);
        }

        public class LikerViewHolder extends RecyclerView.ViewHolder {
            protected TextView userName;
            protected ImageView userImage;

            public LikerViewHolder(View v) {
                super(v);
                userName = (TextView) v.findViewById(R.id.userName);
                userImage = (ImageView) v.findViewById(R.id.userProfilePic);
            }
        }
    }
    /**
     * The toolbar's up arrow acts as back, and the event still reaches super for the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
