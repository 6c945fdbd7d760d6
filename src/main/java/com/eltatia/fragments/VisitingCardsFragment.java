/*
 * Shows a client's visiting-card images in a list and lets the user add a new one from the camera
 * or the gallery. onCreateView builds the list and its adapter around a shared list, then calls
 * getMyDataList, which loads the cards from the network when online or from local storage when
 * offline. Results come back through onResponse and onFail, keyed by request code, and are routed
 * onward to storing, reloading, uploading or redrawing the list. A picked image goes from
 * onActivityResult to CRMAqueryWay.encodeImageToStringFirstUriToString with this fragment as
 * listener; a request-code-1018 response is posted by uploadClientFile, and a successful upload
 * reloads the list. clientID and mediaFileName are shared fields that several of these steps read
 * and overwrite.
 */
package com.eltatia.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.adapters.VcardAdapter;
import com.eltatia.bean.ClientRightsBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.entities.GeneralCollectEntity;
import com.eltatia.fragments.base.MassistMyDataTodayFragment;
import com.eltatia.interfaces.AdapterListener;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAqueryWay;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.ImageLoadingUtils;
import com.eltatia.utils.SessionUtil;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * A simple {@link androidx.fragment.app.Fragment} subclass.
 * Use the {@link VisitingCardsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class VisitingCardsFragment extends MassistMyDataTodayFragment {

    /**
     * Set from getActivity in onCreateView, so getMyDataList, getPathFromURI and the image
     * callbacks all expect onCreateView to have run first.
     */
    private Context context;
    /**
     * Starts from the fragment arguments, but getMyDataList and uploadClientFile replace it with
     * the synced record's Client_Id when one exists, so later calls use the replaced value.
     */
    private String clientID = "";
    private String pageTitle = "";
    private String clientType = "";
    private View view = null;
    private RecyclerView recyclerView;
    private VcardAdapter fileUploadAdapter;
    private CRMAQuery aq;
    /**
     * Stay 0.0 until onGetLocation runs; they are passed to the image-encoding call in
     * onActivityResult.
     */
    double latitude, longitude;
    /**
     * Name of the camera output file: openCamera writes it and onActivityResult reads it back from
     * CRMImageUtil.getFileDir, so both must keep using this one field.
     */
    private final String fileName = "vd.jpg";
    private Bitmap bitmap;
    /**
     * Set in onActivityResult and read later by uploadClientFile as the FileName of the upload.
     */
    private String mediaFileName;
    /**
     * Activity-result codes that tell a camera result from a gallery result in onActivityResult;
     * the permission codes 1 and 2 used in selectImage go to onRequestPermissionsResult instead.
     */
    private static final int CAMERA_PIC_REQUEST = 1;
    private static final int REQUEST_GALLERY = 0;
    private ImageLoadingUtils imageUtil;
    /**
     * Holds "99" only when the session rights include that right ID with Active_Value "true";
     * otherwise it stays empty. It is passed to the adapter.
     */
    private String strRightID = "";
    String encodedImageString;
    protected ArrayList<ClientRightsBean> rightsBeanArrayList = new ArrayList<>();
    /**
     * The adapter receives this exact list, so it is final and is updated only in place (clear,
     * then addAll, then notifyDataSetChanged) to keep the adapter's view of it current.
     */
    private final ArrayList<GeneralCollectEntity> dynamicFormContentArrayList = new ArrayList<>();

    public VisitingCardsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param client_id Client ID.
     * @return A new instance of fragment VisitingCardsFragment.
     */
    public static VisitingCardsFragment newInstance(String client_id, String pgTitle, String clientType) {
        // The bundle keys written here must match the keys read back in onCreate.
        VisitingCardsFragment fragment = new VisitingCardsFragment();
        Bundle args = new Bundle();
        args.putString("clientId", client_id);
        args.putString("pageTitle", pgTitle);
        args.putString("clientType", clientType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the three fields keep their empty-string defaults.
        if (getArguments() != null) {
            clientID = getArguments().getString("clientId");
            pageTitle = getArguments().getString("pageTitle");
            clientType = getArguments().getString("clientType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_visiting_cards, container, false);
        context = getActivity();
        aq = new CRMAQuery(getActivity());
        // Scans the session rights and stops at the first entry whose ID is "99" and whose active
        // flag is "true"; if none matches, strRightID stays empty.
        rightsBeanArrayList = SessionUtil.getClientRights(context);
        for (int i = 0; i < rightsBeanArrayList.size(); i++) {
            ClientRightsBean clientRightsBean = rightsBeanArrayList.get(i);
            if (clientRightsBean.getRight_Id().equalsIgnoreCase("99") && clientRightsBean.getActive_Value().equalsIgnoreCase("true")) {
                strRightID = rightsBeanArrayList.get(i).getRight_Id();
                break;
            }
        }
        imageUtil = new ImageLoadingUtils(getActivity());
        recyclerView = view.findViewById(R.id.recyc_visiting_card);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Tapping the add button opens the Take Photo / Choose from Gallery / Cancel chooser.
        view.findViewById(R.id.img_add_card).setOnClickListener(v -> {
            selectImage();
        });
        // Runs before the adapter is created; the shared list starts empty and is filled when a
        // request-code-1001 response arrives.
        getMyDataList();
        fileUploadAdapter = new VcardAdapter(
                getActivity(), dynamicFormContentArrayList, new AdapterListener() {
            @Override
            public void onClick(View v, int position) {
            }

            @Override
            public void onLongClick(View v, int position) {
                // A long press deletes the card at that position by its FileID, with this fragment
                // as the callback for the result.
                GeneralCollectEntity object = dynamicFormContentArrayList.get(position);
                CRMAqueryWay.deleteVcardFile(getActivity(), clientID, object.getFileID(), VisitingCardsFragment.this);
            }
        }, clientID, aq, strRightID);
        recyclerView.setAdapter(fileUploadAdapter);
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

    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(items, (dialog, item) -> {
            // Options are matched by their label text, so these comparisons must change along with
            // the labels in the items array.
            if (items[item].equals("Take Photo")) {
                // Without any camera the Take Photo choice does nothing.
                if (!checkCameraHardware(requireActivity())) {
                    return;
                }
                // Permissions are asked for one at a time: camera first (code 1), then the image
                // permission (code 2), and the camera opens only once both are granted. From
                // Android 13 (TIRAMISU) on, the image permission is READ_MEDIA_IMAGES; below that
                // it is WRITE_EXTERNAL_STORAGE.
                if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.CAMERA}, 1);
                } else
                     if (ContextCompat.checkSelfPermission(requireActivity(), android.os.Build.VERSION.SDK_INT
            >= android.os.Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(requireActivity(), new String[]{android.os.Build.VERSION.SDK_INT
        >= android.os.Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
    }
                else {
                    openCamera();
                }
            } else if (items[item].equals("Choose from Gallery")) {
                // The picked image's content Uri returns to onActivityResult under
                // REQUEST_GALLERY.
                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_GALLERY);

            } else if (items[item].equals("Cancel")) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void openCamera() {
        // Starts the camera for a result under CAMERA_PIC_REQUEST, writing to fileName.
        CRMImageUtil.openCamera(getContext(), this, fileName, CAMERA_PIC_REQUEST);
    }

    private boolean checkCameraHardware(Context context) {
        // FEATURE_CAMERA_ANY is true for any front, back or external camera.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            // this device has a camera
            return true;
        } else {
            // no camera on this device
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handles only the two codes used in selectImage. Each request asks for one permission, so
        // only the first grant result is checked.
        if (requestCode == 1 || requestCode == 2) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == 1) {
                    // After the camera is granted, the image permission may still be missing;
                    // asking for it here re-enters this method with code 2, and that path then
                    // opens the camera.
                    if (ContextCompat.checkSelfPermission(requireActivity(), android.os.Build.VERSION.SDK_INT
             >= android.os.Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(requireActivity(), new String[]{android.os.Build.VERSION.SDK_INT
        >= android.os.Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
    } else {
                        openCamera();
                    }
                } else {
                    openCamera();
                }
            } else {
                // On refusal, the toast names the permission that was denied.
                if (requestCode == 1) {
                    Toast.makeText(getActivity(), "Permission to access Camera is required to Take a photo using EltaTia.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "Permission to access photos, media and files is required to Take a photo using EltaTia.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled camera or picker, only shows a
        // toast.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAMERA_PIC_REQUEST) {
                // Reads back the file the camera wrote and hands its Uri to the encoder. The
                // upload name has the form "vcard_<uniqueId>.jpg" with category "vcard", and this
                // fragment receives the result.
                File imageFile = new File(CRMImageUtil.getFileDir(getContext()), fileName);
                Uri imageUri = CRMImageUtil.getUriValue(getContext(), imageFile);
                if (imageUri != null) {
                    CRMAqueryWay.encodeImageToStringFirstUriToString(
                            context, new CRMAQuery(context), clientID,
                            "vcard_" + CRMStringUtil.getUniqueId(context) + ".jpg",
                            CRMStringUtil.getUniqueId(context), imageUri, latitude,
                            longitude, "vcard", "", "", "Selfiee", this);
                }
                // Derives mediaFileName from the last path segment of the Uri built for the cache
                // file "vd". When that segment has no dot, a timestamp and ".jpg" are appended, so
                // "vd" becomes "vd" followed by the timestamp and ".jpg".
                imageFile = new File(requireContext().getCacheDir(), "vd");
                Uri photoURI = CRMImageUtil.getUriValue(getContext(), imageFile);
                if (photoURI.getAuthority() != null) {
                    String uriSegment = photoURI.toString();
                    String[] temp = uriSegment.split("/");
                    mediaFileName = temp[temp.length - 1];
                    if (!mediaFileName.contains(".")) {
                        mediaFileName += CRMStringUtil.getDdMmYyyyHhMmSs() + ".jpg";
                    }
                    ParcelFileDescriptor parcelFileDescriptor = null;
                    try {
                        // Opens the camera image read-only and decodes it into bitmap. A
                        // FileNotFoundException is only printed, and the finally block closes the
                        // descriptor whether or not decoding succeeded.
                        parcelFileDescriptor = requireActivity().getContentResolver().openFileDescriptor(imageUri, "r");
                        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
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
                }
            } else if (requestCode == REQUEST_GALLERY) {
                Uri imageUri = data.getData();
                // Resolves the file path through the MediaStore DATA column so the upload can keep
                // the real file name.
                String mediaPath = getPathFromURI(imageUri);
                if (imageUri != null) {
                    // Takes the text after the last "/" of the path, for example
                    // "/storage/emulated/0/DCIM/card.png" gives "card.png"; if there is no path,
                    // it uses the Uri's last segment, and a name without a dot gets ".jpg", so
                    // "1234" becomes "1234.jpg".
                    mediaFileName = mediaPath != null
                            ? mediaPath.substring(mediaPath.lastIndexOf("/") + 1)
                            : String.valueOf(imageUri.getLastPathSegment());
                    if (!mediaFileName.contains(".")) {
                        mediaFileName += ".jpg";
                    }
                    CRMAqueryWay.encodeImageToStringFirstUriToString(
                            context, new CRMAQuery(context), clientID,
                            "vcard_" + CRMStringUtil.getUniqueId(context) + ".jpg",
                            CRMStringUtil.getUniqueId(context), imageUri, latitude,
                            longitude, "vcard", "", "", "Selfiee", this);
                }
            }
        } else {
            Toast.makeText(getActivity(), "No Image Selected !!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * When online, it first looks for a synced record of the client and, if one exists, switches
     * clientID to its Client_Id. Otherwise, it checks the unsynced record and hides the add button
     * for an inactive client. It then requests the file collection from the network under
     * loadFileCollection. When offline, it loads the locally stored "vcard" collection instead.
     */
    public void getMyDataList() {
        if (DialogUtil.checkInternetConnection(context)) {
            MyDataBean myDataBean = CRMGoogleRoomDatabase.getInstance(context).generalDao().getSyncMyDataBeanByClient(clientID);
            if (myDataBean != null) {
                clientID = myDataBean.getClient_Id();
            } else {
                myDataBean = CRMGoogleRoomDatabase.getInstance(context).generalDao().getMyDataBeanByClient(clientID, clientID);
                if (myDataBean != null) {
                    if (CRMStringUtil.isNonEmptyStr(myDataBean.getClientStatus()) && myDataBean.getClientStatus().equalsIgnoreCase("inactive")) {
                        view.findViewById(R.id.img_add_card).setVisibility(View.GONE);
                    }
                }
            }
            CRMNetworkUtil.loadGetTableStructureData(
                    context, this, EltaTiaConstants.loadFileCollection, true, clientID);
        } else {
            CRMOfflineDataUtil.loadGeneralCollectionList(
                    context, this, true, "vcard", clientID);
        }
    }

    /**
     * Does nothing when offline. The body has the shape {"Files":[{...}]}, with one entry carrying
     * the base64 image string, the session and employee IDs, mediaFileName and category "vcard".
     */
    public void uploadClientFile(String encodedImageString) {
        if (DialogUtil.checkInternetConnection(requireActivity())) {
            String url = URLConstants.BASE_URL + "FileUpload/FileUploadByMobile";
            ProgressDialog progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(CRMStringUtil.getString(requireContext(), R.string.loading));
            // The same synced-client lookup as in getMyDataList, so an upload uses the same client
            // ID that the list was loaded with.
            MyDataBean syncDataBean = CRMGoogleRoomDatabase.getInstance(context).generalDao().getSyncMyDataBeanByClient(clientID);
            if (syncDataBean != null) {
                clientID = syncDataBean.getClient_Id();
            }
            JSONObject Object = new JSONObject();
            try {
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("SessionId", SessionUtil.getSessionId(getActivity()));
                jsonObject.put("ClientId", clientID);
                jsonObject.put("Remarks", SessionUtil.getEmpId(getActivity()));
                jsonObject.put("FileName", mediaFileName);
                jsonObject.put("Category", "vcard");
                // The Status field carries the current time in epoch milliseconds.
                jsonObject.put("Status", String.valueOf(Calendar.getInstance().getTimeInMillis()));
                jsonObject.put("File", encodedImageString);
                jsonObject.put("Location", "");
                jsonObject.put("Latitude", "0.0");
                jsonObject.put("Longitude", "0.0");
                // JSONObject.put replaces an existing key, so this second Remarks put overrides
                // the employee ID set earlier and the request sends an empty Remarks.
                jsonObject.put("Remarks", "");
                jsonObject.put("Emp_Id", SessionUtil.getEmpId(getActivity()));
                jsonArray.put(jsonObject);
                Object.put("Files", jsonArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The progress dialog is non-cancelable and stays up while the request runs.
            aq.progress(progressDialog).post(url, Object, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject object, AjaxStatus status) {
                    if (object != null) {
                        try {
                            if (CRMStringUtil.isNonEmptyStr(object.getString("Status"))) {
                                // Success is detected by this substring in the Status text; it
                                // shows a toast and reloads the list. Any other status shows
                                // nothing.
                                if (object.getString("Status").contains("Files Uploaded Successfully")) {
                                    Toast.makeText(VisitingCardsFragment.this.getActivity(), "Image Saved !!!", Toast.LENGTH_SHORT).show();
                                    VisitingCardsFragment.this.getMyDataList();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A null response with status code -101 is reported as a slow connection.
                        // Other failures show nothing.
                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                            DialogUtil.showSlowConnectionDialog(VisitingCardsFragment.this.getActivity());
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onGetLocation(Location location, String address) {
        // Keeps the latest fix so the next image picked is encoded with these coordinates.
        this.location = location;
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        this.addressValue = address;
    }

    @Override
    public void onFail(String message, int requestCode) {
        // Network and offline-insert failures both fall back to showing the locally stored "vcard"
        // list; other request codes are ignored.
        switch (requestCode) {
            case EltaTiaConstants.loadFileCollection:
            case EltaTiaConstants.insertGeneralCollectDataOffline:
                CRMOfflineDataUtil.loadGeneralCollectionList(
                        context, this, true, "vcard", clientID);
                break;
        }
    }

    @Override
    public void onResponse(Object result, int requestCode) {
        // Null results are dropped for every request code.
        if (result != null) {
            switch (requestCode) {
                case EltaTiaConstants.loadFileCollection:
                    // The network result arrives as a Retrofit Response; its body is copied into a
                    // list and stored locally for this client.
                    ArrayList<GeneralCollectEntity> list = new ArrayList<>((Collection<GeneralCollectEntity>) ((Response<?>) result).body());
                    CRMOfflineDataUtil.insertFileCollectionData(
                            context, this, list, clientID);
                    break;
                // After local data has been inserted, the "vcard" list is read back from local
                // storage.
                case EltaTiaConstants.insertGeneralCollectDataOffline:
                    CRMOfflineDataUtil.loadGeneralCollectionList(
                            context, this, true, "vcard", clientID);
                    break;
                case 1018:
                    // The result's string form is taken as the encoded image and uploaded.
                    uploadClientFile(result.toString());
                    break;
                case 2205:
                    getMyDataList();
                    break;
                case 1001:
                    // Replaces the shared list's contents in place and redraws the adapter.
                    this.dynamicFormContentArrayList.clear();
                    this.dynamicFormContentArrayList.addAll((Collection<GeneralCollectEntity>) result);
                    fileUploadAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Returns the DATA column of the first row the query returns, or null when there is no row or
     * the column index is negative; the cursor is closed before returning.
     */
    public String getPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        String path = null;
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (columnIndex >= 0) {
                path = cursor.getString(columnIndex);
            }
        }
        cursor.close();
        return path;
    }

    /**
     * Click events reaching this fragment are ignored.
     */
    @Override
public void onClick(View v) {

}
}
