package com.eltatia.fragments;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.eltatia.R;
import com.eltatia.common.MyApplication;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.base.MassistFragment;
import com.eltatia.interfaces.BeatAllSelectionListener;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.ImageLoadingUtils;
import com.eltatia.utils.SessionUtil;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * This fragment routes permission answers and activity results for camera, gallery, face capture,
 * speech, orders and beats. It also acts as the listener for the image and CRM calls it starts.
 */
public class HomeFragment extends MassistFragment implements View.OnClickListener, OnDialogClick, CRMResponseListener {

    /**
     * This is the request code for the overlay settings screen. onActivityResult checks it for
     * every result code.
     */
    public static int ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 5469;
    BeatAllSelectionListener beatAllSelectionListener;
    private ImageLoadingUtils imageUtil;
    private Dialog bottomSheet;
    private Context context;
    private ImageView image;
    private ImageView circularNetworkImageView;
    private GeneralDao generalDao;
    ActivityDynamicWorkFlow activityDynamicWorkFlow;
    /**
     * This map holds values gathered for workflow steps, keyed by the dynamic id of
     * activityDynamicWorkFlow.
     */
    private final Map<Integer, String> firstValueHashMap;
    private String mediaFileName;
    private TextView targetEditText;
    private EditText systemRemark;
    private LinearLayout pkdLayout;
    private String orderIDAfterManualSale;
    private String groomingResolution;
    RecyclerView recyclerView;

    /**
     * Codes 1 and 2 form a chain: 1 asks for the camera and 2 for storage access. After the camera
     * grant, storage is requested with code 2 only if it is missing, so that answer comes back
     * here too. Either grant path ends in openCamera(1).
     */
    @Override
    public void onRequestPermissionsResult(int requestcode, String[] permissions, int[] grantresults) {

        if (requestcode == 1 || requestcode == 2) {

            // Each request carries one permission, so only the first result is read. An empty
            // array counts as denied.
            if (grantresults.length > 0 && grantresults[0] == PackageManager.PERMISSION_GRANTED) {
                //getting permission  requestcode for capture Image
                if (requestcode == 1) {
                    // API 33 (TIRAMISU) and later use READ_MEDIA_IMAGES, and earlier versions use
                    // WRITE_EXTERNAL_STORAGE.
                    if (ContextCompat.checkSelfPermission(context, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ? android.Manifest.permission.READ_MEDIA_IMAGES : android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        //getting Storage Permission
                        ActivityCompat.requestPermissions(getActivity(), new String[]{(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) ? android.Manifest.permission.WRITE_EXTERNAL_STORAGE : android.Manifest.permission.READ_MEDIA_IMAGES}, 2);
                    } else {
                        openCamera(1);

                    }
                } else {
                    openCamera(1);
                }

            } else {
                if (requestcode == 1) {
                    Toast.makeText(context, "Permission to access Camera is required to Take a photo using EltaTia.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "Permission to access photos, media and files is required to Take a photo using EltaTia.", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestcode == 111) {
            // Code 111 opens the image picker once granted. On denial galleryIntent() is called
            // again.
            if (grantresults.length > 0 && grantresults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent gallery_intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(gallery_intent, 111);

            } else {
                galleryIntent();
            }
        }

    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        ParcelFileDescriptor parcelfiledescriptor = null;
        Date date = Calendar.getInstance().getTime();
        // The pattern gives 14 digits: day, month, year, hour, minute and second. hh is the
        // 12-hour field, so the same hour before and after noon formats alike.
        SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyyhhmmss", Locale.US);
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 10101) {
                // canDrawOverlays exists only from API 23 (M), hence the version check. A denial
                // here only shows a toast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(context)) {
                        // SYSTEM_ALERT_WINDOW permission not granted...
                        Toast.makeText(context, "Sorry. Can't draw overlays without permission...", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            if (requestCode == 1) {
                File imageFile = new File(CRMImageUtil.getFileDir(context), "vd.jpg");
                Uri selectedImageUri = CRMImageUtil.getUriValue(getContext(), imageFile);
                // This uri is built from the cache file "vd" and used only for the authority check
                // and the file name. The image itself is read from vd.jpg through
                // selectedImageUri.
                Uri uri = CRMImageUtil.getUriValue(context, new File(context.getCacheDir(), "vd"));


                if (uri.getAuthority() != null) {
                    String str[] = uri.toString().split("/");
                    mediaFileName = str[str.length - 1];
                    if (!mediaFileName.contains(".")) {
                        // If the last path segment is "vd", the name becomes "vd" followed by the
                        // 14 timestamp digits and ".jpg".
                        mediaFileName = mediaFileName + dateFormat.format(date) + ".jpg";
                    }
                    // The descriptor is closed in finally on every path. A missing file is only
                    // logged, and no image is shown.
                    try {
                        // open the captured image file for reading
                        parcelfiledescriptor = context.getContentResolver().
                          openFileDescriptor(selectedImageUri, "r");
                        FileDescriptor fileDescriptor = parcelfiledescriptor.getFileDescriptor();
                        final Bitmap image_bmp = imageUtil.decodeBitmapFromFileDescriptor(fileDescriptor);
                        if (null != image_bmp) {
                            // The encoder's return value is not used here, and this fragment is
                            // passed as its listener. The bitmap is then written to a file under
                            // getFileDir and shown in both profile image views.
                            CRMImageUtil.encodeImageToString(context, image_bmp, mediaFileName, this);
                            final File file = (File) CRMImageUtil.parseFileString(CRMImageUtil.getFileDir(context), image_bmp);
                            CRMImageUtil.showProfileImage(image, file, R.drawable.circle_user_image, true);
                            CRMImageUtil.showProfileImage(circularNetworkImageView, file, R.drawable.circle_user_image, false);
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (parcelfiledescriptor != null) {
                                parcelfiledescriptor.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
             } else if (requestCode == 111) {
                Uri imgBitmap = data.getData();

                // The MediaStore DATA column supplies the file path that the bitmap is decoded
                // from.
                String[] path = {MediaStore.Images.Media.DATA};
                Cursor c = getActivity().getContentResolver().query(imgBitmap, path, null, null, null);

                c.moveToFirst();

                int columnIndex = c.getColumnIndex(path[0]);

                String imagePath = c.getString(columnIndex);
                c.close();

                Uri uri = imgBitmap;
                if (uri.getAuthority() != null) {
                    // Every non-alphanumeric character is a separator here, so the last token
                    // never holds a dot and the suffix below is always added. A URI ending in
                    // media/42 gives "42", which becomes "42" + getOTP() + ".jpg".
                    String str[] = uri.toString().split("[^a-zA-Z0-9]");
                    mediaFileName = str[str.length - 1];
                    if (!mediaFileName.contains(".")) {
                        mediaFileName = mediaFileName + CRMAppUtil.getOTP() + ".jpg";
                    }
                    final Bitmap image_bmp = BitmapFactory.decodeFile(imagePath);
                    if (null != image_bmp) {
                        String encodedImagePath = CRMImageUtil.encodeImageToString(context, image_bmp, mediaFileName, this);
                        if (CRMStringUtil.isNonEmptyStr(encodedImagePath)) {
                            // The Base64 string returned by the encoder is turned back into bytes
                            // and written to a file for display. An empty result leaves both views
                            // unchanged.
                            byte[] imageBytes = Base64.decode(encodedImagePath, Base64.DEFAULT);
                            final File file = (File) CRMImageUtil.parseFileString(CRMImageUtil.getFileDir(context), imageBytes);
                            CRMImageUtil.showProfileImage(image, file, R.drawable.circle_user_image, true);
                            CRMImageUtil.showProfileImage(circularNetworkImageView, file, R.drawable.circle_user_image, false);
                        }
                    }
                }
            }//face Activity
            else if (requestCode == 2) {
                if (data != null) {
                    String path = data.getStringExtra("BitmapImage");
                    if (CRMStringUtil.isNonEmptyStr(path)) {
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        try {
                            CRMAppUtil.deleteFile(path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (bitmap != null) {
                            // Both this path and the code 3 branch forward with 5002, not with
                            // their own code.
                            performAfterTakeSelfieeUsingFaceActivity(bitmap, 5002);
                        } else {
                            openCamera(3);
                        }
                    } else {
                        openCamera(3);
                    }
                } else {
                    openCamera(3);
                }

            } else if (requestCode == 3) {
                // These are the same capture steps as code 1, but the decoded bitmap goes to the
                // selfie handler instead of the profile views.
                File imageFile = new File(CRMImageUtil.getFileDir(context), "vd.jpg");
                Uri selectedImageUri = CRMImageUtil.getUriValue(getContext(), imageFile);
                Uri uri = CRMImageUtil.getUriValue(context, new File(context.getCacheDir(), "vd"));


                if (uri.getAuthority() != null) {
                    String str[] = uri.toString().split("/");
                    mediaFileName = str[str.length - 1];
                    if (!mediaFileName.contains(".")) {
                        mediaFileName = mediaFileName + dateFormat.format(date) + ".jpg";
                    }
                    try {
                        // open the captured image file for reading
                        parcelfiledescriptor = context.getContentResolver().
                          openFileDescriptor(selectedImageUri, "r");
                        FileDescriptor fileDescriptor = parcelfiledescriptor.getFileDescriptor();
                        final Bitmap image_bmp = imageUtil.decodeBitmapFromFileDescriptor(fileDescriptor);
                        Bitmap imageBitmap = null;
                        if (image_bmp != null) {
                            imageBitmap = image_bmp;
                        } else {
                            // When the file cannot be decoded, the Bitmap in the result's "data"
                            // extra is used instead.
                            imageBitmap = (Bitmap) data.getExtras().get("data");
                        }
                        if (null != imageBitmap) {
                            performAfterTakeSelfieeUsingFaceActivity(imageBitmap, 5002);
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (parcelfiledescriptor != null) {
                                parcelfiledescriptor.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (requestCode == 4) {
                // This follows the same pattern as code 2, forwarding with 4 and falling back to
                // openCamera(5).
                if (data != null) {
                    String path = data.getStringExtra("BitmapImage");
                    if (CRMStringUtil.isNonEmptyStr(path)) {
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        try {
                            CRMAppUtil.deleteFile(path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (bitmap != null) {
                            performAfterTakeSelfieeUsingFaceActivity(bitmap, 4);
                        } else {
                            openCamera(5);
                        }
                    } else {
                        openCamera(5);
                    }
                } else {
                    openCamera(5);
                }
            } else if (requestCode == 7) {
                // This follows the same pattern as code 2, forwarding with 7 and falling back to
                // openCamera(6).
                if (data != null) {
                    String path = data.getStringExtra("BitmapImage");
                    if (CRMStringUtil.isNonEmptyStr(path)) {
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        try {
                            CRMAppUtil.deleteFile(path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (bitmap != null) {
                            performAfterTakeSelfieeUsingFaceActivity(bitmap, 7);
                        } else {
                            openCamera(6);
                        }
                    } else {
                        openCamera(6);
                    }
                } else {
                    openCamera(6);
                }
            } else if (requestCode == 6 || requestCode == 5 || requestCode == 5025 || requestCode == 5026) {
                // In this shared capture branch the request code is passed on unchanged, so 5, 6,
                // 5025 and 5026 each reach the selfie handler under their own code.
                File imageFile = new File(CRMImageUtil.getFileDir(context), "vd.jpg");
                Uri selectedImageUri = CRMImageUtil.getUriValue(getContext(), imageFile);
                Uri uri = CRMImageUtil.getUriValue(context, new File(context.getCacheDir(), "vd"));


                if (uri.getAuthority() != null) {
                    String str[] = uri.toString().split("/");
                    mediaFileName = str[str.length - 1];
                    if (!mediaFileName.contains(".")) {
                        mediaFileName = mediaFileName + dateFormat.format(date) + ".jpg";
                    }
                    try {
                        // open the captured image file for reading
                        parcelfiledescriptor = context.getContentResolver().
                          openFileDescriptor(selectedImageUri, "r");
                        FileDescriptor fileDescriptor = parcelfiledescriptor.getFileDescriptor();
                        final Bitmap image_bmp = imageUtil.decodeBitmapFromFileDescriptor(fileDescriptor);
                        Bitmap imageBitmap = null;
                        if (image_bmp != null) {
                            imageBitmap = image_bmp;
                        } else {
                            imageBitmap = (Bitmap) data.getExtras().get("data");
                        }
                        if (null != imageBitmap) {
                            performAfterTakeSelfieeUsingFaceActivity(imageBitmap, requestCode);
                            // Code 6 also hides pkdLayout once a usable image exists.
                            if (requestCode == 6) {
                                pkdLayout.setVisibility(View.GONE);
                            }
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (parcelfiledescriptor != null) {
                                parcelfiledescriptor.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (requestCode == 7001) {
                try {
                    ArrayList<String> thingsYouSaid = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (targetEditText != null) {
                        targetEditText.setText(thingsYouSaid.get(0));
                    }
                    if (systemRemark != null) {
                        systemRemark.setText(thingsYouSaid.get(0));
                        // When systemRemark is set the method ends here, so firstValueHashMap is
                        // not updated for this dictation.
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (activityDynamicWorkFlow != null && CRMStringUtil.isNonEmptyStr(targetEditText)) {
                    firstValueHashMap.put(activityDynamicWorkFlow.getDynamicId(), CRMStringUtil.getTextFromView(targetEditText));
                }
            } else if (requestCode == 5017) {
                if (activityDynamicWorkFlow != null) {
                    // The step's own dynamic id is stored as its value, which records that this
                    // step returned OK.
                    firstValueHashMap.put(activityDynamicWorkFlow.getDynamicId(), String.valueOf(activityDynamicWorkFlow.getDynamicId()));
                }
            }
        } else if (requestCode == 5028) {
            SharedPrefManager.SetPreferences(context, "BeatList", "1");
            SharedPrefManager.SetPreferences(context, "ScheduleRefresh", "1");
            if (bottomSheet != null) {
                bottomSheet.dismiss();
                getAllBeatData(context, recyclerView, null, beatAllSelectionListener, null, this);
            }

        } else if (requestCode == 1111) {
            if (data != null) {

                boolean orderPlaced = data.getBooleanExtra("order_placed", false);
                long totalPrice = data.getLongExtra("order_price", 0);
                String clientName = data.getStringExtra("order_client_name");
                orderIDAfterManualSale = data.getStringExtra("order_id");
                StringBuilder orderAmount = new StringBuilder();
                // orderAmount stays empty unless a target view exists and an order id came back. A
                // placed order without an id therefore shows blank text in the locked field.
                if (targetEditText != null && CRMStringUtil.isNonEmptyStr(orderIDAfterManualSale)) {
                    if (targetEditText.getTag() != null && targetEditText.getTag().toString().equalsIgnoreCase("saledetails")) {
                        OrderDetailsEntity orderDetailsEntity = generalDao.getOrderDetails(orderIDAfterManualSale);
                        orderAmount.append("Consolidated Sales : ").append("\n");
                        // A zero price leaves out the Amount line but is still added into the
                        // total.
                        if (totalPrice != 0) {
                            orderAmount.append("Amount :").append(CRMStringUtil.getValue(totalPrice)).append("\n");
                        }
                        String clientId = SharedPrefManager.getPreferences(MyApplication.mainApplication, "selected_client_id");
                        String entityName = orderDetailsEntity.getOrderType();
                        if (CRMStringUtil.isNonEmptyStr(entityName) && entityName.equalsIgnoreCase("sale")) {
                            // A "sale" order is looked up as "saleMakeUpArtist" whenever the
                            // MakeUpArtistSale admin flag exists, so the earlier total comes from
                            // that entity.
                            entityName = generalDao.getAdminSettingFlag("MakeUpArtistSale") != null ? "saleMakeUpArtist" : "sale";
                        }
                        double toDaysOrderTotalPrice = 0;
                        try {
                            // If the lookup throws, the earlier total counts as 0 and only this
                            // order's price is totalled.
                            toDaysOrderTotalPrice = generalDao.getPreviousValue(clientId, entityName, CRMStringUtil.getCurrentDateMMDDYY(), CRMStringUtil.getCurrentDateMDYY(), SessionUtil.getEmpId(context));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // For example, 1000 already recorded today plus a 250 order shows Total
                        // Amount as 1250, formatted by getValue.
                        double totalOrderAmount = toDaysOrderTotalPrice + totalPrice;
                        orderAmount.append("------------------------").append("\n").append("Total Amount :").append(CRMStringUtil.getValue(totalOrderAmount));
                    } else {
                        orderAmount.append("Amount :").append(CRMStringUtil.getValue(totalPrice));
                    }
                }
                if (orderPlaced && targetEditText != null) {
                    targetEditText.setEnabled(false);
                    targetEditText.setTextColor(Color.GRAY);
                    targetEditText.setText(orderAmount);
                    targetEditText.setTypeface(null, Typeface.BOLD);
                    targetEditText.setBackgroundColor(getResources().getColor(R.color.gray1));
                    targetEditText.setGravity(Gravity.CENTER_VERTICAL);
                    // Only an order-placed result locks the field. The stored value is the order
                    // id when one came back, otherwise ":" + price + ":" + client name, e.g.
                    // ":250:" followed by the name.
                    firstValueHashMap.put(activityDynamicWorkFlow.getDynamicId(), CRMStringUtil.isNonEmptyStr(orderIDAfterManualSale) ? orderIDAfterManualSale : ":" + totalPrice + ":" + clientName);
                }
            }
        }
        // This check sits outside the result-code test, so it runs whether the settings screen
        // returned OK or not. While the overlay grant is missing, checkPermission() opens the same
        // screen again with the same code, so control keeps coming back here until the user grants
        // it.
        if (requestCode == ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE) {
            if (!Settings.canDrawOverlays(context)) {
                // You don't have permission
                checkPermission();
            }
        }
    }

    /**
     * This opens the system overlay-permission screen for this package. Nothing happens below API
     * 23 or when the grant already exists. The result returns under
     * ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE.
     */
    public void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(context)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                  Uri.parse("package:" + context.getPackageName()));
                startActivityForResult(intent, ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE);
            }
        }
    }

    /**
     * The bitmap, the request code and groomingResolution are handed to CRMOfflineDataUtil, with
     * this fragment as the listener for the outcome.
     */
    private void performAfterTakeSelfieeUsingFaceActivity(final Bitmap bitmap, int requestCode) {
        CRMOfflineDataUtil.getParseBitmapString(context, this, bitmap, requestCode, groomingResolution);
    }

}
