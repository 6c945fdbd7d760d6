/*
 * Shows one web page in a WebView, configured from intent extras (title, URL, orientation, zoom,
 * result and back flags), and themes the toolbar from a stored admin setting. Page scripts call
 * back into the activity through a JavaScript bridge named "app". The bridge can end the screen,
 * update local records, open client or order screens, or first fetch a missing order from the
 * server into the Room database. A WebViewClient sends tapped links to the dialer, an external app
 * or back into the WebView, and pushes the session tokens into each same-host page once it
 * finishes loading. File inputs launch a chooser under request code 7012 whose result
 * onActivityResult hands back to the page, while downloads go to the system DownloadManager after
 * a storage permission check.
 */
package com.eltatia.activities;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.bean.OrderDetailsTempBean;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.UniqueIdClientEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.service.DownloadTask;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMProgressBar;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.utils.SessionUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WebViewActivity extends MassistBaseActivity {
    WebView mWebView;
    ProgressBar pb_per;
    private String title = "";
    private String targetURL = "";
    private boolean isVertical;
    private boolean isZoomEnable;
    /**
     * Uri that the camera intent is told to write to in openImage; onActivityResult returns it to
     * the page when a successful result carries no data intent.
     */
    private Uri mCapturedImageURI = null;
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending answer for a page file input: set in onShowFileChooser and answered and cleared in
     * onActivityResult. A new request first answers any old one with null, so each callback
     * receives exactly one value.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * When true, leaving by onBackPressed finishes at once with RESULT_OK if the page called
     * taskDone, else RESULT_CANCELED, ignoring WebView history.
     */
    private boolean resultRequire;
    /**
     * Starts as "0" but is replaced by the stored setting's type, which may be null; onCreate
     * treats null like any unknown code.
     */
    private String themeColor = "0";

    /**
     * Written from the JavaScript bridge thread and read by onBackPressed on the UI thread.
     */
    private boolean taskDone;
    View view;
    private TextView imgStopService;
    private TextView noDataAvailable;
    /**
     * When true, onBackPressed does nothing and onKeyDown leaves the back key to default handling,
     * so the user cannot leave by back; the bridge's taskDone(String) clears it so the page can
     * release the screen.
     */
    private boolean isBack;
    /**
     * Filled only when a login JSON exists; otherwise both stay null and onPageFinished injects
     * the text "null" for each.
     */
    private String accessToken;
    /**
     * Holds what SessionUtil.getRefreshToken returns, not an expiry time.
     */
    private String expiresIn;
    private GeneralDao generalDao;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_web_view);
        if (getIntent() != null) {
            // Missing boolean extras fall back to the defaults given here: vertical, no zoom, no
            // result required, back allowed.
            title = getIntent().getStringExtra("title");
            targetURL = getIntent().getStringExtra("url");
            isVertical = getIntent().getBooleanExtra("isVertical", true);
            isZoomEnable = getIntent().getBooleanExtra("isZoom", false);
            resultRequire = getIntent().getBooleanExtra("result_require", false);
            isBack = getIntent().getBooleanExtra("isback", false);
        }
        generalDao = CRMGoogleRoomDatabase.getInstance(WebViewActivity.this).generalDao();
        // Only landscape is forced; the vertical case leaves the orientation to the manifest and
        // the system.
        if (!isVertical) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // A failing session read is caught so onCreate goes on with both tokens null rather than
        // crashing.
        try {
            if (CRMStringUtil.isNonEmptyStr(SessionUtil.getLoginJson(this))) {
                accessToken = SessionUtil.getAccessToken(this);
                expiresIn = SessionUtil.getRefreshToken(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Toolbar toolBar = findViewById(R.id.tool_bar);
        TextView headerText = toolBar.findViewById(R.id.title);
        headerText.setText(title);
        setSupportActionBar(toolBar);
        // The up arrow is added only when back is allowed; its tap reaches onOptionsItemSelected,
        // which routes it to onBackPressed.
        if (null != getSupportActionBar() && !isBack) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
            upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }
        // The scan button is wired to the barcode scanner but starts hidden.
        imgStopService = findViewById(R.id.img_stop_service);
        imgStopService.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_qr_code, 0, 0, 0);
        imgStopService.setVisibility(View.GONE);
        imgStopService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CRMAppUtil.callBarcodeScanner(WebViewActivity.this);
            }
        });
        pb_per = findViewById(R.id.progressBar_book1);
        mWebView = findViewById(R.id.webView1);
        noDataAvailable = findViewById(R.id.no_data_available);
        noDataAvailable.setVisibility(View.GONE);

        // The setting's type picks a toolbar color, a theme and a status-bar color. Codes "0" to
        // "7" each select a set, with "2" and "3" sharing one; any other value, a null type or a
        // missing setting gets the same defaults as "0". Example: type "5" gives the indo header,
        // AppThemeINDO and the indo status bar.
        AdminSetting adminSetting = generalDao.getAdminSettingFlag("themeColor");
        if (adminSetting != null) {
            themeColor = adminSetting.getType();
            if (themeColor != null && themeColor.equalsIgnoreCase("0")) {
                toolBar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
                setTheme(R.style.AppTheme);
                CRMAppUtil.setStatusBarColor(R.color.colorAccent, this, this);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
                toolBar.setBackgroundColor(ContextCompat.getColor(this, R.color.rsm_header));
                setTheme(R.style.AppThemeRSM);
                CRMAppUtil.setStatusBarColor(R.color.rsm_statusbar, this, this);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("2")) {
                toolBar.setBackgroundColor(ContextCompat.getColor(this, R.color.ba_header));
                setTheme(R.style.AppThemeBA);
                CRMAppUtil.setStatusBarColor(R.color.ba_bg, this, this);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("3")) {
                toolBar.setBackgroundColor(ContextCompat.getColor(this, R.color.ba_header));
                setTheme(R.style.AppThemeBA);
                CRMAppUtil.setStatusBarColor(R.color.ba_bg, this, this);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
                toolBar.setBackgroundColor(ContextCompat.getColor(this, R.color.brown_header));
                setTheme(R.style.AppThemeZBM);
                CRMAppUtil.setStatusBarColor(R.color.brown_statusbar, this, this);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {
                toolBar.setBackgroundColor(ContextCompat.getColor(this, R.color.indo_header));
                setTheme(R.style.AppThemeINDO);
                CRMAppUtil.setStatusBarColor(R.color.indo_statusbar, this, this);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {
                toolBar.setBackgroundColor(ContextCompat.getColor(this, R.color.fnp_header));
                setTheme(R.style.AppThemeFNP);
                CRMAppUtil.setStatusBarColor(R.color.brown_statusbar, this, this);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {
                toolBar.setBackgroundColor(ContextCompat.getColor(this, R.color.red_header));
                setTheme(R.style.AppThemeRED);
                CRMAppUtil.setStatusBarColor(R.color.red_statusbar, this, this);
            } else {
                toolBar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
                setTheme(R.style.AppTheme);
                CRMAppUtil.setStatusBarColor(R.color.colorAccent, this, this);
            }
        } else {
            toolBar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            setTheme(R.style.AppTheme);
            CRMAppUtil.setStatusBarColor(R.color.colorAccent, this, this);
        }

        WebSettings webSettings = mWebView.getSettings();

        if (webSettings != null) {

            // No cache, so every load fetches from the network. JavaScript and DOM storage serve
            // the page scripts and the bridge. Zoom follows the isZoom extra. Wide viewport plus
            // overview mode fit the page width to the screen.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setSupportZoom(isZoomEnable);
            webSettings.setBuiltInZoomControls(isZoomEnable);
            webSettings.setUseWideViewPort(true);
            webSettings.setDomStorageEnabled(true);

            mWebView.requestFocus();
            webSettings.setLoadWithOverviewMode(true);
            // Mixed content is blocked, so an https page will not load http subresources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            webSettings.setLightTouchEnabled(true);
            // Lets page media start without a user tap.
            webSettings.setMediaPlaybackRequiresUserGesture(false);
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // The chrome client answers file inputs; the web client decides where each tapped link
        // goes and injects the tokens.
        mWebView.setWebChromeClient(new PQChromeClient());

        mWebView.setWebViewClient(new myWebClient());
        // The page sees this object as window.app. Only methods annotated with
        // @JavascriptInterface are callable, and WebView calls them on its own background thread,
        // which is why UI work inside them is posted with runOnUiThread.
        mWebView.addJavascriptInterface(new WebViewJavaScriptInterface(this), "app");
        if (DialogUtil.checkInternetConnection(WebViewActivity.this)) {
            runOnUiThread(() -> {
                // WebView does not render PDFs itself, so a target ending in ".pdf" is appended,
                // unencoded, as the url parameter of the hosted document viewer's embed address.
                if (targetURL.endsWith(".pdf")) {
                    mWebView.invalidate();
                    mWebView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + targetURL);
                } else {
                    mWebView.loadUrl(targetURL);
                }
            });
        } else {
            // With no connection nothing loads, so onPageFinished will not run to hide the
            // spinner; it is hidden here instead.
            DialogUtil.showNoConnectionDialog(WebViewActivity.this);
            pb_per.setVisibility(View.GONE);
        }

        // Added for Download suport
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            // Android 13 and later check READ_MEDIA_IMAGES, older versions WRITE_EXTERNAL_STORAGE.
            // If it is missing, the permission is requested with code 2 and this download is
            // dropped; the user has to start it again after granting.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? ContextCompat.checkSelfPermission(WebViewActivity.this, Manifest.permission.READ_MEDIA_IMAGES) : ContextCompat.checkSelfPermission(WebViewActivity.this, WRITE_EXTERNAL_STORAGE)) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{
                                (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.READ_MEDIA_IMAGES)},
                        2);
            } else {
                try {
                    // The request carries the WebView's cookie for the URL and its user agent, so
                    // the server sees the same session the page had.
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                    String cookie = CookieManager.getInstance().getCookie(url);
                    request.setMimeType(mimetype);
                    request.addRequestHeader("cookie", cookie);
                    request.addRequestHeader("User-Agent", userAgent);
                    request.setDescription("Downloading File...");
                    // The file name is guessed from the URL, Content-Disposition and mime type;
                    // the same name is used for the notification title and the file in the public
                    // Downloads folder.
                    String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
                    request.setTitle(fileName);
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(
                            DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                    DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    dm.enqueue(request);
                    // A separate DownloadTask also fetches the URL, given the name up to its first
                    // dot (for example "report.v2.pdf" passes "report"). Cancelling the dialog
                    // cancels only that task, not the DownloadManager request already queued.
                    final ProgressDialog progressDialog = new ProgressDialog(WebViewActivity.this);
                    progressDialog.setMessage(CRMStringUtil.getString(WebViewActivity.this, R.string.loading_message));
                    progressDialog.setIndeterminate(true);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progressDialog.setCancelable(true);
                    progressDialog.show();
                    final DownloadTask downloadTask = new DownloadTask(WebViewActivity.this, progressDialog);
                    downloadTask.execute(url, fileName.split("\\.")[0]);
                    progressDialog.setOnCancelListener(dialog -> {
                        downloadTask.cancel(true);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(WebViewActivity.this, "Unable to download file", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The toolbar copies the URL the screen was opened with, not the page currently shown.
        copyURL(toolBar, targetURL);
    }

    /**
     * Installs a long-press listener that puts the given URL on the clipboard as plain text
     * labelled "simple text". It returns false so the long press is not consumed.
     */
    private void copyURL(Toolbar toolBar, String targetURL) {
        toolBar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("simple text", targetURL);
                clipboardManager.setPrimaryClip(clipData);
                return false;
            }
        });
    }

    /**
     * Handles page file inputs for the WebView; the chooser result comes back through the
     * activity's onActivityResult under request code 7012.
     */
    public class PQChromeClient extends WebChromeClient {

        /**
         * Returns false, leaving the callback unstored, only when both the media or storage
         * permission and the camera permission are denied; one of them granted is enough to go on.
         * For example, camera granted and media denied still opens a chooser. Otherwise it returns
         * true, and the page waits for onActivityResult.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Double check that we don't have any existing callbacks
            if (mFilePathCallback != null) {
                // Ends the earlier request as cancelled before a new one is tracked.
                mFilePathCallback.onReceiveValue(null);
            }
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? ContextCompat.checkSelfPermission(WebViewActivity.this, Manifest.permission.READ_MEDIA_IMAGES) : ContextCompat.checkSelfPermission(WebViewActivity.this, WRITE_EXTERNAL_STORAGE)) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(WebViewActivity.this, CAMERA) != PackageManager.PERMISSION_GRANTED) {
                checkPermission();
                return false;
            }
            // Stored before any chooser starts, so onActivityResult has something to answer.
            mFilePathCallback = filePathCallback;

            // Folder in public Pictures where openImage places the camera photo; the result of
            // mkdirs is not checked.
            File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "AndroidExampleFolder");

            if (!imageStorageDir.exists()) {
                imageStorageDir.mkdirs();
            }

            if ((fileChooserParams != null) &&
                    (fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0)) {
                if (fileChooserParams.getAcceptTypes()[0].equalsIgnoreCase("image/*")) {
                    openImage(imageStorageDir);
                } else {
                    openFileCollection(imageStorageDir);
                }
            }
            return true;
        }
    }

    /**
     * Builds a chooser for picked images with the camera offered as an extra entry. The photo file
     * is named "IMG_" plus the unique id plus ".jpg" inside the given folder.
     */
    private void openImage(File imageStorageDir) {
        // Camera captured image file path and name
        mCapturedImageURI = CRMImageUtil.getUriValue(WebViewActivity.this, new File(imageStorageDir + File.separator + "IMG_" + CRMStringUtil.getUniqueId(WebViewActivity.this) + ".jpg"));

        // Camera capture image intent
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the full image to this Uri and usually returns no
        // data intent, which is how onActivityResult tells a photo from a picked file.
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);

        // Create file chooser intent
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Audit screens may pick any file type
        if (!CRMStringUtil.isNonEmptyStr(title) || !title.toLowerCase().contains("audit")) {
            // Example: a title of "Store Audit" skips the filter, while "Profile", or a null or
            // empty title, limits the picker to images.
            intent.setType("image/*");
        }
        // Create file chooser
        final Intent chooserIntent = Intent.createChooser(intent, "Image Chooser");
        // Add the camera image capture action to file chooser as alternative choice
        chooserIntent.putExtra(Intent.EXTRA_INTENT, intent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        // Adds the camera intent as an extra choice next to the content picker.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] {captureIntent});
        // Shares 7012 with openFileCollection, so one branch of onActivityResult answers both
        // choosers.
        startActivityForResult(chooserIntent, 7012);
    }

    private void openFileCollection(File imageStorageDir) {
        // Any mime type may be picked, and no camera entry is offered.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        final Intent chooserIntent = Intent.createChooser(intent, "File Chooser");
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "File Chooser");
        startActivityForResult(chooserIntent, 7012);
    }

    /**
     * Methods exposed to page scripts as window.app; the context passed in is this activity, so
     * starting screens needs no new-task flag.
     */
    public class WebViewJavaScriptInterface {

        private static final String GOOGLE_PLAY_BASE_URL = "https://play.google.com/store/apps/details?id=";
        private final Context context;

        public WebViewJavaScriptInterface(Context context) {
            this.context = context;
        }


        /**
         * Marks the task done, then runs the back press on the UI thread. With result_require the
         * screen closes with RESULT_OK; while isBack is true the back press does nothing and the
         * screen stays.
         */
        @JavascriptInterface
        public void taskDone() {
            taskDone = true;
            runOnUiThread(() -> onBackPressed());
        }

        /**
         * Unlike the no-argument form, this also clears isBack so the back press can close the
         * screen, and stores LoginCount as the fixed value "1".
         */
        @JavascriptInterface
        public void taskDone(String loginCount) {
            taskDone = true;
            isBack = false;
            SharedPrefManager.SetPreferences(context, "LoginCount", "1");
            runOnUiThread(() -> onBackPressed());
        }

        /**
         * Finishes without setting a result, so a caller waiting for one gets RESULT_CANCELED
         * unless a result was set earlier.
         */
        @JavascriptInterface
        public void taskKill() {
            finish();
        }

        /**
         * A locally stored order opens straight in the edit screen. Otherwise it is fetched with
         * client id "0" in mode 0, which stores it and then opens the same edit screen. An empty
         * id only shows a toast.
         */
        @JavascriptInterface
        public void OrderApprovalGoBack(String orderId) {
            if (CRMStringUtil.isNonEmptyStr(orderId)) {
                GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
                OrderDetailsEntity orderDetailsEntity = generalDao.getOrderDetails(orderId);
                if (orderDetailsEntity != null) {
                    openEditOrder(orderDetailsEntity);
                } else {
                    if (CRMStringUtil.isNonEmptyStr(orderId)) {
                        String userId = "0";
                        // Prepare URL for fetching data from Server
                        String finalUrl = URLConstants.BASE_URL + "/Order/GetOrderDetailedData?Order_Id=@OrderID&Client_Id=@Emp_Id";
                        finalUrl = finalUrl.replace("@OrderID", orderId);
                        finalUrl = finalUrl.replace("@Emp_Id", userId);
                        getOrderDetails(finalUrl, generalDao, 0);
                    }
                }
            } else {
                CRMAppUtil.showToast(context, R.string.no_data_available);
            }
        }

        /**
         * Finds the client's "checkIn" record, sets its address id to "1" and writes it back
         * through insertUniqueIdClientEntity; it does nothing if there is no record.
         */
        @JavascriptInterface
        public void FeedbackSubmited(String clientId) {
            UniqueIdClientEntity uniqueIdClientEntity = generalDao.getUniqueIdClientEntity(clientId, "checkIn");
            if (uniqueIdClientEntity != null) {
                uniqueIdClientEntity.setAddressId("1");
                generalDao.insertUniqueIdClientEntity(uniqueIdClientEntity);
            }
        }

        /**
         * Needs a non-empty id and a connection; otherwise it shows one of two toasts and does not
         * open ClientDetailsActivity.
         */
        @JavascriptInterface
        public void ClientDetailsInfoCallback(String clientId) {
            if (CRMStringUtil.isNonEmptyStr(clientId)) {
                if (DialogUtil.checkInternetConnection(context)) {
                    Intent intent = new Intent(context, ClientDetailsActivity.class);
                    intent.putExtra("client_id", clientId);
                    context.startActivity(intent);
                } else {
                    CRMAppUtil.showToast(context, R.string.no_internet_connection);
                }
            } else {
                CRMAppUtil.showToast(context, R.string.no_data_available);
            }
        }

        /**
         * Same lookup and fetch as OrderApprovalGoBack, but mode 1 opens the DMS order list
         * instead of the edit screen.
         */
        @JavascriptInterface
        public void OrderApprovalInfoCallback(String orderId) {
            if (CRMStringUtil.isNonEmptyStr(orderId)) {

                GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
                OrderDetailsEntity orderDetailsEntity = generalDao.getOrderDetails(orderId);
                if (orderDetailsEntity != null) {
                    openDMSView(orderDetailsEntity);
                } else {
                    if (CRMStringUtil.isNonEmptyStr(orderId)) {
                        String userId = "0";
                        // Prepare URL for fetching data from Server
                        String finalUrl = URLConstants.BASE_URL + "/Order/GetOrderDetailedData?Order_Id=@OrderID&Client_Id=@Emp_Id";
                        finalUrl = finalUrl.replace("@OrderID", orderId);
                        finalUrl = finalUrl.replace("@Emp_Id", userId);
                        getOrderDetails(finalUrl, generalDao, 1);
                    }
                }
            } else {
                CRMAppUtil.showToast(context, R.string.no_data_available);
            }
        }

        @JavascriptInterface
        public void ReturnExternalLMSUrl(String url) {
            // Acts only for the single company id written here; for any other company the call
            // does nothing.
            if (SessionUtil.getCompanyId(context).equalsIgnoreCase("57")) {
                openDisprzApp(url, WebViewActivity.this);
            }
        }

        // Opens the URL in the Disprz app, or its Play Store page when it is not installed
        public void openDisprzApp(String url, Context mContext) {
            // Not annotated, so page scripts cannot call it. When the package is installed, its
            // launch intent is turned into an ACTION_VIEW of the given URL in a new task;
            // otherwise the store page is opened, and a missing store handler is only logged.
            Intent intent = mContext.getPackageManager().getLaunchIntentForPackage("com.disprz");
            String packageName = "com.disprz";
            boolean update_app = DialogUtil.appInstalledOrNot(mContext, packageName);

            if (update_app) {
                Uri uri = Uri.parse(url);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } else {

                final Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
                Intent storeIntent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(storeIntent);
                } catch (ActivityNotFoundException anfe) {
                    anfe.printStackTrace();
                }
            }
        }

        @JavascriptInterface
        public void checkQuizSubmited() {
            // Runs on the bridge thread and hands the activity to CRMNetworkUtil to reload its
            // table content.
            CRMNetworkUtil.loadDynamicTableContent(WebViewActivity.this);
        }
    }

    public class myWebClient extends WebViewClient {

        boolean checkOnPageStartedCalled = false;

       @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            checkOnPageStartedCalled = true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }



        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (CRMStringUtil.isNonEmptyStr(url) && url.startsWith("whatsapp://")) {
                try {
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    sendIntent.setPackage("com.whatsapp");
                    startActivityForResult(sendIntent, 102);
                } catch (Exception e) {
                    e.printStackTrace();
                    CRMAppUtil.showToast(WebViewActivity.this, R.string.whats_app_not_found);
                }
            } else if (url.startsWith("tel:")) {
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(url));
                startActivity(intent);
            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                if (isCallbackUrl(url)) {
                    goToFinalActivity(url);
                } else if (url.contains("youtu")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else if (isAppHost(url)) {
                    view.loadUrl(url);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
            return true;
        }

        /**
         * Matches only the plain-http prefix; an https URL falls through to the host checks.
         */
        private boolean isCallbackUrl(String url) {
            return url.startsWith("http://webview");
        }

        /**
         * Compares only the host, ignoring case, against the host of the opening URL and the host
         * of BASE_URL; scheme, port and path are ignored, and a different subdomain does not
         * match. A null URL or a URL with no host gives false.
         */
        private boolean isAppHost(String url) {
            if (url == null) {
                return false;
            }
            String host = Uri.parse(url).getHost();
            if (host == null) {
                return false;
            }
            return (targetURL != null && host.equalsIgnoreCase(Uri.parse(targetURL).getHost()))
                    || host.equalsIgnoreCase(Uri.parse(URLConstants.BASE_URL).getHost());
        }

        /**
         * On app-host pages it calls the page's GetTokenFromAndroid with one string made of the
         * two tokens joined by a comma, so the page must define that function. The spinner is
         * hidden after every finished load.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (isAppHost(url)) {
                mWebView.loadUrl("javascript:GetTokenFromAndroid('" + accessToken + "," + expiresIn + "')");
            }
            pb_per.setVisibility(View.GONE);
        }

    }

    /**
     * Opens NewProductList in edit mode for this order, passing the entity's fields under the keys
     * that screen reads. Its result under 2022 is not 7012, so onActivityResult passes it to the
     * base class.
     */
    public void openEditOrder(OrderDetailsEntity orderDetailsEntity) {
        Intent intent = new Intent(WebViewActivity.this, NewProductList.class);
        intent.putExtra("fromHomePage", false);
        intent.putExtra("orderType", 0);
        intent.putExtra("clientId", orderDetailsEntity.getClient_Id());
        intent.putExtra("clientName", orderDetailsEntity.getClient_Name());
        intent.putExtra("client_type", orderDetailsEntity.getClient_Type());
        intent.putExtra("clientIdSource", orderDetailsEntity.getServiceTaxApplicableOn());
        intent.putExtra("client_type_source", orderDetailsEntity.getSource_Type());
        intent.putExtra("fromMyData", false);
        intent.putExtra("isFromActivityFlow", false);
        intent.putExtra("order_id", orderDetailsEntity.getOrder_Id());
        intent.putExtra("edit_order", true);
        intent.putExtra("purchase_tester", false);
        intent.putExtra("divisionTargetType", orderDetailsEntity.getInfo5());
        intent.putExtra("avoid_dialog", true);
        startActivityForResult(intent, 2022);
    }

    /**
     * Opens DMSOrderList as an incoming purchase order with the order's client; no result is
     * expected.
     */
    public void openDMSView(OrderDetailsEntity orderDetailsEntity) {
        Intent intent = new Intent(WebViewActivity.this, DMSOrderList.class);
        intent.putExtra("clientId", orderDetailsEntity.getClient_Id());
        intent.putExtra("ClientType", orderDetailsEntity.getClient_Type());
        intent.putExtra("order_id", orderDetailsEntity.getOrder_Id());
        intent.putExtra("orderType", OrderTypeEnum.PURCHASE.ordinal());
        intent.putExtra("fromHomePage", true);
        intent.putExtra("fromMyData", false);
        intent.putExtra("perform_back", true);
        intent.putExtra("isIncoming_order", true);
        intent.putExtra("title", "Incoming Order");
        startActivity(intent);
    }

    /**
     * Mode 0 opens the edit screen, and any other value opens the DMS view. A non-cancelable
     * progress dialog covers the request and is closed first in the callback. Success needs a
     * non-null JSON with at least one key and HTTP 200. The orders are then saved, their products
     * too if any, and the first order is opened. An empty order list opens nothing and shows no
     * toast, and parse errors are only logged.
     */
    private void getOrderDetails(String url, GeneralDao generalDao, int isOpenApprovalScreen) {
        if (DialogUtil.checkInternetConnection(WebViewActivity.this)) {
            CRMProgressBar crmProgressBar = new CRMProgressBar(WebViewActivity.this);
            crmProgressBar.setMessage(CRMStringUtil.getString(WebViewActivity.this, R.string.loading));
            crmProgressBar.setCancelable(false);
            crmProgressBar.show();

            AQuery aq = new AQuery(WebViewActivity.this);
            aq.ajax(url, null, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject json, AjaxStatus status) {
                    crmProgressBar.dismiss();
                    crmProgressBar.cancel();
                    if (null != json && status.getCode() == 200 && json.length() > 0) {
                        try {
                            Log.d("TAG", "callback: " + json);
                            Gson gson = new Gson();

                            OrderDetailsTempBean orderDetailsTempBean = gson.fromJson(json.toString(), OrderDetailsTempBean.class);
                            if (orderDetailsTempBean != null) {
                                if (orderDetailsTempBean.getOrder() != null && orderDetailsTempBean.getOrder().size() > 0) {
                                    ArrayList<OrderDetailsEntity> orderDetailsEntityList = orderDetailsTempBean.getOrder();
                                    generalDao.insertProductOrderData(orderDetailsEntityList);

                                    if (orderDetailsTempBean.getOrderProduct() != null && orderDetailsTempBean.getOrderProduct().size() > 0) {
                                        generalDao.insertOrderProductData(orderDetailsTempBean.getOrderProduct());
                                    }
                                    if (isOpenApprovalScreen == 0) {
                                        openEditOrder(orderDetailsTempBean.getOrder().get(0));
                                    } else {
                                        openDMSView(orderDetailsTempBean.getOrder().get(0));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        CRMAppUtil.showToast(WebViewActivity.this, R.string.no_data_available);
                    }
                }
            });

        } else {
            DialogUtil.showNoConnectionDialog(WebViewActivity.this);
        }
    }

    /**
     * createTempFile puts random characters between the prefix and ".jpg", giving "JPEG_" plus the
     * unique id plus "_" plus those characters, in public Pictures.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String imageFileName = "JPEG_" + CRMStringUtil.getUniqueId(WebViewActivity.this) + "_";
        File image = File.createTempFile(imageFileName, ".jpg", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        return image;
    }

    /**
     * While back is allowed, the back key walks WebView history and finishes the screen when there
     * is none; this path sets no result, even with result_require. While isBack is true the key
     * goes to default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //if the user presses the back key
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK) && (!isBack)) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the WebView's own pause and resume state in step with the activity.
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    /**
     * Every menu item, including the up arrow, acts as back, then the base class result is
     * returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            default:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // While isBack is true every back press is ignored. With result_require the screen closes
        // at once with a result. Otherwise it steps back in WebView history, and only at the first
        // page does it run the default back handling.
        if (!isBack) {
            if (resultRequire) {
                setResult(taskDone ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
                finish();
            } else {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    private void goToFinalActivity(String URL) {

    }

    /**
     * On Android 6 and later it requests media or storage access and the camera under code 1000:
     * on 13 and later READ_MEDIA_IMAGES is listed twice, and below that both external-storage
     * permissions are requested. Older versions grant permissions at install, so it goes straight
     * to actionAfterPermission.
     */
    public void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? READ_MEDIA_IMAGES : WRITE_EXTERNAL_STORAGE),
                    (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? READ_EXTERNAL_STORAGE : READ_MEDIA_IMAGES),
                    Manifest.permission.CAMERA};
            requestPermissions(permissions,
                    1000);
        } else {
            actionAfterPermission();
        }
    }

    private void actionAfterPermission() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the file-chooser code while a page callback is pending; every other result,
        // such as 2022, 102 or 7011, goes to the base class.
        if (requestCode == 7012 && mFilePathCallback != null) {
            Uri[] results = null;
            // Check that the response is a good one
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 5004) {
                    if (data != null) {
                        Toast.makeText(this, data.getStringExtra("product_code"), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "No Product Found !!", Toast.LENGTH_LONG).show();
                    }
                    results = null;
                } else if (data == null) {
                    // If there is not data, then we may have taken a photo
                    if (mCapturedImageURI != null) {
                        results = new Uri[]{mCapturedImageURI};
                    }
                } else {
                    // Only the data string is read, so one picked file is returned even if the
                    // picker offered several.
                    String dataString = data.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            mFilePathCallback.onReceiveValue(results);
            // Cleared after answering so the same callback is never answered twice.
            mFilePathCallback = null;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Keeps the single-Uri callback, then either asks for permissions when both media and camera
     * are denied, or opens an any-type picker under request code 7011.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        mUploadMessage = uploadMsg;

        if ((ContextCompat.checkSelfPermission(this, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? READ_MEDIA_IMAGES : WRITE_EXTERNAL_STORAGE)) != PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(this, CAMERA) != PackageManager.PERMISSION_GRANTED)) {
            checkPermission();
        } else {
            File imageStorageDir = new File(
                    Environment.getExternalStoragePublicDirectory(Environment.getExternalStorageState()), "AndroidExampleFolder");

            if (!imageStorageDir.exists()) {
                imageStorageDir.mkdirs();
            }

            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");

            // Create file chooser intent
            Intent chooserIntent = Intent.createChooser(i, "Image Chooser");

            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{i});
            startActivityForResult(chooserIntent, 7011);
        }
    }

    /**
     * Forwards with an empty accept type.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        openFileChooser(uploadMsg, "");
    }

    /**
     * Forwards without the capture hint.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                String acceptType, String capture) {
        openFileChooser(uploadMsg, acceptType);
    }
}
