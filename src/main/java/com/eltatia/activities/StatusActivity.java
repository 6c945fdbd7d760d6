/*
 * Builds and posts a status update made of optional formatted text, at most one attached image and
 * an audience choice. The gallery (result code 1) or the camera (result code 2) lead to
 * onActivityResult, which stores the image as a Base64 string in encodedImageString and shows a
 * preview in status_image1. The privacy dialog sets privacyFlag and empList. getChangeStatus reads
 * all of these when it builds the JSON request. A reply whose Message is "true" saves an
 * UploadStatus preference and closes the screen; any other reply leaves the draft in place.
 */
package com.eltatia.activities;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.bean.TagsBean;
import com.eltatia.common.URLConstants;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.service.MyTeamEmpListAsyncDashboard;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CircleTransform;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.ImageLoadingUtils;
import com.eltatia.utils.SessionUtil;
import com.eltatia.viewslayout.EditTextPlus;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusActivity extends MassistActivity {
    Context context;
    ImageView ic_camera, gallary, privacy, status_image1, status_image2, status_image3, status_image4, user_image;
    private EditTextPlus postText;
    private CRMAQuery aq;
    /**
     * Set just before the camera opens and read again when its result arrives to find the captured
     * file, so both steps must see the same value.
     */
    private String fileName = "";
    private Bitmap bitmap;

    /**
     * A null encodedImageString means no image is attached; getChangeStatus checks it to decide
     * whether to send file fields.
     */
    private String encodedImageString, strUserImage;
    /**
     * Result code for camera captures; gallery picks use 1. The permission request codes 1 and 2
     * below are separate and go to the permission callback, not onActivityResult.
     */
    private static final int CAMERA_PIC_REQUEST = 2;
    private Uri path;
    private Location location;

    private double latitude;
    private double longitude;
    private ImageLoadingUtils imageUtil;
    TextView imgPost;
    TextView name;
    /**
     * One of "All", "Team" or "Me", sent as the request's flag; "Team" applies until the user
     * changes it.
     */
    private String privacyFlag = "Team";
    /**
     * Stays empty for "All" and "Team"; it is filled only after an employee selection is submitted
     * under "Me".
     */
    private String empList = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status);
        context = this;
        imageUtil = new ImageLoadingUtils(context);
        aq = new CRMAQuery(context);
        init();
    }

    private void init() {
        ic_camera = findViewById(R.id.ic_camera);
        gallary = findViewById(R.id.gallary);
        postText = findViewById(R.id.postText);
        status_image1 = findViewById(R.id.status_image1);
        status_image2 = findViewById(R.id.status_image2);
        status_image3 = findViewById(R.id.status_image3);
        status_image4 = findViewById(R.id.status_image4);
        privacy = findViewById(R.id.privacy);
        imgPost = findViewById(R.id.imgPost);
        user_image = findViewById(R.id.user_image);
        name = findViewById(R.id.name);
        // When the session has no name, the layout's default text stays.
        if (CRMStringUtil.isNonEmptyStr(SessionUtil.getEmpName(context))) {
            name.setText(SessionUtil.getEmpName(context));
        }
        strUserImage = SessionUtil.getEmpPhoto(context);
        showProfileImage(user_image, strUserImage, R.drawable.circle_user_image, true);

        // Each tap makes one check at a time: camera hardware, then the camera permission, then
        // the storage permission. A tap that has to request a permission does not open the camera,
        // so the user taps again after granting it.
        ic_camera.setOnClickListener(view -> {
            if (CRMImageUtil.checkCameraHardware(context)) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA}, 1
                    );
                } else {
                    // Storage permission differs from Android 13 (API 33) onwards
                    if (ContextCompat.checkSelfPermission(context, (Build.VERSION.SDK_INT >= 33) ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this,
                                new String[]{(Build.VERSION.SDK_INT >= 33) ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                    } else {
                        // A fresh unique name for each capture. The same field is used in
                        // onActivityResult to read the file back from CRMImageUtil.getFileDir.
                        fileName = CRMStringUtil.getUniqueId(context) + ".jpg";
                        CRMImageUtil.openCamera(this, CAMERA_PIC_REQUEST, fileName);
                    }
                }

            }

        });

        gallary.setOnClickListener(view -> {
            // The picked image comes back under result code 1.
            Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(pickPhoto, 1);
        });

        privacy.setOnClickListener(view -> {
            openPrivacyDialog();
        });

        imgPost.setOnClickListener(view -> {
            CRMAppUtil.hideSoftKeyboard(context, postText);
            // Wraps the HTML form of the typed text, keeping its spans, in paragraph tags. Empty
            // input still sends "<p><p/>", so a post can carry only an image.
            getChangeStatus("<p>" + (!postText.getText().toString().equalsIgnoreCase("") ? Html.toHtml((SpannableStringBuilder) postText.getText()) : "") + "<p/>");
        });

    }

    /**
     * For a non-empty URL, both Picasso's memory cache and its network cache are bypassed, so a
     * changed photo at the same URL shows at once. The circle transform is optional. An empty URL
     * loads defaultImage directly.
     */
    private void showProfileImage(ImageView userImage, String strImageUrl, int defaultImage, boolean isCircleShape) {
        if (CRMStringUtil.isNonEmptyStr(strImageUrl)) {
            if (isCircleShape) {
                Picasso.get()
                        .load(strImageUrl)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .transform(new CircleTransform())
                        .placeholder(defaultImage)
                        .error(defaultImage)
                        .into(userImage);
            } else {
                Picasso.get()
                        .load(strImageUrl)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(defaultImage)
                        .error(defaultImage)
                        .into(userImage);
            }
        } else {
            Picasso.get()
                    .load(defaultImage)
                    .placeholder(defaultImage)
                    .error(defaultImage)
                    .into(userImage);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item acts as back, so the toolbar's up arrow closes the screen.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // A cancelled pick gives null data and is skipped. Only the returned data is checked, not
        // resultCode.
        if (requestCode == 1) {
            if (imageReturnedIntent != null) {
                try {
                    path = imageReturnedIntent.getData();
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), path);
                    if (bitmap != null) {
                        // Replaces any earlier attachment; only one image is kept, and only
                        // status_image1 is shown.
                        encodedImageString = CRMImageUtil.encodeDashboardImageToStringAndUploadStatusImage(context, bitmap);
                        status_image1.setVisibility(View.VISIBLE);
                        // onlyScaleDown shrinks images larger than 1024x768 and leaves smaller
                        // ones at their own size.
                        Picasso.get().load(path).resize(1024, 768).onlyScaleDown().into(status_image1);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        // Reads the file the camera app wrote under fileName. If nothing was captured, getBitmap
        // throws an IOException, which is caught; bitmap stays null and no preview appears.
        if (requestCode == CAMERA_PIC_REQUEST) {
            File file = new File(CRMImageUtil.getFileDir(context), fileName);

            // Cleared first so a bitmap from an earlier capture cannot be taken for this one.
            bitmap = null;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.fromFile(file));
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bitmap != null) {
                try {
                    encodedImageString = CRMImageUtil.encodeDashboardImageToStringAndUploadStatusImage(context, bitmap);
                    status_image1.setVisibility(View.VISIBLE);
                    Picasso.get().load(file).resize(1024, 768).onlyScaleDown().into(status_image1);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

    }

    @Override
    public void onGetLocation(Location location, String strAddress) {
        super.onGetLocation(location, strAddress);
        this.location = location;
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    /**
     * Builds the request from the current text, privacyFlag, empList and encodedImageString, then
     * posts it only when a connection is available.
     */
    private void getChangeStatus(String text) {
        if (DialogUtil.checkInternetConnection(context)) {
            String strGetChangeStatus = URLConstants.BASE_URL + "dashboard/Add_Status";
            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(CRMStringUtil.getString(context, R.string.loading));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            // Not cancelable, so the user cannot dismiss it while the post runs; aq.progress shows
            // it during the request and hides it afterwards.
            progressDialog.setCancelable(false);
            JSONObject sendObject = new JSONObject();
            try {
                sendObject.put("SessionId", SessionUtil.getSessionId(context));
                sendObject.put("Comments", text);
                sendObject.put("flag", privacyFlag);
                sendObject.put("EmpList", empList);

                if (encodedImageString != null) {
                    // The server-side name is a new unique id each time and is not the camera's
                    // fileName.
                    sendObject.put("FileName", CRMStringUtil.getUniqueId(context) + ".jpg");
                    sendObject.put("FileBase64", encodedImageString);
                } else {
                    // org.json's put with a null value removes the key, so a post without an image
                    // has no FileName or FileBase64 fields at all.
                    sendObject.put("FileName", null);
                    sendObject.put("FileBase64", null);
                }
            } catch (JSONException e) {
                // If building the object fails, the partly filled object is still posted.
                e.printStackTrace();
            }

            ((AQuery) aq.progress(progressDialog)).post(strGetChangeStatus, sendObject, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject jsonArray, AjaxStatus status) {
                    // The text is cleared only on success, so a failed post keeps what was typed
                    // and the attached image.
                    if (jsonArray != null) {
                        try {
                            // Success is the string "true" in any case. A missing Message key
                            // throws a JSONException, which is caught, and the user sees nothing.
                            if (jsonArray.getString("Message").equalsIgnoreCase("true")) {
                                // Records a completed upload in shared preferences before the
                                // screen closes.
                                SharedPrefManager.SetPreferences(context, "UploadStatus", "1");
                                postText.setText("");
                                bitmap = null;
                                encodedImageString = null;
                                // The draft and image are cleared before finish so nothing stale
                                // is left in the fields.
                                finish();
                            } else {
                                CRMAppUtil.showToast(context, R.string.unable_to_connect);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A null body, for example after a timeout or a network failure, is
                        // reported as a slow connection.
                        DialogUtil.showSlowConnectionDialog(context);
                    }
                }
            });
        } else {
            DialogUtil.showNoConnectionDialog(context);
        }
    }

    /**
     * The dialog is shown before its views are looked up, because findViewById on a Dialog finds
     * views only after its content is set up.
     */
    private void openPrivacyDialog() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_change_privacy);
        dialog.show();
        ImageView close = dialog.findViewById(R.id.close);
        RelativeLayout layout_public_status = dialog.findViewById(R.id.layout_public_status);
        RelativeLayout layout_team_status = dialog.findViewById(R.id.layout_team_status);
        RelativeLayout layout_employee_status = dialog.findViewById(R.id.layout_employee_status);

        close.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // Public and team choices clear any earlier employee selection, so empList is sent only
        // under "Me".
        layout_public_status.setOnClickListener(v -> {
            privacyFlag = "All";
            empList = "";
            dialog.dismiss();
            privacy.setImageResource(R.drawable.ic_public);
        });
        layout_team_status.setOnClickListener(v -> {
            privacyFlag = "Team";
            empList = "";
            dialog.dismiss();
            privacy.setImageResource(R.drawable.ic_team);
        });
        // Unlike the other choices, this one leaves the dialog open and the icon unchanged.
        // privacyFlag becomes "Me" even if the employee selection ends early.
        layout_employee_status.setOnClickListener(v -> {
            privacyFlag = "Me";
            showTheListSelectionEmployeeForMyData(false);
        });
    }

    /**
     * Uses the employee list cached offline in the session to check whether a selection is worth
     * showing.
     */
    private void showTheListSelectionEmployeeForMyData(boolean isPushLoadData) {
        ArrayList<TagsBean> employeeafterLoadList = SessionUtil.getAllEmployeeListOffline(context);
        if (employeeafterLoadList != null) {
            // A list of exactly one entry stops here with a toast. A null list or any other size
            // goes on to the selection dialog.
            if (employeeafterLoadList.size() == 1) {
                CRMAppUtil.showToast(context, "You don't have down line");
                return;
            }
        }
        new MyTeamEmpListAsyncDashboard(context, null, true, new OnDialogClick() {
            @Override
            public void onSubmitClick(Object obj, int requestCode) {
                // The selection arrives through shared preferences rather than through obj, so it
                // must be written under "emp_filer_Dashboard" before this callback runs.
                empList = SharedPrefManager.getPreferences(context, "emp_filer_Dashboard");
            }

            @Override
            public void onDismiss(int requestCode) {
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
