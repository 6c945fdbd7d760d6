/*
 * Fetches one client's communication history for the logged-in employee and lists it in a
 * RecyclerView. onCreate reads the client id from the arguments Bundle. onCreateView sets up the
 * list and calls loadAllLikers, which sends an asynchronous JSON request through CRMAQuery behind
 * a blocking progress dialog. The callback replaces the likers list and then either shows the
 * no-data layout or attaches a new LikersAdapter. The adapter reads likers directly, so that field
 * is the state the two share. Each row formats its entry's date, hides empty optional fields and
 * can expand a block of companion employees.
 */
package com.eltatia.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.bean.ClientHistoryBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

public class HistoryFragment extends Fragment {

    private final String ClientID ="";
    private String pageTitle ="";
    private Toolbar tb;
    private View view =  null;
    private CRMAQuery aq;
    private RecyclerView mRecyclerView;
    private LikersAdapter likersAdapter;
    /**
     * The request callback replaces this list wholesale; LikersAdapter reads it through the field
     * on every call, so it always sees the latest assignment.
     */
    private List<ClientHistoryBean> likers;
    private String clientId;
    private LinearLayout linearLayout;
    private SharedPreferences prefs;
    Context context ;

    public HistoryFragment() {
    }

    public static HistoryFragment newInstance(String ClientId, String uficName) {
        HistoryFragment fragment = new HistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("clientId", ClientId);
        bundle.putString("pageTitle", uficName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument is stored in clientId, not in the final ClientID field, and clientId is the
        // value sent with the request.
        if (getArguments() != null) {
            clientId = getArguments().getString("clientId");
            pageTitle = getArguments().getString("pageTitle");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_history, container, false);
        context=getActivity();
        // This process-wide switch lets vector drawables referenced from resources inflate on
        // older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        prefs = SessionUtil.getUserSessionPreferences(context);

        aq = new CRMAQuery(getActivity());
        mRecyclerView = (RecyclerView)view.findViewById(R.id.likerList);
        // Declares that adapter changes do not alter the RecyclerView's own size, so it can skip
        // re-measuring itself on updates.
        mRecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The list starts empty so the field is never null; the request below fills it
        // asynchronously, after this method has already returned the view.
        likers = new ArrayList<ClientHistoryBean>();
        loadAllLikers(clientId);
        return view;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }
    /**
     * Runs only when a connection is available; offline, nothing is requested and no message is
     * shown, so the list stays empty.
     */
    private void loadAllLikers(String ClientId) {

        if(DialogUtil.checkInternetConnection(getActivity())) {
            // Both ids are concatenated into the query string exactly as given; a null clientId
            // becomes the text null.
            String GET_CLIENT_DET = URLConstants.BASE_URL + "Client/GetClientHistory?Client_Id="+ClientId+"&Emp_Id="+SessionUtil.getEmpId(getActivity());
            // The dialog cannot be cancelled, so the user waits for the request; passing it to
            // aq.progress lets the query library dismiss it when the call completes.
            android.app.ProgressDialog dialog = new android.app.ProgressDialog(context);
            dialog.setMessage(CRMStringUtil.getString(context, R.string.loading));
            dialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
            aq.progress(dialog).ajax(GET_CLIENT_DET, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray json, AjaxStatus status) {
                    // A null json means the request failed. Only status code -101 gets the
                    // slow-connection dialog; other failures leave the screen unchanged.
                    if (json != null) {
                         // The adapter created below reads this newly converted list through the
                         // field.
                         likers = ConversionHelper.getClientHistory(json);

                        // A response with zero entries replaces the list with the no_data_lay
                        // placeholder.
                        if(likers.size() == 0) {
                            mRecyclerView.setVisibility(View.GONE);
                            view.findViewById(R.id.no_data_lay).setVisibility(View.VISIBLE);
                        } else {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            view.findViewById(R.id.no_data_lay).setVisibility(View.GONE);
                            likersAdapter = new LikersAdapter();
                            mRecyclerView.setAdapter(likersAdapter);
                            likersAdapter.notifyDataSetChanged();
                            // The minimum height reserves 53dp per row: dp are converted to pixels
                            // with the display density plus 0.5, multiplied by the row count, then
                            // truncated. At density 2.0 with 3 entries: (53*2.0+0.5)*3 = 319.5,
                            // which is cast to 319 px.
                            int dimension = (int) ((53 * getResources().getDisplayMetrics().density + 0.5f) * likers.size());
                            mRecyclerView.setMinimumHeight(dimension);
                        }
                    } else if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                        DialogUtil.showSlowConnectionDialog(context);
                    }
                }
            });
        }
    }

    /**
     * Binds likers to history_item rows; every count and row lookup goes through the outer
     * fragment's likers field.
     */
    public class LikersAdapter extends RecyclerView.Adapter<LikersAdapter.LikerViewHolder> {

        @Override
        public int getItemCount() {
            return likers.size();
        }


        @Override
        public void onBindViewHolder(final LikerViewHolder vh, int i) {

            ClientHistoryBean user = likers.get(i);
            Date convertedDate = null;
            String commDate=user.getCommDate();
            // parse reads the timestamp from the start and ignores trailing text such as
            // fractional seconds. Since the input pattern has no millisecond field, the .SSS part
            // of the output is always 000. If the text does not match, convertedDate stays null
            // and the raw string is shown.
            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",Locale.US);
            try {
                convertedDate = input.parse(commDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat output = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss.SSS",Locale.US);
            String formattedDate = convertedDate != null ? output.format(convertedDate) : commDate;
            // Both texts pass through Html.fromHtml, so markup in server values is rendered rather
            // than shown as tags.
            vh.commEvent.setText(Html.fromHtml(user.getCommEvent()));
            vh.commDate.setText(Html.fromHtml(formattedDate));

            // A real null and the literal text null both hide the contact line.
            if(user.getContactPerson() == null || user.getContactPerson().equals("null")){
                vh.contactPerson.setVisibility(View.GONE);
            } else {
                vh.contactPerson.setVisibility(View.VISIBLE);
                vh.contactPerson.setText(Html.fromHtml("Contact Person: " + user.getContactPerson()));
            }

            // Only an exact empty string hides the remark; a remark of spaces still shows the
            // Remark: label.
            if(!user.getRemark().equals("")){
                vh.remark.setVisibility(View.VISIBLE);
                vh.remark.setText(Html.fromHtml("Remark: "+user.getRemark()));
            } else {
                vh.remark.setVisibility(View.GONE);
            }

            // Rows are recycled, so imageLayout is emptied before the companion entries are added
            // again; without removeAllViews, a reused holder would collect entries from earlier
            // bindings. The block starts collapsed on every bind.
            if(user.getAlongWithBeen()!=null && user.getAlongWithBeen().size()>0){
                vh.detailInfoLay.setVisibility(View.VISIBLE);
                vh.imageLayout.setVisibility(View.GONE);
                vh.imageLayout.removeAllViews();
                for(int i1=0;i1< user.getAlongWithBeen().size();i1++){
                    View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.attribute_item, null, false);
                    TextView text_view_attr_names = (TextView) view1.findViewById(R.id.alongName);
                    TextView text_view_attr_name = (TextView) view1.findViewById(R.id.alongJoin);
                    text_view_attr_names.setText(user.getAlongWithBeen().get(i1).getRemarks());
                    // isJoin is a text flag: any value other than true, in any letter case, reads
                    // as not joining.
                    if(user.getAlongWithBeen().get(i1).getIsJoin().equalsIgnoreCase("true")){
                        text_view_attr_name.setText(user.getAlongWithBeen().get(i1).getEmpName()+ " is joining");
                    } else {
                        text_view_attr_name.setText(user.getAlongWithBeen().get(i1).getEmpName()+ " is not joining");
                    }

                    vh.imageLayout.addView(view1);
                }

            }else{
                // The whole detail section is hidden when the companion list is null or empty.
                vh.detailInfoLay.setVisibility(View.GONE);
            }

            // Tapping the info row toggles the companion block. isShown reflects its current
            // visibility, and the down1 and down2 icons mark the collapsed and expanded states.
            // The listener is set anew on each bind.
            vh.alongWithLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(vh.imageLayout.isShown()){
                        vh.imageLayout.setVisibility(View.GONE);
                        vh.imageDown.setImageResource(R.drawable.down1);
                    }else{
                        vh.imageLayout.setVisibility(View.VISIBLE);
                        vh.imageDown.setImageResource(R.drawable.down2);
                    }
                }
            });
        }

        @Override
        public LikerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflating with the parent but attachToRoot false applies the parent's layout params
            // and leaves attaching the row to RecyclerView.
            View itemView = LayoutInflater.
                    from(viewGroup.getContext()).
                    inflate(R.layout.history_item, viewGroup, false);

            return new LikerViewHolder(itemView);
        }

        /**
         * Looks up each row's views once per holder, so binding does not search the view hierarchy
         * again.
         */
        public class LikerViewHolder extends RecyclerView.ViewHolder {
            protected TextView commEvent;
            protected TextView commDate;
            protected TextView remark, contactPerson, alongWith;
            protected RelativeLayout alongWithLayout, detailInfoLay;
            private final LinearLayout imageLayout;
            protected ImageView imageDown;

            public LikerViewHolder(View v) {
                super(v);
                commEvent =  (TextView) v.findViewById(R.id.commEvent);
                commDate =  (TextView) v.findViewById(R.id.commDate);
                remark =  (TextView) v.findViewById(R.id.remark);
                contactPerson =  (TextView) v.findViewById(R.id.contactPerson);
                alongWith =  (TextView) v.findViewById(R.id.alongWith);
                alongWithLayout  = (RelativeLayout)v.findViewById(R.id.lay_info);
                detailInfoLay  = (RelativeLayout)v.findViewById(R.id.detailInfoLay);
                imageDown  = (ImageView) v.findViewById(R.id.down_icon);
                imageLayout = (LinearLayout) v.findViewById(R.id.imageLayout);
            }
        }
    }
}
