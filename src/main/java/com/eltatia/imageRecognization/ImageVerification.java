/*
 * Lets the user photograph an item, pick a category label ("tv" or "huggiespampers"), and send the
 * photo to a validation service that replies with an image shown as the result. Tapping the
 * default image opens a dialog that checks for camera hardware and permissions before launching
 * the camera. The camera saves to a fixed file name. onActivityResult reads that file back,
 * Base64-encodes it into encodedImageString and previews it. The update button then sends
 * encodedImageString with the chosen label and decodes the "image" field of the JSON reply. The
 * button only works after a capture has filled encodedImageString; before that it shows a "No
 * Image Found" toast.
 */
package com.eltatia.imageRecognization;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Base64;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.eltatia.R;
import com.eltatia.activities.MassistActivity;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMAqueryWay;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.ImageLoadingUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class ImageVerification extends MassistActivity {
    ImageView defaultImageView, resultImage;
    private Spinner spinner;
    String encodedImageString;
    private Bitmap bitmap;
    /**
     * The camera is given this name and onActivityResult reads the same name from the file
     * directory, so both must agree.
     */
    private String fileName="vd.jpg";
    /**
     * Also used as the permission request code in the dialog, but it arrives through
     * onActivityResult, so the two do not collide.
     */
    private static final int CAMERA_PIC_REQUEST=1;
    private String mediaFileName;
    private ImageLoadingUtils imageUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_verification);
        defaultImageView = findViewById(R.id.change_image_wall);
        resultImage = findViewById(R.id.result_image);
        spinner = findViewById(R.id.choice_selection_value);
        // These labels are sent unchanged as the category argument of the validation request;
        // position 0 ("tv") is preselected.
        ArrayList<String> spinnerArray = new ArrayList<String>();
        spinnerArray.add("tv");
        spinnerArray.add("huggiespampers");
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerArray);
        spinner.setAdapter(spinnerArrayAdapter);
        spinner.setSelection(0);
        imageUtil= new ImageLoadingUtils(this);
        defaultImageView.setOnClickListener(view -> selectImage());
        findViewById(R.id.update_address).setOnClickListener(view -> {
            // The result is reset to a placeholder before each request, so a failed or imageless
            // reply leaves the placeholder rather than an old result.
            resultImage.setImageResource(R.drawable.ic_image);
            updatePhotoSelectImage();
        });
    }

    private void updatePhotoSelectImage() {
        // Skips the request unless a capture has produced a non-empty encoded string.
        if (CRMStringUtil.isNonEmptyStr(encodedImageString)) {
            CRMAqueryWay.checkImageValidation(ImageVerification.this, this, encodedImageString, spinner.getSelectedItem().toString(), new CRMResponseListener() {
                @Override
                public void onFail(String error, int requestCode) {
                    CRMAppUtil.showToast(ImageVerification.this, "Error Found.");
                }

                @Override
                public void onResponse(Object response, int requestCode) {
                    try {
                        JSONObject resObj = (JSONObject) response;
                        // A reply without an "image" key leaves the placeholder in place; decoding
                        // errors are printed and also leave it.
                        if (resObj.has("image")) {
                            // The reply image arrives as Base64 text and is decoded to bytes and
                            // then to a bitmap before Glide displays it.
                            byte[] imageAsBytes = Base64.decode(resObj.getString("image").getBytes(), Base64.DEFAULT);
                            Bitmap bitm = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                            Glide.with(ImageVerification.this).load(bitm).into(resultImage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            CRMAppUtil.showToast(ImageVerification.this, "No Image Found");
        }
    }

    private void selectImage() {
            preformSelectImage();
    }

    private void preformSelectImage() {

        final CharSequence[] options = {"Take Photo", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {

                    // On a device without a camera, choosing Take Photo does nothing.
                    if (checkCameraHardware(ImageVerification.this)) {
                        if (ContextCompat.checkSelfPermission(ImageVerification.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            String[] permission = new String[]{Manifest.permission.CAMERA};
                            // Only request code 2 is handled in onRequestPermissionsResult, so
                            // after granting the camera the user must choose Take Photo again to
                            // go on.
                            ActivityCompat.requestPermissions(ImageVerification.this, permission, 1);
                        } else {
                            // API 33 and up check READ_MEDIA_IMAGES; older versions check
                            // WRITE_EXTERNAL_STORAGE, and both are requested with code 2.
                            if (ContextCompat.checkSelfPermission(ImageVerification.this, Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                String[] permission = new String[]{Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                ActivityCompat.requestPermissions(ImageVerification.this, permission, 2);
                            } else {
                                openCamera();
                            }
                        }
                    }
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    private void openCamera() {
        CRMImageUtil.openCamera(ImageVerification.this, this, fileName, CAMERA_PIC_REQUEST);
    }

    private boolean checkCameraHardware(Context context) {
        // Reports whether the device declares a camera feature.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // this device has a camera
            return true;
        } else {
            // no camera on this device
            return false;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, as on a cancelled request, counts as a denial and shows the
        // toast.
        if (requestCode == 2) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                Toast.makeText(this, "Permission to access photos, media and files is required to Take a photo using EltaTia.", Toast.LENGTH_SHORT).show();
            }
            return;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Date dateTime = Calendar.getInstance().getTime();
        // The pattern gives 14 digits, with hh as a 12-hour hour, and is used to stamp
        // mediaFileName.
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyyhhmmss");
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera capture is processed; a cancelled capture or any other request
        // code leaves the previous image in place.
        if( resultCode == RESULT_OK&& requestCode==CAMERA_PIC_REQUEST) {
            Uri uri = CRMImageUtil.getUriValue(this, new File(CRMImageUtil.getFileDir(this), fileName));
            // This cache URI only supplies a base name, and everything below runs only when it has
            // an authority. Its last path segment, for example "vd", gets the 14-digit timestamp
            // and ".jpg" appended.
            Uri smsImgUri = CRMImageUtil.getUriValue(this, new File(getCacheDir(), "vd"));
            if (smsImgUri.getAuthority() != null) {
                String uriStr[] = smsImgUri.toString().split("/");
                mediaFileName = uriStr[uriStr.length - 1];
                mediaFileName = mediaFileName+sdf.format(dateTime).toString()+".jpg";
                if (mediaFileName.indexOf(".") == -1) {
                    mediaFileName = mediaFileName+sdf.format(dateTime).toString()+".jpg";
                }
                ParcelFileDescriptor parcelFileDescriptor = null;
                try {
                    // The photo is read from the fixed file name through a read-only descriptor,
                    // which is closed in the finally block whether decoding succeeds or not.
                    parcelFileDescriptor = getContentResolver().openFileDescriptor(uri, "r");
                    FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                    // If the file is missing, the exception is printed and bitmap keeps whatever
                    // it held before this capture.
                    bitmap = imageUtil.decodeBitmapFromFileDescriptor(fileDescriptor);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    if (parcelFileDescriptor != null) {
                        try {
                            parcelFileDescriptor.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                try {
                    // The stored string is what updatePhotoSelectImage later sends. It is decoded
                    // straight back into a bitmap so the preview shows the same data that will be
                    // uploaded.
                    encodedImageString = CRMImageUtil.encodeImageToStringAndUpload(bitmap);
                    byte[] imageAsBytes = Base64.decode(encodedImageString.getBytes(), Base64.DEFAULT);
                    Bitmap bitm = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                    Glide.with(this).load(bitm).into(defaultImageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
