/*
 * Shows a read-only detail screen for one client or lead, built at run time from a cached dynamic
 * form definition. onCreate resolves the client from the intent or the Room database, sets the
 * toolbar title and theme, and calls getClientData, which fetches the client record from the
 * server. The callback stores the parsed client and contact beans in fields and calls
 * loadClientForm. That method either renders straight from the cached DataStorageEntity or
 * requests the form fields and resumes in onResponse. Rendering goes through parseDynamicView,
 * which pairs a bold header with a value read from the bean, mostly by reflection on the field
 * name the form gives.
 */
package com.eltatia.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.bean.ContactDataBean;
import com.eltatia.bean.DynamicFormBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.BeatEntity;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMLoadDataIntoSharedPreferences;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClientDetailsActivity extends MassistBaseActivity {
    private CardView cardViewClient,cardViewContact,cardViewAddress;
    private String clientId;
    /**
     * Starts as the intent's parcelable, is replaced by the first bean parsed from the server
     * response, and is read during rendering even when a contact bean is being shown.
     */
    private MyDataBean myDataBean;
    private Context context;
    /**
     * Defaults to "0", the same look as when no themeColor admin setting exists.
     */
    String themeColor="0";
    /**
     * Filled only by the getClientData callback, so it stays null until a non-empty response
     * parses; loadDataStorageEntity then skips the contact card.
     */
    List<ContactDataBean> contactBeanArrayList;
    private GeneralDao generalDao;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_details);
        tool_bar = findViewById(R.id.tool_bar);
        context=ClientDetailsActivity.this;
        cardViewClient=findViewById(R.id.client_details);
        cardViewContact=findViewById(R.id.contact_details);
        cardViewAddress=findViewById(R.id.address_details);
        if (getIntent()!=null){
            // The id extra is kept even when a parcelable bean is also passed, because it is the
            // fallback key below.
            clientId=getIntent().getStringExtra("client_id");
            myDataBean= getIntent().getParcelableExtra("client");
        }

        generalDao= CRMGoogleRoomDatabase.getInstance(this).generalDao();

        if (myDataBean==null){
            // The same clientId is passed as both lookup arguments; a null clientId still reaches
            // the query when the intent lacked both extras.
            myDataBean=generalDao.getMyDataBeanByClient(clientId,clientId);
        }

        if (myDataBean!=null) {
            String title="Details of "+myDataBean.getClient_Name();
            ((TextView) tool_bar.findViewById(R.id.title)).setText(title);
            // The bean's own Client_Id wins over the intent extra, so a stale or missing extra
            // does not matter once a bean is found.
            getClientData(myDataBean.getClient_Id());
        }else if (CRMStringUtil.isNonEmptyStr(clientId)) {
            ((TextView) tool_bar.findViewById(R.id.title)).setText("Details");
            // With neither a bean nor a non-empty id, no request is made and the screen stays
            // empty apart from the toolbar.
            getClientData(clientId);
        }


        setSupportActionBar(tool_bar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The stock back arrow is tinted white with SRC_IN so it stays visible on every themed
            // toolbar colour set below.
            Drawable drawable = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
            drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            getSupportActionBar().setHomeAsUpIndicator(drawable);
        }

        // The stored type string selects the look; for example "5" gives the indo header colour,
        // AppThemeINDO and the indo status bar. Values "2" and "3" produce the same result, and
        // any other value falls to the default branch.
        AdminSetting adminSetting = generalDao.getAdminSettingFlag("themeColor");
        if (adminSetting!=null) {

            themeColor = adminSetting.getType();
            if (themeColor!=null&&themeColor.equalsIgnoreCase("0")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                // Here context is the activity itself, so this is the same call as the plain
                // setTheme used in the later branches.
                context.setTheme(R.style.AppTheme);
                CRMAppUtil.setStatusBarColor(R.color.colorAccent,ClientDetailsActivity.this,context);
            } else if (themeColor!=null&&themeColor.equalsIgnoreCase("1")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
                context.setTheme(R.style.AppThemeRSM);
                CRMAppUtil.setStatusBarColor(R.color.rsm_name_bg,ClientDetailsActivity.this,context);
            } else if (themeColor!=null&&themeColor.equalsIgnoreCase("2")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                context.setTheme(R.style.AppThemeBA);
                CRMAppUtil.setStatusBarColor(R.color.ba_name_bg,ClientDetailsActivity.this,context);
            }else if (themeColor!=null&&themeColor.equalsIgnoreCase("3")){
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                context.setTheme(R.style.AppThemeBA);
                CRMAppUtil.setStatusBarColor(R.color.ba_name_bg,ClientDetailsActivity.this,context);
            }else if (themeColor!=null&&themeColor.equalsIgnoreCase("4")){
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
                context.setTheme(R.style.AppThemeZBM);
                CRMAppUtil.setStatusBarColor(R.color.brown_statusbar,ClientDetailsActivity.this,context);
            }else if (themeColor!=null&&themeColor.equalsIgnoreCase("5")){
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.indo_header));
                setTheme(R.style.AppThemeINDO);
                CRMAppUtil.setStatusBarColor(R.color.indo_statusbar,ClientDetailsActivity.this,ClientDetailsActivity.this);
            }else if (themeColor!=null&&themeColor.equalsIgnoreCase("6")){
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.fnp_header));
                setTheme(R.style.AppThemeFNP);
                CRMAppUtil.setStatusBarColor(R.color.brown_statusbar,ClientDetailsActivity.this,ClientDetailsActivity.this);
            }else if (themeColor!=null&&themeColor.equalsIgnoreCase("7")){
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.red_header));
                setTheme(R.style.AppThemeRED);
                CRMAppUtil.setStatusBarColor(R.color.red_statusbar,ClientDetailsActivity.this,ClientDetailsActivity.this);
            } else {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                context.setTheme(R.style.AppTheme);
                CRMAppUtil.setStatusBarColor(R.color.colorAccent,ClientDetailsActivity.this,context);
            }

        } else {
            tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            context.setTheme(R.style.AppTheme);
            CRMAppUtil.setStatusBarColor(R.color.colorAccent,ClientDetailsActivity.this,context);
        }
    }


    /**
     * Shows a non-cancelable spinner while the request runs; when there is no connection nothing
     * is requested and no message is shown.
     */
    private void getClientData(final String clientId) {
        if (DialogUtil.checkInternetConnection(ClientDetailsActivity.this)) {
            String subUrl = URLConstants.BASE_URL + "Client/GetDynamicClientById?Client_Id=" + clientId;
            ProgressDialog dialog = new ProgressDialog(ClientDetailsActivity.this);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.setMessage(CRMStringUtil.getString(ClientDetailsActivity.this, R.string.loading));
            CRMAQuery aq = new CRMAQuery(ClientDetailsActivity.this);
            aq.progress(dialog).ajax(subUrl, null, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray json, AjaxStatus status) {

                    // A null array, as on a failed request, is ignored silently; an empty array
                    // means the server knows no such client, hence the refresh hint.
                    if (json != null) {
                        if (json.length() == 0) {
                            Toast.makeText(getApplicationContext(), "Please Refresh Client List", Toast.LENGTH_LONG).show();
                        } else {
                            try {
                                // Only the first element is used. A missing "Address" or "Contact"
                                // key throws JSONException, which is caught, so nothing is
                                // rendered.
                                JSONObject response = json.getJSONObject(0);

                                JSONArray jsonArrayAddress=response.getJSONArray("Address");
                                JSONArray jsonArrayContact=response.getJSONArray("Contact");


                                List<MyDataBean> myDataBeans=ConversionHelper.getMyDataList(response,context);

                                // If parsing yields no beans, the previous myDataBean from the
                                // intent or database is kept and still rendered.
                                if (myDataBeans.size()>0)
                                    myDataBean=myDataBeans.get(0);

                                contactBeanArrayList = ConversionHelper.getContactListData(jsonArrayContact);


                                // Rendering is gated on the client bean because the form type
                                // comes from getClient_Type.
                                if (myDataBean!=null)
                                    loadClientForm();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
    }


    @Override
    public void onFail(String error, int requestCode) {

        // Reached when the form-field request started by loadClientForm fails; the screen cannot
        // render without a form, so it shows a toast and closes.
        if (requestCode==EltaTiaConstants.loadClientForm){

            CRMAppUtil.showToast(this,R.string.some_thing);
            onBackPressed();
        }else {
            super.onFail(error, requestCode);
        }
    }

    @Override
    public void onResponse(Object object, int requestCode) {
        if (requestCode==EltaTiaConstants.loadClientForm){
            // Re-reads the cached form for the client type after the request completes; if it is
            // still absent, the screen closes with a toast rather than showing empty cards.
            DataStorageEntity dataStorageEntity=generalDao.getDataStorageEntity(myDataBean.getClient_Type());
            if (dataStorageEntity!=null)
                loadDataStorageEntity(dataStorageEntity);
            else {
                CRMAppUtil.showToast(this,R.string.some_thing);
                onBackPressed();
            }
        }else {
            // Other request codes go to the base activity's handling.
            super.onResponse(object, requestCode);
        }
    }

    /**
     * Uses the cached form when one exists for this client type. Otherwise it asks
     * CRMLoadDataIntoSharedPreferences to fetch the fields with this activity as listener, and
     * rendering resumes in onResponse or onFail.
     */
    private void loadClientForm(){

        try {

        DataStorageEntity dataStorageEntity = generalDao.getDataStorageEntity(myDataBean.getClient_Type());
        if (dataStorageEntity!=null){
            loadDataStorageEntity(dataStorageEntity);
        }else {
            CRMAQuery aQuery=new CRMAQuery(ClientDetailsActivity.this);
            CRMLoadDataIntoSharedPreferences.callApiForDynamicFormFields(this,aQuery,"", ClientDetailsActivity.this,true);
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadDataStorageEntity(DataStorageEntity dataStorageEntity) {
        try{
            // The cached value holds the whole form definition as JSON, which the ConversionHelper
            // methods split into client and contact field lists.
            JSONObject jsonObject=new JSONObject(dataStorageEntity.getDataJsonValue());
            List<DynamicFormBean> clientFormData=new ArrayList<>();

            List<DynamicFormBean> contactFormData=new ArrayList<>();

            // Client_Type1 "Lead", in any case, picks the lead-specific field lists; every other
            // or empty value uses the client lists.
            if (CRMStringUtil.isNonEmptyStr(myDataBean.getClient_Type1()) && myDataBean.getClient_Type1().equalsIgnoreCase("Lead")) {
                clientFormData.addAll(ConversionHelper.getDynamicFormLeadData(jsonObject));
                contactFormData.addAll(ConversionHelper.getDynamicFormContactDataLead(jsonObject));
            } else {
                clientFormData.addAll(ConversionHelper.getDynamicFormClientData(jsonObject, true));
                contactFormData.addAll(ConversionHelper.getDynamicFormContactData(jsonObject));
            }

            if (clientFormData.size()>0) {
                List<DynamicFormBean> dynamicFormBeans=new ArrayList<>();
                for (DynamicFormBean dynamicFormBean: clientFormData) {
                    // List-style and history entries, and fields mapped to Contact_Master, are
                    // dropped so the client card shows only plain single values.
                    if (!dynamicFormBean.getLableId().equalsIgnoreCase("AddressList") &&
                            !dynamicFormBean.getLableId().equalsIgnoreCase("ContactList") &&
                            !dynamicFormBean.getLableId().equalsIgnoreCase("History") &&
                            !dynamicFormBean.getDbFeild().equalsIgnoreCase("Contact_Master")
                    ) {
                        dynamicFormBeans.add(dynamicFormBean);
                    }
                }
                // The client card receives a single column of header and value pairs for all kept
                // fields.
                cardViewClient.addView(parseDynamicView(dynamicFormBeans,myDataBean));
            }

            if (contactFormData.size()>0) {
                if (contactBeanArrayList!=null) {
                    for (ContactDataBean contactDataBean : contactBeanArrayList) {
                        // Each contact gets its own column in the contact card, built from the
                        // same field list, so n contacts give n repeated blocks.
                        cardViewContact.addView(parseDynamicView(contactFormData, contactDataBean));
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home arrow is handled as back, and the event is still passed to the superclass.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds one vertical layout holding a header and value view for each form field, in list
     * order, reading values from the given bean.
     */
    private LinearLayout  parseDynamicView(List<DynamicFormBean> dynamicFormBeanArrayList, Object object) {
        LinearLayout linearLayout=CRMDynamicView.linearLayout(this);

        for (DynamicFormBean dynamicFormBean :
                dynamicFormBeanArrayList) {

            // For lead beans, the ListOfBrandsSells field expands into five header and value pairs
            // unless the session company id equals "282"; all other fields map one to one.
            if (object instanceof MyDataBean
                    && "Lead".equalsIgnoreCase(myDataBean.getClient_Type1())
                    && dynamicFormBean.getDbFeild().equalsIgnoreCase("ListOfBrandsSells")
                    && !SessionUtil.getCompanyId(context).equalsIgnoreCase("282")
            ) {

                // The same bean object is rewritten before each subView call, so each pair uses
                // the name and field set just before it. Afterwards the bean keeps the last pair,
                // Vehicle Manufacturing Year and ResionToChange.
                dynamicFormBean.setDisplayName("Type Of Vehicle");
                dynamicFormBean.setDbFeild("NoOfProductsSells");
                subView(linearLayout,dynamicFormBean,object);

                dynamicFormBean.setDisplayName("Company Manufacturer Name");
                dynamicFormBean.setDbFeild("ListOfBrandsSells");
                subView(linearLayout,dynamicFormBean,object);

                dynamicFormBean.setDisplayName("Model");
                dynamicFormBean.setDbFeild("PresentationSkills");
                subView(linearLayout,dynamicFormBean,object);

                dynamicFormBean.setDisplayName("Vehicle Model Name");
                dynamicFormBean.setDbFeild("BNPBRange");
                subView(linearLayout,dynamicFormBean,object);

                dynamicFormBean.setDisplayName("Vehicle Manufacturing Year");
                dynamicFormBean.setDbFeild("ResionToChange");
                subView(linearLayout,dynamicFormBean,object);

            }else {
                subView(linearLayout, dynamicFormBean, object);
            }


        }

        return linearLayout;
    }

    /**
     * Appends the header first, then the value, so the two views always sit next to each other in
     * the column.
     */
    private void subView(LinearLayout linearLayout, DynamicFormBean dynamicFormBean,Object object){
        linearLayout.addView(getHeaderView(dynamicFormBean.getDisplayName()));
        linearLayout.addView(getValueView(dynamicFormBean,object));
    }

    private View getHeaderView(String headerValue){
        TextView headerView=CRMDynamicView.textView(this);
        headerView.setText(headerValue);
        headerView.setTypeface(headerView.getTypeface(), Typeface.BOLD);
        return headerView;
    }

    /**
     * Special field names are resolved through other sources. clientSource in the clientlist group
     * shows the client's source name, Referedclient looks up the referred client's name by the
     * stored id, and Beats looks up the beat by client ids. Everything else is read by reflection.
     */
    private View getValueView(DynamicFormBean dynamicFormBean, Object object){
        TextView valueView = CRMDynamicView.textViewWithBackground(this);

        if (dynamicFormBean.getDbFeild().equalsIgnoreCase("clientSource") && dynamicFormBean.getGroupName().equalsIgnoreCase("clientlist")){
            valueView.setText(myDataBean.getClientSourceName());

        }else if (dynamicFormBean.getDbFeild().equalsIgnoreCase("Referedclient")){
            // If no ClientEntity matches the stored id, the value view is left blank rather than
            // showing the raw id.
            ClientEntity clientEntity=generalDao.getClientEntity((getValue(dynamicFormBean.getDbFeild(),object)));
            if (clientEntity!=null){
                valueView.setText(clientEntity.getClientName());
            }
        } else if (dynamicFormBean.getDbFeild().equalsIgnoreCase("Beats")) {
            // The beat is always looked up for myDataBean, even when this view is for a contact
            // bean.
            BeatEntity beatEntity=generalDao.getBeatName(myDataBean.getClient_Id(),myDataBean.getCustomClientId());
            if (beatEntity!=null){
                valueView.setText(beatEntity.toString());
            }
        } else {
            valueView.setText(getValue(dynamicFormBean.getDbFeild(), object));
        }
        return valueView;
    }

    // Reads the field named by dbFeild from the bean via reflection
    private String getValue(String dbFeild,Object object){
        String value="";

        // getDeclaredField sees only fields declared on the bean's own class, not inherited ones,
        // and matches the name case-sensitively.
        Class<?> classs=object.getClass();

        try {
            Field field=classs.getDeclaredField(dbFeild);
            field.setAccessible(true);
            // setAccessible allows reading private bean fields; any failure, such as an unknown
            // field name, is caught and leaves the empty string.
            Object fieldValue=field.get(object);

            if (fieldValue!=null){
                // Non-string values go through String.valueOf, so an int field 5 shows as "5" and
                // a null field stays empty.
                value=String.valueOf(fieldValue);
            }

        } catch (Exception e) {
           e.printStackTrace();
        }
        return value;
    }


}
