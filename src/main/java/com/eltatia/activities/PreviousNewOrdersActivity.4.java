package com.eltatia.activities;
import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.eltatia.R;
import com.eltatia.adapters.adapterViewHolder.MyProductOrderViewHolder;
import com.eltatia.bean.PreviousNewOrderBean;
import com.eltatia.bean.WorkingHrsPlaceData;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.ImageLoadingUtils;
import com.eltatia.utils.SessionUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PreviousNewOrdersActivity extends MassistActivity {



    private boolean isPurchaseTester,fromHomePage,fromMyData,isVanSales;
    private View previous_tool_bar;
    private int orderType;
    BroadcastReceiver dataSyncBroadCast;
    private ProductOrderAdapter productOrderAdapter;
    private String clientID, themeColor, orderId;
    private GeneralDao generalDao;
    private ClientEntity clientEntity;
    private String cameraProdId, cameraOrderId;
    private Context context;

    private ImageLoadingUtils imageUtil;
    private ImageView tempReceivingImage;
    private Bitmap bitmap;
    RecyclerView.AdapterDataObserver adapterDataObserver;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Date now = Calendar.getInstance().getTime();
        SimpleDateFormat f = new SimpleDateFormat("ddMMyyyyhhmmss");
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The captured photo is read back from the fixed file "vd.jpg" in the app's file dir,
            // not from the result intent, so this branch does not read data.
            if (requestCode == 1) {


                Uri imageUri = CRMImageUtil.getUriValue(this, new File(CRMImageUtil.getFileDir(context), "vd.jpg"));
                Uri finalUri = CRMImageUtil.getUriValue(context, new File(getCacheDir(), "vd"));
                // Decoding, the preview and the ID reset all run only when the cache-file URI has
                // an authority; otherwise the result is dropped.
                if (finalUri.getAuthority() != null) {
                    String[] temp = finalUri.toString().split("/");
                    if (temp[temp.length - 1].indexOf(".") == -1) {
                        f.format(now);
                    }

                    ParcelFileDescriptor parcelFileDescriptor = null;
                    try {
                        parcelFileDescriptor = getContentResolver().openFileDescriptor(imageUri, "r");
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


                    if (tempReceivingImage != null) {
                        // Only a 256x256 preview is shown. The "vd.jpg" tag marks the view as
                        // holding a picked image, and gallery picks set the same tag.
                        Picasso.get().load(imageUri).resize(256, 256).into(tempReceivingImage);
                        tempReceivingImage.setTag("vd.jpg");
                    }
                    // Both IDs are cleared after every handled image, so the next capture cannot
                    // attach to a stale product or order row.
                    cameraOrderId = "";
                    cameraProdId = "";
                }


            } else if (requestCode == 5001) {
                Uri fileUri = data.getData();
                if (fileUri != null) {
                    String path = CRMImageUtil.getPathFromURI(fileUri, context);

                    path.substring(path.lastIndexOf("/") + 1).indexOf(".");

                    ParcelFileDescriptor parcelFileDescriptor = null;
                    try {
                        parcelFileDescriptor = getContentResolver().openFileDescriptor(fileUri, "r");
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


                    if (tempReceivingImage != null) {
                        Picasso.get().load(fileUri).resize(256, 256).into(tempReceivingImage);
                        tempReceivingImage.setTag("vd.jpg");
                    }
                    cameraOrderId = "";
                    cameraProdId = "";
                }

            } else if (requestCode == 1111) {
                getPreviousOrders(clientID, context, true);

            } else if (requestCode == 2022) {
            if (isVanSales) {
                SharedPrefManager.SetPreferences(context, "ScheduleRefresh", "1");
                finish();
            } else {
                loadOrderByDate();
            }
            }else {
                CRMImageUtil.getUriValue(context, new File(getCacheDir(), "vd"));


            }
        } else if (requestCode == 2075) {
            onBackPressed();
        } else if (requestCode == 2022) {
            if (isVanSales) {
                finish();
            } else {
                getPreviousOrders(clientID, context, true);
            }

        } else if (requestCode == 5001) {
            {
                Toast.makeText(this, "No Image Selected !!", Toast.LENGTH_SHORT).show();
                cameraOrderId = "";
                cameraProdId = "";
            }
        } else if (requestCode == 7019) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    data.getData();
                }
            }
        }
    }

    class DataSyncedBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    class ProductOrderAdapter extends RecyclerView.Adapter<MyProductOrderViewHolder> implements Filterable {

        /**
         * previousOrderBeanList keeps the list as passed in. tempPreviousOrderBeanList is a
         * separate copy, so replacing it never changes the full list.
         */
        private final List<PreviousNewOrderBean> previousOrderBeanList;
        private List<PreviousNewOrderBean> tempPreviousOrderBeanList;
        private final Context mContext;

        public ProductOrderAdapter(List<PreviousNewOrderBean> List, Context context) {
            this.previousOrderBeanList = List;
            tempPreviousOrderBeanList = new ArrayList<>(List);
            this.mContext = context;
        }


        /**
         * This overload swaps only the working copy before redrawing; the list given to the
         * constructor stays as it was.
         */
        public void notifyDataSetChanged(ArrayList<PreviousNewOrderBean> products) {
            tempPreviousOrderBeanList = new ArrayList<>(products);
            notifyDataSetChanged();
        }

        @Override
        public MyProductOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_previous_order, parent, false);

            return new MyProductOrderViewHolder(view);
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown steps sit in one try block, so a missing adapter or a receiver that was never
        // registered (unregisterReceiver throws then) cannot crash onDestroy.
        super.onDestroy();
        try {

            productOrderAdapter.unregisterAdapterDataObserver(adapterDataObserver);

            if (dataSyncBroadCast != null) {
                unregisterReceiver(dataSyncBroadCast);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home button uses the same custom back logic, and the event still goes on to
            // super.
            onPerformBackPress();
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean performBack;

    @Override
    public void onBackPressed() {
        onPerformBackPress();
    }

    private void onPerformBackPress() {
        // A plain back is used when performBack is set or an order ID is present. Otherwise
        // MainActivity is brought forward and this screen closes.
        if (performBack || CRMStringUtil.isNonEmptyStr(orderId)) {
            super.onBackPressed();
        } else {
               Intent intent = new Intent(this, MainActivity.class);
            // fromHomePage takes precedence over fromMyData, and "Today" is the default tab.
            intent.putExtra("pageType", fromHomePage ? "Home" : fromMyData ? "MyClient" : "Today");
            // CLEAR_TOP removes any activities stacked above an existing MainActivity instead of
            // adding a second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

        }

    }

    private Location location;
    private double latitude;
    private double longitude;

    private void themeSetting() {
        AdminSetting adminSetting = generalDao.getAdminSettingFlag("themeColor");
        if (adminSetting != null) {
            themeColor = adminSetting.getType();

            // Codes "0" to "7" pick a header colour and theme, and "2" and "3" share the BA look.
            // A null, unknown or missing setting falls back to colorPrimaryDark and AppTheme.
            if (themeColor != null && themeColor.equalsIgnoreCase("0")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this,
                        R.color.colorPrimaryDark));
                previous_tool_bar.setBackgroundColor(ContextCompat.getColor(this,
                        R.color.colorPrimaryDark));
                context.setTheme(R.style.AppTheme);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this,
                        R.color.rsm_header));
                previous_tool_bar.setBackgroundColor(ContextCompat.getColor(this,
                        R.color.rsm_header));
                context.setTheme(R.style.AppThemeRSM);
            } else if (themeColor != null && (themeColor.equalsIgnoreCase("2") || themeColor.equalsIgnoreCase("3"))) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this,
                        R.color.ba_header));
                previous_tool_bar.setBackgroundColor(ContextCompat.getColor(this,
                        R.color.ba_header));
                context.setTheme(R.style.AppThemeBA);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this,
                        R.color.brown_header));
                previous_tool_bar.setBackgroundColor(ContextCompat.getColor(this,
                        R.color.brown_header));
                context.setTheme(R.style.AppThemeZBM);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this,
                        R.color.indo_header));
                previous_tool_bar.setBackgroundColor(ContextCompat.getColor(this,
                        R.color.indo_header));
                context.setTheme(R.style.AppThemeINDO);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this,
                        R.color.fnp_header));
                previous_tool_bar.setBackgroundColor(ContextCompat.getColor(this,
                        R.color.fnp_header));
                context.setTheme(R.style.AppThemeFNP);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this,
                        R.color.red_header));
                previous_tool_bar.setBackgroundColor(ContextCompat.getColor(this,
                        R.color.red_header));
                context.setTheme(R.style.AppThemeRED);
            } else {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this,
                        R.color.colorPrimaryDark));
                previous_tool_bar.setBackgroundColor(ContextCompat.getColor(this,
                        R.color.colorPrimaryDark));
                context.setTheme(R.style.AppTheme);
            }
        } else {
            tool_bar.setBackgroundColor(ContextCompat.getColor(this,
                    R.color.colorPrimaryDark));
            previous_tool_bar.setBackgroundColor(ContextCompat.getColor(this,
                    R.color.colorPrimaryDark));
            context.setTheme(R.style.AppTheme);
        }
    }

    private boolean checkCameraHardware(Context context) {
        // FEATURE_CAMERA reports a back-facing camera only, so a front-only device gets false and
        // "Take Photo" does nothing.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    private void selectImage() {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Choose Pdf", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(PreviousNewOrdersActivity.this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Options are matched by their label text, so any label change must also change
                // these comparisons.
                if (options[item].equals("Take Photo")) {
                    if (checkCameraHardware(PreviousNewOrdersActivity.this)) {
                        // The camera permission (request 1) is checked before the storage one
                        // (request 2). openCamera runs only once both are granted; otherwise this
                        // tap only asks for a permission.
                        if (ContextCompat.checkSelfPermission(PreviousNewOrdersActivity.this, Manifest.permission.CAMERA) !=
                                PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(PreviousNewOrdersActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                        } else {
                            // From API 33, READ_MEDIA_IMAGES takes the place of
                            // WRITE_EXTERNAL_STORAGE.
                            String permission = Build.VERSION.SDK_INT >= 33
                                    ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE;
                            if (ContextCompat.checkSelfPermission(PreviousNewOrdersActivity.this,
                                    permission) != PackageManager.PERMISSION_GRANTED) {

                                ActivityCompat.requestPermissions(PreviousNewOrdersActivity.this,
                                        new String[]{Build.VERSION.SDK_INT < 33 ? Manifest.permission.WRITE_EXTERNAL_STORAGE :
                                                Manifest.permission.READ_MEDIA_IMAGES}, 2);
                            } else {
                                openCamera();
                            }
                        }
                    }
                } else if (options[item].equals("Choose from Gallery")) {
                    Intent photoPickerIntent = new Intent();
                    photoPickerIntent.setType("image/*");
                    photoPickerIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                    photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                    // Single-image picker; the result comes back as request 5001.
                    startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), 5001);
                } else if (options[item].equals("Choose Pdf")) {

                    // The PDF result comes back as request 7019.
                    DialogUtil.selectPdf(PreviousNewOrdersActivity.this, 7019);
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    private String addressValue;

    @Override
    public void onGetLocation(Location location, String currentAddress) {
        this.location = location;
        latitude = this.location.getLatitude();
        longitude = this.location.getLongitude();
        this.addressValue = currentAddress;
    }

    /**
     * Opens the edit screen for an order and needs a source client from working hours. The cached
     * first entry is used when present; otherwise it is fetched online.
     */
    private void van(PreviousNewOrderBean previousOrderBean) {
        ClientEntity client;
        List<WorkingHrsPlaceData> workingHrs = SessionUtil.getAllWorkingHrsPlaceOffline(context);

        if (workingHrs.size() > 0) {
            WorkingHrsPlaceData workingHrsPlaceData = workingHrs.get(0);


            // A client ID of "0" means no source client is set.
            if (workingHrsPlaceData != null && !workingHrsPlaceData.getClient_id().equalsIgnoreCase("0")) {
                client = generalDao.getClientEntity(workingHrsPlaceData.getClient_id());
                // Both the client of this screen and the source client must exist in the local DB;
                // if either is missing, editing is refused.
                if (clientEntity != null && client != null) {
                    Intent intent = new Intent(context, NewProductList.class);
                    intent.putExtra("fromHomePage", fromHomePage);
                    intent.putExtra("orderType", orderType);
                    intent.putExtra("client_type", clientEntity.getClientType());
                    intent.putExtra("clientId", clientID);
                    intent.putExtra("clientName", clientEntity.getClientName());
                    intent.putExtra("clientIdSource", client.getClientId());
                    intent.putExtra("client_type_source", client.getClientType());
                    intent.putExtra("fromMyData", fromMyData);
                    intent.putExtra("isFromActivityFlow", false);
                    intent.putExtra("order_id", previousOrderBean.getOrderID());
                    intent.putExtra("edit_order", true);
                    intent.putExtra("purchase_tester", isPurchaseTester);
                    intent.putExtra("divisionTargetType", previousOrderBean.getProDivision());
                    intent.putExtra("perform_action", true);
                    // The result is handled under request 2022 in onActivityResult.
                    startActivityForResult(intent, 2022);
                } else {
                    CRMAppUtil.showToast(context, "You can't perform order edit.");
                }
            } else {
                CRMAppUtil.showToast(context, "Client Source not available .");
            }

        } else {
            // With no cached working hours and no connection, nothing is started and no message is
            // shown.
            if (DialogUtil.checkInternetConnection(context)) {
                getMyWorkingHoursOnOffPlace("", "", new CRMResponseListener() {
                    @Override
                    public void onFail(String message, int responseCode) {

                        CRMAppUtil.showToast(context, "Client Source not available .");
                    }

                    @Override
                    public void onResponse(Object response, int responseCode) {
                        if (response != null) {
                            List<WorkingHrsPlaceData> workingHrsPlaceDataList = (List<WorkingHrsPlaceData>) response;
                            if (workingHrsPlaceDataList != null && workingHrsPlaceDataList.size() > 0) {
                                WorkingHrsPlaceData workingHrsPlaceData = workingHrsPlaceDataList.get(0);
                                // Same checks as the cached path, applied to the first fetched
                                // entry.
                                if (workingHrsPlaceData != null && !workingHrsPlaceData.getClient_id().equalsIgnoreCase("0")) {
                                    ClientEntity client = generalDao.getClientEntity(workingHrsPlaceData.getClient_id());
                                    if (clientEntity != null && client != null) {
                                        Intent intent = new Intent(context, NewProductList.class);
                                        intent.putExtra("fromHomePage", fromHomePage);
                                        intent.putExtra("orderType", orderType);
                                        intent.putExtra("client_type", clientEntity.getClientType());
                                        intent.putExtra("clientId", clientID);
                                        intent.putExtra("clientName", clientEntity.getClientName());
                                        intent.putExtra("clientIdSource", client.getClientId());
                                        intent.putExtra("client_type_source", client.getClientType());
                                        intent.putExtra("fromMyData", fromMyData);
                                        intent.putExtra("isFromActivityFlow", false);
                                        intent.putExtra("order_id", previousOrderBean.getOrderID());
                                        intent.putExtra("edit_order", true);
                                        intent.putExtra("purchase_tester", isPurchaseTester);
                                        intent.putExtra("divisionTargetType", previousOrderBean.getProDivision());
                                        // Unlike the cached path, this intent adds "isVenSales"
                                        // and leaves out "perform_action".
                                        intent.putExtra("isVenSales", isVanSales);
                                        startActivityForResult(intent, 2022);
                                    } else {
                                        CRMAppUtil.showToast(context, "You can't perform order edit.");
                                    }
                                } else {
                                    CRMAppUtil.showToast(context, "Client Source not available .");
                                }
                            } else {
                                CRMAppUtil.showToast(context, "Client Source not available .");
                            }
                        } else {
                            CRMAppUtil.showToast(context, "Client Source not available .");
                        }

                    }
                });
            }
        }
    }
}
