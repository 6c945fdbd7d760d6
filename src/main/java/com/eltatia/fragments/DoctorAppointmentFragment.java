/*
 * Shows a doctor-address web page for one client inside an embedded WebView. The client id and
 * page title travel in the arguments Bundle built by newInstance and are read back in onCreate.
 * onCreateView then appends the client id and the current session id to the page URL and loads it.
 * myWebClient keeps every followed link inside the same WebView and drives the progress bar: the
 * bar is shown when a navigation is intercepted and hidden when any page finishes.
 */
package com.eltatia.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.adapters.DoctorAppointmentAdapter;
import com.eltatia.bean.DoctorApptBean;
import com.eltatia.bean.DoctorScheduleDay;
import com.eltatia.bean.DoctorScheduleandVisit;
import com.eltatia.common.URLConstants;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;

public class DoctorAppointmentFragment extends Fragment {
    private Context context;
    private String ClientID ="";
    private String pageTitle ="";
    private RecyclerView recyclerViewDocAppoint;
    private DoctorAppointmentAdapter doctorAppointmentAdapter;
    private final ArrayList<DoctorApptBean> doctorApptBeanArrayList = new ArrayList<>();
    private final ArrayList<DoctorScheduleDay> doctorScheduleBeanArrayList = new ArrayList<>();
    private final ArrayList<DoctorScheduleandVisit> doctorScheduleVisitBeanArrayList= new ArrayList<>();
    private View view =  null;
    private CRMAQuery aq;

    private Toolbar tb;
    private WebView mWebView;
    private ProgressBar pb_per;

    /**
     * Arguments go into a Bundle rather than constructor fields so the framework can hand them
     * back when it recreates the fragment.
     */
    public static DoctorAppointmentFragment newInstance(String ClientId, String uficName) {
        DoctorAppointmentFragment fragment = new DoctorAppointmentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("clientId", ClientId);
        bundle.putString("pageTitle", uficName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the fragment was built without newInstance, and then both
        // fields keep their empty-string defaults; a missing key makes getString return null
        // instead.
        if (getArguments() != null) {
            ClientID = getArguments().getString("clientId");
            pageTitle = getArguments().getString("pageTitle");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_doctor_appointment, container, false);
        // The hosting activity serves as the Context for the resources, the query helper, the
        // session lookup and the connectivity check below.
        context = getActivity();

        Drawable upArrow = context.getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(context.getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_IN);

        
        recyclerViewDocAppoint = view.findViewById(R.id.expandable_help);

        /*To check webview and load url */

        aq = new CRMAQuery(context);
        mWebView = (WebView)view.findViewById(R.id.web_view_doc_apptmt);
        pb_per = (ProgressBar)view.findViewById(R.id.progressBar_book1);

        // The client is installed before loadUrl, so the first load and every later link both pass
        // through myWebClient.
        mWebView.setWebViewClient(new myWebClient());
        WebSettings webSettings = mWebView.getSettings();
        if(webSettings != null) {
            // With caching off, each visit fetches the page from the server again; JavaScript is
            // enabled for the page's own scripts.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setJavaScriptEnabled(true);
        }
        mWebView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        mWebView.getSettings().setLoadWithOverviewMode(false);
        mWebView.getSettings().setSupportMultipleWindows(true);

        // When offline, nothing is loaded and only a long toast appears; the WebView stays blank
        // until the view is created again.
        if (DialogUtil.checkInternetConnection(getActivity())) {
            mWebView.loadUrl(URLConstants.WEB_VIEW_BASE_URL + "/externalreport/DoctorAddress.aspx?tokenkey=" + SessionUtil.getSessionId(context) + "&Client_Id=" + ClientID);
        } else {
            Toast.makeText(getActivity(), R.string.no_internet_connection, Toast.LENGTH_LONG).show();
        }


        return view;
    }


    /**
     * Keeps navigation inside this WebView and shows or hides pb_per around page loads.
     */
    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Returning true tells the WebView the app has handled the URL, so it does not pass it on;
         * the bar made visible here is hidden again in onPageFinished.
         */
        @Override
        // show the web page in webview but not in web browser
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            pb_per.setVisibility(View.VISIBLE);
            view.loadUrl(url);
            return true;
        }

        /**
         * This runs for every completed load, including the first one, which never went through
         * shouldOverrideUrlLoading.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            pb_per.setVisibility(View.GONE);

        }
    }
}
