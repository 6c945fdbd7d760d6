/*
 * Lists a client's visiting cards fetched from the server and lets the user add a new card image
 * from the camera or the gallery. The camera path first passes through a camera permission request
 * and then a storage or media permission request, both answered in onRequestPermissionsResult,
 * before openCamera runs. onActivityResult decodes the returned image into the shared bitmap field
 * and sets mediaFileName. encodeImageToString then compresses and Base64-encodes the image off the
 * main thread and hands the string to uploadClientFile. A successful upload calls getMyDataList
 * again, which replaces the RecyclerView adapter with the fresh list.
 */
package com.eltatia.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.bean.VisitingCardBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.ImageLoadingUtils;
import com.eltatia.utils.SessionUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both network calls read the client id from the launching intent's clientId extra, so the
 * activity must be started with extras that carry it.
 */
public class VisitingCardActivity extends MassistBaseActivity {

    /**
     * Camera output name passed to CRMImageUtil.openCamera; onActivityResult reopens the same name
     * under CRMImageUtil.getFileDir, so both places depend on this one value.
     */
    private final String fileName = "vd.jpg";
    private CRMAQuery aq;
    private ImageLoadingUtils imageUtil;
    /**
     * Request code for the camera intent, while the gallery pick uses the literal 2, and
     * onActivityResult tells them apart by these values. Permission requests also use 1 and 2, but
     * they arrive through onRequestPermissionsResult, so the two sets of codes do not clash.
     */
    private static final int CAMERA_PIC_REQUEST = 1;
    /**
     * Holds the most recently decoded image; it is set in onActivityResult just before
     * encodeImageToString reads it on a background thread.
     */
    private Bitmap bitmap;
    /**
     * Sent as FileName in the upload; it is rebuilt for each pick in onActivityResult, from the
     * cache URI for camera shots and from the media path for gallery picks.
     */
    private String mediaFileName;
    /**
     * Written by the background task and read back in onPostExecute, which runs only after
     * doInBackground has returned.
     */
    String encodedImageString;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visiting_card);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.tool_bar);
        TextView mHeader = (TextView) mToolbar.findViewById(R.id.title);
        mHeader.setText("Visiting Card");

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_action_arrow_left);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        aq = new CRMAQuery(VisitingCardActivity.this);
        imageUtil = new ImageLoadingUtils(VisitingCardActivity.this);

        recyclerView = (RecyclerView) findViewById(R.id.recyc_visiting_card);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        findViewById(R.id.img_add_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });

        // Loads the existing cards at once; the list is fetched again after each successful
        // upload.
        getMyDataList();

    }

    /**
     * The options are matched by their label text, so renaming a label in the array also needs the
     * matching equals check below changed.
     */
    private void selectImage() {

        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(VisitingCardActivity.this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    // On a device without camera hardware, choosing Take Photo opens nothing.
                    if (checkCameraHardware(VisitingCardActivity.this)) {
                        // Camera permission is requested first with code 1; the storage or media
                        // permission is asked for only after camera access is granted, and the two
                        // are chained through onRequestPermissionsResult.
                        if (ContextCompat.checkSelfPermission(VisitingCardActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(VisitingCardActivity.this,
                                    new String[]{Manifest.permission.CAMERA},
                                    1);
                        } else {
                            // Below Android 13 (TIRAMISU) the write-storage permission is checked,
                            // and from 13 on the read-media-images permission; when it is missing
                            // it is requested with code 2, and the camera then opens from the
                            // permission callback instead of here.
                            if (ContextCompat.checkSelfPermission(VisitingCardActivity.this, (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ?     //check whether READ_MEDIA_IMAGES or WRITE_EXTERNAL_STORAGE is required
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.READ_MEDIA_IMAGES)) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(VisitingCardActivity.this,
                                        new String[]{(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ?      //check whether READ_MEDIA_IMAGES or WRITE_EXTERNAL_STORAGE is required
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.READ_MEDIA_IMAGES)},
                                        2);
                            } else {
                                openCamera();
                            }

                        }

                    }
                } else if (options[item].equals("Choose from Gallery")) {
                    // Gallery picks return through onActivityResult with request code 2, and no
                    // permission is requested on this path.
                    Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    pickPhoto.setType("image/*");
                    startActivityForResult(pickPhoto, 2);
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    private void openCamera() {
        CRMImageUtil.openCamera(VisitingCardActivity.this, VisitingCardActivity.this, fileName, CAMERA_PIC_REQUEST);
    }

    private boolean checkCameraHardware(Context con) {
        return con.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * Code 1 answers the camera request and goes on to the storage or media check, and code 2
     * answers that second request; both grant paths end in openCamera. An empty grantResults
     * array, which occurs when the request is interrupted, counts as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(VisitingCardActivity.this, (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ?    //check whether READ_MEDIA_IMAGES or WRITE_EXTERNAL_STORAGE is required
                            Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.READ_MEDIA_IMAGES)) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(VisitingCardActivity.this,
                                new String[]{(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ?        //check whether READ_MEDIA_IMAGES or WRITE_EXTERNAL_STORAGE is required
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.READ_MEDIA_IMAGES)},
                                2);
                    } else {
                        openCamera();
                    }

                } else {
                    Toast.makeText(VisitingCardActivity.this, "Permission to access Camera is required to Take a photo using EltaTia.", Toast.LENGTH_SHORT).show();
                }
                break;

            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    //Permission is not granted
                    Toast.makeText(VisitingCardActivity.this, "Permission to access photos, media and files is required to Take a photo using EltaTia.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Any result other than RESULT_OK, including a cancelled camera or picker, only shows the No
     * Image toast. Both image paths open the content through a file descriptor, decode it into
     * bitmap, close the descriptor in finally, and only then start encoding. A
     * FileNotFoundException returns early, so nothing is uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Captured up front and used only to extend a camera file name that has no extension.
        Date cal = Calendar.getInstance().getTime();
        // The pattern gives day, month, four-digit year, then hour on the 12-hour clock, minutes
        // and seconds: fourteen digits with no separators.
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyyhhmmss", Locale.US);
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == CAMERA_PIC_REQUEST) {
                ParcelFileDescriptor parcelFileDescriptor = null;
                Uri picUri = CRMImageUtil.getUriValue(VisitingCardActivity.this, new File(CRMImageUtil.getFileDir(VisitingCardActivity.this), fileName));
                // The last path segment of this cache URI becomes the upload name. If that segment
                // is vd, it has no dot, so it becomes vd followed by the fourteen timestamp digits
                // and .jpg.
                Uri locationUri = CRMImageUtil.getUriValue(VisitingCardActivity.this, new File(VisitingCardActivity.this.getCacheDir(), "vd"));
                // Only a URI with an authority is processed; without one, nothing is decoded or
                // uploaded for the camera shot.
                if (locationUri.getAuthority() != null) {
                    String[] split = locationUri.toString().split("/");
                    mediaFileName = split[split.length - 1];
                    if (!mediaFileName.contains("."))
                        mediaFileName = mediaFileName + sdf.format(cal) + ".jpg";


                    try {
                        // The pixels are read from picUri, the file named by fileName, while
                        // locationUri only supplies the name.
                        parcelFileDescriptor = getContentResolver().openFileDescriptor(picUri, "r");
                        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();

                        bitmap = imageUtil.decodeBitmapFromFileDescriptor(fileDescriptor);

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Unable to read image !!", Toast.LENGTH_SHORT).show();
                        return;
                    } finally {
                        if (parcelFileDescriptor != null) {
                            try {
                                parcelFileDescriptor.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Runs after the descriptor is closed; decoding has already finished by then,
                    // so bitmap holds the new image.
                    encodeImageToString();
                }
            } else if (requestCode == 2) {

                Uri pickUri = data.getData();

                ParcelFileDescriptor parcelFileDescriptor = null;
                if (pickUri != null) {
                    // The MediaStore data path is used first; when the query finds no row, the
                    // URI's last segment is used instead, so a URI ending in segment 42 yields 42
                    // and then 42.jpg.
                    String path = getPathFromURI(pickUri);
                    if (path == null)
                        path = String.valueOf(pickUri.getLastPathSegment());
                    // lastIndexOf returns -1 when there is no slash, so the substring starts at 0
                    // and the whole string is kept.
                    mediaFileName = path.substring(path.lastIndexOf("/") + 1);
                    // A name that already has a dot keeps its own extension, although the upload
                    // always declares .jpg.
                    if (mediaFileName.indexOf(".") == -1)
                        mediaFileName = mediaFileName + ".jpg";

                    try {
                        parcelFileDescriptor = getContentResolver().openFileDescriptor(pickUri, "r");
                        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();

                        bitmap = imageUtil.decodeBitmapFromFileDescriptor(fileDescriptor);

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Unable to read image !!", Toast.LENGTH_SHORT).show();
                        return;
                    } finally {
                        if (parcelFileDescriptor != null) {
                            try {
                                parcelFileDescriptor.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    encodeImageToString();
                }

            } else if (resultCode == RESULT_OK) {
                CRMImageUtil.getUriValue(VisitingCardActivity.this, new File(VisitingCardActivity.this.getCacheDir(), "vd"));
            }
        } else {
            Toast.makeText(this, "No Image Selected !!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Queries the DATA column for the URI and returns the first row's value, or null when the
     * cursor has no rows; the cursor is closed in both cases.
     */
    public String getPathFromURI(Uri contentUri) {
        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = VisitingCardActivity.this.getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            res = cursor.getString(column_index);
        }
        cursor.close();
        return res;
    }

    /**
     * Compression and encoding run in doInBackground so the JPEG and Base64 work stays off the
     * main thread, and onPostExecute then starts the upload on the main thread. The bitmap field
     * must already hold the decoded image when this is called.
     */
    public void encodeImageToString() {
        AsyncTask<Void, Void, String> mTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // Must compress the Image to reduce image size to make upload easy
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
                // Flag 0 in the encode call below is Base64.DEFAULT, which breaks the output into
                // lines.
                byte[] byte_arr = bos.toByteArray();
                // Encode Image to String
                encodedImageString = Base64.encodeToString(byte_arr, 0);
                // The encoded string travels through the encodedImageString field rather than
                // through this return value.
                return "";
            }

            @Override
            protected void onPostExecute(String msg) {
                uploadClientFile(encodedImageString);
            }

        };
        // The three nulls fill the Void varargs parameter.
        mTask.execute(null, null, null);
    }

    /**
     * Posts the session id and client id and expects a JSON array of cards. A non-empty response
     * builds a new adapter and replaces the old one. An empty list only shows a toast and leaves
     * the previous adapter on screen. Without connectivity no request is sent.
     */
    public void getMyDataList() {
        if (DialogUtil.checkInternetConnection(VisitingCardActivity.this)) {
            String url = URLConstants.BASE_URL + "Client/GetClientVCard/";
            ProgressDialog progressDialog = new ProgressDialog(VisitingCardActivity.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(CRMStringUtil.getString(VisitingCardActivity.this, R.string.loading));

            Map<String, String> requestJsonObject = new HashMap<>();

            requestJsonObject.put("SessionId", SessionUtil.getSessionId(VisitingCardActivity.this));
            // getExtras is dereferenced directly, so launching the activity without extras fails
            // here.
            requestJsonObject.put("ClientId", getIntent().getExtras().getString("clientId"));

            aq.progress(progressDialog).ajax(url, requestJsonObject, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray json, AjaxStatus status) {
                    // A null json is handled as a failure, and the status code decides which
                    // dialog is shown.
                    if (json != null) {

                        List<VisitingCardBean> visitingBeanArrayList = ConversionHelper.getVisitingCardList(json);
                        if (visitingBeanArrayList.size() > 0) {

                            VisitingCardAdapter visitingCardAdapter = new VisitingCardAdapter(visitingBeanArrayList);
                            recyclerView.setAdapter(visitingCardAdapter);
                        } else {
                            Toast.makeText(VisitingCardActivity.this, "No visiting card found !!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Status code -101 is treated as a slow connection. Any other failure with
                        // no JSON is treated as no connection.
                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {

                            DialogUtil.showSlowConnectionDialog(VisitingCardActivity.this);
                        } else {
                            DialogUtil.showNoConnectionDialog(VisitingCardActivity.this);
                        }
                    }
                }
            });
        } else {
            DialogUtil.showNoConnectionDialog(this);
        }
    }

    /**
     * Sends the Base64 string with a fixed Remarks value, the .jpg extension and the vcard type,
     * plus mediaFileName, which onActivityResult sets before encoding starts. Only a Status of
     * Success, in any letter case, shows the saved toast and reloads the list. Any other status
     * gives no feedback, and a missing Status key is caught as a JSONException.
     */
    public void uploadClientFile(String encodedString) {
        if (DialogUtil.checkInternetConnection(VisitingCardActivity.this)) {
            String url = URLConstants.BASE_URL + "Client/UploadClientFiles";
            ProgressDialog progressDialog = new ProgressDialog(VisitingCardActivity.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(CRMStringUtil.getString(VisitingCardActivity.this, R.string.loading));

            Map<String, String> requestJsonObject = new HashMap<>();
            requestJsonObject.put("SessionId", SessionUtil.getSessionId(VisitingCardActivity.this));
            requestJsonObject.put("ClientId", getIntent().getExtras().getString("clientId"));
            requestJsonObject.put("Remarks", "remarks");
            requestJsonObject.put("FileName", mediaFileName);
            // Always .jpg, matching the JPEG compression in encodeImageToString, even when a
            // gallery name kept a different extension.
            requestJsonObject.put("FileExtension", ".jpg");
            requestJsonObject.put("FileType", "vcard");
            requestJsonObject.put("File", encodedString);

            aq.progress(progressDialog).ajax(url, requestJsonObject, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject json, AjaxStatus status) {

                    if (json != null) {
                        try {
                            String response = json.getString("Status");
                            if (response.equalsIgnoreCase("Success")) {
                                Toast.makeText(VisitingCardActivity.this, "Image Saved !!!", Toast.LENGTH_SHORT).show();
                                getMyDataList();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                            DialogUtil.showSlowConnectionDialog(VisitingCardActivity.this);
                        } else {
                            DialogUtil.showNoConnectionDialog(VisitingCardActivity.this);
                        }
                    }
                }
            });
        } else {
            DialogUtil.showNoConnectionDialog(this);
        }
    }

    /**
     * Keeps the list it was given at construction; a reload creates a new adapter rather than
     * updating this one.
     */
    class VisitingCardAdapter extends RecyclerView.Adapter<VisitingCardAdapter.MyViewHolder> {

        private final List<VisitingCardBean> visitingBeanArrayList;

        public VisitingCardAdapter(List<VisitingCardBean> visitingBeanList1) {
            this.visitingBeanArrayList = visitingBeanList1;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.visiting_card_item, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            final VisitingCardBean mVisitingBean = visitingBeanArrayList.get(position);
            String imageUrl = mVisitingBean.getCardImage();

            // Order rows still sit in the list and count toward getItemCount, but their image is
            // set to GONE. Visibility is set in both branches because a recycled holder may carry
            // the other state from a previous row.
            if (!mVisitingBean.getFileType().equalsIgnoreCase("order")) {  //hide card if type is "order"

                holder.imgVisiting.setVisibility(View.VISIBLE);

                CRMImageUtil.setUpImage(holder.imgVisiting, imageUrl, R.mipmap.ic_launcher);

                holder.imgVisiting.setOnClickListener(
                        (item) -> {
                            // TextUtils.isEmpty also treats null as empty, so a card without a URL
                            // ignores taps; otherwise FullImageActivity gets the URL as the
                            // imageUrl extra.
                            if (!TextUtils.isEmpty(imageUrl)) {
                                Intent i = new Intent(getApplicationContext(), FullImageActivity.class);
                                i.putExtra("imageUrl", imageUrl);
                                startActivity(i);
                            }
                        });
            } else {
                holder.imgVisiting.setVisibility(View.GONE);
            }


        }

        @Override
        public int getItemCount() {
            return visitingBeanArrayList.size();
        }

        /**
         * Caches the row's views once, so binding does not look them up again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView visitingCardName;
            private final ImageView imgVisiting;

            public MyViewHolder(View view) {
                super(view);
                visitingCardName = (TextView) view.findViewById(R.id.txt_name);
                imgVisiting = (ImageView) view.findViewById(R.id.img_visiting);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's home arrow acts as back; the event is still passed on to super, and its
        // return value is returned.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

}
