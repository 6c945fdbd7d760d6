/*
 * Shows a web page inside a fragment. newInstance packs a client id, title and URL into the
 * arguments. onCreateView reads them together with the stored session tokens, sets up the WebView
 * and loads the URL. The nested myWebClient routes link clicks and, when a page from the target
 * origin finishes loading, passes the tokens to that page's GetTokenFromAndroid script function.
 * onPause and onResume forward the lifecycle to the WebView; for a page titled Dashboard they also
 * time the visit and push a usage log when the ApplicationUsageAnalytics admin setting exists.
 */
package com.eltatia.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.eltatia.R;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import java.util.Calendar;

public class WebViewFragment extends Fragment {
    WebView mWebView;
    View view;
    private String title = "";
    private String targetURL = "";
    private final Uri mCapturedImageURI = null;
    private ValueCallback<Uri[]> mFilePathCallback;
    private ValueCallback<Uri> mUploadMessage;
    private long startTimeOnPage;
    private View fragmentView;
    private String accessToken;
    private String expiresIn;
    private TextView noDataAvailable;
    ProgressBar pb_per;
    private boolean taskDone;
    private boolean isVertical;
    private boolean resultRequire;
    private String ClientID = "";
    private String CustomClientId = "";
    private String Emp_ID = "";
    private String clientType = "";

    /**
     * Only clientId, title and url go into the arguments, so the isVertical, result_require,
     * CustomClientId, ClientType and Emp_ID keys read in onCreateView are absent: the two booleans
     * fall back to true and the strings to null.
     */
    public static Fragment newInstance(String clientID, String param1, String param2) {

        Fragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("clientId", clientID);
        args.putString("title", param1);
        args.putString("url", param2);
        fragment.setArguments(args);
        return fragment;

    }
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            fragmentView = inflater.inflate(R.layout.activity_widget_web_view, container, false);
        // Without arguments, title and targetURL keep their empty-string defaults.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            targetURL = getArguments().getString("url");
            isVertical = getArguments().getBoolean("isVertical", true);
            resultRequire = getArguments().getBoolean("result_require", true);
            ClientID = getArguments().getString("clientId");
            CustomClientId = getArguments().getString("CustomClientId");
            clientType= getArguments().getString("ClientType");
            Emp_ID=  getArguments().getString("Emp_ID");
        }
        try {
            // The tokens are read only when a login JSON is stored; otherwise accessToken and
            // expiresIn stay null and the script call in onPageFinished receives the text
            // null,null. expiresIn holds the refresh token, not an expiry.
            if (CRMStringUtil.isNonEmptyStr(SessionUtil.getLoginJson(getContext()))) {
                accessToken = SessionUtil.getAccessToken(getContext());
                expiresIn = SessionUtil.getRefreshToken(getContext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        Toolbar toolbar = (Toolbar) fragmentView.findViewById(R.id.tool_bar);
        toolbar.setVisibility(View.GONE);
        TextView heading = toolbar.findViewById(R.id.title);
        heading.setText(title);
        pb_per =  fragmentView.findViewById(R.id.progressBar_book1);
        mWebView = (WebView) fragmentView.findViewById(R.id.webView1);
        noDataAvailable = (TextView) fragmentView.findViewById(R.id.no_data_available);
        noDataAvailable.setVisibility(View.GONE);
        WebSettings webSettings = mWebView.getSettings();
        if (webSettings != null) {
            // With LOAD_NO_CACHE every load goes to the network. JavaScript must be enabled for
            // the token hand-off and for the app interface to work.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setJavaScriptEnabled(true);
            mWebView.requestFocus();
            boolean showFullscreen = false;
            webSettings.setLoadWithOverviewMode(showFullscreen);
            webSettings.setLightTouchEnabled(true);
        }
        mWebView.canGoBack();
        // Back key navigates the web history before leaving the page
        mWebView.setOnKeyListener((v, keyCode, event) -> {
            // Only ACTION_UP is handled, so one press moves back one page. Returning false when
            // there is no history lets the back press reach the activity.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                    return true;
                }
            }
            return false;
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        }
        mWebView.setWebViewClient(new myWebClient());
        // Exposes the interface to page script under the name app, so a page can call
        // app.taskDone().
        mWebView.addJavascriptInterface(new WebViewJavaScriptInterface(getContext()), "app");
        // When offline nothing is loaded and only the progress bar is hidden; noDataAvailable
        // stays hidden.
        if(DialogUtil.checkInternetConnection(getContext())) {
            getActivity().runOnUiThread(() -> {
                // A URL ending in .pdf is wrapped in the Google Docs viewer URL, with the raw URL
                // appended as is.
                if (targetURL != null && targetURL.endsWith(".pdf")) {
                    mWebView.invalidate();
                    mWebView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + targetURL);
                } else {
                    if (targetURL != null){
                        try {
                            // Replaces the placeholders with the session id, employee id and
                            // ClientID, so ...?s=@Session becomes ...?s=<session id>.
                            // String.replace throws NullPointerException when a replacement is
                            // null, for example a null ClientID. Any such exception falls through
                            // to loading the unreplaced URL.
                            mWebView.loadUrl(targetURL.replace("@Session", SessionUtil.getSessionId(getContext())).replace("@EmpId", SessionUtil.getEmpId(getContext())).replace("@Client_Id", ClientID));
                        }catch (Exception e){
                            mWebView.loadUrl(targetURL);
                        }
                    }
                }
            });
            }else {
            pb_per.setVisibility(View.GONE);
            }
        return fragmentView;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
        // startTimeOnPage is set in onResume, so the logged span runs from the last visible resume
        // to this pause, under the MADashboard tag.
        if(CRMStringUtil.isNonEmptyStr(title) && title.equalsIgnoreCase("Dashboard")) {
            GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(getContext()).generalDao();
            // The log is pushed only when a row for the ApplicationUsageAnalytics admin flag
            // exists.
            if (generalDao.getAdminSettingFlag("ApplicationUsageAnalytics") != null) {
                CRMBuildQueries.pushTimeLogging(getContext(), generalDao, "MADashboard",startTimeOnPage);
            }
        }

    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
        // If the fragment is not visible on resume, startTimeOnPage keeps its earlier value (0 the
        // first time), and onPause still pushes that value.
        if(CRMStringUtil.isNonEmptyStr(title) && title.equalsIgnoreCase("Dashboard") && isVisible()) {
            startTimeOnPage = Calendar.getInstance().getTimeInMillis();
        }
    }

    /**
     * One instance is set on the WebView in onCreateView. It decides where link clicks go and
     * hands the session tokens to the page after it loads.
     */
    public class myWebClient extends WebViewClient {

        boolean checkOnPageStartedCalled = false;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            checkOnPageStartedCalled = true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {

            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @TargetApi(23)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view,
                                                final String url) {

            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivityForResult(intent, 101);
            }else
            if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
            }else if (CRMStringUtil.isNonEmptyStr(url) && url.startsWith("whatsapp://")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setPackage("com.whatsapp");
                try {
                    startActivityForResult(intent, 102);
                } catch (ActivityNotFoundException e) {
                    CRMAppUtil.showToast(getContext(), R.string.whats_app_not_found);
                }
            }
            else {
                // Mail, sms, market and intent links open the app that handles them, as a browser does
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    // Adding BROWSABLE and clearing the component and selector limits the parsed
                    // intent to activities that accept browsable links, rather than a component
                    // named inside the URI.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {
                    // A malformed URI, or one with no handler, is only printed; the click is still
                    // consumed because the method returns true.
                    e.printStackTrace();
                }
            }

            return true;
        }

        private boolean isCallbackUrl(String url) {
            return url.startsWith("http://webview");
        }

        private boolean isTargetOrigin(String url) {
            if (url == null || targetURL == null) {
                return false;
            }
            Uri page = Uri.parse(url);
            Uri target = Uri.parse(targetURL);
            String pageScheme = page.getScheme();
            String pageHost = page.getHost();
            if (pageScheme == null || pageHost == null || target.getHost() == null) {
                return false;
            }
            boolean schemeMatches = pageScheme.equalsIgnoreCase(target.getScheme())
                    || "https".equalsIgnoreCase(pageScheme);
            return schemeMatches && pageHost.equalsIgnoreCase(target.getHost())
                    && page.getPort() == target.getPort();
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hands the session tokens to the script of pages from the site the fragment was opened with
            if (isTargetOrigin(url)) {
                // Both tokens sit inside one single-quoted literal, so the script receives a
                // single string 'access,refresh' joined by a comma.
                mWebView.loadUrl("javascript:GetTokenFromAndroid('" + accessToken + "," + expiresIn + "')");
            }
            // The progress bar is hidden after every finished page, including pages from other
            // origins.
            pb_per.setVisibility(View.GONE);

        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 101 is the dialer started for tel: links; returning from it reloads the current
        // page.
        if (requestCode == 101){
            mWebView.reload();
        }
    }

    public class WebViewJavaScriptInterface {
        private final Context context;

        public WebViewJavaScriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void taskDone() {
            taskDone = true;
        }

    }
}
