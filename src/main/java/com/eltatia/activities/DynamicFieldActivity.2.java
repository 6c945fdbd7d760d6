package com.eltatia.activities;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.eltatia.R;
import com.eltatia.adapters.PlacesAutoCompleteAdapter;
import com.eltatia.bean.DynamicFormBean;
import com.eltatia.bean.GuideViewEntity;
import com.eltatia.common.ConversionHelper;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.guideView.CRMGuideViewUtil;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.OnLocationCallBack;
import com.eltatia.interfaces.RecyclerViewSelection;
import com.eltatia.scanner.OCRScannerDemoActivity;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMLocation;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.ImageLoadingUtils;
import com.eltatia.viewslayout.TextViewPlus;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Form for adding a client ("Company") or a lead. It keeps separate field and contact templates
 * for each type and builds the layout from the type that is selected.
 */
public class DynamicFieldActivity extends MassistActivity implements RecyclerViewSelection, PlacesAutoCompleteAdapter.ClickListener, OnDialogClick {
    private int i;
    private LinearLayout viewProductLayout, singleContactLinear;
    private TextView txtLabelVisitingCard;
    AppCompatActivity activity;
    private Context context;
    private boolean isImage;
    private Uri cardUri;

    private RecyclerView contactRecyclerView;
    private RadioButton radio_lead, radio_client;
    private TextViewPlus submit, addNewaddress, addNewContact;
    private RadioGroup radio_client_type;
    private CardView dynamicCardView, cardViewSingleContact;
    private GeneralDao generalDao;
    private AdminSetting shareDuplicateClient;
    private String clientTypeValue;
    private String radioText = "";
    private String addressValue = "";
    private boolean beatSelectionRequired;
    private String from;
    private LocationManager locationManager;
    private Location location;
    double latitude;
    double longitude;
    private ImageView imageViewVisitingCard;
    private ImageLoadingUtils imageUtil;
    private Bitmap bmp;
    private CardView cardViewImage;
    private byte[] byteArray;
    private String encodeVisitingImageString;
    private CardView cardViewContact, cardViewAddress;
    private boolean isMultipleAddress;

    private final JSONArray addressArray;

    private final List<DynamicFormBean> dynamicFormClientBeanArrayList;
    private final List<DynamicFormBean> dynamicFormLeadBeanArrayList;
    private final List<DynamicFormBean> dynamicContactClientArrayList;
    private final List<DynamicFormBean> dynamicContactLeadArrayList;

    private String preSelectedBeat;
    private String preSelectedBeatWiseClient;
    private String strName, strEmail, strPhone, customer_GST;
    private AdminSetting searchLocalityAdminSetting;
    private AdminSetting searchGooglePlaceOnAddressLocality;
    private AdminSetting actualAddressPincode;
    private String form_type;
    private String UniqueNumber;
    private String clientTypeValueSubTypeAvailable;
    private String clientTypeValueSubType;
    private String themeColor;
    private String referedClientId;
    private String strCardUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_field);
        context = this;
        activity = this;
        generalDao = CRMGoogleRoomDatabase.getInstance(this).generalDao();
        // These admin settings are read once here, so a change made while the form is open is not
        // seen.
        searchLocalityAdminSetting = generalDao.getAdminSettingFlag("Address_Search_locality_Mandate");
        searchGooglePlaceOnAddressLocality = generalDao.getAdminSettingFlag("searchGooglePlaceOnAddressLocality");
        actualAddressPincode = generalDao.getAdminSettingFlag("ActualAddressPincode");

        //generating client unique id
        UniqueNumber = CRMStringUtil.getUniqueId(context);

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // The image bytes are decoded for the preview and also kept Base64-encoded with flag 0
            // (DEFAULT). Any exception is only logged, which leaves bmp null.
            if (getIntent().getByteArrayExtra("image") != null) {
                byteArray = getIntent().getByteArrayExtra("image");
                bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                encodeVisitingImageString = Base64.encodeToString(byteArray, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each extra is read only when present, so absent keys leave the field null.
        if (getIntent().hasExtra("client_type_value")) {
            clientTypeValue = getIntent().getStringExtra("client_type_value");
        }
        if (getIntent().hasExtra("Name")) {
            strName = getIntent().getStringExtra("Name");
        }
        if (getIntent().hasExtra("Email")) {
            strEmail = getIntent().getStringExtra("Email");
        }
        if (getIntent().hasExtra("Phone")) {
            strPhone = getIntent().getStringExtra("Phone");
        }
        if (getIntent().hasExtra("Customer_GST")) {
            customer_GST = getIntent().getStringExtra("Customer_GST");
        }
        if (getIntent().hasExtra("isImage")) {
            isImage = getIntent().getBooleanExtra("isImage", false);
        }
        if (getIntent().hasExtra("refered_list")) {
            referedClientId = getIntent().getStringExtra("refered_list");
        }
        if (getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
        }
        if (getIntent().hasExtra("cardUri")) {
            strCardUri = getIntent().getStringExtra("cardUri");
            // cardUri is parsed only when the extra holds a non-null string.
            if (strCardUri != null) {
                cardUri = Uri.parse(strCardUri);
            }
        }
        //setting that tells whether a duplicate client may be shared
        shareDuplicateClient = generalDao.getAdminSettingFlag("shareDuplicateClient");

        // Defaults to false when the extra is absent, which turns off both beat preselection and
        // the connection check on save.
        beatSelectionRequired = getIntent().getBooleanExtra("beat_selection", false);
        getRequiredFields();

        tool_bar = findViewById(R.id.tool_bar);
        TextView titleView = tool_bar.findViewById(R.id.title);
        titleView.setText("Add New " + clientTypeValue);
        setSupportActionBar(tool_bar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        imageUtil = new ImageLoadingUtils(context);

        //scanner icon
        TextView img_scanner = findViewById(R.id.img_scanner);
        img_scanner.setVisibility(View.VISIBLE);
        // The scanner gets the current type, the beat flag and the selected radio text as
        // form_type, so the choice carries over. finish() closes this form so it is not left on
        // the back stack.
        img_scanner.setOnClickListener(v -> {
            Intent intent = new Intent(context, OCRScannerDemoActivity.class);
            intent.putExtra("client_type_value", clientTypeValue);
            intent.putExtra("beat_selection", beatSelectionRequired);
            intent.putExtra("form_type", radioText);
            context.startActivity(intent);
            finish();
        });

        viewProductLayout = findViewById(R.id.linear_layout_label);
        txtLabelVisitingCard = findViewById(R.id.text_label_visiting_card);
        contactRecyclerView = findViewById(R.id.recycler_view_contact);
        radio_client_type = findViewById(R.id.radio_client_type);
        radio_lead = findViewById(R.id.radio_lead);
        radio_client = findViewById(R.id.radio_client);
        dynamicCardView = findViewById(R.id.card_view_dynamic);
        cardViewSingleContact = findViewById(R.id.card_view_dynamic_contact);
        cardViewAddress = findViewById(R.id.address_card_view);
        singleContactLinear = findViewById(R.id.ll_single_contact);

        //this is added to make nested scrolling work
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cardViewAddress.setNestedScrollingEnabled(true);
        }
        cardViewContact = findViewById(R.id.contact_card_view);
        addNewaddress = findViewById(R.id.add_address);
        imageViewVisitingCard = findViewById(R.id.imageview_visiting_card);
        cardViewImage = findViewById(R.id.image_card_view);
        // The visiting-card preview is shown only when the image extra decoded to a bitmap.
        if (bmp != null) {
            cardViewImage.setVisibility(View.VISIBLE);
            imageViewVisitingCard.setImageBitmap(bmp);
        } else {
            cardViewImage.setVisibility(View.GONE);
        }
        // Each tap disables the button for 500 ms to absorb double taps. A location fetch is
        // started first, and its result only updates the location field.
        addNewaddress.setOnClickListener(v -> {
            addNewaddress.setEnabled(false);
            new Handler().postDelayed(() -> addNewaddress.setEnabled(true), 500);
            CRMLocation.crmLocation.getMapCurrentLocation(activity, (location, address) -> {
                this.location = location;
            }, true);
            locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            // With GPS off, the settings prompt is shown instead of the address flow, and failures
            // from the prompt are only logged.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                try {
                    showSettingsAlert();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                startEndFieldActivity();
            }

        });

        addNewContact = findViewById(R.id.add_contact);
        addNewContact.setOnClickListener(v -> {
            addNewContact.setEnabled(false);
            new Handler().postDelayed(() -> addNewContact.setEnabled(true), 500);
            // add here contacts
            List<DynamicFormBean> tempArray;
            // The contact template follows the current type, and an empty template list makes the
            // tap do nothing.
            if (radioText.equalsIgnoreCase("Lead")) {
                tempArray = dynamicContactLeadArrayList;
            } else {
                tempArray = dynamicContactClientArrayList;
            }
            if (tempArray.size() > 0) {
                showContactDialog(tempArray, UniqueNumber);
            }
        });
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/proximanova.ttf");
        radio_lead.setTypeface(typeFace);
        radio_client.setTypeface(typeFace);

        // Switching type clears the sub-type values and empties the layout before binding, so
        // fields of the previous type never stay on screen. If the chosen list is null or empty,
        // the card is shown with no fields.
        radio_client_type.setOnCheckedChangeListener((group, checkedId) -> {
            clientTypeValueSubTypeAvailable = "";
            clientTypeValueSubType = ""; //its is for sub type of client value
            if (checkedId == R.id.radio_client) {
                radioText = "Company";
                dynamicCardView.setVisibility(View.VISIBLE);
                viewProductLayout.setVisibility(View.VISIBLE);
                viewProductLayout.removeAllViews();
                if (dynamicFormClientBeanArrayList != null && dynamicFormClientBeanArrayList.size() > 0) {
                    parseDataWithDynamicBindUi(dynamicFormClientBeanArrayList, radioText);
                }
            } else if (checkedId == R.id.radio_lead) {
                radioText = "Lead";
                dynamicCardView.setVisibility(View.VISIBLE);
                viewProductLayout.setVisibility(View.VISIBLE);
                viewProductLayout.removeAllViews();
                if (dynamicFormLeadBeanArrayList != null && dynamicFormLeadBeanArrayList.size() > 0) {
                    parseDataWithDynamicBindUi(dynamicFormLeadBeanArrayList, radioText);
                }
            }
        });
        submit = findViewById(R.id.txt_save);
        // Theme codes "0" to "7" pick the toolbar, submit and status bar colours. "2" and "3" give
        // the same result, and any other value falls back to the default. With no themeColor
        // setting, none of these is changed.
        AdminSetting themeColorAdminSetting = generalDao.getAdminSettingFlag("themeColor");
        if (themeColorAdminSetting != null) {
            themeColor = themeColorAdminSetting.getType();
            if (themeColor != null && themeColor.equalsIgnoreCase("0")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                submit.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                context.setTheme(R.style.AppTheme);
                CRMAppUtil.setStatusBarColor(R.color.colorAccent, activity, context);

            } else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
                submit.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
                context.setTheme(R.style.AppThemeRSM);
                CRMAppUtil.setStatusBarColor(R.color.rsm_name_bg, activity, context);

            } else if (themeColor != null && themeColor.equalsIgnoreCase("2")) {
                submit.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                context.setTheme(R.style.AppThemeBA);
                CRMAppUtil.setStatusBarColor(R.color.ba_name_bg, activity, context);

            } else if (themeColor != null && themeColor.equalsIgnoreCase("3")) {
                submit.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                context.setTheme(R.style.AppThemeBA);
                CRMAppUtil.setStatusBarColor(R.color.ba_name_bg, activity, context);

            } else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
                submit.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
                context.setTheme(R.style.AppThemeZBM);
                CRMAppUtil.setStatusBarColor(R.color.brown_statusbar, activity, context);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {
                submit.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.indo_header));
                context.setTheme(R.style.AppThemeINDO);
                CRMAppUtil.setStatusBarColor(R.color.indo_statusbar, this, this);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {
                submit.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.fnp_header));
                context.setTheme(R.style.AppThemeFNP);
                CRMAppUtil.setStatusBarColor(R.color.brown_statusbar, this, this);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {
                submit.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.red_header));
                context.setTheme(R.style.AppThemeRED);
                CRMAppUtil.setStatusBarColor(R.color.red_statusbar, this, this);
            } else {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                submit.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                context.setTheme(R.style.AppTheme);
                CRMAppUtil.setStatusBarColor(R.color.colorAccent, activity, context);
            }
        }
        // Submit is locked for 5 seconds against repeated saves. It is unlocked at once when the
        // connection check fails, so the user can retry.
        submit.setOnClickListener(v -> {
            submit.setEnabled(false);
            new Handler().postDelayed(() -> submit.setEnabled(true), 5000);

            // Forms opened with beat selection need a connection to save; other forms skip this
            // check.
            if (beatSelectionRequired && !DialogUtil.checkInternetConnection(activity)) {
                CRMAppUtil.showToast(context, R.string.no_internet_connection);
                submit.setEnabled(true);
                return;
            }
            //on click of save button
            if (radioText.equalsIgnoreCase("Lead")) {
                if (dynamicFormLeadBeanArrayList != null && validate(dynamicFormLeadBeanArrayList)) {
                    if (dynamicContactLeadArrayList != null && validateCommon(dynamicContactLeadArrayList, singleContactLinear)) {
                        saveClient(dynamicFormLeadBeanArrayList, dynamicContactLeadArrayList);
                    }
                }
            } else {
                if (dynamicFormClientBeanArrayList != null && validate(dynamicFormClientBeanArrayList)) {
                    if (dynamicContactClientArrayList != null && validateCommon(dynamicContactClientArrayList, singleContactLinear)) {
                        saveClient(dynamicFormClientBeanArrayList, dynamicContactClientArrayList);
                    }
                }
            }
        });

        if (beatSelectionRequired) {
            String beatPreference = SharedPrefManager.getPreferences(context, "beat_my_data");
            // An empty preference or "0" means no beat is preselected, and the beat fields stay
            // unset.
            if (CRMStringUtil.isNonEmptyStr(beatPreference)
                    && !beatPreference.equalsIgnoreCase("0")) {
                preSelectedBeat = beatPreference;
                String[] beatArr = beatPreference.split(",");
                for (String clientId : generalDao.getBeatEntityClientId(beatArr)) {
                    // Each id in the comma-separated beat preference is looked up, its client ids
                    // are appended with a trailing comma each, and the last character is then cut
                    // off so the list ends without a comma.
                    preSelectedBeatWiseClient = preSelectedBeatWiseClient + clientId + ",";
                }
                preSelectedBeatWiseClient = preSelectedBeatWiseClient.substring(0, preSelectedBeatWiseClient.length() - 1);
            }
        }
        loadClientForm();
        guideview();

        // This runs after the form and guide are set up. setChecked fires the checked-change
        // listener, which builds the field layout for that type. Only the radio button for the
        // passed type is made visible.
        if (getIntent().hasExtra("form_type")) {
            form_type = getIntent().getStringExtra("form_type");
            if (CRMStringUtil.isNonEmptyStr(form_type) && form_type.equalsIgnoreCase("Lead")) {
                radio_lead.setVisibility(View.VISIBLE);
                radio_lead.setChecked(true);
            } else if (CRMStringUtil.isNonEmptyStr(form_type) && form_type.equalsIgnoreCase("Company")) {
                radio_client.setVisibility(View.VISIBLE);
                radio_client.setChecked(true);
            }
        }
    }

    /**
     * Fetches the current location, then opens the add-address dialog.
     */
    private void startEndFieldActivity() {
        ProgressDialog progressBar = new ProgressDialog(activity);
        progressBar.setMessage(CRMStringUtil.getString(activity, R.string.fetch_location));
        progressBar.show();
        // Made non-cancelable after showing, so the user cannot dismiss the dialog while the
        // location is still being fetched. The callback dismisses it only if it is still showing.
        progressBar.setCancelable(false);
        CRMLocation.crmLocation.getMapCurrentLocation(activity, new OnLocationCallBack() {
            @Override
            public void onGetLocation(Location loc, String addressValueNew) {
                if (progressBar.isShowing()) {
                    progressBar.dismiss();
                }
                // A null location ends the flow with a toast, and the stored location, coordinates
                // and address are left unchanged.
                if (loc == null) {
                    CRMAppUtil.showToast(activity, R.string.unable_get_location);
                } else {
                    location = loc;
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    addressValue = addressValueNew;
                    // The add-address dialog opens only when IsFormAddress is "1". Without
                    // multiple-address support, a form that already holds one or more addresses
                    // shows a message instead of a second dialog.
                    if (SharedPrefManager.getPreferences(context, "IsFormAddress").equalsIgnoreCase("1")) {
                        if (isMultipleAddress) {
                            showAddEditDialog("add", "0", "");
                        } else if (ConversionHelper.getAddressList(addressArray).size() >= 1) {
                            Toast.makeText(context, getResources().getString(R.string.multiple_address_msg), Toast.LENGTH_LONG).show();
                        } else {
                            showAddEditDialog("add", "0", "");
                        }
                    }
                }
            }
        }, true);
    }

    /**
     * The guide runs only while guideAddNewClient is "1" and is set to "0" right after it starts,
     * so it appears once. Its steps go in list order from index 0: add address, add contact, save.
     */
    private void guideview() {
        if (SharedPrefManager.getPreferences(context, "guideAddNewClient").equalsIgnoreCase("1")) {
            List<GuideViewEntity> list = new ArrayList<>();

            GuideViewEntity refresh = new GuideViewEntity();
            refresh.setTargetId(R.id.add_address);
            refresh.setTargetView(addNewaddress);
            refresh.setTitle(getResources().getString(R.string.guide_refresh));
            refresh.setDescription(getResources().getString(R.string.guide_ref_desc_my_data));
            list.add(refresh);

            GuideViewEntity addClient = new GuideViewEntity();
            addClient.setTargetId(R.id.add_contact);
            addClient.setTargetView(addNewContact);
            addClient.setTitle(getResources().getString(R.string.guide_add_client));
            addClient.setDescription(getResources().getString(R.string.guide_desc_add_client));
            list.add(addClient);

            GuideViewEntity filter = new GuideViewEntity();
            filter.setTargetId(R.id.txt_save);
            filter.setTargetView(submit);
            filter.setTitle(getResources().getString(R.string.guide_filter));
            filter.setDescription(getResources().getString(R.string.guide_filter_desc_my_data));
            list.add(filter);

            CRMGuideViewUtil.performGuide(context, list, 0);
            SharedPrefManager.SetPreferences(context, "guideAddNewClient", "0");
        }
    }

}
