/*
 * Shows one client's details screen: the fragment reads the client's fields from its arguments and
 * overrides them with a MyDataBean, either the one passed in or one loaded from the Room database,
 * before filling labels, contacts, addresses and action icons. Creation runs in a fixed order:
 * onCreate reads arguments and local records, then onCreateView calls bindView, then
 * getClientData, then setUpAudit. bindView sets labels, edit permission, theme colours and,
 * through clientDetailsIcon, the action icons; getClientData draws offline data first and then
 * lets a network reply replace the contact list. Action icons open order, sale, file, web and
 * inventory screens, and each is shown only when admin settings and the client type allow it.
 * Delete, activate/deactivate and edit go through the server, and on success the screen is left so
 * the screen behind it can refresh.
 */
package com.eltatia.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.activities.ClientDetailsActivity;
import com.eltatia.activities.ClientUpdateActivity;
import com.eltatia.activities.FileUploadActivity;
import com.eltatia.activities.NewProductList;
import com.eltatia.activities.PhysicalFileInformationPddActivity;
import com.eltatia.activities.PreviousNewOrdersActivity;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.ContactDataBean;
import com.eltatia.bean.EmailDataBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.ClientContactCallBean;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.base.MassistMyDataTodayFragment;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMClientDetails;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMProgressBar;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.DialogUtilOrderSale;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.utils.SessionUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.solovyev.android.views.llm.LinearLayoutManager;

/**
 * Client detail screen that works on the record named by ClientID and customClientID. Most string
 * fields start from the arguments, may be replaced in onCreate, and are read later by click
 * handlers when they run, so an id swapped by the edit handler is also seen by the inventory and
 * delete actions.
 */
public class ClientDetailsFragment extends MassistMyDataTodayFragment {
    /**
     * Bitmaps last decoded from an address photo. They are shared by every row of
     * AddressListAdapter and by the full-image dialog, so each bind or tap overwrites the value
     * left by the previous one.
     */
    private Bitmap decodedByte, decodedByteView;
    private final List<MyDataBean> myDataList = new ArrayList<>();
    private final String dealerType = "Dealer";
    /**
     * Server id of the client. It starts as "" and is set from the "clientId" argument. The edit
     * handler may replace it with the id stored in the database when it equals customClientID.
     */
    private String ClientID = "";
    private View view;
    private Toolbar toolbar;
    private TextView title;
    private SwitchCompat switchCheckIn;
    /**
     * Rows shown in the contact list. setOfflineData and the server reply each assign a new list
     * here rather than clearing the old one, and a new ContactListAdapter is built over each new
     * list.
     */
    private List<ContactDataBean> contactBeanArrayList = new ArrayList<>();
    private final List<EmailDataBean> emailBeanArrayList = new ArrayList<>();
    private final List<ContactDataBean> phoneBeanArrayList = new ArrayList<>();
    private final List<AddressBean> addressBeanArrayList = new ArrayList<>();
    private View contactLayout;
    private View addressLayout;
    private ImageView user_imageView;
    private TextView clientAddress;
    private String visitCount = "", clientLocation, cType, clientType, ClientName = "", clientName,
            pageTitle = "", emailAddress, clientPhone,
            clientTypeOne = "", offlineName, offlineEmail, offlinePhone, offlineAddress, customClientID = "",
            offline_clientType, offline_clientStructure, clientReference, altEmailAddr;
    /**
     * Created in bindView. Both network calls, the client fetch and the delete, go through it, so
     * bindView must run before getClientData or callDeleteApi.
     */
    private CRMAQuery crmQuery;
    private int position;
    private TextView cName, cEmail, cAltEmail, cPhone, cAddress, cLocation, edit, cClientType, cReference, clientType1,
            clientStructure, add_contact, tv_client_Name, header2, header_pie, header_structure, add_address,
            tv_client_name_txt, tv_client_email_txt, tv_client_phone_txt;
    private ImageView imgCall, imgEmail;
    private List<MyDataBean> dataBeanList;
    private TextView disPlayNametvInventory, disPlayNametvInventory2;
    private TextView tv_visit_count, tv_potential, tv_meeting_time, tv_dislikes, tv_likes, tv_our_competitor,
            tv_our_usp;
    private RelativeLayout clientRelativeLay;
    private LinearLayout ll_mid, ll_top, ll_call, ll_email, ll_address, ll_contact, ll_address_list, l_clientStructure,
            l_reference;
    private RelativeLayout tool_bar;
    private LinearLayout layoutName, layoutAltEmail, layoutLocation, layoutTargetMonth, ll_likes, ll_dislikes,
            ll_meeting_time, ll_potential, ll_earing_head, ll_our_usp, ll_our_competitor;
    private View alternateEmailDivider, locationDivider, refrenceDivider, visitPerMonthDivider;
    private TextView linearLayoutDelete;
    private View tvInventory, tvInventory2;
    private View divideView;
    /**
     * When true, a successful status change also sets the "Datafragment" preference to "1" before
     * the screen goes back.
     */
    private boolean isMyDataFragment;
    /**
     * Client record that drives the action icons, the client code suffix and the location action.
     * It comes from the "client" argument or from a database lookup by both ids, and it stays null
     * when neither id is usable.
     */
    private MyDataBean bean;
    private TextView markActiveInactive;
    private SwitchCompat toogle_btn;
    /**
     * Set in clientDetailsIcon from the client status. It chooses the toggle text, the status sent
     * to the server, and whether the ordering icons and the edit button are hidden.
     */
    private boolean isInActive;
    /**
     * Position of the client in the calling list, passed on to ClientUpdateActivity as "position".
     */
    private int myDataBeanPosition;
    /**
     * Rights and status strings from the arguments. Delete appears only for right "44" with active
     * value "True", and edit is considered only for update right "57" with status "True". A
     * check-in status of "1" blocks edit, delete and status changes.
     */
    private String strRightID = "", strActiveValue = "", strUpdateRightId = "", statusUpdateRightId = "",
            clientCheckInStatus = "";
    private String str_meetings, str_potential, str_likes, str_dislikes, str_our_usp, str_our_competitor,
            str_location;
    /**
     * Theme code read from the "themeColor" admin setting in bindView; it keeps "0" when that
     * setting is missing.
     */
    private String themeColor = "0";
    /**
     * Set in onCreate before any lookup; every local read and write in this class, including those
     * in the adapters, goes through it.
     */
    GeneralDao generalDao;
    String strAddress;
    String strClientStructure;
    String name;
    String phone;
    String email;
    /**
     * When true, the file collection icon and most other action icons are hidden, whatever the
     * other flags say.
     */
    private boolean isGlobalSearch;
    private int unSyncPosition;

    /**
     * Packs every argument into a Bundle under fixed keys that onCreate reads back, so a key
     * renamed here must be renamed there too, for example "customClientId" and "userActiveValue".
     * The list is cast to Serializable, so a list type that does not implement it throws
     * ClassCastException here. The bean is stored as a Parcelable under "client".
     */
    public static ClientDetailsFragment newInstance(String client_id, String ClientType,
                                                    String pageTitle, String clientName,
                                                    List<MyDataBean> myDataBeanList, String clientStructure,
                                                    String location, String emailAddress, String phoneNumber,
                                                    String address, String visitCount, String clientTypeOne, String customClientID
            , String userRights, String activeValue, String updateRightId, String statusUpdateRightId,
                                                    String ClientCheckInStatus, int position, MyDataBean data,
                                                    boolean isGlobalSearch, boolean isMyDataFragment) {
        ClientDetailsFragment fragment = new ClientDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("clientId", client_id);
        bundle.putString("pageTitle", pageTitle);
        bundle.putString("ClientType", ClientType);
        bundle.putString("location", location);
        bundle.putString("clientStructure", clientStructure);
        bundle.putString("phone", phoneNumber);
        bundle.putString("email", emailAddress);
        bundle.putString("clientName", clientName);
        bundle.putString("address", address);
        bundle.putString("visitCount", visitCount);
        // Cast to Serializable; a null list is stored as null and read back as null in onCreate.
        bundle.putSerializable("listValue", (Serializable) myDataBeanList);
        bundle.putString("clientTypeOne", clientTypeOne);
        bundle.putString("customClientId", customClientID);
        bundle.putString("userRights", userRights);
        bundle.putString("userActiveValue", activeValue);
        bundle.putString("updateRightId", updateRightId);
        bundle.putString("statusUpdateRightId", statusUpdateRightId);
        bundle.putString("ClientCheckInStatus", ClientCheckInStatus);
        bundle.putInt("position", position);
        bundle.putParcelable("client", data);
        bundle.putBoolean("isGlobalSearch", isGlobalSearch);
        bundle.putBoolean("myDataFragment", isMyDataFragment);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context must be set before getRequiredFields and before the database instance is
        // fetched, since both use it.
        context = getActivity();
        getRequiredFields();
        // getArguments is non-null only when the fragment was built through newInstance; creating
        // it any other way makes these reads throw NullPointerException.
        ClientID = getArguments().getString("clientId");

        pageTitle = getArguments().getString("pageTitle");
        ClientName = getArguments().getString("clientName");
        // Unchecked cast back to the list stored by newInstance; it is null when null was passed
        // in.
        dataBeanList = (List<MyDataBean>) getArguments().getSerializable("listValue");
        cType = getArguments().getString("ClientType");
        str_location = getArguments().getString("location");
        phone = getArguments().getString("phone");
        email = getArguments().getString("email");
        strAddress = getArguments().getString("address");
        // Both fields start from the "clientStructure" argument, but clientType may be replaced
        // below by the bean's client type while strClientStructure keeps the argument, so the two
        // can differ.
        clientType = getArguments().getString("clientStructure");
        strClientStructure = getArguments().getString("clientStructure");
        visitCount = getArguments().getString("visitCount");
        clientTypeOne = getArguments().getString("clientTypeOne");
        customClientID = getArguments().getString("customClientId");
        strRightID = getArguments().getString("userRights");
        strActiveValue = getArguments().getString("userActiveValue");
        strUpdateRightId = getArguments().getString("updateRightId");
        statusUpdateRightId = getArguments().getString("statusUpdateRightId");
        clientCheckInStatus = getArguments().getString("ClientCheckInStatus");
        myDataBeanPosition = getArguments().getInt("position");
        isGlobalSearch = getArguments().getBoolean("isGlobalSearch");
        isMyDataFragment = getArguments().getBoolean("myDataFragment");
        // The DAO is fetched before the bean and address lookups below and stays in the field for
        // the rest of the fragment's life.
        generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        // Looks for a bean only when at least one id is neither empty nor "0". For example
        // ClientID "0" with customClientID "C12" qualifies, while ClientID "0" with customClientID
        // "" skips the lookup and every field keeps its argument value.
        if ((ClientID != null && !ClientID.equalsIgnoreCase("") && !ClientID.equalsIgnoreCase("0"))
                || (customClientID != null && !customClientID.equalsIgnoreCase("") && !customClientID.equalsIgnoreCase("0"))) {
            // A bean passed in the arguments is preferred; the database lookup by both ids runs
            // only when none was passed.
            bean = getArguments().getParcelable("client");
            if (bean == null) {
                bean = generalDao.getMyDataBeanByClient(ClientID, customClientID);
            }
            // A found bean overrides the argument values for name, type, location, phone, email,
            // address, clientType, visit count and custom id. strClientStructure is not
            // overwritten, so the structure row keeps the argument value.
            if (bean != null) {
                ClientName = bean.getClient_Name();
                cType = bean.getClient_Type();
                str_location = bean.getLocation();
                phone = bean.getPhone1();
                email = bean.getEmail_Address();
                strAddress = bean.getAddress();
                clientType = bean.getClient_Type();
                visitCount = bean.getVisitCount();
                customClientID = bean.getCustomClientId();
            }
        }

        // The stored address row wins over both the argument and the bean address. This lookup
        // runs even when the bean lookup above was skipped, using whatever ids are present.
        AddressBean addressBean = generalDao.getAddressBean(ClientID, customClientID);
        if (addressBean != null) {
            strAddress = addressBean.getFullAddress();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept in a field because setOfflineData and the network callback find
        // their views through it.
        view = inflater.inflate(R.layout.client_info_new, container, false);
        context = getActivity();
        // bindView must run before getClientData: it creates crmQuery and finds the text views
        // that setOfflineData writes to.
        bindView(view);

        // Data is loaded when ClientID is non-empty, which "0" also satisfies, or when the host
        // activity's intent carries a "clientId" extra. Otherwise the detail fields stay as the
        // layout inflated them.
        if ((ClientID != null && !ClientID.equalsIgnoreCase("")) || getActivity().getIntent().getStringExtra("clientId") != null) {
            getClientData(ClientID, customClientID);
        }

        imgEmail.setOnClickListener(view -> {
        });

        /*-- if has Phone Numbers then call to that number --*/
        imgCall.setOnClickListener(view -> {
            // A null phone makes the tap do nothing; an empty phone shows a toast instead of
            // dialing.
            if (phone != null) {
                if (!phone.equalsIgnoreCase("")) {
                    // ACTION_CALL dials straight away, so the call starts only when the helper
                    // reports the call permission as held; otherwise this tap does nothing more.
                    boolean permission = CRMAppUtil.checkPhoneCallPermission(getActivity());
                    if (permission) {
                        Intent phoneCall = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        startActivity(phoneCall);
                    }
                } else {
                    Toast.makeText(getContext(), "Contact Not available", Toast.LENGTH_LONG).show();

                }
            }
        });
        // A null right id or active value makes equalsIgnoreCase throw; the catch then leaves the
        // delete button with the visibility it had in the layout.
        try {
            if (strRightID.equalsIgnoreCase("44") && strActiveValue.equalsIgnoreCase("True")) {
                linearLayoutDelete.setVisibility(View.VISIBLE);
                linearLayoutDelete.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_delete_red, 0, 0);
            } else {
                linearLayoutDelete.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A client checked in with status "1" cannot be deleted; the toast asks for a check-out
        // first.
        linearLayoutDelete.setOnClickListener(v -> {
            if (CRMStringUtil.isNonEmptyStr(clientCheckInStatus) && clientCheckInStatus.equalsIgnoreCase("1")) {
                CRMAppUtil.showToast(context, R.string.check_out_first_edit_delete);
            } else {
                showPopupDeleteClient(context, ClientID, ClientName);
            }
        });
        // Edit follows the same check-in rule as delete before anything else runs.
        edit.setOnClickListener(view -> {
            if (CRMStringUtil.isNonEmptyStr(clientCheckInStatus) && clientCheckInStatus.equalsIgnoreCase("1")) {
                CRMAppUtil.showToast(context, R.string.check_out_first_edit_delete);
            } else {
                // When both ids are equal, the stored record may hold distinct ones. For example,
                // both ids "C12" with a stored row of client id "905" and custom id "C12" turn
                // ClientID into "905" for this and every later action.
                if (ClientID.equalsIgnoreCase(customClientID)) {
                    MyDataBean myDataBean = generalDao.getMyDataBeanByClient(ClientID, customClientID);
                    if (myDataBean != null && CRMStringUtil.isNonEmptyStr(myDataBean.getClient_Id()) &&
                            CRMStringUtil.isNonEmptyStr(myDataBean.getCustomClientId()) &&
                            !myDataBean.getClient_Id().equalsIgnoreCase(myDataBean.getCustomClientId())) {
                        ClientID = myDataBean.getClient_Id();
                        customClientID = myDataBean.getCustomClientId();
                    }
                }

                // Editing needs a connection; every value currently on screen is passed so the
                // update form opens prefilled.
                boolean checkInternetStatus = DialogUtil.checkInternetConnection(context);
                if (checkInternetStatus) {
                    Intent intent = new Intent(context, ClientUpdateActivity.class);
                    intent.putExtra("clientId", ClientID);
                    intent.putExtra("address", strAddress);
                    intent.putExtra("phone", phone);
                    intent.putExtra("email", email);
                    intent.putExtra("name", ClientName);
                    intent.putExtra("location", str_location);
                    intent.putExtra("ClientType", cType);
                    intent.putExtra("ClientStructure", strClientStructure);
                    intent.putExtra("VisitCount", visitCount);
                    intent.putExtra("alternateEmail", altEmailAddr);
                    intent.putExtra("clientTypeOne", clientTypeOne);
                    intent.putExtra("customClientId", customClientID);
                    intent.putExtra("position", myDataBeanPosition);
                    // Request code 2061 is matched in onActivityResult, which closes the host
                    // activity after a successful update.
                    startActivityForResult(intent, 2061);
                } else {
                    CRMAppUtil.showToast(context, R.string.no_internet_connection);
                }
            }
        });
        // Runs after bindView because it needs the inventory views found there.
        setUpAudit();
        return view;
    }

    /**
     * Shows up to two extra entries, inventory and audit, each driven by its own admin setting and
     * shown only when IsVisible is "1". Both open the same inventory list for the current ClientID
     * with "0" and differ only in title. A setting whose IsVisible is null throws inside the try,
     * and the catch leaves the remaining views as they were.
     */
    private void setUpAudit() {
        try {
            AdminSetting adminSettingFlagInVentory = generalDao.getAdminSettingFlag("MyClient_Inventory");
            AdminSetting adminSettingFlagAudit = generalDao.getAdminSettingFlag("MyClient_Audit");
            if (adminSettingFlagInVentory != null && adminSettingFlagInVentory.getIsVisible().equalsIgnoreCase("1")) {
                tvInventory.setVisibility(View.VISIBLE);
                disPlayNametvInventory.setText(adminSettingFlagInVentory.getDisplayName());
                tvInventory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String title = CRMStringUtil.getString(context, R.string.inventory);
                        // ClientID is read when the entry is tapped, so an id swapped by the edit
                        // handler is used here.
                        CRMAppUtil.openInventoryList(context, title, ClientID, "0");
                    }
                });
            } else {
                tvInventory.setVisibility(View.GONE);
            }
            if (adminSettingFlagAudit != null && adminSettingFlagAudit.getIsVisible().equalsIgnoreCase("1")) {
                tvInventory2.setVisibility(View.VISIBLE);
                disPlayNametvInventory2.setText(adminSettingFlagAudit.getDisplayName());
                tvInventory2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String title = CRMStringUtil.getString(context, R.string.audit);
                        CRMAppUtil.openInventoryList(context, title, ClientID, "0");
                    }
                });
            } else {
                tvInventory2.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirmation popup. Yes starts the delete request and then closes the popup; the request
     * keeps running after the dialog is gone.
     */
    private void showPopupDeleteClient(final Context context, final String clientId, final String cName) {
        final Dialog dialog = new Dialog(context);
        // Removing the features of Normal Dialogs
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_delete_client);
        Button btn_No = dialog.findViewById(R.id.btn_no);
        Button btn_Yes = dialog.findViewById(R.id.yes_btn);

        btn_No.setOnClickListener(v -> dialog.dismiss());

        btn_Yes.setOnClickListener(v -> {
            callDeleteApi(context, clientId, cName);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Posts a delete request with employee id, client id and name. crmQuery shows the progress
     * dialog for the length of the request. A missing connection shows the no-connection dialog
     * and sends nothing.
     */
    private void callDeleteApi(final Context context, final String clientId, final String cName) {

        boolean nwFlag = DialogUtil.checkInternetConnection(context);
        if (nwFlag) {
            String url = URLConstants.BASE_URL + "Common/DeleteClient";
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Deleting Client...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            // Field names in this body must match what the server's DeleteClient call reads.
            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("Emp_Id", SessionUtil.getEmpId(context));
                jsonBody.put("Client_ID", clientId);
                jsonBody.put("ClientName", cName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            crmQuery.progress(progressDialog).post(url, jsonBody, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject object, AjaxStatus status) {
                    // "Message" is read before "Flag", so a reply without "Message" throws, and
                    // the catch ends handling silently even when the flag would have been 1.
                    if (object != null) {
                        try {
                            String message = object.getString("Message");
                            int flag = object.getInt("Flag");
                            // On flag 1 the local client data is removed and two preferences are
                            // set to "1" so other screens know to refresh. Any other flag shows
                            // the server message.
                            if (flag == 1) {
                                SharedPrefManager.SetPreferences(context, "ScheduleRefresh", "1");
                                CRMOfflineDataUtil.deleteClientData(context, null, clientId);
                                Toast.makeText(context, "Successfully Deleted Client", Toast.LENGTH_SHORT).show();
                                SharedPrefManager.SetPreferences(context, "flagClientDelete", "1");
                                // The reply can arrive after the fragment has left its activity,
                                // so going back is skipped when there is no activity.
                                if (getActivity() != null) {
                                    getActivity().onBackPressed();
                                }
                            } else {
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A null body reaches the user only for status code -101; every other
                        // failure is silent.
                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                            DialogUtil.showSlowConnectionDialog(context);
                        }
                    }

                }
            });
        } else {
            DialogUtil.showNoConnectionDialog(context);
        }

    }

    /**
     * Finds the views, sets labels for the company, decides edit visibility from the rights, draws
     * the action icons and applies theme colours. It reads fields filled in onCreate, such as
     * visitCount, cType and bean, so it must run after onCreate.
     */
    private void bindView(View view) {
        tool_bar = view.findViewById(R.id.top_tool_bar);
        ll_mid = view.findViewById(R.id.ll_mid);
        ll_top = view.findViewById(R.id.ll_top);
        ll_call = view.findViewById(R.id.ll_call);
        ll_email = view.findViewById(R.id.ll_email);
        ll_address = view.findViewById(R.id.ll_address);
        ll_contact = view.findViewById(R.id.ll_contact);
        ll_address_list = view.findViewById(R.id.ll_address_list);

        /*-- text fields ---------*/
        header2 = view.findViewById(R.id.header2);
        header_pie = view.findViewById(R.id.header_pie);
        header_structure = view.findViewById(R.id.header_structure);
        tv_client_Name = view.findViewById(R.id.tv_client_name);
        add_address = view.findViewById(R.id.add_address);
        add_contact = view.findViewById(R.id.add_contact);

        tv_client_name_txt = view.findViewById(R.id.tv_client_name_txt);
        tv_client_email_txt = view.findViewById(R.id.tv_email_txt);
        tv_client_phone_txt = view.findViewById(R.id.tv_phone_txt);
        cAddress = view.findViewById(R.id.txt_address);
        clientAddress = view.findViewById(R.id.client_address_txt);

        user_imageView = view.findViewById(R.id.user_image);
        cClientType = view.findViewById(R.id.tv_clientType_txt);
        layoutName = view.findViewById(R.id.name_layout);
        layoutAltEmail = view.findViewById(R.id.alternate_email_layout);
        layoutLocation = view.findViewById(R.id.location_layout);

        layoutTargetMonth = view.findViewById(R.id.number_visit_layout);

        alternateEmailDivider = view.findViewById(R.id.alternate_email_divider);
        locationDivider = view.findViewById(R.id.location_divider);
        refrenceDivider = view.findViewById(R.id.reference_divider);
        visitPerMonthDivider = view.findViewById(R.id.number_of_visit_divider);
        linearLayoutDelete = view.findViewById(R.id.layout_delete);
        tvInventory = view.findViewById(R.id.tv_inventory);
        tvInventory2 = view.findViewById(R.id.tv_inventory_2);
        disPlayNametvInventory = view.findViewById(R.id.tv_inventory_text);
        disPlayNametvInventory2 = view.findViewById(R.id.tv_inventory_text_2);
        // The visit-per-month row and its divider are shown together only for a non-empty visit
        // count.
        if ((visitCount != null && !visitCount.equalsIgnoreCase(""))) {
            layoutTargetMonth.setVisibility(View.VISIBLE);
            visitPerMonthDivider.setVisibility(View.VISIBLE);
        } else {
            layoutTargetMonth.setVisibility(View.GONE);
            visitPerMonthDivider.setVisibility(View.GONE);
        }

        // The avatar is the first character of the name after all whitespace is removed, drawn on
        // a round badge in a random material colour. For example " green valley" becomes
        // "greenvalley" and the badge shows "g".
        if ((ClientName != null) && (!ClientName.equalsIgnoreCase(""))) {
            String valueUser;
            valueUser = ClientName.replaceAll("\\s+", "");
            ColorGenerator generator = ColorGenerator.MATERIAL;
            TextDrawable drawable = TextDrawable.builder()
                    .buildRound(String.valueOf(valueUser.charAt(0)), generator.getRandomColor());
            user_imageView.setImageDrawable(drawable);
        }
        tv_visit_count = view.findViewById(R.id.tv_visit_count);
        tv_potential = view.findViewById(R.id.tv_potential);
        tv_meeting_time = view.findViewById(R.id.tv_meeting_time);
        tv_dislikes = view.findViewById(R.id.tv_dislikes);
        tv_likes = view.findViewById(R.id.tv_likes);
        tv_our_competitor = view.findViewById(R.id.tv_our_competitor);
        tv_our_usp = view.findViewById(R.id.tv_our_usp);
        ll_likes = view.findViewById(R.id.ll_likes);
        ll_dislikes = view.findViewById(R.id.ll_dislikes);
        ll_meeting_time = view.findViewById(R.id.ll_meeting_time);
        ll_potential = view.findViewById(R.id.ll_potential);
        ll_earing_head = view.findViewById(R.id.ll_earing_head);
        l_reference = view.findViewById(R.id.l_reference);
        l_clientStructure = view.findViewById(R.id.l_clientStructure);
        divideView = view.findViewById(R.id.divider);
        ll_our_usp = view.findViewById(R.id.ll_our_usp);
        ll_our_competitor = view.findViewById(R.id.ll_our_competitor);

        // Company id "23" shows the extra likes, dislikes, meeting and potential rows, hides the
        // reference row, and switches labels to doctor wording. Every other company keeps client
        // wording and shows the structure row.
        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("23")) {
            ll_earing_head.setVisibility(View.VISIBLE);
            ll_likes.setVisibility(View.VISIBLE);
            ll_dislikes.setVisibility(View.VISIBLE);
            ll_meeting_time.setVisibility(View.VISIBLE);
            ll_potential.setVisibility(View.VISIBLE);
            l_reference.setVisibility(View.GONE);
            header2.setText("Doctor Details");
            header_pie.setText("Speciality");
            cClientType.setText("Speciality");

            header_structure.setText("Doctor Structure");
            tv_client_Name.setText("Doctor Name");
            tv_client_name_txt.setText("Doctor Name");
        } else {
            l_clientStructure.setVisibility(View.VISIBLE);
            divideView.setVisibility(View.VISIBLE);
            header2.setText("Client Details");
            header_pie.setText("Client Type");
            cClientType.setText("Client Type");

            header_structure.setText("Client Structure");
            tv_client_Name.setText("Client Name");
            tv_client_name_txt.setText("Client Name");
        }
        // cName uses the same view id as tv_client_Name, so the label set above is later replaced
        // by the client's name in setOfflineData.
        cName = view.findViewById(R.id.tv_client_name);
        cEmail = view.findViewById(R.id.tv_email);
        cAltEmail = view.findViewById(R.id.tv_alt_email);
        cPhone = view.findViewById(R.id.tv_phone);
        imgCall = view.findViewById(R.id.call);
        imgEmail = view.findViewById(R.id.email_img);
        cReference = view.findViewById(R.id.tv_reference);
        cLocation = view.findViewById(R.id.tv_location);
        edit = view.findViewById(R.id.tv_edit);
        edit.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_edit_white, 0, 0);
        clientType1 = view.findViewById(R.id.tv_clientType);
        clientStructure = view.findViewById(R.id.tv_clientStructure);
        // Created here, before getClientData runs, because both network calls depend on it.
        crmQuery = new CRMAQuery(context);

        /*-- Update Client Permission ------------*/
        if (strUpdateRightId != null && !strUpdateRightId.equalsIgnoreCase("") && statusUpdateRightId != null && !statusUpdateRightId.equalsIgnoreCase("")) {
            if (strUpdateRightId.equalsIgnoreCase("57") && statusUpdateRightId.equalsIgnoreCase("True")) {
                //fetch ClientType From DB
                List<PropertyTypeBean> propertyTypeBeanArrayListClientType = CRMBuildQueries
                        .getPropertyTypeBeanArrayListClientType(context, "ClientType");
                if (propertyTypeBeanArrayListClientType.size() > 0) {
                    for (int i = 0; i < propertyTypeBeanArrayListClientType.size(); i++) {
                        // For example cType "Retailer" matches a stored name "retailer", which
                        // makes edit visible when no admin setting follows.
                        if (propertyTypeBeanArrayListClientType.get(i).getName().equalsIgnoreCase(cType)) {
                            edit.setVisibility(View.VISIBLE);
                        }
                    }
                    AdminSetting adminSettingFlag = generalDao.getAdminSettingFlag("EditClientOnClientDetails");
                    if (adminSettingFlag != null) {
                        edit.setVisibility(View.INVISIBLE);
                        boolean isFlagAllow = CRMAppUtil.isFlagAllow(adminSettingFlag, cType);
                        if (isFlagAllow) {
                            edit.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    edit.setVisibility(View.INVISIBLE);
                }

            } else {
                edit.setVisibility(View.INVISIBLE);
            }
        }
        contactLayout = view.findViewById(R.id.contact_layout);
        addressLayout = view.findViewById(R.id.address_layout);

        // Action icons need a client record; without a bean none of their listeners or visibility
        // rules are set.
        if (bean != null) {
            clientDetailsIcon(getContext(), view, bean);
        }
        // Theme code "0" to "7" picks one colour set for nine views, plus the activity theme and
        // status bar colour. Codes "2" and "3" share the same colours, and a missing setting or an
        // unknown code falls back to the same set as "0".
        AdminSetting adminSettingFlagThemeColor = generalDao.getAdminSettingFlag("themeColor");
        if (adminSettingFlagThemeColor != null) {
            themeColor = adminSettingFlagThemeColor.getType();
            if (themeColor != null && themeColor.equalsIgnoreCase("0")) {
                ll_mid.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                ll_top.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                ll_address.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                ll_contact.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                tvInventory2.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                ll_call.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                ll_email.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                ll_address_list.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                context.setTheme(R.style.AppTheme);
                CRMAppUtil.setStatusBarColor(R.color.colorAccent, getActivity(), context);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
                ll_mid.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
                ll_top.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
                ll_address.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
                ll_contact.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
                tvInventory2.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
                ll_call.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
                ll_email.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
                ll_address_list.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
                context.setTheme(R.style.AppThemeRSM);
                CRMAppUtil.setStatusBarColor(R.color.rsm_name_bg, getActivity(), context);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("2")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                ll_mid.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                ll_top.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                ll_address.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                ll_contact.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                tvInventory2.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                ll_call.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                ll_email.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                ll_address_list.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                context.setTheme(R.style.AppThemeBA);
                CRMAppUtil.setStatusBarColor(R.color.ba_name_bg, getActivity(), context);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("3")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                ll_mid.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                ll_top.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                ll_address.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                ll_contact.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                tvInventory2.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                ll_call.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                ll_email.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                ll_address_list.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                context.setTheme(R.style.AppThemeBA);
                CRMAppUtil.setStatusBarColor(R.color.ba_name_bg, getActivity(), context);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
                ll_mid.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
                ll_top.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
                ll_address.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
                ll_contact.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
                tvInventory2.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
                ll_call.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
                ll_email.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
                ll_address_list.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
                context.setTheme(R.style.AppThemeZBM);
                CRMAppUtil.setStatusBarColor(R.color.brown_statusbar, getActivity(), context);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
                ll_mid.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
                ll_top.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
                ll_address.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
                ll_contact.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
                tvInventory2.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
                ll_call.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
                ll_email.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
                ll_address_list.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
                context.setTheme(R.style.AppThemeINDO);
                CRMAppUtil.setStatusBarColor(R.color.indo_statusbar, getActivity(), context);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
                ll_mid.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
                ll_top.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
                ll_address.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
                ll_contact.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
                tvInventory2.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
                ll_call.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
                ll_email.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
                ll_address_list.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
                context.setTheme(R.style.AppThemeFNP);
                CRMAppUtil.setStatusBarColor(R.color.brown_statusbar, getActivity(), context);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
                ll_mid.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
                ll_top.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
                ll_address.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
                ll_contact.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
                tvInventory2.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
                ll_call.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
                ll_email.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
                ll_address_list.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
                context.setTheme(R.style.AppThemeRED);
                CRMAppUtil.setStatusBarColor(R.color.red_statusbar, getActivity(), context);
            } else {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                ll_mid.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                ll_top.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                ll_address.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                ll_contact.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                tvInventory2.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                ll_call.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                ll_email.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                ll_address_list.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                context.setTheme(R.style.AppTheme);
                CRMAppUtil.setStatusBarColor(R.color.colorAccent, getActivity(), context);
            }
        } else {
            tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            ll_mid.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            ll_top.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            ll_address.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            ll_contact.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            tvInventory2.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            ll_call.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            ll_email.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            ll_address_list.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            context.setTheme(R.style.AppTheme);
            CRMAppUtil.setStatusBarColor(R.color.colorAccent, getActivity(), context);
        }
    }

    /**
     * One listener handles every icon by view id. Each icon is hidden first and then shown only
     * when its flags and the client type allow it, and the inactive and global-search rules at the
     * end override what was shown. Several flags and helpers, such as isFlagAllow and
     * isOrderOnlyVisitedClient, come from the parent class.
     */
    public void clientDetailsIcon(Context context, View view1, MyDataBean categoryBean) {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.view_details:
                        // Opening full details needs a connection; the record itself is passed
                        // along with its id.
                        boolean checkInternetStatus = DialogUtil.checkInternetConnection(context);
                        if (checkInternetStatus) {
                            Intent intent = new Intent(context, ClientDetailsActivity.class);
                            intent.putExtra("client_id", categoryBean.getClient_Id());
                            intent.putExtra("client", categoryBean);
                            context.startActivity(intent);
                        } else {
                            CRMAppUtil.showToast(context, R.string.no_internet_connection);
                        }
                        break;
                    case R.id.location:
                        // Passes the field bean rather than categoryBean; bindView calls this
                        // method with bean, so there they are the same record.
                        CRMClientDetails.location(context, generalDao, bean);
                        break;
                    case R.id.sale_history:
                        Intent saleHistoryIntent = new Intent(context, PreviousNewOrdersActivity.class);
                        saleHistoryIntent.putExtra("perform_back", true);
                        saleHistoryIntent.putExtra("clientId", categoryBean.getClient_Id());
                        saleHistoryIntent.putExtra("clientName", categoryBean.getClient_Name());
                        saleHistoryIntent.putExtra("ClientType", categoryBean.getClient_Type());
                        // Sale history opens the order list with the SALE ordinal; the money icon
                        // below opens the same screen without an order type.
                        saleHistoryIntent.putExtra("orderType", OrderTypeEnum.valueOf("SALE").ordinal());
                        ClientDetailsFragment.this.startActivity(saleHistoryIntent);
                        break;
                    case R.id.sale_cart: {

                        // Sale is refused while the working-hours status is set and the stored
                        // grooming date is not today's, provided both grooming flags are "1". The
                        // toast then asks for a grooming picture, and break ends this case.
                        if (SessionUtil.getWorkingHoursStatus(context) && !SharedPrefManager.getPreferences(context, "isGroomingTake").equalsIgnoreCase(CRMStringUtil.getGroomingTodayMMddyyyy(SessionUtil.getWorkingOnTime(context)))
                                && CRMStringUtil.isNonEmptyStr(isRequiredGrooming) && isRequiredGrooming.equalsIgnoreCase("1")
                                && CRMStringUtil.isNonEmptyStr(isRequiredSaleAfterGrooming) && isRequiredSaleAfterGrooming.equalsIgnoreCase("1")) {
                            CRMAppUtil.showToast(context, "Take grooming picture before sale");
                            break;
                        }
                        // When only visited clients may order and this client's type is covered, a
                        // check-in value other than "1", or an empty one, stops the sale.
                        if (isOrderOnlyVisitedClient && isFlagAllow("take_order_only_visited_client", categoryBean.getClient_Type())
                                && (CRMStringUtil.isEmptyStr(categoryBean
                                .getCheckIn()) || !categoryBean.getCheckIn().equalsIgnoreCase("1"))) {
                            CRMAppUtil.showToast(context, R.string.visit_client_fist);
                            break;
                        }
                        DialogUtilOrderSale.showClientSourceSelection(context, categoryBean.getClient_Id(),
                                OrderTypeEnum.SALE.ordinal(), "0");
                    }
                    break;
                    case R.id.money:
                        Intent orderIntent = new Intent(context, PreviousNewOrdersActivity.class);
                        orderIntent.putExtra("perform_back", true);
                        orderIntent.putExtra("clientId", categoryBean.getClient_Id());
                        orderIntent.putExtra("clientName", categoryBean.getClient_Name());
                        orderIntent.putExtra("ClientType", categoryBean.getClient_Type());
                        ClientDetailsFragment.this.startActivity(orderIntent);
                        break;
                    // Ordering checks run in order: visited client, contact verified by OTP, then
                    // online-only punching. Each failing check shows a toast and stops, and the
                    // return on the first check ends onClick just as break would.
                    case R.id.cart: {
                        if (isOrderOnlyVisitedClient && isFlagAllow("take_order_only_visited_client", categoryBean.getClient_Type())
                                && (CRMStringUtil.isEmptyStr(categoryBean
                                .getCheckIn()) || !categoryBean.getCheckIn().equalsIgnoreCase("1"))) {
                            CRMAppUtil.showToast(context, R.string.visit_client_fist);
                            return;
                        }
                        // Blocks the order when user verification is on for this type, the
                        // display-order flag is "1", and OTP_Verified is empty or anything other
                        // than "True".
                        if (CRMStringUtil.isNonEmptyStr(isClientVerifiedByUser) && isClientVerifiedByUser.equalsIgnoreCase("1")
                                && isFlagAllow("ClientVerifiedbyUser", categoryBean.getClient_Type()) && (CRMStringUtil.isEmptyStr(categoryBean
                                .getOTP_Verified()) || !categoryBean.getOTP_Verified().equalsIgnoreCase("True"))
                                && CRMStringUtil.isNonEmptyStr(isClientVerifiedByUserDisplayOrder) && isClientVerifiedByUserDisplayOrder.equalsIgnoreCase("1")) {
                            CRMAppUtil.showToast(context, "Please Verify Your Client Contact.");
                            break;
                        }
                        if (isSaleOrderPunchOnline && !DialogUtil.checkInternetConnection(context)) {
                            CRMAppUtil.showToast(context, saleOrderPunchOnlineDescription);
                            break;
                        }

                        // Companies "209" and "245" skip the order dialog and go straight to the
                        // product list. This needs a client source, plus either no division
                        // setting, no divisions, or a client division. Example: setting present, 3
                        // divisions and an empty client division falls through to the dialog
                        // below.
                        int divisionCount = generalDao.countDivision();
                        AdminSetting adminSettingDivision = generalDao.getAdminSettingFlag("DivisionWiseProduct");
                        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("209") || SessionUtil.getCompanyId(context).equalsIgnoreCase("245")) {
                            if ((adminSettingDivision == null || divisionCount == 0 || CRMStringUtil.isNonEmptyStr(categoryBean
                                    .getClientDivision())) && CRMStringUtil.isNonEmptyStr(categoryBean
                                    .getClientSource())) {
                                Intent intent = new Intent(context, NewProductList.class);
                                intent.putExtra("fromHomePage", "");
                                intent.putExtra("orderType", OrderTypeEnum.PURCHASE.ordinal());
                                intent.putExtra("fromMyData", true);
                                intent.putExtra("isFromActivityFlow", false);
                                // The call-only flag takes the check-in value when the client is
                                // checked in ("1") and the direct-open value otherwise.
                                intent.putExtra("isCallOnlyOrder", CRMStringUtil.isNonEmptyStr(categoryBean.getCheckIn()) && categoryBean.getCheckIn()
                                        .equalsIgnoreCase("1") ? isActivityCheckIn : isActivityDirectOpen);
                                intent.putExtra("order_id", "");
                                intent.putExtra("purchase_tester", false);
                                // The division target is empty when the division setting is
                                // absent, even if the client has a division.
                                intent.putExtra("divisionTargetType", adminSettingDivision == null ? "" : categoryBean
                                        .getClientDivision());
                                intent.putExtra("client_type", categoryBean.getClient_Type());
                                intent.putExtra("clientId", categoryBean.getClient_Id());
                                intent.putExtra("clientName", categoryBean.getClient_Name());
                                intent.putExtra("clientIdSource", categoryBean.getClientSource());

                                ClientEntity clientEntity = generalDao.getClientEntity(categoryBean.getClientSource());

                                // The source's client type comes from its stored entity and is ""
                                // when that entity is not found.
                                intent.putExtra("client_type_source", clientEntity != null ? clientEntity.getClientType() : "");
                                context.startActivity(intent);
                                break;
                            }
                        }
                        // Default path for every other company, and for "209" or "245" when the
                        // direct-list conditions fail.
                        DialogUtilOrderSale.showPlaceOrderDialog(context, null, categoryBean.getClient_Id(),
                                categoryBean.getClientSource(), true, "0",
                                CRMStringUtil.isNonEmptyStr(categoryBean.getCheckIn()) && categoryBean.getCheckIn()
                                        .equalsIgnoreCase("1") ? isActivityCheckIn : isActivityDirectOpen, "");
                    }
                    break;
                    case R.id.door_to_door_sale:
                        // Door-to-door sale needs a stored source counter for this client with a
                        // non-empty ClientSource; otherwise a toast says no source is available.
                        ClientEntity clientEntity = generalDao
                                .getClientEntityDoorToDoorSaleSourceCounter(categoryBean.getClient_Id(), categoryBean.getCustomClientId());
                        if (clientEntity != null && CRMStringUtil.isNonEmptyStr(clientEntity.getClientSource())) {
                            Intent intent = new Intent(context, NewProductList.class);
                            intent.putExtra("fromHomePage", false);
                            intent.putExtra("fromMyData", true);
                            intent.putExtra("orderType", OrderTypeEnum.SALE.ordinal());
                            intent.putExtra("clientIdSource", clientEntity.getClientId());
                            intent.putExtra("client_type_source", clientEntity.getClientType());
                            intent.putExtra("clientId", categoryBean.getClient_Id());
                            intent.putExtra("sale_date", "");
                            context.startActivity(intent);
                        } else {
                            CRMAppUtil.showToast(context, R.string.no_source_available);
                        }
                        break;
                    case R.id.client_data_info:
                        // The web view address is the base URL, then the navigate URL, the client
                        // id, and the session id as "tokenkey". The icon is shown only when
                        // clientDataContribution is non-null, so a tap always finds it.
                        if (CRMStringUtil.isNonEmptyStr(clientDataContribution.getNavigateURL())) {
                            CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + clientDataContribution
                                    .getNavigateURL() + categoryBean.getClient_Id() + "&tokenkey=" + SessionUtil.getSessionId(context), clientDataContribution
                                    .getDisplayName());
                        }
                        break;
                    case R.id.client_feedback_form:
                        if (clientFeedBackUrl != null && CRMStringUtil.isNonEmptyStr(clientFeedBackUrl.getNavigateURL())) {
                            // The placeholders "@Session", "@EmpId" and "@Client_Id" are replaced
                            // in the navigate URL. For example "form?s=@Session&c=@Client_Id" for
                            // client "905" becomes "form?s=<session>&c=905" after the base URL.
                            CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL + clientFeedBackUrl
                                            .getNavigateURL().replace("@Session", SessionUtil.getSessionId(context)).replace("@EmpId", SessionUtil.getEmpId(context))
                                            .replace("@Client_Id", categoryBean.getClient_Id()),
                                    CRMStringUtil.isNonEmptyStr(clientFeedBackUrl.getDisplayName()) ? clientFeedBackUrl.getDisplayName() : "");
                        }
                        break;
                    case R.id.file_attach:
                        Intent intent = new Intent(context, FileUploadActivity.class);
                        intent.putExtra("clientId", categoryBean.getClient_Id());
                        intent.putExtra("clientName", categoryBean.getClient_Name());
                        intent.putExtra("ClientType", categoryBean.getClient_Type());
                        intent.putExtra("ClientTypeOne", categoryBean.getClient_Type1());
                        ClientDetailsFragment.this.startActivity(intent);
                        break;
                    // The physical-file and make-up icons first get this shared listener, which
                    // has no case for them. When their flags allow it, they are given their own
                    // listener and shown; otherwise they stay hidden.
                    default:
                        break;
                }

            }
        };
        // The icon row is hidden in the layout and shown only once a record is present.
        view1.findViewById(R.id.inner_layout).setVisibility(View.VISIBLE);

        /*-- Location for Connect --*/
        view1.findViewById(R.id.location).setOnClickListener(onClickListener);
        /*-- Card on button --*/
        View viewCart = view1.findViewById(R.id.cart);
        viewCart.setOnClickListener(onClickListener);

        /*-- Order Track on button --*/
        View btnOrderTrack = view1.findViewById(R.id.money);
        btnOrderTrack.setOnClickListener(onClickListener);

        // Cart and order history start hidden, and only the purchase and previous-order rules
        // below can show them again.
        viewCart.setVisibility(View.GONE);
        btnOrderTrack.setVisibility(View.GONE);

        /*-- Active and inactive client --*/
        markActiveInactive = view1.findViewById(R.id.mark_active_inactive);
        markActiveInactive.setVisibility(View.GONE);
        toogle_btn = view1.findViewById(R.id.toogle_btn);
        toogle_btn.setVisibility(View.GONE);
        // "InactiveClientOnMyData" decides whether an active client may be marked inactive, and
        // "ActiveClientOnMyData" whether an inactive one may be made active again.
        AdminSetting adminSettingOut = generalDao.getAdminSettingFlag("ActiveClientOnMyData");
        AdminSetting adminSettingIn = generalDao.getAdminSettingFlag("InactiveClientOnMyData");
        // The client counts as inactive only when its status equals "inactive", ignoring case; a
        // null record or empty status counts as active.
        isInActive = (categoryBean != null && CRMStringUtil.isNonEmptyStr(categoryBean
                .getClientStatus())
                && categoryBean.getClientStatus().equalsIgnoreCase("inactive"));
        // The prompt is built once here. For example, a status of "Inactive" gives "Would you like
        // to Active the Selected client."
        StringBuilder textMessage = new StringBuilder(
                "Would you like to " + (isInActive ? "Active" : "InActive") + " the Selected client."
        );
        toogle_btn.setVisibility(View.GONE);
        markActiveInactive.setVisibility(View.GONE);
        if (!isInActive) {
            // The flag check uses the clientType field, which is the record's type or the
            // structure argument, not categoryBean's own type.
            if (adminSettingIn != null && CRMAppUtil.isFlagAllow(adminSettingIn, clientType)) {
                markActiveInactive.setText(R.string.mark_inactive);
                markActiveInactive.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warning, 0, 0, 0);
                markActiveInactive.setVisibility(View.VISIBLE);
                toogle_btn.setVisibility(View.VISIBLE);
                toogle_btn.setChecked(true);
            }
        }
        if (isInActive) {
            if (adminSettingOut != null && CRMAppUtil.isFlagAllow(adminSettingOut, clientType)) {
                markActiveInactive.setText(R.string.mark_active);
                markActiveInactive.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warning, 0, 0, 0);
                markActiveInactive.setVisibility(View.VISIBLE);
                toogle_btn.setVisibility(View.VISIBLE);
                toogle_btn.setChecked(false);
            }
        }
        // Status change needs a connection and no open check-in, then confirmation. The status
        // sent is "Active" for an inactive client and "InActive" otherwise. On flag 1 the new
        // status is written to both local tables and the screen goes back. Any other flag only
        // dismisses the progress, and a failure shows a generic toast.
        markActiveInactive.setOnClickListener(view -> {
            boolean checkInternetStatus = DialogUtil.checkInternetConnection(context);
            if (!checkInternetStatus) {
                CRMAppUtil.showToast(context, R.string.no_internet_connection);
            } else {
                if (CRMStringUtil.isNonEmptyStr(clientCheckInStatus) && clientCheckInStatus.equalsIgnoreCase("1")) {
                    CRMAppUtil.showToast(context, R.string.check_out_first_edit_delete);
                } else {
                    DialogUtil.showDialog(context, textMessage.toString(), new OnDialogClick() {
                        @Override
                        public void onSubmitClick(Object object, int requestCode) {
                            CRMProgressBar crmProgressBar = new CRMProgressBar(context);
                            crmProgressBar.setMessage(CRMStringUtil.getString(context, R.string.loading));
                            crmProgressBar.show();
                            CRMBuildQueries.performInActiveUpdateClient(context, categoryBean, new CRMResponseListener() {
                                @Override
                                public void onFail(String message, int requestCode) {
                                    if (crmProgressBar.isShowing()) {
                                        crmProgressBar.dismiss();
                                    }
                                    CRMAppUtil.showToast(context, R.string.some_thing);
                                }

                                @Override
                                public void onResponse(Object object, int requestCode) {
                                    try {
                                        if (crmProgressBar.isShowing()) {
                                            crmProgressBar.dismiss();
                                        }
                                        JSONObject jsonObject = (JSONObject) object;
                                        if (jsonObject.has("Flag")) {
                                            int status = jsonObject.getInt("Flag");
                                            if (status == 1) {
                                                SharedPrefManager.SetPreferences(context, "ScheduleRefresh", "1");
                                                if (categoryBean != null) {
                                                    // "InActive" still matches the case-insensitive
                                                    // "inactive" test above, so a reopened screen treats
                                                    // the client as inactive.
                                                    categoryBean.setClientStatus(isInActive ? "Active" : "InActive");
                                                    generalDao.updateMyDataBean(categoryBean);
                                                    generalDao.updateClientStatus(categoryBean.getClientStatus(), categoryBean.getClient_Id(), categoryBean.getCustomClientId());

                                                }
                                                // Both branches go back; the only difference is the
                                                // "Datafragment" refresh preference for the my-data
                                                // list.
                                                if (isMyDataFragment) {
                                                    SharedPrefManager.SetPreferences(getActivity(), "Datafragment", "1");
                                                    requireActivity().onBackPressed();
                                                } else {
                                                    requireActivity().onBackPressed();
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }


                            }, isInActive ? "Active" : "InActive", "");
                        }

                        @Override
                        public void onDismiss(int requestCode) {

                        }
                    });
                }
            }
        });

        // All remaining icons depend on the record's client type, so none are set up without a
        // record.
        if (categoryBean != null) {
            // With purchase reports allowed, cart and order history show together. When
            // verification is required for orders, they show only if AddressImage is non-empty and
            // not "0".
            if (isPurchase && isFlagAllow("purchasereport", categoryBean.getClient_Type())) {
                if (isVerificationRequired && isFlagAllow("client_verification_required_for_order", categoryBean.getClient_Type())) {
                    if (CRMStringUtil.isNonEmptyStr(categoryBean.getAddressImage()) && !categoryBean.getAddressImage().equalsIgnoreCase("0")) {
                        btnOrderTrack.setVisibility(View.VISIBLE);
                        viewCart.setVisibility(View.VISIBLE);
                    } else {
                        btnOrderTrack.setVisibility(View.GONE);
                        viewCart.setVisibility(View.GONE);
                    }
                } else {
                    btnOrderTrack.setVisibility(View.VISIBLE);
                    viewCart.setVisibility(View.VISIBLE);
                }
            }
            // Previous orders can show order history by itself, under the same address-image rule
            // when verification is required.
            if (isPreviousOrder && isFlagAllow("previousOrderVisibleOnClient", categoryBean.getClient_Type())) {
                if (isVerificationRequired && isFlagAllow("client_verification_required_for_order", categoryBean.getClient_Type())) {
                    if (CRMStringUtil.isNonEmptyStr(categoryBean.getAddressImage()) && !categoryBean.getAddressImage().equalsIgnoreCase("0")) {
                        btnOrderTrack.setVisibility(View.VISIBLE);
                    } else {
                        btnOrderTrack.setVisibility(View.GONE);
                    }
                } else {
                    btnOrderTrack.setVisibility(View.VISIBLE);
                }
            }

            View viewDoorToDoorSale = view1.findViewById(R.id.door_to_door_sale);
            viewDoorToDoorSale.setOnClickListener(onClickListener);
            viewDoorToDoorSale.setVisibility(View.GONE);
            // Door-to-door sale shows only for visibility flag "1" and a client type allowed for
            // "door_to_door_sale".
            if (CRMStringUtil.isNonEmptyStr(isVisibleDoorToDoorSale) && isVisibleDoorToDoorSale.equalsIgnoreCase("1") && isFlagAllow("door_to_door_sale", categoryBean.getClient_Type())) {
                viewDoorToDoorSale.setVisibility(View.VISIBLE);
            }

            View viewSaleOrderHistory = view1.findViewById(R.id.sale_history);
            viewSaleOrderHistory.setOnClickListener(onClickListener);
            viewSaleOrderHistory.setVisibility(View.GONE);
            if (isSale && isFlagAllow("SalesReport", categoryBean.getClient_Type())) {
                viewSaleOrderHistory.setVisibility(View.VISIBLE);
            }
            // Sale history can also be shown by the door-to-door flag when the parent-level check
            // allows this type, even if the sales report check failed.
            if (CRMStringUtil.isNonEmptyStr(isVisibleDoorToDoorSale) && isVisibleDoorToDoorSale.equalsIgnoreCase("1") && isParentFlagAllow("door_to_door_sale", categoryBean.getClient_Type(), generalDao)) {
                viewSaleOrderHistory.setVisibility(View.VISIBLE);
            }


            View viewMyDataView = view1.findViewById(R.id.view_details);
            viewMyDataView.setOnClickListener(onClickListener);
            viewMyDataView.setVisibility(View.GONE);
            if (CRMStringUtil.isNonEmptyStr(clientDetailsShowVisible) && clientDetailsShowVisible.equalsIgnoreCase("1") && isFlagAllow("client_details_show", categoryBean.getClient_Type())) {
                viewMyDataView.setVisibility(View.VISIBLE);
            }

            View viewCountWiseSale = view1.findViewById(R.id.sale_cart);
            viewCountWiseSale.setOnClickListener(onClickListener);
            viewCountWiseSale.setVisibility(View.GONE);
            if (CRMStringUtil.isNonEmptyStr(isCountWiseSale) && isCountWiseSale.equalsIgnoreCase("1") && isFlagAllow("mydata_counter_saleReports", categoryBean.getClient_Type())) {
                viewCountWiseSale.setVisibility(View.VISIBLE);
            }

            View viewFileCollection = view1.findViewById(R.id.file_attach);
            viewFileCollection.setOnClickListener(onClickListener);
            viewFileCollection.setVisibility(View.GONE);
            // File collection shows only outside global search, with flag "1", an allowed type,
            // and either no type-one filter or a filter that contains the client's type one as a
            // substring. For example the filter "Retail,Wholesale" with type one "Retail" shows
            // it.
            if (!isGlobalSearch && CRMStringUtil.isNonEmptyStr(isMyClientFileCollection) && isMyClientFileCollection.equalsIgnoreCase("1") && isFlagAllow("MyClient_FileCollection", categoryBean.getClient_Type()) && (CRMStringUtil.isEmptyStr(myClientFileCollectionClientTypeOne) || myClientFileCollectionClientTypeOne.contains(categoryBean.getClient_Type1()))) {
                viewFileCollection.setVisibility(View.VISIBLE);
            }

            View viewClientCodeContainer = view1.findViewById(R.id.clientid_code);
            TextView textClientCode = view1.findViewById(R.id.client_code);
            viewClientCodeContainer.setVisibility(View.GONE);
            // The client code row needs a non-empty function value and a client code setting.
            // Example: with no display name and function "K-22" the text is "Client Code :  K-22",
            // with two spaces before the code.
            if (CRMStringUtil.isNonEmptyStr(categoryBean.getFunction()) && clientCodeValue != null) {
                viewClientCodeContainer.setVisibility(View.VISIBLE);
                String clientCode;
                if (CRMStringUtil.isNonEmptyStr(clientCodeValue.getDisplayName())) {
                    clientCode = clientCodeValue.getDisplayName() + " : ";
                } else {
                    clientCode = "Client Code : ";
                }
                clientCode += (CRMStringUtil.isNonEmptyStr(categoryBean.getFunction()) ? " " + categoryBean.getFunction() : "");
                textClientCode.setText(clientCode);
            }
            View clientFeedbackFormView = view1.findViewById(R.id.client_feedback_form);
            TextView txt_feedback = view1.findViewById(R.id.txt_feedback);
            clientFeedbackFormView.setOnClickListener(onClickListener);
            clientFeedbackFormView.setVisibility(View.GONE);
            // Feedback form shows with IsVisible "1" and an allowed type, and its caption comes
            // from the setting's display name.
            if (clientFeedBackUrl != null && CRMStringUtil.isNonEmptyStr(clientFeedBackUrl.getIsVisible()) && clientFeedBackUrl.getIsVisible()
                    .equalsIgnoreCase("1") && isFlagAllow("ClientFeedbackForm", categoryBean.getClient_Type())) {
                clientFeedbackFormView.setVisibility(View.VISIBLE);
                txt_feedback.setText(clientFeedBackUrl.getDisplayName());
            }

            View physicalFileInformationView = view1.findViewById(R.id.physical_file_info);
            physicalFileInformationView.setOnClickListener(onClickListener);
            physicalFileInformationView.setVisibility(View.GONE);
            // When allowed, its own listener replaces the shared one and opens the physical file
            // screen with the client's id, name and both types.
            if (CRMStringUtil.isNonEmptyStr(isPhysicalFileDetailsPdd) && isPhysicalFileDetailsPdd.equalsIgnoreCase("1") && isFlagAllow("physicalFileDetailsPdd", categoryBean.getClient_Type())) {
                physicalFileInformationView.setVisibility(View.VISIBLE);
                physicalFileInformationView.setOnClickListener(v -> {
                    Intent intent = new Intent(context, PhysicalFileInformationPddActivity.class);
                    intent.putExtra("clientId", categoryBean.getClient_Id());
                    intent.putExtra("clientName", categoryBean.getClient_Name());
                    intent.putExtra("ClientType", categoryBean.getClient_Type());
                    intent.putExtra("ClientTypeOne", categoryBean.getClient_Type1());
                    startActivity(intent);
                });
            }

            View clientDataInfo = view1.findViewById(R.id.client_data_info);
            clientDataInfo.setOnClickListener(onClickListener);
            clientDataInfo.setVisibility(View.GONE);
            // The client data entry needs IsVisible "1" and an allowed type, and its caption also
            // comes from the setting.
            if (clientDataContribution != null && CRMStringUtil.isNonEmptyStr(clientDataContribution.getIsVisible()) && clientDataContribution.getIsVisible().equalsIgnoreCase("1") &&
                    isFlagAllow("client_data_80_per_contribution", categoryBean.getClient_Type())) {
                clientDataInfo.setVisibility(View.VISIBLE);
                TextView txtClientInfo = (TextView) view1.findViewById(R.id.txt_client_info);
                txtClientInfo.setText(clientDataContribution.getDisplayName());

            }
            View viewMakeUpArtistCountWiseSale = view1.findViewById(R.id.make_up_sale_cart);
            viewMakeUpArtistCountWiseSale.setOnClickListener(onClickListener);
            viewMakeUpArtistCountWiseSale.setVisibility(View.GONE);
            // Make-up artist sale uses the same grooming and visited-client gates as sale_cart but
            // opens source selection with the SALE_MAKEUP_ARTIST ordinal.
            if (CRMStringUtil.isNonEmptyStr(isCounterWiseMakeUpArtistSale) && isCounterWiseMakeUpArtistSale.equalsIgnoreCase("1") && isFlagAllow("MakeUpArtistSale", categoryBean.getClient_Type())) {
                viewMakeUpArtistCountWiseSale.setVisibility(View.VISIBLE);
                viewMakeUpArtistCountWiseSale.setOnClickListener(v -> {
                    if (SessionUtil.getWorkingHoursStatus(context) && !SharedPrefManager.getPreferences(context, "isGroomingTake").equalsIgnoreCase(CRMStringUtil.getGroomingTodayMMddyyyy(SessionUtil.getWorkingOnTime(context)))
                            && CRMStringUtil.isNonEmptyStr(isRequiredGrooming) && isRequiredGrooming.equalsIgnoreCase("1")
                            && CRMStringUtil.isNonEmptyStr(isRequiredSaleAfterGrooming) && isRequiredSaleAfterGrooming.equalsIgnoreCase("1")) {
                        CRMAppUtil.showToast(context, "Take grooming picture before sale");
                        return;
                    }
                    if (isOrderOnlyVisitedClient && isFlagAllow("take_order_only_visited_client", categoryBean.getClient_Type())
                            && (CRMStringUtil.isEmptyStr(categoryBean
                            .getCheckIn()) || !categoryBean.getCheckIn().equalsIgnoreCase("1"))) {
                        CRMAppUtil.showToast(context, R.string.visit_client_fist);
                        return;
                    }
                    DialogUtilOrderSale.showClientSourceSelection(context, categoryBean.getClient_Id(),
                            OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal(), "0");
                });
            }

            /*-- Visible Total-MBQ ------------*/
            View view_MBQ_Order = view1.findViewById(R.id.mbq);
            view_MBQ_Order.setVisibility(View.GONE);
            // MBQ shows for flag "1" and an allowed type; its listener is attached either way, but
            // a hidden view gets no taps.
            if (CRMStringUtil.isNonEmptyStr(isVisibleMBQ)
                    && isVisibleMBQ.equalsIgnoreCase("1") &&
                    isFlagAllow("MBQ_suggest_order", categoryBean.getClient_Type())
            ) {
                view_MBQ_Order.setVisibility(View.VISIBLE);
            }

            view_MBQ_Order.setOnClickListener((view) -> {
                openMBQDetails(categoryBean);
            });

            /*-- Visible user ticket ------------*/
            View view_call_activity = view1.findViewById(R.id.user_ticket);
            TextView txt_user_ticket = view1.findViewById(R.id.txt_user_ticket);
            view_call_activity.setVisibility(View.GONE);
            // The ticket entry is shown under the same "MBQ_suggest_order" type flag as the MBQ
            // icon, plus its own flag. Its caption changes only when the ticket setting has a
            // display name.
            if (CRMStringUtil.isNonEmptyStr(isUserTicket)
                    && isUserTicket.equalsIgnoreCase("1") &&
                    isFlagAllow("MBQ_suggest_order", categoryBean.getClient_Type())
            ) {
                view_call_activity.setVisibility(View.VISIBLE);
                if (userTicketData != null && CRMStringUtil.isNonEmptyStr(userTicketData.getDisplayName()))
                    txt_user_ticket.setText(userTicketData.getDisplayName());
            }

            view_call_activity.setOnClickListener((view) -> {
                // The ticket URL gets the same "@Session", "@EmpId" and "@Client_Id" replacements
                // as the feedback form before it opens in the web view.
                if (CRMStringUtil.isNonEmptyStr(userTicketData.getNavigateURL())) {
                    CRMAppUtil.openVerticalWebViewActivity(context, URLConstants.WEB_VIEW_BASE_URL +
                                    userTicketData.getNavigateURL().replace("@Session", SessionUtil.getSessionId(context))
                                            .replace("@EmpId", SessionUtil.getEmpId(context)).replace("@Client_Id", categoryBean.getClient_Id()),
                            userTicketData.getDisplayName());
                }

            });

            // An inactive client keeps order history, sale history, view details, feedback and
            // client data, but loses every icon that starts a sale, order, file upload or ticket.
            if (isInActive) {
                view_MBQ_Order.setVisibility(View.GONE);
                viewMakeUpArtistCountWiseSale.setVisibility(View.GONE);
                physicalFileInformationView.setVisibility(View.GONE);
                viewFileCollection.setVisibility(View.GONE);
                viewCountWiseSale.setVisibility(View.GONE);
                viewDoorToDoorSale.setVisibility(View.GONE);
                viewCart.setVisibility(View.GONE);
                view_call_activity.setVisibility(View.GONE);
            }
            // Global search hides nearly every action; only view details, location, feedback and
            // the client code row keep the visibility set above.
            if (isGlobalSearch) {
                viewCart.setVisibility(View.GONE);
                view_call_activity.setVisibility(View.GONE);

                viewCart.setVisibility(View.GONE);
                btnOrderTrack.setVisibility(View.GONE);
                viewSaleOrderHistory.setVisibility(View.GONE);
                viewCountWiseSale.setVisibility(View.GONE);
                viewFileCollection.setVisibility(View.GONE);
                physicalFileInformationView.setVisibility(View.GONE);
                viewMakeUpArtistCountWiseSale.setVisibility(View.GONE);
                viewDoorToDoorSale.setVisibility(View.GONE);
                view_MBQ_Order.setVisibility(View.GONE);
                view_call_activity.setVisibility(View.GONE);
                clientDataInfo.setVisibility(View.GONE);
            }
        }
        // An inactive client cannot be edited, whatever the update rights decided in bindView.
        if (isInActive) {
            edit.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Draws the bitmap on a red square 10 px larger than its shorter side, strokes a grey circle
     * across the full square, and wraps the result in a drawable with a corner radius equal to the
     * shorter side. Example: a 120×80 bitmap gives a 90 px square with the bitmap drawn at (-30,
     * 10), a ring of stroke 20 centred at (45, 45) with radius 45, and a corner radius of 80.
     */
    private RoundedBitmapDrawable createRoundedBitmapDrawableWithBorder(Bitmap bitmap) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        int radius = Math.min(bitmapWidth, bitmapHeight) / 1;

        // Square output, 10 px larger than the shorter side
        int outputSize = Math.min(bitmapWidth, bitmapHeight) + 10;

        Bitmap outputBitmap = Bitmap.createBitmap(outputSize, outputSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);
        canvas.drawColor(Color.RED);
        // The offsets align the bitmap's bottom-right corner with the square's; a side longer than
        // the output gives a negative offset, which crops that side.
        canvas.drawBitmap(bitmap, outputSize - bitmapWidth, outputSize - bitmapHeight, null);
        Paint paint = new Paint();

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(20);
        paint.setColor(Color.GRAY);
        canvas.drawCircle(canvas.getWidth() / 2, canvas.getWidth() / 2,
                outputSize / 2, paint);

        // Create the rounded bitmap drawable
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getActivity().getResources(), outputBitmap);
        roundedBitmapDrawable.setCornerRadius(radius);
        roundedBitmapDrawable.setAntiAlias(true);
        return roundedBitmapDrawable;
    }

    @Override
    public void onClick(View view) {

    }


    /**
     * Binds contact rows as "name - number" with an optional email line. Each row has its own dial
     * button, which opens the dialer with ACTION_DIAL instead of calling directly like the header
     * call icon. Edit controls are always hidden here.
     */
    class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.MyViewHolder> {

        /**
         * The list is kept as given, not copied; getItemCount reads its size, so it must not be
         * null.
         */
        private final List<ContactDataBean> mobileDataBeanList;

        public ContactListAdapter(List<ContactDataBean> mobileNoList) {
            this.mobileDataBeanList = mobileNoList;

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.phone_spinner_item, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {

            // A mobile number is preferred over a phone number. For example name "Front desk",
            // empty mobile and phone "0221234" show "Front desk - 0221234"; with no name only the
            // number shows.
            ContactDataBean mobileDataBean = mobileDataBeanList.get(position);
            if (mobileDataBean != null) {
                String contact = "";
                if (CRMStringUtil.isNonEmptyStr(mobileDataBean.getName())) {
                    contact = mobileDataBean.getName();
                }
                if (CRMStringUtil.isNonEmptyStr(mobileDataBean.getMobile())) {
                    contact += CRMStringUtil.isNonEmptyStr(contact) ? " - " : "";
                    contact += mobileDataBean.getMobile();
                } else if (CRMStringUtil.isNonEmptyStr(mobileDataBean.getPhone())) {
                    contact += CRMStringUtil.isNonEmptyStr(contact) ? " - " : "";
                    contact += mobileDataBean.getPhone();
                }
                holder.contactname.setText(contact);
                holder.contactEmail.setVisibility(View.GONE);
                if (CRMStringUtil.isNonEmptyStr(mobileDataBean.getEmail_Address())) {
                    holder.contactEmail.setText(mobileDataBean.getEmail_Address());
                    holder.contactEmail.setVisibility(View.VISIBLE);
                }

                // The dial button appears only when a mobile or phone number exists.
                if (CRMStringUtil.isNonEmptyStr(mobileDataBean.getMobile()) || CRMStringUtil.isNonEmptyStr(mobileDataBean.getPhone())) {
                    holder.call.setVisibility(View.VISIBLE);
                } else {
                    holder.call.setVisibility(View.GONE);
                }
                holder.edit_contact.setVisibility(View.GONE);
                holder.call.setOnClickListener(view -> {
                    // The number is chosen again when tapped, with the same mobile-first order
                    // used for the label.
                    String mobileNo = "";
                    if (CRMStringUtil.isNonEmptyStr(mobileDataBean.getMobile())) {
                        mobileNo = mobileDataBean.getMobile();
                    } else if (CRMStringUtil.isNonEmptyStr(mobileDataBean.getPhone())) {
                        mobileNo = mobileDataBean.getPhone();
                    }
                    if (CRMStringUtil.isNonEmptyStr(mobileNo)) {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel:" + mobileNo));
                        startActivity(callIntent);
                    } else {
                        CRMAppUtil.showToast(context, R.string.contact_not_found);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mobileDataBeanList.size();
        }

        /**
         * Holds the four row views, found once when the row is created and reused on every rebind.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private final ImageView edit_contact;
            private final TextView contactname;
            private final TextView contactEmail;
            private final ImageView call;

            public MyViewHolder(View view) {
                super(view);

                contactname = (TextView) view.findViewById(R.id.contact);
                contactEmail = (TextView) view.findViewById(R.id.contact_email);
                call = (ImageView) view.findViewById(R.id.call);
                edit_contact = (ImageView) view.findViewById(R.id.edit_contact);

            }
        }
    }

    /**
     * Binds address rows: the full address, its type, an optional actual-address line, a status
     * badge and a picture. Tapping the picture opens a larger view in a dialog. Edit and path
     * controls are always hidden.
     */
    class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.MyViewHolder> {

        private final List<AddressBean> addressBeanList;

        public AddressListAdapter(List<AddressBean> addressBeanList) {
            this.addressBeanList = addressBeanList;
        }

        @Override
        public AddressListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_address_list, parent, false);

            return new AddressListAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final AddressListAdapter.MyViewHolder holder, int position) {

            AddressBean addressBean = addressBeanList.get(position);
            // The default picture is set first, so a row keeps it when there is no photo or
            // decoding fails.
            holder.address_image.setImageResource(R.drawable.address_image);
            // The admin setting is read from the database on every bind. When shown, the line
            // reads "label : actual address", with the label taken from the setting's display
            // name.
            AdminSetting adminSetting = generalDao.getAdminSettingFlag("showActualAddressOnClientDetail");
            if (adminSetting != null && adminSetting.getIsVisible().equalsIgnoreCase("1")) {
                holder.actual_address.setVisibility(View.VISIBLE);
                holder.actual_address.setText(adminSetting.getDisplayName() + " : " + addressBean.getActualAddress());
            } else {
                holder.actual_address.setVisibility(View.GONE);

            }
            holder.address_name.setText(addressBean.getFullAddress());
            holder.address_type.setText(addressBean.getAddressType());
            holder.edit_address.setVisibility(View.GONE);
            // add_address belongs to the fragment's layout, not to the row, so binding any row
            // hides the add button for the whole screen.
            add_address.setVisibility(View.GONE);
            String addressCoord = addressBean.getCoordinates();
            if ((CRMStringUtil.isNonEmptyStr(addressCoord) && addressCoord.equalsIgnoreCase(""))
                    || "0,0".equalsIgnoreCase(addressCoord)) {
                holder.show_path.setVisibility(View.GONE);
            } else {
                holder.show_path.setVisibility(View.GONE);
            }
            // Status "1" shows a green "A" badge and status "0" a red "R" badge; any other value,
            // or none, hides the badge.
            if (addressBean.getStatus() != null) {
                if (addressBean.getStatus().equalsIgnoreCase("1")) {
                    holder.text_group_by.setBackgroundResource(R.color.green);
                    holder.text_group_by.setText("A");
                    holder.text_group_by.setVisibility(View.VISIBLE);
                } else if (addressBean.getStatus().equalsIgnoreCase("0")) {
                    holder.text_group_by.setBackgroundResource(R.color.red);
                    holder.text_group_by.setText("R");
                    holder.text_group_by.setVisibility(View.VISIBLE);
                } else {
                    holder.text_group_by.setText("");
                    holder.text_group_by.setVisibility(View.GONE);
                }
            } else {
                holder.text_group_by.setText("");
                holder.text_group_by.setVisibility(View.GONE);
            }
            // An inline Base64 photo takes priority over an AddressImage reference. Bad Base64
            // throws IllegalArgumentException, and the catch leaves the default picture in place.
            if (addressBean.getPhoto() != null) {
                try {
                    byte[] decodedString = Base64.decode(addressBean.getPhoto(), Base64.DEFAULT);
                    if (decodedString != null) {
                        // decodeByteArray returns null for bytes that are not an image, which
                        // sends the row to the default picture below.
                        decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    }
                    if (decodedByte != null) {
                        holder.address_image.setImageBitmap(decodedByte);
                    } else {
                        holder.address_image.setImageResource(R.drawable.address_image);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (CRMStringUtil.isNonEmptyStr(addressBean.getAddressImage())) {
                CRMImageUtil.setUpImage(holder.address_image, addressBean.getAddressImage());
            }

            // The dialog first loads AddressImage with a placeholder. When an inline photo exists,
            // it is decoded and, after a 2000 ms delay, replaces that image, or the clientimg
            // drawable is shown if decoding returned null.
            holder.address_image.setOnClickListener(view -> {
                final Dialog dialog = new Dialog(context);
                // Removing the features of Normal Dialogs
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_view_image);
                dialog.show();
                View close = dialog.findViewById(R.id.close);
                close.setOnClickListener(view1 -> dialog.dismiss());
                TextView header = (TextView) dialog.findViewById(R.id.header);
                header.setText("Image");
                ImageView imageView = (ImageView) dialog.findViewById(R.id.full_img);
                CRMImageUtil.setUpImage(imageView, addressBean.getAddressImage(), R.drawable.circle_user_image);
                if (addressBean.getPhoto() != null) {
                    try {
                        byte[] decodedString = Base64.decode(addressBean.getPhoto(), Base64.DEFAULT);
                        if (decodedString != null) {
                            decodedByteView = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        }
                        // The Handler is tied to the thread's looper, the main thread here, so the
                        // delayed update runs on the UI thread even if the dialog was closed in
                        // the meantime.
                        new Handler().postDelayed(() -> {
                            if (decodedByteView != null) {
                                imageView.setImageBitmap(decodedByteView);
                            } else {
                                imageView.setImageResource(R.drawable.clientimg);
                            }
                        }, 2000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return addressBeanList.size();
        }

        /**
         * Holds the row views, found once per created row; the path and edit icons are only ever
         * hidden.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private final TextView actual_address;
            private final ImageView edit_address, show_path, address_image;
            private final TextView address_name, address_type;
            private final TextView text_group_by;

            public MyViewHolder(View view) {
                super(view);

                actual_address = (TextView) view.findViewById(R.id.actual_address);
                address_name = (TextView) view.findViewById(R.id.address_name);
                address_type = (TextView) view.findViewById(R.id.address_type);
                address_image = (ImageView) view.findViewById(R.id.address_image);
                edit_address = (ImageView) view.findViewById(R.id.edit_address);
                show_path = (ImageView) view.findViewById(R.id.show_path);
                text_group_by = (TextView) view.findViewById(R.id.text_group_by);

            }
        }
    }

    /**
     * After a successful update from request 2061, the host activity returns the update's data
     * with 2061 as its result code and then finishes. Any other request or result is left to the
     * parent class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2061 && resultCode == Activity.RESULT_OK) {
            requireActivity().setResult(requestCode, data);
            requireActivity().finish();
        }
    }

    /**
     * Draws local data first so the screen is filled without waiting on the network, then requests
     * the client by ClientID only. From the reply, only the "Contact" array of the first element
     * is used; addresses and text fields keep their local values.
     */
    private void getClientData(final String client_id, String custom_client_id) {
        /*-- Show offline data first -----*/
        setOfflineData(client_id, custom_client_id);

        /*-- Check Internet is Available ---------*/
        boolean checkInternetStatus = DialogUtil.checkInternetConnection(context);
        if (checkInternetStatus) {
            String url = URLConstants.BASE_URL + "Client/GetClient?Client_Id=" + client_id;
            final ProgressDialog progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");

            crmQuery.progress(progressDialog).ajax(url, null, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray object, AjaxStatus status) {
                    // A null or empty reply draws the same local data again, which keeps the
                    // screen consistent after a failed request.
                    if (object != null && object.length() > 0) {
                        try {
                            JSONObject jsonObject = object.getJSONObject(0);

                            // A reply without a "Contact" array throws JSONException, and the
                            // catch leaves the locally drawn contacts in place.
                            JSONArray jsonArray = jsonObject.getJSONArray("Contact");
                            contactBeanArrayList = ConversionHelper.getContactListData(jsonArray);

                            // An empty contact list from the server changes nothing, so local
                            // contacts stay on screen.
                            if (contactBeanArrayList.size() > 0) {

                                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_contact);
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
                                recyclerView.setLayoutManager(mLayoutManager);
                                ContactListAdapter mAdapter = new ContactListAdapter(contactBeanArrayList);
                                recyclerView.setAdapter(mAdapter);
                                recyclerView.setVisibility(View.VISIBLE);

                                contactLayout.setVisibility(View.GONE);
                                if (contactBeanArrayList != null && contactBeanArrayList.size() > 0) {
                                    contactLayout.setVisibility(View.VISIBLE);
                                }
                                // cEmail shows the first contact's name when it has one, replacing
                                // the email or name written by setOfflineData.
                                ContactDataBean contactDataBean = contactBeanArrayList.get(0);
                                if (CRMStringUtil.isNonEmptyStr(contactDataBean.getName())) {
                                    cEmail.setText(contactDataBean.getName());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        setOfflineData(client_id, custom_client_id);
                    }
                }
            });
        }
    }

    /**
     * Fills every detail view from local state: addresses and contacts from the database, plus the
     * text fields prepared in onCreate. It first shows the offline sections and hides both lists,
     * then rebuilds each list with a new adapter. The network callback calls it again after an
     * empty reply, so it must be safe to run more than once.
     */
    private void setOfflineData(final String client_id, String custom_client_id) {
        StringBuilder clientName;
        view.findViewById(R.id.offline_address).setVisibility(View.VISIBLE);
        view.findViewById(R.id.offline_phone).setVisibility(View.VISIBLE);
        view.findViewById(R.id.recycler_view_address).setVisibility(View.GONE);
        view.findViewById(R.id.recycler_view_contact).setVisibility(View.GONE);
        // A null address list becomes an empty one so the adapter and the size check below always
        // get a list.
        List<AddressBean> addressBeanList = generalDao.getAllAddressBean(client_id, custom_client_id);
        if (addressBeanList == null) {
            addressBeanList = new ArrayList<>();
        }
        try {
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_address);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(mLayoutManager);
            AddressListAdapter mAdapter = new AddressListAdapter(addressBeanList);
            recyclerView.setAdapter(mAdapter);
            recyclerView.setVisibility(View.VISIBLE);

            // The address section is visible only when at least one address exists; the list
            // itself is shown either way.
            addressLayout.setVisibility(View.GONE);
            if (addressBeanList.size() > 0) {
                addressLayout.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The email is shown first; any stored contact with a name then replaces it, so the
            // last named contact wins. For example contacts named "Desk" and "" leave "Desk".
            cEmail.setText(email);
            // Contacts are looked up by ClientID only. A null result makes the ArrayList copy
            // throw, and the catch leaves the contact section as it was.
            List<ClientContactCallBean> classClientContactCallBeanList = new ArrayList<>(generalDao.getClientContactCallBeanByClientIdwithouphone(client_id));
            contactBeanArrayList = new ArrayList<>();
            for (ClientContactCallBean clientContactCallBean : classClientContactCallBeanList) {
                // Only contacts with a phone become list rows, while a contact without a phone can
                // still set the name shown in cEmail.
                if (clientContactCallBean != null && CRMStringUtil.isNonEmptyStr(clientContactCallBean.getPhone())) {
                    ContactDataBean contactDataBean = new ContactDataBean();
                    contactDataBean.setContactId(clientContactCallBean.getContact_Id());
                    contactDataBean.setName(clientContactCallBean.getName());
                    contactDataBean.setPhone(clientContactCallBean.getPhone());
                    contactBeanArrayList.add(contactDataBean);
                }
                if (clientContactCallBean != null && CRMStringUtil.isNonEmptyStr(clientContactCallBean.getName())) {
                    cEmail.setText(clientContactCallBean.getName());
                }
            }
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_contact);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(mLayoutManager);
            ContactListAdapter mAdapter = new ContactListAdapter(contactBeanArrayList);
            recyclerView.setAdapter(mAdapter);
            recyclerView.setVisibility(View.VISIBLE);

            contactLayout.setVisibility(View.GONE);
            if (contactBeanArrayList != null && contactBeanArrayList.size() > 0) {
                contactLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The local StringBuilder shadows the clientName field. The function code is appended only
        // when both it and the client code setting exist, for example "Green Valley (K-22) " with
        // a trailing space.
        clientName = new StringBuilder();
        clientName.append(this.ClientName);
        if (this.bean != null && CRMStringUtil.isNonEmptyStr(this.bean.getFunction()) && clientCodeValue != null) {
            clientName.append(" (");
            clientName.append(bean.getFunction());
            clientName.append(") ");
        }
        // cName shares the view id of the name label found in bindView, so this replaces that
        // label text.
        this.cName.setText(clientName);
        this.tv_client_name_txt.setText(ClientName);
        this.cPhone.setText(phone);
        this.tv_client_phone_txt.setText(phone);
        this.tv_client_email_txt.setText(email);
        this.cAddress.setText(strAddress);
        this.clientAddress.setText(strAddress);
        this.cLocation.setText(this.str_location);
        // cClientType held the "Client Type" or "Speciality" label set in bindView; it is now
        // replaced by the type value.
        this.clientType1.setText(cType);
        this.cClientType.setText(cType);
        // The structure view first gets clientType, and the block below replaces it with
        // strClientStructure when that is non-empty.
        this.clientStructure.setText(this.clientType);
        /* Set visibility Visit Count */
        if (visitCount != null && !(visitCount.equalsIgnoreCase(""))) {
            layoutTargetMonth.setVisibility(View.VISIBLE);
            tv_visit_count.setText(this.visitCount);
        } else {
            layoutTargetMonth.setVisibility(View.GONE);
        }

        /* Set Client Structure */
        if (strClientStructure != null && !(strClientStructure.equalsIgnoreCase(""))) {
            l_clientStructure.setVisibility(View.VISIBLE);
            clientStructure.setText(strClientStructure);
        } else {
            l_clientStructure.setVisibility(View.GONE);
        }

        /* Set Client Reference */
        if (clientReference != null && !(clientReference.equalsIgnoreCase(""))) {
            l_reference.setVisibility(View.VISIBLE);
            refrenceDivider.setVisibility(View.VISIBLE);
            cReference.setText(clientReference);
        } else {
            l_reference.setVisibility(View.GONE);
            refrenceDivider.setVisibility(View.GONE);
        }

        /* Set Client Location */
        if (str_location != null && !(str_location.equalsIgnoreCase(""))) {
            layoutLocation.setVisibility(View.VISIBLE);
            locationDivider.setVisibility(View.VISIBLE);
            cLocation.setText(str_location);
        } else {
            layoutLocation.setVisibility(View.GONE);
            locationDivider.setVisibility(View.GONE);
        }

        /* Set Client Alt Email Address */
        if (altEmailAddr != null && !(altEmailAddr.equalsIgnoreCase(""))) {
            layoutAltEmail.setVisibility(View.VISIBLE);
            alternateEmailDivider.setVisibility(View.VISIBLE);
            cAltEmail.setText(altEmailAddr);
        } else {
            layoutAltEmail.setVisibility(View.GONE);
            alternateEmailDivider.setVisibility(View.GONE);
        }

        // setText accepts null and shows empty text, so fields that were never assigned leave
        // these rows blank.
        try {
            tv_potential.setText(str_potential);
            tv_meeting_time.setText(str_meetings);
            tv_dislikes.setText(str_dislikes);
            tv_likes.setText(str_likes);
            tv_our_competitor.setText(str_our_competitor);
            tv_our_usp.setText(str_our_usp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
