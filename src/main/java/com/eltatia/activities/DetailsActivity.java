/*
 * Shows one client's details by chaining three requests. The update id passed in the "postId"
 * extra goes to a dashboard lookup, whose reply fills the client id, employee id and name fields.
 * That callback starts the client request, which fills the phone and email spinners and then
 * starts the history request, which fills the recycler view. Each step starts only inside the
 * previous step's success callback, so the history request never runs before client_id and emp_id
 * are set. LikersAdapter reads the likers field, and the two spinner adapters write the shared
 * selectedPhone and selectedEmail fields as their rows are drawn.
 */
package com.eltatia.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.bean.AlongWithBean;
import com.eltatia.bean.ClientHistoryBean;
import com.eltatia.bean.ContactDataBean;
import com.eltatia.bean.EmailDataBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.solovyev.android.views.llm.LinearLayoutManager;

public class DetailsActivity extends MassistBaseActivity {

    Context context;
    private CRMAQuery aq;
    private Toolbar tb;
    private Spinner contactSpinner;
    private Spinner emailSpinner;
    private RecyclerView mRecyclerView;
    /**
     * Null until the history request returns. The adapter is attached only after that, so
     * getItemCount never runs against a null list.
     */
    private List<ClientHistoryBean> likers;
    private LikersAdapter likersAdapter;
    /**
     * Replaced, not appended to, each time the client request returns.
     */
    private List<ContactDataBean> phoneBeanArrayList = new ArrayList<>();
    private List<EmailDataBean> emailBeanArrayList = new ArrayList<>();
    /**
     * Hold the text of the most recently drawn spinner row, written from the adapters' getView
     * methods rather than from a selection listener.
     */
    private String selectedEmail;
    private String selectedPhone;
    /**
     * Filled from the first response and read later by getClientHistory when it builds its query
     * string.
     */
    private String client_id;
    private String emp_id;
    private String client_name;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        context = this;
        aq = new CRMAQuery(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        tb = (Toolbar) findViewById(R.id.tool_bar);
        TextView title = (TextView) tb.findViewById(R.id.title);
        title.setText("Client Details");
        setSupportActionBar(tb);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable mDrawable = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        // SRC_IN keeps the arrow's shape but replaces its colour with white, before the drawable
        // becomes the up indicator.
        mDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(mDrawable);
        contactSpinner = (Spinner) findViewById(R.id.spinner_contact);
        emailSpinner = (Spinner) findViewById(R.id.spinner_email);
        mRecyclerView = (RecyclerView) findViewById(R.id.likerList);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // This local hides the client_id field and is passed on as an update id. The field stays
        // unset until the lookup below answers.
        String client_id = getIntent().getStringExtra("postId");
        getClientIdFromUpdateId(client_id);
    }


    /**
     * First link of the chain: it resolves an update id into the client id, employee id and client
     * name, shows the name, then hands the client id to getClientDetails.
     */
    private void getClientIdFromUpdateId(String updateId) {
        if (DialogUtil.checkInternetConnection(context)) {
            String url = URLConstants.BASE_URL + "Dashboard/GetClientDtlsByUpdateID" + "?Client_Id=" + updateId;
            ProgressDialog pdialog = new ProgressDialog(this);
            pdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pdialog.setIndeterminate(true);
            pdialog.setCancelable(false);
            pdialog.setMessage(CRMStringUtil.getString(context, R.string.loading));

            // AQuery shows the progress dialog while the request runs and dismisses it when the
            // callback fires.
            aq.progress(pdialog).ajax(url, null, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject json, AjaxStatus status) {
                    if (json != null) {
                        try {

                            // A missing key throws JSONException, which is only logged, so the
                            // chain stops here with no message to the user.
                            client_id = json.getString("ClientId");
                            emp_id = json.getString("Emp_Id");
                            client_name = json.getString("ClientName");
                            ((TextView)findViewById(R.id.client_name)).setText("Details of "+client_name);
                            // Calling from inside the callback guarantees the second request
                            // starts only after the lookup has succeeded.
                            getClientDetails(client_id);

                        } catch (JSONException mE) {
                            mE.printStackTrace();
                        }

                    } else {
                        // Code -101 gets the slow-connection dialog. Any other failure without a
                        // body gets the no-connection dialog.
                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                            DialogUtil.showSlowConnectionDialog(DetailsActivity.this);
                        } else {
                            DialogUtil.showNoConnectionDialog(DetailsActivity.this);
                        }
                    }
                }
            });

        } else {
            // Without connectivity no request is made and the chain ends at this step.
            DialogUtil.showNoConnectionDialog(context);
        }
    }

    /**
     * Second link: fetches the client record, turns its phone and email arrays into bean lists for
     * the spinners, then starts the history request.
     */
    private void getClientDetails(String client_id) {
        if (DialogUtil.checkInternetConnection(context)) {
            String url = URLConstants.BASE_URL + "Client/GetClient" + "?Client_Id=" + client_id;
            ProgressDialog pdialog = new ProgressDialog(this);
            pdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pdialog.setIndeterminate(true);
            pdialog.setCancelable(false);
            pdialog.setMessage(CRMStringUtil.getString(context, R.string.loading));

            aq.progress(pdialog).ajax(url, null, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray json, AjaxStatus status) {
                    if (json != null) {
                        try {

                            // Only the first element of the response array is read. An empty array
                            // throws JSONException, which is logged and stops the chain before the
                            // spinners and history load.
                            JSONArray contactArray = json.getJSONObject(0).getJSONArray("Phone");
                            JSONArray emailArray = json.getJSONObject(0).getJSONArray("Email");
                            phoneBeanArrayList = ConversionHelper.getContactListData(contactArray);
                            emailBeanArrayList = ConversionHelper.getEmailList(emailArray);
                            fillSpinnerData(phoneBeanArrayList, emailBeanArrayList);
                            // Takes no arguments; it reads the client_id and emp_id fields set by
                            // the first callback, not the parameter of this method.
                            getClientHistory();

                        } catch (JSONException mE) {
                            mE.printStackTrace();
                        }

                    } else {
                        // A failed client request gets the same split between the slow-connection
                        // and no-connection dialogs as the lookup.
                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                            DialogUtil.showSlowConnectionDialog(DetailsActivity.this);
                        } else {
                            DialogUtil.showNoConnectionDialog(DetailsActivity.this);
                        }
                    }
                }
            });

        } else {
            DialogUtil.showNoConnectionDialog(context);
        }
    }


    /**
     * Last link: loads the contact history for the client and employee pair and shows it in the
     * recycler view, or a toast when there is none.
     */
    private void getClientHistory() {
        if (DialogUtil.checkInternetConnection(context)) {
            String url = URLConstants.BASE_URL + "Client/GetClientHistory" + "?Client_Id=" + client_id + "&Emp_Id=" + emp_id;
            final ProgressDialog pdialog = new ProgressDialog(context);
            pdialog.setMessage(CRMStringUtil.getString(context, R.string.loading));
            pdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pdialog.setIndeterminate(true);
            pdialog.setCancelable(false);
            pdialog.show();

            aq.progress(pdialog).ajax(url, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray json, AjaxStatus status) {
                    if (json != null) {

                        // The whole list is replaced on each reply.
                        likers = ConversionHelper.getClientHistory(json);
                        // An empty history attaches no adapter, so the recycler view keeps
                        // whatever it showed before, and only a toast appears.
                        if (likers.size() == 0) {
                            Toast.makeText(DetailsActivity.this, "No History Found !!", Toast.LENGTH_SHORT).show();
                        } else {
                            // A new adapter is attached for each non-empty reply. It reads likers
                            // directly, so the notifyDataSetChanged call only asks for a redraw.
                            likersAdapter = new LikersAdapter();
                            mRecyclerView.setAdapter(likersAdapter);
                            likersAdapter.notifyDataSetChanged();
                            // Minimum height is 53 dp per row converted to pixels, with 0.5 added
                            // to each row before the int cast truncates the total. For 3 rows at
                            // density 2.0: 53 × 2 + 0.5 = 106.5, times 3 gives 319.5, cast to 319
                            // px.
                            int listHeight = (int) (likers.size()
                                    * (53 * getResources().getDisplayMetrics().density + 0.5f));
                            mRecyclerView.setMinimumHeight(listHeight);
                        }

                    } else {
                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                            DialogUtil.showSlowConnectionDialog(DetailsActivity.this);
                        } else {
                            DialogUtil.showNoConnectionDialog(DetailsActivity.this);
                        }
                    }
                }
            });

        } else {
            DialogUtil.showNoConnectionDialog(context);
        }
    }

    /**
     * Binds one history entry per row from the likers field. Each bind resets every view in the
     * row because holders are recycled between positions.
     */
    public class LikersAdapter extends RecyclerView.Adapter<LikersAdapter.LikerViewHolder> {

        @Override
        public int getItemCount() {
            return likers.size();
        }

        @Override
        public void onBindViewHolder(final LikerViewHolder vh, int i) {
            ClientHistoryBean bean = likers.get(i);

            String startDate = bean.getCommDate();
            // Converts the server timestamp into month/day/year form with milliseconds appended.
            // The input pattern has no milliseconds, so a successfully parsed value always ends in
            // .000.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            Date date = null;
            try {
                date = inputFormat.parse(startDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss.SSS", Locale.US);
            String strDate = outputFormat.format(date);
            // The event text and the date both pass through Html.fromHtml, so markup in them is
            // rendered rather than shown as text.
            vh.commEvent.setText(Html.fromHtml(bean.getCommEvent()));
            vh.commDate.setText(Html.fromHtml(strDate));
            // A Java null and the literal text "null" both hide the contact person line.
            if (bean.getContactPerson() == null || bean.getContactPerson().equals("null")) {
                vh.contactPerson.setVisibility(View.GONE);
            } else {
                vh.contactPerson.setVisibility(View.VISIBLE);
                vh.contactPerson.setText(Html.fromHtml("Contact Person: " + " " + bean.getContactPerson()));
            }
            // Only an exactly empty remark is hidden; a remark made of spaces is still shown with
            // its label.
            if (!bean.getRemark().equals("")) {
                vh.remark.setVisibility(View.VISIBLE);
                vh.remark.setText(Html.fromHtml("Remark: " + " " + bean.getRemark()));
            } else {
                vh.remark.setVisibility(View.GONE);
            }
            // Rows with along-with entries show the expandable section, which starts collapsed
            // with the down1 arrow on every bind.
            if (bean.getAlongWithBeen() != null && bean.getAlongWithBeen().size() > 0) {
                vh.detailInfoLay.setVisibility(View.VISIBLE);
                vh.imageLayout.setVisibility(View.GONE);
                vh.imageDown.setImageResource(R.drawable.down1);
                // Clearing first stops a recycled holder from keeping rows that were added for an
                // earlier item.
                vh.imageLayout.removeAllViews();
                for (int i1 = 0; i1 < bean.getAlongWithBeen().size(); i1++) {
                    LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                    View view = inflater.inflate(R.layout.attribute_item, null, false);
                    TextView alongUserName = (TextView) view.findViewById(R.id.alongName);
                    TextView isAlongJoin = (TextView) view.findViewById(R.id.alongJoin);
                    // The first line of each inner row shows the entry's remarks. The second line
                    // combines the employee name with the join flag.
                    alongUserName.setText(bean.getAlongWithBeen().get(i1).getRemarks());
                    // The join flag is a string. Only "true", in any letter case, counts as
                    // joining; every other value reads as not joining.
                    if (bean.getAlongWithBeen().get(i1).getIsJoin().equalsIgnoreCase("true")) {
                        isAlongJoin.setText(bean.getAlongWithBeen().get(i1).getEmpName() + " is joining");
                    } else {
                        isAlongJoin.setText(bean.getAlongWithBeen().get(i1).getEmpName() + " is not joining");
                    }
                    vh.imageLayout.addView(view);
                }
            } else {
                // The hidden section keeps any child rows it had. They are cleared on the next
                // bind that has entries.
                vh.detailInfoLay.setVisibility(View.GONE);
            }
            // Toggles the inner list on tap and swaps the arrow between down1 and down2. isShown
            // also checks ancestor visibility. The expanded state is lost on rebind because
            // binding collapses it again.
            vh.alongWithLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (vh.imageLayout.isShown()) {
                        vh.imageLayout.setVisibility(View.GONE);
                        vh.imageDown.setImageResource(R.drawable.down1);
                    } else {
                        vh.imageLayout.setVisibility(View.VISIBLE);
                        vh.imageDown.setImageResource(R.drawable.down2);
                    }
                }
            });

        }

        @Override
        public LikersAdapter.LikerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.history_item, viewGroup, false);
            return new LikerViewHolder(v);
        }

        public class LikerViewHolder extends RecyclerView.ViewHolder {
            protected TextView commEvent;
            protected TextView commDate;
            protected TextView remark;
            protected TextView contactPerson;
            protected TextView alongWith;
            protected RelativeLayout alongWithLayout;
            protected RelativeLayout detailInfoLay;
            private final LinearLayout imageLayout;
            protected ImageView imageDown;

            public LikerViewHolder(View v) {
                super(v);
                commEvent = (TextView) v.findViewById(R.id.commEvent);
                commDate = (TextView) v.findViewById(R.id.commDate);
                remark = (TextView) v.findViewById(R.id.remark);
                contactPerson = (TextView) v.findViewById(R.id.contactPerson);
                alongWith = (TextView) v.findViewById(R.id.alongWith);
                alongWithLayout = (RelativeLayout) v.findViewById(R.id.lay_info);
                detailInfoLay = (RelativeLayout) v.findViewById(R.id.detailInfoLay);
                imageDown = (ImageView) v.findViewById(R.id.down_icon);
                imageLayout = (LinearLayout) v.findViewById(R.id.imageLayout);
            }
        }
    }

    /***
     * to fill contact data in spinner
     * @param contactInfoList
     */
    private void fillSpinnerData(final List<ContactDataBean> contactInfoList, final List<EmailDataBean> emailInfoList) {
        // BaseAdapter's dropdown view defaults to getView, so both adapters draw every row through
        // getView, whether the spinner is closed or open.
        final CustomContactAdapter contactAdapter = new CustomContactAdapter(context, contactInfoList);
        contactSpinner.setAdapter(contactAdapter);
        // The listener bodies are empty, so choosing a number changes nothing else in the activity
        // beyond the spinner's own display.
        contactSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        final CustomEmailAdapter emailAdapter = new CustomEmailAdapter(getApplicationContext(), emailInfoList);
        emailSpinner.setAdapter(emailAdapter);
        emailSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * Inflates a new row on every call instead of reusing the passed-in view. Rows are addressed
     * by index only, since getItem returns null and getItemId returns 0.
     */
    public class CustomContactAdapter extends BaseAdapter {

        Context context;
        List<ContactDataBean> mobileList;
        LayoutInflater inflter;

        public CustomContactAdapter(Context applicationContext, List<ContactDataBean> mobile) {
            this.context = applicationContext;
            this.mobileList = mobile;
            inflter = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {
            return mobileList.size();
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
        public View getView(final int position, View view, ViewGroup viewGroup) {
            view = inflter.inflate(R.layout.phone_spinner_item, null);
            ContactDataBean bean = mobileList.get(position);
            TextView phoneNo = (TextView) view.findViewById(R.id.contact);
            phoneNo.setText(bean.getPhone());
            // Each render overwrites the shared selectedPhone field, so it holds whichever row was
            // drawn last.
            selectedPhone = phoneNo.getText().toString();
            ImageView phoneIcon=(ImageView)view.findViewById(R.id.call);
            ImageView editIcon=(ImageView)view.findViewById(R.id.edit_contact);
            // The phone row layout carries call and edit icons. Both are hidden here, so the
            // spinner only lists numbers.
            phoneIcon.setVisibility(View.GONE);
            editIcon.setVisibility(View.GONE);
            return view;
        }
    }


    public class CustomEmailAdapter extends BaseAdapter {

        Context context;
        List<EmailDataBean> emailList;
        LayoutInflater inflter;

        public CustomEmailAdapter(Context applicationContext, List<EmailDataBean> email) {
            this.context = applicationContext;
            this.emailList = email;
            inflter = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {
            return emailList.size();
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
        public View getView(final int position, View view, ViewGroup viewGroup) {
            view = inflter.inflate(R.layout.custom_spinner_item, null);
            EmailDataBean bean = emailList.get(position);
            TextView emailId = (TextView) view.findViewById(R.id.txtContinent);
            emailId.setText(bean.getEmailId());
            // Each render overwrites the shared selectedEmail field, so it holds whichever row was
            // drawn last.
            selectedEmail = emailId.getText().toString();
            return view;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as back. The call still falls through to super, whose return
        // value becomes the result.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
