package com.eltatia.fragments;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.eltatia.R;
import com.eltatia.activities.ClientDetailsActivity;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.ProfileBean;
import com.eltatia.bean.WorkingHrsPlaceData;
import com.eltatia.common.URLConstants;
import com.eltatia.common.UtilFunctions;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.facedetection.CameraFaceTrackerActivity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.base.MassistFragment;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

public class HomeFragment extends MassistFragment implements View.OnClickListener, OnDialogClick, CRMResponseListener {
    private Context context;
    private GeneralDao generalDao;
    private String showCamChoiceStart;
    private String showCamChoicePKD;
    private String showCamChoiceGrooming;
    private String showChildChoiceSelfieCamera;
    private String showCamChoicePKDSelfieCamera;
    private String showCamChoiceGroomingSelfieCamera;
    private String encodedImageString;
    private String mediaFileName;
    private List<ProfileBean> profileData;
    private ImageView circularNetworkImageView;
    AdminSetting influencerApp;
    AdminSetting DMSApp;
    AdminSetting retailerApp;
    String themeColor;


    private void showPopupProfile() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_update_profile);
        dialog.show();

        ImageView ivCross = (ImageView) dialog.findViewById(R.id.iv_cancel);
        ImageView ivLogo = (ImageView) dialog.findViewById(R.id.iv_logo);
        TextView Tv_name = (TextView) dialog.findViewById(R.id.text_name);
        TextView Tv_phone = (TextView) dialog.findViewById(R.id.text_phone);
        TextView Tv_email = (TextView) dialog.findViewById(R.id.text_email);
        TextView Tv_Designation = (TextView) dialog.findViewById(R.id.text_designation);
        TextView Tv_label = (TextView) dialog.findViewById(R.id.text_label);
        TextView Tv_empid = (TextView) dialog.findViewById(R.id.text_empid);
        TextView labelDOJ = (TextView) dialog.findViewById(R.id.doj);
        RelativeLayout profileLayout = (RelativeLayout) dialog.findViewById(R.id.profile_layout);
        LinearLayout llLayout = (LinearLayout) dialog.findViewById(R.id.ll_layout);
        RelativeLayout cameraLayout = (RelativeLayout) dialog.findViewById(R.id.camera_layout);
        circularNetworkImageView = (ImageView) dialog.findViewById(R.id.login_network_image);
        Button updateDetail = (Button) dialog.findViewById(R.id.user_detail);
        Button clientInfo = (Button) dialog.findViewById(R.id.client_info);
        TextView dob = (TextView) dialog.findViewById(R.id.dob);
        TextView address = (TextView) dialog.findViewById(R.id.emp_address);
        TextView teamLeader = (TextView) dialog.findViewById(R.id.team_leader);
        TextView bloodGroup = (TextView) dialog.findViewById(R.id.blood_group);
        ivCross.setOnClickListener(v -> dialog.dismiss());
        this.profileData = SessionUtil.getProfileOffline(context);
        RelativeLayout relativeLayout = (RelativeLayout) dialog.findViewById(R.id.profile_bg);
        // themeColor values "0" to "7" each select a header tint. A null or unknown value gets
        // colorPrimaryDark, the same as "0".
        if (themeColor!=null && themeColor.equalsIgnoreCase("0")) {
            // SRC_ATOP tints the existing background drawable and keeps its shape.
            relativeLayout.getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
        } else if (themeColor!=null && themeColor.equalsIgnoreCase("1")) {
            relativeLayout.getBackground().setColorFilter(getResources().getColor(R.color.rsm_header), PorterDuff.Mode.SRC_ATOP);
        } else if (themeColor!=null && themeColor.equalsIgnoreCase("2")) {
            relativeLayout.getBackground().setColorFilter(getResources().getColor(R.color.ba_name_bg), PorterDuff.Mode.SRC_ATOP);
        } else if (themeColor!=null && themeColor.equalsIgnoreCase("3")) {
            relativeLayout.getBackground().setColorFilter(getResources().getColor(R.color.ba_header), PorterDuff.Mode.SRC_ATOP);
        } else if (themeColor!=null && themeColor.equalsIgnoreCase("4")) {
            relativeLayout.getBackground().setColorFilter(context.getResources().getColor(R.color.brown_bg), PorterDuff.Mode.SRC_ATOP);
        } else if (themeColor!=null && themeColor.equalsIgnoreCase("5")) {
            relativeLayout.getBackground().setColorFilter(context.getResources().getColor(R.color.indo_header), PorterDuff.Mode.SRC_ATOP);
        } else if (themeColor!=null && themeColor.equalsIgnoreCase("6")) {
            // For theme "6" and these two company ids, the background is replaced with a drawable
            // instead of being tinted.
            if (SessionUtil.getCompanyId(context).equalsIgnoreCase("158") || SessionUtil.getCompanyId(context).equalsIgnoreCase("247")) {
                relativeLayout.setBackgroundResource(R.drawable.fnp_background);
            } else {
                relativeLayout.getBackground().setColorFilter(context.getResources().getColor(R.color.fnp_header), PorterDuff.Mode.SRC_ATOP);
            }
        } else if (themeColor!=null && themeColor.equalsIgnoreCase("7")) {
            relativeLayout.getBackground().setColorFilter(context.getResources().getColor(R.color.red_header), PorterDuff.Mode.SRC_ATOP);
        } else {
            relativeLayout.getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
        }
        // The update button appears only when the "UserDetailsUpdate" setting exists. A click does
        // nothing unless its NavigateURL is non-empty.
        AdminSetting popUpUpdateProfile = generalDao.getAdminSettingFlag("UserDetailsUpdate");
        if (popUpUpdateProfile != null) {
            updateDetail.setVisibility(View.VISIBLE);
            updateDetail.setText(popUpUpdateProfile.getDisplayName());
        }
        updateDetail.setOnClickListener(v -> {
            // Placeholders are replaced before the URL is appended to WEB_VIEW_BASE_URL. For
            // example, "p?s=@Session&e=@EmpId" with session "ab" and employee "42" becomes
            // "p?s=ab&e=42".
            if (popUpUpdateProfile != null && CRMStringUtil.isNonEmptyStr(popUpUpdateProfile.getNavigateURL()))
                CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + popUpUpdateProfile.getNavigateURL().
                        replace("@Session", SessionUtil.getSessionId(context)).replace("@EmpId", SessionUtil.getEmpId(context)), popUpUpdateProfile.getDisplayName());
        });
        // Client info is shown if any one of the retailer, DMS or influencer settings is present.
        if (retailerApp != null || DMSApp != null || influencerApp != null)
            clientInfo.setVisibility(View.VISIBLE);
        clientInfo.setOnClickListener(v -> {
            if (DialogUtil.checkInternetConnection(context)) {
                // With no connection the click does nothing. If the request fails, the cached
                // working-hours data is used and an empty MyDataBean is sent. On success, the bean
                // is looked up by the first entry's client id.
                getMyWorkingHoursOnOffPlace("", "", new CRMResponseListener() {
                    @Override
                    public void onFail(String message, int requestCode) {
                        List<WorkingHrsPlaceData> combineData = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                        Intent intent = new Intent(context, ClientDetailsActivity.class);
                        intent.putExtra("client_id", combineData.get(0).getClient_id());
                        intent.putExtra("client", new MyDataBean());
                        context.startActivity(intent);
                    }

                    @Override
                    public void onResponse(Object response, int requestCode) {
                        List<WorkingHrsPlaceData> combineData = (List<WorkingHrsPlaceData>) response;
                        MyDataBean myDataBean = generalDao.getMyDataBeanByClient(combineData.get(0).getClient_id(), combineData.get(0).getClient_id());
                        Intent intent = new Intent(context, ClientDetailsActivity.class);
                        intent.putExtra("client_id", combineData.get(0).getClient_id());
                        intent.putExtra("client", myDataBean);
                        context.startActivity(intent);
                    }
                });
            }
        });

        String image_url = SessionUtil.getEmpPhoto(context);
        CRMImageUtil.showProfileImage(circularNetworkImageView, image_url, R.drawable.circle_user_image, false);

        try {
            // The logo bitmap is kept in a static SessionUtil field, so it is fetched at most once
            // per process while that field stays set.
            if (SessionUtil.company_logo_bitmap == null)
                SessionUtil.company_logo_bitmap = SessionUtil.getCompanyLogo(context);
            if (SessionUtil.company_logo_bitmap != null && !SessionUtil.company_logo_bitmap.toString().equalsIgnoreCase("")) {
                Glide.with(this.getContext()).load(SessionUtil.company_home_logo_bitmap).into(ivLogo);
            } else {

                // Falls back to the default logo path when no logo URL is stored
                String logo_url = SharedPrefManager.getPreferences(context, "Logo_URL");
                // A stored URL that is empty or "0" counts as none. The default is logoUrl +
                // companyId + "/logo.png", for example logoUrl + "12/logo.png".
                if (CRMStringUtil.isEmptyStr(logo_url) || logo_url.equalsIgnoreCase("0"))
                    logo_url = URLConstants.logoUrl + SessionUtil.getCompanyId(context) + "/logo.png";

                try {
                    CRMImageUtil.getBitmapFromURL(context, logo_url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (SessionUtil.company_logo_bitmap != null && !SessionUtil.company_logo_bitmap.toString().equalsIgnoreCase(""))
                    Glide.with(this.getContext()).load(SessionUtil.company_home_logo_bitmap).into(ivLogo);
                // This always loads from logo_url last, with logo_blue shown until the load
                // completes.
                CRMImageUtil.showProfileImage(ivLogo, logo_url, R.drawable.logo_blue, false);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each profile field is hidden when null or empty, and shown with its label prefix
        // otherwise.
        if(this.profileData!=null && this.profileData.get(0)!=null){
        Tv_name.setText(this.profileData.get(0).getEmp_Name());
        if (this.profileData.get(0).getJoinining_Date() != null && !this.profileData.get(0).getJoinining_Date().equalsIgnoreCase(""))
            labelDOJ.setText("DOJ : " + this.profileData.get(0).getJoinining_Date());
        else labelDOJ.setVisibility(View.GONE);
        if (this.profileData.get(0).getEmail_Address() != null && !this.profileData.get(0).getEmail_Address().equalsIgnoreCase(""))
            Tv_email.setText(this.profileData.get(0).getEmail_Address());
        else Tv_email.setVisibility(View.GONE);
        if (this.profileData.get(0).getDesignation() != null && !this.profileData.get(0).getDesignation().equalsIgnoreCase(""))
            Tv_Designation.setText(this.profileData.get(0).getDesignation());
        else Tv_Designation.setVisibility(View.GONE);
        if (this.profileData.get(0).getPhone() != null && !this.profileData.get(0).getPhone().equalsIgnoreCase(""))
            Tv_phone.setText(this.profileData.get(0).getPhone());
        else Tv_phone.setVisibility(View.GONE);
        if (this.profileData.get(0).getEmp_Id() != null && !this.profileData.get(0).getEmp_Id().equalsIgnoreCase(""))
            Tv_empid.setText("Massist ID : " + this.profileData.get(0).getEmp_Id());
        else Tv_empid.setVisibility(View.GONE);
        if (this.profileData.get(0).getLabel() != null && !this.profileData.get(0).getLabel().equalsIgnoreCase(""))
            Tv_label.setText("User Code : " + this.profileData.get(0).getLabel());
        else Tv_label.setVisibility(View.GONE);
        if (this.profileData.get(0).getEmployeeAddress() != null && !this.profileData.get(0).getEmployeeAddress().equalsIgnoreCase(""))
            address.setText("District : " + this.profileData.get(0).getEmployeeAddress());
        else address.setVisibility(View.GONE);

        if (this.profileData.get(0).getDOB() != null && !this.profileData.get(0).getDOB().equalsIgnoreCase(""))
            dob.setText("DOB : " + this.profileData.get(0).getDOB());
        else dob.setVisibility(View.GONE);
        if (this.profileData.get(0).getTeamLeader() != null && !this.profileData.get(0).getTeamLeader().equalsIgnoreCase(""))
            teamLeader.setText("Reporting Head : " + this.profileData.get(0).getTeamLeader());
        else teamLeader.setVisibility(View.GONE);
        // Blood group starts hidden and is shown only when the value is non-empty.
        bloodGroup.setVisibility(View.GONE);
        if(CRMStringUtil.isNonEmptyStr(this.profileData.get(0).getBloodGroup())){
            bloodGroup.setText("Blood Group : " + this.profileData.get(0).getBloodGroup());
            bloodGroup.setVisibility(View.VISIBLE);

        }}
        ImageView edit = (ImageView) dialog.findViewById(R.id.img__profile_edit);
        edit.setOnClickListener(v -> {
            // Changing the photo requires a connection, because the new image is sent from here.
            if (DialogUtil.checkInternetConnection(context)) {
            selectImage();

            } else
                CRMAppUtil.showToast(context, R.string.connect_internet);
        });
        Button logout = (Button) dialog.findViewById(R.id.logout_button);
        logout.setOnClickListener(v -> {
            // Logout is blocked while any unsynced orders, audits, stored data, location statuses
            // or payments remain. When online, a sync starts and the user has to tap logout again
            // afterwards.
            if (generalDao.countProductOrderData(false, false) > 0 || (generalDao.countAuditInventory(false) > 0) ||
                    generalDao.countDataStorageEntity() > 0 || generalDao.countLocationStatus() > 0 || generalDao.countPaymentDetails(false) > 0) {
                if (DialogUtil.checkInternetConnection(context)) {
                    CRMAppUtil.showToast(context, R.string.data_syncing);
                    CRMAppUtil.startSyncService(context, "");
                } else
                    CRMAppUtil.showToast(context, R.string.sync_offline_data);
            } else {
                // A user still in working hours has to end them before logging out.
                if (isWorkingHours) {
                    DialogUtil.showInfoDialog(context, R.string.logout_first);
                } else {
                    dialogBoxLogout(getActivity());
                }
            }
            // The profile dialog closes whichever branch ran.
            dialog.dismiss();
        });
    }


    public void dialogBoxLogout(final Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.logout_dialog);
        builder.setMessage(R.string.logout_dialog_msg);
        builder.setIcon(R.drawable.logo_blue);
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                try {
                    // Order matters here. Tracking stops first, then the image fields are cleared
                    // so the "Logout" report goes out without a photo, and only then does
                    // UtilFunctions.logOut run. Any exception is only logged.
                    CRMAppUtil.stopLocationService(context);
                    encodedImageString = "";
                    mediaFileName = "";
                    getWrkingBatteryInfo("Logout",
                            CRMStringUtil.getUniqueId(context), "");

                    UtilFunctions.logOut(context, getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        builder.setNegativeButton("NO", (dialog, which) -> dialog.cancel());
        builder.show();

    }
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Add Photo!");

        builder.setItems(items, (dialog, item) -> {
            if (items[item].equals("Take Photo")) {
                if (checkCameraHardware(context)) {

                    // When the permission is missing, only the request is made and the camera does
                    // not open on this tap.
                    if (ContextCompat.checkSelfPermission(
                            context, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Permission is not granted
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.CAMERA},
                                1);


                    } else {
                        openCamera(1);
                    }
                }
            }
            if (items[item].equals("Choose from Gallery")) {
                // Android 13 (TIRAMISU) and later use READ_MEDIA_IMAGES. Earlier versions use
                // WRITE_EXTERNAL_STORAGE. Request code 2 keeps this apart from the camera
                // permission request (code 1).
                String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE;
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            2);
                } else {
                    galleryIntent();
                }
            } else if (items[item].equals("Cancel")) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void performTakeSelfiee(boolean showGrooming, String imageType) {

        if (checkCameraHardware(context)) {

                int cameraId = getFrontCameraId();
                // -1 means no front-facing camera was found. The system camera is used instead,
                // with code 3 without grooming and code 5 with it.
                if (cameraId == -1) {
                    Toast.makeText(context, "Front Camera Not Detected", Toast.LENGTH_SHORT).show();
                    openCamera(!showGrooming ? 3 : 5);
                } else {
                    try {
                        // Routing by image type: "pkd" goes to code 6 (system camera) or 7 (face
                        // tracker), and "Grooming" goes to 5 or 4. Any other case goes to 3 or 2.
                        // The system camera is used only when the matching choice string is
                        // non-empty and its selfie-camera flag equals "1".
                        if (showGrooming && imageType.equalsIgnoreCase("pkd")) {

                            if (CRMStringUtil.isNonEmptyStr(showCamChoicePKD) && CRMStringUtil.isNonEmptyStr(showCamChoicePKDSelfieCamera) && showCamChoicePKDSelfieCamera.equalsIgnoreCase("1")) {
                                openCamera(6);
                            } else {
                                Intent intent = new Intent();

                                intent.setClass(context, CameraFaceTrackerActivity.class);
                                startActivityForResult(intent, 7);

                            }
                        } else if (showGrooming && imageType.equalsIgnoreCase("Grooming")) {

                            if (CRMStringUtil.isNonEmptyStr(showCamChoiceGrooming) && CRMStringUtil.isNonEmptyStr(showCamChoiceGroomingSelfieCamera) && showCamChoiceGroomingSelfieCamera.equalsIgnoreCase("1")) {
                                openCamera(5);
                            } else {
                                Intent intent = new Intent();

                                intent.setClass(context, CameraFaceTrackerActivity.class);
                                startActivityForResult(intent, 4);

                            }

                        } else if (CRMStringUtil.isNonEmptyStr(showCamChoiceStart) && CRMStringUtil.isNonEmptyStr(showChildChoiceSelfieCamera) && showChildChoiceSelfieCamera.equalsIgnoreCase("1")) {
                            openCamera(3);
                        } else {
                            Intent intent = new Intent();

                            intent.setClass(context, CameraFaceTrackerActivity.class);
                            startActivityForResult(intent, 2);
                        }
                    } catch (Exception e) {
                        // Any exception while choosing or launching falls back to the system
                        // camera. It uses the same codes as the no-front-camera case, so both
                        // "pkd" and "Grooming" get 5 here.
                        openCamera(!showGrooming ? 3 : 5);
                    }
                }
            }
    }

    /**
     * Sends "_Off" while in working hours and "_On" otherwise. The image fields are cleared first
     * so no photo is attached.
     */
    private void performCancel() {
        String id = CRMStringUtil.getUniqueId(context);
        encodedImageString = "";
        mediaFileName = "";
        if (isWorkingHours)
            getWrkingBatteryInfo("_Off", id, "");
        else
            getWrkingBatteryInfo("_On", id, "");
    }

    /**
     * Decides whether logout is allowed and which event performCancel reports.
     */
    public boolean isWorkingHours;


    private int getFrontCameraId() {
        // Returns the index of the first front-facing camera, or -1 when none is reported. It uses
        // the deprecated android.hardware.Camera API.
        int cameraId = -1;
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                break;
            }
        }
        return cameraId;
    }

    private void openCamera(int camerae2) {
        AdminSetting influencerApp = generalDao.getAdminSettingFlag("AddressVerficationSwitchCamera");

        // The full path, with a front-camera hint and a fixed output file, runs only above
        // Lollipop and only when the "AddressVerficationSwitchCamera" setting is absent. The local
        // influencerApp hides the field of the same name.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && influencerApp == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                    m.invoke(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // These extras are not part of the documented ACTION_IMAGE_CAPTURE contract. Camera
            // apps that don't read them open their default lens.
            intent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);

            intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
            intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);

            // The file name is fixed, so each capture overwrites the previous one. Whatever
            // handles the result has to read this same path.
            File toCaptureImage = new File(CRMImageUtil.getFileDir(context), "vd.jpg");
            Uri uriFilePath = CRMImageUtil.getUriValue(getContext(), toCaptureImage);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriFilePath);

            // The request code passes through unchanged: 1 from the profile photo picker, 3, 5 or
            // 6 from the selfie flows.
            startActivityForResult(intent, camerae2);
        } else {
            // With no EXTRA_OUTPUT, the camera app returns its own result instead of writing to
            // vd.jpg.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camerae2);
        }
    }

    private boolean checkCameraHardware(Context context) {
        // FEATURE_CAMERA refers to a rear-facing camera, so a device with only a front camera
        // returns false here.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // this device has a camera
            return true;
        } else {
            // no camera on this device
            return false;
        }
    }

    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*"); // any image type
        intent.setAction(Intent.ACTION_PICK);
        // Request code 111 identifies the gallery pick result. The chooser lets the user choose
        // which app handles ACTION_PICK.
        startActivityForResult(Intent.createChooser(intent, "Select File"), 111);
    }
}
